/*
 * Helpers for private SharedPreferences string storage and for turning a file path into a Uri that
 * other apps can open.
 */
package app.storage;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Map;

public class StorageUtil {

    public static String emptyText = "";

    public static String getPrefString(Context context, String fileName, String key) {
        // A missing key returns the empty string.
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, "");
    }

    public static Uri getFileUri(Activity activity, String path) {
        if (path.contains("file://")) {
            // When the path contains the file scheme, its first six characters are removed.
            path = path.substring(6);
        }
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        // From Android N on, the Uri comes from FileProvider with authority package name plus
        // ".FileProvider", which must match a provider in the manifest. A missing file returns
        // null.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(activity.getApplicationContext(), activity.getPackageName() + ".FileProvider", file) : Uri.fromFile(file);
    }

    public static void savePrefs(Context context, String fileName, Map<String, String> values) {
        SharedPreferences.Editor edit = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            edit.putString(entry.getKey(), entry.getValue());
            // commit runs once per entry, so each value is written synchronously before the next
            // one.
            edit.commit();
        }
    }

}
