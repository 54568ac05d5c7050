package com.drabenex.gamescommon.login.datasource.dto;

/**
 * The device part of a login or registration request: the installation id the session is bound to, the
 * id registered before it when it changed, the notification token and the account type.
 */
public class DeviceInfo {

    private String installation_id;
    private String unique_id;
    private String notification_id;
    private String account_type;

    public DeviceInfo(String installationId, String uniqueId) {
        this.installation_id = installationId;
        this.unique_id = uniqueId;
    }

    public String getInstallation_id() {
        return installation_id;
    }

    public void setNotification_id(String notificationId) {
        this.notification_id = notificationId;
    }

    public void setAccount_type(String accountType) {
        this.account_type = accountType;
    }
}
