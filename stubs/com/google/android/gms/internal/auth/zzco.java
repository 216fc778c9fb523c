package com.google.android.gms.internal.auth;

/**
 * Stand-in for play-services-auth-base's hermetic file overrides, the value type of the optional
 * that zzcd holds. No member of it is called.
 */
final class zzco {
}
