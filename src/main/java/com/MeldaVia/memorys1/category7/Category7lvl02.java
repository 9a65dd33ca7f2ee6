/*
 * Runs one level of a card-matching memory game on a 12-cell grid holding six shuffled pairs,
 * timing the player with a chronometer and counting every two-card attempt as a try. The activity
 * builds the grid through an inner adapter whose click listeners turn cards over and compare each
 * with the one left face up. A matched pair is hidden for good, and a mismatch is turned back
 * after a short delay by a posted runnable. The adapter writes the activity's shared tries,
 * counttime, chrono, sound and text fields. After the sixth pair it shows a result popup and
 * checks the result against a best score kept in two text files on external storage.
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

public class Category7lvl02 extends Activity{

TextView showtries,timenow,tvsave;
Chronometer chrono;
/**
 * tries grows by one for every second card turned, match or not, so a perfect game ends at 6.
 * counttime counts chronometer ticks, one per second. oldtries takes the tries number read back
 * from the stored record.
 */
int tries,counttime,oldtries=0;
Typeface font; 
Button tvcong,tvoldcong,bpopupagain,bpopupmenu;
View pview;
/**
 * Set only when the result popup opens, so it stays null during play and onKeyDown must check it
 * before dismissing.
 */
PopupWindow popup;
private AudioManager audio;
/**
 * Short match and mismatch sounds, created in buildPieces and released in onDestroy.
 */
MediaPlayer yes,no;


@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The no-title feature has to be requested before setContentView, which is why it comes first.
    requestWindowFeature(Window.FEATURE_NO_TITLE); 
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
      
    // The grid4x3 layout supplies the grid, timer, tries and ad views that are looked up below, so
    // it must be set before any findViewById.
    setContentView(R.layout.grid4x3);
    AdView adView = (AdView) this.findViewById(R.id.adView);
      AdRequest adRequest = new AdRequest.Builder()
      .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
      .addTestDevice("TEST_DEVICE_ID")
      .build();
      adView.loadAd(adRequest);
        getWindow().addFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    // buildPieces creates the adapter, which shuffles the board at once, and starts the clock; the
    // two backgrounds set afterwards only change the look.
    buildPieces(); 
    
    RelativeLayout layout = (RelativeLayout) findViewById(R.id.GridLayout3x4);
    layout.setBackgroundResource(R.drawable.gridbg7);
    
    RelativeLayout tablayout = (RelativeLayout) findViewById(R.id.TabLayout3x4);
    tablayout.setBackgroundResource(R.drawable.gridbgtab7);

}

@SuppressWarnings("deprecation")
private void buildPieces(){
      final GridView gridview = (GridView) findViewById(R.id.gridview);
      gridview.setAdapter(new ImageAdapterCat11(this));
      
      font = Typeface.createFromAsset(getAssets(), "Chantelli_Antiqua.ttf");
      showtries = ((TextView)findViewById(R.id.texttries));
      showtries.setTypeface(font);
      showtries.setTextColor(Color.BLACK);
      
      timenow = (TextView)findViewById(R.id.timenow);
      tvsave = (TextView)findViewById(R.id.tvsave);
      tvsave.setVisibility(View.INVISIBLE);
      
      timenow.setText("Time ");
      timenow.setTextColor(Color.BLACK);
      timenow.setTypeface(font);

      chrono = (Chronometer)findViewById(R.id.chronometer1);
      chrono.setTextColor(Color.BLACK);
      // A base of now makes the shown clock start at zero; the elapsed seconds used for scoring
      // are counted separately in counttime.
      chrono.setBase(SystemClock.elapsedRealtime());
      chrono.start();
      chrono.setTypeface(font);
      chrono.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
  		@Override
  		public void onChronometerTick(Chronometer chronometer) {
      	// One tick adds one second, so 75 ticks give 75/60 = 1 and 75%60 = 15, shown as 1':15''.
      	counttime++;
      	if(counttime>=60){	
      	// The tick text shows one more than the current tries.
      	tvsave.setText(counttime/60 + "'" + ":" + counttime%60 +"''" + " + " + (tries + 1)+ " Tries");
		}
      	else if(counttime<60){
    		// Under a minute the minutes part is a fixed 0', so 42 ticks give 0':42''.
    		tvsave.setText("0'"+":" + counttime + "''" +" + " + (tries + 1)+ " Tries");
    	}
		}
  	});
      
      audio = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
      yes = MediaPlayer.create(this, R.raw.soundyes);
      no = MediaPlayer.create(this, R.raw.soundno);
}

/**
 * Volume keys change the music stream with the system volume UI and report the key as handled.
 * Back opens the category menu through its action string, closes the result popup if one is open
 * and finishes this level. Every other key returns false and is left unconsumed.
 */
public boolean onKeyDown(int keyCode, KeyEvent event) {
  boolean ret = true;

  switch(keyCode) {
    case KeyEvent.KEYCODE_VOLUME_UP:
      audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
      break;
    case KeyEvent.KEYCODE_VOLUME_DOWN:
      audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
      break;
    case KeyEvent.KEYCODE_BACK:
		Intent i = new Intent("android.intent.action.CATEGORY7MENU");
		startActivity(i);
		if (popup != null) popup.dismiss();
		finish();
		  break;
      
    default:
      ret = false;
      break;
  }

  return ret;
}
@Override
protected void onDestroy(){
	// Releases the two players created in buildPieces as the activity is torn down.
	yes.release();
	no.release();
	super.onDestroy();
}


/**
 * Turns a mismatched pair back over after a delay. The constructor removes both cards' listeners
 * at once so they can't be tapped while face up, and run, posted later on a Handler, turns them
 * face down and restores the listeners.
 */
class SleepHide implements Runnable {
	
    private ImageAdapterCat11 adapter;
    private Context context;
    private int[] positions;
	
	/**
	 * pos holds exactly two positions: the card that was waiting face up and the card just tapped.
	 */
	public SleepHide(Context ctx, ImageAdapterCat11 imageAdapter, int[] pos) {
        context = ctx;
        adapter = imageAdapter;
        positions = pos;
        
        Log.d("SleepHide", "click!");
        adapter.removeClick(pos[0]);
        adapter.removeClick(pos[1]);
    }

	@Override
	public void run() {
        Log.d("SleepHide", "run!");
        // Cards turned back here show back_4, while cards never turned keep the back_4b image set
        // when the views were made.
        adapter.hide(positions[0]);
        adapter.hide(positions[1]);
        adapter.installClick(positions[0]);
        adapter.installClick(positions[1]);
	}
}

/**
 * Owns the 12 card views and the shuffled layout. pieces[i] is the pair id, 0 to 5, at cell i, and
 * piece_up is the position of the card waiting for a partner, or -1 when none is. allok counts
 * matched pairs, and aux and imgqq keep the last views touched by removeClick and show.
 */
public class ImageAdapterCat11 extends BaseAdapter {
      private Integer pieces[];
      private List imageViews;
      private Context mContext;
      private int piece_up = -1;
      ImageView aux,imgqq;
      int allok = 0;

      public ImageAdapterCat11(Context c) {
          mContext = c;
          // Each id from 0 to 5 is added twice to make six pairs, then the list is shuffled so the
          // pairs land in random cells.
          List ipieces = new ArrayList();
  	  	  int gid;
  	  	  for (gid = 0; gid < 6; gid++)
  	  	  {
  	  		  ipieces.add(gid);
  	  		  ipieces.add(gid);
  	  	  }
        Collections.shuffle(ipieces);
          pieces = (Integer[])ipieces.toArray(new Integer[0]);
          
          _createImageViews();
          // Arrays.asList is backed by mThumbIds, so shuffling the list reorders the array itself,
          // and ids 0 to 5 then pick six random pictures out of the 32. run is called directly, so
          // the shuffle finishes on this thread before the constructor returns and before any card
          // can be shown.
          final List solutionList = Arrays.asList(mThumbIds);
          Thread alsoRandom = new Thread() {
          public void run() {
        	  Collections.shuffle(solutionList);
          }
          };
          alsoRandom.run();
      }
      
      private void _createImageViews() {
          imageViews = new ArrayList();
          // One square view per cell, a fifth of the screen width wide; a 1080-pixel-wide display
          // gives 216 pixels. Each view starts showing the card back and gets its click listener
          // here.
          for (int position = 0; position < getCount(); position++) {
        	  DisplayMetrics dm = new DisplayMetrics();
        	  getWindowManager().getDefaultDisplay().getMetrics(dm);
        	  int cellWidth = (int) (dm.widthPixels/5.0f);
        	  
              ImageView imageView = new ImageView(mContext);
              imageView.setLayoutParams(new GridView.LayoutParams(cellWidth, cellWidth));
              imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
              imageView.setImageResource(R.drawable.back_4b);
              imageViews.add(imageView);
              
              installClick(position);
          }
      }

      /**
       * Fixed at 12 to match the six pairs built in the constructor; _createImageViews loops to
       * this count as well.
       */
      public int getCount() {
          return 12;
      }

      public Object getItem(int position) {
          return imageViews.get(position);
      }


      /**
       * The id is the pair number at that cell, so two cells share an id exactly when they form a
       * pair.
       */
      public long getItemId(int position) {
          return pieces[position];
      }

      /**
       * The views are made once and returned as they are, ignoring convertView, so each cell keeps
       * its own listener and face state.
       */
      public synchronized View getView(int position, View convertView, ViewGroup parent) {
          return (ImageView) imageViews.get(position);
      }
      
      /**
       * A tapped card is shown first and then compared with piece_up. With no card waiting, or on
       * a second tap of the waiting card, it becomes piece_up. Otherwise a match hides both cards
       * for good and a mismatch schedules SleepHide. In both of those cases tries goes up,
       * piece_up resets to -1 and the tries label is refreshed.
       */
      public void installClick(int position) {
          Log.d("ImageAdapter", "click *"+Integer.toString(position));
          ((ImageView)imageViews.get(position)).setOnClickListener(new View.OnClickListener() {

              public void onClick(View v) {
            	  final ImageAdapterCat11 cat= ImageAdapterCat11.this;
                  // The position is recovered by finding the clicked view in the list.
                  int pos = imageViews.indexOf(v);
                  Log.d("ImageAdapter", "click!"+Integer.toString(pos));
                  show(pos);
                  
                  if(piece_up != -1 && piece_up != pos) {
                      //if match, remove both listeners
                      if(pieces[pos] == pieces[piece_up]) {
                    	  allok++;
                    	  tries++;
                    	  yes.start();
          	               // The sixth match ends the game. The clock stops so no later tick can
          	               // overwrite tvsave, whose text here uses the real tries count and is
          	               // what gets saved as the score.
          	               if (allok ==6)
          	               {
          	            	   chrono.stop();
          	            	   tvsave.setText(counttime/60 + "'" + ":" + counttime%60 +"''" + " + " + tries+ " Tries");
                      DisplayMetrics dmm = new DisplayMetrics();
                      getWindowManager().getDefaultDisplay().getMetrics(dmm);
                      float dpWidth = dmm.widthPixels;
                      // The popup side is the screen width divided by 1.2, so 1080 pixels give a
                      // 900-pixel square.
                      int pvalue = (int)(dpWidth/1.2);
                      
                      LayoutInflater cInflater = (LayoutInflater)getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);                              
                	  pview = cInflater.inflate(R.layout.popup, null);
               	      final PopupWindow pw = new PopupWindow(pview);
               	      popup = pw;

               	      pw.showAtLocation(pview, Gravity.CENTER, 0, 0);
               	      pw.update(0,0, pvalue, pvalue);
               	      
          	        	 tvoldcong = (Button)pview.findViewById(R.id.tvoldpopup);
          	        	tvoldcong.setTypeface(font);
         		    	tvoldcong.setTextColor(Color.WHITE);  
               	        File sdcard = Environment.getExternalStorageDirectory();
                    	// The stored score text from cat7_2.txt is shown as the previous best. The
                    	// label is rewritten after each line with all the lines read so far, and a
                    	// failed or impossible read leaves it unchanged.
                    	File fileread = new File(sdcard,"/com.AgeRock.memory/s1/cat7_2.txt");
                    	StringBuilder textold = new StringBuilder();
                    	try {
                    		BufferedReader brold = new BufferedReader(new FileReader(fileread));
                    			String lineold;

                    			while ((lineold = brold.readLine()) != null) {
                    			   textold.append(lineold);
                    			   tvoldcong.setText("Previous Best Score "+textold);
                    		}
                    		brold.close();
                    	} catch (IOException e) {
                    	}
               				File sdcardoldtr = Environment.getExternalStorageDirectory();
               				File fileoldtr = new File(sdcardoldtr,"/com.AgeRock.memory/s1/trcat7_2.txt");
               				StringBuilder textoldtr = new StringBuilder();
               				// The tries record is parsed into oldtries. Without that file the
               				// previous-best label is hidden and oldtries keeps its earlier value.
               				if(fileoldtr.exists())
               				{
               				try {
               					BufferedReader brc = new BufferedReader(new FileReader(fileoldtr));
               					String linec;
               					while ((linec = brc.readLine()) != null) {
               						textoldtr.append(linec);
               						oldtries = Integer.valueOf(textoldtr.toString());
               				}
               				brc.close();
               				} catch (IOException e) {
               				}
               			} else
               				tvoldcong.setVisibility(View.INVISIBLE);

               		// If a score file exists, the new result replaces it only when it took fewer
               		// tries than the record or the tries file is missing. Equal tries keep the old
               		// record, and time plays no part in the check.
               		if(fileread.exists())
               		{
               				if(tries < oldtries || !fileoldtr.exists())
               				{
               		// Both records are rewritten: the score text from tvsave, and the bare tries
               		// number that the next win parses. Any write failure clears saved so the toast
               		// can report it.
               		File rs1 = new File(Environment.getExternalStorageDirectory().toString()+"/com.AgeRock.memory/s1");
    		      			rs1.mkdirs();
    		      			String extStorageDirectory = rs1.toString();
    		      			File file = new File(extStorageDirectory, "cat7_2.txt");
    		      			byte[] data = new String(tvsave.getText().toString()).getBytes();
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

    		      		File rs2 = new File(Environment.getExternalStorageDirectory().toString()+"/com.AgeRock.memory/s1");
    		    		rs2.mkdirs();
    		    		String extStorageDirectory2 = rs2.toString();
    		    		File file2 = new File(extStorageDirectory2, "trcat7_2.txt");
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
    						
    					} catch (IOException e) {
    						saved = false;
    						
    					}
    					
    				Toast.makeText(getApplicationContext(), saved ? "This Was Best Score!" : "Best Score Could Not Be Saved!", Toast.LENGTH_LONG).show();		


       				} else
           				Toast.makeText(getApplicationContext(), "Was Not The Best Result!", Toast.LENGTH_LONG).show();
       			} else
       			{    		      File rs1 = new File(Environment.getExternalStorageDirectory().toString()+"/com.AgeRock.memory/s1");
		      			// With no score file yet, the result is stored as the first record without
		      			// any comparison, and no previous best is shown.
		      			rs1.mkdirs();
		      			String extStorageDirectory = rs1.toString();
		      			File file = new File(extStorageDirectory, "cat7_2.txt");
		      			byte[] data = new String(tvsave.getText().toString()).getBytes();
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

		      		File rs2 = new File(Environment.getExternalStorageDirectory().toString()+"/com.AgeRock.memory/s1");
		    		rs2.mkdirs();
		    		String extStorageDirectory2 = rs2.toString();
		    		File file2 = new File(extStorageDirectory2, "trcat7_2.txt");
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
						
					} catch (IOException e) {
						saved = false;
						
					}
					if (!saved) Toast.makeText(getApplicationContext(), "Score Could Not Be Saved!", Toast.LENGTH_LONG).show();
					tvoldcong.setVisibility(View.INVISIBLE);
       			}

       			
                // The menu button returns to the category menu. Try again finishes this level and
                // starts it afresh through its action string, which builds a new shuffled board.
                bpopupmenu = (Button)pview.findViewById(R.id.bhighscore);
         		    	bpopupmenu.setOnClickListener(new View.OnClickListener() {
         		  		@Override
        					public void onClick(View v) {
         		  			Intent gotomenu = new Intent("android.intent.action.CATEGORY7MENU");
         		  			startActivity (gotomenu);
         		  			pw.dismiss();
             		    	finish();
         		    }
         	    });
                bpopupagain = (Button)pview.findViewById(R.id.btryagain);
        		    	bpopupagain.setOnClickListener(new View.OnClickListener() {
        		  		@Override
        					public void onClick(View v) {
        		    		finish();         		  			
        		    		pw.dismiss();
        			    	Intent playagain = new Intent("android.intent.action.CATEGORY7LVL02");
        			    	startActivity (playagain);
        		    }
        	    });
	        	 tvcong = (Button)pview.findViewById(R.id.tvpopup);
       	     	tvcong.setTypeface(font);
       	     	tvcong.setTextColor(Color.WHITE);
       	     	// Shows this game's score in the same minute-and-second format as the tick text,
       	     	// but with the actual tries.
       	     	if(counttime>=60){	
               		tvcong.setText("Score In This Game "+counttime/60 + "'" + ":" + counttime%60 +"''" + " + " + (tries)+ " Tries");
        		}
               	else if(counttime<60){
               		tvcong.setText("Score In This Game "+"0'" +":" + counttime + "''" +" + " + (tries) + " Tries");
               	}
          	               }
                      // removeClick stores its view in aux, so calling it for piece_up last leaves
                      // aux on the waiting card, while imgqq still holds the card just shown; both
                      // matched cards are then hidden.
                      removeClick(pos);
                      removeClick(piece_up);
                      imgqq.setVisibility(View.INVISIBLE);
                      aux.setVisibility(View.INVISIBLE);
                      }
                      else
                      {
                          no.start();
                    	  tries++;
                          // The waiting card comes first, then the tapped one. SleepHide locks
                          // both at once and turns them back 600 ms later, which leaves the second
                          // card visible for that long.
                          int[] aux = {piece_up, pos};
                          SleepHide sh = new SleepHide(mContext, cat, aux);
                          Handler h = new Handler();
                          h.postDelayed(sh, 600);
                      }
                      // Reset after every second card, so the next tap starts a new pair.
                      piece_up = -1;
                      showtries.setText(tries +" tries");
                  } else {
                      // This is either the first card of a pair or the waiting card tapped again,
                      // which simply stays up.
                      piece_up = pos;
                  }
              }
          });
      }

      public void removeClick(int position) {
          aux = (ImageView)imageViews.get(position);
    	  aux.setOnClickListener(null);
      }
      
      public void hide(int position) {
          ImageView img = (ImageView)imageViews.get(position);
          int piece = pieces[position];
          img.setImageResource(R.drawable.back_4);
      }

      /**
       * Looks up the picture for the cell's pair id in the shuffled mThumbIds, and records the
       * view in imgqq for the match branch.
       */
      public void show(int position) {
    	  imgqq = (ImageView)imageViews.get(position);
          int piece = pieces[position];                    
          imgqq.setImageResource(mThumbIds[piece]);
      }

      /**
       * Holds 32 pictures, but only the six that land at indexes 0 to 5 after the constructor's
       * shuffle are ever shown.
       */
      Integer[] mThumbIds = {
              R.drawable.cat7_2_1, R.drawable.cat7_2_2,
              R.drawable.cat7_2_3, R.drawable.cat7_2_4,
              R.drawable.cat7_2_5, R.drawable.cat7_2_6,
              R.drawable.cat7_2_7, R.drawable.cat7_2_8,
              R.drawable.cat7_2_9, R.drawable.cat7_2_10,
              R.drawable.cat7_2_11, R.drawable.cat7_2_12,
              R.drawable.cat7_2_13, R.drawable.cat7_2_14,
              R.drawable.cat7_2_15, R.drawable.cat7_2_16,
              R.drawable.cat7_2_17, R.drawable.cat7_2_18,
              R.drawable.cat7_2_19, R.drawable.cat7_2_20,
              R.drawable.cat7_2_21, R.drawable.cat7_2_22,
              R.drawable.cat7_2_23, R.drawable.cat7_2_24,
              R.drawable.cat7_2_25, R.drawable.cat7_2_26,
              R.drawable.cat7_2_27, R.drawable.cat7_2_28,
              R.drawable.cat7_2_29, R.drawable.cat7_2_30,
              R.drawable.cat7_2_31, R.drawable.cat7_2_32
      };
     }
}
