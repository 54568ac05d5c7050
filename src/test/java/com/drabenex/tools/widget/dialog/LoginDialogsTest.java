/*
 * Tests two dialog fragments. AcceptDialogFragment's back-key handling is checked by calling onKey
 * directly with synthetic key events. TwoVerticalButtonsDialogFragment's buttons are checked for
 * calling their callbacks. LinkHost is the target fragment that implements the two-button listener
 * and records which callback fired. The dialog is shown on a real FragmentActivity, so its view
 * and buttons exist.
 */
package com.drabenex.tools.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.drabenex.tools.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginDialogsTest {

    /** The retry dialog of the loading screen: back runs its action once, on release, and never cancels. */
    @Test
    public void backRunsTheGivenActionInsteadOfCancelling() {
        AcceptDialogFragment dialog = AcceptDialogFragment.newFragment("message", "retry");
        int[] runs = {0};
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);

        assertFalse("without an action back is left to the dialog", dialog.onKey(null, KeyEvent.KEYCODE_BACK, up));

        dialog.setOnBackButtonPressedAction(() -> runs[0]++);
        // Back is consumed on ACTION_DOWN without running the action; the action runs on
        // ACTION_UP.
        assertTrue(dialog.onKey(null, KeyEvent.KEYCODE_BACK, down));
        assertEquals(0, runs[0]);
        assertTrue(dialog.onKey(null, KeyEvent.KEYCODE_BACK, up));
        assertEquals(1, runs[0]);
        assertFalse("other keys pass", dialog.onKey(null, KeyEvent.KEYCODE_A, up));
    }

    /**
     * Being a Fragment lets it serve as the dialog's target fragment, which is where the button
     * callbacks are delivered.
     */
    public static class LinkHost extends Fragment implements TwoVerticalButtonsDialogFragment.IDialogTwoVerticalButtonsListener {
        final List<String> clicks = new ArrayList<>();

        @Override
        public void onFirstButtonClick(Bundle extras) {
            clicks.add("first");
        }

        @Override
        public void onSecondButtonClick(Bundle extras) {
            clicks.add("second");
        }
    }

    /** The link question of the Facebook login: each button reaches the target fragment and closes the dialog. */
    @Test
    public void twoButtonsDialogReportsEachButtonToItsTarget() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setContentView(new FrameLayout(activity));
        LinkHost host = new LinkHost();
        activity.getSupportFragmentManager().beginTransaction().add(host, "host").commitNow();

        // A new dialog per button, since each click is expected to close the one shown. The tag is
        // reused, and the null lookup after each click shows the dialog was removed.
        for (int button : new int[]{R.id.first_button, R.id.second_button}) {
            TwoVerticalButtonsDialogFragment dialog = TwoVerticalButtonsDialogFragment.newFragment("link?", "link", "new account");
            dialog.setTargetFragment(host, 0);
            dialog.show(activity.getSupportFragmentManager(), "link_dialog");
            activity.getSupportFragmentManager().executePendingTransactions();
            View view = dialog.getView();
            view.findViewById(button).performClick();
            // Idling runs work the click posted. The pending transactions then commit the
            // dismissal before the lookup.
            ShadowLooper.idleMainLooper();
            activity.getSupportFragmentManager().executePendingTransactions();
            assertNull(activity.getSupportFragmentManager().findFragmentByTag("link_dialog"));
        }
        assertEquals(List.of("first", "second"), host.clicks);
    }
}
