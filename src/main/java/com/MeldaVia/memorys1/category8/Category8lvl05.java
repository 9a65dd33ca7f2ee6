/*
 * Runs one level of a pair-matching memory game: a grid of 100 face-down cells hides 50 image
 * pairs, the player turns up two at a time, and elapsed ticks and tries are counted until every
 * pair is found. onCreate sets up the screen and calls buildPieces, which installs the adapter,
 * starts the chronometer whose tick listener keeps counttime and the tvsave score text current,
 * and loads the two feedback sounds. The adapter owns the cell views and their click listeners; a
 * match removes both cells, and a miss hands them to SleepHide, which turns them back and re-arms
 * them after a delay. On the fiftieth match the adapter opens an end popup, compares the tries
 * with those stored in score files on external storage and may overwrite them. The key handler and
 * onDestroy leave the level and release the sound players.
 */
package com.MeldaVia.memorys1.category8;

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
 * The fields below are shared by the chronometer listener, the adapter's click handlers and the
 * key handler, all of which read or write them.
 */
public class Category8lvl05 extends Activity {
	
	/**
	 * Ticks counted by the chronometer listener and shown as minutes and seconds in every score
	 * string.
	 */
	int counttime;
	Chronometer chrono;
	/**
	 * Each second click on a different cell adds one, whether the pair matches or not, so a
	 * perfect game ends at 50.
	 */
	int tries;
	MediaPlayer yes;
	MediaPlayer no;
	Typeface font;
	TextView timenow;
    TextView showtries;
    TextView tvsave;
    Button bpopupagain;
    Button bpopupmenu;
    Button tvcong;
    Button tvoldcong;
    /**
     * Tries from the stored best score; stays 0 when the tries file is missing.
     */
    int oldtries = 0;
    View pview;
    /**
     * Set only when the end popup opens, so the back key can dismiss it; null during play.
     */
    PopupWindow endpopup;
    private AudioManager audio;
    
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// GET APPLICATION TO FULLSCREEN MODE
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The layout must be set before any findViewById call here and in buildPieces, or those
		// lookups return null.
		setContentView(R.layout.grid12x12);
		AdView adView = (AdView)this.findViewById(R.id.adView);
	    // Registers the emulator and one device id as test devices before the banner is loaded.
	    AdRequest adRequest = new AdRequest.Builder()
	            .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
	            .addTestDevice("TEST_DEVICE_ID")  // An example device ID
	            .build();
	    adView.loadAd(adRequest);
	    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Builds the grid, score views and clock, so timing starts from here.
		buildPieces();
		RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.GridLayout3x4); 
        mainLayout.setBackgroundResource(R.drawable.gridbg8);
        RelativeLayout mainLayout2 = (RelativeLayout) findViewById(R.id.TabLayout3x4); 
        mainLayout2.setBackgroundResource(R.drawable.gridbgtab8);

	}

	private void buildPieces() {
		GridView gridview = (GridView) findViewById(R.id.gridview);
		// Creating the adapter shuffles the pieces and builds all 100 cell views at once.
		gridview.setAdapter(new ImageAdapterCat11(this));
		font = Typeface.createFromAsset(getAssets(),"Chantelli_Antiqua.ttf");
        showtries = (TextView) findViewById(R.id.texttries);
        showtries.setTypeface(font);
        showtries.setTextColor(Color.BLACK);
        timenow = (TextView) findViewById(R.id.timenow);
        tvsave = (TextView) findViewById(R.id.tvsave);
        // tvsave is never shown; it only holds the current score string that is later written to
        // the best-score file.
        tvsave.setVisibility(View.INVISIBLE);
        timenow.setText("Time ");
        timenow.setTextColor(Color.BLACK);
        timenow.setTypeface(font);
        chrono = (Chronometer) findViewById(R.id.chronometer1);
        chrono.setTextColor(Color.BLACK);
        // Basing the clock on the current elapsed time makes it show zero at start; the score
        // itself uses counttime, not this base.
        chrono.setBase (SystemClock.elapsedRealtime());
        chrono.start();
        chrono.setTypeface(font);
	    chrono.setOnChronometerTickListener(new OnChronometerTickListener() {
			 
			    public void onChronometerTick(Chronometer chronometer) {
			        counttime++;
			        if(counttime >= 60){
			        	// counttime grows by one per chronometer tick, so 125 ticks gives "2':5''
			        	// + ..."; seconds are not zero-padded. It shows tries+1, counting the pair
			        	// still to come; the win sets tvsave again from the final count before it
			        	// is saved as the score.
			        	tvsave.setText( +counttime / 60+"'"+":"+ counttime % 60 + "'" + "'" + " + "+ (tries+1) + " Tries");
			        }
			        else if(counttime < 60){
			        	// Under a minute the minutes part is the literal 0, e.g. 42 ticks gives
			        	// "0':42'' + ...".
			        	tvsave.setText( "0'"+":"+ counttime +"'" + "'" + " + "+ (tries+1) + " Tries");
			        }	        
			    } 
		});
	    
	    // onKeyDown needs this service to change the music stream volume.
	    audio = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
	    // Both players are created once and reused for every click; onDestroy releases them.
	    yes = MediaPlayer.create(this,R.raw.soundyes);
	    no = MediaPlayer.create(this,R.raw.soundno);
	}

	/**
	 * Holds the 100 cell views and the state of one round: the shuffled piece layout, the cell
	 * waiting for its partner and the count of matched pairs.
	 */
	public class ImageAdapterCat11 extends BaseAdapter {
		/** The parent context */
		private Context mContext;
		/**
		 * Position of the single face-up cell waiting for its partner, or -1 when there is none.
		 */
		private int piece_up = -1;
		 
		// Instance of an ArrayList for ImageView-objects
		private List imageViews;
		
		/**
		 * Last view passed to removeClick.
		 */
		ImageView aux;
		
		/**
		 * Last view passed to show.
		 */
		ImageView imgqq;
		
		/**
		 * Matched pairs; the game ends when this reaches 50, the number of distinct piece values.
		 */
		int allok = 0;
		
				// Create an array, that sets the correct order of the parts
				Integer[] mThumbIds = new Integer[] { R.drawable.cat8_1_1,
						R.drawable.cat8_1_2, R.drawable.cat8_1_3,
						R.drawable.cat8_1_4, R.drawable.cat8_1_5,
						R.drawable.cat8_1_6, R.drawable.cat8_1_7,
						R.drawable.cat8_1_8, R.drawable.cat8_1_9,
						R.drawable.cat8_1_10, R.drawable.cat8_1_11,
						R.drawable.cat8_1_12, R.drawable.cat8_1_13,
						R.drawable.cat8_1_14, R.drawable.cat8_1_15,
						R.drawable.cat8_1_16, R.drawable.cat8_1_17,
						R.drawable.cat8_1_18, R.drawable.cat8_1_19,
						R.drawable.cat8_1_20, R.drawable.cat8_1_21,
						R.drawable.cat8_1_22, R.drawable.cat8_1_23,
						R.drawable.cat8_1_24, R.drawable.cat8_1_25,
						R.drawable.cat8_1_26, R.drawable.cat8_1_27,
						R.drawable.cat8_1_28, R.drawable.cat8_1_29,
						R.drawable.cat8_1_30, R.drawable.cat8_1_31,
						R.drawable.cat8_1_32, R.drawable.cat8_1_33,
						R.drawable.cat8_1_34, R.drawable.cat8_1_35,
						R.drawable.cat8_1_36, R.drawable.cat8_1_37,
						R.drawable.cat8_1_38, R.drawable.cat8_1_39,
						R.drawable.cat8_1_40, R.drawable.cat8_1_41,
						R.drawable.cat8_1_42, R.drawable.cat8_1_43,
						R.drawable.cat8_1_44, R.drawable.cat8_1_45,
						R.drawable.cat8_1_46, R.drawable.cat8_1_47,
						R.drawable.cat8_1_48, R.drawable.cat8_1_49,
						R.drawable.cat8_1_50 };
				 // The order of the thumbnails in the gridview
				private Integer[] pieces;
		
		public ImageAdapterCat11(Context c) {
			mContext = c;
			// all pieces are possible
			List ipieces = new ArrayList();
			// Each value from 0 to 49 goes in twice, giving 100 entries to match getCount; two
			// cells form a pair when their values are equal.
			for (int i = 0; i < 50; i++) // Creation of an array-list that has 100 pictures 
			{
				ipieces.add(i);ipieces.add(i);
			}
			// Shuffling the values decides which cells hold which pairs.
			Collections.shuffle(ipieces);

			// pieces[position] is the value behind each grid cell and the index into mThumbIds
			// used by show.
			pieces = (Integer[]) ipieces.toArray(new Integer[0]); // converts the arraylist in to an array

			// Views are built once here and reused by getView for the life of the adapter.
			_createImageViews(); // creating the ImageViews

			// Simple thread that shuffles the solutionList
			final List solutionList = Arrays.asList(mThumbIds);
			Thread random = new Thread()
			{ 
				public void run() 
				{
					Collections.shuffle(solutionList);
				}
			};
			// run() executes the shuffle on the calling thread, so mThumbIds is already reordered
			// when the constructor returns.
			random.run(); 
		}

		// Simple private method to create all ImageViews
		private void _createImageViews() {
			imageViews = new ArrayList(); 
			for (int position = 0; position < getCount(); position++) // method getCount to get the number of items in the data set
			{
				DisplayMetrics metrics = new DisplayMetrics(); // display metrics (to resize the puzzle pieces)
				getWindowManager().getDefaultDisplay().getMetrics(metrics);// the size of the screen
				// Cells are square at one twelfth of the screen width, e.g. a 1080-pixel-wide
				// screen gives 90 by 90 cells.
				int width = (int) ((float) metrics.widthPixels / 12 ); // determine the width of the puzzle pieces

				ImageView img_view = new ImageView(mContext);
				img_view.setLayoutParams(new GridView.LayoutParams(width, width)); //set layout for the width and the height of the puzzles
				img_view.setScaleType(ImageView.ScaleType.CENTER_CROP);
				// Every cell starts face down.
				img_view.setImageResource(R.drawable.back_1b); //set the image

				imageViews.add(img_view); // add the imageviews in an array list
				
				// The view must already be in imageViews, since installClick looks it up by
				// position.
				installClick(position);
			}
		}
		
		public int getCount() {
			// Fixed at 100 to match the two copies of each of the 50 piece values.
			return 100; //Set the number of items for layout grid (the puzzle peaces)
			}  

		public Object getItem(int position) { //return the data at position
			return imageViews.get(position); 
		}

		public long getItemId(int position) {  
			// The id is the piece value, so both cells of a pair share an id.
			return pieces[position]; 
		}

		// Override of getView that will return the ImageVie stored in collection
		public synchronized View getView(int position, View recycle, ViewGroup parent) {
			// The prebuilt view is returned and the recycled one ignored, because each view keeps
			// its own listener and image, and clicks map a view back to its position with indexOf.
			return (ImageView) imageViews.get(position);
		}

		// Simple method to install a listener for an ImageView
		public void installClick(int position) {
			Log.d("ImageAdapter", "click *" + Integer.toString(position));
			ImageView img_view = (ImageView) imageViews.get(position);
			img_view.setOnClickListener(new OnClickListener() { // implements a onClickListener
				public void onClick(View v) {
					// The position is found from the clicked view through indexOf on the list of
					// prebuilt views, not captured when the listener was made.
					int pos = imageViews.indexOf(v);
					Log.d("ImageAdapter", "click!" + Integer.toString(pos));
					
					show(pos); //show the clicked item of the grid (the puzzle piece)

					// Clicking the face-up cell again keeps it as the first pick and counts no
					// try.
					if (piece_up == -1 || piece_up == pos) { // if piece_up == -1 then user has his first click
						piece_up = pos;
					}

					else {
						// The second piece is clicked				
						if (pieces[pos] == pieces[piece_up]) { 
							// Correct
							allok++;
							// A matching pair counts as a try too.
							tries++;
							yes.start();
							
							// Only the fiftieth match ends the game; earlier matches go straight
							// to removing the pair.
							if(allok == 50)
							{
								 // Stopping the clock also stops the tick listener, so tvsave
								 // keeps the final text written next.
								 chrono.stop();
								 tvsave.setText(counttime / 60 + "'" + ":" + counttime % 60 + "'" + "'" + " + " + tries + " Tries");
								// przygotowanie okna Activity Popup
		                         DisplayMetrics dm = new DisplayMetrics();
		                         getWindowManager().getDefaultDisplay().getMetrics(dm); // tworzymy nowy obiekt dm, aby odczytać szerokość ekranu
		                         float mobwidth = dm.widthPixels; // szerokość ekranu przypisana do zmiennej mobwidth
		                         // E.g. a 1080-pixel-wide screen gives a 900 by 900 popup.
		                         int popupsize = (int) (mobwidth/1.2); // rozmiar okna popup (szerokość ekranu / 1.2)
		                         // LayoutInflater potrzebny od wyświetlenia okna PopUp
		                         LayoutInflater layoutInflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
		                         pview = layoutInflater.inflate(R.layout.popup, null);
		                         // POPUP WINDOW TO SHOW
		                         final PopupWindow pw = new PopupWindow(pview);
		                         pw.showAtLocation(pview, Gravity.CENTER, 0, 0);
		                         // The popup is shown first and given its square size afterwards
		                         // by update.
		                         pw.update(0,0, popupsize, popupsize);
		                         endpopup = pw;
		                         // fonts
		                         tvoldcong = (Button) pview.findViewById(R.id.tvoldpopup);
								 tvoldcong.setTypeface(font);
								 tvoldcong.setTextColor(Color.WHITE);
								 
								 File sdcard = Environment.getExternalStorageDirectory();
								StringBuilder textold = new StringBuilder();
								// The previous best-score text; a missing file is caught below and
								// leaves the label text unchanged.
								File fileread = new File(sdcard,"/com.AgeRock.memory/s1/cat8_5.txt");
								 try {
								    BufferedReader brold = new BufferedReader(new FileReader(fileread));
								    String lineold;
								    while ((lineold = brold.readLine()) != null) {
								    	textold.append(lineold);
								    	// The label is rewritten after each line, so it ends up
								    	// showing all lines joined without separators.
								    	tvoldcong.setText("Previous Best Score "+ textold);
								    }
								    brold.close();
								} catch (IOException e) {
								}
								 
								 	
								
								File sdcardoldtr = Environment.getExternalStorageDirectory();
								StringBuilder textoldtr = new StringBuilder();
								File fileoldtr = new File(sdcardoldtr,"/com.AgeRock.memory/s1/trcat8_5.txt");
								 // Without a stored tries count the previous-score label is hidden
								 // and oldtries keeps its earlier value.
								 if(fileoldtr.exists())
								 {
									 try {
						                BufferedReader brc = new BufferedReader(new FileReader(fileoldtr));
						                String linec;
						                while ((linec = brc.readLine()) != null) {
						                	textoldtr.append(linec);
						                	// The file is expected to hold the tries as digits
						                	// only; the joined text is parsed into oldtries.
						                	oldtries = Integer.valueOf(textoldtr.toString());
							    }
							    brc.close();
							} catch (IOException e) {
							}
								 }
								 else
								 {
									 tvoldcong.setVisibility(View.INVISIBLE);
								 }
								 
								
								 // With an existing score file a new score is kept only when it
								 // took fewer tries than the stored one or no tries file exists;
								 // time is not compared. E.g. stored 60: a game of 58 tries is
								 // saved, one of 60 is not.
								 if(fileread.exists())
								 {									 
									 if(tries < oldtries || !fileoldtr.exists()){
											//saving  the highscore
									File folder = new File(Environment.getExternalStorageDirectory().toString() + "/com.AgeRock.memory/s1");
									folder.mkdirs();
									String extStorageDirectory = folder.toString();
									File file = new File(extStorageDirectory,"cat8_5.txt");
									 // The saved score is the displayed format, time plus tries,
									 // taken from tvsave.
									 String data = new String(tvsave.getText().toString()); 
									// saved becomes true after the score file is written and false
									// again if the tries file fails, so the success toast needs
									// both writes to succeed.
									boolean saved = false;
									try {
									      FileOutputStream fos = new FileOutputStream(file);
									      try {
									      fos.write(data.getBytes());
									      fos.flush();
									      } finally {
									      fos.close();
									      }
									      saved = true;
									     } catch (FileNotFoundException e) {
									    	 
									     } catch (IOException e) {
									    	
									     }	
									//save the tries
									File folder2 = new File(Environment.getExternalStorageDirectory().toString() + "/com.AgeRock.memory/s1");
									folder2.mkdirs();
									String extStorageDirectory2 = folder2.toString();
									File file2 = new File(extStorageDirectory2,"trcat8_5.txt");
									 // Tries are stored as plain digits so a later win can parse
									 // them into oldtries.
									 String data2 = new String(""+ tries); 
									try {
									      FileOutputStream fos2 = new FileOutputStream(file2);
									      try {
									      fos2.write(data2.getBytes());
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
									else
									{
										Toast.makeText(getApplicationContext(), "Was Not The Best Result!", Toast.LENGTH_LONG).show();	
									}							
									 
								 }						 
								 else
								 {
									//saving the  the highscore
									 File folder = new File(Environment.getExternalStorageDirectory().toString() + "/com.AgeRock.memory/s1");
									 folder.mkdirs();
									 String extStorageDirectory = folder.toString();
									 File file = new File(extStorageDirectory,"cat8_5.txt");
									 String data = new String(tvsave.getText().toString()); 
									// Here saved starts true and either failed write clears it;
									// success shows no toast.
									boolean saved = true;
									try {
									      FileOutputStream fos = new FileOutputStream(file);
									      try {
									      fos.write(data.getBytes());
									      fos.flush();
									      } finally {
									      fos.close();
									      }
									     } catch (FileNotFoundException e) {
									    	saved = false;
									     } catch (IOException e) {
									    	saved = false;
									     }
									//save the tries
									File folder2 = new File(Environment.getExternalStorageDirectory().toString() + "/com.AgeRock.memory/s1");
									folder2.mkdirs();
									String extStorageDirectory2 = folder2.toString();
									File file2 = new File(extStorageDirectory2,"trcat8_5.txt");
									 String data2 = new String(""+ tries); 
									try {
									      FileOutputStream fos2 = new FileOutputStream(file2);
									      try {
									      fos2.write(data2.getBytes());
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
                               
                               // Opens the category menu through its intent action, then dismisses
                               // the popup and finishes this activity so it is not left under the
                               // menu.
                               bpopupmenu = (Button) pview.findViewById(R.id.bhighscore);
                               bpopupmenu.setOnClickListener(new OnClickListener() {				
		                        public void onClick(View v) {
		                        	Intent gotomenu = new Intent("android.intent.action.CATEGORY8MENU");
		  						    startActivity(gotomenu);
		  						    pw.dismiss();
		  						    finish();}});
		                        
		                        bpopupagain = (Button) pview.findViewById(R.id.btryagain);
		                        bpopupagain.setOnClickListener(new OnClickListener() {				
			                        public void onClick(View v) {
			                        	// Restarts the level as a new activity instance, so
			                        	// counters, shuffle and clock all begin fresh.
			                        	finish();
			                        	pw.dismiss();
			                 			Intent playagain = new Intent("android.intent.action.CATEGORY8LVL05");
			                 		    startActivity(playagain);
			                 			
			                 			
			                 		    }});
		                        
		                        tvcong = (Button) pview.findViewById(R.id.tvpopup);
			                    tvcong.setTypeface(font);
			                    tvcong.setTextColor(Color.WHITE);
			                    // Same format as tvsave but with the final tries, e.g. 125 ticks
			                    // and 57 tries gives "Score In This Game 2':5'' + 57 Tries".
			                    if(counttime >= 60){
			                    	tvcong.setText("Score In This Game "+  counttime/60 + "':" + counttime % 60 + "''" + " + " + tries + " Tries");
			            			          }
			    				 else if(counttime < 60){
			    					 tvcong.setText("Score In This Game " +"0':"+ counttime + "''" + " + " + tries + " Tries");
			    				 }					 
							}							
							// removeClick(piece_up) runs last, so aux is the first cell picked,
							// while imgqq, set by show, is the second; both are then hidden.
							removeClick(pos);
							removeClick(piece_up);
							imgqq.setVisibility(View.INVISIBLE);
							aux.setVisibility(View.INVISIBLE);
							
							
						} else {
							// Wrong
							no.start();
							tries++;
							int[] aux = { piece_up, pos }; // save into an object the piece_up and pos positions of pieces
							// SleepHide removes both listeners at once, so clicks on these cells
							// do nothing while they are face up.
							SleepHide update = new SleepHide(mContext,ImageAdapterCat11.this, aux ); //show image and make it no clickable until sleep time
							Handler mHandler = new Handler();
							// After 600 ms both cells are turned face down and made clickable
							// again.
							mHandler.postDelayed(update, 600); // caring about pieces are no clickable and hidding the puzzle again
							
						}

						// Runs after either outcome, so the next click starts a new pair.
						piece_up = -1; // reset the value

						showtries.setText(tries+" tries"); //set text and display on the upper screen
					
				}
			}
			});
			
		}

		public void removeClick(int position) {
			// Also leaves the view in aux, which the match branch relies on.
			aux = (ImageView) imageViews.get(position); // get the image array ImageView position
			aux.setOnClickListener(null);
		}

		public void hide(int Position) {
			ImageView c = (ImageView) imageViews.get(Position);
			int orgNr = pieces[Position];
			// Cells turned back after a miss use back_1, while new cells start with back_1b.
			c.setImageResource(R.drawable.back_1); // hide by showing the back image
		}

		public void show(int Position) {
			imgqq = (ImageView) imageViews.get(Position); //taking position
			int orgNr = (int) pieces[Position]; //selected piece
			// mThumbIds was shuffled in the constructor, so the picture for a value differs
			// between games.
			imgqq.setImageResource(mThumbIds[orgNr]); //set the showed view
		}
	}
	

	// SleepHide implements Runnable so it can be posted to a Handler
	class SleepHide implements Runnable {
		private Context context;
		private ImageAdapterCat11 adapter;
		/**
		 * The two cell positions of the missed pair, first pick then second.
		 */
		private int[] positions;

		public SleepHide(Context c, ImageAdapterCat11 b, int[] pos) {
			context = c;
			adapter = b;
			positions = pos;
			Log.d("SleepHide", "click!");
			adapter.removeClick(pos[0]); // We remove the listener on position = position[0]
			adapter.removeClick(pos[1]); // We remove the listener on position = position [1]
		}

		/**
		 * Posted by the adapter's handler; turns both cells face down and reinstalls the listeners
		 * the constructor removed.
		 */
		public void run() {
			Log.d("SleepHide", "run!");
			adapter.hide(positions[0]);
			adapter.hide(positions[1]);
			adapter.installClick(positions[0]);
			adapter.installClick(positions[1]);
			
		}
	}
	
	
	//volume and back keys
	public boolean onKeyDown (int keyCode, KeyEvent event){  
       // Volume keys are consumed and applied to the music stream with the system volume panel
       // shown.
       switch(keyCode)
       {
       case KeyEvent.KEYCODE_VOLUME_UP:
               audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
              
               return true;
       case KeyEvent.KEYCODE_VOLUME_DOWN:
               audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
       
               return true;
       
       case KeyEvent.KEYCODE_BACK:
			
    	   	// The popup exists only after a win; it is dismissed before leaving so its window does
    	   	// not outlive the activity.
    	   	if (endpopup != null) endpopup.dismiss();
    	   	Intent i = new Intent("android.intent.action.CATEGORY8MENU");
			startActivity(i);
			finish(); 

               return true;
       default:
              
    	               // Other keys return false, so they are reported as unhandled.
    	               return false;  
       }	
	}
	
	protected void onDestroy() { // release the media players
		// Frees the two players created in buildPieces.
		yes.release();
		no.release();
		super.onDestroy();
	}
	
    
}
