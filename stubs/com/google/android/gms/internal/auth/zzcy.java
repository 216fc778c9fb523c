package com.google.android.gms.internal.auth;

import android.content.Context;

/**
 * Stand-in for play-services-auth-base's flags context (the base of zzcd): a context and a supplier
 * of hermetic file overrides, read through these two accessors.
 */
abstract class zzcy {
	abstract Context zza();

	abstract zzdg<zzde<zzco>> zzb();
}
