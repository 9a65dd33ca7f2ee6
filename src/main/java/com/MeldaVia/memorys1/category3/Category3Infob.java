/*
 * Lists the second image set of category 3 as a grid of square thumbnails in a full-screen window.
 * onCreate loads the popinfo layout, hooks up the back button and gives the GridView a MyAdapter
 * that serves the activity's own mThumbIds array. Leaving by the button or by the back key starts
 * the category 3 menu by intent action and finishes this screen. Its code matches the first
 * image-set screen except for the array of pictures.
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

public class Category3Infob extends Activity{
	/**
	 * Drawable ids for the 42 pictures of this set; index in the array is the grid position, and
	 * the length gives getCount.
	 */
	private Integer[] mThumbIds = {
			R.drawable.cat3_4_1,R.drawable.cat3_4_2,R.drawable.cat3_4_3,R.drawable.cat3_4_4,R.drawable.cat3_4_5,
			R.drawable.cat3_4_6,R.drawable.cat3_4_7,R.drawable.cat3_4_8,R.drawable.cat3_4_9,R.drawable.cat3_4_10,
			R.drawable.cat3_4_11,R.drawable.cat3_4_12,R.drawable.cat3_4_13,R.drawable.cat3_4_14,R.drawable.cat3_4_15,
			R.drawable.cat3_4_16,R.drawable.cat3_4_17,R.drawable.cat3_4_18,R.drawable.cat3_4_19,R.drawable.cat3_4_20,
			R.drawable.cat3_4_21,R.drawable.cat3_4_22,R.drawable.cat3_4_23,R.drawable.cat3_4_24,R.drawable.cat3_4_25,
			R.drawable.cat3_4_26,R.drawable.cat3_4_27,R.drawable.cat3_4_28,R.drawable.cat3_4_29,R.drawable.cat3_4_30,
			R.drawable.cat3_4_31,R.drawable.cat3_4_32,R.drawable.cat3_4_33,R.drawable.cat3_4_34,R.drawable.cat3_4_35,
			R.drawable.cat3_4_36,R.drawable.cat3_4_37,R.drawable.cat3_4_38,R.drawable.cat3_4_39,R.drawable.cat3_4_40,
			R.drawable.cat3_4_41,R.drawable.cat3_4_42
	};
	
    @Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    // Must come before setContentView; requesting a window feature after content is set is not
	    // allowed.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); 
	    setContentView(R.layout.popinfo);
	    
	 	GridView gridview = (GridView) findViewById(R.id.gvinfo);
	 	
        Button backtocategory = (Button) findViewById(R.id.bbackcategory);
        backtocategory.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
		        // Opening the menu and finishing here keeps only one of the two screens on the
		        // back stack.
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
	 * Declared as an inner class so it shares the activity's picture array and window manager.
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

	    /**
	     * The position doubles as the item id, since each position maps to exactly one fixed
	     * picture.
	     */
	    public long getItemId(int position) {
	        return position;
	    }

	    // create a new ImageView for each item referenced by the Adapter
	    public View getView(int position, View convertView, ViewGroup parent) {
	        ImageView imageView;
	        DisplayMetrics metrics = new DisplayMetrics();
	        getWindowManager().getDefaultDisplay().getMetrics(metrics);
	        int width = metrics.widthPixels;
	
	        
	        // Cells are square at width / 8 pixels, truncated toward zero; for example 720 px
	        // across gives 90 px cells and 800 px gives 100. A convertView passed back in keeps
	        // the layout params from its first creation.
	        int size = (int) ((double) width / 8);
	        if (convertView == null) {  // if it's not recycled, initialize some attributes
	            imageView = new ImageView(mContext);
	            imageView.setLayoutParams(new GridView.LayoutParams(size, size));
	            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
	        } else {
	            imageView = (ImageView) convertView;
	        }

	        // The picture is set on every call, not just for new views, so reused cells never show
	        // a stale picture.
	        imageView.setImageResource((int) mThumbIds[position]);
	        return imageView;
	    }
	}
}
