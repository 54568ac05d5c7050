/*
 * Receives an ImageView or a TextView, through overloads chosen at compile time, to register for
 * hole updates.
 */
package com.drabenex.preguntados.ui.widget.holeview;

import android.widget.ImageView;
import android.widget.TextView;

public interface HoleUpdateRegisterVisitor {


    void registerForHoleUpdate(ImageView imageView) ;
    void registerForHoleUpdate(TextView imageView) ;
}
