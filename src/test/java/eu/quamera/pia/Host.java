/*
 * Drives an SDK payment screen end to end under Robolectric. The constructor clears PiaSDK's
 * static fields, builds a FragmentActivity and registers the given contract, so every parsed
 * result is appended to results. After the SDK has been started through launcher, screen() takes
 * the activity it started and builds that activity from the same intent. pageGoesTo() or
 * returnResult() then hands the screen's result code and intent back to the host, where the
 * contract turns them into an entry in results.
 */
package eu.quamera.pia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.fragment.app.FragmentActivity;
import eu.quamera.pia.ui.webview.PaymentWebViewActivity;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

// A FragmentActivity that launches an SDK screen through a contract and receives the screen's result.
public class Host {

    public final List<Object> results = new ArrayList<>();
    public final FragmentActivity activity;
    public final ActivityResultLauncher launcher;
    private ShadowActivity.IntentForResult started;

    public Host(ActivityResultContract contract) {
        PiaSDK.sharedInstance = null;
        PiaSDK.progressIndicator = null;
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).create();
        activity = controller.get();
        // Registered between create and start, because AndroidX refuses to register a result
        // callback once the activity is started.
        launcher = activity.registerForActivityResult(contract, results::add);
        controller.start().resume();
    }

    public <T extends PaymentWebViewActivity> T screen(Class<T> type) {
        started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, started.intent).setup().get();
    }

    public void pageGoesTo(PaymentWebViewActivity screen, String url) {
        shadowOf(screen.webView).getWebViewClient().onPageStarted(screen.webView, url, null);
        returnResult(screen);
    }

    public void returnResult(PaymentWebViewActivity screen) {
        assertTrue(screen.isFinishing());
        shadowOf(activity).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }
}
