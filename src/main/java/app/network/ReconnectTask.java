/*
 * Performs a reconnect after backoff: it clears the client's pending reconnect task, logs, moves
 * the client to CONNECTING and starts its transport, in that order.
 */
package app.network;

import rpc.ChannelLog;
import rpc.ConnectionState;

public final class ReconnectTask implements Runnable {
    public final TransportClient client;

    public ReconnectTask(TransportClient client) {
        this.client = client;
    }

    @Override
    public final void run() {
        client.reconnectTask = null;
        client.logger.log(ChannelLog.Level.INFO, "CONNECTING after backoff");
        TransportClient.updateState(client, ConnectionState.CONNECTING);
        TransportClient.startTransport(client);
    }
}
