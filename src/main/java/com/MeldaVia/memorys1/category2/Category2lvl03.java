/*
 * Runs one level of a memory card game: a grid of 20 face-down cards holding 10 shuffled pairs,
 * with a running timer and a try counter. onCreate lays out the screen and calls buildPieces,
 * which builds the ImageAdapterCat11 adapter, starts the chronometer and loads the match and miss
 * sounds. Each card click goes through the adapter's listener, which turns cards over, scores
 * pairs and, on a miss, posts a SleepHide task that turns both cards back after 600 ms. Shared
 * fields such as tries, counttime and tvsave link the timer, the click logic and the win popup,
 * which compares the try count with the best one stored on external storage and may overwrite it.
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

public class Category2lvl03 extends Activity {

	/**
	 * Number of pair comparisons made; each second card turned adds one, whether it matches or
	 * not.
	 */
	int tries;
	PopupWindow popupwin;
	/**
	 * Seconds played, counted up by the chronometer tick listener rather than read from the
	 * chronometer base.
	 */
	int counttime; 
	private AudioManager audio;
	Typeface font;
	View pview;
	/**
	 * Try count read from the stored best-score file at a win; stays 0 when that file is absent.
	 */
	int oldtries = 0; 
	MediaPlayer yes; 
	MediaPlayer no;
	Button bpopupmenu;
	Button bpopupagain;
	TextView showtries;
	TextView timenow;
	Chronometer chrono; 
	Button tvcong; 
	Button tvoldcong; 
	/**
	 * Kept invisible and used only to hold the score string that is written to the best-score
	 * file.
	 */
	TextView tvsave; 
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The no-title request below must come before setContentView, since Android rejects window
		// feature requests once content has been added.
		super.onCreate(savedInstanceState);
		// Remove UI Actionbar
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Remove notification bar
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// Changes the content view to be our grid
		this.setContentView(R.layout.grid5x4);

		AdView adView = (AdView) this.findViewById(R.id.adView);
	    // The emulator is registered as a test device, so ads requested there are test ads.
	    AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).
	    addTestDevice("TEST_DEVICE_ID").build();
	    adView.loadAd(adRequest);
		
		//set screen to be on always in this activity
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		// Set the adapter so we can see something!
		this.buildPieces();
		
		//set background
		RelativeLayout gridbg = (RelativeLayout) findViewById(R.id.GridLayout3x4);   
		// Both background lookups depend on the grid5x4 layout set above.
		gridbg.setBackgroundResource(R.drawable.gridbg2);
		RelativeLayout gridtab = (RelativeLayout) findViewById(R.id.TabLayout3x4);   
		gridtab.setBackgroundResource(R.drawable.gridbgtab2);
	}

	/**
	 * Every lookup here searches the layout set in onCreate, so this must run after
	 * setContentView. Creating the adapter shuffles and builds all cards before the timer starts.
	 */
	private void buildPieces() {
		// Create, set adapter and prepare the puzzle
		GridView gridview = (GridView) this.findViewById(R.id.gridview);
		gridview.setAdapter(new ImageAdapterCat11(this));
		
		font = Typeface.createFromAsset(getAssets(), "Chantelli_Antiqua.ttf");
		
		showtries = (TextView) this.findViewById(R.id.texttries);
		showtries.setTypeface(font);
		showtries.setTextColor(Color.BLACK);
		
		timenow = (TextView) this.findViewById(R.id.timenow);
		tvsave = (TextView) this.findViewById(R.id.tvsave);
		// Never shown; its text is rebuilt on each tick and again at the win, then saved.
		tvsave.setVisibility(View.INVISIBLE);
		timenow.setText("Time ");
		timenow.setTextColor(Color.BLACK);
		timenow.setTypeface(font);
		
		chrono = (Chronometer) this.findViewById(R.id.chronometer1);
		chrono.setTextColor(Color.BLACK);
        // A base of now makes the display start from zero.
        chrono.setBase(SystemClock.elapsedRealtime()); // Set start time as current time
        chrono.start();
        chrono.setTypeface(font);
        chrono.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() 
        {
            public void onChronometerTick(Chronometer arg0) 
            {
                // The chronometer ticks about once a second, so counttime counts whole seconds.
                counttime++;
                if (counttime>=60) {
                	// Example: counttime 75 and tries 6 give "1':15'' + 7 Tries". The +1 counts
                	// the coming try. At the win the text is set again from the final time and
                	// try count before it is saved.
                	tvsave.setText(counttime/60 + "'"+":"+counttime%60 + "'' + " + (tries+1) + " Tries");
                } else if (counttime<60)
                	tvsave.setText("0':"+counttime + "'' + " + (tries+1) + " Tries");
            }
        });
        // Used only by the volume key handling in onKeyDown.
        audio = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Both players are started by the click listener and released in onDestroy.
        yes = MediaPlayer.create(this,R.raw.soundyes);
        no = MediaPlayer.create(this,R.raw.soundno);
        
	}
	
	@Override
	
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Returns true only for the back and volume keys, so any other key keeps its default
    	// handling.
    	boolean handled = false; 
    	switch (keyCode) {
    	case KeyEvent.KEYCODE_BACK: 
      	// Back goes to the category menu through its intent action; the popup is dismissed first
      	// so its window does not outlive this activity.
      	Intent i = new Intent("android.intent.action.CATEGORY2MENU");
      	if (popupwin != null) popupwin.dismiss();
    	startActivity(i);
    	finish();
    	handled = true;
    	break; 
    	case KeyEvent.KEYCODE_VOLUME_DOWN:
    		// Volume keys change the music stream, the one MediaPlayer uses by default, and show
    		// the system volume UI.
    		audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
    		            AudioManager.FLAG_SHOW_UI);
    		handled = true; 
    		break; 
    		
    		case KeyEvent.KEYCODE_VOLUME_UP:
    		audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
		            AudioManager.FLAG_SHOW_UI);
    		handled = true;
    		break;
    		
    		
    	}
    	
    	return handled;
    }

	protected void onDestroy()
    {
    	// After release the players must not be started again, so no click may reach yes or no
    	// past this point.
    	yes.release();
    	no.release();
        super.onDestroy();
    }
	

	/**
	 * Holds the game state: pieces maps each grid position to a pair index, imageViews holds one
	 * fixed view per position, piece_up is the position of the single face-up unmatched card or
	 * -1, and allok counts matched pairs.
	 */
	public class ImageAdapterCat11 extends BaseAdapter {
		private Context mContext;

		private Integer[] pieces;
		private List imageViews;

		private int piece_up = -1;
		int allok = 0;
		/**
		 * aux is set by removeClick and imgqq by show; the match branch relies on them holding the
		 * two cards just compared.
		 */
		ImageView aux;
		ImageView imgqq;

		/**
		 * Face images; pair index i shows mThumbIds[i], so only the first 10 entries after the
		 * constructor's shuffle appear in a game.
		 */
		Integer[] mThumbIds = {

				R.drawable.cat2_1_1,
				R.drawable.cat2_1_2, R.drawable.cat2_1_3,
				R.drawable.cat2_1_4,
				R.drawable.cat2_1_5,R.drawable.cat2_1_6,
				R.drawable.cat2_1_7,
				R.drawable.cat2_1_8,
				R.drawable.cat2_1_9,
				R.drawable.cat2_1_10,
				R.drawable.cat2_1_11, R.drawable.cat2_1_12,
				R.drawable.cat2_1_13,
				R.drawable.cat2_1_14,
				R.drawable.cat2_1_15,
				R.drawable.cat2_1_16,
				R.drawable.cat2_1_17,
				R.drawable.cat2_1_18,
				R.drawable.cat2_1_19,
				R.drawable.cat2_1_20,
				R.drawable.cat2_1_21,
				R.drawable.cat2_1_22, 
				R.drawable.cat2_1_23,
				R.drawable.cat2_1_24,
				R.drawable.cat2_1_25,
				R.drawable.cat2_1_26,
				R.drawable.cat2_1_27,
				R.drawable.cat2_1_28,
				R.drawable.cat2_1_29,
				R.drawable.cat2_1_30,
				R.drawable.cat2_1_31,
				R.drawable.cat2_1_32,
				R.drawable.cat2_1_33,
				R.drawable.cat2_1_34,
				R.drawable.cat2_1_35,
				R.drawable.cat2_1_36

		};

		public ImageAdapterCat11(Context c) {
			mContext = c;

			// Two entries for each pair index 0 to 9 give 20 positions, which must equal getCount.
			List ipieces = new ArrayList();
			for (int i = 0; i < 10; i++) {
				ipieces.add(Integer.valueOf(i));
				ipieces.add(Integer.valueOf(i));
			}

			Collections.shuffle(ipieces);

			pieces = (Integer[]) ipieces.toArray(new Integer[0]);

			this._createImageViews();


			// Arrays.asList is backed by mThumbIds, so shuffling the list reorders the array
			// itself and thereby picks which 10 images this game uses.
			final List solutionList = Arrays.asList(mThumbIds);
			Thread random = new Thread() {
				public void run() {
					// set random pieces
					Collections.shuffle(solutionList);
				}
			};
			// run() is called directly, so the shuffle runs on this thread and is finished before
			// the constructor returns and any card can be shown.
			random.run();


		}

		private void _createImageViews() {

			imageViews = new ArrayList();
			for (int position = 0; position < this.getCount(); position++) {
				DisplayMetrics metrics = new DisplayMetrics();
			    Category2lvl03.this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
			    
			    // Cards are square with a side of one seventh of the screen width, e.g. 1080 px
			    // wide gives 154 px.
			    int height = (int) (metrics.widthPixels / 7f);
			    int width = (int) (metrics.widthPixels / 7f);
				
				ImageView i = new ImageView(mContext);
				i.setLayoutParams(new GridView.LayoutParams(width,height));
				i.setScaleType(ImageView.ScaleType.CENTER_CROP);

				i.setImageResource(R.drawable.back_5b);

				imageViews.add(i);
				// installClick fetches the view from imageViews, so it must follow the add above.
				installClick(position);
			}
		}

		public int getCount() {
			// Fixed at 20 to match the 10 pairs built in the constructor.
			return 20;
		}

		public Object getItem(int position) {
			return imageViews.get(position);
		}

		public long getItemId(int position) {
			// Returns the pair index, so both positions of a pair share the same id.
			return pieces[position];
		}

		public synchronized View getView(int position, View convertView,
				ViewGroup parent) {
			// Always returns the pre-built view and ignores convertView; the click listener finds
			// a card's position by view identity, so views must not be swapped or recycled.
			return (ImageView) imageViews.get(position);
		}

		public void installClick(int position) {
			Log.d("ImageAdapter", "click *" + Integer.toString(position));
			ImageView i = (ImageView) imageViews.get(position);
			final ImageAdapterCat11 cat = this;
			i.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					// Position is recovered from the view object itself, which works because each
					// position owns exactly one view.
					int pos = imageViews.indexOf(v);

					Log.d("ImageAdapter", "click!" + Integer.toString(pos));

					show(pos);
					// First card of a turn, or the same card clicked again: only remember it and
					// wait for a second card.
					if (piece_up == -1 || piece_up == pos) {
						piece_up = pos;

					} else {
						// Compares Integer objects with ==; the values 0 to 9 come from
						// Integer.valueOf, whose cache returns one shared object per small value,
						// so equal pair indexes compare true.
						if (pieces[pos] == pieces[piece_up]) {
							allok++;
							tries++;
							yes.start();
							
							// Ten matched pairs means all 20 cards are gone and the game is won.
							if(allok==10){
								chrono.stop();
								// Final score text without the +1 used while playing, since no
								// further try is coming.
								tvsave.setText(counttime/60 + "'"+":"+counttime%60 + "'' + " + tries + " Tries");
								DisplayMetrics metrics = new DisplayMetrics();
								getWindowManager().getDefaultDisplay().getMetrics(metrics);
								
								float b = metrics.widthPixels; 
								
								// Popup side is the screen width divided by 1.2, e.g. 1080 px
								// gives a 900 px square.
								int a = (int) (b / 1.2);

								
								LayoutInflater layoutInflater 
						         = (LayoutInflater)getBaseContext()
						          .getSystemService(LAYOUT_INFLATER_SERVICE);  
						       pview = layoutInflater.inflate(R.layout.popup, null);  

						
						         final PopupWindow pw = new PopupWindow(pview);  
						         pw.showAtLocation(pview, Gravity.CENTER, 0, 0);  
						         pw.update(0,0,a,a);
						         popupwin = pw;
						         
						         tvoldcong = (Button) pview.findViewById(R.id.tvoldpopup);
						         tvoldcong.setTypeface(font);
						         tvoldcong.setTextColor(Color.WHITE);
						         
						         File sdcard = Environment.getExternalStorageDirectory();
						         File fileread = new File(sdcard,"/com.AgeRock.memory/s1/cat2_3.txt"); 
						         
						         StringBuilder textold = new StringBuilder();

						         try {
						             BufferedReader brold = new BufferedReader(new FileReader(fileread));
						             String lineold;

						             // Lines are joined without separators and the label is
						             // refreshed after each one.
						             while ((lineold = brold.readLine()) != null) {
						                 textold.append(lineold);
						                 tvoldcong.setText("Previous Best Score " + textold);
						                 
						             }
						             brold.close();
						         }
						         catch (IOException e) {
						         }
						         
						         File sdcardoldtr = Environment.getExternalStorageDirectory();
						         File fileoldtr = new File(sdcardoldtr,"/com.AgeRock.memory/s1/trcat2_3.txt"); 
						         
						         StringBuilder textoldtr = new StringBuilder();
						         
						         // Without the tries file there is no number to compare, so the
						         // previous best label is hidden.
						         if (fileoldtr.exists()) {
						        	 try {
								             BufferedReader brc = new BufferedReader(new FileReader(fileoldtr));
								             String linec;

								             while ((linec = brc.readLine()) != null) {
								                 textoldtr.append(linec);
								                 // The file is expected to hold only the decimal try
								                 // count written by the save code below.
								                 oldtries = Integer.valueOf(textoldtr.toString());
								                 
								             }
								             brc.close();
								         }
								         catch (IOException e) {
								         }

						         } else
						        	 tvoldcong.setVisibility(View.INVISIBLE);
						        	 
								         // With an existing score file, a new best is saved only
								         // for strictly fewer tries or when the tries file is
								         // missing; time is not compared. E.g. stored 12, now 10
								         // saves; now 12 shows the not-best message.
								         if (fileread.exists()) {
								        	 if (tries < oldtries || !fileoldtr.exists()) {
							  		  
										    	  File folder = new File(Environment.getExternalStorageDirectory().toString() + "/com.AgeRock.memory/s1");
												  folder.mkdirs();
												  String extStorageDirectory = folder.toString();


												  String filename = "cat2_3.txt";
												  File file = new File(extStorageDirectory, filename);

												  // Writes the tvsave text set at the win, such as
												  // 1':15'' + 7 Tries.
												  byte[] data = new String(tvsave.getText().toString()).getBytes();
												  boolean saved = false;

												  try {
												  FileOutputStream fos = new FileOutputStream(file);
												  try {

												  fos.write(data);

												  fos.flush();
												  } finally {
												  fos.close();
												  }
												  saved = true;

												  }  catch (FileNotFoundException e)
												  {
												  }  catch (IOException e)
												  {
												  }
												  
												  File folder2 = new File(Environment.getExternalStorageDirectory().toString() + "/com.AgeRock.memory/s1");
												  folder2.mkdirs();
												  String extStorageDirectory2 = folder2.toString();


												  String filename2 = "trcat2_3.txt";
												  File file2 = new File(extStorageDirectory2, filename2);

												  // The tries file holds the bare number, which is
												  // what the reader above parses.
												  byte[] data2 = new String(""+tries).getBytes();
												  boolean saved2 = false;

												  try {
												  FileOutputStream fos2 = new FileOutputStream(file2);
												  try {

												  fos2.write(data2);

												  fos2.flush();
												  } finally {
												  fos2.close();
												  }
												  saved2 = true;

												  }  catch (FileNotFoundException e)
												  {
												  }  catch (IOException e)
												  {
												  }
												  
												  // The best-score message needs both writes to have
												  // succeeded.
												  if (saved && saved2)
												  Toast.makeText(getApplicationContext(), "This Was Best Score!",
														  Toast.LENGTH_LONG).show();
												  else
												  Toast.makeText(getApplicationContext(), "Best Score Could Not Be Saved!",
														  Toast.LENGTH_LONG).show();
											  
											  } 
											  else {

												  Toast.makeText(getApplicationContext(), "Was Not The Best Result!",
														  Toast.LENGTH_LONG).show();
											   	 
											  }
								        	 
								        	 
								        	 }
								         else {
								    	 
									  // No score file yet: this result is saved as the first best,
									  // and the old-best label is hidden because there is nothing
									  // to show.
									  File folder = new File(Environment.getExternalStorageDirectory().toString() + "/com.AgeRock.memory/s1");
									  folder.mkdirs();
									  String extStorageDirectory = folder.toString();


									  String filename = "cat2_3.txt";
									  File file = new File(extStorageDirectory, filename);

									  byte[] data = new String(tvsave.getText().toString()).getBytes();
									  // Starts true here and is cleared by a failure in either of
									  // the two writes.
									  boolean saved = true;

									  try {
									  FileOutputStream fos = new FileOutputStream(file);

									  try {
									  fos.write(data);

									  fos.flush();
									  } finally {
									  fos.close();
									  }

									  }  catch (FileNotFoundException e)
									  {
									  saved = false;
									  }  catch (IOException e)
									  {
									  saved = false;
									  }
									  
									  
									  File folder2 = new File(Environment.getExternalStorageDirectory().toString() + "/com.AgeRock.memory/s1");
									  folder2.mkdirs();
									  String extStorageDirectory2 = folder2.toString();


									  String filename2 = "trcat2_3.txt";
									  File file2 = new File(extStorageDirectory2, filename2);

									  byte[] data2 = new String(""+tries).getBytes();

									  try {
									  FileOutputStream fos2 = new FileOutputStream(file2);

									  try {
									  fos2.write(data2);

									  fos2.flush();
									  } finally {
									  fos2.close();
									  }

									  }  catch (FileNotFoundException e)
									  {
									  saved = false;
									  }  catch (IOException e)
									  {
									  saved = false;
									  }
									  if (!saved) Toast.makeText(getApplicationContext(), "Score Could Not Be Saved!", Toast.LENGTH_LONG).show();
									    tvoldcong.setVisibility(View.INVISIBLE); 
								         }
						        	 
						        	 	
								         bpopupmenu = (Button) pview.findViewById(R.id.bhighscore);
								         bpopupmenu.setOnClickListener(new View.OnClickListener()
								         {
								          @Override
								          public void onClick(View v)
								          {
									      	// Opens the category menu by its intent action before
									      	// closing the popup and this activity.
									      	Intent gotomenu = new Intent("android.intent.action.CATEGORY2MENU");  
									        startActivity(gotomenu);  
									      	pw.dismiss();  
									      	finish();
								          }
								         });
								         
								         bpopupagain = (Button) pview.findViewById(R.id.btryagain);
								         bpopupagain.setOnClickListener(new View.OnClickListener()
								         {
								          @Override
								          public void onClick(View v)
								          {
									      	// Closes this level and starts it again by its intent
									      	// action; the new activity builds a fresh shuffle and
									      	// timer.
									      	finish();
									        pw.dismiss();  	
									        Intent playagain = new Intent("android.intent.action.CATEGORY2LVL03");  
									        startActivity(playagain);
								          }
								         });
								         
								        
								         
								         
								         tvcong = (Button) pview.findViewById(R.id.tvpopup);
								         tvcong.setTypeface(font);
								         tvcong.setTextColor(Color.WHITE);
								         
								         // Same minute and second format as the tick listener,
								         // using the final try count.
								         if (counttime>=60) {
								        	 tvcong.setText("Score In This Game " +counttime/60 + "':"+counttime%60 + "'' + " + tries +" Tries");
								         } else {
								         if (counttime<60) {
								        	 tvcong.setText("Score In This Game 0':"+counttime + "'' + " + tries +" Tries"); 
								         }
								         }
								         
								      
							}
							// removeClick(piece_up) runs last, so aux ends up holding the earlier
							// card while imgqq still holds the card at pos from show; both matched
							// cards are then hidden.
							removeClick(pos);
							removeClick(piece_up);

							//view dissapear
							imgqq.setVisibility(View.INVISIBLE);
							aux.setVisibility(View.INVISIBLE);


							
						} else {
							// Miss: the try still counts and both cards stay visible for a moment.
							no.start();
							tries++;
							
							// Positions are passed in order first card, second card; SleepHide's
							// constructor disables clicks on both at once so no card can be taken
							// during the delay.
							int[] aux = { piece_up, pos };

							SleepHide update = new SleepHide(mContext, cat,
									aux);
							Handler mHandler = new Handler();
							
							// The Handler is created on the UI thread inside this listener, so
							// after 600 ms SleepHide runs there and can touch the views.
							mHandler.postDelayed(update, 600);
						}
						// Cleared after every comparison, so the next click starts a new turn.
						piece_up = -1; 

						showtries.setText(tries+" tries");
					} 
					

				}

			});


		}

		/**
		 * Besides disabling the card, leaves its view in aux for the match branch.
		 */
		public void removeClick(int position) {

			aux = (ImageView) imageViews.get(position);

			aux.setOnClickListener(null);
		}

		/**
		 * Turns the card face down; clicks are restored separately through installClick.
		 */
		public void hide(int position) {

			ImageView img = (ImageView) imageViews.get(position);

			int piece = pieces[position];


			img.setImageResource(R.drawable.back_5);

		}

		/**
		 * Turns the card face up and leaves its view in imgqq for the match branch.
		 */
		public void show(int position) {

			 imgqq = (ImageView) imageViews.get(position);

			int piece = pieces[position];

			imgqq.setImageResource(mThumbIds[piece]);

		}
	}

	/**
	 * Flips a missed pair back: the constructor disables both cards right away, and run, posted
	 * with a delay, turns them face down and reinstalls their click listeners.
	 */
	class SleepHide implements Runnable {
		private Context context;
		private ImageAdapterCat11 adapter;
		private int[] positions;

		public SleepHide(Context c, ImageAdapterCat11 b, int[] pos) {
			context = c;
			adapter = b;
			positions = pos;
			Log.d("SleepHide", "click!");
			adapter.removeClick(pos[0]);
			adapter.removeClick(pos[1]);
		}

		public void run() {
			Log.d("SleepHide", "run!");

			// Cards are hidden before their listeners return, so a new click never sees a
			// half-restored card.
			adapter.hide(positions[0]);
			adapter.hide(positions[1]);
			adapter.installClick(positions[0]);
			adapter.installClick(positions[1]);
		}
	}

}
