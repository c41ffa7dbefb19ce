/*
 * Fills the exit-screen grid. It takes its count from listId and loads each cell's image with
 * Picasso from the URL at the same index in listIMG. Rows are reused through a ViewHolder kept in
 * the view tag. getItemId always returns 0, so item ids carry no meaning.
 */
package com.solririo.all.file.pstr;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.iosnw.caller.screen.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MoreApps_Adapter extends BaseAdapter {
    private Activity activity;
    public ArrayList<String> listIMG, listId;

    public MoreApps_Adapter(Activity activity,  ArrayList<String> listId,
                             ArrayList<String> listIMG) {
        this.activity = activity;
        this.listId = listId;
        this.listIMG = listIMG;
    }




    @Override
    public int getCount() {
        return listId.size();
    }

    @Override
    public String getItem(int position) {
        return listId.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public static class ViewHolder {

        public TextView txtViewTitle;
        public ImageView moreiv;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView,
                        ViewGroup parent) {

        View rowView = convertView;
        ViewHolder holder;
        LayoutInflater inflator = activity.getLayoutInflater();
        // Only new rows are inflated and have their ImageView looked up. Recycled rows take the
        // holder from their tag, and txtViewTitle is never assigned.
        if (convertView == null) {
            holder = new ViewHolder();
            rowView = inflator.inflate(R.layout.row_grid, null);
            // Do some initialization
            holder.moreiv = (ImageView) rowView.findViewById(R.id.item_image);
            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) rowView.getTag();
        }
        // Both the guard and CC.moreTotal use the size of the global CC.moreId, which MoreApps
        // also passes as listId. A row at or beyond that size keeps whatever image it already
        // showed.
        CC.moreTotal = CC.moreId.size();

        if (position < CC.moreTotal) {
            Picasso.with(activity).load(listIMG.get(position)).into(holder.moreiv);
        }
        return rowView;
    }
}
