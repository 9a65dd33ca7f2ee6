/*
 * Runs one timed memory-matching level on an 8x8 grid of 64 face-down cards that form 32 pairs.
 * The grid's adapter shuffles the pairs, and for each game it also draws 32 of 50 images at
 * random. Its click listeners turn cards over and compare each pair. The nested Runnable flips
 * back a wrong pair after a delay. The activity's fields carry the try count, the tick count and
 * the shared views into the listeners. When the last pair is found, a popup shows the score, and
 * the time text and try count are saved to two text files on external storage if there is no
 * earlier result or this one took fewer tries.
 */
package com.MeldaVia.memorys1.category8;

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

public class Category8lvl04 extends Activity{
	Chronometer chrono;
	TextView timenow,showtries,tvsave;
	Button tvcong,tvoldcong;
	Typeface font;
	
    private AudioManager audio;
	MediaPlayer yes,no;
	/**
	 * The tap handlers and the tick listener both change these counters. tries goes up once for
	 * each pair that is compared, whether or not it matches. counttime goes up once per
	 * chronometer tick. oldtries holds the try count read from the saved best.
	 */
	int tries,counttime,oldtries = 0;
	View pview;
	Button bpopupmenu,bpopupagain;
	/**
	 * Kept so that the back key can dismiss the end-of-game popup if it is open when the player
	 * leaves.
	 */
	PopupWindow popup;
	
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.grid8x8);		
		AdView adView = (AdView) this.findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("TEST_DEVICE_ID").build();
	    adView.loadAd(adRequest);

	    // Stops the screen from sleeping while the clock runs during play.
	    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        buildPieces();
        RelativeLayout rl = (RelativeLayout)findViewById(R.id.GridLayout3x4);
        rl.setBackgroundResource(R.drawable.gridbg8);
        RelativeLayout rl2 = (RelativeLayout)findViewById(R.id.TabLayout3x4);
        rl2.setBackgroundResource(R.drawable.gridbgtab8);
    }    
    
    private void buildPieces() {
        GridView gridview = (GridView) this.findViewById(R.id.gridview);
        // Building the adapter shuffles the board and creates all 64 card views before the score
        // widgets and clock below are set up.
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

        chrono = (Chronometer)findViewById(R.id.chronometer1);
        chrono.setTextColor(Color.BLACK);
        // Starting from the current elapsed time makes the displayed clock begin at zero. The
        // score itself is counted separately in counttime.
        chrono.setBase(SystemClock.elapsedRealtime());
        chrono.start();
        chrono.setTypeface(font);

        chrono.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
			@Override
			public void onChronometerTick(Chronometer arg0) {
				// The score time is the number of ticks, not the chronometer's base. Stopping the
				// chronometer on a win stops the ticks, and that freezes counttime.
				counttime++;
				// The +1 counts the pair still to be completed. At the win the text is set again
				// from the final try count. For counttime 75
				// it shows 1':15''.
				if(counttime>=60) tvsave.setText(counttime/60+"'"+":"+counttime%60+"'' + "+(tries+1)+" Tries");
				else if (counttime<60) tvsave.setText("0':"+counttime+"'' + "+(tries+1)+" Tries");				
			}
        });
        
        audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        yes = MediaPlayer.create(this, R.raw.soundyes);
        no = MediaPlayer.create(this, R.raw.soundno);        
    }

    /**
     * Owns the board state: which piece lies at each grid position, which card is turned up, and
     * how many pairs are found. It gives out prebuilt views, so each card keeps its click listener
     * and image for the whole game.
     */
    public class ImageAdapterCat11 extends BaseAdapter {
            private Context mContext;
            /**
             * The position of the single card turned up and waiting for its partner, or -1 when
             * none is up.
             */
            private int piece_up = -1;
            ImageView imgqq,aux;
            /**
             * The number of matched pairs. The game is won when it reaches 32, which is half of
             * getCount().
             */
            int allok = 0;
            private List imageViews;
            /**
             * Maps each grid position to a pair number from 0 to 31. Both positions of a pair hold
             * the same number, and that number indexes mThumbIds.
             */
            private Integer[] pieces;
            /**
             * Holds 50 image resources, but pair numbers only reach 31. After the shuffle in the
             * constructor, a pair uses whichever image has landed in that slot.
             */
            Integer[] mThumbIds = {
                	R.drawable.cat8_1_1,R.drawable.cat8_1_2,R.drawable.cat8_1_3,R.drawable.cat8_1_4,R.drawable.cat8_1_5,R.drawable.cat8_1_6,R.drawable.cat8_1_7,R.drawable.cat8_1_8,R.drawable.cat8_1_9,R.drawable.cat8_1_10,
                	R.drawable.cat8_1_11,R.drawable.cat8_1_12,R.drawable.cat8_1_13,R.drawable.cat8_1_14,R.drawable.cat8_1_15,R.drawable.cat8_1_16,R.drawable.cat8_1_17,R.drawable.cat8_1_18,R.drawable.cat8_1_19,R.drawable.cat8_1_20,
                	R.drawable.cat8_1_21,R.drawable.cat8_1_22,R.drawable.cat8_1_23,R.drawable.cat8_1_24,R.drawable.cat8_1_25,R.drawable.cat8_1_26,R.drawable.cat8_1_27,R.drawable.cat8_1_28,R.drawable.cat8_1_29,R.drawable.cat8_1_30,
                	R.drawable.cat8_1_31,R.drawable.cat8_1_32,R.drawable.cat8_1_33,R.drawable.cat8_1_34,R.drawable.cat8_1_35,R.drawable.cat8_1_36,R.drawable.cat8_1_37,R.drawable.cat8_1_38,R.drawable.cat8_1_39,R.drawable.cat8_1_40,
                	R.drawable.cat8_1_41,R.drawable.cat8_1_42,R.drawable.cat8_1_43,R.drawable.cat8_1_44,R.drawable.cat8_1_45,R.drawable.cat8_1_46,R.drawable.cat8_1_47,R.drawable.cat8_1_48,R.drawable.cat8_1_49,R.drawable.cat8_1_50,

            };

            public ImageAdapterCat11(Context c) {
                    mContext = c;
                    List ipieces = new ArrayList();
                    // Each pair number is added twice, so after the shuffle every value appears on
                    // exactly two grid positions.
                    for (int i = 0; i < 32; i++) {
                        ipieces.add(i);
                        ipieces.add(i);
                    }
                    Collections.shuffle(ipieces);
                    pieces = (Integer[]) ipieces.toArray(new Integer[0]);
                    _createImageViews();
                    // Arrays.asList is backed by mThumbIds, so shuffling the list reorders the
                    // array itself. The first 32 slots then pick this game's images.
                    final List solutionList = Arrays.asList(mThumbIds);
                      Thread random = new Thread() {
                          public void run() {
                            Collections.shuffle(solutionList);
                          }
                      };
                      // Calling run() directly shuffles at once on the current thread. The images
                      // are therefore fixed before the constructor returns and before any card can
                      // be shown.
                      random.run();
            }

            private void _createImageViews() {
        		imageViews = new ArrayList();
            	for (int position=0; position< getCount(); position++){
        			DisplayMetrics metrics = new DisplayMetrics();
        			getWindowManager().getDefaultDisplay().getMetrics(metrics);
        			// Each card is a square one tenth of the screen width wide. For example, a
        			// 1080-pixel-wide screen gives 108-pixel cards.
        			int width = (int) (metrics.widthPixels / 10f);
        			ImageView imageView = new ImageView(mContext);
        			imageView.setLayoutParams(new GridView.LayoutParams(width, width));
        			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        			imageView.setImageResource(R.drawable.back_1b);
        			imageViews.add(imageView);
        			// installClick reads imageViews, so each view has to be added to the list
        			// before its listener is attached.
        			installClick(position);
            	}    		
            }

            public int getCount() {
                    return 64;
            }

            public Object getItem(int position) {
                    return (Object) imageViews.get(position);
            }

            public long getItemId(int position) {
                    // Returns the pair number, so two positions of the same pair share an id.
                    return (long) pieces[position];
            }

            public synchronized View getView(int position, View convertView,
                            ViewGroup parent) {
                    // Ignores convertView and always returns the stored view for the position, so
                    // listeners and removed clicks stay with that card.
                    return (ImageView) (imageViews.get(position));
            }
            
            public void installClick(int position){
                    Log.d("ImageAdapter", "click *" + Integer.toString(position));
                    final ImageAdapterCat11 adapter = this;
        			ImageView imageView = (ImageView) ( imageViews.get(position) );
        			imageView.setOnClickListener(new OnClickListener() {
        				public void onClick(View v) {
        					// The position comes from the list and not from a captured index, so
        					// the same listener code works again when SleepHide reinstalls it.
        					int pos = imageViews.indexOf(v);
        					Log.d("ImageAdapter", "click!"+Integer.toString(pos));
        					show(pos);
        					// A first card, or a second tap on the card already up, only records
        					// it as waiting. Neither case counts a try.
        					if (piece_up == -1 || piece_up == pos ) {
        						piece_up = pos;
        					} else {
        						// Matching pair: the try is counted, and both cards lose their
        						// listeners and are hidden further down. imgqq is the card just
        						// shown by show(pos).
        						if ( pieces[pos] == pieces[piece_up] ) {
        							allok++;
        							tries++;
        							yes.start();
        							if(allok == 32){    
										chrono.stop();
										// The tries value is now final, so the saved text has no
										// +1, unlike the per-tick text.
										tvsave.setText(counttime/60+"'"+":"+counttime%60+"'' + "+tries+" Tries");
        								
										  DisplayMetrics metrics = new DisplayMetrics();
										  getWindowManager().getDefaultDisplay().getMetrics(metrics);
										  float mobwidth = metrics.widthPixels;
										  // Makes the popup a square at 1/1.2 of the screen width.
										  // For example, 1080 pixels gives a 900-pixel square.
										  final int popupsize = (int)(mobwidth/1.2);            								        									
									  
										  LayoutInflater layoutInflater = (LayoutInflater)getBaseContext()
										  .getSystemService(LAYOUT_INFLATER_SERVICE);
                                	 
										  pview = layoutInflater.inflate(R.layout.popup, null);
										  final PopupWindow pw = new PopupWindow(pview);
										  popup = pw;
										  pw.showAtLocation(pview, Gravity.CENTER, 0, 0);
										  // The size is applied after showing, by update, because
										  // the window was created without dimensions.
										  pw.update(0, 0, popupsize, popupsize);
										  
                                		  tvoldcong = (Button)pview.findViewById(R.id.tvoldpopup); 
                                		  tvoldcong.setTypeface(font);
                                		  tvoldcong.setTextColor(Color.WHITE);
    	            						//Read Old High Score
    	            				        File sdcard = Environment.getExternalStorageDirectory();
    	            				        File fileread = new File(sdcard, "/com.AgeRock.memory/s1/cat8_4.txt");
    	            				        StringBuilder textold = new StringBuilder();

    	            				        try {
    	            				          // Loads the saved best time text into the
    	            				          // previous-score button. If the file cannot be
    	            				          // opened, the exception is swallowed and the button
    	            				          // keeps its layout text.
    	            				          BufferedReader brold = new BufferedReader(new FileReader(fileread));
    	            				          String lineold;
    	            				          while ((lineold = brold.readLine()) != null) {
    	            				        	  textold.append(lineold);
    	            				        	  tvoldcong.setText("Previous Best Score "+textold);
    	            				          }
    	            				          brold.close();
    	            				        }
    	            				        catch (IOException e) {}
    	            				        
    	            						//Read Old High Tries
    	            				        File sdcardoldtr = Environment.getExternalStorageDirectory();
    	            				        File fileoldtr = new File(sdcardoldtr, "/com.AgeRock.memory/s1/trcat8_4.txt");
    	            				        StringBuilder textoldtr = new StringBuilder();

    	            				        // The previous-score button is hidden when there is no
    	            				        // saved try count. That is the case the code treats as
    	            				        // having no earlier result.
    	            				        if (fileoldtr.exists()){
    	            				        try {
    	            				          BufferedReader brc = new BufferedReader(new FileReader(fileoldtr));
    	            				          String linec;
    	            				          while ((linec = brc.readLine()) != null) {
    	            				        	  textoldtr.append(linec);
    	            				        	  // The text is parsed again after each line is
    	            				        	  // appended, so a one-line file yields its number
    	            				        	  // directly.
    	            				        	  oldtries = Integer.valueOf(textoldtr.toString());
    	            				          }
    	            				          brc.close();
    	            				        }
	            				        catch (IOException e) {}
    	            				        }
    	            				        else{
    	    	            				  tvoldcong.setVisibility(View.INVISIBLE);
    	            				        }	
    	            						
    	            						//Save the result when it is the first or a better one
    	            						if(fileread.exists()){	            			
    	            							// An earlier result is replaced only when this game
    	            							// took strictly fewer tries, or when the try file is
    	            							// missing. Equal tries keep the old record, and time
    	            							// plays no part. For example, old 40 and new 38
    	            							// saves, while old 38 and new 38 does not.
    	            							if(tries < oldtries || !fileoldtr.exists()){
    	            								File folder = new File(Environment.getExternalStorageDirectory().toString() + "/com.AgeRock.memory/s1");
    	            								folder.mkdirs();
    	            								File file = new File(folder, "cat8_4.txt");
    	            								  // Saves the final score text written at the win, for
    	            								  // example "2':10'' + 38 Tries", not a number.
    	            								  String string = tvsave.getText().toString();
    	            								  byte[] data = new String(string).getBytes();
    	            								  boolean saved = true;
    	            								  try {
        	            								     FileOutputStream fos = new FileOutputStream(file);
        	            								     try {
        	            								     fos.write(data);
        	            								     fos.flush();
        	            								     } finally {
        	            								     fos.close();
        	            								     }
        	            								  }
        	            								  catch (FileNotFoundException e) { saved = false; } 
        	            								  catch (IOException e) { saved = false; }	
    	            								  
      	            								File folder2 = new File(Environment.getExternalStorageDirectory().toString() + "/com.AgeRock.memory/s1");
      	            								folder2.mkdirs();
      	            								File file2 = new File(folder2, "trcat8_4.txt");
      	            								// The try count is stored on its own as plain
      	            								// digits, so it can be read back with
      	            								// Integer.valueOf as oldtries.
      	            								int n = tries;
      	            								  String string2 = ""+n;
      	            								  byte[] data2 = new String(string2).getBytes();
      	            								  try {
          	            								     FileOutputStream fos2 = new FileOutputStream(file2);
          	            								     try {
          	            								     fos2.write(data2);
          	            								     fos2.flush();
          	            								     } finally {
          	            								     fos2.close();
          	            								     }
          	            								  }
          	            								  catch (FileNotFoundException e) { saved = false; } 
          	            								  catch (IOException e) { saved = false; }
          	            								  // saved is false if either of the two writes failed,
          	            								  // and only then is the failure message shown.
          	            								  if (saved) Toast.makeText(getApplicationContext(), "This Was Best Score!", Toast.LENGTH_LONG).show();
          	            								  else Toast.makeText(getApplicationContext(), "Best Score Could Not Be Saved!", Toast.LENGTH_LONG).show();
																						
    	            							}
    	            							else{
    	            								Toast.makeText(getApplicationContext(), "Was Not The Best Result!", Toast.LENGTH_LONG).show();
    	            							}
    	            						}
    	            						else{   	            							
										  		// With no saved score file, this first result is
										  		// written as the best without any comparison.
										  		File folder = new File(Environment.getExternalStorageDirectory().toString() + "/com.AgeRock.memory/s1");
										  		folder.mkdirs();
										  		File file = new File(folder, "cat8_4.txt");
										  		  String string = tvsave.getText().toString();
										  		  byte[] data = new String(string).getBytes();
										  		  boolean saved = true;
										  		  try {
													     FileOutputStream fos = new FileOutputStream(file);
													     try {
													     fos.write(data);
													     fos.flush();
													     } finally {
													     fos.close();
													     }
										  		  }
										  		  catch (FileNotFoundException e) { saved = false; } 
										  		  catch (IOException e) { saved = false; }	
										  		  
	      								File folder2 = new File(Environment.getExternalStorageDirectory().toString() + "/com.AgeRock.memory/s1");
	      								folder2.mkdirs();
	      								File file2 = new File(folder2, "trcat8_4.txt");
	      								int n = tries;
	      								  String string2 = ""+n;
	      								  byte[] data2 = new String(string2).getBytes();
	      								  try {
          	            								     FileOutputStream fos2 = new FileOutputStream(file2);
          	            								     try {
          	            								     fos2.write(data2);
          	            								     fos2.flush();
          	            								     } finally {
          	            								     fos2.close();
          	            								     }
          	            								  }
          	            								  catch (FileNotFoundException e) { saved = false; } 
          	            								  catch (IOException e) { saved = false; }
									  		  
										  		  // There is no earlier score to show, so the
										  		  // previous-score button is hidden. Success gives no
										  		  // message here; only a failed save is reported.
										  		  tvoldcong.setVisibility(View.INVISIBLE);
										  		  if (!saved) Toast.makeText(getApplicationContext(), "Score Could Not Be Saved!", Toast.LENGTH_LONG).show();
    	            						}	            				        
        									
        									bpopupmenu = (Button)pview.findViewById(R.id.bhighscore);
        									bpopupmenu.setOnClickListener(new OnClickListener(){
															public void onClick(View v) {
								            					// Opens the category menu by its action string, then
								            					// closes the popup and this level so that the
								            					// finished board is not left behind.
								            					Intent gotomenu = new Intent("android.intent.action.CATEGORY8MENU");
																startActivity(gotomenu);
																pw.dismiss();
																finish();
															}
        									});
        									
        									bpopupagain = (Button)pview.findViewById(R.id.btryagain);
        									bpopupagain.setOnClickListener(new OnClickListener(){
															public void onClick(View v) {
																// Restarts by finishing this activity and launching
																// the same level's action. The new activity builds a
																// freshly shuffled board.
																finish();																
																pw.dismiss();
																Intent playagain = new Intent("android.intent.action.CATEGORY8LVL04");
																startActivity(playagain);
															}
        									});
        									
        									tvcong = (Button)pview.findViewById(R.id.tvpopup);    
								            tvcong.setTypeface(font);
        									tvcong.setTextColor(Color.WHITE);
        									// Uses the same minutes and seconds format as the
        									// saved text. For example, counttime 130 shows
        									// 2':10''.
        									if(counttime>=60) tvcong.setText("Score In This Game "+ counttime/60+"':"+counttime%60+"'' + "+tries+" Tries");
        									else if (counttime<60) tvcong.setText("Score In This Game 0':"+counttime+"'' + "+tries+" Tries");   
        							
        							}
        							
        							// The order matters. removeClick leaves aux pointing at the
        							// last position passed in, so aux becomes the first card and
        							// imgqq stays the second card. Both are then hidden.
        							removeClick(pos);
        							removeClick(piece_up);
        							imgqq.setVisibility(View.INVISIBLE);
        							aux.setVisibility(View.INVISIBLE);
        						} else {
        							no.start();
        							tries++;
        							// This local array shadows the aux field. It holds the two
        							// positions to flip back, with the earlier card first.
        							int[] aux = { piece_up, pos };
        							SleepHide update = new SleepHide(mContext, adapter, aux);
        							Handler mHandler = new Handler();
        			                // Leaves the wrong pair visible for 600 ms before SleepHide
        			                // turns both cards back over. The Handler posts to the main
        			                // thread's looper.
        			                mHandler.postDelayed(update,
        			                                    600);
        						}

                                // Resets after both a match and a miss, so the next tap starts a
                                // new pair.
                                piece_up = -1;
                                showtries.setText(tries+" tries");
        					}
        				}
                            });
            		}

                       /* 
                         * Utility methods for imageview management.
                         */

                        public void removeClick(int position){
                                // Removing the listener makes a taken or pending card ignore taps.
                                ImageView imageView = (ImageView) ( imageViews.get(position) );
                                imageView.setOnClickListener( null );
                        	// Besides disabling the card, this records it in aux for the match
                        	// branch.
                        	aux = (ImageView) ( imageViews.get(position) );
                   	    }

                        public void hide(int position){
                    		ImageView img = (ImageView) ( imageViews.get(position) );
                                int piece_num = pieces[position];
                                // Turns the card face down. It uses back_1, a different image from
                                // the back_1b that is set when the board is built.
                                img.setImageResource(R.drawable.back_1);}
                       
                        public void show(int position){
                    		imgqq = (ImageView) ( imageViews.get(position) );
                    		int piece_num = pieces[position];
                            // Records the shown card in imgqq, which the match branch hides, and
                            // shows its pair's image from the shuffled mThumbIds.
                            imgqq.setImageResource(mThumbIds[piece_num]);}
    }

    /**
     * Flips a wrong pair back over after the delay. Its constructor disables both cards right
     * away, so they cannot be tapped during the wait. run() then restores them.
     */
    class SleepHide implements Runnable {
            private int[] positions;
            private ImageAdapterCat11 adapter;
            private Context context;

            public SleepHide(Context c, ImageAdapterCat11 b, int[] pos) {
                    context = c;
                    adapter = b;
                    positions = pos;
            	    Log.d("SleepHide", "click!");
                    // The removal happens at construction, before postDelayed, so the cards are
                    // already locked when the handler returns.
                    adapter.removeClick(pos[0] );          // make sure we can't click it while
                    adapter.removeClick(pos[1] );          // we're sleeping
            }

            @Override
            public void run() {
            	    Log.d("SleepHide", "run!");
                    // The cards are turned face down first, and only then are their click
                    // listeners reinstalled. This makes them playable again.
                    adapter.hide(positions[0]);
                    adapter.hide(positions[1]);
                    adapter.installClick(positions[0]);
                    adapter.installClick(positions[1]);
            }
    }

    
	/**
	 * The volume keys change the music stream, which is where the match sounds play, and show the
	 * system volume UI. Any other key returns false, meaning it was not handled here.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        switch (keyCode) {
        case KeyEvent.KEYCODE_VOLUME_DOWN:
                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                handled = true;
                break;
        case KeyEvent.KEYCODE_VOLUME_UP:
                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                handled = true;
                break;
        case KeyEvent.KEYCODE_BACK:
        	// Back goes to the category menu, closes the win popup if one was shown, and ends this
        	// level, so the game cannot be resumed.
        	Intent i = new Intent("android.intent.action.CATEGORY8MENU");
        	startActivity(i);
        	if (popup != null) popup.dismiss();
        	finish();
    		handled = true;
    		break;
        }
        return handled;
	}
    
	
	@Override
	protected void onDestroy() {
		// Releases both sound players created in buildPieces, since the activity is being
		// destroyed.
		yes.release();
		no.release();
	  super.onDestroy();
	}
}
