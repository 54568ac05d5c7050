/*
 * Extends RankingsFragment and connects it to the AndroidAnnotations view-binding lifecycle. In
 * onCreate it registers itself for view-change callbacks, reads the selected ranking type from the
 * fragment arguments, restores the timer fields from saved state and runs initViews. Once the view
 * exists, onViewCreated notifies listeners, and onViewChanged attaches click handlers to three
 * views and refreshes the empty state. onSaveInstanceState writes the same timer keys that
 * restoreTimerState reads. FragmentBuilder_ puts the ranking type into the arguments bundle that
 * onCreate later reads.
 */
package com.drabenex.preguntados.ui.rankings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.preguntados.pro.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RankingsFragment_
    extends RankingsFragment
    implements HasViews, OnViewChangedListener
{

    public final static String M_SELECTED_RANKING_TYPE_ARG = "mSelectedRankingType";
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current before, and the last line of
        // onCreate puts it back, so this fragment's notifier is only current while initState and
        // super.onCreate run.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // initState runs before super.onCreate, so selectedRankingType and the timer fields are
        // already set when the parent's onCreate runs.
        initState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no view, so lookups return null and
        // onViewChanged skips those listeners.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated only when the parent supplies no view; attachToRoot is false
        // because the container adds the view itself.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.rankings_fragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
    }

    private void initState(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadSelectedRankingType();
        restoreTimerState(savedInstanceState);
        initViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This triggers onViewChanged, with this fragment as the source for the view lookups.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static RankingsFragment_ .FragmentBuilder_ builder() {
        return new RankingsFragment_ .FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        View view_share_ranking_button = hasViews.internalFindViewById(R.id.share_ranking_button);
        View view_rankings_invite_button = hasViews.internalFindViewById(R.id.rankings_invite_button);
        View view_emptyView = hasViews.internalFindViewById(R.id.emptyView);
        if (view_share_ranking_button!= null) {
            view_share_ranking_button.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    shareRankingButtonClicked();
                }

            });
        }
        if (view_rankings_invite_button!= null) {
            view_rankings_invite_button.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    rankingsInviteButton();
                }

            });
        }
        if (view_emptyView!= null) {
            view_emptyView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    emptyView();
                }

            });
        }
        // This is called after the listeners are attached, each time a view is created.
        updateEmptyState();
    }

    private void loadSelectedRankingType() {
        final Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(M_SELECTED_RANKING_TYPE_ARG)) {
                // The value is cast to Integer, so a different type stored under this key throws
                // ClassCastException.
                selectedRankingType = ((Integer) args.getSerializable(M_SELECTED_RANKING_TYPE_ARG));
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones restoreTimerState reads.
        outState.putLong("mReceivedTime", receivedTime);
        outState.putLong("mRemainingMilliseconds", remainingMilliseconds);
    }

    private void restoreTimerState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return ;
        }
        // getLong returns 0 when a key is absent.
        receivedTime = savedInstanceState.getLong("mReceivedTime");
        remainingMilliseconds = savedInstanceState.getLong("mRemainingMilliseconds");
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<RankingsFragment_ .FragmentBuilder_, RankingsFragment>
    {


        @Override
        public RankingsFragment build() {
            RankingsFragment_ fragment_ = new RankingsFragment_();
            // For example, builder().mSelectedRankingType(2).build() yields a fragment whose
            // arguments hold 2 under mSelectedRankingType.
            fragment_.setArguments(args);
            return fragment_;
        }

        public RankingsFragment_ .FragmentBuilder_ mSelectedRankingType(Integer mSelectedRankingType) {
            args.putSerializable(M_SELECTED_RANKING_TYPE_ARG, mSelectedRankingType);
            return this;
        }

    }

}
