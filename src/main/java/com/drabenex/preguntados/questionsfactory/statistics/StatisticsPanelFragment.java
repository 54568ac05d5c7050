/*
 * Shows the question factory statistics panel: three buttons with counters for suggested, rated
 * and translated questions. onCreateView builds the retrofit service and then starts the stats
 * request, so a new request is made each time the view is created. The service must exist before
 * loadUserStats runs because the background step uses it. When the result arrives it fills the
 * counters and passes the whole list to the host through Callbacks. Button taps are forwarded to
 * the same host, which decides what each one opens.
 */
package com.drabenex.preguntados.questionsfactory.statistics;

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
import com.drabenex.preguntados.questionsfactory.config.infrastructure.service.QuestionsFactoryRetrofitService;
import com.drabenex.preguntados.datasource.dto.UserFactoryStatsListDTO;
import com.drabenex.preguntados.questionsfactory.infrastructure.factory.QuestionsFactoryRetrofitServiceCreator;
import com.drabenex.preguntados.ui.widget.PreguntadosToolbar;
import com.drabenex.tools.navigation.NavigationFragment;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

public class StatisticsPanelFragment extends NavigationFragment<StatisticsPanelFragment.Callbacks> {


    /**
     * Built in onCreateView and used from the background step of loadUserStats.
     */
    QuestionsFactoryRetrofitService questionsFactoryRetrofitService;


    public static Fragment getNewFragment() {
        return new StatisticsPanelFragment();
    }

    @Override
    public Callbacks getDummyCallbacks() {
        return new Callbacks() {
            @Override
            public void onRatedQuestionsStats() {
            }

            @Override
            public void onSuggestedQuestionsStats() {
            }

            @Override
            public void onTranslatedQuestionsStats() {
            }

            @Override
            public void onUserStatsReceived(UserFactoryStatsListDTO userQuestionStatsListDTO) {
            }

        };
    }

    private void loadUserStats() {
        // execute(this) supplies the fragment that onPostExecute later receives, and the loading
        // string is passed to the task's constructor.
        new AuthDialogErrorManagedAsyncTask<StatisticsPanelFragment, UserFactoryStatsListDTO>(getString(R.string.loading)) {

            @Override
            public UserFactoryStatsListDTO doInBackground() {
                return questionsFactoryRetrofitService.getUserFactoryStats();
            }

            @Override
            public void onPostExecute(StatisticsPanelFragment fragment, UserFactoryStatsListDTO result) {
                super.onPostExecute(fragment, result);
                // Counters are filled before the host is told, but only while the fragment's view
                // still exists when the result arrives.
                if (fragment.getView() != null) {
                    fragment.updateCounters(result);
                }
                // The host is told even when the view is gone, so it still keeps the latest list.
                fragment.mCallbacks.onUserStatsReceived(result);
            }
        }.execute(this);
    }

    private void setupViews(View rootView) {
        View suggestButton = rootView.findViewById(R.id.statistics_panel_suggest_button);
        suggestButton.setOnClickListener(view -> mCallbacks.onSuggestedQuestionsStats());

        View rateButton = rootView.findViewById(R.id.statistics_panel_rate_button);
        rateButton.setOnClickListener(view -> mCallbacks.onRatedQuestionsStats());

        View translateButton = rootView.findViewById(R.id.statistics_panel_translate_button);
        translateButton.setOnClickListener(view -> mCallbacks.onTranslatedQuestionsStats());

        // The toolbar is looked up by an id from the dashboard module's resources, not this
        // module's R.
        PreguntadosToolbar toolbar = (PreguntadosToolbar) rootView.findViewById(com.drabenex.dashboard.R.id.toolbar);
        toolbar.setTitle(getString(R.string.my_questions));
        toolbar.setTitleGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
    }

    /**
     * Writes each category's total as plain text. It needs a live view and non-null suggested,
     * rated and translated entries, so onPostExecute calls it only when getView() is not null.
     */
    protected void updateCounters(UserFactoryStatsListDTO userQuestionStatsListDTO) {
        TextView suggestCounter = (TextView) getView().findViewById(R.id.statistics_panel_suggest_counter);
        suggestCounter.setText(String.valueOf(userQuestionStatsListDTO.getSuggested().getTotal()));

        TextView rateCounter = (TextView) getView().findViewById(R.id.statistics_panel_rate_counter);
        rateCounter.setText(String.valueOf(userQuestionStatsListDTO.getRated().getTotal()));

        TextView translateCounter = (TextView) getView().findViewById(R.id.statistics_panel_translate_counter);
        translateCounter.setText(String.valueOf(userQuestionStatsListDTO.getTranslated().getTotal()));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.statistics_panel_fragment, container, false);
        questionsFactoryRetrofitService = QuestionsFactoryRetrofitServiceCreator.create(getContext());
        loadUserStats();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners and toolbar are set once the view exists; the counters are filled later by
        // updateCounters.
        setupViews(view);
    }


    /**
     * Implemented by the hosting activity. The three stats methods fire on button taps, and
     * onUserStatsReceived fires after each successful load.
     */
    public interface Callbacks {
        void onRatedQuestionsStats();

        void onSuggestedQuestionsStats();

        void onTranslatedQuestionsStats();

        void onUserStatsReceived(UserFactoryStatsListDTO userQuestionStatsListDTO);
    }
}
