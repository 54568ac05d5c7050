/*
 * Feeds a ViewPager one free page, plus a premium page while isPremium is true. The pager creates
 * fragments through instantiateItem, which records each one by position, and destroyItem removes
 * it again. freeFragment and premiumFragment read from that record, so they work only after the
 * pager has created the page they ask for.
 */
package com.drabenex.preguntados.dailyquestion.v4.presentation.welcome.viewpager

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.drabenex.preguntados.dailyquestion.v4.presentation.welcome.fragments.free.DailyQuestionFreeFragment
import com.drabenex.preguntados.dailyquestion.v4.presentation.welcome.fragments.premium.DailyQuestionPremiumFragment

class DailyQuestionViewPagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager, 0) {

    /**
     * Holds the fragments now attached, keyed by pager position.
     */
    private val fragments: SparseArray<Fragment> = SparseArray()
    var isPremium: Boolean = false
        set(value) {
            // Changing this changes getCount, so the pager is told to rebuild its pages.
            field = value
            notifyDataSetChanged()
        }

    override fun getItem(position: Int): Fragment =
        when (position) {
            FREE_FRAGMENT_POSITION -> DailyQuestionFreeFragment()
            PREMIUM_FRAGMENT_POSITION -> DailyQuestionPremiumFragment()
            else -> DailyQuestionFreeFragment()
        }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The superclass may hand back a fragment the FragmentManager already holds, not a new one
        // from getItem, so the returned instance is the one stored.
        val fragment = super.instantiateItem(container, position) as Fragment
        fragments.put(position, fragment)
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        fragments.remove(position)
        super.destroyItem(container, position, obj)
    }

    override fun getCount(): Int {
        // Free gives 1 page, premium gives 2.
        return if (isPremium) DEFAULT_AMOUNT_OF_PAGES + 1 else DEFAULT_AMOUNT_OF_PAGES
    }

    fun freeFragment(): DailyQuestionFreeFragment {
        return fragments[FREE_FRAGMENT_POSITION] as DailyQuestionFreeFragment
    }

    /**
     * Checks the page count, not the record, so it returns null with one page. With two pages,
     * position 1 must already be instantiated.
     */
    fun premiumFragment(): DailyQuestionPremiumFragment? =
        if (count > DEFAULT_AMOUNT_OF_PAGES)
            fragments[PREMIUM_FRAGMENT_POSITION] as DailyQuestionPremiumFragment
        else null

    private companion object {
        const val DEFAULT_AMOUNT_OF_PAGES = 1
        const val FREE_FRAGMENT_POSITION = 0
        const val PREMIUM_FRAGMENT_POSITION = 1
    }
}
