/*
 * Runs one full-screen level of a pair-matching memory game with twenty face-down cards. onCreate
 * builds the views through buildPieces, which installs ImageAdapterCat11 as the grid adapter,
 * starts a chronometer and loads the two feedback sounds. The adapter owns the card state and
 * shares tries, counttime, the popup and the sound players with the activity. Each click either
 * turns a first card up, removes a matched pair from view, or hands a mismatched pair to
 * SleepHide, which turns both back after 600 ms. When all ten pairs match, the timer stops, a
 * popup compares this score with the stored best, and the best is rewritten on external storage if
 * this game used fewer tries.
 */
package com.MeldaVia.memorys1.category5;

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

public class Category5lvl02 extends Activity {
	MediaPlayer yes;
    MediaPlayer no;
    /**
     * Seconds elapsed, counted by the chronometer tick listener rather than read from the
     * chronometer itself.
     */
    int counttime;
    Chronometer chrono;
    /**
     * Pair attempts: raised on every second card of a pair, whether it matches or not.
     */
    int tries;
    TextView timenow;
    TextView showtries,tvsave;
    Typeface font;
    View pview;
    Button bpopupmenu,bpopupagain;
    Button tvcong;
    private AudioManager audio;
    /**
     * Tries of the stored best score; stays 0 when no tries file could be read.
     */
    int oldtries = 0;
    Button tvoldcong;
    /**
     * Kept so the back key can dismiss the end-of-game popup before the activity finishes.
     */
    PopupWindow popup;
    
    @SuppressWarnings("deprecation")
	@Override
    public void onCreate(Bundle savedInstanceState) {   
        super.onCreate(savedInstanceState);
    	// Window features must be requested before setContentView, otherwise the framework throws.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);		
 		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,	
 				             WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.grid5x4);
        AdView adView = (AdView) this.findViewById(R.id.adView);
    	AdRequest adRequest = new AdRequest.Builder()
    	.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
        .addTestDevice("TEST_DEVICE_ID")
    	.build();
     	adView.loadAd(adRequest);
 		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//dont off setscreen
        // Runs after setContentView because it looks up views from that layout.
        buildPieces();
        RelativeLayout grid2x3Layout = (RelativeLayout) findViewById(R.id.GridLayout3x4);
		grid2x3Layout.setBackgroundResource(R.drawable.gridbg5);
		RelativeLayout grid2x3TabLayout = (RelativeLayout) findViewById(R.id.TabLayout3x4);
		grid2x3TabLayout.setBackgroundResource(R.drawable.gridbgtab5);
    }
    
    
    
private void buildPieces() {

    	GridView gridview = (GridView) findViewById(R.id.gridview);
    	// The adapter constructor builds all twenty card views and their click listeners at once.
    	gridview.setAdapter(new ImageAdapterCat11(this));
    	
    	font = Typeface.createFromAsset(getAssets(),"Chantelli_Antiqua.ttf");
    	showtries= (TextView)findViewById(R.id.texttries);
    	showtries.setTypeface(font);
    	showtries.setTextColor(Color.BLACK);
    	
    	timenow= (TextView)findViewById(R.id.timenow);
    	tvsave= (TextView)findViewById(R.id.tvsave);
    	tvsave.setVisibility(View.INVISIBLE);
    	timenow.setText("Time ");
    	timenow.setTextColor(Color.BLACK);
    	timenow.setTypeface(font);
    	chrono= (Chronometer)findViewById(R.id.chronometer1);
    	chrono.setTextColor(Color.BLACK);
    	// Setting the base to now makes the displayed time start at zero.
    	chrono.setBase(SystemClock.elapsedRealtime());
    	chrono.start();
    	chrono.setTypeface(font);
    	
    	chrono.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener(){

    		public void onChronometerTick(Chronometer cArg) {
               // Ticks come about once per second, so counttime counts seconds independently of
               // the chronometer base.
               counttime++; 
               
    		     // Splits seconds into minutes and seconds, e.g. 125 gives 2 minutes and 5
    		     // seconds. The text shows tries+1, one more than the attempts made so far; tvsave
    		     // stays invisible and is only read when saving.
    		     if(counttime >= 60){  
    		    	 tvsave.setText(counttime/60 + "'" + ":" +  counttime%60 + "'' + " + (tries+1) + " Tries");
    		      }

    		     else if(counttime <60) {
    		    	 tvsave.setText("0'" + ":" +  counttime + "'' + " + (tries+1) + " Tries");
    		           }

    		    }});	
    	
    	audio = (AudioManager)getSystemService (Context.AUDIO_SERVICE);
        yes=MediaPlayer.create(this,R.raw.soundyes);
        no=MediaPlayer.create(this,R.raw.soundno);
        
        
    }

	/**
	 * Back returns to the category menu; the volume keys drive the music stream with the system
	 * slider shown. Other keys return false without calling the superclass.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean eventProcessed = false;
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK: {
        	Intent i = new Intent("android.intent.action.CATEGORY5MENU");
			startActivity(i);
			// popup is null until a game has been finished.
			if (popup != null) popup.dismiss();
			finish();
            eventProcessed = true;
            break;
            }
        case KeyEvent.KEYCODE_VOLUME_UP: {
        	audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, 
        			   AudioManager.ADJUST_RAISE, 
        			   AudioManager.FLAG_SHOW_UI);
        	eventProcessed = true;
            break;
            }
        case KeyEvent.KEYCODE_VOLUME_DOWN:{
        	audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, 
        			   				 AudioManager.ADJUST_LOWER, 
        			                 AudioManager.FLAG_SHOW_UI);
        	eventProcessed = true;
            break;
        	}
        }
        return eventProcessed;
    }

    /**
     * Frees both sound players; they are not used after this.
     */
    protected void onDestroy() {
    	yes.release();
    	no.release();
    	
    	super.onDestroy();
    }
    
    
    /**
     * Holds the card layout and game logic; views are prebuilt, one per position, and reused for
     * the whole game.
     */
    public class ImageAdapterCat11 extends BaseAdapter {
    	/**
    	 * The view whose click was last removed; after a match it is the first card of the pair.
    	 */
    	ImageView aux;
    	private List imageViews;
    	/**
    	 * Position of the single face-up card waiting for a partner, or -1 when none is.
    	 */
    	private int piece_up = -1;
    	private Integer[] pieces;
    	private Context mContext;
    	/**
    	 * The view last turned face up by show, i.e. the card just clicked.
    	 */
    	ImageView imgqq;
    	/**
    	 * Matched pairs; reaching 10 ends the game.
    	 */
    	int allok=0;
    	
    	/**
    	 * Fifty images; the constructor shuffles this array, and cards use only its first ten
    	 * entries, so each game shows a random ten.
    	 */
    	Integer[] mThumbIds = {
    		R.drawable.cat5_2_1, R.drawable.cat5_2_2, R.drawable.cat5_2_3,
    		R.drawable.cat5_2_4, R.drawable.cat5_2_5, R.drawable.cat5_2_6,
    		R.drawable.cat5_2_7, R.drawable.cat5_2_8, R.drawable.cat5_2_9,
    		R.drawable.cat5_2_10, R.drawable.cat5_2_11, R.drawable.cat5_2_12,
    		R.drawable.cat5_2_13, R.drawable.cat5_2_14, R.drawable.cat5_2_15,
    		R.drawable.cat5_2_16, R.drawable.cat5_2_17, R.drawable.cat5_2_18,
    		R.drawable.cat5_2_19, R.drawable.cat5_2_20, R.drawable.cat5_2_21,
            R.drawable.cat5_2_22, R.drawable.cat5_2_23, R.drawable.cat5_2_24,
    		R.drawable.cat5_2_25, R.drawable.cat5_2_26, R.drawable.cat5_2_27,
    		R.drawable.cat5_2_28, R.drawable.cat5_2_29, R.drawable.cat5_2_30,
    		R.drawable.cat5_2_31, R.drawable.cat5_2_32, R.drawable.cat5_2_33,
    		R.drawable.cat5_2_34, R.drawable.cat5_2_35, R.drawable.cat5_2_36,
    		R.drawable.cat5_2_37, R.drawable.cat5_2_38, R.drawable.cat5_2_39,
    		R.drawable.cat5_2_40, R.drawable.cat5_2_41, R.drawable.cat5_2_42,
    		R.drawable.cat5_2_43,R.drawable.cat5_2_44,R.drawable.cat5_2_45,
    		R.drawable.cat5_2_46, R.drawable.cat5_2_47, R.drawable.cat5_2_48,
    		R.drawable.cat5_2_49, R.drawable.cat5_2_50 };
    	
    	public ImageAdapterCat11(Context c) {
    		mContext = c;
    		List ipieces = new ArrayList();
    		// Each value 0..9 is added twice, giving the twenty cards as ten pairs.
    		for(int i=0; i<10; i++) {
    			ipieces.add(Integer.valueOf(i));
    			ipieces.add(Integer.valueOf(i));
    		}
    		Collections.shuffle(ipieces);
    		
    		// pieces[position] is the pair value of the card at that grid position.
    		pieces = (Integer[])ipieces.toArray(new Integer[0]);
    		
    		_createImageViews();
    		
    		// The list is backed by mThumbIds, so shuffling it reorders the images in place
    		final List solutionList = Arrays.asList(mThumbIds);
    		
    		// run() is called directly, so the shuffle executes on the calling thread and is
    		// finished before the constructor returns and before any card is shown.
    		Thread toaster = new Thread() {
    			public void run() {
    				Collections.shuffle(solutionList);
    			
    			}
    		};
    		toaster.run();
		}

		/**
		 * Creates one face-down view per position and gives each a click listener.
		 */
		private void _createImageViews() {
	    	imageViews = new ArrayList();
	    	for(int i=0; i<getCount(); i++) {
	    		
	    		DisplayMetrics metrics = new DisplayMetrics();
    		    // Each card is a square one seventh of the screen width, e.g. 1080 px wide gives
    		    // 154 px.
    		    getWindowManager().getDefaultDisplay().getMetrics(metrics);
    		    float mobwidth= metrics.widthPixels;
    		    mobwidth = mobwidth /7;
    		    int popupsize = (int)( mobwidth );
	    		
	    		ImageView iv = new ImageView(mContext);
	    		iv.setLayoutParams(new GridView.LayoutParams(popupsize, popupsize));
	    		iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
	    		iv.setImageResource(R.drawable.back_3b);
	    		imageViews.add(iv);
	    		
	    		// Must follow the add, since installClick fetches the view from imageViews by this
	    		// index.
	    		installClick(i);
	    	}
	    }

		public int getCount() {
			// Must equal the twenty entries in pieces, or the views and pair values would not line
			// up.
			return 20;
		}

		public Object getItem(int position) {
			return (ImageView)imageViews.get(position);
		}

		/**
		 * Returns the card's pair value, so two cards of a pair share an id.
		 */
		public long getItemId(int position) {
			return pieces[position].longValue();
		}

		/**
		 * convertView is ignored and the prebuilt view for the position is returned, keeping each
		 * card's listener and image stable.
		 */
		public synchronized View getView(int position, View convertView, ViewGroup parent) {
			
			return (ImageView)imageViews.get(position);
		}
		
		public void installClick(int position) {
			
			// The listener looks up its position again at click time via indexOf, so it does not
			// capture this argument.
			Log.d("ImageAdapter", "click *" + Integer.toString(position));
			
			ImageView iv = (ImageView) imageViews.get(position);
			final ImageAdapterCat11 cat = this;
			iv.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// indexOf matches by equals, which for views is identity, giving the clicked
					// card's grid position.
					int pos = imageViews.indexOf(v);
					Log.d("ImageAdapter", "click!" + Integer.toString(pos));
					show(pos);
					// A first card, or the same face-up card clicked again, just becomes the
					// waiting card.
					if(piece_up == -1 || piece_up == pos) {
						piece_up = pos;
					}
					else {
						// Compares Integer references; the values came from Integer.valueOf for
						// 0..9, which the language caches, so equal values are the same object.
						if(pieces[pos] == pieces[piece_up]) {
							allok++;
							tries++;
							yes.start();
							if(allok == 10) {
								chrono.stop();
								if(counttime >= 60){
									tvsave.setText(counttime/60 + "'" + ":" +  counttime%60 + "'' + " + tries + " Tries");
								}
								else {
									tvsave.setText("0'" + ":" +  counttime + "'' + " + tries + " Tries");
								}
								DisplayMetrics metrics = new DisplayMetrics();
								getWindowManager().getDefaultDisplay().getMetrics(metrics);
								float mobwidth= metrics.widthPixels;
								// Popup is a square of the screen width divided by 1.2, e.g. 1080
								// px gives 900 px.
								int popupsize = (int)( mobwidth / 1.2 );
								LayoutInflater inflater = (LayoutInflater) getBaseContext()
										.getSystemService(LAYOUT_INFLATER_SERVICE);
								pview = inflater.inflate(R.layout.popup, null);
						        final PopupWindow pw = new PopupWindow(pview);
						        popup = pw;
						        pw.showAtLocation(pview, Gravity.CENTER, 0, 0);
						        // The size is applied after showing, as the popup was created
						        // without one.
						        pw.update(0, 0, popupsize, popupsize);
						        tvoldcong=(Button)pview.findViewById(R.id.tvoldpopup);
						        tvoldcong.setTypeface(font);
						        tvoldcong.setTextColor(Color.WHITE);
						        
						        File sdcard = Environment.getExternalStorageDirectory();
						        File fileread = new File(sdcard,"/com.AgeRock.memory/s1/cat5_2.txt");
						        StringBuilder textold = new StringBuilder();

						        try {
						            BufferedReader brold = new BufferedReader(new FileReader(fileread));
						            String lineold;

						            // Each line is appended and the whole text so far is shown; a
						            // missing or unreadable file leaves the button text from the
						            // layout.
						            while ((lineold = brold.readLine()) != null) {
						                textold.append(lineold);
						                tvoldcong.setText("Previous Best Score " + textold );
						            }
						            brold.close();
						        }
						        catch (IOException e) {
						        	
						        }
						        
						        File sdcardoldtr = Environment.getExternalStorageDirectory();
						        File fileoldtr = new File(sdcardoldtr,"/com.AgeRock.memory/s1/trcat5_2.txt");
						        StringBuilder textoldtr = new StringBuilder();

						        // Without a tries file there is no best to compare, so the
						        // previous-best button is hidden.
						        if (fileoldtr.exists()) 
						        {
						            try {
						                BufferedReader brc = new BufferedReader(new FileReader(fileoldtr));
						                String linec;

						                while ((linec = brc.readLine()) != null) {
						                    textoldtr.append(linec);
						                    // Parses all lines read so far as one number; an empty
						                    // file leaves oldtries at 0.
						                    oldtries= Integer.valueOf(textoldtr.toString());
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
						        
						        // With a stored score, only fewer tries count as better; time is
						        // not compared. E.g. old 14, now 12 saves; now 14 does not. A
						        // missing tries file also counts as better.
						        if(fileread.exists()){
					            	if( tries < oldtries || !fileoldtr.exists()){
						        		String extStorageDirectory = Environment.getExternalStorageDirectory().toString() + "/com.AgeRock.memory/s1";
						        		File folder = new File(extStorageDirectory);
						        		folder.mkdirs();
						        		String filename = "cat5_2.txt";
						        		File file = new File(extStorageDirectory,filename);
						        		// Stores the final time and tries text set into tvsave
						        		// above.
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
						        		}
						        		catch (FileNotFoundException e) { saved = false; }
						        		catch (IOException e) { saved = false; }
						        		
						        		String extStorageDirectory2 = Environment.getExternalStorageDirectory().toString() + "/com.AgeRock.memory/s1";
						        		File folder2 = new File(extStorageDirectory2);
						        		folder2.mkdirs();
						        		String filename2 = "trcat5_2.txt";
						        		File file2 = new File(extStorageDirectory2,filename2);
						        		// The tries file holds only the number, read back into
						        		// oldtries next time.
						        		byte[] data2 = new String(tries + "").getBytes();
						        		try {
						        			FileOutputStream fos2 = new FileOutputStream(file2);
						        			try {
						        			fos2.write(data2);
						        			fos2.flush();
						        			} finally {
						        			fos2.close();
						        			}
						        		}
						        		catch (FileNotFoundException e) { saved = false; }
						        		catch (IOException e) { saved = false; }
						        		// saved turns false if either of the two writes failed.
						        		Toast.makeText(getApplicationContext(), saved ? "This Was Best Score!" : "Best Score Could Not Be Saved!" , Toast.LENGTH_LONG).show();	
						        	}
					            	else
					            	{
					            		Toast.makeText(getApplicationContext(), "Was Not The Best Result!" , Toast.LENGTH_LONG).show();
					            	}
						        	}
						        	else
						        	{
						        		// No stored score yet: this game becomes the best and both
						        		// files are written.
						        		String extStorageDirectory = Environment.getExternalStorageDirectory().toString() + "/com.AgeRock.memory/s1";
						        		File folder = new File(extStorageDirectory);
						        		folder.mkdirs();
						        		String filename = "cat5_2.txt";
						        		File file = new File(extStorageDirectory,filename);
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
						        		}
						        		catch (FileNotFoundException e) { saved = false; }
						        		catch (IOException e) { saved = false; }
						                
						        		String extStorageDirectory2 = Environment.getExternalStorageDirectory().toString() + "/com.AgeRock.memory/s1";
						        		File folder2 = new File(extStorageDirectory2);
						        		folder2.mkdirs();
						        		String filename2 = "trcat5_2.txt";
						        		File file2 = new File(extStorageDirectory2,filename2);
						        		byte[] data2 = new String(tries + "").getBytes();
						        		try {
						        			FileOutputStream fos2 = new FileOutputStream(file2);
						        			try {
						        			fos2.write(data2);
						        			fos2.flush();
						        			} finally {
						        			fos2.close();
						        			}
						        		}
						        		catch (FileNotFoundException e) { saved = false; }
						        		catch (IOException e) { saved = false; }
						        		if (!saved) Toast.makeText(getApplicationContext(), "Score Could Not Be Saved!", Toast.LENGTH_LONG).show();
						        		// With no earlier score there is nothing to show as
						        		// previous best.
						        		tvoldcong.setVisibility(View.INVISIBLE);
						        	}
						        bpopupmenu=(Button)pview.findViewById(R.id.bhighscore);
								bpopupmenu.setOnClickListener(new View.OnClickListener() {
									public void onClick(View v) {
										Intent i = new Intent("android.intent.action.CATEGORY5MENU");
										startActivity(i); 
										pw.dismiss();
										finish();
									}
								});
								bpopupagain=(Button)pview.findViewById(R.id.btryagain);
								// Finishes this level and starts it again through its intent
								// action, giving a fresh shuffle.
								bpopupagain.setOnClickListener(new View.OnClickListener() {
									public void onClick(View v) {
										finish();
										pw.dismiss();
										Intent i = new Intent("android.intent.action.CATEGORY5LVL02");
										startActivity(i); 
									}
								});
								tvcong=(Button)pview.findViewById(R.id.tvpopup);
							    tvcong.setTypeface(font);
							    tvcong.setTextColor(Color.WHITE);
							    
							    // Shows this game's score in the same minutes, seconds and tries
							    // format as the saved text.
							    if(counttime >= 60){  

							    	tvcong.setText("Score In This Game "+counttime/60 + "':" +  counttime%60 + "'' + " + tries + " Tries");			    	}

							     else if(counttime <60) {

							    	tvcong.setText("Score In This Game 0':"+ counttime + "'' + " + tries+ " Tries");
							     }
							}
							// removeClick leaves aux on the waiting card and show left imgqq on
							// the clicked card, so the next two lines hide exactly the matched
							// pair.
							removeClick(pos);
							removeClick(piece_up);
							imgqq.setVisibility(View.INVISIBLE);
							aux.setVisibility(View.INVISIBLE);
				    		}
						else {
							// A miss also counts as a try.
							no.start();
							tries++;
							// This local array hides the aux field inside this block.
							int[] aux = {piece_up, pos};
								  SleepHide update = new SleepHide(mContext, cat, aux);
								  Handler mHandler = new Handler();
								  // Both cards stay face up for 600 ms on the main thread before
								  // SleepHide turns them back.
								  mHandler.postDelayed(update, 600);
								}
						// Either outcome ends the pair, so the next click starts a new one.
						piece_up = -1;
						showtries.setText(tries+" tries");
						}
					}
				});
		}

		/**
		 * Makes the card unclickable and remembers it in aux for the caller.
		 */
		public void removeClick(int position) {
			aux = (ImageView) imageViews.get(position);
			aux.setOnClickListener(null);
		}
		
		/**
		 * Turns the card face down, using a back image that differs from the one set at creation.
		 */
		public void hide(int position) {
			ImageView img = (ImageView) imageViews.get(position);
			int piece = pieces[position];
			img.setImageResource(R.drawable.back_3);}
			
		/**
		 * Pair values 0..9 select from the first ten of the shuffled images, so both cards of a
		 * pair show the same picture.
		 */
		public void show(int position) {
			imgqq = (ImageView) imageViews.get(position);
			int piece = pieces[position];
			imgqq.setImageResource(mThumbIds[piece]);
			
		}
	}
    
	/**
	 * Turns a mismatched pair back after the delay; it blocks clicks on the pair until then.
	 */
	class SleepHide implements Runnable {

		private Context context;
		private ImageAdapterCat11 adapter;
		private int[] positions;

		public SleepHide(Context c, ImageAdapterCat11 b, int[] pos) {
			this.context = c;
			this.adapter = b;
			this.positions = pos;
			
			Log.d("SleepHide", "click!");
			// Done at construction, so the two face-up cards cannot be clicked during the 600 ms
			// wait.
			adapter.removeClick(pos[0]);
			adapter.removeClick(pos[1]);
		}
		
		/**
		 * Hides both cards first, then reinstalls their listeners so they can be picked again.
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
