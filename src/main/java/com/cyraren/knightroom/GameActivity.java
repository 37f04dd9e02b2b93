package com.cyraren.knightroom;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * This is the game screen. It restores progress on entry, shows the held items on sixteen buttons
 * and links to the setup, Pesimari and Line screens.
 */
public class GameActivity extends Activity {
	Global global;
	Activity activity;
	ImageButton closeBtn;
	private RelativeLayout aboutFrame;

	String appName;												//パッケージの名前
	private Intent intent;
	private AnimatorSet openingAnimation = new AnimatorSet();		//アニメーションセット
	private AnimatorSet endingAnimation = new AnimatorSet();		//アニメーションセット
	Handler handler = new Handler();

	private RelativeLayout mStage;
	private View title_system;
	private View title_pesimari;
	private View title_line;
	Save save;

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

	private ImageButton aboutItem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window stays full screen, with the status bar hidden, while this screen is shown.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_game);

		appName = getPackageName();								//パッケージの名前を取得
		activity = this;
		// This cast requires the application class to be Global, or onCreate throws
		// ClassCastException here. Game state is kept there so it outlives this activity.
		global = (Global) this.getApplication(); 			//	グローバル変数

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

		// Save must be created here, before the load below uses it.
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
				// The flag is set before the activity is started, so it is already in place when
				// SetupActivity runs.
				global.setteigamen = 1;
				intent = new Intent(getApplicationContext(), SetupActivity.class);
				// With CLEAR_TOP, if SetupActivity is already in the task, the activities above it
				// are closed and it comes to the front. No second copy is stacked.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});

		title_pesimari.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same flags as the setup button, so returning to Pesimari reuses an existing
				// instance.
				intent = new Intent(getApplicationContext(), PesimariActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});

		title_line.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same flags as the setup button, so returning to Line reuses an existing
				// instance.
				intent = new Intent(getApplicationContext(), LineActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});

		// Saved data is loaded and music may start only while global.reshantei is 0. With any
		// other value, the values already held in Global are used as they are and music is not
		// started here.
		if (global.reshantei == 0) {
			save.onLoadonStop();
			//音楽を鳴らす設定になっていたら、音楽を再生
			if (global.sound) {
				global.musicStart();
			}
		}

		// global.first_stage picks what happens next. With 0 the openxx layout is shown. With 1
		// the item icons are restored and the r1xx layout is shown. Any other value leaves the
		// current layout in place.
		switch (global.first_stage) {
			case 0:
				onChange(R.layout.openxx);
				break;
			case 1:
				// Each icon follows its item's value. Value 1 shows the first picture, and 0 or an
				// unlisted value keeps the image from the layout.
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
				// item8 has four picture states, one for each value from 1 to 4.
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
				// item11 has three picture states, one for each value from 1 to 3.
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
				// The icons are set before the layout changes. The click listeners below are
				// attached whatever first_stage was, including values that show no screen change.
				onChange(R.layout.r1xx);			//		次の画面へ
				break;


			default:
				break;
		}

		// Each item button works in two taps. A tap on an item that is not the current selection
		// clears the old highlight, stores this item's number in global.selected and highlights
		// this button. A second tap on the same item sets global.aboutFrame to that number and
		// opens its detail through onViewItem.
		item1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An item value of 0 or less means the item is not held, so taps on its slot do
				// nothing and the current selection stays as it was.
				if(global.item1 >= 1){
					switch (global.selected) {
						case 1:
							global.aboutFrame = 1;
							onViewItem();
							break;

						default:
							selectRelease();
							global.selected = 1;
							item1.setBackgroundResource(R.drawable.item_selected);
							break;
					}

				}
			}
		});

		// Same two-tap rule as item1, with 2 as this button's number. Items 3 to 16 follow it with
		// their own numbers.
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

}
