/*
 * Passes the app-wide context to ChatDataSource.getInstance and returns that data source.
 */
package com.drabenex.preguntados.factory;

import com.drabenex.chat.data.ChatDataSource;

public class ChatDataSourceFactory {

    public static ChatDataSource create() {
        return ChatDataSource.getInstance(AndroidComponentsFactory.provideContext());
    }
}
