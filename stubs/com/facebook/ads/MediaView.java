// Stand-in for Facebook Audience Network's MediaView (the SDK is not on Maven Central): it shows a
// solid placeholder for the ad's cover, since nothing can be downloaded here.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import adserver.AdServer;

public class MediaView extends View {

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The placeholder is still: there is no video to play. */
    public void setAutoplay(boolean autoplay) {
    }

    public void setNativeAd(NativeAd nativeAd) {
        setBackgroundColor(AdServer.COVER_COLOR);
    }
}
