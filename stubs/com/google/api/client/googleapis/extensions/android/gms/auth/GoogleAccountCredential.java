// Stand-in for google-api-client-android's GoogleAccountCredential, which is not served at a
// version that links here. The real one asks Google Play services for an OAuth token of the
// selected account; there is no token service here, so the token is the signed-in local account's
// name (see the sign-in stand-in). It is sent as the bearer token of every request, which the Drive
// stand-in server (com.google.api.services.drive.standin) requires.
package com.google.api.client.googleapis.extensions.android.gms.auth;

import android.accounts.Account;
import android.content.Context;

import com.google.api.client.http.HttpExecuteInterceptor;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;

import java.io.IOException;
import java.util.Collection;

public class GoogleAccountCredential implements HttpRequestInitializer, HttpExecuteInterceptor {
    private final String scope;
    private Account selectedAccount;

    private GoogleAccountCredential(String scope) {
        this.scope = scope;
    }

    public static GoogleAccountCredential usingOAuth2(Context context, Collection<String> scopes) {
        return new GoogleAccountCredential("oauth2:" + String.join(" ", scopes));
    }

    public final GoogleAccountCredential setSelectedAccount(Account account) {
        this.selectedAccount = account;
        return this;
    }

    @Override
    public void initialize(HttpRequest request) {
        // Only the interceptor is set; the library also installs an unsuccessful-response handler
        // that drops the token and retries after a 401.
        request.setInterceptor(this);
    }

    @Override
    public void intercept(HttpRequest request) throws IOException {
        if (selectedAccount == null) {
            throw new IOException("No account selected for " + scope);
        }
        request.getHeaders().setAuthorization("Bearer " + selectedAccount.name);
    }
}
