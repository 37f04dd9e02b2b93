/*
 * Settings screen that edits the app-wide Global state: a BGM switch and a chime switch, plus
 * save, clear and reset actions. Each action's button is revealed only by ticking its own
 * checkbox. Ticking one checkbox unticks the other two and hides their buttons, so two actions are
 * never armed together. Reset resets Global and returns to TitleActivity. The back button sets
 * setteiback so that onPause keeps the music playing, while any other way of leaving stops it, and
 * onStop finishes the screen.
 */
package com.cyraren.knightroom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Switch;

public class SetupActivity extends Activity {

	Global global;
	Button back;

	Switch sw1, sw2;

	Button btn_save;
	CheckBox checkBox_save;

	Button btn_clr;
	CheckBox checkBox_clr;

	Button btn_rst;
	CheckBox checkBox_rst;

	Intent intent;
	Save save;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//ステータスバー非表示
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_setup);

		global = (Global)SetupActivity.this.getApplication();

		btn_save = (Button)findViewById(R.id.setup_btn_save);
		checkBox_save = (CheckBox)findViewById(R.id.setup_cb_save);

		btn_clr = (Button)findViewById(R.id.setup_btn_clr);
		checkBox_clr = (CheckBox)findViewById(R.id.setup_cb_clr);

		btn_rst = (Button)findViewById(R.id.setup_btn_rst);
		checkBox_rst = (CheckBox)findViewById(R.id.setup_cb_rst);

		save = new Save(SetupActivity.this);

		// With savable false, the save checkbox is hidden, so the save button can no longer be
		// revealed through it.
		if(!global.savable){
			checkBox_save.setVisibility(View.INVISIBLE);
		}
		// Ticking arms save and disarms clear and reset, and unticking hides the save button
		// again; the clear and reset listeners follow the same pattern.
		checkBox_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (checkBox_save.isChecked()){
					btn_save.setVisibility(View.VISIBLE);
					checkBox_clr.setChecked(false);
					checkBox_rst.setChecked(false);
					btn_clr.setVisibility(View.INVISIBLE);
					btn_rst.setVisibility(View.INVISIBLE);
				}else{
					btn_save.setVisibility(View.INVISIBLE);
				}
			}
		});
		// The calls to setChecked here do not fire the checkbox's click listener, so the button is
		// hidden directly, and the next save must be armed again.
		btn_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				save.onSave();
				btn_save.setVisibility(View.INVISIBLE);
				checkBox_save.setChecked(false);
			}
		});

		checkBox_clr.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (checkBox_clr.isChecked()){
					btn_clr.setVisibility(View.VISIBLE);
					checkBox_save.setChecked(false);
					checkBox_rst.setChecked(false);
					btn_save.setVisibility(View.INVISIBLE);
					btn_rst.setVisibility(View.INVISIBLE);
				}else{
					btn_clr.setVisibility(View.INVISIBLE);
				}
			}
		});
		btn_clr.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				save.onClear();
				btn_clr.setVisibility(View.INVISIBLE);
				checkBox_clr.setChecked(false);
			}
		});

		// The reset button can be revealed only when back is 1; otherwise the checkbox still
		// toggles but no button changes.
		checkBox_rst.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(global.back == 1) {//ゲーム画面から遷移してきた場合のみ
					if (checkBox_rst.isChecked()) {
						btn_rst.setVisibility(View.VISIBLE);
						checkBox_save.setChecked(false);
						checkBox_clr.setChecked(false);
						btn_save.setVisibility(View.INVISIBLE);
						btn_clr.setVisibility(View.INVISIBLE);
					} else {
						btn_rst.setVisibility(View.INVISIBLE);
					}
				}
			}
		});
		// The listener is removed before finish so that a second tap cannot start a second title
		// screen; onPause then stops music, because setteiback stays unset.
		btn_rst.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				global.onGlobalClear();
				if(global.sound) {
					global.musicStop();
				}
				btn_rst.setVisibility(View.INVISIBLE);
				checkBox_clr.setChecked(false);

				intent = new Intent(getApplicationContext(), TitleActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				v.setOnClickListener(null);
				finish();
			}
		});

		/* スイッチ */
		sw1 = (Switch)findViewById(R.id.setup_sw_bgm);
		// The switch is set before its listener is attached, so loading the stored value never
		// starts or stops music.
		if(global.sound){
			sw1.setChecked(true);
		}else{
			sw1.setChecked(false);
		}
		// Music is started or stopped here only when back is 1; otherwise only the flag changes.
		// Calling setChecked with the value it already has does not call this listener again.
		sw1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked){
					sw1.setChecked(true);
					global.sound = true;
					if(global.back == 1) {//ゲーム画面から遷移してきた場合のみ
						global.musicStart();
					}
				}else {
					sw1.setChecked(false);
					global.sound = false;
					if(global.back == 1) {//ゲーム画面から遷移してきた場合のみ
						global.musicStop();
					}
				}
			}
		});
		// This switch only stores the flag; TitleActivity reads chime to play its sound when a new
		// game starts.
		sw2 = (Switch)findViewById(R.id.setup_sw_chm);
		if(global.chime){
			sw2.setChecked(true);
		}else{
			sw2.setChecked(false);
		}
		sw2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					sw2.setChecked(true);
					global.chime = true;
				} else {
					sw2.setChecked(false);
					global.chime = false;
				}
			}
		});

		back = (Button)findViewById(R.id.setup_btn_back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Marks this as a deliberate exit, so the next onPause consumes the flag instead
				// of stopping the music.
				global.setteiback = 1;
				// Opened from the title (back 0), the title has finished, so it is opened again.
				if(global.back == 0) {
					intent = new Intent(getApplicationContext(), TitleActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				}
				v.setOnClickListener(null);
				finish();
			}
		});

	}

	/**
	 * Leaving the screen by any route drops its references and finishes it, so it is never resumed
	 * from the back stack.
	 */
	protected void onStop(){
		super.onStop();
		sw1 = null;
		sw2 = null;
		global = null;
		checkBox_save = null;
		btn_save = null;
		checkBox_clr = null;
		btn_clr = null;
		checkBox_rst = null;
		btn_rst = null;
		intent = null;
		save = null;
		back= null;
		finish();
	}
	/**
	 * The system back key is ignored; this screen is left only through its own back button or the
	 * reset button.
	 */
	public void onBackPressed(){
	}
	/**
	 * setteigamen is cleared on every pause. A pause caused by the back button only resets
	 * setteiback to 0; any other pause, such as going to the home screen, stops the music.
	 */
	public void onPause() {
		super.onPause();
		global.setteigamen = 0;
		if(global.setteiback == 1) {
			global.setteiback = 0;
		}else{
			global.musicStop();
		}
	}
	/**
	 * This repeats the clearing in onStop for the case where the screen is destroyed without
	 * passing through it.
	 */
	protected void onDestroy(){
		super.onDestroy();
		sw1 = null;
		sw2 = null;
		global = null;
		checkBox_save = null;
		btn_save = null;
		checkBox_clr = null;
		btn_clr = null;
		checkBox_rst = null;
		btn_rst = null;
		intent = null;
		save = null;
		back= null;
	}
}
