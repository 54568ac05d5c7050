/*
 * An Android Intent that also carries a numeric id and message text as ordinary Java fields, with
 * constructors forwarding to Intent's own.
 */
package com.drabenex.preguntados.notification;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class IntentNotification extends Intent {
    /**
     * The id and message are kept outside the extras Bundle, so getExtras() does not expose them.
     */
    private int id;
    private String message;

    public int getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public IntentNotification() {
    }

    public IntentNotification(Context packageContext, Class<?> cls) {
        super(packageContext, cls);
    }

    /**
     * Copies the given Intent's state only, so id starts at 0 and message at null.
     */
    public IntentNotification(Intent o) {
        super(o);
    }

    public IntentNotification(String action, Uri uri, Context packageContext, Class<?> cls) {
        super(action, uri, packageContext, cls);
    }

    public IntentNotification(String action, Uri uri) {
        super(action, uri);
    }

    public IntentNotification(String action) {
        super(action);
    }
}
