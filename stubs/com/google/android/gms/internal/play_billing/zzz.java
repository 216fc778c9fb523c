package com.google.android.gms.internal.play_billing;

import java.util.Iterator;

/**
 * Stand-in for Play Billing's internal iterable helper (zzz).
 */
public final class zzz {
    private zzz() {
    }

    /** The first element, or fallback when there is none. */
    public static <T> T zza(Iterable<? extends T> items, T fallback) {
        Iterator<? extends T> iterator = items.iterator();
        return iterator.hasNext() ? iterator.next() : fallback;
    }
}
