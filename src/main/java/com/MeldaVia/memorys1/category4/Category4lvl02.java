/*
 * Runs one level of a card-matching memory game: a 3×4 grid of twelve face-down cards hiding six
 * shuffled pairs, timed by a chronometer and scored by the number of pair attempts. onCreate lays
 * out the screen and calls buildPieces, which installs the adapter, starts the clock and loads the
 * two sounds. The inner adapter owns the cards and handles each tap, flipping two at a time and
 * either hiding a match or flipping a mismatch back through SleepHide after a delay. When the
 * sixth pair is found, the clock stops and a popup shows this score beside the stored best. The
 * result is written to two files on external storage when no best is stored yet or it beats the
 * stored tries. The activity and its adapter share fields such as tries, counttime, font, chrono
 * and tvsave.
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

public class Category4lvl02 extends Activity {
	private AudioManager audio;
	/**
	 * Counts completed pair attempts, matched or not, and is incremented once per second pick, so
	 * a perfect game ends at 6.
	 */
	int tries;
	/**
	 * Tries of the stored best, parsed from the tries file at the win; stays 0 when that file is
	 * absent.
	 */
	int oldtries = 0;
	/**
	 * Chronometer ticks since the level started, used as elapsed seconds in the score text; 75
	 * ticks reads as 1':15''.
	 */
	int counttime;
	View pview;
	Button bpopupagain, bpopupmenu;
	Typeface font;
	TextView timenow, showtries, tvsave;
	Chronometer chrono;
	Button tvoldcong, tvcong;
	MediaPlayer no, yes;
	/**
	 * Held so the back key can dismiss the win popup before the activity finishes; null until the
	 * sixth pair is found.
	 */
	PopupWindow popup;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// The no-title request must come before setContentView, because the platform rejects
		// window features requested after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.grid4x3);

		// Look up the AdView as a resource and load a request.
		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("TEST_DEVICE_ID").build();
		adView.loadAd(adRequest);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// buildPieces must run after setContentView because it looks up the grid, text views and
		// chronometer in that layout.
		buildPieces();
		RelativeLayout rl1 = (RelativeLayout) findViewById(R.id.GridLayout3x4);
		rl1.setBackgroundResource(R.drawable.gridbg4);
		RelativeLayout rl2 = (RelativeLayout) findViewById(R.id.TabLayout3x4);
		rl2.setBackgroundResource(R.drawable.gridbgtab4);
	}

	/*
	 * ---------------------------------inicio
	 * buildPieces--------------------------------------
	 */
	private void buildPieces() {

		GridView gridview;
		gridview = (GridView) findViewById(R.id.gridview);
		// Creating the adapter deals and shuffles the cards and builds all twelve image views at
		// once.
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
		// Basing the clock on the current elapsed realtime makes it read zero as the level opens;
		// counttime counts ticks separately, and only counttime feeds the score.
		chrono.setBase(SystemClock.elapsedRealtime());
		chrono.start();
		chrono.setTypeface(font);
		chrono.setOnChronometerTickListener(new OnChronometerTickListener() {
			public void onChronometerTick(Chronometer arg0) {
				// Each tick adds one, so counttime holds roughly whole seconds since start; tvsave
				// stays invisible, and its text is what gets written as the score.
				counttime++;
				if (counttime >= 60) {
					// 125 ticks shows as 2':5'' with no zero padding. The win sets this text again
					// before it is saved; here it shows one more than the tries counted at this tick.
					tvsave.setText((counttime / 60) + "'" + ":" + counttime
							% 60 + "" + "''" + " + " + (tries + 1) + " Tries");
				} else if (counttime < 60) {
					tvsave.setText("0':" + counttime + "''"
							+ " + " + (tries + 1) + " Tries");
				}
			}
		});
		// The audio manager lets onKeyDown route the volume keys to the music stream.
		audio = (AudioManager) getSystemService(AUDIO_SERVICE);
		// Each player is created once here and restarted on every pair; onDestroy releases them.
		yes = MediaPlayer.create(this, R.raw.soundyes);
		no = MediaPlayer.create(this, R.raw.soundno);
	}

	/*
	 * ---------------------------------fim buildPieces---------------------------
	 * -----------
	 */

	// --------------------------------Inicio
	// tecla----------------------------------

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Starts true so the volume and back cases report the key as handled; any other key
		// returns false and is left to normal dispatch.
		boolean defaultBehavior = true;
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
			// Back opens the category menu by its intent action and dismisses an open win popup so
			// it is not left attached to a finishing window, then ends this level.
			Intent intent = new Intent("android.intent.action.CATEGORY4MENU");
			startActivity(intent);
			if (popup != null) popup.dismiss();
			finish();
			break;
		default:
			defaultBehavior = false;
		}
		return defaultBehavior;
	}

	// --------------------------------fim-tecla--------------------------------

	/*
	 * ---------------------------------inicio ImageAdapter------------------------
	 * --------
	 */
	public class ImageAdapterCat11 extends BaseAdapter {
		private Context mContext;

		/**
		 * Pair value 0–5 for each grid position, in grid order; pieces[7] == 3 means the card in
		 * cell 7 shows mThumbIds[3].
		 */
		private Integer[] pieces;

		/**
		 * Position of the single face-up card waiting for its partner, or -1 when none is up.
		 */
		private int piece_up = -1;

		/**
		 * One prebuilt view per grid position, in the same order as pieces; indexOf on this list
		 * turns a clicked view back into its position.
		 */
		private List imageViews;

		/**
		 * Three columns by four rows give getCount 12 cells, which must match the twelve values
		 * dealt into pieces.
		 */
		private int pw = 3, ph = 4;
		/**
		 * aux and imgqq hold the last views touched by removeClick and show; the match branch
		 * relies on them to hide the pair.
		 */
		ImageView aux;
		ImageView imgqq;
		/**
		 * Pairs found so far; reaching 6 ends the level.
		 */
		int allok = 0;

		/**
		 * Pool of 32 card faces; only the first six, after the constructor's shuffle, can appear
		 * in a game.
		 */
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
				R.drawable.cat4_3_30, R.drawable.cat4_3_31,
				R.drawable.cat4_3_32, };

		// Constructor

		public ImageAdapterCat11(Context c) {
			mContext = c;
			// Deals the values 0 to 5 twice each, 12 in all, then shuffles them so each position
			// gets a random pair value.
			List ipieces = new ArrayList();
			for (int i = 0; i < 6; i++) {
				ipieces.add(i);
				ipieces.add(i);
			}
			Collections.shuffle(ipieces);
			this.pieces = (Integer[]) ipieces.toArray(new Integer[] {});
			_createImageViews();
			// Arrays.asList is backed by mThumbIds, so shuffling the list reorders the array
			// itself and changes which six faces the values 0–5 select.
			final List solutionList = Arrays.asList(mThumbIds);
			Thread random = new Thread() {
				@Override
				public void run() {

					Collections.shuffle(solutionList);
				}
			};
			// run is called directly rather than start, so the shuffle executes on the calling
			// thread and is done before the constructor returns and any card can be shown.
			random.run();
		}

		/*
		 * ---------------------------_createImageViews()-------------------
		 */
		private void _createImageViews() {

			imageViews = new ArrayList();
			// Each view gets its click listener as soon as it is added, since installClick looks
			// the view up by position in imageViews.
			for (int n = 0; n < getCount(); n++) {
				DisplayMetrics metrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(metrics);
				int heightPixels = metrics.widthPixels;
				// Cells are square at a fifth of the screen width taken from widthPixels: a
				// 1080-pixel-wide display gives 216-pixel cells.
				float w = (heightPixels / 5.0F);

				ImageView imageView = new ImageView(mContext);
				imageView.setLayoutParams(new AbsListView.LayoutParams((int) w,
						(int) w));
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				// Every card starts on the back_8b image; cards flipped back later get back_8 from
				// hide.
				imageView.setImageResource(R.drawable.back_8b);
				imageViews.add(imageView);
				installClick(n);
			}
		}

		public int getCount() {
			return pw * ph;
		}

		public Object getItem(int position) {
			return imageViews.get(position);
		}

		public long getItemId(int position) {
			// The item id is the card's pair value, so the two cells of one pair share an id.
			return (long) pieces[position];
		}

		public synchronized View getView(int position, View convertView,
				ViewGroup parent) {
			// Returns the prebuilt view and ignores convertView, so each cell keeps its own view
			// and listener and indexOf in the click handler stays valid.
			return (View) (imageViews.get(position));
		}

		/**
		 * Attaches the tap handler that drives the game for one cell; called at build time and
		 * again by SleepHide after a mismatch, with removeClick clearing it in between.
		 */
		public void installClick(int position) {
			Log.d("ImageAdapter", "click *" + Integer.toString(position));
			ImageView imageView = (ImageView) (imageViews.get(position));
			imageView.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					// Finds the position from the clicked view at click time instead of capturing
					// the index it was installed with.
					int pos = imageViews.indexOf(v);
					Log.d("ImageAdapter", "click!" + Integer.toString(pos));
					// The tapped card is turned face up before anything is decided; show also sets
					// imgqq to this view.
					show(pos);
					// First card of a pair, or the waiting card tapped again: it simply becomes
					// the waiting card and no try is counted.
					if (piece_up == -1 || piece_up == pos)

					{
						piece_up = pos;
					} else {
						// Compares Integer objects with ==; the values 0–5 were autoboxed, which
						// yields cached shared instances, so equal values are the same object
						// here.
						if (pieces[pos] == pieces[piece_up])

						{
							// A match counts as a try too, so tries equals the number of second
							// picks.
							allok = allok + 1;
							tries++;
							yes.start();

							if (allok == 6) {
								chrono.stop();
								// Same format as the tick text but with the exact tries count: 45
								// ticks and 7 tries give 0':45'' + 7 Tries.
								if (counttime >= 60) {
									tvsave.setText((counttime / 60) + "'" + ":" + counttime
											% 60 + "" + "''" + " + " + tries + " Tries");
								} else {
									tvsave.setText("0':" + counttime + "''"
											+ " + " + tries + " Tries");
								}
								int popupsize;
								DisplayMetrics metrics = new DisplayMetrics();
								getWindowManager().getDefaultDisplay()
										.getMetrics(metrics);
								float heightPixels = metrics.widthPixels;

								// The popup is a square of the screen width divided by 1.2: 1080
								// pixels gives 900.
								double w = heightPixels / (1.2);

								popupsize = (int) w;

								LayoutInflater layoutInflater = (LayoutInflater) getBaseContext()
										.getSystemService(LAYOUT_INFLATER_SERVICE);
								pview = layoutInflater.inflate(R.layout.popup,
										null);
								final PopupWindow pw = new PopupWindow(pview);
								popup = pw;
								// The popup is shown first and then sized by update, since it was
								// constructed from the view alone without a width or height.
								pw.showAtLocation(pview, Gravity.CENTER, 0, 0);
								pw.update(0, 0, popupsize, popupsize);

								tvoldcong = (Button) pview
										.findViewById(R.id.tvoldpopup);
								tvoldcong.setTypeface(font);
								tvoldcong.setTextColor(Color.WHITE);
								File sdcard = Environment
										.getExternalStorageDirectory();
								String filename = "cat4_2.txt";
								File fileread = new File(sdcard,
										"/com.AgeRock.memory/s1/" + filename);

								// Each line read is appended and shown, so the button ends up with
								// the whole file; a missing or unreadable file leaves its text
								// unchanged and the exception is ignored.
								StringBuilder textold = new StringBuilder();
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
								// The tries file holds only the best tries count as decimal text.
								String filenameoltr = "trcat4_2.txt";
								File fileoldtr = new File(
										sdcardoldtr,
										"/com.AgeRock.memory/s1/" + filenameoltr);
								StringBuilder textoldtr = new StringBuilder();
								// With no tries file there is no comparable best, so the
								// previous-score button is hidden.
								if (fileoldtr.exists()) {
									try {

										BufferedReader brc = new BufferedReader(
												new FileReader(fileoldtr));
										String linec;
										while ((linec = brc.readLine()) != null) {
											textoldtr.append(linec);
											// Reparses everything read so far after each line; for
											// a one-line file containing 8, oldtries becomes 8.
											oldtries = Integer.valueOf(textoldtr.toString());

										}
										brc.close();
									} catch (IOException e) {

									}
								} else {

									tvoldcong.setVisibility(View.INVISIBLE);

								}

								// If the text file exists but the tries file does not, oldtries
								// stays 0 and the result is stored as a new best.
								if (fileread.exists()) {

									// Only fewer tries counts as a new best; time is not compared
									// and a tie keeps the old record. With oldtries 8, 7 tries is
									// saved and 8 is not.
									if (tries < oldtries || !fileoldtr.exists()) {
										File folder = new File(Environment
												.getExternalStorageDirectory()
												+ "/com.AgeRock.memory/s1");
										// Creates the score folder if needed so the output stream
										// can open the file.
										folder.mkdirs();
										String extStorageDirectory = folder
												.toString();
										String filename2 = "cat4_2.txt";
										File f = new File(extStorageDirectory,
												filename2);
										// Stores the text set at the win, for
										// example 1':15'' + 8 Tries.
										byte[] data = new String(tvsave
												.getText().toString())
												.getBytes();
										// A failure writing either file turns saved false, and the
										// toast then reports that the score was not saved.
										boolean saved = true;
										try {
											FileOutputStream fos = new FileOutputStream(
													f);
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
												+ "/com.AgeRock.memory/s1");
										folder2.mkdirs();
										String extStorageDirectory2 = folder2
												.toString();
										String filename3 = "trcat4_2.txt";
										File f2 = new File(extStorageDirectory2,
												filename3);
										// Tries are written as plain decimal text, the form
										// Integer.valueOf reads back on the next win.
										byte[] data2 = new String("" + tries)
												.getBytes();
										try {
											FileOutputStream fos2 = new FileOutputStream(
													f2);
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
												saved ? "This Was Best Score!" : "Best Score Could Not Be Saved!",
												Toast.LENGTH_LONG).show();

									} else {
										Toast.makeText(
												getApplicationContext(),
												"Was Not The Best Result!",
												Toast.LENGTH_LONG).show();

									}

								} else {// se passado esta vazio

									// No stored score text yet, so this finished game is written
									// as the best with no comparison.
									File folder = new File(Environment
											.getExternalStorageDirectory()
											+ "/com.AgeRock.memory/s1");
									folder.mkdirs();
									String extStorageDirectory = folder
											.toString();
									String filename2 = "cat4_2.txt";
									File f = new File(extStorageDirectory,
											filename2);
									byte[] data = new String(tvsave.getText()
											.toString()).getBytes();
									boolean saved = true;
									try {
										FileOutputStream fos = new FileOutputStream(
												f);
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
											+ "/com.AgeRock.memory/s1");
									folder2.mkdirs();
									String extStorageDirectory2 = folder2
											.toString();
									String filename3 = "trcat4_2.txt";
									File f2 = new File(extStorageDirectory2,
											filename3);
									byte[] data2 = new String("" + tries)
											.getBytes();
									try {
										FileOutputStream fos2 = new FileOutputStream(
												f2);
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
									// In this branch a successful save shows no toast; only a
									// failure is reported.
									if (!saved) Toast.makeText(getApplicationContext(), "Score Could Not Be Saved!", Toast.LENGTH_LONG).show();
									// There is no earlier score to show, so the previous-best
									// button is hidden.
									tvoldcong.setVisibility(View.INVISIBLE);
								}

								/* -------------- Best Score -------------- */
								bpopupmenu = (Button) pview
										.findViewById(R.id.bhighscore);
								bpopupmenu.setOnClickListener(new Button.OnClickListener() {
									public void onClick(View v) {
										// Leaves for the category menu; the popup is dismissed
										// before finish so it does not outlive the activity
										// window.
										Intent gotomenu = new Intent(
												"android.intent.action.CATEGORY4MENU");
										startActivity(gotomenu);
										pw.dismiss();
										finish();

									}
								});

								/*-------------- play Again----------------*/
								bpopupagain = (Button) pview
										.findViewById(R.id.btryagain);
								bpopupagain
										.setOnClickListener(new Button.OnClickListener() {
											public void onClick(View v) {
												// Restarts this level as a new activity, which deals
												// a fresh shuffle and starts the clock and tries
												// from zero.
												finish();
												pw.dismiss();
												Intent playagain = new Intent(
														"android.intent.action.CATEGORY4LVL02");
												startActivity(playagain);
											}
										});

								tvcong = (Button) pview
										.findViewById(R.id.tvpopup);
								tvcong.setTypeface(font);
								tvcong.setTextColor(Color.WHITE);

								if (counttime >= 60) {
									tvcong.setText("Score In This Game "
											+ (counttime / 60) + "':"
											+ counttime % 60 + "" + "''"
											+ " + " + tries + " Tries");
								} else if (counttime < 60) {
									tvcong.setText("Score In This Game 0':"
											+ counttime + "''" + " + " + tries
											+ " Tries");
								}

							}
							// Matched cards lose their listeners so they cannot be tapped again.
							// removeClick(piece_up) runs last, leaving aux on the first card while
							// imgqq is still the second from show, so the next two lines hide
							// both.
							removeClick(pos);
							removeClick(piece_up);
							imgqq.setVisibility(View.INVISIBLE);
							aux.setVisibility(View.INVISIBLE);
						} else {
							no.start();
							tries++;
							// Positions of the two unmatched cards, the waiting one first, then
							// the one just tapped.
							int[] aux = { piece_up, pos };

							// SleepHide removes both listeners at once, so neither card can be
							// tapped while they stay face up for the 600 ms delay.
							Runnable update = new SleepHide(mContext, ImageAdapterCat11.this, aux);
							Handler mHandler = new Handler();
							// The Handler is created on the UI thread, so the delayed flip-back
							// also runs there.
							mHandler.postDelayed(update, 600);

						}
						// Either way the pair is closed, so the next tap starts a new pair.
						piece_up = -1;
						showtries.setText(tries + " tries");
					}

				}
			});

		}

		// ----------------------------installClick ()----------------

		public void removeClick(int position) {
			// Stores the view in aux as a side effect, which the match branch uses to hide the
			// pair.
			aux = (ImageView) (imageViews.get(position));
			aux.setOnClickListener(null);
		}

		/*
		 * ------------------------------------------------------------ hide ()
		 */

		public void hide(int position) {
			ImageView img = (ImageView) (imageViews.get(position));
			pieces[position].intValue();

			// Cards turned down after a mismatch use back_8, not the back_8b image the deal
			// started with.
			img.setImageResource(R.drawable.back_8);
		}

		// ------------------------------------------------------------_SHOWOPEN()

		public void show(int position) {
			// Records the view in imgqq so the match branch can hide it later.
			imgqq = (ImageView) (imageViews.get(position));
			int piece = pieces[position];

			// The pair value indexes the shuffled face pool, so value 2 shows whatever image the
			// shuffle placed third.
			imgqq.setImageResource(mThumbIds[piece]);
		}
		// ------------------------------------------------------------ SHOWOPEN
		// - fim

	}

	// ------------------------------------------------------------
	// ----------------------FIM
	// ImageAdapter---------------------------------------

	class SleepHide implements Runnable {
		private Context context;
		private ImageAdapterCat11 adapter;
		private int[] positions;

		/**
		 * Takes both cards off input at construction; run, posted later, turns them face down and
		 * gives their listeners back, so the object must be built before it is posted.
		 */
		public SleepHide(Context ctx, ImageAdapterCat11 imageAdapt, int[] pos) {
			context = ctx;
			adapter = imageAdapt;
			positions = pos;
			Log.d("SleepHide", "click!");
			adapter.removeClick(pos[0]);
			adapter.removeClick(pos[1]);
		}

		/**
		 * Hides before reinstalling, so a card only becomes tappable again once it shows its back.
		 */
		public void run() {
			Log.d("SleepHide", "run!");
			adapter.hide(positions[0]);
			adapter.hide(positions[1]);
			adapter.installClick(positions[0]);
			adapter.installClick(positions[1]);
		}
	}

	// ------------------------------------------ SleepHide - fim

	protected void onDestroy() {
		// Frees both players' native resources; nothing plays after the activity is destroyed.
		yes.release();
		no.release();
		super.onDestroy();
	}
}
