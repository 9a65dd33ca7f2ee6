/*
 * Runs one level of a picture-matching memory game on an 8x8 grid, where 64 face-down pieces hold
 * 32 pairs and the player turns up two at a time. Matched pairs vanish, and mismatched pairs turn
 * back after 600 ms. The activity builds the grid, the tries label and a chronometer whose ticks
 * count seconds into counttime. The inner adapter owns every ImageView, the shuffled pair layout
 * and the click logic, and SleepHide delays the turning back, with tries, counttime, the sounds,
 * the labels and the popup shared through activity fields. When the 32nd pair is found the clock
 * stops, a popup shows this score and any stored best, and the score is written to two files under
 * external storage when no score exists yet or fewer tries were used.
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
 * Fields below are shared with the inner adapter and SleepHide, which read and update them during
 * play.
 */
public class Category7lvl08 extends Activity {
	
	/**
	 * Used only by onKeyDown to move the music stream volume from the hardware volume keys.
	 */
	private AudioManager audio;
	TextView showtries;
	Chronometer chrono;
	Typeface font;
	TextView timenow;
	TextView tvsave;
	View pview;
	/**
	 * Seconds elapsed in this game, incremented by the chronometer tick listener so the labels can
	 * split it into minutes and seconds.
	 */
	int counttime;
	/**
	 * Number of attempts: it grows by one on every second piece turned up, whether the pair
	 * matched or not.
	 */
	int tries;
	/**
	 * Best tries read from trcat7_8.txt at game end; it stays 0 when that file is missing.
	 */
	int oldtries = 0;
	MediaPlayer yes;
	MediaPlayer no;
	Button tvcong;
	Button tvoldcong;
	Button bpopupagain;
	Button bpopupmenu;
	/**
	 * Set only when the end-of-game popup is shown, so the Back key can dismiss it before leaving.
	 */
	PopupWindow popup;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// The title feature has to be requested before setContentView, which is why these window
		// calls come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.grid8x8);
		
		AdView adView = (AdView) this.findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("TEST_DEVICE_ID").build();
	    adView.loadAd(adRequest);
	    
	    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	    
		// Must run after setContentView, because it looks up the grid, labels and chronometer by
		// id.
		buildPieces();
		

				RelativeLayout gridbg = (RelativeLayout) findViewById(R.id.GridLayout3x4);
				gridbg.setBackgroundResource(R.drawable.gridbg7);
				
				RelativeLayout table = (RelativeLayout) findViewById(R.id.TabLayout3x4);
				table.setBackgroundResource(R.drawable.gridbgtab7);

	}

	/**
	 * Sets up the grid of pieces, the score labels, the chronometer and the
	 * sounds.
	 */
	private void buildPieces() {
		
		// Get a new grid
		GridView g = (GridView) findViewById(R.id.gridview);

		// Link it to our adapter.
		g.setAdapter(new ImageAdapterCat11(this));
		

    	  // This one asset typeface is applied to the labels, the chronometer and the popup
    	  // buttons.
    	  font = Typeface.createFromAsset(getAssets(), "Chantelli_Antiqua.ttf");
    	  
		showtries = (TextView) findViewById(R.id.texttries);
		showtries.setTypeface(font);
		showtries.setTextColor(Color.BLACK);
		
		timenow=(TextView)findViewById(R.id.timenow);
		tvsave=(TextView)findViewById(R.id.tvsave);
		// tvsave is never shown; it only holds the time-and-tries text that is later written to
		// cat7_8.txt.
		tvsave.setVisibility(View.INVISIBLE);
		timenow.setText("Time ");
		timenow.setTextColor(Color.BLACK);
		timenow.setTypeface(font);
	
	    chrono = (Chronometer) findViewById(R.id.chronometer1);
	    chrono.setTextColor(Color.BLACK);
	    // Setting the base to now makes the visible clock start at zero together with counttime.
	    chrono.setBase(SystemClock.elapsedRealtime());
	    chrono.start();
	    chrono.setTypeface(font);
	    chrono.setOnChronometerTickListener(new OnChronometerTickListener() {

	        // Shows tries+1, the attempt in progress. Example: counttime 75 with tries 9 gives
	        // "1':15'' + 10 Tries". Seconds are not zero padded, so 65 gives "1':5''".
	        public void onChronometerTick(Chronometer arg0) {
	            counttime++;
	            if(counttime>=60)
	                    tvsave.setText(counttime/60+"'"+":"+counttime%60+"'' + "+(tries+1)+" Tries");
	            	   else
	            	 if(counttime<60) 
	            	  tvsave.setText("0'"+":"+counttime+"'' + "+(tries+1)+" Tries");
	            
	        }
	    });
	    
	    audio = (AudioManager) getSystemService(AUDIO_SERVICE);
				
		// Played on a match and on a miss; both players are released in onDestroy.
		yes = MediaPlayer.create(this, R.raw.soundyes);
		no = MediaPlayer.create(this, R.raw.soundno);
		


	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Only the volume keys and Back are consumed; any other key reports false.
	    boolean result = true;
	    switch (keyCode) {
	    case KeyEvent.KEYCODE_VOLUME_UP:
	        audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
	                AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
	        break;
	    case KeyEvent.KEYCODE_VOLUME_DOWN:
	        audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
	                AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
	        break;
	    case KeyEvent.KEYCODE_BACK:
	    {
			// Closes the end-of-game popup, if one is open, before the category menu is started
			// and this activity finishes.
			if (popup != null && popup.isShowing()) popup.dismiss();
			Intent i=new Intent("android.intent.action.CATEGORY7MENU");
			startActivity(i);
			finish();

		}
	        break;
	    default:
	        result = false;
	        break;
	    }
	    return result;
	}
	
	/**
	 * Frees the two MediaPlayers created in buildPieces.
	 */
	protected void onDestroy()
	{
	yes.release();
	no.release();
	super.onDestroy();
	} 
	
	
	/**
	 * Controls the 64 ImageViews and their response to "onClick"
	 * 
	 */
	public class ImageAdapterCat11 extends BaseAdapter {

		// My pieces
		private List imageViews;

		// This remembers up which we have clicked
		private int piece_up = -1;
		/**
		 * Set by removeClick to the last view whose listener was removed; the match branch relies
		 * on it holding the first piece of the pair.
		 */
		ImageView aux;
		

		/**
		 * Count of matched pairs; reaching 32 means all 64 pieces are cleared and ends the game.
		 */
		int allok = 0;
		
		// The 32 images shown on the pieces
		Integer[] mThumbIds = { R.drawable.cat7_2_1,
				R.drawable.cat7_2_2, R.drawable.cat7_2_3,
				R.drawable.cat7_2_4, R.drawable.cat7_2_5,
				R.drawable.cat7_2_6, R.drawable.cat7_2_7,
				R.drawable.cat7_2_8, R.drawable.cat7_2_9,
				R.drawable.cat7_2_10, R.drawable.cat7_2_11,
				R.drawable.cat7_2_12, R.drawable.cat7_2_13,
				R.drawable.cat7_2_14, R.drawable.cat7_2_15,
				R.drawable.cat7_2_16, R.drawable.cat7_2_17,
				R.drawable.cat7_2_18, R.drawable.cat7_2_19,
				R.drawable.cat7_2_20, R.drawable.cat7_2_21,
				R.drawable.cat7_2_22, R.drawable.cat7_2_23,
				R.drawable.cat7_2_24, R.drawable.cat7_2_25,
				R.drawable.cat7_2_26, R.drawable.cat7_2_27,
				R.drawable.cat7_2_28, R.drawable.cat7_2_29,
				R.drawable.cat7_2_30, R.drawable.cat7_2_31,
				R.drawable.cat7_2_32};

		private Context mContext;

		// Array to keep up with order of pieces.
		
		private Integer[] pieces;

		/**
		 * pieces gets each pair id 0 to 31 exactly twice, in random order. pieces[pos] is
		 * therefore the pair id at grid position pos, and two positions match when their ids are
		 * equal.
		 */
		public ImageAdapterCat11(Context c) {
			mContext = c;

			// we want an array with 2 sets of 32 unique ID's, so
			// let's go ahead and make room for all of them.
			ArrayList<Integer> ipieces = new ArrayList<Integer>();
			for (int x = 0; x < 32; x++) {
				ipieces.add(x);
				ipieces.add(x);
			}

			// randomize it.
			Collections.shuffle(ipieces);

			pieces = (Integer[]) ipieces.toArray(new Integer[0]);

			_createImageViews();
			// Arrays.asList is backed by mThumbIds, so shuffling the list reorders mThumbIds
			// itself and randomizes which image each pair id shows.
			final List solutionList = Arrays.asList(mThumbIds);
		 	// Thread shuffles the images
		    Thread random = new Thread() {
		        public void run() {
		                Collections.shuffle(solutionList);
		        }
		    };
		    // run() rather than start() executes the shuffle on this thread, so it has finished
		    // before the constructor returns and before any piece is shown.
		    random.run();
		}

		/**
		 * Build our image views.
		 */
		private void _createImageViews() {
			imageViews = new ArrayList();

			// All 64 views are created up front. getView hands back these same objects, so face
			// images and listeners stay with their positions.
			for (int id = 0; id < getCount(); id++) {
				
				DisplayMetrics metrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(metrics);
				int mobwidth = metrics.widthPixels;
				// Each piece is a square a tenth of the screen width; for example, a width of 1080
				// px gives 108 px pieces.
				int imagesize = (int) (mobwidth / 10.0F);
				
				ImageView v = new ImageView(mContext);
				v.setLayoutParams(new AbsListView.LayoutParams(imagesize,imagesize));
				v.setScaleType(ImageView.ScaleType.CENTER_CROP);
				
				// Starting back image; pieces turned back after a miss get back_4 from hide
				// instead.
				v.setImageResource(R.drawable.back_4b);

				imageViews.add(v);
				// installClick looks the view up in imageViews, so it has to run after the add.
				this.installClick(id);
			}
			
		}

		public int getCount() {
			return 64;
		}

		public Object getItem(int position) {
			return imageViews.get(position);
		}

		/**
		 * Returns the pair id, so the two pieces of a pair share one item id.
		 */
		public long getItemId(int position) {
			return pieces[position];
		}

		/**
		 * Ignores convertView and returns the prebuilt view for the position.
		 */
		public synchronized View getView(int position, View convertView,
				ViewGroup parent) {
			ImageView image = (ImageView) imageViews.get(position);
			return image;
		}

		/**
		 * Every piece that we manipulate gets this click listener assigned to
		 * it.
		 * 
		 * @param pos position of the piece
		 */
		public void installClick(int pos) {
			Log.d("ImageAdapter", "click *" + Integer.toString(pos));

			ImageView v = (ImageView) imageViews.get(pos);
			v.setOnClickListener(new OnClickListener() {
				final ImageAdapterCat11 cat = ImageAdapterCat11.this;

				public void onClick(View arg0) {
					// The position is found from the clicked view at click time, not from the pos
					// the listener was installed with.
					int pos = imageViews.indexOf(arg0);
					Log.d("ImageAdapter", "click!" + Integer.toString(pos));

					// Show it
					show(pos);

					// Only a second, different piece completes an attempt. Clicking the piece
					// already up just shows it again and leaves piece_up unchanged.
					if (piece_up != -1 && piece_up != pos) {
						// We've opened a second piece.

						// check to see if it's the same piece
						if (pieces[pos] == pieces[piece_up]) {
							allok++;
							tries++;
							// same piece: a pair was found.
							
							yes.start();
							
							// All 32 pairs are matched: this block ends the game, shows the popup
							// and updates the stored best score.
							if(allok==32)
							{
								chrono.stop();
								// Replaces the in-play text with the final tries count (no +1);
								// this exact string is what gets written to cat7_8.txt.
								tvsave.setText(counttime/60+"'"+":"+counttime%60+"'' + "+tries+" Tries");
								
								DisplayMetrics metrics = new DisplayMetrics();
								getWindowManager().getDefaultDisplay().getMetrics(metrics);
								float mobwidthpixel = metrics.widthPixels;
								// The popup is a square of width/1.2; for example, 1080 px gives
								// 900 px.
								int mobwidth = (int) (mobwidthpixel / 1.2);
								
								LayoutInflater vcat7 = (LayoutInflater) getBaseContext()
						                .getSystemService(LAYOUT_INFLATER_SERVICE);
						        pview = vcat7.inflate(R.layout.popup, null);
						        final PopupWindow pw = new PopupWindow(pview);
						        // Kept in the field so onKeyDown can dismiss it on Back.
						        popup = pw;
						        pw.showAtLocation(pview, Gravity.CENTER, 0, 0);
						        pw.update(0, 0, mobwidth, mobwidth);
						        
						        tvoldcong =(Button)pview.findViewById(R.id.tvoldpopup);
						        tvoldcong.setTypeface(font);
								tvoldcong.setTextColor(Color.WHITE);
						   
								
							    File sdcard = Environment.getExternalStorageDirectory();
								// A missing file raises FileNotFoundException, an IOException,
								// which the empty catch below swallows, so the label is then not
								// set here.
								File fileread = new File(sdcard,"/com.AgeRock.memory/s1/cat7_8.txt");
								StringBuilder textold = new StringBuilder();
									 try {
								        BufferedReader brold = new BufferedReader(new FileReader(fileread));
								        try {
								            String lineold;
								            while ((lineold = brold.readLine()) != null) {
								            textold.append(lineold);
								            // Lines are joined with no separator and the label is
								            // reset after each one, so it ends up with all of
								            // them.
								            tvoldcong.setText("Previous Best Score "+textold);
								            }
								        } finally {
								            brold.close();
								        }
								        }
								        catch (IOException e) {
								        	
								        }
									 
									 File sdcardoldtr = Environment.getExternalStorageDirectory();
									 File fileoldtr = new File(sdcardoldtr,"/com.AgeRock.memory/s1/trcat7_8.txt");
									 StringBuilder textoldtr = new StringBuilder();
									 // Without a stored tries count the previous-best label is
									 // hidden, even if the time file was read.
									 if(fileoldtr.exists())
									 {
										    try {
									            BufferedReader brc = new BufferedReader(new FileReader(fileoldtr));
									            try {
									                String linec;
									                while ((linec = brc.readLine()) != null) {
									                textoldtr.append(linec);
									                // The joined lines are parsed as one integer; for
									                // example, a file holding "35" sets oldtries to 35.
									                oldtries=Integer.valueOf(textoldtr.toString());
									                }
									            } finally {
									                brc.close();
									            }
									            }
									            catch (IOException e) {
									            }
									 }
									 else
									 {
										 tvoldcong.setVisibility(View.INVISIBLE);
									 }
									 
									 // Example of the rule below: with oldtries 40, tries 35
									 // saves, while tries 40 or more shows the not-best toast.
									 if(fileread.exists())
									 {
										 // Fewer tries wins; time plays no part. If trcat7_8.txt
										 // is missing, oldtries stays 0 and the score is saved anyway.
										 if(tries<oldtries || !fileoldtr.exists())
										 {
										    File folder = new File(Environment.getExternalStorageDirectory().toString() + "/com.AgeRock.memory/s1");
											// The result of mkdirs is ignored; a real failure
											// surfaces as an exception from the stream below and
											// clears saved.
											folder.mkdirs();

											// Creating the file itself
											String folderAsString = folder.toString();
											String filename = "cat7_8.txt";
											File file = new File(folderAsString, filename);
											String text = tvsave.getText().toString();
											byte[] data = new String(text).getBytes();
											// Shared by both writes, so a failure writing either
											// file leads to the failure toast.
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
											
											File foldertr = new File(Environment.getExternalStorageDirectory().toString() + "/com.AgeRock.memory/s1");
											foldertr.mkdirs();

											// Creating the file itself
											String folderAsStringtr = foldertr.toString();
											String filenametr = "trcat7_8.txt";
											File filetr = new File(folderAsStringtr, filenametr);
										    // Tries are stored as plain decimal text, the form the
										    // Integer.valueOf read above expects.
										    String texttr = "" + tries;
											byte[] datatr = new String(texttr).getBytes();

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
											
											Toast message = Toast.makeText(getApplicationContext(), saved ? "This Was Best Score!" : "Best Score Could Not Be Saved!",Toast.LENGTH_LONG);
											message.show();
										 }
										 else
										 {
											 Toast message = Toast.makeText(getApplicationContext(),"Was Not The Best Result!", Toast.LENGTH_LONG);
											 message.show();
										 }
									 }
									 else
									 {
										    // With no earlier score file, this result is saved
										    // unconditionally, and a toast appears only when a
										    // write fails.
										    File folder = new File(Environment.getExternalStorageDirectory().toString() + "/com.AgeRock.memory/s1");
											folder.mkdirs();

											// Creating the file itself
											String folderAsString = folder.toString();
											String filename = "cat7_8.txt";
											File file = new File(folderAsString, filename);
											String text = tvsave.getText().toString();
											byte[] data = new String(text).getBytes();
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
											
											File foldertr = new File(Environment.getExternalStorageDirectory().toString() + "/com.AgeRock.memory/s1");
											foldertr.mkdirs();

											// Creating the file itself
											String folderAsStringtr = foldertr.toString();
											String filenametr = "trcat7_8.txt";
											File filetr = new File(folderAsStringtr, filenametr);
										    String texttr = "" + tries;
											byte[] datatr = new String(texttr).getBytes();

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
											
											   // No previous best exists, so its label is hidden.
											   tvoldcong.setVisibility(View.INVISIBLE);
									 }
									 
								        bpopupmenu= (Button)pview.findViewById(R.id.bhighscore);
								        bpopupmenu.setOnClickListener(new OnClickListener() {

											@Override
											public void onClick(View v) {
												
												// Leaves for the category menu: the menu is started,
												// then the popup is dismissed and this activity
												// finishes.
												Intent gotomenu=new Intent("android.intent.action.CATEGORY7MENU");
												startActivity(gotomenu);
												pw.dismiss();	
												finish();
											}
								        	
								        });
								        
								        bpopupagain= (Button)pview.findViewById(R.id.btryagain);
									        bpopupagain.setOnClickListener(new OnClickListener() {

												@Override
												public void onClick(View v) {
													
													// Restarts the level: this activity finishes and a
													// new one is started through the level's intent
													// action.
													finish();	
													pw.dismiss();
													Intent playagain=new Intent("android.intent.action.CATEGORY7LVL08");
													startActivity(playagain);


												}

												
									        	
									        });
								        
								        tvcong =(Button)pview.findViewById(R.id.tvpopup);
						        tvcong.setTypeface(font);
								tvcong.setTextColor(Color.WHITE);
								
								// Same minutes-and-seconds format as the tick listener, but with
								// the final tries count.
								if(counttime>=60)
				                    tvcong.setText("Score In This Game "+counttime/60+"'"+":"+counttime%60+"'' + "+tries+" Tries");
				            	   else
				            	 if(counttime<60) 
				            	  tvcong.setText("Score In This Game "+"0'"+":"+counttime+"'' + "+tries+" Tries");
				           
							}

							// make it so we can't click on it anymore.
							removeClick(pos);
							// Order matters: removing piece_up last leaves aux pointing at the
							// first piece, while imgqq still holds the second from show(pos), so
							// the lines below hide both matched views.
							removeClick(piece_up);

							imgqq.setVisibility(View.INVISIBLE);
							aux.setVisibility(View.INVISIBLE);
							
						} else {
							// nope..hide them again after a short delay
							
							no.start();
							// A miss also counts as a try, so tries counts attempts, not errors.
							tries++;
							
							int[] aux = { piece_up, pos };
							// The SleepHide constructor removes both listeners at once, so neither
							// piece can be clicked during the 600 ms before they turn back.
							SleepHide update = new SleepHide(mContext, cat, aux);
							// A Handler made here on the UI thread runs SleepHide on that thread,
							// where views may be changed.
							Handler mHandler = new Handler();
							mHandler.postDelayed(update, 600);
						}

						// allowed to click new
						piece_up = -1;
						// Shows the completed attempts; the chronometer text shows one more for
						// the attempt in progress.
						showtries.setText(tries+" tries");

					} else {
						// nothing up yet
						piece_up = pos;
					}
				}
			});
		}

		/**
		 * The view last turned face up by show; the match branch hides it as the second piece of
		 * the pair.
		 */
		public ImageView imgqq;

		/**
		 * Removes the piece's listener and leaves its view in aux.
		 */
		public void removeClick(int pos) {
			aux = (ImageView) imageViews.get(pos);
			
			aux.setOnClickListener(null);
		}

		

		/**
		 * Turns a piece face down with back_4, which is a different image from the back_4b set
		 * when the grid is built.
		 */
		public void hide(int pos) {
			ImageView v = (ImageView) imageViews.get(pos);
			
			int piece = pieces[pos];
			v.setImageResource(R.drawable.back_4);
		}

		/**
		 * Shows the image that mThumbIds holds at the pair id after the constructor's shuffle; for
		 * example, pair id 3 shows whatever resource was moved to index 3.
		 */
		public void show(int pos) {
			imgqq = (ImageView) imageViews.get(pos);

			int piece = pieces[pos];

			imgqq.setImageResource(mThumbIds[piece]);
			
		}
	}

	/**
	 * Delayed task that turns a mismatched pair face down and makes both pieces clickable again.
	 */
	class SleepHide implements Runnable {

		private Context context;
		private ImageAdapterCat11 adapter;
		private int[] positions;

		/**
		 * positions holds {first piece, second piece}; both listeners are removed here, at
		 * construction, not later when run executes.
		 */
		public SleepHide(Context ctx, ImageAdapterCat11 m, int[] pos) {
			context = ctx;
			adapter = m;
			positions = pos;
			Log.d("SleepHide", "click!");
			// make it so we can't click on it anymore.
			m.removeClick(positions[0]);
			m.removeClick(positions[1]);
		}

		/**
		 * Runs after the posted delay: both faces go back down, then installClick gives each view
		 * a fresh listener.
		 */
		public void run() {
			// done...hide them.
			Log.d("SleepHide", "run!");
			adapter.hide(positions[0]);
			adapter.hide(positions[1]);

			// and allow them to be clicked on again.
			adapter.installClick(positions[0]);
			adapter.installClick(positions[1]);
		}
	}

	

}
