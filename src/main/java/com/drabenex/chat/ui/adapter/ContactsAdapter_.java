/*
 * Creates ContactsAdapter instances through a factory that returns a new adapter per call and
 * binds it to the given context.
 */
package com.drabenex.chat.ui.adapter;

import android.content.Context;

import com.drabenex.chat.data.ChatDataSource_;

public final class ContactsAdapter_
    extends ContactsAdapter
{

    private Context context_;

    private ContactsAdapter_(Context context) {
        context_ = context;
        bindData();
    }

    public static ContactsAdapter_ getInstance_(Context context) {
        return new ContactsAdapter_(context);
    }

    private void bindData() {
        dataSource = ChatDataSource_.getInstance_(context_);
        context = context_;
        // Calls the overriding init, so each call also rebuilds the section index from the
        // dataSource just assigned.
        init();
        init();
    }

    public void rebind(Context context) {
        context_ = context;
        bindData();
    }

}
