/*
 * Row view for a menu list that inflates its layout and finds its child views when constructed,
 * then copies a MenuListItem into them in loadItem. When the item carries a notification key, the
 * badge counter is registered as an observer with the shared NotificationBadgeManager under that
 * key. onDestroy removes that observer with the same key, so it should be called when the row is
 * discarded.
 */
package com.drabenex.gamescommon.dashboard.tabs.menu;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.dashboard.tabs.BadgeView;
import com.drabenex.gamescommon.dashboard.tabs.NotificationBadgeManager;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;

public class MenuListItemView extends RelativeLayout{

    protected BadgeView counter;
    protected TextView text;
    protected ImageView icon;
    protected TextView newItem;
    /**
     * Holds the key of the last loaded item that had a non-empty one, so onDestroy can unregister
     * the same observer; loading an item without a key does not clear it.
     */
    private String notificationKey = null;
    protected NotificationBadgeManager notificationBadgeManager;
    protected CredentialsManager credentialsManager;

    public MenuListItemView(Context context) {
        super(context);
        initViews();
    }

    public MenuListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Both constructors call this, so the child view fields are set before loadItem runs.
     */
    private void initViews() {
        inflate(getContext(), R.layout.menu_fragment_item, this);

        notificationBadgeManager = NotificationBadgeManager.getInstance();
        icon = (ImageView)findViewById(R.id.icon_item);
        text = (TextView)findViewById(R.id.text_item);
        counter = (BadgeView)findViewById(R.id.counter_item);
        newItem = (TextView)findViewById(R.id.new_item);
    }

    public void loadItem(final MenuListItem item) {
        text.setText(item.getText());
        // A count of 0 or below hides the badge; a count of 3 shows "3".
        if(item.getItemCount() <= 0) {
            counter.setVisibility(GONE);
        } else {
            counter.setVisibility(VISIBLE);
            counter.setText(String.valueOf(item.getItemCount()));
        }

        // A null or empty key skips registration, so the badge then shows only the static count
        // set above.
        if( !TextUtils.isEmpty( item.getNotificationKey() ) ) {
            notificationKey = item.getNotificationKey();
            counter.setNotificationKey(item.getNotificationKey() );
            notificationBadgeManager.addObserver( item.getNotificationKey(), counter );
        }
        if(item.isNew()){
            newItem.setVisibility(VISIBLE);
        }
        else {
            newItem.setVisibility(GONE);
        }
        icon.setImageResource(item.getImageResource());
    }

    /**
     * Takes no item because it uses the stored key; nothing is removed if no keyed item was ever
     * loaded.
     */
    public void onDestroy() {
        if( !TextUtils.isEmpty( notificationKey ) ) {
            notificationBadgeManager.deleteObserver(notificationKey,counter);
        }
    }
}
