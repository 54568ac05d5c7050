package com.drabenex.preguntados.questionsfactory.widget.picker;

/**
 * One row of an ItemPickerDialog: a picture and a name, both resource ids.
 */
public interface PickerItem {

    int getIconResource();

    int getNameResource();
}
