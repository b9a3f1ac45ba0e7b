/*
 * Robolectric tests for the app's activity, registration and renderer classes, checking what the
 * static recorders Runtime and TypeManager logged. Runtime.calls entries hold the handler name at
 * index 1 and the argument array at index 2. TypeManager.activations entries hold the constructor
 * signature at 1, the new object at 2 and its arguments at 3. The tests read only the latest
 * entry, so each assertion must come right after the call it checks.
 */
package com.garnedex.flyt.GarneDex.Droid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import eu.quamera.pia.card.TransactionCallback;
import eu.quamera.pia.ui.webview.PayPalActivity;
import java.util.List;
import landetec.CustomFrameShadowRenderer;
import landetec.ExtendedDatePickerRenderer;
import mono.android.Runtime;
import mono.android.TypeManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PeersTest {

    /**
     * Latest forwarded call; with nothing recorded, get(-1) throws IndexOutOfBoundsException.
     */
    static Object[] lastCall() {
        return Runtime.calls.get(Runtime.calls.size() - 1);
    }

    /**
     * Checks the latest activation only: the same object, the exact signature string, and the
     * arguments in order. A no-argument constructor is checked with an empty signature and no
     * arguments.
     */
    static void assertActivated(Object peer, String signature, Object... args) {
        Object[] activation = TypeManager.activations.get(TypeManager.activations.size() - 1);
        assertSame(peer, activation[2]);
        assertEquals(signature, activation[1]);
        assertArrayEquals(args, (Object[]) activation[3]);
    }

    @Test
    public void mainActivityRunsItsLifecycleThroughItsNatives() {
        // Cleared first, so the three lifecycle calls are the only entries checked below.
        Runtime.calls.clear();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertActivated(activity, "");
        // Finds MainActivity's registration by class identity; index 0 is its type name, and index
        // 2 is a list expected to hold six entries.
        Object[] registration = Runtime.registrations.stream().filter(r -> r[1] == MainActivity.class).findFirst().get();
        assertEquals("GarneDex.Droid.MainActivity, GarneDex.Android", registration[0]);
        assertEquals(6, ((List<?>) registration[2]).size());
        // setup drives create, start and resume, so exactly these three handlers are forwarded, in
        // that order.
        assertEquals(List.of("GetOnCreate_Landroid_os_Bundle_Handler", "GetOnStartHandler", "GetOnResumeHandler"),
                Runtime.calls.stream().map(c -> c[1]).toList());

        Intent intent = new Intent("next");
        activity.onNewIntent(intent);
        // Each override forwards its arguments unchanged as an Object array.
        assertArrayEquals(new Object[] {intent}, (Object[]) lastCall()[2]);
        String[] permissions = {"camera"};
        int[] grants = {0};
        activity.onRequestPermissionsResult(7, permissions, grants);
        assertArrayEquals(new Object[] {7, permissions, grants}, (Object[]) lastCall()[2]);
        // The forwarded call must still start the activity: Robolectric records it with the same
        // intent and request code.
        activity.startActivityForResult(intent, 5);
        assertArrayEquals(new Object[] {intent, 5}, (Object[]) lastCall()[2]);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertSame(intent, started.intent);
        assertEquals(5, started.requestCode);

        // The int constructor activates with the Int32 signature and the value 3.
        assertActivated(new MainActivity(3), "System.Int32, mscorlib", 3);
    }

    @Test
    public void registrationsReachTheirManagedHandlers() {
        // Any TransactionCallback will do; the PayPalActivity instance is only passed through and
        // never started.
        TransactionCallback callback = new PayPalActivity();
        new MainActivity_CardPaymentRegistration().registerPayment(true, callback);
        // The two handler names differ only by the Z that matches the boolean storeCard argument.
        assertEquals("GetRegisterPayment_ZLeu_quamera_pia_card_TransactionCallback_Handler", lastCall()[1]);
        assertArrayEquals(new Object[] {true, callback}, (Object[]) lastCall()[2]);

        // The two-string constructor activates with two String signatures joined by a colon.
        MainActivity_CardTokenizationRegistration tokenization = new MainActivity_CardTokenizationRegistration("a", "b");
        assertActivated(tokenization, "System.String, mscorlib:System.String, mscorlib", "a", "b");
        tokenization.registerPayment(callback);
        assertEquals("GetRegisterPayment_Leu_quamera_pia_card_TransactionCallback_Handler", lastCall()[1]);
        assertArrayEquals(new Object[] {callback}, (Object[]) lastCall()[2]);
    }

    @Test
    public void renderersActivateWithTheirConstructorsSignature() throws Exception {
        // The signature adds one type per constructor parameter, separated by colons; the loop
        // applies the same three checks to both renderer classes.
        Context context = RuntimeEnvironment.getApplication();
        AttributeSet attrs = Robolectric.buildAttributeSet().build();
        String contextSignature = "Android.Content.Context, Mono.Android";
        String attrsSignature = contextSignature + ":Android.Util.IAttributeSet, Mono.Android";
        for (Class<?> type : List.of(CustomFrameShadowRenderer.class, ExtendedDatePickerRenderer.class)) {
            assertActivated(type.getConstructor(Context.class).newInstance(context), contextSignature, context);
            assertActivated(type.getConstructor(Context.class, AttributeSet.class).newInstance(context, attrs), attrsSignature, context, attrs);
            // Three-argument case: context, attribute set, then Int32, with the int 2 boxed into
            // the argument array.
            assertActivated(type.getConstructor(Context.class, AttributeSet.class, int.class).newInstance(context, attrs, 2),
                    attrsSignature + ":System.Int32, mscorlib", context, attrs, 2);
        }
    }
}
