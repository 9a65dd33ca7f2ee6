/*
 * Runs one level of a memory game in which twenty face-down cards hide ten pairs and the player
 * turns two at a time until every pair is matched. onCreate sets up the full-screen layout and the
 * ad, then calls buildPieces, which attaches the ImageAdapterCat11 adapter, starts the chronometer
 * and loads the two sounds. The adapter owns the card views and the click logic, and a mismatched
 * pair goes to SleepHide, which is posted with a delay to turn the cards back and restore their
 * clicks. The fields counttime, tries, tvsave and popup are shared by the tick listener, the click
 * handler and the key handler. On the tenth match the click handler stops the clock, compares the
 * result with best-score files on external storage, writes those files when needed and shows a
 * result popup.
 */
package com.MeldaVia.memorys1.category4;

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
import android.widget.AbsListView;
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
 * Starts and leaves this level only through intent action strings: the back key and the menu
 * button go to the category menu, and the try-again button starts this same level again by its
 * action.
 */
public class Category4lvl04 extends Activity{
	
	//Global Vars
	private AudioManager audio;
	Chronometer chrono;
	TextView timenow;
	TextView showtries;
	Typeface font;
	View pview;
	Button bpopupmenu;
	Button bpopupagain;
	Button tvcong;
	Button tvoldcong;
	/**
	 * Seconds played, counted by the tick listener rather than read from chrono. It starts at zero
	 * in each new activity instance.
	 */
	int counttime;
	/**
	 * Completed two-card turns, matched or not. It grows by one on each second card of a turn.
	 */
	int tries;
	/**
	 * Best tries read back from the tries file at the win. It stays 0 when that file is absent.
	 */
	int oldtries = 0;
	/**
	 * Hidden label that carries the current score string. At the win, its text is what gets
	 * written to the score file.
	 */
	TextView tvsave;
	MediaPlayer yes;
	MediaPlayer no;
	/**
	 * Assigned only when the result popup is shown, so the back key has a popup to dismiss only
	 * after a win.
	 */
	PopupWindow popup;
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or the window feature cannot be
        // applied.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    setContentView(R.layout.grid5x4);
        
		//Admob ads
	    AdView adView = (AdView)findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
		        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		        .addTestDevice("TEST_DEVICE_ID")
		        .build();
		adView.loadAd(adRequest);
		
	    
     // Keep screen active
 		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
 		// buildPieces looks up the grid, labels and chronometer by id, so it needs the layout that
 		// setContentView has already inflated.
 		buildPieces();
 		
 		RelativeLayout LayGoMenu = (RelativeLayout) findViewById(R.id.GridLayout3x4);
 	    LayGoMenu.setBackgroundResource(R.drawable.gridbg4);
 	
 	   RelativeLayout LayTab = (RelativeLayout) findViewById(R.id.TabLayout3x4);
 	   LayTab.setBackgroundResource(R.drawable.gridbgtab4);

    }
    
    /**
     * Wires the grid to a freshly shuffled adapter, styles the labels and starts the clock. The
     * listener set up here updates tvsave once per tick for the whole game.
     */
    private void buildPieces() 
    {
        GridView gridview = (GridView) findViewById(R.id.gridview);
        // Building the adapter shuffles the pairs and creates all twenty card views with their
        // click listeners before the grid asks for any view.
        gridview.setAdapter(new ImageAdapterCat11(this));
    	//Typeface
        font = Typeface.createFromAsset(getAssets(), "Chantelli_Antiqua.ttf" );
		//Tries
        showtries = (TextView) findViewById(R.id.texttries);
        showtries.setTypeface(font);
        showtries.setTextColor(Color.BLACK);
        //Timenow
        timenow = (TextView) findViewById(R.id.timenow);
        tvsave = (TextView) findViewById(R.id.tvsave);
        // tvsave is never shown; it only holds the score text.
        tvsave.setVisibility(View.INVISIBLE);
        timenow.setText("Time ");
        timenow.setTextColor(Color.BLACK);
        timenow.setTypeface(font);
        //Chronometer
        chrono = (Chronometer) findViewById(R.id.chronometer1);
	    chrono.setTextColor(Color.BLACK);
	    // Setting the base to now makes the shown time start at zero, while counttime tracks the
	    // same seconds on its own.
	    chrono.setBase(SystemClock.elapsedRealtime());
	    chrono.start();
	    chrono.setTypeface(font);
	    chrono.setOnChronometerTickListener(new OnChronometerTickListener()
        	{
        		
        	    public void onChronometerTick(Chronometer chronometer)
        		{
        	    	counttime ++;
        			if (counttime >= 60)
        			{
        				// counttime goes up by one per chronometer tick, about once a second. For
        				// example, 125 with tries at 3 gives "2':5'' + 4 Tries"; seconds are not
        				// zero-padded. It carries tries+1; at the win it is set again from the
        				// final tries before it is saved.
        				tvsave.setText(counttime / 60 + "'" + ":" + counttime % 60 + "'' + " + (tries+1) + " Tries");
        			}else
        			if (counttime < 60)
        			{
        				tvsave.setText("0'" + ":" + counttime + "'' + " + (tries+1) + " Tries");
        			}
        		
        		}
        	});
	    		// The AudioManager serves the volume keys in onKeyDown. The two players are
	    		// created once, restarted on each match or mismatch, and released in onDestroy.
	    		audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
				yes = MediaPlayer.create(Category4lvl04.this, R.raw.soundyes);
				no = MediaPlayer.create(Category4lvl04.this, R.raw.soundno);
    }
  
     /**
      * Handles back and the two volume keys and returns true for them. Every other key returns
      * false.
      */
     public boolean onKeyDown(int keyCode, KeyEvent event) 
     {
 	    boolean result = true;

 	    switch (keyCode) 
 	    {
 	    case KeyEvent.KEYCODE_BACK: {
 	    	// Opens the category menu and then finishes, so this level is not left on the back
 	    	// stack.
 	    	Intent i = new Intent("android.intent.action.CATEGORY4MENU");
	             startActivity(i);
	             // popup is still null if no game has been won yet.
	             if (popup != null) popup.dismiss();
	             finish();
 	            break;
 	    }
 	    case KeyEvent.KEYCODE_VOLUME_UP: {
 	            // Changes the music stream and shows the system volume bar.
 	            audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
 	                            AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
 	    		break;
 	    }
 	    case KeyEvent.KEYCODE_VOLUME_DOWN: {
 	            audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
 	                            AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
 	            break;
 	    }
 	    default: {
 	            result = false;
 	            break;
 	    }
 	    }
 	    return result;
 	}
    
     @Override
 	protected void onDestroy() 
 	{
 		// Frees the players created in buildPieces.
 		yes.release();
 		no.release();
 		super.onDestroy();
 		
 	}
     
    /**
     * Holds the twenty card views, the shuffled pair values and the turn state, and drives
     * matching through installClick, show, hide and removeClick.
     */
    public class ImageAdapterCat11 extends BaseAdapter{
    
    	/**
    	 * imgqq is set by show to the card last turned up, and aux is set by removeClick to the
    	 * card whose click was last removed. The match branch hides both of them.
    	 */
    	ImageView aux;
    	ImageView imgqq;
    	
        private Context mContext;
        private List imageViews;
        private Integer[] pieces;
        /**
         * Position of the one face-up card waiting for a partner, or -1 when no card is waiting.
         */
        private int piece_up = -1;
        /**
         * Matched pairs so far. The win is triggered when this reaches 10.
         */
        int allok = 0;
        
        /**
         * Thirty-two pictures. After the shuffle in the constructor, only the first ten are ever
         * shown, because pair values run 0 to 9.
         */
        Integer[] mThumbIds = {
        		R.drawable.cat4_3_1, R.drawable.cat4_3_2,R.drawable.cat4_3_3,R.drawable.cat4_3_4,
        		R.drawable.cat4_3_5, R.drawable.cat4_3_6,R.drawable.cat4_3_7,R.drawable.cat4_3_8,
        		R.drawable.cat4_3_9,R.drawable.cat4_3_10,R.drawable.cat4_3_11,R.drawable.cat4_3_12,
        		R.drawable.cat4_3_13,R.drawable.cat4_3_14,R.drawable.cat4_3_15,R.drawable.cat4_3_16,
        		R.drawable.cat4_3_17,R.drawable.cat4_3_18,R.drawable.cat4_3_19,R.drawable.cat4_3_20,
        		R.drawable.cat4_3_21,R.drawable.cat4_3_22,R.drawable.cat4_3_23,R.drawable.cat4_3_24,
        		R.drawable.cat4_3_25,R.drawable.cat4_3_26,R.drawable.cat4_3_27,R.drawable.cat4_3_28,
        		R.drawable.cat4_3_29,R.drawable.cat4_3_30,R.drawable.cat4_3_31,R.drawable.cat4_3_32,
       
        };
       
        public ImageAdapterCat11(Context c) 
        {
        	 
            this.mContext = c;
            List ipieces = new ArrayList();
            
            // Adds each value 0 to 9 twice, giving the twenty entries that getCount reports. Two
            // positions form a pair when they hold the same value, so for example pieces [7, 2, 7,
            // ...] pairs positions 0 and 2.
            for (int i=0;i<10;i++){
            	ipieces.add(i);
            	ipieces.add(i);
            }
            Collections.shuffle(ipieces);
            this.pieces = (Integer[]) ipieces.toArray(new Integer[]{});
            
            this._createImageViews();
            // Arrays.asList is backed by mThumbIds, so shuffling this list reorders mThumbIds
            // itself and picks which ten pictures appear.
            final List solutionList = Arrays.asList(mThumbIds);
	     
	        Thread random = new Thread() {
	            public void run() {
	            	Collections.shuffle(solutionList);
	            }
	        };
	                
	        // Calling run() directly does the shuffle on the calling thread, so it is finished
	        // before the constructor returns and before any card can be shown.
	        random.run();     
        }

        /**
         * Builds one ImageView per card, each showing the back image, and installs its click
         * listener.
         */
        private void _createImageViews(){
          // Generate the image views
            this.imageViews = new ArrayList();
            
            for (int n = 0; n < this.getCount(); n++)
            {
            	//Get screen resolution
        		DisplayMetrics metrics = new DisplayMetrics();
        		getWindowManager().getDefaultDisplay().getMetrics(metrics);
        		//Set dimensions
               	float GvWidth = metrics.widthPixels / 7f;
               	int GvWidthInt = (int)GvWidth;
        	        	
               ImageView tempQ;
               
               tempQ = new ImageView(this.mContext);
               tempQ.setLayoutParams(new AbsListView.LayoutParams(GvWidthInt,GvWidthInt));
               tempQ.setScaleType(ImageView.ScaleType.CENTER_CROP);
               // New cards use back_8b, while hide turns cards back to back_8.
               tempQ.setImageResource(R.drawable.back_8b);
               
               this.imageViews.add(tempQ);
               
               // installClick looks up the view at n, so it has to follow the add on the line
               // above.
               this.installClick(n);
            }
        }

        /**
         * Must match the twenty entries in pieces, since _createImageViews and getView index both
         * with these positions.
         */
        public int getCount() {
            return 20;
        }

        public Object getItem(int position) {
            return imageViews.get(position);
        }

        /**
         * Uses the pair value as the id, so the two cards of a pair share an id.
         */
        public long getItemId(int position) {
            return this.pieces[position];
        }

        /**
         * Ignores convertView and always returns the view made for that position, so each card
         * keeps its image, listener and visibility across grid redraws.
         */
        public synchronized View getView(int position, View convertView, ViewGroup parent) {
          return (ImageView) this.imageViews.get(position);
        }

        
        /**
         * Attaches the turn logic to one card. It is used at creation time and again by SleepHide
         * after a mismatch.
         */
        public void installClick(int position){
        
            Log.d("ImageAdapter", "click *" + Integer.toString(position));
            ImageView imageView = (ImageView) this.imageViews.get(position);
            final ImageAdapterCat11 cat = this;
            
            imageView.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    // Finds the position from the clicked view's identity in the list instead of
                    // from the installed position.
                    int pos = imageViews.indexOf(v);
                    Log.d("ImageAdapter", "click!" + Integer.toString(pos));
                    // The card is turned up before the comparison, so a mismatched second card
                    // stays visible during the 600 ms delay.
                    show(pos);
                    // Tapping the card that is already waiting falls to the else branch, which
                    // keeps it as the waiting card without counting a try.
                    if (piece_up != -1 && piece_up != pos) {
                        if (pieces[pos] == pieces[piece_up]) {
                            allok++;
                            tries++;
                            yes.start();
                            // Ten matched pairs means all twenty cards are gone, so the game is
                            // over.
                            if (allok == 10){
                           	 chrono.stop();
                           	 // Rewrites the hidden score with the final tries instead of the
                           	 // tries+1 shown during play. For example, 95 seconds and 12 tries
                           	 // gives "1':35'' + 12 Tries".
                           	 tvsave.setText(counttime / 60 + "'" + ":" + counttime % 60 + "'' + " + tries + " Tries");
                        		//Get resolution
         						DisplayMetrics metrics = new DisplayMetrics();
       	    		    		getWindowManager().getDefaultDisplay().getMetrics(metrics);
       	    		    		float mobwidth = metrics.widthPixels;
       	    		    		// The popup is a square about 83% of the screen width. For
       	    		    		// example, 720 px gives 600 px.
       	    		    		int popupsize = (int) ((mobwidth)/1.2);
       	    		   		//Gather resources
       	    					LayoutInflater layoutInflater = (LayoutInflater)getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
       	    		   			pview = layoutInflater.inflate(R.layout.popup, null);  
       	    		        //Create the popup window on pview
       	    					final PopupWindow pw = new PopupWindow(pview); 
       	    					// Kept in the field so the back key can dismiss it.
       	    					popup = pw;
       	    		        // Display the popup in the center
       	    					pw.showAtLocation(pview , Gravity.CENTER, 0, 0);
       	    					pw.update(0, 0, popupsize, popupsize);
       	    					
       	    					tvoldcong = (Button) pview.findViewById(R.id.tvoldpopup);
       	    		            tvoldcong.setTypeface(font);
       	    		            tvoldcong.setTextColor(Color.WHITE);
       	    		            //Get best score
       	    		            File sdcard = Environment.getExternalStorageDirectory();
       	    		            // Score text file from earlier wins of this level.
       	    		            File fileread = new File(sdcard,"/com.AgeRock.memory/s1/cat4_4.txt");
       	    		            StringBuilder textold = new StringBuilder();
       	    		            BufferedReader brold = null;
       	    		            try {
       	    		               brold = new BufferedReader(new FileReader(fileread));
       	    		               String lineold;
       	    		               // Appends every line and shows all of them after the prefix. If
       	    		               // the file is missing or reading fails, the label keeps its
       	    		               // layout text.
       	    		               while ((lineold = brold.readLine()) != null) {
       	    		                textold.append(lineold);
       	    		                tvoldcong.setText(
       	    		                        new StringBuilder("Previous Best Score ").append(textold)
       	    		                                .toString());
       	    		               }
       	    		            	} 
       	    		              catch (IOException e) 
       	    		              {
       	    		            }
       	    		              finally
       	    		              {
       	    		               if (brold != null) {
       	    		                try { brold.close(); } catch (IOException e) { }
       	    		               }
       	    		            }
       	    		             //Get best tries
       	    		             File sdcardoldtr = Environment.getExternalStorageDirectory();
       	    		             // File that holds the best tries count as a number.
       	    		             File fileoldtr = new File(sdcardoldtr,"/com.AgeRock.memory/s1/trcat4_4.txt");
       	    		             StringBuilder textoldtr = new StringBuilder();
       	    		            if (fileoldtr.exists()){
       	    		            BufferedReader brc = null;
       	    		            try {
       	    		               brc = new BufferedReader(new FileReader(fileoldtr));
       	    		               String linec;
       	    		               while ((linec = brc.readLine()) != null) {
       	    		                textoldtr.append(linec);
       	    		                // Parsed after each appended line; for a one-line file this is
       	    		                // the number that was saved.
       	    		                oldtries = Integer.valueOf(textoldtr.toString()).intValue(); 
       	    		               }
       	    		            	} 
       	    		              catch (IOException e) 
       	    		              {
       	    		            }
       	    		              finally
       	    		              {
       	    		               if (brc != null) {
       	    		                try { brc.close(); } catch (IOException e) { }
       	    		               }
       	    		            }
       	    		            }else{
       	    		            	// Without a tries file there is no best to compare with, so
       	    		            	// the previous-score label is hidden.
       	    		            	tvoldcong.setVisibility(View.INVISIBLE);
       	    		            }
       	    		            // There are three outcomes. With no score file, both files are
       	    		            // created. With a score file, a lower try count (for example 12
       	    		            // against 14), or a missing tries file, overwrites both files, and
       	    		            // any other result keeps them. Time is not compared, and a tie
       	    		            // keeps the old best.
       	    		            if (fileread.exists()){  	    		
       	    		            if (tries < oldtries || !fileoldtr.exists()  ) 
       	       						{
       	    		            			//Save the new best score, replacing the old file
       	       	    					File folder = new File(Environment.getExternalStorageDirectory().toString() + "/com.AgeRock.memory/s1");
       	        	                    folder.mkdirs();
       	        	                    String extStorageDirectory = folder.toString();
       	        	                    String filename = "cat4_4.txt";
       	        	                    File file = new File(extStorageDirectory, filename);

       	        	                    // The saved score is the tvsave text set when the chrono
       	        	                    // stopped, from the final counttime and tries.
       	        	                    String filenamestr = tvsave.getText().toString();
       	        	                    // Encoded with the platform default charset.
       	        	                    byte[] data = new String(filenamestr).getBytes();

       	        	                    FileOutputStream fos = null;
       	        	                    // Starts false and is set true only after the write and
       	        	                    // close succeed. Both flags must be true for the success
       	        	                    // message.
       	        	                    boolean saved = false;
       	        	                    try {
       	        	                        fos = new FileOutputStream(file);
       	        	                        fos.write(data);
       	        	                        fos.flush();
       	        	                        fos.close();
       	        	                        saved = true;
       	        	                    } catch (FileNotFoundException e) {

       	        	                    } catch (IOException e) {
       	        	                        try { fos.close(); } catch (IOException e2) { }

       	        	                    }
       	     	    		            
       	        	                   // The tries file is written after the score file, so the
       	        	                   // two files stay paired as one best result.
       	        	                   File folder2 = new File(Environment.getExternalStorageDirectory().toString() + "/com.AgeRock.memory/s1");
       	    		                    folder2.mkdirs();
       	    		                    String extStorageDirectory2 = folder2.toString();
       	    		                    String filename2 = "trcat4_4.txt";
       	    		                    File file2 = new File(extStorageDirectory2, filename2);
       	    		                    String filenamestr2 = "" + tries;
       	    		                    byte[] data2 = new String(filenamestr2).getBytes();

       	    		                    FileOutputStream fos2 = null;
       	    		                    boolean saved2 = false;
       	    		                    try {
       	    		                        fos2 = new FileOutputStream(file2);
       	    		                        fos2.write(data2);
       	    		                        fos2.flush();
       	    		                        fos2.close();
       	    		                        saved2 = true;
       	    		                    } catch (FileNotFoundException e) {

       	    		                    } catch (IOException e) {
       	    		                        try { fos2.close(); } catch (IOException e2) { }

       	    		                    }
       	        	                    
       	        	                    if (saved && saved2) {
       	        	                        Toast.makeText(getApplicationContext(),"This Was Best Score!", Toast.LENGTH_LONG).show();
       	        	                    } else {
       	        	                        Toast.makeText(getApplicationContext(),"Best Score Could Not Be Saved!", Toast.LENGTH_LONG).show();
       	        	                    }
       	        	                   }
       	       	    		            else  //Was not the best score
       	       	    		            {      	        	                    

       	       	    		             Toast.makeText(getApplicationContext(),"Was Not The Best Result!", Toast.LENGTH_LONG).show();
       	       	    		            }
       	       	    		            }
       	       	    		            else  //No previous score file
       	       	    		            {	       	       					
       	          						
       	       	    		    		//Create the score files
       	       	    					File folder = new File(Environment.getExternalStorageDirectory().toString() + "/com.AgeRock.memory/s1");
       	        	                    folder.mkdirs();
       	        	                    String extStorageDirectory = folder.toString();
       	        	                    String filename = "cat4_4.txt";
       	        	                    File file = new File(extStorageDirectory, filename);

       	        	                    String filenamestr = tvsave.getText().toString();
       	        	                    byte[] data = new String(filenamestr).getBytes();

       	        	                    FileOutputStream fos = null;
       	        	                    // Starts true and is cleared by a failure in either write
       	        	                    // below, so a message appears only when something failed.
       	        	                    boolean saved = true;
       	        	                    try {
       	        	                        fos = new FileOutputStream(file);
       	        	                        // The inner finally closes the stream even when write
       	        	                        // or flush throws.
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
       	     	    		            
       	        	                   File folder2 = new File(Environment.getExternalStorageDirectory().toString() + "/com.AgeRock.memory/s1");
       	    		                    folder2.mkdirs();
       	    		                    String extStorageDirectory2 = folder2.toString();
       	    		                    String filename2 = "trcat4_4.txt";
       	    		                    File file2 = new File(extStorageDirectory2, filename2);
       	    		                    String filenamestr2 = "" + tries;
       	    		                    byte[] data2 = new String(filenamestr2).getBytes();

       	    		                    FileOutputStream fos2 = null;
       	    		                    try {
       	    		                        fos2 = new FileOutputStream(file2);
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
       	    		                    if (!saved) Toast.makeText(getApplicationContext(), "Score Could Not Be Saved!", Toast.LENGTH_LONG).show();
       	    		                    // There is no earlier best to show in the popup.
       	    		                    tvoldcong.setVisibility(View.INVISIBLE); 	        	                   
       	        	                      
       	       	    		            }
       	       	    		             //BUTTON HERE TO FINISH
   	               	                bpopupmenu = (Button)pview.findViewById(R.id.bhighscore);
   	               	                bpopupmenu.setOnClickListener( new OnClickListener(){
   	               	                    public void onClick(View view){
   	               	                    	
   	               	                    	Intent gotomenu = new Intent("android.intent.action.CATEGORY4MENU");
   	               	                        startActivity(gotomenu);
   	               	                        //Remove popup
   	               	                        pw.dismiss();
   	               	                    	finish();
   	               	                    }				
   	               	                });
   	               	             //BUTTON HERE TO TRY AGAIN
   	   	               	      bpopupagain = (Button)pview.findViewById(R.id.btryagain);
   	               	               // Finishes this instance and starts a new one of the same
   	               	               // level, which reshuffles the cards and resets the clock and
   	               	               // counters.
   	               	               bpopupagain.setOnClickListener( new OnClickListener(){
   	               	                    public void onClick(View view){	                        	                    	 
   	               	                    	finish();
   	               	                    	//Remove popup
	               	                        pw.dismiss();
	               	                   		Intent playagain = new Intent("android.intent.action.CATEGORY4LVL04");
   	               	                        startActivity(playagain);
   	               	                    }				
   	               	                });          	                      
                        	             //SHOW CONGRATULATIONS
                        		            tvcong = (Button) pview.findViewById(R.id.tvpopup);
                        		            tvcong.setTypeface(font);
                        		            tvcong.setTextColor(Color.WHITE); 
                        		            
                         						// Same minutes-and-seconds format as the tick
                         						// listener, with unpadded seconds.
                         						if (counttime >= 60)
                         						{
                         							tvcong.setText("Score In This Game " + counttime / 60 + "'" + ":" + counttime % 60 + "'' + " + tries + " Tries");
                         						}else
                         						if (counttime < 60)
                         						{
                         							tvcong.setText("Score In This Game 0" + "'" + ":" + counttime + "'' + " + tries + " Tries");
                         						}

                            }
                            // Order matters: removeClick(piece_up) runs last, so aux ends on the
                            // waiting card, while imgqq still holds the card from show. Both
                            // matched cards are then hidden and can no longer be clicked.
                            removeClick(pos);
                            removeClick(piece_up);
                            imgqq.setVisibility(View.INVISIBLE);         
                            aux.setVisibility(View.INVISIBLE); 
                        } else {
                        	// Mismatch: the pair still counts as a try.
                        	no.start();
                        	tries++;
                        	// This local aux shadows the field and holds the waiting card first,
                        	// then the new one.
                        	int[] aux = {piece_up, pos};
                            // The SleepHide constructor removes both clicks at once, so taps on
                            // these cards are ignored until they have been turned back.
                            SleepHide update = new SleepHide(mContext, cat, aux);
            	            Handler mHandler = new Handler();
            	            mHandler.postDelayed(update,600);
                        }
                        // Clears the waiting card after every two-card turn, matched or not.
                        piece_up = -1;
                        showtries.setText(new StringBuilder(String.valueOf(tries)).append(" tries").toString());
                    } else {
                        // First card of a turn: it waits for the next click.
                        piece_up = pos;
                        }
                    
                }
                
            });
        }
        
        /**
         * Disables a card's clicks and records its view in aux.
         */
        public void removeClick(int position){
            aux = (ImageView) this.imageViews.get(position);
            aux.setOnClickListener(null);
        }
        
        /**
         * Turns a card face down. Its listener is left as it is, so the caller decides when it can
         * be clicked again.
         */
        public void hide(int position){
            ImageView img = (ImageView) this.imageViews.get(position);
            int qq = this.pieces[position];
            img.setImageResource(R.drawable.back_8);        
        }
        
        /**
         * Shows the picture for this card's pair value. For example, pieces[pos] = 3 shows the
         * shuffled mThumbIds[3], the same as its partner.
         */
        public void show(int position){
            imgqq = (ImageView) this.imageViews.get(position);
            int qq = this.pieces[position];
            imgqq.setImageResource(mThumbIds[qq]);        
        }
    }  
    
    /**
     * Delayed step after a mismatch: it turns both cards back and then makes them clickable again.
     */
    class SleepHide implements Runnable{
        
        private Context context;
        private ImageAdapterCat11 adapter;
        private int[] positions;
                
        /**
         * pair holds the two card positions. Their clicks are removed at construction, before the
         * delayed run.
         */
        public SleepHide(Context context, ImageAdapterCat11 adapter, int[] pair){
            this.context = context;
            this.adapter = adapter;
            this.positions = pair;
            Log.d("SleepHide", "click!");
            adapter.removeClick(pair[0]);
            adapter.removeClick(pair[1]);
      
        }
        
        /**
         * Hides the cards before reinstalling their clicks, so a card cannot be tapped while it
         * still shows its face.
         */
        public void run(){          
            Log.d("SleepHide", "run!");
            this.adapter.hide(positions[0]);             
            this.adapter.hide(positions[1]);
            this.adapter.installClick(positions[0]);   
            this.adapter.installClick(positions[1]);
        }
    }

}
