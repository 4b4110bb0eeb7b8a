package app.auth;

import java.util.Arrays;

import api.ApiOptions;

import common.Preconditions;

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
        // Depends on no instance state, so any two instances compare the same way.
        return Preconditions.equal(null, null) && Preconditions.equal(null, null) && Preconditions.equal(null, null) && Preconditions.equal(null, null) && Preconditions.equal(null, null);
    }

    @Override
    public final int hashCode() {
        // Constant for every instance, so equal objects always share a hash.
        return Arrays.hashCode(new Object[]{Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE, Boolean.FALSE, null, null, null, null});
    }
}
