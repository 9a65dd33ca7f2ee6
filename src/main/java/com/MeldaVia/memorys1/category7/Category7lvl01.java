/*
 * Runs one level of a card-matching memory game: twelve face-down cards in a grid hide six pairs,
 * and the player turns two at a time until all pairs are found. onCreate sets up a full-screen
 * layout and loads an ad, then buildPieces creates the adapter, starts a chronometer whose ticks
 * keep the hidden tvsave text current, and loads the two sounds. The inner adapter owns the card
 * views and the click state, and posts a SleepHide runnable to turn a wrong pair back after a
 * delay. On the sixth match it stops the clock, shows a result popup, and compares the try count
 * with the one saved on external storage. It rewrites both score files when no count is saved or
 * the saved one is beaten.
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

public class Category7lvl01 extends Activity 
{
	/**
	 * tvsave is never shown; it holds the current time-and-tries string so the finish code can
	 * write it to the score file.
	 */
	TextView tvsave, timenow, showtries;
	Button bpopupagain, bpopupmenu, tvcong, tvoldcong;
	Typeface font;
	Chronometer chrono;
	MediaPlayer yes, no;
	/**
	 * tries counts every pair turned, matching or not; counttime counts chronometer ticks;
	 * oldtries holds the try count read from the saved file and stays 0 when that file is absent.
	 */
	int tries = 0, counttime, oldtries = 0;
	private AudioManager audio;
	View pview;
	/**
	 * popup is set only once the game is won, so the back key can dismiss it; before that it is
	 * null.
	 */
	PopupWindow popup;

	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.grid4x3);
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("TEST_DEVICE_ID").build();
		mAdView.loadAd(adRequest);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// buildPieces must run after setContentView, because every view it looks up comes from the
		// grid4x3 layout.
		buildPieces();
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.GridLayout3x4);
		layout.setBackgroundResource(R.drawable.gridbg7);
		RelativeLayout layout1 = (RelativeLayout) findViewById(R.id.TabLayout3x4);
		layout1.setBackgroundResource(R.drawable.gridbgtab7);
	}

	private void buildPieces() 
	{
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
		// The base is set to now before start so the displayed clock begins at zero; the score
		// itself uses counttime, which is counted separately.
		chrono.setBase(SystemClock.elapsedRealtime());
		chrono.start();
		chrono.setTypeface(font);
		chrono.setOnChronometerTickListener(new OnChronometerTickListener()
		{
			public void onChronometerTick(Chronometer arg0)
			{
				// Each tick adds one, so the score time is the number of ticks seen, not a read of
				// the chronometer's elapsed time.
				counttime++;

				// for more 60 sec
				if (counttime >= 60)
				{
					// Minutes and seconds come from integer division and remainder: counttime 75
					// gives 75/60 = 1 and 75%60 = 15, so the text reads 1':15''. The count shown
					// is tries + 1.
					tvsave.setText(counttime / 60 + "'" + ":" + counttime % 60
							+ "''" + " + " + (tries + 1) + " Tries");
				}

				// for < 60 sec
				else if (counttime < 60)
				{
					// Under a minute the seconds are printed directly after a 0' prefix, e.g.
					// 0':42''.
					tvsave.setText("0':" + counttime + "''" + " + "
							+ (tries + 1) + " Tries");
				}

			}
		});
		audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// Both players are created once and replayed with start() on each match or miss; onDestroy
		// releases them.
		yes = MediaPlayer.create(Category7lvl01.this, R.raw.soundyes);
		no = MediaPlayer.create(Category7lvl01.this, R.raw.soundno);
		
	}

	/**
	 * Back opens the category menu through its intent action, closes any result popup and finishes
	 * this level; the volume keys change the music stream. Any other key returns false and is left
	 * unhandled here.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean handled = false;
		Intent intent;
		switch (keyCode)
		{
		case KeyEvent.KEYCODE_BACK:
			intent = new Intent("android.intent.action.CATEGORY7MENU");
			startActivity(intent);
			if (popup != null) popup.dismiss();
			Category7lvl01.this.finish();
			handled = true;
			break;
		case KeyEvent.KEYCODE_VOLUME_UP:
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			handled = true;
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			handled = true;
			break;
		}
		return handled;
	}

	protected void onDestroy()
	{
		// Releases the two players made in buildPieces; they cannot be started after this.
		yes.release();
		no.release();
		super.onDestroy();
	}

	/**
	 * Serves the twelve card views to the grid and holds the game state: which card is turned up
	 * waiting for its partner, how many pairs are matched, and which picture each position hides.
	 */
	public class ImageAdapterCat11 extends BaseAdapter 
	{
		private Context mContext;
		private List<ImageView>	imageViews;
		/**
		 * Index of the first card of the current pair, or -1 when no card is waiting for a
		 * partner.
		 */
		private int piece_up = -1;
		/**
		 * aux and imgqq are set as side effects of removeClick and show, and the match code relies
		 * on them naming the two cards just compared.
		 */
		ImageView aux;
		ImageView imgqq;
		/**
		 * Number of matched pairs; the game ends when it reaches 6.
		 */
		int allok = 0;

		/**
		 * pieces[position] is the pair number, 0 to 5, at that grid position; each number appears
		 * exactly twice.
		 */
		private Integer[] pieces;

		/**
		 * Thirty-two pictures, of which only the six at indexes 0 to 5 after the constructor's
		 * shuffle are ever shown.
		 */
		Integer[] mThumbIds = { R.drawable.cat7_1_1, R.drawable.cat7_1_2,
				R.drawable.cat7_1_3, R.drawable.cat7_1_4, R.drawable.cat7_1_5,
				R.drawable.cat7_1_6, R.drawable.cat7_1_7, R.drawable.cat7_1_8,
				R.drawable.cat7_1_9, R.drawable.cat7_1_10,
				R.drawable.cat7_1_11, R.drawable.cat7_1_12,
				R.drawable.cat7_1_13, R.drawable.cat7_1_14,
				R.drawable.cat7_1_15, R.drawable.cat7_1_16,
				R.drawable.cat7_1_17, R.drawable.cat7_1_18,
				R.drawable.cat7_1_19, R.drawable.cat7_1_20,
				R.drawable.cat7_1_21, R.drawable.cat7_1_22,
				R.drawable.cat7_1_23, R.drawable.cat7_1_24,
				R.drawable.cat7_1_25, R.drawable.cat7_1_26,
				R.drawable.cat7_1_27, R.drawable.cat7_1_28,
				R.drawable.cat7_1_29, R.drawable.cat7_1_30,
				R.drawable.cat7_1_31, R.drawable.cat7_1_32 };

		public ImageAdapterCat11(Context context)
		{
			mContext = context;
			List<Integer> ipieces = new ArrayList<Integer>();
			// Two copies of each of six numbers give the twelve positions of getCount; the shuffle
			// then scatters the pairs, e.g. [3,0,5,3,1,...].
			for (int i = 0; i < 6; i++)
			{
				ipieces.add(i);
				ipieces.add(i);
			}
			Collections.shuffle(ipieces);
			
			// convert list to array
			pieces = ipieces.toArray(new Integer[0]);
			// Views are built after pieces exists, because their click handlers index into pieces.
			_createImageViews();
			
			// Arrays.asList returns a list backed by mThumbIds, so shuffling it reorders the array
			// itself and picks which six pictures this game uses.
			final List solutionList = Arrays.asList(mThumbIds);
			Thread t1 = new Thread() 
			{
				public void run()
				{
					Collections.shuffle(solutionList);
				}
			};
			
			// run() is called directly, so the shuffle runs on the current thread and finishes
			// before the constructor returns.
			t1.run();
			
		}

		private void _createImageViews() 
		{
			imageViews = new ArrayList<ImageView>();
			for (int position = 0; position < getCount(); position++)
			{
				DisplayMetrics dm;
				dm = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(dm);
				// Each card is a square one fifth of the screen width, e.g. 1080 px gives 216 px.
				int mobwidth = (int) (dm.widthPixels / 5.0f);
				ImageView imageView = new ImageView(mContext);
				imageView.setLayoutParams(new GridView.LayoutParams(mobwidth,mobwidth));
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				// Every card starts face down showing back_1b; hide later uses back_1.
				imageView.setImageResource(R.drawable.back_1b);
				imageViews.add(imageView);
				// installClick reads imageViews, so the view must be added before it is called.
				installClick(position);
			}
		}

		public int getCount()
		{
			return 12;
		}

		public Object getItem(int position)
		{
			return imageViews.get(position);
		}

		public long getItemId(int position)
		{
			// The id is the pair number, so both cards of a pair share an id.
			return pieces[position];
		}

		/**
		 * Returns the same prebuilt view for each position and ignores convertView, so the image
		 * and click state set on a card survive grid redraws.
		 */
		public synchronized View getView(int position, View convertView, ViewGroup parent) 
		{
			ImageView imageView = imageViews.get(position);
			return imageView;
		}

		/**
		 * Attaches the click handler that drives the game. The handler finds its position by
		 * looking the clicked view up in imageViews, so it stays correct however often it is
		 * removed and reinstalled.
		 */
		public void installClick(int position) 
		{
			Log.d("ImageAdapter", "click *" + Integer.toString(position));
			ImageView imageView = imageViews.get(position);
			final ImageAdapterCat11 cat = this;
			imageView.setOnClickListener(new OnClickListener() 
			{
				
				public void onClick(View v) 
				{
					int pos = imageViews.indexOf(v);
					Log.d("ImageAdapter", "click!" + Integer.toString(pos));
					// The card is turned face up before anything is decided, so both cards of a
					// pair are visible together.
					show(pos); // draw our piece

					// A second click on the card already turned fails piece_up != pos and falls to
					// the else branch, which just keeps it as the first card.
					if (piece_up != -1 && piece_up != pos)
					{

						// Correct Two same piece
						if (pieces[pos] == pieces[piece_up]) 
						{
							// The test above compares Integer objects with ==; it holds for equal
							// pair numbers because autoboxed values 0 to 5 come from the shared
							// Integer cache. A match counts as one try and one pair.
							allok++;
							tries++;

							yes.start();
							// Sixth match: every pair is found and the game ends.
							if (allok == 6)
							{
								chrono.stop();
								// The chronometer is stopped first so no tick can overwrite
								// tvsave, which now gets the real try count rather than tries + 1
								// before it is saved.
								tvsave.setText(counttime / 60 + "'" + ":" + counttime % 60 + "''" + " + " + tries + " Tries");

								final DisplayMetrics dd;
								dd = new DisplayMetrics();
								getWindowManager().getDefaultDisplay().getMetrics(dd);
								float mobwidth = dd.widthPixels;
								// The popup is a square five sixths of the screen width, e.g. 1080
								// / 1.2 = 900 px.
								int popupsize = (int) (mobwidth / 1.2);
								LayoutInflater layoutInflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
								pview = layoutInflater.inflate(R.layout.popup, null);
								final PopupWindow pw = new PopupWindow(pview);
								popup = pw;
								pw.showAtLocation(pview, Gravity.CENTER, 0, 0);
								// The size is set after showing, because the window was built
								// without one.
								pw.update(0, 0, popupsize, popupsize);
								
								tvoldcong = (Button) pview.findViewById(R.id.tvoldpopup);
								tvoldcong.setTypeface(font);
								tvoldcong.setTextColor(Color.WHITE);
								
								File sdcard = Environment.getExternalStorageDirectory();
								// The previous best is read as text, its lines joined, and shown
								// on the popup's tvoldcong button; if reading fails the button
								// keeps its layout text.
								File fileread = new File(sdcard, "/com.AgeRock.memory/s1/cat7_1.txt");
								StringBuilder textold = new StringBuilder();
								
									try 
									{
										BufferedReader brold = new BufferedReader(new FileReader(fileread));
									    
									    while (true) 
									    {
									        String lineold = brold.readLine();
									        
									        if(lineold == null) 
									        {
									        	break;	
									        }
									        
									        textold.append(lineold);
									        tvoldcong.setText("Previous Best Score " + textold);
									    }
									    brold.close();
									    
									
									}
									catch (IOException e) 
									{
										
									}
									
								// read count tries
								File sdcardoldtr = Environment.getExternalStorageDirectory();
								// The saved try count is parsed with Integer.valueOf from the
								// joined lines; without this file oldtries stays 0 and the
								// previous-best button is hidden.
								File fileoldtr = new File(sdcardoldtr, "/com.AgeRock.memory/s1/trcat7_1.txt");
								StringBuilder textoldtr = new StringBuilder();
								
									if(fileoldtr.exists())
									{
										try 
										{
											
											BufferedReader brc = new BufferedReader(new FileReader(fileoldtr));
											while (true) 
											{
										        String linec = brc.readLine();
										        
										        if(linec == null) 
										        {
										        	break;	
										        }
										        
										        textoldtr.append(linec);
										        oldtries = Integer.valueOf(textoldtr.toString());
										    }
										    brc.close();
									
										}
										
										catch (IOException e) 
										{
											
										}
										
									}
									
									else
									{
										tvoldcong.setVisibility(View.INVISIBLE);
									}
								// end read tries
									
							  if(fileread.exists())		
								{
									// Only the try count decides a new best; time is stored but
									// never compared. With oldtries 10, tries 8 saves and tries 10
									// does not. A missing tries file saves as well.
									if (tries < oldtries || !fileoldtr.exists())
									{
										File folder = new File(Environment.getExternalStorageDirectory().toString() + "/com.AgeRock.memory/s1");
										// mkdirs creates the s1 folder if it is absent so the
										// FileOutputStream can open the file.
										folder.mkdirs();
										String extStorageDirectory = folder.toString();
										String filename="cat7_1.txt";
											
										File file = new File(extStorageDirectory, filename);
											
										// The text written is tvsave's string, e.g. 1':15'' + 8
										// Tries.
										byte[] data = new String(tvsave.getText().toString()).getBytes();
										// saved turns false if either write throws; a single toast
										// then reports the outcome of both.
										boolean saved = true;
											
											try 
											{
												// write file
												
												        FileOutputStream fos = new FileOutputStream(file);
												        try {
												        fos.write(data);
												        fos.flush();
												        } finally {
												        // Closing in finally releases the stream even when
												        // write or flush throws.
												        fos.close();
												        }
												        
											}
											catch (FileNotFoundException e)
											{
												saved = false;
																
												   
											} 
											catch (IOException e) 
											{
												saved = false;
															    
	
											}
									
											// write tries to file
										
											File folder1 = new File(Environment.getExternalStorageDirectory().toString() + "/com.AgeRock.memory/s1");
											folder1.mkdirs();
											String extStorageDirectory1 = folder1.toString();
											String filename1="trcat7_1.txt";
												
											File file1 = new File(extStorageDirectory1, filename1);
												
											// The tries file holds only the number, which the
											// reading code above parses back into oldtries.
											byte[] data1 = new String(""+tries).getBytes();
											try 
											{
												// write file
												 FileOutputStream fos = new FileOutputStream(file1);
												        try {
												        fos.write(data1);
												        fos.flush();
												        } finally {
												        fos.close();
												        }
												       
												       
											}
											catch (FileNotFoundException e) 
											{		    
												saved = false;
												   
											} 
											catch (IOException e) 
											{
												saved = false;
															    
	
											}
											Toast.makeText(getApplicationContext(), saved ? "This Was Best Score!" : "Best Score Could Not Be Saved!", Toast.LENGTH_LONG).show();
									}
										
									else
									{
										Toast.makeText(getApplicationContext(), "Was Not The Best Result!", Toast.LENGTH_LONG).show();
									}
									
								}
									
									else // create file if he not exist
									{
										// No earlier score file: this first result is saved
										// outright, and the previous-best button is hidden since
										// there is nothing to compare.
										File folder = new File(Environment.getExternalStorageDirectory().toString() + "/com.AgeRock.memory/s1");
										folder.mkdirs();
										String extStorageDirectory = folder.toString();
										String filename="cat7_1.txt";
											
										File file = new File(extStorageDirectory, filename);
											
										byte[] data = new String(tvsave.getText().toString()).getBytes();
										boolean saved = true;
										
										try 
										{
											// write file
											 FileOutputStream fos = new FileOutputStream(file);
											        try {
											        fos.write(data);
											        fos.flush();
											        } finally {
											        fos.close();
											        }
											        
										}
										catch (FileNotFoundException e) 
										{										    
											saved = false;
											   
										} 
										catch (IOException e) 
										{
											saved = false;
														    
	
										}

									// write tries to file
									{
										File folder1 = new File(Environment.getExternalStorageDirectory().toString() + "/com.AgeRock.memory/s1");
										folder1.mkdirs();
										String extStorageDirectory1 = folder1.toString();
										String filename1="trcat7_1.txt";
											
										File file1 = new File(extStorageDirectory1, filename1);
											
										byte[] data1 = new String(""+tries).getBytes();
										try 
										{
											// write file
											        FileOutputStream fos = new FileOutputStream(file1);
											        try {
											        fos.write(data1);
											        fos.flush();
											        } finally {
											        fos.close();
											        }
											        
										}
										catch (FileNotFoundException e) 
										{										    
											saved = false;
											   
										} 
										catch (IOException e) 
										{
											saved = false;
														    
	
										}
									}
									// Only a failed write is reported in this branch; success
									// shows no toast.
									if (!saved) Toast.makeText(getApplicationContext(), "Score Could Not Be Saved!", Toast.LENGTH_LONG).show();
									tvoldcong.setVisibility(View.INVISIBLE);
								}
									
								bpopupmenu = (Button) pview.findViewById(R.id.bhighscore);
								bpopupmenu.setOnClickListener(new OnClickListener() 
								{
									public void onClick(View v) 
									{
										Intent gotomenu = new Intent("android.intent.action.CATEGORY7MENU");
										startActivity(gotomenu);
										pw.dismiss();
										Category7lvl01.this.finish();
									}
								});

								bpopupagain = (Button) pview.findViewById(R.id.btryagain);
								bpopupagain.setOnClickListener(new OnClickListener() 
								{
									public void onClick(View v) 
									{
										Category7lvl01.this.finish();
										pw.dismiss();
										// Starts the same level again through its intent action,
										// which builds a fresh adapter with a new shuffle.
										Intent playagain = new Intent("android.intent.action.CATEGORY7LVL01");
										startActivity(playagain);
									}
								});

								tvcong = (Button) pview.findViewById(R.id.tvpopup);
								tvcong.setTypeface(font);
								tvcong.setTextColor(Color.WHITE);

								// for more 60 sec
								if (counttime >= 60)
								{
									// Same minutes-and-seconds format as tvsave, using the final
									// try count.
									tvcong.setText("Score In This Game " + counttime / 60 + "'" + ":"
											+ counttime % 60 + "''" + " + "
											+ tries + " Tries");
								}

								// for < 60 sec
								else if (counttime < 60)
								{
									tvcong.setText("Score In This Game 0':"
											+ counttime + "''" + " + "
											+ tries + " Tries");
								}

								

								
							}

							// Matched cards lose their click handlers. removeClick(piece_up) runs
							// last, so aux names the first card while imgqq, set by show, names
							// the second, and both are then hidden.
							removeClick(pos); // disable click
							removeClick(piece_up); // disable click
							
							//CLEARSCREEN
							imgqq.setVisibility(View.INVISIBLE);
							aux.setVisibility(View.INVISIBLE);
						}

						else
						{
							// Wrong choose
							no.start();
							tries++;
							// SleepHide's constructor removes both click handlers at once, so the
							// two shown cards cannot be clicked during the 600 ms before they turn
							// back.
							int[] aux = { piece_up, pos };
							SleepHide update = new SleepHide(mContext, cat, aux);
							Handler mHandler = new Handler();
							mHandler.postDelayed(update, 600); // sleep for 0.6
																// seconds
						}
						// Reset after either outcome so the next click starts a new pair.
						piece_up = -1;

						// Enter THIS FOR OUR TRIES

						showtries.setText(tries + " tries");
					} 
					
					else
					{
						// First card of a pair: remember it and wait for the second.
						piece_up = pos;
					}
				}
			});
		}

		public void removeClick(int position)
		{
			// Keeps the view in aux as well as removing its handler; the match code uses that to
			// hide the card.
			aux = imageViews.get(position);
			aux.setOnClickListener(null);

		}

		public void hide(int position) 
		{
			ImageView imageView = imageViews.get(position);
			int piece = pieces[position];
			// Turns the card face down with back_1; piece is read, but the image does not depend
			// on it.
			imageView.setImageResource(R.drawable.back_1);
		}

		public void show(int position)
		{
			imgqq = imageViews.get(position);
			int piece = pieces[position];
			// Maps the pair number through the shuffled mThumbIds, e.g. pair 2 shows whatever
			// picture the shuffle put at index 2.
			imgqq.setImageResource(mThumbIds[piece]);
		}

	}

	/**
	 * Turns a wrong pair back after a delay: the constructor locks both cards at once, and run,
	 * posted through a Handler made on the clicking thread, hides them and gives them fresh click
	 * handlers.
	 */
	class SleepHide implements Runnable
	{
		private ImageAdapterCat11 adapter;
		private int[] positions;
		private Context context;

		public SleepHide(Context ctx, ImageAdapterCat11 imageAdapter, int[] pos)
		{
			context = ctx;
			adapter = imageAdapter;
			positions = pos;
			Log.d("SleepHide", "click!");
			adapter.removeClick(pos[0]);
			adapter.removeClick(pos[1]);

		}

		public void run() 
		{
			Log.d("SleepHide", "run!");
			adapter.hide(positions[0]);
			adapter.hide(positions[1]);
			// Handlers are reinstalled only after hide, so neither card can be clicked while its
			// face is still showing.
			adapter.installClick(positions[0]);
			adapter.installClick(positions[1]);
		}
	}
}
