/*
 * Pairs a tab title with the fragment shown for that tab, and keeps a reference to the
 * ScrollingTabsFragment that created it.
 */
package com.drabenex.gamescommon.scrollingtabs;

import androidx.fragment.app.Fragment;

public class ScrollingTabsFragment$PageItem
{
    String title;
    Fragment content;
    final ScrollingTabsFragment owner;

    public ScrollingTabsFragment$PageItem(ScrollingTabsFragment owner, String title, Fragment content)
    {
        this.owner = owner;
        this.title = title;
        this.content = content;
    }

    public String getTitle()
    {
        return title;
    }

    public Fragment getContent()
    {
        return content;
    }
}
