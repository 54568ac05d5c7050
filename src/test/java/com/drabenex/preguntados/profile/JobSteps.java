package com.drabenex.preguntados.profile;

import static com.drabenex.preguntados.flutter.DartSide.callFromDart;
import static com.drabenex.preguntados.flutter.DartSide.dashboardEngine;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabenex.preguntados.jobs.AppStart;
import com.drabenex.preguntados.ui.dashboard.tabs.DashboardTabsActivity;

import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** The steps of the social jobs: the Dart side's preguntados:// link (its navigate on the deep-link channel), and a tap. */
public final class JobSteps {

    private JobSteps() {
    }

    /** Sends the link and returns the intent of the screen that the dashboard starts for it (one the manifest declares). */
    public static Intent open(DashboardTabsActivity dashboard, String link) {
        callFromDart(dashboardEngine(dashboard), "com.drabenex.preguntados.flutter_module/deeplink", "navigate",
                Map.of("scheme", "preguntados", "deeplink", link));
        Intent[] next = new Intent[1];
        AppStart.until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next[0], 0));
        return next[0];
    }

    /** Waits until a view below the root shows the text, and returns it. */
    public static View shown(View root, String text) {
        View[] found = new View[1];
        try {
            AppStart.until(() -> (found[0] = find(root, text)) != null);
        } catch (AssertionError e) {
            dump(root, "");
            throw e;
        }
        return found[0];
    }

    /** Taps the view that shows the text (or the nearest of its parents that takes clicks), once it is shown. */
    public static void tap(View root, String text) {
        View view = shown(root, text);
        while (!view.hasOnClickListeners() && !view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Prints the views below the root (what a timed-out wait saw). */
    private static void dump(View view, String indent) {
        System.out.println(indent + view.getClass().getSimpleName() + " " + view.getWidth() + "x" + view.getHeight()
                + (view instanceof TextView ? " '" + ((TextView) view).getText() + "'" : "") + (view.isShown() ? "" : " hidden"));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) dump(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}
