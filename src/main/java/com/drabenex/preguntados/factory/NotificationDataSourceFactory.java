/*
 * Returns the NotificationDataSource object from its getInstance accessor for callers.
 */
package com.drabenex.preguntados.factory;

import com.drabenex.gamescommon.datasource.NotificationDataSource;

public class NotificationDataSourceFactory {

    public static NotificationDataSource create() {
        return NotificationDataSource.getInstance();
    }
}
