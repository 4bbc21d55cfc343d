package app.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

import java.util.concurrent.TimeUnit;

/**
 * The listeners exist once the SDK has reported initialization; show and hide calls before then do
 * nothing.
 */
public class AdManager {

    private static BannerAdListener bannerListener;
    private static InterstitialAdListener interstitialListener;
    private static RewardedAdListener rewardedListener;

    public static void initAdModule(final Activity activity) {
        Log.d("AdUtil", "initAdModule: ");
        AppLovinSdk.getInstance(activity).setMediationProvider( "max" );
        AppLovinSdk.initializeSdk(activity, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                // AppLovin SDK is initialized, start loading ads
                Log.d("AdUtil", "onSdkInitialized: ");
                // The listeners exist only after the SDK reports initialization. The activity stays
                // referenced for the listeners' lifetime.
                rewardedListener = new RewardedAdListener(activity);
                rewardedListener.loadRewardedAd();
                interstitialListener = new InterstitialAdListener(activity);
                interstitialListener.loadInterstitialAd();
                bannerListener = new BannerAdListener(activity);
            }
        });
    }


    /**
     * Runs a failed ad's load again on the main looper after 2, 4, ... up to 64 seconds for retry
     * attempt 1, 2, ... 6 and later.
     */
    static void loadAgainLater(Runnable loadAd, int retryAttempt) {
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));
        new Handler(Looper.getMainLooper()).postDelayed(loadAd, delayMillis);
    }

    public static void showInterstitialAd() {
        Log.d("AdUtil", "showInterstitialAd: ");
        if (interstitialListener != null) {
            interstitialListener.showInterstitial();
        }
    }

    public static void showBannerAd(String message) {
        Log.d("AdUtil", "showBannerAd: ");
        if (bannerListener != null) {
            bannerListener.showBanner(message);
        }
    }

    public static void hideBannerAd() {
        Log.d("AdUtil", "hideBannerAd: ");
        if (bannerListener != null) {
            bannerListener.hideBanner();
        }
    }

    public static void showRewardedAd() {
        Log.d("AdUtil", "showRewardedAd: ");
        if (rewardedListener != null) {
            rewardedListener.showRewardedAd();
        }
    }
}
