/*
 * Shows the audio albums on external storage as a vertical list: onCreate inflates the layout,
 * binds the RecyclerView field, queries MediaStore for each album's ID and name, and gives the
 * cursor to the adapter.
 */
package com.solririo.all.file.pstr;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.solririo.all.file.pstr.adapters.RingToneFolderRecyclerAdapter;
import com.iosnw.caller.screen.R;

public class RingtoneFolderActivity extends AppCompatActivity {
    RecyclerView rintoneFolderRecycler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ringtone_folder);
        findViewIds(this);
        setListeners();
        // The query passes no selection and no sort order, so it returns every album row in the
        // provider's order, with only these two columns.
        String[] proj = {
                MediaStore.Audio.Albums._ID,
                MediaStore.Audio.Albums.ALBUM };
        Cursor cursor = this.getContentResolver()
                .query(
                        MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,
                        proj,
                        null,
                        null,
                        null);
        // Lets RecyclerView skip a relayout of itself when the adapter's items change.
        rintoneFolderRecycler.setHasFixedSize(true);
        rintoneFolderRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        RingToneFolderRecyclerAdapter recyclerAdapter = new RingToneFolderRecyclerAdapter(cursor);
        rintoneFolderRecycler.setAdapter(recyclerAdapter);
    }
    private void setListeners() {

    }

    private void findViewIds(RingtoneFolderActivity ringtoneFolderActivity) {
        // The view with this id must be a RecyclerView, or the cast throws a ClassCastException.
        rintoneFolderRecycler = (RecyclerView)ringtoneFolderActivity.findViewById(R.id.rintonefolderrecycler);
    }
}
