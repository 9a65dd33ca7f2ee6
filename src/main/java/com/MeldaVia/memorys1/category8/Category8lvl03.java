/*
 * Runs one round of a picture-pair memory game on a grid of 42 face-down tiles that hide 21 pairs,
 * while a chronometer times the player and the game counts tries. The inner adapter owns the
 * tiles, their shuffled pair values and which single tile is face up. Each click flips a tile, and
 * the second flip either removes a matched pair or hands both tiles to a delayed runnable that
 * turns them back. The activity fields hold the timer, counters, sounds and score text that the
 * adapter reads and writes. After the last pair a popup shows the result, and the score and try
 * count are compared with two text files on external storage and may overwrite them.
 */
package com.MeldaVia.memorys1.category8;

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

public class Category8lvl03 extends Activity {
	TextView timenow;
	Typeface font;
	Chronometer chrono;
	private AudioManager audio;
	/**
	 * counttime is advanced on each chronometer tick and read as seconds. tries counts every
	 * second flip, match or not. oldtries takes the count read from the saved tries file and stays
	 * 0 if nothing was read.
	 */
	int counttime,tries,oldtries=0;
	TextView showtries;
	MediaPlayer yes;
	MediaPlayer no;
	Button tvcong,tvoldcong;
	View pview;
	Button bpopupagain,bpopupmenu;
	/**
	 * tvsave is kept invisible; it only carries the score string that gets written to the score
	 * file.
	 */
	TextView tvsave;
	/**
	 * Holds the win popup so the back key can dismiss it before the activity finishes.
	 */
	PopupWindow popup;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.grid6x6);
		// Look up the AdView as a resource and load a request.
		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
			   .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
			   .addTestDevice("TEST_DEVICE_ID")
			   .build();
		adView.loadAd(adRequest);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);  
		// Must follow setContentView, since buildPieces looks up views in that layout.
		buildPieces();
		RelativeLayout gra = (RelativeLayout) findViewById(R.id.GridLayout3x4);  
		RelativeLayout tab = (RelativeLayout) findViewById(R.id.TabLayout3x4); 
		gra.setBackgroundResource(R.drawable.gridbg8);
		tab.setBackgroundResource(R.drawable.gridbgtab8);
	}
	
	private void buildPieces() {
		// make grid view
		GridView gridview = (GridView) findViewById(R.id.gridview);
		// The adapter constructor shuffles the pairs and builds every tile view, so the board is
		// fixed from here on.
		gridview.setAdapter(new ImageAdapterCat11(this));

		font = Typeface.createFromAsset(getAssets(), "Chantelli_Antiqua.ttf");
		showtries = (TextView) findViewById(R.id.texttries);
		showtries.setTypeface(font);
		showtries.setTextColor(Color.BLACK);
		// Time label and hidden score text
		timenow = (TextView) findViewById(R.id.timenow);
		tvsave=(TextView) findViewById(R.id.tvsave);
		tvsave.setVisibility(View.INVISIBLE);
		timenow.setText("Time ");
		timenow.setTextColor(Color.BLACK);
		timenow.setTypeface(font);

		// CHRONOMETER
		chrono = (Chronometer) findViewById(R.id.chronometer1);
		chrono.setTextColor(Color.BLACK);
		// Starting from now makes the shown clock begin at zero. counttime is counted separately
		// by ticks and is not derived from this base.
		chrono.setBase(SystemClock.elapsedRealtime());
		chrono.start();
		chrono.setTypeface(font);
		chrono.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
		    @Override
		    public void onChronometerTick(Chronometer chrono) {
		        // Each tick, about once a second, bumps counttime and rebuilds the hidden score
		        // text, so the text is current at any moment.
		        counttime++;
		        if(counttime>=60){
		      	  // Example: counttime 75 gives "1':15''". Seconds are not zero-padded, so 65
		      	  // gives "1':5''". While playing, the text shows tries+1, and the win handler
		      	  // rewrites it with the plain count.
		      	  tvsave.setText(counttime/60+"'"+":"+(counttime%60)+"'' + "+(tries+1)+" Tries");
		        }else if(counttime<60){
		      	  tvsave.setText("0':"+counttime+"'' + "+(tries+1)+" Tries");
		        }
		    }
		});
		audio = (AudioManager)getSystemService(Context.AUDIO_SERVICE); 
		//SOUNDS
		yes=MediaPlayer.create(this,R.raw.soundyes);
		no=MediaPlayer.create(this,R.raw.soundno);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) { 
		switch (keyCode) { 
		// Back always leaves for the category menu and dismisses a still-open win popup so it does
		// not outlive the activity.
		case KeyEvent.KEYCODE_BACK:
			Intent gotomenu=new Intent("android.intent.action.CATEGORY8MENU");
			startActivity(gotomenu);
			if (popup != null) popup.dismiss();
			finish(); 

			return true; 
		case KeyEvent.KEYCODE_VOLUME_UP: 
			// Returning true consumes the volume keys after adjusting the music stream with the
			// system volume UI shown.
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			return true; 

		case KeyEvent.KEYCODE_VOLUME_DOWN: 
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			return true; 

		default: 
			// Other keys return false, which reports them as not handled.
			return false; 
		} 
	} 
	
	@Override
	protected void onDestroy() {
		 // Both players are created in buildPieces and are released here when the activity ends.
		 yes.release();
		 no.release();
	  super.onDestroy();
	 }

	/**
	 * Class ImageAdapter
	 */
	public class ImageAdapterCat11 extends BaseAdapter {
		/**
		 * imgqq is the tile last passed to show and aux the tile last passed to removeClick. The
		 * match branch hides both through these fields. allok counts matched pairs.
		 */
		ImageView imgqq,aux;
		int allok=0;
		/**
		 * There are 50 face images. The constructor shuffles this array in place, and only the
		 * first 21 entries, indexed by pair values 0 to 20, ever appear.
		 */
		Integer[] mThumbIds = {

				R.drawable.cat8_1_1, R.drawable.cat8_1_2, R.drawable.cat8_1_3,
				R.drawable.cat8_1_4, R.drawable.cat8_1_5, R.drawable.cat8_1_6,
				R.drawable.cat8_1_7, R.drawable.cat8_1_8, R.drawable.cat8_1_9,
				R.drawable.cat8_1_10, R.drawable.cat8_1_11,R.drawable.cat8_1_12,
				R.drawable.cat8_1_13, R.drawable.cat8_1_14, R.drawable.cat8_1_15,
				R.drawable.cat8_1_16, R.drawable.cat8_1_17, R.drawable.cat8_1_18,
				R.drawable.cat8_1_19, R.drawable.cat8_1_20, R.drawable.cat8_1_21,
				R.drawable.cat8_1_22, R.drawable.cat8_1_23,R.drawable.cat8_1_24,
				R.drawable.cat8_1_25, R.drawable.cat8_1_26, R.drawable.cat8_1_27,
				R.drawable.cat8_1_28, R.drawable.cat8_1_29, R.drawable.cat8_1_30,
				R.drawable.cat8_1_31, R.drawable.cat8_1_32, R.drawable.cat8_1_33,
				R.drawable.cat8_1_34, R.drawable.cat8_1_35,R.drawable.cat8_1_36,
				R.drawable.cat8_1_37, R.drawable.cat8_1_38, R.drawable.cat8_1_39,
				R.drawable.cat8_1_40, R.drawable.cat8_1_41, R.drawable.cat8_1_42,
				R.drawable.cat8_1_43, R.drawable.cat8_1_44, R.drawable.cat8_1_45,
				R.drawable.cat8_1_46, R.drawable.cat8_1_47,R.drawable.cat8_1_48,
				R.drawable.cat8_1_49,R.drawable.cat8_1_50};

		private Context mContext;

		private Integer[] pieces;

		/**
		 * There is one ImageView per board position, created once. indexOf on a clicked view maps
		 * it back to its position.
		 */
		private List imageViews;

		// position of show image
		private int piece_up = -1;

		public ImageAdapterCat11(Context c) {
			mContext = c;

			// make pieces (list)
			final int SQUARES = 21;
			// Each value 0 to 20 is added twice, so every tile has exactly one partner. After the
			// shuffle, pieces[position] is the pair value behind that tile.
			List ipieces = new ArrayList();
			for (int i = 0; i < SQUARES; i++) {
				ipieces.add(i);
				ipieces.add(i);
			}
			// shuffle pieces
			Collections.shuffle(ipieces);	
			pieces = (Integer[]) ipieces.toArray(new Integer[0]);

			// Create Objects of ImageView
			_createImageViews();

			// Arrays.asList is backed by mThumbIds, so shuffling this list reorders the array
			// itself and chooses which pictures appear this round.
			final List worksheet_h = Arrays.asList(mThumbIds);
			// create and run thread
			Thread t = new Thread() {
				@Override
				public void run() {
					Collections.shuffle(worksheet_h);
				};
			};
			// run() is called directly rather than start(), so the shuffle finishes on the calling
			// thread before the constructor returns.
			t.run();
		}

		private void _createImageViews() {
			// Create list
			imageViews = new ArrayList();

			for (int position = 0; position < getCount(); position++) {
				DisplayMetrics mDisplayMetrics = new DisplayMetrics() ;
				Category8lvl03.this.getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
				int mWidth = mDisplayMetrics.widthPixels;
				
				final float scale = 8.0f;
				// Each tile is a square one eighth of the screen width; for example, 1080 px gives
				// 135 px tiles.
				int mobwidth = (int)(mWidth / scale);

				ImageView imageView = new ImageView(mContext);
				imageView.setLayoutParams(new GridView.LayoutParams(mobwidth,
						mobwidth));
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageView.setImageResource(R.drawable.back_1b);

				// The view must be in the list before installClick, which fetches it by position.
				imageViews.add(imageView);

				// install event click
				installClick(position);
			}
		}

		@Override
		public int getCount() {
			// This is twice the 21 pair values built in the constructor, and the win check expects
			// 21 matches. Changing one of these numbers means changing the others.
			return 42;
		}

		@Override
		public Object getItem(int position) {
			return imageViews.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The id is the pair value, so the two tiles of a pair report the same id.
			return pieces[position];
		}

		@Override
		public synchronized View getView(int position, View convertView, ViewGroup parent) {
			// convertView is ignored. Each position returns its own prebuilt view, which keeps the
			// listener and face image set on it.
			return (ImageView) imageViews.get(position);
		}

		/**
		 * Attaches the flip-and-compare listener to one tile. It runs once per tile at build time
		 * and again from SleepHide after a mismatched pair is turned back.
		 */
		public void installClick(int ipos) {
			Log.d("ImageAdapter", "click *" + Integer.toString(ipos));

			ImageView iv = (ImageView) imageViews.get(ipos);
			final ImageAdapterCat11 cat=this;

			iv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					int pos = imageViews.indexOf(v);

					Log.d("ImageAdapter", "click!" + Integer.toString(pos));

					// show image
					show(pos);

					// verify
					if (piece_up != -1 && piece_up != pos) {
						// A second, different tile is up, and equal pair values mean a match.
						// Clicking the face-up tile again falls to the else branch and only marks
						// it again.
						if (pieces[pos] == pieces[piece_up]) {
							allok++;
							tries++;
							yes.start();
							// allok reaches 21 only when every pair has matched, which ends the
							// round.
							if(allok==21){
								chrono.stop();
								// This rewrites the text without the +1 used while ticking, so the
								// saved text carries the final try count.
								tvsave.setText(counttime/60+"'"+":"+(counttime%60)+"'' + "+tries+" Tries");
								DisplayMetrics mDisplayMetrics = new DisplayMetrics() ;
								Category8lvl03.this.getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
								float mWidth = mDisplayMetrics.widthPixels;            
								final double scale = 1.2;
								// The popup is a square of the screen width divided by 1.2; for
								// example, 1080 px gives 900 px.
								int popupsize = (int)(mWidth / scale);
								LayoutInflater layoutInflater = (LayoutInflater)getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
								pview = layoutInflater.inflate(R.layout.popup,null);
								final PopupWindow pw = new PopupWindow(pview);
								popup = pw;
								pw.showAtLocation(pview,Gravity.CENTER, 0, 0);
								pw.update(0, 0, popupsize, popupsize);
								tvoldcong = (Button)pview.findViewById(R.id.tvoldpopup);
								tvoldcong.setTypeface(font);
								tvoldcong.setTextColor(Color.WHITE);
								// Saved Highscore
								File sdcard = Environment.getExternalStorageDirectory();
								String filename = "cat8_3.txt";
								// Get the text file
								File fileread = new File(sdcard,"/com.AgeRock.memory/s1/"+filename);
								// Read text from file
								StringBuilder textold = new StringBuilder();
								try {
									// If the score file is missing, the FileNotFoundException is
									// caught as an IOException and the label keeps its layout
									// text. Each line is appended and the label set again, so a
									// multi-line file shows concatenated.
									BufferedReader brold = new BufferedReader(new FileReader(fileread));
									String lineold;
									while ((lineold = brold.readLine()) != null) {
										textold.append(lineold);
										tvoldcong.setText("Previous Best Score "+textold);
									}
									brold.close();
								}catch (IOException e) {
								}
								// Saved Tries
								File sdcardoldtr = Environment.getExternalStorageDirectory();
								String filenameoldtr = "trcat8_3.txt";
								// Get the text file
								File fileoldtr = new File(sdcardoldtr,"/com.AgeRock.memory/s1/"+filenameoldtr);
								// Read text from file
								StringBuilder textoldtr = new StringBuilder();
								// oldtries is read only when the tries file exists. Otherwise it
								// keeps its earlier value and the previous-score label is hidden.
								if(fileoldtr.exists()){
									try {
										BufferedReader brc = new BufferedReader(new FileReader(fileoldtr));
										String linec;
										while ((linec = brc.readLine()) != null) {
											textoldtr.append(linec);
											// The whole accumulated text is parsed on each line,
											// so the file is expected to hold the single integer
											// written below.
											oldtries=Integer.valueOf(textoldtr.toString());
										}
										brc.close();
									}catch (IOException e) {
									}
								}else{
									tvoldcong.setVisibility(View.INVISIBLE);
								}
								
								// The best result is judged by tries alone with a strict
								// less-than, and time only rides along in the saved text. For
								// example, with oldtries 30, a result of 28 is saved and 30 is
								// not. A missing tries file also forces a save.
								if(fileread.exists()){
									if(tries < oldtries || !fileoldtr.exists()){
									File folder= new File(String.valueOf(Environment.getExternalStorageDirectory() + "/com.AgeRock.memory/s1")); 
									folder.mkdirs();
									String extStorageDirectory = folder.toString();
									String filenamehs = "cat8_3.txt";
									File file = new File(extStorageDirectory, filenamehs);
									// Saves the text set at the win, with the tries
									// shown in the popup.
									byte[] data = new String(tvsave.getText().toString()).getBytes();
									// Becomes false if either write fails, which picks the toast
									// text below.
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
									// tries
									File folder2= new File(String.valueOf(Environment.getExternalStorageDirectory() + "/com.AgeRock.memory/s1")); 
									folder2.mkdirs();
									String extStorageDirectory2 = folder2.toString();
									String filenamehs2 = "trcat8_3.txt";
									File file2 = new File(extStorageDirectory2,filenamehs2);
									// The tries file holds only the number, which the read above
									// parses with Integer.valueOf.
									byte[] data2 = new String(""+tries).getBytes();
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
									final Toast toast = Toast.makeText(getApplicationContext(), saved ? "This Was Best Score!" : "Best Score Could Not Be Saved!", Toast.LENGTH_LONG);
									toast.show();
									}else{
										final Toast toast = Toast.makeText(getApplicationContext(), "Was Not The Best Result!", Toast.LENGTH_LONG);
										toast.show();
									}
								}else{
									// With no earlier score file, this first result is always
									// written, and a toast appears only if writing fails.
									File folder= new File(String.valueOf(Environment.getExternalStorageDirectory() + "/com.AgeRock.memory/s1")); 
									folder.mkdirs();
									String extStorageDirectory = folder.toString();
									String filenamehs = "cat8_3.txt";
									File file = new File(extStorageDirectory, filenamehs);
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
									// tries
									File folder2= new File(String.valueOf(Environment.getExternalStorageDirectory() + "/com.AgeRock.memory/s1")); 
									folder2.mkdirs();
									String extStorageDirectory2 = folder2.toString();
									String filenamehs2 = "trcat8_3.txt";
									File file2 = new File(extStorageDirectory2,filenamehs2);
									byte[] data2 = new String(""+tries).getBytes();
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
									// There is no earlier score to show, so the previous-score
									// label is hidden.
									tvoldcong.setVisibility(View.INVISIBLE);
								}
								
								bpopupmenu = (Button)pview.findViewById(R.id.bhighscore);
								bpopupmenu.setOnClickListener(new View.OnClickListener(){ 
									@Override 
									public void onClick(View v) { 
										// Goes to the category menu and closes both the popup and
										// this level.
										Intent gotomenu=new Intent("android.intent.action.CATEGORY8MENU");
										startActivity(gotomenu);
										pw.dismiss();
										Category8lvl03.this.finish(); 
									}
								});
								bpopupagain = (Button)pview.findViewById(R.id.btryagain);
								bpopupagain.setOnClickListener(new View.OnClickListener(){ 
									@Override 
									public void onClick(View v) {
										// Try again finishes this activity and starts one through
										// the level intent action, which builds and reshuffles a
										// new board.
										Category8lvl03.this.finish(); 
										pw.dismiss();
										Intent playagain=new Intent("android.intent.action.CATEGORY8LVL03");
										startActivity(playagain);
									}
								});
								tvcong = (Button)pview.findViewById(R.id.tvpopup);
								tvcong.setTypeface(font);
								tvcong.setTextColor(Color.WHITE);
								if(counttime>=60){
									// Uses the same minutes-and-seconds format as the tick text,
									// but with the final tries.
									tvcong.setText("Score In This Game "+counttime/60+"':"+(counttime%60)+"'' + "+tries+" Tries");
								}else if(counttime<60){
									tvcong.setText("Score In This Game 0':"+counttime+"'' + "+tries+" Tries");	
								}
							}
							// removeClick(piece_up) runs last, so aux ends as the earlier tile and
							// imgqq as the one just shown. Hiding both takes the matched pair out
							// of play without leaving gaps in the grid.
							removeClick(pos);
							removeClick(piece_up);
							imgqq.setVisibility(View.INVISIBLE);
							aux.setVisibility(View.INVISIBLE);
						} else {
							no.start();
							tries++;
							// hide both pieces again after a short delay
							final int[] aux = { piece_up, pos };
							// SleepHide removes both tiles' listeners at once, so neither can be
							// clicked during the delay before they turn back.
							SleepHide update = new SleepHide(mContext, cat, aux);
							Handler mHandler = new Handler();
							// The Handler is created on the UI thread that delivered the click, so
							// the hide runs there after 600 ms.
							mHandler.postDelayed(update, 600);
						}
						// no piece face up
						piece_up = -1;
						showtries.setText(""+tries+" tries");
					} else {
						// This is the first tile of a pair, or the same tile clicked again, so it
						// is recorded as the one face up.
						piece_up = pos;
					}
				}
			});
		}

		/**
		 * Remove the click listener of a piece
		 */
		public void removeClick(int pos) {
			// This also leaves aux pointing at this tile, which the match branch relies on.
			aux = (ImageView) imageViews.get(pos);
			aux.setOnClickListener(null);
		}

		/**
		 * hide image
		 */
		public void hide(int pos) {
			ImageView img = (ImageView) imageViews.get(pos);
			int id = pieces[pos];
			// Turns the tile face down. Its listener is restored separately by installClick.
			img.setImageResource(R.drawable.back_1);
		}

		/**
		 * show image
		 */
		public void show(int pos) {
			// Finds the face image through the shuffled mThumbIds by the tile's pair value, and
			// records the tile in imgqq for the match branch.
			imgqq = (ImageView) imageViews.get(pos);
			int id = pieces[pos];
			imgqq.setImageResource(mThumbIds[id]);
		}
	}

	/**
	 * class for hide pieces
	 */
	class SleepHide implements Runnable {
		private Context context;
		private ImageAdapterCat11 adapter;
		/**
		 * positions holds the earlier tile first and the just-flipped tile second.
		 */
		private int[] positions;

		public SleepHide(Context ctx, ImageAdapterCat11 iadapter, int[] ipositions) {
			
			context = ctx;
			adapter = iadapter;
			positions = ipositions;

			Log.d("SleepHide", "click!");

			// Both tiles are disabled at construction, before the delay starts, rather than when
			// run executes.
			adapter.removeClick(ipositions[0]);
			adapter.removeClick(ipositions[1]);
		}

		@Override
		public void run() {
			Log.d("SleepHide", "run!");

			// Turns both tiles face down, then reinstalls their listeners so they can be picked
			// again.
			adapter.hide(positions[0]);
			adapter.hide(positions[1]);

			adapter.installClick(positions[0]);
			adapter.installClick(positions[1]);
		}

	}
}
