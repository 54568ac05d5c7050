// A stand-in for a missing piece of the chat SDK copy (app.net.ServiceHost), written from its callers (SessionRefresher2,
// SessionManagerImpl implements it): what a session refresher asks of the session that owns it.
package app.net;

import app.channel2.ChannelCategory;
import app.session2.SessionKeyInfo;
import app.session2.SessionRefreshResult;
import java.util.List;

public interface ServiceHost {
    /** Asks the app for a new session token; the answer comes through [requester]. */
    void registerService(SessionTokenRequester requester);

    /** The services of the current session. */
    List<ChannelCategory> getServiceList();

    /** Takes a refreshed session key; false when it is rejected. */
    boolean handleEvent(SessionKeyInfo sessionKeyInfo);

    void onUpdateSessionTaskFinished(SessionRefreshResult refreshResult);

    /** Hands a finished refresh's result to the session. */
    default void dispatchRequest(SessionRefreshResult refreshResult) {
        onUpdateSessionTaskFinished(refreshResult);
    }
}
