/*
 * A single no-argument inject hook; implementers decide what it injects.
 */
package app.diary.write;

/**
 * Implemented by the fragment component; InjectedFragment casts to it to inject
 * WriteDiaryFragment, which has no injected members.
 */
public interface FragmentComponent {
    void injectFragment();
}
