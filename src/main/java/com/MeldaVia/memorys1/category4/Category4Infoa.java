/*
 * Shows a full-screen, untitled grid of the 32 images cat4_1_1 to cat4_1_32. onCreate inflates
 * popinfo, wires the back button and gives the grid an inner adapter that reads the outer
 * mThumbIds array by position. Both the on-screen back button and the system back key start the
 * CATEGORY4MENU action and finish this activity. The menu finished itself before opening this
 * screen, so a new menu instance is created rather than an old one resumed.
 */
package com.MeldaVia.memorys1.category4;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import com.MeldaVia.memorys1.R;

public class Category4Infoa extends Activity {

	/**
	 * Array order is grid order: position n shows element n, and getCount returns the array
	 * length, so adding or removing an entry changes the grid with no other edit.
	 */
	private Integer[] mThumbIds = { 
			R.drawable.cat4_1_1, R.drawable.cat4_1_2,R.drawable.cat4_1_3,R.drawable.cat4_1_4,R.drawable.cat4_1_5,R.drawable.cat4_1_6,
			R.drawable.cat4_1_7, R.drawable.cat4_1_8,R.drawable.cat4_1_9,R.drawable.cat4_1_10,R.drawable.cat4_1_11,R.drawable.cat4_1_12,
			R.drawable.cat4_1_13, R.drawable.cat4_1_14,R.drawable.cat4_1_15,R.drawable.cat4_1_16,R.drawable.cat4_1_17,R.drawable.cat4_1_18,
			R.drawable.cat4_1_19, R.drawable.cat4_1_20,R.drawable.cat4_1_21,R.drawable.cat4_1_22,R.drawable.cat4_1_23,R.drawable.cat4_1_24,
			R.drawable.cat4_1_25, R.drawable.cat4_1_26,R.drawable.cat4_1_27,R.drawable.cat4_1_28,R.drawable.cat4_1_29,R.drawable.cat4_1_30,
			R.drawable.cat4_1_31, R.drawable.cat4_1_32,
		};
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Has to run before setContentView, because window features cannot be requested once
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN ,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.popinfo);
		GridView gridview = (GridView) findViewById(R.id.gvinfo);
		Button backtocategory = (Button) findViewById(R.id.bbackcategory);
		backtocategory.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Starting the menu and then finishing takes this gallery off the back stack.
				Intent goback = new Intent("android.intent.action.CATEGORY4MENU");
				startActivity(goback);
				finish();
			}
		});

		gridview.setAdapter(new MyAdapter(this));
	}
		
	/**
	 * An inner, non-static class, so it can read mThumbIds and call getWindowManager on the
	 * enclosing activity.
	 */
	public class MyAdapter extends BaseAdapter{
		private Context mContext;
		public MyAdapter(Context c) {
			mContext = c;
		}
		
		public int getCount() {
			return mThumbIds.length;
		}

		public Object getItem(int position) {
			return mThumbIds[position];
		}

		public long getItemId(int position) {
			return position;
		}
			
		public View getView(int position, View convertView, ViewGroup parent) {
			// cells are an eighth of the screen width
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);			
			// Example: a display 1080 pixels wide gives 1080/8 = 135, so each cell is 135 by 135
			// pixels; the cast drops any fraction.
			int i = (int) (metrics.widthPixels/8f);
			
			ImageView imageView;
			// Size and crop are set only on new views. A recycled convertView keeps the size it
			// was created with, and only its image is replaced below.
			if (convertView == null) {
				imageView = new ImageView(mContext);

				imageView.setLayoutParams(new GridView.LayoutParams(i, i));
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			} else {
				imageView = (ImageView) convertView;
			}

			imageView.setImageResource(mThumbIds[position]);
			return imageView;
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		Intent gotomenu = new Intent("android.intent.action.CATEGORY4MENU");
		startActivity(gotomenu);
		finish();
	}
}
