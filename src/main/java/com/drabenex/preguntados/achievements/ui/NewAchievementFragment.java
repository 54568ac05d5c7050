/*
 * Shows a pop-up for one achievement. The static factories pack the achievement and a user flag
 * into the arguments, and onCreate reads them back and builds the share service and the
 * achievements manager. onCreateView inflates and binds the views, and onViewCreated fills them
 * and starts loading the large image. Rewards and the share button are shown only when the flag is
 * set. Close clicks and back presses both ask the achievements manager to remove the pop-up, and
 * sharing tracks an analytics event before building an AchievementView whose result comes back
 * through a callback to the share service.
 */
package com.drabenex.preguntados.achievements.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.drabenex.gamescommon.datasource.dto.AchievementDTO;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.achievements.ui.assets.dynamic.AchievementImageViewLoaderFactory;
import com.drabenex.preguntados.achievements.ui.view.populator.AchievementImageViewPopulator;
import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics;
import com.drabenex.preguntados.assets.dynamic.loader.ImageViewLoader;
import com.drabenex.preguntados.sharing.AchievementView;
import com.drabenex.preguntados.sharing.ShareView;
import com.drabenex.preguntados.sharing.service.ShareContent;
import com.drabenex.preguntados.sharing.service.ShareServiceAdapter;
import com.drabenex.preguntados.sharing.service.ShareServiceAdapterFactory;
import com.drabenex.preguntados.sounds.SoundsModule;
import com.drabenex.preguntados.styleguide.button.CircularButton;
import com.drabenex.preguntados.styleguide.button.TextButton;
import com.drabenex.tools.navigation.BaseFragmentActivity;

import kotlin.Unit;

public class NewAchievementFragment extends Fragment
        implements BaseFragmentActivity.BackPressedCallbacks {

    /**
     * Both are read only from the arguments; with no arguments they stay null and false.
     */
    private AchievementDTO mAchievement;
    private boolean isUser;

    private View containerReward;
    private TextView rewardsValue;
    private ImageView icon;
    private TextView title;
    private TextView description;
    private ProgressBar mProgressBar;

    private TextButton share;
    private CircularButton closeButton;

    /**
     * Built in onCreate from the application context rather than the fragment's own context.
     */
    private AchievementsManager achievementsManager;

    private ShareServiceAdapter shareServiceAdapter;

    /**
     * Defaults the flag to true, so the rewards and the share button are shown.
     */
    public static Fragment getNewFragment(AchievementDTO achievementDTO) {
        return getNewFragment(achievementDTO, true);
    }

    /**
     * Values go into the arguments bundle rather than fields so Android can restore them when it
     * recreates the fragment; readArguments reads them back under the same two keys.
     */
    public static Fragment getNewFragment(AchievementDTO achievementDTO, boolean isUser) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_USER, isUser);
        bundle.putSerializable(ACHIEVEMENT_DTO, achievementDTO);

        Fragment achievementFragment = new NewAchievementFragment();
        achievementFragment.setArguments(bundle);
        return achievementFragment;
    }

    private static final String ACHIEVEMENT_DTO = "achievementDto";
    private static final String IS_USER = "isUser";

    @Override
    public boolean onBackPressedCallback() {
        onCloseButtonClicked();
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onViewCreated, because afterViews reads the achievement and the flag.
        readArguments();
        shareServiceAdapter=ShareServiceAdapterFactory.create(requireContext().getApplicationContext());
        achievementsManager=AchievementsManagerFactory.create(requireContext().getApplicationContext());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_achievement, container, false);
        bindViews(view);
        setClickListeners();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Plays the unlock sound on every resume, including a return from the background; the
        // completion callback does nothing.
        SoundsModule.Sounds.play(R.raw.sfx_achievement_unlocked,
                () -> {
                    return Unit.INSTANCE;
                });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        afterViews();
    }

    private void afterViews() {
        // INVISIBLE rather than GONE keeps the layout space of the hidden views.
        if (!isUser) {
            containerReward.setVisibility(View.INVISIBLE);
            share.setVisibility(View.INVISIBLE);
        }

        // mAchievement is used without a null check, so the arguments must carry an achievement.
        title.setText(mAchievement.getTitle());
        rewardsValue.setText(String.valueOf(mAchievement.getRewards()));
        description.setText(mAchievement.getDescription());

        // The bar is hidden straight away; loading is shown instead by the spinner placeholder
        // that the populator puts in the icon.
        mProgressBar.setVisibility(View.GONE);
        buildAchievementImageViewPopulator().loadAchievementImage();
    }

    private void bindViews(View view) {
        share = view.findViewById(R.id.share);
        containerReward = view.findViewById(R.id.container_rewards);
        title = view.findViewById(R.id.title);
        description = view.findViewById(R.id.description);
        rewardsValue = view.findViewById(R.id.rewards_value);
        icon = view.findViewById(R.id.icon);
        mProgressBar = view.findViewById(R.id.achievement_progress_bar);
        closeButton = view.findViewById(R.id.button_close);
    }

    private AchievementImageViewPopulator buildAchievementImageViewPopulator() {
        // The method reference supplies the large pop-up loader, so the icon is loaded at pop-up
        // size without the grey filter that the small loader adds.
        return new AchievementImageViewPopulator(icon, mAchievement, NewAchievementFragment::createBigAchievementImageLoader);
    }

    /**
     * Matches AchievementImageViewPopulator.ImageViewLoaderProvider, so it can be passed as the
     * provider.
     */
    public static ImageViewLoader createBigAchievementImageLoader(ImageView imageView,
                                                                  AchievementDTO achievementDTO) {
        return new AchievementImageViewLoaderFactory(imageView, achievementDTO).createBigAchievementImageViewLoader();
    }

    private void onCloseButtonClicked() {
        // With no manager nothing happens. The cast needs the host activity to be an
        // AppCompatActivity, and requireActivity throws if the fragment is detached.
        if (achievementsManager!=null) {
            achievementsManager.removeNewAchievementView((AppCompatActivity) requireActivity());
        }
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            mAchievement = (AchievementDTO) arguments.getSerializable(ACHIEVEMENT_DTO);
            isUser = arguments.getBoolean(IS_USER);
        }
    }

    private void setClickListeners() {
        closeButton.setOnClickListener(this::onCloseClicked);
        share.setOnClickListener(this::onShareClicked);
    }

    public final void onCloseClicked(View view) {
        onCloseButtonClicked();
    }

    public final void onShareClicked(View view) {
        shareAchievement();
    }

    /**
     * Callback handed to AchievementView; the finished view goes to the share service, tagged
     * "achievement".
     */
    public final void shareAchievementView(final ShareView shareView) {
        shareServiceAdapter.share(shareView,new ShareContent("achievement"));
    }

    public final void shareAchievement() {
        // Tracks first, with an empty extra value, then builds the view; the new AchievementView
        // is not kept, and its result arrives only through shareAchievementView.
        PreguntadosAnalytics.trackSocialShareAchievement(getActivity(), "");
        new AchievementView(getActivity(), mAchievement, this::shareAchievementView);
    }
}
