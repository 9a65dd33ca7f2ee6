/*
 * Runs one level of a memory-match game. Twelve face-down tiles hide six random image pairs, and
 * the level times the game and counts tries. onCreate sets up the layout and ad banner, then
 * buildPieces wires the grid adapter, the chronometer and the two sounds. The inner adapter owns
 * the tile views and the pair layout. Each tile's click listener flips the tile and compares it
 * with the tile already up, then either clears the pair or hands it to SleepHide to flip back.
 * After the sixth pair the handler stops the clock, shows a popup, and compares and stores the
 * best result in two text files on external storage.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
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

public class Category4lvl01 extends Activity {
	private AudioManager audio;
	MediaPlayer yes,no;
	/**
	 * Counts every compared pair, matched or missed, so a perfect game ends at 6.
	 */
	int tries;
	/**
	 * Seconds elapsed, raised by the tick listener rather than read from the chronometer base.
	 */
	int counttime;
	Chronometer chrono;
	Button tvcong,tvoldcong,bpopupmenu,bpopupagain;
	TextView tvsave,showtries,timenow;
	View pview;
	Typeface font;
	/**
	 * Tries read from the stored tries file at the end of a game; stays 0 when that file is
	 * absent.
	 */
	int oldtries = 0;
	/**
	 * Kept so the back key can dismiss the end-of-game popup if it is showing.
	 */
	PopupWindow popup;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(1);
		getWindow().setFlags(1024, 1024);
		setContentView(R.layout.grid4x3);
	    AdView adView = (AdView) findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder()
	    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		.addTestDevice("TEST_DEVICE_ID")
	    .build();
	    adView.loadAd(adRequest);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.buildPieces();
		RelativeLayout ed=(RelativeLayout)findViewById(R.id.GridLayout3x4);
		ed.setBackgroundResource(R.drawable.gridbg4);
		RelativeLayout ed2=(RelativeLayout)findViewById(R.id.TabLayout3x4);
		ed2.setBackgroundResource(R.drawable.gridbgtab4);
	}
	private void buildPieces() {
		GridView gridview = (GridView)findViewById(R.id.gridview);
		gridview.setAdapter(new ImageAdapterCat11(this));
		font = Typeface.createFromAsset(getAssets(), "Chantelli_Antiqua.ttf");
		showtries=(TextView)findViewById(R.id.texttries);
		showtries.setTypeface(font);
		showtries.setTextColor(Color.BLACK);
		timenow=(TextView)findViewById(R.id.timenow);
		tvsave=(TextView)findViewById(R.id.tvsave);
		tvsave.setVisibility(View.INVISIBLE);
		timenow.setText("Time ");
		timenow.setTextColor(Color.BLACK);
		timenow.setTypeface(font);
		chrono=(Chronometer)findViewById(R.id.chronometer1);
		chrono.setTextColor(Color.BLACK);
		// Setting the base to now makes the clock start at zero when the tiles are built.
		chrono.setBase(SystemClock.elapsedRealtime());
        chrono.start();
        chrono.setTypeface(font);
        // The tick listener runs about once a second, so tvsave always holds the current time and
        // count even while hidden.
        chrono.setOnChronometerTickListener(new OnChronometerTickListener() {
            public void onChronometerTick(Chronometer chronometer) {
            	counttime++;
            	if (counttime >=60){
            		// counttime goes up once per tick, so it counts seconds. For example, 75 gives
            		// "1':15'' + ...". The count is tries+1 for the coming try. At the win the
            		// text is set again from the final tries before it is saved.
            		tvsave.setText("" + counttime/60 + "'" + ":"+ counttime%60 + "'' + " + (tries+1) + " Tries");
            	}else if (counttime < 60){
            		tvsave.setText("0':"+ counttime + "'' + " + (tries+1) + " Tries");
            	}
            }
        });
        // yes plays on a match and no on a miss; both players are released in onDestroy.
        audio=(AudioManager)getSystemService(AUDIO_SERVICE);
        this.yes=MediaPlayer.create(this,R.raw.soundyes);
        this.no=MediaPlayer.create(this,R.raw.soundno);
	}
	@Override
	public boolean onKeyDown(int key, KeyEvent event){
		switch(key){
			case KeyEvent.KEYCODE_VOLUME_UP:
				// Volume keys are consumed here and move the music stream, with the system volume
				// UI shown.
				audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
				return true;
			case KeyEvent.KEYCODE_VOLUME_DOWN:
				audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
				return true;
			case KeyEvent.KEYCODE_BACK:
				// Back opens the category menu by intent action and finishes this level,
				// dismissing any popup first.
				Intent intent = new Intent("android.intent.action.CATEGORY4MENU");
			    startActivity(intent);
			    if (popup != null) popup.dismiss();
			    finish();
				return true;
		}
		// Returning false lets the system handle every other key.
		return false;
	}
	@Override
	protected void onDestroy(){
		this.yes.release();
		this.no.release();
		super.onDestroy();
	}
	/**
	 * Holds the twelve tile views, built once in the constructor. getView returns them as they are
	 * and ignores convertView, so each position keeps the same view and listener.
	 */
	public class ImageAdapterCat11 extends BaseAdapter{
		private Context mContext;
		private List imageViews;
		/**
		 * pieces[position] is the pair id, 0 to 5, of that tile; exactly two tiles share each id.
		 */
		private Integer[] pieces;
		/**
		 * -1 while no tile waits for its partner, else the position of the first tile flipped.
		 */
		private int piece_up = -1;
		/**
		 * Matched pairs so far; the game ends when it reaches 6.
		 */
		int allok=0;
		/**
		 * imgqq is the view last passed to show and aux the view last passed to removeClick; the
		 * match branch hides the pair through these two.
		 */
		ImageView aux,imgqq;
		/**
		 * Thirty-two faces. After the constructor shuffles this array, only slots 0 to 5 are ever
		 * shown, so each game uses a random six.
		 */
		Integer[] mThumbIds = {
				R.drawable.cat4_1_1,R.drawable.cat4_1_2,R.drawable.cat4_1_3,R.drawable.cat4_1_4,
	            R.drawable.cat4_1_5,R.drawable.cat4_1_6,R.drawable.cat4_1_7,R.drawable.cat4_1_8,
	            R.drawable.cat4_1_9,R.drawable.cat4_1_10,R.drawable.cat4_1_11,R.drawable.cat4_1_12,
	            R.drawable.cat4_1_13,R.drawable.cat4_1_14,R.drawable.cat4_1_15,R.drawable.cat4_1_16,
	            R.drawable.cat4_1_17,R.drawable.cat4_1_18,R.drawable.cat4_1_19,R.drawable.cat4_1_20,
	            R.drawable.cat4_1_21,R.drawable.cat4_1_22,R.drawable.cat4_1_23,R.drawable.cat4_1_24,
	            R.drawable.cat4_1_25,R.drawable.cat4_1_26,R.drawable.cat4_1_27,R.drawable.cat4_1_28,
	            R.drawable.cat4_1_29,R.drawable.cat4_1_30,R.drawable.cat4_1_31,R.drawable.cat4_1_32
			};
		public ImageAdapterCat11(Context c) {
			mContext = c;
			// Builds ids 0..5 twice each, e.g. [0,0,1,1,...,5,5], then shuffles so the pairs land
			// in random cells.
			List ipieces=new ArrayList();
			for (int i = 0; i < 6; i++) {
				ipieces.add(i);
				ipieces.add(i);
			}
			java.util.Collections.shuffle(ipieces);
			this.pieces = (Integer[])ipieces.toArray(new Integer[0]);
			// pieces must be set first, and installClick looks views up in the list this fills.
			this._createImageViews();
			final List solutionList = Arrays.asList(mThumbIds);
			// The list is backed by mThumbIds, so this shuffles the images in place
		    Thread random = new Thread() {
		    	public void run() {
		    		Collections.shuffle(solutionList);
		    	}
			}; random.run();
		}
		private void _createImageViews() {
			this.imageViews = new ArrayList();
			for (int i = 0; i < this.getCount(); i++) {
				DisplayMetrics dp=new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(dp);
			    // Each tile is a fifth of the screen width, e.g. 1080 px gives 216 px squares.
			    int size = (int) (dp.widthPixels / 5.0f);
				ImageView imageView = new ImageView(mContext);
				imageView.setLayoutParams(new GridView.LayoutParams(size, size));
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageView.setImageResource(R.drawable.back_2b);
				this.imageViews.add(imageView);
				// Called after the add so installClick can fetch the view at position i.
				this.installClick(i);
			}
		}

		public int getCount(){
			// Fixed at 12, which must stay twice the six pair ids built in the constructor.
			return 12; 
		}
		public Object getItem(int position){
			return this.imageViews.get(position);
		}
		public long getItemId(int position) {
			// Returns the pair id, so both tiles of a pair report the same id.
			return this.pieces[position];
		}
		public synchronized View getView(int position, View convertView,ViewGroup parent){
			return (ImageView)this.imageViews.get(position);
		}
		public void installClick(final int position) {
			Log.d("ImageAdapter", "click *" + Integer.toString(position));
			ImageView image=(ImageView)this.imageViews.get(position);
			final ImageAdapterCat11 cat = this;
			image.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// The position is looked up from the tapped view rather than taken from the
					// captured parameter.
					int pos=imageViews.indexOf(v);
					Log.d("ImageAdapter", "click!" + Integer.toString(pos));
					show(pos);
					// A first flip, or a second tap on the tile already up, only records it; no
					// try is counted.
					if(piece_up==-1||piece_up==pos){
						piece_up = pos;
					}else{
						if(pieces[pos]==pieces[piece_up]) {
							allok=allok+1;
							tries++;
							yes.start();
							// The sixth match ends the game: stop the clock, show the popup, then
							// load and save scores.
							if (allok==6){
								chrono.stop();
								tvsave.setText("" + counttime/60 + "'" + ":"+ counttime%60 + "'' + " + tries + " Tries");
								DisplayMetrics dp=new DisplayMetrics();
								getWindowManager().getDefaultDisplay().getMetrics(dp);
								float aws=dp.widthPixels;
								// The popup is a square of width/1.2, e.g. 1080 px gives 900 px,
								// applied by update after it is shown.
								int asw2=(int)(aws/1.2);
								LayoutInflater layoutInflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
								pview=layoutInflater.inflate(R.layout.popup,null);
								final PopupWindow pw=new PopupWindow(pview);
								popup = pw;
								pw.showAtLocation(pview, Gravity.CENTER, 0, 0);
								pw.update(0,0,asw2,asw2);
								tvoldcong=(Button)pview.findViewById(R.id.tvoldpopup);
								tvoldcong.setTypeface(font);
								tvoldcong.setTextColor(Color.WHITE);
								File sdcard = Environment.getExternalStorageDirectory();
								File fileread = new File(sdcard,"/com.AgeRock.memory/s1/cat4_1.txt");
					    	    StringBuilder textold = new StringBuilder();
					    	    try {
					    	        BufferedReader brold = new BufferedReader(new FileReader(fileread));
					    	        String lineold;
					    	        // Lines are joined, and the button shows the text so far. An
					    	        // IOException, including a missing file, is ignored and leaves
					    	        // the button's layout text.
					    	        while ((lineold = brold.readLine()) != null) {
					    	            textold.append(lineold);
					    	        	tvoldcong.setText("Previous Best Score " + textold);
					    	        }
					    	        brold.close();
					    	    }
					    	    catch (IOException e) {
					    	    }
					    	    File sdcardoldtr = Environment.getExternalStorageDirectory();
					    	    File fileoldtr = new File(sdcardoldtr,"/com.AgeRock.memory/s1/trcat4_1.txt");
					    	    StringBuilder textoldtr = new StringBuilder();
					    	    // The tries file decides both whether the previous best is shown
					    	    // and, below, whether a new result is always stored.
					    	    if(fileoldtr.exists()){
					    		    try {
					    		        BufferedReader brc = new BufferedReader(new FileReader(fileoldtr));
					    		        String linec;
					    		        while ((linec = brc.readLine()) != null) 
					    		        {
					    		            textoldtr.append(linec);
					    		        	// The joined text is parsed as the stored try count.
					    		        	oldtries=Integer.valueOf(textoldtr.toString()).intValue();
					    		        }
					    		        brc.close();
					    		    } catch (IOException e) {
					    		    }
					    	    }else{
					    	    	tvoldcong.setVisibility(View.INVISIBLE);
					    	    }
					    	    if (fileread.exists()){
					    	    	// Fewer tries counts as better, and time is not compared. When
					    	    	// the tries file is missing, the result is stored.
					    	    	if (tries<oldtries || !fileoldtr.exists()){
					    	    		// Both the score text and the tries file are rewritten.
					    	    		// saved becomes false if either write throws, and the
					    	    		// toast reports which.
					    	    		File folder = new File(Environment.getExternalStorageDirectory().toString()+"/com.AgeRock.memory/s1");
					    				folder.mkdirs();
					    				String extStorageDirectory = folder.toString();
					    				String filename = "cat4_1.txt";
					    				File file = new File (extStorageDirectory, filename);
					    				// The saved text is the time and tries at the end of
					    				// this game.
					    				byte[] data = new String("" + counttime/60 + "':" + counttime%60 + "'' + " + tries + " Tries").getBytes();
					    				boolean saved = true;
					    				try {
					    					FileOutputStream fos = new FileOutputStream(file);
					    					try {
					    					fos.write(data);
					    				    fos.flush();
					    					} finally {
					    				    fos.close();
					    					}
					    				} 
					    				catch (FileNotFoundException e) {saved = false;} 
					    				catch (IOException e) {saved = false;}
					    				File folder2 = new File(Environment.getExternalStorageDirectory().toString()+"/com.AgeRock.memory/s1");
					    				folder2.mkdirs();
					    				String extStorageDirectory2 = folder2.toString();
					    				String filename2 = "trcat4_1.txt";
					    				File file2 = new File (extStorageDirectory2, filename2);
					    				byte[] data2 = new String("" + tries).getBytes();
					    				try {
					    					FileOutputStream fos2 = new FileOutputStream(file2);
					    				    try {
					    				    fos2.write(data2);
					    				    fos2.flush();
					    				    } finally {
					    				    fos2.close();
					    				    }
					    				} 
					    				catch (FileNotFoundException e) {saved = false;} 
					    				catch (IOException e) {saved = false;}
					    				Toast.makeText(getApplicationContext(), saved ? "This Was Best Score!" : "Best Score Could Not Be Saved!", Toast.LENGTH_LONG).show();
					    	    	}else{
					    	    		Toast.makeText(getApplicationContext(), "Was Not The Best Result!", Toast.LENGTH_LONG).show();
					    	    	}
					    	    }else{
						    		// With no stored score, the first finished game is stored
						    		// unconditionally, using tvsave's text set at the win. The
						    		// previous-best button is hidden because there is nothing to
						    		// show.
						    		File folder = new File(Environment.getExternalStorageDirectory().toString()+"/com.AgeRock.memory/s1");
						    		folder.mkdirs();
						    		String extStorageDirectory = folder.toString();
						    		String filename = "cat4_1.txt";
						    		File file = new File (extStorageDirectory, filename);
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
						    		} 
						    		catch (FileNotFoundException e) {saved = false;} 
						    		catch (IOException e) {saved = false;}
						    		File folder2 = new File(Environment.getExternalStorageDirectory().toString()+"/com.AgeRock.memory/s1");
									folder2.mkdirs();
									String extStorageDirectory2 = folder2.toString();
									String filename2 = "trcat4_1.txt";
									File file2 = new File (extStorageDirectory2, filename2);
									byte[] data2 = new String("" + tries).getBytes();
									try {
					    				FileOutputStream fos2 = new FileOutputStream(file2);
					    			    try {
					    			    fos2.write(data2);
					    			    fos2.flush();
					    			    } finally {
					    			    fos2.close();
					    			    }
					    			} 
					    			catch (FileNotFoundException e) {saved = false;} 
					    			catch (IOException e) {saved = false;}
					    			// A toast appears here only when a write failed.
					    			if (!saved) Toast.makeText(getApplicationContext(), "Score Could Not Be Saved!", Toast.LENGTH_LONG).show();
					    			tvoldcong.setVisibility(View.INVISIBLE);
					    		}
					    	    // Goes to the category menu and closes this level.
					    	    bpopupmenu=(Button)pview.findViewById(R.id.bhighscore);
								bpopupmenu.setOnClickListener(new OnClickListener() {
					    		public void onClick(View v) {
					    			Intent gotomenu = new Intent("android.intent.action.CATEGORY4MENU");
									startActivity(gotomenu);
									pw.dismiss();
									finish();
					    	}});
					    	// Finishes this level and starts it again by the same action, which
					    	// gives a fresh shuffle, clock and count.
					    	bpopupagain=(Button)pview.findViewById(R.id.btryagain);
							bpopupagain.setOnClickListener(new OnClickListener() {
				    		public void onClick(View v) {
				    			finish();
				    			pw.dismiss();
				    			Intent playagain = new Intent("android.intent.action.CATEGORY4LVL01");
				    			startActivity(playagain);
				    	}});
					    	tvcong=(Button)pview.findViewById(R.id.tvpopup);
					    	tvcong.setTypeface(font);
							tvcong.setTextColor(Color.WHITE);
							// For 75 seconds and 9 tries this reads "Score In This Game 1':15'' +
							// 9 Tries".
							if (counttime >=60){
								tvcong.setText("Score In This Game " + counttime/60 + "':"+ counttime%60 + "'' + " + tries + " Tries");
				    		}else if (counttime < 60){
				    			tvcong.setText("Score In This Game 0':"+ counttime + "'' + " + tries + " Tries");
				    		}
						}
						// removeClick(pos) then removeClick(piece_up) leaves aux on the first
						// tile, while show(pos) left imgqq on the second, so the next two lines
						// hide both matched tiles.
						removeClick(pos);
						removeClick(piece_up);
						imgqq.setVisibility(View.INVISIBLE);
						aux.setVisibility(View.INVISIBLE);
					}else{
						// On a miss both tiles stay face up for 600 ms before SleepHide turns them
						// down again.
						no.start();
						tries++;
						int[] aux = {piece_up,pos};
						SleepHide update = new SleepHide(mContext,cat,aux);
				        Handler mHandler = new Handler();
				        mHandler.postDelayed(update,600);
					}
					// Runs after both a match and a miss, so the next tap starts a new pair.
					piece_up = -1;
					showtries.setText("" + tries + " tries");
				}
			}});
		}
		/**
		 * Besides removing the listener, this stores the view in aux, which the match branch then
		 * hides.
		 */
		public void removeClick(final int position) {
			this.aux=(ImageView)this.imageViews.get(position);
			aux.setOnClickListener(null);
		}
		/**
		 * Puts the face-down image back on the tile; its listener is restored separately by
		 * installClick.
		 */
		public void hide(final int position) {
			ImageView img=(ImageView)this.imageViews.get(position);
			int i = this.pieces[position];
			img.setImageResource(R.drawable.back_2);
		}
		/**
		 * Maps the tile's pair id through the shuffled mThumbIds, e.g. id 3 shows whatever face
		 * now sits at slot 3.
		 */
		public void show(final int position) {
			this.imgqq=(ImageView) this.imageViews.get(position);
			int i = this.pieces[position];
			imgqq.setImageResource(this.mThumbIds[i]);
		}
	}
	/**
	 * Flips back a missed pair after a delay. The constructor removes both listeners at once so
	 * the face-up tiles cannot be tapped, and run hides them and reinstalls the listeners.
	 */
	class SleepHide implements Runnable {
        private int[] positions;
        private Context context;
        private ImageAdapterCat11 adapter;
        public SleepHide(Context context, ImageAdapterCat11 adapter, int[] positions) {
        	this.context = context;
            this.adapter = adapter;
            this.positions = positions;
            Log.d("SleepHide", "click!");
            adapter.removeClick(positions[0]);
            adapter.removeClick(positions[1]);
        }
        public void run() {
        	Log.d("SleepHide", "run!");
            // The Handler was made on the UI thread, so run executes there and can touch the views
            // directly.
            this.adapter.hide(this.positions[0]);
            this.adapter.hide(this.positions[1]);
            this.adapter.installClick(this.positions[0]);
            this.adapter.installClick(this.positions[1]);
        }
	}
}
