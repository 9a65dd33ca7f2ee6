/*
 * Runs one level of a picture-matching memory game on an 8x8 grid of 64 face-down cards forming 32
 * pairs. onCreate sets up the full-screen layout and an ad, then buildPieces attaches the card
 * adapter, starts a chronometer whose ticks keep a hidden score text current, and loads the match
 * and miss sounds. Each card's click listener in the adapter flips cards, counts tries and
 * matches, and hands mismatched pairs to SleepHide, which turns them back after a delay. On the
 * 32nd match the listener stops the clock, compares the try count with the one stored on external
 * storage, writes a new best when it wins, and shows a result popup.
 */
package com.MeldaVia.memorys1.category2;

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

public class Category2lvl07 extends Activity {
	
	/**
	 * Played on a matched pair, while no plays on a mismatch; both are created in buildPieces and
	 * released in onDestroy.
	 */
	MediaPlayer yes;
	MediaPlayer no;
	TextView showtries;
	/**
	 * Counts every compared pair of flips, matched or not; the click listener adds one per pair,
	 * and this is the value compared against the stored best.
	 */
	int tries;
	private AudioManager audio;
	Chronometer chrono;
	TextView timenow;
	View pview;
	Button bpopupmenu;
	Button bpopupagain;
	/**
	 * Number of chronometer ticks since buildPieces started the clock, used as elapsed seconds in
	 * every score text; it is kept apart from the chronometer's own display.
	 */
	int counttime;
	/**
	 * Kept invisible; its text only carries the score string that the win handler saves to
	 * cat2_7.txt.
	 */
	TextView tvsave;
	Button tvcong;
	Typeface font;
	Button tvoldcong;
	/**
	 * Best try count read from trcat2_7.txt on a win; it stays 0 when that file is missing.
	 */
	int oldtries=0;
	/**
	 * Set when the result popup opens so the back key can dismiss it before finishing; null until
	 * a win.
	 */
	PopupWindow popup;
	
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	// The no-title feature has to be requested before setContentView below, or the framework
    	// throws.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.grid8x8);
        
        AdView adView = (AdView)this.findViewById(R.id.adView);
        AdRequest adRequest = 
        		new AdRequest.Builder()
        		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
        		.addTestDevice("TEST_DEVICE_ID").build();
        		adView.loadAd(adRequest);
        
        // Keeps the display on for the whole level so the screen does not turn off while the
        // player memorizes cards.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);  
                
        // Runs after setContentView because every view it looks up by id lives in the grid8x8
        // layout.
        buildPieces();
                        
        RelativeLayout rl = (RelativeLayout) findViewById(R.id.GridLayout3x4);
	    rl.setBackgroundResource(R.drawable.gridbg2);
	    
	    RelativeLayout rltab = (RelativeLayout) findViewById(R.id.TabLayout3x4);
	    rltab.setBackgroundResource(R.drawable.gridbgtab2);            
    }
    
    
  /**
   * Creating the adapter also shuffles the deck and builds all 64 card views, so the board is
   * fixed from here on; the chronometer starts in the same call, so the clock runs from when the
   * board appears, not from the first click.
   */
  private void buildPieces() {
    	
	  	GridView gridview = (GridView) findViewById(R.id.gridview);
        gridview.setAdapter(new ImageAdapterCat11(this));
        
        font = Typeface.createFromAsset(getAssets(),"Chantelli_Antiqua.ttf");
        
        showtries = (TextView)findViewById(R.id.texttries);
        showtries.setTypeface(font);
        showtries.setTextColor(Color.BLACK);
               
        timenow = (TextView)findViewById(R.id.timenow);
        tvsave = (TextView)findViewById(R.id.tvsave);
        tvsave.setVisibility(View.INVISIBLE);
        timenow.setText("Time ");
        timenow.setTextColor(Color.BLACK);
        timenow.setTypeface(font);
        
        chrono = (Chronometer) findViewById(R.id.chronometer1);
        chrono.setTextColor(Color.BLACK);
        // Setting the base to now makes the visible clock start at zero; counttime is tracked
        // separately by the tick listener.
        chrono.setBase(SystemClock.elapsedRealtime());
        chrono.start();
        chrono.setTypeface(font);
        
        chrono.setOnChronometerTickListener(new OnChronometerTickListener() {  
            public void onChronometerTick(Chronometer arg0) {  
            // The chronometer ticks once per second while running, so counttime stands for elapsed
            // whole seconds; chrono.stop() at the win freezes it.
            counttime++;  
            
            if (counttime>=60) {
            // tvsave's text is what gets stored as the best score. The +1 counts the coming try;
            // at the win the text is set again with the final count.
            // For example, 75 ticks give
            // "1':15'' + N Tries". Seconds are not zero-padded, so 65 gives "1':5''".
            tvsave.setText(counttime/60+"'"+":"+counttime%60+"'' + "+(tries+1)+" Tries");
            }
            
            else if (counttime<60) {
            // Under a minute the minutes part is a literal 0, so 42 ticks give "0':42'' + N
            // Tries".
            tvsave.setText("0':"+counttime+"'' + "+(tries+1)+" Tries");
            }
            
            }
            
            });
        
       // The volume keys in onKeyDown adjust the music stream through this manager, which is the
       // stream MediaPlayer uses by default.
       audio = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
       yes = MediaPlayer.create(this, R.raw.soundyes);
       no = MediaPlayer.create(this, R.raw.soundno);
           
    }   
    
    /**
     * Consumes only back and the two volume keys; any other key returns false.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	boolean handled = false;  
    	switch (keyCode)
    	{
    	case KeyEvent.KEYCODE_BACK:
    		{
    			// Back returns to the category menu through an implicit action intent; the popup
    			// is dismissed before finish so its window is not left attached to the finishing
    			// activity.
    			Intent i = new Intent("android.intent.action.CATEGORY2MENU");  
				startActivity(i);  
				if (popup != null) popup.dismiss();
				finish(); 
				handled=true;
    			break;
    		}
    	case KeyEvent.KEYCODE_VOLUME_UP:
    	{
    		audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
    		handled=true;
    		break;
    	}
    	case KeyEvent.KEYCODE_VOLUME_DOWN:
    	{
    		audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
    		handled=true;
    		break;
    		}
    	}
    	return handled;
    	}
    
    /**
     * Releases both players; they are created in buildPieces, so this relies on onCreate having
     * completed.
     */
    protected void onDestroy() {
        yes.release();
        no.release();
        super.onDestroy();
        }
	/**
	 * Owns the game state: pieces maps each of the 64 grid positions to a pair id, imageViews
	 * holds one fixed view per position, piece_up is the position of the single face-up unmatched
	 * card or -1, and allok counts found pairs. Views are created once and never recycled, so the
	 * face shown and the click listener stay attached to each position for the whole game.
	 */
	public class ImageAdapterCat11 extends BaseAdapter {
        /**
         * Matched pairs found; the game ends when it reaches 32, half of the 64 cards.
         */
        int allok=0;
        private List imageViews;
        /**
         * aux and imgqq are scratch references set by removeClick and show; the match branch
         * relies on the last of those calls having left them on the two matched cards.
         */
        ImageView aux;
        ImageView imgqq;
        private Context mContext;
        /**
         * -1 means no card is waiting for a partner.
         */
        private int piece_up=-1;
        
        public ImageAdapterCat11(Context c) {
            mContext = c;
                
            List ipieces = new ArrayList();
            // Each pair id 0 to 31 goes in twice, giving 64 entries to match getCount; the shuffle
            // then scatters the pairs over the grid.
            for(int n = 0; n < 32; n++){
                ipieces.add(n);
                ipieces.add(n);
            }
            Collections.shuffle(ipieces);
            
            // The index in pieces is the grid position and its value the pair id, later used as an
            // index into mThumbIds.
            pieces = (Integer[]) ipieces.toArray(new Integer[0]);
            _createImageViews();
            
			// Arrays.asList is backed by mThumbIds, so shuffling this list reorders the array
			// itself; since only ids 0 to 31 are ever shown, each game draws 32 of the 36 images
			// at random.
			final List solutionList = Arrays.asList(mThumbIds);
            
            Thread random = new Thread() {
            	public void run() {
            			Collections.shuffle(solutionList);
            	}
            };
            // run() is called directly, so the shuffle happens on the calling thread before the
            // constructor returns, and mThumbIds is already shuffled when the first card is shown.
            random.run();
            
        }
        
        /**
         * Creates one square ImageView per position, all showing the back image, and wires each
         * click listener as it goes; installClick needs the view already added at its index.
         */
        private void _createImageViews() {
            imageViews = new ArrayList();
            for(int position = 0; position < getCount(); position++){
                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                float logicalDensity = metrics.widthPixels;
                // Card side is a tenth of the screen width in pixels, for example 108 px on a 1080
                // px wide screen, so eight cards in a row take 864 px.
                int thumbSize=(int) (logicalDensity/10);     
                ImageView imageView = new ImageView(mContext);
                imageView.setLayoutParams(new GridView.LayoutParams(                    
                          thumbSize,thumbSize));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setImageResource(R.drawable.back_5b);
                imageViews.add(imageView);
                installClick(position);
            }
        }

        /**
         * Fixed at 64 to match the 8x8 grid and the 64 entries in pieces.
         */
        public int getCount() {
            return 64;
        }

        public Object getItem(int position) {
            return imageViews.get(position);
        }

        /**
         * Returns the pair id, so the two positions of a pair share an item id.
         */
        public long getItemId(int position) {
            return pieces[position];
        }
        
         /**
          * Ignores convertView and always returns the view created for that position, which keeps
          * each card's face and listener tied to its position across relayouts.
          */
         synchronized public View getView(int position, View convertView, ViewGroup parent) {
            return (ImageView)imageViews.get(position);
        }
        
        /**
         * Attaches the flip logic to the card at position; called when the board is built and by
         * SleepHide to re-enable a card after a mismatch.
         */
        public void installClick(int position){
            Log.d("ImageAdapter", "click *" + Integer.toString(position));
            ImageView imageView = (ImageView)imageViews.get(position);
          //To install onClick
                imageView.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        // Recovers the grid position by finding the clicked view in imageViews.
                        int pos = imageViews.indexOf(v);
                    
                        Log.d("ImageAdapter", "click!" + Integer.toString(pos));
                        // The card is turned face up first, then either kept as the first card of
                        // a pair or compared below as the second.
                        show(pos);
                        // A second click on the card already waiting falls to the else branch and
                        // simply keeps it as piece_up.
                        if (piece_up !=-1 && piece_up!=pos){
                            // Cards match when their pair ids are equal; a match also counts as a
                            // try.
                            if (pieces[pos]==pieces[piece_up]){
                            	allok=allok+1;
                            	tries=tries+1;
                            	yes.start();
                            	if (allok==32) {
                            		
                            		chrono.stop();
                            		// Rewrites the hidden score text with the final tries,
                            		// replacing the tick text that counted tries+1.
                            		tvsave.setText(counttime/60+"'"+":"+counttime%60+"'' + "+tries+" Tries");
                            		                            		
                            		DisplayMetrics metrics = new DisplayMetrics();
                        			getWindowManager().getDefaultDisplay().getMetrics(metrics);
                        			float logicalDensity = metrics.widthPixels;
                        			// The popup is a square of width / 1.2, for example 900 px on
                        			// a 1080 px wide screen.
                        			final int ppisize = (int) (logicalDensity/1.2);
                            		
                            		LayoutInflater layoutInflater = (LayoutInflater)getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
                                    pview = layoutInflater.inflate(R.layout.popup, null);
                                    final PopupWindow pw = new PopupWindow(pview);         
                                    popup = pw;
                                    pw.showAtLocation(pview, Gravity.CENTER, 0, 0);
                                    pw.update(0, 0, ppisize, ppisize);
                                    
                                    tvoldcong = (Button) pview.findViewById(R.id.tvoldpopup);
                                    tvoldcong.setTypeface(font);
                                    tvoldcong.setTextColor(Color.WHITE);
                                    // The previous score text, if any, is shown in the popup; a
                                    // read error leaves the button's text as set in the layout.
                                    File sdcard = Environment.getExternalStorageDirectory();
                                    File fileread = new File(sdcard,"/com.AgeRock.memory/s1/cat2_7.txt");
                                              
                                    StringBuilder textold = new StringBuilder();
                                              
                                             try {
                                            BufferedReader brold = new BufferedReader(new FileReader(fileread));
                                            String lineold;
                                                  
                                            while ((lineold = brold.readLine()) != null) {
                                                      textold.append(lineold);
                                                      // Lines are joined with no separator and the label
                                                      // is reset after each line, so it ends up showing
                                                      // the whole file.
                                                      tvoldcong.setText("Previous Best Score "+textold);
                                                  }
                                            brold.close();
                                          }
                                              
                                         catch (IOException e) {
                                         
                                          }
                                     
                                    File sdcardoldtr = Environment.getExternalStorageDirectory();
                                    File fileoldtr = new File(sdcardoldtr,"/com.AgeRock.memory/s1/trcat2_7.txt");
                                              
                                    StringBuilder textoldtr = new StringBuilder();
                                    
                                    // Without a stored try count there is no comparable best, so
                                    // the previous-score button is hidden.
                                    if (fileoldtr.exists()) {
                                    try {
                                    	BufferedReader brc = new BufferedReader(new FileReader(fileoldtr));
                                    	String linec;
                                        	while ((linec = brc.readLine()) != null) {
                                                textoldtr.append(linec);
                                                // Each pass parses all text read so far, so a
                                                // one-line file holding "38" gives oldtries 38.
                                                oldtries=Integer.valueOf(textoldtr.toString());
                                            }
                                        	brc.close();
                                    	}
                                              
                                       catch (IOException e) {
                                        
                                          }
                                    }
                                    
                                     else {
                                    	 tvoldcong.setVisibility(View.INVISIBLE);
                                      }
                                    
                                    // cat2_7.txt holds the score text for display, and
                                    // trcat2_7.txt holds the try count used for comparison. A new
                                    // best needs strictly fewer tries; time plays no part. If the
                                    // text file exists but the tries file does not, oldtries stays
                                    // 0 and both files are written.
                                    if (fileread.exists()) {
                                    	 // With 40 stored, 38 tries saves both files, while 40
                                    	 // tries shows the not-best toast.
                                    	 if (tries < oldtries || !fileoldtr.exists()) {
                                    		 
                                    		 // mkdirs creates the s1 folder chain when it is
                                    		 // missing; both files go into the same folder.
                                    		 File folder = new File(Environment.getExternalStorageDirectory().toString() + "/com.AgeRock.memory/s1");
                                    	     folder.mkdirs();  
                                    	     String extStorageDirectory = folder.toString();
                                    	     String filename = "cat2_7.txt";
                                    	     File file = new File(extStorageDirectory, filename);
                                    	     // The saved score is tvsave's text, set above with
                                    	     // the final time and tries.
                                    	     String content = tvsave.getText().toString();
                                    	     byte[] data = new String(content).getBytes();
                                    	     boolean saved = true;
                                    	      
                                    	    try{
                                    	      // FileOutputStream truncates an existing file, so
                                    	      // the old best is replaced rather than appended to.
                                    	      FileOutputStream fos = new FileOutputStream(file);
                                    	      try {
                                    	      fos.write(data);
                                    	      fos.flush();
                                    	      } finally {
                                    	      // close runs in finally so the stream is released
                                    	      // even when the write fails; the outer catch then
                                    	      // records the failure.
                                    	      fos.close();
                                    	      }
                                    	      }
                                    	      catch(FileNotFoundException e) {
                                    	      saved = false;
                                    	      }
                                    	      catch(IOException e){
                                    	      saved = false;
                                    	      }                               	  
                                    	    
                                    	 	File folder2 = new File(Environment.getExternalStorageDirectory().toString() + "/com.AgeRock.memory/s1");
                                    	 	folder2.mkdirs();  
                                   	     	String extStorageDirectory2 = folder2.toString();
                                   	     	String filename2 = "trcat2_7.txt";
                                   	     	File file2 = new File(extStorageDirectory2, filename2);
                                   	     	// The tries file holds only the bare number, which the
                                   	     	// next win parses with Integer.valueOf.
                                   	     	String content2 = ""+tries;
                                   	     	byte[] data2 = new String(content2).getBytes();
                                   	      
                                   	    try{
                                   	      FileOutputStream fos2 = new FileOutputStream(file2);
                                    	      try {
                                    	      fos2.write(data2);
                                    	      fos2.flush();
                                    	      } finally {
                                    	      fos2.close();
                                    	      }
                                   	    	}
                                   	      catch(FileNotFoundException e) {
                                   	      saved = false;
                                   	    		 
                                   	      }
                                   	      catch(IOException e){
                                   	      saved = false;
                                   	    		 
                                   	      }  
                                    		  
                                    		 // saved is false if either file failed, so one toast
                                    		 // reports both writes.
                                    		 Toast.makeText(getApplicationContext(),saved ? "This Was Best Score!" : "Best Score Could Not Be Saved!", Toast.LENGTH_LONG).show();
                                    		                                    		                                    		 
                                   	       }
                                    	 else {
                                    		 Toast.makeText(getApplicationContext(),"Was Not The Best Result!", Toast.LENGTH_LONG).show();
                                    	 }
                                    }
                                    
                                    else {
                                    	// First score for this level: both files are written
                                    	// without any comparison.
                                    	File folder = new File(Environment.getExternalStorageDirectory().toString() + "/com.AgeRock.memory/s1");
                               	     	folder.mkdirs();  
                               	     	String extStorageDirectory = folder.toString();
                               	     	String filename = "cat2_7.txt";
                               	     	File file = new File(extStorageDirectory, filename);
                               	     	String content = tvsave.getText().toString();
                               	     	byte[] data = new String(content).getBytes();
                               	     	boolean saved = true;
                               	      
                               	    try{
                               	      FileOutputStream fos = new FileOutputStream(file);
                                	      try {
                                	      fos.write(data);
                                	      fos.flush();
                                	      } finally {
                                	      fos.close();
                                	      }
                               	      }
                               	      catch(FileNotFoundException e) {
                               	      saved = false;
                               	      }
                               	      catch(IOException e){
                               	      saved = false;
                               	      }                               	  
                               	    
                               	 	File folder2 = new File(Environment.getExternalStorageDirectory().toString() + "/com.AgeRock.memory/s1");
                               	 	folder2.mkdirs();  
                              	     	String extStorageDirectory2 = folder2.toString();
                              	     	String filename2 = "trcat2_7.txt";
                              	     	File file2 = new File(extStorageDirectory2, filename2);
                              	     	String content2 = ""+tries;
                              	     	byte[] data2 = new String(content2).getBytes();
                              	      
                              	    try{
                              	      FileOutputStream fos2 = new FileOutputStream(file2);
                               	      try {
                               	      fos2.write(data2);
                               	      fos2.flush();
                               	      } finally {
                               	      fos2.close();
                               	      }
                              	    	}
                              	      catch(FileNotFoundException e) {
                              	      saved = false;
                              	    		 
                              	      }
                              	      catch(IOException e){
                              	      saved = false;
                              	    		 
                              	      }
                              	     
                              	     // Only a failure is reported here, and the previous-score
                              	     // button is hidden because there was no earlier score.
                              	     if (!saved) Toast.makeText(getApplicationContext(), "Score Could Not Be Saved!", Toast.LENGTH_LONG).show();
                              	     tvoldcong.setVisibility(View.INVISIBLE);
                              	   
                                    }
                                    
                                    // Goes to the category menu, dismissing the popup before the
                                    // activity finishes.
                                    bpopupmenu = (Button) pview.findViewById(R.id.bhighscore);
                                    bpopupmenu.setOnClickListener(new OnClickListener() {

                        			public void onClick(View arg0) {
                        				Intent gotomenu = new Intent("android.intent.action.CATEGORY2MENU");
                        				startActivity(gotomenu);
                        				pw.dismiss();
                        				finish();
                        			}                    				
                        			});
                                    
                                    // Finishes this activity and starts a new instance through its
                                    // action, which deals a new shuffled board and resets every
                                    // counter.
                                    bpopupagain = (Button) pview.findViewById(R.id.btryagain);
                                    bpopupagain.setOnClickListener(new OnClickListener() {

                        			public void onClick(View arg0) {
                        				finish(); 
                        				pw.dismiss();
                        				Intent playagain = new Intent("android.intent.action.CATEGORY2LVL07");
                        				startActivity(playagain);
                        			}                    				
                        			});
                                    
                                    tvcong = (Button) pview.findViewById(R.id.tvpopup);
                                    tvcong.setTypeface(font);
                                    tvcong.setTextColor(Color.WHITE);
                                    
                                    // Same format as tvsave, so 125 seconds and 50 tries read
                                    // "Score In This Game 2':5'' + 50 Tries".
                                    if (counttime>=60) {
                                    tvcong.setText("Score In This Game "+counttime/60+"':"+counttime%60+"'' + "+tries+" Tries");
                                    }
                                    
                                    else if (counttime<60) {
                                    tvcong.setText("Score In This Game 0':"+counttime+"'' + "+tries+" Tries");
                                    }
                            	}                            	
                                // removeClick(piece_up) runs last, so aux ends on the first card
                                // while imgqq still holds pos from show; both views are then made
                                // invisible and stay unclickable.
                                removeClick(pos);
                                removeClick(piece_up);
                                imgqq.setVisibility(View.INVISIBLE);
                                aux.setVisibility(View.INVISIBLE);
                            }
                            else {
                            	// On a mismatch both cards stay face up for 600 ms; SleepHide
                            	// disables them at once and turns them back when the delay ends.
                            	no.start();
                            	tries=tries+1;
                                // This local array shadows the aux field and holds the first card,
                                // then the second.
                                int[] aux = {piece_up, pos};
                                Runnable update = (Runnable) new SleepHide(mContext, ImageAdapterCat11.this,aux);
                                // A Handler created here is bound to the looper of the UI thread
                                // running this click, so SleepHide.run executes on that thread,
                                // where views may be changed.
                                Handler mHandler = new Handler();
                                mHandler.postDelayed(update, 600);
                            }
                            // Cleared after every compared pair, matched or not, so the next click
                            // starts a new pair.
                            piece_up=-1;
                            showtries.setText(tries+" tries");
                        }
                        else{
                            piece_up=pos;
                        }
                    }
                });
        
            }
        
        /**
         * Disables the card at position and leaves it in aux for the match branch.
         */
        public void removeClick(int position){
            aux = (ImageView)imageViews.get(position);
            aux.setOnClickListener(null);
        }
        
        /**
         * Turns the card over to back_5, which is a different image from the back_5b set when the
         * board is built.
         */
        public void hide(int position){
            ImageView img = (ImageView)imageViews.get(position);
           int piece = (int)pieces[position];
            img.setImageResource(R.drawable.back_5);
        }
        
        /**
         * The face image is mThumbIds at the card's pair id, so both cards of a pair show the same
         * picture; the view is kept in imgqq.
         */
        public void show(int position){
            imgqq = (ImageView)imageViews.get(position);
           int piece = (int)pieces[position];
            imgqq.setImageResource(mThumbIds[piece]);
        }
          
        /**
         * Filled in the constructor before any view is created.
         */
        private Integer[] pieces;
        
        /**
         * 36 images, reordered in the constructor; only the first 32 after that shuffle appear in
         * a game.
         */
        Integer[] mThumbIds = {
    	       R.drawable.cat2_1_1,R.drawable.cat2_1_2,R.drawable.cat2_1_3,R.drawable.cat2_1_4,R.drawable.cat2_1_5,
    	       R.drawable.cat2_1_6,R.drawable.cat2_1_7,R.drawable.cat2_1_8,R.drawable.cat2_1_9,R.drawable.cat2_1_10,
    	       R.drawable.cat2_1_11,R.drawable.cat2_1_12,R.drawable.cat2_1_13,R.drawable.cat2_1_14,R.drawable.cat2_1_15,
    	       R.drawable.cat2_1_16,R.drawable.cat2_1_17,R.drawable.cat2_1_18,R.drawable.cat2_1_19,R.drawable.cat2_1_20,
    	       R.drawable.cat2_1_21,R.drawable.cat2_1_22,R.drawable.cat2_1_23,R.drawable.cat2_1_24,R.drawable.cat2_1_25,
    	       R.drawable.cat2_1_26,R.drawable.cat2_1_27,R.drawable.cat2_1_28,R.drawable.cat2_1_29,R.drawable.cat2_1_30,
    	       R.drawable.cat2_1_31,R.drawable.cat2_1_32,R.drawable.cat2_1_33,R.drawable.cat2_1_34,R.drawable.cat2_1_35,
    	       R.drawable.cat2_1_36
    	        };
    	
    }
    /**
     * Delayed action for a mismatched pair: the constructor disables both cards right away so they
     * cannot be clicked while face up, and run, posted 600 ms later, shows their backs and gives
     * them fresh click listeners.
     */
    class SleepHide implements Runnable{
        private Context context;
        private ImageAdapterCat11 adapter;
        private int[] positions;
        
        public SleepHide(Context c, ImageAdapterCat11 b,int[] pos){
            context = c;
            adapter = b;
            positions = pos;
            Log.d("SleepHide", "click!" );
            adapter.removeClick(pos[0]);
            adapter.removeClick(pos[1]);
        }
        
        public void run() {
            Log.d("SleepHide", "run!" );
            adapter.hide(positions[0]);
            adapter.hide(positions[1]);
            // Listeners are reinstalled only after hiding, so a card cannot be flipped again
            // before its back is showing.
            adapter.installClick(positions[0]);
            adapter.installClick(positions[1]);
        }
    }
    
    
}
