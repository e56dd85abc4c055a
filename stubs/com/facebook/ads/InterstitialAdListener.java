// Stand-in for Facebook Audience Network's InterstitialAdListener (the SDK is not on Maven Central).
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
