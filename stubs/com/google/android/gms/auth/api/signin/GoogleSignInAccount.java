// Stand-in for Google Sign-In's account (play-services-auth): the local account's email and name.
// It has no profile photo.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.net.Uri;

/**
 * Holds only the email and display name; the library's account also has getters for the id, ID
 * token and granted scopes.
 */
public class GoogleSignInAccount {
    private final String email;
    private final String displayName;

    GoogleSignInAccount(String email, String displayName) {
        this.email = email;
        this.displayName = displayName;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getPhotoUrl() {
        return null;
    }

    /** The Google account behind it; null when the email was not requested. */
    public Account getAccount() {
        return email == null ? null : new Account(email, "com.google");
    }
}
