/*
 * Runs one round of a picture-matching memory game: 42 face-down cells hold 21 pairs drawn from 32
 * pictures, and the player turns two at a time. onCreate sets up the full-screen layout, an ad and
 * the backgrounds. buildPieces then creates the adapter, the tries label, the running chronometer
 * and the two sound players. The adapter's click listeners keep the first turned cell in piece_up;
 * a match removes both cells, and a miss hands them to SleepHide, which turns them back after 600
 * ms. After the 21st match the clock stops, a popup shows this score and the stored best, and the
 * best score and its tries count are written to two text files on external storage.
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
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Category7lvl05 extends Activity {

	/**
	 * Tries count read back from the stored tries file at a win, and compared against tries to
	 * decide whether this game is a new best.
	 */
	int oldtries = 0;
	/**
	 * Pairs turned so far, matched or not; each second card turned adds one.
	 */
	int tries;
	/**
	 * Seconds elapsed, counted by the chronometer tick listener rather than read from its base;
	 * the score text splits it into minutes and seconds.
	 */
	int counttime;
	View pview;
	/**
	 * Kept so the back key can dismiss the win popup if it is showing; null until a win.
	 */
	PopupWindow popup;
	Typeface font;
	Chronometer chrono;
	TextView showtries,timenow, tvsave;
    Button tvoldcong, bpopupmenu, bpopupagain, tvcong;
    private AudioManager audio;
    /**
     * yes plays on a match and no on a miss; both are created in buildPieces and released in
     * onDestroy.
     */
    MediaPlayer yes;
    MediaPlayer no;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature must be requested before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.grid6x6);

		/** Create an ad. */
		AdView adView = (AdView) this.findViewById(R.id.adView);		

		/** Create an ad request. */
		AdRequest adRequest = new AdRequest.Builder()
		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)  // Emulator
		.addTestDevice("TEST_DEVICE_ID")  // Test Device
		.build();

		/** Start loading the ad in the background. */
		adView.loadAd(adRequest);

		// Keeps the display awake for the whole round so the screen does not dim while the clock
		// runs.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// buildPieces also starts the clock, so timing begins here, before the backgrounds are
		// set.
		buildPieces();

		//Set grid background picture
		RelativeLayout thislayout = (RelativeLayout) findViewById(R.id.GridLayout3x4);
        thislayout.setBackgroundResource(R.drawable.gridbg7); // this sets the background resource for that layout

        //Set tab's background and text picture
      	RelativeLayout thislayouttab = (RelativeLayout) findViewById(R.id.TabLayout3x4);
        thislayouttab.setBackgroundResource(R.drawable.gridbgtab7); // this sets the background resource for that layout
	}

	//Buil pieces of cards
	private void buildPieces() {
		final GridView gridview = (GridView) findViewById(R.id.gridview);
		// The adapter's constructor shuffles the pairs and creates all 42 views at once, so the
		// grid never builds cells lazily.
		gridview.setAdapter(new ImageAdapterCat11(this));

		font = Typeface.createFromAsset(getAssets(), "Chantelli_Antiqua.ttf"); 
		showtries = (TextView) findViewById(R.id.texttries);
		showtries.setTypeface(font);
		showtries.setTextColor(Color.BLACK);

		timenow = (TextView) findViewById(R.id.timenow);
		tvsave = (TextView) findViewById(R.id.tvsave);
		// tvsave is never shown; it only carries the score text that the tick listener keeps
		// current and the win handler writes to the score file.
		tvsave.setVisibility(View.INVISIBLE);
		timenow.setText("Time ");
		timenow.setTextColor(Color.BLACK);
		timenow.setTypeface(font);		
		chrono = (Chronometer) findViewById(R.id.chronometer1);
		chrono.setTextColor(Color.BLACK);
		// Starting from the current elapsed time makes the displayed clock begin at zero.
		chrono.setBase(SystemClock.elapsedRealtime());
		chrono.start();
		chrono.setTypeface(font);
		chrono.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
			@Override
			public void onChronometerTick(Chronometer chronometer) {
				// Ticks arrive about once a second, so counttime is the round's length in whole
				// seconds.
				counttime++;
				if(counttime>=60){
					// The tries count shown is one ahead, because the winning pair's tries++
					// happens after the last tick. For example, with 75 seconds and 24 tries
					// before the final pair, this shows "1':15'' + 25 Tries". At a win the text is
					// set again from the final count before it is saved.
					tvsave.setText(counttime/60 + "'"+":"+counttime%60+"''"+" + "+(tries+1)+" Tries");
				}else if (counttime<60){
					tvsave.setText("0'"+":"+counttime+"''"+" + "+(tries+1)+" Tries");
				}
			}
		});
		// Used by onKeyDown to route the volume keys to the music stream.
		audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		yes=MediaPlayer.create(Category7lvl05.this, R.raw.soundyes);
		no=MediaPlayer.create(Category7lvl05.this, R.raw.soundno);
	}

	/**
	 * Adapter that owns one ImageView per cell and the game state: which picture each cell hides,
	 * which cell is waiting for a partner, and how many pairs are matched.
	 */
	public class ImageAdapterCat11 extends BaseAdapter {
		private Context mContext;
		private Integer[] pieces;
		/**
		 * Position of the first card turned in the current pair, or -1 when no card is waiting for
		 * a partner.
		 */
		private int piece_up = -1;
		/**
		 * imgqq is the view last shown by show, and aux is the view last passed to removeClick;
		 * the match branch hides both.
		 */
		ImageView aux, imgqq;
		/**
		 * Matched pairs so far; reaching 21 ends the round.
		 */
		int allok = 0;
		/**
		 * Thirty-two pictures, of which only the first 21 after shuffling appear, since piece
		 * values run from 0 to 20.
		 */
		Integer[] mThumbIds = {R.drawable.cat7_1_1, R.drawable.cat7_1_2,
				R.drawable.cat7_1_3, R.drawable.cat7_1_4, R.drawable.cat7_1_5,
				R.drawable.cat7_1_6, R.drawable.cat7_1_7, R.drawable.cat7_1_8,
				R.drawable.cat7_1_9, R.drawable.cat7_1_10, R.drawable.cat7_1_11,
				R.drawable.cat7_1_12, R.drawable.cat7_1_13, R.drawable.cat7_1_14,
				R.drawable.cat7_1_15, R.drawable.cat7_1_16, R.drawable.cat7_1_17,
				R.drawable.cat7_1_18, R.drawable.cat7_1_19, R.drawable.cat7_1_20,
				R.drawable.cat7_1_21, R.drawable.cat7_1_22, R.drawable.cat7_1_23,
				R.drawable.cat7_1_24, R.drawable.cat7_1_25, R.drawable.cat7_1_26,
				R.drawable.cat7_1_27, R.drawable.cat7_1_28, R.drawable.cat7_1_29,
				R.drawable.cat7_1_30, R.drawable.cat7_1_31, R.drawable.cat7_1_32
				};

		/**
		 * One view per cell, indexed by grid position; click handlers look positions up here by
		 * view identity.
		 */
		private List imageViews;

	//Constructor of adapter
	public ImageAdapterCat11(Context c) {
		mContext = c;		
		List ipieces = new ArrayList();

		// Adds each value 0 to 20 twice, giving 42 entries, one per cell as getCount reports; two
		// cells match when they hold the same value.
		for (int i = 0; i < 21; i++) {
			ipieces.add(i);
			ipieces.add(i);
			
		}

		Collections.shuffle(ipieces);
		// pieces[position] is the index into mThumbIds of the picture under that cell.
		pieces = (Integer[]) ipieces.toArray(new Integer[0]);
		// Views are created after pieces is filled, because each view gets its listener installed
		// while it is built.
		_createImageViews();

		// The list is backed by mThumbIds, so shuffling it reorders the pictures
		final List solutionList = Arrays.asList(mThumbIds);

		// Shuffling all 32 entries changes which 21 pictures this game uses. It runs on the calling
		// thread and writes into mThumbIds, the array that show() reads.
		Thread random = new Thread() {
		    public void run() {
		    Collections.shuffle(solutionList);
		    }
		};
		random.run();
	}

	//Create views
	private void _createImageViews() {
		imageViews = new ArrayList();

		// getCount is 42, so this makes one face-down view per cell.
		for (int position = 0; position < getCount(); position++) {

			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			double width = metrics.widthPixels;
			// Each cell is square at one eighth of the screen width; for example, 1080 pixels
			// gives 135-pixel cells.
			int cellSide = (int) (width / 8.);
			ImageView imageView = new ImageView(mContext);
			imageView.setLayoutParams(new GridView.LayoutParams(cellSide,
			cellSide));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setImageResource(R.drawable.back_1b);
			imageViews.add(imageView);
			// The view is added before installClick runs, since installClick fetches it from
			// imageViews by position.
			installClick(position);
		}
	}

	public int getCount() {
		// Fixed at twice the 21 pairs built in the constructor; the two must change together.
		return 42;
	}

	public Object getItem(int position) {
		return (Object)imageViews.get(position);
	}

	public long getItemId(int position) {
		// Returns the picture value, so the two cells of a pair report the same id.
		return pieces[position];
	}

	// For every piece an imageview is used
	@Override
	public synchronized View getView(int position, View convertView,
	ViewGroup parent) {
		// convertView is ignored and the prebuilt view is returned, so each cell keeps its own
		// view and listener.
		return (ImageView) imageViews.get(position);
	}

    //Listener for imageviews
	public void installClick(int position) {
			// Gives the cell a listener that turns it face up and, on the second card of a pair,
			// decides match or miss; it runs when the views are built and again from SleepHide
			// after a miss.
			Log.d("ImageAdapter", "click *" +
			Integer.toString(position));

			ImageView imageView = (ImageView) imageViews.get(position);
			final ImageAdapterCat11 cat = this;

			imageView.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
							// The position is recovered from the clicked view rather than
							// captured, so the same listener logic serves any cell.
							int pos = imageViews.indexOf(v);
							Log.d("ImageAdapter", "click!" +
							Integer.toString(pos));
							// The card is turned before the match test so the second card stays
							// visible during the miss delay.
							show(pos);

						// If a piece is already faced up
						if (piece_up != -1 && piece_up != pos) {
							// If the pieces match
							if (pieces[pos] == pieces[piece_up]) {
								// Both allok and tries move on a match; tries counts every pair
								// turned.
								allok++;
								tries++;
								yes.start();

								//When player won
								if(allok==21){
									// Stopping the clock freezes counttime, and tvsave is
									// rewritten from the final tries so the saved text is exact;
									// for example, 130 seconds and 30 tries gives "2':10'' + 30
									// Tries".
									chrono.stop();
									if(counttime>=60){
										tvsave.setText(counttime/60 + "'"+":"+counttime%60+"''"+" + "+tries+" Tries");
									}else{
										tvsave.setText("0'"+":"+counttime+"''"+" + "+tries+" Tries");
									}
									DisplayMetrics metrics = new DisplayMetrics();
									getWindowManager().getDefaultDisplay().getMetrics(metrics);
									float mobwidth = metrics.widthPixels;
									// The popup is a square of five sixths of the screen width;
									// for example, 720 pixels gives 600.
									final int popupsize = (int) (mobwidth / 1.2);
									LayoutInflater layoutInflater = (LayoutInflater) getBaseContext()
							         .getSystemService(LAYOUT_INFLATER_SERVICE);  
							         pview = layoutInflater.inflate(R.layout.popup, null);  
							         final PopupWindow pw=new PopupWindow(pview);  
							         popup = pw;
							         pw.showAtLocation(pview, Gravity.CENTER, 0, 0);
							         // Size is set after showing, since the PopupWindow was built
							         // from the view alone, without dimensions.
							         pw.update(0, 0, popupsize, popupsize);
							         tvoldcong = (Button)pview.findViewById(R.id.tvoldpopup);
							         tvoldcong.setTypeface(font);
							         tvoldcong.setTextColor(Color.WHITE);
							         
							         File sdcard = Environment.getExternalStorageDirectory();
							         // A missing score file throws FileNotFoundException, an
							         // IOException caught below, which leaves the button's layout
							         // text in place.
							         File fileread = new File(sdcard,"/com.AgeRock.memory/s1/cat7_5.txt");
										// this will read the data from the sd card
										StringBuilder textold = new StringBuilder();
										BufferedReader brold = null;
										try 
										{
											brold = new BufferedReader(new FileReader(fileread));
											String lineold;
											while ((lineold = brold.readLine()) != null) 
											{
												textold.append(lineold);

												// Set on each line read, so after the loop the
												// button shows all lines joined without separators.
												tvoldcong.setText("Previous Best Score "+ textold);			
											}
										}
										// catches exception if error in reading file
										catch (IOException e) 
										{
										}
										finally
										{
											// The reader is not closed inside the try, so it is
											// closed here, also after a failed read.
											closeQuietly(brold);
										}

							         //Now read and check Old and new tries
											File sdcardoldtr = Environment.getExternalStorageDirectory();
											File fileoldtr = new File(sdcardoldtr,"/com.AgeRock.memory/s1/trcat7_5.txt");
											StringBuilder textoldtr = new StringBuilder();
                    						// Without a stored tries count there is nothing to
                    						// show against, so the previous-best button is hidden
                    						// instead.
                    						if (fileoldtr.exists()){
                    						BufferedReader brc = null;
                    						try 
                    						{
                    							brc = new BufferedReader(new FileReader(fileoldtr));
                    							String linec;
                    							while ((linec = brc.readLine()) != null) 
                    							{
                    								textoldtr.append(linec);

                    									// Parses the text read so far; the file holds a
                    									// tries number written by this handler, such as
                    									// "30".
                    									oldtries = Integer.valueOf(textoldtr.toString());
                    							}
                    						}
                    						// catches exception if error in reading file
                    						catch (IOException e) 
                    						{
                    						}
                    						finally
                    						{
                    							closeQuietly(brc);
                    						}
                    					}else{
						                      tvoldcong.setVisibility(View.INVISIBLE);
						                   }

						                   //Save the score if none exists yet, or if it needed fewer tries than the old one
						                   
						                   if(fileread.exists()){							                   
						                        // A new best needs strictly fewer tries than stored,
						                        // and time is not compared; if the tries file is
						                        // gone, the score is saved anyway.
						                        if(tries<oldtries || !fileoldtr.exists()){
						                   	           //This will save to sd path score data
						                   	           File folder = new File(Environment.getExternalStorageDirectory()
						                   	           .toString() + "/com.AgeRock.memory/s1");
						                   	           folder.mkdirs();
						                   	           String folderToSave = folder.toString();
						                   	           String nameOfFile = "cat7_5.txt";

						                   	           File file = new File(folderToSave, nameOfFile);
						                   	           // The score is taken from tvsave, which was last set
						                   	           // when the game was won.
						                   	           byte[] data = (new String(tvsave.getText().toString())).getBytes();
						                   	           FileOutputStream fos = null;
						                   	           // One flag covers both writes, so either one failing
						                   	           // reports the score as not saved.
						                   	           boolean saved = true;
						                   	           try {
						                   	           fos = new FileOutputStream(file);
						                   	           fos.write(data);
						                   	           fos.flush();
						                   	           // closeQuietly in finally closes again, which
						                   	           // matters only when write or flush threw before this
						                   	           // close.
						                   	           fos.close();
						                   	           }
						                   	           catch (FileNotFoundException e) {
						                   	           saved = false;
						                   	           }
						                   	           catch (IOException e) {
						                   	           saved = false;
						                   	           }
						                   	           finally {
						                   	           closeQuietly(fos);
						                   	           }

						                   	           //This will save to sd path tries data
						                   	           File folder2 = new File(Environment.getExternalStorageDirectory()
						                   	           .toString() + "/com.AgeRock.memory/s1");
						                   	           folder2.mkdirs();
						                   	           String folderToSave2 = folder2.toString();
						                   	           String nameOfFile2 = "trcat7_5.txt";

						                   	           File file2 = new File(folderToSave2, nameOfFile2);
						                   	           // The tries file stores the bare number so that the
						                   	           // next win can parse it with Integer.valueOf.
						                   	           byte[] data2 = (new String(""+tries)).getBytes();
						                   	           FileOutputStream fos2 = null;
						                   	           try {
						                   	           fos2 = new FileOutputStream(file2);
						                   	           fos2.write(data2);
						                   	           fos2.flush();
						                   	           fos2.close();
						                   	           }
						                   	           catch (FileNotFoundException e) {
						                   	           saved = false;
						                   	           }
						                   	           catch (IOException e) {
						                   	           saved = false;
						                   	           }
						                   	           finally {
						                   	           closeQuietly(fos2);
						                   	           }
						                   	         if (saved) {
						                   	         Toast.makeText(getApplicationContext(), "This Was Best Score!", Toast.LENGTH_LONG).show();
						                   	         } else {
						                   	         Toast.makeText(getApplicationContext(), "Best Score Could Not Be Saved!", Toast.LENGTH_LONG).show();
						                   	         }
						                   	     }else{
						                   	    	Toast.makeText(getApplicationContext(), "Was Not The Best Result!", Toast.LENGTH_LONG).show();
						                   	     }
						                   	         
							                }else{
							                	//This will save to sd path score data
							                	File folder = new File(Environment.getExternalStorageDirectory()
							                	.toString() + "/com.AgeRock.memory/s1");
							                	// No score file yet means this is the first recorded
							                	// game, so both files are written without comparing.
							                	folder.mkdirs();
							                	String folderToSave = folder.toString();
							                	String nameOfFile = "cat7_5.txt";

							                	File file = new File(folderToSave, nameOfFile);
							                	byte[] data = (new String(tvsave.getText().toString())).getBytes();
							                	FileOutputStream fos = null;
							                	boolean saved = true;
                                                try {
							                	fos = new FileOutputStream(file);
							                	fos.write(data);
							                	fos.flush();
							                	fos.close();
                                                }
                                                catch (FileNotFoundException e) {
							                	saved = false;
							                	}
							                	catch (IOException e) {
							                	saved = false;
							                	}
							                	finally {
							                	closeQuietly(fos);
							                	}

							                	//This will save to sd path tries data
							                	File folder2 = new File(Environment.getExternalStorageDirectory()
							                	.toString() + "/com.AgeRock.memory/s1");
							                	folder2.mkdirs();
							                	String folderToSave2 = folder2.toString();
							                	String nameOfFile2 = "trcat7_5.txt";

							                	File file2 = new File(folderToSave2, nameOfFile2);
							                	byte[] data2 = (new String(""+tries)).getBytes();
							                	FileOutputStream fos2 = null;
							                	try {
								                fos2 = new FileOutputStream(file2);
								                fos2.write(data2);
								                fos2.flush();
								                fos2.close();
							                	}
							                	catch (FileNotFoundException e) {
								                saved = false;
								                }
								                catch (IOException e) {
								                saved = false;
									            }
								                finally {
								                closeQuietly(fos2);
								                }
								                // On success no toast appears here, since there was
								                // no earlier score to beat.
								                if (!saved) {
								                Toast.makeText(getApplicationContext(), "Score Could Not Be Saved!", Toast.LENGTH_LONG).show();
								                }
								                
								         //This is because no file exist first time so no old score to show 
								         tvoldcong.setVisibility(View.INVISIBLE);    
							             }

							             // Menu button: opens the category menu through its intent
							             // action, then dismisses the popup and ends this
							             // activity.
							             bpopupmenu = (Button)pview.findViewById(R.id.bhighscore);
							             bpopupmenu.setOnClickListener(new View.OnClickListener() {
							                public void onClick(View v) {
							                Intent gotomenu = new Intent("android.intent.action.CATEGORY7MENU");
							                startActivity(gotomenu);
							                pw.dismiss();
							                Category7lvl05.this.finish();
							                }
							             });

										 bpopupagain = (Button)pview.findViewById(R.id.btryagain);
							             bpopupagain.setOnClickListener(new View.OnClickListener() {
							                public void onClick(View v) {
							                // Finishes this activity and starts a new one by this
							                // level's action, so a fresh adapter reshuffles the
							                // board and the clock restarts.
							                Category7lvl05.this.finish();
							                pw.dismiss();
							                Intent playagain = new Intent("android.intent.action.CATEGORY7LVL05");
							                startActivity(playagain);
							                }
							              });

							             tvcong = (Button)pview.findViewById(R.id.tvpopup);
							             tvcong.setTypeface(font);
							             tvcong.setTextColor(Color.WHITE);
							             // Same minutes and seconds split as tvsave; for example,
							             // 45 seconds and 22 tries shows "Score In This Game
							             // 0':45'' + 22 Tries".
							             if(counttime>=60){
							            	 tvcong.setText("Score In This Game "+counttime/60+"'"+":"+counttime%60+"''"+" + "+tries+" Tries");
							             }else if (counttime<60){
							            	 tvcong.setText("Score In This Game "+"0'"+":"+counttime+"''"+" + "+tries+" Tries");
							             }
									}

								// Order matters: removeClick(piece_up) runs last, so aux then
								// refers to the first card's view, while imgqq still holds the
								// second card from show(pos); both matched cards are then made
								// invisible.
								removeClick(pos);
								removeClick(piece_up);
								imgqq.setVisibility(View.INVISIBLE);
								aux.setVisibility(View.INVISIBLE);
							} else {
								no.start();
								tries++;
								// This local array of the two positions shadows the aux field
								// inside this branch.
								int[] aux = { piece_up, pos };
								// SleepHide disables both cards at once; the handler runs it on
								// the UI thread after 600 ms to turn them face down and enable
								// them again.
								SleepHide update = new SleepHide(
								mContext, cat, aux);
								Handler mHandler = new Handler();
								mHandler
								.postDelayed(update, 600);
							}
							// Reset after either outcome so the next click starts a new pair, even
							// while a missed pair waits to be hidden.
							piece_up = -1;
							showtries.setText(tries+" tries");
						} else {
							// First card of a pair, or a repeated click on the waiting card, which
							// keeps that card waiting.
							piece_up = pos;
						}
					}
					});
			}

			public void removeClick(int position) {
				// Also records the view in aux, which the match branch relies on.
				aux = (ImageView) imageViews.get(position);
				aux.setOnClickListener(null);
			}

			public void hide(int position) {
				ImageView img = (ImageView) imageViews
				.get(position);
				int piece = pieces[position];
				// Turns the cell face down with back_1, while untouched cells start with back_1b,
				// so a missed card's back differs from an untouched one.
				img.setImageResource(R.drawable.back_1);
			}

			public void show(int position) {
				imgqq = (ImageView) imageViews
				.get(position);
				int piece = pieces[position];
				// Looks the picture up through the shuffled mThumbIds and records the view in
				// imgqq for the match branch.
				imgqq.setImageResource(mThumbIds[piece]);
			}
		}

			/**
			 * Delayed task for a missed pair: it holds the two positions, locks them from the
			 * moment it is built and, when run, turns them face down and gives them listeners
			 * again.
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
				adapter.hide(positions[0]);
				adapter.hide(positions[1]);
				adapter.installClick(positions[0]);
				adapter.installClick(positions[1]);
			}
		}

	/**
	 * Back goes to the category menu instead of the previous screen, and any key not handled here
	 * returns false so the system handles it.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event){
       boolean isSuccess = true;
       switch(keyCode) {
    
          case KeyEvent.KEYCODE_VOLUME_UP:
            // volume changes only media stream type and visible
            audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
            AudioManager.ADJUST_RAISE,
            AudioManager.FLAG_SHOW_UI);
        break;

        case KeyEvent.KEYCODE_VOLUME_DOWN:
            audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
            AudioManager.ADJUST_LOWER,
            AudioManager.FLAG_SHOW_UI);
            break;
    
        case KeyEvent.KEYCODE_BACK:
            Intent i=new Intent("android.intent.action.CATEGORY7MENU");
		    startActivity(i);
		    // Dismissing first keeps a showing win popup from outliving the finished activity.
		    if (popup != null) popup.dismiss();
		    finish();
            break;
    
         default:
            isSuccess = false;
            break;
    }
    
        return isSuccess;
	}
    
    private static void closeQuietly(Closeable c) {
        // Accepts null, as for a stream that never opened, and ignores a failing close so that
        // cleanup never throws.
        if (c == null) return;
        try {
            c.close();
        } catch (IOException e) {
        }
    }

    @Override
	protected void onDestroy() {
	    // Frees both sound players created in buildPieces; they cannot be played after this.
	    yes.release();
	    no.release();
	    super.onDestroy();
	}


	}
