/*
 * Subclasses DigitListener and always passes 2 as its second constructor argument, with the given
 * PinActivity.
 */
package com.common;

import com.PinActivity;

public class ThirdDigitKeyListener extends DigitListener {

    public ThirdDigitKeyListener(PinActivity activity) {
        super(activity, 2);
    }
}
