package com.google.android.gms.internal.auth;

import java.util.regex.Pattern;

/**
 * Stand-in for play-services-auth-base's flag store constants: the texts a boolean flag accepts as
 * true (zzc) and as false (zzd), in any case.
 */
final class zzcb {
	static final Pattern zzc = Pattern.compile("true", Pattern.CASE_INSENSITIVE);
	static final Pattern zzd = Pattern.compile("false", Pattern.CASE_INSENSITIVE);
}
