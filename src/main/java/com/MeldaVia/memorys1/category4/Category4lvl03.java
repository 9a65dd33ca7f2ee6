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

public class Category4lvl03 extends Activity {
	private AudioManager audio;
	MediaPlayer yes,no;
	TextView timenow;
	View pview;
	Button bpopupmenu,bpopupagain,tvcong,tvoldcong;
	Typeface font;
	TextView tvsave,showtries;
	Chronometer chrono;
	int counttime;
	int tries,oldtries=0;
	PopupWindow popup;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.grid5x4);
	    	AdView mAdView = (AdView) findViewById(R.id.adView);
	    	AdRequest adRequest = new AdRequest.Builder()
			   .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
			   .addTestDevice("TEST_DEVICE_ID")
			   .build();
          mAdView.loadAd(adRequest);
		// Keeps the screen awake while the timer runs.
		getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		buildPieces();
		RelativeLayout ourLayout3x4 = (RelativeLayout) findViewById(R.id.GridLayout3x4);
		ourLayout3x4.setBackgroundResource(R.drawable.gridbg4);
		RelativeLayout ourLayouttab6 = (RelativeLayout) findViewById(R.id.TabLayout3x4);
		ourLayouttab6.setBackgroundResource(R.drawable.gridbgtab4);

	}

	private void buildPieces() {
		GridView gridview = (GridView) findViewById(R.id.gridview);
		// The adapter builds its views and listeners here. Clicks later use font, chrono, yes, no
		// and showtries, which are all assigned below before any tap can happen.
		gridview.setAdapter(new ImageAdapterCat11(this));
		
		font = Typeface.createFromAsset(getAssets(),"Chantelli_Antiqua.ttf");//umetanje fonta za korisceni view
		
		showtries = (TextView) findViewById(R.id.texttries);//texttries XML tekstualno polje
		showtries.setTypeface(font);//dodela propisanog fonta za ovo tekstualno polje
		showtries.setTextColor(Color.BLACK);//dodela boje koristenom fontu
		
		//sledecih nekoliko linija koda prikazuju tekst i štopericu stilizovane odgovarajucim fontom

		timenow = (TextView) findViewById(R.id.timenow);//timenow XML tekstualno polje
		tvsave = (TextView) findViewById(R.id.tvsave);//tvsave XML tekstualno polje
		
		tvsave.setVisibility(View.INVISIBLE);//sakrivanje tvsave tekstualnog polja
		
		timenow.setText("Time ");// dodela teksta polju "timenow"
		timenow.setTextColor(Color.BLACK);//dodela boje kojom je tekst ispisan
		timenow.setTypeface(font);//dodela odgovarajuceg fonta tekstualnom polju
		
		chrono = (Chronometer) findViewById(R.id.chronometer1);// sat prikazan na ekranu - "chronometer1" XML štoperica
		chrono.setTextColor(Color.BLACK);//definisanje boje za shronometar
		// Sets the chronometer's displayed time to zero at start. counttime starts at zero
		// independently.
		chrono.setBase(SystemClock.elapsedRealtime());//ovom linijom se resetuje chronometer na nulu samo za potrebe ovog programcica
		chrono.start();//pokretanje shronometra
		chrono.setTypeface(font);//dodela fonta za shronometar
		
		chrono.setOnChronometerTickListener(new OnChronometerTickListener() {
			@Override
		    public void onChronometerTick(Chronometer chronometer) {//definisane operacije za postupke vezane uz sat
				
					// Counts one per chronometer tick, so it tracks whole seconds of play.
					// Example: 75 ticks with 4 tries shows "1':15'' + 5 Tries".
					counttime++;//inkrementacija postojece vrednosti za proteklo vreme
					if (counttime >= 60) {
						tvsave.setText(counttime/60 + "'" + ":" + counttime%60
								+ "'' + "+(tries+1)+" Tries");
								}
					else if (counttime < 60) {
						tvsave.setText("0':" + counttime + "'' + "+(tries+1)+" Tries");
					}
		        }
		    });
		
		audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		yes = MediaPlayer.create(this, R.raw.soundyes);//umetanje zvucnih efekata za tacne ili netacne odgovore
		no = MediaPlayer.create(this, R.raw.soundno);
		
		
	}

	/**
	 * Back leaves for the category menu and finishes this screen. Volume keys adjust STREAM_MUSIC,
	 * the stream the MediaPlayer effects play on. Any other key returns false so default handling
	 * still applies.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consumed = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK://zahvatanje back klike na uredjajima kako bi prekinuli ovu aktivnost i vratili se na neku drugu
			Intent i = new Intent("android.intent.action.CATEGORY4MENU");//korisceni intent
			startActivity(i);//pokretanje navedene aktivnosti
			if (popup != null) popup.dismiss();
			finish();//prekid ove aktivnosti
			break;
			
		case KeyEvent.KEYCODE_VOLUME_UP:
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,AudioManager.ADJUST_RAISE, 
					AudioManager.FLAG_SHOW_UI);//punktiranjem jednog kljuca poveca audio jacinu
			break;
			
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);//smanjuje audio jacinu
			break;
			
		default:
			consumed = false;
			break;
			
		}
		return consumed;
	}

	@Override
	protected void onDestroy() {
		// Both players are created in buildPieces and released only here.
		yes.release();no.release();
		super.onDestroy();
	}

	public class ImageAdapterCat11 extends BaseAdapter {
		/**
		 * -1 means no card is currently face up. Otherwise this holds the position of the first
		 * card of the pair being tried.
		 */
		private int piece_up=-1;//vrednost koja se koristi da simbolizuje da se trenutno ne prikazuje slicica/ikonica
		int allok=0;//broj pronadjenih parova
		ImageView imgqq, aux;//polja u koja se ucitavaju slicice/ikonice
		Integer[] mThumbIds = {//niz referenci na slicice/ikonice u drawable folderu
				R.drawable.cat4_1_1,
				R.drawable.cat4_1_2,
				R.drawable.cat4_1_3,
				R.drawable.cat4_1_4,
				R.drawable.cat4_1_5,
				R.drawable.cat4_1_6,
				R.drawable.cat4_1_7,
				R.drawable.cat4_1_8,
				R.drawable.cat4_1_9,
				R.drawable.cat4_1_10,
				R.drawable.cat4_1_11,
				R.drawable.cat4_1_12,
				R.drawable.cat4_1_13,
				R.drawable.cat4_1_14,
				R.drawable.cat4_1_15,
				R.drawable.cat4_1_16,
				R.drawable.cat4_1_17,
				R.drawable.cat4_1_18,
				R.drawable.cat4_1_19,
				R.drawable.cat4_1_20,
				R.drawable.cat4_1_21,
				R.drawable.cat4_1_22,
				R.drawable.cat4_1_23,
				R.drawable.cat4_1_24,
				R.drawable.cat4_1_25,
				R.drawable.cat4_1_26,
				R.drawable.cat4_1_27,
				R.drawable.cat4_1_28,
				R.drawable.cat4_1_29,
				R.drawable.cat4_1_30,
				R.drawable.cat4_1_31,
				R.drawable.cat4_1_32};
		private List imageViews;
		private Integer[] pieces;//polje parova slicica
		private Context mContext;
		public ImageAdapterCat11(Context c) {//konstruktor - funkcije koja se pokrece pri pozivu klase
			mContext = c; //preuzimanje konteksta aktivnosti
			List ipieces = new ArrayList();

			// Ten values added twice give 20 pieces, which must match getCount() (20) and the
			// allok == 10 win check.
			for (int i = 0; i < 10; ++i) {//svaka slicica se dva puta indeksira..
				ipieces.add(Integer.valueOf(i));//..zbog kreiranja parova
				ipieces.add(Integer.valueOf(i));
			}
			// Shuffling the twenty entries randomizes where each pair lands on the board. Each
			// value 0..9 appears exactly twice.
			Collections.shuffle(ipieces);//zamucivanje parova, tj. izmesa slicice radi preure*901*9enja na polju
			pieces = (Integer[]) ipieces.toArray(new Integer[0]);//izmesa slicice radi preure*901*9enja na polju
			_createImageViews();//poziv funkcije
			// Arrays.asList is a view over mThumbIds, so shuffling solutionList reorders mThumbIds
			// itself. Board pieces only use indices 0..9, so this also decides which ten of the 32
			// drawables appear in this game.
			final List solutionList = Arrays.asList(mThumbIds);//izmesa slicice radi preure*901*9enja na polju

			Thread random = new Thread() // pocetak niti
			{
				@Override
				public void run() {
					Collections.shuffle(solutionList);//paralelno preure*901*9enje
				}
			}; random.run();
		}
		
		private void _createImageViews() {
			imageViews = new ArrayList();
			// All 20 views are built once here and reused by getView. Click handling is bound to
			// these exact instances.
			for (int i = 0; i < getCount(); ++i) {
				final int position = i;
				
				//sledecih nekoliko linija koda definisu velicinu polja koja repliciraju slicice na ekranu mobilnih ureadjaja
				DisplayMetrics displayMetrics = new DisplayMetrics();
		        	getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		        	float width_dpi = displayMetrics.widthPixels;
				// Cells are a seventh of the screen width in pixels. For example, 1080 px gives
				// 154 px squares.
				int cellsizeinpix = (int)(width_dpi/7);
				ImageView imageView = new ImageView(mContext);
				imageView.setLayoutParams(new AbsListView.LayoutParams(cellsizeinpix, cellsizeinpix));
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageView.setImageResource(R.drawable.back_2b);
				imageViews.add(imageView);
				installClick(position);//poziv funkcije za rukovanje klikom na polja tj. slicice
			}
		}
		
		public int getCount() {//definisanje kolko se maksimalno slicica moze pojavit na tabli
			return 20;//4x5
		}
		
		public Object getItem(int position) {
			return imageViews.get(position);
		}
		
		/**
		 * The id is the piece value, so both cards of a pair share an id.
		 */
		public long getItemId(int position) {
			return pieces[position];
		}
		
		/**
		 * convertView is ignored. The prebuilt view for each position is always returned, so its
		 * listener and face-up state survive scrolling.
		 */
		public synchronized View getView(int position, View convertView, ViewGroup parent) {
			return (ImageView) imageViews.get(position);
		}
		
		//rukovanje klikom
		public void installClick(int position) {
			Log.d("ImageAdapter", "click *" + Integer.toString(position));// ispis na LogCat logcat
			// The adapter is passed to SleepHide so it can hide cards and reinstall clicks later.
			final ImageAdapterCat11 cat = this;//linija koda koja ce sluziti da u narednoj u njoj definisani progam koristi operacije na celoj klasi
			
			ImageView imageView = (ImageView) imageViews.get(position);
			imageView.setOnClickListener(new View.OnClickListener() {//dodela referenci za slicicu
				
				public void onClick(View v) {
					// The position is looked up from the clicked view, not captured. That way
					// listeners reinstalled later by SleepHide still resolve to the right index.
					int pos = imageViews.indexOf(v);
					Log.d("ImageAdapter", "click!" + Integer.toString(pos));
					show(pos);
					
					// piece_up == -1 means no card is face up. Tapping the already-open card again
					// keeps it as the first pick and does not count as a try.
					if (piece_up == -1 || piece_up == pos)//slicica je kliknuta jos jednom
						piece_up = pos;
					else {
						// The == compares Integer objects. It matches equal values only because
						// 0..9 come from Integer.valueOf, which returns cached shared instances
						// for -128..127. Piece values must stay in that range for this test to
						// hold.
						if (pieces[pos] == pieces[piece_up]) {//slicice su u paru
							allok=allok+1;//inkrementacija ukupnog broja pronadjenih parova
							tries=tries+1;//broj do sada kliknuta para
							yes.start();//audio za uspesan par
							// Ten matched pairs means the board is cleared. The timer stops and
							// the result is compared with the stored best.
							if (allok == 10) {//ukoliko su svi parovi otkriveni, sledi kreiranje poruke sa iskacuceg prozora
								chrono.stop();//zaustavljanje sata i cuvanje najboljeg rezultata
								tvsave.setText(counttime/60 + "'" + ":" + counttime%60 + "'' + "+tries+" Tries");
								DisplayMetrics displayMetrics = new DisplayMetrics();//promenljiva namenjena za pristup metrici ekrana mobilnog uredjaja
					        	        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
					        	        float width_dpi = displayMetrics.widthPixels;
								// The popup is square at about 83% of screen width. For example,
								// 1080 px wide gives 900 px.
								int poptopx=(int)((width_dpi)/1.2);//dobijena infor. iz promenljive "displayMetrics" za odredjivanje velicine iskacuceg prozora
								LayoutInflater mInflaternew = (LayoutInflater) getBaseContext()
										.getSystemService(LAYOUT_INFLATER_SERVICE);//pristup sistemskim materijasljima (Inflate -
																		//Instantiate a new View from an XML resource)
								pview = mInflaternew.inflate(R.layout.popup, null);//ucitavanje view objekta potrebnog za prikaz iskacuceg prozora
								final PopupWindow pw = new PopupWindow(pview);//kreiranje iskacuceg prozora kako bi se ispisao "uspeh" ili "neuspeh"
								popup = pw;
								// Showing first and then calling update is what applies the popup
								// size. The PopupWindow is created without dimensions.
								pw.showAtLocation(pview, Gravity.CENTER, 0, 0);//pozicioniranje iskacuceg prozora
								pw.update(0,0,poptopx,poptopx);//radi definisanja velicine iskacuceg prozora...
								
								tvoldcong = (Button) pview.findViewById(R.id.tvoldpopup);//...pristup polju za ispis u iskacucem prozoru
								tvoldcong.setTypeface(font);//dodela prosledjenog fonta ovom polju
								tvoldcong.setTextColor(Color.WHITE);//dodela boje fontu za ovo polje
								File sdcard = Environment.getExternalStorageDirectory();//getExternalStorageDirectory je putanja do mesta gde se cuvaju eksterni podaci
								//(SD kartica, takodje to je i internal storage). Tako se cuvaju najbolji rezultati
								File fileread = new File(sdcard,"/com.AgeRock.memory/s1/cat4_3.txt");//fajl iz kog se citaju
								//najbolji rezultati
								StringBuilder textold = new StringBuilder();//kreiranje nove dinamicke promenljive tipa String, kako bismo dakle, u nju
								//zapisali postignute rezultate
								try {
									BufferedReader on = new BufferedReader(new FileReader(fileread));//potrebno je citati sadrzaj upravo definisane
									//promenljive "fileread" u koju treba upisati "string" koji predstavlja najbolje vreme za pronalazenje svih parova
									String lineold;
									while ((lineold = on.readLine()) != null) {//potom se sadrzaj promenljive "fileread" zapisuje u upravo definisanu
										//promenljivu textold
										textold.append(lineold);
										// Every line read is appended and the full text is shown,
										// so a multi-line file appears joined on one line.
										tvoldcong.setText("Previous Best Score "+textold);//zapisani rezultati se ispisuju na iskacucem prozoru									
									}
									on.close();
								} catch (IOException e) {
								}
								
								//dalje je potrebno ucitati rezultat o broju pokusaja...
								File sdcardoldtr = Environment.getExternalStorageDirectory();//getExternalStorageDirectory je putanja do mesta gde se cuvaju eksterni podaci
								File fileoldtr = new File(sdcardoldtr,"/com.AgeRock.memory/s1/trcat4_3.txt");
								StringBuilder textoldtr = new StringBuilder();
								// With no stored tries, the previous-best button is hidden.
								if (fileoldtr.exists()) {
								try {
									BufferedReader c = new BufferedReader(new FileReader(fileoldtr));
									String linec;
									while ((linec = c.readLine()) != null) {
										textoldtr.append(linec);
										// The whole accumulated text is parsed as one integer, so
										// the tries file is expected to hold a single number.
										oldtries = Integer.valueOf(textoldtr.toString());
									}
									c.close();
								} catch (IOException e) {
								}
								} else tvoldcong.setVisibility(View.INVISIBLE);//ukoliko nema postavljenih skorova, uz ispis u iskacucem prozoru sakriva se i polje u kom je ispisan
								
								// Whether a result is a new best is decided by the try count
								// alone; the stored time just travels with it. When cat4_3.txt is
								// absent, the else branch always writes both files as the first
								// record.
								if (fileread.exists()){	
								if (tries < oldtries || !fileoldtr.exists()) {//novi zapis je bolji od postojeceg rezultata
								File folder = new File(Environment.getExternalStorageDirectory().toString() + "/com.AgeRock.memory/s1");//kreiranje direktorijuma za cuvanje skora
								folder.mkdirs();//ovom funkcijom se pripremaju folderi
								String sFileName = "cat4_3.txt";//definisanje naziva fajla u koji se upisuje rezultat
								File file = new File(folder.toString(), sFileName);
								// The saved time is the tvsave text set at the win, not
								// recomputed here.
								String time = tvsave.getText().toString();//zadrzavanje teksta (rezultat) u promenljivu time
								byte[] data2 = new String(time).getBytes();;
								boolean saved = true;
								try {
									FileOutputStream out = new FileOutputStream(file);//OBJEKAT klase FileOutputSream pruza metodu (operacija) 
									//za pisanje u fajl
									try {
									out.write(data2);
									out.flush();
									} finally {
									out.close();
									}
								} catch (FileNotFoundException e) {
									saved = false;
								} catch (java.io.IOException e1) {
									saved = false;
								}
								
								//cuvanje broja pokusaja najboljeg rezultata
								File folder1 = new File(Environment.getExternalStorageDirectory().toString() + "/com.AgeRock.memory/s1");//kreiranje direktorijuma 
								folder1.mkdirs();//ovom funkcijom se pripremaju folderi
								String sFileName1 = "trcat4_3.txt";
								File file1 = new File(folder1.toString(), sFileName1);
								String contentsc = "" + tries;
								byte[] data1 = new String(contentsc).getBytes();;
								try {
								    FileOutputStream out = new FileOutputStream(file1);
								    try {
								    out.write(data1);
								    out.flush();
								    } finally {
								    out.close();
								    }
								} catch (FileNotFoundException e) {
									saved = false;
								} catch (java.io.IOException e1) {
									saved = false;
								}
								Toast.makeText(getApplicationContext(), saved ? "This Was Best Score!" : "Best Score Could Not Be Saved!", Toast.LENGTH_LONG).show();//poruka
						        }
								else	    Toast.makeText(getApplicationContext(), "Was Not The Best Result!", Toast.LENGTH_LONG).show();
								}
								else {
									File folder = new File(Environment.getExternalStorageDirectory().toString() + "/com.AgeRock.memory/s1");
									folder.mkdirs();
									String sFileName = "cat4_3.txt";
									File file = new File(folder.toString(), sFileName);
									String time = tvsave.getText().toString();
									byte[] data2 = new String(time).getBytes();;
									boolean saved = true;
									try {
										FileOutputStream out = new FileOutputStream(file);
										try {
										out.write(data2);
										out.flush();
										} finally {
										out.close();
										}
									} catch (FileNotFoundException e) {
										saved = false;
									} catch (java.io.IOException e1) {
										saved = false;
									}
									
									File folder1 = new File(Environment.getExternalStorageDirectory().toString() + "/com.AgeRock.memory/s1");
									folder1.mkdirs();
									String sFileName1 = "trcat4_3.txt";
									File file1 = new File(folder1.toString(), sFileName1);
									String contentsc = "" + tries;
									byte[] data1 = new String(contentsc).getBytes();;
									try {
									    FileOutputStream out = new FileOutputStream(file1);
									    try {
									    out.write(data1);
									    out.flush();
									    } finally {
									    out.close();
									    }
									} catch (FileNotFoundException e) {
										saved = false;
									} catch (java.io.IOException e1) {
										saved = false;
									}
									if (!saved) Toast.makeText(getApplicationContext(), "Score Could Not Be Saved!", Toast.LENGTH_LONG).show();
									tvoldcong.setVisibility(View.INVISIBLE);//sakriva polje za ispis najboljeg rezultata u xml-u, obzirom da
									//ne postoji prethodni rezultat
								}
								
								bpopupmenu = (Button) pview.findViewById(R.id.bhighscore);
								bpopupmenu.setOnClickListener(new View.OnClickListener() {
										public void onClick(View v) {
											// Returns to the category menu and closes this level.
											Intent i = new Intent("android.intent.action.CATEGORY4MENU");
											startActivity(i);
											pw.dismiss();
											finish();
										}//END onClick
									});
								
								bpopupagain = (Button) pview.findViewById(R.id.btryagain);
								bpopupagain.setOnClickListener(new View.OnClickListener() {
										public void onClick(View v) {
											// Restarts this same level by its intent action,
											// giving a freshly shuffled board.
											finish();
											pw.dismiss();
											Intent ii = new Intent("android.intent.action.CATEGORY4LVL03");
											startActivity(ii);
										}//END onClick
									});
									
								tvcong = (Button) pview.findViewById(R.id.tvpopup);
								tvcong.setTypeface(font);
								tvcong.setTextColor(Color.WHITE);
									
								if (counttime >= 60) {
									tvcong.setText("Score In This Game "+ counttime/60 + "':" + counttime%60
											+ "'' + "+tries+" Tries");
									}
								else if (counttime < 60) {
										tvcong.setText("Score In This Game 0':" + counttime + "'' + "+tries+" Tries");
									}
								}
							// removeClick leaves the field aux pointing at the view it was given.
							// After these two calls aux is the piece_up view and imgqq (set by
							// show(pos)) is the pos view, so both matched cards get hidden.
							// piece_up must not be reset before this.
							removeClick((int) pos);//ukloni kliknuti matricni polje...(da ne bi moglo jos 
							//jednom kklinkutim biti prihvacenje za operaciju)
							removeClick(piece_up);//...i ovo gornje matricno polje
							imgqq.setVisibility(View.INVISIBLE);//sakrivanje
							aux.setVisibility(View.INVISIBLE);
							
						} else {
							no.start();//audio za neuspesan par
							tries=tries+1;//kliknuto je jos jednom dugme koje nije par
							// This local array shadows the field aux and holds the two mismatched
							// positions, first card first.
							int[] aux = { piece_up, pos };//koristenje niza parova pozicija u matrici pikseli
							// SleepHide's constructor removes both click listeners at once. This
							// stops the two mismatched cards from being tapped again while they
							// stay face up.
							SleepHide update = new SleepHide(mContext, cat, aux);//SleepHide = kreiranje OBJEKTA
							Handler mHandler = new Handler();//funkcija koja omogucava pokretanje niti iz glavne funkcije
							// After 600 ms the two mismatched cards flip back and become clickable
							// again.
							mHandler.postDelayed(update, 600);//pre-definisano vreme (600 milisekundi = 0.6 sekund) od momenta kada je igrac
							//kliknuo na slicicu dve koje nisu meri slicice da ih isti okrene zadnjom stranom odnosno da ne pokazuje ikonice
						}
						// Reset so the next tap starts a new pair. This runs for both matches and
						// mismatches.
						piece_up = -1;//inicijalizacija da nijedna slicica nije kliknuta
						showtries.setText(tries+" tries");
					}
				}
			});
		}
		
		public void removeClick(int position) {
			aux = (ImageView) imageViews.get(position);
			aux.setOnClickListener(null);
		}

		public void hide(int position) {
			ImageView img = (ImageView) imageViews.get(position);
			int ipiece = pieces[position];
			img.setImageResource(R.drawable.back_2);
		}

		public void show(int position) {
			imgqq = (ImageView) imageViews.get(position);
			int piece = pieces[position];
			imgqq.setImageResource(mThumbIds[piece]);
		}
	} // END ImageAdapter

	/**
	 * Runnable posted on the UI thread that turns a mismatched pair face down and reinstalls their
	 * click handlers.
	 */
	class SleepHide implements Runnable {
		private ImageAdapterCat11 adapter;
		private int[] positions;
		private Context context;

		public SleepHide(Context c, ImageAdapterCat11 b, int[] pos) {
			this.context = c;
			this.adapter = b;
			this.positions = pos;
			Log.d("SleepHide", "click!");
			adapter.removeClick(pos[0]);
			adapter.removeClick(pos[1]);
		}

		/**
		 * The cards are hidden before their listeners are reinstalled, so a tap can never show a
		 * card that is still being turned back.
		 */
		public void run() {
			Log.d("SleepHide", "run!");
			adapter.hide(positions[0]);
			adapter.hide(positions[1]);

			adapter.installClick(positions[0]);
			adapter.installClick(positions[1]);
		}
	} // END SleepHide

}
