/*
 * Runs one level of a pairs memory game: a 42-card grid holds 21 shuffled pairs, and play is timed
 * by a chronometer and scored by counting tries. The inner adapter builds every card view once and
 * gives each a click listener. The listener turns cards face up, matches them or flips them back
 * after a delay, and updates the try count shared with the activity. When the 21st pair is found,
 * it stops the clock, shows a result popup and compares the try count with a stored best in two
 * external-storage text files, rewriting them when the new result wins.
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

public class Category3lvl05 extends Activity {
	
MediaPlayer yes,no;
private AudioManager audio;
/**
 * tries grows by one at every second card of a pair, whether it matches or not; counttime grows by
 * one per chronometer tick and is used as elapsed seconds in every score text.
 */
int tries,counttime;
TextView showtries,tvsave,timenow;
Button bpopupmenu,bpopupagain,tvcong,tvoldcong;
Chronometer chrono;
Typeface font;
View pview;
PopupWindow popup;
/**
 * Stays 0 unless the stored tries file is read at the win.
 */
int oldtries=0;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title request has to come before setContentView, which has to run before any
        // findViewById below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.grid6x6);        

		AdView mAdView = (AdView) findViewById(R.id.adView);
		     // Both entries are registered as test devices.
		     AdRequest adRequest = new AdRequest.Builder()
		     .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		     .addTestDevice("TEST_DEVICE_ID").build();
		     mAdView.loadAd(adRequest);

        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
        // Needs the inflated layout, because buildPieces looks up the grid, labels and chronometer
        // by id.
        buildPieces();
        
        RelativeLayout g3x4 = (RelativeLayout) findViewById(R.id.GridLayout3x4);
        g3x4.setBackgroundResource(R.drawable.gridbg3);
        RelativeLayout g3x4t = (RelativeLayout) findViewById(R.id.TabLayout3x4);
        g3x4t.setBackgroundResource(R.drawable.gridbgtab3);

    }
    
    /**
     * Wires the grid to a fresh adapter, which shuffles the cards at construction. It then styles
     * the labels and starts the clock at the current elapsed-realtime base, so timing begins when
     * the level is built. The sound players are created here and released in onDestroy.
     */
    private void buildPieces(){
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
        chrono.setBase(SystemClock.elapsedRealtime());
        chrono.start();
        chrono.setTypeface(font);
        // The chronometer ticks about once per second, so counttime tracks seconds. During play
        // the hidden tvsave label counts tries+1.
        chrono.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
    		public void onChronometerTick(Chronometer cArg) {
    		counttime+=1;
    		if(counttime>=60){
    		// For counttime 75 this gives "1':15'' + n Tries". Seconds are not zero-padded.
    		tvsave.setText(""+(counttime/60)+"'"+":"+counttime%60+"'' + "+(tries+1)+" Tries");}
    		else if(counttime<60){
    		tvsave.setText("0':"+counttime+"'' + "+(tries+1)+" Tries");
    		}		
     		}
     		});
        
		audio = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
  		yes = MediaPlayer.create(Category3lvl05.this, R.raw.soundyes); 
  		no  = MediaPlayer.create(Category3lvl05.this, R.raw.soundno);
    }
    
    /**
     * Volume keys change the music stream with the system volume UI shown. Back opens the category
     * menu, dismisses the result popup if one exists and closes this level. Any other key returns
     * false without calling the superclass.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	boolean handled = false;
		switch (keyCode) {
	        case KeyEvent.KEYCODE_VOLUME_UP:
	            audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
	            handled = true;
	            break;
	        case KeyEvent.KEYCODE_VOLUME_DOWN:
	            audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
	            handled = true;
	            break;
			case KeyEvent.KEYCODE_BACK:
			    Intent intent = new Intent("android.intent.action.CATEGORY3MENU");
			    startActivity(intent);
			    if (popup != null) popup.dismiss();
			    finish();
			    handled = true;
	            break;
	    }
		return handled;
    }
    
	  /**
	   * Frees the two players created in buildPieces.
	   */
	  protected void onDestroy() {
		  yes.release();
		  no.release();
		  super.onDestroy();
	      
	  }
    
    /**
     * Owns the card model and its views: pieces[i] is the pair id at grid position i, and
     * mThumbIds maps a pair id to its picture.
     */
    public class ImageAdapterCat11 extends BaseAdapter {
    	
        private List imageViews;
        ImageView aux,imgqq;
        
        /**
         * -1 means no card is waiting face up for its partner; otherwise it is the grid position
         * of the first card of the current pair.
         */
        private int piece_up = -1;
    	/**
    	 * Count of matched pairs; the level is won when it reaches 21.
    	 */
    	int allok=0;
    	
        private Context mContext;
        private Integer[] pieces;

@SuppressWarnings({ "rawtypes", "unchecked" })
		public ImageAdapterCat11(Context c) {
        	
        	mContext = c;
        	
        	List ipieces = new ArrayList();
        	// Adds each id 0..20 twice, giving the 42 entries that getCount reports.
        	for(int x = 0; x <21 ; x ++){
        		ipieces.add(x);
        		ipieces.add(x);
        	}

        	// Arrays.asList is backed by the mThumbIds array, which is already set because field
        	// initializers run before the constructor body. Shuffling this list therefore reorders
        	// mThumbIds itself, so ids 0..20 draw 21 of its 32 pictures at random.
        	final List solutionList = Arrays.asList(mThumbIds);
        	Collections.shuffle(ipieces);
        	pieces = (Integer[]) ipieces.toArray(new Integer[0]);
	        
        	_createImageViews();
        	/* Add One Thread to Random the Order of Images */
		
		  Thread  Shuffle = new Thread(){
		  
		  public void run(){ 
		  Collections.shuffle(solutionList); 
		   } 
		  };
		  // run() is called directly, so the shuffle finishes on the current thread before the
		  // constructor returns.
		  Shuffle.run();
		  

        }



        /**
         * Creates all 42 card views up front, face down. Each view is a square one eighth of the
         * screen width, for example 1080/8 = 135 px. The view must be in imageViews before
         * installClick, which looks it up by position.
         */
        private void _createImageViews() {
        	imageViews = new ArrayList();
        	for (int x = 0; x < getCount(); x ++) {
        		DisplayMetrics metrics = new DisplayMetrics();
        	    getWindowManager().getDefaultDisplay().getMetrics(metrics);
        	    int width = (int) (metrics.widthPixels/8);

        		ImageView imageView = new ImageView(mContext);
        	     imageView.setLayoutParams(new AbsListView.LayoutParams(width, width));
        		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        		
        		imageView.setImageResource(R.drawable.back_4b);
        		imageViews.add(imageView);
        		
        		installClick(x);
			}
		}

		public int getCount() {
		    return 42;
		}

		public Object getItem(int position) {
			return imageViews.get(position);
		}

		public long getItemId(int position) {
		    // The id is the pair id, so the two cards of a pair share one id.
		    return pieces[position];
		}

		/**
		 * Returns the prebuilt view and ignores convertView, so each position keeps its own view,
		 * image and listener across scrolling.
		 */
		public synchronized View getView(int position, View convertView, ViewGroup parent) {
		    return (ImageView) imageViews.get(position); 
		}
		
		public void installClick(int position){
			  
			Log.d("ImageAdapter", "click *" + Integer.toString(position));
			ImageView img = (ImageView) imageViews.get(position);
			ImageAdapterCat11 cat = this;
			img.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// The position is found from the clicked view rather than captured, so the
					// same listener logic holds wherever installClick is called again.
					int pos = imageViews.indexOf(v);
	    			Log.d("ImageAdapter", "click!" + Integer.toString(pos));
			/* All the images are initially hidden, now show */
	               
	                   show(pos);

		    		// A second click on the card already face up falls to the else branch and
		    		// leaves it waiting.
		    		if(piece_up != -1 && piece_up != pos){
		    			if(pieces[pos] == pieces[piece_up]){
		    			    allok ++;
		    			    tries+=1;
		    			    yes.start();
		    			    
		    			    // All 21 pairs found, so the final time and try count are frozen into
		    			    // tvsave before anything is saved.
		    			    if(allok==21){
		    			       	chrono.stop();
		    			       	tvsave.setText(""+(counttime/60)+"'"+":"+counttime%60+"'' + "+tries+" Tries");
		    			       
		    	        	    DisplayMetrics metrics = new DisplayMetrics();
		    	        	    getWindowManager().getDefaultDisplay().getMetrics(metrics);
		    	        	    float mobwidth = metrics.widthPixels;
		    	        	    // A square popup at 1/1.2 of the screen width, for example
		    	        	    // 1080/1.2 = 900 px.
		    	        	    int popupsize = (int) (mobwidth/1.2);
		    	        		LayoutInflater layoutInflater = (LayoutInflater)getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
		    	        		pview = layoutInflater.inflate(R.layout.popup, null);  
		    	        		final PopupWindow pw = new PopupWindow(pview);
		    	        		popup = pw;
		    	        		pw.showAtLocation(pview, Gravity.CENTER, 0, 0);
		    	        		pw.update(0, 0, popupsize, popupsize);

		    	        		tvoldcong=(Button) pview.findViewById(R.id.tvoldpopup);
		    	        		tvoldcong.setTypeface(font);
		    	        		tvoldcong.setTextColor(Color.WHITE);

		    	        		File sdcard = Environment.getExternalStorageDirectory();
		    	        		File fileread = new File(sdcard,"/com.AgeRock.memory/s1/cat3_5.txt");
		    	        		StringBuilder textold = new StringBuilder();
		    	        		try {
		    	        		    BufferedReader brold = new BufferedReader(new FileReader(fileread));
		    	        		    String lineold;
		    	        		    // Each line read extends the previous-best label. A missing or
		    	        		    // unreadable file is swallowed, and the label keeps its layout
		    	        		    // text.
		    	        		    while ((lineold = brold.readLine()) != null) {
		    	        		        textold.append(lineold);
		    	        		        tvoldcong.setText("Previous Best Score "+textold);
		    	        		    }
		    	        		    brold.close();
		    	        		}
		    	        		catch (IOException e) {
		    	        		}
		    	        		
		    	        		File sdcardoldtr = Environment.getExternalStorageDirectory();
		    	        		File fileoldtr = new File(sdcardoldtr,"/com.AgeRock.memory/s1/trcat3_5.txt");
		    	        		StringBuilder textoldtr = new StringBuilder();
		    	        		// The stored try count is parsed from the whole text read so far.
		    	        		// With no such file, the previous-best label is hidden and
		    	        		// oldtries stays 0.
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
		    	        	       }else{
			    	        		tvoldcong.setVisibility(View.INVISIBLE);
		    	        	             }
		    	        		
		    	        		if (fileread.exists()){
		    	        			// Best is judged by tries alone, not time: with oldtries 30, a
		    	        			// win in 25 tries rewrites both files, while a win in 30 tries
		    	        			// does not.
		    	        			if(tries<oldtries || !fileoldtr.exists()){
			    	        		File folder = new File(Environment.getExternalStorageDirectory().toString() +"/com.AgeRock.memory/s1");
			    					folder.mkdirs();
			    					String extStorageDirectory = folder.toString();
			    					String filename = "cat3_5.txt";
			    					File file = new File(extStorageDirectory, filename);
			    					// The saved text is tvsave as set at the win, not the
			    					// tvcong text built below.
			    					byte[] data = new String(tvsave.getText().toString()).getBytes();
			    					// Any failed write to either file turns this false and changes
			    					// the toast.
			    					boolean saved = true;
			    					FileOutputStream fos = null;
			    					try {
			    					fos = new FileOutputStream(file);
			    					fos.write(data);
			    					fos.flush();
			    					fos.close();
			    					} catch (FileNotFoundException e) {
			    					saved = false;
			    					} catch (IOException e) {
			    					saved = false;
			    					} finally {
			    					if (fos != null) try { fos.close(); } catch (IOException e) { }
			    					}
			    					
			    	        		File folder2 = new File(Environment.getExternalStorageDirectory().toString() +"/com.AgeRock.memory/s1");
			    					folder2.mkdirs();
			    					String extStorageDirectory2 = folder2.toString();
			    					String filename2 = "trcat3_5.txt";
			    					File file2 = new File(extStorageDirectory2, filename2);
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
			    	        		Toast.makeText(getApplicationContext(), saved ? "This Was Best Score!" : "Best Score Could Not Be Saved!", Toast.LENGTH_LONG).show();
		    	        			}else{
			    	        		Toast.makeText(getApplicationContext(), "Was Not The Best Result!", Toast.LENGTH_LONG).show();		    	        				
		    	        			}
		    	        		} else {
		    	        		// No stored score yet, so this first result is written to both
		    	        		// files unconditionally. A toast appears only if a write fails.
		    	        		File folder = new File(Environment.getExternalStorageDirectory().toString() +"/com.AgeRock.memory/s1");
		    					folder.mkdirs();
		    					String extStorageDirectory = folder.toString();
		    					String filename = "cat3_5.txt";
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
		    					} catch (FileNotFoundException e) {
		    					saved = false;
		    					} catch (IOException e) {
		    					saved = false;
		    					}
		    					
		    	        		File folder2 = new File(Environment.getExternalStorageDirectory().toString() +"/com.AgeRock.memory/s1");
		    					folder2.mkdirs();
		    					String extStorageDirectory2 = folder2.toString();
		    					String filename2 = "trcat3_5.txt";
		    					File file2 = new File(extStorageDirectory2, filename2);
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
		    					if (!saved) Toast.makeText(getApplicationContext(), "Score Could Not Be Saved!", Toast.LENGTH_LONG).show();
		    	        		tvoldcong.setVisibility(View.INVISIBLE);
		    	        		}
		    	        		bpopupmenu=(Button) pview.findViewById(R.id.bhighscore);
		    	        		// Menu returns to the category menu, closing the popup and this
		    	        		// level.
		    	        		bpopupmenu.setOnClickListener(new View.OnClickListener() {  		    	        			
		    	        		public void onClick(View v) {
		    	        		    Intent gotomenu = new Intent("android.intent.action.CATEGORY3MENU");
		    	        		    startActivity(gotomenu);
		    	        		    pw.dismiss();
		    	        		    finish();
		    	        		}});
		    	        		
		    	        		bpopupagain=(Button) pview.findViewById(R.id.btryagain);
		    	        		// Try again closes this level and starts the same level's action
		    	        		// anew, which builds a freshly shuffled board.
		    	        		bpopupagain.setOnClickListener(new View.OnClickListener() {  		    	        			
		    	        		public void onClick(View v) {
		    	        	       finish();
		    	        	       pw.dismiss();
		    	        		   Intent playagain = new Intent("android.intent.action.CATEGORY3LVL05");
		    	        		   startActivity(playagain);
		    	        		}});
		    	        		
		    	        		tvcong=(Button) pview.findViewById(R.id.tvpopup);	
		    	        		tvcong.setTypeface(font);
		    	        		tvcong.setTextColor(Color.WHITE);    	        		
		    	        		if(counttime>=60){
		    	        		// For counttime 125 and 30 tries this reads "Score In This Game
		    	        		// 2':5'' + 30 Tries".
		    	        		tvcong.setText("Score In This Game "+(counttime/60)+"':"+counttime%60+"'' + "+tries+" Tries");}
		    	        		else if(counttime<60){
		    	        		tvcong.setText("Score In This Game 0':"+counttime+"'' + "+tries+" Tries");
		    	        		
		    	        		}    	        		
		    			    }
		    				
		    				// The order matters: removeClick leaves aux on the last view it
		    				// touched, here the first card of the pair, while show left imgqq on
		    				// the second card. The next two lines hide exactly the matched pair.
		    				removeClick(pos);
		    				removeClick(piece_up);
		    				
		    				imgqq.setVisibility(View.INVISIBLE);
		    				aux.setVisibility(View.INVISIBLE);

		    			}
		    			else{
		    				no.start();
		    			    tries+=1;
		    				// This local aux shadows the field. SleepHide locks both cards at
		    				// once, and the handler, created on the UI thread, flips them back
		    				// after 600 ms.
		    				int[] aux = new int[] {piece_up, pos};
		    		    	SleepHide update = new SleepHide(mContext, cat, aux);
		    			    Handler mHandler = new Handler();
		    			    mHandler.postDelayed(update, 600 );
		    			}
/* No piece is turned up any more */
		    			piece_up = -1;
		    			// Updated after every pair attempt, match or miss.
		    			showtries.setText(""+tries+" tries");
		    		}else{
		    			// First card of a new pair: remember it and wait for the second click.
		    			piece_up = pos;
		    				
		    		}
				}
			});
        }
        /**
         * Besides detaching the listener, it stores the view in aux for the caller to hide.
         */
        public void removeClick(int position){

			aux = (ImageView) imageViews.get(position);
			aux.setOnClickListener(null);
         }

		/**
		 * Turns a card face down with the back_4 image, which differs from the back_4b image used
		 * at creation.
		 */
		public void hide (int position) {
			ImageView img = (ImageView) imageViews.get(position);
			int piece = pieces[position];
			img.setImageResource(R.drawable.back_4);
		}
		/**
		 * Sets imgqq to the shown view, which the match branch later hides.
		 */
		public void show(int position){
			imgqq = (ImageView) imageViews.get(position);
			int piece = pieces[position];
			imgqq.setImageResource(mThumbIds[piece]);
        }
   	/**
   	 * 32 pictures, of which only the first 21 after the constructor's shuffle are ever shown.
   	 */
   	Integer[] mThumbIds = {
   			R.drawable.cat3_3_1,
   			R.drawable.cat3_3_2,			
   			R.drawable.cat3_3_3,
   			R.drawable.cat3_3_4,			
   			R.drawable.cat3_3_5,
   			R.drawable.cat3_3_6,			
   			R.drawable.cat3_3_7,
   			R.drawable.cat3_3_8,
   			R.drawable.cat3_3_9,
   			R.drawable.cat3_3_10,
   			R.drawable.cat3_3_11,
   			R.drawable.cat3_3_12,
   			R.drawable.cat3_3_13,
   			R.drawable.cat3_3_14,
   			R.drawable.cat3_3_15,
   			R.drawable.cat3_3_16,
   			R.drawable.cat3_3_17,
   			R.drawable.cat3_3_18,
   			R.drawable.cat3_3_19,
   			R.drawable.cat3_3_20,
   			R.drawable.cat3_3_21,
   			R.drawable.cat3_3_22,
   			R.drawable.cat3_3_23,
   			R.drawable.cat3_3_24,
   			R.drawable.cat3_3_25,
   			R.drawable.cat3_3_26,
   			R.drawable.cat3_3_27,
   			R.drawable.cat3_3_28,
   			R.drawable.cat3_3_29,
   			R.drawable.cat3_3_30,
   			R.drawable.cat3_3_31,
   			R.drawable.cat3_3_32
	   };
    }

	/**
	 * Delayed flip-back for a mismatched pair, posted by the click handler.
	 */
	class SleepHide implements Runnable{
		private Context context;
		private ImageAdapterCat11 adapter;
		private int[] positions;
		
		/**
		 * Removing both listeners right away stops either card from being clicked during the delay
		 * before run.
		 */
		public SleepHide(Context c, ImageAdapterCat11 b, int[] pos){
			context = c;
			adapter = b;
			positions = pos;
			Log.d("SleepHide", "click!");
			adapter.removeClick(pos[0]);
			adapter.removeClick(pos[1]);
		}
		/**
		 * Turns both cards face down again and reinstalls their listeners, making them playable
		 * once more.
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
