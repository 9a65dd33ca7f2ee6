/*
 * Builds the level menu for the category shown as Flags: nine level buttons, two info buttons that
 * lead to the image galleries, a banner ad and a click sound. Only the two 4x3 buttons start
 * enabled. loadnextlvls enables each further button when its marker file exists on external
 * storage; the last button needs two files. Every click goes through onClick, which plays the
 * shared MediaPlayer, starts an activity by action string and, for level buttons and the
 * galleries, finishes this one. The player is created in onCreate and released in onDestroy.
 */
package com.MeldaVia.memorys1.category4;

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

public class Category4Menu extends Activity implements View.OnClickListener {

	TextView categoryname;
	ImageView ivcategorya, ivcategoryb;
	/**
	 * A single player is shared by every button and dialog handler; it is created in onCreate and
	 * released in onDestroy.
	 */
	MediaPlayer soundclick;
	Button viewallimagea, viewallimageb;
	
	/**
	 * The names give the grid size. b1 and b2 are two levels of the same size, and 10x10 has only
	 * one level.
	 */
	Button b1_4x3, b2_4x3;
	Button b1_5x4, b2_5x4;
	Button b1_6x6,b2_6x6;
	Button b1_8x8, b2_8x8;
	Button b1_10x10;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.categorymenu9lvls);

		AdView mAdView = (AdView) findViewById(R.id.adView);
		// The emulator and the listed device id are registered as test devices, so requests from
		// them are served test ads.
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("TEST_DEVICE_ID")
				.build();
		mAdView.loadAd(adRequest);
		
		//background
		RelativeLayout category9bgMenu = (RelativeLayout) findViewById(R.id.categorymenu9lvls);
		category9bgMenu.setBackgroundResource(R.drawable.bgmenu);

		//find button view image
		viewallimagea = (Button) findViewById(R.id.bviewallimg9alvls);
		viewallimageb = (Button) findViewById(R.id.bviewallimg9blvls);
		viewallimagea.setOnClickListener(this);
		viewallimageb.setOnClickListener(this);
		
		//find textview
		categoryname = (TextView) findViewById(R.id.tvcatname9lvls);
		
		//find imageview
		ivcategorya = (ImageView) findViewById(R.id.ivcat9alvls);
		ivcategoryb = (ImageView) findViewById(R.id.ivcat9blvls);
		
		//load sound Effect
		soundclick =  MediaPlayer.create(this, R.raw.soundclick);

		//find level buttons
		b1_4x3 =  (Button) findViewById(R.id.b1_4x3);
		b2_4x3 =  (Button) findViewById(R.id.b2_4x3);
		b1_5x4 =  (Button) findViewById(R.id.b1_5x4);
		b2_5x4 = (Button) findViewById(R.id.b2_5x4);
		b1_6x6 = (Button) findViewById(R.id.b1_6x6);
		b2_6x6 = (Button) findViewById(R.id.b2_6x6);
		b1_8x8 = (Button) findViewById(R.id.b1_8x8);
		b2_8x8 = (Button) findViewById(R.id.b2_8x8);
		b1_10x10 = (Button) findViewById(R.id.b1_10x10);
		
		//call on click listener action
		b1_4x3.setOnClickListener(this);
		b2_4x3.setOnClickListener(this);
		b1_5x4.setOnClickListener(this);
		b2_5x4.setOnClickListener(this);
		b1_6x6.setOnClickListener(this);
		b2_6x6.setOnClickListener(this);
		b1_8x8.setOnClickListener(this);
		b2_8x8.setOnClickListener(this);
		b1_10x10.setOnClickListener(this);

		//this setClickable make the button is disable
		b1_5x4.setClickable(false);
		b2_5x4.setClickable(false);
		b1_6x6.setClickable(false);
		b2_6x6.setClickable(false);
		b1_8x8.setClickable(false);
		b2_8x8.setClickable(false);
		b1_10x10.setClickable(false);
		
		//run method loadnextlvls
		loadnextlvls();
	}

	/**
	 * Unlocks levels based only on whether marker files exist, never on their content, then fills
	 * in the category header. A button whose file is absent stays unclickable with its layout
	 * background. Mapping: cat4_1 to b1_5x4, cat4_2 to b2_5x4, cat4_3 to b1_6x6, cat4_4 to b2_6x6,
	 * cat4_5 to b1_8x8, cat4_6 to b2_8x8, and cat4_7 together with cat4_8 to b1_10x10.
	 */
	private void loadnextlvls() {
		// check the files level
		File sdcard = Environment.getExternalStorageDirectory();
		File lvl5cat4 = new File(sdcard,
				"/com.AgeRock.memory/s1/cat4_1.txt");
		File lvl6cat4 = new File(sdcard,
				"/com.AgeRock.memory/s1/cat4_2.txt");
		File lvl9cat4 = new File(sdcard,
				"/com.AgeRock.memory/s1/cat4_3.txt");
		File lvl10cat4 = new File(sdcard,
				"/com.AgeRock.memory/s1/cat4_4.txt");
		File lvl13cat4 = new File(sdcard,
				"/com.AgeRock.memory/s1/cat4_5.txt");
		File lvl14cat4 = new File(sdcard,
				"/com.AgeRock.memory/s1/cat4_6.txt");
		File lvl17cat4 = new File(sdcard,
				"/com.AgeRock.memory/s1/cat4_7.txt");
		File lvl18cat4 = new File(sdcard,
				"/com.AgeRock.memory/s1/cat4_8.txt");
		
		if (lvl5cat4.exists()) {
			b1_5x4.setBackgroundResource(R.drawable.button_selector);
			b1_5x4.setClickable(true);
		}

		if (lvl6cat4.exists()) {
			b2_5x4.setBackgroundResource(R.drawable.button_selector);
			b2_5x4.setClickable(true);
		}

		if (lvl9cat4.exists()) {
			b1_6x6.setBackgroundResource(R.drawable.button_selector);
			b1_6x6.setClickable(true);
		}
		if (lvl10cat4.exists()) {
			b2_6x6.setBackgroundResource(R.drawable.button_selector);
			b2_6x6.setClickable(true);
		}
		if (lvl13cat4.exists()) {
			b1_8x8.setBackgroundResource(R.drawable.button_selector);
			b1_8x8.setClickable(true);
		}
		if (lvl14cat4.exists()) {
			b2_8x8.setBackgroundResource(R.drawable.button_selector);
			b2_8x8.setClickable(true);
		}
		// Both files are required: with only cat4_7 present, the last level stays locked. The
		// single & evaluates both exists calls and gives the same result as && here.
		if (lvl17cat4.exists() & lvl18cat4.exists()) {
			b1_10x10.setBackgroundResource(R.drawable.button_selector);
			b1_10x10.setClickable(true);
		}

		//set category menu content
		ivcategorya.setBackgroundResource(R.drawable.infoflag1);
		ivcategoryb.setBackgroundResource(R.drawable.infoflag2);
		// The font is loaded from the assets folder on every call, and the name has to match an
		// asset file exactly.
		Typeface font = Typeface.createFromAsset( getAssets(), "Chantelli_Antiqua.ttf" );
		categoryname.setText("Flags");
		categoryname.setTypeface(font);
		categoryname.setTextColor(Color.BLACK);
	}

	public void onClick(View v) {
		// Each of the eleven views given this listener in onCreate has a case here: two info
		// buttons and nine level buttons.
		switch (v.getId()) {
		// The b info button leads through its dialog to the cat4_3 gallery; the a button below
		// leads to the cat4_1 gallery.
		case R.id.bviewallimg9blvls:
			soundclick.start();
			AlertDialog.Builder alt_bld2 = new AlertDialog.Builder(Category4Menu.this);
			// Because the dialog is not cancelable, the back key and outside touches do not close
			// it, and the user must press one of its two buttons.
			alt_bld2.setMessage("A classic board game to improve your attention and your memory. The rules are simple: making the same couple of image, start with first 3 x 4 grid and unlock the next grid to reach the last level. have a good time")
					.setCancelable(false)
					.setPositiveButton("Show Me All Icons",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,int id) {
									soundclick.start();
									dialog.cancel();
									// The menu finishes here, and the gallery's back handling
									// starts a new menu by action string.
									Intent gotoinfob = new Intent("android.intent.action.CATEGORY4INFOB");
									startActivity(gotoinfob);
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
			AlertDialog alert2 = alt_bld2.create();
			alert2.setTitle("Game Info");
			alert2.setIcon(R.drawable.about_us);
			alert2.show();
			break;
		case R.id.bviewallimg9alvls:
			soundclick.start();
			AlertDialog.Builder alt_bld = new AlertDialog.Builder(Category4Menu.this);
			alt_bld.setMessage("A classic board game to improve your attention and your memory. The rules are simple: making the same couple of image, start with first 3 x 4 grid and unlock the next grid to reach the last level. have a good time")
					.setCancelable(false)
					.setPositiveButton("Show Me All Icons",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,int id) {
									soundclick.start();
									dialog.cancel();
									Intent gotoinfoa = new Intent("android.intent.action.CATEGORY4INFOA");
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
			alert.setTitle("Game Info");
			alert.setIcon(R.drawable.about_us);
			alert.show();
			break;
			
		//Grid Button Action Click Listener
		case R.id.b1_5x4:
			soundclick.start();
			Intent gotolvl5 = new Intent("android.intent.action.CATEGORY4LVL03");
			startActivity(gotolvl5);
			// Finishing after the start means back from a level does not return to this instance.
			finish();
			break;
		case R.id.b2_5x4:
			soundclick.start();
			Intent gotolvl6 = new Intent("android.intent.action.CATEGORY4LVL04");
			startActivity(gotolvl6);
			finish();
			break;
		case R.id.b1_6x6:
			soundclick.start();
			Intent gotolvl9 = new Intent("android.intent.action.CATEGORY4LVL05");
			startActivity(gotolvl9);
			finish();
			break;
		case R.id.b2_6x6:
			soundclick.start();
			Intent gotolvl10 = new Intent("android.intent.action.CATEGORY4LVL06");
			startActivity(gotolvl10);
			finish();
			break;
		case R.id.b1_8x8:
			soundclick.start();
			Intent gotolvl13 = new Intent("android.intent.action.CATEGORY4LVL07");
			startActivity(gotolvl13);
			finish();
			break;
		case R.id.b2_8x8:
			soundclick.start();
			Intent gotolvl14 = new Intent("android.intent.action.CATEGORY4LVL08");
			startActivity(gotolvl14);
			finish();
			break;
		case R.id.b1_10x10:
			soundclick.start();
			Intent gotolvl17 = new Intent("android.intent.action.CATEGORY4LVL09");
			startActivity(gotolvl17);
			finish();
			break;
		case R.id.b1_4x3:
			soundclick.start();
			Intent gotolvl1 = new Intent("android.intent.action.CATEGORY4LVL01");
			startActivity(gotolvl1);
			finish();
			break;
		case R.id.b2_4x3:
			soundclick.start();
			Intent gotolvl2 = new Intent("android.intent.action.CATEGORY4LVL02");
			startActivity(gotolvl2);
			finish();
			break;
	}}
	
	@Override
	public void onBackPressed() {
		// Goes to the categories screen and finishes, instead of returning to whatever activity
		// started this menu.
		super.onBackPressed();
		Intent gotomenu = new Intent("android.intent.action.CATEGORIES");
		startActivity(gotomenu);
		finish();
	}

	protected void onDestroy() {
		// The player's resources are released here, and it cannot be started after this call.
		soundclick.release();
		super.onDestroy();
	}
}
