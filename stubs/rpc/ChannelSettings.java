package rpc;

/**
 * Stand-in for the gRPC channel a connection is set to (app.network.Connection.setChannel). No
 * member of it is called.
 */
public final class ChannelSettings {
}
