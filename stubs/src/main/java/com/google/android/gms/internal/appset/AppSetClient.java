// Stand-in for an obfuscated Play services app-set internal: its context, and preferences(Context)
// opening the app-set preferences (TaskRunner type 2).
package com.google.android.gms.internal.appset;

import android.content.Context;
import android.content.SharedPreferences;

public class AppSetClient {
    public Context context;

    public static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE);
    }
}
