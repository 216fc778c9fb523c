/*
 * Holds the security question screen's views. The constructor takes six views and fills eight
 * fields, because the answer field and the question spinner each carry a second name. getRoot
 * returns the LinearLayout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/**
 * Binding of activity_set_question. SetQuestionClickListener reads the answer and the spinner as
 * answerInput / questionSpinner: the same views as editAnswer / spinnerQuestion.
 */
public final class SetQuestionBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final MaterialButton buttonSave;
    public final EditText editAnswer;
    public final EditText answerInput;
    public final Spinner spinnerQuestion;
    public final Spinner questionSpinner;
    public final MaterialToolbar toolbar;
    public final TextView tvMessage;

    public SetQuestionBinding(LinearLayout rootView, MaterialButton buttonSave, EditText editAnswer,
                              Spinner spinnerQuestion, MaterialToolbar toolbar, TextView tvMessage) {
        this.rootView = rootView;
        this.buttonSave = buttonSave;
        this.editAnswer = editAnswer;
        // answerInput is the very EditText in editAnswer, so text read through either name is
        // always the same.
        this.answerInput = editAnswer;
        this.spinnerQuestion = spinnerQuestion;
        // questionSpinner and spinnerQuestion likewise share one Spinner, so a selection set
        // through one name is seen through the other.
        this.questionSpinner = spinnerQuestion;
        this.toolbar = toolbar;
        this.tvMessage = tvMessage;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
