/*
 * Runs one level of a pairs memory game on an 8x8 grid: 64 face-down tiles that hold 32 pictures
 * twice each, with a chronometer counting seconds and a counter of compared pairs. onCreate builds
 * the screen and calls buildPieces, which installs the inner adapter, starts the timer and loads
 * the match and mismatch sounds. The adapter owns the shuffled piece values and the tile views.
 * Each tile's click listener reveals the tile and compares it with the one waiting face up, then
 * either removes both or hands them to SleepHide, which turns them back after 600 ms. After the
 * 32nd match it stops the timer, shows a popup with this score and the stored one, and writes the
 * time and tries files when the tries beat the stored count or no score was stored.
 */
package com.MeldaVia.memorys1.category4;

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

// Games Engine for 8x8 Games
public class Category4lvl07 extends Activity {
    /**
     * Font loaded from assets in buildPieces and reused for the tries, time and popup texts.
     */
    Typeface     font;
    /**
     * tvsave stays invisible; its text is the formatted score that is written to the time file
     * when the game ends.
     */
    TextView     tvsave,showtries,timenow;
    Button       bpopupmenu, bpopupagain,tvcong, tvoldcong;
    Chronometer  chrono;
    MediaPlayer  yes, no;
    /**
     * counttime counts chronometer ticks, so it holds whole seconds. tries counts every compared
     * pair, matched or not. oldtries is parsed from the stored tries file only when the game ends.
     */
    int          counttime, tries, oldtries = 0;
    private AudioManager audio;
    View         pview;
    /**
     * Stays null until the end popup is shown; the Back key dismisses it if it is set.
     */
    PopupWindow  pwend;

	// *********************************************************************************
	// oncreate() ========>||||||||||||||||||| + chrono start + build pieces +
	// *********************************************************************************
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, or the framework rejects it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.grid8x8);
        
    	//===================================================
		 // banner ad
		 //====================================================
  		AdView adView;
  		AdRequest adRequest;
  		adView = (AdView) this.findViewById(R.id.adView);
  		adRequest = new AdRequest.Builder()
  		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
  		.addTestDevice("TEST_DEVICE_ID")
  		.build();
  		// The banner loads asynchronously and does not block the board setup below.
  		adView.loadAd(adRequest);
  		
        //set keep screen on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);       
        // Must run after setContentView, because buildPieces looks up the grid and text views in
        // that layout.
        buildPieces();
		RelativeLayout bg1 = (RelativeLayout) Category4lvl07.this.findViewById(R.id.GridLayout3x4);
		bg1.setBackgroundResource(R.drawable.gridbg4);       
		RelativeLayout bgtab = (RelativeLayout) Category4lvl07.this.findViewById(R.id.TabLayout3x4);
		bgtab.setBackgroundResource(R.drawable.gridbgtab4);
	}
    
	// *********************************************************************************
	// buildPieces----------====>||||||||||||||||||||||||||||||||||||||||||||
	// *********************************************************************************
    private void buildPieces() {
    	  
        GridView gridview;   
        gridview = (GridView)findViewById(R.id.gridview); // define grid adapter as gridview      
        // Constructing the adapter shuffles the pieces and builds all 64 tile views before the
        // grid draws anything.
        gridview.setAdapter(new ImageAdapterCat11(this)); // set images to adapter
        
        //===================================================
        //TYPE TEXT FONT from asset! 
        //===================================================
        font = Typeface.createFromAsset(getAssets(),"Chantelli_Antiqua.ttf");
        
        showtries = (TextView)findViewById(R.id.texttries);
        showtries.setTypeface(font);showtries.setTextColor(Color.BLACK);
        
        timenow = (TextView)findViewById(R.id.timenow);
        
        //===================================================
        //SET SCORE TIME FOR ACTIVITY
        //===================================================
        tvsave = (TextView)findViewById(R.id.tvsave); // hidden score text that gets saved to file
        tvsave.setVisibility(View.INVISIBLE);
        timenow.setText("Time ");
        timenow.setTextColor(Color.BLACK);
        timenow.setTypeface(font);
        
        chrono = (Chronometer)findViewById(R.id.chronometer1);
        chrono.setTextColor(Color.BLACK);
        // Base set to now, so the displayed clock starts at zero together with counttime.
        chrono.setBase(SystemClock.elapsedRealtime());
        chrono.start();
        chrono.setTypeface(font);
        chrono.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
          @Override
          public void onChronometerTick(Chronometer arg0) {
        	// Counts ticks rather than reading the chronometer base, so the score is whole seconds
        	// since the start.
        	counttime++;
            // Shows tries+1 while playing, since the pair being played is not yet counted.
            // Example: counttime 75 and tries 3 gives "1':15'' + 4 Tries".
            if	(counttime >= 60){tvsave.setText(counttime/60+"'"+":"+counttime%60+"'' + "+(tries+1)+" Tries");}
            else if (counttime < 60){tvsave.setText("0':"+counttime+"'' + "+(tries+1)+" Tries" );}
          }});

        //===================================================
        //SET AUDIOS FOR ACTIVITY
        //===================================================
        audio = (AudioManager)getSystemService(Context.AUDIO_SERVICE);       
   		// Each player is created once and restarted with start() on every match or mismatch; both
   		// are released in onDestroy.
   		yes = MediaPlayer.create(this, R.raw.soundyes);
   		no = MediaPlayer.create(this, R.raw.soundno);      
    }        
    
	// *********************************************************************************
	// keydown ==========>||||||||||||||||||||||||| Back button + volume up&down  ===
	// *********************************************************************************      
    public boolean onKeyDown(int keyCode, KeyEvent event) {	
   	 	// Keys other than Back and volume leave this false, so they are reported as not handled.
   	 	boolean handled = false;   		
   		switch (keyCode) {
   		case KeyEvent.KEYCODE_BACK:      		
				// Back opens the category menu by its action string instead of returning to the
				// previous screen, and then finishes this level.
				Intent go = new Intent("android.intent.action.CATEGORY4MENU");
				startActivity(go);
				// pwend is only set once the game is won, so this check covers Back pressed during
				// play.
				if (pwend != null) pwend.dismiss();
				finish();
				handled = true;
				break;    		
   		case KeyEvent.KEYCODE_VOLUME_UP:
   			// Both volume keys change the music stream and show the system volume UI.
   			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI); 
   			handled = true;
			break;
   		case KeyEvent.KEYCODE_VOLUME_DOWN:
   			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
   			handled = true;
			break;

   		}
   		return handled;
   	}
    
	// ***********************************************************************************
	// destroy app ================>|||||||||||||||||||||||||||||||||||||||||||||||||||||
	// ***********************************************************************************
    protected void onDestroy() {
        // Releases the two sound players created in buildPieces.
        yes.release();
        no.release();
        super.onDestroy();
    }
    
	// *****************************************************
	// -----------=======>Class Images adapter <=====-------
	// *****************************************************    
    public class ImageAdapterCat11 extends BaseAdapter {
    
        private Context mContext;
        /**
         * Tile views in grid order; a view's index here is its board position.
         */
        private List imageViews;
        /**
         * 64 piece values, each of 0..31 appearing exactly twice; a value indexes mThumbIds.
         */
        private Integer[] pieces;
        /**
         * imgqq is the view last revealed by show(); aux is the view last passed to removeClick().
         */
        ImageView imgqq, aux; 
        /**
         * -1 means no tile is waiting face up; otherwise it is the position of the first tile of
         * the current pair.
         */
        private int piece_up = -1;
        /**
         * Matched pairs so far; reaching 32 ends the game.
         */
        int allok = 0;
		//---------------------------------------------
		// array of pics from res
		//---------------------------------------------        
  
        Integer[] mThumbIds = new Integer[32];
    	{
    	
        // The instance initializer runs before the constructor body, so the array is filled before
        // the constructor shuffles it.
        mThumbIds  = new Integer[] {
            		
        		R.drawable.cat4_1_1, R.drawable.cat4_1_2, R.drawable.cat4_1_3, R.drawable.cat4_1_4,
        		R.drawable.cat4_1_5, R.drawable.cat4_1_6, R.drawable.cat4_1_7, R.drawable.cat4_1_8,
        		R.drawable.cat4_1_9, R.drawable.cat4_1_10, R.drawable.cat4_1_11, R.drawable.cat4_1_12,
        		R.drawable.cat4_1_13, R.drawable.cat4_1_14, R.drawable.cat4_1_15, R.drawable.cat4_1_16,
        		R.drawable.cat4_1_17, R.drawable.cat4_1_18, R.drawable.cat4_1_19, R.drawable.cat4_1_20,
        		R.drawable.cat4_1_21, R.drawable.cat4_1_22, R.drawable.cat4_1_23, R.drawable.cat4_1_24,
        		R.drawable.cat4_1_25, R.drawable.cat4_1_26, R.drawable.cat4_1_27, R.drawable.cat4_1_28,
        		R.drawable.cat4_1_29, R.drawable.cat4_1_30, R.drawable.cat4_1_31, R.drawable.cat4_1_32

        };}
    
    	//---------------------------------------------
    	    //defined images
    	//---------------------------------------------
        @SuppressWarnings("unchecked")
        public ImageAdapterCat11(Context c) {
            mContext = c;
            // Builds the value list with two entries per picture index, 64 in all.
            List ipieces = new ArrayList();
            for (int i = 0; i < 32; i++) { // pictures onthe view
                // cached Integer instances, so pieces can be compared by reference
                ipieces.add(Integer.valueOf(i));
                ipieces.add(Integer.valueOf(i));
            }  
            // Shuffling here decides which board positions hold the same picture.
            Collections.shuffle(ipieces);         
            pieces = (Integer[]) ipieces.toArray(new Integer[0]);

        _createImageViews(); // call private creating images
         
        // Arrays.asList is backed by mThumbIds, so shuffling this list reorders mThumbIds itself
        // and changes which picture each piece value shows.
        final List solutionList = Arrays.asList(mThumbIds);
        Thread random=new Thread(){
            public void run() {   
            	Collections.shuffle(solutionList);
            }                   
        };
        // run() is called directly rather than start(), so the shuffle runs on the current thread
        // and finishes before the constructor returns.
        random.run();          
    }

    //---------------------------------------------
    // Create images + screen wise!
    //---------------------------------------------
    private void _createImageViews() {
    	//---------------------------------------------
	    // images set/resize/scaleset +++
	    //---------------------------------------------
        imageViews = new ArrayList();
        // One view per board position; getCount() fixes this at 64.
        for (int i = 0; i < getCount(); i++) {
        	//---------------------------------------------
			// SCREEN  WIDTH + HEIGHT CODE!
			//---------------------------------------------
     		DisplayMetrics metrics = new DisplayMetrics();
    		getWindowManager().getDefaultDisplay().getMetrics(metrics);
    		int mobwidth = metrics.widthPixels; // Je Šírka displeja!    
            // Tile side is a tenth of the screen width. Example: a 1080 px wide screen gives 108 x
            // 108 px tiles.
            int xsize = (int) (mobwidth/(10f));
            int ysize = xsize;	
            ImageView imageView = new ImageView(mContext);
            imageView.setLayoutParams(new AbsListView.LayoutParams(xsize, ysize));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Every tile starts showing the back image.
            imageView.setImageResource(R.drawable.back_2b);
            imageViews.add(imageView);      
			// installClick looks the view up by position, so it has to run after the view is added
			// to imageViews.
			installClick(i);
        }
    }
    
    //---------------------------------------------
    // Count of images on board
    //---------------------------------------------
    public int getCount() {
        // Must equal the length of pieces (32 values twice) and match the 32 pairs the win check
        // counts.
        return 64;
    }
    
    //---------------------------------------------
    // Take items
    //---------------------------------------------
    public Object getItem(int position) {
        return imageViews.get(position);
    }
    
    //---------------------------------------------
    // Get Item id from array
    //---------------------------------------------
    public long getItemId(int position) {
        // The id is the piece value, so both tiles of a pair report the same id.
        return pieces[position];
    }
    
    //---------------------------------------------
    // View of the image at position
    //---------------------------------------------
    public synchronized View getView(int position, View convertView,
            ViewGroup parent) {
        // Views are prebuilt and convertView is ignored, so each position always gets the same
        // ImageView and its listener.
        return (ImageView)(imageViews.get(position));
    }
  
    //---------------------------------------------
    // onclick mechanism select 
    //---------------------------------------------
    public void installClick(int position) {
        Log.d("ImageAdapter", "click *" + Integer.toString(position));
		// The listener is attached to this view, and the clicked position is looked up again on
		// every click.
		ImageView imageView = (ImageView)imageViews.get(position);
		//------------------------------
		// On click image --------
		//------------------------------
		imageView.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View view) {
		        // Finds the position from the clicked view with indexOf, the same index the tile
		        // had in _createImageViews.
		        int pos = imageViews.indexOf(view);
		        Log.d("ImageAdapter", "click!" + Integer.toString(pos));
		        
		        // Reveals the picture before any comparison and leaves the view in imgqq for the
		        // match branch.
		        show(pos); // voláme image!
		        //------------------------------
				// if one then on piece  up!
				//------------------------------
		        if (piece_up == -1 || piece_up == pos){
		            piece_up = pos; // if another then default in if
		            return;
		        }      
		        //------------------------------
				// if all good then all good
				//------------------------------
		        if (pieces[pos] == pieces[piece_up]){
		        	// A match counts both as a found pair and as a try.
		        	allok++;
		            tries++;
		            yes.start();

					// ---------------------------------------------
					// FINISH SECTION
					// ---------------------------------------------
		            if (allok == 32){ // all pairs found
		            // Stopping the chronometer also stops the tick listener from overwriting
		            // tvsave.
		            chrono.stop();
		            // Uses tries rather than tries+1, because the winning pair is already counted.
		            // Example: 130 seconds and 40 tries gives "2':10'' + 40 Tries".
		            if (counttime >= 60){tvsave.setText(counttime/60+"'"+":"+counttime%60+"'' + "+tries+" Tries");}
		            else {tvsave.setText("0':"+counttime+"'' + "+tries+" Tries");}
		            //------------------------------
				    // SCREEN  WIDTH + HEIGHT CODE!
				    //------------------------------
			 		DisplayMetrics metrics = new DisplayMetrics();
					getWindowManager().getDefaultDisplay().getMetrics(metrics);
					float mobwidth = metrics.widthPixels; // Je Šírka displeja!					       
	    	    	// The popup is a square of screen width divided by 1.2. Example: 1080 px gives
	    	    	// a 900 px popup.
	    	    	int popupsize = (int) (mobwidth/(1.2d));
	    	    	
		            LayoutInflater layoutInflater =
		            (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
		            pview = layoutInflater.inflate(R.layout.popup, null);
		            //------------------------------
				    // SHOW POPUP
				    //------------------------------
					final PopupWindow pw = new PopupWindow(pview); // wrap expand
					// Kept in the field so the Back key handler can dismiss the popup.
					pwend = pw;
					pw.showAtLocation(pview, Gravity.CENTER, 0, 0); // gravenity set
					// Resizes the already shown popup to the computed square at the centre.
					pw.update(0, 0, popupsize, popupsize); // new popupsize set
		            
					// ---------------------------------------------
					// IF FOUND LAST SCORE
					// ---------------------------------------------
					tvoldcong = (Button) pview.findViewById(R.id.tvoldpopup);
					// Shows the previously stored time; it is hidden below if there is no stored
					// tries file or this run sets the first score.
					tvoldcong.setTypeface(font);tvoldcong.setTextColor(Color.WHITE);
					File sdcard = Environment.getExternalStorageDirectory();
					// Time file read back here and written below under the same name.
					File fileread = new File (sdcard,"/com.AgeRock.memory/s1/cat4_7.txt");
					StringBuilder textold = new StringBuilder();
					// ++++++++++++++++++++++++++++++++++++++++
					// READ FILE TIME + SHOW ON END
					// ++++++++++++++++++++++++++++++++++++++++
					BufferedReader brold = null;
					try {
						// A missing file throws FileNotFoundException, an IOException, which the
						// empty catch absorbs; the button then keeps its layout text.
						brold= new BufferedReader(new FileReader(fileread));
						String lineold;
						while ((lineold = brold.readLine()) != null) {textold.append(lineold);
							// The button text is refreshed after each line with all the text read
							// so far.
							tvoldcong.setText("Previous Best Score "+textold);}
							}catch (IOException e) {}
							finally {if (brold != null) try {brold.close();} catch (IOException e) {}}
	
							File sdcardoldtr = Environment.getExternalStorageDirectory();
							File fileoldtr = new File (sdcardoldtr,"/com.AgeRock.memory/s1/trcat4_7.txt");
							StringBuilder textoldtr = new StringBuilder();
							// Previous tries are only read when that file exists; otherwise
							// oldtries keeps its prior value.
							if (fileoldtr.exists()){
								// ++++++++++++++++++++++++++++++++++++++++
								// READ FILE TRIES + SHOW ON END
								// ++++++++++++++++++++++++++++++++++++++++
								BufferedReader brc = null;
								try {
									brc= new BufferedReader(new FileReader(fileoldtr));
									String linec; while ((linec = brc.readLine()) != null) {
										// The tries file holds one decimal number written by this
										// class, parsed from the text read so far.
										textoldtr.append(linec);oldtries = Integer.valueOf(textoldtr.toString());
	
								}}catch (IOException e) {}
								finally {if (brc != null) try {brc.close();} catch (IOException e) {}}
							}	else{tvoldcong.setVisibility(View.INVISIBLE);}//START IF EXIST FILE

						// With a stored score, only tries decide a new best; time is saved
						// alongside but never compared.
						if (fileread.exists()){
						//=====================================================
						// if == read old score from
						//=====================================================
						if (tries < oldtries || !fileoldtr.exists()){
	//*****************/TIME WRITE CODE FILE *******************************************************************
							File folder = new File(Environment.getExternalStorageDirectory().toString()+"/com.AgeRock.memory/s1");
							// Creates the storage directory chain if it is missing before the file
							// is opened.
							folder.mkdirs();
							String extStorageDirectory = folder.toString();

							String filename = "cat4_7.txt";
							File file = new File(extStorageDirectory, filename);
							// Saves the visible-format score string built in tvsave, not the raw
							// seconds.
							byte[] data = new String(tvsave.getText().toString()).getBytes();
							// Stays true only if both the time write and the tries write succeed.
							boolean saved = true;
							try {
								FileOutputStream fos;
								// FileNotFoundException comes from opening the file; write, flush
								// and close failures land in the outer IOException catch.
								try {fos = new FileOutputStream(file);
									try {
									fos.write(data);
									fos.flush();
									} finally {
									// Closing in finally releases the stream even when the write
									// throws.
									fos.close();
									}
								} catch (FileNotFoundException e) {
									saved = false;
								}
								
							} catch (IOException e) {
								saved = false;
							}
	//*****************/TRIES WRITE CODE FILE *******************************************************************
							File folder2 = new File(Environment.getExternalStorageDirectory().toString()+"/com.AgeRock.memory/s1");
							folder2.mkdirs();
							String extStorageDirectory2 = folder2.toString();
							
							String filename2 = "trcat4_7.txt";
							File file2 = new File(extStorageDirectory2, filename2);
							// Tries stored as plain decimal text so that Integer.valueOf can parse
							// it back.
							byte[] data2 = new String(""+tries).getBytes();
									try {
										FileOutputStream fos2;
										try {fos2 = new FileOutputStream(file2);
										try {
										fos2.write(data2);
										fos2.flush();
										} finally {
										fos2.close();
										}
										} catch (FileNotFoundException e) {
											saved = false;
										}
							
										} catch (IOException e) {
											saved = false;
											}	
									// The success message depends on saved, which covers both
									// writes.
									Toast.makeText(getApplicationContext(), saved ? "This Was Best Score!" : "Best Score Could Not Be Saved!", Toast.LENGTH_LONG).show();	
			//*******************************************************************
						}else{
						// Files are left untouched when the tries do not beat the stored count.
						Toast.makeText(getApplicationContext(), "Was Not The Best Result!", Toast.LENGTH_LONG).show();	
						}	
						}else{
						//=====================================================
						// if == TIME FILE not EXIST then write filetime + filetries
						//=====================================================
	//*****************/TIME WRITE CODE FILE *******************************************************************
							File folder = new File(Environment.getExternalStorageDirectory().toString()+"/com.AgeRock.memory/s1");
							// No stored time file: this run's score is written as the first best
							// without any comparison.
							folder.mkdirs();
							String extStorageDirectory = folder.toString();
							
							String filename = "cat4_7.txt";
							File file = new File(extStorageDirectory, filename);
							byte[] data = new String(tvsave.getText().toString()).getBytes();
							boolean saved = true;
									try {
										FileOutputStream fos;
										try {fos = new FileOutputStream(file);
										try {
										fos.write(data);
										fos.flush();
										} finally {
										fos.close();
										}
										} catch (FileNotFoundException e) {
											saved = false;
										}
										
									} catch (IOException e) {
										saved = false;
										}
		//*****************/TRIES WRITE CODE FILE *******************************************************************
							File folder2 = new File(Environment.getExternalStorageDirectory().toString()+"/com.AgeRock.memory/s1");
							folder2.mkdirs();
							String extStorageDirectory2 = folder2.toString();
							
							String filename2 = "trcat4_7.txt";
							File file2 = new File(extStorageDirectory2, filename2);
							byte[] data2 = new String(""+tries).getBytes();
									try {
										FileOutputStream fos2;
										try {fos2 = new FileOutputStream(file2);
										try {
										fos2.write(data2);
										fos2.flush();
										} finally {
										fos2.close();
										}
										} catch (FileNotFoundException e) {
											saved = false;
										}
										
									} catch (IOException e) {
										saved = false;
										}						
							// Only a failure is reported here; a successful first save gives no
							// toast.
							if (!saved) Toast.makeText(getApplicationContext(), "Score Could Not Be Saved!", Toast.LENGTH_LONG).show();
						//*******************************************************************	
						tvoldcong.setVisibility(View.INVISIBLE); // if old disapear when new best cong
						}

					//------------------------------------------------
					// bPOPUPMENU CLICK TO MENU
					//------------------------------------------------
					bpopupmenu = (Button)pview.findViewById(R.id.bhighscore);

					// Menu button: opens the category menu, closes the popup and ends this level.
					bpopupmenu.setOnClickListener(new View.OnClickListener() {
						public void onClick(View arg0) {
							Intent gotomenu = new Intent("android.intent.action.CATEGORY4MENU");
							Category4lvl07.this.startActivity(gotomenu);
							pw.dismiss();
							finish();
						}
					});
					//------------------------------------------------
					// btryagain CLICK TO similar levelpopupagain
					//------------------------------------------------
					bpopupagain = (Button)pview.findViewById(R.id.btryagain);
					bpopupagain.setOnClickListener(new View.OnClickListener() {
					public void onClick(View arg0) {
							// Try again finishes this activity and starts the same level by its
							// action string, so the next game gets a freshly shuffled board.
							finish();
							pw.dismiss();
							Intent playagain = new Intent("android.intent.action.CATEGORY4LVL07");
							startActivity(playagain);
						}
					});

					tvcong = (Button) pview.findViewById(R.id.tvpopup);
					tvcong.setTypeface(font);tvcong.setTextColor(Color.WHITE);
					
					// Same time format as tvsave, shown to the player in the popup.
					if (counttime >=60){tvcong.setText("Score In This Game "+counttime/60+"'"+":"+counttime%60+"''"+" + "+tries+" Tries");}
					else if (counttime < 60){tvcong.setText("Score In This Game 0':"+counttime+"''"+" + "+tries+" Tries");}	                
		            }
		                        	  
		            // removeClick(piece_up) runs last, so aux ends up as the first tile's view,
		            // and imgqq is the second tile's view from show(); both are then hidden.
		            removeClick(pos);
		            removeClick(piece_up);
					imgqq.setVisibility(View.INVISIBLE);
					aux.setVisibility(View.INVISIBLE);

		              } else {
		                 // no match: hide both pieces again after a delay
		        	  no.start();
		        	  tries++;
		            // This local array hides the aux field and carries the two positions to
		            // SleepHide.
		            int[] aux = { piece_up, pos };
		            // The constructor at once disables clicks on both tiles, so they cannot be
		            // tapped while face up.
		            SleepHide run = new SleepHide(mContext, ImageAdapterCat11.this, aux);
		            Handler mHandler = new Handler();
		            // After 600 ms both pictures are turned back and their clicks restored on the
		            // UI thread.
		            mHandler.postDelayed(run, 600);
		        }
		                // vrátime na piece up
		                piece_up = -1;
		               
		            // update tries text
		            
		             showtries.setText(tries+" tries");
		            
		          }});}

		//=====================================================
		// Disable clicks on an image
		//=====================================================
		public void removeClick(int position) {
			// Records the view in aux as well as clearing its listener; the match branch relies on
			// this.
			aux = (ImageView)imageViews.get(position);
			aux.setOnClickListener(null);
		}

		//=====================================================
		// Hide Images on board!
		//=====================================================
		public void hide(int position) {
			ImageView img = (ImageView)imageViews.get(position);
			int piece = pieces[position];
			// Uses back_2, while tiles start out with back_2b.
			img.setImageResource(R.drawable.back_2);
		}

		//=====================================================
		// Show Images on board!
		//=====================================================
		public void show(int position) {
		imgqq = (ImageView)imageViews.get(position);
		int piece = pieces[position];
		// The piece value indexes the shuffled mThumbIds, so both tiles of a pair show the same
		// picture.
		imgqq.setImageResource(mThumbIds[piece]);
		}
	}

    // **************************************************
    // Hides a non-matching pair after a delay
    // **************************************************
    class SleepHide implements Runnable {
    private Context context;
    private ImageAdapterCat11 adapter;
    /**
     * Two board positions: the first tile and the second tile of the mismatched pair.
     */
    private int[] position;

    public SleepHide(Context context, ImageAdapterCat11 adapter, int[] position) {
    this.context = context;
    this.adapter = adapter;
    this.position = position;

    Log.d("SleepHide", "click!");
    // Disabling here, at creation, covers the whole delay until run() executes.
    adapter.removeClick(position[0]);
    adapter.removeClick(position[1]);
    }

    // **************************************************
    // +++ the run! 
    // **************************************************
    public void run() {
       Log.d("SleepHide", "run!");
        // Turns both tiles face down before re-enabling them, so they return to play like
        // untouched tiles.
        adapter.hide(position[0]);
     	adapter.hide(position[1]);
    adapter.installClick(position[0]);
    adapter.installClick(position[1]);
       }
    }

}
