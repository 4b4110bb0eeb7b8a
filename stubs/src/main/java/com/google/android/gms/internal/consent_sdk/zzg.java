// Stand-in for an obfuscated User Messaging Platform internal: an error code and message that a()
// turns into the consent FormError (Q0_2).
package com.google.android.gms.internal.consent_sdk;

import com.google.android.gms.internal.ads.Q0_2;

public class zzg {
    private final int code;
    private final String message;

    public zzg(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public Q0_2 a() {
        return new Q0_2(code, message);
    }
}
