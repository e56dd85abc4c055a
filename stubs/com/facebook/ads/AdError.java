// Stand-in for Facebook Audience Network's AdError (the SDK is not on Maven Central).
package com.facebook.ads;

/**
 * Only a message here; the SDK's AdError also carries getErrorCode().
 */
public class AdError {

    static final AdError NO_FILL = new AdError("No fill");

    private final String errorMessage;

    private AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /** Tells the listener, if there is one, how a load of the ad ended. */
    static void tell(AdListener listener, Ad ad, boolean filled) {
        if (listener != null) {
            if (filled) {
                listener.onAdLoaded(ad);
            } else {
                listener.onError(ad, NO_FILL);
            }
        }
    }
}
