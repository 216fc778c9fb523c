/*
 * Converts a flag's raw string to a Boolean by testing it against two patterns held in zzcb. Text
 * matching neither is logged under "PhenotypeFlag" and yields null.
 */
package com.google.android.gms.internal.auth;

import android.util.Log;

import com.google.android.gms.cloudmessaging.a_2;

final class zzcu extends zzcz {
	public zzcu(zzcx config, String str, Boolean bool, boolean ignored) {
		super(config, str, bool, true, null);
	}

	public final Object zza(Object obj) {
		// The true pattern is checked first, so text matching both patterns yields TRUE.
		if (zzcb.zzc.matcher((CharSequence) obj).matches()) {
			return Boolean.TRUE;
		}
		if (zzcb.zzd.matcher((CharSequence) obj).matches()) {
			return Boolean.FALSE;
		}
		String name = super.zzc();
		String str = (String) obj;
		Log.e("PhenotypeFlag", a_2.b(
				new StringBuilder(String.valueOf(name).length() + 28 + str
						.length()), "Invalid boolean value for ", name, ": ", str));
		return null;
	}
}
