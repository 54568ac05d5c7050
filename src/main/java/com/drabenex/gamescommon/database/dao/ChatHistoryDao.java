/*
 * Data access for ChatHistory entities: each AbstractDao operation opens a new
 * CommonDatabaseHelper through createDbHelper and closes it afterwards.
 */
package com.drabenex.gamescommon.database.dao;

import android.content.Context;

import com.drabenex.gamescommon.database.CommonDatabaseHelper;
import com.drabenex.gamescommon.database.entity.ChatHistory;

public class ChatHistoryDao extends AbstractDao<ChatHistory> {

    public ChatHistoryDao(Context context) {
        super(context);
    }

    @Override
    protected CommonDatabaseHelper createDbHelper(Context context) {
        return new CommonDatabaseHelper(context);
    }
}
