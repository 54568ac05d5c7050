/*
 * Checks under Robolectric that a DialogImmersive, built on a plain activity with the tools' base
 * dialog theme and given its content view after construction, is showing once show is called.
 */
package com.drabenex.preguntados.immersive.dialog;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.drabenex.preguntados.pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogImmersiveTest {

    /** A dialog whose content is set after construction, as with any dialog, then shown. */
    @Test
    public void showsContentSetBeforeShow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DialogImmersive dialog = new DialogImmersive(activity, R.style.Theme_DrabenexToolsBaseDialog);
        dialog.setContentView(new TextView(activity));

        dialog.show();

        assertTrue(dialog.isShowing());
    }
}
