package preference;

/**
 * The preference module given to AppComponentImpl. The preferences are built by the component's
 * own provider, so it holds nothing.
 */
public final class ViewBindings {
}
