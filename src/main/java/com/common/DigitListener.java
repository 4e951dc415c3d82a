/*
 * Each of the four PIN fields gets a listener carrying its index, 0 to 3. The same object serves
 * as both text watcher and key listener, and it finds the fields through PinActivity's accessors.
 */
package com.common;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.PinActivity;

/**
 * One of PinActivity's digit fields: a digit moves focus on (the fourth submits), and backspace in
 * an empty field moves it back.
 */
class DigitListener implements TextWatcher, View.OnKeyListener {

    private final PinActivity activity;
    private final int index;

    DigitListener(PinActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    /**
     * position must be 0 to 3; the array is rebuilt from PinActivity on each call.
     */
    private EditText field(int position) {
        return new EditText[] {PinActivity.getFirstDigit(activity),
                PinActivity.getSecondDigit(activity), PinActivity.getThirdDigit(activity),
                PinActivity.getFourthDigit(activity)}[position];
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable text) {
        // A field that was just cleared, for example by backspace, moves no focus.
        if (text.length() == 0) {
            return;
        }
        if (index < 3) {
            field(index + 1).requestFocus();
        } else if (PinActivity.isAllDigitsFilledFor(activity)) {
            activity.submitPin();
        }
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only key-down counts, so one press moves focus once. A non-empty field, or the first
        // field, leaves backspace to the field itself.
        if (index > 0 && keyCode == KeyEvent.KEYCODE_DEL
                && event.getAction() == KeyEvent.ACTION_DOWN && field(index).length() == 0) {
            field(index - 1).requestFocus();
            // Consumes the key so that the field does not handle it as well.
            return true;
        }
        return false;
    }
}
