package com.drabenex.tools.api.datasource;

/**
 * Provides the app's API, chat and XMPP urls for each environment
 * 
 */
public interface IApplicationURLManager {

    /** Indexes into the url arrays below */
    public static final int PROD_KEY = 0;
    public static final int STG_KEY = 1;
    public static final int TEST_KEY = 2;
    public static final int DEV_KEY = 3;

    /**
     * Entries with %s are format patterns needing one argument; the chat entries have none.
     */
    public static final String[] API_URLS = new String[] { "api.%s.com/api", "stg.%s.com/api", "%s.test.vendor.example:8080/api", "%s.dev.vendor.example:8080/api" };

    public static final String[] CHAT_URLS = new String[] { "at.chat.example/api", "stg.chat.example:8080/api", "playchat.test.vendor.example:8080/api", "dev.chat.example/attachments/api" };

    public static final String[] XMPP_URLS = new String[] { "jb.%s.com", "jb-test.%s.com", "playchat.test.vendor.example", "dev.chat.example" };

    /**
     * The API base URL of the given environment.
     */
    String getBaseURL(URLKey key);

    public void refreshBaseURL();

}
