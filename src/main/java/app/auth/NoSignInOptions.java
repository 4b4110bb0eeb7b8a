/*
 * A single shared ApiOptions value with no settings. equals treats every NoSignInOptions as equal,
 * and hashCode hashes a fixed array, so all instances give the same hash and match in hash-based
 * collections.
 */
package app.auth;

import java.util.Arrays;
import java.util.Objects;

import api.ApiOptions;

public final class NoSignInOptions implements ApiOptions {
    public static final NoSignInOptions instance = new NoSignInOptions();

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof NoSignInOptions)) {
            return false;
        }
        return Objects.equals(null, null) && Objects.equals(null, null) && Objects.equals(null, null) && Objects.equals(null, null) && Objects.equals(null, null);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE, Boolean.FALSE, null, null, null, null});
    }
}
