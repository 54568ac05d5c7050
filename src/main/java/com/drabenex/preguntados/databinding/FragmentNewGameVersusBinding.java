/*
 * Binds the classic new game versus layout. Both inflate overloads lead to bind, which looks up
 * the six required children in declaration order and builds the binding only when all of them are
 * found. The first absent child ends the search and raises a NullPointerException that names that
 * child's resource. The root must be a FrameLayout, as the cast in bind requires. The fields are
 * public and final, so the fragment reads them directly for as long as it holds the binding.
 */
package com.drabenex.preguntados.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.classic.newgame.presentation.versus.view.NewGameVersusView;

/**
 * View binding of fragment_new_game_versus (as the view binding generator writes it): the toolbar, the versus view, the friend search, the opponents list, the play button and the tutorial container of the classic new game screen.
 */
public final class FragmentNewGameVersusBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NewGameVersusView playersView;

  @NonNull
  public final Button playNowButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout tutorialContainer;

  private FragmentNewGameVersusBinding(@NonNull FrameLayout rootView,
      @NonNull NewGameVersusView playersView,
      @NonNull Button playNowButton,
      @NonNull RecyclerView recyclerView,
      @NonNull SearchView searchView,
      @NonNull Toolbar toolbar,
      @NonNull FrameLayout tutorialContainer) {
    this.rootView = rootView;
    this.playersView = playersView;
    this.playNowButton = playNowButton;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.toolbar = toolbar;
    this.tutorialContainer = tutorialContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewGameVersusBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes get no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewGameVersusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it build the root's layout params while attachment is deferred, so the
    // view returned here is the layout's own root, which bind expects.
    View root = inflater.inflate(R.layout.fragment_new_game_versus, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewGameVersusBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup. For example, if playersView and playNowButton are found
    // but recyclerView is not, id is R.id.recyclerView at the break, and the error names
    // recyclerView.
    missingId: {
      id = R.id.playersView;
      // The generic result is checked against NewGameVersusView on assignment, so a view of
      // another class with this id throws ClassCastException rather than breaking out.
      NewGameVersusView playersView = ViewBindings.findChildViewById(rootView, id);
      if (playersView == null) {
        break missingId;
      }

      id = R.id.playNowButton;
      Button playNowButton = ViewBindings.findChildViewById(rootView, id);
      if (playNowButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tutorialContainer;
      FrameLayout tutorialContainer = ViewBindings.findChildViewById(rootView, id);
      if (tutorialContainer == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast throws ClassCastException if the root
      // is not a FrameLayout.
      return new FragmentNewGameVersusBinding((FrameLayout) rootView, playersView, playNowButton, recyclerView, searchView, toolbar, tutorialContainer);
    }
    // The message uses the full resource name of the id that failed, so the error shows which
    // child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
