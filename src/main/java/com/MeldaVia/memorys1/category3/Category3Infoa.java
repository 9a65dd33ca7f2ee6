/*
 * Shows every picture of one image set as a grid of square thumbnails, full screen and with no
 * title bar. onCreate inflates the popinfo layout, wires the back button and attaches MyAdapter,
 * which reads the activity's mThumbIds array to size and fill the grid. Both the on-screen button
 * and the system back key start the category 3 menu through its intent action and then finish this
 * activity, so the menu starts anew.
 */
package com.MeldaVia.memorys1.category3;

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

public class Category3Infoa extends Activity{
	/**
	 * Drawable ids for the 32 pictures; array order is grid order, and the array length is the
	 * number of cells.
	 */
	private Integer[] mThumbIds = {
			R.drawable.cat3_3_1,R.drawable.cat3_3_2,R.drawable.cat3_3_3,R.drawable.cat3_3_4,R.drawable.cat3_3_5,
			R.drawable.cat3_3_6,R.drawable.cat3_3_7,R.drawable.cat3_3_8,R.drawable.cat3_3_9,R.drawable.cat3_3_10,
			R.drawable.cat3_3_11,R.drawable.cat3_3_12,R.drawable.cat3_3_13,R.drawable.cat3_3_14,R.drawable.cat3_3_15,
			R.drawable.cat3_3_16,R.drawable.cat3_3_17,R.drawable.cat3_3_18,R.drawable.cat3_3_19,R.drawable.cat3_3_20,
			R.drawable.cat3_3_21,R.drawable.cat3_3_22,R.drawable.cat3_3_23,R.drawable.cat3_3_24,R.drawable.cat3_3_25,
			R.drawable.cat3_3_26,R.drawable.cat3_3_27,R.drawable.cat3_3_28,R.drawable.cat3_3_29,R.drawable.cat3_3_30,
			R.drawable.cat3_3_31,R.drawable.cat3_3_32
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    // Both window calls must run before setContentView, because a window feature cannot be
	    // requested once content has been set.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); 
	    setContentView(R.layout.popinfo);
	    
	 	GridView gridview = (GridView) findViewById(R.id.gvinfo);
	 	
        Button backtocategory = (Button) findViewById(R.id.bbackcategory);
        backtocategory.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
		        // The menu is reached by an implicit action string, so the manifest must declare a
		        // matching intent filter or startActivity fails.
		        Intent goback = new Intent("android.intent.action.CATEGORY3MENU");
				startActivity(goback);
				finish();
	        }
        });

	    gridview.setAdapter(new MyAdapter(this));
	}
	
	@Override
	public void onBackPressed() {
	    super.onBackPressed();
		Intent gotomenu = new Intent("android.intent.action.CATEGORY3MENU");
		startActivity(gotomenu);
		finish();
	}
	
	/**
	 * Inner (non-static) class, so it can read mThumbIds and call getWindowManager on the
	 * enclosing activity.
	 */
	public class MyAdapter extends BaseAdapter {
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

	    // create a new ImageView for each item referenced by the Adapter
	    public View getView(int position, View convertView, ViewGroup parent) {
	        ImageView imageView;
	        DisplayMetrics metrics = new DisplayMetrics();
	        getWindowManager().getDefaultDisplay().getMetrics(metrics);
	        int width = metrics.widthPixels;
	
	        
	        // Each cell is one eighth of the display width in pixels, truncated: a 1080 px screen
	        // gives 135 px cells, a 1366 px screen gives 170. A reused view keeps the size it got
	        // when first made.
	        int size = (int) ((double) width / 8);
	        if (convertView == null) {  // if it's not recycled, initialize some attributes
	            imageView = new ImageView(mContext);
	            imageView.setLayoutParams(new GridView.LayoutParams(size, size));
	            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
	        } else {
	            imageView = (ImageView) convertView;
	        }

	        // Runs for new and reused views alike, so a recycled cell always shows the picture for
	        // its current position.
	        imageView.setImageResource((int) mThumbIds[position]);
	        return imageView;
	    }
	}
}
