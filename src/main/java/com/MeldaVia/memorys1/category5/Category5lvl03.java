/*
 * Runs one level of a card-matching game in which 42 face-down cards hold 21 pairs of pictures and
 * the player turns two at a time. The activity sets up the screen, a chronometer whose ticks keep
 * a score string current, and two sounds. The inner adapter owns the cards, their shuffled pair
 * codes and the click logic. A match plays one sound and hides both cards. A mismatch plays the
 * other sound, and a SleepHide task posted on a Handler turns both cards back after 600 ms. After
 * all 21 pairs the timer stops, a popup shows this score and the stored best, and two files on
 * external storage are rewritten when the run has fewer tries or no full record exists.
 */
package com.MeldaVia.memorys1.category5;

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

public class Category5lvl03  extends Activity {
	
	/**
	 * Used only by onKeyDown, to move the music stream volume.
	 */
	private AudioManager audio;
	//declare vars for sound
	MediaPlayer yes;
	/**
	 * no plays on a mismatch and yes on a match; both are created in buildPieces, replayed with
	 * start() and released in onDestroy.
	 */
	MediaPlayer no;
	

	Chronometer chrono;
	/**
	 * Elapsed seconds, counted by one per chronometer tick rather than read from the chronometer's
	 * base; it starts at 0 for each activity instance.
	 */
	int counttime;
	/**
	 * Pair attempts, raised on every second card turned whether it matches or not, so a win with
	 * no misses ends at 21.
	 */
	int tries;
	Typeface font;
	TextView showtries;
	TextView timenow;
	/**
	 * Hidden view used as the holder of the score string; its text is what gets written to
	 * cat5_3.txt.
	 */
	TextView tvsave;
	Button tvcong;
	Button tvoldcong;
	Button bpopupmenu;
	Button bpopupagain;
	View pview;
	/**
	 * Try count read from trcat5_3.txt at the win; it stays 0 when that file is missing, and the
	 * save check then relies on the file's absence instead.
	 */
	int oldtries = 0;
	/**
	 * Null until the win popup is shown; the back key dismisses it before finishing.
	 */
	PopupWindow popup;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so these calls come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);  
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
		                     WindowManager.LayoutParams.FLAG_FULLSCREEN);  
		setContentView(R.layout.grid6x6);
		//ads
   		AdView adView = (AdView) this.findViewById(R.id.adView);
   		// The emulator and one listed device are marked as test devices so they receive test ads.
   		AdRequest adRequest = new AdRequest.Builder()
			.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
			.addTestDevice("TEST_DEVICE_ID")
			.build();
   		adView.loadAd(adRequest);
		
		// Keeps the display awake while the player studies the cards.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		// Needs the layout set above, since it looks up the grid, text views and chronometer in
		// it.
		this.buildPieces();
		//apply bg
		RelativeLayout bg = (RelativeLayout)findViewById(R.id.GridLayout3x4);
		bg.setBackgroundResource(R.drawable.gridbg5);
		//apply tab
		RelativeLayout tabmy = (RelativeLayout)findViewById(R.id.TabLayout3x4);
		tabmy.setBackgroundResource(R.drawable.gridbgtab5);
		
	}
		
	/**
	 * Connects the adapter to the grid, styles the text with the asset font, starts the timer and
	 * loads the two sounds. Time is counted from the moment the cards are built.
	 */
	private void buildPieces () {
		GridView gridview = (GridView) findViewById(R.id.gridview);
		
		ImageAdapterCat11 image = new ImageAdapterCat11(this);
		
		gridview.setAdapter(image);
		
		
		//apply font
			  font = Typeface.createFromAsset(getAssets(), "Chantelli_Antiqua.ttf");
			  
			  showtries = (TextView) findViewById(R.id.texttries); 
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
			  // Setting the base to now makes the visible clock start at zero.
			  chrono.setBase(SystemClock.elapsedRealtime());
			  chrono.start();
			  chrono.setTypeface(font);
			  // count seconds and keep the score text up to date
			  chrono.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
					public void onChronometerTick(Chronometer arg0) {
						counttime++;
						if (counttime >= 60) {
							
							// counttime goes up by one per tick, so 75 is shown as "1':15''".
							// tries+1 counts the pair being attempted. At the win the text is set
							// again from the final time and tries before it is saved.
							tvsave.setText(""+(counttime / 60)+ "'" + ":" + (counttime % 60) + "'' + " + (tries+1) + " Tries");
						}
						else if (counttime < 60) {
							// Example: 42 seconds with 3 earlier tries gives 0':42'' + 4 Tries.
							tvsave.setText("0':"+ counttime + "'' + " + (tries+1) + " Tries");
						}
						}
					});	
			  
			  
			  
	//declare AudioManager
		audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    //Function For Sound
			yes = MediaPlayer.create(this, R.raw.soundyes);
			no = MediaPlayer.create(this, R.raw.soundno);
	}
	
	//function catch key event
	public boolean onKeyDown (int keycode, KeyEvent event) {
		// Returns true for the three keys handled here so the system does not act on them too; any
		// other key returns false and gets default handling.
		boolean keyhandle = true;
		switch(keycode){
		   case KeyEvent.KEYCODE_VOLUME_UP:
		        //when your volume hard key is pressed
			   audio.adjustStreamVolume (AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
		        keyhandle = true;
		        break;

		    case KeyEvent.KEYCODE_VOLUME_DOWN:
		        //when your volume hard key is pressed
		    	audio.adjustStreamVolume (AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
		        keyhandle = true;
		        break;

		    // Back goes to the category menu through an action intent and dismisses the win popup
		    // if one is open, so it is not left on a finishing window.
		    case KeyEvent.KEYCODE_BACK:
		        //when your back button is pressed
		    	 Intent i = new Intent("android.intent.action.CATEGORY5MENU"); 
				 startActivity(i);
				 if (popup != null) popup.dismiss();
				 finish();
		        keyhandle = true;
		        break;
		   
		default:
			keyhandle=false;
		}
		return keyhandle;
		} 
	 
	/**
	 * Released players cannot be started again, so this runs only once the activity is going away.
	 */
	protected void onDestroy(){
		//Process when the act is destroy
		yes.release(); //destroy audio
		no.release();
		super.onDestroy();
	}
	
	
	/**
	 * Owns the 42 card views and their pair codes; the grid only displays the prebuilt views.
	 * piece_up holds the position of the first card of the current attempt, or -1 when none is
	 * waiting, and allok counts matched pairs.
	 */
	public class ImageAdapterCat11 extends BaseAdapter {
		private int piece_up = -1;
		private Context mContext;

		/**
		 * pieces[position] is the pair code, 0 to 20, of the card at that grid position; each code
		 * appears exactly twice.
		 */
		private Integer[] pieces;

		/**
		 * One view per position, built once; the index in this list is the grid position, which
		 * onClick recovers with indexOf.
		 */
		private List imageViews;
		
		/**
		 * Set by removeClick to the last card whose listener was cleared; the match branch hides
		 * it as the first card of the pair.
		 */
		ImageView aux;
		//declare checkResult
		 ImageView imgqq;
		 int allok = 0;

		public ImageAdapterCat11(Context c) {
			mContext = c;
			List ipieces = new ArrayList();
			// Each code 0 to 20 is added twice, giving the 42 entries that getCount reports.
			for (int i = 0; i < 21; i++) {

				ipieces.add(i);
				
				ipieces.add(i);
			}
			Collections.shuffle(ipieces);
			pieces = (Integer[]) ipieces.toArray(new Integer[0]);

			// The click handlers installed here read pieces, so pieces must be filled first.
			_createImageViews();
			
			

			// Arrays.asList gives a view backed by mThumbIds, so this shuffle reorders the array
			// itself. Only indexes 0 to 20 are ever shown, so the shuffle decides which 21 of the
			// 50 drawables appear in this game.
			final List solutionList = Arrays.asList(mThumbIds);
			 Thread random = new Thread() {
		    	 
	                public void run() {
	                Collections.shuffle(solutionList);              
	                
	                }
	            };
		   	   // run() is called directly rather than start(), so the shuffle finishes on this
		   	   // thread before the constructor returns and before any card can be shown.
		   	   random.run();
		}
		

		/**
		 * Builds one square view per position, each showing the card back with the click handler
		 * attached.
		 */
		private void _createImageViews() {
			int imageWidth = -1;
			
			imageViews = new ArrayList();
			for (int position = 0; position < getCount(); position++) {
				DisplayMetrics displayMetrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
				
				if (imageWidth == -1) {
					// An eighth of the screen width, divided as integers before the cast: 1083
					// pixels gives 135 per side. Computed only on the first pass.
					imageWidth = (int) ((float) (displayMetrics.widthPixels / 8));
				}
				ImageView imageView = new ImageView(mContext);
				imageView.setLayoutParams(new GridView.LayoutParams(imageWidth,
						imageWidth));
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

					imageView.setImageResource(R.drawable.back_3b);
				
					imageViews.add(imageView);     
					
					installClick(position);
				}
		}

		public int getCount() {
			
			// Fixed at 42, the 21 pairs built in the constructor.
			return 42;
		}

		public Object getItem(int position) {
			
			return imageViews.get(position);
		}

		public long getItemId(int position) {
			// The two cards of a pair share the same id.
			return pieces[position];
		}

		

		
		public synchronized View getView(int position, View convertView, ViewGroup parent) {

	        // Ignores convertView and returns the prebuilt view, so each card keeps its face,
	        // visibility and listener whenever the grid redraws.
	        return (ImageView) imageViews.get(position);
			}

		/**
		 * Attaches the handler that plays one turn. The first card of an attempt is remembered in
		 * piece_up; the second is compared with it, and the pair is either removed from play or
		 * turned back later by SleepHide. SleepHide calls this again to re-enable cards after a
		 * mismatch.
		 */
		public void installClick(int position) {
			Log.d("ImageAdapter", "click *" + Integer.toString(position));
			
			((ImageView) imageViews.get(position))
			.setOnClickListener(
					new View.OnClickListener() {

						
						public void onClick(final View v) {

							// The position is recovered from the clicked view's index in
							// imageViews.
							int pos = imageViews.indexOf(v);
							Log.d("ImageAdapter", "click!" + Integer.toString(pos));
							
							show(pos);
							
							// Tapping the face-up first card again keeps it as the first card and
							// counts no try.
							if (piece_up == -1 || piece_up == pos) {
								piece_up = pos;
							} else {
								
								
								if (pieces[pos] == pieces[piece_up]) {
									
									allok=allok+1;
									tries++;
									yes.start();
									
									
									// Each match takes two of the 42 cards out of play, so 21
									// matches means every pair is found.
									if (allok == 21) {
										
										chrono.stop();
										// Replaces the tries+1 form written by the tick listener
										// with the final time and real try count; this is the text
										// saved below.
										tvsave.setText(""+(counttime / 60)+ "'" + ":" + (counttime % 60) + "'' + " + tries + " Tries");
										
										
										
										//SHOW DIALOG BOX BEGIN
										
										DisplayMetrics displayMetrics = new DisplayMetrics();
										getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
										float mobwidth = displayMetrics.widthPixels;
										// Side of the square popup: a 1080-pixel-wide screen gives
										// 900.
										final int popupsize = (int) (mobwidth / 1.2);
										final LayoutInflater inflater = (LayoutInflater) getBaseContext()
												.getSystemService(LAYOUT_INFLATER_SERVICE);
										pview = inflater.inflate(R.layout.popup,
												null);
										
										
										
										
											
										final PopupWindow pw = new PopupWindow(pview);
										popup = pw;
										pw.showAtLocation(pview, Gravity.CENTER, 0, 0);
										// The window is constructed without a size, so the size is
										// applied after showing.
										pw.update(0, 0, popupsize, popupsize);
										
										
										 //OLD SCORE
										 
									   tvoldcong = (Button)pview.findViewById(R.id.tvoldpopup);
									   tvoldcong.setTypeface(font);
									   tvoldcong.setTextColor(Color.WHITE);
									   
										File sdcard = Environment.getExternalStorageDirectory();
										File fileread = new File (sdcard, "/com.AgeRock.memory/s1/cat5_3.txt");
										StringBuilder textold = new StringBuilder();
									
							
										

										 // Each line read is appended and the text set again, so a
										 // multi-line file shows its lines joined; a missing file
										 // ends in the catch and leaves the button text unchanged.
										 try {
										  BufferedReader brold = new BufferedReader(new FileReader(fileread));
										  String lineold;
										  while ((lineold = brold.readLine()) != null) {
										  textold.append(lineold);
										  
										  //SET TEXT FOR TEXTVIEW
										  tvoldcong.setText("Previous Best Score " + textold);
										  }
										  brold.close();
										 } catch (IOException e) {
										 }
										 
										 //Tries old
									       
									        File sdcardoldtr = Environment.getExternalStorageDirectory();
										    File fileoldtr = new File (sdcardoldtr, "/com.AgeRock.memory/s1/trcat5_3.txt");
										    StringBuilder textoldtr = new StringBuilder();
									        
											 
										    if (fileoldtr.exists())	 {
												 try {
												  BufferedReader brc = new BufferedReader(new FileReader(fileoldtr));
												  String linec;
												  while ((linec = brc.readLine()) != null) {
												  textoldtr.append(linec);
												  
												  
												  // Parsed from all lines read so far, so a file
												  // holding 30 gives oldtries 30.
												  oldtries =Integer.valueOf(textoldtr.toString()) ;
												  
												  }
												  brc.close();
												 } catch (IOException e) {
												 }
										    }
										    // Without a stored try count there is no previous best
										    // to show.
										    if (!fileoldtr.exists()) {
										    	tvoldcong.setVisibility(View.INVISIBLE);
										    }

										    // The best result is judged by tries alone. The time
										    // is kept in cat5_3.txt only for display. Both files
										    // are rewritten together so they stay in step. If only
										    // cat5_3.txt exists, the run always counts as best.
										    if (fileread.exists()) {
										        // Example: 30 stored tries and 25 now rewrites both
										        // files; 30 now leaves them as they are.
										        if (tries < oldtries || !fileoldtr.exists()) {
										        	
										        	//SAVE RETRIES
											        //Save Highscore
													File folder = new File(Environment.getExternalStorageDirectory()
															.toString() + "/com.AgeRock.memory/s1");							

													if (!folder.exists()) {
														folder.mkdirs();
													
													}
													
													String extStorageDirectory = folder.toString();
													String filename = "cat5_3.txt";
												    File file = new File(extStorageDirectory, filename);
												    // Saves the final score string, such as 2':10'' + 25
												    // Tries.
												    byte[] data = new String(tvsave.getText().toString()).getBytes();
												    // A failed write to either file turns this false and
												    // selects the failure message.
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
												     catch (FileNotFoundException e) {
													saved = false;
													    }
													     catch (IOException e) {
														saved = false;
														}
											        
											        File folder_new = new File(Environment.getExternalStorageDirectory()
													.toString() + "/com.AgeRock.memory/s1");							

											       if (!folder_new.exists()) {
											    	   folder_new.mkdirs();											
											       }
											       ////TRIES
												    
												    String extStorageDirectorytr = folder_new.toString();
													String filenametr = "trcat5_3.txt";
												    File filetr = new File(extStorageDirectorytr, filenametr);
												    // The try count is saved alone as decimal text so
												    // Integer.valueOf can read it back.
												    byte[] datatr = new String(""+tries).getBytes();
												    try {
												        FileOutputStream fos = new FileOutputStream(filetr);
												        try {
												        fos.write(datatr);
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
												    
												    
													
													//end save tries
											        
													Toast.makeText(getApplicationContext(),
															saved ? "This Was Best Score!" : "Best Score Could Not Be Saved!", Toast.LENGTH_LONG).show();
													
									        }
										        else if(tries >= oldtries){
										        	// Reached when the tries file exists and this run is
										        	// not lower, a tie included.
										        	Toast.makeText(getApplicationContext(),
															"Was Not The Best Result!", Toast.LENGTH_LONG).show();
										        	
										        }

											}
										    // First win on this level: with no score file there is
										    // nothing to compare, so both files are written and
										    // only a failed write is reported.
										    if (!fileread.exists()) {
										        //Save Highscore
												File folder = new File(Environment.getExternalStorageDirectory()
														.toString() + "/com.AgeRock.memory/s1");							

												if (!folder.exists()) {
													folder.mkdirs();
												
												}
												
												String extStorageDirectory = folder.toString();
												String filename = "cat5_3.txt";
											    File file = new File(extStorageDirectory, filename);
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
											    }
											     catch (FileNotFoundException e) {
												saved = false;
												    }
												     catch (IOException e) {
													saved = false;
													}
										       
										        File folder_new = new File(Environment.getExternalStorageDirectory()
												.toString() + "/com.AgeRock.memory/s1");							

										       if (!folder_new.exists()) {
										    	   folder_new.mkdirs();											
										       }
										       ////TRIES
											    
											    String extStorageDirectorytr = folder_new.toString();
												String filenametr = "trcat5_3.txt";
											    File filetr = new File(extStorageDirectorytr, filenametr);
											    byte[] datatr = new String(""+tries).getBytes();
											    try {
											        FileOutputStream fos = new FileOutputStream(filetr);
											        try {
											        fos.write(datatr);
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
											    if (!saved) Toast.makeText(getApplicationContext(), "Score Could Not Be Saved!", Toast.LENGTH_LONG).show();
											    
											    
												
												//end save tries
												
												tvoldcong.setVisibility(View.INVISIBLE);
												
										        
												
											}
										   // Returns to the category menu and closes this level.
										   bpopupmenu = (Button)pview.findViewById(R.id.bhighscore);
											bpopupmenu.setOnClickListener(new View.OnClickListener() {
												
												public void onClick(View v) {
													
													Intent gotomenu = new Intent(
															"android.intent.action.CATEGORY5MENU");

													startActivity(gotomenu);
													pw.dismiss();
													finish();
											
												}

												
											});
											
											//AGAIN
											bpopupagain = (Button)pview.findViewById(R.id.btryagain);
											bpopupagain.setOnClickListener(new View.OnClickListener() {
												
												public void onClick(View v) {
													
													// Finishes this instance and starts the same level
													// by its action, giving a fresh shuffle, timer and
													// try count.
													finish();
													pw.dismiss();
													Intent playagain = new Intent(
															"android.intent.action.CATEGORY5LVL03");
													startActivity(playagain);
												}

												
											});
											
											
										   //SHOW SCORE
										    
									        tvcong = (Button)pview.findViewById(R.id.tvpopup);
									        tvcong.setTypeface(font);
									        tvcong.setTextColor(Color.WHITE);
									        
									        // Example: 130 seconds and 25 tries shows Score In
									        // This Game 2':10'' + 25 Tries.
									        if (counttime >= 60) {
									        	
												tvcong.setText("Score In This Game " + (counttime / 60)+ "':" + (counttime % 60) + "'' + " + tries + " Tries");
									        }
									        else if (counttime < 60) {
									        	
												tvcong.setText("Score In This Game 0':"+ counttime + "'' + " + tries + " Tries");
									        }
									        
									        
									    //SHOW DIALOG BOX END
										}
									
									// removeClick(piece_up) runs last so aux holds the first card,
									// while imgqq still holds the second from show(pos); both are
									// then hidden and take no more clicks.
									removeClick(pos);
									
									removeClick(piece_up);
									imgqq.setVisibility(View.INVISIBLE);
									aux.setVisibility(View.INVISIBLE);
									
									
								} 
								
								else {

									no.start();
									
									tries++;
									
									// Positions of the mismatched pair, first card then second.
									int[] aux = { piece_up, pos };
									// The constructor clears both listeners at once, so neither
									// card can be tapped again while it waits face up.
									SleepHide update = new SleepHide(
											mContext, ImageAdapterCat11.this, aux);

									Handler mHandler = new Handler();
									// The Handler is created on the UI thread in this click, so
									// the flip back runs there after 600 ms.
									mHandler.postDelayed((java.lang.Runnable) update, 600);
									
									
									
								}

								// Reset after either outcome so the next tap starts a new attempt,
								// even while a mismatched pair is still waiting to turn back.
								piece_up = -1;
								showtries.setText(""+tries+ " tries");
							}

							
						}
					});
		}

		
		public void removeClick(int position) {

			aux = (ImageView) imageViews.get(position);
			aux.setOnClickListener(null);
		}

		public void hide(int position) {

			ImageView img = (ImageView) imageViews.get(position);

			int code = pieces[position];

			// Uses back_3, a different drawable from back_3b on the cards when they are first
			// dealt.
			img.setImageResource(R.drawable.back_3);
		}

		
		public void show(int position) {

			imgqq = (ImageView) imageViews.get(position);

			int code = pieces[position];

			// Codes run from 0 to 20, so only the first 21 entries of the shuffled mThumbIds are
			// ever shown.
			imgqq.setImageResource(mThumbIds[code]);
		}
		
		
		
		/**
		 * Fifty card faces; field initializers run before the constructor body, so the array is
		 * filled when the constructor shuffles it in place.
		 */
		Integer[] mThumbIds = {
				R.drawable.cat5_2_1,
				R.drawable.cat5_2_2,
				R.drawable.cat5_2_3,
				R.drawable.cat5_2_4,
				R.drawable.cat5_2_5,
				R.drawable.cat5_2_6,
				R.drawable.cat5_2_7,
				R.drawable.cat5_2_8,
				R.drawable.cat5_2_9,
				R.drawable.cat5_2_10,
				R.drawable.cat5_2_11,
				R.drawable.cat5_2_12,
				R.drawable.cat5_2_13,
				R.drawable.cat5_2_14,
				R.drawable.cat5_2_15,
				R.drawable.cat5_2_16,
				R.drawable.cat5_2_17,
				R.drawable.cat5_2_18,
				R.drawable.cat5_2_19,
				R.drawable.cat5_2_20,
				R.drawable.cat5_2_21,
				R.drawable.cat5_2_22,
				R.drawable.cat5_2_23,
				R.drawable.cat5_2_24,
				R.drawable.cat5_2_25,
				R.drawable.cat5_2_26,
				R.drawable.cat5_2_27,
				R.drawable.cat5_2_28,
				R.drawable.cat5_2_29,
				R.drawable.cat5_2_30,
				R.drawable.cat5_2_31,
				R.drawable.cat5_2_32,
				R.drawable.cat5_2_33,
				R.drawable.cat5_2_34,
				R.drawable.cat5_2_35,	
				R.drawable.cat5_2_36,
				R.drawable.cat5_2_37,
				R.drawable.cat5_2_38,
				R.drawable.cat5_2_39,
				R.drawable.cat5_2_40,
				R.drawable.cat5_2_41,
				R.drawable.cat5_2_42,
				R.drawable.cat5_2_43,
				R.drawable.cat5_2_44,
				R.drawable.cat5_2_45,
				R.drawable.cat5_2_46,
				R.drawable.cat5_2_47,
				R.drawable.cat5_2_48,
				R.drawable.cat5_2_49,
				R.drawable.cat5_2_50,
				

		};

	}
	
	/**
	 * Turns a mismatched pair back after a delay: the constructor disables both cards at once, and
	 * run, posted later on a Handler, shows their backs and re-enables them.
	 */
	class SleepHide implements Runnable {
		
		private Context context;

		
		private ImageAdapterCat11 adapter;

		
		private int[] positions;

		
		public SleepHide(Context c, ImageAdapterCat11 b, int[] pos) {
			
			this.context = c;
			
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
			
			// Re-enables both cards, which the constructor had disabled.
			this.adapter.installClick(this.positions[0]);
			
			this.adapter.installClick(this.positions[1]);
			
		}

	}
	

}
