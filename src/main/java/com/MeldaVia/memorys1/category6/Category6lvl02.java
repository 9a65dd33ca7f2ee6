/*
 * Runs one level of a picture-matching memory game: twenty cells on a 5x4 grid hide ten pairs, and
 * the player turns two at a time to find each pair. The activity builds the grid, a running timer
 * and a tries counter, then hands the cells to an inner adapter whose click listeners hold all the
 * game state. A mismatch is flipped back after a short delay by a posted runnable, and a match is
 * removed from the board. When the tenth pair is found, the timer stops, a popup shows the result,
 * and the score and tries count are compared with two text files on external storage and rewritten
 * when the new result wins.
 */
package com.MeldaVia.memorys1.category6;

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

/**
 * Fields are shared between the activity and its inner classes: tries counts every completed pair
 * attempt, matched or not, counttime counts timer ticks in seconds, and oldtries holds the tries
 * count read from the saved record at the end of a game.
 */
public class Category6lvl02 extends Activity {

	private AudioManager audio; 
	MediaPlayer yes,no;
	Typeface font;
	TextView tvsave,showtries,timenow;
	int tries,oldtries=0;
	Button bpopupmenu,bpopupagain,tvcong,tvoldcong;
	View pview;
	/**
	 * Stays null until the win popup is created, which is why the back-key handler checks it
	 * before dismissing.
	 */
	PopupWindow popup;
	
	
	
	Chronometer chrono;
	int counttime;
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The title feature has to be requested before setContentView, because the platform
        // rejects window feature requests once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.grid5x4);

	    // Loads a banner ad into the layout's ad view, with the emulator and one listed device
	    // marked as test devices.
	    AdView adView = (AdView) this.findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder()
	        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)       // All emulators
	        .addTestDevice("TEST_DEVICE_ID")                   // Get test ads on the physical device
	        .build();

	    adView.loadAd(adRequest);

        // Keeps the display awake for the whole level so the screen does not dim while the timer
        // is running.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Has to run after setContentView, since it looks up the grid, labels and chronometer by
        // id in the inflated layout.
        buildPieces();

        RelativeLayout rlGridBG = (RelativeLayout)findViewById(R.id.GridLayout3x4);
        rlGridBG.setBackgroundResource(R.drawable.gridbg6);
       
        RelativeLayout rlTabBG = (RelativeLayout)findViewById(R.id.TabLayout3x4);
        rlTabBG.setBackgroundResource(R.drawable.gridbgtab6);
        
    }

    /**
     * Owns the board: a fixed list of twenty prebuilt image views, the picture index behind each
     * cell, and the click logic that compares cards, counts tries and ends the game.
     */
    public class ImageAdapterCat11 extends BaseAdapter {
    	
    	/** Defines the context of this adapter */
        private Context mContext; 
        /**
         * Position of the one card turned face up and waiting for its partner, or -1 when no card
         * is waiting.
         */
        private int piece_up = -1; 
        private List imageViews; 
        /**
         * Picture index from 0 to 9 for each of the twenty cells, in shuffled order, so two cells
         * share each value.
         */
        private Integer[] pieces; 
        /**
         * Number of pairs matched so far; reaching 10 means the board is cleared.
         */
        int allok=0;
        /**
         * imgqq is the view last turned face up by show(), and aux is the view whose listener
         * removeClick() last cleared; after a match these are the two cards hidden.
         */
        ImageView imgqq,aux;
        
        /** Integer array that contains all the images in drawable folder */
        Integer[] mThumbIds = {
        		R.drawable.cat6_1_1, R.drawable.cat6_1_2, R.drawable.cat6_1_3, R.drawable.cat6_1_4,
            	R.drawable.cat6_1_5, R.drawable.cat6_1_6, R.drawable.cat6_1_7, R.drawable.cat6_1_8, R.drawable.cat6_1_9, 
            	R.drawable.cat6_1_10, R.drawable.cat6_1_11, R.drawable.cat6_1_12, R.drawable.cat6_1_13, R.drawable.cat6_1_14, 
            	R.drawable.cat6_1_15, R.drawable.cat6_1_16, R.drawable.cat6_1_17, R.drawable.cat6_1_18, R.drawable.cat6_1_19, 
            	R.drawable.cat6_1_20, R.drawable.cat6_1_21, R.drawable.cat6_1_22, R.drawable.cat6_1_23, R.drawable.cat6_1_24,
            	R.drawable.cat6_1_25, R.drawable.cat6_1_26, R.drawable.cat6_1_27, R.drawable.cat6_1_28, R.drawable.cat6_1_29,
            	R.drawable.cat6_1_30, R.drawable.cat6_1_31, R.drawable.cat6_1_32, R.drawable.cat6_1_33, R.drawable.cat6_1_34,
            	R.drawable.cat6_1_35, R.drawable.cat6_1_36, R.drawable.cat6_1_37, R.drawable.cat6_1_38, R.drawable.cat6_1_39,
            	R.drawable.cat6_1_40, R.drawable.cat6_1_41, R.drawable.cat6_1_42, R.drawable.cat6_1_43, R.drawable.cat6_1_44,
            	R.drawable.cat6_1_45, R.drawable.cat6_1_46, R.drawable.cat6_1_47, R.drawable.cat6_1_48,	R.drawable.cat6_1_49,
            	R.drawable.cat6_1_50 
           }; 

        /**
         * Builds the shuffled pair layout first, then the views, then shuffles the picture table;
         * the views show only the back until show() reads mThumbIds, so shuffling the table last
         * still changes which pictures appear.
         */
        public ImageAdapterCat11(Context c) {
            this.mContext = c;
            
            /** The 20 cells hold 10 pairs: each picture index from 0 to 9 is added twice */
            List ipieces = new ArrayList();
            
           for (int i =0; i<10; i++) {
                   ipieces.add(i);
                   ipieces.add(i);
           } 

            // Shuffling the twenty entries scatters each pair over the grid, so for example both
            // cells holding value 3 can land anywhere among positions 0 to 19.
            Collections.shuffle(ipieces);
            
            /** We transform the Integer list to the array form*/
            pieces = (Integer[]) ipieces.toArray(new Integer[]{});

            /** We create the image view*/
            _createImageViews(); 
            
            
            // Arrays.asList returns a list backed by mThumbIds, so shuffling it reorders the array
            // itself; only the first ten entries after the shuffle are ever shown, which makes
            // each game draw ten of the fifty pictures.
            final List solutionList = Arrays.asList(mThumbIds);
	
           // run() is called directly below instead of start(), so the shuffle happens on the
           // constructor's thread and is finished before the constructor returns.
           Thread t1 = new Thread() {
    			public void run() {
    				Collections.shuffle(solutionList);
    			}
    		};
    		
    		//Shuffle array
    		
    		t1.run();
    		
        }

        private void _createImageViews() {
            imageViews = new ArrayList();
            // Builds one view per cell, twenty in all, and installs its listener straight away,
            // which relies on the view having just been added at index i.
            for (int i = 0; i< getCount(); i++) {
                    
                /**We get globally the dimension of the screen */
                DisplayMetrics metrics = new DisplayMetrics(); 
                getWindowManager().getDefaultDisplay().getMetrics(metrics); 
                // Cells are square and one seventh of the screen width; on a 1080-pixel-wide
                // screen each cell is 154 pixels wide and tall.
                int viewWidth = (int)(metrics.widthPixels/7.0f);
                	
                /**we create the image view dynamically */
                ImageView imageView = new ImageView(mContext);
                imageView.setLayoutParams(new GridView.LayoutParams(viewWidth, viewWidth)); 
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP); 
                    
                /** every piece starts showing the card back */
                imageView.setImageResource(R.drawable.back_3b);
                imageViews.add(imageView); 
                installClick(i);
            }
        }

        /** return the number of parts that we decided to take */
        public int getCount() {
            // Fixed at twenty to match the ten pairs built in the constructor and the 5x4 layout.
            return 20;
        }

        /** return the view number index*/
        public Object getItem(int position) {
            return imageViews.get(position);
        }

        /** return the piece at the given position as its id*/
        public long getItemId(int position) {
             // Returns the picture index rather than the position, so the two cells of a pair
             // report the same id.
             return pieces[position];
        }

        /** we get the image view in the given position. We override the method so that
         * the default behavior (default creation of the views) doesn't happen
         */
        public synchronized View getView(int position, View convertView, ViewGroup parent) { 
            // Always returns the prebuilt view for the position and ignores convertView, so each
            // cell keeps its own image and click listener across grid redraws.
            return (ImageView)imageViews.get(position); 
        }
        
       /**
        * Attaches the game listener to the view at position i; it is called once per cell at
        * startup and again by SleepHide when a mismatched card becomes playable.
        */
       public void installClick(int i) {
    	   
            Log.d("ImageAdapter", "click *"+Integer.toString(i));
    	   
            ImageView v = (ImageView)imageViews.get(i); 
            final ImageAdapterCat11 cat = this;
            v.setOnClickListener(new View.OnClickListener() { 
                    public void onClick (View v) {
                            
                    // The position is found from the clicked view instead of captured from i, and
                    // the listener matches by view identity.
                    int position = imageViews.indexOf(v);
                    Log.d("ImageAdapter", "click!"+Integer.toString(position));
                    // The card is turned face up before any comparison, so the second card of a
                    // pair is visible during the mismatch delay and at the moment of a match.
                    show(position); 
                                    
                    // First card of a pair: it is only remembered, and tries and the tries label
                    // are left unchanged until the second card.
                    if (piece_up == -1) {
                           piece_up = position;
                    }
                    // hide the 2 pieces if not equals
                    else if (piece_up != position) {
                            if (pieces[position] != pieces[piece_up]) {
                            /**  we use the handler and the runnable to hide with a slight delay
                             * the 2 pieces that are not equal */
                            		no.start();
                               // A mismatch still counts as a try, so a perfect game of ten pairs
                               // ends with tries at 10.
                               tries = tries + 1;
                                    int[] aux = {piece_up, position};
                                    
                                    /** we create the Sleep hide with the parameters*/
                                    SleepHide update = new SleepHide(mContext, cat, aux);
                                    Handler mHandler = new Handler();
                                    // The Handler binds to the current thread's looper, the UI
                                    // thread inside a click, so hiding happens there 600
                                    // milliseconds later.
                                    mHandler.postDelayed(update,600 );
                                    
                            }
                            else 
                            {
                            	allok = allok + 1;
                            	tries = tries + 1;
                                    yes.start();
                                   // Ten matched pairs clears the twenty-cell board and ends the
                                   // game.
                                   if(allok==10)
                                   {
                                      // Stopping the chronometer also stops its tick listener,
                                      // which freezes counttime at the final number of seconds.
                                      chrono.stop();  
                                      // Overwrites the running label with the final values so the
                                      // save below stores the real tries count; for example
                                      // counttime 125 and tries 7 give "2':5'' + 7 Tries".
                                      tvsave.setText((counttime/60+"'" +":"+ counttime%60 + "''" + " + "+tries+" Tries"));
                                  	
                                   	DisplayMetrics metrics = new DisplayMetrics(); 
                                   	                    getWindowManager().getDefaultDisplay().getMetrics(metrics); 
                                   	                   float mobwidth = metrics.widthPixels;
                                   	                    // The popup is a square five sixths of the screen
                                   	                    // width; on a 1080-pixel-wide screen it is 900 by
                                   	                    // 900.
                                   	                    int popupsize=(int)(mobwidth/1.2);
                                   	                    
                                   	                       LayoutInflater layoutInflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);  
                                   	      	    	   	 pview = layoutInflater.inflate(R.layout.popup, null);  
                                   	      	    	     final PopupWindow pw = new PopupWindow(pview);
                                   	      	    	     // Kept in the field so the back key can dismiss it
                                   	      	    	     // after the activity ends.
                                   	      	    	     popup = pw;
                                   	      	    	     
                                   	      	    	  pw.showAtLocation(pview, Gravity.CENTER, 0, 0);
                                   	      	    	  // The size is applied by update() after the popup is
                                   	      	    	  // shown.
                                   	      	    	  pw.update(0, 0, popupsize, popupsize);
                                   	  
                                   	          	        tvoldcong = (Button)pview.findViewById(R.id.tvoldpopup);
                                   	      	    		 tvoldcong.setTypeface(font);
                                   	      	    		 tvoldcong.setTextColor(Color.WHITE);
                                   	      	    		 
                                   	      	    	
                                   					     
                                   	      	    	 // Reads the saved best score text; if the file is
                                   	      	    	 // missing or unreadable, the button keeps its layout
                                   	      	    	 // text and the text stays empty.
                                   	      	    	 File sdcard = Environment.getExternalStorageDirectory();
                                   		 	    	    File fileread = new File(sdcard,"/com.AgeRock.memory/s1/cat6_2.txt");
                                   		 	    
                                   		 	    	  StringBuilder textold = new StringBuilder();
                                   		 	    	     try {
                                   		 	    	         BufferedReader brold = new BufferedReader(new FileReader(fileread));
                                   		 	    	         String lineold;
                                   		 	    	         while ((lineold = brold.readLine()) != null) {
                                   		 	    	             textold.append(lineold);
                                   		 	    	             // The label is reset after every line, so after the
                                   		 	    	             // loop it holds all lines of the file joined with no
                                   		 	    	             // separator.
                                   		 	    	             tvoldcong.setText("Previous Best Score "+textold);
                                   		 	    	           }
                                   		 	    	         brold.close();
                                   		 	    	         }
                                   		 	    	     catch (IOException e) {
                                   		 	    	     		}
                                   		 	    	                 	    		 				    	
                                   		 	    	    File sdcardoldtr = Environment.getExternalStorageDirectory();
                                   		 	    	    // A second file keeps only the tries count of the
                                   		 	    	    // saved best result, which is what decides a new
                                   		 	    	    // record.
                                   		 	    	    File fileoldtr = new File(sdcardoldtr,"/com.AgeRock.memory/s1/trcat6_2.txt");
                                   		 	 	    	    StringBuilder textoldtr = new StringBuilder();
                                   		 	 	    	// When this file is missing, oldtries keeps its
                                   		 	 	    	// current value (0 at start), so the new-best test
                                   		 	 	    	// below passes on its exists check.
                                   		 	 	    	if(fileoldtr.exists())
                                   						 {
                                   		 	 	    		try {
                                   		 	 	    	         BufferedReader brc = new BufferedReader(new FileReader(fileoldtr));
                                   		 	 	    	         String linec;
                                   		 	 	    	         while ((linec = brc.readLine()) != null) {
                                   		 	 	    	        	 textoldtr.append(linec);
                                   		 	 	    	        	// The accumulated text is parsed after each line, so
                                   		 	 	    	        	// oldtries ends as the number made from the whole
                                   		 	 	    	        	// file, which the save steps below write as a single
                                   		 	 	    	        	// decimal tries count.
                                   		 	 	    	        	oldtries = Integer.valueOf(textoldtr.toString());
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
                                   		 	                	    		   
                                   		 	                	    		  // An existing score file means an earlier result
                                   		 	                	    		  // must be beaten; without it this first completed
                                   		 	                	    		  // game is saved outright in the else branch.
                                   		 	                	    		  if(fileread.exists()) {
                                   	      			
                                   	      				// A record needs strictly fewer tries, and time does
                                   	      				// not count; with tries 12 and oldtries 12 the old
                                   	      				// record is kept.
                                   	      				if(tries < oldtries || !fileoldtr.exists())
                                   	      				{
                                   	      					 File folder = new File(Environment.getExternalStorageDirectory()
                                   									.toString() + "/com.AgeRock.memory/s1");
                                   									folder.mkdirs();
                                   									String extStorageDirectory = folder.toString();
                                   									String filename = "cat6_2.txt";
                                   									File file = new File(extStorageDirectory, filename);
                                   									// The saved score uses the same format as the display
                                   									// string, built here from the final time and tries.
                                   									byte[] data = new String(counttime/60+"':"+counttime%60+"'' + "+tries+" Tries")
                                   											.getBytes();
                                   									// One flag covers both writes, so the toast reports
                                   									// a failure if either the score file or the tries
                                   									// file could not be written.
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
                                   									 // The tries file is written after the score file, so
                                   									 // the two files describe the same game when both
                                   									 // writes succeed.
                                   									 File folder2 = new File(Environment.getExternalStorageDirectory()
                                   											 .toString() + "/com.AgeRock.memory/s1");
                                   									 folder2.mkdirs();
                                   											 String extStorageDirectory2 = folder2.toString();
                                   											 String filename2 = "trcat6_2.txt";
                                   											 File file2 = new File(extStorageDirectory2, filename2);
                                   											 byte[] data2 = new String(tries+"")
                                   											.getBytes();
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
                                   						
                                   									 // The congratulation toast appears only when both
                                   									 // files were written.
                                   									 Toast.makeText(getApplicationContext(), saved ? "This Was Best Score!" : "Best Score Could Not Be Saved!",Toast.LENGTH_LONG).show();  

                                   	      				}
                                   	      				else
                                   						{
                                   	      					// A result that is not a record writes nothing, and
                                   	      					// the earlier best score stays in the popup.
                                   	      					Toast.makeText(getApplicationContext(), "Was Not The Best Result!",Toast.LENGTH_LONG).show();
                                   						}
                                   	      			}
                                   	      			else
                                   	      			{
                                   	      				// First completed game: both files are written with
                                   	      				// no comparison, because no earlier result exists.
                                   	      				File folder = new File(Environment.getExternalStorageDirectory()
                               									.toString() + "/com.AgeRock.memory/s1");
                               								folder.mkdirs();
                               								String extStorageDirectory = folder.toString();
                               								String filename = "cat6_2.txt";
                               								File file = new File(extStorageDirectory, filename);
                               								// The label text was set from the final time and
                               								// tries just before, so the file holds the same
                               								// format the record branch builds.
                               								byte[] data = new String(tvsave.getText().toString())
                               										.getBytes();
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
                               								
                               								 File folder2 = new File(Environment.getExternalStorageDirectory()
                               										 .toString() + "/com.AgeRock.memory/s1");
                               								 folder2.mkdirs();
                                  											 String extStorageDirectory2 = folder2.toString();
                                  											 String filename2 = "trcat6_2.txt";
                                  											 File file2 = new File(extStorageDirectory2, filename2);
                                  											 byte[] data2 = new String(tries+"")
                                  											.getBytes();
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
                                   	      				// Success is silent here, and only a failed write
                                   	      				// shows a message.
                                   	      				if (!saved) Toast.makeText(getApplicationContext(), "Score Could Not Be Saved!", Toast.LENGTH_LONG).show();
                               								
                                   	      				// There is no earlier best score to show, so the
                                   	      				// previous-score button is hidden.
                                   	      				tvoldcong.setVisibility(View.INVISIBLE);
                                   	      			}
                                   	  
                                   	          	        // Leaves the level for the category menu, dismissing
                                   	          	        // the popup before the activity ends.
                                   	          	        bpopupmenu = (Button)pview.findViewById(R.id.bhighscore);
                                   					        bpopupmenu.setOnClickListener(new Button.OnClickListener	
                                   				            (){
                                   				        		
                                   							public void onClick (View v) {
                                   								
                                   							Intent gotomenu = new Intent("android.intent.action.CATEGORY6MENU");
                                   							startActivity(gotomenu);
                                   							pw.dismiss();
                                   							finish();
                                   							}
                                   						         });
                                   					 
                                   					        // Restarts the level by finishing this activity and
                                   					        // launching a new one through the same action, which
                                   					        // gives a fresh board, timer and counters.
                                   					        bpopupagain = (Button)pview.findViewById(R.id.btryagain);
                                   					        bpopupagain.setOnClickListener(new Button.OnClickListener	
                                   				            (){
                                   				        		
                                   							public void onClick (View v) {
                                   								
                                   							finish();
                                   							pw.dismiss();
                                   							Intent playagain = new Intent("android.intent.action.CATEGORY6LVL02");
      															startActivity(playagain);
                                   							
                                   							}
                                   						         });
                                   	      	 
                                   	      	
                                   	      	    	     tvcong = (Button)pview.findViewById(R.id.tvpopup);
                                   	      	    		 tvcong.setTypeface(font);
                                   	      	    		 tvcong.setTextColor(Color.WHITE);
                                   		      	    // Minutes are shown only from sixty seconds on; for
                                   		      	    // example counttime 45 with tries 9 gives "Score In
                                   		      	    // This Game 0':45'' + 9 Tries".
                                   		      	    if(counttime>=60)
                                   		      	    {
                                   		      	    	tvcong.setText("Score In This Game " +counttime/60+"':"+counttime%60+"'' + "+tries+" Tries");
                                   		      	    }
                                   		      	    else if(counttime<60)
                                   		      	    {
                                   		      	    	tvcong.setText("Score In This Game 0':"+counttime+"'' + "+tries+" Tries");
                                   		      	    }
                                   		      	    
                                   	      	    	                            
                                   	  }
                                    
                              // The order matters: removeClick(piece_up) runs last, so aux ends as
                              // the first card's view while imgqq still holds the second card from
                              // show().
                              removeClick(position);
                              removeClick(piece_up);
                              // Matched cards are made invisible instead of flipped, which removes
                              // them from the board but keeps their grid cells.
                              imgqq.setVisibility(View.INVISIBLE);
                              aux.setVisibility(View.INVISIBLE);
                            
                            }
                            // Every completed pair attempt clears the waiting card, whether the
                            // two matched or not.
                            piece_up = -1;
                            
                            // Updated only on the second card of a pair, since tries changes only
                            // there.
                            showtries.setText(tries+" tries");
                            
                    }
                    
                }
            });
       }
       
       
       /**
      * Remove the click listener of the piece
      * 
      * @param i
      */
     public void removeClick(int i) {
             // Also records the view in aux, which the match branch relies on to hide the first
             // card of the pair.
             aux = (ImageView)imageViews.get(i); 
             aux.setOnClickListener(null); 
     }
    
     /**
      * Turns the card face down with the back_3 drawable; it is called only from SleepHide after a
      * mismatch.
      */
     public void hide(int i) {
             ImageView v = (ImageView)imageViews.get(i);
             int picPos = pieces[i];
             v.setImageResource(R.drawable.back_3);
     }
     
     /**
      * Show the picture of the piece
      * 
      * @param i
      */
     public void show(int i) {
        	 // Records the view in imgqq and draws the picture that mThumbIds holds at the cell's
        	 // pair index, so both cells of a pair show the same image.
        	 imgqq = (ImageView)imageViews.get(i);
             int picPos= pieces[i]; 
             imgqq.setImageResource(mThumbIds[picPos]); 
     }
     
       
    }
    
    /**
     * Runnable class that waits some time and unseen the images  
     */
    class SleepHide implements Runnable {
        /**
         * The context is stored but never read by run().
         */
        private Context context;
        private ImageAdapterCat11 adapter;
        private int[] positions;

        /**
         * Standard constructor
         * 
         * @param c
         * @param b
         * @param pos
         */
        public SleepHide(Context c, ImageAdapterCat11 b, int[] pos) {
                // Keeps the adapter and the two positions of the mismatched pair for the delayed
                // run.
                context = c;
                adapter = b;
                positions = pos;
                
                Log.d("SleepHide", "click!");
                    
                // Clearing the listeners here, before the delay starts, keeps the two face-up
                // cards from being tapped again while they are still showing.
                adapter.removeClick(positions[0]);
                adapter.removeClick(positions[1]);
         }

         /**
          * Hide the two pieces and make them clickable again
          */
         public void run() {
                
                Log.d("SleepHide", "run!");
                // Flips both cards face down before giving them back their listeners, so a card
                // never becomes playable while it is still face up.
                adapter.hide(positions[0]);
                adapter.hide(positions[1]);
                
                adapter.installClick(positions[0]);
                adapter.installClick(positions[1]);
         }
         
 }
    
    private void buildPieces() {
    	

        // Creating the adapter builds all twenty views and their listeners, so the grid is
        // playable as soon as it is set.
        final GridView gridview = (GridView)findViewById(R.id.gridview); 
        gridview.setAdapter(new ImageAdapterCat11(this));

        // The custom font is loaded from the app's assets and shared by the tries label, the
        // timer, the time label and the popup buttons.
        font = Typeface.createFromAsset(getAssets(), "Chantelli_Antiqua.ttf");
        showtries = (TextView)findViewById(R.id.texttries);
        showtries.setTypeface(font);
        showtries.setTextColor(Color.BLACK);
        
        timenow = (TextView)findViewById(R.id.timenow);
        tvsave = (TextView)findViewById(R.id.tvsave);
        
        // The hidden label still receives the running score text on each tick, and the win code
        // reads it from there.
        tvsave.setVisibility(View.INVISIBLE);
        
        timenow.setText("Time ");
        timenow.setTextColor(Color.BLACK);
        timenow.setTypeface(font);
        
        chrono = (Chronometer)findViewById(R.id.chronometer1);
        chrono.setTextColor(Color.BLACK);
        // Setting the base to the current elapsed time makes the display start at zero when the
        // level opens.
        chrono.setBase(SystemClock.elapsedRealtime());
    	chrono.start();
    	chrono.setTypeface(font); 
        
        chrono.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
    	    public void onChronometerTick(Chronometer arg0) {
    	    	// Counts ticks, about one per second, so counttime is the elapsed play time in
    	    	// whole seconds that the score is built from.
    	    	++counttime;
    	    	  if(counttime>=60)
    	      	    {
    	      	    	// This shows tries+1 for the try in progress. At the win the text is set
    	      	    	// again from the final time and tries before it is saved.
    	      	    	// Example: counttime 125 with tries 7 gives "2':5'' + 8 Tries".
    	      	    	tvsave.setText((counttime/60+"'" +":"+ counttime%60 + "''" + " + "+(tries+1)+" Tries"));
    	      	    }
    	      	    else if(counttime<60)
    	      	    {
    	      	    	// Under a minute the minutes field is written as a literal 0; for example
    	      	    	// counttime 42 with tries 3 gives "0':42'' + 4 Tries".
    	      	    	tvsave.setText(("0"+"'" +":"+ counttime + "''" + " + "+(tries+1)+" Tries"));
    	      	    }
    	    	
    	    }
    	    });
        
         // The audio manager serves the volume keys, and the two players give the match and
         // mismatch sounds.
         audio = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
         yes = MediaPlayer.create(Category6lvl02.this, R.raw.soundyes);
         no = MediaPlayer.create(Category6lvl02.this, R.raw.soundno);
    }
    
    
    
    /**
     * Returns true for the volume and back keys it handles itself and false for every other key,
     * marking those as unhandled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	
    	boolean result = true;
        
        switch (keyCode) {
            
            case KeyEvent.KEYCODE_VOLUME_UP: 
            	// Volume keys adjust the music stream, which the game sounds play on by default,
            	// and show the system volume UI.
            	audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI); 
                break; 

            case KeyEvent.KEYCODE_VOLUME_DOWN: 
            	audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI); 
                break;
   
             
            case KeyEvent.KEYCODE_BACK: { 
            	
            	
            	// Back goes to the category menu instead of the previous screen and ends this
            	// level, closing the win popup if one is open.
            	Intent i = new Intent("android.intent.action.CATEGORY6MENU");
                startActivity(i);
                if (popup != null) popup.dismiss();
                finish();
                
            	
       			    break;          }
          

            default:
                    result = false;
                    break;
    }
             
    return result; 
    
}
    

    
    /**
     * The two players are created in buildPieces from onCreate, so they are released here when the
     * activity ends.
     */
    @Override
	protected void onDestroy() {
		
    	/** We release the resources in the media player */
    	yes.release();
    	no.release();
		
		// Called after the players are released so the activity's own teardown runs last.
		super.onDestroy();
	}
}
