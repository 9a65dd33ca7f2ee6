/*
 * Runs one level of a card-matching memory game on a 4x3 grid of twelve face-down cards that hold
 * six hidden pairs. onCreate sets up a full-screen layout and an ad, then buildPieces wires the
 * grid adapter, a chronometer that counts seconds, and the match and mismatch sounds. The inner
 * adapter owns the card views and their click handlers. Each tap reveals a card, and a second tap
 * either removes a matched pair or passes both cards to SleepHide, which turns them face down
 * after a delay. When all six pairs match, a popup shows this game's score next to the best score
 * kept in two text files on external storage, and both files are rewritten when the try count is
 * lower.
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
import java.util.Collections;
import java.util.List;

public class Category5lvl01  extends Activity{
	MediaPlayer yes,no;
	/**
	 * Seconds elapsed, raised by one on each chronometer tick and shown as minutes and seconds.
	 */
	int counttime;
	/**
	 * Number of pair comparisons made so far, counting both matches and mismatches.
	 */
	int tries;
	/**
	 * Best try count read from the stored tries file at the win; it stays 0 when that file is
	 * absent.
	 */
	int oldtries = 0;
	Chronometer chrono;
	private AudioManager audio;
	TextView timenow,tvsave,showtries;
	View pview;
	Button tvcong,tvoldcong,bpopupmenu,bpopupagain;
	Typeface font;
	/**
	 * Holds the end-of-game popup so the back key can dismiss it before leaving.
	 */
	PopupWindow popup;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
			setContentView(R.layout.grid4x3);
			AdView adView = (AdView) this.findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder()
			.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
			.addTestDevice("TEST_DEVICE_ID").build();
			adView.loadAd(adRequest);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// buildPieces looks up views from the grid4x3 layout, so it must run after setContentView.
		buildPieces(); // creates the main scene.
		RelativeLayout maingrid = (RelativeLayout) findViewById(R.id.GridLayout3x4);
		maingrid.setBackgroundResource(R.drawable.gridbg5);
		RelativeLayout tab = (RelativeLayout) findViewById(R.id.TabLayout3x4);
		tab.setBackgroundResource(R.drawable.gridbgtab5);
	}
	private void buildPieces() {
		// Prepare the grid widget for the model-view-controller
		GridView gridview = (GridView) findViewById(R.id.gridview);
			// Creating the adapter builds all twelve card views and shuffles the pairs and
			// pictures at once.
			gridview.setAdapter(new ImageAdapterCat11(this));
			font = Typeface.createFromAsset(getAssets(),"Chantelli_Antiqua.ttf");
			showtries  = (TextView) findViewById(R.id.texttries);
			showtries.setTypeface(font);
			showtries.setTextColor(Color.BLACK);
			timenow  = (TextView) findViewById(R.id.timenow);
			tvsave = (TextView) findViewById(R.id.tvsave);
			tvsave.setVisibility(View.INVISIBLE);
			timenow.setText("Time ");
			timenow.setTextColor(Color.BLACK);
			timenow.setTypeface(font);
			chrono = (Chronometer) findViewById(R.id.chronometer1);
			chrono.setTextColor(Color.BLACK);
			// The base is set to now so the display starts from zero.
			chrono.setBase(SystemClock.elapsedRealtime());
			chrono.start();
			chrono.setTypeface(font);
			chrono.setOnChronometerTickListener(new OnChronometerTickListener() {
				// The chronometer ticks about once per second, so counttime tracks whole seconds
				// without reading the chronometer's own value.
				public void onChronometerTick(Chronometer arg0){
					counttime++;
					if(counttime>=60){
						// For example, counttime 75 with tries 2 gives "1':15'' + 3 Tries"; while
						// playing, the count shown is one more than the tries made so far.
						tvsave.setText(""+counttime/60 + "'" + ":" + counttime%60 + "'' + "+(tries+1)+" Tries");
					}
					else if(counttime<60){
						tvsave.setText("0':"+counttime+"'' + "+(tries+1)+" Tries");
					}
				}
			});
		audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		yes = MediaPlayer.create(this, R.raw.soundyes);
		no = MediaPlayer.create(this, R.raw.soundno);
	}
	
	
	
	
	
	
	
	/**
	 * Supplies the twelve prebuilt card views to the GridView and holds the game state that
	 * decides matches.
	 */
	public class ImageAdapterCat11 extends BaseAdapter {
		private Context mContext; // the Activity context
		/**
		 * Grid position of the single face-up unmatched card, or -1 when no card is open.
		 */
		private int piece_up = -1;
		/**
		 * Pair number 0 to 5 for each of the 12 positions; two positions holding the same number
		 * form a pair.
		 */
		private Integer[] pieces; // references ( to mThumbIds )
		/**
		 * imgqq is the card most recently shown, and aux is the card whose click was most recently
		 * removed; the match branch hides both.
		 */
		ImageView imgqq,aux; // para el img que selecciona
		private List imageViews;
		/**
		 * Count of matched pairs; reaching 6 ends the game.
		 */
		int allok = 0;

		// Picture ids; wrapped in a List in the constructor so they can be shuffled:
		Integer[] mThumbIds = { R.drawable.cat5_2_1, R.drawable.cat5_2_2,
				R.drawable.cat5_2_3, R.drawable.cat5_2_4, R.drawable.cat5_2_5,
				R.drawable.cat5_2_6, R.drawable.cat5_2_7, R.drawable.cat5_2_8,
				R.drawable.cat5_2_9, R.drawable.cat5_2_10,
				R.drawable.cat5_2_11, R.drawable.cat5_2_12,
				R.drawable.cat5_2_13, R.drawable.cat5_2_14,
				R.drawable.cat5_2_15, R.drawable.cat5_2_16,
				R.drawable.cat5_2_17, R.drawable.cat5_2_18,
				R.drawable.cat5_2_19, R.drawable.cat5_2_20,
				R.drawable.cat5_2_21, R.drawable.cat5_2_22,
				R.drawable.cat5_2_23, R.drawable.cat5_2_24,
				R.drawable.cat5_2_25, R.drawable.cat5_2_26,
				R.drawable.cat5_2_27, R.drawable.cat5_2_28,
				R.drawable.cat5_2_29, R.drawable.cat5_2_30,
				R.drawable.cat5_2_31, R.drawable.cat5_2_32,
				R.drawable.cat5_2_33, R.drawable.cat5_2_34,
				R.drawable.cat5_2_35, R.drawable.cat5_2_36,
				R.drawable.cat5_2_37, R.drawable.cat5_2_38,
				R.drawable.cat5_2_39, R.drawable.cat5_2_40,
				R.drawable.cat5_2_41, R.drawable.cat5_2_42,
				R.drawable.cat5_2_43, R.drawable.cat5_2_44,
				R.drawable.cat5_2_45, R.drawable.cat5_2_46,
				R.drawable.cat5_2_47, R.drawable.cat5_2_48,
				R.drawable.cat5_2_49, R.drawable.cat5_2_50 };

		// pieces is a shuffled array of pair indexes into mThumbIds
		public ImageAdapterCat11(Context c) {
			mContext = c;
			List ipieces = new ArrayList();

			// Build a List<Integer> of ( 0,0,1,1,2,2,3,3,4,4,5,5 ).
			for (int i = 0; i < 6; i++) {
				ipieces.add(i);
				ipieces.add(i);
			}

			// Shuffle that list and store into this.pieces:
			Collections.shuffle(ipieces);
			pieces = (Integer[]) ipieces.toArray(new Integer[0]);
			_createImageViews();

			// Shuffle the order of icons in the list:
			final List solutionList = java.util.Arrays.asList(mThumbIds);
			Thread random = new Thread() {
				public void run() {
					Collections.shuffle(solutionList);
				}
			};
			random.run();
		}

		// Used only from the constructor, to construct all the ImageViews.
		private void _createImageViews() {
			imageViews = new ArrayList();
			for (int position = 0; position < getCount(); position++) {
				// Each card is a square one fifth of the screen width; a 1080 px wide screen gives
				// 216 by 216 px cards.
				DisplayMetrics metrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(metrics);
				int width = (int) (metrics.widthPixels / 5f);
				int height = width;

				final ImageView i = new ImageView(mContext);
				i.setLayoutParams(new GridView.LayoutParams(width, height));
				i.setScaleType(ImageView.ScaleType.CENTER_CROP);
				i.setImageResource(R.drawable.back_3b);
				imageViews.add(i);

				// installClick finds the view by index, so the view has to be added to the list
				// first.
				installClick(position);
			}
		}

		public int getCount() {
			return 12;
		}

		public Object getItem(int position) {
			return (ImageView) imageViews.get(position);
		}

		public long getItemId(int position) {
			// The id is the pair number, so both cards of a pair report the same id.
			return pieces[(int) position];
		}

		public synchronized View getView(int position, View convertView,
				ViewGroup parent) {
			// convertView is ignored and the same prebuilt views are always returned, so their
			// images and listeners survive scrolling and redraws.
			return (ImageView) imageViews.get(position);
		}

		// Create the onclick handler for the imageView.
		public void installClick(int position) {
			Log.d("ImageAdapter", "click *" + Integer.toString(position));
			ImageView i = (ImageView) imageViews.get(position);
			final ImageAdapterCat11 cat = this;
			i.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					// The position is found by looking up the tapped view in imageViews.
					int pos = imageViews.indexOf(v);
					Log.d("ImageAdapter", "click!" + Integer.toString(pos));

					show(pos);

					// Tapping the open card a second time keeps it as the open card instead of
					// comparing it with itself.
					if (piece_up == -1 || piece_up == pos) {
						// User selected a new picture.
						piece_up = pos;
					} else {
						// User compares 2 pictures (cached)

						if (pieces[pos] == pieces[piece_up]) {
							allok++;
							tries++;
							yes.start();
							// Six pairs cover all twelve cards, so this is the last match and the
							// game is over.
							if(allok==6){
								chrono.stop();
								// The final text drops the +1 shown during play, and this exact
								// string is what is saved as the best-score record.
								tvsave.setText(""+counttime/60 + "'" + ":" + counttime%60 + "'' + "+tries+" Tries");
								DisplayMetrics metrics = new DisplayMetrics();
					             getWindowManager().getDefaultDisplay().getMetrics(metrics);
					             float mobwidth = metrics.widthPixels;
					             int popupsize;
					             // The popup is a square sized to the screen width divided by 1.2,
					             // so a 1080 px wide screen gives 900 px.
					             popupsize=(int) (mobwidth/1.2);
					             LayoutInflater layoutInflater =
					                     (LayoutInflater)getBaseContext()
					                     .getSystemService(LAYOUT_INFLATER_SERVICE);
					                  pview = layoutInflater.inflate(R.layout.popup, null);
					                  final PopupWindow pw = new PopupWindow(pview);
					                  popup = pw;
					                  pw.showAtLocation(pview, Gravity.CENTER, 0, 0);
					                  pw.update(0,0,popupsize,popupsize);
					                  tvoldcong = (Button) pview.findViewById(R.id.tvoldpopup);
					                  tvoldcong.setTypeface(font);
											tvoldcong.setTextColor(Color.WHITE);
											StringBuilder textold = new StringBuilder();
											String lineold;
											File sdcard = Environment
													.getExternalStorageDirectory();
											File fileread = new File(sdcard,
													"/com.AgeRock.memory/s1/cat5_1.txt");
											try {
												BufferedReader brold = new BufferedReader(
														new FileReader(fileread));
												// Every line read is appended and the text is set
												// again, so a file with several lines shows them
												// joined together.
												while ((lineold = brold.readLine()) != null) {
													textold.append(lineold);
													tvoldcong.setText("Previous Best Score "+textold);
												}
												brold.close();
											} catch (IOException e) {
											}
											StringBuilder textoldtr = new StringBuilder();
											String lineoldc;
											File sdcardoldtr = Environment
													.getExternalStorageDirectory();
											File fileoldtr = new File(sdcardoldtr,
													"/com.AgeRock.memory/s1/trcat5_1.txt");
											// With no tries file, oldtries stays 0 and the
											// previous-best button is hidden.
											if(fileoldtr.exists()){
											try {
												BufferedReader brc = new BufferedReader(
														new FileReader(fileoldtr));
												while ((lineoldc = brc.readLine()) != null) {
													textoldtr.append(lineoldc);
													// The whole text read so far is parsed as the stored
													// try count.
													oldtries = Integer.valueOf(textoldtr.toString());
												}
												brc.close();
											} catch (IOException e) {
											}
											}else{
												tvoldcong.setVisibility(View.INVISIBLE);  
											
											}
											// The records are compared on tries only, not time. An
											// existing record is replaced only when this game took
											// fewer tries or the tries file is missing. With no
											// score file, both files are written as a first
											// record.
											if (fileread.exists()) {
												if(tries<oldtries || !fileoldtr.exists()){
													File folder = new File(Environment.getExternalStorageDirectory()
															.toString()+ "/com.AgeRock.memory"+"/s1");
													folder.mkdirs();
													String extStorageDirectory = folder.toString();
													String filename;
													filename = "cat5_1.txt";
													File file =new File(extStorageDirectory, filename);
													// Stores the tvsave text as set at the win from the
													// final time and tries.
													byte[] data = new String(tvsave.getText().toString()).getBytes();
													// saved turns false if either write fails, and one
													// toast then reports the result for both files.
													boolean saved = true;
													try{
														FileOutputStream fos = new FileOutputStream(file);
														try {
														fos.write(data);
														fos.flush();
														} finally {
														fos.close();
														}
													}catch (FileNotFoundException e){
														saved = false;
													}catch (IOException e){saved = false;}
													File folder2 = new File(Environment.getExternalStorageDirectory()
															.toString()+ "/com.AgeRock.memory"+"/s1");
													folder2.mkdirs();
													String extStorageDirectory2 = folder2.toString();
													String filename2;
													filename2 = "trcat5_1.txt";
													File file2 =new File(extStorageDirectory2, filename2);
													byte[] data2 = new String(""+tries).getBytes();
													try{
														FileOutputStream fos2 = new FileOutputStream(file2);
														try {
														fos2.write(data2);
														fos2.flush();
														} finally {
														fos2.close();
														}
													}catch (FileNotFoundException e){
														saved = false;
													}catch (IOException e){saved = false;}
												Toast.makeText(getApplicationContext(),saved ? "This Was Best Score!" : "Best Score Could Not Be Saved!", Toast.LENGTH_LONG).show();
												}
												else{
													Toast.makeText(getApplicationContext(),"Was Not The Best Result!", Toast.LENGTH_LONG).show();
												}
											} else {
												File folder = new File(Environment.getExternalStorageDirectory()
														.toString()+ "/com.AgeRock.memory"+"/s1");
												folder.mkdirs();
												String extStorageDirectory = folder.toString();
												String filename;
												filename = "cat5_1.txt";
												File file =new File(extStorageDirectory, filename);
												byte[] data = new String(tvsave.getText().toString()).getBytes();
												boolean saved = true;
												try{
													FileOutputStream fos = new FileOutputStream(file);
													try {
													fos.write(data);
													fos.flush();
													} finally {
													fos.close();
													}
												}catch (FileNotFoundException e){
													saved = false;
												}catch (IOException e){saved = false;}
												File folder2 = new File(Environment.getExternalStorageDirectory()
														.toString()+ "/com.AgeRock.memory"+"/s1");
												folder2.mkdirs();
												String extStorageDirectory2 = folder2.toString();
												String filename2;
												filename2 = "trcat5_1.txt";
												File file2 =new File(extStorageDirectory2, filename2);
												byte[] data2 = new String(""+tries).getBytes();
												try{
													FileOutputStream fos2 = new FileOutputStream(file2);
													try {
													fos2.write(data2);
													fos2.flush();
													} finally {
													fos2.close();
													}
												}catch (FileNotFoundException e){
													saved = false;
												}catch (IOException e){saved = false;}
												if (!saved) Toast.makeText(getApplicationContext(), "Score Could Not Be Saved!", Toast.LENGTH_LONG).show();
												tvoldcong.setVisibility(View.INVISIBLE);  
											}
											 // The menu button opens the category menu through its
											 // intent action and closes this level.
											 bpopupmenu = (Button) pview.findViewById(R.id.bhighscore);
											 bpopupmenu.setOnClickListener(new OnClickListener() {
												 public void onClick(View v){
													 Intent gotomenu = new Intent ("android.intent.action.CATEGORY5MENU");
													 startActivity (gotomenu);
													 pw.dismiss();
													 finish();
												 }
											 });
											 bpopupagain = (Button) pview.findViewById(R.id.btryagain);
											 bpopupagain.setOnClickListener(new OnClickListener() {
												 // Try again finishes this level and starts it again
												 // through its own intent action, which gives a fresh
												 // shuffle, timer and try count.
												 public void onClick(View v){
													 finish();
													 pw.dismiss();
													 Intent playagain = new Intent ("android.intent.action.CATEGORY5LVL01");
													 startActivity (playagain);
												 }
											 });
											tvcong = (Button) pview.findViewById(R.id.tvpopup);
											tvcong.setTypeface(font);
											tvcong.setTextColor(Color.WHITE);
											// Same minutes and seconds format as the running
											// display, but with the final try count.
											if(counttime>=60){
												tvcong.setText("Score In This Game "+counttime/60 + "':" + counttime%60 + "'' + " + tries + " Tries");
											}
											else if(counttime<60){
												tvcong.setText("Score In This Game 0':"+counttime+"'' + " + tries + " Tries");
											}
								
							}
							// Cancel clicking on the two images :
							removeClick(pos);
							removeClick(piece_up);
							imgqq.setVisibility(View.INVISIBLE);
							aux.setVisibility(View.INVISIBLE);
						} else {
							no.start();
							tries++;

							// These 2 images are different, hide both of them
							int[] aux = { piece_up, pos };
							SleepHide update = new SleepHide(mContext, cat,
									aux);
							Handler mHandler = new Handler();
							// The 600 ms delay lets the player see the second card before both
							// turn face down.
							mHandler.postDelayed(update, 600);
						}

						// Reset in both branches so the next tap opens a new card.
						piece_up = -1;
						showtries.setText(""+tries+" tries");
					}
				}
			});

		}

		// When an image is show (not hidden), remove the click handler
		// as it has no longer use.
		public void removeClick(int position) {
			// Also records the view in aux, which the match branch uses to hide the earlier card.
			aux = (ImageView) imageViews.get(position);
			aux.setOnClickListener(null);
		}

		public void hide(int position) {
			ImageView img = (ImageView) imageViews.get(position);
			int piece = pieces[position];
			// Turns the card face down by swapping in the back image; its click handler is left as
			// it is.
			img.setImageResource(R.drawable.back_3);
		}

		public void show(int position) {
			// Records the revealed view in imgqq, which the match branch hides after a match.
			imgqq = (ImageView) imageViews.get(position);
			int piece = pieces[position];
			// pieces gives the pair number, which indexes the shuffled mThumbIds to pick this
			// game's picture.
			imgqq.setImageResource(mThumbIds[piece]);
		}
	}

	/**
	 * Turns two mismatched cards face down after a delay and makes them tappable again.
	 */
	class SleepHide implements Runnable {
		private Context context;
		private ImageAdapterCat11 adapter;
		private int[] positions;

		public SleepHide(Context c, ImageAdapterCat11 b, int[] pos) {
			context = c;
			adapter = b;
			positions = pos;
			Log.d("SleepHide", "click!");
			// Cancel clicking on the two images :
			adapter.removeClick(pos[0]);
			adapter.removeClick(pos[1]);
		}

		public void run() {
			Log.d("SleepHide", "run!");
			adapter.hide(positions[0]);
			adapter.hide(positions[1]);
			// Reinstalling the handlers lets the player pick these cards again.
			adapter.installClick(positions[0]);
			adapter.installClick(positions[1]);
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// Only keys not handled below return this value, false, so the system still handles them.
		boolean consumed = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:{
			{
				// Back leaves for the category menu and dismisses any end-of-game popup before
				// this activity finishes.
				Intent i2 = new Intent("android.intent.action.CATEGORY5MENU");
				startActivity(i2);
				if (popup != null) popup.dismiss();
				finish();
			}
			return true;
		}
		case KeyEvent.KEYCODE_VOLUME_UP:
			// The volume keys change the music stream and show the volume UI, and return true so
			// the key is not handled again.
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			return true;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			return true;
		}
		return consumed;
	}
	@Override
	protected void onDestroy() {
		// Releases the two players created in buildPieces.
		yes.release();
		no.release();
		super.onDestroy();
	}
}
