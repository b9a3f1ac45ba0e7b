/*
 * Launches PiaActivity for a card process and turns its result code into a Boolean.
 */
package eu.quamera.pia.card;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import eu.quamera.pia.ui.main.PiaActivity;
import eu.quamera.pia.wallets.PiASDK;

public class CardProcessActivityResultContract extends ActivityResultContract<CardProcessActivityLauncherInput, Boolean> {

    @Override
    public Intent createIntent(Context context, CardProcessActivityLauncherInput input) {
        // The process travels in a static field, not in the intent, so the intent has no extras
        // and PiaActivity's isLegacy check reads false.
        PiASDK.cardProcess = input.cardProcess;
        return new Intent(context, PiaActivity.class);
    }

    @Override
    public Boolean parseResult(int resultCode, Intent intent) {
        // Any code but RESULT_OK, including the cancel a back press sets, gives false.
        return resultCode == Activity.RESULT_OK;
    }
}
