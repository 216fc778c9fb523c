/*
 * Turns a flag's Base64 text into bytes and hands them to zzhi.zzl. A decoding or parsing failure
 * is logged under "PhenotypeFlag" and returns null.
 */
package com.google.android.gms.internal.auth;

import android.util.Base64;
import android.util.Log;

import com.google.android.gms.cloudmessaging.a_2;

import java.io.IOException;

final class zzcw extends zzcz {
	public final zzhl zza;

	public zzcw(zzcx config, String str, Object obj, boolean ignored,
			zzhl parser, byte[] bytes) {
		// The name sent to the superclass is this fixed string, whatever str holds.
		super(config, "getTokenRefactor__blocked_packages", obj, true,
				null);
		this.zza = parser;
	}

	public final Object zza(Object obj) {
		try {
			return zzhi.zzl(Base64.decode((String) obj, 3));
		} catch (IOException | IllegalArgumentException e) {
			String name = super.zzc();
			String str = (String) obj;
			Log.e("PhenotypeFlag",
					a_2.b(new StringBuilder(String.valueOf(name).length() + 27 + str.length()),
							"Invalid byte[] value for ", name, ": ", str));
			return null;
		}
	}
}
