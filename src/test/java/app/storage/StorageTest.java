/*
 * Covers the storage helpers on Robolectric's application: preferences saved and read by file and
 * key, file paths turned into FileProvider URIs, LocationTracker filling the static coordinates
 * string, NetworkUtil's connectivity check and the unzipping of an asset. LocationTracker is a
 * singleton whose instance ProgramState.reset clears, so each test's getInstance builds it again.
 */
package app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import app.ProgramState;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        ProgramState.reset();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void savedPrefsReadBackAndAMissingKeyGivesEmpty() {
        Map<String, String> values = new HashMap<>();
        values.put("referrerCode", "CODE7");
        values.put("referrerId", "42");
        StorageUtil.savePrefs(app, "referrer_file", values);

        assertEquals("CODE7", StorageUtil.getPrefString(app, "referrer_file", "referrerCode"));
        assertEquals("42", StorageUtil.getPrefString(app, "referrer_file", "referrerId"));
        // A key that was never saved reads as an empty string, not null.
        assertEquals("", StorageUtil.getPrefString(app, "referrer_file", "pid"));
    }

    @Test
    public void fileUriIsNullForAMissingFileAndTakesAFilePath() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File file = new File(activity.getCacheDir(), "shot.png");
        // A path to a file that does not exist yet gives null.
        assertNull(StorageUtil.getFileUri(activity, file.getPath()));

        assertTrue(file.createNewFile());
        Uri uri = StorageUtil.getFileUri(activity, "file://" + file.getPath());
        assertEquals(activity.getPackageName() + ".FileProvider", uri.getAuthority());
    }

    @Test
    public void locationFixesReachCoordinatesWithPermission() {
        // Coarse location permission alone is enough for the tracker to read fixes.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = networkProviderEnabled();
        shadowOf(locationManager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location(1.5, 2.5));

        LocationTracker.getInstance(app);
        // The last known fix is read as soon as the tracker is created and is written as latitude,
        // a comma, then longitude.
        assertEquals("1.5,2.5", LocationTracker.coordinates);

        shadowOf(locationManager).simulateLocation(location(-7.25, 8.0));
        // The update reaches the tracker only once the main looper runs; doubles print as Java
        // writes them, so 8 becomes "8.0".
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("-7.25,8.0", LocationTracker.coordinates);
    }

    @Test
    public void withoutPermissionNoUpdatesAreRequested() {
        LocationManager locationManager = networkProviderEnabled();

        LocationTracker.getInstance(app);

        assertTrue(shadowOf(locationManager).getLocationUpdateListeners().isEmpty());
        // Without a location permission, coordinates keeps the reset value "," and no listener is
        // registered.
        assertEquals(",", LocationTracker.coordinates);
    }

    @Test
    public void onlyAConnectedVpnCounts() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Before any VPN network is set, the check is false, whatever other network Robolectric
        // reports.
        assertFalse(NetworkUtil.isNetworkConnected(app));

        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_VPN, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_VPN, 0, true, NetworkInfo.State.CONNECTED));
        // A VPN network in the CONNECTED state is enough for the check to report connected.
        assertTrue(NetworkUtil.isNetworkConnected(app));
    }

    @Test
    public void zipAssetIsExtractedWithItsFolders() throws Exception {
        File out = new File(app.getFilesDir(), "unzipped");

        // sample.zip is read from the app's assets and unpacked under the given folder path.
        ZipExtractor.unzipAsset(app, "sample.zip", out.getPath());

        // Folder entries become directories, and files keep their paths inside the archive.
        assertTrue(new File(out, "img").isDirectory());
        assertEquals("logo\n", read(new File(out, "img/logo.txt")));
        assertEquals("hello zip\n", read(new File(out, "readme.txt")));
    }

    private LocationManager networkProviderEnabled() {
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        return locationManager;
    }

    private static Location location(double latitude, double longitude) {
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
