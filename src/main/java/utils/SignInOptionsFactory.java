/*
 * Builds a fresh options object on each call, requesting the email on top of the default sign-in;
 * SignOutCallback builds its client from these same options.
 */
package utils;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

/**
 * The Google sign-in options of the sync screen: the default sign-in with the account's email.
 */
public final class SignInOptionsFactory {

    public static GoogleSignInOptions getSignInOptions() {
        return new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
    }
}
