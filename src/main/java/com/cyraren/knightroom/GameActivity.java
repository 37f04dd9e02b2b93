/*
 * Runs the play screen of a point-and-click puzzle game. onCreate sets up sixteen inventory slots,
 * the header buttons and a banner ad. onChange then swaps one scene layout at a time into mStage
 * and calls that layout's setup method, which binds the scene's click points. Progress flags, dial
 * digits and item values live in the Global application object: scenes read them to pick pictures
 * and write them when the player acts. A first tap on a slot selects it in global.selected, a
 * second opens its panel through onViewItem, and selectRelease clears the selection. Timed frame
 * sequences share one handler, which onDestroy empties.
 */
package com.cyraren.knightroom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class GameActivity extends Activity {
	/**
	 * The Application cast to Global in onCreate. Scenes keep their state there rather than in
	 * this activity, so the values outlive a recreation of the screen. onDestroy sets this
	 * reference to null.
	 */
	Global global;
	Activity activity;
	/**
	 * Close button of the item panel. onViewItem looks it up again after each inflate, because
	 * removeAllViews discards the previous panel together with its button.
	 */
	ImageButton closeBtn;
	/**
	 * Container for the item panel. onViewItem finds it, clears it and inflates one aboutN layout
	 * into it, and the close button clears it again.
	 */
	private RelativeLayout aboutFrame;

	String appName;												//パッケージの名前
	/**
	 * Holds the Intent of the latest activity start, from either the header buttons or the restart
	 * button. Each start builds a fresh Intent into it.
	 */
	private Intent intent;
	/**
	 * Opening sequence played by openxx. The start button cancels it and sets the field to null,
	 * and onDestroy nulls it as well.
	 */
	private AnimatorSet openingAnimation = new AnimatorSet();		//アニメーションセット
	/**
	 * Closing sequence shared by ending1 and ending2. end0xx leads into only one of the two, so
	 * the set is filled once per game.
	 */
	private AnimatorSet endingAnimation = new AnimatorSet();		//アニメーションセット
	/**
	 * Built while the activity is constructed on the main thread, so it posts to the main looper
	 * and every delayed Runnable may touch views. All scenes share this one handler, which lets
	 * removeCallbacksAndMessages(null) drop every pending step at once.
	 */
	Handler handler = new Handler();

	/**
	 * Holds the current scene. onChange empties it and inflates the next layout into it.
	 */
	private RelativeLayout mStage;
	/**
	 * Header views that onCreate wires to open the setup, Pesimari and Line activities.
	 */
	private View title_system;
	private View title_pesimari;
	private View title_line;
	/**
	 * Persistence helper. onCreate loads through it when reshantei is 0, and onStop saves through
	 * it.
	 */
	Save save;

	/**
	 * Inventory slot buttons. Slot N shows and reacts to global.itemN, its background marks the
	 * selection, and selectRelease resets all sixteen backgrounds.
	 */
	private ImageButton item1;
	private ImageButton item2;
	private ImageButton item3;
	private ImageButton item4;
	private ImageButton item5;
	private ImageButton item6;
	private ImageButton item7;
	private ImageButton item8;

	private ImageButton item9;
	private ImageButton item10;
	private ImageButton item11;
	private ImageButton item12;
	private ImageButton item13;
	private ImageButton item14;
	private ImageButton item15;
	private ImageButton item16;

	/**
	 * Image button inside the current item panel. It is reassigned whenever onViewItem inflates a
	 * panel that has one, and the panel listeners read the field, so they act on the panel now on
	 * screen.
	 */
	private ImageButton aboutItem;

	/**
	 * Sets up the screen and resumes play. The first_stage switch chooses between the opening and
	 * a resumed game, and the slot listeners are bound after it, so they exist in both cases.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Hides the status bar for this window before the layout is set.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_game);

		appName = getPackageName();								//パッケージの名前を取得
		activity = this;
		global = (Global) this.getApplication(); 			//	グローバル変数

		// Found before any onChange call, since onChange inflates every scene into it.
		mStage = (RelativeLayout) findViewById(R.id.game_stage_layout);
		title_system = findViewById(R.id.game_setup);
		title_pesimari = findViewById(R.id.game_Pesimari);
		title_line = findViewById(R.id.game_Line);

		// アイテムの各ボタンのオブジェクトを取得
		item1 = (ImageButton) findViewById(R.id.item1);
		item2 = (ImageButton) findViewById(R.id.item2);
		item3 = (ImageButton) findViewById(R.id.item3);
		item4 = (ImageButton) findViewById(R.id.item4);
		item5 = (ImageButton) findViewById(R.id.item5);
		item6 = (ImageButton) findViewById(R.id.item6);
		item7 = (ImageButton) findViewById(R.id.item7);
		item8 = (ImageButton) findViewById(R.id.item8);
		item9 = (ImageButton) findViewById(R.id.item9);
		item10 = (ImageButton) findViewById(R.id.item10);
		item11 = (ImageButton) findViewById(R.id.item11);
		item12 = (ImageButton) findViewById(R.id.item12);
		item13 = (ImageButton) findViewById(R.id.item13);
		item14 = (ImageButton) findViewById(R.id.item14);
		item15 = (ImageButton) findViewById(R.id.item15);
		item16 = (ImageButton) findViewById(R.id.item16);

		// Created before the reshantei branch below, which loads saved values through it.
		save = new Save(this);

		//バナーAD
		{
			// AdViewのオブジェクトを取得
			AdView adView = (AdView) findViewById(R.id.game_adView);
			// AdRequestのインスタンスを生成
			AdRequest adRequest = new AdRequest.Builder().build();
			// AdViewにAdReqestを読み込ませる
			adView.loadAd(adRequest);
		}

		// タイトルの各ボタンに押されたときのイベントを設定する
		title_system.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// setteigamen 1 tells onPause not to stop the music, so the track keeps playing
				// into the setup screen.
				global.setteigamen = 1;
				intent = new Intent(getApplicationContext(), SetupActivity.class);
				// With CLEAR_TOP, an instance of the target that is already in the task is brought
				// forward and the activities above it are closed, instead of a new copy being
				// stacked.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});

		// Unlike the setup button, this one leaves setteigamen as it is, so onPause stops the
		// music on the way out while that flag is 0.
		title_pesimari.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same flags as the setup button, so no second copy of Pesimari is stacked.
				intent = new Intent(getApplicationContext(), PesimariActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});

		title_line.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same flags as the setup button, so no second copy of Line is stacked.
				intent = new Intent(getApplicationContext(), LineActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});

		// Saved values are loaded and music is started only when reshantei is 0. Any other value
		// keeps the Global fields as they stand.
		if (global.reshantei == 0) {
			save.onLoadonStop();
			//音楽を鳴らす設定になっていたら、音楽を再生
			if (global.sound) {
				global.musicStart();
			}
		}

		// onPause sets first_stage to 1, so the opening plays only while it is still 0. A
		// recreated screen takes case 1, repaints the owned items and resumes at r1xx. Any other
		// value inflates no scene at all.
		switch (global.first_stage) {
			case 0:
				onChange(R.layout.openxx);
				break;
			case 1:
				// Each switch repaints one slot from its saved value. A value of 0, or a negative
				// value for an item that is used or placed, falls to default and keeps the blank
				// layout image. Example: item8 at 3 shows l_item8_3.
				switch (global.item1) {
					case 1:
						item1.setImageResource(R.drawable.l_item1_1);
						break;

					default:
						break;
				}
				switch (global.item2) {
					case 1:
						item2.setImageResource(R.drawable.l_item2_1);
						break;

					default:
						break;
				}
				switch (global.item3) {
					case 1:
						item3.setImageResource(R.drawable.l_item3_1);
						break;

					default:
						break;
				}
				switch (global.item4) {
					case 1:
						item4.setImageResource(R.drawable.l_item4_1);
						break;

					default:
						break;
				}
				switch (global.item5) {
					case 1:
						item5.setImageResource(R.drawable.l_item5_1);
						break;

					default:
						break;
				}
				switch (global.item6) {
					case 1:
						item6.setImageResource(R.drawable.l_item6_1);
						break;

					default:
						break;
				}
				switch (global.item7) {
					case 1:
						item7.setImageResource(R.drawable.l_item7_1);
						break;

					default:
						break;
				}
				// Item 8 has four stages, and each stage has its own picture. The stage rises as
				// item 8 is combined with items 5 and 6 on its panel.
				switch (global.item8) {
					case 1:
						item8.setImageResource(R.drawable.l_item8_1);
						break;
					case 2:
						item8.setImageResource(R.drawable.l_item8_2);
						break;
					case 3:
						item8.setImageResource(R.drawable.l_item8_3);
						break;
					case 4:
						item8.setImageResource(R.drawable.l_item8_4);
						break;

					default:
						break;
				}
				switch (global.item9) {
					case 1:
						item9.setImageResource(R.drawable.l_item9_1);
						break;

					default:
						break;
				}
				switch (global.item10) {
					case 1:
						item10.setImageResource(R.drawable.l_item10_1);
						break;

					default:
						break;
				}
				// Item 11 passes through stages 1 to 3 in the bird, reba and holder scenes. Its
				// negative values, set while it sits in one of those places, keep the blank image.
				switch (global.item11) {
					case 1:
						item11.setImageResource(R.drawable.l_item11_1);
						break;
					case 2:
						item11.setImageResource(R.drawable.l_item11_2);
						break;
					case 3:
						item11.setImageResource(R.drawable.l_item11_3);
						break;

					default:
						break;
				}
				switch (global.item12) {
					case 1:
						item12.setImageResource(R.drawable.l_item12_1);
						break;

					default:
						break;
				}
				switch (global.item13) {
					case 1:
						item13.setImageResource(R.drawable.l_item13_1);
						break;

					default:
						break;
				}
				switch (global.item14) {
					case 1:
						item14.setImageResource(R.drawable.l_item14_1);
						break;
					case 2:
						item14.setImageResource(R.drawable.l_item14_1);
						break;

					default:
						break;
				}
				switch (global.item15) {
					case 1:
						item15.setImageResource(R.drawable.l_item15_1);
						break;
					case 2:
						item15.setImageResource(R.drawable.l_item15_1);
						break;
					case 3:
						item15.setImageResource(R.drawable.l_item15_3);
						break;

					default:
						break;
				}
				switch (global.item16) {
					case 1:
						item16.setImageResource(R.drawable.l_item16_1);
						break;

					default:
						break;
				}
				// The scene that was open is not stored here: whatever was open before, a resumed
				// game enters at r1xx.
				onChange(R.layout.r1xx);			//		次の画面へ
				break;


			default:
				break;
		}

		// Slot listener, repeated for all sixteen slots with their own numbers. A tap on an owned
		// slot that is not selected clears the others and selects it. A tap on the slot that is
		// already selected stores its number in aboutFrame and opens its panel. The selection
		// stays set while the panel is shown, so a scene can test global.selected to use the item.
		item1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A value of 0 or below means the item is not owned or is in use elsewhere, so
				// such a slot ignores taps.
				if(global.item1 >= 1){
					switch (global.selected) {
						case 1:
							global.aboutFrame = 1;
							onViewItem();
							break;

						default:
							// selectRelease resets selected to 0, so it must run before the new
							// number is stored.
							selectRelease();
							global.selected = 1;
							item1.setBackgroundResource(R.drawable.item_selected);
							break;
					}

				}
			}
		});

		// Item 2 is set to 1 only by the pickup in r4kg4up and does not change again in this
		// class, so once taken the slot stays usable. r1drup2's click point checks for this
		// selection.
		item2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(global.item2 >= 1){
					switch (global.selected) {
						case 2:
							global.aboutFrame = 2;
							onViewItem();
							break;

						default:
							selectRelease();
							global.selected = 2;
							item2.setBackgroundResource(R.drawable.item_selected);
							break;
					}
				}
			}
		});

		// Item 3 comes from r3kg3op and is not consumed. r1ware0's click point checks for
		// selection 3.
		item3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(global.item3 >= 1){
					switch (global.selected) {
						case 3:
							global.aboutFrame = 3;
							onViewItem();
							break;

						default:
							selectRelease();
							global.selected = 3;
							item3.setBackgroundResource(R.drawable.item_selected);
							break;
					}
				}
			}
		});

		// Item 4 comes from r4kn2uekg5op0. It drops to -1 when used in r2kg2op1x or r2kg2op1up,
		// after which this slot ignores taps.
		item4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(global.item4 >= 1){
					switch (global.selected) {
						case 4:
							global.aboutFrame = 4;
							onViewItem();
							break;

						default:
							selectRelease();
							global.selected = 4;
							item4.setBackgroundResource(R.drawable.item_selected);
							break;
					}
				}

			}
		});

		// Item 5 comes from r2kn1sitaopenx. Selecting it and tapping item 8's panel moves item 8
		// on from stage 1 or stage 3.
		item5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(global.item5 >= 1){
					switch (global.selected) {
						case 5:
							global.aboutFrame = 5;
							onViewItem();
							break;

						default:
							selectRelease();
							global.selected = 5;
							item5.setBackgroundResource(R.drawable.item_selected);
							break;
					}
				}

			}
		});

		// Item 6 comes from r4kn2sita. Selecting it and tapping item 8's panel moves item 8 on
		// from stage 1 or stage 2.
		item6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(global.item6 >= 1){
					switch (global.selected) {
						case 6:
							global.aboutFrame = 6;
							onViewItem();
							break;

						default:
							selectRelease();
							global.selected = 6;
							item6.setBackgroundResource(R.drawable.item_selected);
							break;
					}
				}

			}
		});

		// Item 7 comes from r2kg2opcl, and its panel has a one-tap picture change.
		item7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(global.item7 >= 1){
					switch (global.selected) {
						case 7:
							global.aboutFrame = 7;
							onViewItem();
							break;

						default:
							selectRelease();
							global.selected = 7;
							item7.setBackgroundResource(R.drawable.item_selected);
							break;
					}
				}

			}
		});

		// Item 8 runs through stages 1 to 4. At stage 4, selecting it and tapping the panel of
		// item 14 or item 15 gives that item its stage 2.
		item8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(global.item8 >= 1){
					switch (global.selected) {
						case 8:
							global.aboutFrame = 8;
							onViewItem();
							break;

						default:
							selectRelease();
							global.selected = 8;
							item8.setBackgroundResource(R.drawable.item_selected);
							break;
					}
				}
			}
		});

		// Item 9 comes from r3ch2op. It is -1 while it sits on a spot in r3bird1 and returns to 1
		// when taken off.
		item9.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(global.item9 >= 1){
					switch (global.selected) {
						case 9:
							global.aboutFrame = 9;
							onViewItem();
							break;

						default:
							selectRelease();
							global.selected = 9;
							item9.setBackgroundResource(R.drawable.item_selected);
							break;
					}
				}
			}
		});

		// Item 10 comes from r2kg1open1 and follows the same spot rule as item 9.
		item10.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(global.item10 >= 1){
					switch (global.selected) {
						case 10:
							global.aboutFrame = 10;
							onViewItem();
							break;

						default:
							selectRelease();
							global.selected = 10;
							item10.setBackgroundResource(R.drawable.item_selected);
							break;
					}
				}
			}
		});

		// Item 11 takes the most values: 1 when found, -1 on a bird spot, 2 from r3birdmove, -2 in
		// r4kn2ue1reba, 3 once taken back, and -3 in a holder. Only the positive stages pass the
		// guard.
		item11.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(global.item11 >= 1){
					switch (global.selected) {
						case 11:
							global.aboutFrame = 11;
							onViewItem();
							break;

						default:
							selectRelease();
							global.selected = 11;
							item11.setBackgroundResource(R.drawable.item_selected);
							break;
					}
				}
			}
		});

		// Item 12 is -2 while it lies untaken in r22kn1uex, 1 once taken, and -1 in a holder. The
		// value -2 fails the guard, so the slot cannot be selected before pickup.
		item12.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(global.item12 >= 1){
					switch (global.selected) {
						case 12:
							global.aboutFrame = 12;
							onViewItem();
							break;

						default:
							selectRelease();
							global.selected = 12;
							item12.setBackgroundResource(R.drawable.item_selected);
							break;
					}
				}
			}
		});

		// Item 13 comes from r3ch1op3. r2kg1key's click point checks for selection 13.
		item13.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(global.item13 >= 1){
					switch (global.selected) {
						case 13:
							global.aboutFrame = 13;
							onViewItem();
							break;

						default:
							selectRelease();
							global.selected = 13;
							item13.setBackgroundResource(R.drawable.item_selected);
							break;
					}
				}
			}
		});

		// Item 14 is 1 from r1drup1, 2 after taking item 8, and -1 once merged into item 15.
		// r4kn2uekg5cov's click point checks for selection 14.
		item14.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(global.item14 >= 1){
					switch (global.selected) {
						case 14:
							global.aboutFrame = 14;
							onViewItem();
							break;

						default:
							selectRelease();
							global.selected = 14;
							item14.setBackgroundResource(R.drawable.item_selected);
							break;
					}
				}
			}
		});

		// Item 15 is 1 from r1drup2, 2 after taking item 8, and 3 after merging with item 14.
		// r1drup3 needs it selected at stage 3.
		item15.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(global.item15 >= 1){
					switch (global.selected) {
						case 15:
							global.aboutFrame = 15;
							onViewItem();
							break;

						default:
							selectRelease();
							global.selected = 15;
							item15.setBackgroundResource(R.drawable.item_selected);
							break;
					}
				}
			}
		});

		// Item 16 comes from r23kn1uex. end0xx shows the second ending when it is 1.
		item16.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(global.item16 >= 1){
					switch (global.selected) {
						case 16:
							global.aboutFrame = 16;
							onViewItem();
							break;

						default:
							selectRelease();
							global.selected = 16;
							item16.setBackgroundResource(R.drawable.item_selected);
							break;
					}
				}
			}
		});
	}


    /**
     * Rebuilds the item panel for global.aboutFrame. It clears the frame and inflates aboutN; for
     * items 7, 8, 11, 12, 14 and 15 it also finds about_item and binds what a tap on it does.
     * Several branches change an item's stage and call this method again, so the panel redraws for
     * the new stage. The close button is looked up after the switch, so each aboutN layout is
     * expected to carry about_x.
     */
    private void onViewItem() {
        aboutFrame = (RelativeLayout) findViewById(R.id.game_about_frame);
        // Cleared first so that a repeat call replaces the panel rather than adding a second one
        // inside the frame.
        aboutFrame.removeAllViews();
        switch (global.aboutFrame){
            case 1: getLayoutInflater().inflate(R.layout.about1, aboutFrame); break;
            case 2: getLayoutInflater().inflate(R.layout.about2, aboutFrame); break;
            case 3: getLayoutInflater().inflate(R.layout.about3, aboutFrame); break;
            case 4: getLayoutInflater().inflate(R.layout.about4, aboutFrame); break;
            case 5: getLayoutInflater().inflate(R.layout.about5, aboutFrame); break;
            case 6: getLayoutInflater().inflate(R.layout.about6, aboutFrame); break;
            // Item 7's picture changes to item7_2 on the first tap, and the listener then removes
            // itself. No Global value changes, so reopening the panel shows the first picture
            // again.
            case 7:
                getLayoutInflater().inflate(R.layout.about7, aboutFrame);
                aboutItem = (ImageButton) findViewById(R.id.about_item);
                aboutItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        aboutItem.setBackgroundResource(R.drawable.item7_2);
                        v.setOnClickListener(null);
                    }
                });
                break;
            case 8:
                getLayoutInflater().inflate(R.layout.about8, aboutFrame);
                aboutItem = (ImageButton) findViewById(R.id.about_item);
                // Stage rules for item 8: stage 1 with item 5 selected gives 2, and with item 6
                // selected gives 3; stage 2 with item 6 gives 4; stage 3 with item 5 gives 4.
                // Using items 5 and 6 in either order thus ends at stage 4. Other selections do
                // nothing and keep the listener.
                switch (global.item8){
                    case 1: aboutItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (global.selected){
                                case 5:
                                    // The slot image changes together with the value, so the
                                    // inventory bar matches the new stage.
                                    global.item8 = 2;
                                    item8.setImageResource(R.drawable.l_item8_2);
                                    if(global.chime){global.chmStart();}
                                    selectRelease();
                                    v.setOnClickListener(null);
                                    // aboutFrame is still 8, so this redraw shows the panel for
                                    // the new stage, bound with that stage's listener.
                                    onViewItem();
                                    break;
                                case 6:
                                    global.item8 = 3;
                                    item8.setImageResource(R.drawable.l_item8_3);
                                    if(global.chime){global.chmStart();}
                                    selectRelease();
                                    v.setOnClickListener(null);
                                    onViewItem();
                                    break;
                            }
                        }
                    });break;
                    case 2:
                        aboutItem.setBackgroundResource(R.drawable.item8_2);
                        aboutItem.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (global.selected){
                                    case 6:
                                        global.item8 = 4;
                                        item8.setImageResource(R.drawable.l_item8_4);
                                        if(global.chime){global.chmStart();}
                                        selectRelease();
                                        v.setOnClickListener(null);
                                        onViewItem();
                                        break;
                                }
                            }
                        });break;
                    case 3:
                        aboutItem.setBackgroundResource(R.drawable.item8_3);
                        aboutItem.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (global.selected){
                                    case 5:
                                        global.item8 = 4;
                                        item8.setImageResource(R.drawable.l_item8_4);
                                        if(global.chime){global.chmStart();}
                                        selectRelease();
                                        v.setOnClickListener(null);
                                        onViewItem();
                                        break;
                                }
                            }
                        }); break;
                    // Stage 4 binds no listener; the panel only shows the finished item.
                    case 4:
                        aboutItem.setBackgroundResource(R.drawable.item8_4);
                        break;
                }
                break;
            case 9: getLayoutInflater().inflate(R.layout.about9, aboutFrame); break;
            case 10: getLayoutInflater().inflate(R.layout.about10, aboutFrame); break;
            // Item 11's panel only shows the picture for stage 2 or 3. Stage 1 keeps the layout's
            // picture, and no tap is bound.
            case 11:
                getLayoutInflater().inflate(R.layout.about11, aboutFrame);
                aboutItem = (ImageButton) findViewById(R.id.about_item);
                switch (global.item11){
                    case 2: aboutItem.setBackgroundResource(R.drawable.item11_2);break;
                    case 3: aboutItem.setBackgroundResource(R.drawable.item11_3);break;
                }
                break;
            // Item 12's panel behaves like item 7's: one tap swaps the picture and the listener
            // removes itself.
            case 12:
                getLayoutInflater().inflate(R.layout.about12, aboutFrame);
                aboutItem = (ImageButton) findViewById(R.id.about_item);
                aboutItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        aboutItem.setBackgroundResource(R.drawable.item12_2);
                        v.setOnClickListener(null);
                    }
                });
                break;
            case 13: getLayoutInflater().inflate(R.layout.about13, aboutFrame); break;
            case 14:
                getLayoutInflater().inflate(R.layout.about14, aboutFrame);
                aboutItem = (ImageButton) findViewById(R.id.about_item);
                switch (global.item14){
                    case 2: aboutItem.setBackgroundResource(R.drawable.item14_2);break;
                }
                // The listener is bound at every stage of item 14, and each branch below tests the
                // stage itself.
                aboutItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Item 8 at stage 4 passes to item 14 only while item 14 is at 1 and item
                        // 15 is not at 2. Panel 15 tests the mirror condition, so whichever of the
                        // two takes item 8 first blocks the other. Item 8 stays at stage 4 and is
                        // not consumed.
                        if(global.selected == 8 && global.item8 == 4 && global.item15 != 2 && global.item14 == 1){
                            global.item14 = 2;
                            if(global.chime){global.chmStart();}
                            global.aboutFrame = 14;
                            onViewItem();
                            v.setOnClickListener(null);
                        }else if (global.selected == 15 && global.item14 == 1 && global.item15 == 2 || global.selected == 15 && global.item14 == 2 && global.item15 == 1){
                            global.item15 = 3;
                            global.item14 = -1;
                            item15.setImageResource(R.drawable.l_item15_3);
                            item14.setImageResource(R.drawable.item_base);
                            if(global.chime){global.chmStart();}
                            // Switched to 15 because item 14 is spent, so the redraw shows the
                            // combined item.
                            global.aboutFrame = 15;
                            v.setOnClickListener(null);
                            onViewItem();
                        }
                        else {
                            switch (global.item14){
                                case 1: aboutItem.setBackgroundResource(R.drawable.item14_3); break;
                                case 2: aboutItem.setBackgroundResource(R.drawable.item14_4); break;
                            }
                        }
                    }
                });
                break;
            // Item 15's panel mirrors item 14's, with the roles of 14 and 15 swapped.
            case 15:
                getLayoutInflater().inflate(R.layout.about15, aboutFrame);
                aboutItem = (ImageButton) findViewById(R.id.about_item);
                switch (global.item15){
                    case 2: aboutItem.setBackgroundResource(R.drawable.item15_2); break;
                    case 3: aboutItem.setBackgroundResource(R.drawable.item15_3); break;
                }
                aboutItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stage 2 for item 15 needs item 8 selected at stage 4, item 15 at 1 and
                        // item 14 not at 2. This branch also clears the selection.
                        if(global.selected == 8 && global.item8 == 4 && global.item15 == 1 && global.item14 != 2){
                            global.item15 = 2;
                            if(global.chime){global.chmStart();}
                            global.aboutFrame = 15;
                            selectRelease();
                            v.setOnClickListener(null);
                            onViewItem();
                        }else if (global.selected == 14 && global.item14 == 2 && global.item15 == 1 || global.selected == 14 && global.item14 == 1 && global.item15 == 2){
                            global.item15 = 3;
                            global.item14 = -1;
                            item15.setImageResource(R.drawable.l_item15_3);
                            item14.setImageResource(R.drawable.item_base);
                            if(global.chime){global.chmStart();}
                            global.aboutFrame = 15;
                            selectRelease();
                            v.setOnClickListener(null);
                            onViewItem();
                        }

                    }
                });
                break;
            case 16: getLayoutInflater().inflate(R.layout.about16, aboutFrame); break;
        }
        // Found again on each call, because removeAllViews discards the old panel with its button.
        closeBtn = (ImageButton)findViewById(R.id.about_x);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the panel deselects the item, so both the highlight and global.selected
                // return to none.
                global.selected = 0;
                selectRelease();
                aboutFrame.removeAllViews();
            }
        });
    }

    /**
     * Moves to another scene. It empties mStage, inflates the given layout into it and calls the
     * setup method bound to that layout. The switch on R.layout values needs them to be
     * compile-time constants, as they are in an application module. A layout with no case is shown
     * without any listener.
     */
    private void onChange(int layout) {
        // Removing the old scene first matters because many scenes reuse ids such as back, cp1 and
        // scene1. findViewById searches the whole window and would otherwise find the old views
        // too.
        mStage.removeAllViews();
        getLayoutInflater().inflate(layout, mStage);

        // Setup runs after inflation, since every setup method looks up views of the new layout.
        switch (layout){
            case R.layout.end0xx: end0xx(); break;
            case R.layout.end1: ending1(); break;
            case R.layout.end2: ending2(); break;
            case R.layout.open2x: open2x(); break;
            case R.layout.openxx: openxx(); break;
            case R.layout.r1drd1: r1drd1(); break;
            case R.layout.r1drup1: r1drup1(); break;
            case R.layout.r1drup2: r1drup2(); break;
            case R.layout.r1drup3: r1drup3(); break;
            case R.layout.r1drx: r1drx(); break;
            case R.layout.r1ware0: r1ware0(); break;
            case R.layout.r1ware1: r1ware1(); break;
            case R.layout.r1waremove: r1waremove(); break;
            case R.layout.r1warex: r1warex(); break;
            case R.layout.r1xx: r1xx(); break;
            case R.layout.r21kn1uex: r21kn1uex(); break;
            case R.layout.r22kn1uex: r22kn1uex(); break;
            case R.layout.r23kn1uex: r23kn1uex(); break;
            case R.layout.r2_2xx: r2_2xx(); break;
            case R.layout.r2_3xx: r2_3xx(); break;
            case R.layout.r2kg1key: r2kg1key(); break;
            case R.layout.r2kg1open1: r2kg1open1(); break;
            case R.layout.r2kg1open2: r2kg1open2(); break;
            case R.layout.r2kg1open2btn: r2kg1open2btn(); break;
            case R.layout.r2kg1open2d2: r2kg1open2d2(); break;
            case R.layout.r2kg1x: r2kg1x(); break;
            case R.layout.r2kg2op1up: r2kg2op1up(); break;
            case R.layout.r2kg2op1x: r2kg2op1x(); break;
            case R.layout.r2kg2op2left: r2kg2op2left(); break;
            case R.layout.r2kg2op2right: r2kg2op2right(); break;
            case R.layout.r2kg2op2up: r2kg2op2up(); break;
            case R.layout.r2kg2op2x: r2kg2op2x(); break;
            case R.layout.r2kg2op3x: r2kg2op3x(); break;
            case R.layout.r2kg2opcl: r2kg2opcl(); break;
            case R.layout.r2kg2opclup: r2kg2opclup(); break;
            case R.layout.r2kg2opop: r2kg2opop(); break;
            case R.layout.r2kn1kenmove: r2kn1kenmove(); break;
            case R.layout.r2kn1move: r2kn1move(); break;
            case R.layout.r2kn1sitaclosex: r2kn1sitaclosex(); break;
            case R.layout.r2kn1sitaopenx: r2kn1sitaopenx(); break;
            case R.layout.r2xx: r2xx(); break;
            case R.layout.r3_2xx: r3_2xx(); break;
            case R.layout.r3bird1: r3bird1(); break;
            case R.layout.r3bird2: r3bird2(); break;
            case R.layout.r3birdmove: r3birdmove(); break;
            case R.layout.r3ch1: r3ch1(); break;
            case R.layout.r3ch1op1: r3ch1op1(); break;
            case R.layout.r3ch1op1bis: r3ch1op1bis(); break;
            case R.layout.r3ch1op2: r3ch1op2(); break;
            case R.layout.r3ch1op3: r3ch1op3(); break;
            case R.layout.r3ch2: r3ch2(); break;
            case R.layout.r3ch2op: r3ch2op(); break;
            case R.layout.r3ch2op2: r3ch2op2(); break;
            case R.layout.r3kg3: r3kg3(); break;
            case R.layout.r3kg3d3: r3kg3d3(); break;
            case R.layout.r3kg3op: r3kg3op(); break;
            case R.layout.r3kg3s2: r3kg3s2(); break;
            case R.layout.r3kg3s2op: r3kg3s2op(); break;
            case R.layout.r3xx: r3xx(); break;
            case R.layout.r4_2xx: r4_2xx(); break;
            case R.layout.r4_3xx: r4_3xx(); break;
            case R.layout.r4kg4_0: r4kg4_0(); break;
            case R.layout.r4kg4_1: r4kg4_1(); break;
            case R.layout.r4kg4up: r4kg4up(); break;
            case R.layout.r4kn2sita: r4kn2sita(); break;
            case R.layout.r4kn2sitamove: r4kn2sitamove(); break;
            case R.layout.r4kn2ue1: r4kn2ue1(); break;
            case R.layout.r4kn2ue1reba: r4kn2ue1reba(); break;
            case R.layout.r4kn2ue1rebamove: r4kn2ue1rebamove(); break;
            case R.layout.r4kn2ue2: r4kn2ue2(); break;
            case R.layout.r4kn2uekg5cl: r4kn2uekg5cl(); break;
            case R.layout.r4kn2uekg5cov: r4kn2uekg5cov(); break;
            case R.layout.r4kn2uekg5op0: r4kn2uekg5op0(); break;
            case R.layout.r4kn2uekg5op1: r4kn2uekg5op1(); break;
            case R.layout.r4kn2uekg5op2: r4kn2uekg5op2(); break;
            case R.layout.r4xx: r4xx(); break;
        }
    }

    /**
     * Plays the opening text. The background fades in, five messages then fade in and out one
     * after another, and finally the title appears while the start button gives way to its second
     * view. Tapping the start button at any time skips ahead to open2x.
     */
    private void openxx() {
        final View layout_opening = this.findViewById(R.id.layout_opening);
        final View opening_title = this.findViewById(R.id.opening_title);
        final View opening_start_Btn = this.findViewById(R.id.start_game1);
        final View opening_start_Vie = this.findViewById(R.id.start_game2);
        final View opening_message1 = this.findViewById(R.id.opening_message1);
        final View opening_message2 = this.findViewById(R.id.opening_message2);
        final View opening_message3 = this.findViewById(R.id.opening_message3);
        final View opening_message4 = this.findViewById(R.id.opening_message4);
        final View opening_message5 = this.findViewById(R.id.opening_message5);

        // Everything that fades in starts transparent, so nothing shows before its turn.
        // start_game1 keeps its alpha, so it is tappable from the start and fades out at the end.
        layout_opening.setAlpha(0);
        opening_title.setAlpha(0);
        opening_start_Vie.setAlpha(0);
        opening_message1.setAlpha(0);
        opening_message2.setAlpha(0);
        opening_message3.setAlpha(0);
        opening_message4.setAlpha(0);
        opening_message5.setAlpha(0);
        // The start delays below count from the end of this background fade, not from the start of
        // the set, because each later animation is attached to this one with before. The fade ends
        // at 500 + 2000 = 2500 ms.
        ObjectAnimator fadeInOpeningLayout = ObjectAnimator.ofFloat(
                layout_opening, "alpha", 0f, 1f);
        fadeInOpeningLayout.setDuration(2000);
        fadeInOpeningLayout.setStartDelay(500);
        ObjectAnimator fadeInOpeningMessage1 = ObjectAnimator.ofFloat(
                opening_message1, "alpha", 0f, 1f);
        fadeInOpeningMessage1.setDuration(1000);
        fadeInOpeningMessage1.setStartDelay(500);
        ObjectAnimator fadeOutOpeningMessage1 = ObjectAnimator.ofFloat(
                opening_message1, "alpha", 1f, 0f);
        fadeOutOpeningMessage1.setDuration(1000);
        fadeOutOpeningMessage1.setStartDelay(4500);
        ObjectAnimator fadeInOpeningMessage2 = ObjectAnimator.ofFloat(
                opening_message2, "alpha", 0f, 1f);
        fadeInOpeningMessage2.setDuration(1000);
        fadeInOpeningMessage2.setStartDelay(6000);
        ObjectAnimator fadeOutOpeningMessage2 = ObjectAnimator.ofFloat(
                opening_message2, "alpha", 1f, 0f);
        fadeOutOpeningMessage2.setDuration(1000);
        fadeOutOpeningMessage2.setStartDelay(10000);
        ObjectAnimator fadeInOpeningMessage3 = ObjectAnimator.ofFloat(
                opening_message3, "alpha", 0f, 1f);
        fadeInOpeningMessage3.setDuration(1000);
        fadeInOpeningMessage3.setStartDelay(11500);
        ObjectAnimator fadeOutOpeningMessage3 = ObjectAnimator.ofFloat(
                opening_message3, "alpha", 1f, 0f);
        fadeOutOpeningMessage3.setDuration(1000);
        fadeOutOpeningMessage3.setStartDelay(15500);
        ObjectAnimator fadeInOpeningMessage4 = ObjectAnimator.ofFloat(
                opening_message4, "alpha", 0f, 1f);
        fadeInOpeningMessage4.setDuration(1000);
        fadeInOpeningMessage4.setStartDelay(17000);
        ObjectAnimator fadeOutOpeningMessage4 = ObjectAnimator.ofFloat(
                opening_message4, "alpha", 1f, 0f);
        fadeOutOpeningMessage4.setDuration(1000);
        fadeOutOpeningMessage4.setStartDelay(21000);
        ObjectAnimator fadeInOpeningMessage5 = ObjectAnimator.ofFloat(
                opening_message5, "alpha", 0f, 1f);
        fadeInOpeningMessage5.setDuration(1000);
        fadeInOpeningMessage5.setStartDelay(22500);
        ObjectAnimator fadeOutOpeningMessage5 = ObjectAnimator.ofFloat(
                opening_message5, "alpha", 1f, 0f);
        fadeOutOpeningMessage5.setDuration(1000);
        fadeOutOpeningMessage5.setStartDelay(26500);
        ObjectAnimator fadeInOpening_title = ObjectAnimator.ofFloat(
                opening_title, "alpha", 0f, 1f);
        fadeInOpening_title.setDuration(1000);
        fadeInOpening_title.setStartDelay(28500);
        ObjectAnimator fadeOutStart_Btn = ObjectAnimator.ofFloat(
                opening_start_Btn, "alpha", 1f, 0f);
        fadeOutStart_Btn.setDuration(1000);
        fadeOutStart_Btn.setStartDelay(28500);
        ObjectAnimator fadeInStart_Vie = ObjectAnimator.ofFloat(
                opening_start_Vie, "alpha", 0f, 1f);
        fadeInStart_Vie.setDuration(1000);
        fadeInStart_Vie.setStartDelay(28500);

        // Each before call on the Builder refers back to the animation given to play. All thirteen
        // therefore start together when the background fade ends and are spaced only by their own
        // delays. Example: message 1 shows from 3000 to 4000 ms and leaves from 7000 ms, message 2
        // enters at 8500 ms, and the title arrives at 2500 + 28500 = 31000 ms.
        openingAnimation.play(fadeInOpeningLayout).before(fadeInOpeningMessage1).before(fadeOutOpeningMessage1)
                .before(fadeInOpeningMessage2).before(fadeOutOpeningMessage2).before(fadeInOpeningMessage3)
                .before(fadeOutOpeningMessage3).before(fadeInOpeningMessage4).before(fadeOutOpeningMessage4)
                .before(fadeInOpeningMessage5).before(fadeOutOpeningMessage5).before(fadeInOpening_title)
                .before(fadeOutStart_Btn).before(fadeInStart_Vie);
        openingAnimation.start();

        // Skips or ends the opening: the set is cancelled and the field is set to null before the
        // next scene is inflated.
        opening_start_Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openingAnimation.cancel();
                openingAnimation = null;
                onChange(R.layout.open2x);
            }
        });
    }

    /**
     * Shows the open2x layout for one second and then enters r1xx.
     */
    private void open2x() {
        // The screen's own handler, so that onDestroy drops the move if the screen goes first.
        handler.postDelayed(new Runnable() {
            public void run() {
                onChange(R.layout.r1xx);
            }
        }, 1000);
    }

    /**
     * Area 1 hub. Left leads to one of three area 2 variants and right to one of three area 4
     * variants, picked by progress flags. cp1 opens r1warex and cp2 opens r1drx.
     */
    private void r1xx() {
        ImageView scene = (ImageView) this.findViewById(R.id.r1xx_base);
        ImageButton left = (ImageButton) this.findViewById(R.id.left);
        ImageButton right = (ImageButton) this.findViewById(R.id.right);
        ImageButton cp1 = (ImageButton) this.findViewById(R.id.r1xx_cp1);
        ImageButton cp2 = (ImageButton) this.findViewById(R.id.r1xx_cp2);

        // ware becomes 1 in r1ware0; from then on this scene uses r1xx_2.
        if (global.ware == 1) {
            scene.setImageResource(R.drawable.r1xx_2);
        }
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The most advanced variant is tested first. Example: kn1 1 and reba1 1 give
                // r2_3xx, reba1 alone gives r2_2xx, and neither gives r2xx.
                if (global.kn1 == 1) {
                    onChange(R.layout.r2_3xx);
                } else if (global.reba1 == 1) {
                    onChange(R.layout.r2_2xx);
                } else {
                    onChange(R.layout.r2xx);
                }
                v.setOnClickListener(null);
            }
        });

        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same order applies to area 4: kg4 first, then kn2reba == 1. The kn2reba
                // value -1 set in r3birdmove does not match here, so that case still opens r4xx.
                if (global.kg4 == 1) {
                    onChange(R.layout.r4_3xx);
                }else if (global.kn2reba == 1) {
                    onChange(R.layout.r4_2xx);
                } else {
                    onChange(R.layout.r4xx);
                }
                v.setOnClickListener(null);
            }
        });

        // These click points check no state; the target scenes decide what the player sees.
        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r1warex);
                v.setOnClickListener(null);
            }
        });

        cp2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r1drx);
                v.setOnClickListener(null);
            }
        });
    }

    /**
     * Close-up reached from area 1's cp1. The picture follows ware, and cp opens the matching
     * further close-up.
     */
    private void r1warex() {
        ImageView scene = (ImageView) this.findViewById(R.id.r1warex_1);
        ImageButton cp = (ImageButton) this.findViewById(R.id.r1warex_cp1);
        ImageButton back = (ImageButton) this.findViewById(R.id.back);
        if (global.ware == 1) {
            scene.setImageResource(R.drawable.r1warex_2);
        }


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r1xx);
                v.setOnClickListener(null);
            }
        });
        cp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A ware value other than 0 or 1 opens nothing, yet the listener is still cleared,
                // leaving cp inert until the scene is rebuilt.
                switch (global.ware) {
                    case 0:
                        onChange(R.layout.r1ware0);
                        break;
                    case 1:
                        onChange(R.layout.r1ware1);
                        break;

                }
                v.setOnClickListener(null);
            }
        });
    }

    /**
     * Close-up before the r1waremove sequence; cp works only with item 3 selected.
     */
    private void r1ware0() {
        ImageButton back = (ImageButton) this.findViewById(R.id.back);
        ImageButton cp = (ImageButton) this.findViewById(R.id.r1ware0_cp1);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r1warex);
                v.setOnClickListener(null);
            }
        });

        cp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any other selection, or none, ignores the tap and keeps the listener.
                if (global.selected == 3) {
                    global.ware = 1;
                    // ware is set before the sequence plays, so the saved state counts it even if
                    // the frames are cut short. Item 3 stays in the inventory and stays selected.
                    onChange(R.layout.r1waremove);
                    v.setOnClickListener(null);
                }
            }
        });
    }


    /**
     * Frame sequence with no listeners, so nothing can be tapped until it ends. Delays count from
     * this call: the first frame waits 800 ms, the next comes 600 ms later, then one every 200 ms
     * up to 3000 ms, and r1ware1 opens at 3400 ms.
     */
    private void r1waremove() {
        handler.postDelayed(new Runnable() {
            public void run() {
                ((ImageView) findViewById(R.id.r1waremove_2))
                        .setImageResource(R.drawable.r1waremove_3);
            }
        }, 800);
        handler.postDelayed(new Runnable() {
            public void run() {
                ((ImageView) findViewById(R.id.r1waremove_2))
                        .setImageResource(R.drawable.r1waremove_4);
            }
        }, 1400);
        handler.postDelayed(new Runnable() {
            public void run() {
                ((ImageView) findViewById(R.id.r1waremove_2))
                        .setImageResource(R.drawable.r1waremove_5);
            }
        }, 1600);
        handler.postDelayed(new Runnable() {
            public void run() {
                ((ImageView) findViewById(R.id.r1waremove_2))
                        .setImageResource(R.drawable.r1waremove_6);
            }
        }, 1800);
        handler.postDelayed(new Runnable() {
            public void run() {
                ((ImageView) findViewById(R.id.r1waremove_2))
                        .setImageResource(R.drawable.r1waremove_7);
            }
        }, 2000);
        handler.postDelayed(new Runnable() {
            public void run() {
                ((ImageView) findViewById(R.id.r1waremove_2))
                        .setImageResource(R.drawable.r1waremove_8);
            }
        }, 2200);
        handler.postDelayed(new Runnable() {
            public void run() {
                ((ImageView) findViewById(R.id.r1waremove_2))
                        .setImageResource(R.drawable.r1waremove_9);
            }
        }, 2400);
        handler.postDelayed(new Runnable() {
            public void run() {
                ((ImageView) findViewById(R.id.r1waremove_2))
                        .setImageResource(R.drawable.r1waremove_10);
            }
        }, 2600);
        handler.postDelayed(new Runnable() {
            public void run() {
                ((ImageView) findViewById(R.id.r1waremove_2))
                        .setImageResource(R.drawable.r1waremove_11);
            }
        }, 2800);
        handler.postDelayed(new Runnable() {
            public void run() {
                ((ImageView) findViewById(R.id.r1waremove_2))
                        .setImageResource(R.drawable.r1waremove_12);
            }
        }, 3000);
        // Each frame looks up r1waremove_2 when it runs, so the sequence keeps no view reference
        // between steps.
        handler.postDelayed(new Runnable() {
            public void run() {
                onChange(R.layout.r1ware1);
            }
        }, 3400);
    }

    /**
     * Shown after the r1waremove sequence. While item8 is 0, the picture r1ware1_1 is used and cp
     * takes item 8. Once item 8 is taken, the layout's own picture stays and only back works.
     */
    private void r1ware1() {
        ImageView scene = (ImageView) this.findViewById(R.id.r1ware1_2);
        ImageButton back = (ImageButton) this.findViewById(R.id.back);
        ImageButton cp = (ImageButton) this.findViewById(R.id.r1ware1_cp1);
        // Checked once at setup; after the pickup the listener removes itself, so cp stays inert
        // for the rest of the visit.
        if (global.item8 == 0) {
            scene.setImageResource(R.drawable.r1ware1_1);
            cp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ImageView) findViewById(R.id.r1ware1_2)).setImageResource(R.drawable.r1ware1_2);
                    // Set before onViewItem, whose item 8 branch reads this value to bind the
                    // stage 1 combinations.
                    global.item8 = 1;
                    item8.setImageResource(R.drawable.l_item8_1);
                    if (global.chime){
                        global.chmStart();
                    }
                    // Pickups in this class follow this order: store the value and the slot image,
                    // chime, set aboutFrame, clear the selection, and then open the panel so it
                    // shows the new item.
                    global.aboutFrame = 8;
                    selectRelease();
                    onViewItem();
                    v.setOnClickListener(null);
                }
            });
        }

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r1warex);
                v.setOnClickListener(null);
            }
        });
    }

    /**
     * r1drx close-up. The first dial digit d1 is drawn on it, back and cp2 step through the states
     * in dr, and cp1 opens the d1 dial.
     */
    private void r1drx() {
        ImageView scene2 = (ImageView) this.findViewById(R.id.r1dr0x_d1);
        ImageButton back = (ImageButton) this.findViewById(R.id.back);
        ImageButton cp1 = (ImageButton) this.findViewById(R.id.r1dr0x_cp1);
        ImageButton cp2 = (ImageButton) this.findViewById(R.id.r1dr0x_cp2);
        // d1 1 hides the overlay, 2 to 8 each use their own picture, and any other value keeps the
        // layout's picture.
        switch (global.d1) {
            case 1:
                scene2.setVisibility(View.INVISIBLE);
                break;
            case 2:
                scene2.setImageResource(R.drawable.r1dr0x_2);
                break;
            case 3:
                scene2.setImageResource(R.drawable.r1dr0x_3);
                break;
            case 4:
                scene2.setImageResource(R.drawable.r1dr0x_4);
                break;
            case 5:
                scene2.setImageResource(R.drawable.r1dr0x_5);
                break;
            case 6:
                scene2.setImageResource(R.drawable.r1dr0x_6);
                break;
            case 7:
                scene2.setImageResource(R.drawable.r1dr0x_7);
                break;
            case 8:
                scene2.setImageResource(R.drawable.r1dr0x_8);
                break;

        }

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dr 2 is reached only by cp2 at dr 1. Back then returns to dr 1 and turns saving
                // on again without leaving, so a second back is needed to reach r1xx.
                if (global.dr == 2) {
                    global.savable = true;
                    global.dr = 1;
                    ((ImageView) findViewById(R.id.r1dr0x_1))
                            .setImageResource(R.drawable.r1dr0x_1);
                } else {
                    onChange(R.layout.r1xx);
                    v.setOnClickListener(null);
                }
            }
        });
        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hcfg is 1 while r1drd1 is open. Its back button sets it to 0 again.
                global.hcfg = 1;
                onChange(R.layout.r1drd1);
                v.setOnClickListener(null);
            }
        });
        cp2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // States in dr: at 0, cp2 opens one of the r1drup scenes; at 1, it moves to 2 with
                // saving off and the r1dr1x_1 picture; at 2, it ends the game. Example: starting
                // at dr 1, two taps on cp2 reach end0xx.
                switch (global.dr) {
                    case 0:
                        // The choice follows the items: r1drup1 while item 14 is 0, then r1drup2
                        // while item 15 is 0, and r1drup3 once both are found.
                        if (global.item14 == 0) {
                            onChange(R.layout.r1drup1);
                        } else if (global.item15 == 0) {
                            onChange(R.layout.r1drup2);
                        } else {
                            onChange(R.layout.r1drup3);
                        }
                        v.setOnClickListener(null);
                        break;
                    case 1:
                        // Saving is off only while the view waits at dr 2; back at that state
                        // turns it on again.
                        global.dr = 2;
                        global.savable = false;
                        ((ImageView) findViewById(R.id.r1dr0x_1))
                                .setImageResource(R.drawable.r1dr1x_1);
                        break;
                    case 2:
                        onChange(R.layout.end0xx);
                        break;
                }
            }
        });
    }

    /**
     * First-digit dial. Each tap turns d1 one step, from 1 to 8 and back to 1. Turning onto 3
     * tests the combination 3-5-1-7 and turning onto 7 tests 7-1-5-3. A match posts the delayed
     * check, which tests again before acting.
     */
    private void r1drd1() {
        ImageView scene = (ImageView) this.findViewById(R.id.r1drd1_1);
        ImageButton back = (ImageButton) this.findViewById(R.id.back);
        ImageButton cp = (ImageButton) this.findViewById(R.id.r1drd1_cp1);
        // d1 at 1, or at any value outside 2 to 8, keeps the layout's picture.
        switch (global.d1) {
            case 2:
                scene.setImageResource(R.drawable.r1drd1_2);
                break;
            case 3:
                scene.setImageResource(R.drawable.r1drd1_3);
                break;
            case 4:
                scene.setImageResource(R.drawable.r1drd1_4);
                break;
            case 5:
                scene.setImageResource(R.drawable.r1drd1_5);
                break;
            case 6:
                scene.setImageResource(R.drawable.r1drd1_6);
                break;
            case 7:
                scene.setImageResource(R.drawable.r1drd1_7);
                break;
            case 8:
                scene.setImageResource(R.drawable.r1drd1_8);
                break;
        }
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hcfg returns to 0 first, so a hchantei still pending from this dial does nothing
                // after the player leaves.
                global.hcfg = 0;
                // Leaving with 7-1-5-3 set, dr at 1 and kn1 at 0 plays r2kn1move at once instead
                // of waiting for hchantei.
                if(global.d1 == 7 && global.d2 == 1 && global.d3 == 5 && global.d4 == 3 && global.dr == 1 && global.kn1 == 0){
                    onChange(R.layout.r2kn1move);
                }else {
                    onChange(R.layout.r1drx);
                }
                v.setOnClickListener(null);
            }
        });
        cp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (global.d1) {
                    case 1:
                        global.d1 = 2;
                        ((ImageView) findViewById(R.id.r1drd1_1)).setImageResource(R.drawable.r1drd1_2);
                        break;
                    case 2:
                        global.d1 = 3;
                        ((ImageView) findViewById(R.id.r1drd1_1)).setImageResource(R.drawable.r1drd1_3);
                        // Example: with d2 5, d3 1, d4 7 and kn2door 0, turning d1 from 2 to 3
                        // posts kabahantei, which checks again 800 ms later.
                        if(global.d1 == 3 && global.d2 == 5 && global.d3 == 1 && global.d4 == 7 && global.kn2door == 0){
                            kabahantei();
                        }
                        break;
                    case 3:
                        global.d1 = 4;
                        ((ImageView) findViewById(R.id.r1drd1_1)).setImageResource(R.drawable.r1drd1_4);
                        break;
                    case 4:
                        global.d1 = 5;
                        ((ImageView) findViewById(R.id.r1drd1_1)).setImageResource(R.drawable.r1drd1_5);
                        break;
                    case 5:
                        global.d1 = 6;
                        ((ImageView) findViewById(R.id.r1drd1_1)).setImageResource(R.drawable.r1drd1_6);
                        break;
                    case 6:
                        global.d1 = 7;
                        ((ImageView) findViewById(R.id.r1drd1_1)).setImageResource(R.drawable.r1drd1_7);
                        // Example: with d2 1, d3 5, d4 3, dr 1 and kn1 0, turning d1 from 6 to 7
                        // posts hchantei. One more tap within 600 ms moves d1 to 8, and the
                        // delayed check then fails.
                        if(global.d1 == 7 && global.d2 == 1 && global.d3 == 5 && global.d4 == 3 && global.dr == 1 && global.kn1 == 0){
                            hchantei();
                        }
                        break;
                    case 7:
                        global.d1 = 8;
                        ((ImageView) findViewById(R.id.r1drd1_1)).setImageResource(R.drawable.r1drd1_8);
                        break;
                    case 8:
                        global.d1 = 1;
                        ((ImageView) findViewById(R.id.r1drd1_1)).setImageResource(R.drawable.r1drd1_1);
                        break;
                }
            }
        });
    }

    /**
     * r1drup1 view, used while item 14 is not found: four taps on cp give item 14. kagitore counts
     * the taps.
     */
    private void r1drup1() {
        ImageButton back = (ImageButton)findViewById(R.id.back);
        ImageButton cp = (ImageButton)findViewById(R.id.r1drup1_cp1);
        back.setOnClickListener(new Button.OnClickListener() {       //backボタン
            public void onClick(View v) {
                // The count restarts at 0 each time the player leaves, so the four taps must come
                // within one visit.
                global.kagitore = 0;
                // A flash still pending from the click point belongs to this scene: it goes too.
                handler.removeCallbacksAndMessages(null);
                onChange(R.layout.r1drx);
                // Clearing the listener after changing the scene means a quick second tap on this
                // view does not call onChange again.
                v.setOnClickListener(null);
            }
        });
        cp.setOnClickListener(new ImageButton.OnClickListener() {    //クリックポイント処理
            public void onClick(View v) {
                // クリックポイント押下時の処理
                findViewById(R.id.r1drup1_cp1).setVisibility((View.INVISIBLE));
                // cp was hidden just above for the 200 ms flash, so taps during the flash are not
                // counted.
                global.kagitore ++;
                // On the fourth tap the final picture shows and back is hidden. 600 ms later item
                // 14 is given, its panel opens and r1drup2 is shown.
                if (global.kagitore >= 4){
                    ((ImageView)findViewById(R.id.r1drup1_1)).setImageResource(R.drawable.r1drup1_3);
                    findViewById(R.id.back).setVisibility((View.INVISIBLE));
                    handler.postDelayed(new Runnable() {public void run() {
                        global.item14 = 1;
                        item14.setImageResource(R.drawable.l_item14_1);
                        if (global.chime) {
                            global.chmStart();
                        }
                        global.aboutFrame = 14;
                        selectRelease();
                        onViewItem();
                        onChange(R.layout.r1drup2);
                    }}, 600);
                    // cp was hidden at the top of this handler and nothing in this branch shows it
                    // again, so no fifth tap reaches it.
                    v.setOnTouchListener(null);
                }else{
                    ((ImageView)findViewById(R.id.r1drup1_1)).setImageResource(R.drawable.r1drup1_2);
                    // Taps one to three show r1drup1_2 for 200 ms, then restore the picture and
                    // the click point.
                    handler.postDelayed(new Runnable() {public void run() {
                        findViewById(R.id.r1drup1_cp1).setVisibility((View.VISIBLE));
                        ((ImageView)findViewById(R.id.r1drup1_1)).setImageResource(R.drawable.r1drup1_1);
                    }}, 200);
                }
            }});
    }

    /**
     * r1drup2 view, used once item 14 is found. With item 2 selected, cp plays three frames and
     * then gives item 15.
     */
    private void r1drup2() {
        ImageButton back = (ImageButton)findViewById(R.id.back);
        ImageButton cp = (ImageButton)findViewById(R.id.r1drup2_cp1);
        back.setOnClickListener(new Button.OnClickListener() {       //backボタン
            public void onClick(View v) {
                onChange(R.layout.r1drx);
                v.setOnClickListener(null);
            }
        });
        cp.setOnClickListener(new ImageButton.OnClickListener() {    //クリックポイント処理
            public void onClick(View v) {
                // クリックポイント押下時の処理
                if (global.selected == 2){
                    // Back is hidden for the sequence, so the scene cannot be left while its steps
                    // are pending.
                    findViewById(R.id.back).setVisibility((View.INVISIBLE));
                    ((ImageView)findViewById(R.id.r1drup2_1)).setImageResource(R.drawable.r1drup2_2);
                    handler.postDelayed(new Runnable() {public void run() {
                        ((ImageView)findViewById(R.id.r1drup2_1)).setImageResource(R.drawable.r1drup2_3);
                    }}, 800);
                    handler.postDelayed(new Runnable() {public void run() {
                        ((ImageView)findViewById(R.id.r1drup2_1)).setImageResource(R.drawable.r1drup2_4);
                    }}, 1600);
                    // r1drup3 is inflated before item 15 is stored. r1drup3's setup reads no item
                    // value, so the order does not change what it shows.
                    handler.postDelayed(new Runnable() {public void run() {
                        onChange(R.layout.r1drup3);
                        global.item15 = 1;
                        item15.setImageResource(R.drawable.l_item15_1);
                        if (global.chime) {
                            global.chmStart();
                        }
                        global.aboutFrame = 15;
                        selectRelease();
                        onViewItem();
                    }}, 2400);
                    v.setOnClickListener(null);
                }
            }});
    }

    /**
     * r1drup3 view: item 15 selected at stage 3 sets dr to 1 and plays a short sequence.
     */
    private void r1drup3() {
        ImageButton back = (ImageButton)findViewById(R.id.back);
        ImageButton cp = (ImageButton)findViewById(R.id.r1drup3_cp1);
        back.setOnClickListener(new Button.OnClickListener() {       //backボタン
            public void onClick(View v) {
                onChange(R.layout.r1drx);
                v.setOnClickListener(null);
            }
        });
        cp.setOnClickListener(new ImageButton.OnClickListener() {    //クリックポイント処理
            public void onClick(View v) {
                // クリックポイント押下時の処理
                if (global.selected == 15){
                    // Item 15 selected at stage 1 or 2 does nothing and keeps the listener.
                    if (global.item15 == 3){
                        // Set before the frames, so the state counts even if the screen is left
                        // during them. r1drx's cp2 then moves it on to 2.
                        global.dr = 1;
                        findViewById(R.id.back).setVisibility((View.INVISIBLE));
                        ((ImageView)findViewById(R.id.r1drup3_1)).setImageResource(R.drawable.r1drup3_2);
                        handler.postDelayed(new Runnable() {public void run() {
                            ((ImageView)findViewById(R.id.r1drup3_1)).setImageResource(R.drawable.r1drup3_3);
                        }}, 800);
                        handler.postDelayed(new Runnable() {public void run() {
                            ((ImageView)findViewById(R.id.r1drup3_1)).setImageResource(R.drawable.r1drup3_2);
                        }}, 1600);
                        // Back returns at 2400 ms, once the last frame has put r1drup3_1 back.
                        handler.postDelayed(new Runnable() {public void run() {
                            ((ImageView)findViewById(R.id.r1drup3_1)).setImageResource(R.drawable.r1drup3_1);
                            findViewById(R.id.back).setVisibility((View.VISIBLE));
                        }}, 2400);
                        v.setOnClickListener(null);
                    }
                }
            }});
    }

    /**
     * Area 2 before reba1 is set. scene1 follows nankin, scene2 follows kn1door and item 5, and
     * the four click points open the close-ups.
     */
    private void r2xx() {
        ImageView scene1 = (ImageView)findViewById(R.id.r2xx_11);
        ImageView scene2 = (ImageView)findViewById(R.id.r2xx_21);
        ImageButton left = (ImageButton)findViewById(R.id.left);
        ImageButton right = (ImageButton)findViewById(R.id.right);
        ImageButton cp1 = (ImageButton)findViewById(R.id.r2xx_cp1);
        ImageButton cp2 = (ImageButton)findViewById(R.id.r2xx_cp2);
        ImageButton cp3 = (ImageButton)findViewById(R.id.r2xx_cp3);
        ImageButton cp4 = (ImageButton)findViewById(R.id.r2xx_cp4);

        // 各オブジェクトのシーン管理
        if(global.nankin == 1) {
            scene1.setImageResource(R.drawable.r2xx_12);
        }
        // With kn1door 1, scene2 uses r2xx_22 while item5 is 0 and r2xx_23 for any other value.
        if(global.kn1door == 1) {
            switch (global.item5){
                case 0:
                    scene2.setImageResource(R.drawable.r2xx_22);
                    break;
                default:
                    scene2.setImageResource(R.drawable.r2xx_23);
            }
        }

        // エリア移動クリックポイント
        left.setOnClickListener(new Button.OnClickListener() {   //leftボタン
            public void onClick(View v) {
                // kn2reba becomes -1 in r3birdmove and 1 in r4kn2ue1reba; either nonzero value
                // chooses r3_2xx.
                if (global.kn2reba != 0){
                    onChange(R.layout.r3_2xx);
                } else onChange(R.layout.r3xx);
                v.setOnClickListener(null);
            }
        });
        right.setOnClickListener(new Button.OnClickListener() {   //rightボタン
            public void onClick(View v) {
                onChange(R.layout.r1xx);
                v.setOnClickListener(null);
            }
        });

        // 重要クリックポイント
        cp1.setOnClickListener(new ImageButton.OnClickListener() {    //クリックポイント処理
            public void onClick(View v) {
                // クリックポイント押下時の処理
                onChange(R.layout.r2kg1x);
                v.setOnClickListener(null);
            }
        });
        cp2.setOnClickListener(new ImageButton.OnClickListener() {    //クリックポイント処理
            public void onClick(View v) {
                // クリックポイント押下時の処理
                onChange(R.layout.r21kn1uex);
                v.setOnClickListener(null);
            }
        });
        cp3.setOnClickListener(new ImageButton.OnClickListener() {    //クリックポイント処理
            public void onClick(View v) {
                // クリックポイント押下時の処理
                if (global.kn1door == 0) {
                    onChange(R.layout.r2kn1sitaclosex);
                } else onChange(R.layout.r2kn1sitaopenx);
                v.setOnClickListener(null);
            }
        });
        // kg2 views: while item 4 is not used (any value but -1), r2kg2op1x opens. After it is
        // used, kg2lock 0 opens r2kg2op3x and 1 opens r2kg2op2x; any other value opens nothing but
        // still clears the listener.
        cp4.setOnClickListener(new ImageButton.OnClickListener() {    //クリックポイント処理
            public void onClick(View v) {
                // クリックポイント押下時の処理
                if(global.item4 != -1) {
                    onChange(R.layout.r2kg2op1x);
                } else {
                    switch (global.kg2lock) {
                        case 0:
                            onChange(R.layout.r2kg2op3x);
                            break;
                        case 1:
                            onChange(R.layout.r2kg2op2x);
                            break;
                    }
                }
                v.setOnClickListener(null);
            }
        });

    }
    /**
     * Area 2 once reba1 is 1. It has the same click points as r2xx, but cp2 opens r22kn1uex and
     * scene1 follows item 12.
     */
    private void r2_2xx() {
        ImageView scene1 = (ImageView)findViewById(R.id.r2_2xx_11);
        ImageButton left = (ImageButton)findViewById(R.id.left);
        ImageButton right = (ImageButton)findViewById(R.id.right);
        ImageButton cp1 = (ImageButton)findViewById(R.id.r2_2xx_cp1);
        ImageButton cp2 = (ImageButton)findViewById(R.id.r2_2xx_cp2);
        ImageButton cp3 = (ImageButton)findViewById(R.id.r2_2xx_cp3);
        ImageButton cp4 = (ImageButton)findViewById(R.id.r2_2xx_cp4);

        // 各オブジェクトのシーン管理
        if(global.item12 == -2) {
            // item12 is set to -2 when reba1 becomes 1 and means item 12 lies here untaken.
            scene1.setImageResource(R.drawable.r2_2xx_12);
        }

        // エリア移動クリックポイント
        left.setOnClickListener(new Button.OnClickListener() {   //leftボタン
            public void onClick(View v) {
                if (global.kn2reba != 0){
                    onChange(R.layout.r3_2xx);
                } else onChange(R.layout.r3xx);
                v.setOnClickListener(null);
            }
        });
        right.setOnClickListener(new Button.OnClickListener() {   //rightボタン
            public void onClick(View v) {
                onChange(R.layout.r1xx);
                v.setOnClickListener(null);
            }
        });

        // 重要クリックポイント
        cp1.setOnClickListener(new ImageButton.OnClickListener() {    //クリックポイント処理
            public void onClick(View v) {
                // クリックポイント押下時の処理
                onChange(R.layout.r2kg1x);
                v.setOnClickListener(null);
            }
        });
        // This variant's cp2 leads to r22kn1uex, where item 12 is picked up.
        cp2.setOnClickListener(new ImageButton.OnClickListener() {    //クリックポイント処理
            public void onClick(View v) {
                // クリックポイント押下時の処理
                onChange(R.layout.r22kn1uex);
                v.setOnClickListener(null);
            }
        });
        cp3.setOnClickListener(new ImageButton.OnClickListener() {    //クリックポイント処理
            public void onClick(View v) {
                // クリックポイント押下時の処理
                if (global.kn1door == 0) {
                    onChange(R.layout.r2kn1sitaclosex);
                } else onChange(R.layout.r2kn1sitaopenx);
                v.setOnClickListener(null);
            }
        });
        cp4.setOnClickListener(new ImageButton.OnClickListener() {    //クリックポイント処理
            public void onClick(View v) {
                // クリックポイント押下時の処理
                if(global.item4 != -1) {
                    onChange(R.layout.r2kg2op1x);
                } else {
                    switch (global.kg2lock) {
                        case 0:
                            onChange(R.layout.r2kg2op3x);
                            break;
                        case 1:
                            onChange(R.layout.r2kg2op2x);
                            break;
                    }
                }
                v.setOnClickListener(null);
            }
        });

    }

    private void r2_3xx() {
        // Area 2 once kn1 is 1: cp2 opens r23kn1uex, and scene1 uses r2_3xx_12 while item 16 is 0.
        ImageView scene1 = (ImageView)findViewById(R.id.r2_3xx_11);
        ImageButton left = (ImageButton)findViewById(R.id.left);
        ImageButton right = (ImageButton)findViewById(R.id.right);
        ImageButton cp1 = (ImageButton)findViewById(R.id.r2_3xx_cp1);
        ImageButton cp2 = (ImageButton)findViewById(R.id.r2_3xx_cp2);
        ImageButton cp3 = (ImageButton)findViewById(R.id.r2_3xx_cp3);
        ImageButton cp4 = (ImageButton)findViewById(R.id.r2_3xx_cp4);

        // 各オブジェクトのシーン管理
        if(global.item16 == 0) {
            scene1.setImageResource(R.drawable.r2_3xx_12);
        }

        // エリア移動クリックポイント
        left.setOnClickListener(new Button.OnClickListener() {   //leftボタン
            public void onClick(View v) {
                if (global.kn2reba != 0){
                    onChange(R.layout.r3_2xx);
                } else onChange(R.layout.r3xx);
                v.setOnClickListener(null);
            }
        });
        right.setOnClickListener(new Button.OnClickListener() {   //rightボタン
            public void onClick(View v) {
                onChange(R.layout.r1xx);
                v.setOnClickListener(null);
            }
        });

        // 重要クリックポイント
        cp1.setOnClickListener(new ImageButton.OnClickListener() {    //クリックポイント処理
            public void onClick(View v) {
                // クリックポイント押下時の処理
                onChange(R.layout.r2kg1x);
                v.setOnClickListener(null);
            }
        });
        // This variant's cp2 leads to r23kn1uex, where item 16 is picked up.
        cp2.setOnClickListener(new ImageButton.OnClickListener() {    //クリックポイント処理
            public void onClick(View v) {
                // クリックポイント押下時の処理
                onChange(R.layout.r23kn1uex);
                v.setOnClickListener(null);
            }
        });
        cp3.setOnClickListener(new ImageButton.OnClickListener() {    //クリックポイント処理
            public void onClick(View v) {
                // クリックポイント押下時の処理
                if (global.kn1door == 0) {
                    onChange(R.layout.r2kn1sitaclosex);
                } else onChange(R.layout.r2kn1sitaopenx);
                v.setOnClickListener(null);
            }
        });
        cp4.setOnClickListener(new ImageButton.OnClickListener() {    //クリックポイント処理
            public void onClick(View v) {
                // クリックポイント押下時の処理
                if(global.item4 != -1) {
                    onChange(R.layout.r2kg2op1x);
                } else {
                    switch (global.kg2lock) {
                        case 0:
                            onChange(R.layout.r2kg2op3x);
                            break;
                        case 1:
                            onChange(R.layout.r2kg2op2x);
                            break;
                    }
                }
                v.setOnClickListener(null);
            }
        });

    }


    /**
     * r2kg1x close-up. Back returns to the area 2 variant chosen by kn1 and then reba1, and cp
     * opens the next view according to nankin.
     */
    private void r2kg1x() {
        ImageView scene = (ImageView)findViewById(R.id.r2kg1x_1);
        ImageButton back = (ImageButton)findViewById(R.id.back);
        ImageButton cp = (ImageButton)findViewById(R.id.r2kg1x_cp1);

        // 各オブジェクトのシーン管理
        if (global.nankin == 1){
            scene.setImageResource(R.drawable.r2kg1x_2);
        }

        // エリア移動クリックポイント
        back.setOnClickListener(new Button.OnClickListener() {       //backボタン
            public void onClick(View v) {
                if(global.kn1 == 1) {
                    onChange(R.layout.r2_3xx);
                } else if(global.reba1 == 1) {
                    onChange(R.layout.r2_2xx);
                } else onChange(R.layout.r2xx);
                v.setOnClickListener(null);
            }
        });

        // 重要クリックポイント
        cp.setOnClickListener(new ImageButton.OnClickListener() {    //クリックポイント処理
            public void onClick(View v) {
                // クリックポイント押下時の処理
                switch (global.nankin) {
                    // With nankin 0, cp opens the dial view when item 10 has been taken (any
                    // nonzero value, including -1 on a bird spot), and otherwise opens r2kg1open1,
                    // where item 10 lies.
                    case 0:
                        if(global.item10 != 0) {
                            onChange(R.layout.r2kg1open2);
                        } else onChange(R.layout.r2kg1open1);
                        break;
                    case 1:
                        onChange(R.layout.r2kg1key);
                        break;
                }
                v.setOnClickListener(null);
            }
        });
    }

    /**
     * Key view while nankin is 1. With item 13 selected, cp unlocks it; any other tap plays a
     * short shake and keeps the listener.
     */
    private void r2kg1key() {
        ImageButton back = (ImageButton)findViewById(R.id.back);
        ImageButton cp = (ImageButton)findViewById(R.id.r2kg1key_cp1);

        // エリア移動クリックポイント
        back.setOnClickListener(new Button.OnClickListener() {       //backボタン
            public void onClick(View v) {
                onChange(R.layout.r2kg1x);
                v.setOnClickListener(null);
            }
        });

        // 重要クリックポイント
        cp.setOnClickListener(new ImageButton.OnClickListener() {    //クリックポイント処理
            public void onClick(View v) {
                // クリックポイント押下時の処理
                if (global.selected == 13){
                    // nankin goes to 0 at once, so the next r2kg1x visit opens past this view.
                    global.nankin = 0;
                    findViewById(R.id.back).setVisibility((View.INVISIBLE));
                    ((ImageView)findViewById(R.id.r2kg1key_2)).setImageResource(R.drawable.r2kg1key_4);
                    handler.postDelayed(new Runnable() {public void run() {
                        ((ImageView)findViewById(R.id.r2kg1key_2)).setImageResource(R.drawable.r2kg1key_5);
                    }}, 800);
                    handler.postDelayed(new Runnable() {public void run() {
                        ((ImageView)findViewById(R.id.r2kg1key_2)).setImageResource(R.drawable.r2kg1key_6);
                    }}, 1600);
                    handler.postDelayed(new Runnable() {public void run() {
                        findViewById(R.id.back).setVisibility((View.VISIBLE));
                        ((ImageView)findViewById(R.id.r2kg1key_2)).setImageResource(R.drawable.r2kg1key_1);
                    }}, 2400);
                    v.setOnClickListener(null);
                }else {
                    // Wrong try: back and cp are hidden for 600 ms while three pictures alternate
                    // every 200 ms, so another tap cannot start a second shake.
                    findViewById(R.id.back).setVisibility((View.INVISIBLE));
                    findViewById(R.id.r2kg1key_cp1).setVisibility((View.INVISIBLE));
                    ((ImageView)findViewById(R.id.r2kg1key_2)).setImageResource(R.drawable.r2kg1key_3);
                    handler.postDelayed(new Runnable() {public void run() {
                        ((ImageView)findViewById(R.id.r2kg1key_2)).setImageResource(R.drawable.r2kg1key_2);
                    }}, 200);
                    handler.postDelayed(new Runnable() {public void run() {
                        ((ImageView)findViewById(R.id.r2kg1key_2)).setImageResource(R.drawable.r2kg1key_3);
                    }}, 400);
                    handler.postDelayed(new Runnable() {public void run() {
                        findViewById(R.id.back).setVisibility((View.VISIBLE));
                        findViewById(R.id.r2kg1key_cp1).setVisibility((View.VISIBLE));
                        ((ImageView)findViewById(R.id.r2kg1key_2)).setImageResource(R.drawable.r2kg1key_2);
                    }}, 600);
                }
            }
        });
    }

    /**
     * Shown while item 10 is 0: one tap takes item 10 and opens the dial view.
     */
    private void r2kg1open1() {
        ImageButton back = (ImageButton)findViewById(R.id.back);
        ImageButton cp = (ImageButton)findViewById(R.id.r2kg1open1_cp1);

        // エリア移動クリックポイント
        back.setOnClickListener(new Button.OnClickListener() {       //backボタン
            public void onClick(View v) {
                onChange(R.layout.r2kg1x);
                v.setOnClickListener(null);
            }
        });

        // 重要クリックポイント
        cp.setOnClickListener(new ImageButton.OnClickListener() {    //クリックポイント処理
            public void onClick(View v) {
                // クリックポイント押下時の処理
                global.item10 = 1;
                // Item 10 is not checked here, because r2kg1x routes to this scene only while it
                // is 0.
                item10.setImageResource(R.drawable.l_item10_1);
                if (global.chime) {
                    global.chmStart();
                }
                global.aboutFrame = 10;
                selectRelease();
                onViewItem();
                onChange(R.layout.r2kg1open2);
                v.setOnClickListener(null);
            }
        });
    }

	// door with a number dial
	private void r2kg1open2(){

		// Second-digit view. It shows d2; cp1 opens the d2 close-up, and cp2 opens the button view
		// r2kg1open2btn while kn1door is 0.
		ImageView r2kg1open2_11 = (ImageView)findViewById((R.id.r2kg1open2_11));
		ImageButton back = (ImageButton)findViewById(R.id.back);
		ImageButton cp1 = (ImageButton)findViewById(R.id.r2kg1open2_cp1);
		ImageButton cp2 = (ImageButton)findViewById(R.id.r2kg1open2_cp2);

		// A d2 value outside 1 to 8 keeps the layout's picture.
		switch(global.d2){
		case 1:
			r2kg1open2_11.setImageResource(R.drawable.r2kg1open2_11);
			break;
		case 2:
			r2kg1open2_11.setImageResource(R.drawable.r2kg1open2_12);
			break;
		case 3:
			r2kg1open2_11.setImageResource(R.drawable.r2kg1open2_13);
			break;
		case 4:
			r2kg1open2_11.setImageResource(R.drawable.r2kg1open2_14);
			break;
		case 5:
			r2kg1open2_11.setImageResource(R.drawable.r2kg1open2_15);
			break;
		case 6:
			r2kg1open2_11.setImageResource(R.drawable.r2kg1open2_16);
			break;
		case 7:
			r2kg1open2_11.setImageResource(R.drawable.r2kg1open2_17);
			break;
		case 8:
			r2kg1open2_11.setImageResource(R.drawable.r2kg1open2_18);
			break;
		}

		// One listener serves three views and tells them apart by id. The R.id cases need constant
		// ids, as in onChange.
		OnClickListener listener = new OnClickListener() {
			public void onClick(View v){

				switch(v.getId()){
				case R.id.r2kg1open2_cp1:
					// hcfg 1 marks a dial close-up as open; hchantei acts only while it is set.
					global.hcfg = 1;
					onChange(R.layout.r2kg1open2d2);
					break;
				case R.id.r2kg1open2_cp2:

					// when door can open
					if(global.kn1door == 0){
						onChange(R.layout.r2kg1open2btn);
					}
					break;
				case R.id.back:
					onChange(R.layout.r2kg1x);
					break;
				}



				// The listener is cleared on every path, so a cp2 tap with kn1door 1 leaves cp2
				// inert until the scene is rebuilt.
				v.setOnClickListener(null);
			}
		};

		back.setOnClickListener(listener);
		cp1.setOnClickListener(listener);
		cp2.setOnClickListener(listener);

	}

	private void r2kg1open2btn(){

		// The button press sets kn1door to 1 and plays frames from 800 ms every 200 ms up to 1800
		// ms, then returns to the dial view at 2600 ms.
		ImageButton back = (ImageButton)findViewById(R.id.back);
		ImageButton btn1 = (ImageButton)findViewById(R.id.r2kg1open2btn_cp1);

		OnClickListener listener = new OnClickListener() {
			public void onClick(View v){

				switch(v.getId()){
				case R.id.r2kg1open2btn_cp1:
					// Stored before the frames, so leaving mid-sequence still keeps kn1door at 1.
					global.kn1door =1;
					findViewById(R.id.back).setVisibility(View.INVISIBLE);
					((ImageView)findViewById((R.id.r2kg1open2btn_1))).setImageResource(R.drawable.r2kg1open2btn_2);
					// Each frame looks the image up again when it runs.
					handler.postDelayed( new Runnable() { public void run() { ((ImageView)findViewById((R.id.r2kg1open2btn_1))).setImageResource(R.drawable.r2kg1open2btn_3); } }, 800);
					handler.postDelayed( new Runnable() { public void run() { ((ImageView)findViewById((R.id.r2kg1open2btn_1))).setImageResource(R.drawable.r2kg1open2btn_4); } }, 1000);
					handler.postDelayed( new Runnable() { public void run() { ((ImageView)findViewById((R.id.r2kg1open2btn_1))).setImageResource(R.drawable.r2kg1open2btn_5); } }, 1200);
					handler.postDelayed( new Runnable() { public void run() { ((ImageView)findViewById((R.id.r2kg1open2btn_1))).setImageResource(R.drawable.r2kg1open2btn_6); } }, 1400);
					handler.postDelayed( new Runnable() { public void run() { ((ImageView)findViewById((R.id.r2kg1open2btn_1))).setImageResource(R.drawable.r2kg1open2btn_7); } }, 1600);
					handler.postDelayed( new Runnable() { public void run() { ((ImageView)findViewById((R.id.r2kg1open2btn_1))).setImageResource(R.drawable.r2kg1open2btn_8); } }, 1800);
					handler.postDelayed( new Runnable() { public void run() { onChange(R.layout.r2kg1open2);  } }, 2600);
					break;
				case R.id.back:
					onChange(R.layout.r2kg1open2);
					break;
				}


				v.setOnClickListener(null);
			}
		};

		back.setOnClickListener(listener);
		btn1.setOnClickListener(listener);
	}

	// close-up of the second dial digit; each tap turns it by one
	private void r2kg1open2d2() {



		// Second-digit close-up. The dial stays bound after each turn, so it can be turned any
		// number of times; only back clears its listener.
		ImageView r2kg1open2d2_11 = (ImageView)findViewById(R.id.r2kg1open2d2_11);
		ImageButton back = (ImageButton)findViewById(R.id.back);
		ImageButton r2kg1open2d2_cp1 = (ImageButton)findViewById(R.id.r2kg1open2d2_cp1);

		// A d2 value of 1 keeps the layout's picture.
		switch(global.d2){
		case 1:
			break;
		case 2:
			r2kg1open2d2_11.setImageResource(R.drawable.r2kg1open2d2_12);
			break;
		case 3:
			r2kg1open2d2_11.setImageResource(R.drawable.r2kg1open2d2_13);
			break;
		case 4:
			r2kg1open2d2_11.setImageResource(R.drawable.r2kg1open2d2_14);
			break;
		case 5:
			r2kg1open2d2_11.setImageResource(R.drawable.r2kg1open2d2_15);
			break;
		case 6:
			r2kg1open2d2_11.setImageResource(R.drawable.r2kg1open2d2_16);
			break;
		case 7:
			r2kg1open2d2_11.setImageResource(R.drawable.r2kg1open2d2_17);
			break;
		case 8:
			r2kg1open2d2_11.setImageResource(R.drawable.r2kg1open2d2_18);
			break;
		}

		OnClickListener listener = new OnClickListener() {
			public void onClick(View v){

				switch(v.getId()){
				case R.id.r2kg1open2d2_cp1:
					// the dial stays clickable
					switch(global.d2){
					case 1:
						global.d2 = 2;
						((ImageView)findViewById((R.id.r2kg1open2d2_11))).setImageResource(R.drawable.r2kg1open2d2_12);
						break;
					case 2:
						global.d2 = 3;
						((ImageView)findViewById((R.id.r2kg1open2d2_11))).setImageResource(R.drawable.r2kg1open2d2_13);
						break;
					case 3:
						global.d2 = 4;
						((ImageView)findViewById((R.id.r2kg1open2d2_11))).setImageResource(R.drawable.r2kg1open2d2_14);
						break;
					case 4:
						global.d2 = 5;
						((ImageView)findViewById((R.id.r2kg1open2d2_11))).setImageResource(R.drawable.r2kg1open2d2_15);
						// Turning onto 5 tests 3-5-1-7 and posts kabahantei on a match.
						if(global.d1 == 3 && global.d2 == 5 && global.d3 == 1 && global.d4 == 7 && global.kn2door == 0){
							kabahantei();
						}
						break;
					case 5:
						global.d2 = 6;
						((ImageView)findViewById((R.id.r2kg1open2d2_11))).setImageResource(R.drawable.r2kg1open2d2_16);
						break;
					case 6:
						global.d2 = 7;
						((ImageView)findViewById((R.id.r2kg1open2d2_11))).setImageResource(R.drawable.r2kg1open2d2_17);
						break;
					case 7:
						global.d2 = 8;
						((ImageView)findViewById((R.id.r2kg1open2d2_11))).setImageResource(R.drawable.r2kg1open2d2_18);
						break;
					case 8:
						global.d2 = 1;
						((ImageView)findViewById((R.id.r2kg1open2d2_11))).setImageResource(R.drawable.r2kg1open2d2_11);
						// Turning from 8 onto 1 tests 7-1-5-3 and posts hchantei on a match.
						if(global.d1 == 7 && global.d2 == 1 && global.d3 == 5 && global.d4 == 3 && global.dr == 1 && global.kn1 == 0){
							hchantei();
						}
						break;
					}
					break;
				case R.id.back:
					// Leaving clears hcfg. If 7-1-5-3 is set with dr 1 and kn1 0, r2kn1move plays
					// at once; otherwise the dial view returns.
					global.hcfg = 0;
					if(global.d1 == 7 && global.d2 == 1 && global.d3 == 5 && global.d4 == 3 && global.dr == 1 && global.kn1 == 0){
						onChange(R.layout.r2kn1move);
					}else{
						onChange(R.layout.r2kg1open2);
					}
					v.setOnClickListener(null);
					break;
				}
			}
		};

		back.setOnClickListener(listener);
		r2kg1open2d2_cp1.setOnClickListener(listener);

	}


	private void r2kn1move(){

		// kn1 1 is stored first. Every trigger of this sequence requires kn1 0, so it cannot start
		// again.
		global.kn1 = 1;
		// Frames go on the base view at 800, 1000, 1200 and 1400 ms, and at 1600 ms r23kn1uex
		// opens.
		handler.postDelayed( new Runnable() { public void run() { findViewById(R.id.base).setBackgroundResource(R.drawable.r2kn1move_2); } }, 800);
		handler.postDelayed( new Runnable() { public void run() { findViewById(R.id.base).setBackgroundResource(R.drawable.r2kn1move_3); } }, 1000);
		handler.postDelayed( new Runnable() { public void run() { findViewById(R.id.base).setBackgroundResource(R.drawable.r2kn1move_4); } }, 1200);
		handler.postDelayed( new Runnable() { public void run() { findViewById(R.id.base).setBackgroundResource(R.drawable.r2kn1move_5); } }, 1400);
		handler.postDelayed( new Runnable() { public void run() { onChange(R.layout.r23kn1uex); } }, 1600);

	}

	private void r21kn1uex(){

		// Close-up for area 2's first variant, with only a back button, to r2xx.
		ImageButton back = (ImageButton)findViewById(R.id.back);

		OnClickListener listener = new OnClickListener() {
			public void onClick(View v){

				switch(v.getId()){
				case R.id.back:
					onChange(R.layout.r2xx);
					break;

				}



				v.setOnClickListener(null);
			}
		};

		back.setOnClickListener(listener);
	}

	private void r22kn1uex(){

		// Close-up for area 2 once reba1 is set; item 12 lies here while its value is -2.
		ImageView r22kn1uex_10 = (ImageView)findViewById(R.id.r22kn1uex_10);
		ImageButton back = (ImageButton)findViewById(R.id.back);
		ImageButton r22kn1uex_cp1 = (ImageButton)findViewById(R.id.r22kn1uex_cp1);

		if(global.item12 == -2){
			r22kn1uex_10.setImageResource(R.drawable.r22kn1uex_11);
		}

		OnClickListener listener = new OnClickListener() {
			public void onClick(View v){

				switch(v.getId()){
				case R.id.r22kn1uex_cp1:

					// Only the value -2 gives item 12. With any other value the tap does nothing,
					// but the listener is still cleared.
					if(global.item12 == -2){
						global.item12 = 1;
						((ImageView)findViewById(R.id.r22kn1uex_10)).setImageResource(R.drawable.r22kn1uex_10);
						item12.setImageResource(R.drawable.l_item12_1);

						if(global.chime){
							global.chmStart();
						}
						global.aboutFrame = 12;
						selectRelease();
						onViewItem();
					}
					break;

				case R.id.back:
					onChange(R.layout.r2_2xx);
					break;

				}
				v.setOnClickListener(null);
			}
		};

		back.setOnClickListener(listener);
		r22kn1uex_cp1.setOnClickListener(listener);
	}
	private void r23kn1uex(){

		// Close-up for area 2 once kn1 is set; item 16 lies here while its value is 0.
		ImageView r23kn1uex_10 = (ImageView)findViewById(R.id.r23kn1uex_10);
		ImageButton back = (ImageButton)findViewById(R.id.back);
		ImageButton r23kn1uex_cp1 = (ImageButton)findViewById(R.id.r23kn1uex_cp1);

		if(global.item16 == 0){
			r23kn1uex_10.setImageResource(R.drawable.r23kn1uex_11);
		}

		OnClickListener listener = new OnClickListener() {
			public void onClick(View v){

				switch(v.getId()){
				case R.id.r23kn1uex_cp1:


					// The tap takes item 16; either way, the shared listener is cleared
					// afterwards.
					if(global.item16 == 0){
						global.item16 = 1;
						((ImageView)findViewById(R.id.r23kn1uex_10)).setImageResource(R.drawable.r23kn1uex_10);
						item16.setImageResource(R.drawable.l_item16_1);
						if(global.chime){
							global.chmStart();
						}
						global.aboutFrame = 16;
						selectRelease();
						onViewItem();
					}
					break;

				case R.id.back:
					onChange(R.layout.r2_3xx);
					break;

				}
				v.setOnClickListener(null);
			}
		};

		back.setOnClickListener(listener);
		r23kn1uex_cp1.setOnClickListener(listener);
	}


	private void r2kn1sitaclosex(){

		// r2kn1sitaclosex view, with only a back button: to r2_2xx when reba1 is 1, otherwise to
		// r2xx.
		ImageButton back = (ImageButton)findViewById(R.id.back);

		OnClickListener listener = new OnClickListener() {
			public void onClick(View v){

				switch(v.getId()){
				case R.id.back:
					if(global.reba1 == 1){
						onChange(R.layout.r2_2xx);
					}else{
						onChange(R.layout.r2xx);
					}
					break;
				}
				v.setOnClickListener(null);
			}
		};

		back.setOnClickListener(listener);
	}

	private void r2kn1sitaopenx(){


		// r2kn1sitaopenx view. While reba1 is 0, the picture follows item 5; once reba1 is 1, the
		// layout's picture stays.
		ImageView r2kn1sitaopenx_10 = (ImageView)findViewById(R.id.r2kn1sitaopenx_10);
		ImageButton back = (ImageButton)findViewById(R.id.back);
		ImageButton r2kn1sitaopenx_cp1 = (ImageButton)findViewById(R.id.r2kn1sitaopenx_cp1);

		if(global.reba1 == 0){
			switch(global.item5){
			case 0:
				r2kn1sitaopenx_10.setImageResource(R.drawable.r2kn1sitaopenx_11);
				break;
			default:
				r2kn1sitaopenx_10.setImageResource(R.drawable.r2kn1sitaopenx_12);
				break;
			}
		}

		OnClickListener listener = new OnClickListener() {
			public void onClick(View v){

				switch(v.getId()){
				case R.id.r2kn1sitaopenx_cp1:
					// The first tap takes item 5 and keeps the listener, so the next tap can act
					// again.
					if(global.item5 == 0){
						global.item5 = 1;
						((ImageView)findViewById(R.id.r2kn1sitaopenx_10)).setImageResource(R.drawable.r2kn1sitaopenx_12);
						item5.setImageResource(R.drawable.l_item5_1);
						if(global.chime){
							global.chmStart();
						}
						global.aboutFrame = 5;
						selectRelease();
						onViewItem();
					}else{
						// With item 5 taken and reba1 still 0, reba1 becomes 1 and item 12 is set
						// to -2; back is hidden, and r2kn1kenmove follows after 800 ms. With reba1
						// already 1 the tap does nothing.
						if(global.reba1 == 0){
							global.reba1 = 1;
							// The value -2 makes item 12 appear in r2_2xx and r22kn1uex until it
							// is picked up.
							global.item12 = -2;
							findViewById(R.id.back).setVisibility(View.INVISIBLE);
							((ImageView)findViewById(R.id.r2kn1sitaopenx_10)).setImageResource(R.drawable.r2kn1sitaopenx_10);
							handler.postDelayed( new Runnable() { public void run() {  onChange(R.layout.r2kn1kenmove); } }, 800);
						}
						v.setOnClickListener(null);
					}

					break;
				case R.id.back:
					if(global.kn1 == 1){
						onChange(R.layout.r2_3xx);
					}else if(global.reba1 == 1){
						onChange(R.layout.r2_2xx);
					}else{
						onChange(R.layout.r2xx);
					}
					v.setOnClickListener(null);
					break;

				}
			}
		};

		back.setOnClickListener(listener);
		r2kn1sitaopenx_cp1.setOnClickListener(listener);

	}


	private void r2kn1kenmove(){

		// Frames run from 800 to 1400 ms, then r22kn1uex opens at 1600 ms, where item 12 can be
		// taken.
		handler.postDelayed( new Runnable() { public void run() { ((ImageView)findViewById(R.id.r2kn1kenmove_11)).setImageResource(R.drawable.r2kn1kenmove_12); } }, 800);
		handler.postDelayed( new Runnable() { public void run() { ((ImageView)findViewById(R.id.r2kn1kenmove_11)).setImageResource(R.drawable.r2kn1kenmove_13); } }, 1000);
		handler.postDelayed( new Runnable() { public void run() { ((ImageView)findViewById(R.id.r2kn1kenmove_11)).setImageResource(R.drawable.r2kn1kenmove_14); } }, 1200);
		handler.postDelayed( new Runnable() { public void run() { ((ImageView)findViewById(R.id.r2kn1kenmove_11)).setImageResource(R.drawable.r2kn1kenmove_15); } }, 1400);
		handler.postDelayed( new Runnable() { public void run() { onChange(R.layout.r22kn1uex); } }, 1600);

	}

	private void r2kg2op1x(){

		// First kg2 view. cp1 uses item 4 when it is selected and otherwise opens the closer view;
		// cp3 flashes a picture; back returns to the area 2 variant.
		ImageButton back = (ImageButton)findViewById(R.id.back);
		ImageButton cp1 = (ImageButton)findViewById(R.id.r2kg2op1x_cp1);
		ImageButton cp3 = (ImageButton)findViewById(R.id.r2kg2op1x_cp3);

		OnClickListener listener = new OnClickListener() {
			public void onClick(View v){
				// A revert still pending from cp3 is dropped; cp3 posts its own again below.
				handler.removeCallbacksAndMessages(null);

				switch(v.getId()){
				case R.id.r2kg2op1x_cp1:
					// Using item 4 sets it to -1 and blanks its slot; from then on, r2xx and its
					// variants open the kg2lock views.
					if(global.selected == 4){
						global.item4 = -1;
						item4.setImageResource(R.drawable.item_base);

						if(global.chime){
							global.chmStart();
						}

						selectRelease();

						onChange(R.layout.r2kg2op2x);
						v.setOnClickListener(null);
					}else{
						// Without item 4 selected, the tap opens r2kg2op1up. The listener is not
						// cleared, but the scene is replaced.
						onChange(R.layout.r2kg2op1up);
					}
					break;

				case R.id.r2kg2op1x_cp3:
					// brief flash of the picture
					findViewById(R.id.r2kg2op1x_10).setBackgroundResource(R.drawable.r2kg2op1x_11);
					// The picture reverts 200 ms after the latest tap; an earlier revert is dropped.
					handler.postDelayed( new Runnable() { public void run() {findViewById(R.id.r2kg2op1x_10).setBackgroundResource(R.drawable.r2kg2op1x_10); } }, 200);
					break;

				case R.id.back:
					if(global.kn1 == 1){
						onChange(R.layout.r2_3xx);
					}else if(global.reba1 == 1){
						onChange(R.layout.r2_2xx);
					}else{
						onChange(R.layout.r2xx);
					}
					v.setOnClickListener(null);
					break;

				}
			}
		};

		back.setOnClickListener(listener);
		cp1.setOnClickListener(listener);
		cp3.setOnClickListener(listener);

	}

	private void r2kg2op1up(){

		// Closer view: item 4 selected does the same as in r2kg2op1x, after showing r2kg2op1up_2
		// for 800 ms.
		ImageButton back = (ImageButton)findViewById(R.id.back);
		ImageButton cp1 = (ImageButton)findViewById(R.id.r2kg2op1up_cp1);

		OnClickListener listener = new OnClickListener() {
			public void onClick(View v){

				switch(v.getId()){
				case R.id.r2kg2op1up_cp1:

					if(global.selected == 4){
						findViewById(R.id.back).setVisibility(View.INVISIBLE);
						findViewById(R.id.r2kg2op1up_1).setBackgroundResource(R.drawable.r2kg2op1up_2);
						global.item4 = -1;
						item4.setImageResource(R.drawable.item_base);

						if(global.chime){
							global.chmStart();
						}

						selectRelease();

						// Back was hidden above, so the scene cannot be left during the 800 ms
						// wait.
						handler.postDelayed( new Runnable() { public void run() { onChange(R.layout.r2kg2op2x); } }, 800);

						v.setOnClickListener(null);
					}
					break;

				case R.id.back:
					onChange(R.layout.r2kg2op1x);
					v.setOnClickListener(null);
					break;
				}
			}
		};

		back.setOnClickListener(listener);
		cp1.setOnClickListener(listener);
	}

		private void r2kg2op2x() {
			// Direction lock. b2 records l and b3 records r, each playing its turn before
			// returning here; b4 checks the record, b5 opens a view above, and back clears the
			// record. kg2pass is kept in Global, so the record survives the turn scenes and the
			// view above.
			ImageButton b1 = (ImageButton) findViewById(R.id.back);
			ImageButton b2 = (ImageButton) findViewById(R.id.r2kg2op2x_cp1);
			ImageButton b3 = (ImageButton) findViewById(R.id.r2kg2op2x_cp2);
			ImageButton b4 = (ImageButton) findViewById(R.id.r2kg2op2x_cp3);
			ImageButton b5 = (ImageButton) findViewById(R.id.r2kg2op2x_cp4);
			b1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The record is emptied on this path and by a failed check.
					global.kg2pass = "";
					// A check still pending from b4 belongs to this panel, so it goes with it.
					handler.removeCallbacksAndMessages(null);
					if (global.kn1 == 1)
						onChange(R.layout.r2_3xx);
					else if (global.reba1 == 1)
						onChange(R.layout.r2_2xx);
					else
						onChange(R.layout.r2xx);
					
					v.setOnClickListener(null); // Disable Click Event
				}
			});
			b2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Appended before the turn plays. r2kg2op2left returns here after 1400 ms with
					// the record kept.
					global.kg2pass += "l";
					handler.removeCallbacksAndMessages(null);
					onChange(R.layout.r2kg2op2left);
					v.setOnClickListener(null); // Disable Click Event
				}
			});
			b3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					global.kg2pass += "r";
					handler.removeCallbacksAndMessages(null);
					onChange(R.layout.r2kg2op2right);
					v.setOnClickListener(null); // Disable Click Event
				}
			});
			b4.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// b4 keeps its listener, so every press flashes the panel and schedules its
					// own check, in place of one still pending.
					handler.removeCallbacksAndMessages(null);
					// The flash reuses the r2kg2op1x pictures; the check below puts r2kg2op1x_10
					// back after 200 ms.
					findViewById(R.id.r2kg2op2x_10).setBackgroundResource(R.drawable.r2kg2op1x_11);
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							findViewById(R.id.r2kg2op2x_10).setBackgroundResource(R.drawable.r2kg2op1x_10);
							// Example: right, left, right, left records rlrl, and the check
							// unlocks. Any other record, such as rl, is emptied, so a wrong try
							// starts again from nothing.
							if (global.kg2pass.equals("rlrl")) {
								global.kg2lock = 0; // Unlocked
								onChange(R.layout.r2kg2opcl);
							} else
								global.kg2pass = "";
						}
					}, 200);
				}
			});
			// The view above leaves kg2pass as it is.
			b5.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					handler.removeCallbacksAndMessages(null);
					onChange(R.layout.r2kg2op2up);
					v.setOnClickListener(null); // Disable Click Event
				}
			});
		}
		/**
		 * View above the lock; back returns to the lock with its record kept.
		 */
		private void r2kg2op2up() {
			ImageButton b1 = (ImageButton) findViewById(R.id.back);
			b1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onChange(R.layout.r2kg2op2x);
					v.setOnClickListener(null); // Disable Click Event
				}
			});
		}

		private void r2kg2op2left() {
			// Left turn: m_3 to m_8 every 200 ms, then back to the lock at 1400 ms. No listeners
			// are bound, so taps cannot interrupt the turn.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					findViewById(R.id.r2kg2op2left_10).setBackgroundResource(R.drawable.r2kg2op2m_3);
				}
			}, 200);
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					findViewById(R.id.r2kg2op2left_10).setBackgroundResource(R.drawable.r2kg2op2m_4);
				}
			}, 400);
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					findViewById(R.id.r2kg2op2left_10).setBackgroundResource(R.drawable.r2kg2op2m_5);
				}
			}, 600);
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					findViewById(R.id.r2kg2op2left_10).setBackgroundResource(R.drawable.r2kg2op2m_6);
				}
			}, 800);
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					findViewById(R.id.r2kg2op2left_10).setBackgroundResource(R.drawable.r2kg2op2m_7);
				}
			}, 1000);
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					findViewById(R.id.r2kg2op2left_10).setBackgroundResource(R.drawable.r2kg2op2m_8);
				}
			}, 1200);
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					onChange(R.layout.r2kg2op2x);
				}
			}, 1400);
		}
		private void r2kg2op2right() {
			// The right turn plays the same pictures in reverse, m_7 down to m_2.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					findViewById(R.id.r2kg2op2right_10).setBackgroundResource(R.drawable.r2kg2op2m_7);
				}
			}, 200);
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					findViewById(R.id.r2kg2op2right_10).setBackgroundResource(R.drawable.r2kg2op2m_6);
				}
			}, 400);
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					findViewById(R.id.r2kg2op2right_10).setBackgroundResource(R.drawable.r2kg2op2m_5);
				}
			}, 600);
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					findViewById(R.id.r2kg2op2right_10).setBackgroundResource(R.drawable.r2kg2op2m_4);
				}
			}, 800);
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					findViewById(R.id.r2kg2op2right_10).setBackgroundResource(R.drawable.r2kg2op2m_3);
				}
			}, 1000);
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					findViewById(R.id.r2kg2op2right_10).setBackgroundResource(R.drawable.r2kg2op2m_2);
				}
			}, 1200);
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					onChange(R.layout.r2kg2op2x);
				}
			}, 1400);
		}

		private void r2kg2op3x() {
			// View used once kg2lock is 0: cp1 opens r2kg2opcl.
			ImageButton b1 = (ImageButton) findViewById(R.id.back);
			ImageButton cp1 = (ImageButton) findViewById(R.id.r2kg2op3x_cp1);
			b1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (global.kn1 == 1)
						onChange(R.layout.r2_3xx);
					else if (global.reba1 == 1)
						onChange(R.layout.r2_2xx);
					else
						onChange(R.layout.r2xx);
					
					v.setOnClickListener(null); // Disable Click Event
				}
			});
			cp1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onChange(R.layout.r2kg2opcl);
					v.setOnClickListener(null); // Disable Click Event
				}
			});
		}
		private void r2kg2opcl() {
			// r2kg2opcl view. Item 7 comes first; after that, cp1 tests the three-digit code s1a
			// to s1c, opening r2kg2opop on 7-1-6 and the wheel view otherwise.
			ImageView s1 = (ImageView) findViewById(R.id.r2kg2opcl_10);
			ImageButton b1 = (ImageButton) findViewById(R.id.back);
			ImageButton cp1 = (ImageButton) findViewById(R.id.r2kg2opcl_cp1);
			
			// String.valueOf is needed because setText(int) would look the number up as a string
			// resource id.
			String s1a = String.valueOf(global.s1a);
			TextView t1 = (TextView) findViewById(R.id.s1a);
			t1.setText(s1a);
			
			String s1b = String.valueOf(global.s1b);
			TextView t2 = (TextView) findViewById(R.id.s1b);
			t2.setText(s1b);
			
			String s1c = String.valueOf(global.s1c);
			TextView t3 = (TextView) findViewById(R.id.s1c);
			t3.setText(s1c);
			
			// The item 7 picture shows only while item 7 is untaken.
			if (global.item7 == 0)
				s1.setBackgroundResource(R.drawable.r2kg2opcl_11);

			b1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onChange(R.layout.r2kg2op3x);
					v.setOnClickListener(null); // Disable Click Event
				}
			});
			cp1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (global.item7 == 0) {
						global.item7 = 1;
						findViewById(R.id.r2kg2opcl_10).setBackgroundResource(R.drawable.r2kg2opcl_10);
						item7.setImageResource(R.drawable.l_item7_1);
						if (global.chime)
							global.chmStart();
						global.aboutFrame = 7;
						selectRelease();
						onViewItem();
					} else {
						// The code is tested only here, not while turning in r2kg2opclup. After
						// setting 7-1-6, the player returns and taps again.
						if ((global.s1a == 7) && (global.s1b == 1) && (global.s1c == 6))
							onChange(R.layout.r2kg2opop);
						else
							onChange(R.layout.r2kg2opclup);
						v.setOnClickListener(null); // Disable Click Event
					}
				}
			});
		}
		private void r2kg2opclup() {
			// Three wheels, each turned one step per tap. Their listeners stay bound, so a wheel
			// can be turned any number of times.
			ImageButton b1 = (ImageButton) findViewById(R.id.back);
			ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
			ImageButton cp2 = (ImageButton) findViewById(R.id.cp2);
			ImageButton cp3 = (ImageButton) findViewById(R.id.cp3);
			
			String s1a = String.valueOf(global.s1a);
			TextView t1 = (TextView) findViewById(R.id.s1upa);
			t1.setText(s1a);
			
			String s1b = String.valueOf(global.s1b);
			TextView t2 = (TextView) findViewById(R.id.s1upb);
			t2.setText(s1b);
			
			String s1c = String.valueOf(global.s1c);
			TextView t3 = (TextView) findViewById(R.id.s1upc);
			t3.setText(s1c);

			b1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onChange(R.layout.r2kg2opcl);
					v.setOnClickListener(null); // Disable Click Event
				}
			});
			cp1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 9 wraps to 0. Example: 3 becomes 4, and 9 becomes 0.
					if (global.s1a == 9)
						global.s1a = 0;
					else
						global.s1a += 1;
					
					String send1a = String.valueOf(global.s1a);
					TextView t1 = (TextView) findViewById(R.id.s1upa);
					t1.setText(send1a);
				}
			});
			cp2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (global.s1b == 9)
						global.s1b = 0;
					else
						global.s1b += 1;
					
					String send1b = String.valueOf(global.s1b);
					TextView t2 = (TextView) findViewById(R.id.s1upb);
					t2.setText(send1b);
				}
			});
			cp3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (global.s1c == 9)
						global.s1c = 0;
					else
						global.s1c += 1;
					
					String send1c = String.valueOf(global.s1c);
					TextView t3 = (TextView) findViewById(R.id.s1upc);
					t3.setText(send1c);
				}
			});
		}
		private void r2kg2opop() {
			// r2kg2opop view; item 1 lies here while its value is 0.
			ImageView s1 = (ImageView) findViewById(R.id.scene1);
			ImageButton b1 = (ImageButton) findViewById(R.id.back);
			ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
			if (global.item1 == 0)
				s1.setBackgroundResource(R.drawable.r2kg2opop_11);
			b1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onChange(R.layout.r2kg2opcl);
					v.setOnClickListener(null); // Disable Click Event
				}
			});
			cp1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (global.item1 == 0) {
						global.item1 = 1;
						findViewById(R.id.scene1).setBackgroundResource(R.drawable.r2kg2opop_10);
						item1.setImageResource(R.drawable.l_item1_1);
						if (global.chime)
							global.chmStart();
						global.aboutFrame = 1;
						selectRelease();
						onViewItem();
					}
					// Cleared after any tap, even when item 1 was already taken.
					v.setOnClickListener(null); // Disable Click Event
				}
			});
		}
		
		private void r3xx() {
			// Area 3 before kn2reba is set. scene1 to scene3 show the three bird spots, left goes
			// to area 4 and right to area 2, and the click points open the close-ups.
			ImageView s1 = (ImageView) findViewById(R.id.scene1);
			ImageView s2 = (ImageView) findViewById(R.id.scene2);
			ImageView s3 = (ImageView) findViewById(R.id.scene3);
			ImageButton b1 = (ImageButton) findViewById(R.id.left);
			ImageButton b2 = (ImageButton) findViewById(R.id.right);
			ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
			ImageButton cp2 = (ImageButton) findViewById(R.id.cp2);
			ImageButton cp3 = (ImageButton) findViewById(R.id.cp3);
			ImageButton cp4 = (ImageButton) findViewById(R.id.cp4);
			
			// bd values come from r3bird1: 0 empty, 1 item 9, 2 item 10, 3 item 11. Any other
			// value keeps the layout's picture.
			switch (global.bd1) {
				case 0:
					s1.setBackgroundResource(R.drawable.r3xx_10);
					break;
				case 1:
					s1.setBackgroundResource(R.drawable.r3xx_11);
					break;
				case 2:
					s1.setBackgroundResource(R.drawable.r3xx_12);
					break;
				case 3:
					s1.setBackgroundResource(R.drawable.r3xx_13);
					break;
			}
			switch (global.bd2) {
				case 0:
					s2.setBackgroundResource(R.drawable.r3xx_20);
					break;
				case 1:
					s2.setBackgroundResource(R.drawable.r3xx_21);
					break;
				case 2:
					s2.setBackgroundResource(R.drawable.r3xx_22);
					break;
				case 3:
					s2.setBackgroundResource(R.drawable.r3xx_23);
					break;
			}
			switch (global.bd3) {
				case 0:
					s3.setBackgroundResource(R.drawable.r3xx_30);
					break;
				case 1:
					s3.setBackgroundResource(R.drawable.r3xx_31);
					break;
				case 2:
					s3.setBackgroundResource(R.drawable.r3xx_32);
					break;
				case 3:
					s3.setBackgroundResource(R.drawable.r3xx_33);
					break;
			}
			b1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The area 4 variant is picked as by area 1's right button: kg4 first, then
					// kn2reba == 1.
					if (global.kg4 == 1)
						onChange(R.layout.r4_3xx);
					else if (global.kn2reba == 1)
						onChange(R.layout.r4_2xx);
					else
						onChange(R.layout.r4xx);
					
					v.setOnClickListener(null); // Disable Click Event
				}
			});
			b2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The area 2 variant is picked as in area 1: kn1 first, then reba1.
					if (global.kn1 == 1)
						onChange(R.layout.r2_3xx);
					else if (global.reba1 == 1)
						onChange(R.layout.r2_2xx);
					else
						onChange(R.layout.r2xx);
						
					v.setOnClickListener(null); // Disable Click Event
				}
			});
			cp1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onChange(R.layout.r3ch1);
					v.setOnClickListener(null); // Disable Click Event
				}
			});
			cp2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onChange(R.layout.r3kg3);
					v.setOnClickListener(null); // Disable Click Event
				}
			});
			cp3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The bird close-up r3bird1 opens, where items are placed on the three spots.
					onChange(R.layout.r3bird1);
					v.setOnClickListener(null); // Disable Click Event
				}
			});
			cp4.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onChange(R.layout.r3ch2);
					v.setOnClickListener(null); // Disable Click Event
				}
			});
		}
		private void r3_2xx() {
			// Area 3 once kn2reba is nonzero. No spot pictures are set, and cp3 opens r3bird2
			// instead of r3bird1.
			ImageButton b1 = (ImageButton) findViewById(R.id.left);
			ImageButton b2 = (ImageButton) findViewById(R.id.right);
			ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
			ImageButton cp2 = (ImageButton) findViewById(R.id.cp2);
			ImageButton cp3 = (ImageButton) findViewById(R.id.cp3);
			ImageButton cp4 = (ImageButton) findViewById(R.id.cp4);
			b1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (global.kg4 == 1)
						onChange(R.layout.r4_3xx);
					else if (global.kn2reba == 1)
						onChange(R.layout.r4_2xx);
					else
						onChange(R.layout.r4xx);
					
					v.setOnClickListener(null); // Disable Click Event
				}
			});
			b2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (global.kn1 == 1)
						onChange(R.layout.r2_3xx);
					else if (global.reba1 == 1)
						onChange(R.layout.r2_2xx);
					else
						onChange(R.layout.r2xx);
						
					v.setOnClickListener(null); // Disable Click Event
				}
			});
			cp1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onChange(R.layout.r3ch1);
					v.setOnClickListener(null); // Disable Click Event
				}
			});
			cp2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onChange(R.layout.r3kg3);
					v.setOnClickListener(null); // Disable Click Event
				}
			});
			cp3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onChange(R.layout.r3bird2);
					v.setOnClickListener(null); // Disable Click Event
				}
			});
			cp4.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onChange(R.layout.r3ch2);
					v.setOnClickListener(null); // Disable Click Event
				}
			});
		}
		private void r3ch1() {
			// r3ch1 view; cp1 opens r3ch1op1.
			ImageButton b1 = (ImageButton) findViewById(R.id.back);
			ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
			b1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (global.kn2reba != 0)
						onChange(R.layout.r3_2xx);
					else
						onChange(R.layout.r3xx);
					
					v.setOnClickListener(null); // Disable Click Event
				}
			});
			cp1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onChange(R.layout.r3ch1op1);
					v.setOnClickListener(null); // Disable Click Event
				}
			});
		}

	private void r3ch1op1(){
		// r3ch1op1 view. While bis is 1, a different picture shows and item 1 is needed.
		ImageView scene1 = (ImageView)findViewById(R.id.base);
		ImageButton back = (ImageButton)findViewById(R.id.back);
		ImageButton cp1 = (ImageButton)findViewById(R.id.cp1);

		if(global.bis == 1) scene1.setBackgroundResource(R.drawable.r3ch1op1_2);

		back.setOnClickListener(new OnClickListener(){
			public void onClick(final View v){
				onChange(R.layout.r3ch1);
				v.setOnClickListener(null);
			}
		});

		cp1.setOnClickListener(new OnClickListener(){
			public void onClick(final View v){
				// With bis 0, the tap goes on to r3ch1op2. With bis 1 and item 1 selected, bis is
				// cleared, the picture swaps and the listener stays, so the next tap goes on. With
				// bis 1 and no item 1, r3ch1op1bis opens.
				switch(global.bis){
				case 0:
					onChange(R.layout.r3ch1op2);
					v.setOnClickListener(null);
					break;
				case 1:
					// The break inside the if skips the r3ch1op1bis line below.
					if(global.selected == 1){
						global.bis = 0;
						findViewById(R.id.base).setBackgroundResource(R.drawable.r3ch1op1_1);
						break;
					}
					onChange(R.layout.r3ch1op1bis);
					v.setOnClickListener(null);
					break;
				}
			}
		});
	}

	private void r3ch1op1bis(){
		// Close-up for bis 1: only item 1 selected clears bis and goes on to r3ch1op2.
		ImageButton back = (ImageButton)findViewById(R.id.back);
		ImageButton cp1 = (ImageButton)findViewById(R.id.cp1);

		back.setOnClickListener(new OnClickListener(){
			public void onClick(final View v){
				onChange(R.layout.r3ch1op1);
				v.setOnClickListener(null);
			}
		});

		cp1.setOnClickListener(new OnClickListener(){
			public void onClick(final View v){
				if(global.selected == 1){
					global.bis = 0;
					onChange(R.layout.r3ch1op2);
					v.setOnClickListener(null);
				}
			}
		});
	}

	private void r3ch1op2(){
		// Back here returns to r3ch1, not to r3ch1op1.
		ImageButton back = (ImageButton)findViewById(R.id.back);
		ImageButton cp1 = (ImageButton)findViewById(R.id.cp1);

		back.setOnClickListener(new OnClickListener(){
			public void onClick(final View v){
				onChange(R.layout.r3ch1);
				v.setOnClickListener(null);
			}
		});

		cp1.setOnClickListener(new OnClickListener(){
			public void onClick(final View v){
				onChange(R.layout.r3ch1op3);
				v.setOnClickListener(null);
			}
		});
	}

	private void r3ch1op3(){
		// Item 13 lies here while its value is 0.
		ImageView scene1 = (ImageView)findViewById(R.id.scene1);
		ImageButton back = (ImageButton)findViewById(R.id.back);
		ImageButton cp1 = (ImageButton)findViewById(R.id.cp1);

		if(global.item13 == 0) scene1.setBackgroundResource(R.drawable.r3ch1op3_11);

		back.setOnClickListener(new OnClickListener(){
			public void onClick(final View v){
				onChange(R.layout.r3ch1);
				v.setOnClickListener(null);
			}
		});

		cp1.setOnClickListener(new OnClickListener(){
			public void onClick(final View v){
				if(global.item13 == 0){
					global.item13 = 1;
					findViewById(R.id.scene1).setBackgroundResource(R.drawable.r3ch1op3_10);
					item13.setImageResource(R.drawable.l_item13_1);
					if(global.chime) global.chmStart();
					global.aboutFrame = 13;
					selectRelease();
					onViewItem();
				}
				// Cleared after any tap, even when item 13 was already taken.
				v.setOnClickListener(null);
			}
		});
	}

	private void r3kg3() {
		// Four-button code kg3, plus cp5. While kg3 is 0, each of cp1 to cp4 adds one digit to
		// kg3pass and flashes for 200 ms; once kg3 is 1, any of them opens r3kg3op.
		ImageButton back = (ImageButton)findViewById(R.id.back);
		ImageButton cp1 = (ImageButton)findViewById(R.id.cp1);
		ImageButton cp2 = (ImageButton)findViewById(R.id.cp2);
		ImageButton cp3 = (ImageButton)findViewById(R.id.cp3);
		ImageButton cp4 = (ImageButton)findViewById(R.id.cp4);
		ImageButton cp5 = (ImageButton)findViewById(R.id.cp5);

		back.setOnClickListener(new OnClickListener(){
			public void onClick(final View v){
				// A flash still pending from cp1 to cp4 belongs to this scene: it goes too.
				handler.removeCallbacksAndMessages(null);
				if(global.kn2reba != 0) onChange(R.layout.r3_2xx);
				else onChange(R.layout.r3xx);
				v.setOnClickListener(null);
			}
		});

		cp1.setOnClickListener(new OnClickListener(){
			public void onClick(final View v){
				// kg3 0 takes input and kg3 1 opens r3kg3op; any other value ignores the tap.
				switch(global.kg3){
				case 0:
					// All four buttons are hidden during the flash, so a second press cannot
					// overlap the pending restore.
					findViewById(R.id.cp1).setVisibility(View.INVISIBLE);
					findViewById(R.id.cp2).setVisibility(View.INVISIBLE);
					findViewById(R.id.cp3).setVisibility(View.INVISIBLE);
					findViewById(R.id.cp4).setVisibility(View.INVISIBLE);
					// Only the cp1 branch checks the code, 200 ms after the press, so a valid code
					// must end with cp1.
					global.kg3pass += "1";
					findViewById(R.id.base).setBackgroundResource(R.drawable.r3kg3_3);
					handler.postDelayed(new Runnable(){
						@Override
						public void run(){
							findViewById(R.id.cp1).setVisibility(View.VISIBLE);
							findViewById(R.id.cp2).setVisibility(View.VISIBLE);
							findViewById(R.id.cp3).setVisibility(View.VISIBLE);
							findViewById(R.id.cp4).setVisibility(View.VISIBLE);
							findViewById(R.id.base).setBackgroundResource(R.drawable.r3kg3_1);
							// Example: pressing 2, 4, 1, 3, 3, 4, 1, 1 builds 2, 24 and so on up
							// to 24133411. The check after the last 1 sets kg3 to 1 and opens
							// r3kg3op.
							if(global.kg3pass.equals("24133411")){
								global.kg3 = 1;
								onChange(R.layout.r3kg3op);
							}
						}},200);
					break;
				case 1:
					onChange(R.layout.r3kg3op);
					v.setOnClickListener(null);
					break;
				}
			}
		});

		cp2.setOnClickListener(new OnClickListener(){
			public void onClick(final View v){
				switch(global.kg3){
				case 0:
					findViewById(R.id.cp1).setVisibility(View.INVISIBLE);
					findViewById(R.id.cp2).setVisibility(View.INVISIBLE);
					findViewById(R.id.cp3).setVisibility(View.INVISIBLE);
					findViewById(R.id.cp4).setVisibility(View.INVISIBLE);
					// cp2 replaces the record with 2 instead of appending, so pressing it starts a
					// new entry and drops any earlier presses.
					global.kg3pass = "2";
					findViewById(R.id.base).setBackgroundResource(R.drawable.r3kg3_2);
					handler.postDelayed(new Runnable(){
						@Override
						public void run(){
							findViewById(R.id.cp1).setVisibility(View.VISIBLE);
							findViewById(R.id.cp2).setVisibility(View.VISIBLE);
							findViewById(R.id.cp3).setVisibility(View.VISIBLE);
							findViewById(R.id.cp4).setVisibility(View.VISIBLE);
							findViewById(R.id.base).setBackgroundResource(R.drawable.r3kg3_1);
						}},200);
					break;
				case 1:
					onChange(R.layout.r3kg3op);
					v.setOnClickListener(null);
					break;
				}
			}
		});

		cp3.setOnClickListener(new OnClickListener(){
			public void onClick(final View v){
				switch(global.kg3){
				case 0:
					findViewById(R.id.cp1).setVisibility(View.INVISIBLE);
					findViewById(R.id.cp2).setVisibility(View.INVISIBLE);
					findViewById(R.id.cp3).setVisibility(View.INVISIBLE);
					findViewById(R.id.cp4).setVisibility(View.INVISIBLE);
					global.kg3pass += "3";
					findViewById(R.id.base).setBackgroundResource(R.drawable.r3kg3_2);
					handler.postDelayed(new Runnable(){
						@Override
						public void run(){
							findViewById(R.id.cp1).setVisibility(View.VISIBLE);
							findViewById(R.id.cp2).setVisibility(View.VISIBLE);
							findViewById(R.id.cp3).setVisibility(View.VISIBLE);
							findViewById(R.id.cp4).setVisibility(View.VISIBLE);
							findViewById(R.id.base).setBackgroundResource(R.drawable.r3kg3_1);
						}},200);
					break;
				case 1:
					onChange(R.layout.r3kg3op);
					v.setOnClickListener(null);
					break;
				}
			}
		});

		cp4.setOnClickListener(new OnClickListener(){
			public void onClick(final View v){
				switch(global.kg3){
				case 0:
					findViewById(R.id.cp1).setVisibility(View.INVISIBLE);
					findViewById(R.id.cp2).setVisibility(View.INVISIBLE);
					findViewById(R.id.cp3).setVisibility(View.INVISIBLE);
					findViewById(R.id.cp4).setVisibility(View.INVISIBLE);
					global.kg3pass += "4";
					findViewById(R.id.base).setBackgroundResource(R.drawable.r3kg3_3);
					handler.postDelayed(new Runnable(){
						@Override
						public void run(){
							findViewById(R.id.cp1).setVisibility(View.VISIBLE);
							findViewById(R.id.cp2).setVisibility(View.VISIBLE);
							findViewById(R.id.cp3).setVisibility(View.VISIBLE);
							findViewById(R.id.cp4).setVisibility(View.VISIBLE);
							findViewById(R.id.base).setBackgroundResource(R.drawable.r3kg3_1);
						}},200);
					break;
				case 1:
					onChange(R.layout.r3kg3op);
					v.setOnClickListener(null);
					break;
				}
			}
		});

		cp5.setOnClickListener(new OnClickListener(){
			public void onClick(final View v){
				// cp5 does nothing until the code has set kg3 to 1.
				if(global.kg3 == 1){
					onChange(R.layout.r3kg3op);
					v.setOnClickListener(null);
				}
			}
		});
	}

	private void r3kg3op(){
		// r3kg3op view. Item 3 comes first, from either click point; after that, cp1 leads to the
		// four-digit s2 code and cp2 to the third-digit dial.
		ImageView scene1 = (ImageView)findViewById(R.id.scene1);
		ImageView scene2 = (ImageView)findViewById(R.id.scene2);
		ImageButton back = (ImageButton)findViewById(R.id.back);
		ImageButton cp1 = (ImageButton)findViewById(R.id.cp1);
		ImageButton cp2 = (ImageButton)findViewById(R.id.cp2);

		// Shows the current s2 digits, so their state is visible before the entry view is opened.
		TextView passA = (TextView)findViewById(R.id.s2a);
		String s2a = String.valueOf(global.s2a);
		passA.setText(s2a);
		TextView passB = (TextView)findViewById(R.id.s2b);
		String s2b = String.valueOf(global.s2b);
		passB.setText(s2b);
		TextView passC = (TextView)findViewById(R.id.s2c);
		String s2c = String.valueOf(global.s2c);
		passC.setText(s2c);
		TextView passD = (TextView)findViewById(R.id.s2d);
		String s2d = String.valueOf(global.s2d);
		passD.setText(s2d);

		// Item 3's picture shows only while it is untaken.
		if(global.item3 == 0) scene1. setBackgroundResource(R.drawable.r3kg3op_11);

		switch(global.d3){
		case 1: scene2.setBackgroundResource(R.drawable.r3kg3op_21); break;
		case 2: scene2.setBackgroundResource(R.drawable.r3kg3op_22); break;
		case 3: scene2.setBackgroundResource(R.drawable.r3kg3op_23); break;
		case 4: scene2.setBackgroundResource(R.drawable.r3kg3op_24); break;
		case 5: scene2.setBackgroundResource(R.drawable.r3kg3op_25); break;
		case 6: scene2.setBackgroundResource(R.drawable.r3kg3op_26); break;
		case 7: scene2.setBackgroundResource(R.drawable.r3kg3op_27); break;
		case 8: scene2.setBackgroundResource(R.drawable.r3kg3op_28); break;
		}

		back.setOnClickListener(new OnClickListener(){
			public void onClick(final View v){
				onChange(R.layout.r3kg3);
				v.setOnClickListener(null);
			}
		});

		cp1.setOnClickListener(new OnClickListener(){
			public void onClick(final View v){
				if(global.item3 == 0){
					global.item3 = 1;
					findViewById(R.id.scene1).setBackgroundResource(R.drawable.r3kg3op_10);
					item3.setImageResource(R.drawable.l_item3_1);
					if(global.chime) global.chmStart();
					global.aboutFrame = 3;
					selectRelease();
					onViewItem();
				}else{
					// With 4-8-7-3 already set, r3kg3s2op opens straight away; otherwise the entry
					// view opens.
					if(global.s2a == 4 && global.s2b == 8 && global.s2c == 7 && global.s2d == 3) onChange(R.layout.r3kg3s2op);
					else{
						// s2fg 1 marks the entry view as open; s2hantei acts only while it is set.
						global.s2fg = 1;
						onChange(R.layout.r3kg3s2);
					}
					v.setOnClickListener(null);
				}
			}
		});

		cp2.setOnClickListener(new OnClickListener(){
			public void onClick(final View v){
				if(global.item3 == 0){
					global.item3 = 1;
					findViewById(R.id.scene1).setBackgroundResource(R.drawable.r3kg3op_10);
					item3.setImageResource(R.drawable.l_item3_1);
					if(global.chime) global.chmStart();
					global.aboutFrame = 3;
					selectRelease();
					onViewItem();
				}else{
					// hcfg 1 lets hchantei act while this dial is open.
					global.hcfg = 1;
					onChange(R.layout.r3kg3d3);
					v.setOnClickListener(null);
				}
			}
		});
	}

	private void r3kg3s2(){
		// Four-wheel entry for s2. Each wheel turns from 0 to 9 and wraps. After each turn, a
		// match of 4-8-7-3 posts s2hantei, which opens r3kg3s2op 800 ms later if the view is still
		// open.
		ImageButton back = (ImageButton)findViewById(R.id.back);
		ImageButton cp1 = (ImageButton)findViewById(R.id.cp1);
		ImageButton cp2 = (ImageButton)findViewById(R.id.cp2);
		ImageButton cp3 = (ImageButton)findViewById(R.id.cp3);
		ImageButton cp4 = (ImageButton)findViewById(R.id.cp4);

		TextView passA = (TextView)findViewById(R.id.s2upa);
		String s2a = String.valueOf(global.s2a);
		passA.setText(s2a);
		TextView passB = (TextView)findViewById(R.id.s2upb);
		String s2b = String.valueOf(global.s2b);
		passB.setText(s2b);
		TextView passC = (TextView)findViewById(R.id.s2upc);
		String s2c = String.valueOf(global.s2c);
		passC.setText(s2c);
		TextView passD = (TextView)findViewById(R.id.s2upd);
		String s2d = String.valueOf(global.s2d);
		passD.setText(s2d);

		back.setOnClickListener(new OnClickListener(){
			public void onClick(final View v){
				// Clearing s2fg on the way out makes a pending s2hantei do nothing.
				global.s2fg = 0;
				onChange(R.layout.r3kg3op);
				v.setOnClickListener(null);
			}
		});

		cp1.setOnClickListener(new OnClickListener(){
			public void onClick(final View v){
				if(global.s2a == 9) global.s2a = 0;
				else global.s2a++;
				TextView passA = (TextView)findViewById(R.id.s2upa);
				String s2a = String.valueOf(global.s2a);
				passA.setText(s2a);

				// Example: with the wheels at 4, 8, 7, 2, turning the last wheel to 3 matches, and
				// if the player stays, r3kg3s2op opens 800 ms later.
				if(global.s2a == 4 && global.s2b == 8 && global.s2c == 7 && global.s2d == 3) s2hantei();
			}
		});

		cp2.setOnClickListener(new OnClickListener(){
			public void onClick(final View v){
				if(global.s2b == 9) global.s2b = 0;
				else global.s2b++;
				TextView passB = (TextView)findViewById(R.id.s2upb);
				String s2b = String.valueOf(global.s2b);
				passB.setText(s2b);

				if(global.s2a == 4 && global.s2b == 8 && global.s2c == 7 && global.s2d == 3) s2hantei();
			}
		});

		cp3.setOnClickListener(new OnClickListener(){
			public void onClick(final View v){
				if(global.s2c == 9) global.s2c = 0;
				else global.s2c++;
				TextView passC = (TextView)findViewById(R.id.s2upc);
				String s2c = String.valueOf(global.s2c);
				passC.setText(s2c);

				if(global.s2a == 4 && global.s2b == 8 && global.s2c == 7 && global.s2d == 3) s2hantei();
			}
		});

		cp4.setOnClickListener(new OnClickListener(){
			public void onClick(final View v){
				if(global.s2d == 9) global.s2d = 0;
				else global.s2d++;
				TextView passD = (TextView)findViewById(R.id.s2upd);
				String s2d = String.valueOf(global.s2d);
				passD.setText(s2d);

				if(global.s2a == 4 && global.s2b == 8 && global.s2c == 7 && global.s2d == 3) s2hantei();
			}
		});
	}

	private void r3kg3s2op(){
		// r3kg3s2op view; item 11 lies here while its value is 0.
		ImageView scene1 = (ImageView)findViewById(R.id.base);
		ImageButton back = (ImageButton)findViewById(R.id.back);
		ImageButton cp1 = (ImageButton)findViewById(R.id.cp1);

		if(global.item11 == 0) scene1.setBackgroundResource(R.drawable.r3kg3s2op_2);

		back.setOnClickListener(new OnClickListener(){
			public void onClick(final View v){
				onChange(R.layout.r3kg3op);
				v.setOnClickListener(null);
			}
		});

		cp1.setOnClickListener(new OnClickListener(){
			public void onClick(final View v){
				// The listener stays when item 11 was already taken, so later taps do nothing.
				if(global.item11 == 0){
					global.item11 = 1;
					findViewById(R.id.base).setBackgroundResource(R.drawable.r3kg3s2op_1);
					item11.setImageResource(R.drawable.l_item11_1);
					if(global.chime) global.chmStart();
					global.aboutFrame = 11;
					selectRelease();
					onViewItem();
					v.setOnClickListener(null);
				}
			}
		});
	}

	private void r3kg3d3() {
		// Third-digit dial. Each tap turns d3 from 1 to 8 and back to 1. Turning onto 5 tests
		// 7-1-5-3, and turning onto 1 tests 3-5-1-7.
		ImageView scene1 = (ImageView) findViewById(R.id.scene1); // 経過画像用
		ImageButton back = (ImageButton) findViewById(R.id.back);
		ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);

		// 回転の状況に応じて表示する画像を変える
		switch (global.d3) {
		case 1:
			scene1.setBackgroundResource(R.drawable.r3kg3d3_11);
			break;
		case 2:
			scene1.setBackgroundResource(R.drawable.r3kg3d3_12);
			break;
		case 3:
			scene1.setBackgroundResource(R.drawable.r3kg3d3_13);
			break;
		case 4:
			scene1.setBackgroundResource(R.drawable.r3kg3d3_14);
			break;
		case 5:
			scene1.setBackgroundResource(R.drawable.r3kg3d3_15);
			break;
		case 6:
			scene1.setBackgroundResource(R.drawable.r3kg3d3_16);
			break;
		case 7:
			scene1.setBackgroundResource(R.drawable.r3kg3d3_17);
			break;
		case 8:
			scene1.setBackgroundResource(R.drawable.r3kg3d3_18);
			break;
		}

		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The same exit rule as the other dials: hcfg is cleared, then r2kn1move plays at
				// once if 7-1-5-3 is set with dr 1 and kn1 0.
				global.hcfg = 0;
				// 条件判定
				if (global.d1 == 7 && global.d2 == 1 && global.d3 == 5 && global.d4 == 3
						&& global.dr == 1 && global.kn1 == 0) {
					onChange(R.layout.r2kn1move);
				} else {
					onChange(R.layout.r3kg3op);
				}

				v.setOnClickListener(null);
			}
		});

		cp1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// 回転の状況に応じて表示する画像を変える
				switch (global.d3) {
				case 1:
					global.d3 = 2;
					((ImageView) findViewById(R.id.scene1))
							.setImageResource(R.drawable.r3kg3d3_12);
					break;
				case 2:
					global.d3 = 3;
					((ImageView) findViewById(R.id.scene1))
							.setImageResource(R.drawable.r3kg3d3_13);
					break;
				case 3:
					global.d3 = 4;
					((ImageView) findViewById(R.id.scene1))
							.setImageResource(R.drawable.r3kg3d3_14);
					break;
				// Example: with d1 7, d2 1, d4 3, dr 1 and kn1 0, turning d3 from 4 to 5 posts
				// hchantei.
				case 4:
					global.d3 = 5;
					((ImageView) findViewById(R.id.scene1))
							.setImageResource(R.drawable.r3kg3d3_15);
					// 条件判定
					if (global.d1 == 7 && global.d2 == 1 && global.d3 == 5
							&& global.d4 == 3 && global.dr == 1 && global.kn1 == 0) {
						hchantei();
					}
					break;
				case 5:
					global.d3 = 6;
					((ImageView) findViewById(R.id.scene1))
							.setImageResource(R.drawable.r3kg3d3_16);
					break;
				case 6:
					global.d3 = 7;
					((ImageView) findViewById(R.id.scene1))
							.setImageResource(R.drawable.r3kg3d3_17);
					break;
				case 7:
					global.d3 = 8;
					((ImageView) findViewById(R.id.scene1))
							.setImageResource(R.drawable.r3kg3d3_18);
					break;
				// Example: with d1 3, d2 5, d4 7 and kn2door 0, turning d3 from 8 to 1 posts
				// kabahantei.
				case 8:
					global.d3 = 1;
					((ImageView) findViewById(R.id.scene1))
							.setImageResource(R.drawable.r3kg3d3_11);
					// 条件判定
					if (global.d1 == 3 && global.d2 == 5 && global.d3 == 1
							&& global.d4 == 7 && global.kn2door == 0) {
						kabahantei();
					}
					break;
				}
			}
		});
	}
	
	// 鳥の画面を読み込む時の操作
	private void r3bird1() {
		// Three spots, bd1 to bd3, each take item 9, 10 or 11 when it is selected, and a tap on a
		// filled spot returns its item. Placing item 11 on spot 1, item 9 on spot 2 and item 10 on
		// spot 3 starts r3birdmove.
		ImageView scene1 = (ImageView) findViewById(R.id.scene1); // 経過画像用その１
		ImageView scene2 = (ImageView) findViewById(R.id.scene2); // 経過画像用その２
		ImageView scene3 = (ImageView) findViewById(R.id.scene3); // 経過画像用その３
		ImageButton back = (ImageButton) findViewById(R.id.back);
		ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
		ImageButton cp2 = (ImageButton) findViewById(R.id.cp2);
		ImageButton cp3 = (ImageButton) findViewById(R.id.cp3);

		// 置かれた道具に応じて表示する画像を変える
		switch (global.bd1) {
		case 0:
			scene1.setBackgroundResource(R.drawable.r3bird1_10);
			break;
		case 1:
			scene1.setBackgroundResource(R.drawable.r3bird1_11);
			break;
		case 2:
			scene1.setBackgroundResource(R.drawable.r3bird1_12);
			break;
		case 3:
			scene1.setBackgroundResource(R.drawable.r3bird1_13);
			break;
		}
		switch (global.bd2) {
		case 0:
			scene2.setBackgroundResource(R.drawable.r3bird1_20);
			break;
		case 1:
			scene2.setBackgroundResource(R.drawable.r3bird1_21);
			break;
		case 2:
			scene2.setBackgroundResource(R.drawable.r3bird1_22);
			break;
		case 3:
			scene2.setBackgroundResource(R.drawable.r3bird1_23);
			break;
		}
		switch (global.bd3) {
		case 0:
			scene3.setBackgroundResource(R.drawable.r3bird1_30);
			break;
		case 1:
			scene3.setBackgroundResource(R.drawable.r3bird1_31);
			break;
		case 2:
			scene3.setBackgroundResource(R.drawable.r3bird1_32);
			break;
		case 3:
			scene3.setBackgroundResource(R.drawable.r3bird1_33);
			break;
		}

		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onChange(R.layout.r3xx);
				v.setOnClickListener(null);
			}
		});

		cp1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// 空なら選択中の道具を置き、置かれていれば道具を戻す
				if (global.bd1 == 0) {
					switch (global.selected) {
					case 9:
						global.bd1 = 1;
						// -1 marks item 9 as placed, so its slot ignores taps until the item is
						// taken back.
						global.item9 = -1;
						findViewById(R.id.scene1).setBackgroundResource(
								R.drawable.r3bird1_11);
						item9.setImageResource(R.drawable.item_base);
						selectRelease();
						break;

					case 10:
						global.bd1 = 2;
						global.item10 = -1;
						findViewById(R.id.scene1).setBackgroundResource(
								R.drawable.r3bird1_12);
						item10.setImageResource(R.drawable.item_base);
						selectRelease();
						break;

					// Item 11 is accepted only at stage 1; at other stages the spot stays empty.
					case 11:
						if (global.item11 == 1) {
							global.bd1 = 3;
							global.item11 = -1;
							findViewById(R.id.scene1).setBackgroundResource(
									R.drawable.r3bird1_13);
							item11.setImageResource(R.drawable.item_base);
							selectRelease();
						}
						break;
					}
					// 条件判定
					if (global.bd1==3 && global.bd2==1 && global.bd3==2) {
						global.savable = false;
						onChange(R.layout.r3birdmove);
					}
				} else {

					// A filled spot gives its item back at value 1 with its slot picture, and the
					// spot is emptied. The selection is left as it was.
					switch (global.bd1) {
					case 1:
						global.item9 = 1;
						item9.setImageResource(R.drawable.l_item9_1);
						break;
					case 2:
						global.item10 = 1;
						item10.setImageResource(R.drawable.l_item10_1);
						break;
					case 3:
						global.item11 = 1;
						item11.setImageResource(R.drawable.l_item11_1);
						break;
					}
					findViewById(R.id.scene1).setBackgroundResource(
							R.drawable.r3bird1_10);
					// Emptied after the return, so the switch above still reads the item that was
					// on the spot.
					global.bd1 = 0;
				}
			}
		});

		cp2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// 空なら選択中の道具を置き、置かれていれば道具を戻す
				if (global.bd2 == 0) {
					switch (global.selected) {
					case 9:
						global.bd2 = 1;
						global.item9 = -1;
						findViewById(R.id.scene2).setBackgroundResource(
								R.drawable.r3bird1_21);
						item9.setImageResource(R.drawable.item_base);
						selectRelease();
						break;

					case 10:
						global.bd2 = 2;
						global.item10 = -1;
						findViewById(R.id.scene2).setBackgroundResource(
								R.drawable.r3bird1_22);
						item10.setImageResource(R.drawable.item_base);
						selectRelease();
						break;

					case 11:
						if (global.item11 == 1) {
							global.bd2 = 3;
							global.item11 = -1;
							findViewById(R.id.scene2).setBackgroundResource(
									R.drawable.r3bird1_23);
							item11.setImageResource(R.drawable.item_base);
							selectRelease();
						}
						break;
					}
					// 条件判定
					if (global.bd1 == 3 && global.bd2 == 1 && global.bd3 == 2) {
						// The last placement, on any spot, turns saving off; r3birdmove's back
						// button turns it on again.
						global.savable = false;
						onChange(R.layout.r3birdmove);
					}
				} else {

					// The same return rule, for spot 2.
					switch (global.bd2) {
					case 1:
						global.item9 = 1;
						item9.setImageResource(R.drawable.l_item9_1);
						break;
					case 2:
						global.item10 = 1;
						item10.setImageResource(R.drawable.l_item10_1);
						break;
					case 3:
						global.item11 = 1;
						item11.setImageResource(R.drawable.l_item11_1);
						break;
					}
					global.bd2 = 0;
					findViewById(R.id.scene2).setBackgroundResource(
							R.drawable.r3bird1_20);

				}
			}
		});

		cp3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// 空なら選択中の道具を置き、置かれていれば道具を戻す
				if (global.bd3 == 0) {
					switch (global.selected) {
					case 9:
						global.bd3 = 1;
						global.item9 = -1;
						findViewById(R.id.scene3).setBackgroundResource(
								R.drawable.r3bird1_31);
						item9.setImageResource(R.drawable.item_base);
						selectRelease();
						break;

					case 10:
						global.bd3 = 2;
						global.item10 = -1;
						findViewById(R.id.scene3).setBackgroundResource(
								R.drawable.r3bird1_32);
						item10.setImageResource(R.drawable.item_base);
						selectRelease();
						break;

					case 11:
						if (global.item11 == 1) {
							global.bd3 = 3;
							global.item11 = -1;
							findViewById(R.id.scene3).setBackgroundResource(
									R.drawable.r3bird1_33);
							item11.setImageResource(R.drawable.item_base);
							selectRelease();
						}
						break;
					}
					// 条件判定
					if (global.bd1 == 3 && global.bd2 == 1 && global.bd3 == 2) {
						global.savable = false;
						onChange(R.layout.r3birdmove);
					}
				} else {

					switch (global.bd3) {
					case 1:
						global.item9 = 1;
						item9.setImageResource(R.drawable.l_item9_1);
						break;
					case 2:
						global.item10 = 1;
						item10.setImageResource(R.drawable.l_item10_1);
						break;
					case 3:
						global.item11 = 1;
						item11.setImageResource(R.drawable.l_item11_1);
						break;
					}
					global.bd3 = 0;
					findViewById(R.id.scene3).setBackgroundResource(
							R.drawable.r3bird1_30);
				}
			}
		});
	}	
	
	
	
	
	// 鳥が動く画面を読み込む時の操作
	private void r3birdmove() {
		// Sequence after the right placement: frames 12 to 21 every 200 ms from 200 ms, then frame
		// 20 and cp1 at 2400 ms. cp1 gives item 11 its stage 2 and shows back, and back turns
		// saving on and returns to area 3.
		ImageButton back = (ImageButton) findViewById(R.id.back);
		ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);

		// 時間差で画像を切り替えてアニメーションさせる
		handler.postDelayed(new Runnable() {
					public void run() {
						findViewById(R.id.scene1).setBackgroundResource(
								R.drawable.r3birdmove_12);
					}
				}, 200);

		handler.postDelayed(new Runnable() {
					public void run() {
						findViewById(R.id.scene1).setBackgroundResource(
								R.drawable.r3birdmove_13);
					}
				}, 400);

		handler.postDelayed(new Runnable() {
					public void run() {
						findViewById(R.id.scene1).setBackgroundResource(
								R.drawable.r3birdmove_14);
					}
				}, 600);

		handler.postDelayed(new Runnable() {
					public void run() {
						findViewById(R.id.scene1).setBackgroundResource(
								R.drawable.r3birdmove_15);
					}
				}, 800);

		handler.postDelayed(new Runnable() {
					public void run() {
						findViewById(R.id.scene1).setBackgroundResource(
								R.drawable.r3birdmove_16);
					}
				}, 1000);

		handler.postDelayed(new Runnable() {
					public void run() {
						findViewById(R.id.scene1).setBackgroundResource(
								R.drawable.r3birdmove_17);
					}
				}, 1200);

		handler.postDelayed(new Runnable() {
					public void run() {
						findViewById(R.id.scene1).setBackgroundResource(
								R.drawable.r3birdmove_18);
					}
				}, 1400);

		handler.postDelayed(new Runnable() {
					public void run() {
						findViewById(R.id.scene1).setBackgroundResource(
								R.drawable.r3birdmove_19);
					}
				}, 1600);

		handler.postDelayed(new Runnable() {
					public void run() {
						findViewById(R.id.scene1).setBackgroundResource(
								R.drawable.r3birdmove_20);
					}
				}, 1800);

		handler.postDelayed(new Runnable() {
					public void run() {
						findViewById(R.id.scene1).setBackgroundResource(
								R.drawable.r3birdmove_21);
					}
				}, 2000);

		// 最後の画像を表示してボタンを出す
		handler.postDelayed(new Runnable() {
					public void run() {
						findViewById(R.id.scene1).setBackgroundResource(
								R.drawable.r3birdmove_20);
						findViewById(R.id.cp1).setVisibility(View.VISIBLE);
					}
				}, 2400);

		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Saving, turned off by the final placement, comes back on only on this exit.
				global.savable = true;
				onChange(R.layout.r3_2xx);
				v.setOnClickListener(null);
			}
		});

		cp1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Item 11 at stage 2 is what r4kn2ue1reba's click point needs.
				global.item11 = 2;
				// -1 is nonzero, so areas 2, 3 and 4 now open r3_2xx, while checks for kn2reba ==
				// 1 still fail.
				global.kn2reba = -1;
				findViewById(R.id.scene1).setBackgroundResource(
						R.drawable.r3birdmove_22);
				findViewById(R.id.back).setVisibility(View.VISIBLE);
				item11.setImageResource(R.drawable.l_item11_2);
				if (global.chime) {
					global.chmStart();
				}
				global.aboutFrame = 11;
				selectRelease();
				onViewItem();
				v.setOnClickListener(null);
			}
		});

	}
	
	// 鳥の画面２を読み込む時の操作
	private void r3bird2() {
		// Area 3's bird close-up after r3birdmove: back only, to r3_2xx.
		ImageButton back = (ImageButton) findViewById(R.id.back);

		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onChange(R.layout.r3_2xx);
				v.setOnClickListener(null);
			}
		});
	}

	
	// ch2の画面を読み込む時の操作
	private void r3ch2() {
		// r3ch2 view; cp1 opens r3ch2op.
		ImageButton back = (ImageButton) findViewById(R.id.back);
		ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);

		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (global.kn2reba != 0) {
					onChange(R.layout.r3_2xx);
				} else {
					onChange(R.layout.r3xx);
				}
				v.setOnClickListener(null);
			}
		});

		cp1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onChange(R.layout.r3ch2op);
				v.setOnClickListener(null);
			}
		});
	}

	// ch2を開けた時の操作
	private void r3ch2op() {
		// r3ch2op view. Item 9 lies here while its value is 0; once it is taken, cp1 opens
		// r3ch2op2.
		ImageView scene1 = (ImageView) findViewById(R.id.scene1); // 経過画像用その１
		ImageButton back = (ImageButton) findViewById(R.id.back);
		ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);

		// The item picture shows only while item 9 is untaken.
		if (global.item9 == 0) {
			scene1.setBackgroundResource(R.drawable.r3ch2op_11);
		}

		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onChange(R.layout.r3ch2);
				v.setOnClickListener(null);
			}
		});

		cp1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (global.item9 == 0) {
					global.item9 = 1;
					findViewById(R.id.scene1).setBackgroundResource(
							R.drawable.r3ch2op_10);
					item9.setImageResource(R.drawable.l_item9_1);
					if (global.chime) {
						global.chmStart();
					}
					global.aboutFrame = 9;
					selectRelease();
					onViewItem();
				} else {
					// With item 9 already taken, the tap goes on to r3ch2op2.
					onChange(R.layout.r3ch2op2);
					v.setOnClickListener(null);
				}
			}
		});
	}

	// ch2の奥を表示する時の操作
	private void r3ch2op2() {
		// Back only, to r3ch2.
		ImageButton back = (ImageButton) findViewById(R.id.back);

		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onChange(R.layout.r3ch2);
				v.setOnClickListener(null);
			}
		});

	}

	private void r4xx(){
		// Area 4 before kn2reba is 1. scene1 uses r4xx_21 while kg5cov is 1, and scene2 shows a
		// holder picture when exactly one of kenleft and kenright is 1.
		ImageView scene1 = (ImageView) findViewById(R.id.scene1); // 部屋の状態
		ImageView scene2 = (ImageView) findViewById(R.id.scene2); //DPの状態
		ImageButton left = (ImageButton) findViewById(R.id.left); //左選択
		ImageButton right = (ImageButton) findViewById(R.id.right); //右選択
		//DPの選択
		ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
		ImageButton cp2 = (ImageButton) findViewById(R.id.cp2);
		ImageButton cp3 = (ImageButton) findViewById(R.id.cp3);
		// kg5cov returns to 0 in r4kn2uekg5cov.
		if(global.kg5cov==1){
			scene1.setBackgroundResource(R.drawable.r4xx_21);
		}
		
		//DPの状態設定
		if(global.kenright==1 && global.kenleft==0){
			scene2.setBackgroundResource(R.drawable.r4xx_31);
		}
		if(global.kenright==0 && global.kenleft==1){
			scene2.setBackgroundResource(R.drawable.r4xx_32);
		}
		
		//左右の選択の設定
		left.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				onChange(R.layout.r1xx);
				v.setOnClickListener(null);
			}
		});
		right.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// Area 3 variant: a nonzero kn2reba gives r3_2xx.
				if(global.kn2reba != 0){
					onChange(R.layout.r3_2xx);
				}else{
					onChange(R.layout.r3xx);
				}
				v.setOnClickListener(null);
			}
		});
		
		//DP選択の設定
		cp1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
	    		// Opens the holder close-up r4kg4_0; once both holders are filled, it leads on to
	    		// r4kg4_1.
	    		onChange(R.layout.r4kg4_0);
				v.setOnClickListener(null);
			}
		});
		cp2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
	    		onChange(R.layout.r4kn2ue1);
				v.setOnClickListener(null);
			}
		});
		cp3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
	    		onChange(R.layout.r4kn2sita);
				v.setOnClickListener(null);
			}
		});
	}
	private void r4_2xx(){
		// Area 4 once kn2reba is 1: cp2 now opens r4kn2ue2.
		ImageView scene1 = (ImageView) findViewById(R.id.scene1);
		ImageButton left = (ImageButton) findViewById(R.id.left);
		ImageButton right = (ImageButton) findViewById(R.id.right);
		ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
		ImageButton cp2 = (ImageButton) findViewById(R.id.cp2);
		ImageButton cp3 = (ImageButton) findViewById(R.id.cp3);
		
		//DPの状態設定
		if(global.kenright==1 && global.kenleft==0){
			scene1.setBackgroundResource(R.drawable.r4xx_31);
		}
		if(global.kenright==0 && global.kenleft==1){
			scene1.setBackgroundResource(R.drawable.r4xx_32);
		}
		
		//左右の選択の設定
		left.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				onChange(R.layout.r1xx);
				v.setOnClickListener(null);
			}
		});
		right.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				if(global.kn2reba != 0){
					onChange(R.layout.r3_2xx);
				}else{
					onChange(R.layout.r3xx);
				}
				v.setOnClickListener(null);
			}
		});
		
		//DP選択の設定
		cp1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
	    		onChange(R.layout.r4kg4_0);
				v.setOnClickListener(null);
			}
		});
		cp2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
	    		// This variant's cp2 goes to r4kn2ue2, where item 11 is taken back after
	    		// r4kn2ue1reba.
	    		onChange(R.layout.r4kn2ue2);
				v.setOnClickListener(null);
			}
		});
		cp3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
	    		onChange(R.layout.r4kn2sita);
				v.setOnClickListener(null);
			}
		});
	}
	private void r4_3xx(){
		// Area 4 once kg4 is 1: cp1 opens r4kg4_1. scene1 follows kaba, and scene2 follows kn2door
		// and item 6.
		ImageView scene1 = (ImageView) findViewById(R.id.scene1);
		ImageView scene2 = (ImageView) findViewById(R.id.scene2);
		ImageButton left = (ImageButton) findViewById(R.id.left);
		ImageButton right = (ImageButton) findViewById(R.id.right);
		ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
		ImageButton cp2 = (ImageButton) findViewById(R.id.cp2);
		ImageButton cp3 = (ImageButton) findViewById(R.id.cp3);
		
		// kaba becomes 1 in r4kg4up.
		if(global.kaba == 1){
			scene1.setBackgroundResource(R.drawable.r4_3xx_11);
		}
		
		//コンピュータ状態変化
		if(global.kn2door == 1){
			// With kn2door 1, scene2 uses r4_3xx_22 while item6 is 0 and r4_3xx_21 for any other
			// value.
			switch (global.item6) {
			case 0: scene2.setBackgroundResource(R.drawable.r4_3xx_22);break;
			default: scene2.setBackgroundResource(R.drawable.r4_3xx_21);break;
			}
		}
		
		//左右の選択の設定
		left.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				onChange(R.layout.r1xx);
				v.setOnClickListener(null);
			}
		});
		right.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				if(global.kn2reba != 0){
					onChange(R.layout.r3_2xx);
				}else{
					onChange(R.layout.r3xx);
				}
				v.setOnClickListener(null);
			}
		});
		
		//DP選択の設定
		cp1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
	    		onChange(R.layout.r4kg4_1);
				v.setOnClickListener(null);
			}
		});
		cp2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
	    		onChange(R.layout.r4kn2ue2);
				v.setOnClickListener(null);
			}
		});
		cp3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
	    		onChange(R.layout.r4kn2sita);
				v.setOnClickListener(null);
			}
		});
	}
	
	private void r4kg4_0(){
		// Two holders, left and right. Each accepts item 11 at stage 3 or item 12, and a filled
		// holder gives its item back when tapped. Filling both sets kg4 to 1 and opens r4kg4_1.
		ImageView scene1 = (ImageView) findViewById(R.id.base);
		ImageButton back = (ImageButton) findViewById(R.id.back);
		//DP選択（左，右）
		ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
		ImageButton cp2 = (ImageButton) findViewById(R.id.cp2);
		
		//DPの状態設定
		if(global.kenleft==1){
			scene1.setBackgroundResource(R.drawable.r4kg4_0_2);
		}
		if(global.kenright==1){
			scene1.setBackgroundResource(R.drawable.r4kg4_0_3);
		}
		
		//戻る設定
		back.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				if(global.kn2reba == 1){
					onChange(R.layout.r4_2xx);
				}else{
					onChange(R.layout.r4xx);
				}
				v.setOnClickListener(null);
			}
		});
		
		//DP選択の設定（左）
		cp1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// With kenleft 0 the holder takes an item; with 1 it gives one back.
				switch (global.kenleft) {
				case 0:
					switch (global.selected) {
					case 11:
						// Item 11 is taken only at stage 3; at stage 1 or 2 the tap does nothing.
						if(global.item11 == 3){
			 				global.item11 = -3;
							global.kenleft = 1;
							item11.setImageResource(R.drawable.item_base);
							selectRelease();
							// The other holder is already filled, so both are full: kg4 is set and
							// r4kg4_1 opens.
							if(global.kenright == 1){
								global.kg4 = 1;
								onChange(R.layout.r4kg4_1);
								v.setOnClickListener(null);
							}else{
							findViewById(R.id.base).setBackgroundResource(R.drawable.r4kg4_0_2);
							}
						}
						break;
					// Item 12 is accepted without a value check, because being selected means its
					// slot value is at least 1.
					case 12:
						global.item12 = -1;
						global.kenleft = 1;
						item12.setImageResource(R.drawable.item_base);
						selectRelease();
						if(global.kenright == 1){
							global.kg4 = 1;
							onChange(R.layout.r4kg4_1);
							v.setOnClickListener(null);
						}else{
							findViewById(R.id.base).setBackgroundResource(R.drawable.r4kg4_0_2);	
						}
						break;
					default: //選択されたアイテムなし
						break;
					}
					break;
				// Giving back: item 11 at -3 returns to stage 3; otherwise item 12 returns to 1.
				case 1:
					global.kenleft = 0;
					findViewById(R.id.base).setBackgroundResource(R.drawable.r4kg4_0_1);
					if(global.item11 == -3){
			 			global.item11 = 3;
			 			item11.setImageResource(R.drawable.l_item11_3);
			 			selectRelease();
					}else{ //12がおかれている
						global.item12 = 1;
	 					item12.setImageResource(R.drawable.l_item12_1);
	 					selectRelease();
					}
				default:
					break;
				}
			}
		});
		
		//DP選択の設定（右）
		cp2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Right holder, with the same rules as the left one, using kenright.
				switch (global.kenright) {
				case 0:
					switch (global.selected) {
					case 11:
						if(global.item11 == 3){
			 				global.item11 = -3;
							global.kenright = 1;
							item11.setImageResource(R.drawable.item_base);
							selectRelease();
							if(global.kenleft == 1){
								global.kg4 = 1;
								onChange(R.layout.r4kg4_1);
								v.setOnClickListener(null);
							}else{
							findViewById(R.id.base).setBackgroundResource(R.drawable.r4kg4_0_3);
							}
						}
						break;
					case 12:
						global.item12 = -1;
						global.kenright = 1;
						item12.setImageResource(R.drawable.item_base);
						selectRelease();
						if(global.kenleft == 1){
							global.kg4 = 1;
							onChange(R.layout.r4kg4_1);
							v.setOnClickListener(null);
						}else{
							findViewById(R.id.base).setBackgroundResource(R.drawable.r4kg4_0_3);	
						}
						break;
					default: //選択されたアイテムなし
						break;
					}
					break;
				case 1:
					global.kenright = 0;
					findViewById(R.id.base).setBackgroundResource(R.drawable.r4kg4_0_1);
					if(global.item11 == -3){
			 			global.item11 = 3;
			 			item11.setImageResource(R.drawable.l_item11_3);
			 			selectRelease();
					}else{ //12がおかれている
						global.item12 = 1;
	 					item12.setImageResource(R.drawable.l_item12_1);
	 					selectRelease();
					}
				default:
					break;
				}
			}
		});
	}

	private void r4kg4_1(){
		// Box view once kg4 is 1. scene1 follows kaba and item 2, scene2 shows the fourth digit
		// d4, and cp1 opens the top view.
		ImageView scene1 = (ImageView) findViewById(R.id.scene1); //箱の状態
		ImageView scene2 = (ImageView) findViewById(R.id.scene2); //死体の状態
		ImageButton back = (ImageButton) findViewById(R.id.back);
		//DP選択
		ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
		
		//状態設定
		if(global.kaba==0)
			scene1.setBackgroundResource(R.drawable.r4kg4_1_11);
		else if(global.item2==0)
			scene1.setBackgroundResource(R.drawable.r4kg4_1_12);
		// A d4 value outside 1 to 8 keeps the layout's picture.
		switch (global.d4) {
		case 1: scene2.setBackgroundResource(R.drawable.r4kg4_1_21);break;
		case 2: scene2.setBackgroundResource(R.drawable.r4kg4_1_22);break;
		case 3: scene2.setBackgroundResource(R.drawable.r4kg4_1_23);break;
		case 4: scene2.setBackgroundResource(R.drawable.r4kg4_1_24);break;
		case 5: scene2.setBackgroundResource(R.drawable.r4kg4_1_25);break;
		case 6: scene2.setBackgroundResource(R.drawable.r4kg4_1_26);break;
		case 7: scene2.setBackgroundResource(R.drawable.r4kg4_1_27);break;
		case 8: scene2.setBackgroundResource(R.drawable.r4kg4_1_28);break;
		}
		
		//戻る設定
		back.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				onChange(R.layout.r4_3xx);
				v.setOnClickListener(null);
			}
		});
		
		//DP選択の設定
		cp1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// hcfg 1 lets hchantei act while the d4 dial is open.
				global.hcfg = 1;
				global.d4fg = 1;
				onChange(R.layout.r4kg4up); //桁切り替え
				v.setOnClickListener(null);
			}
		});
	}
	private void r4kg4up(){
		// Top of the box: cp2 sets kaba to 1, cp1 then takes item 2, and cp3 turns d4.
		ImageView scene1 = (ImageView) findViewById(R.id.scene1); //箱の上
		ImageView scene2 = (ImageView) findViewById(R.id.scene2); //死体の状態
		ImageButton back = (ImageButton) findViewById(R.id.back);
		//DP選択
		ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
		ImageButton cp2 = (ImageButton) findViewById(R.id.cp2);
		ImageButton cp3 = (ImageButton) findViewById(R.id.cp3);
		
		//状態設定
		switch (global.kaba) {
		// kaba 0 shows r4kg4up_12; kaba 1 shows r4kg4up_11 while item 2 is untaken.
		case 0: scene1.setBackgroundResource(R.drawable.r4kg4up_12);break;
		case 1: if(global.item2 == 0)
				    scene1.setBackgroundResource(R.drawable.r4kg4up_11);
			    break;
		}
		switch (global.d4) {
		case 1: scene2.setBackgroundResource(R.drawable.r4kg4up_21);break;
		case 2: scene2.setBackgroundResource(R.drawable.r4kg4up_22);break;
		case 3: scene2.setBackgroundResource(R.drawable.r4kg4up_23);break;
		case 4: scene2.setBackgroundResource(R.drawable.r4kg4up_24);break;
		case 5: scene2.setBackgroundResource(R.drawable.r4kg4up_25);break;
		case 6: scene2.setBackgroundResource(R.drawable.r4kg4up_26);break;
		case 7: scene2.setBackgroundResource(R.drawable.r4kg4up_27);break;
		case 8: scene2.setBackgroundResource(R.drawable.r4kg4up_28);break;
		}
		
		//戻る設定
		back.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				global.d4fg = 0; //アニメーション設定
				global.hcfg = 0;
				// The same exit rule as the other dials, checked after hcfg is cleared.
				if(global.d1 == 7 && global.d2 == 1 && global.d3 == 5 && global.d4 == 3 && global.dr == 1 && global.kn1 == 0){
					onChange(R.layout.r2kn1move);
				}else{
					onChange(R.layout.r4kg4_1);//桁切り替え
				}
				v.setOnClickListener(null);
			}
		});
		
		//DP選択の設定
		cp1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Item 2 can be taken only after kaba is 1.
				if(global.kaba == 1 && global.item2 == 0){
					global.item2 = 1;
					findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4kg4up_10);
					item2.setImageResource(R.drawable.l_item2_1);
					if(global.chime) global.chmStart(); //鍵音
					global.aboutFrame = 2;
					selectRelease(); //選択解除
					onViewItem(); //枠の変化
					v.setOnClickListener(null);
				}
			}
		});
		cp2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener is cleared after any tap, so with kaba already 1 this button goes
				// inert.
				if(global.kaba == 0){
					global.kaba = 1;
					findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4kg4up_11);
				}
				v.setOnClickListener(null);
			}
		});
		cp3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 4桁目を1→8の順に回す
				switch (global.d4) {
				// d4 turns from 1 to 8 and back to 1. Turning onto 3 tests 7-1-5-3, and turning
				// onto 7 tests 3-5-1-7.
				case 1:
					global.d4 = 2;
					findViewById(R.id.scene2).setBackgroundResource(R.drawable.r4kg4up_22);
					break;
				case 2:
					global.d4 = 3;
					findViewById(R.id.scene2).setBackgroundResource(R.drawable.r4kg4up_23);
					//組み合わせが揃ったらhchantei
					if(global.d1 == 7 && global.d2 == 1 && global.d3 == 5 && global.d4 == 3 && global.dr == 1 && global.kn1 == 0){
						// Example: with d1 7, d2 1, d3 5, dr 1 and kn1 0, turning d4 from 2 to 3
						// posts hchantei.
						hchantei();
					}
					break;
				case 3:
					global.d4 = 4;
					findViewById(R.id.scene2).setBackgroundResource(R.drawable.r4kg4up_24);
					break;
				case 4:
					global.d4 = 5;
					findViewById(R.id.scene2).setBackgroundResource(R.drawable.r4kg4up_25);
				    break;
				case 5:
					global.d4 = 6;
					findViewById(R.id.scene2).setBackgroundResource(R.drawable.r4kg4up_26);
					break;
				case 6:
					global.d4 = 7;
					findViewById(R.id.scene2).setBackgroundResource(R.drawable.r4kg4up_27);
					//組み合わせが揃ったらkabahantei
					if(global.d1 == 3 && global.d2 == 5 && global.d3 == 1 && global.d4 == 7 && global.kn2door == 0){
						kabahantei();
					}
					break;
				case 7:
					global.d4 = 8;
					findViewById(R.id.scene2).setBackgroundResource(R.drawable.r4kg4up_28);
					break;
				case 8:
					global.d4 = 1;
					findViewById(R.id.scene2).setBackgroundResource(R.drawable.r4kg4up_21);
					break;
				}
			}
		});
	}

    private void r4kn2sitamove() {
        // Played by kabahantei after 3-5-1-7: frames 11 to 15 from 600 ms every 200 ms, then
        // r4kn2sita at 2200 ms.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4kn2sitamove_11);
            }
        }, 600);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4kn2sitamove_12);
            }
        }, 800);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4kn2sitamove_13);
            }
        }, 1000);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4kn2sitamove_14);
            }
        }, 1200);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4kn2sitamove_15);
            }
        }, 1400);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onChange(R.layout.r4kn2sita);

            }
        }, 2200);
    }

    private void r4kn2ue1() {
        // r4kn2ue1 view, used before kn2reba is 1: cp1 opens r4kn2uekg5cl and cp2 opens
        // r4kn2ue1reba. scene1 uses r4kn2ue1_11 while kg5cov is 1.
        ImageView scene1 = (ImageView) findViewById(R.id.scene1);
        ImageButton back = (ImageButton) findViewById(R.id.back);
        ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
        ImageButton cp2 = (ImageButton) findViewById(R.id.cp2);

        if (global.kg5cov == 1) scene1.setBackgroundResource(R.drawable.r4kn2ue1_11);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r4xx);
                v.setOnClickListener(null);
            }
        });

        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r4kn2uekg5cl);
                v.setOnClickListener(null);
            }
        });

        cp2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r4kn2ue1reba);
                v.setOnClickListener(null);
            }
        });

    }



    private void r4kn2ue2() {
        // r4kn2ue2 view. While item 11 is -2, back and cp2 are hidden, so the player must first
        // take item 11 with cp1.
        ImageView scene1 = (ImageView) findViewById(R.id.scene1);
        ImageButton back = (ImageButton) findViewById(R.id.back);
        ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
        ImageButton cp2 = (ImageButton) findViewById(R.id.cp2);

        if (global.item11 == -2) {
            scene1.setBackgroundResource(R.drawable.r4kn2ue2_11);
            back.setVisibility(View.INVISIBLE);
            cp2.setVisibility(View.INVISIBLE);
        }


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (global.kg4 == 1) onChange(R.layout.r4_3xx);
                else onChange(R.layout.r4_2xx);

                v.setOnClickListener(null);
            }
        });

        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taking item 11 gives it stage 3, turns saving on again and shows back and cp2.
                if (global.item11 == -2) {
                    // Saving was turned off when item 11 was set to -2 in r4kn2ue1reba.
                    global.savable = true;
                    findViewById(R.id.back).setVisibility(View.VISIBLE);
                    findViewById(R.id.cp2).setVisibility(View.VISIBLE);
                    global.item11 = 3;
                    findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4kn2ue2_10);
                    item11.setImageResource(R.drawable.l_item11_3);
                    if (global.chime) global.chmStart();

                    // initiate aboutFrame
                    global.aboutFrame = 11;
                    selectRelease();
                    onViewItem();

                }
                v.setOnClickListener(null);
            }
        });

        cp2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r4kn2uekg5cl);
                v.setOnClickListener(null);
            }
        });

    }


    private void r4kn2ue1reba() {
        // r4kn2ue1reba view: item 11 selected at stage 2 is used here.
        ImageButton back = (ImageButton) findViewById(R.id.back);
        ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r4kn2ue1);
                v.setOnClickListener(null);
            }
        });

        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Other selections or stages do nothing and keep the listener.
                if (global.selected == 11 && global.item11 == 2) {
                    // Saving stays off until item 11 is taken back in r4kn2ue2.
                    global.savable = false;
                    global.item11 = -2;
                    item11.setImageResource(R.drawable.item_base);
                    // kn2reba 1 makes area 4 and the back buttons choose r4_2xx.
                    global.kn2reba = 1;
                    selectRelease();
                    onChange(R.layout.r4kn2ue1rebamove);
                    v.setOnClickListener(null);
                }
            }
        });
    }

    private void r4kn2ue1rebamove() {
        // Frames 2 to 7 at 600, 1200, 1800, 2000, 2200 and 2400 ms, then r4kn2ue2 at 3000 ms.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.base).setBackgroundResource(R.drawable.r4kn2ue1rebamove_2);
            }
        }, 600);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.base).setBackgroundResource(R.drawable.r4kn2ue1rebamove_3);
            }
        }, 1200);


        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.base).setBackgroundResource(R.drawable.r4kn2ue1rebamove_4);
            }
        }, 1800);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.base).setBackgroundResource(R.drawable.r4kn2ue1rebamove_5);
            }
        }, 2000);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.base).setBackgroundResource(R.drawable.r4kn2ue1rebamove_6);
            }
        }, 2200);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.base).setBackgroundResource(R.drawable.r4kn2ue1rebamove_7);
            }
        }, 2400);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onChange(R.layout.r4kn2ue2);

            }
        }, 3000);
    }



    private void r4kn2sita() {
        // r4kn2sita view. After kn2door is 1, the picture follows item 6 and cp takes it.
        ImageView scene1 = (ImageView) findViewById(R.id.scene1);
        ImageButton back = (ImageButton) findViewById(R.id.back);
        ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);

        if (global.kn2door == 1) {

            switch (global.item6) {
                case 0:
                    scene1.setBackgroundResource(R.drawable.r4kn2sita_11);
                    break;
                default:
                    scene1.setBackgroundResource(R.drawable.r4kn2sita_12);
                    break;
            }
        }


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (global.kg4 == 1) onChange(R.layout.r4_3xx);
                else if (global.kn2reba == 1) onChange(R.layout.r4_2xx);
                else onChange(R.layout.r4xx);
                v.setOnClickListener(null);
            }
        });



        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before kn2door is 1, the tap does nothing and the listener stays.
                if (global.kn2door == 1) {
                    if (global.item6 == 0) {
                        global.item6 = 1;
                        findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4kn2sita_12);
                        item6.setImageResource(R.drawable.l_item6_1);
                        if (global.chime) global.chmStart();

                        // initiate aboutFrame
                        global.aboutFrame = 6;
                        selectRelease();
                        onViewItem();

                        v.setOnClickListener(null);
                    }
                }
            }
        });
    }



    private void r4kn2uekg5cl() {
        // r4kn2uekg5cl view. While kg5cov is 1, cp1 opens r4kn2uekg5cov. Otherwise it hides back,
        // shows r4kn2uekg5cl_11 and after 300 ms opens one of three further views.
        ImageView scene1 = (ImageView) findViewById(R.id.scene1);
        ImageButton back = (ImageButton) findViewById(R.id.back);
        ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);

        // kg5cov 1 shows r4kn2uekg5cl_12.
        if (global.kg5cov == 1) scene1.setBackgroundResource(R.drawable.r4kn2uekg5cl_12);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back returns by kn2reba: to r4kn2ue2 when it is 1, otherwise to r4kn2ue1.
                if (global.kn2reba == 1) onChange(R.layout.r4kn2ue2);
                else onChange(R.layout.r4kn2ue1);
                v.setOnClickListener(null);
            }
        });

        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // kg5cov has to be cleared first; while it is 1, the tap goes to r4kn2uekg5cov.
                if (global.kg5cov == 1) onChange(R.layout.r4kn2uekg5cov);

                else {
                    findViewById(R.id.back).setVisibility(View.INVISIBLE);
                    findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4kn2uekg5cl_11);

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // dr 1 takes priority and gives r4kn2uekg5op2. Otherwise, item 4 at 0
                            // gives the pickup view and any other value gives r4kn2uekg5op1.
                            if(global.dr == 1)
                                onChange(R.layout.r4kn2uekg5op2);
                            else
                                switch (global.item4) {
                                    case 0:
                                        onChange(R.layout.r4kn2uekg5op0);
                                        break;
                                    default:
                                        onChange(R.layout.r4kn2uekg5op1);
                                        break;
                                }

                        }
                    }, 300);
                }
                v.setOnClickListener(null);
            }
        });
    }

    private void r4kn2uekg5cov() {
        // With item 14 selected, cp1 sets kg5cov to 0, plays frames at 600 and 1200 ms and returns
        // to r4kn2uekg5cl at 1800 ms.
        ImageButton back = (ImageButton) findViewById(R.id.back);
        ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r4kn2uekg5cl);
                v.setOnClickListener(null);
            }
        });

        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (global.selected == 14) {

                    // Stored first, so the next visit goes past this view even if the frames are
                    // cut short. Back is hidden meanwhile.
                    global.kg5cov = 0;
                    findViewById(R.id.back).setVisibility(View.INVISIBLE);
                    findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4kn2uekg5cov_11);

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4kn2uekg5cov_12);
                        }
                    }, 600);

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4kn2uekg5cov_13);
                        }
                    }, 1200);

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onChange(R.layout.r4kn2uekg5cl);
                        }
                    }, 1800);

                    v.setOnClickListener(null);
                }
            }
        });

    }

    private void r4kn2uekg5op0() {

        // Item 4 pickup. No back is bound here; the tap gives item 4 and moves on to
        // r4kn2uekg5op1.
        ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);

        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                global.item4 = 1;
                item4.setImageResource(R.drawable.l_item4_1);
                if (global.chime) global.chmStart();

                //initialize about Item_frame_4
                global.aboutFrame = 4;
                selectRelease();
                onViewItem();

                onChange(R.layout.r4kn2uekg5op1);
                v.setOnClickListener(null);
            }
        });

    }


    private void r4kn2uekg5op1() {
        // Dial view before dr is 1: cp1 turns kg5d from 1 to 8 and back to 1. No combination is
        // tested in this class.
        ImageView scene1 = (ImageView) findViewById(R.id.scene1);
        ImageButton back = (ImageButton) findViewById(R.id.back);
        ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);

        // A kg5d value outside 1 to 8 keeps the layout's picture.
        switch (global.kg5d) {
            case 1: scene1.setBackgroundResource(R.drawable.r4kn2uekg5op1_11); break;
            case 2: scene1.setBackgroundResource(R.drawable.r4kn2uekg5op1_12); break;
            case 3: scene1.setBackgroundResource(R.drawable.r4kn2uekg5op1_13); break;
            case 4: scene1.setBackgroundResource(R.drawable.r4kn2uekg5op1_14); break;
            case 5: scene1.setBackgroundResource(R.drawable.r4kn2uekg5op1_15); break;
            case 6: scene1.setBackgroundResource(R.drawable.r4kn2uekg5op1_16); break;
            case 7: scene1.setBackgroundResource(R.drawable.r4kn2uekg5op1_17); break;
            case 8: scene1.setBackgroundResource(R.drawable.r4kn2uekg5op1_18); break;
        }


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r4kn2uekg5cl);
                v.setOnClickListener(null);
            }
        });

        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (global.kg5d) {
                    case 1:
                        global.kg5d++;
                        findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4kn2uekg5op1_12);
                        break;
                    case 2:
                        global.kg5d++;
                        findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4kn2uekg5op1_13);
                        break;
                    case 3:
                        global.kg5d++;
                        findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4kn2uekg5op1_14);
                        break;
                    case 4:
                        global.kg5d++;
                        findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4kn2uekg5op1_15);
                        break;
                    case 5:
                        global.kg5d++;
                        findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4kn2uekg5op1_16);
                        break;
                    case 6:
                        global.kg5d++;
                        findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4kn2uekg5op1_17);
                        break;
                    case 7:
                        global.kg5d++;
                        findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4kn2uekg5op1_18);
                        break;
                    case 8:
                        global.kg5d = 1;
                        findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4kn2uekg5op1_11);
                        break;
                }
            }
        });

    }

    private void r4kn2uekg5op2() {
        // Dial view once dr is 1: the same turning rule as in r4kn2uekg5op1, with the op2
        // pictures.
        ImageView scene1 = (ImageView) findViewById(R.id.scene1);
        ImageButton back = (ImageButton) findViewById(R.id.back);
        ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);

        switch (global.kg5d) {
            case 1: scene1.setBackgroundResource(R.drawable.r4kn2uekg5op2_11); break;
            case 2: scene1.setBackgroundResource(R.drawable.r4kn2uekg5op2_12); break;
            case 3: scene1.setBackgroundResource(R.drawable.r4kn2uekg5op2_13); break;
            case 4: scene1.setBackgroundResource(R.drawable.r4kn2uekg5op2_14); break;
            case 5: scene1.setBackgroundResource(R.drawable.r4kn2uekg5op2_15); break;
            case 6: scene1.setBackgroundResource(R.drawable.r4kn2uekg5op2_16); break;
            case 7: scene1.setBackgroundResource(R.drawable.r4kn2uekg5op2_17); break;
            case 8: scene1.setBackgroundResource(R.drawable.r4kn2uekg5op2_18); break;
        }


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r4kn2uekg5cl);
                v.setOnClickListener(null);
            }
        });

        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (global.kg5d) {
                    case 1:
                        global.kg5d++;
                        findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4kn2uekg5op2_12);
                        break;
                    case 2:
                        global.kg5d++;
                        findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4kn2uekg5op2_13);
                        break;
                    case 3:
                        global.kg5d++;
                        findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4kn2uekg5op2_14);
                        break;
                    case 4:
                        global.kg5d++;
                        findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4kn2uekg5op2_15);
                        break;
                    case 5:
                        global.kg5d++;
                        findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4kn2uekg5op2_16);
                        break;
                    case 6:
                        global.kg5d++;
                        findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4kn2uekg5op2_17);
                        break;
                    case 7:
                        global.kg5d++;
                        findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4kn2uekg5op2_18);
                        break;
                    case 8:
                        global.kg5d = 1;
                        findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4kn2uekg5op2_11);
                        break;
                }
            }
        });

    }

    private void end0xx() {
        // Game end. The selection is cleared and every slot is disabled, so the item bar ignores
        // taps during the endings.
        selectRelease();
        item1.setEnabled(false);
        item2.setEnabled(false);
        item3.setEnabled(false);
        item4.setEnabled(false);
        item5.setEnabled(false);
        item6.setEnabled(false);
        item7.setEnabled(false);
        item8.setEnabled(false);
        item9.setEnabled(false);
        item10.setEnabled(false);
        item11.setEnabled(false);
        item12.setEnabled(false);
        item13.setEnabled(false);
        item14.setEnabled(false);
        item15.setEnabled(false);
        item16.setEnabled(false);


        // The e0xx_congrats view fades in over 2000 ms after a 500 ms delay; then the ending is
        // chosen.
        View end0xx = findViewById(R.id.e0xx_congrats);

        end0xx.setAlpha(0f);

        ObjectAnimator fadeInEnd0xx = ObjectAnimator.ofFloat(end0xx, "alpha",  0f, 1f);
        fadeInEnd0xx.setDuration(2000);
        fadeInEnd0xx.setStartDelay(500);

        // Adding the listener after start is fine: the animation runs on later frames of this main
        // thread, so onAnimationEnd cannot fire before this method returns.
        fadeInEnd0xx.start();
        // アニメーション終了
        fadeInEnd0xx.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The fade outlives the screen if it is destroyed first; mStage is null then.
                if (mStage == null) return;
                // フレーム及びそれに付随するコンポーネントを破棄
                mStage.removeAllViews();
                // Item 16 at 1 gives end2; any other value gives end1.
                if (global.item16 == 1) {
                    onChange(R.layout.end2);
                } else {
                    onChange(R.layout.end1);
                }

            }
        });
    }


    private void ending1() {
        // Sets global.interstitialAd to 1 when the ending starts.
        global.interstitialAd = 1;

        View layout_end1 = findViewById(R.id.layout_end1);
        View ending1_message1 = findViewById(R.id.ending1_message1);
        View ending1_message2 = findViewById(R.id.ending1_message2);
        View ending1_message3 = findViewById(R.id.ending1_message3);
        View ending1_message4 = findViewById(R.id.ending1_message4);
        View ending1_message6 = findViewById(R.id.ending1_message6);

        // The same pattern as openxx: every part starts transparent, and each fade waits for the
        // background fade.
        layout_end1.setAlpha(0f);
        ending1_message1.setAlpha(0f);
        ending1_message2.setAlpha(0f);
        ending1_message3.setAlpha(0f);
        ending1_message4.setAlpha(0f);
        ending1_message6.setAlpha(0f);

        ObjectAnimator fadeInEndingLayout = ObjectAnimator.ofFloat(layout_end1, "alpha", 0f, 1f);
        fadeInEndingLayout.setDuration(2000);
        fadeInEndingLayout.setStartDelay(500);


        ObjectAnimator fadeInEndingMessage1 = ObjectAnimator.ofFloat(ending1_message1, "alpha", 0f, 1f);
        fadeInEndingMessage1.setDuration(1000);
        fadeInEndingMessage1.setStartDelay(500);

        ObjectAnimator fadeOutEndingMessage1 = ObjectAnimator.ofFloat(ending1_message1, "alpha", 1f, 0f);
        fadeOutEndingMessage1.setDuration(1000);
        fadeOutEndingMessage1.setStartDelay(4500);


        ObjectAnimator fadeInEndingMessage2 = ObjectAnimator.ofFloat(ending1_message2, "alpha", 0f, 1f);
        fadeInEndingMessage2.setDuration(1000);
        fadeInEndingMessage2.setStartDelay(6000);

        ObjectAnimator fadeOutEndingMessage2 = ObjectAnimator.ofFloat(ending1_message2, "alpha", 1f, 0f);
        fadeOutEndingMessage2.setDuration(1000);
        fadeOutEndingMessage2.setStartDelay(10000);


        ObjectAnimator fadeInEndingMessage3 = ObjectAnimator.ofFloat(ending1_message3, "alpha", 0f, 1f);
        fadeInEndingMessage3.setDuration(1000);
        fadeInEndingMessage3.setStartDelay(11500);

        ObjectAnimator fadeOutEndingMessage3 = ObjectAnimator.ofFloat(ending1_message3, "alpha", 1f, 0f);
        fadeOutEndingMessage3.setDuration(1000);
        fadeOutEndingMessage3.setStartDelay(15500);


        ObjectAnimator fadeInEndingMessage4 = ObjectAnimator.ofFloat(ending1_message4, "alpha", 0f, 1f);
        fadeInEndingMessage4.setDuration(1000);
        fadeInEndingMessage4.setStartDelay(17000);

        ObjectAnimator fadeOutEndingMessage4 = ObjectAnimator.ofFloat(ending1_message4, "alpha", 1f, 0f);
        fadeOutEndingMessage4.setDuration(1000);
        fadeOutEndingMessage4.setStartDelay(21000);


        ObjectAnimator fadeInEndingMessage6 = ObjectAnimator.ofFloat(ending1_message6, "alpha", 0f, 1f);
        fadeInEndingMessage6.setDuration(1000);
        fadeInEndingMessage6.setStartDelay(22500);

        // 背景のフェードイン後に各メッセージが開始し、タイミングは各開始遅延で決まる
        endingAnimation.play(fadeInEndingLayout).before(fadeInEndingMessage1).before(fadeOutEndingMessage1)
                .before(fadeInEndingMessage2).before(fadeOutEndingMessage2).before(fadeInEndingMessage3)
                .before(fadeOutEndingMessage3).before(fadeInEndingMessage4).before(fadeOutEndingMessage4)
                .before(fadeInEndingMessage6);

        // Example: message 1 shows at 2500 + 500 = 3000 ms, and message 6 at 2500 + 22500 = 25000
        // ms.
        endingAnimation.start();

        ImageView btn_rst = (ImageView) findViewById(R.id.restart1);
        btn_rst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restart: cancel the set, call global.onGlobalClear, stop the music when sound is
                // on, open TitleActivity and finish this screen.
                endingAnimation.cancel();
                endingAnimation = null;
                global.onGlobalClear();
                if (global.sound) {
                    global.musicStop();
                }
                intent = new Intent(getApplicationContext(), TitleActivity.class); //アクティビティ間が前提
                // CLEAR_TOP brings an existing TitleActivity in the task forward and closes
                // whatever sits above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                v.setOnClickListener(null);
                // finish removes this screen from the back stack after the title screen has been
                // started.
                finish();
            }
        });
    }


    /**
     * Same flow as ending1 but on the end2 layout, with an extra message and the e2xx_coin fade.
     * The restart button id is restart1 in both.
     */
    private void ending2() {
        // Sets global.interstitialAd to 1, as ending1 does.
        global.interstitialAd = 1;

        View layout_end2 = findViewById(R.id.layout_end2);
        View ending2_message1 = findViewById(R.id.ending2_message1);
        View ending2_message2 = findViewById(R.id.ending2_message2);
        View ending2_message3 = findViewById(R.id.ending2_message3);
        View ending2_message4 = findViewById(R.id.ending2_message4);
        View ending2_message5 = findViewById(R.id.ending2_message5);
        View ending2_message6 = findViewById(R.id.ending2_message6);
        View ending2_coin = findViewById(R.id.e2xx_coin);

        layout_end2.setAlpha(0f);
        ending2_message1.setAlpha(0f);
        ending2_message2.setAlpha(0f);
        ending2_message3.setAlpha(0f);
        ending2_message4.setAlpha(0f);
        ending2_message5.setAlpha(0f);
        ending2_message6.setAlpha(0f);
        ending2_coin.setAlpha(0f);

        ObjectAnimator fadeInEndingLayout = ObjectAnimator.ofFloat(layout_end2, "alpha", 0f, 1f);
        fadeInEndingLayout.setDuration(2000);
        fadeInEndingLayout.setStartDelay(500);


        ObjectAnimator fadeInEndingMessage1 = ObjectAnimator.ofFloat(ending2_message1, "alpha", 0f, 1f);
        fadeInEndingMessage1.setDuration(1000);
        fadeInEndingMessage1.setStartDelay(500);

        ObjectAnimator fadeOutEndingMessage1 = ObjectAnimator.ofFloat(ending2_message1, "alpha", 1f, 0f);
        fadeOutEndingMessage1.setDuration(1000);
        fadeOutEndingMessage1.setStartDelay(4500);


        ObjectAnimator fadeInEndingMessage2 = ObjectAnimator.ofFloat(ending2_message2, "alpha", 0f, 1f);
        fadeInEndingMessage2.setDuration(1000);
        fadeInEndingMessage2.setStartDelay(6000);

        ObjectAnimator fadeOutEndingMessage2 = ObjectAnimator.ofFloat(ending2_message2, "alpha", 1f, 0f);
        fadeOutEndingMessage2.setDuration(1000);
        fadeOutEndingMessage2.setStartDelay(10000);


        ObjectAnimator fadeInEndingMessage3 = ObjectAnimator.ofFloat(ending2_message3, "alpha", 0f, 1f);
        fadeInEndingMessage3.setDuration(1000);
        fadeInEndingMessage3.setStartDelay(11500);

        ObjectAnimator fadeOutEndingMessage3 = ObjectAnimator.ofFloat(ending2_message3, "alpha", 1f, 0f);
        fadeOutEndingMessage3.setDuration(1000);
        fadeOutEndingMessage3.setStartDelay(15500);

        // Coin timing: message 3 fades out from 18000 to 19000 ms, and the coin starts at 2500 +
        // 16500 = 19000 ms, just as the message is gone. Message 4 follows at 19500 ms.
        ObjectAnimator fadeInCoin = ObjectAnimator.ofFloat(ending2_coin, "alpha", 0f, 1f);
        fadeInCoin.setDuration(1000);
        fadeInCoin.setStartDelay(16500);


        ObjectAnimator fadeInEndingMessage4 = ObjectAnimator.ofFloat(ending2_message4, "alpha", 0f, 1f);
        fadeInEndingMessage4.setDuration(1000);
        fadeInEndingMessage4.setStartDelay(17000);

        ObjectAnimator fadeOutEndingMessage4 = ObjectAnimator.ofFloat(ending2_message4, "alpha", 1f, 0f);
        fadeOutEndingMessage4.setDuration(1000);
        fadeOutEndingMessage4.setStartDelay(21000);


        ObjectAnimator fadeInEndingMessage5 = ObjectAnimator.ofFloat(ending2_message5, "alpha", 0f, 1f);
        fadeInEndingMessage5.setDuration(1000);
        fadeInEndingMessage5.setStartDelay(22500);

        ObjectAnimator fadeOutEndingMessage5 = ObjectAnimator.ofFloat(ending2_message5, "alpha", 1f, 0f);
        fadeOutEndingMessage5.setDuration(1000);
        fadeOutEndingMessage5.setStartDelay(26500);


        ObjectAnimator fadeInEndingMessage6 = ObjectAnimator.ofFloat(ending2_message6, "alpha", 0f, 1f);
        fadeInEndingMessage6.setDuration(1000);
        fadeInEndingMessage6.setStartDelay(28500);

        // 背景のフェードイン後に各メッセージが開始し、タイミングは各開始遅延で決まる
        endingAnimation.play(fadeInEndingLayout).before(fadeInEndingMessage1).before(fadeOutEndingMessage1)
                .before(fadeInEndingMessage2).before(fadeOutEndingMessage2).before(fadeInEndingMessage3)
                .before(fadeOutEndingMessage3).before(fadeInCoin).before(fadeInEndingMessage4)
                .before(fadeOutEndingMessage4).before(fadeInEndingMessage5).before(fadeOutEndingMessage5)
                .before(fadeInEndingMessage6);

        endingAnimation.start();

        ImageView btn_rst = (ImageView) findViewById(R.id.restart1);
        btn_rst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same restart as in ending1.
                endingAnimation.cancel();
                endingAnimation = null;
                global.onGlobalClear();
                if (global.sound) {
                    global.musicStop();
                }
                intent = new Intent(getApplicationContext(), TitleActivity.class); //アクティビティ間が前提
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                v.setOnClickListener(null);
                finish();
            }
        });
    }

    /**
     * Delayed check for the s2 code. 800 ms after a matching turn it tests again, and opens
     * r3kg3s2op only if s2fg is still 1 and the code still reads 4-8-7-3.
     */
    private void s2hantei() {
        handler.postDelayed
                (new Runnable() {
                    @Override
                    public void run() {
                        // Example: a turn away from 4-8-7-3 within the 800 ms makes this test
                        // fail, and the entry view stays.
                        if (global.s2fg == 1 && global.s2a == 4 && global.s2b == 8 && global.s2c == 7 && global.s2d == 3) {
                            onChange(R.layout.r3kg3s2op);
                        }
                    }
                }, 800);
    }

    /**
     * Delayed check for 3-5-1-7. After 800 ms, if the combination still holds and kn2door is 0,
     * kn2door becomes 1 and r4kn2sitamove plays. It does not test hcfg, so it runs even if the
     * dial was left in the meantime.
     */
    private void kabahantei() {
        handler.postDelayed
                (new Runnable() {
                    @Override
                    public void run() {
                        // kn2door 1 makes every later test of this combination fail, so
                        // r4kn2sitamove plays once.
                        if (global.d1 == 3 && global.d2 == 5 && global.d3 == 1 && global.d4 == 7 && global.kn2door == 0) {
                            global.kn2door = 1;
                            onChange(R.layout.r4kn2sitamove);
                        }
                    }
                }, 800);
    }

    /**
     * Delayed check for 7-1-5-3. After 600 ms it also needs hcfg 1, so it acts only while a dial
     * close-up is still open; each dial's back button does its own check.
     */
    private void hchantei() {
        handler.postDelayed
                (new Runnable() {
                    @Override
                    public void run() {
                        // The test includes kn1 0, so once r2kn1move has set kn1 to 1 it cannot
                        // match again.
                        if (global.d1 == 7 && global.d2 == 1 && global.d3 == 5 && global.d4 == 3 && global.dr == 1 && global.kn1 == 0 && global.hcfg == 1) {
                            onChange(R.layout.r2kn1move);
                        }
                    }
                }, 600);
    }


    /**
     * Clears the selection: global.selected goes to 0 and every slot background goes back to
     * item_base.
     */
    private void selectRelease() {
        global.selected = 0;
        // All sixteen are reset because no field records which slot carried the highlight.
        item1.setBackgroundResource(R.drawable.item_base);
        item2.setBackgroundResource(R.drawable.item_base);
        item3.setBackgroundResource(R.drawable.item_base);
        item4.setBackgroundResource(R.drawable.item_base);
        item5.setBackgroundResource(R.drawable.item_base);
        item6.setBackgroundResource(R.drawable.item_base);
        item7.setBackgroundResource(R.drawable.item_base);
        item8.setBackgroundResource(R.drawable.item_base);
        item9.setBackgroundResource(R.drawable.item_base);
        item10.setBackgroundResource(R.drawable.item_base);
        item11.setBackgroundResource(R.drawable.item_base);
        item12.setBackgroundResource(R.drawable.item_base);
        item13.setBackgroundResource(R.drawable.item_base);
        item14.setBackgroundResource(R.drawable.item_base);
        item15.setBackgroundResource(R.drawable.item_base);
        item16.setBackgroundResource(R.drawable.item_base);
    }

    /**
     * Music restarts on each resume when sound is on, since onPause may have stopped it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (global.sound) {
            global.musicStart();
        }
    }

    /**
     * Saves through Save every time the screen stops.
     */
    @Override
    protected void onStop() {
        super.onStop();

        save.onSaveonStop();
    }

    /**
     * Left empty, so the back key does nothing on this screen; the screen is left through the
     * header buttons or the restart button.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Marks the game as started, so a recreated screen skips the opening, and stops the music
     * unless the setup button has set setteigamen.
     */
    @Override
    public void onPause() {
        super.onPause();
        global.first_stage = 1;
        if (global.setteigamen == 0) {
            global.musicStop();
        }


    }

    /**
     * Sets the view references, the Intent, the opening set and the Global reference to null when
     * the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mStage = null;


        openingAnimation = null;

        title_system = null;

        title_pesimari = null;

        title_line = null;

        intent = null;

        global = null;

        item1 = null;
        item2 = null;
        item3 = null;
        item4 = null;
        item5 = null;
        item6 = null;
        item7 = null;
        item8 = null;
        item9 = null;
        item10 = null;
        item11 = null;
        item12 = null;
        item13 = null;
        item14 = null;
        item15 = null;
        item16 = null;

        aboutFrame = null;

        closeBtn = null;
        aboutItem = null;

        // Delays still pending would run on the nulled fields above.
        handler.removeCallbacksAndMessages(null);
        handler = null;

    }
}
