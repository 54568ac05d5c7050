/*
 * Shows the report reasons as a single-choice list and keeps the chosen reason and its row index,
 * saving both across recreation. The OK menu item goes to the host through onOptionOK. The host
 * then calls questionsFactoryOkButton, which does one of three things: warns that nothing is
 * chosen, asks the host to open the comment screen for OTHER, or hands the reason to
 * onQuestionReported. The saved row index is reapplied to a freshly built adapter each time the
 * view is created.
 */
package com.drabenex.preguntados.questionsfactory.ratequestion.report;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.questionsfactory.config.infrastructure.service.QuestionsFactoryRetrofitService;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionDisapprovalReason;
import com.drabenex.preguntados.questionsfactory.infrastructure.factory.QuestionsFactoryRetrofitServiceCreator;
import com.drabenex.preguntados.ui.widget.PreguntadosToolbar;
import com.drabenex.tools.navigation.NavigationFragment;

import java.util.ArrayList;
import java.util.List;

public class ReportQuestionFragment extends NavigationFragment<ReportQuestionFragment.Callbacks> {

    private static final String SELECTED_REASON_KEY = "mSelectedReason";
    private static final String SELECTED_INDEX_KEY = "mSelectedIndex";
    QuestionDisapprovalReason mSelectedReason;
    /**
     * -1 means no row is chosen; otherwise it is a position in the list from
     * ReportQuestionHelper.getAvailableReasons.
     */
    int mSelectedIndex = -1;

    QuestionsFactoryRetrofitService questionsFactoryRetrofitService;

    public static Fragment getNewFragment() {
        return new ReportQuestionFragment();
    }

    private void restoreState(final Bundle savedInstanceState) {
        // onSaveInstanceState always writes both keys, so both come back as saved, including a
        // null reason with index -1.
        mSelectedReason = (QuestionDisapprovalReason) savedInstanceState.getSerializable(SELECTED_REASON_KEY);
        mSelectedIndex = savedInstanceState.getInt(SELECTED_INDEX_KEY);
    }

    private void setupToolbar(final View layout) {
        PreguntadosToolbar toolbar = ((PreguntadosToolbar) layout.findViewById(com.drabenex.dashboard.R.id.toolbar));
        toolbar.setTitle(getString(R.string.report));
    }
    private void setupReasonList(final ListView listView) {

        // Items are rebuilt unchecked on each view creation; the saved index is what restores the
        // check mark.
        List<ReportTypeItem> reasons = new ArrayList<>();

        for (ReportReason reason : ReportQuestionHelper.getAvailableReasons()) {
            ReportTypeItem item = new ReportTypeItem();
            item.setReportReason(reason);
            item.setChecked(false);
            reasons.add(item);
        }

        ReportTypeAdapter adapter = new ReportTypeAdapter(getFragmentContext(), reasons);

        if (mSelectedIndex != -1) {
            adapter.check(mSelectedIndex);
        }

        listView.setAdapter(adapter);
        // Example: tapping the third row, position 2, checks it, sets mSelectedIndex to 2 and sets
        // mSelectedReason to WRONG_ANSWER, the third entry in the helper's list.
        listView.setOnItemClickListener((parent, childView, position, id) -> {
            ReportTypeAdapter report_reason_checkbox_adapter = (ReportTypeAdapter) parent.getAdapter();
            report_reason_checkbox_adapter.check(position);
            mSelectedReason = report_reason_checkbox_adapter.getItem(position).getReportReason().getReason();
            mSelectedIndex = position;
        });


    }

    @Override
    public Callbacks getDummyCallbacks() {
        return new Callbacks() {
            @Override
            public void onOptionOK() {

            }

            @Override
            public void onQuestionReported(QuestionDisapprovalReason reason) {

            }

            @Override
            public void onWriteComment() {

            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must be set for onCreateOptionsMenu to be called, which adds the OK item.
        setHasOptionsMenu(true);
        questionsFactoryRetrofitService = QuestionsFactoryRetrofitServiceCreator.create(getFragmentContext());
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.ok_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rate_question_report_fragment, container, false);
        ListView listReport = (ListView) view.findViewById(R.id.rate_question_report_list);
        setupReasonList(listReport);

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        final int itemId = item.getItemId();

        switch (itemId) {
            case R.id.ok:
                // The fragment does not act on OK itself; the host decides which fragment handles
                // it, and for this one that brings control back to questionsFactoryOkButton.
                mCallbacks.onOptionOK();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(SELECTED_REASON_KEY, mSelectedReason);
        outState.putInt(SELECTED_INDEX_KEY, mSelectedIndex);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbar(view);
    }

    public void questionsFactoryOkButton() {

        if (mSelectedReason == null) {
            Toast.makeText(getActivity(), getActivity().getString(R.string.report_options), Toast.LENGTH_SHORT).show();
        } else if (mSelectedReason.name().compareToIgnoreCase(QuestionDisapprovalReason.OTHER.name()) == 0) {
            mCallbacks.onWriteComment();
        } else {
            mCallbacks.onQuestionReported(mSelectedReason);
        }


    }


    public interface Callbacks {
        void onOptionOK();

        void onQuestionReported(QuestionDisapprovalReason reason);

        void onWriteComment();
    }
}
