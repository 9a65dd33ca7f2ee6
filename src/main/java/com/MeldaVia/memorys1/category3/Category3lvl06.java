/*
 * Runs one level of a card-matching memory game: 42 face-down tiles hide 21 image pairs on a grid,
 * and the player turns two at a time to find matches. The activity builds the grid, a chronometer
 * and the sounds, and the inner adapter owns the tiles, their click listeners and the shuffled
 * piece layout. A matched pair is hidden for good, while a wrong pair is turned back after a delay
 * by SleepHide. When all 21 pairs are found, the timer stops and a popup shows this score and the
 * stored best. The best score and its try count are kept in two text files on external storage.
 */
package com.MeldaVia.memorys1.category3;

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
import android.view.Display;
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
 * Holds the state shared between the adapter's click handlers, the chronometer tick listener and
 * the end-of-game popup.
 */
public class Category3lvl06 extends Activity {
	private AudioManager audio; // create audiomanager
	MediaPlayer yes;
	MediaPlayer no;
	/**
	 * Counts every attempt to match two tiles, whether or not they match.
	 */
	int tries;
	/**
	 * Try count of the stored best game, read from trcat3_6.txt at the end of a game; stays 0 if
	 * that file is absent.
	 */
	int oldtries = 0;
	Chronometer chrono;
	View pview;
	/**
	 * Kept so the back key can dismiss the end popup if it is open.
	 */
	PopupWindow popup;
	Button tvcong;
	Button tvoldcong;
	Typeface font;
	Button bpopupmenu;
	Button bpopupagain;
	TextView showtries;
	TextView timenow;
	TextView tvsave;
	/**
	 * Seconds played, counted by the chronometer tick listener rather than derived from the
	 * chronometer base.
	 */
	int counttime;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// remove title bar on start
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// set fullscreen
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.grid6x6);

		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("TEST_DEVICE_ID").build();
		mAdView.loadAd(adRequest);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


		// Must run after setContentView, because it looks up the grid, text views and chronometer
		// in that layout.
		buildPieces();

		RelativeLayout relativeLayout=(RelativeLayout)findViewById(R.id.GridLayout3x4);
		relativeLayout.setBackgroundResource(R.drawable.gridbg3);
		RelativeLayout relativeLayouttab=(RelativeLayout)findViewById(R.id.TabLayout3x4);
		relativeLayouttab.setBackgroundResource(R.drawable.gridbgtab3);
	}
	private void buildPieces() {
		GridView gridview = (GridView) findViewById(R.id.gridview);
		ImageAdapterCat11 adapter = new ImageAdapterCat11(this);
		gridview.setAdapter(adapter);
		font = Typeface.createFromAsset(getAssets(), "Chantelli_Antiqua.ttf");
		showtries= (TextView) findViewById(R.id.texttries);
		showtries.setTypeface(font);
		showtries.setTextColor(Color.BLACK);
		timenow=(TextView) findViewById(R.id.timenow);

		tvsave = (TextView)findViewById(R.id.tvsave);
		tvsave.setVisibility(View.INVISIBLE);
		timenow.setText("Time ");

		timenow.setTextColor(Color.BLACK);
		timenow.setTypeface(font);



		chrono = (Chronometer) findViewById(R.id.chronometer1);


		chrono.setTextColor(Color.BLACK);

		// Starts the visible clock at zero when the grid is built.
		chrono.setBase(SystemClock.elapsedRealtime());
		chrono.start();
		chrono.setTypeface(font);

		chrono.setOnChronometerTickListener(new OnChronometerTickListener(){

			@Override
			public void onChronometerTick(Chronometer arg0) {

				// One increment per tick, so counttime is whole seconds; for example 75 gives
				// "1':15''" below.
				counttime++;
				if(counttime>=60)
				{
					// Keeps tvsave current with the time and try count while playing; tvsave stays
					// invisible and is only read when saving a best score.
					tvsave.setText(counttime/60+"'"+":"+counttime%60+"''"+" + "+(tries+1)+" Tries");


				}else if(counttime<60){
					tvsave.setText("0"+"'"+":"+counttime+"''"+" + "+(tries+1)+" Tries");
				}



			}

		});


		// The audio manager is used by onKeyDown to change the music stream volume.
		audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);  // Initialize the Audio Manager
		yes = MediaPlayer.create(this, R.raw.soundyes);
		no = MediaPlayer.create(this, R.raw.soundno);

	}
	/**
	 * Pre-builds one ImageView per grid cell and never recycles them, so each cell keeps its own
	 * click listener and face image.
	 */
	public class ImageAdapterCat11 extends BaseAdapter {
		ImageView aux;
		/**
		 * Position of the single tile turned face up and waiting for its partner, or -1 when no
		 * tile is up.
		 */
		private int piece_up = -1; // last piece shown
		private List imageViews; // list of ImageView of each piece
		/**
		 * Number of pairs matched so far; reaching 21 ends the game.
		 */
		int allok=0;
		/**
		 * Maps a grid position to a piece number from 0 to 20, each number at exactly two
		 * positions.
		 */
		private Integer[] pieces; // map from position->piece
	

		
		/**
		 * Only the first 21 entries are shown, indexed by piece number, after the constructor
		 * shuffles this array.
		 */
		Integer[] mThumbIds = {
				R.drawable.cat3_4_1,R.drawable.cat3_4_2,R.drawable.cat3_4_3,R.drawable.cat3_4_4,
				R.drawable.cat3_4_5,R.drawable.cat3_4_6,R.drawable.cat3_4_7,R.drawable.cat3_4_8,
				R.drawable.cat3_4_9,R.drawable.cat3_4_10,R.drawable.cat3_4_11,R.drawable.cat3_4_12,
				R.drawable.cat3_4_13,R.drawable.cat3_4_14,R.drawable.cat3_4_15,R.drawable.cat3_4_16,
				R.drawable.cat3_4_17,R.drawable.cat3_4_18,R.drawable.cat3_4_19,R.drawable.cat3_4_20,
				R.drawable.cat3_4_21,R.drawable.cat3_4_22,R.drawable.cat3_4_23,R.drawable.cat3_4_24,
				R.drawable.cat3_4_25,R.drawable.cat3_4_26,R.drawable.cat3_4_27,R.drawable.cat3_4_28,
				R.drawable.cat3_4_29,R.drawable.cat3_4_30,R.drawable.cat3_4_31,R.drawable.cat3_4_32,
				R.drawable.cat3_4_33,R.drawable.cat3_4_34,R.drawable.cat3_4_35,R.drawable.cat3_4_36,
				R.drawable.cat3_4_37,R.drawable.cat3_4_38,R.drawable.cat3_4_39,R.drawable.cat3_4_40,
				R.drawable.cat3_4_41,R.drawable.cat3_4_42, };

		private Context mContext;

		public ImageAdapterCat11(Context c) {
			mContext = c;

			// create a shuffled pieces
			List ipieces = new ArrayList();
			// Adds each piece number twice to form 21 pairs, 42 entries in all, matching getCount.
			for (int i = 0; i < 21; i++) {
				ipieces.add(i);
				ipieces.add(i);
			}
			Collections.shuffle(ipieces);
			// The shuffled list becomes the position-to-piece map, so pairs land at random cells.
			pieces = (Integer[]) ipieces.toArray(new Integer[0]);

			// create a ImageViews
			_createImageViews();

			// Arrays.asList is backed by mThumbIds, so shuffling this list reorders the array
			// itself and picks which 21 of the 42 images appear in this game.
			final List solutionList = Arrays.asList(mThumbIds);

			Thread random = new Thread()
			{
				public void run()
				{   
					Collections.shuffle(solutionList);
				};
			};
			random.run();
		}

		/**
		 * Must run after pieces is filled, since the click listeners it installs read pieces when
		 * a tile is tapped.
		 */
		private void _createImageViews() {
			imageViews = new ArrayList();

			for (int position = 0; position < getCount(); position++) {
				DisplayMetrics dm = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(dm);
				// Cells are one eighth of the screen width square; a 1080-pixel-wide screen gives
				// 135-pixel tiles.
				int size = (int) (dm.widthPixels / 8);


				final ImageView imageView = new ImageView(mContext);
				imageView.setLayoutParams(new GridView.LayoutParams(size,
						size));
				imageView
				.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageView.setImageResource(R.drawable.back_7b);

				imageViews.add(imageView);

				// set the click listener
				installClick(position);
			}
		}

		public int getCount() {
			return 42;
		}

		public Object getItem(int position) {
			return imageViews.get(position);
		}

		/**
		 * Returns the piece number, so two tiles of the same pair share an id.
		 */
		public long getItemId(int position) {
			return pieces[position];
		}

		/**
		 * Ignores convertView and returns the pre-built view for the position, keeping listeners
		 * and images attached to their cell.
		 */
		public synchronized View getView(int position, View convertView,
				ViewGroup parent) {
			final ImageView imageView = (ImageView) imageViews.get(position);
			return imageView;
		}

		/**
		 * Also called by SleepHide to re-enable a tile after a wrong pair is turned back.
		 */
		public void installClick(int position) {
			Log.d("ImageAdapter", "click *" + Integer.toString(position));

			final ImageView imageView = (ImageView) imageViews.get(position);
			final ImageAdapterCat11 ba2 = this;

			imageView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Recovers the grid position from the tapped view, as the listener can be
					// reinstalled for any position.
					int clicked = imageViews.indexOf(v);
					Log.d("ImageAdapter", "click!" + Integer.toString(clicked));
					show(clicked);

					// First tile of a pair, or a second tap on the same tile, only records it as
					// face up.
					if (piece_up == -1 || piece_up == clicked) {
						piece_up = clicked;
					} else {
						// Piece numbers are compared, so two different positions holding the same
						// number make a match.
						if (pieces[clicked] == pieces[piece_up]) {

							allok++;

							tries++;
							
							yes.start();

							// All 21 pairs are matched: stop the clock, freeze the score text and
							// open the result popup.
							if(allok==21){
								
								chrono.stop();
								// Uses tries without the +1 the tick listener adds, because tries
								// already includes this last match.
								tvsave.setText(counttime/60+"'"+":"+counttime%60+"''"+" + "+tries+" Tries");
								
								Display display = getWindowManager().getDefaultDisplay();
								DisplayMetrics outMetrics = new DisplayMetrics ();
								display.getMetrics(outMetrics);
								float dpWidth  = outMetrics.widthPixels;
								
								// The popup is a square of the screen width divided by 1.2; 1080
								// pixels gives 900.
								final int popupsize = (int) (dpWidth/1.2);

								LayoutInflater layoutInflater = (LayoutInflater)getBaseContext()
										.getSystemService(LAYOUT_INFLATER_SERVICE);
								pview=layoutInflater.inflate(R.layout.popup, null);
								final PopupWindow pw = new PopupWindow(pview);
								popup = pw;

								pw.showAtLocation(pview,Gravity.CENTER, 0, 0);
								pw.update(0,0,popupsize,popupsize);


								tvoldcong= (Button)pview.findViewById(R.id.tvoldpopup);
								tvoldcong.setTypeface(font);
								tvoldcong.setTextColor(Color.WHITE);
								// Reads the stored best score text so the popup can show it beside
								// this game's result.
								File sdcard = Environment.getExternalStorageDirectory();

								//Get the text file
								File fileread = new File(sdcard,"/com.AgeRock.memory/s1/cat3_6.txt");

								//Read text from file
								StringBuilder textold = new StringBuilder();

								try 
								{
									BufferedReader brold = new BufferedReader(new FileReader(fileread));
									String lineold;

									while ((lineold = brold.readLine()) != null) 
									{
										textold.append(lineold);
										// The button text is set on each line read, so it ends up
										// holding all lines joined without separators.
										tvoldcong.setText("Previous Best Score "+textold);
									}
									brold.close();
								}
								catch (IOException e) 
								{
								}
								File sdcardoldtr = Environment.getExternalStorageDirectory();

								//Get the text file
								File fileoldtr = new File(sdcardoldtr,"/com.AgeRock.memory/s1/trcat3_6.txt");

								//Read text from file
								StringBuilder textoldtr = new StringBuilder();
								// Without the try-count file there is nothing to compare, so the
								// previous-best button is hidden.
								if(fileoldtr.exists()){
									try 
									{

										BufferedReader brc = new BufferedReader(new FileReader(fileoldtr));
										String linec;



										while ((linec = brc.readLine()) != null) 
										{
											textoldtr.append(linec);
											
											// Parses the whole text read so far as an integer; a
											// file holding "14" makes oldtries 14.
											oldtries=Integer.valueOf(textoldtr.toString());
										}
										brc.close();
									}
									catch (IOException e) 
									{
									}

								}else{
									tvoldcong.setVisibility(View.INVISIBLE);

								}

								// With no stored score file this game is always saved as the first
								// best score.
								if(fileread.exists()){

									// Only the try count from trcat3_6.txt is compared; time does
									// not decide a best score. If that file is missing, this
									// result is saved as the best.
									if(tries < oldtries || !fileoldtr.exists()){

										//SAVE BEST SCORE
										File folder = new File(Environment.getExternalStorageDirectory()
										.toString() + "/com.AgeRock.memory/s1");
										folder.mkdirs();

										File file = new File(folder.toString(), "cat3_6.txt");
										// The saved score is what the win
										// wrote into tvsave, not the text shown in the popup.
										String text = new String(tvsave.getText().toString());
										byte[] data = text.getBytes();
										boolean saved = true;
										try {
											FileOutputStream fos = new FileOutputStream(file);
											try {
											fos.write(data);
											fos.flush();
											} finally {
											fos.close();
											}
										}
										catch (FileNotFoundException e) {
											saved = false;
										} 
										catch (IOException e) {
											saved = false;
										}

										//SAVE ONLY TRIES (TO COMPARE LATER WITH NEW GAMES TRIES)

										File foldertr = new File(Environment.getExternalStorageDirectory()
										.toString() + "/com.AgeRock.memory/s1");
										foldertr.mkdirs();

										File filetr = new File(foldertr.toString(), "trcat3_6.txt");
										// Writes the bare try count, which a later game parses
										// back into oldtries.
										String texttr = ""+tries+"";
										byte[] datatr = texttr.getBytes();
										try {
											FileOutputStream fos = new FileOutputStream(filetr);
											try {
											fos.write(datatr);
											fos.flush();
											} finally {
											fos.close();
											}
										}
										catch (FileNotFoundException e) {
											saved = false;
										} 
										catch (IOException e) {
											saved = false;
										}

										Toast.makeText(getApplicationContext(), saved ? "This Was Best Score!" : "Best Score Could Not Be Saved!", Toast.LENGTH_LONG).show(); 

									}else
										
									{
										Toast.makeText(getApplicationContext(), "Was Not The Best Result!", Toast.LENGTH_LONG).show();
									}

								}else{

									//SAVE FILE TXT

									File folder = new File(Environment.getExternalStorageDirectory()
									.toString() + "/com.AgeRock.memory/s1");
									folder.mkdirs();

									File file = new File(folder.toString(), "cat3_6.txt");
									String text = new String(tvsave.getText().toString());
									byte[] data = text.getBytes();
									boolean saved = true;
									try {
										FileOutputStream fos = new FileOutputStream(file);
										try {
										fos.write(data);
										fos.flush();
										} finally {
										fos.close();
										}
									}
									catch (FileNotFoundException e) {
										saved = false;
									} 
									catch (IOException e) {
										saved = false;
									}


									File foldertr = new File(Environment.getExternalStorageDirectory()
									.toString() + "/com.AgeRock.memory/s1");
									foldertr.mkdirs();

									File filetr = new File(foldertr.toString(), "trcat3_6.txt");
									String texttr = ""+tries+"";
									byte[] datatr = texttr.getBytes();
									try {
										FileOutputStream fos = new FileOutputStream(filetr);
										try {
										fos.write(datatr);
										fos.flush();
										} finally {
										fos.close();
										}
									}
									catch (FileNotFoundException e) {
										saved = false;
									} 
									catch (IOException e) {
										saved = false;
									}
									// On a first save only a failure is reported, and the
									// previous-best button is hidden as no earlier score exists.
									if (!saved) Toast.makeText(getApplicationContext(), "Score Could Not Be Saved!", Toast.LENGTH_LONG).show();
									tvoldcong.setVisibility(View.INVISIBLE);
								}
								// Menu button opens the category menu by intent action and closes
								// this level.
								bpopupmenu = (Button) pview.findViewById(R.id.bhighscore);
								bpopupmenu.setOnClickListener(new View.OnClickListener() {
									public void onClick(View vv) {
										Intent gotomenu = new Intent("android.intent.action.CATEGORY3MENU");

										startActivity(gotomenu);
										pw.dismiss();
										Category3lvl06.this.finish();

									}
								});
								// Try-again button closes this level and starts it anew by intent
								// action, giving a fresh shuffle.
								bpopupagain = (Button) pview.findViewById(R.id.btryagain);
								bpopupagain.setOnClickListener(new View.OnClickListener() {
									public void onClick(View vv) {
										Category3lvl06.this.finish();
										pw.dismiss();
										Intent playagain = new Intent("android.intent.action.CATEGORY3LVL06");
										startActivity(playagain);
									}
								});;
								tvcong = (Button) pview.findViewById(R.id.tvpopup);
								tvcong.setTypeface(font);
								tvcong.setTextColor(Color.WHITE);
								
								// Formats seconds as minutes and seconds, for example 125 seconds
								// as "2':5''".
								if(counttime>=60)
								{
									tvcong.setText("Score In This Game "+counttime/60+"'"+":"+counttime%60+"''"+" + "+tries+" Tries");


								}else if(counttime<60){
									tvcong.setText("Score In This Game "+0+"'"+":"+counttime+"''"+" + "+tries+" Tries");
								}		



							}

							// Matched tiles lose their listeners so they cannot be tapped again.
							removeClick(clicked);
							removeClick(piece_up);

							// imgqq is the tile just shown and aux the last tile passed to
							// removeClick, so both tiles of the pair disappear.
							imgqq.setVisibility(View.INVISIBLE);
							aux.setVisibility(View.INVISIBLE);
						} else {
							no.start();
							tries++;

							// A wrong pair stays face up for 600 milliseconds before SleepHide
							// turns both back and restores their clicks.
							int[] aux = { piece_up, clicked };
							SleepHide update = new SleepHide(mContext, ba2, aux);
							Handler mHandler = new Handler();
							mHandler.postDelayed(update, 600);
						}
						// Clears the face-up tile after every second pick, whether matched or not.
						piece_up = -1;
						showtries.setText(tries+ " tries");




					}
				}
			});
		}

		// remove click event from a ImageView
		public void removeClick(int position) {
			// Stores the tile in aux, which the match branch then hides.
			aux = (ImageView) imageViews.get(position);
			aux.setOnClickListener(null);
		}

		/**
		 * Turns the tile face down by drawing the card back over it.
		 */
		public void hide(int position) {
			ImageView img = (ImageView) imageViews.get(position);
			int piece = pieces[position];
			img.setImageResource(R.drawable.back_7);

		}

		ImageView imgqq;
		/**
		 * Draws the tile's image by looking up its piece number in mThumbIds, and stores the tile
		 * in imgqq.
		 */
		public void show(int position) {
			imgqq = (ImageView) imageViews.get(position);
			int piece = pieces[position];
			imgqq.setImageResource(mThumbIds[piece]);
		}

	}

	// delay to hide the images.
	class SleepHide implements Runnable {
		private Context context;
		private ImageAdapterCat11 adapter;
		private int[] positions;

		/**
		 * Removes both tiles' listeners at once, so no tile of a wrong pair can be tapped during
		 * the delay.
		 */
		public SleepHide(Context c, ImageAdapterCat11 b, int[] pos) {
			context = c;
			adapter = b;
			positions = pos;
			Log.d("SleepHide", "click!");
			adapter.removeClick(pos[0]);
			adapter.removeClick(pos[1]);
		}

		/**
		 * Runs on the handler after the delay: turns both tiles face down, then makes them
		 * tappable again.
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
	 * Volume keys change the music stream directly; back goes to the category menu, dismisses any
	 * open popup and closes this level.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_UP:
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);  // Raise the sound
			return true;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);  // Lower the sound
			return true;
		case KeyEvent.KEYCODE_BACK:
		
			final Intent gomenu = new Intent("android.intent.action.CATEGORY3MENU");
			startActivity(gomenu);
			if (popup != null) popup.dismiss();
			finish();
			
			return true;

			default:
			return false;
		}
	}
	@Override
	protected void onDestroy() {
		// Frees both sound players when the activity ends.
		yes.release();
		no.release();
		super.onDestroy();
	}
}
