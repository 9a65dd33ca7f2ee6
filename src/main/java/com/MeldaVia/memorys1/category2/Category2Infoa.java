/*
 * Shows a full-screen grid of 36 fixed drawable images and offers a way back to the category 2
 * menu. onCreate inflates the popinfo layout, wires its back button and gives the grid an inner
 * adapter that reads the activity's mThumbIds array. The adapter takes its item count, items and
 * images from that one array, indexed by grid position. The on-screen back button and the system
 * back key both leave the same way: they start the activity answering the CATEGORY2MENU action and
 * finish this one.
 */
package com.MeldaVia.memorys1.category2;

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

public class Category2Infoa extends Activity {
	/**
	 * Resource ids in display order, so grid position n shows entry n and reordering this array
	 * reorders the grid.
	 */
	private Integer[] mThumbIds = {
			R.drawable.cat2_1_1, R.drawable.cat2_1_2, R.drawable.cat2_1_3, R.drawable.cat2_1_4,
			R.drawable.cat2_1_5, R.drawable.cat2_1_6, R.drawable.cat2_1_7, R.drawable.cat2_1_8,
			R.drawable.cat2_1_9, R.drawable.cat2_1_10, R.drawable.cat2_1_11, R.drawable.cat2_1_12,
			R.drawable.cat2_1_13, R.drawable.cat2_1_14, R.drawable.cat2_1_15, R.drawable.cat2_1_16,
			R.drawable.cat2_1_17, R.drawable.cat2_1_18, R.drawable.cat2_1_19, R.drawable.cat2_1_20,
			R.drawable.cat2_1_21, R.drawable.cat2_1_22, R.drawable.cat2_1_23, R.drawable.cat2_1_24,
			R.drawable.cat2_1_25, R.drawable.cat2_1_26, R.drawable.cat2_1_27, R.drawable.cat2_1_28,
			R.drawable.cat2_1_29, R.drawable.cat2_1_30, R.drawable.cat2_1_31, R.drawable.cat2_1_32,
			R.drawable.cat2_1_33, R.drawable.cat2_1_34, R.drawable.cat2_1_35, R.drawable.cat2_1_36						
	};
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because a window feature can no longer be requested
        // once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE); 
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);   
        setContentView(R.layout.popinfo);
        GridView gridview = (GridView) findViewById(R.id.gvinfo);
        Button backtocategory = (Button) findViewById(R.id.bbackcategory);
        backtocategory.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// Finishing right after the start keeps this screen off the back stack beneath the
				// menu.
				Intent goback = new Intent("android.intent.action.CATEGORY2MENU");
				startActivity(goback);
				finish();
			}        	
        });
        gridview.setAdapter(new MyAdapter(this));
    }   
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
    	
    	public View getView(int position, View convertView, ViewGroup parent) {
    		ImageView imageView;
    		
    	    DisplayMetrics dm = new DisplayMetrics();
    	    getWindowManager().getDefaultDisplay().getMetrics(dm);
    	    // Cell side is an eighth of the display width, truncated by integer division. For
    	    // example, a 1080-pixel-wide display gives 135-pixel square cells.
    	    int screenWidth = (int) (dm.widthPixels / 8);
    	    // Only new views get the size and crop settings. A recycled view keeps the ones it was
    	    // created with, so only its image is replaced below.
    	    if (convertView == null) {    		
    			imageView = new ImageView(mContext);
    			imageView.setLayoutParams(new GridView.LayoutParams(screenWidth, screenWidth));
    			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);  
    		}
    		else {
    			imageView = (ImageView) convertView;
    		}
    		
    		imageView.setImageResource(mThumbIds[position]);
    		return imageView;
    	}    	
    }
    @Override
    public void onBackPressed() {  
            // Default back handling already finishes this activity, and the menu is then opened
            // explicitly.
            super.onBackPressed();
            Intent gotomenu = new Intent("android.intent.action.CATEGORY2MENU");
            startActivity(gotomenu);  
            finish();                                  
    } 	       
}
