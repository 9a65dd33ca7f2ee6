/*
 * Runs one level of a memory pairs game on an 8x8 grid, where 64 face-down cells hide 32 shuffled
 * pairs drawn from a random 32 of 40 images. onCreate builds the screen and buildPieces attaches
 * the adapter and starts the chronometer and sounds. Each cell's click listener flips cards,
 * counts tries and finds matches, and hands each mismatch to SleepHide to turn the pair back after
 * a delay. The activity fields tries, counttime, tvsave and popup are shared by the adapter, the
 * tick listener and the key handler. On the 32nd match the timer stops, a popup shows this and the
 * previous score, and the best score is kept in two text files on external storage.
 */
package com.MeldaVia.memorys1.category9;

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

public class Category9lvl07 extends Activity{

	private AudioManager audio;
	MediaPlayer no, yes;
	Button tvcong,tvoldcong;
	Button bpopupmenu, bpopupagain;
	View pview;
	TextView timenow,tvsave, showtries;
	/**
	 * tries counts pair attempts (one per second card turned, match or not), oldtries holds the
	 * tries value read from the saved record, and counttime counts chronometer ticks.
	 */
	int tries, oldtries=0, counttime;
	Chronometer chrono;
	Typeface font;
	/**
	 * Kept so the back key can dismiss the win popup before the activity finishes.
	 */
	PopupWindow popup;
	
	@Override
	public void onCreate(Bundle icic) {
		super.onCreate(icic);
		// Both window calls come before setContentView because a window feature cannot be
		// requested once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.grid8x8);
		final AdView adView = (AdView) findViewById(R.id.adView);
        // The request marks the emulator and one named device as test devices.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("TEST_DEVICE_ID").build();
        adView.loadAd(adRequest);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		// Runs before the backgrounds are set; it builds the grid, the counters, the timer and the
		// sound players that the click handlers use.
		buildPieces();
		final RelativeLayout laypt=(RelativeLayout)findViewById(R.id.GridLayout3x4);
		laypt.setBackgroundResource(R.drawable.gridbg9);
		final RelativeLayout laypt1=(RelativeLayout)findViewById(R.id.TabLayout3x4);
		laypt1.setBackgroundResource(R.drawable.gridbgtab9);
	}
	
	public class ImageAdapterCat11 extends BaseAdapter {
		private Context mContext;
		private List imageViews;
		/**
		 * Grid position of the single card turned face-up while waiting for its partner, or -1
		 * when none is.
		 */
		private int piece_up = -1;
		/**
		 * Number of matched pairs; reaching 32 means all 64 cells are cleared.
		 */
		int allok=0;
		/**
		 * pieces[position] is a pair id from 0 to 31, and each id appears exactly twice.
		 */
		private Integer[] pieces;
		/**
		 * imgqq is the cell last turned by show and aux the cell last passed to removeClick; the
		 * match branch relies on both to hide the two cells.
		 */
		ImageView imgqq,aux;
		/**
		 * Forty drawables, but only indices 0 to 31 are ever shown, so which 32 images play
		 * depends on the shuffle in the constructor.
		 */
		Integer[] mThumbIds = {
				R.drawable.cat2_3_1,R.drawable.cat2_3_2,R.drawable.cat2_3_3,R.drawable.cat2_3_4,R.drawable.cat2_3_5,
				R.drawable.cat2_3_6,R.drawable.cat2_3_7,R.drawable.cat2_3_8,R.drawable.cat2_3_9,R.drawable.cat2_3_10,
				R.drawable.cat2_3_11,R.drawable.cat2_3_12,R.drawable.cat2_3_13,R.drawable.cat2_3_14,R.drawable.cat2_3_15,
				R.drawable.cat2_3_16,R.drawable.cat2_3_17,R.drawable.cat2_3_18,R.drawable.cat2_3_19,R.drawable.cat2_3_20,
				R.drawable.cat2_3_21,R.drawable.cat2_3_22,R.drawable.cat2_3_23,R.drawable.cat2_3_24,R.drawable.cat2_3_25,
				R.drawable.cat2_3_26,R.drawable.cat2_3_27,R.drawable.cat2_3_28,R.drawable.cat2_3_29,R.drawable.cat2_3_30,
				R.drawable.cat2_3_31,R.drawable.cat2_3_32,R.drawable.cat2_3_33,R.drawable.cat2_3_34,R.drawable.cat2_3_35,
				R.drawable.cat2_3_36,R.drawable.cat2_3_37,R.drawable.cat2_3_38,R.drawable.cat2_3_39,R.drawable.cat2_3_40
				};
		
		public ImageAdapterCat11(Context c) {
			mContext = c;
			List ipieces = new ArrayList();

			// Adds each id twice, giving 64 entries for the 64 cells, e.g. [0,0,1,1,...,31,31]
			// before shuffling.
			for (int i = 0; i < 32; i++) {
				ipieces.add(i);
				ipieces.add(i);
			}
			
			Collections.shuffle(ipieces);
			pieces = (Integer[]) ipieces.toArray(new Integer[]{});
			_createImageViews();
			// Arrays.asList is backed by mThumbIds, so shuffling the list reorders the array
			// itself and picks which images map to ids 0 to 31.
			final List solutionList = Arrays.asList(mThumbIds);
			Thread random =new Thread() {
            	@Override
				public void run() {Collections.shuffle(solutionList);}
				};
				// run() executes on the calling thread, not a new one, so the shuffle is finished
				// before any card can be shown.
				random.run();
		}

		private void _createImageViews() {
			imageViews = new ArrayList();
			// Builds one view per cell up front; getView hands out these same views, so a click
			// can be mapped back to its position with indexOf.
			for (int i = 0; i < this.getCount(); i++) {
				DisplayMetrics displaymetrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
				int mobwidth = displaymetrics.widthPixels;
				// Each cell is a square a tenth of the screen width, e.g. 1080 px wide gives 108 x
				// 108 px cells.
				int m = (int) (mobwidth/10.0F);
				int w = m, h = m;
				ImageView imageView = new ImageView(mContext);
				imageView.setLayoutParams(new AbsListView.LayoutParams(w, h));
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageView.setImageResource(R.drawable.back_6b);
				imageViews.add(imageView);
				installClick(i);
			}
			
		}

		public int getCount() {
			return 64;
		}

		public Object getItem(int position) {
			return imageViews.get(position);
		}

		public long getItemId(int position) {
			// The id is the cell's pair id, so the two cells of a pair share an id.
			return pieces[position];
		}

		public synchronized View getView(int position, View convertView, ViewGroup parent) {
			// Ignores convertView and always returns the prebuilt view for the position, keeping
			// each cell's listener and image state tied to it.
			return (ImageView) imageViews.get(position);
		}
		
		/**
		 * Attaches the flip logic to cell i; it is also called again by SleepHide to re-enable
		 * cells after a mismatch.
		 */
		public void installClick(final int i) {
			Log.d("ImageAdapter", "click *" + Integer.toString(i));
			final ImageView imageView = (ImageView) imageViews.get(i);			
			final ImageAdapterCat11 cat = this;
			imageView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					int pos = imageViews.indexOf(v);
					Log.d("ImageAdapter", "click!" + Integer.toString(pos));
					show(pos);						
					// First card of a pair, or the face-up card clicked again: it only becomes the
					// waiting card and nothing is counted.
					if (piece_up == -1 || piece_up == pos){
						piece_up = pos;
					}else{
						// Second card, different from the waiting one: equal pair ids mean a
						// match.
						if (pieces[pos] == pieces[piece_up]) {
							allok++;
							tries++;
							yes.start();
							if (allok==32){ //WIN PUZZLE
								chrono.stop();
								// Formats the time as minutes and seconds, e.g. counttime 75 with
								// 40 tries gives 1':15'' + 40 Tries, while 42 seconds gives
								// 0':42'' + 40 Tries.
								if (counttime>=60){tvsave.setText(counttime/60+"'"+":"+counttime%60+"'' + "+tries+" Tries");}
								else {tvsave.setText("0':"+counttime+"'' + "+tries+" Tries");}
								DisplayMetrics displaymetrics = new DisplayMetrics();
								getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
								float mobwidth = displaymetrics.widthPixels;
								// The popup is a square of about 83% of the screen width, e.g. 900
								// px on a 1080 px screen.
								int popupsize=(int) (mobwidth/1.2);
								LayoutInflater layoutInflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
								pview = layoutInflater.inflate(R.layout.popup, null);  
								final PopupWindow pw = new PopupWindow(pview);
								popup = pw;
								pw.showAtLocation(pview, Gravity.CENTER, 0,0);
								pw.update(0, 0, popupsize, popupsize);
								tvoldcong = (Button) pview.findViewById(R.id.tvoldpopup);
								tvoldcong.setTypeface(font);
								tvoldcong.setTextColor(Color.WHITE);
								//---Read from Old Record--------------------------------
								File sdcard2trfn = Environment.getExternalStorageDirectory();
								File fileread = new File(sdcard2trfn, "/com.AgeRock.memory/s1/cat9_7.txt");
								StringBuilder text = new StringBuilder();
								//---Read with BufferedReader,OK for small files---------
								try {
		            		        // Any IOException, including a missing file, is ignored and
		            		        // leaves the button with its layout text; each line read
		            		        // appends to the text shown.
		            		        BufferedReader br = new BufferedReader(new FileReader(fileread));
		            		        String line;
		            		        while ((line = br.readLine()) != null) {
		            		            text.append(line);
		            		            tvoldcong.setText("Previous Best Score "+text);
		            		        }
		            		        br.close();
		            		    }
		            		    catch (IOException e) {
		            		    }
								//-----------------Read Old Record End Here--------------------
								File sdcardoldtr = Environment.getExternalStorageDirectory();
								File fileoldtr = new File(sdcardoldtr, "/com.AgeRock.memory/s1/trcat9_7.txt");
								StringBuilder textoldtr = new StringBuilder();								
								// With no tries file, oldtries keeps its last value and the
								// previous score button is hidden.
								if (fileoldtr.exists()){
								//---Read with BufferedReader,OK for small files---------
								try {
		            		        BufferedReader brc = new BufferedReader(new FileReader(fileoldtr));
		            		        String linec;
		            		        while ((linec = brc.readLine()) != null) {
		            		            textoldtr.append(linec);
		            		            // Parses all lines read so far as a single number, so the
		            		            // file is expected to hold one integer as written below.
		            		            oldtries=Integer.valueOf(textoldtr.toString());
		            		        }
		            		        brc.close();
		            		    }
		            		    catch (IOException e) {
		            		    }}else{tvoldcong.setVisibility(View.INVISIBLE);}
								if(fileread.exists()){
									// A record is replaced only when this game took fewer tries,
									// or when the tries file is missing; time is not compared.
									// Example: oldtries 45 and tries 40 saves, tries 45 does not.
									if (tries<oldtries || !fileoldtr.exists()){
									// Cleared by any failed write of either file, and chooses
									// which toast is shown.
									boolean saved = true;
									File folderfw = new File(Environment.getExternalStorageDirectory().toString()+"/com.AgeRock.memory/s1");
		            				folderfw.mkdirs();
		            				String extStorageDirectoryFw = folderfw.toString();
		            				String filenameFw = "cat9_7.txt";
		            				File myExtFw = new File(extStorageDirectoryFw, filenameFw);
		            				// tvsave was refreshed with the final tries count when the
		            				// game was won.
		            				byte[] data = new String(tvsave.getText().toString()).getBytes();
		            				try {
		            					FileOutputStream fos = new FileOutputStream(myExtFw);
		            					try {
		            					fos.write(data);
		            					fos.flush();
		            					} finally {
		            					fos.close();
		            					}
		            				} catch (FileNotFoundException e) {saved = false;}
		            				catch (IOException e1) {saved = false;}
							//------write tries---------
		            				File folder2fw = new File(Environment.getExternalStorageDirectory().toString()+"/com.AgeRock.memory/s1");
		            				folder2fw.mkdirs();
		            				String extStorageDirectory2Fw = folder2fw.toString();
		            				String filename2Fw = "trcat9_7.txt";
		            				File myExt2Fw = new File(extStorageDirectory2Fw, filename2Fw);
		            				// Stores only the tries number, which the read above parses
		            				// back into oldtries.
		            				byte[] data2 = new String(""+tries).getBytes();
		            				try {
		            					FileOutputStream fos2 = new FileOutputStream(myExt2Fw);
		            					try {
		            					fos2.write(data2);
		            					fos2.flush();
		            					} finally {
		            					fos2.close();
		            					}
		            				} catch (FileNotFoundException e) {saved = false;}
		            				catch (IOException e1) {saved = false;}
		            				Toast.makeText(getApplicationContext(), saved ? "This Was Best Score!" : "Best Score Could Not Be Saved!", Toast.LENGTH_LONG).show();	
					            	}else{Toast.makeText(getApplicationContext(), "Was Not The Best Result!", Toast.LENGTH_LONG).show();}
								}else{
									boolean saved = true;
									File folderfw = new File(Environment.getExternalStorageDirectory().toString()+"/com.AgeRock.memory/s1");
		            				folderfw.mkdirs();										
		            				String extStorageDirectoryFw = folderfw.toString();
		            				String filenameFw = "cat9_7.txt";
		            				File myExtFw = new File(extStorageDirectoryFw, filenameFw);
		            				byte[] data = new String(tvsave.getText().toString()).getBytes();
		            				try {
		            					FileOutputStream fos = new FileOutputStream(myExtFw);
		            					try {
		            					fos.write(data);
		            					fos.flush();
		            					} finally {
		            					fos.close();
		            					}
		            				} catch (FileNotFoundException e) {saved = false;}
		            				catch (IOException e1) {saved = false;}									
									//------write tries---------
		            				File folder2fw = new File(Environment.getExternalStorageDirectory().toString()+"/com.AgeRock.memory/s1");
		            				folder2fw.mkdirs();
		            				String extStorageDirectory2Fw = folder2fw.toString();
		            				String filename2Fw = "trcat9_7.txt";
		            				File myExt2Fw = new File(extStorageDirectory2Fw, filename2Fw);
		            				byte[] data2 = new String(""+tries).getBytes();
		            				try {
		            					FileOutputStream fos2 = new FileOutputStream(myExt2Fw);
		            					try {
		            					fos2.write(data2);
		            					fos2.flush();
		            					} finally {
		            					fos2.close();
		            					}
		            				} catch (FileNotFoundException e) {saved = false;}
		            				catch (IOException e1) {saved = false;}	
		            				if (!saved) Toast.makeText(getApplicationContext(), "Score Could Not Be Saved!", Toast.LENGTH_LONG).show();
		            				tvoldcong.setVisibility(View.INVISIBLE);
								}	
								bpopupmenu=(Button)pview.findViewById (R.id.bhighscore);
								bpopupmenu.setOnClickListener(new View.OnClickListener() {
									@Override
					                public void onClick(View v) {
				             			// Opens the category menu by its action string and closes
				             			// both the popup and this level.
				             			Intent gotomenu = new Intent("android.intent.action.CATEGORY9MENU");
				                    	startActivity(gotomenu);
				                    	pw.dismiss();
				                    	finish();}});
									bpopupagain=(Button)pview.findViewById (R.id.btryagain);
									bpopupagain.setOnClickListener(new View.OnClickListener() {
									public void onClick(View v) {
										finish();
			                    	 	pw.dismiss();
			                    	 	// Restarts this level by its action string, so a fresh
			                    	 	// adapter reshuffles the board.
			                    	 	Intent playagain = new Intent("android.intent.action.CATEGORY9LVL07");
			                     		startActivity(playagain);							
                    					}});
									tvcong = (Button) pview.findViewById(R.id.tvpopup);
									tvcong.setTypeface(font);
									tvcong.setTextColor(Color.WHITE);
									if (counttime>=60){tvcong.setText("Score In This Game "+counttime/60+"':"+counttime%60+"'' + "+tries+" Tries");}
									else if(counttime<60){tvcong.setText("Score In This Game 0':"+counttime+"'' + "+tries+" Tries");}
							}

							// removeClick(piece_up) comes last so aux points at the first card,
							// and imgqq still holds the card just turned by show; both matched
							// cells then disappear.
							removeClick(pos);
							removeClick(piece_up);
							imgqq.setVisibility(View.INVISIBLE);
							aux.setVisibility(View.INVISIBLE);
						} else {
							no.start();
							tries++;
							// Order is the earlier card then the current one; SleepHide turns both
							// back.
							int piece[]={piece_up,pos};			
							SleepHide update= new SleepHide(mContext,cat,piece);
							Handler mHandler = new Handler();
							// The handler runs on this thread, so the mismatched cards stay
							// face-up for 600 ms before SleepHide hides them.
							mHandler.postDelayed(update, 600);
						}
						// Resets after every second card, matched or not, so the next click starts
						// a new pair.
						piece_up = -1;
						showtries.setText(new StringBuilder(String.valueOf(tries)).append(" tries").toString());
					}
				}
			});
		}
		public void removeClick(final int c) {
			aux = (ImageView) imageViews.get(c);
			aux.setOnClickListener(null);
		}
		public void hide(final int position) {
			ImageView img = (ImageView) imageViews.get(position);
			final int id = pieces[position];
			// Turns the cell face-down using back_6, while new cells start with back_6b.
			img.setImageResource(R.drawable.back_6);
		}
		public void show(final int position) {
			imgqq=(ImageView) imageViews.get(position);
			final int id = pieces[position];			
			// Maps the pair id through the shuffled mThumbIds to the image shown.
			imgqq.setImageResource(mThumbIds[id]);
		}
	}
	/**
	 * Delayed task for a mismatch: the constructor disables both cells at once so they cannot be
	 * clicked while face-up, and run turns them back and re-enables them.
	 */
	class SleepHide implements Runnable {
		private Context context;
		private int[] positions;
		private ImageAdapterCat11 adapter;

		public SleepHide(Context c, ImageAdapterCat11 b, int[] pos) {
			context = c;
			adapter = b;
			positions = pos;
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
	
	private void buildPieces() {
		GridView gridview = (GridView) findViewById(R.id.gridview);
		// Creating the adapter shuffles the board, so each time this activity starts it deals a
		// new layout.
		gridview.setAdapter(new ImageAdapterCat11(this));
		font = Typeface.createFromAsset(getAssets(),"Chantelli_Antiqua.ttf");
		showtries = (TextView) findViewById(R.id.texttries);
		showtries.setTypeface(font);
		showtries.setTextColor(Color.BLACK);
		timenow = (TextView) findViewById(R.id.timenow);
		tvsave = (TextView) findViewById(R.id.tvsave);
		// tvsave stays hidden; it only holds the score string that is written to the record file.
		tvsave.setVisibility(View.INVISIBLE);
		timenow.setText("Time ");
		timenow.setTextColor(Color.BLACK);
		timenow.setTypeface(font);
		chrono = (Chronometer) findViewById(R.id.chronometer1);
		chrono.setTextColor(Color.BLACK);
		// Sets the base to now so the displayed time starts from zero.
		chrono.setBase(SystemClock.elapsedRealtime());
		chrono.start();
		chrono.setTypeface(font);
		chrono.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
		@Override
		public void onChronometerTick(Chronometer arg0) {
			// Counted per tick, so counttime tracks elapsed seconds independent of the
			// chronometer's own text.
			counttime++;
			// One is added for the coming click; the win sets the text again from the final
			// count before it is saved.
			if (counttime>=60){tvsave.setText(counttime/60+"'"+":"+counttime%60+"'' + "+(tries+1)+" Tries");}
			else if(counttime<60){tvsave.setText("0':"+counttime+"'' + "+(tries+1)+" Tries");}}});
		audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// Both players are released in onDestroy.
		yes = MediaPlayer.create(Category9lvl07.this, R.raw.soundyes);
   		no = MediaPlayer.create(Category9lvl07.this, R.raw.soundno);
	}
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns true for the three handled keys and false for all others, so only those are
		// reported as consumed.
		boolean flag = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_UP:
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,AudioManager.ADJUST_RAISE,AudioManager.FLAG_SHOW_UI);
            break;
	    case KeyEvent.KEYCODE_VOLUME_DOWN:
	    	audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,AudioManager.ADJUST_LOWER,AudioManager.FLAG_SHOW_UI);
	    	break;        
	    case KeyEvent.KEYCODE_BACK:
	    	Intent i = new Intent("android.intent.action.CATEGORY9MENU");
         	 startActivity(i);
         	 // The popup exists only after a win, so it is null earlier in the game.
         	 if (popup != null) popup.dismiss();
         	 finish();break;
		default:flag = false;
			break;
		}
		return flag;
	}
	@Override
	protected void onDestroy() {
		// Frees the players created in buildPieces before the activity is torn down.
		yes.release();
		no.release();
		super.onDestroy();
	}

}
