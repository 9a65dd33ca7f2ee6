/*
 * Runs one level of a card-matching memory game on a full-screen screen. Twenty face-down cards
 * hold ten shuffled pairs, and the pictures for those pairs are drawn at random from a pool of
 * thirty-two. Taps go through the adapter's click listeners, which flip a card, compare each
 * second card with the first, count tries and, on a miss, hand both cards to SleepHide so they
 * turn back after a delay. A chronometer counts seconds in counttime and keeps a hidden label
 * holding the running score text. When the tenth pair is found, the timer stops, a popup shows
 * this game's score and the stored best, and the score text and the try count are written to two
 * files in external storage if there is no earlier record or if the try count beats it.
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

public class Category7lvl03 extends Activity
{
	
	/**
	 * Content view of the end-of-game popup; the popup's buttons and labels are looked up in it
	 * once the last pair is matched.
	 */
	View pview;
	/**
	 * Stays null until the game ends, so the back key dismisses it only when it was shown.
	 */
	PopupWindow popup;
	Button bpopupmenu;
	Button bpopupagain;
    TextView showtries;
    TextView timenow;
    /**
     * Never made visible; its text is the time-and-tries string that gets written to the
     * best-score file.
     */
    TextView tvsave;
    Button tvcong;
    Chronometer chrono;
    Button tvoldcong;
    /**
     * Grows by one for every compared pair, whether the two cards match or not.
     */
    int tries;
    /**
     * Elapsed seconds, counted as one per chronometer tick rather than read from the clock.
     */
    int counttime;
    /**
     * Try count read back from storage at game end; it stays 0 when the tries file is missing or
     * cannot be read.
     */
    int oldtries = 0;
    private AudioManager audio;
    /**
     * Match and miss sounds, created in buildPieces and released in onDestroy.
     */
    MediaPlayer yes,no;
    Typeface font;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The window feature has to be requested before setContentView, or the framework rejects
		// it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The layout must be set before any findViewById call here and in buildPieces.
		this.setContentView(R.layout.grid5x4);
		
		AdView adView = (AdView)this.findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder()
	        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)  // All emulators
	        .addTestDevice("TEST_DEVICE_ID")              // Test android device
	        .build();
	    adView.loadAd(adRequest);
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);  //Set screen on when using app   
   
	    // This builds the adapter, which shuffles the cards and wires every card's click listener
	    // before the grid is first drawn.
	    buildPieces();
	    
	    RelativeLayout myLayout = (RelativeLayout) findViewById( R.id.GridLayout3x4);
		myLayout.setBackgroundResource(R.drawable.gridbg7);
		RelativeLayout tabLayout = (RelativeLayout) findViewById( R.id.TabLayout3x4);
		tabLayout.setBackgroundResource(R.drawable.gridbgtab7);
	}

	/**
	 * Builds the card grid, the score labels, the timer and the sounds.
	 */
	private void buildPieces()
	{
		GridView gridview = (GridView) findViewById(R.id.gridview);
		// The adapter constructor creates all twenty card views right away, so nothing is built
		// lazily while scrolling.
		gridview.setAdapter(new ImageAdapterCat11(this));
		
		font = Typeface.createFromAsset(getAssets(), "Chantelli_Antiqua.ttf");

        showtries = (TextView) findViewById(R.id.texttries);
        showtries.setTypeface(font);
        showtries.setTextColor(Color.BLACK);

        timenow =(TextView) findViewById(R.id.timenow);
        
        tvsave=(TextView) findViewById(R.id.tvsave);
        tvsave.setVisibility(View.INVISIBLE);
        
        timenow.setText("Time ");
        timenow.setTextColor(Color.BLACK);
        timenow.setTypeface(font);
        
        chrono=(Chronometer) findViewById(R.id.chronometer1);
        chrono.setTextColor(Color.BLACK);
        // The base is set to now so the shown time starts from zero when the level opens.
        chrono.setBase(SystemClock.elapsedRealtime());
        chrono.start();
        chrono.setTypeface(font);
        
        chrono.setOnChronometerTickListener(new OnChronometerTickListener()
        {
            
            @Override
            public void onChronometerTick(Chronometer chronometer)
            {
                // Chronometer ticks arrive about once a second, so counttime approximates seconds.
                counttime=counttime+1;
                // Example: counttime 75 with tries 3 gives "1':15'' + 4 Tries". Seconds are not
                // zero-padded, so 65 gives "1':5''". The running text shows tries+1.
                if(counttime>=60)
                tvsave.setText(counttime/60+"'"+":"+counttime%60+"''"+" + "+ (tries+1)+" Tries");
                else if (counttime<60)
                tvsave.setText("0"+"'"+":"+counttime+"''"+" + "+ (tries+1)+" Tries");
            }
        });
        
        audio = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
        yes = MediaPlayer.create(this, R.raw.soundyes);
        no = MediaPlayer.create(this, R.raw.soundno);
	}

	/**
	 * Monitors for key events
	 * 
	 * @param keyCode
	 *            integer code of the command
	 * @param event
	 *            the event that triggered the function
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Only back and the two volume keys are consumed; every other key returns false.
		boolean consumed = true;
		switch (keyCode)
		{
			case KeyEvent.KEYCODE_BACK:
			{
				
				// Back leaves the level for the category menu and finishes this screen, so a game
				// in progress is dropped.
				Intent i = new Intent("android.intent.action.CATEGORY7MENU");
			     startActivity(i);
			  if (popup != null) popup.dismiss();
			  finish();
				break;
			}
			case KeyEvent.KEYCODE_VOLUME_UP:
	            audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
	                AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
	            break;
	        case KeyEvent.KEYCODE_VOLUME_DOWN:
	              audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
	                AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
	            break; 
			default:
			{
				consumed = false;
				break;
			}
		}
		return consumed;
	}
	@Override
	protected void onDestroy()
	{
		 // Both players come from buildPieces, which runs in onCreate, so they exist by the time
		 // the activity is destroyed.
		 yes.release();
	        no.release();
		super.onDestroy();
	}

	/**
	 * Owns the card state. pieces maps each grid position to a pair value, imageViews holds one
	 * fixed view per position, and piece_up remembers the first card of a pair.
	 */
	public class ImageAdapterCat11 extends BaseAdapter
	{
		/**
		 * Number of matched pairs; reaching 10 means all twenty cards are matched and ends the
		 * game.
		 */
		int allok = 0;
		/**
		 * imgqq is the card last turned up by show, and aux is the card whose listener was last
		 * removed. The match branch relies on both to hide the two matched cards.
		 */
		ImageView imgqq,aux;
		 /**
		  * Pool of thirty-two pictures. Pair values run 0 to 9, so only the first ten entries
		  * after the shuffle below appear in a game.
		  */
		 Integer[] mThumbIds =
			{
					R.drawable.cat7_1_1, R.drawable.cat7_1_2, R.drawable.cat7_1_3,
					R.drawable.cat7_1_4, R.drawable.cat7_1_5, R.drawable.cat7_1_6,
					R.drawable.cat7_1_7, R.drawable.cat7_1_8, R.drawable.cat7_1_9,
					R.drawable.cat7_1_10, R.drawable.cat7_1_11, R.drawable.cat7_1_12,
					R.drawable.cat7_1_13, R.drawable.cat7_1_14, R.drawable.cat7_1_15,
					R.drawable.cat7_1_16, R.drawable.cat7_1_17, R.drawable.cat7_1_18,
					R.drawable.cat7_1_19, R.drawable.cat7_1_20, R.drawable.cat7_1_21,
					R.drawable.cat7_1_22, R.drawable.cat7_1_23, R.drawable.cat7_1_24,
					R.drawable.cat7_1_25, R.drawable.cat7_1_26, R.drawable.cat7_1_27,
					R.drawable.cat7_1_28, R.drawable.cat7_1_29, R.drawable.cat7_1_30,
					R.drawable.cat7_1_31, R.drawable.cat7_1_32, 
			};

		private Context mContext;

		/**
		 * Built once in _createImageViews with one view per position, and never replaced.
		 */
		private List imageViews;

		private Integer[] pieces;

		private int piece_up = -1; // Index of the first card to be matched

		// Method that builds the pieces and shuffles them

		public ImageAdapterCat11(Context c)
		{
			mContext = c;

			// Creates list of pieces

			List ipieces = new ArrayList();

			// Adds each of the ten pair values twice, giving twenty entries to match getCount.
			for (int i = 0; i < 10; i++)
			{
				ipieces.add(Integer.valueOf(i));
				ipieces.add(Integer.valueOf(i));

			}

			// Shuffles the pieces

			Collections.shuffle(ipieces);

			// Converts the shuffled list into an array

			pieces = (Integer[]) ipieces.toArray(new Integer[0]);

			_createImageViews();
			
			 // The list from Arrays.asList writes through to mThumbIds, so shuffling it reorders
			 // the picture array itself.
			 final List thePuzzle = Arrays.asList(mThumbIds);           
			 Thread random = new Thread()
			 {
			 public void run()
			 {
			 Collections.shuffle(thePuzzle);
			 }
			 };
			 // Calling run directly runs the shuffle on the calling thread before the constructor
			 // returns, so the pictures are fixed before any card can be shown.
			 random.run();
		}

		// Creates the face-down card image views

		private void _createImageViews()
		{

			imageViews = new ArrayList();
			// The loop count comes from getCount, so getCount must not exceed the twenty entries
			// in pieces.
			for (int i = 0; i < getCount(); i++)
			{
				DisplayMetrics displaymetrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
				
				int mobwidth= (int) (displaymetrics.widthPixels);
				 // Each card is a square one-seventh of the screen width, for example 154 px on a
				 // 1080 px screen.
				 int pieceHeight = (int) (mobwidth/7.0f);
				 int pieceWidth = (int) (mobwidth/7.0f);
				ImageView imageView = new ImageView(mContext);
				imageView.setLayoutParams(new AbsListView.LayoutParams(pieceWidth,
					pieceHeight));
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageView.setImageResource(R.drawable.back_1b);
			
				imageViews.add(imageView);
				// The view has to be in imageViews first, because installClick reads it back by
				// position.
				installClick(i);
			}
			
		}

		// Returns number of pieces
		public int getCount()
		{
			// Must equal the length of pieces (ten pairs times two) for show and getItemId to stay
			// in range.
			return 20;
		}

		// Returns images.
		public Object getItem(int position)
		{
			return imageViews.get(position);
		}

		// Returns id of images.
		public long getItemId(int position)
		{
			// The id is the pair value, so two matching cards report the same id.
			return pieces[position].longValue();
		}

		// Returns the prepared image view for a position
		public synchronized View getView(int position, View convertView,
				ViewGroup parent)
		{
			// convertView is ignored and each position always gets its own persistent view, so
			// listeners and visibility set on a card survive grid redraws.
			return (ImageView) imageViews.get(position);

		}

		/*
		 * Sets the click listener that flips the card at the given position
		 * and checks it against the previously flipped card
		 */
		public void installClick(final int position)
		{
			Log.d("ImageAdapter", "click *" + Integer.toString(position));
			final ImageView imageView = (ImageView) imageViews.get(position);

			final ImageAdapterCat11 cat = this;
			imageView.setOnClickListener(new OnClickListener()
			{
				public void onClick(View v)
				{
					// Each view appears once in the list, so indexOf gives the same index as the
					// captured position.
					int pos = imageViews.indexOf(v);
					Log.d("ImageAdapter", "click!" + Integer.toString(pos));
					

					// Make the image on touch visible on click
					show(pos);
					
					
					// A second card was flipped: compare it with the first one
					if (piece_up != -1 && piece_up != pos)
					{

						// This compares Integer references. It holds for equal values because
						// Integer.valueOf returns cached instances for 0 to 9.
						if (pieces[pos] == pieces[piece_up])
						{
							 // A correct pair also counts as a try, so the best possible result is
							 // 10 tries.
							 allok++;
				                tries++;
				            	yes.start();
				                if(allok==10)
				                {
				                    
				                    chrono.stop();
				                    // The final text uses tries without the +1 used by the tick
				                    // text. This is the string saved as the best score.
				                    tvsave.setText(counttime/60+"'"+":"+counttime%60+"''"+" + "+ tries+" Tries");
				                	DisplayMetrics displaymetrics = new DisplayMetrics();
		                			getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		                			float mobwidthf= (displaymetrics.widthPixels);
		                			// The popup is a square of width / 1.2, for example 900 px on
		                			// a 1080 px screen.
		                			int popupsize = (int) (mobwidthf /1.2);
		                			LayoutInflater inflater = 
		          		              (LayoutInflater)getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
		                			 
		          		            pview  = inflater.inflate(R.layout.popup, null);  
		          		            // Held in a final local so the popup buttons can dismiss it,
		          		            // and copied to popup so the back key can.
		          		            final PopupWindow pw = new PopupWindow(pview);
		          		            popup = pw;
		          		            pw.showAtLocation(pview, Gravity.CENTER, 0, 0);
		          		            pw.update(0, 0, popupsize, popupsize);
		          		            
		          		            tvoldcong = (Button) pview.findViewById(R.id.tvoldpopup);
		          		            tvoldcong.setTypeface(font);
		          		            tvoldcong.setTextColor(Color.WHITE);
		          		            
		          		            File file = Environment.getExternalStorageDirectory();

		          		            final TextView showOld = tvoldcong;
		          		            // File with a parent joins a child path that starts with a
		          		            // slash under that parent, so this points at the same folder
		          		            // the writes below use.
		          		            File fileread = new File(file, "/com.AgeRock.memory/s1/cat7_3.txt");
		          		            StringBuilder text = new StringBuilder();
		          		            try 
		          		            {
		          		            	BufferedReader br = new BufferedReader(new FileReader(fileread));
		          		            	String line;
		          		            	// The label is refreshed after each line with all text
		          		            	// read so far. Several lines would be joined without
		          		            	// separators.
		          		            	while ((line = br.readLine()) != null) 
		          		            	{
		          		            		text.append(line);
		          		            		showOld.setText("Previous Best Score "+text);
		          		            	}
		          		            	br.close();
		          		            }
		          		            catch (IOException e) 
		          		            {
		          		                //You'll need to add proper error handling here
		          		            }
		          		            
		          		            
		          		            File oldTries = Environment.getExternalStorageDirectory();
		          		            File fileoldtr = new File(oldTries, "/com.AgeRock.memory/s1/trcat7_3.txt");
		          		            StringBuilder oldtr = new StringBuilder();
		          		            
		          		            // Without a tries file, the previous-best label is hidden,
		          		            // even if a score file exists.
		          		            if (fileoldtr.exists())
		          		            {
		          		            	 try 
		          		 	            {
		          		 	            	BufferedReader brc = new BufferedReader(new FileReader(fileoldtr));
		          		 	            	String linec;
		          		 	            	while ((linec = brc.readLine()) != null) 
		          		 	            	{
		          		 	           
		          		 	            		oldtr.append(linec);
		          		 	            		// The whole accumulated text is parsed each time, so
		          		 	            		// the tries file is expected to hold one decimal
		          		 	            		// number.
		          		 	            		oldtries = new Integer(oldtr.toString());
		          		 	            	}
		          		 	            	brc.close();
		          		 	            }
		          		 	            catch (IOException e) 
		          		 	            {
		          		 	                //You'll need to add proper error handling here
		          		 	            }
		          		            }
		          		            else
		          		            {
		          		            	tvoldcong.setVisibility(View.INVISIBLE);
		          		            }
		          		            
		          		          
		          		          
		          		            
		          		          // If a score file exists, the stored record decides whether to
		          		          // overwrite it. Otherwise this is the first finished game and it
		          		          // is saved unconditionally.
		          		          if (fileread.exists())
		          	       		    {
		        	        		   
		        	   					// Fewer tries is better; time is not compared. If the
		        	   					// tries file is missing, oldtries stays 0 and this is
		        	   					// still true.
		        	   					if(tries < oldtries || !fileoldtr.exists())
		        	   					{
		        	   						File folder = new File(Environment.getExternalStorageDirectory().
				    		        	    		   toString() + "/com.AgeRock.memory/s1");
		        		                   // mkdirs creates the folder and any missing parents,
		        		                   // and does nothing if they already exist.
		        		                   folder.mkdirs();
				        				   File mypath;                
				        				   String extStorageDirectory = folder.toString();                  
				        				   mypath = new File(extStorageDirectory, "cat7_3.txt");
				        			       
				        			       
				        			       // The final time-and-tries text is saved
				        			       // as the best score. FileOutputStream replaces the old
				        			       // contents rather than appending.
				        			       String s = new String(tvsave.getText().toString());
				        	                byte[] data = s.getBytes();
				        	                // One flag covers both writes, so a failure on either
				        	                // file produces the failure toast.
				        	                boolean saved = true;

				        	                FileOutputStream fos = null;
				        	                try {
				        	                    // If opening the file throws, fos stays null and the
				        	                    // inner finally is never entered, so close is not
				        	                    // called on null.
				        	                    fos = new FileOutputStream(mypath);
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
				        	                
				        	                File folderTr = new File(Environment.getExternalStorageDirectory().
				    		        	    		   toString() + "/com.AgeRock.memory/s1");
				        	                folderTr.mkdirs();
				        				   File mypathTr;                
				        				   String extStorageDirectoryTr = folderTr.toString();                  
				        				   mypathTr = new File(extStorageDirectoryTr, "trcat7_3.txt");
				        			       
				        			       
			        			       			
		        			       
		        			       // Written as plain decimal text so that the parse when reading
		        			       // tries back can read it.
		        			       String str = new String(tries+"");
		        	                byte[] datatr = str.getBytes();

		        	                FileOutputStream fostr = null;
		        	                try {
		        	                	fostr = new FileOutputStream(mypathTr);
		        	                	try {
		        	                	fostr.write(datatr);
		        	                	fostr.flush();
		        	                	} finally {
		        	                	fostr.close();
		        	                	}

		        	                } catch (FileNotFoundException e) {
		        	                	saved = false;
		        	                } catch (IOException e) {
		        	                	saved = false;
		        	                }
		        	                
				        			
				        			       // Shown only after a new record; which message appears
				        			       // depends on whether both writes succeeded.
				        			       Toast.makeText(getApplicationContext(), saved ? "This Was Best Score!" : "Best Score Could Not Be Saved!", Toast.LENGTH_LONG).show();  
			        			       
			        			       
				        			     	
		        	   				}
		        	   				else
		        	   				{
		        	   					
		        	   				
				        			// Reached when tries equals or exceeds the stored try count,
				        			// so ties keep the old record.
				        			Toast.makeText(getApplicationContext(), "Was Not The Best Result!", Toast.LENGTH_LONG).show(); 
		           
	        			       
				        			
				        					
		        	   				}
			        	   			
		               
		          		            		
	           		              
	           		            
	           		            
	           		            
	           		            
	           		            	
	           		            	
	           		            }
		        	   				  else 
	           		            {
	           		            	
	           		            	// No score file yet, so the first result is written without
	           		            	// comparing.
	           		            	File folder = new File(Environment.getExternalStorageDirectory().
	    		        	    		   toString() + "/com.AgeRock.memory/s1");
	        		                   folder.mkdirs();
			        				   File mypath;                
			        				   String extStorageDirectory = folder.toString();                  
			        				   mypath = new File(extStorageDirectory, "cat7_3.txt");
			        			       
			        			       
			        			       
			        			       
			        			       String s = new String(tvsave.getText().toString());
			        	                byte[] data = s.getBytes();
			        	                boolean saved = true;

			        	                FileOutputStream fos = null;
			        	                try {
			        	                    fos = new FileOutputStream(mypath);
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
			        	                
			        	                File folderTr = new File(Environment.getExternalStorageDirectory().
			    		        	    		   toString() + "/com.AgeRock.memory/s1");
			        	                folderTr.mkdirs();
			        				   File mypathTr;                
			        				   String extStorageDirectoryTr = folderTr.toString();                  
			        				   mypathTr = new File(extStorageDirectoryTr, "trcat7_3.txt");
			        			       
			        			       
			        			       
			        			       String str = new String(tries+"");
			        	                byte[] datatr = str.getBytes();

			        	                FileOutputStream fostr = null;
			        	                try {
			        	                	fostr = new FileOutputStream(mypathTr);
			        	                	try {
			        	                	fostr.write(datatr);
			        	                	fostr.flush();
			        	                	} finally {
			        	                	fostr.close();
			        	                	}

			        	                } catch (FileNotFoundException e) {
			        	                	saved = false;
			        	                } catch (IOException e) {
			        	                	saved = false;
			        	                }
			        	                // A successful first save shows no toast; only a failure
			        	                // is reported.
			        	                if (!saved) Toast.makeText(getApplicationContext(), "Score Could Not Be Saved!", Toast.LENGTH_LONG).show();
			        	                
	           		            	
	           		            	// Hidden because there is no earlier record to show.
	           		            	tvoldcong.setVisibility(View.INVISIBLE);
	           		            }	
		        	   				  
		          			bpopupmenu = (Button) pview.findViewById(R.id.bhighscore);
		          			bpopupmenu.setOnClickListener(new View.OnClickListener()
		          			{
		          				
		          				public void onClick(View v) 
		          		        {
		          					// Leaves for the category menu. The popup is dismissed before
		          					// finish so it is not left attached to a closing window.
		          					Intent gotomenu = new Intent("android.intent.action.CATEGORY7MENU");
		          		           	startActivity(gotomenu);                
		          		           	pw.dismiss();
		          		           	finish();
		          		        }
		          			});
		          			
		          			bpopupagain = (Button) pview.findViewById(R.id.btryagain);
		          			bpopupagain.setOnClickListener(new View.OnClickListener()
		          			{
		          				
		          				public void onClick(View v) 
		          		        {
		          					
		          					// Ends this instance and opens the same level again, where a
		          					// fresh adapter deals and shuffles a new board.
		          					finish();
		          		           	pw.dismiss();
		          		           	Intent playagain = new Intent("android.intent.action.CATEGORY7LVL03");           
		          		           	startActivity(playagain);                
		          		           
		          		        }
		          			});
		          			
		          			  tvcong = (Button)pview.findViewById(R.id.tvpopup);
		          			  tvcong.setTypeface(font);
		          	            tvcong.setTextColor(Color.WHITE);
		          	     // Example: counttime 42 with 12 tries shows "Score In This Game 0':42'' +
		          	     // 12 Tries".
		          	     if(counttime>=60)
		          	     tvcong.setText("Score In This Game "+counttime/60+"':"+counttime%60+"'' + " +tries+ " Tries");
		          	     else if (counttime<60)
		          	     tvcong.setText("Score In This Game 0':"+""+counttime+"'' + "+tries+" Tries");
		          			
		          			
		          			
		          			
		                
	           
		             
		                    
					            
					            }
					            
					        
					        // Matched cards lose their listeners so they cannot be flipped again.
					        // piece_up has to be removed last, because removeClick leaves aux
					        // pointing at that card.
					        removeClick(pos);
					        removeClick(piece_up);
					        // imgqq is the card just shown and aux is the first card, so both
					        // matched cards vanish while their grid slots stay in place.
					        imgqq.setVisibility(View.INVISIBLE);
					    	aux.setVisibility(View.INVISIBLE);
					    

						}
						
						
						else
						{
							
			            	 no.start();
			            	 // A miss is counted before the cards turn back; other cards stay
			            	 // clickable during the delay.
			            	 tries++;
			          		
		  					// This local aux hides the adapter field of the same name inside this
		  					// block.
		  					int[] aux =
		  					{ piece_up, pos };
		  					// The SleepHide constructor removes both listeners at once, so the two
		  					// revealed cards cannot be tapped during the delay.
		  					SleepHide update = new SleepHide(mContext, cat,
		  							aux);
		  					// Turns both cards back after a short delay
		  					Handler showHide = new Handler();
		  					// A Handler made here posts to the main thread, so the cards are
		  					// flipped back on the UI thread after 600 ms.
		  					showHide.postDelayed(update, 600);
						}

						// Reset after every compared pair, match or miss, so the next tap starts a
						// new pair.
						piece_up = -1;
						 
		                 showtries.setText(""+(tries)+" tries");

					}
					else
					{
						// Also reached when the face-up first card is tapped again. piece_up keeps
						// the same value and no try is counted.
						piece_up = pos;
					}
					// if not flipped yet, put the current position of the click
					// to the piece that was shown.


				}//closing onClick
			});

		} 
		
		/*
		 * Removes the click listener from the view at a position
		 */
		public void removeClick(int i)
		{
			// Recording the view in aux lets the match branch hide the last card whose listener
			// was removed.
			aux = (ImageView) imageViews.get(i);
			aux.setOnClickListener(null);
		}

		// Turns the card at a position face down
		public void hide(int i)
		{
			ImageView imageView = (ImageView) imageViews.get(i);
			pieces[i].intValue();

			// Cards turned back after a miss show back_1, while the starting backs set in
			// _createImageViews use back_1b.
			imageView.setImageResource(R.drawable.back_1);
		}

		// Turns the card at a position face up
		public void show(int i)
		{
			
			
			imgqq = (ImageView) imageViews.get(i);

			// The pair value indexes the shuffled picture array, so both cards of a pair show the
			// same picture.
			int ii = pieces[i].intValue();

			imgqq.setImageResource(mThumbIds[ii]);

		}

	}
	// This class hides the flipped cards if they are not matched and makes
	// them clickable again

	class SleepHide implements Runnable
	{

		private Context context;

		private int[] positions;

		private ImageAdapterCat11 adapter;

		/**
		 * pos is expected to hold exactly two grid positions: the first card, then the second.
		 */
		public SleepHide(Context c, ImageAdapterCat11 b, int[] pos)
		{
			this.context = c;
			this.adapter = b;
			this.positions = pos;
			Log.d("SleepHide", "click!");
			adapter.removeClick(pos[0]);
			adapter.removeClick(pos[1]);
		}

		public void run()
		{
			Log.d("SleepHide", "run!");
			adapter.hide(positions[0]);
			adapter.hide(positions[1]);
			// Listeners are reinstalled only after the cards are face down again, so the cards can
			// be played once more.
			adapter.installClick(positions[0]);
			adapter.installClick(positions[1]);
		}
	}
}
