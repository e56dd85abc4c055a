// Stand-in for Facebook Audience Network's NativeAd (the SDK is not on Maven Central): it loads
// from the stand-in ad server; images are solid placeholders, since nothing can be downloaded here.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import adserver.AdServer;

/**
 * Loads through AdServer instead of the network, ignores the context, and never fetches images,
 * unlike the SDK.
 */
public class NativeAd implements Ad {

    public enum MediaCacheFlag {
        ALL
    }

    public static class Image {
        private final int width;
        private final int height;

        Image(int width, int height) {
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

    private final String placementId;
    private AdListener listener;
    private AdServer.Creative ad;
    private View registeredView;
    private View.OnTouchListener touchListener;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loadAd(MediaCacheFlag.ALL);
    }

    /**
     * The cache flag is ignored here, while the SDK uses it to choose which media to pre-cache.
     */
    public void loadAd(MediaCacheFlag flag) {
        AdServer.request(placementId, answer -> {
            ad = answer;
            AdError.tell(listener, this, answer != null);
        });
    }

    public boolean isAdLoaded() {
        return ad != null;
    }

    public String getAdTitle() {
        return ad.title;
    }

    public String getAdBody() {
        return ad.body;
    }

    public String getAdCallToAction() {
        return ad.callToAction;
    }

    public String getAdSocialContext() {
        return ad.socialContext;
    }

    public Image getAdIcon() {
        return new Image(AdServer.ICON_SIZE, AdServer.ICON_SIZE);
    }

    public Image getAdCoverImage() {
        return new Image(ad.coverWidth, ad.coverHeight);
    }

    /**
     * Sets a solid ICON_COLOR placeholder of the image's size, for covers too, where the SDK
     * downloads the image.
     */
    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
        imageView.setImageDrawable(AdServer.placeholder(AdServer.ICON_COLOR, image.width, image.height));
    }

    /** A click on the view goes to the listener's onAdClicked, a touch to the touch listener. */
    public void registerViewForInteraction(View view) {
        registeredView = view;
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(this);
            }
        });
        view.setOnTouchListener(touchListener);
    }

    public void unregisterView() {
        if (registeredView != null) {
            registeredView.setOnClickListener(null);
            registeredView.setOnTouchListener(null);
            registeredView = null;
        }
    }

    public void setOnTouchListener(View.OnTouchListener touchListener) {
        this.touchListener = touchListener;
        if (registeredView != null) {
            registeredView.setOnTouchListener(touchListener);
        }
    }
}
