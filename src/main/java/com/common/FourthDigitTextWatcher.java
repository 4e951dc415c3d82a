/*
 * DigitListener fixed at index 3, the fourth PIN field, which submits.
 */
package com.common;

import com.PinActivity;

public class FourthDigitTextWatcher extends DigitListener {

    public FourthDigitTextWatcher(PinActivity activity) {
        super(activity, 3);
    }
}
