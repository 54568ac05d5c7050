/*
 * Shows the results screen for a duel game. The game arrives as a serialized argument and becomes
 * one section of numbered player rows. That section goes to a results adapter, which also owns a
 * countdown to the game's expiration. The adapter reports profile, play-again and share taps and
 * the countdown's end through IDuelModeResultCallbacks, and the fragment passes these to its host
 * through Callbacks. A refresh is requested at once while resumed; otherwise refreshOnResume holds
 * it until the next onResume. updateGameDto swaps in new game data by rebuilding the rows and the
 * adapter.
 */
package com.drabenex.preguntados.ui.game.duelmode;

import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.gamescommon.sounds.SoundManager;
import com.drabenex.gamescommon.sounds.SoundManager_;
import com.drabenex.preguntados.datasource.dto.DuelPlayerDTO;
import com.drabenex.preguntados.datasource.dto.GameDTO;
import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.ui.game.duelmode.adapter.DuelModeResultsAdapter;
import com.drabenex.preguntados.ui.game.duelmode.adapter.DuelModeResultsListPopulator;
import com.drabenex.preguntados.ui.game.duelmode.adapter.DuelPlayerListItem;
import com.drabenex.preguntados.ui.game.duelmode.adapter.IDuelModeResultCallbacks;
import com.drabenex.tools.navigation.NavigationFragment;
import com.drabenex.tools.utils.ServerUtils;
import com.drabenex.tools.widget.adapter.ListItem;
import com.drabenex.tools.widget.adapter.ListSection;

import java.util.ArrayList;
import java.util.List;

public class DuelModeResultsFragment extends NavigationFragment<DuelModeResultsFragment.Callbacks> implements IDuelModeResultCallbacks {

    protected GameDTO game;
    private DuelModeResultsAdapter adapter;
    private DuelModeResultsListPopulator listPopulator;
    private ArrayList<ListSection<DuelPlayerDTO>> sections;
    private View refreshButton;
    private DuelModeThemeResourceMapper themeResourceMapper;

    protected CredentialsManager credentialsManager;

    protected SoundManager soundManager;

    private boolean refreshOnResume;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        initManagers();
        loadGameFromArguments();

        // An unfinished game is flagged for a refresh on resume when the server clock is at or
        // past its expiration date.
        if (!game.isEnded()) {
            if (ServerUtils.getServerTimeNow(getFragmentContext()).compareTo(game.getExpirationDate()) >= 0) {
                refreshOnResume = true;
            }
        }

        super.onCreate(savedInstanceState);
    }

    private void initManagers() {
        credentialsManager = CredentialsManager_.getInstance_(getContext());
        soundManager = SoundManager_.getInstance_(getContext());
    }

    private void loadGameFromArguments() {
        // Reads the key that getNewFragment writes, so both must use the same string.
        game = (GameDTO) getArguments().getSerializable("GAME_DTO_ARG");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.duel_mode_results_fragment, null);
        TextView textViewGameTitle = rootView.findViewById(R.id.duel_mode_results_header_title);
        // Random games show a fixed title string instead of the game's own name.
        if (game.isRandomGame()) {
            textViewGameTitle.setText(R.string.random_challenge);
        } else {
            textViewGameTitle.setText(game.getName());
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // bindViews must run first, because setListeners and afterViews, through
        // updateResultsView, both use refreshButton.
        bindViews(view);
        setListeners();
        afterViews();
    }

    private void bindViews(View view) {
        refreshButton = view.findViewById(R.id.duel_mode_results_button_refresh);
    }

    private void onRefreshClicked(View view) {
        mCallbacks.onRefreshResults();
    }

    private void setListeners() {
        refreshButton.setOnClickListener(view -> onRefreshClicked(view));
    }

    public void afterViews() {
        themeResourceMapper = DuelModeThemeResourceMapper.NORMAL;
        // The NORMAL mapper also supplies the win and lose sounds, so it must be set before
        // updateResultsView runs.
        listPopulator = new DuelModeResultsListPopulator(getFragmentContext(), themeResourceMapper);

        sections = new ArrayList<>();
        List<ListItem<DuelPlayerDTO>> list = new ArrayList<>();

        // Each player is given i + 1 in list order, so the first player gets 1 and the third gets
        // 3.
        for (int i = 0; i < game.getDuelPlayers().size(); i++) {
            DuelPlayerDTO gamePlayer = game.getDuelPlayers().get(i);
            list.add(new DuelPlayerListItem(gamePlayer, 0, i + 1));
        }

        // Every player goes into one single section.
        ListSection<DuelPlayerDTO> section = new ListSection<>(list, 0);
        sections.add(section);

        // The last argument is true only when the signed-in user created the duel; for an ended
        // game the adapter then adds the play-again row, and the share row after a win.
        adapter = new DuelModeResultsAdapter(getFragmentContext(), sections, listPopulator, this, game, game.getDuelCreator().getId().equals(credentialsManager.getUserId()));

        ListView listView = getView().findViewById(R.id.duel_mode_results_listview);
        listView.setAdapter(adapter);

        updateResultsView();
    }

    /**
     * Needs afterViews to have run, since it reuses the adapter, listPopulator and getView(). Player
     * rows are rebuilt from the new game.
     */
    public void updateGameDto(GameDTO game) {
        this.game = game;
        sections = new ArrayList<>();
        List<ListItem<DuelPlayerDTO>> list = new ArrayList<>();
        for (int i = 0; i < this.game.getDuelPlayers().size(); i++) {
            list.add(new DuelPlayerListItem(this.game.getDuelPlayers().get(i), 0, i + 1));
        }
        sections.add(new ListSection<>(list, 0));
        // The old adapter's countdown is destroyed before the adapter is replaced, because each
        // new adapter builds its own timer for the new expiration date.
        adapter.destroyCountDown();
        adapter = new DuelModeResultsAdapter(getFragmentContext(), sections, listPopulator, this, this.game, this.game.getDuelCreator().getId().equals(credentialsManager.getUserId()));

        ListView listView = getView().findViewById(R.id.duel_mode_results_listview);
        listView.setAdapter(adapter);

        updateResultsView();
    }

    private void updateResultsView() {
        // For an ended game the refresh button is hidden and the win or lose sound plays; this
        // runs on every afterViews and updateGameDto, so each update of an ended game plays the
        // sound again.
        if (game.isEnded()) {
            refreshButton.setVisibility(View.GONE);
            int resultSoundResourceId = game.isWin() ?
                    themeResourceMapper.getResultsWinSound() :
                    themeResourceMapper.getResultsLoseSound();
            soundManager.play(resultSoundResourceId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (refreshOnResume) {
            // The flag is cleared before posting, so each time it is set only one refresh is
            // requested.
            refreshOnResume = false;
            // The refresh is posted rather than called, so it runs after onResume has returned.
            new Handler().post(() -> refreshResults());
        }
    }

    private void refreshResults() {
        mCallbacks.onRefreshResults();

    }

    @Override
    public void onDestroy() {
        // Destroys the countdown of the adapter most recently built by afterViews or
        // updateGameDto.
        adapter.destroyCountDown();
        super.onDestroy();
    }

    @Override
    public void onProfilePitureClicked(Long idUser) {
        mCallbacks.onGoToProfile(idUser);
    }

    @Override
    public void onTimerFinished() {
        // Refreshes only while resumed; otherwise the flag makes the next onResume do it.
        if (isResumed()) {
            mCallbacks.onRefreshResults();
        } else {
            refreshOnResume = true;
        }
    }

    @Override
    public Callbacks getDummyCallbacks() {
        // These no-op callbacks make any mCallbacks call through them have no effect.
        return new Callbacks() {
            @Override
            public void onRefreshResults() {
            }

            @Override
            public void onGoToProfile(Long fbUserId) {
            }

            @Override
            public void onPlayAgain(String gameName, Language gameLanguage,
                                    List<DuelPlayerDTO> duelPlayers) {
            }

            @Override
            public void onShareResult() {
            }
        };
    }

    @Override
    public void onPlayAgainButtonClicked() {
        // Hands the host this game's name, language and full player list.
        mCallbacks.onPlayAgain(game.getName(), game.getLanguageCode(), game.getDuelPlayers());
    }

    public static Fragment getNewFragment(GameDTO game) {
        DuelModeResultsFragment fragment = new DuelModeResultsFragment();
        Bundle args = new Bundle();
        // Stored under the same key that loadGameFromArguments reads in onCreate.
        args.putSerializable("GAME_DTO_ARG", game);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Host-side actions this fragment triggers: refresh results, open a profile, play again and
     * share.
     */
    public interface Callbacks {
        void onRefreshResults();

        void onGoToProfile(Long fbUserId);

        void onPlayAgain(String gameName, Language gameLanguageCode,
                         List<DuelPlayerDTO> duelPlayers);

        void onShareResult();
    }

    @Override
    public void onShareButtonClicked() {
        mCallbacks.onShareResult();
    }
}
