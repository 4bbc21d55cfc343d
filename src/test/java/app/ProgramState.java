package app;

import static org.junit.Assert.assertTrue;

import androidx.core.content.FileProvider;

import com.applovin.mediation.ads.MaxRewardedAd;

import java.lang.reflect.Field;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

import app.ads.AdManager;
import app.attribution.AttributionState;
import app.storage.LocationTracker;

/**
 * The program and FileProvider keep state in statics, which outlive a Robolectric test: each test
 * starts from a new program through reset().
 */
public class ProgramState {

    public static void reset() throws Exception {
        AttributionState.conversionReceived = false;
        AttributionState.jsCallbackSent = false;
        AttributionState.shareLink = "";
        AttributionState.deepLinkText = "";
        AttributionState.conversionData = "";
        AttributionState.organicFlag = "0";
        LocationTracker.coordinates = ",";
        Field tracker = LocationTracker.class.getDeclaredField("instance");
        tracker.setAccessible(true);
        tracker.set(null, null);
        // FileProvider keeps the roots it found, in the data folder of the test that first used it.
        Field fileProviderRoots = FileProvider.class.getDeclaredField("sCache");
        fileProviderRoots.setAccessible(true);
        ((Map<?, ?>) fileProviderRoots.get(null)).clear();
        Cocos2dxJavascriptJavaBridge.evaluated.clear();
        MaxRewardedAd.nextLoadError = null;
        for (String listener : new String[] {"bannerListener", "interstitialListener", "rewardedListener"}) {
            Field field = AdManager.class.getDeclaredField(listener);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /** Waits up to three seconds for the script side to get the script, as initSdk's timer polls. */
    public static void awaitScript(String script) throws InterruptedException {
        for (int i = 0; i < 30 && !Cocos2dxJavascriptJavaBridge.evaluated.contains(script); i++) {
            Thread.sleep(100);
        }
        assertTrue(script + " reached the script side", Cocos2dxJavascriptJavaBridge.evaluated.contains(script));
    }
}
