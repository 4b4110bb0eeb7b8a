/*
 * Throttles repeated taps per key and attaches banner ads. isBlockedFor keeps the last accepted
 * tap time of each key in one static map shared by all callers. The keyless checks all use the
 * same key, so they throttle one another. Every placement method builds a new banner through
 * attach.
 */
package ads;

import android.app.Activity;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's one ad facade: the click guard (a second tap within CLICK_INTERVAL ms of the last one
 * is blocked) and the ad placements, which put a banner into the given container.
 */
public class AdGate {
    /**
     * Window in milliseconds after the last accepted tap during which another tap on the same key
     * is refused.
     */
    public static final long CLICK_INTERVAL = 600L;
    public static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Only read and written inside the synchronized isBlockedFor. It grows by one entry per
     * distinct key.
     */
    private static final Map<String, Long> lastClicks = new HashMap<>();

    /**
     * Taps at 1000 and 1400 ms give false and then true, and a tap at 1650 is allowed because 650
     * is not below 600. A refused tap leaves the stored time alone, so the window runs from the
     * last accepted tap.
     */
    public static synchronized boolean isBlockedFor(String key) {
        long now = SystemClock.elapsedRealtime();
        Long last = lastClicks.get(key);
        if (last != null && now >= last && now - last < CLICK_INTERVAL) {
            return true;
        }
        lastClicks.put(key, now);
        return false;
    }

    public static boolean isBlocked(String key) {
        return isBlockedFor(key);
    }

    public static boolean isBlocked() {
        return isBlockedFor("");
    }

    public static boolean isBusy() {
        return isBlockedFor("");
    }

    public static boolean isAdFree() {
        return isBlockedFor("");
    }

    /**
     * Each placement, including the native-named ones, only calls attach and so adds a standard
     * banner.
     */
    public static void loadBanner(Activity activity, ViewGroup container) {
        attach(activity, container);
    }

    public static void showBanner(Activity activity, ViewGroup container) {
        attach(activity, container);
    }

    public static void show(Activity activity, ViewGroup container) {
        attach(activity, container);
    }

    public static void loadNativeAd(Activity activity, ViewGroup container) {
        attach(activity, container);
    }

    public static void showNativeAd(Activity activity, ViewGroup container) {
        attach(activity, container);
    }

    /**
     * Each call adds a new AdView to container and requests an ad. Calling it again adds another
     * banner instead of replacing the first one.
     */
    public static void attach(Activity activity, ViewGroup container) {
        AdView adView = new AdView(activity);
        adView.setAdUnitId(AD_UNIT_ID);
        adView.setAdSize(AdSize.BANNER);
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
