/*
 * Holds a key paired with an environment; isTest reads only the environment and is true for TEST
 * alone.
 */
package eu.quamera.pia.card;

import android.util.Pair;

import eu.quamera.pia.PiaSDK;

public class MerchantDetails {

    private final Pair<String, PiaSDK.Environment> keyAndMode;

    public MerchantDetails(Pair<String, PiaSDK.Environment> keyAndMode) {
        this.keyAndMode = keyAndMode;
    }

    public boolean isTest() {
        return keyAndMode.second == PiaSDK.Environment.TEST;
    }
}
