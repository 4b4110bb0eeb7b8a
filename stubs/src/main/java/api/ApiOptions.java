// Stand-in for play-services-base Api.ApiOptions, named by app/auth/NoSignInOptions; plain.
package api;

public interface ApiOptions {
}
