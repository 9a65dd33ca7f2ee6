/*
 * Same full-screen grid as the first info screen, but fed with the second set of 32 category 7
 * drawables. MyAdapter draws each cell from the outer mThumbIds using the outer activity's display
 * width. The layout back button and the hardware back key both start the CATEGORY7MENU action and
 * finish this activity.
 */
package com.MeldaVia.memorys1.category7;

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

public class Category7Infob extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		  // Has to come before setContentView, because requesting a window feature after content
		  // is set makes the framework throw.
		  requestWindowFeature(Window.FEATURE_NO_TITLE);
		  this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
                  WindowManager.LayoutParams.FLAG_FULLSCREEN);
		  setContentView(R.layout.popinfo);

		  GridView gridview = (GridView) findViewById(R.id.gvinfo);
		  Button backtocategory = (Button) findViewById(R.id.bbackcategory); 
		  backtocategory.setOnClickListener(new View.OnClickListener(){
			  
			  public void onClick(View arg0) {

				      // The category menu is reached through its manifest action name; without a
				      // matching intent filter, startActivity fails with an exception.
				      Intent goback = new Intent("android.intent.action.CATEGORY7MENU");
				      startActivity(goback);
				      // The outer instance is named explicitly because inside the anonymous
				      // listener `this` is the listener itself.
				      Category7Infob.this.finish();
				      
			  }
		  	});
		  

			gridview.setAdapter(new MyAdapter(this));
			
			
	}
	
	@Override
	public void onBackPressed() {
	  // super.onBackPressed finishes this activity by default; the explicit start then always
	  // brings up the category menu.
	  super.onBackPressed();	  
      Intent gotomenu = new Intent("android.intent.action.CATEGORY7MENU");
      startActivity(gotomenu);
      this.finish();
	}
	
	
	
	/**
	 * Order here is display order in the grid: position 0 shows cat7_2_1 and the last cell,
	 * position 31, shows cat7_2_32.
	 */
	private Integer[] mThumbIds = {
		      R.drawable.cat7_2_1, R.drawable.cat7_2_2, R.drawable.cat7_2_3,
		      R.drawable.cat7_2_4, R.drawable.cat7_2_5, R.drawable.cat7_2_6,
		      R.drawable.cat7_2_7, R.drawable.cat7_2_8, R.drawable.cat7_2_9, 
		      R.drawable.cat7_2_10, R.drawable.cat7_2_11, R.drawable.cat7_2_12,
		      R.drawable.cat7_2_13, R.drawable.cat7_2_14, R.drawable.cat7_2_15,
		      R.drawable.cat7_2_16, R.drawable.cat7_2_17, R.drawable.cat7_2_18,
		      R.drawable.cat7_2_19, R.drawable.cat7_2_20, R.drawable.cat7_2_21,
		      R.drawable.cat7_2_22, R.drawable.cat7_2_23,
		      R.drawable.cat7_2_24, R.drawable.cat7_2_25,
		      R.drawable.cat7_2_26, R.drawable.cat7_2_27,
		      R.drawable.cat7_2_28, R.drawable.cat7_2_29,
		      R.drawable.cat7_2_30, R.drawable.cat7_2_31,
		      R.drawable.cat7_2_32 
		      
		  };
	
	/**
	 * Inner class bound to the enclosing activity; it holds no copy of the images and reads the
	 * outer array directly.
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
		    // Positions double as ids, and this is consistent because the backing array is fixed.
		    return position;
		  }

		  // create a new ImageView for each item referenced by the Adapter
		  public View getView(int position, View convertView, ViewGroup parent) {
		    ImageView imageView; 
		    DisplayMetrics metrics = new DisplayMetrics();
		    getWindowManager().getDefaultDisplay().getMetrics(metrics);
		    // Square cell side is one eighth of the screen width in pixels, truncated: a 720 px
		    // wide screen gives 90 px cells.
		    int height = (int) (metrics.widthPixels/8.0F);
		      
		    
		    // A new view gets its fixed size and crop mode once; a recycled one keeps them and
		    // only has its image replaced at the end.
		    if (convertView == null) {
		      // if it's not recycled, initialize some attributes
		      imageView = new ImageView(mContext);
		      imageView.setLayoutParams(new AbsListView.LayoutParams(height, height)); //square cell, an eighth of the screen width
		      imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		    } else {
		         imageView = (ImageView) convertView;
		    }

		    // setImageResource runs on every call, so a recycled view never shows the image of the
		    // position it held before.
		    imageView.setImageResource(mThumbIds[position]);
		    return imageView;
		  }
		}
	
}
