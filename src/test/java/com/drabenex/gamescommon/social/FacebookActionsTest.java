/*
 * Checks that FacebookActions runs its action only for an account with a stored Facebook id and an
 * open session, and reports each outcome to a callback that records it. setUp empties the stored
 * credentials and injects a FacebookManager whose session state the test toggles through
 * sessionActive.
 */
package com.drabenex.gamescommon.social;

import static org.junit.Assert.assertEquals;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.tools.social.facebook.FacebookManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FacebookActionsTest {

    private final List<String> outcomes = new ArrayList<>();
    private final FacebookActions.FacebookActionCallback recorder = new FacebookActions.FacebookActionCallback() {
        @Override
        public void onLinkSuccess() {
            outcomes.add("success");
        }

        @Override
        public void onLinkCancelled() {
            outcomes.add("cancelled");
        }

        @Override
        public void onLinkError() {
            outcomes.add("error");
        }
    };
    /**
     * Read each time the injected manager's isSessionActive is called, so changing it between
     * calls changes the answer.
     */
    private boolean sessionActive;
    private CredentialsManager credentials;
    private FacebookActions actions;

    @Before
    public void setUp() {
        credentials = CredentialsManager_.getInstance_(RuntimeEnvironment.getApplication());
        // Cleared before each test so no Facebook id carries over.
        credentials.cleanCredentials();
        actions = new FacebookActions();
        actions.credentialsManager = credentials;
        // Facebook's SDK session is not rebuilt: the test says whether it is open.
        actions.facebookManager = new FacebookManager() {
            @Override
            public boolean isSessionActive() {
                return sessionActive;
            }
        };
    }

    @Test
    public void actionIfLinkedRunsOnlyForALinkedAccountWithAnOpenSession() {
        sessionActive = true;
        // No Facebook id stored yet: reported as cancelled even though the session is open.
        actions.executeActionIfLinked(null, recorder);
        credentials.storeFacebookId("fb-1");
        sessionActive = false;
        // Linked, but the session is closed: reported as an error.
        actions.executeActionIfLinked(null, recorder);
        sessionActive = true;
        // Linked with an open session: the action succeeds, and checkLinkAndExecuteAction below
        // succeeds in the same state.
        actions.executeActionIfLinked(null, recorder);
        actions.checkLinkAndExecuteAction(null, recorder);

        assertEquals(Arrays.asList("cancelled", "error", "success", "success"), outcomes);
    }
}
