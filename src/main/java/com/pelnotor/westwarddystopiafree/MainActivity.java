/*
 * Runs an interactive story from one activity. Instead of opening new screens, it swaps whole
 * layouts with setContentView: title menu, extras, character creation, story pages, stores, dice
 * checks, turn-based fights and a character sheet. Each story page is a Page object whose numeric
 * codes tell loadPage what to do: grant or take items and gold, change HP, award achievements,
 * show an illustration, or replace the choice buttons with a fight, store or perception roll. All
 * progress lives in the "WDPrefs" SharedPreferences file, which the screens read and write, and
 * bookmarks copy to and from "bookmarkN" files. One-shot fields carry a fight's, roll's or store's
 * outcome into the next loadPage call, which consumes them, and dialog activities report choices
 * through onActivityResult under request code 1.
 */
package com.pelnotor.westwarddystopiafree;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.media.SoundPool.OnLoadCompleteListener;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.bluejamesbond.text.DocumentView;
import com.bluejamesbond.text.style.TextAlignment;

/**
 * Every screen is a method that replaces the content view and rewires its listeners. The fields
 * below are the only state that survives between screens, apart from SharedPreferences, and all of
 * it is touched on the UI thread through click listeners and Handler posts.
 */
public class MainActivity extends Activity{
	Animation animSideDown;
	private Handler handler;
	private Handler handlerFight;
	AnimationDrawable animation;
	AnimationDrawable animation1;
	MediaPlayer mp;
	MediaPlayer mpBattle;
	RelativeLayout characterSheetLayout;
	/** Sound pool for the sound effects */
	SoundPool sp; 
	/**
	 * Sample ids returned by sp.load; they only mean something to the pool that issued them, which
	 * is why every place that rebuilds sp loads all six again and reassigns these fields.
	 */
	int dicesoundId;
	int gunfire1soundId;
	int grenadesoundId;
	int smacksoundId;
	int cellardoorsoundId;
	int pageturn3soundId;
	String pageNum;
	/**
	 * Set to 1 when a fight, a perception roll or a store visit finishes. The next loadPage clears
	 * it and appends "DONE" to the requested page number, so the story continues from the
	 * post-event variant of the page; for example, "45" becomes "45DONE".
	 */
	int battleEnded = 0;
	/**
	 * Set after a won fight, a passed roll or a surviving damage page. Only the two-button layout
	 * in loadPage reads it: it disables the second choice and resets the flag to 0.
	 */
	int battleWon = 0;
	/**
	 * Set after a lost fight, a failed roll or HP dropping to 0 or below. The two-button layout in
	 * loadPage disables the first choice and resets the flag; the second button's click also
	 * clears it.
	 */
	int gameOver = 0;
	/**
	 * Enemy stats parsed from the page's F1 string in loadPage and handed to Battle when the fight
	 * screen opens. mobMaxHP keeps the starting value for the "/max" label while the Battle object
	 * tracks the falling HP.
	 */
	int mobHP; 
	int mobMaxHP;
	int mobAttack;
	int mobDef;
	String mobName = null;
	/**
	 * The page number last read from "savedPage". The title screen uses it for "continue", and
	 * returnToStory uses it to reload the current page.
	 */
	String savedPageNum = null;
	/**
	 * Targets, conditions and costs parsed from the page's resource strings. They live in fields
	 * because the click listeners and storePage read them after loadPage returns, so each new page
	 * overwrites the previous page's values.
	 */
	String button1link=null, button2link=null, button3link=null, button4link=null, button5link=null, button1condition=null, button2condition=null, button3condition=null, button4condition=null, button5condition=null, rollDifficultyText = null, storeNameText = null, storeItemName1=null, storeItemName2=null, storeItemName3=null, storeButton1link = null, storeButton2link=null, storeButton3link=null, button1cost=null, button2cost=null, button3cost=null;
	int savedGrenade = 0; 
	int savedRations = 0;
	/**
	 * Guard so a page's one-time gain or cost (weapon, armor, gold, medkit, grenade) applies once
	 * even if the same page is rebuilt, for example after the text size changes. loadPage resets
	 * it to 0 only when it renders a page with isInventory 0, or when it opens a store.
	 */
	int itemTaken = 0;
	/**
	 * Same guard for HP damage or healing on a page. loadPage resets it only on a page whose
	 * isBattle is 0.
	 */
	int healthModificationsTaken = 0;
	/**
	 * Written by characterSheet and then changed by its medkit listener, which needs values that
	 * outlive the method call; a heal is clamped against savedMaxHP.
	 */
	int savedCurrentHP = 1;
	int savedMaxHP = 1;
	/**
	 * Filled on the fight click and read by runnables posted 1700 ms and 2400 ms later. They must
	 * be fields because the posted code runs after the click handler has returned.
	 */
	int playerDamage = 0;
	int playerBonusDamage = 0;
	int mobDamage = 0;
	int mobBonusDamage = 0;
	int savedDef = 0;
	/**
	 * The 1-based bookmark number picked in chooseBookmark; it forms the file name "bookmark" +
	 * number.
	 */
	int selectedBookmark;
	/**
	 * Story text size in dp. The value 21 means "never changed by the user", and loadPage replaces
	 * it with the screen's default dimension converted to dp. The menu's text up/down steps keep
	 * it between 6 and 60.
	 */
	int textsize = 21;
	/**
	 * Audio mode: 0 is all sound off, 1 is sound effects only, 2 is sound effects plus looping
	 * background music. soundToggle cycles 1 → 2 → 0 → 1.
	 */
	int musicOn = 2;
	/**
	 * Story text size in pixels, derived from textsize on each page build.
	 */
	int pixel;
	Boolean looping = true;
	/**
	 * Die results, each 0 to 5, used as offsets from the first face drawable. They are fields
	 * because delayed runnables read them after the click returns.
	 */
	int rand_1 = 0;
	int rand_2 = 0;
	/**
	 * Becomes true when the SoundPool reports a successful load, and goes back to false when
	 * onPause releases the pool. While it is false, sound-effect calls are skipped and the next
	 * loadPage or onResume rebuilds the pool.
	 */
	boolean loaded = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    // Must run before requestWindowFeature and before any setContentView, which happens in
	    // initTitlePage at the end of this method.
	    super.onCreate(savedInstanceState);
	    
	    //Hide the title system bar
	    requestWindowFeature(Window.FEATURE_NO_TITLE);

	    // On KitKat and newer the app starts in effects-only mode, so background music does not
	    // start until the user toggles it on.
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
		    musicOn = 1;
	    }
	
		// musicOn is 1 or 2 at this point, so both players are always created here. onPause and
		// onDestroy depend on mpBattle existing.
		if (musicOn == 1 || musicOn == 2){
			//Load music for playback
			mp = MediaPlayer.create(this, R.raw.lostmexicancity);
			mp.setLooping(true);
			mp.setVolume(.35f, .35f); 
			if (musicOn == 2){ //background music plays only in the music mode
				mp.start();
			}
			// The battle theme is prepared but not started; battlePage starts it only in mode 2,
			// and victory or defeat pauses it again.
			mpBattle = MediaPlayer.create(this, R.raw.drumsofdoom);
			mpBattle.setLooping(true);
			mpBattle.setVolume(.4f, .4f); 
		}

	    // The title screen is the first layout shown and also where the sound pool is first built.
	    initTitlePage();
	}
     

    /**
     * Shows the title menu with its animations, builds the sound pool if it is not ready, and
     * wires the menu buttons. It is re-entered from several screens, so it rebinds everything each
     * time.
     */
    void initTitlePage(){
    	String defaultValue = "000";
    	String savedPage = "savedPage";
    	
    	// Reads the resume point before the buttons are wired. "000" is returned when no page was
    	// ever saved.
    	SharedPreferences sharedPref = getSharedPreferences("WDPrefs",MODE_PRIVATE);
    	savedPageNum = sharedPref.getString(savedPage, defaultValue);
    
	    setContentView(R.layout.activity_main);

	    
	    ImageView imageView = (ImageView) findViewById(R.id.menu_mask);
		Animation startAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
		imageView.startAnimation(startAnimation);
		
		
		final Button menuButton1 = (Button) findViewById(R.id.menuButton1); 
		final Button menuButton2 = (Button) findViewById(R.id.menuButton2); 
		final Button menuButton3 = (Button) findViewById(R.id.menuButton3); 
		
		Animation flyInAnimation = AnimationUtils.loadAnimation(this, R.anim.fly_in); 
		menuButton1.startAnimation(flyInAnimation); 
		menuButton3.startAnimation(flyInAnimation);
		
	    //Load sound effects, return to initialize sound pool
	    if (!loaded) {
		    // On the very first call sp is still null, so the release is guarded here and not in
		    // the later rebuild sites.
		    if (sp != null) {
		    	sp.release(); // the previous pool goes before its replacement
		    }
		    // Up to 9 effects can play at once, on the music stream so the media volume controls
		    // them.
		    sp = new SoundPool(9, AudioManager.STREAM_MUSIC, 0);
			sp.setOnLoadCompleteListener(new OnLoadCompleteListener() {
		        @Override
		        public void onLoadComplete(SoundPool sp, int sampleId,
		                        int status) {
		                // A status of 0 means success. loaded flips on the first successful
		                // sample, so an effect played before all six finish loading may still be
		                // silent.
		                if (status == 0) {
		                    loaded = true;
		                }
		           }
		    });
			dicesoundId = sp.load(this, R.raw.dice, 1); 
			gunfire1soundId = sp.load(this, R.raw.gunfire1, 1);
			smacksoundId = sp.load(this, R.raw.smack, 1); 
			cellardoorsoundId = sp.load(this, R.raw.cellardoor, 1); 
			grenadesoundId = sp.load(this, R.raw.grenade, 1);
			pageturn3soundId = sp.load(this, R.raw.pageturn3, 1);
		}

    	// Opens the full version's store listing through a market: view intent.
    	Button storeButton1 = (Button) findViewById(R.id.buyFullVersionStore); 
    	
		
		storeButton1.setOnClickListener(new OnClickListener(){
			public void onClick(View view) {
		        final String url = "market://details?id=com.pelnotor.westwarddystopia"; 
		        Intent i = new Intent( Intent.ACTION_VIEW );
		        i.setData(Uri.parse( url ));
		        startActivity(i);
		    }
		});

		
    	menuButton1.setOnClickListener(new OnClickListener(){
    		public void onClick(View view) {
    				// Continues from the stored page, which is the "000" default if nothing was
    				// ever saved.
    				loadPage(savedPageNum);
    		    }
    		});
    	menuButton2.setOnClickListener(new OnClickListener(){
    		public void onClick(View view) {
    			if	( ((musicOn == 1) && (loaded)) || ((musicOn == 2) && (loaded)) ){
    					sp.play(pageturn3soundId, 0.6f, 0.6f, 0, 0, 1.0f);
    				}
    							
    			Intent intent = new Intent(MainActivity.this, NewGameDialog.class);
    			// The new-game dialog's answer comes back through onActivityResult with request
    			// code 1, where "newGame1" leads to instructions().
    			startActivityForResult(intent, 1);
    			   
    		    }
    		});
    	menuButton3.setOnClickListener(new OnClickListener(){
    		public void onClick(View view) {
    				extrasPage();
    		    }
    		});

    	Button menuButtonFacebook = (Button) findViewById(R.id.facebookButton); 
    	menuButtonFacebook.setOnClickListener(new OnClickListener(){
    		public void onClick(View view) {
    			
				// Opens an external web page in the browser.
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri
						.parse("https://social.example/studio-page"));
				startActivity(browserIntent);
    			
    		    }
    		});

    	Button menuButtonMusic = (Button) findViewById(R.id.musicButton); 
    	menuButtonMusic.setOnClickListener(new OnClickListener(){
    		public void onClick(View view) {
    			
    			// The same three-state toggle the in-story menu reaches through the "sound"
    			// result.
    			soundToggle(); 
    			
    		    }
    		});
    }
    /**
     * Instruction screen shown before character creation. Both of its buttons lead to newGame, and
     * the text uses the same size rules as story pages.
     */
    private void instructions() {
    	
        setContentView(R.layout.instructions);

        SharedPreferences sharedPref = getSharedPreferences("WDPrefs",MODE_PRIVATE);
        
        String instructions1 = getString(R.string.instructions1);
        String instructions2 = getString(R.string.instructions2);
        
        final Button instButton1 = (Button) findViewById(R.id.skipButton1); 
        final Button instButton2 = (Button) findViewById(R.id.menuButton11); 
        
        instButton1.setOnClickListener(new OnClickListener(){
    		public void onClick(View view) {
    			if	( ((musicOn == 1) && (loaded)) || ((musicOn == 2) && (loaded)) ){
    				sp.play(pageturn3soundId, 0.6f, 0.6f, 0, 0, 1.0f);
    			}
    			newGame();
    		}
    	});
        instButton2.setOnClickListener(new OnClickListener(){
    		public void onClick(View view) {
    			if	( ((musicOn == 1) && (loaded)) || ((musicOn == 2) && (loaded)) ){
    				sp.play(pageturn3soundId, 0.6f, 0.6f, 0, 0, 1.0f);
    			}
    			newGame();
    		}
    	});

        DocumentView myTextView1 = (DocumentView) findViewById(R.id.mytextviewInstructions1); 

        Typeface font = Typeface.createFromAsset(getAssets(), "Garamond.ttf");   
        myTextView1.setTypeface(font); 
		myTextView1.getDocumentLayoutParams().setTextAlignment(TextAlignment.JUSTIFIED); 


        myTextView1.setText(instructions1, true);

        
        DocumentView myTextView2 = (DocumentView) findViewById(R.id.mytextviewInstructions2); 
        myTextView2.setTypeface(font); 
		myTextView2.getDocumentLayoutParams().setTextAlignment(TextAlignment.JUSTIFIED); 

        myTextView2.setText(instructions2, true);
        
        // The user's chosen size is shared with story pages through "savedTextSize".
        textsize = sharedPref.getInt("savedTextSize", 21);
		
		if (textsize == 21){ //21 is default value, if its not this, it has been changed by the user
			//set default text size for this screen res.
			pixel = (int)getResources().getDimension(R.dimen.text_size_dimens);
			// Converts the default pixel size back to dp, so later ±2 steps start from this
			// screen's default. For example, a 36 px dimension at density 2.0 gives textsize 18;
			// one "text up" stores 20, which the else branch turns into 40 px.
			textsize = (int)(getResources().getDimension(R.dimen.text_size_dimens)/getResources().getDisplayMetrics().density);
		} else { //user has increased or decreased the text size, so apply that setting
			//generate a pixel value
			pixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, textsize, getResources().getDisplayMetrics());
		}

        // The same pixel value and brown colour are applied to both text blocks, so they match.
        myTextView1.setTextSize(pixel);
        myTextView1.setColor(0xff48300E); 
        
        myTextView2.setTextSize(pixel);
        myTextView2.setColor(0xff48300E); 
		
    }
    
    /**
     * Character creation screen. The spinner shows each build's description, but only the free
     * build enables the submit button.
     */
    public void newGame() {
        setContentView(R.layout.new_game);
        
        final Spinner buildSpinner = (Spinner) findViewById(R.id.SpinnerFeedbackType);
        final TextView buildDesc1 = (TextView) findViewById(R.id.buildDesc1);

        final Button submitButtonGame = (Button) findViewById(R.id.ButtonFormSubmit);
        
        buildSpinner.setOnItemSelectedListener(new OnItemSelectedListener(){

            @Override
            public void onItemSelected(AdapterView<?> parent, View v,
                    int position, long id) {
                // Compares the spinner's label text. Only "The Artifact Hunter" enables
                // submission; every other label shows its description and disables the button with
                // an explanation.
                String selectedItem = parent.getItemAtPosition(position).toString();
                if(selectedItem.equals("The Artifact Hunter")){
                	buildDesc1.setText("The Hunter is a well-balanced character with moderate HP, attack and defense bonuses. \nHP: 22, Atk: 1, Def: 1, Gold: 6, Grenade: 1, Medkits: 2");	
                	submitButtonGame.setEnabled(true);
                	submitButtonGame.setText("Begin");
                	
                }
                if(selectedItem.equals("Paid app only - The Pit Brawler")){
                	buildDesc1.setText("The Pit Brawler excels at dishing out damage quickly but has low defense and moderate/low HP. \nHP: 16, Atk: 3, Def: 0, Gold: 4, Grenade: 1, Medkits: 1");
                	submitButtonGame.setEnabled(false);
                	submitButtonGame.setText("Build unavailable in Free mode");
                }
                if(selectedItem.equals("Paid app only - The Soldier")){
                	buildDesc1.setText("The soldier is built to soak up damage like nobody’s business.  High defense keeps him alive in protracted battles. \nHP: 24, Atk: 0, Def: 3, Gold: 5, Grenade: 1, Medkits: 2");
                	submitButtonGame.setEnabled(false);	
                	submitButtonGame.setText("Build unavailable in Free mode");
                }
                
                if(selectedItem.equals("Paid app only - The Aristocrat")){
                	buildDesc1.setText("You’re more wealthy than most, but you’ve recently come upon hard times.  Your battle skills are not as developed as others', but you try to make up for it with items and purchasing power. \nHP: 14, Atk 0, Def: 0, Gold: 12, Grenade: 2, Medkits: 3");
                	submitButtonGame.setEnabled(false);
                	submitButtonGame.setText("Build unavailable in Free mode");
                	
                }
                if(selectedItem.equals("Paid app only - The Outcast")){
                	buildDesc1.setText("The ultimate challenge build.  This character starts the game with no items or gold.  Complete the game with this character and be hailed as the ultimate game book master. \nHP: 14, Atk 1, Def: 0, Gold: 0, Grenade: 0, Medkits: 1");
                	submitButtonGame.setEnabled(false);
                	submitButtonGame.setText("Build unavailable in Free mode");
                }
                if(selectedItem.equals("Paid app only - The Cheater")){
                	buildDesc1.setText("Experience the game with massive health and items like an old-school cheater! This build is best for those who are mainly interested in the story but not combat and survival.  \nHP: 90, Atk 5, Def: 5, Gold: 90, Grenade: 5, Medkits: 5");	
                	submitButtonGame.setEnabled(false);
                	submitButtonGame.setText("Build unavailable in Free mode");
                }
            }


            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // do nothing
            }
        });
        
        submitButtonGame.setOnClickListener(new OnClickListener() {
            // Plays the gunshot effect, then hands off to submitForm, which reads the spinner and
            // name field from this same layout.
            public void onClick(View v) { //cocks and loads gun sound on submit
            	if	( ((musicOn == 1) && (loaded)) || ((musicOn == 2) && (loaded)) ){
    	    		sp.play(gunfire1soundId, 0.25f, 0.25f, 0, 0, 1.0f);
    			}
                submitForm();
            }});
    }
    
    /**
     * Extras menu. Button 1 is visible at once, and buttons 2–4 fly in 600 ms apart. Each choice
     * fades all four out and switches screens after the fade.
     */
    private void extrasPage() {
    	
        setContentView(R.layout.extras);

        final Button menuButton1 = (Button) findViewById(R.id.menuButton1extras); 
        final Button menuButton2 = (Button) findViewById(R.id.menuButton2extras); 
        final Button menuButton3 = (Button) findViewById(R.id.menuButton3extras); 
        final Button menuButton4 = (Button) findViewById(R.id.menuButton4extras); 

    	menuButton2.setVisibility(View.GONE);
		menuButton3.setVisibility(View.GONE);
		menuButton4.setVisibility(View.GONE);
		
		ImageView imageViewExtras = (ImageView) findViewById(R.id.menu_mask_extras);
		Animation startAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
		imageViewExtras.startAnimation(startAnimation);
		
		// A new Handler is created each time the page opens. It is bound to the UI thread, so the
		// delayed runnables can touch views directly.
		handler = new Handler();
		
		Animation fly_in = AnimationUtils.loadAnimation(this, R.anim.fly_in);  
		Animation fly_in_right = AnimationUtils.loadAnimation(this, R.anim.fly_in_right); 
		
		final Animation fadeOut = AnimationUtils.loadAnimation(this, R.anim.fade_out); 
	    // Fill-after keeps the faded buttons invisible during the 600 ms before the next screen
	    // replaces the layout.
	    fadeOut.setFillAfter(true);
    
	    menuButton1.startAnimation(fly_in); 
		
	    // Buttons 2–4 start GONE and are revealed at 600, 1200 and 1800 ms, so they appear one
	    // after another.
	    handler.postDelayed(new Runnable() { 
				public void run() {
		    		menuButton2.setVisibility(View.VISIBLE);
		    		menuButton2.startAnimation(fly_in_right); 
		    		
			} }, 600);
		 
	    handler.postDelayed(new Runnable() { 
				public void run() {
					menuButton3.setVisibility(View.VISIBLE);
					menuButton3.startAnimation(fly_in); 
			
			} }, (1200));	
	    
	    handler.postDelayed(new Runnable() { 
			public void run() {
		    		menuButton4.setVisibility(View.VISIBLE);
					menuButton4.startAnimation(fly_in_right); 
		} }, (1800));
	    
	    
    	menuButton1.setOnClickListener(new OnClickListener(){
    		public void onClick(View view) {
    			
		    			menuButton2.startAnimation(fadeOut);
		    			menuButton3.startAnimation(fadeOut);
		    			menuButton4.startAnimation(fadeOut);
		    			menuButton1.startAnimation(fadeOut);

		    			// The 600 ms delay lets the fade-out play before achievements() swaps the
		    			// layout.
		    			handler.postDelayed(new Runnable() { 
		    					public void run() {
		    						achievements();
		    			} }, 600);

    		    }
    		});
    	
    	menuButton2.setOnClickListener(new OnClickListener(){
    		public void onClick(View view) {
    			
    			menuButton2.startAnimation(fadeOut);
    			menuButton3.startAnimation(fadeOut);
    			menuButton4.startAnimation(fadeOut);
    			menuButton1.startAnimation(fadeOut);

    			handler.postDelayed(new Runnable() { 
    					public void run() {
    						aboutWasteland();
    			} }, 600);

    			
    		    }
    		});
    	
    	menuButton3.setOnClickListener(new OnClickListener(){
    		public void onClick(View view) {
    			
    			menuButton2.startAnimation(fadeOut);
    			menuButton3.startAnimation(fadeOut);
    			menuButton4.startAnimation(fadeOut);
    			menuButton1.startAnimation(fadeOut);
    			
    			handler.postDelayed(new Runnable() { 
    					public void run() {
    						aboutDevs();
    			} }, 600);

    			
    		    }
    		});

    	menuButton4.setOnClickListener(new OnClickListener(){
    		public void onClick(View view) {
    			
    			// Returns to the title immediately, without the fade used by the other three
    			// buttons.
    			initTitlePage();
    			
    		    }
    		});

		
		
    }
    
    /**
     * Achievement gallery. Each medal is drawn dim and switched to full opacity when its
     * SharedPreferences flag equals 1.
     */
    public void achievements() {
    	
    	setContentView(R.layout.achievements);
    	
		ImageView myImage1 = (ImageView) findViewById(R.id.medal1);
		ImageView myImage2 = (ImageView) findViewById(R.id.medal2);
		ImageView myImage3 = (ImageView) findViewById(R.id.medal3);
		ImageView myImage4 = (ImageView) findViewById(R.id.medal4);
		ImageView myImage5 = (ImageView) findViewById(R.id.medal5);
		ImageView myImage6 = (ImageView) findViewById(R.id.medal6);
		ImageView myImage7 = (ImageView) findViewById(R.id.medal7);
		ImageView myImage8 = (ImageView) findViewById(R.id.medal8);
		ImageView myImage9 = (ImageView) findViewById(R.id.medal9);
		ImageView myImage10 = (ImageView) findViewById(R.id.medal10);
		ImageView myImage11 = (ImageView) findViewById(R.id.medal11);

		
		// 70 of 255 opacity marks a locked medal; 255 below marks an earned one.
		myImage1.setAlpha(70); 
		myImage2.setAlpha(70); 
		myImage3.setAlpha(70); 
		myImage4.setAlpha(70); 
		myImage5.setAlpha(70); 
		myImage6.setAlpha(70); 
		myImage7.setAlpha(70); 
		myImage8.setAlpha(70); 
		myImage9.setAlpha(70); 
		myImage10.setAlpha(70); 
		myImage11.setAlpha(70); 

    	SharedPreferences sharedPref = getSharedPreferences("WDPrefs",MODE_PRIVATE);
		
    	// These keys are display names. loadPage stores an earned achievement under the text of
    	// its A1 resource, so the literal names here must match those resource texts exactly.
    	int firstBlood = sharedPref.getInt("First Blood", 0); 
    	int gauntlet = sharedPref.getInt("Gauntlet Survivor", 0);
    	int merciful = sharedPref.getInt("Merciful", 0);
    	int floutdestiny = sharedPref.getInt("Flout Destiny", 0);
    	int fasttalker = sharedPref.getInt("Fast Talker", 0);
    	int overlord = sharedPref.getInt("Overlord", 0);
    	int sacrifice = sharedPref.getInt("Sacrifice", 0);
    	int hope = sharedPref.getInt("Hope", 0);
    	int escapist = sharedPref.getInt("The Escapist", 0);	
    	int branded = sharedPref.getInt("Branded", 0);
    	int evolutionary = sharedPref.getInt("Evolutionary", 0);
    	
    	// Medal images map to the flags in this fixed order, which differs from the order the
    	// flags are read above (medal 2 is "Merciful", medal 3 is "Gauntlet Survivor").
    	if (firstBlood == 1){
    		myImage1.setAlpha(255); 
    	}
    	if (merciful == 1){
    		myImage2.setAlpha(255); 
    	}
    	if (gauntlet == 1){
    		myImage3.setAlpha(255); 
    	}
    	if (floutdestiny == 1){
    		myImage4.setAlpha(255); 
    	}
    	if (fasttalker == 1){
    		myImage5.setAlpha(255); 
    	}
    	if (overlord == 1){
    		myImage6.setAlpha(255); 
    	}
    	if (sacrifice == 1){
    		myImage7.setAlpha(255); 
    	}
    	if (hope == 1){
    		myImage8.setAlpha(255); 
    	}
    	if (escapist == 1){
    		myImage9.setAlpha(255); 
    	}
    	if (branded == 1){
    		myImage10.setAlpha(255); 
    	}
    	if (evolutionary == 1){
    		myImage11.setAlpha(255); 
    	}
    	
    	
        // Returns to the extras menu, which replays its fly-in animations.
        Button returnFromAchievementsButton = (Button) findViewById(R.id.returnFromAchievements);
        
        returnFromAchievementsButton.setOnClickListener(new OnClickListener(){
    		public void onClick(View view) {
    			
    			extrasPage();
    			
    		    }
    		});
    	
    	
    }
    
    /**
     * Lore menu. Four buttons drop in from the top, 600 ms apart. Only the fourth (back to title)
     * gets a listener here; the topic pages are handled by the View-taking methods below.
     */
    public void aboutWasteland() {
    	
        setContentView(R.layout.about_wasteland);
        

        final Button menuButton1 = (Button) findViewById(R.id.menuButton1aboutWasteland); 
        final Button menuButton2 = (Button) findViewById(R.id.menuButton2aboutWasteland); 
        final Button menuButton3 = (Button) findViewById(R.id.menuButton3aboutWasteland); 
        final Button menuButton4 = (Button) findViewById(R.id.menuButton4aboutWasteland); 

    	menuButton2.setVisibility(View.GONE);
		menuButton3.setVisibility(View.GONE);
		menuButton4.setVisibility(View.GONE);

		// Each button gets its own Animation instance. Sharing one object would restart it on
		// every view that uses it when the next delayed start fires.
		Animation fly_in_top = AnimationUtils.loadAnimation(this, R.anim.fly_in_top); 
		Animation fly_in_top2 = AnimationUtils.loadAnimation(this, R.anim.fly_in_top); 
		Animation fly_in_top3 = AnimationUtils.loadAnimation(this, R.anim.fly_in_top); 
		Animation fly_in_top4 = AnimationUtils.loadAnimation(this, R.anim.fly_in_top); 
		fly_in_top.setFillAfter(true);
		fly_in_top2.setFillAfter(true);
		fly_in_top3.setFillAfter(true);

		// Replaces the Handler each time, like extrasPage, so the delayed reveals run on the UI
		// thread.
		handler = new Handler();
	    menuButton1.startAnimation(fly_in_top); 

	    handler.postDelayed(new Runnable() { 
				public void run() {
		    		menuButton2.setVisibility(View.VISIBLE);
		    		menuButton2.startAnimation(fly_in_top2); 
		    		
			} }, 600);
		 
	    handler.postDelayed(new Runnable() { 
				public void run() {
					menuButton3.setVisibility(View.VISIBLE);
					menuButton3.startAnimation(fly_in_top3); 
			} }, (1200));	
	    
	    handler.postDelayed(new Runnable() { 
			public void run() {
		    		menuButton4.setVisibility(View.VISIBLE);
					menuButton4.startAnimation(fly_in_top4); 
		} }, (1800));		
	    
    	menuButton4.setOnClickListener(new OnClickListener(){
    		public void onClick(View view) {
    			
		    			initTitlePage();
    		    }
    		});

    }    
    
    /**
     * Takes a View parameter, matching the signature required for methods named in a layout's
     * android:onClick. It shows the bestiary and wires its back button to the lore menu.
     */
    public void bestiary(View v) {
    	setContentView(R.layout.bestiary);
        final Button returnFromBestiaryButton = (Button) findViewById(R.id.returnFromBestiaryButton);  
    	
        returnFromBestiaryButton.setOnClickListener(new OnClickListener(){
    		public void onClick(View view) {
    				aboutWasteland();
    		    }
    		});
    } 
    
    /**
     * Same pattern as bestiary for the cities and cultures page.
     */
    public void citiesandcultures(View v) {
    	setContentView(R.layout.citiesandcultures);
        final Button returnFromCitiesButton = (Button) findViewById(R.id.returnFromCitiesButton);  

    	
        returnFromCitiesButton.setOnClickListener(new OnClickListener(){
    		public void onClick(View view) {
    				aboutWasteland();
    		    }
    		});
    	
    }    
    
    /**
     * Same pattern as bestiary for the history page.
     */
    public void history(View v) {
    	setContentView(R.layout.history);
        final Button returnFromHistoryButton = (Button) findViewById(R.id.returnFromHistoryButton); 
    	
        returnFromHistoryButton.setOnClickListener(new OnClickListener(){
    		public void onClick(View view) {
    				aboutWasteland();
    		    }
    		});

    }    
    
    
    /**
     * Developer credits with a decorative font loaded from assets; back returns to extras.
     */
    public void aboutDevs() {
    	setContentView(R.layout.aboutthedevs);
		Typeface font = Typeface.createFromAsset(getAssets(), "Chantelli_Antiqua.ttf");   


		TextView devstextview = (TextView)findViewById(R.id.devstextview);
        devstextview.setTypeface(font); 
    	
        final Button returnFromAboutDevsButton = (Button) findViewById(R.id.returnFromAboutDevsButton); 

        returnFromAboutDevsButton.setOnClickListener(new OnClickListener(){
    		public void onClick(View view) {
    			extrasPage();
    		    }
    		});
    	
    }
    
	//Handle the new game form and store the starting character
		public void submitForm() {
			
			// Reads from the new_game layout, so submitForm only works while newGame's screen is
			// showing.
			EditText nameField = (EditText) findViewById(R.id.EditTextName); // name  
		
			String name = nameField.getText().toString();
			
			// Certain names only trigger a toast; they have no effect on the stats stored below.
			if (  (name.equals("Roland")) || (name.equals("roland")) )
				{
		         Toast.makeText(this,"Long Days and Pleasant Nights to you", Toast.LENGTH_LONG).show(); 
			} 
			if  (	(name.equals("Neo")) 
				  ||(name.equals("neo")) 
				  ||(name.equals("Morpheus"))
				  ||(name.equals("morpheus"))
				  ||(name.equals("Cypher"))  
				  ||(name.equals("cypher")) ) 
				{
		         Toast.makeText(this,"Why oh why didn't I take the BLUE pill?", Toast.LENGTH_LONG).show(); 
		    } 
			
			// All stats start at 0, so a build label that matches none of the six strings below
			// creates a character with zero HP, gold and items.
			int maxHP = 0;
			int off = 0; //off is the character's attack value for purposes of battle calcs
			int def = 0; 
			int money = 0;
			int currentHP = 0;
			int grenade = 0;
			int medkits = 0;
			
			
			Spinner buildSpinner = (Spinner) findViewById(R.id.SpinnerFeedbackType);
			// Compares the selected label against plain build names. The spinner's paid entries
			// carry a prefix, and submission is disabled for them in newGame.
			String selectedBuild = buildSpinner.getSelectedItem().toString();			
			
			String build1 = "The Artifact Hunter";
	    	String build2 = "The Pit Brawler";
	    	String build3 = "The Soldier";
	    	String build4 = "The Aristocrat";
	    	String build5 = "The Outcast";
	    	String build6 = "The Cheater";
			
			if (selectedBuild.equals(build1) ){ //standard build
				maxHP = 22;
				currentHP = 22;
				off = 1;
				def = 1;
				// The Artifact Hunter's stored gold is 8, whatever the spinner description text
				// says.
				money = 8;
				grenade = 1; 
				medkits = 2;				
			}
			
			if (selectedBuild.equals(build2) ){
				maxHP = 16;
				currentHP = 16;
				off = 3;
				def = 0;
				money = 6;
				grenade = 1; 
				medkits = 1;									
			}
			
			if (selectedBuild.equals(build3) ){
				maxHP = 24;
				currentHP = 24;
				off = 0;
				def = 2;
				money = 7;
				grenade = 1; 
				medkits = 2;				

			}
			
			if (selectedBuild.equals(build4) ){
				maxHP = 14;
				currentHP = 14;
				off = 0;
				def = 0;
				money = 14;
				grenade = 2; 
				medkits = 3;	
				
			}
			
			if (selectedBuild.equals(build5) ){

				maxHP = 14;
				currentHP = 14;
				off = 1;
				def = 0;
				money = 2;
				grenade = 0; 
				medkits = 1;	
				
			}
			
			if (selectedBuild.equals(build6) ){
				maxHP = 90;
				currentHP = 90;
				off = 5;
				def = 5;
				money = 90;
				grenade = 5; 
				medkits = 5;
				
			}	

			// Every new game overwrites the shared progress file. Keys not written here keep
			// values from an earlier game.
			SharedPreferences sharedPref = getSharedPreferences("WDPrefs",MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedPref.edit();
	        
	        // Store strings into shared preferences
			String prefCharacterName = "characterName";
			String prefMaxHP = "maxHP";
			String prefCurrentHP = "currentHP";
			String prefOff = "off";
			String prefDef = "def";
			String prefMoney = "money";
			String prefSaveNumber = "saveNumber";
			String prefKnife = "Knife";
			String prefSmallKey = "Small Key";
			String prefIDCard = "ID Card";
			String prefRations = "Rations";
			String prefGrenade = "grenade";
	        
	        editor.putString(prefCharacterName, name);  
	        editor.putInt(prefMaxHP, maxHP); 
	        editor.putInt(prefCurrentHP, currentHP);
	        editor.putInt(prefOff, off); 
	        editor.putInt(prefDef, def);
			// "baseDef" and "baseOff" keep the unequipped values. Armor pages compute defense from
			// baseDef, while weapon pages add to the current "off".
			editor.putInt("baseDef", def);
			editor.putInt("baseOff", off);
	        editor.putInt(prefMoney, money); 
	        editor.putString("currentArmor", "Cloth (+0)");
			editor.putString("currentWeapon","None (+0)");
			
			editor.putString(prefKnife, "0");
			
			//default items set to 0/none
			editor.putString(prefKnife, "0");
			// The medkit count is an int under "Rations". It is distinct from the "Ration" string
			// flag for the travel rations item, which the character sheet lists separately.
			editor.putInt(prefRations, medkits);
			editor.putString(prefSmallKey, "0");
			editor.putString(prefIDCard, "0");
			
			editor.putString("Ration", "0");
			editor.putString("Torch", "0");
			editor.putString("C4", "0");
			editor.putString("Blue Key", "0");
			editor.putString("Red Key", "0");
			editor.putString("Green Key", "0");
			editor.putString("All Keys", "0");
			editor.putString("Office Keys", "0");					
			editor.putString("Been to market", "0");
			editor.putString("Shaper Rod", "0");
			editor.putString("Nugget", "0");
			editor.putString("Laser Sight +1", "0");
			editor.putString("Leather Armor +1", "0");
			editor.putString("Ring Mail +2", "0");
			editor.putString("Hatch", "0");
			editor.putString("Side Entrance", "0");
			editor.putString("Lie Detector", "0"); 
			
			editor.putString("Shaper Ally", "0"); 
			editor.putString("Shaper", "0"); 
			editor.putString("Flipped Switch", "0");
			editor.putString("Brennoch", "0");
			editor.putString("Killed Raithe", "0");	
			editor.putString("Raithe", "0");	
			editor.putString("Helped Elite", "0");	
			editor.putString("Disguise", "0");	
			editor.putString("Shield Key", "0");
			editor.putString("Skeleton Key", "0");	
			
			editor.putString("Cave", "0");
			// "Has Grenades" is a string flag that page button conditions can test; the numeric
			// count is the "grenade" int.
			editor.putString("Has Grenades", "1"); 
			editor.putInt(prefGrenade, grenade);
			// 0 bookmarks used. setBookmark allows new bookmarks only while this is below 2.
			editor.putInt(prefSaveNumber, 0); 
			editor.putString("scatteredHorses", "0");
			
			// These location flags start at "1", unlike the other flags. The end screen hides the
			// Oasis outro only when that flag has been set to "0".
			editor.putString("Armory", "1");
			editor.putString("Oasis", "1");
			editor.putString("Military Base", "1");
			editor.putString("Warehouse", "1");
			editor.putString("Door Propped", "0");
			editor.putString("Door Closed", "0");
			editor.putString("Security Card", "0");
			editor.putString("Water", "0");
			editor.putString("Met Merkari", "0");
			editor.putString("Raithe Secret", "0");
			editor.putString("Prison", "0");
			editor.putString("Waystation", "0");
			editor.putString("ShackSecret", "0");
			
			editor.putString("City Guardian", "0");
			editor.putString("Sneaked", "0");
			
			// commit writes synchronously, so the loadPage call below reads the new character.
			editor.commit();
			battleEnded = 0; battleWon = 0; gameOver = 0; // a new game has no fight, roll or store pending
			// Story page "01" is the first page of a new game.
			loadPage("01");
		}
	
    /**
     * Builds one story page. It resolves the page id (adding "DONE" after an event), records it as
     * the resume point, renders the text and stat banner, then applies the page's
     * isInventory/isBattle codes and wires the choice, fight, store or perception buttons. Many
     * code branches are independent ifs, so one page can trigger several of them.
     */
    public void loadPage(String pageNum) {
    	
    	// Consumes the event flag set by a fight, roll or store, so only the first page load after
    	// the event gets the suffix.
    	if (battleEnded == 1){
    		battleEnded = 0;
    		pageNum = pageNum + "DONE";
    	}

	    if (!loaded) {
		    // The pool is rebuilt whenever it has not finished loading, which includes after
		    // onPause released it in effects-only mode.
		    sp.release(); // the previous pool goes before its replacement
		    sp = new SoundPool(9, AudioManager.STREAM_MUSIC, 0);
			sp.setOnLoadCompleteListener(new OnLoadCompleteListener() {
		        @Override
		        public void onLoadComplete(SoundPool sp, int sampleId,
		                        int status) {
		                if (status == 0) {
		                    loaded = true;
		                }
		           }
		    });
			dicesoundId = sp.load(this, R.raw.dice, 1); 
			gunfire1soundId = sp.load(this, R.raw.gunfire1, 1);
			smacksoundId = sp.load(this, R.raw.smack, 1); 
			cellardoorsoundId = sp.load(this, R.raw.cellardoor, 1); 
			grenadesoundId = sp.load(this, R.raw.grenade, 1);
			pageturn3soundId = sp.load(this, R.raw.pageturn3, 1);
		}
    	    
	    // Page is built from the id and this context. From it, loadPage uses pageNum, pageText,
	    // stringName (the prefix for the page's resource strings), numButtons, isInventory and
	    // isBattle.
	    Page page = new Page(pageNum, this);
    	
    	// The Page's own id is stored, so "continue" and returnToStory resume exactly where this
    	// call ended up.
    	pageNum = page.pageNum;
    	String savedPage = "savedPage";
    	
		SharedPreferences sharedPref = getSharedPreferences("WDPrefs",MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putString(savedPage, pageNum);
		editor.commit();
	    
	    setContentView(R.layout.page);
 
        
	    //Hide the illustration until a scene image is set below
        ImageView image = (ImageView) findViewById(R.id.illustration1); 
        // The illustration starts hidden and cleared; only a page with isInventory 2 sets an image
        // and shows it again.
        image.setVisibility(ImageView.GONE);
        image.setImageDrawable(null); //removes old image before adding in a new image below

        DocumentView myTextView = (DocumentView) findViewById(R.id.mytextview); 

        Typeface font = Typeface.createFromAsset(getAssets(), "Garamond.ttf");   
        myTextView.setTypeface(font); 

        myTextView.getDocumentLayoutParams().setTextAlignment(TextAlignment.JUSTIFIED); 

		// The page text is shown justified in the Garamond asset font.
		myTextView.setText(page.pageText, true);
        
        // Same default-size rule as the instructions screen: 21 means "use this screen's default
        // dimension", and any other value is a user-chosen dp size.
        textsize = sharedPref.getInt("savedTextSize", 21);
		
		if (textsize == 21){ //21 is default value, if its not this, it has been changed by the user
			//set default text size for this screen res.
			pixel = (int)getResources().getDimension(R.dimen.text_size_dimens);
			textsize = (int)(getResources().getDimension(R.dimen.text_size_dimens)/getResources().getDisplayMetrics().density);
		} else { //user has increased or decreased the text size, so apply that setting
			//generate a pixel value
			pixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, textsize, getResources().getDisplayMetrics());
		}
		
		myTextView.setTextSize(pixel);  
		 
		myTextView.setColor(0xff48300E); 
		
		// Tapping the story text opens the bookmark/options dialog, whose choice comes back
		// through onActivityResult.
		myTextView.setOnClickListener(new OnClickListener() { 
			public void onClick(View v) { 
				
				openStoryMenu();
				
			} 
		}); 

		Button battleButton = (Button) findViewById(R.id.battleButton); 
		Button menuButton1 = (Button) findViewById(R.id.menuButton1); 
		Button menuButton2 = (Button) findViewById(R.id.menuButton2); 
		Button menuButton3 = (Button) findViewById(R.id.menuButton3); 
		Button menuButton4 = (Button) findViewById(R.id.menuButton4); 
		Button menuButton5 = (Button) findViewById(R.id.menuButton5); 
		Button perceptionButton = (Button) findViewById(R.id.perceptionButton); 
		Button storeButton = (Button) findViewById(R.id.storeButton); 

		TextView menuButton1Text = (TextView) findViewById(R.id.menuButton1Text); 
		TextView menuButton2Text = (TextView) findViewById(R.id.menuButton2Text); 
		TextView menuButton3Text = (TextView) findViewById(R.id.menuButton3Text); 
		TextView menuButton4Text = (TextView) findViewById(R.id.menuButton4Text); 
		TextView menuButton5Text = (TextView) findViewById(R.id.menuButton5Text); 
		TextView battleButton1Text = (TextView) findViewById(R.id.battleButton1Text); 
		TextView perceptionButton1Text = (TextView) findViewById(R.id.perceptionButton1Text); 
		TextView storeButton1Text = (TextView) findViewById(R.id.storeButton1Text); 


		// These stay null unless a perception, store or fight branch below sets them. The listener
		// blocks near the end check them, so only those buttons get click handlers.
		String battleButtonText = null, perceptionButtonText = null, storeButtonText = null; 

	    // Missing stats show as 1 in the banner.
	    int defaultValueInt = 1;
        String prefMaxHP = "maxHP";
        String prefOff = "off";
        String prefDef = "def";
        String prefGrenade = "grenade";
        String prefRations = "Rations";
		
        
        // The banner shows the stored values as they were before this page's effects. Branches
        // that change HP, medkits or grenades update their banner field themselves.
        int bannerMaxHP = sharedPref.getInt(prefMaxHP, defaultValueInt);
        int bannerCurrentHP = sharedPref.getInt("currentHP", defaultValueInt);
        int bannerOff = sharedPref.getInt(prefOff, defaultValueInt);
        int bannerDef = sharedPref.getInt(prefDef, defaultValueInt);
        int bannerGrenade = sharedPref.getInt(prefGrenade, defaultValueInt);
        int bannerMedkit = sharedPref.getInt(prefRations, defaultValueInt);

		TextView HPtext = (TextView) findViewById(R.id.statusViewHP); 
		TextView Attacktext = (TextView) findViewById(R.id.statusViewAttack); 
		TextView Defensetext = (TextView) findViewById(R.id.statusViewDefense); 
		TextView Grenadetext = (TextView) findViewById(R.id.statusViewGrenade); 
		TextView Medkittext = (TextView) findViewById(R.id.statusViewMedkit); 

		// HP is shown as "current / max".
		HPtext.setText(String.valueOf(bannerCurrentHP) + " / " + String.valueOf(bannerMaxHP)); 
		Attacktext.setText(String.valueOf(bannerOff));
		Defensetext.setText(String.valueOf(bannerDef)); 
		Grenadetext.setText(String.valueOf(bannerGrenade) ); 
		Medkittext.setText(String.valueOf(bannerMedkit)); 

		

		
		//final page: show the end screen, hiding outros according to the story flags
		if (pageNum.equals("66666")){

        	// Page "66666" swaps in the end screen. Each outro text block is hidden when the flag
        	// tied to it shows that path was taken (or, for the Oasis, was lost), and the blocks
        	// without a check stay visible.
        	setContentView(R.layout.end_screen);
        	
            LinearLayout linearLayoutend = (LinearLayout) findViewById(R.id.layout666666);
            
            TextView myTextView666666 = (TextView) findViewById(R.id.outro666666); 
            TextView myTextView6666660 = (TextView) findViewById(R.id.outro6666660); 
            TextView myTextView6666661 = (TextView) findViewById(R.id.outro6666661); 
            TextView myTextView6666662 = (TextView) findViewById(R.id.outro6666662); 
            TextView myTextView6666663 = (TextView) findViewById(R.id.outro6666663); 
            TextView myTextView6666664 = (TextView) findViewById(R.id.outro6666664); 
            TextView myTextView6666665 = (TextView) findViewById(R.id.outro6666665); 
            TextView myTextView6666666 = (TextView) findViewById(R.id.outro6666666); 
            TextView myTextView6666667 = (TextView) findViewById(R.id.outro6666667); 
            TextView myTextView6666668 = (TextView) findViewById(R.id.outro6666668);             
            TextView myTextView6666669 = (TextView) findViewById(R.id.outro6666669);
            TextView myTextView66666610 = (TextView) findViewById(R.id.outro66666610);
            TextView myTextView66666611 = (TextView) findViewById(R.id.outro66666611);
            TextView myTextView66666612 = (TextView) findViewById(R.id.outro66666612);
            TextView myTextView66666613 = (TextView) findViewById(R.id.outro66666613);
            TextView myTextView66666614 = (TextView) findViewById(R.id.outro66666614);
            TextView myTextView66666615 = (TextView) findViewById(R.id.outro66666615);
            TextView myTextView66666616 = (TextView) findViewById(R.id.outro66666616);
            



            // Tapping the end screen opens the same options dialog as a story page, giving a way
            // back to the menu.
            linearLayoutend.setOnClickListener(new OnClickListener() { 
    			public void onClick(View v) { 
    				openStoryMenu();
    			} 
    		}); 
            
			// The Oasis flag uses the opposite sense: its outro is hidden when the flag is "0";
			// the checks below hide theirs when the flag is "1".
			String conditionExists = sharedPref.getString("Oasis", "1");
			if (conditionExists.equals("0")) {
				myTextView6666661.setVisibility(View.GONE); 
			}
			conditionExists = sharedPref.getString("Met Merkari", "0");

			if (conditionExists.equals("1")) {
				myTextView6666662.setVisibility(View.GONE); 
			}			
			
			conditionExists = sharedPref.getString("Raithe Secret", "0");

			if (conditionExists.equals("1")) {
				myTextView6666663.setVisibility(View.GONE); 
			}				
			
			conditionExists = sharedPref.getString("Cave", "0");

			if (conditionExists.equals("1")) {
				myTextView6666664.setVisibility(View.GONE); 
			}
			
			conditionExists = sharedPref.getString("Prison", "0");

			if (conditionExists.equals("1")) {
				myTextView6666665.setVisibility(View.GONE); 
			}		
			
			conditionExists = sharedPref.getString("Shaper", "0");

			if (conditionExists.equals("1")) {
				myTextView6666666.setVisibility(View.GONE); 
			}		
			
			conditionExists = sharedPref.getString("Waystation", "0");

			if (conditionExists.equals("1")) {
				myTextView6666667.setVisibility(View.GONE); 
			}				
			
			conditionExists = sharedPref.getString("ShackSecret", "0");

			if (conditionExists.equals("1")) {
				myTextView6666668.setVisibility(View.GONE); 
			}				
			
			
			conditionExists = sharedPref.getString("Helped Elite", "0");

			if (conditionExists.equals("1")) {
				myTextView66666610.setVisibility(View.GONE); 
			}			
			
			conditionExists = sharedPref.getString("City Guardian", "0");

			if (conditionExists.equals("1")) {
				myTextView66666611.setVisibility(View.GONE); 
			}	
			
			conditionExists = sharedPref.getString("Sneaked", "0");

			if (conditionExists.equals("1")) {
				myTextView66666612.setVisibility(View.GONE); 
			}	
			
			// "Fight Brennoch" is not written by submitForm, so it reads as "0" unless some page
			// sets it.
			conditionExists = sharedPref.getString("Fight Brennoch", "0");

			if (conditionExists.equals("1")) {
				myTextView66666614.setVisibility(View.GONE); 
			}	
			
		}
		

		
		// isInventory 1 means an item was found. The page's I1 resource holds the item's
		// preference key, and storing "1" under that key marks it as owned.
		if (page.isInventory == 1){ //item found, mark it as owned
			
			String inventoryItemName = page.stringName + "I1";
			// getStringResource returns 0 for a missing name, and getString(0) throws
			// Resources.NotFoundException. Every page code that reads I1/I2/I3 therefore needs
			// those resources to exist.
			String inventoryItemNameText = getString(getStringResource(getApplicationContext(), inventoryItemName));
			editor.putString(inventoryItemNameText, "1");
			editor.commit();
		}
		
		
		// isInventory 6 with isBattle 0 takes the I1 item away. isInventory 6 with a higher
		// isBattle is a healing page instead.
		if (page.isInventory == 6 && page.isBattle == 0){ //check if item is destroyed or discarded or removed as part of the story
			String inventoryItemName = page.stringName + "I1";
			String inventoryItemNameText = getString(getStringResource(getApplicationContext(), inventoryItemName));
			editor.putString(inventoryItemNameText, "0");
			editor.commit();
		}
		

		// isInventory 4 equips a weapon. I2 is its attack bonus and I3 its gold cost (0 when
		// found).
		if (page.isInventory == 4 && page.isBattle == 0 && itemTaken == 0){ //check for a new weapon, add if not taken
			
			String inventoryItemName = page.stringName + "I1";
			String inventoryItemNameText = getString(getStringResource(getApplicationContext(), inventoryItemName));

			String weaponValue = page.stringName + "I2";
	    	int weaponValueInt = Integer.parseInt(getString(getStringResource(getApplicationContext(), weaponValue)));
			
			String fromStoreCost = page.stringName + "I3";
	    	int fromStoreCostInt = Integer.parseInt(getString(getStringResource(getApplicationContext(), fromStoreCost))); 
			
			int savedOff;

			savedOff = sharedPref.getInt(prefOff, 0);
			
			// The bonus adds to the current attack. For example, "off" of 1 and a +1 weapon store
			// 2.
			int off = weaponValueInt + savedOff;
		
			// Marks this page's pickup as done before writing, so rebuilding the page cannot stack
			// the bonus or charge twice.
			itemTaken = 1;
			editor.putInt(prefOff, off); 
			editor.putString(inventoryItemNameText, "1");
			editor.putString("currentWeapon", inventoryItemNameText);
            editor.commit();
			
			// A positive I3 cost means the weapon came from a store, so its price is deducted
			// here.
			if (fromStoreCostInt > 0){
				int savedMoney = sharedPref.getInt("money", 0);
				int totalMoney = savedMoney - fromStoreCostInt;
				editor.putInt("money", totalMoney); 
				editor.commit();
					
				Toast.makeText(this, "Removed " + fromStoreCostInt + " gold to your stash.", Toast.LENGTH_LONG).show();
			}
		}
		
		// isInventory 5 equips armor. I2 is its defense bonus and I3 its gold cost.
		if (page.isInventory == 5 && page.isBattle == 0 && itemTaken == 0){ //check for a new armor, add if not taken
			String inventoryItemName = page.stringName + "I1";
			String inventoryItemNameText = getString(getStringResource(getApplicationContext(), inventoryItemName));

			String armorValue = page.stringName + "I2";
	    	int armorValueInt = Integer.parseInt(getString(getStringResource(getApplicationContext(), armorValue)));
			
			String fromStoreCost = page.stringName + "I3";
	    	int fromStoreCostInt = Integer.parseInt(getString(getStringResource(getApplicationContext(), fromStoreCost))); 
			
	    	savedDef = sharedPref.getInt("baseDef", 0);  
			
			// Defense is recomputed from the base value, so armor replaces armor instead of
			// stacking. For example, baseDef 1 with +2 armor stores def 3, whatever def was
			// before.
			int def = armorValueInt + savedDef; 
			
			itemTaken = 1;
			editor.putInt(prefDef, def);
			editor.putString(inventoryItemNameText, "1");
			editor.putString("currentArmor", inventoryItemNameText);
            editor.commit();
			
			if (fromStoreCostInt > 0){
				int savedMoney = sharedPref.getInt("money", 0);
				int totalMoney = savedMoney - fromStoreCostInt;
				editor.putInt("money", totalMoney); 
				editor.commit();
					
				Toast.makeText(this, "Removed " + fromStoreCostInt + " gold to your stash.", Toast.LENGTH_LONG).show();
			}
		}
		
		// With isBattle 2, an isInventory of 3 or more is a gold amount to add. For example,
		// isInventory 5 adds 5 gold.
		if (page.isBattle == 2 && page.isInventory >= 3 && itemTaken == 0){ //check for money, add if not taken
				int savedMoney = sharedPref.getInt("money", 0);
				int totalMoney = savedMoney + page.isInventory;
				itemTaken = 1;
				editor.putInt("money", totalMoney); 
				editor.commit();
				Toast.makeText(this, "Added " + page.isInventory + " gold to your stash.", Toast.LENGTH_LONG).show();
		}
		
		
		// With isBattle 4, an isInventory of 3 or more is a price: that much gold is taken and the
		// I1 item is marked as owned.
		if (page.isBattle == 4 && page.isInventory >= 3 && itemTaken == 0){ //check for item cost, remove if not taken, 
			
			int savedMoney = sharedPref.getInt("money", 0);
			int totalMoney = savedMoney - page.isInventory;
			itemTaken = 1;
			
			editor.putInt("money", totalMoney); 
			editor.commit();
			
			Toast.makeText(this, "Removed " + page.isInventory + " gold to your stash.", Toast.LENGTH_LONG).show();
			

			String inventoryItemName = page.stringName + "I1";
			String inventoryItemNameText = getString(getStringResource(getApplicationContext(), inventoryItemName));
			editor.putString(inventoryItemNameText, "1");
			editor.commit();
		
		}
		
		
		
		// isBattle 0 with isInventory 7 grants one medkit. Here I1 holds a gold cost (0 for a free
		// one), not an item key.
		if (page.isBattle == 0 && page.isInventory == 7 && itemTaken == 0){ //check for one additional Medkit. increase health bar
			int savedRations = sharedPref.getInt("Rations", 0);
			int totalRations = savedRations + 1;
			itemTaken = 1;
			editor.putInt("Rations", totalRations); 
			editor.commit();
			
			Toast.makeText(this, "Added Medpack to Inventory ", Toast.LENGTH_LONG).show();
			
			// Updates the banner from the value read before the purchase, because the "Rations"
			// value was already read at the top.
			Medkittext.setText(String.valueOf(bannerMedkit + 1)); 
			
			//remove gold cost, if necessary
			String fromStoreCost = page.stringName + "I1";
	    	// The cost is deducted without checking the balance; the store screen disables buttons
	    	// the player cannot afford.
	    	int fromStoreCostInt = Integer.parseInt(getString(getStringResource(getApplicationContext(), fromStoreCost))); 
			
			int savedMoney = sharedPref.getInt("money", 0);
			int totalMoney = savedMoney - fromStoreCostInt;
			
			editor.putInt("money", totalMoney); 
			editor.commit();
			
		}
		
		
		// isBattle 9 with isInventory 8 spends one grenade. The "Has Grenades" flag drops to "0"
		// when the count reaches exactly 0.
		if (page.isBattle == 9 && page.isInventory == 8 && itemTaken == 0){ //check for one less grenade and remove 1 from count
			int savedGrenade = sharedPref.getInt("grenade", 0);
			
			
			int totalGrenade = savedGrenade - 1;
			
			if (totalGrenade == 0) {
				editor.putString("Has Grenades", "0");
			}
			
			itemTaken = 1;
			editor.putInt("grenade", totalGrenade); 
			editor.commit();
			
			Toast.makeText(this, "Removed 1 Grenade from Inventory ", Toast.LENGTH_LONG).show();
			
			Grenadetext.setText(String.valueOf(bannerGrenade - 1) ); 
		}
		
		
		// isBattle 9 with isInventory 7 adds the number of grenades in I2 and deducts the I1
		// price, then sets "Has Grenades" to "1".
		if (page.isBattle == 9 && page.isInventory == 7 && itemTaken == 0){ //check for grenade quantity and add grenade(s) to stash
			int savedGrenade = sharedPref.getInt("grenade", 0);

			String inventoryItemName = page.stringName + "I2";
	    	int grenadeQuantity = Integer.parseInt(getString(getStringResource(getApplicationContext(), inventoryItemName))); 
			
			int totalGrenade = savedGrenade + grenadeQuantity; 
			
			editor.putString("Has Grenades", "1");
			itemTaken = 1;
			editor.putInt("grenade", totalGrenade); 
			editor.commit();
			
			Toast.makeText(this, "Added Grenade to Inventory ", Toast.LENGTH_LONG).show();
			
			Grenadetext.setText(String.valueOf(bannerGrenade + grenadeQuantity) ); 
		
			
			//remove gold cost, if necessary
			String fromStoreCost = page.stringName + "I1";
	    	int fromStoreCostInt = Integer.parseInt(getString(getStringResource(getApplicationContext(), fromStoreCost))); 
			
			int savedMoney = sharedPref.getInt("money", 0);
			int totalMoney = savedMoney - fromStoreCostInt;
			
			editor.putInt("money", totalMoney); 
			editor.commit();
			
			
					
		}
		
		
		// isBattle 9 with isInventory 9 clears both consumables. It has no itemTaken guard,
		// because repeating it gives the same result.
		if (page.isBattle == 9 && page.isInventory == 9){ //lose all grenades and medkits
			editor.putInt("grenade", 0); 
			editor.putInt("Rations", 0); 
			editor.putString("Has Grenades", "0");
			editor.commit();	
		}
		
		
		//If window is reloaded, reset this item so that it can be opened again.
		if (page.isInventory == 0){
			// A page with no item code reopens the pickup guard, so the next item page grants
			// again.
			itemTaken = 0;
		}
		if (page.isBattle == 0){
			// A page without damage or healing reopens the HP guard.
			healthModificationsTaken = 0;
		}
		
		// isInventory 2 marks an illustrated page, and isBattle (0–9) picks which scene image to
		// show.
		if (page.isInventory == 2) {

			if (page.isBattle==1){
				image.setImageResource(R.drawable.scene_hallway_app);
			}
			if (page.isBattle==2){
				image.setImageResource(R.drawable.scene_inn_room_app);
			}
			if (page.isBattle==3){
				image.setImageResource(R.drawable.scene_screen_white_app);
			}
			if (page.isBattle==4){
				image.setImageResource(R.drawable.scene_two_mutts_app);
			}
			if (page.isBattle==5){
				image.setImageResource(R.drawable.scene_dog_2app);
			}
			if (page.isBattle==6){
				image.setImageResource(R.drawable.scene_dream_app);
			}
			if (page.isBattle==7){
				image.setImageResource(R.drawable.scene_tallman_app);
			}
			if (page.isBattle==8){
				image.setImageResource(R.drawable.scene_cityruins_app);
			}
			if (page.isBattle==9){
				image.setImageResource(R.drawable.scene_gwyneth);
			}
			
			if (page.isBattle==0){
				image.setImageResource(R.drawable.scene_sysop_app);
			}
			image.setVisibility(ImageView.VISIBLE);
			
					
		}
		
		// isBattle 3 with isInventory 3 awards the achievement whose name is in the A1 resource.
		// The toast shows only the first time, because the int flag is checked first.
		if (page.isBattle == 3 && page.isInventory == 3) { //check to give an achievement

			String achievementName = page.stringName + "A1";
			String achievementNameText = getString(getStringResource(getApplicationContext(), achievementName));
			
			int savedAchievement = sharedPref.getInt(achievementNameText, 0);
			
			if (savedAchievement == 0){ //achievement has never been earned, show the toast
			
			Toast.makeText(this, "ACHIEVEMENT ~"+achievementNameText+"~", Toast.LENGTH_LONG).show();

			SharedPreferences.Editor editor2 = sharedPref.edit();
			editor2.putInt(achievementNameText, 1); //mark as earned
			editor2.commit();		
			}	
		}
		
		
		//check for a perception roll
		if (page.isBattle==1 && page.isInventory==9) { 
			// isBattle 1 with isInventory 9 is a perception check. Every other control is hidden
			// so the player can only roll, and the I1 resource holds the target number.
			battleButton.setVisibility(Button.GONE);
			battleButton1Text.setVisibility(TextView.GONE);
			
			menuButton1.setVisibility(Button.GONE);
			menuButton2.setVisibility(Button.GONE);
			menuButton3.setVisibility(Button.GONE);
			menuButton4.setVisibility(Button.GONE);
			menuButton5.setVisibility(Button.GONE);
			
			menuButton1Text.setVisibility(TextView.GONE);
			menuButton2Text.setVisibility(TextView.GONE);
			menuButton3Text.setVisibility(TextView.GONE);
			menuButton4Text.setVisibility(TextView.GONE);
			menuButton5Text.setVisibility(TextView.GONE);
			storeButton.setVisibility(Button.GONE);
			storeButton1Text.setVisibility(TextView.GONE);
			
			// A non-null value later attaches the roll listener to the perception button.
			perceptionButtonText = "True";

			String rollDifficulty = page.stringName + "I1";
	    	rollDifficultyText = getString(getStringResource(getApplicationContext(), rollDifficulty));
			
			
		}
		
		
		//check for a store
		if (page.isBattle==1 && page.isInventory==8) {
			// isBattle 1 with isInventory 8 is a store. The store's title and its three item
			// strings are parsed now and kept in fields for storePage.
			battleButton.setVisibility(Button.GONE);
			battleButton1Text.setVisibility(TextView.GONE);
			
			menuButton1.setVisibility(Button.GONE);
			menuButton2.setVisibility(Button.GONE);
			menuButton3.setVisibility(Button.GONE);
			menuButton4.setVisibility(Button.GONE);
			menuButton5.setVisibility(Button.GONE);
			menuButton1Text.setVisibility(TextView.GONE);
			menuButton2Text.setVisibility(TextView.GONE);
			menuButton3Text.setVisibility(TextView.GONE);
			menuButton4Text.setVisibility(TextView.GONE);
			menuButton5Text.setVisibility(TextView.GONE);
			perceptionButton.setVisibility(Button.GONE);
			perceptionButton1Text.setVisibility(TextView.GONE);
			
			storeButtonText = "True";
			
			// Reopens the pickup guard, so the item page a purchase leads to applies its effect.
			itemTaken = 0;
			String storeName = page.stringName + "I1";
	    	storeNameText = getString(getStringResource(getApplicationContext(), storeName));
			
	    	//store items are stored as cost%condition^link/name
	    	String storeItemNameText1 = page.stringName + "Item1";
	    	String allStoreItemName1 = getString(getStringResource(getApplicationContext(), storeItemNameText1));   
			// Items use the format cost%condition^link/name, split by last occurrence.
			// "5%Torch^45/Torch" gives cost "5", condition "Torch", link "45", name "Torch". A
			// name containing '/' or a link containing '^' would split in the wrong place.
			int dot = allStoreItemName1.lastIndexOf('/');
			int dot2 = allStoreItemName1.lastIndexOf('^');
			int dot3 = allStoreItemName1.lastIndexOf('%');
			storeItemName1 = allStoreItemName1.substring(dot + 1);
			storeButton1link = allStoreItemName1.substring(dot2 + 1, dot);
			button1condition = allStoreItemName1.substring(dot3 + 1, dot2);
			button1cost = allStoreItemName1.substring(0, dot3);
	    	
	    	String storeItemNameText2 = page.stringName + "Item2";
	    	String allStoreItemName2 = getString(getStringResource(getApplicationContext(), storeItemNameText2));   
			dot = allStoreItemName2.lastIndexOf('/');
			dot2 = allStoreItemName2.lastIndexOf('^');
			dot3 = allStoreItemName2.lastIndexOf('%');
			storeItemName2 = allStoreItemName2.substring(dot + 1);
			storeButton2link = allStoreItemName2.substring(dot2 + 1, dot);
			button2condition = allStoreItemName2.substring(dot3 + 1, dot2);
			button2cost = allStoreItemName2.substring(0, dot3);
			
	    	String storeItemNameText3 = page.stringName + "Item3";
	    	String allStoreItemName3 = getString(getStringResource(getApplicationContext(), storeItemNameText3));   
			dot = allStoreItemName3.lastIndexOf('/');
			dot2 = allStoreItemName3.lastIndexOf('^');
			dot3 = allStoreItemName3.lastIndexOf('%');
			storeItemName3 = allStoreItemName3.substring(dot + 1);
			storeButton3link = allStoreItemName3.substring(dot2 + 1, dot);
			button3condition = allStoreItemName3.substring(dot3 + 1, dot2);
			button3cost = allStoreItemName3.substring(0, dot3);
			

		}
		
		//check for battle
		//battle, if the battle characteristic is set to 1, add a fight button and don't give an option to leave battle early
		if (page.isBattle == 1 && page.isInventory != 9 && page.isInventory != 8 && page.isInventory != 7) {
			
			// Any other isBattle 1 page is a fight. The choice buttons are hidden so the fight
			// cannot be skipped, and the enemy is parsed from F1.
			menuButton1.setVisibility(Button.GONE);
			menuButton2.setVisibility(Button.GONE);
			menuButton3.setVisibility(Button.GONE);
			menuButton4.setVisibility(Button.GONE);
			menuButton5.setVisibility(Button.GONE);
			
			menuButton1Text.setVisibility(TextView.GONE);
			menuButton2Text.setVisibility(TextView.GONE);
			menuButton3Text.setVisibility(TextView.GONE);
			menuButton4Text.setVisibility(TextView.GONE);
			menuButton5Text.setVisibility(TextView.GONE);
			perceptionButton.setVisibility(Button.GONE);
			perceptionButton1Text.setVisibility(TextView.GONE);
			storeButton.setVisibility(Button.GONE);
			storeButton1Text.setVisibility(TextView.GONE);
			
			//enemy is stored as name^HP attack/defense
			String buttonName  = page.stringName + "F1";
	    	String button1AllText = getString(getStringResource(getApplicationContext(), buttonName));   
			// F1 has the format name^HP A/D. The attack is the single character just before '/',
			// and HP runs from after '^' to two characters before '/'. For example, "Raider^12
			// 3/1" gives name "Raider", HP 12, attack 3, defense 1, so attack must be one digit.
			int dot = button1AllText.lastIndexOf('/');
			int dot4 = button1AllText.lastIndexOf('^');
	    	mobDef = Integer.parseInt(button1AllText.substring(dot + 1));
	    	mobName = button1AllText.substring(0, dot4);
	    	mobAttack = Integer.parseInt(button1AllText.substring(dot-1, dot));
	    	mobHP = Integer.parseInt(button1AllText.substring(dot4 + 1, dot-2));
	    	mobMaxHP = mobHP;
	    	battleButtonText = "True";
	    	
	    	
	    	battleButton1Text.setText("Fight!");
	    	
		}		
		
		// An isBattle above 1 on a page with no item code is damage, and the number is the HP
		// lost. The guard keeps a rebuilt page from hurting again.
		if (page.isBattle > 1 && page.isInventory == 0 && healthModificationsTaken == 0){ //check if you were damaged
			
        	String prefCurrentHP = "currentHP";
        	
    		int savedCurrentHP = sharedPref.getInt(prefCurrentHP, 1); 

			// For example, current HP 10 on an isBattle 4 page stores 6, which is still alive, so
			// battleWon is set and a two-button page disables its second choice.
			int newHPtotal = savedCurrentHP - page.isBattle;

			editor.putInt(prefCurrentHP, newHPtotal);
			editor.commit();
			
			healthModificationsTaken = 1;
			
			    Context context = getApplicationContext();
			    CharSequence text = "Suffered " + page.isBattle + " HP of Damage";
			    int duration = Toast.LENGTH_SHORT;

			HPtext.setText(String.valueOf(newHPtotal) + " / " + String.valueOf(bannerMaxHP));
			
			    Toast toast = Toast.makeText(context, text, duration);
			    toast.show();
			
			// At 0 or below, gameOver makes a two-button page disable its first choice.
			if (newHPtotal <= 0){
				gameOver = 1;
			} else { battleWon = 1;
				
			}
		}
		
		
		// An isBattle above 4 with isInventory 6 is healing, and the number is the HP gained. For
		// example, 18/22 HP on an isBattle 6 page would reach 24, so it is capped at 22.
		if (page.isBattle > 4 && page.isInventory == 6 && healthModificationsTaken == 0){ //check if you gained health
			
        	String prefCurrentHP = "currentHP";
        	
    		int savedCurrentHP = sharedPref.getInt(prefCurrentHP, 1); 
    		int savedMaxHP = sharedPref.getInt(prefMaxHP, 1); 
		
			int newHPtotal = savedCurrentHP + page.isBattle;

			if (newHPtotal > savedMaxHP){
				newHPtotal = savedMaxHP; 
			}
			
			editor.putInt(prefCurrentHP, newHPtotal);
			editor.commit();	
			
			healthModificationsTaken = 1;
			
			// A heal of 9 is applied without the toast.
			if (page.isBattle != 9){
			Toast toastHeal = Toast.makeText(getApplicationContext(), "Gained " + page.isBattle + " HP ", Toast.LENGTH_SHORT);
			toastHeal.show();
			}

			HPtext.setText(String.valueOf(newHPtotal) + " / " + String.valueOf(bannerMaxHP));
			
			if (newHPtotal <= 0){
				gameOver = 1;
			} 
		}
		
		//check the number of buttons, populate those and hide the rest
		if (page.isBattle!=1) {
			//buttons are stored as condition^link/text
			switch (page.numButtons) {

			// With no choices, the first button's target is set to "000", which its click handler
			// treats as a return to the title menu.
			case 0:
				//no options: only offer a return to the menu

					battleButton.setVisibility(Button.GONE);
					battleButton1Text.setVisibility(TextView.GONE);
					
					perceptionButton.setVisibility(Button.GONE);
					perceptionButton1Text.setVisibility(TextView.GONE);
					storeButton.setVisibility(Button.GONE);
					storeButton1Text.setVisibility(TextView.GONE);
					
					
					menuButton2.setVisibility(Button.GONE);
					menuButton3.setVisibility(Button.GONE);
					menuButton4.setVisibility(Button.GONE);
					menuButton5.setVisibility(Button.GONE);
					
					menuButton2Text.setVisibility(TextView.GONE);
					menuButton3Text.setVisibility(TextView.GONE);
					menuButton4Text.setVisibility(TextView.GONE);
					menuButton5Text.setVisibility(TextView.GONE);
					
						button1link = "000"; 
						String button1text = "Use a bookmark from the submenu or hit this button to return to the menu.";
						
						menuButton1Text.setText(button1text); 
				
				break;
			
			// Choices use the format condition^link/text. Condition "0" always enables the button;
			// otherwise the button stays enabled only when the named flag is stored as something
			// other than "0". Text containing '/' or '^' would split in the wrong place.
			case 1: 

				String buttonName  = page.stringName + "B1";
		    	String button1AllText = getString(getStringResource(getApplicationContext(), buttonName));
		    	
				// For example, "Torch^12/Light the torch" gives condition "Torch", link "12", text
				// "Light the torch".
				int dot = button1AllText.lastIndexOf('/');
				int dot2 = button1AllText.lastIndexOf('^');
		    	button1text = button1AllText.substring(dot + 1);
		    	button1link = button1AllText.substring(dot2 + 1, dot);
		    	button1condition = button1AllText.substring(0, dot2);
				
				if (!button1condition.equals("0")) {
					String conditionExists = sharedPref.getString(button1condition, "0");
					if (conditionExists.equals("0")) {
						menuButton1.setEnabled(false); 
					}
				} 				
				  
				menuButton1Text.setText(button1text); 

				menuButton2.setVisibility(Button.GONE);
				menuButton3.setVisibility(Button.GONE);
				menuButton4.setVisibility(Button.GONE);
				menuButton5.setVisibility(Button.GONE);
				
				battleButton.setVisibility(Button.GONE);
				battleButton1Text.setVisibility(TextView.GONE);
				menuButton2Text.setVisibility(TextView.GONE);
				menuButton3Text.setVisibility(TextView.GONE);
				menuButton4Text.setVisibility(TextView.GONE);
				menuButton5Text.setVisibility(TextView.GONE);
				
				perceptionButton.setVisibility(Button.GONE);
				perceptionButton1Text.setVisibility(TextView.GONE);
				storeButton.setVisibility(Button.GONE);
				storeButton1Text.setVisibility(TextView.GONE);
				
				
				break;

			case 2: 

				 buttonName  = page.stringName + "B1";
				button1AllText = getString(getStringResource(getApplicationContext(), buttonName));   
				dot = button1AllText.lastIndexOf('/');
				dot2 = button1AllText.lastIndexOf('^');
				button1text = button1AllText.substring(dot + 1);
				button1link = button1AllText.substring(dot2 + 1, dot);
				button1condition = button1AllText.substring(0, dot2);
				
				if (!button1condition.equals("0")) {
					String conditionExists = sharedPref.getString(button1condition, "0");
					
					if (conditionExists.equals("0")) {
						menuButton1.setEnabled(false); 
					}
				} 			
				
				menuButton1Text.setText(button1text);

				// Only the two-button layout applies the outcome flags. The first choice is taken
				// to be the one that needs a survivor, and the flag is cleared once used.
				if (gameOver == 1){
					menuButton1.setEnabled(false); 
					gameOver = 0;
				}
				
				 buttonName  = page.stringName + "B2";
				String button2AllText = getString(getStringResource(getApplicationContext(), buttonName));   
				dot = button2AllText.lastIndexOf('/');
				dot2 = button2AllText.lastIndexOf('^');
				String button2text = button2AllText.substring(dot + 1);
				button2link = button2AllText.substring(dot2 + 1, dot);
				button2condition = button2AllText.substring(0, dot2);
				
				if (!button2condition.equals("0")) {
					String conditionExists = sharedPref.getString(button2condition, "0");

					if (conditionExists.equals("0")) {
						menuButton2.setEnabled(false); 
					}
				} 	
				
				menuButton2Text.setText(button2text);

				// A won fight or passed check locks the second choice, and the flag is then
				// cleared.
				if (battleWon == 1){
					menuButton2.setEnabled(false); 
					battleWon = 0;
				}
				
				menuButton3.setVisibility(Button.GONE);
				menuButton4.setVisibility(Button.GONE);
				menuButton5.setVisibility(Button.GONE);
				
				battleButton.setVisibility(Button.GONE);
				battleButton1Text.setVisibility(TextView.GONE);
				menuButton3Text.setVisibility(TextView.GONE);
				menuButton4Text.setVisibility(TextView.GONE);
				menuButton5Text.setVisibility(TextView.GONE);
				
				perceptionButton.setVisibility(Button.GONE);
				perceptionButton1Text.setVisibility(TextView.GONE);
				storeButton.setVisibility(Button.GONE);
				storeButton1Text.setVisibility(TextView.GONE);
				
				
				break;
				
			case 3: 
				
				 buttonName  = page.stringName + "B1";
				button1AllText = getString(getStringResource(getApplicationContext(), buttonName));   
				dot = button1AllText.lastIndexOf('/');
				dot2 = button1AllText.lastIndexOf('^');
				button1text = button1AllText.substring(dot + 1);
				button1link = button1AllText.substring(dot2 + 1, dot);
				button1condition = button1AllText.substring(0, dot2);
				if (!button1condition.equals("0")) {
					String conditionExists = sharedPref.getString(button1condition, "0");
					if (conditionExists.equals("0")) {
						menuButton1.setEnabled(false); 
					}
				} 			
				
				menuButton1Text.setText(button1text);

				 buttonName  = page.stringName + "B2";
				 button2AllText = getString(getStringResource(getApplicationContext(), buttonName));   
				dot = button2AllText.lastIndexOf('/');
				dot2 = button2AllText.lastIndexOf('^');
				String button2text2 = button2AllText.substring(dot + 1);
				button2link = button2AllText.substring(dot2 + 1, dot);
				button2condition = button2AllText.substring(0, dot2);
				if (!button2condition.equals("0")) {
					String conditionExists = sharedPref.getString(button2condition, "0");
					if (conditionExists.equals("0")) {
						menuButton2.setEnabled(false); 
					}
				} 			
				
				menuButton2Text.setText(button2text2);
				
				 buttonName  = page.stringName + "B3";
				String button3AllText = getString(getStringResource(getApplicationContext(), buttonName));   
				dot = button3AllText.lastIndexOf('/');
				dot2 = button3AllText.lastIndexOf('^');
				String button3text = button3AllText.substring(dot + 1);
				button3link = button3AllText.substring(dot2 + 1, dot);
				button3condition = button3AllText.substring(0, dot2);
				
				if (!button3condition.equals("0")) {
					String conditionExists = sharedPref.getString(button3condition, "0");
					if (conditionExists.equals("0")) {
						menuButton3.setEnabled(false); 
					}
				} 			
				
				menuButton3Text.setText(button3text);

				menuButton4.setVisibility(Button.GONE);
				menuButton5.setVisibility(Button.GONE);
				
				battleButton.setVisibility(Button.GONE);
				battleButton1Text.setVisibility(TextView.GONE);
				
				menuButton4Text.setVisibility(TextView.GONE);
				menuButton5Text.setVisibility(TextView.GONE);
				
				perceptionButton.setVisibility(Button.GONE);
				perceptionButton1Text.setVisibility(TextView.GONE);
				storeButton.setVisibility(Button.GONE);
				storeButton1Text.setVisibility(TextView.GONE);
			

				break;
			
			case 4: 
				
				 buttonName  = page.stringName + "B1";
				button1AllText = getString(getStringResource(getApplicationContext(), buttonName));   
				dot = button1AllText.lastIndexOf('/');
				dot2 = button1AllText.lastIndexOf('^');
				button1text = button1AllText.substring(dot + 1);
				button1link = button1AllText.substring(dot2 + 1, dot);
				button1condition = button1AllText.substring(0, dot2);
				if (!button1condition.equals("0")) {
					String conditionExists = sharedPref.getString(button1condition, "0");
					
		
					if (conditionExists.equals("0")) {
						menuButton1.setEnabled(false); 
					}
				} 			
				
				menuButton1Text.setText(button1text);

				 buttonName  = page.stringName + "B2";
				 button2AllText = getString(getStringResource(getApplicationContext(), buttonName));   
				dot = button2AllText.lastIndexOf('/');
				dot2 = button2AllText.lastIndexOf('^');
				button2text = button2AllText.substring(dot + 1);
				button2link = button2AllText.substring(dot2 + 1, dot);
				button2condition = button2AllText.substring(0, dot2);
				if (!button2condition.equals("0")) {
					String conditionExists = sharedPref.getString(button2condition, "0");
					if (conditionExists.equals("0")) {
						menuButton2.setEnabled(false); 
					}
				} 
				
				menuButton2Text.setText(button2text);
				
				 buttonName  = page.stringName + "B3";
				 button3AllText = getString(getStringResource(getApplicationContext(), buttonName));   
				dot = button3AllText.lastIndexOf('/');
				dot2 = button3AllText.lastIndexOf('^');
				button3text = button3AllText.substring(dot + 1);
				button3link = button3AllText.substring(dot2 + 1, dot);
				button3condition = button3AllText.substring(0, dot2);
				
				if (!button3condition.equals("0")) {
					String conditionExists = sharedPref.getString(button3condition, "0");
					if (conditionExists.equals("0")) {
						menuButton3.setEnabled(false); 
					}
				} 			
				
				menuButton3Text.setText(button3text);

				 buttonName  = page.stringName + "B4";
				 String button4AllText = getString(getStringResource(getApplicationContext(), buttonName));   
				dot = button4AllText.lastIndexOf('/');
				dot2 = button4AllText.lastIndexOf('^');
				
				String button4text = button4AllText.substring(dot + 1);
				button4link = button4AllText.substring(dot2 + 1, dot);
				button4condition = button4AllText.substring(0, dot2);
				
				if (!button4condition.equals("0")) {
					String conditionExists = sharedPref.getString(button4condition, "0");
					if (conditionExists.equals("0")) {
						menuButton4.setEnabled(false); 
					}
				} 			
				
				menuButton4Text.setText(button4text);
				
				menuButton5.setVisibility(Button.GONE);

				battleButton.setVisibility(Button.GONE);
				battleButton1Text.setVisibility(TextView.GONE);
				menuButton5Text.setVisibility(TextView.GONE);
				
				perceptionButton.setVisibility(Button.GONE);
				perceptionButton1Text.setVisibility(TextView.GONE);
				storeButton.setVisibility(Button.GONE);
				storeButton1Text.setVisibility(TextView.GONE);
				
				
				break;
			
			case 5: 

				 buttonName  = page.stringName + "B1";
				 button1AllText = getString(getStringResource(getApplicationContext(), buttonName));   
				dot = button1AllText.lastIndexOf('/');
				dot2 = button1AllText.lastIndexOf('^');
				button1text = button1AllText.substring(dot + 1);
				button1link = button1AllText.substring(dot2 + 1, dot);
				button1condition = button1AllText.substring(0, dot2);
				
				if (!button1condition.equals("0")) {
					String conditionExists = sharedPref.getString(button1condition, "0");
					if (conditionExists.equals("0")) {
						menuButton1.setEnabled(false); 
					}
				} 			
				
				menuButton1Text.setText(button1text);

				 buttonName  = page.stringName + "B2";
				 button2AllText = getString(getStringResource(getApplicationContext(), buttonName));   
				dot = button2AllText.lastIndexOf('/');
				dot2 = button2AllText.lastIndexOf('^');
				button2text = button2AllText.substring(dot + 1);
				button2link = button2AllText.substring(dot2 + 1, dot);
				button2condition = button2AllText.substring(0, dot2);
				
				if (!button2condition.equals("0")) {
					String conditionExists = sharedPref.getString(button2condition, "0");
					if (conditionExists.equals("0")) {
						menuButton2.setEnabled(false); 
					}
				} 			
				
				menuButton2Text.setText(button2text);
				
				 buttonName  = page.stringName + "B3";
				 button3AllText = getString(getStringResource(getApplicationContext(), buttonName));   
				dot = button3AllText.lastIndexOf('/');
				dot2 = button3AllText.lastIndexOf('^');
				button3text = button3AllText.substring(dot + 1);
				button3link = button3AllText.substring(dot2 + 1, dot);
				button3condition = button3AllText.substring(0, dot2);
				
				if (!button3condition.equals("0")) {
					String conditionExists = sharedPref.getString(button3condition, "0");
					if (conditionExists.equals("0")) {
						menuButton3.setEnabled(false); 
					}
				} 			
				
				menuButton3Text.setText(button3text);
				
				 buttonName  = page.stringName + "B4";
				 button4AllText = getString(getStringResource(getApplicationContext(), buttonName));   
				dot = button4AllText.lastIndexOf('/');
				dot2 = button4AllText.lastIndexOf('^');
				button4text = button4AllText.substring(dot + 1);
				button4link = button4AllText.substring(dot2 + 1, dot);
				button4condition = button4AllText.substring(0, dot2);
				
				if (!button4condition.equals("0")) {
					String conditionExists = sharedPref.getString(button4condition, "0");
					if (conditionExists.equals("0")) {
						menuButton4.setEnabled(false); 
					}
				} 			
				
				menuButton4Text.setText(button4text);
				
				
				 buttonName  = page.stringName + "B5";
				 String button5AllText = getString(getStringResource(getApplicationContext(), buttonName));   
				dot = button5AllText.lastIndexOf('/');
				dot2 = button5AllText.lastIndexOf('^');
				String button5text = button5AllText.substring(dot + 1);
				button5link = button5AllText.substring(dot2 + 1, dot);
				button5condition = button5AllText.substring(0, dot2);
				
				if (!button5condition.equals("0")) {
					String conditionExists = sharedPref.getString(button5condition, "0");
					

					if (conditionExists.equals("0")) {
						menuButton5.setEnabled(false); 
					}
				} 			
				
				menuButton5Text.setText(button5text);

				battleButton.setVisibility(Button.GONE);
				battleButton1Text.setVisibility(TextView.GONE);
				
				perceptionButton.setVisibility(Button.GONE);
				perceptionButton1Text.setVisibility(TextView.GONE);
				storeButton.setVisibility(Button.GONE);
				storeButton1Text.setVisibility(TextView.GONE);
				
				
				break;

			// A button count outside 0–5 leaves every button as the layout defines it, with no
			// text filled in.
			default:
				break;
			}	
					
		}
		
		if (perceptionButtonText != null){
			
			perceptionButton.setOnClickListener(new OnClickListener(){
				public void onClick(View view) { 
					//prepare to roll a perception check with dice

					setContentView(R.layout.perception);
					
					// From here on the perception layout is showing, so only views inside it are
					// looked up.
					final ImageView dice1 = (ImageView)findViewById(R.id.diceView1); 
					final Button rollButton = (Button) findViewById(R.id.rollButton); 
					
					 // A new UI-thread Handler runs the two delayed steps of the roll.
					 handler = new Handler();

		    			// Nine 80 ms frames make about a 720 ms tumble. The face is drawn at 800
		    			// ms, after the tumble has finished.
		    			animation = new AnimationDrawable(); 
		    			animation.addFrame(getResources().getDrawable(R.drawable.w1), 80); 
		    			animation.addFrame(getResources().getDrawable(R.drawable.w2), 80); 
		    			animation.addFrame(getResources().getDrawable(R.drawable.w3), 80); 
		    			animation.addFrame(getResources().getDrawable(R.drawable.w4), 80); 
		    			animation.addFrame(getResources().getDrawable(R.drawable.w5), 80);

		    			animation.addFrame(getResources().getDrawable(R.drawable.w1), 80); 
		    			animation.addFrame(getResources().getDrawable(R.drawable.w2), 80); 
		    			animation.addFrame(getResources().getDrawable(R.drawable.w3), 80); 
		    			animation.addFrame(getResources().getDrawable(R.drawable.w0), 80);

		    			// One-shot playback stops on the last frame instead of looping.
		    			animation.setOneShot(true);

		    			
		    			// Math.round of a value in [0, 5) gives 0 to 5; 0 and 5 each cover half as
		    			// wide a range as 1 to 4. This first value only sets the face shown before
		    			// the roll.
		    			rand_1 = (int) Math.round((Math.random() * 5));

		    			dice1.setImageResource(R.drawable.w0 + rand_1); //dice face images are consecutive resource ids
		    			ImageView imageAnim = (ImageView) findViewById(R.id.diceView1); 
		    			imageAnim.setBackgroundDrawable(animation);
		    	    	rollButton.setOnClickListener(new OnClickListener() {                                                    

	                        @Override    
	                        public void onClick(View v) {

		                		// Hiding the button prevents a second roll while the delayed steps
		                		// are still pending.
		                		rollButton.setVisibility(Button.GONE);

	    				    	if	( ((musicOn == 1) && (loaded)) || ((musicOn == 2) && (loaded)) ){
	    			    			sp.play(dicesoundId, 0.4f, 0.4f, 0, 0, 1.0f);
	    						}

								dice1.setImageBitmap(null); 
								// AnimationDrawable is a Runnable, so posting it starts the frame
								// sequence from the view's message queue.
								imageAnim.post(animation); 
								
				    			// A new die value is drawn on each click; it decides both the face
				    			// and the check.
				    			rand_1 = (int) Math.round((Math.random() * 5));

									handler.postDelayed(new Runnable() { 
										public void run() {			    			
									
											dice1.setImageResource(R.drawable.w0 + rand_1); //draw matching result picture
								
									} }, 800);
									
									handler.postDelayed(new Runnable() { 
										public void run() {			    			
								
										// Moves the 0–5 face offset to the 1–6 value shown and
										// compared.
										rand_1++;
					    		    	
									    Context context = getApplicationContext();
									    CharSequence text = "Rolled " + rand_1 + " Perception";
									    int duration = Toast.LENGTH_LONG;

									    Toast toast = Toast.makeText(context, text, duration);
									    toast.show();

									    // A roll passes when it is at least the difficulty. For
									    // example, with difficulty 4, a 3 sets gameOver and a 4
									    // sets battleWon.
									    int rollDifficulty = Integer.parseInt(rollDifficultyText);
										if (rollDifficulty > rand_1){
											gameOver = 1;
										} else{
											battleWon = 1;
										}
										battleEnded = 1; //return to story brings you to nextpagenumDONE
										// Reloads the saved page; because battleEnded is 1, the
										// "DONE" variant loads and applies the outcome flag.
										returnToStory();					
								} }, 1700);
								

	                        }                                                                                    
	                   });                                                                                          

				}		
			});
		}
		
		if (storeButtonText != null){
			storeButton.setOnClickListener(new OnClickListener(){
				public void onClick(View view) { 
					
			    	if	( ((musicOn == 1) && (loaded)) || ((musicOn == 2) && (loaded)) ){
						sp.play(pageturn3soundId, 0.6f, 0.6f, 0, 0, 1.0f);
					}

					// storePage draws its buttons from the fields parsed for this page, so it
					// relies on the store branch having run on the same loadPage call.
					storePage();
		
				}		
			});
		}
		
		if (battleButtonText != null){
		battleButton.setOnClickListener(new OnClickListener(){
			public void onClick(View view) { 
		    	if	( ((musicOn == 1) && (loaded)) || ((musicOn == 2) && (loaded)) ){
					sp.play(pageturn3soundId, 0.6f, 0.6f, 0, 0, 1.0f);
				}
				// battlePage uses the mob stats parsed from F1 on this page.
				battlePage();
			}		
		});
		}

		if (menuButton1Text != null){ 
		menuButton1.setOnClickListener(new OnClickListener(){
			public void onClick(View view) { 
		    	if	( ((musicOn == 1) && (loaded)) || ((musicOn == 2) && (loaded)) ){
					sp.play(pageturn3soundId, 0.6f, 0.6f, 0, 0, 1.0f);
				}
				// "000" is set by the zero-choice layout and means "back to the title" instead of
				// a page id.
				if ("000".equals(button1link)){
					
					//if on the last page, return to the title menu
					initTitlePage();
				} else {
				loadPage(button1link);
				}
			}
		});
		}
		
		if (menuButton2Text != null){ 
		menuButton2.setOnClickListener(new OnClickListener(){
			public void onClick(View view) { 
		    	if	( ((musicOn == 1) && (loaded)) || ((musicOn == 2) && (loaded)) ){
					sp.play(pageturn3soundId, 0.6f, 0.6f, 0, 0, 1.0f);
				}			
				// Clears a leftover defeat before moving on, so it cannot lock the first choice on
				// a later two-button page.
				gameOver = 0;
				loadPage(button2link);
			}		
		});
		}
		
		if (menuButton3Text != null){ 
		menuButton3.setOnClickListener(new OnClickListener(){
			public void onClick(View view) { 
		    	if	( ((musicOn == 1) && (loaded)) || ((musicOn == 2) && (loaded)) ){
					sp.play(pageturn3soundId, 0.6f, 0.6f, 0, 0, 1.0f);
				}
				loadPage(button3link);
			}		
		});
		}
	
		if (menuButton4Text != null){ 
		menuButton4.setOnClickListener(new OnClickListener(){
			public void onClick(View view) { 
		    	if	( ((musicOn == 1) && (loaded)) || ((musicOn == 2) && (loaded)) ){
					sp.play(pageturn3soundId, 0.6f, 0.6f, 0, 0, 1.0f);
				}
				loadPage(button4link);
			}		
		});
		}
		
	
		if (menuButton5Text != null){ 
		menuButton5.setOnClickListener(new OnClickListener(){
			public void onClick(View view) { 
		    	if	( ((musicOn == 1) && (loaded)) || ((musicOn == 2) && (loaded)) ){
					sp.play(pageturn3soundId, 0.6f, 0.6f, 0, 0, 1.0f);
				}
				loadPage(button5link);
			}		
		});
		}
		

    }
     
    public void useMedkit(View v) {
    }
    
    /**
     * Takes a View so it fits the layout onClick signature. It reloads the current page from
     * "savedPage", defaulting to "1".
     */
    public void returnToStory(View v) {
    	String defaultValue = "1";
    	String savedPage = "savedPage";
    	
    	SharedPreferences sharedPref = getSharedPreferences("WDPrefs",MODE_PRIVATE);
    	savedPageNum = sharedPref.getString(savedPage, defaultValue);
    	loadPage(savedPageNum);
    }
    
    /**
     * Used after a perception roll and text-size changes. If battleEnded is set, the reload picks
     * up the "DONE" variant.
     */
    public void returnToStory() {
    	String defaultValue = "1";
    	String savedPage = "savedPage";
    	
    	SharedPreferences sharedPref = getSharedPreferences("WDPrefs",MODE_PRIVATE);
    	savedPageNum = sharedPref.getString(savedPage, defaultValue);
    	loadPage(savedPageNum);
    }
    
	/**
	 * Finds a string resource by name in the app package, which is how every page's B1–B5, F1,
	 * I1–I3, Item1–3 and A1 strings are reached. It returns 0 when no resource has that name.
	 */
	public int getStringResource(Context ctx, String name) {
	    int nameResourceID = ctx.getResources().getIdentifier(name, "string", "com.pelnotor.westwarddystopiafree");
	        return nameResourceID;
	}
	
	/**
	 * Shows the store for the page loadPage last parsed. Each item button is disabled when its
	 * condition flag is already "1" or its cost is above the gold on hand, and choosing one loads
	 * that item's link page.
	 */
	public void storePage(){
		
        setContentView(R.layout.store);
        SharedPreferences sharedPref = getSharedPreferences("WDPrefs",MODE_PRIVATE);
		
		SharedPreferences.Editor editor = sharedPref.edit();
        
        // A missing gold value reads as 1.
        int savedMoney = sharedPref.getInt("money", 1);
		
        
    	Typeface font = Typeface.createFromAsset(getAssets(), "AquilineTwo.ttf");
    	
        TextView storeNameHeader1 = (TextView) findViewById(R.id.storeNameHeader); 
        storeNameHeader1.setTypeface(font); 
        storeNameHeader1.setText(storeNameText);
        
        TextView storeItemName1TextView = (TextView) findViewById(R.id.storeButton1text); 
        storeItemName1TextView.setText(storeItemName1);
        
        TextView storeItemName2TextView = (TextView) findViewById(R.id.storeButton2text); 
        storeItemName2TextView.setText(storeItemName2);
        
        TextView storeItemName3TextView = (TextView) findViewById(R.id.storeButton3text); 
        storeItemName3TextView.setText(storeItemName3);
        
        TextView moneyText1  = (TextView) findViewById(R.id.moneyCounter); 
        String money1 = "You have " + savedMoney + " Gold"; 
        moneyText1.setText(money1);
        
        
        Button storeButton1 = (Button) findViewById(R.id.storeButton1); 
        Button storeButton2 = (Button) findViewById(R.id.storeButton2); 
        Button storeButton3 = (Button) findViewById(R.id.storeButton3); 
        

		// The condition flag doubles as an "already bought" mark, because the item page a button
		// links to sets that flag to "1".
		String conditionExists = sharedPref.getString(button1condition, "0"); //condition is 0 unless already purchased
		if (conditionExists.equals("1")) {
			storeButton1.setEnabled(false); 
		}
        
		// The cost text before '%' must be a plain integer, or parseInt throws
		// NumberFormatException.
		int button1costInt = Integer.parseInt(button1cost);
		
       if (button1costInt > savedMoney){
    	 storeButton1.setEnabled(false);
       }
       
       conditionExists = sharedPref.getString(button2condition, "0");
		if (conditionExists.equals("1")) {
			storeButton2.setEnabled(false); 
		}
		
		int button2costInt = Integer.parseInt(button2cost);
       if (button2costInt > savedMoney){
    	 storeButton2.setEnabled(false);
       }
       
		conditionExists = sharedPref.getString(button3condition, "0");
		if (conditionExists.equals("1")) {
			storeButton3.setEnabled(false); 
		}
		
       int button3costInt = Integer.parseInt(button3cost);
       if (button3costInt > savedMoney){
    	 storeButton3.setEnabled(false);
       }

       // Buying only navigates. The linked page's inventory codes deduct the price and grant the
       // item.
       storeButton1.setOnClickListener(new OnClickListener() { 

			@Override
			public void onClick(View arg0) { 


				loadPage(storeButton1link);                       
			}  
		}); 

           storeButton2.setOnClickListener(new OnClickListener() { 

   			@Override
   			public void onClick(View arg0) { 
   				
   				loadPage(storeButton2link);                       
   			} 
   		}); 

		storeButton3.setOnClickListener(new OnClickListener() { 

			@Override
			public void onClick(View arg0) { 
				
			    loadPage(storeButton3link); 			                      
			} 
		}); 
		
		// Set before any button is clicked, so whichever item page loads next gets the "DONE"
		// suffix. For example, link "52" loads "52DONE".
		battleEnded = 1;
        
	}
	
	/**
	 * Fight screen. It builds a Battle from the stored player stats and the parsed mob, sets up
	 * two animated dice, and wires fight, medkit and grenade buttons. Each exchange resolves in
	 * stages posted at 800, 1700 and 2400 ms.
	 */
	public void battlePage(){
    	setContentView(R.layout.battle);

		// Kept in a separate field but not used by the steps below, which post to handler.
		handlerFight = new Handler();
		
    	ImageView fightBanner = (ImageView) findViewById(R.id.fightBanner);
    	ImageView victoryBanner = (ImageView) findViewById(R.id.victoryBanner);
    	ImageView defeatBanner = (ImageView) findViewById(R.id.defeatBanner);
    	victoryBanner.setVisibility(View.GONE);
    	defeatBanner.setVisibility(View.GONE);
    	// The banner animation is loaded from the application context and kept on its final frame
    	// by fill-after.
    	Animation fightAnimation1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fight_start);
    	
    	fightBanner.startAnimation(fightAnimation1); 
    	fightAnimation1.setFillAfter(true);
    	
	    String defaultValue = "1";
	    int defaultValueInt = 1;
        String prefCharacterName = "characterName";
        String prefMaxHP = "maxHP";
        String prefOff = "off";
        String prefDef = "def";
        String prefGrenade = "grenade";
        String prefRations = "Rations";
        
		SharedPreferences sharedPref = getSharedPreferences("WDPrefs",MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		// Stats read with a default of 1, matching the banner defaults in loadPage.
		String savedCharName = sharedPref.getString(prefCharacterName, defaultValue);
        int savedMaxHP = sharedPref.getInt(prefMaxHP, defaultValueInt);
        int savedCurrentHP = sharedPref.getInt("currentHP", defaultValueInt);
        int savedOff = sharedPref.getInt(prefOff, defaultValueInt);
        savedDef = sharedPref.getInt(prefDef, defaultValueInt);
        savedGrenade = sharedPref.getInt(prefGrenade, defaultValueInt);
        savedRations = sharedPref.getInt(prefRations, defaultValueInt);
        
    	final Button fightButton = (Button) findViewById(R.id.fightButton); 
    	final Button rationButton = (Button) findViewById(R.id.rationButton); 
    	final Button grenadeButton = (Button) findViewById(R.id.grenadeButton);
    	final Button menuButton1 = (Button) findViewById(R.id.returnFromCharacterSheet); 

    	// Created on the UI thread before the worker thread below uses it, so the runnable it
    	// posts runs on the UI thread.
    	handler = new Handler();

    	//pause music while battle animates and lasts 
    	if	( ((musicOn == 1) && (loaded)) || ((musicOn == 2) && (loaded)) ){
    		
    			// The worker thread only pauses the title music. The battle theme and the door
    			// sound are posted back to the UI thread 650 ms later.
    			new Thread(new Runnable() {
    			        @Override
    			        public void run() {
    			        	mp.pause();
    		        		
    						handler.postDelayed(new Runnable() { 
    				     			public void run() {
    				     				if (musicOn == 2){ //play battle background music in extra mode
    		    		    		    	mpBattle.setVolume(0.4f,0.4f);
    		    	    	    			mpBattle.start();
    						    			}
    				     				sp.play(cellardoorsoundId, 0.4f, 0.4f, 0, 0, 1.0f);
    			     		} }, 650);
    			        	
    			            }
    			   }).start();
			}

		
	        // dice1 is the player's die (w faces) and dice2 the enemy's (r faces).
	        final ImageView dice1 = (ImageView)findViewById(R.id.imageView1); 
	        final ImageView dice2 = (ImageView)findViewById(R.id.imageView2); 

	        final TextView outcome1 = (TextView)findViewById(R.id.outcome1); 
	        outcome1.setVisibility(TextView.GONE);
	        
			// The player's die tumbles through nine 80 ms frames and ends on the w0 frame before
			// the result face replaces it.
			animation = new AnimationDrawable(); 
			animation.addFrame(getResources().getDrawable(R.drawable.w1), 80); 
			animation.addFrame(getResources().getDrawable(R.drawable.w2), 80); 
			animation.addFrame(getResources().getDrawable(R.drawable.w3), 80); 
			animation.addFrame(getResources().getDrawable(R.drawable.w4), 80); 
			animation.addFrame(getResources().getDrawable(R.drawable.w5), 80); 

			animation.addFrame(getResources().getDrawable(R.drawable.w1), 80); 
			animation.addFrame(getResources().getDrawable(R.drawable.w2), 80); 
			animation.addFrame(getResources().getDrawable(R.drawable.w3), 80); 
			animation.addFrame(getResources().getDrawable(R.drawable.w0), 80); 

			animation.setOneShot(true);

			
			// Shows a random starting face before the first roll.
			rand_1 = (int) Math.round((Math.random() * 5));

			dice1.setImageResource(R.drawable.w0 + rand_1); //dice face images are consecutive resource ids
			
			// The enemy's die uses its own frame order and images, so the two dice do not tumble
			// in step.
			animation1 = new AnimationDrawable(); 
			animation1.addFrame(getResources().getDrawable(R.drawable.r5), 80); 
			animation1.addFrame(getResources().getDrawable(R.drawable.r1), 80); 
			animation1.addFrame(getResources().getDrawable(R.drawable.r2), 80); 
			animation1.addFrame(getResources().getDrawable(R.drawable.r3), 80); 
			animation1.addFrame(getResources().getDrawable(R.drawable.r1), 80); 
			animation1.addFrame(getResources().getDrawable(R.drawable.r2), 80); 
			animation1.addFrame(getResources().getDrawable(R.drawable.r3), 80); 
			animation1.addFrame(getResources().getDrawable(R.drawable.r4), 80); 
			animation1.addFrame(getResources().getDrawable(R.drawable.r0), 80);

			animation1.setOneShot(true);

			
			rand_2 = (int) Math.round((Math.random() * 5));

			dice2.setImageResource(R.drawable.r0 + rand_2); //dice face images are consecutive resource ids

			ImageView imageAnim = (ImageView) findViewById(R.id.imageView1); 
			imageAnim.setBackgroundDrawable(animation);
			ImageView imageAnim1 = (ImageView) findViewById(R.id.imageView2); 
			imageAnim1.setBackgroundDrawable(animation1);


		// The Battle object owns the live HP values (HP, maxHP, mobHP) for this fight. The
		// listeners read and change them, and write the player's HP back to "currentHP".
		Battle battle = new Battle(savedCurrentHP, savedMaxHP, savedOff, savedDef, mobHP, mobAttack, mobDef, this);
		
		TextView myTextView1 = (TextView) findViewById(R.id.mobNameDisplay); 
		myTextView1.setText(mobName); 
		 
		TextView myTextView2 = (TextView) findViewById(R.id.mobHealthDisplay); 
		myTextView2.setText(String.valueOf(mobHP)); 
		
		TextView myTextView12 = (TextView) findViewById(R.id.mobHealthDisplay2); 
		myTextView12.setText("/" + mobMaxHP); 
		
		
		TextView myTextView3 = (TextView) findViewById(R.id.mobOffenseDisplay); 
		myTextView3.setText(String.valueOf(mobAttack)); 
		 
		TextView myTextView4 = (TextView) findViewById(R.id.mobDefenseDisplay); 
		myTextView4.setText(String.valueOf(mobDef)); 
		
		TextView myTextView5 = (TextView) findViewById(R.id.mobNameHeader); 
		myTextView5.setText(savedCharName + " VS"); 
		
		TextView myTextView6 = (TextView) findViewById(R.id.playerHealthDisplay); 
		myTextView6.setText(String.valueOf(savedCurrentHP)); 
		
		TextView myTextView11 = (TextView) findViewById(R.id.playerHealthDisplay2); 
		myTextView11.setText("/" + savedMaxHP); 
		
		TextView myTextView7 = (TextView) findViewById(R.id.playerOffenseDisplay); 
		myTextView7.setText(String.valueOf(savedOff));  
		 
		TextView myTextView8 = (TextView) findViewById(R.id.playerDefenseDisplay); 
		myTextView8.setText(String.valueOf(savedDef)); 
		
		final TextView battleText1 = (TextView) findViewById(R.id.battleText1); 
		battleText1.setText("The battle begins, prepare to fight!"); 
		
		final TextView battleText2 = (TextView) findViewById(R.id.battleText2); 
		battleText2.setText(" "); 
		

		// A fresh fight hides the return button until it ends. A fight reopened after it ended
		// shows only the return button, so it cannot be fought twice.
		if (battleEnded == 0){
			menuButton1.setVisibility(Button.GONE);
		} 
		if (battleEnded == 1){
			fightButton.setVisibility(Button.GONE);
			rationButton.setVisibility(Button.GONE);
			grenadeButton.setVisibility(Button.GONE);
		}
		
		// Consumable buttons start disabled when the stored count is 0.
		if (savedGrenade == 0){
			grenadeButton.setEnabled(false);
		}
		if (savedRations == 0){
			rationButton.setEnabled(false);
		}

		// A grenade is spent and saved at once, then deals calculateGrenadeDamage to the enemy.
		// The enemy does not strike back on a grenade turn.
		grenadeButton.setOnClickListener(new OnClickListener() {  

			@Override
			public void onClick(View arg0) { 

		    	if	( ((musicOn == 1) && (loaded)) || ((musicOn == 2) && (loaded)) ){
		    		sp.play(grenadesoundId, 0.4f, 0.4f, 0, 0, 1.0f);
				}

				String prefGrenade = "grenade";
				
				// This counts down the copy read when the screen opened, so several throws keep
				// reducing the same number.
				savedGrenade = savedGrenade - 1;
				
				if (savedGrenade == 0){
					
					editor.putString("Has Grenades", "0");
				}
						
				
				editor.putInt(prefGrenade, savedGrenade);

				editor.commit();

				if (savedGrenade <= 0) {
					grenadeButton.setEnabled(false);
				}
				
				int playerDamage = battle.calculateGrenadeDamage();
				
				battleText1.setText("You deal: " + playerDamage + " damage to the enemy");
				
				// dealDamageMob returns 1 when the hit kills the enemy; that ends the fight as a
				// win.
				int mobDead = battle.dealDamageMob(playerDamage);
				

				myTextView2.setText(String.valueOf(battle.mobHP));
				if (mobDead == 1){
					battleText2.setText("Enemy defeated!");

					battleEnded = 1;
					battleWon = 1;
					
					fightButton.setVisibility(Button.GONE);
					menuButton1.setVisibility(Button.VISIBLE);
					rationButton.setVisibility(Button.GONE);
					grenadeButton.setVisibility(Button.GONE);
					
					victoryBanner.setVisibility(View.VISIBLE);
			    	Animation fightAnimation1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fight_start);			    	
					victoryBanner.startAnimation(fightAnimation1);
					fightAnimation1.setFillAfter(true);
					
			    	// In music mode the battle theme stops and the title music resumes at once.
			    	if	( ((musicOn == 2) )){    			   
		    	    	mpBattle.pause();
		    	    	mp.start();
					}
					
				}
				
				boolean playerDead = false;
				
				
				
				// The stored HP is rewritten with the Battle's current HP, which picks up any
				// medkit heals made earlier in this fight.
				int playerHP = battle.HP;
				
				
				myTextView6.setText(String.valueOf(battle.HP));
		
				editor.putInt("currentHP", playerHP); 
				editor.commit();

				if (playerDead == true){
					battleText2.setText("You have been defeated.");

					battleEnded = 1;
					gameOver = 1;
					battleWon = 0;
					
					fightButton.setVisibility(Button.GONE);
					menuButton1.setVisibility(Button.VISIBLE);
					rationButton.setVisibility(Button.GONE);
					grenadeButton.setVisibility(Button.GONE); 
				}
				
			}  
		}); 


		// Uses one medkit and saves the new count at once. The 10 HP heal changes only battle.HP
		// and is written to "currentHP" by the next fight or grenade step.
		rationButton.setOnClickListener(new OnClickListener() {  

			@Override
			public void onClick(View arg0) { 
				
				String prefRations = "Rations";
				
				savedRations = savedRations - 1;
				
				editor.putInt(prefRations, savedRations);

				editor.commit();

				if (savedRations <= 0) {
					rationButton.setEnabled(false);
				}
				
				battleText2.setText("You heal 10 HP");
				// For example, 15/22 HP becomes 22, not 25.
				battle.HP = battle.HP + 10;
				if (battle.HP >= battle.maxHP){
					battle.HP = battle.maxHP; 
				}

				myTextView6.setText(String.valueOf(battle.HP)); 
				
			}  
		}); 
	    	
		// One round: both dice roll, the damage is computed immediately, then the faces, the
		// player's hit and the enemy's hit are revealed in timed steps.
		fightButton.setOnClickListener(new OnClickListener() {                                                    

            @Override    
            public void onClick(View v) {
            	
    			// Disabled until the 2400 ms step re-enables it, so rounds cannot overlap.
    			fightButton.setEnabled(false);

		    	if	( ((musicOn == 1) && (loaded)) || ((musicOn == 2) && (loaded)) ){
	    			sp.play(dicesoundId, 0.4f, 0.4f, 0, 0, 1.0f);
				}

				dice1.setImageBitmap(null); 
				dice2.setImageBitmap(null); 
				imageAnim.post(animation); 
				imageAnim1.post(animation1); 

				rand_1 = (int) Math.round((Math.random() * 5));
				rand_2 = (int) Math.round((Math.random() * 5));
				
				
				// Each calculateDamage call overwrites battle.bonusDamage, so the bonus is copied
				// right after each call, player first, then enemy.
				playerDamage = battle.calculateDamage(0, rand_1);

				playerBonusDamage = battle.bonusDamage;
				
				mobDamage = battle.calculateDamage(1, rand_2);
				
				mobBonusDamage = battle.bonusDamage;
				
				battleText1.setText("");
				
				battleText2.setText("");
				
				// At 800 ms the tumbles are over and the result faces are drawn.
				handler.postDelayed(new Runnable() { 
	     			public void run() {
	     				dice1.setImageResource(R.drawable.w0 + rand_1); //draw result picture from file
	     				dice2.setImageResource(R.drawable.r0 + rand_2); //draw result picture from file
	     			 
	     		} }, 800);
						
				handler.postDelayed(new Runnable() { 
	     			public void run() {

		    	    	if	( ((musicOn == 1) && (loaded)) || ((musicOn == 2) && (loaded)) ){
		    				sp.play(gunfire1soundId, 0.25f, 0.25f, 0, 0, 1.0f);
	    				}
	    				// The die shows rand_1 + 1. For example, a face of 4 with bonus 1 against
	    				// defense 1 reads "4 + 1 … - 1", with the total coming from Battle.
	    				battleText2.setText("You deal: " + (rand_1 + 1) + " + " + playerBonusDamage + " bonus damage - " + mobDef + " enemy defense, totaling: " + playerDamage);
	     			 
	     		} }, 1700);
				
				
				
				// At 2400 ms the player's damage is applied first, then the enemy's.
				handler.postDelayed(new Runnable() { 
	     			public void run() {
	     				if	( ((musicOn == 1) && (loaded)) || ((musicOn == 2) && (loaded)) ){
	 	    	    		sp.play(smacksoundId, 0.25f, 0.25f, 0, 0, 1.0f);
	     				}
	 					battleText1.setText("Enemy deals: " + (rand_2 + 1) + " + " + mobBonusDamage + " bonus damage - " + savedDef + " player defense, totaling: " + mobDamage);
	     				
     					// The enemy takes its damage here, and the enemy's strike below still
     					// lands in the same round even when this one is fatal.
     					int mobDead = battle.dealDamageMob(playerDamage);


	     				myTextView2.setText(String.valueOf(battle.mobHP));				
	     				if (mobDead == 1){
							battleText2.setText("Enemy defeated!");

							battleEnded = 1;
							
							battleWon = 1;
							
							fightButton.setVisibility(Button.GONE);
							menuButton1.setVisibility(Button.VISIBLE);
							rationButton.setVisibility(Button.GONE);
							grenadeButton.setVisibility(Button.GONE);
							
					    	victoryBanner.setVisibility(View.VISIBLE);
					    	Animation fightAnimation1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fight_start);			    	
					    	victoryBanner.startAnimation(fightAnimation1);
					    	fightAnimation1.setFillAfter(true);

							// In music mode the battle theme pauses now and the title music
							// resumes 750 ms later, on a new Handler.
							if	( (musicOn == 2) )    			{
								handler = new Handler();
								mpBattle.pause();
								
								handler.postDelayed(new Runnable() { 
				     				public void run() {
				     					mp.start();
						     			}
				     				 
				     			}, 750);
							}
						}
	     				
	     				// dealDamagePlayer returns 1 when the player's HP runs out. HP is saved
	     				// either way, so a defeat persists too.
	     				int playerDead = battle.dealDamagePlayer(mobDamage);
	     				
	    				myTextView6.setText(String.valueOf(battle.HP));
	    				
	                	editor.putInt("currentHP", battle.HP); 
	                	editor.commit();

	     				// Defeat sets gameOver, and the next two-button page locks its first
	     				// choice.
	     				if (playerDead == 1){
	    					battleText2.setText("You have been defeated!");

	    					battleEnded = 1;
	    					gameOver = 1;
	    					
	    					battleWon = 0;
	    					
	    					fightButton.setVisibility(Button.GONE);
	    					menuButton1.setVisibility(Button.VISIBLE);
	    					rationButton.setVisibility(Button.GONE);
							grenadeButton.setVisibility(Button.GONE); 
							
					    	defeatBanner.setVisibility(View.VISIBLE);
					    	Animation fightAnimation1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fight_start);			    	
					    	defeatBanner.startAnimation(fightAnimation1);
					    	fightAnimation1.setFillAfter(true);	
							
					    	if	( ((musicOn == 2) )){    			   
				    	    	mpBattle.pause();
				    	    	mp.start();
							}
							
	    				}
	     				// Re-enabled even after the fight ends, but the button is hidden by then.
	     				fightButton.setEnabled(true);
				} }, 2400);
                                            
            }                                                                                    
       });                                                                                          
    	
    }	
	
  
    /**
     * Character sheet. It reads stats, equipment names and owned-item flags from progress, and
     * builds an item list from flags equal to "1". Its medkit button heals 10 HP, saves, and
     * redraws the sheet.
     */
    public void characterSheet() {
    	
    	String defaultValue = "1";
    	String defaultValueInventory = "0";
    	String defaultArmor = "Cloth (+0)";
    	String defaultWeapon = "None (+0)";
    	int defaultValueInt = 1;
        String prefCharacterName = "characterName";
        String prefMaxHP = "maxHP";
        String prefOff = "off";
        String prefDef = "def";
        String prefMoney = "money";
        String prefCurrentHP = "currentHP";
        String prefGrenade = "grenade";

    	SharedPreferences sharedPref = getSharedPreferences("WDPrefs",MODE_PRIVATE);
        String savedCharName = sharedPref.getString(prefCharacterName, defaultValue);
        // savedMaxHP, savedCurrentHP and savedRations are fields because the medkit listener
        // changes them after this method returns.
        savedMaxHP = sharedPref.getInt(prefMaxHP, defaultValueInt); 
        savedCurrentHP = sharedPref.getInt(prefCurrentHP, defaultValueInt);
        int savedOff = sharedPref.getInt(prefOff, defaultValueInt);
        int savedDef = sharedPref.getInt(prefDef, defaultValueInt);
        int savedGrenade = sharedPref.getInt(prefGrenade, defaultValueInt);
        int savedMoney = sharedPref.getInt(prefMoney, defaultValueInt);
        savedRations = sharedPref.getInt("Rations", defaultValueInt);
        
        String savedCurrentArmor = sharedPref.getString("currentArmor", defaultArmor);
        String savedCurrentWeapon = sharedPref.getString("currentWeapon", defaultWeapon);
        
		String savedKnife = sharedPref.getString("Knife", defaultValueInventory);
        String savedSmallKey = sharedPref.getString("Small Key", defaultValueInventory);
        String savedIDCard = sharedPref.getString("ID Card", defaultValueInventory);
		String savedRation = sharedPref.getString("Ration", defaultValueInventory);
		String savedTorch = sharedPref.getString("Torch", defaultValueInventory);
		String savedC4 = sharedPref.getString("C4", defaultValueInventory);
		String savedNugget = sharedPref.getString("Nugget", defaultValueInventory);

		String savedBlueKey = sharedPref.getString("Blue Key", defaultValueInventory);
		String savedRedKey = sharedPref.getString("Red Key", defaultValueInventory);
		String savedGreenKey = sharedPref.getString("Green Key", defaultValueInventory);
		String savedOfficeKeys = sharedPref.getString("Office Keys", defaultValueInventory);
		
		String savedDisguise = sharedPref.getString("Disguise", defaultValueInventory);
		
		String savedWater = sharedPref.getString("Water", defaultValueInventory);
		
		
      // Owned items are appended in a fixed order, each followed by " /". An empty list shows just
      // "Items:".
      String savedInventory = "Items:";
        
        //auto-magic generation of the proper inventory line
        if (savedKnife.equals("1") ){
        	savedInventory = savedInventory + " Knife /"; 
        }
        if (savedSmallKey.equals("1") ){
        	savedInventory= savedInventory + " Small Key /"; 
        }
        if (savedIDCard.equals("1") ){
        	savedInventory= savedInventory + " ID Card /"; 
        }
		if (savedRation.equals("1") ){
			savedInventory= savedInventory + " Travel Rations /"; 
		} 
		if (savedTorch.equals("1") ){
			savedInventory= savedInventory + " Torch /"; 
		} 
		if (savedC4.equals("1") ){
			savedInventory= savedInventory + " C4 /"; 
		} 
		if (savedNugget.equals("1") ){
			savedInventory= savedInventory + " Gold Nugget /"; 
		} 
		if (savedBlueKey.equals("1") ){
			savedInventory= savedInventory + " Blue Key /"; 
		} 
		if (savedRedKey.equals("1") ){
			savedInventory= savedInventory + " Red Key /"; 
		} 
		if (savedGreenKey.equals("1") ){
			savedInventory= savedInventory + " Green Key /"; 
		} 
		if (savedOfficeKeys.equals("1") ){
			savedInventory= savedInventory + " Office Keys /"; 
		}
		if (savedDisguise.equals("1") ){
			savedInventory= savedInventory + " Disguise /"; 
		} 
		if (savedWater.equals("1") ){
			savedInventory= savedInventory + " Water Skin /"; 
		} 
		
        // All values are read before the layout is set, and then put into its views.
        setContentView(R.layout.charactersheet);
        TextView myTextView1 = (TextView) findViewById(R.id.nameDisplay55); 
        myTextView1.setText(savedCharName); 
		 
		TextView myTextView2 = (TextView) findViewById(R.id.healthHeader); 
		myTextView2.setText(String.valueOf(savedCurrentHP)); 
		
		TextView myTextView3 = (TextView) findViewById(R.id.atkHeader); 
		myTextView3.setText(String.valueOf(savedOff)); 
		 
		TextView myTextView4 = (TextView) findViewById(R.id.defHeader); 
		myTextView4.setText(String.valueOf(savedDef)); 
		
		TextView myTextView5 = (TextView) findViewById(R.id.goldHeader); 
		myTextView5.setText(String.valueOf(savedMoney)); 
		
		TextView myTextView7 = (TextView) findViewById(R.id.grenadeHeader); 
		myTextView7.setText(String.valueOf(savedGrenade)); 
		 
		TextView myTextView6 = (TextView) findViewById(R.id.medkitHeader); 
		myTextView6.setText(String.valueOf(savedRations)); 
		
		TextView myTextView8 = (TextView) findViewById(R.id.inventoryDisplay);
		myTextView8.setText(savedInventory); 
		
		TextView armorTextView = (TextView) findViewById(R.id.defenseHeader); 
		armorTextView.setText(savedCurrentArmor); 
		
		TextView weaponTextView = (TextView) findViewById(R.id.attackHeader); 
		weaponTextView.setText(savedCurrentWeapon); 
		
		Button button = (Button) findViewById(R.id.returnFromCharacterSheet); 
	
		Button medkitButton = (Button) findViewById(R.id.characterSheetMedkit); 

		// Zero or negative medkits disable the button.
		if (savedRations <= 0){
			medkitButton.setEnabled(false);
		}
		
		medkitButton.setOnClickListener(new OnClickListener() { 

			@Override
			public void onClick(View arg0) { 

				// For example, 18/22 HP with 2 medkits becomes 22/22 with 1, because the heal is
				// capped at max HP.
				savedRations = savedRations - 1;
				savedCurrentHP = savedCurrentHP + 10;
				if (savedCurrentHP > savedMaxHP){
					savedCurrentHP = savedMaxHP;
				}
				
				SharedPreferences sharedPref = getSharedPreferences("WDPrefs",MODE_PRIVATE);
				SharedPreferences.Editor editor = sharedPref.edit();
				editor.putInt("Rations", savedRations);
				editor.putInt("currentHP", savedCurrentHP);

				editor.commit();
				Toast.makeText(getApplicationContext(), "Healed 10 HP ", Toast.LENGTH_LONG).show();
				// Redrawing re-reads the saved values and disables the button once medkits reach
				// 0.
				characterSheet();
			}  
		}); 
    }    

    /**
     * The dialog's choice comes back as the "result" extra in onActivityResult under request code
     * 1.
     */
    public void openStoryMenu() { //opens the submenu

        Intent intent = new Intent(MainActivity.this, BookmarkDialog.class);
        startActivityForResult(intent, 1);
 
        
    }
    
    /**
     * One handler serves the new-game, options and back-button dialogs, which all use request code
     * 1. A cancelled dialog, or any result but OK, does nothing.
     */
    @Override 
    public void onActivityResult(int requestCode, int resultCode, Intent data) { 
      super.onActivityResult(requestCode, resultCode, data); 
      switch(requestCode) { 
        case (1) : { 
          if (resultCode == Activity.RESULT_OK) { 
              // Each known result string runs its own screen or action. Unknown strings are
              // ignored.
              String result=data.getStringExtra("result");
              
              if (result.equals("sheet")){
            	  characterSheet();
              }
              if (result.equals("placeBookmark")){
            	  setBookmark();
              }
              if (result.equals("bookmarks")){
            	  chooseBookmark();
              }
              if (result.equals("returnToMenu1")){
            	  initTitlePage();
              }
              if (result.equals("newGame1")){
            	  instructions();
              }
              if (result.equals("quitGame")){
            	  finish();
              }
              if (result.equals("mainMenu")){
            	  initTitlePage();
              }
              if (result.equals("sound")){
            	  soundToggle();
              }
              if (result.equals("textdown")){
					// Two dp smaller, but never below 6. The value is stored and the current page
					// reloaded so the change shows at once.
					textsize = textsize - 2;
					if (textsize < 6) {
						textsize = 6;
					}
			   		SharedPreferences sharedPref = getSharedPreferences("WDPrefs",MODE_PRIVATE);
					SharedPreferences.Editor editor = sharedPref.edit();
					editor.putInt("savedTextSize", textsize);						
					editor.commit();
		
					// Reloading the saved page rebuilds it at the new size, and the page's
					// once-only effects are kept from repeating by their guards.
					returnToStory(); 
              }
              if (result.equals("textup")){
					// Two dp larger, capped at 60.
					textsize = textsize + 2;
	
					if (textsize > 60) {
						textsize = 60;
					}

					SharedPreferences sharedPref = getSharedPreferences("WDPrefs",MODE_PRIVATE);
					SharedPreferences.Editor editor = sharedPref.edit();
					editor.putInt("savedTextSize", textsize);						
					editor.commit();

					returnToStory(); 	              
              }
        }
    }
    }
      
    }
	
	/**
	 * Cycles the audio mode and tells the user the new state with a toast.
	 */
	public void soundToggle(){
		
		if (musicOn == 1){ //SoundFX are on, turn to music on state
		
			// Mode 1 → 2 releases any old player and creates a new looping title track, because
			// stopPlaying may have left mp null.
			stopPlaying();

			mp = MediaPlayer.create(this, R.raw.lostmexicancity); 
			mp.setLooping(true);

			mp.setVolume(0.35f,0.35f);

			mp.start();
			musicOn = 2; 
			Toast toastSoundOn = Toast.makeText(this, "Background music enabled, touch again to disable all sound." , Toast.LENGTH_LONG);
			toastSoundOn.show();
		} else if  (musicOn == 2){ //music is on, turn so everything is off
			// Mode 2 → 0 pauses the music. Sound effects are also silenced, because every effect
			// call requires mode 1 or 2.
			mp.pause();
			musicOn = 0; 
			Toast toastSoundOn = Toast.makeText(this, "All Audio OFF" , Toast.LENGTH_LONG);
			toastSoundOn.show();
			
		} else { //all audio is off, turn to sfx on
			
			// Mode 0 → 1 turns effects back on. The music stays paused until the next toggle.
			musicOn =1;
			Toast toastSoundOn = Toast.makeText(this, "Sound Effects ON.  Touch again to enable background music!" , Toast.LENGTH_LONG);
			toastSoundOn.show();
		}
			
	}
	
	/**
	 * Lists the used bookmark slots as buttons. Picking one copies that bookmark file's progress
	 * into the shared progress file and loads its saved page. With no bookmarks, it goes straight
	 * back to the saved page.
	 */
	public void chooseBookmark() { 
		String prefSaveNumber = "saveNumber";

    	    int defaultValueInt = 1;
    			
    		SharedPreferences sharedPref = getSharedPreferences("WDPrefs",MODE_PRIVATE);
    		// The slot count defaults to 1 when it was never written; a new game writes 0.
    		int saveNumber = sharedPref.getInt(prefSaveNumber, defaultValueInt); 
        
            setContentView(R.layout.bookmarks_display);

    		final Button buyFullVersionButton = (Button) findViewById(R.id.buyFromStoreBookmarks); 
        	
        	buyFullVersionButton.setOnClickListener(new OnClickListener(){
        		public void onClick(View view) { 

        			final String url = "market://details?id=com.pelnotor.westwarddystopia"; 
        			Intent intent = new Intent( Intent.ACTION_VIEW );
        			intent.setData(Uri.parse( url ));
        			startActivity(intent);

        		}
        		});
    
    		LinearLayout layout = (LinearLayout) findViewById(R.id.bookmarkLayout2);
    		
    		// Converts 55 dp to pixels, rounding to the nearest whole pixel. For example, density
    		// 2.0 gives 110.
    		float scale = getBaseContext().getResources().getDisplayMetrics().density;
    		int pixels = (int) (55 * scale + 0.5f); 
    		
    	    // One button per used slot, labelled from 1, in the order the slots were filled.
    	    for (int i = 0; i < saveNumber; i++) { //variable is number of saves in the shared prefs
    	    	Button btnTag = new Button(this);
    	        
    	        btnTag.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, pixels));
    	        
    	        btnTag.setText("Bookmark " + (i+1));
    	        btnTag.setId(i);
    	        btnTag.setBackgroundResource(R.drawable.bookmark);
    	        btnTag.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
    	        
    	        layout.addView(btnTag);

    	    	// The 1-based slot number is captured per button, so each listener opens its own
    	    	// "bookmarkN" file.
    	    	int buttonNumber = i+1;
        	        btnTag.setOnClickListener(new OnClickListener() 
	        	        {
	        	            @Override
	        	            public void onClick(View arg0)
	        	            {
	        	            	
	        	            selectedBookmark = buttonNumber;
	        	            
	        	            String saveFile = "bookmark" + String.valueOf(selectedBookmark);
	        	        	// Each bookmark is its own private preferences file, written by
	        	        	// setBookmark.
	        	        	SharedPreferences sharedPref = getSharedPreferences(saveFile,Context.MODE_PRIVATE);
	        	        	
	        	    	    String defaultValue = "1";
	        	    	    String defaultValueInventory = "0"; 
	        	    	    int defaultValueInt = 1;

	        	            String savedPage = "savedPage";
	        		    	String prefCharacterName = "characterName";
	        		        String prefMaxHP = "maxHP";
	        		        String prefOff = "off";
	        		        String prefDef = "def";
	        		        String prefGrenade = "grenade";
	        		        String prefRations = "Rations";
	        		        String prefMoney = "money";
	        		        String prefKnife = "Knife";
	        		        String prefSmallKey = "Small Key";
				        	String prefIDCard = "ID Card";
	        		        
	        		    	String savedPageNumber = sharedPref.getString(savedPage, defaultValue);
	        		    	String savedCharName = sharedPref.getString(prefCharacterName, defaultValue);
	        		        int savedMaxHP = sharedPref.getInt(prefMaxHP, defaultValueInt); 
	        		        int savedCurrentHP = sharedPref.getInt("currentHP", defaultValueInt);
	        		        int savedOff = sharedPref.getInt(prefOff, defaultValueInt);
	        		        int savedDef = sharedPref.getInt(prefDef, defaultValueInt);
	        		        savedGrenade = sharedPref.getInt(prefGrenade, defaultValueInt);
	        		        savedRations = sharedPref.getInt(prefRations, defaultValueInt);
	        		        int savedMoney = sharedPref.getInt(prefMoney, defaultValueInt);
	        		        
	        				String savedKnife = sharedPref.getString(prefKnife, defaultValueInventory);
			                String savedSmallKey = sharedPref.getString(prefSmallKey, defaultValueInventory);
	        		        String savedIDCard = sharedPref.getString(prefIDCard, defaultValueInventory);
			                String savedRation = sharedPref.getString("Ration", defaultValueInventory);
				        	String savedTorch = sharedPref.getString("Torch", defaultValueInventory);
				        	String savedC4 = sharedPref.getString("C4", defaultValueInventory);
			                String savedNugget = sharedPref.getString("Nugget", defaultValueInventory);
			                
			                String savedBlueKey = sharedPref.getString("Blue Key", defaultValueInventory);
			                String savedRedKey = sharedPref.getString("Red Key", defaultValueInventory);
			                String savedGreenKey = sharedPref.getString("Green Key", defaultValueInventory);
			                String savedOfficeKeys = sharedPref.getString("Office Keys", defaultValueInventory);
							
							
							String savedLaserSight = sharedPref.getString("Laser Sight +1", defaultValueInventory);
							

							String savedLeatherArmor = sharedPref.getString("Leather Armor +1", defaultValueInventory);
							String savedRingMail = sharedPref.getString("Ring Mail +2", defaultValueInventory);
							
							String savedAncientVestArmor = sharedPref.getString("Ancient Vest Armor", defaultValueInventory);
						
							
			                String savedHatch = sharedPref.getString("Hatch", defaultValueInventory);
			                String savedSideEntrance = sharedPref.getString("Side Entrance", defaultValueInventory);
			                String savedLieDetector = sharedPref.getString("Lie Detector", defaultValueInventory);
			                
			                String savedShaperAlly = sharedPref.getString("Shaper Ally", defaultValueInventory);  
			                String savedShaper = sharedPref.getString("Shaper", defaultValueInventory);
			                String savedFlippedSwitch = sharedPref.getString("Flipped Switch", defaultValueInventory);
			                String savedBrennoch = sharedPref.getString("Brennoch", defaultValueInventory); 
			                String savedKilledRaithe = sharedPref.getString("Killed Raithe", defaultValueInventory); 
			                String savedRaithe = sharedPref.getString("Raithe", defaultValueInventory); 
			                String savedHelpedElite = sharedPref.getString("Helped Elite", defaultValueInventory); 
			                String savedProppedDoor = sharedPref.getString("Door Propped", defaultValueInventory);
							
							String savedOasis = sharedPref.getString("Oasis", defaultValueInventory);
							String savedMilitaryBase = sharedPref.getString("Military Base", defaultValueInventory);
							String savedArmory = sharedPref.getString("Armory", defaultValueInventory);
							String savedMarket = sharedPref.getString("Been to market", defaultValueInventory); 
							
	        				String savedCurrentArmor = sharedPref.getString("currentArmor", defaultValueInventory);
	        				String savedCurrentWeapon = sharedPref.getString("currentWeapon", defaultValueInventory);
	        				
	        				
	        				String savedDisguise = sharedPref.getString("Disguise", defaultValueInventory);
	        				String savedShieldKey = sharedPref.getString("Shield Key", defaultValueInventory);
	        				String savedCave = sharedPref.getString("Cave", defaultValueInventory);
							String savedHasGrenades = sharedPref.getString("Has Grenades", defaultValueInventory);
							
							String savedScatteredHorses = sharedPref.getString("scatteredHorses", defaultValueInventory);
							String savedWarehouse = sharedPref.getString("Warehouse", defaultValueInventory);
							String savedDoorClosed = sharedPref.getString("Door Closed", defaultValueInventory);
							String savedSecurityCard = sharedPref.getString("Security Card", defaultValueInventory);
							String savedAllKeys = sharedPref.getString("All Keys", defaultValueInventory);
							String savedSkeletonKey= sharedPref.getString("Skeleton Key", defaultValueInventory);
							
							


	        	        	// Only the keys listed here are copied back; flags that setBookmark
	        	        	// does not save keep their current values in the progress file.
	        	        	SharedPreferences sharedPref2 = getSharedPreferences("WDPrefs",MODE_PRIVATE);
	        	        	SharedPreferences.Editor editor = sharedPref2.edit();
	        	        	

	        				editor.putString(savedPage, savedPageNumber);
	        				editor.putString(prefCharacterName, savedCharName); 
	        				editor.putInt(prefMaxHP, savedMaxHP);
	        				editor.putInt("currentHP", savedCurrentHP);
	        				editor.putInt(prefOff, savedOff);
	        				editor.putInt(prefDef, savedDef);
	        				editor.putInt(prefMoney, savedMoney);
	        				editor.putString(prefKnife, savedKnife);
	        				editor.putInt(prefRations, savedRations);
	        				editor.putString(prefSmallKey, savedSmallKey);
	        				editor.putString(prefIDCard, savedIDCard);
	        				editor.putInt(prefGrenade, savedGrenade);
	        				editor.putString("Ration", savedRation);
	        				editor.putString("Torch", savedTorch);
	        				editor.putString("C4", savedC4);
	        				editor.putString("Nugget", savedNugget);
	        				
	        				editor.putString("Blue Key", savedBlueKey);
	        				editor.putString("Red Key", savedRedKey);
	        				editor.putString("Green Key", savedGreenKey);
	        				editor.putString("Skeleton Key", savedSkeletonKey);
	        				
	        				editor.putString("All Keys", savedAllKeys);
	        				editor.putString("Office Keys", savedOfficeKeys);

		        			editor.putString("Laser Sight +1", savedLaserSight);
							editor.putString("Leather Armor +1", savedLeatherArmor);
							editor.putString("Ancient Vest Armor", savedAncientVestArmor);
							editor.putString("Ring Mail +2", savedRingMail);

							editor.putString("Hatch", savedHatch);
							editor.putString("Side Entrance", savedSideEntrance);
							editor.putString("Lie Detector", savedLieDetector);
							
							editor.putString("Shaper Ally", savedShaperAlly);
							editor.putString("Shaper", savedShaper);
							editor.putString("Flipped Switch", savedFlippedSwitch);
							editor.putString("Brennoch", savedBrennoch);
							editor.putString("Killed Raithe", savedKilledRaithe);
							editor.putString("Raithe", savedRaithe); 
							editor.putString("Helped Elite", savedHelpedElite); 
							editor.putString("Door Propped", savedProppedDoor);
							
							editor.putString("Oasis", savedOasis);
							editor.putString("Military Base", savedMilitaryBase);
							editor.putString("Armory", savedArmory);
							editor.putString("Been to market", savedMarket);
							
	        				editor.putString("Disguise", savedDisguise);
	        				editor.putString("Shield Key", savedShieldKey);
	        				editor.putString("Cave", savedCave);
							editor.putString("Has Grenades", savedHasGrenades);
							
							editor.putString("scatteredHorses", savedScatteredHorses);
							editor.putString("Warehouse", savedWarehouse);
							editor.putString("Door Closed", savedDoorClosed);
							editor.putString("Security Card", savedSecurityCard);
							
							editor.putString("currentArmor", savedCurrentArmor);
							editor.putString("currentWeapon", savedCurrentWeapon);
	        				
							editor.commit(); 
							
		        	    	// Loads the bookmark's page. battleEnded is not cleared here, so a
		        	    	// pending event flag would still add the "DONE" suffix.
		        	    	loadPage(savedPageNumber);
	        	              
	        	            }
	        	        });
    	    }
    	    
    	    // With no saved slots, the list stays empty and the current page reloads with a toast.
    	    if (saveNumber == 0){
    			String savedPage = "savedPage";
    			savedPageNum = sharedPref.getString(savedPage, "1");
    	    	loadPage(savedPageNum);
    			Toast toastBookmark = Toast.makeText(this, "No bookmarks found. Returning to page " + savedPageNum , Toast.LENGTH_LONG);
    			toastBookmark.show();
    			
    	    }
		
	}
	
	/**
	 * Copies the current progress into the next "bookmarkN" file and increments the slot count.
	 * Only two slots exist: counts 0 and 1 write bookmark1 and bookmark2, and at 2 a "no more
	 * bookmarks" toast is shown.
	 */
	public void setBookmark() {
	    String defaultValue = "1";
	    String defaultValueInventory = "0"; 
	    int defaultValueInt = 1;
	    
        String savedPage = "savedPage";
    	String prefCharacterName = "characterName";
        String prefMaxHP = "maxHP";
        String prefOff = "off";
        String prefDef = "def";
        String prefGrenade = "grenade";
        String prefRations = "Rations";
        String prefMoney = "money";
        String prefSaveNumber = "saveNumber";
        String prefKnife = "Knife";
        String prefSmallKey = "Small Key";
        String prefIDCard = "ID Card";
		
    	SharedPreferences sharedPref = getSharedPreferences("WDPrefs",MODE_PRIVATE);
    	SharedPreferences.Editor editor = sharedPref.edit();
    	
    	String savedCharName = sharedPref.getString(prefCharacterName, defaultValue);
        int savedMaxHP = sharedPref.getInt(prefMaxHP, defaultValueInt); 
        int savedCurrentHP = sharedPref.getInt("currentHP", defaultValueInt);
        int savedOff = sharedPref.getInt(prefOff, defaultValueInt);
        int savedDef = sharedPref.getInt(prefDef, defaultValueInt);
        savedGrenade = sharedPref.getInt(prefGrenade, defaultValueInt);
        savedRations = sharedPref.getInt(prefRations, defaultValueInt);
        // Read with a default of 1, so if it was never written, the first bookmark goes to
        // bookmark2.
        int saveNumber = sharedPref.getInt(prefSaveNumber, defaultValueInt);
        int savedMoney = sharedPref.getInt(prefMoney, defaultValueInt);
        
		String savedKnife = sharedPref.getString(prefKnife, defaultValueInventory);
        String savedSmallKey = sharedPref.getString(prefSmallKey, defaultValueInventory);
        String savedIDCard = sharedPref.getString(prefIDCard, defaultValueInventory);
        savedPageNum = sharedPref.getString(savedPage, defaultValue);

        //save to the next incremental shared prefs file, bookmark1 bookmark2 etc.
        
        if (saveNumber < 2){ 
	        // The flag and item values are read only when a slot is free; they are the same keys
	        // chooseBookmark restores.
	        String savedRation = sharedPref.getString("Ration", defaultValueInventory);
	        String savedTorch = sharedPref.getString("Torch", defaultValueInventory);
	        String savedC4 = sharedPref.getString("C4", defaultValueInventory);
	        String savedNugget = sharedPref.getString("Nugget", defaultValueInventory);
	        
	        String savedBlueKey = sharedPref.getString("Blue Key", defaultValueInventory);
	        String savedRedKey = sharedPref.getString("Red Key", defaultValueInventory);
	        String savedGreenKey = sharedPref.getString("Green Key", defaultValueInventory);
	        String savedSkeletonKey = sharedPref.getString("Skeleton Key", defaultValueInventory);
	        String savedAllKeys = sharedPref.getString("All Keys", defaultValueInventory);
	        String savedOfficeKeys = sharedPref.getString("Office Keys", defaultValueInventory);
			

			String savedLaserSight = sharedPref.getString("Laser Sight +1", defaultValueInventory);
			
			
			String savedLeatherArmor = sharedPref.getString("Leather Armor +1", defaultValueInventory);
			String savedRingMail = sharedPref.getString("Ring Mail +2", defaultValueInventory);
			
			String savedAncientVestArmor = sharedPref.getString("Ancient Vest Armor", defaultValueInventory);
		
			
	        String savedHatch = sharedPref.getString("Hatch", defaultValueInventory);
	        String savedSideEntrance = sharedPref.getString("Side Entrance", defaultValueInventory);
	        String savedLieDetector = sharedPref.getString("Lie Detector", defaultValueInventory);
	        
	        String savedShaperAlly = sharedPref.getString("Shaper Ally", defaultValueInventory);  
	        String savedShaper = sharedPref.getString("Shaper", defaultValueInventory);
	        String savedFlippedSwitch = sharedPref.getString("Flipped Switch", defaultValueInventory);
	        String savedBrennoch = sharedPref.getString("Brennoch", defaultValueInventory); 
	        String savedKilledRaithe = sharedPref.getString("Killed Raithe", defaultValueInventory); 
	        String savedRaithe = sharedPref.getString("Raithe", defaultValueInventory); 
	        String savedHelpedElite = sharedPref.getString("Helped Elite", defaultValueInventory); 
	        String savedProppedDoor = sharedPref.getString("Door Propped", defaultValueInventory);
			
			String savedArmory = sharedPref.getString("Armory", defaultValueInventory);
			String savedOasis = sharedPref.getString("Oasis", defaultValueInventory);
			String savedMilitaryBase = sharedPref.getString("Military Base", defaultValueInventory);
			String savedMarket = sharedPref.getString("Been to market", defaultValueInventory); 
			
			String savedCurrentArmor = sharedPref.getString("currentArmor", defaultValueInventory);
			String savedCurrentWeapon = sharedPref.getString("currentWeapon", defaultValueInventory);
			
			
			String savedDisguise = sharedPref.getString("Disguise", defaultValueInventory);
			String savedShieldKey = sharedPref.getString("Shield Key", defaultValueInventory);
			String savedCave = sharedPref.getString("Cave", defaultValueInventory);
			String savedHasGrenades = sharedPref.getString("Has Grenades", defaultValueInventory);
			
			String savedScatteredHorses = sharedPref.getString("scatteredHorses", defaultValueInventory);
			String savedWarehouse = sharedPref.getString("Warehouse", defaultValueInventory);
			String savedDoorClosed = sharedPref.getString("Door Closed", defaultValueInventory);
			String savedSecurityCard = sharedPref.getString("Security Card", defaultValueInventory);
			
        	// The count is committed before the bookmark file is written, so the new slot number
        	// names the file.
        	saveNumber = saveNumber + 1;
        	editor.putInt(prefSaveNumber, saveNumber); 
    		editor.commit();	
    		
	        // For example, a count of 0 becomes 1 and writes "bookmark1".
	        String saveFile = "bookmark" + String.valueOf(saveNumber);
	    	
	    	SharedPreferences sharedPref2 = getSharedPreferences(saveFile,MODE_PRIVATE);
	    	SharedPreferences.Editor editor2 = sharedPref2.edit();
	    	
	    	editor2.putString(savedPage, savedPageNum);
	    	editor2.putString(prefCharacterName, savedCharName); 
	    	editor2.putInt(prefMaxHP, savedMaxHP);
	    	editor2.putInt("currentHP", savedCurrentHP);
	    	editor2.putInt(prefOff, savedOff);
	    	editor2.putInt(prefDef, savedDef);
	    	editor2.putInt(prefMoney, savedMoney);
	    	editor2.putString(prefKnife, savedKnife);
	    	editor2.putInt(prefRations, savedRations);
	    	editor2.putString(prefSmallKey, savedSmallKey);
	    	editor2.putString(prefIDCard, savedIDCard);
	    	editor2.putInt(prefGrenade, savedGrenade);
	    	editor2.putString("Ration", savedRation);
	    	editor2.putString("Torch", savedTorch);
	    	editor2.putString("C4", savedC4);
	    	editor2.putString("Nugget", savedNugget);
	    	
	    	editor2.putString("Blue Key", savedBlueKey);
	    	editor2.putString("Red Key", savedRedKey);
	    	editor2.putString("Green Key", savedGreenKey);
	    	editor2.putString("Skeleton Key", savedSkeletonKey);

	    	editor2.putString("All Keys", savedAllKeys);
	    	editor2.putString("Office Keys", savedOfficeKeys);
			
			editor2.putString("Laser Sight +1", savedLaserSight);
			editor2.putString("Leather Armor +1", savedLeatherArmor);
			editor2.putString("Ancient Vest Armor", savedAncientVestArmor);
			editor2.putString("Ring Mail +2", savedRingMail);

	    	editor2.putString("Hatch", savedHatch);
	    	editor2.putString("Side Entrance", savedSideEntrance);
	    	editor2.putString("Lie Detector", savedLieDetector);
			

	    	editor2.putString("Shaper Ally", savedShaperAlly);
	    	editor2.putString("Shaper", savedShaper);
	    	editor2.putString("Flipped Switch", savedFlippedSwitch);
	    	editor2.putString("Brennoch", savedBrennoch);
	    	editor2.putString("Killed Raithe", savedKilledRaithe);
	    	editor2.putString("Raithe", savedRaithe); 
	    	editor2.putString("Helped Elite", savedHelpedElite); 
	    	editor2.putString("Door Propped", savedProppedDoor);
			
			
	    	editor2.putString("Oasis", savedOasis);
	    	editor2.putString("Military Base", savedMilitaryBase);
	    	editor2.putString("Armory", savedArmory);
	    	editor2.putString("Been to market", savedMarket);
			
	    	editor2.putString("currentArmor", savedCurrentArmor);
	    	editor2.putString("currentWeapon", savedCurrentWeapon);
			
	    	editor2.putString("Disguise", savedDisguise);
	    	editor2.putString("Shield Key", savedShieldKey);
	    	editor2.putString("Cave", savedCave);
			editor2.putString("Has Grenades", savedHasGrenades);
			
			editor2.putString("scatteredHorses", savedScatteredHorses);
			editor2.putString("Warehouse", savedWarehouse);
			editor2.putString("Door Closed", savedDoorClosed);
			editor2.putString("Security Card", savedSecurityCard);

	    	editor2.commit(); 
	    	
			Toast toastBookmark = Toast.makeText(this, "Bookmark Set in space " + saveFile + ". More bookmarks available in full version!" , Toast.LENGTH_LONG);
			toastBookmark.show();
	  
        } else {
        	Toast toastBookmark = Toast.makeText(this, "No more bookmarks available" , Toast.LENGTH_LONG);
			toastBookmark.show();
        }
	}
	
	  /**
	   * In music mode, a new title track is started, since onPause left the old one paused. The
	   * sound pool is rebuilt if it is not marked as loaded.
	   */
	  @Override
	  public void onResume() {
	    super.onResume();
	    
		// stopPlaying releases the paused player first, so two title tracks never play at once.
		if	(musicOn == 2)    			{
	    	stopPlaying();

			mp = MediaPlayer.create(this, R.raw.lostmexicancity);
			mp.setLooping(true);
			mp.setVolume(0.35f,0.35f);
			mp.start();
		}
		
	    // onPause releases the pool in effects-only mode, so it is rebuilt here with all six
	    // samples.
	    if (!loaded) {
		    sp.release(); // the previous pool goes before its replacement
		    sp = new SoundPool(9, AudioManager.STREAM_MUSIC, 0);
			sp.setOnLoadCompleteListener(new OnLoadCompleteListener() {
		        @Override
		        public void onLoadComplete(SoundPool sp, int sampleId,
		                        int status) {
		                if (status == 0) {
		                    loaded = true;
		                }
		           }
		    });
			dicesoundId = sp.load(this, R.raw.dice, 1); 
			gunfire1soundId = sp.load(this, R.raw.gunfire1, 1);
			smacksoundId = sp.load(this, R.raw.smack, 1); 
			cellardoorsoundId = sp.load(this, R.raw.cellardoor, 1); 
			grenadesoundId = sp.load(this, R.raw.grenade, 1);
			pageturn3soundId = sp.load(this, R.raw.pageturn3, 1);
		}
	    
	  }

	  /**
	   * Pauses whichever tracks are playing. In effects-only mode it also releases the sound pool
	   * and clears loaded, so onResume or the next loadPage rebuilds it.
	   */
	  @Override
	  public void onPause() {
		    if (mp.isPlaying()){
		    	mp.pause();
		    }
		    if (mpBattle.isPlaying()){
		    	mpBattle.pause();
		    }
	    super.onPause();
	    // The pool is released only in mode 1; in other modes it is kept across the pause.
	    if ((musicOn == 1) && (loaded)) {
	    sp.release();
	    loaded = false;
	    }

	  }

	  /**
	   * Releases both tracks and the sound pool once the activity is gone.
	   */
	  @Override
	  public void onDestroy() {
		    // Releases the title player through stopPlaying, which skips it when it is already
		    // null, then releases the battle player and the pool.
		    stopPlaying();
		    mpBattle.release();
		    sp.release();
	    super.onDestroy();
	  }
	  

		/**
		 * Back opens a confirmation dialog instead of closing the activity. Its choice comes back
		 * under request code 1 like the other dialogs.
		 */
		@Override
		public void onBackPressed() {

			Intent intent = new Intent(MainActivity.this, BackButtonPushed.class);
	        startActivityForResult(intent, 1);

		}

		/**
		 * Stops, resets and releases the title player, then nulls it. Callers must create a new
		 * one before using mp again.
		 */
		private void stopPlaying() {
			if (mp != null) {
				mp.stop();
				mp.reset();
				mp.release();
				mp = null;
			}
		}
}
