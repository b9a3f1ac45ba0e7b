/*
 * Adds nothing to CardPaymentRegistration, so any implementation takes a store-card flag and a
 * callback.
 */
package eu.quamera.pia;

import eu.quamera.pia.card.CardPaymentRegistration;

public interface RegisterPaymentHandler extends CardPaymentRegistration {
}
