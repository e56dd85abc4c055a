// Stand-in for Facebook Audience Network's InterstitialAd (the SDK is not on Maven Central): it
// loads from the stand-in ad server and shows the ad's title full screen.
package com.facebook.ads;

import android.content.Context;

import adserver.AdServer;

public class InterstitialAd implements Ad {

    private final Context context;
    private final String placementId;
    private InterstitialAdListener listener;
    private AdServer.Creative ad;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdServer.request(placementId, answer -> {
            ad = answer;
            AdError.tell(listener, this, answer != null);
        });
    }

    public boolean isAdLoaded() {
        return ad != null;
    }

    /**
     * Throws when no ad has loaded; the SDK's show returns false instead.
     */
    public void show() {
        AdServer.showFullScreen(context, ad.title, () -> {
            if (listener != null) {
                listener.onAdClicked(this);
            }
        }, () -> {
            if (listener != null) {
                listener.onInterstitialDismissed(this);
            }
        });
        if (listener != null) {
            listener.onInterstitialDisplayed(this);
        }
    }
}
