/*
 * Runs one level of a pairs memory game: twelve face-down tiles in a grid hide six pairs, and the
 * player turns up two at a time. onCreate sets up the screen and calls buildPieces, which builds
 * the tile adapter, starts a chronometer whose ticks feed the score text, and loads the match and
 * miss sounds. Each tile click runs the adapter's listener, which compares the two revealed tiles,
 * counts tries, and either hides a matched pair or hands a mismatched one to SleepHide to turn
 * face down after 600 ms. On the sixth match the timer stops, a popup shows this score beside the
 * stored best, and two text files on external storage are rewritten when the new try count is
 * lower. The adapter fields piece_up, allok, imgqq and aux carry state from one click to the next.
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

public class Category6lvl01  extends Activity {
	/**
	 * Number of chronometer ticks since the level began; the shown and saved times are both taken
	 * from it.
	 */
	int counttime;
	TextView timenow,tvsave;
	Chronometer chrono;
	Button bpopupmenu,bpopupagain,tvcong,tvoldcong;
	Typeface font;
	TextView showtries;
	/**
	 * tries counts every compared pair, matched or not, so a perfect game ends with 6; oldtries is
	 * filled from the stored tries file at the win.
	 */
	int tries,oldtries = 0;
	View pview;
	private AudioManager audio;
	MediaPlayer yes;
	MediaPlayer no;
	/**
	 * Kept so the back key can close the win popup before the activity finishes.
	 */
	PopupWindow popup;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.grid4x3);
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("TEST_DEVICE_ID").build();
		mAdView.loadAd(adRequest);

		// Keeps the display on while the timer runs.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Must follow setContentView, since it looks up the grid, text and chronometer views in
		// that layout.
		buildPieces();

		((RelativeLayout) findViewById(R.id.GridLayout3x4)).setBackgroundResource(R.drawable.gridbg6);
		((RelativeLayout) findViewById(R.id.TabLayout3x4)).setBackgroundResource(R.drawable.gridbgtab6);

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
		chrono = (Chronometer) findViewById(R.id.chronometer1);
		chrono.setTextColor(Color.BLACK);
		// Setting the base to now makes the on-screen chronometer start from zero; counttime is
		// counted separately, one per tick.
		chrono.setBase(SystemClock.elapsedRealtime());// inicia
		chrono.start();
		chrono.setTypeface(font);
		chrono.setOnChronometerTickListener(new OnChronometerTickListener() {
			public void onChronometerTick(Chronometer arg0) {

				counttime++;

				/**
				 * Print the elapsed time as minutes:seconds and the tries
				 */
				if (counttime >= 60) {
					// counttime counts ticks, about one per second, and is split into minutes and
					// seconds. For example, 75 gives 1':15''. The tries shown are tries + 1; at
					// the win the text is set again from the final time and tries, and that
					// text is what gets saved as the record.
					tvsave.setText((counttime / 60 + "'") + ":"
							+ (counttime % 60) + "'' + "+(tries + 1)+" Tries");

				} else if (counttime < 60) {
					// Under a minute the minutes field is fixed at 0, e.g. 42 ticks with 3 tries
					// so far give 0':42'' + 4 Tries.
					tvsave.setText("0':" + counttime + "'' + "+(tries + 1)+" Tries");
				}

			}

		});

		// Held for onKeyDown, which routes the volume keys to the music stream.
		audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		/**
		 * Load up audio fx
		 */
		yes = MediaPlayer.create(this, R.raw.soundyes);
		no = MediaPlayer.create(this, R.raw.soundno);


	}

	/**
	 * Release the sound players
	 */
	@Override
	protected void onDestroy() {
		// Both players are created in buildPieces, so this relies on onCreate having run.
		yes.release();
		no.release();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Volume keys change the music stream with the system volume UI shown; returning true
		// keeps default handling from also running.
		switch (keyCode) {
		case (KeyEvent.KEYCODE_VOLUME_UP):
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			return true; // this ends the event handling of the keypress
		case (KeyEvent.KEYCODE_VOLUME_DOWN):
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			return true; // this ends the event handling of the keypress
		// Back starts the menu activity by its action string, closes any open win popup so it does
		// not outlive the activity, and ends this level.
		case (KeyEvent.KEYCODE_BACK):
			Intent gotomenu = new Intent("android.intent.action.CATEGORY6MENU");
			startActivity(gotomenu);
			if (popup != null) popup.dismiss();
			finish();
			return true;
		}
		// Any other key is left to default handling.
		return false;
	}

	/**
	 * Builds and owns one ImageView per tile, holds the shuffled pair values, and contains the
	 * click logic that drives the game.
	 */
	public class ImageAdapterCat11 extends BaseAdapter {
		/**
		 * The actual pieces array
		 */
		private Integer[] pieces;

		/**
		 * links to the views created for each piece
		 */
		private List imageViews;
		/** The Context used by the ImageAdapter */
		private Context mContext;
		/** 
		 * Position of the currently revealed piece, -1 if none
		 */
		private int piece_up = -1;

		public ImageAdapterCat11(Context c) {
			this.mContext = c;
			List ipieces = new ArrayList();

			// Adds each value 0 to 5 twice, giving six pairs, e.g. 0,0,1,1,...,5,5 before the
			// shuffle.
			for (int i = 0; i < 6; i++) {
				ipieces.add(i);
				ipieces.add(i);
			}

			/**
			 * It is a good idea to randomize the array of thumbnails IDs, and
			 * this can be done using the Collections.shuffle() method
			 */
			Collections.shuffle(ipieces);
			// pieces[i] is the pair value of tile i; two tiles match when their values are equal.
			pieces = (Integer[]) ipieces.toArray(new Integer[0]);

			// Creates the views and their listeners; getCount fixes twelve tiles, which matches
			// the twelve entries of pieces.
			_createImageViews();

			// Arrays.asList gives a list backed by mThumbIds, so shuffling it reorders the array
			// itself; show then draws from its first six entries, giving a random six of the fifty
			// pictures each game.
			final List solutionList = Arrays.asList(mThumbIds);

			Thread random = new Thread() {
				@Override
				public void run() {
					Collections.shuffle(solutionList);

				}
			};
			// run() is called directly rather than start(), so the shuffle happens on this thread
			// and is done before the constructor returns.
			random.run();
		}



		/**
		 * This is the array of all different thumbnails IDs
		 */
		Integer[] mThumbIds = {
			R.drawable.cat6_1_1, 
			R.drawable.cat6_1_2,
			R.drawable.cat6_1_3,
			R.drawable.cat6_1_4, 
			R.drawable.cat6_1_5,
			R.drawable.cat6_1_6,
			R.drawable.cat6_1_7,
			R.drawable.cat6_1_8,
			R.drawable.cat6_1_9,
			R.drawable.cat6_1_10,
			R.drawable.cat6_1_11,
			R.drawable.cat6_1_12,
			R.drawable.cat6_1_13, 
			R.drawable.cat6_1_14,
			R.drawable.cat6_1_15,
			R.drawable.cat6_1_16, 
			R.drawable.cat6_1_17,
			R.drawable.cat6_1_18,
			R.drawable.cat6_1_19,
			R.drawable.cat6_1_20,
			R.drawable.cat6_1_21,
			R.drawable.cat6_1_22,
			R.drawable.cat6_1_23,
			R.drawable.cat6_1_24,
			R.drawable.cat6_1_25,
			R.drawable.cat6_1_26,
			R.drawable.cat6_1_27,
			R.drawable.cat6_1_28,
			R.drawable.cat6_1_29,
			R.drawable.cat6_1_30,
			R.drawable.cat6_1_31,
			R.drawable.cat6_1_32,
			R.drawable.cat6_1_33,
			R.drawable.cat6_1_34, 
			R.drawable.cat6_1_35,
			R.drawable.cat6_1_36,
			R.drawable.cat6_1_37,
			R.drawable.cat6_1_38,
			R.drawable.cat6_1_39, 
			R.drawable.cat6_1_40,
			R.drawable.cat6_1_41, 
			R.drawable.cat6_1_42,
			R.drawable.cat6_1_43, 
			R.drawable.cat6_1_44, 
			R.drawable.cat6_1_45,
			R.drawable.cat6_1_46,
			R.drawable.cat6_1_47,
			R.drawable.cat6_1_48, 
			R.drawable.cat6_1_49, 
			R.drawable.cat6_1_50 
		};

		/**
		 * This method creates and sets each ImageView with their ImageIcons
		 */
		private void _createImageViews() {
			imageViews = new ArrayList();

			// One view per tile, each face down and wired with its click listener.
			for (int i = 0; i < this.getCount(); i++) {
				DisplayMetrics metrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(metrics);
				// Each tile is a square a fifth of the screen width, e.g. 1080 px gives 216 px
				// tiles.
				int side = (int) (metrics.widthPixels / 5);

				ImageView imageView = new ImageView(mContext);
				imageView.setLayoutParams(new GridView.LayoutParams(side, side));
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

				// Tiles start on back_3b; hide later uses back_3.
				imageView.setImageResource(R.drawable.back_3b);

				imageViews.add(imageView);
				installClick(i);
			}
		}

		/**
		 * Total number of pieces
		 */
		public int getCount() {
			// Fixed at 12 to match the twelve entries of pieces; changing it also means changing
			// the pair loop and the allok==6 win test.
			return 12;
		}

		public Object getItem(int position) {
			return imageViews.get(position);
		}

		public long getItemId(int position) {
			// Returns the tile's pair value rather than a unique id, so two matching tiles share
			// an id.
			return pieces[position];
		}

		/**
		 * Returns the stored view for this position; convertView is not used.
		 */
		public synchronized View getView(int position, View convertView,
				ViewGroup parent) {
			// Views are built once and reused, so their listeners and visibility persist across
			// grid redraws.
			return (ImageView) imageViews.get(position);
		}

		/**
		 * Attached at creation and again by SleepHide after a mismatch; removeClick detaches it.
		 */
		public void installClick(final int position) {
			Log.d("ImageAdapter", "click *" + Integer.toString(position));
			ImageView imageView = (ImageView) imageViews.get(position);
			final ImageAdapterCat11 cat11 = this;

			imageView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Looks up the clicked view's index instead of using the captured position;
					// both name the same tile.
					int pos = imageViews.indexOf(v);
					Log.d("ImageAdapter", "click!" + Integer.toString(pos));
					show(pos);

					// A first reveal, or a repeat click on the tile already up, only records the
					// tile and waits for a second one.
					if (piece_up == -1 || piece_up == pos) {
						/**
						 * This will hold the last selected position
						 */

						piece_up = pos;
					} else {
						// Compares pair values, e.g. tiles at positions 2 and 9 both holding 3
						// match.
						if (pieces[pos] == pieces[piece_up]) {
							allok++;
							tries++;
							yes.start();

							// Six matches means all twelve tiles are paired and the game is won.
							if (allok==6) {
								chrono.stop();
								// Final text uses tries without the +1 of the tick text, e.g. 75
								// ticks and 9 tries give 1':15'' + 9 Tries.
								tvsave.setText((counttime / 60 + "'") + ":" + (counttime % 60) + "'' + "+tries+" Tries");
								DisplayMetrics metrics3 = new DisplayMetrics();
								getWindowManager().getDefaultDisplay()
								.getMetrics(metrics3);
								float mobwidth3 = metrics3.widthPixels;

								// Popup side is the screen width divided by 1.2, e.g. 1080 px
								// gives a 900 px square.
								final int popupsize = (int) (mobwidth3 / 1.2 );
								LayoutInflater layoutInflater = (LayoutInflater) getBaseContext()
										.getSystemService(LAYOUT_INFLATER_SERVICE);
								pview = layoutInflater.inflate(R.layout.popup,
										null);
								final PopupWindow pw = new PopupWindow(
										pview);
								popup = pw;
								pw.showAtLocation(pview, Gravity.CENTER, 0,
										0);
								pw.update(0, 0, popupsize, popupsize);

								tvoldcong = (Button) pview
										.findViewById(R.id.tvoldpopup);
								tvoldcong.setTypeface(font);
								tvoldcong.setTextColor(Color.WHITE);

								//Si existe el record anterior lo muestra
								File sdcard = Environment.getExternalStorageDirectory();
								//Get the text file
								File fileread = new File(sdcard,"/com.AgeRock.memory/s1/cat6_1.txt");
								// The button text is reset after each line with everything read so
								// far, so a multi-line file shows its lines joined; a missing
								// file's exception is ignored and the button keeps its layout
								// text.
								StringBuilder textold = new StringBuilder();

								try {
									BufferedReader brold = new BufferedReader(new FileReader(fileread));
									String lineold;
									while ((lineold = brold.readLine()) != null) {
										textold.append(lineold);
										tvoldcong.setText("Previous Best Score " +textold);
									}
									brold.close();
								}
								catch (IOException e) {
								}
								//importa los intentos
								File sdcardoldtr = Environment.getExternalStorageDirectory();
								//Get the text file
								File fileoldtr = new File(sdcardoldtr,"/com.AgeRock.memory/s1/trcat6_1.txt");
								StringBuilder textoldtr = new StringBuilder();
								// The tries file decides whether the previous best is shown;
								// without it the previous-score button is hidden.
								if (fileoldtr.exists())
								{
									try {
										BufferedReader brc = new BufferedReader(new FileReader(fileoldtr));
										String linec;
										while ((linec = brc.readLine()) != null) {
											textoldtr.append(linec);
											// Parsed after each appended line, so oldtries ends as
											// the number formed by all lines joined.
											oldtries = Integer.valueOf(textoldtr.toString());
										}
										brc.close();
									}
									catch (IOException e) {
									}
								}else
								{
									tvoldcong.setVisibility(View.INVISIBLE);
								}

								//si el fichero existe lo compara sino lo crea
								if (fileread.exists())
								{
									//Si los intentos son menos que en el record anterior lo sobrescribe
									if(tries<oldtries || !fileoldtr.exists())
									{
										//*Genera fichero de texto con el record, sobrescribiendo el anterior
										File folder = new File (Environment.getExternalStorageDirectory() +  "/com.AgeRock.memory/s1");
										// Reached only with fewer tries than the stored best or no
										// tries file; time is not compared, so old 10 and new 8
										// overwrites, while old 8 and new 8 keeps the record.
										folder.mkdirs();
										String extStorageDirectory = folder.toString();
										String filename = "cat6_1.txt";
										File file = new File (extStorageDirectory,filename);
										// The whole score line is saved, so the previous-best
										// button later shows time and tries together.
										byte[] data = new String(tvsave.getText().toString()).getBytes();

										FileOutputStream fos = null;
										boolean saved = false;
										try {
											fos = new FileOutputStream(file); 
											fos.write(data); 
											fos.flush();
											fos.close();
											saved = true;
										} catch (FileNotFoundException e) {
											Log.e("Category6lvl01", "Record not saved", e);
										} catch (IOException e) {
											Log.e("Category6lvl01", "Record not saved", e);
											try {
												fos.close();
											} catch (IOException e2) {
											}
										}
										//*Fichero de texto con los intentos
										File folder2 = new File (Environment.getExternalStorageDirectory() +  "/com.AgeRock.memory/s1");
										folder2.mkdirs();
										String extStorageDirectory2 = folder2.toString();
										String filename2 = "trcat6_1.txt";
										File file2 = new File (extStorageDirectory2,filename2);
										// The tries file holds only the number, which is what the
										// parse at the win reads back.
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
										// saved stays true only when both files were written.
										Toast.makeText(getApplicationContext(), saved ? "This Was Best Score!" : "Best Score Could Not Be Saved!", Toast.LENGTH_LONG).show();
									}else
									{
										Toast.makeText(getApplicationContext(), "Was Not The Best Result!", Toast.LENGTH_LONG).show();
									}
								}else
								{
									//Crear fichero, no existe
									//*Genera fichero de texto con el record
									File folder = new File (Environment.getExternalStorageDirectory() +  "/com.AgeRock.memory/s1");
									// First win on this level: both files are written with no
									// comparison.
									folder.mkdirs();
									String extStorageDirectory = folder.toString();
									String filename = "cat6_1.txt";
									File file = new File (extStorageDirectory,filename);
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
									//*Fichero de texto con los intentos
									File folder2 = new File (Environment.getExternalStorageDirectory() +  "/com.AgeRock.memory/s1");
									folder2.mkdirs();
									String extStorageDirectory2 = folder2.toString();
									String filename2 = "trcat6_1.txt";
									File file2 = new File (extStorageDirectory2,filename2);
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
									// On success no toast is shown here, unlike the overwrite
									// path.
									if (!saved) Toast.makeText(getApplicationContext(), "Score Could Not Be Saved!", Toast.LENGTH_LONG).show();

									// No earlier record exists, so the previous-score button is
									// hidden.
									tvoldcong.setVisibility(View.INVISIBLE);

								}


								// Menu button opens the category menu, closes the popup and ends
								// this level.
								bpopupmenu = (Button) pview.findViewById(R.id.bhighscore);
								bpopupmenu.setOnClickListener(new OnClickListener() {
									public void onClick(View v) {
										Intent gotomenu = new Intent("android.intent.action.CATEGORY6MENU");
										startActivity(gotomenu);
										pw.dismiss();
										finish();

									}
								});
								/**
								 * Play again button
								 */
								bpopupagain = (Button) pview
										.findViewById(R.id.btryagain);

								// Try-again ends this activity and starts the same level anew by
								// its action string, giving a fresh shuffle and timer.
								bpopupagain.setOnClickListener(new OnClickListener() {
									public void onClick(View v) {
										finish();
										pw.dismiss();
										Intent playagain = new Intent("android.intent.action.CATEGORY6LVL01");
										startActivity(playagain);

									}
								});
								tvcong = (Button) pview.findViewById(R.id.tvpopup);
								tvcong.setTypeface(font);
								tvcong.setTextColor(Color.WHITE);
								// Same minutes and seconds split as the tick text, with the final
								// tries.
								if (counttime >= 60) {
									tvcong.setText("Score In This Game " + (counttime / 60 + "':")
											+ (counttime % 60) + "'' + "+tries+" Tries");

								} else if (counttime < 60) {
									tvcong.setText("Score In This Game 0':" + counttime + "'' + "+tries+" Tries");
								}
							}

							//Vuelve invisible las imagenes iguales.
							removeClick(pos);
							// Must come after removeClick(pos): aux then holds the piece_up tile
							// and imgqq still holds the tile just shown, so the next two lines
							// hide both matched tiles.
							removeClick(piece_up);

							imgqq.setVisibility(View.INVISIBLE);
							aux.setVisibility(View.INVISIBLE);




						} else {
							/**
							 *  When imagens are not iqual clear piece_up marked
							 */
							no.start();
							tries++;
							// The earlier tile first, then the current one.
							int aux[] = { piece_up, pos };
							/**
							 * Hide imagens after 600ms
							 */
							SleepHide update = new SleepHide(mContext, cat11, aux);
							Handler mHandler = new Handler();
							// Keeps the mismatched pair face up for 600 ms before SleepHide turns
							// them down; the handler posts to the looper of this thread, the UI
							// thread here.
							mHandler.postDelayed(update, 600);
						}

						// Cleared after either outcome, so the next click starts a new pair even
						// while a mismatched pair is still showing.
						piece_up = -1;

						showtries.setText(""+tries+" tries");

					}
				}
			});
		}

		/**
		 * Set by removeClick to the last tile whose listener was removed; the match branch relies
		 * on that.
		 */
		ImageView aux;

		public void removeClick(int position) {
			aux = (ImageView) imageViews.get(position);
			aux.setOnClickListener(null);
		}

		public void hide(int position) {
			final ImageView img = (ImageView) imageViews.get(position);
			int piece = pieces[position];

			// Turns the tile face down with back_3, not the back_3b used at creation.
			img.setImageResource(R.drawable.back_3);
		}
		/**
		 * Matched pairs so far; reaching 6 ends the game.
		 */
		int allok = 0;
		/**
		 * Last tile revealed by show, used to hide it after a match.
		 */
		ImageView imgqq;
		public void show(int position) {

			imgqq = (ImageView) imageViews.get(position);
			int piece = pieces[position];
			// The pair value 0 to 5 indexes the shuffled mThumbIds, so only its first six entries
			// are ever shown.
			imgqq.setImageResource(mThumbIds[piece]);
		}

	}

	/**
	 * Turns a mismatched pair back face down: the constructor runs at once and locks both tiles,
	 * while run runs after the delay.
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
			// Removing the listeners now stops both tiles from being clicked during the 600 ms
			// they stay face up; each call also sets the adapter's aux.
			adapter.removeClick(pos[0]);
			adapter.removeClick(pos[1]);
		}

		public void run() {
			Log.d("SleepHide", "run!");
			adapter.hide(positions[0]);
			adapter.hide(positions[1]);
			// Reattaching the listeners after hiding makes both tiles playable again.
			adapter.installClick(positions[0]);
			adapter.installClick(positions[1]);
		}

	}
}
