package rpc;

/**
 * Stand-in for gRPC's connectivity state (io.grpc.ConnectivityState); only the state the code sets
 * is here.
 */
public enum ConnectionState {
    /**
     * Lacks gRPC's READY, IDLE, TRANSIENT_FAILURE and SHUTDOWN.
     */
    CONNECTING
}
