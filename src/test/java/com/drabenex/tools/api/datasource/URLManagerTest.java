/*
 * Checks how URLManager picks its base URL. It uses a fake IApplicationURLManager that builds URLs
 * from the URLKey name and counts refreshBaseURL calls. ToolModule.init runs first with the
 * Robolectric application, and getInstance is called twice to show that a set URL persists across
 * lookups.
 */
package com.drabenex.tools.api.datasource;

import static org.junit.Assert.assertEquals;

import com.drabenex.tools.ToolModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class URLManagerTest {

    private int refreshes;

    private final IApplicationURLManager application = new IApplicationURLManager() {
        @Override
        public String getBaseURL(URLKey key) {
            return "https://" + key.name().toLowerCase() + ".example/api";
        }

        @Override
        public void refreshBaseURL() {
            refreshes++;
        }
    };

    @Test
    public void baseUrlIsProductionUntilOneIsSetThenTheSetOneIsKeptAndClientsRefresh() {
        ToolModule.init(RuntimeEnvironment.getApplication());
        URLManager manager = URLManager.getInstance(application);

        assertEquals("https://prod.example/api", manager.getBaseURL());
        assertEquals("https://dev.example/api", manager.getBaseURLByKey(URLKey.DEV));

        // Setting a URL is expected to call refreshBaseURL exactly once. The set URL is also what
        // a later getInstance returns as the base URL.
        manager.setBaseURL("http://localhost:8080/api");

        assertEquals(1, refreshes);
        assertEquals("http://localhost:8080/api", URLManager.getInstance(application).getBaseURL());
    }
}
