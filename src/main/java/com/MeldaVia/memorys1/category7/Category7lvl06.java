/*
 * Runs one level of a tile-matching memory game on a 42-cell grid that holds 21 hidden pairs, with
 * a timer, a tries counter and a best score saved on external storage. onCreate sets up the window
 * and the ad, then buildPieces creates the board adapter, fonts, the timer and the sounds. The
 * adapter's click listener handles each pick: a first tap opens a tile, and a second tap either
 * removes a matched pair or hands both tiles to SleepHide, which turns them face down again after
 * a delay. The counters counttime and tries, and the text in tvsave, are shared between the timer
 * and the click logic. When the 21st pair is found, a popup shows the result and the tries are
 * compared with the stored best.
 */
package com.MeldaVia.memorys1.category7;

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
import android.widget.AbsListView;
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

public class Category7lvl06 extends Activity{
	/**
	 * Elapsed seconds are counted in counttime by the tick listener rather than read from chrono;
	 * tries counts every pair attempt, whether it matched or not.
	 */
	Chronometer chrono;
	int counttime,tries;
	TextView showtries,tvsave,timenow;
	private AudioManager audio;
	Typeface font;
	MediaPlayer yes;
	MediaPlayer no;
	Button bpopupmenu,bpopupagain,tvcong,tvoldcong;
	View pview;
	PopupWindow popup;
/**
 * Best tries read from trcat7_6.txt at the end of a game; it stays 0 when that file does not
 * exist.
 */
int oldtries = 0;
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// requestWindowFeature must be called before setContentView, or the platform throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.grid6x6);
		AdView adView = (AdView) this.findViewById(R.id.adView);
		// Emulators and the listed device id are marked as test devices for this ad request.
		AdRequest adRequest = new AdRequest.Builder()
		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR) // All emulators
		.addTestDevice("TEST_DEVICE_ID") // An example device ID
		.build();
		adView.loadAd(adRequest);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// buildPieces looks views up by id, so it must run after setContentView.
		buildPieces();
		RelativeLayout rl = (RelativeLayout) findViewById(R.id.GridLayout3x4);
		rl.setBackgroundResource(R.drawable.gridbg7);
		RelativeLayout rltab = (RelativeLayout) findViewById(R.id.TabLayout3x4);
		rltab.setBackgroundResource(R.drawable.gridbgtab7);

	}
	/**
	 * Creates all 42 ImageViews once and serves them from getView, so each cell keeps the same
	 * view and click listener for the whole game.
	 */
	public class ImageAdapterCat11 extends BaseAdapter{
		private Context mContext;
		private List imageViews; 					// one imageview per cell
		private Integer[] pieces; 					// image index behind each cell
		private int piece_up = -1; 					// -1 -> noone selected, other->that piece up
		/**
		 * Counts matched pairs; reaching 21 ends the game.
		 */
		int allok = 0;
		/**
		 * aux and imgqq hold the last views touched by removeClick and show; the match branch of
		 * the click handler hides whatever they point to.
		 */
		ImageView aux;
		ImageView imgqq;
		/**
		 * Holds 32 drawables that the constructor shuffles in place; pair ids only run from 0 to
		 * 20, so only the first 21 after shuffling ever appear.
		 */
		Integer[] mThumbIds = {
				R.drawable.cat7_2_1, R.drawable.cat7_2_2, R.drawable.cat7_2_3,
				R.drawable.cat7_2_4, R.drawable.cat7_2_5, R.drawable.cat7_2_6,
				R.drawable.cat7_2_7, R.drawable.cat7_2_8, R.drawable.cat7_2_9,
				R.drawable.cat7_2_10, R.drawable.cat7_2_11,R.drawable.cat7_2_12,
				R.drawable.cat7_2_13,R.drawable.cat7_2_14,R.drawable.cat7_2_15,
				R.drawable.cat7_2_16,R.drawable.cat7_2_17,R.drawable.cat7_2_18,
				R.drawable.cat7_2_19,R.drawable.cat7_2_20,R.drawable.cat7_2_21,
				R.drawable.cat7_2_22,R.drawable.cat7_2_23,R.drawable.cat7_2_24,
				R.drawable.cat7_2_25,R.drawable.cat7_2_26,R.drawable.cat7_2_27,
				R.drawable.cat7_2_28,R.drawable.cat7_2_29,R.drawable.cat7_2_30,
				R.drawable.cat7_2_31,R.drawable.cat7_2_32
		};

		public ImageAdapterCat11(Context c) {	// inicializar
			mContext = c;
			List ipieces = new ArrayList();
			// Two copies of each id from 0 to 20 make 42 values, one for each cell counted by
			// getCount.
			for (int i = 0; i < 21; i++) {
				ipieces.add(Integer.valueOf(i));
				ipieces.add(Integer.valueOf(i));
			}
			Collections.shuffle(ipieces);
			// pieces[i] is the pair id hidden behind cell i.
			pieces = (Integer[]) ipieces.toArray(new Integer[0]);
			_createImageViews();
			// Arrays.asList returns a list backed by mThumbIds, so shuffling it reorders mThumbIds
			// itself and changes which images are dealt.
			final List solutionList = Arrays.asList(mThumbIds);
			// Desordeno las imagenes de solutionList
			Thread random = new Thread() {
				public void run() {
					Collections.shuffle(solutionList);
				}
			};
			// Calling run() directly runs the shuffle on the current thread, so it finishes before
			// the constructor returns.
			random.run();
		}

		private void _createImageViews() {    // crea un imageview por casilla
			imageViews = new ArrayList();
			for (int i = 0; i < getCount(); i++) {
				DisplayMetrics dm = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(dm);
				// Each cell is a square one eighth of the screen width, e.g. 1080 / 8 = 135 px.
				int cuad = (int) (dm.widthPixels / 8.0f);
				ImageView imageView = new ImageView(mContext);
				imageView.setLayoutParams(new AbsListView.LayoutParams(cuad,cuad));
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageView.setImageResource(R.drawable.back_4b);
				imageViews.add(imageView);
				// installClick fetches imageViews.get(i), so the view must already be in the list.
				installClick(i);
			}
		}
		public int getCount() {
			return 42;
		}
		public Object getItem(int position) {// retorna un ImageView de imageViews
			return imageViews.get(position);
		}
		public long getItemId(int position) {
			return pieces[position]; 						// retorna un Id de las piezas
		}
		/**
		 * convertView is ignored; returning the prebuilt view keeps its listener and visibility
		 * state.
		 */
		public synchronized View getView(int position, View convertView,ViewGroup parent) { 	// devuelve la vista del gridview
			ImageView imageView = (ImageView)imageViews.get(position);
			return imageView;
		} 
		public void installClick(int i) {
			Log.d("ImageAdapter", "click *" + Integer.toString(i));
			ImageView imagePart = (ImageView) imageViews.get(i);
			final ImageAdapterCat11 cat = this;
			imagePart.setOnClickListener(new View.OnClickListener() { 

				public void onClick(View v) { 				// onClick()
					// The cell index is found from the clicked view, so a listener installed again
					// later still resolves to the right cell.
					int pos = imageViews.indexOf(v);
					Log.d("ImageAdapter", "click!" + Integer.toString(pos));
					// show also points imgqq at this cell, which the match branch later hides.
					show(pos);
					
					// Tapping the cell that is already open keeps it as the first pick instead of
					// counting an attempt.
					if (piece_up == -1 || piece_up == pos){ 	// si no habia ninguna abierta
						piece_up = pos;				// me guardo la posicion del up
					}
					else { 								// selecciono el down

						// Matching compares pair ids, not drawable resources.
						if (pieces[pos] == pieces[piece_up]) { 	// si el par es correcto
							allok++;
							tries++;
							yes.start();
							if (allok == 21){ 				// si todos fueron encontrados
								chrono.stop();
								// Overwrites the per-tick text with the final values, e.g.
								// counttime 125 and 14 tries gives "2':5'' + 14 Tries", which is
								// the string written to cat7_6.txt.
								tvsave.setText((counttime / 60) + "':" + (counttime % 60) + "''" + " + " + tries + " Tries");
								DisplayMetrics dm = new DisplayMetrics();
								getWindowManager().getDefaultDisplay().getMetrics(dm);
								float mobwidth = dm.widthPixels; // width
								// Side of the square popup, e.g. 1080 / 1.2 = 900 px.
								int popupsize = (int) (mobwidth / 1.2); // popup ancho
								LayoutInflater layoutInflater = (LayoutInflater) 
										getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
								pview = layoutInflater.inflate(R.layout.popup, null);
								final PopupWindow pw = new PopupWindow(pview);
								popup = pw;
								pw.showAtLocation(pview, Gravity.CENTER, 0, 0);
								pw.update(0, 0, popupsize, popupsize);
								tvoldcong = (Button) pview.findViewById(R.id.tvoldpopup);
								tvoldcong.setTypeface(font);
								tvoldcong.setTextColor(Color.WHITE);
								File sdcard = Environment.getExternalStorageDirectory();
								// Each line of the previous score file is appended, and the button
								// shows the accumulated text; any IOException, including a missing
								// file, leaves the button text as inflated.
								File fileread = new File(sdcard, "/com.AgeRock.memory/s1/cat7_6.txt");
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
								catch (IOException e) {
								}
								File sdcardoldtr = Environment.getExternalStorageDirectory();
								File fileoldtr = new File(sdcardoldtr, "/com.AgeRock.memory/s1/trcat7_6.txt");
								StringBuilder textoldtr = new StringBuilder();
								// The stored tries are parsed after each appended line; without
								// this file the previous-best button is hidden.
								if (fileoldtr.exists()){
									try {
									        BufferedReader brc = new BufferedReader(new FileReader(fileoldtr));
									    String linec;
									    while ((linec = brc.readLine()) != null) {  
									        textoldtr.append(linec);
									        oldtries = Integer.valueOf(textoldtr.toString());
									    }
									    brc.close();
									}
									catch (IOException e) {
									}
									} else {
									tvoldcong.setVisibility(View.INVISIBLE);
									}								

								if (fileread.exists()){

									// A new record needs strictly fewer tries than stored, or no
									// tries file; time is not compared, so 20 stored and 18 now
									// overwrites, while 18 and 18 does not.
									if (tries < oldtries || !fileoldtr.exists()){

										File folder = new File(Environment.getExternalStorageDirectory().toString() + "/com.AgeRock.memory/s1");
										folder.mkdirs();


										String DirectoryImageSource = folder.toString();
										String FileName = "cat7_6.txt";

										File file = new File(DirectoryImageSource, FileName);

										// Saves the time and tries text set when the last pair
										// was found.
										byte[] data = new String(tvsave.getText().toString()).getBytes();
										FileOutputStream fos = null;
										// saved becomes true only after the write and the close
										// both succeed; the finally block closes the stream again
										// after a failure.
										boolean saved = false;
										try {
											fos = new FileOutputStream(file);
											fos.write(data);
											fos.flush();
											fos.close();
											saved = true;
										}

										catch (FileNotFoundException e) {
										} catch (IOException e) {
										} finally {
											if (fos != null) {
												try { fos.close(); } catch (IOException e) { }
											}
										}
										//tries

										File folder2 = new File(Environment.getExternalStorageDirectory().toString() + "/com.AgeRock.memory/s1");
										folder2.mkdirs();

										//this piece of code return the ABSOLUTE folder path
										String DirectoryImageSource2 = folder2.toString();

										String FileName2 = "trcat7_6.txt";

										File file2 = new File(DirectoryImageSource2, FileName2);

										byte[] data2 = new String("" + tries).getBytes();
										FileOutputStream fos2 = null;
										boolean saved2 = false;

										try {
											fos2 = new FileOutputStream(file2);
											fos2.write(data2);
											fos2.flush();
											fos2.close();
											saved2 = true;
										}
										catch (FileNotFoundException e) {
										} catch (IOException e) {
										} finally {
											if (fos2 != null) {
												try { fos2.close(); } catch (IOException e) { }
											}
										}
										// The record toast appears only when both files were
										// written.
										if (saved && saved2) {
											Toast.makeText(getApplicationContext(),"This Was Best Score!",Toast.LENGTH_LONG).show();
										} else {
											Toast.makeText(getApplicationContext(),"Best Score Could Not Be Saved!",Toast.LENGTH_LONG).show();
										}
									} else {

										Toast.makeText(getApplicationContext(),"Was Not The Best Result!",Toast.LENGTH_LONG).show();

									}




								} else {

									// A first completion has no score file, so both files are
									// always written; a toast appears only if a write fails.
									File folder = new File(Environment.getExternalStorageDirectory().toString() + "/com.AgeRock.memory/s1");
									folder.mkdirs();


									String DirectoryImageSource = folder.toString();
									String FileName = "cat7_6.txt";

									File file = new File(DirectoryImageSource, FileName);

									byte[] data = new String(tvsave.getText().toString()).getBytes();
									FileOutputStream fos;
									// saved starts true here, and an exception in either write
									// clears it.
									boolean saved = true;
									try {
										fos = new FileOutputStream(file);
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
									//Tries
									
									File folder2 = new File(Environment.getExternalStorageDirectory().toString() + "/com.AgeRock.memory/s1");
									folder2.mkdirs();

									//this piece of code return the ABSOLUTE folder path
									String DirectoryImageSource2 = folder2.toString();

									String FileName2 = "trcat7_6.txt";

									File file2 = new File(DirectoryImageSource2, FileName2);

									byte[] data2 = new String("" + tries).getBytes();
									FileOutputStream fos2;

									try {
										fos2 = new FileOutputStream(file2);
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
									if (!saved) Toast.makeText(getApplicationContext(), "Score Could Not Be Saved!", Toast.LENGTH_LONG).show();
									// There is no earlier best score to show on a first
									// completion.
									tvoldcong.setVisibility(View.INVISIBLE);
								}
							    bpopupmenu = (Button) pview.findViewById(R.id.bhighscore);
								bpopupmenu.setOnClickListener(new View.OnClickListener() {
									public void onClick(View v) {
										// Both popup buttons dismiss the popup and finish this
										// activity; this one opens the category menu through its
										// action string.
										Intent gotomenu = new Intent("android.intent.action.CATEGORY7MENU");
										startActivity(gotomenu);
										pw.dismiss();
										finish();
									}
								});
								bpopupagain = (Button) pview.findViewById(R.id.btryagain);
								bpopupagain.setOnClickListener(new View.OnClickListener() {
									public void onClick(View v) {
										// Starting the level again creates a new activity, whose
										// adapter deals a freshly shuffled board and restarts the
										// timer.
										finish();
										pw.dismiss();
										Intent playagain = new Intent("android.intent.action.CATEGORY7LVL06");
										startActivity(playagain);
									}
								});
								tvcong = (Button) pview.findViewById(R.id.tvpopup);
								tvcong.setTypeface(font);
								tvcong.setTextColor(Color.WHITE);
								// Under 60 seconds the minutes are written as a literal 0, e.g. 45
								// s and 9 tries gives "0':45'' + 9 Tries".
								if (counttime >= 60){
									tvcong.setText("Score In This Game "+counttime/60 + "':" + counttime%60 + "''" + " + " + tries + " Tries");
								} else if (counttime < 60){
									tvcong.setText("Score In This Game 0':" + counttime + "''" + " + " + tries + " Tries");
								}
							}
							// removeClick(piece_up) runs last, so aux ends on the first pick while
							// imgqq is still the cell just shown; both matched cells are then
							// hidden.
							removeClick(pos);					// quito el listener de los dos pos
							removeClick(piece_up);
							imgqq.setVisibility(View.INVISIBLE);
							aux.setVisibility(View.INVISIBLE);
						} 
						else {						// el par es incorrecto
							no.start();
							tries++;
							// This local aux shadows the field and carries both positions to
							// SleepHide.
							int[] aux = { piece_up, pos };
							SleepHide update = new SleepHide(mContext, cat, aux);
							Handler mHandler = new Handler();
							// The 600 ms delay keeps a wrong pair visible before it turns back;
							// the Handler is created on the click thread, so run executes there.
							mHandler.postDelayed(update, 600);
						}
						// Reset after every second pick, matched or not, so the next tap starts a
						// new attempt.
						piece_up = -1; // se resetea la piezup
						// The label shows the attempt count just updated in either branch.
						showtries.setText(new StringBuilder(String.valueOf(tries)).append(" tries").toString());
					}

				}// onClick()
			});
		}
		public void removeClick(int i) {
			aux = (ImageView) imageViews.get(i);
			aux.setOnClickListener(null);
		}
		public void hide(int i) {				// to set BackGround
			ImageView img = (ImageView) imageViews.get(i);
			int piece = pieces[i];
			img.setImageResource(R.drawable.back_4);
		}

		public void show(int i) {				// to show the piece image
			imgqq = (ImageView) imageViews.get(i);
			int piece = pieces[i];
			imgqq.setImageResource(mThumbIds[piece]);
		}

	}

	/**
	 * The constructor removes both listeners at once, so the open pair cannot be tapped during the
	 * delay; run turns the tiles face down and installs the listeners again.
	 */
	class SleepHide implements Runnable{ 		// turns two pieces face down again

		private Context context;
		private ImageAdapterCat11 adapter;
		private int[] positions;
		public SleepHide(Context c, ImageAdapterCat11 b, int[]pos) {
			context = c;
			adapter = b;
			positions = pos;
			Log.d("SleepHide", "click!");
			adapter.removeClick(pos[0]);
			adapter.removeClick(pos[1]);
		}
		@Override
		public void run() {
			Log.d("SleepHide", "run!");
			// hide uses back_4, a different drawable from the back_4b set when the views were
			// created.
			adapter.hide(positions[0]);
			adapter.hide(positions[1]);
			adapter.installClick(positions[0]);
			adapter.installClick(positions[1]);
		}			
	}
	private void buildPieces() {
		GridView gridview = (GridView) findViewById(R.id.gridview);
		// Building the adapter shuffles the board, so each start of this activity deals a new
		// layout.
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
		chrono = (Chronometer) findViewById (R.id.chronometer1);
		chrono.setTextColor(Color.BLACK);
		// Setting the base to now makes the display start at zero.
		chrono.setBase(SystemClock.elapsedRealtime());
		chrono.start();
		chrono.setTypeface(font);
		chrono.setOnChronometerTickListener(new
				Chronometer.OnChronometerTickListener() {
			public void onChronometerTick(Chronometer arg0) {
				// Adds one per tick; the saved and displayed scores use this count, not chrono's
				// own base.
				counttime++;
				if (counttime >= 60){
					// Shows tries + 1, the count after the next pair attempt. The winning click
					// sets this text again from the final time and tries before it is written to
					// cat7_6.txt.
					tvsave.setText(new StringBuilder(String.valueOf(counttime/60)).append("'")
							.append(":").append(counttime%60).append("''")
							.append(" + ").append(tries + 1).append(" Tries").toString());
				} else if (counttime < 60){
					tvsave.setText("0':" + counttime + "''" + " + " +  (tries+1) + " Tries");
				}
			}
		}
				);


		audio = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
		// Both players are released in onDestroy.
		yes = MediaPlayer.create(Category7lvl06.this, R.raw.soundyes);
		no = MediaPlayer.create(Category7lvl06.this, R.raw.soundno);
		}
@Override
public boolean onKeyDown(int keyCode, KeyEvent event){
	boolean handled = false;
	switch(keyCode){
	case KeyEvent.KEYCODE_BACK:
		// Back opens the category menu and dismisses the win popup if one is showing, so it is not
		// left on a finishing activity.
		Intent i = new Intent("android.intent.action.CATEGORY7MENU");
		startActivity(i);
		if (popup != null) popup.dismiss();
		this.finish();
		handled = true;
		break;
		//Raise Volume
		case KeyEvent.KEYCODE_VOLUME_UP:
			// The volume keys act on the music stream and show the system volume bar.
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			handled = true;
			break;
		//Lower Volume
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			handled = true;
		break;
	}
	// Any other key returns false, so it is reported as unhandled.
	return handled;
	}
@Override
protected void onDestroy() {
	// Frees the two MediaPlayers created in buildPieces before the activity goes away.
	yes.release();
	no.release();
	super.onDestroy();
	}




}
