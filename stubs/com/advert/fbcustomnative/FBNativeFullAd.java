// Stand-in for the in-house network's full-screen Facebook native ad (its SDK is not on Maven
// Central): it starts loading a Facebook NativeAd when constructed, since its only caller never
// calls a load, and shows the ad's title, body and call to action full screen.
package com.advert.fbcustomnative;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;

import adserver.AdServer;

public class FBNativeFullAd {

    public interface FBNativeFullAdListener {
        void onError(Ad ad, AdError adError);

        void onAdLoaded(Ad ad);

        void onInterstitialDismissed();
    }

    private final Context context;
    private final NativeAd nativeAd;
    private FBNativeFullAdListener listener;

    public FBNativeFullAd(Context context, String placementId) {
        this.context = context;
        nativeAd = new NativeAd(context, placementId);
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                if (listener != null) {
                    listener.onError(ad, adError);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (listener != null) {
                    listener.onAdLoaded(ad);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
            }
        });
        nativeAd.loadAd();
    }

    public void setListener(FBNativeFullAdListener listener) {
        this.listener = listener;
    }

    public boolean isAdLoaded() {
        return nativeAd.isAdLoaded();
    }

    public void show() {
        AdServer.showFullScreen(context, nativeAd.getAdTitle() + "\n" + nativeAd.getAdBody() + "\n"
                + nativeAd.getAdCallToAction(), () -> {
        }, () -> {
            if (listener != null) {
                listener.onInterstitialDismissed();
            }
        });
    }
}
