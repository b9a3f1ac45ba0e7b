/*
 * Wraps the CardProcess that the result contract passes to PiaActivity through a static field.
 */
package eu.quamera.pia.card;

public class CardProcessActivityLauncherInput {

    public final CardProcess cardProcess;

    public CardProcessActivityLauncherInput(CardProcess cardProcess) {
        this.cardProcess = cardProcess;
    }
}
