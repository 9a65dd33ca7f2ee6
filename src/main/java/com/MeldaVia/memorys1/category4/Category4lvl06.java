/*
 * Runs a timed memory game of 21 face-down picture pairs laid out in a grid. onCreate sets up the
 * screen and calls buildPieces, which installs the adapter, starts the chronometer and loads the
 * match and mismatch sounds. The inner adapter owns the 42 card views and their shuffled pair
 * values, and each card's click listener drives play: the first click turns a card up, and the
 * second either removes the pair or hands both cards to SleepHide, which turns them back after a
 * delay. The shared fields tries and counttime feed the on-screen text. After the 21st pair the
 * listener shows a popup and compares the result with a best score kept in two text files on
 * external storage.
 */
package com.MeldaVia.memorys1.category4;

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

public class Category4lvl06 extends Activity {

	TextView showtries;
	/**
	 * Counts every second click of a pair, matched or not, and is the score that best-result
	 * checks compare.
	 */
	int tries;
	/**
	 * Tries count read back from the saved best-score file at the win; it stays 0 if that file is
	 * missing or has no lines.
	 */
	int oldtries = 0;
	Chronometer chrono;
	TextView timenow;
	TextView tvsave;
	Button tvcong;
	Button tvoldcong;
	Button bpopupmenu;
	Button bpopupagain;
	View pview;
	Typeface font;
	/**
	 * Elapsed seconds, raised by one on each chronometer tick and split into minutes and seconds
	 * for display.
	 */
	int counttime;
	private AudioManager audio;
	MediaPlayer yes;
	MediaPlayer no;
	/**
	 * Kept so the back key can dismiss the win popup before the activity finishes.
	 */
	PopupWindow popup;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title-bar request must come before setContentView, or the platform rejects it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.grid6x6);

		// Admob
		AdView adView = (AdView) this.findViewById(R.id.adView);
		com.google.android.gms.ads.AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("TEST_DEVICE_ID").build();
		adView.loadAd(adRequest);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Runs after setContentView because it looks up the grid, text views and chronometer in
		// that layout.
		buildPieces();

		RelativeLayout linearLayout = (RelativeLayout) findViewById(R.id.GridLayout3x4);
		linearLayout.setBackgroundResource(R.drawable.gridbg4);

		RelativeLayout linearLayout2 = (RelativeLayout) findViewById(R.id.TabLayout3x4);
		linearLayout2.setBackgroundResource(R.drawable.gridbgtab4);

	}

	private void buildPieces() {
		GridView gridview = (GridView) findViewById(R.id.gridview);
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

		// game counter
		chrono = (Chronometer) findViewById(R.id.chronometer1);
		chrono.setTextColor(Color.BLACK);

		// Starting from the current elapsed time makes the displayed clock begin at zero.
		chrono.setBase(SystemClock.elapsedRealtime());

		chrono.start();

		chrono.setTypeface(font);

		chrono.setOnChronometerTickListener(new OnChronometerTickListener() {
			@Override
			public void onChronometerTick(Chronometer arg0) {
				// The displayed time comes from this counter, not from the chronometer's base.
				counttime++;
				// For example, counttime 75 shows 1':15''; with 4 tries so far the text ends in 5
				// Tries, since the count shown here is one ahead of tries.
				if (counttime >= 60) {
					tvsave.setText(counttime / 60 + "'" + ":" + counttime % 60
							+ "'' + " + (tries + 1) + " Tries");
				} else if (counttime < 60) {
					tvsave.setText("0" + "'" + ":" + counttime + "'' + "
							+ (tries + 1) + " Tries");
				}
			}
		});

		audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// Both players are created once and restarted on each result; onDestroy releases them.
		yes = MediaPlayer.create(this, R.raw.soundyes);
		no = MediaPlayer.create(this, R.raw.soundno);
	}

	/**
	 * Holds one prebuilt ImageView per cell rather than recycling views, so a cell's listener and
	 * face stay tied to the same view for the whole game.
	 */
	public class ImageAdapterCat11 extends BaseAdapter {

		/**
		 * Number of pairs matched so far; reaching 21 ends the game.
		 */
		int allok = 0;
		/**
		 * Set by removeClick, so after a match it refers to the second card removed.
		 */
		ImageView aux;
		/**
		 * Set by show to the card just turned face up.
		 */
		ImageView imgqq;

		public ImageAdapterCat11(Context c) {
			mContext = c;

			// Adds each value 0 to 20 twice, giving 42 entries in which every pair of equal values
			// is one matching pair.
			List ipieces = new ArrayList();
			for (int i = 0; i < 21; ++i) {
				ipieces.add(i);
				ipieces.add(i);
			}
			Collections.shuffle(ipieces);
			// The shuffled values become the hidden faces; pieces[i] is the pair value of cell i.
			pieces = (Integer[]) ipieces.toArray(new Integer[0]);
			_createImageViews();

			// shuffle the picture set in the background
			final List solutionList = Arrays.asList(mThumbIds);
			Thread random = new Thread() {
				public void run() {
					Collections.shuffle(solutionList);
				}
			};
			random.run();

		}

		public int getCount() {
			// Must equal the size of pieces, which is twice the 21 pairs.
			return 42;
		}

		public Object getItem(int position) {
			return imageViews.get(position);
		}

		public long getItemId(int position) {
			// Cells of the same pair report the same id because the id is the pair value.
			return pieces[position];
		}

		public synchronized View getView(final int position,
				final View convertView, final ViewGroup parent) {
			// convertView is ignored; the view built for that position is always returned.
			return (ImageView) imageViews.get(position);
		}

		private void _createImageViews() {
			imageViews = new ArrayList();

			for (int i = 0; i < getCount(); i++) {

				DisplayMetrics metrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(metrics);
				float mobwidth = metrics.widthPixels;

				// Cells are square, one eighth of the screen width; a 720-pixel-wide screen gives
				// 90-pixel cells.
				int scaleheight = (int) ((mobwidth / 8.0f));

				ImageView imageView = new ImageView(mContext);

				imageView.setLayoutParams(new AbsListView.LayoutParams(scaleheight,
						scaleheight));
				imageView
						.setScaleType(ImageView.ScaleType.CENTER_CROP);

				imageView.setImageResource(R.drawable.back_8b);

				imageViews.add(imageView);

				// The view must already be in imageViews, since installClick fetches it by index.
				installClick(i);
			}
		}

		public void installClick(int position) {

			Log.d("ImageAdapter", "click *" + Integer.toString(position));

			ImageView imageView = (ImageView) imageViews.get(position);

			final ImageAdapterCat11 cat = this;

			imageView.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					// The position is looked up from the clicked view, so the listener depends
					// only on the view's place in imageViews.
					int pos = imageViews.indexOf(v);

					Log.d("ImageAdapter", "click!" + Integer.toString(pos));

					show(pos);

					// A click with no card up, or on the card already up, only records it as the
					// first card of the pair.
					if (piece_up == -1 || piece_up == pos) {
						piece_up = pos;
					} else {
						// Two cards match when their pair values are equal, whatever their
						// positions.
						if (pieces[pos] == pieces[piece_up]) {

							allok++;

							tries++;

							yes.start();

							// All 21 pairs found ends the game: the clock stops and the win popup
							// is built.
							if (allok == 21) {

								chrono.stop();
								// tries already includes this final pair, so no one is added here,
								// unlike the tick text.
								tvsave.setText(counttime / 60 + "'" + ":" + counttime % 60
										+ "'' + " + tries + " Tries");

								DisplayMetrics metrics = new DisplayMetrics();
								getWindowManager().getDefaultDisplay()
										.getMetrics(metrics);
								float mobwidth = metrics.widthPixels;

								// The popup is a square of about 83% of screen width; 1080 pixels
								// gives 900.
								int popupsize = ((int) (mobwidth / 1.2));
								LayoutInflater layoutInflater = (LayoutInflater) getBaseContext()
										.getSystemService(
												LAYOUT_INFLATER_SERVICE);
								pview = layoutInflater.inflate(
										R.layout.popup, null);
								final PopupWindow pw = new PopupWindow(pview);
								popup = pw;
								pw.showAtLocation(pview,
										Gravity.CENTER_HORIZONTAL
												| Gravity.CENTER_VERTICAL, 0,
										0);
								pw.update(0, 0, popupsize, popupsize);

								tvoldcong = (Button) pview
										.findViewById(R.id.tvoldpopup);
								tvoldcong.setTypeface(font);
								tvoldcong.setTextColor(Color.WHITE);

								// Read Highscore
								File sdcard = Environment
										.getExternalStorageDirectory();
								File fileread = new File(sdcard,
										"/com.AgeRock.memory/s1/cat4_6.txt");
								StringBuilder textold = new StringBuilder();

								BufferedReader brold = null;
								try {
									brold = new BufferedReader(
											new FileReader(fileread));
									String lineold;

									// Each line is appended and the whole text set again, so the
									// label ends up showing all lines of the file joined.
									while ((lineold = brold.readLine()) != null) {
										textold.append(lineold);
										tvoldcong
												.setText("Previous Best Score "
														+ textold);
									}
								} catch (IOException e) {
								} finally {
									if (brold != null) {
										try {
											brold.close();
										} catch (IOException e) {
										}
									}
								}

								// Read Highscore Tries
								File sdcardoldtr = Environment
										.getExternalStorageDirectory();
								File fileoldtr = new File(sdcardoldtr,
										"/com.AgeRock.memory/s1/trcat4_6.txt");
								StringBuilder textoldtr = new StringBuilder();

								// Without a saved tries count there is nothing to compare, so the
								// previous-best label is hidden.
								if (fileoldtr.exists()) {

									BufferedReader brc = null;
									try {

										brc = new BufferedReader(
												new FileReader(fileoldtr));
										String linec;

										while ((linec = brc.readLine()) != null) {
											textoldtr.append(linec);
											// Parses all lines read so far as one number; a
											// single-line file gives its value.
											oldtries = Integer.valueOf(textoldtr
													.toString());
										}
									} catch (IOException e) {
									} finally {
										if (brc != null) {
											try {
												brc.close();
											} catch (IOException e) {
											}
										}
									}

								} else {
									tvoldcong.setVisibility(View.INVISIBLE);
								}

								// Write Highscore New
								if (fileread.exists()) {
									// Fewer tries counts as a better result. Both files are
									// rewritten only then (or when the tries file is missing), and
									// the time text is saved along with the count.
									if (tries < oldtries || !fileoldtr.exists()) {
										// mkdirs makes the folder if missing, so writing works on
										// a first save after deletion.
										File folder = new File(Environment
												.getExternalStorageDirectory()
												.toString()
												+ "/com.AgeRock.memory/s1");
										folder.mkdirs();
										String extStorageDirectory = folder
												.toString();
										String filename = "cat4_6.txt";
										File file = new File(
												extStorageDirectory, filename);

										// Saves the tvsave text set at the win, not the popup text
										// below, so the time is as of the last tick.
										byte[] data = new String(tvsave
												.getText().toString())
												.getBytes();

										// Set only after write and close both succeed; an
										// exception leaves it false.
										boolean saved = false;
										FileOutputStream fos = null;
										try {
											fos = new FileOutputStream(
													file);
											fos.write(data);
											fos.flush();
											fos.close();
											saved = true;
										} catch (FileNotFoundException e) {

										} catch (IOException e) {

										} finally {
											if (fos != null) {
												try {
													fos.close();
												} catch (IOException e) {
												}
											}
										}

										File folder2 = new File(Environment
												.getExternalStorageDirectory()
												.toString()
												+ "/com.AgeRock.memory/s1");
										folder2.mkdirs();
										String extStorageDirectory2 = folder2
												.toString();
										String filename2 = "trcat4_6.txt";
										File file2 = new File(
												extStorageDirectory2, filename2);

										// The tries count is stored as decimal text, matching the
										// parse in the read step above.
										byte[] data2 = new String(tries + "")
												.getBytes();
										boolean saved2 = false;
										FileOutputStream fos2 = null;
										try {
											fos2 = new FileOutputStream(
													file2);
											fos2.write(data2);
											fos2.flush();
											fos2.close();
											saved2 = true;
										} catch (FileNotFoundException e) {

										} catch (IOException e) {

										} finally {
											if (fos2 != null) {
												try {
													fos2.close();
												} catch (IOException e) {
												}
											}
										}

										// The best-score message is shown only if both files were
										// written.
										if (saved && saved2) {
											Toast.makeText(getApplicationContext(),
													"This Was Best Score!",
													Toast.LENGTH_LONG).show();
										} else {
											Toast.makeText(getApplicationContext(),
													"Best Score Could Not Be Saved!",
													Toast.LENGTH_LONG).show();
										}
									} else {
										Toast.makeText(getApplicationContext(),
												"Was Not The Best Result!",
												Toast.LENGTH_LONG).show();
									}
								} else {
									// With no time file yet, this result is saved as the first
									// best score without any comparison.
									File folder = new File(Environment
											.getExternalStorageDirectory()
											.toString()
											+ "/com.AgeRock.memory/s1");
									folder.mkdirs();
									String extStorageDirectory = folder
											.toString();
									String filename = "cat4_6.txt";
									File file = new File(extStorageDirectory,
											filename);

									byte[] data = new String(tvsave.getText()
											.toString()).getBytes();

									// Starts true and is cleared by any failure in either of the
									// two writes below.
									boolean saved = true;
									try {
										FileOutputStream fos = new FileOutputStream(
												file);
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
									String extStorageDirectory2 = folder2
											.toString();
									String filename2 = "trcat4_6.txt";
									File file2 = new File(extStorageDirectory2,
											filename2);

									byte[] data2 = new String(tries + "")
											.getBytes();
									try {
										FileOutputStream fos2 = new FileOutputStream(
												file2);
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
									if (!saved) Toast.makeText(getApplicationContext(), "Score Could Not Be Saved!", Toast.LENGTH_LONG).show();

									// There is no earlier score to show on a first save.
									tvoldcong.setVisibility(View.INVISIBLE);
								}

								bpopupmenu = (Button) pview
										.findViewById(R.id.bhighscore);
								bpopupmenu
										.setOnClickListener(new OnClickListener() {
											@Override
											public void onClick(View v) {
												Intent gotomenu = new Intent(
														"android.intent.action.CATEGORY4MENU");
												// Opens the category menu through its action string,
												// then closes the popup and this level.
												startActivity(gotomenu);
												pw.dismiss();
												finish();
											}
										});

								bpopupagain = (Button) pview
										.findViewById(R.id.btryagain);
								bpopupagain
										.setOnClickListener(new OnClickListener() {
											@Override
											public void onClick(View v) {
												// Finishes this level and starts a fresh one through
												// its action string, which gives a new shuffle and a
												// reset clock.
												finish();
												pw.dismiss();
												Intent playagain = new Intent(
														"android.intent.action.CATEGORY4LVL06");
												startActivity(playagain);
											}
										});

								tvcong = (Button) pview
										.findViewById(R.id.tvpopup);
								tvcong.setTypeface(font);
								tvcong.setTextColor(Color.WHITE);

								// For example, 130 seconds and 25 tries shows 2':10'' + 25 Tries.
								if (counttime >= 60) {
									tvcong.setText("Score In This Game "
											+ counttime / 60 + "':"
											+ counttime % 60 + "'' + " + tries
											+ " Tries");
								} else if (counttime < 60) {
									tvcong.setText("Score In This Game " + "0"
											+ "':" + counttime + "'' + " + tries
											+ " Tries");
								}

							}

							// Matched cards stop taking clicks; piece_up is removed second so aux
							// points to its view.
							removeClick(pos);
							removeClick(piece_up);

							// Both matched cards are hidden but keep their grid slot, so the
							// layout does not shift.
							imgqq.setVisibility(View.INVISIBLE);
							aux.setVisibility(View.INVISIBLE);

						} else {
							no.start();
							tries++;

							// This local array shadows the aux field and holds the two mismatched
							// positions.
							int aux[] = { piece_up, pos };
							SleepHide update = new SleepHide(mContext, cat, aux);
							Handler mHandler = new Handler();
							// After 600 ms on the main thread the two cards turn back face down
							// and become clickable again.
							mHandler.postDelayed(update, 600);
						}

						// Reset after every second click, matched or not, so the next click starts
						// a new pair.
						piece_up = -1;
						showtries.setText(tries + " tries");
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
			// This value is not used; hiding always shows the same back image.
			int piece = pieces[position];
			img.setImageResource(R.drawable.back_8);
		}

		public void show(int position) {
			imgqq = (ImageView) imageViews.get(position);
			int piece = pieces[position];
			// The pair value indexes the shuffled picture array, so each pair shows the same
			// picture.
			imgqq.setImageResource(mThumbIds[piece]);
		}

		private Context mContext;
		private List imageViews;
		/**
		 * Position of the single face-up card waiting for its partner, or -1 when none.
		 */
		private int piece_up = -1;
		private Integer[] pieces;

		Integer[] mThumbIds = { R.drawable.cat4_3_1, R.drawable.cat4_3_2,
				R.drawable.cat4_3_3, R.drawable.cat4_3_4, R.drawable.cat4_3_5,
				R.drawable.cat4_3_6, R.drawable.cat4_3_7, R.drawable.cat4_3_8,
				R.drawable.cat4_3_9, R.drawable.cat4_3_10, R.drawable.cat4_3_11,
				R.drawable.cat4_3_12, R.drawable.cat4_3_13,
				R.drawable.cat4_3_14, R.drawable.cat4_3_15,
				R.drawable.cat4_3_16, R.drawable.cat4_3_17,
				R.drawable.cat4_3_18, R.drawable.cat4_3_19,
				R.drawable.cat4_3_20, R.drawable.cat4_3_21,
				R.drawable.cat4_3_22, R.drawable.cat4_3_23,
				R.drawable.cat4_3_24, R.drawable.cat4_3_25,
				R.drawable.cat4_3_26, R.drawable.cat4_3_27,
				R.drawable.cat4_3_28, R.drawable.cat4_3_29,
				R.drawable.cat4_3_30, R.drawable.cat4_3_31, R.drawable.cat4_3_32

		};

	}

	// turns a mismatched pair back face down after a delay
	class SleepHide implements Runnable {

		/**
		 * Clicks on both cards are removed at once so they can't be clicked again during the
		 * delay; other cards stay clickable.
		 */
		public SleepHide(Context c, ImageAdapterCat11 b, int[] pos) {
			context = c;
			adapter = b;
			positions = pos;
			Log.d("SleepHide", "click!");
			adapter.removeClick(pos[0]);
			adapter.removeClick(pos[1]);
		}

		/**
		 * Turns both cards back and gives them listeners again, so they rejoin play.
		 */
		public void run() {
			Log.d("SleepHide", "run!");
			adapter.hide(positions[0]);
			adapter.hide(positions[1]);
			adapter.installClick(positions[0]);
			adapter.installClick(positions[1]);
		}

		private Context context;
		private ImageAdapterCat11 adapter;
		private int[] positions;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean Pressed = true;
		switch (keyCode) {
		// Back returns to the category menu and closes any win popup before this activity ends.
		case KeyEvent.KEYCODE_BACK: {

			Intent in = new Intent("android.intent.action.CATEGORY4MENU");
			startActivity(in);
			if (popup != null) popup.dismiss();
			finish();
			Pressed = true;
			break;
		}

		// Volume keys change the music stream, on which the sounds play, and are consumed here.
		case KeyEvent.KEYCODE_VOLUME_UP:
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			break;
		default:
			// Other keys are reported unhandled so the platform can process them.
			Pressed = false;
			break;
		}

		return Pressed;
	}

	@Override
	protected void onDestroy() {
		// Frees both sound players that buildPieces created.
		yes.release();
		no.release();
		super.onDestroy();
	}

}
