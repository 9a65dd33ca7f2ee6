/*
 * Runs one level of a memory card game: a 100-cell grid hides 50 shuffled picture pairs, and the
 * player turns two cells at a time until every pair is matched. The inner adapter builds each cell
 * view once, owns the pair layout and the click logic, and on a mismatch hands both cells to
 * SleepHide, which turns them face down after a delay. A chronometer counts seconds into counttime
 * and the click logic counts tries, and both feed the hidden tvsave text. On the last match a
 * popup shows this score. The level's best score text and best try count are read from and written
 * to two files on external storage, and only tries decide whether a result is the new best.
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
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Category9lvl09 extends Activity {
	/**
	 * Seconds since the board opened, incremented once per chronometer tick and formatted as
	 * minutes and seconds in every score text.
	 */
	int counttime;
	/**
	 * Never shown; its text is the score string written to the best-score file when the game ends.
	 */
	TextView tvsave;
	private AudioManager audio;
	MediaPlayer no;
	MediaPlayer yes;
	TextView showtries;
	/**
	 * Pair attempts, matched or not, incremented each time a second card is turned.
	 */
	int tries;
	Typeface font;
	TextView timenow;
	Chronometer chrono;
	View pview;
	Button bpopupagain;
	Button bpopupmenu;
	Button tvcong;
	Button tvoldcong;
	/**
	 * Best try count read from the stored tries file at game end; stays 0 when that file is
	 * missing or empty.
	 */
	int oldtries=0;
	/**
	 * Set only when the end-of-game popup opens, so the back key can dismiss it before the
	 * activity finishes.
	 */
	PopupWindow popup;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.grid12x12);
		
		AdView adView = (AdView) this.findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("TEST_DEVICE_ID").build();
	    adView.loadAd(adRequest);
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Must follow setContentView, because buildPieces looks up the grid, text and chronometer
		// views from that layout.
		buildPieces();
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.GridLayout3x4);
		layout.setBackgroundResource(R.drawable.gridbg9);
		layout = (RelativeLayout) findViewById(R.id.TabLayout3x4);
		layout.setBackgroundResource(R.drawable.gridbgtab9);
		
	}

	/**
	 * Creating the adapter shuffles the board, and the chronometer starts here too, so timing
	 * begins as soon as the board exists.
	 */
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
		// Base set to the current time so the displayed clock starts at zero.
		chrono.setBase(SystemClock.elapsedRealtime());
		chrono.start();
		chrono.setTypeface(font);
		chrono.setOnChronometerTickListener(new OnChronometerTickListener() {
			@Override
			public void onChronometerTick(Chronometer chronometer) {
				 counttime++;
				 if(counttime>=60){
					 // Runs on every chronometer tick, about once a second, so counttime counts
					 // seconds since the board opened. For example, 125 gives "2':5'' + …". The
					 // try count is shown one ahead because the pair click that ends the game
					 // increments tries after the last tick. The win rebuilds this text with the
					 // final count before it is saved as the score.
					 tvsave.setText(((counttime/60)+"'"+":"+counttime %60+"''" + " + " +(tries+1)) + " Tries");
				 }
				 else if(counttime<60){
					 // For example, counttime 42 with 3 tries gives "0':42'' + 4 Tries".
					 tvsave.setText(("0':"+counttime+"''" + " + " +(tries+1)) + " Tries");
				 }
			}
		});
		// Used by onKeyDown so the volume keys change the music stream volume.
		audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		yes = MediaPlayer.create(Category9lvl09.this, R.raw.soundyes);
		no = MediaPlayer.create(Category9lvl09.this, R.raw.soundno);
	}

	/**
	 * The volume keys adjust the music stream and show the system volume slider. Back opens the
	 * category menu and closes this level. Those keys return true and are consumed; any other key
	 * returns false so the default handling still runs.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		switch (keyCode) {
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
		case KeyEvent.KEYCODE_BACK:
			Intent i = new Intent("android.intent.action.CATEGORY9MENU");
			startActivity(i);
			// The popup exists only after the last pair, so during play this check is false and
			// only the menu is opened.
			if (popup != null && popup.isShowing()) {
				popup.dismiss();
			}
			finish();
			break;
		default:
			result = false;
		}
		return result;
	}
	
	@Override
	protected void onDestroy() {
		// Releases both players created in buildPieces; they cannot be started after this.
		yes.release();
		no.release();
		super.onDestroy();
	}
	
	/**
	 * Serves the 100 prebuilt cell views to the grid and holds the game state: the pair layout,
	 * the first card of the current attempt and the number of matched pairs.
	 */
	public class ImageAdapterCat11 extends BaseAdapter{
		/**
		 * One entry per grid position, each an index 0..49 into mThumbIds; every value occurs
		 * exactly twice.
		 */
		private Integer[] pieces;
		/**
		 * Position of the face-up card waiting for its partner, or -1 when no card is waiting.
		 */
		private int piece_up = -1;
		/**
		 * Matched pairs so far; the game ends when it reaches 50.
		 */
		int allok=0;
		/**
		 * Last view turned face up by show, which is the second card of an attempt when a match is
		 * checked.
		 */
		ImageView imgqq;
		/**
		 * Last view whose click handler removeClick cleared.
		 */
		ImageView aux;
		/**
		 * Eighty picture ids. The constructor shuffles this array in place, and pieces only index
		 * 0..49, so each game shows a random 50 of the 80 pictures.
		 */
		Integer[] mThumbIds = {
				R.drawable.cat2_3_1, R.drawable.cat2_3_2,
				R.drawable.cat2_3_3, R.drawable.cat2_3_4,
				R.drawable.cat2_3_5, R.drawable.cat2_3_6,
				R.drawable.cat2_3_7, R.drawable.cat2_3_8,
				R.drawable.cat2_3_9, R.drawable.cat2_3_10,
				R.drawable.cat2_3_11, R.drawable.cat2_3_12,
				R.drawable.cat2_3_13, R.drawable.cat2_3_14,
				R.drawable.cat2_3_15, R.drawable.cat2_3_16,
				R.drawable.cat2_3_17, R.drawable.cat2_3_18,
				R.drawable.cat2_3_19, R.drawable.cat2_3_20,
				R.drawable.cat2_3_21, R.drawable.cat2_3_22,
				R.drawable.cat2_3_23, R.drawable.cat2_3_24,
				R.drawable.cat2_3_25, R.drawable.cat2_3_26,
				R.drawable.cat2_3_27, R.drawable.cat2_3_28,
				R.drawable.cat2_3_29, R.drawable.cat2_3_30,
				R.drawable.cat2_3_31, R.drawable.cat2_3_32,
				R.drawable.cat2_3_33, R.drawable.cat2_3_34,
				R.drawable.cat2_3_35, R.drawable.cat2_3_36,
				R.drawable.cat2_3_37, R.drawable.cat2_3_38,
				R.drawable.cat2_3_39, R.drawable.cat2_3_40,
				R.drawable.cat2_4_1, R.drawable.cat2_4_2,
				R.drawable.cat2_4_3, R.drawable.cat2_4_4,
				R.drawable.cat2_4_5, R.drawable.cat2_4_6,
				R.drawable.cat2_4_7, R.drawable.cat2_4_8,
				R.drawable.cat2_4_9, R.drawable.cat2_4_10,
				R.drawable.cat2_4_11, R.drawable.cat2_4_12,
				R.drawable.cat2_4_13, R.drawable.cat2_4_14,
				R.drawable.cat2_4_15, R.drawable.cat2_4_16,
				R.drawable.cat2_4_17, R.drawable.cat2_4_18,
				R.drawable.cat2_4_19, R.drawable.cat2_4_20,
				R.drawable.cat2_4_21, R.drawable.cat2_4_22,
				R.drawable.cat2_4_23, R.drawable.cat2_4_24,
				R.drawable.cat2_4_25, R.drawable.cat2_4_26,
				R.drawable.cat2_4_27, R.drawable.cat2_4_28,
				R.drawable.cat2_4_29, R.drawable.cat2_4_30,
				R.drawable.cat2_4_31, R.drawable.cat2_4_32,
				R.drawable.cat2_4_33, R.drawable.cat2_4_34,
				R.drawable.cat2_4_35, R.drawable.cat2_4_36,
				R.drawable.cat2_4_37, R.drawable.cat2_4_38,
				R.drawable.cat2_4_39, R.drawable.cat2_4_40
		};
		private Context mContext;
		/** Image views of the grid cells, in grid order */
		private List imageViews;

		public ImageAdapterCat11(Context c) {
			mContext = c;

			// Every piece index appears twice to form the pairs
			List ipieces = new ArrayList();
			// Fifty values added twice give 100 entries, which must match getCount and the allok
			// == 50 end check.
			for(int i = 0; i < 50; i++) {
				ipieces.add(Integer.valueOf(i));
				ipieces.add(Integer.valueOf(i));
			}

			Collections.shuffle(ipieces);
			pieces = (Integer[]) ipieces.toArray(new Integer[0]);
			this._createImageViews();
			// Arrays.asList is backed by mThumbIds, so shuffling the list reorders the array
			// itself.
			final List  solutionList = Arrays.asList(mThumbIds); 
			Thread random = new Thread() { 
				public void run() { 
					Collections.shuffle(solutionList); 
				} 
			}; 
			// Calling run() directly executes the shuffle on this thread without starting a new
			// one, so the pictures are shuffled before the constructor returns.
			random.run();

		}

		/**
		 * Each cell is a square one twelfth of the screen width (1080 pixels gives 90-pixel cells)
		 * showing the card back. installClick looks the view up in imageViews by index, so the add
		 * must come before it.
		 */
		private void _createImageViews() {
			imageViews = new ArrayList();
			final int loop = getCount();
			for(int i = 0; i < loop; i++) {
				DisplayMetrics dm = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(dm);
				int width = (int) (dm.widthPixels / 12.0f);
				ImageView imageView = new ImageView(mContext);
				imageView.setLayoutParams(new GridView.LayoutParams(width, width));
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageView.setImageResource(R.drawable.back_7b);
				imageViews.add(imageView);
				installClick(i);
			}
		}

		@Override
		public int getCount() {
			return 100;
		}

		@Override
		public Object getItem(int position) {
			return imageViews.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The pair index serves as the ID, so the two cells of a pair share one ID.
			return pieces[position];
		}

		@Override
		synchronized public View getView(int position, View convertView, ViewGroup parent) {
			return (ImageView) imageViews.get(position);
		}

		/**
		 * The listener turns the cell face up. The first card is stored in piece_up, and clicking
		 * it again keeps it as the first card without counting a try. A second, different card is
		 * compared with the first by piece value.
		 */
		public void installClick(final int position) {
			Log.d("ImageAdapter", "click *" + Integer.toString(position));
			ImageView imageView = (ImageView) imageViews.get(position);
			final ImageAdapterCat11 self = this;
			imageView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					int pos = imageViews.indexOf(v);
					Log.d("ImageAdapter", "click!" + Integer.toString(pos));
					show(pos);

					if(piece_up == -1 || piece_up == pos) {
						piece_up = pos;
					}
					else {
						if(pieces[pos] == pieces[piece_up]) {
							allok++;
							tries++;
							yes.start();

							// Fifty matched pairs cover all 100 cells, so the game is over.
							if(allok == 50) {
								chrono.stop();
								// Writes the final score with tries itself: 130 seconds and 60
								// tries gives "2':10'' + 60 Tries". This is the text that gets
								// saved.
								tvsave.setText(((counttime/60)+"'"+":"+counttime %60+"''" + " + " +tries) + " Tries");
								// Acquiring the size of the mobile screen for correct design
								DisplayMetrics dmdm = new DisplayMetrics();
								getWindowManager().getDefaultDisplay().getMetrics(dmdm);
								float wid2 = dmdm.widthPixels;
								// Popup side is the screen width divided by 1.2, e.g. 1080 pixels
								// gives a 900-pixel square.
								int pwid = (int) (wid2/1.2);
								LayoutInflater layoutInflater =
										(LayoutInflater) getBaseContext()
										.getSystemService(LAYOUT_INFLATER_SERVICE);
								// Setting the popup menu
								pview = layoutInflater.inflate(R.layout.popup, null);
								final PopupWindow pw = new PopupWindow(pview);
								popup = pw;
								pw.showAtLocation(pview, Gravity.CENTER,0, 0);
								pw.update(0, 0, pwid, pwid); // Setting the dimensions
								
								tvoldcong = (Button) (pview.findViewById(R.id.tvoldpopup));
								tvoldcong.setTypeface(font);
								tvoldcong.setTextColor(Color.WHITE);

								File sdcard = Environment.getExternalStorageDirectory();
								// Each line read is appended and the label is reset, so a
								// multi-line file shows all its lines joined together. Any read
								// error, including a missing file, is ignored and the label keeps
								// its layout text.
								File fileread = new File(sdcard,"/com.AgeRock.memory/s1/cat9_9.txt");
								StringBuilder textold = new StringBuilder();
								try {
									BufferedReader brold = new BufferedReader(new FileReader(fileread));
									String lineold;

									while ((lineold = brold.readLine()) != null) {
										textold.append(lineold);
										tvoldcong.setText(new StringBuilder("Previous Best Score ").append(textold).toString());
									}
									brold.close();
								}
								catch (IOException e) {}

								File sdcardoldtr = Environment.getExternalStorageDirectory();
								File fileoldtr = new File(sdcardoldtr,"/com.AgeRock.memory/s1/trcat9_9.txt");
								StringBuilder textoldtr = new StringBuilder();
								// The count is parsed again after each appended line. If the file
								// is missing, the previous-score label is hidden and oldtries
								// stays 0.
								if(fileoldtr.exists()) {

									try {
										BufferedReader brc = new BufferedReader(new FileReader(fileoldtr));
										String linec;

										while ((linec = brc.readLine()) != null) {
											textoldtr.append(linec);
											oldtries = (Integer.valueOf(textoldtr.toString()));
										}
										brc.close();
									}
									catch (IOException e) {}
								}
								else tvoldcong.setVisibility(View.INVISIBLE);

								// When a best score already exists, both files are overwritten
								// only if this game used fewer tries or the tries file is missing.
								// Time is not compared. With 70 stored tries, 65 is saved and 70
								// is not.
								if(fileread.exists()) {

									if(tries<oldtries || !fileoldtr.exists()) {
										File folder = new File(Environment.getExternalStorageDirectory().toString()+"/com.AgeRock.memory/s1");
										folder.mkdirs();
										String extStorageDirectory=folder.toString();
										String filename="cat9_9.txt";
										File file=new File(extStorageDirectory, filename);
										byte[] data;
										String content=new String(tvsave.getText().toString());
										data=content.getBytes();
										// Each flag turns true only after its write and close
										// finish without an exception; the success toast needs
										// both.
										boolean saved = false;
										try {
											FileOutputStream fos= new FileOutputStream(file);
											try {
											fos.write(data);
											fos.flush();
											} finally {
											fos.close();
											}
											saved = true;
										} catch (FileNotFoundException e) {
										} catch (IOException e) {
										}

										File folder2 = new File(Environment.getExternalStorageDirectory().toString()+"/com.AgeRock.memory/s1");
										folder2.mkdirs();
										String extStorageDirectory2=folder2.toString();
										String filename2="trcat9_9.txt";
										File file2 = new File(extStorageDirectory2, filename2);
										byte[] data2;
										String content2 = new String(""+ (tries));
										data2 = content2.getBytes();
										boolean saved2 = false;
										try {
											FileOutputStream fos = new FileOutputStream(file2);
											try {
											fos.write(data2);
											fos.flush();
											} finally {
											fos.close();
											}
											saved2 = true;
										} catch (FileNotFoundException e) {
										} catch (IOException e) {
										}
										if (saved && saved2) {
											Toast.makeText(getApplicationContext(), "This Was Best Score!", Toast.LENGTH_LONG).show();
										}
										else Toast.makeText(getApplicationContext(), "Best Score Could Not Be Saved!", Toast.LENGTH_LONG).show();
									}
									else Toast.makeText(getApplicationContext(), "Was Not The Best Result!", Toast.LENGTH_LONG).show();
								}
								else {
									// First finished game for this level: both files are written
									// without any comparison, a toast appears only if a write
									// fails, and the previous-score label is hidden because there
									// is nothing to show.
									boolean saved = true;
									File folder = new File(Environment.getExternalStorageDirectory().toString()+"/com.AgeRock.memory/s1");
									folder.mkdirs();
									String extStorageDirectory=folder.toString();
									String filename="cat9_9.txt";
									File file=new File(extStorageDirectory, filename);
									byte[] data;
									String content=new String(tvsave.getText().toString());
									data=content.getBytes();
									try {
										FileOutputStream fos= new FileOutputStream(file);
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

									File folder2 = new File(Environment.getExternalStorageDirectory().toString()+"/com.AgeRock.memory/s1");
									folder2.mkdirs();
									String extStorageDirectory2=folder2.toString();
									String filename2="trcat9_9.txt";
									File file2 = new File(extStorageDirectory2, filename2);
									byte[] data2;
									String content2 = new String(""+ (tries));
									data2 = content2.getBytes();
									try {
										FileOutputStream fos = new FileOutputStream(file2);
										try {
										fos.write(data2);
										fos.flush();
										} finally {
										fos.close();
										}
									} catch (FileNotFoundException e) {
										saved = false;
									} catch (IOException e) {
										saved = false;
									}
									if (!saved) Toast.makeText(getApplicationContext(), "Score Could Not Be Saved!", Toast.LENGTH_LONG).show();

									tvoldcong.setVisibility(View.INVISIBLE);
								}

								// Returns to the category menu and closes both the popup and this
								// level.
								bpopupmenu = (Button) (pview.findViewById(R.id.bhighscore));
								bpopupmenu.setOnClickListener(new OnClickListener() {
									public void onClick(View v) {
										final Intent gotomenu = new Intent ("android.intent.action.CATEGORY9MENU");
										startActivity(gotomenu);
										pw.dismiss();
										finish();
									} // Closing on click method
								}); // Closing on click listener method

								bpopupagain = (Button) (pview.findViewById(R.id.btryagain));
								bpopupagain.setOnClickListener(new OnClickListener() {
									public void onClick(View v) {
										// Starts this level again through its intent action, so a
										// freshly shuffled board and a new clock appear.
										finish();
										pw.dismiss();
										final Intent playagain = new Intent ("android.intent.action.CATEGORY9LVL09");
										startActivity(playagain);
									} // Closing click method
								}); // Closing click listener method

								tvcong = (Button) (pview.findViewById(R.id.tvpopup));
								tvcong.setTypeface(font);
								tvcong.setTextColor(Color.WHITE);
								// Same minutes, seconds and tries format as tvsave, with a heading
								// in front.
								if(counttime>=60){
									tvcong.setText("Score In This Game "+(counttime/60)+"':"+counttime%60+"''" + " + " +tries + " Tries");
								}
								else if(counttime<60){
									tvcong.setText("Score In This Game 0':"+counttime+"''" + " + " +tries + " Tries");
								}
								
							} // Closing the game finish block
							// removeClick leaves aux on the last view it is given, so after these
							// two calls aux holds the first card and imgqq holds the second. Both
							// are then hidden and can no longer be clicked; swapping these calls
							// would hide the second card twice.
							removeClick(pos);
							removeClick(piece_up);
							imgqq.setVisibility(View.INVISIBLE);
							aux.setVisibility(View.INVISIBLE);
						}
						else {
							// Mismatch: the two cards stay face up for now and SleepHide turns
							// them back.
							no.start();
							tries++;
							int[] aux = {piece_up, pos};
							SleepHide update = new SleepHide(mContext,self,aux);
							Handler mHandler = new Handler();
							// The delay of 600 ms lets the player see the second card before both
							// turn face down.
							mHandler.postDelayed(update, 600);
						}
						// Reset for both outcomes, so the next click starts a new attempt.
						piece_up = -1;
						showtries.setText(String.valueOf(tries)+ " tries");
					}
				} 
			});
		} 

		/**
		 * Clears the view's handler and, as a side effect, stores the view in aux for the match
		 * branch.
		 */
		public void removeClick(final int position) {
			aux = (ImageView) imageViews.get(position);
			aux.setOnClickListener(null);
		}

		/**
		 * Shows the back image on the cell. The click handler is not touched here; SleepHide
		 * reinstalls it.
		 */
		public void hide(final int position) {
			ImageView img = (ImageView) imageViews.get(position);
			int piece = pieces[position];
			img.setImageResource(R.drawable.back_7);
		}

		/**
		 * Shows the picture for the cell's pair index and stores the view in imgqq for the match
		 * branch.
		 */
		public void show(int position) {
			imgqq = (ImageView) imageViews.get(position);
			int piece = pieces[position];
			imgqq.setImageResource(mThumbIds[piece]);
		}
	}


	/**
	 * Turns a mismatched pair back over. The adapter posts it through a Handler after a delay, so
	 * run executes later on the thread that posted it.
	 */
	class SleepHide implements Runnable {
		private Context context = null;
		private ImageAdapterCat11 adapter = null;
		private int[] positions;

		public SleepHide(Context context, ImageAdapterCat11 adapter, int[] positions) {
			this.context = context;
			this.adapter = adapter;
			this.positions = positions;
			Log.d("SleepHide", "click!");
			// Clicks are removed as soon as the mismatch is found, so the two face-up cards cannot
			// be clicked during the delay.
			adapter.removeClick(positions[0]);
			adapter.removeClick(positions[1]);
		}

		public void run() {
			Log.d("SleepHide", "run!");
			adapter.hide(positions[0]);
			adapter.hide(positions[1]);
			// Handlers are reinstalled only after hiding, so the cards can be turned again in
			// later attempts.
			adapter.installClick(positions[0]);
			adapter.installClick(positions[1]);
		}
	}
}
