/*
 * Shows an exit screen with a grid of listed apps and yes and no buttons. The grid is filled from
 * CC.moreId and CC.moreIMG only when the app was not offline at start and StartApps.splashId is
 * non-empty. Otherwise the progress bar stays and the grid has no adapter. Tapping a cell opens
 * that entry as a URI with ACTION_VIEW. Yes closes the screen and no goes back to StartApps.
 */
package com.solririo.all.file.pstr;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.iosnw.caller.screen.R;

public class MoreApps extends Activity implements View.OnClickListener {

    GridView ss_gridview;
    public MoreApps_Adapter mmAdapter;
    TextView exitMsgText;
    ProgressBar ss_progress;
    ImageView iv_no, iv_yes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moreapps);

        exitMsgText = (TextView) findViewById(R.id.tv_exitmsg);

        ss_gridview = (GridView) findViewById(R.id.ss_gridview);
        ss_progress = (ProgressBar) findViewById(R.id.ss_progress);
        SettingUI.settingProgressbar(ss_progress);

        iv_no = (ImageView) findViewById(R.id.iv_no);
        iv_yes = (ImageView) findViewById(R.id.iv_yes);
        iv_no.setOnClickListener(this);
        iv_yes.setOnClickListener(this);
        if (CC.offlineAtStart != 1) {
            try {
                // An exception here, such as one from a null splashId list, is printed and leaves
                // the grid without an adapter.
                if (StartApps.splashId.size() != 0) {

                    ss_progress.setVisibility(View.INVISIBLE);
                    mmAdapter = new MoreApps_Adapter(MoreApps.this, CC.moreId, CC.moreIMG);
                    ss_gridview.setAdapter(mmAdapter);

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        ss_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
                // position indexes CC.moreId directly, which matches the adapter because it is
                // built on that same list.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(CC.moreId.get(position))));
            }
        });

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_no) {
            Intent i = new Intent(getApplicationContext(),StartApps.class);
            startActivity(i);
            finish();

        }
        if (v.getId() == R.id.iv_yes) {
            finish();

        }

    }
}
