package com.drabenex.preguntados.splash

import android.os.Looper
import com.drabenex.preguntados.BasePreguntadosApplication
import com.drabenex.preguntados.jobs.StandIns
import com.drabenex.preguntados.login.LoginActivity
import com.drabenex.preguntados.splash.presentation.SplashActivity
import com.google.firebase.FirebaseApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The pro application as a device starts it: Firebase's init provider, which Robolectric does not
 * create, has started FirebaseApp (with the options of the resources) before the application's onCreate;
 * the stand-ins are set up on this machine (StandIns: the game server, which the device's base-URL setting points at
 * as the debug screen saves it, the link service and the Play Store).
 */
class DeviceStartedApplication : BasePreguntadosApplication() {
    lateinit var standIns: StandIns
    val server get() = standIns.server
    val oneLink get() = standIns.oneLink

    override fun isProBuild() = true

    override fun onCreate() {
        FirebaseApp.initializeApp(this)
        standIns = StandIns(this)
        super.onCreate()
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = DeviceStartedApplication::class)
class SplashStartTest {

    @Test
    fun theLauncherWithoutASessionOpensTheLoginScreen() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val application = shadowOf(RuntimeEnvironment.getApplication())

        // The session check runs on the io scheduler and navigates on the main looper.
        var next = application.nextStartedActivity
        val deadline = System.currentTimeMillis() + 10_000
        while (next == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            next = application.nextStartedActivity
        }

        assertEquals(LoginActivity::class.java.name, next?.component?.className)
        assertTrue(splash.isFinishing)
    }
}
