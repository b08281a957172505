package com.tellavio.sdk.contract;

/**
 * Groups string constants for the intent caller: permission names, action names, search and
 * details formats, and parameter keys. Each format takes exactly one %s argument, while the action
 * and permission values are used as they stand.
 */
public interface IntentionalContract {

    public static final String TELLAVIO_APP_KEY = "TELLAVIO_APP_KEY";

    /** Permission constants for intent caller */
    public interface Permission {
        /**
         * Each permission ends with the same name as the matching Action constant, so
         * GET_DEVICE_ID and GET_ACCOUNT_KEY pair up across both groups.
         */
        public final static String GET_DEVICE_ID = "com.tellavio.permission.GET_DEVICE_ID";
        public final static String GET_ACCOUNT_KEY = "com.tellavio.permission.GET_ACCOUNT_KEY";
    }

    /** Action constants for intent caller */
    public interface Action {
        public static final String SHOW_CHANGELOG = "com.tellavio.intent.action.SHOW_CHANGELOG";
        public static final String GET_DEVICE_ID = "com.tellavio.intent.action.GET_DEVICE_ID";
        public static final String GET_ACCOUNT_KEY = "com.tellavio.intent.action.GET_ACCOUNT_KEY";
        public static final String INSTALL_APP = "com.tellavio.intent.action.INSTALL_APP";
        public static final String PAY_APP = "com.tellavio.intent.action.PAY_APP";
        public static final String PAY_ADDON = "com.tellavio.intent.action.PAY_ADDON";
        public static final String SUBMIT_EXCEPTION = "com.tellavio.intent.action.SUBMIT_EXCEPTION";
        /**
         * These four entries are String.format templates, not action names.
         * SEARCH_DEVELOPER_FORMAT and SEARCH_PACKAGE_FORMAT put a pub: or pname: prefix before the
         * argument inside the q query, while SEARCH_FORMAT inserts it bare.
         */
        public static final String DETAILS_PACKAGE_FORMAT = "tellavio://details?id=%s";
        public static final String SEARCH_DEVELOPER_FORMAT = "tellavio://search?q=pub:%s";
        public static final String SEARCH_PACKAGE_FORMAT = "tellavio://search?q=pname:%s";
        public static final String SEARCH_FORMAT = "tellavio://search?q=%s";
    }

    /** Parameters constants for intent caller */
    public interface Param {
        /**
         * Key names for the values passed alongside these actions.
         */
        public static final String APP_TITLE = "app_title";
        public static final String DEVICE_ID = "device_id";
        public static final String ACCOUNT_KEY = "account_key";
        public static final String APP_KEY = "app_key";
        public static final String ADDON_KEY = "addon_key";
        public static final String PACKAGE_NAME = "package_name";
        public static final String STACK_TRACE = "stack_trace";
    }

}
