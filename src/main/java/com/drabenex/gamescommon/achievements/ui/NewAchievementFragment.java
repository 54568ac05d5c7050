/*
 * Shows a single achievement as a popup. onViewCreated looks up the widgets and bindAchievement
 * fills them from the achievement field. Locked achievements get a progress bar, a darkened icon
 * and locked texts, while obtained ones show the plain icon. Closing, by the close button or by
 * back, goes through achievementsManager.removeNewAchievementView, and sharing is forwarded to the
 * host's callbacks. bindAchievement uses the widget fields and achievement without null checks, so
 * it needs onViewCreated to have run and an achievement to be set.
 */
package com.drabenex.gamescommon.achievements.ui;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drabenex.gamescommon.IConstants;
import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.datasource.dto.AchievementDTO;
import com.drabenex.gamescommon.sounds.IAppSounds;
import com.drabenex.gamescommon.sounds.SoundManager;
import com.drabenex.tools.navigation.BaseFragmentActivity;
import com.drabenex.tools.navigation.NavigationFragment;
import com.drabenex.utils.Utils;

public class NewAchievementFragment extends NavigationFragment<NewAchievementFragment$Callbacks> implements BaseFragmentActivity.BackPressedCallbacks {
	
    @Override
    public NewAchievementFragment$Callbacks getDummyCallbacks() {
        // These dummy callbacks have a no-op onShare, so sharing does nothing while they are in
        // use.
        return new NewAchievementFragment$Callbacks() {
            @Override
            public void onShare(AchievementDTO achievement) {}
        };
    }
    
    protected AchievementsManager achievementsManager;
	
    protected SoundManager soundManager;
	
	protected View shareButton;
	protected View rewardsContainer;
	protected TextView achievementCompletedText;
	protected TextView rewardsText;
	protected TextView titleText;
	protected TextView descriptionText;
	protected TextView rewardsValueText;
	protected ImageView iconImage;
	protected ProgressBar progressBar;
	
    protected AchievementDTO achievement;
	
	/**
	 * Defaults to true, so rewards and the share button show unless it is set otherwise.
	 */
	protected boolean showRewards = true;
	
	public static Fragment getNewFragment(final AchievementDTO achievement) {
		return NewAchievementFragment_.builder().mAchievement(achievement).build();
	}

	public static Fragment getNewFragment(final AchievementDTO achievement, final boolean showRewards) {
		// showRewards is passed to the builder through isUser as it stands.
		return NewAchievementFragment_.builder().mAchievement(achievement).isUser(showRewards).build();
	}
	
    protected void bindAchievement() {
        if (!showRewards) {
            // INVISIBLE hides both views but keeps their layout space.
            rewardsContainer.setVisibility(View.INVISIBLE);
        	shareButton.setVisibility(View.INVISIBLE);
        }
        
        // Icon drawables are named with a two-digit id, e.g. achievement_07
        int achievementId = achievement.getId();
        // Ids 0 to 9 get a leading zero, and 10 and above are used as they are, so 123 gives
        // achievement_123.
        String idString = (achievementId >= 10) ? String.valueOf(achievementId) : "0" + achievementId;
        
        // Zero means no drawable has that name; both branches below then leave the icon unchanged.
        int resIdIcon = Utils.getDrawableResourceIdByName(requireActivity(), "achievement_"+idString);
        
        titleText.setText(achievement.getTitle());
        rewardsValueText.setText(String.valueOf(achievement.getRewards()));
        descriptionText.setText(achievement.getDescription());
        
        // Any status other than OBTAINED is treated as locked.
        if (achievement.getStatus() == AchievementDTO.Status.OBTAINED) {
        	progressBar.setVisibility(View.GONE);
        	if(resIdIcon != 0){
        		iconImage.setImageResource(resIdIcon);
        	}
        } else {
        	progressBar.setVisibility(View.VISIBLE);
        	progressBar.setProgress(achievement.getPercent());
        	tintIcon(resIdIcon);
        	// GONE removes the share button for locked achievements even when showRewards is true,
        	// and it overrides the INVISIBLE set above.
        	shareButton.setVisibility(View.GONE);
        	achievementCompletedText.setText(R.string.achievement_locked);
        	rewardsText.setText(R.string.coin_reward);
        }
    }

	@Override
	public void onViewCreated(View view, Bundle savedInsanceState) {
		super.onViewCreated(view, savedInsanceState);
		// Every id must exist in the layout, because bindAchievement dereferences these fields
		// without checks.
		shareButton = view.findViewById(R.id.share);
		rewardsContainer = view.findViewById(R.id.container_rewards);
		achievementCompletedText = (TextView) view.findViewById(R.id.achievement_acomplished);
		rewardsText = (TextView) view.findViewById(R.id.rewards);
		titleText = (TextView) view.findViewById(R.id.title);
		descriptionText = (TextView) view.findViewById(R.id.description);
		rewardsValueText = (TextView) view.findViewById(R.id.rewards_value);
		iconImage = (ImageView) view.findViewById(R.id.icon);
		progressBar = (ProgressBar) view.findViewById(R.id.achievement_progress_bar);
	}

    @Override
    public void onResume() {
        super.onResume();
        // Plays on every resume, not only the first showing, and only when the activity implements
        // IAppSounds.
        if (requireActivity() instanceof IAppSounds) {
            soundManager.play(IConstants.ACHIEVEMENT_UNLOCK);
        }
    }
    
	// Shows a locked achievement's icon darkened
	private void tintIcon(final int iconResId) {
		if(iconResId == 0){
			return;
		}
		int color = Color.parseColor("#474747");
		PorterDuff.Mode mode = PorterDuff.Mode.SRC_ATOP;

		// mutate() gives this drawable its own state, so the filter does not tint other users of
		// the same icon resource; SRC_ATOP paints the gray only where the icon is opaque.
		Drawable drawable = ContextCompat.getDrawable(requireActivity(),iconResId).mutate();
		drawable.setColorFilter(color, mode);
		iconImage.setImageDrawable(drawable);
	}

	public void onCloseButtonClicked() {
		// If no manager was injected, closing does nothing.
		if(achievementsManager!= null){
			achievementsManager.removeNewAchievementView();
		}
	}

	protected void shareAchievement() {
		// In BaseAchievementsActivity this reaches an empty onShare.
		mCallbacks.onShare(achievement);
	}
	
	@Override
	public boolean onBackPressedCallback() {
		// Back uses the same close path as the close button, and it always reports true whatever
		// the manager does.
		onCloseButtonClicked();
		return true;
	}
}
