/*
 * Runs one level of a pair-matching memory game on an 8x8 grid, where 64 face-down cards hold 32
 * shuffled image pairs. Tapping two cards either takes a matched pair off the board or turns a
 * mismatch back after 600 ms. onCreate calls buildPieces, whose adapter builds all 64 image views
 * up front and attaches a click listener to each; SleepHide removes and later reinstalls those
 * listeners around the delayed flip-back. A chronometer counts seconds into counttime, while every
 * pair attempt increments tries, and both feed the labels. When all 32 pairs match, the clock
 * stops, a result popup appears, and the try count is compared with one kept in external storage,
 * which is rewritten when the new count is lower or no stored time exists.
 */
package com.MeldaVia.memorys1.category7;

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

/**
 * Game state lives in activity fields, so the adapter, its click listeners and the tick listener
 * all read and update counttime, tries and the shared views directly.
 */
public class Category7lvl07 extends Activity 
{
	/**
	 * Seconds elapsed in this game, raised by one on each chronometer tick; it is never reset
	 * here, so playing again relies on a new activity instance.
	 */
	int counttime;
	/**
	 * tries counts finished pair attempts, matching or not; oldtries holds the try count read back
	 * from storage and stays 0 when no such file exists.
	 */
	int tries, oldtries = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is why this call comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.grid8x8);
        
        AdView adView = (AdView)this.findViewById(R.id.adView);
		// Registers the emulator and one listed device as test devices, so those receive test ads
		// instead of live ones.
		AdRequest adRequest = new AdRequest.Builder()
			.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
			.addTestDevice("TEST_DEVICE_ID").build();
      
		adView.loadAd(adRequest); //Load the adView          
        
        // Keeps the display awake while the clock runs, so the screen does not sleep mid-game.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
        buildPieces();

        RelativeLayout mainLayout = (RelativeLayout)findViewById(R.id.GridLayout3x4);
        // Sets this level's backgrounds on the two containers of the grid8x8 layout.
        mainLayout.setBackgroundResource(R.drawable.gridbg7);
        
        RelativeLayout mainLayout1 = (RelativeLayout)findViewById(R.id.TabLayout3x4);
        mainLayout1.setBackgroundResource(R.drawable.gridbgtab7);
        
    }
    
  /**
   * Creates the adapter, which shuffles the cards and builds all 64 views. It then styles the
   * labels with the asset font, starts the clock from zero and loads the two feedback sounds. The
   * font has to be loaded here, because the win popup later reuses it.
   */
  private void buildPieces() 
    {
        GridView gridview = (GridView) findViewById(R.id.gridview);
        gridview.setAdapter(new ImageAdapterCat11(this));
        
        font = Typeface.createFromAsset(getAssets(), "Chantelli_Antiqua.ttf");

        showtries = (TextView)findViewById(R.id.texttries);
        showtries.setTypeface(font);
        showtries.setTextColor(Color.BLACK);
        
        timenow = (TextView)findViewById(R.id.timenow);
        tvsave = (TextView)findViewById(R.id.tvsave);
        
        // Hidden label used only as a buffer for the live score text, which is written to storage
        // on a win.
        tvsave.setVisibility(View.INVISIBLE);
        
        timenow.setText("Time ");
        timenow.setTextColor(Color.BLACK);
        timenow.setTypeface(font);
        
        chrono = (Chronometer)findViewById(R.id.chronometer1);
        chrono.setTextColor(Color.BLACK);
        chrono.setBase(SystemClock.elapsedRealtime());
        chrono.start();
        chrono.setTypeface(font);
        
        chrono.setOnChronometerTickListener( new OnChronometerTickListener() 
        { 
            public void onChronometerTick(Chronometer arg0)
            {
                 // Counts ticks instead of reading the chronometer base, so counttime is whole
                 // seconds since start. Seconds are not zero-padded. For example, counttime 130
                 // with tries 9 shows "2':10'' + 10 Tries", counttime 65 shows "1':5''…", and
                 // counttime 42 with tries 3 shows "0':42'' + 4 Tries".
                 counttime++;
                 if(counttime >= 60)
                 {
                	 tvsave.setText(""+counttime/60+"'"+":"+counttime%60+"'' + "+(tries+1)+" Tries");
                 }
                 else if(counttime < 60)
                 {
                	 tvsave.setText("0':"+counttime+"'' + "+(tries+1)+" Tries");
                 }
            }
        });
        
		// Used only by the volume-key handling in onKeyDown.
		audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		
		// Match and mismatch sounds; both are released in onDestroy.
		yes = MediaPlayer.create(this, R.raw.soundyes); 
		no = MediaPlayer.create(this, R.raw.soundno);         
    }
  
    /**
     * Back opens the category menu and closes a win popup if one is showing, so the popup does not
     * outlive the activity. Volume keys change the music stream with the system volume UI shown.
     * Every other key returns false, which leaves it unhandled here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) 
    {
    	boolean keyProcessed = false;

		switch (keyCode) 
		{
			case KeyEvent.KEYCODE_BACK:
				Intent i;
				i = new Intent("android.intent.action.CATEGORY7MENU");
				startActivity(i);
				// popup stays null until a game is won.
				if (popup != null) popup.dismiss();
				finish();
				keyProcessed = true;
				break;
			case KeyEvent.KEYCODE_VOLUME_UP:
				audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
				keyProcessed = true;
				break;
			case KeyEvent.KEYCODE_VOLUME_DOWN:
				audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
				keyProcessed = true;
				break;
		}

		return keyProcessed;
	}
    
    private AudioManager audio;
    MediaPlayer yes,no;
    @Override
    protected void onDestroy() 
    {
    	yes.release();
    	no.release();
    	super.onDestroy();
    }

    
    /**
     * Owns the board. pieces maps each of the 64 positions to a pair number from 0 to 31,
     * mThumbIds maps a pair number to its face image, and piece_up holds the position of a lone
     * face-up card waiting for its partner. Views are built once and returned unchanged, so grid
     * scrolling never moves a card to another position.
     */
    public class ImageAdapterCat11 extends BaseAdapter
    {
        private Context        mContext;
        private List        imageViews;
        private Integer    pieces[];  // secuencia de ints que reemplazarán a las _id_image's
        /**
         * -1 means no card of the current attempt is face up yet.
         */
        private int        piece_up = -1;
        /**
         * aux ends up as the view last passed to removeClick, and imgqq as the view last turned
         * face up by show; the match branch hides both.
         */
        ImageView aux, imgqq;
        /**
         * Number of matched pairs; reaching 32 ends the game.
         */
        int allok = 0;

        /**
         * Face images indexed by pair number. The constructor shuffles this array, so which image
         * a pair shows changes from game to game.
         */
        Integer[] mThumbIds = 
        {
        		R.drawable.cat7_1_1, R.drawable.cat7_1_2, R.drawable.cat7_1_3, R.drawable.cat7_1_4,
        		R.drawable.cat7_1_5, R.drawable.cat7_1_6, R.drawable.cat7_1_7, R.drawable.cat7_1_8,
        		R.drawable.cat7_1_9, R.drawable.cat7_1_10, R.drawable.cat7_1_11, R.drawable.cat7_1_12,
        		R.drawable.cat7_1_13, R.drawable.cat7_1_14, R.drawable.cat7_1_15, R.drawable.cat7_1_16,
        		R.drawable.cat7_1_17, R.drawable.cat7_1_18, R.drawable.cat7_1_19, R.drawable.cat7_1_20,
        		R.drawable.cat7_1_21, R.drawable.cat7_1_22, R.drawable.cat7_1_23, R.drawable.cat7_1_24,
        		R.drawable.cat7_1_25, R.drawable.cat7_1_26, R.drawable.cat7_1_27, R.drawable.cat7_1_28,
        		R.drawable.cat7_1_29, R.drawable.cat7_1_30, R.drawable.cat7_1_31, R.drawable.cat7_1_32
        };


        public ImageAdapterCat11(Context c) 
        {
            mContext = c;
            // Each pair number from 0 to 31 is added twice, giving the 64 entries that getCount
            // reports.
            List ipieces = new ArrayList();  // inicio de secuencia de ints

            int i;
                    for (i = 0; i < 32; i++) 
                    {
                       ipieces.add(i);
                       ipieces.add(i);
                    }           
                    
           // Shuffling puts the two copies of each pair number at random positions; for example,
           // pieces might start 17, 4, 29, 17.
           Collections.shuffle(ipieces);
           pieces = (Integer[])ipieces.toArray(new Integer[0]);
           _createImageViews();

           // Arrays.asList is backed by mThumbIds, so shuffling this list reorders the array
           // itself.
           final List solutionList = Arrays.asList(mThumbIds);

           Thread random = new Thread() 
           {
             public void run() 
             {
               Collections.shuffle(solutionList);
             }
           };
           
           // Calling run directly executes on the current thread, so the image shuffle completes
           // before the constructor returns and before any card can be shown.
           random.run();
        }
        
        /**
         * Each cell is a square one tenth of the screen width, starting with the card-back image;
         * on a 1080 px wide screen, that is 108 by 108 pixels.
         */
        private void _createImageViews()
        {
            imageViews = new ArrayList();
            for (int position=0; position < getCount(); position++){
                    DisplayMetrics dm = new DisplayMetrics();

                    getWindowManager().getDefaultDisplay().getMetrics(dm);

                    int w = (int)(dm.widthPixels / 10f);

                    int h = w;

                    
                    ImageView i = new ImageView(mContext);
                    i.setLayoutParams(new GridView.LayoutParams(w, h));
                    i.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // Initial back image; hide later uses back_1 instead.
                    i.setImageResource(R.drawable.back_1b);
                    imageViews.add(i);
                    // Must follow the add, because installClick fetches the view from imageViews
                    // by position.
                    installClick(position);
            }
        }

        /**
         * Must equal twice the 32 pairs built in the constructor.
         */
        public int getCount()
        {
            return 64;
        }

        public Object getItem(int position) 
        {
            return imageViews.get(position);
        }

        public long getItemId(int position) 
        {
            // Returns the pair number, so both cells of a pair share an id.
            return pieces[position].longValue();
        }


        
        /**
         * convertView is ignored, so each position always keeps its own view and listener.
         */
        public synchronized View getView(int position, View convertView, ViewGroup parent) 
        {
        		ImageView i;
        		
           i = (ImageView)(imageViews.get(position));
           return i; // debe retornarse la Imagen (View)
        }
        
        public void installClick(int pos) 
        {
        	Log.d("ImageAdapter", "click *" +Integer.toString(pos));
        	
            ImageView i = (ImageView)(imageViews.get(pos));

            i.setOnClickListener(new OnClickListener(){
                public void onClick(View v){
                  // Finds the position from the clicked view, which also shadows the outer pos;
                  // indexOf works because every cell is a distinct ImageView.
                  int pos = imageViews.indexOf(v);  
                  Log.d("ImageAdapter", "click!" +Integer.toString(pos));
                  // The tapped card turns face up before any comparison, so it is visible in both
                  // outcomes.
                  show(pos);
                  if(piece_up != -1)  
                  {  // ya había una pieza 'compareTo'
                     // Tapping the already face-up card again does nothing, and the attempt keeps
                     // waiting for a second card.
                     if(piece_up != pos)
                     {
                        // Compares Integer objects by reference; equal values still match, because
                        // autoboxed values 0 to 31 come from the shared Integer cache.
                        if(pieces[pos] == pieces[piece_up])
                        {
                 		   allok++;
                 		   // Matches count as tries too, so a perfect game ends with exactly 32
                 		   // tries.
                 		   tries++;
                           yes.start();
                           if(allok == 32)
                           {
                    		   chrono.stop();                     		   
                    		   // Final score text for storage; unlike the tick label, it uses
                    		   // tries without adding one.
                    		   tvsave.setText(""+counttime/60+"'"+":"+counttime%60+"'' + "+tries+" Tries");
                    		   
                    		   DisplayMetrics metrics = new DisplayMetrics();
                    		   getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    			
                    			float mobwidth = metrics.widthPixels;
                    			// Square popup whose side is screen width divided by 1.2; for
                    			// example, 1080 px gives 900 px.
                    			int popupsize = (int) (mobwidth/1.2);

                    		 
                    		    LayoutInflater layoutInflater 
                    		      = (LayoutInflater)getBaseContext()
                    		      .getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
                    		      pview = layoutInflater.inflate(R.layout.popup, null);  
                   		      final PopupWindow pw = new PopupWindow(pview);
                   		      // Kept in a field so the back key can dismiss it.
                   		      popup = pw;
                   		      pw.showAtLocation(pview, Gravity.CENTER, 0, 0);
                   		      pw.update(0, 0, popupsize, popupsize);  

                  		      
                    		      tvoldcong = (Button)(pview.findViewById(R.id.tvoldpopup));
                    		      tvoldcong.setTypeface(font);
                    		      tvoldcong.setTextColor(Color.WHITE);
                    			

                    			File sdcard = Environment.getExternalStorageDirectory();
                    			File fileread = new File(sdcard, "/"+"com.AgeRock.memory/s1"+"/"+"cat7_7"+".txt");
                    			StringBuilder textold = new StringBuilder();
                    			BufferedReader brold = null;
                    			try 
                    			{
                    			    // If the stored time file is missing, FileReader throws and
                    			    // the catch leaves the label with its layout text. Otherwise
                    			    // the label shows all lines joined together.
                    			    brold = new BufferedReader(new FileReader(fileread));
                    			    String lineold;

                    			    while ((lineold = brold.readLine()) != null) 
                    			    {
                    			        textold.append(lineold);
                    			        tvoldcong.setText("Previous Best Score "+textold);
                    			    }
                    			} 
                    			 catch (IOException e) 
                    			{

                    			} 
                    	          
                    			finally
                    			{
                    			    if (brold != null) try { brold.close(); } catch (IOException e) { }
                    			}
                    			File sdcardoldtr = Environment.getExternalStorageDirectory();
                    			File fileoldtr = new File(sdcardoldtr, "/"+"com.AgeRock.memory/s1"+"/"+"trcat7_7"+".txt");
                    			StringBuilder textoldtr = new StringBuilder();
                    			if(fileoldtr.exists())
                    			{
                    				BufferedReader brc = null;
                    				try 
                    				{
                    				    brc = new BufferedReader(new FileReader(fileoldtr));
                    				    String linec;

                    				    while ((linec = brc.readLine()) != null) 
                    				    {
                    						textoldtr.append(linec);
                    						// Parses the joined text of every line; a file holding
                    						// "23" gives oldtries 23.
                    						oldtries = Integer.valueOf(textoldtr.toString());
                    				    }
                    				    	
                    				} catch (IOException e) {

                    				}
                    				finally
                    				{
                    				    if (brc != null) try { brc.close(); } catch (IOException e) { }
                    				}
                    			}
                    			else
                    			{
                    		        // Without a stored try count, there is no previous best to
                    		        // show.
                    		        tvoldcong.setVisibility(View.INVISIBLE);
                    			}
        
                    		       // Only tries are compared, and fewer is better; time plays no
                    		       // part. With oldtries 23, a game of 20 tries is saved, while 23
                    		       // or more is not, so ties never replace the record. A missing
                    		       // try file also forces a save.
                    		       if(fileread.exists() && (!(tries >= oldtries) || !fileoldtr.exists()))
                    		        {
                    		           
                    		            File folder = new File(Environment.getExternalStorageDirectory().toString() + "/"+"com.AgeRock.memory/s1");

                    		            folder.mkdirs();

                    		            String root = folder.toString();
                    		            String extStorageDirectory = root;  

                    		            File file = new File(extStorageDirectory, "/"+"cat7_7"+".txt");
                    		            
                    		            // Saves the tvsave label text, e.g. counttime 75 and tries
                    		            // 10 at the win give "1':15'' + 10 Tries".
                    		            byte[] data = new String(tvsave.getText().toString()).getBytes();
                    		            // Stays true only if both the time file and the try file
                    		            // are written.
                    		            boolean saved = true;
                    		            
                    		              try 
                    		              {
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
                    		              
                    		             File folder1 = new File(Environment.getExternalStorageDirectory().toString() + "/"+"com.AgeRock.memory/s1");

                      		            folder1.mkdirs();

                      		            String root1 = folder1.toString();
                      		            String extStorageDirectory1 = root1;  

                      		            File file1 = new File(extStorageDirectory1, "/"+"trcat7_7"+".txt");
                      		 
                      		            // Stored as plain decimal text, such as "20", which the
                      		            // next win reads back with Integer.valueOf.
                      		            byte[] data1 = new String(""+tries).getBytes();
                      		            
                      		              try 
                      		              {
                      		                FileOutputStream fos = new FileOutputStream(file1);
                      		                try {
                      		                fos.write(data1);
                      		                fos.flush();
                      		                } finally {
                      		                fos.close();
                      		                }

                      		              } catch (FileNotFoundException e) {
                      		              	saved = false;
                      		              } catch (IOException e) {
                      		              	saved = false;
                      		              }	   
                      		              
                      		            Toast.makeText(getApplicationContext(), saved ? "This Was Best Score!" : "Best Score Could Not Be Saved!", Toast.LENGTH_LONG).show();
                    		        }
                    		        else if(fileread.exists() && (tries >= oldtries))
                    		        {  
      
                    		            Toast.makeText(getApplicationContext(), "Was Not The Best Result!", Toast.LENGTH_LONG).show();
                    		        }
                    		        else
                    		        {

                    		            // No stored time file yet, so this game is saved without
                    		            // comparison.
                    		            File folder = new File(Environment.getExternalStorageDirectory().toString() + "/"+"com.AgeRock.memory/s1");

                    		            folder.mkdirs();

                    		            String root = folder.toString();
                    		            String extStorageDirectory = root;  

                    		            File file = new File(extStorageDirectory, "/"+"cat7_7"+".txt");
                    		            
                    		            byte[] data = new String(tvsave.getText().toString()).getBytes();
                    		            boolean saved = true;
                    		            
                    		              try 
                    		              {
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
                    		              
                    		             File folder1 = new File(Environment.getExternalStorageDirectory().toString() + "/"+"com.AgeRock.memory/s1");

                      		            folder1.mkdirs();

                      		            String root1 = folder1.toString();
                      		            String extStorageDirectory1 = root1;  

                      		            File file1 = new File(extStorageDirectory1, "/"+"trcat7_7"+".txt");
                      		 
                      		            byte[] data1 = new String(""+tries).getBytes();
                      		            
                      		              try 
                      		              {
                      		                FileOutputStream fos = new FileOutputStream(file1);
                      		                try {
                      		                fos.write(data1);
                      		                fos.flush();
                      		                } finally {
                      		                fos.close();
                      		                }

                      		              } catch (FileNotFoundException e) {
                      		              	saved = false;
                      		              } catch (IOException e) {
                      		              	saved = false;
                      		              }	       
                      		            if (!saved) Toast.makeText(getApplicationContext(), "Score Could Not Be Saved!", Toast.LENGTH_LONG).show();
                       		           // There is no earlier score to show in this case.
                       		           tvoldcong.setVisibility(View.INVISIBLE);
                    		        }
                    			bpopupmenu = (Button)(pview.findViewById(R.id.bhighscore));
                    			bpopupmenu.setOnClickListener(new Button.OnClickListener()
           		                {
           		                    public void onClick(View v) 
           		                    {
           		                    	// Returns to the category menu and closes this level along
           		                    	// with its popup.
           		                    	Intent gotomenu = new Intent("android.intent.action.CATEGORY7MENU");
           		                    	startActivity(gotomenu);
           		                    	pw.dismiss();
           		                    	finish();
           		                    }
           		                }
           		            );
                        		bpopupagain = (Button)(pview.findViewById(R.id.btryagain));
                        		bpopupagain.setOnClickListener(new Button.OnClickListener() 
                        		{
                                public void onClick(View v) 
                                {
                                	// Starting the level again creates a new activity, which
                                	// reshuffles the cards and begins with zeroed counters.
                                	finish();
                                	pw.dismiss();
                                	Intent playagain = new Intent("android.intent.action.CATEGORY7LVL07");
                                	startActivity(playagain);
                                }
                        		}
                        		);
                        		tvcong = (Button)(pview.findViewById(R.id.tvpopup));
                        		tvcong.setTypeface(font);
                        		tvcong.setTextColor(Color.WHITE);
                        		 // Same format as the saved text; counttime 75 with tries 40 shows
                        		 // "Score In This Game 1':15'' + 40 Tries".
                        		 if(counttime >= 60)
                                 {
                        			 tvcong.setText("Score In This Game "+counttime/60+"':"+counttime%60+"'' + "+tries+" Tries");
                                 }
                        		  else if(counttime < 60)
                                 {
                        			 tvcong.setText("Score In This Game 0':"+counttime+"'' + "+tries+" Tries");
                                 }
                        } 
                     		 // Removing piece_up last leaves aux pointing at the earlier card,
                     		 // while imgqq is the card just shown, so the next two lines hide
                     		 // exactly this pair.
                     		 removeClick(pos);
                     		 removeClick(piece_up);
                             imgqq.setVisibility(View.INVISIBLE);
                             aux.setVisibility(View.INVISIBLE);
                        }
                        else
                        {   // no eran iguales, tiene q esperar un ratito y esconderse de nuevo

                           no.start();
                           tries++;

                           // This local array shadows the aux field and holds the two mismatched
                           // positions.
                           final int[] aux = { piece_up, pos };
                           SleepHide update 
                                = new SleepHide(mContext
                                               , ImageAdapterCat11.this
                                               , aux);

                           Handler mHandler = new Handler();
                           // The 600 ms delay lets the player see both faces before they turn
                           // back.
                           mHandler.postDelayed(update, 600);
                        }
                        // Cleared after both outcomes, so the next tap starts a new attempt.
                        piece_up = -1;
                        showtries.setText(""+tries+" tries");
                     }
                  }
                  else
                  {  // no había ninguna otra pieza volteada, volteemos ésta
                     // First card of an attempt; it stays face up until a second, different card
                     // is tapped.
                     piece_up = pos;
                  }
                }
            });
        }

        /**
         * Removing the listener stops the card from reacting to taps, and the view is recorded in
         * aux for the match branch.
         */
        public void removeClick(int pos)
        {
            aux = (ImageView)(imageViews.get(pos));
            aux.setOnClickListener(null);
        }

        /**
         * Turns the card face down using back_1; its listener is restored separately by
         * installClick.
         */
        public void hide(int pos) 
        {
            ImageView i = (ImageView)(imageViews.get(pos)); 
            int piece = pieces[pos];
            i.setImageResource(R.drawable.back_1);
            
        }

        /**
         * Looks up the card's pair number and shows that pair's face image.
         */
        public void show(int pos) 
        {
            imgqq = (ImageView)(imageViews.get(pos)); 
            int piece = pieces[pos];
            imgqq.setImageResource(mThumbIds[piece]);
        }
    }

    /**
     * Delayed flip-back for a mismatched pair, posted by the adapter through a Handler.
     */
    class SleepHide implements Runnable 
    {
        private ImageAdapterCat11    adapter;
        private int[] positions;
        private Context context;


        public SleepHide( Context c
                        , ImageAdapterCat11 b
                        , int[] pos) 
        {
            context = c; 
            adapter = b; 
            positions = pos; 
            Log.d("SleepHide", "click!");

            // Removing both listeners at once keeps the two face-up cards from being tapped during
            // the delay.
            adapter.removeClick(pos[0]);
            adapter.removeClick(pos[1]);
        }

        public void run() 
        {
           Log.d("SleepHide", "run!");
           adapter.hide(positions[0]);
           adapter.hide(positions[1]);

           // Listeners are reinstalled only after hiding, so the cards become playable again face
           // down.
           adapter.installClick(positions[0]);
           adapter.installClick(positions[1]);
        }                   
    }
    /**
     * Popup layout of the current win; its buttons are looked up from it.
     */
    View pview;
    PopupWindow popup;
    Button tvcong, bpopupmenu, bpopupagain, tvoldcong;
    Chronometer chrono;
    TextView showtries,tvsave,timenow;
    /**
     * Asset font loaded in buildPieces and reused by the popup buttons.
     */
    Typeface font;
}
