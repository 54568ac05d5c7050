/*
 * Shows the question-factory panel with four buttons and forwards each tap to its Callbacks,
 * keeping no state of its own. QuestionsFactoryActivity implements these callbacks and decides
 * navigation and warning dialogs. onContinue and onWarningFragmentContinue are never triggered by
 * this fragment's buttons; the activity uses them to continue after its warning dialogs.
 */
package com.drabenex.preguntados.ui.questionsfactory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.ui.widget.PreguntadosToolbar;
import com.drabenex.preguntados.ui.widget.PreguntadosToolbarUtils;
import com.drabenex.tools.navigation.NavigationFragment;

public class QuestionsFactoryPanelFragment extends NavigationFragment<QuestionsFactoryPanelFragment.Callbacks> {

    public interface Callbacks {
        void onContinue();

        void onRateQuestionButtonClicked();

        void onStatisticsButtonClicked();

        void onSuggestQuestionButtonClicked();

        void onTranslateQuestionButtonClicked();

        void onWarningFragmentContinue();
    }

    @Override
    public void onToolbarReady(Toolbar toolbar) {
        super.onToolbarReady(toolbar);
        // The cast requires a PreguntadosToolbar, otherwise it throws ClassCastException; the
        // title comes from the factory string resource.
        PreguntadosToolbarUtils.applyUpNavigation((PreguntadosToolbar) toolbar, getString(R.string.factory));
    }

    @Override
    public Callbacks getDummyCallbacks() {
        return new Callbacks() {
            @Override
            public void onContinue() {
            }

            @Override
            public void onRateQuestionButtonClicked() {
            }

            @Override
            public void onStatisticsButtonClicked() {
            }

            @Override
            public void onSuggestQuestionButtonClicked() {
            }

            @Override
            public void onTranslateQuestionButtonClicked() {
            }

            @Override
            public void onWarningFragmentContinue() {
            }
        };
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.questions_factory_panel_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each lambda reads mCallbacks when tapped, not when registered, so taps reach whichever
        // callbacks object is set at that moment. The layout must contain all four ids, or
        // findViewById returns null and this throws.
        view.findViewById(R.id.questions_factory_panel_suggest_button).setOnClickListener(button -> mCallbacks.onSuggestQuestionButtonClicked());
        view.findViewById(R.id.questions_factory_panel_rate_button).setOnClickListener(button -> mCallbacks.onRateQuestionButtonClicked());
        view.findViewById(R.id.questions_factory_panel_translate_button).setOnClickListener(button -> mCallbacks.onTranslateQuestionButtonClicked());
        view.findViewById(R.id.questions_factory_panel_stats_button).setOnClickListener(button -> mCallbacks.onStatisticsButtonClicked());
    }

    public static Fragment getNewFragment() {
        // Creates the fragment with no arguments bundle, so its behavior comes only from the
        // layout and the callbacks.
        return new QuestionsFactoryPanelFragment();
    }
}
