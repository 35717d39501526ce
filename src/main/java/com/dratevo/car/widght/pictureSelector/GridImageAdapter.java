/*
 * Shows chosen pictures in a RecyclerView grid, with a trailing add cell while the list holds
 * fewer than selectMax pictures. The adapter owns an internal ArrayList. setList copies into it,
 * getData hands it out directly, and taps on iv_del remove from it and notify the view. The
 * position equal to the list size binds as the add cell, and every other position binds a picture
 * by index. Click handlers read the holder's adapter position at click time rather than the bound
 * position, so they stay correct after removals shift items.
 */
package com.dratevo.car.widght.pictureSelector;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dratevo.car.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of chosen pictures (layout gv_filter_image) with an "add" cell at the end while fewer than
 * selectMax are chosen. Tapping a picture reports its position, its iv_del removes it, and the
 * add cell calls onAddPicClick.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    /**
     * View types for the add cell and picture cells; both inflate the same layout, and
     * onBindViewHolder tells them apart.
     */
    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;

    private final Context mContext;
    private final LayoutInflater mInflater;
    /**
     * Owned list of pictures. setList replaces its contents but keeps the same object, so a list
     * obtained from getData reflects later changes.
     */
    private final ArrayList<LocalMedia> list = new ArrayList<>();
    /**
     * Default cap of 9; the add cell disappears once the list reaches the cap.
     */
    private int selectMax = 9;
    private final onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mItemClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public GridImageAdapter(Context context, onAddPicClickListener listener) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = listener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /** The chosen pictures (an ArrayList, so callers may hand it to the picker as one). */
    public List<LocalMedia> getData() {
        return list;
    }

    /**
     * Copies newList rather than keeping it, so later changes to newList don't reach the grid;
     * null empties the grid. Nothing is notified here.
     */
    public void setList(List<LocalMedia> newList) {
        list.clear();
        if (newList != null) {
            list.addAll(newList);
        }
    }

    /** Drops the picture at position; the caller notifies the change. */
    public void remove(int position) {
        // Positions outside the list are ignored.
        if (position >= 0 && position < list.size()) {
            list.remove(position);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // Example with selectMax 9: 3 pictures give 4 items with the add cell last, and 9 pictures
        // give 9 items with no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // position equals the list size only while the list is below selectMax, because
        // getItemCount adds the extra cell only then.
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both view types share gv_filter_image; binding sets the image, delete badge and
        // listeners for each type.
        View view = mInflater.inflate(R.layout.gv_filter_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            // Clearing first cancels any Glide load still aimed at this recycled view, so a late
            // picture cannot replace the add icon.
            Glide.with(mContext).clear(holder.fiv);
            holder.fiv.setImageResource(R.mipmap.icon_photo_add);
            // INVISIBLE hides the delete badge but keeps its space in the layout.
            holder.iv_del.setVisibility(View.INVISIBLE);
            holder.fiv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnAddPicClickListener != null) {
                        mOnAddPicClickListener.onAddPicClick();
                    }
                }
            });
            return;
        }

        LocalMedia media = list.get(position);
        // A compressed file is shown when the picker produced one; otherwise the media's available
        // path is used.
        String path = !TextUtils.isEmpty(media.getCompressPath()) ? media.getCompressPath() : media.getAvailablePath();
        Glide.with(mContext)
                .load(path)
                .centerCrop()
                .placeholder(R.mipmap.icon_default_list)
                .error(R.mipmap.icon_default_list)
                .into(holder.fiv);

        // Picture cells set visibility and listeners afresh, because a recycled holder may last
        // have been the add cell.
        holder.iv_del.setVisibility(View.VISIBLE);
        holder.iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A holder that is being removed reports NO_POSITION, and such a tap is skipped.
                int index = holder.getAdapterPosition();
                if (index != RecyclerView.NO_POSITION && index < list.size()) {
                    // wasFull is read before the removal. Example with selectMax 9: 9 pictures
                    // showed 9 cells; removing one leaves 8 pictures plus the add cell, still 9
                    // cells, so notifyItemRemoved alone would not match the count.
                    boolean wasFull = list.size() >= selectMax;
                    list.remove(index);
                    if (wasFull) {
                        // The add cell comes back, so the item count stays the same.
                        notifyDataSetChanged();
                    } else {
                        // Below the cap the add cell already exists, so one cell goes away and the
                        // cells from index on are rebound.
                        notifyItemRemoved(index);
                        notifyItemRangeChanged(index, getItemCount());
                    }
                }
            }
        });
        // Picture taps report the current adapter position, which is also the index into getData.
        holder.fiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = holder.getAdapterPosition();
                if (mItemClickListener != null && index != RecyclerView.NO_POSITION) {
                    mItemClickListener.onItemClick(v, index);
                }
            }
        });
    }

    /**
     * Holds one cell's picture view fiv and its delete badge iv_del, looked up once per inflated
     * cell.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView fiv;
        ImageView iv_del;

        public ViewHolder(View view) {
            super(view);
            fiv = view.findViewById(R.id.fiv);
            iv_del = view.findViewById(R.id.iv_del);
        }
    }
}
