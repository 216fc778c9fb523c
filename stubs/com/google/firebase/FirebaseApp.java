package com.google.firebase;

import android.content.Context;

/**
 * Stand-in for Firebase's app object (firebase-common is not served here). There is no Firebase
 * project behind this build, so initialising does nothing.
 */
public final class FirebaseApp {
    public static FirebaseApp initializeApp(Context context) {
        // Always null here, while the real call returns the default app whenever its options can
        // be loaded.
        return null;
    }
}
