/*
 * Card payment screen. It reads the mode PiaSDK holds and either registers the payment at once or
 * first shows a form with a save-card box and a Continue button. registerPayment shows the
 * progress indicator and routes to the registration of the CardProcess left in PiASDK.cardProcess,
 * or to PiaSDK's registration handler for legacy starts. The activity itself is the callback, so
 * the inherited web view opens the redirect on success.
 */
package eu.quamera.pia.ui.main;

import a.a.a.j.d;

import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import eu.quamera.pia.PiaSDK;
import eu.quamera.pia.card.CardProcess;
import eu.quamera.pia.ui.webview.PaymentWebViewActivity;
import eu.quamera.pia.wallets.PiASDK;

public class PiaActivity extends PaymentWebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        d mode = PiaSDK.getInstance().piaMode;
        if (mode != d.PAY_WITH_NEW_CARD) {
            // Only SAVE_CARD asks to store the card here; PAY_WITH_TOKEN_CARD and the other modes
            // pass false.
            registerPayment(mode == d.SAVE_CARD);
            return;
        }
        CheckBox saveCard = new CheckBox(this);
        saveCard.setText("Save card");
        saveCard.setTextColor(theme.textColor);
        Button next = new Button(this);
        next.setText("Continue");
        next.setTextColor(theme.backgroundColor);
        next.setBackgroundColor(theme.buttonColor);
        next.setOnClickListener(view -> {
            // Swaps the form for the web view before registering, so the redirect that success
            // loads is on screen.
            setContentView(webView);
            registerPayment(saveCard.isChecked());
        });
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        form.setBackgroundColor(theme.backgroundColor);
        form.addView(saveCard);
        form.addView(next);
        setContentView(form);
    }

    private void registerPayment(boolean storeCard) {
        PiaSDK.addProgressIndicator(this);
        // A legacy start ignores any cardProcess left over from an earlier new-API start and falls
        // through to the handler.
        CardProcess process = isLegacy() ? null : PiASDK.cardProcess;
        if (process instanceof CardProcess.CardPayment) {
            ((CardProcess.CardPayment) process).registration.registerPayment(storeCard, this);
        } else if (process instanceof CardProcess.CardTokenization) {
            ((CardProcess.CardTokenization) process).registration.registerPayment(this);
        } else if (process instanceof CardProcess.TokenizedCardPayment) {
            ((CardProcess.TokenizedCardPayment) process).registration.registerPayment(this);
        } else {
            // Reached for legacy starts and for a null or unrecognised process; it uses the
            // handler PiaSDK keeps.
            PiaSDK.getInstance().registerPaymentHandler.registerPayment(storeCard, this);
        }
    }
}
