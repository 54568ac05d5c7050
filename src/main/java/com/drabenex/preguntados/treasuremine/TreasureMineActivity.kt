/*
 * Screen that takes a SessionInfoProvider from its launch intent and initializes
 * TreasureMineModule with it. It then tracks the button click once and sets the layout.
 */
package com.drabenex.preguntados.treasuremine

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity

import com.drabenex.preguntados.androidextensions.bindings.intentExtra
import com.drabenex.preguntados.androidextensions.enableRestrictiveEdgeToEdge
import com.drabenex.preguntados.treasuremine.infrastructure.di.TreasureMineModule
import com.drabenex.preguntados.treasuremine.infrastructure.service.SessionInfoProvider

class TreasureMineActivity : AppCompatActivity() {

    private val sessionInfoProvider by intentExtra<SessionInfoProvider>(SESSION_INFO_PROVIDER_EXTRA_KEY)
    private val analyticsTracker by lazy { TreasureMineModule.provideAnalytics() }

    companion object {

        /**
         * FLAG_ACTIVITY_NEW_TASK lets this intent be started from a non-activity context.
         */
        fun newIntent(context: Context, sessionInfoProvider: SessionInfoProvider) =
            Intent(context, TreasureMineActivity::class.java)
                .putExtra(
                    SESSION_INFO_PROVIDER_EXTRA_KEY,
                    sessionInfoProvider
                )
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        private const val SESSION_INFO_PROVIDER_EXTRA_KEY = "session_info_provider"
    }

    private fun initModule() {
        TreasureMineModule.init(sessionInfoProvider)
    }

    @LayoutRes
    private fun getLayoutId(): Int {
        return R.layout.activity_treasure_mine
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Passing null means the superclass restores no saved state. The real savedInstanceState
        // is still checked below.
        super.onCreate(null)
        this@TreasureMineActivity.enableRestrictiveEdgeToEdge()
        // Runs before analyticsTracker is first read, so the module is initialized when
        // provideAnalytics is called.
        initModule()
        // A non-null bundle means the activity is being recreated, so the click is tracked only on
        // the first creation.
        if (savedInstanceState == null) {
            analyticsTracker.trackClickButton()
        }
        setContentView(getLayoutId())
    }
}
