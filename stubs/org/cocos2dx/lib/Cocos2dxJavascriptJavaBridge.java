// Stand-in for the Cocos2d-x script engine: each script is logged and kept in evaluated, in
// order, where a test can read it.
package org.cocos2dx.lib;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Cocos2dxJavascriptJavaBridge {
    public static final List<String> evaluated = new CopyOnWriteArrayList<>();

    public static void evalString(String script) {
        Log.d("Cocos2dxJavascriptJavaBridge", script);
        evaluated.add(script);
    }
}
