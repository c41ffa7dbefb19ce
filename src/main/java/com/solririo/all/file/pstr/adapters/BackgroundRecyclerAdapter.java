/*
 * Lists background drawables as selectable cards, each with a check image that marks the chosen
 * one. The chosen position is saved as a string under PreferenceHelper.PREF_KEY_BG_INDEX and read
 * with default "0", so the first item is checked when nothing is saved. A tap on a card stores its
 * position and rebinds the old and new rows so that only one shows checked. The view holder
 * forwards clicks and long clicks to a listener that each bind replaces, and long clicks are
 * ignored.
 */
package com.solririo.all.file.pstr.adapters;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solririo.all.file.pstr.util.PreferenceHelper;
import com.iosnw.caller.screen.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

public class BackgroundRecyclerAdapter extends RecyclerView.Adapter<BackgroundRecyclerAdapter.BackgroundViewHolder> {
    /**
     * Drawable resource ids, one per row. The constructor replaces this empty list with the
     * caller's list itself, so later changes to that list show up after a notify.
     */
    private ArrayList<Integer> mDataset = new ArrayList<>();


    public BackgroundRecyclerAdapter(ArrayList<Integer> myDataset) {
        mDataset = myDataset;
    }

    @Override
    public BackgroundViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.background_recycler_item, parent, false);
        return new BackgroundViewHolder(view);
    }
    @Override
    public void onBindViewHolder(final BackgroundViewHolder backgroundViewHolder, int position) {
        backgroundViewHolder.backgroundImageView.setImageResource(mDataset.get(position));
        // The saved index is parsed on every bind, so a stored value that is not an integer would
        // throw NumberFormatException here.
        if(Integer.parseInt(PreferenceHelper.getValue(backgroundViewHolder.context, PreferenceHelper.PREF_KEY_BG_INDEX, "0")) == position) {
            backgroundViewHolder.bgCheckboxImage.setImageResource(R.drawable.chk_checked);
        } else
            backgroundViewHolder.bgCheckboxImage.setImageResource(R.drawable.chk_unchecked);

        // The listener is replaced on each bind, and the position it receives comes from
        // getAdapterPosition at click time.
        backgroundViewHolder.setClickListener(new BackgroundViewHolder.ClickListener() {
            @Override
            public void onClick(View v, int position, boolean isLongClick) {
                if(v.getId() == R.id.background_cardview) {
                    if (!isLongClick) {
                        // The old index is read before the new one is saved so that both rows can
                        // be rebound. Example: with 2 saved, a tap on row 5 saves "5", then row 2
                        // rebinds unchecked and row 5 checked.
                        int prePos = Integer.parseInt(PreferenceHelper.getValue(backgroundViewHolder.context, PreferenceHelper.PREF_KEY_BG_INDEX, "0"));
                        PreferenceHelper.setValue(backgroundViewHolder.context, PreferenceHelper.PREF_KEY_BG_INDEX, String.valueOf(position));
                        notifyItemChanged(prePos);
                        notifyItemChanged(position);
                    }
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public static class BackgroundViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        ImageView bgCheckboxImage;
        RoundedImageView backgroundImageView;
        CardView backgroundCardView;
        Context context;

        public ClickListener clickListener;

        BackgroundViewHolder(View itemView) {
            super(itemView);

            bgCheckboxImage=(ImageView)itemView.findViewById(R.id.bg_checkbox_img);
            backgroundImageView=(RoundedImageView)itemView.findViewById(R.id.background_imageview);
            backgroundCardView=(CardView)itemView.findViewById(R.id.background_cardview);

            backgroundCardView.setOnClickListener(this);
            backgroundCardView.setOnLongClickListener(this);

            context=itemView.getContext();
        }

        public void setClickListener(ClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public void onClick(View v) {
            clickListener.onClick(v, getAdapterPosition(), false);
        }

        @Override
        public boolean onLongClick(View v) {
            clickListener.onClick(v, getAdapterPosition(), true);
            // Returning true consumes the long press, so no click follows it.
            return true;
        }

        /* Interface to get a click event */
        public interface ClickListener {
            void onClick(View view, int position, boolean isLongClick);
        }
    }
}
