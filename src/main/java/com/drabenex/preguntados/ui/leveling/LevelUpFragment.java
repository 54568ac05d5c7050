/*
 * Level-up popup dialog that shows the reached level as a local animation or a static image, along
 * with the first reward, a title and a subtitle. The level data is passed as a serializable
 * argument built by getNewFragment and read back in onCreateView. onViewCreated then uses it to
 * log the popup, find the views and bind the content. Tapping the content or the close button
 * dismisses the popup, and the share button renders the level into a view that can be shared.
 */
package com.drabenex.preguntados.ui.leveling;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabenex.gamescommon.sounds.SoundManager;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics;
import com.drabenex.preguntados.animations.AnimationsLoader;
import com.drabenex.preguntados.animations.AnimationsLoaderProvider;
import com.drabenex.preguntados.animations.LocalAnimation;
import com.drabenex.preguntados.datasource.dto.RewardDTO;
import com.drabenex.preguntados.datasource.dto.UserLevelDataDTO;
import com.drabenex.preguntados.datasource.dto.enums.RewardType;
import com.drabenex.preguntados.sharing.LevelUpView;
import com.drabenex.preguntados.sharing.service.ShareContent;
import com.drabenex.preguntados.sharing.service.ShareServiceAdapter;
import com.drabenex.preguntados.sharing.service.ShareServiceAdapterFactory;
import com.drabenex.preguntados.ui.dialog.PreguntadosBaseDialogFragment;
import com.drabenex.utils.Utils;

import java.util.Locale;

public class LevelUpFragment extends PreguntadosBaseDialogFragment {

    /**
     * Bundle key shared by getNewFragment and loadLevelDto; both must use it for the DTO to make
     * the round trip.
     */
    private static final String LEVEL_DTO_KEY = "level_dto";

    private UserLevelDataDTO levelDTO;
    private ImageView levelImage;
    private TextView coinsAmount;
    private ImageView rewardIcon;
    private AnimationsLoader animationsLoader;
    private ViewGroup imageContainer;
    private TextView title;
    private TextView subTittle;
    private LinearLayout rewardContent;
    private SoundManager soundManager;
    private ShareServiceAdapter shareServiceAdapter;

    private void close() {
        // Allowing state loss lets the dialog close even after the host has saved its state, where
        // a plain dismiss would throw.
        dismissAllowingStateLoss();
    }

    private void initServices() {
        animationsLoader = AnimationsLoaderProvider.provide();
        this.soundManager = SoundManager.getInstance();
        // This needs the host activity, which is attached by the time onCreate runs.
        this.shareServiceAdapter = ShareServiceAdapterFactory.create(getActivity());
    }

    private void loadLevelDto() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            levelDTO = (UserLevelDataDTO) arguments.getSerializable(LEVEL_DTO_KEY);
        }
    }

    private void shareLevel() {
        LevelUpView levelUpView = new LevelUpView(getActivity(), levelDTO);
        shareServiceAdapter.share(levelUpView, new ShareContent("level_up"));
        PreguntadosAnalytics.trackSocialShareNewLevel(getContext(), "");
    }

    public static LevelUpFragment getNewFragment(UserLevelDataDTO levelDTO) {
        Bundle args = new Bundle();
        // The framework keeps arguments across recreation, so the DTO survives where a constructor
        // argument would not.
        args.putSerializable(LEVEL_DTO_KEY, levelDTO);

        LevelUpFragment levelUpFragment = new LevelUpFragment();
        levelUpFragment.setArguments(args);
        return levelUpFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initServices();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Loaded here so that levelDTO is set before onViewCreated, which runs after this method
        // returns and reads it.
        loadLevelDto();
        return inflater.inflate(R.layout.popup_level_up_fragment, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Plays on every resume, so the sound repeats whenever the popup comes back to the
        // foreground.
        soundManager.play(R.raw.sfx_levelup);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PreguntadosAnalytics.trackNewLevelPopup(getContext(), levelDTO.getLevel());
        bindViews(view);
        bindContent();
    }

    @Nullable
    private Drawable getLevelDrawable(Context activity, int level) {
        String levelIndex = formatLevelImageIndex(level);
        String drawableName = "level_up_" + levelIndex;
        int drawableId = Utils.getDrawableResourceIdByName(activity, drawableName);
        // An id of 0 is taken as not found, and returning null leaves the ImageView without an
        // image.
        if (drawableId != 0) {
            return getResources().getDrawable(drawableId);
        } else {
            return null;
        }
    }

    private void bindContent() {
        // With no rewards, whether null or empty, the reward row is hidden with INVISIBLE, which
        // keeps its space in the layout.
        if (levelDTO.getRewards() == null || levelDTO.getRewards().size() <= 0) {
            rewardContent.setVisibility(View.INVISIBLE);
        } else {
            // Only the first reward is shown; any later ones are ignored.
            RewardDTO rewardDTO = levelDTO.getRewards().get(0);
            if (rewardDTO.getType() == RewardType.COINS) {
                coinsAmount.setText(String.valueOf(rewardDTO.getQuantity()));
                rewardIcon.setImageDrawable(getResources().getDrawable(R.drawable.coins_achievment));
            } else if (rewardDTO.getType() == RewardType.EXTRA_SHOTS) {
                // Extra shots reuse the coins amount view; only the icon differs.
                coinsAmount.setText(String.valueOf(rewardDTO.getQuantity()));
                rewardIcon.setImageDrawable(getResources().getDrawable(R.drawable.character_spin_shop));
            } else {
                rewardContent.setVisibility(View.INVISIBLE);
            }
        }

        // When an animation plays in the container, the static image is removed from layout;
        // otherwise the static image is set, possibly to null.
        if (showLevelAnimation(imageContainer, levelDTO.getLevel())) {
            levelImage.setVisibility(View.GONE);
        } else {
            levelImage.setImageDrawable(getLevelDrawable(getActivity(), levelDTO.getLevel()));
        }

        title.setText(getResources().getString(R.string.level_number, levelDTO.getLevel()));
        String subtitle = getString(R.string.congratulations) + " " + getString(R.string.you_made_it);
        subTittle.setText(subtitle);
    }

    private boolean showLevelAnimation(ViewGroup imageContainer, int level) {
        // A level with no mapped animation returns false, falling back to the static image.
        LocalAnimation animation = LocalAnimation.getAnimationForLevel(level);
        if (animation == null) {
            return false;
        }

        // The loader may still decline a mapped animation; then nothing is added, and false sends
        // the caller to the static image.
        boolean shouldShowAnimation = animationsLoader.shouldShowAnimation(animation);
        if (shouldShowAnimation) {
            animationsLoader.showAnimation(imageContainer, animation);
        }
        return shouldShowAnimation;
    }

    private void bindViews(View view) {
        imageContainer = view.findViewById(R.id.popup_up_level_image_container);
        levelImage = view.findViewById(R.id.popup_up_level_image);
        coinsAmount = view.findViewById(R.id.popup_level_up_reward_amount);
        rewardIcon = view.findViewById(R.id.popup_level_up_reward_icon);
        rewardContent = view.findViewById(R.id.popup_level_up_reward_content);
        title = view.findViewById(R.id.popup_level_up_tittle);
        subTittle = view.findViewById(R.id.popup_level_up_subTittle);

        View content = view.findViewById(R.id.pop_level_up_content);
        View shareButton = view.findViewById(R.id.popup_level_up_share_button);
        View closeButton = view.findViewById(R.id.popup_level_up_close_button);

        // Tapping the content area dismisses the popup in the same way as the close button.
        content.setOnClickListener(v -> close());

        closeButton.setOnClickListener(v -> close());

        shareButton.setOnClickListener(v -> shareLevel());
    }

    private String formatLevelImageIndex(int level) {
        int numberOfImages = getResources().getInteger(R.integer.level_image_count);
        // Cycles levels through 1 to numberOfImages: with a count of 10, level 23 gives (22 % 10)
        // + 1 = 3, and so the name level_up_03. The count must be nonzero, or the modulo throws.
        int imageIndex = (level - 1) % numberOfImages + 1;
        // Zero-padded to two digits with Locale.US so that the digits stay ASCII; for example, 3
        // becomes 03.
        return String.format(Locale.US, "%02d", imageIndex);
    }
}
