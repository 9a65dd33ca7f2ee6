/*
 * Runs one level of a card-matching memory game in which twelve face-down cards hold six pairs,
 * whose images are drawn at random from a larger set. onCreate sets up the full-screen layout and
 * the ad, then buildPieces wires the grid adapter, a chronometer that counts elapsed seconds, and
 * the hit and miss sounds. The inner adapter owns the card views and their click listeners: a
 * matched pair is hidden for good, while a missed pair goes to SleepHide, which turns it face down
 * again after a delay. When all pairs are found, the adapter shows a result popup and checks the
 * tries count against records kept in two files on external storage. The shared fields counttime
 * and tries feed both the live score text and the saved record.
 */
package com.MeldaVia.memorys1.category2;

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

public class Category2lvl02 extends Activity {

	/**
	 * Used only by onKeyDown to move the music stream volume up or down.
	 */
	private AudioManager audio;
	Button bpopupmenu,bpopupagain;
	MediaPlayer yes;
	MediaPlayer no;
	TextView tvsave;
	/**
	 * Seconds elapsed, raised by the chronometer tick listener; it stops growing once the
	 * chronometer is stopped at the win.
	 */
	int counttime;
	/**
	 * Counts each completed two-card turn, hit or miss; a first flip or a repeat click on the
	 * face-up card does not count.
	 */
	int tries;
	View pview;
	Typeface font;
	Button tvcong;
	Button tvoldcong;
	/**
	 * Tries read from the records file of an earlier win; stays 0 when no such file has been read.
	 */
	int oldtries=0;
	TextView showtries,timenow;
	Chronometer chrono;
	/**
	 * Kept so the back key can dismiss the result popup; null until a win.
	 */
	PopupWindow popup;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must come before setContentView, since Android rejects window features requested after
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
		                      WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.grid4x3);
		//ADSystem
		AdView adView = (AdView) this.findViewById(R.id.adView);		
		// The emulator and the listed device id are served test ads rather than live ones.
		AdRequest adRequest = new AdRequest.Builder()
		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		.addTestDevice("TEST_DEVICE_ID")         
		.build();
		    adView.loadAd(adRequest);
		    
		getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);    
		// buildPieces looks its views up by id, so it needs the layout set above.
		buildPieces();
		RelativeLayout gamelayout = (RelativeLayout) findViewById(R.id.GridLayout3x4);
	    gamelayout.setBackgroundResource(R.drawable.gridbg2);
	    RelativeLayout tablayout = (RelativeLayout) findViewById(R.id.TabLayout3x4);
	    tablayout.setBackgroundResource(R.drawable.gridbgtab2);
	}
	private void buildPieces() {
        GridView gridview = (GridView) findViewById(R.id.gridview);
   	 	// The adapter constructor deals and shuffles the cards at once, so each new activity gets
   	 	// a fresh deal.
   	 	gridview.setAdapter(new ImageAdapterCat11(this));
        font = Typeface.createFromAsset(getAssets(), "Chantelli_Antiqua.ttf");
        showtries=(TextView) findViewById(R.id.texttries);
        showtries.setTypeface(font);
        showtries.setTextColor(Color.BLACK);
        
		timenow=(TextView) findViewById(R.id.timenow);
		tvsave=(TextView) findViewById(R.id.tvsave);
		// Hidden; it only holds the score string that is written to the records file at the win.
		tvsave.setVisibility(View.INVISIBLE);
		timenow.setText("Time ");
		timenow.setTextColor(Color.BLACK);
        timenow.setTypeface(font);
		chrono = (Chronometer) findViewById(R.id.chronometer1);
		chrono.setTextColor(Color.BLACK);
		// Setting the base to now makes the display start at zero; counttime is kept separately by
		// counting ticks.
		chrono.setBase(SystemClock.elapsedRealtime());
		chrono.start();
		chrono.setTypeface(font);
		chrono.setOnChronometerTickListener(new OnChronometerTickListener() {
		    public void onChronometerTick(Chronometer arg0) {
		    	counttime++;
		    	if (counttime >= 60){
		    		// counttime rises by one per tick, that is once a second. tries + 1 counts the
		    		// coming try; at the win the saved text is set again with the final tries.
		    		// For example, 75 seconds with 8 earlier tries
		    		// gives "1':15'' + 9 Tries".
		    		tvsave.setText(counttime/60 + "'"+":"+(counttime%60)+"''" +" + " +(tries+1)+ " Tries");	
		    	}
		        else if (counttime < 60){
		        	// For example, 42 seconds with 3 earlier tries gives "0':42'' + 4 Tries".
		        	tvsave.setText("0'"+":"+counttime+"''" + " + " + (tries+1) + " Tries");
		        }
		    }
		});  
		
		audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// Both players are created once and restarted on every hit or miss, then released in
		// onDestroy.
		yes = MediaPlayer.create(this, R.raw.soundyes);
		no = MediaPlayer.create(this, R.raw.soundno);
	}
	/**
	 * pieces maps each of the twelve grid positions to a pair index from 0 to 5, and mThumbIds
	 * maps a pair index to its image. piece_up holds the position of the one face-up card waiting
	 * for its partner, or -1 if there is none, and allok counts matched pairs.
	 */
	public class ImageAdapterCat11 extends BaseAdapter {
	    
		private Context mContext;
		private Integer[] pieces;
		private List imageViews;
		private int piece_up=-1;
		int allok=0;
		/**
		 * aux and imgqq hold the last views passed to removeClick and show; the match branch hides
		 * cards through them.
		 */
		ImageView aux;
		ImageView imgqq;
		/**
		 * Holds 35 images, but only the first six are used, after the constructor has shuffled the
		 * array.
		 */
		Integer[] mThumbIds = {

        R.drawable.cat2_2_1,		R.drawable.cat2_2_2,	   R.drawable.cat2_2_4,
        R.drawable.cat2_2_5,		R.drawable.cat2_2_6, 	  R.drawable.cat2_2_7,
        R.drawable.cat2_2_8,		R.drawable.cat2_2_9,	   R.drawable.cat2_2_10,
        R.drawable.cat2_2_11, 	R.drawable.cat2_2_12,   R.drawable.cat2_2_13,
        R.drawable.cat2_2_14,		R.drawable.cat2_2_15,	   R.drawable.cat2_2_16,
        R.drawable.cat2_2_17, 	R.drawable.cat2_2_18,   R.drawable.cat2_2_19,
        R.drawable.cat2_2_20,		R.drawable.cat2_2_21,	   R.drawable.cat2_2_22,
        R.drawable.cat2_2_23, 	R.drawable.cat2_2_24,   R.drawable.cat2_2_25,
        R.drawable.cat2_2_26,		R.drawable.cat2_2_27,	   R.drawable.cat2_2_28,
        R.drawable.cat2_2_29, 		R.drawable.cat2_2_30,     R.drawable.cat2_2_31,
        R.drawable.cat2_2_32,		R.drawable.cat2_2_33,	   R.drawable.cat2_2_34,
        R.drawable.cat2_2_35, 		R.drawable.cat2_2_36


		};
		
		public ImageAdapterCat11(Context c) {
		    
		    mContext = c;
		    
		    //random list of pieces
		    List ipieces = new ArrayList();
		    // Adds two of each index 0 to 5, giving twelve entries to match getCount.
		    for (int i=0; i<6; i++) {
		        ipieces.add(i);
		        ipieces.add(i);
		    }
		    Collections.shuffle(ipieces);
		    pieces = (Integer[]) ipieces.toArray(new Integer[0]);
		    
		    _createImageViews();
		    // Arrays.asList is backed by the array, so shuffling the list reorders mThumbIds
		    // itself and pair index i then shows whichever image landed in slot i.
		    final List solutionList = Arrays.asList(mThumbIds);
		 
		    //thread for randomize solution list
		    Thread ram = new Thread() {
		        public void run() {
		            Collections.shuffle(solutionList);
		        }
		    };
		    // Calling run directly starts no thread; the shuffle runs on the calling thread and
		    // has finished before the constructor returns.
		    ram.run();
		}
		
		private void _createImageViews() {
		    imageViews = new ArrayList();
		    for (int i=0; i<getCount(); i++) {
		        DisplayMetrics display = new DisplayMetrics();
		    	getWindowManager().getDefaultDisplay().getMetrics(display);
		        // Each square cell is a fifth of the screen width; for example, 1080 pixels gives
		        // 216-pixel cells.
		        int cell = (int)(display.widthPixels /5f);
		        ImageView img = new ImageView(mContext);
		        img.setLayoutParams(new GridView.LayoutParams(cell, cell));
		        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
		        img.setImageResource(R.drawable.back_7b );
		        imageViews.add(img);
		        // installClick fetches the view from imageViews, so the view has to be added
		        // first.
		        installClick(i);
		    }
		}
		
		public int getCount() {
		    return 12;
		}

		public Object getItem(int position) {
		    return imageViews.get(position);
		}

		/**
		 * The id is the pair index, so the two cards of a pair share an id.
		 */
		public long getItemId(int position) {
		    return pieces[position];
		}

		/**
		 * Returns the views made up front and ignores convertView, so each position keeps one view
		 * and its listener.
		 */
		public synchronized View getView(int position, View convertView, ViewGroup parent) {
		    return (ImageView) imageViews.get(position);
		}
		
		public void installClick(int i) {
		  
		    Log.d("ImageAdapter", "click *" + Integer.toString(i));
		    
		    ImageView img = (ImageView) imageViews.get(i);
		    img.setOnClickListener(new View.OnClickListener() {
		        public void onClick(View v) {
		            // indexOf recovers the position from the clicked view, which works because
		            // each view is in the list once.
		            int pos = imageViews.indexOf(v);
		            Log.d("ImageAdapter", "click!" + Integer.toString(pos));
		            // The card is shown before the decision, so a missed second card stays visible
		            // during the delay.
		            show(pos);
		            

		            // Handles a first card, or a repeat click on the card already up, by just
		            // recording it and leaving tries unchanged.
		            if (piece_up == -1 || piece_up == pos) {
		                piece_up = pos;
		                
		            } else {
		                // Cards match when their pair indices are equal.
		                if (pieces[pos] == pieces[piece_up]) {
		                	allok++;		               	                	                       	        
		                	tries++;
		                	yes.start();	
		                	// allok reaches 6 once all six pairs of the twelve cards are found.
		                	if (allok==6) {
		                		chrono.stop();
		                		// tries already includes this final match, unlike the tick text,
		                		// which adds one for the coming try.
		                		tvsave.setText(counttime/60 + "'"+":"+(counttime%60)+"''" +" + " +tries+ " Tries");
		                		
		                		DisplayMetrics display = new DisplayMetrics();
		                    	getWindowManager().getDefaultDisplay().getMetrics(display);
		                    	float width = display.widthPixels;
		                    	// The popup is square at the screen width divided by 1.2; for
		                    	// example, 1080 pixels gives 900.
		                    	int mobwidth=(int)(width/1.2);
		                    	LayoutInflater layoutinflater = (LayoutInflater) 
	                                 getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
		                    	pview = layoutinflater.inflate(R.layout.popup, null);
		                    	final PopupWindow pw = new PopupWindow(pview);
		                    	popup = pw;
		                    	pw.showAtLocation(pview, Gravity.CENTER, 0, 0);
		                    	pw.update(0, 0, mobwidth,mobwidth );
		                    	
		                    	tvoldcong = (Button)pview.findViewById(R.id.tvoldpopup);
		                    	tvoldcong.setTypeface(font);
		                    	tvoldcong.setTextColor(Color.WHITE);
		                    	
		                    	// Every line is appended with no separator. If the file is
		                    	// missing, FileReader throws FileNotFoundException, which is an
		                    	// IOException, so the label keeps its layout text.
		                    	File sdcard = Environment.getExternalStorageDirectory();
		                    	File fileread = new File(sdcard,"/com.AgeRock.memory/s1/cat2_2.txt");
		                    	StringBuilder textold = new StringBuilder();
		                    	try {
		                    	    BufferedReader br = new BufferedReader(new FileReader(fileread));
		                    	    String line;

		                    	    while ((line = br.readLine()) != null) {
		                    	        textold.append(line);
		                                tvoldcong.setText("Previous Best Score "+textold);
		                    	    }
		                    	    br.close();
		                    	}
		                    	catch (IOException e) {}
		                    	
		                    	File sdcardoldtr = Environment.getExternalStorageDirectory();
		                    	File fileoldtr = new File(sdcardoldtr,"/com.AgeRock.memory/s1/trcat2_2.txt");
		                    	StringBuilder textoldtr = new StringBuilder();
		                    	//CHECK IF FILE EXIST AND TAKE THE LAST TRIES RECORD
		                    	if(fileoldtr.exists()){
		                        	try {
		                        	    BufferedReader bu = new BufferedReader(new FileReader(fileoldtr));
		                        	    String linec;
		                        	    while ((linec = bu.readLine()) != null) {
		                        	        textoldtr.append(linec);
		                        	        oldtries = Integer.valueOf(textoldtr.toString());
		                        	    }
		                        	    bu.close();
		                        	}
		                        	catch (IOException e) {}
		                    	}
		                    	
		                    	else{tvoldcong.setVisibility(View.INVISIBLE);}
		                    	//CHECK IF OLD FILE EXIST AND UPDATE OR CREATE NEW
		                    	if(fileread.exists()){
		                        	// Only tries are compared and time is ignored. The test is
		                        	// strict, so a tie keeps the old record, and a missing tries
		                        	// file counts as a new best. For example, 9 against 11
		                        	// overwrites the record, while 11 against 11 shows "Was Not
		                        	// The Best Result!".
		                        	if(tries<oldtries || !fileoldtr.exists()){
			                        	File folder = new File(Environment.getExternalStorageDirectory().toString()+"/com.AgeRock.memory/s1");
			                    		// mkdirs runs before the stream opens so that the parent
			                    		// folder exists.
			                    		folder.mkdirs();
			                    		String extStorageDirectory = folder.toString();
			                    		String filename = "cat2_2.txt";
			                    		File file = new File(extStorageDirectory,filename);

			                    		// Writes the tvsave text set at the win, such as "1':15''
			                    		// + 9 Tries".
			                    		byte[] data = new String(tvsave.getText().toString()).getBytes();
			                    		// One flag covers both writes, so a failure in either one
			                    		// changes the toast.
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
			                    		
			                    		//CREATE THE TRIES FILE
			                        	File folder2 = new File(Environment.getExternalStorageDirectory().toString()+"/com.AgeRock.memory/s1");
			                    		folder2.mkdirs();
			                    		String extStorageDirectory2 = folder2.toString();
			                    		String filename2 = "trcat2_2.txt";
			                    		File file2 = new File(extStorageDirectory2,filename2);
			                    		byte[] data2 = new String(""+tries).getBytes();
			                    		try {
			                    			FileOutputStream fos2 = new FileOutputStream(file2);
			                    			try {
			                    			fos2.write(data2);
			                    			fos2.flush();
			                    			} finally {
			                    			fos2.close();
			                    			}
			                    		} catch (FileNotFoundException e) {
			                    			saved = false;

			                    		} catch (IOException e) {
			                    			saved = false;
			                    		}
			                    		Toast toast = Toast.makeText(getApplicationContext(),saved ? "This Was Best Score!" : "Best Score Could Not Be Saved!", Toast.LENGTH_LONG);
		                    			toast.show();
		                        	}
		                    		else {
		                    			Toast toast = Toast.makeText(getApplicationContext(),"Was Not The Best Result!", Toast.LENGTH_LONG);
		                    			toast.show();
		                    			
		                    		}
		                		}
		                    	else {
		                    		// With no score file yet, this is the first record and both
		                    		// files are written without any comparison.
		                    		File folder = new File(Environment.getExternalStorageDirectory().toString()+"/com.AgeRock.memory/s1");
		                    		folder.mkdirs();
		                    		String extStorageDirectory = folder.toString();
		                    		String filename = "cat2_2.txt";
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
		                    		} catch (FileNotFoundException e) {
		                    			saved = false;

		                    		} catch (IOException e) {
		                    			saved = false;

		                    		}
		                    		
		                    		//CREATE THE TRIES FILE
		                        	File folder2 = new File(Environment.getExternalStorageDirectory().toString()+"/com.AgeRock.memory/s1");
		                    		folder2.mkdirs();
		                    		String extStorageDirectory2 = folder2.toString();
		                    		String filename2 = "trcat2_2.txt";
		                    		File file2 = new File(extStorageDirectory2,filename2);
		                    		byte[] data2 = new String(""+tries).getBytes();
		                    		try {
		                    			FileOutputStream fos2 = new FileOutputStream(file2);
		                    			try {
		                    			fos2.write(data2);
		                    			fos2.flush();
		                    			} finally {
		                    			fos2.close();
		                    			}
		                    		} catch (FileNotFoundException e) {
		                    			saved = false;

		                    		} catch (IOException e) {
		                    			saved = false;
		                    		}
		                    		// A successful first save shows no toast.
		                    		if (!saved) Toast.makeText(getApplicationContext(), "Score Could Not Be Saved!", Toast.LENGTH_LONG).show();

		                    			// Hidden because there is no earlier record to show.
		                    			tvoldcong.setVisibility(View.INVISIBLE);
		                    	}
		                    	
		                    	//FIND BUTTONS POPUP AND LISTENERS
	                    	    bpopupmenu = (Button) pview.findViewById(R.id.bhighscore);
	                    	    bpopupmenu.setOnClickListener(new OnClickListener() {
	                				public void onClick(View v) {
	                    	            // Navigation uses action strings, which another activity
	                    	            // has to declare in its intent filter.
	                    	            Intent gotomenu = new Intent("android.intent.action.CATEGORY2MENU");
	                    	 			startActivity(gotomenu);
	                    	 			pw.dismiss();
	                    	 			finish();	
	                    			}
	                    	    });
	                    	    bpopupagain = (Button) pview.findViewById(R.id.btryagain);
	                    	    bpopupagain.setOnClickListener(new OnClickListener() {
	                				public void onClick(View v) {	                    	            
	                    				finish();
	                    	            pw.dismiss();	                    	            
	                    	 			// Restarts this level as a new activity, which gives a
	                    	 			// fresh deal and a fresh timer.
	                    	 			Intent playagain = new Intent("android.intent.action.CATEGORY2LVL02");
	                    	 			startActivity(playagain);
	                    			}
	                    	    });
	                    	    
	                    	    tvcong = (Button)pview.findViewById(R.id.tvpopup);
	                    	    tvcong.setTypeface(font);
	                    	    tvcong.setTextColor(Color.WHITE);
		                    	// Formats the same minutes, seconds and tries as tvsave, for
		                    	// example 75 seconds as 1':15''.
		                    	if (counttime >= 60){
		                    		tvcong.setText("Score In This Game "+counttime/60 + "':"+(counttime%60)+"''" +" + " +tries+ " Tries");	
		                    	}
		                        else if (counttime < 60){
		                        	tvcong.setText("Score In This Game "+"0':"+counttime+"''" + " + " + tries + " Tries");
		                        }
		                	}
		                   
		                    // Order matters: the second removeClick leaves aux on piece_up's view
		                    // while imgqq still holds pos from show, so both matched cards are
		                    // hidden. Swapping the calls would hide pos twice.
		                    removeClick(pos);
		                    removeClick(piece_up);
		                    imgqq.setVisibility(View.INVISIBLE);	             	                 
			               	aux.setVisibility(View.INVISIBLE);          
		                } else {
		                	no.start();
		                	tries++;
		                	// This local array shadows the aux field and holds the two positions
		                	// to turn back.
		                	int[] aux = {piece_up, pos};                   
		                	// The SleepHide constructor removes both listeners at once, so the two
		                	// cards can't be clicked while they stay face up for 600 ms.
		                	Runnable update = new SleepHide(mContext, (ImageAdapterCat11) ImageAdapterCat11.this, aux);
		                	Handler mHandler = new Handler();
		                    mHandler.postDelayed(update, 600);
		                }
		                // Reset after every completed turn, so the next click starts a new pair.
		                piece_up = -1;
		                showtries.setText(tries + " tries");
		                
		           }
		        }
		    });
		}
		
		/**
		 * Also stores the view in aux, which the match branch reads afterwards.
		 */
		public void removeClick(int position) {
			aux=(ImageView) imageViews.get(position);
			aux.setOnClickListener(null);
		}

		public void hide(int position) {
		    ImageView img = (ImageView) imageViews.get(position);
		    int piece = (int) pieces[position];
		    // Turns the card face down with back_7, while new cards start with back_7b.
		    img.setImageResource(R.drawable.back_7);
		}

		public void show(int position) {
			imgqq = (ImageView) imageViews.get(position);
		    int piece = (int) pieces[position];
		    // The image comes through the pair index into the shuffled mThumbIds.
		    imgqq.setImageResource(mThumbIds[piece]);
		}

		

	}
	
	/**
	 * Turns back a missed pair: the constructor blocks clicks at once, and run, posted with a
	 * delay, shows the backs again and restores the listeners.
	 */
	class SleepHide implements Runnable {
		private Context context;
	    private ImageAdapterCat11 adapter;
	    private int[] positions;
	    
	    public SleepHide(Context c, ImageAdapterCat11 b, int[] pos) {
	    	context=c;
	    	adapter=b;
	    	positions=pos;
	    	Log.d("SleepHide", "click!");
	    	adapter.removeClick(pos[0]);
	    	adapter.removeClick(pos[1]);
	    }	    
	    /**
	     * Runs on the thread whose Handler posted it, which is the click's UI thread.
	     */
	    public void run() {
	        Log.d("SleepHide", "run!");
	        adapter.hide(positions[0]);
	        adapter.hide(positions[1]);

	        // Reinstalled listeners make the two cards playable again.
	        adapter.installClick(positions[0]);
	        adapter.installClick(positions[1]);

	    }
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		final boolean value;
		final Intent i;
		switch (keyCode) {
		// Back leaves for the category menu and closes this activity along with any open popup.
		case KeyEvent.KEYCODE_BACK:
			value = true;
			i = new Intent("android.intent.action.CATEGORY2MENU");
			startActivity(i);
			// popup stays null until a win, so the check covers backing out mid-game.
			if (popup != null) popup.dismiss();
			finish();
			break;
		case KeyEvent.KEYCODE_VOLUME_UP:
			// FLAG_SHOW_UI shows the system volume bar while the music stream changes.
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			value = true;
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			value = true;
			break;
		default:
			// Other keys return false and are reported as unhandled.
			value = false;
			break;
		}
		return value;
	}
@Override
protected void onDestroy() {
  // Frees both sound players created in buildPieces.
  yes.release();
  no.release();
  
  super.onDestroy();
}


	}
