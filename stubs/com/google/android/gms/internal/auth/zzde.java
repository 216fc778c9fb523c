package com.google.android.gms.internal.auth;

/**
 * Stand-in for play-services-auth-base's Optional (zzdf is Optional.of). No member of it is called
 * through this type.
 */
abstract class zzde<T> {
}
