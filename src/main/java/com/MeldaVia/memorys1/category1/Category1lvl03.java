/*
 * Runs one level of a picture memory game with 20 face-down pieces in a grid, plus a timer, a
 * tries counter, sounds and a banner ad. The activity builds the board adapter, which makes one
 * ImageView per piece and gives each a click listener that turns the piece up and compares it with
 * the piece already up. Matched pairs are hidden, and mismatched pairs are turned back after a
 * short delay by SleepHide. The activity's fields (tries, counttime, font, popup, the sound
 * players) are shared with the adapter's listeners. When the tenth pair is found, a popup shows
 * the score and the previous best, which are read from two text files on external storage, and the
 * new score is written back when it qualifies.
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

/**
 * Full-screen game screen; its inner adapter and SleepHide reach the activity's fields directly,
 * so they only work inside a live instance of it.
 */
public class Category1lvl03 extends Activity {

	/**
	 * Sound for a matched pair; it and no are created in buildPieces and released in onDestroy.
	 */
	MediaPlayer yes;
	MediaPlayer no;
	
	private AudioManager audio;

	/**
	 * Counts pair attempts, matched or not: it goes up by one on every second piece turned, so a
	 * perfect game ends with 10.
	 */
	int tries = 0;
	/**
	 * Chronometer ticks since the board was built, used as whole seconds in every score text.
	 */
	int counttime = 0;
	Chronometer chrono;
	TextView showtries;
	TextView tvsave;
	TextView timenow;
	Button bpopupmenu;
	Button bpopupagain;
	Button tvcong;
	Button tvoldcong;
	/**
	 * Tries from the saved record, parsed at the end of a game; it stays 0 when no record file
	 * exists.
	 */
	int oldtries = 0;
	View pview;
	PopupWindow popup;
	
	Typeface font;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.grid5x4);
		// The ad request marks the emulator and the given device id as test devices before the
		// banner loads.
		AdView adView=(AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		.addTestDevice("TEST_DEVICE_ID")
		.build();
		adView.loadAd(adRequest);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

	// Must run after setContentView, since it looks up the grid, texts and chronometer in the
	// inflated layout.
	buildPieces();
	
	RelativeLayout lv1 = (RelativeLayout) findViewById(R.id.GridLayout3x4);
	lv1.setBackgroundResource(R.drawable.gridbg1);
RelativeLayout lv2 = (RelativeLayout) findViewById(R.id.TabLayout3x4);
	lv2.setBackgroundResource(R.drawable.gridbgtab1);
	

	}

	/**
	 * Sets up the adapter, fonts, timer and sounds; the timer starts here, so time is counted from
	 * board creation.
	 */
	private void buildPieces() {
		GridView gridview = (GridView) findViewById(R.id.gridview);
		 // Creating the adapter shuffles the pieces and builds all 20 views at once.
		 gridview.setAdapter(new ImageAdapterCat11(this));
		font = Typeface.createFromAsset(getAssets(), "Chantelli_Antiqua.ttf");
		
		showtries = (TextView) findViewById(R.id.texttries);
		showtries.setTypeface(font);
		showtries.setTextColor(Color.WHITE);
		
		timenow = (TextView) findViewById(R.id.timenow);
		tvsave = (TextView) findViewById(R.id.tvsave);
		// tvsave is never shown; its text is only a holder for the score string that is saved to
		// file.
		tvsave.setVisibility(View.INVISIBLE);
		timenow.setText("Time ");
		timenow.setTextColor(Color.WHITE);
		timenow.setTypeface(font);
		chrono = (Chronometer) findViewById(R.id.chronometer1);
		chrono.setTextColor(Color.WHITE);
		// Resetting the base to now makes the displayed clock start at zero.
		chrono.setBase(SystemClock.elapsedRealtime());
		chrono.start();
		chrono.setTypeface(font);
		chrono.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {

			@Override
			public void onChronometerTick(Chronometer arg0) {
				counttime++;
				if (counttime >= 60) {

					// counttime counts chronometer ticks, one per second, not elapsed real time.
					// For 75 ticks and 4 tries the text is "1':15'' + 5 Tries". It shows tries +
					// 1, and the win rewrites it with tries before it is saved.
					tvsave.setText(counttime / 60 + "'" + ":" + counttime % 60
							+ "'' + " + (tries + 1) + " Tries");
				} else if (counttime < 60) {
					// Under a minute, for 42 ticks and 2 tries the text reads "0':42'' + 3 Tries".
					tvsave.setText("0':" + counttime + "'' + " + (tries + 1)
							+ " Tries");
				}

			}

		});
		
	// Used by onKeyDown so the volume keys change the music stream, which the MediaPlayer sounds
	// use.
	audio = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
	 yes = MediaPlayer.create(this,R.raw.soundyes);
	 no = MediaPlayer.create(this,R.raw.soundno);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// Returning true consumes the key; any other key returns false and keeps its default
		// handling.
		switch (keyCode) {

		case KeyEvent.KEYCODE_VOLUME_UP:
		    // Raise volume here
		    audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);

		    return true;

		case KeyEvent.KEYCODE_VOLUME_DOWN:
		    // Lower volume here
			 audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
		                AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
		    return true;

		case KeyEvent.KEYCODE_BACK:
			
			// go back to the category menu
			Intent i = new Intent("android.intent.action.CATEGORY1MENU");
			// Back opens the category menu by intent action and finishes this level, dismissing
			// the end popup if one is open so it is not left on a closing window.
			startActivity(i);
			if (popup != null) popup.dismiss();
			finish();
			return true;

	}
		return false;

	}
	@Override
	protected void onDestroy() {
		// Both players were created in buildPieces, so this assumes onCreate ran to the end.
		yes.release();
		no.release();
		super.onDestroy();
		
		
	
	}

/**
 * {@link BaseAdapter} for the memory game: the board holds 10 pairs of
 * pieces, two pieces can be turned up at a time and matching pairs are
 * removed from the board.
 */
public class ImageAdapterCat11 extends BaseAdapter {

	/**
	 * Position of the piece currently turned up, or -1 when none is up; it goes back to -1 after
	 * every second turn.
	 */
	private int piece_up = -1;
	/**
	 * Set by removeClick to the last view whose listener it cleared; after a match that is the
	 * earlier piece's view.
	 */
	ImageView aux;
	/**
	 * Set by show to the view just turned up, so after a match it is the piece clicked second.
	 */
	ImageView imgqq;
	/**
	 * Matched pairs so far; reaching 10 means all 20 pieces are gone and the game ends.
	 */
	int allok = 0;
	/**
	 * Context is used for creating the ImageViews
	 */
	private Context mContext;
	private List imageViews;
	private Integer[] pieces;
	/**
	 * 35 images, of which only the first 10 after the constructor's shuffle are ever shown, since
	 * pieces hold only 0 to 9.
	 */
	Integer[] mThumbIds = {
			R.drawable.cat1_2_1, R.drawable.cat1_2_2,
			R.drawable.cat1_2_3, R.drawable.cat1_2_4,
			R.drawable.cat1_2_5,R.drawable.cat1_2_6,
			R.drawable.cat1_2_7, R.drawable.cat1_2_8,
			R.drawable.cat1_2_9, R.drawable.cat1_2_10,
			R.drawable.cat1_2_11, R.drawable.cat1_2_12,
			R.drawable.cat1_2_13, R.drawable.cat1_2_14,
			R.drawable.cat1_2_15, R.drawable.cat1_2_16,
			R.drawable.cat1_2_17, R.drawable.cat1_2_18,
			R.drawable.cat1_2_19, R.drawable.cat1_2_20,
			R.drawable.cat1_2_21, R.drawable.cat1_2_22,
			R.drawable.cat1_2_23, R.drawable.cat1_2_24,
			R.drawable.cat1_2_25, R.drawable.cat1_2_26,
			R.drawable.cat1_2_27, R.drawable.cat1_2_28,
			R.drawable.cat1_2_29, R.drawable.cat1_2_30,
			R.drawable.cat1_2_31, R.drawable.cat1_2_32,
			R.drawable.cat1_2_33, R.drawable.cat1_2_34,
			R.drawable.cat1_2_35 };
	public ImageAdapterCat11(Context c) {
		mContext = c;

		/**
		 * The board is filled with two of each piece number from 0 to 9,
		 * in random order
		 */
		List ipieces = new ArrayList();
		for (int i = 0; i < 10; i++){
			ipieces.add(i);
			ipieces.add(i);
		}
		Collections.shuffle(ipieces);
		// Each value 0 to 9 occurs exactly twice, so the 20 positions form 10 pairs.
		pieces = (Integer[]) ipieces.toArray(new Integer[0]);

		_createImageViews();
		
		// Arrays.asList gives a list backed by mThumbIds, so shuffling it reorders the array
		// itself and picks which 10 images this game uses.
		final List solutionList = Arrays.asList(mThumbIds);
		Thread random = new Thread() {

			@Override
			public void run() {
				Collections.shuffle(solutionList);
			}
		};
		// run() is called directly, so the shuffle happens on the calling thread before the
		// constructor returns.
		random.run();
	}
		
	
	private void _createImageViews() {
		
		imageViews = new ArrayList();
		for (int i = 0; i < getCount(); i++) {
			
				// Piece size is a seventh of the screen width; a 1080 px wide screen gives
				// (int)(1080 / 7.0) = 154 px square pieces.
				DisplayMetrics metrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(metrics);
			
				// width of screen
				
				int mobwidth = metrics.widthPixels;
				int sizepieces = (int) (mobwidth / 7.0f);
			ImageView imageView = new ImageView(mContext);
			imageView.setLayoutParams(new GridView.LayoutParams(sizepieces,sizepieces));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setImageResource(R.drawable.back_2b);
			imageViews.add(imageView);
			// installClick reads imageViews by index, so the view has to be added before its
			// listener is installed.
			installClick(i);
		}
	}

	/**
	 * 
	 * 
	 * @return 20
	 * 
	 * @see android.widget.ListAdapter#getCount()
	 */
	@Override
	public int getCount() {
		// Fixed at 20 to match the 20 entries built in pieces and imageViews.
		return 20;

	}

	/**
	 * @param position
	 *            The position of the item within the adapter's data set of the
	 *            item whose object we want.
	 * @return The data at the specified position.
	 */
	@Override
	public Object getItem(int position) {
		return imageViews.get(position);
	}

	/**
	 * @param position
	 *            The position of the item within the array of pieces whose Id
	 *            we want.
	 * @return The piece located at the specified position.
	 */
	@Override
	public long getItemId(int position) {
		// The id is the piece number 0 to 9, so the two positions of a pair share the same id.
		return pieces[position];
	}

	/**
	 * Returns the {@link ImageView} created for the given position.
	 */
	@Override
	public synchronized View getView(int position, View convertView, ViewGroup parent) {

		// convertView is ignored; the same pre-built view is returned for each position, so its
		// listener and image state are kept across scrolling.
		return (ImageView) imageViews.get(position);
	}

	/**
	 * Installs the click listener that turns up the piece and checks for a
	 * matching pair.
	 * 
	 * @param position
	 *            the position of the piece
	 */
	public void installClick(int position) {
		// Logs the position the listener is installed for, not a click.
		Log.d("ImageAdapter", "click *" + Integer.toString(position));
		ImageView iv = (ImageView) imageViews.get(position);
		// Kept so the listener and SleepHide can call back into this adapter.
		final ImageAdapterCat11 b = this;
		
		 
		iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {


				// The position is found from the clicked view itself, so the listener does not
				// depend on the index it was installed with.
				int position = imageViews.indexOf(v);
				Log.d("ImageAdapter", "click!" + Integer.toString(position));
				// everty klick show the picture
				show(position);

				// find the pair to this piece
				if (piece_up == -1 || piece_up == position) {
					// Clicking the piece already up again leaves it as the only piece up and does
					// not count as a try.
					piece_up = position;
				} else {
					
					// we look if pieces are same
					if (pieces[position] == pieces[piece_up]){
						allok = allok + 1;
						tries++;
						yes.start();
						// all pairs found: show the result popup and save the score
						if (allok == 10) {
							
							
						
							chrono.stop();
							// Rewrites the saved text with the final tries count in place of the
							// tick handler's tries + 1.
							tvsave.setText(counttime / 60 + "'" + ":" + counttime % 60 + "'' + " + tries + " Tries");
							DisplayMetrics metrics = new DisplayMetrics();
							getWindowManager().getDefaultDisplay().getMetrics(
									metrics);

							// width of screen
							float mobwidth = metrics.widthPixels;
							// The popup is a square of 1/1.2 of the screen width: 900 px on a 1080
							// px wide screen.
							int popupsize = (int) (mobwidth / 1.2);

							LayoutInflater layoutInflater = (LayoutInflater) getBaseContext()
									.getSystemService(LAYOUT_INFLATER_SERVICE);
							pview = layoutInflater.inflate(R.layout.popup, null);
							final PopupWindow pw;
							pw = new PopupWindow(pview);
							// Kept in the activity field so the back key can dismiss it.
							popup = pw;
							pw.showAtLocation(pview, Gravity.CENTER, 0, 0);
							pw.update(0, 0, popupsize, popupsize);

							tvoldcong = (Button) pview
									.findViewById(R.id.tvoldpopup);
							tvoldcong.setTypeface(font);
							tvoldcong.setTextColor(Color.WHITE);
							File sdcard = Environment.getExternalStorageDirectory();
							File fileread = new File(sdcard,
									"/com.AgeRock.memory/s1/cat1_3.txt");
							StringBuilder textold = new StringBuilder();
							try {
								BufferedReader brold = new BufferedReader(
										new FileReader(fileread));
								String lineold;

								// Each line read is appended and the label reset, so a multi-line
								// file ends up shown as one joined string.
								while ((lineold = brold.readLine()) != null) {
									textold.append(lineold);
									
									tvoldcong
											.setText("Previous Best Score "
													+ textold);
								}
								brold.close();
							} catch (IOException eold) {

							}
							// The tries file holds the previous best tries as plain digits;
							// without it the previous-best label is hidden.
							File sdcardoldtr = Environment
									.getExternalStorageDirectory();
							File fileoldtr = new File(sdcardoldtr,
									"/com.AgeRock.memory/s1/trcat1_3.txt");
							StringBuilder textoldtr = new StringBuilder();
							if (fileoldtr.exists()) {

								try {

									BufferedReader brc = new BufferedReader(
											new FileReader(fileoldtr));
									String linec;

									while ((linec = brc.readLine()) != null) {
										textoldtr.append(linec);
										// Parses all digits read so far, so after the loop
										// oldtries holds the whole file's text as one number.
										oldtries = Integer.valueOf(textoldtr
												.toString());

									}
									brc.close();
								} catch (IOException eold) {

								}
							} else {
								tvoldcong.setVisibility(View.INVISIBLE);
							}

							// A record is replaced only when this game used fewer tries or no
							// tries file exists; time plays no part in the comparison.
							if (fileread.exists()) {
								if (tries < oldtries || !fileoldtr.exists()) {

									// Save
									File folder = new File(Environment
											.getExternalStorageDirectory()
											.toString()
											+ "/com.AgeRock.memory/s1");
									folder.mkdirs();
									String stringPath = folder.toString();
									String nameofFile = "cat1_3.txt";
									File file = new File(stringPath, nameofFile);
									// Stores the tvsave text, which was just set to the final time
									// and tries.
									byte[] data = new String(tvsave.getText()
											.toString()).getBytes();
									// Cleared by a failure in either of the two writes, so the
									// toast reports success only when both files were written.
									boolean saved = true;
									try {
										FileOutputStream fos = new FileOutputStream(
												file);
										try {
										fos.write(data);
										fos.flush();
										} finally {
										fos.close();
										}
									}

									catch (FileNotFoundException e) {
										saved = false;
									} catch (IOException e) {
										saved = false;
									}
									File folder2 = new File(
											Environment
													.getExternalStorageDirectory()
													.toString()
													+ "/com.AgeRock.memory/s1");
									folder2.mkdirs();
									String stringPath2 = folder2.toString();
									String nameofFile2 = "trcat1_3.txt";
									File file2 = new File(stringPath2,
											nameofFile2);
									byte[] data2 = new String(tries + "")
											.getBytes();
									try {
										FileOutputStream fos2 = new FileOutputStream(
												file2);
										try {
										fos2.write(data2);
										fos2.flush();
										} finally {
										fos2.close();
										}
									}

									catch (FileNotFoundException e) {
										saved = false;
									} catch (IOException e) {
										saved = false;
									}

									Toast
											.makeText(getApplicationContext(),
													saved ? "This Was Best Score!" : "Best Score Could Not Be Saved!",
													Toast.LENGTH_LONG).show();
								} else {
									Toast.makeText(getApplicationContext(),
											"Was Not The Best Result!",
											Toast.LENGTH_LONG).show();
								}

							} else {

								// With no score file yet, this game's result is always stored as
								// the first record.
								File folder = new File(Environment
										.getExternalStorageDirectory()
										.toString()
										+ "/com.AgeRock.memory/s1");

								folder.mkdirs();

								String stringPath = folder.toString();
								String nameofFile = "cat1_3.txt";

								File file = new File(stringPath, nameofFile);

								byte[] data = new String(tvsave.getText()
										.toString()).getBytes();
								boolean saved = true;
								try {
									FileOutputStream fos = new FileOutputStream(
											file);
									try {
									fos.write(data);
									fos.flush();
									} finally {
									fos.close();
									}
								}

								catch (FileNotFoundException e) {
									Log.e("Category1lvl03", "Score not saved", e);
									saved = false;
								} catch (IOException e) {
									Log.e("Category1lvl03", "Score not saved", e);
									saved = false;
								}
								File folder2 = new File(Environment
										.getExternalStorageDirectory()
										.toString()
										+ "/com.AgeRock.memory/s1");

								folder2.mkdirs();
								String stringPath2 = folder2.toString();
								String nameofFile2 = "trcat1_3.txt";

								File file2 = new File(stringPath2, nameofFile2);

								byte[] data2 = new String(tries + "").getBytes();
								try {
									FileOutputStream fos2 = new FileOutputStream(
											file2);
									try {
									fos2.write(data2);
									fos2.flush();
									} finally {
									fos2.close();
									}
								}

								catch (FileNotFoundException e) {
									Log.e("Category1lvl03", "Tries not saved", e);
									saved = false;
								} catch (IOException e) {
									Log.e("Category1lvl03", "Tries not saved", e);
									saved = false;
								}
								if (!saved) Toast.makeText(getApplicationContext(), "Score Could Not Be Saved!", Toast.LENGTH_LONG).show();
								// No earlier record was read, so the previous-best label is
								// hidden.
								tvoldcong.setVisibility(View.INVISIBLE);

							}

							bpopupmenu = (Button) pview
									.findViewById(R.id.bhighscore);
							bpopupmenu
									.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											Intent gotomenu = new Intent(
													"android.intent.action.CATEGORY1MENU");

											startActivity(gotomenu);
											pw.dismiss();

											// The menu is started first, then the popup and this
											// activity are closed.
											Category1lvl03.this.finish();

										}
									});
							bpopupagain = (Button) pview
									.findViewById(R.id.btryagain);
							bpopupagain.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									// Replays the level by finishing this instance and starting a
									// fresh one by intent action, which shuffles a new board.
									Category1lvl03.this.finish();
									pw.dismiss();

									Intent playagain = new Intent(
											"android.intent.action.CATEGORY1LVL03");

									startActivity(playagain);

								}
							});
							tvcong = (Button) pview.findViewById(R.id.tvpopup);
							tvcong.setTypeface(font);
							tvcong.setTextColor(Color.WHITE);
							// Same time format as the tick handler, but with the final tries, for
							// example 75 ticks and 12 tries shows "Score In This Game 1':15'' + 12
							// Tries".
							if (counttime >= 60) {

								tvcong.setText("Score In This Game "
										+ counttime / 60 + "':" + counttime
										% 60 + "'' + " + tries + " Tries");
							} else if (counttime < 60) {
								tvcong.setText("Score In This Game 0':"
										+ counttime + "'' + " + tries
										+ " Tries");
							}


						}
						
						// disable the clicks, that we don't try them again
						b.removeClick(position);
						// This leaves aux pointing at the earlier piece's view, which the next
						// lines hide along with imgqq, the piece just clicked.
						b.removeClick(piece_up);

						imgqq.setVisibility(View.INVISIBLE);
						aux.setVisibility(View.INVISIBLE);
						
						
					}
					
					
					else {
						no.start();
						tries++;
						// turn both pieces back after a short delay
						int[] aux = { piece_up, position };
						// SleepHide clears both listeners at once, so the two pieces cannot be
						// clicked while they wait to turn back.
						SleepHide update = new SleepHide(mContext, b, aux);
						Handler mHandler = new Handler();
						// After 600 ms on this thread's looper, both pieces are turned face down
						// and made clickable again.
						mHandler.postDelayed(update, 600);

					}

					// Reset after every second turn, match or not, so the next click starts a new
					// pair.
					piece_up = -1;
					showtries.setText(tries + " tries");
				}

			}
		});
		
	}

	/**
	 * called for removing a specific listener.
	 * 
	 * @param position
	 *            to remove a specific listener
	 */
	public void removeClick(int position) {
		// Also leaves aux pointing at this view, which the match branch relies on.
		aux = (ImageView) imageViews.get(position);
		aux.setOnClickListener(null);
		
	
	}
	
		
	/**
	 * Turns a piece face down, using back_2 rather than the back_2b image set at creation; the
	 * piece number read here is not used.
	 */
	public void hide(int position) {
		ImageView img = (ImageView) imageViews.get(position);
		int pic = pieces[position];
		img.setImageResource(R.drawable.back_2);
		
	}

	/**
	 * Shows the piece's image by mapping its number 0 to 9 through the shuffled mThumbIds, and
	 * records the view in imgqq.
	 */
	public void show(int position) {
		imgqq = (ImageView) imageViews.get(position);
		int pic = pieces[position];
		imgqq.setImageResource(mThumbIds[pic]);
		
		
	}
}



/**
 * Delayed task that turns a mismatched pair back: the constructor disables both pieces at once and
 * run, posted later, hides them and installs fresh listeners.
 */
class SleepHide implements Runnable {

	private int[] aPositions;
	private ImageAdapterCat11 aBoard;
	private Context aContext;
	
	public SleepHide(Context context, ImageAdapterCat11 b, int[] positions) {
		aContext = context;
		aBoard = b;
		aPositions = positions;
		Log.d("SleepHide", "click!");
		aBoard.removeClick(positions[0]);
		aBoard.removeClick(positions[1]);
		
	}

	@Override
	public void run() {

	
		Log.d("SleepHide", "run!");
		
		// Hides before reinstalling listeners, so a piece can only be clicked again once it is
		// face down.
		aBoard.hide(aPositions[0]);
		aBoard.hide(aPositions[1]);
		aBoard.installClick(aPositions[0]);
		aBoard.installClick(aPositions[1]);
		

	}

}

}
