/*
 * Memoizing supplier. The first zza() call runs the delegate once under the lock, caches the
 * result and drops the delegate. Later calls read the cache without locking.
 */
package com.google.android.gms.internal.auth;

import androidx.fragment.app.a_2;

import java.util.Objects;

final class zzdi<T> implements zzdg<T> {
	/**
	 * Volatile and set after zzc, so a thread that sees true also sees the cached value.
	 */
	public volatile boolean zzb;
	public T zzc;
	public volatile zzdg<T> zza;

	public final String toString() {
		// The field is read once into a local because another thread may null it between the check
		// and the use.
		Object obj = this.zza;
		if (obj == null) {
			String value = String.valueOf(this.zzc);
			obj = a_2.a(
					new StringBuilder(value.length() + 25),
					"<supplier that returned ", value, ">");
		}
		String delegate = String.valueOf(obj);
		return a_2.a(
				new StringBuilder(delegate.length() + 19), "Suppliers.memoize(", delegate, ")");
	}

	public zzdi(zzdg<T> supplier) {
		Objects.requireNonNull(supplier);
		this.zza = supplier;
	}

	public final T zza() {
		if (!this.zzb) {
			synchronized (this) {
				// Rechecked inside the lock so a thread that waited there does not call the
				// delegate a second time.
				if (!this.zzb) {
					zzdg<T> supplier = this.zza;
					Objects.requireNonNull(supplier);
					T t = supplier.zza();
					this.zzc = t;
					this.zzb = true;
					// Releasing the delegate lets it be collected, and toString then reports the
					// cached value.
					this.zza = null;
					return t;
				}
			}
		}
		return this.zzc;
	}
}
