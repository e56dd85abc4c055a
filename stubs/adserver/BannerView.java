// Stand-in for the banner views of the ad SDKs: a frame of a fixed size in dp (a width below zero
// fills the parent's width) that shows its ad's title once loaded.
package adserver;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BannerView extends FrameLayout {

    protected int widthDp;
    protected int heightDp;

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected void showAd(AdServer.Creative ad) {
        removeAllViews();
        TextView title = new TextView(getContext());
        title.setText(ad.title);
        addView(title);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (heightDp <= 0) {
            super.onMeasure(widthSpec, heightSpec);
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        int width = widthDp < 0 ? MeasureSpec.getSize(widthSpec) : (int) (widthDp * density);
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec((int) (heightDp * density), MeasureSpec.EXACTLY));
    }
}
