/*
 * Shows a screen with a relogin error message and one accept button, and reports both its display
 * and the button press to the application. onCreate inflates the layout, wires the title and
 * button, then reports the screen as shown. The back button is disabled, so pressing accept is the
 * user's only way forward. The application is notified only when it is a
 * BasePreguntadosApplication; otherwise both notifications are skipped silently.
 */
package com.drabenex.preguntados.utils.network.interceptor;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.drabenex.preguntados.BasePreguntadosApplication;
import com.drabenex.preguntados.R;

public final class ExpiredSessionActivity extends AppCompatActivity {

    public static final Companion Companion = new Companion();

    /**
     * Static shortcut that delegates to Companion, so callers can build the launch intent either
     * way.
     */
    public static final Intent newIntent(Context context) {
        return Companion.newIntent(context);
    }

    public static final class Companion {
        private Companion() {}

        public final Intent newIntent(Context context) {
            // FLAG_ACTIVITY_NEW_TASK allows launching from a non-Activity context such as the
            // Application. FLAG_ACTIVITY_SINGLE_TOP reuses the instance already on top instead of
            // stacking a second copy.
            return new Intent(context, ExpiredSessionActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
    }

    private final void setupViews() {
        ((TextView) findViewById(R.id.title_text_view)).setText(R.string.error_relogin);
        TextView ok = (TextView) findViewById(R.id.accept_button);
        ok.setText(R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ExpiredSessionActivity.this.onAcceptClicked();
            }
        });
    }

    private final void onAcceptClicked() {
        Application application = getApplication();
        // Any other Application type is turned into null, so the cast below cannot throw and the
        // click does nothing.
        if (!(application instanceof BasePreguntadosApplication)) {
            application = null;
        }
        BasePreguntadosApplication preguntadosApplication = (BasePreguntadosApplication)application;

        if (preguntadosApplication != null) {
            preguntadosApplication.onAuthenticationDialogAccept(this);
        }
    }

    /**
     * Intentionally empty: swallowing back presses keeps the user from dismissing the screen
     * without pressing accept.
     */
    @Override
    public void onBackPressed() {
    }

    private final void notifyAuthenticationDialogShown() {
        Application application = getApplication();
        if (!(application instanceof BasePreguntadosApplication)) {
            application = null;
        }
        BasePreguntadosApplication preguntadosApplication = (BasePreguntadosApplication)application;

        if (preguntadosApplication != null) preguntadosApplication.onAuthenticationDialogShow(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expired_session);
        setupViews();
        // Called after setupViews, so the application is notified only once the button is wired
        // and the screen is ready.
        notifyAuthenticationDialogShown();
    }
}
