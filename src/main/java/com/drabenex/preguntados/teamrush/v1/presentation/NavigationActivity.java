package com.drabenex.preguntados.teamrush.v1.presentation;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import teamrush.res.generated.layout.LayoutIds;

public final class NavigationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Set after super.onCreate so the activity is initialised before its layout is inflated.
        this.setContentView(LayoutIds.activity_team_rush_navigation);
    }
}
