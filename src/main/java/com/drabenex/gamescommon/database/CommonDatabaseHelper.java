/*
 * Opens the shared SQLite file through OrmLite and creates its two tables. Android calls onCreate
 * when the file is first made and onUpgrade when DATABASE_VERSION is above the stored version.
 * onUpgrade drops both tables and then reuses onCreate, so all stored rows are lost.
 */
package com.drabenex.gamescommon.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.drabenex.gamescommon.database.entity.ChatHistory;
import com.drabenex.gamescommon.database.entity.NotificationsCache;
import com.drabenex.utils.Logger;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * The database of the shared modules: the notifications cache and the chat history. Its content
 * is a cache, so an upgrade starts it again empty.
 */
public class CommonDatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "common.db";
    /**
     * Raising this number is what makes onUpgrade run on devices that hold the older file.
     */
    private static final int DATABASE_VERSION = 1;

    public CommonDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            // createTableIfNotExists lets onCreate run again after onUpgrade without failing on a
            // table that is still there.
            TableUtils.createTableIfNotExists(connectionSource, NotificationsCache.class);
            TableUtils.createTableIfNotExists(connectionSource, ChatHistory.class);
        } catch (SQLException e) {
            Logger.e("CommonDatabaseHelper", "could not create the tables", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // The true flag makes dropTable ignore errors, so a table that is already gone does
            // not stop the second drop.
            TableUtils.dropTable(connectionSource, NotificationsCache.class, true);
            TableUtils.dropTable(connectionSource, ChatHistory.class, true);
        } catch (SQLException e) {
            Logger.e("CommonDatabaseHelper", "could not drop the tables", e);
        }
        // This call sits outside the try, so the tables are recreated even when a drop threw.
        onCreate(database, connectionSource);
    }
}
