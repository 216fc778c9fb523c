/*
 * Image view base class that gets its dependencies from a Hilt ViewComponentManager. The
 * constructor casts the generated component to MoodViewInjector and injects this view, as a
 * MoodView, once.
 */
package app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.widget.MoodView;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseMoodView extends AppCompatImageView implements GeneratedComponentManager<Object> {

    public boolean injected;

    public ViewComponentManager componentManager;

    /**
     * Injects the dependencies of the mood view once, on construction.
     */
    public BaseMoodView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The injected flag stops a second injection; the cast to MoodView throws
        // ClassCastException for a subclass that is not a MoodView.
        if (!injected) {
            injected = true;
            MoodViewInjector injector = (MoodViewInjector) generatedComponent();
            MoodView moodView = (MoodView) this;
            injector.inject(moodView);
        }
    }

    /**
     * Lazily creates the component manager and returns its component.
     */
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            // Built on the first call, so the call from the constructor creates it and later calls
            // reuse it.
            componentManager = new ViewComponentManager(this, false);
        }
        return componentManager.generatedComponent();
    }
}
