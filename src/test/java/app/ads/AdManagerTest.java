package app.ads;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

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
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @Test
    public void interstitialIsShownAndTheNextOneLoads() {
        AdManager.showInterstitialAd();

        List<String> played = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MaxInterstitialAd")) {
            played.add(item.msg);
        }
        assertEquals(Arrays.asList("loadAd", "showAd", "loadAd"), played);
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
        assertEquals(banner, content.getChildAt(content.getChildCount() - 1));
    }

    @Test
    public void rewardedLoadFailureSendsTheSdkErrorCode() {
        new RewardedAdListener(activity).onAdLoadFailed("YOUR_AD_UNIT_ID", new MaxError(204, "No fill"));

        assertEquals(Collections.singletonList("showRewardedAdCallback(\"204\")"), Cocos2dxJavascriptJavaBridge.evaluated);
    }
}
