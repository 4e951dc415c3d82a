/*
 * Returns a color resource through Context.getColor, resolved against the context's theme.
 */
package com.common;

import android.content.Context;

/** Resource look-ups. */
public final class ResourceCompat {

    private ResourceCompat() {}

    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
