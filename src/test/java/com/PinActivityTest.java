/*
 * Checks PinActivity's two-round PIN entry, which uses four one-digit fields. Typing a digit must
 * move focus to the next field, and after the fourth digit focus must go back to the first field
 * for the second round. Two equal rounds store the PIN as an int in Prefs together with the time
 * it was set, and finish with RESULT_OK. Unequal rounds change the title and store nothing, and
 * the entry then starts over from the first field.
 */
package com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.common.AppConstants;
import com.common.Prefs;
import com.xhub.video.player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PinActivityTest {

    /**
     * JUnit makes a new instance for every test method, so each test gets a freshly set-up
     * activity and its own fields.
     */
    private final PinActivity pin = Robolectric.buildActivity(PinActivity.class).setup().get();
    private final EditText[] digits = {pin.findViewById(R.id.cv), pin.findViewById(R.id.cw),
            pin.findViewById(R.id.cx), pin.findViewById(R.id.cy)};

    /** Types into the focused field, which must be the next one each time. */
    private void type(String pinDigits) {
        // The focus check comes before each setText. If focus does not advance, or does not return
        // to field 0 after the fourth digit, the next call to type fails on its first assertion.
        for (int i = 0; i < 4; i++) {
            assertTrue(digits[i].isFocused());
            digits[i].setText(pinDigits.substring(i, i + 1));
        }
    }

    @Test
    public void twoEqualEntriesStoreThePin() {
        type("1234");
        type("1234");
        assertEquals(Activity.RESULT_OK, shadowOf(pin).getResultCode());
        assertTrue(pin.isFinishing());
        assertEquals(1234, Prefs.get(AppConstants.PREF_PIN, -1));
        // The stored set time must fall within the last 60000 ms, so it has to be written when the
        // second round ends.
        assertTrue(System.currentTimeMillis() - Prefs.get(AppConstants.PREF_PIN_SET_TIME, 0L) < 60000);
    }

    @Test
    public void unequalEntriesShowTheErrorAndStartAgain() {
        TextView title = pin.findViewById(R.id.cu);
        String firstTitle = title.getText().toString();
        type("1234");
        type("4321");
        assertEquals(View.VISIBLE, pin.findViewById(R.id.cz).getVisibility());
        // Only a change of the title text is checked, not its new wording.
        assertFalse(firstTitle.equals(title.getText().toString()));
        assertEquals(pin.getString(R.string.ch), ((TextView) pin.findViewById(R.id.di)).getText().toString());
        assertEquals(-1, Prefs.get(AppConstants.PREF_PIN, -1));
        // Entering again after the mismatch proves focus went back to field 0, because type
        // asserts it.
        type("5678");
        type("5678");
        assertEquals(5678, Prefs.get(AppConstants.PREF_PIN, -1));
    }

    @Test
    public void backspaceInAnEmptyFieldMovesBack() {
        digits[0].setText("1");
        digits[1].setText("2");
        // After two digits, focus is on digits[2] and that field is empty. A DEL key there must
        // move focus back to digits[1] without editing anything.
        digits[2].dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        assertTrue(digits[1].isFocused());
    }
}
