/*
 * Starts the AppsFlyer attribution SDK, passes its results to the Cocos2d-x JavaScript layer, and
 * sends events and builds invite links for that layer. initSdk must run first: it stores the
 * context that logEvent2, generateInviteLink and the deep-link listener later use, registers the
 * conversion and deep-link listeners, and starts a timer that polls AttributionState. When the
 * conversion listener reports success or failure it sets conversionReceived, and a later timer
 * tick has conversionResult() called once in JavaScript on the GL thread. Deep links that carry
 * both a referrer code and a referrer id are saved to the referrer_file preferences. Each
 * generated invite link is stored in AttributionState and handed, with the share text, to
 * TSJavaBridge.copyUserId.
 */
package app.attribution;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.CreateOneLinkHttpTask;
import com.appsflyer.attribution.AppsFlyerRequestListener;
import com.appsflyer.deeplink.DeepLink;
import com.appsflyer.deeplink.DeepLinkListener;
import com.appsflyer.deeplink.DeepLinkResult;
import com.appsflyer.share.LinkGenerator;
import com.appsflyer.share.ShareInviteHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.javascript.TSJavaBridge;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

import app.storage.StorageUtil;

public class AttributionBridge {

    /**
     * Set by initSdk and dereferenced by logEvent2, generateInviteLink and the deep-link listener,
     * so none of them may run before initSdk.
     */
    public static Context appContext;

    public static void initSdk(Context context) {
        appContext = context;
        // The timer polls every 1000 ms after a 100 ms delay. It is cancelled only from inside the
        // GL-thread task, so it keeps running until some conversion callback has arrived.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (AttributionState.conversionReceived == true && AttributionState.jsCallbackSent == false) {
                    // Marked sent before posting, so a tick that comes before the GL thread runs
                    // the task posts nothing more.
                    AttributionState.jsCallbackSent = true;
                    Cocos2dxHelper.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            // The JS call runs on the GL thread, and the timer is cancelled there.
                            Cocos2dxJavascriptJavaBridge.evalString("conversionResult()");
                            AttributionState.conversionReceived = true;
                            timer.cancel();
                        }
                    });
                }
            }
        }, 100, 1000);
        //AppsFlyer conversion listener callbacks
        AppsFlyerConversionListener conversionDataListener = new AppsFlyerConversionListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {
                // Set first, so the poll timer forwards the result even if the event logging below
                // fails. A success with any af_status counts as received.
                AttributionState.conversionReceived = true;
                // The map is serialized once here and reused as the event payload. logEvent2 reads
                // each of its values with getString.
                AttributionState.conversionData = new JSONObject(conversionData).toString();
                try {
                    // Sends the raw conversion data as a conversion_data event. A JSONException is
                    // only printed, so the organic flag below is still set.
                    AttributionBridge.logEvent2("conversion_data", AttributionState.conversionData);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                for (String attrName : conversionData.keySet())
                    Log.d("report", "Conversion attribute: " + attrName + " = " + conversionData.get(attrName));

                // organicFlag becomes "0" only when af_status is exactly Organic. Any other
                // status, for example Non-organic, yields "1".
                if (conversionData.get("af_status").toString().equals("Organic")) {
                    AttributionState.organicFlag = "0";
                    Log.d("report", "Organic: ");
                } else {
                    Log.d("report", "Non-organic: ");
                    AttributionState.organicFlag = "1";
                }
            }

            @Override
            public void onConversionDataFail(String errorMessage) {
                // A failure also counts as received, so conversionResult() still runs once in
                // JavaScript. conversionData keeps its previous value.
                AttributionState.conversionReceived = true;
                Log.d("report", "error getting conversion data: " + errorMessage);
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> attributionData) {
                Log.d("report", "onAppOpenAttribution: ");
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
                Log.d("report", "error onAttributionFailure : " + errorMessage);
            }
        };
        // init registers the conversion listener before start sends the launch.
        // setMinTimeBetweenSessions(0) removes the minimum gap between counted sessions.
        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", conversionDataListener, context);
        AppsFlyerLib.getInstance().setCollectIMEI(true);
        AppsFlyerLib.getInstance().setDebugLog(true);
        AppsFlyerLib.getInstance().setMinTimeBetweenSessions(0);
        AppsFlyerLib.getInstance().start(context, "YOUR_APPSFLYER_DEV_KEY", new AppsFlyerRequestListener() {
            @Override
            public void onSuccess() {
                Log.d("report", "Launch sent successfully, got 200 response code from server");
            }

            @Override
            public void onError(int errorCode, @NonNull String errorDescription) {

                Log.d("report", "Launch failed to be sent:\n" +
                        "Error code: " + errorCode + "\n"
                        + "Error description: " + errorDescription);
            }
        });
        AppsFlyerLib appsFlyer = AppsFlyerLib.getInstance();
        // Read after start and only logged here. The value is not kept.
        String appsFlyerUID = appsFlyer.getAppsFlyerUID(appContext);

        Log.d("af","initSDK: uid :"+ appsFlyerUID);
        // A JSONException from this bridge call is printed and does not stop the deep-link
        // subscription below.
        try {
            TSJavaBridge.getAfData();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        appsFlyer.subscribeForDeepLink(new DeepLinkListener() {
            @Override
            public void onDeepLinking(@NonNull DeepLinkResult deepLinkResult) {
                DeepLinkResult.Status dlStatus = deepLinkResult.getStatus();
                // Only a FOUND result is processed. NOT_FOUND and ERROR are just logged.
                if (dlStatus == DeepLinkResult.Status.FOUND) {
                    Log.d("report", "Deep link found");
                    DeepLink deepLinkObj = deepLinkResult.getDeepLink();
                    // toString on a null deep link throws, which ends the handling here before any
                    // field is read.
                    try {
                        Log.d("report", "The DeepLink data is: " + deepLinkObj.toString());
                    } catch (Exception e) {
                        Log.d("report", "DeepLink data came back null");
                        return;
                    }
                    if (deepLinkObj.isDeferred() == true) {
                        Log.d("report", "This is a deferred deep link");
                    } else {
                        Log.d("report", "This is a direct deep link");
                    }
                    JSONObject clickEvent = deepLinkObj.getClickEvent();
                    // Each parameter starts empty and is read only when the click event has its
                    // key, so an absent key leaves it empty.
                    String referrerCode = "";
                    if (clickEvent.has("deep_link_sub1")) {
                        referrerCode = deepLinkObj.getStringValue("deep_link_sub1");
                        Log.d("report", "The referrerCode is: " + referrerCode);
                    } else {
                        Log.d("report", "deep_link_sub1/Referrer Code not found");
                    }
                    String referrerId = "";
                    if (clickEvent.has("deep_link_sub2")) {
                        referrerId = deepLinkObj.getStringValue("deep_link_sub2");

                        Log.d("report", "The referrerID is: " + referrerId);
                    } else {
                        Log.d("report", "deep_link_sub2/Referrer ID not found");

                    }
                    String pid = "";
                    if (clickEvent.has("pid")) {
                        pid = deepLinkObj.getStringValue("pid");
                        Log.d("report", "The pid is: " + pid);
                    } else {
                        Log.d("report", "pid not found");
                    }
                    /**
                     * If both the referrer code and the referrer id exist in the DeepLink, store them
                     */
                    try {
                        //If Deep Link data exists, log out deep_link_value parameter
                        Log.d("report", "The DeepLink will route to: " + deepLinkObj.getDeepLinkValue());
                    } catch (Exception e) {
                        // Without a deep_link_value the handler returns here, so the referrer
                        // values are not saved even when both are present.
                        Log.d("report", "Custom param inviteCode was not found in DeepLink data");
                        return;
                    }

                    // Both the code and the id must be non-empty to be saved, while pid may be
                    // empty. For example, sub1 ABC and sub2 42 with no pid store pid as an empty
                    // string.
                    if(!referrerCode.isEmpty() && !referrerId.isEmpty()){
                        Log.d("report", "onDeepLinking: referrerCode = "+referrerCode+", referrerId = "+referrerId);
                        Map<String, String> values = new HashMap<>();
                        values.put("referrerCode", referrerCode);
                        values.put("referrerId", referrerId);
                        values.put("pid", pid);
                        // Written through StorageUtil under the referrer_file name, with the keys
                        // referrerCode, referrerId and pid.
                        StorageUtil.savePrefs(appContext.getApplicationContext(), "referrer_file", values);
                    }

                } else if (dlStatus == DeepLinkResult.Status.NOT_FOUND) {
                    Log.d("report", "Deep link not found");
                } else {
                    // dlStatus == DeepLinkResult.Status.ERROR:
                    DeepLinkResult.Error dlError = deepLinkResult.getError();
                    // log dlError
                    Log.d("report", "There was an error getting Deep Link data: " + dlError.toString());
                }
            }
        });
    }


    /**
     * Reads prefix, pid, deep_link_value, deep_link_sub1, deep_link_sub2 and deep_link_text with
     * getString, so a missing key throws JSONException before any link is built. An empty jsonData
     * is logged and the link is built with every field empty. eventName is not read.
     */
    public static void generateInviteLink(String jsonData, String eventName) throws JSONException {
        String prefix = "";
        String pid = "";
        String deep_link_text = "";
        String deep_link_value = "";
        String deep_link_sub1 = "";
        String deep_link_sub2 = "";
        if(jsonData.equals("")){
            Log.d("report", "no data");
        }else {

            JSONObject object = new JSONObject(jsonData);
            Iterator<String> keys = object.keys();

            // This loop only logs the pairs. The fields are read by name below.
            while (keys.hasNext()) {
                String key = keys.next();
                String value = object.getString(key);
                Log.d("report", "key = " + key + ", val = " + value);
            }

            prefix = object.getString("prefix");
            pid = object.getString("pid");
            deep_link_value = object.getString("deep_link_value");
            deep_link_sub1 = object.getString("deep_link_sub1");
            deep_link_sub2 = object.getString("deep_link_sub2");
            deep_link_text = object.getString("deep_link_text");
        }
        Log.d("tlink", "referrerLink: deep_link_text "+deep_link_text);
        // Captured as final so the asynchronous response listener can pair the share text with the
        // URL.
        final String text = deep_link_text;
        AttributionState.deepLinkText = deep_link_text;
        AppsFlyerLib appsflyer = AppsFlyerLib.getInstance();
        // The prefix becomes the OneLink id from which generateInviteUrl builds the invite URL.
        appsflyer.setAppInviteOneLink(prefix);
        LinkGenerator linkGenerator = ShareInviteHelper.generateInviteUrl(appContext);
        linkGenerator.addParameter("deep_link_value", deep_link_value);
        linkGenerator.addParameter("deep_link_sub1", deep_link_sub1);
        linkGenerator.addParameter("deep_link_sub2", deep_link_sub2);
        // deep_link_sub1 is sent twice, the second time as af_sub1. pid becomes the channel, and
        // the campaign is always campaign_share.
        linkGenerator.addParameter("af_sub1", deep_link_sub1);
        linkGenerator.setCampaign("campaign_share");
        linkGenerator.setChannel(pid);

        CreateOneLinkHttpTask.ResponseListener listener = new CreateOneLinkHttpTask.ResponseListener() {
            @Override
            public void onResponse(String url) {
                Log.d("tlink", "Share invite link: " + url);
                AttributionState.shareLink = url;
                Log.d("tlink", "copy content : "+text+"\n"+url);
                TSJavaBridge.copyUserId(text+"\n"+url);
            }

            @Override
            public void onResponseError(String error) {
                // On error nothing is stored, so shareLink keeps its previous value and nothing is
                // copied.
                Log.d("report", "onResponseError called");
            }
        };

        // Link creation is asynchronous, so this method returns before either callback runs.
        linkGenerator.generateLink(appContext.getApplicationContext(), listener);
    }

    /**
     * A null or empty eventData sends the event with an empty value map. Otherwise it must be a JSON
     * object, and each value is read with getString and stored under its key.
     */
    public static void logEvent2(String eventName, @Nullable String eventData) throws JSONException {
        Log.d("report", "report: eventName = " + eventName + ", eventData = " + eventData);
        Map<String, Object> eventValue = new HashMap<String, Object>();
        if(eventData != null && !eventData.equals("")) {

            JSONObject object = new JSONObject(eventData);
            Iterator<String> keys = object.keys();

            while (keys.hasNext()) {
                String key = keys.next();
                // getString turns non-string values into text, so the map holds only strings. For
                // example, {"level":3} stores level as "3".
                String value = object.getString(key);
                eventValue.put(key, value);
            }
        }
        // Uses appContext, so initSdk must have run first. The send result is only logged.
        AppsFlyerLib.getInstance().logEvent(appContext, eventName, eventValue, new AppsFlyerRequestListener() {
            @Override
            public void onSuccess() {
                Log.d("report", "Event sent successfully");
            }

            @Override
            public void onError(int errorCode, @NonNull String errorDescription) {
                Log.d("report",
                        "Event failed to be sent:\n" +
                        "Error code: " + errorCode + "\n"
                        + "Error description: " + errorDescription);
            }
        });
    }

}
