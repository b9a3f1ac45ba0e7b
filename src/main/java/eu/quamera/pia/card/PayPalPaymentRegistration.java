/*
 * Adds nothing to PaymentRegistration; PayPalActivity calls it with itself as the callback.
 */
package eu.quamera.pia.card;

public interface PayPalPaymentRegistration extends PaymentRegistration {
}
