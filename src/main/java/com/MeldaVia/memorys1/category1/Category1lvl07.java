/*
 * Runs one level of a memory matching game in which 64 face-down tiles hold 32 shuffled pairs and
 * the player turns two tiles at a time until every pair is found. onCreate sets up a fullscreen
 * layout and an ad banner, then calls buildPieces for the grid adapter, the tick counter and the
 * two sound players. The inner adapter owns all 64 tile views and their click listeners. A matched
 * pair is hidden and made unclickable, while a mismatched pair goes to SleepHide, which turns it
 * back and restores its listeners 600 ms later. When the last pair is found the timer stops, a
 * popup shows this score beside the stored best, and the time and try count are written to two
 * text files under external storage if no score exists yet or the new try count is lower.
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
 * Holds the screen-wide state that the adapter's click handlers share: the try count, the tick
 * counter, the sound players and the popup.
 */
public class Category1lvl07 extends Activity {
    private AudioManager audio;
    Typeface font;
    TextView showtries;
    TextView timenow;
    MediaPlayer yes;
    MediaPlayer no;
    /**
     * Counts every second pick, matched or not, so a perfect game ends at 32.
     */
    int tries;
    Chronometer chrono;
    View pview;
    /**
     * Stays null until the last pair is found, which is why the back key checks it before
     * dismissing.
     */
    PopupWindow popup;
    Button tvcong;
    Button tvoldcong;
    Button bpopupmenu;
    Button bpopupagain;
    /**
     * Incremented once per chronometer tick, so it holds the elapsed whole seconds used in every
     * score string.
     */
    int counttime;
    /**
     * Never shown; its text is the score string that gets written to the score file.
     */
    TextView tvsave;
    /**
     * Filled from the tries file when the game ends and compared with tries to decide whether to
     * overwrite the stored best.
     */
    int oldtries = 0;

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, otherwise Android throws because
        // the window decor has already been built.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.grid8x8);
        AdView adView = (AdView) this.findViewById(R.id.adView);
        // Marks the emulator and one listed device as test devices, then loads a banner into
        // adView.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR) // Emulator
                .addTestDevice("TEST_DEVICE_ID") // Test Device
                .build();
        adView.loadAd(adRequest);
        // Keeps the screen on while the level runs.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // buildPieces looks up every view from grid8x8, so it has to run after setContentView.
        buildPieces();
        final RelativeLayout layout = (RelativeLayout) findViewById(R.id.GridLayout3x4);
        layout.setBackgroundResource(R.drawable.gridbg1);
        final RelativeLayout layouttab = (RelativeLayout) findViewById(R.id.TabLayout3x4);
        layouttab.setBackgroundResource(R.drawable.gridbgtab1);
    }

    /**
     * Wires the adapter to the grid, styles the tries and time labels, starts the chronometer from
     * now and creates the two sound players the click handler plays.
     */
    private void buildPieces() {
        GridView g = (GridView) findViewById(R.id.gridview);
        // Creating the adapter builds, shuffles and wires all 64 tiles in one step.
        g.setAdapter(new ImageAdapterCat11(this));
        font = Typeface.createFromAsset(getAssets(), "Chantelli_Antiqua.ttf");
        showtries = (TextView) findViewById(R.id.texttries);
        showtries.setTypeface(font);
        showtries.setTextColor(Color.WHITE);
        timenow = (TextView) findViewById(R.id.timenow);
        tvsave = (TextView) findViewById(R.id.tvsave);
        tvsave.setVisibility(View.INVISIBLE);
        timenow.setText("Time ");
        timenow.setTextColor(Color.WHITE);
        timenow.setTypeface(font);
        // Start count Chronometer
        chrono = (Chronometer) findViewById(R.id.chronometer1);
        chrono.setTextColor(Color.WHITE);
        // Setting the base to elapsedRealtime just before start makes the displayed time begin at
        // zero.
        chrono.setBase(SystemClock.elapsedRealtime());
        chrono.start();
        chrono.setTypeface(font);
        // Actualise TextView with Chronometer Actual Time
        chrono
                .setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
                    // Keeps tvsave's score string current on every tick. For example, counttime 75
                    // with tries 3 gives "1':15'' + 4 Tries". Under 60 seconds the minute part is
                    // a literal 0, so 42 gives "0':42'' + 4 Tries".
                    public void onChronometerTick(Chronometer arg0) {
                        counttime++;
                        if (counttime >= 60) {
                            // tvsave is read only when the last pair is found. It is set again
                            // there with the final count, so the +1 here only anticipates the
                            // next attempt.
                            tvsave.setText(counttime / 60 + "'" + ":"
                                    + (counttime % 60) + "'' + " + (tries + 1) + " Tries");
                        } else if (counttime < 60) {
                            tvsave.setText("0'" + ":" + (counttime) + "'' + " + (tries + 1) + " Tries");
                        }
                    }
                });
        // Media raw for sound buttons
        audio = (AudioManager) this.getSystemService(AUDIO_SERVICE);
        // yes plays on a match and no on a miss; both are released in onDestroy.
        yes = MediaPlayer.create(Category1lvl07.this, R.raw.soundyes);
        no = MediaPlayer.create(Category1lvl07.this, R.raw.soundno);

    }

    // back and volume buttons on device
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the category menu and volume keys change the music stream level. Any other
        // key returns false, so it is not consumed here.
        boolean handled = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                Intent i = new Intent("android.intent.action.CATEGORY1MENU");
                startActivity(i);
                // The popup exists only after the level is finished, hence the null check.
                if (popup != null) popup.dismiss();
                finish();
                handled = true;
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                handled = true;
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                handled = true;
                break;
            default:
                break;
        }
        return handled;
    }

    // Closes sound players
    protected void onDestroy() {
        // Both players are created in buildPieces, so they are always set by the time the activity
        // is destroyed.
        yes.release();
        no.release();
        super.onDestroy();
    }

    // ImageAdapterCat11 THE CORE OF BUSINESS //

    public class ImageAdapterCat11 extends BaseAdapter {
        /**
         * Adapter that owns all 64 tile views and runs the game logic in their click listeners.
         * pieces maps each grid position to a pair index, and that index picks an image from
         * mThumbIds.
         */
        private Context mContext;
        /**
         * pieces[position] is the pair index, 0 to 31, at that tile, and exactly two positions
         * share each value.
         */
        private Integer[] pieces;
        private List imageViews;
        /**
         * Position of the first tile turned in the current pair, or -1 when no tile is waiting for
         * its partner.
         */
        private int piece_up = -1;
        /**
         * imgqq is the last tile shown and aux the last tile whose click was removed; the match
         * branch relies on both to hide the two tiles.
         */
        ImageView imgqq;
        ImageView aux;
        /**
         * Number of pairs found; the level ends when it reaches 32.
         */
        int allok = 0;
        /**
         * Holds 35 images, but pair indices only run from 0 to 31, so after the shuffle only the
         * first 32 slots can appear on tiles.
         */
        Integer[] mThumbIds = {R.drawable.cat1_2_1, R.drawable.cat1_2_2,
                R.drawable.cat1_2_3, R.drawable.cat1_2_4, R.drawable.cat1_2_5,
                R.drawable.cat1_2_6, R.drawable.cat1_2_7, R.drawable.cat1_2_8,
                R.drawable.cat1_2_9, R.drawable.cat1_2_10, R.drawable.cat1_2_11,
                R.drawable.cat1_2_12, R.drawable.cat1_2_13, R.drawable.cat1_2_14,
                R.drawable.cat1_2_15, R.drawable.cat1_2_16, R.drawable.cat1_2_17,
                R.drawable.cat1_2_18, R.drawable.cat1_2_19, R.drawable.cat1_2_20,
                R.drawable.cat1_2_21, R.drawable.cat1_2_22, R.drawable.cat1_2_23,
                R.drawable.cat1_2_24, R.drawable.cat1_2_25, R.drawable.cat1_2_26,
                R.drawable.cat1_2_27, R.drawable.cat1_2_28, R.drawable.cat1_2_29,
                R.drawable.cat1_2_30, R.drawable.cat1_2_31, R.drawable.cat1_2_32,
                R.drawable.cat1_2_33, R.drawable.cat1_2_34, R.drawable.cat1_2_35

        };

        /**
         * Builds the pair list, shuffles it into positions, creates the tile views and then
         * shuffles the image order.
         */
        public ImageAdapterCat11(Context c) {
            mContext = c;
            // 32 pairs of pieces
            List<Integer> ipieces = new ArrayList<Integer>();
            // Each index is added twice, giving 64 entries for the 64 tiles.
            for (int i = 0; i < 32; i++) {
                ipieces.add(i);
                ipieces.add(i);
            }
            // shuffle algorithm
            Collections.shuffle(ipieces);
            // there's no toArray for primitive arrays.
            pieces = ipieces.toArray(new Integer[0]);
            // createBitmaps
            _createImageViews();
            // Different shuffling to create a 2nd shuffling in background
            final List solutionList = Arrays.asList(mThumbIds);
            // Arrays.asList is backed by mThumbIds, so shuffling solutionList reorders the array
            // itself. That changes which 32 of the 35 images appear and which image belongs to
            // each pair in every game. run() is called directly, so the shuffle finishes on the
            // calling thread before the constructor returns.
            Thread t = new Thread() {
                public void run() {
                    Collections.shuffle(solutionList);
                }
            };
            t.run();
        }

        /**
         * Creates one face-down ImageView per position and installs its click listener right away,
         * so every tile can be tapped as soon as the grid is shown.
         */
        private void _createImageViews() {
            imageViews = new ArrayList();
            for (int idx = 0; idx < getCount(); idx++) {
                DisplayMetrics displaymetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(
                        displaymetrics);
                // create image view with 1/10 of the screen width
                int sq = (int) (displaymetrics.widthPixels / 10f);
                // Tiles are square, a tenth of the screen width on each side; a 1080-pixel-wide
                // screen gives 108 by 108 pixels.
                ImageView imageView = new ImageView(mContext);
                imageView.setLayoutParams(new GridView.LayoutParams(sq, sq));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setImageResource(R.drawable.back_2b);
                imageViews.add(imageView);
                // installClick reads imageViews.get(idx), so the view has to be added to the list
                // first.
                installClick(idx);
            }
        }

        /**
         * Fixed at 64 to match the 32 pairs built in the constructor.
         */
        public int getCount() {
            return 64;
        }

        public Object getItem(int position) {
            return imageViews.get(position);
        }

        /**
         * Returns the pair index, so both tiles of a pair report the same id.
         */
        public long getItemId(int position) {
            return pieces[position];
        }

        // create a new ImageView for each item referenced by the ImageAdapterCat11
        public synchronized View getView(int position, View convertView,
                                         ViewGroup parent) {
            // Returns the prebuilt view for the position and ignores convertView, so each tile
            // keeps its own image, visibility and listener across grid redraws.
            ImageView imageView;
            imageView = (ImageView) imageViews.get(position);
            return imageView;
        }

        /**
         * Attaches the listener that runs one pick. It is called for every tile at start and again
         * by SleepHide to re-enable a mismatched pair.
         */
        public void installClick(final int position) {
            Log.d("ImageAdapter", "click *" + Integer.toString(position));
            final ImageView imageView = (ImageView) imageViews.get(position);
            final ImageAdapterCat11 cat = this;
            imageView.setOnClickListener(new View.OnClickListener() {
                // Handles one tap, in which the tile is shown, then either remembered as the first
                // pick or compared with it.
                public void onClick(View imageView) {
                    // The position is found again from the clicked view with indexOf over the 64
                    // views, rather than taken from the captured argument.
                    int position = imageViews.indexOf(imageView);
                    Log.d("ImageAdapter", "click!"
                            + Integer.toString(position));
                    // The tile is turned face up on every pick, before the pair logic runs.
                    show(position);
                    // Tapping the already open tile again just keeps it as the first pick and
                    // costs no try.
                    if (piece_up == -1 || piece_up == position) {
                        // first click
                        piece_up = position;
                    } else {
                        // second click
                        if (pieces[position] == pieces[piece_up]) {
                            // A match also counts as a try.
                            allok++;
                            tries++;
                            yes.start();
                            // ************************LEVEL COMPLETE****************************//
                            if (allok == 32) {
                                // Stopping the timer first freezes counttime, so the saved string
                                // and the popup show the same time.
                                chrono.stop();
                                // Rewritten here with the final tries, because the tick handler
                                // showed tries + 1.
                                tvsave.setText(counttime / 60 + "'" + ":"
                                        + (counttime % 60) + "'' + " + tries + " Tries");
                                DisplayMetrics displaymetrics = new DisplayMetrics();
                                getWindowManager().getDefaultDisplay().getMetrics(
                                        displaymetrics);
                                float mobwidth = displaymetrics.widthPixels;
                                // The popup is a square with side width / 1.2, for example 900 by
                                // 900 pixels on a 1080-pixel-wide screen.
                                final int popupsize = (int) (mobwidth / 1.2);
                                LayoutInflater layoutInflater = (LayoutInflater) getBaseContext()
                                        .getSystemService(LAYOUT_INFLATER_SERVICE);
                                pview = layoutInflater.inflate(R.layout.popup,
                                        null);
                                final PopupWindow pw = new PopupWindow(
                                        pview);
                                popup = pw;
                                // Anchored to its own content view and centered, then resized to
                                // popupsize.
                                pw.showAtLocation(pview, Gravity.CENTER, 0, 0);
                                pw.update(0, 0, popupsize, popupsize);

                                // Old Scoere
                                tvoldcong = (Button) pview
                                        .findViewById(R.id.tvoldpopup);
                                tvoldcong.setTypeface(font);
                                tvoldcong.setTextColor(Color.WHITE);
                                // Read saved score
                                File sdcard = Environment
                                        .getExternalStorageDirectory();
                                // get the text file
                                File fileread = new File(sdcard,
                                        "/com.AgeRock.memory/s1/cat1_7.txt");

                                // If the score file is missing or unreadable, textold stays empty,
                                // the IOException is swallowed and the button keeps its layout
                                // text.
                                StringBuilder textold = new StringBuilder();
                                try {
                                    BufferedReader brold = new BufferedReader(
                                            new FileReader(fileread));
                                    String lineold;

                                    // The label is rewritten with all the text read so far, so a
                                    // one-line file "1':15'' + 36 Tries" shows "Previous Best
                                    // Score 1':15'' + 36 Tries".
                                    while ((lineold = brold.readLine()) != null) {
                                        textold.append(lineold);

                                        tvoldcong.setText("Previous Best Score "
                                                + textold);
                                    }
                                    brold.close();
                                } catch (IOException e) {
                                    // You'll need to add proper error handling here
                                }
                                // Read saved tries
                                File sdcardoldtr = Environment
                                        .getExternalStorageDirectory();
                                File fileoldtr = new File(sdcardoldtr, "/com.AgeRock.memory/s1/trcat1_7.txt");
                                StringBuilder textoldtr = new StringBuilder();
                                // Only the tries file decides whether the previous-score button
                                // stays visible.
                                if (fileoldtr.exists()) {
                                    try {
                                        BufferedReader brc = new BufferedReader(
                                                new FileReader(fileoldtr));
                                        String linec;


                                        while ((linec = brc.readLine()) != null) {
                                            textoldtr.append(linec);
                                            // oldtries stays 0 when the tries file is missing. The
                                            // tries < oldtries test below can then never pass, so
                                            // it also checks for the missing file.
                                            oldtries = Integer.valueOf(textoldtr.toString());

                                        }
                                        brc.close();
                                    } catch (IOException e) {
                                        // You'll need to add proper error handling here
                                    }
                                } else {
                                    tvoldcong.setVisibility(View.INVISIBLE);
                                }
                                // text file on exist
                                if (fileread.exists()) {
                                    // If tries less than oldtries, save time + tries
                                    if (tries < oldtries || !fileoldtr.exists()) {

                                        // Score time + tries
                                        String str = tvsave.getText().toString();
                                        // This branch runs when a score is already stored. Both
                                        // files are rewritten only if this game used fewer tries
                                        // or the tries file is missing, and time plays no part.
                                        // For example, stored 40 and now 36 saves, while 40 or 44
                                        // keeps the old files. mkdirs creates the folder if needed
                                        // so FileOutputStream can open the file.
                                        File folder = new File(Environment
                                                .getExternalStorageDirectory()
                                                .toString()
                                                + "/com.AgeRock.memory/s1");
                                        folder.mkdirs();
                                        String path = folder.toString();
                                        String filename = "cat1_7.txt";
                                        File file = new File(path, filename);

                                        // The score file holds exactly the tvsave string, encoded
                                        // in the platform default charset.
                                        byte[] data = new String(str).getBytes();
                                        FileOutputStream fos = null;
                                        // Set to false if either file fails to write, and it
                                        // chooses the toast text.
                                        boolean saved = true;
                                        try {
                                            fos = new FileOutputStream(file);
                                            fos.write(data);
                                            fos.flush();
                                        } catch (FileNotFoundException e) {
                                            saved = false;
                                        } catch (IOException e) {
                                            saved = false;
                                        } finally {
                                            // fos stays null when opening fails, so close is
                                            // attempted only on a stream that was opened.
                                            if (fos != null) {
                                                try {
                                                    fos.close();
                                                } catch (IOException e) {
                                                }
                                            }
                                        }

                                        // tries
                                        File folder2 = new File(Environment
                                                .getExternalStorageDirectory()
                                                .toString()
                                                + "/com.AgeRock.memory/s1");
                                        folder2.mkdirs();
                                        String path2 = folder2.toString();
                                        String filename2 = "trcat1_7.txt";
                                        File file2 = new File(path2, filename2);

                                        // The tries file holds only the decimal count, which
                                        // Integer.valueOf parses at the next completion.
                                        byte[] data2 = new String("" + tries).getBytes();
                                        FileOutputStream fos2;
                                        try {
                                            fos2 = new FileOutputStream(file2);
                                            try {
                                            fos2.write(data2);
                                            fos2.flush();
                                            } finally {
                                            fos2.close();
                                            }
                                        } catch (FileNotFoundException e) {
                                            saved = false;
                                        } catch (IOException e) {
                                            saved = false;
                                        }
                                        // Shown after both writes, so a failure in either one
                                        // reports the whole save as failed.
                                        Toast.makeText(getApplicationContext(), saved ? "This Was Best Score!" : "Best Score Could Not Be Saved!",
                                                Toast.LENGTH_LONG).show();
                                        // Was not The Best Tries Result
                                    } else {
                                        // Neither file is touched in this case.
                                        Toast.makeText(getApplicationContext(),
                                                "Was Not The Best Result!",
                                                Toast.LENGTH_LONG).show();
                                    }
                                    // text file not exist
                                } else {
                                    // Score Time + tries
                                    // Score process
                                    String str = tvsave.getText().toString();
                                    // First completion of this level: time and tries are saved
                                    // without any comparison.
                                    File folder = new File(Environment
                                            .getExternalStorageDirectory()
                                            .toString() + "/com.AgeRock.memory/s1");
                                    folder.mkdirs();
                                    String path = folder.toString();
                                    String filename = "cat1_7.txt";
                                    File file = new File(path, filename);

                                    byte[] data = new String(str).getBytes();
                                    FileOutputStream fos;
                                    boolean saved = true;
                                    try {
                                        fos = new FileOutputStream(file);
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
                                    // tries process
                                    File folder2 = new File(Environment
                                            .getExternalStorageDirectory()
                                            .toString() + "/com.AgeRock.memory/s1");
                                    folder2.mkdirs();
                                    String path2 = folder2.toString();
                                    String filename2 = "trcat1_7.txt";
                                    File file2 = new File(path2, filename2);

                                    byte[] data2 = new String("" + tries).getBytes();
                                    FileOutputStream fos2;
                                    try {
                                        fos2 = new FileOutputStream(file2);
                                        try {
                                        fos2.write(data2);
                                        fos2.flush();
                                        } finally {
                                        fos2.close();
                                        }
                                    } catch (FileNotFoundException e) {
                                        saved = false;
                                    } catch (IOException e) {
                                        saved = false;
                                    }
                                    // Success is silent here; only a failed write is reported.
                                    if (!saved) Toast.makeText(getApplicationContext(), "Score Could Not Be Saved!", Toast.LENGTH_LONG).show();
                                    // With no earlier score there is nothing for the old-score
                                    // button to show.
                                    tvoldcong.setVisibility(View.INVISIBLE);

                                }
                                // The menu button opens the category menu, closes the popup, then
                                // ends this activity.
                                bpopupmenu = (Button) pview
                                        .findViewById(R.id.bhighscore);
                                bpopupmenu
                                        .setOnClickListener(new View.OnClickListener() {
                                            public void onClick(View v) {
                                                Intent gotomenu = new Intent(
                                                        "android.intent.action.CATEGORY1MENU");
                                                startActivity(gotomenu);
                                                pw.dismiss();

                                                finish();
                                            }
                                        });
                                bpopupagain = (Button) pview
                                        .findViewById(R.id.btryagain);
                                bpopupagain
                                        .setOnClickListener(new View.OnClickListener() {
                                            // Ends this activity and starts a new one for this
                                            // level, which builds a fresh shuffle and timer.
                                            public void onClick(View v) {
                                                finish();
                                                pw.dismiss();
                                                Intent playagain = new Intent(
                                                        "android.intent.action.CATEGORY1LVL07");
                                                startActivity(playagain);
                                            }
                                        });
                                // Shows this game's score with the same minute and second split as
                                // tvsave.
                                tvcong = (Button) pview.findViewById(R.id.tvpopup);
                                tvcong.setTypeface(font);
                                tvcong.setTextColor(Color.WHITE);
                                if (counttime >= 60) {
                                    tvcong.setText("Score In This Game "
                                            + counttime / 60 + "':"
                                            + (counttime % 60) + ""
                                            + "''" + " + " + tries
                                            + " Tries");
                                } else if (counttime < 60) {
                                    tvcong.setText("Score In This Game 0':"
                                            + counttime
                                            + "''" + " + " + tries
                                            + " Tries");
                                }
                            }
                            // Removing the listeners keeps the pair from being picked again. After
                            // these two calls aux is the first-picked tile and imgqq, set by show,
                            // is the second, so the next two lines hide both tiles. Swapping the
                            // calls would leave aux on the second tile and the first tile visible.
                            removeClick(position);
                            removeClick(piece_up);

                            imgqq.setVisibility(View.INVISIBLE);
                            aux.setVisibility(View.INVISIBLE);

                        }
                        else {
                            // no match
                            no.start();
                            tries++;
                            // A local array that shadows the field aux, holding the first and
                            // second positions for SleepHide.
                            int[] aux = new int[]{piece_up, position};
                            // SleepHide's constructor removes both listeners at once, so these two
                            // tiles cannot be tapped during the delay; all other tiles stay
                            // clickable.
                            SleepHide update = new SleepHide(mContext, cat, aux);
                            Handler mHandler = new Handler();
                            // The mismatched pair stays face up for 600 ms before SleepHide turns
                            // it back.
                            mHandler.postDelayed(update, 600);

                        }
                        // Reset after every second pick, so the next tap always starts a new pair.
                        piece_up = -1;
                        showtries.setText(tries + " tries");
                    }

                }
            });
        }

        /**
         * Disables a tile and records it in aux, a side effect the match branch depends on.
         */
        public void removeClick(int position) {
            aux = (ImageView) imageViews.get(position);
            aux.setOnClickListener(null);

        }

        /**
         * Turns the tile face down with the back_2 drawable, leaving its listener unchanged.
         */
        public void hide(int position) {
            ImageView x = (ImageView) imageViews.get(position);
            int piece = pieces[position];
            x.setImageResource(R.drawable.back_2);
        }

        /**
         * Turns a tile face up with the image for its pair index and records it in imgqq for the
         * match branch.
         */
        public void show(int position) {
            imgqq = (ImageView) imageViews.get(position);
            int piece = pieces[position];
            imgqq.setImageResource(mThumbIds[piece]);
        }
    }

    /**
     * Delayed task, posted by the click handler 600 ms after a miss, that turns a mismatched pair
     * back over and makes both tiles clickable again.
     */
    class SleepHide implements Runnable {
        private ImageAdapterCat11 adapter;
        private int[] positions;
        private Context context;

        /**
         * Listeners are removed here at construction rather than in run, so the pair is locked
         * from the moment of the miss.
         */
        public SleepHide(Context ctx, ImageAdapterCat11 a, int[] p) {
            this.context = ctx;
            this.adapter = a;
            this.positions = p;
            Log.d("SleepHide", "click!");
            a.removeClick(p[0]);
            a.removeClick(p[1]);
        }

        /**
         * Runs on the main thread through the Handler. Each tile is hidden before installClick, so
         * it is face down again before it can be picked.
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
