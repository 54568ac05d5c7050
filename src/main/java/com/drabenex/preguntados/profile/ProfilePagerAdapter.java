/*
 * Supplies the three tabs of the profile screen, social, performance and album, each built from
 * the same ProfileDTO passed in once at construction. getItem creates a new tab fragment for each
 * position it is asked for. getPageTitle returns an upper-cased title styled with the regular
 * primary font. getDefaultPage names the tab that ProfileFragment selects first.
 */
package com.drabenex.preguntados.profile;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.drabenex.gamescommon.text.style.CustomTypefaceSpan;
import com.drabenex.preguntados.datasource.dto.ProfileDTO;
import com.drabenex.preguntados.profile.tabs.album.ProfileAlbumFragment;
import com.drabenex.preguntados.profile.tabs.performance.ProfilePerformanceFragment;
import com.drabenex.preguntados.profile.tabs.social.ProfileSocialFragment;
import com.drabenex.tools.Typefaces;

import java.util.Locale;

public class ProfilePagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Must match the three indices below, since getItem and getPageTitle only handle positions 0
     * to 2.
     */
    private final static int sTotalTabs = 3;
    private final static int sSocialTabIndex = 0;
    private final static int sPerformanceTabIndex = 1;
    private final static int sAlbumTabIndex = 2;

    /**
     * This one DTO is shared by all three tab fragments, so they show the same snapshot until the
     * adapter is replaced.
     */
    private final ProfileDTO profile;
    private final Context context;

    public ProfilePagerAdapter(Context context, FragmentManager fragmentManager, ProfileDTO profile) {
        super(fragmentManager);
        this.profile = profile;
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case sSocialTabIndex:
                return ProfileSocialFragment.newFragment(profile);
            case sAlbumTabIndex:
                return ProfileAlbumFragment.newFragment(profile);
            // The default branch serves the performance tab at index 1 and also any position
            // outside the three known ones.
            default:
                return ProfilePerformanceFragment.newFragment(profile);
        }
    }

    @Override
    public int getCount() {
        return sTotalTabs;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The font and span are built again on each call, and one span covers the whole title.
        Typeface regularFont = Typefaces.get(context.getString(com.drabenex.preguntados.R.string.PrimaryFontRegular));
        CustomTypefaceSpan fontSpan = new CustomTypefaceSpan("", regularFont);
        SpannableStringBuilder titleBuilder;
        switch (position) {
            case sSocialTabIndex:
                String socialTabTitle = context.getString(com.drabenex.preguntados.R.string.social_tab).toUpperCase(Locale.getDefault());
                titleBuilder = new SpannableStringBuilder(socialTabTitle);
                // The span runs from 0 to the title's length, so a six-character title is styled
                // over 0 to 6. SPAN_EXCLUSIVE_INCLUSIVE also extends the styling to any text
                // appended at the end.
                titleBuilder.setSpan(fontSpan, 0, socialTabTitle.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                return titleBuilder;
            case sPerformanceTabIndex:
                String performanceTabTitle = context.getString(com.drabenex.preguntados.R.string.player_performance).toUpperCase(Locale.getDefault());
                titleBuilder = new SpannableStringBuilder(performanceTabTitle);
                titleBuilder.setSpan(fontSpan, 0, performanceTabTitle.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                return titleBuilder;
            // The default branch yields the album title for index 2 and for any unknown position.
            default:
                String albumTabTitle = context.getString(com.drabenex.preguntados.R.string.album).toUpperCase(Locale.getDefault());
                titleBuilder = new SpannableStringBuilder(albumTabTitle);
                titleBuilder.setSpan(fontSpan, 0, albumTabTitle.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                return titleBuilder;
        }
    }

    /**
     * ProfileFragment selects this page, the social tab, first after installing the adapter.
     */
    public int getDefaultPage() {
        return sSocialTabIndex;
    }
}
