package com.drabenex.preguntados.splash

import android.os.Looper
import com.appsflyer.AppsFlyerLib
import com.drabenex.preguntados.BasePreguntadosApplication
import com.drabenex.preguntados.login.LoginActivity
import com.drabenex.preguntados.splash.presentation.SplashActivity
import com.google.firebase.FirebaseApp
import gameserver.GameServer
import onelink.OneLinkServer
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
 * the device's base-URL setting (as the debug screen saves it) points at the game server stand-in on this machine,
 * and the AppsFlyer SDK's host setting at the link service stand-in.
 */
class DeviceStartedApplication : BasePreguntadosApplication() {
    lateinit var server: GameServer
    lateinit var oneLink: OneLinkServer

    override fun isProBuild() = true

    override fun onCreate() {
        FirebaseApp.initializeApp(this)
        server = GameServer.start()
        getSharedPreferences("url_manager", MODE_PRIVATE).edit().putString("base_url", server.baseUrl()).commit()
        oneLink = OneLinkServer.start()
        AppsFlyerLib.getInstance().setHost("", oneLink.host())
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
