/*
 * Builds the level menu for one image category: nine level buttons, two preview buttons, a heading
 * and a banner ad. onCreate finds the views, attaches this activity as the shared click listener,
 * and then locks every level except the two 4x3 ones. loadnextlvls unlocks the rest by checking
 * marker files in external storage, where each file present opens one further button. onClick
 * dispatches on the view id, launching a level or preview screen by its intent action and
 * finishing the menu, so coming back means a new instance whose onCreate re-reads the marker
 * files. The click sound is shared by all handlers and released in onDestroy.
 */
package com.MeldaVia.memorys1.category1;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.MeldaVia.memorys1.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;

public class Category1Menu extends Activity implements View.OnClickListener {
    /**
     * Views and the click player are kept in fields because loadnextlvls and onClick use them
     * after onCreate returns.
     */
    ImageView ivcategorya,ivcategoryb;
    Button b1_4x3,b2_4x3,b1_5x4,b2_5x4,b1_6x6,b2_6x6,b1_8x8,b2_8x8,b1_10x10,viewallimagea,viewallimageb;
    TextView categoryname;
    MediaPlayer soundclick;
    View  pview;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView, which the framework enforces by throwing; together
        // with the fullscreen flag it removes the title and status bars.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.categorymenu9lvls);
        AdView adView = (AdView) findViewById(R.id.adView);
        // The emulator and the listed device are registered as test devices so they receive test
        // ads instead of live ones; other devices get normal ad requests.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)       // All emulators
                .addTestDevice("TEST_DEVICE_ID")                 // An example device ID
                .build();
        adView.loadAd(adRequest);
        RelativeLayout mainlayout=(RelativeLayout)findViewById(R.id.categorymenu9lvls);
        mainlayout.setBackgroundResource(R.drawable.bgmenu);
        viewallimagea=(Button)findViewById(R.id.bviewallimg9alvls);
        viewallimageb=(Button)findViewById(R.id.bviewallimg9blvls);
        viewallimagea.setOnClickListener(this);
        viewallimageb.setOnClickListener(this);
        categoryname=(TextView)findViewById(R.id.tvcatname9lvls);
        ivcategorya=(ImageView)findViewById(R.id.ivcat9alvls);
        ivcategoryb=(ImageView)findViewById(R.id.ivcat9blvls);
        // One player instance is shared by every click handler, including the dialog buttons, and
        // is released in onDestroy.
        soundclick= MediaPlayer.create(this,R.raw.soundclick);
        b1_4x3 = (Button) findViewById(R.id.b1_4x3);
        b2_4x3=(Button)findViewById(R.id.b2_4x3);
        b1_5x4 = (Button) findViewById(R.id.b1_5x4);
        b2_5x4=(Button)findViewById(R.id.b2_5x4);
        b1_6x6 = (Button) findViewById(R.id.b1_6x6);
        b2_6x6=(Button)findViewById(R.id.b2_6x6);
        b1_8x8 = (Button) findViewById(R.id.b1_8x8);
        b2_8x8=(Button)findViewById(R.id.b2_8x8);
        b1_10x10 = (Button) findViewById(R.id.b1_10x10);

        // setOnClickListener marks a view clickable, so the locking calls below must come after
        // these listener calls or the locked buttons would become clickable again.
        b1_4x3.setOnClickListener(this);
        b2_4x3.setOnClickListener(this);
        b1_5x4.setOnClickListener(this);
        b2_5x4.setOnClickListener(this);
        b1_6x6.setOnClickListener(this);
        b2_6x6.setOnClickListener(this);
        b1_8x8.setOnClickListener(this);
        b2_8x8.setOnClickListener(this);
        b1_10x10.setOnClickListener(this);
        // Every level except the two 4x3 ones starts locked; loadnextlvls decides which to reopen.
        b1_5x4.setClickable(false);
        b2_5x4.setClickable(false);
        b1_6x6.setClickable(false);
        b2_6x6.setClickable(false);
        b1_8x8.setClickable(false);
        b2_8x8.setClickable(false);
        b1_10x10.setClickable(false);

        // Runs after the views are bound and locked, because it only unlocks buttons and fills in
        // the heading.
        loadnextlvls();

    }

    /**
     * Unlocks level buttons from marker files. For N from 1 to 6, file cat1_N opens the (N+2)th
     * button in the order 4x3, 4x3, 5x4, 5x4, 6x6, 6x6, 8x8, 8x8, 10x10, and the last button needs
     * both cat1_7 and cat1_8. A missing file leaves its button locked with its layout background.
     * Because each check stands alone, having only cat1_1 and cat1_3 opens b1_5x4 and b1_6x6 but
     * leaves b2_5x4 locked. It then sets the two preview images and the heading text and font.
     */
    private void loadnextlvls(){
                File sdcard = Environment.getExternalStorageDirectory();
                File cat1_1 = new File(sdcard, "/com.AgeRock.memory/s1/cat1_1.txt");
                File cat1_2 = new File(sdcard, "/com.AgeRock.memory/s1/cat1_2.txt");
                File cat1_3 = new File(sdcard, "/com.AgeRock.memory/s1/cat1_3.txt");
                File cat1_4 = new File(sdcard, "/com.AgeRock.memory/s1/cat1_4.txt");
                File cat1_5 = new File(sdcard, "/com.AgeRock.memory/s1/cat1_5.txt");
                File cat1_6 = new File(sdcard, "/com.AgeRock.memory/s1/cat1_6.txt");
                File cat1_7 = new File(sdcard, "/com.AgeRock.memory/s1/cat1_7.txt");
                File cat1_8 = new File(sdcard, "/com.AgeRock.memory/s1/cat1_8.txt");


                // Each marker is only tested for existence; its contents are never read, so an
                // empty file unlocks a button as well as a full one does.
                if (cat1_1.exists()){
                    b1_5x4.setBackgroundResource(R.drawable.button_selector);
                    b1_5x4.setClickable(true);
                }
                if (cat1_2.exists()){
                    b2_5x4.setBackgroundResource(R.drawable.button_selector);
                    b2_5x4.setClickable(true);
                }
                if (cat1_3.exists()){
                    b1_6x6.setBackgroundResource(R.drawable.button_selector);
                    b1_6x6.setClickable(true);
                }
                if (cat1_4.exists()){
                    b2_6x6.setBackgroundResource(R.drawable.button_selector);
                    b2_6x6.setClickable(true);
                }
                if (cat1_5.exists()){
                    b1_8x8.setBackgroundResource(R.drawable.button_selector);
                    b1_8x8.setClickable(true);
                }
                if (cat1_6.exists()){
                    b2_8x8.setBackgroundResource(R.drawable.button_selector);
                    b2_8x8.setClickable(true);
                }
                // The single & evaluates both exists() calls, and the result is true only when
                // both files are present.
                if (cat1_7.exists()&cat1_8.exists() ){
                    b1_10x10.setBackgroundResource(R.drawable.button_selector);
                    b1_10x10.setClickable(true);

                }
                ivcategorya.setBackgroundResource(R.drawable.infoalpha1);
                ivcategoryb.setBackgroundResource(R.drawable.infoalpha2);
                // The font is loaded from the app's assets each time this method runs and is
                // applied only to the heading.
                Typeface font = Typeface.createFromAsset(getAssets(), "Chantelli_Antiqua.ttf" );
                categoryname.setText("Alphanumeric");
                categoryname.setTypeface(font);
                categoryname.setTextColor(Color.BLACK);


    }

    @Override
    public void onClick(View v) {
        Intent gotolvl0;
        AlertDialog.Builder alt_bld;
        // Each button this activity registered is handled here by its id; an id with no case falls
        // through and does nothing.
        switch (v.getId()){
            case R.id.b1_4x3:
                // Each level case plays the click, launches its level by the action CATEGORY1LVL01
                // to 09 in button order, and finishes the menu so the next visit rebuilds its
                // unlock state.
                soundclick.start();
                gotolvl0 = new Intent("android.intent.action.CATEGORY1LVL01");
                startActivity(gotolvl0);
                finish();
                break;
            case R.id.b2_4x3:
                soundclick.start();
                gotolvl0 = new Intent("android.intent.action.CATEGORY1LVL02");
                startActivity(gotolvl0);
                finish();
                break;
            case R.id.b1_5x4:
                soundclick.start();
                gotolvl0 = new Intent("android.intent.action.CATEGORY1LVL03");
                startActivity(gotolvl0);
                finish();
                break;
            case R.id.b2_5x4:
                soundclick.start();
                gotolvl0 = new Intent("android.intent.action.CATEGORY1LVL04");
                startActivity(gotolvl0);
                finish();
                break;
            case R.id.b1_6x6:
                soundclick.start();
                gotolvl0 = new Intent("android.intent.action.CATEGORY1LVL05");
                startActivity(gotolvl0);
                finish();
                break;
            case R.id.b2_6x6:
                soundclick.start();
                gotolvl0 = new Intent("android.intent.action.CATEGORY1LVL06");
                startActivity(gotolvl0);
                finish();
                break;
            case R.id.b1_8x8:
                soundclick.start();
                gotolvl0 = new Intent("android.intent.action.CATEGORY1LVL07");
                startActivity(gotolvl0);
                finish();
                break;
            case R.id.b2_8x8:
                soundclick.start();
                gotolvl0 = new Intent("android.intent.action.CATEGORY1LVL08");
                startActivity(gotolvl0);
                finish();
                break;
            case R.id.bviewallimg9alvls:
                soundclick.start();
                alt_bld = new AlertDialog.Builder(Category1Menu.this);
                // setCancelable(false) keeps the dialog open on back or outside touches, so only
                // its two buttons dismiss it. The positive button also leaves the menu; the
                // negative one stays here.
                alt_bld.setMessage("A classic board game to improve your attention and your memory. The rules are simple: making the same couple of image, start with first 3 x 4 grid and unlock the next grid to reach the last level. have a good time").setCancelable(false).setPositiveButton("Show Me All Icons", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        soundclick.start();
                        // The dialog is dismissed first so it is no longer showing when the
                        // activity finishes.
                        dialog.cancel();
                        Intent gotoinfoa = new Intent("android.intent.action.CATEGORY1INFOA");
                        startActivity(gotoinfoa);
                        finish();
                    }
                }).setNegativeButton("Back", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        soundclick.start();
                        dialog.cancel();
                    }
                });

                AlertDialog alert = alt_bld.create();
                // Title for AlertDialog . 
                alert.setTitle("Game Info");
                // Icon for AlertDialog
                alert.setIcon(R.drawable.about_us);
                alert.show();
                break;

            // This builds the same dialog as the one above, except that "Show Me
            // All Icons" opens CATEGORY1INFOB.
            case R.id.bviewallimg9blvls:
                soundclick.start();
                AlertDialog.Builder alt_bld2 = new AlertDialog.Builder(Category1Menu.this);
                alt_bld2.setMessage("A classic board game to improve your attention and your memory. The rules are simple: making the same couple of image, start with first 3 x 4 grid and unlock the next grid to reach the last level. have a good time").setCancelable(false).setPositiveButton("Show Me All Icons", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        soundclick.start();
                        dialog.cancel();
                        Intent gotoinfob = new Intent("android.intent.action.CATEGORY1INFOB");
                        startActivity(gotoinfob);
                        finish();
                    }
                }).setNegativeButton("Back", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        soundclick.start();
                        dialog.cancel();
                    }
                });

                AlertDialog alert2 = alt_bld2.create();
                // Title for AlertDialog . 
                alert2.setTitle("Game Info");
                // Icon for AlertDialog
                alert2.setIcon(R.drawable.about_us);
                alert2.show();
                break;

            // Level nine comes after the preview cases in the switch; the order of cases has no
            // effect on dispatch.
            case R.id.b1_10x10:
                soundclick.start();
                gotolvl0 = new Intent("android.intent.action.CATEGORY1LVL09");
                startActivity(gotolvl0);
                finish();
                break;


        }



    }

    @Override
    public void onBackPressed() {
        // The default handling finishes the menu; the categories screen is then started by action
        // name, so back always leads there.
        super.onBackPressed();

        Intent gotomenu = new Intent("android.intent.action.CATEGORIES");
        startActivity(gotomenu);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Frees the shared player's resources; a released MediaPlayer cannot be started again, so
        // this belongs in the last lifecycle callback.
        soundclick.release();
        super.onDestroy();
    }
}
