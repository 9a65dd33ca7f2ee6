/*
 * Runs one level of a card-matching memory game on a 12-cell grid, with six randomly chosen face
 * images each placed twice in shuffled cells. The activity builds the grid, a chronometer, fonts
 * and two sounds, then hands the cells to the inner adapter, which owns the views and the click
 * logic. The first click of a pair is remembered in piece_up; the second either removes a matched
 * pair or hands both cells to SleepHide, which turns them back after 600 ms. Clicks update tries
 * and chronometer ticks update counttime, both fields of the activity. When the sixth pair
 * matches, a popup shows the score, and the best result is compared with and written to two text
 * files on external storage.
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

/**
 * Game screen for one level. The fields below are shared between the activity, its tick listener
 * and the inner adapter's click handlers.
 */
public class Category3lvl02 extends Activity {
	private AudioManager audio;
	
	TextView timenow;
	TextView showtries;
	TextView tvsave;
	
	Chronometer chrono;
	
	MediaPlayer no;
	MediaPlayer yes;
	
	/**
	 * Pair attempts so far, matched or not. A perfect game ends with 6.
	 */
	int tries;   
	/**
	 * Previous best try count, read from the tries file at the win. It stays 0 if that file is
	 * absent.
	 */
	int oldtries=0;
	/**
	 * Seconds elapsed, counted by chronometer ticks rather than read from the chronometer's base.
	 */
	int counttime;   	
	
	Button bpopupmenu;
	Button bpopupagain;
	Button tvcong;
	Button tvoldcong;
	View pview;
	/**
	 * Kept so the back key can dismiss the win popup before the activity finishes.
	 */
	PopupWindow popup;
	Typeface font;

		@Override
		public void onCreate(Bundle savedInstanceState) 
		{
			// requestWindowFeature must come before setContentView, which Android requires.
			// setContentView must come before buildPieces, because buildPieces looks up views in
			// this layout.
			super.onCreate(savedInstanceState);
			//set full screen
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
			WindowManager.LayoutParams.FLAG_FULLSCREEN);
			setContentView(R.layout.grid4x3);
			AdView adView = (AdView)this.findViewById(R.id.adView);
		    AdRequest adRequest = new AdRequest.Builder()
		      .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		      .addTestDevice("TEST_DEVICE_ID")
		      .build();
		    adView.loadAd(adRequest);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		buildPieces();
		RelativeLayout rl;//give a background
		rl = (RelativeLayout)findViewById(R.id.GridLayout3x4);
		rl.setBackgroundResource(R.drawable.gridbg3);
		rl = (RelativeLayout)findViewById(R.id.TabLayout3x4);
		rl.setBackgroundResource(R.drawable.gridbgtab3);
		}
		
		private void buildPieces() 
        {
                GridView gridview = (GridView)findViewById(R.id.gridview);
    		ImageAdapterCat11 img = new ImageAdapterCat11(this); 
                gridview.setAdapter(img);// tell the gridview which adapter you will use  

                font=Typeface.createFromAsset(getAssets(), "Chantelli_Antiqua.ttf");
            	showtries = (TextView)findViewById(R.id.texttries);
            	showtries.setTypeface(font);
            	showtries.setTextColor(Color.BLACK);
            	timenow = (TextView)findViewById(R.id.timenow);
            	tvsave=(TextView)findViewById(R.id.tvsave);
            	tvsave.setVisibility(View.INVISIBLE);
            	timenow.setText("Time ");
        		timenow.setTextColor(Color.BLACK);
        		timenow.setTypeface(font);
        		chrono = (Chronometer)findViewById(R.id.chronometer1);
                chrono.setTextColor(Color.BLACK);
                // Sets the base to now so the displayed clock starts at zero. The score text comes
                // from counttime, not from this base.
                chrono.setBase(SystemClock.elapsedRealtime());
                chrono.start();
                chrono.setTypeface(font);
                chrono.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener()
                {
                	@Override
                	public void onChronometerTick(Chronometer arg0)
                	{
                		// The chronometer ticks about once a second, so counttime is in seconds.
                		// For example, after 75 ticks with 4 tries the text is "1':15'' + 5
                		// Tries". Seconds are not zero-padded, so 65 gives "1':5''".
                		counttime++;
                		// tvsave is refreshed here and never shown. It shows tries+1,
                		// counting the pair still in progress. The win resets it to the final tries
                		// count before the save.
                		if(counttime>=60)
                			tvsave.setText(counttime/60+"'"+":"+counttime%60+"'' + "+(tries+1)+" Tries");
                		else if(counttime<60)
                			tvsave.setText("0':"+counttime+"'' + "+(tries+1)+" Tries");
                	}
                });                
                audio = (AudioManager)getSystemService(AUDIO_SERVICE);
                yes = MediaPlayer.create(this, R.raw.soundyes);          
                no = MediaPlayer.create(this, R.raw.soundno);   
        }
        
        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) 
        {
        	boolean rt=false;
                switch(keyCode)
                {
                        case KeyEvent.KEYCODE_BACK:
	                        // Back opens the category menu through its action string, dismisses
	                        // the win popup if one is showing, and ends this level.
	                        Intent cat3back = new Intent("android.intent.action.CATEGORY3MENU");
	                        startActivity(cat3back);
	                        if (popup != null) popup.dismiss();
	                        finish();
	                        rt= true;
                        break;
                        case KeyEvent.KEYCODE_VOLUME_UP: 
                				audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);			                        		  
                				rt= true;
                        break;
                        case KeyEvent.KEYCODE_VOLUME_DOWN:
                				audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);			                        
                				rt= true;
                        break;
                }
              // Keys other than back and the volume keys return false, so this method does not
              // consume them.
              return rt;
    }       
        
	  /**
	   * Grid adapter that builds all 12 cell views up front and keeps the pair-matching state: the
	   * face index of each cell, the first-clicked cell and the count of matched pairs.
	   */
	  public class ImageAdapterCat11 extends BaseAdapter 
	  {
	          private Context mContext;
	          /**
	           * Face index for each cell. Every value 0..5 appears exactly twice.
	           */
	          private Integer[] pieces; // This will list the sub-image piece order
	          private List imageViews; // these are the sliced images
	          ImageView shownView;
	          ImageView auxView;
	          /**
	           * Position of the first face-up cell of the current pair, or -1 when none is
	           * waiting.
	           */
	          private int piece_up = -1;
	          
	          /**
	           * Matched pairs so far. The game ends when it reaches 6.
	           */
	          int allok=0;
	          
	          // Face images for the pieces
	          Integer[] mThumbIds = 
	          {
		          R.drawable.cat3_4_1,
		          R.drawable.cat3_4_2,
		          R.drawable.cat3_4_3,
		          R.drawable.cat3_4_4,
		          R.drawable.cat3_4_5,
		          R.drawable.cat3_4_6,
		          R.drawable.cat3_4_7,
		          R.drawable.cat3_4_8,
		          R.drawable.cat3_4_9,
		          R.drawable.cat3_4_10,
		          R.drawable.cat3_4_11,
		          R.drawable.cat3_4_12,
		          R.drawable.cat3_4_13,
		          R.drawable.cat3_4_14,
		          R.drawable.cat3_4_15,
		          R.drawable.cat3_4_16,
		          R.drawable.cat3_4_17,
		          R.drawable.cat3_4_18,
		          R.drawable.cat3_4_19,
		          R.drawable.cat3_4_20,
		          R.drawable.cat3_4_21,
		          R.drawable.cat3_4_22,
		          R.drawable.cat3_4_23,
		          R.drawable.cat3_4_24,
		          R.drawable.cat3_4_25,
		          R.drawable.cat3_4_26,
		          R.drawable.cat3_4_27,
		          R.drawable.cat3_4_28,
		          R.drawable.cat3_4_29,
		          R.drawable.cat3_4_30,
		          R.drawable.cat3_4_31,
		          R.drawable.cat3_4_32,
		          R.drawable.cat3_4_33,
		          R.drawable.cat3_4_34,
		          R.drawable.cat3_4_35,
		          R.drawable.cat3_4_36,
		          R.drawable.cat3_4_37,
		          R.drawable.cat3_4_38,
		          R.drawable.cat3_4_39,
		          R.drawable.cat3_4_40,
		          R.drawable.cat3_4_41,
		          R.drawable.cat3_4_42,
	          };
	          public ImageAdapterCat11(Context c) 
	          {
	                  mContext = c;
	                  // We need pairs of sub-image
	                  List ipieces = new ArrayList();
	                  // Six pairs give 12 values. This must match getCount's 12 and the allok==6
	                  // win check.
	                  for(int i = 0; i < 6; i++) 
	                  {
	                          ipieces.add(i);
	                          ipieces.add(i);
	                  }

	                  Collections.shuffle(ipieces);// Randomize GridImageIds
	                  pieces = (Integer[]) ipieces.toArray(new Integer[0]);

	                  // Builds the views before the face shuffle below. That is harmless, because
	                  // faces are only read from mThumbIds when a cell is clicked.
	                  _createImageViews();
	            
	        	// shuffle the face images (the list writes through to mThumbIds)
	        	List solutionList = Arrays.asList(mThumbIds);
				   {
				      Thread shuffleThread=new Thread()
				      {
				         public void run()
				         {
				        	Collections.shuffle(solutionList);
				         }
				      };
				   // run() is called directly, so the shuffle happens on this thread before the
				   // constructor returns. Since pieces only holds 0..5, only mThumbIds[0..5] are
				   // ever shown after the shuffle, so each game draws 6 of the 42 faces.
				   shuffleThread.run();
				   }
	        	
	          }
	        	  
	          // Create the image views
	          private void _createImageViews() 
	          {
	                  imageViews = new ArrayList();
	                  // One view per cell. installClick(i) reads imageViews.get(i), so each view
	                  // must be added before its listener is installed.
	                  for(int i = 0; i < getCount(); i++) 
	                  {
		                  DisplayMetrics dm = new DisplayMetrics();
		                  //Rectangle Image size
		                  Category3lvl02.this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		                  // Square cells one fifth of the screen width; a 1080 px wide screen
		                  // gives 216 px cells.
		                  int imageview_size = (int)(dm.widthPixels / 5.0F);
	                           
	                           ImageView image = new ImageView(mContext);
	                           		// AbsListView.LayoutParams is used because the parent is a
	                           		// GridView.
	                           		image.setLayoutParams(new AbsListView.LayoutParams(imageview_size, imageview_size));
	                           		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
	                           		image.setImageResource(R.drawable.back_7b);
	                           		
	                           	imageViews.add(image);
	                           	installClick(i);
	                  }
	          }

	          /**
	           * Number of grid cells, equal to the length of pieces, not to the 42 face drawables.
	           */
	          static final int mThumbIds_LENGTH = 12;
	          public int getCount() {return mThumbIds_LENGTH;}
	          public Object getItem(int position) {return imageViews.get(position);}
	          /**
	           * Returns the face index, so both cells of a pair report the same id.
	           */
	          public long getItemId(int position) {return pieces[position];}//Integer

	          /**
	           * Ignores convertView and always returns the pre-built view. Those views carry the
	           * click listeners and face state, so creating new ones would lose both.
	           */
	          public synchronized View getView(int position, View convertView, ViewGroup parent)
	          {
	        	  ImageView i = (ImageView) imageViews.get(position);
	                  return i;
	          }
	          
	          /**
	           * Attaches the click handler for one cell. It is called at creation and again by
	           * SleepHide after a mismatch, because removeClick takes the listener away.
	           */
	          public void installClick(int position) 
	          {
				android.util.Log.d("ImageAdapter", "click *" + Integer.toString(position));
			    ImageView button = (ImageView)imageViews.get(position);

				final ImageAdapterCat11 ad = this;
	                  button.setOnClickListener(new View.OnClickListener() 
	                  {
				//this callback got called when a view button is pressed
	                          public void onClick(View v) 
	                          {//here is pressed each piece of the puzzle
			            // Recovers the position by searching the list for the clicked view, so the
			            // listener does not depend on the position captured at install time.
			            int pos = imageViews.indexOf(v);
	                      		android.util.Log.d("ImageAdapter", "click!" + Integer.toString(pos));
	                            // show actual image	
	                            show(pos);
	                            // A second, different cell completes a pair. Clicking the same
	                            // face-up cell again falls to the else branch and changes nothing.
	                            if( piece_up != -1 && piece_up != pos )
	                              {//now we can check if they are matching or not
	                            	  // Compares Integer objects by reference. This holds because
	                            	  // autoboxed values 0..5 come from Integer's cache of small
	                            	  // values; faces outside that range would need equals.
	                            	  if (pieces[pos] == pieces[piece_up]) 
	                                  {//they match
	                                      allok++;
	                                      tries++;//add the try number
	                                      yes.start();//success start sound	
	                                      // Matched cells lose their listeners, so allok can only
	                                      // reach 6 after six distinct pairs.
	                                      if(allok==6)
	                                      {						    	  
								    	  chrono.stop();//at the end stop the chornometer
								    	  // Overwrites the tick text with the final try count,
								    	  // which the save branches write to the time file.
								    	  tvsave.setText(counttime/60+"'"+":"+counttime%60+"'' + "+tries+" Tries");
	
								    	  DisplayMetrics  dm = new DisplayMetrics();
								          //Rectangle Image size
								          Category3lvl02.this.getWindowManager().getDefaultDisplay().getMetrics(dm);
								          float mobwidth = dm.widthPixels;
								          // Square popup at width divided by 1.2; 1080 px gives
								          // 900 px.
								          int popupsize = (int) (mobwidth/1.2);
								          
								          LayoutInflater inflater = 
								                  (LayoutInflater)Category3lvl02.this.getBaseContext()
								              .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			                               pview = inflater.inflate(R.layout.popup, null);
			                               PopupWindow pw = new PopupWindow(pview);
			                               popup = pw;
			                               // The PopupWindow is built without a size, so update
			                               // sets its position and size after it is shown.
			                               pw.showAtLocation(pview, Gravity.CENTER, 0, 0);
			                               pw.update(0, 0, popupsize, popupsize);
			                               
								    	  tvoldcong=(Button) pview.findViewById(R.id.tvoldpopup);
								          tvoldcong.setTypeface(font);
								          tvoldcong.setTextColor(Color.WHITE);
								              // Loads the saved best time text into tvoldcong. A
								              // missing or unreadable file is caught silently, and
								              // the button keeps its layout text.
								              File sdcard = Environment.getExternalStorageDirectory();
								                File fileread = new File(sdcard,"/com.AgeRock.memory/s1/cat3_2.txt");
												StringBuilder textold = new StringBuilder();
												try (BufferedReader brold = new BufferedReader(new FileReader(fileread))) {
										               String lineold;
										               while ((lineold = brold.readLine()) != null) {
										               textold.append(lineold);
										               // Sets the text after each line. With a one-line
										               // file the button ends as "Previous Best Score "
										               // plus that line.
										               tvoldcong.setText("Previous Best Score "+textold);
												}} catch (IOException e) {}
												
								              File sdcardoldtr = Environment.getExternalStorageDirectory();
								            	File fileoldtr = new File(sdcardoldtr,"/com.AgeRock.memory/s1/trcat3_2.txt");
								            	StringBuilder textoldtr = new StringBuilder();
								            	// Without a tries file there is no previous best to
								            	// show, so tvoldcong is hidden.
								            	if(fileoldtr.exists())
								            	{
								            	try (BufferedReader brc = new BufferedReader(new FileReader(fileoldtr))) {
								            		String linec;
								            		while ((linec = brc.readLine()) != null) 
								            		{
								            		textoldtr.append(linec);
								            		// Parses all lines joined together as one number, in
								            		// the format written at 388 and 433.
								            		oldtries=Integer.valueOf(textoldtr.toString());
								            		}} catch (IOException e) {}
								            	}
								            	else
								            		tvoldcong.setVisibility(View.INVISIBLE);

												if(fileread.exists())
												{
													// Only the try count decides a new best, and fewer
													// is better. The saved time text is written
													// alongside it but is never compared. A time file
													// present without a tries file is always replaced.
													if(tries<oldtries || !fileoldtr.exists())
														{
														// One flag covers both writes, so a failure in
														// either shows the failure toast.
														boolean saved = true;
						                                File folder = new File(Environment.getExternalStorageDirectory().toString() + "/com.AgeRock.memory/s1");
						                                folder.mkdirs();
						                                String extStorageDirectory = folder.toString();
						                                String filename = "cat3_2.txt";
						                                File file = new File(extStorageDirectory, filename);
						                                // Saves the tvsave text set at the win, the time plus
						                                // final try count.
						                                String string = tvsave.getText().toString();
						                                byte[] data = new String(string).getBytes();
						                                try {
						                                // FileOutputStream without append replaces any
						                                // earlier contents.
						                                FileOutputStream fos = new FileOutputStream(file);
						                                try {
						                                fos.write(data);
						                                fos.flush();
						                                } finally {
						                                fos.close();
						                                }
						                                } catch (FileNotFoundException e) {saved = false;}
						                                  catch (IOException e) {saved = false;}
						                                File folder2 = new File(Environment.getExternalStorageDirectory().toString() + "/com.AgeRock.memory/s1");
						                                folder2.mkdirs();
						                                String extStorageDirectory2 = folder2.toString();
						                                String filename2 = "trcat3_2.txt";
						                                File file2 = new File(extStorageDirectory2, filename2);
						                                // Stores tries as a plain decimal string so it can
						                                // be parsed back at the next win.
						                                String string2 = ""+tries;
						                                byte[] data2 = new String(string2).getBytes();
						                                try {
						                                FileOutputStream fos2 = new FileOutputStream(file2);
						                                try {
						                                fos2.write(data2);
						                                fos2.flush();
						                                } finally {
						                                fos2.close();
						                                }
						                                } catch (FileNotFoundException e) {saved = false;}
						                                  catch (IOException e) {saved = false;}
											            // Success only when both files were written.
											            if (saved)
											            	Toast.makeText(getApplicationContext(),"This Was Best Score!", Toast.LENGTH_LONG).show();
											            else
											            	Toast.makeText(getApplicationContext(),"Best Score Could Not Be Saved!", Toast.LENGTH_LONG).show();
														}
													else
						            					Toast.makeText(getApplicationContext(),"Was Not The Best Result!", Toast.LENGTH_LONG).show();
												}
												else
												{// no saved score yet: save this one
													// No time file means this score is saved even if a
													// tries file exists, replacing whatever that file
													// holds.
													File folder = new File(Environment.getExternalStorageDirectory().toString() + "/com.AgeRock.memory/s1");
					                                folder.mkdirs();
					                                String extStorageDirectory = folder.toString();
					                                String filename = "cat3_2.txt";
					                                File file = new File(extStorageDirectory, filename);
					                                String string = tvsave.getText().toString();
					                                byte[] data = new String(string).getBytes();
					                                boolean saved = true;
					                                try {
					                                FileOutputStream fos = new FileOutputStream(file);
					                                try {
					                                fos.write(data);
					                                fos.flush();
					                                } finally {
					                                fos.close();
					                                }
					                                } catch (FileNotFoundException e) {saved = false;}
					                                  catch (IOException e) {saved = false;}
					                                File folder2 = new File(Environment.getExternalStorageDirectory().toString() + "/com.AgeRock.memory/s1");
					                                folder2.mkdirs();
					                                String extStorageDirectory2 = folder2.toString();
					                                String filename2 = "trcat3_2.txt";
					                                File file2 = new File(extStorageDirectory2, filename2);
					                                String string2 = ""+tries;
					                                byte[] data2 = new String(string2).getBytes();
					                                try {
					                                FileOutputStream fos2 = new FileOutputStream(file2);
					                                try {
					                                fos2.write(data2);
					                                fos2.flush();
					                                } finally {
					                                fos2.close();
					                                }
					                                } catch (FileNotFoundException e) {saved = false;}
					                                  catch (IOException e) {saved = false;}
					                                if (!saved) Toast.makeText(getApplicationContext(), "Score Could Not Be Saved!", Toast.LENGTH_LONG).show();
				                                // There is no earlier score to compare against, so
				                                // the previous-best button is hidden.
				                                tvoldcong.setVisibility(View.INVISIBLE);
												}
												
												bpopupmenu=(Button) pview.findViewById(R.id.bhighscore);
												bpopupmenu.setOnClickListener(new View.OnClickListener() {
												@Override
												public void onClick(View v) {
													Intent cat3back = new Intent("android.intent.action.CATEGORY3MENU");
													startActivity(cat3back);
													// Dismisses the popup before finishing so it does
													// not outlive the activity.
													pw.dismiss();
													finish();
													}
												});

												bpopupagain=(Button) pview.findViewById(R.id.btryagain);
												bpopupagain.setOnClickListener(new View.OnClickListener() {
												@Override
												public void onClick(View v) {
													// Ends this instance and starts a fresh one through
													// its action string. The new adapter reshuffles both
													// the cells and the faces.
													finish();
												 	pw.dismiss();
					                                Intent playagain = new Intent("android.intent.action.CATEGORY3LVL02");
					                                startActivity(playagain); //start the new game
					                            }
											});							
								 
											
												tvcong = (Button)pview.findViewById(R.id.tvpopup);
										 		tvcong.setTypeface(font);
										 		tvcong.setTextColor(Color.WHITE);

										 		// Same format as tvsave: 75 seconds and 8 tries read
										 		// "Score In This Game 1':15'' + 8 Tries".
										 		if(counttime>=60)
										 			tvcong.setText("Score In This Game "+counttime/60+"'"+":"+counttime%60+"''" +" + "+tries+" Tries");
										 		else if(counttime<60)
										 			tvcong.setText("Score In This Game 0':"+counttime+"''" +" + "+tries+" Tries");	
                                      }//end-- 'if' finished
	                                //++ this pair of piece is finished, now you have to take out from the list this.	
				            		removeClick(pos); removeClick(piece_up);
										// removeClick(piece_up) ran last, so auxView is the first
										// cell while shownView is the second from show(pos).
										// INVISIBLE keeps both grid slots, so the other cells do
										// not shift.
										shownView.setVisibility(View.INVISIBLE);
										auxView.setVisibility(View.INVISIBLE);
								}// end - success
								else
								{// not a pair: hide both pieces again after a short delay
                                      	// A miss also counts as a try, so tries counts every
                                      	// completed pair attempt.
                                      	no.start();
                                      	tries++;
                                      	int[] aux = {piece_up, pos};
                                      	// The SleepHide constructor removes the listeners of both
                                      	// cells at once, so neither can be clicked while they stay
                                      	// face up.
                                      	SleepHide hideTask = new SleepHide(mContext, ad, aux);//start the Sleep to hide this two double piece and continue
                                      	Handler mHandler = new Handler();
                                      	// The Handler is created on the UI thread, so run executes
                                      	// there after 600 ms, leaving both faces visible that
                                      	// long.
                                      	mHandler.postDelayed(hideTask, 600);//sleep in milisec
								}//end else
	                               
	                        	// Reset straight away, so the player can start a new pair while a
	                        	// mismatched pair is still waiting to turn back.
	                        	piece_up = -1;
	                            showtries.setText(tries + " tries"); // show that's going on						                            
                        	}//end if
	               		else 
	               		{//else if piece_up==-1 this was the first of pairs 
						// First card of a pair, or the same cell clicked again: remember it and
						// wait.
						piece_up = pos;
	               		}//end else up==-1
                          }
	                  });
	          }
	          
	          // Remove the click listener of the piece at this position
	          public void removeClick(int position) 
	          {
	                  // Besides detaching the listener, this records the view in auxView, which
	                  // the match branch then hides.
	                  auxView = (ImageView) imageViews.get(position);
	                  auxView.setOnClickListener(null);
	          }

	          public void hide(int position) 
	          {
	                  // Find the ImageView object and set the cover image
	                  ImageView img = (ImageView) imageViews.get(position);
	                  int id = pieces[position];
	                  // Covers the cell with back_7, a different drawable from the back_7b set
	                  // when the views were created.
	                  img.setImageResource(R.drawable.back_7);
	          }
	          public void show(int position) 
	          {
	                  shownView = (ImageView) imageViews.get(position);
	                  int id = pieces[position];
	                  // Looks up the face through two indexes: if pieces[pos] is 3, the cell shows
	                  // the shuffled mThumbIds[3].
	                  shownView.setImageResource(mThumbIds[id]);
	          }
	        
	  }//--------------------------------END adapter class-------------------------------

	  //This class will handler hide the picture
	  class SleepHide implements Runnable 
	  {
	          private Context context;
	          private ImageAdapterCat11 adapter;
	          private int[] positions;

	          /**
	           * Listeners are removed here, when the task is built, rather than in run, so the
	           * cells are locked for the whole delay.
	           */
	          public SleepHide(Context c, ImageAdapterCat11 b, int[] pos) 
	          {
	                  context = c;
	                  adapter = b;
	                  positions = pos;

	              android.util.Log.d("SleepHide", "click!");
	                  // Remove the click event for these 2 positions
	                  adapter.removeClick(pos[0]);
	                  adapter.removeClick(pos[1]);
	          }

	          /**
	           * Covers both cells, then reinstalls their click handlers so they can be matched
	           * later.
	           */
	          public void run() 
	          {
	        	  android.util.Log.d("SleepHide", "run!");
	                  adapter.hide(positions[0]);
	                  adapter.hide(positions[1]);
	                  adapter.installClick(positions[0]);
	                  adapter.installClick(positions[1]);
	          }
	  }//--------------------------------END SleepHide class-------------------------------

	@Override
	protected void onDestroy() 
	{
		// Frees both sound players. They cannot be started again after release.
		yes.release();
		no.release();
		super.onDestroy();
	}
}
