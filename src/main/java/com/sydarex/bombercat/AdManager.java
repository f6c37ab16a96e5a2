/*
 * Keeps one rewarded ad, one interstitial ad and one banner view in static fields, and drives
 * their load, show and reload cycle. initAds sets the request configuration, starts the Mobile Ads
 * SDK and begins the first loads. Each successful load installs full-screen callbacks, and those
 * callbacks clear the field on dismissal or show failure so that a later load can fill it again.
 * Interstitials are gated on accumulated play time against a short timeout that grows with each
 * show. The rewarded video is gated on a long cooldown measured from a time kept in preferences.
 * The banner methods use bannerView, so createBanner has to run before them.
 */
package com.sydarex.bombercat;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

public class AdManager {

    /**
     * Null until a rewarded load succeeds, and set back to null on dismissal or show failure, so a
     * non-null value means an ad is ready to show.
     */
    static RewardedAd rewardedAd;
    /**
     * Same lifecycle as rewardedAd; loadInterstitial does nothing while this is non-null, so at
     * most one interstitial is held at a time.
     */
    static InterstitialAd interstitialAd;
    /**
     * Assigned only by createBanner; showBanner, hideBanner and loadBanner dereference it.
     */
    static AdView bannerView;
    /**
     * Holds the last banner request built by loadBanner; the interstitial and rewarded loaders
     * build their own local requests instead.
     */
    static AdRequest adRequest;
    /**
     * True from the start of a rewarded load until its callback reports success or failure;
     * initAds and showRewarded skip a new rewarded load while it is set.
     */
    static boolean loading;


    /**
     * Adds the coins first, then opens the dialog for action 4.
     */
    private static void grantReward(final int amount) {
        GamePrefs.getInstance().addCoins(amount);
        StageScreen.showDialogForAction(4);
    }

    /**
     * configureAds runs before MobileAds.initialize, so the configuration is already in place for
     * the loads started here.
     */
    static void initAds(GameActivity gameActivity) {
        configureAds();

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(gameActivity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Avoids starting a second rewarded load while one is still pending.
        if (!loading) {
            loadRewarded(gameActivity);
        }

        if (GameGlobals.adsEnabled) {
            loadInterstitial();
        }
    }

    /**
     * Builds the banner hidden and without loading it; loadBanner fetches content and showBanner
     * makes it visible. debugMode selects the ad unit.
     */
    static void createBanner(GameActivity activity) {
        bannerView = new AdView(activity);
        bannerView.setContentDescription("Ad Banner");
        bannerView.setAdSize(activity.getBannerSize());
        bannerView.setVisibility(View.INVISIBLE);
        bannerView.setBackgroundColor(Color.TRANSPARENT);
        bannerView.refreshDrawableState();
        if (GameGlobals.debugMode) {
            bannerView.setAdUnitId("ca-app-pub-3940256099942544/6300978111"); //Test Banner Ad
        } else {
            bannerView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        }
    }

    /**
     * The checks run in order and the first match returns false; the result is true only when
     * elapsedTime is strictly greater than shortTimeout. For example, with shortTimeout 180000, an
     * elapsedTime of 180000 gives false and 180001 gives true.
     */
    static boolean canShowInterstitial() {
        if (!GameGlobals.adsEnabled) {return false;}
        if (GameGlobals.isFeatureUnlocked()) {return false;}
        // No interstitials in the first season while levelNumber is 4 or less.
        if (1 == GameGlobals.seasonNumber && GameGlobals.levelNumber <= 4) {
            return false;
        }
        // No interstitial when the current level key equals the selected level.
        if (LevelNames.currentLevelKey() == GameGlobals.selectedLevel) {return false;}
        //Has enough time passed since the last ad?
        if (GameGlobals.elapsedTime > GameGlobals.shortTimeout) {return true;}
        return false;
    }

    /**
     * A failed load leaves the field null, so the next showAdThenContinue call while online calls
     * reloadInterstitial. A successful load stores the ad and installs its callbacks through
     * onInterstitialLoaded.
     */
    private static void loadInterstitial() {
        if (!GameGlobals.adsEnabled) { return; }
        if (interstitialAd != null) { return; }
        String adUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
        if (GameGlobals.debugMode) {
            //Test interstitial ad
            adUnitId = "ca-app-pub-3940256099942544/1033173712";
        }
        // This local request shadows the static adRequest field.
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(GameResources.getInstance().activity, adUnitId, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error.
                        GameGlobals.logTiming("AdFailedToLoad" + loadAdError.toString());
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        GameGlobals.logTiming("onAdLoaded");
                        onInterstitialLoaded();
                    }
                });
    }

    /**
     * loading is set before the load is posted to the UI thread, so a call made in between already
     * sees a pending load and does not start another.
     */
    private static void loadRewarded(GameActivity activity) {
        String adUnitId;

        if (GameGlobals.debugMode) {
            adUnitId = "ca-app-pub-3940256099942544/5224354917";
        }
        else {
            adUnitId = "YOUR_REWARDED_AD_UNIT_ID";
        }

        AdRequest adRequest = new AdRequest.Builder().build();


        final String finalAdUnitId = adUnitId;
        final AdRequest finalAdRequest = adRequest;
        loading = true;
        activity.runOnUiThread(() -> loadRewardedAd(activity, finalAdUnitId, finalAdRequest));
    }

    private static void logAdUnitState() {
        final String lang = GamePrefs.getInstance().getLanguage();
        if (!LocaleHelper.languageCode.equals("")) {
            LocaleHelper.languageCode.toString();
        } else {
            if (lang.equals("")) {
            } else {
            }
        }
    }

    /**
     * Works on a local copy of the field and does nothing when no interstitial is held.
     */
    private static void setInterstitialCallbacks() {
        InterstitialAd ad = interstitialAd;
        if (null != ad) {
            ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdClicked() {
                    // Called when a click is recorded for an ad.
                }
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when ad is dismissed.
                    interstitialAd = null;
                    // Restarting the play-time clock means canShowInterstitial needs another full
                    // shortTimeout of play before the next interstitial.
                    GameGlobals.startTime = System.currentTimeMillis();
                    GameGlobals.elapsedTime = 0;
                    GameHud.hideOverlay();
                    //Prepare another one.
                    reloadInterstitial();
                }
                @Override
                public void onAdFailedToShowFullScreenContent(AdError p0) {
                    // Called when ad fails to show.
                    interstitialAd = null;
                }
                @Override
                public void onAdImpression() {
                    // Called when an impression is recorded for an ad.
                }
                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when ad is shown.
                }
            });
        }
    }

    /**
     * View changes are posted to the UI thread because Android views are changed on the main
     * thread.
     */
    static void showBanner() {
        if (GameGlobals.isFeatureUnlocked()) {return;}
        GameResources.getInstance().activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!bannerView.isEnabled()) {bannerView.setEnabled(true);}
                bannerView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * With a ready ad, the reward callback grants 100 coins and restarts the play clock, the score
     * display and the board timer. Without one, it shows a toast and starts a load, unless a load
     * is already pending.
     */
    static void showRewarded() {
        if (rewardedAd != null) {
            GameActivity activity = GameResources.getInstance().activity;
            rewardedAd.show(activity, reward -> {
                grantReward(100);
                GamePrefs.getInstance().markRewardClaimed();
				GameGlobals.startTime = System.currentTimeMillis();
				GameGlobals.elapsedTime = 0;
                GameResources.getInstance().levelScreen.refreshScore();
                BoardScreen.startTimer();
                GameHud.videoButton.setVisible(false);
                StageScreen.ignoreInput(4);
            });
        } else {
            GameGlobals.logTiming("The rewarded ad wasn't ready yet.");
            if (!loading) {
                ToastHelper.showToast("Rewarded Video is loading");
                loadRewarded(GameResources.getInstance().activity);
            }
        }
    }

    /**
     * Sets the global request configuration (maximum content rating and test device ids), which
     * applies to every request made afterwards.
     */
    static void configureAds() {
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setMaxAdContentRating(GameHelper.getMaxAdContentRating())
                        .setTestDeviceIds(GameHelper.getKnownHashes())
                        .build();

        MobileAds.setRequestConfiguration(configuration);
    }

    /**
     * Adds the current level's base time plus the milliseconds since its start time. For example,
     * an elapsedBase of 2000 and a start 5000 ms ago add 7000. Returns without change when there
     * is no level or no stats.
     */
    public static void updatePlayTime() {
        GameResources gr = GameResources.getInstance();
        if (null == gr.currentLevel) {
            return;
        }
        if (null == gr.currentLevel.levelStats) {
            return;
        }
        GameGlobals.elapsedTime += gr.currentLevel.levelStats.elapsedBase + System.currentTimeMillis() - gr.currentLevel.levelStats.startTime;
    }

    static void onInterstitialLoaded() {
        setInterstitialCallbacks();
    }

    static void reloadInterstitial() {
        loadInterstitial();
    }

    static void reportAdState() {
        logAdUnitState();
    }

    /**
     * Called from the load callback after rewardedAd is assigned, which is what lets
     * setRewardedCallbacks dereference it.
     */
    static void onRewardedLoaded() {
        setRewardedCallbacks();
    }

    /**
     * For example, a stored time 60000 ms in the past gives 60000.
     */
    static long getElapsedMillis() {
        final long rewardedTime = GamePrefs.getInstance().getRewardedLastTime();
        return System.currentTimeMillis() - rewardedTime;
    }

    /**
     * GONE removes the banner from layout, unlike the INVISIBLE state it is created with;
     * disabling it matches what showBanner undoes.
     */
    static void hideBanner() {
        GameResources.getInstance().activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bannerView.setVisibility(View.GONE);
                if (bannerView.isEnabled()) {bannerView.setEnabled(false);}
            }
        });
    }

    /**
     * Strictly greater, so the cooldown is still running at exactly longTimeout milliseconds.
     */
    static boolean isCooldownOver() {
        return getElapsedMillis() > GameGlobals.longTimeout;
    }

    /**
     * Both callbacks clear loading. On success, the callbacks are installed before the flag drops.
     */
    private static void loadRewardedAd(GameActivity activity, String adUnitId, AdRequest adRequest) {
        RewardedAd.load(activity, adUnitId, adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                GameGlobals.logTiming(loadAdError.toString());
                rewardedAd = null;
                loading = false;
            }

            @Override
            public void onAdLoaded(RewardedAd ad) {
                rewardedAd = ad;
                GameGlobals.logTiming("Ad was loaded.");
                onRewardedLoaded();
                loading = false;
            }
        });
    }

    /**
     * Passes the maximum content rating again as a network extras bundle on the banner request.
     * The request is built and loaded on the UI thread.
     */
    static void loadBanner(GameActivity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Bundle extras = new Bundle();
                extras.putString("max_ad_content_rating", GameHelper.getMaxAdContentRating());
                adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
                bannerView.loadAd(adRequest);
            }
        });
    }

    /**
     * On dismissal, a new rewarded ad is loaded straight away. On show failure the field is only
     * cleared, and the next showRewarded call starts the load.
     */
    private static void setRewardedCallbacks() {
        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                // Called when a click is recorded for an ad.
                GameGlobals.logTiming("Ad was clicked.");
            }
            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when ad is dismissed.
                GameGlobals.logTiming("Ad dismissed fullscreen content.");
                rewardedAd = null;
                loadRewarded(GameResources.getInstance().activity);
                reportAdState();
                StageScreen.ignoreInput(12);
            }
            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                GameGlobals.logTiming("Ad failed to show fullscreen content.");
                rewardedAd = null;
                reportAdState();
            }
            @Override
            public void onAdImpression() {
                // Called when an impression is recorded for an ad.
                GameGlobals.logTiming("Ad recorded an impression.");
            }
            @Override
            public void onAdShowedFullScreenContent() {
                // Called when ad is shown.
                GameGlobals.logTiming("Ad showed fullscreen content.");
            }
        });
    }

    /**
     * After the ad is shown (or skipped), action 1 advances to the next level and action 2
     * restarts the scene; any other value only shows the ad.
     */
    static void showAdThenContinue(final int action) {
        GameResources.getInstance().activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != AdManager.interstitialAd) {
                    GameHud.showCenterMessage();
                    // One-shot 1.0 second engine timer; its callback posts back to the UI thread
                    // before showing the ad.
                    GameResources.getInstance().engine.registerUpdateHandler(new TimerHandler(1.0f, false, new ITimerCallback() {
                        @Override
                        public void onTimePassed(TimerHandler delay) {
                            GameResources.getInstance().activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    AdManager.interstitialAd.show(GameResources.getInstance().activity);
                                    // The timeout grows by 30000 ms per interstitial and drops
                                    // back once it passes 300000. Starting at 180000: 210000,
                                    // 240000, 270000, 300000 (not over), then 330000, which resets
                                    // to 180000.
                                    GameGlobals.shortTimeout = GameGlobals.shortTimeout + 30000;
                                    //After 300 seconds, we should reset it.
                                    if (GameGlobals.shortTimeout > 300000) {
                                        GameGlobals.shortTimeout = 180000;
                                    }
                                    // The game flow continues right after show() is called,
                                    // without waiting for the dismissal callback.
                                    if (1 == action) {
                                        GameFlow.advanceLevel();
                                    } else if (2 == action) {
                                        GameFlow.restartScene();
                                    }
                                }
                            });
                        }
                    }));
                } else {
                    // A reload is attempted only when online; in both cases the requested action
                    // still runs immediately.
                    if (!GameHelper.isOnline()) {
                        ToastHelper.showToastIfEnabled("NO NETWORK");
                    } else {
                        ToastHelper.showToastIfEnabled("Ad did not load");
                        reloadInterstitial();
                    }
                    if (1 == action) {
                        GameFlow.advanceLevel();
                    } else if (2 == action) {
                        GameFlow.restartScene();
                    }
                }
            }
        });
    }

    // Other names the callers use.
    static boolean isReady() {
        return canShowInterstitial();
    }

    static void show(int action) {
        showAdThenContinue(action);
    }

    /**
     * The video (rewarded) button is offered once the rewarded cooldown is over, as on the level
     * board.
     */
    static boolean isVideoAvailable() {
        return isCooldownOver();
    }
}
