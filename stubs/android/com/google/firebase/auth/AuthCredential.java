// Stand-in for Firebase Auth's AuthCredential: the provider profile read from a sign-in token.
package com.google.firebase.auth;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class AuthCredential implements UserInfo {
    String uid;
    String email;
    String displayName;
    /** Set instead of the profile when the token could not be read; signing in with it fails. */
    Exception error;

    AuthCredential(String uid, String email, String displayName) {
        this.uid = uid;
        this.email = email;
        this.displayName = displayName;
    }

    /** Reads the claims sub, email and name from a JWT's payload (its second, base64url part). */
    static AuthCredential fromJwt(String jwt) {
        try {
            String payload = new String(Base64.getUrlDecoder().decode(jwt.split("\\.")[1]), StandardCharsets.UTF_8);
            JSONObject claims = new JSONObject(payload);
            return new AuthCredential(claims.getString("sub"), claims.optString("email", null), claims.optString("name", null));
        } catch (Exception e) {
            AuthCredential malformed = new AuthCredential(null, null, null);
            malformed.error = new IllegalArgumentException("The supplied auth credential is malformed.", e);
            return malformed;
        }
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }
}
