/*
 * Runs one level of a card-matching memory game: twenty face-down cards holding ten pairs, a
 * running clock, a tries counter and sounds for hits and misses. onCreate builds the screen and
 * calls buildPieces, which installs ImageAdapterCat11 and starts the chronometer whose ticks keep
 * tvsave's score text current. The adapter's click listener turns cards and checks pairs, and on a
 * miss it hands both positions to SleepHide, which turns them back after 600 ms and rearms them.
 * After the tenth pair the clock stops, a popup compares this game with the stored best, and the
 * score files on external storage are rewritten when the rules below allow.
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

/**
 * Game screen for this level; the adapter and SleepHide are inner classes so they can update its
 * fields (tries, chrono, tvsave, popup) directly.
 */
public class Category3lvl04 extends Activity 
{
	private AudioManager audio;

	/**
	 * Pair attempts: raised once on every second card turned, whether the pair matches or not, so
	 * a finished game has at least 10.
	 */
	int tries;
	/**
	 * Chronometer ticks since the level started, used as seconds in every score string.
	 */
	int counttime;
	/**
	 * Tries read from trcat3_4.txt; it stays 0 when that file is absent or empty.
	 */
	int oldtries=0;
	TextView tvsave;
	TextView showtries,timenow;
	Chronometer chrono;
	Button tvoldcong;
	Button tvcong;
	View pview;
	/**
	 * Kept in a field so the back key can dismiss the result popup before the activity finishes.
	 */
	PopupWindow popup;
	Button bpopupmenu;
	Button bpopupagain;
	Typeface font;
	MediaPlayer yes, no;
	
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.grid5x4);
		
		//advertising google
AdView mAdView = (AdView) findViewById(R.id.adView);
// The emulator and the listed device are registered as test devices for the ad request.
AdRequest adRequest = new AdRequest.Builder()
.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
.addTestDevice("TEST_DEVICE_ID")
.build();
mAdView.loadAd(adRequest);
		
		 // Keeps the display awake while the clock runs.
		 getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		buildPieces();
		
		RelativeLayout mDrawableBuilder = (RelativeLayout) findViewById(R.id.GridLayout3x4);
		mDrawableBuilder.setBackgroundResource(R.drawable.gridbg3);
		
		RelativeLayout mDrawableBuilderdtab = (RelativeLayout) findViewById(R.id.TabLayout3x4);
		mDrawableBuilderdtab.setBackgroundResource(R.drawable.gridbgtab3);
	}
	
	/**
	 * Wires the grid, fonts, labels, timer and sounds; it must run after setContentView because
	 * every view is looked up by id.
	 */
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
		// Base is set to now so the displayed time starts at zero, in step with counttime starting
		// at 0.
		chrono.setBase(SystemClock.elapsedRealtime());
		chrono.start();
	    chrono.setTypeface(font);
		
	    chrono.setOnChronometerTickListener(new OnChronometerTickListener() 
		{
		@Override
		public void onChronometerTick(Chronometer arg0) 
		{
			counttime++;
			if(counttime >= 60)
			{
				// counttime counts chronometer ticks, about one per second. For example, 75 gives
				// "1':15''". The win sets it again with tries before it is written to cat3_4.txt.
				tvsave.setText(counttime/60+"'"+":"+counttime%60+"'' + "+(tries+1)+" Tries");
			}
			else
			if(counttime < 60)
			{
				tvsave.setText("0'"+":"+counttime+"'' + "+(tries+1)+" Tries");
			}
		}
	});
		
		audio = (AudioManager) getSystemService(AUDIO_SERVICE);
		
		yes = MediaPlayer.create(this, R.raw.soundyes);
		no = MediaPlayer.create(this, R.raw.soundno);
	}

	/**
	 * Back returns to the category menu, closing any result popup first; volume keys adjust the
	 * music stream that the sounds play on. Any other key returns false so default handling still
	 * applies.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean handled = true;

		switch (keyCode) {

		case KeyEvent.KEYCODE_BACK:

			Intent i = new Intent("android.intent.action.CATEGORY3MENU");
			startActivity(i);
			if (popup != null) popup.dismiss();
			finish();

			break;

		case KeyEvent.KEYCODE_VOLUME_UP:
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			break;
		default:
			handled = false;
			break;
		}

		return handled;
	}
	
	/**
	 * Holds the twenty card views and the game state: which pair each position holds, which card
	 * is waiting for its partner and how many pairs are done.
	 */
	public class ImageAdapterCat11 extends BaseAdapter 
	{
		private Context mContext;
		private List<ImageView> imageViews;
		/**
		 * Pair index per grid position, each value 0 to 9 appearing exactly twice; two positions
		 * match when their values are equal.
		 */
		private Integer[] pieces;
		/**
		 * Position of the single face-up card waiting for a partner, or -1 when none is.
		 */
		private int piece_up = -1;
		/**
		 * imgqq is the view last turned by show, aux the view last passed to removeClick; the
		 * match branch hides both.
		 */
		ImageView imgqq, aux;
		/**
		 * Matched pairs so far; reaching 10 ends the game.
		 */
		int allok=0;
		
		/**
		 * Forty-two face images, but pieces only holds 0 to 9, so just the first ten entries after
		 * the shuffle below are ever shown.
		 */
		Integer[] mThumbIds = { R.drawable.cat3_4_1,
				R.drawable.cat3_4_2,R.drawable.cat3_4_3,R.drawable.cat3_4_4,
				R.drawable.cat3_4_5,R.drawable.cat3_4_6,R.drawable.cat3_4_7,
			    R.drawable.cat3_4_8,R.drawable.cat3_4_9,R.drawable.cat3_4_10,
			    R.drawable.cat3_4_11,R.drawable.cat3_4_12,R.drawable.cat3_4_13,
			    R.drawable.cat3_4_14,R.drawable.cat3_4_15,R.drawable.cat3_4_16,
			    R.drawable.cat3_4_17,R.drawable.cat3_4_18,R.drawable.cat3_4_19,
		 	    R.drawable.cat3_4_20,R.drawable.cat3_4_21,R.drawable.cat3_4_22,
			    R.drawable.cat3_4_23,R.drawable.cat3_4_24,R.drawable.cat3_4_25,
			    R.drawable.cat3_4_26,R.drawable.cat3_4_27,R.drawable.cat3_4_28,
			    R.drawable.cat3_4_29,R.drawable.cat3_4_30,R.drawable.cat3_4_31,				
			    R.drawable.cat3_4_32,R.drawable.cat3_4_33,R.drawable.cat3_4_34,
			    R.drawable.cat3_4_35,R.drawable.cat3_4_36,R.drawable.cat3_4_37,
			    R.drawable.cat3_4_38,R.drawable.cat3_4_39,R.drawable.cat3_4_40,
			    R.drawable.cat3_4_41,R.drawable.cat3_4_42};		
	
		public ImageAdapterCat11(Context c) {
			mContext = c;
			List<Integer> ipieces = new ArrayList<Integer>();
			// Adds each pair index twice, giving 20 entries to match getCount.
			for (int i = 0; i < 10; i++)
			{
				ipieces.add(i);
				ipieces.add(i); 
			}
			Collections.shuffle(ipieces);
			pieces = ipieces.toArray(new Integer[0]);
			_createImageViews();
			
			// shuffle the image list
			final List<Integer> solutionList = Arrays.asList(mThumbIds);
	        Thread asignListToGirdViewThread = new Thread(){
	        	public void run(){
	        		Collections.shuffle(solutionList);
	        	}
	        };
	        // Arrays.asList is backed by mThumbIds, so shuffling the list reorders the array
	        // itself and a different set of ten faces is picked each game. run() is called rather
	        // than start(), so the shuffle finishes on this thread before the constructor returns.
	        asignListToGirdViewThread.run();
		}

		private void _createImageViews() {
			imageViews = new ArrayList<ImageView>();
			for (int i = 0; i < this.getCount(); i++) {
				
			    DisplayMetrics metrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(metrics);

				 // One seventh of the screen width per square card, e.g. 1080 px wide gives 154 x
				 // 154 px.
				 int width = (int) (metrics.widthPixels/7);
				 int height = width;
				
			  ImageView imageView = new ImageView(mContext);
			  imageView.setLayoutParams(new GridView.LayoutParams(width, height));
			  imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageView.setImageResource(R.drawable.back_7b);
				imageViews.add(imageView);
				installClick(i);
			}
		}

		/**
		 * Fixed at 20 cards, ten pairs; the loops above rely on this value.
		 */
		public int getCount() {
			return 10 * 2;
		}

		public Object getItem(int position) {
			return imageViews.get(position);
		}

		/**
		 * The id is the pair index, so both cards of a pair report the same id.
		 */
		public long getItemId(int position) {
			return pieces[position];
		}

		/**
		 * Returns the prebuilt view and ignores convertView, so every position always keeps its
		 * own ImageView and listener.
		 */
		public synchronized View getView(int position, View convertView, ViewGroup parent) {
			return imageViews.get(position);
		}

		/**
		 * Arms one card; it is called again by SleepHide, since removeClick clears the listener
		 * during a miss.
		 */
		public void installClick(int position) 
		{
			Log.d("ImageAdapter", "click *" + Integer.toString(position));
			ImageView imageView = imageViews.get(position);
			final ImageAdapterCat11 b = this;
			imageView.setOnClickListener(new OnClickListener() 
			{
				public void onClick(View v) 
				{
					// The position is found from the view itself rather than captured, so the same
					// listener logic works wherever the card sits.
					int pos = imageViews.indexOf(v);
					Log.d("ImageAdapter", "click!" + Integer.toString(pos));
					show(pos);
					// A second card is being turned. Tapping the face-up card again falls to the
					// else branch and simply keeps it selected.
					if (piece_up != -1 && piece_up != pos) 
					{
						if (pieces[pos] == pieces[piece_up]) 
						{   
							allok++;
							tries++;
							yes.start();
							if(allok==10)
							{
								chrono.stop();
								// Final score text that is saved, e.g. counttime 130 and tries 12
								// gives "2':10'' + 12 Tries".
								tvsave.setText(counttime/60+"'"+":"+counttime%60+"'' + "+tries+" Tries");
								
								DisplayMetrics metrics = new DisplayMetrics();
								getWindowManager().getDefaultDisplay().getMetrics(metrics);
								
								float mobwidth = metrics.widthPixels;
								
								// Square popup of width/1.2, e.g. 1080 px gives 900 x 900.
								int popupsize = (int) ( mobwidth / 1.2 );
								
						        LayoutInflater layoutInflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
						        pview = layoutInflater.inflate(R.layout.popup, null);
						        final PopupWindow pw = new PopupWindow(pview);
						        popup = pw;
						        pw.showAtLocation(pview, Gravity.CENTER, 0, 0);
						        
						        pw.update(0, 0,popupsize,popupsize);
							    
						        tvoldcong = (Button) pview.findViewById(R.id.tvoldpopup); 
								
								//set font
								tvoldcong.setTypeface(font);
								tvoldcong.setTextColor(Color.WHITE);
								
								//file on the SD card holding the previous best score
								File sdcard = Environment.getExternalStorageDirectory();
									
								File fileread = new File(sdcard,"/com.AgeRock.memory/s1/cat3_4.txt");
									
								//text of the previous best score
								StringBuilder textold = new StringBuilder();

								try 
								{
									BufferedReader brold = new BufferedReader(new FileReader(fileread));
									
									String lineold;
									
									// Each line read is appended and the label is reset, so the
									// label shows the whole file at the end; a missing file throws
									// FileNotFoundException, caught here, and the label keeps its
									// layout text.
									while ((lineold = brold.readLine()) != null) 
									{
									    textold.append(lineold);
									    tvoldcong.setText("Previous Best Score "+textold);
									}
									brold.close();
								} 
								catch (IOException e) 
								{
								}
								
								File sdcardoldtr = Environment.getExternalStorageDirectory();
								
								File fileoldtr = new File(sdcardoldtr,"/com.AgeRock.memory/s1/trcat3_4.txt");
								
								StringBuilder textoldtr = new StringBuilder();
							    
								// Without a tries file there is no comparable best, so the
								// previous-best label is hidden.
								if (fileoldtr.exists()){
								try 
								{
									BufferedReader brc = new BufferedReader(new FileReader(fileoldtr));
									
									String linec;
									
									while ((linec = brc.readLine()) != null) 
									{
									    textoldtr.append(linec);
									    // The parse uses the text joined so far, so a one-line
									    // file gives its number directly.
									    oldtries=Integer.valueOf(textoldtr.toString());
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

									  if(fileread.exists())
									  {
										  // A stored best is replaced only when the tries are
										  // strictly lower, or the tries file is missing. Equal
										  // tries do not count, and time is not compared.
										  if(tries<oldtries || !fileoldtr.exists()){
										 // save the score time and tries
											  File folder = new File(Environment.getExternalStorageDirectory().toString() + "/com.AgeRock.memory/s1");
											  folder.mkdirs();
											  String extStorageDirectory = folder.toString();
											  File file = new File(extStorageDirectory, "cat3_4.txt");
											  // Writes the score string built by the tick listener
											  // and reset on the win, not the popup text.
											  byte[] data = new String(tvsave.getText().toString()).getBytes();
											  // Shared by both writes, so a failure of either one
											  // is reported by the single toast below.
											  boolean saved = true;
											  try 
											  {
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
										// save the score tries
											  File folder2 = new File(Environment.getExternalStorageDirectory().toString() + "/com.AgeRock.memory/s1");
											  folder2.mkdirs();
											  String extStorageDirectory2 = folder2.toString();
											  File file2 = new File(extStorageDirectory2, "trcat3_4.txt");
											  byte[] data2 = new String(tries+"").getBytes();
											  try 
											  {
												    FileOutputStream fos2 = new FileOutputStream(file2);
												    try {
												    fos2.write(data2);
												    fos2.flush();
												    } finally {
												    fos2.close();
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
										
											  // Only shown when a new best was attempted; a
											  // failure in either file gives the second message.
											  Toast.makeText(getApplicationContext(),saved ? "This Was Best Score!" : "Best Score Could Not Be Saved!", Toast.LENGTH_LONG).show();
										  }
										  else
										  {
											  Toast.makeText(getApplicationContext(),"Was Not The Best Result!", Toast.LENGTH_LONG).show();
										  }
									  }   
									  else
									  {
										  File folder = new File(Environment.getExternalStorageDirectory().toString() + "/com.AgeRock.memory/s1");
										  folder.mkdirs();
										  String extStorageDirectory = folder.toString();
										  File file = new File(extStorageDirectory, "cat3_4.txt");
										  byte[] data = new String(tvsave.getText().toString()).getBytes();
										  boolean saved = true;
										  try 
										  {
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
										  
										// save the score tries
											  File folder2 = new File(Environment.getExternalStorageDirectory().toString() + "/com.AgeRock.memory/s1");
											  folder2.mkdirs();
											  String extStorageDirectory2 = folder2.toString();
											  File file2 = new File(extStorageDirectory2, "trcat3_4.txt");
											  byte[] data2 = new String(tries+"").getBytes();
											  try 
											  {
												    FileOutputStream fos2 = new FileOutputStream(file2);
												    try {
												    fos2.write(data2);
												    fos2.flush();
												    } finally {
												    fos2.close();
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
										  // First score for this level: success is silent and only
										  // a failed write is reported.
										  if (!saved) Toast.makeText(getApplicationContext(), "Score Could Not Be Saved!", Toast.LENGTH_LONG).show();
										
										  // No previous best exists, so the old-score label is
										  // hidden even when the tries file was present.
										  tvoldcong.setVisibility(View.INVISIBLE);
									  }
								   
						        bpopupmenu = (Button) pview.findViewById(R.id.bhighscore);
								bpopupmenu.setOnClickListener(new OnClickListener()
								{
								    @Override
								    public void onClick(View v)
								    {
								    	Intent gotomenu = new Intent("android.intent.action.CATEGORY3MENU");
								    	startActivity(gotomenu);
								    	pw.dismiss();
								    	finish();
								    }
								});
								
								bpopupagain = (Button) pview.findViewById(R.id.btryagain);
								bpopupagain.setOnClickListener(new OnClickListener()
								{
								    @Override
								    public void onClick(View v)
								    {
								    	// Finishes this screen and starts the intent action for
								    	// this level, so the player gets a fresh shuffle and
								    	// clock.
								    	finish();
								    	pw.dismiss();
								    	Intent playagain = new Intent("android.intent.action.CATEGORY3LVL04");
								    	startActivity(playagain);
								    }
								});
						        
						        tvcong = (Button) pview.findViewById(R.id.tvpopup);  
						        
								//set font
								tvcong.setTypeface(font);
								tvcong.setTextColor(Color.WHITE);
						        
								if(counttime >= 60)
								{
									tvcong.setText("Score In This Game "+counttime/60+"'"+":"+counttime%60+"'' + "+tries+" Tries");
								}
								else
								if(counttime < 60)
								{
									tvcong.setText("Score In This Game 0'"+":"+counttime+"'' + "+tries+" Tries");
								}
								
							}
							// Order matters: the second call leaves aux on the first card, while
							// imgqq is still the card just turned by show, so the two lines below
							// hide both cards of the pair. Swapping the calls would make aux equal
							// imgqq and leave the first card showing.
							removeClick(pos);
							removeClick(piece_up);
							imgqq.setVisibility(View.INVISIBLE);
							aux.setVisibility(View.INVISIBLE);
						} else
						{
							// Miss: SleepHide's constructor disarms both cards at once, so they
							// cannot be tapped during the 600 ms they stay face up.
							no.start();
							tries++;
							int[] aux = { piece_up, pos };
							Runnable sleepCallback = new SleepHide(mContext, b,aux);
							Handler mHandler = new Handler();
							mHandler.postDelayed(sleepCallback, 600);
						}
						// Cleared after both a hit and a miss, so the next tap starts a new pair.
						piece_up = -1;
						
						showtries.setText(tries+" tries");
						
					} else {
						// First card of a pair: remember it and wait for the second.
						piece_up = pos;
					}
				}
			});
		}
	
		
		
		/**
		 * Disarms the card and records its view in aux, which the match branch reads.
		 */
		public void removeClick(int position) 
		{
			aux = imageViews.get(position);
			aux.setOnClickListener(null);
		}

		/**
		 * Turns a card face down with back_7, a different drawable from the back_7b used when the
		 * grid is first built.
		 */
		public void hide(int position) 
		{
			ImageView img = imageViews.get(position);
			int result = pieces[position];
			img.setImageResource(R.drawable.back_7);
		}

		/**
		 * Records the view in imgqq and shows the face chosen by the position's pair index.
		 */
		public void show(int position) 
		{
			imgqq = imageViews.get(position);
			int piece = pieces[position];
			imgqq.setImageResource(mThumbIds[piece]);
		}
	}
	
	/**
	 * Frees both sound players when the screen goes away.
	 */
	protected void onDestroy() 
	{
	  yes.release();
	  no.release();
	  super.onDestroy();
	};
	

	/**
	 * Delayed turn-back after a miss: it disarms the two cards on creation and, when the handler
	 * runs it, hides and rearms them.
	 */
	class SleepHide implements Runnable 
	{
		private Context context;
		private ImageAdapterCat11 adapter;
		private int[] positions;

		public SleepHide(Context c, ImageAdapterCat11 b, int[] pos) 
		{
			context = c;
			adapter = b;
			positions = pos;
			Log.d("SleepHide", "click!");
			// Done in the constructor so that no tap can land between the miss and the delayed
			// turn-back.
			adapter.removeClick(pos[0]);
			adapter.removeClick(pos[1]);
		}

		public void run() 
		{
			Log.d("SleepHide", "run!");
			adapter.hide(positions[0]);
			adapter.hide(positions[1]);
			// Listeners are restored only after the faces are hidden, so the player can pick these
			// cards again from the back.
			adapter.installClick(positions[0]);
			adapter.installClick(positions[1]);
		}
	}
}
