/*
 * At class load, tries to find an implementation class by name and build it with the shared
 * default CardStyle, falling back to a plain CardImplFactory. The public hooks only call
 * getClass() on the chosen implementation.
 */
package app.util.compat;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class PerfMark {

    static {
        Level loggedLevel = Level.WARNING;
        Class<?> modernImplClass = null;
        Throwable modernImplError = null;
        try {
            modernImplClass = Class.forName("io.perfmark.impl.SecretPerfMarkImpl$PerfMarkImpl");
        } catch (ClassNotFoundException e) {
            // An absent class is the expected case, so it is logged only at FINE.
            loggedLevel = Level.FINE;
            modernImplError = e;
        } catch (Throwable e) {
            // Any other failure keeps the WARNING level.
            modernImplError = e;
        }

        CardImplFactory loaded = null;
        if (modernImplClass != null) {
            try {
                loaded =
                        modernImplClass
                                .asSubclass(CardImplFactory.class)
                                .getConstructor(CardStyle.class)
                                .newInstance(CardImplFactory.defaultImpl);
            } catch (Throwable t) {
                // Something went wrong with loading modern.
                modernImplError = t;
            }
        }

        if (loaded == null) {
            // Whatever failed above, impl ends up non-null.
            impl = new CardImplFactory();
        } else {
            impl = loaded;
        }


        // Errors are logged but never rethrown, so class loading still succeeds.
        if (modernImplError != null) {
            Logger.getLogger(PerfMark.class.getName())
                    .log(loggedLevel, "Error during PerfMark.<clinit>", modernImplError);
        }
    }

    /**
     * Set exactly once in the static block, before any hook can run.
     */
    public static final CardImplFactory impl;

    // each hook only touches the loaded implementation

    public static void checkImpl() {
        impl.getClass();
    }

    public static void requireImpl() {
        impl.getClass();
    }

    public static void verifyImpl() {
        impl.getClass();
    }

    public static void assertImpl() {
        impl.getClass();
    }

    public static void validateImpl() {
        impl.getClass();
    }

    public static void probeImpl() {
        impl.getClass();
    }

    public static void touchImpl() {
        impl.getClass();
    }
}
