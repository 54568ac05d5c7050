/*
 * Lets a user view and edit a socket proxy URL and an on/off flag kept in the private "socket_url"
 * shared preferences. The stored values are loaded into the two fields when the screen is created
 * and written back each time it pauses.
 */
package com.drabenex.preguntados.utils.socket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.widget.CheckBox;
import android.widget.EditText;

import com.drabenex.preguntados.pro.R;

public class SocketDebugActivity extends AppCompatActivity {

    private SocketUrlPreferences socketPreferences;
    private EditText proxyUrlEditText;
    private CheckBox proxyEnabledCheckBox;

    /**
     * Builds an explicit intent that starts this screen from the given context.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, SocketDebugActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_socket_debug);

        // Order matters: preferences and views must exist before restoreSettings fills the fields,
        // or it would dereference null.
        initPreferences();
        bindViews();
        restoreSettings();
    }

    private void restoreSettings() {
        proxyUrlEditText.setText(socketPreferences.getProxyUrl());
        proxyEnabledCheckBox.setChecked(socketPreferences.isProxyEnabled());
    }

    private void bindViews() {
        proxyUrlEditText = (EditText) findViewById(R.id.proxy_url_edit_text);
        proxyEnabledCheckBox = (CheckBox) findViewById(R.id.proxy_enabled);
    }

    private void initPreferences() {
        socketPreferences = new SocketUrlPreferences(getSharedPreferences("socket_url", Context.MODE_PRIVATE));
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Saving on pause persists edits whenever the user leaves or backgrounds the screen, so no
        // save button is needed.
        saveSettings();
    }

    private void saveSettings() {
        socketPreferences.setProxyUrl(proxyUrlEditText.getText().toString());
        socketPreferences.setProxyEnabled(proxyEnabledCheckBox.isChecked());
    }
}
