package app.network;

import rpc.ChannelLog;
import rpc.ConnectionState;

/**
 * Stand-in for gRPC's subchannel (io.grpc.internal.InternalSubchannel), which ReconnectTask moves
 * back to CONNECTING and restarts after a backoff: it keeps its state and starts its connection.
 */
public final class TransportClient {
    public ReconnectTask reconnectTask;
    public ChannelLog logger = new ChannelLog();
    public ConnectionState state;
    public Connection connection;

    public static void updateState(TransportClient client, ConnectionState state) {
        client.state = state;
    }

    public static void startTransport(TransportClient client) {
        if (client.connection != null) {
            client.connection.connect();
        }
    }
}
