package com.google.android.gms.internal.auth;

/**
 * Stand-in for play-services-auth-base's supplier type (Suppliers.memoize / ofInstance are zzdi and
 * zzdj): zza() gives the value.
 */
interface zzdg<T> {
	T zza();
}
