/*
 * A 4x3 memory-matching screen that deals twelve face-down cards as six shuffled pairs, times the
 * game with a chronometer and counts each pair turned as a try. onCreate sets up the window and
 * banner ad, then buildPieces installs the card adapter, starts the clock and loads the two
 * sounds. Each card tap goes through the adapter's click listener, which either hides a matched
 * pair or posts a SleepHide to flip a wrong pair back after 600 ms. On the sixth match it stops
 * the clock, opens a result popup and compares and stores the best score in two files on external
 * storage, sharing tries, counttime and tvsave with the activity.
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
import android.view.WindowManager.LayoutParams;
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

public class Category9lvl02 extends Activity {
	/**
	 * counttime holds the chronometer ticks since the start; tries counts every completed pair of
	 * taps, matched or not.
	 */
	int counttime, tries;
	TextView showtries, timenow, tvsave;
	Typeface font;
	Chronometer chrono;
	Button bpopupmenu, bpopupagain, tvoldcong,tvcong;
	MediaPlayer yes,no;
	View pview;
	/**
	 * Best try count read from the tries file at the win; it stays 0 when that file is absent.
	 */
	int oldtries=0;
	/**
	 * Kept so the back key can dismiss the result popup before the activity finishes.
	 */
	PopupWindow popup;
	private AudioManager audio;
	@Override
	public void onCreate(Bundle savedInstanceState) {  	  
		super.onCreate(savedInstanceState);
		 // The no-title request has to come before setContentView, or Android throws when the
		 // feature is requested.
		 requestWindowFeature(Window.FEATURE_NO_TITLE);   
		 getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN , 
	      LayoutParams.FLAG_FULLSCREEN);    setContentView(R.layout.grid4x3);	
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		.addTestDevice("TEST_DEVICE_ID")
		.build();
		mAdView.loadAd(adRequest);
		// Keeps the display awake while the game runs.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		buildPieces();	
		RelativeLayout tabcat1Layout3x4 = (RelativeLayout) findViewById(R.id.GridLayout3x4);
		tabcat1Layout3x4.setBackgroundResource(R.drawable.gridbg9);
		RelativeLayout toteachtabelcat1 = (RelativeLayout) findViewById(R.id.TabLayout3x4);
		toteachtabelcat1.setBackgroundResource(R.drawable.gridbgtab9);
		
	} 
	
	/**
	 * Binds the adapter, styles the labels and starts the clock at the current elapsed time, so
	 * counttime and the chronometer both begin at zero when the screen is built.
	 */
	private void buildPieces() {
		GridView gridview = (GridView) findViewById(R.id.gridview);
		gridview.setAdapter(new ImageAdapterCat11(this));
		font=Typeface.createFromAsset(getAssets(), "Chantelli_Antiqua.ttf");  
		showtries=(TextView)findViewById(R.id.texttries);
		showtries.setTypeface(font);
		showtries.setTextColor(Color.BLACK);
		timenow=(TextView)findViewById(R.id.timenow);
		tvsave=(TextView)findViewById(R.id.tvsave);		
		// tvsave stays hidden; it only carries the running score text that is later written to the
		// best-score file.
		tvsave.setVisibility(View.INVISIBLE);
		timenow.setText("Time ");
		timenow.setTextColor(Color.BLACK);
		timenow.setTypeface(font);
		
		chrono=(Chronometer)findViewById(R.id.chronometer1);
		chrono.setTextColor(Color.BLACK);
		chrono.setBase(SystemClock.elapsedRealtime());
        chrono.start();    
    chrono.setTypeface(font);
    chrono.setOnChronometerTickListener(new OnChronometerTickListener() { 
		  public void onChronometerTick(Chronometer chronometer) { 	  
			  // Counts ticks of roughly a second each; 75 ticks gives "1':15'' + N Tries". It
			  // shows tries+1 to count the coming try; when the clock stops at the win, the
			  // saved text is set again from the actual try count.
			  counttime++; if(counttime>=60) tvsave.setText( (counttime/60)+"'"+ ":" +(counttime%60)+"'' + "+(tries+1)+" Tries"); 
			  else if(counttime<60) tvsave.setText( "0':"+ counttime+"'' + "+(tries+1)+" Tries");;
				}
		});  
    
    audio = (AudioManager)
	    getSystemService(Context.AUDIO_SERVICE);
	
	//how to init Mediaplayer with sound sources
	     yes=MediaPlayer.create(this,R.raw.soundyes);
	     no=MediaPlayer.create(this,R.raw.soundno);
	}
	

	 
	/**
	 * Back returns to the category menu by an implicit intent and closes this screen; the volume
	 * keys adjust the music stream with the system volume panel. Any other key returns false, so
	 * it is reported as not handled.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		  boolean eventProcessed = true;
		 
		     
		  switch (keyCode) {
		     
		  case KeyEvent.KEYCODE_BACK:
		   
		   Intent i = new Intent("android.intent.action.CATEGORY9MENU");
		   startActivity(i);
		   // Dismisses a popup still on screen so its window does not outlive the finishing
		   // activity.
		   if (popup != null) popup.dismiss();
		   finish();
		   
		   break;
		   
		  case KeyEvent.KEYCODE_VOLUME_UP:
		   
		   audio.adjustStreamVolume(
		     AudioManager.STREAM_MUSIC,
		     AudioManager.ADJUST_RAISE,
		     AudioManager.FLAG_SHOW_UI);
		     
		   break;
		   
		  case KeyEvent.KEYCODE_VOLUME_DOWN:
		   
		   audio.adjustStreamVolume(
		     AudioManager.STREAM_MUSIC,
		     AudioManager.ADJUST_LOWER,
		     AudioManager.FLAG_SHOW_UI);
		  
		   break;
		   
		  default:
		   eventProcessed = false;
		  }
		 
		  return eventProcessed;
		 }    

	/**
	 * Holds the twelve card views and the hidden piece values behind them, and runs the flip,
	 * compare and hide cycle for each tap.
	 */
	public class ImageAdapterCat11 extends BaseAdapter {
		 /**
		  * imgqq is the view last passed to show and aux is the view last passed to removeClick;
		  * the match branch hides both.
		  */
		 ImageView imgqq,aux;
		private Context mContext;

		/**
		 * pieces[position] is the pair number, 0 to 5, of the card at that grid position.
		 */
		private Integer[] pieces;
		private List imageViews;
		/**
		 * Grid position of the single face-up card waiting for its partner, or -1 when none is up.
		 */
		private int piece_up = -1;
		 /**
		  * Matched pairs so far; reaching 6 means all twelve cards are matched.
		  */
		 int allok=0;
		
		/**
		 * Forty candidate faces; after the constructor's shuffle only entries 0 to 5 are shown, as
		 * pair number i uses mThumbIds[i].
		 */
		Integer[] mThumbIds = {
	          R.drawable.cat2_4_1, R.drawable.cat2_4_2,
	          R.drawable.cat2_4_3, R.drawable.cat2_4_4,
	          R.drawable.cat2_4_5, R.drawable.cat2_4_6,
	          R.drawable.cat2_4_7, R.drawable.cat2_4_8,
	          R.drawable.cat2_4_9, R.drawable.cat2_4_10,
	          R.drawable.cat2_4_11, R.drawable.cat2_4_12,
	          R.drawable.cat2_4_13,R.drawable.cat2_4_14,
	          R.drawable.cat2_4_15, R.drawable.cat2_4_16,
	          R.drawable.cat2_4_17,R.drawable.cat2_4_18,
	          R.drawable.cat2_4_19,R.drawable.cat2_4_20,
	          R.drawable.cat2_4_21,R.drawable.cat2_4_22,
	          R.drawable.cat2_4_23,R.drawable.cat2_4_24,
	          R.drawable.cat2_4_25,R.drawable.cat2_4_26,
	          R.drawable.cat2_4_27,R.drawable.cat2_4_28,
	          R.drawable.cat2_4_29, R.drawable.cat2_4_30, 
	          R.drawable.cat2_4_31, R.drawable.cat2_4_32, 
	          R.drawable.cat2_4_33, R.drawable.cat2_4_34, 
	          R.drawable.cat2_4_35, R.drawable.cat2_4_36,
	          R.drawable.cat2_4_37, R.drawable.cat2_4_38, 
	          R.drawable.cat2_4_39, R.drawable.cat2_4_40,
	     };

		
		public ImageAdapterCat11(Context c) {
			 mContext = c;
			List <Integer> ipieces = new ArrayList<Integer>();
			// 4*3/2 gives 6, so values 0 to 5 are each added twice, e.g. [0,0,1,1,...,5,5] before
			// the shuffle.
			for (int i = 0; i < 4*3/2; i++) { 
				ipieces.add(i);
				ipieces.add(i);
			}
			Collections.shuffle(ipieces);
			this.pieces = ipieces.toArray(new Integer[] {});
			this._createImageViews();
			// Arrays.asList gives a list backed by the array, so shuffling it reorders mThumbIds
			// itself and picks which six faces this game uses.
			final List solutionList = Arrays.asList(mThumbIds);
			Thread random = new Thread(){
				 public void run(){
					 Collections.shuffle(solutionList);  
				 
				 }
			 };
			 // run() executes on the calling thread, so the face shuffle is finished before the
			 // constructor returns.
			 random.run();

		}

		/**
		 * Builds one view per position up front and gives each a click listener; card size is a
		 * fifth of the screen width, e.g. 1080 px gives 216 px squares.
		 */
		private void _createImageViews() {
			this.imageViews = new ArrayList();
			for (int position = 0; position < this.getCount(); position++) { 
				final DisplayMetrics displaymetrics = new DisplayMetrics();
			    getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
			    float mobwidth = displaymetrics.widthPixels/5.0f;
			    int imageSize = (int)mobwidth;
				ImageView imageView = new ImageView(mContext); 
				imageView.setLayoutParams(new GridView.LayoutParams(imageSize, imageSize));
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageView.setImageResource(R.drawable.back_2b);
				imageViews.add(imageView);
				this.installClick(position);
			
			}
		}

		 
		public int getCount() {
			return 12;
		}

		 
		public Object getItem(int position) {
			return this.imageViews.get(position);
		}

		/**
		 * The item id is the pair number, so two cards of a pair report the same id.
		 */
		public long getItemId(int position) {
			return this.pieces[position];
		}  
		
		/**
		 * Returns the prebuilt view and ignores convertView, so each position keeps its own view,
		 * listener and face state; onClick finds positions through view identity.
		 */
		public synchronized View getView(int position, View convertView,
				ViewGroup parent){ 
			ImageView imageView = (ImageView) this.imageViews.get(position);
			return imageView;
		}

		/**
		 * The position argument only selects which view gets the listener; the listener works out
		 * the tapped position itself.
		 */
		public void installClick(int position) { 
			Log.d("ImageAdapter", "click *" + Integer.toString(position));
			ImageView img = (ImageView) this.imageViews.get(position); 

			final ImageAdapterCat11 cat=this;
			img.setOnClickListener(new OnClickListener() {
				
				public void onClick(View v) {
					// The position is looked up from the view at click time because the same
					// listener code is reinstalled after each wrong pair.
					int position = ImageAdapterCat11.this.imageViews.indexOf(v); 
					Log.d("ImageAdapter", "click!" + Integer.toString(position));
					ImageAdapterCat11.this.show(position);
					// A first card, or a second tap on the card already up, just records it as the
					// face-up card and counts no try.
					if (ImageAdapterCat11.this.piece_up == -1
							|| ImageAdapterCat11.this.piece_up == position) {
						ImageAdapterCat11.this.piece_up = position;

					} else {
						// Two different cards are up: equal pair numbers mean a match.
						if (ImageAdapterCat11.this.pieces[position]
								.intValue() == ImageAdapterCat11.this.pieces[ImageAdapterCat11.this.piece_up]
								.intValue()) { 
							allok++;
							tries=tries+1;
							yes.start();
							// Six matches end the game: the clock stops and tvsave is rewritten
							// with the final tries, not the tries+1 shown while ticking.
							if(allok==6){
								   chrono.stop();
								   tvsave.setText( (counttime/60)+"'"+ ":" +(counttime%60)+"'' + "+tries+" Tries");
								   final DisplayMetrics displaymetrics = new DisplayMetrics();
								    getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
								    float mobwidth = displaymetrics.widthPixels;
								    // Popup side is the screen width divided by 1.2, e.g. 1080 px
								    // gives a 900 px square.
								    int popupsize=(int)(mobwidth/1.2);
					  final PopupWindow pw;
			          LayoutInflater inflater = (LayoutInflater) getBaseContext()
					    .getSystemService(LAYOUT_INFLATER_SERVICE);
					    pview = inflater.inflate(R.layout.popup, null); 
					    pw = new PopupWindow(pview);
					    popup = pw;
					    pw.showAtLocation(pview, Gravity.CENTER, 0, 0);
					    pw.update(0, 0, popupsize, popupsize); 
					    tvoldcong=(Button)pview.findViewById(R.id.tvoldpopup); 
						tvoldcong.setTypeface(font);
						tvoldcong.setTextColor(Color.WHITE);
						// Reads the stored best score text, if any, into the previous-best button;
						// a missing file is caught and leaves the button text as laid out.
						File sdcard = Environment.getExternalStorageDirectory();  
			            File fileread = new File(sdcard,"/com.AgeRock.memory/s1/cat9_2.txt");
						StringBuilder textold = new StringBuilder();
						try { 
						    BufferedReader brold = new BufferedReader(new FileReader(fileread));
						    String lineold;
						    while ((lineold = brold.readLine()) != null) {
						        textold.append(lineold);
						        tvoldcong.setText("Previous Best Score "+textold);
						    } 
						    brold.close();
						} 
						catch (IOException e) {}
						File sdcardoldtr = Environment.getExternalStorageDirectory();  
			            File fileoldtr = new File(sdcardoldtr,"/com.AgeRock.memory/s1/trcat9_2.txt");
						StringBuilder textoldtr = new StringBuilder();
						// Without the tries file, oldtries keeps its current value (0 in a first
						// game), so the check below also tests for the file.
						if( fileoldtr.exists()){
							// Reads the whole tries file as one integer for the comparison below.
							try { 
							    BufferedReader brc = new BufferedReader(new FileReader(fileoldtr));
							    String linec;
							    while ((linec = brc.readLine()) != null) {
							        textoldtr.append(linec);
							        oldtries=Integer.valueOf(textoldtr.toString());
							    } 
							    brc.close();
							} 
							catch (IOException e) {}
						}
						else tvoldcong.setVisibility(View.INVISIBLE);

							// With a stored score, only the try count decides a new best; the time
							// inside the text is not compared. E.g. old 9 tries and 8 now saves,
							// while 9 again does not.
							if(fileread.exists()){
								if(tries<oldtries || !fileoldtr.exists()){

									 String filename = "cat9_2.txt";
									 // The score text is taken from tvsave, which was set at
									 // the win to time plus tries.
									 String string = new String(tvsave.getText().toString());
									
								    File folder = new File(Environment.getExternalStorageDirectory().toString() + "/com.AgeRock.memory/s1");
								    folder.mkdirs();
									 
								    // Create the file.
								    File file = new File(folder.toString(), filename);
								    // Save your stream, don't forget to flush() it before closing it.
								    byte[] data = string.getBytes();
								    // Goes false if either write fails, which picks the toast
								    // shown below.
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
				    		        // The tries file is written after the score file and kept
				    		        // separately, so the next win can compare by number without
				    		        // parsing the score text.
				    		        String filenametr = "trcat9_2.txt";
					    			 
									    File foldertr = new File(Environment.getExternalStorageDirectory().toString() + "/com.AgeRock.memory/s1");
									    foldertr.mkdirs();
										 
									    // Create the file.
									    File filetr = new File(foldertr.toString(), filenametr);
									    // Save your stream, don't forget to flush() it before closing it.
									    byte[] datatr = new String(""+tries).getBytes();
					    		        try {
					    		            FileOutputStream fos = new FileOutputStream(filetr);
					    		            try {
					    		            fos.write(datatr);
					    		            fos.flush();
					    		            } finally {
					    		            fos.close();
					    		            }
					    		        } catch (FileNotFoundException e) { 
					    		        	saved = false;
					    		        } catch (IOException e) {saved = false;}
									    
									
									    Toast.makeText(getApplicationContext(), saved ? "This Was Best Score!" : "Best Score Could Not Be Saved!", Toast.LENGTH_LONG).show();
									
								
								
							}
							else Toast.makeText(getApplicationContext(), "Was Not The Best Result!", Toast.LENGTH_LONG).show();
							
							}
							
							else{
								 // No stored score yet: this game's score and tries are written
								 // without a comparison, and a toast appears only if a write
								 // failed.
								 String filename = "cat9_2.txt";
								 String string = new String(tvsave.getText().toString());
								
							    File folder = new File(Environment.getExternalStorageDirectory().toString() + "/com.AgeRock.memory/s1");
							    folder.mkdirs();
								 
							    // Create the file.
							    File file = new File(folder.toString(), filename);
							    // Save your stream, don't forget to flush() it before closing it.
							    byte[] data = string.getBytes();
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
			    		        String filenametr = "trcat9_2.txt";
				    			 
								    File foldertr = new File(Environment.getExternalStorageDirectory().toString() + "/com.AgeRock.memory/s1");
								    foldertr.mkdirs();
									 
								    // Create the file.
								    File filetr = new File(foldertr.toString(), filenametr);
								    // Save your stream, don't forget to flush() it before closing it.
								    byte[] datatr = new String(""+tries).getBytes();
				    		        try {
				    		            FileOutputStream fos = new FileOutputStream(filetr);
				    		            try {
				    		            fos.write(datatr);
				    		            fos.flush();
				    		            } finally {
				    		            fos.close();
				    		            }
				    		        } catch (FileNotFoundException e) { 
				    		        	saved = false;
				    		        } catch (IOException e) {
				    		        	saved = false;
				    		        }
				    		        if (!saved) Toast.makeText(getApplicationContext(), "Score Could Not Be Saved!", Toast.LENGTH_LONG).show();
								    
								// There is no earlier result to show, so the previous-best button
								// is hidden.
								tvoldcong.setVisibility(View.INVISIBLE);
							}             
					    // Menu button opens the category menu, closes the popup and finishes this
					    // screen.
					    bpopupmenu=(Button)pview.findViewById(R.id.bhighscore);
						bpopupmenu.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								 
								Intent gotomenu=new Intent( "android.intent.action.CATEGORY9MENU");
				            	 		startActivity(gotomenu);
				            	 		
								
				            	 		pw.dismiss();
								finish();
								
							}
						});
						// Try-again finishes this instance and starts the same level again by
						// action name, so a new activity starts with a fresh shuffle and zeroed
						// counters.
						bpopupagain=(Button)pview.findViewById(R.id.btryagain);
						bpopupagain.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								finish();
								pw.dismiss();
								Intent playagain=new Intent( "android.intent.action.CATEGORY9LVL02");
				            	 		startActivity(playagain);
								 
							}
						});
						tvcong=(Button)pview.findViewById(R.id.tvpopup);
						tvcong.setTypeface(font);
						tvcong.setTextColor(Color.WHITE);
						
						// Same minute, second and tries format as tvsave, e.g. 75 ticks and 8
						// tries gives 1':15'' + 8 Tries.
						if(counttime>=60) tvcong.setText("Score In This Game "+counttime/60 +"':"+ counttime%60 +"'' + "+tries+" Tries");
						else if(counttime<60) tvcong.setText("Score In This Game 0':"+ counttime+"'' + "+tries+" Tries");
							}
							// Removing piece_up last leaves aux on the first card of the pair
							// while imgqq still holds the second from show, so the two hide calls
							// below cover both cards.
							ImageAdapterCat11.this
									.removeClick(position);
							ImageAdapterCat11.this
									.removeClick(ImageAdapterCat11.this.piece_up);
							imgqq.setVisibility(View.INVISIBLE);
							aux.setVisibility(View.INVISIBLE);
						} else {
							no.start();
							 tries=tries+1;
							// The pair that did not match, first card then second, for SleepHide
							// to turn back.
							int[] aux = { ImageAdapterCat11.this.piece_up, position };
							Runnable update = new SleepHide(mContext,cat, aux);
							Handler mHandler = new Handler();
							mHandler.postDelayed(update, 600);

						}
						
						// Reset after every completed pair so the next tap starts a new pair.
						ImageAdapterCat11.this.piece_up =-1;
						
						showtries.setText(tries+" tries");
						
					}
				}
			});
		}

		/**
		 * Clearing the listener makes the card ignore taps until installClick runs for it again.
		 */
		public void removeClick(final int position) {
			 aux = (ImageView) this.imageViews.get(position);
			aux.setOnClickListener(null);
		}

		/**
		 * Turns the card face down with the back image used after a miss.
		 */
		public void hide(int position) {
			ImageView img = (ImageView) this.imageViews.get(position);
			int piece = this.pieces[position];
			img.setImageResource(R.drawable.back_2);
		}
		
		 public void show(int position) {
			 imgqq = (ImageView) this.imageViews.get(position);
			int piece = pieces[position]; 
			imgqq.setImageResource(mThumbIds[piece]);

		}
	}

	/**
	 * Turns a wrong pair back over after the delay: its constructor removes both cards' listeners
	 * at once so they cannot be tapped while face up, and run flips them and reinstalls the
	 * listeners.
	 */
	class SleepHide implements Runnable { 
		private ImageAdapterCat11 adapter;
		private int positions[];
		private Context context;

		public SleepHide(Context ctx,ImageAdapterCat11 b, int[] pos) {
			this.context=ctx;
			this.adapter = b;
			this.positions = pos;
			Log.d("SleepHide", "click!");
			this.adapter.removeClick(pos[0]);
			this.adapter.removeClick(pos[1]);

		}

		public void run() { 
			Log.d("SleepHide", "run!");
			this.adapter.hide(this.positions[0]);
			this.adapter.hide(this.positions[1]);
			this.adapter.installClick(this.positions[0]);
			this.adapter.installClick(this.positions[1]);
	}
	}
	/**
	 * Frees both sound players created in buildPieces.
	 */
	protected void onDestroy(){
		yes.release();
		no.release();
		super.onDestroy(); 
	}
	 
}
