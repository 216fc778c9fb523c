package com.google.android.gms.internal.play_billing;

/**
 * Stand-in for Play Billing's internal precondition helper (zzm).
 */
public final class zzm {
    private zzm() {
    }

    /** checkNotNull */
    public static <T> T zzc(T value, Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }
}
