// Stand-in for an obfuscated play-services-base sign-in options class, named by
// app/auth/AuthScopes through its (int) constructor; plain.
package app.auth;

public final class AuthOptions {
    public final int kind;

    public AuthOptions(int kind) {
        this.kind = kind;
    }
}
