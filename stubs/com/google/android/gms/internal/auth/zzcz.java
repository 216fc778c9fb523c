package com.google.android.gms.internal.auth;

/**
 * Stand-in for play-services-auth-base's PhenotypeFlag, the base of the typed flags zzct (long),
 * zzcu (boolean), zzcv (double) and zzcw (bytes): zzc() gives the flag's name.
 */
abstract class zzcz {
	private final String name;

	zzcz(zzcx config, String name, Object defaultValue, boolean ignored, Object unused) {
		this.name = name;
	}

	public final String zzc() {
		return name;
	}
}
