/*
 * Level-select screen for category 2. It loads a banner ad, shows two category pictures and a
 * styled title, and offers nine level buttons, of which only the first two start out usable.
 * onCreate finds the views, makes this activity the click listener, disables seven buttons and
 * then calls loadnextlvls. That method re-enables each button whose progress marker file exists on
 * external storage. onClick maps each button id either to a level action or to an info dialog, and
 * every navigation starts its target by intent action and finishes this screen. The one
 * click-sound player is created in onCreate and released in onDestroy.
 */
package com.MeldaVia.memorys1.category2;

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

public class Category2Menu extends Activity implements OnClickListener {
	/**
	 * The two buttons that open the info dialogs leading to the two image galleries.
	 */
	Button viewallimagea;
	Button viewallimageb;	
	TextView categoryname;
	ImageView ivcategorya;
	ImageView ivcategoryb;	
	/**
	 * The nine level buttons, which onClick sends to CATEGORY2LVL01 through CATEGORY2LVL09 in
	 * declaration order.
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
	/**
	 * One player shared by every click handler, including the dialog buttons.
	 */
	MediaPlayer soundclick;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Requested before setContentView, as the framework rejects feature requests made after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE); 
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);   
		setContentView(R.layout.categorymenu9lvls);
		AdView adView = (AdView) this.findViewById(R.id.adView);
	    // Marks the emulator and one named device id as test devices for the banner request.
	    AdRequest adRequest = new AdRequest.Builder()
	    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
	    .addTestDevice("TEST_DEVICE_ID")
	    .build();
	    adView.loadAd(adRequest); 
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.categorymenu9lvls);
		layout.setBackgroundResource(R.drawable.bgmenu);
		viewallimagea = (Button) findViewById(R.id.bviewallimg9alvls);
		viewallimageb = (Button) findViewById(R.id.bviewallimg9blvls);
		viewallimagea.setOnClickListener(this);
		viewallimageb.setOnClickListener(this);
		categoryname = (TextView) findViewById(R.id.tvcatname9lvls);
		ivcategorya = (ImageView) findViewById(R.id.ivcat9alvls);
		ivcategoryb = (ImageView) findViewById(R.id.ivcat9blvls);
		soundclick =  MediaPlayer.create(Category2Menu.this, R.raw.soundclick);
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
		// These calls come after setOnClickListener because registering a listener makes a view
		// clickable again. In the reverse order, every level would be open.
		b1_5x4.setClickable(false);
		b2_5x4.setClickable(false);
		b1_6x6.setClickable(false);
		b2_6x6.setClickable(false);
		b1_8x8.setClickable(false);
		b2_8x8.setClickable(false);
		b1_10x10.setClickable(false);
		// Runs after the buttons are disabled, so any unlock found on disk overrides those
		// defaults.
		loadnextlvls();
	}
	// Unlocks level buttons whose progress marker files exist on external storage
	private void loadnextlvls(){
		File sdcard = Environment.getExternalStorageDirectory();
		 // Marker cat2_n unlocks the button that launches level n+2. For example, cat2_1 unlocks
		 // b1_5x4 (CATEGORY2LVL03), and cat2_6 unlocks b2_8x8 (CATEGORY2LVL08).
		 File filelvl5 = new File(sdcard, "/com.AgeRock.memory/s1/cat2_1.txt");
		 File filelvl6 = new File(sdcard, "/com.AgeRock.memory/s1/cat2_2.txt");
		 File filelvl9 = new File(sdcard, "/com.AgeRock.memory/s1/cat2_3.txt");
		 File filelvl10 = new File(sdcard, "/com.AgeRock.memory/s1/cat2_4.txt");
		 File filelvl13 = new File(sdcard, "/com.AgeRock.memory/s1/cat2_5.txt");
		 File filelvl14 = new File(sdcard, "/com.AgeRock.memory/s1/cat2_6.txt");
		 File filelvl17 = new File(sdcard, "/com.AgeRock.memory/s1/cat2_7.txt");
		 File filelvl18 = new File(sdcard, "/com.AgeRock.memory/s1/cat2_8.txt");		 
		 // Each check only ever enables a button, restyling it and making it clickable. When a
		 // file is absent, the locked state from onCreate stays.
		 if (filelvl5.exists())
		 {
			 b1_5x4.setBackgroundResource(R.drawable.button_selector);
			 b1_5x4.setClickable(true);
		 }
		 if (filelvl6.exists())
		 {
			 b2_5x4.setBackgroundResource(R.drawable.button_selector);
			 b2_5x4.setClickable(true);			 
		 }
		 if (filelvl9.exists())
		 {
			 b1_6x6.setBackgroundResource(R.drawable.button_selector);
			 b1_6x6.setClickable(true);
		 }
		 if (filelvl10.exists())
		 {
			 b2_6x6.setBackgroundResource(R.drawable.button_selector);	
			 b2_6x6.setClickable(true);			 
		 }
		 if (filelvl13.exists())
		 {
			 b1_8x8.setBackgroundResource(R.drawable.button_selector);
			 b1_8x8.setClickable(true);
		 }
		 if (filelvl14.exists())
		 {
			 b2_8x8.setBackgroundResource(R.drawable.button_selector);
			 b2_8x8.setClickable(true);			 
		 }
		 // The last level needs both cat2_7 and cat2_8. The single & evaluates both exists() calls
		 // but yields the same result as &&.
		 if (filelvl17.exists() & filelvl18.exists())
		 {
			 b1_10x10.setBackgroundResource(R.drawable.button_selector);
			 b1_10x10.setClickable(true);
		 }			 		 
			// Category pictures, font and title are applied whatever the unlock state is.
			ivcategorya.setBackgroundResource(R.drawable.infotransport1);
			ivcategoryb.setBackgroundResource(R.drawable.infotransport2);
			Typeface font = Typeface.createFromAsset(getAssets(), "Chantelli_Antiqua.ttf" );
			categoryname.setText("Transportations");
			categoryname.setTypeface(font);
			categoryname.setTextColor(Color.BLACK);
	}	
	public void onClick(View v) {
		// Each level case plays the click, starts its level by action and finishes, so the menu is
		// rebuilt, and its unlock checks rerun, when the user comes back.
		switch(v.getId())
		{
			case R.id.b1_4x3:
			{
				soundclick.start();
				Intent gotolvl1 = new Intent("android.intent.action.CATEGORY2LVL01");
				startActivity(gotolvl1);
				finish();					
				break;
			}
			case R.id.b2_4x3:
			{
				soundclick.start();
				Intent gotolvl2 = new Intent("android.intent.action.CATEGORY2LVL02");
				startActivity(gotolvl2);
				finish();				
				break;
			}			
			case R.id.b1_5x4:
			{
				soundclick.start();
				Intent gotolvl5 = new Intent("android.intent.action.CATEGORY2LVL03");
				startActivity(gotolvl5);
				finish();				
				break;
			}
			case R.id.b2_5x4:
			{
				soundclick.start();
				Intent gotolvl6 = new Intent("android.intent.action.CATEGORY2LVL04");
				startActivity(gotolvl6);
				finish();				
				break;
			}			
			case R.id.b1_6x6:
			{
				soundclick.start();
				Intent gotolvl9 = new Intent("android.intent.action.CATEGORY2LVL05");
				startActivity(gotolvl9);
				finish();				
				break;
			}
			case R.id.b2_6x6:
			{
				soundclick.start();
				Intent gotolvl10 = new Intent("android.intent.action.CATEGORY2LVL06");
				startActivity(gotolvl10);
				finish();				
				break;
			}
			case R.id.b1_8x8:
			{
				soundclick.start();
				Intent gotolvl13 = new Intent("android.intent.action.CATEGORY2LVL07");
				startActivity(gotolvl13);
				finish();				
				break;
			}
			case R.id.b2_8x8:
			{
				soundclick.start();
				Intent gotolvl14 = new Intent("android.intent.action.CATEGORY2LVL08");
				startActivity(gotolvl14);
				finish();				
				break;
			}		
			case R.id.b1_10x10:
			{
				soundclick.start();
				Intent gotolvl17 = new Intent("android.intent.action.CATEGORY2LVL09");
				startActivity(gotolvl17);
				finish();				
				break;
			}						
			// This dialog and the one for the second gallery button differ only in which gallery
			// the positive button opens.
			case R.id.bviewallimg9alvls:
			{
					soundclick.start();
					AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
					// setCancelable(false) stops the back key from dismissing the dialog, so it
					// closes only through one of its two buttons.
					alt_bld.setMessage("A classic board game to improve your attention and your memory. The rules are simple: making the same couple of image, start with first 3 x 4 grid and unlock the next grid to reach the last level. have a good time")
					        .setCancelable(false)
					        .setPositiveButton("Show Me All Icons", new DialogInterface.OnClickListener() {
					            // Opens gallery A and finishes the menu. Gallery A's own back
					            // handling later starts a fresh menu through CATEGORY2MENU.
					            public void onClick(final DialogInterface dialog, final int id) {
									soundclick.start();
					           	 	dialog.cancel();
                                    Intent gotoinfoa = new Intent("android.intent.action.CATEGORY2INFOA");   
                                    startActivity(gotoinfoa);  
                                    finish();     
					            }
					        }).setNegativeButton("Back", new DialogInterface.OnClickListener() {
					            // Closes the dialog and leaves the user on the menu with nothing
					            // else changed.
					            public void onClick(final DialogInterface dialog, final int id) {
					            	soundclick.start();
					            	dialog.cancel();
					            }			        
					    });
					AlertDialog alert = alt_bld.create();
					alert.setTitle("Game Info");
					alert.setIcon(R.drawable.about_us);
					alert.show();	
				break;
			}	
			case R.id.bviewallimg9blvls:
			{
				soundclick.start();
				AlertDialog.Builder alt_bld2 = new AlertDialog.Builder(this);
				alt_bld2.setMessage("A classic board game to improve your attention and your memory. The rules are simple: making the same couple of image, start with first 3 x 4 grid and unlock the next grid to reach the last level. have a good time")
				        .setCancelable(false)
				        .setPositiveButton("Show Me All Icons", new DialogInterface.OnClickListener() {
				            // Same flow as gallery A, but it targets the CATEGORY2INFOB action.
				            public void onClick(final DialogInterface dialog, final int id) {
								soundclick.start();
				           	 	dialog.cancel();
                                Intent gotoinfob = new Intent("android.intent.action.CATEGORY2INFOB");   
                                startActivity(gotoinfob);  
                                finish();     				            	
				            }
				        }).setNegativeButton("Back", new DialogInterface.OnClickListener() {
				            public void onClick(final DialogInterface dialog, final int id) {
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
		
	}
	@Override
    public void onBackPressed() {  
            super.onBackPressed();
            // Back leads to the CATEGORIES screen by action rather than to whatever activity sits
            // below on the stack.
            Intent gotomenu = new Intent("android.intent.action.CATEGORIES");
            startActivity(gotomenu);  
            finish();                                  
    }
	@Override   
    protected void onDestroy() {  
        // Frees the player's native resources, after which soundclick must not be started again.
        soundclick.release();
        super.onDestroy();        
    } 	
}
