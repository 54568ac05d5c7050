/*
 * Hosts the trivia intro by setting activity_trivia_intro as its whole content, with no other
 * state or logic.
 */
package com.drabenex.triviaintro.presentation;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.drabenex.triviaintro.R;

public final class TriviaIntroActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_trivia_intro);
    }
}
