/*
 * Runs one level of a pairs memory game: 100 face-down cards in a 12-column grid hold 50 shuffled
 * pairs, and the player turns two at a time to find matches. The activity sets up the grid, a
 * chronometer whose ticks keep a running score text, and the match and mismatch sounds. The inner
 * adapter builds every card view up front, and its click listener drives the game. A match hides
 * both cards, while a mismatch hands them to SleepHide, which turns them back after a delay. After
 * the fiftieth pair the clock stops, a popup shows the score, and a best score, judged by tries
 * alone, is read from and written to two text files under external storage.
 */
package com.MeldaVia.memorys1.category5;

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

public class Category5lvl05 extends Activity {
 
	Chronometer chrono;
	TextView timenow;
	TextView tvsave;
	TextView showtries;
	Button tvcong;
	Button tvoldcong;
	Button bpopupmenu;
	Button bpopupagain;
	/**
	 * Seconds since the level opened, raised by one on each chronometer tick; it is read, not the
	 * chronometer text, whenever a score is formatted.
	 */
	int counttime;
	MediaPlayer yes;
	MediaPlayer no;
	private AudioManager audio;
	View pview;
	Typeface font;
	/**
	 * Counts every completed turn of two different cards, whether they matched or not.
	 */
	int tries;

	/**
	 * Best tries read from the tries file at the win; a field, so it keeps its value between the
	 * read and the record test.
	 */
	int oldtries = 0;
	/**
	 * Set only once the win popup is shown, so it is null during play and the back key checks it
	 * before dismissing.
	 */
	PopupWindow popup;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.grid12x12);
		// The request lists the emulator and one named device as test devices, so those get test
		// ads.
		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(
				AdRequest.DEVICE_ID_EMULATOR).addTestDevice("TEST_DEVICE_ID")
				.build();
		adView.loadAd(adRequest);

		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		buildPieces();
		final RelativeLayout layout = (RelativeLayout) findViewById(R.id.GridLayout3x4);
		layout.setBackgroundResource(R.drawable.gridbg5);
		final RelativeLayout layout2 = (RelativeLayout) findViewById(R.id.TabLayout3x4);
		layout2.setBackgroundResource(R.drawable.gridbgtab5);

	}

	/**
	 * Creating the adapter here shuffles the cards and builds all 100 views, and the chronometer
	 * is started at once, so timing begins when the level opens.
	 */
	private void buildPieces() {

		GridView gridview = (GridView) findViewById(R.id.gridview);
		gridview.setAdapter(new ImageAdapterCat11(this));

        font = Typeface.createFromAsset(getAssets(),
                "Chantelli_Antiqua.ttf");
        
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
		// Setting the base to now makes the shown clock start at zero.
		chrono.setBase(SystemClock.elapsedRealtime());
		chrono.start();
	chrono.setTypeface(font);
	chrono.setOnChronometerTickListener(new OnChronometerTickListener() {

			@Override
			public void onChronometerTick(Chronometer chronometer) {
				counttime++;
				if (counttime>=60) {
					// counttime counts chronometer ticks, one per second. For example, 75 gives
					// "1':15'' + N Tries". The shown count is tries+1. At the win the text is
					// set again from the final time and tries, and that is what gets saved as the
					// best score.
					tvsave.setText(counttime / 60 + "'" + ":" + counttime % 60
							+ "'' + " + (tries+1) + " Tries");
				}else if (counttime<60){
					tvsave.setText("0" + "'" +":" + ""+counttime% 60
							+ "'' + " + (tries+1) + " Tries");
				}
			}
		});

		audio = (AudioManager) getSystemService(AUDIO_SERVICE);

		// The two players are created once and restarted on each turn; onDestroy releases them.
		yes = MediaPlayer.create(Category5lvl05.this, R.raw.soundyes);

		no = MediaPlayer.create(Category5lvl05.this, R.raw.soundno);
	}
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		switch (keyCode) {

		case KeyEvent.KEYCODE_BACK: {
			
			// Back returns to the category menu and closes this level, dismissing the win popup
			// first if one is open.
			Intent intentc5 = new Intent("android.intent.action.CATEGORY5MENU");
			startActivity(intentc5);
			if (popup != null) popup.dismiss();
			this.finish();
			handled = true;
			break;
		}

		case KeyEvent.KEYCODE_VOLUME_DOWN:

			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			handled = true;
			break;

		case KeyEvent.KEYCODE_VOLUME_UP:

			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			handled = true;
			break;

		}
		// Keys other than back and the two volume keys return false, so they count as unhandled.
		return handled;
	}


	@Override
	protected void onDestroy() {
		// Frees both sound players before the activity goes away.
		yes.release();
		no.release();
		super.onDestroy();
	}

	public class ImageAdapterCat11 extends BaseAdapter {
		/**
		 * imgqq is the view most recently turned face up by show, and aux the view most recently
		 * passed to removeClick; the match branch hides the pair through these two.
		 */
		ImageView imgqq;
		ImageView aux;
		private List imageViews;
		/**
		 * Position of the card turned up and waiting for its partner, or -1 when none is.
		 */
		private int piece_up = -1;
		private Context mContext;
		/**
		 * pieces[position] is an index into mThumbIds from 0 to 49, and each index sits at exactly
		 * two positions.
		 */
		private Integer[] pieces;
		/**
		 * Matched pairs so far; the game ends when it reaches 50.
		 */
		int allok = 0;

		Integer[] mThumbIds = { R.drawable.cat5_2_1,
				R.drawable.cat5_2_2, R.drawable.cat5_2_3,
				R.drawable.cat5_2_4, R.drawable.cat5_2_5,
				R.drawable.cat5_2_6, R.drawable.cat5_2_7,
				R.drawable.cat5_2_8, R.drawable.cat5_2_9,
				R.drawable.cat5_2_10, R.drawable.cat5_2_11,
				R.drawable.cat5_2_12, R.drawable.cat5_2_13,
				R.drawable.cat5_2_14, R.drawable.cat5_2_15,
				R.drawable.cat5_2_16, R.drawable.cat5_2_17,
				R.drawable.cat5_2_18, R.drawable.cat5_2_19,
				R.drawable.cat5_2_20, R.drawable.cat5_2_21,
				R.drawable.cat5_2_22, R.drawable.cat5_2_23,
				R.drawable.cat5_2_24, R.drawable.cat5_2_25,
				R.drawable.cat5_2_26, R.drawable.cat5_2_27,
				R.drawable.cat5_2_28, R.drawable.cat5_2_29,
				R.drawable.cat5_2_30, R.drawable.cat5_2_31,
				R.drawable.cat5_2_32, R.drawable.cat5_2_33,
				R.drawable.cat5_2_34, R.drawable.cat5_2_35,
				R.drawable.cat5_2_36, R.drawable.cat5_2_37,
				R.drawable.cat5_2_38, R.drawable.cat5_2_39,
				R.drawable.cat5_2_40, R.drawable.cat5_2_41,
				R.drawable.cat5_2_42, R.drawable.cat5_2_43,
				R.drawable.cat5_2_44, R.drawable.cat5_2_45,
				R.drawable.cat5_2_46, R.drawable.cat5_2_47,
				R.drawable.cat5_2_48, R.drawable.cat5_2_49,
				R.drawable.cat5_2_50,  };

		
		public ImageAdapterCat11(Context c) {
			mContext = c;

			List ipieces = new ArrayList(); // cria uma lista de imagens
			// Each index goes in twice, giving 100 entries, one per grid cell as getCount reports.
			for (int i = 0; i < 50; i++) {
				ipieces.add(i); // adiciona no conjunto de imagens
				ipieces.add(i); // adiciona no conjunto de imagens
			}
			
			// Shuffling the list places each pair at two random positions.
			Collections.shuffle(ipieces); // embaralha aleatoriamente as
			// imagens antes de criar os itens
			pieces = (Integer[]) ipieces.toArray(new Integer[0]);

			_createImageViews(); // cria todas as imagens

			// shuffling the list view also shuffles mThumbIds, which backs it
			final List solutionList = Arrays.asList(mThumbIds);

			Thread random = new Thread() {
				public void run() {
					Collections.shuffle(solutionList);
				}
			};
			// run() is called directly, so the shuffle happens on the calling thread before the
			// constructor returns; since both cards of a pair share one index, they still show the
			// same picture after it.
			random.run();
		}

		/**
		 * Builds one square face-down view per grid cell and attaches its click handler.
		 */
		private void _createImageViews() {
			imageViews = new ArrayList(); // cria uma lista de imagens

			int col = 12;
			for (int position = 0; position < getCount(); position++) {

				DisplayMetrics metrics = new DisplayMetrics();
				Category5lvl05.this.getWindowManager().getDefaultDisplay()
						.getMetrics(metrics);
				// Cell side is the screen width over 12 columns, e.g. 1080 px wide gives 90 px
				// cells.
				int gridwidth = (int) (metrics.widthPixels / col);

				ImageView imageView = new ImageView(mContext);
				imageView.setLayoutParams(new AbsListView.LayoutParams(
						gridwidth, gridwidth));
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageView.setImageResource(R.drawable.back_3b);
				imageViews.add(imageView);
				// The view must already be in imageViews, since installClick fetches it by
				// position.
				installClick(position);
			}

		}

		@Override
		public int getCount() {
			// Must stay equal to the number of entries in pieces, which is twice the 50 pairs.
			return 100; // quantidade de imagens
		}

		@Override
		public Object getItem(int position) {
			return imageViews.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Both cards of a pair return the same id, their shared picture index.
			return (long) pieces[position];
		}

		@Override
		public synchronized View getView(int position, View convertView,
				ViewGroup parent) {
			// Returns the prebuilt view for the cell and ignores convertView, so every card keeps
			// its own state and listener.
			return (ImageView) imageViews.get(position);
		}

		public void installClick(int position) {
			Log.d("ImageAdapter", "click *" + Integer.toString(position));

			ImageView imageView = (ImageView) imageViews.get(position);
			// The listener works out its position from the view itself with indexOf, so
			// reinstalling it after a mismatch needs no stored position.
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int pos = imageViews.indexOf(v);
					Log.d("ImageAdapter", "click!" + Integer.toString(pos));

					show(pos);

					// With no card waiting, or when the waiting card is tapped again, this card
					// just becomes the waiting one and no turn is counted.
					if (piece_up == -1 || piece_up == pos) {

						piece_up = pos;
					

					} else {
						// The boxed Integers are compared by identity, which gives the right
						// result because autoboxed values from -128 to 127 share cached instances
						// and every index here is below 50.
						if (pieces[pos] == pieces[piece_up]) {
						
							allok++;
							tries++;
							yes.start();
							// Fifty matches means every card is cleared and the game is won.
							if (allok==50){
								chrono.stop();
								// Unlike the tick text, this uses tries itself, e.g. 130 seconds
								// and 70 tries gives 2':10'' + 70 Tries.
								tvsave.setText(counttime / 60 + "'" + ":" + counttime % 60 + "'' + " + tries + " Tries");
								
								
								DisplayMetrics metrics = new DisplayMetrics();
								Category5lvl05.this.getWindowManager().getDefaultDisplay()
										.getMetrics(metrics);
								float mobwidth = (metrics.widthPixels);
								// The popup is a square of the screen width divided by 1.2, e.g.
								// 1080 px gives 900 px.
								int popupsize = (int) (mobwidth/1.2);
								
								LayoutInflater layoutInflater = (LayoutInflater) getBaseContext()
									      .getSystemService(LAYOUT_INFLATER_SERVICE);  
									     pview = layoutInflater.inflate(R.layout.popup, null);
									     final android.widget.PopupWindow pw = new android.widget.PopupWindow(pview);
									     popup = pw;
									     pw.showAtLocation(pview, Gravity.CENTER, 0, 0);
									     // The popup is created from its content view without a
									     // size, so update gives it its square size after it is
									     // shown.
									     pw.update(0,0,popupsize, popupsize);
								     
							
					tvoldcong = (Button) pview.findViewById(R.id.tvoldpopup);
					tvoldcong.setTypeface(font);
					tvoldcong.setTextColor(Color.WHITE);

					// Reads the saved best-score text line by line into the previous-score button;
					// if the file cannot be read, the exception is swallowed and the button keeps
					// its layout text.
					File sdcard = Environment.getExternalStorageDirectory();
					File fileread = new File(sdcard,
							"/com.AgeRock.memory/s1/cat5_5.txt");
					StringBuilder textold = new StringBuilder();

					BufferedReader brold = null;
					try {
						brold = new BufferedReader(
								new FileReader(fileread));

						String lineold;
						while ((lineold = brold.readLine()) != null) {
							textold.append(lineold);
							tvoldcong.setText("Previous Best Score "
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

					// The tries file is read only if it exists; otherwise there is no previous
					// best to show, so its button is hidden.
					File sdcardoldtr = Environment.getExternalStorageDirectory();
					File fileoldtr = new File(sdcardoldtr,
							"/com.AgeRock.memory/s1/trcat5_5.txt");
					StringBuilder textoldtr = new StringBuilder();

					if (fileoldtr.exists()){
					BufferedReader brc = null;
					try {
						brc = new BufferedReader(new FileReader(
								fileoldtr));
						String linec;
						while ((linec = brc.readLine()) != null) {
							textoldtr.append(linec);
							// The file holds the best number of tries, and fewer tries is better.
							// If it is absent, oldtries stays 0, and the record test below
							// passes on its file check.
							oldtries = Integer.valueOf(textoldtr.toString());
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
					}else {
						tvoldcong.setVisibility(View.INVISIBLE);
					}


					if (fileread.exists()) {
						// Only tries decide a record; e.g. a saved 60 with 55 now writes both
						// files, while 60 or more now shows the not-best toast.
						if (tries < oldtries || !fileoldtr.exists()) {

							File folder = new File(Environment
									.getExternalStorageDirectory().toString()
									+ "/com.AgeRock.memory" + "/s1");
							folder.mkdirs();
							String extStorageDirectory = folder.toString();
							String filename = "cat5_5.txt";
							File file = new File(extStorageDirectory, filename);

							// The saved time text is the final tvsave string set at the win.
							byte[] data = new String(tvsave.getText()
									.toString()).getBytes();
							FileOutputStream fos = null;
							boolean saved = true;
							try {
								fos = new FileOutputStream(file);
								fos.write(data);
								fos.flush();
							} catch (FileNotFoundException e) {
								Log.e("Category5lvl05", "Could not write score file", e);
								saved = false;
							} catch (IOException e) {
								Log.e("Category5lvl05", "Could not write score file", e);
								saved = false;
							} finally {
								if (fos != null) {
									try {
										fos.close();
									} catch (IOException e) {
									}
								}
							}

							File folder2 = new File(Environment
									.getExternalStorageDirectory().toString()
									+ "/com.AgeRock.memory" + "/s1");
							folder2.mkdirs();
							String extStorageDirectory2 = folder2.toString();
							String filename2 = "trcat5_5.txt";
							File file2 = new File(extStorageDirectory2,
									filename2);

							// Tries are stored as a plain decimal string, which the next win
							// parses back with Integer.valueOf.
							byte[] data2 = new String(tries + "").getBytes();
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

							// The record toast reports success only if both files were written.
							Toast.makeText(getApplicationContext(),
									saved ? "This Was Best Score!" : "Best Score Could Not Be Saved!", Toast.LENGTH_LONG)
									.show();

						} else {
							Toast.makeText(getApplicationContext(),
									"Was Not The Best Result!",
									Toast.LENGTH_LONG).show();
						}
					} else {

						// No time file yet, so this first finished game is saved without any
						// comparison.
						File folder = new File(Environment
								.getExternalStorageDirectory().toString()
								+ "/com.AgeRock.memory" + "/s1");
						folder.mkdirs();
						String extStorageDirectory = folder.toString();
						String filename = "cat5_5.txt";
						File file = new File(extStorageDirectory, filename);

						byte[] data = new String(tvsave.getText().toString())
								.getBytes();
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

						File folder2 = new File(Environment
								.getExternalStorageDirectory().toString()
								+ "/com.AgeRock.memory" + "/s1");
						folder2.mkdirs();
						String extStorageDirectory2 = folder2.toString();
						String filename2 = "trcat5_5.txt";
						File file2 = new File(extStorageDirectory2, filename2);

						byte[] data2 = new String(tries + "").getBytes();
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
						// On success this branch shows no toast, and the previous-score button is
						// hidden since there is no earlier score.
						if (!saved) Toast.makeText(getApplicationContext(), "Score Could Not Be Saved!", Toast.LENGTH_LONG).show();
						tvoldcong.setVisibility(View.INVISIBLE);
					}
										     // Menu button: opens the category menu, closes the
										     // popup and finishes this level.
										     bpopupmenu = (Button)pview.findViewById(R.id.bhighscore);
										     bpopupmenu.setOnClickListener(new OnClickListener() {
									    	          
									    	         @Override
									    	         public void onClick(View v) {
									    	        	 	Intent gotomenu = new Intent("android.intent.action.CATEGORY5MENU");
									    	        	 	Category5lvl05.this.startActivity(gotomenu);
									    	        	 	pw.dismiss();
									    	        	 	Category5lvl05.this.finish();
									    	         }
									    	       });
										     
										     // Try-again button: finishes this level and starts a
										     // fresh instance of it through its intent action,
										     // which reshuffles the cards and resets the clock.
										     bpopupagain = (Button)pview.findViewById(R.id.btryagain);
										     bpopupagain.setOnClickListener(new OnClickListener() {
									    	          
									    	         @Override
									    	         public void onClick(View v) {
										    	     	Category5lvl05.this.finish();	
									    	        	 pw.dismiss();
								                     	Intent playagain = new Intent("android.intent.action.CATEGORY5LVL05");
								                      	Category5lvl05.this.startActivity(playagain);
									    	         }
									    	       });
										     
										     tvcong = (Button) pview.findViewById(R.id.tvpopup);
												tvcong.setTypeface(font);
												tvcong.setTextColor(Color.WHITE);
									
												// Shows this game's time and tries; under a minute
												// the minutes read 0.
												if (counttime>=60) {
													
												tvcong.setText("Score In This Game " + counttime / 60 + "'" + ":" + counttime % 60
														+ "'' + " + tries+ " Tries");		
												}else if (counttime<60){
												
												tvcong.setText("Score In This Game " + "0" + "'" +":" + ""+counttime% 60
														+ "'' + " + tries+ " Tries");
												}
							}

								     // Matched cards lose their listeners, and because piece_up is
								     // removed last, aux ends up as its view while imgqq still
								     // holds the view shown for pos.
								     removeClick(pos);
								     removeClick(piece_up);
								
								imgqq.setVisibility(View.INVISIBLE);
								aux.setVisibility(View.INVISIBLE);

						} else {

							// The local array aux below shadows the aux field within this branch.
							no.start();
							tries++;

							int[] aux = { piece_up, pos };
							Runnable update = new SleepHide(mContext, ImageAdapterCat11.this, aux);
							Handler mHandler = new Handler();
							// The cards stay face up for 600 ms so the player can see them before
							// they turn back.
							mHandler.postDelayed(update, 600);

						}

						// Reset after both outcomes, so the next tap starts a new turn even while
						// a mismatched pair is still waiting to turn back.
						piece_up = -1;
						showtries.setText(tries+" tries");
					}
				}

			});

		}


		/**
		 * Detaches the card's listener and records its view in aux, which the match branch then
		 * hides.
		 */
		public void removeClick(int position) {


			aux = (ImageView) imageViews.get(position);
			aux.setOnClickListener(null);
		}

		/**
		 * Turns the card face down by showing the card-back image; its listener is not touched
		 * here.
		 */
		public void hide(int position) {
			ImageView img = (ImageView) imageViews.get(position);

			int piece = pieces[position];
			img.setImageResource(R.drawable.back_3);

		}

		/**
		 * Turns the card face up by looking up its picture through its pair index, and records the
		 * view in imgqq.
		 */
		public void show(int position) {

			imgqq = (ImageView) imageViews.get(position);

			int piece = pieces[position];
			
			imgqq.setImageResource(mThumbIds[piece]);
		}


	}
	
	/**
	 * Delayed step for a mismatched pair: it locks both cards as soon as it is built, then turns
	 * them back and unlocks them when the handler runs it.
	 */
	class SleepHide implements Runnable {
		private Context context;
		private ImageAdapterCat11 adapter;
		private int[] positions;

		
		/**
		 * Removing both listeners here, before the delay, keeps the two mismatched cards from
		 * being tapped while they are still face up.
		 */
		public SleepHide(Context c, ImageAdapterCat11 adapter, int[] pos) {
			this.context = c;
			this.adapter = adapter;
			this.positions = pos;
			
			Log.d("SleepHide", "click!");
			adapter.removeClick(pos[0]);
			adapter.removeClick(pos[1]);

		}

		/**
		 * Runs on the thread that posted it, after the delay; the cards are turned face down
		 * before their listeners return.
		 */
		public void run() {
			Log.d("SleepHide", "run!");
			this.adapter.hide(positions[0]);
			this.adapter.hide(positions[1]);
			this.adapter.installClick(positions[0]);
			this.adapter.installClick(positions[1]);
		}
	}

}
