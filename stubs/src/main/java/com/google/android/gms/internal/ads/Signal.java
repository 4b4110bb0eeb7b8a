// Stand-in for an obfuscated Google Mobile Ads internal signal result, read by TaskRunnable kind 2.
// An empty result: every check reports "not set".
package com.google.android.gms.internal.ads;

public class Signal {

    public boolean s0() {
        return false;
    }

    public boolean t0() {
        return false;
    }

    public String z0() {
        return "";
    }

    public Info x0() {
        return new Info();
    }

    public static class Info {
        public boolean C() {
            return false;
        }

        public long A() {
            return -2L;
        }
    }
}
