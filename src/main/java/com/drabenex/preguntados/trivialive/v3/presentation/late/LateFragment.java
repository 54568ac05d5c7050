/*
 * Shows a "late" screen with a loading animation and a close button that finishes the host
 * activity. The views are bound lazily, and they are read only in `onViewCreated`, after
 * `onCreateView` has inflated the layout. The companion creates new instances without an argument
 * bundle.
 */
package com.drabenex.preguntados.trivialive.v3.presentation.late;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.drabenex.preguntados.trivialive.R;
import com.drabenex.preguntados.trivialive.v3.utils.extensions.UIBindingsKt;

import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LateFragment extends Fragment {

    /**
     * Both bindings are first read in `onViewCreated`, when the layout already exists; reading
     * them earlier would happen before the view is there.
     */
    private final Lazy closeButton$delegate = UIBindingsKt.bind(this, R.id.close_button);
    private final Lazy loadingAnimation$delegate = UIBindingsKt.bind(this, R.id.loading_animation);

    private View getCloseButton() {
        return (View) closeButton$delegate.getValue();
    }

    private LottieAnimationView getLoadingAnimation() {
        return (LottieAnimationView) loadingAnimation$delegate.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // `attachToRoot` is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.trivia_live_v3_fragment_late, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        getCloseButton().setOnClickListener((View closeButton) -> {
            // The activity is read when the click happens; if the fragment is detached by then,
            // `getActivity` returns null and this throws.
            Activity activity = LateFragment.this.getActivity();
            if (activity == null) {
                Intrinsics.throwNpe();
            }
            activity.finish();
        });
        // The animation restarts each time the view is recreated, for example after a
        // configuration change.
        getLoadingAnimation().playAnimation();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final LateFragment newFragment() {
            return new LateFragment();
        }
    }

    public static final Companion Companion = new Companion(null);
}
