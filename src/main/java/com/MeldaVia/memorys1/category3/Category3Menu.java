/*
 * Drives the level-select screen of category 3: nine level buttons, two buttons that open the
 * picture sets, and a banner ad. onCreate loads the ad, finds every view, attaches this activity
 * as the click listener and then makes levels 3 to 9 unclickable, after which loadnextlvls unlocks
 * those whose marker files exist on external storage and sets the category title and artwork.
 * onClick starts the chosen level or shows an info dialog, and every route away finishes this
 * activity. The click sound player created in onCreate is shared by all handlers and freed in
 * onDestroy.
 */
package com.MeldaVia.memorys1.category3;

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

public class Category3Menu extends Activity implements View.OnClickListener {
	/**
	 * One MediaPlayer reused for every click; start on a sound that is already playing does not
	 * restart it from the beginning.
	 */
	MediaPlayer soundclick;
	Button b1_4x3, b2_4x3, b1_5x4, b2_5x4, b1_6x6, b2_6x6, b1_8x8, b2_8x8, b1_10x10, viewallimagea, viewallimageb;
	ImageView ivcategorya, ivcategoryb;
	TextView categoryname;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    
    	setContentView(R.layout.categorymenu9lvls);
    	// The request lists the emulator and a named device as test devices, so those devices
    	// receive test ads rather than live ones.
    	AdView adView = (AdView) this.findViewById(R.id.adView);
    	AdRequest adRequest = new AdRequest.Builder()
        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
        .addTestDevice("TEST_DEVICE_ID")
        .build();

		// Load the adView with the ad request.
    	adView.loadAd(adRequest);
    	
	    RelativeLayout ly_categoryselect = (RelativeLayout) findViewById(R.id.categorymenu9lvls);
	    ly_categoryselect.setBackgroundResource(R.drawable.bgmenu);
	    
	    viewallimagea = (Button) findViewById(R.id.bviewallimg9alvls);
	    viewallimageb = (Button) findViewById(R.id.bviewallimg9blvls);
	    viewallimagea.setOnClickListener(this);
	    viewallimageb.setOnClickListener(this);
	    
	    categoryname = (TextView) findViewById(R.id.tvcatname9lvls);
	    ivcategorya = (ImageView) findViewById(R.id.ivcat9alvls);
	    ivcategoryb = (ImageView) findViewById(R.id.ivcat9blvls);
	    // Created once here and released in onDestroy, so each click only calls start on it.
	    soundclick = MediaPlayer.create(this, R.raw.soundclick);
	    
	    b1_4x3 = (Button) findViewById(R.id.b1_4x3);
	    b2_4x3 = (Button) findViewById(R.id.b2_4x3);
	    b1_5x4 = (Button) findViewById(R.id.b1_5x4);
	    b2_5x4 = (Button) findViewById(R.id.b2_5x4);
	    b1_6x6 = (Button) findViewById(R.id.b1_6x6);
	    b2_6x6 = (Button) findViewById(R.id.b2_6x6);
	    b1_8x8 = (Button) findViewById(R.id.b1_8x8);
	    b2_8x8 = (Button) findViewById(R.id.b2_8x8);
	    b1_10x10 = (Button) findViewById(R.id.b1_10x10);
	    
        // Listeners go on first because setOnClickListener makes a view clickable again; the
        // setClickable(false) calls below must stay after these lines or the locked levels would
        // respond.
        b1_4x3.setOnClickListener(this);
        b2_4x3.setOnClickListener(this);
        b1_5x4.setOnClickListener(this);
        b2_5x4.setOnClickListener(this);
        b1_6x6.setOnClickListener(this);
        b2_6x6.setOnClickListener(this);
        b1_8x8.setOnClickListener(this);
        b2_8x8.setOnClickListener(this);
        b1_10x10.setOnClickListener(this);
        
        // Levels 1 and 2 (the two 4x3 buttons) are never locked; all seven others start locked
        // until loadnextlvls finds their markers.
        b1_5x4.setClickable(false);
    	b2_5x4.setClickable(false);
    	b1_6x6.setClickable(false);
    	b2_6x6.setClickable(false);
    	b1_8x8.setClickable(false);
    	b2_8x8.setClickable(false);
    	b1_10x10.setClickable(false);
    	
       	loadnextlvls();
	}
	
	/**
	 * Unlocks levels from marker files: finishing level n (file cat3_n) opens level n + 2, e.g.
	 * cat3_3 opens the b1_6x6 button, which starts level 5. An unlocked button gets the
	 * button_selector background and becomes clickable; a locked one keeps its layout background.
	 * Files are checked only here, so progress made elsewhere shows the next time this screen is
	 * created.
	 */
	private void loadnextlvls() {
		//SUPPOSE I WANT TO CHECK SPECIFIC FILE IN MY SDCARD
		File sdcard = Environment.getExternalStorageDirectory();
		
		//marker files saved on the sdcard for each finished level in cat3.
		File fi_cat1_1 = new File (sdcard, "/com.AgeRock.memory/s1/cat3_1.txt");
		// All eight paths sit in the same folder under the external storage root, named cat3_1 to
		// cat3_8.
		File fi_cat1_2 = new File (sdcard, "/com.AgeRock.memory/s1/cat3_2.txt");
		File fi_cat1_3 = new File (sdcard, "/com.AgeRock.memory/s1/cat3_3.txt");
		File fi_cat1_4 = new File (sdcard, "/com.AgeRock.memory/s1/cat3_4.txt");
		File fi_cat1_5 = new File (sdcard, "/com.AgeRock.memory/s1/cat3_5.txt");
		File fi_cat1_6 = new File (sdcard, "/com.AgeRock.memory/s1/cat3_6.txt");
		File fi_cat1_7 = new File (sdcard, "/com.AgeRock.memory/s1/cat3_7.txt");
		File fi_cat1_8 = new File (sdcard, "/com.AgeRock.memory/s1/cat3_8.txt");
		
	    //cek cat3_1, if file exist then unlocking level 3
	    if (fi_cat1_1.exists()) {
            b1_5x4.setBackgroundResource(R.drawable.button_selector);
	        b1_5x4.setClickable(true);
	    }

	    //cek cat3_2, if file exist then unlocking level 4
	    if (fi_cat1_2.exists()) {
            b2_5x4.setBackgroundResource(R.drawable.button_selector);
	    	b2_5x4.setClickable(true);
	    }
	    
	    //cek cat3_3, if file exist then unlocking level 5
	    if (fi_cat1_3.exists()) {
            b1_6x6.setBackgroundResource(R.drawable.button_selector);
	    	b1_6x6.setClickable(true);
	    }

	    //cek cat3_4, if file exist then unlocking level 6
	    if (fi_cat1_4.exists()) {
            b2_6x6.setBackgroundResource(R.drawable.button_selector);
	    	b2_6x6.setClickable(true);
	    }
	    
	    //cek cat3_5, if file exist then unlocking level 7
	    if (fi_cat1_5.exists()) {
            b1_8x8.setBackgroundResource(R.drawable.button_selector);
	    	b1_8x8.setClickable(true);
	    }

	    //cek cat3_6, if file exist then unlocking level 8
	    if (fi_cat1_6.exists()) {
            b2_8x8.setBackgroundResource(R.drawable.button_selector);
	    	b2_8x8.setClickable(true);
	    }
	    
	    //cek cat3_7 and cat3_8, if both exist then unlocking level 9
	    if (fi_cat1_7.exists() & fi_cat1_8.exists()) {
            b1_10x10.setBackgroundResource(R.drawable.button_selector);
	    	b1_10x10.setClickable(true);
	    }
	    
		// The two thumbnails and the title are set each time, whatever the unlock state, so they
		// appear even when no level is finished.
		ivcategorya.setBackgroundResource(R.drawable.infosocial1);
		ivcategoryb.setBackgroundResource(R.drawable.infosocial2);
		Typeface font = Typeface.createFromAsset(getAssets(), "Chantelli_Antiqua.ttf");
		categoryname.setText("Social Media");
		categoryname.setTypeface(font);
		categoryname.setTextColor(Color.BLACK);
	}

	public void onClick(View v) {
		// Each level case plays the click, starts that level through its implicit action string
		// and finishes the menu, so a level's way back must start this menu again.
		switch(v.getId()) {
		case R.id.b1_4x3:
			soundclick.start();
			Intent gotolvl1 = new Intent("android.intent.action.CATEGORY3LVL01");
			startActivity(gotolvl1);
			finish();
			break;
		case R.id.b2_4x3:
			soundclick.start();
			Intent gotolvl2 = new Intent("android.intent.action.CATEGORY3LVL02");
			startActivity(gotolvl2);
			finish();
			break;
		case R.id.b1_5x4:
			soundclick.start();
			Intent gotolvl5 = new Intent("android.intent.action.CATEGORY3LVL03");
			startActivity(gotolvl5);
			finish();
			break;
		case R.id.b2_5x4:
			soundclick.start();
			Intent gotolvl6 = new Intent("android.intent.action.CATEGORY3LVL04");
			startActivity(gotolvl6);
			finish();
			break;
		case R.id.b1_6x6:
			soundclick.start();
			Intent gotolvl9 = new Intent("android.intent.action.CATEGORY3LVL05");
			startActivity(gotolvl9);
			finish();
			break;
		case R.id.b2_6x6:
			soundclick.start();
			Intent gotolvl10 = new Intent("android.intent.action.CATEGORY3LVL06");
			startActivity(gotolvl10);
			finish();
			break;
		case R.id.b1_8x8:
			soundclick.start();
			Intent gotolvl13 = new Intent("android.intent.action.CATEGORY3LVL07");
			startActivity(gotolvl13);
			finish();
			break;
		case R.id.b2_8x8:
			soundclick.start();
			Intent gotolvl14 = new Intent("android.intent.action.CATEGORY3LVL08");
			startActivity(gotolvl14);
			finish();
			break;
		case R.id.b1_10x10:
			soundclick.start();
			Intent gotolvl17 = new Intent("android.intent.action.CATEGORY3LVL09");
			startActivity(gotolvl17);
			finish();
			break;
		case R.id.bviewallimg9alvls:
			soundclick.start();
			AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
			// Not cancelable, so the dialog closes only through one of its two buttons, not by the
			// back key or a touch outside.
			alt_bld.setMessage("A classic board game to improve your attention and your memory. The rules are simple: making the same couple of image, start with first 3 x 4 grid and unlock the next grid to reach the last level. have a good time")
			.setCancelable(false)
			.setPositiveButton("Show Me All Icons", new DialogInterface.OnClickListener() {
				// Cancelling first closes the dialog before the menu finishes; the picture screen
				// then starts the menu again when it is left.
				public void onClick(DialogInterface dialog, int id) {
					soundclick.start();
					dialog.cancel();
					Intent gotoinfoa = new Intent("android.intent.action.CATEGORY3INFOA");
					startActivity(gotoinfoa);
					finish();
				}
			})
			.setNegativeButton("Back", new DialogInterface.OnClickListener() {
				// Closes the dialog and stays on the menu.
				public void onClick(DialogInterface dialog, int id) {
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
		case R.id.bviewallimg9blvls:
			soundclick.start();
			AlertDialog.Builder alt_bld2 = new AlertDialog.Builder(this);
			// Same dialog as the first info button; only the positive button's target differs,
			// opening the second picture set.
			alt_bld2.setMessage("A classic board game to improve your attention and your memory. The rules are simple: making the same couple of image, start with first 3 x 4 grid and unlock the next grid to reach the last level. have a good time")
			.setCancelable(false)
			.setPositiveButton("Show Me All Icons", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					soundclick.start();
					dialog.cancel();
					Intent gotoinfob = new Intent("android.intent.action.CATEGORY3INFOB");
					startActivity(gotoinfob);
					finish();
				}
			})
			.setNegativeButton("Back", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					soundclick.start();
					dialog.cancel();
				}
			});
			AlertDialog alert2 = alt_bld2.create();
			// Title for AlertDialog
			alert2.setTitle("Game Info");
			// Icon for AlertDialog
			alert2.setIcon(R.drawable.about_us);
			alert2.show();
			break;
		}
	}
	
	@Override
	public void onBackPressed() {
	    // The back key goes to the category list through its action string instead of returning to
	    // an earlier screen.
	    super.onBackPressed();
		Intent gotomenu = new Intent("android.intent.action.CATEGORIES");
		startActivity(gotomenu);
		finish();
	}
	
	@Override
	protected void onDestroy() {
		// Frees the native player resources; no sound may play after this, and the player is
		// created again only by a new onCreate.
		soundclick.release();
		super.onDestroy();
	}
}
