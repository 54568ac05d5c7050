/*
 * Collects options for an attempts fragment in one Bundle through chained setters, then build
 * picks the fragment class and attaches that Bundle. Most setters write into the Bundle at once.
 * The pop-up flag and the referral are written only inside build, so withPopUp or withoutPopUp
 * must be called before build to take effect. withAutoShowCreditsInventory is the only setter that
 * changes which fragment class is created.
 */
package com.drabenex.preguntados.attempts

import android.os.Bundle
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import com.drabenex.preguntados.attempts.infrastructure.BuildUtils
import com.drabenex.preguntados.attempts.presentation.button.AttemptsFragment
import com.drabenex.preguntados.attempts.presentation.layout.AttemptsWithCreditsInventoryFragment

class AttemptsFragmentBuilder() {

    private var withInventory: Boolean = false
    private val argumentsBundle = Bundle()
    /**
     * Starts as BuildUtils.isNotPro() and is changed only by withPopUp or withoutPopUp. Whichever
     * of the two is called last wins.
     */
    private var mustShowPopUp : Boolean = BuildUtils.isNotPro()

    /**
     * The referral and pop-up arguments are added first, so they sit in the Bundle along with
     * every earlier setter's values.
     */
    fun build(referral : String): Fragment {
        putReferralArguments(referral)
        val fragment = createFragment()
        fragment.arguments = argumentsBundle
        return fragment
    }

    /**
     * mustShowPopUp is read here, not when withPopUp or withoutPopUp runs.
     */
    fun putReferralArguments(referral: String) {
        argumentsBundle.putString(REFERRAL_KEY, referral)
        argumentsBundle.putBoolean(MUST_SHOW_POP_UP_KEY, mustShowPopUp)
    }

    fun attemptsTextColor(@ColorRes colorRes: Int) : AttemptsFragmentBuilder {
        argumentsBundle.putInt(ATTEMPTS_TEXT_COLOR_KEY, colorRes)
        return this
    }

    fun countdownTextColor(@ColorRes colorRes: Int) : AttemptsFragmentBuilder {
        argumentsBundle.putInt(COUNTDOWN_TEXT_COLOR_KEY, colorRes)
        return this
    }

    /**
     * Only ever stores true, so a fragment built without this call has no MUST_SHOW_BOUNCE entry
     * at all.
     */
    fun showBounce(): AttemptsFragmentBuilder {
        argumentsBundle.putBoolean(MUST_SHOW_BOUNCE_KEY, true)
        return this
    }

    fun withoutPopUp(): AttemptsFragmentBuilder {
        mustShowPopUp = false
        return this
    }

    fun withPopUp(): AttemptsFragmentBuilder {
        mustShowPopUp = true
        return this
    }

    fun backgroundResource(@DrawableRes resourceRes: Int) : AttemptsFragmentBuilder {
        argumentsBundle.putInt(BACKGROUND_RESOURCE_KEY,resourceRes)
        return this
    }

    /**
     * Calling this with no argument stores R.drawable.attempts_inventory_background. Either way it
     * switches createFragment to AttemptsWithCreditsInventoryFragment.
     */
    fun withAutoShowCreditsInventory( @DrawableRes backgroundResource : Int = R.drawable.attempts_inventory_background) : AttemptsFragmentBuilder {
        withInventory = true
        argumentsBundle.putInt(INVENTORY_BACKGROUND_RESOURCE_KEY,backgroundResource)
        return this
    }

    fun createFragment(): Fragment {
        return if (withInventory) AttemptsWithCreditsInventoryFragment() else AttemptsFragment()
    }

    /**
     * Keys under which the Bundle stores each option.
     */
    companion object {
        const val REFERRAL_KEY = "REFERRAL"
        const val ATTEMPTS_TEXT_COLOR_KEY = "ATTEMPTS_TEXT_COLOR"
        const val COUNTDOWN_TEXT_COLOR_KEY = "COUNTDOWN_TEXT_COLOR"
        const val MUST_SHOW_BOUNCE_KEY = "MUST_SHOW_BOUNCE"
        const val MUST_SHOW_POP_UP_KEY = "MUST_SHOW_POP_UP"
        const val BACKGROUND_RESOURCE_KEY = "BACKGROUND_RESOURCE"
        const val INVENTORY_BACKGROUND_RESOURCE_KEY = "INVENTORY_BACKGROUND_RESOURCE"

    }
}
