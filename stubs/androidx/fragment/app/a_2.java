package androidx.fragment.app;

/**
 * Stand-in for a string helper that R8 outlined into this obfuscated class (not part of the fragment
 * library): appends the three parts to the builder and returns its text (used by the gms
 * Suppliers.memoize copy, internal/auth/zzdi).
 */
public final class a_2 {
    public static String a(StringBuilder sb, String a, String b, String c) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        return sb.toString();
    }
}
