/*
 * Displays one url of the preview full screen and passes its gestures to the host activity.
 * newInstance stores the url in the fragment arguments, and onCreateView reads it back.
 * onCreateView then starts a Glide load scaled with fitCenter and shows a spinner until the load
 * succeeds or fails. A tap finishes the host activity, and a long-press asks LookImageActivity for
 * its save sheet.
 */
package com.dratevo.car.widght.pictureView;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dratevo.car.R;

/**
 * One page of LookImageActivity (layout fragment_look_image): the picture, fitted to the screen,
 * with a spinner until it has loaded. Tap closes the preview, long-press offers saving.
 */
public class LookImageFragment extends Fragment {

    private static final String ARG_URL = "url";

    /**
     * The url travels in the arguments rather than a field, so it is still there when the
     * framework recreates the fragment.
     */
    public static LookImageFragment newInstance(String url) {
        LookImageFragment fragment = new LookImageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_look_image, container, false);
        ImageView image = view.findViewById(R.id.image);
        final ProgressBar loading = view.findViewById(R.id.pb_loading_vpp);
        // Missing arguments or a missing url fall back to an empty string rather than null.
        String url = getArguments() == null ? "" : getArguments().getString(ARG_URL, "");

        loading.setVisibility(View.VISIBLE);
        Glide.with(this)
                .load(url)
                .fitCenter()
                .error(R.mipmap.icon_default_details)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        loading.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        loading.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(image);

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity is null once the fragment is detached, so a late tap does nothing.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        image.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // With any other host activity, a long-press does nothing.
                if (getActivity() instanceof LookImageActivity) {
                    ((LookImageActivity) getActivity()).showSaveDialog();
                }
                // Returning true consumes the long-press, so no click follows and the preview
                // stays open.
                return true;
            }
        });
        return view;
    }
}
