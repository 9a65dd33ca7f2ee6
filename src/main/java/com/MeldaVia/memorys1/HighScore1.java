/*
 * Shows a screen of saved scores under the headings Animals, Food and Cartoons, with each score
 * read from a plain text file under the external storage root. onCreate does all the work in one
 * pass. It opens the layout full screen with no title bar, binds every view, hides the spacer
 * cells and two images, paints all text black, and then reads nineteen files in turn into fixed
 * score cells. The files are read on the calling thread during onCreate, so what is shown does not
 * change until the activity is created again. Both ways off this screen start another screen by an
 * action-string intent and finish this one.
 */
package com.MeldaVia.memorys1;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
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

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * Acts as its own click listener for both buttons, so onClick has to tell them apart by view id.
 */
public class HighScore1 extends Activity  implements OnClickListener{

	/**
	 * Score cells filled from files. Cells 1, 3, 5, 7 and 9 take cat6_1 to cat6_5, cells 10 to 18
	 * take cat7_1 to cat7_9, and cells 19, 21, 23, 25 and 27 take cat8_1 to cat8_5. The even cells
	 * 2 to 8 and 20 to 26 are hidden in onCreate and get no file text.
	 */
	TextView tvsc1;
	TextView tvsc2;
	TextView tvsc3;
	TextView tvsc4;
	TextView tvsc5;
	TextView tvsc6;
	TextView tvsc7;
	TextView tvsc8;
	TextView tvsc9;
	TextView tvsc10;
	TextView tvsc11;
	TextView tvsc12;
	TextView tvsc13;
	TextView tvsc14;
	TextView tvsc15;
	TextView tvsc16;
	TextView tvsc17;
	TextView tvsc18;
	TextView tvsc19;
	TextView tvsc20;
	TextView tvsc21;
	TextView tvsc22;
	TextView tvsc23;
	TextView tvsc24;
	TextView tvsc25;
	TextView tvsc26;
	TextView tvsc27;
	/**
	 * Column headings; onCreate replaces whatever text the layout gives them with Animals, Food
	 * and Cartoons.
	 */
	TextView tvsctitle1;
	TextView tvsctitle2;
	TextView tvsctitle3;
	/**
	 * These are only recolored in onCreate; their text comes from the layout and never from a
	 * file.
	 */
	TextView tvscsize1;
	TextView tvscsize2;
	TextView tvscsize3;
	TextView tvscsize4;
	TextView tvscsize5;
	TextView tvscsize6;
	TextView tvscsize7;
	TextView tvscsize8;
	TextView tvscsize9;
	TextView tvscsize10;
	TextView tvscsize11;
	TextView tvscsize12;
	TextView tvscsize13;
	TextView tvscsize14;
	TextView tvscsize15;
	/**
	 * scnext opens the next score page; scback is hidden in onCreate and has no branch in onClick.
	 */
	Button scnext;
	Button scback;
	
	/**
	 * Images beside the columns; 1, 3, 4 and 5 get a drawable in onCreate, while 2 and 6 are
	 * hidden.
	 */
	ImageView ivsc1;
	ImageView ivsc2;
	ImageView ivsc3;
	ImageView ivsc4;
	ImageView ivsc5;
	ImageView ivsc6;
		
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    	
		super.onCreate(savedInstanceState);
		
		// Both window calls must run before setContentView, because Android refuses
		// requestWindowFeature once content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);//hide title
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
							 WindowManager.LayoutParams.FLAG_FULLSCREEN);//hide status bar
		setContentView(R.layout.highscore);
	
		// The cast requires rlscore1 in the highscore layout to be a RelativeLayout, otherwise a
		// ClassCastException ends onCreate.
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.rlscore1);
        layout.setBackgroundResource(R.drawable.bgmenu); 		
		
		// Each id looked up here must exist in the highscore layout, since a null result would
		// make the later setTextColor calls throw.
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
		// INVISIBLE keeps each hidden cell's space in the layout, unlike GONE, so the visible
		// cells stay where the layout puts them.
		tvsc2.setVisibility(View.INVISIBLE);
		tvsc4.setVisibility(View.INVISIBLE);
		tvsc6.setVisibility(View.INVISIBLE);
		tvsc8.setVisibility(View.INVISIBLE);
		tvsc20.setVisibility(View.INVISIBLE);
		tvsc22.setVisibility(View.INVISIBLE);
		tvsc24.setVisibility(View.INVISIBLE);
		tvsc26.setVisibility(View.INVISIBLE);
		
		
		tvsctitle1 = (TextView)findViewById(R.id.tvsctitle1);
		tvsctitle2 = (TextView)findViewById(R.id.tvsctitle2);
		tvsctitle3 = (TextView)findViewById(R.id.tvsctitle3);
		
		tvsctitle1 .setText("Animals");
		tvsctitle2 .setText("Food");
		tvsctitle3 .setText("Cartoons");
		
		
		// Every label is set to black in code, which overrides any color the layout gives it.
		tvscsize1.setTextColor(Color.BLACK);
		tvscsize2.setTextColor(Color.BLACK);
		tvscsize3.setTextColor(Color.BLACK);
		tvscsize4.setTextColor(Color.BLACK);
		tvscsize5.setTextColor(Color.BLACK);
		tvscsize6.setTextColor(Color.BLACK);
		tvscsize7.setTextColor(Color.BLACK);
		tvscsize8.setTextColor(Color.BLACK);
		tvscsize9.setTextColor(Color.BLACK);
		tvscsize10.setTextColor(Color.BLACK);
		tvscsize11.setTextColor(Color.BLACK);
		tvscsize12.setTextColor(Color.BLACK);
		tvscsize13.setTextColor(Color.BLACK);
		tvscsize14.setTextColor(Color.BLACK);
		tvscsize15.setTextColor(Color.BLACK);
		
		tvsc1.setTextColor(Color.BLACK);
		tvsc2.setTextColor(Color.BLACK);
		tvsc3.setTextColor(Color.BLACK);
		tvsc4.setTextColor(Color.BLACK);
		tvsc5.setTextColor(Color.BLACK);
		tvsc6.setTextColor(Color.BLACK);
		tvsc7.setTextColor(Color.BLACK);
		tvsc8.setTextColor(Color.BLACK);
		tvsc9.setTextColor(Color.BLACK);
		tvsc10.setTextColor(Color.BLACK);
		tvsc11.setTextColor(Color.BLACK);
		tvsc12.setTextColor(Color.BLACK);
		tvsc13.setTextColor(Color.BLACK);
		tvsc14.setTextColor(Color.BLACK);
		tvsc15.setTextColor(Color.BLACK);
		tvsc16.setTextColor(Color.BLACK);
		tvsc17.setTextColor(Color.BLACK);
		tvsc18.setTextColor(Color.BLACK);
		tvsc19.setTextColor(Color.BLACK);
		tvsc20.setTextColor(Color.BLACK);
		tvsc21.setTextColor(Color.BLACK);
		tvsc22.setTextColor(Color.BLACK);
		tvsc23.setTextColor(Color.BLACK);
		tvsc24.setTextColor(Color.BLACK);
		tvsc25.setTextColor(Color.BLACK);
		tvsc26.setTextColor(Color.BLACK);
		tvsc27.setTextColor(Color.BLACK);
		
		tvsctitle1 .setTextColor(Color.BLACK);
		tvsctitle2 .setTextColor(Color.BLACK);
		tvsctitle3 .setTextColor(Color.BLACK);		
	
		ivsc1 = (ImageView)findViewById(R.id.ivsc1);
		ivsc2 = (ImageView)findViewById(R.id.ivsc2);
		ivsc3 = (ImageView)findViewById(R.id.ivsc3);
		ivsc4 = (ImageView)findViewById(R.id.ivsc4);
		ivsc5 = (ImageView)findViewById(R.id.ivsc5);
		ivsc6 = (ImageView)findViewById(R.id.ivsc6);
		
		// ivsc2 is left without a drawable and hidden, and the same holds for ivsc6.
		ivsc1.setBackgroundResource(R.drawable.infoanimals);
		ivsc3.setBackgroundResource(R.drawable.infofood1);
		ivsc4.setBackgroundResource(R.drawable.infofood2);
		ivsc5.setBackgroundResource(R.drawable.infocartoon);
		ivsc2.setVisibility(View.INVISIBLE);
		ivsc6.setVisibility(View.INVISIBLE);
		
		
		// Both buttons are given this activity as listener. Tapping scback reaches the default
		// branch of onClick, so it would do nothing even if it were made visible.
		scback = (Button)findViewById(R.id.bscback);
		scnext = (Button)findViewById(R.id.bscnext);
		scback.setOnClickListener(this);
		scnext.setOnClickListener(this);
		
		scback.setVisibility(View.INVISIBLE);
		 
		// saved scores are read from text files on the sdcard; a missing file leaves its field empty
		
		File sdcard1 = Environment.getExternalStorageDirectory();//take path sdcard
		// The child path starts with a slash, but File still resolves it under the storage root.
		// That makes the full path the storage root followed by the app folder, then s1, then
		// cat6_1.txt.
		File file1 = new File(sdcard1,"/com.AgeRock.memory/s1/cat6_1.txt");
	
		//Read text from file
		StringBuilder text1 = new StringBuilder();
		
		// FileNotFoundException is a subclass of IOException, so an absent or unreadable file
		// drops into the empty catch. The cell then keeps whatever text the layout gave it.
		try{
			BufferedReader br1 = new BufferedReader(new FileReader(file1));
		
			String line1;
			
			// readLine strips the line ends, and the lines are appended with no separator. A file
			// holding the lines "120" and "95" shows as "12095". setText is called again after
			// each line, so the cell ends up showing the whole file. An empty file never calls
			// setText.
			while((line1 = br1.readLine()) != null){
				
				text1.append(line1);
				tvsc1.setText(text1);
									
			}
			br1.close();
			
		} catch (IOException e){}
		
		File sdcard2 = Environment.getExternalStorageDirectory();//take path sdcard
		// This file goes to tvsc3, skipping the hidden tvsc2; the first five files step through
		// the odd cells 1 to 9.
		File file2 = new File(sdcard2,"/com.AgeRock.memory/s1/cat6_2.txt");
	
		//Read text from file
		StringBuilder text2 = new StringBuilder();
		
		try{
			BufferedReader br2 = new BufferedReader(new FileReader(file2));
		
			String line2;
			
			while((line2 = br2.readLine()) != null){
				
				text2.append(line2);
				tvsc3.setText(text2);
									
			}
			br2.close();
			
		} catch (IOException e){}
		
		File sdcard3 = Environment.getExternalStorageDirectory();//take path sdcard
		File file3 = new File(sdcard3,"/com.AgeRock.memory/s1/cat6_3.txt");
	
		//Read text from file
		StringBuilder text3 = new StringBuilder();
		
		try{
			BufferedReader br3 = new BufferedReader(new FileReader(file3));
		
			String line3;
			
			while((line3 = br3.readLine()) != null){
				
				text3.append(line3);
				tvsc5.setText(text3);
									
			}
			br3.close();
			
		} catch (IOException e){} 
		
		File sdcard4 = Environment.getExternalStorageDirectory();//take path sdcard
		File file4 = new File(sdcard4,"/com.AgeRock.memory/s1/cat6_4.txt");
	
		//Read text from file
		StringBuilder text4 = new StringBuilder();
		
		try{
			BufferedReader br4 = new BufferedReader(new FileReader(file4));
		
			String line4;
			
			while((line4 = br4.readLine()) != null){
				
				text4.append(line4);
				tvsc7.setText(text4);
									
			}
			br4.close();
			
		} catch (IOException e){}
		
		File sdcard5 = Environment.getExternalStorageDirectory();//take path sdcard
		File file5 = new File(sdcard5,"/com.AgeRock.memory/s1/cat6_5.txt");
	
		//Read text from file
		StringBuilder text5 = new StringBuilder();
		
		try{
			BufferedReader br5 = new BufferedReader(new FileReader(file5));
		
			String line5;
			
			while((line5 = br5.readLine()) != null){
				
				text5.append(line5);
				tvsc9.setText(text5);
									
			}
			br5.close();
			
		} catch (IOException e){}
	
		
		File sdcard6 = Environment.getExternalStorageDirectory();//take path sdcard
		// The second group of files fills cells 10 to 18 one after another, with no hidden cells
		// between them.
		File file6 = new File(sdcard6,"/com.AgeRock.memory/s1/cat7_1.txt");
	
		//Read text from file
		StringBuilder text6 = new StringBuilder();
		
		try{
			BufferedReader br6 = new BufferedReader(new FileReader(file6));
		
			String line6;
			
			while((line6 = br6.readLine()) != null){
				
				text6.append(line6);
				tvsc10.setText(text6);
									
			}
			br6.close();
			
		} catch (IOException e){}
		
		File sdcard7 = Environment.getExternalStorageDirectory();//take path sdcard
		File file7 = new File(sdcard7,"/com.AgeRock.memory/s1/cat7_2.txt");
	
		//Read text from file
		StringBuilder text7 = new StringBuilder();
		
		try{
			BufferedReader br7 = new BufferedReader(new FileReader(file7));
		
			String line7;
			
			while((line7 = br7.readLine()) != null){
				
				text7.append(line7);
				tvsc11.setText(text7);
									
			}
			br7.close();
			
		} catch (IOException e){}
		
		File sdcard8 = Environment.getExternalStorageDirectory();//take path sdcard
		File file8 = new File(sdcard8,"/com.AgeRock.memory/s1/cat7_3.txt");
	
		//Read text from file
		StringBuilder text8 = new StringBuilder();
		
		try{
			BufferedReader br8 = new BufferedReader(new FileReader(file8));
		
			String line8;
			
			while((line8 = br8.readLine()) != null){
				
				text8.append(line8);
				tvsc12.setText(text8);
									
			}
			br8.close();
			
		} catch (IOException e){}
		
		File sdcard9 = Environment.getExternalStorageDirectory();//take path sdcard
		File file9 = new File(sdcard9,"/com.AgeRock.memory/s1/cat7_4.txt");
	
		//Read text from file
		StringBuilder text9 = new StringBuilder();
		
		try{
			BufferedReader br9 = new BufferedReader(new FileReader(file9));
		
			String line9;
			
			while((line9 = br9.readLine()) != null){
				
				text9.append(line9);
				tvsc13.setText(text9);
									
			}
			br9.close();
			
		} catch (IOException e){}
		
		File sdcard10 = Environment.getExternalStorageDirectory();//take path sdcard
		File file10 = new File(sdcard10,"/com.AgeRock.memory/s1/cat7_5.txt");
	
		//Read text from file
		StringBuilder text10 = new StringBuilder();
		
		try{
			BufferedReader br10 = new BufferedReader(new FileReader(file10));
		
			String line10;
			
			while((line10 = br10.readLine()) != null){
				
				text10.append(line10);
				
				
				// If readLine fails partway through, the catch is reached after this call, so the
				// cell keeps the lines read up to that point.
				tvsc14.setText(text10);
									
			}
			br10.close();
			
		} catch (IOException e){}
		
		File sdcard11 = Environment.getExternalStorageDirectory();//take path sdcard
		File file11 = new File(sdcard11,"/com.AgeRock.memory/s1/cat7_6.txt");
	
		//Read text from file
		StringBuilder text11 = new StringBuilder();
		
		try{
			BufferedReader br11 = new BufferedReader(new FileReader(file11));
		
			String line11;
			
			while((line11 = br11.readLine()) != null){
				
				text11.append(line11);
				
				
				tvsc15.setText(text11);
									
			}
			br11.close();
			
		} catch (IOException e){}
		
		File sdcard12 = Environment.getExternalStorageDirectory();//take path sdcard
		File file12 = new File(sdcard12,"/com.AgeRock.memory/s1/cat7_7.txt");
	
		//Read text from file
		StringBuilder text12 = new StringBuilder();
		
		try{
			BufferedReader br12 = new BufferedReader(new FileReader(file12));
		
			String line12;
			
			while((line12 = br12.readLine()) != null){
				
				text12.append(line12);
				
			
				tvsc16.setText(text12);
									
			}
			br12.close();
			
		} catch (IOException e){}
		
		File sdcard13 = Environment.getExternalStorageDirectory();//take path sdcard
		File file13 = new File(sdcard13,"/com.AgeRock.memory/s1/cat7_8.txt");
	
		//Read text from file
		StringBuilder text13 = new StringBuilder();
		
		try{
			BufferedReader br13 = new BufferedReader(new FileReader(file13));
		
			String line13;
			
			while((line13 = br13.readLine()) != null){
				
				text13.append(line13);
				
		
				tvsc17.setText(text13);
									
			}
			br13.close();
			
		} catch (IOException e){}
	
		File sdcard14 = Environment.getExternalStorageDirectory();//take path sdcard
		File file14 = new File(sdcard14,"/com.AgeRock.memory/s1/cat7_9.txt");
	
		//Read text from file
		StringBuilder text14 = new StringBuilder();
		
		try{
			BufferedReader br14 = new BufferedReader(new FileReader(file14));
		
			String line14;
			
			while((line14 = br14.readLine()) != null){
				
				text14.append(line14);
				
			
				tvsc18.setText(text14);
									
			}
			br14.close();
			
		} catch (IOException e){}
		
		
		
		File sdcard15 = Environment.getExternalStorageDirectory();//take path sdcard
		// The third group goes back to every second cell, 19, 21, 23, 25 and 27, around the hidden
		// cells 20 to 26.
		File file15 = new File(sdcard15,"/com.AgeRock.memory/s1/cat8_1.txt");
	
		//Read text from file
		StringBuilder text15 = new StringBuilder();
		
		try{
			BufferedReader br15 = new BufferedReader(new FileReader(file15));
		
			String line15;
			
			while((line15 = br15.readLine()) != null){
				
				text15.append(line15);
				
		
				tvsc19.setText(text15);
									
			}
			br15.close();
			
		} catch (IOException e){}
		
		
		File sdcard16 = Environment.getExternalStorageDirectory();//take path sdcard
		File file16 = new File(sdcard16,"/com.AgeRock.memory/s1/cat8_2.txt");
	
		//Read text from file
		StringBuilder text16 = new StringBuilder();
		
		try{
			BufferedReader br16 = new BufferedReader(new FileReader(file16));
		
			String line16;
			
			while((line16 = br16.readLine()) != null){
				
				text16.append(line16);
				
		
				tvsc21.setText(text16);
									
			}
			br16.close();
			
		} catch (IOException e){}
		
		File sdcard17 = Environment.getExternalStorageDirectory();//take path sdcard
		File file17 = new File(sdcard17,"/com.AgeRock.memory/s1/cat8_3.txt");
	
		//Read text from file
		StringBuilder text17 = new StringBuilder();
		
		try{
			BufferedReader br17 = new BufferedReader(new FileReader(file17));
		
			String line17;
			
			while((line17 = br17.readLine()) != null){
				
				text17.append(line17);
				
		
				tvsc23.setText(text17);
									
			}
			br17.close();
			
		} catch (IOException e){}
		
		File sdcard18 = Environment.getExternalStorageDirectory();//take path sdcard
		File file18 = new File(sdcard18,"/com.AgeRock.memory/s1/cat8_4.txt");
	
		//Read text from file
		StringBuilder text18 = new StringBuilder();
		
		try{
			BufferedReader br18 = new BufferedReader(new FileReader(file18));
		
			String line18;
			
			while((line18 = br18.readLine()) != null){
				
				text18.append(line18);
				
			
				tvsc25.setText(text18);
									
			}
			br18.close();
			
		} catch (IOException e){}
		
		File sdcard19 = Environment.getExternalStorageDirectory();//take path sdcard
		File file19 = new File(sdcard19,"/com.AgeRock.memory/s1/cat8_5.txt");
	
		//Read text from file
		StringBuilder text19 = new StringBuilder();
		
		try{
			BufferedReader br19 = new BufferedReader(new FileReader(file19));
		
			String line19;
			
			while((line19 = br19.readLine()) != null){
				
				text19.append(line19);
				
				
				tvsc27.setText(text19);
									
			}
			br19.close();
			
		} catch (IOException e){}
		
		
							 
	}//end oncreate
	
	/**
	 * The default back handling finishes this activity, and the categories screen is then started
	 * by action string. A matching intent filter must be declared for that action, or
	 * startActivity throws ActivityNotFoundException.
	 */
	@Override
	public void onBackPressed() {


		super.onBackPressed();
	
		// The intent names an action, not a class, so the system picks whichever activity declares
		// this action.
		Intent gotomenu = new Intent("android.intent.action.CATEGORIES");
		
		startActivity(gotomenu);
		finish();
				
	}//end onBackPressed
	
	@Override
	public void onClick(View v) {

		// The switch compares resource ids, so each case must match the button ids used in
		// onCreate.
		switch (v.getId()) {
		case R.id.bscnext:
			
			// The next page is started by action string and this activity is then finished, so
			// pressing back there does not return to this page.
			Intent gotolvl2 = new Intent("android.intent.action.HIGHSCORE2");
			
			startActivity(gotolvl2);
			finish();
			break;
		default:
			break;
		}
		
	}//end onclick
													

}//end class
