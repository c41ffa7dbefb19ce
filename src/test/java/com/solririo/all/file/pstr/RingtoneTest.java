/*
 * Robolectric tests of ringtone picking. Albums in RingtoneFolderActivity open
 * FoldersAudioActivity with the album id, and that screen lists the album's files. A file is
 * played through an ACTION_VIEW intent, or set as the ringtone by inserting a media row and
 * writing Settings.System.RINGTONE. The media store is a DeviceProvider with one audio file in
 * each of two albums, kept in a field so inserted rows can be read back.
 */
package com.solririo.all.file.pstr;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.iosnw.caller.screen.R;
import com.solririo.all.file.pstr.util.CommonMethods;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/* Ringtones: albums, their audio files, play and set as ringtone. */
@RunWith(RobolectricTestRunner.class)
public class RingtoneTest {
    private DeviceProvider media;

    @Before
    public void deviceMedia() {
        // Album 2's file has a space and a # in its path plus title, MIME type and artist, so the
        // test sees the uri escaping and which columns are copied; album 1's file leaves those
        // columns unset.
        media = Robolectric.setupContentProvider(DeviceProvider.class, MediaStore.AUTHORITY)
                .add("albums", MediaStore.Audio.Albums._ID, 1, MediaStore.Audio.Albums.ALBUM, "Rock")
                .add("albums", MediaStore.Audio.Albums._ID, 2, MediaStore.Audio.Albums.ALBUM, "Jazz")
                .add("media", MediaStore.Audio.Media.ALBUM_ID, 1, MediaStore.Audio.Media.DISPLAY_NAME, "a.mp3",
                        MediaStore.Audio.Media.DATA, "/sdcard/Music/a.mp3")
                .add("media", MediaStore.Audio.Media.ALBUM_ID, 2, MediaStore.Audio.Media.DISPLAY_NAME, "b.mp3",
                        MediaStore.Audio.Media.DATA, "/sdcard/Music/b #2.mp3", MediaStore.Audio.Media.TITLE, "Blue",
                        MediaStore.Audio.Media.MIME_TYPE, "audio/x-wav", MediaStore.Audio.Media.ARTIST, "Miles");
    }

    private static String text(RecyclerView recycler, int position, int id) {
        // A holder exists only for positions that setup has laid out.
        return ((TextView) recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void albumOpensItsAudioFilesToPlayAndSetAsRingtone() {
        RingtoneFolderActivity folders = Robolectric.buildActivity(RingtoneFolderActivity.class).setup().get();
        RecyclerView albums = folders.findViewById(R.id.rintonefolderrecycler);
        assertEquals(2, albums.getAdapter().getItemCount());
        assertEquals("Rock", text(albums, 0, R.id.folder_name));
        assertEquals("Jazz", text(albums, 1, R.id.folder_name));

        albums.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent open = shadowOf(folders).getNextStartedActivity();
        // The clicked Jazz row passes its id as the string "2".
        assertEquals("2", open.getStringExtra(CommonMethods.ALBUM_ID));

        FoldersAudioActivity audio = Robolectric.buildActivity(FoldersAudioActivity.class, open).setup().get();
        RecyclerView files = audio.findViewById(R.id.foldersaudiorecycler);
        // The selection album_id=? with "2" matches only b.mp3.
        assertEquals(1, files.getAdapter().getItemCount());
        assertEquals("b.mp3", text(files, 0, R.id.ringtone_name));

        files.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.play_button).performClick();
        Intent play = shadowOf(audio).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        // The path becomes a file uri with the space encoded as %20 and the # as %23, so the # is
        // not read as a fragment.
        assertEquals("file:///sdcard/Music/b%20%232.mp3", play.getDataString());
        assertEquals("audio/*", play.getType());

        files.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.set_ring_button).performClick();
        // The ringtone row is the last row inserted into the provider.
        ContentValues ringtone = media.rows.get(media.rows.size() - 1);
        assertEquals("/sdcard/Music/b #2.mp3", ringtone.getAsString(MediaStore.MediaColumns.DATA));
        assertEquals(true, ringtone.getAsBoolean(MediaStore.Audio.Media.IS_RINGTONE));
        assertEquals("Blue", ringtone.getAsString(MediaStore.MediaColumns.TITLE));
        assertEquals("audio/x-wav", ringtone.getAsString(MediaStore.MediaColumns.MIME_TYPE));
        assertEquals("Miles", ringtone.getAsString(MediaStore.Audio.Media.ARTIST));
        // RINGTONE holds the content uri for the path plus the inserted id; the four seeded rows
        // make that id 5.
        assertEquals(MediaStore.Audio.Media.getContentUriForPath("/sdcard/Music/b #2.mp3") + "/" + media.rows.size(),
                Settings.System.getString(audio.getContentResolver(), Settings.System.RINGTONE));
    }

    @Test
    public void albumWithoutAudioShowsEmptyList() {
        // Album 3 has no audio rows, so the cursor is empty and the adapter has no items.
        Intent open = new Intent().putExtra(CommonMethods.ALBUM_ID, "3");
        FoldersAudioActivity audio = Robolectric.buildActivity(FoldersAudioActivity.class, open).setup().get();
        assertEquals(0, ((RecyclerView) audio.findViewById(R.id.foldersaudiorecycler)).getAdapter().getItemCount());
    }
}
