// Stand-in for Facebook Audience Network's banner AdSize (the SDK is not on Maven Central).
package com.facebook.ads;

public enum AdSize {
    /**
     * Only the 50 dp banner, unlike the SDK, which also offers BANNER_HEIGHT_90 and
     * RECTANGLE_HEIGHT_250.
     */
    BANNER_HEIGHT_50(50);

    final int height;

    AdSize(int height) {
        this.height = height;
    }
}
