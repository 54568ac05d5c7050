/*
 * Subclass that feeds arguments, manager instances and click handlers into the base achievement
 * fragment at set points in the Android lifecycle. onCreate runs init with its own notifier
 * installed, and init registers the fragment as a view listener, reads the arguments and fetches
 * the managers. onCreateView keeps the root view so internalFindViewById can search it.
 * onViewCreated then fires onViewChanged, which attaches the close and share listeners and calls
 * bindAchievement. onDestroyView drops the root, and lookups return null until a new view is
 * created.
 */
package com.drabenex.gamescommon.achievements.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.datasource.dto.AchievementDTO;
import com.drabenex.gamescommon.sounds.SoundManager_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewAchievementFragment_ extends NewAchievementFragment implements HasViews, OnViewChangedListener {

    public final static String M_ACHIEVEMENT_ARG = "mAchievement";

    public final static String IS_USER_ARG = "isUser";

    private View view;
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is swapped in so that the registration in init goes to it, and
        // the previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // init runs before super.onCreate, so the achievement, the reward flag and both managers
        // are already set when the base onCreate runs.
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no root, so every lookup returns
        // null.
        if (view == null) {
            return null;
        }
        return (T) view.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class may supply its own view, and the default layout is inflated only when it
        // returns null.
        view = super.onCreateView(inflater, container, savedInstanceState);
        if (view == null) {
            view = inflater.inflate(R.layout.achievements_new_fragment_layout, container, false);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the root means no destroyed view hierarchy is searched or held after the view
        // is gone.
        view = null;
    }

    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        loadArguments();
        achievementsManager = AchievementsManager_.getInstance_(getActivity());
        soundManager = SoundManager_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged only after the root has been stored, so lookups by id find the
        // inflated views.
        viewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    public static NewAchievementFragment_$FragmentBuilder_ builder() {
        return new NewAchievementFragment_$FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        View _buttoncloseView = hasViews.internalFindViewById(R.id.button_close);
        View _shareView = hasViews.internalFindViewById(R.id.share);
        // A view missing from the layout is skipped without an error, while bindAchievement still
        // runs.
        if (_buttoncloseView!= null) {
            _buttoncloseView.setOnClickListener(new NewAchievementFragment_$1(this));
        }
        if (_shareView!= null) {
            _shareView.setOnClickListener(new NewAchievementFragment_$2(this));
        }
        bindAchievement();
    }

    private void loadArguments() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            // A key that is absent leaves its field unchanged, and a null Bundle sets neither
            // field.
            if (args_.containsKey(M_ACHIEVEMENT_ARG)) {
                achievement = ((AchievementDTO) args_.getSerializable(M_ACHIEVEMENT_ARG));
            }
            if (args_.containsKey(IS_USER_ARG)) {
                // The isUser argument is stored in showRewards.
                showRewards = args_.getBoolean(IS_USER_ARG);
            }
        }
    }

}
