/*
 * Shows a full-screen grid of the 40 drawables in mThumbIds so the player can preview the second
 * image set, and leaves for the category menu on either exit. The grid asks the inner adapter for
 * its size and for one cell per position. The adapter answers from the outer array, so the array's
 * length alone sets how many cells appear. Both exits start the menu by its action name and then
 * call finish(), which rebuilds the menu and its unlock state.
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

public class Category1Infob extends Activity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.popinfo);
        GridView gridview = (GridView) findViewById(R.id.gvinfo);
        Button backtocategory=(Button)findViewById(R.id.bbackcategory);
        backtocategory.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent goback=new Intent("android.intent.action.CATEGORY1MENU");
                startActivity(goback);
                finish();
            }
        });
        gridview.setAdapter(new MyAdapter(this));
    }

    @Override
    public void onBackPressed() {
        // The default handling already finishes this activity; the menu is then launched by action
        // name so the user returns to a freshly built menu.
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
            // The grid shows exactly as many cells as the array holds, here 40; an empty array
            // would give an empty grid.
            return mThumbIds.length;
        }

        @Override
        public Object getItem(int position) {
            // Returns the drawable resource id boxed as an Integer; a position outside 0..39
            // throws ArrayIndexOutOfBoundsException.
            return mThumbIds[position];
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids because this class never writes to the array after it is
            // initialised.
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView;

            DisplayMetrics display=new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(display);
            int logowidth=(int)((double)display.widthPixels/8);
            int logoheight=logowidth;
            // convertView is null when the grid has no spare cell to recycle. Only then are the
            // size and crop mode set, so each cell keeps the width computed when it was first
            // made.
            if (convertView == null) {
                // if it's not recycled, initialize some attributes
                imageView = new ImageView(mContext);
                imageView.setLayoutParams(new GridView.LayoutParams(logowidth, logoheight));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            } else {
                imageView = (ImageView) convertView;
            }

            imageView.setImageResource(mThumbIds[position]);
            return imageView;
        }
    }


    // references to our images
    private Integer[] mThumbIds = {
            R.drawable.cat1_3_1,R.drawable.cat1_3_2,R.drawable.cat1_3_3,R.drawable.cat1_3_4,R.drawable.cat1_3_5,
            R.drawable.cat1_3_6,R.drawable.cat1_3_7,R.drawable.cat1_3_8,R.drawable.cat1_3_9,R.drawable.cat1_3_10,
            R.drawable.cat1_3_11,R.drawable.cat1_3_12,R.drawable.cat1_3_13,R.drawable.cat1_3_14,R.drawable.cat1_3_15,
            R.drawable.cat1_3_16,R.drawable.cat1_3_17,R.drawable.cat1_3_18,R.drawable.cat1_3_19,R.drawable.cat1_3_20,
            R.drawable.cat1_3_21,R.drawable.cat1_3_22,R.drawable.cat1_3_23,R.drawable.cat1_3_24,R.drawable.cat1_3_25,
            R.drawable.cat1_3_26,R.drawable.cat1_3_28,R.drawable.cat1_3_29,R.drawable.cat1_3_30,R.drawable.cat1_3_31,
            R.drawable.cat1_3_32,R.drawable.cat1_3_33,R.drawable.cat1_3_34,R.drawable.cat1_3_35,R.drawable.cat1_3_37,
            R.drawable.cat1_3_38,R.drawable.cat1_3_39,R.drawable.cat1_3_40,R.drawable.cat1_3_41,R.drawable.cat1_3_42
    };


}
