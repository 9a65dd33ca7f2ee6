/*
 * Shows a full-screen grid of 50 category-8 thumbnail drawables and returns to the category-8 menu
 * on leaving. The inner adapter reads the activity's mThumbIds array and asks the activity's
 * window manager for screen width, so it only works while attached to this activity. Both the
 * on-screen back button and the system back key start the same menu action and then finish this
 * activity.
 */
package com.MeldaVia.memorys1.category8;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import com.MeldaVia.memorys1.R;

public class Category8Infoa extends Activity {
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView below; Android throws if content
		// is added first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN , 
                             WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.popinfo);
		
		
		GridView gridview = (GridView) findViewById(R.id.gvinfo);
		
		
		
		Button backtocategory;
		
		backtocategory = (Button) findViewById(R.id.bbackcategory);
		
		// The menu is reached through an implicit action string, and this activity finishes so it
		// is not left under the menu on the back stack.
		backtocategory.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent goback = new Intent("android.intent.action.CATEGORY8MENU");
				startActivity(goback);
				Category8Infoa.this.finish();
				
			}
		});
		
		gridview.setAdapter(new MyAdapter(this));
		
	}

	/**
	 * Non-static inner class so getView can call the enclosing activity's getWindowManager and
	 * read mThumbIds.
	 */
	public class MyAdapter extends BaseAdapter {
		private Context mContext;
	
		public MyAdapter(Context c) {
			mContext = c;
		}
	
		/**
		 * The count is the array length (50), so each drawable appears exactly once.
		 */
		public int getCount() {
			return mThumbIds.length;
		}
	
		public Object getItem(int position) {
			return mThumbIds[position];
		}
	
		/**
		 * Position doubles as the id; this stays stable because the array never changes.
		 */
		public long getItemId(int position) {
			return position;
		}
	
		/**
		 * Cell width is recomputed on every call: a 1080-pixel-wide display gives 1080 / 8.0 =
		 * 135, so each cell is 135 by 135.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			
			DisplayMetrics displaymetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
			int width=(int)(displaymetrics.widthPixels/8.0F);
			
			
			ImageView imageView;
			// Layout params and scale type are set only on newly made views; recycled views keep
			// them and only get their image swapped.
			if (convertView == null) {  // if it's not recycled, initialize some attributes
				imageView = new ImageView(mContext);
				imageView.setLayoutParams(new GridView.LayoutParams(width, width));
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			} else {
				imageView = (ImageView) convertView;
			}
			imageView.setImageResource(mThumbIds[position]);
			return imageView;
		}
	}

	/**
	 * Position 0 holds cat8_1_1 and position 49 holds cat8_1_50.
	 */
	private Integer[] mThumbIds = {
			R.drawable.cat8_1_1, R.drawable.cat8_1_2,
			R.drawable.cat8_1_3, R.drawable.cat8_1_4,
			R.drawable.cat8_1_5, R.drawable.cat8_1_6,
			R.drawable.cat8_1_7, R.drawable.cat8_1_8,
			R.drawable.cat8_1_9, R.drawable.cat8_1_10,
			R.drawable.cat8_1_11, R.drawable.cat8_1_12,
			R.drawable.cat8_1_13, R.drawable.cat8_1_14,
			R.drawable.cat8_1_15, R.drawable.cat8_1_16,
			R.drawable.cat8_1_17, R.drawable.cat8_1_18,
			R.drawable.cat8_1_19, R.drawable.cat8_1_20,
			R.drawable.cat8_1_21, R.drawable.cat8_1_22,
			R.drawable.cat8_1_23, R.drawable.cat8_1_24,
			R.drawable.cat8_1_25, R.drawable.cat8_1_26,
			R.drawable.cat8_1_27, R.drawable.cat8_1_28,
			R.drawable.cat8_1_29, R.drawable.cat8_1_30,
			R.drawable.cat8_1_31, R.drawable.cat8_1_32,
			R.drawable.cat8_1_33, R.drawable.cat8_1_34,
			R.drawable.cat8_1_35, R.drawable.cat8_1_36,
			R.drawable.cat8_1_37, R.drawable.cat8_1_38,
			R.drawable.cat8_1_39, R.drawable.cat8_1_40,
			R.drawable.cat8_1_41, R.drawable.cat8_1_42,
			R.drawable.cat8_1_43, R.drawable.cat8_1_44,
			R.drawable.cat8_1_45, R.drawable.cat8_1_46,
			R.drawable.cat8_1_47, R.drawable.cat8_1_48,
			R.drawable.cat8_1_49, R.drawable.cat8_1_50
			
			
			
	};
	
	/**
	 * After default back handling, the menu is started so the system back key behaves like the
	 * back button.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		Intent gotomenu = new Intent("android.intent.action.CATEGORY8MENU");
		startActivity(gotomenu);
		this.finish();
	}
}
