// Stand-in for Firebase Auth's GoogleAuthProvider: a credential from a Google ID token's claims.
package com.google.firebase.auth;

public class GoogleAuthProvider {
    public static AuthCredential getCredential(String idToken, String accessToken) {
        return AuthCredential.fromJwt(idToken);
    }
}
