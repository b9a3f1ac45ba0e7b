/*
 * Launches PayPalActivity for a new-API PayPal payment and turns its result code into a Boolean.
 */
package eu.quamera.pia.card;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import eu.quamera.pia.ui.webview.PayPalActivity;
import eu.quamera.pia.wallets.PiASDK;

public class PayPalActivityResultContract extends ActivityResultContract<PayPalActivityLauncherInput, Boolean> {

    @Override
    public Intent createIntent(Context context, PayPalActivityLauncherInput input) {
        // Set before the intent is built because PayPalActivity reads this field in onCreate; the
        // intent has no extras, so isLegacy is false there.
        PiASDK.payPalRegistration = input.registration;
        return new Intent(context, PayPalActivity.class);
    }

    @Override
    public Boolean parseResult(int resultCode, Intent intent) {
        // Only RESULT_OK maps to true.
        return resultCode == Activity.RESULT_OK;
    }
}
