/*
 * Screen that shows the profile frames shop fragment below a toolbar titled with the frames
 * string. onCreate sets the layout, then the toolbar, then adds the fragment, and the toolbar's up
 * button goes back. Callers build the start Intent through the static getIntent or the Companion.
 */
package com.drabenex.preguntados.ui.dashboard.tabs.menu.frames;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.frames.presentation.shop.view.ProfileFramesShopTabFragment;
import com.drabenex.preguntados.ui.widget.PreguntadosToolbar;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FramesActivity extends AppCompatActivity {
    public static final Companion Companion = new Companion(null);

    /**
     * The tag lets the fragment manager find this fragment again. R.id.container must exist in
     * activity_frames, so this runs only after setContentView.
     */
    private final void addFramesFragment() {
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.container, ProfileFramesShopTabFragment.Companion.getNewFragment(), "profile_frames_fragment")
                .commit();
    }


    private final void setupToolbar() {
        // setSupportActionBar must run before getSupportActionBar, or there is no action bar to
        // set the title and up button on.
        setSupportActionBar(findToolbar());
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(getString(R.string.frames));
            supportActionBar.setHomeButtonEnabled(true);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private final PreguntadosToolbar findToolbar() {
        PreguntadosToolbar toolbar = findViewById(com.drabenex.ads.R.id.toolbar);
        toolbar.setTitleSizeInDP(20);
        // The title is aligned to the start edge and centred vertically.
        toolbar.setTitleGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        Intrinsics.checkExpressionValueIsNotNull(toolbar, "toolbar");
        return toolbar;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_frames);
        setupToolbar();
        // A non-null bundle means the activity is being recreated, and the fragment manager
        // restores the fragment that was added before. Adding it again would put a second copy in
        // the container.
        if (bundle == null) {
            addFramesFragment();
            Unit unit = Unit.INSTANCE;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkParameterIsNotNull(menuItem, "menuItem");
        // The action bar's up button behaves like the system back button.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }


    /**
     * Static holder for the factory method, so callers can build the Intent without an activity
     * instance. The constructor that takes DefaultConstructorMarker only delegates to the private
     * one.
     */
    public static final class Companion {
        private Companion() {
        }

        public final Intent getIntent(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            return new Intent(context, FramesActivity.class);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }

    /**
     * Static shortcut that delegates to the Companion.
     */
    public static final Intent getIntent(Context context) {
        return Companion.getIntent(context);
    }
}
