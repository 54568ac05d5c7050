/*
 * Shows the content cards screen by inflating a fixed layout, with SafeDK logging and timing added
 * around construction, creation and touches. The public constructor fetches the StartTimeStats
 * singleton before the superclass constructor runs, then stops a measurement once construction
 * finishes. onCreate closes the activity at once when the "com.appboy" SDK is disabled. Otherwise
 * onCreate times the helper method that does the real setup.
 */
package com.appboy.ui.activities;

import android.os.Bundle;
import android.view.MotionEvent;

import com.appboy.ui.R;
import com.braze.ui.activities.BrazeBaseFragmentActivity;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class AppboyContentCardsActivity extends BrazeBaseFragmentActivity {

    public AppboyContentCardsActivity() {
        // A static call inside the this(...) arguments is the only code Java allows to run before
        // super(), so logging and the stats lookup happen ahead of superclass construction.
        this(logInitAndGetStats());
    }

    // Chained constructor so the SafeDK measurement can wrap the superclass construction.
    private AppboyContentCardsActivity(StartTimeStats stats) {
        super();
        Logger.d("Braze|SafeDK: Execution> Lcom/appboy/ui/activities/AppboyContentCardsActivity;-><init>()V");
        DexBridge.startMeasureIfSDKEnabled("com.appboy|Lcom/appboy/ui/activities/AppboyContentCardsActivity;-><init>()V");
        stats.stopMeasure("Lcom/appboy/ui/activities/AppboyContentCardsActivity;-><init>()V");
    }

    private static StartTimeStats logInitAndGetStats() {
        Logger.d("Braze|SafeDK: Execution> Lcom/appboy/ui/activities/AppboyContentCardsActivity;-><init>()V");
        return StartTimeStats.getInstance();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The result is ignored, so touches are reported and dispatched whether or not the SDK is
        // enabled.
        DexBridge.isSDKEnabled("com.appboy");
        DetectTouchUtils.activityOnTouch(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.d("Braze|SafeDK: Execution> Lcom/appboy/ui/activities/AppboyContentCardsActivity;->onCreate(Landroid/os/Bundle;)V");
        if(!DexBridge.isSDKEnabled("com.appboy")){
            // super.onCreate is still called before finish because Android requires activities to
            // call through to it; no layout is set on this path.
            super.onCreate(savedInstanceState);
            finish();
            return;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.appboy", "Lcom/appboy/ui/activities/AppboyContentCardsActivity;->onCreate(Landroid/os/Bundle;)V");
        safedk_AppboyContentCardsActivity_onCreate_716380c0a54ac919efe1addf540b4038(savedInstanceState);
        stats.stopMeasure("Lcom/appboy/ui/activities/AppboyContentCardsActivity;->onCreate(Landroid/os/Bundle;)V");
    }

    /**
     * Holds the real creation steps; in the code shown, only onCreate calls it, between the start
     * and stop measurement calls.
     */
    public void safedk_AppboyContentCardsActivity_onCreate_716380c0a54ac919efe1addf540b4038(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.com_appboy_content_cards_activity);
    }
}
