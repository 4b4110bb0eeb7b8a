// Stand-in for an obfuscated User Messaging Platform internal: an error code and message that
// toFormError() turns into the consent FormError.
package com.google.android.gms.internal.consent_sdk;

import com.google.android.ump.FormError;

public class ConsentSdkError {
    private final int code;
    private final String message;

    public ConsentSdkError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public FormError toFormError() {
        return new FormError(code, message);
    }
}
