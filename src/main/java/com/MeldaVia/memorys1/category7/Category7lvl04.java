/*
 * Runs one level of a card-matching memory game in which a grid of 20 face-down cards hides 10
 * pairs, and the player turns up two cards at a time while a chronometer counts seconds and a
 * tries counter grows. onCreate sets up the full-screen window and the ad, then buildPieces
 * installs the grid adapter, font, timer and sounds. The inner adapter owns the card views, the
 * shuffled pair layout and the face-up state, and SleepHide turns a mismatched pair back over
 * after a delay. When the tenth pair is found, the score is checked against a best score kept in
 * two text files on external storage, and a popup offers the menu or a replay.
 */
package com.MeldaVia.memorys1.category7;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.Chronometer.OnChronometerTickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.MeldaVia.memorys1.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The activity fields hold state that the adapter's click handlers and the tick listener share,
 * because the adapter is an inner class and reads and writes them directly.
 */
public class Category7lvl04 extends Activity {

	private AudioManager audio;
	/**
	 * The yes sound plays on a match and the no sound on a mismatch; both are created in
	 * buildPieces and released in onDestroy.
	 */
	MediaPlayer yes, no;
	Chronometer chrono;
	TextView showtries, timenow,tvsave;
	/**
	 * tries counts every completed pair attempt, matched or not; counttime counts chronometer
	 * ticks and serves as the elapsed seconds in every score string.
	 */
	int tries, counttime;
	Typeface font;
	Button tvcong,tvoldcong;
	/**
	 * oldtries is the tries count read from the stored best-score file; it stays 0 when that file
	 * is missing.
	 */
	int oldtries=0;
	View pview;
	PopupWindow popup;
	Button bpopupmenu, bpopupagain;
	
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// The grid5x4 layout must supply every id looked up here and in buildPieces, or the casts
		// and calls that follow fail.
		setContentView(R.layout.grid5x4);
		AdView adView = (AdView) this.findViewById(R.id.adView);
		// The request marks the emulator and one named device as test devices before the ad is
		// loaded.
		AdRequest adRequest = new AdRequest.Builder()
        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR) 
        .addTestDevice("TEST_DEVICE_ID")
        .build();
		adView.loadAd(adRequest);
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// buildPieces runs after setContentView because it looks up views in the inflated layout.
		buildPieces();
		RelativeLayout background1 = (RelativeLayout) findViewById(R.id.GridLayout3x4);
		background1.setBackgroundResource(R.drawable.gridbg7); 
		RelativeLayout background2 = (RelativeLayout) findViewById(R.id.TabLayout3x4);
		background2.setBackgroundResource(R.drawable.gridbgtab7); 
	
	}

		
	/**
	 * Creates the adapter, which shuffles the cards in its constructor, then styles the labels and
	 * starts the chronometer at the current elapsed-realtime base so the count begins at zero.
	 */
	private void buildPieces() {
		
		GridView gridview = (GridView) findViewById(R.id.gridview);
		gridview.setAdapter(new ImageAdapterCat11(this));

		font = Typeface.createFromAsset(getAssets(), "Chantelli_Antiqua.ttf");
		showtries = (TextView) findViewById(R.id.texttries);
		showtries.setTypeface(font);
		showtries.setTextColor(Color.BLACK);	
		timenow = (TextView) findViewById(R.id.timenow);
		tvsave = (TextView) findViewById(R.id.tvsave);
		// tvsave is never shown; it only holds the score text that is later written to the
		// best-score file.
		tvsave.setVisibility(View.INVISIBLE);
		timenow.setText("Time ");
		timenow.setTextColor(Color.BLACK);
		timenow.setTypeface(font);
		chrono = (Chronometer) findViewById(R.id.chronometer1);
		chrono.setTextColor(Color.BLACK);
		chrono.setBase(SystemClock.elapsedRealtime());
		chrono.start();
		chrono.setTypeface(font);
		
		// The tick listener keeps tvsave current, so a save at any moment would have the latest
		// time.
		chrono.setOnChronometerTickListener(new OnChronometerTickListener() {

			public void onChronometerTick(Chronometer arg0) {
				
				// Each tick adds one, so the value tracks whole elapsed seconds only while ticks
				// keep arriving.
				counttime++;
				if (counttime>=60){
					// For example, 75 ticks and 11 tries give "1':15'' + 12 Tries". The +1 counts
					// the winning try in advance; the text is rebuilt with the final count when the
					// game ends.
					tvsave.setText(counttime/60 + "'" + ":" + counttime % 60 +"''" +" + " + (tries + 1) +" Tries");
				}
				else if (counttime<60){
					tvsave.setText( "0'"+":" + counttime + "'' + " + (tries + 1) + " Tries");	
				}
			}
		});
		
		audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		yes = MediaPlayer.create(this, R.raw.soundyes);
		no = MediaPlayer.create(this, R.raw.soundno);
	
	}
	

	/**
	 * Volume keys adjust the music stream and show the system volume UI; Back is handled here as
	 * well, and any other key returns false as unhandled.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_UP:
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			break;
		case KeyEvent.KEYCODE_BACK: {
			// Back opens the category menu, closes the result popup if one was opened, and ends
			// this level instead of returning to the previous screen.
			Intent i = new Intent("android.intent.action.CATEGORY7MENU");
			startActivity(i);
			if (popup != null) popup.dismiss();
			finish();
		}
			break;
		default:
			handled = false;
		}
		return handled;
	}
	
	 /**
	  * Both players are released so their native resources are freed when the activity is
	  * destroyed.
	  */
	 protected void onDestroy() {
	        
		 yes.release();
		 no.release(); 
		 super.onDestroy();
	    }

	
	/**
	 * Holds the 20 card views, the shuffled value of each card and which card, if any, is waiting
	 * face-up for its partner.
	 */
	public class ImageAdapterCat11 extends BaseAdapter {
		
		private List imageViews;
		/**
		 * piece_up is -1 when no card is waiting; otherwise it is the grid position of the first
		 * card of the current pair.
		 */
		private int piece_up = -1;
		/**
		 * aux and imgqq hold the last views touched by removeClick and show, which the match
		 * branch then hides.
		 */
		ImageView aux;
		ImageView imgqq ;
		/**
		 * allok counts matched pairs; the game ends when it reaches 10.
		 */
		int allok=0;
		
		/**
		 * There are 32 images here, but cards take values 0 to 9 only, so just the first 10
		 * entries after the shuffle ever appear.
		 */
		Integer[] mThumbIds = { 
				R.drawable.cat7_2_1,R.drawable.cat7_2_2, R.drawable.cat7_2_3,
				R.drawable.cat7_2_4,R.drawable.cat7_2_5, R.drawable.cat7_2_6,
				R.drawable.cat7_2_7,R.drawable.cat7_2_8, R.drawable.cat7_2_9, 
				R.drawable.cat7_2_10,R.drawable.cat7_2_11, R.drawable.cat7_2_12,
				R.drawable.cat7_2_13,R.drawable.cat7_2_14, R.drawable.cat7_2_15, 
				R.drawable.cat7_2_16,R.drawable.cat7_2_17, R.drawable.cat7_2_18, 
				R.drawable.cat7_2_19,R.drawable.cat7_2_20, R.drawable.cat7_2_21, 
				R.drawable.cat7_2_22,R.drawable.cat7_2_23, R.drawable.cat7_2_24, 
				R.drawable.cat7_2_25,R.drawable.cat7_2_26, R.drawable.cat7_2_27, 
				R.drawable.cat7_2_28,R.drawable.cat7_2_29, R.drawable.cat7_2_30, 
				R.drawable.cat7_2_31,R.drawable.cat7_2_32, 
		};	
		
		 private Context mContext;
		 private Integer[] pieces;
		  
		 /**
		  * The order matters: pieces must be shuffled and the views built with their listeners
		  * before the grid asks for any view.
		  */
		 public ImageAdapterCat11(Context c) {
		        
				mContext = c;
				List ipieces = new ArrayList();
				
				// Adding each value twice gives 20 entries, two cards per value; for example, the
				// list becomes 0,0,1,1,…,9,9 before the shuffle.
				for (int i=0; i<10; i++){
					ipieces.add(i);
					ipieces.add(i);			
			}
				Collections.shuffle(ipieces);
				pieces = (Integer[]) ipieces.toArray(new Integer[0]);
				_createImageViews();
				// Arrays.asList is backed by mThumbIds, so shuffling this list reorders mThumbIds
				// itself and changes which 10 images the level uses.
				final List solutionList = Arrays.asList(mThumbIds);
				
				Thread random = new Thread(){
					
					public void run(){
							Collections.shuffle(solutionList);
					}
				};
					// run() is called directly, so the shuffle finishes on the calling thread
					// before the constructor returns.
					random.run();
		    }
		 
	    /**
	     * Builds one face-down view per card and attaches its click handler; the index in
	     * imageViews is the grid position used everywhere else.
	     */
	    private void _createImageViews() {
	        
	        imageViews = new ArrayList();
	        // Build the image views
	        for (int position = 0; position < getCount(); position++) {
	            
	        	DisplayMetrics displaymetrics = new DisplayMetrics();
	        	getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
	        	float mobwidth = displaymetrics.widthPixels;
	        	// Each card is a square one seventh of the screen width; for example, a
	        	// 1080-pixel-wide screen gives 154-pixel cards.
	        	int buttons_size = ((int) (mobwidth/7));
	    			
	        	ImageView imageView = new ImageView(mContext);
                imageView.setLayoutParams(new GridView.LayoutParams(buttons_size,buttons_size));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setImageResource(R.drawable.back_4b);
                imageViews.add(imageView);
	            installClick(position);
	        }

	    }
	    
	    /**
	     * Fixed at 20 to match the 20 entries in pieces.
	     */
	    public int getCount() {
	        return 20;
	    }

	    public Object getItem(int position) {
	        return imageViews.get(position);
	    }

	    /**
	     * The id is the card's value, so both cards of a pair report the same id.
	     */
	    public long getItemId(int position) {
	        return pieces[position];
	    }

	    /**
	     * The prebuilt view for the position is always returned and convertView is ignored, so
	     * each card keeps its own listener and face state.
	     */
	    public synchronized View getView(int position, View convertView,
	        ViewGroup parent) {
	        
	        return (ImageView) imageViews.get(position);
	    }

	    /**
	     * Adds the click handler that runs the game; SleepHide calls it again to reactivate cards
	     * after a mismatch.
	     */
	    public void installClick(final int position) {
	        
	    	Log.d("ImageAdapter", "click *" + Integer.toString(position));
	        
	    	ImageView imageView = (ImageView) imageViews.get(position);
	        final ImageAdapterCat11 cat = this;
	        imageView.setOnClickListener(new View.OnClickListener() {
	            
	        	public void onClick(final View v) {
	                // The position is recovered from the clicked view rather than captured, so the
	                // handler works no matter which call installed it.
	                int pos = imageViews.indexOf(v);
	                Log.d("ImageAdapter", "click!" + Integer.toString(pos));
	                
	                show(pos);
	                // The first card of a pair, or a second click on the same card, only records
	                // the waiting position; nothing is compared.
	                if (piece_up == -1 || piece_up == pos) {
	                	
	                	piece_up = pos;
	                } 
	                else {
	     
	                    // Two different positions holding the same value form a match.
	                    if (pieces[pos] == pieces[piece_up]) {
	                    	
	                      allok++;
	                      tries++;
	                      yes.start();
	                    
	                     // The tenth match ends the game: the clock stops, the saved text is
	                     // rebuilt, and the result popup opens.
	                     if (allok==10){
	                    	 
	                    	 chrono.stop();
	                    	 // The final tries count is known here, so the saved text is rebuilt without the +1.
	                    	 if (counttime>=60){
	                    		 tvsave.setText(counttime/60 + "'" + ":" + counttime % 60 +"''" +" + " + tries +" Tries");
	                    	 }
	                    	 else {
	                    		 tvsave.setText("0'"+":" + counttime + "'' + " + tries + " Tries");
	                    	 }
	     	        		
	     	        		final DisplayMetrics displaymetrics = new DisplayMetrics();
	     	    	    	getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
	     	    	    	float mobwidth = displaymetrics.widthPixels;
	     	    	    	// The popup is a square of width divided by 1.2; for example, 1080
	     	    	    	// pixels gives 900.
	     	    	    	final int popupsize = ((int) (mobwidth/1.2));
	     	    	 	   
	     	        		LayoutInflater layoutInflater 
	     	                = (LayoutInflater)getBaseContext()
	     	                .getSystemService(LAYOUT_INFLATER_SERVICE);  
	     	        		pview = layoutInflater.inflate(R.layout.popup, null);  
	     	        		final PopupWindow pw = new PopupWindow(pview);
	     	        		popup = pw;
	     	        		// The popup is shown and then resized, since it is built without an
	     	        		// explicit size.
	     	        		pw.showAtLocation(pview, Gravity.CENTER,0, 0);
	     	        		pw.update(0, 0, popupsize,popupsize);
	     	        		
	     	        		
	     	        		tvoldcong = (Button) pview.findViewById(R.id.tvoldpopup);
	     	        		tvoldcong.setTypeface(font);
	     	        		tvoldcong.setTextColor(Color.WHITE);

	     	        		// cat7_4.txt in the s1 folder on external storage holds the best score
	     	        		// text; a read failure leaves the previous-best label with its layout
	     	        		// text.
	     	        		File sdcard = Environment.getExternalStorageDirectory();
	     	   		    	File fileread = new File(sdcard,"/com.AgeRock.memory/s1/cat7_4.txt");
	     	   		    	StringBuilder textold = new StringBuilder();
	     	   		    	
	     	   		    	try{
	     	   		    		
	     	   		    		BufferedReader brold = new BufferedReader(new FileReader(fileread));
	     	   		    		String lineold;
	     	   		    		
	     	   		    		// The label is set on each line read, so it ends up showing all
	     	   		    		// lines joined with no separator.
	     	   		    		while ((lineold = brold.readLine()) !=null){
	     	   		    			textold.append(lineold);
	     	   		    			tvoldcong.setText("Previous Best Score " + textold);
	     	   		    			
	     	   		    		}
	     	   		    		brold.close();
	     	   		    		
	     	   		    	}catch(IOException e){
	     	   		    		
	     	   		    	}
	     	   		    	
	     	        		File sdcardoldtr = Environment.getExternalStorageDirectory();
	    	   		    	File fileoldtr = new File(sdcardoldtr,"/com.AgeRock.memory/s1/trcat7_4.txt");
	    	   		    	StringBuilder textoldtr = new StringBuilder();
	    	   		    	
	    	   		    	// trcat7_4.txt holds the best tries count; when it is missing the
	    	   		    	// previous-best label is hidden.
	    	   		    	if (fileoldtr.exists()){
	    	   		    	
		    	   		    	try {
	    	   		    		
		    	   		    		BufferedReader brc = new BufferedReader(new FileReader(fileoldtr));
		    	   		    		String linec;
		    	   		    		while ((linec= brc.readLine()) !=null){
		    	   		    			textoldtr.append(linec);
		    	   		    			// The text read so far is parsed as the tries number; a
		    	   		    			// one-line file such as "14" gives oldtries = 14.
		    	   		    			oldtries = Integer.valueOf(textoldtr.toString());
		    	   		    		}	 
		    	   		    		brc.close();
		    	   		    	
	     	   		    	}catch(IOException e){
	     	   		    		
	     	   		    	}
	    	   		    }
	    	   		    	else {
	    	   		    		tvoldcong.setVisibility(View.INVISIBLE);
	    	   		    	}  	
	     	        		
	     	        		// With an existing score file, the new result is saved only if it used
	     	        		// fewer tries, or if no tries file exists to compare with.
	     	        		if (fileread.exists()){
	     	        			
	     	        			// Only tries decide the best; time is stored in the text but not
	     	        			// compared. For example, an old best of 14 with 12 now is saved,
	     	        			// while 14 again is not.
	     	        			if(tries<oldtries || !fileoldtr.exists()){
	     	        				boolean saved = true;
	     	        				
	     	        				// mkdirs creates the s1 folder if needed, so the write does
	     	        				// not fail for a missing directory.
	     	        				String extStorageDirectory = new File(Environment.getExternalStorageDirectory().toString()+"/com.AgeRock.memory/s1")
		     	        	        .toString();
		     	        	        File folder = new File(extStorageDirectory);
		     	        	        folder.mkdirs();
	     	        				
	     	        				File file = new File(extStorageDirectory, "cat7_4.txt");    	        
	     	        	        	try {
	     	   	 		    		// The score text from tvsave is written, replacing the file's
	     	   	 		    		// old contents.
	     	   	 		    		byte[] data = new String(tvsave.getText().toString()).getBytes();
	     	   	  	        	    FileOutputStream fos = new FileOutputStream(file);
	     	   	  	        	    try {
	     	   	  	        	    fos.write(data);
	     	   	  	        	    fos.flush();
	     	   	  	        	    } finally {
	     	   	  	        	    fos.close();
	     	   	  	        	    }
	     	   	  	        	}
	     	   	  	        	catch (FileNotFoundException e) {
	     	   	  	        		saved = false;
	     	   	  	        	} 
	     	   	  	        	catch (IOException e) {
	     	   	  	        		saved = false;
	     	   	  	        	}
	     	   	  	        	
	     	   	  	        	String extStorageDirectory2 = new File(Environment.getExternalStorageDirectory().toString()+"/com.AgeRock.memory/s1")
	     	   	        		.toString();
	     	   	  	        	File folder2 = new File(extStorageDirectory2);
	     	   	  	        	folder2.mkdirs();

	     	   	  	        	File file2 = new File(extStorageDirectory2, "trcat7_4.txt");    	        
	     	   	  	        	try {
	     	   	  	        		// The bare tries number is written so it can be parsed back as
	     	   	  	        		// oldtries in a later game.
	     	   	  	        		byte[] data2 = new String(tries + "").getBytes();
	     	   	  	        		FileOutputStream fos2 = new FileOutputStream(file2);
	     	   	  	        		try {
	     	   	  	        		fos2.write(data2);
	     	   	  	        		fos2.flush();
	     	   	  	        		} finally {
	     	   	  	        		fos2.close();
	     	   	  	        		}
	     	   	  	        	}
	     	   	  	        	catch (FileNotFoundException e) {
	     	   	  	        		saved = false;
	     	   	  	        	} 
	     	   	  	        	catch (IOException e) {
	     	   	  	        		saved = false;
	     	   	  	        	}
	     	   	  	        	 // saved stays true only if both writes succeeded, and the toast
	     	   	  	        	 // reports the combined result.
	     	   	  	        	 if (saved) {
	     	   	  	        	 Toast.makeText(getApplicationContext(),
	     	            				    "This Was Best Score!", Toast.LENGTH_LONG)
	     	            				    .show();
	     	   	  	        	 }
	     	   	  	        	 else {
	     	   	  	        	 Toast.makeText(getApplicationContext(),
	     	            				    "Best Score Could Not Be Saved!", Toast.LENGTH_LONG)
	     	            				    .show();
	     	   	  	        	 }
	     	   	  	        	
	     	        			}
	     	        			
		     	        		else {
	     	        				 // Reached when the tries count equals or exceeds the stored
	     	        				 // best.
	     	        				 Toast.makeText(getApplicationContext(),
	     			            				    "Was Not The Best Result!", Toast.LENGTH_LONG)
	     			            				    .show();	
		     	        		}
	     	   	  	        	
	     	        			
	     	        			
	     	        		}
	     	        		else {
	     	        		
	     	        			// With no score file yet, this result becomes the first best
	     	        			// score, and a toast appears only if saving failed.
	     	        			String extStorageDirectory = new File(Environment.getExternalStorageDirectory().toString()+"/com.AgeRock.memory/s1")
	 	     	        	        .toString();
	 	     	        	        File folder = new File(extStorageDirectory);
	 	     	        	        folder.mkdirs();
	     	        				
	     	        				File file = new File(extStorageDirectory, "cat7_4.txt");    	        
	     	        				boolean saved = true;
	     	        	        	try {
	     	   	 		    		byte[] data = new String(tvsave.getText().toString()).getBytes();
	     	   	  	        	    FileOutputStream fos = new FileOutputStream(file);
	     	   	  	        	    try {
	     	   	  	        	    fos.write(data);
	     	   	  	        	    fos.flush();
	     	   	  	        	    } finally {
	     	   	  	        	    fos.close();
	     	   	  	        	    }
	     	   	  	        	}
	     	   	  	        	catch (FileNotFoundException e) {
	     	   	  	        		saved = false;
	     	   	  	        	} 
	     	   	  	        	catch (IOException e) {
	     	   	  	        		saved = false;
	     	   	  	        	}
	     	   	  	        	
	     	   	  	        String extStorageDirectory2 = new File(Environment.getExternalStorageDirectory().toString()+"/com.AgeRock.memory/s1")
	 	     	        		.toString();
	 	     	  	        	File folder2 = new File(extStorageDirectory2);
	 	     	  	        	folder2.mkdirs();

	 	     	  	        	File file2 = new File(extStorageDirectory2, "trcat7_4.txt");    	        
	 	     	  	        	try {
	 	     	  	        		byte[] data2 = new String(tries + "").getBytes();
	 	     	  	        		FileOutputStream fos2 = new FileOutputStream(file2);
	 	     	  	        		try {
	 	     	  	        		fos2.write(data2);
	 	     	  	        		fos2.flush();
	 	     	  	        		} finally {
	 	     	  	        		fos2.close();
	 	     	  	        		}
	 	     	  	        	}
	 	     	  	        	catch (FileNotFoundException e) {
	 	     	  	        		saved = false;
	 	     	  	        	} 
	 	     	  	        	catch (IOException e) {
	 	     	  	        		saved = false;
	 	     	  	        	}
	     	   	  	        	if (!saved) Toast.makeText(getApplicationContext(), "Score Could Not Be Saved!", Toast.LENGTH_LONG).show();
	     	   	  	        	
	     	   	  	        	// There is no earlier score to show, so the previous-best label is
	     	   	  	        	// hidden.
	     	   	  	        	tvoldcong.setVisibility(View.INVISIBLE);
	     	   	  	        	
	     	        		}
	                    	 
	                    	
	                    	 bpopupmenu = (Button) pview.findViewById(R.id.bhighscore);
	    					 // The menu button opens the category menu, closes the popup and ends
	    					 // this level.
	    					 bpopupmenu.setOnClickListener(new OnClickListener(){

	    						 public void onClick(View arg0) { 
	    							Intent gotomenu = new Intent("android.intent.action.CATEGORY7MENU");
	   						     startActivity(gotomenu);
	    						 pw.dismiss();
	    						 finish();
	    						}
	    					 });
	    
	    					 bpopupagain = (Button) pview.findViewById(R.id.btryagain);
	    					 bpopupagain.setOnClickListener(new OnClickListener(){

	    						 // Replay ends this level and starts a fresh instance of the same
	    						 // level, which gets a new shuffle.
	    						 public void onClick(View arg0) {
	    							finish();
	   						     pw.dismiss();
		    					 Intent playagain = new Intent("android.intent.action.CATEGORY7LVL04");
		   						 startActivity(playagain);
	    						}
	    					 });
	    
	    					 tvcong = (Button) pview.findViewById(R.id.tvpopup);
	    					 tvcong.setTypeface(font);
	    					 tvcong.setTextColor(Color.WHITE);
	    					 
	    					 // The popup shows this game's score with minutes and seconds; for
	    					 // example, 75 ticks and 12 tries give "1':15'' + 12 Tries".
	    					 if (counttime>=60){
	    						 tvcong.setText("Score In This Game "+counttime/60 + "'" + ":" + counttime % 60 +"''" +" + " + tries +" Tries");
	    					 }
	    					 else if (counttime<60){
	    						 tvcong.setText("Score In This Game 0':" + counttime+"'' + " + tries +" Tries");
	    					 }
	     				
	                    	
	                    	
	   				}
	                     // Both matched cards lose their listeners; afterwards aux holds the view
	                     // at piece_up, and imgqq still holds the view at pos from show.
	                     removeClick(pos);
	                     removeClick(piece_up);
	                     // Matched cards are made invisible and stay that way for the rest of the
	                     // game.
	                     imgqq.setVisibility(View.INVISIBLE);
	                     aux.setVisibility(View.INVISIBLE);
	                    } 
	                    
	                    else {
	                    	no.start();
	                    	tries++;
	                        // The local aux array shadows the field and carries the two positions
	                        // to turn back.
	                        int[] aux = {piece_up, pos};
	                        // Creating SleepHide removes both listeners at once, so neither card
	                        // can be clicked until it turns back 600 ms later.
	                        SleepHide update = new SleepHide(mContext, cat, aux);
	                        Handler mHandler = new Handler();
	                        mHandler.postDelayed(update, 600);
	                    }
	                    
	                    // Every completed pair attempt clears the waiting card and refreshes the
	                    // tries label.
	                    piece_up = -1;
	                    showtries.setText(tries + " tries");
	                }
	                
	            }
	           
	        });
	        
	 
	    }
	    	/**
	    	 * Removing the listener makes the card ignore clicks; the view is also kept in aux for
	    	 * the match branch.
	    	 */
	    	public void removeClick(int position) {
	    	
	    	aux = (ImageView) imageViews.get(position);
	        aux.setOnClickListener(null);
	       
	        
	    }
	    
	   
	    /**
	     * Turns the card face down using back_4, a different image from the back_4b set when the
	     * cards are built.
	     */
	    public void hide(int position) {
	        
	    	ImageView img = (ImageView) imageViews.get(position);
	        int piece = pieces[position];
	        img.setImageResource(R.drawable.back_4);
	        
	    }

	    /**
	     * Shows the card's face by looking up its value in the shuffled mThumbIds, and keeps the
	     * view in imgqq.
	     */
	    public void show(int position) {
	    	
	    	imgqq = (ImageView) imageViews.get(position);
	        int piece = pieces[position];
	        imgqq.setImageResource(mThumbIds[piece]);
	    }
	}
	
	
	/**
	 * Delayed task that turns a mismatched pair back over and then makes those two cards clickable
	 * again.
	 */
	class SleepHide implements Runnable {
    	
    	private Context context;
        private ImageAdapterCat11 adapter;
        private int[] positions;

        /**
         * The listeners are removed here, at creation, rather than in run, so the cards are
         * blocked for the whole delay.
         */
        public SleepHide(Context c, ImageAdapterCat11 imageAdapter, int[] pos) {
        	
            context = c;
            adapter = imageAdapter;
            positions = pos;
            Log.d("SleepHide", "click!");
            adapter.removeClick(pos[0]);
            adapter.removeClick(pos[1]);
        }

        /**
         * Runs on the Handler's thread after the delay, and hides the cards before reinstalling
         * their click handlers.
         */
        public void run() {
            
        	Log.d("SleepHide", "run!");
            adapter.hide(positions[0]);
            adapter.hide(positions[1]);
            adapter.installClick(positions[0]);
            adapter.installClick(positions[1]);
        }
    }



}
