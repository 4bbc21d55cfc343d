/*
 * Keeps one process-wide tracker that picks the network provider over GPS, needs fine or coarse
 * location permission, and then listens for location updates. Each fix replaces lastLocation and
 * rewrites the static coordinates text. If no provider is enabled or no permission is granted,
 * nothing is registered and coordinates keep their default.
 */
package app.storage;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import java.util.List;

public class LocationTracker {
    /**
     * Holds "latitude,longitude", such as "31.2,121.5". It stays "," until the first fix arrives.
     */
    public static String coordinates = ",";

    private LocationManager locationManager;
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile LocationTracker instance;
    private Context context;
    private Location lastLocation;
    private String provider;

    private LocationTracker(Context context) {
        this.context = context;
        // locationListener is already set at this point, because field initializers run before the
        // constructor body.
        initLocation();
    }

    /**
     * Only the context from the first call is kept. Contexts passed on later calls are ignored.
     */
    public static LocationTracker getInstance(Context context) {
        if (instance == null) {
            synchronized (LocationTracker.class) {
                if (instance == null) {
                    instance = new LocationTracker(context);
                }
            }
        }
        return instance;
    }

    private void initLocation() {
        locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        // Only enabled providers are listed, so a provider the user has turned off is never
        // chosen.
        List<String> providers = locationManager.getProviders(true);
        // 匹配当前可用的定位方式
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        } else {
            return;
        }

        // From Android M on, permissions are granted at runtime, so tracking stops here unless
        // fine or coarse location is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this.context, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this.context, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                return;
            }
        }
        if (ContextCompat.checkSelfPermission(this.context, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this.context, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // 获取上次的坐标，第一次可能为null
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null) {
                // 不为空,更新经纬度
                updateLocation(location);
            }
            // Minimum time 0 and distance 0 request every update the provider sends. Callbacks
            // arrive on the looper of the thread that first called getInstance.
            locationManager.requestLocationUpdates(provider, 0, 0, locationListener);
        }
    }

    // 声明定位回调监听器
    LocationListener locationListener = new LocationListener() {
        public void onProviderEnabled(String provider) {

        }

        public void onProviderDisabled(String provider) {

        }

        public void onLocationChanged(Location location) {
            // 更新当前的经纬度
            updateLocation(location);
        }

        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    };

    private void updateLocation(Location location) {
        lastLocation = location;
        coordinates = location.getLatitude() + "," + location.getLongitude();
    }

    public Location getLastLocation() {
        return lastLocation;
    }
}
