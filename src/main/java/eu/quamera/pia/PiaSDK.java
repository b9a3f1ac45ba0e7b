/*
 * Starts payment flows. The static methods set shared state and hand off to PiASDK through
 * ActivityResultLauncher contracts. The deprecated instance methods check a host and a Bundle,
 * store a RegisterPaymentHandler and piaMode on the lazily created shared instance, and launch a
 * payment activity with startActivityForResult and a fixed request code. Merchant settings are
 * pushed into the static fields of c before launching, taken either from a MerchantInfo in the
 * Bundle or from MerchantDetails. platformTagValue is cached by platformTag() on first use, and
 * the Xamarin contract factories overwrite it.
 */
package eu.quamera.pia;

import a.a.a.i.c.a_2;
import a.a.a.i.c.b;
import a.a.a.j.c;
import a.a.a.j.d;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import eu.quamera.pia.card.CardProcess;
import eu.quamera.pia.card.CardProcessActivityLauncherInput;
import eu.quamera.pia.card.CardProcessActivityResultContract;
import eu.quamera.pia.card.MerchantDetails;
import eu.quamera.pia.card.PayPalActivityLauncherInput;
import eu.quamera.pia.card.PayPalActivityResultContract;
import eu.quamera.pia.card.PayPalPaymentRegistration;
import eu.quamera.pia.card.PaytrailActivityLauncherInput;
import eu.quamera.pia.card.PaytrailActivityResultContract;
import eu.quamera.pia.card.PaytrailPaymentRegistration;
import eu.quamera.pia.data.model.MerchantInfo;
import eu.quamera.pia.ui.main.PiaActivity;
import eu.quamera.pia.ui.themes.PiaSDKTheme;
import eu.quamera.pia.ui.wallet.WalletPaymentActivity;
import eu.quamera.pia.ui.webview.PayPalActivity;
import eu.quamera.pia.ui.webview.PaytrailActivity;
import eu.quamera.pia.wallets.MobileWalletListener;
import eu.quamera.pia.wallets.PaymentProcess;
import eu.quamera.pia.wallets.PiASDK;
import eu.quamera.pia.wallets.WalletPaymentRegistration;

/**
 * Main class allowing to launch the payment process.
 *
 */
public class PiaSDK {

    /**
     * Used with intent to return the payment process result
     */
    @Deprecated
    public static final String BUNDLE_COMPLETE_RESULT = "BUNDLE_COMPLETE_RESULT";
    /**
     * Request codes passed to startActivityForResult; the host's onActivityResult receives the
     * same code back. PIA_SDK_REQUEST is used by both startPiaActivity and startPayPalActivity.
     */
    @Deprecated
    public static final int PIA_SDK_REQUEST = 1000;
    @Deprecated
    public static final int PIA_VIPPS_REQUEST = 1001;
    @Deprecated
    public static final int PIA_SWISH_REQUEST = 1002;
    @Deprecated
    public static final int PIA_PAYTRAIL_REQUEST = 1003;
    @Deprecated
    public static final int PIA_APP_SWITCH_REDIRECT = 1004;

    /**
     * Bundle keys read by the deprecated start methods. BUNDLE_TOKEN_CARD_INFO and
     * BUNDLE_ORDER_INFO only choose piaMode by their presence; this class does not read their
     * values.
     */
    @Deprecated
    public static final String BUNDLE_MERCHANT_INFO = "BUNDLE_MERCHANT_INFO";
    @Deprecated
    public static final String BUNDLE_ORDER_INFO = "BUNDLE_ORDER_INFO";
    @Deprecated
    public static final String BUNDLE_TRANSACTION_INFO = "BUNDLE_TRANSACTION_INFO";
    @Deprecated
    public static final String BUNDLE_TOKEN_CARD_INFO = "BUNDLE_TOKEN_CARD_INFO";

    /**
     * Created lazily by getInstance(). The static card and Paytrail entry points write piaMode on
     * it.
     */
    public static PiaSDK sharedInstance;

    /**
     * Each start path assigns it before launching, and getPiaMode() reads it back. It keeps its
     * previous value when no branch assigns it.
     */
    public d piaMode;
    public RegisterPaymentHandler registerPaymentHandler;

    /**
     * Holds whichever dialog addProgressIndicator showed. It is typed Object because it may be a b
     * (an androidx DialogFragment) or an a_2.
     */
    public static Object progressIndicator;

    /**
     * The dialog kind depends on the host type: a FragmentActivity uses the support fragment
     * manager, and any other Activity uses the platform getFragmentManager(). A second call
     * replaces the reference, so only the latest dialog can be dismissed through
     * dismissProgressIndicator.
     */
    public static void addProgressIndicator (Activity activity) {
        if (activity instanceof FragmentActivity) {
            DialogFragment progressDialog =
                    new b();
            progressIndicator = progressDialog;

            progressDialog.show(((FragmentActivity) activity).
                            getSupportFragmentManager(), "progressDialog");
        } else {
            progressIndicator = new a_2();
            ((a_2)progressIndicator).show(activity.getFragmentManager(), "progressDialog");
        }
    }

    public static void dismissProgressIndicator(){

        // The field is null after a dismissal, so repeated calls do nothing. The reference is
        // cleared only after dismiss() returns.
        if (progressIndicator != null) {

            if (progressIndicator instanceof b) {
                ((b) progressIndicator).dismiss();
                progressIndicator = null;
            } else if (progressIndicator instanceof a_2) {
                ((a_2) progressIndicator).dismiss();
                progressIndicator = null;
            }
        }
    }

    /**
     * Used to define which environment should be used for the payment transaction.
     *
     * Choose between 'TEST' for test environment or 'PROD' for production environment.
     */
    public enum Environment {
        TEST,
        PROD
    }

    /**
     * Creates the instance on the first call and returns the same one afterwards. Every static
     * entry point that sets piaMode goes through here.
     */
    @Deprecated
    public static PiaSDK getInstance() {

        if (sharedInstance == null) {
            sharedInstance = new PiaSDK();
        }

        return sharedInstance;

    }

    public static ActivityResultContract cardPaymentActivityContractXamarin() {

        // Overwrites any cached tag with the base tag plus the Xamarin suffix. platformTag()
        // returns a non-null value as it is, so later calls report this suffix and skip the class
        // check.
        platformTagValue = "PiaAndroid;2.4.0;master;a851ec43" + ";native?Xamarin";

        return new CardProcessActivityResultContract();
    }

    /**
     * Derives piaMode from the CardProcess subtype, then passes the merchant's test flag and the
     * CVC requirement to c before PiASDK launches. A subtype matching none of the three branches
     * leaves piaMode unchanged.
     */
    public static void startCardProcessActivity(@NonNull ActivityResultLauncher<CardProcessActivityLauncherInput> startForResult, @NonNull CardProcess cardProcess, Boolean isCvcRequired) {

        if (cardProcess instanceof CardProcess.CardPayment) {
            PiaSDK.getInstance().piaMode = d.PAY_WITH_NEW_CARD;
        } else if (cardProcess instanceof CardProcess.CardTokenization) {
            PiaSDK.getInstance().piaMode = d.SAVE_CARD;
        } else if(cardProcess instanceof CardProcess.TokenizedCardPayment) {
            PiaSDK.getInstance().piaMode = d.PAY_WITH_TOKEN_CARD;
        }
        c.a(cardProcess.getMerchantDetails().isTest());
        c.b = isCvcRequired;
        PiASDK.startCardProcess(startForResult, cardProcess, isCvcRequired);

    }

    public static void startSBusinessCardProcessActivity(@NonNull ActivityResultLauncher<CardProcessActivityLauncherInput> startForResult, @NonNull CardProcess cardProcess, Boolean isCvcRequired) {
        // Turns the card scanner off on the process object, then follows the normal card path.
        cardProcess.setAllowsCardScanner(false);
        startCardProcessActivity(startForResult, cardProcess, isCvcRequired);
    }




    public static PiaSDKTheme netsStandardThemeForUIMode(int uiMode, Context context) {

        return PiASDK.netsThemeForUIMode(uiMode, context);
    }

    public static void setThemeForUIMode(PiaSDKTheme theme, int uiMode) {

         PiASDK.setThemeForUIMode(theme, uiMode);
    }

    /**
     * Payment initiation
     */
    @Deprecated
    public void start(@NonNull Activity activity,
                      @NonNull Bundle bundle,
                      @NonNull RegisterPaymentHandler handler) {

        // Validation runs first, so a bad argument throws before the handler, the merchant
        // settings or the mode are changed.
        validateStartArguments(null, activity, bundle, handler);

        registerPaymentHandler = handler;
        applyMerchantInfo (bundle.getParcelable(BUNDLE_MERCHANT_INFO));

        setPiaModeFromBundle(bundle);
        startPiaActivity(null, activity, bundle);

    }

    /**
     * Payment initiation
     */
    @Deprecated
    public void start(@NonNull Fragment fragment,
                      @NonNull Bundle bundle,
                      @NonNull RegisterPaymentHandler handler) {

        validateStartArguments(fragment, null, bundle, handler);

        registerPaymentHandler = handler;
        applyMerchantInfo (bundle.getParcelable(BUNDLE_MERCHANT_INFO));

        setPiaModeFromBundle(bundle);
        startPiaActivity(fragment, null, bundle);

    }

    public final void setPiaModeFromBundle(@NonNull Bundle bundle) {
        // A token card entry wins even when order info is also present, and a Bundle with neither
        // key is treated as card saving. Example: keys {BUNDLE_ORDER_INFO, BUNDLE_MERCHANT_INFO}
        // give PAY_WITH_NEW_CARD.
        if (bundle.containsKey(BUNDLE_TOKEN_CARD_INFO)) {
            piaMode = d.PAY_WITH_TOKEN_CARD;
        } else if (bundle.containsKey(BUNDLE_ORDER_INFO)) {
            piaMode = d.PAY_WITH_NEW_CARD;
        } else {
            piaMode = d.SAVE_CARD;
        }
    }

    /**
     * VIPPS Payment initiation
     */
    @Deprecated
    public void startVippsProcess(@NonNull Activity activity,
                                  @NonNull Bundle bundle,
                                  @NonNull RegisterPaymentHandler handler) {

        validateStartArguments(null, activity, bundle, handler);

        registerPaymentHandler = handler;
        // Merchant info is applied inside startVippsActivity, not here.
        piaMode = d.PAY_WITH_VIPPS;

        startVippsActivity(null, activity, bundle);
    }

    /**
     * VIPPS Payment initiation
     */
    @Deprecated
    public void startVippsProcess(@NonNull Fragment fragment,
                                  @NonNull Bundle bundle,
                                  @NonNull RegisterPaymentHandler handler) {

        validateStartArguments(fragment, null, bundle, handler);

        registerPaymentHandler = handler;
        piaMode = d.PAY_WITH_VIPPS;

        startVippsActivity(fragment, null, bundle);
    }

    /**
     * Swish Payment initiation
     */
    @Deprecated
    public void startSwishProcess(@NonNull Activity activity,
                                  @NonNull Bundle bundle,
                                  @NonNull RegisterPaymentHandler handler) {

        validateStartArguments(null, activity, bundle, handler);

        registerPaymentHandler = handler;
        piaMode = d.PAY_WITH_SWISH;

        startSwishActivity(null, activity, bundle);
    }

    /**
     * Swish Payment initiation
     */
    @Deprecated
    public void startSwishProcess(@NonNull Fragment fragment,
                                  @NonNull Bundle bundle,
                                  @NonNull RegisterPaymentHandler handler) {

        validateStartArguments(fragment, null, bundle, handler);

        registerPaymentHandler = handler;
        piaMode = d.PAY_WITH_SWISH;

        startSwishActivity(fragment, null, bundle);
    }

    /**
     * Paytrail Payment initiation.
     */
    @Deprecated
    public void startPaytrailProcess(@NonNull Activity activity,
                                     @NonNull Bundle bundle) {

        // Paytrail takes no handler, so only the host and the Bundle are checked, and
        // registerPaymentHandler keeps its previous value.
        validateBundleArguments(null, activity, bundle);
        piaMode = d.PAY_WITH_PAYTRAIL;

        startPaytrailActivity(null, activity, bundle);
    }

    /**
     * Paytrail Payment initiation.
     */
    @Deprecated
    public void startPaytrailProcess(@NonNull Fragment fragment,
                                     @NonNull Bundle bundle) {

        validateBundleArguments(fragment, null, bundle);
        piaMode = d.PAY_WITH_PAYTRAIL;

        startPaytrailActivity(fragment, null, bundle);
    }

    /**
     * PayPal Payment initiation.
     */
    @Deprecated
    public void startPayPalProcess(@NonNull Activity activity,
                                   @NonNull Bundle bundle,
                                   @NonNull RegisterPaymentHandler handler) {

        validateStartArguments(null, activity, bundle, handler);

        registerPaymentHandler = handler;
        applyMerchantInfo(bundle.getParcelable(BUNDLE_MERCHANT_INFO));

        startPayPalActivity(null, activity, bundle);
    }

    @Deprecated
    public void startPayPalProcess(@NonNull Fragment fragment,
                                   @NonNull Bundle bundle,
                                   @NonNull RegisterPaymentHandler handler) {

        validateStartArguments(fragment, null, bundle, handler);

        registerPaymentHandler = handler;
        applyMerchantInfo(bundle.getParcelable(BUNDLE_MERCHANT_INFO));

        startPayPalActivity(fragment, null, bundle);
    }

    @Deprecated
    public d getPiaMode() {
        return piaMode;
    }

    @Deprecated
    public RegisterPaymentHandler getRegisterPaymentHandler() {
        return registerPaymentHandler;
    }

    /**
     * Throws IllegalArgumentException in this order: missing host, then missing Bundle, then
     * missing handler.
     */
    public final void validateStartArguments(Fragment fragment, Activity activity,
                                        Bundle bundle, RegisterPaymentHandler handler) {
        validateBundleArguments(fragment, activity, bundle);

        if (handler == null) {
            throw new IllegalArgumentException("Register Payment Handler parameter should not be null.");
        }
    }

    public final void validateBundleArguments (Fragment fragment, Activity activity, Bundle bundle) {

        // Either host is enough. When both are given, the start*Activity methods use the activity
        // and ignore the fragment.
        if (activity == null && fragment == null) {
            throw new IllegalArgumentException("Fragment or Activity parameter should not be null.");
        }

        if (bundle == null) {
            throw new IllegalArgumentException("Bundle parameter should not be null.");
        }

    }

    /**
     * The Bundle's extras are copied into the Intent. With no activity, fragment.getActivity()
     * supplies the context and the fragment receives the result.
     */
    public final void startPiaActivity (Fragment fragment, Activity activity, Bundle bundle) {


        Intent intent = new Intent((activity == null) ? fragment.getActivity() : activity, PiaActivity.class);
        intent.putExtras(bundle);

        if (activity == null) {
            fragment.startActivityForResult(intent, PIA_SDK_REQUEST);
        } else {
            activity.startActivityForResult(intent, PIA_SDK_REQUEST);
        }
    }

    /**
     * Vipps and Swish both open WalletPaymentActivity; only the request code and the piaMode set
     * by the caller tell them apart.
     */
    public final void startVippsActivity (Fragment fragment, Activity activity, Bundle bundle) {

        applyMerchantInfo (bundle.getParcelable(BUNDLE_MERCHANT_INFO));

        Intent intent = new Intent((activity == null) ? fragment.getActivity() : activity, WalletPaymentActivity.class);
        intent.putExtras(bundle);

        if (activity == null) {
            fragment.startActivityForResult(intent, PIA_VIPPS_REQUEST);
        } else {
            activity.startActivityForResult(intent, PIA_VIPPS_REQUEST);
        }
    }

    public final void startSwishActivity (Fragment fragment, Activity activity, Bundle bundle) {

        applyMerchantInfo (bundle.getParcelable(BUNDLE_MERCHANT_INFO));

        Intent intent = new Intent((activity == null) ? fragment.getActivity() : activity, WalletPaymentActivity.class);
        intent.putExtras(bundle);

        if (activity == null) {
            fragment.startActivityForResult(intent, PIA_SWISH_REQUEST);
        } else {
            activity.startActivityForResult(intent, PIA_SWISH_REQUEST);
        }
    }

    public final void startPaytrailActivity (Fragment fragment, Activity activity, Bundle bundle) {

        applyMerchantInfo (bundle.getParcelable(BUNDLE_MERCHANT_INFO));

        Intent intent = new Intent((activity == null) ? fragment.getActivity() : activity, PaytrailActivity.class);
        intent.putExtras(bundle);

        if (activity == null) {
            fragment.startActivityForResult(intent, PIA_PAYTRAIL_REQUEST);
        } else {
            activity.startActivityForResult(intent, PIA_PAYTRAIL_REQUEST);
        }
    }

    /**
     * Results return under PIA_SDK_REQUEST, the same code that startPiaActivity uses.
     */
    public final void startPayPalActivity (Fragment fragment, Activity activity, Bundle bundle) {

        Intent intent = new Intent((activity == null) ? fragment.getActivity() : activity,
                PayPalActivity.class);
        intent.putExtras(bundle);

        if (activity == null) {
            fragment.startActivityForResult(intent, PIA_SDK_REQUEST);
        } else {
            activity.startActivityForResult(intent, PIA_SDK_REQUEST);
        }
    }

    /**
     * A null MerchantInfo leaves the settings from an earlier call in c untouched.
     */
    public final void applyMerchantInfo(MerchantInfo info) {
        if (info != null) {
            c.a(info.isTestMode());
            c.b = info.isCvcRequired();
        }
    }


    public static ActivityResultContract paypalPaymentActivityContractXamarin() {

        platformTagValue = "PiaAndroid;2.4.0;master;a851ec43" + ";native?Xamarin";

         return new PayPalActivityResultContract();
    }

    /**
     * MerchantDetails is built from the key and environment pair. Only its test flag goes to c
     * before PiASDK starts the flow.
     */
    public static void startPayPalPayment (@NonNull ActivityResultLauncher<PayPalActivityLauncherInput> request, @NonNull Pair<String, PiaSDK.Environment> keyAndMode, PayPalPaymentRegistration registration) {

        MerchantDetails merchantDetails = new MerchantDetails(keyAndMode);

        c.a(merchantDetails.isTest());

        PiASDK.startPayPalActivity(request, merchantDetails, registration);

    }

    public static  ActivityResultContract paytrailPaymentActivityContractXamarin() {


        platformTagValue = "PiaAndroid;2.4.0;master;a851ec43" + ";native?Xamarin";

        return new PaytrailActivityResultContract();
    }

    public static void startPaytrailPayment (@NonNull ActivityResultLauncher<PaytrailActivityLauncherInput> request, @NonNull Pair<String, PiaSDK.Environment> keyAndMode, PaytrailPaymentRegistration registration) {

        MerchantDetails merchantDetails = new MerchantDetails(keyAndMode);


        // Records piaMode on the shared instance, creating the instance if needed.
        getInstance().piaMode = d.PAY_WITH_PAYTRAIL;

        c.a(merchantDetails.isTest());

        PiASDK.startPaytrailActivity(request, merchantDetails, registration);

    }

    /**
     * Returns the sdk version name.
     */

    @Deprecated
    public String getVersionName() {
        return "2.4.0";
    }

    /**
     * Return the sdk technical version.
     */

    @Deprecated
    public String getTechnicalVersion() {
        return "master.a851ec43.2558";
    }

    public static boolean willHandleRedirectWithIntent (Intent intent, MobileWalletListener listener) {
        return PiASDK.willHandleRedirectWithIntent(intent, listener);
    }

    /**
     * Passes true for willCompletePayment.
     */
    public static boolean initiateMobileWallet (@NonNull PaymentProcess.WalletPayment payment, @NonNull WalletPaymentRegistration registration) {

        return PiASDK.initiateMobileWallet(payment, true, registration);
    }

    public static boolean initiateMobileWallet (@NonNull PaymentProcess.WalletPayment payment, boolean willCompletePayment, @NonNull WalletPaymentRegistration registration) {

        return PiASDK.initiateMobileWallet(payment, willCompletePayment, registration);
    }

    public static String platformTagValue;
    public static String platformTag() {

        // Computed once and then cached. A value already set by a Xamarin contract factory is
        // returned as it is.
        if(platformTagValue != null) {
            return platformTagValue;
        }

        platformTagValue = "PiaAndroid;2.4.0;master;a851ec43";

        try {
            // The RN suffix is appended only if this class can be loaded. A missing class throws
            // ClassNotFoundException, which is ignored, leaving the base tag.
            Class.forName("com.facebook.react.ReactActivity");
            platformTagValue += ";native?RN";
        } catch (Exception e) {
            //DO NOTHING
        }


        return platformTagValue;
    }

}
