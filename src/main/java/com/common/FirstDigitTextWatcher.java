/*
 * DigitListener fixed at index 0, the first PIN field.
 */
package com.common;

import com.PinActivity;

public class FirstDigitTextWatcher extends DigitListener {

    public FirstDigitTextWatcher(PinActivity activity) {
        super(activity, 0);
    }
}
