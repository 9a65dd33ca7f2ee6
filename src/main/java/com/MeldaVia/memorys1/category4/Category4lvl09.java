/*
 * Runs one level of a pair-matching memory game. The board has 100 face-down cells that hold 50
 * shuffled pairs of images, and the player turns two over at a time until every pair is matched.
 * onCreate sets up the full-screen layout and the ad banner, then buildPieces starts the
 * chronometer, loads the sounds and installs ImageAdapterCat11 on the grid. The adapter owns the
 * cell views, the shuffled pair indexes and the click logic, and it shares tries, counttime, font
 * and the popup fields with the activity. SleepHide turns a mismatched pair back over after a
 * delay. When the board is cleared, the score is compared with files on external storage and
 * rewritten if the try count improves, and a popup offers the menu or a replay.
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

public class Category4lvl09 extends Activity {

	/**
	 * Used only by onKeyDown, to raise or lower the music stream volume.
	 */
	private AudioManager audio;

	/**
	 * Sound players for a match (yes) and a mismatch (no); buildPieces creates them and onDestroy
	 * releases them.
	 */
	MediaPlayer yes;
	MediaPlayer no;

	/**
	 * Best try count read from trcat4_9.txt at the end of a game; it stays 0 when that file is
	 * absent.
	 */
	int oldtries = 0;

	/**
	 * Popup buttons, looked up only after the last pair matches.
	 */
	Button bpopupmenu;
	Button bpopupagain;

	/**
	 * Shows the running try count after each second pick.
	 */
	TextView showtries;

	TextView timenow;
	/**
	 * Invisible label that carries the time-and-tries text; its final value is the string saved as
	 * the best score.
	 */
	TextView tvsave;

	/**
	 * Inflated popup content, unset until the board is cleared.
	 */
	View pview;
	Typeface font;

	/**
	 * Popup labels for this game's score and for the previous best.
	 */
	Button tvcong;
	Button tvoldcong;

	Chronometer chrono;

	/**
	 * Seconds elapsed, counted one per tick by the listener rather than read from the chronometer
	 * base.
	 */
	int counttime;

	/**
	 * Completed two-card attempts, matched or not; a repeat tap on the card already face up does
	 * not count.
	 */
	int tries;
	/**
	 * Kept so that the back key can dismiss the end-of-game popup.
	 */
	PopupWindow popup;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// The title feature must be requested before setContentView, because Android rejects the
		// request afterwards.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.setContentView(R.layout.grid12x12);

		AdView adView = (AdView) this.findViewById(R.id.adView);

		// Registers the emulator and one named device as test devices before the banner loads.
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("TEST_DEVICE_ID").build();

		adView.loadAd(adRequest);

		// awake, don't lock
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Must come after setContentView, since it looks up the grid, labels and chronometer by
		// id.
		buildPieces();

		RelativeLayout conteiner = (RelativeLayout) findViewById(R.id.GridLayout3x4);
		conteiner.setBackgroundResource(R.drawable.gridbg4);

		RelativeLayout con = (RelativeLayout) findViewById(R.id.TabLayout3x4);
		con.setBackgroundResource(R.drawable.gridbgtab4);

	}

	// Inicializar imagenes
	private void buildPieces() {
		GridView gridview = (GridView) findViewById(R.id.gridview);
		// A new adapter shuffles a new board, so each onCreate starts a fresh game.
		gridview.setAdapter(new ImageAdapterCat11(this));

		//Cargar fuentes
		font = Typeface.createFromAsset(getAssets(),
				"Chantelli_Antiqua.ttf");
		
		showtries = (TextView) findViewById(R.id.texttries);
		showtries.setTypeface(font);
		showtries.setTextColor(Color.BLACK);

		timenow = (TextView) findViewById(R.id.timenow);

		tvsave = (TextView) findViewById(R.id.tvsave);
		// Never shown; it only holds the score string that is later written to file.
		tvsave.setVisibility(View.INVISIBLE);

		timenow.setText("Time ");
		timenow.setTextColor(Color.BLACK);
		timenow.setTypeface(font);

		chrono = (Chronometer) findViewById(R.id.chronometer1);
		chrono.setTextColor(Color.BLACK);

		// Cronometro
		chrono.setBase(SystemClock.elapsedRealtime());
		// Setting the base to the current time makes the display start at zero.
		chrono.start();
		chrono.setTypeface(font);

		chrono.setOnChronometerTickListener(new OnChronometerTickListener() {

			@Override
			public void onChronometerTick(Chronometer arg0) {
				// Adds one per tick. For example, after 75 ticks with tries at 3, the text is
				// 1':15'' + 4 Tries, because the live text shows tries + 1. Seconds are not
				// zero-padded, so 65 ticks gives 1':5''.
				counttime++;
				if (counttime >= 60) {
					tvsave.setText((counttime / 60) + "'" + ":"
							+ (counttime % 60) + "''" + " + " + (tries + 1)
							+ " Tries");
				} else if (counttime < 60) {

					// Under a minute, the minute part is written as a fixed 0.
					tvsave.setText("0':" + counttime + "''" + " + "
							+ (tries + 1) + " Tries");

				}
			}
		});

		audio = (AudioManager) getSystemService(AUDIO_SERVICE);

		yes = MediaPlayer.create(Category4lvl09.this, R.raw.soundyes);
		no = MediaPlayer.create(Category4lvl09.this, R.raw.soundno);

	}

	/**
	 * Serves the 100 prebuilt cell views to the GridView and holds the game state. pieces maps
	 * each cell to a pair index, piece_up is the first face-up cell of the current attempt (-1
	 * when there is none), and allok counts matched pairs.
	 */
	public class ImageAdapterCat11 extends BaseAdapter {

		/**
		 * The view most recently turned face up by show; after a match, the click handler hides
		 * it.
		 */
		ImageView imgqq;
		private Context mContext;
		private Integer[] pieces;
		private List imageViews;
		private int piece_up = -1; // image up
		/**
		 * Reaching 50 ends the game, since 100 cells form 50 pairs.
		 */
		int allok = 0;

		// Referencias a las imagenes del juego
		Integer[] mThumbIds = { R.drawable.cat4_1_1, R.drawable.cat4_1_2,
				R.drawable.cat4_1_3, R.drawable.cat4_1_4, R.drawable.cat4_1_5,
				R.drawable.cat4_1_6, R.drawable.cat4_1_7, R.drawable.cat4_1_8,
				R.drawable.cat4_1_9, R.drawable.cat4_1_10,
				R.drawable.cat4_1_11, R.drawable.cat4_1_12,
				R.drawable.cat4_1_13, R.drawable.cat4_1_14,
				R.drawable.cat4_1_15, R.drawable.cat4_1_16,
				R.drawable.cat4_1_17, R.drawable.cat4_1_18,
				R.drawable.cat4_1_19, R.drawable.cat4_1_20,
				R.drawable.cat4_1_21, R.drawable.cat4_1_22,
				R.drawable.cat4_1_23, R.drawable.cat4_1_24,
				R.drawable.cat4_1_25, R.drawable.cat4_1_26,
				R.drawable.cat4_1_27, R.drawable.cat4_1_28,
				R.drawable.cat4_1_29, R.drawable.cat4_1_30,
				R.drawable.cat4_1_31, R.drawable.cat4_1_32, R.drawable.cat4_3_1,
				R.drawable.cat4_3_2, R.drawable.cat4_3_3, R.drawable.cat4_3_4,
				R.drawable.cat4_3_5, R.drawable.cat4_3_6, R.drawable.cat4_3_7,
				R.drawable.cat4_3_8, R.drawable.cat4_3_9, R.drawable.cat4_3_10,
				R.drawable.cat4_3_11, R.drawable.cat4_3_12,
				R.drawable.cat4_3_13, R.drawable.cat4_3_14,
				R.drawable.cat4_3_15, R.drawable.cat4_3_16,
				R.drawable.cat4_3_17, R.drawable.cat4_3_18,
				R.drawable.cat4_3_19, R.drawable.cat4_3_20,
				R.drawable.cat4_3_21, R.drawable.cat4_3_22,
				R.drawable.cat4_3_23, R.drawable.cat4_3_24,
				R.drawable.cat4_3_25, R.drawable.cat4_3_26,
				R.drawable.cat4_3_27, R.drawable.cat4_3_28,
				R.drawable.cat4_3_29, R.drawable.cat4_3_30,
				R.drawable.cat4_3_31, R.drawable.cat4_3_32 };

		/**
		 * Each value 0..49 is added twice and then shuffled, so every pair index sits in exactly
		 * two cells. For example, if pieces[0] and pieces[57] were both 12, cells 0 and 57 would
		 * form a pair.
		 */
		public ImageAdapterCat11(Context c) {
			mContext = c;
			// create a randomized array of integers 0..49, each twice
			List ipieces = new ArrayList();
			for (int i = 0; i < 50; i++) {
				ipieces.add(i);
				ipieces.add(i);
			}
			Collections.shuffle(ipieces);
			this.pieces = (Integer[]) ipieces.toArray(new Integer[0]);
			// The views are built before the image shuffle below; this does no harm, because every
			// view starts out showing the card back.
			_createImageViews();
			// Arrays.asList is backed by mThumbIds, so shuffling the list reorders the array
			// itself. Only indexes 0..49 of its 64 entries are reachable through pieces, so this
			// shuffle chooses which images appear.
			final List solutionList = Arrays.asList(mThumbIds);
			Thread random = new Thread() {
				public void run() {
					Collections.shuffle(solutionList);
				}
			};
			// run() is called directly instead of start(), so the shuffle completes on the calling
			// thread before the constructor returns.
			random.run();
		}

		// create the views
		private void _createImageViews() {
			imageViews = new ArrayList();
			for (int i = 0; i < this.getCount(); i++) {

				DisplayMetrics metrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(metrics);

				// Each cell side is one twelfth of the screen width; for example, a screen 1080 px
				// wide gives 90 px squares.
				float width = metrics.widthPixels / 12f;
				int tempint = (int) width;

				ImageView i_view = new ImageView(this.mContext);

				i_view.setLayoutParams(new GridView.LayoutParams(tempint,
						tempint));

				i_view.setScaleType(ImageView.ScaleType.CENTER_CROP);
				// every piece starts face down
				i_view.setImageResource(R.drawable.back_2b);
				// add the view to a list
				imageViews.add(i_view);
				// install the click for this view
				this.installClick(i);
			}

		}

		/**
		 * Always 100, since the constructor adds 50 values twice.
		 */
		public int getCount() {
			// return the number of "pieces" in this puzzle
			return this.pieces.length;
		}

		public Object getItem(int position) {
			// Return the view we have positioned at "position"
			return this.imageViews.get(position);
		}

		/**
		 * Both cells of a pair return the same id.
		 */
		public long getItemId(int position) {
			// the piece index at this position
			return this.pieces[position];
		}

		// views are prebuilt in _createImageViews
		public synchronized View getView(int position, View convertView,
				ViewGroup parent) {
			// convertView is ignored and the stored view is returned, so each cell keeps its
			// image, visibility and listener across redraws.
			return (ImageView) this.imageViews.get(position);
		}

		/**
		 * Attaches the turn-over handler to one cell; SleepHide calls this again to re-enable
		 * cells after a mismatch.
		 */
		public void installClick(int pos) {
			Log.d("ImageAdapter", "click *" + Integer.toString(pos));
			ImageView show = (ImageView) this.imageViews.get(pos);
			final ImageAdapterCat11 cat = this;

			show.setOnClickListener(new OnClickListener() {
				public void onClick(View view) {
					// The cell index is found by the view's identity in imageViews.
					final int position = imageViews.indexOf(view);
					Log.d("ImageAdapter", "click!" + Integer.toString(position));
					// The card is turned face up before the pair check, so a mismatched second
					// card stays visible until SleepHide runs.
					show(position);
					// A first pick, or a tap on the card already face up, only records the
					// position and counts no try.
					if (piece_up == -1 || piece_up == position) {
						piece_up = position;
					} else {
						// Cells match when they hold the same pair index, not when they are the
						// same view.
						if (pieces[position] == pieces[piece_up]) {
							allok++;
							tries++;
							yes.start();

							if (allok == 50) {
								chrono.stop();
								// With the chronometer stopped, this overwrites the live text with
								// the final time and the real try count, without the +1.
								tvsave.setText((counttime / 60) + "'" + ":" + (counttime % 60) + "''" + " + " + tries + " Tries");

								DisplayMetrics metrics = new DisplayMetrics();
								getWindowManager().getDefaultDisplay()
										.getMetrics(metrics);

								float mobwidth = metrics.widthPixels;
								// The popup is a square of width / 1.2; for example, 1080 px gives
								// 900 px.
								int popupsize = (int) (mobwidth / 1.2);

								LayoutInflater layoutInflater = (LayoutInflater) getBaseContext()
										.getSystemService(
												LAYOUT_INFLATER_SERVICE);
								pview = layoutInflater.inflate(R.layout.popup,
										null);
								final PopupWindow pw = new PopupWindow(pview);
								popup = pw;
								pw.showAtLocation(pview, Gravity.CENTER, 0, 0);
								// Resizes the popup after it is shown, because the PopupWindow was
								// built without a size.
								pw.update(0, 0, popupsize, popupsize);

								tvoldcong = (Button) pview
										.findViewById(R.id.tvoldpopup);
								tvoldcong.setTypeface(font);
								tvoldcong.setTextColor(Color.WHITE);

								File sdcard = Environment
										.getExternalStorageDirectory();
								// The previous best time text; each line read is appended, and the
								// label is refreshed with everything read so far.
								File fileread = new File(sdcard,
										"/com.AgeRock.memory/s1/cat4_9.txt");

								StringBuilder textold = new StringBuilder();
								try {
									BufferedReader brold = new BufferedReader(
											new FileReader(fileread));

									String lineold;
									while ((lineold = brold.readLine()) != null) {
										textold.append(lineold);

										tvoldcong
												.setText("Previous Best Score "
														+ textold);

									}
									brold.close();
								} catch (IOException e) {

								}
								// tries

								File sdcardoldtr = Environment
										.getExternalStorageDirectory();
								File fileoldtr = new File(sdcardoldtr,
										"/com.AgeRock.memory/s1/trcat4_9.txt");

								StringBuilder textoldtr = new StringBuilder();

								boolean isthere = fileoldtr.exists();

								// With no tries file, there is no previous best to show, so its
								// label is hidden.
								if (isthere == false) {
									tvoldcong.setVisibility(View.INVISIBLE);
								} else {

									try {
										BufferedReader brc = new BufferedReader(
												new FileReader(fileoldtr));

										String linec;
										while ((linec = brc.readLine()) != null) {
											textoldtr.append(linec);

											// All lines are joined before parsing, so the single
											// number that this code writes parses directly.
											oldtries = Integer
													.valueOf(textoldtr
															.toString());
										}
										brc.close();
									} catch (IOException e) {

									}

								}

								// Branches on whether the time file exists; the tries file is
								// checked separately inside this branch.
								if (fileread.exists()) {
									// Only the try count decides a new best; the time is saved
									// with it but never compared. A missing tries file also
									// counts as a new best.
									if (tries < oldtries || !fileoldtr.exists()) {
										// time next
										File folder = new File(
												Environment
														.getExternalStorageDirectory()
														.toString()
														+ "/com.AgeRock.memory/s1");
										// Creates the directory path if it is missing, before the
										// file is opened for writing.
										folder.mkdirs();

										File file = new File(folder.toString(),
												"cat4_9.txt");
										// tvsave is set again when chrono stops, so the saved text is
										// the final time and tries.
										String data = new String(tvsave
												.getText().toString());
										FileOutputStream fos = null;
										boolean saved = true;
										try {
											// Opening the stream truncates the file, so the
											// previous best time is replaced, not appended to.
											fos = new FileOutputStream(file);
											fos.write(data.getBytes());
											fos.flush();
										} catch (IOException e1) {
											saved = false;
											Log.e("Category4lvl09", "score file not written", e1);
										} finally {
											if (fos != null) {
												try {
													fos.close();
												} catch (IOException e2) {
												}
											}
										}

										// tries next
										File folder1 = new File(
												Environment
														.getExternalStorageDirectory()
														.toString()
														+ "/com.AgeRock.memory/s1");
										folder1.mkdirs();

										File file1 = new File(folder1
												.toString(),
												"trcat4_9.txt");
										// The tries file holds only the bare number, which is what
										// the parse above expects to read back.
										String data1 = new String("" + tries);
										FileOutputStream fos1;
										try {
											fos1 = new FileOutputStream(file1);
											try {
											fos1.write(data1.getBytes());
											fos1.flush();
											} finally {
											fos1.close();
											}
										} catch (FileNotFoundException e1) {
											saved = false;
										} catch (IOException e1) {
											saved = false;
										}

										// A single flag covers both writes, so a failure in either
										// one shows the failure message.
										Toast.makeText(
												getApplicationContext(),
												saved ? "This Was Best Score!" : "Best Score Could Not Be Saved!",
												Toast.LENGTH_LONG).show();

									} else {
										Toast.makeText(getApplicationContext(),
												"Was Not The Best Result!",
												Toast.LENGTH_LONG).show();
									}
								} else {
									/**
									 * SI NO EXISTE OBJETO Y TIEMPO: GUARDAR
									 * NUEVO OBJETO Y TIEMPO
									 */

									// write time
									File folder = new File(
											Environment
													.getExternalStorageDirectory()
													.toString()
													+ "/com.AgeRock.memory/s1");
									// First completion on this device: both the time file and the
									// tries file are written without any comparison.
									folder.mkdirs();

									File file = new File(folder.toString(),
											"cat4_9.txt");
									String data = new String(tvsave.getText()
											.toString());
									FileOutputStream fos;
									boolean saved = true;
									try {
										fos = new FileOutputStream(file);
										try {
										fos.write(data.getBytes());
										fos.flush();
										} finally {
										fos.close();
										}
									} catch (FileNotFoundException e1) {
										saved = false;
									} catch (IOException e1) {
										saved = false;
									}
									File folder1 = new File(
											Environment
													.getExternalStorageDirectory()
													.toString()
													+ "/com.AgeRock.memory/s1");
									folder1.mkdirs();

									File file1 = new File(folder1.toString(),
											"trcat4_9.txt");
									String data1 = new String("" + tries);
									FileOutputStream fos1;
									try {
										fos1 = new FileOutputStream(file1);
										try {
										fos1.write(data1.getBytes());
										fos1.flush();
										} finally {
										fos1.close();
										}
									} catch (FileNotFoundException e1) {
										saved = false;
									} catch (IOException e1) {
										saved = false;
									}
									// On success, no message is shown in this branch.
									if (!saved) Toast.makeText(getApplicationContext(), "Score Could Not Be Saved!", Toast.LENGTH_LONG).show();

									// Nothing has been saved before this game, so the
									// previous-best label is hidden.
									tvoldcong.setVisibility(View.INVISIBLE);
								}

								bpopupmenu = (Button) pview
										.findViewById(R.id.bhighscore);
								bpopupmenu
										.setOnClickListener(new OnClickListener() {
											@Override
											public void onClick(View arg0) {
												// Goes to the category menu by intent action, then
												// closes the popup and ends this level.
												Intent gotomenu = new Intent(
														"android.intent.action.CATEGORY4MENU");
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
											public void onClick(View arg0) {
												// Ends this instance and starts the same level by
												// action, which builds and shuffles a new board.
												finish();
												pw.dismiss();
												Intent playagain = new Intent(
														"android.intent.action.CATEGORY4LVL09");
												startActivity(playagain);
											}

										});

								// score of this game
								tvcong = (Button) pview
										.findViewById(R.id.tvpopup);
								tvcong.setTypeface(font);
								tvcong.setTextColor(Color.WHITE);
								// For example, counttime 130 with tries 61 gives Score In This
								// Game 2':10'' + 61 Tries.
								if (counttime >= 60) {

									tvcong.setText("Score In This Game "
											+ (counttime / 60) + "':"
											+ (counttime % 60) + "''" + " + "
											+ tries + " Tries");
								} else if (counttime < 60) {

									tvcong.setText("Score In This Game "
											+ "0':" + counttime + "''" + " + "
											+ tries + " Tries");
								}

							}
							// These two calls must stay in this order. After them, aux is the
							// first card's view and imgqq is the second card's view, so both
							// matched cells lose their handlers and are hidden.
							removeClick(position);
							removeClick(piece_up);
							imgqq.setVisibility(View.INVISIBLE);
							aux.setVisibility(View.INVISIBLE);

						} else {
							no.start();
							tries++;
							// This local array shadows the aux field; it passes the two cell
							// indexes to SleepHide.
							int[] aux = { piece_up, position };
							// The SleepHide constructor disables both cells at once, so they
							// cannot be tapped during the delay; other cells stay clickable.
							SleepHide update = new SleepHide(mContext, cat, aux);
							Handler mHandler = new Handler();
							// The Handler is created on the UI thread, so the flip-back runs on
							// that thread after 600 ms.
							mHandler.postDelayed(update, 600);
						}
						// Resets after every second pick, matched or not, so the next tap starts a
						// new attempt.
						piece_up = -1;
						showtries.setText(tries + " tries");
					}
				}
			});
		}

		/**
		 * Set by removeClick to the last view whose handler it removed.
		 */
		ImageView aux;

		public void removeClick(int position) {

			aux = (ImageView) this.imageViews.get(position);
			aux.setOnClickListener(null);
		}

		public void hide(int position) {

			ImageView show = (ImageView) this.imageViews.get(position);
			int piece = this.pieces[position];
			int image_id = R.drawable.back_2;
			show.setImageResource(image_id);
		}

		/**
		 * Maps the cell to its pair index and then to an image in the shuffled mThumbIds, and
		 * records the view in imgqq.
		 */
		public void show(int position) {
			imgqq = (ImageView) this.imageViews.get(position);
			int piece = this.pieces[position];
			int image_id = mThumbIds[piece];
			imgqq.setImageResource(image_id);

		}
	} // end adapter

	/**
	 * Delayed flip-back for a mismatched pair. The constructor disables both cells immediately;
	 * run, after the delay, turns them face down and installs their handlers again.
	 */
	class SleepHide implements Runnable {
		private Context context;
		private ImageAdapterCat11 adapter;
		private int[] positions;

		public SleepHide(Context c, ImageAdapterCat11 b, int[] pos) {
			this.context = c;
			this.adapter = b;
			this.positions = pos;
			Log.d("SleepHide", "click!");
			adapter.removeClick(pos[0]);
			adapter.removeClick(pos[1]);
		}

		public void run() {
			Log.d("SleepHide", "run!");
			adapter.hide(this.positions[0]);
			adapter.hide(this.positions[1]);
			// Without this, the turned-back cells would stay disabled for the rest of the game.
			adapter.installClick(this.positions[0]);
			adapter.installClick(this.positions[1]);
		}
	}

	// control exit and sounds
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns true for the volume and back keys it handles and false for every other key,
		// which leaves those keys unhandled here.
		boolean anyKey = false;

		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_UP:
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			anyKey = true;
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);

			anyKey = true;
			break;

		case KeyEvent.KEYCODE_BACK: {

			// Back opens the category menu instead of returning to the previous screen.
			Intent represent = new Intent("android.intent.action.CATEGORY4MENU");
			startActivity(represent);
			// The popup exists only after the board is cleared, hence the null check.
			if (popup != null) popup.dismiss();
			finish();
			anyKey = true;

		}
			break;

		}

		return anyKey;
	}

	@Override
	protected void onDestroy() {

		// Frees both sound players when the activity is destroyed.
		yes.release();
		no.release();

		super.onDestroy();
	}

}// total fin
