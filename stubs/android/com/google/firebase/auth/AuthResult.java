// Stand-in for Firebase Auth's AuthResult: the (memberless) result of a sign-in.
package com.google.firebase.auth;

public class AuthResult {
    AuthResult() {
    }
}
