/*
 * Checks AvatarBraggedView.updateBrag on Robolectric: a known league name, in any case, shows its
 * drawable in brag_view, an unknown name shows the genius drawable, and null hides brag_view
 * together with avatar_top. bragView is looked up once when the test object is built and read
 * again after each update.
 */
package com.drabenex.preguntados.brags;

import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AvatarBraggedViewTest {

    /**
     * JUnit builds a new test object per test, so each test gets its own view, inflated with the
     * application context.
     */
    private final AvatarBraggedView view = new AvatarBraggedView(RuntimeEnvironment.getApplication());
    private final ImageView bragView = view.findViewById(R.id.brag_view);

    @Test
    public void aLeagueBragShowsItsImageWhateverTheCaseAndAnUnknownOneTheGeniusBrag() {
        view.updateBrag("MASTER_1", true);

        assertEquals(View.VISIBLE, bragView.getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.avatar_top).getVisibility());
        // getCreatedFromResId gives the resource the drawable was loaded from; "MASTER_1" in upper
        // case still maps to brag_master_1.
        assertEquals(R.drawable.brag_master_1, shadowOf(bragView.getDrawable()).getCreatedFromResId());

        view.updateBrag("no_such_league", true);

        assertEquals(R.drawable.brag_genius, shadowOf(bragView.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void noBragHidesTheBragAndTheMarginsRoundTheAvatar() {
        // A brag is shown first so that the null call has something visible to hide.
        view.updateBrag("expert_2", true);

        view.updateBrag(null, true);

        assertEquals(View.GONE, bragView.getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.avatar_top).getVisibility());
    }
}
