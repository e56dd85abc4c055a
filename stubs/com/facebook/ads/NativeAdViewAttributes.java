// Stand-in for Facebook Audience Network's NativeAdViewAttributes (the SDK is not on Maven Central):
// the colours NativeAdView.render draws with.
package com.facebook.ads;

import android.graphics.Color;

/**
 * Only stores colours for NativeAdView.render to read; the defaults are this stub's own.
 */
public class NativeAdViewAttributes {

    int backgroundColor = Color.WHITE;
    int titleTextColor = Color.BLACK;
    int descriptionTextColor = Color.DKGRAY;
    int buttonColor = Color.BLUE;
    int buttonTextColor = Color.WHITE;
    int buttonBorderColor = Color.BLUE;

    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public void setTitleTextColor(int color) {
        titleTextColor = color;
    }

    public void setDescriptionTextColor(int color) {
        descriptionTextColor = color;
    }

    public void setButtonColor(int color) {
        buttonColor = color;
    }

    public void setButtonTextColor(int color) {
        buttonTextColor = color;
    }

    public void setButtonBorderColor(int color) {
        buttonBorderColor = color;
    }
}
