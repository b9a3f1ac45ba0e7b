/*
 * Wraps the Paytrail registration that the result contract puts in a static field before
 * PaytrailActivity starts.
 */
package eu.quamera.pia.card;

public class PaytrailActivityLauncherInput {

    public final PaytrailPaymentRegistration registration;

    public PaytrailActivityLauncherInput(PaytrailPaymentRegistration registration) {
        this.registration = registration;
    }
}
