/*
 * Launches PaytrailActivity for a new-API Paytrail payment and turns its result code into a
 * Boolean.
 */
package eu.quamera.pia.card;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import eu.quamera.pia.ui.webview.PaytrailActivity;
import eu.quamera.pia.wallets.PiASDK;

public class PaytrailActivityResultContract extends ActivityResultContract<PaytrailActivityLauncherInput, Boolean> {

    @Override
    public Intent createIntent(Context context, PaytrailActivityLauncherInput input) {
        // Must be set before the activity's onCreate, which calls registerPayment on this field;
        // the intent has no extras, so isLegacy is false.
        PiASDK.paytrailRegistration = input.registration;
        return new Intent(context, PaytrailActivity.class);
    }

    @Override
    public Boolean parseResult(int resultCode, Intent intent) {
        // Only RESULT_OK maps to true.
        return resultCode == Activity.RESULT_OK;
    }
}
