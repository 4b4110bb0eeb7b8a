// Stand-in for an obfuscated Google Mobile Ads internal: an ad-event listener (BackgroundTask ids
// 18-19 call onAdFailedToLoad(1) on it).
package com.google.android.gms.ads.internal.client;

import android.os.RemoteException;

public interface AdEventListener {
    void onAdFailedToLoad(int errorCode) throws RemoteException;
}
