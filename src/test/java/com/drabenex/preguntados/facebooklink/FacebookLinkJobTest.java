package com.drabenex.preguntados.facebooklink;

import static com.drabenex.preguntados.flutter.DartSide.callFromDart;
import static com.drabenex.preguntados.flutter.DartSide.dashboardEngine;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.jobs.AppStart;
import com.drabenex.preguntados.splash.DeviceStartedApplication;
import com.drabenex.preguntados.ui.dashboard.tabs.DashboardTabsActivity;
import com.facebook.FacebookActivity;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * From the start, the Dart side's facebook link opens the Facebook bottom sheet; its link button tries the
 * Facebook sign-in, which fails with no Facebook app behind this build's placeholder id, and the sheet says
 * that the account could not be linked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceStartedApplication.class)
public class FacebookLinkJobTest {

    @Test
    public void theFacebookLinkOpensTheSheetAndTheLinkFailsWithItsMessage() {
        DashboardTabsActivity dashboard = new AppStart().register("fabi@example.com");

        callFromDart(dashboardEngine(dashboard), "com.drabenex.preguntados.flutter_module/deeplink", "navigate",
                Map.of("scheme", "preguntados", "deeplink", "facebook"));
        DialogFragment sheet = AppStart.dialog(dashboard, "dialog");
        TextView link = sheet.requireView().findViewById(R.id.link_account_text);
        assertEquals("Link my account", link.getText().toString());
        sheet.requireView().findViewById(R.id.link_account_button).performClick();

        // The Facebook sign-in (an outside service, not rebuilt) answers its login screen as it does for an app id
        // that no Facebook app stands behind.
        ShadowActivity.IntentForResult login = shadowOf(dashboard).getNextStartedActivityForResult();
        assertEquals(FacebookActivity.class.getName(), login.intent.getComponent().getClassName());
        Intent error = new Intent().putExtra(LoginFragment.RESULT_KEY,
                LoginClient.Result.createErrorResult(null, "Invalid App ID", null));
        shadowOf(dashboard).receiveResult(login.intent, Activity.RESULT_OK, error);

        AppStart.until(() -> ShadowToast.showedToast("Could not link your Facebook account"));
        assertEquals("Link my account", link.getText().toString());
    }
}
