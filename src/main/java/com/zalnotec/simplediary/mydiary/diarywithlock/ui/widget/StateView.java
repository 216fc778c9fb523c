/*
 * FrameLayout that switches between a progress bar, an error text, an empty text and its content.
 * The constructor inflates its own indicator views and applies optional XML attributes. setState
 * hides every child and then shows the views for the new state.
 */
package com.zalnotec.simplediary.mydiary.diarywithlock.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import app.ads.AppUtils;

import app.ui.binding.StateViewBinding;

import com.zalnotec.simplediary.mydiary.diarywithlock.R;

import res.Styleables;

public class StateView extends FrameLayout {
    public enum State {
        LOADING, ERROR, EMPTY, SUCCESS
    }

    /**
     * Starts as LOADING, so a setState(LOADING) call before any other change returns early and
     * changes no visibility.
     */
    public State state = State.LOADING;

    public StateViewBinding binding;

    public StateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Passing this as root attaches the inflated views as children, which the binding then
        // looks up.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_state_view, this);
        binding = StateViewBinding.bind(this);

        if (attrs != null) {
            TypedArray attributes = getContext().obtainStyledAttributes(attrs, Styleables.STATE_VIEW, 0, 0);
            String emptyText = attributes.getString(R.styleable.StateView_emptyText);
            // A missing or empty attribute keeps the text from the layout.
            if (!TextUtils.isEmpty(emptyText)) binding.tvEmpty.setText(emptyText);

            String errorText = attributes.getString(R.styleable.StateView_errorText);
            if (!TextUtils.isEmpty(errorText)) binding.tvError.setText(errorText);

            // Indexes State in declaration order: 0 LOADING, 1 ERROR, 2 EMPTY, 3 SUCCESS. The
            // default 0 is LOADING, which matches the initial state, so nothing is toggled.
            // Content children declared in XML are added after this constructor runs, so this call
            // affects only the inflated views.
            int initState = attributes.getInt(R.styleable.StateView_initState, 0);
            setState(State.values()[initState]);

            // The TypedArray is recycled only after all three attributes are read.
            attributes.recycle();
        }

        setBackgroundColor(AppUtils.resolveThemeAttr(getContext(), R.attr.backgroundColor));
    }

    /**
     * Setting the current state again is ignored, so children added since the last change keep
     * their visibility until the state differs.
     */
    public final synchronized void setState(final State state) {
        if (this.state == state) return;
        this.state = state;

        switch (state) {
            case ERROR:
                hideAllViews();
                binding.tvError.setVisibility(VISIBLE);
                break;
            case SUCCESS:
                hideAllViews();
                // Only children whose tag is null are shown. Content views must leave their tag
                // unset, and any tagged child stays hidden.
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);

                    //Get all views from content
                    if (child.getTag() == null) child.setVisibility(VISIBLE);
                }
                break;
            case LOADING:
                hideAllViews();
                binding.progressBar.setVisibility(VISIBLE);
                break;
            case EMPTY:
                hideAllViews();
                binding.tvEmpty.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * Hides content and indicator children alike. Each case then turns back on only what it needs.
     */
    public final void hideAllViews() {
        for (int i = 0; i < getChildCount(); i++)
            getChildAt(i).setVisibility(GONE);
    }

    public State getCurrentState() {
        return state;
    }
}
