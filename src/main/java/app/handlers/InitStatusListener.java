package app.handlers;

import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * End of a MobileAds.initialize whose screen loads its banner from a layout listener instead
 * (mode 0 MyPlayer, 1 OfficeListedMovie): it only records that the SDK is ready.
 */
public final class InitStatusListener implements OnInitializationCompleteListener {

    public final int mode;

    public InitStatusListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        Log.d("MobileAds", "initialized (" + (this.mode == 0 ? "MyPlayer" : "OfficeListedMovie") + ")");
    }
}
