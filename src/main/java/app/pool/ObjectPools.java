/*
 * Builds androidx pools that create objects on demand when empty and mark poolable objects as in
 * use on acquire and released on release. Each FactoryPool runs its resetter on every release
 * before handing the instance back to the wrapped pool.
 */
package app.pool;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools.Pool;
import androidx.core.util.Pools.SimplePool;

public final class ObjectPools {

    public interface Factory<T> {
        T create();
    }

    public interface Resetter<T> {
        void reset(@NonNull T object);
    }

    public interface Poolable {
        @NonNull
        PoolMeta getPoolMeta();
    }

    /**
     * Shared resetter that leaves released objects unchanged; its raw type lets it serve a pool of
     * any element type.
     */
    public static final Resetter NO_OP_RESETTER = new Resetter() {
        @Override
        public void reset(@NonNull Object object) {
        }
    };

    @NonNull
    public static <T extends Poolable> Pool<T> create(int maxCapacity, @NonNull Factory<T> factory) {
        return new FactoryPool<>(new SimplePool<T>(maxCapacity), factory, NO_OP_RESETTER);
    }

    public static final class FactoryPool<T> implements Pool<T> {
        public final Factory<T> factory;
        public final Resetter<T> resetter;
        public final Pool<T> pool;

        @Override
        public boolean release(@NonNull T instance) {
            if (instance instanceof Poolable) {
                // Poolable objects must return a DefaultPoolMeta from getPoolMeta, or this cast
                // fails.
                PoolMeta.DefaultPoolMeta meta = (PoolMeta.DefaultPoolMeta) ((Poolable) instance).getPoolMeta();
                meta.released = true;
            }
            resetter.reset(instance);
            // Returns false when the pool is already full, leaving the instance unpooled;
            // SimplePool throws if the same instance is released twice.
            return pool.release(instance);
        }

        @NonNull
        @Override
        public T acquire() {
            T result = pool.acquire();
            // An empty pool falls back to the factory, and the creation is logged only when
            // verbose logging for the FactoryPools tag is enabled.
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            if (result instanceof Poolable) {
                PoolMeta.DefaultPoolMeta meta = (PoolMeta.DefaultPoolMeta) ((Poolable) result).getPoolMeta();
                meta.released = false;
            }
            return result;
        }

        public FactoryPool(@NonNull Pool<T> pool, @NonNull Factory<T> factory,
                    @NonNull Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }
    }
}
