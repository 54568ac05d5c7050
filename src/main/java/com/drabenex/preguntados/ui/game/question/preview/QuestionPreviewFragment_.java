/*
 * Adds argument restoring and view wiring to QuestionPreviewFragment through AndroidAnnotations.
 * During onCreate, init copies the question and selected answer from the arguments into the
 * parent's fields, registers this fragment for view-changed callbacks, and calls afterInject.
 * onCreateView keeps the root view, inflating fragment_question_preview if the parent returns
 * none. onViewCreated then fires the notifier, which calls afterViews. internalFindViewById
 * searches that root view, so lookups only find views between onCreateView and onDestroyView.
 */
package com.drabenex.preguntados.ui.game.question.preview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.preguntados.datasource.dto.QuestionDTO;
import com.drabenex.preguntados.pro.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class QuestionPreviewFragment_
    extends QuestionPreviewFragment
    implements HasViews, OnViewChangedListener
{

    public final static String M_QUESTION_ARG = "mQuestion";
    public final static String M_SELECTED_ANSWER_ARG = "mSelectedAnswer";
    private View rootView;
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static registration in init attaches to whichever notifier is current, so this one
        // must be installed first and the previous one restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((rootView == null)?null:rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_question_preview, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that internalFindViewById returns null once the view hierarchy is gone.
        rootView = null;
    }

    private void init(Bundle savedInstanceState) {
        restoreArguments();
        OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
        afterInject();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    public static QuestionPreviewFragment_$FragmentBuilder_ builder() {
        return new QuestionPreviewFragment_$FragmentBuilder_();
    }

    /**
     * Leaves question and selectedAnswer unchanged when there are no arguments or a key is
     * missing; for example, a builder given only mSelectedAnswer(2) sets selectedAnswer to 2 and
     * leaves question as it was.
     */
    private void restoreArguments() {
        Bundle args = getArguments();
        if (args!= null) {
            if (args.containsKey(M_QUESTION_ARG)) {
                question = ((QuestionDTO) args.getSerializable(M_QUESTION_ARG));
            }
            if (args.containsKey(M_SELECTED_ANSWER_ARG)) {
                selectedAnswer = args.getInt(M_SELECTED_ANSWER_ARG);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        afterViews();
    }

}
