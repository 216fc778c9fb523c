/*
 * A present-value holder: it wraps one value, zzb() reports true, and equality and hashing
 * delegate to that value.
 */
package com.google.android.gms.internal.auth;

final class zzdf<T> extends zzde<T> {
	private final T zza;

	public final String toString() {
		String obj = String.valueOf(this.zza);
		// 13 is the combined length of "Optional.of(" (12) and ")" (1).
		StringBuilder sb = new StringBuilder(obj.length() + 13);
		sb.append("Optional.of(");
		sb.append(obj);
		sb.append(")");
		return sb.toString();
	}

	public zzdf(T t) {
		this.zza = t;
	}

	public final boolean equals(Object obj) {
		if (obj instanceof zzdf) {
			// Only another zzdf can be equal, and only when the wrapped values are equal.
			return this.zza.equals(((zzdf) obj).zza);
		}
		return false;
	}

	public final int hashCode() {
		return this.zza.hashCode() + 1502476572;
	}

	public final T zza() {
		return this.zza;
	}

	public final boolean zzb() {
		return true;
	}
}
