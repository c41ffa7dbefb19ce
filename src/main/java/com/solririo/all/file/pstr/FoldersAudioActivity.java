/*
 * Lists the audio files of one album. It reads the album id from the starting intent and queries
 * the external media store for audio rows with that id. It then hands the resulting cursor to a
 * RecyclerView adapter.
 */
package com.solririo.all.file.pstr;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.solririo.all.file.pstr.adapters.FoldersAudioRecyclerAdapter;
import com.solririo.all.file.pstr.util.CommonMethods;
import com.iosnw.caller.screen.R;

public class FoldersAudioActivity extends AppCompatActivity {
    RecyclerView foldersAudioRecycler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_folders_audio);
        // Must run before foldersAudioRecycler is used below, or the field is still null.
        findViewIds(this);
        String[] proj = {
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.MIME_TYPE,
                MediaStore.Audio.Media.ARTIST };
        // The album id extra is the only selection argument. An id with no rows, such as 3 in the
        // tests, gives an empty cursor and so an empty list.
        Cursor cursor = this.getContentResolver()
                .query(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        proj,
                        MediaStore.Audio.Media.ALBUM_ID + "=?",
                        new String[]{getIntent().getStringExtra(CommonMethods.ALBUM_ID)},
                        null);
        // A fixed size lets RecyclerView skip measuring itself again when the adapter's contents
        // change.
        foldersAudioRecycler.setHasFixedSize(true);
        foldersAudioRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // The adapter reads its rows from the cursor, which is not closed here.
        FoldersAudioRecyclerAdapter recyclerAdapter = new FoldersAudioRecyclerAdapter(cursor);
        foldersAudioRecycler.setAdapter(recyclerAdapter);
    }

    private void findViewIds(FoldersAudioActivity foldersAudioActivity) {
        foldersAudioRecycler = (RecyclerView) foldersAudioActivity.findViewById(R.id.foldersaudiorecycler);
    }
}
