package com.hanks.passcodeview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnotec.simplediary.mydiary.diarywithlock.R;

import app.passcode.ui.ClearAllLongClickListener;
import app.passcode.ui.ColorCircleView;
import app.passcode.ui.DeleteClickListener;
import app.passcode.ui.ResetClickListener;
import app.passcode.ui.ValuePairFormatter;

/**
 * Stand-in for the PasscodeView widget of com.hanks:passcodeview (a fork of it; not served here).
 * A number pad with delete and OK keys and one dot per entered digit. Type 0 (set) takes the code
 * twice and reports it when both entries match; type 1 (check) compares the entry with the code
 * given to setLocalPasscode. Results go to the listener.
 */
public class PasscodeView extends FrameLayout {

    /** Receives the result of each full-length entry. */
    public interface PasscodeViewListener {
        void onSuccess(String passcode);

        void onFail(String passcode);
    }

    /** The listener. */
    public PasscodeViewListener listener;

    /** The dots: one child per entered digit, its tag holding the digit. */
    public ViewGroup passcodeDots;

    /** 0 = set (enter twice), 1 = check against the local passcode. */
    public int passcodeType;

    private String localPasscode = "";
    /** The first entry of set mode, waiting for its repeat; empty when none. */
    private String cacheLocalPasscode = "";

    private int passcodeLength;
    private String secondInputTip;
    private String wrongLengthTip;
    private String wrongInputTip;
    private String correctInputTip;
    private int normalStateColor;
    private int wrongStateColor;
    private int correctStateColor;

    private TextView tvTip;
    private ImageView buttonFingerPrint;

    public PasscodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ValuePairFormatter.passcodeAttrs);
        passcodeLength = typedArray.getInt(R.styleable.PasscodeView_passcodeLength, 4);
        passcodeType = typedArray.getInt(R.styleable.PasscodeView_passcodeViewType, 0);
        String firstInputTip = tip(typedArray, R.styleable.PasscodeView_firstInputTip, R.string.passcode_first_input_tip);
        secondInputTip = tip(typedArray, R.styleable.PasscodeView_secondInputTip, R.string.passcode_second_input_tip);
        wrongLengthTip = tip(typedArray, R.styleable.PasscodeView_wrongLengthTip, R.string.passcode_wrong_length_tip);
        wrongInputTip = tip(typedArray, R.styleable.PasscodeView_wrongInputTip, R.string.passcode_wrong_input_tip);
        correctInputTip = tip(typedArray, R.styleable.PasscodeView_correctInputTip, R.string.passcode_correct_input_tip);
        normalStateColor = typedArray.getColor(R.styleable.PasscodeView_normalStateColor, Color.GRAY);
        wrongStateColor = typedArray.getColor(R.styleable.PasscodeView_wrongStateColor, Color.RED);
        correctStateColor = typedArray.getColor(R.styleable.PasscodeView_correctStateColor, Color.GREEN);
        int numberTextColor = typedArray.getColor(R.styleable.PasscodeView_numberTextColor, Color.DKGRAY);
        int tipColor = typedArray.getColor(R.styleable.PasscodeView_textInputTipColor, Color.DKGRAY);
        typedArray.recycle();

        LayoutInflater.from(context).inflate(R.layout.layout_passcode_view, this, true);
        passcodeDots = findViewById(R.id.passcodeDots);
        tvTip = findViewById(R.id.passcodeTip);
        tvTip.setTextColor(tipColor);
        tvTip.setText(firstInputTip);
        buttonFingerPrint = findViewById(R.id.passcodeFingerprint);

        int[] keys = {R.id.passcodeKey0, R.id.passcodeKey1, R.id.passcodeKey2, R.id.passcodeKey3,
                R.id.passcodeKey4, R.id.passcodeKey5, R.id.passcodeKey6, R.id.passcodeKey7,
                R.id.passcodeKey8, R.id.passcodeKey9};
        for (int i = 0; i < keys.length; i++) {
            TextView key = findViewById(keys[i]);
            key.setTextColor(numberTextColor);
            final String digit = String.valueOf(i);
            key.setOnClickListener(v -> addDigit(digit));
        }
        View delete = findViewById(R.id.passcodeKeyDelete);
        delete.setOnClickListener(new DeleteClickListener(this));
        delete.setOnLongClickListener(new ClearAllLongClickListener(this));
        findViewById(R.id.passcodeKeyOk).setOnClickListener(new ResetClickListener(this));
    }

    private String tip(TypedArray typedArray, int index, int fallback) {
        String text = typedArray.getString(index);
        return text != null ? text : getContext().getString(fallback);
    }

    private void addDigit(String digit) {
        if (passcodeDots.getChildCount() >= passcodeLength) {
            return;
        }
        ColorCircleView dot = new ColorCircleView(getContext());
        dot.setColor(normalStateColor);
        dot.setTag(digit);
        int size = (int) (14 * getResources().getDisplayMetrics().density);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
        lp.leftMargin = lp.rightMargin = size / 2;
        passcodeDots.addView(dot, lp);
    }

    private String input() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < passcodeDots.getChildCount(); i++) {
            sb.append(passcodeDots.getChildAt(i).getTag());
        }
        return sb.toString();
    }

    private void showState(int color, String tip) {
        for (int i = 0; i < passcodeDots.getChildCount(); i++) {
            ((ColorCircleView) passcodeDots.getChildAt(i)).setColor(color);
        }
        tvTip.setText(tip);
    }

    /** Sets the code that check mode compares with. */
    public void setLocalPasscode(String passcode) {
        localPasscode = passcode == null ? "" : passcode;
    }

    /** Sets the pending first entry of set mode ("" starts set mode from its first entry). */
    public void setCacheLocalPasscode(String passcode) {
        cacheLocalPasscode = passcode == null ? "" : passcode;
    }

    /** Shows the tip for the first entry. */
    public void setFirstInput(String tip) {
        tvTip.setText(tip);
    }

    public ImageView getButtonFingerPrint() {
        return buttonFingerPrint;
    }

    /** The OK key: checks a full-length entry by the current type and reports the result. */
    public void next() {
        String code = input();
        if (code.length() != passcodeLength) {
            showState(wrongStateColor, wrongLengthTip);
            return;
        }
        boolean success;
        if (passcodeType == 1) {
            success = code.equals(localPasscode);
            showState(success ? correctStateColor : wrongStateColor, success ? correctInputTip : wrongInputTip);
        } else if (cacheLocalPasscode.isEmpty()) {
            // First entry of set mode: keep it and ask for it again.
            cacheLocalPasscode = code;
            passcodeDots.removeAllViews();
            tvTip.setText(secondInputTip);
            return;
        } else {
            success = code.equals(cacheLocalPasscode);
            showState(success ? correctStateColor : wrongStateColor, success ? correctInputTip : wrongInputTip);
            cacheLocalPasscode = "";
        }
        passcodeDots.removeAllViews();
        if (listener != null) {
            if (success) {
                listener.onSuccess(code);
            } else {
                listener.onFail(code);
            }
        }
    }
}
