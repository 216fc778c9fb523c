/*
 * Lets the user pick a security question and enter an answer through a spinner, an answer field
 * and a save button. createBinding binds the layout's views, and initialize wires the toolbar and
 * save button and fills the spinner with questions. The boolean "data" extra selects forgot mode.
 * PasscodeActivity sets it when its lockout dialog's forgot action starts this screen for request
 * 7. In forgot mode the message is hidden, the button and title are relabelled and the saved
 * question is preselected.
 */
package com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.pass_lock;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zalnotec.simplediary.mydiary.diarywithlock.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

import app.dialog.SetQuestionClickListener;

import app.norvodex.ActivityActionClickListener;
import app.norvodex.QuestionAdapter;
import app.norvodex.SetQuestionActivityBase;

import app.ui.binding.SetQuestionBinding;

public class SetQuestionActivity extends SetQuestionActivityBase {
    /**
     * True only when the launching intent carries "data" set to true; set in initialize.
     */
    public boolean forgotMode;
    public static final int NO_VALUE = 0;

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_set_question, null, false);
        // id tracks the view being checked, so the exception names the first missing one and stops
        // there.
        int id = R.id.buttonSave;
        MaterialButton buttonSave = (MaterialButton) ViewBindings.findChildViewById(view, R.id.buttonSave);
        if (buttonSave != null) {
            id = R.id.editAnswer;
            EditText editAnswer = (EditText) ViewBindings.findChildViewById(view, R.id.editAnswer);
            if (editAnswer != null) {
                id = R.id.spinnerQuestion;
                Spinner spinnerQuestion = (Spinner) ViewBindings.findChildViewById(view, R.id.spinnerQuestion);
                if (spinnerQuestion != null) {
                    id = R.id.toolbar;
                    MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                    if (toolbar != null) {
                        id = R.id.tvMessage;
                        TextView tvMessage = (TextView) ViewBindings.findChildViewById(view, R.id.tvMessage);
                        if (tvMessage != null) {
                            // The root is cast to LinearLayout, so the layout's root must be one.
                            return new SetQuestionBinding((LinearLayout) view, buttonSave, editAnswer,
                                    spinnerQuestion, toolbar, tvMessage);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initialize() {
        SetQuestionBinding binding = (SetQuestionBinding) this.binding;
        binding.toolbar.setNavigationOnClickListener(new ActivityActionClickListener(this, 0));
        binding.buttonSave.setOnClickListener(new SetQuestionClickListener(this, 1));

        binding.spinnerQuestion.setAdapter(new QuestionAdapter(this));

        // A null intent or an absent extra leaves forgot mode off, so the screen keeps its default
        // setup.
        forgotMode = getIntent() != null && getIntent().getBooleanExtra("data", false);

        if (forgotMode) {
            binding.tvMessage.setVisibility(View.GONE);
            binding.buttonSave.setText(getString(R.string.forgot));
            binding.toolbar.setTitle(R.string.forgot_passcode);

            // Preselects the stored question index, falling back to the first entry when none was
            // saved.
            binding.spinnerQuestion.setSelection(sharePref.getInt("prefPassCodeQuestion", 0));
        }
    }
}
