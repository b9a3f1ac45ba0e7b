/*
 * Drives each card flow from PiaSDK's start methods through PiaActivity and back to the caller's
 * result callback. A Host owns the launcher and collects the results, and a Registration records
 * what PiaActivity passes to it. The tests also check the legacy start's argument checks and how
 * it maps a bundle to a mode, and that StartExample's last forwarded call reached the app's
 * registration. Several assertions read static state that the start methods set, such as PiaSDK's
 * instance, piaMode, c.testMode and c.b.
 */
package eu.quamera.pia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import a.a.a.i.c.a_2;
import a.a.a.j.c;
import a.a.a.j.d;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.util.Pair;
import android.view.ViewGroup;

import com.garnedex.flyt.GarneDex.Droid.StartExample;
import eu.quamera.pia.card.CardProcess;
import eu.quamera.pia.card.MerchantDetails;
import eu.quamera.pia.data.model.MerchantInfo;
import eu.quamera.pia.ui.main.PiaActivity;
import mono.android.Runtime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class CardProcessTest {

    /**
     * A TEST environment, so starts that use it are expected to set c.testMode true.
     */
    static final MerchantDetails TEST = new MerchantDetails(Pair.create("merchant", PiaSDK.Environment.TEST));

    /**
     * Clicking index 0 ticks the Save card box, and index 1 is Continue; idling the main looper
     * runs anything the click posted.
     */
    static void pressContinue(PiaActivity screen, boolean saveCard) {
        ViewGroup form = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        if (saveCard) {
            form.getChildAt(0).performClick();
        }
        form.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cardPaymentAsksWithTheSaveCardChoiceAndReturnsTrue() {
        Host host = new Host(PiaSDK.cardPaymentActivityContractXamarin());
        Registration registration = new Registration();
        PiaSDK.startCardProcessActivity(host.launcher, new CardProcess.CardPayment(TEST, registration), true);
        // The CardPayment start selects PAY_WITH_NEW_CARD, so the screen shows the form instead of
        // registering at once.
        assertEquals(d.PAY_WITH_NEW_CARD, PiaSDK.getInstance().piaMode);
        assertTrue(c.testMode);
        assertTrue(c.b);
        PiaActivity screen = host.screen(PiaActivity.class);
        // Nothing is registered until Continue is pressed.
        assertNull(registration.callback);
        pressContinue(screen, true);
        assertTrue(registration.storeCard);
        assertSame(screen, registration.callback);
        // The progress indicator is an a_2 fragment whose dialog shows while registration runs.
        a_2 indicator = (a_2) PiaSDK.progressIndicator;
        assertTrue(indicator.getDialog().isShowing());

        // success posts to the UI thread, so the looper is idled before checking that the dialog
        // is gone and the redirect has loaded.
        registration.callback.success("id", "https://pay.example/card");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(indicator.getDialog());
        assertEquals("https://pay.example/card", shadowOf(screen.webView).getLastLoadedUrl());
        // A page start whose URL has responseCode=OK finishes with RESULT_OK, which the contract
        // turns into true.
        host.pageGoesTo(screen, "https://shop.example/return?responseCode=OK");
        assertEquals(true, host.results.get(0));
    }

    @Test
    public void tokenizationAndTokenCardAreAskedAtOnceAndFailuresGiveFalse() {
        Host host = new Host(PiaSDK.cardPaymentActivityContractXamarin());
        Registration registration = new Registration();
        CardProcess tokenization = new CardProcess.CardTokenization(TEST, registration);
        // Tokenization skips the form because SAVE_CARD registers at once; this start also turns
        // the card scanner off.
        PiaSDK.startSBusinessCardProcessActivity(host.launcher, tokenization, false);
        assertFalse(tokenization.allowsCardScanner);
        assertEquals(d.SAVE_CARD, PiaSDK.getInstance().piaMode);
        PiaActivity screen = host.screen(PiaActivity.class);
        // storeCard stays null because tokenization uses the one-argument registerPayment.
        assertNull(registration.storeCard);
        // A failure finishes with RESULT_CANCELED, and the host then receives the first false.
        registration.callback.failure("declined");
        host.returnResult(screen);

        // A PROD merchant clears c.testMode, and TokenizedCardPayment maps to PAY_WITH_TOKEN_CARD.
        PiaSDK.startCardProcessActivity(host.launcher, new CardProcess.TokenizedCardPayment(
                new MerchantDetails(Pair.create("merchant", PiaSDK.Environment.PROD)), registration), false);
        assertEquals(d.PAY_WITH_TOKEN_CARD, PiaSDK.getInstance().piaMode);
        assertFalse(c.testMode);
        screen = host.screen(PiaActivity.class);
        registration.callback.success("id", "https://pay.example/token");
        // Any responseCode other than OK, here Cancel, ends with false.
        host.pageGoesTo(screen, "https://shop.example/return?responseCode=Cancel");
        assertEquals(java.util.List.of(false, false), host.results);
    }

    @Test
    public void legacyStartValidatesAppliesTheBundleAndAsksTheHandler() {
        // Resets the shared instance, so getInstance builds a fresh one with no mode yet.
        PiaSDK.sharedInstance = null;
        PiaSDK sdk = PiaSDK.getInstance();
        Registration handler = new Registration();
        Bundle bundle = new Bundle();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Each null argument is rejected with its own message before any state changes, so piaMode
        // stays null.
        assertEquals("Fragment or Activity parameter should not be null.", assertThrows(IllegalArgumentException.class,
                () -> sdk.start((Activity) null, bundle, handler)).getMessage());
        assertEquals("Bundle parameter should not be null.", assertThrows(IllegalArgumentException.class,
                () -> sdk.start(activity, null, handler)).getMessage());
        assertEquals("Register Payment Handler parameter should not be null.", assertThrows(IllegalArgumentException.class,
                () -> sdk.start(activity, bundle, null)).getMessage());
        assertNull(sdk.piaMode);

        // A token card entry next to order info means token-card mode; without it, the same bundle
        // means a new card.
        bundle.putString(PiaSDK.BUNDLE_ORDER_INFO, "order");
        bundle.putString(PiaSDK.BUNDLE_TOKEN_CARD_INFO, "token");
        sdk.setPiaModeFromBundle(bundle);
        assertEquals(d.PAY_WITH_TOKEN_CARD, sdk.piaMode);
        bundle.remove(PiaSDK.BUNDLE_TOKEN_CARD_INFO);
        sdk.setPiaModeFromBundle(bundle);
        assertEquals(d.PAY_WITH_NEW_CARD, sdk.piaMode);

        // A bundle with only merchant info starts SAVE_CARD mode. Its testMode false clears
        // c.testMode, and c.b, set false first, becomes true.
        Bundle saveCard = new Bundle();
        saveCard.putParcelable(PiaSDK.BUNDLE_MERCHANT_INFO, new MerchantInfo("merchant", false, true));
        c.b = false;
        sdk.start(activity, saveCard, handler);
        assertEquals(d.SAVE_CARD, sdk.piaMode);
        assertFalse(c.testMode);
        assertTrue(c.b);
        // The legacy start uses startActivityForResult with PIA_SDK_REQUEST and passes the bundle
        // along as extras, which makes isLegacy true in PiaActivity.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PiaSDK.PIA_SDK_REQUEST, started.requestCode);
        assertTrue(started.intent.hasExtra(PiaSDK.BUNDLE_MERCHANT_INFO));
        PiaActivity screen = Robolectric.buildActivity(PiaActivity.class, started.intent).setup().get();
        // SAVE_CARD registers at once through the handler, with storeCard true.
        assertTrue(handler.storeCard);
        handler.callback.success("id", "https://pay.example/legacy");
        // The web view client is called directly instead of loading a page.
        shadowOf(screen.webView).getWebViewClient().onPageStarted(screen.webView, "https://shop.example/?responseCode=OK", null);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra(PiaSDK.BUNDLE_COMPLETE_RESULT, false));
    }

    @Test
    public void theAppsRegistrationPeerReceivesTheCardScreensRequest() throws Exception {
        // Runs the whole start example; its last call must be the save-card registration with
        // storeCard true and PiaActivity as the callback.
        new StartExample().start();
        Object[] call = Runtime.calls.get(Runtime.calls.size() - 1);
        assertEquals("GetRegisterPayment_ZLeu_quamera_pia_card_TransactionCallback_Handler", call[1]);
        assertEquals(true, ((Object[]) call[2])[0]);
        assertTrue(((Object[]) call[2])[1] instanceof PiaActivity);
    }
}
