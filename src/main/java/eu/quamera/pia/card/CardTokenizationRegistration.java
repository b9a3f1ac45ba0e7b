/*
 * Adds nothing to PaymentRegistration; PiaActivity calls its registerPayment(callback) with no
 * save-card choice.
 */
package eu.quamera.pia.card;

public interface CardTokenizationRegistration extends PaymentRegistration {
}
