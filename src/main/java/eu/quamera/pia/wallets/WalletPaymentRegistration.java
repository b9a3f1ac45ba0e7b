/*
 * Adds nothing to PaymentRegistration; initiateMobileWallet passes it a callback that opens the
 * redirect.
 */
package eu.quamera.pia.wallets;

import eu.quamera.pia.card.PaymentRegistration;

public interface WalletPaymentRegistration extends PaymentRegistration {
}
