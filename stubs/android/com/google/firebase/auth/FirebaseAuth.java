// Stand-in for Firebase Auth's FirebaseAuth: signs in locally; any well-formed credential succeeds.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static FirebaseAuth instance;
    private FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }

    /**
     * Completes at once, unverified; Firebase's task completes only after its server checks the
     * credential.
     */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (credential.error != null) return Tasks.forException(credential.error);
        currentUser = new FirebaseUser(credential);
        return Tasks.forResult(new AuthResult());
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }
}
