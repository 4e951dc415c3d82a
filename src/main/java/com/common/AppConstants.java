/*
 * Gathers string keys that must match between writer and reader: PREF_ keys for Prefs, EXTRA_ keys
 * shared by an Intent's sender and receiver, and two View property names for animators.
 */
package com.common;

/** The preference keys, Intent extras, animated properties and settings the app uses. */
public final class AppConstants {

    public static final String PREF_FIRST_LAUNCH = "first_launch";
    public static final String PREF_LAST_SPLASH_AD_TIME = "last_splash_ad_time";
    public static final String PREF_SKIP_SPLASH_AD = "skip_splash_ad";
    public static final String PREF_PIN = "pin";
    public static final String PREF_PIN_SET_TIME = "pin_set_time";
    public static final String PREF_LAST_LIST_UPDATE = "last_list_update";

    public static final String EXTRA_CATEGORY = "category";
    public static final String EXTRA_CHANNEL = "channel";
    public static final String EXTRA_CHANNEL_TITLE = "channel_title";
    public static final String EXTRA_VIDEO_URL = "video_url";
    public static final String EXTRA_THUMBNAIL_URL = "thumbnail_url";
    public static final String EXTRA_VIDEO_TITLE = "video_title";
    public static final String EXTRA_VIDEO_KEY = "video_key";

    /**
     * These are View property names, which property animators take as strings.
     */
    public static final String DIGIT_ANIMATION_PROPERTY = "rotationY";
    public static final String TITLE_ANIMATION_PROPERTY = "rotationX";

    /** The system property that holds the video server's address. */
    public static final String SERVER_URL_PROPERTY = "video.server.url";
    /**
     * PageLoader falls back to this when the system property is not set.
     */
    public static final String DEFAULT_SERVER_URL = "http://127.0.0.1:8080";

    /**
     * Private, so the class is never instantiated.
     */
    private AppConstants() {}
}
