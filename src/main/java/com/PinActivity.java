/*
 * Sets a four-digit PIN by asking for it twice and saving it only when both entries match. Each
 * digit box gets its own text watcher and key listener, built with this activity; they reach the
 * boxes and actions through the public static accessors. submitPin joins the four boxes. The first
 * entry is buffered in savedPin and the form replays its animations. A matching second entry
 * stores the PIN and the time in Prefs and finishes with RESULT_OK. A mismatch clears the buffer
 * and shows an error, so the user starts over from the first entry.
 */
package com;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.common.AppConstants;
import com.common.BaseActivity;
import com.common.FirstDigitKeyListener;
import com.common.FirstDigitTextWatcher;
import com.common.FourthDigitKeyListener;
import com.common.FourthDigitTextWatcher;
import com.common.Prefs;
import com.common.SecondDigitKeyListener;
import com.common.SecondDigitTextWatcher;
import com.common.ThirdDigitKeyListener;
import com.common.ThirdDigitTextWatcher;
import com.xhub.video.player.R;

import java.util.Date;

public class PinActivity extends BaseActivity {

    // Digit EditTexts
    private EditText firstDigit;
    private EditText secondDigit;
    private EditText thirdDigit;
    private EditText fourthDigit;

    // Animations
    private ObjectAnimator firstDigitAnimator;
    private ObjectAnimator secondDigitAnimator;
    private ObjectAnimator thirdDigitAnimator;
    private ObjectAnimator fourthDigitAnimator;
    private ObjectAnimator titleAnimator;

    // Texts
    private TextView titleText;
    private TextView hintText;
    private TextView errorText;

    // PIN being set (-1 means none buffered)
    private int savedPin = -1;

    public static void clearDigitsFor(PinActivity activity) {
        activity.clearDigits();
    }

    /**
     * Checks only that each box is non-empty, not that it holds a digit.
     */
    private boolean allDigitsFilled() {
        return firstDigit.getText().length() > 0
                && secondDigit.getText().length() > 0
                && thirdDigit.getText().length() > 0
                && fourthDigit.getText().length() > 0;
    }

    public static boolean isAllDigitsFilledFor(PinActivity activity) {
        return activity.allDigitsFilled();
    }

    /**
     * The boxes are cleared before the animations start, so the form restarts empty with focus on
     * the first box.
     */
    private void startAnimations() {
        clearDigits();
        titleAnimator.start();
        firstDigitAnimator.start();
        secondDigitAnimator.start();
        thirdDigitAnimator.start();
        fourthDigitAnimator.start();
        firstDigit.requestFocus();
    }

    public static EditText getThirdDigit(PinActivity activity) {
        return activity.thirdDigit;
    }

    public static EditText getFourthDigit(PinActivity activity) {
        return activity.fourthDigit;
    }

    public static EditText getSecondDigit(PinActivity activity) {
        return activity.secondDigit;
    }

    public static EditText getFirstDigit(PinActivity activity) {
        return activity.firstDigit;
    }

    private void clearDigits() {
        // TextView.setText notifies registered TextWatchers, so each of these calls also runs that
        // box's watcher.
        firstDigit.setText("");
        secondDigit.setText("");
        thirdDigit.setText("");
        fourthDigit.setText("");
        firstDigit.requestFocus();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a6);

        firstDigit = findViewById(R.id.cv);
        secondDigit = findViewById(R.id.cw);
        thirdDigit = findViewById(R.id.cx);
        fourthDigit = findViewById(R.id.cy);
        titleText = findViewById(R.id.cu);
        errorText = findViewById(R.id.cz);
        hintText = findViewById(R.id.di);

        hintText.setText(R.string.ch);

        // Each box animates the property named by DIGIT_ANIMATION_PROPERTY to 360 over 800 ms. The
        // title animates its own property to -360 over 1000 ms.
        firstDigitAnimator = ObjectAnimator.ofFloat(firstDigit, AppConstants.DIGIT_ANIMATION_PROPERTY, 360);
        firstDigitAnimator.setDuration(800L);
        secondDigitAnimator = ObjectAnimator.ofFloat(secondDigit, AppConstants.DIGIT_ANIMATION_PROPERTY, 360);
        secondDigitAnimator.setDuration(800L);
        thirdDigitAnimator = ObjectAnimator.ofFloat(thirdDigit, AppConstants.DIGIT_ANIMATION_PROPERTY, 360);
        thirdDigitAnimator.setDuration(800L);
        fourthDigitAnimator = ObjectAnimator.ofFloat(fourthDigit, AppConstants.DIGIT_ANIMATION_PROPERTY, 360);
        fourthDigitAnimator.setDuration(800L);
        titleAnimator = ObjectAnimator.ofFloat(titleText, AppConstants.TITLE_ANIMATION_PROPERTY, -360);
        titleAnimator.setDuration(1000L);

        // Watchers and key listeners are attached after all four boxes and animators exist, since
        // they act on this activity's fields.
        firstDigit.addTextChangedListener(new FirstDigitTextWatcher(this));
        secondDigit.addTextChangedListener(new SecondDigitTextWatcher(this));
        thirdDigit.addTextChangedListener(new ThirdDigitTextWatcher(this));
        fourthDigit.addTextChangedListener(new FourthDigitTextWatcher(this));

        firstDigit.setOnKeyListener(new FirstDigitKeyListener(this));
        secondDigit.setOnKeyListener(new SecondDigitKeyListener(this));
        thirdDigit.setOnKeyListener(new ThirdDigitKeyListener(this));
        fourthDigit.setOnKeyListener(new FourthDigitKeyListener(this));
    }

    public void submitPin() {
        errorText.setVisibility(View.GONE);
        // Integer.parseInt below throws NumberFormatException unless this joined text is a decimal
        // integer. Leading zeros are dropped: "0123" is held as 123, the same as "123".
        String enteredPin = firstDigit.getText().toString()
                + secondDigit.getText().toString()
                + thirdDigit.getText().toString()
                + fourthDigit.getText().toString();
        // -1 is a safe marker for an empty buffer, because four digit characters parse only to
        // values from 0 to 9999.
        if (savedPin == -1) {
            // PIN entered for the first time
            savedPin = Integer.parseInt(enteredPin);
            startAnimations();
            hintText.setText(getString(R.string.bf));
        } else if (savedPin == Integer.parseInt(enteredPin)) {
            // PIN entered correct the second time
            Prefs.put(AppConstants.PREF_PIN, savedPin);
            // The set time is stored in milliseconds since the epoch.
            Prefs.put(AppConstants.PREF_PIN_SET_TIME, new Date().getTime());
            setResult(RESULT_OK);
            finish();
        } else {
            // Second entry did not match the first
            savedPin = -1;
            startAnimations();
            titleText.setText(getString(R.string.bj));
            hintText.setText(getString(R.string.ch));
            errorText.setText(getString(R.string.cg));
            errorText.setVisibility(View.VISIBLE);
        }
    }

}
