/*
 * Supplies row views for the profile's social list, building a holder only for section header
 * rows. Each header holder keeps its title label and its view-more label, looked up once from the
 * inflated layout. Any other item type gets null from this adapter's createTypedViewHolder.
 */
package com.drabenex.preguntados.profile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.gamescommon.profile.social.adapter.SocialProfileAdapter;
import com.drabenex.gamescommon.profile.social.adapter.SocialProfileItemType;
import com.drabenex.preguntados.R;
import com.drabenex.tools.widget.CustomFontTextView;

public class ProfileAdapter extends SocialProfileAdapter {
    @Override
    public RecyclerView.ViewHolder createTypedViewHolder(ViewGroup parent, SocialProfileItemType type) {
        // The header layout is inflated without attaching, so the RecyclerView can add the row
        // itself.
        if (type == SocialProfileItemType.SECTION_HEADER) {
            View view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.view_new_profile_social_header, parent, false);
            return new ProfileAdapter.ProfileSocialHeaderViewHolder(view);
        }
        return null;
    }

    /**
     * An inner class, so each holder also keeps a reference to its adapter. Its two labels are
     * found once in the constructor and read through the getters.
     */
    public class ProfileSocialHeaderViewHolder extends RecyclerView.ViewHolder {

        CustomFontTextView mTitleLabel;
        CustomFontTextView mViewMoreLabel;

        public ProfileSocialHeaderViewHolder(View itemView) {
            super(itemView);

            mTitleLabel = (CustomFontTextView) itemView.findViewById(R.id.new_profile_friends_section_title);
            mViewMoreLabel = (CustomFontTextView) itemView.findViewById(R.id.new_profile_friends_section_view_more);
        }

        public CustomFontTextView getTitleLabel() {
            return mTitleLabel;
        }

        public CustomFontTextView getViewMoreLabel() {
            return mViewMoreLabel;
        }
    }
}
