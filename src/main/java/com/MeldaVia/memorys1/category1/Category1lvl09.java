/*
 * Runs a memory matching game: a grid of 100 face-down tiles holding 50 shuffled pairs, with a
 * running clock, a try counter and a best score kept in two text files on external storage.
 * onCreate sets up the window and ad, then buildPieces wires the grid adapter, fonts, chronometer
 * and sounds. The adapter owns every tile view and its click listener. A first click flips a tile;
 * a second click either removes a matched pair or hands a mismatched pair to SleepHide, which
 * turns it back 600 ms later. On the 50th match the click handler stops the clock, shows a popup
 * with the current and previous scores, and writes the result files.
 */
package com.MeldaVia.memorys1.category1;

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
import android.view.Display;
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

public class Category1lvl09 extends Activity {
	/**
	 * Loaded from assets in buildPieces and reused for the labels and the popup buttons.
	 */
	Typeface font;
	/**
	 * tvsave stays invisible; its text is the formatted score string that is written to
	 * cat1_9.txt.
	 */
	TextView showtries,timenow,tvsave;	
	Chronometer chrono;
	/**
	 * counttime counts chronometer ticks since the game started and stops growing once chrono is
	 * stopped; tries counts every pair comparison, matched or not.
	 */
	int counttime,tries;
	View pview;
	/**
	 * Set only when a game is won, so the back key can dismiss it; null before that.
	 */
	PopupWindow popup;
	Button tvcong,tvoldcong;
	Button bpopupmenu,bpopupagain;
	/**
	 * yes plays on a match and no on a mismatch; both are released in onDestroy.
	 */
	MediaPlayer yes,no;
	private AudioManager audio;
	/**
	 * Best try count read from trcat1_9.txt; it stays 0 when that file is missing.
	 */
	int oldtries=0;
	
	// To create the gridView  with the images
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds content, so this call has
		// to stay ahead of it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);//Este hide Tittle
		getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.grid12x12);
		// Loads a banner into the layout's AdView; the builder marks the emulator and the listed
		// device id as test devices.
		AdView adView = (AdView)findViewById(R.id.adView);   
		   AdRequest adRequest = new AdRequest.Builder()   
		  .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)    
		  .addTestDevice("TEST_DEVICE_ID")                 
		  .build();  
		 adView.loadAd(adRequest);
		 getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // buildPieces looks up views from grid12x12, so it must run after setContentView.
        buildPieces();
        ((RelativeLayout) findViewById(R.id.GridLayout3x4)).setBackgroundResource(R.drawable.gridbg1);
        ((RelativeLayout) findViewById(R.id.TabLayout3x4)).setBackgroundResource(R.drawable.gridbgtab1);
		
       
	}

	/** Create the grid view with all the pieces */
    private void buildPieces() {
          //call the images for the view		
	  GridView gridview = (GridView) findViewById(R.id.gridview);
         // The adapter constructor shuffles the pieces and builds all 100 views before the grid
         // asks for any.
         gridview.setAdapter(new ImageAdapterCat11(this));
         font=Typeface.createFromAsset(this.getAssets(),"Chantelli_Antiqua.ttf");
         showtries=(TextView)findViewById(R.id.texttries);
         showtries.setTypeface(font);
          showtries.setTextColor(Color.WHITE) ;
       timenow=(TextView)findViewById(R.id.timenow);
       tvsave=(TextView)findViewById(R.id.tvsave);
       tvsave.setVisibility(View.INVISIBLE);
       timenow.setText("Time ");
       timenow.setTextColor(Color.WHITE) ;
       timenow.setTypeface(font);
       chrono=(Chronometer)findViewById(R.id.chronometer1);
       chrono.setTextColor(Color.WHITE) ;
       // Setting the base to now makes the visible clock start at zero.
       chrono.setBase(SystemClock.elapsedRealtime());
       chrono.start();
       chrono.setTypeface(font);
       chrono.setOnChronometerTickListener(new OnChronometerTickListener() {   public void onChronometerTick(Chronometer chrono) {
    	  
    	   // counttime is not read from the chronometer; it only counts ticks, and it is the value
    	   // every score string uses.
    	   counttime++;
    	   if (counttime>=60){
    	   // The tick fires about once a second, so counttime is elapsed seconds. For example,
    	   // counttime 75 with tries 3 gives "1':15'' + 4 Tries". The +1 counts the attempt in
    	   // progress, so on the final match this text shows the same total as tries after its
    	   // increment. The win rebuilds it with tries before it is saved.
    	   tvsave.setText(counttime/60+"'"+":"+counttime%60+"''"+" + "+(tries+1)+" Tries");
    	   }else if (counttime<60){
    		   // Under a minute the minutes part is a fixed 0, e.g. counttime 42 with tries 2
    		   // gives "0':42'' + 3 Tries". Seconds are never zero-padded in either branch, so
    		   // counttime 65 gives "1':5''".
    		   tvsave.setText("0':"+counttime+"''"+" + "+(tries+1)+" Tries");
    	   }
   				}
       });
       // Used by onKeyDown for the volume keys.
       audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// Each player is created once and restarted with start() on every comparison.
		yes=MediaPlayer.create(this, R.raw.soundyes);
		no=MediaPlayer.create(this, R.raw.soundno);
		
    }

  
    /**
     * Returns true for the back and volume keys so they count as handled; any other key returns
     * false and is reported as not handled.
     */
    public boolean onKeyDown(int keyCode, KeyEvent msg) {
    	boolean used = true;
    	  switch (keyCode) {
    	 
    	   case KeyEvent.KEYCODE_BACK:
    		
    		    // The menu is opened through an action string, so it relies on a manifest intent
    		    // filter declaring that action.
    		    Intent i = new Intent("android.intent.action.CATEGORY1MENU"); 
    		    startActivity(i);
    		   // Dismissing the popup before finish keeps its window from outliving the activity.
    		   if (popup != null) popup.dismiss();
    		   finish();
    		 break;
    	   case KeyEvent.KEYCODE_VOLUME_UP:
    		
    			// Volume keys change STREAM_MUSIC, the stream the sound players use by default,
    			// and show the system volume UI.
    			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
    		      break;
    		      
    	case KeyEvent.KEYCODE_VOLUME_DOWN:
    				
    				audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
    				break;	
    	   default:
    	    used = false; 
    	    break;
    	   }
    	  
    	  return used;
    	  
    	  
    	 }
    

	/**
	 * Turns a mismatched pair face down after a delay. The constructor locks both tiles at once,
	 * and run unlocks them. removeClick also overwrites the adapter's aux field.
	 */
	class SleepHide implements Runnable {
		private Context context;
		private ImageAdapterCat11 adapter;
		private int[] positions;

		public SleepHide(Context context, ImageAdapterCat11 adapter, int[] pos) {
			this.context = context;
			this.adapter = adapter;
			this.positions = pos;
			Log.d("SleepHide","click!");
			// Removing the listeners here rather than in run keeps both tiles unclickable for the
			// whole 600 ms the handler waits.
			adapter.removeClick(pos[0]);
			adapter.removeClick(pos[1]);
		} 

		public void run() {
			Log.d("SleepHide","run!");
			// hide the images and install click-listeners now for the disabled images
			adapter.hide(positions[0]);
			adapter.hide(positions[1]);
			// The listeners must be reinstalled because the constructor removed them; without this
			// the pair could never be clicked again.
			adapter.installClick(positions[0]);
			adapter.installClick(positions[1]);
			
		}
	}
	/**
	 * The players cannot be started after release, so this must come last in the activity's life.
	 */
	@Override
	protected void onDestroy() {
		yes.release();
		no.release();
		super.onDestroy();
	}

	/**
	 * Keeps a fixed list of 100 ImageViews indexed by grid position and a parallel pieces array
	 * mapping each position to a pair value from 0 to 49. Click state lives in piece_up and allok,
	 * and aux and imgqq hold the views last removed and last shown.
	 */
	public class ImageAdapterCat11 extends BaseAdapter {
		ImageView aux,imgqq;
		/**
		 * Position of the first tile of the current pair, or -1 when no tile is waiting for a
		 * partner.
		 */
		private int piece_up = -1;
		private Context mContext;
		private java.util.List imageViews;
		private Integer[] pieces;
		/**
		 * Matched pairs so far; reaching 50 ends the game.
		 */
		int allok=0;
		

		
		/** Constructor */
		public ImageAdapterCat11(Context c) {
			mContext = c;
			java.util.List ipieces = new java.util.ArrayList();
			// Adding each value 0–49 twice gives every tile exactly one partner, and the shuffle
			// spreads the pairs over random positions.
			for (int i = 0; i < 50; i++) {
				ipieces.add(i);
				ipieces.add(i);
			}
			java.util.Collections.shuffle(ipieces);
			pieces = (Integer[]) ipieces.toArray(new Integer[0]);
			_createImageViews();
		
			// shuffle the image array
			final java.util.List solutionList = java.util.Arrays.asList(mThumbIds);
			Thread r = new Thread()
	        {
	            public void run()
	            {
	                java.util.Collections.shuffle(solutionList);
	            }
	        };
	        // run() is called directly, so the shuffle executes on the calling thread and finishes
	        // before the constructor returns.
	        r.run();
			}
	/** Method to create all ImageViews and link them to the click-listener */
		private void _createImageViews() {
			imageViews = new java.util.ArrayList();
			/** Link each ImageView to a piece image */
			for (int position = 0; position < getCount(); position++) {
				Display display = getWindowManager().getDefaultDisplay(); 
				DisplayMetrics metrics = new DisplayMetrics();
				display.getMetrics(metrics);
				int pixwidth=metrics.widthPixels;
				// Square tile side is one twelfth of the screen width, e.g. 1080 px gives 90 px.
				int mpixwidth=(int)(pixwidth/12);
				
					ImageView imageView = new ImageView(mContext);
					imageView.setLayoutParams(new GridView.LayoutParams(mpixwidth, mpixwidth));
					imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
					imageView.setImageResource(R.drawable.back_2b);
				imageViews.add(imageView);
				// installClick reads imageViews by position, so the view must already be added.
				installClick(position);
			

			}
		
		}

		public int getCount() {
			// 100 tiles for 50 pairs; this must agree with the size of pieces and with the allok
			// target of 50.
			return 50 * 2;
		}

		public Object getItem(int position) {
			return imageViews.get(position);
		}

		public long getItemId(int position) {
			// The pair value serves as the id, so both tiles of a pair share one id.
			return pieces[position];
		}

		public synchronized View getView(int position, View convertView, ViewGroup parent) {
		
				
				// convertView is ignored and the stored view is returned, so a tile keeps its
				// face, listener and visibility when the grid scrolls it out and back in.
				return (ImageView) imageViews.get(position);
		
			
		}

		
		/**
		 * Replace the position-clicklistener of a position
		 */
		public void installClick(int position) {
			Log.d("ImageAdapter","click *"+Integer.toString(position));
			ImageView target = (ImageView) imageViews.get(position);
			final ImageAdapterCat11 cat=this;
			target.setOnClickListener(new View.OnClickListener() {
				public void onClick(View imageView) {
					// The position is looked up from the clicked view, so one listener body serves
					// every tile.
					int pos = imageViews.indexOf(imageView);
					
					Log.d("ImageAdapter","click!"+Integer.toString(pos));
					// show also stores this tile in imgqq, which the match branch later hides.
					show(pos);
					// Clicking the tile that is already face up fails piece_up!=pos and falls
					// through to reassign piece_up to the same position.
					if (piece_up!=-1 && piece_up!=pos) {
						if(pieces[pos]==pieces[piece_up]){
							allok=allok+1;
							tries=tries+1;
							yes.start();
							if(allok==50){
								chrono.stop();
								// Rebuilt with tries after its increment, so the saved text
								// matches the popup score.
								tvsave.setText(counttime/60+"'"+":"+counttime%60+"''"+" + "+tries+" Tries");
								DisplayMetrics metrics = new DisplayMetrics();
								Display display = getWindowManager().getDefaultDisplay(); 
								display.getMetrics(metrics);
								float mobwidth = metrics.widthPixels; 
								// The square popup is width / 1.2, e.g. 1080 px gives 900 px.
								int popupsize=(int) (mobwidth/1.2);
								LayoutInflater layoutInflater= (LayoutInflater)getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
								pview=layoutInflater.inflate(R.layout.popup, null);
		        				final PopupWindow pw=new PopupWindow(pview);
		        				popup = pw;
		        				// The PopupWindow is made without a size, so update sets it to
		        				// popupsize after it is shown.
		        				pw.showAtLocation(pview, Gravity.CENTER, 0, 0);
		        				pw.update(0,0,popupsize,popupsize);
		        				tvoldcong=(Button)pview.findViewById(R.id.tvoldpopup);
		        				tvoldcong.setTypeface(font);
		        				tvoldcong.setTextColor(Color.WHITE) ;
		        				
		        				File sdcard = Environment.getExternalStorageDirectory();
		        				 
		                        //Get the text file
		                        File fileread = new File(sdcard,"/com.AgeRock.memory/s1/cat1_9.txt");
		                     
		                        //Read text from file
		                        StringBuilder textold = new StringBuilder();
		                        // A missing file makes FileReader throw FileNotFoundException,
		                        // which is an IOException and is caught, so tvoldcong keeps its
		                        // layout text. The lines are concatenated and the text is reset
		                        // after each one.
		                        try {
		                            BufferedReader brold = new BufferedReader(new FileReader(fileread));
		                            String lineold;
		                             while ((lineold = brold.readLine()) != null) {
		                            textold.append(lineold);
		                            tvoldcong.setText("Previous Best Score "+textold);
		                            }
		                            brold.close();
		                         
		                        } catch (IOException e) {
		                        }
		                        File sdcardoldtr = Environment.getExternalStorageDirectory();
		        				 
		                        //Get the text file
		                        File fileoldtr = new File(sdcardoldtr,"/com.AgeRock.memory/s1/trcat1_9.txt");
		                     
		                        //Read text from file
		                        StringBuilder textoldtr = new StringBuilder();
		                       // Without the tries file, tvoldcong is hidden.
		                       if (fileoldtr.exists()){ 
		                        try {
		                            BufferedReader brc = new BufferedReader(new FileReader(fileoldtr));
		                            String linec;
		                           
		                             while ((linec = brc.readLine()) != null) {
		                            	 textoldtr.append(linec);
		                            // This code writes the file as a single line of digits, e.g.
		                            // "57", which parses to 57.
		                            oldtries=Integer.valueOf(textoldtr.toString());
		                            
		                            }
		                            brc.close();
		                         
		                        } catch (IOException e) {
		                        }
		                        }else{
		                        	tvoldcong.setVisibility(View.INVISIBLE);
		                        }
		                       
		        			    // Three outcomes: a record exists and is beaten (or the tries file
		        			    // is missing), so both files are overwritten with a toast; a
		        			    // record exists and is not beaten, so there is only a toast; no
		        			    // record exists, so both files are written and a toast appears
		        			    // only on failure.
		        			    if(fileread.exists()){
		        			    	// Only the try count decides a new best; the time is stored
		        			    	// but not compared. When trcat1_9.txt is missing, oldtries
		        			    	// keeps its value, 0 on a fresh activity, so the missing file
		        			    	// is checked too.
		        			    	if (tries<oldtries || !fileoldtr.exists()){
		        			    	File folder = new File(Environment.getExternalStorageDirectory().toString() +
		    								"/com.AgeRock.memory/s1");
		    						// mkdirs creates any missing directories on the path; its
		    						// result is ignored.
		    						folder.mkdirs();
		    						String extStorageDirectory = folder.toString();
		    					    String filename = "cat1_9.txt";
		    						File file = new File(extStorageDirectory, filename);

		    				    	 //write the bytes in file
		    				    FileOutputStream fos;
		    				    	 // Text set at the win, e.g. "1':15'' + 4 Tries".
		    				    	 byte[] data = new String(tvsave.getText().toString()).getBytes();
		    				    	 // One flag covers both writes; a failure in either makes it
		    				    	 // false.
		    				    	 boolean saved = true;
		    				    	 
		    				    	try {
		    				    	            // FileOutputStream truncates an existing file, so
		    				    	            // the old record is replaced. The finally closes the
		    				    	            // stream even when write throws.
		    				    	            fos = new FileOutputStream(file);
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
		    				    	
		    				    	

		    				    	File folder2 = new File(Environment.getExternalStorageDirectory().toString() +
		    	    								"/com.AgeRock.memory/s1");
		    				    	folder2.mkdirs();
		    	    						String extStorageDirectory2 = folder2.toString();
		    	    					    String filename2 = "trcat1_9.txt";
		    	    						File file2 = new File(extStorageDirectory2, filename2);

		    	    				    	 //write the bytes in file
		    	    				    FileOutputStream fos2;
		    	    				    	 // tries is stored as decimal text, e.g. 57 becomes
		    	    				    	 // "57", the form Integer.valueOf reads back.
		    	    				    	 byte[] data2 = new String(""+tries).getBytes();
		    	    				    	 
		    	    				    	try {
		    	    				    	            fos2 = new FileOutputStream(file2);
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
		        			    }
		        			    	else{
		        			    		Toast.makeText(getApplicationContext(), "Was Not The Best Result!", Toast.LENGTH_LONG).show();
		        			    	}
		        			    }
		        			    else{
		        			    
		        			    	// First recorded win: the same two writes as above, with no
		        			    	// comparison.
		        			    	File folder = new File(Environment.getExternalStorageDirectory().toString() +
											"/com.AgeRock.memory/s1");
									folder.mkdirs();
									String extStorageDirectory = folder.toString();
								    String filename = "cat1_9.txt";
									File file = new File(extStorageDirectory, filename);
									
							 	 //write the bytes in file
							    	 FileOutputStream fos;
							    	 byte[] data = new String(tvsave.getText().toString()).getBytes();
							    	 boolean saved = true;
							    	 
							    	try {
							    	            fos = new FileOutputStream(file);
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
							    	
							    		    	

							    	File folder2 = new File(Environment.getExternalStorageDirectory().toString() +
			    								"/com.AgeRock.memory/s1");
			    					folder2.mkdirs();
			    							String extStorageDirectory2 = folder2.toString();
			    						    String filename2 = "trcat1_9.txt";
			    							File file2 = new File(extStorageDirectory2, filename2);

			    					    	 //write the bytes in file
			    					    	 FileOutputStream fos2;
			    					    	 byte[] data2 = new String(""+tries).getBytes();
			    					    	 
			    					    	try {
			    					    	            fos2 = new FileOutputStream(file2);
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
			    					
			        			    	// There is no previous score to show.
			        			    	tvoldcong.setVisibility(View.INVISIBLE);
		        			    }
		        				bpopupmenu=(Button)pview.findViewById(R.id.bhighscore);
		        				bpopupmenu.setOnClickListener(new View.OnClickListener() {
		        				
		        					public void onClick(View v) {
		        						Intent gotomenu = new Intent("android.intent.action.CATEGORY1MENU"); 
		        					   startActivity(gotomenu);
		        						
		        						// Dismissing before finish keeps the popup window from
		        						// outliving the activity.
		        						pw.dismiss();
		        						 finish();  
		        						
		        					}
		        				});
		        				
		        				bpopupagain=(Button)pview.findViewById(R.id.btryagain);
		        				bpopupagain.setOnClickListener(new View.OnClickListener() {
		        				
		        					public void onClick(View v) {
			    		 				finish();
		        						pw.dismiss();
		        						// A new instance of this level starts, so the pieces,
		        						// thumbnails, counters and clock all start over.
		        						Intent playagain = new Intent("android.intent.action.CATEGORY1LVL09"); 
		    		 					 startActivity(playagain);
		        						
		        					}
		        				});
		        				tvcong=(Button)pview.findViewById(R.id.tvpopup);
		        				tvcong.setTypeface(font);
		        				tvcong.setTextColor(Color.WHITE) ;
		        				// The popup repeats the tvsave format with a "Score In This Game"
		        				// prefix, e.g. counttime 75 and tries 4 give "1':15'' + 4 Tries".
		        				if (counttime>=60){
		        					tvcong.setText("Score In This Game "+counttime/60+"':"+counttime%60+"'' + "+tries+" Tries");
		        				   }else if (counttime<60){
		        					tvcong.setText("Score In This Game 0':"+counttime+"'' + "+tries+" Tries");
		        				   }
							}
							// Order matters: after these two calls aux holds piece_up's view,
							// while imgqq still holds pos's view from show, so the next two lines
							// hide exactly the matched pair. Swapping the calls would leave both
							// fields on pos's view.
							removeClick(pos);
							removeClick(piece_up);
							
							// INVISIBLE rather than GONE keeps the empty cells, so the remaining
							// tiles do not shift.
							imgqq.setVisibility(View.INVISIBLE);
							aux.setVisibility(View.INVISIBLE);
						} else {
							no.start();
							tries=tries+1;
							// leave a very short moment to show the image
							int [] aux={piece_up, pos} ;
							// This local array shadows the adapter's aux field.
							SleepHide update = new SleepHide(mContext,cat, aux);
						        
			                        //run update after 600 milliseconds
			                        Handler mHandler = new Handler();
			                        // The click runs on the UI thread, so this Handler uses its
			                        // looper and SleepHide.run executes there too.
			                        mHandler.postDelayed(update, 600);
						}
							// The reset happens for both outcomes, so the next click starts a new
							// pair even while a mismatched pair is still face up.
							piece_up = -1;
							showtries.setText(tries+" tries");
					} else {
						// First tile of a pair: it stays face up until a second tile is clicked.
						piece_up = pos;
					}
					
				}
			});
			
		}

		/**
		 * Remove the clicklistener of a position
		 */
		public void removeClick(int position) {
			// Storing the view in the aux field is a side effect the match branch depends on.
			aux = (ImageView) imageViews.get(position);
			aux.setOnClickListener(null);
		}

		public void hide(int position) {
			// Only the image changes; the tile's listener is left as it is.
			ImageView img = (ImageView) imageViews.get(position);
			int piecebg = pieces[position];
			img.setImageResource(R.drawable.back_2);
		}

		public void show(int position) {
			imgqq = (ImageView) imageViews.get(position);
			int piecebg = pieces[position];
			// The pair value is mapped through the shuffled mThumbIds, so both tiles of a pair
			// show the same drawable.
			imgqq.setImageResource(mThumbIds[piecebg]);
		}
		/**
		 * Drawable ids reordered in place by the adapter constructor. Only the first 50 after that
		 * shuffle can appear, since pieces holds 0–49.
		 */
		private Integer[] mThumbIds = { 
		
				R.drawable.cat1_2_1,
				R.drawable.cat1_2_2,
				R.drawable.cat1_2_3,
				R.drawable.cat1_2_4,
				R.drawable.cat1_2_5,
				R.drawable.cat1_2_6,
				R.drawable.cat1_2_7,
				R.drawable.cat1_2_8,
				R.drawable.cat1_2_9,
				R.drawable.cat1_2_10,
				R.drawable.cat1_2_11,
				R.drawable.cat1_2_12,
				R.drawable.cat1_2_13,
				R.drawable.cat1_2_14,
				R.drawable.cat1_2_15,
				R.drawable.cat1_2_16,
				R.drawable.cat1_2_17,
				R.drawable.cat1_2_18,
				R.drawable.cat1_2_19,
				R.drawable.cat1_2_20,
				R.drawable.cat1_2_21,
				R.drawable.cat1_2_22,
				R.drawable.cat1_2_23,
				R.drawable.cat1_2_24,
				R.drawable.cat1_2_25,
				R.drawable.cat1_2_26,
				R.drawable.cat1_2_27,
				R.drawable.cat1_2_28,
				R.drawable.cat1_2_29,
				R.drawable.cat1_2_30,
				R.drawable.cat1_2_31,
				R.drawable.cat1_2_32,
				R.drawable.cat1_2_33,
				R.drawable.cat1_2_34,
				R.drawable.cat1_2_35,
				R.drawable.cat1_3_1,
				R.drawable.cat1_3_2,
				R.drawable.cat1_3_3,
				R.drawable.cat1_3_4,
				R.drawable.cat1_3_5,
				R.drawable.cat1_3_6,
				R.drawable.cat1_3_7,
				R.drawable.cat1_3_8,
				R.drawable.cat1_3_9,
				R.drawable.cat1_3_10,
				R.drawable.cat1_3_11,
				R.drawable.cat1_3_12,
				R.drawable.cat1_3_13,
				R.drawable.cat1_3_14,
				R.drawable.cat1_3_15,
				R.drawable.cat1_3_16,
				R.drawable.cat1_3_17,
				R.drawable.cat1_3_18,
				R.drawable.cat1_3_19,
				R.drawable.cat1_3_20,
				R.drawable.cat1_3_21,
				R.drawable.cat1_3_22,
				R.drawable.cat1_3_23,
				R.drawable.cat1_3_24,
				R.drawable.cat1_3_25,
				R.drawable.cat1_3_26,
				R.drawable.cat1_3_28,
				R.drawable.cat1_3_29,
				R.drawable.cat1_3_30,
				R.drawable.cat1_3_31,
				R.drawable.cat1_3_32,
				R.drawable.cat1_3_33,
				R.drawable.cat1_3_34,
				R.drawable.cat1_3_35,
				R.drawable.cat1_3_37,
				R.drawable.cat1_3_38,
				R.drawable.cat1_3_39,
				R.drawable.cat1_3_40,
				R.drawable.cat1_3_41,
				R.drawable.cat1_3_42


		};
	}
}
