/*
 * Level menu for category 9, titled "Traffic Signs", with nine level buttons, two info buttons,
 * two images and a banner ad. The first two level buttons are never locked; onCreate makes the
 * other seven unclickable, and loadnextlvls then unlocks those whose marker files exist under
 * external storage. Every click goes through the single onClick switch, which plays the shared
 * click sound, starts another activity by action string and finishes this one. The two info
 * buttons instead open a dialog whose positive button leads to an image grid. The MediaPlayer
 * created in onCreate is released in onDestroy.
 */
package com.MeldaVia.memorys1.category9;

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

public class Category9Menu extends Activity implements View.OnClickListener {
	/**
	 * Shared by every handler, including the dialog buttons; created in onCreate and released in
	 * onDestroy, so it must not be played after onDestroy.
	 */
	MediaPlayer soundclick;

	ImageView ivcategorya;
	ImageView ivcategoryb;
	Button viewallimagea;
	Button viewallimageb;
	TextView categoryname;

	/**
	 * Each pair of b1 and b2 buttons is two levels at one grid size; onClick maps them, in this
	 * order, to LVL01 through LVL09.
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
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.categorymenu9lvls);

		// Banner Id and AdView
		AdView adView = (AdView) findViewById(R.id.adView);
		// The emulator is registered as a test device, so a banner requested there is served as a
		// test ad.
		AdRequest adRequest = new AdRequest.Builder()
		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		.addTestDevice("TEST_DEVICE_ID")
		.build();
		adView.loadAd(adRequest);

		// Background
		RelativeLayout relmenu = (RelativeLayout) findViewById(R.id.categorymenu9lvls);
		relmenu.setBackgroundResource(R.drawable.bgmenu);

		// Button View All Images
		viewallimagea = (Button) findViewById(R.id.bviewallimg9alvls);
		viewallimageb = (Button) findViewById(R.id.bviewallimg9blvls);
		viewallimagea.setOnClickListener(this);
		viewallimageb.setOnClickListener(this);

		// inisialization
		categoryname = (TextView) findViewById(R.id.tvcatname9lvls);
		ivcategorya = (ImageView) findViewById(R.id.ivcat9alvls);
		ivcategoryb = (ImageView) findViewById(R.id.ivcat9blvls);
		// resource inisialization
		soundclick = MediaPlayer.create(this, R.raw.soundclick);

		// Inisialize level buttons
		b1_4x3 = (Button) findViewById(R.id.b1_4x3);
		b2_4x3 = (Button) findViewById(R.id.b2_4x3);
		b1_5x4 = (Button) findViewById(R.id.b1_5x4);
		b2_5x4 = (Button) findViewById(R.id.b2_5x4);
		b1_6x6 = (Button) findViewById(R.id.b1_6x6);
		b2_6x6 = (Button) findViewById(R.id.b2_6x6);
		b1_8x8 = (Button) findViewById(R.id.b1_8x8);
		b2_8x8 = (Button) findViewById(R.id.b2_8x8);
		b1_10x10 = (Button) findViewById(R.id.b1_10x10);

		// setOnClickListener also makes a view clickable, so the locking below must come after
		// these calls, or the listeners would re-enable the locked levels.
		b1_4x3.setOnClickListener(this);
		b2_4x3.setOnClickListener(this);
		b1_5x4.setOnClickListener(this);
		b2_5x4.setOnClickListener(this);
		b1_6x6.setOnClickListener(this);
		b2_6x6.setOnClickListener(this);
		b1_8x8.setOnClickListener(this);
		b2_8x8.setOnClickListener(this);
		b1_10x10.setOnClickListener(this);

		// Levels from 5x4 on start locked. This is redone on every onCreate, so the unlocked state
		// is always rebuilt from the files.
		b1_5x4.setClickable(false);
		b2_5x4.setClickable(false);
		b1_6x6.setClickable(false);
		b2_6x6.setClickable(false);
		b1_8x8.setClickable(false);
		b2_8x8.setClickable(false);
		b1_10x10.setClickable(false);

		// Runs after the locking, so it can only turn buttons on.
		loadnextlvls();
	}

	/**
	 * Each marker file unlocks one later level: cat9_1 unlocks LVL03 (b1_5x4) and so on through
	 * cat9_6, which unlocks LVL08 (b2_8x8). The final 10x10 level needs both cat9_7 and cat9_8.
	 * Unlocked buttons also get the button_selector background. After that, the category images,
	 * title text, font and colour are set.
	 */
	private void loadnextlvls() {

		// File(parent, child) places the child path under the parent even though it starts with a
		// slash, so every marker is looked up inside the external storage root.
		File sdcard = Environment.getExternalStorageDirectory();

		File fileCat9p1 = new File(sdcard, "/com.AgeRock.memory/s1/cat9_1.txt");
		File fileCat9p2 = new File(sdcard, "/com.AgeRock.memory/s1/cat9_2.txt");
		File fileCat9p3 = new File(sdcard, "/com.AgeRock.memory/s1/cat9_3.txt");
		File fileCat9p4 = new File(sdcard, "/com.AgeRock.memory/s1/cat9_4.txt");
		File fileCat9p5 = new File(sdcard, "/com.AgeRock.memory/s1/cat9_5.txt");
		File fileCat9p6 = new File(sdcard, "/com.AgeRock.memory/s1/cat9_6.txt");
		File fileCat9p7 = new File(sdcard, "/com.AgeRock.memory/s1/cat9_7.txt");
		File fileCat9p8 = new File(sdcard, "/com.AgeRock.memory/s1/cat9_8.txt");

	
		if (fileCat9p1.exists()) {
			b1_5x4.setBackgroundResource(R.drawable.button_selector);
			b1_5x4.setClickable(true);
		}
		if (fileCat9p2.exists()) {
			b2_5x4.setBackgroundResource(R.drawable.button_selector);
			b2_5x4.setClickable(true);
		}
		if (fileCat9p3.exists()) {
			b1_6x6.setBackgroundResource(R.drawable.button_selector);
			b1_6x6.setClickable(true);
		}
		if (fileCat9p4.exists()) {
			b2_6x6.setBackgroundResource(R.drawable.button_selector);
			b2_6x6.setClickable(true);
		}
		if (fileCat9p5.exists()) {
			b1_8x8.setBackgroundResource(R.drawable.button_selector);
			b1_8x8.setClickable(true);
		}
		if (fileCat9p6.exists()) {
			b2_8x8.setBackgroundResource(R.drawable.button_selector);
			b2_8x8.setClickable(true);
		}
		// The non-short-circuit & evaluates both exists calls, but the result is the same as with
		// &&. For example, if only cat9_7 exists, the 10x10 button stays locked.
		if (fileCat9p7.exists() & fileCat9p8.exists()) {
			b1_10x10.setBackgroundResource(R.drawable.button_selector);
			b1_10x10.setClickable(true);
		}
			
		ivcategorya.setBackgroundResource(R.drawable.infosign1);
		ivcategoryb.setBackgroundResource(R.drawable.infosign2);
		// The font is read from the app assets each time this runs; a missing file makes
		// createFromAsset throw at runtime.
		Typeface typeface = Typeface.createFromAsset(getAssets(),
				"Chantelli_Antiqua.ttf");
		categoryname.setText("Traffic Signs");
		categoryname.setTypeface(typeface);
		categoryname.setTextColor(Color.BLACK);
	}

	@Override
	public void onClick(View v) {
		Intent gotolvl;

		// In the nine level cases, finish drops this menu from the back stack, so the menu is
		// reopened by action string rather than resumed.
		switch (v.getId()) {
		case R.id.b1_4x3:
			soundclick.start();
			gotolvl = new Intent("android.intent.action.CATEGORY9LVL01");
			startActivity(gotolvl);
			finish();
			break;
		case R.id.b2_4x3:
			soundclick.start();
			gotolvl = new Intent("android.intent.action.CATEGORY9LVL02");
			startActivity(gotolvl);
			finish();
			break;
		case R.id.b1_5x4:
			soundclick.start();
			gotolvl = new Intent("android.intent.action.CATEGORY9LVL03");
			startActivity(gotolvl);
			finish();
			break;
		case R.id.b2_5x4:
			soundclick.start();
			gotolvl = new Intent("android.intent.action.CATEGORY9LVL04");
			startActivity(gotolvl);
			finish();
			break;
		case R.id.b1_6x6:
			soundclick.start();
			gotolvl = new Intent("android.intent.action.CATEGORY9LVL05");
			startActivity(gotolvl);
			finish();
			break;
		case R.id.b2_6x6:
			soundclick.start();
			gotolvl = new Intent("android.intent.action.CATEGORY9LVL06");
			startActivity(gotolvl);
			finish();
			break;
		case R.id.b1_8x8:
			soundclick.start();
			gotolvl = new Intent("android.intent.action.CATEGORY9LVL07");
			startActivity(gotolvl);
			finish();
			break;
		case R.id.b2_8x8:
			soundclick.start();
			gotolvl = new Intent("android.intent.action.CATEGORY9LVL08");
			startActivity(gotolvl);
			finish();
			break;
		case R.id.b1_10x10:
			soundclick.start();
			gotolvl = new Intent("android.intent.action.CATEGORY9LVL09");
			startActivity(gotolvl);
			finish();
			break;

		// The dialog cannot be dismissed with back or by touching outside it, so the user must
		// choose. "Show Me All Icons" opens the CATEGORY9INFOA grid and finishes this menu; "Back"
		// only closes the dialog.
		case R.id.bviewallimg9alvls:
			soundclick.start();
			AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
			alt_bld.setMessage("A classic board game to improve your attention and your memory."
					+ " The rules are simple: making the same couple of image, start with first 3 x 4 grid"
					+ " and unlock the next grid to reach the last level. have a good time")
					.setCancelable(false)
					.setPositiveButton("Show Me All Icons",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									soundclick.start();
									dialog.cancel();
									Intent gotoinfoa = new Intent(
											"android.intent.action.CATEGORY9INFOA");
									startActivity(gotoinfoa);
									finish();
								}
							})
					.setNegativeButton("Back",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									// Action for 'Back' Button
									soundclick.start();
									dialog.cancel();
								}
							});
			AlertDialog alert = alt_bld.create();
			alert.setTitle("Game Info");
			alert.setIcon(R.drawable.about_us);
			alert.show();
			break;

		// This case matches the one above except that its positive button opens the CATEGORY9INFOB
		// grid.
		case R.id.bviewallimg9blvls:
			soundclick.start();
			AlertDialog.Builder alt_bld2 = new AlertDialog.Builder(this);
			alt_bld2.setMessage("A classic board game to improve your attention and your memory."
					+ " The rules are simple: making the same couple of image, start with first 3 x 4 grid"
					+ " and unlock the next grid to reach the last level. have a good time")
					.setCancelable(false)
					.setPositiveButton("Show Me All Icons",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									soundclick.start();
									dialog.cancel();
									Intent gotoinfob = new Intent(
											"android.intent.action.CATEGORY9INFOB");
									startActivity(gotoinfob);
									finish();
								}
							})
					.setNegativeButton("Back",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									// Action for 'Back' Button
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
		// super finishes this menu, and back then goes to the screen registered for the CATEGORIES
		// action.
		super.onBackPressed();

		Intent gotomenu = new Intent("android.intent.action.CATEGORIES");

		startActivity(gotomenu);
		finish();
	}

	@Override
	protected void onDestroy() {
		// Frees the player's native resources; it runs before super, and soundclick cannot be
		// played again afterwards.
		soundclick.release();
		super.onDestroy();
	}
}
