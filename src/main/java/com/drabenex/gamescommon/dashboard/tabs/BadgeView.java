package com.drabenex.gamescommon.dashboard.tabs;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Observable;
import java.util.Observer;

/**
 * A badge that shows the notification count of its key: while attached it observes the key in
 * the NotificationBadgeManager and is visible only while the count is above 0. It writes the count as
 * its text only after showAllViews(); otherwise it keeps the text its owner sets (a plain marker when
 * none, as the menu rows set their own number).
 */
public class BadgeView extends TextView implements Observer {

    protected NotificationBadgeManager notificationBadgeManager = NotificationBadgeManager.getInstance();
    private String notificationKey;
    private boolean showCount;

    public BadgeView(Context context) {
        super(context);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setNotificationKey(String notificationKey) {
        if (isAttachedToWindow() && !TextUtils.isEmpty(this.notificationKey)) {
            notificationBadgeManager.deleteObserver(this.notificationKey, this);
        }
        this.notificationKey = notificationKey;
        if (isAttachedToWindow() && !TextUtils.isEmpty(notificationKey)) {
            notificationBadgeManager.addObserver(notificationKey, this);
        }
    }

    /** The badge writes its count as its text. */
    public void showAllViews() {
        showCount = true;
    }

    /** The observer that this badge registers under its key. */
    public Observer getObserverParent() {
        return this;
    }

    @Override
    public void update(Observable observable, Object count) {
        int value = (Integer) count;
        if (showCount) {
            setText(value > 0 ? String.valueOf(value) : "");
        }
        setVisibility(value > 0 ? VISIBLE : GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!TextUtils.isEmpty(notificationKey)) {
            notificationBadgeManager.addObserver(notificationKey, this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (!TextUtils.isEmpty(notificationKey)) {
            notificationBadgeManager.deleteObserver(notificationKey, this);
        }
        super.onDetachedFromWindow();
    }
}
