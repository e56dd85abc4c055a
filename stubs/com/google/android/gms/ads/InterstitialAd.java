// Stand-in for Google Mobile Ads' InterstitialAd (the SDK is not on Maven Central): it loads from
// the stand-in ad server and shows the ad's title full screen.
package com.google.android.gms.ads;

import android.content.Context;

import adserver.AdServer;

public class InterstitialAd {

    private final Context context;
    private String adUnitId;
    private AdListener listener = new AdListener() {
    };
    private AdServer.Creative ad;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        AdServer.request(adUnitId, answer -> {
            ad = answer;
            if (answer == null) {
                listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            } else {
                listener.onAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return ad != null;
    }

    public void show() {
        // Throws when no ad has loaded, unlike the SDK, which only logs.
        AdServer.showFullScreen(context, ad.title, () -> listener.onAdClicked(), () -> listener.onAdClosed());
        listener.onAdOpened();
    }
}
