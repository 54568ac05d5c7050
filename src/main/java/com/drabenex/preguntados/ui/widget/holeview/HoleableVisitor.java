/*
 * Visitor over the view kinds that can cut holes. Each kind has a one-argument form and a form
 * that takes an explicit Paint. A HoleableView's accept selects the overload through the static
 * type of the view it wraps.
 */
package com.drabenex.preguntados.ui.widget.holeview;

import android.graphics.Paint;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drabenex.preguntados.styleguide.button.TextButton;

public interface HoleableVisitor {
    public void visit(TextView textView);
    public void visit(TextView textView, Paint paint);
    public void visit(Button button);
    public void visit(Button button, Paint paint);
    public void visit(TextButton button);
    public void visit(TextButton button, Paint paint);
    public void visit(ImageView imageView);
    public void visit(ImageView imageView, Paint paint);
    public void visit(ProgressBar progressBar);
    public void visit(ProgressBar progressBar, Paint paint);
    public void visit(ViewGroup viewGroup);
    public void visit(ViewGroup viewGroup, Paint paint);
    /**
     * Removes an element so that later draw passes no longer visit it.
     */
    public void removeHoleableView(HoleableView holeableView);
}
