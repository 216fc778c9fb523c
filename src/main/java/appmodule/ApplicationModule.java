package appmodule;

/**
 * The app-wide module given to AppComponentImpl. Its bindings are built by the component's own
 * providers, so it holds nothing.
 */
public final class ApplicationModule {
}
