// Stand-in for Firebase Auth's FacebookAuthProvider: a credential whose uid is derived from the access token.
package com.google.firebase.auth;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class FacebookAuthProvider {
    /** An opaque token gives only a uid; a JWT-shaped token (limited login) also gives its email and name claims. */
    public static AuthCredential getCredential(String accessToken) {
        if (accessToken.split("\\.").length == 3) return AuthCredential.fromJwt(accessToken);
        return new AuthCredential(UUID.nameUUIDFromBytes(accessToken.getBytes(StandardCharsets.UTF_8)).toString(), null, null);
    }
}
