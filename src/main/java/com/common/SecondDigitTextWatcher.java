/*
 * Subclasses DigitListener and always passes 1 as its second constructor argument, with the given
 * PinActivity.
 */
package com.common;

import com.PinActivity;

public class SecondDigitTextWatcher extends DigitListener {

    public SecondDigitTextWatcher(PinActivity activity) {
        super(activity, 1);
    }
}
