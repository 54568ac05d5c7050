/*
 * Full-screen popup that shows up to three suggested opponents, a smart-match option and an invite
 * entry, delegating every decision to a presenter. onCreate inflates the layout, attaches click
 * callbacks that forward to the presenter, and then calls onViewLoaded. The presenter calls back
 * through the View contract to bind and reveal views, close the popup, or start the game screen.
 * The presenter is built lazily on its first use, whether that is onCreate or a click.
 */
package com.drabenex.preguntados.suggestmatches.invites.presentation;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.drabenex.preguntados.datasource.PreguntadosDataSource;
import com.drabenex.preguntados.datasource.dto.GameDTO;
import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.suggestmatches.invites.presentation.view.SuggestedMatchesInviteView;
import com.drabenex.preguntados.suggestmatches.v2.presentation.model.SuggestedMatchesPopupViewModel;
import com.drabenex.preguntados.suggestmatches.v2.presentation.model.SuggestedOpponentViewModel;
import com.drabenex.preguntados.suggestmatches.v2.presentation.view.SuggestedMatchesOpponentView;
import com.drabenex.preguntados.suggestmatches.v2.presentation.view.SuggestedMatchesSmartMatchView;
import com.drabenex.preguntados.ui.game.category.CategoryActivity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class SuggestedMatchesPopupDialog extends Dialog implements SuggestMatchesPopupContract$View {

    /**
     * Kotlin property metadata for presenter, recording its getter signature; presenter() reads
     * entry 0.
     */
    static final KProperty[] presenterProperties = new KProperty[]{(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SuggestedMatchesPopupDialog.class), "presenter", "getPresenter()Lcom/drabenex/preguntados/suggestmatches/invites/presentation/SuggestMatchesPopupPresenter;"))};
    final SuggestedMatchesPopupViewModel suggestedMatches;
    final PreguntadosDataSource         preguntadosDataSource;
    /**
     * Holds PresenterFactory until first access, then the cached presenter.
     */
    private final Lazy presenterLazy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The layout must be set before bindClickListeners, because the view lookups there would
      // return null without it.
      this.setContentView(R.layout.dialog_suggested_matches_and_invites_popup);
      this.bindClickListeners();
      // This first presenter() call normally builds the presenter, and onViewLoaded then reveals
      // only the filled slots.
      this.presenter().onViewLoaded();
    }

    @Override
    public void showSuggestedMatchOne(SuggestedOpponentViewModel playerOne) {
        Intrinsics.checkParameterIsNotNull(playerOne, "playerOne");
        ((SuggestedMatchesOpponentView)this.findViewById(R.id.player1View)).bind(playerOne);
        SuggestedMatchesOpponentView playerView = (SuggestedMatchesOpponentView)this.findViewById(R.id.player1View);
        Intrinsics.checkExpressionValueIsNotNull(playerView, "player1View");
        playerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSuggestedMatchTwo(SuggestedOpponentViewModel playerTwo) {
        Intrinsics.checkParameterIsNotNull(playerTwo, "playerTwo");
        ((SuggestedMatchesOpponentView)this.findViewById(R.id.player2View)).bind(playerTwo);
        SuggestedMatchesOpponentView playerView = (SuggestedMatchesOpponentView)this.findViewById(R.id.player2View);
        Intrinsics.checkExpressionValueIsNotNull(playerView, "player2View");
        playerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSuggestedMatchThree(SuggestedOpponentViewModel playerThree) {
        Intrinsics.checkParameterIsNotNull(playerThree, "playerThree");
        ((SuggestedMatchesOpponentView)this.findViewById(R.id.player3View)).bind(playerThree);
        SuggestedMatchesOpponentView playerView = (SuggestedMatchesOpponentView)this.findViewById(R.id.player3View);
        Intrinsics.checkExpressionValueIsNotNull(playerView, "player3View");
        playerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSmartMatch() {
        // Throws IllegalStateException if the layout has no smartMatchView.
        SuggestedMatchesSmartMatchView smartMatchView = (SuggestedMatchesSmartMatchView)this.findViewById(R.id.smartMatchView);
        Intrinsics.checkExpressionValueIsNotNull(smartMatchView, "smartMatchView");
        smartMatchView.setVisibility(View.VISIBLE);
    }

    @Override
    public void goToMatch(GameDTO it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // Opens the game screen from the dialog's context with the created game, then dismisses
        // the popup.
        Intent gameIntent = CategoryActivity.getIntent(this.getContext(), it, 0L, 0, false);
        this.getContext().startActivity(gameIntent);
        this.dismiss();
    }

    @Override
    public void show() {
        // Sizing runs after super.show, once the dialog has been shown.
        super.show();
        this.fitWindowToScreen();
    }

    @Override public void close() {
        dismiss();
    }

    private final void bindClickListeners() {
        this.findViewById(R.id.buttonClose).setOnClickListener(new SuggestedMatchesPopupDialog$CloseClickListener(this));
        ((SuggestedMatchesOpponentView)this.findViewById(R.id.player1View)).setPlayClickListener(new SuggestedMatchesPopupDialog$PlayMatchOneListener(this));
        ((SuggestedMatchesOpponentView)this.findViewById(R.id.player2View)).setPlayClickListener(new SuggestedMatchesPopupDialog$PlayMatchTwoListener(this));
        ((SuggestedMatchesOpponentView)this.findViewById(R.id.player3View)).setPlayClickListener(new SuggestedMatchesPopupDialog$PlayMatchThreeListener(this));
        ((SuggestedMatchesSmartMatchView)this.findViewById(R.id.smartMatchView)).setPlayClickListener(new SuggestedMatchesPopupDialog$PlaySmartMatchListener(this));
        ((SuggestedMatchesInviteView)this.findViewById(R.id.inviteView)).setInviteClickListener(new SuggestedMatchesPopupDialog$InviteClickListener(this));
    }

    private final void fitWindowToScreen() {
        Window dialogWindow = this.getWindow();
        // getWindow may return null, and the resize is then skipped.
        if(dialogWindow != null) {
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            // Copying the current attributes keeps all other window settings, so only width and
            // height change.
            layoutParams.copyFrom(dialogWindow.getAttributes());
            // -1 is WindowManager.LayoutParams.MATCH_PARENT, so the window fills the screen in
            // both directions.
            layoutParams.width = -1;
            layoutParams.height = -1;
            dialogWindow.setAttributes(layoutParams);
        }

    }

    public SuggestedMatchesPopupDialog(final Context context, SuggestedMatchesPopupViewModel suggestedMatches,
                                       PreguntadosDataSource preguntadosDataSource) {
        // The dialog is created with the SuggestMatches_Dialog_Theme style.
        super(context, R.style.SuggestMatches_Dialog_Theme);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(suggestedMatches, "suggestedMatches");
        Intrinsics.checkParameterIsNotNull(preguntadosDataSource, "preguntadosDataSource");
        this.suggestedMatches = suggestedMatches;
        this.preguntadosDataSource = preguntadosDataSource;
        // Constructing the dialog builds no presenter or collaborators; PresenterFactory runs on
        // the first presenter() call.
        this.presenterLazy = LazyKt.lazy(new SuggestedMatchesPopupDialog$PresenterFactory(this, context));
    }

    /**
     * Each call returns the same presenter instance; the first call builds it through
     * PresenterFactory.
     */
    final SuggestMatchesPopupPresenter presenter() {
        Lazy lazy = this.presenterLazy;
        KProperty property = presenterProperties[0];
        return (SuggestMatchesPopupPresenter)lazy.getValue();
    }

}
