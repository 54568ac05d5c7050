/*
 * Shows a non-cancelable popup of up to three suggested opponents plus an optional smart match,
 * and implements the View side of the contract. The dialog holds the view model and data source it
 * was built with, while its presenter is created lazily through PresenterProvider on the first
 * getPresenter() call. onCreate inflates the layout, wires the buttons and only then tells the
 * presenter the view is loaded; the presenter answers through the show, goToMatch and close
 * methods. Leaving the dialog happens by dismissing it, either plainly or after starting the match
 * screen.
 */
package com.drabenex.preguntados.suggestmatches.v2.presentation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.datasource.PreguntadosDataSource;
import com.drabenex.preguntados.datasource.dto.GameDTO;
import com.drabenex.preguntados.immersive.core.dialog.ImmersiveDialog;
import com.drabenex.preguntados.suggestmatches.v2.presentation.model.SuggestedMatchesPopupViewModel;
import com.drabenex.preguntados.suggestmatches.v2.presentation.model.SuggestedOpponentViewModel;
import com.drabenex.preguntados.suggestmatches.v2.presentation.view.SuggestedMatchesOpponentView;
import com.drabenex.preguntados.suggestmatches.v2.presentation.view.SuggestedMatchesSmartMatchView;
import com.drabenex.preguntados.ui.game.category.CategoryActivity;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class SuggestedMatchesPopupDialog extends ImmersiveDialog implements SuggestMatchesPopupContract.View {

    /**
     * Holds the presenter until first use; the PresenterProvider built with this dialog and its
     * context runs once, on the first getValue().
     */
    private final Lazy presenterDelegate;
    /**
     * Package-private rather than private, so other classes in this package can read this field
     * and the next one.
     */
    final SuggestedMatchesPopupViewModel suggestedMatches;
    final PreguntadosDataSource dataSource;

    public SuggestedMatchesPopupDialog(Context context, SuggestedMatchesPopupViewModel suggestedMatches,
                                       PreguntadosDataSource preguntadosDataSource) {
        super(context, R.style.Theme_DrabenexToolsBaseDialog);
        this.suggestedMatches = suggestedMatches;
        this.dataSource = preguntadosDataSource;
        // Only the recipe is stored here; no presenter exists until getPresenter() is first
        // called.
        this.presenterDelegate = LazyKt.lazy(new PresenterProvider(this, context));
    }

    private final void setupClickListeners() {
        // Must run after setContentView, because findViewById finds nothing before the layout is
        // set and the casts and calls below would then fail.
        findViewById(R.id.buttonClose).setOnClickListener(new CloseButtonClickListener(this));
        ((SuggestedMatchesOpponentView) findViewById(R.id.player1View)).setPlayClickListener(new PlayMatchOneListener(this));
        ((SuggestedMatchesOpponentView) findViewById(R.id.player2View)).setPlayClickListener(new PlayMatchTwoListener(this));
        ((SuggestedMatchesOpponentView) findViewById(R.id.player3View)).setPlayClickListener(new PlayMatchThreeListener(this));
        ((SuggestedMatchesSmartMatchView) findViewById(R.id.smartMatchView)).setPlayClickListener(new PlaySmartMatchListener(this));
    }

    @Override
    public void close() {
        dismiss();
    }

    @Override
    public void goToMatch(GameDTO it) {
        // Opens the category screen for the chosen game from the dialog's own context, then
        // dismisses so the popup does not remain over the new screen.
        Intent intent = CategoryActivity.getIntent(getContext(), it, 0L, 0, false);
        getContext().startActivity(intent);
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_suggested_matches_popup);
        // Back presses and outside touches do not dismiss it, so in this class it leaves only
        // through close() or goToMatch().
        setCancelable(false);
        setupClickListeners();
        // Called last because the presenter's replies look up views from the layout and rely on
        // the listeners already being set; this is also where the presenter is first created.
        getPresenter().onViewLoaded();
    }

    @Override
    public void showSmartMatch() {
        SuggestedMatchesSmartMatchView smartMatchView = (SuggestedMatchesSmartMatchView) findViewById(R.id.smartMatchView);
        smartMatchView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSuggestedMatchOne(SuggestedOpponentViewModel playerOne) {
        ((SuggestedMatchesOpponentView) findViewById(R.id.player1View)).bind(playerOne);
        // Binding happens before the slot is made visible, so the card appears already filled.
        SuggestedMatchesOpponentView player1View = (SuggestedMatchesOpponentView) findViewById(R.id.player1View);
        player1View.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSuggestedMatchThree(SuggestedOpponentViewModel playerThree) {
        ((SuggestedMatchesOpponentView) findViewById(R.id.player3View)).bind(playerThree);
        SuggestedMatchesOpponentView player3View = (SuggestedMatchesOpponentView) findViewById(R.id.player3View);
        player3View.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSuggestedMatchTwo(SuggestedOpponentViewModel playerTwo) {
        ((SuggestedMatchesOpponentView) findViewById(R.id.player2View)).bind(playerTwo);
        SuggestedMatchesOpponentView player2View = (SuggestedMatchesOpponentView) findViewById(R.id.player2View);
        player2View.setVisibility(View.VISIBLE);
    }

    // The presenter is created on first access.
    final SuggestMatchesPopupPresenter getPresenter() {
        // The first getValue() builds the presenter and later calls return that same instance.
        Lazy delegate = this.presenterDelegate;
        return (SuggestMatchesPopupPresenter) delegate.getValue();
    }
}
