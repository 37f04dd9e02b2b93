package com.cyraren.knightroom;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class GameActivity extends Activity {

	Global global;
	/**
	 * The handler is created while the activity is built on the main thread, so every posted
	 * Runnable runs on the UI thread and may touch views.
	 */
	Handler handler = new Handler();

	private RelativeLayout aboutFrame;

	private  ImageButton item4;
	private  ImageButton item5;
	private  ImageButton item12;
	private  ImageButton item16;

	// door with a number dial
	private void r2kg1open2(){

		ImageView r2kg1open2_11 = (ImageView)findViewById((R.id.r2kg1open2_11));
		ImageButton back = (ImageButton)findViewById(R.id.back);
		ImageButton cp1 = (ImageButton)findViewById(R.id.r2kg1open2_cp1);
		ImageButton cp2 = (ImageButton)findViewById(R.id.r2kg1open2_cp2);

		// d2 runs from 1 to 8, and any other value leaves the layout's default image.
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

		OnClickListener listener = new OnClickListener() {
			public void onClick(View v){

				switch(v.getId()){
				case R.id.r2kg1open2_cp1:
					// hcfg is 1 while the dial close-up is open, and its back button resets it to
					// 0.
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



				v.setOnClickListener(null);
			}
		};

		back.setOnClickListener(listener);
		cp1.setOnClickListener(listener);
		cp2.setOnClickListener(listener);

	}

	private void r2kg1open2btn(){

		ImageButton back = (ImageButton)findViewById(R.id.back);
		ImageButton btn1 = (ImageButton)findViewById(R.id.r2kg1open2btn_cp1);

		OnClickListener listener = new OnClickListener() {
			public void onClick(View v){

				switch(v.getId()){
				case R.id.r2kg1open2btn_cp1:
					// This is set first, so back on r2kg1open2 the second button no longer opens
					// this screen.
					global.kn1door =1;
					// Back is hidden so it cannot be pressed during the animation, whose delayed
					// frames still look up r2kg1open2btn_1 in this layout.
					findViewById(R.id.back).setVisibility(View.INVISIBLE);
					((ImageView)findViewById((R.id.r2kg1open2btn_1))).setImageResource(R.drawable.r2kg1open2btn_2);
					// Frames change at 800 ms and then every 200 ms up to 1800 ms. The last frame
					// holds for 800 ms before the return at 2600 ms.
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


				// Detaching stops a second tap on the same view from posting another animation or
				// screen switch.
				v.setOnClickListener(null);
			}
		};

		back.setOnClickListener(listener);
		btn1.setOnClickListener(listener);
	}

	// close-up of the second dial digit; each tap turns it by one
	private void r2kg1open2d2() {



		ImageView r2kg1open2d2_11 = (ImageView)findViewById(R.id.r2kg1open2d2_11);
		ImageButton back = (ImageButton)findViewById(R.id.back);
		ImageButton r2kg1open2d2_cp1 = (ImageButton)findViewById(R.id.r2kg1open2d2_cp1);

		// For 1 the layout's own image is kept. The tap handler sets r2kg1open2d2_11 for that same
		// value, so the two must match.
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
						// The 3-5-1-7 combination is tested only at the moment d2 turns to 5, and
						// only while kn2door is 0. Setting the other dials afterwards never
						// reaches this check from here.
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
						// The 7-1-5-3 combination is tested only when d2 wraps from 8 back to 1,
						// and it also needs dr at 1 and kn1 at 0. The back button below repeats
						// the same test to pick the next screen.
						if(global.d1 == 7 && global.d2 == 1 && global.d3 == 5 && global.d4 == 3 && global.dr == 1 && global.kn1 == 0){
							hchantei();
						}
						break;
					}
					break;
				case R.id.back:
					global.hcfg = 0;
					// This must match the condition on the dial wrap exactly. r2kn1move sets kn1
					// to 1, which makes it false from then on.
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

		// This is set before the animation starts, so the combination checks in r2kg1open2d2 fail
		// afterwards and the back buttons that test kn1 route to r2_3xx.
		global.kn1 = 1;
		// Frames change at 800, 1000, 1200 and 1400 ms, followed by the switch to r23kn1uex at
		// 1600 ms.
		handler.postDelayed( new Runnable() { public void run() { findViewById(R.id.base).setBackgroundResource(R.drawable.r2kn1move_2); } }, 800);
		handler.postDelayed( new Runnable() { public void run() { findViewById(R.id.base).setBackgroundResource(R.drawable.r2kn1move_3); } }, 1000);
		handler.postDelayed( new Runnable() { public void run() { findViewById(R.id.base).setBackgroundResource(R.drawable.r2kn1move_4); } }, 1200);
		handler.postDelayed( new Runnable() { public void run() { findViewById(R.id.base).setBackgroundResource(R.drawable.r2kn1move_5); } }, 1400);
		handler.postDelayed( new Runnable() { public void run() { onChange(R.layout.r23kn1uex); } }, 1600);

	}

	private void r21kn1uex(){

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

		ImageView r22kn1uex_10 = (ImageView)findViewById(R.id.r22kn1uex_10);
		ImageButton back = (ImageButton)findViewById(R.id.back);
		ImageButton r22kn1uex_cp1 = (ImageButton)findViewById(R.id.r22kn1uex_cp1);

		// -2 means item12 lies here to be taken. Taking it sets the value to 1 and switches back
		// to r22kn1uex_10.
		if(global.item12 == -2){
			r22kn1uex_10.setImageResource(R.drawable.r22kn1uex_11);
		}

		OnClickListener listener = new OnClickListener() {
			public void onClick(View v){

				switch(v.getId()){
				case R.id.r22kn1uex_cp1:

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

		ImageView r23kn1uex_10 = (ImageView)findViewById(R.id.r23kn1uex_10);
		ImageButton back = (ImageButton)findViewById(R.id.back);
		ImageButton r23kn1uex_cp1 = (ImageButton)findViewById(R.id.r23kn1uex_cp1);

		// 0 means item16 is still here. Taking it sets the value to 1, so the pick-up happens
		// once.
		if(global.item16 == 0){
			r23kn1uex_10.setImageResource(R.drawable.r23kn1uex_11);
		}

		OnClickListener listener = new OnClickListener() {
			public void onClick(View v){

				switch(v.getId()){
				case R.id.r23kn1uex_cp1:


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


		ImageView r2kn1sitaopenx_10 = (ImageView)findViewById(R.id.r2kn1sitaopenx_10);
		ImageButton back = (ImageButton)findViewById(R.id.back);
		ImageButton r2kn1sitaopenx_cp1 = (ImageButton)findViewById(R.id.r2kn1sitaopenx_cp1);

		// With reba1 at 1 the layout's own image is kept. Otherwise the image shows whether item5
		// is still there (0) or taken (any other value).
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
				// The first tap takes item5, moving it from 0 to 1, and leaves the listener
				// attached. A later tap, with item5 taken and reba1 still 0, starts the lever
				// sequence instead.
				case R.id.r2kn1sitaopenx_cp1:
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
						if(global.reba1 == 0){
							global.reba1 = 1;
							// -2 marks item12 as lying in r22kn1uex. That screen shows it and lets
							// it be taken only while the value is -2.
							global.item12 = -2;
							// Back is hidden so the screen cannot be left before the delayed
							// switch to r2kn1kenmove.
							findViewById(R.id.back).setVisibility(View.INVISIBLE);
							((ImageView)findViewById(R.id.r2kn1sitaopenx_10)).setImageResource(R.drawable.r2kn1sitaopenx_10);
							handler.postDelayed( new Runnable() { public void run() {  onChange(R.layout.r2kn1kenmove); } }, 800);
						}
						// Any tap once item5 is taken detaches the listener, so the lever sequence
						// can start only once per visit.
						v.setOnClickListener(null);
					}

					break;
				case R.id.back:
					// kn1 outranks reba1 here. After r2kn1move back always leads to r2_3xx, after
					// the lever to r2_2xx, and otherwise to r2xx.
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

		// Frames change from 800 to 1400 ms in 200 ms steps, followed by the switch to r22kn1uex
		// at 1600 ms.
		handler.postDelayed( new Runnable() { public void run() { ((ImageView)findViewById(R.id.r2kn1kenmove_11)).setImageResource(R.drawable.r2kn1kenmove_12); } }, 800);
		handler.postDelayed( new Runnable() { public void run() { ((ImageView)findViewById(R.id.r2kn1kenmove_11)).setImageResource(R.drawable.r2kn1kenmove_13); } }, 1000);
		handler.postDelayed( new Runnable() { public void run() { ((ImageView)findViewById(R.id.r2kn1kenmove_11)).setImageResource(R.drawable.r2kn1kenmove_14); } }, 1200);
		handler.postDelayed( new Runnable() { public void run() { ((ImageView)findViewById(R.id.r2kn1kenmove_11)).setImageResource(R.drawable.r2kn1kenmove_15); } }, 1400);
		handler.postDelayed( new Runnable() { public void run() { onChange(R.layout.r22kn1uex); } }, 1600);

	}

	private void r2kg2op1x(){

		ImageButton back = (ImageButton)findViewById(R.id.back);
		ImageButton cp1 = (ImageButton)findViewById(R.id.r2kg2op1x_cp1);
		ImageButton cp3 = (ImageButton)findViewById(R.id.r2kg2op1x_cp3);

		OnClickListener listener = new OnClickListener() {
			public void onClick(View v){

				switch(v.getId()){
				case R.id.r2kg2op1x_cp1:
					// selected 4 means item4 is the chosen item. Using it sets item4 to -1 and
					// clears its slot to item_base; with any other selection the tap opens the
					// close-up r2kg2op1up.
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
						onChange(R.layout.r2kg2op1up);
					}
					break;

				case R.id.r2kg2op1x_cp3:
					// brief flash of the picture
					findViewById(R.id.r2kg2op1x_10).setBackgroundResource(R.drawable.r2kg2op1x_11);
					// The picture reverts after 200 ms, and each tap posts its own revert.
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

		ImageButton back = (ImageButton)findViewById(R.id.back);
		ImageButton cp1 = (ImageButton)findViewById(R.id.r2kg2op1up_cp1);

		OnClickListener listener = new OnClickListener() {
			public void onClick(View v){

				switch(v.getId()){
				case R.id.r2kg2op1up_cp1:

					// item4 is used the same way as in r2kg2op1x, but back is hidden and the
					// switch is delayed 800 ms so r2kg2op1up_2 stays visible. With another item
					// selected the tap does nothing and the listener stays attached.
					if(global.selected == 4){
						findViewById(R.id.back).setVisibility(View.INVISIBLE);
						findViewById(R.id.r2kg2op1up_1).setBackgroundResource(R.drawable.r2kg2op1up_2);
						global.item4 = -1;
						item4.setImageResource(R.drawable.item_base);

						if(global.chime){
							global.chmStart();
						}

						selectRelease();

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


}
