/*
 * PiaActivity calls this with the save-card choice and itself as the TransactionCallback.
 */
package eu.quamera.pia.card;

public interface CardPaymentRegistration {
    void registerPayment(boolean storeCard, TransactionCallback callback);
}
