// Stand-in for Google Sign-In (play-services-auth), which is not served. It signs in one local
// account: SignInHubActivity, the screen the sign-in intent opens, remembers the account in
// SharedPreferences and returns it as the activity result, which getSignedInAccountFromIntent
// reads. The account stays signed in until GoogleSignInClient.signOut().
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;

public final class GoogleSignIn {
    static final String PREFS = "com.google.android.gms.signin";
    static final String EXTRA_EMAIL = "email";
    static final String EXTRA_DISPLAY_NAME = "displayName";

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        SharedPreferences prefs = storage(context);
        if (!prefs.contains(EXTRA_DISPLAY_NAME)) {
            return null;
        }
        return new GoogleSignInAccount(prefs.getString(EXTRA_EMAIL, null), prefs.getString(EXTRA_DISPLAY_NAME, null));
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }

    /** The result of the sign-in screen: the account it signed in, or a failure when it was cancelled. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        // Failure here is a plain Exception; the library fails the task with an ApiException
        // holding a status code, such as the one for a cancelled sign-in.
        if (data == null || !data.hasExtra(EXTRA_DISPLAY_NAME)) {
            return new Task<>(null, new Exception("Sign-in was cancelled"));
        }
        return new Task<>(new GoogleSignInAccount(data.getStringExtra(EXTRA_EMAIL), data.getStringExtra(EXTRA_DISPLAY_NAME)), null);
    }

    static SharedPreferences storage(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
