// Stand-in for Firebase Auth's UserInfo: one sign-in provider's profile of a user.
package com.google.firebase.auth;

public interface UserInfo {
    String getEmail();

    String getDisplayName();
}
