/*
 * Runs one level of a pair-matching memory game: an 8x8 grid of 64 face-down tiles holding 32
 * pairs, with a clock and a try count. onCreate sets up the window and ad, then buildPieces
 * creates the adapter, labels, running chronometer and sounds. Each tile's click listener turns
 * the tile face up and pairs it with the tile waiting in piece_up. A matched pair is removed; a
 * mismatched pair is handed to SleepHide, which turns it back after 600 ms. When all 32 pairs are
 * found, the listener stops the clock, shows a result popup and compares the tries with a best
 * score kept in two text files on external storage.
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

public class Category5lvl04 extends Activity {
	
	Typeface font; 
	 TextView showtries;
	 TextView timenow;
	 TextView tvsave;
	 
	 /**
	  * Seconds played, counted by the chronometer tick listener rather than read from chrono.
	  */
	 int counttime;
	 /**
	  * Raised once for every second tile turned over, whether it matches or not.
	  */
	 int tries;
	 /**
	  * Best try count read from the tries file at the win; stays 0 when that file does not exist.
	  */
	 int oldtries = 0;
	 Chronometer chrono;
	 
	 private AudioManager audio;
	    
	 MediaPlayer yes;
	 MediaPlayer no;
	 View pview;
	 Button bpopupmenu;
	 Button bpopupagain;
	 Button tvcong;
	 Button tvoldcong;
	 /**
	  * Kept so the back key can dismiss the result popup before leaving.
	  */
	 PopupWindow popup;
	 
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
       
        // The layout must be set before any of the findViewById calls below, including those in
        // buildPieces.
        setContentView(R.layout.grid8x8);
        // Add ads...

        AdView adView = (AdView) this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("TEST_DEVICE_ID").build();
        adView.loadAd(adRequest);
        
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
    	// Now start building the puzzle...
        buildPieces();
        
        RelativeLayout rv = (RelativeLayout)findViewById(R.id.GridLayout3x4);
        rv.setBackgroundResource(R.drawable.gridbg5);
        RelativeLayout rt = (RelativeLayout)findViewById(R.id.TabLayout3x4);
        rt.setBackgroundResource(R.drawable.gridbgtab5);
	}
	
	private void buildPieces() {
		GridView gridview = (GridView) findViewById(R.id.gridview);
        // The adapter constructor shuffles the pieces and builds all 64 tile views. Their click
        // handlers use chrono, tvsave, yes, no and showtries, which are assigned further down this
        // method before onCreate returns.
        gridview.setAdapter(new ImageAdapterCat11(this));
        
        font=Typeface.createFromAsset(getAssets(), "Chantelli_Antiqua.ttf");
        
        showtries=(TextView)findViewById(R.id.texttries);
        showtries.setTypeface(font);
        showtries.setTextColor(Color.BLACK);
        
        timenow=(TextView)findViewById(R.id.timenow);
        tvsave=(TextView)findViewById(R.id.tvsave);
        // Never shown; it only holds the time and tries text that gets written to the score file.
        tvsave.setVisibility(View.INVISIBLE);
        timenow.setText("Time ");
        timenow.setTextColor(Color.BLACK);
        timenow.setTypeface(font);
        
        chrono = (Chronometer) findViewById(R.id.chronometer1);
        chrono.setTextColor(Color.BLACK);
        // Starting from the current elapsed time makes the display begin at zero.
        chrono.setBase(SystemClock.elapsedRealtime());
        chrono.start();
   	 	chrono.setTypeface(font);
   	 	chrono.setOnChronometerTickListener(new OnChronometerTickListener() {
               	
               	
       		 	@Override
               public void onChronometerTick(Chronometer arg0) {
       		 		counttime++;
       		 		if(counttime>=60)
       		 		{
       		 		// The tick runs once a second, so counttime is in seconds; 75 shows as
       		 		// 1':15''. The try count is one ahead; at the win the text is set again
       		 		// from the final time and tries before it is saved.
       		 		tvsave.setText("" + counttime/60 +"'"+ ":" + counttime%60 + "'' " + "+ " + (tries + 1) + " Tries" );
       		 		}
       		 		else if(counttime<60)
       		 		{
       		 		tvsave.setText("" + 0 + "'" +":" + counttime+"'' " + "+ " + (tries + 1)  + " Tries");
       		 		}
               }
       		 	
       		 	
       	 	});
       	 	
       	    audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
       	 	  
	        yes = MediaPlayer.create(this, R.raw.soundyes);
	        no = MediaPlayer.create(this, R.raw.soundno);
	}
	@Override
	public boolean onKeyDown(int key_code, KeyEvent key_event){
		switch(key_code){
		    case KeyEvent.KEYCODE_BACK:
		    		// Opens the category menu by its action string and closes this level. The
		    		// popup is dismissed first so it is not left showing over a finished activity.
		    		Intent i= new Intent("android.intent.action.CATEGORY5MENU");
		    		startActivity(i);
		    		if (popup != null) popup.dismiss();
		    		finish();
		    		return true;   		
		    // Volume keys are handled here so they always change the music stream that the sounds
		    // play on.
		    case KeyEvent.KEYCODE_VOLUME_UP:
		    		audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
		    				AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
		    		return true;// Don't pass this event on to the parent, we've
		    						// just raised the system volume
		    case KeyEvent.KEYCODE_VOLUME_DOWN:
		    		audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
		    				AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
		    		return true; // Don't pass this event on to the parent, we've
		    						// just lowered the system volume
		}
		// Returning false leaves every other key to default handling.
		return false;
	}	
	/**
	 * Turns back a mismatched pair in two phases. The constructor removes both tiles' listeners at
	 * once so they cannot be clicked while face up. run, posted 600 ms later, turns them face down
	 * and installs the listeners again.
	 */
	class SleepHide implements Runnable {
		private Context context;
		private ImageAdapterCat11 adapter;
		private int positions[];
		public SleepHide(Context c, ImageAdapterCat11 b, int pos[]) {
			context = c;
			adapter = b;
			positions = pos;
		   	Log.d("SleepHide","click!");
			adapter.removeClick(pos[0]);
			adapter.removeClick(pos[1]);
			
			
		}
		@Override
		public void run() {
		    Log.d("SleepHide", "run!");
			adapter.hide(positions[0]);
			adapter.hide(positions[1]);
			
			adapter.installClick(positions[0]);
			adapter.installClick(positions[1]);
			
		}
	}
	 public class ImageAdapterCat11 extends BaseAdapter {
		 	private List imageViews;
			private Context mContext;
			private Integer[] pieces;
			/**
			 * Index of the single face-up tile waiting for its partner, or -1 when none is
			 * waiting.
			 */
			private int piece_up = -1;
			/**
			 * imgqq is the view last passed to show, and aux is the view last passed to
			 * removeClick. The match branch relies on both to hide the pair.
			 */
			ImageView imgqq,aux;
			
			
			
			/**
			 * Matched pairs so far; 32 ends the game.
			 */
			int  allok = 0;	
			/**
			 * Holds 50 images, but piece values only run from 0 to 31, so only the first 32
			 * entries are used after the shuffle below.
			 */
			Integer[] mThumbIds ={R.drawable.cat5_2_1, R.drawable.cat5_2_2, R.drawable.cat5_2_3, R.drawable.cat5_2_4, R.drawable.cat5_2_5, R.drawable.cat5_2_6, R.drawable.cat5_2_7, R.drawable.cat5_2_8, R.drawable.cat5_2_9, R.drawable.cat5_2_10,
			    	R.drawable.cat5_2_11, R.drawable.cat5_2_12, R.drawable.cat5_2_13, R.drawable.cat5_2_14, R.drawable.cat5_2_15, R.drawable.cat5_2_16, R.drawable.cat5_2_17, R.drawable.cat5_2_18, R.drawable.cat5_2_19, R.drawable.cat5_2_20,
			    	R.drawable.cat5_2_21, R.drawable.cat5_2_22, R.drawable.cat5_2_23, R.drawable.cat5_2_24, R.drawable.cat5_2_25, R.drawable.cat5_2_26, R.drawable.cat5_2_27, R.drawable.cat5_2_28, R.drawable.cat5_2_29, R.drawable.cat5_2_30,
			    	R.drawable.cat5_2_31, R.drawable.cat5_2_32,R.drawable.cat5_2_33, R.drawable.cat5_2_34, R.drawable.cat5_2_35, R.drawable.cat5_2_36, R.drawable.cat5_2_37, R.drawable.cat5_2_38, R.drawable.cat5_2_39, R.drawable.cat5_2_40,
			    	R.drawable.cat5_2_41, R.drawable.cat5_2_42, R.drawable.cat5_2_43, R.drawable.cat5_2_44, R.drawable.cat5_2_45, R.drawable.cat5_2_46, R.drawable.cat5_2_47, R.drawable.cat5_2_48, R.drawable.cat5_2_49, R.drawable.cat5_2_50
			    	};
			public ImageAdapterCat11(Context c) {
				mContext = c;
				final List ipieces = new ArrayList();
				
				// Each value from 0 to 31 is added twice, giving the 64 entries that getCount
				// reports.
				for(int i = 0; i < 16*2; i++) {
					ipieces.add(i);
		          	ipieces.add(i);		
				}
				Collections.shuffle(ipieces);
				pieces = (Integer[]) ipieces.toArray(new Integer[0]);
				_createImageViews();
				// Arrays.asList returns a list backed by mThumbIds, so shuffling it reorders
				// mThumbIds itself. That random order decides which 32 of the 50 images appear and
				// which value each belongs to.
				final List solutionList = Arrays.asList(mThumbIds);
				final Thread random = new Thread() {
			        public void run() {
			        		Collections.shuffle(solutionList);
			        }
			    };
			    // Calling run directly runs the shuffle on the current thread, so it is finished
			    // before the constructor returns and before any tile is shown.
			    random.run();
			}
	        
			private void _createImageViews(){
			      this.imageViews = new ArrayList();
			      for(int i=0;i<this.getCount();i++){
		              ImageView iv = new ImageView(this.mContext);
			            DisplayMetrics metrics = new DisplayMetrics();
			            getWindowManager().getDefaultDisplay().getMetrics(metrics);
			            // Each tile is a square a tenth of the screen width, for example 108 px on
			            // a 1080 px wide screen.
			            int w = (int) (metrics.widthPixels / 10.0F);
		                // Set layout with and height.
		                iv.setLayoutParams(new AbsListView.LayoutParams(w, w));

		                // Set scale type.
		                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);

		                // Set default image resource.
		                iv.setImageResource(R.drawable.back_3b);
		                this.imageViews.add(iv);
		                // installClick looks the view up by position, so the view must be added
		                // first.
		                this.installClick(i);
			      }
			}
			public int getCount() {
				return 64;
		    }

		    public Object getItem(int position) {
		        return this.imageViews.get(position);
		    }

		    public long getItemId(int position) {
		        // The id is the piece value, so the two tiles of a pair share an id.
		        return pieces[position];
		    }

		    public synchronized View getView(int position, View convertView, ViewGroup parent) {
		    	// Views are built once and kept, and convertView is ignored. Each position
		    	// therefore always returns the same ImageView, with its listener and face-up
		    	// state.
		    	return (ImageView)this.imageViews.get(position);
		    }
		    
		    public void installClick(int position){
		    	Log.d("ImageAdapter","click *"+Integer.toString(position));
	    		ImageView iv = (ImageView) this.imageViews.get(position);
		    	iv.setOnClickListener( new View.OnClickListener(){

				public void onClick(View v) {
					int pos = ImageAdapterCat11.this.imageViews.indexOf(v);
					
					Log.d("ImageAdapter","click!"+Integer.toString(pos));
					show(pos);
					// Handles the first tile of a pair. Clicking the waiting tile again just keeps
					// it waiting instead of matching it with itself.
					if(ImageAdapterCat11.this.piece_up == -1 || ImageAdapterCat11.this.piece_up == pos) {
						ImageAdapterCat11.this.piece_up = pos;
					} else {
						// Tiles with equal piece values form a pair.
						if(ImageAdapterCat11.this.pieces[pos] == ImageAdapterCat11.this.pieces[ImageAdapterCat11.this.piece_up]) {
							allok++;
							tries++;
							yes.start();
						
							// 16*2 = 32 pairs, which covers all 64 tiles.
							if(allok == 16 * 2){
								chrono.stop();
								tvsave.setText("" + counttime/60 +"'"+ ":" + counttime%60 + "'' " + "+ " + tries + " Tries");
								
								DisplayMetrics metrics = new DisplayMetrics();
					            getWindowManager().getDefaultDisplay().getMetrics(metrics);
					            int mobwidth= metrics.widthPixels;
					            // For example, a 1080 px wide screen gives a 900 px square popup.
					            int popupsize = (int)(mobwidth/1.2);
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
					            
					          			// Holds the saved time and tries text of the best game for
					          			// this level.
					          			File fileread = new File(sdcard,"/com.AgeRock.memory/s1/cat5_4.txt");
					            		StringBuilder textold = new StringBuilder();
					          			try {
					          			// A missing file raises FileNotFoundException, which the
					          			// IOException catch below absorbs, leaving tvoldcong's
					          			// text unchanged.
					          			BufferedReader brold = new BufferedReader(new FileReader(fileread));
					          			String lineold;
					          			while ((lineold = brold.readLine()) != null) {
					          				textold.append(lineold);
					          				// Set after every line, so the final text contains all
					          				// lines joined with no separator.
					          				tvoldcong.setText("Previous Best Score "+textold);
					          			}
					          			brold.close();
					          			}catch (IOException e) {
					          				
					          				//You'll need to add proper error handling here
					          			}
					          			
					          			File sdcardoldtr = Environment.getExternalStorageDirectory();
							            
			          					File fileoldtr = new File(sdcardoldtr,"/com.AgeRock.memory/s1/trcat5_4.txt");
					            		StringBuilder textoldtr = new StringBuilder();
					            		
					            		if(fileoldtr.exists()){
					            	    try {
					            			 
					            	         BufferedReader brc = new BufferedReader(new FileReader(fileoldtr));
					            	         String linec;
					            	         
					            	         while ((linec = brc.readLine()) != null) {
					            	            textoldtr.append(linec);
					            	            // The joined text is parsed after each line; the
					            	            // file is written as a single number, such as 35.
					            	            oldtries =  Integer.valueOf(textoldtr.toString());
					            	         }
					            	         brc.close();
					            	         
					            	      }//You'll need to add proper error handling here
					            	      catch (IOException e) {
					            	      	
					            	      }
					            		}
					            		else
					            		{
					            		// With no tries file there is no previous score to show.
					            		tvoldcong.setVisibility(View.INVISIBLE);
					            		}
					          			// There are three outcomes. If a score exists and the try
					          			// count is strictly lower, it is overwritten. If the try
					          			// count is equal or higher, the old score is kept. If no
					          			// score file exists, this is the first save.
					          			if(fileread.exists()){
					          				// Only tries are compared; time does not count. With a
					          				// saved 40, a game of 35 tries is saved and one of 40
					          				// is not. A missing tries file forces a save, since
					          				// oldtries would still be 0.
					          				if(tries<oldtries || !fileoldtr.exists())
											{
					    					
					    					
											File folder2 = new File(Environment.getExternalStorageDirectory().toString() +"/com.AgeRock.memory/s1");
					
												folder2.mkdirs();
												
												String extStorageDirectory = folder2.toString();
												String filename = "cat5_4.txt";
												File file = new File(extStorageDirectory, filename);
												// The saved text is tvsave as set at the win,
												// not the text shown in the popup.
												byte[] data = new String(tvsave.getText().toString()).getBytes();
												// Becomes false if either of the two writes below
												// fails.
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
											            // TODO Auto-generated catch block
											            saved = false;
											        } catch (IOException e) {
											            // TODO Auto-generated catch block
											            saved = false;
											        }
												
												File folder3 = new File(Environment.getExternalStorageDirectory().toString() +"/com.AgeRock.memory/s1");
												
												folder3.mkdirs();
												
												String extStorage = folder3.toString();
												String fileno = "trcat5_4.txt";
												File filetr = new File(extStorage, fileno);
												// Only the number is written, so it can be parsed
												// back as oldtries in a later game.
												byte[] datatr = new String("" + tries).getBytes();
												  try {
											            FileOutputStream fos = new FileOutputStream(filetr);
											            try {
											            fos.write(datatr);
											            fos.flush();
											            } finally {
											            fos.close();
											            }
								 
											        } catch (FileNotFoundException e) {
											            // TODO Auto-generated catch block
											            saved = false;
											        } catch (IOException e) {
											            // TODO Auto-generated catch block
											            saved = false;
											        }
												
											Toast.makeText(getApplicationContext(), saved ? "This Was Best Score!" : "Best Score Could Not Be Saved!", Toast.LENGTH_LONG).show();
											}
											else if(tries>=oldtries)
											{
												
												
											Toast.makeText(getApplicationContext(), "Was Not The Best Result!" , Toast.LENGTH_LONG).show();
											}
										}  
										else
					            		{
					          				// First recorded result for this level: saved with no
					          				// toast unless a write fails.
					          				File folder2 = new File(Environment.getExternalStorageDirectory().toString() +"/com.AgeRock.memory/s1");
											
											folder2.mkdirs();
											
											String extStorageDirectory = folder2.toString();
											String filename = "cat5_4.txt";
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
										            // TODO Auto-generated catch block
										            saved = false;
										        } catch (IOException e) {
										            // TODO Auto-generated catch block
										            saved = false;
										        }
											
											File folder3 = new File(Environment.getExternalStorageDirectory().toString() +"/com.AgeRock.memory/s1");
											
											folder3.mkdirs();
											
											String extStorage = folder3.toString();
											String fileno = "trcat5_4.txt";
											File filetr = new File(extStorage, fileno);
											byte[] datatr = new String("" + tries).getBytes();
											  try {
										            FileOutputStream fos = new FileOutputStream(filetr);
										            try {
										            fos.write(datatr);
										            fos.flush();
										            } finally {
										            fos.close();
										            }
							 
										        } catch (FileNotFoundException e) {
										            // TODO Auto-generated catch block
										            saved = false;
										        } catch (IOException e) {
										            // TODO Auto-generated catch block
										            saved = false;
										        }
											if (!saved) Toast.makeText(getApplicationContext(), "Score Could Not Be Saved!", Toast.LENGTH_LONG).show();
											
											
											// Hidden because there is no earlier score to compare
											// with.
											tvoldcong.setVisibility(View.INVISIBLE);
					            		}
					        
					              
					              bpopupmenu = (Button)pview.findViewById(R.id.bhighscore);
					              bpopupmenu.setOnClickListener(new Button.OnClickListener(){
					              
					     			public void onClick(View v) {
					     				Intent gotomenu= new Intent("android.intent.action.CATEGORY5MENU");
					     	    		 startActivity(gotomenu);
					     	    		 // Dismissing before finish keeps the popup from outliving
					     	    		 // the screen it belongs to.
					     	    		 pw.dismiss();
					     	    		 finish();
					     			}
							});
					              
					              bpopupagain = (Button)pview.findViewById(R.id.btryagain);
					              bpopupagain.setOnClickListener(new Button.OnClickListener(){
						              
						     			public void onClick(View v) {
						     				 // Restarts this level through its action string,
						     				 // which gives a fresh shuffle and clock.
						     				 finish();
						     				 pw.dismiss();
						     				 Intent play= new Intent("android.intent.action.CATEGORY5LVL04");
							     	    	 startActivity(play);
						     			}
								});
					              
					              
					              tvcong = (Button)pview.findViewById(R.id.tvpopup);
					              tvcong.setTypeface(font);
						            tvcong.setTextColor(Color.WHITE);
						            
					              // Same format as the tick text but with the final try count; 75
					              // seconds and 35 tries gives "1':15'' + 35 Tries".
					              if(counttime>=60)
					              {
					            	  tvcong.setText("Score In This Game " +counttime/60+"'"+":"  + counttime%60 + "'' " + "+ " + tries + " Tries");
					              }
					              else if (counttime<60)
					              {
					            	  tvcong.setText("Score In This Game " +0+"':" + counttime + "'' " + "+ " + tries + " Tries");
					              }
							}
							// Order matters here. removeClick(piece_up) runs last, so aux is the
							// first tile, while imgqq still holds pos from show. The two lines
							// below therefore hide exactly the matched pair. This must happen
							// before piece_up is reset.
							removeClick(pos);
							removeClick(ImageAdapterCat11.this.piece_up);
							imgqq.setVisibility(View.INVISIBLE);
							aux.setVisibility(View.INVISIBLE);
						} else {
							no.start();
							tries++;
							int aux[] = { ImageAdapterCat11.this.piece_up, pos };
							// The pair goes in as {earlier tile, this tile}; the constructor
							// disables both right away.
							SleepHide u = new SleepHide(ImageAdapterCat11.this.mContext, ImageAdapterCat11.this, aux);
							Handler mHandler = new Handler();
							// The Handler posts to the UI thread after 600 ms, giving the player
							// time to see both tiles before they turn back.
							mHandler.postDelayed(u, 600);
						}
						// Reset after either outcome so the next click starts a new pair.
						ImageAdapterCat11.this.piece_up = -1;
						 showtries.setText(tries + " tries");
					}	
				}
		    	});	
		    }
		    public void removeClick(int position){
		    		 aux = (ImageView) this.imageViews.get(position);
		    		aux.setOnClickListener(null);
		    }
		    public void hide(int position){
		    	ImageView img = (ImageView) this.imageViews.get(position);
		    	int piece = pieces[position];
		    	// Only the drawable changes; pieces is untouched, so the tile keeps its value for
		    	// later matches.
		    	img.setImageResource(R.drawable.back_3);
		    }
		    public void show(int position){
		    	 imgqq = (ImageView) this.imageViews.get(position);
		    	int piece = pieces[position];
		    	
		    	// The piece value indexes the shuffled mThumbIds, so both tiles of a pair show the
		    	// same image.
		    	imgqq.setImageResource(mThumbIds[piece]);
		    }
	 }

	 @Override
	protected void onDestroy() {
	   // Releases the two players created in buildPieces.
	   yes.release();
	   no.release();
	   super.onDestroy();
	 }
}
