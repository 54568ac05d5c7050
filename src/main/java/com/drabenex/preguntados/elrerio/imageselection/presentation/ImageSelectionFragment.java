/*
 * Shows six selectable images and both players' profiles, all driven by LiveData from
 * ImageSelectionViewModel. onViewCreated obtains the view model and then subscribes to images,
 * turn and countdown, so viewModel must be set before anything reads it. Each image emission is
 * compared slot by slot with the previous one. A changed slot pops, shrinks and fades out, is
 * restored, and then loads its new picture through Glide from the lazily fetched ImageRepository.
 * A click on a slot sends its image id to the view model and dims it when selection is enabled,
 * and turn emissions refresh both profiles and bold the active player.
 */
package com.drabenex.preguntados.elrerio.imageselection.presentation;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.q.c.u;
import com.bumptech.glide.request.BaseRequestOptions;
import com.drabenex.preguntados.androidextensions.bindings.LiveDataExtensionsKt;
import com.drabenex.preguntados.elrerio.ElreRioModule;
import com.drabenex.preguntados.elrerio.R;
import com.drabenex.preguntados.elrerio.common.infrastructure.imagedownload.ImageRepository;
import com.drabenex.preguntados.elrerio.imageselection.core.domain.model.Profile;
import com.drabenex.preguntados.elrerio.imageselection.presentation.profile.ProfileView;
import com.drabenex.preguntados.elrerio.imageselection.presentation.viewmodel.ImageSelectionViewModel;
import com.drabenex.preguntados.elrerio.imageselection.presentation.viewmodel.ImageSelectionViewModelFactory;
import com.drabenex.preguntados.elrerio.imageselection.presentation.viewmodel.SelectableImage;
import com.drabenex.preguntados.elrerio.imageselection.presentation.viewmodel.SelectableImages;
import com.drabenex.preguntados.elrerio.imageselection.presentation.viewmodel.Turn;
import com.drabenex.preguntados.elrerio.match.presentation.countdown.Countdown;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class ImageSelectionFragment extends Fragment {

    /**
     * Property reference for imageRepository, read at index 0 by getImageRepository; the value
     * itself is held by the lazy delegate below.
     */
    static final KProperty[] delegatedProperties = {Reflection.property1(
            new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ImageSelectionFragment.class),
                    "imageRepository", "getImageRepository()Lcom/drabenex/preguntados/elrerio/common/infrastructure/imagedownload/ImageRepository;"))};
    public static final Companion Companion = new Companion(null);
    /**
     * Images from the previous emission, null until the first one arrives for the current view; used to skip reloading
     * slots whose URL did not change.
     */
    private SelectableImages lastSelectableImages;
    /**
     * Set in onViewCreated; the observe methods and isSelectionEnabled throw if it is still unset,
     * and click handlers read it directly.
     */
    private ImageSelectionViewModel viewModel;
    /**
     * Fetches the repository from ElreRioModule on first access only; later calls reuse the same
     * instance.
     */
    private final Lazy imageRepository$delegate = LazyKt.lazy(ImageRepositoryProvider.INSTANCE);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_image_selection, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Must come before the three observe calls, each of which throws on an unset viewModel.
        this.viewModel = createViewModel();
        // A new view has no images loaded yet, so every slot must count as changed.
        this.lastSelectableImages = null;
        // Each observer is registered with the view lifecycle owner rather than the fragment
        // itself.
        observeSelectableImages();
        observeTurn();
        observeCountdown();
    }

    private final ImageSelectionViewModel createViewModel() {
        // ViewModelProviders returns the view model already stored for this fragment if there is
        // one; the factory and its seven dependencies are built on every call but only used to
        // create a view model when none exists yet.
        ViewModel model = ViewModelProviders.of(this, new ImageSelectionViewModelFactory(ElreRioModule.Companion.getInstance().provideImageDownloadService(),
                ElreRioModule.Companion.getInstance().provideImageSelectionEventBus(),
                ElreRioModule.Companion.getInstance().provideSelectableImagesMapper(),
                ElreRioModule.Companion.getInstance().provideDuelPlayersIdentifier(),
                ElreRioModule.Companion.getInstance().provideSelectQuestionImage(),
                ElreRioModule.Companion.getInstance().provideMatchEventBus(),
                ElreRioModule.Companion.getInstance().provideClock())).get(ImageSelectionViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(model, "ViewModelProviders.of(\n …ionViewModel::class.java)");
        return (ImageSelectionViewModel) model;
    }

    private final boolean isSelectionEnabled() {
        ImageSelectionViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            // A null or false LiveData value both count as disabled; only an exact Boolean true
            // enables clicks.
            return Intrinsics.areEqual(viewModel.isSelectionEnabled().getValue(), true);
        } else {
            // Reached only when called before onViewCreated; this call throws, so the following
            // throw is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }

    private final void observeCountdown() {
        ImageSelectionViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            LiveDataExtensionsKt.onChange(getViewLifecycleOwner(), viewModel.getCountdown(), new CountdownObserver());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }

    private final void observeSelectableImages() {
        ImageSelectionViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            LiveDataExtensionsKt.onChange(getViewLifecycleOwner(), viewModel.getSelectableImages(), new SelectableImagesObserver());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }

    private final void observeTurn() {
        ImageSelectionViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            LiveDataExtensionsKt.onChange(getViewLifecycleOwner(), viewModel.getTurn(), new TurnObserver());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }

    /**
     * A slot counts as changed when there is no previous image for it or its URL differs; the id
     * is not compared, e.g. URL a to a skips the reload, a to b replays it.
     */
    private final boolean isImageChanged(SelectableImage image, SelectableImage previousImage) {
        return (previousImage == null || !Intrinsics.areEqual(image.getImageUrl(), previousImage.getImageUrl()));
    }

    /**
     * Only changed slots animate and reload, but the click listener is replaced on every emission
     * so it carries the current image id.
     */
    private final void bindImage(final ImageView imageView, final SelectableImage selectableImage, SelectableImage previousImage) {
        if (isImageChanged(selectableImage, previousImage)) {
            animateImageChange(imageView, new ImageLoadAction(selectableImage, imageView));
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Clicks while selection is disabled are ignored entirely, with no dimming.
                if (isSelectionEnabled()) {
                    viewModel.onImageSelected(selectableImage.getId());
                    // Half opacity marks the picked image; if this slot later changes, the fade
                    // starts from 0.5 and resetImageAnimation brings it back to full opacity.
                    dimImage(imageView);
                }
            }
        });
    }

    // Pops the image up, shrinks it and fades it out; onEnd runs once the fade has finished.
    private final void animateSelection(ImageView imageView, Function0<Unit> onEnd) {
        // The 100 ms pop hands over to ShrinkImageRunnable's 200 ms shrink, so together they span
        // the same 300 ms as the fade below.
        imageView.animate().scaleX(1.1F).scaleY(1.1F).setDuration(100L).withEndAction(new ShrinkImageRunnable(imageView)).start();
        // A null onEnd leaves the fade with no end action.
        imageView.animate().alpha(0.0F).setDuration(300L).withEndAction(onEnd != null ? new FunctionRunnable(onEnd) : null).start();
    }

    // Hides the current image, restores the view and then runs onAnimationEnded.
    private final void animateImageChange(ImageView imageView, Function0<Unit> onAnimationEnded) {
        // The restore runs only after the fade ends, so the old image is hidden before its
        // replacement starts loading.
        animateSelection(imageView, new RestoreImageAction(imageView, onAnimationEnded));
    }

    private final void resetImageAnimation(ImageView imageView) {
        // start only begins this 300 ms animation, so RestoreImageAction runs its follow-up while
        // the view is still fading back in.
        imageView.animate().alpha(1.0F).scaleX(1.0F).scaleY(1.0F).setDuration(300L).start();
    }

    private final void dimImage(ImageView imageView) {
        imageView.setAlpha(0.5F);
    }

    private final void loadImage(String imageUrl, ImageView imageView) {
        // The Glide source is whatever the repository returns for this URL, scaled to fit inside
        // the view.
        BaseRequestOptions request = (RequestBuilder) Glide.with(this.requireContext()).load(getImageRepository().get(imageUrl)).fitCenter();
        // requireContext throws if the fragment is not attached, so loads must happen while it is
        // attached.
        Context context = this.requireContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "requireContext()");
        // getDimensionPixelSize converts the dimension to whole pixels for this device's density;
        // the placeholder drawable stays until the load completes.
        int cornerSize = context.getResources().getDimensionPixelSize(R.dimen.distance_4dp);
        ((RequestBuilder) ((RequestBuilder) request.transform(new u(cornerSize))).placeholder(R.drawable.background_button_buy_credits)).into(imageView);
    }

    private final ImageRepository getImageRepository() {
        Lazy delegate = this.imageRepository$delegate;
        KProperty property = delegatedProperties[0];
        return (ImageRepository) delegate.getValue();
    }

    private final void onCountdownChanged(Countdown it) {
    }

    /**
     * Deferred load of one slot's new image, run by RestoreImageAction once the fade-out has
     * ended.
     */
    private final class ImageLoadAction extends Lambda<Unit> implements Function0<Unit> {
        final SelectableImage selectableImage;
        final ImageView imageView;

        ImageLoadAction(SelectableImage selectableImage, ImageView imageView) {
            super(0);
            this.selectableImage = selectableImage;
            this.imageView = imageView;
        }

        @Override
        public Unit invoke() {
            loadImage(selectableImage.getImageUrl(), imageView);
            return Unit.INSTANCE;
        }
    }

    /**
     * End action of the fade that restores the view's scale and opacity and then runs the
     * follow-up, which is the image load when called from animateImageChange.
     */
    private final class RestoreImageAction extends Lambda<Unit> implements Function0<Unit> {
        final ImageView imageView;
        final Function0<Unit> onAnimationEnded;

        RestoreImageAction(ImageView imageView, Function0<Unit> onAnimationEnded) {
            super(0);
            this.imageView = imageView;
            this.onAnimationEnded = onAnimationEnded;
        }

        @Override
        public Unit invoke() {
            resetImageAnimation(imageView);
            onAnimationEnded.invoke();
            return Unit.INSTANCE;
        }
    }

    /**
     * Forwards each countdown emission to onCountdownChanged, throwing on a null value first.
     */
    private final class CountdownObserver extends Lambda<Unit> implements Function1<Countdown, Unit> {
        CountdownObserver() {
            super(1);
        }

        @Override
        public Unit invoke(Countdown it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            onCountdownChanged(it);
            return Unit.INSTANCE;
        }
    }

    /**
     * Binds the six slots of each emission to their views in order, comparing each with the same
     * slot of the previous emission.
     */
    private final class SelectableImagesObserver extends Lambda<Unit> implements Function1<SelectableImages, Unit> {
        SelectableImagesObserver() {
            super(1);
        }

        @Override
        public Unit invoke(SelectableImages it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            ImageView image1 = (ImageView) getView().findViewById(R.id.imageSelectionImage1);
            Intrinsics.checkExpressionValueIsNotNull(image1, "imageSelectionImage1");
            // lastSelectableImages is updated only after all six slots, so each comparison sees
            // the prior emission; e.g. if only the third URL changed, only image3 animates and
            // reloads, while all six get fresh listeners.
            SelectableImages previous = lastSelectableImages;
            bindImage(image1, it.getFirst(), previous != null ? previous.getFirst() : null);

            ImageView image2 = (ImageView) getView().findViewById(R.id.imageSelectionImage2);
            Intrinsics.checkExpressionValueIsNotNull(image2, "imageSelectionImage2");
            previous = lastSelectableImages;
            bindImage(image2, it.getSecond(), previous != null ? previous.getSecond() : null);

            ImageView image3 = (ImageView) getView().findViewById(R.id.imageSelectionImage3);
            Intrinsics.checkExpressionValueIsNotNull(image3, "imageSelectionImage3");
            previous = lastSelectableImages;
            bindImage(image3, it.getThird(), previous != null ? previous.getThird() : null);

            ImageView image4 = (ImageView) getView().findViewById(R.id.imageSelectionImage4);
            Intrinsics.checkExpressionValueIsNotNull(image4, "imageSelectionImage4");
            previous = lastSelectableImages;
            bindImage(image4, it.getFourth(), previous != null ? previous.getFourth() : null);

            ImageView image5 = (ImageView) getView().findViewById(R.id.imageSelectionImage5);
            Intrinsics.checkExpressionValueIsNotNull(image5, "imageSelectionImage5");
            previous = lastSelectableImages;
            bindImage(image5, it.getFifth(), previous != null ? previous.getFifth() : null);

            ImageView image6 = (ImageView) getView().findViewById(R.id.imageSelectionImage6);
            Intrinsics.checkExpressionValueIsNotNull(image6, "imageSelectionImage6");
            previous = lastSelectableImages;
            bindImage(image6, it.getSixth(), previous != null ? previous.getSixth() : null);

            // Stored last so the next emission compares against this one; the null set in
            // onViewCreated makes every slot of the first emission reload.
            lastSelectableImages = it;
            return Unit.INSTANCE;
        }
    }

    /**
     * Refreshes both players' profiles and bolds the name of whoever's turn it is; isMyTurn and
     * its negation ensure exactly one of the two names is bold.
     */
    private final class TurnObserver extends Lambda<Unit> implements Function1<Turn, Unit> {
        TurnObserver() {
            super(1);
        }

        @Override
        public Unit invoke(Turn it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            ((ProfileView) getView().findViewById(R.id.meProfile))
                    .setProfile(new Profile(it.getMe().getProfile().getUserName(),
                            it.getMe().getProfile().getFacebookId()));
            // The ProfileView is looked up again after setProfile to reach its playerName text
            // view.
            ProfileView meProfile = (ProfileView) getView().findViewById(R.id.meProfile);
            Intrinsics.checkExpressionValueIsNotNull(meProfile, "meProfile");
            ((TextView) meProfile.findViewById(R.id.playerName))
                    .setTypeface(null, it.isMyTurn() ? Typeface.BOLD : Typeface.NORMAL);
            ((ProfileView) getView().findViewById(R.id.opponentProfile))
                    .setProfile(new Profile(it.getOpponent().getProfile().getUserName(),
                            it.getOpponent().getProfile().getFacebookId()));
            ProfileView opponentProfile = (ProfileView) getView().findViewById(R.id.opponentProfile);
            Intrinsics.checkExpressionValueIsNotNull(opponentProfile, "opponentProfile");
            ((TextView) opponentProfile.findViewById(R.id.playerName))
                    .setTypeface(null, !it.isMyTurn() ? Typeface.BOLD : Typeface.NORMAL);
            return Unit.INSTANCE;
        }
    }

    /**
     * newInstance takes no arguments, so the fragment is created without a bundle.
     */
    public static final class Companion {
        private Companion() {
        }

        public final ImageSelectionFragment newInstance() {
            return new ImageSelectionFragment();
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
