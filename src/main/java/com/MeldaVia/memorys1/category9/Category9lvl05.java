/*
 * Runs one level of a tile-matching memory game on a 42-tile grid holding 21 shuffled pairs, with
 * a running clock and a count of tries. onCreate sets up the full-screen layout and ad, then
 * buildPieces attaches the ImageAdapterCat11 adapter, which builds every tile and its click
 * listener up front. Each second click on a tile compares it with the remembered first one. A
 * match hides both tiles; a mismatch hands them to SleepHide, which turns them face down again
 * after a delay. After the 21st match a popup shows the result, and the best score is read from
 * and written to text files on external storage.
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

/**
*
* This class creates the Category9lvl05 View and holds all the processing code.
 * Contains the ImageAdapterCat11 adapter class.
 *
*
*/

public class Category9lvl05 extends Activity {
	/**
	 * Started in buildPieces and stopped only when the last pair is found; its ticks drive
	 * counttime.
	 */
	Chronometer chrono;
	/**
	 * Counts completed pair attempts, both matches and mismatches, so a perfect game ends with 21.
	 */
	int tries;
	TextView showtries;
	TextView timenow;
	Typeface font;
	/**
	 * Incremented once per chronometer tick, so it holds elapsed seconds rather than being read
	 * back from the chronometer.
	 */
	int counttime;
	Button bpopupmenu;
	Button bpopupagain;
	Button tvcong;
	View pview;
	/**
	 * Tries recorded in the tries file, used to decide whether this game beats the stored best;
	 * stays 0 if that file cannot be read.
	 */
	int oldtries = 0;
	Button tvoldcong;
	/**
	 * Kept invisible; its text is the score string that gets written to the score file when a game
	 * is saved.
	 */
	TextView tvsave;
	private AudioManager audio;
	MediaPlayer yes;
	MediaPlayer no;
	/**
	 * Set only when the end-of-game popup is shown, so the back key checks it for null before
	 * dismissing.
	 */
	PopupWindow popup;

	/**
	* This method creates the activity and loads the Ad
	*/

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The layout must be set before findViewById can find the ad view, grid and text views
		// used below.
		setContentView(R.layout.grid6x6);
		AdView adView = (AdView) this.findViewById(R.id.adView);
		// The emulator and the listed device are registered as test devices, so they get test ads.
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("TEST_DEVICE_ID").build();
		adView.loadAd(adRequest);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Called after setContentView because it looks up the grid, labels and chronometer in this
		// layout.
		buildPieces();
		RelativeLayout layout = (RelativeLayout) this.findViewById(R.id.GridLayout3x4);
		layout.setBackgroundResource(R.drawable.gridbg9);
		layout = (RelativeLayout) this.findViewById(R.id.TabLayout3x4);
		layout.setBackgroundResource(R.drawable.gridbgtab9);

	}

	/**
	* This method takes the id of the GridView and attaches the ImageAdapterCat11 adapter 
	* reference, builds the TextViews, the Volume Buttons that we used and the sound effects
	*/

	private void buildPieces() {
		GridView gridview = (GridView) findViewById(R.id.gridview);
		// The adapter constructor shuffles the pairs and builds all 42 tiles, so every new
		// activity gets a new board.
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
		// Resetting the base to now makes the visible clock begin at zero when the board appears.
		chrono.setBase(SystemClock.elapsedRealtime());
		chrono.start();
		chrono.setTypeface(font);
		chrono.setOnChronometerTickListener(new OnChronometerTickListener() {
			public void onChronometerTick(Chronometer arg0) {
				counttime++;
				// counttime counts ticks, about one per second. For example, 75 shows as 1':15''.
				// The tick text uses tries + 1 so that it already includes the try in progress.
				if (counttime >= 60)
					tvsave.setText(counttime / 60 + "'" + ":" + counttime % 60 + "'' + " + (tries + 1) + " Tries");
				else if (counttime < 60)
					tvsave.setText("0':" + counttime + "'' + " + (tries + 1) + " Tries");
			}
		});
		// Kept so onKeyDown can change the music stream volume directly.
		audio = (AudioManager) getSystemService(AUDIO_SERVICE); //volume buttons
		yes = MediaPlayer.create(this, R.raw.soundyes);
		no = MediaPlayer.create(this, R.raw.soundno);
	}

	/**
	* Volume buttons, and also setting a path to start another Activity
	*/

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// True for keys handled here, so the event is consumed; the default branch returns false
		// for any other key.
		boolean didntend = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_UP:
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
					AudioManager.FLAG_SHOW_UI);
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
					AudioManager.FLAG_SHOW_UI);
			break;
		// Back opens the category menu and finishes this activity, dismissing the result popup
		// first when one is showing.
		case KeyEvent.KEYCODE_BACK:
			Intent gotomenu = new Intent("android.intent.action.CATEGORY9MENU");
			startActivity(gotomenu);
			if (popup != null) popup.dismiss();
			finish();
			break;
		default:
			didntend = false;
		}
		return didntend;

	}

	/**
	 * Releases both sound players, which are created in buildPieces.
	 */
	protected void onDestroy() {
		yes.release();
		no.release();
		super.onDestroy();
	}

	/**
	 * Adapter that owns the game state: the piece values, one prebuilt ImageView per cell, the
	 * currently face-up tile, and the match count.
	 */
	public class ImageAdapterCat11 extends BaseAdapter {
		private Context mContext;
		/**
		 * Indexed by grid position; a view's index in this list is how a click is mapped back to
		 * its position.
		 */
		private List imageViews;
		/**
		 * pieces[p] is the pair number (0 to 20) at position p; both tiles of a pair hold the same
		 * number.
		 */
		private Integer[] pieces;
		/**
		 * Position of the single face-up unmatched tile, or -1 when none is waiting for its
		 * partner.
		 */
		private int piece_up = -1;
		/**
		 * shownView is the tile last turned face up by show, and removedView the tile last made
		 * unclickable by removeClick; the match branch relies on both.
		 */
		ImageView shownView;
		ImageView removedView;

		public ImageAdapterCat11(Context context) {
			this.mContext = context;

			List ipieces = new ArrayList();
			// 42 / 2 gives 21 values, each added twice, giving 42 entries to shuffle.
			for (int i = 0; i < 42 / 2; i++) {
				ipieces.add(i);
				ipieces.add(i);
			}
			Collections.shuffle(ipieces);
			pieces = (Integer[]) ipieces.toArray(new Integer[0]);
			_createImageViews();

			// Arrays.asList is backed by mThumbIds, so shuffling this list reorders mThumbIds
			// itself; since only indices 0 to 20 are used, each game shows a random 21 of the 40
			// images.
			final List solutionList = Arrays.asList(mThumbIds);
			Thread shuffler = new Thread() {

				@Override
				public void run() {
					Collections.shuffle(solutionList);
				}
			};
			// run() is called directly, so the shuffle happens on the calling thread and is
			// complete before the constructor returns.
			shuffler.run();
			try {
				shuffler.join();
			} catch (InterruptedException e) {
			}
		}

		/**
		 * Builds every cell ahead of time, face down, and wires its click listener; each view is
		 * added to the list before installClick looks it up.
		 */
		private void _createImageViews() {
			imageViews = new ArrayList();
			for (int i = 0; i < this.getCount(); i++) {
				DisplayMetrics metrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(metrics);
				// Each cell is one eighth of the screen width; for example, 1080 px gives 135 px
				// square tiles.
				int width = (int) (metrics.widthPixels / 8);
				ImageView iv = new ImageView(this.mContext);
				iv.setLayoutParams(new GridView.LayoutParams(width, width));
				iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
				iv.setImageResource(R.drawable.back_6b);
				imageViews.add(iv);
				installClick(i);
			}
		}

		public int getCount() {
			return 42;
		}

		public Object getItem(int position) {
			return imageViews.get(position);
		}

		/**
		 * Returns the pair number, so both tiles of a pair report the same id.
		 */
		public long getItemId(int position) {
			return pieces[position];
		}

		/**
		 * Number of pairs matched so far; reaching 21 ends the game.
		 */
		int allok = 0;

		/**
		 * Always returns the prebuilt view for the position and ignores convertView, so each cell
		 * keeps its own listener and face-up or hidden state.
		 */
		public synchronized View getView(int position, View convertView, ViewGroup parent) {
			return (ImageView) imageViews.get(position);
		}

		/**
		 * Installs the game-logic listener on the tile at this position; SleepHide calls it again
		 * to make tiles clickable after a mismatch.
		 */
		public void installClick(final int position) {
			Log.d("ImageAdapter", "click *" + Integer.toString(position));
			((ImageView) imageViews.get(position)).setOnClickListener(new View.OnClickListener() {

				public void onClick(View view) {
					int pos = imageViews.indexOf(view);
					Log.d("ImageAdapter", "click!" + Integer.toString(pos));
					show(pos);
					// Tapping the same tile twice just keeps it as the first pick rather than
					// counting as a try.
					if (piece_up == -1 || piece_up == pos) {
						piece_up = pos;
					} else {
						// Two different positions with equal pair numbers form a match.
						if (pieces[pos] == pieces[piece_up]) {
							allok++;
							tries++;
							yes.start();
							// 21 matches means every pair on the 42-tile board is found.
							if (allok == 21)
							{
								chrono.stop();
								// Uses tries itself rather than tries + 1 as the tick text does,
								// because the final try has already been counted.
								tvsave.setText(counttime / 60 + "'" + ":" + counttime % 60 + "'' + " + tries + " Tries");
								@SuppressWarnings("deprecation")
								DisplayMetrics metrics2 = new DisplayMetrics();
								getWindowManager().getDefaultDisplay().getMetrics(metrics2);
								float mobwidth = (metrics2.widthPixels);
								// The popup is a square of width / 1.2; for example, 1080 px gives
								// 900 px.
								int popupsize = (int) (mobwidth / 1.2);
								final LayoutInflater layoutInflater = (LayoutInflater) getBaseContext()
										.getSystemService(LAYOUT_INFLATER_SERVICE);
								pview = layoutInflater.inflate(R.layout.popup, null);
								final PopupWindow pw = new PopupWindow(pview);
								popup = pw;
								pw.showAtLocation(pview, Gravity.CENTER, 0, 0);
								pw.update(0, 0, popupsize, popupsize);
								tvoldcong = (Button) pview.findViewById(R.id.tvoldpopup);
								tvoldcong.setTypeface(font);
								tvoldcong.setTextColor(Color.WHITE);
								File sdcard = Environment.getExternalStorageDirectory();
								File fileold = new File(sdcard, "/com.AgeRock.memory/s1/cat9_5.txt");
								StringBuilder text2 = new StringBuilder();
								// A missing score file ends here silently, leaving the button text
								// from the layout.
								try {
									BufferedReader br2 = new BufferedReader(new FileReader(fileold));
									String line;
									while ((line = br2.readLine()) != null) {
										text2.append(line);
										tvoldcong.setText("Previous Best Score " + text2);
									}
									br2.close();
								} catch (IOException e) {
								}
								File sdcard2 = Environment.getExternalStorageDirectory();
								File fileoldt = new File(sdcard2, "/com.AgeRock.memory/s1/trcat9_5.txt");
								StringBuilder text2t = new StringBuilder();
								// Without a tries file there is no best to compare with, so the
								// previous-best button is hidden.
								if (fileoldt.exists()) {
									try {
										BufferedReader br2t = new BufferedReader(new FileReader(fileoldt));
										String line;
										while ((line = br2t.readLine()) != null) {
											text2t.append(line);
											// Reparses the text gathered so far after each line,
											// so a single-line file gives its number directly.
											oldtries = Integer.valueOf(text2t.toString());

										}

										br2t.close();
									} catch (IOException e) {
									}
								} else
									tvoldcong.setVisibility(View.INVISIBLE);
								if (fileold.exists()) {
									// Only the try count decides a new best, and ties are not
									// saved; for example, 28 against a stored 30 is saved, while
									// 30 against 30 is not. A missing tries file also counts as a
									// new best.
									if (tries < oldtries || !fileoldt.exists()) {
										boolean saved = true;
										File dir = new File(Environment.getExternalStorageDirectory().toString()
												+ "/com.AgeRock.memory" + "/s1");
										dir.mkdirs();
										String mydirectory = dir.toString();
										String filename = "cat9_5.txt";
										File file = new File(mydirectory, filename);
										// The saved score is the time-and-tries string built into
										// tvsave above.
										String string = new String(tvsave.getText().toString());
										byte[] data = string.getBytes();
										try {
											FileOutputStream out = new FileOutputStream(file);
											try {
											out.write(data);
											out.flush();
											} finally {
											out.close();
											}
										} catch (FileNotFoundException e) {
											saved = false;
										} catch (IOException e) {
											saved = false;
										}

										File dir2 = new File(Environment.getExternalStorageDirectory().toString()
												+ "/com.AgeRock.memory" + "/s1");
										dir2.mkdirs();
										String mydirectory2 = dir2.toString();
										String filename2 = "trcat9_5.txt";
										File file2 = new File(mydirectory2, filename2);
										// The tries file holds just the number, which is what the
										// parse above reads back.
										String string2 = new String(tries + "");
										byte[] data2 = string2.getBytes();
										try {
											FileOutputStream out2 = new FileOutputStream(file2);
											try {
											out2.write(data2);
											out2.flush();
											} finally {
											out2.close();
											}
										} catch (FileNotFoundException e) {
											saved = false;
										} catch (IOException e) {
											saved = false;
										}
										// saved becomes false if either write fails.
										if (saved)
											Toast.makeText(getApplicationContext(), "This Was Best Score!",
													Toast.LENGTH_LONG).show();
										else
											Toast.makeText(getApplicationContext(), "Best Score Could Not Be Saved!",
													Toast.LENGTH_LONG).show();
									} else
										Toast.makeText(getApplicationContext(), "Was Not The Best Result!",
												Toast.LENGTH_LONG).show();

								} else {
									// No score file yet, so this game is stored as the first
									// result and no previous best is shown.
									boolean saved = true;
									File dir = new File(Environment.getExternalStorageDirectory().toString()
											+ "/com.AgeRock.memory" + "/s1");
									dir.mkdirs();
									String mydirectory = dir.toString();
									String filename = "cat9_5.txt";
									File file = new File(mydirectory, filename);
									String string = new String(tvsave.getText().toString());
									byte[] data = string.getBytes();
									try {
										FileOutputStream out = new FileOutputStream(file);
										try {
										out.write(data);
										out.flush();
										} finally {
										out.close();
										}
									} catch (FileNotFoundException e) {
										saved = false;
									} catch (IOException e) {
										saved = false;
									}

									File dir2 = new File(Environment.getExternalStorageDirectory().toString()
											+ "/com.AgeRock.memory" + "/s1");
									dir2.mkdirs();
									String mydirectory2 = dir2.toString();
									String filename2 = "trcat9_5.txt";
									File file2 = new File(mydirectory2, filename2);
									String string2 = new String(tries + "");
									byte[] data2 = string2.getBytes();
									try {
										FileOutputStream out2 = new FileOutputStream(file2);
										try {
										out2.write(data2);
										out2.flush();
										} finally {
										out2.close();
										}
									} catch (FileNotFoundException e) {
										saved = false;
									} catch (IOException e) {
										saved = false;
									}
									if (!saved) Toast.makeText(getApplicationContext(), "Score Could Not Be Saved!", Toast.LENGTH_LONG).show();
									tvoldcong.setVisibility(View.INVISIBLE);
								}
								// Opens the category menu and closes the popup and this activity.
								bpopupmenu = (Button) pview.findViewById(R.id.bhighscore);
								bpopupmenu.setOnClickListener(new View.OnClickListener() {
									public void onClick(View v) {
										Intent gotomenu = new Intent("android.intent.action.CATEGORY9MENU");
										startActivity(gotomenu);
										pw.dismiss();
										finish();
									}
								});
								bpopupagain = (Button) pview.findViewById(R.id.btryagain);
								bpopupagain.setOnClickListener(new View.OnClickListener() {
									public void onClick(View v) {
										finish();
										pw.dismiss();
										// Starts this level again as a new activity, which builds
										// a freshly shuffled board.
										Intent playagain = new Intent("android.intent.action.CATEGORY9LVL05");
										startActivity(playagain);
									}
								});
								tvcong = (Button) pview.findViewById(R.id.tvpopup);
								tvcong.setTypeface(font);
								tvcong.setTextColor(Color.WHITE);
								// Same minutes and seconds format as the tick text; for example,
								// 75 seconds with 30 tries gives 1':15'' + 30 Tries.
								if (counttime >= 60)
									tvcong.setText(
											"Score In This Game " + counttime / 60 + "':" + counttime % 60 + "'' + "
													+ tries + " Tries");
								else if (counttime < 60)
									tvcong.setText(
											"Score In This Game 0':" + counttime + "'' + " + tries + " Tries");
							}
							// removeClick(piece_up) runs last, so removedView is the first tile
							// and shownView, set by show, is the second; hiding both removes the
							// pair.
							removeClick(pos);
							removeClick(piece_up);
							shownView.setVisibility(View.INVISIBLE);
							removedView.setVisibility(View.INVISIBLE);
						} 
						else {
							no.start();
							tries++;
							// Holds the first and second positions so SleepHide can turn both back
							// over.
							int[] a = { piece_up, pos };
							SleepHide h = new SleepHide(mContext, ImageAdapterCat11.this, a);
							Handler mHandler = new Handler();
							// The 600 ms delay keeps both images visible briefly before they flip
							// back; other tiles stay clickable in the meantime.
							mHandler.postDelayed(h, 600);
						}

						// Resetting after every second pick means the next click starts a new pair
						// attempt.
						piece_up = -1;
						showtries.setText(tries + " tries");
					}
				}
			});
		}

		/**
		 * Removing the listener stops clicks on a matched or pending tile; it also records the
		 * view in removedView.
		 */
		public void removeClick(int pos) 
		{
			removedView = (ImageView) imageViews.get(pos);
			removedView.setOnClickListener(null);
		}

		/**
		 * Shows the back image used after a mismatch, which is a different drawable from the one
		 * the tiles start with.
		 */
		public void hide(int piece) {
			ImageView iv = (ImageView) imageViews.get(piece);
			int picID = pieces[piece];
			iv.setImageResource(R.drawable.back_6);
		}

		/**
		 * Shows the tile's image via its pair number and records the view in shownView for the
		 * match branch.
		 */
		public void show(int piece) {
			shownView = (ImageView) imageViews.get(piece);
			int picID = pieces[piece];
			shownView.setImageResource(mThumbIds[picID]);
		}

		/**
		 * Forty images, reordered in the constructor; pair numbers 0 to 20 index into this array.
		 */
		Integer[] mThumbIds = { R.drawable.cat2_3_1, R.drawable.cat2_3_2, R.drawable.cat2_3_3, R.drawable.cat2_3_4,
				R.drawable.cat2_3_5, R.drawable.cat2_3_6, R.drawable.cat2_3_7, R.drawable.cat2_3_8, R.drawable.cat2_3_9,
				R.drawable.cat2_3_10, R.drawable.cat2_3_11, R.drawable.cat2_3_12, R.drawable.cat2_3_13,
				R.drawable.cat2_3_14, R.drawable.cat2_3_15, R.drawable.cat2_3_16, R.drawable.cat2_3_17,
				R.drawable.cat2_3_18, R.drawable.cat2_3_19, R.drawable.cat2_3_20, R.drawable.cat2_3_21,
				R.drawable.cat2_3_22, R.drawable.cat2_3_23, R.drawable.cat2_3_24, R.drawable.cat2_3_25,
				R.drawable.cat2_3_26, R.drawable.cat2_3_27, R.drawable.cat2_3_28, R.drawable.cat2_3_29,
				R.drawable.cat2_3_30, R.drawable.cat2_3_31, R.drawable.cat2_3_32, R.drawable.cat2_3_33,
				R.drawable.cat2_3_34, R.drawable.cat2_3_35, R.drawable.cat2_3_36, R.drawable.cat2_3_37,
				R.drawable.cat2_3_38, R.drawable.cat2_3_39, R.drawable.cat2_3_40 };
	}

	/**
	 * Delayed action that turns a mismatched pair face down and makes its tiles clickable again.
	 */
	class SleepHide implements Runnable {
		private Context context;
		private ImageAdapterCat11 adapter;
		private int[] positions;

		public SleepHide(Context context, ImageAdapterCat11 adapter, int[] positions) {
			this.context = context;
			this.adapter = adapter;
			this.positions = positions;
			Log.d("SleepHide", "click!");
			// Disabling both tiles right away stops them being picked again while their images are
			// still showing.
			adapter.removeClick(positions[0]);
			adapter.removeClick(positions[1]);
		}

		public void run() {
			Log.d("SleepHide", "run!");
			adapter.hide(positions[0]);
			adapter.hide(positions[1]);
			// Listeners are restored only after the tiles are face down again, so each one goes
			// back to its starting state.
			adapter.installClick(positions[0]);
			adapter.installClick(positions[1]);
		}
	}
}
