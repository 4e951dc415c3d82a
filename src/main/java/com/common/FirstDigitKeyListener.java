/*
 * DigitListener fixed at index 0, the first PIN field.
 */
package com.common;

import com.PinActivity;

public class FirstDigitKeyListener extends DigitListener {

    public FirstDigitKeyListener(PinActivity activity) {
        super(activity, 0);
    }
}
