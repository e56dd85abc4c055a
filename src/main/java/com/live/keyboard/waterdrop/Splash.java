package com.live.keyboard.waterdrop;

import android.os.Bundle;

/**
 * The screen that the interstitial listeners open once an interstitial has loaded: it shows the one
 * that loaded, then finishes.
 */
public class Splash extends WrapperActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // At most one ad shows, the first match in this order; the Facebook interstitial also
        // needs fbInterstitialShown set.
        if (fbInterstitialShown && fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()) {
            fbInterstitialAd.show();
        } else if (fbNativeFullAd != null && fbNativeFullAd.isAdLoaded()) {
            fbNativeFullAd.show();
        } else if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
        }
        // Finishes even when nothing was loaded or shown.
        finish();
    }
}
