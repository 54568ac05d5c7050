/*
 * Shows the player's rankings in three swipeable pages (last week, this week, all time) under a
 * collapsing header, with a Facebook invite flow and a share button. onCreate restores the
 * countdown state, reads a preselected page and resolves dependencies; onViewCreated binds views
 * and click listeners. Each onSelected call fetches rankings in the background: a result builds or
 * refreshes the three list fragments, and a null result shows the not-enough-friends view. The
 * this-week header counts down from the server's remaining time, corrected for time elapsed since
 * receipt, and the timer is stopped on pause and rebuilt on resume. Sharing and share-button
 * visibility both read the last loaded rankings held in an Optional.
 */
package com.drabenex.preguntados.ui.rankings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.scrollingtabs.PageStripViewPager;
import com.drabenex.gamescommon.social.FacebookActions;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics;
import com.drabenex.preguntados.datasource.PreguntadosDataSource;
import com.drabenex.preguntados.datasource.dto.RankingsDTO;
import com.drabenex.preguntados.datasource.dto.RanksDTO;
import com.drabenex.preguntados.datasource.dto.UserRankDTO;
import com.drabenex.preguntados.factory.FacebookActionsFactory;
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory;
import com.drabenex.preguntados.sharing.ShareView;
import com.drabenex.preguntados.sharing.TopWeeklyRankView;
import com.drabenex.preguntados.sharing.WeeklyRankView;
import com.drabenex.preguntados.sharing.service.ShareContent;
import com.drabenex.preguntados.sharing.service.ShareServiceAdapter;
import com.drabenex.preguntados.sharing.service.ShareServiceAdapterFactory;
import com.drabenex.preguntados.ui.animation.PreguntadosAnimations;
import com.drabenex.preguntados.ui.dashboard.tabs.ActivityIntentReceiver;
import com.drabenex.preguntados.ui.game.duelmode.adapter.HeaderCountDownTimer;
import com.drabenex.preguntados.ui.rankings.adapter.view.RankingsHeaderCountDownItemView;
import com.drabenex.preguntados.ui.rankings.adapter.view.RankingsHeaderItemView;
import com.drabenex.preguntados.ui.widget.PreguntadosLoading;
import com.drabenex.preguntados.widgets.legacy.slidingtab.SlidingTabLayout;
import com.drabenex.tools.social.facebook.FacebookManager;
import com.drabenex.tools.staticconfiguration.StaticConfiguration;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;
import com.drabenex.tools.widget.CustomFontTextView;
import com.drabenex.tools.widget.dialog.AcceptCancelDialogFragment;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.List;

public class RankingsFragment extends ScrollingTabsFragment implements AcceptCancelDialogFragment.IDialogOnAcceptCancelListener, ScrollingTabsFragment.IScrollingTabsListener, ActivityIntentReceiver {
    /**
     * Used as pager indices, in the order showRankings adds the pages: 0 is the last-week page and
     * 1 is the this-week page, so onPageSelected and onActivityIntentReceived compare against
     * them.
     */
    private static final int PAGE_RANKINGS = 0;
    private static final int PAGE_INVITE = 1;
    /**
     * Durations handed to PreguntadosAnimations by crossFadeHeaders: the incoming header fades in
     * more slowly than the outgoing one fades out.
     */
    private static final int FADE_IN_DURATION = 500;
    private static final int FADE_OUT_DURATION = 200;
    /**
     * Bundle keys for the countdown pair written in onSaveInstanceState and read back in
     * restoreState.
     */
    private final String RECEIVED_TIME_KEY = "received_time";
    private final String REMAINING_MILLISECONDS_KEY = "remaining_milliseconds";
    /**
     * Used only as a format argument in the not-enough-friends subtitle.
     */
    private static final int MIN_FRIENDS = 10;
    private static final String SELECTED_RANKING_TYPE = "selected_ranking_type";

    private ViewSwitcher rankingsSwitcher;
    private PreguntadosLoading rankingsLoading;
    private RankingsHeaderCountDownItemView rankingsHeaderWeekly;
    private RankingsHeaderItemView rankingsHeaderHistorical;
    private PageStripViewPager rankings_page_strip_view_pager;
    private FrameLayout rankings_top_header;
    private View rankings_parallax_view;
    private View rankings_fading_view;
    private SlidingTabLayout rankings_sliding_tab;
    /**
     * Holds the list fragments in page order: 0 last week, 1 this week, 2 all time. The slots stay
     * null until the first successful load and are cleared in onDestroyView, and showRankings uses
     * null slots to decide whether to build the pages or update them.
     */
    private BaseRankingsListFragment[] mFragments = new BaseRankingsListFragment[3];
    private HeaderCountDownTimer mCountDownTimer;
    /**
     * mReceivedTime is a System.nanoTime reading, not wall-clock time, and mRemainingMilliseconds
     * is the server's remaining time for this week; -1 in either one means nothing has been
     * received and keeps startCountDownTimer idle.
     */
    private long mReceivedTime = -1;
    private long mRemainingMilliseconds = -1;
    private PreguntadosDataSource mPreguntadosDataSource;
    private TextView subtitle;
    private CustomFontTextView buttonFacebookText;
    private FacebookActions mFacebookActions;
    private FacebookManager mFacebookManager;

    private View shareButton;
    private ShareServiceAdapter shareServiceAdapter;
    /**
     * Index of the current page. It stays null when no argument was given, and showRankings then
     * sets it to 0. onPageSelected keeps it current so sharing uses the visible page.
     */
    private Integer mSelectedRankingType;
    /**
     * Set by onActivityIntentReceived and consumed once by afterViews, so a refresh requested
     * before the view exists runs when the view is created.
     */
    private boolean needsToRefreshRankings = false;
    /**
     * Result of the last load, empty until a load returns non-null data; it decides share-button
     * visibility and what gets shared.
     */
    private Optional<RankingsDTO> rankings;
    private PreguntadosAnalytics preguntadosAnalytics;
    private PreguntadosAnalytics mPreguntadosAnalytics;

    /**
     * Without arguments, mSelectedRankingType stays null, so the first load opens the first page.
     */
    public static RankingsFragment getNewFragment() {
        return new RankingsFragment();
    }

    /**
     * The index goes into the arguments; readArguments reads it in onCreate, and showRankings
     * jumps to that page once the pages first exist.
     */
    public static Fragment getNewFragment(final Integer selectedRankingType) {
        final RankingsFragment rankingsFragment = new RankingsFragment();
        final Bundle bundle = new Bundle();
        bundle.putInt(SELECTED_RANKING_TYPE, selectedRankingType);
        rankingsFragment.setArguments(bundle);
        return rankingsFragment;
    }

    @Override
    protected View getFadingView() {
        return rankings_fading_view;
    }

    @Override
    protected View getHeaderView() {
        return rankings_top_header;
    }

    @Override
    protected View getParallaxView() {
        return rankings_parallax_view;
    }

    @Override
    protected PageStripViewPager getViewPager() {
        return rankings_page_strip_view_pager;
    }

    /**
     * Applies the tab styling on every call before returning the tab strip: a custom tab layout,
     * transparent dividers, no bottom border and a white indicator of thickness 3.
     */
    @Override
    protected SlidingTabLayout getSlidingTab() {
        rankings_sliding_tab.setCustomTabView(R.layout.rankings_custom_tab, R.id.tab_title, 0, 0);
        rankings_sliding_tab.setDividerColors(getResources().getColor(R.color.transparent));
        rankings_sliding_tab.setBottomBorderThickness(0f);
        rankings_sliding_tab.setSelectedIndicatorColors(getResources().getColor(R.color.white));
        rankings_sliding_tab.setSelectedIndicatorThickness(3);
        return rankings_sliding_tab;
    }

    /**
     * Only the countdown pair is saved; the rankings and list fragments are rebuilt by the next
     * load.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putLong(RECEIVED_TIME_KEY, mReceivedTime);
        outState.putLong(REMAINING_MILLISECONDS_KEY, mRemainingMilliseconds);

        super.onSaveInstanceState(outState);
    }

    private void readArguments() {
        final Bundle arguments = this.getArguments();
        if (arguments != null) {
            mSelectedRankingType = arguments.getInt(SELECTED_RANKING_TYPE);
        }
    }

    private void bindViews(View rootView) {
        rankingsSwitcher = rootView.findViewById(R.id.rankings_switcher);
        rankingsLoading = rootView.findViewById(R.id.rankings_loading);
        rankingsHeaderWeekly = rootView.findViewById(R.id.rankings_header_weekly);
        rankingsHeaderHistorical = rootView.findViewById(R.id.rankings_header_historical);
        rankings_page_strip_view_pager = rootView.findViewById(R.id.rankings_page_strip_view_pager);
        rankings_top_header = rootView.findViewById(R.id.rankings_top_header);
        rankings_parallax_view = rootView.findViewById(R.id.rankings_parallax_view);
        rankings_fading_view = rootView.findViewById(R.id.rankings_fading_view);
        rankings_sliding_tab = rootView.findViewById(R.id.rankings_sliding_tab);
        subtitle = rootView.findViewById(com.drabenex.preguntados.pro.R.id.subtitle);
        buttonFacebookText = rootView.findViewById(R.id.button_facebook_text);
        shareButton = rootView.findViewById(R.id.share_ranking_button);
    }

    private void bindClickListeners(final View rootView) {
        shareButton.setOnClickListener(v -> shareRankingButtonClicked());
        rootView.findViewById(R.id.rankings_invite_button).setOnClickListener(v -> rankingsInviteButton());
        rootView.findViewById(R.id.emptyView).setOnClickListener(v -> emptyView());
    }

    /**
     * restoreState runs first so the saved countdown is in place before the view exists;
     * requireContext in resolveDependencies works here because the fragment is already attached.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restoreState(savedInstanceState);
        readArguments();
        resolveDependencies();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.rankings_fragment, container, false);
    }

    /**
     * Views must be bound before afterViews, which sets the Facebook button text and may start a
     * load that touches the views.
     */
    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindViews(view);
        bindClickListeners(view);
        this.afterViews();
    }

    private void restoreState(final Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mReceivedTime = savedInstanceState.getLong(RECEIVED_TIME_KEY);
            mRemainingMilliseconds = savedInstanceState.getLong(REMAINING_MILLISECONDS_KEY);
        }
    }

    /**
     * Pausing destroys the timer; onResume rebuilds it from the stored receipt time, so time spent
     * paused is still subtracted.
     */
    @Override
    public void onPause() {
        stopCountDownTimer();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        startCountDownTimer();
    }

    /**
     * Clearing the slots makes the next showRankings build fresh fragments and pages for the new
     * view instead of updating fragments tied to the old one.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mFragments[2] = null;
        mFragments[1] = null;
        mFragments[0] = null;
    }

    /**
     * On the first load (any slot null), creates the three list fragments, registers this as their
     * scroll listener, sets up the pages, reveals the switcher's first child and applies the
     * preselected page. On later loads it updates the lists only when all three are attached;
     * otherwise the lists keep their old data. In both cases the countdown restarts from the new
     * remaining time.
     */
    private void showRankings(final Context context, final RankingsDTO rankingsDTO) {
        // The receipt time is recorded with the remaining time so later timer restarts can
        // subtract what has elapsed since.
        mReceivedTime = System.nanoTime();
        mRemainingMilliseconds = rankingsDTO.getPeriodicalRanking().getRemainingTime();
        startCountDownTimer();
        if (mFragments[2] != null && mFragments[1] != null && mFragments[0] != null) {
            if (mFragments[2].isAdded() && mFragments[1].isAdded() && mFragments[0].isAdded()) {
                mFragments[2].updateRankings(rankingsDTO.getHistoricalRanking());
                mFragments[1].updateRankings(rankingsDTO.getPeriodicalRanking());
                mFragments[0].updateRankings(rankingsDTO.getLastWeekRanking());
            }
        } else {
           final BaseRankingsListFragment rankingsLastWeekListFragment = (RankingsLastWeekFragment) RankingsLastWeekFragment.getNewFragment(rankingsDTO.getLastWeekRanking());
           rankingsLastWeekListFragment.setOnScrollListener(this);
           mFragments[0] =  rankingsLastWeekListFragment;

            final BaseRankingsListFragment rankingsListWeeklyFragment = (RankingsListWeeklyFragment) RankingsListWeeklyFragment.getNewFragment(rankingsDTO.getPeriodicalRanking());
            rankingsListWeeklyFragment.setOnScrollListener(this);
            mFragments[1] = rankingsListWeeklyFragment;

            final BaseRankingsListFragment rankingsListHistoricalFragment = (RankingsListHistoricalFragment) RankingsListHistoricalFragment.getNewFragment(rankingsDTO.getHistoricalRanking());
            rankingsListHistoricalFragment.setOnScrollListener(this);
            mFragments[2] = rankingsListHistoricalFragment;

            setupPages(new PageItem(context.getString(R.string.last_week), rankingsLastWeekListFragment), new PageItem(context.getString(R.string.this_week), rankingsListWeeklyFragment), new PageItem(context.getString(R.string.all_time), rankingsListHistoricalFragment));
            rankingsLoading.setVisibility(View.GONE);
            rankingsSwitcher.setDisplayedChild(0);
            rankingsSwitcher.setVisibility(View.VISIBLE);

            // The preselected page is applied only here, when the pages are first built; without
            // one, the page index defaults to the first page.
            if(mSelectedRankingType != null) {
                redirectToTab(mSelectedRankingType);
            } else {
                mSelectedRankingType = PAGE_RANKINGS;
            }
        }
        updateShareButtonVisibility();
    }

    @Override
    public void onHeaderScrolled(float scroll) {
        // ignored
    }

    /**
     * Does nothing until rankings have arrived. Example: with 60000 ms remaining, received 5 s
     * ago, the nanoTime difference is 5,000,000,000, which divided by 1,000,000 gives 5000, so the
     * timer starts at 55000 ms. Any previous timer is destroyed first so only one timer drives the
     * header.
     */
    private void startCountDownTimer() {
        if (mRemainingMilliseconds != -1 && mReceivedTime != -1) {
            stopCountDownTimer();
            // subtract the time elapsed since the remaining time was received (nanoseconds to milliseconds)
            mCountDownTimer = new HeaderCountDownTimer(mRemainingMilliseconds - (System.nanoTime() - mReceivedTime) / 1000000);
            // The weekly header receives the timer's ticks.
            mCountDownTimer.addTickObserver(rankingsHeaderWeekly);
        }
    }

    private void stopCountDownTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.destroy();
            mCountDownTimer = null;
        }
    }

    /**
     * Called from onCreate. FacebookManager is the shared instance from getInstance, and rankings
     * starts empty so the share button stays hidden until a load succeeds.
     */
    private void resolveDependencies() {
        shareServiceAdapter = ShareServiceAdapterFactory.create(requireContext());
        mPreguntadosDataSource = PreguntadosDataSourceFactory.provideDataSource();
        mFacebookActions = FacebookActionsFactory.create();
        mFacebookManager = FacebookManager.getInstance();
        rankings = Optional.empty();
        preguntadosAnalytics = new PreguntadosAnalytics(getActivity());
        mPreguntadosAnalytics = new PreguntadosAnalytics(getActivity());
    }

    /**
     * Registers this as the page-selection listener and labels the Facebook button "invite" or
     * "login" from the current sign-in state; a pending intent refresh is run here once.
     */
    protected void afterViews() {
        setListener(this);
        buttonFacebookText.setText(mFacebookManager.isSignedIn() ? R.string.invite : R.string.login);
        if (needsToRefreshRankings) {
            loadRankings();
            needsToRefreshRankings = false;
        }
    }

    /**
     * Fetches rankings from the data source in doInBackground and handles the result in
     * onPostExecute with the activity. A non-null result is stored and shown. A null result also
     * clears the stored rankings, shows the not-enough-friends view and hides the share button.
     */
    private void loadRankings() {
        new AuthDialogErrorManagedAsyncTask<FragmentActivity, RankingsDTO>() {
            @Override
            protected void onPostExecute(final FragmentActivity context, final RankingsDTO rankingsDTO) {
                super.onPostExecute(context, rankingsDTO);
                rankings = Optional.ofNullable(rankingsDTO);
                rankings.ifPresent(dto -> showRankings(context, rankingsDTO));
                rankings.executeIfAbsent(() -> {
                    setShowError(false);
                    showNotEnoughFriends(context);
                    updateShareButtonVisibility();
                });
            }

            @Override
            public RankingsDTO doInBackground() {
                return mPreguntadosDataSource.getRankings();
            }
        }.execute(getActivity());
    }

    /**
     * This click handler, onAccept and rankingsInviteButton all start the same link-then-invite
     * flow.
     */
    public void emptyView() {
        checkFacebookLinkAndInvite(getActivity());
    }

    @Override
    public void onAccept(Bundle arguments) {
        checkFacebookLinkAndInvite(getActivity());
    }

    @Override
    public void onCancel(Bundle arguments) {
    }

    public void rankingsInviteButton() {
        checkFacebookLinkAndInvite(getActivity());
    }

    /**
     * After a successful link, sends the invite and then calls onSelected, which reloads the
     * rankings. A cancelled link does nothing; a failed one shows a long toast.
     */
    private void checkFacebookLinkAndInvite(final FragmentActivity activity) {
        mFacebookActions.checkLinkAndExecuteAction(activity, new FacebookActions.FacebookActionCallback() {
            @Override
            public void onLinkSuccess() {
                inviteFriendsOnFacebook();
                onSelected();
            }

            @Override
            public void onLinkCancelled() {
            }

            @Override
            public void onLinkError() {
                Toast.makeText(activity, activity.getString(R.string.facebook_link_failed), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * The callbacks check getActivity because they can arrive after the fragment has left its
     * activity. The raw error text is toasted only in debug configuration.
     */
    private void inviteFriendsOnFacebook() {
        final String message = getString(R.string.try_out, getString(R.string.app_name));
        final FacebookManager.FacebookDialogRequestCallback<List<String>> callback = new FacebookManager.FacebookDialogRequestCallback<List<String>>() {
            @Override
            public void onCompleted(List<String> result) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), getString(R.string.not_enough_friends_2, getString(R.string.weekly_ranking)), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(String error) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), R.string.facebook_invite_failure, Toast.LENGTH_SHORT).show();
                    if (StaticConfiguration.isDebug()) {
                        Toast.makeText(getActivity(), "Facebook Error: " + error, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onCancel() {
            }
        };
        mFacebookManager.invite(getActivity(), message, callback);
    }

    /**
     * Page 1 (this week) fades in the countdown header; pages 0 and 2 fade in the historical
     * header. Only pages 1 and 2 are tracked in analytics.
     */
    @Override
    public void onPageSelected(final int position) {
        mSelectedRankingType = position;
        if (position == PAGE_INVITE) {
            crossFadeHeaders(rankingsHeaderWeekly, rankingsHeaderHistorical);
            mPreguntadosAnalytics.trackSamplingViewRankingWeek();
        } else if(position == 2 || position == 0) {
            crossFadeHeaders(rankingsHeaderHistorical, rankingsHeaderWeekly);
        }
        if(position == 2) {
            mPreguntadosAnalytics.trackSamplingViewRankingHistory();
        }

        updateShareButtonVisibility();
    }

    /**
     * Depends only on whether rankings are loaded, not on the selected page.
     */
    private void updateShareButtonVisibility() {
        shareButton.setVisibility(rankings.isPresent() ? View.VISIBLE : View.GONE);
    }

    public void shareRankingButtonClicked() {
        rankings.ifPresent(dto -> shareRankingFromDto(dto));
    }

    /**
     * Indices outside 0 to 2 are ignored; the jump happens without a scroll animation.
     */
    public void redirectToTab(int tabIndex) {
        if (tabIndex >= 0 && tabIndex < mFragments.length) {
            rankings_page_strip_view_pager.setCurrentItem(tabIndex, false);
        }
    }

    /**
     * The first view fades in and the second fades out.
     */
    private void crossFadeHeaders(final View fadeInRankingsHeaderItemView, final View fadeOutRankingsHeaderItemView) {
        PreguntadosAnimations.fadeInView(fadeInRankingsHeaderItemView, FADE_IN_DURATION);
        PreguntadosAnimations.fadeOutView(fadeOutRankingsHeaderItemView, FADE_OUT_DURATION);
    }

    /**
     * Page 0 shares last week's ranks, page 1 the current week's, and any other value the
     * historical ranks with the all-time title; for example, 2 gives "all_time" in analytics. If
     * the player holds position 1, a personal rank view is built; otherwise a view of the whole
     * list is built. Either view passes itself to shareView.
     */
    private void shareRankingFromDto(RankingsDTO rankingsDTO) {
        final RanksDTO rankData;
        final String analyticsValue;
        int titleId = R.string.weekly_ranking;
        if(this.mSelectedRankingType == 0) {
           rankData = rankingsDTO.getLastWeekRanking();
           analyticsValue = "last_week";
        } else if(this.mSelectedRankingType == 1) {
           rankData = rankingsDTO.getPeriodicalRanking();
           analyticsValue = "current_week";
        } else {
           rankData = rankingsDTO.getHistoricalRanking();
            titleId = R.string.all_time_ranking;
           analyticsValue = "all_time";
        }

        preguntadosAnalytics.trackSocialShareRanking(analyticsValue, getMyPosition(rankData));
        UserRankDTO myTopRank = findMyTopRank(rankData.getUserRanks());
        if (myTopRank != null) {
            new WeeklyRankView(requireContext(), myTopRank, this::shareView);
        } else {
            new TopWeeklyRankView(requireContext(), rankData.getUserRanks(), titleId, this::shareView);
        }
    }

    private void shareView(final ShareView shareView) {
        shareServiceAdapter.share(shareView, new ShareContent("ranking"));
    }

    /**
     * Returns the position of the first entry marked as the player, or 0 when the player is not in
     * the list.
     */
    private int getMyPosition(final RanksDTO rankData) {
        return Stream.of(rankData.getUserRanks())
                .filter(UserRankDTO::isMe)
                .findFirst()
                .map(UserRankDTO::getPosition)
                .orElse(0);
    }

    /**
     * Returns the player's entry only when it is at position 1; returns null otherwise, including
     * for an empty list.
     */
    @Nullable
    private UserRankDTO findMyTopRank(final List<UserRankDTO> userRanks) {
        for (UserRankDTO rank : userRanks)
            if (rank.isMe() && rank.getPosition() == 1)
                return rank;

        return null;
    }

    /**
     * The switcher's second child is the not-enough-friends view. Its subtitle is formatted with
     * MIN_FRIENDS (10) and the weekly ranking name.
     */
    private void showNotEnoughFriends(final Context context) {
        rankingsLoading.setVisibility(View.GONE);
        rankingsSwitcher.setDisplayedChild(1);
        subtitle.setText(context.getString(R.string.not_enough_friends, MIN_FRIENDS, context.getString(R.string.weekly_ranking)));
        rankingsSwitcher.setVisibility(View.VISIBLE);
    }

    /**
     * Always marks a refresh for the next afterViews. The "type" extra maps "all_time" to 2,
     * "weekly" to 1, and "last_week", empty or unknown values to 0. The page changes at once only
     * while the fragment is added; otherwise showRankings applies it when the pages are first
     * built.
     */
    @Override
    public void onActivityIntentReceived(Intent intent) {
        needsToRefreshRankings = true;
        final Bundle bundle = intent.getExtras();
        if(bundle != null) {
            final String rankingType = bundle.getString("type");
            mSelectedRankingType = PAGE_RANKINGS;
            if (!TextUtils.isEmpty(rankingType)) {
                switch (rankingType) {
                    case "all_time":
                        mSelectedRankingType = PAGE_INVITE + 1;
                        break;
                    case "weekly":
                        mSelectedRankingType = PAGE_INVITE;
                        break;
                    case "last_week":
                        mSelectedRankingType = PAGE_RANKINGS;
                        break;
                }
            }
            if(isAdded()) {
                redirectToTab(mSelectedRankingType);
            }
        }
    }

    /**
     * Each selection fetches fresh rankings.
     */
    @Override
    public void onSelected() {
        super.onSelected();
        loadRankings();
    }
}
