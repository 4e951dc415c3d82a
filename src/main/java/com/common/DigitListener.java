package com.common;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.PinActivity;

/**
 * Watches one of PinActivity's four digit fields: a digit typed moves focus to the next field, and
 * the fourth submits the PIN once all four are filled; backspace in an empty field moves focus
 * back. The First..Fourth watchers and key listeners each name their field.
 */
class DigitListener implements TextWatcher, View.OnKeyListener {

    private final PinActivity activity;
    private final int index;

    DigitListener(PinActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    private EditText field(int position) {
        switch (position) {
            case 0:
                return PinActivity.getFirstDigit(activity);
            case 1:
                return PinActivity.getSecondDigit(activity);
            case 2:
                return PinActivity.getThirdDigit(activity);
            default:
                return PinActivity.getFourthDigit(activity);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable text) {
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
        if (index > 0 && keyCode == KeyEvent.KEYCODE_DEL
                && event.getAction() == KeyEvent.ACTION_DOWN && field(index).length() == 0) {
            field(index - 1).requestFocus();
            return true;
        }
        return false;
    }
}
