/*
 * Feeds the ranking pager its two tabs, your league first and friends second, and keeps only the
 * current page's fragment resumed. getItem hands back instances created together with the adapter
 * rather than new ones, and every entry must implement FragmentTab because titles and selection
 * callbacks are read through casts to it.
 */
package com.drabenex.preguntados.ranking.v2.presentation.inprogress

import android.content.res.Resources
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.drabenex.preguntados.ranking.v2.presentation.inprogress.friends.FriendsFragment

class TabsAdapter(fragmentManager: FragmentManager, private val resources: Resources) :
        FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * The array order is the tab order, so position 0 is YourLeagueFragment and position 1 is
     * FriendsFragment.
     */
    private val fragments = arrayOf<Fragment>(
            YourLeagueFragment(),
            FriendsFragment())

    override fun getCount() = fragments.size

    fun getFragmentTab(position: Int): FragmentTab = getItem(position) as FragmentTab

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getPageTitle(position: Int): CharSequence =
        resources.getString((fragments[position] as FragmentTab).titleResId)
}
