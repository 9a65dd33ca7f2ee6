/*
 * Runs one level of a picture-matching memory game: a grid of 100 face-down cells holding 50
 * shuffled image pairs, a running timer, a tries counter, and a best-score record kept in two text
 * files on external storage. onCreate sets up the layout and calls buildPieces, which creates the
 * ImageAdapterCat11 adapter, starts the chronometer and loads the two sounds. Each cell's click
 * listener turns the cell up and compares it with the cell held in piece_up. A matched pair is
 * hidden; a wrong pair goes to SleepHide, which turns it back after 600 ms. When all 50 pairs are
 * matched the listener stops the clock, shows a popup with the old and new scores, and rewrites
 * the record when this game needed fewer tries than the stored count or a record file is missing.
 */
package com.MeldaVia.memorys1.category6;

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

/**
 * The adapter's listeners, the chronometer callback and the win popup all read and update the
 * fields below, chiefly tries, counttime and oldtries.
 */
public class Category6lvl05 extends Activity {

	/**
	 * Counts each time a second, different cell is turned up, matched or not, so a finished game
	 * has at least 50; shown in showtries and saved as the record's tries.
	 */
	int tries;
	/**
	 * Seconds of play, advanced by one on each chronometer tick rather than read back from the
	 * chronometer.
	 */
	int counttime;
	Typeface font;
	TextView showtries;
	TextView timenow;
	Chronometer chrono;
	/**
	 * Hidden label whose text is the score line written to the record file at a win.
	 */
	TextView tvsave;
	Button bpopupmenu;
	Button bpopupagain;
	Button tvcong;
	Button tvoldcong;
	MediaPlayer yes;
	MediaPlayer no;
	private AudioManager audio;
	View pview;
	/**
	 * Tries read from the stored record at a win. It stays 0 when that file is missing, and in
	 * that case the missing file alone decides that a new record is written.
	 */
	int oldtries = 0;
	/**
	 * Kept so the back key can dismiss the win popup before the activity finishes.
	 */
	PopupWindow popup;
	

	// triggered when the activity is loaded
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Android requires window features to be requested before setContentView, so this must
		// stay ahead of it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.grid12x12);
		AdView adView = (AdView)this.findViewById(R.id.adView);
	    // Marks the emulator and the listed device as test devices, then loads the request into
	    // the banner from the layout.
	    AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
	                                             .addTestDevice("TEST_DEVICE_ID").build();
	    adView.loadAd(adRequest);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Must run after setContentView, because buildPieces looks up views from the inflated
		// layout.
		this.buildPieces();

		RelativeLayout NewGame12 = (RelativeLayout) findViewById(R.id.GridLayout3x4);
		NewGame12.setBackgroundResource(R.drawable.gridbg6);
		
		RelativeLayout tab12 = (RelativeLayout) findViewById(R.id.TabLayout3x4);
		tab12.setBackgroundResource(R.drawable.gridbgtab6);

	}

	// positions the controls on screen
	private void buildPieces() {
		GridView gridview = (GridView) findViewById(R.id.gridview);
		// Instance of ImageAdapter Class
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

		chrono = (Chronometer) findViewById(R.id.chronometer1);
		chrono.setTextColor(Color.BLACK);
		// Setting the base to the current elapsed time makes the displayed clock start at zero.
		chrono.setBase(SystemClock.elapsedRealtime());
		
		chrono.start();
		chrono.setTypeface(font);
		chrono.setOnChronometerTickListener(new OnChronometerTickListener() {

			public void onChronometerTick(Chronometer arg0) {

				// Ticks arrive about once a second. For example, 125 ticks give 125 / 60 = 2
				// minutes and 125 % 60 = 5 seconds.
				counttime++;
				if (counttime >= 60) {

					// Seconds are not zero-padded: 65 ticks reads "1':5''". tries+1 counts the
					// winning try ahead of time; at the win the text is set again from the final
					// time and tries before it is saved.
					tvsave.setText((counttime / 60) + "'" + ":" + (counttime % 60) + "''" + " + "+ (tries+1) +" Tries");

				} else if (counttime < 60) {

					// Under a minute the minute part is written as a fixed 0.
					tvsave.setText("0'" + ":" + counttime + "''" + " + "+ (tries+1) +" Tries");
				}
			}
		});
		// Volume
		audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		// The first player sounds on a match and the second on a miss; onDestroy releases both.
		yes = MediaPlayer.create(this, R.raw.soundyes);
		no = MediaPlayer.create((Context) this, R.raw.soundno);
	}

	/**
	 * Returning true consumes the key; false lets the system handle it.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_UP:
			// Changes the music stream and shows the volume panel; the case returns true, so the
			// key is not passed on.
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			break;

		case KeyEvent.KEYCODE_BACK:
			 // Opens the category menu by its action string, dismisses any win popup so it does
			 // not outlive this window, and finishes the level.
			 Intent myinten = new Intent("android.intent.action.CATEGORY6MENU");
			 startActivity(myinten);
			 if (popup != null) popup.dismiss();
			 finish();
			break;

		default:
			ret = false;
		}

		return ret;
	}

	// Adapter class ! (Used to generate a view)
	public class ImageAdapterCat11 extends BaseAdapter {

		private Context mContext;

		/**
		 * One prebuilt view per cell; a view's index in this list is its cell position, which
		 * onClick recovers with indexOf.
		 */
		private List imageViews;
		ImageView imgqq;
		ImageView aux;
		/**
		 * Position of the single cell turned up and waiting for a partner, or -1 when none is.
		 */
		private int piece_up = -1;
		/**
		 * Matched pairs so far; the game is won when it reaches mThumbIds.length.
		 */
		int allok = 0;

		public ImageAdapterCat11(Context c) { // Constructor with the Activities
												// Context as a parameter
			mContext = c;
			List ipieces = new ArrayList<Integer>();

			// The 50 here must match mThumbIds: getCount returns mThumbIds.length * 2 and the win
			// check compares allok with mThumbIds.length. Each index 0 to 49 is added twice,
			// giving 100 entries.
			for (int i = 0; i < 50; i++) {

				ipieces.add(i);
				ipieces.add(i);
			}
			// every image index appears twice; shuffle the pairs over the grid
			Collections.shuffle(ipieces);
			// pieces[position] is the image index for that cell.
			pieces = (Integer[]) ipieces.toArray(new Integer[] {});

			// The views are built before mThumbIds is shuffled, which is harmless because they
			// show only the back image until show() is called.
			_createImageViews();

			
			// Arrays.asList writes through to mThumbIds, so this shuffle reorders the images
			// themselves. Both cells of a pair keep reading the same index, so
			// pairs still match.
			final List solutionList = Arrays.asList(mThumbIds);
			Thread random = new Thread() {

				public void run() {
					Collections.shuffle(solutionList);
				}
			};

			// Calling run() rather than start() executes the shuffle on this thread, so it
			// finishes before the constructor returns.
			random.run();

		}

		private Integer[] pieces;

		private void _createImageViews() {
			imageViews = new ArrayList();

			for (int position = 0; position < getCount(); position++) {

				DisplayMetrics metrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(metrics);
				// Change the width and height to square
				int height = (int) (metrics.widthPixels / 12.);

				ImageView imageView;

				imageView = new ImageView(mContext);

				imageView.setLayoutParams(new GridView.LayoutParams(height,
						height));
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				// Cells start on back_3b; hide() later turns wrong pairs back to back_3.
				imageView.setImageResource(R.drawable.back_3b);

				imageViews.add(imageView);

				this.installClick(position);

			}
		}

		// Returns the number of cells (two per image).
		public int getCount() {
			return mThumbIds.length * 2;
		}

		// Returns the Object at the position specified in the parameter
		public Object getItem(int position) {
			return imageViews.get(position);
		}

		// Returns the ID of the Item at the position specified in the parameter
		public long getItemId(int position) {
			// Returns the image index, so both cells of a pair share the same id.
			return pieces[position];
		}

		// Returns an ImageView that can be displayed on screen.
		public synchronized View getView(int position, View convertView,
				ViewGroup parent) {
			// Ignores convertView and returns the prebuilt view, so each position keeps the same
			// view and listener, as the indexOf lookup in onClick requires.
			return (ImageView) this.imageViews.get(position);
		}

		

		/**
		 * The position argument only selects which view gets the listener; the listener finds its
		 * own position from the clicked view.
		 */
		public void installClick(int position) {
			Log.d("ImageAdapter", "click *" + Integer.toString(position));
			ImageView ims = (ImageView) this.imageViews.get(position);
			final ImageAdapterCat11 cat = this;

			
			

			ims.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					int pos = imageViews.indexOf(v);
					Log.d("ImageAdapter", "click!" + Integer.toString(pos));

					 // The cell is shown face up before any comparison, including when it is the
					 // first of a pair.
					 ImageAdapterCat11.this.show(pos);

					// a piece is already turned up
					if (piece_up != -1) {

						// a different piece was pressed
						if (piece_up != pos) {
							if (pieces[pos] == pieces[piece_up]) {
								allok++;
								tries++;
								yes.start();
								if (allok == mThumbIds.length ) {
									chrono.stop();
									// Replaces the tick text, which counted one try ahead, with
									// the final tries; this is the text saved below.
									tvsave.setText((counttime / 60) + "'" + ":" + (counttime % 60) + "''" + " + "+ tries +" Tries");
									DisplayMetrics metrics = new DisplayMetrics();
									getWindowManager().getDefaultDisplay().getMetrics(metrics);
									float mobwidth = metrics.widthPixels;

									// A square popup about 83% of the screen width; for example,
									// 1080 / 1.2 = 900 pixels.
									final int popupsize = (int) (mobwidth / 1.2);

									LayoutInflater inflater = (LayoutInflater) getBaseContext()
											.getSystemService(LAYOUT_INFLATER_SERVICE);
									pview = inflater.inflate(R.layout.popup,	null);

									final PopupWindow pw = new PopupWindow(
											pview);
									popup = pw;
									pw.showAtLocation(pview, Gravity.CENTER, 0,
											0);
									pw.update((int) (0), (int) (0),
											(int) (popupsize),
											(int) (popupsize));

									tvoldcong = (Button) pview
											.findViewById(R.id.tvoldpopup);
									tvoldcong.setTypeface(font);
									tvoldcong.setTextColor(Color.WHITE);

									
									final File sdcard = Environment
											.getExternalStorageDirectory();
									final File fileread = new File(sdcard,
											"/com.AgeRock.memory/s1/cat6_5.txt");

									StringBuilder textold = new StringBuilder();

									try {
										BufferedReader brold = new BufferedReader(
												new FileReader(fileread));
										String lineold;

										// Lines are joined with no separator. A missing file
										// throws FileNotFoundException, an IOException, so the
										// label keeps its layout text.
										while ((lineold = brold.readLine()) != null) {
											textold.append(lineold);

											tvoldcong.setText("Previous Best Score "+textold);
										}
										brold.close();
									} catch (IOException e) {

									}
									// Read file in oldtries
									final File sdcardoldtr = Environment
											.getExternalStorageDirectory();
									final File fileoldtr= new File(sdcardoldtr,
											"/com.AgeRock.memory/s1/trcat6_5.txt");

									StringBuilder textoldtr = new StringBuilder();
									if (fileoldtr.exists()) {
									try {
										BufferedReader brc = new BufferedReader(new FileReader(fileoldtr));
										String linec;

										while ((linec = brc.readLine()) != null) {
											textoldtr.append(linec);
											// Parses the text read so far; for a one-line file
											// holding "60", oldtries becomes 60.
											oldtries = Integer.valueOf(textoldtr.toString());
										}
										brc.close();
									} catch (IOException e) {

									}

									}else{

										// Without a stored tries count, the previous-score label
										// is hidden.
										tvoldcong.setVisibility(View.INVISIBLE);
									}
									// check if file exist( if not save)

									if (fileread.exists()) {
										// Only tries decide the record, not time. With oldtries
										// 60, a 55-try game is saved; a 60-try game is not,
										// because ties do not count.
										if (tries < oldtries || !fileoldtr.exists()) {
											
											// if file exist write in file
											File folder = new File(Environment
												.getExternalStorageDirectory()
												.toString()
												+ "/com.AgeRock.memory/s1");
										folder.mkdirs();
										String extStorageDirectory = folder.toString();
										String filename = "cat6_5.txt";
	
										File file = new File(extStorageDirectory, filename);
										
											// Saves the score line, for example "2':5'' + 55
											// Tries".
											byte[] data = new String(tvsave.getText().toString()).getBytes();
											FileOutputStream fos;
											// Set to false if either file write fails; the toast
											// below then reports failure.
											boolean saved = true;
											try {
												fos = new FileOutputStream(file);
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
											
											File folder2 = new File(Environment
													.getExternalStorageDirectory()
													.toString()
													+ "/com.AgeRock.memory/s1");
											folder2.mkdirs();
											String extStorageDirectory2 = folder2.toString();
											String filename2 = "trcat6_5.txt";
		
											File file2 = new File(extStorageDirectory2, filename2);
												
												// Saved as decimal text so the next win can read it
												// back with Integer.valueOf.
												byte[] data2 = new String(""+tries).getBytes();
												FileOutputStream fos2;
												try {
													fos2 = new FileOutputStream(file2);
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
												 if (saved) {
												 Toast toast = Toast.makeText(getApplicationContext(), "This Was Best Score!",
														 Toast.LENGTH_LONG); toast.show();
												 } else {
												 Toast toast = Toast.makeText(getApplicationContext(), "Best Score Could Not Be Saved!",
														 Toast.LENGTH_LONG); toast.show();
												 }
																				} else{
																																							
													 Toast toast = Toast.makeText(getApplicationContext(), "Was Not The Best Result!"	,
															 Toast.LENGTH_LONG); toast.show();
														
														}
														
														} else{
														
														
														// if file does not exists create
														
														
														
														File folder = new File(Environment
																.getExternalStorageDirectory()
																.toString()
																+ "/com.AgeRock.memory/s1");
																		// First record for this level: both files are
																		// written whatever the result.
																		folder.mkdirs();
																		String extStorageDirectory = folder.toString();
																		String filename = "cat6_5.txt";
													
																		File file = new File(extStorageDirectory, filename);
																			
																			byte[] data = new String(tvsave.getText().toString()).getBytes();
																			FileOutputStream fos;
																			boolean saved = true;
																			try {
																				fos = new FileOutputStream(file);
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
																			
																			File folder2 = new File(Environment
																					.getExternalStorageDirectory()
																					.toString()
																					+ "/com.AgeRock.memory/s1");
																			folder2.mkdirs();
																			String extStorageDirectory2 = folder2.toString();
																			String filename2 = "trcat6_5.txt";
														
																			File file2 = new File(extStorageDirectory2, filename2);
																				
																				byte[] data2 = new String(""+tries).getBytes();
																				FileOutputStream fos2;
																				try {
																					fos2 = new FileOutputStream(file2);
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
																				// On success no toast is shown, and the old-score
																				// label is hidden because there was nothing to
																				// compare with.
																				if (!saved) Toast.makeText(getApplicationContext(), "Score Could Not Be Saved!", Toast.LENGTH_LONG).show();
																				
																				tvoldcong.setVisibility(View.INVISIBLE);
											
										}
									
									bpopupmenu = (Button) pview
											.findViewById(R.id.bhighscore);
									// Returns to the category menu, dismissing the popup before
									// finishing.
									bpopupmenu.setOnClickListener(new OnClickListener() {

										public void onClick(View v) {

					    	            	 Intent gotomenu = new Intent("android.intent.action.CATEGORY6MENU");
					    	            	 startActivity(gotomenu);
					    	            	 pw.dismiss();
					    	            	finish();

				
										}
									});
									
									bpopupagain = (Button) pview
											.findViewById(R.id.btryagain);
									// Finishes this game and starts a new instance of the level by
									// its action, which builds a freshly shuffled grid.
									bpopupagain.setOnClickListener(new OnClickListener() {

										public void onClick(View v) {
											 finish();
				    	            	 pw.dismiss();
				    	            	 Intent playagain = new Intent("android.intent.action.CATEGORY6LVL05");
				    	            	 startActivity(playagain);
				    	            	 

										}
									});
									
									tvcong = (Button) pview.findViewById(R.id.tvpopup);
									tvcong.setTypeface(font);
									tvcong.setTextColor(Color.WHITE);
						
									// Same minutes-and-seconds format as the tick text, with the
									// final tries.
									if(counttime >= 60){
										tvcong.setText("Score In This Game " + counttime/60+"'"+ ":" + counttime%60 + "''" + " + "+ tries +" Tries" );

									}else if(counttime < 60){
										tvcong.setText("Score In This Game " +"0'"+":"+ counttime + "''" + " + "+ tries +" Tries" );

									}
								}
								// on sucess an should remove clicks if they are
								// equal
								removeClick(pos);
								removeClick(piece_up);
								imgqq.setVisibility(View.INVISIBLE);
								aux.setVisibility(View.INVISIBLE);
								
								
							} else {

								no.start();

								tries++;
								
								// This local aux array shadows the field aux, which is an
								// ImageView.
								int[] aux = new int[] { piece_up, pos };
								SleepHide update = new SleepHide(mContext, cat,
										aux);

								Handler x = new Handler();
								// The Handler is created on the UI thread, so SleepHide runs there
								// after 600 ms, leaving the wrong pair visible that long.
								x.postDelayed(update, 600);

							}
							// Cleared after every second pick, so the next click starts a new pair
							// even while a wrong pair is still waiting to turn back.
							piece_up = -1;
							showtries.setText(String.valueOf(tries)+" tries");

						}
					}

					// no piece was turned up (-1)
					else {
						// The first cell of a pair only stays face up until a second, different
						// cell is clicked.
						piece_up = pos;
					}

				}
			});

		}

		/**
		 * Also records the view in aux, which the match branch of onClick reads right after.
		 */
		public void removeClick(int num) {

			aux = (ImageView) imageViews.get(num);

			aux.setOnClickListener(null);

		}

		public void hide(int position) {
			ImageView img = (ImageView) this.imageViews.get(position);
			int picnum = this.pieces[position];
			// Turns the cell back face down; the image index is not used here.
			img.setImageResource(R.drawable.back_3);
			

		}

		public void show(int position) {
			// Records the view in imgqq, which the match branch hides.
			imgqq = (ImageView) this.imageViews.get(position);
			int picnum = this.pieces[position];
			imgqq.setImageResource(this.mThumbIds[picnum]);

		}

		// references to our images
		Integer[] mThumbIds = {R.drawable.cat6_1_1,R.drawable.cat6_1_2,R.drawable.cat6_1_3,R.drawable.cat6_1_4,R.drawable.cat6_1_5,R.drawable.cat6_1_6,R.drawable.cat6_1_7,R.drawable.cat6_1_8,R.drawable.cat6_1_9,
				R.drawable.cat6_1_10,R.drawable.cat6_1_11,R.drawable.cat6_1_12,R.drawable.cat6_1_13,R.drawable.cat6_1_14,R.drawable.cat6_1_15,R.drawable.cat6_1_16,R.drawable.cat6_1_17,R.drawable.cat6_1_18,R.drawable.cat6_1_19,R.drawable.cat6_1_20,
				R.drawable.cat6_1_21,R.drawable.cat6_1_22,R.drawable.cat6_1_23,R.drawable.cat6_1_24,R.drawable.cat6_1_25,R.drawable.cat6_1_26,R.drawable.cat6_1_27,R.drawable.cat6_1_28,R.drawable.cat6_1_29,R.drawable.cat6_1_30,
				R.drawable.cat6_1_31,R.drawable.cat6_1_32,R.drawable.cat6_1_33,R.drawable.cat6_1_34,R.drawable.cat6_1_35,R.drawable.cat6_1_36,R.drawable.cat6_1_37,R.drawable.cat6_1_38,R.drawable.cat6_1_39,R.drawable.cat6_1_40,
				R.drawable.cat6_1_41,R.drawable.cat6_1_42,R.drawable.cat6_1_43,R.drawable.cat6_1_44,R.drawable.cat6_1_45,R.drawable.cat6_1_46,R.drawable.cat6_1_47,R.drawable.cat6_1_48,R.drawable.cat6_1_49,R.drawable.cat6_1_50};

	}

	/**
	 * Delayed task that turns a wrong pair face down again and makes both cells clickable.
	 */
	class SleepHide implements Runnable {

		private ImageAdapterCat11 adapter;
		private int[] positions;
		private Context context;

		public SleepHide(Context c, ImageAdapterCat11 b, int[] pos) {

			this.context = c;
			this.adapter = b;
			this.positions = pos;

			Log.d("SleepHide", "click!");
			// Clicks are removed at construction, so the two face-up cells cannot be pressed
			// during the 600 ms wait.
			adapter.removeClick(pos[0]);
			adapter.removeClick(pos[1]);
		}

		public void run() {
			Log.d("SleepHide", "run!");

			adapter.hide(positions[0]);
			adapter.hide(positions[1]);

			// New listeners go on the same views, so the indexOf lookup still finds the right
			// positions.
			adapter.installClick(positions[0]);
			adapter.installClick(positions[1]);

		}

	}

	protected void onDestroy() {

		// Frees the two players created in buildPieces.
		yes.release();
		no.release();

		super.onDestroy();

	}

}
