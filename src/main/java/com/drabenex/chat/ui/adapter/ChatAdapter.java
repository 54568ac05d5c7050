/*
 * Feeds a list view with chat rows. Each position's message is read from the data source,
 * getItemViewType sorts it into one of seven integer types, and getView hands the row to the
 * delegate stored under that type key. The delegate array is filled once in the public
 * constructor, and getViewTypeCount reports its size. A new row type therefore needs both a
 * constant and a registered delegate. refresh tells the list's observers to re-read the data, then
 * notifies the optional scroll callback.
 */
package com.drabenex.chat.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.collection.LongSparseArray;

import com.drabenex.chat.data.ChatDataSource;
import com.drabenex.chat.data.ChatMessage;
import com.drabenex.chat.ui.adapter.delegate.DateSectionDelegateAdapter;
import com.drabenex.chat.ui.adapter.delegate.DelegateAdapter;
import com.drabenex.chat.ui.adapter.delegate.GameEventDelegateAdapter;
import com.drabenex.chat.ui.adapter.delegate.ImageTypeDelegateAdapter;
import com.drabenex.chat.ui.adapter.delegate.NullTypeDelegateAdapter;
import com.drabenex.chat.ui.adapter.delegate.SimpleTextInDelegateAdapter;
import com.drabenex.chat.ui.adapter.delegate.SimpleTextOutDelegateAdapter;
import com.drabenex.chat.ui.adapter.delegate.TooltipDelegateAdapter;
import com.drabenex.tools.ToolModule;

public class ChatAdapter extends BaseAdapter {
    /**
     * These values are the delegate keys and also the view-type ids the list recycles rows by. The
     * list expects each id to be below getViewTypeCount, which is 7 because seven delegates are
     * registered for ids 0 to 6.
     */
    private static int MESSAGE_TYPE_SIMPLE_TEXT_OUT = 1;
    private static int MESSAGE_TYPE_SIMPLE_TEXT_IN = 0;
    private static int MESSAGE_TYPE_GAME_EVENT = 2;
    private static int MESSAGE_TYPE_DATE = 3;
    private static int MESSAGE_TYPE_NULL = 4;
    private static int MESSAGE_TYPE_IMAGE = 5;
    private static int MESSAGE_TYPE_TOOLTIP = 6;

    private Context mContext;
    private ChatDataSource mChatDataSource;
    private ScrollCallback mScrollCallback;
    /**
     * Maps a view-type value to the delegate that builds and binds rows of that type. The int
     * constants widen to long keys.
     */
    private LongSparseArray<DelegateAdapter> mDelegateAdapterSparseArray;


    /**
     * Set by the AndroidAnnotations bean (ChatAdapter_) before init.
     */
    protected ChatDataSource dataSource;
    protected Context context;

    /**
     * The bean's (ChatAdapter_) constructor: the adapter of the application's context over the
     * shared data source, until init hands it the bean's.
     */
    protected ChatAdapter() {
        // ToolModule's context is used twice: once for the adapter, and once to look up the data
        // source's instance.
        this(ToolModule.getContext(), ChatDataSource.getInstance(ToolModule.getContext()));
    }

    /**
     * The bean's hook once its fields are set: the adapter shows the messages of the data source
     * that the bean injected.
     */
    protected void init() {
        // Only the data source is replaced here. The delegates keep the context they were given by
        // the constructor.
        mChatDataSource = dataSource;
    }

    public ChatAdapter(Context context, ChatDataSource chatDataSource) {
        mContext = context;
        mChatDataSource = chatDataSource;
        mDelegateAdapterSparseArray = new LongSparseArray<>();
        mDelegateAdapterSparseArray.put(MESSAGE_TYPE_SIMPLE_TEXT_IN, new SimpleTextInDelegateAdapter(mContext));
        mDelegateAdapterSparseArray.put(MESSAGE_TYPE_SIMPLE_TEXT_OUT, new SimpleTextOutDelegateAdapter(mContext));
        mDelegateAdapterSparseArray.put(MESSAGE_TYPE_GAME_EVENT, new GameEventDelegateAdapter());
        mDelegateAdapterSparseArray.put(MESSAGE_TYPE_DATE, new DateSectionDelegateAdapter());
        mDelegateAdapterSparseArray.put(MESSAGE_TYPE_NULL, new NullTypeDelegateAdapter());
        mDelegateAdapterSparseArray.put(MESSAGE_TYPE_IMAGE, new ImageTypeDelegateAdapter(mContext));
        mDelegateAdapterSparseArray.put(MESSAGE_TYPE_TOOLTIP, new TooltipDelegateAdapter());
    }

    @Override
    public int getCount() {
        // The size is read from the data source on every call, so the count always follows its
        // current message list.
        return mChatDataSource.getMessages().size();
    }

    @Override
    public ChatMessage getItem(int position) {
        ChatMessage result = null;
        try {
            result = mChatDataSource.getMessages().get(position);
        } catch (ArrayIndexOutOfBoundsException e) {
            // An index past the list's end makes the adapter ask the list to re-read its data, and
            // null is returned. getItemViewType then maps that null to the placeholder row type.
            this.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public long getItemId(int position) {
        // The id is the row's position, so a message's id changes when rows before it are added or
        // removed.
        return position;

    }

    @Override
    public int getItemViewType(int position) {
        if (getItem(position) == null) return MESSAGE_TYPE_NULL;
        switch (getItem(position).getType()) {
            case TEXT:
                // Text messages are split by whether the sender is the local user: own messages
                // use the outgoing layout and the rest use the incoming one.
                if (getItem(position).getSender().isIsMe()) {
                    return MESSAGE_TYPE_SIMPLE_TEXT_OUT;
                } else {
                    return MESSAGE_TYPE_SIMPLE_TEXT_IN;
                }

            case EVENT:
                return MESSAGE_TYPE_GAME_EVENT;
            case DATE:
                return MESSAGE_TYPE_DATE;
            case IMAGE:
                return MESSAGE_TYPE_IMAGE;
            case TOOLTIP:
                return MESSAGE_TYPE_TOOLTIP;
            // Any other message type is drawn as incoming text.
            default:
                return MESSAGE_TYPE_SIMPLE_TEXT_IN;

        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // getItem is called again here, and its result is passed to the delegate as a Listable. If
        // no delegate is found for the type, convertView is returned unchanged.
        DelegateAdapter delegateAdapter = mDelegateAdapterSparseArray.get(getItemViewType(position));
        if (delegateAdapter != null) {
            convertView = delegateAdapter.getView(position, convertView, parent, LayoutInflater.from(mContext), getItem(position));
        }

        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return mDelegateAdapterSparseArray.size();
    }

    @Override
    public boolean isEnabled(int position) {
        // Tooltip rows can't be clicked or selected. Other rows keep BaseAdapter's default.
        return (getItemViewType(position) != MESSAGE_TYPE_TOOLTIP) && super.isEnabled(position);
    }

    public void refresh() {
        // Observers are notified first, so the list already has the new data when the callback
        // runs.
        this.notifyDataSetChanged();

        if (null != mScrollCallback) {
            mScrollCallback.onDataSetChanged();
        }
    }

    public void setScrollCallback(ScrollCallback scrollCallback) {
        mScrollCallback = scrollCallback;
    }

    public interface ScrollCallback {
        void onDataSetChanged();
    }
}
