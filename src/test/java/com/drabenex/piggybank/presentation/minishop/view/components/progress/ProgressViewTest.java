/*
 * Checks that both progress bar views fill the matching share of a 200 px bar and place the
 * indicator at the fill's end. This must hold whether progress is set before the first layout or
 * set again afterwards. Each view becomes the activity's content with a fixed width. The main
 * looper is then idled so layout runs before any width is read.
 */
package com.drabenex.piggybank.presentation.minishop.view.components.progress;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.piggybank.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProgressViewTest {

    private final Activity activity = Robolectric.setupActivity(Activity.class);

    private <T extends View> T shown(T view) {
        // A width of 200 makes 50 percent come out as 100 px.
        activity.setContentView(view, new ViewGroup.LayoutParams(200, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    private static void layOut() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertHalfFilled(View view) {
        // Half of the 200 px width; the indicator's x is then 100 minus half of 16, or 92.
        assertEquals(100, view.findViewById(R.id.progress_bar).getWidth());
        // the 16 px indicator is centred on the bar's end
        assertEquals(92f, view.findViewById(R.id.progress_indicator).getX(), 0f);
    }

    @Test
    public void progressSetBeforeLayoutOrSetAgainFillsItsShareOfTheWholeBar() {
        ProgressView view = shown(new ProgressView(activity));

        // Sets 50 before any layout has run, with an empty second argument.
        view.init(50, Collections.emptyList());
        layOut();
        assertHalfFilled(view);

        // A second identical call must leave the same fill, not add to it.
        view.init(50, Collections.emptyList());
        layOut();
        assertHalfFilled(view);
    }

    @Test
    public void theV1BarToo() {
        // The same checks on the v1 view, which uses the same view ids.
        var view = shown(new com.drabenex.piggybank.v1.presentation.minishop.view.components.progress.ProgressView(activity));

        view.init(50, Collections.emptyList());
        layOut();
        assertHalfFilled(view);

        view.init(50, Collections.emptyList());
        layOut();
        assertHalfFilled(view);
    }
}
