/*
 * Shows the report reasons as a checkable list and remembers which one the player picked. The
 * selection lives in two fields, the reason and its row index (-1 for none). Both are saved to the
 * instance state and restored in onCreate before the view is built, so the list can re-check the
 * chosen row. The toolbar OK item only notifies the host through onOptionOK. The host then calls
 * questionsFactoryOkButton, which validates the choice and asks the host either to send the report
 * or to open the comment step.
 */
package com.drabenex.preguntados.ui.questionsfactory.ratequestion.report;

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
import com.drabenex.preguntados.datasource.PreguntadosDataSource;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionDisapprovalReason;
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory;
import com.drabenex.preguntados.questionsfactory.ratequestion.report.ReportQuestionHelper;
import com.drabenex.preguntados.questionsfactory.ratequestion.report.ReportReason;
import com.drabenex.preguntados.questionsfactory.ratequestion.report.ReportTypeAdapter;
import com.drabenex.preguntados.questionsfactory.ratequestion.report.ReportTypeItem;
import com.drabenex.preguntados.ui.widget.PreguntadosToolbar;
import com.drabenex.tools.navigation.NavigationFragment;

import java.util.ArrayList;
import java.util.List;

public class ReportQuestionFragment extends NavigationFragment<ReportQuestionFragment.Callbacks> {

    private static final String SELECTED_REASON_KEY = "mSelectedReason";
    private static final String SELECTED_INDEX_KEY = "mSelectedIndex";
    PreguntadosDataSource mPreguntadosDataSource;
    QuestionDisapprovalReason mSelectedReason;
    /**
     * -1 means nothing has been picked yet; any other value is the row position in the reason
     * list.
     */
    int mSelectedIndex = -1;

    private void restoreSelection(Bundle savedInstanceState) {
        mSelectedReason = (QuestionDisapprovalReason) savedInstanceState.getSerializable(SELECTED_REASON_KEY);
        // onSaveInstanceState always writes both keys, so the restored index matches the saved
        // one, -1 included.
        mSelectedIndex = savedInstanceState.getInt(SELECTED_INDEX_KEY);
    }

    private void setupToolbar(View fragmentView ){

        PreguntadosToolbar toolbar = ((PreguntadosToolbar) fragmentView.findViewById(com.drabenex.dashboard.R.id.toolbar));
        toolbar.setTitle(getString(R.string.report));
    }

    private void setupReasonList(ListView reasonList) {
        // Rows are rebuilt unchecked from the shared reason list each time the view is created, so
        // row positions follow that list's order.
        List<ReportTypeItem> items = new ArrayList<ReportTypeItem>();

        for (ReportReason reason : ReportQuestionHelper.getAvailableReasons()) {
            ReportTypeItem item = new ReportTypeItem();

            item.setReportReason(reason);
            item.setChecked(false);
            items.add(item);
        }

        ReportTypeAdapter adapter = new ReportTypeAdapter(getContext(), items);

        // Restore selection
        if (mSelectedIndex != -1) {
            // For example, picking the third row stores index 2. After recreation the index is
            // restored as 2, and that row is checked again here before the adapter is attached.
            adapter.check(mSelectedIndex);
        }

        reasonList.setAdapter(adapter);
        // A tap checks the row in the adapter and records both its reason and its position, which
        // is what onSaveInstanceState later stores.
        reasonList.setOnItemClickListener((adapterView, view, position, l) -> {
            ReportTypeAdapter adtr = (ReportTypeAdapter) adapterView.getAdapter();
            adtr.check(position);
            mSelectedReason = adtr.getItem(position).getReportReason().getReason();
            mSelectedIndex = position;
        });



    }

    public static Fragment getNewFragment() {
        return new ReportQuestionFragment();
    }

    @Override
    public Callbacks getDummyCallbacks() {
        return new Callbacks() {
            @Override
            public void onOptionOK() {

            }

            @Override
            public void onQuestionReported(QuestionDisapprovalReason errorType) {

            }

            @Override
            public void onWriteComment() {

            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The options menu is requested so the OK item from ok_menu appears. The saved selection
        // is restored after super.onCreate, which comes before onCreateView in the lifecycle.
        setHasOptionsMenu(true);
        mPreguntadosDataSource = PreguntadosDataSourceFactory.provideDataSource();
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            restoreSelection(savedInstanceState);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.ok_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.rate_question_report_fragment, container
                , false);
        ListView reasonList = result.findViewById(R.id.rate_question_report_list);
        setupReasonList(reasonList);
        return result;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.ok:
                // OK does not submit directly; the host decides which fragment handles it.
                mCallbacks.onOptionOK();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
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
            // With nothing selected, a toast asks the player to choose and no callback fires.
            Toast.makeText(getActivity(), getActivity().getString(R.string.report_options), Toast.LENGTH_SHORT).show();
        } else {
            // OTHER is matched by name, ignoring case, and leads to the comment step; every other
            // reason is reported at once.
            if (mSelectedReason.name().compareToIgnoreCase(QuestionDisapprovalReason.OTHER.name()) == 0) {

                mCallbacks.onWriteComment();

            } else {
                mCallbacks.onQuestionReported(mSelectedReason);
            }
        }
    }

    /**
     * ReportQuestionActivity implements these.
     */
    public interface Callbacks {
        void onOptionOK();

        void onQuestionReported(QuestionDisapprovalReason errorType);

        void onWriteComment();
    }
}
