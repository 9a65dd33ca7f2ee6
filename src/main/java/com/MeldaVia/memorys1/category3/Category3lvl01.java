/*
 * Runs one level of a memory game where twelve face-down tiles hide six shuffled pairs of images,
 * and the player turns them over two at a time. The activity sets up the screen, timer, sounds and
 * keys, and its inner adapter owns the tiles and the click rules. On a mismatch, SleepHide flips
 * the two tiles back after a delay. The adapter writes into the activity's shared fields tries,
 * counttime, tvsave and popup. After the sixth match, a popup shows the score and compares it with
 * a best score kept in two text files on external storage.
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

//////////////////////// Load Elements ////////////////////////
public class Category3lvl01 extends Activity {
	
	/**
	 * Used only by onKeyDown to change the volume.
	 */
	private AudioManager audio;
	/**
	 * Played on a match or a mismatch, and released in onDestroy.
	 */
	MediaPlayer yes, no;

	TextView timenow;
	/**
	 * Stays invisible and holds the score as text, and that text is what gets written to the
	 * best-score file.
	 */
	TextView tvsave;
	
	Chronometer chrono;
	TextView showtries;
	
	/**
	 * Counts every turned pair, matched or not, and is raised by the adapter's click listener.
	 */
	int tries;
	/**
	 * Seconds since the level started, counted by chronometer ticks rather than read from the
	 * chronometer.
	 */
	int counttime;
	Button bpopupmenu, bpopupagain, tvcong, tvoldcong;
	Typeface font;
	
	View pview;
	/**
	 * Stays null until the end popup is shown, which is why the back key checks it before
	 * dismissing.
	 */
	PopupWindow popup;
	/**
	 * Tries read from the stored best file, and stays 0 if that file is absent.
	 */
	int oldtries=0;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.grid4x3);
		
		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
	    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
	    .addTestDevice("TEST_DEVICE_ID")
	    .build();
		adView.loadAd(adRequest);
	
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		// Must come after setContentView, because buildPieces looks up views in the inflated
		// layout.
		buildPieces();
		
		RelativeLayout GridLayout3x4 = (RelativeLayout) findViewById(R.id.GridLayout3x4);
		GridLayout3x4.setBackgroundResource(R.drawable.gridbg3 );
		
		RelativeLayout TabLayout3x4 = (RelativeLayout) findViewById(R.id.TabLayout3x4);
		TabLayout3x4.setBackgroundResource(R.drawable.gridbgtab3);
	}
//////////////////////////////////////////////////////////////////////////////////////////
	private void buildPieces(){
		GridView gridview = (GridView) findViewById(R.id.gridview);
		// The adapter's constructor builds, shuffles and wires all twelve tiles before the grid
		// asks for them.
		gridview.setAdapter(new ImageAdapterCat11(this));
		
		font=Typeface.createFromAsset(getAssets(),"Chantelli_Antiqua.ttf");
		showtries = (TextView) findViewById(R.id.texttries);
		showtries.setTypeface(font);
		showtries.setTextColor(Color.BLACK);
		timenow = (TextView) findViewById(R.id.timenow);
		tvsave = (TextView) findViewById(R.id.tvsave);
		tvsave.setVisibility(View.INVISIBLE);
		timenow.setText("Time ");
		timenow.setTextColor(Color.BLACK);
		timenow.setTypeface(font);
		chrono=(Chronometer)findViewById(R.id.chronometer1);
		chrono.setTextColor(Color.BLACK);
		// A base of the current elapsed time makes the shown time start at zero.
		chrono.setBase(SystemClock.elapsedRealtime());
		chrono.start();
		chrono.setTypeface(font);
		chrono.setOnChronometerTickListener( new Chronometer.OnChronometerTickListener(){

			public void onChronometerTick(Chronometer chronometer) {
				// The chronometer ticks about once a second, so counttime holds whole seconds.
				counttime++;
				if(counttime>=60){
					// The text saved as a best score is set again with the final tries when the game
					// ends. A tick runs before the final pair is counted, hence tries+1 here.
					// Example: 125 ticks and 7 tries earlier gives "2':5'' + 8 Tries". Seconds are
					// not zero padded.
					tvsave.setText((counttime/60)+"'"+":"+(counttime%60)+"'' + "+(tries+1)+" Tries");
				}
				else if(counttime<60){
					// Example: after 42 ticks and 3 tries the text is "0':42'' + 4 Tries".
					tvsave.setText("0':"+(counttime)+"'' + "+(tries+1)+" Tries");
				}
			}
		});	
		audio = (AudioManager)getSystemService
			      (Context.AUDIO_SERVICE);
		yes = MediaPlayer.create(this, R.raw.soundyes);
		no = MediaPlayer.create(this, R.raw.soundno);
	}
///// Volume & Back Keys ////////
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
	    // Starts true and is cleared for any other key, so the system still handles keys this
	    // method ignores.
	    boolean handled = true;
	    switch (keyCode) {
	        case KeyEvent.KEYCODE_VOLUME_UP:
	            audio.adjustStreamVolume(
	                AudioManager.STREAM_MUSIC, 
	                AudioManager.ADJUST_RAISE, 
	                AudioManager.FLAG_SHOW_UI);
	            break;
	        case KeyEvent.KEYCODE_VOLUME_DOWN:
	            audio.adjustStreamVolume(
	                AudioManager.STREAM_MUSIC, 
	                AudioManager.ADJUST_LOWER, 
	                AudioManager.FLAG_SHOW_UI);
	            break;
	        case KeyEvent.KEYCODE_BACK:
	        	// Back opens the category menu action instead of simply returning, and any end
	        	// popup is dismissed before the activity finishes.
	        	Intent i = new Intent("android.intent.action.CATEGORY3MENU");
				startActivity(i);
				if (popup != null) popup.dismiss();
				finish();
	            break;
	        default: 
	        	handled = false;
	            break;
	    }
	    return handled; 
	}
	
	@Override
    protected void onDestroy() {
        // Frees both players' native resources when the activity goes away.
        yes.release();
        no.release();
        super.onDestroy();
    }
/*//////////////////////////// Adapter Class //////////////////////////////////////////////*/
/*############ This Adapter Contains Onclick Listeners & Sound Management ###############*/  
	public class ImageAdapterCat11 extends BaseAdapter {
		
		private Context mContext;
		/**
		 * The tile most recently turned face up by show().
		 */
		ImageView imgqq;
		/**
		 * The tile most recently passed to removeClick().
		 */
		ImageView aux;
/*######################## Number of matched pairs so far ###########################*/
		
		int allok = 0;
		
		/**
		 * Only entries 0 to 5 are ever shown, because pieces holds pair numbers 0 to 5, so six of
		 * these 32 images appear per game.
		 */
		Integer[] mThumbIds = {
				R.drawable.cat3_3_1,
				R.drawable.cat3_3_2,
				R.drawable.cat3_3_3,
				R.drawable.cat3_3_4,
				R.drawable.cat3_3_5,
				R.drawable.cat3_3_6,		
				R.drawable.cat3_3_7,
				R.drawable.cat3_3_8,
				R.drawable.cat3_3_9,
				R.drawable.cat3_3_10,
				R.drawable.cat3_3_11,
				R.drawable.cat3_3_12,
				R.drawable.cat3_3_13,
				R.drawable.cat3_3_14,
				R.drawable.cat3_3_15,
				R.drawable.cat3_3_16,
				R.drawable.cat3_3_17,
				R.drawable.cat3_3_18,
				R.drawable.cat3_3_19,
				R.drawable.cat3_3_20,
				R.drawable.cat3_3_21,
				R.drawable.cat3_3_22,
				R.drawable.cat3_3_23,
				R.drawable.cat3_3_24,
				R.drawable.cat3_3_25,
				R.drawable.cat3_3_26,
				R.drawable.cat3_3_27,
				R.drawable.cat3_3_28,
				R.drawable.cat3_3_29,
				R.drawable.cat3_3_30,		
				R.drawable.cat3_3_31,		
				R.drawable.cat3_3_32};
			
/*###########################################################################################*/
		private int piece_up = -1;
		/**
		 * Twelve pair numbers indexed by tile position, each number appearing exactly twice, while
		 * piece_up holds the position of the single face-up tile or -1 when none is up.
		 */
		private Integer[] pieces;
		private List imageViews;
/*//////////////////////////// Adapter Class Literal //////////////////////////////////////*/
/*############ This Adapter Extracts Images & Arranges Images in Random Order ############*/
		
		public ImageAdapterCat11 (Context c){
			mContext = c;
			List ipieces = new ArrayList();
			// Six pairs give twelve values, which matches getCount.
			for (int pi=0; pi<6; pi++) {
				ipieces.add(pi);
				ipieces.add(pi);
			}
			Collections.shuffle(ipieces);
			pieces = (Integer[]) ipieces.toArray(new Integer[0]);
			_createImageViews();

			// Shuffles the backing mThumbIds array, so each game picks different images
			final List solutionList = Arrays.asList(mThumbIds);
			Thread random = new Thread() {
				public void run() {
					// Each tile's image is looked up through mThumbIds only when it is clicked, so
					// this shuffle changes which six images are used.
					Collections.shuffle(solutionList);
				}
			};
			random.run();
		}
		private void _createImageViews(){
			imageViews = new ArrayList();
			for (int position=0; position<getCount(); position++) {
				DisplayMetrics metrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(metrics);
				float mobwidth = metrics.widthPixels;
				// Each tile is a square one fifth of the screen width, for example 216 px on a
				// 1080 px wide screen.
				int size = (int) (mobwidth / 5);
				ImageView imageView = new ImageView(mContext);
				imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				// Every tile starts with the card back showing.
				imageView.setImageResource(R.drawable.back_4b);
				imageViews.add(imageView);
				// The view was added just above, so installClick can find it at this position.
				installClick(position);
			}
		}
		public int getCount() { return 12; }

		public Object getItem(int position) { return imageViews.get(position); }

		/**
		 * The id is the pair number, so the two tiles of a pair share an id.
		 */
		public long getItemId(int position) { return pieces[position]; }

		/**
		 * Returns the prebuilt view and ignores convertView, so each position keeps its own view
		 * and its click listener.
		 */
		public synchronized View getView(int position, View convertView, ViewGroup parent) {
			ImageView iv = (ImageView) imageViews.get(position);
			return iv;
		}
		public void installClick(int position){
			Log.d("ImageAdapter", "click *" + Integer.toString(position));
			ImageView imageView = (ImageView) imageViews.get(position);
			ImageAdapterCat11 cat = this;
			imageView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// The position is found from the clicked view itself, so a listener added
					// again later still resolves the right tile.
					int pos = imageViews.indexOf(v);
					Log.d("ImageAdapter", "click!" + Integer.toString(pos));
					show(pos);
					// First tile of a pair: remember it and wait for the second.
					if (piece_up == -1) {
						piece_up = pos;
					} else if (piece_up != pos) {
						// A second click on the tile already up fails the check above, so that
						// tile stays up and nothing is counted.
						if (pieces[pos] == pieces[piece_up]) {
							allok++;
							tries++;
							yes.start();
							// Six matches mean all twelve tiles are cleared.
							if (allok == 6) {
/*######################## Option After 6 Well-organized Couples Appeared #####################*/
/*############### Chrono is Stopped, Popup Appears and Current Score is Displayed ############*/
/*####################They Are Stored If They Are The Best Cumulative Score So Far  #################*/
								
								chrono.stop();
								// Replaces the tick-time text, which assumed one more try, with
								// the final tries count.
								tvsave.setText((counttime/60)+"'"+":"+(counttime%60)+"'' + "+tries+" Tries");
								DisplayMetrics metrics = new DisplayMetrics();
								getWindowManager().getDefaultDisplay().getMetrics(metrics);
								float mobwidth = metrics.widthPixels;
								// The popup is a square about 83% of the screen width, for example
								// 900 px on a 1080 px screen.
								int popupsize = (int) (mobwidth / 1.2);
								LayoutInflater layoutInflater = 
					                      (LayoutInflater)getBaseContext()
					                       .getSystemService(LAYOUT_INFLATER_SERVICE);
					            pview = layoutInflater.inflate
										 (R.layout.popup, null);
								
								final PopupWindow pw = 
										new PopupWindow(pview);
								// Kept in the field so the back key can dismiss it.
								popup = pw;
								pw.showAtLocation(pview, Gravity.CENTER,0,0);
								pw.update( 0, 0, popupsize, popupsize);
								
								tvoldcong = (Button)(pview.findViewById(R.id.tvoldpopup));
								tvoldcong.setTypeface(font);
								tvoldcong.setTextColor(Color.WHITE);
								
								File sdcard = Environment.getExternalStorageDirectory();
									
								// Text of the best score, such as "1':5'' + 8 Tries".
								String fOld = "/com.AgeRock.memory/s1/cat3_1.txt";  
								File fileread = new File(sdcard,fOld);
								StringBuilder textold = new StringBuilder();
								
								
								// A missing file throws FileNotFoundException, which this catch
								// absorbs, and the label then keeps its layout text.
								try {
									BufferedReader brold = 
									            new BufferedReader(new FileReader(fileread));
									    String lineold;

									    while ((lineold = brold.readLine()) != null) {
									    	textold.append(lineold);
									    	// Lines are joined with no separator, and the label is
									    	// reset after each line.
									    	tvoldcong.setText("Previous Best Score "+textold);
									    }
									    brold.close();
									} catch (IOException e) {
									}

								File sdcardoldtr = Environment.getExternalStorageDirectory();
									
								String fOldtr = "/com.AgeRock.memory/s1/trcat3_1.txt";  
								File fileoldtr = new File(sdcardoldtr,fOldtr);
								StringBuilder textoldtr = new StringBuilder();
								// This file holds only the best tries count as a number.
								if(fileoldtr.exists()){
								try {
									BufferedReader brc = 
									            new BufferedReader(new FileReader(fileoldtr));
									    String linec;

									    while ((linec = brc.readLine()) != null) {
									    	textoldtr.append(linec);
									    	// The whole text read so far is parsed, so a
									    	// single-line file yields its number.
									    	oldtries = Integer.valueOf(textoldtr.toString());
									    }
									    brc.close();
									} catch (IOException e) {
									}}
								else{
									// With no stored tries count, no previous best is shown.
									tvoldcong.setVisibility(View.INVISIBLE);
								}
								
								
								// Best is judged by tries only, and time is ignored.
								if(fileread.exists()){
									// Example: with oldtries 9, a game of 8 tries is saved while a
									// game of 9 is not. If the tries file is missing, the new
									// score is always saved.
									if (tries < oldtries || !fileoldtr.exists()){
									
									File folder=new File(Environment.getExternalStorageDirectory()
											.toString()+"/com.AgeRock.memory/s1");
									folder.mkdirs();
									String filepath = folder.toString();
									String filename = "cat3_1.txt";
									File file = new File(filepath,filename);
									// The displayed score text is written, not the tries count.
									String content = tvsave.getText().toString();
									byte[] data = new String(content).getBytes();        
									// Stays true only if both files are written without an
									// exception.
									boolean saved = true;
									try {                       
									    FileOutputStream fos = new FileOutputStream(file);
									    try {
									    fos.write(data);
									    fos.flush();
									    } finally {
									    // Closing in finally releases the stream even when write
									    // or flush fails.
									    fos.close();
									    }
									} catch (FileNotFoundException e) {
									    saved = false;
									} catch (IOException e) {
									    saved = false;
									}
									
									File foldertr=new File(Environment.getExternalStorageDirectory()
											.toString()+"/com.AgeRock.memory/s1");
									foldertr.mkdirs();
									String filepathtr = foldertr.toString();
									String filenametr = "trcat3_1.txt";
									File filetr = new File(filepathtr,filenametr);
									// Written as decimal text so Integer.valueOf can read it back
									// next game.
									String contenttr = tries+"";
									byte[] datatr = new String(contenttr).getBytes();        
									try {                       
									    FileOutputStream fos = new FileOutputStream(filetr);
									    try {
									    fos.write(datatr);
									    fos.flush();
									    } finally {
									    fos.close();
									    }
									} catch (FileNotFoundException e) {
									    saved = false;
									} catch (IOException e) {
									    saved = false;
									}
									// One message reports the result of both writes together.
									Toast.makeText(getApplicationContext(),saved ? "This Was Best Score!" : "Best Score Could Not Be Saved!", Toast.LENGTH_LONG).show();
								}
									else{
										Toast.makeText(getApplicationContext(),"Was Not The Best Result!", Toast.LENGTH_LONG).show();
									}
								}
								else{
									// First game, with no score file: the result is stored without
									// any comparison.
									File folder=new File(Environment.getExternalStorageDirectory()
											.toString()+"/com.AgeRock.memory/s1");
									folder.mkdirs();
									String filepath = folder.toString();
									String filename = "cat3_1.txt";
									File file = new File(filepath,filename);
									String content = tvsave.getText().toString();
									byte[] data = new String(content).getBytes();        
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
									
									File foldertr=new File(Environment.getExternalStorageDirectory()
											.toString()+"/com.AgeRock.memory/s1");
									foldertr.mkdirs();
									String filepathtr = foldertr.toString();
									String filenametr = "trcat3_1.txt";
									File filetr = new File(filepathtr,filenametr);
									String contenttr = tries+"";
									byte[] datatr = new String(contenttr).getBytes();        
									try {                       
									    FileOutputStream fos = new FileOutputStream(filetr);
									    try {
									    fos.write(datatr);
									    fos.flush();
									    } finally {
									    fos.close();
									    }
									} catch (FileNotFoundException e) {
									    saved = false;
									} catch (IOException e) {
									    saved = false;
									}
									// Success gives no message here, only a failure does.
									if (!saved) Toast.makeText(getApplicationContext(), "Score Could Not Be Saved!", Toast.LENGTH_LONG).show();
									// Hidden because there was no earlier score to show.
									tvoldcong.setVisibility(View.INVISIBLE);
								}
								
								bpopupmenu = (Button) pview.findViewById(R.id.bhighscore);
								bpopupmenu.setOnClickListener(new View.OnClickListener() {
									public void onClick(View v) {
										Intent gotomenu = new Intent("android.intent.action.CATEGORY3MENU");
										startActivity(gotomenu);
										// Dismissed before finish so the popup window is not left
										// attached to a finishing activity.
										pw.dismiss();
										finish();
									}
								});
								bpopupagain = (Button) pview.findViewById(R.id.btryagain);
								bpopupagain.setOnClickListener(new View.OnClickListener() {
									public void onClick(View v) {
										// Ends this activity and starts the CATEGORY3LVL01 action.
										finish();
										pw.dismiss();
										Intent playagain = new Intent("android.intent.action.CATEGORY3LVL01");
										startActivity(playagain);
									}
								});
								tvcong =  (Button)(pview.findViewById(R.id.tvpopup));
								tvcong.setTypeface(font);
								tvcong.setTextColor(Color.WHITE);
								// Same time format as tvsave, but with the final tries count.
								if(counttime>=60){
									tvcong.setText("Score In This Game "+counttime/60+"':"+counttime%60+"'' + "+tries+" Tries");
								}
								else if(counttime<60){
									tvcong.setText("Score In This Game 0':"+(counttime)+"'' + "+tries+" Tries");
								}
								
								
							}
							// The order matters: the last call, removeClick(piece_up), leaves aux
							// on the first tile, and show(pos) left imgqq on the second, so the
							// next two lines hide both matched tiles. This has to happen before
							// piece_up is reset.
							removeClick(pos);
							removeClick(piece_up);
							imgqq.setVisibility(View.INVISIBLE);
							aux.setVisibility(View.INVISIBLE);
						} else {
/*####### Option After Two Different Pieces Existence, Couple Not Existed. Apply Game Rules #####*/
/*#################################### With the SleepHide Class ##################################*/
							
							no.start();
							// A mismatch counts as a try as well.
							tries++;
							// This local array shadows the field aux and only carries the two
							// positions.
							int[] aux = {piece_up, pos};
							// Its constructor removes both tiles' listeners at once, so they can't
							// be clicked while they are face up.
							SleepHide update = new SleepHide(mContext, cat, aux);
							Handler mHandler = new Handler();
							// The Handler is created on the UI thread, so the flip-back runs there
							// 600 ms later.
							mHandler.postDelayed(update, 600);
						}
						// Both branches end with no tile up, so the next click starts a new pair
						// even while a mismatch is still waiting to flip back.
						piece_up = -1;
						showtries.setText(tries+" tries");
					}
				}
			});
		}
		
		/**
		 * Detaches the listener and leaves the tile in aux, which the match branch relies on.
		 */
		public void removeClick(int position){
			aux = (ImageView) imageViews.get(position);
			aux.setOnClickListener(null);
		}
		
		/**
		 * Shows the back_4 image, which differs from the back_4b image tiles start with.
		 */
		public void hide(int position){
			ImageView img = (ImageView) imageViews.get(position);
			int piece = pieces[position];
			img.setImageResource(R.drawable.back_4);
		}
		/**
		 * Looks up the image through the tile's pair number, and leaves the tile in imgqq for the
		 * match branch.
		 */
		public void show(int position){ 
			 imgqq = (ImageView) imageViews.get(position);
			int piece = pieces[position];
			imgqq.setImageResource(mThumbIds[piece]);
		}
	}
/*#################################################################################################*/
/*///////////// Class SleepHide or Value, Back to Gray Images if Not Good Placed /////////////////*/
	class SleepHide implements Runnable {

		  private Context context;
		  private ImageAdapterCat11 adapter;
/*##################### Clicks initially Removed, Hide, Place Again They ###############################*/		  
		  private int positions[];
		  /**
		   * Listeners are removed here, at creation, rather than in run, so the tiles stay locked
		   * for the whole delay.
		   */
		  public SleepHide(Context c, ImageAdapterCat11 adapter,int pos[]){
			  context = c;
			  this.adapter = adapter;
			  positions=pos;
			  Log.d("SleepHide","click!");
			  adapter.removeClick(pos[0]);
			  adapter.removeClick(pos[1]);
		  }
		  /**
		   * Turns both tiles face down again and gives each a fresh listener, so they can be
		   * picked again.
		   */
		  public void run(){
			    Log.d("SleepHide","run!");
			    adapter.hide(positions[0]);
				adapter.hide(positions[1]);
				adapter.installClick(positions[0]);
				adapter.installClick(positions[1]);
		  }
	}
}
