/*
 * Runs one level of a card-matching memory game on a grid of 42 face-down cards that hold 21
 * shuffled pairs, with a running clock and a try counter. onCreate sets up a fullscreen layout and
 * a banner ad, then buildPieces attaches the adapter, starts the chronometer and loads the match
 * and miss sounds. The adapter owns every card view and all of the pair logic. A first tap is
 * remembered in piece_up; a second tap either removes both cards or, through a delayed SleepHide,
 * turns them back over. After the 21st match the clock stops, a popup shows this score next to the
 * stored best, and the score text and try count are written to two files in external storage when
 * no score is stored, when the stored try count is missing, or when fewer tries were needed.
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

public class Category4lvl05 extends Activity {
	MediaPlayer yes;
	MediaPlayer no;
	
	/**
	 * tries counts finished two-card turns, matched or not. counttime counts chronometer ticks
	 * since the level began. oldtries holds the try count read back from the stored best when the
	 * level is won.
	 */
	int tries,counttime,oldtries=0;
	TextView showtries,timenow,tvsave;
	Chronometer chrono;
	Button tvcong,tvoldcong,bpopupmenu,bpopupagain;
	View pview;
	Typeface font;
	private AudioManager audio;
	/**
	 * Kept so the back key can dismiss the win popup before the activity finishes; it stays null
	 * until a win.
	 */
	PopupWindow popup;
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.grid6x6);
		
		AdView adView= (AdView)this.findViewById(R.id.adView);
		
		AdRequest adRequest 	= new AdRequest.Builder()
		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		.addTestDevice("TEST_DEVICE_ID")
		.build();
		adView.loadAd(adRequest);
		
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		// buildPieces looks up views in the layout set above, so it must run after setContentView.
		buildPieces();
		
		RelativeLayout baseLayout = (RelativeLayout)this.findViewById(R.id.GridLayout3x4);
		baseLayout.setBackgroundResource(R.drawable.gridbg4);
		
		RelativeLayout TabLayout = (RelativeLayout)this.findViewById(R.id.TabLayout3x4);
		TabLayout.setBackgroundResource(R.drawable.gridbgtab4);
		
	}

	
	  private void buildPieces() {
		 
		  
		  GridView gridview = (GridView) findViewById(R.id.gridview);
		    gridview.setAdapter(new ImageAdapterCat11(this));
		    
		    font=Typeface.createFromAsset(getAssets(), "Chantelli_Antiqua.ttf");
			 
			showtries=(TextView)findViewById(R.id.texttries);
			showtries.setTypeface(font);
			showtries.setTextColor(Color.BLACK);
			timenow=(TextView)findViewById(R.id.timenow);
			tvsave=(TextView)findViewById(R.id.tvsave);
			tvsave.setVisibility(View.INVISIBLE);
			timenow.setText("Time ");
			timenow.setTextColor(Color.BLACK);
			timenow.setTypeface(font);
			chrono =(Chronometer)findViewById(R.id.chronometer1);
			chrono.setTextColor(Color.BLACK);
			// The base is set to now so the clock starts at zero. The score itself is built from
			// counttime, not from the chronometer's text.
			chrono.setBase(SystemClock.elapsedRealtime());
			chrono.start();
			
			chrono.setTypeface(font);
			chrono.setOnChronometerTickListener(new OnChronometerTickListener()
			{

				@Override
				public void onChronometerTick(Chronometer arg0) {
					// The chronometer ticks about once per second, so while the clock runs
					// counttime is the elapsed seconds. It is never reset within this activity.
					counttime++;
					if (counttime>=60){
						// One tick per second. The text shows tries+1, the coming move; the win
						// sets it again from the final count. Example: 75 ticks after
						// 20 tries gives "1':15'' + 21 Tries". Seconds are not zero-padded, so 65
						// gives "1':5''".
						tvsave.setText(counttime/60+"'"+":"+counttime%60+"'" +"'" +  " + "+(tries+1)+" Tries");}
			        else if (counttime<60)
			        {
			        	tvsave.setText("0"+"':"+counttime+"'" +"'" +  " + "+(tries+1)+" Tries");
			        }}});
			
			// The audio manager serves the volume keys in onKeyDown; both players are released in
			// onDestroy.
			audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		    yes=MediaPlayer.create(this, R.raw.soundyes);
			no=MediaPlayer.create(this, R.raw.soundno);
			
		    
		  }
	  
	/**
	 * Volume keys change the music stream and show the system volume bar. Back opens the category
	 * menu, closes the win popup if one is open and ends this level. Every other key returns false
	 * without calling the superclass.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		  boolean handled = false;
		  switch (keyCode) {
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
			       
		    	  	Intent i = new Intent("android.intent.action.CATEGORY4MENU");
		        	startActivity(i);
		        	if (popup != null) popup.dismiss();
		        	finish();
			       handled = true;
			       break;
				       

		      }

		  return handled;
	}
	  
	
	  /**
	   * Builds one ImageView per card and never recycles it, so a view's index in imageViews is
	   * its card position. pieces maps that position to a pair value from 0 to 20, and the pair
	   * value picks the card's picture from mThumbIds.
	   */
	  public class ImageAdapterCat11 extends BaseAdapter {
		    private Context mContext;
		    	
		    /**
		     * aux and imgqq are set as side effects of removeClick and show; the match branch
		     * relies on them to hide both cards.
		     */
		    ImageView aux;
		    private Integer[] pieces;
			private List imageViews;
			/**
			 * -1 means no card is waiting for its partner; any other value is the position of the
			 * first face-up card of the current turn.
			 */
			private int piece_up = -1;
		
			/**
			 * Number of matched pairs; reaching 21 ends the level.
			 */
			int allok=0;
			ImageView imgqq;
			
		    /**
		     * There are 32 pictures, but pair values only reach 20, so each game shows 21 of them:
		     * the first 21 left after the constructor's shuffle.
		     */
		    Integer[] mThumbIds = {
		    		
		    		R.drawable.cat4_1_1, R.drawable.cat4_1_2,
		    		R.drawable.cat4_1_3,
		    		R.drawable.cat4_1_4,
		    		R.drawable.cat4_1_5,
		    		R.drawable.cat4_1_6,
		    		R.drawable.cat4_1_7,
		    		R.drawable.cat4_1_8,
		    		R.drawable.cat4_1_9,
		    		R.drawable.cat4_1_10,
		    		R.drawable.cat4_1_11,
		    		R.drawable.cat4_1_12,
		    		R.drawable.cat4_1_13,
		    		R.drawable.cat4_1_14,
		    		R.drawable.cat4_1_15,
		    		R.drawable.cat4_1_16,
		    		R.drawable.cat4_1_17,
		    		R.drawable.cat4_1_18,
		    		R.drawable.cat4_1_19,
		    		R.drawable.cat4_1_20,
		    		R.drawable.cat4_1_21,
		    		R.drawable.cat4_1_22,
		    		R.drawable.cat4_1_23,
		    		R.drawable.cat4_1_24,
		    		R.drawable.cat4_1_25,
		    		R.drawable.cat4_1_26,
		    		R.drawable.cat4_1_27,
		    		R.drawable.cat4_1_28,
		    		R.drawable.cat4_1_29,
		    		R.drawable.cat4_1_30,
		    		R.drawable.cat4_1_31,
		    		R.drawable.cat4_1_32
		    		
					
		    };
		 

		    public ImageAdapterCat11(Context c) {
		      mContext = c;
		  
		      List ipieces = new ArrayList();
		      // Each of the 21 values is added twice, giving the 42 cards that getCount reports;
		      // for example, value 7 lands at two random positions after the shuffle.
		      for (int i = 0; i < 21; i++) {
		        ipieces.add(i);
		        ipieces.add(i);
		      }
		        Collections.shuffle(ipieces);
		        pieces = (Integer[])ipieces.toArray(new Integer[0]);
		        _createImageViews();
		      
		       // Arrays.asList is backed by mThumbIds, so shuffling the list reorders the array
		       // itself and changes which picture each pair value shows.
		       final List solutionList = Arrays.asList(mThumbIds);
		      
		       Thread random = new Thread() {
		    	   public void run()
		    	   {
		    	   Collections.shuffle(solutionList); 
		    	   }
		    	};
		    	// run() executes the shuffle directly on the calling thread without starting a new
		    	// one, so the picture order is fixed before the constructor returns.
		    	random.run();
		     }
		      
		    private void _createImageViews() {
		    imageViews = new ArrayList();
		    for (int i=0; i<getCount();i++) {
		    	
		    	DisplayMetrics metrics = new DisplayMetrics();
		    	  getWindowManager().getDefaultDisplay().getMetrics(metrics);
		    	  int width = (int) (metrics.widthPixels/8F); // cell width for a grid with 8 columns
		    	  
		      
			  ImageView imageView = new ImageView(mContext);
      	    // Cells are square, one eighth of the screen width; a screen 1080 pixels wide gives
      	    // cells of 135 by 135.
      	    imageView.setLayoutParams(new GridView.LayoutParams(width, width));
		    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		    imageView.setImageResource(R.drawable.back_2b);
		    imageViews.add(imageView);
		    // installClick reads the view from imageViews, so the view must be added before its
		    // listener is installed.
		    installClick(i);
		    }
		    }
		
		    public int getCount() {
		      return 42;
		    }
		
		    public Object getItem(int position) {
		      return imageViews.get(position);
		    }
		
		    public long getItemId(int position) {
		      // Returns the pair value, so the two cards of a pair share an id.
		      return pieces[position];
		    }
		
		    public synchronized View getView(int position, View convertView,
		        ViewGroup parent) {
		      
		      // convertView is ignored; returning the same stored view keeps each card's face and
		      // listener tied to its position.
		      return (ImageView)imageViews.get(position);
		    }
		    
		    public void installClick(int position) {
		        Log.d("ImageAdapter", "click *"+Integer.toString(position));
		        ImageView iview = (ImageView)imageViews.get(position);
		        final ImageAdapterCat11 cat = this;
		        
		        iview.setOnClickListener(new View.OnClickListener() {
		          public void onClick(View v) {
		      
		            // The position comes from the view's place in the list, so one listener body
		            // serves every card.
		            int pos = imageViews.indexOf(v);
		            
		            Log.d("ImageAdapter", "click!"+Integer.toString(pos));
		            show(pos);
		            // Tapping the face-up card again keeps it as the first card and costs no try.
		            if (piece_up == -1 || piece_up == pos) {
		              // no piece up (or the same piece clicked again): remember it
		              piece_up = pos;
		              
		            }
		            else {
		              // two pieces have been revealed
		              if (pieces[pos] == pieces[piece_up]) {
		            	  allok++;
		            	  tries++;
		            	  yes.start();
		            	
		            	  if (allok==21){
		            		  
		            		  chrono.stop();
		            		  // This final text uses tries itself, not tries+1 as the tick does.
		            		  // For example, 42 seconds and 30 tries give "0':42'' + 30 Tries". It
		            		  // is the text that gets saved as the score.
		            		  tvsave.setText((counttime>=60 ? counttime/60+"'"+":"+counttime%60 : "0"+"':"+counttime)+"'" +"'" +  " + "+tries+" Tries");
		            		  DisplayMetrics metrics = new DisplayMetrics();
				    		  getWindowManager().getDefaultDisplay().getMetrics(metrics);
				    		  float mobwidth=metrics.widthPixels;
				    		  // The popup is a square five sixths of the screen width; a
				    		  // 1080-pixel screen gives 900.
				    		  final int popupsize=(int)(mobwidth/1.2);
				    		  LayoutInflater layoutInflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE); 
				    		  pview = layoutInflater.inflate(R.layout.popup, null);
				    		  final PopupWindow pw = new PopupWindow(pview);
				    		  popup = pw;
				    		  pw.showAtLocation(pview, Gravity.CENTER, 0, 0);
				    		  pw.update(0, 0, popupsize, popupsize);
				    		  
				    		  tvoldcong=(Button)pview.findViewById(R.id.tvoldpopup);
				    		  tvoldcong.setTypeface(font);
				    		  tvoldcong.setTextColor(Color.WHITE);  		  
				    		  
				    		  // Loads the stored best score text into the previous-best label. If
				    		  // the file is missing or unreadable, the exception is ignored and
				    		  // the label keeps its layout text.
				    		  File sdcard = Environment.getExternalStorageDirectory();
 							 //Get the text file
 							 File fileread = new File(sdcard,"/com.AgeRock.memory/s1/cat4_5.txt");
 							 StringBuilder textold = new StringBuilder();
 							 
 							try {
 							 BufferedReader brold = new BufferedReader(new FileReader(fileread));
 							 String lineold;
 							
 							while ((lineold = brold.readLine()) != null) 
 							{
 							textold.append(lineold);
 							// Lines are joined with no separator, and the label is reset after
 							// each one.
 							tvoldcong.setText("Previous Best Score "+textold);
 							
 							
 							} 
 							brold.close();
 							}
 							
 							catch (IOException e) {
 							}
 							
 							
 							 File sdcardoldtr = Environment.getExternalStorageDirectory();
 							 File fileoldtr = new File(sdcardoldtr,"/com.AgeRock.memory/s1/trcat4_5.txt");
 							 StringBuilder textoldtr = new StringBuilder();
 							
 							// When the try-count file exists, its content becomes oldtries.
 							// Otherwise there is no count to compare against, and the
 							// previous-best label is hidden.
 							if (fileoldtr.exists())
							{						
		              try {
 							 BufferedReader brc = new BufferedReader(new FileReader(fileoldtr));
 							 String linec;
 							
 							while ((linec = brc.readLine()) != null) 
 							{
 							textoldtr.append(linec);
 							// The lines read so far are joined before parsing, so a multi-line
 							// file is read as one number.
 							oldtries= Integer.valueOf(textoldtr.toString());
 							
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
 							
 							
 							// A stored score is replaced only if fewer tries were needed or the
 							// try-count file is missing, so a tie keeps the old one. Example: 30
 							// tries against a stored 34 saves, while 34 against 34 does not.
 							if (fileread.exists())
 							{
 								
 					if(tries<oldtries || !fileoldtr.exists())
				          {
				        	    String texta = tvsave.getText().toString();
						        File folder = new File(Environment.getExternalStorageDirectory().toString()+ "/com.AgeRock.memory/s1");
						        folder.mkdirs();
						        String path=folder.toString();
						        String filename = "cat4_5.txt";
						    	File file=new File(path,filename);
						    	// getBytes uses the platform default charset, and the file is read
						    	// back with FileReader, which uses the same default.
						    	byte[] data = new String(texta).getBytes(); 
						    	FileOutputStream fos;
						    	// saved turns false if either file write fails, and it picks the
						    	// toast shown below.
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
						    	
						    	// Only the number is stored here, so it can be parsed back into
						    	// oldtries on a later win.
						    	String textb ="" + tries;
						        File folderb = new File(Environment.getExternalStorageDirectory().toString()+ "/com.AgeRock.memory/s1");
						        folderb.mkdirs();
						        String pathb=folderb.toString();
						        String filenameb = "trcat4_5.txt";
						    	File fileb=new File(pathb,filenameb);
						    	byte[] datab = new String(textb).getBytes(); 
						    	FileOutputStream fosb;
						    	try {
						    		fosb = new FileOutputStream(fileb);
						    		try {
						    		fosb.write(datab);
						            fosb.flush();
						    		} finally {
						            fosb.close();
						    		}
						    	} catch (FileNotFoundException e) {
						    		saved = false;
						    	} catch (IOException e) {
						    		saved = false;
						    	}   	
						    	
						    	Toast.makeText(getApplicationContext(),saved ? "This Was Best Score!" : "Best Score Could Not Be Saved!",Toast.LENGTH_LONG).show();
				          		}
					else
						{
							Toast.makeText(getApplicationContext(),"Was Not The Best Result!",Toast.LENGTH_LONG).show();
						}
 							}
 							else
							{ 
 								
 								// With no stored score, both files are written without any
 								// comparison, and a toast appears only if writing failed.
 								String texta = tvsave.getText().toString();
						        File folder = new File(Environment.getExternalStorageDirectory().toString()+ "/com.AgeRock.memory/s1");
						        folder.mkdirs();
						        String path=folder.toString();
						        String filename = "cat4_5.txt";
						    	File file=new File(path,filename);
						    	byte[] data = new String(texta).getBytes(); 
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
						    	} catch (FileNotFoundException e) {
						    		saved = false;
						    	} catch (IOException e) {
						    		saved = false;
						    	}   	
						    	
						    	String textb ="" + tries;
						        File folderb = new File(Environment.getExternalStorageDirectory().toString()+ "/com.AgeRock.memory/s1");
						        folderb.mkdirs();
						        String pathb=folderb.toString();
						        String filenameb = "trcat4_5.txt";
						    	File fileb=new File(pathb,filenameb);
						    	byte[] datab = new String(textb).getBytes(); 
						    	FileOutputStream fosb;
						    	try {
						    		fosb = new FileOutputStream(fileb);
						    		try {
						    		fosb.write(datab);
						            fosb.flush();
						    		} finally {
						            fosb.close();
						    		}
						    	} catch (FileNotFoundException e) {
						    		saved = false;
						    	} catch (IOException e) {
						    		saved = false;
						    	}   	
						    	if (!saved) Toast.makeText(getApplicationContext(), "Score Could Not Be Saved!", Toast.LENGTH_LONG).show();
						    	
						    	 // Hidden because there is no earlier score to show beside this
						    	 // one.
						    	 tvoldcong.setVisibility(View.INVISIBLE);
 							}
 							
 							bpopupmenu=(Button)pview.findViewById(R.id.bhighscore);
 							bpopupmenu.setOnClickListener(new Button.OnClickListener(){
 								 @Override
 								 public void onClick(View v) {
 								  
 								  // Leaves for the category menu and closes both the popup and
 								  // this level.
 								  Intent gotomenu = new Intent("android.intent.action.CATEGORY4MENU");
 						            startActivity(gotomenu);
 						            pw.dismiss();
 						            finish();
 								  }});
 							
 							bpopupagain=(Button)pview.findViewById(R.id.btryagain);
 							bpopupagain.setOnClickListener(new Button.OnClickListener(){
 								 @Override
 								 public void onClick(View v) {
 								  
 								  // Finishing and then starting this level's action creates a
 								  // fresh activity, so the cards, clock and counters all start
 								  // over.
 								  finish();
 								  pw.dismiss();
 						            Intent playagain = new Intent("android.intent.action.CATEGORY4LVL05");
 						            startActivity(playagain);
 						            
 								  }});
 							
 							tvcong=(Button)pview.findViewById(R.id.tvpopup);
 							tvcong.setTypeface(font);
 							tvcong.setTextColor(Color.WHITE);
 							
 							// The popup's score line uses the same minute and second format as the
 							// tick, with the final try count.
 							if (counttime>=60)
 	 			        {
 							tvcong.setText("Score In This Game " + counttime/60 + "'"+":"+ counttime%60+"'" +"'" +  " + "+tries+" Tries");
 	 			        }
 	 			        else if (counttime<60)
 	 			        {
 	 			        	tvcong.setText("Score In This Game " + "0"+"':"+counttime+"'" +"'" +  " + "+tries+" Tries");
 	 			        }
		            }
		            	  
		            	  
		            	  
		                // removeClick(piece_up) runs last, which leaves aux on the first card,
		                // while imgqq still holds the card just shown by show(pos). Hiding both
		                // therefore removes the matched pair. Swapping these two calls would hide
		                // the same card twice.
		                removeClick(pos); 
		                removeClick(piece_up); 
		                imgqq.setVisibility(View.INVISIBLE);
		            	aux.setVisibility(View.INVISIBLE);
		            	  
		            }
		              else {
		            	  no.start();
		            	  tries++;
		                // This local array shadows the aux field; it carries both positions to
		                // SleepHide.
		                int[] aux = {piece_up,pos};
		               
		                SleepHide update = new SleepHide(mContext, cat, aux);
		                Handler mHandler = new Handler();
		                // After 600 ms both cards turn face down again. Until then their listeners
		                // stay removed, so neither card can be tapped.
		                mHandler.postDelayed(update, 600);
		              }
		             // The turn ends whether or not the pair matched, so the next tap starts a new
		             // pair.
		             piece_up = -1;
		             showtries.setText(tries+" tries");
		             
		            }
		            
		          }
		        });
		      }
		      
		      public void removeClick(int position) {
		    	  aux = (ImageView)imageViews.get(position);
			        aux.setOnClickListener(null);
			      }
		    
		      /**
		       * Turns a card face down after a failed pair; in this code it is called only from
		       * SleepHide.run.
		       */
		      public void hide(int position) {
		        ImageView img = (ImageView)imageViews.get(position);
		        int piece = pieces[position];
		        img.setImageResource(R.drawable.back_2);
		      }
		    
		      public void show(int position) {
		        imgqq = (ImageView)imageViews.get(position);
		        int piece = pieces[position];
		        // Shows the picture for the card's pair value and records the view in imgqq for
		        // the match branch.
		        imgqq.setImageResource(mThumbIds[piece]);
		      }
		  }
		
		    
		   /**
		    * Created on the UI thread in the mismatch branch. The constructor disables both cards
		    * at once, and run, posted 600 ms later to that thread's handler, turns them face down
		    * and restores their listeners.
		    */
		   class SleepHide implements Runnable {
			    private ImageAdapterCat11 adapter;
			    private Context context;
			    private int positions[];
		
			    public SleepHide(Context c, ImageAdapterCat11 b, int[] pos) {
			      this.context = c;
			      this.adapter = b;
			      this.positions = pos;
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
		}
		   
		   /**
		    * Releases both sound players, which must not be started after this.
		    */
		   protected void onDestroy() {
			   yes.release();
			   no.release();
			   super.onDestroy();
			  } 
}
