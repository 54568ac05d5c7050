/*
 * Shows the system splash screen, passes lifecycle events to a presenter built by
 * SplashViewFactory, and carries out whichever navigation the presenter chooses. onCreate installs
 * the splash, builds the presenter and sets the layout. It then stores the launch intent if it
 * came from a notification selection. onResume and onPause start and stop the presenter's session
 * check. Each navigate method starts its target activity and then finishes this one.
 */
package com.drabenex.preguntados.splash.presentation

import android.os.Bundle
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.fragment.app.FragmentActivity
import com.drabenex.preguntados.R
import com.drabenex.preguntados.age.confirmation.presentation.AgeConfirmationActivity
import com.drabenex.preguntados.age.confirmation.presentation.AgeConfirmationNewActivity
import com.drabenex.preguntados.loading.presentation.LoadingActivity
import com.drabenex.preguntados.login.LoginActivity
import com.drabenex.preguntados.splash.presentation.factory.SplashViewFactory

class SplashActivity : FragmentActivity(), SplashView {
    private lateinit var presenter: SplashPresenter

    companion object {
        /**
         * Always true, so the system splash is never dismissed by this condition and stays up
         * until a navigation finishes this activity.
         */
        fun shouldKeepSplashOnScreen(): Boolean {
            return true
        }
    }

    private fun saveLaunchIntent() = FlutterNotificationsIntentReplicator.saveIntentIfNecessary(intent)

    override fun navigateToAgeConfirmation() {
        startActivity(AgeConfirmationActivity.getIntent(this, null))
        finish()
    }

    override fun navigateToAgeConfirmationNew() {
        startActivity(AgeConfirmationNewActivity.getIntent(this, null))
        finish()
    }

    override fun navigateToLoading() {
        startActivity(LoadingActivity.newIntent(this, null))
        finish()
    }

    override fun navigateToLogin() {
        startActivity(LoginActivity.getIntent(this, null))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val splashScreen = installSplashScreen()
        presenter = SplashViewFactory.providePresenter(this, applicationContext)
        splashScreen.setKeepOnScreenCondition { shouldKeepSplashOnScreen() }
        setContentView(R.layout.splash)
        saveLaunchIntent()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }
}
