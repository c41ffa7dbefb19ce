/*
 * Shows the background images in a vertical RecyclerView. onCreate inflates the layout, finds the
 * list view, fills mDataset with drawable IDs and hands that list to BackgroundRecyclerAdapter.
 */
package com.solririo.all.file.pstr;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.solririo.all.file.pstr.adapters.BackgroundRecyclerAdapter;
import com.solririo.all.file.pstr.util.CommonMethods;
import com.iosnw.caller.screen.R;

import java.util.ArrayList;

public class ChangeBackgroundActivity extends AppCompatActivity {
    RecyclerView backgroundRecycler;
    private ArrayList<Integer> mDataset = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_background);
        // Must follow setContentView, because before it findViewById finds nothing and the calls
        // on backgroundRecycler below would throw NullPointerException.
        findVIewID(this);
        CommonMethods.loadBGArrayData(mDataset);
        // Tells the list that its own size stays the same when the adapter's contents change.
        backgroundRecycler.setHasFixedSize(true);
        backgroundRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        backgroundRecycler.setAdapter(new BackgroundRecyclerAdapter(mDataset));
    }

    private void findVIewID(ChangeBackgroundActivity changeBackgroundActivity) {
        backgroundRecycler = (RecyclerView) changeBackgroundActivity.findViewById(R.id.backgroundrecycler);
    }
}
