package bundle;

import android.os.Bundle;
import android.util.Pair;

/**
 * Builds argument bundles from key/value pairs.
 */
public final class BundleHelper {

    /** Long values go in as longs; an enum goes in as its name(), which the readers get with getString. */
    @SafeVarargs
    public static Bundle create(Pair<String, ?>... pairs) {
        Bundle bundle = new Bundle();
        for (Pair<String, ?> pair : pairs) {
            if (pair.second instanceof Enum) {
                bundle.putString(pair.first, ((Enum<?>) pair.second).name());
            } else {
                bundle.putLong(pair.first, (Long) pair.second);
            }
        }
        return bundle;
    }
}
