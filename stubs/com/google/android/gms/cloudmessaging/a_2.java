package com.google.android.gms.cloudmessaging;

/**
 * Stand-in for a string helper that R8 outlined into this obfuscated class: appends the four parts
 * to the builder and returns its text (used by the gms flag classes in internal/auth).
 */
public final class a_2 {
    public static String b(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
        return sb.toString();
    }
}
