/*
 * Runs one level of a memory matching game: a grid of 20 face-down cards hides 10 pairs, and the
 * player turns two at a time looking for matches. The activity sets up the screen, ad banner,
 * timer, sounds and adapter, and the inner adapter owns the deck, the card views and the click
 * logic. A mismatch hands both cards to SleepHide, which turns them back after a delay and makes
 * them clickable again. When the tenth pair is found, the adapter stops the timer and shows a
 * result popup. It also compares the result with a best score kept in two text files on external
 * storage and overwrites them when the new result wins.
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
 * Shared fields carry state between the tick listener, the adapter's click handlers and the popup,
 * so all of them must run on the UI thread.
 */
public class Category1lvl04 extends Activity {
	Button bpopupmenu, bpopupagain;
	Button tvcong, tvoldcong;
	TextView showtries, tvsave;
	TextView timenow;
	private AudioManager audio;
	MediaPlayer yes, no;
	int counttime;
	View pview;
	Chronometer chrono;
	Typeface font;
	/**
	 * Only oldtries is set to 0 here, and tries starts at 0 as a field default; oldtries stays 0
	 * unless a saved try-count file is read at the win.
	 */
	int tries, oldtries = 0;
	/**
	 * Kept so the back key can dismiss the result popup before the activity finishes.
	 */
	PopupWindow popup;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.setContentView(R.layout.grid5x4);
		// run AdMob
		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("TEST_DEVICE_ID").build();
		// Load the adView with the ad request.
		adView.loadAd(adRequest);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Must run after setContentView, because it looks up the grid, labels and chronometer in
		// the inflated layout.
		buildPieces();
		RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.GridLayout3x4);
		relativeLayout.setBackgroundResource(R.drawable.gridbg1);
		RelativeLayout relativeLayoutTab = (RelativeLayout) findViewById(R.id.TabLayout3x4);
		relativeLayoutTab.setBackgroundResource(R.drawable.gridbgtab1);
	}

	private void buildPieces() {
		GridView gridview = (GridView) findViewById(R.id.gridview);
		gridview.setAdapter(new ImageAdapterCat11(this));
		font = Typeface.createFromAsset(getAssets(), "Chantelli_Antiqua.ttf");
		showtries = (TextView) findViewById(R.id.texttries);
		showtries.setTypeface(font);
		showtries.setTextColor(Color.WHITE);
		timenow = (TextView) findViewById(R.id.timenow);
		tvsave = (TextView) findViewById(R.id.tvsave);
		tvsave.setVisibility(View.INVISIBLE);
		timenow.setText("Time ");
		timenow.setTextColor(Color.WHITE);
		timenow.setTypeface(font);
		chrono = (Chronometer) findViewById(R.id.chronometer1);
		chrono.setTextColor(Color.WHITE);
		// Resets the base to now, so the visible clock starts at zero for this game.
		chrono.setBase(SystemClock.elapsedRealtime());
		chrono.start();
		chrono.setTypeface(font);
		// The hidden score text is kept current every second, ready to be saved
		chrono.setOnChronometerTickListener(new OnChronometerTickListener() {
			public void onChronometerTick(Chronometer arg0) {
				// counttime is counted per tick rather than read from the chronometer, so it is
				// roughly one unit per second since start and stops growing once chrono.stop()
				// runs.
				counttime++;
				// Example: counttime 75 gives "1':15'' + 3 Tries" when tries is 2, because the
				// shown count is tries + 1 during play.
				if (counttime >= 60) {
					tvsave.setText((counttime / 60) + "'" + ":" + counttime % 60
							+ "''" + " + " + (tries + 1) + " Tries");
				} else if (counttime < 60) {
					tvsave.setText("0':" + counttime + "'' + " + (tries + 1)
							+ " Tries");
				}
			}
		});
		// Used by onKeyDown so the volume keys adjust the music stream that the two MediaPlayers
		// play on.
		audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		yes = MediaPlayer.create(Category1lvl04.this, R.raw.soundyes);
		no = MediaPlayer.create(Category1lvl04.this, R.raw.soundno);
	}

	/**
	 * Builds one fixed ImageView per cell up front and returns the same views from getView, so
	 * each cell's image, visibility and listener survive grid redraws.
	 */
	public class ImageAdapterCat11 extends BaseAdapter {
		ImageView aux;
		private Context mContext;
		private Integer[] pieces;
		private List imageViews;
		/**
		 * Index of the single face-up unmatched card, or -1 when no card is waiting for its
		 * partner.
		 */
		private int piece_up = -1;
		ImageView imgqq;
		/**
		 * Number of pairs matched so far; the game ends when it reaches 10.
		 */
		int allok = 0;
		/**
		 * Has 40 image ids; only indices 0 to 9 are ever shown, so the shuffle in the constructor
		 * picks 10 random images per game.
		 */
		Integer[] mThumbIds = { R.drawable.cat1_3_1, R.drawable.cat1_3_2,
				R.drawable.cat1_3_3, R.drawable.cat1_3_4, R.drawable.cat1_3_5,
				R.drawable.cat1_3_6, R.drawable.cat1_3_7, R.drawable.cat1_3_8,
				R.drawable.cat1_3_9, R.drawable.cat1_3_10,
				R.drawable.cat1_3_11, R.drawable.cat1_3_12,
				R.drawable.cat1_3_13, R.drawable.cat1_3_14,
				R.drawable.cat1_3_15, R.drawable.cat1_3_16,
				R.drawable.cat1_3_17, R.drawable.cat1_3_18,
				R.drawable.cat1_3_19, R.drawable.cat1_3_20,
				R.drawable.cat1_3_21, R.drawable.cat1_3_22,
				R.drawable.cat1_3_23, R.drawable.cat1_3_24,
				R.drawable.cat1_3_25, R.drawable.cat1_3_26,
				R.drawable.cat1_3_28, R.drawable.cat1_3_29,
				R.drawable.cat1_3_30, R.drawable.cat1_3_31,
				R.drawable.cat1_3_32, R.drawable.cat1_3_33,
				R.drawable.cat1_3_34, R.drawable.cat1_3_35,
				R.drawable.cat1_3_37, R.drawable.cat1_3_38,
				R.drawable.cat1_3_39, R.drawable.cat1_3_40,
				R.drawable.cat1_3_41, R.drawable.cat1_3_42 };

		/**
		 * The order matters: the deck is shuffled and views are built before the image table is
		 * shuffled, but no image is shown until a click, so every card uses the shuffled table.
		 */
		public ImageAdapterCat11(Context c) {
			mContext = c;
			List ipieces = new ArrayList();
			// Adds each value 0 to 9 twice, giving 20 entries that match getCount().
			for (int i = 0; i < 10; i++) {
				ipieces.add(Integer.valueOf(i));
				ipieces.add(Integer.valueOf(i));
			}
			Collections.shuffle(ipieces);
			// pieces[cell] is the pair number of a card; two cells match when their pair numbers
			// are equal.
			this.pieces = (Integer[]) ipieces.toArray(new Integer[0]);
			_createImageViews();
			// Shuffling the list view shuffles mThumbIds itself
			final List solutionList = Arrays.asList(mThumbIds);
			Thread random = new Thread() {
				public void run() {
					Collections.shuffle(solutionList);
				};
			};
			// run() is called directly, so the shuffle finishes on the calling thread before the
			// constructor returns.
			random.run();
		}

		private void _createImageViews() {
			this.imageViews = new ArrayList();
			for (int i = 0; i < this.getCount(); i++) {
				DisplayMetrics displayMetrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(
						displayMetrics);
				// Each card is a square one seventh of the screen width, for example 154 px on a
				// 1080 px wide screen.
				int width = (int) (displayMetrics.widthPixels / 7.0);
				ImageView imageView = new ImageView(this.mContext);
				imageView.setLayoutParams(new GridView.LayoutParams(width,
						width));
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageView.setImageResource(R.drawable.back_3b);
				this.imageViews.add(imageView);
				// Needs this.imageViews to already hold the view at index i, so it must follow the
				// add.
				installClick(i);
			}
		}

		public int getCount() {
			return 20;
		}

		public Object getItem(int position) {
			return this.imageViews.get(position);
		}

		/**
		 * Returns the pair number, so two cells of the same pair share an id.
		 */
		public long getItemId(int position) {
			return pieces[position];
		}

		/**
		 * Ignores convertView and always returns the prebuilt view for the position.
		 */
		public synchronized View getView(int position, View convertView,
				ViewGroup parent) {
			ImageView img;
			img = (ImageView) this.imageViews.get(position);
			return img;
		}

		public void installClick(int pos) {
			Log.d("ImageAdapter", "click *" + Integer.toString(pos));
			ImageView imageView = (ImageView) this.imageViews.get(pos);
			final ImageAdapterCat11 cat = this;
			imageView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// The position is looked up from the clicked view, not taken from the method
					// argument.
					int pos = imageViews.indexOf(v);
					Log.d("ImageAdapter", "click!" + Integer.toString(pos));
					show(pos);
					// The first card of a pair, or a second tap on the same card, only records it
					// as waiting and counts no try.
					if (piece_up == -1 || piece_up == pos) {
						piece_up = pos;
					} else {
						// Both a match and a mismatch count one try, so a perfect game ends with
						// 10 tries.
						if (pieces[pos] == pieces[piece_up]) {
							allok++;
							tries++;
							yes.start();
							// Reached only on the tenth match; everything up to the popup buttons
							// runs once per game.
							if (allok == 10) {
								chrono.stop();
								tvsave.setText((counttime / 60) + "'" + ":" + counttime % 60 + "''" + " + " + tries + " Tries");
								DisplayMetrics displayMetrics = new DisplayMetrics();
								getWindowManager().getDefaultDisplay()
										.getMetrics(displayMetrics);
								float mobwidth = displayMetrics.widthPixels;
								// The popup is a square 1/1.2 of the screen width, for example 900
								// px on a 1080 px wide screen.
								int popupsize = (int) (mobwidth / 1.2);
								LayoutInflater layoutInflater = (LayoutInflater) getBaseContext()
										.getSystemService(
												Context.LAYOUT_INFLATER_SERVICE);
								pview = layoutInflater.inflate(R.layout.popup,
										null);
								final PopupWindow pw = new PopupWindow(pview);
								popup = pw;
								// update() then resizes the popup after it is shown, since it was
								// created from the view with no size.
								pw.showAtLocation(pview, Gravity.CENTER, 0, 0);
								pw.update(0, 0, popupsize, popupsize);
								tvoldcong = (Button) pview
										.findViewById(R.id.tvoldpopup);
								tvoldcong.setTypeface(font);
								tvoldcong.setTextColor(Color.WHITE);
								final File sdcard = Environment
										.getExternalStorageDirectory();
								final File fileread = new File(
										sdcard,
										"/com.AgeRock.memory/s1/"
												+ "cat1_4.txt");
								StringBuilder textold = new StringBuilder();
								try {
									BufferedReader br = new BufferedReader(
											new FileReader(fileread));
									String lineold;
									// Every line read is appended and the label is reset each
									// time, so a file with several lines shows them joined
									// together.
									while ((lineold = br.readLine()) != null) {
										textold.append(lineold);
										tvoldcong.setText("Previous Best Score "
												+ textold);
									}
									br.close();
								} catch (IOException e) {
								}
								
								File sdcardoldtr = Environment
										.getExternalStorageDirectory();
								final File fileoldtr = new File(
										sdcardoldtr,
										"/com.AgeRock.memory/s1/"
												+ "trcat1_4.txt");
								StringBuilder textoldtr = new StringBuilder();
								// Without a saved try count, the previous-best label is hidden and
								// oldtries keeps its earlier value.
								if (fileoldtr.exists()) {
								try {
									BufferedReader brc = new BufferedReader(
											new FileReader(fileoldtr));
									String linec;
									while ((linec = brc.readLine()) != null) {
										textoldtr.append(linec);
										// The whole text read so far is parsed as the old try
										// count, so the file is expected to hold a single integer.
										oldtries = Integer.valueOf(textoldtr
												.toString());
									}
									brc.close();
								} catch (IOException e) {}

								} else {
									tvoldcong.setVisibility(View.INVISIBLE);
								}
								// Save the score when it beats the stored one, or when none is stored yet
								if (fileread.exists()) {
									// The second test is needed because oldtries stays 0 when the
									// try file is missing, and tries < 0 can never hold. Lower
									// tries wins, and time is not compared.
									if (tries < oldtries || !fileoldtr.exists()) {
										File folder = new File(
												Environment
														.getExternalStorageDirectory()
														.toString()
														+ "/com.AgeRock.memory"
														+ "/s1");
										folder.mkdirs();
										String extStorageDirectory = folder
												.toString();
										String filename = "cat1_4.txt";
										File file = new File(
												extStorageDirectory, filename);
										// The score text is set at the win. The
										// try count goes to a separate file, and the two files
										// together make one saved record.
										byte[] data = new String(tvsave
												.getText().toString())
												.getBytes();
										// Is set to false by a failure in either file write, and
										// the toast reports the outcome for the pair of writes.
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
										File folder2 = new File(
												Environment
														.getExternalStorageDirectory()
														.toString()
														+ "/com.AgeRock.memory"
														+ "/s1");
										folder2.mkdirs();
										String extStorageDirectory2 = folder2
												.toString();
										String filename2 = "trcat1_4.txt";
										File file2 = new File(
												extStorageDirectory2, filename2);
										// Written as decimal text so that a later game can parse
										// it back with Integer.valueOf.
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
										Toast.makeText(
												getApplicationContext(),
												saved ? "This Was Best Score!"
														: "Best Score Could Not Be Saved!",
												Toast.LENGTH_LONG).show();
									} else
									Toast.makeText(
											getApplicationContext(),
											"Was Not The Best Result!",
											Toast.LENGTH_LONG).show();
								} else {
									// First saved result for this level: both files are written
									// with no comparison.
									File folder = new File(
											Environment
													.getExternalStorageDirectory()
													.toString()
													+ "/com.AgeRock.memory"
													+ "/s1");
									folder.mkdirs();
									String extStorageDirectory = folder
											.toString();
									String filename = "cat1_4.txt";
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
									File folder2 = new File(
											Environment
													.getExternalStorageDirectory()
													.toString()
													+ "/com.AgeRock.memory"
													+ "/s1");
									folder2.mkdirs();
									String extStorageDirectory2 = folder2
											.toString();
									String filename2 = "trcat1_4.txt";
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
									// Success gives no toast here, only a failure is reported.
									if (!saved) Toast.makeText(getApplicationContext(), "Score Could Not Be Saved!", Toast.LENGTH_LONG).show();
									// There is no earlier score to show, so the label is hidden
									// even if the try file existed.
									tvoldcong.setVisibility(View.INVISIBLE);
								}
								// These buttons and their listeners are wired after the popup is
								// visible, and they close over pw to dismiss it.
								bpopupmenu = (Button) pview
										.findViewById(R.id.bhighscore);
								bpopupmenu
										.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												Intent gotomenu = new Intent(
														"android.intent.action.CATEGORY1MENU");
												startActivity(gotomenu);
												pw.dismiss();
												Category1lvl04.this.finish();
											}
										});
								// Play again restarts the level by finishing this activity and
								// starting a new one with the same action, which gives a fresh
								// shuffle and timer.
								bpopupagain = (Button) pview
										.findViewById(R.id.btryagain);
								bpopupagain
										.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												Category1lvl04.this.finish();
												pw.dismiss();
												Intent playagain = new Intent(
														"android.intent.action.CATEGORY1LVL04");
												startActivity(playagain);
											}
										});
								tvcong = (Button) pview
										.findViewById(R.id.tvpopup);
								tvcong.setTypeface(font);
								tvcong.setTextColor(Color.WHITE);
								// Uses tries as it is at the win, unlike the running label, which
								// adds one.
								if (counttime >= 60) {
									tvcong.setText("Score In This Game "
											+ (counttime / 60) + "':"
											+ counttime % 60 + "''" + " + "
											+ tries + " Tries");
								} else if (counttime < 60) {
									tvcong.setText("Score In This Game 0':"
											+ counttime + "'' + " + tries
											+ " Tries");
								}
							}
							// removeClick(piece_up) runs last, so aux points to the first card
							// while imgqq, set by show(pos), points to the second one. Both
							// matched cards are then hidden and lose their listeners.
							removeClick(pos);
							removeClick(piece_up);
							imgqq.setVisibility(View.INVISIBLE);
							aux.setVisibility(View.INVISIBLE);
						} else {
							// Mismatch: SleepHide takes the two cells, first the waiting card and
							// then the new one.
							no.start();
							tries++;
							int[] aux = new int[2];
							aux[0] = piece_up;
							aux[1] = pos;
							// The SleepHide constructor removes both listeners at once, so neither
							// card can be tapped during the delay.
							SleepHide update = new SleepHide(mContext, cat, aux);
							Handler mHandler = new Handler();
							// 600 ms lets the player see the second card before both turn face
							// down.
							mHandler.postDelayed(update, 600);
						}
						// Cleared after every second card, matched or not, so the next click
						// starts a new pair.
						piece_up = -1;
						showtries.setText(tries + " tries");

					}
				}
			});
		}

		/**
		 * Also stores the view in aux, which the match branch uses afterward.
		 */
		public void removeClick(int pos) {
			aux = (ImageView) this.imageViews.get(pos);
			aux.setOnClickListener(null);
		}

		/**
		 * Turns a card face down; the pair number read here is not used.
		 */
		public void hide(int pos) {
			ImageView img = (ImageView) this.imageViews.get(pos);
			int piece = pieces[pos];
			img.setImageResource(R.drawable.back_3);
		}

		/**
		 * Records the view in imgqq and displays the image picked by the cell's pair number, for
		 * example pair 3 shows mThumbIds[3] after the shuffle.
		 */
		public void show(int pos) {
			imgqq = (ImageView) this.imageViews.get(pos);
			int piece = pieces[pos];
			imgqq.setImageResource(mThumbIds[piece]);
		}

	}

	// Turns a mismatched pair face down again after a delay and re-enables their clicks
	class SleepHide implements Runnable {
		private Context context;
		private ImageAdapterCat11 adapter;
		private int[] positions;

		/**
		 * Clicks are removed here, when the mismatch happens, not when the delayed run starts.
		 */
		public SleepHide(Context c, ImageAdapterCat11 b, int[] pos) {
			this.context = c;
			this.adapter = b;
			this.positions = pos;
			Log.d("SleepHide", "click!");
			adapter.removeClick(pos[0]);
			adapter.removeClick(pos[1]);
		}

		/**
		 * Hides first, then reinstalls clicks, so a card is clickable again only once it is face
		 * down.
		 */
		public void run() {
			Log.d("SleepHide", "run!");
			adapter.hide(positions[0]);
			adapter.hide(positions[1]);
			adapter.installClick(positions[0]);
			adapter.installClick(positions[1]);
		}

	}

	@Override
	protected void onDestroy() {
		// Frees both players created in buildPieces.
		yes.release();
		no.release();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the key, so the system does not handle the volume and back keys
		// itself.
		switch (keyCode) {
		// Volume UP
		case KeyEvent.KEYCODE_VOLUME_UP:
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			return true;
		// Volume DOWN
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			return true;
		// Hard key Back
		case KeyEvent.KEYCODE_BACK:
			Intent backmenu = new Intent("android.intent.action.CATEGORY1MENU");
			// Is not null only after a win; dismissing before finish() closes the popup window
			// along with the activity.
			if (popup != null)
				popup.dismiss();
			startActivity(backmenu);
			finish();
			return true;
		default:
			return false;
		}
	}
}
