/*
 * Gets one device location through LocationManager and turns it into province, city, district and
 * address text with Geocoder. It then hands the result to the listeners in listeners on the main
 * thread. Client.start first tries the newest last-known fix; otherwise it asks each enabled
 * provider for an update, with a 15-second timeout posted on a main-thread Handler. Both a fix and
 * a failure first call stop, which clears the running flag, the timeout and the update requests,
 * so a late fix or timeout is dropped. Listeners are copied and cleared before each callback
 * round, so a listener must be added before every start.
 */
package app.listener.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 定位帮助类：用系统 LocationManager 取一次位置，再用 Geocoder 解析省市区和地址，
 * 结果交给 listeners 中的每个监听器（每次定位后清空）。
 */
public class LocationHelper {

    /** 定位结果回调 */
    public interface LocationListener {
        /**
         * This is called after a timeout, when no provider is enabled or no location service
         * exists, or when location permission is refused.
         */
        void onLocationFailed();

        /**
         * The text arguments are empty strings when geocoding is unavailable or finds nothing, and
         * longitude comes before latitude.
         */
        void onLocationReceived(String province, String city, String dis, String address, double lon, double lat);
    }

    /** 定位超时（毫秒） */
    private static final long TIMEOUT = 15000;

    public static LocationHelper instance;

    /**
     * This list is emptied by each delivery, so a listener must be added again before the next
     * start.
     */
    public final List<LocationListener> listeners = new ArrayList<>();

    public final Client client;

    public LocationHelper(Context context) {
        // Client keeps the application context, not the context passed in here.
        client = new Client(context.getApplicationContext());
    }

    /**
     * 一次定位：先用最近的已知位置，没有时向已开启的定位源请求一次更新，超时算失败。
     */
    public class Client implements android.location.LocationListener, Runnable {
        private final Context context;
        private final LocationManager manager;
        private final Handler handler = new Handler(Looper.getMainLooper());
        /**
         * running is true from start until a fix or a failure, and it blocks both a second start
         * and late fixes.
         */
        private boolean running;

        Client(Context context) {
            this.context = context;
            this.manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }

        public void start() {
            if (running) {
                return;
            }
            running = true;
            try {
                // With no LocationManager the list is empty and the lookup fails at once. The
                // passive provider is removed because it only reports fixes that other requests
                // produce.
                List<String> providers = manager == null ? new ArrayList<String>() : manager.getProviders(true);
                providers.remove(LocationManager.PASSIVE_PROVIDER);
                Location last = null;
                for (String provider : providers) {
                    Location l = manager.getLastKnownLocation(provider);
                    // The newest fix by time is kept; for example, a GPS fix at time 1000 loses to
                    // a network fix at time 2000.
                    if (l != null && (last == null || l.getTime() > last.getTime())) {
                        last = l;
                    }
                }
                if (last != null) {
                    // A cached fix is delivered at once, with no update request and no timeout.
                    onLocationChanged(last);
                } else if (providers.isEmpty()) {
                    fail();
                } else {
                    for (String provider : providers) {
                        // Updates are requested from every provider with no minimum time or
                        // distance, on the main looper, and whichever provider answers first wins.
                        manager.requestLocationUpdates(provider, 0, 0, this, Looper.getMainLooper());
                    }
                    // The timeout is posted on the same handler with this as the callback, so stop
                    // can remove it.
                    handler.postDelayed(this, TIMEOUT);
                }
            } catch (SecurityException e) {
                // This exception is thrown when location permission is missing.
                fail();
            }
        }

        /** 超时 */
        @Override
        public void run() {
            fail();
        }

        private void stop() {
            running = false;
            handler.removeCallbacks(this);
            if (manager != null) {
                manager.removeUpdates(this);
            }
        }

        private void fail() {
            stop();
            // Failure callbacks are posted to the main thread even when start ran on another
            // thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (LocationListener l : takeListeners()) {
                        l.onLocationFailed();
                    }
                }
            });
        }

        @Override
        public void onLocationChanged(final Location location) {
            // A fix that arrives after stop, such as a queued update from a second provider or one
            // after the timeout, is ignored.
            if (!running) {
                return;
            }
            stop();
            // 地址解析可能走网络，放到后台线程
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The four slots are province, city, district and address, and they stay empty
                    // unless geocoding succeeds.
                    String[] names = {"", "", "", ""};
                    try {
                        if (Geocoder.isPresent()) {
                            // Only the first match is used, and Locale.CHINA sets the language of
                            // the returned names.
                            List<Address> list = new Geocoder(context, Locale.CHINA)
                                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                            if (list != null && !list.isEmpty()) {
                                Address a = list.get(0);
                                // Admin area, locality, sub-locality and the first address line
                                // map to province, city, district and address, with null turned
                                // into an empty string.
                                names = new String[]{nonNull(a.getAdminArea()), nonNull(a.getLocality()),
                                        nonNull(a.getSubLocality()), nonNull(a.getAddressLine(0))};
                            }
                        }
                    } catch (Exception ignored) {
                        // 只缺地址文字，坐标照常返回
                    }
                    final String[] n = names;
                    // The results are sent back to the main thread before any listener is called.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            for (LocationListener l : takeListeners()) {
                                l.onLocationReceived(n[0], n[1], n[2], n[3], location.getLongitude(), location.getLatitude());
                            }
                        }
                    });
                }
            }).start();
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }

    private List<LocationListener> takeListeners() {
        // The list is copied and then cleared, so each listener is called once per result, and
        // listeners added during a callback wait for the next lookup.
        List<LocationListener> list = new ArrayList<>(listeners);
        listeners.clear();
        return list;
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
