/*
 * Runs one level of a picture memory game: a 100-cell grid of face-down tiles hides 50 pairs, and
 * a chronometer and a try counter track each game. The activity builds the screen, starts the
 * clock and hands the grid to ImageAdapterCat11. The adapter owns the shuffled pair values, the
 * prebuilt tile views and the click logic, and it reads and writes the activity's counttime, tries
 * and labels. A wrong pair is turned back after a delay by SleepHide. When all pairs are found,
 * the adapter stops the clock, shows a result popup and checks the result against a best score
 * kept in two text files on external storage.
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

public class Category2lvl09 extends Activity{
	Chronometer chrono;
	private AudioManager audio;
	MediaPlayer yes, no;
	/**
	 * Elapsed seconds, counted as one per chronometer tick rather than read from the chronometer
	 * base; the saved score text and the popup are built from it.
	 */
	int counttime;
	TextView showtries, timenow, tvsave;
	/**
	 * The inflated popup layout, kept so the popup's buttons and labels can be looked up in it.
	 */
	View pview;
	Button bpopupmenu, bpopupagain;
    Button tvcong;
    Button tvoldcong;
    /**
     * tries counts every compared pair, matched or not. oldtries holds the stored best and stays 0
     * when no tries file is read.
     */
    int tries, oldtries = 0;
	Typeface font;
	/**
	 * Stays null until the end-of-game popup is shown, so the back key only dismisses it when it
	 * exists.
	 */
	PopupWindow popup;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView; Android throws if this order is
		// reversed.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.grid12x12);
        AdView adView = (AdView) this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
            .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
            .addTestDevice("TEST_DEVICE_ID")
            .build();
        adView.loadAd(adRequest);
		// Keeps the display awake while the level is on screen, since play may go a long time
		// without touches.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Must run after setContentView, because every view it configures is found by id in that
		// layout.
		buildPieces();
		((RelativeLayout) findViewById(R.id.GridLayout3x4)).setBackgroundResource(R.drawable.gridbg2);
		((RelativeLayout) findViewById(R.id.TabLayout3x4)).setBackgroundResource(R.drawable.gridbgtab2);
    }
	
	private void buildPieces(){
		GridView gridview = (GridView) findViewById(R.id.gridview);
		gridview.setAdapter(new ImageAdapterCat11(this));
        font = Typeface.createFromAsset(getAssets(), "Chantelli_Antiqua.ttf");        
        showtries = (TextView) findViewById(R.id.texttries);
    	showtries.setTypeface(font);
    	showtries.setTextColor(Color.BLACK);
    	timenow = (TextView) findViewById (R.id.timenow);
    	tvsave = (TextView) findViewById (R.id.tvsave);
    	tvsave.setVisibility(View.INVISIBLE);
    	timenow.setText("Time ");
    	timenow.setTextColor(Color.BLACK);
    	timenow.setTypeface(font);
    	chrono = (Chronometer) findViewById(R.id.chronometer1);
    	chrono.setTextColor(Color.BLACK);
    	// Setting the base to the current elapsed time makes the visible clock start from zero
    	// when the level opens.
    	chrono.setBase(SystemClock.elapsedRealtime());
    	chrono.start();	
    	chrono.setTypeface(font);
    	chrono.setOnChronometerTickListener (new Chronometer.OnChronometerTickListener() 
    	{
			@Override
			public void onChronometerTick(Chronometer chronometer)
			{
				// A tick fires about once a second, so counttime tracks seconds. For example, 125
				// ticks give 125/60 = 2 and 125%60 = 5, shown as 2':5''. Seconds are not
				// zero-padded.
				counttime++;
				if(counttime >= 60){
					// This label is never shown. Its text is set again with the final count when
					// the game ends, and then saved. It reads
					// tries+1, one ahead of the count at tick time.
					tvsave.setText(counttime/60 + "'" + ":" + counttime%60 + "'' + " + (tries+1) + " Tries");
				}
				else if(counttime < 60){
					tvsave.setText("0':" + counttime + "'' + " + (tries+1) + " Tries");
				}
			}
		});
    	// Used only by onKeyDown to change the volume of the music stream.
    	audio = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
        // Both sounds are created once and restarted on every comparison, then released in
        // onDestroy.
        yes = MediaPlayer.create(Category2lvl09.this, R.raw.soundyes);
        no = MediaPlayer.create(Category2lvl09.this, R.raw.soundno);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
	    // Stays true for the keys handled below, which tells the system the event was consumed.
	    boolean ret_val = true;
	    switch (keyCode) 
	    {
	    	case KeyEvent.KEYCODE_BACK:
	    	{
	    		// Opens the category menu by its intent action, then dismisses the popup before
	    		// finishing, so the popup does not outlive the activity.
	    		Intent i=new Intent("android.intent.action.CATEGORY2MENU");
        		startActivity(i);
        		if (popup != null) popup.dismiss();
        		finish();
	            break;
	        }
	    	case KeyEvent.KEYCODE_VOLUME_UP:
	    		audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
	    		break;
	    	case KeyEvent.KEYCODE_VOLUME_DOWN:
	    		audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
	    		break;
	    	default:
	    	{
	    		// Returning false lets the system apply its default handling to every other key.
	    		ret_val = false;
	    		break;
	    	}
	    }
	    return ret_val;
	}
	
	@Override
    protected void onDestroy() 
	{
        // Both players are created in buildPieces during onCreate, so they exist by the time the
        // activity is destroyed.
        yes.release();
        no.release();
        super.onDestroy();
    }
	
	/**
	 * Supplies the grid's 100 tiles and holds the whole game state: the pair layout, the prebuilt
	 * views, the one face-up tile and the count of found pairs.
	 */
	public class ImageAdapterCat11 extends BaseAdapter 
	{
		private Context mContext;
		ImageView aux, imgqq;
	
		/**
		 * pieces[position] is a pair value from 0 to 49 and doubles as an index into mThumbIds.
		 * Exactly two positions share each value.
		 */
		private Integer[] pieces;
	
		/**
		 * One ImageView per grid cell, in position order. The click handler recovers a tile's
		 * position from its index in this list.
		 */
		private List imageViews;
	
		/**
		 * Position of the single face-up tile still waiting for its partner, or -1 when none is
		 * waiting.
		 */
		private int piece_up = -1;
	
		//contador de fotos acertadas
		int allok = 0;
		
		/**
		 * Holds 71 drawables, more than the 50 a game needs. The constructor shuffles this array
		 * in place, so each game draws its pictures from the first 50 entries of a random order.
		 */
		Integer[] mThumbIds = 
		{
			R.drawable.cat2_1_1, R.drawable.cat2_1_2,R.drawable.cat2_1_3,R.drawable.cat2_1_4,R.drawable.cat2_1_5,R.drawable.cat2_1_6,
			R.drawable.cat2_1_7, R.drawable.cat2_1_8,R.drawable.cat2_1_9,R.drawable.cat2_1_10,R.drawable.cat2_1_11,R.drawable.cat2_1_12,
			R.drawable.cat2_1_13, R.drawable.cat2_1_14,R.drawable.cat2_1_15,R.drawable.cat2_1_16,R.drawable.cat2_1_17,R.drawable.cat2_1_18,
			R.drawable.cat2_1_19, R.drawable.cat2_1_20,R.drawable.cat2_1_21,R.drawable.cat2_1_22,R.drawable.cat2_1_23,R.drawable.cat2_1_24,
			R.drawable.cat2_1_25, R.drawable.cat2_1_26,R.drawable.cat2_1_27,R.drawable.cat2_1_28,R.drawable.cat2_1_29,R.drawable.cat2_1_30,
			R.drawable.cat2_1_31, R.drawable.cat2_1_32,R.drawable.cat2_1_33,R.drawable.cat2_1_34,R.drawable.cat2_1_35,R.drawable.cat2_1_36,
			R.drawable.cat2_2_1, R.drawable.cat2_2_2,R.drawable.cat2_2_4,R.drawable.cat2_2_5,R.drawable.cat2_2_6,R.drawable.cat2_2_7,
			R.drawable.cat2_2_8, R.drawable.cat2_2_9,R.drawable.cat2_2_10,R.drawable.cat2_2_11,R.drawable.cat2_2_12,R.drawable.cat2_2_13,
			R.drawable.cat2_2_14, R.drawable.cat2_2_15,R.drawable.cat2_2_16,R.drawable.cat2_2_17,R.drawable.cat2_2_18,R.drawable.cat2_2_19,
			R.drawable.cat2_2_20, R.drawable.cat2_2_21,R.drawable.cat2_2_22,R.drawable.cat2_2_23,R.drawable.cat2_2_24,R.drawable.cat2_2_25,
			R.drawable.cat2_2_26, R.drawable.cat2_2_27,R.drawable.cat2_2_28,R.drawable.cat2_2_29,R.drawable.cat2_2_30,R.drawable.cat2_2_31,
			R.drawable.cat2_2_32, R.drawable.cat2_2_33,R.drawable.cat2_2_34,R.drawable.cat2_2_35,R.drawable.cat2_2_36
	    };
		//el codigo inserta los valores de 0 a 49 2 veces cada uno
	    //luego se actualiza la lista con los valores desordenados
		public ImageAdapterCat11(Context c) 
		{
	        mContext = c;
	        // Builds two copies of each value from 0 to 49, then shuffles them, so the 100 cells
	        // hold 50 pairs in random places.
	        List ipieces = new ArrayList();
	        for (int i = 0; i < 50; i++) 
	        {
	            ipieces.add(i); ipieces.add(i);
	        }
	        //desordeno
	        Collections.shuffle(ipieces);
	        // After this, position p of the grid holds pair value pieces[p].
	        pieces = (Integer[]) ipieces.toArray(new Integer[0]);
	        _createImageViews();
	        // Arrays.asList is backed by mThumbIds, so shuffling this list reorders mThumbIds
	        // itself, and show() later picks pictures from that order.
	        final List solutionList = Arrays.asList(mThumbIds);
	        Thread thread=new Thread(){
	            public void run() {
	                Collections.shuffle(solutionList);
	            }
	        };
	        // Calling run() directly executes the shuffle on the calling thread, so mThumbIds is
	        // reordered before the constructor returns and before any tile can be shown.
	        thread.run();
		}
	
		private void _createImageViews() 
		{
	        imageViews = new ArrayList();
	        for(int i = 0; i < getCount(); i++) 
	        {	        	
	        	DisplayMetrics metrics = new DisplayMetrics();
		        getWindowManager().getDefaultDisplay().getMetrics(metrics);
		        int mobwidth = metrics.widthPixels;
		        // Tiles are square and one twelfth of the screen width. For example, 1080 px / 12
		        // gives 90 px; the float division is truncated to an int.
		        int piecewidth = (int) (mobwidth / 12f);
	            ImageView imageView = new ImageView(mContext);
	            imageView.setLayoutParams(new AbsListView.LayoutParams(piecewidth, piecewidth));
	            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
	            // Every tile starts face-down; its picture is looked up only when show() flips it.
	            imageView.setImageResource(R.drawable.back_2b);
	            imageViews.add(imageView);
	            // installClick must come after add, because it fetches the view at this position
	            // from imageViews.
	            installClick(i);
	        }
	    }
	
		public int getCount() 
		{
	        // Fixed at 100, which is 2 × 50 pairs. It must match the constructor's loop and the
	        // length of pieces.
	        return 100;
	    }
	
		public Object getItem(int position) 
		{
	        return imageViews.get(position);
	    }
	
		public long getItemId(int position) 
		{
	        // The id is the pair value, so the two tiles of a pair share an id.
	        return pieces[position];
	    }
	
		//cada vista es una imagen ya creada en _createImageViews
		public synchronized View getView(int position, View convertView, ViewGroup parent) 
		{
			// Returns the prebuilt view and ignores convertView, so each position keeps its own
			// view, listener and visibility.
			return (ImageView) imageViews.get(position);		
		}
	
		//configura el onClickListener de cada imagen
		public void installClick(int position) 
		{
	        Log.d("ImageAdapter", "click *" + Integer.toString(position));
	        ImageView imageView = (ImageView) imageViews.get(position);
	        // Captured so the mismatch branch can hand this adapter to SleepHide.
	        final ImageAdapterCat11 adapter = this;
	        imageView.setOnClickListener(new View.OnClickListener() 
	        {
	        	public void onClick(View v) 
	        	{
	            	// View does not override equals, so indexOf finds this exact view. The lookup
	            	// still works after SleepHide installs a new listener.
	            	int pos = imageViews.indexOf(v);
	            	Log.d("ImageAdapter", "click!" + Integer.toString(pos));
	            	//muestra la imagen
	            	show(pos);	
	                //si entra aca entonces estoy comparando dos imagenes
	            	if ( piece_up != -1 && piece_up != pos) 
	                {
	                	// This == compares Integer objects. It holds for equal values because
	                	// values 0 to 49 were autoboxed, and autoboxing reuses cached Integer
	                	// instances in that range.
	                	if(pieces[pos] == pieces[piece_up]) 
	                	{
	                		//incremento contador de fotos acertadas
	                		allok++;
	                		// A found pair also counts as a try, so the final count is at least
	                		// 50.
	                		tries++;
	                		yes.start();
	                		//si las 50 parejas estan acertadas muestra el popup 
	                		if(allok == 50)
	                		{
	                			// Stopping the clock freezes counttime, so the tick listener no
	                			// longer overwrites tvsave after this point.
	                			chrono.stop();
	                			// Final result text, saved later as the score. For example,
	                			// counttime 125 and tries 60 give "2':5'' + 60 Tries".
	                			tvsave.setText(counttime/60 + "'" + ":" + counttime%60 + "'' + " + tries + " Tries");
	        		        	DisplayMetrics metrics = new DisplayMetrics();
	        					getWindowManager().getDefaultDisplay().getMetrics(metrics);
	        					float mobwidth = metrics.widthPixels;
	        					// The popup side is the screen width divided by 1.2. For example,
	        					// a 1080 px width gives a 900 px square.
	        					final int popupsize = (int)(mobwidth/1.2);
	        					LayoutInflater layoutInflater = (LayoutInflater) Category2lvl09.this.getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        					pview = layoutInflater.inflate(R.layout.popup, null);
	        					final PopupWindow pw = new PopupWindow(pview);
	        					// Stored in the field so the back key can dismiss it.
	        					popup = pw;
	        					pw.showAtLocation(pview, Gravity.CENTER, 0, 0);
	        					// The PopupWindow was built without a size, so it is sized here
	        					// after being shown.
	        					pw.update(0, 0, popupsize, popupsize);
	        					//current score compare popup
	        					tvoldcong = (Button) pview.findViewById(R.id.tvoldpopup);
	        					tvoldcong.setTypeface(font);
	        			        tvoldcong.setTextColor(Color.WHITE);
	        			    	//read the old score and update the text
	        			    	File sdcard = Environment.getExternalStorageDirectory();
	        			        // Score text file in the s1 folder under the external storage
	        			        // root; its companion below holds only the try count.
	        			        File fileread = new File(sdcard,
	        			                "/com.AgeRock.memory/s1/cat2_9.txt");
	        			        StringBuilder textold = new StringBuilder();
	        			        try {
	        			            BufferedReader brold = new BufferedReader(new FileReader(
	        			                    fileread));
	        			            String lineold;

	        			            // Lines are joined without separators, and the label is
	        			            // rewritten on each pass. If the file is missing, the
	        			            // exception is swallowed and the label keeps its layout text.
	        			            while ((lineold = brold.readLine()) != null) {
	        			                textold.append(lineold);
	        			                tvoldcong.setText("Previous Best Score " + textold);
	        			            }
	        			            brold.close();
	        			        } catch (IOException e) {	
	        			        }
	        			        
	        					File sdcardoldtr = Environment.getExternalStorageDirectory();
	        					File fileoldtr = new File(sdcardoldtr,
	        			                "/com.AgeRock.memory/s1/trcat2_9.txt");
	        			        StringBuilder textoldtr = new StringBuilder();
	        			        // The tries file is read only if it exists; without it, the
	        			        // previous-best label is hidden.
	        			        if (fileoldtr.exists())
	        			        {
	        			        try {
	        			            BufferedReader brc = new BufferedReader(new FileReader(
	        			                    fileoldtr));
	        			            String linec;
	        			            while ((linec = brc.readLine()) != null) 
	        			            {
	        			            	textoldtr.append(linec);
	        			            	// Parses the text joined so far on every line, so a file
	        			            	// split over lines such as "4" and "2" yields 42.
	        			            	oldtries = Integer.valueOf(textoldtr.toString());
	        			            }
	        			            brc.close();
	        			        } catch (IOException e) 
	        			        {	
	        			        }
	        			        }    
	        			        else
	        			        {
	        			        tvoldcong.setVisibility(View.INVISIBLE);
	        			        }
	        			        	// The result is compared against the stored best only when
	        			        	// both files exist.
	        			        	if(fileread.exists() && fileoldtr.exists())
	        						{
	        							// Only tries decide a best, and time is ignored. A tie
	        							// keeps the old score. If the tries file is empty,
	        							// oldtries stays 0 and no result can beat it.
	        							if(tries < oldtries)
	        								{
	        							File folder = new File(Environment.getExternalStorageDirectory().toString() + "/com.AgeRock.memory/s1");
	        				    		// Creates the folder if it is missing; the score file is
	        				    		// then replaced, not appended to.
	        				    		folder.mkdirs();
	        				    		String sFileName = "cat2_9.txt";
	        				    		File file = new File(folder.toString(), sFileName);
	        				    		String sBody = tvsave.getText().toString();
	        				    		byte[] data = new String(sBody).getBytes();
	        				    		// The tries file is written only if the score file was
	        				    		// written first. The toast reports whether both writes
	        				    		// succeeded.
	        				    		boolean saved = true;
	        				    		try 
	        				    		{
	        								FileOutputStream fos = new FileOutputStream(file);
	        								try {
	        								fos.write(data);
	        								fos.flush();
	        								} finally {
	        								// The stream is closed in finally even when write or
	        								// flush throws; the outer catch then marks the save as
	        								// failed.
	        								fos.close();
	        								}
	        							} 
	        				    		catch (FileNotFoundException e) { saved = false; } 
	        				    		catch (IOException e) { saved = false; }
	        				    		//write the tries
	        							File folder2 = new File(Environment.getExternalStorageDirectory().toString() + "/com.AgeRock.memory/s1");
	        				    		folder2.mkdirs();
	        				    		String sFileName2 = "trcat2_9.txt";
	        				    		File file2 = new File(folder2.toString(), sFileName2);
	        				    		String sBody2 = "" + tries;
	        				    		byte[] data2 = new String(sBody2).getBytes();
	        				    		if(saved) try 
	        				    		{
	        								FileOutputStream fos2 = new FileOutputStream(file2);
	        								try {
	        								fos2.write(data2);
	        								fos2.flush();
	        								} finally {
	        								fos2.close();
	        								}
	        							} 
	        				    		catch (FileNotFoundException e) { saved = false; } 
	        				    		catch (IOException e) { saved = false; }
	        				    		if(saved)
	        				    			Toast.makeText(getApplicationContext(), "This Was Best Score!", Toast.LENGTH_LONG).show();
	        				    		else
	        				    			Toast.makeText(getApplicationContext(), "Best Score Could Not Be Saved!", Toast.LENGTH_LONG).show();
	        								}
	        							else
	        							{
	            							// Shown when tries did not beat the stored count;
	            							// neither file is touched.
	            							Toast.makeText(getApplicationContext(), "Was Not The Best Result!", Toast.LENGTH_LONG).show();
	        							}
	        						}
	        						else
	        						{
	        							// With no score file or no tries file yet, the result is
	        							// stored whatever the count.
	        							File folder = new File(Environment.getExternalStorageDirectory().toString() + "/com.AgeRock.memory/s1");
	        				    		folder.mkdirs();
	        				    		String sFileName = "cat2_9.txt";
	        				    		File file = new File(folder.toString(), sFileName);
	        				    		String sBody = tvsave.getText().toString();
	        				    		byte[] data = new String(sBody).getBytes();
	        				    		boolean saved = true;
	        				    		try 
	        				    		{
	        								FileOutputStream fos = new FileOutputStream(file);
	        								try {
	        								fos.write(data);
	        								fos.flush();
	        								} finally {
	        								fos.close();
	        								}
	        							} 
	        				    		catch (FileNotFoundException e) { saved = false; } 
	        				    		catch (IOException e) { saved = false; }
	        				    		//write the tries
	        							File folder2 = new File(Environment.getExternalStorageDirectory().toString() + "/com.AgeRock.memory/s1");
	        				    		folder2.mkdirs();
	        				    		String sFileName2 = "trcat2_9.txt";
	        				    		File file2 = new File(folder2.toString(), sFileName2);
	        				    		String sBody2 = "" + tries;
	        				    		byte[] data2 = new String(sBody2).getBytes();
	        				    		if(saved) try 
	        				    		{
	        								FileOutputStream fos2 = new FileOutputStream(file2);
	        								try {
	        								fos2.write(data2);
	        								fos2.flush();
	        								} finally {
	        								fos2.close();
	        								}
	        							} 
	        				    		catch (FileNotFoundException e) { saved = false; } 
	        				    		catch (IOException e) { saved = false; }
	        				    		if(!saved)
	        				    			Toast.makeText(getApplicationContext(), "Score Could Not Be Saved!", Toast.LENGTH_LONG).show();
	        				    		// Hidden because there is no complete earlier pair of
	        				    		// files to show, even if a score file alone was present.
	        				    		tvoldcong.setVisibility(View.INVISIBLE);
	        						}
	        					
	        					// Returns to the category menu and closes both the popup and this
	        					// level.
	        					bpopupmenu = (Button) pview.findViewById(R.id.bhighscore);
	        					bpopupmenu.setOnClickListener(new View.OnClickListener() {			
	        						public void onClick(View v) {
	        							Intent gotomenu = new Intent("android.intent.action.CATEGORY2MENU");
	        							startActivity(gotomenu);
	        							pw.dismiss();
	        							finish();
	        						}
	        					});
	        					bpopupagain = (Button) pview.findViewById(R.id.btryagain);
	        					bpopupagain.setOnClickListener(new View.OnClickListener() {			
	        						public void onClick(View v) {
	        							// Finishes this level and starts it again by its intent
	        							// action; the new activity builds a new adapter and
	        							// reshuffles.
	        							Category2lvl09.this.finish();
	        							pw.dismiss();
	        								Intent playagain = new Intent("android.intent.action.CATEGORY2LVL09");
	        								startActivity(playagain);
	        						}
	        					});
	        					tvcong = (Button) pview.findViewById(R.id.tvpopup);
	        					tvcong.setTypeface(font);
	        			        tvcong.setTextColor(Color.WHITE);
	        			        // Uses the same minutes, seconds and tries format as the saved
	        			        // tvsave text.
	        			        if(counttime >= 60){
	        						tvcong.setText("Score In This Game " + counttime/60 + "':" + counttime%60 + "'' + " + tries + " Tries");
	        					}
	        					else if(counttime < 60){
	        						tvcong.setText("Score In This Game " + "0':" + counttime + "'' + " + tries + " Tries");
	        					}
	                		}
	                		//quito los click de la pareja acertada
	                		removeClick(pos);
	                		// removeClick(piece_up) must run last, so aux ends up pointing to the
	                		// earlier face-up tile that is hidden below.
	                		removeClick(piece_up);
	                		//no es un error de copiar y pegar
	                		//imgqq apunta a la ultima imagen (la que se revela al comparar)
	                		//aux a la imagen que estaba boca arriba
	                		imgqq.setVisibility(View.INVISIBLE);
	        				// imgqq was set by show(pos), so together these two lines hide both
	        				// tiles of the found pair and leave empty cells.
	        				aux.setVisibility(View.INVISIBLE);
	                	}else{ // No era la misma imagen
	                		// Mismatch: the sound plays and the try is counted at once, and the
	                		// pair flips back later.
	                		no.start();
	                		tries++;
	                		int aux[] = 
	                		{
	                				piece_up, pos
	                		};
	                		// The SleepHide constructor removes both listeners at once, so neither
	                		// tile can be clicked while the pair is still shown.
	                		SleepHide sleephide = new SleepHide(mContext, adapter, aux);
	                		Handler mHandler = new Handler();
	                		// The Handler is created on the UI thread, so the hide runs there 600
	                		// ms later and the pair stays visible until then.
	                		mHandler.postDelayed(sleephide,600);
	                	}
	                    // Cleared after every comparison, whether it was a match or not, so the
	                    // next click starts a new pair.
	                    piece_up= -1;
	                    showtries.setText(tries + " tries");
	                } else { // No habia ninguna imagen boca arriba asi que la pongo
	                	// Marks the first tile of a pair. A second click on the same face-up tile
	                	// also lands here and changes nothing, without counting a try.
	                	piece_up= pos;
	                }                    
	            }
	        });
	    }
	
		//quita el click de la pieza
		public void removeClick(int position) 
		{
	    	// aux keeps the last tile whose listener was removed; the match branch relies on this
	    	// to hide it.
	    	aux = (ImageView) imageViews.get(position);
			aux.setOnClickListener(null);
	    }
	
	    public void hide(int position) 
	    {
	    	ImageView img = (ImageView) imageViews.get(position);
	    	int resid = pieces[position];
	    	// A tile flipped back after a mismatch shows back_2, a different drawable from the
	    	// back_2b used at the start.
	    	img.setImageResource(R.drawable.back_2);
	    }
	
	    public void show(int position) 
	    {
	    	//arma la pieza con el id correcto
	    	imgqq = (ImageView) imageViews.get(position);
	    	// The pair value indexes the shuffled mThumbIds, so both tiles of a pair show the same
	    	// picture.
	    	int piece = pieces[position];
	    	imgqq.setImageResource(mThumbIds[piece]);
	    }
	}
	
	//espera y vuelve a tapar las dos piezas
class SleepHide implements Runnable {
	
		private Context context;
		private ImageAdapterCat11 adapter;
		/**
		 * Always holds two positions: the earlier face-up tile first, then the tile just clicked.
		 */
		private int[] positions;
		
		public SleepHide(Context context, ImageAdapterCat11 adapter, int[] positions) {
			this.context = context;
			this.adapter = adapter;
			this.positions = positions;
			Log.d("SleepHide", "click!");
			// Locks both tiles from the moment the mismatch is found until run() restores them.
			adapter.removeClick(positions[0]);
			adapter.removeClick(positions[1]);
		}
		
		/**
		 * Turns both tiles face-down and then gives each a new click listener, which returns them
		 * to play.
		 */
		public void run() {
			Log.d("SleepHide", "run!");
			adapter.hide(positions[0]);
			adapter.hide(positions[1]);
			adapter.installClick(positions[0]);
			adapter.installClick(positions[1]);
		}
	}
}
