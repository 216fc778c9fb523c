package m2;

/**
 * Stand-in for Play Billing's BillingClientStateListener (obfuscated m2.e_2): told the outcome of
 * a connection attempt.
 */
public interface e_2 {
    /**
     * Play Billing's listener also has onBillingServiceDisconnected, which has no counterpart
     * here.
     */
    void a(g_2 result);
}
