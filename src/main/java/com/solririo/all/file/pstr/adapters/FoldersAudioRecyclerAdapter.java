package com.solririo.all.file.pstr.adapters;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.iosnw.caller.screen.R;

import java.io.File;

public class FoldersAudioRecyclerAdapter extends RecyclerView.Adapter<FoldersAudioRecyclerAdapter.FoldersAudioViewHolder> {
    /**
     * The caller supplies this cursor; the adapter reads and moves it but never closes it, and its
     * row count is the item count.
     */
    private Cursor foldersAudioCursor = null;
    /**
     * Scratch index reused for different columns, so it is always looked up again right before it
     * is read.
     */
    private int folders_audio_column_index = 0;

    public FoldersAudioRecyclerAdapter(Cursor foldercursor) {
        foldersAudioCursor = foldercursor;
    }

    @Override
    public FoldersAudioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.folders_audio_recycler_item, parent, false);
        return new FoldersAudioViewHolder(view);
    }
    @Override
    public void onBindViewHolder(final FoldersAudioViewHolder foldersAudioViewHolder, int position) {
        // getColumnIndexOrThrow throws IllegalArgumentException when the cursor's projection lacks
        // the column; the same holds for DATA, TITLE, MIME_TYPE and ARTIST below.
        folders_audio_column_index = foldersAudioCursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME);
        // Moving before reading matters because other binds and clicks leave the shared cursor on
        // another row.
        foldersAudioCursor.moveToPosition(position);
        foldersAudioViewHolder.audioName.setText(foldersAudioCursor.getString(folders_audio_column_index));

        foldersAudioViewHolder.setClickListener(new FoldersAudioViewHolder.ClickListener() {
            @Override
            public void onClick(View v, int position, boolean isLongClick) {
                // The position here is the holder's adapter position at click time, which shadows
                // the bind position.
                if(v.getId() == R.id.play_button) {
                    if (!isLongClick) {
                        folders_audio_column_index = foldersAudioCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
                        foldersAudioCursor.moveToPosition(position);
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        File file = new File(foldersAudioCursor.getString(folders_audio_column_index));
                        intent.setDataAndType(Uri.fromFile(file), "audio/*");
                        /* call for particular audio */
                        foldersAudioViewHolder.context.startActivity(intent);
                    }
                } else if(v.getId() == R.id.set_ring_button) {
                    if (!isLongClick) {
                        //set music as ringtone click here
                        folders_audio_column_index = foldersAudioCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
                        foldersAudioCursor.moveToPosition(position);
                        File ringtoneFile = new File(foldersAudioCursor.getString(folders_audio_column_index));
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.MediaColumns.DATA, ringtoneFile.getAbsolutePath());
                        values.put(MediaStore.MediaColumns.TITLE, foldersAudioCursor.getString(foldersAudioCursor.getColumnIndexOrThrow(MediaStore.MediaColumns.TITLE)));
                        values.put(MediaStore.MediaColumns.MIME_TYPE, foldersAudioCursor.getString(foldersAudioCursor.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE)));
                        values.put(MediaStore.Audio.Media.ARTIST, foldersAudioCursor.getString(foldersAudioCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST)));
                        // Only the ringtone flag is set, so the entry is not marked as
                        // notification, alarm or music.
                        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
                        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
                        values.put(MediaStore.Audio.Media.IS_ALARM, false);
                        values.put(MediaStore.Audio.Media.IS_MUSIC, false);
                        // getContentUriForPath picks the internal or external audio table from the
                        // path, and both the delete and the insert below use that table.
                        Uri uri = MediaStore.Audio.Media.getContentUriForPath(ringtoneFile.getAbsolutePath());
                        // remove any existing entry for the same file so that saving it again
                        // does not create duplicates
                        foldersAudioViewHolder.context.getContentResolver().delete(uri, MediaStore.MediaColumns.DATA
                                + "=?", new String[]{ringtoneFile.getAbsolutePath()});

                        // insert returns the new row's URI, which setActualDefaultRingtoneUri then
                        // stores as the default ringtone.
                        Uri mUri = foldersAudioViewHolder.context.getContentResolver().insert(uri, values);
                        RingtoneManager.setActualDefaultRingtoneUri(foldersAudioViewHolder.context,
                                RingtoneManager.TYPE_RINGTONE, mUri);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return foldersAudioCursor.getCount();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Both buttons send clicks and long clicks to this holder, which forwards them with its
     * adapter position; the adapter tells them apart by view id and acts only on short clicks.
     */
    public static class FoldersAudioViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        public ClickListener clickListener;
        public Context context;
        ImageView playButton;
        ImageView setRingtoneButton;
        TextView audioName;
        FoldersAudioViewHolder(View itemView) {
            super(itemView);

            playButton=(ImageView)itemView.findViewById(R.id.play_button);
            setRingtoneButton=(ImageView)itemView.findViewById(R.id.set_ring_button);
            audioName=(TextView)itemView.findViewById(R.id.ringtone_name);

            context = itemView.getContext();

            playButton.setOnClickListener(this);
            playButton.setOnLongClickListener(this);

            setRingtoneButton.setOnClickListener(this);
            setRingtoneButton.setOnLongClickListener(this);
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
            // Returning true consumes the long press, so no click fires after it.
            return true;
        }

        /* Interface to get a click event */
        public interface ClickListener {
            void onClick(View view, int position, boolean isLongClick);
        }
    }
}
