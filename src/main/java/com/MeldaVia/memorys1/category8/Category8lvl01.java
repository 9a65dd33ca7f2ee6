/*
 * Runs one level of a card-matching memory game in which twelve face-down cards hide six picture
 * pairs drawn at random from a pool of fifty images. onCreate lays out the screen and calls
 * buildPieces, which installs the adapter, starts the chronometer and loads the sounds. The inner
 * adapter owns the card views, the shuffled piece values and the selection state, and each card's
 * click listener turns cards up, counts tries and matches pairs; SleepHide turns a mismatched pair
 * back down after a delay. When all six pairs match, the timer stops, a popup shows the score, and
 * tries are compared with and written to two text files on external storage.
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

public class Category8lvl01 extends Activity {
	
	/////SOUNDS/////
	 private AudioManager audio;
	 MediaPlayer yes;
	 MediaPlayer no;
	 
	Typeface font;
	TextView showtries;
	TextView timenow;
	TextView tvsave;
	Chronometer chrono;
	Button bpopupagain;
	Button bpopupmenu;
	Button tvcong;
	Button tvoldcong;
	View pview;
	/**
	 * Seconds elapsed, counted from chronometer ticks rather than read from the chronometer; it
	 * supplies the time part of every score text.
	 */
	int counttime;
	/**
	 * Try count read back from the saved tries file; it stays 0 when that file is absent.
	 */
	int oldtries= 0;
	/**
	 * Number of pair attempts; each second card turned up adds one, whether or not it matches.
	 */
	int tries;
	/**
	 * Kept so onDestroy can dismiss the end-of-game popup if it is still showing.
	 */
	PopupWindow winpopup;
		
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			 this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
					 WindowManager.LayoutParams.FLAG_FULLSCREEN);
			
			setContentView(R.layout.grid4x3);
			
			// Create an ad.
			AdView adView = (AdView)this.findViewById(R.id.adView);

			
			//ANUNCIO DE PRUEBA
			  AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
			  .addTestDevice("TEST_DEVICE_ID")
			  .build();
			  adView.loadAd(adRequest);
			 
			// Keep screen on during puzzle play
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

			// Must follow setContentView, because it looks up the grid, text and chronometer views
			// from the inflated layout.
			buildPieces();
			
			//FONDO DE JUEGO
			RelativeLayout mylayout = (RelativeLayout)findViewById(R.id.GridLayout3x4);
			mylayout.setBackgroundResource(R.drawable.gridbg8);
			
			//TAB
			RelativeLayout mytab = (RelativeLayout)findViewById(R.id.TabLayout3x4);
			mytab.setBackgroundResource(R.drawable.gridbgtab8);
			
		}
		
		private void buildPieces() {
			GridView grid;
			grid = (GridView) findViewById(R.id.gridview);
			
			grid.setAdapter(new ImageAdapterCat11(this));
			
			//FUENTE, CRONOMETRO-TIEMPO-INTENTOS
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
			  // Base is set to now so the displayed time starts at zero.
			  chrono.setBase(SystemClock.elapsedRealtime());
		      chrono.start();
		      chrono.setTypeface(font);
		      
		      chrono.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
		          @Override
		          public void onChronometerTick(Chronometer arg0) {
		              // Ticks come once a second, so counttime is whole seconds; after 75 ticks
		              // with 2 tries the label reads 1':15'' + 3 Tries, since tries + 1 counts the
		              // attempt in progress.
		              counttime ++;
		              
		              if (counttime >= 60) {
		                       
		                      tvsave.setText(Integer.toString(counttime/60)+ "'"+":" + counttime % 60 +
		                      "'' + " +( tries + 1) + " Tries");
		            }
		              else if (counttime < 60){
		                      tvsave.setText("0':" + counttime +
		                      "'' + " +( tries + 1) + " Tries");
		              }
		          }
		      });
		      
		    //SONIDO
		  	audio = (AudioManager) getSystemService(AUDIO_SERVICE); 	 
		  	// yes plays on a match and no on a mismatch; both are released in onDestroy.
		  	yes = MediaPlayer.create(this, R.raw.soundyes); 
		  	no = MediaPlayer.create(this, R.raw.soundno); 
		  
		}
		
		/**
		 * Volume keys change the music stream with the system volume UI shown and are consumed.
		 * Back opens the category menu and closes this level. Any other key returns false without
		 * calling the superclass.
		 */
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			boolean resp;

			switch (keyCode) {
		        case KeyEvent.KEYCODE_VOLUME_UP: 
		        	audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
		        			AudioManager.FLAG_SHOW_UI);
		            resp = true; 
		            break;
		        case  KeyEvent.KEYCODE_VOLUME_DOWN: 
		        	audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
		        			AudioManager.FLAG_SHOW_UI);
		            resp = true; 
		            break;
		       	case KeyEvent.KEYCODE_BACK:
					Intent intent3 = new Intent("android.intent.action.CATEGORY8MENU");		
					startActivity(intent3);
					finish();
					resp = true;
		    		break;
		        default : resp = false; 
		    }
			
			return resp;
	   	}
		
		
		/**
		 * Builds the stored and shown score from the final counttime and tries: 130 seconds and 8
		 * tries give 2':10'' + 8 Tries, and below a minute the minutes are a fixed 0'.
		 */
		private String scoreText() {
			if (counttime >= 60) {
				return counttime/60 + "'" + ":" + counttime % 60 + "'' + " + tries + " Tries";
			}
			return "0':" + counttime + "'' + " + tries + " Tries";
		}
		
		/**
		 * Releases both players and dismisses a showing popup before the activity goes away.
		 */
		protected void onDestroy() {
			    yes.release();
			    no.release();
			    if (winpopup != null && winpopup.isShowing()) {
			    	winpopup.dismiss();
			    }
			     
			    super.onDestroy();
			}   

		public class ImageAdapterCat11 extends BaseAdapter {
			
			/**
			 * One ImageView per card, built once. getView hands back these same views, so their
			 * listeners and visibility persist, and a card's position is its index here.
			 */
			private List imageViews;
			/**
			 * Matched pairs so far; the game ends when this reaches 6.
			 */
			int allok = 0;
					
			/**
			 * Position of the card turned up first in the current attempt, or -1 when no card is
			 * up.
			 */
			private int piece_up = -1;

			/**
			 * aux is set by removeClick and imgqq by show; the match branch relies on these side
			 * effects to find the two cards it hides.
			 */
			ImageView aux;
			ImageView imgqq;
			
			/**
			 * Piece value for each of the 12 positions; each value from 0 to 5 appears twice and
			 * indexes mThumbIds.
			 */
			private Integer pieces[];

			private Context mContext;
				public ImageAdapterCat11(Context c) {
				mContext = c;
				
				List ipieces = new ArrayList();
				// Two copies of each of six values make the six pairs; after shuffling, positions
				// might read 3,0,5,3 and so on.
				for(int x=0; x<6; ++x) {
					ipieces.add(x);
					ipieces.add(x);
					}
				Collections.shuffle(ipieces);

				pieces = (Integer[]) ipieces.toArray(new Integer[0]);

			    // Every card starts face down, so the later shuffle of mThumbIds still decides
			    // which faces appear.
			    _createImageViews();
			    
				// Shuffling the list view also shuffles mThumbIds, so each game picks different images
				final List solutionList = Arrays.asList(mThumbIds);
				Thread r;
				r = new Thread() {
				   public void run() {
				     
					  Collections.shuffle(solutionList);

				     }
				    };
				// run() is called directly, so the shuffle finishes on this thread before the
				// constructor returns; mThumbIds is already filled by its field initializer by
				// then.
				r.run();

			}
			
			/**
			 * Creates each card face down, sized to a fifth of the screen width and given its
			 * click listener, so on a 1080 px wide screen every card is 216 px square.
			 */
			private void _createImageViews() {
			    imageViews = new ArrayList();

			    for (int i = 0; i < getCount(); ++i) {
			    	
			    	//////TAMAÑO IMAGENES AUTOMATICO	
			    			DisplayMetrics dm = new DisplayMetrics();

			    			getWindowManager().getDefaultDisplay().getMetrics(dm);

			    			int numberofcolumns = 5;
			    			int newwidth = (int)((float)dm.widthPixels / (float)numberofcolumns);
			    	
			    	ImageView image = new ImageView(mContext);
					
					image.setLayoutParams(new GridView.LayoutParams(newwidth, newwidth));
					image.setScaleType(ImageView.ScaleType.CENTER_CROP);
					image.setImageResource(R.drawable.back_1b); 
				 
			    	imageViews.add(image);
			    	installClick(i);
			    }
			  }

			/**
			 * Fixed at twelve, the length of pieces.
			 */
			public int getCount() {
				return 12;
			}

			public Object getItem(int position) {
				return imageViews.get(position);
			}

			/**
			 * The id is the card's piece value, so the two cards of a pair share an id.
			 */
			public long getItemId(int position) {
				return pieces[position];
			}

			/**
			 * convertView is ignored, and the prebuilt view for the position is returned.
			 */
			public synchronized View getView(int position, View convertView, ViewGroup parent) {
				return (ImageView) imageViews.get(position);
			}

		

		/**
		 * Attaches the card listener at position. It is called once per card while the views are
		 * built and again by SleepHide after a mismatched pair is turned back.
		 */
		public void installClick(int position) {
			
			Log.d("ImageAdapter", "click *" + Integer.toString(position));
			ImageView image = (ImageView) imageViews.get(position);

			// Captured for SleepHide, because inside the listener this refers to the listener.
			ImageAdapterCat11 cat = this;

			image.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					// The position comes from the clicked view, not a captured index, so the same
					// listener body serves every card.
					int pos = imageViews.indexOf(v);
					
					Log.d("ImageAdapter", "click!" + Integer.toString(pos));
					show(pos);
					
					/* check the pair */
					if (piece_up != -1 && piece_up != pos) {
					// Reached only when a different card is already up; a first card, or the up
					// card clicked again, goes to the else branch that records piece_up. The
					// values are Integers boxed through Integer.valueOf, which caches 0 to 5, so
					// equal values are the same object.
					if (pieces[pos] == pieces[piece_up]) {
						allok++;
						tries++;	 
						yes.start();
						
						// The sixth match ends the game, so this block runs once per game.
						if (allok == 6){
							
							chrono.stop();
							
							////TAMAÑO DE NUESTRO POPUP////////////
							DisplayMetrics dm = new DisplayMetrics();

							getWindowManager().getDefaultDisplay().getMetrics(dm);

							float mobwidth = dm.widthPixels;
							
							//AUTOMATICO
							int popupsize= (int)(mobwidth/1.2);

							LayoutInflater layoutInflater = (LayoutInflater)getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
							pview = layoutInflater.inflate(R.layout.popup, null);  
							final  PopupWindow pw = new PopupWindow(pview);
							winpopup = pw;
							pw.showAtLocation(pview, Gravity.CENTER, 0, 0);
							pw.update(0, 0, popupsize,  popupsize);

							
							 tvoldcong = (Button) pview.findViewById(R.id.tvoldpopup);
							 tvoldcong.setTypeface(font);
							 tvoldcong.setTextColor(Color.WHITE);
							 
							 // Each line read is appended and the label reset, so it ends up
							 // showing all lines joined. A read error, including a missing file,
							 // leaves the label's layout text.
							 File sdcard = Environment.getExternalStorageDirectory();
							    //Get the text file
							    File fileread = new File(sdcard,"/com.AgeRock.memory/s1/cat8_1.txt");
							    
							    StringBuilder textold=new StringBuilder();
							    try {
							        BufferedReader brold = new BufferedReader(new FileReader(fileread));
							        String lineold;
							        
							        while ((lineold = brold.readLine()) != null) {
							            textold.append(lineold);
							            tvoldcong.setText("Previous Best Score "+ textold);
							            
							        }
							        brold.close();
							    }
							    catch (IOException e) {
							        //You'll need to add proper error handling here
							    }
							    
							    File sdcardoldtr = Environment.getExternalStorageDirectory();
							    File fileoldtr = new File(sdcardoldtr,"/com.AgeRock.memory/s1/trcat8_1.txt");
							    StringBuilder textoldtr=new StringBuilder();
							    if (fileoldtr.exists()){
							        try {
								    	
								    	BufferedReader brc = new BufferedReader(new FileReader(fileoldtr));
								        String linec;
								        while ((linec = brc.readLine()) != null) {
								           textoldtr.append(linec);
								           // The whole accumulated text is parsed, which fits a
								           // file holding one number on one line.
								           oldtries = Integer.valueOf(textoldtr.toString());
								        }
								        brc.close();
								        
								        
								    }
								    catch (IOException e) {
								    	//You'll need to add proper error handling here
								    }
							    	
							    }
							    else{
							    	// Without a tries file the previous best is not shown.
							    	tvoldcong.setVisibility(View.INVISIBLE);
							    }
							    
							    // Only tries decide a new best: 8 tries against a saved 10
							    // rewrites both files, while 10 against 10 does not. The time part
							    // is stored but never compared.
							    if (fileread.exists()){
							    	// If trcat8_1.txt is missing, oldtries keeps its 0, so the
							    	// file's absence is tested too.
							    	if (tries < oldtries || !fileoldtr.exists()){

									//// WRITE TEXT FILE /////	    	
								    	File folder = new File(Environment.getExternalStorageDirectory().toString() + "/com.AgeRock.memory/s1");
									    folder.mkdirs();
									    String name = folder.toString(); // Folder Path
									    String filename = "cat8_1.txt";
									    File file = new File(name, filename);
									    // The score is built from the final time and tries, as the
									    // tvsave text is only refreshed at each tick.
									    String datacc = new String(scoreText());
									    // Bytes in the platform default charset; FileOutputStream
									    // replaces any earlier contents.
									    byte[] data = datacc.getBytes();
									    // Cleared by any failed write of either file, so the toast
									    // reports success only when both were written.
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
									    	
									//// WRITE TEXT FILE INTENTOS/////	    	
									    	File foldertr = new File(Environment.getExternalStorageDirectory().toString() + "/com.AgeRock.memory/s1");
										    foldertr.mkdirs();
										    String nametr = foldertr.toString(); // Folder Path
										    String filenametr = "trcat8_1.txt";
										    File filetr = new File(nametr, filenametr);
										    // Tries are stored as a bare decimal number, the form
										    // parsed back into oldtries.
										    String datacctr = new String(""+ tries);
										    byte[] datatr = datacctr.getBytes();
										        try {
										            FileOutputStream fostr = new FileOutputStream(filetr);
										            try {
										            fostr.write(datatr);
										            fostr.flush();
										            } finally {
										            fostr.close();
										            }
										        } catch (FileNotFoundException e) {
										        	saved = false;
										        } catch (IOException e) {
										        	saved = false;
										        }

									    
										Toast.makeText(getApplicationContext(), saved ? "This Was Best Score!" : "Best Score Could Not Be Saved!",
												Toast.LENGTH_LONG).show();
								}
							    	//Not best score//
								else {
									Toast.makeText(getApplicationContext(), "Was Not The Best Result!",
										Toast.LENGTH_LONG).show();
								}
						    }
						//// WRITE TEXT FILE /////	    	
						    else{		
						    	// No earlier score file means a first completed game, so both
						    	// files are written unconditionally.
						    	File folder = new File(Environment.getExternalStorageDirectory().toString() + "/com.AgeRock.memory/s1");
							    folder.mkdirs();
							    String name = folder.toString(); // Folder Path
							    String filename = "cat8_1.txt";
							    File file = new File(name, filename);
							    String datacc = new String(scoreText());
							    byte[] data = datacc.getBytes();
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
						    	
						//// WRITE TEXT FILE INTENTOS/////	    	
							    	File foldertr = new File(Environment.getExternalStorageDirectory().toString() + "/com.AgeRock.memory/s1");
								    foldertr.mkdirs();
								    String nametr = foldertr.toString(); // Folder Path
								    String filenametr = "trcat8_1.txt";
								    File filetr = new File(nametr, filenametr);
								    String datacctr = new String(""+ tries);
								    byte[] datatr = datacctr.getBytes();
								        try {
								            FileOutputStream fostr = new FileOutputStream(filetr);
								            try {
								            fostr.write(datatr);
								            fostr.flush();
								            } finally {
								            fostr.close();
								            }
								        } catch (FileNotFoundException e) {
								        	saved = false;
								        } catch (IOException e) {
								        	saved = false;
								        }
								        if (!saved) Toast.makeText(getApplicationContext(), "Score Could Not Be Saved!", Toast.LENGTH_LONG).show();
								        
								        // With no earlier score, there is nothing to show as
								        // previous best.
								        tvoldcong.setVisibility(View.INVISIBLE);
						    }

							//BOTON MENU/////////////
							bpopupmenu = (Button) pview.findViewById(R.id.bhighscore);

							// Opens the category menu and closes both the popup and this level.
							bpopupmenu.setOnClickListener(new View.OnClickListener(){
							    public void onClick(View v) {
							    	Intent gotomenu = new  Intent("android.intent.action.CATEGORY8MENU");
									startActivity(gotomenu);
									pw.dismiss();
									finish();
							    }
							});
							
							//BOTON PLAY AGAIN/////////////
							bpopupagain = (Button) pview.findViewById(R.id.btryagain);

							// Starts a fresh instance of this same level, which reshuffles the
							// cards and restarts the timer.
							bpopupagain.setOnClickListener(new View.OnClickListener(){
							    public void onClick(View v) {
							    	    finish();
							    		pw.dismiss();
										Intent playagain = new Intent("android.intent.action.CATEGORY8LVL01");		
										startActivity(playagain);
							    }
							});
							  
							  
							  tvcong = (Button) pview.findViewById(R.id.tvpopup);
							  tvcong.setTypeface(font);
							  tvcong.setTextColor(Color.WHITE);
							 
							  // Same text as scoreText, prefixed for the popup.
							  if (counttime >= 60) {
								  tvcong.setText("Score In This Game "+ counttime/60 
								              + "':"+counttime % 60+"'' + " + tries + " Tries");
				              }
							  else if (counttime < 60){
								  tvcong.setText("Score In This Game 0':"+counttime 
								              + "'' + " + tries + " Tries");
							  }
							
									

						}
						// removeClick on piece_up runs last, so aux holds that card's view while
						// imgqq holds the card just shown; both matched cards then vanish and
						// accept no clicks.
						removeClick(pos);
						removeClick(piece_up);
						
						imgqq.setVisibility(View.INVISIBLE);
						aux.setVisibility(View.INVISIBLE);
						
					} else {
						// A mismatch counts as a try too, so tries equals the number of pairs of
						// cards turned up.
						no.start();
						tries++;	
						int xy[] = new int[2];
						xy[0] = piece_up;
						xy[1] = pos;
						
						// SleepHide's constructor disables both cards at once; 600 ms later it
						// turns them face down and restores their listeners. Other cards stay
						// clickable meanwhile.
						SleepHide update = new SleepHide(mContext, cat, xy);
						Handler mHandler = new Handler();
						mHandler.postDelayed(update, 600);
						
					}

					// Reset after every second card, matched or not, so the next click starts a
					// new attempt.
					piece_up = -1;
					
					// Shows the finished attempts; the chronometer label adds one for the attempt
					// in progress.
					showtries.setText(Integer.toString(tries) + " tries");
					} else {
						piece_up = pos;
					}
				}
			});

		}
		
		/**
		 * Disables the card at position and leaves its view in aux for the caller.
		 */
		public void removeClick(int position) {
			aux = (ImageView) imageViews.get(position); 

			aux.setOnClickListener(null);
		}
		

		/**
		 * Turns the card face down; its listener is left as it is.
		 */
		public void hide(int position) {
			ImageView img = (ImageView) imageViews.get(position); 

			Integer piece = pieces[position];

			img.setImageResource(R.drawable.back_1);
		}

		/**
		 * Shows the card's face, the mThumbIds entry at its piece value, and leaves the view in
		 * imgqq.
		 */
		public void show(int position) {
			imgqq = (ImageView) imageViews.get(position);

			int piece = pieces[position];
			
			imgqq.setImageResource(mThumbIds[piece]);
		}

		/**
		 * Pool of 50 images. After the constructor's shuffle, the first six entries become the
		 * faces for piece values 0 to 5.
		 */
		Integer mThumbIds[] = {
				R.drawable.cat8_1_1, R.drawable.cat8_1_2, R.drawable.cat8_1_3,
				R.drawable.cat8_1_4, R.drawable.cat8_1_5, R.drawable.cat8_1_6,
				R.drawable.cat8_1_7, R.drawable.cat8_1_8, R.drawable.cat8_1_9,
				R.drawable.cat8_1_10, R.drawable.cat8_1_11, R.drawable.cat8_1_12,
				R.drawable.cat8_1_13, R.drawable.cat8_1_14, R.drawable.cat8_1_15,
				R.drawable.cat8_1_16, R.drawable.cat8_1_17, R.drawable.cat8_1_18,
				R.drawable.cat8_1_19, R.drawable.cat8_1_20, R.drawable.cat8_1_21,
				R.drawable.cat8_1_22, R.drawable.cat8_1_23, R.drawable.cat8_1_24,
				R.drawable.cat8_1_25, R.drawable.cat8_1_26, R.drawable.cat8_1_27,
				R.drawable.cat8_1_28, R.drawable.cat8_1_29, R.drawable.cat8_1_30,
				R.drawable.cat8_1_31, R.drawable.cat8_1_32, R.drawable.cat8_1_33,
				R.drawable.cat8_1_34, R.drawable.cat8_1_35, R.drawable.cat8_1_36,
				R.drawable.cat8_1_37, R.drawable.cat8_1_38, R.drawable.cat8_1_39,
				R.drawable.cat8_1_40, R.drawable.cat8_1_41, R.drawable.cat8_1_42, 
				R.drawable.cat8_1_43, R.drawable.cat8_1_44, R.drawable.cat8_1_45,
				R.drawable.cat8_1_46, R.drawable.cat8_1_47, R.drawable.cat8_1_48,
				R.drawable.cat8_1_49, R.drawable.cat8_1_50
		    
		};

	}

		
	/**
	 * Delayed task that turns a mismatched pair back down. The constructor locks both cards right
	 * away, and run, posted through a Handler, hides them and reattaches their listeners.
	 */
	class SleepHide implements Runnable {

		private ImageAdapterCat11 adapter;
		

		private int[] positions;

		private Context context;

		public SleepHide(Context c, ImageAdapterCat11 b, int[] pos) {
			context = c;
			adapter = b;
			
			positions = pos;
			Log.d("SleepHide", "click!");
			adapter.removeClick(pos[0]);
			adapter.removeClick(pos[1]);

		}

		/**
		 * Runs on the main thread through the Handler's postDelayed, so it can touch the views
		 * directly.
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
