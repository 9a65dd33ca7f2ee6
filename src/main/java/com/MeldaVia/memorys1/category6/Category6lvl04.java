/*
 * Runs one level of a card-matching memory game on an 8x8 grid, where 64 face-down cells hold 32
 * shuffled pairs and the player turns two cards at a time. The inner adapter builds every cell
 * view once and keeps the shuffled pair indexes, and its click listeners drive each move: a
 * matching pair is taken out of play, and a mismatched pair is turned back by SleepHide after a
 * short delay. The activity's fields are shared with these inner classes, so the adapter raises
 * the tries counter, reads the chronometer's tick count and opens the result popup. When all 32
 * pairs are found, the clock stops and a popup shows the result. The score text and try count are
 * then compared with, and written to, two text files on external storage, and only the try count
 * decides whether a result is a new best.
 */
package com.MeldaVia.memorys1.category6;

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
 * Hosts the grid, the clock, the sounds and the result popup. buildPieces has to run after
 * setContentView because it looks up views in the inflated layout.
 */
public class Category6lvl04 extends Activity{
	
	/**
	 * Used only by onKeyDown to change the music stream volume.
	 */
	private AudioManager audio;
	/**
	 * Shows the running try count, updated after every second card is turned.
	 */
	TextView showtries;
	/**
	 * Short sounds for a matching and a non-matching pair, created in buildPieces and released in
	 * onDestroy.
	 */
	MediaPlayer yes,no;
	Chronometer chrono;
	/**
	 * counttime is the number of chronometer ticks since the game started and serves as seconds in
	 * every score text. tries counts every pair turned, match or not, and is the only value
	 * compared against a saved best. oldtries holds the try count read back from the saved file
	 * and keeps its initial 0 when that file is absent or empty.
	 */
	int counttime,tries,oldtries = 0;
	/**
	 * tvsave stays invisible and holds the score string that is written to the score file after a
	 * win.
	 */
	TextView timenow,tvsave;
	/**
	 * pview is the inflated popup layout whose buttons and labels are looked up after a win. popup
	 * keeps that window so the back key can dismiss it.
	 */
	View pview;
	Button bpopupagain,bpopupmenu,tvcong,tvoldcong;
	Typeface font;
	PopupWindow popup;
	public void onCreate(Bundle savedInstanceState) 
	{
		// Window features must be requested before setContentView, otherwise the framework throws,
		// so the no-title and fullscreen settings come first.
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.grid8x8);
		
		// Loads a banner ad into the layout's AdView, with the builder marking the emulator and
		// one listed device as test devices.
		AdView adView = (AdView) this.findViewById(R.id.adView);

			AdRequest adRequest = new AdRequest.Builder()
			.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
			.addTestDevice("TEST_DEVICE_ID")
			.build();

			adView.loadAd(adRequest);
		
		
		// Keeps the display awake while the level is open, so the screen does not time out between
		// moves.
		getWindow().addFlags(WindowManager.LayoutParams.
				FLAG_KEEP_SCREEN_ON);
		// Builds the grid and starts the clock. The two background lookups below use the same
		// inflated layout.
		buildPieces();
		RelativeLayout lview=(RelativeLayout)findViewById( R.id.GridLayout3x4);
		lview.setBackgroundResource(R.drawable.gridbg6);
		RelativeLayout lview2=(RelativeLayout)findViewById( R.id.TabLayout3x4);
		lview2.setBackgroundResource(R.drawable.gridbgtab6);
	}
		/**
		 * Wires up the grid adapter, typeface, labels, chronometer and sounds. The adapter is
		 * created first, and its constructor already shuffles the pairs and puts a click listener
		 * on every cell, so the game can be played as soon as the grid is drawn. The chronometer
		 * starts here, so the clock runs from layout time rather than from the first click.
		 */
		private void buildPieces()
		{
			 GridView gridview = (GridView)findViewById(R.id.gridview);	         
			 gridview.setAdapter(new ImageAdapterCat11(this));
			
			 // Loaded from the app's assets and reused for the popup labels after a win.
			 font = Typeface.createFromAsset(getAssets(), "Chantelli_Antiqua.ttf"); 
			
			 showtries = (TextView)findViewById(R.id.texttries);
			 showtries.setTypeface(font);
				showtries.setTextColor(Color.BLACK);
		
				 timenow = (TextView)findViewById(R.id.timenow);
				
				tvsave=(TextView)findViewById(R.id.tvsave);
	        	tvsave.setVisibility(View.INVISIBLE);
				timenow.setText("Time ");
				timenow.setTextColor(Color.BLACK);
				timenow.setTypeface(font);	
				

				// setBase with the current elapsedRealtime makes the displayed time start at zero.
				// The tick listener keeps its own counter instead of reading this base.
				chrono = (Chronometer)findViewById(R.id.chronometer1);
				chrono.setTextColor(Color.BLACK);
				chrono.setBase(SystemClock.elapsedRealtime());
				chrono.start();
				chrono.setTypeface(font);
				chrono.setOnChronometerTickListener
				(new Chronometer.OnChronometerTickListener() {
				public void onChronometerTick(Chronometer arg0) {
				// Each tick adds one to counttime. The count keeps growing until chrono.stop()
				// runs on the winning match.
				counttime++;
					if (counttime >= 60){
						// counttime counts chronometer ticks, about one per second. Seconds are
						// not zero padded, so 125 ticks give "2':5'' + N Tries". tries+1 counts
						// the pair about to be turned. The winning match sets this text again
						// with the final tries before it is saved.
						tvsave.setText(	(counttime/60) + "'" + ":"+ (counttime % 60) +"'' + " + (tries+1) + " Tries");
					}else if(counttime < 60){
						// Under a minute only the seconds are shown, so 42 ticks before any pair
						// give 0':42'' + 1 Tries.
						tvsave.setText("0':" + counttime +"'' + " + (tries+1) + " Tries");
					}
					}
				});

				
				audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE); 
				
				// MediaPlayer.create returns prepared players, so start() can be called straight
				// away on each pair result.
				yes = MediaPlayer.create(this, R.raw.soundyes);
			    no = MediaPlayer.create(this, R.raw.soundno);
	    }
		

/**
 * Volume keys change the music stream, which MediaPlayer uses by default, and show the system
 * volume bar. Back opens the category menu through its intent action, closes the result popup if a
 * win opened one, and finishes this level so it does not stay on the back stack. Every other key
 * returns false, reporting it as not handled here.
 */
public boolean onKeyDown(int keyCode, KeyEvent event) {

boolean status = true;

switch(keyCode) {

case KeyEvent.KEYCODE_VOLUME_DOWN:

audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);

break;

case KeyEvent.KEYCODE_VOLUME_UP:

audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);

break;

case KeyEvent.KEYCODE_BACK:
	Intent i = new Intent("android.intent.action.CATEGORY6MENU");
	startActivity(i);
	// popup stays null until a win opens it, hence the check.
	if (popup != null) popup.dismiss();
	finish();
	break;


default:

status = false;

break;

}

return status;

}
/**
 * Adapter for the 64 grid cells that also holds the game state. As an inner class, its listeners
 * update the activity's tries, clock, labels and popup directly. Pair values in pieces run from 0
 * to 31 and index into mThumbIds to pick a card face.
 */
public class ImageAdapterCat11 extends BaseAdapter{

        

        

           /**
            * aux and imgqq hold the last views touched by removeClick and show. The match branch
            * relies on them to hide both cards of a found pair.
            */
           ImageView aux,imgqq;

           /**
            * One prebuilt ImageView per position, in position order. Click listeners get a cell's
            * position back with indexOf on this list.
            */
           private List imageViews;

           /**
            * Position of the card that is face up and waiting for its partner, or -1 when no card
            * is waiting.
            */
           private int piece_up=-1;

           private Context mContext;                    

           /**
            * pieces[position] is the pair index of that cell, and each value from 0 to 31 appears
            * exactly twice.
            */
           private Integer[] pieces;

           /**
            * Number of pairs found so far. Reaching 32 ends the game.
            */
           int allok=0;

        

        

           /**
            * Fifty card faces. Once the constructor shuffles this array, the first 32 entries are
            * the faces shown, so each game uses a different subset.
            */
           Integer[] mThumbIds = {

                           R.drawable.cat6_1_1, R.drawable.cat6_1_2,

                           R.drawable.cat6_1_3, R.drawable.cat6_1_4,

                           R.drawable.cat6_1_5, R.drawable.cat6_1_6,

                           R.drawable.cat6_1_7, R.drawable.cat6_1_8,   

                           R.drawable.cat6_1_9,R.drawable.cat6_1_10,

                           R.drawable.cat6_1_11,R.drawable.cat6_1_12,

                           R.drawable.cat6_1_13,R.drawable.cat6_1_14,

                           R.drawable.cat6_1_15,R.drawable.cat6_1_16,

                           R.drawable.cat6_1_17,R.drawable.cat6_1_18,

                           R.drawable.cat6_1_19,R.drawable.cat6_1_20,

                           R.drawable.cat6_1_21,R.drawable.cat6_1_22,

                           R.drawable.cat6_1_23,R.drawable.cat6_1_24,

                           R.drawable.cat6_1_25,R.drawable.cat6_1_26,

                           R.drawable.cat6_1_27,R.drawable.cat6_1_28,

                           R.drawable.cat6_1_29,R.drawable.cat6_1_30,

                           R.drawable.cat6_1_31,R.drawable.cat6_1_32,

                           R.drawable.cat6_1_33,R.drawable.cat6_1_34,

                           R.drawable.cat6_1_35, R.drawable.cat6_1_36,

                           R.drawable.cat6_1_37, R.drawable.cat6_1_38,   

                           R.drawable.cat6_1_39,R.drawable.cat6_1_40,

                           R.drawable.cat6_1_41,R.drawable.cat6_1_42,

                           R.drawable.cat6_1_43,R.drawable.cat6_1_44,

                           R.drawable.cat6_1_45,R.drawable.cat6_1_46,

                           R.drawable.cat6_1_47,R.drawable.cat6_1_48,

                           R.drawable.cat6_1_49,R.drawable.cat6_1_50,   

           };

        

           /**
            * Builds the pair list 0,0,1,1 up to 31,31, shuffles it into pieces, builds the cell
            * views, then shuffles the card faces.
            */
           public ImageAdapterCat11(Context c) 

           {

                           mContext = c;

                           List ipieces =  new ArrayList();

                           // Adding each index twice gives 64 values, one for each cell that
                           // getCount reports. Changing the grid size means changing both counts
                           // together.
                           for (int i=0;i<32;i++)

                           {

                                           ipieces.add(i);

                                           ipieces.add(i);

                           }

                           Collections.shuffle(ipieces);

           

                           // toArray with a zero-length Integer array returns a new Integer array
                           // holding all 64 shuffled values.
                           pieces = (Integer[]) ipieces.toArray(new Integer[0]);

                           _createImageViews();

           

                           // Arrays.asList is backed by mThumbIds, so shuffling the list reorders
                           // mThumbIds itself.
                           final List solutionList = Arrays.asList(mThumbIds);   

                           Thread random = new Thread() {

                                           public void run() {

                                           Collections.shuffle(solutionList);

                           }

                           };

           

                           // run() is called directly rather than start(), so the shuffle happens
                           // on this thread and is finished before the constructor returns and
                           // before any card can be shown.
                           random.run();

           }

        

        


           /**
            * Creates one square, face-down ImageView per cell and installs its click listener. The
            * side is one tenth of the screen width, so a width of 1080 pixels gives 108-pixel
            * cells. installClick(i) must follow the add, because it fetches the view at index i
            * from imageViews.
            */
           private void _createImageViews ( ) 

           {

                           imageViews = new ArrayList( );

   

                           for (int i=0;i<getCount();i++)

                           {

int columns=0,widthPixels;

                                 

                                                 DisplayMetrics metrics = new DisplayMetrics();

                                                 getWindowManager().getDefaultDisplay().getMetrics(metrics);

                                                  widthPixels = metrics.widthPixels;

                                                  columns = (int)((float)widthPixels/10);

                                                  ImageView imageView = new ImageView(mContext);

                                                  AbsListView.LayoutParams lp = new AbsListView.LayoutParams(columns, columns);

                                                 imageView.setLayoutParams(lp);

                                                 imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                                                 // Every cell starts face down with the back_3b
                                                 // drawable.
                                                 imageView.setImageResource(R.drawable.back_3b);

                                                 imageViews.add(imageView);      

                                                 installClick(i);                                               

                                 

                           }

           }

        

        

           public int getCount() 

           {

                           // Fixed at 64 cells, matching the 32 pairs built in the constructor.
                           return 64;

           }

    

           public Object getItem(int position) 

           {

                           return imageViews.get(position);

           }

        

           /**
            * Returns the cell's pair index rather than its position, so the two cells of a pair
            * share an id.
            */
           public long getItemId(int position) 

           {

                          return pieces[position];

           }

    


           /**
            * Returns the stored view for the position and ignores convertView. Each position
            * therefore keeps the same ImageView and click listener, which the indexOf lookup in
            * the listener depends on.
            */
           public synchronized View getView(int position, View convertView, ViewGroup parent) 

           {

        

                           ImageView imageView=(ImageView)imageViews.get(position); 

                           return imageView;

           }

        

  

           /**
            * Attaches the click handler that plays one move. A first card is shown and remembered
            * in piece_up. A second card at another position is compared with it: a match counts a
            * pair and a try, takes both out of play and ends the game on the 32nd pair, while a
            * mismatch counts a try and schedules SleepHide to turn both back. Clicking the waiting
            * card again leaves it as the waiting card.
            */
           public void installClick (int position)

           {

      

                           Log.d("ImageAdapter", "click *" + Integer.toString(position));

                           ImageView iv = (ImageView) (imageViews.get(position));

           

                           // Reference to the adapter for SleepHide, since this inside the
                           // listener refers to the listener itself.
                           final ImageAdapterCat11 m = this;

           

                           iv.setOnClickListener(new View.OnClickListener() 

                           {

                                           public void onClick(View v) 

                                           {

                                                           // The position is looked up from the clicked view
                                                           // rather than taken from the argument, so the same
                                                           // listener code works for a cell whose listener was
                                                           // installed again.
                                                           int pos = (int)(imageViews.indexOf(v));

                                                           Log.d("ImageAdapter", "click!" + Integer.toString(pos));


                                                           // The card is turned face up before any comparison,
                                                           // and show also sets imgqq to this view.
                                                           show(pos);

                                           

                                                           // piece_up equal to pos means the waiting card was
                                                           // clicked again. That case goes to the else branch
                                                           // and simply keeps the card waiting.
                                                           if (piece_up!=-1 && piece_up!=pos)

                                                           {

                                                                           // The Integer values are compared with ==.
                                                                           // Autoboxing uses Integer.valueOf, which returns
                                                                           // cached instances for 0 to 31, so equal pair
                                                                           // indexes are the same object.
                                                                           if (pieces[pos] == pieces[piece_up])

                                                                           {


                                                                                           // A matching pair also counts as a try, so a perfect
                                                                                           // game takes 32 tries.
                                                                                           allok++;

                                                                                           tries++;

                                                                                           yes.start();

                                                                               

                                                                                           if (allok==32)

                                                                                           { 

                                                                                        	   chrono.stop();
                                                                                        	   // The saved text uses the final tries without the +1
                                                                                        	   // used by the tick text, so 95 ticks and 40 tries
                                                                                        	   // give 1':35'' + 40 Tries.
                                                                                        	   tvsave.setText((counttime >= 60 ? (counttime/60) + "'" : "0'") + ":" + (counttime % 60) + "'' + " + tries + " Tries");
                                                                                               DisplayMetrics metrics = new DisplayMetrics();
                                                                                               getWindowManager().getDefaultDisplay().getMetrics(metrics);
                                                                                                float mobwidth = (float)metrics.widthPixels;
                                                                                                // The popup is a square whose side is the screen
                                                                                                // width divided by 1.2, so a width of 1080 pixels
                                                                                                // gives 900.
                                                                                                int ppsize = (int)(mobwidth/1.2);
                                                                                         
                                                                                                LayoutInflater layoutInflater = (LayoutInflater)getBaseContext().
                                                                                                getSystemService(LAYOUT_INFLATER_SERVICE);
                                                                                                pview = layoutInflater.inflate(R.layout.popup, null);

                                                                                                final PopupWindow pw = new PopupWindow(pview);
                                                                                                // Kept in the field so the back key can close it.
                                                                                                popup = pw;
                                                                                                pw.showAtLocation(pview, Gravity.CENTER, 0, 0);
                                                                                                // The window is built from the view alone, without a
                                                                                                // size, so update gives it its square size after it
                                                                                                // is shown.
                                                                                                pw.update(0, 0, ppsize, ppsize);
                                                                                                
                                                                                                tvoldcong = (Button)pview.findViewById( R.id.tvoldpopup);
                                                                                                tvoldcong.setTypeface(font);
                                                                                                tvoldcong.setTextColor(Color.WHITE);
                                                                                                
                                                                                                
                                                                                                // Reads the previous best score text. Every line is
                                                                                                // appended and the label is set again after each
                                                                                                // one, so it ends up showing all lines joined. If
                                                                                                // the file is missing, FileReader throws
                                                                                                // FileNotFoundException, an IOException, and the
                                                                                                // empty catch leaves the label unchanged.
                                                                                                File sdcard = Environment.getExternalStorageDirectory();
                                                                                                File fileread = new File(sdcard,"/com.AgeRock.memory/s1/cat6_4.txt");
                                                                                                StringBuilder textold = new StringBuilder();
                                                                                                  
                                                                                                try{
                                                                                                 BufferedReader brold = new BufferedReader(new FileReader(fileread));
                                                                                                

                                                                                                 
                                                                                                 String lineold;
                                                                                                 while ((lineold = brold.readLine()) != null) {
                                                                                             
                                                                                                 textold.append(lineold);
                                                                                                 
                                                                                                 tvoldcong.setText("Previous Best Score "+ textold);
                                                                                                 }
                                                                                                 brold.close();
                                                                                                  }catch (IOException e)
                                                                                                  {}
                                                                                                
                                                                                                
                                                                                                // Reads the previous best try count. When this file
                                                                                                // is missing, the previous-score label is hidden and
                                                                                                // oldtries keeps its initial 0.
                                                                                                File sdcardoldtr = Environment.getExternalStorageDirectory();
                                                                                                File fileoldtr = new File(sdcardoldtr,"/com.AgeRock.memory/s1/trcat6_4.txt");
                                                                                                StringBuilder textoldtr = new StringBuilder();
                                                                                                
                                                                                                if (fileoldtr.exists())
                                                                                                {
                                                                                                  try{
                                                                                                   BufferedReader brc = new BufferedReader(new FileReader(fileoldtr));
                                                                                                   
                                                                                                     String linec;
                                                                                                     while ((linec = brc.readLine()) != null) {
                                                                                                         
                                                                                                     textoldtr.append(linec);
                                                                                                    
                                                                                                    // Parses all the text read so far, so a one-line
                                                                                                    // file holding 38 gives oldtries 38.
                                                                                                    oldtries= (Integer.valueOf(textoldtr.toString()));
                                                                                                     
                                                                                                     
                                                                                                     }
                                                                                                      
                                                                                                   brc.close();
                                                                                                   }catch (IOException e) 
                                                                                                  {}
                                                                                                }
                                                                                                else
                                                                                                {tvoldcong.setVisibility(View.INVISIBLE);}
                                                                                                
                                                                                                
                                                                                                    // With no score file this is treated as the first
                                                                                                    // win, and both files are written without any
                                                                                                    // comparison. If the score file exists but the tries
                                                                                                    // file does not, the result counts as a new best.
                                                                                                    if (fileread.exists()) {
                                                                                                         
                                                                                                           // Only tries decide the result. With 40 saved tries,
                                                                                                           // 38 is a new best and gets written, while 40 or
                                                                                                           // more is not, so a tie keeps the old record and the
                                                                                                           // time is never compared.
                                                                                                           if (tries < oldtries || !fileoldtr.exists()) {
                                                                                                     
                                                                                                    // The folder is created before writing in case it is
                                                                                                    // absent. mkdirs changes nothing when the folder
                                                                                                    // already exists.
                                                                                                    File folder =
                                                                                                    		        		new File(Environment.getExternalStorageDirectory().toString()+"/com.AgeRock.memory/s1");
                                                                                                    		        	         folder.mkdirs();

                                                                                                              File file = new File(folder.toString(), "cat6_4.txt");
                                                                                                              // The saved score is the hidden tvsave text, set with
                                                                                                              // the final time and tries when the game was won.
                                                                                                              byte[] data = new String(tvsave.getText().toString()).getBytes();
                                                                                                              // saved turns false if either write fails, and it
                                                                                                              // picks which toast is shown.
                                                                                                              boolean saved = true;

                                                                                                              try {
                                                                                                               // The inner finally closes the stream even when
                                                                                                               // write or flush throws, and the outer catches turn
                                                                                                               // those failures into saved = false.
                                                                                                               FileOutputStream fos = new FileOutputStream(file);
                                                                                                               try {
                                                                                                               fos.write(data);
                                                                                                               fos.flush();
                                                                                                               } finally {
                                                                                                               fos.close();
                                                                                                               }
                                                                                                              } catch (FileNotFoundException e) {
                                                                                                               saved = false;
                                                                                                              } catch (IOException e) { saved = false; }
                                                                                                              
                                                                                                              File folder2 =
                                                                                                              		new File(Environment.getExternalStorageDirectory().toString()+"/com.AgeRock.memory/s1");
                                                                                                              		 folder2.mkdirs();

                                                                                                               File file2 = new File(folder2.toString(), "trcat6_4.txt");
                                                                                                               // The try count is stored on its own as a decimal
                                                                                                               // string, so a later win can parse it back into
                                                                                                               // oldtries.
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
                                                                                                               } catch (IOException e) { saved = false; }
                                                                                                               // The result is reported only after both files have
                                                                                                               // been attempted.
                                                                                                               Toast.makeText(getApplicationContext(), saved ? "This Was Best Score!" : "Best Score Could Not Be Saved!", Toast.LENGTH_LONG).show();
                                                                                                
                                                                                                           } else

                                                                                                           {
                                                                                                            // No file is written when the result is not better.
                                                                                                            Toast.makeText(getApplicationContext(), "Was Not The Best Result!", Toast.LENGTH_LONG).show(); 
                                                                                                             
                                                                                                            }
                                                                                                    }else{
                                                                                                    	// Performs the same two writes as the best-score
                                                                                                    	// branch. Here only a failure is reported, because
                                                                                                    	// there is no earlier result to beat.
                                                                                                    	File folder = new File(Environment.getExternalStorageDirectory().toString()+"/com.AgeRock.memory/s1");
                                                            									        		  folder.mkdirs();
                                                            										         File file = new File(folder.toString(), "cat6_4.txt");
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
                                                            										         } catch (IOException e) { saved = false; }
                                                            										         
                                                            										         File folder2 = new File(Environment.getExternalStorageDirectory().toString()+"/com.AgeRock.memory/s1");
                                                            										         	 folder2.mkdirs();
                                                            										             File file2 = new File(folder2.toString(), "trcat6_4.txt");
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
                                                            										             } catch (IOException e) { saved = false; }
                                                            										             if (!saved) Toast.makeText(getApplicationContext(), "Score Could Not Be Saved!", Toast.LENGTH_LONG).show();
                                                            										             
                                                            										         
                                                                                            // No previous score exists, so the previous-score
                                                                                            // label is hidden.
                                                                                            tvoldcong.setVisibility(View.INVISIBLE);
                                                                                       }
                                                                                                
                                                                                                
	
                                                                                               // Popup button that returns to the category menu,
                                                                                               // dismissing the popup before this level finishes.
                                                                                               bpopupmenu = (Button)pview.findViewById( R.id.bhighscore);
                                                                                               bpopupmenu.setOnClickListener(new View.OnClickListener() {  
                                                                                               public void onClick(View v) {   
                                                                                               Intent gotomenu = new Intent("android.intent.action.CATEGORY6MENU");
                                                                                               startActivity(gotomenu);
                                                                                               pw.dismiss();
                                                                                               finish();
                                                                                               }  
                                                                                               });
	
	
                                                                                              // Restarts the level by starting a new instance
                                                                                              // through its intent action after finishing this
                                                                                              // one. The new instance builds a fresh shuffle and
                                                                                              // clock.
                                                                                              bpopupagain = (Button)pview.findViewById( R.id.btryagain);
                                                                                              bpopupagain.setOnClickListener(new View.OnClickListener() {  
                                                                                              public void onClick(View v) {  
                                                                                              finish();
                                                                                              pw.dismiss();
                                                                                              Intent playagain = new Intent("android.intent.action.CATEGORY6LVL04");
                                                                                              startActivity(playagain);
                                                                                              }  
                                                                                              });
	
	
                                                                                              // Shows this game's time and tries in the same
                                                                                              // format as the saved text, so 42 ticks and 32 tries
                                                                                              // give 0':42'' + 32 Tries.
                                                                                              tvcong = (Button)pview.findViewById( R.id.tvpopup);
                                                                                              tvcong.setTypeface(font);
                                                                                              tvcong.setTextColor(Color.WHITE);
                                                                                                if (counttime >= 60){
                                                                                                	tvcong.setText(
                                                                                                			"Score In This Game " + (counttime/60) + "':"+ (counttime % 60) +"'' + " + (tries) + " Tries");
	
                                                                                                	}
	
                                                                                                    else if(counttime < 60)
	
                                                                                                    {
	
                                                                                                    	tvcong.setText("Score In This Game 0':"+counttime+"'' + " +tries+ " Tries");
	
                                                                                                    	} 
	
                                                                                                 }
                                                                           

                                                                                           // Both cards of the pair lose their listeners.
                                                                                           // removeClick(piece_up) runs last so that aux ends
                                                                                           // up as the first card's view, while imgqq is still
                                                                                           // the second card set by show(pos), and both are
                                                                                           // then hidden.
                                                                                           removeClick(pos);

                                                                                           removeClick(piece_up);

                                                                                                                   imgqq.setVisibility(View.INVISIBLE);

                                                                                                                   aux.setVisibility(View.INVISIBLE);
                                                                                           } else

                                                                            {




                                                                               // On a mismatch both cards stay face up until
                                                                               // SleepHide turns them back.
                                                                               no.start();
                                                                               tries++;

                                                                               // This local array shadows the aux field and carries
                                                                               // the two positions, first card first.
                                                                               int[] aux = {piece_up,pos};

                                                                            

                                                                               // SleepHide's constructor removes both cards'
                                                                               // listeners straight away, so neither can be clicked
                                                                               // while they are still showing.
                                                                               SleepHide update = new SleepHide(mContext,m,aux);



            // A Handler created on this thread posts to its looper, so the flip-back runs on the
            // UI thread about 600 ms later, long enough for both faces to be seen.
            Handler mHandler = new Handler();
            mHandler.postDelayed(update, 600);

                                                                            

                                                                          

                                                                           }



                                                                            // The waiting card is cleared right after each
                                                                            // comparison, so the next click starts a new pair
                                                                            // even while a mismatched pair is still showing.
                                                                            piece_up=-1;

                                                            // Updated after every second card, match or not.
                                                            showtries.setText(String.valueOf(tries) + " tries");

                                                                           }

                                                           else{

                                                                           // The first card of a pair, or the waiting card
                                                                           // clicked again.
                                                                           piece_up=pos;   

                                                                          

                                                                           }

                                                          }

                                            });

           }
           /**
            * Detaches the cell's click listener and leaves its view in aux, which the match branch
            * then hides.
            */
           public void removeClick (int position)
           {
                           aux = ((ImageView) (imageViews.get(position)));            
                           aux.setOnClickListener(null);
           }
        

        

           /**
            * Turns a cell face down again using the back_3 drawable.
            */
           public void hide(int position)
           {
                           ImageView img = ((ImageView) (imageViews.get(position)));
                           int piece = pieces[position];
                           img.setImageResource(R.drawable.back_3);
           }

        

           /**
            * Turns a cell face up with the face of its pair and leaves its view in imgqq.
            */
           public void show(int position)
           {
                           imgqq = ((ImageView) (imageViews.get(position)));
                           int piece = pieces[position];
                           // A cell with pair index 5 shows mThumbIds[5], whichever face the
                           // constructor's shuffle put at that slot.
                           imgqq.setImageResource(mThumbIds[piece]);
             
           }

 }

/**
 * Delayed task that turns a mismatched pair back over. Its constructor runs immediately and
 * disables both cells, and run() is posted for later, when it shows their backs and gives their
 * click listeners back.
 */
class SleepHide implements Runnable

{

     private Context context;

     private ImageAdapterCat11 adapter;

     private int[] positions;

     public SleepHide(Context c, ImageAdapterCat11 b, int[] pos)

     {

     

     context= c;

     adapter= b;         

     positions = pos;           

     Log.d("SleepHide", "click!");

        

     // Both listeners are removed when the task is created rather than when it runs, so the shown
     // cards ignore clicks during the delay.
     adapter.removeClick(pos[0]);

     adapter.removeClick(pos[1]);

     }

     public void run()

     {

     Log.d("SleepHide", "run!");

     adapter.hide(positions[0]);

     adapter.hide(positions[1]);

     // installClick puts a new listener on the same stored view, so the cell plays as before.
     adapter.installClick(positions[0]);

     adapter.installClick(positions[1]);  

}

}


	@Override
	protected void onDestroy() {
		// The players are released only here, so both sounds stay usable for the whole game.
		yes.release();
		no.release();
		 super.onDestroy();
		
	}
	
	
	
}
