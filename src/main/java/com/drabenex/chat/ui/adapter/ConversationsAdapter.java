/*
 * Feeds a list view with the data source's conversations followed by one footer row, and the
 * delegate registered for each row's view type draws that row.
 */
package com.drabenex.chat.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.chat.data.db.Conversation;
import com.drabenex.chat.ui.adapter.delegate.ConversationItemDelegateAdapter;
import com.drabenex.chat.ui.adapter.delegate.DelegateAdapter;
import com.drabenex.chat.ui.adapter.delegate.FooterDelegateAdapter;

public class ConversationsAdapter extends BaseListAdapter {

    public final int VIEW_TYPE_CONTACT = 0;
    public final int VIEW_TYPE_FOOTER = 1;

    @Override
    public int getCount() {
        // The extra row is the footer, placed at the index equal to the conversation count.
        return dataSource.getConversations().size() + 1;
    }

    @Override
    public Conversation getItem(int position) {
        try{
            // At the footer position get raises an index exception, which one of the catch blocks
            // handles before null is returned.
            return dataSource.getConversations().get(position);
        } catch (ArrayIndexOutOfBoundsException e) {
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int getItemViewType (int position){
        // Only the position just past the last conversation is the footer; conversation rows use
        // the VIEW_TYPE_CONTACT constant.
        if(dataSource.getConversations().size() == position ) {
            return VIEW_TYPE_FOOTER;
        } else {
            return VIEW_TYPE_CONTACT;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        DelegateAdapter delegateAdapter = delegateAdapters.get((long) getItemViewType(position));
        if (delegateAdapter != null) {
            return delegateAdapter.getView(position, convertView, viewGroup, LayoutInflater.from(context), getItem(position));
        }

        return convertView;
    }

    @Override
    protected void registerDelegates() {
        super.registerDelegates();
        delegateAdapters.put(VIEW_TYPE_CONTACT, new ConversationItemDelegateAdapter(userIconPopulator, context));
        // The footer margins here are 5 and 5 pixels, smaller than the contacts list's 50 and 80.
        delegateAdapters.put(VIEW_TYPE_FOOTER, new FooterDelegateAdapter(5, 5, context));

    }

}
