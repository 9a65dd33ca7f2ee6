/*
 * Runs one level of a card-matching memory game on an 8-by-8 grid, where 64 face-down cards hold
 * 32 pairs, a chronometer counts seconds, and every second flip of a pair counts as one try. The
 * activity builds the grid through an inner adapter that owns the card views and the shuffled pair
 * values. Its click listener shows a card and remembers it as the first of a pair. On the second
 * click it either removes both cards or has SleepHide turn them back after 600 ms. The shared
 * fields tries and counttime feed both the live labels and the score text. When all 32 pairs are
 * found, a popup shows this score and the previous best, which are read from and written to two
 * text files on external storage: one holds the score text and the other the try count used to
 * compare scores.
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

public class Category9lvl08 extends Activity{
	/**
	 * oldtries holds the try count read from the stored best result. counttime counts chronometer
	 * ticks and is the time part of every score string.
	 */
	int oldtries=0,counttime;
	TextView showtries,timenow,tvsave;
	/**
	 * Goes up once for each completed pair of flips, matched or not, so the tick text shows
	 * tries+1 to include the pair in progress.
	 */
	int tries;
	Chronometer chrono;
	
	//PopUp
	Button bpopupmenu,bpopupagain,tvcong,tvoldcong;
	View pview;
	/**
	 * Stays null until the game is won, so the back key checks it before dismissing.
	 */
	PopupWindow popup;
	
	private AudioManager audio;
	MediaPlayer yes, no;
	
	Typeface font;
		
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.grid8x8);
		
		AdView adView = (AdView)this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().
				addTestDevice(AdRequest.DEVICE_ID_EMULATOR).
				addTestDevice("TEST_DEVICE_ID")        
				.build();
		adView.loadAd(adRequest);
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); 
		
		// Must run after setContentView, because it looks up the grid, the labels and the
		// chronometer in that layout.
		buildPieces();
		
		RelativeLayout relative1 = (RelativeLayout) findViewById(R.id.GridLayout3x4);        
        relative1.setBackgroundResource(R.drawable.gridbg9);

        RelativeLayout tabx = (RelativeLayout) findViewById(R.id.TabLayout3x4);       
        tabx.setBackgroundResource(R.drawable.gridbgtab9);
    }
	
	private void buildPieces(){
		GridView gridview = (GridView)findViewById(R.id.gridview);
		gridview.setAdapter(new ImageAdapterCat11(this));
		
		font = Typeface.createFromAsset(getAssets(), "Chantelli_Antiqua.ttf");
		
		showtries = (TextView)findViewById(R.id.texttries);		
		showtries.setTypeface(font);
		showtries.setTextColor(Color.BLACK);

		timenow = (TextView)findViewById(R.id.timenow);
		tvsave = (TextView)findViewById(R.id.tvsave);
		tvsave.setVisibility(View.INVISIBLE);
		timenow.setText("Time ");
		timenow.setTextColor(Color.BLACK);
		timenow.setTypeface(font);
		
		chrono = (Chronometer)findViewById(R.id.chronometer1);
		chrono.setTextColor(Color.BLACK);
		// The base is set to now so the displayed clock starts at zero, while counttime counts the
		// ticks on its own.
		chrono.setBase(SystemClock.elapsedRealtime());
    	chrono.start(); 
    	chrono.setTypeface(font);
    	
		// The text is rebuilt on every tick and again at the win, so a saved score shows the time
		// of the final match, e.g. 125 ticks gives "2':5'' + N Tries". Seconds are not
		// zero-padded.
		chrono.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
   		    @Override
   		    public void onChronometerTick(Chronometer ch) {
   		    	counttime++;
   		    	
   		    	if (counttime >= 60)
				{
   		    		tvsave.setText(counttime/60 + "'" + ":" + counttime%60 + "'' " + "+ "+ (tries+1) + " Tries");
				}
				else if(counttime < 60)
				{
					tvsave.setText("0'" + ":" + counttime + "''" + " + "+ (tries+1) + " Tries");
				}  		        
   		    }
		});
		
		//Sound
		audio = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);    	 
 	    // Both players live as long as the activity and are started again for each match or miss.
 	    // They are released in onDestroy.
 	    yes = MediaPlayer.create(this, R.raw.soundyes);
 	    no = MediaPlayer.create(this, R.raw.soundno);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Only the two volume keys and back return true. Every other key returns false and is left
	    // to default handling.
	    boolean keyhandled = false;
	 
	    switch(keyCode) {
	 
	    case KeyEvent.KEYCODE_VOLUME_DOWN: audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
	        		AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
	        keyhandled = true;
	        break;
	 
	    case KeyEvent.KEYCODE_VOLUME_UP:
	    	audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
	        		AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
	        keyhandled = true;
	        break;
	 
	    case KeyEvent.KEYCODE_BACK:  
	    	// Back opens the category menu through its intent action and closes this level,
	    	// dismissing any win popup before finish.
	    	Intent i = new Intent("android.intent.action.CATEGORY9MENU");
			startActivity(i);	    	
			if (popup != null) popup.dismiss();
			finish();
			keyhandled = true;
			break;
	    default:
	        break;
	    }
	 
	    return keyhandled;
	}
	
	//Release Sound
		@Override
		protected void onDestroy() {
			// After release these players must not be started again, so no click may reach yes or
			// no once the activity is destroyed.
			yes.release();
			no.release();
			super.onDestroy();
		}
	
	
	/**
	 * Owns the 64 card views and their pair values. The views are built once and returned
	 * unchanged by getView, so each card's face, visibility and listener last across grid redraws.
	 */
	public class ImageAdapterCat11 extends BaseAdapter {
		
		/**
		 * Index i is grid position i. The click listener finds a card's position by looking its
		 * view up in this list.
		 */
		private List imageViews;
		//reference to context
		private Context mContext;
		//snapped piece
		private int piece_up = -1;
		//pieces
		private Integer[] pieces;
		
		/**
		 * aux is the last view whose listener removeClick cleared, and imgqq is the last view show
		 * turned face up. The match branch hides both.
		 */
		ImageView aux;
		ImageView imgqq;
		
		/**
		 * Count of matched pairs; reaching 32 ends the game.
		 */
		int allok=0;
		
		//constructor 
		public ImageAdapterCat11(Context c) {
			mContext = c;
			
			//build pieces
			List ipieces = new ArrayList();
			// Adding each of the 32 values twice gives 0,0,1,1,…,31,31 before shuffling, which is
			// the 64 cards that getCount reports.
			for (int i=0;i<32;i++) {
				ipieces.add(i);
				ipieces.add(i);
			}
			
			//random
			Collections.shuffle(ipieces);
			
			pieces = (Integer[]) ipieces.toArray(new Integer[0]);
									
			//create ImageViews
			_createImageViews();
			
			//random
			final List solutionList = Arrays.asList(mThumbIds);
			Thread random = new Thread() {
				@Override
				public void run() {
					Collections.shuffle(solutionList);
				}
			};
			// run() is called directly, so the shuffle happens on this thread and is finished
			// before the constructor returns and before any card can be shown.
			random.run();
		}

		//create image views
		private void _createImageViews() {
			imageViews = new ArrayList();
	        for (int i = 0; i < getCount(); i++) {
	        	
	        	//Size Grid
	        	 DisplayMetrics dm = new DisplayMetrics();
	 	        getWindowManager().getDefaultDisplay().getMetrics(dm);
	 	        // Each cell is a square one tenth of the screen width, cut down to whole pixels;
	 	        // for example, a 1080 px wide screen gives 108 by 108.
	 	        float desiredWidth = (float) (dm.widthPixels/10);
	 	        
	 	        int desiredheight=(int)desiredWidth;
	 	        desiredWidth = desiredheight;
	 	        
	 	       
	            ImageView imageView = new ImageView(mContext);
	            imageView.setLayoutParams(new AbsListView.LayoutParams(
	            		(int)desiredWidth, 
	            		(int)desiredheight));                      
		        
	            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);  
	            // Cards start with back_2b, while hide later uses back_2.
	            imageView.setImageResource(R.drawable.back_2b);
	            
				//index
	            imageViews.add(imageView);
	           						
	            //click
	            this.installClick(i);
	        }
		}
	
		//total pieces
        @Override
        public int getCount() {
        	// Must equal the 64 values placed in pieces, or positions would run past the array.
        	return 64;
        }

        //select piece
        @Override
        public Object getItem(int position) {
        	return imageViews.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Returns the pair value, so both cards of a pair share one id.
            return pieces[position];
        }

        @Override
        synchronized public View getView(int position, View convertView, ViewGroup parent) {
        	// Ignores convertView and always returns the prebuilt view, keeping each card's state.
        	return (ImageView)imageViews.get(position);                                                 
        }
    
        //install listener for click events
        public void installClick(final int position){
			Log.d("ImageAdapter", "click *"+Integer.toString(position));
			
        	ImageView imageView = (ImageView)imageViews.get(position);
        	// Kept so that SleepHide can call back into this adapter.
        	final ImageAdapterCat11 cat = this;
        	imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					int pos = imageViews.indexOf(v);
					Log.d("ImageAdapter", "click!"+Integer.toString(pos));
					
					//show piece
					show(pos);
				
					//snap?
					if(piece_up!=-1&& piece_up!=pos){
						
						//pair matched?
						if(pieces[pos]==pieces[piece_up]){
							allok=allok+1;
							tries=tries+1;
							
							yes.start();
								
							// The game is won when all 32 pairs are matched.
							if(allok==32){
								
								chrono.stop();
								// Replaces the tick text with the final count of tries rather than
								// tries+1. This string is what gets saved as the score.
								tvsave.setText(counttime/60 + "'" + ":" + counttime%60 + "'' " + "+ "+ tries + " Tries");
								
								//Get Size Screen Mobile 
					 	        DisplayMetrics dm = new DisplayMetrics();
					 	        getWindowManager().getDefaultDisplay().getMetrics(dm);
					 	        float desiredWidth = (float) (dm.widthPixels);
					 	       
					            //PopUp
					            int popupsize = (int)(desiredWidth/1.2);
								
								LayoutInflater layoutInflater 
	  								= (LayoutInflater)getBaseContext()
	  				  					.getSystemService(LAYOUT_INFLATER_SERVICE);
	  							// pview is assigned inline so the findViewById calls below search
	  							// inside the popup.
	  							final PopupWindow pw = new PopupWindow(pview = layoutInflater.inflate(R.layout.popup, null));
	  							popup = pw;
	  							pw.showAtLocation(pview, Gravity.CENTER, 0, 0);
	  							pw.update(0, 0, popupsize, popupsize);	  
	  							
	  							//previous
	  							tvoldcong=(Button)pview.findViewById(R.id.tvoldpopup);
	  							tvoldcong.setTypeface(font);
								tvoldcong.setTextColor(Color.WHITE);
	  							
								File sdcard = Environment.getExternalStorageDirectory();
								File fileread = new File(sdcard,"/com.AgeRock.memory/s1/cat9_8.txt");
 								StringBuilder textold = new StringBuilder();
   				            try 
			            	{
			            		BufferedReader brold = new BufferedReader(new FileReader(fileread));
							    String lineold;
					            		
							     // Each line is appended, and the label shows the text read so
							     // far.
							     while ((lineold = brold.readLine()) != null) {
									 textold.append(lineold);
									 tvoldcong.setText("Previous Best Score " + textold);
									}
							     brold.close();
 							}                            
				            catch (IOException e) {}
				            
				            //Old Tries  
				            File sdcardoldtr = Environment.getExternalStorageDirectory();        
     				        File fileoldtr = new File(sdcardoldtr,"/com.AgeRock.memory/s1/trcat9_8.txt"); 
     				        StringBuilder textoldtr = new StringBuilder();	 
     				        // With no tries file, no previous best is shown, even if the score
     				        // file exists.
     				        if(fileoldtr.exists())
				            {
     				        	try 
				            	{
				            		BufferedReader brc = new BufferedReader(new FileReader(fileoldtr));
								    String linec;

						            		while ((linec = brc.readLine()) != null) {
										            textoldtr.append(linec);	
										            // The tries file holds one number as written below,
										            // so the appended text parses to the previous best
										            // try count.
										            oldtries = Integer.valueOf(textoldtr.toString());
				            		}
						            		brc.close();
							    }
		            			catch (IOException e) {}
				            }
     				       else
     				       {
     				    	  tvoldcong.setVisibility(View.INVISIBLE);
     				       }
     				 
     				    // If there is no score file yet, the else branch saves without comparing.
     				    if(fileread.exists()) 
				        {
				        	// Only tries are compared and time is ignored, and equal tries are not
				        	// a new best; for example, 20 against a stored 22 is saved, but 22
				        	// against 22 is not.
				        	if(tries<oldtries || !fileoldtr.exists())
				        	{		    		
				        		boolean saved = true;
				        		// mkdirs creates the folder if needed, so the file can be opened
				        		// for writing.
				        		File folder = new File(Environment.getExternalStorageDirectory().toString()+"/com.AgeRock.memory/s1");
				     			folder.mkdirs();
				     		    String extStorageDirectory = folder.toString();
				     		    String filename             = "cat9_8.txt";
				     		    File file                    = new File(extStorageDirectory, filename);
				     		    // The score file gets the text set at the win, with the real tries, while
				     		    // the tries file below gets the real tries.
				     		    byte[] data=new String(tvsave.getText().toString()).getBytes();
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
						     			catch (FileNotFoundException e) {saved = false;}
						     			catch (IOException e) {saved = false;}   
						     			
						     		//for Tries
						    		File folder2 = new File(Environment.getExternalStorageDirectory().toString()+"/com.AgeRock.memory/s1");
					     			folder2.mkdirs();
					     		    String extStorageDirectory2 = folder2.toString();
					     		    String filename2             = "trcat9_8.txt";
					     		    File file2                    = new File(extStorageDirectory2, filename2);
					     		    // Tries are written as decimal text, which Integer.valueOf
					     		    // reads back above.
					     		    byte[] data2=new String(tries + "").getBytes();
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
							     			catch (FileNotFoundException e) {saved = false;}
							     			catch (IOException e) {saved = false;}   
							     			
							 		// saved is false if either of the two writes failed.
							 		Toast.makeText(getApplicationContext(),
			         						saved ? "This Was Best Score!" : "Best Score Could Not Be Saved!", Toast.LENGTH_LONG).show();		     	
			         			}
						     	else
						     	{
						     		Toast.makeText(getApplicationContext(),
	         						"Was Not The Best Result!", Toast.LENGTH_LONG).show();
						     	}
						    }
				       else
				            {
     				    	   // First result for this level: both files are written, and no
     				    	   // previous best is shown.
     				    	   boolean saved = true;
     				    	   File folder = new File(Environment.getExternalStorageDirectory().toString()+"/com.AgeRock.memory/s1");
			     			   folder.mkdirs();
				     		   String extStorageDirectory = folder.toString();
				     		   String filename             = "cat9_8.txt";
				     		   File file                    = new File(extStorageDirectory, filename);
				     		   byte[] data=new String(tvsave.getText().toString()).getBytes();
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
						     			catch (FileNotFoundException e) {saved = false;}
						     			catch (IOException e) {saved = false;}   
						     			
						     		//for Tries
						    		File folder2 = new File(Environment.getExternalStorageDirectory().toString()+"/com.AgeRock.memory/s1");
					     			folder2.mkdirs();
					     		    String extStorageDirectory2 = folder2.toString();
					     		    String filename2             = "trcat9_8.txt";
					     		    File file2                   = new File(extStorageDirectory2, filename2);
					     		    byte[] data2=new String(tries + "").getBytes();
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
							     			catch (FileNotFoundException e) {saved = false;}
							     			catch (IOException e) {saved = false;}   
							     			
							     	if (!saved) Toast.makeText(getApplicationContext(), "Score Could Not Be Saved!", Toast.LENGTH_LONG).show();
							     	tvoldcong.setVisibility(View.INVISIBLE);
			         			}
	            	                  
				    // The menu button goes to the category menu and closes both the popup and this
				    // level.
				    bpopupmenu =(Button)pview.findViewById(R.id.bhighscore);
					bpopupmenu.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
					     Intent gotomenu = new Intent("android.intent.action.CATEGORY9MENU");
					     startActivity(gotomenu);
					     pw.dismiss();
					     finish();			                     
					}});
					
					bpopupagain=(Button)pview.findViewById(R.id.btryagain);
					bpopupagain.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
					      // Starts this same level again through its intent action, which gives a
					      // fresh shuffle, clock and count.
					      finish();
					      pw.dismiss();
					      Intent playagain = new Intent("android.intent.action.CATEGORY9LVL08");
					      startActivity(playagain);		                     
					      }});
					
					tvcong=(Button)pview.findViewById(R.id.tvpopup);
					tvcong.setTypeface(font);
					tvcong.setTextColor(Color.WHITE);
					
					// The popup shows the final count of tries, which matches the saved text.
					if (counttime >= 60)
					{
						tvcong.setText("Score In This Game " + counttime/60  + "':" + counttime%60 + "'' + " + tries+ " Tries");
					}
					else if (counttime < 60)
					{
						tvcong.setText("Score In This Game 0':" + counttime + "''" + " + " + tries+ " Tries");
					}
							}
							//remove click
							removeClick(pos);
							// Called last, so aux ends up as the first card's view, while imgqq is
							// still the second card's view from show(pos).
							removeClick(piece_up);
	                                                	
                            //delete
							imgqq.setVisibility(View.INVISIBLE);
							// Matched cards become invisible and have no listener, so they can't
							// be flipped again.
							aux.setVisibility(View.INVISIBLE);
					}else{
						//not correct
						no.start();
						
						// A miss still counts as a try.
						tries=tries+1; 
							                      	
					    //hide later
	                    int[] aux={piece_up,pos};	
	    				// Its constructor removes both listeners at once, so these two cards can't
	    				// be tapped while they wait to turn back.
	    				SleepHide update = new SleepHide(mContext,cat,aux);
	    				Handler mHandler = new Handler();
	    	            // The delay lets the player see the second card. The Handler is made on
	    	            // the UI thread inside onClick, so the hide runs there too.
	    	            mHandler.postDelayed(update, 600);
					}
					
					//clear
					piece_up=-1;
					
					// Updated only when a pair is complete, not on the first flip.
					showtries.setText(tries + " tries");
				}else{
					//save
					piece_up=pos;
				}
			}
		});
        }
        
        //remove click listener
        public void removeClick(final int position){
        	// Also stores the view in aux, which the match branch relies on to hide the first
        	// card.
        	aux = (ImageView)imageViews.get(position);
        	aux.setOnClickListener(null);
        }
        
        //hide piece
        public void hide(int position){
        	
        	ImageView img = (ImageView)imageViews.get(position);
        	int piece = pieces[position];
        	// Only the image changes back; visibility stays as it was.
        	img.setImageResource(R.drawable.back_2); //back
        }
        
        //show piece
        public void show(int position){
        	
        	// Stores the view in imgqq for the match branch.
        	imgqq = (ImageView)imageViews.get(position);        	
        	int piece = pieces[position];
        	// The pair value picks a drawable from the shuffled array, so both cards of a pair
        	// show the same picture.
        	imgqq.setImageResource(mThumbIds[piece]); //front
        }
        
        //vars
        	Integer[] mThumbIds = {
        		R.drawable.cat2_4_1, 
        		R.drawable.cat2_4_2,
        		R.drawable.cat2_4_3,
        		R.drawable.cat2_4_4,
        		R.drawable.cat2_4_5,
        		R.drawable.cat2_4_6,
        		R.drawable.cat2_4_7,
        		R.drawable.cat2_4_8,
        		R.drawable.cat2_4_9,
        		R.drawable.cat2_4_10,
        		R.drawable.cat2_4_11,
        		R.drawable.cat2_4_12,
        		R.drawable.cat2_4_13,
        		R.drawable.cat2_4_14,
        		R.drawable.cat2_4_15,
        		R.drawable.cat2_4_16,
        		R.drawable.cat2_4_17,
        		R.drawable.cat2_4_18,
        		R.drawable.cat2_4_19,
        		R.drawable.cat2_4_20,
        		R.drawable.cat2_4_21,
        		R.drawable.cat2_4_22,
        		R.drawable.cat2_4_23,
        		R.drawable.cat2_4_24,
        		R.drawable.cat2_4_25,
        		R.drawable.cat2_4_26,
        		R.drawable.cat2_4_27,
        		R.drawable.cat2_4_28,
        		R.drawable.cat2_4_29,
        		R.drawable.cat2_4_30,
        		R.drawable.cat2_4_31,
        		R.drawable.cat2_4_32,
        		R.drawable.cat2_4_33,
        		R.drawable.cat2_4_34,
        		R.drawable.cat2_4_35,
        		R.drawable.cat2_4_36,
        		R.drawable.cat2_4_37,
        		R.drawable.cat2_4_38,
        		R.drawable.cat2_4_39,
        		R.drawable.cat2_4_40,
        	};
	}

	/**
	 * Turns a missed pair face down after the delay: building it locks both cards, and run hides
	 * them and installs their listeners again.
	 */
	class SleepHide implements Runnable {
		
		private Context context;
		private ImageAdapterCat11 adapter;
		/**
		 * Two positions, the first card and then the second card of the missed pair.
		 */
		private int[] positions;
		
		public SleepHide(Context c,ImageAdapterCat11 b, int[] pos){
			this.context = c;
			this.adapter = b;
			this.positions = pos;
			
			Log.d("SleepHide", "click!");
			//remove click
			this.adapter.removeClick(pos[0]);
			this.adapter.removeClick(pos[1]);
		}
	
		@Override
		public void run() {
			Log.d("SleepHide", "run!");
			//hidden
			this.adapter.hide(positions[0]);
			this.adapter.hide(positions[1]);
			//restore
			this.adapter.installClick(positions[0]);
			// installClick sets a fresh listener, so the two cards can be tapped again only after
			// they are face down.
			this.adapter.installClick(positions[1]);
		}
	}
}
