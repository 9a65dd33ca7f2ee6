/*
 * Shows a category menu for a memory game, with one progress row per category counted from marker
 * files on external storage, and routes button taps to other screens. onCreate binds the views,
 * records device details and calls loadpersent, which builds a File for each level, counts the
 * ones that exist into comp1..comp9, and writes each count as text and a progress-bar background.
 * onClick starts the category, high-score and store screens, or opens the About and Reset dialogs.
 * Reset deletes every marker file, zeroes the counters and calls loadpersent again, so the rows
 * show what is left on disk.
 */
package com.MeldaVia.memorys1;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

/**
 * One listener, this activity, serves all thirteen buttons; onClick tells them apart by view id.
 */
public class Categories extends Activity implements OnClickListener {
	/**
	 * Read from Build in onCreate and used only in the body of the feedback e-mail.
	 */
	String PhoneModel;
	String AndroidVersion;
	Button cat1,cat2,cat3,cat4,cat5,cat6,cat7,cat8,cat9,bhighscore,rateus,aboutus,resetdata;
	/**
	 * One click sound, created in onCreate and shared by every button and dialog handler; it is
	 * released in onDestroy.
	 */
	MediaPlayer soundclick;
	/**
	 * Marker files for the 69 levels, assigned in loadpersent; the reset handler deletes these
	 * same objects, so loadpersent must have run first, which onCreate ensures.
	 */
	File file1,file2,file3,file4,file5,file6,file7,file8,file9,file10,file11,file12,file13,file14,file15,file16,file17,file18;
	File file19,file20,file21,file22,file23,file24,file25,file26,file27,file28,file29,file30,file31,file32,file33,file34,file35,file36;
	File file37,file38,file39,file40,file41,file42,file43,file44,file45,file46,file47,file48,file49,file50,file51,file52,file53,file54;
	File file55,file56,file57,file58,file59,file60,file61,file62,file63,file64,file65,file66,file67,file68,file69;
	/**
	 * One progress row per category; each gets "count / total" text and a bar background from
	 * loadpersent.
	 */
	TextView tvcompleted1,tvcompleted2,tvcompleted3,tvcompleted4,tvcompleted5,tvcompleted6,tvcompleted7,tvcompleted8,tvcompleted9;
	/**
	 * Completed-level counters. loadpersent only adds to them and never clears them, so they must
	 * be zero before each call: the field initialisers cover the first call and the reset handler
	 * zeroes them before the second.
	 */
	int comp1=0,comp2=0,comp3=0,comp4=0,comp5=0,comp6=0,comp7=0,comp8=0,comp9=0;
	/**
	 * Screen size in pixels and density in dpi, stored as float and used only in the feedback
	 * e-mail.
	 */
	float mobheight,mobwidth,dp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature must be requested before setContentView, or the framework rejects
		// the request; the fullscreen flag then hides the status bar.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// The layout has to be set before any findViewById call below, since those lookups search
		// this content view.
		setContentView(R.layout.categories);
		cat1=(Button)findViewById(R.id.bcat1);
		cat2=(Button)findViewById(R.id.bcat2);
		cat3=(Button)findViewById(R.id.bcat3);
		cat4=(Button)findViewById(R.id.bcat4);
		cat5=(Button)findViewById(R.id.bcat5);
		cat6=(Button)findViewById(R.id.bcat6);
		cat7=(Button)findViewById(R.id.bcat7);
		cat8=(Button)findViewById(R.id.bcat8);
		cat9=(Button)findViewById(R.id.bcat9);
		bhighscore=(Button)findViewById(R.id.bhighscore);
		rateus=(Button)findViewById(R.id.brateus);
		aboutus=(Button)findViewById(R.id.babout);
		resetdata=(Button)findViewById(R.id.bresetdata);

		// Created once here and restarted on each click, rather than built per tap.
		soundclick= MediaPlayer.create(this,R.raw.soundclick);
		tvcompleted1=(TextView)findViewById(R.id.tvcompleted1);
		tvcompleted2=(TextView)findViewById(R.id.tvcompleted2);
		tvcompleted3=(TextView)findViewById(R.id.tvcompleted3);
		tvcompleted4=(TextView)findViewById(R.id.tvcompleted4);
		tvcompleted5=(TextView)findViewById(R.id.tvcompleted5);
		tvcompleted6=(TextView)findViewById(R.id.tvcompleted6);
		tvcompleted7=(TextView)findViewById(R.id.tvcompleted7);
		tvcompleted8=(TextView)findViewById(R.id.tvcompleted8);
		tvcompleted9=(TextView)findViewById(R.id.tvcompleted9);

		cat1.setOnClickListener(this);
		cat2.setOnClickListener(this);
		cat3.setOnClickListener(this);
		cat4.setOnClickListener(this);
		cat5.setOnClickListener(this);
		cat6.setOnClickListener(this);
		cat7.setOnClickListener(this);
		cat8.setOnClickListener(this);
		cat9.setOnClickListener(this);
		bhighscore.setOnClickListener(this);
		rateus.setOnClickListener(this);
		aboutus.setOnClickListener(this);
		resetdata.setOnClickListener(this);

		PhoneModel=android.os.Build.MODEL; 
		AndroidVersion= android.os.Build.VERSION.RELEASE; 
		
		// Fills a DisplayMetrics from the default display. For a 1080 x 1920 screen at 480 dpi the
		// e-mail later reads "width=1080.0 Height=1920.0 dpi=480.0", because the int values are
		// widened to float.
		DisplayMetrics dm=new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		mobheight=dm.heightPixels;
		mobwidth=dm.widthPixels;
		dp=dm.densityDpi;

		// Runs last, once the text views are bound, because it writes into them.
		loadpersent();

	}

	/**
	 * Builds one File per level and counts the files that exist; a file's contents are never read.
	 * Nothing is created on disk here, so on a fresh install every count stays 0.
	 */
	private void loadpersent() {
		// All marker files live under the s1 folder of a fixed directory below the external
		// storage root.
		File sdcard=Environment.getExternalStorageDirectory();
		// File(parent, child) resolves the child under sdcard even though it begins with "/", so
		// the path is the storage root, then the folder, then s1/cat1_1.txt.
		file1=new File(sdcard,"/"+"com.AgeRock.memory"+"/s1/cat1_1.txt");
		file2=new File(sdcard,"/"+"com.AgeRock.memory"+"/s1/cat1_2.txt");
		file3=new File(sdcard,"/"+"com.AgeRock.memory"+"/s1/cat1_3.txt");
		file4=new File(sdcard,"/"+"com.AgeRock.memory"+"/s1/cat1_4.txt");
		file5=new File(sdcard,"/"+"com.AgeRock.memory"+"/s1/cat1_5.txt");
		file6=new File(sdcard,"/"+"com.AgeRock.memory"+"/s1/cat1_6.txt");
		file7=new File(sdcard,"/"+"com.AgeRock.memory"+"/s1/cat1_7.txt");
		file8=new File(sdcard,"/"+"com.AgeRock.memory"+"/s1/cat1_8.txt");
		file9=new File(sdcard,"/"+"com.AgeRock.memory"+"/s1/cat1_9.txt");
		file10=new File(sdcard,"/"+"com.AgeRock.memory"+"/s1/cat2_1.txt");
		file11=new File(sdcard,"/"+"com.AgeRock.memory"+"/s1/cat2_2.txt");
		file12=new File(sdcard,"/"+"com.AgeRock.memory"+"/s1/cat2_3.txt");
		file13=new File(sdcard,"/"+"com.AgeRock.memory"+"/s1/cat2_4.txt");
		file14=new File(sdcard,"/"+"com.AgeRock.memory"+"/s1/cat2_5.txt");
		file15=new File(sdcard,"/"+"com.AgeRock.memory"+"/s1/cat2_6.txt");
		file16=new File(sdcard,"/"+"com.AgeRock.memory"+"/s1/cat2_7.txt");
		file17=new File(sdcard,"/"+"com.AgeRock.memory"+"/s1/cat2_8.txt");
		file18=new File(sdcard,"/"+"com.AgeRock.memory"+"/s1/cat2_9.txt");
		file19=new File(sdcard,"/"+"com.AgeRock.memory"+"/s1/cat3_1.txt");
		file20=new File(sdcard,"/"+"com.AgeRock.memory"+"/s1/cat3_2.txt");
		file21=new File(sdcard,"/"+"com.AgeRock.memory"+"/s1/cat3_3.txt");
		file22=new File(sdcard,"/"+"com.AgeRock.memory"+"/s1/cat3_4.txt");
		file23=new File(sdcard,"/"+"com.AgeRock.memory"+"/s1/cat3_5.txt");
		file24=new File(sdcard,"/"+"com.AgeRock.memory"+"/s1/cat3_6.txt");
		file25=new File(sdcard,"/"+"com.AgeRock.memory"+"/s1/cat3_7.txt");
		file26=new File(sdcard,"/"+"com.AgeRock.memory"+"/s1/cat3_8.txt");
		file27=new File(sdcard,"/"+"com.AgeRock.memory"+"/s1/cat3_9.txt");
		file28=new File(sdcard,"/"+"com.AgeRock.memory"+"/s1/cat4_1.txt");
		file29=new File(sdcard,"/"+"com.AgeRock.memory"+"/s1/cat4_2.txt");
		file30=new File(sdcard,"/"+"com.AgeRock.memory"+"/s1/cat4_3.txt");
		file31=new File(sdcard,"/"+"com.AgeRock.memory"+"/s1/cat4_4.txt");
		file32=new File(sdcard,"/"+"com.AgeRock.memory"+"/s1/cat4_5.txt");
		file33=new File(sdcard,"/"+"com.AgeRock.memory"+"/s1/cat4_6.txt");
		file34=new File(sdcard,"/"+"com.AgeRock.memory"+"/s1/cat4_7.txt");
		file35=new File(sdcard,"/"+"com.AgeRock.memory"+"/s1/cat4_8.txt");
		file36=new File(sdcard,"/"+"com.AgeRock.memory"+"/s1/cat4_9.txt");
		// The cat5, cat6 and cat8 groups each have five files and the other six groups have nine,
		// 69 in all.
		file37=new File(sdcard,"/"+"com.AgeRock.memory"+"/s1/cat5_1.txt");
		file38=new File(sdcard,"/"+"com.AgeRock.memory"+"/s1/cat5_2.txt");
		file39=new File(sdcard,"/"+"com.AgeRock.memory"+"/s1/cat5_3.txt");
		file40=new File(sdcard,"/"+"com.AgeRock.memory"+"/s1/cat5_4.txt");
		file41=new File(sdcard,"/"+"com.AgeRock.memory"+"/s1/cat5_5.txt");
		file42=new File(sdcard,"/"+"com.AgeRock.memory"+"/s1/cat6_1.txt");
		file43=new File(sdcard,"/"+"com.AgeRock.memory"+"/s1/cat6_2.txt");
		file44=new File(sdcard,"/"+"com.AgeRock.memory"+"/s1/cat6_3.txt");
		file45=new File(sdcard,"/"+"com.AgeRock.memory"+"/s1/cat6_4.txt");
		file46=new File(sdcard,"/"+"com.AgeRock.memory"+"/s1/cat6_5.txt");
		file47=new File(sdcard,"/"+"com.AgeRock.memory"+"/s1/cat7_1.txt");
		file48=new File(sdcard,"/"+"com.AgeRock.memory"+"/s1/cat7_2.txt");
		file49=new File(sdcard,"/"+"com.AgeRock.memory"+"/s1/cat7_3.txt");
		file50=new File(sdcard,"/"+"com.AgeRock.memory"+"/s1/cat7_4.txt");
		file51=new File(sdcard,"/"+"com.AgeRock.memory"+"/s1/cat7_5.txt");
		file52=new File(sdcard,"/"+"com.AgeRock.memory"+"/s1/cat7_6.txt");
		file53=new File(sdcard,"/"+"com.AgeRock.memory"+"/s1/cat7_7.txt");
		file54=new File(sdcard,"/"+"com.AgeRock.memory"+"/s1/cat7_8.txt");
		file55=new File(sdcard,"/"+"com.AgeRock.memory"+"/s1/cat7_9.txt");
		file56=new File(sdcard,"/"+"com.AgeRock.memory"+"/s1/cat8_1.txt");
		file57=new File(sdcard,"/"+"com.AgeRock.memory"+"/s1/cat8_2.txt");
		file58=new File(sdcard,"/"+"com.AgeRock.memory"+"/s1/cat8_3.txt");
		file59=new File(sdcard,"/"+"com.AgeRock.memory"+"/s1/cat8_4.txt");
		file60=new File(sdcard,"/"+"com.AgeRock.memory"+"/s1/cat8_5.txt");
		file61=new File(sdcard,"/"+"com.AgeRock.memory"+"/s1/cat9_1.txt");
		file62=new File(sdcard,"/"+"com.AgeRock.memory"+"/s1/cat9_2.txt");
		file63=new File(sdcard,"/"+"com.AgeRock.memory"+"/s1/cat9_3.txt");
		file64=new File(sdcard,"/"+"com.AgeRock.memory"+"/s1/cat9_4.txt");
		file65=new File(sdcard,"/"+"com.AgeRock.memory"+"/s1/cat9_5.txt");
		file66=new File(sdcard,"/"+"com.AgeRock.memory"+"/s1/cat9_6.txt");
		file67=new File(sdcard,"/"+"com.AgeRock.memory"+"/s1/cat9_7.txt");
		file68=new File(sdcard,"/"+"com.AgeRock.memory"+"/s1/cat9_8.txt");
		file69=new File(sdcard,"/"+"com.AgeRock.memory"+"/s1/cat9_9.txt");

		// each existing file marks one completed level
		if(file1.exists())comp6++;if(file2.exists())comp6++;if(file3.exists())comp6++;if(file4.exists())comp6++;if(file5.exists())comp6++;if(file6.exists())comp6++;if(file7.exists())comp6++;if(file8.exists())comp6++;if(file9.exists())comp6++;
		// The file name prefix and the counter do not line up one to one: cat1 files go to comp6,
		// cat2 to comp9, cat3 to comp7, cat4 to comp5, cat5 to comp4, cat6 to comp1, cat7 to
		// comp2, cat8 to comp3 and cat9 to comp8. To change what a row shows, follow the counter,
		// not the file name.
		if(file10.exists())comp9++;if(file11.exists())comp9++;if(file12.exists())comp9++;if(file13.exists())comp9++;if(file14.exists())comp9++;if(file15.exists())comp9++;if(file16.exists())comp9++;if(file17.exists())comp9++;if(file18.exists())comp9++;
		if(file19.exists())comp7++;if(file20.exists())comp7++;if(file21.exists())comp7++;if(file22.exists())comp7++;if(file23.exists())comp7++;if(file24.exists())comp7++;if(file25.exists())comp7++;if(file26.exists())comp7++;if(file27.exists())comp7++;
		if(file28.exists())comp5++;if(file29.exists())comp5++;if(file30.exists())comp5++;if(file31.exists())comp5++;if(file32.exists())comp5++;if(file33.exists())comp5++;if(file34.exists())comp5++;if(file35.exists())comp5++;if(file36.exists())comp5++;
		if(file37.exists())comp4++;if(file38.exists())comp4++;if(file39.exists())comp4++;if(file40.exists())comp4++;if(file41.exists())comp4++;
		if(file42.exists())comp1++;if(file43.exists())comp1++;if(file44.exists())comp1++;if(file45.exists())comp1++;if(file46.exists())comp1++;
		if(file47.exists())comp2++;if(file48.exists())comp2++;if(file49.exists())comp2++;if(file50.exists())comp2++;if(file51.exists())comp2++;if(file52.exists())comp2++;if(file53.exists())comp2++;if(file54.exists())comp2++;if(file55.exists())comp2++;
		if(file56.exists())comp3++;if(file57.exists())comp3++;if(file58.exists())comp3++;if(file59.exists())comp3++;if(file60.exists())comp3++;
		if(file61.exists())comp8++;if(file62.exists())comp8++;if(file63.exists())comp8++;if(file64.exists())comp8++;if(file65.exists())comp8++;if(file66.exists())comp8++;if(file67.exists())comp8++;if(file68.exists())comp8++;if(file69.exists())comp8++;


		// The totals are fixed strings that match each counter's file count. comp1, comp3 and
		// comp4 count five files each and the others nine, so no row can read above its total;
		// with three cat7 files present, row 2 reads "3 / 9".
		tvcompleted1.setText(comp1+" / 5");
		tvcompleted2.setText(comp2+" / 9");
		tvcompleted3.setText(comp3+" / 5");
		tvcompleted4.setText(comp4+" / 5");		
		tvcompleted5.setText(comp5+" / 9");
		tvcompleted6.setText(comp6+" / 9");
		tvcompleted7.setText(comp7+" / 9");
		tvcompleted8.setText(comp8+" / 9");
		tvcompleted9.setText(comp9+" / 9");

		// The bar is picked by exact count. The 5-step images go to rows 1, 3 and 4 and the 9-step
		// images to the rest; with comp2 = 4, row 2 gets bgbar9_4. A count of 0 matches no branch,
		// so the row keeps the background it already has.
		if(comp1==1)tvcompleted1.setBackgroundResource(R.drawable.bgbar5_1);
		if(comp1==2)tvcompleted1.setBackgroundResource(R.drawable.bgbar5_2);
		if(comp1==3)tvcompleted1.setBackgroundResource(R.drawable.bgbar5_3);
		if(comp1==4)tvcompleted1.setBackgroundResource(R.drawable.bgbar5_4);
		if(comp1==5)tvcompleted1.setBackgroundResource(R.drawable.bgbar5_5);
		if(comp2==1)tvcompleted2.setBackgroundResource(R.drawable.bgbar9_1);
		if(comp2==2)tvcompleted2.setBackgroundResource(R.drawable.bgbar9_2);
		if(comp2==3)tvcompleted2.setBackgroundResource(R.drawable.bgbar9_3);
		if(comp2==4)tvcompleted2.setBackgroundResource(R.drawable.bgbar9_4);
		if(comp2==5)tvcompleted2.setBackgroundResource(R.drawable.bgbar9_5);
		if(comp2==6)tvcompleted2.setBackgroundResource(R.drawable.bgbar9_6);
		if(comp2==7)tvcompleted2.setBackgroundResource(R.drawable.bgbar9_7);
		if(comp2==8)tvcompleted2.setBackgroundResource(R.drawable.bgbar9_8);
		if(comp2==9)tvcompleted2.setBackgroundResource(R.drawable.bgbar9_9);
		if(comp3==1)tvcompleted3.setBackgroundResource(R.drawable.bgbar5_1);
		if(comp3==2)tvcompleted3.setBackgroundResource(R.drawable.bgbar5_2);
		if(comp3==3)tvcompleted3.setBackgroundResource(R.drawable.bgbar5_3);
		if(comp3==4)tvcompleted3.setBackgroundResource(R.drawable.bgbar5_4);
		if(comp3==5)tvcompleted3.setBackgroundResource(R.drawable.bgbar5_5);
		if(comp4==1)tvcompleted4.setBackgroundResource(R.drawable.bgbar5_1);
		if(comp4==2)tvcompleted4.setBackgroundResource(R.drawable.bgbar5_2);
		if(comp4==3)tvcompleted4.setBackgroundResource(R.drawable.bgbar5_3);
		if(comp4==4)tvcompleted4.setBackgroundResource(R.drawable.bgbar5_4);
		if(comp4==5)tvcompleted4.setBackgroundResource(R.drawable.bgbar5_5);
		if(comp5==1)tvcompleted5.setBackgroundResource(R.drawable.bgbar9_1);
		if(comp5==2)tvcompleted5.setBackgroundResource(R.drawable.bgbar9_2);
		if(comp5==3)tvcompleted5.setBackgroundResource(R.drawable.bgbar9_3);
		if(comp5==4)tvcompleted5.setBackgroundResource(R.drawable.bgbar9_4);
		if(comp5==5)tvcompleted5.setBackgroundResource(R.drawable.bgbar9_5);
		if(comp5==6)tvcompleted5.setBackgroundResource(R.drawable.bgbar9_6);
		if(comp5==7)tvcompleted5.setBackgroundResource(R.drawable.bgbar9_7);
		if(comp5==8)tvcompleted5.setBackgroundResource(R.drawable.bgbar9_8);
		if(comp5==9)tvcompleted5.setBackgroundResource(R.drawable.bgbar9_9);
		if(comp6==1)tvcompleted6.setBackgroundResource(R.drawable.bgbar9_1);
		if(comp6==2)tvcompleted6.setBackgroundResource(R.drawable.bgbar9_2);
		if(comp6==3)tvcompleted6.setBackgroundResource(R.drawable.bgbar9_3);
		if(comp6==4)tvcompleted6.setBackgroundResource(R.drawable.bgbar9_4);
		if(comp6==5)tvcompleted6.setBackgroundResource(R.drawable.bgbar9_5);
		if(comp6==6)tvcompleted6.setBackgroundResource(R.drawable.bgbar9_6);
		if(comp6==7)tvcompleted6.setBackgroundResource(R.drawable.bgbar9_7);
		if(comp6==8)tvcompleted6.setBackgroundResource(R.drawable.bgbar9_8);
		if(comp6==9)tvcompleted6.setBackgroundResource(R.drawable.bgbar9_9);
		if(comp7==1)tvcompleted7.setBackgroundResource(R.drawable.bgbar9_1);
		if(comp7==2)tvcompleted7.setBackgroundResource(R.drawable.bgbar9_2);
		if(comp7==3)tvcompleted7.setBackgroundResource(R.drawable.bgbar9_3);
		if(comp7==4)tvcompleted7.setBackgroundResource(R.drawable.bgbar9_4);
		if(comp7==5)tvcompleted7.setBackgroundResource(R.drawable.bgbar9_5);
		if(comp7==6)tvcompleted7.setBackgroundResource(R.drawable.bgbar9_6);
		if(comp7==7)tvcompleted7.setBackgroundResource(R.drawable.bgbar9_7);
		if(comp7==8)tvcompleted7.setBackgroundResource(R.drawable.bgbar9_8);
		if(comp7==9)tvcompleted7.setBackgroundResource(R.drawable.bgbar9_9);
		if(comp8==1)tvcompleted8.setBackgroundResource(R.drawable.bgbar9_1);
		if(comp8==2)tvcompleted8.setBackgroundResource(R.drawable.bgbar9_2);
		if(comp8==3)tvcompleted8.setBackgroundResource(R.drawable.bgbar9_3);
		if(comp8==4)tvcompleted8.setBackgroundResource(R.drawable.bgbar9_4);
		if(comp8==5)tvcompleted8.setBackgroundResource(R.drawable.bgbar9_5);
		if(comp8==6)tvcompleted8.setBackgroundResource(R.drawable.bgbar9_6);
		if(comp8==7)tvcompleted8.setBackgroundResource(R.drawable.bgbar9_7);
		if(comp8==8)tvcompleted8.setBackgroundResource(R.drawable.bgbar9_8);
		if(comp8==9)tvcompleted8.setBackgroundResource(R.drawable.bgbar9_9);
		if(comp9==1)tvcompleted9.setBackgroundResource(R.drawable.bgbar9_1);
		if(comp9==2)tvcompleted9.setBackgroundResource(R.drawable.bgbar9_2);
		if(comp9==3)tvcompleted9.setBackgroundResource(R.drawable.bgbar9_3);
		if(comp9==4)tvcompleted9.setBackgroundResource(R.drawable.bgbar9_4);
		if(comp9==5)tvcompleted9.setBackgroundResource(R.drawable.bgbar9_5);
		if(comp9==6)tvcompleted9.setBackgroundResource(R.drawable.bgbar9_6);
		if(comp9==7)tvcompleted9.setBackgroundResource(R.drawable.bgbar9_7);
		if(comp9==8)tvcompleted9.setBackgroundResource(R.drawable.bgbar9_8);
		if(comp9==9)tvcompleted9.setBackgroundResource(R.drawable.bgbar9_9);
		
	}

	/**
	 * Each category, high-score and rate button plays the click sound before acting. The About and
	 * Reset buttons play it only from their dialog buttons.
	 */
	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
		// Category screens are started by action string, so the system picks the target activity
		// from the declared intent filters, not a class reference.
		case R.id.bcat1:{
			soundclick.start();		
			 Intent gotocat1 = new Intent("android.intent.action.CATEGORY1MENU");
			startActivity(gotocat1);
			// finish() closes this menu, so Back from the category screen does not return here;
			// the next launch of this screen runs onCreate and recounts the files.
			finish();
			break;
		}
		case R.id.bcat2:{
			soundclick.start();
			 Intent gotocat2 = new Intent("android.intent.action.CATEGORY2MENU");
			startActivity(gotocat2);
			finish();
			break;
		}
		case R.id.bcat3:{
			soundclick.start();
			 Intent gotocat3 = new Intent("android.intent.action.CATEGORY3MENU");
			startActivity(gotocat3);
			finish();
			break;
		}
		case R.id.bcat4:{
			soundclick.start();
			 Intent gotocat4 = new Intent("android.intent.action.CATEGORY4MENU");
			startActivity(gotocat4);
			finish();
			break;
		}
		case R.id.bcat5:{
			soundclick.start();
			Intent gotocat5 = new Intent("android.intent.action.CATEGORY5MENU");
			startActivity(gotocat5);
			finish();
			break;
		}
		case R.id.bcat6:{
			soundclick.start();
			Intent gotocat6 = new Intent("android.intent.action.CATEGORY6MENU");
			startActivity(gotocat6);
			finish();
			break;
		}
		case R.id.bcat7:{
			soundclick.start();
			Intent gotocat7 = new Intent("android.intent.action.CATEGORY7MENU");
			startActivity(gotocat7);
			finish();
			break;
		}
		case R.id.bcat8:{
			soundclick.start();
			Intent gotocat8 = new Intent("android.intent.action.CATEGORY8MENU");
			startActivity(gotocat8);
			finish();
			break;
		}
		case R.id.bcat9:{
			soundclick.start();
			Intent gotocat9 = new Intent("android.intent.action.CATEGORY9MENU");
			startActivity(gotocat9);
			finish();
			break;
		}
		case R.id.bhighscore:
		{
			soundclick.start();
			// Same pattern as the category buttons: start the high-score screen by action string,
			// then close this menu.
			Intent gotohighscore = new Intent("android.intent.action.HIGHSCORE1");
			startActivity(gotohighscore);
			finish();
			break;
		}		
		case R.id.brateus:{
			soundclick.start();
			String mybhighscore = "market://details?id=" + "com.MeldaVia.memorys1";
			startActivity(new Intent(Intent.ACTION_VIEW
					, Uri.parse(mybhighscore)));
			break;
		}
		case R.id.babout:{
			// The About dialog has no sound on opening. setCancelable(false) means Back and taps
			// outside do not close it; only its two buttons do.
			AlertDialog.Builder alt_bld2 = new AlertDialog.Builder(this);
			alt_bld2.setMessage("A classic board game to improve your attention and your memory. The rules are simple: making the same couple of image, start with first 3 x 4 grid and unlock the next grid to reach the last level. have a good time Memory S1 v1.0 Email: feedback@memory-game.example "
					).setCancelable(false)
					.setPositiveButton("FeedBack", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							soundclick.start();	 
							// The e-mail intent sets the recipient and subject from string
							// resources and a body built from device details, then offers the apps
							// that can handle it.
							Intent _Intent = new Intent(android.content.Intent.ACTION_SEND);
							_Intent.setType("text/html");
							_Intent.putExtra(android.content.Intent.EXTRA_EMAIL,new String[] { getString(R.string.mail_feedback_email) });
							_Intent.putExtra(android.content.Intent.EXTRA_SUBJECT,getString(R.string.mail_feedback_subject));
							// The body opens with a run of empty lines for the user to type in,
							// then a dashed divider, the model and Android release, the screen
							// size and dpi captured in onCreate, and a closing divider.
							_Intent.putExtra(android.content.Intent.EXTRA_TEXT,""+System.getProperty("line.separator")+System.getProperty("line.separator")+System.getProperty("line.separator")+System.getProperty("line.separator")+System.getProperty("line.separator")+System.getProperty("line.separator")+System.getProperty("line.separator")+System.getProperty("line.separator")+System.getProperty("line.separator")+System.getProperty("line.separator")+System.getProperty("line.separator")+System.getProperty("line.separator")+"--------------------------------------"+System.getProperty("line.separator")+PhoneModel+"  "+AndroidVersion
									+System.getProperty("line.separator")+"Mobile Screen: " +"width="+mobwidth+" Height="+mobheight+" dpi="+ dp+System.getProperty("line.separator")+"--------------------------------------");
							// A chooser is used so the user picks the sending app each time, not a
							// stored default.
							startActivity(Intent.createChooser(_Intent,getString(R.string.title_send_feedback)));
						}})
						.setNegativeButton("Back", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								soundclick.start();	 
								// Closes only the dialog; the menu stays open and unchanged.
								dialog.cancel();
							}
						});
			AlertDialog alert2 = alt_bld2.create();
			alert2.setTitle("About Us");
			alert2.setIcon( R.drawable.about_us);
			alert2.show();
			break;}
		case R.id.bresetdata:
		{
			// The confirm step runs before any file is touched. setCancelable(false) again leaves
			// Yes and No as the only exits.
			AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
			alt_bld.setMessage("All your progress and highscore will be reset! Are you sure?").setCancelable(false)
			.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					soundclick.start();	 
					// Each file is checked and then deleted, and the result of delete() is not
					// read. The recount below shows whatever is still on disk, so a file that
					// could not be removed still counts.
					if(file1.exists()){file1.delete();};if(file2.exists()){file2.delete();};if(file3.exists()){file3.delete();};if(file4.exists()){file4.delete();};if(file5.exists()){file5.delete();};if(file6.exists()){file6.delete();};if(file7.exists()){file7.delete();};if(file8.exists()){file8.delete();};if(file9.exists()){file9.delete();};//cat1
					if(file10.exists()){file10.delete();};if(file11.exists()){file11.delete();};if(file12.exists()){file12.delete();};if(file13.exists()){file13.delete();};if(file14.exists()){file14.delete();};if(file15.exists()){file15.delete();};if(file16.exists()){file16.delete();};if(file17.exists()){file17.delete();};if(file18.exists()){file18.delete();};//cat2
					if(file19.exists()){file19.delete();};if(file20.exists()){file20.delete();};if(file21.exists()){file21.delete();};if(file22.exists()){file22.delete();};if(file23.exists()){file23.delete();};if(file24.exists()){file24.delete();};if(file25.exists()){file25.delete();};if(file26.exists()){file26.delete();};if(file27.exists()){file27.delete();};//cat3
					if(file28.exists()){file28.delete();};if(file29.exists()){file29.delete();};if(file30.exists()){file30.delete();};if(file31.exists()){file31.delete();};if(file32.exists()){file32.delete();};if(file33.exists()){file33.delete();};if(file34.exists()){file34.delete();};if(file35.exists()){file35.delete();};if(file36.exists()){file36.delete();};//cat4
					if(file37.exists()){file37.delete();};if(file38.exists()){file38.delete();};if(file39.exists()){file39.delete();};if(file40.exists()){file40.delete();};if(file41.exists()){file41.delete();};//cat5
					if(file42.exists()){file42.delete();};if(file43.exists()){file43.delete();};if(file44.exists()){file44.delete();};if(file45.exists()){file45.delete();};if(file46.exists()){file46.delete();};//cat6
					if(file47.exists()){file47.delete();};if(file48.exists()){file48.delete();};if(file49.exists()){file49.delete();};if(file50.exists()){file50.delete();};if(file51.exists()){file51.delete();};if(file52.exists()){file52.delete();};if(file53.exists()){file53.delete();};if(file54.exists()){file54.delete();};if(file55.exists()){file55.delete();};//cat7
					if(file56.exists()){file56.delete();};if(file57.exists()){file57.delete();};if(file58.exists()){file58.delete();};if(file59.exists()){file59.delete();};if(file60.exists()){file60.delete();};//cat8
					if(file61.exists()){file61.delete();};if(file62.exists()){file62.delete();};if(file63.exists()){file63.delete();};if(file64.exists()){file64.delete();};if(file65.exists()){file65.delete();};if(file66.exists()){file66.delete();};if(file67.exists()){file67.delete();};if(file68.exists()){file68.delete();};if(file69.exists()){file69.delete();};//cat9
					// Zeroing comes before loadpersent because that method adds to the counters.
					// Without it, the old totals would be added to the new count.
					comp1=0;comp2=0;comp3=0;comp4=0;comp5=0;comp6=0;comp7=0;comp8=0;comp9=0;
					Toast.makeText(getApplicationContext(), "Successfully restore data", Toast.LENGTH_LONG).show();
					// A count of 0 sets no bar, so each row gets the layout's empty bar back before
					// the recount from disk; the rows then show the state after the deletes.
					tvcompleted1.setBackgroundResource(R.drawable.bgbar0);tvcompleted2.setBackgroundResource(R.drawable.bgbar0);tvcompleted3.setBackgroundResource(R.drawable.bgbar0);tvcompleted4.setBackgroundResource(R.drawable.bgbar0);tvcompleted5.setBackgroundResource(R.drawable.bgbar0);tvcompleted6.setBackgroundResource(R.drawable.bgbar0);tvcompleted7.setBackgroundResource(R.drawable.bgbar0);tvcompleted8.setBackgroundResource(R.drawable.bgbar0);tvcompleted9.setBackgroundResource(R.drawable.bgbar0);
					// Rebuilds the File objects, recounts and rewrites all nine rows with their
					// text and bars.
					loadpersent();
				}})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						soundclick.start();	 
						dialog.cancel();
					}
				});
			// Title and icon are set on the created dialog, not on the builder, and the dialog
			// then appears over the menu until Yes or No is tapped.
			AlertDialog alert = alt_bld.create();
			alert.setTitle("Reset Data");
			alert.setIcon( R.drawable.about_us);
			alert.show();	
			break;
		}
		}

	}
	@Override
	protected void onDestroy() {
		// Frees the shared player when the activity is destroyed, including after the finish()
		// calls in onClick; the player is not used after this point.
		soundclick.release();
		super.onDestroy();
	}

}
