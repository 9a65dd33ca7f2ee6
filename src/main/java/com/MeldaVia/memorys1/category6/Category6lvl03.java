/*
 * Runs a timed memory game in which the player turns over pairs on a 42-cell grid. The activity
 * starts a chronometer, and an inner adapter builds one ImageView per cell with a click listener
 * that reveals a piece and compares it with the one already face-up. Matched pairs are hidden and
 * lose their listeners. Mismatches are turned back after a delay by SleepHide. When all 21 pairs
 * are found, a popup shows this game's time and tries beside the stored best. The new result is
 * written to external storage if it beats the stored try count or if nothing was stored yet.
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

public class Category6lvl03 extends Activity
{
	/**
	 * tries counts completed pair attempts, matched or not; oldtries receives the try count read
	 * back from trcat6_3.txt when the game ends.
	 */
	int oldtries=0,tries;
	TextView  showtries,timenow, tvsave;
	/**
	 * Seconds elapsed, raised once per chronometer tick; the displayed and saved times are built
	 * from it, not from the chronometer's own text.
	 */
	int counttime;
	Chronometer chrono;
	Button tvcong, bpopupmenu, bpopupagain, tvoldcong;
	View pview;
	Typeface font;
	private AudioManager audio;
	MediaPlayer yes,no;
	/**
	 * Kept so the back key can dismiss the end-of-game popup if it is showing.
	 */
	PopupWindow popup;
	

	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);	
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.grid6x6);
		//admob start
		AdView adView = (AdView)this.findViewById(R.id.adView);
		//here ad request i add test devices. 
		AdRequest adRequest = new AdRequest.Builder()
		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		.addTestDevice("TEST_DEVICE_ID")
		.build();
		adView.loadAd(adRequest);
		//admob end
		getWindow().addFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	// Must run after setContentView, because buildPieces looks up views from that layout by id.
	buildPieces();
	RelativeLayout rl= (RelativeLayout) findViewById(R.id.GridLayout3x4);
	RelativeLayout trl= (RelativeLayout) findViewById(R.id.TabLayout3x4);
	rl.setBackgroundResource(R.drawable.gridbg6);
	trl.setBackgroundResource(R.drawable.gridbgtab6);
	}


	private void buildPieces()
	{
	GridView gridview;
	gridview = (GridView) findViewById(R.id.gridview);
		gridview.setAdapter(new ImageAdapterCat11(this));
		font = Typeface.createFromAsset(getAssets(), "Chantelli_Antiqua.ttf");
		showtries =(TextView) findViewById(R.id.texttries);
		showtries.setTypeface(font);
		showtries.setTextColor(Color.BLACK);
		timenow =(TextView) findViewById(R.id.timenow);
		tvsave =(TextView) findViewById(R.id.tvsave);
		tvsave.setVisibility(View.INVISIBLE);	
		timenow.setText("Time "); 
		timenow.setTextColor(Color.BLACK);
		timenow.setTypeface(font);
		chrono = (Chronometer) findViewById(R.id.chronometer1);
		chrono.setTextColor(Color.BLACK); 
		// Setting the base to the current elapsed time makes the chronometer display start from
		// zero.
		chrono.setBase(SystemClock.elapsedRealtime());
		chrono.start();
		chrono.setTypeface(font);

		chrono.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener()
		{
		public void onChronometerTick(Chronometer cArg)
		{
		// Ticks come about once a second, so counttime tracks elapsed seconds; for example 75
		// ticks give 1 minute 15 seconds.
		counttime++;
		if (counttime >= 60)
		{
			// Minutes come from integer division and seconds from the remainder, so counttime 75
			// with tries 4 reads "1':15'' + 5 Tries". tries+1 counts the attempt in progress.
			tvsave.setText(counttime/60 + "'"+":"+counttime%60+"'' + "+(tries+1)+" Tries"  );
		}
		else
			if (counttime <60)
			{
				tvsave.setText("0':"+counttime+"'' + "+(tries+1)+" Tries" );
			}

		}
		});
		
		// The two players are created once, restarted on each result and released in onDestroy.
		audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		yes = MediaPlayer.create(this, R.raw.soundyes);
		no= MediaPlayer.create(this, R.raw.soundno);

	}


	/**
	 * Holds all grid state: which image each cell shows, which cell is face-up and how many pairs
	 * are matched.
	 */
	public class ImageAdapterCat11 extends BaseAdapter
	{
		ImageView aux;
		ImageView imgqq;
	/**
	 * Index of the cell turned up first and still waiting for its partner, or -1 when no cell is
	 * up.
	 */
	private int piece_up = -1;
	/**
	 * Matched pair count; the game ends when it reaches 21 (7 * 3).
	 */
	int allok = 0;

	private Context mContext;

	// references to our images
	Integer[] mThumbIds = {
											R.drawable.cat6_1_1,R.drawable.cat6_1_2,R.drawable.cat6_1_3,R.drawable.cat6_1_4,R.drawable.cat6_1_5,R.drawable.cat6_1_6,R.drawable.cat6_1_7,
											R.drawable.cat6_1_8, R.drawable.cat6_1_9,R.drawable.cat6_1_10,R.drawable.cat6_1_11,R.drawable.cat6_1_12,R.drawable.cat6_1_13,R.drawable.cat6_1_14,R.drawable.cat6_1_15,R.drawable.cat6_1_16,R.drawable.cat6_1_17,R.drawable.cat6_1_18,
											R.drawable.cat6_1_19, R.drawable.cat6_1_20, R.drawable.cat6_1_21,R.drawable.cat6_1_22, R.drawable.cat6_1_23,R.drawable.cat6_1_24,R.drawable.cat6_1_25,R.drawable.cat6_1_26,R.drawable.cat6_1_27,R.drawable.cat6_1_28,R.drawable.cat6_1_29,R.drawable.cat6_1_30,
											R.drawable.cat6_1_31,R.drawable.cat6_1_32,R.drawable.cat6_1_33,R.drawable.cat6_1_34,R.drawable.cat6_1_35,R.drawable.cat6_1_36, R.drawable.cat6_1_37, R.drawable.cat6_1_38,R.drawable.cat6_1_39, R.drawable.cat6_1_40, R.drawable.cat6_1_41,
											R.drawable.cat6_1_42,  R.drawable.cat6_1_43,R.drawable.cat6_1_44,R.drawable.cat6_1_45,R.drawable.cat6_1_46,R.drawable.cat6_1_47,R.drawable.cat6_1_48,R.drawable.cat6_1_49, R.drawable.cat6_1_50 };

	/**
	 * pieces[cell] is an index into mThumbIds, and each value appears in exactly two cells.
	 */
	private Integer[] pieces;





	private List imageViews;

	public ImageAdapterCat11(Context c)
	{
		mContext = c;
		List ipieces = new ArrayList();
		// Adds each value 0 to 20 twice, giving 42 entries to match getCount, then shuffles them
		// to place the pairs randomly.
		for (int i=0; i<(3*7); i++)
		{
			ipieces.add(i);
			ipieces.add(i);
		}
		Collections.shuffle(ipieces);
		pieces = (Integer[]) ipieces.toArray(new Integer[0]);
		_createImageViews();
		// Arrays.asList is backed by the array, so shuffling this list reorders mThumbIds in
		// place. Because piece values only go up to 20, each game draws 21 of the 50 images at
		// random.
		final List solutionList = Arrays.asList(mThumbIds);
		Thread random = new Thread()
		{
			@Override
			public void run()
			{
				Collections.shuffle(solutionList);
			}
		};
		// run() is called directly rather than start(), so the shuffle finishes on this thread
		// before the constructor returns and before any piece is shown.
		random.run();

	}
	private void _createImageViews()
	{
		imageViews = new ArrayList();
		DisplayMetrics metrics;
		for (int i = 0; i < getCount(); i++)
		{
			metrics= new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			// Cells are one eighth of the screen width and square; for example, a 1080-pixel-wide
			// screen gives 135 by 135 pixel cells.
			int width =  (int)(metrics.widthPixels/8);		
			ImageView imageView = new ImageView(mContext);
			imageView.setLayoutParams(new AbsListView.LayoutParams(width, width));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

			imageView.setImageResource(R.drawable.back_3b);
			imageViews.add(imageView);
			// The view must already be in imageViews, because installClick fetches it by position.
			installClick(i);
		}
	}


	public int getCount() {
		// 42 cells, which are the 21 pairs laid out by the constructor.
		return 3*14;
	}

	public Object getItem(int position) {
		return imageViews.get(position);
	}

	/**
	 * The id is the piece value, so both cells of a pair share the same id.
	 */
	public long getItemId(int position) {
		return pieces[position];
	}

	public synchronized View getView(int position, View convertView, ViewGroup parent)
	{
		// Returns the prebuilt view and ignores convertView, so each cell keeps its own ImageView
		// and listener.
		return (ImageView) imageViews.get(position);
	}

	public void installClick(int position)
	{
		Log.d("ImageAdapter","click *"+Integer.toString(position));
		ImageView imageView = (ImageView) imageViews.get(position);
		final ImageAdapterCat11 cat = this;
		imageView.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v)
		{

		// The listener gets only the view, so the cell index is recovered by looking the view up
		// in imageViews.
		int pos = imageViews.indexOf(v);
		Log.d("ImageAdapter","click!"+Integer.toString(pos));
		show(pos);
		// The second tap of an attempt; tapping the already face-up cell again goes to the else
		// branch and changes nothing.
		if (piece_up != -1 && piece_up != pos) // A piece is UP
		{
		if (pieces[pos] == pieces[piece_up]) // Win
		{
		allok++;
		tries++;
		yes.start();
		// Last pair matched: stop the clock, rewrite tvsave with the final tries, and build the
		// result popup.
		if (allok == 7 * 3)
		{
		
		chrono.stop();
		tvsave.setText(counttime/60 + "'"+":"+counttime%60+"'' + "+tries+" Tries");
		 final DisplayMetrics metrics = new DisplayMetrics();
		  getWindowManager().getDefaultDisplay().getMetrics(metrics);
		   final float mobwidth = metrics.widthPixels;
		// The popup is a square of width/1.2 pixels, so a 1080-pixel screen gives 900.
		final	int popupsize= (int) (mobwidth/1.2);
		  LayoutInflater layoutInflater
		    = (LayoutInflater)getBaseContext()
		    .getSystemService(LAYOUT_INFLATER_SERVICE);
		 pview = layoutInflater.inflate(R.layout.popup, null);
		final  PopupWindow pw = new PopupWindow(
		pview);
		popup = pw;
		
		pw.showAtLocation(pview, Gravity.CENTER, 0, 0);
		pw.update(0, 0, popupsize, popupsize);
		
		tvoldcong= (Button) pview.findViewById(R.id.tvoldpopup);
		tvoldcong.setTypeface(font);
		tvoldcong.setTextColor(Color.WHITE);
		File sdcard = Environment.getExternalStorageDirectory();

		File fileread = new File(sdcard,"/com.AgeRock.memory/s1/cat6_3.txt");
		StringBuilder textold = new StringBuilder();

		try
		{	
			// A missing file makes FileReader throw FileNotFoundException, an IOException, which
			// the empty catch absorbs, leaving the previous-score text unset.
			BufferedReader brold = new BufferedReader(new FileReader(fileread));
			try
			{
			String lineold;
			while ((lineold = brold.readLine()) != null)
			{
				textold.append(lineold);
				// Lines are appended without separators, and the text is reset after every line,
				// so it ends up holding the whole file.
				tvoldcong.setText("Previous Best Score "+textold);
			}
			}
			finally
			{
				brold.close();
			}
		}
		catch (IOException e)
		{
		}

		File sdcardoldtr = Environment.getExternalStorageDirectory();

		File fileoldtr = new File(sdcardoldtr,"/com.AgeRock.memory/s1/trcat6_3.txt");
		StringBuilder textoldtr = new StringBuilder();
		if (fileoldtr.exists())
		{
		try
		{
		BufferedReader brc = new BufferedReader(new FileReader(fileoldtr));
			try
			{
			String linec;
				while ((linec = brc.readLine()) != null)
					{
					textoldtr.append(linec);

					// oldtries is parsed from the concatenated text of the tries file.
					oldtries = Integer.valueOf(textoldtr.toString());
					}
			}
			finally
			{
				brc.close();
			}

				}
				catch (IOException e)
				{
				}


		}
		else
		{
		// Without a stored try count there is no previous result to compare, so the old-score
		// button is hidden.
		tvoldcong.setVisibility(View.INVISIBLE);
		}
		if (fileread.exists())
		{

		// Only the try count decides a new best; time is not compared. For example, 30 tries
		// against a stored 34 is saved, while 34 against 34 is not.
		if (tries < oldtries || !fileoldtr.exists())
		{
			//store data here
			File folder = new File(Environment.getExternalStorageDirectory()
								   .toString() + "/com.AgeRock.memory/s1");
			folder.mkdirs();
			String extStorageDirectory = folder.toString();

			//create a File object for the output file
			File file = new File(extStorageDirectory,"cat6_3.txt");
			// tvsave now holds the final time and the real tries, so that text is stored as the
			// best score.
			byte[] data = new String(tvsave.getText().toString()).getBytes();
			boolean saved = true;
			try 
			{

				FileOutputStream fos = new FileOutputStream(file);
				try
				{
				fos.write(data);
				fos.flush();
				}
				finally
				{
				fos.close();
				}
			}
			catch (FileNotFoundException e)
			{
				saved = false;
			}
			catch (IOException e)
			{
				saved = false;
			}
			//store data here last try
			File folder2 = new File(Environment.getExternalStorageDirectory()
									.toString() + "/com.AgeRock.memory/s1");
			folder2.mkdirs();
			String extStorageDirectory2 = folder2.toString();

			//create a File object for the output file
			File file2 = new File(extStorageDirectory2,"trcat6_3.txt");
			// The try count is stored as plain decimal text, the form that Integer.valueOf parses
			// back on a later run.
			byte[] data2 = new String (tries+"").getBytes();
			try 
			{

				FileOutputStream fos2 = new FileOutputStream(file2);
				try {
				fos2.write(data2);
				fos2.flush();
				} finally {
				fos2.close();
				}
			}
			catch (FileNotFoundException e)
			{
				saved = false;
			}
			catch (IOException e)
			{
				saved = false;
			}
			
			// saved is false if either write failed, so one message covers both files.
			Toast.makeText(getApplicationContext(),saved ? "This Was Best Score!" : "Best Score Could Not Be Saved!", Toast.LENGTH_LONG).show();

		}	
		else
		{
			Toast.makeText(getApplicationContext(),"Was Not The Best Result!", Toast.LENGTH_LONG).show();

		}
		}
		else
		{

		// No stored score yet: this first result is written unconditionally, and the
		// previous-score button is hidden.
		File folder = new File(Environment.getExternalStorageDirectory()
		.toString() + "/com.AgeRock.memory/s1");
		folder.mkdirs();
		String extStorageDirectory = folder.toString();

		//create a File object for the output file
		File file = new File(extStorageDirectory,"cat6_3.txt");
		byte[] data = new String(tvsave.getText().toString()).getBytes();
		boolean saved = true;
		try 
		{

		FileOutputStream fos = new FileOutputStream(file);
		try
		{
		fos.write(data);
		fos.flush();
		}
		finally
		{
		fos.close();
		}
		}
		catch (FileNotFoundException e)
		{
		saved = false;
		}
		catch (IOException e)
		{
		saved = false;
		}
		//store data here last try
		File folder2 = new File(Environment.getExternalStorageDirectory()
		.toString() + "/com.AgeRock.memory/s1");
		folder2.mkdirs();
		String extStorageDirectory2 = folder2.toString();

		//create a File object for the output file
		File file2 = new File(extStorageDirectory2,"trcat6_3.txt");
		byte[] data2 = new String (tries+"").getBytes();
		try 
		{

		FileOutputStream fos2 = new FileOutputStream(file2);
		try {
		fos2.write(data2);
		fos2.flush();
		} finally {
		fos2.close();
		}
		}
		catch (FileNotFoundException e)
		{
		saved = false;
		}
		catch (IOException e)
		{
		saved = false;
		}
		if (!saved) Toast.makeText(getApplicationContext(), "Score Could Not Be Saved!", Toast.LENGTH_LONG).show();
		
		
		tvoldcong.setVisibility(View.INVISIBLE);

		}
		// Goes to the category menu and closes this level and its popup.
		bpopupmenu = (Button) pview.findViewById(R.id.bhighscore);
		bpopupmenu.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v)
		{
		Intent gotomenu= new Intent("android.intent.action.CATEGORY6MENU");
		startActivity(gotomenu);		
		pw.dismiss();
		finish();

		}
		});
		bpopupagain = (Button) pview.findViewById(R.id.btryagain);
		bpopupagain.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v)
		{
		// Restarts the level by launching a new instance through its action string after finishing
		// this one.
		finish();
		pw.dismiss();
		Intent playagain= new Intent("android.intent.action.CATEGORY6LVL03");
		startActivity(playagain);		
		}
		});

		tvcong= (Button) pview.findViewById(R.id.tvpopup);
		tvcong.setTypeface(font);
		tvcong.setTextColor(Color.WHITE);
		// Same minute and second formatting as the tick listener, but with the final tries and no
		// +1.
		if (counttime >=60)
		{
		tvcong.setText("Score In This Game "+ counttime/60+"':"+counttime%60+"'' + "+tries+" Tries");
		}
		else
		if(counttime<60)
		{
		
		
		tvcong.setText("Score In This Game 0':"+ counttime +"'' + "+tries+" Tries");
		}
		}
		// Order matters: removeClick leaves aux on the last cell it handled, so piece_up goes
		// second and aux ends on the earlier piece, while imgqq was set to the tapped cell by
		// show(pos).
		removeClick(pos);
		removeClick(piece_up);

		// imgqq holds the clicked piece, aux the piece that was up
		imgqq.setVisibility(View.INVISIBLE);
		
		aux.setVisibility(View.INVISIBLE);
		}
		else
		{
		no.start();
		tries++;
		// This local array shadows the field aux and holds both cell indices for SleepHide.
		int aux[] = {piece_up, pos};
		SleepHide update = new SleepHide(mContext,cat,aux);
		Handler mHandler = new Handler();
		// The 600 ms delay leaves the mismatched pair visible briefly before it turns back.
		mHandler.postDelayed(update, 600);
		}
		// Cleared after both match and mismatch, so the next tap starts a new attempt.
		piece_up = -1; // No piece is UP

		showtries.setText(tries+ " tries");
		}
		else
		{
		// First tap of an attempt, or the face-up cell tapped again.
		piece_up = pos;
		}
		}
		});
	}

	public void removeClick(int position)
	{
		// Also leaves aux pointing at this cell, which the match branch then hides.
		aux = (ImageView) imageViews.get(position);
	aux.setOnClickListener(null);
	}

	public void hide(int position)
	{
		ImageView img = (ImageView) imageViews.get(position);
		int piece = pieces[position];
		// Shows the card back; piece is read but not used.
		img.setImageResource(R.drawable.back_3);
	}

	public void show(int position)
	{
		 // Sets imgqq to this cell so the match branch can hide it.
		 imgqq = (ImageView) imageViews.get(position);
		int piece = pieces[position];
		imgqq.setImageResource(mThumbIds[piece]);
	}
	}
	/**
	 * Turns a mismatched pair face down after the posted delay and makes both cells tappable
	 * again.
	 */
	class SleepHide implements Runnable {
	private int[] positions;
	private ImageAdapterCat11 adapter;
	private Context context;

	public SleepHide(Context c,ImageAdapterCat11 b, int[] pos)
	{
		context = c;
		adapter = b;
		positions = pos;
		Log.d("SleepHide","click!");
		// Listeners are removed at once so the two cells can't be tapped while they wait to turn
		// back.
		adapter.removeClick(pos[0]);
		adapter.removeClick(pos[1]);
	}
	public void run()
	{

		Log.d("SleepHide","run!");
		adapter.hide(positions[0]);
		adapter.hide(positions[1]);
		adapter.installClick(positions[0]);
		adapter.installClick(positions[1]);
	}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

	// Returning true consumes the key; any key not listed falls through as unhandled.
	switch(keyCode)
 {
  case KeyEvent.KEYCODE_VOLUME_UP:
   // Volume keys adjust the music stream, which the two sound players use, and show the system
   // volume bar.
   audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
   return true;
   
  case KeyEvent.KEYCODE_VOLUME_DOWN:
   audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
   return true;
   case KeyEvent.KEYCODE_BACK:
   Intent goback2=new Intent("android.intent.action.CATEGORY6MENU");
  startActivity(goback2);
  // The popup exists only once a game has finished, hence the null check.
  if (popup != null) popup.dismiss();
  finish();
  return true;
  default:
   return false;
 }
	}

	@Override
	protected void onDestroy() {
	// Frees the native players created in buildPieces before the activity is torn down.
	yes.release();
	no.release();
	super.onDestroy();
	}

	}
