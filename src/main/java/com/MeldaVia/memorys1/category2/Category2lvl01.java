/*
 * Runs one round of a card-matching memory game on a twelve-cell grid holding six shuffled pairs,
 * timing the player with a chronometer and counting pair attempts. The activity builds the grid,
 * timer, sounds and ad in onCreate, while the inner adapter owns the card views, their click
 * handlers and the pairing state. A mismatched pair is turned back after a delay by SleepHide,
 * which then re-arms both cards; a matched pair is hidden for good. On the sixth match the adapter
 * stops the timer, shows a result popup, compares this round's tries with a stored tries count on
 * external storage, and may overwrite both score files.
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

public class Category2lvl01 extends Activity {
	/**
	 * Count of pair attempts, matched or not; it rises once per second card turned and feeds the
	 * tries label and the saved score.
	 */
	int tries;
	private AudioManager audio;
	MediaPlayer yes;
	MediaPlayer no;
	Chronometer chrono;
	TextView tvsave;
	/**
	 * Tries read back from the stored tries file at the win; a new record needs fewer tries than
	 * this.
	 */
	int oldtries=0;
	View pview;
	Button tvcong;
	Button tvoldcong;
	Button bpopupmenu;
	Button bpopupagain;
	/**
	 * Seconds elapsed, counted by the chronometer tick listener rather than read from the
	 * chronometer, and used for every score text.
	 */
	int counttime;
	TextView timenow;
	Typeface font;
	TextView showtries;
	/**
	 * Result popup, kept so the back key can dismiss it; null until the sixth match.
	 */
	PopupWindow popup;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    setContentView(R.layout.grid4x3);
	    AdView adView = (AdView) this.findViewById(R.id.adView);
	    // The ad request registers the emulator and one more device as test devices before the
	    // banner loads.
	    AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("TEST_DEVICE_ID").build();
	    adView.loadAd(adRequest);
	    Window window = this.getWindow();
		// Keeps the display awake for the whole round.
		window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	    // Must run after setContentView, because buildPieces looks up views in the grid layout.
	    buildPieces();
	    RelativeLayout allcat=(RelativeLayout)findViewById(R.id.GridLayout3x4);
	    allcat.setBackgroundResource(R.drawable.gridbg2);
	    RelativeLayout taula=(RelativeLayout)findViewById(R.id.TabLayout3x4);
	    taula.setBackgroundResource(R.drawable.gridbgtab2);
	}
	private void buildPieces() {
		GridView gridview = (GridView) findViewById(R.id.gridview);
		// The adapter constructor deals and shuffles the cards and creates all twelve card views
		// at once.
		gridview.setAdapter(new ImageAdapterCat11(this));
		font = Typeface.createFromAsset(getAssets(), "Chantelli_Antiqua.ttf");
		showtries=(TextView)findViewById(R.id.texttries);
		showtries.setTypeface(font);
		showtries.setTextColor(Color.BLACK);
		timenow=(TextView)findViewById(R.id.timenow);
		tvsave=(TextView)findViewById(R.id.tvsave);
		tvsave.setVisibility(View.INVISIBLE);
		timenow.setText("Time "); 
		timenow.setTextColor(Color.BLACK);
		timenow.setTypeface(font);
		chrono=(Chronometer)findViewById(R.id.chronometer1);
		chrono.setTextColor(Color.BLACK);
		// The base is set to now, so the chronometer counts from the moment the board is built.
		chrono.setBase(SystemClock.elapsedRealtime());
		chrono.start();
		chrono.setTypeface(font);
		chrono.setOnChronometerTickListener(new OnChronometerTickListener(){
			@Override
			public void onChronometerTick(Chronometer arg0) {
				// Each tick adds one second; for counttime 75 the text becomes 1':15'' + N Tries,
				// where N is tries + 1 and so counts the attempt in progress. Seconds are not
				// zero-padded (65 gives 1':5''), and below 60 the minutes part is written as 0'.
				counttime++;
				if(counttime>=60){
					tvsave.setText(""+(counttime/60)+"'"+":"+(counttime%60)+"''"+" + "+(tries+1)+" Tries");
					}
				else if(counttime<60){tvsave.setText("0':"+counttime+"''"+" + "+(tries+1)+" Tries");}
		      }
	    });
		// Used by onKeyDown to handle the volume keys.
		audio=(AudioManager)getSystemService(Context.AUDIO_SERVICE);
		// Both players are released in onDestroy.
		yes = MediaPlayer.create(this, R.raw.soundyes);
		no = MediaPlayer.create(this, R.raw.soundno);
	}
	/**
	 * Serves a fixed set of twelve prebuilt card views and holds the game state: the value in each
	 * cell, the card that is face up awaiting its partner, and how many pairs are matched.
	 */
	public class ImageAdapterCat11 extends BaseAdapter {
		/**
		 * Matched pairs so far; reaching six ends the round.
		 */
		int allok=0;
		private List imageViews;
		/**
		 * Thirty-six face images; after the constructor's shuffle only the first six entries are
		 * shown, indexed by card values 0 to 5.
		 */
		Integer[] mThumbIds = { R.drawable.cat2_1_1, R.drawable.cat2_1_2,
				R.drawable.cat2_1_3,R.drawable.cat2_1_4,R.drawable.cat2_1_5,R.drawable.cat2_1_6,
				R.drawable.cat2_1_7,R.drawable.cat2_1_8,R.drawable.cat2_1_9,R.drawable.cat2_1_10,
				R.drawable.cat2_1_11,R.drawable.cat2_1_12,R.drawable.cat2_1_13,R.drawable.cat2_1_14,
				R.drawable.cat2_1_15,R.drawable.cat2_1_16, R.drawable.cat2_1_17,
				R.drawable.cat2_1_18,R.drawable.cat2_1_19,R.drawable.cat2_1_20,R.drawable.cat2_1_21,
				R.drawable.cat2_1_22,R.drawable.cat2_1_23,R.drawable.cat2_1_24,R.drawable.cat2_1_25,
				R.drawable.cat2_1_26,R.drawable.cat2_1_27,R.drawable.cat2_1_28,R.drawable.cat2_1_29,
				R.drawable.cat2_1_30,R.drawable.cat2_1_31,R.drawable.cat2_1_32,R.drawable.cat2_1_33,
				R.drawable.cat2_1_34,R.drawable.cat2_1_35,R.drawable.cat2_1_36 };
		/**
		 * pieces[cell] is that cell's value from 0 to 5, and each value sits in exactly two cells.
		 */
		private Integer[] pieces;
		/**
		 * Cell of the single face-up unmatched card, or -1 when none is up.
		 */
		private int piece_up = -1;
		private Context mContext;
		public ImageAdapterCat11(Context c) {
			mContext = c;
			final List ipieces = new ArrayList();
			// Adds each value 0 to 5 twice, giving the 12 cells that getCount reports; the shuffle
			// then places the pairs at random.
			for (int i = 0; i < 6; ++i) {
				ipieces.add(Integer.valueOf(i));
				ipieces.add(Integer.valueOf(i));
			}
			Collections.shuffle(ipieces);
			pieces = (Integer[]) ipieces.toArray(new Integer[0]);
			// The views are built after pieces is set, because the listeners they receive compare
			// pieces entries.
			_createImageViews();
			// shuffling the list view also shuffles mThumbIds
			final List solutionList = Arrays.asList(mThumbIds);
			Thread random=new Thread(){
				public void run(){Collections.shuffle(solutionList);
				}};
			// run() is called directly, so the shuffle runs on the calling thread and finishes
			// before the constructor returns; the first six images of the reordered array become
			// this round's faces.
			random.run();
		}
		private void _createImageViews() {
			imageViews = new ArrayList();
			for (int i = 0; i < this.getCount(); i++) {
				DisplayMetrics metrics = new DisplayMetrics();
			    getWindowManager().getDefaultDisplay().getMetrics(metrics);
			    int wd = metrics.widthPixels;
			    // Each card is a square a fifth of the screen width, e.g. 144 px on a 720 px wide
			    // screen, center-cropped to fill it.
			    int cardwd=(int)((wd)/5);
				ImageView imageView = new ImageView(mContext);
				imageView.setLayoutParams(new GridView.LayoutParams(cardwd,cardwd));
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				// Every card starts face down.
				imageView.setImageResource(R.drawable.back_5b);
				imageViews.add(imageView);
				// The listener is attached after the view is added, since installClick looks the
				// view up by position.
				installClick(i);
			}
		}
		public int getCount() {
			return 12;
		}
		public Object getItem(int position) {
			return imageViews.get(position);
		}
		public long getItemId(int position) {
			// Returns the card value, so both cards of a pair report the same id.
			return pieces[position];
		}
		public synchronized View getView(int position, View convertView,
				ViewGroup parent) {
			// Always returns the prebuilt view for the cell and ignores convertView, so each cell
			// keeps its own view and listener across redraws.
			ImageView imageView = (ImageView) imageViews.get(position);
			return imageView;
		}
		/**
		 * Gives the card at position the listener that drives the game; called when the board is
		 * built and again by SleepHide to re-arm cards that were turned back.
		 */
		public void installClick(int position) {
			Log.d("ImageAdapter", "click *" + Integer.toString(position));
			ImageView imageView = (ImageView) imageViews.get(position);
			final ImageAdapterCat11 cat=this;
			imageView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// The cell is found from the clicked view's index in imageViews, not from the
					// position captured at install time.
					int pos = imageViews.indexOf(v);
					Log.d("ImageAdapter", "click!"
							+ Integer.toString(pos));
					show(pos);
					// First card of a try, or the same face-up card clicked again: record it and
					// wait for a second card.
					if (piece_up == -1 || piece_up == pos) {
						piece_up = pos;
					} else {
						// Second card: equal values in pieces mean a pair.
						if (pieces[pos] == pieces[piece_up]) {
								allok++;tries++;
								yes.start();
								// The sixth pair completes the board.
								if(allok==6){
									chrono.stop();
									// Rewrites the score with the final tries count, replacing the
									// tries + 1 that the tick listener showed.
									tvsave.setText(""+(counttime/60)+"'"+":"+(counttime%60)+"''"+" + "+tries+" Tries");
									DisplayMetrics metrics = new DisplayMetrics();
								    getWindowManager().getDefaultDisplay().getMetrics(metrics);
								    float mobwidth = metrics.widthPixels;
								    // The popup side is the screen width divided by 1.2, e.g. 900
								    // px on a 1080 px wide screen.
								    int popupsize=(int)(mobwidth/1.2);
									LayoutInflater layoutInflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
									pview = layoutInflater.inflate(R.layout.popup, null);
									final PopupWindow pw = new PopupWindow(pview);
									popup = pw;
									// Shown at the center first, then resized to the square popup
									// size.
									pw.showAtLocation(pview,Gravity.CENTER , 0, 0);
									pw.update(0, 0,popupsize,popupsize);
									tvoldcong=(Button) pview.findViewById(R.id.tvoldpopup);
									tvoldcong.setTypeface(font);
									tvoldcong.setTextColor(Color.WHITE);
									// Reads the saved score text and joins its lines without
									// separators into the old-score button; a missing or
									// unreadable file leaves the button text unchanged.
									File sdcard = Environment.getExternalStorageDirectory();
									File fileread = new File(sdcard,"/com.AgeRock.memory/s1/cat2_1.txt");
									StringBuilder textold = new StringBuilder(); 
										try {
											BufferedReader brold = new BufferedReader(new FileReader(fileread));
											String lineold;
											while ((lineold = brold.readLine()) != null) {
												textold.append(lineold);
												tvoldcong.setText("Previous Best Score "+textold);
											}
											brold.close();
											}
										catch (IOException e){}
									File sdcardoldtr= Environment.getExternalStorageDirectory();
									File fileoldtr = new File(sdcardoldtr,"/com.AgeRock.memory/s1/trcat2_1.txt");
									StringBuilder textoldtr = new StringBuilder(); 
									// Without the tries file, oldtries keeps its earlier value, 0
									// in a fresh activity, so the check below also tests the file.
									if (fileoldtr.exists())
									{
										try {
												BufferedReader brc = new BufferedReader(new FileReader(fileoldtr));
												String linec;
												while ((linec = brc.readLine()) != null) {
													textoldtr.append(linec);
													// The joined text is parsed as an integer after each
													// line, so the last parse covers the whole file.
													oldtries=Integer.valueOf(textoldtr.toString());
												}
												brc.close();
											}
										catch (IOException e){}
									}
									else{tvoldcong.setVisibility(View.INVISIBLE);}
									// With a saved score file present, both files are rewritten
									// only when this round took fewer tries than the stored count
									// or the tries file is missing; e.g. stored 9 and now 8
									// overwrites, while equal tries count as not better. Time is
									// not compared.
									if(fileread.exists()){
										if(tries<oldtries || !fileoldtr.exists()){
											File folder = new File(Environment.getExternalStorageDirectory().toString() + "/com.AgeRock.memory/s1");
											folder.mkdirs();
											String extStorageDirectory = folder.toString();
											String filename = "cat2_1.txt";
											File file = new File(extStorageDirectory, filename);
											// The saved score is the tvsave text set at the win,
											// not the text shown in the popup.
											byte[] data = new String(tvsave.getText().toString()).getBytes();
											// Becomes false if either write fails, which selects
											// the toast text.
											boolean saved = true;
											try {
											FileOutputStream fos = new FileOutputStream(file);
											try {fos.write(data);fos.flush();} finally {fos.close();}}
												catch (FileNotFoundException e){saved = false;}
												catch (IOException e) {saved = false;}
											File folder2 = new File(Environment.getExternalStorageDirectory().toString() + "/com.AgeRock.memory/s1");
											folder2.mkdirs();
											String extStorageDirectory2 = folder2.toString();
											String filename2 = "trcat2_1.txt";
											File file2 = new File(extStorageDirectory2, filename2);
											// Tries are written as decimal text so a later round
											// can read them back with Integer.valueOf.
											byte[] data2 = new String(""+tries).getBytes();
											try {
											FileOutputStream fos2 = new FileOutputStream(file2);
											try {fos2.write(data2);fos2.flush();} finally {fos2.close();}}
												catch (FileNotFoundException e){saved = false;}
												catch (IOException e) {saved = false;}
											Toast.makeText(getApplicationContext(), saved ? "This Was Best Score!" : "Best Score Could Not Be Saved!",Toast.LENGTH_LONG).show();
									}else{Toast.makeText(getApplicationContext(), "Was Not The Best Result!",Toast.LENGTH_LONG).show();}  
								}else{File folder = new File(Environment.getExternalStorageDirectory().toString() + "/com.AgeRock.memory/s1");
								folder.mkdirs();
								String extStorageDirectory = folder.toString();
								String filename = "cat2_1.txt";
								File file = new File(extStorageDirectory, filename);
								byte[] data = new String(tvsave.getText().toString()).getBytes();
								boolean saved = true;
								try {
								FileOutputStream fos = new FileOutputStream(file);
								try {fos.write(data);fos.flush();} finally {fos.close();}}
									catch (FileNotFoundException e){saved = false;}
									catch (IOException e) {saved = false;}
								File folder2 = new File(Environment.getExternalStorageDirectory().toString() + "/com.AgeRock.memory/s1");
								folder2.mkdirs();
								String extStorageDirectory2 = folder2.toString();
								String filename2 = "trcat2_1.txt";
								File file2 = new File(extStorageDirectory2, filename2);
								byte[] data2 = new String(""+tries).getBytes();
								try {
								FileOutputStream fos2 = new FileOutputStream(file2);
								try {fos2.write(data2);fos2.flush();} finally {fos2.close();}}
									catch (FileNotFoundException e){saved = false;}
									catch (IOException e) {saved = false;}
								if (!saved) Toast.makeText(getApplicationContext(), "Score Could Not Be Saved!", Toast.LENGTH_LONG).show();
								tvoldcong.setVisibility(View.INVISIBLE);}
									// Click Menu Button
									bpopupmenu=(Button) pview.findViewById(R.id.bhighscore);
									bpopupmenu.setOnClickListener(new View.OnClickListener(){
								        @Override
								        public void onClick(View v) {
								            // Opens the category menu by its action string, then
								            // closes the popup and finishes this activity.
								            Intent gotomenu=new Intent("android.intent.action.CATEGORY2MENU");
								            startActivity(gotomenu);
								        	pw.dismiss();
								    		finish();
								        }
								    });
									// Click Try Again
									bpopupagain=(Button) pview.findViewById(R.id.btryagain);
									bpopupagain.setOnClickListener(new View.OnClickListener() {
								        @Override
								        public void onClick(View v) {
								    		// Finishes this round and starts the same level again
								    		// by its own action, which deals a fresh board.
								    		Category2lvl01.this.finish();
								            pw.dismiss();
								            Intent playagain=new Intent("android.intent.action.CATEGORY2LVL01");
								            startActivity(playagain);
								        }
								    });
									tvcong=(Button) pview.findViewById(R.id.tvpopup);
									tvcong.setTypeface(font);
									tvcong.setTextColor(Color.WHITE);
									// The popup shows this round's time in minutes and seconds
									// together with its tries.
									if(counttime>=60){tvcong.setText("Score In This Game "+(counttime/60)+"':"+(counttime%60)+"'' + "+ tries +" Tries");}
									else if(counttime<60){tvcong.setText("Score In This Game 0':"+counttime+"'' + "+ tries +" Tries");}
								}
				                // Matched cards lose their listeners; imgqq is the card just shown
				                // and aux is the last card passed to removeClick, so both halves
				                // of the pair are hidden.
				                removeClick(pos);
				                removeClick(piece_up);
								imgqq.setVisibility(View.INVISIBLE);
								aux.setVisibility(View.INVISIBLE);
						} else {
							// Mismatch: SleepHide disarms both cards at once and, 600 ms later on
							// this thread's looper, turns them face down and re-arms them.
							no.start();tries++;
							int[] aux = { piece_up, pos };
							SleepHide update = new SleepHide(mContext, cat,aux);
							Handler mHandler=new Handler();
				            mHandler.postDelayed(update, 600);
							}
						// Either way the try is over, so no card is left awaiting a partner.
						piece_up = -1;
						showtries.setText(""+tries+" tries");
					}
				}
			});
		}
	
		/**
		 * The card most recently disarmed by removeClick.
		 */
		ImageView aux;
		public void removeClick(int pos){
			aux = (ImageView) imageViews.get(pos);
			aux.setOnClickListener(null);
		}
		public void hide(int position) {
			ImageView img = (ImageView) imageViews.get(position);
			int piece = pieces[position];
            // Cards turned back show back_5, while cards dealt at the start show back_5b.
            img.setImageResource(R.drawable.back_5);
		}
		/**
		 * The card most recently turned face up by show.
		 */
		ImageView imgqq;
		public void show(int position) {
			imgqq = (ImageView) imageViews.get(position);
			int piece = pieces[position];
			// The face image is chosen by the cell's value, e.g. value 3 shows mThumbIds[3] from
			// the reordered array.
			imgqq.setImageResource(mThumbIds[piece]);
		}
	};
	/**
	 * Runnable posted after a mismatch that holds the two cell positions until the delayed
	 * turn-back.
	 */
	class SleepHide implements Runnable {
        private Context context;
        private ImageAdapterCat11 adapter;
        private int[] positions;
        public SleepHide(Context c, ImageAdapterCat11 b, int[] pos){
                context=c;
                adapter = b;
                positions=pos;
                Log.d("SleepHide", "click!");
                // Disarming in the constructor keeps both cards from being clicked during the 600
                // ms delay.
                adapter.removeClick(pos[0]);
                adapter.removeClick(pos[1]);
        }
        public void run(){
                Log.d("SleepHide", "run!");
                adapter.hide(positions[0]);
                adapter.hide(positions[1]);
                // Listeners are reinstalled only after both cards are face down.
                adapter.installClick(positions[0]);
                adapter.installClick(positions[1]);
        }
	}
	/**
	 * Back opens the category menu, dismisses the result popup if one was shown, and finishes the
	 * round. Volume keys change the music stream and show the system volume UI. Other keys return
	 * false and are not consumed.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		  boolean eventProcessed = false; 
		  switch (keyCode) {
		  case KeyEvent.KEYCODE_BACK:
		      Intent backtomenu=new Intent("android.intent.action.CATEGORY2MENU");
		      startActivity(backtomenu);
		      if (popup != null) popup.dismiss();
		      this.finish();
		      eventProcessed = true;
		      break;
		  case KeyEvent.KEYCODE_VOLUME_DOWN:
			  audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,AudioManager.FLAG_SHOW_UI);
				eventProcessed = true;
				break;
		  case KeyEvent.KEYCODE_VOLUME_UP:
			  audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,AudioManager.FLAG_SHOW_UI);
				eventProcessed = true;
				break;
		  default:
		      break;
		  }
		  return eventProcessed;
		}
	@Override
	protected void onDestroy() {
		// Both players are released here and must not be started after this.
		yes.release();
		no.release();

		super.onDestroy();
	}

}
