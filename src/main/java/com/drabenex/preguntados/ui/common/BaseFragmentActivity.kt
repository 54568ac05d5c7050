/*
 * Hosts a single content container and routes fragment navigation through it. onCreate enables
 * edge-to-edge, points volume keys at music, sets the layout and stores the container id. On a
 * fresh start it then shows the main fragment; after recreation it leaves the fragments the
 * manager restored in place and calls onStateRestored. Transactions commit allowing state loss, so
 * they can run after state is saved, but such a change may be lost if the activity is recreated.
 * Back presses go first to the current fragment when it implements BackPressedCallbacks.
 */
package com.drabenex.preguntados.ui.common

import android.media.AudioManager
import android.os.Bundle

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import com.drabenex.preguntados.R
import com.drabenex.preguntados.androidextensions.enableRestrictiveEdgeToEdge
import com.drabenex.preguntados.debug.notification.DebugAccessActivity
import com.drabenex.tools.navigation.BaseFragmentActivity.BackPressedCallbacks
import com.drabenex.tools.navigation.IFragmentActivity
import com.drabenex.tools.navigation.NavigationFragment
import com.drabenex.tools.toolbar.CustomToolbar

import androidx.appcompat.R as AppCompatR

abstract class BaseFragmentActivity :
    DebugAccessActivity(),
    NavigationFragment.VoidCallbacks, IFragmentActivity, CustomToolbar {

    companion object {
        const val STACK_KEY = "stack"
        const val MAIN_FRAGMENT_TAG = "main_tag"
    }

    /**
     * Holds the container id only once onCreate assigns it, so navigation calls must come after
     * onCreate.
     */
    private var fragmentId: Int = 0

    override fun replaceContent(fragment: Fragment) {
        replaceContent(fragment, true)
    }

    override fun replaceContent(fragment: Fragment, addToBackStack: Boolean) {
        supportFragmentManager.beginTransaction().apply {
            // replace removes the fragments already in the container before adding this one. Every
            // replaceContent overload names its back stack entry STACK_KEY, while the add methods
            // use the fragment tag as the entry name.
            replace(fragmentId, fragment)
            if (addToBackStack) {
                addToBackStack(STACK_KEY)
            }
            commitAllowingStateLoss()
        }
    }

    override fun replaceContent(fragment: Fragment, addToBackStack: Boolean, tag: String) {
        supportFragmentManager.beginTransaction().apply {
            replace(fragmentId, fragment, tag)
            if (addToBackStack) {
                addToBackStack(STACK_KEY)
            }
            commitAllowingStateLoss()
        }
    }

    override fun addFragment(fragment: Fragment, fragmentTag: String, addToBackStack: Boolean) {
        supportFragmentManager.beginTransaction().apply {
            add(fragmentId, fragment, fragmentTag)
            if (addToBackStack) {
                addToBackStack(fragmentTag)
            }
            commitAllowingStateLoss()
        }
    }

    override fun addFragmentWithAnimation(
        fragment: Fragment,
        fragmentTag: String,
        addToBackStack: Boolean
    ) {
        supportFragmentManager.beginTransaction().apply {
            // Fade in and fade out for enter and exit, and the same pair again when the back stack
            // pops this entry.
            setCustomAnimations(
                AppCompatR.anim.abc_fade_in,
                AppCompatR.anim.abc_fade_out,
                AppCompatR.anim.abc_fade_in,
                AppCompatR.anim.abc_fade_out
            )
            add(fragmentId, fragment, fragmentTag)
            if (addToBackStack) {
                addToBackStack(fragmentTag)
            }
            commitAllowingStateLoss()
        }
    }

    override fun onBackPressed() {
        val currentFragment = getCurrentFragment()
        if (currentFragment is BackPressedCallbacks) {
            val fragment = currentFragment as BackPressedCallbacks
            // True consumes the press. False falls through to the default handling, which pops the
            // back stack or finishes the activity.
            if (fragment.onBackPressedCallback()) {
                return
            }
        }
        super.onBackPressed()
    }

    open fun configureActionBar(bar: ActionBar?) {}

    fun getCurrentFragment(): Fragment? {
        return supportFragmentManager.findFragmentById(this.fragmentId)
    }

    abstract fun createMainFragment(): Fragment

    open fun showMainFragment() {
        // Kept off the back stack, so a pop never reverts to a container without the main
        // fragment.
        replaceContent(createMainFragment(), false, MAIN_FRAGMENT_TAG)
    }

    open fun onStateRestored() {}

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        enableRestrictiveEdgeToEdge()
        // Hardware volume keys adjust the music stream while this activity is in front.
        this.volumeControlStream = AudioManager.STREAM_MUSIC
        // Must run before the container id is used; a subclass overriding setupLayout needs a
        // layout that still contains R.id.mainContent.
        setupLayout()
        fragmentId = R.id.mainContent
        if (bundle == null) {
            showMainFragment()
        } else {
            onStateRestored()
        }
    }

    open fun setupLayout() {
        setContentView(R.layout.layout_tabs_activity)
    }

    override fun removeFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().apply {
            remove(fragment)
            commitAllowingStateLoss()
        }
    }

    override fun removeFragmentWithAnimation(fragment: Fragment) {
        supportFragmentManager.beginTransaction().apply {
            setCustomAnimations(
                AppCompatR.anim.abc_fade_in,
                AppCompatR.anim.abc_fade_out,
                AppCompatR.anim.abc_fade_in,
                AppCompatR.anim.abc_fade_out
            )
            remove(fragment)
            commitAllowingStateLoss()
        }
    }

    override fun replaceFragment(
        oldFragment: Fragment,
        newFragment: Fragment,
        newFragmentTag: String,
        addToBackStack: Boolean
    ) {
        supportFragmentManager.beginTransaction().apply {
            // Removal and add share one transaction, so when it is on the back stack, a single pop
            // restores the old fragment.
            remove(oldFragment)
            add(fragmentId, newFragment, newFragmentTag)
            if (addToBackStack) {
                addToBackStack(newFragmentTag)
            }
            commitAllowingStateLoss()
        }
    }

    override fun setToolbar(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
        // Subclasses receive the new action bar through configureActionBar right after the toolbar
        // is installed.
        configureActionBar(supportActionBar)
    }
}
