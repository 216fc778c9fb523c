/*
 * Converts a flag's raw string to a Long. When Long.parseLong rejects the text, it logs under
 * "PhenotypeFlag" with the name from zzc() and returns null.
 */
package com.google.android.gms.internal.auth;

import android.util.Log;

import com.google.android.gms.cloudmessaging.a_2;

final class zzct extends zzcz {
	public zzct(zzcx config, String str, Long l, boolean ignored) {
		super(config, str, l, true, null);
	}

	public final Object zza(Object obj) {
		try {
			// Only an optional sign and decimal digits parse, so "1.5" or "" reach the catch.
			return Long.valueOf(Long.parseLong((String) obj));
		} catch (NumberFormatException e) {
			String name = super.zzc();
			String str = (String) obj;
			Log.e("PhenotypeFlag",
					a_2.b(new StringBuilder(String.valueOf(name).length() + 25 + str.length()),
							"Invalid long value for ", name, ": ", str));
			return null;
		}
	}
}
