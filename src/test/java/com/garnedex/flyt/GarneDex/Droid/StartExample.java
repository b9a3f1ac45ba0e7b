/*
 * Starts the app's launch activity under Robolectric and prints what the recorders logged, then
 * runs one card payment through PiaSDK and PiaActivity and prints the last forwarded call.
 * CardProcessTest reuses start and checks that call.
 */
package com.garnedex.flyt.GarneDex.Droid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.Pair;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import eu.quamera.pia.PiaSDK;
import eu.quamera.pia.card.CardProcess;
import eu.quamera.pia.card.MerchantDetails;
import eu.quamera.pia.ui.main.PiaActivity;
import java.util.Arrays;
import java.util.List;
import mono.android.Runtime;
import mono.android.TypeManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

// The app's start, as Android launches it; README's start command runs it.
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    /**
     * Prints one line per record, with nested arrays expanded by deepToString.
     */
    static void print(String what, List<Object[]> records) {
        records.forEach(record -> System.out.println(what + " " + Arrays.deepToString(record)));
    }

    @Test
    public void start() throws Exception {
        // The launch intent names the activity class, and Class.forName loads it, so the test
        // starts whatever the package declares as its launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.garnedex.flyt");
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).create();
        MainActivity activity = (MainActivity) controller.get();
        // Registered after create but before start, because registering for a result once the
        // activity is STARTED throws IllegalStateException.
        ActivityResultLauncher launcher = activity.registerForActivityResult(PiaSDK.cardPaymentActivityContractXamarin(),
                result -> System.out.println("card payment result: " + result));
        controller.start().resume();
        print("registered:", Runtime.registrations);
        print("activated:", TypeManager.activations);
        print("forwarded:", Runtime.calls);

        // Robolectric only records the started intent, so the screen is built from that intent by
        // hand; its lack of extras keeps PiaActivity on the new-API path.
        PiaSDK.startCardProcessActivity(launcher, new CardProcess.CardPayment(new MerchantDetails(
                Pair.create("merchant", PiaSDK.Environment.TEST)), new MainActivity_CardPaymentRegistration()), false);
        PiaActivity screen = Robolectric.buildActivity(PiaActivity.class,
                shadowOf(activity).getNextStartedActivityForResult().intent).setup().get();
        // The content root's first child is the form: index 0 is the Save card box and index 1 is
        // Continue, so the first click ticks the box and storeCard becomes true.
        ViewGroup form = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        form.getChildAt(0).performClick();
        form.getChildAt(1).performClick();
        // Continue reached MainActivity_CardPaymentRegistration, so the last call is its handler
        // with true and the PiaActivity.
        Object[] call = Runtime.calls.get(Runtime.calls.size() - 1);
        System.out.println("card screen, Save card ticked, Continue pressed: " + call[1] + " received " + Arrays.toString((Object[]) call[2]));
    }
}
