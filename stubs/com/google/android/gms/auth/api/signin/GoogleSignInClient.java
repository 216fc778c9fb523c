// Stand-in for Google Sign-In's client (play-services-auth): its sign-in intent opens
// SignInHubActivity; signing out forgets the remembered account.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {
    static final String EXTRA_REQUEST_EMAIL = "requestEmail";

    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent(context, SignInHubActivity.class).putExtra(EXTRA_REQUEST_EMAIL, options.requestEmail);
    }

    /**
     * Returns an already finished task; the library's task completes later, once Play services has
     * signed out.
     */
    public Task<Void> signOut() {
        GoogleSignIn.storage(context).edit().clear().apply();
        return new Task<>(null, null);
    }
}
