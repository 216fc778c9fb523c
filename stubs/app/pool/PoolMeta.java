package app.pool;

/**
 * Stand-in for Glide's pool state verifier (com.bumptech.glide.util.pool.StateVerifier), whose
 * released flag is not public: the state a pooled object carries while it is in or out of its
 * pool. ObjectPools sets the flag on release and clears it on acquire.
 */
public abstract class PoolMeta {

    /** The one kind of state: whether the object is back in its pool. */
    public static final class DefaultPoolMeta extends PoolMeta {
        public volatile boolean released;
    }
}
