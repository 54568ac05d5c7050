/*
 * Shows a full-screen, non-cancelable dialog where the user picks an age on a slider and sees a
 * privacy notice before confirming. It acts as the view for UserAgeDialogPresenter: slider events
 * go through notifyAgeChanged to the presenter, which calls back setAgeText, setMaxAge and the
 * button enable or disable methods. The presenter and view references are set in onCreateView, so
 * the slider listener and presenter calls work only after that. An optional dismiss listener is
 * kept until onDestroy and is called after each dismiss.
 */
package com.drabenex.gamescommon.dialog.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.dialog.UserAgeDialogContract;
import com.drabenex.gamescommon.dialog.UserAgeDialogPresenter;
import com.drabenex.tools.widget.dialog.AcceptDialogFragment;

import java.util.Locale;

public class UserAgeDialog extends AcceptDialogFragment implements UserAgeDialogContract.View, AcceptDialogFragment.IDialogOnAcceptListener {


    public static final String USER_AGE_DIALOG = "user_age_dialog";
    /**
     * Also the upper bound passed to the presenter. An age at or above it is shown with a trailing
     * plus.
     */
    public static final int MAX_AGE = 60;
    public static final float ENABLED_ALPHA = 1f;
    public static final float DISABLED_ALPHA = 0.5f;
    private TextView ageTextView;
    private SeekBar ageSeekBar;
    /**
     * Replaced by setMaxAge; setAgeText compares against this field, not the constant.
     */
    private int maxAge = MAX_AGE;
    private Button acceptButton;
    private TextView privacyPolicyTextView;
    private UserAgeDialogPresenter userAgeDialogPresenter;
    @Nullable
    private DialogInterface.OnDismissListener onDismissListener;

    public void show(FragmentManager fragmentManager) {
        super.show(fragmentManager, USER_AGE_DIALOG);
    }

    public void show(FragmentManager fragmentManager, DialogInterface.OnDismissListener onDismissListener) {
        // If a dialog with the same tag is already in the manager, the listener is moved to it
        // instead of showing a second copy.
        UserAgeDialog userAgeDialog = (UserAgeDialog) fragmentManager.findFragmentByTag(USER_AGE_DIALOG);
        if (userAgeDialog == null) {
            setDismissListener(onDismissListener);
            super.show(fragmentManager, USER_AGE_DIALOG);
        } else {
            userAgeDialog.setDismissListener(onDismissListener);
        }
    }

    public static UserAgeDialog newFragment(Context context) {
        UserAgeDialog dialog = new UserAgeDialog();
        // Title and button text come from resources; the message is empty and no extra data is
        // passed.
        Bundle args = makeBundle(context.getString(R.string.please_confirm_age), "", context.getString(R.string.confirm), null);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public int getLayout() {
        return R.layout.user_age_dialog;
    }

    @Override
    public void onAccept(Bundle data) {
        // Accepting starts the background birthday save through the presenter.
        userAgeDialogPresenter.userAgeSelected();
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        // Cancel is turned off before the base attach runs, so back presses and outside taps can't
        // close the dialog without accepting.
        disableCancel();
        super.onAttach(activity);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // The presenter must exist before the slider listener fires or onViewCreated runs, since
        // both call into it.
        userAgeDialogPresenter = new UserAgeDialogPresenter(this, MAX_AGE);
        ageTextView = (TextView) view.findViewById(R.id.dialog_age_textview);
        ageSeekBar = (SeekBar) view.findViewById(R.id.dialog_age_seekbar);
        acceptButton = (Button) view.findViewById(R.id.accept_button);
        privacyPolicyTextView = (TextView) view.findViewById(R.id.title_text_view);
        initAgeSeekBar();

        return view;
    }


    @Override
    public void onDestroy() {
        // Cleared so a destroyed dialog keeps no reference to the caller's listener.
        onDismissListener = null;
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The window is stretched to fill the screen after the base onStart, once the dialog
            // window is available.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Resets the display to age 0, sets the slider maximum and disables the button before the
        // user touches anything.
        userAgeDialogPresenter.viewCreated();
        privacyPolicyTextView.setText(buildPrivacyText());
        privacyPolicyTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void disableButton() {
        updateAcceptButton(false, ENABLED_ALPHA, DISABLED_ALPHA);
    }

    @Override
    public void enableButton() {
        updateAcceptButton(true, DISABLED_ALPHA, ENABLED_ALPHA);
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void setMaxAge(int newMax) {
        maxAge = newMax;
        ageSeekBar.setMax(newMax);
    }


    @Override
    public void setAgeText(int newAge) {
        StringBuilder stringBuilder = new StringBuilder();
        // With maxAge 60, an age of 60 reads "60+" and 59 reads "59".
        stringBuilder.append(String.format("%d", newAge));
        stringBuilder.append(newAge >= maxAge ? "+" : "");
        ageTextView.setText(stringBuilder.toString());
    }

    // Only the target alpha is applied; the starting alpha is not used.
    public final void updateAcceptButton(boolean enabled, float fromAlpha, float toAlpha) {
        acceptButton.setEnabled(enabled);
        acceptButton.setAlpha(toAlpha);
    }

    public final void initAgeSeekBar() {
        ageSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                forwardAgeChange(UserAgeDialog.this, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Touching the slider reports its current value even without movement, so a tap at
                // the start position still updates the text and button.
                forwardAgeChange(UserAgeDialog.this, seekBar.getProgress());
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    public static void forwardAgeChange(UserAgeDialog userAgeDialog, int newAge) {
        userAgeDialog.notifyAgeChanged(newAge);
    }

    public final Spanned buildPrivacyText() {
        // The privacy URL and a bold link label fill an anchor that is inserted into the
        // confirmation string. The LinkMovementMethod set in onViewCreated makes the link
        // clickable.
        return Html.fromHtml(getString(R.string.confirm_agree_privacy, String.format(Locale.US, "<a href=\"%s\"><b>%s</b></a>", getString(R.string.privacy_url), getString(R.string.privacy_policy))));
    }

    private void setDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public void disableCancel() {
        this.setCancelable(false);
    }

    @Override
    public void dismiss() {
        // The listener runs after the base dismissal and receives whatever getDialog returns at
        // that point.
        super.dismiss();
        notifyDismissListener();
    }

    public final void notifyDismissListener() {
        if (onDismissListener != null) {
            onDismissListener.onDismiss(getDialog());
        }
    }

    public final void notifyAgeChanged(int newAge) {
        // Called only from the slider listener, which is set after the presenter is created.
        userAgeDialogPresenter.userAgeChanged(newAge);
    }
}
