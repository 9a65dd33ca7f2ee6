/*
 * Shows a full-screen grid of 35 fixed drawable images and returns to the category 2 menu on
 * request. onCreate inflates the shared popinfo layout, hooks the back button and attaches an
 * inner adapter. The adapter serves every cell from the activity's mThumbIds array by position.
 * Leaving by the on-screen button or by the system back key starts the activity answering the
 * CATEGORY2MENU action, then finishes this one.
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

public class Category2Infob extends Activity {
	/**
	 * The grid shows these 35 ids in this exact order, and getCount reports the array length, so
	 * adding or removing an entry changes the cell count.
	 */
	private Integer[] mThumbIds = {
			R.drawable.cat2_2_1, R.drawable.cat2_2_2, R.drawable.cat2_2_4, R.drawable.cat2_2_5,
			R.drawable.cat2_2_6, R.drawable.cat2_2_7, R.drawable.cat2_2_8, R.drawable.cat2_2_9,
			R.drawable.cat2_2_10, R.drawable.cat2_2_11, R.drawable.cat2_2_12, R.drawable.cat2_2_13,
			R.drawable.cat2_2_14, R.drawable.cat2_2_15, R.drawable.cat2_2_16, R.drawable.cat2_2_17,
			R.drawable.cat2_2_18, R.drawable.cat2_2_19, R.drawable.cat2_2_20, R.drawable.cat2_2_21,
			R.drawable.cat2_2_22, R.drawable.cat2_2_23, R.drawable.cat2_2_24, R.drawable.cat2_2_25,
			R.drawable.cat2_2_26, R.drawable.cat2_2_27, R.drawable.cat2_2_28, R.drawable.cat2_2_29,
			R.drawable.cat2_2_30, R.drawable.cat2_2_31, R.drawable.cat2_2_32, R.drawable.cat2_2_33,
			R.drawable.cat2_2_34, R.drawable.cat2_2_35, R.drawable.cat2_2_36								
	};
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to precede setContentView, since feature requests are refused after the content view
        // exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE); 
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);     
        setContentView(R.layout.popinfo);
        GridView gridview = (GridView) findViewById(R.id.gvinfo);
        Button backtocategory = (Button) findViewById(R.id.bbackcategory);
        backtocategory.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent goback = new Intent("android.intent.action.CATEGORY2MENU");
				startActivity(goback);
				finish();
			}        	
        });        
        // The adapter is an inner class, so it reads mThumbIds and the window manager straight
        // from this activity instance.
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
    	    // Integer division by 8 sets the square cell size. For example, a 720-pixel-wide
    	    // display gives 90-pixel cells.
    	    int screenWidth = (int) (dm.widthPixels / 8);
    	    // A recycled convertView already carries the size and CENTER_CROP from when it was
    	    // built, so only the image resource is swapped.
    	    if (convertView == null) {    		
    			imageView = new ImageView(mContext);
    			imageView.setLayoutParams(new GridView.LayoutParams(screenWidth, screenWidth));
    			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);  
    		}
    		else {
    			// The cast relies on the grid handing back only ImageViews that this adapter
    			// produced earlier.
    			imageView = (ImageView) convertView;
    		}
    		imageView.setImageResource(mThumbIds[position]);
    		return imageView;
    	}    	
    }
    @Override
    public void onBackPressed() {  
            super.onBackPressed();
            // The menu is reopened by its action string after the default back handling has run.
            Intent gotomenu = new Intent("android.intent.action.CATEGORY2MENU");
            startActivity(gotomenu);
            finish();                                  
    }   	       
}
