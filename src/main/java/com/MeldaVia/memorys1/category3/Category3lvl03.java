/*
 * Runs one level of a card-matching memory game on a 20-card grid. The adapter deals 10 shuffled
 * pairs face down, and each card's click listener flips it; a second flip either removes a matched
 * pair or has SleepHide turn both cards back after 600 ms. The activity, the adapter and its
 * listeners share the tries and counttime counters, the chronometer and the score text views. When
 * the tenth pair is found, the listener stops the clock and opens a result popup. It then compares
 * the try count with one stored in a text file on external storage, and rewrites the stored score
 * when it is beaten or missing.
 */
package com.MeldaVia.memorys1.category3;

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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Chronometer;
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

public class Category3lvl03 extends Activity {
	/**
	 * Counts attempts, not cards: each second card flipped adds one, whether or not it matches, so
	 * a perfect game ends at 10.
	 */
	int tries = 0;

	private AudioManager audio; 
	MediaPlayer yes; 
	MediaPlayer no; 
		
	
	Chronometer chrono;
	Button tvcong;
	TextView tvsave;
	Button bpopupmenu;
	Button bpopupagain;
	TextView showtries;
	
	View pview; 
	/**
	 * Kept so the back key can dismiss the result popup if it is showing; it stays null until the
	 * game is won.
	 */
	PopupWindow popup;
	
	Button tvoldcong;
	/**
	 * Try count read from trcat3_3.txt; it stays 0 when that file is missing or empty.
	 */
	int oldtries = 0;
	TextView timenow;
	Typeface font;
	/**
	 * Seconds of play, counted by chronometer ticks rather than read from the chronometer's base.
	 */
	int counttime; 
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
    WindowManager.LayoutParams.FLAG_FULLSCREEN);
    // The layout must supply the grid, the chronometer, the ad view and the text views that
    // buildPieces and the win popup look up by id.
    setContentView(R.layout.grid5x4);
    
    AdView adView = (AdView) this.findViewById(R.id.adView);
    // Registers the emulator and one fixed device id as test devices, then requests an ad for the
    // banner.
    AdRequest adRequest = new AdRequest.Builder()
    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
    .addTestDevice("TEST_DEVICE_ID")  
    .build();
    adView.loadAd(adRequest);
    
    
    // Keeps the display on while this activity is shown, so the screen does not sleep during a
    // slow game.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	
	// Builds the adapter, clock and sounds before any click can arrive, so the listeners find
	// these fields assigned.
	this.buildPieces();
	((RelativeLayout)findViewById(R.id.GridLayout3x4)).setBackgroundResource(R.drawable.gridbg3);	
	((RelativeLayout)findViewById(R.id.TabLayout3x4)).setBackgroundResource(R.drawable.gridbgtab3);	
	}
	
	
	private void buildPieces() {
	GridView gridview = (GridView)findViewById(R.id.gridview);
	// The adapter deals and shuffles the cards in its constructor, so each new activity gets a new
	// layout.
	gridview.setAdapter(new ImageAdapterCat11(this));
	
		
    // The font is loaded from the app's assets and shared by the counter, the clock and the popup
    // texts.
    font = Typeface.createFromAsset(getAssets(), "Chantelli_Antiqua.ttf");
    
    showtries = (TextView) findViewById(R.id.texttries);
    showtries.setTypeface(font);
    showtries.setTextColor(Color.BLACK);
    //Begin Chronometer!!!!
    timenow = (TextView) findViewById(R.id.timenow);
	tvsave = (TextView) findViewById(R.id.tvsave);
	
	// tvsave is never shown; it only holds the score string that the win handler writes to
	// cat3_3.txt.
	tvsave.setVisibility(View.INVISIBLE);
	timenow.setText("Time ");
	timenow.setTextColor(Color.BLACK);
    timenow.setTypeface(font);
    chrono = (Chronometer) findViewById(R.id.chronometer1);
    chrono.setTextColor(Color.BLACK);
    // Starting from the current elapsed time makes the visible clock begin at 00:00.
    chrono.setBase(SystemClock.elapsedRealtime());
    chrono.start();
    //end chronometer
    
    chrono.setTypeface(font);
    

    
    chrono.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener()
	{
    
     	public void onChronometerTick(Chronometer arg0)
    
     	{
    
     	// A tick arrives about once a second, so counttime is the elapsed time in whole seconds.
     	counttime++;
    
     	if (counttime >= 60)
    
     	{
    
     	// The tick runs before the pair that ends the game is counted, so tries+1 here equals the
     	// final tries value. Example: 75 ticks and 14 tries give "1':15'' + 15 Tries". The win
     	// sets this text again with tries, and that is saved as the best score.
     	tvsave.setText( counttime / 60 +"'"+":"+ counttime % 60 +"'' + "+(tries+1)+" Tries");
     	}else if(counttime < 60){
    
     	// Under a minute the minutes part is a fixed 0, e.g. 42 ticks and 5 tries give "0':42'' +
     	// 6 Tries".
     	tvsave.setText( "0'"+":"+ counttime  +"'' + "+(tries+1)+" Tries");
     	}
     	}
    });
    // Used only by onKeyDown to route the volume keys to the music stream.
    audio = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
	// Both players are created once and replayed with start on every match or miss; onDestroy
	// releases them.
	yes = MediaPlayer.create(this, R.raw.soundyes);
	no=MediaPlayer.create(this,R.raw.soundno);
	}
	
	/**
	 * Holds the dealt cards and the state of the current turn; its views are created once and
	 * reused, so the listeners change them directly.
	 */
	public class ImageAdapterCat11 extends BaseAdapter {
		
		private Context mContext;
		/**
		 * One ImageView per grid position, built once; onClick finds a card's position by looking
		 * its view up here.
		 */
		private List imageViews; 
		/**
		 * Position of a card flipped and waiting for its partner, or -1 when no card is waiting.
		 */
		private int piece_up = -1; 
		/**
		 * Card values by grid position: each of 0 to 9 appears exactly twice, in shuffled order.
		 */
		private Integer[] pieces;
		/**
		 * aux and imgqq are the views last touched by removeClick and show; the match branch hides
		 * them both.
		 */
		ImageView aux;
		ImageView imgqq;
		/**
		 * Matched pairs so far; reaching 10 means all 20 cards are gone and the game ends.
		 */
		int allok=0;
		
		// references to our images
		Integer[] mThumbIds = {		
				R.drawable.cat3_3_1, R.drawable.cat3_3_2,
			    R.drawable.cat3_3_3, R.drawable.cat3_3_4,
			    R.drawable.cat3_3_5,R.drawable.cat3_3_6,
			    R.drawable.cat3_3_7, R.drawable.cat3_3_8,
			    R.drawable.cat3_3_9, R.drawable.cat3_3_10,
			    R.drawable.cat3_3_11, R.drawable.cat3_3_12,
			    R.drawable.cat3_3_13, R.drawable.cat3_3_14,
			    R.drawable.cat3_3_15, R.drawable.cat3_3_16,
			    R.drawable.cat3_3_17, R.drawable.cat3_3_18,
			    R.drawable.cat3_3_19, R.drawable.cat3_3_20,
			    R.drawable.cat3_3_21, R.drawable.cat3_3_22,
			    R.drawable.cat3_3_23, R.drawable.cat3_3_24,
			    R.drawable.cat3_3_25, R.drawable.cat3_3_26,
			    R.drawable.cat3_3_27, R.drawable.cat3_3_28,
			    R.drawable.cat3_3_29, R.drawable.cat3_3_30,
			    R.drawable.cat3_3_31, R.drawable.cat3_3_32};

		
		/**
		 * Deals the cards, builds the views, then shuffles the image table.
		 */
		public ImageAdapterCat11(Context c) {
		mContext = c;
		
		// generate the pieces identifiers: 10 pairs
		List ipieces = new ArrayList();
		// Adds each value twice, 0,0,1,1,...,9,9, for 20 cards to match getCount.
		for(int i = 0; i < 10; i++) {
		ipieces.add(i); 
		ipieces.add(i); 
		}
	
		// shuffle them
		Collections.shuffle(ipieces);
		
		// so we can use them (can't use int[] :-)
		this.pieces = (Integer[])ipieces.toArray(new Integer[0]);
		
		// create the image views
		// (can't do it before, we don't know the number of pieces)
		_createImageViews();
		// Arrays.asList writes through to mThumbIds, so shuffling this list reorders the image
		// table itself; cards then show its first 10 entries, a random 10 of the 32 images each
		// game.
		final List solutionList = Arrays.asList(mThumbIds);
		
		Thread random=new Thread(){
			public void run(){
		
		Collections.shuffle(solutionList);
			}
			
		};
		
		  // run is called directly rather than start, so the shuffle finishes on this thread
		  // before the constructor returns and before any card can be shown.
		  random.run();
		}
		
		private void _createImageViews() {
			imageViews = new ArrayList();
			for(int position=0; position<getCount(); position++) {
			
				DisplayMetrics d = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(d);
				// Each card is a square a seventh of the screen width, e.g. 1080 px gives 154 px.
				int w = (int)(d.widthPixels/7.0F);
				ImageView imageView = new ImageView(mContext);
				imageView.setLayoutParams(new AbsListView.LayoutParams(w, w));
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageView.setImageResource(
				R.drawable.back_4b);
				imageViews.add(imageView);
				// Called after the view is added, since installClick reads it from imageViews.
				installClick(position);
		}
		}
		
		public int getCount() { return 20; }
		public Object getItem(int position) { return imageViews.get(position); }
		/**
		 * The item id is the card value, so both cards of a pair report the same id.
		 */
		public long getItemId(int position) { return pieces[position]; }
		/**
		 * Returns the prebuilt view and ignores convertView, so each position keeps its own view,
		 * face and listener across redraws.
		 */
		public synchronized View getView(int position, View convertView, ViewGroup parent) {
			return (ImageView)imageViews.get(position);
		} 
		
		/**
		 * Gives the card at this position a listener that drives one turn; it runs for every card
		 * at start and again from SleepHide for a missed pair.
		 */
		public void installClick(int position) { 
			Log.d(
			"ImageAdapter", "click *"+Integer.toString(position)); 
			ImageView imageView = (ImageView)imageViews.get(position);
			final ImageAdapterCat11 cat = this;
			imageView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			// this will be invoked when the pieces uncovers 
			int pos = imageViews.indexOf(v);
			Log.d("ImageAdapter", "click!" + Integer.toString(pos));
			// The card is turned face up first; on a second flip this also leaves imgqq pointing
			// at it for the match branch.
			show(pos);
			// check to see if there is another piece open 
			if (piece_up != -1 && piece_up != pos) {
			
			// A turn is the second flip of a different card, since clicking the waiting card again
			// only keeps it waiting; it is a match when both positions hold the same value.
			if(pieces[pos] == pieces[piece_up]) {
			// the pieces are a match! 
				allok++;
				tries++; //count tries
				yes.start();
				
				
				// After the tenth match no card is left, so this branch runs once per game and the
				// rest of it builds the result popup and updates the stored best score.
				if(allok==10){
					chrono.stop();
					tvsave.setText( counttime / 60 +"'"+":"+ counttime % 60 +"'' + "+tries+" Tries");

					DisplayMetrics d = new DisplayMetrics(); 
		    		getWindowManager().getDefaultDisplay().getMetrics(d);
		            final float mobwidth = d.widthPixels;
		    		// The popup is a square of width/1.2, e.g. a 1080 px wide screen gives 900 px.
		    		int popupsize = (int)(mobwidth/1.2);
		    		
		    		final LayoutInflater inflater = (LayoutInflater) getBaseContext()
	                        .getSystemService(LAYOUT_INFLATER_SERVICE);
					// Inflate the Layout
	            	pview = inflater.inflate(R.layout.popup, null);

	            	// Creating the PopupWindow
	            	final PopupWindow pw = new PopupWindow(pview);
	            	popup = pw;
	        		pw.showAtLocation(pview, Gravity.CENTER, 0, 0);
	        		// Resizes after showing so the popup takes the computed square size, centred
	        		// on screen.
	        		pw.update(0, 0, popupsize, popupsize);
	        		
	        		
	        		tvoldcong = (Button) pview.findViewById(R.id.tvoldpopup);
	        		tvoldcong.setTypeface(font);
	        		tvoldcong.setTextColor(Color.WHITE);
	        		/*
	        		  READ DATA FROM TXT FOR SHOW IN OLD SCORE IN GAME
	        		 */
	        		 File sdcard = Environment.getExternalStorageDirectory();
			         // The same file the write steps below create in the s1 folder; it holds the
			         // tvsave text of the best game.
			         File fileread = new File(sdcard,"/com.AgeRock.memory/s1/cat3_3.txt"); 
			         BufferedReader brold;
			         StringBuilder textold = new StringBuilder();
			         // A missing file throws FileNotFoundException, an IOException, so the old
			         // score button just keeps its layout text.
			         try {
			                 brold = new BufferedReader(new FileReader(fileread));
			                 String lineold;
			                 while ((lineold = brold.readLine()) != null) {
			                     textold.append(lineold);
			                     // Lines are joined with no separator and the label is reset after
			                     // each, so after the last call it shows the whole file.
			                     tvoldcong.setText("Previous Best Score " + textold);
			                 }
			                 brold.close();
			                 
			         } catch (IOException e) {
			                 //You'll need to add proper error handling here
			         }
			         
			         /*
			            READ DATA FROM OLD TXT TRIES IN GAME
			         */
			         File sdcardoldtr = Environment.getExternalStorageDirectory();
			         // Holds only the best try count as decimal text, written alongside
			         // cat3_3.txt.
			         File fileoldtr = new File(sdcardoldtr,"/com.AgeRock.memory/s1/trcat3_3.txt"); 
			         BufferedReader brc;
			         StringBuilder textoldtr = new StringBuilder();
			         if(fileoldtr.exists()){
			         try {
			                 brc = new BufferedReader(new FileReader(fileoldtr));
			                 String linec;
			                 while ((linec = brc.readLine()) != null) {
			                	 textoldtr.append(linec);
			                	 // Parses the joined text after each line, so a count split across
			                	 // lines is read as one number, e.g. "1" and "2" give 12.
			                	 oldtries = Integer.valueOf(textoldtr.toString());
			                 }
			                 brc.close();
			                 
			         } catch (IOException e) {
			                 //You'll need to add proper error handling here
			         }
			         }else {
			        	  // Without a stored try count there is no previous best to show, so the
			        	  // old score button is hidden.
			        	  tvoldcong.setVisibility(View.INVISIBLE); 
			         }
			         
			         
			         /*
			          	WRITE DATA TO TXT FOR SHOW IN OLD SCORE IN GAME
			         
			         */
			         if(fileread.exists()){
			         // Only the try count decides the best score; time is ignored. If trcat3_3.txt
			         // is missing, this result is saved as the best.
			         if(tries < oldtries || !fileoldtr.exists()){ 
			        	 // Set false if either write fails; the toast below reports which outcome
			        	 // happened.
			        	 boolean saved = true;
			        	 // mkdirs creates the s1 folder and its parents if missing, so the stream
			        	 // below can open the file.
			        	 File folder = new File(Environment.getExternalStorageDirectory().toString()+"/com.AgeRock.memory/s1");
			        	 folder.mkdirs();
			        	 String extStorageDirectory = folder.toString();
			        	
			        	        String filename = "cat3_3.txt";
			        	        File file = new File (extStorageDirectory, filename);
			        	        // Saves the final score string set on tvsave, e.g. "1':15'' + 14
			        	        // Tries".
			        	        byte[] data = new String(tvsave.getText().toString()).getBytes();
			        	        try {
			        	               FileOutputStream fos = new FileOutputStream(file);
			        	               try {
			        	               fos.write(data);
			        	               fos.flush();
			        	               } finally {
			        	               // Closing in finally releases the stream even when write or
			        	               // flush throws.
			        	               fos.close();
			        	               }
			        	         } catch (FileNotFoundException e) {
			        	        	 saved = false;
			        	        	 } catch (IOException e) {
			        	        	 saved = false;
			        	               }
			        	        
			        	 File folder2 = new File(Environment.getExternalStorageDirectory().toString()+"/com.AgeRock.memory/s1");
						 folder2.mkdirs();
						 String extStorageDirectory2 = folder2.toString();
						
						        String filename2 = "trcat3_3.txt";
						        File file2 = new File (extStorageDirectory2, filename2);
						        // The try count is saved as plain decimal text, e.g. "14", for the
						        // comparison in a later game.
						        byte[] data2 = new String(""+tries).getBytes();
						        try {
						               FileOutputStream fos2 = new FileOutputStream(file2);
						               try {
						               fos2.write(data2);
						               fos2.flush();
						               } finally {
						               fos2.close();
						               }
						         } catch (FileNotFoundException e) {
						        	 saved = false;
						        	 } catch (IOException e) {
						        	 saved = false;
						               }
						        Toast.makeText(getApplicationContext(),
			                              saved ? "This Was Best Score!" : "Best Score Could Not Be Saved!", Toast.LENGTH_LONG).show();
			        	
			         }else {
			        	
			        	 // Reached when a stored count exists and this game used as many tries or
			        	 // more; neither file changes.
			        	 Toast.makeText(getApplicationContext(),
	                              "Was Not The Best Result!", Toast.LENGTH_LONG).show();
			        
			         }
			         }else {
			        	/*
			        	 * If file not exist
			        	 */
			        	 File folder = new File(Environment.getExternalStorageDirectory().toString()+"/com.AgeRock.memory/s1");
			        	 // First-win path: there is no score file yet, so both files are written
			        	 // with no comparison.
			        	 folder.mkdirs();
			        	 String extStorageDirectory = folder.toString();
			        	
			        	        String filename = "cat3_3.txt";
			        	        File file = new File (extStorageDirectory, filename);
			        	        byte[] data = new String(tvsave.getText().toString()).getBytes();
			        	        boolean saved = true;
			        	        try {
			        	               FileOutputStream fos = new FileOutputStream(file);
			        	               try {
			        	               fos.write(data);
			        	               fos.flush();
			        	               } finally {
			        	               fos.close();
			        	               }
			        	         } catch (FileNotFoundException e) {
			        	        	 saved = false;
			        	        	 } catch (IOException e) {
			        	        	 saved = false;
			        	               }
			        	        
			        	 File folder2 = new File(Environment.getExternalStorageDirectory().toString()+"/com.AgeRock.memory/s1");
						 folder2.mkdirs();
						 String extStorageDirectory2 = folder2.toString();
						
						        String filename2 = "trcat3_3.txt";
						        File file2 = new File (extStorageDirectory2, filename2);
						        byte[] data2 = new String(""+tries).getBytes();
						        try {
						               FileOutputStream fos2 = new FileOutputStream(file2);
						               try {
						               fos2.write(data2);
						               fos2.flush();
						               } finally {
						               fos2.close();
						               }
						         } catch (FileNotFoundException e) {
						        	 saved = false;
						        	 } catch (IOException e) {
						        	 saved = false;
						               }
						        // Success is silent here, since there was no earlier score to
						        // beat.
						        if (!saved) Toast.makeText(getApplicationContext(), "Score Could Not Be Saved!", Toast.LENGTH_LONG).show();
						        tvoldcong.setVisibility(View.INVISIBLE);  
			        
			         }
	          
			 
			    		       
	        		
	        		bpopupmenu = (Button) pview.findViewById(R.id.bhighscore);
	        		bpopupmenu.setOnClickListener(new View.OnClickListener() {
	            		  public void onClick(View v) {
	                			   // Implicit intent by action string; the target activity must
	                			   // declare that action.
	                			   Intent gotomenu = new Intent("android.intent.action.CATEGORY3MENU");
	                			     startActivity(gotomenu);
	                			     pw.dismiss();
	                			     finish();
	                		   }
	                	});
	        		
	        		bpopupagain = (Button) pview.findViewById(R.id.btryagain);
	        		bpopupagain.setOnClickListener(new View.OnClickListener() {
	            		  public void onClick(View v) {
	            			  // Finishes this game and starts the level again by its action, and
	            			  // the new instance deals a fresh shuffle with its counters back at
	            			  // zero.
	            			  finish();
	            			  pw.dismiss();
	            			  
	            			  Intent playagain = new Intent("android.intent.action.CATEGORY3LVL03");
	            			     startActivity(playagain);
	            		   }
	                	});
	        		
	        		tvcong = (Button)pview.findViewById(R.id.tvpopup);
	        		tvcong.setTypeface(font);
	        		tvcong.setTextColor(Color.WHITE);
	        		// Same m':s'' format as tvsave, e.g. 75 seconds and 14 tries give "Score In
	        		// This Game 1':15'' + 14 Tries".
	        		if(counttime >= 60)
	           	    {
	           	     // if we are only 60 of seconds or more
	           	     tvcong.setText("Score In This Game "+counttime / 60 +"':"+ counttime % 60 +"'' + "+tries+" Tries");
	           	    }else if(counttime<60){
	           	    
	           	     tvcong.setText("Score In This Game 0':"+ counttime  +"'' + "+tries+" Tries");
	           	    }
	        		
	        		
					}
			
				// removeClick(piece_up) runs last, so aux ends as the earlier card while imgqq,
				// set by show, is the current one; both are then hidden.
				removeClick(pos);
				removeClick(piece_up);
				imgqq.setVisibility(View.INVISIBLE);
				aux.setVisibility(View.INVISIBLE);
				} else {
			// they aren't a match :-( 
					no.start();
					tries++; //count tries
				// This local array shadows the aux field; it carries both positions to SleepHide.
				int[] aux = new int[] { piece_up, pos }; 
				// SleepHide's constructor removes both listeners at once, so the two face-up cards
				// can't be clicked while waiting.
				SleepHide update = new SleepHide(
				mContext, cat, aux); 
				// this is how to add something to the
				// message queue; 'update' will run after
				// 600 milliseconds
				Handler mHandler = new Handler(); 
				// A Handler made here posts to this thread, so the cards flip back on the UI
				// thread 600 ms later.
				mHandler.postDelayed(update, 600);
			}
			
			// Ends the turn whether or not it matched, so the next click starts a new pair.
			piece_up = -1; 
			showtries.setText(String.valueOf(tries)+" tries");
			
		} else piece_up = pos;
			} 
			});
		}
		
		/**
		 * Also records the view in aux, which the match branch relies on.
		 */
		public void removeClick(int position) {
		// remove the click from the given position  
			aux = (ImageView)imageViews.get(position);
			aux.setOnClickListener(null); 
	}
	
		/**
		 * Turns a missed card face down again; SleepHide calls it before restoring the listener.
		 */
		public void hide(int position) {
		// replace the image with the card back
			ImageView img = (ImageView)imageViews.get(position); 
			int id = pieces[position];
			// back to original!
			img.setImageResource(R.drawable.back_4);  
		}
		
		/**
		 * Shows the image for the card's value; only values 0 to 9 occur, so only the first 10
		 * entries of the shuffled mThumbIds are used.
		 */
		public void show(int position) {
		// uncover!
			imgqq = (ImageView)imageViews.get(position);
			int id = pieces[position];
			imgqq.setImageResource(mThumbIds[id]);
		}
	
	} 


	
	/**
		* a runnable to hide the images after a period of time
		*/
		class SleepHide implements Runnable { 
		/**
		 * Holds the two positions of a missed pair: their listeners are removed when it is made
		 * and restored when it runs.
		 */
		private Context context;
		private ImageAdapterCat11 adapter;
		private int[] positions;
		
		public SleepHide(Context c, ImageAdapterCat11 b, int[] pos) {
			this.context = c;
			this.adapter = b; 
			this.positions = pos; 
			
			Log.d("SleepHide", "click!");
			// avoid to be clicked while waiting
			this.adapter.removeClick(pos[0]); 
			this.adapter.removeClick(pos[1]);
		}
		/**
		 * Runs after the delay; turns both cards back and reinstalls their listeners so the pair
		 * can be tried again.
		 */
		public void run() {
			Log.d("SleepHide", "run!");
			this.adapter.hide(positions[0]); 
			this.adapter.hide(positions[1]); 
			// ok, now we let the user click icons
			this.adapter.installClick(positions[0]);
			this.adapter.installClick(positions[1]); 
			}
		}
	
	/**
	 * Back returns to the category menu, dismissing the popup if a game was won; volume keys
	 * change the music volume, and any other key returns false.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean res = false;
		switch(keyCode) {
		case KeyEvent.KEYCODE_BACK:
			
		Intent gotomenu = new Intent("android.intent.action.CATEGORY3MENU");
			startActivity(gotomenu);
			if (popup != null) popup.dismiss();
			finish();
		
		res = true;
		break;
		case KeyEvent.KEYCODE_VOLUME_UP:
			// FLAG_SHOW_UI shows the system volume bar while adjusting.
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
		res = true;
		break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
		res = true;
		break;
		}
		return res;
		}
		@Override
		protected void onDestroy() {
		// Releases the players created in buildPieces; after this they can't be started.
		yes.release();
		no.release();
		super.onDestroy();
		}
		
	
}
