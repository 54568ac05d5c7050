/*
 * Hosts the menu as a fragment that opens with a circular reveal animation and closes with the
 * reverse one. onCreate obtains a MenuViewModel through a factory built from the application
 * context. onViewCreated then observes the view model's menu, profile and navigation LiveData for
 * the lifetime of the view, and wires MenuView's item and profile clicks back to it. Navigation
 * commands become ACTION_VIEW intents. A tap on the outer container runs dismiss, which calls the
 * optional dismissAction once the closing animation ends.
 */
package com.drabenex.preguntados.menu.presentation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.menu.R;
import com.drabenex.preguntados.menu.domain.model.Profile;
import com.drabenex.preguntados.menu.presentation.model.NavigationCommand;
import com.drabenex.preguntados.menu.presentation.model.UiMenu;
import com.drabenex.preguntados.menu.presentation.view.MenuView;
import com.drabenex.preguntados.menu.presentation.viewmodel.MenuViewModel;
import com.drabenex.preguntados.menu.presentation.viewmodel.MenuViewModelFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MenuFragment extends Fragment {

    /**
     * Set in onCreate, and used by onViewCreated, which the fragment lifecycle calls later.
     */
    private MenuViewModel viewModel;
    /**
     * Run after the dismiss animation finishes; when it is null, the menu just animates closed and
     * nothing else happens.
     */
    private Function0<Unit> dismissAction;

    // Reveals the menu with a circular animation once it has been laid out.
    private final View.OnLayoutChangeListener listener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                                   int oldRight, int oldBottom) {
            Intrinsics.checkParameterIsNotNull(v, "v");
            // Removed on the first call, so the reveal plays only after the first layout and not
            // on later re-layouts.
            v.removeOnLayoutChangeListener(this);

            ConstraintLayout menuContainer = (ConstraintLayout) getView().findViewById(R.id.menuContainer);
            // The radius is the container's diagonal, so a circle centred on a corner covers all
            // of it; for example, a 300 by 400 container gives a radius of 500.
            float finalRadius = (float) Math.hypot(menuContainer.getWidth(),
                    (float) menuContainer.getHeight());
            // Centred on the view's top-right corner (x equal to its width, y 0), the circle grows
            // from radius 0 to the diagonal.
            Animator anim = ViewAnimationUtils.createCircularReveal(v, v.getWidth(), 0, 0,
                    finalRadius);
            anim.setDuration(300).start();
        }

    };

    private final Observer<UiMenu> menuObserver() {
        return new Observer<UiMenu>() {
            @Override
            public final void onChanged(UiMenu menu) {
                // A null menu is ignored, so the items already shown stay on screen.
                if (menu != null) {
                    ((MenuView) getView().findViewById(R.id.menu)).showItems(menu.getItems());
                }
            }

        };
    }

    private final Observer<NavigationCommand> navigationObserver() {
        return new Observer<NavigationCommand>() {
            @Override
            public final void onChanged(NavigationCommand navigationCommand) {
                openDeeplink(navigationCommand.getDeeplinkUrl());
            }

        };
    }

    private final Observer<Profile> profileObserver() {
        return new Observer<Profile>() {
            @Override
            public final void onChanged(Profile profile) {
                if (profile != null) {
                    ((MenuView) getView().findViewById(R.id.menu)).showAvatar(profile);
                }
            }

        };
    }

    private final void openDeeplink(String deeplinkUrl) {
        Uri uri = Uri.parse(deeplinkUrl);
        // Links with any other scheme are left to whichever app the system resolves.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Keep the app's own deeplinks inside this app
        if (Intrinsics.areEqual(uri.getScheme(), "preguntados")) {
            Context context = requireContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "requireContext()");
            // Restricting the intent to this app's package means only this app can receive a
            // preguntados link.
            intent.setPackage(context.getPackageName());
        }

        // startActivity throws ActivityNotFoundException when no app handles the URI; it is not
        // caught here.
        startActivity(intent);
    }

    public final void dismiss() {
        ConstraintLayout menuContainer = (ConstraintLayout) getView().findViewById(R.id.menuContainer);
        // The container's click listener is cleared first, so further taps during the animation
        // cannot start a second dismiss.
        menuContainer.setOnClickListener(null);
        float finalRadius = (float) Math.hypot(menuContainer.getWidth(),
                (float) menuContainer.getHeight());
        MenuView menu = (MenuView) getView().findViewById(R.id.menu);
        Animator anim =
                ViewAnimationUtils.createCircularReveal(menu, menu.getWidth(), 0, finalRadius, 0);
        anim.setDuration(300);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The action is read when the animation ends, not when dismiss starts, so an
                // action set during the animation is the one that runs.
                Function0<Unit> dismissAction = getDismissAction();
                if (dismissAction != null) {
                    dismissAction.invoke();
                }
            }
        });
        anim.start();
    }

    public final Function0<Unit> getDismissAction() {
        return dismissAction;
    }

    public final void setDismissAction(Function0<Unit> dismissAction) {
        this.dismissAction = dismissAction;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = requireContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "requireContext()");
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkExpressionValueIsNotNull(applicationContext, "requireContext().applicationContext");
        // The view model is scoped to this fragment, so it outlives view recreation and
        // configuration changes; the factory receives only the application context.
        viewModel = new ViewModelProvider(this,
                new MenuViewModelFactory(applicationContext)).get(MenuViewModel.class);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_menu, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Observing with the view lifecycle owner stops delivery when the view is destroyed, so
        // observers from an old view never touch a new one.
        viewModel.getMenu().observe(getViewLifecycleOwner(), menuObserver());
        viewModel.getProfile().observe(getViewLifecycleOwner(), profileObserver());
        viewModel.getNavigation().observe(getViewLifecycleOwner(), navigationObserver());
        ((MenuView) getView().findViewById(R.id.menu)).addOnLayoutChangeListener(listener);
        ((MenuView) getView().findViewById(R.id.menu)).setItemClickListener(new ItemClickHandler(viewModel));
        ((MenuView) getView().findViewById(R.id.menu)).setProfileClickListener(new ProfileClickHandler(viewModel));
        ((ConstraintLayout) getView().findViewById(R.id.menuContainer)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                dismiss();
            }

        });
    }

}
