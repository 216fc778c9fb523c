package app.network;

/**
 * Stand-in for the gRPC transport policy TransportConfig keeps; only the default one is used.
 */
public final class TransportPolicy {
    public static final TransportPolicy DEFAULT = new TransportPolicy();
}
