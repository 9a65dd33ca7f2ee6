/*
 * Level-select menu for category 5: it shows an ad banner, the category title and picture, an info
 * button and five grid-size level buttons. onCreate finds the views, attaches this activity as the
 * click listener, locks every level but the first, then loadnextlvls unlocks later levels based on
 * marker files in external storage. onClick plays the shared click sound and either opens an info
 * dialog, whose positive button leads to the image gallery, or starts the chosen level by action
 * string and finishes this menu. The click sound player is created in onCreate and released in
 * onDestroy, so it is valid for every click in between.
 */
package com.MeldaVia.memorys1.category5;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.MeldaVia.memorys1.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;

public class Category5Menu extends Activity implements View.OnClickListener{

	Button viewallimage,b1_4x3,b1_5x4,b1_6x6,b1_8x8,b1_10x10;
	TextView categoryname;
	ImageView ivcategory;
	/**
	 * Shared by every click branch and both dialog buttons; the same player is restarted on each
	 * click.
	 */
	MediaPlayer soundclick;
	@SuppressWarnings("deprecation")
	  @Override
	    protected void onCreate(Bundle savedInstanceState)
	    {
	        super.onCreate(savedInstanceState);
	        requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);

			setContentView(R.layout.categorymenu5lvls);
			
			AdView adView = (AdView)this.findViewById(R.id.adView);
			// The emulator is registered as a test device so ads served there are test ads.
			AdRequest adRequest = new AdRequest.Builder()
			.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
			.addTestDevice("TEST_DEVICE_ID")
			.build();
			adView.loadAd(adRequest);
		  

        	  RelativeLayout mainbg=(RelativeLayout) findViewById(R.id.categorymenu5lvls);
        	  mainbg.setBackgroundResource(R.drawable.bgmenu);
  			

        	  viewallimage=(Button) findViewById(R.id.bviewallimg5lvls);
  			viewallimage.setOnClickListener(this);
  			categoryname = (TextView) findViewById(R.id.tvcatname5lvls);
  			ivcategory = (ImageView) findViewById(R.id.ivcat5lvls);
  			soundclick = MediaPlayer.create(this, R.raw.soundclick);

  		  b1_4x3=(Button) findViewById(R.id.b1_4x3);
  		  b1_5x4=(Button) findViewById(R.id.b1_5x4);
  		  b1_6x6=(Button) findViewById(R.id.b1_6x6);
  		  b1_8x8=(Button) findViewById(R.id.b1_8x8);
  		  b1_10x10=(Button) findViewById(R.id.b1_10x10);
          
          // One listener handles every button, so onClick tells them apart by view id.
          b1_4x3.setOnClickListener(this);
          b1_5x4.setOnClickListener(this);
          b1_6x6.setOnClickListener(this);
          b1_8x8.setOnClickListener(this);
          b1_10x10.setOnClickListener(this);
          
    
          // These must follow setOnClickListener, since attaching a listener makes a view
          // clickable again; b1_4x3 is deliberately left clickable as the always-open first level.
          b1_5x4.setClickable(false);
          b1_6x6.setClickable(false);
          b1_8x8.setClickable(false);
          b1_10x10.setClickable(false);
         
           
           // Runs after the buttons are found and locked, so any unlock it applies is not
           // overwritten.
           loadnextlvls();
	  }
	 private void loadnextlvls(){
		 File sdCard=Environment.getExternalStorageDirectory();
	        // Only the existence of these files is checked; their contents are never read.
	        File level5_1=new File(sdCard, "/com.AgeRock.memory/s1/cat5_1.txt");
	        File level5_2=new File(sdCard, "/com.AgeRock.memory/s1/cat5_2.txt");
	        File level5_3=new File(sdCard, "/com.AgeRock.memory/s1/cat5_3.txt");
	        File level5_4=new File(sdCard, "/com.AgeRock.memory/s1/cat5_4.txt");
	       
	       
	        // Unlock each level whose predecessor's marker file exists
	        if(level5_1.exists()==true){             
	               // Swapping to the selector background is the visible sign that a level is
	               // unlocked.
	               b1_5x4.setBackgroundResource(R.drawable.button_selector);         
	               b1_5x4.setClickable(true);
	        }
	      
	       
	        // The checks are independent: if only the second file exists, the 6x6 button unlocks
	        // while 5x4 stays locked.
	        if(level5_2.exists()==true){             
	               b1_6x6.setBackgroundResource(R.drawable.button_selector);         
	               b1_6x6.setClickable(true);
	        }   
	        
	        if(level5_3.exists()==true){             
	               b1_8x8.setBackgroundResource(R.drawable.button_selector);          
	               b1_8x8.setClickable(true);
	        }   
	      
	        if(level5_4.exists()==true){             
	               b1_10x10.setBackgroundResource(R.drawable.button_selector);          
	               b1_10x10.setClickable(true);
	        }   
	      
	        // The title, picture and font are set here on every call, not just when a level
	        // unlocks.
	        ivcategory.setBackgroundResource(R.drawable.infomovie);
	        Typeface font = Typeface.createFromAsset(getAssets(), "Chantelli_Antiqua.ttf");
			categoryname.setText("Movies");
			categoryname.setTypeface(font);
			categoryname.setTextColor(Color.BLACK);
			
	        }
		@Override
		public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bviewallimg5lvls:
			soundclick.start();
			AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
			// Not cancelable, so the dialog closes only through one of its two buttons.
			alt_bld.setMessage("A classic board game to improve your attention and your memory. The rules are simple: making the same couple of image, start with first 3 x 4 grid and unlock the next grid to reach the last level. have a good time")
			.setCancelable(false)
			.setPositiveButton("Show Me All Icons",new DialogInterface.OnClickListener(){

			public void onClick(DialogInterface dialog, int id){
			soundclick.start();
			// Cancels the dialog before leaving so it is not left attached to the finishing
			// activity.
			dialog.cancel();
			Intent gotoinfoa = new Intent("android.intent.action.CATEGORY5INFOA");
			   startActivity(gotoinfoa);
			   finish();
			}
			});
			alt_bld.setNegativeButton("Back", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
			soundclick.start();
			dialog.cancel();
			}
			});
			AlertDialog alert = alt_bld.create();
			alert.setTitle("Game Info");
			alert.setIcon(R.drawable.about_us);
			alert.show();
			break;
			

		// Each level button maps to one action string, 4x3 through 10x10 to levels 01 through 05,
		// and finishes the menu so the level replaces it.
		case R.id.b1_4x3: 
			soundclick.start();
			Intent gotolvl1=new Intent("android.intent.action.CATEGORY5LVL01");
        	startActivity(gotolvl1);
        	finish();
			break;
		case R.id.b1_5x4: 
			soundclick.start();
			Intent gotolvl5=new Intent("android.intent.action.CATEGORY5LVL02");
        	startActivity(gotolvl5);
        	finish();
			break;
		case R.id.b1_6x6: 
			soundclick.start();
			Intent gotolvl9=new Intent("android.intent.action.CATEGORY5LVL03");
        	startActivity(gotolvl9);
        	finish();
			break;
		case R.id.b1_8x8: 
			soundclick.start();
			Intent gotolvl13=new Intent("android.intent.action.CATEGORY5LVL04");
        	startActivity(gotolvl13);
        	finish();
			break;
		case R.id.b1_10x10: 
			soundclick.start();
			Intent gotolvl14=new Intent("android.intent.action.CATEGORY5LVL05");
        	startActivity(gotolvl14);
        	finish();
			break;

		
		}
		}
		@Override
		public void onBackPressed() {
		    super.onBackPressed();
		    // Back goes to the categories screen by action string rather than relying on whatever
		    // is below in the back stack.
		    Intent gotomenu=new Intent("android.intent.action.CATEGORIES");
			startActivity(gotomenu);
			finish();
		}
		
		 
		 @Override
			protected void onDestroy() {
				// Releases the player created in onCreate; after this no click may start it.
				soundclick.release();
				super.onDestroy();
			}
		
}
