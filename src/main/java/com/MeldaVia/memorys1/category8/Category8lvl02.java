/*
 * Runs one level of a card-matching memory game: a 5x4 grid of 20 face-down cards hides 10 pairs,
 * drawn at random from 50 images. The activity sets up the grid adapter, a chronometer and two
 * sounds. The adapter's click listener flips cards, counts tries and plays a sound; after a
 * mismatch it hands the pair to SleepHide, which turns both cards back after 600 ms. When all 10
 * pairs are found, the timer stops and a popup shows this game's score and the stored best. The
 * score files on external storage are rewritten when no score exists yet or this game took fewer
 * tries. The tick listener and the click code share counttime, tries and tvsave, and the hidden
 * tvsave text is what gets saved.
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

public class Category8lvl02 extends Activity {
	private AudioManager audio;
	MediaPlayer yes;
	MediaPlayer no;
	TextView showtries;
	Button tvcong;
	View pview;
	/**
	 * Counts every pair of cards turned, matched or not; only this number decides whether a game
	 * beats the stored best.
	 */
	int tries;
	Typeface font;
	TextView timenow;
	Chronometer chrono;
	/**
	 * Seconds played, raised by one on each chronometer tick rather than computed from the
	 * chronometer base.
	 */
	int counttime;
	/**
	 * Try count read back from trcat8_2.txt when a game ends; it stays 0 when that file does not
	 * exist.
	 */
	int oldtries=0;
	/**
	 * Hidden label whose text is the running "time + tries" string; at the end of a game exactly
	 * this text is written to cat8_2.txt.
	 */
	TextView tvsave;
	Button tvoldcong;
	Button bpopupmenu;
	Button bpopupagain;
	/**
	 * End-of-game popup, kept so the back key can dismiss it; it is null until a game has been
	 * completed.
	 */
	PopupWindow popup;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    setContentView(R.layout.grid5x4);
	      AdView adView = (AdView)this.findViewById(R.id.adView);
	      AdRequest adRequest = new AdRequest.Builder()
	      .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
	      .addTestDevice("TEST_DEVICE_ID")
	      .build();
	      adView.loadAd(adRequest);
	      getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	      // Must run after setContentView, because buildPieces finds all its views by id in that
	      // layout.
	      buildPieces();
	      RelativeLayout mainLayout1 = (RelativeLayout) findViewById(R.id.GridLayout3x4);    
	      mainLayout1.setBackgroundResource(R.drawable.gridbg8);
	      RelativeLayout mainLayout2 = (RelativeLayout) findViewById(R.id.TabLayout3x4);    
	      mainLayout2.setBackgroundResource(R.drawable.gridbgtab8);
	      
	      
	  }
	
	/**
	 * Creates the adapter (which builds and shuffles the cards), styles the labels, starts the
	 * timer and loads the two sounds used by the click listener.
	 */
	private void buildPieces () {
	    	GridView gridview = (GridView) findViewById(R.id.gridview);
	    	gridview.setAdapter(new ImageAdapterCat11(this));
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
			 // Setting the base to the current elapsed time makes the visible chronometer start at
			 // zero.
			 chrono.setBase(SystemClock.elapsedRealtime());
			 chrono.start();
		 	 chrono.setTypeface(font);	
			 chrono.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
		         @Override
		            public void onChronometerTick(Chronometer arg0) {
		                // With counttime 75 the first branch writes "1':15'' + N Tries"; seconds
		                // are not zero-padded, so 125 gives "2':5''". While playing, the label
		                // shows tries + 1.
		                counttime++;
		                if(counttime>=60)
		                    tvsave.setText(String.valueOf(counttime/60)+"'" + ":" + (counttime)%60 + "'" + "'" + " + "+(tries+1)+" Tries");
		                else 
		                if(counttime<60)
		                    	tvsave.setText("0':"+ counttime + "'" + "'" + " + "+(tries+1)+" Tries");
		                    }
		            });
	        // Kept for the volume keys handled in onKeyDown.
	        audio = (AudioManager) getSystemService(AUDIO_SERVICE);
	        yes = MediaPlayer.create(this, R.raw.soundyes);
	        no = MediaPlayer.create(this, R.raw.soundno);
	    }

	/**
	 * Volume keys change the music stream and show the system volume bar. Back opens the category
	 * menu and closes this level. Returning false for any other key leaves it to default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                return true;
                case KeyEvent.KEYCODE_BACK:  
        			Intent i = new Intent("android.intent.action.CATEGORY8MENU");
        			startActivity(i);
        			// The popup belongs to this activity's window, so it is dismissed before
        			// finish.
        			if (popup != null) popup.dismiss();
        			finish();
        			return true;
            default:
                return false;
        }
    }

	
	protected void onDestroy() { 
		// Both players were created in buildPieces and are released only here.
		yes.release();
		no.release();
	    super.onDestroy();
	}

	
	
	/**
	 * Holds the 20 card views, built once, and the pair number behind each position. It also holds
	 * the game state the click listener works on: the face-up card, matched pairs, and the last
	 * shown and last disabled views.
	 */
	public class ImageAdapterCat11 extends BaseAdapter {
		/**
		 * Last view passed to removeClick; the match branch uses it to hide the first card of the
		 * pair.
		 */
		ImageView aux;
		/**
		 * Last view revealed by show; the match branch uses it to hide the card just clicked.
		 */
		ImageView imgqq;
		/**
		 * Position of the one face-up card still waiting for its partner, or -1 when no card is
		 * waiting.
		 */
		private int piece_up = -1;
	    private Context mContext;
	    /**
	     * For each grid position, a pair number from 0 to 9 that indexes mThumbIds.
	     */
	    private Integer[] pieces;
	    private List imageViews;
	    /**
	     * Number of pairs found; reaching 10 ends the game.
	     */
	    int allok=0;
	    // references to our images
        Integer[] mThumbIds = {
        		R.drawable.cat8_1_1, 
                R.drawable.cat8_1_2,
                R.drawable.cat8_1_3,
                R.drawable.cat8_1_4,
                R.drawable.cat8_1_5,
                R.drawable.cat8_1_6,
                R.drawable.cat8_1_7,
                R.drawable.cat8_1_8,
                R.drawable.cat8_1_9,
                R.drawable.cat8_1_10, 
                R.drawable.cat8_1_11,
                R.drawable.cat8_1_12,
                R.drawable.cat8_1_13,
                R.drawable.cat8_1_14,
                R.drawable.cat8_1_15,
                R.drawable.cat8_1_16,
                R.drawable.cat8_1_17,
                R.drawable.cat8_1_18,
                R.drawable.cat8_1_19,
                R.drawable.cat8_1_20,
                R.drawable.cat8_1_21,
                R.drawable.cat8_1_22,
                R.drawable.cat8_1_23,
                R.drawable.cat8_1_24,
                R.drawable.cat8_1_25,
                R.drawable.cat8_1_26,
                R.drawable.cat8_1_27,
                R.drawable.cat8_1_28,
                R.drawable.cat8_1_29,
                R.drawable.cat8_1_30,
                R.drawable.cat8_1_31,
                R.drawable.cat8_1_32,
                R.drawable.cat8_1_33,
                R.drawable.cat8_1_34,
                R.drawable.cat8_1_35,
                R.drawable.cat8_1_36,
                R.drawable.cat8_1_37,
                R.drawable.cat8_1_38,
                R.drawable.cat8_1_39,
                R.drawable.cat8_1_40,
                R.drawable.cat8_1_41,
                R.drawable.cat8_1_42,
                R.drawable.cat8_1_43,
                R.drawable.cat8_1_44,
                R.drawable.cat8_1_45,
                R.drawable.cat8_1_46,
                R.drawable.cat8_1_47,
                R.drawable.cat8_1_48,
                R.drawable.cat8_1_49,
                R.drawable.cat8_1_50};
	   
	    public ImageAdapterCat11(Context c) {
	        mContext = c;
	        // array of distinct pieces, each one twice
	        List ipieces = new ArrayList();
	        // Adds each number 0..9 twice, giving 20 entries, so every position has exactly one
	        // partner.
	        for (int i=0;i < 10;i++ ) {
	        ipieces.add(Integer.valueOf(i));
			ipieces.add(Integer.valueOf(i));
	        }
	        Collections.shuffle(ipieces);	
	        this.pieces = (Integer[]) ipieces.toArray(new Integer[0]);
	        // Cards are built showing their back, so the image shuffle below may run after them.
	        _createImageViews();
	        // Arrays.asList is backed by mThumbIds, so shuffling the list reorders mThumbIds
	        // itself. Pair numbers 0..9 then pick the first 10 of the 50 shuffled images, a
	        // different set each game.
	        final List solutionList = Arrays.asList(mThumbIds);           
	        Thread random = new Thread(){
	        	public void run(){
	        		
	    			Collections.shuffle(solutionList);
	    		}
	    	};
	    	// Calling run() directly executes the shuffle on the current thread, so it is finished
	    	// before the constructor returns.
	    	random.run();
	    	
	    }

	    /**
	     * Makes one square ImageView per position and attaches its click listener. Items never
	     * change, so views are made once here and not recycled.
	     */
	    private void _createImageViews(){
	        imageViews = new ArrayList();
	        for (int position=0;position < getCount();position++) {
	        	   DisplayMetrics metrics = new DisplayMetrics();
	               getWindowManager().getDefaultDisplay().getMetrics(metrics);
	               float w = metrics.widthPixels;
	               // On a screen 1080 pixels wide, each card is 1080/7 = 154 pixels square.
	               int itemWidth = (int)(w/7);
	               ImageView imageView = new ImageView(mContext);
	               imageView.setLayoutParams(new GridView.LayoutParams(itemWidth, itemWidth));
	               imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
	               imageView.setImageResource(R.drawable.back_1b);
	               imageViews.add(imageView);
	               // Relies on the view for this position having just been appended to imageViews.
	               installClick(position);
	        }
	    }
	    
	    public int getCount() {
	        return 10 * 2;    // 5x4 grid, ie 10 pairs of pieces
	    }

	    public Object getItem(int position) {
	        return imageViews.get(position);
	    }

	    /**
	     * Returns the pair number, so the two cards of a pair share one id.
	     */
	    public long getItemId(int position) {
	        return pieces[position];
	    }

	    // return the prebuilt ImageView for the item
	    public synchronized View getView(int position, View convertView, ViewGroup parent) {
	        // Ignores convertView and returns the same view for a position every time; indexOf in
	        // the click listener depends on these views staying in imageViews.
	        return (ImageView) imageViews.get(position) ;
	    }
	    
	    /**
	     * Attaches the listener that drives a turn; SleepHide calls it again to make cards
	     * clickable after they are turned back.
	     */
	    public void installClick(int position) {
	        Log.d("ImageAdapter","click *"+ Integer.toString(position));
	        ImageView imageView = (ImageView) imageViews.get(position);
	        final ImageAdapterCat11 cat = this;
	        imageView.setOnClickListener(new View.OnClickListener() {
	            public void onClick(View v) {
	                // The position is found by looking the clicked view up in imageViews.
	                int pos = imageViews.indexOf(v);
	                Log.d("ImageAdapter", "click!" + Integer.toString(pos));
	                show(pos);
	                // First card of a turn, or the waiting card clicked again: it just becomes the
	                // waiting card, and tries is not counted.
	                if (piece_up == -1 || piece_up == pos) {
	                    piece_up = pos;
	                } else {
	                // Cards match when their pair numbers are equal.
	                if (pieces[pos] == pieces[piece_up]) 
	                	{
	                	 	allok++;
	                		tries++;
	                		yes.start();
	                		if (allok==10)
							 {   
	                			final Chronometer chrono2 = chrono;
            					chrono2.stop();
            					// The final text uses tries itself, whereas the tick listener
            					// shows tries + 1.
            					tvsave.setText(String.valueOf(counttime/60)+"'" + ":" + (counttime)%60 + "'" + "'" + " + "+tries+" Tries");
	                    		final PopupWindow pw;
            					DisplayMetrics metrics = new DisplayMetrics();
            					getWindowManager().getDefaultDisplay().getMetrics(metrics);
            					float mobwidth = metrics.widthPixels;
            					// The popup is a square 1/1.2 of the screen width, e.g. 1080/1.2 =
            					// 900 pixels.
            					int popupsize = (int)(mobwidth/(1.2));	
            					LayoutInflater layoutInflater = (LayoutInflater)getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
            					pview = layoutInflater.inflate(R.layout.popup, null);
            					pw = new PopupWindow(pview);
            					popup = pw;
            					pw.showAtLocation(pview, Gravity.CENTER, 0,0);    
            					pw.update(0,0, popupsize, popupsize);
            					tvoldcong = (Button)pview.findViewById(R.id.tvoldpopup);
            					tvoldcong.setTypeface(font);
            					tvoldcong.setTextColor(Color.WHITE);
            					// Reads the stored best text into the "previous best" button.
            					final File sdcard = Environment.getExternalStorageDirectory();
            					final File fileread = new File(sdcard,"/com.AgeRock.memory/s1/cat8_2.txt");
            					StringBuilder textold = new StringBuilder();
            					try {
            					    // If the file is missing, FileReader throws
            					    // FileNotFoundException, an IOException; the empty catch then
            					    // leaves the button text unchanged.
            					    BufferedReader brold = new BufferedReader(new FileReader(fileread));
            					    String lineold;
            					    while ((lineold = brold.readLine()) != null) {
            					        textold.append(lineold);
            					                tvoldcong.setText("Previous Best Score " + textold);                                
            					    }
            					    brold.close();
            					}
            					catch (IOException e) {
            				}
            					
            					
            					final File sdcardoldtr = Environment.getExternalStorageDirectory();
            					final File fileoldtr = new File(sdcardoldtr,"/com.AgeRock.memory/s1/trcat8_2.txt");
            					StringBuilder textoldtr = new StringBuilder();
            					// The try count is read only if its file exists; otherwise the
            					// previous-best button is hidden and oldtries keeps its value.
            					if (fileoldtr.exists()){
            					try {
            					    BufferedReader brc = new BufferedReader(new FileReader(fileoldtr));
            					    String linec;
            					    	    		   
            					    while ((linec = brc.readLine()) != null) {
            					    	   
            					    	
            					        textoldtr.append(linec);
            					            
            					                // The number is parsed from all lines joined so far,
            					                // so a file with one line yields that line's number.
            					                oldtries = Integer.valueOf(textoldtr.toString());
            					                
            					    }
            					    brc.close();
            					}
            					catch (IOException e) {
            				}
            					
							}
							else tvoldcong.setVisibility(View.INVISIBLE);
            				// With an existing best, both files are rewritten only when this
            				// game's tries are lower. Equal tries count as not better: with a
            				// stored 14, 12 tries are saved but 14 are not.
            				if (fileread.exists()){
            				// Only the try count decides the best score; the time is stored as
            				// text and never compared. If trcat8_2.txt is absent, oldtries stays
            				// 0, so the file's absence is tested too.
            				if (tries < oldtries || !fileoldtr.exists()){
            					
            					// mkdirs makes sure the folder exists before the file is opened
            					// for writing.
            					File folder = new File(Environment.getExternalStorageDirectory().toString() + "/com.AgeRock.memory/s1");
								folder.mkdirs();
								String extStorageDirectory = folder.toString();
								String filename = "cat8_2.txt";
								File file = new File(extStorageDirectory,filename);
								
								byte[] data = new String(tvsave.getText().toString()).getBytes();
								// Turns false if either write fails, and selects the toast shown
								// below.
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
								
								File folder2 = new File(Environment.getExternalStorageDirectory().toString() + "/com.AgeRock.memory/s1");
								folder2.mkdirs();
								String extStorageDirectory2 = folder2.toString();
								String filename2 = "trcat8_2.txt";
								File file2 = new File(extStorageDirectory2,filename2);
								// The try count is stored as plain decimal text, which is what the
								// Integer.valueOf read above expects.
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
               				Toast.makeText(getApplicationContext(), saved ? "This Was Best Score!" : "Best Score Could Not Be Saved!", Toast.LENGTH_LONG).show();	
            					}
            				else {
            				Toast.makeText(getApplicationContext(), "Was Not The Best Result!", Toast.LENGTH_LONG).show();
            				
            				}
            				}
            				else{
            				// No best score stored yet: this game's result is written as the first
            				// one.
            				File folder = new File(Environment.getExternalStorageDirectory().toString() + "/com.AgeRock.memory/s1");
							folder.mkdirs();
							String extStorageDirectory = folder.toString();
							String filename = "cat8_2.txt";
							File file = new File(extStorageDirectory,filename);
							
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
							
							File folder2 = new File(Environment.getExternalStorageDirectory().toString() + "/com.AgeRock.memory/s1");
							folder2.mkdirs();
							String extStorageDirectory2 = folder2.toString();
							String filename2 = "trcat8_2.txt";
							File file2 = new File(extStorageDirectory2,filename2);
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
							// A first score only gets a toast when saving failed.
							if (!saved) Toast.makeText(getApplicationContext(), "Score Could Not Be Saved!", Toast.LENGTH_LONG).show();
           				 
            					// No earlier score exists, so the previous-best button is hidden.
            					tvoldcong.setVisibility(View.INVISIBLE);
            				}
            				
            					// Goes to the category menu and closes this level.
            					bpopupmenu = (Button)pview.findViewById(R.id.bhighscore);
       	        				bpopupmenu.setOnClickListener(new View.OnClickListener() {
           	     					@Override
           	     					public void onClick(View v) {
           	     						Intent gotomenu = new Intent("android.intent.action.CATEGORY8MENU");
									    startActivity(gotomenu);
									    pw.dismiss();
									    finish();
           	     					}
           	     				});	
       	        				// Closes this level and opens it again by its intent action,
       	        				// giving a fresh shuffle and timer.
       	        				bpopupagain = (Button)pview.findViewById(R.id.btryagain);
       	        				bpopupagain.setOnClickListener(new View.OnClickListener() {
           	     					@Override
           	     					public void onClick(View v) {
           	     					finish();
       	     		            pw.dismiss();
           	     						Intent playagain = new Intent("android.intent.action.CATEGORY8LVL02");
 									    startActivity(playagain);
           	     					}
           	     				});	
       	        			
       	        				
            					tvcong = (Button)pview.findViewById(R.id.tvpopup);
            					tvcong.setTypeface(font);
            					tvcong.setTextColor(Color.WHITE);
            	      			// Same time format as the tick listener, but showing the final
            	      			// tries.
            	      			if (counttime>=60)
            	      			tvcong.setText("Score In This Game "+String.valueOf(counttime/60)+"':" + (counttime)%60 + "'' + " + tries +" Tries");
            	      			else 
            	      			if (counttime<60)
            	      				tvcong.setText("Score In This Game 0':"+ counttime + "'' + "+tries+" Tries");
							 }
	                    // Removing piece_up last leaves the field aux on the first card, while
	                    // imgqq still holds the card from show(pos); the two lines below depend on
	                    // that order.
	                    removeClick(pos);
	                    removeClick(piece_up);
	                    //hide the images from pos and piece_up ImageViews
	                    imgqq.setVisibility(View.INVISIBLE);
	                    // Matched cards are hidden and lose their listeners, so they stay out of
	                    // play.
	                    aux.setVisibility(View.INVISIBLE);
	                } else {
	                    //we have found a combination of pieces that don't match:
	                    // - hide the images at pos and piece_up after a period of time
	               no.start();
	               tries++;
	               	// This local array shadows the field aux inside this branch.
	               	int[] aux = new int[]{piece_up,pos};

	                // The SleepHide constructor removes the listeners of both cards at once, so
	                // they cannot be clicked during the 600 ms delay.
	                SleepHide update = new SleepHide(mContext, cat, aux);
	                Handler mHandler = new Handler();
	                // run the code in update in 600 millis!
	                mHandler.postDelayed(update, 600);
	                }
	                // Every second card ends the turn, whether it matched or not, so the next
	                // click starts a new pair.
	                piece_up = -1;
	                showtries.setText(String.valueOf(tries)+" tries");
	                }
	            }
	        });
	    }
	    
	    /**
	     * Removes a card's listener and stores its view in aux, which the match branch reads.
	     */
	    public void removeClick(int position) {
	         	aux = (ImageView) imageViews.get(position);
	         aux.setOnClickListener(null);
	    }   
	    /**
	     * Turns a card face down using back_1, which is not the back_1b drawable the cards start
	     * with. It does not restore the card's click listener.
	     */
	    public void hide(int position) {
	        ImageView aux = (ImageView) imageViews.get(position);
	        pieces[position].intValue();
	        aux.setImageResource(R.drawable.back_1);
	        
	        
	    }
	    
	    /**
	     * Shows the image for the card's pair number and remembers the view in imgqq.
	     */
	    public void show(int position) {
	    	imgqq = (ImageView) imageViews.get(position);
	        int piece = this.pieces[position];
	        imgqq.setImageResource(mThumbIds[piece]);
	        
	    }
	    
	}
	
	/**
	 * Delayed task for a mismatched pair: the constructor disables both cards, and run turns them
	 * face down and makes them clickable again.
	 */
	class SleepHide implements Runnable {
	    
	    private Context context;
	    private ImageAdapterCat11 adapter;
	    
	    private int[] positions;
	    
	    public SleepHide(Context c, ImageAdapterCat11 b, int[] pos) {
	        this.context = c;
	        this.adapter = b;
	        this.positions = pos;
	        Log.d("SleepHide","click!");
	        // Called on the UI thread when the task is created, before the delay starts.
	        adapter.removeClick(pos[0]);
	        adapter.removeClick(pos[1]);
	    }

	    /**
	     * Posted on a Handler made in the click listener, so it runs on the UI thread 600 ms after
	     * the mismatch.
	     */
	    public void run() {
	        Log.d("SleepHide","run!");
	        adapter.hide(positions[0]);
	        adapter.hide(positions[1]);
	       	        adapter.installClick(positions[0]);
	       	     adapter.installClick(positions[1]);
	    }
	    
	}
	    }
