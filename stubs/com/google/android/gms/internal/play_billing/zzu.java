package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Play Billing's internal immutable list (zzu).
 */
public final class zzu {
    private zzu() {
    }

    /** An unmodifiable copy of the list. */
    public static <T> List<T> zzk(List<T> list) {
        return Collections.unmodifiableList(new ArrayList<>(list));
    }
}
