/*
 * Keeps a database cache of notifications alongside the system notification tray: entries are
 * added or merged by their notification, game, user and message ids, read back by notification id,
 * and removed together with the matching system notification. One shared instance comes from
 * getInstance, and initServices must have created the DAO and the notification manager before any
 * other method runs. All methods lock on the instance, and database exceptions are caught and
 * dropped, so the caller sees no error when the cache is not changed.
 */
package com.drabenex.gamescommon.datasource;

import android.app.NotificationManager;
import android.content.Context;
import android.util.Log;

import com.drabenex.gamescommon.CommonModule;
import com.drabenex.gamescommon.database.dao.NotificationsCacheDao;
import com.drabenex.gamescommon.database.entity.NotificationsCache;

import java.util.ArrayList;
import java.util.List;

public class NotificationDataSource {

    private static volatile NotificationDataSource instance;
    NotificationsCacheDao notificationsCacheDao;

    NotificationManager notificationManager;

    protected Context mContext;

    public static NotificationDataSource getInstance() {
        if (null == instance) {
            synchronized (NotificationDataSource.class) {
                if (null == instance) {
                    // The generated subclass sets the context before initServices, which uses it for
                    // the DAO and the system service; both names hand out one instance.
                    instance = NotificationDataSource_.getInstance_(CommonModule.provideApplicationContext());
                }
            }
        }
        return instance;
    }

    protected void initServices() {
        notificationsCacheDao = new NotificationsCacheDao(mContext);
        notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void addNotification(NotificationsCache notification) {
        synchronized (this) {
            Log.d("Notification", notification.toString());
            try {
                NotificationsCache searchCriteria = new NotificationsCache();

                searchCriteria.setNotificationId(notification.getNotificationId());
                searchCriteria.setGameId(notification.getGameId());
                searchCriteria.setUserId(notification.getUserId());
                searchCriteria.setMessageId(notification.getMessageId());

                // The first stored entry matching the four ids is merged with the new data through
                // update and saved; with no match the new entry is stored as it is.
                List<NotificationsCache> results = notificationsCacheDao.findByNull(notification
                        .getNotificationId(), notification.getGameId(), notification.getUserId(),
                        notification.getMessageId());

                if (results == null || results.isEmpty())
                    notificationsCacheDao.createOrUpdate(NotificationsCache.class, notification);
                else {
                    NotificationsCache existingNotification = results.get(0);
                    existingNotification.update(notification);
                    notificationsCacheDao.update(NotificationsCache.class, existingNotification);
                }
            } catch (Exception e) {  }
        }
    }

    /**
     * Matches on notification id only; a DAO failure gives an empty list.
     */
    public synchronized List<NotificationsCache> getNotificationsFor(int code) {
        List<NotificationsCache> notifications;

        NotificationsCache criteria = new NotificationsCache();
        criteria.setNotificationId(code);

        try {
            notifications = notificationsCacheDao.findByCriteria(criteria);
        }catch (Exception ignore){
            notifications = new ArrayList<NotificationsCache>();
        }

        return notifications;
    }

    public synchronized void removeAllNotifications() {
        // The tray is cleared first, so it is emptied even when the cache delete fails.
        notificationManager.cancelAll();
        try {
            notificationsCacheDao.deleteAll(NotificationsCache.class);
        } catch (Exception e){}
    }

    /**
     * The system notification is cancelled by code alone, while the cache delete is narrowed to
     * the given game and user; code must not be null, since cancel takes an int.
     */
    public synchronized void removeNotificationsFor(Integer code, Long game, Long user) {

        notificationManager.cancel(code);

        NotificationsCache criteria = new NotificationsCache();
        criteria.setNotificationId(code);
        criteria.setGameId(game);
        criteria.setUserId(user);

        try {
            notificationsCacheDao.deleteByCriteria(criteria);
        } catch (Exception e){}

    }

    /**
     * Like the overload above, but the cache delete is narrowed by user only.
     */
    public synchronized void removeNotificationsFor(int code, long userId) {

        notificationManager.cancel(code);

        NotificationsCache criteria = new NotificationsCache();
        criteria.setNotificationId(code);
        criteria.setUserId(userId);

        try {
            notificationsCacheDao.deleteByCriteria(criteria);
        } catch (Exception e){}

    }

    /**
     * Cancels the notification and deletes every cached entry with this notification id, whatever
     * its game or user.
     */
    public synchronized void removeNotificationsFor(int code) {
        notificationManager.cancel(code);

        NotificationsCache criteria = new NotificationsCache().setNotificationId(code);
        try {
            notificationsCacheDao.deleteByCriteria(criteria);
        } catch (Exception e){}
    }
}
