/*
 * Drives AdManager after a real AppActivity launch and checks only effects seen from outside: the
 * Log.d lines that MaxInterstitialAd writes for each loadAd and each shown showAd, the banner view
 * in the content frame, and the scripts recorded in Cocos2dxJavascriptJavaBridge.evaluated. Loads
 * fail only through the static nextLoadError, which fails the one load that follows and then
 * clears itself.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.ProgramState;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    private Activity activity;

    @Before
    public void setUp() throws Exception {
        ProgramState.reset();
        // Launching the activity runs onCreate, which initialises AdManager, so each test starts
        // with a loaded interstitial ad and a loaded rewarded ad.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @Test
    public void interstitialIsShownAndTheNextOneLoads() {
        AdManager.showInterstitialAd();

        // The first loadAd comes from the launch, and the last one loads the next ad after the
        // show.
        assertEquals(Arrays.asList("loadAd", "showAd", "loadAd"), logged("MaxInterstitialAd"));
    }

    @Test
    public void bannerIsAtTheBottomOfTheContentUntilHidden() {
        AdManager.showBannerAd("banner requested");
        ViewGroup content = activity.findViewById(android.R.id.content);
        View banner = content.getChildAt(content.getChildCount() - 1);
        assertEquals(MaxAdView.class, banner.getClass());
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        assertEquals(View.VISIBLE, banner.getVisibility());

        AdManager.hideBannerAd();
        assertEquals(View.GONE, banner.getVisibility());

        AdManager.showBannerAd("banner requested again");
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Showing the banner again reuses the same view instead of adding a second one.
        assertEquals(banner, content.getChildAt(content.getChildCount() - 1));
    }

    @Test
    public void showAndHideDoNothingBeforeTheSdkIsInitialized() throws Exception {
        // This second reset nulls AdManager's listener fields, which these calls treat as the
        // state before initialisation.
        ProgramState.reset();

        AdManager.showRewardedAd();
        AdManager.showInterstitialAd();
        AdManager.showBannerAd("banner requested");
        AdManager.hideBannerAd();
        assertEquals(Collections.emptyList(), Cocos2dxJavascriptJavaBridge.evaluated);
    }

    @Test
    public void failedLoadsSendTheSdkErrorCodeAndAreRetried() {
        MaxRewardedAd.nextLoadError = new MaxError(-1009, "No network");
        AdManager.showRewardedAd();
        AdManager.showRewardedAd();
        // Both ad types share this one static field, and the failed rewarded reload has already
        // cleared it.
        MaxInterstitialAd.nextLoadError = new MaxError(-1009, "No network");
        AdManager.showInterstitialAd();
        AdManager.showInterstitialAd();
        // The failed loads are retried only as the main looper's clock moves on, and one minute of
        // looper time covers both retries.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        AdManager.showRewardedAd();
        AdManager.showInterstitialAd();

        // After the retry, a show sends the usual 5000, 5002, 5003, and the failed reload forwards
        // the SDK code -1009 unchanged.
        assertEquals(Arrays.asList("showRewardedAdCallback(\"5000\")", "showRewardedAdCallback(\"5002\")",
                "showRewardedAdCallback(\"-1009\")", "showRewardedAdCallback(\"5003\")",
                "showRewardedAdCallback(\"5000\")", "showRewardedAdCallback(\"5002\")",
                "showRewardedAdCallback(\"5003\")"), Cocos2dxJavascriptJavaBridge.evaluated);
        // The second interstitial call logs nothing, because showAd logs only when the ad is
        // ready; the loadAd before the last showAd is the retry.
        assertEquals(Arrays.asList("loadAd", "showAd", "loadAd", "loadAd", "showAd", "loadAd"), logged("MaxInterstitialAd"));
    }

    private static List<String> logged(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
