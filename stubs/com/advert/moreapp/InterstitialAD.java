// Stand-in for the in-house network's "more apps" interstitial (its SDK is not on Maven Central):
// it loads the ad that the stand-in ad server holds under the app's package name and shows its
// title full screen.
package com.advert.moreapp;

import android.content.Context;

import adserver.AdServer;

public class InterstitialAD {

    private final Context context;
    private AdServer.Creative ad;

    public InterstitialAD(Context context) {
        this.context = context;
    }

    public void load() {
        AdServer.request(context.getPackageName(), answer -> ad = answer);
    }

    public boolean isAdLoaded() {
        return ad != null;
    }

    public void show() {
        AdServer.showFullScreen(context, ad.title, () -> {
        }, () -> {
        });
    }
}
