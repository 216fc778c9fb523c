package app.network;

/**
 * Stand-in for the gRPC transport listener a connection is given (Connection.setListener). No member
 * of it is called.
 */
public interface ConnectionListener {
}
