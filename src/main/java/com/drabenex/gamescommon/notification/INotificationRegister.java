/*
 * Registers for notifications and emits the resulting registration string once, as a Single.
 */
package com.drabenex.gamescommon.notification;

import io.reactivex.rxjava3.core.Single;

public interface INotificationRegister {
    Single<String> register();
}
