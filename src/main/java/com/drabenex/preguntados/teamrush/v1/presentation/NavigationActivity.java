/*
 * Shows the team rush navigation layout as the screen's content when the activity is created,
 * adding nothing else to the AppCompat activity.
 */
package com.drabenex.preguntados.teamrush.v1.presentation;

import com.drabenex.preguntados.teamrush.R;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;


public final class NavigationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_team_rush_navigation);
    }
}
