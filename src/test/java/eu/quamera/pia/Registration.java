/*
 * Both registerPayment forms only store what they are given and never answer. The test later calls
 * callback.success itself, and the form that takes storeCard also records that flag.
 */
package eu.quamera.pia;

import eu.quamera.pia.card.CardTokenizationRegistration;
import eu.quamera.pia.card.PayPalPaymentRegistration;
import eu.quamera.pia.card.PaytrailPaymentRegistration;
import eu.quamera.pia.card.TransactionCallback;
import eu.quamera.pia.wallets.WalletPaymentRegistration;

// Records each registration request so that a test can answer it through the SDK's callback.
public class Registration implements RegisterPaymentHandler, CardTokenizationRegistration,
        PayPalPaymentRegistration, PaytrailPaymentRegistration, WalletPaymentRegistration {

    /**
     * Boxed, so it stays null until the two-argument form is called, which lets a test check which
     * form ran.
     */
    public Boolean storeCard;
    public TransactionCallback callback;

    @Override
    public void registerPayment(boolean storeCard, TransactionCallback callback) {
        this.storeCard = storeCard;
        this.callback = callback;
    }

    @Override
    public void registerPayment(TransactionCallback callback) {
        this.callback = callback;
    }
}
