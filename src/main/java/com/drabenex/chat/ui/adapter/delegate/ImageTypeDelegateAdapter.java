/*
 * Draws image rows with an ImageMessageListItem view built from the constructor's context instead
 * of the inflater. A recycled view is cast back to that type, since the list hands back views of
 * the same view type.
 */
package com.drabenex.chat.ui.adapter.delegate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.chat.data.ChatMessage;
import com.drabenex.chat.ui.Listable;
import com.drabenex.chat.ui.adapter.item.ImageMessageListItem;

public class ImageTypeDelegateAdapter implements DelegateAdapter {

    private Context mContext;

    public ImageTypeDelegateAdapter(Context context){
        mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent, LayoutInflater inflater, Listable item) {
        ImageMessageListItem itemV;
        if (convertView == null) {
            itemV = new ImageMessageListItem(mContext);
        } else {
            itemV = (ImageMessageListItem) convertView;
        }

        if (item instanceof ChatMessage) {
            ChatMessage chatMessage = (ChatMessage) item;

            // Every bind passes the message in and then sets the WORKING state, whatever state the
            // recycled view had before.
            itemV.showImage(chatMessage);
            itemV.setDownloadState(ImageMessageListItem.ImageState.WORKING);

        }

        return itemV;
    }
}
