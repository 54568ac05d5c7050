package com.drabenex.preguntados.attempts;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The renew pop-up's resources keep the attempts module's numbers (a missing one lends its number to another resource):
 * nothing in this pro build opens the pop-up from a lobby, so no job test reaches them.
 */
@RunWith(RobolectricTestRunner.class)
public class RenewPopUpResourcesTest {

    @Test
    public void theModulesIdsNameThePopUpsOwnResources() {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        assertEquals("layout/attempts_dialog_renew", name(resources, R.layout.attempts_dialog_renew));
        assertEquals("style/Attempts_Dialog", name(resources, R.style.Attempts_Dialog));
        assertEquals("drawable/attempts_inventory_background", name(resources, R.drawable.attempts_inventory_background));
    }

    private static String name(Resources resources, int id) {
        return resources.getResourceTypeName(id) + "/" + resources.getResourceEntryName(id);
    }
}
