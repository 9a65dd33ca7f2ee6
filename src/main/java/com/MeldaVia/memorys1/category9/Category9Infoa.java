/*
 * Shows a full-screen, untitled grid of 40 thumbnails from a fixed drawable array, each cell a
 * square one-eighth of the screen width. The GridView in the popinfo layout pulls its cells
 * through the inner adapter, which reads the enclosing activity's array. The layout's back button
 * and the system back key both start the activity registered for the CATEGORY9MENU action and then
 * finish this one.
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

public class Category9Infoa extends Activity {
	/**
	 * Drawable ids in grid order; the adapter's count, items and cell images all come from this
	 * array, so adding an id adds a cell.
	 */
	private Integer[] mThumbIds={
			R.drawable.cat2_3_1, R.drawable.cat2_3_2,
			R.drawable.cat2_3_3, R.drawable.cat2_3_4, R.drawable.cat2_3_5,
			R.drawable.cat2_3_6, R.drawable.cat2_3_7, R.drawable.cat2_3_8,
			R.drawable.cat2_3_9, R.drawable.cat2_3_10, R.drawable.cat2_3_11,
			R.drawable.cat2_3_12, R.drawable.cat2_3_13, R.drawable.cat2_3_14,
			R.drawable.cat2_3_15, R.drawable.cat2_3_16, R.drawable.cat2_3_17,
			R.drawable.cat2_3_18, R.drawable.cat2_3_19, R.drawable.cat2_3_20,
			R.drawable.cat2_3_21, R.drawable.cat2_3_22, R.drawable.cat2_3_23,
			R.drawable.cat2_3_24, R.drawable.cat2_3_25, R.drawable.cat2_3_26,
			R.drawable.cat2_3_27, R.drawable.cat2_3_28, R.drawable.cat2_3_29,
			R.drawable.cat2_3_30, R.drawable.cat2_3_31, R.drawable.cat2_3_32,
			R.drawable.cat2_3_33, R.drawable.cat2_3_34, R.drawable.cat2_3_35,
			R.drawable.cat2_3_36, R.drawable.cat2_3_37, R.drawable.cat2_3_38,
			R.drawable.cat2_3_39, R.drawable.cat2_3_40
	};
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.popinfo);
		
		GridView gridview=(GridView)findViewById(R.id.gvinfo);
		Button backtocategory=(Button)findViewById(R.id.bbackcategory);
		backtocategory.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The menu is reached by an implicit action string, so it must declare this action
				// in the manifest, or startActivity throws ActivityNotFoundException.
				Intent goback=new Intent("android.intent.action.CATEGORY9MENU");
				startActivity(goback);
				finish();
			}
		});
		
		gridview.setAdapter(new MyAdapter(this));
	}
	@Override
	public void onBackPressed(){
		// The default handler already finishes this activity; the menu is then started so that
		// back always lands on the category menu.
		super.onBackPressed();
		Intent gotomenu=new Intent("android.intent.action.CATEGORY9MENU");
		startActivity(gotomenu);
		finish();
	}
	/**
	 * Inner, not static, so it can read mThumbIds and call getWindowManager on the enclosing
	 * activity.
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
			// Returns the boxed resource id; a position outside 0 to 39 throws
			// ArrayIndexOutOfBoundsException.
			return mThumbIds[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			DisplayMetrics dm=new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			
			
			ImageView imageView;
            // Integer division: on a 1080-pixel-wide screen each cell is 1080/8 = 135 pixels
            // square.
            int widthcal = (int)((dm.widthPixels)/8);
            if (convertView == null) {
                // if it's not recycled, initialize some attributes
                imageView = new ImageView(mContext);
                // Size and scale type are set only on new views, and a recycled view keeps the
                // values it was created with.
                imageView.setLayoutParams(new AbsListView.LayoutParams(widthcal, widthcal));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                imageView = (ImageView) convertView;
            }

            // Set on both branches so a recycled view shows the picture for its new position.
            imageView.setImageResource(mThumbIds[position]);
            return imageView;
		}

	}
}
