/*
 * Holds app-wide settings as public static fields, none of them final. Any code may read or
 * reassign them while the app runs, and each reader sees the value at the moment it reads.
 */
package council.belfast.app.config;

/**
 * Build-time settings. headerOffset, headerLength and prefixLength are the framing constants of the
 * web-service protocol, shared with the server (see the content package and the reply frames).
 */
public class AppConfig {

    /** Sent as P_APP_ID when not 0. */
    public static int appId = 0;

    /** The crash-report service's app id (32 hex digits, as its SDK requires). */
    public static String HOCKEYAPP_ID = "00000000000000000000000000000000";
    public static boolean HOCKEYAPP_ENABLED = false;
    /** The project number push messages are registered for. */
    public static String GCM_SENDER_ID = "";

    /**
     * Screen and sign-up flags, all false until some code assigns them.
     */
    public static boolean hideSignUp = false;
    public static boolean isLargeScreen = false;
    public static boolean isTablet = false;

    /** Offset of the header in the content package (bytes) and in the key block (hex digits). */
    public static int headerOffset = 10;
    /** Length of the content package header. */
    public static int headerLength = 8;
    /** Each framed reply carries prefixLength + 1 filler bytes at both ends. */
    public static int prefixLength = 15;

    /** The geocoding service (the web service stand-in answers it on this machine). */
    public static String GEOCODE_URL = "http://localhost:8085/maps/api/geocode/json";

    /**
     * Nested holder for debug switches, read as AppConfig.Debug.LOGGING_ENABLED.
     */
    public static class Debug {
        public static boolean LOGGING_ENABLED = true;
    }
}
