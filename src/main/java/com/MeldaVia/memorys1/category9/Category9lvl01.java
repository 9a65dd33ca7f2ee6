/*
 * Runs one round of a tile-matching game: a 4x3 grid of twelve face-down tiles hides six random
 * image pairs, while the player is timed and their tries are counted. The activity sets up the
 * screen, the timer and the sounds. The inner adapter owns the tiles and handles taps: the first
 * tap lifts a tile, and the second either removes the matched pair or, through SleepHide, flips
 * both tiles back after a delay. The adapter reads and writes the activity's fields tries,
 * counttime, tvsave and the sound players. After six matches it shows a popup, compares tries with
 * the best result stored in two text files on external storage, and rewrites them when the new
 * result wins.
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
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Category9lvl01 extends Activity {
	/**
	 * Grows by one on every second tap, match or not, so a game with no mistakes ends at 6.
	 */
	int tries;
	TextView timenow;
	Chronometer chrono;
	Button tvcong;
	Button tvoldcong;
	View pview;
	private AudioManager audio;
	Button bpopupmenu;
	Button bpopupagain;
	MediaPlayer yes;
	MediaPlayer no;
	Typeface font;
	/**
	 * Best tries read back from the tries file; it stays 0 when that file does not exist.
	 */
	int oldtries = 0;
	/**
	 * Counts chronometer ticks, so it holds whole seconds since the board appeared; it stops
	 * growing once chrono.stop() runs at a win.
	 */
	int counttime;
	TextView showtries;
	TextView tvsave;
	/**
	 * Set only when the win popup opens, so that Back can dismiss it; it is null before then.
	 */
	PopupWindow popup;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView, so this call has
		// to come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.grid4x3);
		// Look up the AdView as a resource and load a request.
		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("TEST_DEVICE_ID")
				.build();
		adView.loadAd(adRequest);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Runs after setContentView because it looks up views from the grid4x3 layout.
		buildPieces();
		RelativeLayout relativeLayoutbg = (RelativeLayout) findViewById(R.id.GridLayout3x4);
		relativeLayoutbg.setBackgroundResource(R.drawable.gridbg9);
		RelativeLayout relativeLayouttvbg = (RelativeLayout) findViewById(R.id.TabLayout3x4);
		relativeLayouttvbg.setBackgroundResource(R.drawable.gridbgtab9);
	}

	private void buildPieces() {
		GridView gridview;
		gridview = (GridView) findViewById(R.id.gridview);
		// Building the adapter creates, shuffles and wires all twelve tiles before the grid first
		// draws.
		gridview.setAdapter(new ImageAdapterCat11(this));
		font = Typeface.createFromAsset(getAssets(), "Chantelli_Antiqua.ttf");
		showtries = (TextView) findViewById(R.id.texttries);
		showtries.setTypeface(font);
		showtries.setTextColor(Color.BLACK);
		timenow = (TextView) findViewById(R.id.timenow);
		tvsave= (TextView) findViewById(R.id.tvsave);
		tvsave.setVisibility(View.INVISIBLE);
		timenow.setText("Time ");
		timenow.setTextColor(Color.BLACK);
		timenow.setTypeface(font);
		chrono = (Chronometer) findViewById(R.id.chronometer1);
		chrono.setTextColor(Color.BLACK);
		// Setting the base to the current time makes the displayed clock start at zero; counttime
		// keeps its own count from the ticks.
		chrono.setBase(SystemClock.elapsedRealtime());
		chrono.start();
		chrono.setTypeface(font);
		chrono.setOnChronometerTickListener(new OnChronometerTickListener() {
			@Override
			public void onChronometerTick(Chronometer chronometer) {
				counttime++;
				if(counttime>=60){
					// counttime goes up once per tick, so it holds whole seconds; 75 gives
					// "1':15''". tries+1 counts the attempt still to be made; at a win the text
					// is set again from the final tries.
					tvsave.setText((counttime/60)+"'"+":"+(counttime%60)+"'"+"'"+ " + "+(tries+1)+" Tries");
				}else if(counttime<60){
					// For example, counttime 42 with tries 2 gives "0':42'' + 3 Tries".
					tvsave.setText("0':"+counttime+"'"+"'"+" + "+(tries+1)+" Tries");

				}
			}
		});

		// audio is used only by the volume keys in onKeyDown; the two prepared players are
		// released in onDestroy.
		audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		yes = MediaPlayer.create(this, R.raw.soundyes);
		no = MediaPlayer.create(this, R.raw.soundno);
	}
	/**
	 * Holds the game state for one board and hands out the same twelve prebuilt views to the
	 * GridView.
	 */
	public class ImageAdapterCat11 extends BaseAdapter {

		private Context mContext;
		private List<ImageView> imageViews;
		/**
		 * Position of the face-up tile waiting for a partner, or -1 when no tile is lifted.
		 */
		private int piece_up = -1;
		/**
		 * Pair number (0 to 5) for each grid position; two positions with equal numbers show the
		 * same image.
		 */
		private Integer[] pieces;
		/**
		 * Number of matched pairs; reaching 6 means the board is cleared.
		 */
		int allok = 0;
		ImageView imgqq;
		/**
		 * imgqq is the tile last shown by show(), and aux is the tile last passed to
		 * removeClick(); the match branch hides both.
		 */
		ImageView aux;

		public ImageAdapterCat11(Context c) {
			mContext = c;
			// create proxy image views for each image
			List<Integer> ipieces = new ArrayList<Integer>();
			// Adds each pair number 0 to 5 twice, which gives twelve entries, the same as
			// getCount().
			for (int i = 0; i < 6; i++) {
				ipieces.add(i);
				ipieces.add(i);
			}
			Collections.shuffle(ipieces);
			pieces = ipieces.toArray(new Integer[] {});
			_createImageViews();
			// Arrays.asList returns a fixed-size view backed by mThumbIds, so shuffling it
			// reorders mThumbIds itself. show() then maps pair numbers 0 to 5 through its first
			// six entries, which means each game draws six of the forty images.
			final List<Integer> solutionList = Arrays.asList(mThumbIds);
			Thread random = new Thread() {
				public void run() {
					Collections.shuffle(solutionList);
				}
			};
			// Calling run() directly performs the shuffle here, before the constructor returns, so
			// the images are reordered before any tap.
			random.run();
		}

		private void _createImageViews() {
			imageViews = new ArrayList<ImageView>();
			for (int i = 0; i < getCount(); i++) {
				DisplayMetrics metrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(metrics);
				int widthPixels = metrics.widthPixels;
				// Each square tile is one fifth of the screen width; a 1080 px wide screen gives
				// 216 px tiles.
				int imageWidth = (int) (widthPixels / 5);
				ImageView imageView = new ImageView(mContext);
				imageView.setLayoutParams(new GridView.LayoutParams(imageWidth,
						imageWidth));
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageView.setImageResource(R.drawable.back_6b);
				imageViews.add(imageView);
				// Called after add() because installClick() fetches the view with
				// imageViews.get(i).
				installClick(i);
			}
		}

		public int getCount() {
			return 12;
		}

		public Object getItem(int position) {
			return imageViews.get(position);
		}

		/**
		 * Returns the pair number, so both tiles of a pair report the same id.
		 */
		public long getItemId(int position) {
			return pieces[position].longValue();
		}

		/**
		 * Ignores convertView and returns the prebuilt view for each position, so every tile keeps
		 * its face and listener when the grid redraws.
		 */
		public synchronized View getView(int position, View convertView,
				ViewGroup parent) {
			return imageViews.get(position);
		}

		public void installClick(int position) {
			Log.d("ImageAdapter", "click *" + Integer.toString(position));
			ImageView pv = imageViews.get(position);
			final ImageAdapterCat11 pa = this;
			pv.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					// Finds the position from the list instead of capturing it, so the same
					// listener logic works when SleepHide reinstalls it.
					int pos = imageViews.indexOf(v);
					Log.d("ImageAdapter", "click!" + Integer.toString(pos));
					show(pos);
					// Tapping the already-lifted tile again leaves it lifted and does not count as
					// a try.
					if (piece_up == -1 || piece_up == pos) {
						piece_up = pos;
					} else {
						if (pieces[pos] == pieces[piece_up]) {
							allok = allok + 1;
							tries+=1;
							yes.start();
							// Six pairs cover all twelve tiles, so this branch runs once per game,
							// on the final match.
							if (allok == 6) {
								chrono.stop();
								tvsave.setText((counttime/60)+"'"+":"+(counttime%60)+"'"+"'"+ " + "+tries+" Tries");
								DisplayMetrics metrics = new DisplayMetrics();
								getWindowManager().getDefaultDisplay()
										.getMetrics(metrics);
								float mobwidth = metrics.widthPixels;
								// The popup is a square of width/1.2; a 1080 px screen gives a 900
								// px side.
								int popupsize = (int) (mobwidth / 1.2);
								LayoutInflater li = (LayoutInflater) getBaseContext()
										.getSystemService(
												LAYOUT_INFLATER_SERVICE);
								pview = li
										.inflate(R.layout.popup, null, false);
								final PopupWindow pw = new PopupWindow(pview);
								popup = pw;
								pw.showAtLocation(pview, Gravity.CENTER, 0, 0);
								pw.update(0, 0, popupsize, popupsize);
								tvoldcong = (Button) pview
										.findViewById(R.id.tvoldpopup);
								tvoldcong.setTypeface(font);
								tvoldcong.setTextColor(Color.WHITE);
								File sdcard = Environment.getExternalStorageDirectory();
								// Loads the previous best text into the button. If the file is
								// missing, the FileNotFoundException, which is an IOException, is
								// swallowed and the button keeps its layout text.
								File fileread = new File(sdcard,"/com.AgeRock.memory/s1/cat9_1.txt");
								StringBuilder textold = new StringBuilder();
										BufferedReader brold = null;
										try {
											brold = new BufferedReader(new FileReader(fileread));
											String lineold;
												while ((lineold = brold.readLine()) != null) {
												    textold.append(lineold);
												    tvoldcong.setText("Previous Best Score "+textold);
										} } catch (IOException e) {
											
										}
								closeQuietly(brold);
								File sdcardoldtr = Environment.getExternalStorageDirectory();
								File fileoldtr = new File(sdcardoldtr,"/com.AgeRock.memory/s1/trcat9_1.txt");
								StringBuilder textoldtr = new StringBuilder();
								BufferedReader brc = null;
								String linec;
								// If the tries file is missing, oldtries stays 0 and tries < 0 never
								// holds, so the test below also checks that the file exists.
								if(fileoldtr.exists()){
								try {
									brc = new BufferedReader(new FileReader(fileoldtr));
									while ((linec = brc.readLine()) != null) {
									    textoldtr.append(linec);
									    // Lines are joined before parsing, so a file with the
									    // lines "1" and "2" would give 12.
									    oldtries =  Integer.valueOf(textoldtr.toString());
								} } catch (IOException e) {
									
								}
								}else{
									tvoldcong.setVisibility(View.INVISIBLE);
								}
								closeQuietly(brc);
								if(fileread.exists()){
									// The best result is judged on tries alone, and the time is
									// stored but never compared. With a stored 8, a new 7 is
									// saved, while a new 8 only shows the "not best" toast.
									if(tries<oldtries || !fileoldtr.exists()){
										final File folder = new File(
												Environment.getExternalStorageDirectory().toString()
												+ "/com.AgeRock.memory/s1");
										folder.mkdirs();
										String path = folder.toString();
										String filename = "cat9_1.txt";
										File file = new File(path,filename);
										FileOutputStream fos = null;
										boolean saved = true;
										// Stores the text built from the final time and tries, in
										// the same format the reader above shows on the old-score
										// button.
										String strsave = tvsave.getText().toString();
										byte[] data = new String(strsave).getBytes();
										try {
											fos = new FileOutputStream(file);
											fos.write(data);
											fos.flush();
											fos.close();
										} catch (FileNotFoundException e) {
											saved = false;
										} catch (IOException e) {
											saved = false;
										}
										closeQuietly(fos);
										final File folder2 = new File(
												Environment.getExternalStorageDirectory().toString()
												+ "/com.AgeRock.memory/s1");
										folder2.mkdirs();
										String path2 = folder2.toString();
										String filename2 = "trcat9_1.txt";
										File file2 = new File(path2,filename2);
										FileOutputStream fos2 = null;
										// Tries are written as plain decimal text, which is what
										// the Integer.valueOf read above parses back.
										String strsave2 = ""+tries;
										byte[] data2 = new String(strsave2).getBytes();
										try {
											fos2 = new FileOutputStream(file2);
											fos2.write(data2);
											fos2.flush();
											fos2.close();
										} catch (FileNotFoundException e) {
											saved = false;
										} catch (IOException e) {
											saved = false;
										}
										closeQuietly(fos2);
										Toast toast = Toast.makeText(getApplicationContext(),
												saved ? "This Was Best Score!" : "Best Score Could Not Be Saved!",
												Toast.LENGTH_LONG);
										toast.show();
									}else{
										Toast toast = Toast.makeText(getApplicationContext(),
												"Was Not The Best Result!",
												Toast.LENGTH_LONG);
										toast.show();
									}
								}else{
									// With no score file yet there is nothing to compare, so this
									// branch writes both files without a check and hides the
									// old-score button.
									final File folder = new File(
											Environment.getExternalStorageDirectory().toString()
											+ "/com.AgeRock.memory/s1");
											folder.mkdirs();
											String path = folder.toString();
											String filename = "cat9_1.txt";
											File file = new File(path,filename);
											FileOutputStream fos = null;
											String strsave = tvsave.getText().toString();
											byte[] data = new String(strsave).getBytes();
											boolean saved = true;
											try {
												fos = new FileOutputStream(file);
												fos.write(data);
												fos.flush();
												fos.close();
											} catch (FileNotFoundException e) {
												saved = false;
												Log.e("Category9lvl01", "Score not stored", e);
											} catch (IOException e) {
												saved = false;
												Log.e("Category9lvl01", "Score not stored", e);
											}
											closeQuietly(fos);
											final File folder2 = new File(
													Environment.getExternalStorageDirectory().toString()
													+ "/com.AgeRock.memory/s1");
											folder2.mkdirs();
											String path2 = folder2.toString();
											String filename2 = "trcat9_1.txt";
											File file2 = new File(path2,filename2);
											FileOutputStream fos2;
											String strsave2 = ""+tries;
											byte[] data2 = new String(strsave2).getBytes();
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
											// In this branch a successful save shows no toast;
											// only a failure is reported.
											if (!saved) Toast.makeText(getApplicationContext(), "Score Could Not Be Saved!", Toast.LENGTH_LONG).show();
											tvoldcong.setVisibility(View.INVISIBLE);
								}
								// ( HIGHSCORE )
								bpopupmenu = (Button) pview
										.findViewById(R.id.bhighscore);
								// Opens the category menu by its action string, dismisses the
								// popup and finishes this game.
								bpopupmenu
										.setOnClickListener(new OnClickListener() {
											public void onClick(View v) {
												Intent gotomenu = new Intent(
														"android.intent.action.CATEGORY9MENU");
												startActivity(gotomenu);
												pw.dismiss();
												finish();
											}
										});
								// ( PLAY AGAIN )
								bpopupagain = (Button) pview
										.findViewById(R.id.btryagain);
								// Finishes this activity and starts a new one through its action,
								// which builds a freshly shuffled board and resets tries and time.
								bpopupagain
										.setOnClickListener(new OnClickListener() {
											public void onClick(View v) {
												finish();
												pw.dismiss();
												Intent playagain = new Intent(
														"android.intent.action.CATEGORY9LVL01");
												startActivity(playagain);
											}
										});
								// Shows the current game's result in the same minute, second and
								// tries format that the tick listener uses.
								tvcong = (Button) pview
										.findViewById(R.id.tvpopup);
								tvcong.setTypeface(font);
								tvcong.setTextColor(Color.WHITE);
								if(counttime>=60){
									tvcong.setText("Score In This Game "+(counttime/60)+"'"+":"+(counttime%60)+"'"+"'"+ " + "+tries+" Tries");
								}else if(counttime<60){
									tvcong.setText("Score In This Game 0':"+(counttime)+"'"+"'"+ " + "+tries+" Tries");

								}
								
							}
							// removeClick() leaves aux pointing at the last tile passed, so
							// piece_up must come second: then aux is the first tile, while imgqq
							// is still the second tile from show(pos). If the two calls were
							// swapped, aux and imgqq would both be the second tile, and the first
							// tile would stay visible.
							removeClick(pos);
							removeClick(piece_up);
							imgqq.setVisibility(View.INVISIBLE);
							aux.setVisibility(View.INVISIBLE);
						} else {
							no.start();
							tries+=1;
							// This local array hides the aux field inside this block.
							int[] aux = { piece_up, pos };
							// The constructor removes both listeners at once, so the two shown
							// tiles cannot be tapped during the 600 ms wait; all other tiles stay
							// tappable.
							SleepHide update = new SleepHide(mContext, pa, aux);
							Handler mHandler = new Handler();
							mHandler.postDelayed(update, 600);
						}
						// Reset after every second pick, so the next tap starts a new pair.
						piece_up = -1;
						showtries.setText(tries+" tries");
					}
				}
			});
		}

		/**
		 * Besides clearing the listener, this stores the view in aux, which the match branch then
		 * hides.
		 */
		public void removeClick(int position) {
			aux = imageViews.get(position);
			aux.setOnClickListener(null);
		}

		/**
		 * Turns the tile face down using back_6, which is a different drawable from the back_6b
		 * set when the tiles are created.
		 */
		public void hide(int position) {
			ImageView pv = imageViews.get(position);
			int piece = pieces[position];
			pv.setImageResource(R.drawable.back_6);
		}

		public void show(int position) {
			imgqq = imageViews.get(position);
			int piece = pieces[position];
			// Turns the pair number into a drawable through the shuffled mThumbIds, so both tiles
			// of a pair show the same image.
			piece = mThumbIds[piece];
			imgqq.setImageResource(piece);
		}

		Integer[] mThumbIds = { R.drawable.cat2_3_1,
				R.drawable.cat2_3_2, R.drawable.cat2_3_3,
				R.drawable.cat2_3_4, R.drawable.cat2_3_5,
				R.drawable.cat2_3_6, R.drawable.cat2_3_7,
				R.drawable.cat2_3_8, R.drawable.cat2_3_9,
				R.drawable.cat2_3_10, R.drawable.cat2_3_11,
				R.drawable.cat2_3_12, R.drawable.cat2_3_13,
				R.drawable.cat2_3_14, R.drawable.cat2_3_15,
				R.drawable.cat2_3_16, R.drawable.cat2_3_17,
				R.drawable.cat2_3_18, R.drawable.cat2_3_19,
				R.drawable.cat2_3_20, R.drawable.cat2_3_21,
				R.drawable.cat2_3_22, R.drawable.cat2_3_23,
				R.drawable.cat2_3_24, R.drawable.cat2_3_25,
				R.drawable.cat2_3_26, R.drawable.cat2_3_27,
				R.drawable.cat2_3_28, R.drawable.cat2_3_29,
				R.drawable.cat2_3_30, R.drawable.cat2_3_31,
				R.drawable.cat2_3_32, R.drawable.cat2_3_33,
				R.drawable.cat2_3_34, R.drawable.cat2_3_35,
				R.drawable.cat2_3_36, R.drawable.cat2_3_37,
				R.drawable.cat2_3_38, R.drawable.cat2_3_39,
				R.drawable.cat2_3_40,

		};
	}

	/**
	 * A delayed flip-back for a mismatched pair, posted on a Handler from the tap listener.
	 */
	class SleepHide implements Runnable {
		private Context context;
		private ImageAdapterCat11 adapter;
		private int[] positions;

		public SleepHide(Context c, ImageAdapterCat11 pa, int[] pos) {
			context = c;
			adapter = pa;
			positions = pos;
			Log.d("SleepHide", "click!");
			adapter.removeClick(pos[0]);
			adapter.removeClick(pos[1]);
		}

		/**
		 * Turns both tiles face down and gives each a new click listener, which makes them
		 * playable again.
		 */
		public void run() {
			Log.d("SleepHide", "run!");
			adapter.hide(positions[0]);
			adapter.hide(positions[1]);
			adapter.installClick(positions[0]);
			adapter.installClick(positions[1]);
		}
	}

	/**
	 * Back goes to the category menu; the volume keys change the music stream, which is the stream
	 * the tap sounds play on.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			Intent gotomenu = new Intent(
					"android.intent.action.CATEGORY9MENU");
			startActivity(gotomenu);
			// popup is null unless the game was won, so this check guards the dismiss call.
			if (popup != null) popup.dismiss();
			finish();
			break;
		case KeyEvent.KEYCODE_VOLUME_UP:
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_RAISE,
					AudioManager.FLAG_SHOW_UI);
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_LOWER,
					AudioManager.FLAG_SHOW_UI);
			break;
		default:
			// Returning false reports any other key as not handled by this activity.
			handled = false;
			break;
		}
		return handled;
	}
	/**
	 * Closes any stream that was opened, and does nothing for null, which is the value the streams
	 * keep when opening a file failed. Any error while closing is ignored.
	 */
	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Frees both sound players; after this they cannot be started again.
		yes.release();
		no.release();
		super.onDestroy();
	}
}
