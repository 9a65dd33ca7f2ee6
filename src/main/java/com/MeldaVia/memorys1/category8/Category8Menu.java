/*
 * Menu screen for category 8 with an ad banner, category title and image, an info dialog, and five
 * level buttons. Only the first level button responds at first; loadnextlvls unlocks each later
 * one when a marker file for the level before it exists on external storage. Every click plays one
 * shared sound, starts the chosen screen by its action string and finishes this menu. The sound
 * player is created in onCreate and released in onDestroy, so it lives exactly as long as the
 * activity.
 */
package com.MeldaVia.memorys1.category8;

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
import android.view.View.OnClickListener;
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

public class Category8Menu extends Activity implements OnClickListener {

	
	Button viewallimage;
	TextView categoryname;
	ImageView ivcategory;
	
	/**
	 * Buttons are named by grid size; onClick maps them in order to the LVL01 to LVL05 actions.
	 */
	Button gridButton4x3;
	Button gridButton5x4;
	Button gridButton6x6;
	Button gridButton8x8;
	Button gridButton10x10;
	/**
	 * A single player is reused for every click sound; start() is called on it each time.
	 */
	MediaPlayer soundclick;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN ,
		WindowManager.LayoutParams.FLAG_FULLSCREEN );
		
		setContentView(R.layout.categorymenu5lvls);
		
		// Look up the AdView as a resource and load a request. (For Ads)
		AdView adView = (AdView) this.findViewById(R.id.adView);AdRequest adRequest = new AdRequest.Builder()
		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR) // Emulator
		.addTestDevice("TEST_DEVICE_ID") // This is for real
		.build();adView.loadAd(adRequest);
		
		RelativeLayout screen = (RelativeLayout) findViewById(R.id.categorymenu5lvls);
		screen.setBackgroundResource(R.drawable.bgmenu);
		
		viewallimage = (Button) findViewById(R.id.bviewallimg5lvls);
		viewallimage.setOnClickListener(this);
		categoryname = (TextView) findViewById(R.id.tvcatname5lvls);
		ivcategory = (ImageView) findViewById(R.id.ivcat5lvls);
		//sound
		soundclick = MediaPlayer.create(this, R.raw.soundclick);
		//levels
		
		gridButton4x3 = (Button) findViewById(R.id.b1_4x3);
		gridButton5x4 = (Button) findViewById(R.id.b1_5x4);
		gridButton6x6 = (Button) findViewById(R.id.b1_6x6);
		gridButton8x8 = (Button) findViewById(R.id.b1_8x8);
		gridButton10x10 = (Button) findViewById(R.id.b1_10x10);
		
		
		// All five buttons share this activity as listener; their clickable flag decides which
		// ones actually reach onClick.
		gridButton4x3.setOnClickListener(this);
		gridButton5x4.setOnClickListener(this);
		gridButton6x6.setOnClickListener(this);
		gridButton8x8.setOnClickListener(this);
		gridButton10x10.setOnClickListener(this);
		
		
		//Default is not clickable 
		gridButton5x4.setClickable(false);
		gridButton6x6.setClickable(false);
		gridButton8x8.setClickable(false);
		gridButton10x10.setClickable(false);
		
		// Must run after the buttons are locked above, because it re-enables them; the reverse
		// order would relock unlocked levels.
		loadnextlvls();
		
	}
	
	//check levels access
	private void loadnextlvls(){
		//The files marking the completed levels
		
		File sdcard = Environment.getExternalStorageDirectory();
		
		// cat8_N.txt unlocks level N+1, for example cat8_1.txt unlocks 5x4. Each check is
		// independent, so cat8_3.txt alone unlocks 8x8 while 5x4 stays locked.
		File myFile = new File(sdcard,"/com.AgeRock.memory/s1/cat8_1.txt");
		File myFile1 = new File(sdcard,"/com.AgeRock.memory/s1/cat8_2.txt");
		File myFile2 = new File(sdcard,"/com.AgeRock.memory/s1/cat8_3.txt");
		File myFile3 = new File(sdcard,"/com.AgeRock.memory/s1/cat8_4.txt");
		
		
			if (myFile.exists()){
				
		
				//If exist go on and clickable		
				gridButton5x4.setBackgroundResource(R.drawable.button_selector); //make the button available
				gridButton5x4.setClickable(true);
			} 
			
			if (myFile1.exists()){
				
				//If exist go on and clickable		
				gridButton6x6.setBackgroundResource(R.drawable.button_selector); //make the button available
				gridButton6x6.setClickable(true);
			} 
			if (myFile2.exists()){
				
				//If exist go on and clickable		
				gridButton8x8.setBackgroundResource(R.drawable.button_selector); //make the button available
				gridButton8x8.setClickable(true);
			} 
			if (myFile3.exists()){
				
				//If exist go on and clickable		
				gridButton10x10.setBackgroundResource(R.drawable.button_selector); //make the button available
				gridButton10x10.setClickable(true);
			} 
		
		
		
		// Title, image and font are set here rather than in onCreate, so they run after the unlock
		// checks.
		ivcategory.setBackgroundResource(R.drawable.infocartoon);
		Typeface font = Typeface.createFromAsset(getAssets(), "Chantelli_Antiqua.ttf");
		categoryname.setText("Cartoons");
		categoryname.setTypeface(font);
		categoryname.setTextColor(Color.BLACK);
	}

	@Override
	public void onClick(View v) {

		// Dispatch is by view id; ids not listed fall through to default and do nothing.
		switch (v.getId()) {
		
		case R.id.bviewallimg5lvls:
			soundclick.start();
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
		      // With cancelable false, the dialog closes only through one of its two buttons.
		      builder.setMessage("A classic board game to improve your attention and your memory. "
		      		+ "The rules are simple: making the same couple of image, start with first 3 x 4 grid and "
		      		+ "unlock the next grid to reach the last level. have a good time")
		    
		             .setCancelable(false)
		             .setPositiveButton("Show Me All Icons", new DialogInterface.OnClickListener() {		                 
		                 // Opens the icon grid and finishes the menu; the grid screen later starts
		                 // this menu anew through its own action.
		                 public void onClick(DialogInterface dialog, int id) {
		                	 soundclick.start();
		                     dialog.cancel();
		                     Intent gotoinfoa = new Intent("android.intent.action.CATEGORY8INFOA");
							startActivity(gotoinfoa);
							Category8Menu.this.finish();
		                 }
		             })
		             .setNegativeButton("Back", new DialogInterface.OnClickListener() {
		                 public void onClick(DialogInterface dialog, int id) {
		                	 soundclick.start();
		                     dialog.cancel();
		                     
		                 }
		             });
		      AlertDialog alert = builder.create();
		      alert.setTitle("Game Info");
		      alert.setIcon(R.drawable.about_us);
		      alert.show();
			break;
			
		// Cases are not in button order; 5x4 maps to LVL02.
		case R.id.b1_5x4:
			soundclick.start();
			Intent gotolvl5 = new Intent("android.intent.action.CATEGORY8LVL02");
			startActivity(gotolvl5);
			finish();
			
			break;
			


		// 4x3 maps to LVL01, the one level that can always be clicked.
		case R.id.b1_4x3:
			soundclick.start();
			Intent gotolvl1 = new Intent("android.intent.action.CATEGORY8LVL01");
			startActivity(gotolvl1);
			finish();
			
			break;
			
		case R.id.b1_6x6:
			soundclick.start();
			Intent gotolvl9 = new Intent("android.intent.action.CATEGORY8LVL03");
			startActivity(gotolvl9);
			finish();
			
			break;
		case R.id.b1_8x8:
			soundclick.start();
			Intent gotolvl13 = new Intent("android.intent.action.CATEGORY8LVL04");
			startActivity(gotolvl13);
			finish();
			
			break;
			
		case R.id.b1_10x10:
			soundclick.start();
			Intent gotolvl14 = new Intent("android.intent.action.CATEGORY8LVL05");
			startActivity(gotolvl14);
			finish();
			
			break;
			

		default:
			break;
		}

	}
	/**
	 * Back from this menu leads to the categories list, not to the previous screen on the stack.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		Intent gotomenu = new Intent("android.intent.action.CATEGORIES");
		startActivity(gotomenu);
		this.finish();
	}
	
	/**
	 * The player is released before super so its native resources are freed; it must not be
	 * started after this point.
	 */
	@Override
	protected void onDestroy() {
	    soundclick.release();
		super.onDestroy();
	}

}
