/*
 * Declares a connection that is given a state, channel, listener and retry limit, then connected
 * and closed.
 */
package app.network;

import rpc.ChannelSettings;

public interface Connection {
    void setState(int state);

    void setChannel(ChannelSettings channel);

    void setListener(ConnectionListener listener);

    void setMaxRetries(int maxRetries);

    void connect();

    void close();
}
