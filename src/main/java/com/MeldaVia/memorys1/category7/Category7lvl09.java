/*
 * A one-level memory game: 100 face-down cells hide 50 pairs, and the player turns two at a time
 * to find matches while a chronometer and a try counter run. The adapter shuffles the pair layout
 * and the pictures, builds every cell view up front and handles clicks through a single face-up
 * index. Mismatched cards flip back after 600 ms through a delayed SleepHide runnable. Clearing
 * all 50 pairs stops the clock and opens a result popup. The popup compares the try count with the
 * best stored on external storage and may rewrite the two score files.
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
 * onCreate must run first: it sets the layout, then buildPieces looks up views by id and creates
 * the adapter, sounds and clock that the click code and onDestroy use.
 */
public class Category7lvl09 extends Activity {
	
	Button tvcong;
	Button tvoldcong;
	TextView tvsave;
	TextView timenow;
	Chronometer chrono;
	Button bpopupagain;
	Button bpopupmenu;
	View pview;
	PopupWindow popup;
	MediaPlayer yes;
	MediaPlayer no;
	
	/**
	 * Seconds played, counted one per chronometer tick and used for both the live and the final
	 * score text.
	 */
	int counttime;
	TextView showtries;
	/**
	 * Counts every second card turned, match or not, so a flawless game of 50 pairs ends at 50
	 * tries.
	 */
	int tries;
	Typeface font;
	private AudioManager audio;
	
	/**
	 * Best try count read from the tries file; it stays 0 when that file is missing, a case the
	 * win code checks separately with exists().
	 */
	int oldtries=0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    // Window features must be requested before setContentView, or Android throws.
	    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
	                              WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.grid12x12);
		
		AdView mAdView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().
				addTestDevice(AdRequest.DEVICE_ID_EMULATOR).
				addTestDevice("TEST_DEVICE_ID").build();
				mAdView.loadAd(adRequest);
		
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Must follow setContentView because every view is found by id in the inflated layout.
		buildPieces();
		RelativeLayout gridlayout11x10 = (RelativeLayout)findViewById(R.id.GridLayout3x4);
		gridlayout11x10.setBackgroundResource(R.drawable.gridbg7);
		RelativeLayout tablayout11x10 = (RelativeLayout)findViewById(R.id.TabLayout3x4);
		tablayout11x10.setBackgroundResource(R.drawable.gridbgtab7);
	}

	
	private void buildPieces() {
		GridView gridview = (GridView) findViewById(R.id.gridview);
		// Building the adapter already shuffles the board and creates all 100 cell views with
		// their click listeners.
		gridview.setAdapter(new ImageAdapterCat11(this));
		
		//Font Creation 
		 font = Typeface.createFromAsset(getAssets(), "Chantelli_Antiqua.ttf");
		 showtries=(TextView)findViewById(R.id.texttries);
		 showtries.setTypeface(font);
		 showtries.setTextColor(Color.BLACK);
		 
		 timenow = (TextView)findViewById(R.id.timenow);
		 tvsave=(TextView)findViewById(R.id.tvsave);
		 // Kept invisible; it only holds the score string that is written to the score file on a
		 // win.
		 tvsave.setVisibility(View.INVISIBLE);
		 timenow.setText("Time ");
		 timenow.setTextColor(Color.BLACK);
		 timenow.setTypeface(font);
		 
		 chrono=(Chronometer)findViewById(R.id.chronometer1);
		 chrono.setTextColor(Color.BLACK);
			// Base is set to now so the display starts at zero; counttime counts seconds
			// separately through ticks.
			chrono.setBase(SystemClock.elapsedRealtime());
			chrono.start();
			chrono.setTypeface(font);
			chrono.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener(){
				
				public void onChronometerTick(Chronometer arg0) {
					counttime++;
					if(counttime >= 60){
						// The text shows tries+1; the win rebuilds it with the final count before saving.
						// By then tries has been incremented, but the last tick was before that
						// try. For example, 75 ticks and 20 earlier tries gives "1':15'' + 21
						// Tries". Seconds are not zero-padded, so 65 shows as "1':5''".
						tvsave.setText(((counttime/60)+"'"+":"+counttime%60+"'' + "+(tries+1)+" Tries"));
					}else if(counttime<60){
						tvsave.setText(("0':"+counttime+"'' + "+(tries+1)+" Tries"));
					}
				}
				
			});

			// The audio manager serves the volume keys in onKeyDown; the two players are reused
			// for every pair and released in onDestroy.
			audio= (AudioManager)getSystemService(Context.AUDIO_SERVICE);
			yes=MediaPlayer.create(this, R.raw.soundyes);
			no=MediaPlayer.create(this, R.raw.soundno);
				
		}


	/**
	 * Shared state: pieces maps each of the 100 cells to a pair index 0..49, piece_up is the
	 * face-up unmatched cell or -1, allok counts found pairs, imgqq is the last shown view and aux
	 * the last view whose click was removed.
	 */
	public class ImageAdapterCat11 extends BaseAdapter {
		
	    private Context mContext;
	    private int piece_up = -1;
	    private Integer[] pieces;
		private List imageViews;
		ImageView imgqq;
		ImageView aux;
		int allok=0;
		/**
		 * Holds 64 pictures, but only the first 50 slots are read after the shuffle, since pair
		 * indexes run 0..49.
		 */
		Integer[] mThumbIds = {
				R.drawable.cat7_1_1, R.drawable.cat7_1_2,
				R.drawable.cat7_1_3, R.drawable.cat7_1_4,
				R.drawable.cat7_1_5, R.drawable.cat7_1_6,
				R.drawable.cat7_1_7, R.drawable.cat7_1_8,
				R.drawable.cat7_1_9, R.drawable.cat7_1_10,
				R.drawable.cat7_1_11, R.drawable.cat7_1_12,
				R.drawable.cat7_1_13, R.drawable.cat7_1_14,
				R.drawable.cat7_1_15, R.drawable.cat7_1_16,
				R.drawable.cat7_1_17, R.drawable.cat7_1_18,
				R.drawable.cat7_1_19, R.drawable.cat7_1_20,
				R.drawable.cat7_1_21, R.drawable.cat7_1_22,
				R.drawable.cat7_1_23, R.drawable.cat7_1_24,
				R.drawable.cat7_1_25, R.drawable.cat7_1_26,
				R.drawable.cat7_1_27, R.drawable.cat7_1_28,
				R.drawable.cat7_1_29, R.drawable.cat7_1_30,
				R.drawable.cat7_1_31, R.drawable.cat7_1_32,
				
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
				R.drawable.cat7_2_31, R.drawable.cat7_2_32,
		};
		 /**
		  * Pair count: it must be half of getCount (100) and matches the allok==50 win check.
		  */
		 private static final int TOTAL = 50;
	    
	    	public ImageAdapterCat11(Context c) {
	    		mContext = c;
	    		// Each piece index appears twice, then the board is shuffled
	    		List<Integer> ipieces = new ArrayList<Integer>();
	    		for (int i = 0; i < TOTAL; i++) {
	    			ipieces.add(i);
	    			ipieces.add(i);
	    		}
	    		Collections.shuffle(ipieces);

	    		this.pieces = ipieces.toArray(new Integer[0]);
	    		_createImageViews();
	    		// Arrays.asList is backed by the array, so shuffling this list reorders mThumbIds
	    		// itself; pair index 3 then shows whatever picture landed in slot 3, giving a
	    		// random 50 of the 64 pictures each game.
	    		final List solutionList = Arrays.asList(mThumbIds);
	    		Thread random = new Thread()
				{
					public void run()
					{
						Collections.shuffle(solutionList);
					}
				};
				// Calling run() directly runs the shuffle on the current thread, so it finishes
				// before the constructor returns.
				random.run();
	    	}

	    private void _createImageViews(){
			imageViews = new ArrayList();
			for(int i = 0; i < this.getCount(); i++){
				//Tamano de cada celda segun resolucion celular
				DisplayMetrics metrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(metrics);
				float mobwidth = metrics.widthPixels;
				// Twelve cells fit across the screen width: for example, 1080 px wide gives 90 px
				// square cells.
				int tamko = (int) (mobwidth/12);
				
				ImageView imageView;
				imageView = new ImageView(mContext);
				imageView.setLayoutParams(new AbsListView.LayoutParams(tamko,tamko));
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				// Initial face-down image; hide uses back_1 instead when a mismatched card flips
				// back.
				imageView.setImageResource(R.drawable.back_1b);
				this.imageViews.add(imageView);
			// Must come after the add, because installClick fetches the view by index from
			// imageViews.
			installClick(i);
			}
		}
	    
		public int getCount() {
			// Fixed at 100 cells, twice TOTAL; _createImageViews uses this to size the view list.
			return 100;
		}

		public Object getItem(int position) {
			return (Object) this.imageViews.get(position);
		}

		public long getItemId(int position) {
			// Returns the pair index, so the two cells of a pair share the same id.
			return this.pieces[position];
		}

		public synchronized View getView(int position, View convertView,
				ViewGroup parent) {
			
		// Returns the prebuilt view and ignores convertView, so each position keeps one ImageView
		// whose listener and visibility persist.
		return (ImageView) this.imageViews.get(position);
		}
		

		//Hide and show images
		public void installClick(final int i){
			Log.d("ImageAdapter", "click *" + Integer.toString(i));
			ImageView imgv = (ImageView) this.imageViews.get(i);
			imgv.setOnClickListener(new View.OnClickListener() {
				public void onClick(View img) {
					// The position is looked up from the view list; the views are fixed, so it
					// matches the index passed to installClick.
					final int pos = imageViews.indexOf(img);
					Log.d("ImageAdapter", "click!" + Integer.toString(pos));
					// The card is shown before deciding; this also sets imgqq to this card's view.
					show(pos);
					
				//Comparacion y oculto si no son iguales
				if(piece_up != -1 && piece_up!= pos){
					// Pair indexes 0..49 were autoboxed through Integer.valueOf, which caches that
					// range, so == compares the same Integer objects.
					if(pieces[pos]==pieces[piece_up]){
						allok++;
						tries++;
						yes.start();
						if(allok==50){
							chrono.stop();
							// Rebuilt with the final tries, because the tick text shows tries+1
							// and the last tick came before this try.
							tvsave.setText(((counttime/60)+"'"+":"+counttime%60+"'' + "+tries+" Tries"));
							//Popup	
				    		DisplayMetrics metrics = new DisplayMetrics();
				    		getWindowManager().getDefaultDisplay().getMetrics(metrics);
				    		float mobwidth = metrics.widthPixels;
				    		// The popup is a square sized from the screen width: 720 px wide gives
				    		// 600 px.
				    		int popupsize = (int) (mobwidth/1.2);
				    		
				    		LayoutInflater layoutInflater = (LayoutInflater)getBaseContext().
				    		getSystemService(LAYOUT_INFLATER_SERVICE);
				    		pview= layoutInflater.inflate(R.layout.popup, null); 
				    		final PopupWindow pw = new PopupWindow(pview);
				    		popup = pw;
				    		pw.showAtLocation(pview, Gravity.CENTER, 0, 0);
				    		// The window is shown first, then resized to the square and placed at
				    		// the centre.
				    		pw.update(0, 0, popupsize, popupsize);
				    		
							tvoldcong = (Button)pview.findViewById(R.id.tvoldpopup);
							tvoldcong.setTypeface(font);
							tvoldcong.setTextColor(Color.WHITE);
							
				    		File sdcard = Environment.getExternalStorageDirectory();
					    	//Get the text file
					    	File fileread= new File(sdcard,"/com.AgeRock.memory/s1/cat7_9.txt");
					    	//Read text from file
					    	StringBuilder textold = new StringBuilder();
					    	try {
					    	    BufferedReader brold = new BufferedReader(new FileReader(fileread));
					    	    String lineold;

					    	    // Each line is appended and the label is updated after every line,
					    	    // so a one-line file shows that line; an IOException, such as a
					    	    // missing file, leaves the label's layout text.
					    	    while ((lineold = brold.readLine()) != null) {
					    	        textold.append(lineold);
					    	        tvoldcong.setText("Previous Best Score "+textold);
					    	        
					    	    }
					    	    brold.close();
					    	}
					    	catch (IOException e) {}
					    	File sdcardoldtr = Environment.getExternalStorageDirectory();
					    	//Get the text file
					    	File fileoldtr= new File(sdcardoldtr,"/com.AgeRock.memory/s1/trcat7_9.txt");
					    	//Read text from file
					    	StringBuilder textoldtr = new StringBuilder();
					    	// The tries file decides whether a previous best exists; without it
					    	// the previous-best label is hidden.
					    	if(fileoldtr.exists()){
					    	try {
					    	    BufferedReader brc = new BufferedReader(new FileReader(fileoldtr));
					    	    String linec;

					    	    while ((linec = brc.readLine()) != null) {
					    	        textoldtr.append(linec);
					    	        // The number is parsed from all text read so far, after each
					    	        // line.
					    	        oldtries=Integer.valueOf(textoldtr.toString());
					    	    }
					    	    brc.close();
					    	}
					    	
					    	catch (IOException e) {}
							}else{
								tvoldcong.setVisibility(View.INVISIBLE);
							}
							
							if(fileread.exists()){
							// Best is judged by tries alone, ignoring time, and a tie is not
							// saved. If the score file exists but the tries file doesn't, the
							// result is saved.
							if(tries<oldtries || !fileoldtr.exists()){
				    			
				    			File folder = new File(Environment.getExternalStorageDirectory().toString()+"/com.AgeRock.memory/s1");
						    	folder.mkdirs();
						    	String extStorageDirectory = folder.toString();
				    	    	
				    	    	File file = new File(extStorageDirectory, "cat7_9.txt");
								String data = new String(tvsave.getText().toString());
								byte[] dt = data.getBytes();
								FileOutputStream fos = null;
								// Turns false if either write fails; the second file is still
								// attempted after the first fails.
								boolean saved = true;
								try {
									fos = new FileOutputStream(file);
									try {
									fos.write(dt);
									fos.flush();
									} finally {
									fos.close();
									}
								} catch (FileNotFoundException e) { saved = false; }
								catch (IOException e) { saved = false; }
								
								File folder2 = new File(Environment.getExternalStorageDirectory().toString()+"/com.AgeRock.memory/s1");
								folder2.mkdirs();
						    	String extStorageDirectory2 = folder2.toString();
				    	    	
				    	    	File file2 = new File(extStorageDirectory2, "trcat7_9.txt");
								// Only the try count is stored here; it is what later games
								// compare against.
								String data2 = new String(""+(tries));
								byte[] dt2 = data2.getBytes();
								FileOutputStream fos2 = null;
								try {
									fos2 = new FileOutputStream(file2);
									try {
									fos2.write(dt2);
									fos2.flush();
									} finally {
									fos2.close();
									}
								} catch (FileNotFoundException e) { saved = false; }
								catch (IOException e) { saved = false; }
				    			Toast.makeText(getApplicationContext(),saved ? "This Was Best Score!" : "Best Score Could Not Be Saved!",Toast.LENGTH_LONG).show();
				    		}else
				    			Toast.makeText(getApplicationContext(),"Was Not The Best Result!",Toast.LENGTH_LONG).show();
							}
							else{
								// No stored score yet, so this result is saved as the first best,
								// and a toast appears only if saving fails.
								File folder = new File(Environment.getExternalStorageDirectory().toString()+"/com.AgeRock.memory/s1");
						    	folder.mkdirs();
						    	String extStorageDirectory = folder.toString();
				    	    	
				    	    	File file = new File(extStorageDirectory, "cat7_9.txt");
								String data = new String(tvsave.getText().toString());
								byte[] dt = data.getBytes();
								FileOutputStream fos = null;
								boolean saved = true;
								try {
									fos = new FileOutputStream(file);
									try {
									fos.write(dt);
									fos.flush();
									} finally {
									fos.close();
									}
								} catch (FileNotFoundException e) { saved = false; }
								catch (IOException e) { saved = false; }
								
								File folder2 = new File(Environment.getExternalStorageDirectory().toString()+"/com.AgeRock.memory/s1");
								folder2.mkdirs();
						    	String extStorageDirectory2 = folder2.toString();
				    	    	
				    	    	File file2 = new File(extStorageDirectory2, "trcat7_9.txt");
								String data2 = new String(""+(tries));
								byte[] dt2 = data2.getBytes();
								FileOutputStream fos2 = null;
								try {
									fos2 = new FileOutputStream(file2);
									try {
									fos2.write(dt2);
									fos2.flush();
									} finally {
									fos2.close();
									}
								} catch (FileNotFoundException e) { saved = false; }
								catch (IOException e) { saved = false; }
								if (!saved) Toast.makeText(getApplicationContext(), "Score Could Not Be Saved!", Toast.LENGTH_LONG).show();
								tvoldcong.setVisibility(View.INVISIBLE);
							}
					
							bpopupmenu = (Button)pview.findViewById(R.id.bhighscore);
							bpopupmenu.setOnClickListener(new View.OnClickListener() {
								
								public void onClick(View v) {
					    			 
					    			// Starts the category menu by its action name; finish then
					    			// closes this level so it leaves the back stack.
					    			Intent gotomenu = new Intent("android.intent.action.CATEGORY7MENU");
					    			startActivity(gotomenu);
					    			pw.dismiss();
					    			finish();
									
								}
							});
							
							bpopupagain = (Button)pview.findViewById(R.id.btryagain);
							bpopupagain.setOnClickListener(new View.OnClickListener() {
								
								public void onClick(View v) {
					    			 
									finish();
									pw.dismiss();
									// Replaying finishes this activity and starts a new one
									// through the same level's action, giving a fresh board, clock
									// and counters.
									Intent playagain = new Intent("android.intent.action.CATEGORY7LVL09");
									startActivity(playagain);
									
								}
							});
							
							tvcong = (Button)pview.findViewById(R.id.tvpopup);
							tvcong.setTypeface(font);
							tvcong.setTextColor(Color.WHITE);
							if(counttime>=60){
									// Same format as tvsave, for example 75 seconds and 60 tries
									// gives "1':15'' + 60 Tries".
									tvcong.setText("Score In This Game "+((counttime/60)+"':"+counttime%60+"'' + "+tries+" Tries"));
								}else if(counttime<60){
									tvcong.setText("Score In This Game 0':"+counttime+"'' + "+tries+" Tries");
								}
						}
					
					//Pareja encontrada: desactivar y ocultar ambas piezas
					removeClick(pos);
					// Order matters: after this call aux holds the first card's view, while imgqq
					// holds the second from show, so both matched cards are hidden and lose their
					// listeners.
					removeClick(piece_up);
					imgqq.setVisibility(View.INVISIBLE);
					aux.setVisibility(View.INVISIBLE);
					}else{
						no.start();
						tries++;
						// This local array shadows the aux field; it carries the two mismatched
						// positions.
						int[] aux = new int []{piece_up, pos};
						SleepHide update = new SleepHide(mContext, ImageAdapterCat11.this, aux);
						Handler mHandler = new Handler();
						// The 600 ms delay lets the player see the second card before both flip
						// back.
						mHandler.postDelayed(update, 600);
					}
					// Reset after every pair attempt so the next click starts a new pair.
					piece_up = -1;
					showtries.setText(tries+" tries");
				} else{
					piece_up = pos;
				}
				}
			});
			
		}
		
		
		public void removeClick(int pos){
			aux = (ImageView) this.imageViews.get(pos);
			aux.setOnClickListener(null);
		}
		
		public void hide(int pos){
			ImageView img = (ImageView) this.imageViews.get(pos);
			int piece = this.pieces[pos];
			img.setImageResource(R.drawable.back_1);
		}
		
		public void show(int pos){
			imgqq = (ImageView) this.imageViews.get(pos);
			int piece = this.pieces[pos];
			imgqq.setImageResource(mThumbIds[piece]);
		}
	  
	}
	/**
	 * Flips a mismatched pair back: the constructor disables both cards at once, and run, posted
	 * 600 ms later, shows their backs and re-enables them.
	 */
	class SleepHide implements Runnable{
		private Context context;
		private ImageAdapterCat11 adapter;
		private int[] positions;

		public SleepHide(Context c, ImageAdapterCat11 b, int[] pos){
			context = c;
			adapter = b;
			positions = pos;
			Log.d("SleepHide", "click!");
			// Removing the clicks right away stops the two cards from being picked again during
			// the delay; other cards stay playable.
			adapter.removeClick(pos[0]);
			adapter.removeClick(pos[1]);
		}

		public void run(){
			Log.d("SleepHide", "run!");
			adapter.hide(positions[0]);
			adapter.hide(positions[1]);
			// Reinstalling the listeners makes both cards playable again, now face down.
			adapter.installClick(positions[0]);
			adapter.installClick(positions[1]);
		}
	}
	
	
	 @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event){
	    	
	    	boolean retorno = true;
	    	// Back returns to the category menu and the volume keys change the music stream with
	    	// the system volume bar.
	    	switch (keyCode) //Opciones de teclas
			{
		    	case KeyEvent.KEYCODE_BACK:
		    		Intent gotomenu = new Intent("android.intent.action.CATEGORY7MENU");
	    			startActivity(gotomenu);
	    			// The popup only exists after a win, hence the null check.
	    			if (popup != null) popup.dismiss();
	    			finish();
		    		break;
		    	case KeyEvent.KEYCODE_VOLUME_UP:
		    		audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, 
		    		         AudioManager.FLAG_SHOW_UI);	
		    	break;
		    	case KeyEvent.KEYCODE_VOLUME_DOWN:
		    		audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, 
		                     AudioManager.FLAG_SHOW_UI);
		    	
		    		break;
		    	default:
		    		// Returning false lets the system handle every other key.
		    		retorno = false;
		    		break;
			}
	    	
	    	return retorno; //Las teclas no manejadas devuelven false
	    }
	    
	 @Override
		protected void onDestroy() {
			// Frees both sound players that buildPieces created.
			yes.release();
			no.release();
			super.onDestroy();
		}
}
