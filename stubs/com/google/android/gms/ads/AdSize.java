// Stand-in for Google Mobile Ads' AdSize (the SDK is not on Maven Central): a size in dp; a width
// of FULL_WIDTH fills the parent's width.
package com.google.android.gms.ads;

public class AdSize {

    public static final int FULL_WIDTH = -1;
    /**
     * The height is fixed at 50 dp; the SDK's smart banner height varies with the screen.
     */
    public static final AdSize SMART_BANNER = new AdSize(FULL_WIDTH, 50);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
