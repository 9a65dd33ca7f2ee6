/*
 * Runs one memory-match level on a 42-cell grid. ImageAdapterCat11 deals 21 shuffled pairs into
 * prebuilt ImageViews, and each click listener turns a card face up and then either clears a
 * matched pair or hands a missed pair to SleepHide, which turns both back over after 600 ms. A
 * Chronometer raises counttime on each tick and keeps the hidden tvsave holding the running score
 * text, while tries counts every pair attempted. When the 21st pair is matched, the clock stops
 * and a popup shows this score and the stored best. The score text and try count are written to
 * two files on external storage when no stored score exists or the try count beats the stored one.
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

public class Category1lvl05 extends Activity {
	Chronometer chrono;
	/**
	 * Elapsed ticks, starting at 0 for each activity instance and raised only by the tick
	 * listener.
	 */
	int counttime;
	/**
	 * Pair comparisons so far, raised on hits and misses alike, so a perfect game ends at 21.
	 */
	int tries;
	TextView showtries;
	TextView timenow;
	MediaPlayer yes, no;
	TextView tvsave;
	Typeface font;
	View pview;
	Button tvcong;
	Button tvoldcong;
	/**
	 * oldtries holds the try count read back from trcat1_5.txt at the win, and stays 0 when that
	 * file is absent.
	 */
	int oldtries=0;Button bpopupmenu;Button bpopupagain;
	/**
	 * Kept so the back key can dismiss the win popup before finishing.
	 */
	PopupWindow popup;
    private AudioManager audio;
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because window features cannot be requested once content
		// is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.grid6x6);
		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("TEST_DEVICE_ID").build();
		adView.loadAd(adRequest);
		// Keeps the screen on so a long game is not interrupted by the display timing out.
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		buildPieces();RelativeLayout rlmain = (RelativeLayout) findViewById(R.id.GridLayout3x4);
	    rlmain.setBackgroundResource(R.drawable.gridbg1);RelativeLayout rlmain2 = (RelativeLayout) findViewById(R.id.TabLayout3x4);
	    rlmain2.setBackgroundResource(R.drawable.gridbgtab1);
		
	}

	/**
	 * Must run after setContentView because every view here is looked up by id; it also creates
	 * the adapter, which deals the cards.
	 */
	private void buildPieces() {
		GridView gridview = (GridView) findViewById(R.id.gridview);
		gridview.setAdapter(new ImageAdapterCat11(this));
		font= Typeface.createFromAsset(getAssets(), "Chantelli_Antiqua.ttf");
		showtries = (TextView)findViewById(R.id.texttries);showtries.setTypeface(font);showtries.setTextColor(Color.WHITE);
		timenow = (TextView) findViewById(R.id.timenow);tvsave= (TextView) findViewById(R.id.tvsave);
		tvsave.setVisibility(View.INVISIBLE);
		timenow.setText("Time ");
        timenow.setTextColor(Color.WHITE);timenow.setTypeface(font);
		chrono = (Chronometer) findViewById(R.id.chronometer1);chrono.setTextColor(Color.WHITE);
		// Setting the base to the current elapsed time makes the display start from zero.
		chrono.setBase(SystemClock.elapsedRealtime());chrono.start();chrono.setTypeface(font);
		chrono.setOnChronometerTickListener(new OnChronometerTickListener() {
			public void onChronometerTick(Chronometer chronometer) {
				counttime++;
				if (counttime >= 60) {
					// counttime counts chronometer ticks, about one per second, so 125 ticks with
					// 9 tries reads "2':5'' + 10 Tries". This text, rebuilt with tries at the win, is saved to
					// cat1_5.txt at the end.
					tvsave.setText(String.valueOf(counttime / 60)+"'"+":"+ counttime % 60+"'"+"'"+" + "+(tries+1)+" Tries");
				}else if (counttime < 60) {
					tvsave.setText("0':"+counttime + "'"+"'"+" + "+(tries+1)+" Tries");									
				}
			}

		});
		audio=(AudioManager)getSystemService(Context.AUDIO_SERVICE);
	    yes = MediaPlayer.create (this,  R.raw.soundyes);
		no = MediaPlayer.create (this,  R.raw.soundno);
	}

	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
       
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
        	// Back opens the category menu by its action string and dismisses a shown popup so its
        	// window does not outlive the activity; returning true consumes the key.
        	Intent i = new Intent("android.intent.action.CATEGORY1MENU");
			startActivity(i);if (popup != null) popup.dismiss();finish();
            return true;
        // Volume keys move the music stream with the system volume bar shown.
        case KeyEvent.KEYCODE_VOLUME_UP:
            audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
               AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
            return true;
        case KeyEvent.KEYCODE_VOLUME_DOWN:
            audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
               AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
            return true;
        default:
            // Other keys return false so the default handling still applies.
            return false;
        }
}
	@Override
	protected void onDestroy() {
		// After release, the two players cannot be started again.
		yes.release();
		no.release();
		super.onDestroy();
	}

	public class ImageAdapterCat11 extends BaseAdapter {
		/**
		 * piece_up is the position of the one face-up unmatched card, or -1 when there is none;
		 * allok counts matched pairs, and 21 ends the game.
		 */
		private int piece_up = -1;int allok=0;
		/**
		 * Both are set as side effects, by removeClick and show, and read right after in the match
		 * branch.
		 */
		ImageView aux;ImageView imgqq;
		/**
		 * 35 picture ids, but pair numbers only run 0 to 20, so only the first 21 after shuffling
		 * ever appear.
		 */
		private List imageViews;Integer[] mThumbIds = { 
				R.drawable.cat1_2_1,R.drawable.cat1_2_2,R.drawable.cat1_2_3,R.drawable.cat1_2_4,R.drawable.cat1_2_5,R.drawable.cat1_2_6,R.drawable.cat1_2_7,
				R.drawable.cat1_2_8,R.drawable.cat1_2_9,R.drawable.cat1_2_10,R.drawable.cat1_2_11,R.drawable.cat1_2_12,R.drawable.cat1_2_13,
				R.drawable.cat1_2_14,R.drawable.cat1_2_15,R.drawable.cat1_2_16,R.drawable.cat1_2_17,R.drawable.cat1_2_18,R.drawable.cat1_2_19,
				R.drawable.cat1_2_20,R.drawable.cat1_2_21,R.drawable.cat1_2_22,R.drawable.cat1_2_23,R.drawable.cat1_2_24,R.drawable.cat1_2_25,
				R.drawable.cat1_2_26,R.drawable.cat1_2_27,R.drawable.cat1_2_28,R.drawable.cat1_2_29,R.drawable.cat1_2_30,R.drawable.cat1_2_31,
				R.drawable.cat1_2_32,R.drawable.cat1_2_33,R.drawable.cat1_2_34,R.drawable.cat1_2_35};
		/**
		 * pieces[position] is the pair number of the card in that cell; two cells match exactly
		 * when their numbers are equal.
		 */
		private Context mContext;private Integer[] pieces;

		public ImageAdapterCat11(Context c) {
			mContext = c;
			List ipieces = new ArrayList();
			// 21 pairs for the 42 cells
			for (int i = 0; i < 21; i++) {
				ipieces.add(i);
				ipieces.add(i);
			}
			Collections.shuffle(ipieces);
			pieces = (Integer[]) ipieces.toArray(new Integer[0]);
			_createImageViews();
			// Arrays.asList gives a fixed-size view backed by mThumbIds, so shuffling it reorders
			// mThumbIds itself and picks which 21 pictures are used.
			final List solutionList = Arrays.asList(mThumbIds);
			// Calling run() instead of start() executes the shuffle on the calling thread, so it
			// has finished before the constructor returns and before any show call.
			Thread random = new Thread() {
				public void run() {
					Collections.shuffle(solutionList);
				}
			}; random.run();
		}

		private void _createImageViews() {
			imageViews = new ArrayList();
			// Every cell starts face down with back_2b and is sized to an eighth of the screen
			// width; a 1080-pixel-wide screen gives 135-pixel squares.
			for (int position = 0; position < this.getCount(); position++) {
				DisplayMetrics metrics = new DisplayMetrics();
		        getWindowManager().getDefaultDisplay().getMetrics(metrics);
		        float mobwidth = metrics.widthPixels;int popupsize = (int) (mobwidth/8);
				ImageView imageView = new ImageView(mContext);
				imageView.setLayoutParams(new GridView.LayoutParams(popupsize,popupsize));
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageView.setImageResource(R.drawable.back_2b);
				// installClick must come after add, because it fetches the view from imageViews by
				// position.
				imageViews.add(imageView);installClick(position);
			}
		}

		public int getCount() {
			return 42;
		}

		public Object getItem(int position) {
			return imageViews.get(position);
		}

		public long getItemId(int position) {
			// The pair number serves as the id, so both cells of a pair report the same id.
			return (long) pieces[position];
		}

		// return the prebuilt ImageView for this position
		public synchronized View getView(int position, View convertView,
				ViewGroup parent) {
			ImageView imageView = (ImageView) imageViews.get(position);
			return imageView;
		}

		public void installClick(int position) {
			
			Log.d("ImageAdapter", "click *" + Integer.toString(position));
			ImageView imageView = (ImageView) imageViews.get(position);imageView.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					
					// The cell is found by indexOf rather than captured, so the same listener code
					// still works when SleepHide reinstalls it.
					int pos = imageViews.indexOf(v);
					Log.d("ImageAdapter", "click!" + Integer.toString(pos));
					// The card is shown before the comparison, so the second card of a try is
					// always seen.
					show(pos);
					// Clicking the card that is already face up keeps it as the single face-up
					// card and does not count as a try.
					if (piece_up == -1 || piece_up == pos) {
						piece_up = pos;
					} else {
						// A match here means, for example, cells 3 and 17 both holding pair 7.
						if (pieces[pos] == pieces[piece_up]) {
							allok=allok+1;tries=tries+1;yes.start();
							if(allok==21){chrono.stop();
							// Replaces the tick text using the final tries, already raised for
							// this match; a win after 125 ticks and 24 tries saves "2':5'' + 24
							// Tries".
							tvsave.setText(String.valueOf(counttime / 60)+"'"+":"+ counttime % 60+"'"+"'"+" + "+tries+" Tries");
							
							DisplayMetrics metrics = new DisplayMetrics();
					        getWindowManager().getDefaultDisplay().getMetrics(metrics);
					        // The popup is a square of width/1.2, so a 1080-pixel screen gives 900
					        // pixels; update after showing applies that size.
					        float mobwidth = metrics.widthPixels;int popupsize = (int) (mobwidth/1.2);
							LayoutInflater layoutInflater = (LayoutInflater)getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
							pview = layoutInflater.inflate(R.layout.popup, null);
							final PopupWindow pw = new PopupWindow(pview);
							popup = pw;
							pw.showAtLocation(pview, Gravity.CENTER, 0, 0);pw.update(0,0,popupsize,popupsize);
							tvoldcong=(Button)pview.findViewById(R.id.tvoldpopup);
							tvoldcong.setTypeface(font);tvoldcong.setTextColor(Color.WHITE);
							File sdcard = Environment.getExternalStorageDirectory();
			                  File fileread = new File(sdcard,"/com.AgeRock.memory/s1/cat1_5.txt" );
			                  StringBuilder textold = new StringBuilder();
			                  BufferedReader brold = null;
			                  try {
			        	      // A missing file makes FileReader throw FileNotFoundException, an
			        	      // IOException caught below, so the label keeps its layout text.
			        	      brold = new BufferedReader(new FileReader(fileread));
			        	      String lineold;
			        	      while ((lineold = brold.readLine()) != null) {
			        	          textold.append(lineold);
			        	          // The label is reset on every line, so a multi-line file ends up
			        	          // shown with its lines joined without separators.
			        	          tvoldcong.setText("Previous Best Score "+textold);
			        	      }
			        	      }
			        	      catch (IOException e) {
			        	      }
			        	      finally { if (brold != null) { try { brold.close(); } catch (IOException e) {} } }
			                  File sdcardoldtr= Environment.getExternalStorageDirectory();
			                  File fileoldtr = new File(sdcardoldtr,"/com.AgeRock.memory/s1/trcat1_5.txt" );
			                  StringBuilder textoldtr = new StringBuilder();
			                  if (fileoldtr.exists()) {
			                  BufferedReader brc = null;
			                  try {
			        	      brc= new BufferedReader(new FileReader(fileoldtr));
			        	      String linec;
			        	      while ((linec = brc.readLine()) != null) {
			        	          textoldtr.append(linec);
			        	          oldtries=Integer.valueOf(textoldtr.toString()) ;
			        	      }
			        	      }
			        	      catch (IOException e) {
			        	      }
			        	      finally { if (brc != null) { try { brc.close(); } catch (IOException e) {} } }
			                  }else{tvoldcong.setVisibility(View.INVISIBLE);}
			                  if (fileread.exists()) {
			                	  // Only the try count decides a new best; the time is not
			                	  // compared. If trcat1_5.txt is missing but cat1_5.txt exists,
			                	  // oldtries stays 0, so the score is written anyway.
			                	  if(tries<oldtries || !fileoldtr.exists()){
			                	  // Both files are overwritten in full; a tie, such as 25 tries
			                	  // against a stored 25, fails the strict test above and ends up
			                	  // at the not-best toast.
			                	  File folder = new File(Environment.getExternalStorageDirectory().toString()+ "/com.AgeRock.memory/s1");
			 					  folder.mkdirs();
			 					  File file = new File(folder.toString(), "cat1_5.txt");
			 					  byte[] data = new String(tvsave.getText().toString()).getBytes();
			 					  // saved turns false if either write fails, and picks which toast
			 					  // is shown.
			 					  boolean saved = true;
			 					  try {
			 					  FileOutputStream fos = new FileOutputStream(file);
			 					  try {fos.write(data);fos.flush();} finally {fos.close();}
			 					  }catch (FileNotFoundException e) {saved = false;} catch (IOException e) {saved = false;} 
			 					 File folder2 = new File(Environment.getExternalStorageDirectory().toString()+ "/com.AgeRock.memory/s1");
								  folder2.mkdirs();
								  File file2 = new File(folder2.toString(), "trcat1_5.txt");
								  // The try count is stored as plain decimal text so that
								  // Integer.valueOf can read it back next time.
								  byte[] data2 = new String(""+tries).getBytes();
								  try {
								  FileOutputStream fos = new FileOutputStream(file2);
								  try {fos.write(data2);fos.flush();} finally {fos.close();}
								  }catch (FileNotFoundException e) {saved = false;} catch (IOException e) {saved = false;} 
			                	  Toast.makeText(getApplicationContext(), saved ? "This Was Best Score!" : "Best Score Could Not Be Saved!", Toast.LENGTH_LONG).show();
			                	  }else{Toast.makeText(getApplicationContext(), "Was Not The Best Result!", Toast.LENGTH_LONG).show();}
			                  }
			                  else {
			                	  // On a first win, with no score file, both files are written
			                	  // without any comparison, and a toast appears only if writing
			                	  // fails.
			                	  File folder = new File(Environment.getExternalStorageDirectory().toString()+ "/com.AgeRock.memory/s1");
								  folder.mkdirs();
								  File file = new File(folder.toString(), "cat1_5.txt");
								  byte[] data = new String(tvsave.getText().toString()).getBytes();
								  boolean saved = true;
								  try {
								  FileOutputStream fos = new FileOutputStream(file);
								  try {fos.write(data);fos.flush();} finally {fos.close();}
								  }catch (FileNotFoundException e) {saved = false;} catch (IOException e) {saved = false;} 
								 File folder2 = new File(Environment.getExternalStorageDirectory().toString()+ "/com.AgeRock.memory/s1");
								  folder2.mkdirs();
								  File file2 = new File(folder2.toString(), "trcat1_5.txt");
								  byte[] data2 = new String(""+tries).getBytes();
								  try {
								  FileOutputStream fos = new FileOutputStream(file2);
								  try {fos.write(data2);fos.flush();} finally {fos.close();}
								  }catch (FileNotFoundException e) {saved = false;} catch (IOException e) {saved = false;} 
								  if (!saved) Toast.makeText(getApplicationContext(), "Score Could Not Be Saved!", Toast.LENGTH_LONG).show();
								  tvoldcong.setVisibility(View.INVISIBLE);
			                  }
			                  // Goes to the category menu and closes both the popup and this
			                  // level.
			                  bpopupmenu = (Button) pview.findViewById(R.id.bhighscore);bpopupmenu.setOnClickListener(new OnClickListener() {
			      				
			                  public void onClick(View v) {
			                	  Intent gotomenu = new Intent("android.intent.action.CATEGORY1MENU");
								  startActivity(gotomenu);
			                	  pw.dismiss();finish();}
			                  });
			                  // Restarts the level as a new instance by its action string, which
			                  // gives a freshly dealt grid and zeroed counters.
			                  bpopupagain = (Button) pview.findViewById(R.id.btryagain);bpopupagain.setOnClickListener(new OnClickListener() {
			      				
			                   public void onClick(View v) {
			                	   finish();pw.dismiss();
			                	  Intent playagain = new Intent("android.intent.action.CATEGORY1LVL05");
		                		   startActivity(playagain);
		                		   }
			                   });
			                  tvcong=(Button)pview.findViewById(R.id.tvpopup);tvcong.setTypeface(font);tvcong.setTextColor(Color.WHITE);
								// Uses the same minutes, seconds and tries format as the saved
								// text.
								if(counttime >= 60){tvcong.setText("Score In This Game "+counttime/60+"':"+counttime % 60+"'"+"'"+" + "+tries+" Tries");}
								else if(counttime < 60){tvcong.setText("Score In This Game "+"0':"+counttime+"'"+"'"+" + "+tries+" Tries");}
			}
							// removeClick(piece_up) runs last, so aux ends up as the first card's
							// view while imgqq is still the second card's view from show; hiding
							// both empties the pair's cells and leaves them unclickable.
							removeClick(pos);removeClick(piece_up);imgqq.setVisibility(View.INVISIBLE);
							aux.setVisibility(View.INVISIBLE);
							// each picture should be destroyed after been found!
						} else {no.start();tries=tries+1;
						int[] aux = { piece_up, pos };
						// The SleepHide constructor removes both listeners at once, so neither
						// face-up card can be clicked during the 600 ms the Handler waits before
						// running it on this thread.
						SleepHide update = new SleepHide(mContext, ImageAdapterCat11.this, aux);
						Handler mHandler = new Handler();
                        mHandler.postDelayed(update, 600);
							
						}
						
						// Resetting piece_up makes the next click start a new pair.
						piece_up = -1;showtries.setText(tries+" tries");
						}
				}
			});
		}


		/**
		 * Leaves aux pointing at the view just disabled, which the match branch relies on.
		 */
		public void removeClick(int position) {
			aux = (ImageView) imageViews.get(position);
			aux.setOnClickListener(null);
		}

		public void hide(int position) {
			ImageView img = (ImageView) imageViews.get(position);
			int piece = pieces[position];
			// Face-down cards that come back after a miss use back_2, not the back_2b image set at
			// creation.
			img.setImageResource(R.drawable.back_2);
		}

		public void show(int position) {
			imgqq = (ImageView) imageViews.get(position);
			int piece = pieces[position];
			// The picture is found by pair number in the shuffled mThumbIds, so both cells of a
			// pair show the same image.
			imgqq.setImageResource(mThumbIds[piece]);
		}

	}

	/**
	 * Delayed task for a missed pair: it holds the two positions, with the clicks already removed,
	 * until the Handler runs it.
	 */
	class SleepHide implements Runnable {
		private Context context;
		private ImageAdapterCat11 adapter;
		private int[] positions;

		public SleepHide(Context c, ImageAdapterCat11 b, int[] pos) {
			this.context = c;
			this.adapter = b;
			this.positions = pos;
			Log.d("SleepHide", "click!");
			this.adapter.removeClick(pos[0]);
			this.adapter.removeClick(pos[1]);
		}

		public void run() {
			Log.d("SleepHide", "run!");
			// The cards are turned back first and only then made clickable again, so a card cannot
			// be clicked while its picture still shows.
			this.adapter.hide(positions[0]);
			this.adapter.hide(positions[1]);
			this.adapter.installClick(positions[0]);
			this.adapter.installClick(positions[1]);
		}
	}

}
