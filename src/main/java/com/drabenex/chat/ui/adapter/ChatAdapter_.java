/*
 * Creates ChatAdapter instances through a factory that returns a new adapter on every call; rebind
 * swaps the context and repeats the binding.
 */
package com.drabenex.chat.ui.adapter;

import android.content.Context;

import com.drabenex.chat.data.ChatDataSource_;

public final class ChatAdapter_
    extends ChatAdapter
{

    private Context context_;

    private ChatAdapter_(Context context) {
        context_ = context;
        bindData();
    }

    public static ChatAdapter_ getInstance_(Context context) {
        return new ChatAdapter_(context);
    }

    /**
     * The fields are assigned first because init runs against them.
     */
    private void bindData() {
        dataSource = ChatDataSource_.getInstance_(context_);
        context = context_;
        super.init();
    }

    public void rebind(Context context) {
        context_ = context;
        bindData();
    }

}
