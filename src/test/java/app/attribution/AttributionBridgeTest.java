/*
 * Exercises AttributionBridge through AppsFlyerLib.getInstance(). The tests call by hand the
 * conversion and deep-link listeners that initSdk registers, and they read the last logged event
 * back from the instance's lastEventName and lastEventValues. Results are checked in
 * AttributionState's static fields, in the referrer_file preferences, on the clipboard and in the
 * scripts sent to the script side. setUp clears that shared state and then runs initSdk on the
 * application context.
 */
package app.attribution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.deeplink.DeepLink;
import com.appsflyer.deeplink.DeepLinkResult;

import org.cocos2dx.javascript.TSJavaBridge;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.ProgramState;

@RunWith(RobolectricTestRunner.class)
public class AttributionBridgeTest {

    private Context context;
    private AppsFlyerLib appsFlyer;

    @Before
    public void setUp() throws Exception {
        ProgramState.reset();
        context = RuntimeEnvironment.getApplication();
        AttributionBridge.initSdk(context);
        appsFlyer = AppsFlyerLib.getInstance();
    }

    @Test
    public void conversionDataIsKeptLoggedAndReleasesConversionResultOnce() throws Exception {
        Map<String, Object> conversion = new HashMap<>();
        conversion.put("af_status", "Non-organic");
        conversion.put("is_first_launch", true);
        appsFlyer.conversionListener.onConversionDataSuccess(conversion);

        // A Non-organic status gives organicFlag "1", and the raw data is kept as its JSON text
        // for getAfData.
        assertEquals("1", AttributionState.organicFlag);
        assertEquals(new JSONObject(conversion).toString(), AttributionState.conversionData);
        assertEquals("conversion_data", appsFlyer.lastEventName);
        Map<String, Object> logged = new HashMap<>();
        logged.put("af_status", "Non-organic");
        logged.put("is_first_launch", "true");
        // The event logs every conversion value as text, so the boolean true arrives as "true".
        assertEquals(logged, appsFlyer.lastEventValues);
        ProgramState.awaitScript("conversionResult()");
        // Waiting past the first send gives the polling timer more ticks; the list must still hold
        // one conversionResult(), so it is sent only once.
        Thread.sleep(1500);
        assertEquals(Collections.singletonList("conversionResult()"), Cocos2dxJavascriptJavaBridge.evaluated);
    }

    @Test
    public void conversionFailureStillReleasesConversionResult() throws Exception {
        // Even a failed conversion sends conversionResult(), while organicFlag and conversionData
        // keep their reset values.
        appsFlyer.conversionListener.onConversionDataFail("no conversion data");

        ProgramState.awaitScript("conversionResult()");
        assertEquals("0", AttributionState.organicFlag);
        assertEquals("", AttributionState.conversionData);
    }

    @Test
    public void foundDeepLinkSavesTheReferrerForGetAfData() throws Exception {
        // deep_link_sub1 becomes referrerCode, deep_link_sub2 becomes referrerId and pid stays pid
        // in referrer_file, as the asserts below read back.
        JSONObject click = new JSONObject().put("deep_link_value", "invite").put("deep_link_sub1", "CODE7")
                .put("deep_link_sub2", "42").put("pid", "user_invite");
        appsFlyer.deepLinkListener.onDeepLinking(new DeepLinkResult(new DeepLink(click, false), null));

        JSONObject afData = new JSONObject(TSJavaBridge.getAfData());
        assertEquals("CODE7", afData.getString("referrerCode"));
        assertEquals("42", afData.getString("referrerId"));
        assertEquals("user_invite", afData.getString("pid"));
        assertEquals(appsFlyer.getAppsFlyerUID(context), afData.getString("uid"));
        // No conversion has arrived in this test, so organicFlag is still the reset value "0".
        assertEquals("0", afData.getString("organicFlag"));
    }

    @Test
    public void deepLinkWithoutReferrerIdSavesNothing() throws Exception {
        // Without deep_link_sub2 there is no referrer id, and none of the three values is saved,
        // not even referrerCode or pid.
        JSONObject click = new JSONObject().put("deep_link_value", "invite").put("deep_link_sub1", "CODE7")
                .put("pid", "user_invite");
        appsFlyer.deepLinkListener.onDeepLinking(new DeepLinkResult(new DeepLink(click, true), null));

        SharedPreferences referrer = context.getSharedPreferences("referrer_file", 0);
        assertTrue(referrer.getAll().isEmpty());
    }

    @Test
    public void inviteLinkIsKeptAndCopiedWithItsText() throws Exception {
        AttributionBridge.generateInviteLink(inviteWithoutText().put("deep_link_text", "Play with me").toString(), "invite");

        assertEquals("Play with me", AttributionState.deepLinkText);
        // The link is the prefix with deep_link_value, deep_link_sub1 and deep_link_sub2 as
        // parameters, then af_sub1 repeating deep_link_sub1, campaign fixed to campaign_share and
        // channel taken from pid.
        assertEquals("https://invite.test/ab12?deep_link_value=invite&deep_link_sub1=CODE7&deep_link_sub2=42"
                + "&af_sub1=CODE7&campaign=campaign_share&channel=user_invite", AttributionState.shareLink);
        // The copied text is deep_link_text, then a newline, then the link.
        assertEquals("Play with me\n" + AttributionState.shareLink, clipboardText());

        // Empty invite data throws nothing: the text becomes empty while shareLink still carries
        // campaign=campaign_share, so the clipboard holds a newline before the link.
        AttributionBridge.generateInviteLink("", "invite");
        assertEquals("", AttributionState.deepLinkText);
        assertEquals("campaign_share", Uri.parse(AttributionState.shareLink).getQueryParameter("campaign"));
        assertEquals("\n" + AttributionState.shareLink, clipboardText());
    }

    @Test
    public void inviteDataMissingAKeyChangesNothing() throws Exception {
        // A known invite one-link is set first so the test can see whether the failed call changed
        // it.
        appsFlyer.setAppInviteOneLink("https://invite.test/before");
        try {
            AttributionBridge.generateInviteLink(inviteWithoutText().toString(), "invite");
            // deep_link_text is required, and the asserts below show it is read before any state,
            // the invite one-link or the clipboard is touched.
            fail("a missing deep_link_text throws");
        } catch (JSONException expected) {
        }
        assertEquals("", AttributionState.deepLinkText);
        assertEquals("", AttributionState.shareLink);
        assertEquals("https://invite.test/before", appsFlyer.appInviteOneLink);
        assertFalse(clipboard().hasPrimaryClip());
    }

    @Test
    public void logEvent2SendsEachValueAsText() throws Exception {
        // Numbers are sent as text, so level 3 arrives as "3".
        AttributionBridge.logEvent2("level_up", "{\"level\":3,\"mode\":\"hard\"}");
        Map<String, Object> values = new HashMap<>();
        values.put("level", "3");
        values.put("mode", "hard");
        assertEquals("level_up", appsFlyer.lastEventName);
        assertEquals(values, appsFlyer.lastEventValues);

        // Empty or null value text still logs the event, with an empty value map.
        AttributionBridge.logEvent2("tutorial_done", "");
        assertEquals("tutorial_done", appsFlyer.lastEventName);
        assertTrue(appsFlyer.lastEventValues.isEmpty());

        AttributionBridge.logEvent2("app_open", null);
        assertEquals("app_open", appsFlyer.lastEventName);
        assertTrue(appsFlyer.lastEventValues.isEmpty());
    }

    private static JSONObject inviteWithoutText() throws JSONException {
        return new JSONObject().put("prefix", "https://invite.test/ab12").put("pid", "user_invite")
                .put("deep_link_value", "invite").put("deep_link_sub1", "CODE7").put("deep_link_sub2", "42");
    }

    private ClipboardManager clipboard() {
        return (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    private String clipboardText() {
        // This throws if nothing has been copied, so call it only after a copy.
        return clipboard().getPrimaryClip().getItemAt(0).getText().toString();
    }
}
