package com.cyraren.knightroom;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Each private method wires the buttons of one scene layout; navigation goes through onChange, and
 * progress is kept in the fields of global.
 */
public class GameActivity extends Activity {
	Global global;
	Handler handler = new Handler();

	private ImageButton item3;
	private ImageButton item11;
	private ImageButton item13;
	private RelativeLayout aboutFrame;

	private void r3ch1op1(){
		ImageView scene1 = (ImageView)findViewById(R.id.base);
		ImageButton back = (ImageButton)findViewById(R.id.back);
		ImageButton cp1 = (ImageButton)findViewById(R.id.cp1);

		// When bis is 1 the scene shows its alternate background; cp1 below resets bis to 0 and
		// restores the first background.
		if(global.bis == 1) scene1.setBackgroundResource(R.drawable.r3ch1op1_2);

		// Each navigation handler clears its own listener after onChange, so a repeated tap on the
		// same view cannot request a second change.
		back.setOnClickListener(new OnClickListener(){
			public void onClick(final View v){
				onChange(R.layout.r3ch1);
				v.setOnClickListener(null);
			}
		});

		cp1.setOnClickListener(new OnClickListener(){
			public void onClick(final View v){
				switch(global.bis){
				case 0:
					onChange(R.layout.r3ch1op2);
					v.setOnClickListener(null);
					break;
				case 1:
					// With item 1 selected, the tap only resets bis and swaps the background
					// without leaving the scene. The listener stays set, so the next tap takes
					// case 0 and opens r3ch1op2.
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
				// Without item 1 selected the tap does nothing, and the listener stays active for
				// another try.
				if(global.selected == 1){
					global.bis = 0;
					onChange(R.layout.r3ch1op2);
					v.setOnClickListener(null);
				}
			}
		});
	}

	private void r3ch1op2(){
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
				// The item is taken only once. The listener is cleared in either case, so later
				// taps on cp1 in this scene do nothing.
				if(global.item13 == 0){
					global.item13 = 1;
					findViewById(R.id.scene1).setBackgroundResource(R.drawable.r3ch1op3_10);
					item13.setImageResource(R.drawable.l_item13_1);
					if(global.chime) global.chmStart();
					// The frame number matches the item just taken, 13 for item13, and is set
					// before selectRelease and onViewItem run.
					global.aboutFrame = 13;
					selectRelease();
					onViewItem();
				}
				v.setOnClickListener(null);
			}
		});
	}

	private void r3kg3() {
		ImageButton back = (ImageButton)findViewById(R.id.back);
		ImageButton cp1 = (ImageButton)findViewById(R.id.cp1);
		ImageButton cp2 = (ImageButton)findViewById(R.id.cp2);
		ImageButton cp3 = (ImageButton)findViewById(R.id.cp3);
		ImageButton cp4 = (ImageButton)findViewById(R.id.cp4);
		ImageButton cp5 = (ImageButton)findViewById(R.id.cp5);

		back.setOnClickListener(new OnClickListener(){
			public void onClick(final View v){
				// A nonzero kn2reba sends back to the r3_2xx layout instead of r3xx.
				if(global.kn2reba != 0) onChange(R.layout.r3_2xx);
				else onChange(R.layout.r3xx);
				v.setOnClickListener(null);
			}
		});

		cp1.setOnClickListener(new OnClickListener(){
			public void onClick(final View v){
				switch(global.kg3){
				case 0:
					// While the 200 ms flash shows, cp1 to cp4 are hidden so no press can be
					// recorded until the runnable restores them.
					findViewById(R.id.cp1).setVisibility(View.INVISIBLE);
					findViewById(R.id.cp2).setVisibility(View.INVISIBLE);
					findViewById(R.id.cp3).setVisibility(View.INVISIBLE);
					findViewById(R.id.cp4).setVisibility(View.INVISIBLE);
					// Only cp2 resets the entry to "2"; cp1, cp3 and cp4 append. A code is
					// therefore entered as one cp2 press followed by the remaining digits, and any
					// stray cp2 press starts over.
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
							// Only cp1's runnable checks the code, so the last press must be cp1.
							// For "24133411" that is cp2, cp4, cp1, cp3, cp3, cp4, cp1, cp1. The
							// match happens 200 ms after the final press, once the buttons are
							// visible again.
							if(global.kg3pass.equals("24133411")){
								global.kg3 = 1;
								onChange(R.layout.r3kg3op);
							}
						}},200);
					break;
				// Once kg3 is 1, any of cp1 to cp4 opens r3kg3op directly.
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
				// cp5 does nothing until the code has been solved.
				if(global.kg3 == 1){
					onChange(R.layout.r3kg3op);
					v.setOnClickListener(null);
				}
			}
		});
	}

	private void r3kg3op(){
		ImageView scene1 = (ImageView)findViewById(R.id.scene1);
		ImageView scene2 = (ImageView)findViewById(R.id.scene2);
		ImageButton back = (ImageButton)findViewById(R.id.back);
		ImageButton cp1 = (ImageButton)findViewById(R.id.cp1);
		ImageButton cp2 = (ImageButton)findViewById(R.id.cp2);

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

		if(global.item3 == 0) scene1. setBackgroundResource(R.drawable.r3kg3op_11);

		// A d3 value outside 1 to 8 leaves scene2 with the background set by the layout.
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
				// On the first tap, cp1 and cp2 both only pick up item 3 and keep their listeners.
				// Only the next tap navigates.
				if(global.item3 == 0){
					global.item3 = 1;
					findViewById(R.id.scene1).setBackgroundResource(R.drawable.r3kg3op_10);
					item3.setImageResource(R.drawable.l_item3_1);
					if(global.chime) global.chmStart();
					global.aboutFrame = 3;
					selectRelease();
					onViewItem();
				}else{
					// With the dials at 4, 8, 7, 3 the opened view is shown directly. Otherwise
					// the dial scene is entered with s2fg set to 1.
					if(global.s2a == 4 && global.s2b == 8 && global.s2c == 7 && global.s2d == 3) onChange(R.layout.r3kg3s2op);
					else{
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
					global.hcfg = 1;
					onChange(R.layout.r3kg3d3);
					v.setOnClickListener(null);
				}
			}
		});
	}

	/**
	 * Each of cp1 to cp4 steps one dial from 0 up to 9 and then wraps back to 0. For example, nine
	 * taps from 1 give 0.
	 */
	private void r3kg3s2(){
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
				// Leaving the dial scene clears the s2fg flag that r3kg3op set on entry.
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

				// The combination is checked after every step, so s2hantei runs as soon as the
				// last dial reaches its value, whichever dial that is. Listeners are not cleared
				// here.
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
				// The listener is cleared only after the pickup. With item11 already taken, taps
				// do nothing but the listener stays set.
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

}
