/*
 * Loads and places banner, native and full-screen ads for any activity that extends this class,
 * using Google Mobile Ads (AdMob and Publisher banners) and the com.facebook.ads SDK, plus the
 * in-house icon and fullscreen helpers. Interstitials and the native ad are kept in static fields,
 * so every subclass instance shares one loaded ad and one set of shown/failed flags. Banners and
 * natives go into a caller-supplied container; when a Facebook banner or native fails, the error
 * listener clears that container and puts an AdMob banner in its place. A loaded interstitial does
 * not show itself here: its listener starts the Splash activity at most once per process, and only
 * while the app is in the foreground. Native ads are rendered either through the SDK template
 * (reloadAdContainer) or through a custom inflated layout (createAndLoadFBCustomNativeAd*, then
 * inflateAd), and clicking a native ad triggers a reload of a fresh one.
 */
package com.live.keyboard.waterdrop;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.advert.fbcustomnative.FBNativeFullAd;
import com.advert.icon.IconAd;
import com.advert.moreapp.InterstitialAD;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdViewAttributes;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.List;

/**
 * Static fields hold ad state that survives activity changes and is shared across instances; the
 * instance fields hold views that belong to one activity's layout, so the container and views must
 * be set up again in each new activity.
 */
public class WrapperActivity extends FragmentActivity {

    public static InterstitialAD moreapp;
    public static final String MOBAD_PUBLISHER_ID = "YOUR_PUBLISHER_ID";
    /**
     * Set in onResume and cleared in onPause; being static, it reflects whichever subclass
     * instance last changed lifecycle state.
     */
    protected static boolean isVisible = false;
    public static InterstitialAd fbInterstitialAd;
    public static com.google.android.gms.ads.InterstitialAd interstitial;
    /**
     * Process-wide guard shared by both the AdMob and Facebook interstitial listeners, so
     * whichever loads first launches Splash and the other then does nothing.
     */
    static boolean shownOnLoad;
    protected static boolean fbInterstitialShown;
    /**
     * The current native ad, read by onResume, both reloadAdContainer overloads and inflateAd; it
     * is replaced whenever a new ad is created or a refresh finishes loading.
     */
    protected static NativeAd nativeAd;
    protected static boolean isLoadingInterstitial;
    protected static boolean fbInterstitialFailed;

    public static final String FB_BANNERAD_ID = "YOUR_FB_PLACEMENT_ID";
    public static final String FB_NATIVEAD_ID = "YOUR_FB_PLACEMENT_ID";
    public static final String FB_INTERSTITIAL_ID = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
    public static final String ADMOB_BANNER_ID = "YOUR_ADMOB_BANNER_UNIT_ID";
    public static final String ADMOB_BANNER_IMAGE_ID = "YOUR_ADMOB_BANNER_UNIT_ID";
    public static final String ADMOB_INTERSTITIAL_ID = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
    public static final String ADMOB_BANNER_NATIVE = "YOUR_ADMOB_NATIVE_UNIT_ID";
    public static final int THEME_COLOR = Color.parseColor("#01b9ff");
    public static final int NATIVE_BG_COLOR = Color.parseColor("#DADBDB");

    public static final int NATIVE_CTA_TEXT_COLOR = Color.WHITE;
    public static int NATIVE_TITLE_COLOR = Color.WHITE;
    public static int NATIVE_DISCRIPTION_COLOR = Color.parseColor("#F2F2F2");
    public static final int NATIVE_CTA_BUTTON_COLOR = Color.parseColor("#01b9ff");

    public static final String FB_NATIVEAD_INTERSTITIAL_ID = "YOUR_FB_PLACEMENT_ID";

    public static FBNativeFullAd fbNativeFullAd;
    /**
     * Target for every native ad and fallback banner; it must refer to an attached container
     * before any native load or reload method runs, since most paths call removeAllViews or
     * addView on it without a null check.
     */
    ViewGroup nativeAdContainer;
    AdView adView;
    /**
     * Template height used by NativeAdView.render, and also the switch that picks the fallback
     * AdMob size on error: 320x200 for HEIGHT_300 or HEIGHT_400, and 320x100 for any other value.
     */
    public NativeAdView.Type viewType = NativeAdView.Type.HEIGHT_300;
    public NativeAdViewAttributes adViewAttributes = new NativeAdViewAttributes();
    boolean isDestroyed;
    AdChoicesView adChoicesView;
    /**
     * Remembers which ad adChoicesView was built for, so the AdChoices view is rebuilt only when
     * nativeAd changes identity, not on every render.
     */
    NativeAd adChoicesAd;
    /**
     * Custom native layout, inflated once on first use and then reused; inflateAd makes it visible
     * only after content has been bound.
     */
    RelativeLayout fbCustomNativeView;
    /**
     * Destroyed in onDestroy when non-null; none of the banner helpers here assign it, so a
     * subclass has to store its banner here for that cleanup to happen.
     */
    public com.facebook.ads.AdView fbAdView;

    @Override
    protected void onResume() {
        // The visibility flag is raised before the native ad is re-registered, so listeners that
        // fire during resume already see the activity as visible.
        isVisible = true;
        // Re-binding the shared ad to this activity's custom view restores click tracking after
        // another activity may have registered the same static ad on its own views.
        if ((null != nativeAd) && (fbCustomNativeView != null)) {
            nativeAd.unregisterView();
            nativeAd.registerViewForInteraction(fbCustomNativeView);
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isVisible = false;
    }

    /**
     * Builds a Publisher banner with the fixed ADMOB_BANNER_ID and the given size, starts the
     * request, and appends it to parent with the parent's default layout params; loadFBBanner uses
     * this with SMART_BANNER as its fallback.
     */
    public void loadAdmobBanner(ViewGroup parent, AdSize adsize) {
        PublisherAdView adView = new PublisherAdView(this);
        adView.setAdUnitId(ADMOB_BANNER_ID);

        adView.setAdSizes(adsize);
        if (null != adView) {
            PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
        parent.addView(adView);
    }
    /**
     * Returns true only if some running process has this app's package name as its process name
     * and foreground importance; a null process list or no match yields false. The interstitial
     * listeners use this check to avoid starting Splash while the app is in the background.
     */
    private boolean isAppOnForeground(Context context) {
        boolean isOnForeground = false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses != null) {
            String packageName = context.getPackageName();
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                // Comparing with the package name matches only the main process, since secondary
                // processes usually carry a ":suffix" in their process name.
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && appProcess.processName.equals(packageName)) {
                    isOnForeground = true;
                    break;
                }
            }
        }
        return isOnForeground;
    }
    /**
     * Reuses the banner declared in the layout under R.id.adViewbanner instead of creating one.
     * The native error paths call it right after inflating admobview, so it finds whichever
     * adViewbanner is in the activity's hierarchy at that moment. The size is in
     * density-independent pixels, for example 320x200.
     */
    public PublisherAdView loadAdmobBanner(int width, int height) {
        AdSize customAdSize = new AdSize(width, height);
        PublisherAdView adView = findViewById(R.id.adViewbanner);
        adView.setAdSizes(customAdSize);
        if (null != adView) {
            PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
        return adView;
    }

    /**
     * Loads into an already-declared Publisher banner identified by the given view id; a missing
     * id just skips the request instead of throwing.
     */
    public void loadAdmobBanner(int admobid) {
        PublisherAdView adView = findViewById(admobid);
        if (null != adView) {
            PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
    }

    /**
     * Creates a banner for any unit id at a custom size. It attaches RelativeLayout params that
     * fill the width and wrap the height, and returns the view so the caller can add a listener or
     * destroy it later.
     */
    public PublisherAdView loadPublisherAdMobBanner(ViewGroup parent, String adID, int width, int height) {
        PublisherAdView adView = new PublisherAdView(this);
        adView.setAdUnitId(adID);
        AdSize customAdSize = new AdSize(width, height);
        adView.setAdSizes(customAdSize);
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
                .build();

        adView.loadAd(adRequest);
        parent.addView(adView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

        return adView;
    }

    /**
     * Same as the other overloads but leaves attaching to the caller; the request is already in
     * flight when the unattached view is returned.
     */
    public PublisherAdView loadPublisherAdMobBanner(String adID, AdSize adSize) {
        PublisherAdView adView = new PublisherAdView(this);
        adView.setAdUnitId(adID);
        adView.setAdSizes(adSize);
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
                .build();

        adView.loadAd(adRequest);
        return adView;
    }

    /**
     * Standard-size variant of the parent-attaching overload; the layout params are the same
     * fill-width, wrap-height RelativeLayout ones.
     */
    public PublisherAdView loadPublisherAdMobBanner(ViewGroup parent, String adID, AdSize adSize) {
        PublisherAdView adView = new PublisherAdView(this);
        adView.setAdUnitId(adID);
        adView.setAdSizes(adSize);
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
                .build();

        adView.loadAd(adRequest);
        parent.addView(adView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

        return adView;
    }

    /**
     * Replaces the shared in-house fullscreen ad with a new instance and starts loading it;
     * showMoreapp later checks whether it has loaded.
     */
    public void loadInHouseFullscreen() {

        moreapp = new InterstitialAD(this);
        moreapp.load();

    }

    /**
     * Hands the ImageView found by the given id to the icon ad helper, along with the publisher
     * id.
     */
    public void loadIconad(int imageviewid) {

        new IconAd(this, MOBAD_PUBLISHER_ID, findViewById(imageviewid));

    }

    /**
     * Replaces the shared AdMob interstitial with a new instance and requests an ad. A listener is
     * attached only when setAdmobInterstitialListener is called afterwards, and that call needs
     * this one first, because it dereferences interstitial.
     */
    public void loadAdmobInterstitial() {
        Log.d("test", "loadAdmobInterstitial()");
        interstitial = new com.google.android.gms.ads.InterstitialAd(this);
        interstitial.setAdUnitId(ADMOB_INTERSTITIAL_ID);

        AdRequest adRequest = new AdRequest.Builder()
                .build();
        interstitial.loadAd(adRequest);

        isLoadingInterstitial = true;
    }

    /**
     * Only constructs the native full-screen helper; no listener is attached here, unlike
     * loadAndShowNativeInterstitial.
     */
    void loadFBCustomInterstitialAd() {
        fbNativeFullAd = new FBNativeFullAd(this, FB_NATIVEAD_INTERSTITIAL_ID);
    }


    /**
     * Returns true only when the shared in-house ad exists and reports loaded, after asking it to
     * show; otherwise it returns false so the caller can fall back to another ad source.
     */
    public boolean showMoreapp() {
        if (null != moreapp && moreapp.isAdLoaded()) {
            moreapp.show();
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The flag is set after super.onDestroy so subclasses can check it in callbacks that
        // arrive after teardown.
        isDestroyed = true;
        if (fbAdView != null) {
            fbAdView.destroy();
        }
    }

    /**
     * Must run after loadAdmobInterstitial has assigned interstitial, or it throws a
     * NullPointerException. The load and failure callbacks only defer to the superclass; the load
     * callback is the one that acts.
     */
    public void setAdmobInterstitialListener() {
        Log.d("test", "setAdmobInterstitialListener()");
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                // On the first loaded interstitial, and only if the app is in the foreground, this
                // starts Splash and sets the shared guard. A load that happens in the background
                // leaves the guard unset, so a later load can still start Splash.
                if (!shownOnLoad) {
                    if (isAppOnForeground(WrapperActivity.this)) {
                        Intent intent = new Intent(WrapperActivity.this, Splash.class);
                        startActivity(intent);
                        shownOnLoad = true;
                    }
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
    }

    /**
     * Creates a 50dp-high Facebook banner, starts loading it, and attaches it to parent before any
     * listener is set; loadFBBanner adds its error handling afterwards.
     */
    protected com.facebook.ads.AdView loadFBBannerAd(ViewGroup parent) {
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, FB_BANNERAD_ID, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        adView.loadAd();
        parent.addView(adView);
        return adView;
    }


    /**
     * Loads a replacement ad into a local instance, which shadows the static field, so the ad on
     * screen stays in place until the new one arrives. On success the static nativeAd is replaced,
     * and when reload is true the SDK template is redrawn with it. On error nothing changes.
     */
    protected void refreshFBNativeAd(final boolean reload) {
        final NativeAd nativeAd = new NativeAd(this, FB_NATIVEAD_ID);
        nativeAd.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (null != ad) {
                    // The qualified name targets the shared static field; a plain nativeAd here
                    // would be the local final instance.
                    WrapperActivity.nativeAd = (NativeAd) ad;
                }
                if (reload) {

                    reloadAdContainer();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                // A click on the refreshed ad asks for yet another one and redraws it, so each
                // click rotates the ad.
                refreshFBNativeAd(true);
            }
        });
        nativeAd.loadAd();
    }

    /**
     * Reuses the shared ad when it has already loaded and only redraws it; otherwise it creates a
     * new ad with a listener that redraws on load and falls back to an AdMob banner on error.
     */
    protected void createAndLoadNativeAd() {
        if (nativeAd == null || !nativeAd.isAdLoaded()) {


            nativeAd = new NativeAd(this, FB_NATIVEAD_ID);

            nativeAd.setAdListener(new com.facebook.ads.AdListener() {
                @Override
                public void onAdClicked(Ad ad) {
                    refreshFBNativeAd(true);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // The identity check drops callbacks from ads that were replaced while
                    // loading; only the ad currently in the static field is rendered.
                    if ((null != nativeAd) && (nativeAd == ad)) {
                        reloadAdContainer();
                    }

                }
                @Override
                public void onError(Ad ad, AdError error) {
                    // The fallback always inflates admobview into the container; the earlier null
                    // check protects only the clearing step.
                    if (nativeAdContainer != null) {
                        nativeAdContainer.removeAllViews();
                    }
                    View admobLayout = getLayoutInflater().inflate(R.layout.admobview, null);
                    nativeAdContainer.addView(admobLayout);
                    // HEIGHT_300 falls through to the HEIGHT_400 case, so both taller templates
                    // get the 320x200 fallback while every other type gets 320x100.
                    switch (viewType) {
                        case HEIGHT_300:
                        case HEIGHT_400:
                            loadAdmobBanner(320, 200);
                            break;
                        default:
                            loadAdmobBanner(320, 100);
                    }

                }
            });

            nativeAd.loadAd();
        } else {
            reloadAdContainer();
        }
    }

    /**
     * Redraws the container with the SDK template for the loaded shared ad, then overlays a small
     * "Sponsored" label and an AdChoices badge. It does nothing when no ad has loaded yet, so
     * calling it early leaves the container's current views in place.
     */
    void reloadAdContainer() {
        if ((null != nativeAd) && (nativeAd.isAdLoaded())) {
            nativeAdContainer.removeAllViews();
            adViewAttributes.setBackgroundColor(Color.DKGRAY);
            adViewAttributes.setTitleTextColor(Color.WHITE);
            adViewAttributes.setDescriptionTextColor(Color.WHITE);
            adViewAttributes.setButtonBorderColor(Color.RED);
            adViewAttributes.setButtonTextColor(NATIVE_CTA_TEXT_COLOR);
            adViewAttributes.setButtonColor(THEME_COLOR);
            // Attributes are set on the shared instance field just before render, so these colors
            // override anything a subclass put in adViewAttributes.
            View adView = NativeAdView.render(this, nativeAd, viewType, adViewAttributes);
            nativeAdContainer.addView(adView);

            // An explicit id is required because the label's ALIGN_BOTTOM rule refers to the
            // rendered view by id.
            adView.setId(201);

            Button sponsoredLabel = new Button(this);
            // Converts 2dp to pixels by the screen density; at a density of 3.0 this gives 6
            // pixels of horizontal padding and margin.
            final int padding = (int) (2 * getResources().getDisplayMetrics().density);
            sponsoredLabel.setPadding(padding, 0, padding, 0);
            sponsoredLabel.setText("Sponsored");
            sponsoredLabel.setBackgroundColor(Color.TRANSPARENT);
            sponsoredLabel.setTextColor(Color.GRAY);
            sponsoredLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0f);
            sponsoredLabel.setClickable(false);
            sponsoredLabel.setGravity(Gravity.CENTER);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // This RelativeLayout rule only takes effect when nativeAdContainer is a
            // RelativeLayout; in any other container the label simply follows the ad view.
            layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, adView.getId());
            layoutParams.setMargins(padding, padding, padding, padding);
            sponsoredLabel.setLayoutParams(layoutParams);
            nativeAdContainer.addView(sponsoredLabel);



            AdChoicesView adchoiceView=new AdChoicesView(this, nativeAd, true);
            RelativeLayout.LayoutParams adchoiceparam=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            adchoiceView.setLayoutParams(adchoiceparam);
            // GradientDrawable reads the radii as x/y pairs in the order top-left, top-right,
            // bottom-right, bottom-left, so only the bottom-right corner is rounded, with a
            // 15-pixel radius.
            setBackground(adchoiceView, Color.parseColor("#aa757575"), new float[]{
                    0f, 0f, 0f, 0f,
                    15 , 15 , 0f, 0f

            });
            nativeAdContainer.addView(adchoiceView);

            nativeAdContainer.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * Gives the view a plain rectangle background of one color with per-corner radii; radii must
     * hold 8 values, as GradientDrawable expects.
     */
    void setBackground(View v,int color,float[] radii){
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setColor(color);
        // setCornerRadii takes four x/y pairs clockwise from the top-left corner, which is why
        // callers pass 8 floats.
        gd.setCornerRadii(radii);
        v.setBackgroundDrawable(gd);

    }

    /**
     * Caller-driven variant that renders into any container with the caller's attributes and type,
     * instead of using the instance fields. It puts the ad at index 0 and adds a plain "Sponsored"
     * TextView without a positioning rule.
     */
    protected void reloadAdContainer(ViewGroup nativeAdContainer, NativeAdViewAttributes adViewAttributes, NativeAdView.Type viewType) {
        if ((null != nativeAd) && (nativeAd.isAdLoaded())) {
            nativeAdContainer.removeAllViews();
            View adView = NativeAdView.render(this, nativeAd, viewType, adViewAttributes);
            // Inserting at index 0 keeps the ad below any views added after it in the container's
            // drawing order.
            adView.setId(1010);
            nativeAdContainer.addView(adView, 0);

            nativeAdContainer.setBackgroundColor(Color.TRANSPARENT);

            TextView tv = new TextView(this);
            final int padding = (int) (3 * getResources().getDisplayMetrics().density);
            tv.setPadding(padding, 0, padding, 0);
            tv.setText("Sponsored");
            tv.setTextColor(Color.GRAY);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            tv.setLayoutParams(lp);
            nativeAdContainer.addView(tv);
        }
    }

    /**
     * Each call replaces the shared Facebook interstitial with a new instance and starts loading
     * it; a listener has to be attached to that new instance separately through
     * setFBIntersttialListener.
     */
    public void loadFBInterstitialAd() {

        fbInterstitialAd = new InterstitialAd(this, FB_INTERSTITIAL_ID);
        fbInterstitialAd.loadAd();


    }


    /**
     * Needs fbInterstitialAd to be assigned by loadFBInterstitialAd first. Shares the shownOnLoad
     * guard with the AdMob listener, so the two networks together launch Splash at most once per
     * process.
     */
    public void setFBIntersttialListener() {
        fbInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Records the failure in a static flag so other code can choose a different
                // source; nothing here clears it.
                fbInterstitialFailed = true;
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Sets both flags only when Splash is actually started, so a load that happens in
                // the background leaves fbInterstitialShown false.
                if (!shownOnLoad) {
                    if (isAppOnForeground(WrapperActivity.this)) {
                        Intent intent = new Intent(WrapperActivity.this, Splash.class);
                        startActivity(intent);
                        WrapperActivity.fbInterstitialShown = true;
                        shownOnLoad = true;
                    }
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Clicking and dismissing both start a fresh load, replacing the shared instance,
                // so a new ad is being fetched after each use.
                loadFBInterstitialAd();
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }


            @Override
            public void onInterstitialDismissed(Ad ad) {
                loadFBInterstitialAd();
            }
        });

    }

    /**
     * Clears the group with the given id and puts a Facebook banner in it. If that banner fails,
     * the group is cleared again and an AdMob smart banner replaces it, so the group never holds
     * both.
     */
    void loadFBBanner( final int viewGroupID) {

        final ViewGroup viewGroup = findViewById(viewGroupID);
        viewGroup.removeAllViews();

        com.facebook.ads.AdView adView = loadFBBannerAd(viewGroup);
        adView.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Clearing first removes the failed Facebook banner before the AdMob one is added.
                viewGroup.removeAllViews();
                loadAdmobBanner(viewGroup, AdSize.SMART_BANNER);
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }
        });

    }


    /**
     * Compact variant of the custom native flow. With create false and an ad already loaded, it
     * binds that ad at once and attaches a listener without loading again. In any other case it
     * makes a new ad and loads it with all media cached. Title and description are drawn in white
     * once the ad loads.
     */
    protected void createAndLoadFBCustomNativeAdSmall(boolean create) {
        if (fbCustomNativeView == null) {
            LayoutInflater inflater = LayoutInflater.from(this);
            // Inflating with attachToRoot false and then calling addView lets the container's own
            // LayoutParams apply; the view stays hidden until inflateAd has filled it.
            fbCustomNativeView = (RelativeLayout) inflater.inflate(R.layout.fb_natvead_small, nativeAdContainer, false);
            nativeAdContainer.addView(fbCustomNativeView);
            // Hidden until inflateAd confirms the layout has a media view and fills it, so an
            // empty template is never shown.
            fbCustomNativeView.setVisibility(View.GONE);

        }

        // Dropping the old registration first stops the same ad from being tied to views from an
        // earlier bind.
        if (!create && nativeAd != null && nativeAd.isAdLoaded()) {
            nativeAd.unregisterView();
            // The AdChoices view is made for one ad and reused until the ad changes; addView must
            // come before getLayoutParams, since the params it returns are the RelativeLayout ones
            // given by the holder.
            if (adChoicesView == null || adChoicesAd != nativeAd) {
                fbCustomNativeView.removeView(adChoicesView);
                adChoicesAd = nativeAd;
                adChoicesView = new AdChoicesView(WrapperActivity.this, nativeAd, true);
                setBackground(adChoicesView, Color.parseColor("#aa757575"), new float[]{
                        0f, 0f, 0f, 0f,
                        15 , 15 , 0f, 0f

                });
                fbCustomNativeView.addView(adChoicesView);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) adChoicesView.getLayoutParams();
                lp.addRule(RelativeLayout.ALIGN_TOP, R.id.ad_unit);
            }
            inflateAd(nativeAd, fbCustomNativeView, this);
        } else {
            // A new instance is not loaded yet, so the request check below always fires after this
            // branch.
            nativeAd = new NativeAd(this, FB_NATIVEAD_ID);
        }

        // Set an AdListener for the NativeAd
        // so we can get notifications when a user clicks on the ad
        // or respond to the different loading events
        nativeAd.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                if (nativeAdContainer != null) {
                    nativeAdContainer.removeAllViews();
                }
                View admobLayout = getLayoutInflater().inflate(R.layout.admobview, null);
                nativeAdContainer.addView(admobLayout);
                switch (viewType) {
                    case HEIGHT_300:
                    case HEIGHT_400:
                        loadAdmobBanner(320, 200);
                        break;
                    default:
                        loadAdmobBanner(320, 100);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores load callbacks from ads that were replaced in the meantime; only the one
                // held in the static field is bound.
                if ((null != nativeAd) && (nativeAd == ad)) {
                    nativeAd.unregisterView();

                    if (adChoicesView == null || adChoicesAd != nativeAd) {
                        fbCustomNativeView.removeView(adChoicesView);
                        adChoicesAd = nativeAd;
                        adChoicesView = new AdChoicesView(WrapperActivity.this, nativeAd, true);
                        setBackground(adChoicesView, Color.parseColor("#aa000000"), new float[]{
                                0f, 0f, 0f, 0f,
                                15 , 15 , 0f, 0f

                        });
                        fbCustomNativeView.addView(adChoicesView);
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) adChoicesView.getLayoutParams();
                        lp.addRule(RelativeLayout.ALIGN_TOP, R.id.ad_unit);
                    }

                    // inflateAd reads these static colors, so they have to be set before it runs;
                    // the full-size variant sets different ones, and whichever ran last wins.
                    NATIVE_TITLE_COLOR = Color.WHITE;
                    NATIVE_DISCRIPTION_COLOR = Color.WHITE;
                    inflateAd(nativeAd, fbCustomNativeView, WrapperActivity.this);
                    // Returning false leaves the touch unconsumed, so the view's normal click
                    // handling and the SDK's click tracking still run.
                    nativeAd.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                switch (v.getId()) {

                                }
                            }
                            return false;
                        }
                    });

                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                // A click replaces the ad: refreshFBCustomNativeAd loads a new one, then re-enters
                // the full-size variant with create false to bind it.
                refreshFBCustomNativeAd(true);
            }
        });

        // Request an ad
        if (create || nativeAd == null || !nativeAd.isAdLoaded()) {

            // MediaCacheFlag.ALL asks the SDK to fetch the icon, cover image and video ahead of
            // time, so inflateAd finds the media ready.
            nativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);
        }
    }


    /**
     * Full-size counterpart of the compact method, inflating fb_natvead. It follows the same
     * create/reuse rules and error fallback, and draws the title in black with a grey description.
     */
    protected void createAndLoadFBCustomNativeAd(boolean create) {
        if (fbCustomNativeView == null) {
            LayoutInflater inflater = LayoutInflater.from(this);
            fbCustomNativeView = (RelativeLayout) inflater.inflate(R.layout.fb_natvead, nativeAdContainer, false);
            nativeAdContainer.addView(fbCustomNativeView);
            fbCustomNativeView.setVisibility(View.GONE);

        }

        // Reuse path: the ad is already loaded, so it is rebound at once and no request is made
        // below.
        if (!create && nativeAd != null && nativeAd.isAdLoaded()) {
            nativeAd.unregisterView();
            if (adChoicesView == null || adChoicesAd != nativeAd) {
                fbCustomNativeView.removeView(adChoicesView);
                adChoicesAd = nativeAd;
                adChoicesView = new AdChoicesView(WrapperActivity.this, nativeAd, true);
                fbCustomNativeView.addView(adChoicesView);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) adChoicesView.getLayoutParams();
                setBackground(adChoicesView, Color.parseColor("#bb000000"), new float[]{
                        0f, 0f, 0f, 0f,
                        15 , 15 , 0f, 0f

                });
                lp.addRule(RelativeLayout.ALIGN_TOP, R.id.ad_unit);
            }
            inflateAd(nativeAd, fbCustomNativeView, this);
        } else {
            // Replaces the shared ad; any listener still attached to the previous instance is
            // ignored by the identity check in onAdLoaded.
            nativeAd = new NativeAd(this, FB_NATIVEAD_ID);
        }

        // Set an AdListener for the NativeAd
        // so we can get notifications when a user clicks on the ad
        // or respond to the different loading events
        nativeAd.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                if (nativeAdContainer != null) {
                    nativeAdContainer.removeAllViews();
                }
                View admobLayout = getLayoutInflater().inflate(R.layout.admobview, null);
                nativeAdContainer.addView(admobLayout);
                switch (viewType) {
                    case HEIGHT_300:
                    case HEIGHT_400:
                        loadAdmobBanner(320, 200);
                        break;
                    default:
                        loadAdmobBanner(320, 100);
                }

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The same ad-identity guard as the compact variant keeps a stale load from
                // overwriting the current one.
                if ((null != nativeAd) && (nativeAd == ad)) {
                    nativeAd.unregisterView();

                    if (adChoicesView == null || adChoicesAd != nativeAd) {
                        fbCustomNativeView.removeView(adChoicesView);
                        adChoicesAd = nativeAd;
                        adChoicesView = new AdChoicesView(WrapperActivity.this, nativeAd, true);
                        fbCustomNativeView.addView(adChoicesView);
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) adChoicesView.getLayoutParams();
                        setBackground(adChoicesView, Color.parseColor("#bb757575"), new float[]{
                                0f, 0f, 0f, 0f,
                                15 , 15 , 0f, 0f

                        });
                        lp.addRule(RelativeLayout.ALIGN_TOP, R.id.ad_unit);
                    }

                    // These colors are set just before inflateAd because it reads them from the
                    // static fields.
                    NATIVE_TITLE_COLOR = Color.BLACK;
                    NATIVE_DISCRIPTION_COLOR = Color.parseColor("#848484");
                    inflateAd(nativeAd, fbCustomNativeView, WrapperActivity.this);
                    nativeAd.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                switch (v.getId()) {

                                }
                            }
                            return false;
                        }
                    });

                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                refreshFBCustomNativeAd(true);
            }
        });

        // Request an ad
        if (create || nativeAd == null || !nativeAd.isAdLoaded()) {

            // Skipped when the reuse path above already bound a loaded ad and create is false;
            // otherwise a full media-cached load starts.
            nativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);
        }
    }

    /**
     * Fills the custom native ad view with the ad's content and registers it for interaction.
     */
    public void inflateAd(NativeAd nativeAd, View adView, Context context) {
        // The media view is used as a marker: if the given view lacks it, nothing is bound and the
        // custom view stays hidden.
        if (adView.findViewById(R.id.native_ad_media) == null) {
            Log.e("check", "custom native view not found");
        } else {
            // The view is shown only once the template check has passed, so the layout becomes
            // visible and is filled in the same call.
            if (fbCustomNativeView != null) {
                fbCustomNativeView.setVisibility(View.VISIBLE);
            }
            ImageView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
            TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
            TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
            MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
            nativeAdMedia.setAutoplay(true);
            // The label is looked up across the whole activity, not inside adView, so it styles
            // whichever sponsored_txt view is found first in the activity's layout.
            TextView sponsoredLabel = findViewById(R.id.sponsored_txt);
            TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
            Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

            if (sponsoredLabel != null) {
                sponsoredLabel.setTextColor(Color.WHITE);
                setBackground(sponsoredLabel, Color.parseColor("#bb000000"), new float[]{
                        0f, 0f, 0f, 0f,
                        0f , 0f , 15f, 15f // Bottom left corner rounded

                });
            }

            nativeAdTitle.setTextColor(NATIVE_TITLE_COLOR);
            nativeAdCallToAction.setTextColor(NATIVE_CTA_TEXT_COLOR);
            nativeAdCallToAction.setBackgroundColor(NATIVE_CTA_BUTTON_COLOR);
            nativeAdBody.setTextColor(NATIVE_DISCRIPTION_COLOR);
            if (null != nativeAdSocialContext) {
                nativeAdSocialContext.setTextColor(NATIVE_DISCRIPTION_COLOR);
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
            }
            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
            nativeAdCallToAction.setVisibility(View.VISIBLE);
            nativeAdTitle.setText(nativeAd.getAdTitle());
            nativeAdBody.setText(nativeAd.getAdBody());
            // Downloading and setting the ad icon.
            if (nativeAdIcon != null) {
                NativeAd.Image adIcon = nativeAd.getAdIcon();
                NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);
            }

            // Size the media view from the cover image's aspect ratio, capped at a third of the screen height.
            NativeAd.Image adCoverImage = nativeAd.getAdCoverImage();

            // The cover image's own pixel size sets the aspect ratio. For example, a 1200x628
            // cover on a 1080-pixel-wide view gives 1080/1200*628, about 565, which is then capped
            // at heightPixels/3 (640 on a 1920-pixel-high screen), so the height is 565.
            int bannerWidth = adCoverImage.getWidth();
            int bannerHeight = adCoverImage.getHeight();
            DisplayMetrics displayMetrics = context.getResources()
                    .getDisplayMetrics();
            int w = displayMetrics.widthPixels;
            // Before layout, getWidth is 0, so the screen width is used; after layout the view's
            // real width takes over.
            w = (adView.getWidth() > 0 ? adView.getWidth() : w);
            // The LayoutParams type must match the media view's parent, or that parent would throw
            // a ClassCastException during layout; any parent other than a RelativeLayout is
            // assumed to take LinearLayout params.
            if (nativeAdMedia.getParent() instanceof RelativeLayout) {
                nativeAdMedia.setLayoutParams(new RelativeLayout.LayoutParams(
                        w, Math.min((int) ((double) w / bannerWidth * bannerHeight), displayMetrics.heightPixels / 3)));
            } else {
                nativeAdMedia.setLayoutParams(new LinearLayout.LayoutParams(
                        w, Math.min((int) ((double) w / bannerWidth * bannerHeight), displayMetrics.heightPixels / 3)));
            }
            // Binds the ad's media after the size is set, so the video or cover image is drawn at
            // the computed size.
            nativeAdMedia.setNativeAd(nativeAd);

            // Registering the whole adView makes every child a click target for the ad; the
            // compact and full-size methods unregister first before calling this again.
            nativeAd.registerViewForInteraction(adView);
        }
    }

    /**
     * Loads a new ad into a local instance. Only on success does it replace the shared ad, and
     * then, when reload is true, it rebinds by calling createAndLoadFBCustomNativeAd with create
     * false, which finds the ad loaded and inflates it without another request.
     */
    protected void refreshFBCustomNativeAd(final boolean reload) {
        final NativeAd nativeAd = new NativeAd(this, FB_NATIVEAD_ID);
        nativeAd.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (null != ad) {
                    // Writes through the class name because the local final nativeAd shadows the
                    // static field.
                    WrapperActivity.nativeAd = (NativeAd) ad;
                }
                if (reload) {

                    createAndLoadFBCustomNativeAd(false);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
            }
        });
        nativeAd.loadAd();
    }
    /**
     * Creates the native full-screen helper with a listener that starts Splash on load when the
     * app is in the foreground. Unlike the interstitial listeners it does not check or set
     * shownOnLoad, so each load can start Splash.
     */
    public void loadAndShowNativeInterstitial() {

        fbNativeFullAd = new FBNativeFullAd(this, FB_NATIVEAD_INTERSTITIAL_ID);
        fbNativeFullAd.setListener(new FBNativeFullAd.FBNativeFullAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

                fbInterstitialFailed = true;
                Log.e("check","FBNativeInterstitial error "+adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {


                // This is the only launch guard on this path; loads that happen in the background
                // are dropped and do not set the shown flag.
                if (isAppOnForeground(WrapperActivity.this)) {
                    Intent intent = new Intent(WrapperActivity.this, Splash.class);
                    startActivity(intent);
                    WrapperActivity.fbInterstitialShown = true;
                }
            }

            @Override
            public void onInterstitialDismissed() {

            }
        });
    }


    /**
     * Loads into a native express view declared in the layout under the given id. If the request
     * fails and a container exists, it clears the container and starts a new custom native ad in
     * its place.
     */
    void loadAdmobNativeAd(final int nativeAdviewId) {
        NativeExpressAdView adView = findViewById(nativeAdviewId);

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // The request starts before the listener is attached, which relies on the failure callback
        // arriving after this method returns.
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // create true forces a fresh ad, so a stale shared ad is never bound as a
                // fallback.
                if (nativeAdContainer != null) {
                    nativeAdContainer.removeAllViews();
                    createAndLoadFBCustomNativeAd(true);
                }
            }
        });

    }
}
