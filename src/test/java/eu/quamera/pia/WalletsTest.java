/*
 * Robolectric tests of the wallet payment paths. Each test plays the backend by calling the
 * captured Registration callback with a wallet URL, and decides whether a wallet app exists by
 * whether installWallet has run. The tests cover the legacy Vipps and Swish screens,
 * initiateMobileWallet's choice to open the wallet, and which redirect intents PiaSDK accepts
 * while a wallet payment is held, along with the progress dialog it shows.
 */
package eu.quamera.pia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import a.a.a.i.c.b;
import a.a.a.j.d;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import eu.quamera.pia.ui.wallet.WalletPaymentActivity;
import eu.quamera.pia.wallets.PaymentProcess;
import eu.quamera.pia.wallets.PiASDK;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowResolveInfo;

@RunWith(RobolectricTestRunner.class)
public class WalletsTest {

    static final Uri WALLET = Uri.parse("wallet://pay?order=1");

    /**
     * Makes the shadow package manager resolve ACTION_VIEW on exactly WALLET to a made-up
     * activity; until this runs, nothing resolves that intent.
     */
    static void installWallet() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, WALLET),
                ShadowResolveInfo.newResolveInfo("Wallet", "wallet", "wallet.Pay"));
    }

    @Test
    public void legacyVippsOpensTheWalletAndCompletesOnReturnAndSwishWithoutAWalletCancels() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Registration handler = new Registration();
        PiaSDK.getInstance().startVippsProcess(activity, new Bundle(), handler);
        assertEquals(d.PAY_WITH_VIPPS, PiaSDK.getInstance().piaMode);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PiaSDK.PIA_VIPPS_REQUEST, started.requestCode);
        installWallet();
        // From here on, starting an activity that nothing resolves throws, so the later start of
        // WALLET succeeds only because installWallet ran.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ActivityController<WalletPaymentActivity> screen = Robolectric.buildActivity(WalletPaymentActivity.class, started.intent).setup();
        // The backend answers the registration the screen made during setup, and the screen is
        // expected to open the URL given here.
        handler.callback.success("id", WALLET.toString());
        assertEquals(WALLET, shadowOf(screen.get()).getNextStartedActivity().getData());
        // Leaving for the wallet and coming back drives the screen from pause to resume, and the
        // test expects that return to finish it with RESULT_OK and BUNDLE_COMPLETE_RESULT set.
        screen.pause().stop().restart().start().resume();
        assertEquals(Activity.RESULT_OK, shadowOf(screen.get()).getResultCode());
        assertTrue(shadowOf(screen.get()).getResultIntent().getBooleanExtra(PiaSDK.BUNDLE_COMPLETE_RESULT, false));

        PiaSDK.getInstance().startSwishProcess(activity, new Bundle(), handler);
        assertEquals(d.PAY_WITH_SWISH, PiaSDK.getInstance().piaMode);
        started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PiaSDK.PIA_SWISH_REQUEST, started.requestCode);
        WalletPaymentActivity swish = Robolectric.buildActivity(WalletPaymentActivity.class, started.intent).setup().get();
        handler.callback.success("id", "swish://pay");
        assertTrue(swish.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(swish).getResultCode());
    }

    @Test
    public void initiateMobileWalletOpensTheWalletOnlyWhenOneIsInstalled() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PaymentProcess.WalletPayment payment = new PaymentProcess.WalletPayment(activity, WALLET);
        Registration registration = new Registration();
        // Without an installed wallet the call returns false and registers nothing, so callback
        // stays null.
        assertFalse(PiaSDK.initiateMobileWallet(payment, registration));
        assertNull(registration.callback);
        installWallet();
        assertTrue(PiaSDK.initiateMobileWallet(payment, registration));
        // The URL passed to success (order=2) is what gets opened, not the one held in the payment
        // (order=1).
        registration.callback.success("id", "wallet://pay?order=2");
        assertEquals(Uri.parse("wallet://pay?order=2"), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void onlyTheRedirectBackOfAHeldPaymentIsHandled() {
        Intent redirect = new Intent(Intent.ACTION_VIEW, Uri.parse("shop://return"));
        boolean[] told = {false};
        // Cleared so that a payment held by an earlier test cannot make the first call return
        // true.
        PiASDK.walletPayment = null;
        assertFalse(PiaSDK.willHandleRedirectWithIntent(redirect, () -> told[0] = true));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        installWallet();
        PiaSDK.initiateMobileWallet(new PaymentProcess.WalletPayment(activity, WALLET), true, new Registration());
        assertFalse(PiaSDK.willHandleRedirectWithIntent(new Intent(), () -> told[0] = true));
        assertTrue(PiaSDK.willHandleRedirectWithIntent(redirect, () -> told[0] = true));
        assertTrue(told[0]);
        // Runs pending main-thread work, such as fragment transactions, before the dialog fragment
        // is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        b indicator = (b) activity.getSupportFragmentManager().findFragmentByTag("progressDialog");
        assertTrue(indicator.getDialog().isShowing());
        PiaSDK.dismissProgressIndicator();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(indicator.getDialog());
        // The test expects the first accepted redirect to use up the held payment, so the same
        // intent is now refused.
        assertFalse(PiaSDK.willHandleRedirectWithIntent(redirect, () -> told[0] = true));
    }
}
