package org.cocos2dx.javascript;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Log;

import com.appsflyer.AppsFlyerLib;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

import app.attribution.AttributionBridge;
import app.attribution.AttributionState;
import app.storage.StorageUtil;

/**
 * The app's bridge to the script side. The script side calls these static methods by reflection,
 * and Java reaches it through Cocos2dxJavascriptJavaBridge.evalString on the GL thread.
 */
public class TSJavaBridge {

    public static void showRewardedAdCallback(final String code) {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("showRewardedAdCallback(\"" + code + "\")");
            }
        });
    }

    /**
     * Attribution data for the script side: the AppsFlyer uid, the conversion state and the
     * referrer values that a deep link saved in "referrer_file".
     */
    public static String getAfData() throws JSONException {
        Context context = AttributionBridge.appContext;
        JSONObject data = new JSONObject();
        data.put("uid", AppsFlyerLib.getInstance().getAppsFlyerUID(context));
        data.put("organicFlag", AttributionState.organicFlag);
        data.put("conversionData", AttributionState.conversionData);
        for (String key : new String[]{"referrerCode", "referrerId", "pid"}) {
            data.put(key, StorageUtil.getPrefString(context, "referrer_file", key));
        }
        String afData = data.toString();
        Log.d("af", "getAfData: " + afData);
        return afData;
    }

    public static void copyUserId(String text) {
        ClipboardManager clipboard = (ClipboardManager) AttributionBridge.appContext.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
