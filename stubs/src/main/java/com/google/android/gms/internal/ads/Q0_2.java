// Stand-in for an obfuscated internal that the consent code uses as the consent FormError: the
// error code in b and the message in e.
package com.google.android.gms.internal.ads;

import com.google.android.ump.FormError;

public class Q0_2 extends FormError {
    public final int b;
    public final Object e;

    public Q0_2(int code, String message) {
        super(code, message);
        this.b = code;
        this.e = message;
    }
}
