/*
 * Runs one level of a pair-matching memory game: a grid of 42 face-down cards holding 21 pairs, a
 * timer, a tries counter and a banner ad. onCreate builds the grid through the inner adapter,
 * which owns the shuffled card values and the cell views and installs a click listener on each
 * card. That listener compares the first and second picks, removes matched pairs, and hands
 * mismatches to SleepHide to turn back after a delay. When all 21 pairs are found the timer stops,
 * a result popup opens, and the score is compared with, and may be written to, two text files on
 * external storage. The seconds and tries counters are activity fields shared by the timer
 * callback, the listener and the popup.
 */
package com.MeldaVia.memorys1.category1;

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

import java.io.BufferedOutputStream;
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

public class Category1lvl06 extends Activity {
	MediaPlayer yes, no;
	private AudioManager audio;
	View pview;
	PopupWindow pwresult;
	TextView timenow, showtries, tvsave;
	Button bpopupmenu, bpopupagain, tvoldcong, tvcong;
	/**
	 * tries grows by one for every second pick of a pair, matched or not; oldtries holds the best
	 * count read back from storage and stays 0 when no tries file exists.
	 */
	int tries, oldtries = 0, counttime;
	Chronometer chrono;
	Typeface font;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so title removal and fullscreen
		// come first.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Set the fullscreen flag:
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.grid6x6);
		// The ad request marks the emulator and one listed device as test devices so they receive
		// test ads.
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("TEST_DEVICE_ID").build();

		mAdView.loadAd(adRequest);

		// keep the screen on while the game is running
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// buildPieces looks up views of the grid6x6 layout, so it must run after setContentView.
		buildPieces();
		RelativeLayout ll = (RelativeLayout) findViewById(R.id.GridLayout3x4);
		ll.setBackgroundResource(R.drawable.gridbg1);
		RelativeLayout lltab = (RelativeLayout) findViewById(R.id.TabLayout3x4);
		lltab.setBackgroundResource(R.drawable.gridbgtab1);
	}

	/**
	 * Creates the adapter, which shuffles the cards at once, then styles the labels, starts the
	 * chronometer and loads the two sound players used on a match and a mismatch.
	 */
	private void buildPieces() {
		GridView gridview = (GridView) findViewById(R.id.gridview);
		gridview.setAdapter(new ImageAdapterCat11(this));
		font = Typeface.createFromAsset(getAssets(), "Chantelli_Antiqua.ttf");
		showtries = (TextView) findViewById(R.id.texttries);
		showtries.setTypeface(font);
		showtries.setTextColor(Color.WHITE);
		timenow = (TextView) findViewById(R.id.timenow);
		tvsave = (TextView) findViewById(R.id.tvsave);
		// tvsave stays hidden; its text is only the record written to the score file.
		tvsave.setVisibility(View.INVISIBLE);
		timenow.setText("Time ");
		timenow.setTextColor(Color.WHITE);
		timenow.setTypeface(font);
		chrono = (Chronometer) findViewById(R.id.chronometer1);
		chrono.setTextColor(Color.WHITE);
		// Setting the base to now starts the shown time at zero; counttime is kept separately and
		// is the value used in scores.
		chrono.setBase(SystemClock.elapsedRealtime());
		chrono.start();
		chrono.setTypeface(font);
		chrono.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {

			public void onChronometerTick(Chronometer chronometer) {
				// The tick listener runs about once a second, so counttime is seconds; it stops
				// growing once chrono.stop() is called on a win.
				counttime++;
				if (counttime >= 60) {

					// counttime goes up once per tick, so it counts seconds since start. For
					// example, 75 gives "1':15''". tries + 1 counts the pick that will finish the
					// game; the win rewrites it with tries before it is saved.
					tvsave.setText(counttime / 60 + "'" + ":" + counttime % 60 + "'' + " + (tries + 1) + " Tries");
				} else if (counttime < 60) {
					// Below a minute the minute part is fixed at 0, e.g. 42 gives "0':42''";
					// seconds are not zero-padded in either branch, so 61 gives "1':1''".
					tvsave.setText("0':" + counttime + "'' + " + (tries + 1) + " Tries");
				}
			}
		});
		audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		yes = MediaPlayer.create(this, R.raw.soundyes);

		no = MediaPlayer.create(this, R.raw.soundno);
	}

	/**
	 * Model and controller of the board: pieces[i] is the card value at cell i, imageViews holds
	 * the view for each cell, and piece_up is the cell turned up as first pick, or -1 when none
	 * is.
	 */
	public class ImageAdapterCat11 extends BaseAdapter {

		private int piece_up = -1;
		/**
		 * allok counts matched pairs; the game is won when it reaches 21.
		 */
		int allok = 0;
		private List imageViews;
		private Context mContext;
		private Integer[] pieces;
		/**
		 * aux and imgqq keep the last views touched by removeClick and show, which the match
		 * branch relies on to hide both cards.
		 */
		ImageView aux, imgqq;
		/**
		 * Only indexes 0 to 20 of this 40-entry array are read, by show, so the shuffle in the
		 * constructor decides which 21 images take part.
		 */
		Integer[] mThumbIds = { R.drawable.cat1_3_1, R.drawable.cat1_3_2,
				R.drawable.cat1_3_3, R.drawable.cat1_3_4, R.drawable.cat1_3_5,
				R.drawable.cat1_3_6, R.drawable.cat1_3_7, R.drawable.cat1_3_8,
				R.drawable.cat1_3_9, R.drawable.cat1_3_10, R.drawable.cat1_3_11,
				R.drawable.cat1_3_12, R.drawable.cat1_3_13, R.drawable.cat1_3_14,
				R.drawable.cat1_3_15, R.drawable.cat1_3_16, R.drawable.cat1_3_17,
				R.drawable.cat1_3_18, R.drawable.cat1_3_19, R.drawable.cat1_3_20,
				R.drawable.cat1_3_21, R.drawable.cat1_3_22, R.drawable.cat1_3_23,
				R.drawable.cat1_3_24, R.drawable.cat1_3_25, R.drawable.cat1_3_26,
				R.drawable.cat1_3_28, R.drawable.cat1_3_29, R.drawable.cat1_3_30,
				R.drawable.cat1_3_31, R.drawable.cat1_3_32, R.drawable.cat1_3_33,
				R.drawable.cat1_3_34, R.drawable.cat1_3_35, R.drawable.cat1_3_37,
				R.drawable.cat1_3_38, R.drawable.cat1_3_39, R.drawable.cat1_3_40,
				R.drawable.cat1_3_41, R.drawable.cat1_3_42 };

		public ImageAdapterCat11(Context c) {
			mContext = c;

			// fill the list with two of each Integer 0 - 20
			List ipieces = new ArrayList();
			// 21 values twice each fill the 42 cells returned by getCount.
			for (int i = 0; i < 21; i++) {
				ipieces.add(i);
				ipieces.add(i);
			}

			Collections.shuffle(ipieces);
			// After the shuffle, pieces[i] is the value of cell i; equal values make a pair.
			pieces = (Integer[]) ipieces.toArray(new Integer[0]);
			_createImageViews();
			// Arrays.asList is backed by mThumbIds, so shuffling the list reorders the array
			// itself.
			final List solutionList = Arrays.asList(mThumbIds);
			Thread random = new Thread() {
				public void run() {

					Collections.shuffle(solutionList);
				}
			};
			// run() is called directly, so the shuffle happens on the calling thread before the
			// constructor returns.
			random.run();
		}

		/**
		 * Builds one square view per cell showing the card back, and installs its click listener.
		 */
		private void _createImageViews() {
			imageViews = new ArrayList();
			for (int i = 0; i < this.getCount(); i++) {
				DisplayMetrics metrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(metrics);
				float mobwidth = metrics.widthPixels;
				// Cell size is an eighth of the screen width, e.g. 1080 pixels gives 135-pixel
				// cells.
				int grid = (int) (mobwidth / 8);
				ImageView iv = new ImageView(mContext);
				iv.setLayoutParams(new AbsListView.LayoutParams(grid, grid));
				iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
				iv.setImageResource(R.drawable.back_3b);
				imageViews.add(iv);
				this.installClick(i);
			}
		}

		/**
		 * 6 * 7 = 42 cells, matching the 21 pairs built in the constructor.
		 */
		public int getCount() {
			return 6 * 7;
		}

		public Object getItem(int position) {
			return imageViews.get(position);
		}

		/**
		 * Returns the card value, so both cells of a pair share an id.
		 */
		public long getItemId(int position) {
			return (long) pieces[position];
		}

		/**
		 * Views are built once and returned as they are, ignoring convertView, so each cell keeps
		 * its own listener and face state.
		 */
		public synchronized View getView(int position, View convertView,
				ViewGroup parent) {

			return (ImageView) imageViews.get(position);
		}

		// --------------------------------------------------------------------------
		// controller
		//
		// aquesta és la part de la "C" (controller) en el Model
		// Vista Controlador
		// --------------------------------------------------------------------------
		public void installClick(final int position) {
			// Called for every cell at start and again by SleepHide after a mismatch, because
			// removeClick clears the listener.
			Log.d("ImageAdapter", "click *" + Integer.toString(position));
			ImageView img = (ImageView) imageViews.get(position);
			final ImageAdapterCat11 self = this;
			img.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					// The cell is found from the clicked view, so the result does not depend on
					// the position the listener was installed for.
					int pos = imageViews.indexOf(v);
					Log.d("ImageAdapter", "click!" + Integer.toString(pos));
					// The card is turned face up before any comparison, so a second pick is seen
					// even when it does not match.
					self.show(pos);

					// No card up yet, or the same card tapped again: this becomes the first pick
					// and no try is counted.
					if (piece_up == -1 || piece_up == pos) {

						piece_up = pos;
					} else {

						// Second pick of another card: the values are compared, and a match or a
						// mismatch each counts one try.
						if (pieces[pos] == pieces[piece_up]) {
							allok++;
							tries++;
							yes.start();
							// 21 matched pairs means every card is gone, so this is the last
							// match.
							if (allok == 21) {
								chrono.stop();
								// Rewrites the stored text with the final tries, replacing the
								// tries + 1 shown by the timer callback.
								tvsave.setText(counttime / 60 + "'" + ":" + counttime % 60 + "'' + " + tries + " Tries");
								DisplayMetrics metrics = new DisplayMetrics();
								getWindowManager().getDefaultDisplay().getMetrics(metrics);
								float mobwidth = metrics.widthPixels;
								// The popup is a square of the width divided by 1.2, e.g. 1080
								// pixels gives 900.
								int popupsize = (int) (mobwidth / 1.2);
								LayoutInflater layoutInflater = (LayoutInflater) getBaseContext()
										.getSystemService(LAYOUT_INFLATER_SERVICE);
								pview = layoutInflater.inflate(R.layout.popup, null);
								final PopupWindow pw = new PopupWindow(pview);
								pwresult = pw;
								pw.showAtLocation(pview, Gravity.CENTER, 0, 0);
								pw.update(0, 0, popupsize, popupsize);
								tvoldcong = (Button) pview.findViewById(R.id.tvoldpopup);
								tvoldcong.setTypeface(font);
								tvoldcong.setTextColor(Color.WHITE);
								File sdcard = Environment
										.getExternalStorageDirectory();

								// Get the text file

								File fileread = new File(sdcard, "/com.AgeRock.memory/s1" + "/cat1_6" + ".txt");
								// Read text from file
								StringBuilder textold = new StringBuilder();

								// Reads the saved score text to show as the previous best; if the
								// file is missing or unreadable the exception is ignored and the
								// label keeps its layout text.
								try {
									BufferedReader brold = new BufferedReader(
											new FileReader(fileread));
									String lineold;

									while ((lineold = brold.readLine()) != null) {
										textold.append(lineold);

										tvoldcong.setText("Previous Best Score "
												+ textold);
									}
									brold.close();
								} catch (IOException e) {
								}

								File sdcardoldtr = Environment
										.getExternalStorageDirectory();

								// Get the text file
								File fileoldtr = new File(sdcardoldtr,
										"/com.AgeRock.memory/s1"
												+ "/trcat1_6" + ".txt");
								// Read text from file
								StringBuilder textoldtr = new StringBuilder();
								if (fileoldtr.exists()) {

									try {
										BufferedReader brc = new BufferedReader(
												new FileReader(fileoldtr));
										String linec;

										while ((linec = brc.readLine()) != null) {
											textoldtr.append(linec);

											// The tries file holds only the number written below,
											// so the joined lines parse to the stored count.
											oldtries = Integer.valueOf(textoldtr.toString());
										}
										brc.close();
									} catch (IOException e) {
									}
								} else {
									// Without a tries file there is no record to compare, so the
									// previous-best label is hidden.
									tvoldcong.setVisibility(View.INVISIBLE);
								}
								// Only tries are compared, not time. An existing record is
								// overwritten only when this game used fewer tries or the tries file is missing. Both files are
								// rewritten together so the text and the count stay in step.
								if (fileread.exists()) {

									// With a record of 30 tries, 25 rewrites both files and shows
									// the best-score toast, while 30 or more leaves them and shows
									// the not-best toast.
									if (tries < oldtries || !fileoldtr.exists()) {
										File folder = new File(Environment
												.getExternalStorageDirectory()
												.toString()
												+ "/com.AgeRock.memory/s1");
										// mkdirs creates the score folder and its parents when
										// they are absent.
										folder.mkdirs();

/* store text of the score in the file */
										String data1 = tvsave.getText()
												.toString();

										String fname = "cat1_6" + ".txt";
										String FilePath = folder.toString();
										File file = new File(FilePath, fname);
										byte[] text = new String(data1)
												.getBytes();
										// saved turns false if either write fails and picks which
										// toast is shown.
										boolean saved = true;
										try {
											FileOutputStream fos = new FileOutputStream(file);
											BufferedOutputStream bos = new BufferedOutputStream(fos);

											try {
												bos.write(text); // At last, write it.
												bos.flush(); // push the last buffer from mem to disk.
											} finally {
												bos.close();
												fos.close();
											}
										} catch (FileNotFoundException e) {
											saved = false;
										} catch (IOException e) {
											saved = false;
										}

// do the same with tries
										File foldertr = new File(Environment
												.getExternalStorageDirectory()
												.toString()
												+ "/com.AgeRock.memory/s1");
										foldertr.mkdirs();

/* the same to store number of the tries.*/
										int datatr = tries;

										String fnametr = "trcat1_6" + ".txt";
										String FilePathtr = foldertr.toString();
										File filetr = new File(FilePathtr, fnametr);
										// The count is stored as decimal text so the reader above
										// can parse it with Integer.valueOf.
										byte[] texttr = new String("" + datatr)
												.getBytes();
										try {
											FileOutputStream fostr = new FileOutputStream(
													filetr);
											BufferedOutputStream bostr = new BufferedOutputStream(
													fostr);

											try {
											bostr.write(texttr); // At last, write it.
											bostr.flush(); // push the last buffer from mem to disk.
											} finally {
											bostr.close(); // close it.
											}
											fostr.close();
										} catch (FileNotFoundException e) {
											saved = false;
										} catch (IOException e) {
											saved = false;
										}
// show message that you beat best score


										Toast.makeText(
												getApplicationContext(),
												saved ? "This Was Best Score!" : "Best Score Could Not Be Saved!",
												Toast.LENGTH_LONG).show();
									} else {
										Toast.makeText(
												getApplicationContext(),
												"Was Not The Best Result!",
												Toast.LENGTH_LONG).show();
									}

								} else {

									// No score file yet: this game becomes the first record,
									// written the same way as above.
									File folder = new File(Environment
											.getExternalStorageDirectory()
											.toString() + "/com.AgeRock.memory/s1");
									folder.mkdirs();

/* store text of the score in the new file */
									String data1 = tvsave.getText()
											.toString();

									String fname = "cat1_6" + ".txt";
									String FilePath = folder.toString();
									File file = new File(FilePath, fname);
									byte[] text = new String(data1).getBytes();
									boolean saved = true;
									try {
										FileOutputStream fos = new FileOutputStream(
												file);
										BufferedOutputStream bos = new BufferedOutputStream(
												fos);

										try {
										bos.write(text); //write it
										bos.flush(); // the last buffer from mem to disk.
										} finally {
										bos.close(); // close it.
										}
										fos.close();
									} catch (FileNotFoundException e) {
										saved = false;
									} catch (IOException e) {
										saved = false;
									}

// do the same with tries

									File foldertr = new File(Environment
											.getExternalStorageDirectory()
											.toString()
											+ "/com.AgeRock.memory/s1");
									foldertr.mkdirs();

/* the same to store number of the tries.*/
									int datatr = tries;

									String fnametr = "trcat1_6" + ".txt";
									String FilePathtr = foldertr.toString();
									File filetr = new File(FilePathtr, fnametr);
									byte[] texttr = new String("" + datatr)
											.getBytes();
									try {
										FileOutputStream fostr = new FileOutputStream(
												filetr);
										BufferedOutputStream bostr = new BufferedOutputStream(
												fostr);

										try {
										bostr.write(texttr); // write it
										bostr.flush(); // push the last buffer from mem to disk
										} finally {
										bostr.close(); // close it.
										}
										fostr.close();
									} catch (FileNotFoundException e) {
										saved = false;
									} catch (IOException e) {
										saved = false;
									}
									// Only a failure is reported here; a successful first save
									// shows no toast.
									if (!saved) Toast.makeText(getApplicationContext(), "Score Could Not Be Saved!", Toast.LENGTH_LONG).show();
// hide tv about old result becouse it is new file
									tvoldcong.setVisibility(View.INVISIBLE);
								}
								// The menu button opens the category menu and closes this level.
								bpopupmenu = (Button) pview.findViewById(R.id.bhighscore);
								bpopupmenu.setOnClickListener(new View.OnClickListener() {
									public void onClick(View v) {
										Intent gotomenu = new Intent("android.intent.action.CATEGORY1MENU");
										startActivity(gotomenu);
										pw.dismiss();
										finish();

									}
								});
								bpopupagain = (Button) pview.findViewById(R.id.btryagain);
								bpopupagain.setOnClickListener(new View.OnClickListener() {
									public void onClick(View v) {

										// Try again closes this activity and starts the same level
										// anew, giving a fresh shuffle and timer.
										finish();
										pw.dismiss();
										Intent playagain = new Intent("android.intent.action.CATEGORY1LVL06");
										startActivity(playagain);
									}
								});
								tvcong = (Button) pview.findViewById(R.id.tvpopup);
								tvcong.setTypeface(font);
								tvcong.setTextColor(Color.WHITE);

								// Same time format as the timer callback, e.g. 125 seconds and 30
								// tries gives "Score In This Game 2':5'' + 30 Tries".
								if (counttime >= 60) {

									tvcong.setText("Score In This Game " + counttime / 60 + "'"
											+ ":" + counttime % 60 + "'' + "
											+ tries + " Tries");
								} else if (counttime < 60) {
									tvcong.setText("Score In This Game 0':"
											+ counttime + "'' + "
											+ tries + " Tries");
								}
							}
							// removeClick(piece_up) runs last, so aux ends on the first pick's
							// view while imgqq still holds the second from show; both are then
							// hidden and can no longer be clicked.
							removeClick(pos);
							removeClick(piece_up);
							imgqq.setVisibility(View.INVISIBLE);
							aux.setVisibility(View.INVISIBLE);
						} else {
							no.start();
							tries++;
							// This local aux holds the two cells, apart from the aux field; the
							// mismatched pair stays face up for 600 ms before SleepHide turns it
							// back.
							int[] aux = { piece_up, pos };
							SleepHide update = new SleepHide(mContext, self,
									aux);
							Handler mHandler = new Handler();
							mHandler.postDelayed(update, 600);
						}
						// Both branches end the attempt, so the next click is a first pick again.
						piece_up = -1;
						showtries.setText(tries + " tries");
					}
				}
			});
		}

		/**
		 * Clears the cell's listener and leaves its view in the aux field.
		 */
		public void removeClick(int pos) {
			aux = (ImageView) imageViews.get(pos);
			aux.setOnClickListener(null);
		}

		/**
		 * Puts the card back image on the cell.
		 */
		public void hide(int pos) {
			ImageView img = (ImageView) imageViews.get(pos);
			int numimg = pieces[pos];
			img.setImageResource(R.drawable.back_3);
		}

		/**
		 * Shows the face for the cell's value and leaves the view in imgqq.
		 */
		public void show(int pos) {
			imgqq = (ImageView) imageViews.get(pos);
			int numimg = pieces[pos];
			imgqq.setImageResource(mThumbIds[numimg]);

		}
	}

	// --------------------------------------------------------------------------
	//
	// visualitzador del canvi de posició de les peces si no son iguals
	//
	// --------------------------------------------------------------------------
	class SleepHide implements Runnable {
		private ImageAdapterCat11 adapter;
		private int[] positions;
		private Context context;

		/**
		 * Listeners are removed here, before the delay starts, so the two face-up cards cannot be
		 * tapped while waiting.
		 */
		public SleepHide(Context c, ImageAdapterCat11 imageAdapter, int[] pos) {
			context = c;
			adapter = imageAdapter;
			positions = pos;
			Log.d("SleepHide", "click!");
			adapter.removeClick(pos[0]);
			adapter.removeClick(pos[1]);

		}

		// turn both pieces back and make them clickable again
		public void run() {

			Log.d("SleepHide", "run!");

			// Cards are turned face down before their listeners return, so a card is never
			// clickable while still showing its face from this attempt.
			adapter.hide(positions[0]);
			adapter.hide(positions[1]);
			adapter.installClick(positions[0]);
			adapter.installClick(positions[1]);
		}
	}

	// --------------------------------------------------------------------------
	// Control back button and volume keys
	// --------------------------------------------------------------------------
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Handled keys return true so the system does not act on them as well; other keys return
		// false.
		boolean keyTrue = true;
		switch (keyCode) {

		case KeyEvent.KEYCODE_BACK:
			// Back goes to the category menu through its action string and closes this level
			// instead of the default back behavior.
			Intent i = new Intent("android.intent.action.CATEGORY1MENU");
			startActivity(i);
			finish();

			break;
		case KeyEvent.KEYCODE_VOLUME_UP:

			// Volume keys change the music stream and show the system volume UI.
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);

			break;

		case KeyEvent.KEYCODE_VOLUME_DOWN:

			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			break;
		default:

			keyTrue = false;
			break;

		}
		return keyTrue;
	}

	// --------------------------------------------------------------------------
	// Control stop MediaPlayer when application going to the onDestroy()
	// --------------------------------------------------------------------------
	@Override
	protected void onDestroy() {
		// The result popup is dismissed if showing so it is not left attached to a window that is
		// going away.
		if (pwresult != null && pwresult.isShowing()) {
			pwresult.dismiss();
		}
		// Both players were created in buildPieces during onCreate and are released here.
		yes.release();
		no.release();
		super.onDestroy();
	}

}
