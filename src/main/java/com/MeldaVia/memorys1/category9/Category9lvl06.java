/*
 * Runs one level of a card-matching game on a grid of 42 face-down cards forming 21 pairs, with a
 * chronometer, a tries counter and sounds for hits and misses. onCreate sets a fullscreen layout
 * with an ad and calls buildPieces, which attaches the inner adapter, styles the labels and starts
 * the clock. The adapter builds and caches one ImageView per card and installs click listeners
 * that flip cards and compare the two face-up cards. A hit hides the pair; a miss hands both cards
 * to SleepHide, which turns them back after a delay. Matching all 21 pairs stops the clock, opens
 * a result popup and compares tries with the best result kept in two text files in external
 * storage, rewriting them when it is beaten.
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

public class Category9lvl06 extends Activity  
{	
/**
 * Used only by the volume key handling in onKeyDown.
 */
private AudioManager audio;
MediaPlayer yes,no;
/**
 * tries counts every compared pair, matched or not. counttime counts chronometer ticks and is read
 * as seconds. oldtries holds the best tries read from file and stays 0 when nothing was read.
 */
int tries,oldtries = 0,counttime;
/**
 * tvsave stays invisible; its text is the score string later written to the score file.
 */
TextView showtries,timenow,tvsave;
Chronometer chrono;
Typeface font;
Button bpopupmenu,bpopupagain;
Button tvcong,tvoldcong;
View pview; 
/**
 * Kept so the back key can dismiss the result popup if it is showing.
 */
PopupWindow popup;

@Override
public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
			WindowManager.LayoutParams.FLAG_FULLSCREEN);
	// The views looked up below and in buildPieces come from this layout, so they can only be
	// found after this call.
	setContentView(R.layout.grid6x6);
	AdView adView = (AdView) this.findViewById(R.id.adView);
    AdRequest adRequest = new AdRequest.Builder()
    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
    .addTestDevice("TEST_DEVICE_ID")
    .build();
    adView.loadAd(adRequest);
	this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);	
	buildPieces();
	RelativeLayout ll = (RelativeLayout) findViewById(R.id.GridLayout3x4);
	ll.setBackgroundResource(R.drawable.gridbg9);
	RelativeLayout ll2 = (RelativeLayout) findViewById(R.id.TabLayout3x4);
	ll2.setBackgroundResource(R.drawable.gridbgtab9);
}

private void buildPieces() {
	GridView gridview = (GridView) findViewById(R.id.gridview);
	
	// Constructing the adapter creates all 42 image views and their click listeners at once.
	gridview.setAdapter(new ImageAdapterCat11(this));
	//--------------------------------------------------------------------
	font= Typeface.createFromAsset(getAssets(),"Chantelli_Antiqua.ttf");
	showtries =(TextView) findViewById(R.id.texttries);
	showtries.setTypeface(font);
	showtries.setTextColor(Color.BLACK);
	
	timenow =(TextView) findViewById(R.id.timenow);
	tvsave =(TextView) findViewById(R.id.tvsave);
	tvsave.setVisibility(View.INVISIBLE);
	timenow.setText("Time ");
	timenow.setTextColor(Color.BLACK);
	timenow.setTypeface(font);
	//---------------------------------------------------------------------	
	chrono = (Chronometer) findViewById(R.id.chronometer1);
	chrono.setTextColor(Color.BLACK);
	// The base is set to now so the display starts at zero; counttime is kept separately from the
	// displayed time.
	chrono.setBase(SystemClock.elapsedRealtime());
	chrono.start();
	chrono.setTypeface(font);
	chrono.setOnChronometerTickListener(new OnChronometerTickListener() 
	{
		@Override
		public void onChronometerTick(Chronometer chronometer) 
		{
			counttime++;
				// Example: counttime 75 gives 75/60 = 1 and 75%60 = 15, so the text reads 1':15''
				// followed by the tries.
				if(counttime>=60)
				{
					// The text shows tries + 1, counting the coming pair. The win rebuilds it from the
					// final count before it is saved.
					tvsave.setText(counttime/60+"'"+":"+counttime%60 +"'' + "+(tries+1)+" Tries");
				}
				else
					if(counttime<60)
					{
					// Under a minute, the minutes part is fixed at 0.
					tvsave.setText("0':"+counttime+"''" +" + "+(tries+1)+" Tries");
					}			
		}
	});
	
	audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	// Each player is created once, started on every hit or miss, and released in onDestroy.
	yes = MediaPlayer.create(this, R.raw.soundyes); 
	no = MediaPlayer.create(this, R.raw.soundno); 
}

@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
	// Returns true for the keys handled here so the system default is skipped; any other key
	// returns false.
	boolean handled = true;
	switch (keyCode) {
	case KeyEvent.KEYCODE_BACK:
		{
			Intent i = new Intent("android.intent.action.CATEGORY9MENU");
			startActivity(i);
			// popup is null until a game has been won.
			if (popup != null) popup.dismiss();
			finish();
			break;
		}
	case KeyEvent.KEYCODE_VOLUME_UP:
		// Both volume keys adjust the music stream and show the system volume UI.
		audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
		break;
	case KeyEvent.KEYCODE_VOLUME_DOWN:
		audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
		break;
	default:
		handled = false;
		break;
	}
	return handled;
}

@Override
protected void onDestroy() {
	yes.release();
	no.release();
	super.onDestroy();
}

/* ------------------------------------------------------------------------
 * We have 42 cards holding 21 pairs of images. We create the pairs randomly
 * from a list of numbers, shuffle them, and our BaseAdapter (ImageAdapter)
 * creates the image views for them.
 * 
 * The ImageAdapter is a class which extends BaseAdapter and will be used by
 * our constructed GridView
 * ------------------------------------------------------------------------*/

public class ImageAdapterCat11 extends BaseAdapter 
{
	private Context mContext;
	/**
	 * imgqq is the card most recently flipped by show; aux is the card most recently passed to
	 * removeClick. Together they let a matched pair be hidden.
	 */
	ImageView imgqq,aux;
	/**
	 * Grid position of the face-up card that is waiting for its partner, or -1 when none is
	 * waiting.
	 */
	private int piece_up = -1;
	/**
	 * Number of matched pairs; reaching 21 means every card is matched.
	 */
	int allok = 0;
	/**
	 * Only the first 21 entries are ever indexed, because pair values run from 0 to 20. The
	 * shuffle in the constructor decides which images fill those slots.
	 */
	Integer[] mThumbIds =  
		{
			R.drawable.cat2_4_1, R.drawable.cat2_4_2, R.drawable.cat2_4_3,
			R.drawable.cat2_4_4, R.drawable.cat2_4_5, R.drawable.cat2_4_6,
			R.drawable.cat2_4_7, R.drawable.cat2_4_8, R.drawable.cat2_4_9,
			R.drawable.cat2_4_10, R.drawable.cat2_4_11, R.drawable.cat2_4_12,
			R.drawable.cat2_4_13, R.drawable.cat2_4_14, R.drawable.cat2_4_15,
			R.drawable.cat2_4_16, R.drawable.cat2_4_17, R.drawable.cat2_4_18,
			R.drawable.cat2_4_19, R.drawable.cat2_4_20, R.drawable.cat2_4_21,
			R.drawable.cat2_4_22, R.drawable.cat2_4_23, R.drawable.cat2_4_24,
			R.drawable.cat2_4_25, R.drawable.cat2_4_26, R.drawable.cat2_4_27,
			R.drawable.cat2_4_28, R.drawable.cat2_4_29, R.drawable.cat2_4_30,
			R.drawable.cat2_4_31, R.drawable.cat2_4_32, R.drawable.cat2_4_33,
			R.drawable.cat2_4_34, R.drawable.cat2_4_35, R.drawable.cat2_4_36,
			R.drawable.cat2_4_37, R.drawable.cat2_4_38, R.drawable.cat2_4_39,
			R.drawable.cat2_4_40
		};

	// Arrays
	private Integer[] pieces; // positions to pieces
	/**
	 * Index in this list equals grid position; the click listener maps a view back to its position
	 * with indexOf.
	 */
	private List imageViews; // created image views

	/*
	 * The ImageAdapter Constructor This code will be executed only one time
	 * when class ImageAdapter will be instantiated. We create our positions
	 * from a list of numbers, shuffle them and create the ImageViews.
	 */
	public ImageAdapterCat11(Context c) 
	{
		mContext = c;

		// Create pieces (mixing them)
		List ipieces = new ArrayList();
		// Each value from 0 to 20 is added twice, giving 42 entries to match getCount.
		for (int i = 0; i < 21; i++) { // create 21 pairs
			ipieces.add(i);
			ipieces.add(i);
		}

		// shuffle and fill with values -----------------------------
		Collections.shuffle(ipieces); // mix pieces
		// pieces[position] is the pair value of the card at that grid position.
		pieces = (Integer[]) ipieces.toArray(new Integer[0]);
		// Listeners installed here read pieces only when clicked, so pieces is already filled by
		// then.
		_createImageViews();
		// Arrays.asList gives a list backed by mThumbIds, so shuffling it reorders mThumbIds in
		// place and changes which image each pair value shows.
		final List solutionList = Arrays.asList(mThumbIds);
		 Thread random =new Thread() 
		 {
			 public void run() 
		 	{ 
			 Collections.shuffle(solutionList);
		 	};
		 };
		// Calling run directly performs the shuffle on the current thread, so it finishes before
		// the constructor returns.
		random.run();
	}
		
	// Create and cache the image views
	private void _createImageViews()
	{
		
		imageViews = new ArrayList();

		// Create ImageViews hidden
		for (int i = 0; i < getCount(); i++) 
		{	

		       DisplayMetrics metrics = new DisplayMetrics();
		       getWindowManager().getDefaultDisplay().getMetrics(metrics);
		       // Cards are square at an eighth of the screen width, for example 720 px / 8 = 90
		       // px.
		       int imagesize =(int) (metrics.widthPixels/8.0F);

			ImageView imageview = new ImageView(mContext);
			imageview.setLayoutParams(new AbsListView.LayoutParams
					(imagesize,  //-->the grid images size!
					 imagesize));

			imageview.setScaleType(ImageView.ScaleType.CENTER_CROP);
			
			// Every card starts face down.
			imageview.setImageResource(R.drawable.back_2b);
			imageViews.add(imageview);

			// Install events for this item
			installClick(i);
		}
	}

	// implement abstract method getCount(),
	// implement abstract method getItem(),
	// implement abstract method getItemId() and
	// implement abstract method getView()

	// Number of ImageViews in our View
	public int getCount() {
		// 21 pairs × 2 = 42; this must match the number of entries built in the constructor.
		return 42;
	}

	// Returns an item from this view
	public Object getItem(int position) {
		return imageViews.get(position);
	}

	// Simulate an ID to all ImageViews
	public long getItemId(int position) {
		// The ID is the pair value, so two matching cards share the same ID.
		return (long) pieces[position];
	}

	// Returns the cached ImageView for this position
	public synchronized View getView(int position, View convertView,
			ViewGroup parent) {
		// convertView is ignored and each position always gets its own cached view, so listeners
		// and face state persist across scrolling.
		return (ImageView) imageViews.get(position);
	}

	// Sets the click behavior for one grid item
	public void installClick(int position) {
		Log.d("ImageAdapter", "click *" + Integer.toString(position));
		ImageView imageView = (ImageView) imageViews.get(position);

		// Install click event
		imageView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {

				// Position is looked up from the view, so each listener works for whatever card it
				// is attached to.
				int pos = imageViews.indexOf(view);
                Log.d("ImageAdapter", "click!" + Integer.toString(pos));
				// The card turns face up before any comparison.
				show(pos);

				Handler mHandler;
				// Covers the first card of a pair, and also the waiting card clicked again, which
				// keeps it waiting without counting a try.
				if (piece_up == -1 || piece_up == pos) {
					piece_up = pos;
				} else {
					// check if we have a pair
					if (pieces[pos] == pieces[(int) piece_up]) {

						// Remove both pieces
						allok++;
						// A hit counts as a try too, so a flawless game ends at 21 tries.
						tries++;
						yes.start();
						if(allok ==21)
						{
							chrono.stop();
							// Rebuilt from the final count without the +1, because this text is
							// written to the score file below.
							tvsave.setText(counttime/60+"'"+":"+counttime%60 +"'' + "+tries+" Tries");
				

				 DisplayMetrics metrics = new DisplayMetrics();
			       getWindowManager().getDefaultDisplay().getMetrics(metrics);
			       float mobwidth = metrics.widthPixels;
			       // The popup is square at the screen width divided by 1.2, for example 720 / 1.2
			       // = 600 px.
			       int popupsize =(int) (mobwidth / 1.2);
				final LayoutInflater layoutInflater = 
								(LayoutInflater) getBaseContext()
								.getSystemService(LAYOUT_INFLATER_SERVICE);
					 pview =(View) layoutInflater.inflate(R.layout.popup, null);			

				final PopupWindow pw = new PopupWindow(pview);	
				popup = pw;
				pw.showAtLocation(pview, Gravity.CENTER, 0, 0);
				pw.update(0, 0, popupsize ,popupsize);
				
				tvoldcong = (Button)pview.findViewById(R.id.tvoldpopup);
				tvoldcong.setTypeface(font);
				tvoldcong.setTextColor(Color.WHITE);
				//--------
				File sdcard = Environment.getExternalStorageDirectory();

				// Reads the previous best score text. Each line is appended and shown on the
				// button. Any IOException, including a missing file, leaves the button's layout
				// text unchanged.
				File fileread = new File(sdcard,"/com.AgeRock.memory/s1/cat9_6.txt");

				StringBuilder textold = new StringBuilder();
				
				try {
				    BufferedReader brold = new BufferedReader(new FileReader(fileread));
				    String lineold;
				
				    while ((lineold = brold.readLine()) != null) 
				    {
				        textold.append(lineold);
				        tvoldcong.setText("Previous Best Score "+textold);
				    }
				    brold.close();
				    
				}
				catch (IOException e) {

				}
				//-----------
				File sdcardoldtr = Environment.getExternalStorageDirectory();

				File fileoldtr = new File(sdcardoldtr,"/com.AgeRock.memory/s1/trcat9_6.txt");

				StringBuilder textoldtr = new StringBuilder();
				// oldtries is read only when the tries file exists; otherwise the previous-best
				// button is hidden.
				if(fileoldtr.exists())
				{
				try {
				    BufferedReader brc = new BufferedReader(new FileReader(fileoldtr));
				    String linec;
				
				    while ((linec = brc.readLine()) != null) 
				    {
				        textoldtr.append(linec);
				        // The file holds the decimal text written as "" + tries, so a one-line
				        // file yields that number.
				        oldtries =  Integer.valueOf(textoldtr.toString());
				    }
				    brc.close();
				    
				}
				catch (IOException e) {

				} 	
			}
				else
				{
					tvoldcong.setVisibility(View.INVISIBLE);
				}
				      //--------
			      if(fileread.exists())
			      {
			    	  // Only tries are compared, not time, and equal tries do not count as a new
			    	  // best. Example: oldtries 30 and tries 28 saves; tries 30 shows the "not
			    	  // best" toast. A missing tries file always saves.
			    	  if(tries<oldtries || !fileoldtr.exists())
			    	  {
			    		  
			 			boolean saved = true;
			 			File folder = new File(Environment.getExternalStorageDirectory().toString() + "/com.AgeRock.memory/s1");
			 			// Creates the score folder before writing, in case it does not exist yet.
			 			folder.mkdirs(); // create folders where write files

			 			File file = new File(folder.toString(), "cat9_6.txt");

			 			// Stores the tvsave text, for example 1':15'' + 28 Tries.
			 			byte[] data = new String(tvsave.getText().toString()).getBytes();
			 			try {
			 				FileOutputStream fos = new FileOutputStream(file);
			 				try {
			 				fos.write(data); // write file to SD
			 				fos.flush();
			 				} finally {
			 				fos.close(); // close file
			 				}
			 			} catch (FileNotFoundException e) {
			 				saved = false;
			 			} catch (IOException e) {
			 				saved = false;
			 			}	
			 			
			 			//------------------
			 			File foldertr = new File(Environment.getExternalStorageDirectory().toString() + "/com.AgeRock.memory/s1");
			 			foldertr.mkdirs(); // create folders where write files

			 			File filetr = new File(foldertr.toString(), "trcat9_6.txt");

			 			// Read back as oldtries in a later game.
			 			byte[] datatr = new String("" + tries).getBytes();
			 			try {
			 				FileOutputStream fos = new FileOutputStream(filetr);
			 				try {
			 				fos.write(datatr); // write file to SD
			 				fos.flush();
			 				} finally {
			 				fos.close(); // close file
			 				}
			 			} catch (FileNotFoundException e) {
			 				saved = false;
			 			} catch (IOException e) {
			 				saved = false;
			 			}

			 			// saved is false if either of the two writes failed.
			 			Toast.makeText(getApplicationContext(),saved ? "This Was Best Score!" : "Best Score Could Not Be Saved!",
			 					Toast.LENGTH_LONG).show();
			    	  }
			    	  else
			    	  {
			    		  Toast.makeText(getApplicationContext(),"Was Not The Best Result!",Toast.LENGTH_LONG).show();

			    	  }
			      }
			      else
			      {
			    	  // With no score file yet, this result is saved unconditionally as the first
			    	  // best.
			    	  boolean saved = true;
			    	  File folder = new File(Environment.getExternalStorageDirectory().toString() + "/com.AgeRock.memory/s1");
		 			folder.mkdirs(); // create folders where write files

		 			File file = new File(folder.toString(), "cat9_6.txt");

		 			byte[] data = new String(tvsave.getText().toString()).getBytes();
		 			try {
		 				FileOutputStream fos = new FileOutputStream(file);
		 				try {
		 				fos.write(data); // write file to SD
		 				fos.flush();
		 				} finally {
		 				fos.close(); // close file
		 				}
		 			} catch (FileNotFoundException e) {
		 				saved = false;
		 			} catch (IOException e) {
		 				saved = false;
		 			}	
		 			
		 			//------------------
		 			File foldertr = new File(Environment.getExternalStorageDirectory().toString() + "/com.AgeRock.memory/s1");
		 			foldertr.mkdirs(); // create folders where write files

		 			File filetr = new File(foldertr.toString(), "trcat9_6.txt");

		 			byte[] datatr = new String("" + tries).getBytes();
		 			try {
		 				FileOutputStream fos = new FileOutputStream(filetr);
		 				try {
		 				fos.write(datatr); // write file to SD
		 				fos.flush();
		 				} finally {
		 				fos.close(); // close file
		 				}
		 			} catch (FileNotFoundException e) {
		 				saved = false;
		 			} catch (IOException e) {
		 				saved = false;
		 			}
		 			if (!saved) Toast.makeText(getApplicationContext(), "Score Could Not Be Saved!", Toast.LENGTH_LONG).show();
		 			
		 		    // There is no previous best to show.
		 		    tvoldcong.setVisibility(View.INVISIBLE);
		 		  
			    			}
						      // The buttons are wired after the outcome is decided; bhighscore
						      // returns to the category menu.
						      bpopupmenu =(Button) pview.findViewById(R.id.bhighscore);
						      bpopupmenu.setOnClickListener(new View.OnClickListener() 
																		{
																			@Override
																			public void onClick(View arg0) 
																			{
																				Intent gotomenu = new Intent("android.intent.action.CATEGORY9MENU");
																				startActivity(gotomenu);
																				pw.dismiss();
																				finish();
																			}
																		});
						      bpopupagain =(Button) pview.findViewById(R.id.btryagain);
						      bpopupagain.setOnClickListener(new View.OnClickListener() 
																			{
																				@Override
																				public void onClick(View arg0) 
																				{
																					// Try again closes this activity and starts this
																					// level afresh through its intent action.
																					finish();
																					pw.dismiss();
																					Intent playagain = new Intent("android.intent.action.CATEGORY9LVL06");
																					startActivity(playagain);
																				}
																			});
						      // tvcong shows the score of this game.
						      tvcong = (Button)pview.findViewById(R.id.tvpopup);
						      tvcong.setTypeface(font);
						      tvcong.setTextColor(Color.WHITE);
						      
						      if(counttime>=60)
								{
									// tries already includes the winning pair, so no +1 is added
									// here, unlike the tvsave tick text.
									tvcong.setText("Score In This Game "+counttime/60+"':"+counttime%60 +"'' + "+ tries+" Tries");
								}
								else
									if(counttime<60)
									{
										tvcong.setText("Score In This Game 0':"+counttime+"''" +" + "+tries+" Tries");
									}	
							}

						// Remove click
						removeClick(pos);
						// removeClick(piece_up) must come last so aux holds the first card, while
						// imgqq still holds the card flipped by show(pos); the next two lines hide
						// both cards.
						removeClick((int) piece_up);
						imgqq.setVisibility(View.INVISIBLE);
						aux.setVisibility(View.INVISIBLE);
					} else {
						
						
						// A miss plays the other sound and still counts as a try.
						no.start();
						tries++;
						
						//wait a moment, so show the other pieces and after that we will hide it
						final int aux[] = { (int) piece_up, pos };
						SleepHide update = new SleepHide(mContext, ImageAdapterCat11.this, aux);
						mHandler = new Handler();
						// The 600 ms delay lets the player see both cards; SleepHide's constructor
						// has already removed their clicks.
						mHandler.postDelayed(update, 600);
					}
					// Resetting here lets the next click start a new pair, even while a missed
					// pair is still waiting to be hidden.
					piece_up = -1;
					showtries.setText(tries+" tries");
				}
			}
		});
	}

	// Remove click
	public void removeClick(int position) {
		// Besides removing the listener, this leaves the card in aux, which the match branch
		// relies on.
		aux = (ImageView) imageViews.get(position);
		aux.setOnClickListener(null);
	}
	
	
	// Hide photo
	public void hide(int position) {
		// Turns the card face down using the back_2 image, which differs from the back_2b image
		// the cards start with.
		ImageView imageview = (ImageView) imageViews.get(position);		
		int piece = pieces[position];	
		imageview.setImageResource(R.drawable.back_2);

	}
	
	// Show photo
	public void show(int position) {
		 // The card's pair value indexes mThumbIds, and imgqq is set for the match branch.
		 imgqq = (ImageView) imageViews.get(position);
		
		int piece = pieces[position];
		imgqq.setImageResource(mThumbIds[piece]);
		
	}
	
}//end ImageAdapter

// Hides two unmatched pieces after a delay and makes them clickable again
class SleepHide implements Runnable
{

	private ImageAdapterCat11 adapter;

	private int[] positions;
	private Context context;

	/**
	 * Clicks on both cards are removed at once, so neither can be clicked during the delay.
	 */
	public SleepHide(Context ctx, ImageAdapterCat11 imageAdapter, int[] pos) {
		context = ctx;
		adapter = imageAdapter;
		positions = pos;
		Log.d("SleepHide", "click!");
		adapter.removeClick(pos[0]);
		adapter.removeClick(pos[1]);
	}

	/**
	 * Posted through a Handler on the main thread; it turns both cards face down, then makes them
	 * clickable again.
	 */
	public void run() {
		Log.d("SleepHide", "run!");

		adapter.hide(positions[0]);
		adapter.hide(positions[1]);

		// Install click again
		adapter.installClick(positions[0]);
		adapter.installClick(positions[1]);
	}
}
}
