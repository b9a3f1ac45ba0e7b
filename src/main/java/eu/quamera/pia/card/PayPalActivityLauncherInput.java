/*
 * Wraps the PayPal registration that the result contract stores in a static field before
 * PayPalActivity starts.
 */
package eu.quamera.pia.card;

public class PayPalActivityLauncherInput {

    public final PayPalPaymentRegistration registration;

    public PayPalActivityLauncherInput(PayPalPaymentRegistration registration) {
        this.registration = registration;
    }
}
