/*
 * Receives push callbacks from the ADM base class. Message extras go to NotificationDispatcher
 * with the application context, and a new registration ID is stored in RegistrationStore and
 * logged. Registration errors and unregistration are only logged.
 */
package com.drabenex.gamescommon.notification.adm;

import android.content.Intent;
import android.os.Bundle;

import com.amazon.device.messaging.ADMMessageHandlerBase;
import com.drabenex.gamescommon.login.datasource.RegistrationStore;
import com.drabenex.gamescommon.notification.NotificationDispatcher;
import com.drabenex.logging.AppLogger;

public class ADMMessageHandler extends ADMMessageHandlerBase {

    public ADMMessageHandler() {
        super(ADMMessageHandler.class.getName());
    }

    @Override
    protected void onMessage(Intent admMessageIntent) {
        // Intent.getExtras returns null for an intent without extras, and that value reaches the
        // dispatcher unchanged.
        final Bundle extras = admMessageIntent.getExtras();
        NotificationDispatcher.dispatch(getApplicationContext(), extras);
    }

    @Override
    protected void onRegistrationError(String errorCode) {
        AppLogger.error("ADMMessageHandler", errorCode);
    }

    @Override
    protected void onRegistered(String registrationId) {
        RegistrationStore.getInstance(getApplicationContext()).setRegistrationId(registrationId);
        AppLogger.info("ADMMessageHandler", registrationId);
    }

    @Override
    protected void onUnregistered(String registrationId) {
        // Unregistration only logs the ID; the stored registration ID is left in place.
        AppLogger.info("ADMMessageHandler", registrationId);
    }
}
