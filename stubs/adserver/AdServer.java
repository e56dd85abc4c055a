// Stand-in ad server: no ad network can be reached here, so the stand-in ad SDKs in stubs/ take
// their ads from this one, by unit (placement) id. Only tests and the start example put ads in.
package adserver;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

public final class AdServer {

    /** Colours of the solid placeholders shown where a real ad would download an image. */
    public static final int ICON_COLOR = 0xFFFF9800;
    public static final int COVER_COLOR = 0xFF607D8B;
    /** Icons are square; the stand-in server holds no icon size. */
    public static final int ICON_SIZE = 128;

    /** One ad's content. */
    public static final class Creative {
        public final String title, body, callToAction, socialContext;
        public final int coverWidth, coverHeight;

        Creative(String title, String body, String callToAction, String socialContext, int coverWidth, int coverHeight) {
            this.title = title;
            this.body = body;
            this.callToAction = callToAction;
            this.socialContext = socialContext;
            this.coverWidth = coverWidth;
            this.coverHeight = coverHeight;
        }
    }

    private static final Map<String, Creative> ADS = new HashMap<>();

    private AdServer() {
    }

    public static void put(String unitId, String title, String body, String callToAction, String socialContext,
                           int coverWidth, int coverHeight) {
        ADS.put(unitId, new Creative(title, body, callToAction, socialContext, coverWidth, coverHeight));
    }

    public static void clear() {
        ADS.clear();
    }

    /** Answers a request later on the main thread: the unit's ad, or null for no fill. */
    public static void request(String unitId, Consumer<Creative> answer) {
        final Creative ad = ADS.get(unitId);
        new Handler(Looper.getMainLooper()).post(() -> answer.accept(ad));
    }

    public static GradientDrawable placeholder(int color, int width, int height) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setSize(width, height);
        return d;
    }

    /** Shows an interstitial's text full screen on the given context. */
    public static void showFullScreen(Context context, String text, Runnable onClick, Runnable onDismiss) {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(0xFFFFFFFF);
        view.setOnClickListener(v -> onClick.run());
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> onDismiss.run());
        dialog.show();
    }
}
