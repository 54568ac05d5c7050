/*
 * Shows a dialog for an incoming game challenge. Its arguments come from the Bundle built by
 * getNewFragment. onCreate reads them and gets an activity-scoped DashboardViewModel and a
 * category mapper. onCreateView then fills the title, the opponent subtitle, a category image
 * derived from the game id and the language name. onViewCreated wires the buttons. Play accepts
 * and reject declines through the view model, while close only dismisses; all three close the
 * dialog.
 */
package com.drabenex.preguntados.ui.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.drabenex.dashboard.presentation.viewmodel.DashboardViewModel;
import com.drabenex.dashboard.presentation.viewmodel.DashboardViewModelFactory;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.category.mapper.CategoryMapper;
import com.drabenex.preguntados.category.mapper.CategoryMapperFactory;
import com.drabenex.preguntados.immersive.core.dialogfragment.ImmersiveDialogFragment;

import java.util.Locale;

public class DashboardAcceptGameFragment extends ImmersiveDialogFragment {

    private static final String ARG_ID = "ARG_ID";
    private static final String ARG_LANGUAGE = "ARG_LANGUAGE";
    private static final String ARG_OPPONENT_NAME = "ARG_OPPONENT_NAME";
    private static final String ARG_FROM_NOTIFICATION = "ARG_FROM_NOTIFICATION";

    private TextView title;
    private TextView subtitle;
    private ImageView image;
    private TextView language;

    private DashboardViewModel viewModel;

    private CategoryMapper mCategoryMapper;

    /**
     * Boxed from the primitive read by getLong, which gives 0 when the argument is absent.
     */
    private Long gameId;
    private String languageCode;
    private String opponentName;
    private boolean fromNotification;

    /**
     * Needs the Bundle set by getNewFragment. getArguments returns null otherwise, and the first
     * read then throws.
     */
    private void readArguments() {
        final Bundle arguments = getArguments();
        gameId = arguments.getLong(ARG_ID);
        languageCode = arguments.getString(ARG_LANGUAGE);
        opponentName = arguments.getString(ARG_OPPONENT_NAME);
        fromNotification = arguments.getBoolean(ARG_FROM_NOTIFICATION);
    }

    /**
     * Expects at least one character. For example, "ENGLISH" becomes "English". Using
     * Locale.ENGLISH keeps the case mapping independent of the device locale.
     */
    private String capitalize(final String s) {
        return s.substring(0, 1).toUpperCase(Locale.ENGLISH)
                + s.substring(1).toLowerCase(Locale.ENGLISH);
    }

    private void setupPlayButton(View v) {
        View button = v.findViewById(R.id.dashboard_accept_game_play_button);
        button.setOnClickListener(v1 -> {
            viewModel.acceptChallenge(gameId, fromNotification);
            // dismissAllowingStateLoss lets the dialog close even after the host has saved its
            // state, where dismiss would throw.
            dismissAllowingStateLoss();
        });
    }

    private void setupCloseButton(View v) {
        View button = v.findViewById(R.id.dashboard_accept_game_close_button);
        button.setOnClickListener(v1 -> dismissAllowingStateLoss());
    }

    public static DashboardAcceptGameFragment getNewFragment(@NonNull final Long gameId,
                                                             @NonNull final String translatedLanguage,
                                                             @NonNull final String opponentName) {
        // Messages that do not come from a notification use this overload, which sets
        // fromNotification to false.
        return getNewFragment(gameId, translatedLanguage, opponentName, false);
    }

    public static DashboardAcceptGameFragment getNewFragment(@NonNull final Long gameId,
                                                             @NonNull final String translatedLanguage,
                                                             @NonNull final String opponentName,
                                                             final boolean fromNotification) {
        final Bundle bundle = new Bundle();
        bundle.putLong(ARG_ID, gameId);
        bundle.putString(ARG_LANGUAGE, translatedLanguage);
        bundle.putString(ARG_OPPONENT_NAME, opponentName);
        bundle.putBoolean(ARG_FROM_NOTIFICATION, fromNotification);

        final DashboardAcceptGameFragment fragment = new DashboardAcceptGameFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setupRejectButton(View v) {
        View button = v.findViewById(R.id.dashboard_accept_game_reject_button);
        button.setOnClickListener(v1 -> {
            viewModel.rejectChallenge(gameId);
            dismissAllowingStateLoss();
        });
    }

    private String getLanguageDisplayName() {
        // getDisplayLanguage names the language in the device's default locale. For example, "es"
        // on a Spanish device gives "español", which capitalize turns into "Español".
        return capitalize(new Locale(normalizeLanguageCode(languageCode)).getDisplayLanguage());
    }

    // Picks one of the six category characters based on the game id
    private int getCategoryImageResource(long id) {
        // For example, game id 14 gives 14 % 6 = 2, so the category at index 2 supplies the
        // character image.
        int index = (int) (id % 6L);
        return mCategoryMapper.getCharacterByCategory(mCategoryMapper.getCategoryAtIndex(index)).getCharacterSelectResource();
    }

    // Maps language codes that Locale does not understand to ones it does
    private String normalizeLanguageCode(String languageCode) {
        // Only the matching is case-insensitive. "ZH_HANS" still returns "zh", but an unmatched
        // code such as "EN" is returned unchanged.
        switch (languageCode.toLowerCase(Locale.ENGLISH)) {
            case "nw":
                return "nb";
            case "zh_hans":
                return "zh";
            default:
                return languageCode;
        }
    }

    private void populateViews() {
        title.setText(getString(R.string.new_game));
        subtitle.setText(getString(R.string.notification_new_game, opponentName));
        image.setImageResource(getCategoryImageResource(gameId));
        language.setText(getLanguageDisplayName());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle takes effect only before the dialog is created, which is why it is called in
        // onCreate.
        setStyle(STYLE_NORMAL, R.style.GameModesPopUpTheme);
        // Scoping to the activity gives this dialog the same view model instance as its host.
        // Accept and reject calls therefore reach the activity's state.
        viewModel = ViewModelProviders.of(getActivity(),
                new DashboardViewModelFactory(requireContext().getApplicationContext())).get(DashboardViewModel.class);
        mCategoryMapper = CategoryMapperFactory.provide();
        // Arguments are read here so that onCreateView can use them in populateViews.
        readArguments();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dashboard_accept_game_fragment, container);

        title = view.findViewById(R.id.dashboard_accept_game_title);
        subtitle = view.findViewById(R.id.dashboard_accept_game_subtitle);
        image = view.findViewById(R.id.dashboard_accept_game_image);
        language = view.findViewById(R.id.language);
        // Fills the views before onCreateView returns. This relies on the arguments and mapper
        // already set in onCreate.
        populateViews();

        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-applies the window size on every resume, including when returning to the dialog.
        adjustSizeToWindow();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupPlayButton(view);
        setupRejectButton(view);
        setupCloseButton(view);
    }
}
