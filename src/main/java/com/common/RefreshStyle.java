/*
 * Has a single constant, NORMAL, so no other style can be chosen.
 */
package com.common;

/** How the refresh layout places its header: NORMAL, above the grid's top. */
public enum RefreshStyle {
    NORMAL
}
