/*
 * Shows the ladder summary as plain text. The view model is created lazily on first access and is
 * backed by the GetSummary action from LadderModule. Once the view exists, the fragment observes
 * the summary and writes each value into a TextView.
 */
package com.drabenex.preguntados.ladder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.drabenex.preguntados.androidextensions.bindings.LiveDataExtensionsKt;
import com.drabenex.preguntados.ladder.core.domain.model.Summary;
import com.drabenex.preguntados.ladder.di.LadderModule;
import com.drabenex.preguntados.ladder.di.SummaryViewModelFactory;
import com.drabenex.preguntados.ladder.presentation.viewmodel.SummaryViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SummaryFragment extends Fragment {

    /**
     * Resolved on the first getValue rather than at construction, because requireContext throws
     * until the fragment is attached. ViewModelProviders scopes the model to this fragment, so the
     * factory is only used when no model exists yet.
     */
    private final Lazy viewModelDelegate = LazyKt.lazy(new Function0<SummaryViewModel>() {
        @Override
        public final SummaryViewModel invoke() {
            SummaryFragment fragment = SummaryFragment.this;
            LadderModule module = LadderModule.INSTANCE;
            Context requireContext = fragment.requireContext();
            return ViewModelProviders.of(fragment, new SummaryViewModelFactory(module.provideGetSummary(requireContext)))
                    .get(SummaryViewModel.class);
        }
    });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_summary, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Observation starts here rather than in onCreateView so that findViewById in the observer
        // has an inflated view to search.
        observeSummary();
    }

    private final SummaryViewModel getViewModel() {
        return (SummaryViewModel) viewModelDelegate.getValue();
    }

    private final void observeSummary() {
        LiveDataExtensionsKt.onChange(this, getViewModel().getSummary(), new SummaryChangeObserver());
    }

    /**
     * Kotlin function of arity one, which is why the super call passes 1. invoke returns
     * Unit.INSTANCE to satisfy the Function1 contract.
     */
    private final class SummaryChangeObserver extends Lambda implements Function1 {
        SummaryChangeObserver() {
            super(1);
        }

        @Override
        public Object invoke(Object summary) {
            applySummary((Summary) summary);
            return Unit.INSTANCE;
        }

        public final void applySummary(Summary it) {
            TextView ladderSampleText = (TextView) SummaryFragment.this.getView().findViewById(R.id.ladderSampleText);
            // The text is whatever Summary.toString produces; no formatting is applied here.
            ladderSampleText.setText(it.toString());
        }
    }

}
