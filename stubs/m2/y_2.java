package m2;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Stand-in for Play Billing's service connection (obfuscated m2.y_2). This stand-in speaks no
 * billing service protocol, so a bound service is reported unavailable and the client stays
 * disconnected.
 */
public final class y_2 implements ServiceConnection {
    private final d_2 client;
    private final e_2 stateListener;

    public y_2(d_2 client, e_2 stateListener) {
        this.client = client;
        this.stateListener = stateListener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        client.h.unbindService(this);
        client.c = 0;
        stateListener.a(z_2.c);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Play Billing also tells the state listener that the service disconnected; this only
        // resets the connection state.
        client.c = 0;
    }
}
