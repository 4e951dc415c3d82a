/*
 * PageLoader fills the fields from the tab-separated lines the server sends.
 */
package com.common;

import java.util.Objects;

/** One video of the server's lists; two items are the same video when their keys match. */
public class VideoItem {

    public String videoUrl;
    public String urlThumbnail;
    public String title;
    public String vkey;

    @Override
    public boolean equals(Object other) {
        // Two items whose keys are both null count as equal.
        return other instanceof VideoItem && Objects.equals(vkey, ((VideoItem) other).vkey);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(vkey);
    }
}
