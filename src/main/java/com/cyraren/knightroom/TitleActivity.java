/*
 * Title screen that routes the player to a new game, a loaded game, settings, or two other
 * screens. Each route starts its target, or calls save.onLoad for a loaded game, and then finishes
 * this screen. The new-game and load routes first write Global fields that later screens read:
 * back 1, first_stage 0 or 1, and reshantei for a new game. They also start the music if sound is
 * on. When Global asks for an interstitial ad, the load, new and system buttons stay hidden until
 * the ad is shown or fails to load.
 */
package com.cyraren.knightroom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.littleDog.LittleDog;

public class TitleActivity extends Activity{

	private InterstitialAd interstitial;
	/**
	 * Ad unit passed to the interstitial in onCreate.
	 */
	private String UnitID = "ca-app-pub-0000000000000000/0000000000";
	/**
	 * Created while the activity is constructed on the main thread, so the delayed runnable in
	 * displayInterstitial runs on the UI thread.
	 */
	Handler handler = new Handler();

	private View title_new;
	private View title_load;
	private View title_system;
	private View title_pesimari;
	private View title_line;
	private View loading;

	Intent intent;
	Save save;

	Global global;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//ステータスバー非表示
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_title);

		global = (Global)this.getApplication();
		title_new = findViewById(R.id.title_new);
		title_load = findViewById(R.id.title_load);
		title_system = findViewById(R.id.title_system);
		title_pesimari = findViewById(R.id.title_Pesimari);
		title_line = findViewById(R.id.title_Line);
		loading = findViewById(R.id.loading);

		save = new Save(TitleActivity.this);

		// interstitialAd is one-shot: it is cleared at once, so the ad is requested only once per
		// setting. The load, new and system buttons stay hidden until the ad is shown, or until it
		// fails to load.
		if (global.interstitialAd == 1) {
			findViewById(R.id.title_load).setVisibility(View.INVISIBLE);
			findViewById(R.id.title_new).setVisibility(View.INVISIBLE);
			findViewById(R.id.title_system).setVisibility(View.INVISIBLE);

			global.interstitialAd = 0;

			interstitial = new InterstitialAd(this);
			interstitial.setAdUnitId(UnitID);

			AdRequest adRequest = new AdRequest.Builder().build();

			interstitial.loadAd(adRequest);

			// When the ad loads, it is shown; when it fails, the buttons come back at once.
			interstitial.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					displayInterstitial();
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
					findViewById(R.id.title_load).setVisibility(View.VISIBLE);
					findViewById(R.id.title_new).setVisibility(View.VISIBLE);
					findViewById(R.id.title_system).setVisibility(View.VISIBLE);
				}
			});
		}

		// back set to 1 marks that the game was reached from here; SetupActivity checks this
		// before allowing a reset or controlling the music.
		title_new.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(global.chime) {
					global.chmStart();
				}

				global.reshantei = 1;

				loading.setVisibility(View.VISIBLE);
				global.back = 1;

				global.first_stage = 0;

				if(global.sound) {
					global.musicStart();
				}

				intent = new Intent(getApplicationContext(), GameActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				// The listener is dropped so that repeated taps before finish cannot launch the
				// game twice.
				v.setOnClickListener(null);

				finish();
			}
		});

		// No activity is started here; this screen only calls save.onLoad and then finishes.
		title_load.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loading.setVisibility(View.VISIBLE);
				global.back = 1;

				global.first_stage = 1;

				if(global.sound) {
					global.musicStart();
				}

				save.onLoad();

				v.setOnClickListener(null);
				finish();
			}
		});

		// back is left unchanged, so SetupActivity reopens the title on its back button only when
		// back is still 0.
		title_system.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				intent = new Intent(getApplicationContext(), SetupActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				v.setOnClickListener(null);
				finish();
			}
		});
		title_pesimari.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				intent = new Intent(getApplicationContext(), PesimariActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				v.setOnClickListener(null);
				finish();
			}
		});
		title_line.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				intent = new Intent(getApplicationContext(), LineActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				v.setOnClickListener(null);
				finish();
			}
		});

		LittleDog.onCreate(this);
	}
	/**
	 * インタースティシャル広告表示メソッド
	 */
	public void displayInterstitial() {
		// If the ad is not loaded yet, nothing happens. When it is shown, the three buttons
		// reappear 500 ms after show is called.
		if (interstitial.isLoaded()) {
			interstitial.show();
			handler.postDelayed(new Runnable() {
				public void run() {
					findViewById(R.id.title_load).setVisibility(View.VISIBLE);
					findViewById(R.id.title_new).setVisibility(View.VISIBLE);
					findViewById(R.id.title_system).setVisibility(View.VISIBLE);
				}
			} , 500);
		}
	}
	/**
	 * The back key is ignored, so the title is left only through its buttons.
	 */
	@Override
	public void onBackPressed() {		
	}
	/**
	 * The references are dropped so that views and the ad object are not kept alive after the
	 * screen is gone.
	 */
	protected void onDestroy(){
		super.onDestroy();
		global = null;
		interstitial = null;
		UnitID = null;
		title_new = null;
		title_load = null;
		title_system = null;
		title_pesimari = null;
		title_line = null;
		intent = null;
		loading = null;
		save = null;
	}
	public void onResume() {
		super.onResume();
		// Paired with the LittleDog.onCreate call made at the end of onCreate.
		LittleDog.onResume(this);
	}
}
