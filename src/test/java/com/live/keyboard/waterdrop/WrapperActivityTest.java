/*
 * Checks WrapperActivity's ad calls against ads put on AdServer, reading results from the view
 * tree, the activity's static ad fields, the intents it started and the latest dialog. setUp
 * clears AdServer and the static fields, then gives a fresh activity a RelativeLayout as both
 * content and nativeAdContainer. Each test puts ads under unit ids, calls load methods and idles
 * the main looper, because answers arrive as posted tasks. Interstitial tests follow the
 * listener's started Splash intent to the dialog it shows, through splashShows.
 */
package com.live.keyboard.waterdrop;

import static android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
import static android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
import static android.os.Looper.getMainLooper;
import static com.live.keyboard.waterdrop.StartExample.processes;
import static com.live.keyboard.waterdrop.StartExample.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdViewAttributes;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import adserver.AdServer;

@RunWith(RobolectricTestRunner.class)
public class WrapperActivityTest {

    /** The Facebook banner, native and native full-screen placements share this id. */
    private static final String FB = WrapperActivity.FB_NATIVEAD_ID;

    /**
     * Kept so tests can drive the activity through pause, resume, stop and destroy.
     */
    private ActivityController<WrapperActivity> controller;
    private WrapperActivity activity;
    private RelativeLayout container;

    @Before
    public void setUp() {
        // Without an ad under a unit id, a request to it fails, so each test starts with every
        // load failing.
        AdServer.clear();
        // WrapperActivity holds these as static fields, so they are reset here rather than by
        // building a new activity.
        WrapperActivity.shownOnLoad = false;
        WrapperActivity.fbInterstitialShown = false;
        WrapperActivity.nativeAd = null;
        WrapperActivity.fbInterstitialAd = null;
        WrapperActivity.fbNativeFullAd = null;
        WrapperActivity.interstitial = null;
        controller = Robolectric.buildActivity(WrapperActivity.class).setup();
        activity = controller.get();
        container = new RelativeLayout(activity);
        container.setId(View.generateViewId());
        activity.setContentView(container);
        // The native ad calls add their views to nativeAdContainer, so tests read them as this
        // container's children.
        activity.nativeAdContainer = container;
    }

    /**
     * Fills the other fields from the title: "A" gives body "A body", social context "A social"
     * and call to action "Install".
     */
    private static void put(String unitId, String title, int coverWidth, int coverHeight) {
        AdServer.put(unitId, title, title + " body", "Install", title + " social", coverWidth, coverHeight);
    }

    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Each call removes the intent it returns and gives null once none are left, so two calls in a
     * row count the starts.
     */
    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Opens the Splash that was started and returns the text of the dialog it shows. */
    private String splashShows() {
        Intent intent = nextStarted();
        // The listener must start Splash, and Splash must finish after showing its ad.
        assertEquals(Splash.class.getName(), intent.getComponent().getClassName());
        assertTrue(Robolectric.buildActivity(Splash.class, intent).setup().get().isFinishing());
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private TextView customView(int id) {
        // Looks inside fbCustomNativeView, not the whole activity.
        return activity.fbCustomNativeView.findViewById(id);
    }

    @Test
    public void startReRegistersCustomNativeViewOnResumeAndDestroysBanner() {
        put(FB, "A", 1000, 250);
        activity.createAndLoadFBCustomNativeAd(true);
        idle();
        // Unregistering drops the click listener; the pause and resume below must register it
        // again.
        WrapperActivity.nativeAd.unregisterView();
        assertFalse(activity.fbCustomNativeView.hasOnClickListeners());
        controller.pause().resume();
        assertTrue(activity.fbCustomNativeView.hasOnClickListeners());

        activity.fbAdView = activity.loadFBBannerAd(new FrameLayout(activity));
        // Destroying the activity must destroy the banner, which empties its view.
        controller.pause().stop().destroy();
        idle();
        assertEquals(0, activity.fbAdView.getChildCount());
    }

    @Test
    public void admobBannersShowTheirUnitsAdAtTheirSize() {
        put(WrapperActivity.ADMOB_BANNER_ID, "Banner", 0, 0);
        put("unit-2", "Publisher", 0, 0);
        // Sizes are given in dp and compared in px, so these numbers hold at the density of 1 that
        // the assertions rely on.
        activity.loadAdmobBanner(container, new AdSize(320, 50));
        activity.loadPublisherAdMobBanner(container, "unit-2", 300, 250);
        idle();
        View banner = container.getChildAt(0);
        View publisher = container.getChildAt(1);
        assertEquals("\"Banner\"", texts(banner));
        assertEquals(50, banner.getMeasuredHeight());
        assertEquals("\"Publisher\"", texts(publisher));
        assertEquals(300, publisher.getMeasuredWidth());
        assertEquals(250, publisher.getMeasuredHeight());
    }

    @Test
    public void fbBannerShowsOnceAndAdmobSmartBannerStandsInOnError() {
        put(FB, "Facebook", 0, 0);
        activity.loadFBBanner(container.getId());
        // A second call while the first is pending must still leave just one banner in the
        // container.
        activity.loadFBBanner(container.getId());
        idle();
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof com.facebook.ads.AdView);
        assertEquals("\"Facebook\"", texts(container));

        // With no Facebook ad the load fails, and an AdMob smart banner takes its place at the
        // container's width and a height of 50.
        AdServer.clear();
        put(WrapperActivity.ADMOB_BANNER_ID, "AdMob", 0, 0);
        activity.loadFBBanner(container.getId());
        idle();
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof PublisherAdView);
        assertEquals("\"AdMob\"", texts(container));
        assertEquals(container.getWidth(), container.getChildAt(0).getMeasuredWidth());
        assertEquals(50, container.getChildAt(0).getMeasuredHeight());
    }

    @Test
    public void nativeAdRendersWithLabelAndAdChoicesAndRefreshesOnClick() {
        put(FB, "A", 1000, 250);
        activity.createAndLoadNativeAd();
        idle();
        View ad = container.getChildAt(0);
        // 201 is the id the native ad view gets; the "Sponsored" label is aligned to its bottom
        // edge.
        assertEquals(201, ad.getId());
        assertTrue(texts(ad).startsWith("\"A\""));
        Button label = (Button) container.getChildAt(1);
        assertEquals("Sponsored", label.getText().toString());
        assertEquals(201, ((RelativeLayout.LayoutParams) label.getLayoutParams()).getRules()[RelativeLayout.ALIGN_BOTTOM]);
        assertTrue(container.getChildAt(2) instanceof AdChoicesView);

        // Clicking the ad requests again, so the ad now under the unit, B, replaces A.
        put(FB, "B", 1000, 250);
        ad.performClick();
        idle();
        assertTrue(texts(container.getChildAt(0)).startsWith("\"B\""));
    }

    @Test
    public void nativeFallbackBannerSizeFollowsViewType() {
        // No ad is put, so the Facebook load fails and a fallback banner with id adViewbanner
        // appears, 200 high by default and 100 for HEIGHT_100.
        activity.createAndLoadNativeAd();
        idle();
        PublisherAdView tall = activity.findViewById(R.id.adViewbanner);
        assertEquals(320, tall.getMeasuredWidth());
        assertEquals(200, tall.getMeasuredHeight());

        activity.viewType = NativeAdView.Type.HEIGHT_100;
        activity.createAndLoadNativeAd();
        idle();
        assertEquals(100, ((View) activity.findViewById(R.id.adViewbanner)).getMeasuredHeight());
    }

    @Test
    public void reloadAdContainerPutsLoadedAdIntoGivenContainer() {
        put(FB, "A", 1000, 250);
        // reloadAdContainer works on an ad already loaded into the static nativeAd, so the ad is
        // loaded here first.
        WrapperActivity.nativeAd = new NativeAd(activity, FB);
        WrapperActivity.nativeAd.loadAd();
        idle();
        activity.reloadAdContainer(container, new NativeAdViewAttributes(), NativeAdView.Type.HEIGHT_120);
        idle();
        // 1010 is the id of the view it adds, and its height follows HEIGHT_120.
        assertEquals(1010, container.getChildAt(0).getId());
        assertEquals(120, container.getChildAt(0).getHeight());
        assertEquals("\"A\" \"A body\" \"Install\" \"Sponsored\"", texts(container));
    }

    @Test
    public void customNativeAdFillsFullLayoutAndRefreshesOnClick() {
        put(FB, "A", 1000, 250);
        activity.createAndLoadFBCustomNativeAd(true);
        idle();
        assertEquals(View.VISIBLE, activity.fbCustomNativeView.getVisibility());
        assertEquals("A", customView(R.id.native_ad_title).getText().toString());
        assertEquals(Color.BLACK, customView(R.id.native_ad_title).getCurrentTextColor());
        assertEquals("A body", customView(R.id.native_ad_body).getText().toString());
        assertEquals(Color.parseColor("#848484"), customView(R.id.native_ad_body).getCurrentTextColor());
        assertEquals("A social", customView(R.id.native_ad_social_context).getText().toString());
        TextView action = customView(R.id.native_ad_call_to_action);
        assertEquals("Install", action.getText().toString());
        assertEquals(WrapperActivity.NATIVE_CTA_BUTTON_COLOR, ((ColorDrawable) action.getBackground()).getColor());
        // A 1000x250 cover gives the media view a height of 80; a square cover is capped at a
        // third of the screen height, as inflateAdCapsMediaHeightAndNeedsMediaView checks.
        assertEquals(80, activity.findViewById(R.id.native_ad_media).getLayoutParams().height);
        assertNotNull(((ImageView) activity.findViewById(R.id.native_ad_icon)).getDrawable());

        // Kept so the test can check that A's AdChoices view leaves the layout once B is shown.
        AdChoicesView choicesOfA = activity.adChoicesView;
        put(FB, "B", 1000, 250);
        activity.fbCustomNativeView.performClick();
        idle();
        assertEquals("B", customView(R.id.native_ad_title).getText().toString());
        // The AdChoices view of A gives way to one made for B.
        assertNull(choicesOfA.getParent());
        assertSame(activity.fbCustomNativeView, activity.adChoicesView.getParent());
        assertSame(WrapperActivity.nativeAd, activity.adChoicesAd);
    }

    @Test
    public void smallCustomNativeAdHasWhiteText() {
        // Set to black first, so white text proves the small layout overrides these colours.
        WrapperActivity.NATIVE_TITLE_COLOR = Color.BLACK;
        WrapperActivity.NATIVE_DISCRIPTION_COLOR = Color.BLACK;
        put(FB, "A", 1000, 250);
        activity.createAndLoadFBCustomNativeAdSmall(true);
        idle();
        assertEquals("A", customView(R.id.native_ad_title).getText().toString());
        assertEquals(Color.WHITE, customView(R.id.native_ad_title).getCurrentTextColor());
        assertEquals(Color.WHITE, customView(R.id.native_ad_body).getCurrentTextColor());
    }

    @Test
    public void admobNativeFailureFallsBackToFacebookCustomNative() {
        put(FB, "A", 1000, 250);
        // Only the Facebook unit holds an ad, so the AdMob native load fails and the Facebook
        // custom native view replaces it in the container.
        NativeExpressAdView express = new NativeExpressAdView(activity, null);
        express.setId(View.generateViewId());
        container.addView(express);
        activity.loadAdmobNativeAd(express.getId());
        idle();
        assertSame(activity.fbCustomNativeView, container.getChildAt(0));
        assertEquals("A", customView(R.id.native_ad_title).getText().toString());
    }

    @Test
    public void admobInterstitialOpensSplashThatShowsIt() {
        processes(IMPORTANCE_FOREGROUND);
        put(WrapperActivity.ADMOB_INTERSTITIAL_ID, "AdMob full", 0, 0);
        // The ad is loaded before its listener is set, in the order a screen uses.
        activity.loadAdmobInterstitial();
        activity.setAdmobInterstitialListener();
        idle();
        assertEquals("\"AdMob full\"", splashShows());
    }

    @Test
    public void fbInterstitialOpensSplashThatShowsItAndDismissalLoadsNext() {
        processes(IMPORTANCE_FOREGROUND);
        put(WrapperActivity.FB_INTERSTITIAL_ID, "FB full", 0, 0);
        activity.loadFBInterstitialAd();
        activity.setFBIntersttialListener();
        idle();
        // Kept to check that dismissing the dialog creates and loads a different interstitial.
        com.facebook.ads.InterstitialAd shown = WrapperActivity.fbInterstitialAd;
        assertEquals("\"FB full\"", splashShows());
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertNotSame(shown, WrapperActivity.fbInterstitialAd);
        assertTrue(WrapperActivity.fbInterstitialAd.isAdLoaded());
    }

    @Test
    public void nativeInterstitialOpensSplashOnEachLoad() {
        processes(IMPORTANCE_FOREGROUND);
        put(WrapperActivity.FB_NATIVEAD_INTERSTITIAL_ID, "Native full", 0, 0);
        // Two calls open Splash twice: the first started intent is taken here, and splashShows
        // takes the second.
        activity.loadAndShowNativeInterstitial();
        activity.loadAndShowNativeInterstitial();
        idle();
        assertNotNull(nextStarted());
        assertEquals("\"Native full\nNative full body\nInstall\"", splashShows());

        // Loading through loadFBCustomInterstitialAd fills fbNativeFullAd but starts no Splash.
        WrapperActivity.fbNativeFullAd = null;
        activity.loadFBCustomInterstitialAd();
        idle();
        assertNull(nextStarted());
        assertTrue(WrapperActivity.fbNativeFullAd.isAdLoaded());
    }

    @Test
    public void moreAppShowsOnlyOnceLoaded() {
        // The "more apps" interstitial is requested under the app's package name.
        put(activity.getPackageName(), "More apps", 0, 0);
        activity.loadInHouseFullscreen();
        // The answer is still posted, so nothing can show yet.
        assertFalse(activity.showMoreapp());
        idle();
        assertTrue(activity.showMoreapp());
        assertEquals("\"More apps\"", texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
    }

    @Test
    public void iconAdFillsImageView() {
        // The icon ad is requested under MOBAD_PUBLISHER_ID.
        put(WrapperActivity.MOBAD_PUBLISHER_ID, "Icon", 0, 0);
        ImageView icon = new ImageView(activity);
        icon.setId(View.generateViewId());
        container.addView(icon);
        activity.loadIconad(icon.getId());
        idle();
        assertNotNull(icon.getDrawable());
    }

    @Test
    public void splashWithNothingLoadedShowsNothingAndFinishes() {
        // With no interstitial loaded, Splash shows no dialog and still finishes.
        assertTrue(Robolectric.buildActivity(Splash.class).setup().get().isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void splashOpensOncePerProcessOnlyInForeground() {
        put(WrapperActivity.ADMOB_INTERSTITIAL_ID, "AdMob full", 0, 0);
        put(WrapperActivity.FB_INTERSTITIAL_ID, "FB full", 0, 0);
        // With no process listed, and then with the app only visible, neither load may start
        // Splash.
        shadowOf(activity.getSystemService(ActivityManager.class)).setProcesses(Collections.emptyList());
        activity.loadAdmobInterstitial();
        activity.setAdmobInterstitialListener();
        idle();
        processes(IMPORTANCE_VISIBLE);
        activity.loadAdmobInterstitial();
        activity.setAdmobInterstitialListener();
        idle();
        assertNull(nextStarted());

        // In the foreground both an AdMob and a Facebook interstitial load, yet only one Splash is
        // started.
        processes(IMPORTANCE_FOREGROUND);
        activity.loadAdmobInterstitial();
        activity.setAdmobInterstitialListener();
        activity.loadFBInterstitialAd();
        activity.setFBIntersttialListener();
        idle();
        assertNotNull(nextStarted());
        assertNull(nextStarted());
    }

    @Test
    public void replacedAdRedrawsNothingAndFailedRefreshKeepsCurrentAd() {
        put(FB, "A", 1000, 250);
        activity.createAndLoadFBCustomNativeAd(true);
        // Running only the first answer shows that the first request, already replaced by the
        // second, draws nothing and leaves the view GONE.
        activity.createAndLoadFBCustomNativeAd(true);
        shadowOf(getMainLooper()).runOneTask();
        assertEquals(View.GONE, activity.fbCustomNativeView.getVisibility());
        idle();
        NativeAd current = WrapperActivity.nativeAd;

        // With the server emptied the click's refresh fails, and the loaded ad and its text must
        // stay.
        AdServer.clear();
        activity.fbCustomNativeView.performClick();
        idle();
        assertSame(current, WrapperActivity.nativeAd);
        assertEquals("A", customView(R.id.native_ad_title).getText().toString());
    }

    @Test
    public void inflateAdCapsMediaHeightAndNeedsMediaView() {
        put(FB, "A", 1000, 1000);
        activity.createAndLoadFBCustomNativeAd(true);
        idle();
        int third = activity.getResources().getDisplayMetrics().heightPixels / 3;
        assertEquals(third, activity.findViewById(R.id.native_ad_media).getLayoutParams().height);

        // A layout without the media view makes inflateAd stop early: the view stays GONE and gets
        // no click listener.
        activity.fbCustomNativeView = new RelativeLayout(activity);
        activity.fbCustomNativeView.setVisibility(View.GONE);
        activity.inflateAd(WrapperActivity.nativeAd, activity.fbCustomNativeView, activity);
        assertEquals(View.GONE, activity.fbCustomNativeView.getVisibility());
        assertFalse(activity.fbCustomNativeView.hasOnClickListeners());
    }

    @Test
    public void loadedCustomNativeAdShowsAtOnceWithoutNewRequest() {
        put(FB, "A", 1000, 250);
        NativeAd loaded = new NativeAd(activity, FB);
        loaded.loadAd();
        idle();
        WrapperActivity.nativeAd = loaded;
        // The server is emptied, so any new request would fail; the title must still appear before
        // idling, with the ad and the container's single child unchanged.
        AdServer.clear();
        activity.createAndLoadFBCustomNativeAd(false);
        assertEquals("A", customView(R.id.native_ad_title).getText().toString());
        idle();
        assertSame(loaded, WrapperActivity.nativeAd);
        assertSame(activity.fbCustomNativeView, container.getChildAt(0));
        assertEquals(1, container.getChildCount());
    }
}
