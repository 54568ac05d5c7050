package com.drabenex.gamescommon.database.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The table that ChatHistoryDao stores in the common database. Nothing in the app reads its
 * columns yet, so it holds only its id.
 */
@DatabaseTable(tableName = "chat_history")
public class ChatHistory {

    @DatabaseField(generatedId = true)
    private Long id;

    public Long getId() {
        return id;
    }
}
