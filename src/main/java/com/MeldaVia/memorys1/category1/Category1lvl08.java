/*
 * Runs one level of a card-matching memory game on an 8 by 8 grid. Thirty-two face values, each
 * placed twice in random order, start as face-down ImageViews that the player turns over two at a
 * time. The activity sets up the layout, ad banner, chronometer, font and sounds, then hands the
 * board to the inner adapter. The adapter's click listeners compare the two turned cards, count
 * tries and matched pairs, and pass mismatches to SleepHide to turn back after a delay. After the
 * last pair the adapter stops the clock, shows a result popup and compares the try count with
 * files on external storage, rewriting them when the result is better or nothing is stored yet.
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

public class Category1lvl08 extends Activity {
	
	TextView tvsave;
	Button tvcong, bpopupmenu, bpopupagain, tvoldcong;
	MediaPlayer yes, no;
	TextView showtries, timenow;
	Typeface font;
	Chronometer chrono;
	/**
	 * counttime counts chronometer ticks, one per second, and is the only time used in scores.
	 * tries counts every completed pair of turns, matched or not. oldtries holds the stored best
	 * try count read at game over.
	 */
	int counttime, tries, oldtries = 0;
	View pview;
	/**
	 * Stays null until game over, which is why the back key checks it before dismissing.
	 */
	PopupWindow popup;
	private AudioManager audio;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, because Android rejects them
		// once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.grid8x8);
		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
			    .addTestDevice("TEST_DEVICE_ID").build();
		adView.loadAd(adRequest);
		getWindow().addFlags ( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Must follow setContentView, since buildPieces looks up the grid, labels and chronometer
		// in that layout.
		buildPieces();
		RelativeLayout r = (RelativeLayout) findViewById(R.id.GridLayout3x4);
		r.setBackgroundResource(R.drawable.gridbg1);
		RelativeLayout s = (RelativeLayout) findViewById(R.id.TabLayout3x4);
		s.setBackgroundResource(R.drawable.gridbgtab1);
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
		// Setting the base to the current elapsed time makes the visible clock start at zero; the
		// score uses counttime instead of this base.
		chrono.setBase(SystemClock.elapsedRealtime());
		chrono.start();
		chrono.setTypeface(font);
		chrono.setOnChronometerTickListener(new OnChronometerTickListener() {
			@Override
			public void onChronometerTick(Chronometer chronometer) {
				counttime++;
				// Example: at counttime 75 with tries 4 the saved text becomes "1':15'' + 5
				// Tries".
				if (counttime >= 60) {
					tvsave.setText(counttime / 60 + "'" + ":" + counttime % 60
							+ "'' + " + (tries + 1) + " Tries");
				} else if (counttime < 60) {
					// tries + 1 counts the attempt in progress; game over rebuilds the text
					// with the final tries before it is saved.
					tvsave.setText("0':" + counttime + "'' + " + (tries + 1)
							+ " Tries");
				}
			}
		});
		audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// Created once per activity and released in onDestroy; yes plays on a match, no on a
		// mismatch.
		yes = MediaPlayer.create(this, R.raw.soundyes);
		no = MediaPlayer.create(this, R.raw.soundno);
	}

	public class ImageAdapterCat11 extends BaseAdapter {
		private Context mContext;
		/**
		 * imgqq is the card last turned by show and aux the cell whose listener was last removed;
		 * the match branch hides both of them.
		 */
		ImageView imgqq;
		ImageView aux;
		private List imageViews;
		/**
		 * -1 means no card is waiting for a partner; otherwise it holds the position of the first
		 * card turned.
		 */
		private int piece_up = -1;
		/**
		 * Number of matched pairs; the game ends when it reaches 32.
		 */
		int allok = 0;
		/**
		 * Forty pictures, but pieces only holds values 0 to 31, so after the constructor shuffles
		 * this array 32 of the 40 pictures appear in a game.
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
				R.drawable.cat1_3_37, R.drawable.cat1_3_38,	R.drawable.cat1_3_39,
				R.drawable.cat1_3_40, R.drawable.cat1_3_41,	R.drawable.cat1_3_42};
		private Integer[] pieces;

		public ImageAdapterCat11(Context c) {
			mContext = c;
			List<Integer> ipieces = new ArrayList<Integer>();

			// Adding each value 0 to 31 twice gives 64 entries, one for each cell reported by
			// getCount.
			for (int i = 0; i < 8 * 4; i++) {
				ipieces.add(i);
				ipieces.add(i);
			}
			Collections.shuffle(ipieces);
			pieces = ipieces.toArray(new Integer[0]);
			_createImageViews();
			// Arrays.asList is backed by the array, so shuffling the list reorders mThumbIds
			// itself.
			List<? extends Object> solutionList = Arrays.asList(mThumbIds);
			final List<? extends Object> solutionList1 = solutionList;
			Thread random = new Thread() {
				public void run() {
					Collections.shuffle(solutionList1);
				}
			};
			// run() executes the shuffle directly on the calling thread, so the picture order is
			// set before the constructor returns and before any card can be shown.
			random.run();
		}

		private void _createImageViews() {
			imageViews = new ArrayList();
			for (int i = 0; i < getCount(); i++) {
				DisplayMetrics metrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(metrics);
				// Cells are square at a tenth of the screen width; for example, a 1080 px wide
				// screen gives 108 px cells.
				int width = (int) (metrics.widthPixels / 10.0f);

				ImageView imageView = new ImageView(mContext);
				imageView.setLayoutParams(new GridView.LayoutParams(width,
						width));
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

				imageView.setImageResource(R.drawable.back_3b);
				imageViews.add(imageView);

				// installClick fetches the view from imageViews by index, so the view must be
				// added before this call.
				installClick(i);

			}
		}

		@Override
		public int getCount() {
			return 8 * 8;
		}

		@Override
		public Object getItem(int position) {
			return imageViews.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The id is the face value, so both cells of a pair report the same id.
			return pieces[position];
		}

		/**
		 * Returns the same prebuilt view for each position and ignores convertView, so every cell
		 * keeps its face, visibility and listener whenever the grid redraws.
		 */
		public synchronized View getView(int position, View convertView,
				ViewGroup parent) {
			ImageView imageView = (ImageView) imageViews.get(position);
			return imageView;
		}

		public void installClick(final int position) {
			Log.d("ImageAdapter", "click *" + Integer.toString(position));
			ImageView imageView = (ImageView) imageViews.get(position);
			final ImageAdapterCat11 cat = ImageAdapterCat11.this;
			imageView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Looks up the position from the tapped view; imageViews is only appended to
					// once, so this matches the cell's grid index.
					final int pos = imageViews.indexOf(v);
					Log.d("ImageAdapter",
							"click!" + Integer.toString(pos));
					show(pos);
					// Tapping the waiting card again leaves it as the waiting card and counts no
					// try.
					if (piece_up == -1 || piece_up == pos) {
						piece_up = pos;
					} else {
						// Same face value means a match, e.g. two cells both holding piece 7.
						if (pieces[pos] == pieces[piece_up]) {
							// cogio misma pieza
							allok++;
							tries++;
							yes.start();
							// 32 matched pairs cover all 64 cells.
							if (allok == 8 * 4) {
								// game over
								chrono.stop();
								tvsave.setText(counttime / 60 + "'" + ":" + counttime % 60 + "'' + " + tries + " Tries");
								DisplayMetrics metrics = new DisplayMetrics();
								getWindowManager().getDefaultDisplay()
										.getMetrics(metrics);
								float mobwidth = metrics.widthPixels;
								// The popup is a square at about five-sixths of the screen width;
								// for example, 1080 px gives 900 px.
								int popupsize = (int) (mobwidth / 1.2);
								LayoutInflater layoutInflater = (LayoutInflater) getBaseContext()
										.getSystemService(LAYOUT_INFLATER_SERVICE);
								pview = layoutInflater.inflate(R.layout.popup,
										null);
								final PopupWindow pw = new PopupWindow(pview);
								popup = pw;
								pw.showAtLocation(pview, Gravity.CENTER, 0, 0);
								pw.update(0, 0, (popupsize), (popupsize));
								
								tvoldcong = (Button) pview.findViewById(R.id.tvoldpopup);
								tvoldcong.setTypeface(font);
								tvoldcong.setTextColor(Color.WHITE);
								
								File sdcard = Environment.getExternalStorageDirectory();
								File fileread = new File(sdcard,"/com.AgeRock.memory/s1/cat1_8.txt");
								StringBuilder textold = new StringBuilder();

								try {
								    // A missing file makes FileReader throw FileNotFoundException,
								    // an IOException, which is caught, so the label keeps its
								    // layout text.
								    BufferedReader brold = new BufferedReader(new FileReader(fileread));
								    String lineold;
								    while ((lineold = brold.readLine()) != null) {
								        textold.append(lineold);
								        tvoldcong.setText("Previous Best Score "+ textold);
								    }
								    brold.close();
								}
								catch (IOException e) {
								}
								
								File sdcardoldtr = Environment.getExternalStorageDirectory();
								File fileoldtr = new File(sdcardoldtr,"/com.AgeRock.memory/s1/trcat1_8.txt");
								StringBuilder textoldtr = new StringBuilder();
								if (fileoldtr.exists()) {
									try {
									    BufferedReader brc = new BufferedReader(new FileReader(fileoldtr));
									    String linec;
									    while ((linec = brc.readLine()) != null) {
									        textoldtr.append(linec);
									        // Reparses all text read so far; a one-line file
									        // holding "12" sets oldtries to 12.
									        oldtries = Integer.valueOf(textoldtr.toString());
									    }
									    brc.close();
									}
									catch (IOException e) {
									}
								}else {
									// With no stored try count, the previous-best label is hidden.
									tvoldcong.setVisibility(View.INVISIBLE);
								}
								// Only tries are compared; time is not. If trcat1_8.txt is missing
								// while cat1_8.txt exists, oldtries stays 0 and the result counts
								// as better anyway.
								if(fileread.exists()){
									// Equal tries do not count as better: with oldtries 12 and
									// tries 12 the player sees "Was Not The Best Result!" and the
									// files stay unchanged.
									if(tries < oldtries || !fileoldtr.exists()){
										
										
										File folder = new File (Environment.getExternalStorageDirectory().toString()+"/com.AgeRock.memory/s1");
										// mkdirs creates the folder chain when it is absent so
										// that the file can be opened for writing.
										folder.mkdirs();
										String path = folder.toString(); 
									    String filename = "cat1_8.txt"; // Name of the File
									    File file = new File (path, filename);
									    
									    // FileOutputStream
									    FileOutputStream fos;
									    // Saves tvsave as reset at game over with the last tick's time, so
									    // its time can be up to a second behind the final time.
									    byte[] data = new String(tvsave.getText()
									      .toString()).getBytes();
									    // Turns false if either file write fails; the toast is
									    // chosen from it.
									    boolean saved = true;

									    try {
									     fos = new FileOutputStream(file);

									     // Write into the file
									     try {
									     fos.write(data);

									     // Close the file connections
									     fos.flush();
									     } finally {
									     fos.close();
									     }

									    } catch (FileNotFoundException e) {
									     saved = false;
									     } catch (IOException e) {
									     saved = false;
									    }
									    File folder2 = new File (Environment.getExternalStorageDirectory().toString()+"/com.AgeRock.memory/s1");
										folder2.mkdirs();
										String path2 = folder2.toString(); 
									    String filename2 = "trcat1_8.txt"; // Name of the File
									    File file2 = new File (path2, filename2);
									    
									    // FileOutputStream
									    FileOutputStream fos2;
									    // Tries are written as plain decimal text, the form that
									    // Integer.valueOf reads back on the next game over.
									    byte[] data2 = new String(tries + "").getBytes();

									    try {
									     fos2 = new FileOutputStream(file2);

									     // Write into the file
									     try {
									     fos2.write(data2);

									     // Close the file connections
									     fos2.flush();
									     } finally {
									     fos2.close();
									     }

									    } catch (FileNotFoundException e) {
									     saved = false;
									     } catch (IOException e) {
									     saved = false;
									    }
									    Toast.makeText(getApplicationContext(), saved ? "This Was Best Score!" : "Best Score Could Not Be Saved!", Toast.LENGTH_LONG).show();
									}else{
									Toast.makeText(getApplicationContext(), "Was Not The Best Result!", Toast.LENGTH_LONG).show();
									}
								}else{
									// When no score file exists yet, the result is saved without
									// comparison and without a congratulation toast.
									File folder = new File (Environment.getExternalStorageDirectory().toString()+"/com.AgeRock.memory/s1");
									folder.mkdirs();
									String path = folder.toString(); 
								    String filename = "cat1_8.txt"; // Name of the File
								    File file = new File (path, filename);
								    
								    // FileOutputStream
								    FileOutputStream fos;
								    byte[] data = new String(tvsave.getText()
								      .toString()).getBytes();
								    boolean saved = true;

								    try {
								     fos = new FileOutputStream(file);

								     // Write into the file
								     try {
								     fos.write(data);

								     // Close the file connections
								     fos.flush();
								     } finally {
								     fos.close();
								     }

								    } catch (FileNotFoundException e) {
								     saved = false;
								     } catch (IOException e) {
								     saved = false;
								    }
								    File folder2 = new File (Environment.getExternalStorageDirectory().toString()+"/com.AgeRock.memory/s1");
									folder2.mkdirs();
									String path2 = folder2.toString(); 
								    String filename2 = "trcat1_8.txt"; // Name of the File
								    File file2 = new File (path2, filename2);
								    
								    // FileOutputStream
								    FileOutputStream fos2;
								    byte[] data2 = new String(tries + "").getBytes();

								    try {
								     fos2 = new FileOutputStream(file2);

								     // Write into the file
								     try {
								     fos2.write(data2);

								     // Close the file connections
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
								    // There is no earlier score to show on a first result.
								    tvoldcong.setVisibility(View.INVISIBLE);
								}
								bpopupmenu = (Button) pview.findViewById(R.id.bhighscore);
								bpopupmenu.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {
										// The menu is opened by an action string that the app's
										// manifest resolves.
										Intent gotomenu = new Intent("android.intent.action.CATEGORY1MENU");
										startActivity(gotomenu); 
										pw.dismiss();
										finish();
									}
								});
								bpopupagain = (Button) pview.findViewById(R.id.btryagain);
								bpopupagain.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {
										
										// Starts a new instance of this level by its action, which
										// builds a freshly shuffled board with counters back at
										// zero.
										finish();
										pw.dismiss();
										Intent playagain = new Intent("android.intent.action.CATEGORY1LVL08");
										startActivity(playagain); 					
										
									}
								});
								tvcong = (Button) pview.findViewById(R.id.tvpopup);
								tvcong.setTypeface(font);
								tvcong.setTextColor(Color.WHITE);
								// The popup uses the final tries, unlike the tick text, which adds
								// one for the attempt in progress.
								if (counttime >= 60) {
									tvcong.setText("Score In This Game " + counttime / 60 + "'"
											+ ":" + counttime % 60 + "'' + " + tries
											+ " Tries");
								} else if (counttime < 60) {
									tvcong.setText("Score In This Game 0':"
													+ counttime + "'' + " + tries + " Tries");
								}
							}
							// removeClick(piece_up) runs last, so aux points at the first card,
							// while imgqq still points at the second from show(pos); both are then
							// hidden.
							removeClick(pos);
							removeClick(piece_up);
							imgqq.setVisibility(View.INVISIBLE);
							aux.setVisibility(View.INVISIBLE);
						} else {
							no.start();
							tries++;
							// This local array shadows the aux field and carries the two
							// mismatched positions to SleepHide.
							int[] aux = { piece_up, pos };
							// SleepHide's constructor removes both listeners at once, so the two
							// cards ignore taps during the 600 ms wait. After the wait, run turns
							// them face down and reattaches their listeners.
							SleepHide update = new SleepHide(mContext, cat, aux);
							Handler mHandler = new Handler();
							mHandler.postDelayed(update, 600);
						}
						// Reset after every second card, matched or not, so the next tap starts a
						// new pair.
						piece_up = -1;
						showtries.setText(tries + " tries");
					}
				}
			});
		}

		public void removeClick(final int position) {
			aux = (ImageView) imageViews.get(position);
			// A null listener makes the cell ignore taps until installClick attaches a new one.
			aux.setOnClickListener(null);
		}

		public void hide(final int position) {
			final ImageView img = (ImageView) imageViews.get(position);
			Integer piece = pieces[position];
			// Turned-back cards use back_3, while the board starts with back_3b.
			img.setImageResource(R.drawable.back_3);
		}

		public void show(final int position) {
			imgqq = (ImageView) imageViews.get(position);
			Integer piece = pieces[position];
			// The face value indexes the shuffled mThumbIds, so both cells of a pair show the same
			// picture.
			imgqq.setImageResource(mThumbIds[piece]);
		}
	}

	class SleepHide implements Runnable {
		private Context context;
		private ImageAdapterCat11 adapter;
		private int[] positions;

		public SleepHide(Context c, ImageAdapterCat11 b, int[] pos) {
			this.context = c;
			this.adapter = b;
			this.positions = pos;
			Log.d("SleepHide", "click!");
			// Runs at click time, before the delayed run, so the cards are locked during the
			// delay.
			adapter.removeClick(pos[0]);
			adapter.removeClick(pos[1]);
		}

		@Override
		public void run() {
			Log.d("SleepHide", "run!");
			adapter.hide(positions[0]);
			adapter.hide(positions[1]);
			// installClick builds a fresh listener because removeClick dropped the old one.
			adapter.installClick(positions[0]);
			adapter.installClick(positions[1]);
		}
	}
	@Override
	public boolean onKeyDown(int keyCode , KeyEvent event) {
		switch (keyCode) {
		
		case KeyEvent.KEYCODE_VOLUME_UP:
		{
			 // Volume keys adjust the music stream and show the system volume UI; returning true
			 // consumes the key.
			 audio.adjustStreamVolume(
			 		AudioManager.STREAM_MUSIC,
			 		AudioManager.ADJUST_RAISE,AudioManager.FLAG_SHOW_UI );
			return true;
		}
		case KeyEvent.KEYCODE_VOLUME_DOWN:
		{
			audio.adjustStreamVolume(
			 		AudioManager.STREAM_MUSIC,
			 		AudioManager.ADJUST_LOWER,AudioManager.FLAG_SHOW_UI );
			return true;
		}
		
		case KeyEvent.KEYCODE_BACK:{
			// Back opens the category menu and finishes this level, dismissing the result popup
			// when one is showing.
			Intent i = new Intent("android.intent.action.CATEGORY1MENU");
			startActivity(i);
			if (popup != null) popup.dismiss();
			finish();
			return true;
		}
		}
		// Other keys return false, marking them as not handled here.
		return false;   
	}
	@Override
	protected void onDestroy() {
		// Frees the two players created in buildPieces.
		yes.release();
		no.release();
		super.onDestroy();
	}
}
