/*
 * Called by PiASDK.willHandleRedirectWithIntent once it accepts a returning intent for a pending
 * wallet payment.
 */
package eu.quamera.pia.wallets;

public interface MobileWalletListener {
    void onMobileWalletRedirect();
}
