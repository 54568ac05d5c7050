/*
 * Shows the duel-name screen: a header, an avatar, and a text field capped at 30 characters that
 * is prefilled with the name from its arguments. The name is submitted from the next button or the
 * keyboard action. Both paths call isValidName, which shows an alert toast for a bad name, and a
 * valid name goes to the callbacks' onDuelNameSelected.
 */
package com.drabenex.preguntados.ui.newgame.duelmode;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.factory.CredentialManagerFactory;
import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.ui.game.duelmode.DuelModeThemeResourceMapper;
import com.drabenex.tools.navigation.NavigationFragment;
import com.drabenex.utils.Utils;

public class NewDuelModeNameFragment extends NavigationFragment<NewDuelModeNameFragment$Callbacks> {

    private static final String DUEL_NAME = "DUEL_NAME";

    private String duelName;
    private CredentialsManager credentialsManager;

    // Lets the editor action listener validate a name.
    static boolean checkValidName(NewDuelModeNameFragment fragment, String name) {
        return fragment.isValidName(name);
    }

    @Override
    public NewDuelModeNameFragment$Callbacks getDummyCallbacks() {
        return new NewDuelModeNameFragment$1(this);
    }

    /**
     * A null duelName is stored as is, so readArguments sets duelName to null and the field starts
     * empty.
     */
    public static Fragment getNewFragment(String duelName){
        NewDuelModeNameFragment fragment = new NewDuelModeNameFragment();
        Bundle args = new Bundle();
        args.putString(DUEL_NAME, duelName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The credentials manager must be set here, before onCreateView uses it for the hint.
        credentialsManager = CredentialManagerFactory.provide();
        readArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.new_duel_mode_name_fragment, null);

        DuelModeThemeResourceMapper mapper = DuelModeThemeResourceMapper.NORMAL;

        ((TextView)view.findViewById(R.id.new_duel_mode_header_title)).setText(getString(mapper.getHeaderTitleResource()));
        ImageView duelImage = view.findViewById(R.id.new_duel_mode_image);
        // The current time cast to int gives a changing value, so the avatar can differ each time
        // the view is built.
        duelImage.setImageResource(mapper.getAvatarResource(getHostActivity(), (int)System.currentTimeMillis()));
        EditText text = view.findViewById(R.id.new_duel_mode_name);

        text.setOnEditorActionListener(new NewDuelModeNameFragment$2(this, text));

        if(duelName != null){
            text.setText(duelName);
        }

        // The 30-character limit matches the upper bound in isValidName, so typing cannot go past
        // it.
        text.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(30) });
        // The hint template is filled with the user's Facebook name from the credentials manager.
        text.setHint(getString(mapper.getNameHintResource(), credentialsManager.getFacebookName()));
        text.requestFocus();

        view.findViewById(R.id.new_duel_mode_header_next_button).setOnClickListener(v -> onNextClicked(v));
        Utils.showKeyboard(getHostActivity());

        return view;
    }

    private void onNextClicked(View v) {
        // The field is read through getView, so this works only while the view exists.
        String name = ((EditText)getView().findViewById(R.id.new_duel_mode_name)).getText().toString();
        if (isValidName(name)) {
            mCallbacks.onDuelNameSelected(name);
        }
    }

    private boolean isValidName(String name) {
        // Lengths 3 to 30 inclusive pass: "ab" is rejected with a toast and "abc" is accepted, and
        // spaces count toward the length.
        if(TextUtils.isEmpty(name) || name.length() < 3 || name.length() > 30){
            Toast.makeText(getHostActivity(), getString(R.string.name_group_challenge_alert), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void readArguments(){
        Bundle args = getArguments();
        // Without arguments, duelName keeps its null default.
        if(args == null) return;
        if(args.containsKey(DUEL_NAME)){
            duelName = args.getString(DUEL_NAME);
        }
    }
}
