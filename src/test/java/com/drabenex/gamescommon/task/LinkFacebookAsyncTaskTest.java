/*
 * Checks the link task's path for an account that already holds the Facebook id the manager
 * reports. On that path, the background step returns null without sending a link request.
 * onPostExecute then chooses between the already-linked hook and the linked and completed hooks,
 * depending on whether it receives a user. Every overridden hook appends its name to hooks, so the
 * final list shows which ran and in what order.
 */
package com.drabenex.gamescommon.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.tools.social.facebook.FacebookManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LinkFacebookAsyncTaskTest {

    private final List<String> hooks = new ArrayList<>();

    private LinkFacebookAsyncTask<String, Object> task(CredentialsManager credentials) {
        // Facebook's Graph API is not rebuilt: the test names the account's Facebook id.
        FacebookManager facebookManager = new FacebookManager() {
            @Override
            public String getID() {
                return "fb-1";
            }
        };
        // Passes null for the other collaborators, so the test can only follow paths that never
        // touch them.
        return new LinkFacebookAsyncTask<String, Object>(null, facebookManager, null, credentials) {
            @Override
            protected void onFacebookLinked(String host) {
                hooks.add("facebookLinked");
            }

            @Override
            public void onLinkCompleted(String host) {
                hooks.add("completed");
            }

            @Override
            public void onAccountLinked(String host) {
                hooks.add("alreadyLinked");
            }

            @Override
            public void onPostExecute(String host) {
                hooks.add("post");
            }
        };
    }

    @Test
    public void anAccountHoldingTheFacebookIdSendsNothingAndEndsAsAlreadyLinked() throws Exception {
        CredentialsManager credentials = CredentialsManager_.getInstance_(RuntimeEnvironment.getApplication());
        credentials.cleanCredentials();
        // The same id the manager returns, so the account counts as already linked.
        credentials.storeFacebookId("fb-1");
        LinkFacebookAsyncTask<String, Object> task = task(credentials);

        // The data source is null: reaching the link request would fail.
        assertNull(task.doInBackground());
        // A null user leads to onAccountLinked, then the one-argument onPostExecute.
        task.onPostExecute("host", null);
        // A user leads to onFacebookLinked and onLinkCompleted, then the one-argument
        // onPostExecute.
        task.onPostExecute("host", new UserDTO(7L));

        assertEquals(Arrays.asList("alreadyLinked", "post", "facebookLinked", "completed", "post"), hooks);
    }
}
