/*
 * Category 7 menu with nine level buttons, two info buttons and a banner ad. onCreate binds the
 * views, registers this activity as the single click listener for all eleven buttons and locks the
 * seven higher levels. It then calls loadnextlvls, which unlocks each level whose marker file
 * exists on external storage. onClick dispatches on view id: a level button plays the click sound
 * and starts its level by action name, while each info button opens a dialog whose positive button
 * leads to one of the two image grids. Every navigation away finishes this activity, and the
 * shared MediaPlayer is released in onDestroy.
 */
package com.MeldaVia.memorys1.category7;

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

public class Category7Menu extends Activity implements View.OnClickListener {
	
	Button viewallimagea;
	Button viewallimageb;
	TextView categoryname;
	ImageView ivcategorya;
	ImageView ivcategoryb;
	/**
	 * One player serves every click sound in this screen and its dialogs; it is created in
	 * onCreate and released in onDestroy, after which it must not be started.
	 */
	MediaPlayer soundclick;
	/**
	 * The two 4x3 buttons are never locked here; the seven buttons after them start locked and are
	 * unlocked only by loadnextlvls.
	 */
	Button b1_4x3;
	Button b2_4x3;
	Button b1_5x4;
	Button b2_5x4;
	Button b1_6x6;
	Button b2_6x6;
	Button b1_8x8;
	Button b2_8x8;
	Button b1_10x10;
 
	 
	@Override
	  protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
		 this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
                 WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    // Called only after the window feature and fullscreen flag are set, since requesting a
	    // feature after content is added throws.
	    setContentView(R.layout.categorymenu9lvls);
	    
	    
	    
	    //ad start
		AdView adView = (AdView)this.findViewById(R.id.adView);
		// Builds an ad request that marks the emulator and one named device as test devices, then
		// loads it into the banner from the layout.
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("TEST_DEVICE_ID").build();
		adView.loadAd(adRequest);
	    //ad finish
	    
	    RelativeLayout out = (RelativeLayout) findViewById(R.id.categorymenu9lvls);
		out.setBackgroundResource(R.drawable.bgmenu);
		
		viewallimagea = (Button) findViewById(R.id.bviewallimg9alvls);
		viewallimageb = (Button) findViewById(R.id.bviewallimg9blvls);
		viewallimagea.setOnClickListener(this);
		viewallimageb.setOnClickListener(this);
		categoryname = (TextView) findViewById(R.id.tvcatname9lvls);
		ivcategorya = (ImageView) findViewById(R.id.ivcat9alvls);
		ivcategoryb = (ImageView) findViewById(R.id.ivcat9blvls);
		
		
		soundclick = MediaPlayer.create(this,R.raw.soundclick);

		b1_4x3 = (Button) findViewById(R.id.b1_4x3);
		b2_4x3 = (Button) findViewById(R.id.b2_4x3);
		b1_5x4 = (Button) findViewById(R.id.b1_5x4);
		b2_5x4 = (Button) findViewById(R.id.b2_5x4);
		b1_6x6 = (Button) findViewById(R.id.b1_6x6);
		b2_6x6 = (Button) findViewById(R.id.b2_6x6);
		b1_8x8 = (Button) findViewById(R.id.b1_8x8);
		b2_8x8 = (Button) findViewById(R.id.b2_8x8);
		b1_10x10 = (Button) findViewById(R.id.b1_10x10); 
 
		b1_4x3.setOnClickListener(this);
		b2_4x3.setOnClickListener(this);
		b1_5x4.setOnClickListener(this);
		b2_5x4.setOnClickListener(this);
		b1_6x6.setOnClickListener(this);
		b2_6x6.setOnClickListener(this);
		b1_8x8.setOnClickListener(this);
		b2_8x8.setOnClickListener(this);
		b1_10x10.setOnClickListener(this);
		    
	    // setOnClickListener also makes a view clickable, so these calls must come after the
	    // listeners are registered or the levels would start unlocked.
	    b1_5x4.setClickable(false);
	    b2_5x4.setClickable(false);
	    b1_6x6.setClickable(false);
	    b2_6x6.setClickable(false);
	    b1_8x8.setClickable(false);
	    b2_8x8.setClickable(false); 
	    b1_10x10.setClickable(false);
		
	 // Must run after the buttons are bound and locked, because loadnextlvls can only set
	 // clickable to true, never back to false.
	 loadnextlvls();
		
	 
	 }
	  
	private void loadnextlvls()
	{
		
		// Progress is kept as marker files on external storage and only their existence is
		// checked, never their contents. For example, if only cat7_1.txt and cat7_2.txt exist, the
		// two 5x4 buttons join the 4x3 pair and the other five stay locked.
		File sdcard = Environment.getExternalStorageDirectory();
        File myFile1 = new File(sdcard,"/com.AgeRock.memory/s1/cat7_1.txt");
        File myFile2 = new File(sdcard,"/com.AgeRock.memory/s1/cat7_2.txt");
        File myFile3 = new File(sdcard,"/com.AgeRock.memory/s1/cat7_3.txt");
        File myFile4 = new File(sdcard,"/com.AgeRock.memory/s1/cat7_4.txt");
        File myFile5 = new File(sdcard,"/com.AgeRock.memory/s1/cat7_5.txt");
        File myFile6 = new File(sdcard,"/com.AgeRock.memory/s1/cat7_6.txt");
        File myFile7 = new File(sdcard,"/com.AgeRock.memory/s1/cat7_7.txt");
        File myFile8 = new File(sdcard,"/com.AgeRock.memory/s1/cat7_8.txt");
  
    	if(myFile1.exists()){ //cat7_1.txt file
    		// The selector background is the visible sign that the level is now playable; a locked
    		// button keeps its layout background.
    		b1_5x4.setBackgroundResource(R.drawable.button_selector);
    		b1_5x4.setClickable(true); 
    	}
    	
    	if(myFile2.exists()){ //cat7_2.txt file
    		b2_5x4.setBackgroundResource(R.drawable.button_selector);
    		b2_5x4.setClickable(true); 
    	}
    	
    	if(myFile3.exists()){ //cat7_3.txt file
    		b1_6x6.setBackgroundResource(R.drawable.button_selector);
    		b1_6x6.setClickable(true); 
    	} 
    	
    	if(myFile4.exists()){ //cat7_4.txt file
    		b2_6x6.setBackgroundResource(R.drawable.button_selector);
    		b2_6x6.setClickable(true); 
    	} 
    	
    	if(myFile5.exists()){ //cat7_5.txt file
    		b1_8x8.setBackgroundResource(R.drawable.button_selector);
    		b1_8x8.setClickable(true); 
    	} 
    	
    	if(myFile6.exists()){ //cat7_6.txt file
    		b2_8x8.setBackgroundResource(R.drawable.button_selector);
    		b2_8x8.setClickable(true); 
    	} 
    	
    	// The last level needs both marker files. The non-short-circuit & calls exists() on both,
    	// with the same result as && here.
    	if(myFile7.exists() & myFile8.exists()){ //cat7_7.txt and cat7_8.txt file
    		b1_10x10.setBackgroundResource(R.drawable.button_selector);
    		b1_10x10.setClickable(true); 
    	} 
    	
    	// Category images and the title are fixed for this category and do not depend on progress.
    	ivcategorya.setBackgroundResource(R.drawable.infofood1); 
    	ivcategoryb.setBackgroundResource(R.drawable.infofood2);
    	
    	// The font is loaded from the app's assets by file name, so that file must be bundled
    	// there.
    	Typeface type = Typeface.createFromAsset(getAssets(), "Chantelli_Antiqua.ttf");
		categoryname.setText("Food");
		categoryname.setTypeface(type);
		categoryname.setTextColor(Color.BLACK); 
	} 
	 
	@Override
	public void onClick(View v) {
    	switch (v.getId())
    	{
    	// Each level case follows the same pattern: click sound, start the level by action name,
    	// finish the menu. b1_4x3 maps to LVL01, b2_4x3 to LVL02, and so on in pairs up to
    	// b1_10x10 and LVL09.
    	case R.id.b1_4x3:
    		soundclick.start();
            Intent gotolvl1 = new Intent("android.intent.action.CATEGORY7LVL01");
            startActivity(gotolvl1);
            this.finish();
    		break;
    	case R.id.b2_4x3:
    		soundclick.start();
            Intent gotolvl2 = new Intent("android.intent.action.CATEGORY7LVL02");
            startActivity(gotolvl2);
            this.finish();
    		break;
    		
    	// Reached only once loadnextlvls has made this button clickable; every case from here down
    	// to the 10x10 level is gated the same way.
    	case R.id.b1_5x4:
    		soundclick.start();
            Intent gotolvl3 = new Intent("android.intent.action.CATEGORY7LVL03");
            startActivity(gotolvl3);
            this.finish();
    		break;
    	case R.id.b2_5x4:
    		soundclick.start();
            Intent gotolvl4 = new Intent("android.intent.action.CATEGORY7LVL04");
            startActivity(gotolvl4);
            this.finish();
    		break;
    		
    	case R.id.b1_6x6:
    		soundclick.start();
            Intent gotolvl5 = new Intent("android.intent.action.CATEGORY7LVL05");
            startActivity(gotolvl5);
            this.finish();
    		break;
    	case R.id.b2_6x6:
    		soundclick.start();
            Intent gotolvl6 = new Intent("android.intent.action.CATEGORY7LVL06");
            startActivity(gotolvl6);
            this.finish();
    		break;
    		
    	case R.id.b1_8x8:
    		soundclick.start();
            Intent gotolvl7 = new Intent("android.intent.action.CATEGORY7LVL07");
            startActivity(gotolvl7);
            this.finish();
    		break;
    	case R.id.b2_8x8:
    		soundclick.start();
            Intent gotolvl8 = new Intent("android.intent.action.CATEGORY7LVL08");
            startActivity(gotolvl8);
            this.finish();
    		break;
    		
    	case R.id.b1_10x10:
    		soundclick.start();
            Intent gotolvl9 = new Intent("android.intent.action.CATEGORY7LVL09");
            startActivity(gotolvl9);
            this.finish();
			break;
			
        // The dialog is not cancelable, so only its two buttons close it; Back just dismisses it
        // and leaves the menu open.
        case R.id.bviewallimg9alvls:
        	soundclick.start();
			AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
	        alt_bld.setMessage("A classic board game to improve your attention and your memory. The rules are simple: making the same couple of image, start with first 3 x 4 grid and unlock the next grid to reach the last level. have a good time").setCancelable(
	        		false).setPositiveButton("Show Me All Icons",
	        		new DialogInterface.OnClickListener() {
	        	public void onClick(DialogInterface dialog, int id) {
	        		soundclick.start();
	        		// The dialog is dismissed before leaving so it is not left attached to the
	        		// finishing activity.
	        		dialog.cancel(); 
	            	Intent gotoinfoa = new Intent("android.intent.action.CATEGORY7INFOA");
	           		startActivity(gotoinfoa);
	           		// The outer instance is named because `this` here is the dialog listener.
	           		Category7Menu.this.finish();
	           		
	        	}
	        	
	        	
	        	}).setNegativeButton("Back",
	        				 new DialogInterface.OnClickListener() {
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
	        	
        // Same dialog text and buttons as the first info button; only the positive action differs,
        // opening the second image grid.
        case R.id.bviewallimg9blvls: 
        	soundclick.start();
        	AlertDialog.Builder alt_bld2 = new AlertDialog.Builder(this);
	        alt_bld2.setMessage("A classic board game to improve your attention and your memory. The rules are simple: making the same couple of image, start with first 3 x 4 grid and unlock the next grid to reach the last level. have a good time").setCancelable(
	        		false).setPositiveButton("Show Me All Icons",
	        		new DialogInterface.OnClickListener() {
	        	public void onClick(DialogInterface dialog, int id) {
	        		soundclick.start();
	        		dialog.cancel();
	            	Intent gotoinfob = new Intent("android.intent.action.CATEGORY7INFOB");
	           		startActivity(gotoinfob);
	           		Category7Menu.this.finish();
	            	
	        	}
	        	
	        	
	        	}).setNegativeButton("Back",
	        				 new DialogInterface.OnClickListener() {
	        		public void onClick(DialogInterface dialog, int id) {
	        			soundclick.start();
	        			dialog.cancel();
	        		}
	        	});
	        	AlertDialog alert2 = alt_bld2.create();
	        	alert2.setTitle("Game Info");
	        	alert2.setIcon(R.drawable.about_us);
	        	alert2.show();
	        	break;
	}
		
	}
	 @Override
	  public void onBackPressed() {
	  // Default back handling finishes this menu, and the categories screen is then started
	  // explicitly as the destination.
	  super.onBackPressed();	    		  
      Intent gotomenu = new Intent("android.intent.action.CATEGORIES");
      startActivity(gotomenu);
      this.finish();
	  }
	 
	 @Override
	  protected void onDestroy() {
	    // Frees the player's native resources when the screen goes away; any click arriving after
	    // this would start a released player.
	    soundclick.release();
	    super.onDestroy();
	  }
}
