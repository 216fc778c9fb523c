/*
 * Builds androidx.startup initializers on demand, creating each one's dependencies first and
 * storing every result in instances, so later requests return the stored object. getInstance
 * lazily creates one shared AppInitializer. All creation runs under LOCK, which the recursion
 * takes again on the same thread. The set passed to create tracks the types in progress on the
 * current chain so that cycles can be detected.
 */
package app.startup;

import android.content.Context;
import android.os.Trace;

import androidx.startup.Initializer;
import androidx.startup.StartupException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class AppInitializer {

    public static final Object LOCK = new Object();
    public static volatile AppInitializer instance;

    /**
     * The application context is stored, whatever context was passed in.
     */
    public final Context context;
    public final HashSet creating;
    /**
     * Maps each initializer class to the object its create returned; because the map is raw, the
     * value is cast to the caller's T.
     */
    public final HashMap instances;

    public AppInitializer(Context applicationContext) {
        context = applicationContext.getApplicationContext();
        creating = new HashSet<>();
        instances = new HashMap<>();
    }

    /**
     * Only the context from the first call is used; once instance is set, later arguments are
     * ignored.
     */
    public static AppInitializer getInstance(Context applicationContext) {
        // Double checked locking to ensure that `AppInitializer` is only initialized once.
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new AppInitializer(applicationContext);
                }
            }
        }
        return instance;
    }

    /**
     * Recursive. `creating` holds the types whose creation is in progress on this call chain, so
     * meeting one again means a cycle. A failure during construction or inside a dependency comes
     * back wrapped in StartupException.
     */
    public <T> T create(Class<? extends Initializer<?>> type, Set<Class<?>> creating) {
        // Java monitors are reentrant, so the recursive calls for dependencies take LOCK again on
        // the same thread without blocking.
        synchronized (LOCK) {
            boolean isTracingEnabled = androidx.tracing.Trace.isEnabled();
            try {
                if (isTracingEnabled) {
                    Trace.beginSection(type.getSimpleName());
                }
                // Example: if A depends on B and B depends on A, creating A adds A, the recursion
                // into B adds B, and B's dependency on A finds A here and throws. The outer call's
                // catch then wraps that exception in StartupException.
                if (creating.contains(type)) {
                    String message =
                            String.format(
                                    "Cannot initialize %s. Cycle detected.", type.getName()
                            );
                    throw new IllegalStateException(message);
                }
                Object result;
                if (!instances.containsKey(type)) {
                    // Added before any dependencies are created, so a chain that leads back to
                    // this type is detected as a cycle.
                    creating.add(type);
                    try {
                        // Reflection needs an accessible no-argument constructor; any failure here
                        // is wrapped in StartupException by the catch.
                        Object instance = type.getDeclaredConstructor().newInstance();
                        Initializer<?> initializer = (Initializer<?>) instance;
                        List<Class<? extends Initializer<?>>> dependencies = initializer.dependencies();
                        if (!dependencies.isEmpty()) {
                            for (Class<? extends Initializer<?>> clazz : dependencies) {
                                // Dependencies that are already built are skipped. The values
                                // returned for dependencies are not used here; they exist only in
                                // instances.
                                if (!instances.containsKey(clazz)) {
                                    create(clazz, creating);
                                }
                            }
                        }
                        // Runs only after every dependency has been created and stored in
                        // instances.
                        result = initializer.create(context);
                        creating.remove(type);
                        instances.put(type, result);
                    } catch (Throwable throwable) {
                        throw new StartupException(throwable);
                    }
                } else {
                    result = instances.get(type);
                }
                return (T) result;
            } finally {
                Trace.endSection();
            }
        }
    }
}
