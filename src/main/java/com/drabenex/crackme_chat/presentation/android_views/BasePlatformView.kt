/*
 * Hosts an Android fragment inside a Flutter platform view. getView returns a FrameLayout whose
 * generated id serves as the fragment container. createAndAttachFragment asks the subclass for a
 * fragment once and adds it there, and dispose removes it again. Both steps resolve the activity
 * through contextService and do nothing while the activity is missing, finishing or destroyed.
 */
package com.drabenex.crackme_chat.presentation.android_views

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.drabenex.crackme_chat.R
import com.sendbird.uikit.SendbirdUIKit
import io.flutter.plugin.platform.PlatformView
import unnamed.FragmentActivityProvider
import unnamed.GemsBonusTypeMapper

/**
 * Each instance gets its own FrameLayout with a fresh view id, so several views can host fragments
 * at once.
 */
abstract class BasePlatformView(val context: Context,
                                private val frameLayout: FrameLayout = FrameLayout(context).apply { id = View.generateViewId() },
                                val contextService: FragmentActivityProvider = GemsBonusTypeMapper(),
                                private var fragment: Fragment? = null
) : PlatformView {

    abstract fun createFragment(): Fragment

    override fun getView(): View {
        return frameLayout
    }

    // Disposing detaches the fragment, so a disposed view holds no fragment.
    override fun dispose() {
        Log.d("[Chat]", "${fragment?.javaClass?.simpleName}: Dispose ")
        detachFragment()
    }

    // Picks the custom light or dark Sendbird style from the UIKit's current default theme mode.
    val themeStyle: Int
        get() = if (SendbirdUIKit.defaultThemeMode == SendbirdUIKit.ThemeMode.Light) {
            R.style.AppThemeCustom_Sendbird
        } else {
            R.style.AppThemeCustom_Sendbird_dark
        }

    open fun createAndAttachFragment() {
        val activity = contextService.toActivity(context)
        // If the activity is unusable, nothing is attached and fragment stays null.
        if (activity == null || activity.isFinishing || activity.isDestroyed) return

        // This guard makes repeated calls add the fragment only once.
        if (fragment == null) {
            fragment = createFragment()
            Log.d("[Chat]", "${javaClass.simpleName}: created fragment")
            showFragment(activity.supportFragmentManager, fragment!!)
        } else {
            Log.d("[Chat]", "${javaClass.simpleName}: already created")
        }
    }

    fun detachFragment() {
        val activity = contextService.toActivity(context)
        // If the activity is already gone, the reference is kept, because no transaction can be
        // committed.
        if (activity == null || activity.isFinishing || activity.isDestroyed) return

        val fragmentManager = activity.supportFragmentManager
        fragment?.let {
            Log.d("[Chat]", "${javaClass.simpleName}: removeFragment ")
            fragmentManager.beginTransaction().remove(it).commit()
            // Clearing the reference lets a later createAndAttachFragment build a new fragment.
            fragment = null
        }
    }

    fun showFragment(fragmentManager: FragmentManager, fragment: Fragment) {
        val layoutId = R.layout.base_platform_view
        // Old children are cleared before the layout is inflated into the container.
        frameLayout.removeAllViews()
        View.inflate(context, layoutId, frameLayout)

        fragmentManager.beginTransaction()
            .add(frameLayout.id, fragment, fragment.javaClass.simpleName)
            .commit()
    }
}
