/*
 * Level-select screen for the "Animals" category, offering five grid sizes from 4x3 to 10x10. The
 * first size is always playable. Each larger one is unlocked only when a matching marker file
 * exists on external storage. One click listener, this activity, handles all buttons by view id
 * and plays a shared click sound that is released in onDestroy. Every navigation starts the target
 * by intent action string and finishes this screen. A banner ad and an info dialog, which can open
 * the thumbnail grid, complete the screen.
 */
package com.MeldaVia.memorys1.category6;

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

public class Category6Menu extends Activity implements View.OnClickListener {
	TextView categoryname;

	ImageView ivcategory;

	Button viewallimage;

	MediaPlayer soundclick;
	/**
	 * Named by grid size; b1_4x3 is the first level and stays unlocked.
	 */
	Button b1_4x3, b1_5x4, b1_6x6, b1_8x8, b1_10x10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// hide title
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN); // hide status
		setContentView(R.layout.categorymenu5lvls);
		
		AdView adView = (AdView) this.findViewById(R.id.adView);
		 
	    // Both the emulator and one named device are registered as test devices for the banner.
	    AdRequest adRequest = new AdRequest.Builder()
	            .addTestDevice(AdRequest.DEVICE_ID_EMULATOR) 
	            .addTestDevice("TEST_DEVICE_ID")  
	            .build();
		
		adView.loadAd(adRequest);
		RelativeLayout lvlmenu = (RelativeLayout) findViewById(R.id.categorymenu5lvls);
		lvlmenu.setBackgroundResource(R.drawable.bgmenu);
		viewallimage = (Button) findViewById(R.id.bviewallimg5lvls);//find viewallimage button
		viewallimage.setOnClickListener(this);
		categoryname = (TextView) findViewById(R.id.tvcatname5lvls);//find categoryname textview
		ivcategory = (ImageView) findViewById(R.id.ivcat5lvls);//find ivcategory imageview
		soundclick = MediaPlayer.create(this, R.raw.soundclick); //sound when click
		 b1_4x3 = (Button) findViewById(R.id.b1_4x3);
		 b1_5x4 = (Button) findViewById(R.id.b1_5x4);
		 b1_6x6 = (Button) findViewById(R.id.b1_6x6);
		 b1_8x8 = (Button) findViewById(R.id.b1_8x8);
		 b1_10x10 = (Button) findViewById(R.id.b1_10x10);
		 b1_4x3.setOnClickListener(this);
		 b1_5x4.setOnClickListener(this);
		 b1_6x6.setOnClickListener(this);
		 b1_8x8.setOnClickListener(this);
		 b1_10x10.setOnClickListener(this);
		 
		 // Must come after setOnClickListener, because setting a listener makes a view clickable
		 // again. Reversing the order would leave every level unlocked.
		 b1_5x4.setClickable(false);
		 b1_6x6.setClickable(false);
		 b1_8x8.setClickable(false);
		 b1_10x10.setClickable(false);
		 loadnextlvls();

		
	}
	/**
	 * Each marker file unlocks exactly one button: cat6_1 unlocks 5x4, cat6_2 unlocks 6x6, cat6_3
	 * unlocks 8x8 and cat6_4 unlocks 10x10. The checks are independent, so if only cat6_3 exists,
	 * just 4x3 and 8x8 are clickable. The method also fills in the category image, name and font.
	 */
	private void loadnextlvls(){
		File sdCard = Environment.getExternalStorageDirectory(); 
		File directory = new File (sdCard, "/com.AgeRock.memory/s1/cat6_1.txt");
		File directory2 = new File (sdCard, "/com.AgeRock.memory/s1/cat6_2.txt");
		File directory3 = new File (sdCard, "/com.AgeRock.memory/s1/cat6_3.txt");
		File directory4 = new File (sdCard, "/com.AgeRock.memory/s1/cat6_4.txt");
		// exists() also returns false when storage cannot be read, so the level then stays locked.
		if(directory.exists()){
			b1_5x4.setBackgroundResource(R.drawable.button_selector);
			b1_5x4.setClickable(true);		
		}
		if(directory2.exists()){
			b1_6x6.setBackgroundResource(R.drawable.button_selector);
			b1_6x6.setClickable(true);		
		}
		if(directory3.exists()){
			b1_8x8.setBackgroundResource(R.drawable.button_selector);
			b1_8x8.setClickable(true);		
		}
		if(directory4.exists()){
			b1_10x10.setBackgroundResource(R.drawable.button_selector);
			b1_10x10.setClickable(true);		
		}
		ivcategory.setBackgroundResource(R.drawable.infoanimals);
		// The font file must be present in assets, or createFromAsset throws and onCreate fails.
		Typeface type = Typeface.createFromAsset(getAssets(),
				"Chantelli_Antiqua.ttf"); 
		String cat = "Animals"; 
		categoryname.setText(cat);
		categoryname.setTypeface(type);
		categoryname.setTextColor(Color.BLACK);
		
	}
	@Override
	public void onClick(View v) {
		// Every level case follows the same pattern: play the click, start the level's action,
		// then finish.
		switch (v.getId()) {


		case R.id.bviewallimg5lvls:
			soundclick.start();
			AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
			// Not cancelable, so the dialog closes only through its two buttons.
			alt_bld.setMessage(
					"A classic board game to improve your attention and your memory. The rules are simple: making the same couple of image, start with first 3 x 4 grid and unlock the next grid to reach the last level. have a good time")
					.setCancelable(false)
					.setPositiveButton("Show Me All Icons",
							new DialogInterface.OnClickListener() {
								// The info screen's own back handling starts this menu again by
								// action, since this menu finishes here.
								public void onClick(DialogInterface dialog,
										int id) {
									soundclick.start();
									dialog.cancel();
									final Intent gotoinfoa = new Intent(
											"android.intent.action.CATEGORY6INFOA");
									startActivity(gotoinfoa);
									finish();
								}
							})
					.setNegativeButton("Back",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									soundclick.start();
									dialog.cancel();
								}
							});
			AlertDialog alert = alt_bld.create();
			// Title for AlertDialog
			alert.setTitle("Game Info");
			// Icon for AlertDialog
			alert.setIcon(R.drawable.about_us);
			alert.show();
			break;
			
		// Clicks reach this case only after loadnextlvls made the button clickable.
		case R.id.b1_5x4:
			soundclick.start();
			final Intent gotolvl2 = new Intent("android.intent.action.CATEGORY6LVL02");
			startActivity(gotolvl2);
			finish();
			break;
		case R.id.b1_4x3:
			soundclick.start();
			final Intent gotolvl1 = new Intent("android.intent.action.CATEGORY6LVL01");
			startActivity(gotolvl1);
			finish();
			break;
		case R.id.b1_6x6:
			soundclick.start();
			final Intent gotolvl3 = new Intent("android.intent.action.CATEGORY6LVL03");
			startActivity(gotolvl3);
			finish();
			break;
		case R.id.b1_8x8:
			soundclick.start();
			final Intent gotolvl4 = new Intent("android.intent.action.CATEGORY6LVL04");
			startActivity(gotolvl4);
			finish();
			break;
		case R.id.b1_10x10:
			soundclick.start();
			final Intent gotolvl5 = new Intent("android.intent.action.CATEGORY6LVL05");
			startActivity(gotolvl5);
			finish();
			break;
		}
	}
	
	@Override
	public void onBackPressed() {
		// After the default finish, the categories screen is started explicitly by action.
		super.onBackPressed();
		final Intent gotomenu = new Intent("android.intent.action.CATEGORIES");
		startActivity(gotomenu);
		finish();
	}


	protected void onDestroy() {
		// Frees the player created in onCreate; soundclick must not be used after this point.
		soundclick.release();// release click sound
		super.onDestroy();
	}

	
}
