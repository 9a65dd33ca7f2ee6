/*
 * Runs one memory-match level on a 20-card grid where 10 pair indices are shuffled onto positions
 * and each position gets a prebuilt ImageView whose click listener drives the game. A first click
 * shows a card. A second click either matches, which plays a sound, counts the pair and hides both
 * cards for good, or mismatches, after which SleepHide flips both back after 600 ms and restores
 * their clicks. Chronometer ticks count seconds into counttime while tries counts pair attempts,
 * and both feed a hidden score string. When all 10 pairs match, a popup shows the score and the
 * stored best, and both score files on external storage are rewritten when this game's tries beat
 * the stored tries.
 */
package com.MeldaVia.memorys1.category9;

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
 * The adapter and SleepHide are non-static inner classes, so their listeners read and update this
 * activity's fields (tries, counttime, chrono, the sounds, the popup views) directly.
 */
public class Category9lvl04 extends Activity {
 
	/**
	 * Used only by the volume keys in onKeyDown.
	 */
	private AudioManager audio;
	/**
	 * Created in buildPieces, played on a match or mismatch, and released in onDestroy.
	 */
	MediaPlayer yes,no;
	View pview;
	Button bpopupmenu,bpopupagain,tvcong,tvoldcong;
	/**
	 * tvsave stays invisible; its text is the score string that gets written to the score file.
	 */
	TextView timenow,tvsave;
	TextView showtries;
	Typeface font;
	/**
	 * Incremented once per chronometer tick, so it counts elapsed seconds instead of reading the
	 * chronometer base.
	 */
	int counttime;
	/**
	 * Counts every second click on a different card, whether the pair matches or not.
	 */
	int tries;
	Chronometer chrono;
	/**
	 * Stays 0 when no tries file exists.
	 */
	int oldtries = 0; 
	/**
	 * Set only when the finish popup opens, so the back key can dismiss it.
	 */
	PopupWindow popup;
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
 
        // remove title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        //FULLScreen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
 
        // set our main view
		setContentView(R.layout.grid5x4);
		// Admob
		AdView adView = (AdView) this.findViewById(R.id.adView);
 		// Requests ads with the emulator and one named device registered as test devices.
 		AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("TEST_DEVICE_ID").build();
 		adView.loadAd(adRequest);
	    	
		//don't turn off the screen
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
   
		// Must come after setContentView because buildPieces looks up views by id in that layout.
		buildPieces();
			       
        RelativeLayout layout = (RelativeLayout)findViewById(R.id.GridLayout3x4);
        layout.setBackgroundResource(R.drawable.gridbg9);
        
        RelativeLayout layout2 = (RelativeLayout)findViewById(R.id.TabLayout3x4);
        layout2.setBackgroundResource(R.drawable.gridbgtab9);
	}
	
    /**
     * Builds the board adapter, which shuffles the pairs, then styles the labels, starts the clock
     * and loads both sounds. Clicks can only arrive after onCreate returns, so yes and no are set
     * before any listener plays them.
     */
    private void buildPieces() {

        GridView gridview = (GridView) findViewById(R.id.gridview);
        gridview.setAdapter( new ImageAdapterCat11( this ) );
        
    	font = Typeface.createFromAsset(getAssets(), "Chantelli_Antiqua.ttf");

       	showtries = (TextView)findViewById(R.id.texttries);
        showtries.setTypeface(font);
        showtries.setTextColor(Color.BLACK);

       	timenow = (TextView)findViewById(R.id.timenow);
      	tvsave = (TextView)findViewById(R.id.tvsave);
        tvsave.setVisibility(View.INVISIBLE);
        
		timenow.setText("Time ");
       	timenow.setTextColor(Color.BLACK);
       	timenow.setTypeface(font);
       	
      	chrono = (Chronometer)findViewById(R.id.chronometer1);
      	 chrono.setTextColor(Color.BLACK);
      	 // Setting the base to now makes the displayed time start at zero.
      	 chrono.setBase(SystemClock.elapsedRealtime());
      	 chrono.start();
      	 chrono.setTypeface(font);
      	 // Each tick rewrites the hidden score string with (tries+1); the final string at the end
      	 // of the game uses tries itself.
      	 chrono.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
  			public void onChronometerTick(Chronometer chronometer) {
  				counttime++;
  				// Example: counttime 75 gives "1':15'' + ..."; seconds are not padded, so 65 gives
  				// "1':5''".
  				if(counttime>=60){
  					tvsave.setText(""+counttime/60+"'"+":"+counttime%60+"'' + "+(tries+1)+" Tries");
  				}else if(counttime<60){
  					tvsave.setText("0':"+counttime+"'' + "+(tries+1)+" Tries");
  				}
  			}
  		});
      	 
      audio = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
      yes = MediaPlayer.create(Category9lvl04.this,R.raw.soundyes);
      no = MediaPlayer.create(Category9lvl04.this,R.raw.soundno);
      
    }
    
    /**
     * Owns the card views and the click logic; the grid only displays the prebuilt views.
     */
    public class ImageAdapterCat11 extends BaseAdapter {
        public ImageAdapterCat11(Context ctx) {
            mContext = ctx;

            // Adds each pair index 0 to 9 twice, giving 20 entries, one per grid position.
            List<Integer> ipieces = new ArrayList<Integer>();
            for (int i = 0; i < 10; i++) {
                ipieces.add(i);
                ipieces.add(i);
            }

            Collections.shuffle(ipieces);
            // pieces maps a grid position to its pair index, so two positions match when they hold
            // equal values.
            pieces = ipieces.toArray(new Integer[0]);

            // Runs after pieces exists. getCount reads mThumbIds, which is initialised as a field
            // before this constructor body runs.
            _createImageViews();
            
            // Arrays.asList is backed by mThumbIds, so this shuffle reorders the array itself. The
            // 10 images reached through indices 0 to 9 are thus drawn at random from all 40. The
            // shuffle runs after pieces was built; pieces holds indices, not drawables.
            final List<Integer> solutionList = Arrays.asList(mThumbIds);
            Thread random = new Thread() {
                  public void run() {
                Collections.shuffle(solutionList);
              }
            };
            // Calling run() instead of start() executes the shuffle on this thread, so mThumbIds
            // is reordered before the constructor returns and before any show() reads it.
            random.run();
            
        }

        private void _createImageViews() {
            imageViews = new ArrayList<ImageView>();
            for(int position=0; position < this.getCount(); position++) {
                DisplayMetrics DM = new DisplayMetrics();
          	    Category9lvl04.this.getWindowManager().getDefaultDisplay().getMetrics(DM);
          	    
          	    int mobwidth = DM.widthPixels;
          	    // Square cells of one seventh of the screen width, so a 1080-pixel-wide screen
          	    // gives 154 by 154.
          	    int w = (int) (mobwidth / 7);
          	    int h = (int) (mobwidth / 7);
          	    
                // how to display
                ImageView img = new ImageView(mContext);
                img.setLayoutParams(new AbsListView.LayoutParams(w, h));
                img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                img.setImageResource(R.drawable.back_2b);

                imageViews.add(img);
                // installClick fetches the view by position, so the view has to be added first.
                installClick(position);
            }
        }

        /**
         * 40 drawables divided by 2 gives 20, the same as the length of pieces.
         */
        public int getCount() {
          // note that this is twice the number of images
          // since they appear twice
            return mThumbIds.length / 2;
        }

        public Object getItem(int position) {
            return imageViews.get(position);
        }

        /**
         * Returns the pair index, so both cards of a pair share an id.
         */
        public long getItemId(int position) {
            return pieces[position];
        }

        /**
         * Ignores convertView and always returns the same view for a position, so its listener and
         * face image survive when the grid asks again.
         */
        public synchronized View getView(int position, View convertView, ViewGroup parent) {
            return (ImageView) imageViews.get(position);
        }

        /**
         * Attaches the turn logic to one card. Only listeners set up here react, so removeClick
         * makes a card inert until this is called again.
         */
        public void installClick(int position) {
            Log.d("ImageAdapter", "click *" + Integer.toString(position));

            ImageView iv = (ImageView) imageViews.get(position);
            final ImageAdapterCat11 cat = this;
            iv.setOnClickListener( new View.OnClickListener() {
                public void onClick(View v) {
                    // The position is recovered from the clicked view instead of being captured.
                    int pos = imageViews.indexOf(v);
                    Log.d("ImageAdapter", "click!" + Integer.toString(pos));
                    // Shows the face first, so the card is visible in every branch below.
                    show(pos);

                    // No card is waiting, so this card becomes the first of the turn.
                    if (piece_up == -1) {
                        piece_up = pos;

                        return;
                    }
                    
                    // Clicking the waiting card again falls through to the else branch below.
                    if (piece_up != pos) {
                        // Equal pair indices mean a match.
                        if (pieces[pos] == pieces[piece_up]) {
                            allok++;
                        	tries++;
                        	yes.start();

                        	// allok reaching 10 means all 20 cards are matched.
                        	if(allok==10){
                        		 
                        		chrono.stop();
                        		// Final score with the true tries count; this text is what gets
                        		// saved.
                        		tvsave.setText(""+counttime/60+"'"+":"+counttime%60+"'' + "+tries+" Tries");

                          	  	   DisplayMetrics DM = new DisplayMetrics();
                          	       Category9lvl04.this.getWindowManager().getDefaultDisplay().getMetrics(DM);
                          	       
                          	       float mobwidth = DM.widthPixels;
                         	       // 80% of the width, for example 1080 / 1.2 = 900 pixels square.
                         	       int popupsize = (int)(mobwidth / 1.2);
                         	      final PopupWindow pw;

                         		   LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);		  
                         		    pview = inflater.inflate(R.layout.popup, null);
                         		    
                         			pw = new PopupWindow(pview);
                         			popup = pw;
                         		    pw.showAtLocation(pview, Gravity.CENTER, 0, 0);
                         		    // Resizes the popup after showing it, to a square of
                         		    // popupsize.
                         		    pw.update(0, 0, popupsize, popupsize);
                       
                         		    tvoldcong = (Button)pview.findViewById(R.id.tvoldpopup);
                         		    tvoldcong.setTypeface(font);
                         		    tvoldcong.setTextColor(Color.WHITE);
                         		    
                           		    //OLD BEST WITH CHRONOMETER
   								    File sdcard = Environment.getExternalStorageDirectory();
   								    File fileread = new File (sdcard,"/com.AgeRock.memory/s1/cat9_4.txt");
   					      		    	    
   					      		    StringBuilder textold = new StringBuilder();
   										BufferedReader brold = null;
   										try {
   											brold = new BufferedReader(new FileReader(fileread));
   											String lineold;
   											while ((lineold = brold.readLine()) != null) {
   												textold.append(lineold);
   												// The label is set inside the loop, so a file with
   												// several lines shows them joined with no separator.
   												tvoldcong.setText("Previous Best Score " + (textold));
   											}
   										}catch(IOException r){}
   										finally{ if(brold != null){ try{ brold.close(); }catch(IOException e){} } }
   					      		    	
   										//OLD BEST WITH TRIES
   								        File sdcardoldtr = Environment.getExternalStorageDirectory();
   					      		    	File fileoldtr = new File (sdcardoldtr,"/com.AgeRock.memory/s1/trcat9_4.txt");
   					      		        StringBuilder textoldtr = new StringBuilder();
   					      		      if(fileoldtr.exists()){
   			      		    	    BufferedReader brc = null;
   			      		    	    try {
   			      		    	    	brc = new BufferedReader(new FileReader(fileoldtr));
   			      		    	        String linec;   
   			      		    	        while ((linec = brc.readLine()) != null) {
   			      		    	        	textoldtr.append(linec);
   			      		    	        	// Parses the accumulated text after each line, so the
   			      		    	        	// final value comes from all lines joined.
   			      		    	        	oldtries = Integer.valueOf(textoldtr.toString());
   			      		    	        }   
   			      		    	    }catch(IOException r){}
   			      		    	    finally{ if(brc != null){ try{ brc.close(); }catch(IOException e){} } }
   					      		     }else{
   					      		    	 // With no tries record, the previous-best label is
   					      		    	 // hidden.
   					      		    	 tvoldcong.setVisibility(View.INVISIBLE);
   					      		     } 
   					      		    	
   					      		 // Having a time file means an earlier game saved a score;
   					      		 // otherwise this is the first save.
   					      		 if(fileread.exists()){
   					      		     	//if now new best score
   					      		     	if(tries<oldtries || !fileoldtr.exists()){
   					      		     		File folder = new File(Environment.getExternalStorageDirectory().toString()+"/com.AgeRock.memory/s1");
   					      		      	    // mkdirs creates the folder when it is missing and
   					      		      	    // does nothing otherwise. Without it, FileOutputStream
   					      		      	    // would throw FileNotFoundException. Write failures
   					      		      	    // leave the old best in place.
   					      		      	    folder.mkdirs();
   					      		      	    String extStorageDirectory = folder.toString();
   					      		    	       String filename = "cat9_4.txt";
   					      		    	       File file = new File(extStorageDirectory,filename);
   					      		    	       // Saves the text built at completion, the time and
   					      		    	       // tries together.
   					      		    	       byte[] data = new String(tvsave.getText().toString()).getBytes();
   					      		    	       // Goes false if either file write fails, which picks
   					      		    	       // the toast message below.
   					      		    	       boolean saved = true;
   					      		    	    
   					      		    	       try {
   					      		    			// Create a new file output stream
   					      		    			FileOutputStream fos = new FileOutputStream(file);
   					      		    			// Write the bytes in file
   					      		    			try {
   					      		    			fos.write(data);
   					      		    			fos.flush();
   					      		    			// Close the file
   					      		    			} finally {
   					      		    			fos.close();
   					      		    			}
   					      		    		} catch (FileNotFoundException e) {
   					      		    			saved = false;
   					      		    		} catch (IOException e) {
   					      		    			saved = false;
   					      		    		} 
   					      		         
   					      		         //HERE CREATE FILE FOR COMPARE TRIES NUMBER
   						      		    	File foldertr = new File(Environment.getExternalStorageDirectory().toString()+"/com.AgeRock.memory/s1");
   							      		    // Same folder again. The tries file holds just the
   							      		    // number, for example "12".
   							      		    foldertr.mkdirs();
   							      		    String extStorageDirectorytr = foldertr.toString();
   							      		    String filenametr = "trcat9_4.txt";
   					      		    	    File filetr = new File(extStorageDirectorytr,filenametr);
   								      		// This local shadows the Typeface field only inside
   								      		// this block, so setTypeface(font) further down still
   								      		// uses the field.
   								      		String font = new String(""+tries);
   								      		byte[] datafortr = font.getBytes();
   						      		    	try {
   						      		    		// Create a new file output stream
   						      		    		FileOutputStream fos = new FileOutputStream(filetr);
   						      		    		// Write the bytes in file
   						      		    		try {
   						      		    		fos.write(datafortr);
   						      		    		fos.flush();
   						      		    		// Close the file
   						      		    		} finally {
   						      		    		fos.close();
   						      		    		}
   						      		    	} catch (FileNotFoundException e) {
   						      		    		saved = false;
   						      		    	} catch (IOException e) {saved = false;}
   						      		    	
   					      		         Toast.makeText(getApplicationContext(), saved ? "This Was Best Score!" : "Best Score Could Not Be Saved!", Toast.LENGTH_LONG).show();
   					      		     	}else{
   					      		     		// Reached when tries equals or exceeds the stored
   					      		     		// tries.
   					      		     		Toast.makeText(getApplicationContext(), "Was Not The Best Result!", Toast.LENGTH_LONG).show();
   					      		     	}
   					      		     }else{
       					      		    	//CREATE FOLDER HERE NO EXIST (WORK IN THE FIRST TIME)
	      		    					      	File folder = new File(Environment.getExternalStorageDirectory().toString()+"/com.AgeRock.memory/s1");
	      		    					    	// First completion: both files are written
	      		    					    	// unconditionally.
	      		    					    	folder.mkdirs();
	      							      	    String extStorageDirectory = folder.toString();
	      							    	       String filename = "cat9_4.txt";
	      							    	       File file = new File(extStorageDirectory,filename);
	      							    	       byte[] data = new String(tvsave.getText().toString()).getBytes();
	      							    	       boolean saved = true;
	      							    
	      							    	    
	      							    	       try {
	      							    			// Create a new file output stream
	      							    			FileOutputStream fos = new FileOutputStream(file);
	      							    			// Write the bytes in file
	      							    			try {
	      							    			fos.write(data);
	      							    			fos.flush();
	      							    			// Close the file
	      							    			} finally {
	      							    			fos.close();
	      							    			}
	      							    		} catch (FileNotFoundException e) {
	      							    			saved = false;
	      							    		} catch (IOException e) {
	      							    			saved = false;
	      							    		} 
	      		    					          //HERE CREATE FILE AND CREATE THE BEST SCORE FOR NEXT TIME MATCH
		      							    	File foldertr = new File(Environment.getExternalStorageDirectory().toString()+"/com.AgeRock.memory/s1");
		      								      	foldertr.mkdirs();
		      								      	String extStorageDirectorytr = foldertr.toString();
		      								      	String filenametr = "trcat9_4.txt";
	      		    						      	File filetr = new File(extStorageDirectorytr,filenametr);
	      		    						      	String addtr = new String(""+tries);
	      		    						      	byte[] datadr = addtr.getBytes();
	      		    							    	try {
	      		    							    		FileOutputStream fos = new FileOutputStream(filetr);
	      		    							    		try {
	      		    							    		fos.write(datadr);
	      		    							    		fos.flush();
	      		    							    		} finally {
	      		    							    		fos.close();
	      		    							    		}
	      		    							    	} catch (FileNotFoundException e) {
	      		    							    		saved = false;
	      		    							    	} catch (IOException e) {saved = false;}
	      		    							    	// Only a failure is reported on the first save.
	      		    							    	if (!saved) Toast.makeText(getApplicationContext(), "Score Could Not Be Saved!", Toast.LENGTH_LONG).show();
	      		    						      	
	      		    						      	// No previous best exists, so its label is hidden.
	      		    						      	tvoldcong.setVisibility(View.INVISIBLE); 
      		    					      	}
   					      		     
   					      		      // Opens the category menu by intent action, dismisses the
   					      		      // popup and closes this level.
   					      		      bpopupmenu = (Button)pview.findViewById(R.id.bhighscore);
   					      		         bpopupmenu.setOnClickListener(new OnClickListener() {
   											public void onClick(View v) {
   											
   												 	 Intent gotomenu = new Intent("android.intent.action.CATEGORY9MENU");
   						                     		 startActivity(gotomenu);
   						                     	     // Dismissing before finish keeps the popup from
   						                     	     // outliving its activity.
   						                     	     pw.dismiss();
   						                     	     Category9lvl04.this.finish();
   											}
   										});
   					      		         
   					      		      bpopupagain = (Button)pview.findViewById(R.id.btryagain);
   					      		         bpopupagain.setOnClickListener(new OnClickListener() {
   											public void onClick(View v) {
   												// Finishes this instance and starts the level again
   												// by action, so a new board with a new shuffle and
   												// reset counters appears.
   												Category9lvl04.this.finish();
   												pw.dismiss();
   												Intent playagain = new Intent("android.intent.action.CATEGORY9LVL04");
   						                     	startActivity(playagain);
   						                     	   
   											}
   										});
   					      		         
   					      		      tvcong = (Button)pview.findViewById(R.id.tvpopup);
   					      		      tvcong.setTypeface(font);
   					      		      tvcong.setTextColor(Color.WHITE);
   					      		      
   					      		      // Same time format as the tick handler, for example 42
   					      		      // seconds gives "0':42''".
   					      		      if(counttime>=60){
   					      		    	tvcong.setText("Score In This Game "+counttime/60+"':"+counttime%60+"'' + "+tries+" Tries");
   					  				  }else if(counttime<60){
   					  					tvcong.setText("Score In This Game 0':"+counttime+"'' + "+tries+" Tries");
   					  				  }
                            
                        	}

                            // Both cards lose their listeners. After the second call aux holds the
                            // piece_up view.
                            removeClick(pos);
                            removeClick(piece_up);
                            
                            // imgqq was set by show(pos) and aux by removeClick(piece_up), so both
                            // matched cards vanish.
                            imgqq.setVisibility(View.INVISIBLE);
                            aux.setVisibility(View.INVISIBLE);
                        }
                        else {
                        	//SOUND WRONG PAIR
                        	no.start();
                        	tries++;
                            int[] aux = {piece_up, pos};
                            // The SleepHide constructor removes both listeners at once, so neither
                            // card can be clicked during the 600 ms wait.
                            SleepHide update = new SleepHide(mContext, cat, aux);
                            Handler mHandler = new Handler();
                            // The Handler is created in a click callback, so it posts to the UI
                            // thread and run() may touch the views.
                            mHandler.postDelayed(update, 600);
                        }

                        // Ends the turn whether the pair matched or not.
                        piece_up = -1;
                        //show tries on screen
                        showtries.setText(tries +" tries");
                    } else {
                        // Clicking the waiting card again keeps it waiting, and no try is counted.
                        piece_up = pos;
                    }
                }
            } );
        }

        public void removeClick(int position) {
            // Records the view in aux, which the match branch uses to hide the first card.
            aux = (ImageView) imageViews.get(position);
            aux.setOnClickListener(null);
        }
        /**
         * Last card passed to removeClick.
         */
        ImageView aux;
        public void hide(int position) {
            ImageView img = (ImageView) imageViews.get(position);

            int p = pieces[position];
            // Face-down image after a mismatch. New cards start with back_2b instead.
            img.setImageResource(R.drawable.back_2);
        }
        
        
        public void show(int position) {
        	imgqq = (ImageView) imageViews.get(position);
        	int p = pieces[position];
        	// p is a pair index from 0 to 9, so only the first 10 entries of the shuffled
        	// mThumbIds appear.
        	imgqq.setImageResource( mThumbIds[p] );
        }

        private Context mContext;

        /**
         * -1 means no card is waiting for its partner; otherwise it holds that card's position.
         */
        private int piece_up = -1;
        /**
         * Matched pairs so far, from 0 to 10.
         */
        int allok=0;

        /**
         * Index i holds the view for grid position i. indexOf relies on that to map a click back
         * to a position.
         */
        private List imageViews;

        // references to our images
        private Integer[] pieces;

        /**
         * 40 drawables, shuffled in place by the constructor. Its length also sets getCount.
         */
        Integer[] mThumbIds = {
            R.drawable.cat2_4_1,
            R.drawable.cat2_4_2,
            R.drawable.cat2_4_3,
            R.drawable.cat2_4_4,
            R.drawable.cat2_4_5,
            R.drawable.cat2_4_6,
            R.drawable.cat2_4_7,
            R.drawable.cat2_4_8,
            R.drawable.cat2_4_9,
            R.drawable.cat2_4_10,
            R.drawable.cat2_4_11,
            R.drawable.cat2_4_12,
            R.drawable.cat2_4_13,
            R.drawable.cat2_4_14,
            R.drawable.cat2_4_15,
            R.drawable.cat2_4_16,
            R.drawable.cat2_4_17,
            R.drawable.cat2_4_18,
            R.drawable.cat2_4_19,
            R.drawable.cat2_4_20,
            R.drawable.cat2_4_21,
            R.drawable.cat2_4_22,
            R.drawable.cat2_4_23,
            R.drawable.cat2_4_24,
            R.drawable.cat2_4_25,
            R.drawable.cat2_4_26,
            R.drawable.cat2_4_27,
            R.drawable.cat2_4_28,
            R.drawable.cat2_4_29,
            R.drawable.cat2_4_30,
            R.drawable.cat2_4_31,
            R.drawable.cat2_4_32,
            R.drawable.cat2_4_33,
            R.drawable.cat2_4_34,
            R.drawable.cat2_4_35,
            R.drawable.cat2_4_36,
            R.drawable.cat2_4_37,
            R.drawable.cat2_4_38,
            R.drawable.cat2_4_39,
            R.drawable.cat2_4_40,
            };
        
       
        /**
         * Last card shown, which the match branch hides.
         */
        ImageView imgqq;
       
    }
    /**
     * Delayed flip-back for a mismatched pair; posting and blocking the two cards happen when it
     * is constructed.
     */
    class SleepHide implements Runnable {
        public
        SleepHide(Context ctx, ImageAdapterCat11 a, int[] pos) {
            context = ctx;
            adapter = a;
            positions = pos;
            Log.d("SleepHide", "click!");

            adapter.removeClick(pos[0]);
            adapter.removeClick(pos[1]);
        }

        public
        void run() {
            Log.d("SleepHide", "run!");
            // Turns both cards face down, then restores their listeners so they can be picked
            // again.
            adapter.hide(positions[0]);
            adapter.hide(positions[1]);
            adapter.installClick(positions[0]);
            adapter.installClick(positions[1]);
        }

        private Context context;
        private ImageAdapterCat11 adapter;
        private int[] positions;
    }
   
    /**
     * Back, volume up and volume down return true, which consumes them.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	switch(keyCode) 
    	{
    		case KeyEvent.KEYCODE_BACK:
    		Intent gotomenu = new Intent("android.intent.action.CATEGORY9MENU");
    		startActivity(gotomenu);
    		// popup is null until the game is finished, so it is only dismissed when it was shown.
    		if (popup != null) popup.dismiss();
    		Category9lvl04.this.finish();
    		return true;

    		case KeyEvent.KEYCODE_VOLUME_UP:
    		// Volume keys change the music stream that MediaPlayer uses by default and show the
    		// system volume UI.
    		audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
    		return true;

    		case KeyEvent.KEYCODE_VOLUME_DOWN:
            audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
    		return true;

    	    default:
    	    // Any other key returns false and is reported as unhandled.
    	    return false;
    	}

    }
    
@Override
    	protected void onDestroy() 
    	{
    		// Frees the two players created in buildPieces before the activity goes away.
    		yes.release();
    		no.release();
    		super.onDestroy();
    	}
      }
