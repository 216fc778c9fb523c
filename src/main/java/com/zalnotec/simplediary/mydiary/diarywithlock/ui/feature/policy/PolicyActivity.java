/*
 * Shows the policy screen on first launch, or whenever it is started with a true "data" extra, and
 * otherwise forwards straight to SplashActivity and closes. createBinding inflates the layout and
 * checks each required view. initialize then reads the first-install flag from preferences and
 * uses the binding createBinding produced, so createBinding must run first.
 */
package com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.policy;

import app.dialog.ChangeMoodClickListener;
import app.dialog.PolicyClickListener;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnotec.simplediary.mydiary.diarywithlock.R;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.splash.SplashActivity;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import base.BaseActivity;
import app.ui.binding.PolicyBinding;
import prefs.PrefsManager;

public class PolicyActivity extends BaseActivity {
    /**
     * Must be assigned before initialize runs, because initialize reads it without a null check.
     */
    public PrefsManager preferences;

    @Override
    public final ViewBinding createBinding() {
        // Inflated without a parent, so the layout root itself becomes the binding's root view.
        View view = getLayoutInflater().inflate(R.layout.activity_policy, null, false);
        // id always holds the view checked last, so a failed lookup reports exactly that view
        // below. Views that are only checked for presence are still required, but the binding does
        // not keep them.
        int id = R.id.after_logo_tv;
        if (ViewBindings.findChildViewById(view, R.id.after_logo_tv) != null) {
            id = R.id.before_logo_tv;
            if (ViewBindings.findChildViewById(view, R.id.before_logo_tv) != null) {
                id = R.id.btn_open;
                MaterialButton btnOpen = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btn_open);
                if (btnOpen != null) {
                    id = R.id.footer_tv;
                    if (ViewBindings.findChildViewById(view, R.id.footer_tv) != null) {
                        id = R.id.footer_tv1;
                        TextView footerTv1 = (TextView) ViewBindings.findChildViewById(view, R.id.footer_tv1);
                        if (footerTv1 != null) {
                            id = R.id.header_tv;
                            if (ViewBindings.findChildViewById(view, R.id.header_tv) != null) {
                                id = R.id.logo;
                                if (ViewBindings.findChildViewById(view, R.id.logo) != null) {
                                    // The layout root must be a RelativeLayout, or this cast
                                    // throws ClassCastException.
                                    RelativeLayout rootView = (RelativeLayout) view;
                                    return new PolicyBinding(rootView, btnOpen, footerTv1);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initialize() {
        // Policy already accepted and not opened explicitly: go straight to the splash screen
        if (!preferences.getBoolean("prefFirstInstall", true)
                && (getIntent() == null || !getIntent().getBooleanExtra("data", false))) {
            // finish does not end this method, so both listeners below are still attached on this
            // path.
            startActivity(new Intent(this, SplashActivity.class));
            finish();
        } else {
            ((PolicyBinding) binding).rootView.setVisibility(View.VISIBLE);
        }
        ((PolicyBinding) binding).btnOpen.setOnClickListener(new ChangeMoodClickListener(this, 2));
        ((PolicyBinding) binding).footerTv1.setOnClickListener(new PolicyClickListener(this, 2));
    }
}
