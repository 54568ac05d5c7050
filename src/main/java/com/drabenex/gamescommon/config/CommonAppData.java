package com.drabenex.gamescommon.config;

import com.drabenex.gamescommon.datasource.DtoPersistanceManager;
import com.drabenex.gamescommon.datasource.dto.AppConfigDTO;
import com.drabenex.gamescommon.login.datasource.LoginDataSource;
import com.drabenex.tools.utils.DateUtils;

import java.util.Locale;

public class CommonAppData {

    private static final String APP_CONFIG_KEY = "com.drabenex.common.appConfig";
    private AppConfigDTO appConfig = null;
    private long lastChatActivity;
    private int unreadConversations;
    protected DtoPersistanceManager dtoPersistanceManager;
    // Set by CommonAppData_ with the persistence manager.
    protected LoginDataSource loginDataSource;

    private static volatile CommonAppData instance;

    /**
     * Lazily creates the shared instance and attaches the persistence manager inside the lock.
     */
    public static CommonAppData getInstance() {
        if (instance == null) {
            synchronized (CommonAppData.class) {
                if (instance == null) {
                    CommonAppData appData = new CommonAppData();
                    appData.dtoPersistanceManager = DtoPersistanceManager.getInstance();
                    instance = appData;
                }
            }
        }
        return instance;
    }

    /**
     * The cached config is reused only when its class is exactly clazz. Otherwise it is read from
     * storage, and a null result is returned as defaultAppConfig without caching it, so the next
     * call reads again.
     */
    public <T extends AppConfigDTO> T getAppConfig(T defaultAppConfig, Class<T> clazz) {
        if (appConfig != null && appConfig.getClass().equals(clazz)) {
            return (T) appConfig;
        }
        appConfig = dtoPersistanceManager.getDtoPersisted(APP_CONFIG_KEY, clazz);

        return appConfig == null ? defaultAppConfig : (T) appConfig;
    }

    public long getLastChatActivity() {
        return lastChatActivity;
    }

    public int getUnreadConversations() {
        return unreadConversations;
    }

    /**
     * Caches and persists under the same key, so a later getAppConfig for this class skips
     * storage.
     */
    public <T extends AppConfigDTO> void registerAppConfig(T dashboardAppConfig) {
        this.appConfig = dashboardAppConfig;
        dtoPersistanceManager.persistDto(APP_CONFIG_KEY, dashboardAppConfig);
    }

    @Deprecated
    public void registerLastChatActivity(String date) {
        // The date string is parsed with the US locale.
        lastChatActivity = DateUtils.toMillis(date, Locale.US);
    }

    public void setUnreadConversations(int unreadConversations) {
        this.unreadConversations = unreadConversations;
    }

    public void registerLastChatActivity(long timeStamp) {
        lastChatActivity = timeStamp;
    }
}
