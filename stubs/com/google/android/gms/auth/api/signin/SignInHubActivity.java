// Stand-in for Google Sign-In's sign-in screen (play-services-auth). There is no Google account
// service here: it signs in the one local account, remembers it (see GoogleSignIn) and returns it
// as its result. Needs a manifest entry.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SignInHubActivity extends Activity {
    static final String LOCAL_NAME = "Diary User";
    static final String LOCAL_EMAIL = "diary.user@localhost";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String email = getIntent().getBooleanExtra(GoogleSignInClient.EXTRA_REQUEST_EMAIL, false) ? LOCAL_EMAIL : null;
        GoogleSignIn.storage(this).edit()
                .putString(GoogleSignIn.EXTRA_EMAIL, email)
                .putString(GoogleSignIn.EXTRA_DISPLAY_NAME, LOCAL_NAME)
                .apply();
        Intent result = new Intent()
                .putExtra(GoogleSignIn.EXTRA_EMAIL, email)
                .putExtra(GoogleSignIn.EXTRA_DISPLAY_NAME, LOCAL_NAME);
        // Finishes at once with RESULT_OK and shows no screen; the library's activity shows an
        // account picker the user can cancel.
        setResult(RESULT_OK, result);
        finish();
    }
}
