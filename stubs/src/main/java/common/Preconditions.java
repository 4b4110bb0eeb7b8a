// Stand-in for play-services-basement's internal Objects.equal, named by
// app/auth/NoSignInOptions as common.Preconditions.equal; plain.
package common;

public final class Preconditions {
    private Preconditions() {
    }

    public static boolean equal(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }
}
