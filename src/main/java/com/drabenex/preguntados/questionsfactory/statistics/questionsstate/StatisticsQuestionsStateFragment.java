/*
 * Shows three counters for the user's questions (being rated, approved and rejected) under a
 * toolbar title. A tap on each section's button goes to the matching host callback. getNewFragment
 * puts the stats object and the title resource into the arguments, and onCreate reads them.
 * onViewCreated then binds the views, wires the buttons and calls init to write the title and the
 * three counts, so init needs both the arguments and the bound views.
 */
package com.drabenex.preguntados.questionsfactory.statistics.questionsstate;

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

    private static final String QUESTION_STATS_KEY = "questionStats";
    private static final String TITLE = "title";

    /**
     * Null when the fragment has no arguments; init reads it without a check.
     */
    UserFactoryStatsCountDTO mQuestionsStats;
    /**
     * Defaults to 0 when the TITLE key is missing, since Bundle.getInt returns 0 for absent keys.
     */
    int mTitleResourceId;
    private PreguntadosToolbar toolbar;
    private TextView stateRateCounter;
    private TextView stateApprovedCounter;
    private TextView stateRejectedCounter;

    public static Fragment getNewFragment(int titleTextResource, UserFactoryStatsCountDTO questionStats) {
        Fragment fragment = new StatisticsQuestionsStateFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(QUESTION_STATS_KEY, questionStats);
        bundle.putInt(TITLE, titleTextResource);
        fragment.setArguments(bundle);

        return fragment;
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            mQuestionsStats = (UserFactoryStatsCountDTO) arguments.getSerializable(QUESTION_STATS_KEY);
            mTitleResourceId = arguments.getInt(TITLE);
        }
    }

    private void setupButtons(View view) {
        view.findViewById(R.id.state_rate_button).setOnClickListener(v -> mCallbacks.onBeingRatedQuestions());
        view.findViewById(R.id.state_approved_button).setOnClickListener(v -> mCallbacks.onApprovedQuestions());
        view.findViewById(R.id.state_rejected_button).setOnClickListener(v -> mCallbacks.onRejectedQuestions());
    }

    private void bindViews(View root) {
        // The toolbar id comes from the dashboard module's R class, not this module's.
        toolbar = root.findViewById(com.drabenex.dashboard.R.id.toolbar);
        stateRateCounter = root.findViewById(R.id.statistics_state_rate_counter);
        stateApprovedCounter = root.findViewById(R.id.statistics_state_approved_counter);
        stateRejectedCounter = root.findViewById(R.id.statistics_state_rejected_counter);
        setupButtons(root);
        init();
    }

    @Override
    public Callbacks getDummyCallbacks() {
        return new Callbacks() {
            @Override
            public void onBeingRatedQuestions() {
            }

            @Override
            public void onApprovedQuestions() {
            }

            @Override
            public void onRejectedQuestions() {
            }
        };
    }

    /**
     * Public, but it reads the fields bound in bindViews, so calling it earlier would hit null
     * views; each count is printed in decimal, so 7 approved shows as "7".
     */
    public void init() {
        toolbar.setTitle(getString(mTitleResourceId));
        toolbar.setTitleGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        stateRateCounter.setText(String.valueOf(mQuestionsStats.getInRate()));
        stateApprovedCounter.setText(String.valueOf(mQuestionsStats.getApproved()));
        stateRejectedCounter.setText(String.valueOf(mQuestionsStats.getRejected()));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the fragment manager attaches the returned view
        // itself.
        return inflater.inflate(R.layout.statistics_questions_state_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }

    public interface Callbacks {
        void onBeingRatedQuestions();

        void onApprovedQuestions();

        void onRejectedQuestions();
    }
}
