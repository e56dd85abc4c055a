// Stand-in for the in-house network's icon ad (its SDK is not on Maven Central): it loads the ad
// that the stand-in ad server holds under the publisher id and shows a solid icon placeholder in
// the ImageView, since nothing can be downloaded here.
package com.advert.icon;

import android.content.Context;
import android.widget.ImageView;

import adserver.AdServer;

public class IconAd {

    public IconAd(Context context, String publisherId, final ImageView imageView) {
        AdServer.request(publisherId, ad -> {
            if (ad != null) {
                imageView.setImageDrawable(AdServer.placeholder(AdServer.ICON_COLOR, AdServer.ICON_SIZE, AdServer.ICON_SIZE));
            }
        });
    }
}
