/*
 * Shows a full-screen grid of the 35 drawables in mThumbIds so the player can browse one image
 * set, and returns to the category menu on leaving. onCreate inflates the popinfo layout, wires
 * the back button and gives the grid an inner adapter. The adapter reads the outer mThumbIds array
 * and the outer window manager, which is why it is a non-static inner class. Both exits, the
 * on-screen button and the system back key, start the menu by its action name and then finish this
 * screen, so a fresh menu is built each time.
 */
package com.MeldaVia.memorys1.category1;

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

public class Category1Infoa extends Activity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requesting the no-title feature has to happen before setContentView below, or the
        // framework throws; the fullscreen flag also hides the status bar so the grid gets the
        // whole screen.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.popinfo);
        GridView gridview = (GridView) findViewById(R.id.gvinfo);
        Button backtocategory=(Button)findViewById(R.id.bbackcategory);
        backtocategory.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is an implicit intent resolved by action name; finish() afterwards removes
                // this screen so it is not left under the new menu.
                Intent goback=new Intent("android.intent.action.CATEGORY1MENU");
                startActivity(goback);
                finish();
            }
        });
        gridview.setAdapter(new MyAdapter(this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        Intent gotomenu = new Intent("android.intent.action.CATEGORY1MENU");
        startActivity(gotomenu);
        finish();
    }

   public class MyAdapter extends BaseAdapter {
        private Context mContext;

        public MyAdapter (Context c) {
            mContext = c;
        }
        @Override
        public int getCount() {
            return mThumbIds.length;
        }

        @Override
        public Object getItem(int position) {
            return mThumbIds[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView;

            DisplayMetrics display=new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(display);
            // Each cell is a square one eighth of the screen width: a screen 1080 px wide gives
            // (int)(1080/8.0) = 135 px per side. It is recomputed on every call but applied only
            // to newly created views.
            int logowidth=(int)((double)display.widthPixels/8);
            int logoheight=logowidth;
            if (convertView == null) {
                // if it's not recycled, initialize some attributes
                imageView = new ImageView(mContext);
                imageView.setLayoutParams(new GridView.LayoutParams(logowidth, logoheight));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            } else {
                // A recycled view keeps the size and scale type set when it was created, so only
                // the image needs changing; the cast holds because this adapter only ever creates
                // ImageViews.
                imageView = (ImageView) convertView;
            }

            imageView.setImageResource(mThumbIds[position]);
            return imageView;
        }
    }


    // references to our images
    private Integer[] mThumbIds = {
            R.drawable.cat1_2_1,R.drawable.cat1_2_2,R.drawable.cat1_2_3,R.drawable.cat1_2_4,R.drawable.cat1_2_5,
            R.drawable.cat1_2_6,R.drawable.cat1_2_7,R.drawable.cat1_2_8,R.drawable.cat1_2_9,R.drawable.cat1_2_10,
            R.drawable.cat1_2_11,R.drawable.cat1_2_12,R.drawable.cat1_2_13,R.drawable.cat1_2_14,R.drawable.cat1_2_15,
            R.drawable.cat1_2_16,R.drawable.cat1_2_17,R.drawable.cat1_2_18,R.drawable.cat1_2_19,R.drawable.cat1_2_20,
            R.drawable.cat1_2_21,R.drawable.cat1_2_22,R.drawable.cat1_2_23,R.drawable.cat1_2_24,R.drawable.cat1_2_25,
            R.drawable.cat1_2_26,R.drawable.cat1_2_27,R.drawable.cat1_2_28,R.drawable.cat1_2_29,R.drawable.cat1_2_30,
            R.drawable.cat1_2_31,R.drawable.cat1_2_32,R.drawable.cat1_2_33,R.drawable.cat1_2_34,R.drawable.cat1_2_35





    };


}
