/*
 * Adapts the grid by loading, with Picasso, the image URL at each cell's position in listIMG into
 * a reused row_grid view, while listId sets the count and getItem. Inflated views keep their
 * ImageView in a ViewHolder tag so that recycled cells skip findViewById.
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

 public class StartApps_Adapter extends BaseAdapter {

	 public ArrayList<String> listId;
	 public ArrayList<String> listIMG;
	  private Activity activity;

	public StartApps_Adapter(Activity activity, ArrayList<String> listId,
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
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	public static class ViewHolder {
		 public ImageView splashiv;
		 public TextView txtViewTitle;

	}
	@SuppressLint("InflateParams")
	@Override
	 public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder;
		LayoutInflater inflator = activity.getLayoutInflater();

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflator.inflate(R.layout.row_grid, null);


			holder.splashiv = (ImageView) convertView.findViewById(R.id.item_image);

			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// This value is refreshed on every bind from StartApps.splashId, which must be non-null
		// here, and the guard below compares the position with it.
		CC.splashTotal =StartApps.splashId.size();
		if (position <= CC.splashTotal) {
			Picasso.with(activity)
					.load(listIMG.get(position))

					.into(holder.splashiv);
			
		}
		
		return convertView;
	}
}
