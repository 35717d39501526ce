/*
 * View holder for a notice banner page; it finds the tv_title TextView once, when it is created.
 */
package com.dratevo.car.main.tab1.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dratevo.car.R;

public class HolderHomeNotice extends RecyclerView.ViewHolder{
    public TextView tv_title;

    public HolderHomeNotice(@NonNull View view) {
        super(view);

        tv_title = view.findViewById(R.id.tv_title);
    }
}
