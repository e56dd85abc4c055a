// Stand-in for Google Mobile Ads' BaseAdView (the SDK is not on Maven Central): a banner that loads
// its unit's ad from the stand-in ad server and shows its title at its AdSize. A layout gives the
// unit id as the attribute ads:adUnitId.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

import adserver.AdServer;
import adserver.BannerView;

public class BaseAdView extends BannerView {

    private static final String ADS_NAMESPACE = "http://schemas.android.com/apk/lib/com.google.android.gms.ads";

    private String adUnitId;
    private AdListener listener = new AdListener() {
    };

    public BaseAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            adUnitId = attrs.getAttributeValue(ADS_NAMESPACE, "adUnitId");
        }
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    protected void setAdSize(AdSize adSize) {
        widthDp = adSize.getWidth();
        heightDp = adSize.getHeight();
        requestLayout();
    }

    protected void load() {
        AdServer.request(adUnitId, ad -> {
            if (ad == null) {
                // Every failure is reported as no fill here; the SDK also reports network and
                // request errors.
                listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            } else {
                showAd(ad);
                listener.onAdLoaded();
            }
        });
    }
}
