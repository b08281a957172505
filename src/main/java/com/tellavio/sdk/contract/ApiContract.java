package com.tellavio.sdk.contract;

/**
 * Defines the user agent, the JSON field names and the URL templates that the clients share. HOST
 * calls System.getProperty, so it is read once when this interface initialises. Every URL is built
 * from HOST at that moment, which means the property must be set before first use.
 */
public interface ApiContract {

    public static final String USER_AGENT = "Tellavio-SDK";
    /** Server address, from the JVM system property "sdk.host" when set; ends with a slash */
    public static final String HOST = System.getProperty("sdk.host", "https://tellavio.com/");

    /** Constants for JSON properties */
    public interface Param {
        public static final String VERSION = "version";
        public static final String UPDATED = "updated";
        public static final String ACTIVE = "active";
        public static final String TRIAL_EXPIRATION = "trial_expiration";
        public static final String EXPIRATION = "expiration";
        public static final String QUANTITY = "quantity";
    }

    /** URL constants for API requests */
    public interface Url {
        public static final String TELLAVIO_APK = HOST + "files/tellavio.apk";
        public static final String BASE_API = HOST + "api/";
        /**
         * The clients fill each %s with String.format. With app key "a1", APP_VERSION becomes HOST
         * followed by "api/client/a1/version/".
         */
        public static final String BASE_API_CLIENT = BASE_API + "client/%s/";
        public static final String APP_VERSION = BASE_API_CLIENT + "version/";
        public static final String APP_SUBSCRIPTION_INFO = BASE_API_CLIENT + "subscription/";
        /**
         * Takes two arguments in order, the app key first and then the add-on key.
         */
        public static final String ADDON_SUBSCRIPTION_INFO = BASE_API_CLIENT + "addon/%s/subscription/";
        public static final String APP_PREFS = BASE_API_CLIENT + "preferences/";
    }

}
