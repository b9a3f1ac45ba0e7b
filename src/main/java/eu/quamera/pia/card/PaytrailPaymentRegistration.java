/*
 * Adds nothing to PaymentRegistration; PaytrailActivity calls it with itself as the callback.
 */
package eu.quamera.pia.card;

public interface PaytrailPaymentRegistration extends PaymentRegistration {
}
