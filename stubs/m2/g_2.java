package m2;

/**
 * Stand-in for Play Billing's BillingResult (obfuscated m2.g_2): a response code and its debug
 * message.
 */
public final class g_2 {
    /** Response code: 0 is OK. */
    public int a;
    /** Debug message. */
    public String b;

    public g_2() {
    }

    g_2(int code, String message) {
        a = code;
        b = message;
    }
}
