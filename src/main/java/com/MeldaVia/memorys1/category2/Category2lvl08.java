/*
 * Runs one level of a memory card game: a grid of 64 face-down cards, 32 pairs, each shown with
 * one of the drawable images. The activity starts a chronometer and the sound players, and the
 * nested adapter builds every card view up front and handles each tap. Two face-up cards that
 * match are taken out of play, and two that differ flip back after 600 ms through SleepHide. When
 * all 32 pairs are found, the code compares the try count with the one stored on external storage,
 * saves both files when the try count is lower, and shows a result popup with menu and replay
 * buttons.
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

public class Category2lvl08 extends Activity {
	private AudioManager audio;
	MediaPlayer yes;
	MediaPlayer no;
	Typeface font;
	View pview;
	Button bpopupmenu;
	Button bpopupagain;
	Button tvcong;
	Button tvoldcong;
	/**
	 * Best try count read from the stored file at the win. It stays 0 when that file does not
	 * exist.
	 */
	int oldtries = 0;
	/**
	 * Counts every completed pair attempt, whether it matched or not.
	 */
	int tries;
	/**
	 * Goes up by one on each chronometer tick and is formatted as minutes and seconds, so 75 ticks
	 * reads as 1':15''.
	 */
	int counttime;
	Chronometer chrono;
	TextView timenow;
	TextView tvsave;
	TextView showtries;
	/**
	 * Kept so the back key can dismiss the win popup if it is showing.
	 */
	PopupWindow popup;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.grid8x8);
		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("TEST_DEVICE_ID").build();
		adView.loadAd(adRequest);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Builds the grid, labels, timer and sounds. It must run after setContentView, because it
		// looks up views from that layout.
		buildPieces();
		RelativeLayout GridLayout = (RelativeLayout)findViewById(R.id.GridLayout3x4);
		GridLayout.setBackgroundResource(R.drawable.gridbg2);
		RelativeLayout TabLayout = (RelativeLayout)findViewById(R.id.TabLayout3x4);
		TabLayout.setBackgroundResource(R.drawable.gridbgtab2);
	}
	private void buildPieces() {
		GridView gridview;
		gridview = (GridView) this.findViewById(R.id.gridview);
		gridview.setAdapter(new ImageAdapterCat11(this));
		font = Typeface.createFromAsset(getAssets(), "Chantelli_Antiqua.ttf");
		showtries=(TextView)this.findViewById(R.id.texttries);
		showtries.setTypeface(font);
		showtries.setTextColor(Color.BLACK);
		timenow=(TextView)this.findViewById(R.id.timenow);
		tvsave=(TextView)this.findViewById(R.id.tvsave);
		tvsave.setVisibility(TextView.INVISIBLE);
		
		timenow.setText("Time ");
		timenow.setTextColor(Color.BLACK);
		timenow.setTypeface(font);
		chrono=(Chronometer)findViewById(R.id.chronometer1);
		chrono.setTextColor(Color.BLACK);
		// Setting the base to now makes the visible chronometer start from zero. The saved time
		// comes from counttime, not from this base.
		chrono.setBase(SystemClock.elapsedRealtime());
		chrono.start();
		chrono.setTypeface(font);
		chrono.setOnChronometerTickListener(new OnChronometerTickListener(){
			public void onChronometerTick(Chronometer ctime){
				counttime++;
				if (counttime>=60){
				// tvsave is never shown. It holds the latest time text, which the win code later
				// writes to the time file.
				tvsave.setText(counttime/60+"'"+":"+counttime%60+"''"+" + "+(tries+1)+" Tries");}
				else if (counttime<60){
					tvsave.setText("0':"+counttime+"''"+" + "+(tries+1)+" Tries");
				}
			}
		});
		audio = (AudioManager) getSystemService(AUDIO_SERVICE);  
		// Both players are released in onDestroy.
		yes = MediaPlayer.create(this, R.raw.soundyes); 
		no = MediaPlayer.create(this, R.raw.soundno); 
	}

	/**
	 * Owns the shuffled layout and the per-card views and listeners. It also tracks which single
	 * card is face up, using piece_up, with -1 meaning none.
	 */
	public class ImageAdapterCat11 extends BaseAdapter {
		/**
		 * Number of matched pairs. Reaching 32 means every card is gone.
		 */
		int allok;
		ImageView aux;
		ImageView  imgqq;
		/**
		 * One pair number per grid position, each value from 0 to 31 appearing twice. The value is
		 * also an index into mThumbIds.
		 */
		private Integer[] pieces;
		private List imageViews;

		private int piece_up = -1;
		
		//Get Image
		Integer[] mThumbIds = { R.drawable.cat2_2_1, R.drawable.cat2_2_2,
				R.drawable.cat2_2_4, R.drawable.cat2_2_5,R.drawable.cat2_2_6, R.drawable.cat2_2_7,	R.drawable.cat2_2_8,R.drawable.cat2_2_9,R.drawable.cat2_2_10,
				R.drawable.cat2_2_11, R.drawable.cat2_2_12, R.drawable.cat2_2_13, R.drawable.cat2_2_14,R.drawable.cat2_2_15, R.drawable.cat2_2_16,
				R.drawable.cat2_2_17,	R.drawable.cat2_2_18,	R.drawable.cat2_2_19,R.drawable.cat2_2_20,R.drawable.cat2_2_21,R.drawable.cat2_2_22,
				R.drawable.cat2_2_23, R.drawable.cat2_2_24, R.drawable.cat2_2_25,	R.drawable.cat2_2_26,R.drawable.cat2_2_27,R.drawable.cat2_2_28,R.drawable.cat2_2_29, R.drawable.cat2_2_30,
				R.drawable.cat2_2_31, R.drawable.cat2_2_32, R.drawable.cat2_2_33,	R.drawable.cat2_2_34,	R.drawable.cat2_2_35,R.drawable.cat2_2_36
				};

		private Context mContext;

		public ImageAdapterCat11(Context c) {
			mContext = c;
			allok = 0;
			List ipieces = new ArrayList();

			// Adds each of the 32 pair numbers twice, giving 64 positions before the shuffle.
			for (int i = 0; i < 32; i++) {
				ipieces.add(i);
				ipieces.add(i);
			}

			Collections.shuffle(ipieces);

			pieces = new Integer[0];
			pieces = (Integer[]) ipieces.toArray(pieces);

			_createImageViews();
			// Arrays.asList writes through to mThumbIds. Shuffling the list therefore reorders the
			// image array itself, so pair numbers 0 to 31 pick a different 32 of its 35 images
			// each game.
			final List solutionList = Arrays.asList(mThumbIds);
			// Shuffles the backing image array in the background
			Thread random = new Thread() {
				public void run() {
					Collections.shuffle(solutionList);
				}
			};
			// Calling run() directly performs the shuffle on the calling thread before the
			// constructor returns. Show reads mThumbIds only on a tap, so the shuffle can follow
			// the view creation.
			random.run();
		}

		private void _createImageViews() {
			imageViews = new ArrayList();

			// installClick reads imageViews.get(i), so each view must be added before its listener
			// is installed.
			for (int i = 0; i < getCount(); i++) {
				DisplayMetrics metrics = new DisplayMetrics(); 
				getWindowManager().getDefaultDisplay().getMetrics(metrics);
				float mobwidth = metrics.widthPixels;
				int count_vertical = 10;
				int count_holizontal = 10;
				// Each cell is a tenth of the screen width, square. For example, a 1080 px wide
				// screen gives 108 × 108 px cells.
				int width = (int) (mobwidth/count_vertical);
				int height = (int) (mobwidth/count_holizontal);

				ImageView imageView = new ImageView(mContext);
				imageView.setLayoutParams(new GridView.LayoutParams(width, height));
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

				imageView.setImageResource(R.drawable.back_7b);

				imageViews.add(imageView);

				installClick(i);
			}
		}

		public int getCount() {
			return pieces.length;
		}

		public Object getItem(int position) {
			return imageViews.get(position);
		}

		public long getItemId(int position) {
			// Returns the pair number, so two positions of the same pair share an id.
			return pieces[position];
		}

		public synchronized View getView(int position, View convertView,
				ViewGroup parent) {
			// Ignores convertView and always returns the prebuilt view, so each position keeps its
			// own view and click listener.
			ImageView imageView = (ImageView) imageViews.get(position);

			return imageView;
		}

		public void installClick(int i) {
			Log.d("ImageAdapter", "click *" + Integer.toString(i));

			ImageView img = (ImageView) imageViews.get(i);
			final ImageAdapterCat11 instance = this;

			img.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Finds the tapped position by view identity in imageViews.
					int another = imageViews.indexOf(v);

					Log.d("ImageAdapter", "click!" + Integer.toString(another));

					show(another);

					// A pair is judged only when another card is already up and the tap is on a
					// different position. Tapping the same card again falls through and leaves it
					// as piece_up.
					if (piece_up != -1 && piece_up != another){
						if (pieces[another] == pieces[piece_up]) {
							allok++;
							tries++;
							yes.start(); 
							if (allok==32){
								chrono.stop();
								// The final text uses tries, whereas the tick listener shows tries
								// + 1.
								tvsave.setText(counttime/60+"'"+":"+counttime%60+"''"+" + "+tries+" Tries");
								DisplayMetrics metrics = new DisplayMetrics(); 
								getWindowManager().getDefaultDisplay().getMetrics(metrics);
								float mobwidth = metrics.widthPixels;
								// The popup is square, with its side set to the screen width
								// divided by 1.2. For example, 1080 px gives 900 px.
								int popupsize = (int) (mobwidth/1.2);
								LayoutInflater layoutInflater 
								= (LayoutInflater)getBaseContext() 
								.getSystemService(LAYOUT_INFLATER_SERVICE); 
								pview = layoutInflater.inflate(R.layout.popup, null);  
								final PopupWindow pw = new PopupWindow(pview); 
								popup = pw;
								pw.showAtLocation(pview, Gravity.CENTER, 0, 0); 
								pw.update(0, 0, popupsize, popupsize); 

								tvoldcong=(Button)pview.findViewById(R.id.tvoldpopup);
								tvoldcong.setTypeface(font);
								tvoldcong.setTextColor(Color.WHITE);								
								File sdcard = Environment.getExternalStorageDirectory();
								File fileread = new File (sdcard,"/com.AgeRock.memory/s1/cat2_8.txt");
								StringBuilder textold = new StringBuilder();
								try {
									BufferedReader brold = new BufferedReader(new FileReader(fileread));
									String lineold;
									// Every line read is appended and the button text is reset
									// each time, so it ends up showing all lines joined together.
									while ((lineold = brold.readLine()) != null) {
										textold.append(lineold);
										tvoldcong.setText("Previous Best Score "+textold);
									}
									brold.close();
								}
								catch (IOException e) {
								}
								File sdcardoldtr = Environment.getExternalStorageDirectory();
								File fileoldtr = new File (sdcardoldtr,"/com.AgeRock.memory/s1/trcat2_8.txt");							
								StringBuilder textoldtr = new StringBuilder();
								if (fileoldtr.exists()){
									try {
										BufferedReader brc = new BufferedReader(new FileReader(fileoldtr));
										String linec;
										while ((linec = brc.readLine()) != null) {
											textoldtr.append(linec);
											// Parses the text read so far after each line. With a
											// one-line file, this is the stored try count.
											oldtries=Integer.valueOf(textoldtr.toString());
										}
										brc.close();
									}
									catch (IOException e) {
									}
								}
								else   {
									tvoldcong.setVisibility(TextView.INVISIBLE);
								}
								if (fileread.exists()){
									// Only the try count decides the best score. A missing
									// try-count file always leads to saving, even when a time file
									// exists.
									if (tries>=oldtries && fileoldtr.exists()){
										Toast.makeText(getApplicationContext(),"Was Not The Best Result!", Toast.LENGTH_LONG).show();	
									}
									else {
										File folder = new File(Environment.getExternalStorageDirectory().toString()+"/com.AgeRock.memory/s1");
										folder.mkdirs();
										String ExtStorDir = folder.toString();
										//gia to time
										String filename = "cat2_8.txt";
										File file = new File (ExtStorDir, filename);
										// tvsave stays invisible; it only holds the formatted time
										// text that the tick listener keeps up to date and the win
										// sets from the final count; that text is what gets saved.
										byte[] data = new String(tvsave.getText().toString()).getBytes();
										boolean saved = true;
										try {
											FileOutputStream fos = new FileOutputStream(file);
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
										//gia to plithos pros8eseon
										File folder2 = new File(Environment.getExternalStorageDirectory().toString()+"/com.AgeRock.memory/s1");
										folder2.mkdirs();
										String ExtStorDir2 = folder2.toString();
										String filename2 = "trcat2_8.txt";
										File file2 = new File (ExtStorDir2, filename2);
										byte[] data2 = new String(tries+"").getBytes();
										try {
											FileOutputStream fos2 = new FileOutputStream(file2);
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
										// saved stays true only if both writes succeeded.
										if (!saved)
											Toast.makeText(getApplicationContext(),"Best Score Could Not Be Saved!", Toast.LENGTH_LONG).show();
										else
										Toast.makeText(getApplicationContext(),"This Was Best Score!", Toast.LENGTH_LONG).show();							
									}
								}
								else	{
									File folder = new File(Environment.getExternalStorageDirectory().toString()+"/com.AgeRock.memory/s1");
									folder.mkdirs();
									String ExtStorDir = folder.toString();
									//gia to time
									String filename = "cat2_8.txt";
									File file = new File (ExtStorDir, filename);
									byte[] data = new String(tvsave.getText().toString()).getBytes();
									boolean saved = true;
									try {
										FileOutputStream fos = new FileOutputStream(file);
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
									//gia to plithos pros8eseon
									File folder2 = new File(Environment.getExternalStorageDirectory().toString()+"/com.AgeRock.memory/s1");
									folder2.mkdirs();
									String ExtStorDir2 = folder2.toString();
									String filename2 = "trcat2_8.txt";
									File file2 = new File (ExtStorDir2, filename2);
									byte[] data2 = new String(tries+"").getBytes();
									try {
										FileOutputStream fos2 = new FileOutputStream(file2);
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
									if (!saved) Toast.makeText(getApplicationContext(), "Score Could Not Be Saved!", Toast.LENGTH_LONG).show();
									tvoldcong.setVisibility(TextView.INVISIBLE);
								} 
								bpopupmenu = (Button) pview.findViewById(R.id.bhighscore);
								bpopupmenu.setOnClickListener(new Button.OnClickListener() {
									public void onClick(View arg0) {
										Intent gotomenu = new Intent(
												"android.intent.action.CATEGORY2MENU");
										startActivity(gotomenu);
										// Starts the menu activity, then dismisses the popup and
										// finishes this level so it does not stay in the back
										// stack.
										pw.dismiss();
										finish();
									}
								});
								bpopupagain = (Button) pview.findViewById(R.id.btryagain);
								bpopupagain.setOnClickListener(new Button.OnClickListener() {
									public void onClick(View arg0) {
										finish();
										pw.dismiss();
										// Replays by finishing this instance and starting the same
										// level's action anew, which gives a fresh shuffle and
										// timer.
										Intent playagain = new Intent("android.intent.action.CATEGORY2LVL08");
										startActivity(playagain);
									}
								});

								tvcong=(Button)pview.findViewById(R.id.tvpopup);
								tvcong.setTypeface(font);
								tvcong.setTextColor(Color.WHITE);
								if (counttime>=60){
									tvcong.setText("Score In This Game "+counttime/60+"':"+counttime%60+"''"+" + "+tries+" Tries");
								}
								else if (counttime<60){
									tvcong.setText("Score In This Game "+"0':"+counttime+"''"+" + "+tries+" Tries");
								}
							}
							// The order matters. removeClick leaves aux pointing at the last view
							// passed, so removing piece_up second lets aux and imgqq (the card
							// just shown) hide both cards of the pair.
							removeClick(another);
							removeClick(piece_up);

							imgqq.setVisibility(ImageView.INVISIBLE);
							aux.setVisibility(ImageView.INVISIBLE);
						}
						else {
							no.start(); 
							tries++;
							int[] aux = { piece_up, another };

							// SleepHide removes both cards' listeners at once, so they cannot be
							// tapped again during the 600 ms they stay face up. Other cards remain
							// tappable.
							SleepHide update = new SleepHide(mContext,
									instance, aux);

							final Handler mHandler = new Handler();

							mHandler.postDelayed(update, 600);
						}
						// Resetting to -1 in both branches means the next tap starts a new pair.
						piece_up = -1;
						showtries.setText(tries + " tries");
					}
					else {
						piece_up = another;
					}
				}
			});
		}

		public void removeClick(int i) {
			// Also stores the view in aux, which the match branch uses right afterwards.
			aux = (ImageView) imageViews.get(i);
			aux.setOnClickListener(null);
		}

		public void hide(int i) {
			ImageView img = (ImageView) imageViews.get(i);  
			// The line has no effect on the result; the method only swaps the image to the card
			// back.
			pieces[i].intValue();
			img.setImageResource(R.drawable.back_7);
		}

		public void show(int i) {
			imgqq = (ImageView) imageViews.get(i);
			int piece = pieces[i];
			// Looks up the image through the pair number, so both positions of a pair show the
			// same drawable.
			imgqq.setImageResource(mThumbIds[piece]);
		}
	}

	/**
	 * Runs on the main thread after the Handler delay. It flips a mismatched pair face down and
	 * makes both cards tappable again.
	 */
	class SleepHide implements Runnable {
		private ImageAdapterCat11 adapter;
		private Context context;
		private int[] positions;

		public SleepHide(Context c, ImageAdapterCat11 adapter, int[] pos) {
			context = c;
			this.adapter = adapter; 
			positions = pos;
			Log.d("SleepHide", "click!");
			adapter.removeClick(pos[0]);
			adapter.removeClick(pos[1]);
		}

		public void run() {
			Log.d("SleepHide", "run!");
			adapter.hide(positions[0]);
			adapter.hide(positions[1]);
			// Reinstalling the listeners restores the click handling that the constructor removed.
			adapter.installClick(positions[0]);
			adapter.installClick(positions[1]);
		}

	}
	/**
	 * Volume keys adjust the music stream with the system volume UI. Back goes to the category
	 * menu, closes any popup and finishes the level. Returning true marks these keys as handled,
	 * and other keys return false.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean inUse = false;
		switch (keyCode) {
		//VOLUME UP
		case KeyEvent.KEYCODE_VOLUME_UP:   
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			inUse = true;
			break;
			//VOLUME DOWN
		case KeyEvent.KEYCODE_VOLUME_DOWN:  
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			inUse = true;
			break;
		case KeyEvent.KEYCODE_BACK:  
			Intent gotomenu = new Intent("android.intent.action.CATEGORY2MENU");
			startActivity(gotomenu);
			if (popup != null) popup.dismiss();
			Category2lvl08.this.finish();
			inUse = true;
			break;
		default:
			break;
		}
		return inUse;
	}
	@Override
	protected void onDestroy() {
		// Frees the two sound players created in buildPieces.
		yes.release();
		no.release();
		super.onDestroy();
	}
}
