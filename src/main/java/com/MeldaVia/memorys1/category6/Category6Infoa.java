/*
 * Shows a full-screen grid of 50 image thumbnails for category 6, plus a button that returns to
 * the category 6 menu. Both that button and the Back key start the menu by its intent action
 * string and then finish this activity. The inner adapter reads the outer activity's image array
 * directly, so the array's length alone sets how many cells the grid shows. Each cell is a square
 * sized from the screen width.
 */
package com.MeldaVia.memorys1.category6;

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

public class Category6Infoa extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);// hide title
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN); // hide status
        setContentView(R.layout.popinfo);
        
        
		GridView gridview = (GridView) findViewById(R.id.gvinfo);//connect with gridview layout 
		final Button backtocategory = (Button) findViewById(R.id.bbackcategory); // find button
		// Finishing after starting the menu stops repeated back-and-forth visits from stacking
		// copies of this screen.
		backtocategory.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent goback = new Intent("android.intent.action.CATEGORY6MENU");
				startActivity(goback);
				finish();
			}
		});
        gridview.setAdapter(new MyAdapter(this));// set gridview sa myadapter(this)
    }
    
    

    @Override
	public void onBackPressed() {
		// The default handling finishes this activity. The menu is then started explicitly because
		// the menu finished itself when it opened this screen, so it is not below this one on the
		// stack.
		super.onBackPressed();
		Intent gotomenu = new Intent("android.intent.action.CATEGORY6MENU");
		startActivity(gotomenu);
		finish();
	}



	//array to keep all require images 
    private Integer[] mThumbIds = {
        R.drawable.cat6_1_1,R.drawable.cat6_1_2,
        R.drawable.cat6_1_3,R.drawable.cat6_1_4,
        R.drawable.cat6_1_5,R.drawable.cat6_1_6,
        R.drawable.cat6_1_7,R.drawable.cat6_1_8,
        R.drawable.cat6_1_9,R.drawable.cat6_1_10,
        R.drawable.cat6_1_11,R.drawable.cat6_1_12,
        R.drawable.cat6_1_13,R.drawable.cat6_1_14,
        R.drawable.cat6_1_15,R.drawable.cat6_1_16,
        R.drawable.cat6_1_17,R.drawable.cat6_1_18,
        R.drawable.cat6_1_19,R.drawable.cat6_1_20,
        R.drawable.cat6_1_21,R.drawable.cat6_1_22,
        R.drawable.cat6_1_23,R.drawable.cat6_1_24,
        R.drawable.cat6_1_25,R.drawable.cat6_1_26,
        R.drawable.cat6_1_27,R.drawable.cat6_1_28,
        R.drawable.cat6_1_29,R.drawable.cat6_1_30,
        R.drawable.cat6_1_31,R.drawable.cat6_1_32,
        R.drawable.cat6_1_33,R.drawable.cat6_1_34,
        R.drawable.cat6_1_35,R.drawable.cat6_1_36,
        R.drawable.cat6_1_37,R.drawable.cat6_1_38,
        R.drawable.cat6_1_39,R.drawable.cat6_1_40,
        R.drawable.cat6_1_41,R.drawable.cat6_1_42,
        R.drawable.cat6_1_43,R.drawable.cat6_1_44,
        R.drawable.cat6_1_45,R.drawable.cat6_1_46,
        R.drawable.cat6_1_47,R.drawable.cat6_1_48,
        R.drawable.cat6_1_49,R.drawable.cat6_1_50
        
        
        
    };

    //adapter
    public class MyAdapter extends BaseAdapter {
        /**
         * Used only to build new ImageViews; recycled cells need no context.
         */
        private Context mContext;

        public MyAdapter(Context c) {
            mContext = c;
        }

        public int getCount() {
            return mThumbIds.length;
        }

        /**
         * Returns the boxed drawable id. The position must lie in 0..49, or the array access
         * throws.
         */
        public Object getItem(int position) {
            return mThumbIds[position];
        }

        /**
         * The position doubles as the id, so ids are stable only while the array order stays the
         * same.
         */
        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
        	DisplayMetrics metrics = new DisplayMetrics();
	        getWindowManager().getDefaultDisplay().getMetrics(metrics);
	         // One eighth of the screen width, e.g. 720 px wide gives 90 px. The height also uses
	         // the width, so every cell is a 90 x 90 square.
	         int wdth = (int) (metrics.widthPixels / 8);
	         int hgt = (int) (metrics.widthPixels / 8);
            ImageView imageView;
            // Size and scale type are set only on newly created views. A recycled convertView was
            // built by this same branch earlier, so it already has them and can be cast to
            // ImageView.
            if (convertView == null) {
                imageView = new ImageView(mContext);
                imageView.setLayoutParams(new GridView.LayoutParams(wdth, hgt));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                imageView = (ImageView) convertView;
            }
            // Set on every call because a recycled view still shows the image of its previous
            // position.
            imageView.setImageResource(mThumbIds[position]);
            return imageView;
        }
    }
}
