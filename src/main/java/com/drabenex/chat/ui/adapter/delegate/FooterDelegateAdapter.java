/*
 * Draws the list footer, an inflated layout whose image gets top and bottom margins that are fixed
 * when the adapter is built.
 */
package com.drabenex.chat.ui.adapter.delegate;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.drabenex.chat.R;
import com.drabenex.chat.ui.Listable;

public class FooterDelegateAdapter implements DelegateAdapter {

    private int topMargin;
    private int bottomMargin;

    public FooterDelegateAdapter(int top, int bottom, Context context){

        // With COMPLEX_UNIT_PX, applyDimension returns the value unchanged, so the arguments are
        // used as raw pixels; for example, 50 stays 50.
        this.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, top, context.getResources().getDisplayMetrics());
        this.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, bottom, context.getResources().getDisplayMetrics());

    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup, LayoutInflater inflater, Listable item) {

        ViewGroup row;
        // A recycled footer already carries the margins it got when inflated, so only new rows set
        // them. The item argument is never read, so a null item is fine.
        if(convertView != null){
            row = (ViewGroup)convertView;
        } else {
            row = (ViewGroup)inflater.inflate(R.layout.list_item_footer, viewGroup, false);
            ImageView imageView = (ImageView)row.findViewById(R.id.footer);
            //modificamos sus margenes
            RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams)imageView.getLayoutParams();
            rl.setMargins(0,topMargin,0,bottomMargin);
            imageView.setLayoutParams(rl);
        }

        return row;
    }


}
