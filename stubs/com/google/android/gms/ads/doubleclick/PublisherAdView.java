// Stand-in for Google Ad Manager's PublisherAdView (the SDK is not on Maven Central).
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.BaseAdView;

public class PublisherAdView extends BaseAdView {

    public PublisherAdView(Context context) {
        this(context, null);
    }

    public PublisherAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSizes(AdSize... adSizes) {
        // Only the first size is used, unlike Ad Manager, which may serve any of them.
        setAdSize(adSizes[0]);
    }

    public void loadAd(PublisherAdRequest request) {
        load();
    }
}
