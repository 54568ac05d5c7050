// Stand-in for com.safedk.android.analytics.events.UserDataEvent (SafeDK SDK, not served).
package com.safedk.android.analytics.events;

public class UserDataEvent {

    public final String apiClassName;
    public final String method;
    public final String authority;

    public UserDataEvent(String apiClassName, String method, String authority) {
        this.apiClassName = apiClassName;
        this.method = method;
        this.authority = authority;
    }
}
