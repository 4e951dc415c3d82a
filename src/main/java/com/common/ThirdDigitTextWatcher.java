/*
 * Subclasses DigitListener and always passes 2 as its second constructor argument, with the given
 * PinActivity.
 */
package com.common;

import com.PinActivity;

public class ThirdDigitTextWatcher extends DigitListener {

    public ThirdDigitTextWatcher(PinActivity activity) {
        super(activity, 2);
    }
}
