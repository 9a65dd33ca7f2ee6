/*
 * One level of a memory card game: twelve face-down tiles in a grid hide six shuffled pairs, and
 * the player turns them two at a time while a chronometer counts seconds and a try counter rises.
 * onCreate sets up the window and ad, then buildPieces builds the grid adapter, widgets, timer and
 * sounds. The adapter's click listener changes the activity's shared fields (tries, counttime,
 * tvsave, font and the two sound players). Matched pairs vanish, and a SleepHide task turns
 * mismatched pairs back after 600 ms. After the sixth match, a popup shows the score, compares the
 * tries with the counts saved in external storage, and writes a new best if this game beat it.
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

public class Category1lvl01 extends Activity {
	/**
	 * Shows the running try count; it is updated after each second click of a pair.
	 */
	TextView showtries;
	Button tvcong;
	Button tvoldcong;
	Button bpopupmenu;
	Button bpopupagain;
	TextView timenow;
	/**
	 * Hidden label whose text holds the formatted time and tries; at the win, that exact text is
	 * written to the score file.
	 */
	TextView tvsave;
	Chronometer chrono;
	/**
	 * Number of pairs turned over so far, matched or not; a lower count is what counts as a better
	 * score.
	 */
	int tries;
	/**
	 * Seconds elapsed, counted by the chronometer tick listener rather than read from the clock.
	 */
	int counttime;
	Typeface font;
	MediaPlayer yes;
	MediaPlayer no;
	View pview;
	PopupWindow popup;
	private AudioManager audio;
	/**
	 * Best try count read back from the saved tries file; it stays 0 when that file is absent.
	 */
	int oldtries =0;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because window features cannot be requested once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	     getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
		                           WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.grid4x3);
	    
	    AdView mAdView = (AdView) this.findViewById(R.id.adView);
	    // The emulator and the listed device ID receive test ads instead of live ones.
	    AdRequest request = new AdRequest.Builder()
			    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
			    .addTestDevice("TEST_DEVICE_ID")  // An example device ID
			    .build();
	    mAdView.loadAd(request);
	    
	    getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Must run after setContentView, because it looks up views in the grid4x3 layout.
		buildPieces();
		RelativeLayout backgroundimg = (RelativeLayout) findViewById(R.id.GridLayout3x4);

		backgroundimg.setBackgroundResource(R.drawable.gridbg1);
		RelativeLayout backgroundimgtab = (RelativeLayout) findViewById(R.id.TabLayout3x4);
		backgroundimgtab.setBackgroundResource(R.drawable.gridbgtab1);
		
	}

 
	private void buildPieces() {		
		GridView gridview = (GridView) findViewById(R.id.gridview);
		// Building the adapter deals the tiles and shuffles the image table at once, so each visit
		// starts with a fresh layout.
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

		// set base time to elapsed time by calling this method
		chrono.setBase(SystemClock.elapsedRealtime());

		// once base time is set, call start
		chrono.start();

		chrono.setTypeface(font);

		chrono.setOnChronometerTickListener(new OnChronometerTickListener() {
			@Override
			public void onChronometerTick(Chronometer chronometer) {
				// Assumes one tick per second; for example, 75 ticks with 3 tries formats as
				// 1':15'' + 4 Tries, since the running text shows tries+1.
				counttime++;
				if (counttime >= 60) {
					tvsave.setText((counttime / 60) + "'" + ":" + (counttime % 60)
							+ "'' + " + (tries+1) + " Tries");
				}
				else if (counttime < 60) {
					tvsave.setText("0':" + counttime+ "'' + " + (tries+1) + " Tries");
				}
			}

		});
		audio = (AudioManager) getSystemService(AUDIO_SERVICE);
		yes = MediaPlayer.create(this, R.raw.soundyes);
		no = MediaPlayer.create(this, R.raw.soundno);
	}

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		switch (keyCode) {
		// Volume keys are handled here so they adjust the music stream the match sounds play on,
		// with the system volume bar shown.
		case KeyEvent.KEYCODE_VOLUME_UP:
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			break;
		
			
		case KeyEvent.KEYCODE_BACK:
			// The popup exists only after a win; it is dismissed before finishing so its window is
			// not left attached.
			if (popup != null) {
				popup.dismiss();
			}
			Intent i = new Intent("android.intent.action.CATEGORY1MENU");
			startActivity(i);
			finish();
			break;
		default:
			// Other keys are reported as unhandled.
			result = false;
			break;
		}
		return result;

	}

	@Override
	protected void onDestroy() {
		// Frees the native resources held by both sound players.
		yes.release();
		no.release();
		super.onDestroy();
	}

	/**
	 * Serves the tiles to the GridView and runs the game logic. pieces maps each grid position to
	 * a pair number 0 to 5, piece_up holds the position of the first turned tile (or -1), and
	 * allok counts matched pairs up to six.
	 */
	public class ImageAdapterCat11 extends BaseAdapter {
		int allok = 0;
		private Context mContext;
		ImageView shownView;
		ImageView clickedView;
		private List imageViews;
		private int piece_up = -1;
		private Integer[] pieces;

		/**
		 * 35 drawables, but show only indexes it with pair numbers 0 to 5, so after the shuffle
		 * each game uses six random pictures from the set.
		 */
		Integer[] mThumbIds = { R.drawable.cat1_2_1, R.drawable.cat1_2_2,
				R.drawable.cat1_2_3, R.drawable.cat1_2_4, R.drawable.cat1_2_5,
				R.drawable.cat1_2_6, R.drawable.cat1_2_7, R.drawable.cat1_2_8,
				R.drawable.cat1_2_9, R.drawable.cat1_2_10, R.drawable.cat1_2_11,
				R.drawable.cat1_2_12, R.drawable.cat1_2_13,
				R.drawable.cat1_2_14, R.drawable.cat1_2_15,
				R.drawable.cat1_2_16, R.drawable.cat1_2_17,
				R.drawable.cat1_2_18, R.drawable.cat1_2_19,
				R.drawable.cat1_2_20, R.drawable.cat1_2_21, 
				R.drawable.cat1_2_22,R.drawable.cat1_2_23,R.drawable.cat1_2_24, 
				R.drawable.cat1_2_25, R.drawable.cat1_2_26, R.drawable.cat1_2_27,
				R.drawable.cat1_2_28, R.drawable.cat1_2_29, R.drawable.cat1_2_30,
				R.drawable.cat1_2_31, R.drawable.cat1_2_32, R.drawable.cat1_2_33,
				R.drawable.cat1_2_34, R.drawable.cat1_2_35
				};

		public ImageAdapterCat11(Context c) {
			mContext = c;

			// Adds each pair number 0 to 5 twice, giving 12 entries, then shuffles them to spread
			// the pairs across the grid.
			List ipieces = new ArrayList();
			for (int i = 0; i < 6; i++) { 
				ipieces.add(i);
				ipieces.add(i);
			}
			Collections.shuffle(ipieces);
			pieces = (Integer[]) ipieces.toArray(new Integer[] {});
			
			// Must follow the pieces setup, because getCount, which sizes the view list, reads
			// pieces.length.
			_createImageViews();
			final List solutionList = Arrays.asList(mThumbIds);

			// Shuffles mThumbIds in place through the list view
			final Thread random = new Thread() {
				public void run() {
					Collections.shuffle(solutionList);
				}
			};
			// run() is called directly, so the shuffle completes on this thread before the
			// constructor returns and before any tile is shown.
			random.run();
		}
		
		/**
		 * Creates all twelve views up front and keeps them, so getView always returns the same
		 * view per position and indexOf can map a click back to its position.
		 */
		private void _createImageViews() {
			imageViews = new ArrayList();
			for (int position = 0; position < getCount(); position++) {

				DisplayMetrics metrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(metrics);                                       
				float mobwidth = metrics.widthPixels;
				// Tiles are a fifth of the screen width; for example, 1080 px gives 216 px
				// squares.
				float sizeTileF =  mobwidth / 5;
				int sizeTile = (int) sizeTileF;
				
				ImageView imageView = new ImageView(mContext);
				imageView.setLayoutParams(new GridView.LayoutParams(sizeTile, sizeTile));
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageView.setImageResource(R.drawable.back_2b);
				imageViews.add(imageView);
				installClick(position);
			}
		}

		public int getCount() {
			return pieces.length;
		}

		public Object getItem(int position) {
			return imageViews.get(position);
		}

		public long getItemId(int position) {
			// The id is the pair number, so the two tiles of a pair share an id.
			return pieces[position];
		}

		public synchronized View getView(int position, View convertView,
				ViewGroup parent) {
			ImageView imageView = (ImageView) imageViews.get(position);
			return imageView;
		}

		public void installClick(int position) {
			Log.d("ImageAdapter", "click *" + Integer.toString(position));
			ImageView imageView = (ImageView) imageViews.get(position);
			final ImageAdapterCat11 adapter = this;

			imageView.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					// The position comes from the view's index in the list, so the listener stays
					// correct no matter which position it was installed for.
					int pos = imageViews.indexOf(v);
					Log.d("ImageAdapter", "click!" + Integer.toString(pos));
					show(pos);
					// A second click on a different tile settles the pair. A repeat click on the
					// first tile falls to the else branch and stays the first pick, with no try
					// counted.
					if (piece_up != -1 && piece_up != pos) {
						if (pieces[pos] == pieces[piece_up]) {
							allok++;
							tries++;
							yes.start();
							
							// Six matches means every one of the 12 tiles is cleared, so the game
							// ends here.
							if(allok == 6){
								chrono.stop();
								// Writes the final tries without the +1 used while playing; this
								// text is what gets saved.
								tvsave.setText((counttime / 60) + "'" + ":" + (counttime % 60) + "'' + " + tries + " Tries");
								
								DisplayMetrics metrics = new DisplayMetrics();
								getWindowManager().getDefaultDisplay().getMetrics(metrics);
								                                            
								float mobwidth = metrics.widthPixels;
								// The popup is a square of the screen width divided by 1.2; for
								// example, 1080 px gives 900 px.
								int popupsize = (int) (mobwidth / 1.2);
								
								LayoutInflater layoutInflater = (LayoutInflater) getBaseContext()
										.getSystemService(LAYOUT_INFLATER_SERVICE);
								pview = layoutInflater.inflate(R.layout.popup, null);
								final PopupWindow pw = new PopupWindow(pview);
								popup = pw;
								pw.showAtLocation(pview, Gravity.CENTER, 0, 0);
								pw.update(0, 0, popupsize, popupsize);

								tvoldcong = (Button) pview.findViewById(R.id.tvoldpopup);
								tvoldcong.setTypeface(font);
								tvoldcong.setTextColor(Color.WHITE);
								
								File sdcard = Environment.getExternalStorageDirectory();
								File fileread=new File(sdcard,"/com.AgeRock.memory/s1/cat1_1.txt");
								    
								//Read text from file
								StringBuilder textold = new StringBuilder();
								    
								    BufferedReader brold = null;
								    try {
								        brold = new BufferedReader(new FileReader(fileread));
								        String lineold;
								        // Each line is appended, and the label shows everything
								        // read so far. If the file is missing, the IOException is
								        // swallowed and the label keeps its layout text.
								        while ((lineold = brold.readLine()) != null) {
								        	textold.append(lineold);
								        	tvoldcong.setText("Previous Best Score " + textold);
									        }
								    }
								    catch (IOException e) {
								    }
								    finally {
								        if (brold != null) {
								            try {
								                brold.close();
								            } catch (IOException e) {
								            }
								        }
								    }
								   
								    
								    File sdcardoldtr = Environment.getExternalStorageDirectory();
									File fileoldtr=new File(sdcardoldtr,"/com.AgeRock.memory/s1/trcat1_1.txt");
									    
									//Read text from file
									StringBuilder textoldtr = new StringBuilder();
									 // The tries file is the basis for comparison. Without it, the
									 // previous-best label is hidden.
									 if(fileoldtr.exists()){ 
									    BufferedReader brc = null;
									    try {
									        brc = new BufferedReader(new FileReader(fileoldtr));
									        String linec;
									        while ((linec = brc.readLine()) != null) {
									        	textoldtr.append(linec);
									        	// The accumulated text is parsed as one integer, so
									        	// a single-line file such as 8 yields 8.
									        	oldtries = Integer.valueOf(textoldtr.toString());
									        }
									    }
									    catch (IOException e) {
									    }
									    finally {
									        if (brc != null) {
									            try {
									                brc.close();
									            } catch (IOException e) {
									            }
									        }
									    }
									 }else{
										 tvoldcong.setVisibility(View.INVISIBLE);
									 }
								    
								if (fileread.exists()) {
									// Only the try count decides a best, and a tie is not a best.
									// For example, 7 tries beats a saved 8 and both files are
									// rewritten, while 8 against 8 shows the not-best toast.
									if(tries < oldtries || !fileoldtr.exists()) {
									
									//Create Folder
								    File folder = new File(Environment.getExternalStorageDirectory().toString() + "/com.AgeRock.memory/s1");
								    folder.mkdirs();
							          //Save The File
									    String extStorageDirectory = folder.toString();
									    String filename = "cat1_1.txt";
									    File file = new File(extStorageDirectory, filename);
									    // The saved line is the tvsave text set at the win,
									    // which holds both time and tries.
									    byte[] data = new String(tvsave.getText().toString()).getBytes();
										boolean saved = true;
										try {
										// FileOutputStream replaces any earlier contents, so the
										// file holds only this game's line.
										FileOutputStream fos = new FileOutputStream(file);
										try {
										fos.write(data);
										fos.flush();
										} finally {
										fos.close();
										}
										
											} catch (FileNotFoundException e1) {
												// Any failure on either file clears saved, which
												// picks the failure toast below.
												saved = false;
											} catch (IOException e) {
												saved = false;
											}
										File folder2 = new File(Environment.getExternalStorageDirectory().toString() + "/com.AgeRock.memory/s1");
									    folder2.mkdirs();
							          //Save The File
									    String extStorageDirectory2 = folder2.toString();
									    String filename2 = "trcat1_1.txt";
									    File file2 = new File(extStorageDirectory2, filename2);
									    // The tries are stored as bare digits, so the parse above
									    // can read them back.
									    byte[] data2 = new String("" + tries).getBytes();
										try {
										FileOutputStream fos = new FileOutputStream(file2);
										try {
										fos.write(data2);
										fos.flush();
										} finally {
										fos.close();
										}
										
											} catch (FileNotFoundException e2) {
												saved = false;
											} catch (IOException e) {
												saved = false;
											}
										
										Toast bestToast = Toast.makeText(getApplicationContext(),
										saved ? "This Was Best Score!" : "Best Score Could Not Be Saved!", Toast.LENGTH_LONG); bestToast.show();
										
									}else{// Best Score Was Before
										
										Toast myToast = Toast.makeText(getApplicationContext(),
										"Was Not The Best Result!", Toast.LENGTH_LONG); myToast.show();
										
										}
								}else{// No previous score file, write it
									
									//Create Folder
								    File folder = new File(Environment.getExternalStorageDirectory().toString() + "/com.AgeRock.memory/s1");
								    folder.mkdirs();
							          //Save The File
									    String extStorageDirectory = folder.toString();
									    String filename = "cat1_1.txt";
									    File file = new File(extStorageDirectory, filename);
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
										
											} catch (FileNotFoundException e1) {
												saved = false;
											} catch (IOException e) {
												saved = false;
											}
										
											File folder2 = new File(Environment.getExternalStorageDirectory().toString() + "/com.AgeRock.memory/s1");
										    folder2.mkdirs();
								          //Save The File
										    String extStorageDirectory2 = folder2.toString();
										    String filename2 = "trcat1_1.txt";
										    File file2 = new File(extStorageDirectory2, filename2);
										    byte[] data2 = new String("" + tries).getBytes();
											try {
											FileOutputStream fos = new FileOutputStream(file2);
											try {
											fos.write(data2);
											fos.flush();
											} finally {
											fos.close();
											}
											
												} catch (FileNotFoundException e2) {
													saved = false;
												} catch (IOException e) {
													saved = false;
												}
									if (!saved) Toast.makeText(getApplicationContext(), "Score Could Not Be Saved!", Toast.LENGTH_LONG).show();
									
									// There is no earlier score to show in this branch.
									tvoldcong.setVisibility(View.INVISIBLE);
									
								}
							    
							    
								bpopupmenu = (Button) pview
										.findViewById(R.id.bhighscore);
								bpopupmenu.setOnClickListener(new OnClickListener() {
									public void onClick(View v) {
										Intent gotomenu = new Intent(
												"android.intent.action.CATEGORY1MENU");
										startActivity(gotomenu);
										// The popup is dismissed before finishing so its window
										// does not outlive the activity.
										pw.dismiss();
										finish();
									}
								});

								bpopupagain = (Button) pview.findViewById(R.id.btryagain);
								
								bpopupagain.setOnClickListener(new OnClickListener() {
									public void onClick(View v) {
										// The finished activity is replaced by a new start, so the
										// deal, counters and timer begin from scratch.
										finish();
										pw.dismiss();
										Intent playagain = new Intent("android.intent.action.CATEGORY1LVL01");
										startActivity(playagain);
									}
								});
								
								tvcong = (Button) pview.findViewById(R.id.tvpopup);
								tvcong.setTypeface(font);
								tvcong.setTextColor(Color.WHITE);
								// Same formatting as the tick listener but with the real tries;
								// for example, 45 seconds and 6 tries reads 0':45'' + 6 Tries.
								if (counttime >= 60) {
									tvcong.setText("Score In This Game " + (counttime / 60) + "'"
											+ ":" + (counttime % 60) + "'' + " + tries + " Tries");
								}
								else if (counttime < 60) {
									tvcong.setText("Score In This Game 0':" + counttime
									+ "'' + " + tries + " Tries");
								}

							}
							
							
							 // removeClick leaves clickedView on the piece_up tile, while show
							 // left shownView on this one, so the next two lines hide both tiles
							 // of the pair.
							 removeClick(pos);
							 removeClick(piece_up);

							shownView.setVisibility(View.INVISIBLE);
							clickedView.setVisibility(View.INVISIBLE);
						
						} else {
							no.start();
							tries++;
							// The constructor of SleepHide disables both tiles right away, and the
							// posted run turns them back after 600 ms.
							int[] pair = { piece_up, pos };
							SleepHide hideTask = new SleepHide(mContext,
									adapter, pair);
							Handler mHandler = new Handler();
							mHandler.postDelayed(hideTask, 600);
						}
						// Resetting here lets the next click start a new pair, even while a
						// mismatched pair is still waiting to turn back.
						piece_up = -1;
						showtries.setText(tries + " tries");

					} else {
						piece_up = pos;
					}

				}
			});
		}

		public void removeClick(int position) {
			// Also records the view in clickedView, which the match branch relies on to hide the
			// pair.
			clickedView = (ImageView) imageViews.get(position);
			clickedView.setOnClickListener(null);

		}

		public void hide(int position) {
			ImageView img = (ImageView) imageViews.get(position);
			int piece = pieces[position];
			// Turned-back tiles use back_2, while fresh tiles start with back_2b.
			img.setImageResource(R.drawable.back_2);

		}

		public void show(int position) {

			shownView = (ImageView) imageViews.get(position);
			int piece = pieces[position];
			// Looks up the picture through the tile's pair number, so both tiles of a pair show
			// the same image.
			shownView.setImageResource(mThumbIds[piece]);

		}
		
	}

	/**
	 * Delayed task that turns a mismatched pair face down. The two tiles cannot be clicked from
	 * construction until run reinstalls their listeners.
	 */
	class SleepHide implements Runnable {
		private ImageAdapterCat11 adapter;
		private Context context;
		private int[] positions;

		public SleepHide(Context c, ImageAdapterCat11 a, int[] p) {
			context = c;
			adapter = a;
			positions = p;
			Log.d("SleepHide", "click!");
			adapter.removeClick(p[0]);
			adapter.removeClick(p[1]);

		}

		/**
		 * Runs on the handler's thread after the delay; turning the tiles face down before
		 * reinstalling the clicks keeps them from being clicked while still face up.
		 */
		public void run() {
			Log.d("SleepHide", "run!");
			adapter.hide(positions[0]);
			adapter.hide(positions[1]);
			adapter.installClick(positions[0]);
			adapter.installClick(positions[1]);

		}
	}

	
}
