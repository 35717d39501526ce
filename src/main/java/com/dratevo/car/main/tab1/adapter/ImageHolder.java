/*
 * View holder whose root view is the image itself.
 */
package com.dratevo.car.main.tab1.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ImageHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public ImageHolder(@NonNull View view) {
        super(view);
        // The cast requires the holder to be built from a plain ImageView, as
        // ImageHomeAdapter.onCreateHolder does.
        imageView = (ImageView) view;
    }
}
