package app.network;

/**
 * Stand-in for the gRPC scheduler TransportConfig keeps (made by image.ImageLoader.createScheduler()).
 * No member of it is called.
 */
public final class Scheduler {
}
