/*
 * Creates BaseListAdapter instances through a factory that returns a new adapter on every call,
 * each one bound to the given context.
 */
package com.drabenex.chat.ui.adapter;

import android.content.Context;

import com.drabenex.chat.data.ChatDataSource_;

public final class BaseListAdapter_
    extends BaseListAdapter
{

    private Context context_;

    private BaseListAdapter_(Context context) {
        context_ = context;
        bindData();
    }

    public static BaseListAdapter_ getInstance_(Context context) {
        return new BaseListAdapter_(context);
    }

    /**
     * Sets dataSource and context before init runs, so init works with both already in place.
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
