/*
 * Shows a full-screen results page with three titled sections ("Social Media", "Traffic Signs",
 * "Transportations"), two images per section and 27 text views. Each text view is filled from its
 * own text file in a fixed folder under the external storage root. All of the work happens once in
 * onCreate, in a fixed order: bind the views, style them, set the images, wire the buttons, then
 * read the 27 files one after another, each into its own view. The back button opens the page
 * registered for the HIGHSCORE2 action, while the system back key opens the CATEGORIES page; both
 * then close this page.
 */
package com.MeldaVia.memorys1;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * A single Activity serves as both the screen and the click handler for its own two buttons, so
 * onClick must tell them apart by view id.
 */
public class HighScore3 extends Activity implements OnClickListener{
	/**
	 * The tvscsize views are only bound and colored black here and are never given text, so they
	 * keep whatever text the highscore layout gives them. The tvsc views receive file contents,
	 * and the tvsctitle views receive the three section names.
	 */
	TextView tvscsize1,tvscsize2,tvscsize3,tvscsize4,tvscsize5,tvscsize6,tvscsize7,tvscsize8,tvscsize9,tvscsize10,tvscsize11,tvscsize12,tvscsize13,tvscsize14,tvscsize15,
			tvsc1,tvsc2,tvsc3,tvsc4,tvsc5,tvsc6,tvsc7,tvsc8,tvsc9,tvsc10,tvsc11,tvsc12,tvsc13,tvsc14,tvsc15,tvsc16,tvsc17,tvsc18,tvsc19,tvsc20,tvsc21,tvsc22,tvsc23,tvsc24,tvsc25,tvsc26,tvsc27,
			tvsctitle1,tvsctitle2,tvsctitle3;
    /**
     * Six image slots, two per section, in the same order as the three titles.
     */
    ImageView ivsc1,ivsc2,ivsc3,ivsc4,ivsc5,ivsc6;
    /**
     * scback is the visible navigation button. scnext is hidden in onCreate.
     */
    Button scback,scnext;
	/**
	 * Runs once when the page is created. Every field is assigned here, and because all reads
	 * finish before the method returns, the page shows its final text as soon as it is drawn.
	 */
	@Override
    protected void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         // requestWindowFeature has to run before setContentView, because Android rejects window
         // feature requests once content has been set. The order of these two lines therefore
         // matters.
         this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
	 	 // Adding FLAG_FULLSCREEN to the removed title bar hides the status bar too, so the layout
	 	 // fills the whole display.
	 	 getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); 
         setContentView(R.layout.highscore);
         // The root RelativeLayout's background is replaced in code, which overrides any
         // background set for rlscore1 in the layout.
         RelativeLayout layout = (RelativeLayout)findViewById(R.id.rlscore1); 
         layout.setBackgroundResource(R.drawable.bgmenu);
         // findViewById returns null for an id that is not in the inflated highscore layout. Any
         // such field would then make the setTextColor call below throw a NullPointerException, so
         // these ids must stay in step with the layout.
         tvscsize1 = (TextView) findViewById(R.id.tvscsize1);
         tvscsize2 = (TextView) findViewById(R.id.tvscsize2);
         tvscsize3 = (TextView) findViewById(R.id.tvscsize3);
         tvscsize4 = (TextView) findViewById(R.id.tvscsize4);
         tvscsize5 = (TextView) findViewById(R.id.tvscsize5);
         tvscsize6 = (TextView) findViewById(R.id.tvscsize6);
         tvscsize7 = (TextView) findViewById(R.id.tvscsize7);
         tvscsize8 = (TextView) findViewById(R.id.tvscsize8);
         tvscsize9 = (TextView) findViewById(R.id.tvscsize9);
         tvscsize10 = (TextView) findViewById(R.id.tvscsize10);
         tvscsize11 = (TextView) findViewById(R.id.tvscsize11);
         tvscsize12 = (TextView) findViewById(R.id.tvscsize12);
         tvscsize13 = (TextView) findViewById(R.id.tvscsize13);
         tvscsize14 = (TextView) findViewById(R.id.tvscsize14);
         tvscsize15 = (TextView) findViewById(R.id.tvscsize15);
         tvsc1 = (TextView) findViewById(R.id.tvsc1);
         tvsc2 = (TextView) findViewById(R.id.tvsc2);
         tvsc3 = (TextView) findViewById(R.id.tvsc3);
         tvsc4 = (TextView) findViewById(R.id.tvsc4);
         tvsc5 = (TextView) findViewById(R.id.tvsc5);
         tvsc6 = (TextView) findViewById(R.id.tvsc6);
         tvsc7 = (TextView) findViewById(R.id.tvsc7);
         tvsc8 = (TextView) findViewById(R.id.tvsc8);
         tvsc9 = (TextView) findViewById(R.id.tvsc9);
         tvsc10 = (TextView) findViewById(R.id.tvsc10);
         tvsc11 = (TextView) findViewById(R.id.tvsc11);
         tvsc12 = (TextView) findViewById(R.id.tvsc12);
         tvsc13 = (TextView) findViewById(R.id.tvsc13);
         tvsc14 = (TextView) findViewById(R.id.tvsc14);
         tvsc15 = (TextView) findViewById(R.id.tvsc15);
         tvsc16 = (TextView) findViewById(R.id.tvsc16);
         tvsc17 = (TextView) findViewById(R.id.tvsc17);
         tvsc18 = (TextView) findViewById(R.id.tvsc18);
         tvsc19 = (TextView) findViewById(R.id.tvsc19);
         tvsc20 = (TextView) findViewById(R.id.tvsc20);
         tvsc21 = (TextView) findViewById(R.id.tvsc21);
         tvsc22 = (TextView) findViewById(R.id.tvsc22);
         tvsc23 = (TextView) findViewById(R.id.tvsc23);
         tvsc24 = (TextView) findViewById(R.id.tvsc24);
         tvsc25 = (TextView) findViewById(R.id.tvsc25);
         tvsc26 = (TextView) findViewById(R.id.tvsc26);
         tvsc27 = (TextView) findViewById(R.id.tvsc27);
         tvsctitle1 = (TextView) findViewById(R.id.tvsctitle1);
         tvsctitle2 = (TextView) findViewById(R.id.tvsctitle2);
         tvsctitle3 = (TextView) findViewById(R.id.tvsctitle3);
         // The three section names are set in code rather than in the layout. The section order
         // here matches the image pairs and the three file groups below.
         tvsctitle1.setText("Social Media");
         tvsctitle2.setText("Traffic Signs");
         tvsctitle3.setText("Transportations");
         // Every text view on the page is set to black, presumably so it stays readable over the
         // bgmenu background. That includes the tvscsize labels, which receive no text in this
         // class.
         tvscsize1.setTextColor(Color.BLACK);
         tvscsize2.setTextColor(Color.BLACK);
         tvscsize3.setTextColor(Color.BLACK);
         tvscsize4.setTextColor(Color.BLACK);
         tvscsize5.setTextColor(Color.BLACK);
         tvscsize6.setTextColor(Color.BLACK);
         tvscsize7.setTextColor(Color.BLACK);
         tvscsize8.setTextColor(Color.BLACK);
         tvscsize9.setTextColor(Color.BLACK);
         tvscsize10.setTextColor(Color.BLACK);
         tvscsize11.setTextColor(Color.BLACK);
         tvscsize12.setTextColor(Color.BLACK);
         tvscsize13.setTextColor(Color.BLACK);
         tvscsize14.setTextColor(Color.BLACK);
         tvscsize15.setTextColor(Color.BLACK);
         tvsc1.setTextColor(Color.BLACK);
         tvsc2.setTextColor(Color.BLACK);
         tvsc3.setTextColor(Color.BLACK);
         tvsc4.setTextColor(Color.BLACK);
         tvsc5.setTextColor(Color.BLACK);
         tvsc6.setTextColor(Color.BLACK);
         tvsc7.setTextColor(Color.BLACK);
         tvsc8.setTextColor(Color.BLACK);
         tvsc9.setTextColor(Color.BLACK);
         tvsc10.setTextColor(Color.BLACK);
         tvsc11.setTextColor(Color.BLACK);
         tvsc12.setTextColor(Color.BLACK);
         tvsc13.setTextColor(Color.BLACK);
         tvsc14.setTextColor(Color.BLACK);
         tvsc15.setTextColor(Color.BLACK);
         tvsc16.setTextColor(Color.BLACK);
         tvsc17.setTextColor(Color.BLACK);
         tvsc18.setTextColor(Color.BLACK);
         tvsc19.setTextColor(Color.BLACK);
         tvsc20.setTextColor(Color.BLACK);
         tvsc21.setTextColor(Color.BLACK);
         tvsc22.setTextColor(Color.BLACK);
         tvsc23.setTextColor(Color.BLACK);
         tvsc24.setTextColor(Color.BLACK);
         tvsc25.setTextColor(Color.BLACK);
         tvsc26.setTextColor(Color.BLACK);
         tvsc27.setTextColor(Color.BLACK);
         tvsctitle1.setTextColor(Color.BLACK);
         tvsctitle2.setTextColor(Color.BLACK);
         tvsctitle3.setTextColor(Color.BLACK);
         // Image views are bound in the same order as their drawables are assigned below.
         ivsc1 = (ImageView) findViewById(R.id.ivsc1);
         ivsc2 = (ImageView) findViewById(R.id.ivsc2);
         ivsc3 = (ImageView) findViewById(R.id.ivsc3);
         ivsc4 = (ImageView) findViewById(R.id.ivsc4);
         ivsc5 = (ImageView) findViewById(R.id.ivsc5);
         ivsc6 = (ImageView) findViewById(R.id.ivsc6);
         // Backgrounds are paired by section: ivsc1 and ivsc2 for social, ivsc3 and ivsc4 for
         // signs, ivsc5 and ivsc6 for transport.
         ivsc1.setBackgroundResource(R.drawable.infosocial1);
         ivsc2.setBackgroundResource(R.drawable.infosocial2);
         ivsc3.setBackgroundResource(R.drawable.infosign1);
         ivsc4.setBackgroundResource(R.drawable.infosign2);
         ivsc5.setBackgroundResource(R.drawable.infotransport1);
         ivsc6.setBackgroundResource(R.drawable.infotransport2);
		 scback = (Button) findViewById(R.id.bscback);
         scnext = (Button) findViewById(R.id.bscnext);
         // One listener, this Activity, serves both buttons. onClick chooses the action from the
         // clicked view's id.
         scback.setOnClickListener(this);
         scnext.setOnClickListener(this);
         // The next button is made invisible rather than gone, so it still takes up its place in
         // the RelativeLayout. onClick has no case for its id, so it does nothing here.
         scnext.setVisibility(View.INVISIBLE); 
         // new File(parent, child) joins the child path onto the parent even with the leading
         // slash. For a storage root R, this resolves to R/com.AgeRock.memory/s1/cat3_1.txt.
         File sdcard = Environment.getExternalStorageDirectory();
         File file = new File(sdcard,"/com.AgeRock.memory/s1/cat3_1.txt");
         // Each file gets a fresh StringBuilder, so no text carries over from one view to the
         // next.
         StringBuilder text = new StringBuilder();
         try {
             // FileReader decodes the file with the platform default charset. A file that is
             // absent throws FileNotFoundException, which is an IOException and is caught below.
             BufferedReader br = new BufferedReader(new FileReader(file));
             String line;
             // readLine strips line terminators, so the lines are joined with nothing between
             // them. A file holding "12", a line break, then "34" ends up as "1234" in the view.
             while ((line = br.readLine()) != null) {
             text.append(line);
             // setText runs inside the loop, once per line, so the view holds the complete joined
             // text only after the last line. An empty file never enters the loop and leaves the
             // view with its layout text.
             tvsc1.setText(text);
              }
             // close is reached only when every line has been read without an exception.
             br.close();
         }catch (IOException e) 
         {
         } 
	 	 // Same read-and-show pattern, now cat3_2 into tvsc2. Files cat3_1 to cat3_9 fill tvsc1 to
	 	 // tvsc9 in order. Each block has its own try, so one failed file does not stop the rest.
	 	 File sdcard1 = Environment.getExternalStorageDirectory();
         File file1 = new File(sdcard1,"/com.AgeRock.memory/s1/cat3_2.txt");
         StringBuilder text1 = new StringBuilder();
         try {
             BufferedReader br = new BufferedReader(new FileReader(file1));
             String line;
             while ((line = br.readLine()) != null) {
               text1.append(line);
               tvsc2.setText(text1);
         }
             br.close();
       }catch (IOException e) {
		}
         // cat3_3 feeds tvsc3. The digit after the underscore always matches the view's position
         // within this group of nine.
         File sdcard2 = Environment.getExternalStorageDirectory();
         File file2 = new File(sdcard2,"/com.AgeRock.memory/s1/cat3_3.txt");
         StringBuilder text2 = new StringBuilder();
         try {
             BufferedReader br = new BufferedReader(new FileReader(file2));
             String line;
             while ((line = br.readLine()) != null) {
               text2.append(line);
               tvsc3.setText(text2);
         }
             br.close();
       }catch (IOException e) {
         }
         File sdcard3 = Environment.getExternalStorageDirectory();
         File file3 = new File(sdcard3,"/com.AgeRock.memory/s1/cat3_4.txt");
         StringBuilder text3 = new StringBuilder();
         try {
             BufferedReader br = new BufferedReader(new FileReader(file3));
             String line;
             while ((line = br.readLine()) != null) {
               text3.append(line);
               tvsc4.setText(text3);
         }
             br.close();
       }catch (IOException e) {
         }
         File sdcard4 = Environment.getExternalStorageDirectory();
         File file4 = new File(sdcard4,"/com.AgeRock.memory/s1/cat3_5.txt");
         StringBuilder text4 = new StringBuilder();
         try {
             BufferedReader br = new BufferedReader(new FileReader(file4));
             String line;
             while ((line = br.readLine()) != null) {
               text4.append(line);
               tvsc5.setText(text4);
         }
             br.close();
       }catch (IOException e) {
         }
         File sdcard5 = Environment.getExternalStorageDirectory();
         File file5 = new File(sdcard5,"/com.AgeRock.memory/s1/cat3_6.txt");
         StringBuilder text5 = new StringBuilder();
         try {
             BufferedReader br = new BufferedReader(new FileReader(file5));
             String line;
             while ((line = br.readLine()) != null) {
               text5.append(line);
                  tvsc6.setText(text5);
         }
             br.close();
       }catch (IOException e) {
         }
         File sdcard6 = Environment.getExternalStorageDirectory();
         File file6 = new File(sdcard6,"/com.AgeRock.memory/s1/cat3_7.txt");
         StringBuilder text6 = new StringBuilder();
         try {
             BufferedReader br = new BufferedReader(new FileReader(file6));
             String line;
             while ((line = br.readLine()) != null) {
               text6.append(line);
               tvsc7.setText(text6);
         }
             br.close();
       }catch (IOException e) {
         }
         File sdcard7 = Environment.getExternalStorageDirectory();
         File file7 = new File(sdcard7,"/com.AgeRock.memory/s1/cat3_8.txt");
         StringBuilder text7 = new StringBuilder();
         try {
             BufferedReader br = new BufferedReader(new FileReader(file7));
             String line;
             while ((line = br.readLine()) != null) {
               text7.append(line);
               tvsc8.setText(text7);
         }
             br.close();
       }catch (IOException e) {
         }
         File sdcard8 = Environment.getExternalStorageDirectory();
         File file8 = new File(sdcard8,"/com.AgeRock.memory/s1/cat3_9.txt");
         StringBuilder text8 = new StringBuilder();
         try {
             BufferedReader br = new BufferedReader(new FileReader(file8));
             String line;
             while ((line = br.readLine()) != null) {
               text8.append(line);
               tvsc9.setText(text8);
         }
             br.close();
       }catch (IOException e) {
         }
         // The second group starts here: files cat9_1 to cat9_9 fill tvsc10 to tvsc18. The view
         // number is the file digit plus 9, so cat9_1 goes to tvsc10 and cat9_9 goes to tvsc18.
         File sdcard9 = Environment.getExternalStorageDirectory();
         File file9 = new File(sdcard9,"/com.AgeRock.memory/s1/cat9_1.txt");
         StringBuilder text9 = new StringBuilder();
         try {
             BufferedReader br = new BufferedReader(new FileReader(file9));
             String line;
             while ((line = br.readLine()) != null) {
               text9.append(line);
               tvsc10.setText(text9);
         }
             br.close();
       }catch (IOException e) {
         }
         // cat9_2 into tvsc11, following the plus-9 offset of this group.
         File sdcard10 = Environment.getExternalStorageDirectory();
         File file10 = new File(sdcard10,"/com.AgeRock.memory/s1/cat9_2.txt");
         StringBuilder text10 = new StringBuilder();
         try {
             BufferedReader br = new BufferedReader(new FileReader(file10));
             String line;
             while ((line = br.readLine()) != null) {
               text10.append(line);
               tvsc11.setText(text10);
         }
             br.close();
       }catch (IOException e) {
         }
         File sdcard11 = Environment.getExternalStorageDirectory();
         File file11 = new File(sdcard11,"/com.AgeRock.memory/s1/cat9_3.txt");
         StringBuilder text11 = new StringBuilder();
         try {
             BufferedReader br = new BufferedReader(new FileReader(file11));
             String line;
             while ((line = br.readLine()) != null) {
               text11.append(line);
               tvsc12.setText(text11);
         }
             br.close();
       }catch (IOException e) {
         }
         File sdcard12 = Environment.getExternalStorageDirectory();
         File file12 = new File(sdcard12,"/com.AgeRock.memory/s1/cat9_4.txt");
         StringBuilder text12 = new StringBuilder();
         try {
             BufferedReader br = new BufferedReader(new FileReader(file12));
             String line;
             while ((line = br.readLine()) != null) {
               text12.append(line);
               tvsc13.setText(text12);
         }
             br.close();
       }catch (IOException e) {
         }
         File sdcard13 = Environment.getExternalStorageDirectory();
         File file13 = new File(sdcard13,"/com.AgeRock.memory/s1/cat9_5.txt");
         StringBuilder text13 = new StringBuilder();
         try {
             BufferedReader br = new BufferedReader(new FileReader(file13));
             String line;
             while ((line = br.readLine()) != null) {
               text13.append(line);
               tvsc14.setText(text13);
         }
             br.close();
       }catch (IOException e) {
         }
         File sdcard14 = Environment.getExternalStorageDirectory();
         File file14 = new File(sdcard14,"/com.AgeRock.memory/s1/cat9_6.txt");
         StringBuilder text14 = new StringBuilder();
         try {
             BufferedReader br = new BufferedReader(new FileReader(file14));
             String line;
             while ((line = br.readLine()) != null) {
               text14.append(line);
               tvsc15.setText(text14);
         }
             br.close();
       }catch (IOException e) {
         }
         // cat9_7 into tvsc16. Each block still builds its own File from a fresh storage-root
         // lookup.
         File sdcard15 = Environment.getExternalStorageDirectory();
         File file15 = new File(sdcard15,"/com.AgeRock.memory/s1/cat9_7.txt");
         StringBuilder text15 = new StringBuilder();
         try {
             BufferedReader br = new BufferedReader(new FileReader(file15));
             String line;
             while ((line = br.readLine()) != null) {
               text15.append(line);
               tvsc16.setText(text15);
         }
             br.close();
       }catch (IOException e) {
         }
         File sdcard16 = Environment.getExternalStorageDirectory();
         File file16 = new File(sdcard16,"/com.AgeRock.memory/s1/cat9_8.txt");
         StringBuilder text16 = new StringBuilder();
         try {
             BufferedReader br = new BufferedReader(new FileReader(file16));
             String line;
             while ((line = br.readLine()) != null) {
               text16.append(line);
               tvsc17.setText(text16);
         }
             br.close();
       }catch (IOException e) {
         }
         // The last file of the middle group, cat9_9, fills tvsc18. After this, onCreate moves on
         // to the third group.
         File sdcard17 = Environment.getExternalStorageDirectory();
         File file17 = new File(sdcard17,"/com.AgeRock.memory/s1/cat9_9.txt");
         StringBuilder text17 = new StringBuilder();
         try {
             BufferedReader br = new BufferedReader(new FileReader(file17));
             String line;
             while ((line = br.readLine()) != null) {
            text17.append(line);
            tvsc18.setText(text17);
         }
             br.close();
       }catch (IOException e) {
         }
         
         // The third group starts here: files cat2_1 to cat2_9 fill tvsc19 to tvsc27. The view
         // number is the file digit plus 18, so cat2_1 goes to tvsc19 and cat2_9 goes to tvsc27.
         File sdcard18 = Environment.getExternalStorageDirectory();
         File file18 = new File(sdcard18,"/com.AgeRock.memory/s1/cat2_1.txt");
         StringBuilder text18 = new StringBuilder();
         try {
             BufferedReader br = new BufferedReader(new FileReader(file18));
             String line;
             while ((line = br.readLine()) != null) {
             text18.append(line);
             tvsc19.setText(text18);
              }
             br.close();
         }catch (IOException e) 
         {
         } 
         // cat2_2 into tvsc20, with its own builder and try block like every block above.
         File sdcard19 = Environment.getExternalStorageDirectory();
         File file19 = new File(sdcard19,"/com.AgeRock.memory/s1/cat2_2.txt");
         StringBuilder text19 = new StringBuilder();
         try {
             BufferedReader br = new BufferedReader(new FileReader(file19));
             String line;
             while ((line = br.readLine()) != null) {
               text19.append(line);
               tvsc20.setText(text19);
         }
             br.close();
       }catch (IOException e) {
		}
         File sdcard20 = Environment.getExternalStorageDirectory();
         File file20 = new File(sdcard20,"/com.AgeRock.memory/s1/cat2_3.txt");
         StringBuilder text20 = new StringBuilder();
         try {
             BufferedReader br = new BufferedReader(new FileReader(file20));
             String line;
             while ((line = br.readLine()) != null) {
               text20.append(line);
               tvsc21.setText(text20);
         }
             br.close();
       }catch (IOException e) {
         }
         File sdcard21 = Environment.getExternalStorageDirectory();
         File file21 = new File(sdcard21,"/com.AgeRock.memory/s1/cat2_4.txt");
         StringBuilder text21 = new StringBuilder();
         try {
             BufferedReader br = new BufferedReader(new FileReader(file21));
             String line;
             while ((line = br.readLine()) != null) {
               text21.append(line);
               tvsc22.setText(text21);
         }
             br.close();
       }catch (IOException e) {
         }
         File sdcard22 = Environment.getExternalStorageDirectory();
         File file22 = new File(sdcard22,"/com.AgeRock.memory/s1/cat2_5.txt");
         StringBuilder text22 = new StringBuilder();
         try {
             BufferedReader br = new BufferedReader(new FileReader(file22));
             String line;
             while ((line = br.readLine()) != null) {
               text22.append(line);
               tvsc23.setText(text22);
         }
             br.close();
       }catch (IOException e) {
         }
         File sdcard23 = Environment.getExternalStorageDirectory();
         File file23 = new File(sdcard23,"/com.AgeRock.memory/s1/cat2_6.txt");
         StringBuilder text23 = new StringBuilder();
         try {
             BufferedReader br = new BufferedReader(new FileReader(file23));
             String line;
             while ((line = br.readLine()) != null) {
               text23.append(line);
               tvsc24.setText(text23);
         }
             br.close();
       }catch (IOException e) {
         }
         // cat2_7 into tvsc25.
         File sdcard24 = Environment.getExternalStorageDirectory();
         File file24 = new File(sdcard24,"/com.AgeRock.memory/s1/cat2_7.txt");
         StringBuilder text24 = new StringBuilder();
         try {
             BufferedReader br = new BufferedReader(new FileReader(file24));
             String line;
             while ((line = br.readLine()) != null) {
               text24.append(line);
                  tvsc25.setText(text24);
         }
             br.close();
       }catch (IOException e) {
         }
         File sdcard25 = Environment.getExternalStorageDirectory();
         File file25 = new File(sdcard25,"/com.AgeRock.memory/s1/cat2_8.txt");
         StringBuilder text25 = new StringBuilder();
         try {
             BufferedReader br = new BufferedReader(new FileReader(file25));
             String line;
             while ((line = br.readLine()) != null) {
               text25.append(line);
               tvsc26.setText(text25);
         }
             br.close();
       }catch (IOException e) {
         }
         // The final block: cat2_9 into tvsc27. Once it completes or fails, onCreate returns and
         // the page is shown with whatever text was loaded.
         File sdcard26 = Environment.getExternalStorageDirectory();
         File file26 = new File(sdcard26,"/com.AgeRock.memory/s1/cat2_9.txt");
         StringBuilder text26 = new StringBuilder();
         try {
             BufferedReader br = new BufferedReader(new FileReader(file26));
             String line;
             while ((line = br.readLine()) != null) {
               text26.append(line);
               tvsc27.setText(text26);
         }
             br.close();
       }catch (IOException e) {
         }
 }
	 /**
	  * Handles the system back key by sending the user to the page registered for the CATEGORIES
	  * action, not necessarily to the screen that opened this one.
	  */
	 @Override
		public void onBackPressed() {
			// The default onBackPressed finishes this Activity. The new Intent is still started
			// afterwards from the finishing Activity, and the extra finish call only repeats that
			// request.
			super.onBackPressed();
		    // The Intent names only an action string, so Android resolves it through the manifest
		    // intent filters. If no activity declares this action, startActivity throws
		    // ActivityNotFoundException.
		    Intent gotomenu = new Intent("android.intent.action.CATEGORIES");
		    startActivity(gotomenu);
		    finish();
		}
	  /**
	   * Receives clicks from both buttons. Only the bscback id has a case, so a click from any
	   * other registered view falls through the switch and does nothing.
	   */
	  @Override
		public void onClick(View v) {
			// Switching on getId works because both buttons were given separate ids in the layout
			// and were bound to the fields by those ids.
			switch (v.getId()) {
			case R.id.bscback:
				// The back button goes to the page registered for the HIGHSCORE2 action, resolved
				// by action string the same way as the system back handler.
				Intent gotolvl1 = new Intent("android.intent.action.HIGHSCORE2");
		        startActivity(gotolvl1); 
		        // finish removes this page from the back stack, so pressing back on the HIGHSCORE2
		        // page does not return here.
		        finish();
		        break;
			}
		}
}
