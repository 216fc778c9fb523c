/*
 * Supplier that always returns the instance given at construction. It is serializable and compares
 * by that instance.
 */
package com.google.android.gms.internal.auth;

import java.io.Serializable;
import java.util.Arrays;

final class zzdj<T> implements Serializable, zzdg<T> {
	public final T zza;

	public zzdj(T t) {
		this.zza = t;
	}

	public final T zza() {
		return this.zza;
	}

	public final boolean equals(Object obj) {
		if (obj instanceof zzdj) {
			zzdj other = (zzdj) obj;
			T t = this.zza;
			Object t2 = other.zza;
			// Null-tolerant: two null values are equal.
			if (t == t2 || (t != null && t.equals(t2))) {
				return true;
			}
			return false;
		}
		return false;
	}

	public final int hashCode() {
		// For one element this is 31 + the element's hash, or 31 when the element is null.
		return Arrays.hashCode(new Object[]{this.zza});
	}

	public final String toString() {
		String obj = String.valueOf(this.zza);
		StringBuilder sb = new StringBuilder(obj.length() + 22);
		sb.append("Suppliers.ofInstance(");
		sb.append(obj);
		sb.append(")");
		return sb.toString();
	}
}
