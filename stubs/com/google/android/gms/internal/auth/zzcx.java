package com.google.android.gms.internal.auth;

/**
 * Stand-in for play-services-auth-base's flag factory, which every flag (zzcz) is made with. No
 * member of it is called.
 */
final class zzcx {
}
