/*
 * Lists album names from a MediaStore cursor as cards. Tapping a card opens FoldersAudioActivity
 * with that row's album id passed under CommonMethods.ALBUM_ID. Each bind reads the name and the
 * _ID column from the row at its position and captures the id for the card's listener. The holder
 * calls that listener with its adapter position.
 */
package com.solririo.all.file.pstr.adapters;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solririo.all.file.pstr.FoldersAudioActivity;
import com.solririo.all.file.pstr.util.CommonMethods;
import com.iosnw.caller.screen.R;

public class RingToneFolderRecyclerAdapter extends RecyclerView.Adapter<RingToneFolderRecyclerAdapter.RingToneFolderViewHolder> {
    /**
     * The caller supplies this cursor; it is moved to each bound position and never closed here,
     * and its count is the item count.
     */
    private Cursor folderCursor = null;
    private int folder_column_index = 0;

    public RingToneFolderRecyclerAdapter(Cursor cursor) {
        folderCursor = cursor;
    }

    @Override
    public RingToneFolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.ringtone_folder_recycler_item, parent, false);
        return new RingToneFolderViewHolder(view);
    }
    @Override
    public void onBindViewHolder(final RingToneFolderViewHolder ringtoneFolderViewHolder, int position) {
        // Looking up the column throws IllegalArgumentException if the cursor has no ALBUM column,
        // or no _ID column further on.
        folder_column_index = folderCursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.ALBUM);
        folderCursor.moveToPosition(position);
        ringtoneFolderViewHolder.folderName.setText(folderCursor.getString(folder_column_index));

        folder_column_index = folderCursor.getColumnIndexOrThrow(MediaStore.Audio.Albums._ID);
        folderCursor.moveToPosition(position);
        // The id is captured as final at bind time, so a click opens the album bound to this row;
        // the click's position argument is not used.
        final String album_id = folderCursor.getString(folder_column_index);

        ringtoneFolderViewHolder.setClickListener(new RingToneFolderViewHolder.ClickListener() {
            @Override
            public void onClick(View v, int position, boolean isLongClick) {
                // Only short taps act, and the id check matches the one view that is registered
                // with the holder.
                if(v.getId() == R.id.ringtone_folder_cardview) {
                    if(!isLongClick) {
                        Intent intent = new Intent(ringtoneFolderViewHolder.context, FoldersAudioActivity.class);
                        intent.putExtra(CommonMethods.ALBUM_ID, album_id);
                        ringtoneFolderViewHolder.context.startActivity(intent);
                    }
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return folderCursor.getCount();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public static class RingToneFolderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        public ClickListener clickListener;
        Context context;
        CardView folderCard;
        TextView folderName;

        RingToneFolderViewHolder(View itemView) {
            super(itemView);

            folderCard=(CardView)itemView.findViewById(R.id.ringtone_folder_cardview);
            folderName=(TextView)itemView.findViewById(R.id.folder_name);

            context = itemView.getContext();

            // Only the click listener is registered on the card, so onLongClick is not reached
            // through it.
            folderCard.setOnClickListener(this);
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
            return true;
        }

        /* Interface to get a click event */
        public interface ClickListener {
            void onClick(View view, int position, boolean isLongClick);
        }
    }
}
