/*
 * Base for non-card processes. WalletPayment pairs the activity that starts the wallet with a URI
 * that initiateMobileWallet checks for an installed viewer before the payment begins.
 */
package eu.quamera.pia.wallets;

import android.app.Activity;
import android.net.Uri;

public abstract class PaymentProcess {

    public static class WalletPayment extends PaymentProcess {
        public final Activity activity;
        public final Uri walletApp;

        public WalletPayment(Activity activity, Uri walletApp) {
            this.activity = activity;
            this.walletApp = walletApp;
        }
    }
}
