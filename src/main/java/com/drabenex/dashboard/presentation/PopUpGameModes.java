/*
 * Shows the game-mode list as a dialog and wires it to the activity-scoped DashboardViewModel. The
 * view model's game-mode list feeds the adapter, and item clicks travel back through a function
 * reference to onGameModeClicked. The navigation stream either anchors the classic tutorial on the
 * classic row or closes the dialog. The dialog also closes on the close button, on a tap on its
 * root view and whenever it stops.
 */
package com.drabenex.dashboard.presentation;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.dashboard.R;
import com.drabenex.dashboard.domain.GameModeInfo;
import com.drabenex.dashboard.presentation.adapter.GameModesAdapter;
import com.drabenex.dashboard.presentation.model.Navigation;
import com.drabenex.dashboard.presentation.viewmodel.DashboardViewModel;
import com.drabenex.dashboard.presentation.viewmodel.DashboardViewModelFactory;
import com.drabenex.preguntados.immersive.core.dialogfragment.ImmersiveDialogFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class PopUpGameModes extends ImmersiveDialogFragment {

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private DashboardViewModel viewModel;

    /**
     * Created with the fragment, before any view exists, and starts empty; rows arrive only
     * through the game-modes observer.
     */
    private GameModesAdapter adapter = new GameModesAdapter(new ArrayList(),
            new GameModeClickReference(this));

    // Function reference to the click handler, handed to the adapter as its item listener
    private static final class GameModeClickReference extends FunctionReference implements Function1 {
        GameModeClickReference(PopUpGameModes modes) {
            // Arity 1, with this fragment as the bound receiver that invoke casts back to
            // PopUpGameModes.
            super(1, modes);
        }

        /**
         * Generic Function1 entry used by the adapter; it narrows the argument to GameModeInfo and
         * returns Unit in place of a void result.
         */
        @Override
        public Object invoke(Object item) {
            this.invoke((GameModeInfo) item);
            return Unit.INSTANCE;
        }

        public final void invoke(GameModeInfo p1) {
            Intrinsics.checkParameterIsNotNull(p1, "p1");
            ((PopUpGameModes) receiver).handleGameModeClick(p1);
        }

        /**
         * The owner, name and signature getters supply Kotlin reflection metadata for this
         * reference.
         */
        @Override
        public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(PopUpGameModes.class);
        }

        @Override
        public final String getName() {
            return "onGameModeClick";
        }

        @Override
        public final String getSignature() {
            return "onGameModeClick(Lcom/drabenex/dashboard/domain/GameModeInfo;)V";
        }
    }

    /**
     * Only forwards the clicked mode to the shared view model.
     */
    private void handleGameModeClick(GameModeInfo it) {
        viewModel.onGameModeClicked(it);
    }

    private void showClassicTutorial() {
        // Waits for layout because the classic row's view exists only once the list has been laid
        // out; each layout pass retries until that view is found.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Integer classicPosition = adapter.getClassicPosition();
                // With no classic row in the adapter the listener stays attached, so a later data
                // update can still trigger the tutorial.
                if (classicPosition == null) return;
                View viewByPosition = layoutManager.findViewByPosition(classicPosition);
                if (viewByPosition == null) return;
                TutorialClassicDialogFragment.Companion.buildNewDialog(viewByPosition).show(getChildFragmentManager(), "tutorial2");
                // Removed only after showing, so the tutorial opens once per call; if the row
                // never appears, the listener stays attached.
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate because a dialog style must be applied before the dialog itself is
        // created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.GameModesPopUpTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game_modes, container, false);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView = view.findViewById(R.id.gameModesRecyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Gap below each row, read in pixels from the dimension resource.
                int spaceHeight = getResources().getDimensionPixelSize(R.dimen.distance_10dp);
                // No spacing below the last item
                if (parent.getChildAdapterPosition(view) == adapter.getItemCount() - 1) {
                    spaceHeight = 0;
                }
                outRect.bottom = spaceHeight;
            }
        });
        view.findViewById(R.id.closeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                dismiss();
            }
        });

        // Scoped to the activity, so this dialog shares one DashboardViewModel instance with
        // everything else using that activity's scope.
        ViewModel viewModel1 = ViewModelProviders.of(this.requireActivity(), new DashboardViewModelFactory(this.requireContext())).get(DashboardViewModel.class);
        viewModel = (DashboardViewModel) viewModel1;
        // Observing with the view lifecycle owner drops the observer when the view is destroyed,
        // so recreated views do not stack observers.
        viewModel.getGameModes().observe(getViewLifecycleOwner(), new Observer<List<GameModeInfo>>() {
            @Override
            public void onChanged(List<GameModeInfo> gameModes) {
                adapter.setGameModes(gameModes);
                // A full refresh; the adapter gets no per-item change information.
                adapter.notifyDataSetChanged();
            }
        });

        viewModel.getNavigation().observe(getViewLifecycleOwner(), new Observer<Navigation>() {
            @Override
            public void onChanged(Navigation navigation) {
                // Any other navigation value is ignored here.
                if (Intrinsics.areEqual(navigation, Navigation.ClassicTutorial.INSTANCE)) {
                    showClassicTutorial();
                } else if (Intrinsics.areEqual(navigation, Navigation.DismissPopUpGameModes.INSTANCE)) {
                    // Allowing state loss avoids the exception that dismiss throws once the host's
                    // state has been saved.
                    dismissAllowingStateLoss();
                }
            }
        });

        // Taps on the root area that no child consumes close the dialog.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, once the dialog window exists.
        adjustSizeToWindow();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The popup never outlives leaving the foreground; state loss is allowed because onStop
        // can come after the state has been saved.
        dismissAllowingStateLoss();
    }
}
