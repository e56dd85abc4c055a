// Stand-in for Facebook Audience Network's AdChoicesView (the SDK is not on Maven Central): a small
// "AdChoices" label.
package com.facebook.ads;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

public class AdChoicesView extends TextView {

    /**
     * Both ad arguments are ignored and there is no click action, unlike the SDK's AdChoicesView.
     */
    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
        setText("AdChoices");
        setTextColor(0xFFFFFFFF);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
    }
}
