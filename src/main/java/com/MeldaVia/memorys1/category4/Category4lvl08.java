/*
 * Runs an 8x8 memory game in which 32 picture pairs are dealt in random order over 64 grid cells,
 * with a running timer and a count of tries. The adapter builds every cell view up front and gives
 * each one a click listener. The first click records a face-up card in piece_up, and the second
 * click compares the two. A match hides both cards, and a miss schedules SleepHide to turn both
 * back after a delay. After the 32nd match, a popup shows the score and compares it with one kept
 * in files on external storage, rewriting those files when the new score wins.
 */
package com.MeldaVia.memorys1.category4;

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
 * The adapter and SleepHide are inner classes, so they read and change these activity fields
 * directly: tries, counttime, tvsave, font, chrono and the two sound players.
 */
public class Category4lvl08 extends Activity {
		MediaPlayer yes;
		MediaPlayer no;
		Chronometer chrono;
		/**
		 * Raised once per chronometer tick, so it counts the seconds since the board was built; it
		 * drives the text, not the chronometer's own display.
		 */
		int counttime;
		private AudioManager audio;
		/**
		 * Raised once for every second click that compares two different cards, whether or not
		 * they match.
		 */
		int tries;
		TextView showtries;
		TextView timenow;
		TextView tvsave;
		Typeface font;
		Button tvcong;
		Button bpopupmenu;
		Button bpopupagain;
		Button tvoldcong;
		/**
		 * Try count read back from trcat4_8.txt at a win; it stays 0 when that file does not
		 * exist.
		 */
		int oldtries=0;
		View pview;
		/**
		 * Kept in a field so that the back key can dismiss the win popup before the activity
		 * finishes.
		 */
		PopupWindow popup;

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
				
		        // The title feature has to be requested before setContentView, or the window
		        // rejects it.
		        requestWindowFeature(Window.FEATURE_NO_TITLE);
		          getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
		          WindowManager.LayoutParams.FLAG_FULLSCREEN);
				setContentView(R.layout.grid8x8);
			
				AdView mAdView = (AdView) findViewById(R.id.adView);
				AdRequest adRequest = new AdRequest.Builder().addTestDevice(
						AdRequest.DEVICE_ID_EMULATOR).addTestDevice(
						"TEST_DEVICE_ID").build();

				mAdView.loadAd(adRequest);

				// Keeps the display awake while the clock runs, so the game is not interrupted by
				// the screen timeout.
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				// Has to run after setContentView, because buildPieces looks up the grid, texts
				// and chronometer in that layout.
				buildPieces();
				
				RelativeLayout l = (RelativeLayout) findViewById(R.id.GridLayout3x4);
				l.setBackgroundResource (R.drawable.gridbg4);
				RelativeLayout l2 = (RelativeLayout) findViewById(R.id.TabLayout3x4);
				l2.setBackgroundResource (R.drawable.gridbgtab4);

		}
		

		private void buildPieces() {
			GridView gridview = (GridView) findViewById(R.id.gridview);
			// The adapter constructor shuffles the pieces and creates all 64 cell views before the
			// grid asks for any of them.
			gridview.setAdapter(new ImageAdapterCat11(this));	
			
			// Kept in a field, because the win popup later reuses this typeface for its buttons.
			font = Typeface.createFromAsset(getAssets(), "Chantelli_Antiqua.ttf" );
			showtries =(TextView) findViewById(R.id.texttries);
			showtries.setTypeface(font);
			showtries.setTextColor (Color.BLACK);
			timenow=(TextView) findViewById(R.id.timenow);
			tvsave=(TextView) findViewById(R.id.tvsave);
			tvsave.setVisibility(View.INVISIBLE);
			timenow.setText("Time ");
			timenow.setTextColor (Color.BLACK);
			timenow.setTypeface(font);
			chrono =(Chronometer) findViewById(R.id.chronometer1);
			chrono.setTextColor(Color.BLACK);			
			// The chronometer counts from now, at the same moment the adapter has finished dealing
			// the board.
			chrono.setBase(SystemClock.elapsedRealtime());
			chrono.start();
			chrono.setTypeface(font);	
			chrono.setOnChronometerTickListener(new OnChronometerTickListener() {
				@Override
				public void onChronometerTick(Chronometer arg0) {			
					counttime++;		
					if (counttime >=60)
					{
						// For example, counttime 75 and tries 4 give "1':15'' + 5 Tries"; while
						// playing, the count shown is tries+1, and the win rewrites the text with
						// tries itself.
						tvsave.setText(counttime/60+"'" +":" +  counttime%60 +"'' + " + (tries+1) + " Tries");
					}
					else if (counttime <60)
					{
						tvsave.setText("0':" +counttime+"'' + "+ (tries+1)+ " Tries");
					}					
				}
			});
			/**
			 * sound when answer yes or no
			 */
			audio = (AudioManager) this.getSystemService(AUDIO_SERVICE);
			// Both players stay alive for the whole activity and are released only in onDestroy.
			yes=MediaPlayer.create(Category4lvl08.this, R.raw.soundyes);
			no=MediaPlayer.create(Category4lvl08.this, R.raw.soundno);
		}

		public class ImageAdapterCat11 extends BaseAdapter {
			/**
			 * These two views are set by removeClick and by show, and after a match they are used
			 * to hide the two matched cells.
			 */
			ImageView aux;
			ImageView imgqq;
			private List imageViews;
			/**
			 * Grid position of the single card now face up and waiting for its partner; -1 means
			 * no card is open.
			 */
			private int piece_up =-1;

			/**
			 * Context
			 */
			private Context mContext;

			/**
			 * Number of pairs matched so far; reaching 32 means every pair is found and the game
			 * is won.
			 */
			int allok=0;

			/**
			 * images of the pieces
			 */
			Integer[] mThumbIds = { R.drawable.cat4_3_1, R.drawable.cat4_3_2, R.drawable.cat4_3_3,
					R.drawable.cat4_3_4, R.drawable.cat4_3_5, R.drawable.cat4_3_6, R.drawable.cat4_3_7,
					R.drawable.cat4_3_8, R.drawable.cat4_3_9, R.drawable.cat4_3_10, R.drawable.cat4_3_11,
					R.drawable.cat4_3_12, R.drawable.cat4_3_13, R.drawable.cat4_3_14, R.drawable.cat4_3_15,
					R.drawable.cat4_3_16, R.drawable.cat4_3_17, R.drawable.cat4_3_18, R.drawable.cat4_3_19,
					R.drawable.cat4_3_20, R.drawable.cat4_3_21, R.drawable.cat4_3_22, R.drawable.cat4_3_23,
					R.drawable.cat4_3_24, R.drawable.cat4_3_25, R.drawable.cat4_3_26, R.drawable.cat4_3_27,
					R.drawable.cat4_3_28, R.drawable.cat4_3_29, R.drawable.cat4_3_30, R.drawable.cat4_3_31,
					R.drawable.cat4_3_32 };

			/**
			 * array of pieces, from 0 to 31 in random order, each twice
			 */
			private Integer[] pieces;

			/**
			 * constructor of adapter
			 * 
			 * @param c
			 *            Context
			 */
			public ImageAdapterCat11(Context c) {
				mContext = c;

				// create an array of piece identifiers and shuffle them
				List ipieces = new ArrayList();

				// Adds each id from 0 to 31 twice, giving 64 entries, which equals getCount.
				for (int i = 0; i < 32; i++) {
					ipieces.add(i);
					ipieces.add(i);
				}

				Collections.shuffle(ipieces);

				// From here on, pieces[position] is the piece id of that grid cell.
				pieces = (Integer[]) ipieces.toArray(new Integer[0]);

				// create the images (not the resources, the objects ImageView)
				_createImageViews();


				// Arrays.asList writes through to mThumbIds, so shuffling the list reorders the
				// array itself, and the picture that each piece id shows changes from game to
				// game.
				final List solutionList = Arrays.asList(mThumbIds);

				Thread random = new Thread(){
					public void run(){
						Collections.shuffle(solutionList);
					}
				};

				random.run();

			}

			/**
			 * create the images in ImageView[] imageViews. They are inserted in
			 * a List for use the List.indexOf to get the image clicked
			 */
			private void _createImageViews() {
				imageViews = new ArrayList();

				// Each view is added to the list before installClick(i) runs, because installClick
				// fetches position i from that list.
				for (int i = 0; i < getCount(); i++) {
					double x = 10;

					DisplayMetrics metrics = new DisplayMetrics();
					getWindowManager().getDefaultDisplay().getMetrics(metrics);
					float mobwidth = metrics.widthPixels;
					// Each cell is a square one tenth of the screen width; for example, 1080
					// pixels gives 108-pixel cells.
					int pic = (int)(mobwidth / x);

					ImageView imageView = new ImageView(mContext);
					imageView.setLayoutParams(new AbsListView.LayoutParams(pic,pic));
					imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
					imageView.setImageResource(R.drawable.back_8b);

					// insert the imageView in array list
					imageViews.add(imageView);
					installClick(i);
				}
			}

			/**
			 * 8x8
			 */
			@Override
			public int getCount() {
				return 64; // 8x8: 32 images, each twice
			}

			/**
			 * getItem
			 */
			@Override
			public Object getItem(int iw) {
				return imageViews.get(iw);
			}

			/**
			 * getItem id
			 */
			@Override
			public long getItemId(int iw) {
				// The id is the piece id, so both cells of a pair report the same item id.
				return pieces[iw];
			}

			/**
			 * getView
			 */
			@Override
			public synchronized View getView(int iw, View convertView, ViewGroup parent)
			{
				// The prebuilt view is returned and convertView is ignored, so each cell keeps its
				// face and its visibility however the grid redraws.
				return (ImageView) imageViews.get(iw);
			}

			public void installClick(final int iw) {
				Log.d("ImageAdapter", "click *" + Integer.toString(iw));

				// find the ImageView clicked, getting it from the List
				ImageView image = (ImageView) imageViews.get(iw);
				final ImageAdapterCat11 b = this;

				image.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The position comes from the view's place in the list, not from the index
						// captured when the listener was installed.
						int i = imageViews.indexOf(v);

						Log.d("ImageAdapter", "click!" + Integer.toString(i));

						// show image opened
						show(i);

						// if it is the same as the other remove from screen
						if (piece_up != -1 && piece_up != i) {
							
							if (pieces[i] == pieces[piece_up]) {
								allok++;
								tries++;

								yes.start();

								// The 32nd match ends the game: the clock stops, the final score
								// text is fixed, and the popup and the score files are handled.
								if (allok  == 32) {

									chrono.stop();
									tvsave.setText(counttime/60+"'" +":" +  counttime%60 +"'' + " + tries + " Tries");

									DisplayMetrics metrics = new DisplayMetrics();
									getWindowManager().getDefaultDisplay().getMetrics(metrics);
									float mobwidth = metrics.widthPixels;
									// The popup is square and fills most of the screen width; for
									// example, 1080 pixels gives 900.
									int popupsize = (int)(mobwidth /1.2);

									LayoutInflater layoutInflater = (LayoutInflater)getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);  
									pview = layoutInflater.inflate(R.layout.popup, null);

									final PopupWindow  pw = new PopupWindow(pview);
									popup = pw;
									pw.showAtLocation(pview, Gravity.CENTER, 0, 0);
									pw.update(0, 0, popupsize, popupsize);
									
									tvoldcong=(Button) pview.findViewById(R.id.tvoldpopup);
									tvoldcong.setTypeface(font);
									tvoldcong.setTextColor (Color.WHITE);	
									
									File sdcard = Environment.getExternalStorageDirectory();  
									
									// Holds the text of the previous best score, in the same
									// time-plus-tries form as tvsave.
									File fileread = new File(sdcard,"/com.AgeRock.memory/s1/cat4_8.txt");  
									StringBuilder textold = new StringBuilder();  

									try 
									{  
								    BufferedReader brold = new BufferedReader(new FileReader(fileread));  
								    String lineold = null;           
								     while ((lineold = brold.readLine()) != null) 
								    	{  
								    		textold.append(lineold);  
								      		// The label is reset after every line read, so it ends
								      		// up showing all lines joined together.
								      		tvoldcong.setText("Previous Best Score " +textold);  
								    	}  
								    brold.close();
								  } 
								    
								catch (IOException e) { } 
									
									File sdcardoldtr = Environment.getExternalStorageDirectory();  
									
									File fileoldtr = new File(sdcardoldtr,"/com.AgeRock.memory/s1/trcat4_8.txt");  
									StringBuilder textoldtr = new StringBuilder();  
									if (fileoldtr.exists())
									{
										try 
										{  
										    BufferedReader brc = new BufferedReader(new FileReader(fileoldtr));  
										    String linec;           
										     while ((linec = brc.readLine()) != null) 
										    	{  
										    		textoldtr.append(linec);  
										    		// The try count is parsed from the text built up so
										    		// far, so oldtries keeps the value parsed after the
										    		// last line.
										    		oldtries=Integer.valueOf(textoldtr.toString());
										    	}  
										    brc.close();
										  } 
										    
										catch (IOException e) { }  
									}

									else 
									{
										// With no saved try count, there is no previous best to
										// show, so its button is hidden.
										tvoldcong.setVisibility(View.INVISIBLE);	
									}									
																		
									if (fileread.exists())
									{			
										// Only the try count is compared, and elapsed time plays
										// no part; a missing tries file counts as a win, so both
										// files are written again.
										if (tries<oldtries || !fileoldtr.exists())
										{
											
											    File folder = new File(Environment.getExternalStorageDirectory()
											    		+ "/com.AgeRock.memory/s1");
											    folder.mkdirs();
											    String outFile = folder.toString();
											    String outFile2 = "cat4_8.txt";
											    File file = new File(outFile, outFile2);

											    // The saved text is tvsave as set again at the win,
											    // with the final tries.
											    String data = new String(tvsave.getText().toString());
											    byte[] bArray = data.getBytes();

											    // A single flag covers both writes, so a failure in
											    // either one gives the could-not-be-saved message.
											    boolean saved = true;
											    try 
											    {
											        FileOutputStream fos = new FileOutputStream(file);
											        try {
											        fos.write(bArray);
											        fos.flush();
											        } finally {
											        fos.close();
											        }
											    } catch (FileNotFoundException e) {
											        saved = false;
											    } catch (IOException e) {
											        saved = false;
											    }

												File folder2 = new File(Environment.getExternalStorageDirectory()
												    		+ "/com.AgeRock.memory/s1");
												folder2.mkdirs();
												String outFile2fol = folder2.toString();
											    String outFile2file2 = "trcat4_8.txt";
											    File file2 = new File(outFile2fol, outFile2file2);

											    String data2 = new String(tries+"");
											    byte[] bArray2 = data2.getBytes();

											    try 
											    {
											        FileOutputStream fos2 = new FileOutputStream(file2);
											        try {
											        fos2.write(bArray2);
											        fos2.flush();
											        } finally {
											        fos2.close();
											        }
											    } catch (FileNotFoundException e) {
											        saved = false;
											    } catch (IOException e) {
											        saved = false;
											    }											

												// The toast reports the new best score only when
												// both files were written without an exception.
												Toast.makeText(getApplicationContext(),saved ? "This Was Best Score!" : "Best Score Could Not Be Saved!",Toast.LENGTH_LONG).show();
										}
										else
										{
											Toast.makeText(getApplicationContext(),"Was Not The Best Result!",Toast.LENGTH_LONG).show();
										}																		
									
									}
									
									else
									{
										// No earlier score text exists, so this first result is
										// saved as the best without any comparison.
										File folder = new File(Environment
												.getExternalStorageDirectory()
												+ "/com.AgeRock.memory/s1");
										folder.mkdirs();
										String outFile = folder.toString();
										String outFile2 = "cat4_8.txt";
										File file = new File(outFile, outFile2);

										String data = new String(tvsave.getText().toString());
										byte[] bArray = data.getBytes();

										boolean saved = true;
										try {
											FileOutputStream fos = new FileOutputStream(file);
											try {
											fos.write(bArray);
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
												.getExternalStorageDirectory()
												+ "/com.AgeRock.memory/s1");
										folder2.mkdirs();
										String outFile2fol = folder2.toString();
										String outFile2file2 = "trcat4_8.txt";
										File file2 = new File(outFile2fol, outFile2file2);

										String data2 = new String(tries+"");
										byte[] bArray2 = data2.getBytes();

										try {
											FileOutputStream fos2 = new FileOutputStream(file2);
											try {
											fos2.write(bArray2);
											fos2.flush();
											} finally {
											fos2.close();
											}
										} catch (FileNotFoundException e) {
											saved = false;
										} catch (IOException e) {
											saved = false;
										}				
										// On success nothing is shown, because this is the first
										// score saved and there is nothing to compare it with.
										if (!saved) Toast.makeText(getApplicationContext(), "Score Could Not Be Saved!", Toast.LENGTH_LONG).show();
										tvoldcong.setVisibility(View.INVISIBLE);
									}
									
									
									bpopupmenu = (Button) pview.findViewById(R.id.bhighscore);									
									bpopupmenu.setOnClickListener(new View.OnClickListener(){

									public void onClick(View view) {
										// Opens the category menu by action name, then closes the
										// popup and this level.
										Intent gotomenu1 = new Intent("android.intent.action.CATEGORY4MENU");
										startActivity(gotomenu1);  
										pw.dismiss();
										finish();

										}                 
									}); 	
									
									bpopupagain = (Button) pview.findViewById(R.id.btryagain);
									bpopupagain.setOnClickListener(new View.OnClickListener(){

										public void onClick(View view) {
											// Restarting by action name creates a fresh activity,
											// which deals a newly shuffled board and resets the
											// clock.
											finish();
											pw.dismiss();
								            Intent onemoretry = new Intent("android.intent.action.CATEGORY4LVL08");
								            startActivity(onemoretry);
				                		}                 
									}); 		
									
									tvcong=(Button) pview.findViewById(R.id.tvpopup);
									tvcong.setTypeface(font);
									tvcong.setTextColor (Color.WHITE);
					
									// The minutes:seconds format is the same as tvsave's; for
									// example, 130 seconds reads "2':10''".
									if (counttime >=60)
									tvcong.setText("Score In This Game " + counttime/60 +"':" +   counttime%60 +"'' + " + tries + " Tries");
									else if (counttime <60)
									tvcong.setText("Score In This Game 0':" +    counttime +"'' + " + tries + " Tries");				
								}
								// The call for piece_up must come last, so that aux points at that
								// view; imgqq was set by show(i) just above.
								removeClick(i);
								removeClick(piece_up);
								imgqq.setVisibility(View.INVISIBLE);
								aux.setVisibility(View.INVISIBLE);
							} else {
								no.start();
								tries++;
								// A local array passes the two positions to SleepHide; inside this
								// block it hides the aux field.
								int[] aux = { piece_up, i };
								SleepHide update = new SleepHide(mContext, b, aux);
								Handler mHandler = new Handler();
								// Both cards stay face up for 600 ms before they turn back; every
								// other cell stays clickable during the delay.
								mHandler.postDelayed(update, 600);
							}

							// Both branches close the attempt here, so the next click starts a new
							// pair.
							piece_up = -1;
							showtries.setText(tries + " tries");
						} else {
							// wait second click
							piece_up = i;
						}
					}
				});

			}

			/**
			 * remove listener in ImageView. not desire more click
			 * 
			 * @param i
			 *            int
			 */
			public void removeClick(int i) {
				// Sets aux as a side effect, which the match branch relies on.
				aux = (ImageView) imageViews.get(i);
				aux.setOnClickListener(null);
			}

			/**
			 * hide pieces
			 * 
			 * @param i
			 *            int
			 */
			public void hide(int i) {
				ImageView img = (ImageView) imageViews.get(i);
				int pic = pieces[i];
				// Turns the card face down only; its click listener is put back by the caller.
				img.setImageResource(R.drawable.back_8);
			}

			/**
			 * show piece
			 * 
			 * @param i
			 *            int
			 */
			public void show(int i) {
				imgqq = (ImageView) imageViews.get(i);
				int pic = pieces[i];
				// The piece id indexes the shuffled mThumbIds array, so both cells of a pair show
				// the same picture.
				imgqq.setImageResource(mThumbIds[pic]);
			}			
		}
		
		


		/**
		 * class for hide two items after a failed match and activating clicks when
		 * finish hidden
		 *
		 */
		class SleepHide implements Runnable {
			private Context context;
			private ImageAdapterCat11 adapter;
			private int[] positions;

			/**
			 * Listeners are removed at once, so the two face-up cards cannot be clicked again
			 * while they wait to turn back.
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
			 * Runs on the UI thread from the Handler; it turns both cards face down, then makes
			 * them clickable again.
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
		 * Back, volume up and volume down are consumed here and return true; every other key
		 * returns false and is left to the system.
		 */
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) 
		{
		    boolean handled = false;
		    switch(keyCode) 
		    {
		        case KeyEvent.KEYCODE_BACK:
		        	Intent onemoretry = new Intent("android.intent.action.CATEGORY4MENU");
		            startActivity(onemoretry);
		            // The popup exists only after a win, so the null check covers a back press
		            // during play.
		            if (popup != null) popup.dismiss();
		            finish();
		        	handled = true;
		            break;
		        case KeyEvent.KEYCODE_VOLUME_UP:	
		        	// Raises the music stream volume and shows the system volume bar.
		        	audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
		            AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
		        	handled = true;
		            break;
		        case KeyEvent.KEYCODE_VOLUME_DOWN:
		        	audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
		            AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
		        	handled = true;
		            break;
		    }

		    return handled;
		}		
		

        @Override
		protected void onDestroy() 
		{			
			// The players are released before super.onDestroy, and no sound can be played after
			// this.
			yes.release();		
			no.release();
			super.onDestroy();		
		}
		
	}
