/*
 * One-step registration: the implementer registers a payment and reports success or failure
 * through the callback.
 */
package eu.quamera.pia.card;

public interface PaymentRegistration {
    void registerPayment(TransactionCallback callback);
}
