/*
 * Walks three login paths in one run on a 360 by 740 dp configuration with native graphics. It
 * acts through dispatched touches rather than performClick, so a hidden, zero-sized, off-screen or
 * covered control fails the test. touch checks a control's bounds and asks hit for the topmost
 * touchable view at the centre. It requires that view to be the control or lie inside it, then
 * sends down and up to the root. screen waits for layout, prints the tree through print and name,
 * and may save a PNG. Back is pressed after each path so that the next address starts from the
 * email field.
 */
package com.drabenex.preguntados.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.age.confirmation.presentation.AgeConfirmationNewActivity;
import com.drabenex.preguntados.loading.presentation.LoadingActivity;
import com.drabenex.preguntados.login.LoginActivity;
import com.drabenex.preguntados.splash.DeviceStartedApplication;
import com.drabenex.preguntados.splash.presentation.SplashActivity;
import com.drabenex.preguntados.ui.dashboard.tabs.DashboardTabsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

import gameserver.AppSettings;

/**
 * On a phone of 360 by 740 dp, each way in from the launcher is followed by touch (a down and an up at the
 * control's centre, which must be shown, not 0 px, on the screen and the topmost view there that takes
 * touches): the password screen and its reset, the reset screen of an account without password, and a new
 * player's registration through the age check that the server's toggles question, loading, the dashboard.
 * Each screen's views are printed; with -Dscreens.dir, a picture of each is saved there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceStartedApplication.class, qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SmallPhoneWalkJobTest {

    @Test
    public void eachWayInFromTheStartIsReachedByTouch() {
        AppStart start = new AppStart();
        // Bea has a password and eva none, so their addresses lead to the password and reset
        // screens; ana is unknown and takes the registration path.
        start.server.newPlayer("bea@example.com", "secret1");
        start.server.newPlayer("eva@example.com", null);
        Map<String, Boolean> toggles = start.server.area(AppSettings.class).toggles;
        toggles.put("is_show_age_confirmation_on_user_active_enabled", true);
        toggles.put("is_age_warning_enabled", true);
        // The launcher's window is not shown: its system splash stays while the activity lives (till finish takes the window).
        Robolectric.buildActivity(SplashActivity.class).create().start().resume();
        LoginActivity login = (LoginActivity) AppStart.next(LoginActivity.class);
        screen("login", login);
        // Touched rather than clicked, so the walk fails if the first screen hides or covers this
        // button.
        touch(login.findViewById(R.id.email_login_button));

        sendEmail(login, "bea@example.com", "email");
        AppStart.until(() -> login.findViewById(com.drabenex.gamescommon.R.id.password_edit_text) != null);
        screen("password", login);
        touch(login.findViewById(com.drabenex.gamescommon.R.id.password_forgot_button));
        // The dialog's text must be the recovery success message, which shows that the forgot
        // button's touch reached the reset.
        DialogFragment sent = screen("password_reset_sent", AppStart.dialog(login, "reset_ok_dialog"));
        TextView message = sent.requireView().findViewById(com.drabenex.tools.R.id.message_text_view);
        assertEquals(login.getString(com.drabenex.gamescommon.R.string.recover_password_success), message.getText().toString());
        touch(sent.requireView().findViewById(com.drabenex.tools.R.id.accept_button));
        // Back is pressed so that the next sendEmail finds the email field again.
        login.onBackPressed();

        sendEmail(login, "eva@example.com", "email_again");
        AppStart.until(() -> login.findViewById(R.id.reset_password_button) != null);
        screen("reset", login);
        touch(login.findViewById(R.id.reset_password_button));
        DialogFragment newPassword = screen("new_password_sent", AppStart.dialog(login, "reset_ok_dialog"));
        touch(newPassword.requireView().findViewById(com.drabenex.gamescommon.R.id.button_accept_view));
        login.onBackPressed();

        // An unknown address brings up the create-user dialog.
        sendEmail(login, "ana@example.com", "email_new");
        DialogFragment create = screen("create_user", AppStart.dialog(login, "create_user_dialog"));
        touch(create.requireView().findViewById(com.drabenex.gamescommon.R.id.button_accept));
        AgeConfirmationNewActivity age = (AgeConfirmationNewActivity) screen("age", AppStart.next(AgeConfirmationNewActivity.class));
        // As in the register test, one left press draws the reconfirmation and five right presses
        // then reach an adult age.
        AppStart.moveSlider(age.findViewById(R.id.age_confirmation_slider), -1);
        touch(age.findViewById(R.id.age_confirmation_confirm_button));
        DialogFragment reconfirm = screen("age_reconfirm", AppStart.dialog(age, "RECONFIRM"));
        touch(reconfirm.requireView().findViewById(R.id.button_change));
        AppStart.moveSlider(age.findViewById(R.id.age_confirmation_slider), 5);
        touch(age.findViewById(R.id.age_confirmation_confirm_button));
        screen("loading", AppStart.next(LoadingActivity.class));
        screen("dashboard", AppStart.next(DashboardTabsActivity.class));
        assertEquals(start.server.playerByEmail("ana@example.com").id, CredentialsManager.getInstance().getUserId());
    }

    /** On the email screen: the field touched, the address typed and sent by the keyboard (the app's immersive mode hides the action bar and its OK). */
    private static void sendEmail(LoginActivity login, String email, String name) {
        AppStart.until(() -> login.findViewById(com.drabenex.gamescommon.R.id.email_edit_text) != null);
        screen(name, login);
        EditText field = login.findViewById(com.drabenex.gamescommon.R.id.email_edit_text);
        touch(field);
        field.setText(email);
        field.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    /** A down and an up at the control's centre, dispatched to its window, once it is seen and takes the touch. */
    private static void touch(View control) {
        // Location and size are only valid after layout, so this waits until the control is
        // attached and no layout is pending.
        AppStart.until(() -> control.isAttachedToWindow() && !control.getRootView().isLayoutRequested());
        View root = control.getRootView();
        float dp = control.getResources().getDisplayMetrics().density;
        int[] at = new int[2];
        control.getLocationInWindow(at);
        int width = control.getWidth();
        int height = control.getHeight();
        String name = name(control);
        assertTrue(name + " is not shown", control.isShown());
        assertTrue(name + " is 0 px", width > 0 && height > 0);
        // The root may exceed the dp limits by one pixel for rounding: at density 2 the width
        // limit is 721 px, so 721 passes and 722 fails.
        assertTrue(name + " is off the screen", at[0] >= 0 && at[1] >= 0 && at[0] + width <= root.getWidth()
                && at[1] + height <= root.getHeight() && root.getWidth() <= 360 * dp + 1 && root.getHeight() <= 740 * dp + 1);
        // Integer centre of the control in window pixels: at [10, 20] with width 101, x is 10 + 50
        // = 60.
        int x = at[0] + width / 2;
        int y = at[1] + height / 2;
        View hit = hit(root, x, y);
        View inside = hit;
        // Climbs from the hit view toward the root; reaching the control means the touch lands in
        // it or in a child, and null means another view takes it.
        while (inside != null && inside != control) {
            inside = inside.getParent() instanceof View ? (View) inside.getParent() : null;
        }
        assertNotNull(name + " is covered by " + (hit == null ? "nothing that takes touches" : name(hit)), inside);
        long now = SystemClock.uptimeMillis();
        // Both events share the down time, and the up comes 50 ms later so the pair reads as a
        // short tap.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // An always-true condition just idles the main looper once, so work posted by the click
        // runs before the next step.
        AppStart.until(() -> true);
    }

    /** The topmost shown view at the window's point that takes touches (clickable, or a toolbar, which eats them). */
    private static View hit(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // A view that is not visible, or that misses the point, cannot take the touch, and neither
        // can its children.
        if (view.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        // Children are searched from last to first because later children draw on top; a view that
        // is not a group starts at -1 and skips the loop.
        for (int i = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() - 1 : -1; i >= 0; i--) {
            View hit = hit(((ViewGroup) view).getChildAt(i), x, y);
            if (hit != null) {
                return hit;
            }
        }
        // With no child taking the point, the view answers itself if clickable or a Toolbar, else
        // null so its parent decides.
        return view.isClickable() || view instanceof Toolbar ? view : null;
    }

    /**
     * Takes an Activity or a DialogFragment (any other type fails the cast) and returns it
     * unchanged so calls can be nested. The decor view of its own window is what gets printed and
     * drawn, so dialogs are captured from their own window.
     */
    private static <T> T screen(String name, T screen) {
        View root = screen instanceof Activity ? ((Activity) screen).getWindow().getDecorView()
                : ((DialogFragment) screen).requireDialog().getWindow().getDecorView();
        AppStart.until(() -> root.isAttachedToWindow() && !root.isLayoutRequested());
        System.out.println("Screen " + name + ":");
        print(root, "  ");
        String dir = System.getProperty("screens.dir");
        if (dir != null) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            new File(dir).mkdirs();
            try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
                // PNG is lossless, so the quality argument of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }
        return screen;
    }

    /** Each view's class, id, size and place in dp (gone ones without their children). */
    private static void print(View view, String indent) {
        float dp = view.getResources().getDisplayMetrics().density;
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Sizes and places are divided by density and rounded: at density 2, a 201 px width prints
        // as 101 because 100.5 rounds up.
        System.out.printf("%s%s %dx%d at %d,%d%s%n", indent, name(view), Math.round(view.getWidth() / dp),
                Math.round(view.getHeight() / dp), Math.round(at[0] / dp), Math.round(at[1] / dp),
                view.getVisibility() == View.VISIBLE ? "" : view.getVisibility() == View.GONE ? " gone" : " invisible");
        // Gone groups print only their own line; invisible ones still list their children.
        if (view instanceof ViewGroup && view.getVisibility() != View.GONE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    private static String name(View view) {
        int id = view.getId();
        try {
            // Resource ids carry a nonzero top byte (the app's is 0x7f), so an id whose top byte
            // is 0 prints as a number, such as "#5". Other ids print their entry name, and an id
            // missing from the resources falls back to the number.
            return view.getClass().getSimpleName() + (id == View.NO_ID ? "" : " " + (id >>> 24 == 0 ? "#" + id : view.getResources().getResourceEntryName(id)));
        } catch (Resources.NotFoundException e) {
            return view.getClass().getSimpleName() + " #" + id;
        }
    }
}
