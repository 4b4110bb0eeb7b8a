// Stand-in for an obfuscated Google Mobile Ads internal (an ad-event listener; BackgroundTask
// ids 18-19 call zze(1) on it).
package com.google.android.gms.ads.internal.client;

import android.os.RemoteException;

public interface zzbh {
    void zze(int errorCode) throws RemoteException;
}
