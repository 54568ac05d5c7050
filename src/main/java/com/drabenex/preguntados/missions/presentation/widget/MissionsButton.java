/*
 * Dashboard button whose visibility and badge are driven by a MissionsListener from the missions
 * service. The constructor sets the mission title and icon, then asks the listener, if present, to
 * show. The listener calls back through the MissionsWidget methods: show makes the button visible
 * and clickable, and refresh and reset toggle the badge. openMissions and loadMissions play a
 * click sound and start, with the new-task flag, either the resource-loading screen or the intent
 * the missions service supplies.
 */
package com.drabenex.preguntados.missions.presentation.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;

import com.annimon.stream.Optional;
import com.drabenex.gamescommon.sound.SoundPlayer;
import com.drabenex.gamescommon.sound.SoundPlayerFactory;
import com.drabenex.preguntados.missions.MissionsListener;
import com.drabenex.preguntados.missions.MissionsModule;
import com.drabenex.preguntados.missions.MissionsService;
import com.drabenex.preguntados.missions.MissionsWidget;
import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.resources.loading.core.presentation.assets.loading.ResourceLoadActivity;
import com.drabenex.preguntados.resources.loading.core.presentation.assets.loading.ResourceLoadIntentFactory;
import com.drabenex.preguntados.ui.dashboard.modes.v3.GameModeButton;

import kotlin.jvm.internal.Intrinsics;

public final class MissionsButton extends GameModeButton implements MissionsWidget {
    /**
     * Field initializers run before the constructor body, so the listener is fetched with this
     * button as its widget before the sound player, title and icon are set; the first show is
     * triggered by subscribe() at the end of the constructor.
     */
    private final Optional<MissionsListener> missionsTask = MissionsModule.getService().getListener(this);
    private final SoundPlayer soundPlayer;

    public MissionsButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attrs, "attrs");
        this.soundPlayer = SoundPlayerFactory.create(context);
        String string = context.getString(R.string.mission_plural);
        Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.mission_plural)");
        setButtonTitle(string);
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.dashboard_v3_missions);
        // ContextCompat.getDrawable returns null when the resource cannot be resolved, and the
        // constructor then fails with a NullPointerException instead of setting a null icon.
        if (drawable == null) {
            Intrinsics.throwNpe();
        }
        setButtonIcon(drawable);
        subscribe();
    }

    /**
     * Static accessor that lets MissionsClickListener, in the same package, reach the private
     * listener field.
     */
    public static final Optional getMissionsTask(MissionsButton button) {
        return button.missionsTask;
    }

    private final void updateBadge() {
        showBadge();
    }

    private final void resetBadge() {
        hideBadge();
    }

    @Override
    public void hide() {
        // GONE, so the hidden button takes no layout space.
        setVisibility(View.GONE);
    }

    @Override
    public void onHidden() {
    }

    @Override
    public void onShown() {
    }

    @Override
    public void refresh() {
        updateBadge();
    }

    @Override
    public void reset() {
        resetBadge();
    }

    @Override
    public void show() {
        setVisibility(View.VISIBLE);
        // A new click listener is attached on every show call and replaces any earlier one.
        setOnClickListener(new MissionsClickListener(this));
    }

    @Override
    public void openMissions() {
        this.soundPlayer.play(R.raw.sfx_click_2);
        Context context = getContext();
        ResourceLoadIntentFactory intentFactory = ResourceLoadActivity.intentFactory;
        Context context2 = getContext();
        Intrinsics.checkExpressionValueIsNotNull(context2, "context");
        // FLAG_ACTIVITY_NEW_TASK is needed when an activity is started from a context that is not
        // an Activity, which a view's context can be.
        context.startActivity(intentFactory.newIntent(context2).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public void loadMissions() {
        this.soundPlayer.play(R.raw.sfx_click_2);
        MissionsService missionsService = MissionsModule.getService();
        Context context = getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        // getIntent yields an Optional intent, and NewTaskIntentMapper adds the new-task flag to
        // it; when the Optional is empty, nothing is started.
        Optional intentTask = missionsService.getIntent(context).map(NewTaskIntentMapper.INSTANCE);
        StartActivityFunction startActivityFunction = new StartActivityFunction(getContext());
        intentTask.ifPresent(new FunctionConsumer(startActivityFunction));
    }

    public final void subscribe() {
        this.missionsTask.ifPresent(ShowMissionsConsumer.INSTANCE);
    }
}
