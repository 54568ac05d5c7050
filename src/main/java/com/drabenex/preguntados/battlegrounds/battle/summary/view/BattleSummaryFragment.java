/*
 * Shows the last battle's rounds as pages of a pager, driven by a presenter that loads the
 * summary. onCreate builds the presenter over a repository that uses the logged-in user's id and
 * the app's data module. onViewCreated finds the pager and the close button, and onActivityCreated
 * tells the presenter to start. The presenter then reports back through the loading, error and
 * summary methods below. Loading starts only after the view exists, so pager is already set when
 * showBattleSummary runs.
 */
package com.drabenex.preguntados.battlegrounds.battle.summary.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.preguntados.PreguntadosApplication;
import com.drabenex.preguntados.battlegrounds.battle.summary.BattleSummaryContract$Presenter;
import com.drabenex.preguntados.battlegrounds.battle.summary.BattleSummaryContract$View;
import com.drabenex.preguntados.battlegrounds.battle.summary.presenter.BattleSummaryPresenter;
import com.drabenex.preguntados.battlegrounds.battle.summary.view.widget.BattleSummaryPagerAdapter;
import com.drabenex.preguntados.battlegrounds.battle.summary.view.widget.RoundSummaryView;
import com.drabenex.preguntados.battlegrounds.util.avatar.AppUser;
import com.drabenex.preguntados.battlegrounds.util.avatar.OpponentPopulableAdapterImpl;
import com.drabenex.preguntados.data.di.DataModuleProvider;
import com.drabenex.preguntados.model.battlegrounds.opponent.factory.BattleOpponentFactory;
import com.drabenex.preguntados.model.battlegrounds.round.factory.BattleRoundFactory;
import com.drabenex.preguntados.model.battlegrounds.summary.BattleSummary;
import com.drabenex.preguntados.model.battlegrounds.summary.RoundSummary;
import com.drabenex.preguntados.model.battlegrounds.summary.factory.BattleSummaryFactory;
import com.drabenex.preguntados.model.battlegrounds.summary.repository.ApiRequestBattleSummaryRepository;
import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.utils.FragmentUtils;
import com.drabenex.preguntados.utils.exception.PreguntadosExceptionLogger;
import com.drabenex.gamescommon.IUserPopulable;

import java.util.ArrayList;
import java.util.List;

/**
 * The answers of the last battle, one page per round (BattleSummaryActivity hosts it; the result screens' "view answers"
 * start it).
 */
public class BattleSummaryFragment extends Fragment implements BattleSummaryContract$View {

    /**
     * Built once in onCreate; every later lifecycle call relies on it being set.
     */
    private BattleSummaryContract$Presenter presenter;
    /**
     * Assigned in onViewCreated and filled by showBattleSummary, so that method needs the view to
     * exist.
     */
    private ViewPager pager;

    public static Fragment newInstance() {
        return new BattleSummaryFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The repository asks for the summary of this user id, read from the stored credentials.
        long userId = CredentialsManager_.getInstance_(getContext()).getUserId();
        DataModuleProvider provider = ((PreguntadosApplication) getActivity().getApplication()).dataModuleProvider();
        BattleSummaryFactory factory = new BattleSummaryFactory(new BattleOpponentFactory(), new BattleRoundFactory());
        // This fragment is passed as the presenter's view, so every callback below reaches the
        // presenter through it.
        presenter = new BattleSummaryPresenter(this,
                new ApiRequestBattleSummaryRepository(userId, provider.requestBattleSummaryAction(), factory),
                new PreguntadosExceptionLogger());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_battle_summary, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pager = view.findViewById(R.id.battle_summary_pager);
        // Closing finishes the hosting activity rather than removing only this fragment.
        view.findViewById(R.id.close_button).setOnClickListener(v -> getActivity().finish());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter starts here, after onViewCreated has already set pager.
        presenter.onActivityCreated();
    }

    @Override
    public void showLoading() {
        // Both loading methods go through FragmentUtils.showLoadingDialog, and the boolean chooses
        // show or hide.
        FragmentUtils.showLoadingDialog(this, true);
    }

    @Override
    public void hideLoading() {
        FragmentUtils.showLoadingDialog(this, false);
    }

    @Override
    public boolean isActive() {
        // Tells whether the fragment is still attached, so a late result need not touch a detached
        // screen.
        return isAdded();
    }

    @Override
    public void onUnknownError() {
        // The toast is queued before the activity finishes; a toast stays up after its activity
        // closes, so the message is still seen.
        Toast.makeText(getContext(), R.string.unknown_error, Toast.LENGTH_LONG).show();
        getActivity().finish();
    }

    @Override
    public void showBattleSummary(BattleSummary battleSummary) {
        // The same user and opponent objects are shared by every page, and only the round differs.
        IUserPopulable user = new AppUser(getContext()).getUserPopulable();
        IUserPopulable opponent = new OpponentPopulableAdapterImpl().createFrom(battleSummary.getOpponent());
        List<RoundSummaryView> pages = new ArrayList<>();
        // One page for each round, in the order getRoundSummaries returns them: three rounds give
        // three pages, and no rounds give an adapter with no pages.
        for (RoundSummary roundSummary : battleSummary.getRoundSummaries()) {
            pages.add(new RoundSummaryView(getContext(), roundSummary, user, opponent));
        }
        // A new adapter replaces any pages from an earlier call.
        pager.setAdapter(new BattleSummaryPagerAdapter(pages));
    }
}
