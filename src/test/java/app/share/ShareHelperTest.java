/*
 * Checks ShareHelper.shareToWhatsApp, which starts a chooser for result. The chooser wraps a share
 * intent aimed at WhatsApp's package, with text built from AttributionState.deepLinkText and
 * shareLink and an optional file passed as a FileProvider content URI. setUp fills that state so
 * the text is known, and Robolectric's package manager resolves no chooser until chooserResolves
 * registers one.
 */
package app.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.ProgramState;
import app.attribution.AttributionState;
import app.constants.RequestCodes;

@RunWith(RobolectricTestRunner.class)
public class ShareHelperTest {

    private Activity activity;

    @Before
    public void setUp() throws Exception {
        ProgramState.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributionState.deepLinkText = "Play with me";
        AttributionState.shareLink = "https://invite.test/ab12";
    }

    /**
     * Registers a system chooser activity for ACTION_CHOOSER; without it shareToWhatsApp starts
     * nothing, as the last test shows.
     */
    private void chooserResolves() {
        ResolveInfo chooser = new ResolveInfo();
        chooser.activityInfo = new ActivityInfo();
        chooser.activityInfo.packageName = "android";
        chooser.activityInfo.name = "ChooserActivity";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_CHOOSER), chooser);
    }

    @Test
    public void imageIsSharedToWhatsAppThroughTheFileProvider() throws Exception {
        File image = new File(activity.getFilesDir(), "invite.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[]{1, 2, 3});
        }
        chooserResolves();

        ShareHelper.getInstance().shareToWhatsApp(activity, image);

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals((int) RequestCodes.shareRequestCode, started.requestCode);
        // The started intent is the chooser, and the share intent travels inside it as
        // EXTRA_INTENT.
        Intent share = started.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", share.getPackage());
        assertEquals("image/*", share.getType());
        // The text is deepLinkText, then a newline, then shareLink.
        assertEquals("Play with me\nhttps://invite.test/ab12", share.getStringExtra(Intent.EXTRA_TEXT));
        ArrayList<Uri> stream = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.get(0).getScheme());
        // The file goes out as a content URI under the authority packageName + ".FileProvider",
        // not as a file path.
        assertEquals(activity.getPackageName() + ".FileProvider", stream.get(0).getAuthority());
    }

    @Test
    public void withoutAFileOnlyTextIsShared() {
        chooserResolves();

        ShareHelper.getInstance().shareToWhatsApp(activity, null);

        Intent share = shadowOf(activity).getNextStartedActivityForResult().intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/*", share.getType());
        assertFalse(share.hasExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void nothingStartsWhenTheChooserDoesNotResolve() {
        ShareHelper.getInstance().shareToWhatsApp(activity, null);

        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
