/*
 * Runs one memory-match level: a 100-cell grid holds 50 shuffled pairs, and the player turns cards
 * two at a time until every pair is found. The activity sets up the screen, timer, sounds and
 * keys, while the inner adapter builds each card view, keeps the pair ids and handles every click.
 * A match hides both cards for good, and a miss turns them face down again after a delay through
 * SleepHide. The tries count and the tick counter are activity fields shared by the timer callback
 * and the click logic. The fiftieth match stops the timer, shows a result popup, and compares and
 * stores the best score in two text files on external storage.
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

public class Category3lvl09 extends Activity{
	private AudioManager audio;
	/**
	 * Counts every comparison of two different cards, matched or not, and starts at zero in each
	 * new activity.
	 */
	int tries;
	MediaPlayer yes;
	MediaPlayer no;
	/**
	 * Result popup view and window; popup stays null until a win, and the back key dismisses it
	 * when set.
	 */
	View pview;
	PopupWindow popup;
	TextView showtries;
	TextView timenow;
	TextView tvsave;
	/**
	 * Tries parsed from the stored best-score file; it stays zero when that file does not exist.
	 */
	int oldtries = 0;
	/**
	 * Elapsed seconds, raised by one on each chronometer tick rather than read from the
	 * chronometer base.
	 */
	int counttime;
	Typeface font;
	Button tvcong;
	Button tvoldcong;
	Button bpopupmenu;
	Button bpopupagain;
	Chronometer chrono;
	
	/**
	 * Sets the content view before buildPieces, because buildPieces looks up the grid, labels and
	 * chronometer inside that layout.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN ,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
	
		setContentView(R.layout.grid12x12);
		
		AdView av = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
        .addTestDevice("TEST_DEVICE_ID")
        .build();
		av.loadAd(adRequest);
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		buildPieces();

		RelativeLayout rLayout = (RelativeLayout)findViewById(R.id.GridLayout3x4);
		rLayout.setBackgroundResource(R.drawable.gridbg3);
		RelativeLayout rLayouttab = (RelativeLayout)findViewById(R.id.TabLayout3x4);
		rLayouttab.setBackgroundResource(R.drawable.gridbgtab3);

	}
	

	/**
	 * Attaches the adapter, which shuffles the deck and builds all 100 card views, then styles the
	 * labels, starts the timer from zero and loads both feedback sounds.
	 */
	private void buildPieces() {
		
		GridView gridview = (GridView) findViewById(R.id.gridview);
		gridview.setAdapter(new ImageAdapterCat11(this)); 

		font = Typeface.createFromAsset(getAssets(), "Chantelli_Antiqua.ttf");
		showtries=(TextView)findViewById(R.id.texttries);
		showtries.setTypeface(font);
		showtries.setTextColor(Color.BLACK);
		
	
		timenow=(TextView)findViewById(R.id.timenow);
		tvsave = (TextView)findViewById(R.id.tvsave);
		// tvsave is never shown; its text is the score string that the win handler writes to the
		// best-score file.
		tvsave.setVisibility(View.INVISIBLE);
		
		timenow.setText("Time ");
		timenow.setTextColor(Color.BLACK);
		timenow.setTypeface(font);
		
		chrono = (Chronometer) findViewById(R.id.chronometer1);
		chrono.setTextColor(Color.BLACK);
		// The base is set to now so the displayed time starts at zero, in step with counttime.
		chrono.setBase(SystemClock.elapsedRealtime());
		chrono.start();
		chrono.setTypeface(font);
			
		chrono.setOnChronometerTickListener(new OnChronometerTickListener(){   
			  public void onChronometerTick (Chronometer chronometer){ 
			    
				  // Keeps a running score string in tvsave. For example, counttime 75 gives
				  // 1':15'', with minutes from /60 and seconds from %60. It shows tries+1, and the
				  // win handler later rewrites it with the final tries.
				  counttime++;
				  
				  if(counttime>=60){
					  tvsave.setText( String.valueOf(counttime/60)+ "'" + ":" + counttime%60 + "'' + " + (tries+1) +" Tries");
				  }
				  else if (counttime<60){
					  tvsave.setText( "0':" + String.valueOf(counttime)  + "'' + "+ (tries+1) +" Tries");

				  } 
			   

			    } 
			  });	
		
		audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		
		yes = MediaPlayer.create(this, R.raw.soundyes);
		no = MediaPlayer.create(this, R.raw.soundno);  
	}
	/**
	 * Volume keys change the music stream, which both sound players use. The back key returns to
	 * the category menu. Any other key returns false so the system handles it.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean dealtWithIt = true;

		switch (keyCode) {
		
		case KeyEvent.KEYCODE_VOLUME_UP:

			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC ,
				      AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI); 
			return true;
			
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC ,
				      AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI); 
			// Volume down leaves the switch with dealtWithIt still true, so it is consumed just
			// like volume up.
			break;
		
		case KeyEvent.KEYCODE_BACK:
			
			Intent gotomenu = new Intent("android.intent.action.CATEGORY3MENU");
			startActivity(gotomenu);
			if (popup != null) popup.dismiss();
			finish();
			break;

		default:
			dealtWithIt = false;
		}

		return dealtWithIt;
	}
	/**
	 * Frees the two MediaPlayer instances created in buildPieces before the activity is torn down.
	 */
	protected void onDestroy(){
		
		yes.release();
		no.release();
		super.onDestroy();
	}
	
	/**
	 * Turns two unmatched cards face down after a delay. The constructor drops both click
	 * listeners at once so neither card can be clicked while face up, and run puts the back image
	 * on and reinstalls the listeners.
	 */
	class SleepHide implements Runnable {
		private ImageAdapterCat11 adapter;
		private Context context;
		private int[] positions;

		public SleepHide(Context c, ImageAdapterCat11 b, int[] pos) {
			context = c;
			adapter = b;
			positions = pos;
			Log.d("SleepHide","click!");
			adapter.removeClick(pos[0]);
			adapter.removeClick(pos[1]);
		}

		public void run() {
			Log.d("SleepHide","run!");		
			adapter.hide(positions[0]);
			adapter.hide(positions[1]);
			adapter.installClick(positions[0]);
			adapter.installClick(positions[1]);
		}
		
	}
	

	/**
	 * Holds the deck and the 100 prebuilt card views. piece_up is the position of the single
	 * face-up unmatched card, or -1. aux and imgqq hold the views last touched by removeClick and
	 * show, and the match branch relies on them.
	 */
	public class ImageAdapterCat11 extends BaseAdapter {
		private int piece_up = -1;
		ImageView aux;
		ImageView imgqq;
		int allok=0; //50 found pairs = all ok
		/**
		 * Holds 74 images; the constructor shuffles this array in place, and only the first 50 are
		 * shown because pair ids run from 0 to 49.
		 */
		Integer[] mThumbIds = {
				R.drawable.cat3_3_1,R.drawable.cat3_3_2, R.drawable.cat3_3_3,
				R.drawable.cat3_3_4,R.drawable.cat3_3_5, R.drawable.cat3_3_6,
				R.drawable.cat3_3_7,R.drawable.cat3_3_8, R.drawable.cat3_3_9,
				R.drawable.cat3_3_10,R.drawable.cat3_3_11, R.drawable.cat3_3_12,
				R.drawable.cat3_3_13,R.drawable.cat3_3_14, R.drawable.cat3_3_15,
				R.drawable.cat3_3_16,R.drawable.cat3_3_17, R.drawable.cat3_3_18,
				R.drawable.cat3_3_19,R.drawable.cat3_3_20, R.drawable.cat3_3_21,
				R.drawable.cat3_3_22,R.drawable.cat3_3_23, R.drawable.cat3_3_24,
				R.drawable.cat3_3_25,R.drawable.cat3_3_26, R.drawable.cat3_3_27,
				R.drawable.cat3_3_28,R.drawable.cat3_3_29, R.drawable.cat3_3_30,
				R.drawable.cat3_3_31,R.drawable.cat3_3_32, 
				
				R.drawable.cat3_4_1,R.drawable.cat3_4_2, R.drawable.cat3_4_3,
				R.drawable.cat3_4_4,R.drawable.cat3_4_5, R.drawable.cat3_4_6,
				R.drawable.cat3_4_7,R.drawable.cat3_4_8, R.drawable.cat3_4_9,
				R.drawable.cat3_4_10,R.drawable.cat3_4_11, R.drawable.cat3_4_12,
				R.drawable.cat3_4_13,R.drawable.cat3_4_14, R.drawable.cat3_4_15,
				R.drawable.cat3_4_16,R.drawable.cat3_4_17, R.drawable.cat3_4_18,
				R.drawable.cat3_4_19,R.drawable.cat3_4_20, R.drawable.cat3_4_21,
				R.drawable.cat3_4_22,R.drawable.cat3_4_23, R.drawable.cat3_4_24,
				R.drawable.cat3_4_25,R.drawable.cat3_4_26, R.drawable.cat3_4_27,
				R.drawable.cat3_4_28,R.drawable.cat3_4_29, R.drawable.cat3_4_30,
				R.drawable.cat3_4_31,R.drawable.cat3_4_32, R.drawable.cat3_4_33,
				R.drawable.cat3_4_34,R.drawable.cat3_4_35, R.drawable.cat3_4_36,
				R.drawable.cat3_4_37,R.drawable.cat3_4_38, R.drawable.cat3_4_39,
				R.drawable.cat3_4_40,R.drawable.cat3_4_41, R.drawable.cat3_4_42};
		
		private List imageViews;
		private Integer[] pieces;
		private Context mContext; 
		/**
		 * Builds a list with each id from 0 to 49 twice and shuffles it, so pieces[position] gives
		 * the pair id of each of the 100 cells, then creates the views.
		 */
		public ImageAdapterCat11(Context c) {
			mContext = c;
			List ipieces = new ArrayList();
			for (int i=0; i<50; i++) {
				ipieces.add(i);   
				ipieces.add(i);
			}
			Collections.shuffle(ipieces);//Randomisation
			pieces = (Integer[]) ipieces.toArray(new Integer[0]);	
			_createImageViews();
		
			// Arrays.asList is backed by mThumbIds, so shuffling the list reorders the array
			// itself and each game draws a different set of 50 images. Calling run rather than
			// start does the shuffle on the current thread before the constructor returns.
			final List solutionList = Arrays.asList(mThumbIds);
			Thread RandomZero = new Thread(){
				public void run(){ 
					Collections.shuffle(solutionList); 
				}
			};
			RandomZero.run();
		}
		private void _createImageViews() {	
    		imageViews = new ArrayList();
    		// Makes one view per cell for getCount's 100 cells; each is square with side
    		// widthPixels/12, for example 90 px on a 1080-pixel-wide screen.
    		for(int position = 0; position < getCount(); position++){
        		DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			int left = (int) (dm.widthPixels/12);
    		
    		ImageView imageView = new ImageView(mContext);
			imageView.setLayoutParams(new GridView.LayoutParams(left, left));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setImageResource(R.drawable.back_4b);
			imageViews.add(imageView);
			installClick(position);
	    }
	}

		public int getCount() {
			return 100;
		}

		public Object getItem(int position) {
			return imageViews.get(position);
		}
		/**
		 * Ids are pair ids, so the two cells of a pair report the same id.
		 */
		public long getItemId(int position) {
			return pieces[position];
		}

		// Returns the prebuilt view for each gridview position.
		public synchronized View getView(int position, View convertView, ViewGroup parent) {
			
			// convertView is ignored, so the listeners and images kept on each prebuilt view
			// survive recycling.
			return (ImageView) imageViews.get(position);
		

		}
		/**
		 * Sets the click listener for one cell. A click shows the card, then either records it as
		 * the first card up or compares it with piece_up. A match removes both cards and counts
		 * toward the win; a miss schedules SleepHide.
		 */
		public void installClick(int position){
			Log.d("ImageAdapter","click *" + Integer.toString(position)); 
			ImageView imageView = (ImageView) imageViews.get(position);
			ImageAdapterCat11 cat = this;
			imageView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					// The position comes from the view's index in imageViews, not from a captured
					// variable.
					int p = imageViews.indexOf(v);
					Log.d("ImageAdapter","click!" + Integer.toString(p));
					show(p);
					// Clicking the card that is already face up leaves it as the first card and
					// adds no try.
					if (piece_up == -1 || piece_up == p) {
						piece_up = p;
					} else {
						if (pieces[p] == pieces[piece_up]) {
							allok++;
							// Matches and misses both add one try, so the lowest possible count is
							// 50.
							tries=tries+1;
							yes.start();
							
							// Fifty matches cover all 100 cells, which ends the game.
							if(allok==50) {
								chrono.stop();
								// Replaces the tick listener's tries+1 with the final tries,
								// because this text is what gets saved as the time record.
								tvsave.setText( String.valueOf(counttime/60)+ "'" + ":" + counttime%60 + "'' + " + tries +" Tries");
								DisplayMetrics dm = new DisplayMetrics();
								getWindowManager().getDefaultDisplay().getMetrics(dm);
								float newmob = dm.widthPixels;
								
								// The popup is square with side widthPixels/1.2, for example 900
								// px on a 1080-pixel-wide screen.
								int newwidth = (int)(newmob / 1.2);
							
							LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
							pview = inflater.inflate(R.layout.popup,null);
		            		
		            		final PopupWindow pw = new PopupWindow(pview);
		            		popup = pw;
							
		            		pw.showAtLocation(pview, Gravity.CENTER, 0,0);
		            		pw.update(0,0,newwidth,newwidth);
		            		
		            		//view prev record
		            		tvoldcong = (Button)pview.findViewById(R.id.tvoldpopup);
		            		tvoldcong.setTypeface(font);
		            		tvoldcong.setTextColor(Color.WHITE);
		            		
		            		
		            		File sdcard = Environment.getExternalStorageDirectory();

		            		//Path
		            		File fileread = new File(sdcard,"/com.AgeRock.memory/s1/cat3_9.txt");
		            			            		

		            		
		            		//Read text from file time
		            		StringBuilder textold = new StringBuilder();
		            		BufferedReader brold;
		            		try {
		            			brold = new BufferedReader(new FileReader(fileread));
		            			String lineold;
		            			// Lines are joined, and the label is reset from the text built so
		            			// far after each line.
		            			while ((lineold = brold.readLine()) != null) {
		            				textold.append(lineold);
		            				tvoldcong.setText( "Previous Best Score " + textold);

		            			}
		            			brold.close();


		            		}
		            		catch (IOException e) {
		            			
		            		}
		            		
		            		File sdcardoldtr = Environment.getExternalStorageDirectory();

		            		//Path
		            		File fileoldtr = new File(sdcardoldtr,"/com.AgeRock.memory/s1/trcat3_9.txt");
		            		//Read text from file tries
		            		StringBuilder textoldtr = new StringBuilder();
		            		BufferedReader brc;
		            		
		            		// Without a stored tries count there is no previous score to show, so
		            		// the old-score button is hidden.
		            		if(fileoldtr.exists()){
		            		try {
		            			brc = new BufferedReader(new FileReader(fileoldtr));
		            			String linec;
		            			while ((linec = brc.readLine()) != null) {
		            				textoldtr.append(linec);
		            				// Lines are joined before parsing, so the file must hold only
		            				// the digits written below; only IOException is caught here.
		            				oldtries = Integer.valueOf(textoldtr.toString());
		            				
		            			}
		            			brc.close();

		            		}
		            		catch (IOException e) {
		            			
		            		}
		            		}
		            		else {
		            			tvoldcong.setVisibility(View.INVISIBLE);
		            		}
		            		
		            		// Whether the time file exists decides between comparing with a stored
		            		// best and saving a first result.
		            		if(fileread.exists()){
		            			 
		            			 // A result is a new best only with fewer tries than the stored
		            			 // count or without a tries file; the time is saved alongside it but never compared.
		            			 if(tries<oldtries || !fileoldtr.exists()){
		            				
		            				 
		            				//update best score
		            				 //time
		            				 File folder = new File(Environment.getExternalStorageDirectory().toString() +  "/com.AgeRock.memory/s1");
		            				folder.mkdirs();
		            			 	String extStorageDirectory = folder.toString();
		            			 	String filename = "cat3_9.txt";
		            			 	File file = new File(extStorageDirectory, filename);	
		            			 	
		        	 		        // The saved time is the tvsave text set at the win, with the
		        	 		        // final tries.
		        	 		        byte[] data = new String(tvsave.getText().toString()).getBytes();
		        	 		        
		        	 		        FileOutputStream fos; 
		        	 		        // Counts successful writes; the toast reports a saved best
		        	 		        // score only when both files were written.
		        	 		        int saved = 0;
		        	 		        try {
		        	 		            fos = new FileOutputStream(file);
		        	 		            try {
		        	 		            fos.write(data);
		        	 		            fos.flush();
		        	 		            } finally {
		        	 		            fos.close();     
		        	 		            }
		        	 		            saved++;
		        	 		        }
		        	 		        catch (FileNotFoundException e)  { 
		        	 		            
		        	 		        } catch (IOException ioe) { 
		        	 		          
		        	 		        }
		        	 		        
		        	 		        
		        	 		        //tries
		        	 		       File folder2 = new File(Environment.getExternalStorageDirectory().toString() +  "/com.AgeRock.memory/s1");
		           				folder2.mkdirs();
		           			 	String extStorageDirectory2 = folder2.toString();
		           			 	String filename2 = "trcat3_9.txt";
		           			 	File file2 = new File(extStorageDirectory2, filename2);	
		           			 	
		       	 		         // The tries file holds the count alone as decimal text, which the
		       	 		         // read above parses.
		       	 		         byte[] data2 = new String("" + tries).getBytes();
		       	 		         
		       	 		         FileOutputStream fos2; 
		       	 		        try {
		       	 		            fos2 = new FileOutputStream(file2);
		       	 		            try {
		       	 		            fos2.write(data2);
		       	 		            fos2.flush();
		       	 		            } finally {
		       	 		            fos2.close();     
		       	 		            }
		       	 		            saved++;
		       	 		        }
		       	 		        catch (FileNotFoundException e)  { 
		       	 		            
		       	 		        } catch (IOException ioe) { 
		       	 		          
		       	 		        }
		       	 		        
			            		Toast.makeText(getApplicationContext(), saved == 2 ? "This Was Best Score!" : "Best Score Could Not Be Saved!",Toast.LENGTH_LONG).show();
			            		
		            			 }
		            			 else {
		            				 Toast.makeText(getApplicationContext(),"Was Not The Best Result!",Toast.LENGTH_LONG).show(); 
		            			 }
		            		 }
		            		 
		            		
		            		else { 	
		            			//if not exists  			
		            			//save result as first best score
		            			
		            			//time
		            			
	            			 	File folder = new File(Environment.getExternalStorageDirectory().toString() +  "/com.AgeRock.memory/s1");
		           				folder.mkdirs();
		           			 	String extStorageDirectory = folder.toString();
		           			 	String filename = "cat3_9.txt";
		           			 	File file = new File(extStorageDirectory, filename);	
		           			 	
		       	 		        byte[] data = new String(tvsave.getText().toString()).getBytes();
		       	 		        
		       	 		        FileOutputStream fos; 
		       	 		        boolean saved = true;
		       	 		        try {
		       	 		            fos = new FileOutputStream(file);
		       	 		            try {
		       	 		            fos.write(data);
		       	 		            fos.flush();
		       	 		            } finally {
		       	 		            fos.close();     
		       	 		            }
		       	 		        }
		       	 		        catch (FileNotFoundException e)  { 
		       	 		            saved = false;
		       	 		            
		       	 		        } catch (IOException ioe) { 
		       	 		            saved = false;
		       	 		          
		       	 		        }
		       	 		        
		       	 		        
		       	 		        //tries
		       	 		       File folder2 = new File(Environment.getExternalStorageDirectory().toString() +  "/com.AgeRock.memory/s1");
		          				folder2.mkdirs();
		          			 	String extStorageDirectory2 = folder2.toString();
		          			 	String filename2 = "trcat3_9.txt";
		          			 	File file2 = new File(extStorageDirectory2, filename2);	
		          			 	
		      	 		         byte[] data2 = new String("" + tries).getBytes();
		      	 		         
		      	 		         FileOutputStream fos2; 
		      	 		        try {
		      	 		            fos2 = new FileOutputStream(file2);
		      	 		            try {
		      	 		            fos2.write(data2);
		      	 		            fos2.flush();
		      	 		            } finally {
		      	 		            fos2.close();     
		      	 		            }
		      	 		        }
		      	 		        catch (FileNotFoundException e)  { 
		      	 		            saved = false;
		      	 		            
		      	 		        } catch (IOException ioe) { 
		      	 		            saved = false;
		      	 		          
		      	 		        }	
		      	 		       if (!saved) Toast.makeText(getApplicationContext(), "Score Could Not Be Saved!", Toast.LENGTH_LONG).show();
		      	 		        
		      	 		       // A first score has nothing earlier to show.
		      	 		       tvoldcong.setVisibility(View.INVISIBLE);
		         		       //hide old score			
		            		}
		      
		            		bpopupmenu = (Button)pview.findViewById(R.id.bhighscore);
				            
				            bpopupmenu.setOnClickListener(new View.OnClickListener() {

								public void onClick(View v) {
									Intent gotomenu = new Intent("android.intent.action.CATEGORY3MENU");
					            	startActivity(gotomenu);
									
					            	// Opens the category menu, then closes the popup and this
					            	// level.
					            	pw.dismiss();
					            	finish();	
									
								}
								});
				            
				            bpopupagain = (Button)pview.findViewById(R.id.btryagain);
				            bpopupagain.setOnClickListener(new View.OnClickListener() {

								public void onClick(View v) {
									finish();
									pw.dismiss();
									// Starts the level again as a new activity, so the deck, timer
									// and tries all start over.
									Intent playagain = new Intent("android.intent.action.CATEGORY3LVL09");
					            	startActivity(playagain);			
									
								}
								});
				            
				            tvcong = (Button)pview.findViewById(R.id.tvpopup);
				            tvcong.setTypeface(font);
				            tvcong.setTextColor(Color.WHITE);
				            
				            	// Uses the same minute and second split as the tick label; for
				            	// example, 42 seconds shows 0':42''.
				            	if (counttime>=60){
				            		 tvcong.setText("Score In This Game " + counttime/60 + "'" + ":" + counttime%60 + "'' + " +tries +" Tries");
				            	}
				            	
				            	else if (counttime<60){
				            		tvcong.setText("Score In This Game 0':" + counttime  + "'' + " +tries +" Tries");
				            	}
							}
							// Runs on every match, not only the winning one. show(p) left imgqq on
							// the clicked card, and removeClick(piece_up) runs last, so aux holds
							// the first card's view. Both cards are then hidden without listeners;
							// swapping these two calls would hide the wrong view.
							removeClick(p);
							removeClick(piece_up);
							imgqq.setVisibility(View.INVISIBLE);
							aux.setVisibility(View.INVISIBLE);
							
						} else {
							no.start();
							tries=tries+1;
							// This local array shadows the aux view field and holds the first and
							// second card positions, in that order.
							int[] aux = { piece_up, p };
							SleepHide update = new SleepHide(mContext,cat, aux);
							Handler mHandler = new Handler();
							// Both cards stay face up for 600 ms before SleepHide turns them back;
							// all other cells stay clickable meanwhile.
							mHandler.postDelayed(update, 600);
							

						}
						// Either way the turn ends with no card face up.
						piece_up = -1;
						showtries.setText(String.valueOf(tries ) + " tries");
					}
				}
			});
		}
		
		/**
		 * Also points the aux field at this cell's view, which the match branch reads afterwards.
		 */
		public void removeClick(int position) {
			aux = (ImageView) imageViews.get(position);
			aux.setOnClickListener(null);
		}
		public void hide (int position){
			 ImageView img = (ImageView) imageViews
	         .get(position);
			 int I = pieces[position].intValue();

            // Cards turned back after a miss get back_4, while cells never turned keep the back_4b
            // set at creation.
            img.setImageResource(R.drawable.back_4);

		}
		
		public void show (int position){
			imgqq = (ImageView) imageViews
            .get(position);

			int I = pieces[position].intValue();
			
            // The pair id indexes the shuffled image array, so both cells of a pair show the same
            // picture.
            imgqq.setImageResource(mThumbIds[I]);

		}

	}
}
