/*
 * Runs one 64-card pair-matching level: an 8x8 grid of face-down cards holding 32 pairs, a running
 * timer and a tries counter. The adapter builds every card view once, and each card's click
 * listener runs the turn logic: it reveals the card, compares it with the previous pick, and
 * removes matched pairs or flips a mismatched pair back after a delay. When all 32 pairs are
 * found, the timer stops and a popup compares the tries with a stored best. Score files on
 * external storage are rewritten when this game beats the stored tries count. Match and mismatch
 * sounds play, and the volume and back keys are handled here.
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

/**
 * The outer fields are shared with the inner adapter and SleepHide, which read and update the
 * timer, counters, sounds and popup views directly.
 */
public class Category3lvl07 extends Activity{
	Typeface font;
	Chronometer chrono;
	/**
	 * Elapsed seconds, counted by chronometer ticks rather than read from the chronometer base.
	 */
	int counttime;
	/**
	 * Counts completed pair attempts, both matches and mismatches; a game with no misses ends at
	 * 32.
	 */
	int tries;
	/**
	 * Best tries count read from the stored tries file at the win; it stays 0 when that file is
	 * absent.
	 */
	int oldtries = 0;
	TextView timenow;
	TextView showtries;
	TextView tvsave;
	Button tvoldcong;
	Button tvcong;
	Button bpopupagain;
	Button bpopupmenu;
	View pview;
	/**
	 * Kept so the back key can dismiss the win popup before the activity finishes.
	 */
	PopupWindow popup;
	MediaPlayer yes;
	MediaPlayer no;
	private AudioManager audio;	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.grid8x8);
		
	    AdView mAdView = (AdView) findViewById(R.id.adView); 
	    AdRequest adRequest = new AdRequest.Builder()
	    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
	    .addTestDevice("TEST_DEVICE_ID") 
	    .build();
	    mAdView.loadAd(adRequest);
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// buildPieces looks up views from the grid8x8 layout, so it must run after setContentView.
		buildPieces();
		RelativeLayout holder1 = (RelativeLayout)findViewById(R.id.GridLayout3x4);
		holder1.setBackgroundResource(R.drawable.gridbg3);
		RelativeLayout holder2 = (RelativeLayout)findViewById(R.id.TabLayout3x4);
		holder2.setBackgroundResource(R.drawable.gridbgtab3);
	}
	/**
	 * Wires the grid to a freshly shuffled adapter, styles the labels and starts the timer, which
	 * runs from the moment the board appears.
	 */
	private void buildPieces(){
		GridView gridview = (GridView) findViewById(R.id.gridview);
		gridview.setAdapter(new ImageAdapterCat11(this));
		
		this.font = Typeface.createFromAsset(getAssets(), "Chantelli_Antiqua.ttf");
		
    	showtries = (TextView)findViewById(R.id.texttries);
    	showtries.setTypeface(font);
    	showtries.setTextColor(Color.BLACK);
    	
    	timenow = (TextView)findViewById(R.id.timenow);
    	tvsave = (TextView)findViewById(R.id.tvsave);
    	tvsave.setVisibility(View.INVISIBLE);
    	
    	
    	timenow.setText("Time ");
    	timenow.setTextColor(Color.BLACK);
    	timenow.setTypeface(font);
    	 //chrono
    	 
    	 chrono = (Chronometer) findViewById(R.id.chronometer1);
    	 chrono.setTextColor(Color.BLACK);
    	 // Resetting the base to now makes the displayed clock start at zero.
    	 chrono.setBase(SystemClock.elapsedRealtime());
         chrono.start();
         chrono.setTypeface(font);

         chrono.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
 			
  			public void onChronometerTick(Chronometer chronometer) {
  				// Each tick adds one second to counttime; the chronometer's own displayed time is
  				// not used for scoring.
  				counttime++; 
  				// The text is split into minutes and seconds, for example 75 gives "1':15''".
  				// While a game is running it shows tries+1, the attempt now in progress.
  				if(counttime >= 60){
  				tvsave.setText((counttime/60) +"'" + ":" + counttime%60 + "'' + " + (tries+1) + " Tries");
  				}
  				else if (counttime < 60){
  	            tvsave.setText("0':" + counttime + "'' + " + (tries+1) + " Tries");
  				}
  			}
  		});
         
         // The players are created once and reused for every match and mismatch, then released in
         // onDestroy.
         audio  = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
         yes = MediaPlayer.create(this,R.raw.soundyes);
		 no = MediaPlayer.create(this,R.raw.soundno);
	}
	
	/**
	 * Volume keys are consumed and applied to the music stream so game sounds follow them. Back
	 * goes to the category menu instead of the default back behaviour, and other keys return false
	 * so the system handles them.
	 */
	public boolean onKeyDown (int keyCode, KeyEvent event){
 		switch(keyCode){
 		case KeyEvent.KEYCODE_VOLUME_DOWN:
           audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,AudioManager.ADJUST_LOWER, 1);
            return true;
        case KeyEvent.KEYCODE_VOLUME_UP:
            audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,AudioManager.ADJUST_RAISE, 1);
            return true;
 		case KeyEvent.KEYCODE_BACK:
 			Intent i = new Intent("android.intent.action.CATEGORY3MENU");
        	startActivity(i);	
        	// The popup exists only after a win, hence the null check.
        	if (popup != null) popup.dismiss();
        	finish();
            return true;
        default:
 		}
 		return false;
 	}
	
	@Override
	protected void onDestroy(){
		yes.release();
		no.release();
		super.onDestroy();
	}
	
	/**
	 * Holds the board state: pieces[i] is the pair number at grid position i, and imageViews[i] is
	 * that card's single view. Views are never recycled, so listeners and visibility stay tied to
	 * their positions.
	 */
	public class ImageAdapterCat11 extends BaseAdapter {
		private Context mContext;
		private List imageViews;
		private Integer[] pieces;
		/**
		 * Grid position of the first card of an open turn, or -1 when no card is waiting to be
		 * matched.
		 */
		private int piece_up = -1;
		/**
		 * imgqq is the last card shown by show(), and aux is the last card passed to removeClick;
		 * the match branch hides both.
		 */
		ImageView imgqq;
		ImageView aux;
		/**
		 * Matched pairs so far; reaching 32 ends the game.
		 */
		int allok=0;
		public ImageAdapterCat11(Context c){
			this.mContext = c;
		    List ipieces = new ArrayList();
	        int loop = 0;
	        // Adds each of the 32 pair numbers twice, giving 64 entries that are then shuffled
	        // into grid positions.
	        for (loop = 0; loop < 32; loop++) {
	           ipieces.add(Integer.valueOf(loop));
	           ipieces.add(Integer.valueOf(loop));
	        }
	        Collections.shuffle(ipieces);
	        // convert list to array
	        pieces = (Integer[])ipieces.toArray(new Integer[0]);
	        _createImageViews();
	        
	        // Arrays.asList is backed by mThumbIds, so shuffling this list reorders mThumbIds
	        // itself and changes which picture each pair number shows. mThumbIds is already filled
	        // here because field initializers run before the constructor body.
	        final List solutionList = Arrays.asList(mThumbIds);
	        Thread random = new Thread(){
				public void run(){
					Collections.shuffle(solutionList);
				}
			};
			// run() is called directly, so the shuffle happens on the calling thread before the
			// constructor returns.
			random.run();
			
		}
		private void _createImageViews() {
	        imageViews = new ArrayList();
	        ImageView imageView;
	        for(int i=0; i<getCount(); i++){
	        	DisplayMetrics metrics = new DisplayMetrics();
	            getWindowManager().getDefaultDisplay().getMetrics(metrics);
	            
	            // Each card is a tenth of the screen width, for example 108 pixels on a
	            // 1080-pixel-wide display.
	            int ImageSize = (int)(metrics.widthPixels/10f);
	        	imageView = new ImageView(mContext);
	            imageView.setLayoutParams(new AbsListView.LayoutParams(ImageSize, ImageSize));
	            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
	            imageView.setImageResource(R.drawable.back_4b);
	            imageViews.add(imageView);
	            // imageViews must already hold this position's view, since installClick fetches it
	            // by index.
	            installClick(i);
	        }
	    }
		@Override
		public int getCount() {
			return 64;
		}
		@Override
		public Object getItem(int position) {
			return imageViews.get(position);
		}
		@Override
		public long getItemId(int position) {
			// Matching cards share an id because it is the pair number, not the position.
			return pieces[position];
		}
		
		@Override
		public synchronized View getView(int position, View convertView, ViewGroup parent) {
			return (View)imageViews.get(position);
		}
		/**
		 * The listener finds its position with indexOf on the clicked view rather than capturing
		 * the argument, so it works for any card it is attached to.
		 */
		public void installClick (int position){
			Log.d("ImageAdapter","click *" + Integer.toString(position));
			 ImageView seat = (ImageView) imageViews.get(position);
	            seat.setOnClickListener(new View.OnClickListener() {
	                public void onClick(View v) {
	                    int pos = imageViews.indexOf(v);
	                    Log.d("ImageAdapter","click!" + Integer.toString(pos));
	                    show(pos);
	                    
	                    // A second, different card completes the turn. Clicking the waiting card
	                    // again falls to the else branch and leaves piece_up unchanged.
	                    if((piece_up != -1) && (piece_up != pos)){
	                        // imagenes distintas
	                        if (pieces[pos] == pieces[piece_up]){
	                            // son iguales y entonces quitar el piece_up
	                        	allok = allok + 1;
	                        	 // Both matches and misses increment tries, so the count is
	                        	 // attempts, not errors.
	                        	 tries++;
	                        	 yes.start();
	                        	 
	                        	 if (allok == 32){
	                        		 chrono.stop(); 
	                        		 tvsave.setText((counttime/60) +"'" + ":" + counttime%60 + "'' + " + tries + " Tries");
	                        		 
	                        		DisplayMetrics metrics = new DisplayMetrics();
	  	                            getWindowManager().getDefaultDisplay().getMetrics(metrics);
	  	                            float mobwidth = metrics.widthPixels;
	  	                            // The popup is square, sized at width/1.2, for example 900
	  	                            // pixels on a 1080-pixel-wide display.
	  	                            int popupsize = (int) (mobwidth/1.2);
	        		 
	                        		 LayoutInflater layoutInflater 
	  				                = (LayoutInflater)getBaseContext()
	  				                .getSystemService(LAYOUT_INFLATER_SERVICE);  
	  				           pview = layoutInflater.inflate(R.layout.popup, null);  
	  				           final PopupWindow pw = new PopupWindow(pview);
	  				           popup = pw;
	  				           pw.showAtLocation(pview, Gravity.CENTER, 0, 0);
	  				           pw.update(0, 0, popupsize, popupsize);
	         				
	         				tvoldcong = (Button)pview.findViewById(R.id.tvoldpopup);
	         				tvoldcong.setTypeface(font);
	         				tvoldcong.setTextColor(Color.WHITE);
	         			
	         				File sdcard = Environment.getExternalStorageDirectory();
	         				// Best score text for this level, shown on the old-score button. If
	         				// the file is missing, the read throws FileNotFoundException, which
	         				// the IOException catch swallows, and the button keeps its layout
	         				// text.
	         				File fileread = new File(sdcard,"/com.AgeRock.memory/s1/cat3_7.txt");
	         				StringBuilder textold = new StringBuilder();
	         				try {
	         				BufferedReader brold = new BufferedReader(new FileReader(fileread));
	         				String lineold;
	         				// Lines are joined with no separator, and the button text is refreshed
	         				// after each one.
	         				while ((lineold = brold.readLine()) != null){
	         					textold.append(lineold);
	         					tvoldcong.setText("Previous Best Score " + textold);
	         				}
	         				brold.close();
	         				}
	         				catch (IOException e){				}
	         				
	         				File sdcardoldtr = Environment.getExternalStorageDirectory();
	         				File fileoldtr = new File(sdcardoldtr,"/com.AgeRock.memory/s1/trcat3_7.txt");
	         				StringBuilder textoldtr = new StringBuilder();
	         				// Without a stored tries count, oldtries stays 0 and the old-score
	         				// button is hidden.
	         				if (fileoldtr.exists()){
	         				try {
	         				BufferedReader brc = new BufferedReader(new FileReader(fileoldtr));
	         			    String linec;
	         				while ((linec = brc.readLine()) != null){
	         					textoldtr.append(linec);
	         				// The whole accumulated text is parsed as the stored tries count.
	         				oldtries = Integer.valueOf(textoldtr.toString());	
	         				}	
	         				brc.close();
	         				} catch (IOException e){				}
	         				}
	         				else{
	         					tvoldcong.setVisibility(View.INVISIBLE);
	         				}
	         				
	         				// An existing score file is overwritten only when this game took fewer
	         				// tries than the stored count, or the tries file is missing. Without a
	         				// score file, both files are written unconditionally.
	         				boolean saved = true;
	         				// Only tries are compared; elapsed time does not decide a new best.
	         				// For example, 40 tries against a stored 45 rewrites both files, while
	         				// 45 or more shows the not-best toast.
	         				if(fileread.exists()){
	         					if (tries < oldtries || !fileoldtr.exists()){
	         			
	         					
	         				// mkdirs creates the save folder when it is missing and does nothing
	         				// when it exists.
	         				File folder = new File(Environment.getExternalStorageDirectory().toString() + "/com.AgeRock.memory/s1");
	  				            folder.mkdirs();
	  				            String extStorageDirectory = folder.toString();
	  				            String filename = "cat3_7.txt";
	  				            File file = new File(extStorageDirectory,filename);
	  				            // The saved score is the tvsave text set at the win, not the text
	  				            // shown in the popup.
	  				            byte[] data = new String(tvsave.getText().toString()).getBytes();
	  				          try {
	  						        FileOutputStream fos = new FileOutputStream(file);
	  						        try {
	  						        fos.write(data);
	  						        fos.flush();
	  						        } finally {
	  						        fos.close();
	  						        }
	  						      } 
	  				          catch (FileNotFoundException e) {
	  				          saved = false;
	  				          }
	  				          catch (IOException e) {
	  				          saved = false;
	  				        }
	  				          
	  				          
	  				          
	  				      File folder2 = new File(Environment.getExternalStorageDirectory().toString() + "/com.AgeRock.memory/s1");
				      		  	folder2.mkdirs();
				      		  	String extStorageDirectory2 = folder2.toString();
				      		  	String filename2 = "trcat3_7.txt";
				      		  	File file2 = new File(extStorageDirectory2,filename2);
						        // The tries file holds only the number, which is what oldtries is
						        // parsed from in a later game.
						        byte[] data2 = new String(""+tries).getBytes();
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
						        catch (IOException e) {	saved = false; }
	  				          
	  				    // The toast reports failure if either file write failed.
	  				    if (saved) {
	  				    Toast.makeText( getApplicationContext(), "This Was Best Score!", Toast.LENGTH_LONG).show();
	  				    } else {
	  				    Toast.makeText( getApplicationContext(), "Best Score Could Not Be Saved!", Toast.LENGTH_LONG).show();
	  				    }
	         				}		
	         				else{
	         	    				 Toast.makeText( getApplicationContext(), "Was Not The Best Result!", Toast.LENGTH_LONG).show();
	         				}
	         				}
	         				else{
	         					
	         					// This is the first recorded score for the level, so it is saved
	         					// without a comparison and no old-score text is shown.
	         					File folder = new File(Environment.getExternalStorageDirectory().toString() + "/com.AgeRock.memory/s1");
	  				            folder.mkdirs();
	  				            String extStorageDirectory = folder.toString();
	  				            String filename = "cat3_7.txt";
	  				            File file = new File(extStorageDirectory,filename);
	  				            byte[] data = new String(tvsave.getText().toString()).getBytes();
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
	  				          catch (IOException e) {
	  				          saved = false;
	  				        }
	  				          
	  				       File folder2 = new File(Environment.getExternalStorageDirectory().toString() + "/com.AgeRock.memory/s1");
			      		  	folder2.mkdirs();
			      		  	String extStorageDirectory2 = folder2.toString();
			      		  	String filename2 = "trcat3_7.txt";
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
							      } 
					        catch (FileNotFoundException e) { saved = false; }
					        catch (IOException e) {	saved = false; }
					        if (!saved) {
					        	Toast.makeText( getApplicationContext(), "Score Could Not Be Saved!", Toast.LENGTH_LONG).show();
					        }
	  				     // Hidden here as well because there is no earlier best to display.
	  				     tvoldcong.setVisibility(View.INVISIBLE);	
	         				}
	         				
	         				
	  				     
	  				      // The menu button opens the category menu, dismisses the popup and
	  				      // finishes the activity.
	  				      bpopupmenu = (Button)pview.findViewById(R.id.bhighscore);
	  			            
	  				           bpopupmenu.setOnClickListener(new View.OnClickListener() {
	  			                public void onClick(View v) {
	  			                Intent gotomenu = new Intent("android.intent.action.CATEGORY3MENU");
	  							startActivity(gotomenu);
	  							pw.dismiss();
	 				        	finish();
	  			                }
	  			            });
	  				           bpopupagain = (Button)pview.findViewById(R.id.btryagain);
	  			            
	  				         // Play again finishes this instance and starts the same level by its
	  				         // action, which builds a newly shuffled board.
	  				         bpopupagain.setOnClickListener(new View.OnClickListener() {
	  			                public void onClick(View v) {
	  			                finish();
	  			                pw.dismiss();
	  			                Intent playagain = new Intent("android.intent.action.CATEGORY3LVL07");
	  							startActivity(playagain);
	  			                }
	  			            });
	  				         
	  				           tvcong = (Button)pview.findViewById(R.id.tvpopup);
	  				         tvcong.setTypeface(font);
	  				       tvcong.setTextColor(Color.WHITE);
		          			// Uses the final tries value, unlike the running tvsave text, which
		          			// shows tries+1.
		          			if(counttime>=60){
		  					tvcong.setText("Score In This Game " + (counttime/60) +"':" + counttime%60 +"'' + " + tries + " Tries");
		  					}
		  					else if (counttime < 60){
		  		            tvcong.setText("Score In This Game 0':" + counttime + "'' + " + tries + " Tries");
		  					}

	                       	}
 
	            
	            // Matched cards lose their listeners for the rest of the game. piece_up is removed
	            // second, so aux ends up as its view.
	            removeClick(pos);
	            removeClick(piece_up);
	            
	            // imgqq is the card just shown at pos and aux the earlier pick, so both cards of
	            // the pair disappear.
	            imgqq.setVisibility(View.INVISIBLE);
	            aux.setVisibility(View.INVISIBLE);
	            
	                        }
	                        else {
	                        	// On a mismatch both faces stay visible until SleepHide runs.
	                        	no.start();
	                        	 tries++;
	                        // hide the pair after a delay, then re-enable their clicks
	                                int[] aux = {piece_up, pos};
	                                SleepHide update = new SleepHide(mContext, ImageAdapterCat11.this, aux);
	                                Handler mHandler = new Handler();
	                                mHandler.postDelayed(update,1*600);
	                        }
	                        // Resets the turn in both branches, so the next click starts a new
	                        // pair.
	                        piece_up = -1;
	                        showtries.setText(tries + " tries");
	                    }
	                    else {
	                        // First card of a turn: it stays face up until the next click
	                        // completes the pair.
	                        piece_up = pos;
	                    }
	                }
	            });
	    }
		/**
		 * Sets aux as a side effect, which the match branch relies on.
		 */
		public void removeClick (int position){
			aux = (ImageView) imageViews.get(position);
			aux.setOnClickListener(null);
		}

		/**
		 * Turns the card face down using the back_4 image, which differs from the back_4b image
		 * set when the board is built.
		 */
		public void hide (int position) {
			ImageView img = (ImageView) imageViews.get(position);
	        Integer idx = pieces[position];
	        img.setImageResource(R.drawable.back_4);
	    }
	 
	    /**
	     * Maps the position to its pair number, then to a picture through the shuffled mThumbIds.
	     */
	    public void show (int position) {
            imgqq = (ImageView) imageViews.get(position);
            int piece = pieces[position].intValue();
            imgqq.setImageResource(mThumbIds[piece]);
	    }
	    
	  /**
	   * One picture per pair number, 0 to 31. The order is shuffled in place by the adapter
	   * constructor.
	   */
	  Integer[] mThumbIds = {
		R.drawable.cat3_3_1, R.drawable.cat3_3_2, R.drawable.cat3_3_3, R.drawable.cat3_3_4,
		R.drawable.cat3_3_5, R.drawable.cat3_3_6, R.drawable.cat3_3_7, R.drawable.cat3_3_8,
		R.drawable.cat3_3_9, R.drawable.cat3_3_10, R.drawable.cat3_3_11, R.drawable.cat3_3_12,
		R.drawable.cat3_3_13, R.drawable.cat3_3_14, R.drawable.cat3_3_15, R.drawable.cat3_3_16,
		R.drawable.cat3_3_17, R.drawable.cat3_3_18, R.drawable.cat3_3_19, R.drawable.cat3_3_20,
		R.drawable.cat3_3_21, R.drawable.cat3_3_22, R.drawable.cat3_3_23, R.drawable.cat3_3_24,
		R.drawable.cat3_3_25, R.drawable.cat3_3_26, R.drawable.cat3_3_27, R.drawable.cat3_3_28,
		R.drawable.cat3_3_29, R.drawable.cat3_3_30, R.drawable.cat3_3_31, R.drawable.cat3_3_32
	  };
	
	}
    
    /**
     * Delayed flip-back of a mismatched pair. Clicks on the two cards are removed when it is built
     * and restored when it runs.
     */
    class SleepHide implements Runnable {
        private Context context;
        private ImageAdapterCat11 adapter;
        private int[] positions;
       
        /**
         * Removing the clicks here means the two revealed cards cannot be picked during the 600 ms
         * delay.
         */
        public SleepHide (Context c, ImageAdapterCat11 imageAdapter, int[] pos) {
            context = c;
            adapter = imageAdapter;
            positions = pos;
            Log.d("SleepHide","click!");
            adapter.removeClick(pos[0]);
            adapter.removeClick(pos[1]);
        }
        /**
         * Runs on the main thread through the Handler, so it can change views directly.
         */
        public void run() {
            Log.d("SleepHide","run!");
            adapter.hide(positions[0]);
            adapter.hide(positions[1]);
            adapter.installClick(positions[0]);
            adapter.installClick(positions[1]);
        }
    }
}
