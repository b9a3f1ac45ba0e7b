/*
 * Paytrail screen. New-API starts register through PiASDK.paytrailRegistration. Legacy starts load
 * the URL given as the BUNDLE_TRANSACTION_INFO string extra, with no registration, and finish with
 * false when that extra is missing.
 */
package eu.quamera.pia.ui.webview;

import android.os.Bundle;

import eu.quamera.pia.PiaSDK;
import eu.quamera.pia.wallets.PiASDK;

public class PaytrailActivity extends PaymentWebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isLegacy()) {
            PiaSDK.addProgressIndicator(this);
            PiASDK.paytrailRegistration.registerPayment(this);
        } else if (getIntent().hasExtra(PiaSDK.BUNDLE_TRANSACTION_INFO)) {
            webView.loadUrl(getIntent().getStringExtra(PiaSDK.BUNDLE_TRANSACTION_INFO));
        } else {
            finishWithResult(false);
        }
    }
}
