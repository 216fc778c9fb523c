/*
 * Converts a flag's raw string to a Double. Unparseable text is logged under "PhenotypeFlag" with
 * the flag name and yields null.
 */
package com.google.android.gms.internal.auth;

import android.util.Log;

import com.google.android.gms.cloudmessaging.a_2;

final class zzcv extends zzcz {
	public zzcv(zzcx config, String str, Double d, boolean ignored) {
		super(config, str, d, true, null);
	}

	public final Object zza(Object obj) {
		try {
			// Double.parseDouble trims surrounding whitespace and also accepts forms such as "1e3"
			// or "NaN".
			return Double.valueOf(Double.parseDouble((String) obj));
		} catch (NumberFormatException e) {
			String name = super.zzc();
			String str = (String) obj;
			Log.e("PhenotypeFlag",
					a_2.b(new StringBuilder(String.valueOf(name).length() + 27 + str.length()),
							"Invalid double value for ", name, ": ", str));
			return null;
		}
	}
}
