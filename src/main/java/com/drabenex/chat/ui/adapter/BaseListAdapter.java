package com.drabenex.chat.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.collection.LongSparseArray;

import com.drabenex.chat.data.ChatDataSource;
import com.drabenex.chat.ui.adapter.delegate.DelegateAdapter;
import com.drabenex.gamescommon.dashboard.UserIconPopulator;

/**
 * List adapter over the chat data source. The generated subclass sets dataSource and context and
 * then calls init, which registers one DelegateAdapter per view type; subclasses add theirs in
 * registerDelegates.
 */
public class BaseListAdapter extends BaseAdapter {

    protected ChatDataSource dataSource;
    protected Context context;
    protected UserIconPopulator userIconPopulator;
    protected LongSparseArray<DelegateAdapter> delegateAdapters;

    protected void init() {
        userIconPopulator = new UserIconPopulator();
        delegateAdapters = new LongSparseArray<>();
        registerDelegates();
    }

    protected void registerDelegates() {
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return Math.max(1, delegateAdapters.size());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView;
    }
}
