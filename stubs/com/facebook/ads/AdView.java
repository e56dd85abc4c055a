// Stand-in for Facebook Audience Network's banner AdView (the SDK is not on Maven Central): full
// width at the size's height, it shows the title of the ad that the stand-in ad server gives.
package com.facebook.ads;

import android.content.Context;

import adserver.AdServer;
import adserver.BannerView;

public class AdView extends BannerView implements Ad {

    private final String placementId;
    private AdListener listener;
    private boolean destroyed;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context, null);
        this.placementId = placementId;
        widthDp = -1;
        heightDp = adSize.height;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdServer.request(placementId, ad -> {
            if (destroyed) {
                return;
            }
            if (ad != null) {
                showAd(ad);
            }
            AdError.tell(listener, this, ad != null);
        });
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
