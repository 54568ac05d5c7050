/*
 * Adds the AndroidAnnotations wiring to the question fragment. In onCreate it fills fields from
 * the arguments Bundle and from saved state before the base onCreate runs, then registers itself
 * with a per-instance OnViewChangedNotifier. Once the view exists, onViewCreated fires that
 * notifier, which calls back onViewChanged and so refresh(). The root view is held in rootView
 * from onCreateView to onDestroyView, and view lookups go through it. The only saved-state value
 * is the extra-time flag, written in onSaveInstanceState and read back in restoreState.
 */
package com.drabenex.preguntados.ui.game.question;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.preguntados.datasource.dto.QuestionDTO;
import com.drabenex.preguntados.datasource.dto.enums.GameType;
import com.drabenex.preguntados.datasource.dto.enums.OpponentType;
import com.drabenex.preguntados.datasource.dto.enums.PowerUp;
import com.drabenex.preguntados.datasource.dto.enums.SpinType;
import com.drabenex.preguntados.pro.R;

import java.util.ArrayList;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class QuestionFragment_
    extends QuestionFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Argument keys shared with the builder, which writes under these constants while
     * injectArguments reads them, so the two sides always use the same strings.
     */
    public final static String OPPONENT_TYPE_ARG = "opponentType";
    public final static String M_SPIN_TYPE_ARG = "mSpinType";
    public final static String M_USED_POWER_UPS_ARG = "mUsedPowerUps";
    public final static String M_QUESTION_ARG = "mQuestion";
    public final static String M_HEADER_COLOR_ARG = "mHeaderColor";
    public final static String M_QUESTIONS_COUNT_ARG = "mQuestionsCount";
    public final static String HAS_FREE_POWER_UP_ARG = "hasFreePowerUp";
    public final static String M_IS_SECOND_CHANCE_ARG = "mIsSecondChance";
    public final static String M_GAME_ID_ARG = "mGameId";
    public final static String M_GAME_TYPE_ARG = "mGameType";
    public final static String M_TITLE_ARG = "mTitle";
    private View rootView;
    /**
     * Per-instance notifier, so listeners registered while this fragment is being created are told
     * only about this fragment's view.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped for this instance's, so
        // registerOnViewChangedListener in inject lands here; the previous notifier is then
        // restored so that later registrations do not attach to this fragment.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        inject(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so callers must handle a
        // missing view.
        if (rootView == null) {
            return null;
        }
        return ((T) rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // The layout is inflated only when the base class supplies no view; attachToRoot is
            // false because the fragment manager adds the returned view to the container itself.
            rootView = inflater.inflate(R.layout.game_question_fragment_layout, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference lets the old view hierarchy be freed while the fragment instance
        // lives on.
        rootView = null;
    }

    private void inject(Bundle savedInstanceState) {
        // Arguments and saved state are read before afterInject, so the base hook sees both the
        // launch values and the restored extra-time flag.
        injectArguments();
        restoreState(savedInstanceState);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        afterInject();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the base onViewCreated, when rootView is already set, so refresh() can find
        // its views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static QuestionFragment_$FragmentBuilder_ builder() {
        return new QuestionFragment_$FragmentBuilder_();
    }

    private void injectArguments() {
        Bundle args_ = getArguments();
        // Each key is checked with containsKey, so a value never passed to the builder does not
        // overwrite the field with 0, false or null; with no arguments at all, every field keeps
        // its default.
        if (args_!= null) {
            if (args_.containsKey(M_GAME_ID_ARG)) {
                mGameId = ((long) args_.getLong(M_GAME_ID_ARG));
            }
            if (args_.containsKey(OPPONENT_TYPE_ARG)) {
                opponentType = ((OpponentType) args_.getSerializable(OPPONENT_TYPE_ARG));
            }
            if (args_.containsKey(M_GAME_TYPE_ARG)) {
                mGameType = ((GameType) args_.getSerializable(M_GAME_TYPE_ARG));
            }
            if (args_.containsKey(M_QUESTIONS_COUNT_ARG)) {
                mQuestionsCount = ((int) args_.getInt(M_QUESTIONS_COUNT_ARG));
            }
            if (args_.containsKey(M_SPIN_TYPE_ARG)) {
                mSpinType = ((SpinType) args_.getSerializable(M_SPIN_TYPE_ARG));
            }
            if (args_.containsKey(M_TITLE_ARG)) {
                mTitle = ((String) args_.getString(M_TITLE_ARG));
            }
            if (args_.containsKey(M_HEADER_COLOR_ARG)) {
                mHeaderColor = ((int) args_.getInt(M_HEADER_COLOR_ARG));
            }
            if (args_.containsKey(M_QUESTION_ARG)) {
                mQuestion = ((QuestionDTO) args_.getSerializable(M_QUESTION_ARG));
            }
            if (args_.containsKey(M_USED_POWER_UPS_ARG)) {
                mUsedPowerUps = ((ArrayList<PowerUp> ) args_.getSerializable(M_USED_POWER_UPS_ARG));
            }
            if (args_.containsKey(HAS_FREE_POWER_UP_ARG)) {
                hasFreePowerUp = ((boolean) args_.getBoolean(HAS_FREE_POWER_UP_ARG));
            }
            if (args_.containsKey(M_IS_SECOND_CHANCE_ARG)) {
                mIsSecondChance = ((boolean) args_.getBoolean(M_IS_SECOND_CHANCE_ARG));
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("mIsExtraTimeShowed", mIsExtraTimeShowed);
    }

    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return ;
        }
        // getBoolean yields false if the key was never saved.
        mIsExtraTimeShowed = savedInstanceState.getBoolean("mIsExtraTimeShowed");
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        refresh();
    }

    @Override
    protected void scheduleUpdate(final int pageIndex, final long delay) {
        // Runs the base implementation on the UI thread.
        UiThreadExecutor.runTask("",
                new Runnable() {


                    @Override
                    public void run() {
                        // pageIndex and delay are final so the Runnable can pass them on; the task
                        // is queued with 0 delay, and the delay argument goes unchanged to the
                        // base method.
                        QuestionFragment_.super.scheduleUpdate(pageIndex, delay);
                    }

                }, 0L);
    }

}
