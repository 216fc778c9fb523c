/*
 * Pairs an Android Context with an optional supplier (zzb, which may be null) and gives the pair
 * value semantics, so two instances with equal parts compare and hash alike. The context must be
 * non-null; the supplier may be null.
 */
package com.google.android.gms.internal.auth;

import android.content.Context;

import java.util.Objects;

final class zzcd extends zzcy {
	private final Context zza;
	private final zzdg<zzde<zzco>> zzb;

	public final String toString() {
		String contextText = String.valueOf(zza);
		String overridesText = String.valueOf(zzb);
		// The constant 46 is the fixed text length: "FlagsContext{context=" (21) + ",
		// hermeticFileOverrides=" (24) + "}" (1).
		StringBuilder sb = new StringBuilder(contextText.length() + 46 + overridesText.length());
		sb.append("FlagsContext{context=").append(contextText).append(", hermeticFileOverrides=").append(overridesText);
		sb.append("}");
		return sb.toString();
	}

	public zzcd(Context context, zzdg<zzde<zzco>> supplier) {
		Objects.requireNonNull(context, "Null context");
		this.zza = context;
		this.zzb = supplier;
	}

	public final boolean equals(Object obj) {
		boolean same;
		if (obj == this) {
			return true;
		}
		// Compares through the zzcy accessors, so any zzcy subclass with an equal context and
		// supplier counts as equal.
		if (obj instanceof zzcy) {
			zzcy other = (zzcy) obj;
			if (this.zza.equals(other.zza())) {
				zzdg<zzde<zzco>> supplier = this.zzb;
				zzdg<zzde<zzco>> otherSupplier = other.zzb();
				// A null supplier equals only another null supplier.
				if (supplier == null) {
					same = otherSupplier == null;
				} else {
					same = supplier.equals(otherSupplier);
				}
				if (same) {
					return true;
				}
			}
		}
		return false;
	}

	public final int hashCode() {
		int i = 0;
		// 0xf4243 is 1000003, the same multiplier. A null supplier contributes 0 to the final XOR.
		int hashCode = (this.zza.hashCode() ^ 0xf4243) * 1000003;
		zzdg<zzde<zzco>> supplier = this.zzb;
		if (supplier != null) {
			i = supplier.hashCode();
		}
		return hashCode ^ i;
	}

	public final Context zza() {
		return this.zza;
	}

	public final zzdg<zzde<zzco>> zzb() {
		return this.zzb;
	}
}
