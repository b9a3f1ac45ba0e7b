/*
 * Starts a PayPal payment in the web-view screen: it shows the progress indicator, then asks
 * either the legacy registration handler, with no card to store, or the registration left in
 * PiASDK.payPalRegistration.
 */
package eu.quamera.pia.ui.webview;

import android.os.Bundle;

import eu.quamera.pia.PiaSDK;
import eu.quamera.pia.wallets.PiASDK;

public class PayPalActivity extends PaymentWebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PiaSDK.addProgressIndicator(this);
        if (isLegacy()) {
            PiaSDK.getInstance().registerPaymentHandler.registerPayment(false, this);
        } else {
            PiASDK.payPalRegistration.registerPayment(this);
        }
    }
}
