/*
 * Runs one level of a memory card game. A grid of 42 face-down tiles holds 21 shuffled pairs, and
 * the player flips two tiles at a time while a chronometer counts seconds and a counter counts
 * tries. The adapter builds every tile view up front and gives each one a click listener. A match
 * hides both tiles; a mismatch disables both and posts a SleepHide that flips them back and
 * re-enables them 600 ms later. After the 21st match the activity stops the clock, opens a result
 * popup and compares the tries with a record kept in two text files on external storage,
 * overwriting both when the run is better or no record exists.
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

public class Category2lvl06 extends Activity {
	/**
	 * Inflated result popup, set only at the win; its buttons and labels are looked up from it.
	 */
	View pview;
	Chronometer chrono;
	Button tvcong;
	Button tvoldcong;
	Button bpopupmenu;
	Button bpopupagain;
	private AudioManager audio;
	MediaPlayer yes;
	MediaPlayer no;
	/**
	 * Seconds counted by the tick listener itself, not read back from the chronometer; it feeds
	 * every minutes/seconds text.
	 */
	int counttime;
	/**
	 * Raised once for every completed pair of flips, whether they match or not.
	 */
	int tries;
	TextView showtries;
	TextView timenow;
	Typeface font;
	TextView tvsave;
	/**
	 * Tries read from trcat2_6.txt at the win; it stays 0 when that file is absent.
	 */
	int oldtries = 0;
	/**
	 * Kept so the back key can dismiss the result popup.
	 */
	PopupWindow popup;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.grid6x6);
		AdView adView = (AdView) this.findViewById(R.id.adView);
		// Marks the emulator and the listed device id as test devices, so those devices receive
		// test ads.
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				// Emulator
				.addTestDevice("TEST_DEVICE_ID").build(); // Test Device
		adView.loadAd(adRequest);

		// Keeps the display on while this window is visible, so it does not dim during a game.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Must run after setContentView, because it looks up views from the grid6x6 layout.
		this.buildPieces();

		RelativeLayout rlgrid3x4 = (RelativeLayout) findViewById(R.id.GridLayout3x4);
		rlgrid3x4.setBackgroundResource(R.drawable.gridbg2);

		RelativeLayout rltabgrid3x4 = (RelativeLayout) findViewById(R.id.TabLayout3x4);
		rltabgrid3x4.setBackgroundResource(R.drawable.gridbgtab2);
	}

	private void buildPieces() {

		GridView gridview = (GridView) this.findViewById(R.id.gridview);
		// Building the adapter shuffles the pieces and installs all 42 click listeners; those
		// listeners only touch chrono, tvsave and showtries when clicked, by which time
		// buildPieces has set them.
		gridview.setAdapter(new ImageAdapterCat11(this));

		font = Typeface.createFromAsset(getAssets(),
				"Chantelli_Antiqua.ttf");
		showtries = (TextView) this.findViewById(R.id.texttries);
		showtries.setTypeface(font);
		showtries.setTextColor(Color.BLACK);
		timenow = (TextView) this.findViewById(R.id.timenow);

		tvsave = (TextView) this.findViewById(R.id.tvsave);
		tvsave.setVisibility(View.INVISIBLE);

		timenow.setText("Time ");
		timenow.setTextColor(Color.BLACK);
		timenow.setTypeface(font);

		chrono = (Chronometer) findViewById(R.id.chronometer1);
		chrono.setTextColor(Color.BLACK);
		// A base of now makes the displayed time start at zero for this level.
		chrono.setBase(SystemClock.elapsedRealtime());
		chrono.start();
		chrono.setTypeface(font);
		chrono.setOnChronometerTickListener(new OnChronometerTickListener() {
			public void onChronometerTick(Chronometer arg0) {
				// One increment per tick, so counttime 75 renders as "1':15'' + n Tries".
				counttime++;
				if (counttime >= 60) {
					// tries + 1 counts the pair in progress; at the win the saved
					// text is set again with the final tries.
					tvsave.setText((counttime / 60) + "'" + ":"
							+ (counttime % 60) + "''" + " + " + (tries + 1)
							+ " Tries");
				} else if (counttime < 60) {
					// Under a minute, e.g. counttime 9 with tries 3 gives "0':9'' + 4 Tries".
					tvsave.setText("0':" + counttime + "''" + " + " + (tries + 1)
							+ " Tries");
				}
			}
		});
		audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		yes = MediaPlayer.create(Category2lvl06.this, R.raw.soundyes);
		no = MediaPlayer.create(Category2lvl06.this, R.raw.soundno);
	}

	/**
	 * Volume keys change the music stream, which the MediaPlayers use, and show the system volume
	 * UI. The back key returns to the category menu. Any other key returns false so the system
	 * handles it.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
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
			Intent i = new Intent("android.intent.action.CATEGORY2MENU");
			startActivity(i);
			// The popup exists only after a win, hence the null check.
			if (popup != null) popup.dismiss();
			finish();
			break;
		default:
			result = false;
			break;
		}
		return result;
	}

	protected void onDestroy() {
		// Releases the two players created in buildPieces.
		yes.release();
		no.release();
		super.onDestroy();
	}

	/**
	 * Grid adapter and game logic. State shared by the click listeners: piece_up, the waiting
	 * face-up tile; allok, the matched pair count; imgqq, the tile last revealed; and aux, the
	 * tile last disabled.
	 */
	public class ImageAdapterCat11 extends BaseAdapter {
		private List imageViews;
		/**
		 * -1 means no tile is face up and waiting for its partner.
		 */
		private int piece_up = -1;
		ImageView imgqq;
		int allok = 0;

		public ImageAdapterCat11(Context context) {
			mContext = context;
			List ipieces = new ArrayList();

			// Values 0..20, each added twice, give 42 entries, matching getCount.
			for (int i = 0; i < 21; i++) {
				ipieces.add(i);
				ipieces.add(i);
			}
			Collections.shuffle(ipieces);
			// pieces[position] is the pair value; exactly two positions share each value.
			pieces = (Integer[]) ipieces.toArray(new Integer[0]);
			_createImageViews();
			// Arrays.asList is backed by mThumbIds, so shuffling the list reorders the array
			// itself. Pieces only use values 0..20, so each game shows 21 of the 35 images at
			// random. Calling run() shuffles on the current thread, so the shuffle is done before
			// the constructor returns.
			final List solutionList = Arrays.asList(mThumbIds);
			Thread random = new Thread() {
				public void run() {
					Collections.shuffle(solutionList);
				}
			};
			random.run();
		}

		private void _createImageViews() {
			imageViews = new ArrayList();
			for (int i = 0; i < getCount(); i++) {
				DisplayMetrics metrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(metrics);
				int width = metrics.widthPixels;
				// Tiles are square at one eighth of the screen width, e.g. 1080 px wide gives 135
				// px tiles.
				int v = (int) (width / 8f);
				ImageView view = new ImageView(mContext);
				view.setLayoutParams(new GridView.LayoutParams(v, v));
				view.setScaleType(ImageView.ScaleType.CENTER_CROP);
				view.setImageResource(R.drawable.back_7b);
				imageViews.add(view);
				// installClick reads imageViews.get(i), so it must follow the add above.
				installClick(i);
			}

		}

		ImageView aux;

		public int getCount() {
			// 21 pairs times two; it must agree with the loop in the constructor.
			return 42;
		}

		public Object getItem(int position) {
			return imageViews.get(position);
		}

		public long getItemId(int position) {
			// Pair value, so the two matching tiles report the same id.
			return pieces[position];
		}

		private Context mContext;
		private Integer[] pieces;

		// references to our images
		Integer[] mThumbIds = { R.drawable.cat2_2_1, R.drawable.cat2_2_2,
				R.drawable.cat2_2_4, R.drawable.cat2_2_5, R.drawable.cat2_2_6,
				R.drawable.cat2_2_7, R.drawable.cat2_2_8, R.drawable.cat2_2_9,
				R.drawable.cat2_2_10, R.drawable.cat2_2_11,
				R.drawable.cat2_2_12, R.drawable.cat2_2_13,
				R.drawable.cat2_2_14, R.drawable.cat2_2_15,
				R.drawable.cat2_2_16, R.drawable.cat2_2_17,
				R.drawable.cat2_2_18, R.drawable.cat2_2_19,
				R.drawable.cat2_2_20, R.drawable.cat2_2_21,
				R.drawable.cat2_2_22, R.drawable.cat2_2_23,
				R.drawable.cat2_2_24, R.drawable.cat2_2_25,
				R.drawable.cat2_2_26, R.drawable.cat2_2_27,
				R.drawable.cat2_2_28, R.drawable.cat2_2_29,
				R.drawable.cat2_2_30, R.drawable.cat2_2_31,
				R.drawable.cat2_2_32, R.drawable.cat2_2_33,
				R.drawable.cat2_2_34, R.drawable.cat2_2_35, R.drawable.cat2_2_36 };

		// return the prebuilt ImageView for this position
		public synchronized View getView(final int position, View convertView,
				ViewGroup parent) {
			// Always returns the same prebuilt view and ignores convertView, so each tile keeps
			// its listener, image and visibility whenever the grid asks for it again.
			ImageView imagerId = (ImageView) imageViews.get(position);
			return imagerId;
		}

		public void installClick(final int posd) {
			Log.d("ImageAdapter", "click *" + Integer.toString(posd));
			final ImageView viewd = (ImageView) imageViews
					.get(posd);
			final ImageAdapterCat11 cat = this;

			viewd.setOnClickListener(new OnClickListener() {
				public void onClick(View vsied) {
					// The position is recovered from the view; it equals posd because each view is
					// stored once.
					int posdd = imageViews.indexOf(vsied);
					Log.d("ImageAdapter", "click!"
							+ Integer.toString(posdd));
					show(posdd);
					// First tile of a pair, or the waiting tile clicked again: remember it and
					// wait. Re-clicking the face-up tile does not count as a try.
					if (piece_up == -1 || piece_up == posdd) {
						piece_up = posdd;
						return;
					}
					else 
					{
						if (pieces[posdd] == pieces[piece_up]) {
							allok++;
							tries++;
							yes.start();
							// 21 matches means every pair is cleared.
							if (allok == 21) {
								chrono.stop();
								// Overwrites the ticking text with the final tries, which the
								// record file stores.
								tvsave.setText((counttime / 60) + "'" + ":" + (counttime % 60) + "''" + " + " + tries + " Tries");

								DisplayMetrics metricss = new DisplayMetrics();
								getWindowManager().getDefaultDisplay()
										.getMetrics(metricss);
								float mobwidth = metricss.widthPixels;
								// The popup is square at width / 1.2, e.g. 1080 px gives 900 px.
								int popupsize = (int) (mobwidth / 1.2);

								LayoutInflater layoutInflater = (LayoutInflater) getBaseContext()
										.getSystemService(LAYOUT_INFLATER_SERVICE);
								pview = layoutInflater.inflate(
										R.layout.popup, null);
								final PopupWindow pw = new PopupWindow(pview);
								popup = pw;
								pw.showAtLocation(pview, Gravity.CENTER, 0, 0);
								pw.update(0, 0, popupsize, popupsize);

								tvoldcong = (Button) pview
										.findViewById(R.id.tvoldpopup);
								tvoldcong.setTypeface(font);
								tvoldcong.setTextColor(Color.WHITE);

								File sdoldtext = Environment
										.getExternalStorageDirectory();
								File fileold = new File(sdoldtext,
										"/com.AgeRock.memory/s1/cat2_6.txt");
								StringBuilder oldtime = new StringBuilder();

								try {
									BufferedReader boldtime = new BufferedReader(
											new FileReader(fileold));
									String oldtextline;

									// Lines are appended, and the button shows everything read so
									// far.
									while ((oldtextline = boldtime.readLine()) != null) {
										oldtime.append(oldtextline);
										tvoldcong.setText("Previous Best Score "
												+ oldtime);
									}
									boldtime.close();
								} catch (IOException e) {
								}

								File sdtextoldtr = Environment
										.getExternalStorageDirectory();
								File fileoldtr = new File(
										sdtextoldtr,
										"/com.AgeRock.memory/s1/trcat2_6.txt");
								StringBuilder oldtimetr = new StringBuilder();

								if (fileoldtr.exists()) {
									try {
										BufferedReader boldtimetr = new BufferedReader(
												new FileReader(fileoldtr));
										String oldtextline;

										while ((oldtextline = boldtimetr
												.readLine()) != null) {
											oldtimetr.append(oldtextline);
											// Lines are concatenated and then parsed, so a file
											// holding "25" gives oldtries 25.
											oldtries = Integer.valueOf(oldtimetr
													.toString());
										}
										boldtimetr.close();
									} catch (IOException e) {
									}
								} else { 
									// Without a tries record there is no previous score to show.
									tvoldcong.setVisibility(View.INVISIBLE);
								}

								if (fileold.exists()) {

									// Only fewer tries counts as better: 25 against 30 is saved,
									// 25 against 25 is not. A missing tries file counts as no
									// record. Time is not compared.
									if ((tries) < oldtries || !fileoldtr.exists()) {
										/////////// FIRST FILE/////////////////////////
										final File folder = new File(Environment
												.getExternalStorageDirectory()
												.toString()
												+ "/com.AgeRock.memory/s1");
										// Creates the s1 folder if it is missing before the file
										// is opened.
										folder.mkdirs();
										final String f_path = folder.toString();
										final String f_name = "cat2_6.txt";
										File file = new File(f_path, f_name);
										// Stores the displayed score text, e.g. "1':15'' + 25
										// Tries".
										final byte[] dataToWrite = new String(
												tvsave.getText().toString())
												.getBytes();
										// Becomes false if either write fails, so one toast
										// reports both files.
										boolean saved = true;
										FileOutputStream out;
										try {
											out = new FileOutputStream(file);
											try {
											out.write(dataToWrite);
											out.flush();
											} finally {
											// Closes the stream even when write or flush throws;
											// that exception still reaches the catch below.
											out.close();
											}
										} catch (FileNotFoundException e) {
											saved = false;
										} catch (IOException e) {
											saved = false;
										}
										///////// FIRST FILE END/////////////////////////////////////////////////////////////////// 
										///////// SECOND FILE/////////////////////
										final File foldertr = new File(
												Environment
														.getExternalStorageDirectory()
														.toString()
														+ "/com.AgeRock.memory/s1");
										foldertr.mkdirs();
										final String f_pathtr = foldertr
												.toString();
										final String f_nametr = "trcat2_6.txt";
										File filetr = new File(f_pathtr,
												f_nametr);
										final byte[] dataToWritetr = new String(
												tries + "").getBytes();
										FileOutputStream outtr;
										try {
											outtr = new FileOutputStream(filetr);
											try {
											outtr.write(dataToWritetr);
											outtr.flush();
											} finally {
											outtr.close();
											}
										} catch (FileNotFoundException e) {
											saved = false;
										} catch (IOException e) {
											saved = false;
										}
										//////////SECOND FILE END/////////////////////////////////////////////////////
										Toast.makeText(getApplicationContext(),
												saved ? "This Was Best Score!" : "Best Score Could Not Be Saved!",
												Toast.LENGTH_LONG).show();
									}

									else {
										Toast.makeText(getApplicationContext(),
												"Was Not The Best Result!",
												Toast.LENGTH_LONG).show();
									}
									
									
								} else {
									/////////// FIRST FILE/////////////////////////
									final File folder = new File(Environment
											.getExternalStorageDirectory()
											.toString()
											+ "/com.AgeRock.memory/s1");
									// No time file yet, so this run becomes the record without any
									// comparison, using the same two writes as above.
									folder.mkdirs();
									final String f_path = folder.toString();
									final String f_name = "cat2_6.txt";
									File file = new File(f_path, f_name);
									final byte[] dataToWrite = new String(
											tvsave.getText().toString())
											.getBytes();
									boolean saved = true;
									FileOutputStream out;
									try {
										out = new FileOutputStream(file);
										try {
										out.write(dataToWrite);
										out.flush();
										} finally {
										out.close();
										}
									} catch (FileNotFoundException e) {
										saved = false;
									} catch (IOException e) {
										saved = false;
									}
									///////// FIRST FILE END/////////////////////////////////////////////////////////////////// 
									///////// SECOND FILE/////////////////////
									final File foldertr = new File(Environment
											.getExternalStorageDirectory()
											.toString()
											+ "/com.AgeRock.memory/s1");
									foldertr.mkdirs();
									final String f_pathtr = foldertr.toString();
									final String f_nametr = "trcat2_6.txt";
									File filetr = new File(f_pathtr, f_nametr);
									final byte[] dataToWritetr = new String(
											tries + "").getBytes();
									FileOutputStream outtr;
									try {
										outtr = new FileOutputStream(filetr);
										try {
										outtr.write(dataToWritetr);
										outtr.flush();
										} finally {
										outtr.close();
										}
									} catch (FileNotFoundException e) {
										saved = false;
									} catch (IOException e) {
										saved = false;
									}
									//////////SECOND FILE END//////////////////////////////////////////////////////

									if (!saved) Toast.makeText(getApplicationContext(), "Score Could Not Be Saved!", Toast.LENGTH_LONG).show();
									// There was no previous score to display.
									tvoldcong.setVisibility(View.INVISIBLE);
								}
								
								
								
								
								bpopupmenu = (Button) pview
										.findViewById(R.id.bhighscore);
								bpopupmenu
										.setOnClickListener(new OnClickListener() {
											public void onClick(View v) {
												Intent gotomenu = new Intent(
														"android.intent.action.CATEGORY2MENU");
												startActivity(gotomenu);
												// Dismissed before finish, so the popup does not
												// outlive its activity.
												pw.dismiss();
												finish();
											}
										});
								bpopupagain = (Button) pview
										.findViewById(R.id.btryagain);
								bpopupagain
										.setOnClickListener(new OnClickListener() {
											public void onClick(View v) {
												// Starts this level again through its action, which
												// gives a fresh shuffle, clock and counters.
												finish();
												pw.dismiss();
												Intent playagain = new Intent(
														"android.intent.action.CATEGORY2LVL06");
												startActivity(playagain);
											}
										});
								tvcong = (Button) pview.findViewById(R.id.tvpopup);
								tvcong.setTypeface(font);
								tvcong.setTextColor(Color.WHITE);

								// Same minutes/seconds format as the tick listener, but with the
								// final tries.
								if (counttime >= 60) {
									tvcong.setText("Score In This Game "
											+ (counttime / 60) + "':"
											+ (counttime % 60) + "''" + " + "
											+ tries + " Tries");
								} else if (counttime < 60) {
									tvcong.setText("Score In This Game 0':"
											+ counttime + "''" + " + " + tries
											+ " Tries");
								}


							}
							// removeClick leaves aux at the last tile it disables, here piece_up's
							// view, while show left imgqq at posdd's view. The two setVisibility
							// calls therefore hide exactly the matched pair, so this order must
							// stay.
							removeClick(posdd);
							removeClick(piece_up);
							imgqq.setVisibility(View.INVISIBLE);
							aux.setVisibility(View.INVISIBLE);
						} else {
							no.start();
							tries++;
							int[] indexs = { piece_up, posdd };
							// The constructor disables both tiles at once, so neither can be
							// clicked during the 600 ms they stay face up.
							SleepHide update = new SleepHide(mContext,
									cat, indexs);
							final Handler mHandler = new Handler();
							// The Handler is created on the UI thread, so run() executes there
							// after 600 ms.
							mHandler.postDelayed(update, 600);
						}
						// Cleared after either outcome, so the next click starts a new pair.
						piece_up = -1;
						showtries.setText(String.valueOf(tries) + " tries");
					}
				}
			});
		}

		public void removeClick(int posd) {
			// Side effect: aux is left pointing at this tile, which the match branch relies on.
			aux = (ImageView) imageViews.get(posd);
			aux.setOnClickListener(null);
		}

		public void hide(int posn) {
			final ImageView image = (ImageView) imageViews.get(posn);
			int n = pieces[posn];
			// Turns the tile face down using back_7, a different drawable from the back_7b set at
			// creation.
			image.setImageResource(R.drawable.back_7);
		}

		public void show(int posq) {
			imgqq = (ImageView) imageViews.get(posq);
			int nq = pieces[posq];
			// The pair value indexes the shuffled mThumbIds; values stop at 20, within the 35
			// entries.
			imgqq.setImageResource(mThumbIds[nq]);
		}
	}

	/**
	 * Delayed flip-back for a mismatched pair. The constructor disables both tiles, and run()
	 * later turns them face down and re-enables them.
	 */
	class SleepHide implements Runnable {

		private Context context;
		private int positions[];
		private ImageAdapterCat11 adapter;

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
			// Installs new listeners so both tiles can be flipped again.
			adapter.installClick(positions[0]);
			adapter.installClick(positions[1]);
		}
	}
}
