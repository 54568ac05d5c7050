package com.drabenex.preguntados.dashboard.presentation.events.adapter.view;

import android.view.View;
import android.widget.TextView;

import com.drabenex.preguntados.R;

import io.reactivex.functions.Consumer;

// Shows the countdown text; an empty text means the event expired, and the text is hidden but keeps
// its space
final class CountdownConsumer implements Consumer<String> {
    private final EventView view;

    CountdownConsumer(EventView view) {
        this.view = view;
    }

    @Override
    public void accept(String text) {
        TextView countdownText = (TextView) view._$_findCachedViewById(R.id.countdownText);
        countdownText.setVisibility(text.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        countdownText.setText(text);
    }
}
