/*
 * Shows a full-screen, title-less grid of 50 drawable images, one per cell, so the player can
 * browse every picture of this category. The nested adapter reads cells from the activity's
 * mThumbIds array and sizes new cells from the screen width. The on-screen back button and the
 * system back key both start the category-5 menu action and then finish this activity.
 */
package com.MeldaVia.memorys1.category5;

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

public class Category5Infoa extends Activity {


	   @Override
	   public void onCreate(Bundle savedInstanceState) {
	       super.onCreate(savedInstanceState);
	       // Window features must be requested before setContentView, which is why this comes
	       // first; requesting after content is set throws.
	       requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   WindowManager.LayoutParams.FLAG_FULLSCREEN);
		    setContentView(R.layout.popinfo);
	       
	       GridView gridview = (GridView) findViewById(R.id.gvinfo);
	      
	       Button backtocategory=(Button) findViewById(R.id.bbackcategory);
	 		backtocategory.setOnClickListener(new View.OnClickListener() {
	 			
	 			@Override
	 			public void onClick(View v) {
	 				   // The target is chosen by action string alone, so it depends on a matching
	 				   // intent filter being declared for the menu activity.
	 				   Intent goback=new Intent("android.intent.action.CATEGORY5MENU");
	 				   startActivity(goback);
	 				   // Finishing removes this gallery from the back stack, so repeated trips
	 				   // between menu and gallery don't pile up copies.
	 				   finish();
	 				
	 			}
	 		});

	       gridview.setAdapter(new MyAdapter(this));

	   }
	   @Override
		public void onBackPressed() {
		    super.onBackPressed();
		    Intent gotomenu=new Intent("android.intent.action.CATEGORY5MENU");
			startActivity(gotomenu);
			finish();
		}
	   public class MyAdapter extends BaseAdapter {

	       /**
	        * Used only to construct new ImageViews when no recycled view is offered.
	        */
	       private Context mContext;
	     
	       public MyAdapter(Context context) {
	           mContext = context;
	       
	       }

	       public int getCount() {
	           // With the 50 entries below this is 50, so valid positions run 0 to 49.
	           return mThumbIds.length;
	       }

	       public Object getItem(int position) {
	           // Returns the boxed drawable resource id, not an image.
	           return mThumbIds[position];
	       }

	       public long getItemId(int position) {
	           // Positions double as ids because the array order never changes.
	           return position;
	       }

	       public View getView(int position, View convertView, ViewGroup parent) {
	           ImageView imageView;
	           DisplayMetrics dm = new DisplayMetrics();
	   		getWindowManager().getDefaultDisplay().getMetrics(dm);

	   		// cell size: an eighth of the screen width
	   		int dp = (int)(dm.widthPixels / 8.0f);

	           // Only freshly created views get the size and crop settings; a recycled view keeps
	           // those it was given when first built and just receives a new image below.
	           if (convertView == null) {
	               imageView = new ImageView(mContext);
	               imageView.setLayoutParams(new GridView.LayoutParams(dp,dp));
	               imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
	           } else {
	               imageView = (ImageView) convertView;
	           }

	           imageView.setImageResource(mThumbIds[position]);
	           return imageView;
	       }

	      

	   }

	   /**
	    * Read by the adapter through the enclosing activity; order here is the order cells appear
	    * in the grid.
	    */
	   private Integer[] mThumbIds = {
			
				R.drawable.cat5_2_1,
				R.drawable.cat5_2_2,
				R.drawable.cat5_2_3,
				R.drawable.cat5_2_4,
				R.drawable.cat5_2_5,
				R.drawable.cat5_2_6,
				R.drawable.cat5_2_7,
				R.drawable.cat5_2_8,
				R.drawable.cat5_2_9,
				R.drawable.cat5_2_10,
				R.drawable.cat5_2_11,
				R.drawable.cat5_2_12,
				R.drawable.cat5_2_13,
				R.drawable.cat5_2_14,
				R.drawable.cat5_2_15,
				R.drawable.cat5_2_16,
				R.drawable.cat5_2_17,
				R.drawable.cat5_2_18,
				R.drawable.cat5_2_19,
				R.drawable.cat5_2_20,
				R.drawable.cat5_2_21,
				R.drawable.cat5_2_22,
				R.drawable.cat5_2_23,
				R.drawable.cat5_2_24,
				R.drawable.cat5_2_25,
				R.drawable.cat5_2_26,
				R.drawable.cat5_2_27,
				R.drawable.cat5_2_28,
				R.drawable.cat5_2_29,
				R.drawable.cat5_2_30,
				R.drawable.cat5_2_31,
				R.drawable.cat5_2_32,
				R.drawable.cat5_2_33,
				R.drawable.cat5_2_34,
				R.drawable.cat5_2_35,
				R.drawable.cat5_2_36,
	  			R.drawable.cat5_2_37,
	  			R.drawable.cat5_2_38,
	  			R.drawable.cat5_2_39,
	  			R.drawable.cat5_2_40,
	  			R.drawable.cat5_2_41,
	  			R.drawable.cat5_2_42,
	  			R.drawable.cat5_2_43,
	  			R.drawable.cat5_2_44,
	  			R.drawable.cat5_2_45,
	  			R.drawable.cat5_2_46,
	  			R.drawable.cat5_2_47,
	  			R.drawable.cat5_2_48,
	  			R.drawable.cat5_2_49,
	  			R.drawable.cat5_2_50
	   };
	 
	}
