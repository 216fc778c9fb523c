/*
 * Holds a transport's scheduler, which each instance gets from ImageLoader.createScheduler, its
 * TransportPolicy, which defaults to TransportPolicy.DEFAULT, and an optional listener. The shared
 * DEFAULTS instance exposes the default policy.
 */
package app.network;

import com.google.common.annotations.VisibleForTesting;

import image.ImageLoader;

public final class TransportConfig {


    public static final Defaults DEFAULTS = new Defaults();
    public final Scheduler scheduler;
    public final TransportPolicy policy;
    public Listener listener;

    public TransportConfig(TransportPolicy policy) {
        this.scheduler = ImageLoader.createScheduler();
        this.policy = policy;
    }

    public TransportConfig() {
        this.scheduler = ImageLoader.createScheduler();
        this.policy = TransportPolicy.DEFAULT;
    }


    /**
     * Declares no methods.
     */
    public interface Listener {

    }

    public static final class Defaults {

        public final TransportPolicy defaultPolicy;
        @VisibleForTesting
        public Defaults() {
            TransportPolicy policy = TransportPolicy.DEFAULT;
            defaultPolicy = policy;
        }

    }
}
