/*
 * Adds the AndroidAnnotations wiring to the opponent-answer fragment. In onCreate it fills fields,
 * including the opponent, from the arguments Bundle, and the extra-time flag from saved state,
 * before the base onCreate runs. It also registers itself with a per-instance
 * OnViewChangedNotifier, which onViewCreated fires so that onViewChanged calls refresh(). The root
 * view is held in rootView from onCreateView to onDestroyView for lookups. It falls back to the
 * same question layout as QuestionFragment_ when the base supplies no view.
 */
package com.drabenex.preguntados.ui.game.question;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.gamescommon.IUserPopulable;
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

public final class QuestionOpponentAnswerFragment_
    extends QuestionOpponentAnswerFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Argument keys shared with the builder; both the builder's writes and injectArguments' reads
     * use these constants, so they stay in step.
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
    public final static String M_OPPONENT_ARG = "mOpponent";
    public final static String M_GAME_TYPE_ARG = "mGameType";
    public final static String M_TITLE_ARG = "mTitle";
    private View rootView;
    /**
     * Per-instance notifier, so listeners registered during this fragment's creation hear only
     * about its own view.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is replaced with this instance's, so the registration inside
        // inject attaches here; the old one is restored afterwards so later registrations go back
        // to it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        inject(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null before onCreateView and after onDestroyView, so callers must handle a missing view.
        if (rootView == null) {
            return null;
        }
        return ((T) rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // This is the same game_question_fragment_layout that QuestionFragment_ uses;
            // attachToRoot is false because the fragment manager attaches the returned view
            // itself.
            rootView = inflater.inflate(R.layout.game_question_fragment_layout, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the reference lets the old view hierarchy be freed while the fragment instance
        // survives.
        rootView = null;
    }

    private void inject(Bundle savedInstanceState) {
        // Arguments and saved state are read before afterInject, so that hook sees the launch
        // values and the restored flag.
        injectArguments();
        restoreState(savedInstanceState);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        afterInject();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the base onViewCreated, with rootView already set, so refresh() can look up
        // its views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static QuestionOpponentAnswerFragment_$FragmentBuilder_ builder() {
        return new QuestionOpponentAnswerFragment_$FragmentBuilder_();
    }

    private void injectArguments() {
        Bundle args_ = getArguments();
        // Every key is checked with containsKey, so values never given to the builder leave their
        // fields at their defaults instead of 0, false or null.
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
            if (args_.containsKey(M_OPPONENT_ARG)) {
                // The cast succeeds only if the stored object implements IUserPopulable; a null
                // value stored under the key sets mOpponent to null.
                mOpponent = ((IUserPopulable) args_.getSerializable(M_OPPONENT_ARG));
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
        // Missing key reads as false.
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
                        // The Runnable captures the final pageIndex and delay and passes them on;
                        // the task itself is queued with 0 delay, and the delay argument is left
                        // for the base method.
                        QuestionOpponentAnswerFragment_.super.scheduleUpdate(pageIndex, delay);
                    }

                }, 0L);
    }

}
