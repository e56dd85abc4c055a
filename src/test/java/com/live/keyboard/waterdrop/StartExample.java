/*
 * Drives one activity through the ad calls a screen makes and prints what the banner, the native
 * ad views and the interstitial dialog end up showing. start registers ads on AdServer and marks
 * the app's process as foreground, then builds a layout and fires the load calls. It idles the
 * main looper so AdServer's posted answers arrive, opens the Splash that the interstitial listener
 * started, and idles again. texts and size turn views into printable strings, and
 * WrapperActivityTest imports processes and texts.
 */
package com.live.keyboard.waterdrop;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import adserver.AdServer;

/**
 * Runs the launcher as a screen of the app would use it, and prints what the screen shows:
 * mvn -B -ntp test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() {
        // The host's part: ads on the stand-in server (the banner and native placements share one
        // id) and the app's process in the foreground.
        AdServer.put(WrapperActivity.FB_NATIVEAD_ID, "Waterdrop Keyboard", "Drops of colour on every key.",
                "Install", "12,345 people use this", 1200, 400);
        AdServer.put(WrapperActivity.FB_INTERSTITIAL_ID, "Rain Sounds", "Sleep to the rain.", "Listen", "", 1, 1);
        // Splash only opens with a foreground entry: WrapperActivityTest expects nothing started
        // when the list is empty or the importance is IMPORTANCE_VISIBLE.
        processes(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);

        // A screen's part: a banner container and a native ad container, then the ad calls.
        WrapperActivity activity = Robolectric.buildActivity(WrapperActivity.class).setup().get();
        LinearLayout screen = new LinearLayout(activity);
        screen.setOrientation(LinearLayout.VERTICAL);
        FrameLayout banner = new FrameLayout(activity);
        banner.setId(View.generateViewId());
        screen.addView(banner);
        // Set before the native ad calls, because they place their views in nativeAdContainer.
        activity.nativeAdContainer = new RelativeLayout(activity);
        screen.addView(activity.nativeAdContainer);
        activity.setContentView(screen);

        activity.loadFBBanner(banner.getId());
        activity.createAndLoadFBCustomNativeAd(true);
        activity.loadFBInterstitialAd();
        activity.setFBIntersttialListener();
        // AdServer answers every request in a posted main-looper task, so nothing has loaded until
        // the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        // Building Splash from the intent the listener started runs its onCreate, which shows
        // whichever interstitial loaded and then finishes.
        Robolectric.buildActivity(Splash.class, shadowOf(activity).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();

        // getChildAt(0) is the view that loadFBBanner added; if none was added it returns null and
        // size throws.
        System.out.println("Banner: " + texts(banner) + ", " + size(banner.getChildAt(0)));
        for (int id : new int[]{R.id.native_ad_title, R.id.native_ad_body, R.id.native_ad_social_context,
                R.id.native_ad_call_to_action, R.id.sponsored_txt}) {
            TextView view = activity.findViewById(id);
            System.out.println("Native ad " + activity.getResources().getResourceEntryName(id) + ": "
                    + view.getText() + ", " + size(view));
        }
        System.out.println("Native ad media: " + size(activity.findViewById(R.id.native_ad_media)));
        // The latest dialog is the one Splash opened; with no interstitial loaded it is null and
        // the next line throws.
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("Interstitial: " + texts(dialog.getWindow().getDecorView()));
    }

    /** The host's part: the app's process, at the given importance, is the one running. */
    static void processes(int importance) {
        Context context = org.robolectric.RuntimeEnvironment.getApplication();
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = context.getPackageName();
        process.importance = importance;
        // setProcesses replaces the whole list, so the app's process is the only one running.
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));
    }

    private static String size(View view) {
        return view.getWidth() + "x" + view.getHeight() + " px";
    }

    /**
     * Quotes each TextView's text and walks groups depth first, so a group holding TextViews "A"
     * and "B" and an empty ImageView gives "A" "B" in quotes, one space apart; any other view
     * gives an empty string.
     */
    static String texts(View view) {
        if (view instanceof TextView) {
            return "\"" + ((TextView) view).getText() + "\"";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String text = texts(group.getChildAt(i));
                // A space goes in only between two non-empty pieces, so children without text
                // leave no extra spaces.
                all.append(all.length() > 0 && !text.isEmpty() ? " " : "").append(text);
            }
        }
        return all.toString();
    }
}
