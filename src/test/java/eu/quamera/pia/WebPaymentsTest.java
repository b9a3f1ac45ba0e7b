/*
 * Robolectric tests of the web-view payment screens. Each start path, either contract-based
 * through Host or legacy through startActivityForResult on a plain Activity, is followed to the
 * screen it launches, the URL that screen loads and the result it returns. Further tests check how
 * the theme is chosen by night mode and what the platform tag contains.
 */
package eu.quamera.pia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import a.a.a.j.c;
import a.a.a.j.d;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Pair;

import eu.quamera.pia.data.model.MerchantInfo;
import eu.quamera.pia.ui.themes.PiaSDKTheme;
import eu.quamera.pia.ui.webview.PayPalActivity;
import eu.quamera.pia.ui.webview.PaytrailActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class WebPaymentsTest {

    @Test
    public void payPalLoadsTheRegisteredPageAndReportsItsEnd() {
        Host host = new Host(PiaSDK.paypalPaymentActivityContractXamarin());
        Registration registration = new Registration();
        // The pair holds the merchant id and the environment; TEST is expected to set c.testMode.
        PiaSDK.startPayPalPayment(host.launcher, Pair.create("merchant", PiaSDK.Environment.TEST), registration);
        assertTrue(c.testMode);
        PayPalActivity screen = host.screen(PayPalActivity.class);
        // The backend's answer: the screen is expected to load exactly this URL.
        registration.callback.success("id", "https://paypal.example/pay");
        assertEquals("https://paypal.example/pay", shadowOf(screen.webView).getLastLoadedUrl());
        // A page that starts at the return URL with responseCode=OK is expected to finish the
        // screen. Its result goes back through the contract, which parses it to true, so results
        // becomes [true].
        host.pageGoesTo(screen, "https://shop.example/return?responseCode=OK");
        assertEquals(List.of(true), host.results);
    }

    @Test
    public void paytrailSetsItsModeAndReportsItsEnd() {
        Host host = new Host(PiaSDK.paytrailPaymentActivityContractXamarin());
        Registration registration = new Registration();
        PiaSDK.startPaytrailPayment(host.launcher, Pair.create("merchant", PiaSDK.Environment.TEST), registration);
        assertEquals(d.PAY_WITH_PAYTRAIL, PiaSDK.getInstance().piaMode);
        PaytrailActivity screen = host.screen(PaytrailActivity.class);
        registration.callback.success("id", "https://paytrail.example/pay");
        assertEquals("https://paytrail.example/pay", shadowOf(screen.webView).getLastLoadedUrl());
        host.pageGoesTo(screen, "https://shop.example/return?responseCode=OK");
        assertEquals(List.of(true), host.results);
    }

    @Test
    public void legacyPayPalAsksTheHandlerWithoutChangingTheMode() {
        // The mode is set to Swish first, so the later check proves that startPayPalProcess leaves
        // it unchanged.
        PiaSDK.getInstance().piaMode = d.PAY_WITH_SWISH;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Registration handler = new Registration();
        Bundle bundle = new Bundle();
        bundle.putParcelable(PiaSDK.BUNDLE_MERCHANT_INFO, new MerchantInfo("merchant", true, false));
        PiaSDK.getInstance().startPayPalProcess(activity, bundle, handler);
        assertEquals(d.PAY_WITH_SWISH, PiaSDK.getInstance().piaMode);
        assertTrue(c.testMode);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PiaSDK.PIA_SDK_REQUEST, started.requestCode);
        // Setting up the screen is what makes it call registerPayment; without that call storeCard
        // would still be null and assertFalse would throw on unboxing.
        Robolectric.buildActivity(PayPalActivity.class, started.intent).setup();
        assertFalse(handler.storeCard);
    }

    @Test
    public void legacyPaytrailLoadsTheBundlesPageOrCancels() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        // The legacy Paytrail path takes the page URL from BUNDLE_TRANSACTION_INFO and needs no
        // handler.
        bundle.putString(PiaSDK.BUNDLE_TRANSACTION_INFO, "https://paytrail.example/legacy");
        PiaSDK.getInstance().startPaytrailProcess(activity, bundle);
        assertEquals(d.PAY_WITH_PAYTRAIL, PiaSDK.getInstance().piaMode);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PiaSDK.PIA_PAYTRAIL_REQUEST, started.requestCode);
        PaytrailActivity screen = Robolectric.buildActivity(PaytrailActivity.class, started.intent).setup().get();
        assertEquals("https://paytrail.example/legacy", shadowOf(screen.webView).getLastLoadedUrl());

        // With BUNDLE_TRANSACTION_INFO removed and only order info left, the same screen is
        // expected to finish at once with RESULT_CANCELED.
        bundle.remove(PiaSDK.BUNDLE_TRANSACTION_INFO);
        bundle.putString(PiaSDK.BUNDLE_ORDER_INFO, "order");
        screen = Robolectric.buildActivity(PaytrailActivity.class, started.intent.replaceExtras(bundle)).setup().get();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }

    /**
     * Builds a Paytrail screen from a fresh intent that holds a URL and returns its web view's
     * background colour, so a test can read which theme the current configuration selected.
     */
    static int screenBackground() {
        Bundle bundle = new Bundle();
        bundle.putString(PiaSDK.BUNDLE_TRANSACTION_INFO, "https://paytrail.example/pay");
        PaytrailActivity screen = Robolectric.buildActivity(PaytrailActivity.class,
                new Intent().putExtras(bundle)).setup().get();
        return shadowOf(screen.webView).getBackgroundColor();
    }

    @Test
    public void standardThemeFollowsNightMode() {
        // The standard theme has a black background for UI_MODE_NIGHT_YES and a white one for
        // UI_MODE_NIGHT_NO.
        PiaSDKTheme dark = PiaSDK.netsStandardThemeForUIMode(Configuration.UI_MODE_NIGHT_YES, RuntimeEnvironment.getApplication());
        PiaSDKTheme light = PiaSDK.netsStandardThemeForUIMode(Configuration.UI_MODE_NIGHT_NO, RuntimeEnvironment.getApplication());
        assertEquals(Color.BLACK, dark.backgroundColor);
        assertEquals(Color.WHITE, light.backgroundColor);
    }

    @Test
    public void screensShowTheThemeHeldForTheirNightMode() {
        // The theme is held only for night mode. The default configuration is not night, so the
        // screen shows another background until the +night qualifier applies and RED appears.
        PiaSDK.setThemeForUIMode(new PiaSDKTheme(Color.RED, Color.WHITE, Color.BLUE), Configuration.UI_MODE_NIGHT_YES);
        assertNotEquals(Color.RED, screenBackground());
        RuntimeEnvironment.setQualifiers("+night");
        assertEquals(Color.RED, screenBackground());
    }

    @Test
    public void platformTagNamesXamarinOnceAContractIsMade() {
        // Reset before the first check, which expects the tag without the Xamarin suffix.
        PiaSDK.platformTagValue = null;
        assertEquals("PiaAndroid;2.4.0;master;a851ec43", PiaSDK.platformTag());
        // Making a Xamarin contract (the card one here) is expected to append ;native?Xamarin to
        // the tag.
        PiaSDK.cardPaymentActivityContractXamarin();
        assertEquals("PiaAndroid;2.4.0;master;a851ec43;native?Xamarin", PiaSDK.platformTag());
    }
}
