/*
 * Dialog that offers a second chance. Pro versions show a buy-with-coins button, while other
 * versions show a watch-video button, and the close button dismisses the dialog. The price and
 * placement arrive in the argument bundle, which is read in onCreateView before inflation; the
 * views are bound, using that price, in onViewCreated. User choices and the popup being shown are
 * reported through an optional Callbacks owner. setCallbacks must run before onViewCreated for the
 * shown notification to reach anyone.
 */
package com.drabenex.preguntados.ui.game.secondchance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.annimon.stream.Optional;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory;
import com.drabenex.preguntados.flavorfeatures.FlavorFeature;
import com.drabenex.preguntados.styleguide.dialog.AlertDialogBuilder;
import com.drabenex.preguntados.ui.dialog.PreguntadosBaseDialogFragment;

public class SecondChanceDialogFragment extends PreguntadosBaseDialogFragment {

    public static final String FRAGMENT_TAG = "second_chance_dialog";
    private static final String KEY_PARAM_PRICE = "second_chance_price";
    private static final String KEY_PARAM_PLACEMENT = "placement";
    /**
     * Placement codes written into the argument bundle. CLASSIC remains the value when no
     * arguments are given.
     */
    private static final int CLASSIC = 1;
    private static final int SINGLE_MODE = 2;
    private long secondChancePrice;
    private ImageView secondChanceImage;
    private int currentPlacement = CLASSIC;
    /**
     * Stays empty until setCallbacks is called, so without an owner every notification is a no-op.
     */
    private Optional<Callbacks> callbacks = Optional.empty();

    public static SecondChanceDialogFragment newSingleModeInstance(long price) {
        SecondChanceDialogFragment fragment = new SecondChanceDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putLong(KEY_PARAM_PRICE, price);
        arguments.putInt(KEY_PARAM_PLACEMENT, SINGLE_MODE);
        fragment.setArguments(arguments);
        return fragment;
    }

    private void readArguments(final Bundle arguments) {
        // Without arguments, the price stays 0 and the placement stays CLASSIC. If the bundle
        // lacks a key, getLong and getInt return 0 for it.
        if (arguments != null) {
            secondChancePrice = arguments.getLong(KEY_PARAM_PRICE);
            currentPlacement = arguments.getInt(KEY_PARAM_PLACEMENT);
        }
    }

    private boolean isProUser() {
        return FlavorFeature.getApplicationVersion().isProVersion();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        readArguments(getArguments());
        return inflater.inflate(R.layout.dialog_fragment_second_chance, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        notifyPopupShowed();
    }

    public final void bindViews(@NonNull View view) {
        final TextView secondChanceSubtitle = view.findViewById(R.id.second_chance_subtitle);
        // Pro users get one subtitle and see only the coin button; others get the ad subtitle and
        // see only the video button. Exactly one action is ever visible.
        secondChanceSubtitle.setText(getString(isProUser() ? R.string.second_chance_text_02 : R.string.second_chance_ad_text));
        final TextView secondChancePrice = view.findViewById(R.id.second_chance_price);
        // Shows the price read from the arguments, which is 0 when none were given.
        secondChancePrice.setText(String.valueOf(this.secondChancePrice));
        final View secondChanceWatchVideoAction = view.findViewById(R.id.second_chance_watch_video_button);
        final View secondChanceBuyWithCoinsAction = view.findViewById(R.id.second_chance_buy_with_coins_action);
        secondChanceWatchVideoAction.setVisibility(isProUser() ? View.GONE : View.VISIBLE);
        secondChanceBuyWithCoinsAction.setVisibility(isProUser() ? View.VISIBLE : View.GONE);
        secondChanceWatchVideoAction.setOnClickListener(this::onWatchVideoClick);
        secondChanceBuyWithCoinsAction.setOnClickListener(this::onBuyWithCoinsClick);

        final View secondChanceCloseButton = view.findViewById(R.id.second_chance_close_button);
        secondChanceCloseButton.setOnClickListener(this::onCloseClick);

        secondChanceImage = view.findViewById(R.id.second_chance_image);
        loadSecondChanceImage();
    }

    /**
     * Closing is the only path here that reports a dismissal. The watch-video path dismisses
     * without that callback.
     */
    public final void onCloseClick(final View view) {
        dismissAndNotify();
    }

    public final void onWatchVideoClick(final View view) {
        // When offline, an alert is shown and this dialog stays open. When connected, the owner is
        // told first and the dialog is then dismissed.
        if (isConnected()) {
            notifyWatchVideoClicked();
            dismiss();
        } else {
            showNoInternetDialog();
        }
    }

    public final boolean isConnected() {
        return PreguntadosDataSourceFactory.provideDataSource().isConnected();
    }

    public final void showNoInternetDialog() {
        new AlertDialogBuilder(getContext()).withMessage(getString(R.string.no_internet_connection))
                .withPositiveButton(getString(R.string.ok), () -> null)
                .create()
                .show();
    }

    public final void onBuyWithCoinsClick(final View view) {
        // The dialog is not dismissed here.
        callbacks.ifPresent(Callbacks::onBuySecondChanceWithCoins);
    }

    public final void dismissAndNotify() {
        // Allowing state loss lets the dismissal go through even after the host has saved its
        // state, where a plain dismiss would throw. The owner is notified afterwards.
        dismissAllowingStateLoss();
        callbacks.ifPresent(Callbacks::onSecondChanceDialogDismiss);
    }

    public final void loadSecondChanceImage() {
        // Pro users get the pro drawable; everyone else gets the standard one.
        int drawableResource = isProUser() ? R.drawable.second_chance_pro : R.drawable.second_chance;
        try {
            secondChanceImage.setImageResource(drawableResource);
        } catch (OutOfMemoryError ex) {
            // Leave the image unset when there is not enough memory to load it.
        }
    }

    public final void notifyPopupShowed() {
        callbacks.ifPresent(Callbacks::onSecondChancePopupShowed);
    }

    public final void notifyWatchVideoClicked() {
        callbacks.ifPresent(Callbacks::onWatchVideoClicked);
    }

    public void setCallbacks(Callbacks callbacks) {
        // Passing null resets the owner to empty, which silences all later notifications.
        this.callbacks = Optional.ofNullable(callbacks);
    }

    public interface Callbacks {

        void onSecondChancePopupShowed();

        void onWatchVideoClicked();

        void onBuySecondChanceWithCoins();

        void onSecondChanceDialogDismiss();
    }
}
