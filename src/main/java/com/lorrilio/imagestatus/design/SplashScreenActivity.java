/*
 * Splash screen that plays an animation, may load a start interstitial from Facebook or Google
 * ads, and then opens DashboardActivity. The choice of what happens next rests on four flags, set
 * by the animation listener, the ad load callbacks and two delayed timers. An ad is shown only
 * after the animation has ended: from the animation-end callback if it has already loaded, or from
 * onAdLoaded if it arrives later. The dashboard is started just before show(), and the splash
 * finishes when the ad opens. A 3 s timer (no ad attempted) or a 5 s timer (ad attempted) opens
 * the dashboard when no ad was shown.
 */
package com.lorrilio.imagestatus.design;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.lorrilio.imagestatus.databinding.BaseSplashBinding;
import com.lorrilio.imagestatus.myUtil.AppUtils;
import com.lorrilio.imagestatus.myUtil.NetworkUtil;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.manchesterapps.picturequotesandstatus.R;

public class SplashScreenActivity extends AppCompatActivity {

    private Activity activity;
    private BaseSplashBinding binding;


    /**
     * Set by the timer and no-ad paths. Ad callbacks check it so that an ad loading after
     * navigation is not shown.
     */
    private boolean navigated = false;
    private boolean adShown = false;
    /**
     * Set when a show attempt starts at the animation's end. showLoadedAd resets it to false when
     * the ad is not ready, so a later onAdLoaded can still show it.
     */
    private boolean adRequested = false;
    private boolean animationFinished = false;

    private InterstitialAd fbInterstitialAd;
    private com.google.android.gms.ads.InterstitialAd interstitialAd;

    private void openDashboard() {
        Intent i = new Intent(activity, DashboardActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 21 and above the window is allowed to extend past the system bars, and the
        // navigation bar is tinted with colorPrimary.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            getWindow().setNavigationBarColor(getResources().getColor(R.color.colorPrimary));
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash);
        activity = this;

        binding.splashAnimation.setAnimation(R.raw.splash_anim);
        binding.splashAnimation.setImageAssetsFolder("images/");
        binding.splashAnimation.playAnimation();
        binding.splashAnimation.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animationFinished = true;
                // Example: if the animation ends at 2 s and the ad is not loaded yet, showLoadedAd
                // resets adRequested. If the ad then loads at 3.5 s, onAdLoaded sees
                // animationFinished, !adRequested and !navigated, and shows it.
                if (!AppUtils.isAdsRemoved(activity) && !adRequested &&
                        NetworkUtil.isNetworkAvailable(activity)) {
                    adRequested = true;
                    showLoadedAd();
                } else {
                    // Without a show attempt, navigation follows 500 ms after the animation ends.
                    new Handler().postDelayed(() -> finishSplash(), 500);
                }
            }

            private void finishSplash() {
                navigated = true;
                openDashboard();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // ads
        if (!AppUtils.isAdsRemoved(activity) &&
                AppUtils.isInterstitialAllowed(activity) &&
                !AppUtils.isRecentlyShown(activity) &&
                NetworkUtil.isNetworkAvailable(activity)) {
            loadInterstitialAd();
            // A 5 s deadline gives the ad time to load. If none was shown by then,
            // onLoadDeadlineWithAd opens the dashboard.
            new Handler().postDelayed(this::onLoadDeadlineWithAd, 5000);
        } else {
            new Handler().postDelayed(this::onTimeoutNoAd, 3000);
        }
    }

    private void onTimeoutNoAd() {
        navigated = true;
        openDashboard();
    }

    // opens the dashboard unless an interstitial was already shown
    private void onLoadDeadlineWithAd() {
        // Both branches apply the same test and navigate unless an ad was both requested and
        // shown. For example, an ad shown at 4 s sets adShown and adRequested true, so the 5 s
        // deadline does nothing.
        if (AppUtils.isFacebookAdsEnabled(activity) && isFacebookInstalled()) {
            if (!adShown || !adRequested) {
                navigated = true;
                openDashboard();
            }
        } else {
            if (!adShown || !adRequested) {
                navigated = true;
                openDashboard();
            }
        }
    }

    private boolean isFacebookInstalled() {
        try {
            activity.getPackageManager()
                    .getApplicationInfo("com.facebook.katana", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            try {
                activity.getPackageManager()
                        .getApplicationInfo("com.facebook.lite", 0);
                return true;
            } catch (Exception e2) {
                return false;
            }
        }
    }

    /**
     * Picks the ad network with the same test used in showLoadedAd and onLoadDeadlineWithAd, so
     * each of them reads the ad object created here.
     */
    private void loadInterstitialAd() {
        if (AppUtils.isFacebookAdsEnabled(activity) && isFacebookInstalled()) {
            fbInterstitialAd = new InterstitialAd(activity,
                    getResources().getString(R.string.fb_start_inter));
            InterstitialAd.InterstitialAdLoadConfigBuilder builder = fbInterstitialAd
                    .buildLoadAdConfig();
            builder.withAdListener(new AbstractAdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    super.onAdLoaded(ad);
                    if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded() &&
                            !navigated && !adRequested && animationFinished) {
                        adShown = true;
                        adRequested = true;
                        // The dashboard starts first so it sits beneath the interstitial.
                        // onInterstitialDisplayed then finishes the splash, so closing the ad
                        // lands on the dashboard.
                        openDashboard();
                        fbInterstitialAd.show();
                        // Records when the interstitial was displayed, through myUtil.AppUtils.
                        AppUtils.saveLastAdTime(activity, System.currentTimeMillis());
                    }
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    super.onInterstitialDismissed(ad);
                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    super.onInterstitialDisplayed(ad);
                    activity.finish();
                }
            });

            fbInterstitialAd.loadAd(builder.build());
        } else {
            interstitialAd = new com.google.android.gms.ads.InterstitialAd(SplashScreenActivity.this);
            interstitialAd.setAdUnitId(getString(R.string.gl_strat_inter));
            interstitialAd.loadAd(new AdRequest
                    .Builder().build());
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    if (interstitialAd != null && interstitialAd.isLoaded() &&
                            !navigated && !adRequested && animationFinished) {
                        adShown = true;
                        adRequested = true;
                        openDashboard();
                        interstitialAd.show();
                        AppUtils.saveLastAdTime(activity, System.currentTimeMillis());
                    }
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    // Finishing once the ad opens removes the splash from the back stack, leaving
                    // the dashboard started above it.
                    activity.finish();
                }
            });
        }
    }

    /**
     * Called from the animation end with adRequested already true. A ready ad is shown over a
     * freshly started dashboard. An ad object that is null or not yet loaded only resets
     * adRequested, which leaves the ad's own onAdLoaded or the 5 s deadline to move on.
     */
    private void showLoadedAd() {

        if (AppUtils.isFacebookAdsEnabled(activity) && isFacebookInstalled()) {
            if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded() && !navigated) {
                adShown = true;
                openDashboard();
                fbInterstitialAd.show();
                AppUtils.saveLastAdTime(activity, System.currentTimeMillis());
            } else {
                adRequested = false;
            }
        } else {
            if (interstitialAd != null && interstitialAd.isLoaded() && !navigated) {
                adShown = true;
                openDashboard();
                interstitialAd.show();
                AppUtils.saveLastAdTime(activity, System.currentTimeMillis());
            } else {
                adRequested = false;
            }
        }
    }

}
