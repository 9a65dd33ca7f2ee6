/*
 * Fills a full-screen high-score page with saved results read from text files in an s1 folder on
 * external storage, then lets the user move to neighbouring score pages. onCreate does all the
 * work in one pass: it binds the views, sets the static titles, colours and images, then runs the
 * same read-and-display block once per score file. Each block is independent: a missing or
 * unreadable file only leaves its own view untouched and the next block still runs. Navigation is
 * separate: the two buttons and the back key each start another screen by action string and finish
 * this one.
 */
package com.MeldaVia.memorys1;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * One screen of the high-score pages, sitting between the pages started by the HIGHSCORE1 and
 * HIGHSCORE3 action strings; it handles its own button clicks through onClick.
 */
public class HighScore2 extends Activity implements View.OnClickListener {

	/**
	 * Views whose ids share the tvscsize prefix; onCreate only binds them and sets their colour
	 * and never writes their text, so whatever they show comes from the layout.
	 */
	TextView tvscsize1,tvscsize2,tvscsize3,tvscsize4,tvscsize5,tvscsize6,tvscsize7,
	tvscsize8,tvscsize9,tvscsize10,tvscsize11,tvscsize12,tvscsize13,tvscsize14,tvscsize15;
	/**
	 * Score slots filled from the files: tvsc1, 3, 5, 7 and 9 take the cat5 files, tvsc10 to
	 * tvsc18 take cat4_1 to cat4_9, and tvsc19 to tvsc27 take cat1_1 to cat1_9; tvsc2, 4, 6 and 8
	 * are never filled and are hidden.
	 */
	TextView tvsc1,tvsc2,tvsc3,tvsc4,tvsc5,tvsc6,tvsc7,
	tvsc8,tvsc9,tvsc10,tvsc11,tvsc12,tvsc13,tvsc14,tvsc15,
	tvsc16,tvsc17,tvsc18,tvsc19,tvsc20,tvsc21,tvsc22,tvsc23,tvsc24,tvsc25,
	tvsc26,tvsc27;
	/**
	 * Section headings, set in code to Movies, Flags and AlphaNumeric rather than taken from the
	 * layout.
	 */
	TextView tvsctitle1,tvsctitle2,tvsctitle3;
	ImageView ivsc1,ivsc2,ivsc3,ivsc4,ivsc5,ivsc6;
	/**
	 * The next and back buttons; onClick tells them apart by view id, so both must keep the ids
	 * bscnext and bscback.
	 */
	Button scback,scnext;
	
	/**
	 * Builds the page synchronously: every file is read on the main thread before the first frame,
	 * so the screen appears only after all 23 reads finish or fail.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this and the fullscreen flag
		// have to stay above the layout inflation.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
	              WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.highscore);

		// The root RelativeLayout gets its background in code, so it replaces any background set
		// in the highscore layout.
		RelativeLayout layout = (RelativeLayout)findViewById(R.id.rlscore1);
        layout.setBackgroundResource(R.drawable.bgmenu);

		tvscsize1 = (TextView)findViewById(R.id.tvscsize1);
		tvscsize2 = (TextView)findViewById(R.id.tvscsize2);
		tvscsize3 = (TextView)findViewById(R.id.tvscsize3);
		tvscsize4 = (TextView)findViewById(R.id.tvscsize4);
		tvscsize5 = (TextView)findViewById(R.id.tvscsize5);
		tvscsize6 = (TextView)findViewById(R.id.tvscsize6);
		tvscsize7 = (TextView)findViewById(R.id.tvscsize7);
		tvscsize8 = (TextView)findViewById(R.id.tvscsize8);
		tvscsize9 = (TextView)findViewById(R.id.tvscsize9);
		tvscsize10 = (TextView)findViewById(R.id.tvscsize10);
		tvscsize11 = (TextView)findViewById(R.id.tvscsize11);
		tvscsize12 = (TextView)findViewById(R.id.tvscsize12);
		tvscsize13 = (TextView)findViewById(R.id.tvscsize13);
		tvscsize14 = (TextView)findViewById(R.id.tvscsize14);
		tvscsize15 = (TextView)findViewById(R.id.tvscsize15);
		tvsc1 = (TextView)findViewById(R.id.tvsc1);
		tvsc2 = (TextView)findViewById(R.id.tvsc2);
		tvsc3 = (TextView)findViewById(R.id.tvsc3);
		tvsc4 = (TextView)findViewById(R.id.tvsc4);
		tvsc5 = (TextView)findViewById(R.id.tvsc5);
		tvsc6 = (TextView)findViewById(R.id.tvsc6);
		tvsc7 = (TextView)findViewById(R.id.tvsc7);
		tvsc8 = (TextView)findViewById(R.id.tvsc8);
		tvsc9 = (TextView)findViewById(R.id.tvsc9);
		tvsc10 = (TextView)findViewById(R.id.tvsc10);
		tvsc11 = (TextView)findViewById(R.id.tvsc11);
		tvsc12 = (TextView)findViewById(R.id.tvsc12);
		tvsc13 = (TextView)findViewById(R.id.tvsc13);
		tvsc14 = (TextView)findViewById(R.id.tvsc14);
		tvsc15 = (TextView)findViewById(R.id.tvsc15);
		tvsc16 = (TextView)findViewById(R.id.tvsc16);
		tvsc17 = (TextView)findViewById(R.id.tvsc17);
		tvsc18 = (TextView)findViewById(R.id.tvsc18);
		tvsc19 = (TextView)findViewById(R.id.tvsc19);
		tvsc20 = (TextView)findViewById(R.id.tvsc20);
		tvsc21 = (TextView)findViewById(R.id.tvsc21);
		tvsc22 = (TextView)findViewById(R.id.tvsc22);
		tvsc23 = (TextView)findViewById(R.id.tvsc23);
		tvsc24 = (TextView)findViewById(R.id.tvsc24);
		tvsc25 = (TextView)findViewById(R.id.tvsc25);
		tvsc26 = (TextView)findViewById(R.id.tvsc26);
		tvsc27 = (TextView)findViewById(R.id.tvsc27);
		// The even-numbered slots between the first five filled slots stay invisible. INVISIBLE
		// keeps their space in the RelativeLayout, so views positioned relative to them do not
		// shift.
		tvsc2.setVisibility(View.INVISIBLE);
		tvsc4.setVisibility(View.INVISIBLE);
		tvsc6.setVisibility(View.INVISIBLE);
		tvsc8.setVisibility(View.INVISIBLE);

		tvsctitle1 = (TextView)findViewById(R.id.tvsctitle1);
		tvsctitle2 = (TextView)findViewById(R.id.tvsctitle2);
		tvsctitle3 = (TextView)findViewById(R.id.tvsctitle3);
		// These literal headings override the layout text, so renaming a section means changing
		// them here.
		tvsctitle1.setText("Movies");
		tvsctitle2.setText("Flags");
		tvsctitle3.setText("AlphaNumeric");
		
		// 0xff000000 is an ARGB colour, opaque black. It is applied one view at a time, so a newly
		// added view keeps its layout colour unless a line is added here.
		tvscsize1.setTextColor(0xff000000);
		tvscsize2.setTextColor(0xff000000);
		tvscsize3.setTextColor(0xff000000);
		tvscsize4.setTextColor(0xff000000);
		tvscsize5.setTextColor(0xff000000);
		tvscsize6.setTextColor(0xff000000);
		tvscsize7.setTextColor(0xff000000);
		tvscsize8.setTextColor(0xff000000);
		tvscsize9.setTextColor(0xff000000);
		tvscsize10.setTextColor(0xff000000);
		tvscsize11.setTextColor(0xff000000);
		tvscsize12.setTextColor(0xff000000);
		tvscsize13.setTextColor(0xff000000);
		tvscsize14.setTextColor(0xff000000);
		tvscsize15.setTextColor(0xff000000);
		tvsc1.setTextColor(0xff000000);
		tvsc2.setTextColor(0xff000000);
		tvsc3.setTextColor(0xff000000);
		tvsc4.setTextColor(0xff000000);
		tvsc5.setTextColor(0xff000000);
		tvsc6.setTextColor(0xff000000);
		tvsc7.setTextColor(0xff000000);
		tvsc8.setTextColor(0xff000000);
		tvsc9.setTextColor(0xff000000);
		tvsc10.setTextColor(0xff000000);
		tvsc11.setTextColor(0xff000000);
		tvsc12.setTextColor(0xff000000);
		tvsc13.setTextColor(0xff000000);
		tvsc14.setTextColor(0xff000000);
		tvsc15.setTextColor(0xff000000);
		tvsc16.setTextColor(0xff000000);
		tvsc17.setTextColor(0xff000000);
		tvsc18.setTextColor(0xff000000);
		tvsc19.setTextColor(0xff000000);
		tvsc20.setTextColor(0xff000000);
		tvsc21.setTextColor(0xff000000);
		tvsc22.setTextColor(0xff000000);
		tvsc23.setTextColor(0xff000000);
		tvsc24.setTextColor(0xff000000);
		tvsc25.setTextColor(0xff000000);
		tvsc26.setTextColor(0xff000000);
		tvsc27.setTextColor(0xff000000);
		tvsctitle1.setTextColor(0xff000000);
		tvsctitle2.setTextColor(0xff000000);
		tvsctitle3.setTextColor(0xff000000);
		
		ivsc1 = (ImageView)findViewById(R.id.ivsc1);
		ivsc2 = (ImageView)findViewById(R.id.ivsc2);
		ivsc3 = (ImageView)findViewById(R.id.ivsc3);
		ivsc4 = (ImageView)findViewById(R.id.ivsc4);
		ivsc5 = (ImageView)findViewById(R.id.ivsc5);
		ivsc6 = (ImageView)findViewById(R.id.ivsc6);
		// Only five of the six image views get a drawable; ivsc2 has none assigned and is hidden
		// below instead.
		ivsc1.setBackgroundResource(R.drawable.infomovie);
		ivsc3.setBackgroundResource(R.drawable.infoflag1);       
		ivsc4.setBackgroundResource(R.drawable.infoflag2); 
		ivsc5.setBackgroundResource(R.drawable.infoalpha1);
		ivsc6.setBackgroundResource(R.drawable.infoalpha2);
		ivsc2.setVisibility(View.INVISIBLE);
		
		scback = (Button)findViewById(R.id.bscback);
		scnext = (Button)findViewById(R.id.bscnext);
		// Both buttons share this activity as their listener, so any new button registered here
		// must also get a case in onClick.
		scback.setOnClickListener(this);
		scnext.setOnClickListener(this);

		
		//cat5 scores
				
		//read text from file cat5_1 in s1
	    File sdcard5_1 = Environment.getExternalStorageDirectory();
	    //Get the text file
	    File file5_1 = new File(sdcard5_1,"/com.AgeRock.memory/s1/cat5_1.txt");
	    //Read text from file
	    StringBuilder text5_1 = new StringBuilder();
	    try {
	        BufferedReader br5_1 = new BufferedReader(new FileReader(file5_1));
	        String line5_1;
	        while ((line5_1 = br5_1.readLine()) != null) {
	            text5_1.append(line5_1);
	            // The view is updated on every pass with the text accumulated so far, so after the
	            // last line it shows the whole file.
	            tvsc1.setText(text5_1);
	        }
	        // Closing happens only after the loop ends normally; a failure inside readLine jumps
	        // straight to the catch.
	        br5_1.close();
	    } catch (IOException e) {
	    }
	    
	  	// Same pattern as the block above, for the second cat5 file into tvsc3; the five cat5
	  	// files fill every other slot, tvsc1, 3, 5, 7 and 9.
	  	File sdcard5_2 = Environment.getExternalStorageDirectory();
	    File file5_2 = new File(sdcard5_2,"/com.AgeRock.memory/s1/cat5_2.txt");
	    StringBuilder text5_2 = new StringBuilder();
	    try {
	        BufferedReader br5_2 = new BufferedReader(new FileReader(file5_2));
	        String line5_2;
	        while ((line5_2 = br5_2.readLine()) != null) {
	            text5_2.append(line5_2);
	            tvsc3.setText(text5_2);
	        }
	        br5_2.close();
	    }catch (IOException e) {
	    }
	    
	  	// The third cat5 file fills tvsc5.
	  	File sdcard5_3 = Environment.getExternalStorageDirectory();
	    File file5_3 = new File(sdcard5_3,"/com.AgeRock.memory/s1/cat5_3.txt");
	    StringBuilder text5_3 = new StringBuilder();
	    try {
	        BufferedReader br5_3 = new BufferedReader(new FileReader(file5_3));
	        String line5_3;
	        while ((line5_3 = br5_3.readLine()) != null) {
	            text5_3.append(line5_3);
	            tvsc5.setText(text5_3);
	        }
	        br5_3.close();
	    }catch (IOException e) {
	    }
	    
	  	// The fourth cat5 file fills tvsc7.
	  	File sdcard5_4 = Environment.getExternalStorageDirectory();
	    File file5_4 = new File(sdcard5_4,"/com.AgeRock.memory/s1/cat5_4.txt");
	    StringBuilder text5_4 = new StringBuilder();
	    try {
	        BufferedReader br5_4 = new BufferedReader(new FileReader(file5_4));
	        String line5_4;
	        while ((line5_4 = br5_4.readLine()) != null) {
	            text5_4.append(line5_4);
	            tvsc7.setText(text5_4);
	        }
	        br5_4.close();
	    }catch (IOException e) {
	    }
	    
	  	// The fifth and last cat5 file fills tvsc9, the last of the odd-numbered slots.
	  	File sdcard5_5 = Environment.getExternalStorageDirectory();
	    File file5_5 = new File(sdcard5_5,"/com.AgeRock.memory/s1/cat5_5.txt");
	    StringBuilder text5_5 = new StringBuilder();
	    try {
	        BufferedReader br5_5 = new BufferedReader(new FileReader(file5_5));
	        String line5_5;
	        while ((line5_5 = br5_5.readLine()) != null) {
	            text5_5.append(line5_5);
	            tvsc9.setText(text5_5);
	        }
	        br5_5.close();
	    }catch (IOException e) {
	    }
	    
	    //cat4 scores
	  	File sdcard4_1 = Environment.getExternalStorageDirectory();
	    // The cat4 files run from 1 to 9 into consecutive slots tvsc10 to tvsc18, so file cat4_n
	    // lands in tvsc(9+n); for example cat4_4 goes to tvsc13.
	    File file4_1 = new File(sdcard4_1,"/com.AgeRock.memory/s1/cat4_1.txt");
	    StringBuilder text4_1 = new StringBuilder();
	    try {
	        BufferedReader br4_1 = new BufferedReader(new FileReader(file4_1));
	        String line4_1;
	        while ((line4_1 = br4_1.readLine()) != null) {
	            text4_1.append(line4_1);
	            tvsc10.setText(text4_1);
	        }
	        br4_1.close();
	    }catch (IOException e) {
	    }
	    
	  	File sdcard4_2 = Environment.getExternalStorageDirectory();
	    // The second cat4 file goes to tvsc11.
	    File file4_2 = new File(sdcard4_2,"/com.AgeRock.memory/s1/cat4_2.txt");
	    StringBuilder text4_2 = new StringBuilder();
	    try {
	        BufferedReader br4_2 = new BufferedReader(new FileReader(file4_2));
	        String line4_2;
	        while ((line4_2 = br4_2.readLine()) != null) {
	            text4_2.append(line4_2);
	            tvsc11.setText(text4_2);
	        }
	        br4_2.close();
	    }catch (IOException e) {
	    }
	    
	  	File sdcard4_3 = Environment.getExternalStorageDirectory();
	    // The third cat4 file goes to tvsc12.
	    File file4_3 = new File(sdcard4_3,"/com.AgeRock.memory/s1/cat4_3.txt");
	    StringBuilder text4_3 = new StringBuilder();
	    try {
	        BufferedReader br4_3 = new BufferedReader(new FileReader(file4_3));
	        String line4_3;
	        while ((line4_3 = br4_3.readLine()) != null) {
	            text4_3.append(line4_3);
	            tvsc12.setText(text4_3);
	        }
	        br4_3.close();
	    }catch (IOException e) {
	    }
	    
	  	File sdcard4_4 = Environment.getExternalStorageDirectory();
	    // The fourth cat4 file goes to tvsc13.
	    File file4_4 = new File(sdcard4_4,"/com.AgeRock.memory/s1/cat4_4.txt");
	    StringBuilder text4_4 = new StringBuilder();
	    try {
	        BufferedReader br4_4 = new BufferedReader(new FileReader(file4_4));
	        String line4_4;
	        while ((line4_4 = br4_4.readLine()) != null) {
	            text4_4.append(line4_4);
	            tvsc13.setText(text4_4);
	        }
	        br4_4.close();
	    }catch (IOException e) {
	    }
	    
	  	File sdcard4_5 = Environment.getExternalStorageDirectory();
	    // The fifth cat4 file goes to tvsc14.
	    File file4_5 = new File(sdcard4_5,"/com.AgeRock.memory/s1/cat4_5.txt");
	    StringBuilder text4_5 = new StringBuilder();
	    try {
	        BufferedReader br4_5 = new BufferedReader(new FileReader(file4_5));
	        String line4_5;
	        while ((line4_5 = br4_5.readLine()) != null) {
	            text4_5.append(line4_5);
	            tvsc14.setText(text4_5);
	        }
	        br4_5.close();
	    }catch (IOException e) {
	    }
	    
	  	File sdcard4_6 = Environment.getExternalStorageDirectory();
	    // The sixth cat4 file goes to tvsc15.
	    File file4_6 = new File(sdcard4_6,"/com.AgeRock.memory/s1/cat4_6.txt");
	    StringBuilder text4_6 = new StringBuilder();
	    try {
	        BufferedReader br4_6 = new BufferedReader(new FileReader(file4_6));
	        String line4_6;
	        while ((line4_6 = br4_6.readLine()) != null) {
	            text4_6.append(line4_6);
	            tvsc15.setText(text4_6);
	        }
	        br4_6.close();
	    }catch (IOException e) {
	    }
	    
	  	File sdcard4_7 = Environment.getExternalStorageDirectory();
	    // The seventh cat4 file goes to tvsc16.
	    File file4_7 = new File(sdcard4_7,"/com.AgeRock.memory/s1/cat4_7.txt");
	    StringBuilder text4_7 = new StringBuilder();
	    try {
	        BufferedReader br4_7 = new BufferedReader(new FileReader(file4_7));
	        String line4_7;
	        while ((line4_7 = br4_7.readLine()) != null) {
	            text4_7.append(line4_7);
	            tvsc16.setText(text4_7);
	        }
	        br4_7.close();
	    }catch (IOException e) {
	    }
	    
	  	File sdcard4_8 = Environment.getExternalStorageDirectory();
	    // The eighth cat4 file goes to tvsc17.
	    File file4_8 = new File(sdcard4_8,"/com.AgeRock.memory/s1/cat4_8.txt");
	    StringBuilder text4_8 = new StringBuilder();
	    try {
	        BufferedReader br4_8 = new BufferedReader(new FileReader(file4_8));
	        String line4_8;
	        while ((line4_8 = br4_8.readLine()) != null) {
	            text4_8.append(line4_8);
	            tvsc17.setText(text4_8);
	        }
	        br4_8.close();
	    }catch (IOException e) {
	    }
	    
	  	File sdcard4_9 = Environment.getExternalStorageDirectory();
	    // The ninth cat4 file goes to tvsc18, the last cat4 slot.
	    File file4_9 = new File(sdcard4_9,"/com.AgeRock.memory/s1/cat4_9.txt");
	    StringBuilder text4_9 = new StringBuilder();
	    try {
	        BufferedReader br4_9 = new BufferedReader(new FileReader(file4_9));
	        String line4_9;
	        while ((line4_9 = br4_9.readLine()) != null) {
	            text4_9.append(line4_9);
	            tvsc18.setText(text4_9);
	        }
	        br4_9.close();
	    }catch (IOException e) {
	    }
	    
	    //cat1 scores
	  	File sdcard1_1 = Environment.getExternalStorageDirectory();
	    // The cat1 files follow in the same way into tvsc19 to tvsc27, so cat1_n lands in
	    // tvsc(18+n); for example cat1_9 goes to tvsc27.
	    File file1_1 = new File(sdcard1_1,"/com.AgeRock.memory/s1/cat1_1.txt");
	    StringBuilder text1_1 = new StringBuilder();
	    try {
	        BufferedReader br1_1 = new BufferedReader(new FileReader(file1_1));
	        String line1_1;
	        while ((line1_1 = br1_1.readLine()) != null) {
	            text1_1.append(line1_1);
	            tvsc19.setText(text1_1);
	        }
	        br1_1.close();
	    }catch (IOException e) {
	    }
	    
	  	File sdcard1_2 = Environment.getExternalStorageDirectory();
	    // The second cat1 file goes to tvsc20.
	    File file1_2 = new File(sdcard1_2,"/com.AgeRock.memory/s1/cat1_2.txt");
	    StringBuilder text1_2 = new StringBuilder();
	    try {
	        BufferedReader br1_2 = new BufferedReader(new FileReader(file1_2));
	        String line1_2;
	        while ((line1_2 = br1_2.readLine()) != null) {
	            text1_2.append(line1_2);
	            tvsc20.setText(text1_2);
	        }
	        br1_2.close();
	    }catch (IOException e) {
	    }
	    
	  	File sdcard1_3 = Environment.getExternalStorageDirectory();
	    // The third cat1 file goes to tvsc21.
	    File file1_3 = new File(sdcard1_3,"/com.AgeRock.memory/s1/cat1_3.txt");
	    StringBuilder text1_3 = new StringBuilder();
	    try {
	        BufferedReader br1_3 = new BufferedReader(new FileReader(file1_3));
	        String line1_3;
	        while ((line1_3 = br1_3.readLine()) != null) {
	            text1_3.append(line1_3);
	            tvsc21.setText(text1_3);
	        }
	        br1_3.close();
	    }catch (IOException e) {
	    }
	    
	  	File sdcard1_4 = Environment.getExternalStorageDirectory();
	    // The fourth cat1 file goes to tvsc22.
	    File file1_4 = new File(sdcard1_4,"/com.AgeRock.memory/s1/cat1_4.txt");
	    StringBuilder text1_4 = new StringBuilder();
	    try {
	        BufferedReader br1_4 = new BufferedReader(new FileReader(file1_4));
	        String line1_4;
	        while ((line1_4 = br1_4.readLine()) != null) {
	            text1_4.append(line1_4);
	            tvsc22.setText(text1_4);
	        }
	        br1_4.close();
	    }catch (IOException e) {
	    }
	    
	  	File sdcard1_5 = Environment.getExternalStorageDirectory();
	    // The fifth cat1 file goes to tvsc23.
	    File file1_5 = new File(sdcard1_5,"/com.AgeRock.memory/s1/cat1_5.txt");
	    StringBuilder text1_5 = new StringBuilder();
	    try {
	        BufferedReader br1_5 = new BufferedReader(new FileReader(file1_5));
	        String line1_5;
	        while ((line1_5 = br1_5.readLine()) != null) {
	            text1_5.append(line1_5);
	            tvsc23.setText(text1_5);
	        }
	        br1_5.close();
	    }catch (IOException e) {
	    }
	    
	  	File sdcard1_6 = Environment.getExternalStorageDirectory();
	    // The sixth cat1 file goes to tvsc24.
	    File file1_6 = new File(sdcard1_6,"/com.AgeRock.memory/s1/cat1_6.txt");
	    StringBuilder text1_6 = new StringBuilder();
	    try {
	        BufferedReader br1_6 = new BufferedReader(new FileReader(file1_6));
	        String line1_6;
	        while ((line1_6 = br1_6.readLine()) != null) {
	            text1_6.append(line1_6);
	            tvsc24.setText(text1_6);
	        }
	        br1_6.close();
	    }catch (IOException e) {
	    }
	    
	  	File sdcard1_7 = Environment.getExternalStorageDirectory();
	    // The seventh cat1 file goes to tvsc25.
	    File file1_7 = new File(sdcard1_7,"/com.AgeRock.memory/s1/cat1_7.txt");
	    StringBuilder text1_7 = new StringBuilder();
	    try {
	        BufferedReader br1_7 = new BufferedReader(new FileReader(file1_7));
	        String line1_7;
	        while ((line1_7 = br1_7.readLine()) != null) {
	            text1_7.append(line1_7);
	            tvsc25.setText(text1_7);
	        }
	        br1_7.close();
	    }catch (IOException e) {
	    }
	    
	  	File sdcard1_8 = Environment.getExternalStorageDirectory();
	    // The eighth cat1 file goes to tvsc26.
	    File file1_8 = new File(sdcard1_8,"/com.AgeRock.memory/s1/cat1_8.txt");
	    StringBuilder text1_8 = new StringBuilder();
	    try {
	        BufferedReader br1_8 = new BufferedReader(new FileReader(file1_8));
	        String line1_8;
	        while ((line1_8 = br1_8.readLine()) != null) {
	            text1_8.append(line1_8);
	            tvsc26.setText(text1_8);
	        }
	        br1_8.close();
	    }catch (IOException e) {
	    }
	    
	  	File sdcard1_9 = Environment.getExternalStorageDirectory();
	    // The ninth and last cat1 file goes to tvsc27; tvsc27 is the highest slot, so a tenth file
	    // would need a new view and field.
	    File file1_9 = new File(sdcard1_9,"/com.AgeRock.memory/s1/cat1_9.txt");
	    StringBuilder text1_9 = new StringBuilder();
	    try {
	        BufferedReader br1_9 = new BufferedReader(new FileReader(file1_9));
	        String line1_9;
	        while ((line1_9 = br1_9.readLine()) != null) {
	            text1_9.append(line1_9);
	            tvsc27.setText(text1_9);
	        }
	        br1_9.close();
	    }catch (IOException e) {
	    }
	}
	
	/**
	 * The default back handling finishes this activity. The code then starts the CATEGORIES screen
	 * explicitly, so back leads to that screen instead of whatever was below this one on the
	 * stack.
	 */
	@Override
	public void onBackPressed(){
	    super.onBackPressed();
	    Intent gotomenu = new Intent("android.intent.action.CATEGORIES");
	    	startActivity(gotomenu);
	    	finish();
	}
	

	/**
	 * Dispatches on the clicked view's id. Only the two button ids are handled, so a click from
	 * any other view registered with this listener does nothing.
	 */
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.bscnext:
			// Moves forward to the next score page and finishes this one, so this page is not kept
			// on the back stack.
			Intent gotolvl2 = new Intent("android.intent.action.HIGHSCORE3");
	    	startActivity(gotolvl2);
	    	finish();
			break;
		case R.id.bscback:
			// Moves back to the first score page and, as with next, finishes this page instead of
			// keeping it below the new one.
			Intent gotolvl1 = new Intent("android.intent.action.HIGHSCORE1");
	    	startActivity(gotolvl1);
	    	finish();
			break;
		}

	}

}
