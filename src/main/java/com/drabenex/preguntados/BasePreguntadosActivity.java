package com.drabenex.preguntados;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.drabenex.preguntados.appboy.AppboyTracker;

/**
 * Base of the older builds' single-fragment screens: the screen's fragment fills its content, added
 * once (the fragment manager keeps it across recreation), and the screen sets up its action bar.
 */
public abstract class BasePreguntadosActivity extends AppCompatActivity {

    /**
     * Set by the AndroidAnnotations beans of the screens before onCreate.
     */
    protected AppboyTracker appboyHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_preguntados);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            setupActionBar(actionBar);
        }
        if (getSupportFragmentManager().findFragmentById(R.id.base_preguntados_content) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.base_preguntados_content, createFragment())
                    .commit();
        }
    }

    protected abstract Fragment createFragment();

    protected void setupActionBar(ActionBar actionBar) {
    }
}
