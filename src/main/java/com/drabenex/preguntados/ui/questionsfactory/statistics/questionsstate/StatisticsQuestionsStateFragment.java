/*
 * Shows three counters for a user's questions (in rate, approved and rejected) under a toolbar
 * title, with one button per state that calls the matching host callback. onCreate reads the stats
 * object and the title resource from the arguments. onViewCreated binds the views and then calls
 * init, which writes the values, so init depends on both steps having run.
 */
package com.drabenex.preguntados.ui.questionsfactory.statistics.questionsstate;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.questionsfactory.dto.UserFactoryStatsCountDTO;
import com.drabenex.preguntados.ui.widget.PreguntadosToolbar;
import com.drabenex.tools.navigation.NavigationFragment;

public class StatisticsQuestionsStateFragment extends NavigationFragment<StatisticsQuestionsStateFragment.Callbacks> {
    /**
     * Keys shared between getNewFragment, which writes the arguments, and readArguments, which
     * reads them.
     */
    private static final String QUESTION_STATS_KEY = "questionStats";
    private static final String TITLE = "title";
    UserFactoryStatsCountDTO mQuestionsStats;
    int mTitleResourceId;
    private PreguntadosToolbar toolbar;
    private TextView stateRateCounter;
    private TextView stateApprovedCounter;
    private TextView stateRejectedCounter;

    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            mQuestionsStats = (UserFactoryStatsCountDTO) arguments.getSerializable(QUESTION_STATS_KEY);
            // getInt gives 0 when the key is absent, and 0 is not a usable string resource for
            // init.
            mTitleResourceId = arguments.getInt(TITLE);
        }
    }

    /**
     * No-op callbacks whose three methods ignore every button press.
     */
    @Override
    public Callbacks getDummyCallbacks() {
        return new Callbacks() {

            @Override
            public void onApprovedQuestions() {
            }

            @Override
            public void onRejectedQuestions() {
            }

            @Override
            public void onBeingRatedQuestions() {
            }
        };
    }

    public void init() {
        // The title is the resource read in readArguments; the gravity combines the CENTER and
        // LEFT flags.
        toolbar.setTitle(getString(mTitleResourceId));
        toolbar.setTitleGravity(Gravity.CENTER | Gravity.LEFT);
        // String.valueOf turns each count into its own text, so a count of 7 shows as "7".
        stateRateCounter.setText(String.valueOf(mQuestionsStats.getInRate()));
        stateApprovedCounter.setText(String.valueOf(mQuestionsStats.getApproved()));
        stateRejectedCounter.setText(String.valueOf(mQuestionsStats.getRejected()));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.statistics_questions_state_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }

    private void bindViews(View view) {
        // The toolbar id comes from the dashboard module's R class; the counter ids come from this
        // app's R.
        toolbar = view.findViewById(com.drabenex.dashboard.R.id.toolbar);
        stateRateCounter = view.findViewById(R.id.statistics_state_rate_counter);
        stateApprovedCounter = view.findViewById(R.id.statistics_state_approved_counter);
        stateRejectedCounter = view.findViewById(R.id.statistics_state_rejected_counter);
        setButtonListeners(view);
        // Called last, once all four views have been found.
        init();
    }

    private void setButtonListeners(View view) {
        // The rate button maps to onBeingRatedQuestions, the approved button to
        // onApprovedQuestions and the rejected button to onRejectedQuestions.
        view.findViewById(R.id.state_rate_button).setOnClickListener(v -> mCallbacks.onBeingRatedQuestions());
        view.findViewById(R.id.state_approved_button).setOnClickListener(v -> mCallbacks.onApprovedQuestions());
        view.findViewById(R.id.state_rejected_button).setOnClickListener(v -> mCallbacks.onRejectedQuestions());
    }

    /**
     * The parameters are the title resource id first and then the stats; both go into the
     * arguments that onCreate reads back.
     */
    public static Fragment getNewFragment(int title, UserFactoryStatsCountDTO questionStats) {
        Fragment fragment = new StatisticsQuestionsStateFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(QUESTION_STATS_KEY, questionStats);
        bundle.putInt(TITLE, title);
        fragment.setArguments(bundle);
        return fragment;
    }

    public interface Callbacks {
        void onRejectedQuestions();

        void onApprovedQuestions();

        void onBeingRatedQuestions();
    }
}
