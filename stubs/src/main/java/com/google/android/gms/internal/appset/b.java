// Stand-in for an obfuscated Play services app-set internal: its context in b, and b(Context)
// opening the app-set preferences (TaskRunner type 2).
package com.google.android.gms.internal.appset;

import android.content.Context;
import android.content.SharedPreferences;

public class b {
    public Context b;

    public static SharedPreferences b(Context context) {
        return context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE);
    }
}
