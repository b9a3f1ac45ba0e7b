/*
 * Static entry points and shared state for the new API. The start methods only wrap the
 * registration in a launcher input; the matching result contracts copy it into cardProcess,
 * payPalRegistration or paytrailRegistration, where the started activity reads it, so a later
 * start of the same kind overwrites the earlier one. Themes fall back from the dark or light theme
 * that was set to built-in colours. The wallet flow stores its payment in initiateMobileWallet and
 * clears it when willHandleRedirectWithIntent consumes the return intent or the registration
 * fails.
 */
package eu.quamera.pia.wallets;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;

import androidx.activity.result.ActivityResultLauncher;

import eu.quamera.pia.PiaSDK;
import eu.quamera.pia.card.CardProcess;
import eu.quamera.pia.card.CardProcessActivityLauncherInput;
import eu.quamera.pia.card.MerchantDetails;
import eu.quamera.pia.card.PayPalActivityLauncherInput;
import eu.quamera.pia.card.PayPalPaymentRegistration;
import eu.quamera.pia.card.PaytrailActivityLauncherInput;
import eu.quamera.pia.card.PaytrailPaymentRegistration;
import eu.quamera.pia.card.TransactionCallback;
import eu.quamera.pia.ui.themes.PiaSDKTheme;

public class PiASDK {

    public static CardProcess cardProcess;
    public static PayPalPaymentRegistration payPalRegistration;
    public static PaytrailPaymentRegistration paytrailRegistration;
    public static PiaSDKTheme lightTheme;
    public static PiaSDKTheme darkTheme;
    public static PaymentProcess.WalletPayment walletPayment;
    /**
     * Remembered from initiateMobileWallet; decides whether the return shows a progress indicator.
     */
    public static boolean willCompletePayment;

    public static void startCardProcess(ActivityResultLauncher<CardProcessActivityLauncherInput> launcher, CardProcess cardProcess, Boolean isCvcRequired) {
        launcher.launch(new CardProcessActivityLauncherInput(cardProcess));
    }

    public static void startPayPalActivity(ActivityResultLauncher<PayPalActivityLauncherInput> launcher, MerchantDetails merchantDetails, PayPalPaymentRegistration registration) {
        launcher.launch(new PayPalActivityLauncherInput(registration));
    }

    public static void startPaytrailActivity(ActivityResultLauncher<PaytrailActivityLauncherInput> launcher, MerchantDetails merchantDetails, PaytrailPaymentRegistration registration) {
        launcher.launch(new PaytrailActivityLauncherInput(registration));
    }

    private static boolean isNight(int uiMode) {
        // Masks the night bits: UI_MODE_NIGHT_YES counts as night, while NIGHT_NO and
        // NIGHT_UNDEFINED count as day.
        return (uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    public static PiaSDKTheme netsThemeForUIMode(int uiMode, Context context) {
        // Built-in fallback, a new object on each call: black background with white text at night,
        // and the reverse by day.
        return isNight(uiMode)
                ? new PiaSDKTheme(Color.BLACK, Color.WHITE, Color.rgb(0x90, 0xCA, 0xF9))
                : new PiaSDKTheme(Color.WHITE, Color.BLACK, Color.rgb(0x15, 0x65, 0xC0));
    }

    public static void setThemeForUIMode(PiaSDKTheme theme, int uiMode) {
        // The same uiMode bits pick the slot, so passing a night configuration fills darkTheme
        // only.
        if (isNight(uiMode)) {
            darkTheme = theme;
        } else {
            lightTheme = theme;
        }
    }

    public static PiaSDKTheme themeForUIMode(int uiMode, Context context) {
        PiaSDKTheme theme = isNight(uiMode) ? darkTheme : lightTheme;
        // An unset slot falls back to built-in colours, so setting only the light theme leaves
        // night mode on the defaults.
        return theme != null ? theme : netsThemeForUIMode(uiMode, context);
    }

    public static boolean initiateMobileWallet(PaymentProcess.WalletPayment payment, boolean willCompletePayment, WalletPaymentRegistration registration) {
        // Returns false and stores nothing when no installed activity can view the wallet URI.
        if (new Intent(Intent.ACTION_VIEW, payment.walletApp).resolveActivity(payment.activity.getPackageManager()) == null) {
            return false;
        }
        // Stored before registering, so a return intent that arrives later finds the payment.
        walletPayment = payment;
        PiASDK.willCompletePayment = willCompletePayment;
        registration.registerPayment(new TransactionCallback() {
            @Override
            public void success(String transactionId, String redirectUrl) {
                // Opens the redirect URL from the registration, not walletApp.
                payment.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(redirectUrl)));
            }

            @Override
            public void failure(String error) {
                // Clearing it makes a later return intent go unhandled.
                walletPayment = null;
            }
        });
        return true;
    }

    public static boolean willHandleRedirectWithIntent(Intent intent, MobileWalletListener listener) {
        // An intent with no data, or one that arrives when no wallet payment is pending, is left
        // to the caller.
        if (intent == null || intent.getData() == null || walletPayment == null) {
            return false;
        }
        PaymentProcess.WalletPayment payment = walletPayment;
        // Cleared before the listener runs, so a second delivery of the same intent returns false.
        walletPayment = null;
        if (willCompletePayment) {
            PiaSDK.addProgressIndicator(payment.activity);
        }
        listener.onMobileWalletRedirect();
        return true;
    }
}
