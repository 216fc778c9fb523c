package app.diary.write2;

/**
 * Implemented by the fragment component; BaseDiaryFragment casts to it to inject
 * WriteDiaryFragment2, which has no injected members.
 */
public interface Refreshable {
    void injectWriteDiaryFragment2();
}
