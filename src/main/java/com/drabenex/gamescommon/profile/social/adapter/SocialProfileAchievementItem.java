/*
 * Binds one achievement to an achievement row of the social profile grid. Unobtained achievements
 * get a tinted icon with a progress bar, and obtained ones get the plain icon. populate also
 * builds the row's accessibility description and wires a click that passes the achievement to the
 * Callbacks listener. The span given at construction is returned unchanged to the adapter's span
 * lookup.
 */
package com.drabenex.gamescommon.profile.social.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.datasource.dto.AchievementDTO;

public class SocialProfileAchievementItem implements ISocialProfileItem {

	private AchievementDTO mAchievement;
	private Callbacks mCallback;
	private int mSpan;
    /**
     * Decides whether an unobtained achievement row stays enabled; the three-argument constructor
     * leaves it false.
     */
    private boolean mIsOwnProfile = false;
	
	public SocialProfileAchievementItem(AchievementDTO achievement, Callbacks listener, int span) {
		mAchievement = achievement;
		mCallback = listener;
		mSpan = span;
	}
	
	public SocialProfileAchievementItem(AchievementDTO achievement, Callbacks listener, int span, boolean isOwnProfile) {
		mAchievement = achievement;
		mCallback = listener;
		mSpan = span;
        mIsOwnProfile = isOwnProfile;
	}

	/**
	 * Mutates the loaded drawable before filtering so the color filter stays on this copy, not on
	 * every drawable sharing that resource's state. SRC_ATOP paints the fixed fill color only over
	 * the image's opaque pixels, so the outline is kept.
	 */
	public final void tintIcon(Context context, SocialProfileAdapter.AchievementViewHolder holder){
		int fillColor = Color.parseColor("#e9e9e9");
		PorterDuff.Mode mode = PorterDuff.Mode.SRC_ATOP;

		Drawable drawable = context.getResources().getDrawable(mAchievement.getActiveImageResourceId()).mutate();
		drawable.setColorFilter(fillColor, mode);

		holder.icon.setImageDrawable(drawable);
	}


	@Override
	public int getItemViewType() {
		return SocialProfileItemType.ACHIEVEMENT_ITEM.ordinal();
	}

	@Override
	public int getSpanSize() {
		return mSpan;
	}

	@Override
	public void populate(RecyclerView.ViewHolder holder) {
		if (holder instanceof SocialProfileAdapter.AchievementViewHolder) {
			SocialProfileAdapter.AchievementViewHolder viewHolder = (SocialProfileAdapter.AchievementViewHolder)holder;
            Context context = viewHolder.itemView.getContext();
			viewHolder.title.setText(mAchievement.getTitle());
			// Holders are recycled, so icon and progress visibility are reset here before the
			// status branch decides what shows.
			viewHolder.icon.setVisibility(View.VISIBLE);
			viewHolder.progress.setVisibility(View.INVISIBLE);
            String description = mAchievement.getTitle()+": "+mAchievement.getDescription();
            if (mAchievement.getStatus() == AchievementDTO.Status.NOT_OBTAINED){
                viewHolder.itemView.setEnabled(mIsOwnProfile);
                // Example: title "Win", description "Win 10", percent 40 and rewards 50 give "Win:
                // Win 10. 40% 50 " followed by the coin_plural string.
                description += ". "+mAchievement.getPercent()+"% "+mAchievement.getRewards()+" "+context.getString(R.string.coin_plural);
				// With an image id of 0 the row shows neither icon nor progress, since progress
				// was made invisible above.
				if (mAchievement.getActiveImageResourceId() != 0){
					tintIcon(context, viewHolder);
					viewHolder.progress.setVisibility(View.VISIBLE);
					viewHolder.progress.setProgress(mAchievement.getPercent());
                } else {
					viewHolder.icon.setVisibility(View.INVISIBLE);
				}
            } else {
				viewHolder.itemView.setEnabled(true);
				description += ". "+context.getString(R.string.achievement_accomplished);

				if (mAchievement.getActiveImageResourceId() != 0){
					viewHolder.icon.setImageResource(mAchievement.getActiveImageResourceId());
				} else {
					viewHolder.icon.setVisibility(View.INVISIBLE);
				}
			}
            viewHolder.itemView.setContentDescription(description);
			viewHolder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so a null listener makes the tap do
                    // nothing.
                    if (getCallback(SocialProfileAchievementItem.this) != null) {
                        getCallback(SocialProfileAchievementItem.this).onProfileAchievementClick(getAchievement(SocialProfileAchievementItem.this));
                    }
                }
            });
		}
	}

	public static Callbacks getCallback(SocialProfileAchievementItem item) {
		return item.mCallback;
	}

	public static AchievementDTO getAchievement(SocialProfileAchievementItem item) {
		return item.mAchievement;
	}

	public static interface Callbacks {
		void onProfileAchievementClick(AchievementDTO achievement);
	}
	

}
