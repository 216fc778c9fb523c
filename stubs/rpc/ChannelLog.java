package rpc;

import android.util.Log;

/**
 * Stand-in for gRPC's channel logger (io.grpc.ChannelLogger): writes a channel's messages to the
 * Android log.
 */
public class ChannelLog {

    /**
     * Only INFO, unlike gRPC's four levels.
     */
    public enum Level { INFO }

    public void log(Level level, String message) {
        Log.i("ChannelLog", level + " " + message);
    }
}
