/*
 * Runs one level of a card-matching memory game on a 12-cell grid holding six pairs, with a
 * running timer, a tries counter, sounds and a banner ad. onCreate sets up the window and calls
 * buildPieces, which installs the adapter and wires the timer, labels and sounds. The adapter
 * prebuilds every card view and attaches click listeners that flip cards, score pairs, and hand
 * mismatches to SleepHide, which turns them back after a delay. When the sixth pair is found, the
 * listener stops the timer and shows a popup. It compares the result with a stored best record in
 * two text files on external storage and may overwrite them. The popup buttons and the back key
 * leave or restart the level by starting an activity by action string.
 */
package com.MeldaVia.memorys1.category1;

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

/**
 * Single-screen game activity; its fields are shared between the lifecycle methods, the adapter's
 * click listeners and the chronometer tick listener, so most are assigned in buildPieces and read
 * only later, once a card is clicked or the timer ticks.
 */
public class Category1lvl02 extends Activity {
	
	/**
	 * Visible timer; started in buildPieces and stopped when the last pair is matched.
	 */
	Chronometer chrono;
	/**
	 * Played on a matching pair, while "no" is played on a mismatch; both are created in
	 * buildPieces and released in onDestroy.
	 */
	MediaPlayer yes;
	MediaPlayer no;
	private AudioManager audio; 
	/**
	 * Inflated popup view, created only when the game ends; the popup buttons and labels are
	 * looked up inside it.
	 */
	View pview;
	/**
	 * End-of-game popup; stays null until the game ends, which is why the back key checks it
	 * before dismissing.
	 */
	PopupWindow popup;
	Button bpopupagain;
	Button tvcong;
	Button tvoldcong;
	/**
	 * Number of chronometer ticks since start, used as elapsed seconds in every score string.
	 */
	int counttime ;
	/**
	 * Hidden label whose text is the current score string; its final text is what gets written to
	 * the best-score file.
	 */
	TextView tvsave;
	
	Button bpopupmenu;
	Typeface font;
	TextView timenow;

	/**
	 * Requests a title-less, full-screen window before setContentView, because window features
	 * must be requested before content is set.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
        				     WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.grid4x3);
        
        // Loads a banner ad into the layout's AdView, with the emulator and one named device
        // marked as test devices.
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)             // All emulators
        .addTestDevice("TEST_DEVICE_ID")  
        .build();
        mAdView.loadAd(adRequest);
       
        
        // Keeps the display awake for the whole game.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); 
        // Must run after setContentView because it looks up the grid, labels and chronometer by
        // id.
        buildPieces();

        RelativeLayout llta = (RelativeLayout) findViewById(R.id.GridLayout3x4);
        llta.setBackgroundResource(R.drawable.gridbg1);
        RelativeLayout llclassy = (RelativeLayout) findViewById(R.id.TabLayout3x4);
        llclassy.setBackgroundResource(R.drawable.gridbgtab1);
        
 }
	
	/**
	 * Grid adapter owning the twelve card views and the game rules: it keeps which card is face
	 * up, how many pairs are matched, and which image each pair value shows.
	 */
	public class ImageAdapterCat11 extends BaseAdapter{
		
		private Context mContext;
		/**
		 * The view most recently passed to removeClick; after a match it is the first card of the
		 * pair and is hidden through this field.
		 */
		ImageView aux;
		/**
		 * Position of the single face-up card waiting for a partner, or -1 when none is waiting.
		 */
		private int piece_up = -1;

		/**
		 * Card views indexed by grid position; the click listener maps a clicked view back to its
		 * position through this list.
		 */
		private List imageViews;
		/**
		 * Number of pairs matched so far; reaching 6 ends the game.
		 */
		int allok=0;
		
		/**
		 * Pool of 40 card images; after the constructor shuffles it, only indexes 0 to 5 are ever
		 * shown, so each game draws six random images from the pool.
		 */
		Integer[] mThumbIds = {
	            R.drawable.cat1_3_1, R.drawable.cat1_3_2,
	            R.drawable.cat1_3_3, R.drawable.cat1_3_4,
	            R.drawable.cat1_3_5, R.drawable.cat1_3_6,
	            R.drawable.cat1_3_7, R.drawable.cat1_3_8,
	            R.drawable.cat1_3_9, R.drawable.cat1_3_10,
	            R.drawable.cat1_3_11, R.drawable.cat1_3_12,
	            R.drawable.cat1_3_13, R.drawable.cat1_3_14,
	            R.drawable.cat1_3_15, R.drawable.cat1_3_16,
	            R.drawable.cat1_3_17, R.drawable.cat1_3_18,
	            R.drawable.cat1_3_19, R.drawable.cat1_3_20,
	            R.drawable.cat1_3_21, R.drawable.cat1_3_22,
	            R.drawable.cat1_3_23, R.drawable.cat1_3_24,
	            R.drawable.cat1_3_25, R.drawable.cat1_3_26,
	            R.drawable.cat1_3_28, R.drawable.cat1_3_29,
	            R.drawable.cat1_3_30, R.drawable.cat1_3_31,
	            R.drawable.cat1_3_32, R.drawable.cat1_3_33,
	            R.drawable.cat1_3_34, R.drawable.cat1_3_35,
	            R.drawable.cat1_3_37, R.drawable.cat1_3_38,
	            R.drawable.cat1_3_39, R.drawable.cat1_3_40,
	            R.drawable.cat1_3_41, R.drawable.cat1_3_42,

	    };
		
		/**
		 * The view most recently turned face up by show; after a match it is the second card of
		 * the pair.
		 */
		ImageView imgqq;
		
		/**
		 * Pair value (0 to 5) for each grid position; the two positions holding the same value
		 * form a pair.
		 */
		private Integer[] pieces;
		
		public ImageAdapterCat11(Context c)
		{
			mContext = c;
	        List ipieces = new ArrayList();
			// Adds each of six values twice, giving exactly the 12 entries getCount reports.
			for(int i=0;i<6;i+=1)
			{
				ipieces.add(i);
				ipieces.add(i);
			}
			
			Collections.shuffle(ipieces);
			// The shuffled list becomes the fixed layout for this game, e.g. pieces[0] ==
			// pieces[7] means positions 0 and 7 are a pair.
			this.pieces = (Integer[]) ipieces.toArray(new Integer[0]);
			
			// Builds the views and their click listeners before the image pool is shuffled; no
			// image is shown until a click, so the order is harmless.
			_createImageViews();
			// shuffles mThumbIds in place through the backing list
			List solutionList = Arrays.asList(mThumbIds);
			// Calling run() directly executes the shuffle on the calling thread; no new thread
			// starts, so the pool is shuffled before the constructor returns.
			Thread random = new Thread() {
				public void run() {
					Collections.shuffle(solutionList);}};
			random.run();
					
			
			
		}
	    
	    private void _createImageViews()
	    {
	        // Creates a fresh list each time, so calling this again would discard the previous
	        // views.
	        imageViews = new ArrayList();
	        
	        for (int i = 0; i < this.getCount(); i++)
	        {
	             DisplayMetrics metrics = new DisplayMetrics();
	      
	             getWindowManager().getDefaultDisplay().getMetrics(metrics);
	      
	             // Despite the name this holds the screen width; each square card is one fifth of
	             // it, e.g. 1080 px wide gives 216 px cards.
	             final int layoutHeight = metrics.widthPixels;
	             int mobwidth = (int)(layoutHeight/5.0);

	            ImageView imageView = new ImageView(mContext);

	            imageView.setLayoutParams(new AbsListView.LayoutParams(mobwidth, mobwidth));
	            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
	            // Cards start face down with back_3b, while hide() later turns them back with
	            // back_3.
	            imageView.setImageResource(R.drawable.back_3b);


	            imageViews.add(imageView);

	            // The view for position i must already be in imageViews, because installClick
	            // fetches it by index.
	            this.installClick(i);
	        }
		}
	    
	    @Override
	    public int getCount()
		{
	            // Fixed board size, matching the six pairs built in the constructor.
	            return 12;
	    }
	    @Override
	    public Object getItem(int position)
		{
	            return this.imageViews.get(position);
		}
	   
	    @Override
	    public long getItemId(int position)
		{
	            // Returns the pair value rather than a unique id, so the two cards of a pair share
	            // an id.
	            return this.pieces[position];
		}
	    
	    @Override
	    public synchronized View getView(int position, View convertView, ViewGroup parent)
		{
			// Always returns the prebuilt view and ignores convertView, so each position keeps its
			// own view and the indexOf lookup in the click listener stays correct.
			ImageView imageView = (ImageView) this.imageViews.get(position);
			return imageView;
		}

		/**
		 * Attaches a new listener to the card at this position; it is called at build time and
		 * again by SleepHide after a mismatch.
		 */
		public void installClick(int position)
		{
	        Log.d("ImageAdapter", "click *" + Integer.toString(position));
	        
	        // Captured so the listener can hand this adapter to SleepHide, where "this" would
	        // refer to the listener.
	        final ImageAdapterCat11 cat=this;
	        
	        ImageView imageView = (ImageView)this.imageViews.get(position);
	        imageView.setOnClickListener(new OnClickListener()
	                {
	                        @Override
	                        public void onClick(View v)
	                        {
	                                // Finds the position from the clicked view itself, so the same
	                                // listener logic works wherever the view sits.
	                                int pos = imageViews.indexOf(v);
	                               
	                                Log.d("ImageAdapter", "click!" + Integer.toString(pos));
	                                // Every click turns the card face up first; the rest of the
	                                // method decides whether it stays up.
	                                show(pos);

	                                // First card of a move, or the same card clicked again: it
	                                // only becomes the waiting card, and no try is counted.
	                                if (piece_up == -1 || piece_up == pos)
	                                {
	                                	piece_up = pos;
	                                }
	                                else
	                                {

	                                        // Second, different card: a pair when both positions
	                                        // hold the same value.
	                                        if (pieces[pos] == pieces[piece_up])
	                                        {
	                                                allok++;
	                                                // Tries counts every completed move, matched or not.
	                                                tries++;
	                                                yes.start();

	                                                
	                                                if(allok==6)
	                                                {
	                                                	   chrono.stop();
	                                                	   // Writes the final score string, e.g. counttime 75
	                                                	   // and tries 9 give "1':15'' + 9 Tries"; this text is
	                                                	   // saved below when the result is a record.
	                                                	   tvsave.setText(new StringBuilder().append(counttime/60).append("'").append(":").append(counttime%60).append("'' + ").append(tries).append(" Tries").toString());
	                             
	                                                	DisplayMetrics metrics = new DisplayMetrics();
	                                                	getWindowManager().getDefaultDisplay().getMetrics(metrics);
	                                                	 // The popup is a square whose side is the screen
	                                                	 // width divided by 1.2, e.g. 1080 px gives 900 px.
	                                                	 float mobwidth = metrics.widthPixels;
	                                                	 

	                                                	//Request a width
	                                                	int popupsize = (int)(mobwidth/1.2);
	                                                	
	                                                	    //We need to get the instance of the LayoutInflater, use the context of this activity
	                                                		LayoutInflater layoutInflater = (LayoutInflater)getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
	                                                	    //Inflate the view from a predefined XML layout
	                                                	    pview = layoutInflater.inflate(R.layout.popup,null);
	                                                	    
	                                                	    // Kept in a final local for the button listeners and
	                                                	    // copied to the popup field so the back key can
	                                                	    // dismiss it.
	                                                	    final PopupWindow pw = new PopupWindow(pview);
	                                                	    popup = pw;
	                                                	    
	                                                		pw.showAtLocation(pview, Gravity.CENTER, 0, 0);
	                                                		// Resizes the already shown popup to its square size
	                                                		// at zero offset.
	                                                		pw.update(0, 0, popupsize, popupsize);
	                                                		
	                                                		
	                                                		tvoldcong = (Button) pview.findViewById(R.id.tvoldpopup);
	                                                		tvoldcong.setTypeface(font);
	                                                		tvoldcong.setTextColor(Color.WHITE);
	                                                		
	                                                		// Path of the stored best-score text; the same
	                                                		// folder and file names are used by the write
	                                                		// branches below.
	                                                		File sdcard = Environment.getExternalStorageDirectory();
	                                                //Get the text file

	                                                		File fileread = new File(sdcard,"/com.AgeRock.memory/s1/cat1_2.txt");
	                                               

	                                                //Read text from file
	                                               		 StringBuilder textold = new StringBuilder();

	                                               		 // A missing file throws FileNotFoundException, which
	                                               		 // this IOException handler swallows, leaving the
	                                               		 // label with its layout text.
	                                               		 try {
	                                               			 BufferedReader brold = new BufferedReader(new FileReader(fileread));
	                                               			 String lineold;

	                                               			 while ((lineold = brold.readLine()) != null) {
	                                               				 textold.append(lineold);
	                                               				
	                                               				// Rewritten after each line with everything read so
	                                               				// far, so the label ends with all lines joined
	                                               				// without separators.
	                                               				tvoldcong.setText(new StringBuilder().append("Previous Best Score ").append(textold).toString() );
	                                                               
	                                               			 }
	                                               			 brold.close();
	                                               		 }
	                                               		 catch (IOException e) {
	                                               			
	                                               		 }
	                                               		 
	                                               // Tries
	                                               		
	                                              		File sdcardoldtr = Environment.getExternalStorageDirectory();
	                                              //Get the text file

	                                              		File fileoldtr = new File(sdcardoldtr,"/com.AgeRock.memory/s1/trcat1_2.txt");
	                                              		// Stored best tries count, kept in a separate file
	                                              		// from the score text.
	                                              		StringBuilder textoldtr = new StringBuilder();
	                                              		
	                                              		// Without a stored tries count there is no previous
	                                              		// record to show, so the label is hidden.
	                                              		if(!fileoldtr.exists()){
	                                              			tvoldcong.setVisibility(View.INVISIBLE);
	                                              		}
	                                              		else {
	                                              			
	                                              			               //Read text from file
	                                         		            try {
	                                         		                    BufferedReader brc = new BufferedReader(new FileReader(fileoldtr));

	                                         		                    String linec;

	                                         		                    while ((linec = brc.readLine()) != null) {
	                                         		                        textoldtr.append(linec);
	                                         		                         // Parses the accumulated text after each line; the
	                                         		                         // file is written without a newline, so normally one
	                                         		                         // line is read. An empty file leaves oldtries at 0.
	                                         		                         oldtries = Integer.valueOf(textoldtr.toString());
	                                         		                    }
	                                         		                    brc.close();
	                                         		                }
	                                         		                catch (IOException e) {
	                                         		                }
	                                              		}
	                                              		
	                                              		
	                                                // With a stored score the new result must beat it;
	                                                // without one the result is saved as the first
	                                                // record.
	                                                if(fileread.exists())
	                                                {
	                                                
	                                                // A record is judged by tries only and time is
	                                                // ignored; e.g. stored 12 and now 10 saves, while an
	                                                // equal count does not. A missing tries file also
	                                                // counts as a record.
	                                                if (tries < oldtries || !fileoldtr.exists() )
	                                                {
	                                           /** -----  File 1 - Best Score ---------------------------------------------------------------------------  */		
	                                                	
	                                                	
	                                                File folder = new File(Environment.getExternalStorageDirectory().toString()+"/com.AgeRock.memory/s1");
	                                                // Creates the folder chain if missing; its result is
	                                                // not checked, and a failure shows up as a failed
	                                                // write.
	                                                folder.mkdirs();

	                                                File file = new File(folder.toString(), "cat1_2.txt");

	                                                // The saved score is the text written to tvsave
	                                                // when the game ended.
	                                                byte[] data = new String(tvsave.getText().toString()).getBytes();
	                                                // Counts successful writes, so the success message
	                                                // appears only when both files were written.
	                                                int saved = 0;

	                                                try{
	                                                    

	                                                    FileOutputStream fileOutputStream = new FileOutputStream(file);
	                                                    try {
	                                                    fileOutputStream.write(data);
	                                                    fileOutputStream.flush();
	                                                    } finally {
	                                                    fileOutputStream.close();
	                                                    }
	                                                    saved++;
	                                                }catch(FileNotFoundException e){
	                                                   
	                                                }catch(IOException e){
	                                                  
	                                                }
	                                                
	                                                /** -----  File 2 - Best Try Same Score ---------------------------------------------------------------------------  */
	                                                File foldertry = new File(Environment.getExternalStorageDirectory().toString()+"/com.AgeRock.memory/s1");
	                                                foldertry.mkdirs();

	                                                File filetry = new File(foldertry.toString(), "trcat1_2.txt");

	                                                // Stores the count as plain decimal text with no
	                                                // newline, in the form read back with
	                                                // Integer.valueOf above.
	                                                byte[] datatry = new String(""+tries).getBytes();

	                                                try{
	                                                    

	                                                    FileOutputStream fileOutputStreamtry = new FileOutputStream(filetry);
	                                                    try {
	                                                    fileOutputStreamtry.write(datatry);
	                                                    fileOutputStreamtry.flush();
	                                                    } finally {
	                                                    fileOutputStreamtry.close();
	                                                    }
	                                                    saved++;
	                                                }catch(FileNotFoundException e){
	                                                   
	                                                }catch(IOException e){
	                                                  
	                                                }
	                                                
	                                                // Reports a record when both files were written, and
	                                                // a save failure otherwise.
	                                                Toast.makeText(getApplicationContext(), 
	                                            			  saved == 2 ? "This Was Best Score!" : "Best Score Could Not Be Saved!", Toast.LENGTH_LONG).show();
	                                                }
	                                                else
	                                                {
	                                                	// The result did not beat the stored tries, so the
	                                                	// files are left unchanged.
	                                                	Toast.makeText(getApplicationContext(), 
	                                          			  "Was Not The Best Result!", Toast.LENGTH_LONG).show();
	                                                }
	                                                }
	                                                else{
	                                                	
	                                                	   /** ----- New File 1 - Best Score ---------------------------------------------------------------------------  */		
	                                                   	
	                                                    File folder = new File(Environment.getExternalStorageDirectory().toString()+"/com.AgeRock.memory/s1");
	                                                    folder.mkdirs();

	                                                    File file = new File(folder.toString(), "cat1_2.txt");

	                                                    byte[] data = new String(tvsave.getText().toString()).getBytes();
	                                                    // Here one flag covers both files; any failed write
	                                                    // clears it.
	                                                    boolean saved = true;

	                                                    try{
	                                                        

	                                                        FileOutputStream fileOutputStream = new FileOutputStream(file);
	                                                        try {
	                                                        fileOutputStream.write(data);
	                                                        fileOutputStream.flush();
	                                                        } finally {
	                                                        fileOutputStream.close();
	                                                        }
	                                                    }catch(FileNotFoundException e){
	                                                        saved = false;
	                                                    }catch(IOException e){
	                                                        saved = false;
	                                                    }
	                                                	
	                                                	
	                                                    /** ----- New File 2 - Best Score Same Try  ---------------------------------------------------------------------------  */		
	                                                   	
	                                                    File foldertr = new File(Environment.getExternalStorageDirectory().toString()+"/com.AgeRock.memory/s1");
	                                                    foldertr.mkdirs();

	                                                    File filetr = new File(foldertr.toString(), "trcat1_2.txt");

	                                                    byte[] datatr = new String(""+tries).getBytes();

	                                                    try{
	                                                        

	                                                        FileOutputStream fileOutputStream = new FileOutputStream(filetr);
	                                                        try {
	                                                        fileOutputStream.write(datatr);
	                                                        fileOutputStream.flush();
	                                                        } finally {
	                                                        fileOutputStream.close();
	                                                        }
	                                                    }catch(FileNotFoundException e){
	                                                        saved = false;
	                                                    }catch(IOException e){
	                                                        saved = false;
	                                                    }
	                                                    // Only failure is reported, because a first game is
	                                                    // always stored as the record.
	                                                    if (!saved) Toast.makeText(getApplicationContext(), "Score Could Not Be Saved!", Toast.LENGTH_LONG).show();
	                                                    
	                                                    
	                                                    // There was no previous record to show, so the
	                                                    // previous-best label is hidden.
	                                                    tvoldcong.setVisibility(View.INVISIBLE);
	                                                }
	                                              		
	                                               	

	                                               
	                                                		// Button that leaves the level for the category
	                                                		// menu.
	                                                		bpopupmenu = (Button) pview.findViewById(R.id.bhighscore);
	                                                			
	                                                		
	                                              
	                                                		 bpopupmenu.setOnClickListener(new OnClickListener() {
	                                         				 	@Override
	                                         				       		public void onClick(View v) { 
	                                         				 		// Starts the menu by action string, then dismisses
	                                         				 		// the popup and finishes this level so it is not
	                                         				 		// left on the back stack.
	                                         				 		Intent gotomenu = new Intent("android.intent.action.CATEGORY1MENU"); 
	                                                                startActivity(gotomenu);
	                                                                
	                                                                pw.dismiss();
	                                                                finish();
	                                                                
	                                         			      }
	                                         		    });
	                                                		 
	                                                		 
	                                                		 bpopupagain = (Button) pview.findViewById(R.id.btryagain);
	                                                				
	                                                				
	                                                					 bpopupagain.setOnClickListener(new OnClickListener() {
	                                                		 				@Override
	                                                		 				public void onClick(View v) {  
	                                                			 				// finish() does not end this handler, so the dismiss
	                                                			 				// and the restart of this level by its action string
	                                                			 				// still run, giving a fresh board.
	                                                			 				finish();
	                                                			 				  pw.dismiss();
	                                                			 				 
	                                                		 					Intent playagain = new Intent("android.intent.action.CATEGORY1LVL02");
	                                                		 					startActivity(playagain);
	                                                		 				}
	                                                		 			});
	                                                		 
	                                                		 tvcong =  (Button) pview.findViewById(R.id.tvpopup);
	                                                		 tvcong.setTypeface(font);
	                                             			 tvcong.setTextColor(Color.WHITE);


	                                             		 		// Builds the in-game score line, e.g. counttime 125
	                                             		 		// and tries 14 give "Score In This Game 2':5'' + 14
	                                             		 		// Tries".
	                                             		 		if(counttime>=60)
		                                                {
		                                             			 tvcong.setText(new StringBuilder().append("Score In This Game ").append(counttime/60).append("'").append(":").append(counttime%60).append("'' + ").append(tries).append(" Tries").toString() );

		                                                }
		                                             	else if (counttime<60)
		                                             		
		                                             	{
		                                             		 // Under a minute the minutes are always 0, so the
		                                             		 // seconds are written directly.
		                                             		 tvcong.setText("Score In This Game 0':"+counttime+"'' + "+tries+" Tries");
		                                                	
		                                             		                                             	}
	                                                
	                                                }
	                                                
	                                              
	                                                // Order matters: removeClick(piece_up) runs last so
	                                                // the field aux holds the first card, while imgqq
	                                                // still holds the card from show(pos); swapping them
	                                                // would hide one card twice and leave the other
	                                                // visible.
	                                                removeClick(pos);
	                                                removeClick(piece_up);
	                                                imgqq.setVisibility(View.INVISIBLE);
	                                               
	                                                aux.setVisibility(View.INVISIBLE);
	                                                
	                                                
	                                        }
	                                        else
	                                        {
	                                        
	                                        // Mismatch: both cards stay face up until SleepHide
	                                        // turns them back.
	                                        no.start();
	                                                tries++;
	                                               

	                                                // Local array that shadows the field aux; it holds
	                                                // the two positions to turn back.
	                                                int[] aux = new int[]{
	                                                        piece_up,pos,
	                                                };

	                                                // SleepHide's constructor removes both listeners at
	                                                // once, so the two cards cannot be clicked during
	                                                // the delay.
	                                                SleepHide update = new SleepHide(mContext, cat, aux);
	                                                Handler mHandler = new Handler();
	                                                // Runs the hide after 600 ms on this thread's
	                                                // looper, giving the player time to see the second
	                                                // card.
	                                                mHandler.postDelayed(update, 600);
	                                        }
	                                        // Resets after every second card, so the next click
	                                        // starts a new move.
	                                        piece_up = -1;
	                                        showtries.setText(new StringBuilder().append(tries).append(" tries").toString());
	                                }
	                        }
	                });
		}
		
		/**
		 * Detaches the card's listener and also records the view in the field aux, which the match
		 * branch relies on.
		 */
		public void removeClick(int position)
		{
			aux = (ImageView)this.imageViews.get(position);
			aux.setOnClickListener(null);
		}
		
		/**
		 * Turns the card at this position face down again.
		 */
		public void hide(int position)
		{
			ImageView img = (ImageView)this.imageViews.get(position);
			int idx = pieces[position];
		    img.setImageResource(R.drawable.back_3);
		}

		/**
		 * Turns a card face up by mapping its pair value to the shuffled image pool, e.g. value 3
		 * shows mThumbIds[3]; the view is kept in imgqq.
		 */
		public void show(int position)
		{
			imgqq = (ImageView)this.imageViews.get(position);
			int idx = pieces[position];
		     imgqq.setImageResource(mThumbIds[idx]);
		}
	}
	
	/**
	 * Delayed task that turns a mismatched pair face down and makes both cards clickable again.
	 */
	class SleepHide implements Runnable
	{
		private ImageAdapterCat11 adapter;
		private int[] positions;
		private Context context;
		
		public SleepHide(Context c, ImageAdapterCat11 b, int[] pos)
		{
			this.context = c;
			this.adapter = b;
			this.positions = pos;
			Log.d("SleepHide", "click!");
			
			// Detaches the listeners at construction time, before the delay starts, rather than in
			// run.
			this.adapter.removeClick(pos[0]);
			this.adapter.removeClick(pos[1]);
		}
		
		@Override
		public void run()
		{
			Log.d("SleepHide", "run!");
			this.adapter.hide(this.positions[0]);
			this.adapter.hide(this.positions[1]);
			// Reattaches fresh listeners only after both cards are face down again.
			this.adapter.installClick(this.positions[0]);
			this.adapter.installClick(this.positions[1]);
		}
		
	}
	/**
	 * Best tries count loaded from storage at game end; it stays 0 when the file is missing or
	 * empty.
	 */
	int oldtries=0;
	TextView showtries; 
	/**
	 * Tries made in this game, shared by the adapter's listener and the tick listener.
	 */
	int tries;
	/**
	 * Builds the board and wires the game widgets; the adapter is created first, but its listeners
	 * read chrono, sounds, tvsave and showtries only when a card is clicked, by which time all are
	 * assigned below.
	 */
	private void buildPieces() {		
		GridView gridview = (GridView) findViewById(R.id.gridview);
	 	gridview.setAdapter(new ImageAdapterCat11(this)); 
	 	
	 	// Loads a font bundled in the app's assets, reused by the labels and the popup.
	 	font = Typeface.createFromAsset(getAssets(), "Chantelli_Antiqua.ttf");
	 	
	 	showtries = (TextView)findViewById(R.id.texttries);
    	showtries.setTypeface(font);
		showtries.setTextColor(Color.WHITE);
		

        timenow = (TextView)findViewById(R.id.timenow);
        tvsave = (TextView)findViewById(R.id.tvsave);
        // Stays hidden; its text is kept only so it can be written as the saved score.
        tvsave.setVisibility(View.INVISIBLE);
        timenow.setText("Time ");
        timenow.setTextColor(Color.WHITE);
        timenow.setTypeface(font);
    
  //Time Now-----------------------------------------------------------------------------------------------------------------------------------
    
        chrono= (Chronometer)findViewById(R.id.chronometer1);
        chrono.setTextColor(Color.WHITE);
        // Sets the base to now so the display starts at zero.
        chrono.setBase(SystemClock.elapsedRealtime());
        chrono.start();
        chrono.setTypeface(font);
        
        chrono.setOnChronometerTickListener(new OnChronometerTickListener(){
            public void onChronometerTick(Chronometer arg0) {
            	
            	// Chronometer ticks about once per second, so this counts elapsed seconds
            	// independently of the base set above.
            	counttime = counttime+1;
            	
                if(counttime>=60)
                {
                	// tries+1 is shown so the text already counts the move in progress: after 9
                	// attempts it reads "... + 10 Tries", which equals tries once the 10th,
                	// winning attempt lands; the game end rewrites it with the final count.
                	tvsave.setText(new StringBuilder().append(counttime/60).append("'").append(":").append(counttime%60).append("'' + ").append(tries+1).append(" Tries").toString() );

                }
            	else if (counttime<60)
                	
                {
                	 tvsave.setText("0':"+counttime+"'' + "+(tries+1)+" Tries");
                	
                }
        }});
        
	    // Used by the volume keys to change the music stream.
	    audio = (AudioManager) getSystemService(AUDIO_SERVICE); 
	    yes = MediaPlayer.create(this, R.raw.soundyes );
	    no = MediaPlayer.create(this, R.raw.soundno );
	}
	
	//volume and back buttons--------------------------------------------------------------------------------------------------
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the three handled keys return true; any other key returns false and is reported as
        // unhandled.
        boolean keyHandled = false;
        switch (keyCode) {
        case KeyEvent.KEYCODE_VOLUME_UP:
        	audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
            keyHandled = true;
            break;
        case KeyEvent.KEYCODE_VOLUME_DOWN:
        	audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
            keyHandled = true;
            break;
        case KeyEvent.KEYCODE_BACK:
        
        	keyHandled = true;
        	Intent gotomenu = new Intent("android.intent.action.CATEGORY1MENU");
            startActivity(gotomenu);
            // The popup exists only after the game ends, so it is dismissed only when present.
            if (popup != null) popup.dismiss();
            finish();
            break;
        }
        return keyHandled;
        }
	
	@Override
	protected void onDestroy() {
	  // Frees both sound players when the activity is destroyed.
	  yes.release();
	  no.release();
	  super.onDestroy();
	}
	
}
