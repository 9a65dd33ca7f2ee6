/*
 * Runs one memory-match level: a 20-card grid of ten shuffled picture pairs, timed by a
 * chronometer and scored in tries. The activity builds the board in buildPieces, and the inner
 * adapter owns the card views and their click listeners. A first tap turns a card up; a second tap
 * either removes both cards or schedules SleepHide to turn them back after a short delay. When the
 * tenth pair matches, the timer stops, a result popup opens, and the score and try count are
 * compared with two text files on external storage, which are rewritten when the new result is
 * better.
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

public class Category9lvl03 extends Activity {
	private AudioManager audio;
	View pview;
	TextView timenow, tvsave;
	TextView showtries;
	Typeface font;
	MediaPlayer yes, no;
	Button bpopupmenu, bpopupagain, tvcong, tvoldcong;
	/**
	 * counttime advances once per chronometer tick, and tries goes up once for every pair of cards
	 * compared. oldtries holds the try count read back from the saved tries file; all three start
	 * at 0.
	 */
	int counttime, tries, oldtries = 0;
	Chronometer chrono;
	/**
	 * Kept in a field so that the Back key can dismiss the result popup before the activity
	 * finishes.
	 */
	PopupWindow endPopup;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this order has to stay.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.grid5x4);
		// Base Object for ad.
		AdView cvAdBaner = (AdView) findViewById(R.id.adView);
		AdRequest cvAdBanerReq = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("TEST_DEVICE_ID").build();
		cvAdBaner.loadAd(cvAdBanerReq);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// buildPieces uses findViewById, so it can only run after the layout has been set.
		buildPieces();
		RelativeLayout rLayoutGrid = (RelativeLayout) findViewById(R.id.GridLayout3x4);
		rLayoutGrid.setBackgroundResource(R.drawable.gridbg9);
		RelativeLayout rLayoutTab = (RelativeLayout) findViewById(R.id.TabLayout3x4);
		rLayoutTab.setBackgroundResource(R.drawable.gridbgtab9);

	}

	private void buildPieces() {
		GridView gridview = (GridView) findViewById(R.id.gridview);
		// The adapter constructor shuffles the board and creates all 20 card views before the grid
		// asks for any of them.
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
		// Resets the displayed clock to zero. Elapsed seconds are counted separately in counttime,
		// and the score text is built from that count.
		chrono.setBase(SystemClock.elapsedRealtime());
		chrono.start();
		chrono.setTypeface(font);
		chrono.setOnChronometerTickListener(new OnChronometerTickListener() {
			@Override
			public void onChronometerTick(Chronometer chronometer) {
				// This counts ticks, one per second, starting at 0. For example, 75 gives
				// "1':15''" and 65 gives "1':5''", because seconds are not zero-padded. tries + 1
				// counts the attempt still in progress; at the final match the text is set again
				// from tries.
				counttime++;
				if (counttime >= 60) {
					tvsave.setText((counttime / 60) + "'" + ":" + (counttime%60)
							+ "'' + " + (tries + 1) + " Tries");
				} else if (counttime < 60) {
					tvsave.setText("0':" + (counttime)
							+ "'' + " + (tries + 1) + " Tries");
				}
			}
		});

		audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// Both players are created once and restarted for every match and every miss. They are
		// released in onDestroy.
		yes = MediaPlayer.create(this, R.raw.soundyes);
		no = MediaPlayer.create(this, R.raw.soundno);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Intent i;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			 // Returns to the category menu by an implicit intent action string, then closes this
			 // level.
			 i = new Intent("android.intent.action.CATEGORY9MENU");
			 startActivity(i);
			 if (endPopup != null) {
				 endPopup.dismiss();
			 }
			 finish();
			return true;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			return true;
		case KeyEvent.KEYCODE_VOLUME_UP:
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			return true;
		default:
			return false;
		}
	}

	@Override
	protected void onDestroy() {
		yes.release();
		no.release();
		super.onDestroy();
	}

	public class ImageAdapterCat11 extends BaseAdapter {

		private Context mContext;

		/**
		 * Holds one ImageView per board position, so a list index is the same as a grid position.
		 */
		private List imageViews;

		/**
		 * Holds the pair id, from 0 to 9, of the card at each board position. Two cards match when
		 * their ids are equal.
		 */
		private Integer[] pieces;

		/**
		 * Position of the single card currently turned up, or -1 when none is waiting for a
		 * partner.
		 */
		private int piece_up = -1;

		/**
		 * Set as side effects: imgqq by show and aux by removeClick. The match branch reads them
		 * right after those calls.
		 */
		ImageView aux, imgqq;
		/**
		 * Number of matched pairs; the game ends when it reaches 10.
		 */
		int allok = 0;

		Integer[] mThumbIds = { R.drawable.cat2_3_1, R.drawable.cat2_3_2,
				R.drawable.cat2_3_3, R.drawable.cat2_3_4, R.drawable.cat2_3_5,
				R.drawable.cat2_3_6, R.drawable.cat2_3_7, R.drawable.cat2_3_8,
				R.drawable.cat2_3_9, R.drawable.cat2_3_10,
				R.drawable.cat2_3_11, R.drawable.cat2_3_12,
				R.drawable.cat2_3_13, R.drawable.cat2_3_14,
				R.drawable.cat2_3_15, R.drawable.cat2_3_16,
				R.drawable.cat2_3_17, R.drawable.cat2_3_18,
				R.drawable.cat2_3_19, R.drawable.cat2_3_20,
				R.drawable.cat2_3_21, R.drawable.cat2_3_22,
				R.drawable.cat2_3_23, R.drawable.cat2_3_24,
				R.drawable.cat2_3_25, R.drawable.cat2_3_26,
				R.drawable.cat2_3_27, R.drawable.cat2_3_28,
				R.drawable.cat2_3_29, R.drawable.cat2_3_30,
				R.drawable.cat2_3_31, R.drawable.cat2_3_32,
	            R.drawable.cat2_3_33, R.drawable.cat2_3_34,
				R.drawable.cat2_3_35, R.drawable.cat2_3_36,
				R.drawable.cat2_3_37, R.drawable.cat2_3_38,
				R.drawable.cat2_3_39, R.drawable.cat2_3_40};

		public ImageAdapterCat11(Context c) {
			mContext = c;

			List ipieces = new ArrayList();

			// Adds each id twice, giving 20 entries for 20 cells, for example [0,0,1,1,…,9,9]
			// before the shuffle.
			for (int i = 0; i < 10; ++i) {
				ipieces.add(i);
				ipieces.add(i);
			}

			Collections.shuffle(ipieces);
			pieces = (Integer[]) ipieces.toArray(new Integer[0]);

			_createImageViews();
			// Arrays.asList is backed by mThumbIds, so shuffling the list reorders the array
			// itself. Calling run() directly does the shuffle on this thread before the
			// constructor returns. Because show indexes mThumbIds only with ids 0 to 9, each game
			// draws 10 of the 40 pictures.
			final List solutionList = Arrays.asList(mThumbIds);
			Thread random = new Thread() {
				@Override
				public void run() {
					Collections.shuffle(solutionList);
				}
			};
			random.run();
		}

		private void _createImageViews() {
			imageViews = new ArrayList();
			for (int i = 0; i < this.getCount(); ++i) {
				final DisplayMetrics dm = new DisplayMetrics();
				Category9lvl03.this.getWindowManager().getDefaultDisplay()
						.getMetrics(dm);
				final int width = dm.widthPixels;
				// Sizes each square cell at a seventh of the screen width; a 1080-pixel-wide
				// display gives 154-pixel cells.
				final int cell_width = (int) (width / 7f);
				ImageView i1 = new ImageView(mContext);
				i1.setLayoutParams(new GridView.LayoutParams(cell_width,
						cell_width));
				i1.setScaleType(ImageView.ScaleType.CENTER_CROP);
				i1.setImageResource(R.drawable.back_6b);
				imageViews.add(i1);

				// installClick looks the view up in imageViews, so it must run after the view has
				// been added.
				this.installClick(i);
			}
		}

		public int getCount() {
			return 20;
		}

		public Object getItem(int position) {
			return imageViews.get(position);
		}

		public long getItemId(int position) {
			// Returns the card's pair id rather than its position.
			return pieces[position];
		}

		public synchronized View getView(int position, View convertView,
				ViewGroup parent) {
			// Ignores convertView and returns the view built for that position, so each card keeps
			// its face, visibility and listener while scrolling.
			return (ImageView) imageViews.get(position);
		}

		public void installClick(final int position) {
			Log.d("ImageAdapter", "click *" + Integer.toString(position));
			ImageView imageView = (ImageView) imageViews.get(position);
			final ImageAdapterCat11 cat = this;
			imageView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					// Finds the position from the view itself, so a reinstalled listener still
					// reports the right cell.
					int pos = imageViews.indexOf(v);
					Log.d("ImageAdapter", "click!" + Integer.toString(pos));
					show(pos);

					// Compares only when a different card is already up. Tapping the card that is
					// already up falls to the else branch and just keeps it as piece_up.
					if (piece_up != -1 && piece_up != pos) {
						if (pieces[pos] == pieces[piece_up]) {
							
							allok++;
							tries += 1;
							yes.start();
							
							// Ten matched pairs means the whole board is cleared.
							if (allok == 10) {
								chrono.stop();
								// Rewrites the hidden label with the final tries; the tick handler
								// shows tries + 1 while a turn is still in progress.
								tvsave.setText((counttime / 60) + "'" + ":" + (counttime%60) + "'' + " + tries + " Tries");

								final DisplayMetrics dm = new DisplayMetrics();
								Category9lvl03.this.getWindowManager()
										.getDefaultDisplay().getMetrics(dm);
								final float mobwidth = dm.widthPixels;
								// The popup is a square of width / 1.2; on a 1080-pixel screen
								// that is 900 pixels.
								final int popupsize = (int) (mobwidth / 1.2);
								LayoutInflater layoutInflater = (LayoutInflater) getBaseContext()
										.getSystemService(
												LAYOUT_INFLATER_SERVICE);
								pview = layoutInflater.inflate(R.layout.popup,
										null);
								final PopupWindow pw = new PopupWindow(pview);
								endPopup = pw;
								pw.showAtLocation(pview, Gravity.CENTER, 0, 0);
								pw.update(0, 0, popupsize, popupsize);

								tvoldcong = (Button) pview
										.findViewById(R.id.tvoldpopup);
								tvoldcong.setTypeface(font);
								tvoldcong.setTextColor(Color.WHITE);
								File sdcard = Environment
										.getExternalStorageDirectory();
								File fileread = new File(sdcard,
										"/com.AgeRock.memory/s1/cat9_3.txt");
								StringBuilder textold = new StringBuilder();
								BufferedReader brold = null;
								try {
									brold = new BufferedReader(
											new FileReader(fileread));
									String lineold;
									// The label is reset on each line, so it ends up showing every
									// line of the score file joined together.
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

								File sdcardoldtr = Environment
										.getExternalStorageDirectory();
								File fileoldtr = new File(sdcardoldtr,
										"/com.AgeRock.memory/s1/trcat9_3.txt");
								StringBuilder textoldtr = new StringBuilder();
								// Without a saved tries file there is no previous best to show, so
								// the label is hidden.
								if (fileoldtr.exists()) {
									BufferedReader brc = null;
									try {
										brc = new BufferedReader(
												new FileReader(fileoldtr));
										String linec;
										while ((linec = brc.readLine()) != null) {
											textoldtr.append(linec);
											// Parses all lines read so far as one integer, which
											// becomes the previous best try count.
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

								// Saves the new result when no score file exists yet. Otherwise it
								// saves only when there is no tries file or the new tries are
								// strictly fewer; equal tries are not a new best.
								if (fileread.exists()) {
									if (tries < oldtries || !fileoldtr.exists()) {
										// Save score
										File folder = new File(Environment
												.getExternalStorageDirectory()
												.toString()
												+ "/com.AgeRock.memory/s1");
										folder.mkdirs();
										String extStorageDirectory = folder
												.toString();
										String filename = "cat9_3.txt";
										File file = new File(
												extStorageDirectory, filename);
										// The saved score is the text of the hidden tvsave label,
										// as set at the final match, not the popup text.
										byte[] data = new String(tvsave
												.getText().toString())
												.getBytes();
										// Any failure in either write clears this flag, which
										// selects the toast text shown afterwards.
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

										// Save tries
										File folder1 = new File(
												Environment
														.getExternalStorageDirectory()
														.toString()
														+ "/com.AgeRock.memory/s1");
										folder1.mkdirs();
										String extStorageDirectory1 = folder1
												.toString();
										String filename1 = "trcat9_3.txt";
										File file1 = new File(
												extStorageDirectory1, filename1);
										// Writes the try count as decimal text, for example "14",
										// which is the format the parse above reads back.
										byte[] data1 = new String("" + tries)
												.getBytes();
										try {
											FileOutputStream fos = new FileOutputStream(
													file1);
											try {
											fos.write(data1);
											fos.flush();
											} finally {
											fos.close();
											}
										} catch (FileNotFoundException e) {
											saved = false;
										} catch (IOException e) {
											saved = false;
										}
										 Toast.makeText(getApplicationContext(),
				 								saved ? "This Was Best Score!" : "Best Score Could Not Be Saved!", Toast.LENGTH_LONG)
				 								.show();
									} else {
										 Toast.makeText(getApplicationContext(),
										 "Was Not The Best Result!",
										 Toast.LENGTH_LONG).show();
								}
								} else {

									// Save score
									File folder = new File(
											Environment
													.getExternalStorageDirectory()
													.toString()
													+ "/com.AgeRock.memory/s1");
									// First completed game, with no score file yet: both files are
									// written whatever the result.
									folder.mkdirs();
									String extStorageDirectory = folder
											.toString();
									String filename = "cat9_3.txt";
									File file = new File(extStorageDirectory,
											filename);
									byte[] data = new String(tvsave.getText()
											.toString()).getBytes();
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

									// Save tries
									File folder1 = new File(
											Environment
													.getExternalStorageDirectory()
													.toString()
													+ "/com.AgeRock.memory/s1");
									folder1.mkdirs();
									String extStorageDirectory1 = folder1
											.toString();
									String filename1 = "trcat9_3.txt";
									File file1 = new File(
											extStorageDirectory1, filename1);
									byte[] data1 = new String("" + tries)
											.getBytes();
									try {
										FileOutputStream fos = new FileOutputStream(
												file1);
										try {
										fos.write(data1);
										fos.flush();
										} finally {
										fos.close();
										}
									} catch (FileNotFoundException e) {
										saved = false;
									} catch (IOException e) {
										saved = false;
									}
									// A toast appears only on failure, because on a first game
									// there is nothing to compare with.
									if (!saved) Toast.makeText(getApplicationContext(), "Score Could Not Be Saved!", Toast.LENGTH_LONG).show();
									// Hides the previous-best label because no earlier result
									// exists.
									tvoldcong.setVisibility(View.INVISIBLE);
								}
								bpopupmenu = (Button) pview
										.findViewById(R.id.bhighscore);
								bpopupmenu
										.setOnClickListener(new View.OnClickListener() {
											public void onClick(View view) {
												Intent gotomenu = new Intent(
														"android.intent.action.CATEGORY9MENU");
												startActivity(gotomenu);
												// Dismisses the popup before finish so it is not
												// left attached to a closing activity.
												pw.dismiss();
												finish();
											}
										});
								bpopupagain = (Button) pview
										.findViewById(R.id.btryagain);
								bpopupagain
										.setOnClickListener(new View.OnClickListener() {
											public void onClick(View view) {
												// Restarts the level by launching this level's
												// intent action, which builds a fresh shuffled
												// board.
												finish();
												pw.dismiss();
												Intent playagain = new Intent(
														"android.intent.action.CATEGORY9LVL03");
												startActivity(playagain);
											}
										});

								tvcong = (Button) pview.findViewById(R.id.tvpopup);
								tvcong.setTypeface(font);
								tvcong.setTextColor(Color.WHITE);
								// The popup repeats the time-plus-tries format; for example
								// counttime 42 and tries 12 gives "Score In This Game 0':42'' + 12
								// Tries".
								if (counttime >= 60) {
									tvcong.setText("Score In This Game "+(counttime/60) + "':" + (counttime%60)
											+ "'' + " + tries + " Tries");
								} else if(counttime < 60) {
									tvcong.setText("Score In This Game 0':" + (counttime)
											+ "'' + " + tries + " Tries");
								}
							}
							// piece_up has to be removed last, so that aux holds its view when
							// both matched cards are hidden below.
							removeClick(pos);
							removeClick(piece_up);
							// imgqq still holds the view that show just turned up for pos.
							imgqq.setVisibility(View.INVISIBLE);
							aux.setVisibility(View.INVISIBLE);
						} else {
							no.start();
							tries += 1;
							// This local array hides the aux field inside this block and carries
							// both positions to SleepHide.
							int aux[] = { piece_up, pos };
							SleepHide update = new SleepHide(mContext, cat, aux);
							Handler mHandler = new Handler();
							// The 600 ms delay keeps both mismatched faces visible before they
							// turn back.
							mHandler.postDelayed(update, 600);
						}
						// Resets after every comparison, match or miss, so the next tap starts a
						// new pair.
						piece_up = -1;
						showtries.setText(tries + " tries");
					} else {
						// The first card of a pair stays face up until a second, different card is
						// tapped.
						piece_up = pos;
					}
				}
			});
		}

		/**
		 * Detaches the listener so the card ignores taps. It also stores the view in aux for the
		 * match branch.
		 */
		public void removeClick(int position) {
			aux = (ImageView) imageViews.get(position);
			aux.setOnClickListener(null);
		}

		public void hide(int position) {
			ImageView img = (ImageView) imageViews.get(position);
			int piece = pieces[position];
			// Turns a card face down using back_6, while new cards start with back_6b.
			img.setImageResource(R.drawable.back_6);
		}

		public void show(int position) {
			imgqq = (ImageView) imageViews.get(position);
			int piece = pieces[position];
			// Turns a card face up by using its pair id as an index into the shuffled picture
			// array.
			imgqq.setImageResource(mThumbIds[piece]);
		}
	}

	/**
	 * Turns a mismatched pair back over after the delay posted in the click handler.
	 */
	class SleepHide implements Runnable {
		private int[] positions;
		private ImageAdapterCat11 adapter;
		private Context context;

		public SleepHide(Context c, ImageAdapterCat11 imageAdapter, int[] pos) {
			context = c;
			adapter = imageAdapter;
			positions = pos;
			Log.d("SleepHide", "click!");
			// Both cards stop taking taps at once, so they cannot be tapped again while their
			// faces are still showing.
			adapter.removeClick(pos[0]);
			adapter.removeClick(pos[1]);
		}

		public void run() {
			Log.d("SleepHide", "run!");
			adapter.hide(positions[0]);
			adapter.hide(positions[1]);
			// Reinstalls the listeners that were removed in the constructor, making both cards
			// playable again.
			adapter.installClick(positions[0]);
			adapter.installClick(positions[1]);
		}
	}
}
