// Stand-in for Firebase Auth's FirebaseUser: the signed-in user, made from the credential used.
package com.google.firebase.auth;

import java.util.Collections;
import java.util.List;

public class FirebaseUser {
    private final AuthCredential credential;

    FirebaseUser(AuthCredential credential) {
        this.credential = credential;
    }

    public String getUid() {
        return credential.uid;
    }

    public List<? extends UserInfo> getProviderData() {
        return Collections.singletonList(credential);
    }
}
