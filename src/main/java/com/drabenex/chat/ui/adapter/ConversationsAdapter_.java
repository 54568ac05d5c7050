/*
 * Creates ConversationsAdapter instances through a factory that returns a new adapter per call,
 * bound to the given context; rebind reruns the binding with a new context.
 */
package com.drabenex.chat.ui.adapter;

import android.content.Context;

import com.drabenex.chat.data.ChatDataSource_;

public final class ConversationsAdapter_
    extends ConversationsAdapter
{

    private Context context_;

    private ConversationsAdapter_(Context context) {
        context_ = context;
        bindData();
    }

    public static ConversationsAdapter_ getInstance_(Context context) {
        return new ConversationsAdapter_(context);
    }

    private void bindData() {
        dataSource = ChatDataSource_.getInstance_(context_);
        context = context_;
        // ConversationsAdapter does not override init, so this runs the inherited one.
        super.init();
    }

    public void rebind(Context context) {
        context_ = context;
        bindData();
    }

}
