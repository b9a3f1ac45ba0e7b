/*
 * Immutable colour set for the payment screens: background for views and for button text, text for
 * labels, and button for button backgrounds.
 */
package eu.quamera.pia.ui.themes;

public class PiaSDKTheme {

    public final int backgroundColor;
    public final int textColor;
    public final int buttonColor;

    public PiaSDKTheme(int backgroundColor, int textColor, int buttonColor) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.buttonColor = buttonColor;
    }
}
