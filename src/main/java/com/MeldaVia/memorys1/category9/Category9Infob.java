/*
 * Shows a full-screen grid of 40 thumbnails taken from the cat2_4 drawables, with each cell sized
 * from the current display width. The inner adapter feeds the popinfo GridView from the activity's
 * array. The on-screen back button and the hardware back key both return to the CATEGORY9MENU
 * activity and close this one.
 */
package com.MeldaVia.memorys1.category9;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import com.MeldaVia.memorys1.R;

public class Category9Infob extends Activity {
	/**
	 * Grid contents in display order; getCount, getItem and getView all index this array, so its
	 * length is the cell count.
	 */
	private Integer[] mThumbIds={
			R.drawable.cat2_4_1, R.drawable.cat2_4_2,
			R.drawable.cat2_4_3, R.drawable.cat2_4_4, R.drawable.cat2_4_5,
			R.drawable.cat2_4_6, R.drawable.cat2_4_7, R.drawable.cat2_4_8,
			R.drawable.cat2_4_9, R.drawable.cat2_4_10, R.drawable.cat2_4_11,
			R.drawable.cat2_4_12, R.drawable.cat2_4_13, R.drawable.cat2_4_14,
			R.drawable.cat2_4_15, R.drawable.cat2_4_16, R.drawable.cat2_4_17,
			R.drawable.cat2_4_18, R.drawable.cat2_4_19, R.drawable.cat2_4_20,
			R.drawable.cat2_4_21, R.drawable.cat2_4_22, R.drawable.cat2_4_23,
			R.drawable.cat2_4_24, R.drawable.cat2_4_25, R.drawable.cat2_4_26,
			R.drawable.cat2_4_27, R.drawable.cat2_4_28, R.drawable.cat2_4_29,
			R.drawable.cat2_4_30, R.drawable.cat2_4_31, R.drawable.cat2_4_32,
			R.drawable.cat2_4_33, R.drawable.cat2_4_34, R.drawable.cat2_4_35,
			R.drawable.cat2_4_36, R.drawable.cat2_4_37, R.drawable.cat2_4_38,
			R.drawable.cat2_4_39, R.drawable.cat2_4_40
	};
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because window features cannot be requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.popinfo);
		
		GridView gridview=(GridView)findViewById(R.id.gvinfo);
		Button backtocategory=(Button)findViewById(R.id.bbackcategory);
		backtocategory.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Implicit intent: a manifest filter for this action is required, or the launch
				// fails with ActivityNotFoundException.
				Intent goback=new Intent("android.intent.action.CATEGORY9MENU");
				startActivity(goback);
				finish();
			}
		});
		
		gridview.setAdapter(new MyAdapter(this));
	}
	@Override
	public void onBackPressed(){
		// super finishes the activity, and the explicit start makes back return to the menu rather
		// than to whatever came before.
		super.onBackPressed();
		Intent gotomenu=new Intent("android.intent.action.CATEGORY9MENU");
		startActivity(gotomenu);
		finish();
	}
	/**
	 * Non-static so it shares the outer activity's array and window manager.
	 */
	public class MyAdapter extends BaseAdapter{
		private Context mContext;
		public MyAdapter(Context c){
			mContext=c;
		}
		@Override
		public int getCount() {
			return mThumbIds.length;
		}

		@Override
		public Object getItem(int position) {
			return mThumbIds[position];
		}

		@Override
		public long getItemId(int position) {
			// Ids equal positions, so they stay stable only while the array order does not change.
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			// Metrics are read again on every getView call, so the cell width follows the display
			// in use at that moment.
			DisplayMetrics dm=new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			
			
			ImageView imageView;
            // For example, a 720-pixel-wide display gives 720/8 = 90-pixel cells.
            int widthcal = (int)((dm.widthPixels)/8);
            if (convertView == null) {
                // if it's not recycled, initialize some attributes
                imageView = new ImageView(mContext);
                imageView.setLayoutParams(new AbsListView.LayoutParams(widthcal, widthcal));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                imageView = (ImageView) convertView;
            }

            // Applied to new and recycled views alike, which keeps reused cells from showing a
            // stale image.
            imageView.setImageResource(mThumbIds[position]);
            return imageView;
		}

	}
}
