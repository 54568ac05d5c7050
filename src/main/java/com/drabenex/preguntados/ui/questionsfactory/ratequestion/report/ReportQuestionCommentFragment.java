package com.drabenex.preguntados.ui.questionsfactory.ratequestion.report;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.drabenex.preguntados.R;
import com.drabenex.tools.navigation.NavigationFragment;

/**
 * The free-text report ("other" reason): the user writes what is wrong with the question. The OK
 * of the report screen reaches questionsFactoryOkButtonClicked, which hands the comment to the
 * host.
 */
public class ReportQuestionCommentFragment extends NavigationFragment<ReportQuestionCommentFragment.Callbacks> {

    private EditText commentText;

    public static Fragment getNewFragment() {
        return new ReportQuestionCommentFragment();
    }

    @Override
    public Callbacks getDummyCallbacks() {
        return comment -> {
        };
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rate_question_report_comment_fragment, container, false);
        commentText = view.findViewById(R.id.rate_question_report_comment);
        return view;
    }

    /**
     * An empty comment is not sent: the user is asked to write one.
     */
    public void questionsFactoryOkButtonClicked() {
        String comment = commentText.getText().toString().trim();
        if (comment.isEmpty()) {
            Toast.makeText(getActivity(), R.string.kb1_report_write_comment, Toast.LENGTH_SHORT).show();
        } else {
            mCallbacks.onCommentWritten(comment);
        }
    }

    public interface Callbacks {
        void onCommentWritten(String comment);
    }
}
