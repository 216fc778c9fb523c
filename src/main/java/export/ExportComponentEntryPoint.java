package export;

/**
 * Implemented by the fragment component; BaseHiltFragment casts to it to inject ExportFragment,
 * which has no injected members.
 */
public interface ExportComponentEntryPoint {
    void inject();
}
