/*
 * Runs one memory-matching level: a grid of 42 face-down tiles hiding 21 shuffled pairs, with a
 * tick counter for time and a counter for tries. onCreate sets up the full-screen layout, loads a
 * banner ad and calls buildPieces, which creates the adapter, font, timer and the two sound
 * players. Every tile click goes through the adapter's listener. The first click remembers a tile,
 * and the second either removes both tiles on a match or has SleepHide turn them back after 600
 * ms. When the last pair is found the timer stops, a popup shows the score, and the best score is
 * compared with two text files on external storage and stored there.
 */
package com.MeldaVia.memorys1.category2;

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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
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

public class Category2lvl05 extends Activity {

	/**
	 * Used only by the volume keys in onKeyDown.
	 */
	private AudioManager audio;
	TextView showtries;
	/**
	 * Goes up once per completed attempt, meaning each second click, whether it matched or not; it
	 * is shown after each attempt and saved as the best-score count.
	 */
	int tries;
	/**
	 * Parsed from the tries file only after a win; it stays 0 when that file is absent, and that
	 * case is decided by the file-existence check instead.
	 */
	int oldtries = 0;
	MediaPlayer yes,no;
	
	Chronometer chrono;
	TextView timenow;
	TextView tvsave;
	Button tvoldcong;
	Button tvcong;
	Button bpopupmenu;
	Button bpopupagain;	
	/**
	 * Tick count since buildPieces started the chronometer; the score time comes from this field,
	 * not from the chronometer's base.
	 */
	int counttime;
	
	View pview;
	/**
	 * Assigned only when the win popup is shown, so onKeyDown must check for null before
	 * dismissing it.
	 */
	PopupWindow popup;
	Typeface font ;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);  
	    // requestWindowFeature must run before setContentView, or Android throws when the content
	    // is already set.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.grid6x6);	
		
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
			.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
			.addTestDevice("TEST_DEVICE_ID")
			.build();
		// Start loading the ad in the background.
		mAdView.loadAd(adRequest);
		
		
		getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//ecran toujour allum√©
		// Must follow setContentView, since buildPieces looks up the grid, labels and chronometer
		// by id.
		buildPieces();
		
		RelativeLayout xa = (RelativeLayout)findViewById(R.id.GridLayout3x4);
		xa.setBackgroundResource(R.drawable.gridbg2);	
		RelativeLayout val = (RelativeLayout)findViewById(R.id.TabLayout3x4);
		val.setBackgroundResource(R.drawable.gridbgtab2);
	}


	private void buildPieces() {
		
		
		GridView gridview = (GridView) findViewById(R.id.gridview);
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
    	
        chrono = (Chronometer) findViewById(R.id.chronometer1);
		chrono.setTextColor(Color.BLACK);
		// The base is set to now so the displayed clock starts at zero, while counttime counts the
		// same ticks separately for the score.
		chrono.setBase(SystemClock.elapsedRealtime());
		chrono.start();
		chrono.setTypeface(font);
		chrono.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {

			public void onChronometerTick(Chronometer arg0) {
				counttime++;
				if(counttime >=60)
				{
					// counttime counts ticks, about one per second, shown as minutes and seconds,
					// e.g. 75 gives 1':15''. The tries+1 counts the pair not yet turned; the saved
					// score is built from the final counts instead.
					tvsave.setText(counttime / 60 + "\'" +":" + counttime % 60 + "\'\'"+" + " + (tries+1) +" Tries");
					
				}
				if(counttime <60)
				{
					tvsave.setText("0\'" +":" + counttime  + "\'\'"+" + " + (tries+1) +" Tries");
				}
			}
		});
        audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);//buton sunet
        // Each player is reused for every match or mismatch and released in onDestroy.
        yes = MediaPlayer.create(Category2lvl05.this ,R.raw.soundyes);
		no = MediaPlayer.create(Category2lvl05.this ,R.raw.soundno);
		
	}


	
	/**
	 * Holds the game state for one board: the shuffled pair ids, one prebuilt view per tile, the
	 * tile waiting for its partner and the count of found pairs.
	 */
	public class ImageAdapterCat11 extends BaseAdapter {
		private Context mContext;
		/**
		 * One view per position, built once in the constructor; getView hands these out, so the
		 * grid never recycles views.
		 */
		private List imageViews;
		/**
		 * pieces[position] is a pair id from 0 to 20, and each id appears exactly twice.
		 */
		private Integer[] pieces;  // Valor aleatorio de la imagen

		/**
		 * -1 means no tile is face-up waiting for a second click.
		 */
		private int piece_up = -1;
		ImageView imgqq;
		ImageView aux;
		/**
		 * Counts matched pairs; reaching 21 means all 42 tiles are cleared.
		 */
		int allok = 0;

		/**
		 * 36 images, but show only indexes 0 to 20, so each game draws 21 of them.
		 */
		Integer[] mThumbIds = {R.drawable.cat2_1_1, R.drawable.cat2_1_2,R.drawable.cat2_1_3, R.drawable.cat2_1_4,
        						R.drawable.cat2_1_5, R.drawable.cat2_1_6, R.drawable.cat2_1_7, R.drawable.cat2_1_8,
        						R.drawable.cat2_1_9, R.drawable.cat2_1_10, R.drawable.cat2_1_11, R.drawable.cat2_1_12,
        						R.drawable.cat2_1_13, R.drawable.cat2_1_14, R.drawable.cat2_1_15, R.drawable.cat2_1_16,
        						R.drawable.cat2_1_17, R.drawable.cat2_1_18, R.drawable.cat2_1_19, R.drawable.cat2_1_20,
        						R.drawable.cat2_1_21, R.drawable.cat2_1_22, R.drawable.cat2_1_23, R.drawable.cat2_1_24,
        						R.drawable.cat2_1_25, R.drawable.cat2_1_26, R.drawable.cat2_1_27, R.drawable.cat2_1_28,
        						R.drawable.cat2_1_29, R.drawable.cat2_1_30, R.drawable.cat2_1_31, R.drawable.cat2_1_32,
        						R.drawable.cat2_1_33, R.drawable.cat2_1_34, R.drawable.cat2_1_35, R.drawable.cat2_1_36};
					
		

		
		public ImageAdapterCat11(Context c) {
			mContext = c;
			// Creo nueva lista con los valores
			List ipieces = new ArrayList();
			// 21 ids added twice give 42 entries, which matches getCount.
			for ( int i = 0; i < 21; i++ ) {
				ipieces.add(i);
				ipieces.add(i);		
			}
			//   -> Mezclar la lista con el metodo SHUFFLE
			Collections.shuffle ( ipieces );
			//   -> Asigno  ipieces a pieces.  
			pieces = (Integer[]) ipieces.toArray( new Integer[0] );
			_createImageViews();
			// Arrays.asList is backed by mThumbIds, so shuffling the list reorders the array
			// itself and each game gets a random set of 21 images.
			final List solutionList = Arrays.asList(mThumbIds);
		    Thread random = new Thread() {
		       public void run() {
		         Collections.shuffle(solutionList);
		       }
		     };
		     // run() executes the shuffle on the calling thread, so it is done before the
		     // constructor returns and before any tile is shown.
		     random.run();
		}


		private void _createImageViews () {
			imageViews = new ArrayList();

			for ( int position = 0; position <getCount(); position++) {
		        DisplayMetrics metrics = new DisplayMetrics();
		        getWindowManager().getDefaultDisplay().getMetrics(metrics);
		        float mobwidth = metrics.widthPixels;
		        // Each tile is an eighth of the screen width, e.g. 720 px wide gives 90 by 90 px
		        // tiles.
		        int picwidth = (int) (mobwidth / 8);
				ImageView imageView = new ImageView ( mContext );
				imageView.setLayoutParams ( new AbsListView.LayoutParams( picwidth,picwidth));
				imageView.setScaleType( ScaleType.CENTER_CROP );		
				imageView.setImageResource(R.drawable.back_5b);;
				imageViews.add(imageView);
				// The view must already be in imageViews, since installClick fetches it by
				// position.
				installClick(position);
			}

		}


		public int getCount () {
			// Fixed at 42; it must equal the length of pieces, or getItemId and show index past
			// the end.
			return 42;
		}

		public Object getItem( int position ) {
			return imageViews.get(position);
		}


		public long getItemId( int position ) {
			// Returns the pair id, so two tiles of one pair share an id.
			return pieces[position];	
		}

		public synchronized View getView( int position, View convertView, ViewGroup parent ) {
			// convertView is ignored; the same prebuilt view is always returned for a position.
			return (ImageView) imageViews.get(position);
		}


		// Instalar el click listener
		public void installClick(int position) {
			// Attaches the click handler that drives the whole game to one tile; SleepHide calls
			// it again to re-enable tiles after a mismatch.
			Log.d("ImageAdapter","click *"+Integer.toString(position));
			ImageView imageView = (ImageView) imageViews.get(position);
			final ImageAdapterCat11 cat = this;
			imageView.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// The position is looked up from the clicked view rather than captured, so the
					// same handler logic works however often it is reinstalled.
					int pos = imageViews.indexOf(v);
					Log.d("ImageAdapter","click!"+Integer.toString(pos));
					show(pos);
					// A second click on a different tile completes an attempt; clicking the
					// waiting tile again goes to the else branch and leaves it waiting.
					if ( piece_up != -1 && piece_up != pos ) {
						if ( pieces[pos] == pieces[piece_up]) {

							allok++;		//Contor pereche formate
							tries ++;		//Contor Incercari
				            yes.start();	//Prima Sunet
				            
				            // Only the last pair starts the end-of-game work; earlier matches just
				            // count and play the sound.
				            if(allok == 21)
				            {	chrono.stop();
				            
				            	DisplayMetrics metrics = new DisplayMetrics();
						        getWindowManager().getDefaultDisplay().getMetrics(metrics);
						        float mobwidth = metrics.widthPixels;
						        // The square popup is width / 1.2, e.g. 720 px gives 600 px per
						        // side.
						        final int popupsize = (int) (mobwidth / 1.2);
				            	LayoutInflater layoutInflater= (LayoutInflater)getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
								pview = layoutInflater.inflate(R.layout.popup, null);
				            	final PopupWindow pw = new PopupWindow(pview);
				            	popup = pw;
				            	pw.showAtLocation(pview, Gravity.CENTER, 0, 0);
				            	// The size is applied after showing, because the popup was built
				            	// without width or height.
				            	pw.update(0 ,0,popupsize,popupsize);
				            	
				            	tvoldcong = (Button)pview.findViewById(R.id.tvoldpopup);
				            	tvoldcong.setTypeface(font);
				            	tvoldcong.setTextColor(Color.WHITE);
				            	
				            	File sdcard = Environment.getExternalStorageDirectory();                               
								// Reads the stored best-score text; if the file is missing, the
								// FileNotFoundException is caught as an IOException and the button
								// keeps its layout text.
								File fileread = new File(sdcard,"/com.AgeRock.memory/s1/cat2_5.txt");
								StringBuilder textold = new StringBuilder();
								try {
								    BufferedReader brold  = new BufferedReader(new FileReader(fileread));
								    String lineold;
								    while ((lineold = brold.readLine()) != null) {
								       textold.append(lineold);
								      // The text is reset on every line, so a file with several
								      // lines shows them joined with no separator.
								      tvoldcong.setText("Previous Best Score "+ textold);
								    }
								    brold.close();
								}
								catch (IOException e) {
								    
								}
				          //Autentificare scor mai mic 
				            	File sdcardoldtr = Environment.getExternalStorageDirectory();                                  
								File fileoldtr = new File(sdcardoldtr,"/com.AgeRock.memory/s1/trcat2_5.txt");
								StringBuilder textoldtr = new StringBuilder();
								// Without a tries file there is no best to compare, so the
								// previous-score button is hidden.
								if (fileoldtr.exists())
								{
								
									try {
									    BufferedReader brc  = new BufferedReader(new FileReader(fileoldtr));
									    String linec;
									    while ((linec = brc.readLine()) != null) {
									       textoldtr.append(linec);
									       // The whole accumulated text is parsed, so the file is
									       // expected to hold one decimal number, as written
									       // below.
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
								
				            	
					        	// With a display file, a new result is saved only if it beats the
					        	// stored tries count.
					        	if (fileread.exists()) {

					        		// A new best needs strictly fewer tries or no tries file. Time is not compared,
					        		// and a tie keeps the old record.
					        		if(tries < oldtries || !fileoldtr.exists())
				            		{
					        			File folder = new File(Environment.getExternalStorageDirectory().toString()+"/com.AgeRock.memory/s1");
					        	        folder.mkdirs();
					        	        String extStorageDirectory = folder.toString();
					        	        String filename = "cat2_5.txt";
					        	        File file = new File(extStorageDirectory, filename);
					        	        // Saves the final time and tries text, so the display file
					        	        // and the tries file are rewritten together.
					        	        byte[] data = new String(counttime / 60 + "\'" +":" + counttime % 60 + "\'\'"+" + " + tries +" Tries").getBytes();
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
					        	        	
					        	        }
					        	        catch (IOException e) {
					        	            saved = false;
					        	        	
					        			}
					        	        
					        	        File folder2 = new File(Environment.getExternalStorageDirectory().toString()+"/com.AgeRock.memory/s1");
					        	        folder2.mkdirs();
					        	        String extStorageDirectory2 = folder2.toString();
					        	        String filename2 = "trcat2_5.txt";
					        	        File file2 = new File(extStorageDirectory2, filename2);
					        	        // The count is written as bare digits so that
					        	        // Integer.valueOf can read it back after the next win.
					        	        byte[] data2 = new String(tries+"").getBytes();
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
					        	        	
					        	        }
					        	        catch (IOException e) {
					        	            saved = false;
					        	        	
					        			}
				            			
				            			// saved turns false if either of the two writes failed.
				            			Toast.makeText(getApplicationContext(), saved ? "This Was Best Score!" : "Best Score Could Not Be Saved!", Toast.LENGTH_LONG).show();
				            		}
				            		else
				            		{		
				            			Toast.makeText(getApplicationContext(), "Was Not The Best Result!", Toast.LENGTH_LONG).show();
				            		}
				            	
					        	}else {
					        		
					        		// With no display file this is the first recorded result, so
					        		// both files are written without comparing.
					        		File folder = new File(Environment.getExternalStorageDirectory().toString()+"/com.AgeRock.memory/s1");
					        	        folder.mkdirs();
					        	        String extStorageDirectory = folder.toString();
					        	        String filename = "cat2_5.txt";
					        	        File file = new File(extStorageDirectory, filename);
					        	        byte[] data = new String(counttime / 60 + "\'" +":" + counttime % 60 + "\'\'"+" + " + tries +" Tries").getBytes();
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
					        	        	
					        	        }
					        	        catch (IOException e) {
					        	            saved = false;
					        	        	
					        			}
					        	     
					        			File folder2 = new File(Environment.getExternalStorageDirectory().toString()+"/com.AgeRock.memory/s1");
				        	        folder2.mkdirs();
				        	        String extStorageDirectory2 = folder2.toString();
				        	        String filename2 = "trcat2_5.txt";
				        	        File file2 = new File(extStorageDirectory2, filename2);
				        	        byte[] data2 = new String(tries+"").getBytes();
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
				        	        	
				        	        }
				        	        catch (IOException e) {
				        	            saved = false;
				        	        	
				        			}
				        	        // Here only a failure is reported; a first score gets no
				        	        // success toast.
				        	        if (!saved) Toast.makeText(getApplicationContext(), "Score Could Not Be Saved!", Toast.LENGTH_LONG).show();
				        	        // Hidden because no earlier best score exists to show.
				        	        tvoldcong.setVisibility(View.INVISIBLE);	
				            	}

				            	bpopupmenu = (Button)pview.findViewById(R.id.bhighscore);
				            	bpopupmenu.setOnClickListener(new OnClickListener() {
				        			public void onClick(View v) {
				        				
				        				// Opens the category menu, then closes the popup and
				        				// finishes this level so it leaves the back stack.
				        				Intent gotomenu = new Intent("android.intent.action.CATEGORY2MENU");
				    					startActivity(gotomenu);
				    					pw.dismiss(); // popup close
					    				finish();
				        			}
				        			
				        		});
				            	bpopupagain = (Button)pview.findViewById(R.id.btryagain);
				            	bpopupagain.setOnClickListener(new OnClickListener() {
				        			public void onClick(View v) {
				        				// Finishes and relaunches this level by its action, so the
				        				// new instance builds a fresh shuffle and resets its
				        				// counters.
				        				finish();
					    				pw.dismiss(); // popup close
				    					Intent playagain = new Intent("android.intent.action.CATEGORY2LVL05");
				    				    startActivity(playagain);
				        			}
				        			
				        		});
				            	tvcong = (Button)pview.findViewById(R.id.tvpopup);
				            	tvcong.setTypeface(font);
				            	tvcong.setTextColor(Color.WHITE);
				            	
				            	// Seconds are not zero-padded, e.g. 125 ticks gives 2':5''.
				            	if(counttime >=60)
								{
				            		tvcong.setText("Score In This Game "+counttime / 60+"\'" +":" + counttime % 60 + "\'\'"+" + " + tries +" Tries");
									
								}
				            	if(counttime <60)
				            	{
				            		tvcong.setText("Score In This Game "+"0\'" +":" + counttime  + "\'\'"+" + " + tries +" Tries");
								
				            	}	
				            }
							
							// Order matters: removeClick(piece_up) runs last so aux holds the
							// first tile, while show(pos) left imgqq on the second, and both are
							// then hidden.
							removeClick(pos);
							removeClick(piece_up);
							imgqq.setVisibility(View.INVISIBLE);
							aux.setVisibility(View.INVISIBLE);
						} else {
							// On a mismatch both tiles stay face-up until SleepHide runs.
							no.start();
							tries ++;
							// This local array shadows the aux field and only carries the two
							// positions to SleepHide.
							int [] aux = {piece_up,pos};
							SleepHide update = new SleepHide(mContext,cat,aux);
					        Handler mHandler = new Handler();
					        // The Handler posts to the UI thread, so the second image stays
					        // visible for 600 ms before both turn back.
					        mHandler.postDelayed(update, 600);
						}
						// Cleared after either outcome, so the next click starts a new attempt
						// even while a mismatched pair is still waiting to flip back.
						piece_up = -1;
						showtries.setText(String.valueOf(tries) + " tries");
					} else {
						piece_up = pos;
					}
				}
			});
		}

		public void removeClick(int position) {
			// Also records the view in aux, which the match branch relies on.
			aux = (ImageView) imageViews.get(position);
			aux.setOnClickListener(null);
		}

		public void hide(int position) {
			ImageView img = (ImageView)imageViews.get(position);
			int piece = pieces[position];
			// Turns the tile face-down; the pair id is not needed here.
			img.setImageResource(R.drawable.back_5);
		}
		
		public void show(int position) {
			// Records the shown view in imgqq and draws the image for the tile's pair id from the
			// shuffled array.
			imgqq = (ImageView) imageViews.get(position);
			int piece = pieces[position];
			imgqq.setImageResource(mThumbIds[piece]);	
			
			
		}

	}

	/**
	 * Turns a mismatched pair face-down after a delay and keeps both tiles unclickable until then.
	 */
	class SleepHide implements Runnable {
		
		private Context context;
		private ImageAdapterCat11 adapter;
		private int [] positions;
		
		public SleepHide(Context c, ImageAdapterCat11 b,int [] pos) {
			context = c;
			adapter = b;
			positions = pos;
			Log.d("SleepHide","click!");
			// Clicks are removed at once, so tapping either tile during the delay does nothing.
			adapter.removeClick(pos[0]);
			adapter.removeClick(pos[1]);
		}
		
		@Override
		public void run() {
			Log.d("SleepHide","run!");
			adapter.hide(positions[0]);
			adapter.hide(positions[1]);
			// Reinstalling makes the two tiles playable again once they are hidden.
			adapter.installClick(positions[0]);
			adapter.installClick(positions[1]);
			
		}
		
		
	}
	


	/**
	 * Back leaves for the category menu; the volume keys change the music stream with the system
	 * volume UI.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			Intent i = new Intent("android.intent.action.CATEGORY2MENU");
		    startActivity(i);
		    // popup is non-null only after a win, when the result popup may still be open.
		    if (popup != null) popup.dismiss();
		    finish();
			break;
		
		
		case KeyEvent.KEYCODE_VOLUME_UP:
	        {
	            /* Raise the volume */
	            //code sunet
	        	audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
	            break;
	        }
	        case KeyEvent.KEYCODE_VOLUME_DOWN:
	        {
	            /* Lower the volume */
	          //code sunet
	         audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
	            break;
	        }
	        default:
	            // Other keys return false and count as not handled.
	            ret = false;
	            break;

		}
		return ret;
	}
	
	@Override
	protected void onDestroy() {
	    // Releases the players created in buildPieces; they cannot be used after this.
	    yes.release();
	    no.release();
	    super.onDestroy();

	}


}
