// Stand-in for Facebook Audience Network's NativeAdView (the SDK is not on Maven Central): render
// builds a view of the type's height in the attributes' colours and registers it for clicks.
package com.facebook.ads;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds only a vertical layout of title, body and call-to-action button at the type's height in
 * dp, unlike the SDK's templates, which also show the icon and media.
 */
public class NativeAdView {

    public enum Type {
        HEIGHT_100(100), HEIGHT_120(120), HEIGHT_300(300), HEIGHT_400(400);

        final int height;

        Type(int height) {
            this.height = height;
        }
    }

    public static View render(Context context, NativeAd nativeAd, Type type, NativeAdViewAttributes attributes) {
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setBackgroundColor(attributes.backgroundColor);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (type.height * context.getResources().getDisplayMetrics().density)));

        TextView title = new TextView(context);
        title.setText(nativeAd.getAdTitle());
        title.setTextColor(attributes.titleTextColor);
        view.addView(title);

        TextView body = new TextView(context);
        body.setText(nativeAd.getAdBody());
        body.setTextColor(attributes.descriptionTextColor);
        view.addView(body);

        Button button = new Button(context);
        button.setText(nativeAd.getAdCallToAction());
        button.setTextColor(attributes.buttonTextColor);
        GradientDrawable background = new GradientDrawable();
        background.setColor(attributes.buttonColor);
        background.setStroke(2, attributes.buttonBorderColor);
        button.setBackground(background);
        view.addView(button);

        nativeAd.registerViewForInteraction(view);
        return view;
    }
}
