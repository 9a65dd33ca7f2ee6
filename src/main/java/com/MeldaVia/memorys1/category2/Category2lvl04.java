/*
 * Runs one level of a picture-matching memory game with twenty face-down cards in ten pairs, a
 * running try count, a timer, and a best-score record kept in two text files on external storage.
 * onCreate loads the layout and an ad. buildPieces then wires the grid to ImageAdapterCat11,
 * starts the chronometer whose ticks keep a score string current, and creates the two sound
 * players. Each card click goes through the adapter's listener, which flips the card and compares
 * it with the one already face up; it either retires the pair or hands both cards to SleepHide to
 * be turned back after 600 ms. The tenth matched pair stops the clock, opens a result popup and
 * compares the score with the stored record. The activity and its inner classes share fields such
 * as tries, counttime, font and the popup views.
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

public class Category2lvl04 extends Activity {

	  /**
	   * Used only by onKeyDown, which routes the volume keys to the music stream.
	   */
	  private AudioManager audio;
	  /**
	   * Sound played on a matched pair; no is played on a mismatch. Both are created in
	   * buildPieces and released in onDestroy.
	   */
	  MediaPlayer yes;
	  MediaPlayer no;
	
	 /**
	  * Counts every pair attempt, matched or not. It is shown in showtries, built into the score
	  * text and saved as the tries record.
	  */
	 int tries;
	
	 Button bpopupmenu;
	 Button bpopupagain;
     Button tvcong;
     Button tvoldcong;
     TextView tvsave;
	 View pview;
	 /**
	  * Set only when the game is won, so onKeyDown checks it for null before dismissing.
	  */
	 PopupWindow popup;
	
	Chronometer chrono;
	/**
	 * Seconds played, incremented once per chronometer tick and read when the score text is built.
	 */
	int counttime;
	Typeface font;
	
    	
	/**
	 * Tries from the stored record. It stays 0 when trcat2_4.txt does not exist.
	 */
	int oldtries=0;
	
	TextView showtries;
	TextView timenow;
	
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
             super.onCreate(savedInstanceState);
             // Window features must be requested before setContentView adds content, so these
             // calls come first.
             this.requestWindowFeature(Window.FEATURE_NO_TITLE);
             this.getWindow().setFlags(
                                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                WindowManager.LayoutParams.FLAG_FULLSCREEN);
             setContentView(R.layout.grid5x4);
             
             
             
             AdView adView = (AdView) this.findViewById(R.id.adView);
             AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                        .addTestDevice("TEST_DEVICE_ID").build();
             adView.loadAd(adRequest);
             
             // Keeps the display awake while a timed game is in progress.
             getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
             
             // Runs after setContentView because it looks up the grid, labels and chronometer by
             // id.
             buildPieces();
             
             RelativeLayout layout = (RelativeLayout)findViewById(R.id.GridLayout3x4);  
             layout.setBackgroundResource(R.drawable.gridbg2);
             RelativeLayout layout1 = (RelativeLayout)findViewById(R.id.TabLayout3x4);  
             layout1.setBackgroundResource(R.drawable.gridbgtab2);
             
             
             
    }
                                        
    private void buildPieces() {
	     		GridView gridview = (GridView) findViewById(R.id.gridview);
	            // The adapter's constructor deals the pieces and builds all twenty card views at
	            // once.
	            gridview.setAdapter(new ImageAdapterCat11(this));
	            
	            font = Typeface.createFromAsset(getAssets(), "Chantelli_Antiqua.ttf");
	            showtries = (TextView) findViewById(R.id.texttries);
	            showtries.setTypeface(font);
	            showtries.setTextColor(Color.BLACK);
	            timenow = (TextView) findViewById(R.id.timenow);
	            tvsave = (TextView) findViewById(R.id.tvsave);
	            tvsave.setVisibility(View.INVISIBLE);
	            timenow.setText("Time ");
	            timenow.setTextColor(Color.BLACK);
	            timenow.setTypeface(font);
	            chrono = (Chronometer)findViewById(R.id.chronometer1);
	            chrono.setTextColor(Color.BLACK);
	            // Setting the base to the current elapsed time starts the displayed clock at zero.
	            chrono.setBase(SystemClock.elapsedRealtime());
	            chrono.start();
	            chrono.setTypeface(font);
	            chrono.setOnChronometerTickListener(
                        new OnChronometerTickListener() {
                               
                                @Override
                                public void onChronometerTick(Chronometer arg0) {
                                      // The chronometer ticks about once a second, so counttime
                                      // tracks elapsed seconds. It stops growing once
                                      // chrono.stop() runs at the win.
                                      counttime++;
                                      // hidden text holding the current score, saved when the game is won
                                      if(counttime>=60){
                                      // Shows tries+1 for the coming try; at the win the saved
                                      // text is rebuilt with the final
                                      // count. Seconds are not zero-padded: 65 s with 3 tries
                                      // gives "1':5'' + 4 Tries".
                                      tvsave.setText(counttime/60+"'"+":"+counttime%60+"'"+"'"+" + "+(tries+1)+" Tries");
                                      }
                                      else
                                      if(counttime<60){
                                      // For example, 42 s with 2 tries gives "0':42'' + 3 Tries".
                                      tvsave.setText("0'"+":"+counttime+"'"+"'"+" + "+(tries+1)+" Tries");
                                      }
                                }
                        });
	            audio = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
	            // Each MediaPlayer is created once and replayed with start() on every match or
	            // mismatch.
	            yes = MediaPlayer.create(this, R.raw.soundyes);
	            no = MediaPlayer.create(this, R.raw.soundno);
    }

    	/**
    	 * Owns all card views and the game state: the position-to-piece deal, the single face-up
    	 * card and the matched-pair count.
    	 */
    	public class ImageAdapterCat11 extends BaseAdapter {
            /**
             * Number of matched pairs. Reaching 10 means all twenty cards are gone and ends the
             * game.
             */
            int allok = 0;
    		/**
    		 * aux is the view whose listener was last removed and imgqq is the card last shown.
    		 * The match branch hides these two views to take the pair off the board.
    		 */
    		ImageView aux,imgqq;
            private Context mContext;
            /**
             * Position of the one card waiting for its partner, or -1 when no card is face up.
             */
            private int piece_up = -1;
            /**
             * Maps grid position to piece number 0..9, which indexes mThumbIds in show().
             */
            private Integer pieces[];        
            /**
             * Thirty-five images, of which only indices 0..9 are ever shown because piece numbers
             * run from 0 to 9.
             */
            Integer[] mThumbIds = {
                        R.drawable.cat2_2_1,R.drawable.cat2_2_2,R.drawable.cat2_2_4,R.drawable.cat2_2_5,R.drawable.cat2_2_6,
                        R.drawable.cat2_2_7,R.drawable.cat2_2_8,R.drawable.cat2_2_9,R.drawable.cat2_2_10,R.drawable.cat2_2_11,
                        R.drawable.cat2_2_12,R.drawable.cat2_2_13,R.drawable.cat2_2_14,R.drawable.cat2_2_15,R.drawable.cat2_2_16,
                        R.drawable.cat2_2_17,R.drawable.cat2_2_18,R.drawable.cat2_2_19,R.drawable.cat2_2_20,R.drawable.cat2_2_21,
                        R.drawable.cat2_2_22,R.drawable.cat2_2_23,R.drawable.cat2_2_24,R.drawable.cat2_2_25,R.drawable.cat2_2_26,
                        R.drawable.cat2_2_27,R.drawable.cat2_2_28,R.drawable.cat2_2_29,R.drawable.cat2_2_30,R.drawable.cat2_2_31,
                        R.drawable.cat2_2_32,R.drawable.cat2_2_33,R.drawable.cat2_2_34,R.drawable.cat2_2_35,R.drawable.cat2_2_36
                                   };

            public ImageAdapterCat11(Context c) {
	                  mContext = c;
	                  List<Integer> ipieces = new ArrayList<Integer>();
	                  // each piece appears twice
	                  for (int i = 0; i < 10; i++) {
	                	  ipieces.add(i);
	                	  ipieces.add(i);
	                  }
	                  // Shuffling the list of piece numbers randomises which position holds which
	                  // piece.
	                  Collections.shuffle(ipieces);
	                  pieces = ipieces.toArray(new Integer[0]);
	                  
	                  _createImageViews();
	                  
	                  // shuffles the image set in the background, so each game shows different pictures
	                  final java.util.List<Integer> solutionList = Arrays.asList(mThumbIds);
	            	  Thread normal = new Thread() {
	            		    public void run() {
	            		        Collections.shuffle(solutionList);
	            		    }
	            		};
	            	// run() is invoked directly rather than start(), so the shuffle executes on
	            	// the calling thread and finishes before the constructor returns.
	            	normal.run();
            }

            /**
             * Index in this list equals grid position. getView and the click listeners both rely
             * on that.
             */
            private List imageViews;

            /**
             * Builds one square, face-down ImageView per position and installs its click listener.
             */
            private void _createImageViews() {
	                  imageViews = new ArrayList();
	                  for( int i = 0; i < getCount(); ++i){
	                	  DisplayMetrics metrics = new DisplayMetrics();
	                	  getWindowManager().getDefaultDisplay().getMetrics(metrics);
	                	  float logwidth = metrics.widthPixels;
	                	  // Each card is a seventh of the screen width; a 1080 px wide display
	                	  // gives 154 px squares.
	                	  int scssize = (int) (logwidth/7);
	                      ImageView imageView = new ImageView(mContext); 
	                      imageView.setLayoutParams(new GridView.LayoutParams(scssize,scssize));
	                      imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
	                      imageView.setImageResource(R.drawable.back_7b);
	                      imageViews.add(imageView);
	                      // installClick fetches the view from imageViews, so it must run after
	                      // the add above.
	                      installClick(i);
	                  }
            }

            /**
             * Fixed at 20 to match the ten doubled pieces dealt in the constructor and the allok
             * == 10 win check.
             */
            @Override
            public int getCount() {
	                  return 20;
            }

            @Override
            public Object getItem(int position) {
	                  return imageViews.get(position);
            }

            /**
             * Returns the piece number, so the two positions of a pair share the same id.
             */
            @Override
            public long getItemId(int position) {
	                  return pieces[position];
            }

            /**
             * Ignores convertView and returns the prebuilt view, so each position keeps its image,
             * visibility and listener across GridView layout passes.
             */
            @Override
            synchronized public View getView(int position, View convertView,ViewGroup parent) {
	                  return (ImageView) imageViews.get(position);
            }

            /**
             * Attaches the listener that drives a turn. SleepHide also calls it again to re-enable
             * cards after a mismatch.
             */
            public void installClick(final int position) {
	                  Log.d("ImageAdapter", "click *" + Integer.toString(position));
	                  ImageView imageView = (ImageView) imageViews.get(position);
	                  final ImageAdapterCat11 cat = this;
	                  imageView.setOnClickListener(new OnClickListener() {
		                        public void onClick(View v) {
		                              // The position is recovered from the clicked view's index in
		                              // imageViews. Each view appears there once, so this equals
		                              // the position the listener was installed for.
		                              int pos = imageViews.indexOf(v);
		                              Log.d("ImageAdapter", "click!" + Integer.toString(pos));
		                              // show() also stores this card's view in imgqq for the match
		                              // branch.
		                              show(pos);
		                              // Only a second, different card completes a pair. Clicking
		                              // the face-up card again falls to the else branch and just
		                              // keeps it as piece_up.
		                              if (piece_up != -1 && piece_up != pos) {
		                                    // The pieces were autoboxed from 0..9, which
		                                    // Integer.valueOf returns as shared cached objects, so
		                                    // == matches equal piece numbers here.
		                                    if (pieces[pos] == pieces[piece_up]) {
		                                          allok++;
		                                          tries++;
		                                          yes.start();
		                                          if (allok == 10) {
		                                        	  chrono.stop();
		                                        	  // Rebuilds the score with the final try count. For
		                                        	  // example, 125 s and 14 tries give "2':5'' + 14
		                                        	  // Tries", the text later written to cat2_4.txt.
		                                        	  tvsave.setText(counttime/60+"'"+":"+counttime%60+"'"+"'"+" + "+tries+" Tries");
		                                        	  final PopupWindow pw;
		                                        	  DisplayMetrics metrics = new DisplayMetrics();
			                                		  getWindowManager().getDefaultDisplay().getMetrics(metrics);
			                                		  float mobwidth = metrics.widthPixels;
			                                		  // The popup is a square of width/1.2; a 1080 px
			                                		  // display gives 900 px.
			                                		  int popupsize = (int) (mobwidth/1.2);
			                                		  LayoutInflater layoutInflater 
			                                		      = (LayoutInflater)getBaseContext()
			                                		      .getSystemService(LAYOUT_INFLATER_SERVICE);  
			                                		   pview = layoutInflater.inflate(R.layout.popup, null);
			                                		   pw = new PopupWindow(pview);
			                                		   popup = pw;
			                                		   
			                                		   // The popup is shown centred first, then update()
			                                		   // resizes it to the computed square.
			                                		   pw.showAtLocation(pview, Gravity.CENTER, 0, 0);
			                                		   pw.update(0,0, popupsize, popupsize);
			                                        	  
				                                	  tvoldcong = (Button) pview.findViewById(R.id.tvoldpopup);
														
														tvoldcong.setTypeface(font);
														tvoldcong.setTextColor(Color.WHITE);
														
														File sdcard = Environment.getExternalStorageDirectory();
								                        // Holds the stored best-score text, in the same
								                        // format as tvsave.
								                        File fileread = new File(sdcard,"/com.AgeRock.memory/s1/cat2_4.txt");
								                        StringBuilder textold = new StringBuilder();

								                     try
								                      {
														    // A missing file throws FileNotFoundException, an
														    // IOException, which is caught. In that case
														    // tvoldcong keeps its layout text.
														    BufferedReader brold = new BufferedReader(new FileReader(fileread));
														    String lineold;
														    while ((lineold = brold.readLine()) != null) {
														        textold.append(lineold);
														        // The text is set on each pass, so after the loop it
														        // shows every line joined without separators.
														        tvoldcong.setText("Previous Best Score "+textold);
																        	}
														    brold.close();
														} 
								                     catch (IOException e) {}
								                   
								                    File sdcardoldtr = Environment.getExternalStorageDirectory();
						                            File fileoldtr = new File(sdcardoldtr,"/com.AgeRock.memory/s1/trcat2_4.txt");
						                            StringBuilder textoldtr = new StringBuilder();

						                            if(fileoldtr.exists()){
						                     try
						                      {
												    BufferedReader brc = new BufferedReader(new FileReader(fileoldtr));
												    String linec;
												    while ((linec = brc.readLine()) != null) {
												        textoldtr.append(linec);
												        // The value is reparsed after each appended line, so
												        // the final oldtries is all lines joined and read as
												        // one integer.
												        oldtries = Integer.valueOf(textoldtr.toString());
														        	}
												    brc.close();
												} 
								                     catch (IOException e) {}
						                            }
						                            else{
						                            	// Without a stored try count there is no previous
						                            	// record to display.
						                            	tvoldcong.setVisibility(View.INVISIBLE);
						                            }
								                     
								                     // A stored score exists: both files are overwritten
								                     // only when this game used strictly fewer tries or
								                     // the tries file is missing. Equal tries keep the old record.
								                     if(fileread.exists()){
								                    	 if(tries<oldtries || !fileoldtr.exists()){
								                    	 // mkdirs creates the folder if absent and does
								                    	 // nothing harmful when it already exists.
								                    	 File folder = new File(Environment.getExternalStorageDirectory().toString()+"/com.AgeRock.memory/s1");
								                    	    folder.mkdirs();
								                    	    String extStorageDirectory = folder.toString();
								                    	    String filename = "cat2_4.txt";
								                    	    File file = new File(extStorageDirectory,filename);
								                    	    // Writes the final score text set at the win, not
								                    	    // the per-tick text.
								                    	    String data1 = new String(tvsave.getText().toString());
								                    	    byte [] data=data1.getBytes();
								                    	    boolean saved = true;
								                    	    try{
								                    	    // The inner finally closes the stream even if write
								                    	    // fails, and the outer catches turn any failure,
								                    	    // including on close, into saved = false.
								                    	    FileOutputStream fos =new FileOutputStream(file);
								                    	    try {
								                    	    fos.write(data);
								                    	    fos.flush();
								                    	    } finally {
								                    	    fos.close();
								                    	    }
								                    	     } 
								                    	    	catch (FileNotFoundException e) {saved = false;} 
								                    	     	catch (IOException e) {saved = false;}
								                    	    
								                    	    File folder2 = new File(Environment.getExternalStorageDirectory().toString()+"/com.AgeRock.memory/s1");
								                    	    folder2.mkdirs();
								                    	    String extStorageDirectory2 = folder2.toString();
								                    	    String filename2 = "trcat2_4.txt";
								                    	    File file2 = new File(extStorageDirectory2,filename2);
								                    	    String data2 = new String(""+tries);
								                    	    byte [] data20=data2.getBytes();
								                    	    // The tries file is written only if the score file
								                    	    // was, so the two record files stay paired.
								                    	    if(saved){
								                    	    try{
								                    	    FileOutputStream fos2 =new FileOutputStream(file2);
								                    	    try {
								                    	    fos2.write(data20);
								                    	    fos2.flush();
								                    	    } finally {
								                    	    fos2.close();
								                    	    }
								                    	     } 
								                    	    	catch (FileNotFoundException e) {saved = false;} 
								                    	     	catch (IOException e) {saved = false;}
								                    	    }
								                    	     	
								                    	     	if(saved){
								                    	     	// The success toast appears only when both files
								                    	     	// were written.
								                    	     	Toast.makeText(getApplicationContext(), "This Was Best Score!",Toast.LENGTH_LONG).show();
								                    	     	}
								                    	     	else {Toast.makeText(getApplicationContext(), "Best Score Could Not Be Saved!",Toast.LENGTH_LONG).show();}
								                    	 }
								                    	 else {Toast.makeText(getApplicationContext(), "Was Not The Best Result!",Toast.LENGTH_LONG).show();}
							                            	 }
					                            	 else{
					                            		 // No stored score yet: the first finished game is
					                            		 // written as the record unconditionally.
					                            		 File folder = new File(Environment.getExternalStorageDirectory().toString()+"/com.AgeRock.memory/s1");
								                    	    folder.mkdirs();
								                    	    String extStorageDirectory = folder.toString();
								                    	    String filename = "cat2_4.txt";
								                    	    File file = new File(extStorageDirectory,filename);
								                    	    String data1 = new String(tvsave.getText().toString());
								                    	    byte [] data=data1.getBytes();
								                    	    boolean saved = true;
								                    	    try{
								                    	    FileOutputStream fos =new FileOutputStream(file);
								                    	    try {
								                    	    fos.write(data);
								                    	    fos.flush();
								                    	    } finally {
								                    	    fos.close();
								                    	    }
								                    	     } 
								                    	    	catch (FileNotFoundException e) {saved = false;} 
								                    	        catch (IOException e) {saved = false;}
								                    	    
								                    	    File folder2 = new File(Environment.getExternalStorageDirectory().toString()+"/com.AgeRock.memory/s1");
								                    	    folder2.mkdirs();
								                    	    String extStorageDirectory2 = folder2.toString();
								                    	    String filename2 = "trcat2_4.txt";
								                    	    File file2 = new File(extStorageDirectory2,filename2);
								                    	    String data2 = new String(""+tries);
								                    	    byte [] data20=data2.getBytes();
								                    	    try{
								                    	    FileOutputStream fos2 =new FileOutputStream(file2);
								                    	    try {
								                    	    fos2.write(data20);
								                    	    fos2.flush();
								                    	    } finally {
								                    	    fos2.close();
								                    	    }
								                    	     } 
								                    	    	catch (FileNotFoundException e) {saved = false;} 
								                    	     	catch (IOException e) {saved = false;}
								                    	     	// Only a failure is reported here, since there was
								                    	     	// no earlier score to beat.
								                    	     	if (!saved) Toast.makeText(getApplicationContext(), "Score Could Not Be Saved!", Toast.LENGTH_LONG).show();
								                    	     	// Hidden because no previous score exists to show.
								                    	     	tvoldcong.setVisibility(View.INVISIBLE);
							                    	 }
								                    
							                    	  bpopupmenu = (Button) pview.findViewById(R.id.bhighscore);
													  bpopupmenu.setOnClickListener(new OnClickListener() {
														
														@Override
														public void onClick(View v) {
															// Implicit intent resolved through the activity that
															// declares this action, here the category menu.
															Intent gotomenu = new Intent("android.intent.action.CATEGORY2MENU");
															startActivity(gotomenu);
															// The popup is dismissed before finishing so its
															// window does not outlive the activity.
															pw.dismiss();
															finish();
														}
													});
													  
													  bpopupagain = (Button) pview.findViewById(R.id.btryagain);
													  bpopupagain.setOnClickListener(new OnClickListener() {
														
														@Override
														public void onClick(View arg0) {
															// finish() only schedules the close, so the dismiss
															// and the relaunch below still run.
															finish();
															pw.dismiss();
															// Starts this level again from scratch, with a new
															// deal, a new clock and a zero try count.
															Intent playagain = new Intent("android.intent.action.CATEGORY2LVL04");
															startActivity(playagain);														
														}
													});
										
														tvcong = (Button) pview.findViewById(R.id.tvpopup);
														
														tvcong.setTypeface(font);
														tvcong.setTextColor(Color.WHITE);
														// Same minutes, seconds and tries format as the
														// saved score text.
														if(counttime>=60){
														    tvcong.setText("Score In This Game "+counttime/60+"'"+
													            ":"+counttime%60+"'"+"'"+" + "+
														tries+" Tries");
														    }
														    else if(counttime<60){
														    	tvcong.setText("Score In This Game 0'"+
															            ":"+counttime+"'"+"'"+" + "+
																tries+" Tries");
														    }
		                                    
		                                          }
		                                          // removeClick on pos and then on piece_up leaves aux
		                                          // as piece_up's view, while imgqq is still pos's
		                                          // view from show(). Hiding both clears the pair.
		                                          removeClick(pos);
		                                          removeClick(piece_up);
		                                          
		                                          imgqq.setVisibility(View.INVISIBLE);
		                                          aux.setVisibility(View.INVISIBLE);
		                                    }
		                                    else {
		                                       // Mismatch: both cards stay face up briefly and are
		                                       // then turned back.
		                                       no.start();  
		                                                                                          
		                                    		  tries++;
		                                              // This local array shadows the aux field and carries
		                                              // both positions to SleepHide.
		                                              final int[] aux = { piece_up, pos };
		                                              // turn both pieces back over after a short delay
		                                              SleepHide update = new SleepHide(mContext, cat, aux);
			                                        	     Handler mHandler = new Handler();
			                                        		 // The Handler is bound to this thread's looper, so
			                                        		 // run() executes on the UI thread 600 ms later.
			                                        		 mHandler.postDelayed(update, 600);         
			                                              	}  

		                                    // Reset after every completed pair, match or not, so
		                                    // the next click starts a new pair.
		                                    piece_up = -1;
		                                    showtries.setText(""+tries+" tries");
		                              }
		                              else {
		                                    // First card of a pair, which waits here for its
		                                    // partner.
		                                    piece_up = pos;
		                              }
		                        }
	                  });
            }

            /**
             * Besides disabling the card, this records its view in aux, which the match branch
             * depends on.
             */
            public void removeClick(int position) {
            	aux = (ImageView) imageViews.get(position);
	                  aux.setOnClickListener(null);
            }

            /**
             * Turns a card face down using back_7, a different drawable from the back_7b that
             * cards start with.
             */
            public void hide(final int position) {
	                  ImageView img = (ImageView) imageViews.get(position);
	                  @SuppressWarnings("unused")
					int piece = pieces[position];
	                  img.setImageResource(R.drawable.back_7);
            }

            /**
             * Looks up the card's piece number and displays that image from the shuffled
             * mThumbIds.
             */
            public void show(final int position) {
	                  imgqq = (ImageView) imageViews.get(position);
	                  int piece = pieces[position];
	                  imgqq.setImageResource(mThumbIds[piece]);
            }
      }
      /**
       * Delayed task that flips a mismatched pair back and makes both cards clickable again.
       */
      class SleepHide implements Runnable {
            private ImageAdapterCat11 adapter;
            private int[] positions;
            private Context context;
            public SleepHide(Context c, ImageAdapterCat11 b, int[] pos) {
            	  context = c;
	                  adapter = b;
	                  positions = pos;
	                  Log.d("SleepHide", "click!");
	                  adapter.removeClick(pos[0]);
	                  adapter.removeClick(pos[1]);
            }
            /**
             * Hiding comes before reinstalling the listeners, so a card is clickable again only
             * once it is face down.
             */
            public void run() {
                  Log.d("SleepHide", "run!");
                  adapter.hide(positions[0]);
                  adapter.hide(positions[1]);
                  adapter.installClick(positions[0]);
                  adapter.installClick(positions[1]);
            }
	}
    /**
     * Back leaves for the category menu. The volume keys are handled here so they always adjust
     * music volume.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
            switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            	Intent i = new Intent("android.intent.action.CATEGORY2MENU");
            	startActivity(i);
            	// popup is non-null only after a win, when the result window may still be open.
            	if (popup != null) popup.dismiss();
            	finish();
            	return true;
            case KeyEvent.KEYCODE_VOLUME_UP:
                // Returning true consumes the key. FLAG_SHOW_UI shows the system volume bar.
                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                return true;
        }

        // Any other key is not handled, so normal processing continues.
        return false;
}
    
    /**
     * Releases the players created in buildPieces. They cannot be started after this.
     */
    @Override
    protected void onDestroy() {  
            yes.release();  
            no.release();
            super.onDestroy();
}
}
