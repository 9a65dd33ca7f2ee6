/*
 * Runs one 8x8 memory level, where 64 face-down cards hold 32 shuffled pairs and the player turns
 * two at a time looking for matches. The activity owns the timer, sounds, try counter and win
 * popup. The inner adapter owns the card views, the shuffled layout and the click logic, and
 * writes into the activity's fields. A mismatch hands both cards to a delayed runnable that flips
 * them back and re-arms their clicks. When all 32 pairs are found, the adapter stops the timer,
 * compares the tries with the best result stored in two text files on external storage, and may
 * overwrite them.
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

public class Category3lvl08 extends Activity {
	TextView timenow,tvsave;
	Button bpopupmenu, bpopupagain, tvcong, tvoldcong;
	View pview;
	/**
	 * Kept in a field so onDestroy can dismiss the win popup if it is still showing.
	 */
	PopupWindow pwin;
	MediaPlayer yes,no;
	private AudioManager audio;
	 /**
	  * tries counts every pair compared, match or not. oldtries is set only when a saved tries
	  * file is read at the win, and stays 0 otherwise.
	  */
	 int tries=0, oldtries=0;
	Chronometer chrono;
	Typeface font;
	TextView showtries;
	/**
	 * Seconds elapsed, advanced once per chronometer tick. The adapter reads it at the win to
	 * format the score.
	 */
	int counttime;
	
	


	@Override
	public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	
	//hide title, to view app in fullscreen
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
	WindowManager.LayoutParams.FLAG_FULLSCREEN);
	// Set after the window feature request, which must come before content is set, and before
	// buildPieces, whose findViewById calls need this layout.
	setContentView(R.layout.grid8x8);
	 //Ads  
    AdView adView = (AdView) findViewById(R.id.adView);
    AdRequest adRequest = new AdRequest.Builder()
            .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)       // Emulator
            .addTestDevice("TEST_DEVICE_ID")                   // Test Device
            .build();
   // Start loading the ad in the background.
    adView.loadAd(adRequest);
	    // Keeps the display from timing out while the player studies the grid.
	    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	    buildPieces();
	    	
		
	       //set background on grid
	        RelativeLayout llBg3 = ((RelativeLayout) findViewById(R.id.GridLayout3x4));
	        llBg3.setBackgroundResource(R.drawable.gridbg3);
	        //set background on top grid
	        RelativeLayout tabLy3 = ((RelativeLayout) findViewById(R.id.TabLayout3x4));
	        tabLy3.setBackgroundResource(R.drawable.gridbgtab3);
     

	
	}


	/**
	 * Creating the adapter shuffles the cards and builds every card view at once. Then the
	 * counters get their font, the timer starts and both sound players are created. tvsave stays
	 * hidden; it only carries the running score string that is later written to the best-score
	 * file.
	 */
	private void buildPieces() {
		GridView gridview = (GridView) findViewById(R.id.gridview);
		gridview.setAdapter(new ImageAdapterCat11(this));
		//show time                
		font = Typeface.createFromAsset(getAssets(), "Chantelli_Antiqua.ttf");
		showtries = (TextView) findViewById(R.id.texttries);
		showtries.setTypeface(font);
		showtries.setTextColor(Color.BLACK);
		 timenow = (TextView) findViewById(R.id.timenow);
		 tvsave = (TextView) findViewById(R.id.tvsave);
		 tvsave.setVisibility(View.INVISIBLE); 
		 timenow.setText("Time ");
		 timenow.setTextColor(Color.BLACK);
		 timenow.setTypeface(font);
		
		// chronometer 
		  chrono = (Chronometer) findViewById(R.id.chronometer1);
		  chrono.setTextColor(Color.BLACK);
		  // The base is now, so the shown time starts at zero. counttime runs separately and is
		  // the value used for the score.
		  chrono.setBase(SystemClock.elapsedRealtime());
		  chrono.start();
		  chrono.setTypeface(font);
		  chrono.setOnChronometerTickListener(new OnChronometerTickListener() {
		      @Override
		      public void onChronometerTick(Chronometer chronometer) {
		    	  counttime++;
		    	  if (counttime>=60){
		    	  // The listener adds one to counttime on every tick, so it counts seconds. For
		    	  // example, 75 seconds with 4 tries shows "1':15'' + 5 Tries". Seconds are not
		    	  // zero-padded, so 65 shows as "1':5''". The text shows tries+1 because the final
		    	  // match increments tries after the last tick. The win then sets it again with
		    	  // the finished count.
		    	  tvsave.setText((counttime/60) + "'" + ":" + (counttime % 60)+ "''" + " + " +  (tries+1) + " Tries");
		    	  }
		    	  else if(counttime<60){
		    		  tvsave.setText("0'" +":"+counttime+ "''" + " + " +  (tries+1) + " Tries");
		    	  }
		      }
		  });
		  //volume keys control the music stream
		    audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		    // match and mismatch sounds
			 yes = MediaPlayer.create(this, R.raw.soundyes);  
		     no = MediaPlayer.create(this, R.raw.soundno);  
	}

		
		/**
		 * Volume keys are reported as handled. Back opens the category menu through its action
		 * string and ends this level. Every other key returns false without calling the
		 * superclass.
		 */
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event)
		{
		    boolean handled = false;
		    switch (keyCode)
		    {
		    
		        case KeyEvent.KEYCODE_VOLUME_UP:
		            audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
		                AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
		            handled = true;
		            break;

		        case KeyEvent.KEYCODE_VOLUME_DOWN:
		            audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
		                AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
		            handled = true;
		            break;
		        case KeyEvent.KEYCODE_BACK:
		        	  Intent gotomenu =new Intent("android.intent.action.CATEGORY3MENU");
					  startActivity(gotomenu);
		            finish();
		            handled = true;
		            break;
		    }
		    return handled;

		    
		    
		}

		
		  /**
		   * Dismisses a popup that is still showing so its window does not outlive the activity,
		   * then frees both sound players created in buildPieces.
		   */
		  @Override
		   protected void onDestroy() {
			 
		    if (pwin != null && pwin.isShowing()) {
		        pwin.dismiss();
		    }
		    yes.release();
		    no.release();
		    
		    super.onDestroy();
		  }
		
		
	/**
	 * Serves 64 prebuilt ImageViews, one per cell, and holds the game state. pieces maps each cell
	 * to a pair number, piece_up is the face-up cell waiting for its partner (-1 when none), and
	 * allok counts matched pairs. imgqq and aux hold the last views touched by show and
	 * removeClick.
	 */
	public class ImageAdapterCat11 extends BaseAdapter {
		private int piece_up = -1;
		ImageView imgqq, aux;
		int allok=0;
		  
		public ImageAdapterCat11(Context c) {
			mContext = c;

			// each of the 32 pieces appears twice
			List ipieces = new ArrayList();
			for (int i = 0; i < 32; ++i) {
				ipieces.add(Integer.valueOf(i));
				ipieces.add(Integer.valueOf(i));
				}
			// After shuffling, pieces[i] is the pair number at cell i; for example, the two cells
			// holding 5 form one pair.
			Collections.shuffle(ipieces);
			pieces = (Integer[]) ipieces.toArray(new Integer[0]);
			_createImageViews();
			
			// Arrays.asList is backed by mThumbIds, so shuffling the list reorders the array
			// itself. Only indexes 0 to 31 are ever shown, so each game draws 32 of the 42 images
			// in random order.
			final List solutionList = Arrays.asList(mThumbIds);
			Thread random= new Thread()
			{
				
			public void run() {
				Collections.shuffle(solutionList); 
				
			}
			};
			// run() is called directly, not start(), so the shuffle finishes on this thread before
			// the constructor returns and before any card face is shown.
			random.run();
			
		}
      

		private void _createImageViews() {
			imageViews = new ArrayList();
			for (int i = 0; i < this.getCount(); i++) {
				 DisplayMetrics metrics = new DisplayMetrics();
				    getWindowManager().getDefaultDisplay().getMetrics(metrics);
				    int widthPixels = metrics.widthPixels;
				    int cellCount = 10;
				    // Each cell is a tenth of the screen width. For example, 1080 pixels gives
				    // 108-pixel squares, leaving room around the eight columns.
				    int pixelsPerCell = (int)(widthPixels/(float)cellCount);

				
				ImageView imageView = new ImageView(mContext);
				imageView.setLayoutParams(new GridView.LayoutParams(pixelsPerCell, pixelsPerCell));
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageView.setImageResource(R.drawable.back_7b);
				// The view must be in the list before installClick, which fetches it by index.
				imageViews.add(imageView);
				installClick(i);
			}
		}


		public int getCount() {
			// Must match the 64 entries in pieces and imageViews.
			return 64;
		}

		public Object getItem(int position) {

			return imageViews.get(position);
		}
		public long getItemId(int position) {
			// Returns the pair number, so both cells of a pair share an id.
			return pieces[position].longValue();
		}
		/**
		 * Ignores convertView and returns the prebuilt view for the position, so a redraw never
		 * moves a card's image or listener to another cell.
		 */
		public synchronized View getView(int position, View convertView,
				ViewGroup parent) {

			ImageView imageView = (ImageView) imageViews.get(position);

			return imageView;
		}
		
		/**
		 * The clicked position is found by looking the view up in imageViews, not captured, so
		 * reinstalling after a mismatch needs no extra state. The first card of a turn becomes
		 * piece_up, and a second tap on the same card changes nothing. A different card completes
		 * the turn and counts one try.
		 */
		public void installClick(int position) {
			Log.d("ImageAdapter", "click *" + Integer.toString(position));
			ImageView imageView = (ImageView) imageViews.get(position);
			final ImageAdapterCat11 cat = this;
			final Context mcontext = mContext;
			imageView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View ipieces) {
					int pos = imageViews.indexOf(ipieces);
					Log.d("ImageAdapter", "click!" + Integer.toString(pos));
					show(pos);
					if (piece_up == -1 || piece_up == pos) {
						piece_up = pos;
					} else {
						if (pieces[pos]== pieces[piece_up]) {
					
							
							allok++;
							tries++;
							yes.start();
							// 32 matched pairs means the board is cleared.
							if(allok==32){
								chrono.stop();
								// Final score with the exact try count. For example, 95 seconds
								// and 40 tries gives "1':35'' + 40 Tries", and this string is what
								// gets saved.
								tvsave.setText((counttime/60) + "'" + ":" + (counttime % 60)+ "''" + " + " +  tries + " Tries");
								DisplayMetrics metrics = new DisplayMetrics();
							      getWindowManager().getDefaultDisplay().getMetrics(metrics);
							      final float mobwidth=(float)metrics.widthPixels;
								  // The popup is a square of width/1.2; for example, 1080 pixels
								  // gives 900.
								  int popupsize=(int)(mobwidth/1.2);
								  //open congratulation window
								  final LayoutInflater layoutInflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);  
								  pview = layoutInflater.inflate(R.layout.popup, null);
								  final PopupWindow pw = new PopupWindow(pview);
								  pwin = pw;
							
								  pw.showAtLocation(pview, Gravity.CENTER, 0, 0);
								  //size the popup window
								  pw.update(0, 0, popupsize, popupsize);
								  
								  
								  //print old score if exist
								  tvoldcong=(Button)  pview.findViewById(R.id.tvoldpopup);
								  tvoldcong.setTypeface(font);
								  tvoldcong.setTextColor(Color.WHITE);
								
								//read  best result
								  File sdcard = Environment.getExternalStorageDirectory();
									//Get the text file
									File fileread = new File (sdcard,"/com.AgeRock.memory/s1/cat3_8.txt");
									//Read text from file
									StringBuilder textold = new StringBuilder();
									BufferedReader brold = null;
									// A missing file raises FileNotFoundException, an IOException,
									// so the button keeps its layout text. Each line read sets the
									// label to all text read so far.
									try {
										brold = new BufferedReader(new FileReader(fileread));
										String lineold;

										while ((lineold = brold.readLine()) != null) {
											textold.append(lineold);
											tvoldcong.setText("Previous Best Score " + textold);

										}
									}
									catch (IOException e) {
									} 
									finally {
										if (brold != null) {
											try { brold.close(); } catch (IOException e) { }
										}
									}
									
									
									
									//read  best result for trace tries
									  File sdcardoldtr = Environment.getExternalStorageDirectory();
										//Get the text file
										File fileoldtr = new File (sdcardoldtr,"/com.AgeRock.memory/s1/trcat3_8.txt");
										//Read text from file
										StringBuilder textoldtr = new StringBuilder();
										 // When the tries file is missing, the old-score button is
										 // hidden and oldtries keeps its earlier value.
										 if (fileoldtr.exists()==true)
										  {
											 
										BufferedReader brc = null;
										try {
											brc = new BufferedReader(new FileReader(fileoldtr));
											String linec;
											while ((linec = brc.readLine()) != null) {
												textoldtr.append(linec);
												// Reparsed after every line from all lines joined,
												// so a one-line file yields its number.
												oldtries = Integer.valueOf(textoldtr.toString());
												

											}
										}
										catch (IOException e) {


										} 
										finally {
											if (brc != null) {
												try { brc.close(); } catch (IOException e) { }
											}
										}
										 }
										 else
										 {
											 tvoldcong.setVisibility(View.INVISIBLE);
										 }
									  
									  // Only fewer tries, or a missing tries file, counts as a
									  // new best. Time is not compared, and equal tries does
									  // not replace the saved result.
									  if (fileread.exists()==true)
									  {
										//compare old score with new score    
											  if (tries < oldtries || !fileoldtr.exists()){
												   //save time to file
								          File folder = new File( Environment.getExternalStorageDirectory().toString() + "/com.AgeRock.memory/s1" );  
														folder.mkdirs();
														File file = new File( folder.toString(), "cat3_8.txt" );  
														// The time file stores tvsave as set at the win,
														// not the popup text.
														String data=new String(tvsave.getText().toString());
														// saved is shared by both writes, so a failure in
														// either shows the failure toast.
														boolean saved = true;
														try {  
														    FileOutputStream fos = new FileOutputStream( file );
														    try {
														    fos.write(data .getBytes());
														    fos.flush();
														    } finally {
														    fos.close();
														    }
														} catch( FileNotFoundException e ) { saved = false; }
														  catch( IOException e ) { saved = false; }
														
											            //save tries to file
											            File folder2 = new File( Environment.getExternalStorageDirectory().toString() + "/com.AgeRock.memory/s1" );  
														folder2.mkdirs();
														File file2 = new File( folder2.toString(), "trcat3_8.txt" );  
														// Only the count is stored, for example "40", which
														// the next win parses back into oldtries.
														String data2=new String(tries + "" );
														try {  
															FileOutputStream fos2 = new FileOutputStream( file2 );
														   try {
														   fos2.write(data2 .getBytes());
														   fos2.flush();
														   } finally {
														   fos2.close();
														   }
														} catch( FileNotFoundException e ) { saved = false; }
														catch( IOException e ) { saved = false; }
														
											   Toast.makeText(getApplicationContext(), saved ? "This Was Best Score!" : "Best Score Could Not Be Saved!", Toast.LENGTH_LONG).show();  
												      
												  }  
											  else
											  {
												 Toast.makeText(getApplicationContext(), "Was Not The Best Result!", Toast.LENGTH_LONG).show();  

											  }
									  }  
									  
			        //save first time         
							        else
							        {		
							        	//store existing score   
								          File folder = new File( Environment.getExternalStorageDirectory().toString() + "/com.AgeRock.memory/s1" );  
								          // With no time file yet, this result becomes the best
								          // unconditionally. Success shows no toast, and the
								          // old-score button is hidden since there is nothing to
								          // compare.
								          folder.mkdirs();
								          File file = new File( folder.toString(), "cat3_8.txt" );  
								          String data=new String(tvsave.getText().toString());
								          boolean saved = true;
								          try {  
								        	  FileOutputStream fos = new FileOutputStream( file );
								        	  try {
								        	  fos.write(data .getBytes());
								        	  fos.flush();
								        	  } finally {
								        	  fos.close();
								        	  }
								          } catch( FileNotFoundException e ) { saved = false; }
								          catch( IOException e ) { saved = false; }
								
										//save tries to file
								          File folder2 = new File( Environment.getExternalStorageDirectory().toString() + "/com.AgeRock.memory/s1" );  
								          folder2.mkdirs();
								          File file2 = new File( folder2.toString(), "trcat3_8.txt" );  
								          String data2=new String(tries + "" );
								          try {  
								        	  FileOutputStream fos2 = new FileOutputStream( file2 );
								        	  try {
								        	  fos2.write(data2 .getBytes());
								        	  fos2.flush();
								        	  } finally {
								        	  fos2.close();
								        	  }
								          } catch( FileNotFoundException e ) { saved = false; }
								          catch( IOException e ) { saved = false; }    
								          if (!saved) Toast.makeText(getApplicationContext(), "Score Could Not Be Saved!", Toast.LENGTH_LONG).show();
								          tvoldcong.setVisibility(View.INVISIBLE);
							        	
							        }
								  
								  
								  
								  
								//set buttons and text
								//Menu Button
								  bpopupmenu = (Button) pview.findViewById(R.id.bhighscore);
								  // Opens the category menu through its action string, dismisses
								  // the popup and ends this level.
								  bpopupmenu.setOnClickListener(new View.OnClickListener() {
								    public void onClick(View view) {
								    	Intent gotomenu =new Intent("android.intent.action.CATEGORY3MENU");
										  startActivity(gotomenu);
								      pw.dismiss();
								      finish();
								     
								    }
								  });
									//Play again button
								  bpopupagain = (Button) pview.findViewById(R.id.btryagain);
								  // Finishes this instance and starts a new one of the same level
								  // through its action string. The new adapter reshuffles the
								  // board, and the counters start again from zero.
								  bpopupagain.setOnClickListener(new View.OnClickListener() {
								    public void onClick(View view) {
								    	finish();
								    	pw.dismiss();
									      Intent playagain=new Intent("android.intent.action.CATEGORY3LVL08");
									       startActivity(playagain);
								   
								     
								    }
								  });

								  //show texts 
								  tvcong = (Button) pview.findViewById(R.id.tvpopup);
								  tvcong.setTypeface(font);
								  tvcong.setTextColor(Color.WHITE);
								  // Same format as the win's tvsave string, built from counttime
								  // and tries directly.
								  if (counttime>=60){  
								  tvcong.setText("Score In This Game " + (counttime/60) + "'" + ":" + (counttime % 60)+ "''" + " + " +  tries + " Tries");
								  }
								  else if(counttime<60)
								  {
									  tvcong.setText("Score In This Game 0'" + ":" + counttime+ "''" + " + " +  tries + " Tries");	
								  }

							}
							 
							// removeClick(piece_up) runs last so aux ends on the first card, while
							// imgqq still holds the second card from show(pos). Both matched cards
							// are then hidden for good.
							removeClick(pos);
							removeClick(piece_up);
							imgqq.setVisibility(View.INVISIBLE);
							aux.setVisibility(View.INVISIBLE);

						}
						else {
						      no.start();
						 	tries++;
							 
							// This local aux shadows the field and carries the two mismatched
							// positions.
							int[] aux = {piece_up, pos};
							// SleepHide removes both listeners at once so the cards cannot be
							// tapped during the 600 ms pause, then flips them back and re-arms
							// them.
							Runnable update = new SleepHide(mcontext, cat, aux);
							 // Created in the click callback, on the main thread, so the delayed
							 // flip runs on the UI thread.
							 Handler mHandler = new Handler();
						      mHandler.postDelayed(update, 600);
							
						}
						// Reset for the next turn in both outcomes. The try label updates at once,
						// even while a mismatch is still face up.
						piece_up = -1;
						showtries.setText(String.valueOf(tries)+ " tries");
						
					}
				}
			});

		}

		/**
		 * Clears the card's listener and leaves its view in aux, which the match branch relies on.
		 */
		public void removeClick(int i) {
			aux = (ImageView) imageViews.get(i);
			aux.setOnClickListener(null);
		}

		/**
		 * Shows the card back. The click listener is not touched here.
		 */
		public void hide(int i) {
			ImageView img = (ImageView) imageViews.get(i);
			int piece = pieces[i].intValue();
			img.setImageResource(R.drawable.back_7);

		}
		
		/**
		 * Shows the card face and leaves its view in imgqq. mThumbIds has been shuffled by the
		 * constructor, so pair n shows whatever image now sits at index n.
		 */
		public void show(int i) {
			imgqq = (ImageView) imageViews.get(i);
			int piece = pieces[i].intValue();
			imgqq.setImageResource(mThumbIds[piece]);
		}

		private Context mContext;
		private Integer[] pieces;
		private List imageViews;
		
		/**
		 * 42 card faces. The constructor shuffles them in place, and pairs 0 to 31 use the first
		 * 32.
		 */
		Integer[] mThumbIds = {
				R.drawable.cat3_4_1, R.drawable.cat3_4_2, R.drawable.cat3_4_3, R.drawable.cat3_4_4,
				R.drawable.cat3_4_5,R.drawable.cat3_4_6, R.drawable.cat3_4_7, R.drawable.cat3_4_8,
				R.drawable.cat3_4_9, R.drawable.cat3_4_10, R.drawable.cat3_4_11, R.drawable.cat3_4_12,
				R.drawable.cat3_4_13, R.drawable.cat3_4_14, R.drawable.cat3_4_15, R.drawable.cat3_4_16,
				R.drawable.cat3_4_17, R.drawable.cat3_4_18, R.drawable.cat3_4_19, R.drawable.cat3_4_20,
				R.drawable.cat3_4_21, R.drawable.cat3_4_22, R.drawable.cat3_4_23, R.drawable.cat3_4_24,
				R.drawable.cat3_4_25, R.drawable.cat3_4_26, R.drawable.cat3_4_27, R.drawable.cat3_4_28,
				R.drawable.cat3_4_29, R.drawable.cat3_4_30, R.drawable.cat3_4_31, R.drawable.cat3_4_32,
				R.drawable.cat3_4_33, R.drawable.cat3_4_34, R.drawable.cat3_4_35, R.drawable.cat3_4_36, 
				R.drawable.cat3_4_37, R.drawable.cat3_4_38, R.drawable.cat3_4_39, R.drawable.cat3_4_40,
				R.drawable.cat3_4_41, R.drawable.cat3_4_42,
		
			  };

	}

	/**
	 * Flips a mismatched pair back after a delay. The constructor removes both listeners, so the
	 * cards are locked from creation until run() turns them face down and installs fresh
	 * listeners.
	 */
	class SleepHide implements Runnable {

		public SleepHide(Context ctx, ImageAdapterCat11 cat, int[] pos) {
			context = ctx;
			adapter = cat;
			positions = pos;

			Log.d("SleepHide", "click!");
			adapter.removeClick(pos[0]);
			adapter.removeClick(pos[1]);
		}
		public void run() {
				Log.d("SleepHide", "run!");
				adapter.hide(positions[0]);
				adapter.hide(positions[1]);
				adapter.installClick(positions[0]);
				adapter.installClick(positions[1]);
			
		}
		private Context context;
		private ImageAdapterCat11 adapter;
		private int[] positions; 
	}
	
	
}
