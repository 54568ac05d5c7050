package messaging;

import android.content.Context;

/**
 * Stand-in for the messaging library's BaseMessage (not served, not in the tree): the application's
 * onCreate calls init(Context) once at start. There is no messaging service behind it here, so init
 * only checks that it was handed a context.
 */
public final class BaseMessage {

    private BaseMessage() {
    }

    public static void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context");
        }
    }
}
