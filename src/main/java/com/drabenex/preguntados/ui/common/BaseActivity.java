/*
 * Gives app screens a shared base. onCreate sets a layout through setBaseLayout, which subclasses
 * can override to use a different one. The action bar home item acts as back, and the data module
 * provider comes from the application.
 */
package com.drabenex.preguntados.ui.common;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.drabenex.gamescommon.sounds.SoundManager;
import com.drabenex.preguntados.BasePreguntadosApplication;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.data.di.DataModuleProvider;

public class BaseActivity extends AppCompatActivity {

    protected static final int FRAGMENT_CONTAINER_ID = R.id.mainContent;

    protected void setBaseLayout() {
        setContentView(R.layout.activity_base_layout);
    }

    public DataModuleProvider dataModuleProvider() {
        // Requires the application to be a BasePreguntadosApplication; any other type fails the
        // cast with ClassCastException.
        return ((BasePreguntadosApplication) getApplication()).dataModuleProvider();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseLayout();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true marks the home tap as handled, so the superclass never sees it.
        if (item.getItemId() == android.R.id.home) {
            SoundManager.getInstance();
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
