package com.google.android.gms.internal.auth;

/**
 * Stand-in for play-services-auth-base's protobuf parser that a bytes flag (zzcw) keeps. No member of
 * it is called.
 */
final class zzhl {
}
