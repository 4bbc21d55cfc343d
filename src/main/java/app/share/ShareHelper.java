/*
 * Sends the attribution share text, plus an optional image file, to WhatsApp through a system
 * chooser. The chooser is launched for a result under RequestCodes.shareRequestCode.
 */
package app.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.safedk.android.utils.Logger;

import java.io.File;
import java.util.ArrayList;

import app.attribution.AttributionState;
import app.constants.RequestCodes;
import app.storage.StorageUtil;

public class ShareHelper {
    private static ShareHelper instance;

    /**
     * Lazily creates one shared helper on first use.
     */
    public static ShareHelper getInstance() {
        if (instance == null) {
            instance = new ShareHelper();
        }
        return instance;
    }

    public void shareToWhatsApp(Activity context, File filePath) {
        Intent intent = new Intent();
        intent.setPackage("com.whatsapp");
        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
        // The deep-link text and share link are joined with a newline. Both are read from
        // AttributionState's static fields each time this runs.
        String shareText = AttributionState.deepLinkText + "\n" + AttributionState.shareLink;
        if (!TextUtils.isEmpty(shareText)) {
            intent.putExtra(Intent.EXTRA_TEXT, shareText);
        }
        intent.putExtra("skip_preview", true);
        intent.setType("text/*");
        ArrayList<Uri> uris = new ArrayList<>();
        if (filePath != null) {
            intent.setType("image/*");
            uris.add(StorageUtil.getFileUri(context, filePath.getPath()));
        }
        if (uris.size() > 0) {
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        }
        // The chooser starts only when resolveActivity finds a handler. Otherwise the method
        // returns with nothing shown.
        if (Intent.createChooser(intent, "Share app").resolveActivity(context.getPackageManager()) != null) {
            startActivityForResultSafely(context, Intent.createChooser(intent, "Share app"), RequestCodes.shareRequestCode);
        }
    }

    public static void startActivityForResultSafely(Activity activity, Intent intent, int requestCode) {
        // Logs a fixed line first. A null intent then returns without launching anything.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

}
