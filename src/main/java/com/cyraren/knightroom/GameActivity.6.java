package com.cyraren.knightroom;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Every private method named after a layout wires the views of that layout, so it must run only
 * while that layout is the content view. Otherwise findViewById finds nothing and the first
 * listener call fails.
 */
public class GameActivity extends Activity {
		private RelativeLayout aboutFrame;
		Global global;
		private ImageButton item1;
		private ImageButton item7;
		Handler handler = new Handler();

		/**
		 * Pass-code panel. Each visit to the left or right view adds one letter to global.kg2pass,
		 * and b4 checks the whole sequence.
		 */
		private void r2kg2op2x() {
			ImageButton b1 = (ImageButton) findViewById(R.id.back);
			ImageButton b2 = (ImageButton) findViewById(R.id.r2kg2op2x_cp1);
			ImageButton b3 = (ImageButton) findViewById(R.id.r2kg2op2x_cp2);
			ImageButton b4 = (ImageButton) findViewById(R.id.r2kg2op2x_cp3);
			ImageButton b5 = (ImageButton) findViewById(R.id.r2kg2op2x_cp4);
			b1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Clearing the sequence on leaving means a partial entry never carries into a
					// later visit.
					global.kg2pass = "";
					// kn1 is tested before reba1, so when both are 1 the r2_3xx variant wins.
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
					// The letter is added before the animation starts, so it counts even if the
					// view is left early.
					global.kg2pass += "l";
					onChange(R.layout.r2kg2op2left);
					v.setOnClickListener(null); // Disable Click Event
				}
			});
			b3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					global.kg2pass += "r";
					onChange(R.layout.r2kg2op2right);
					v.setOnClickListener(null); // Disable Click Event
				}
			});
			b4.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// b4 keeps its listener, so every press flashes the panel and schedules its
					// own check.
					findViewById(R.id.r2kg2op2x_10).setBackgroundResource(R.drawable.r2kg2op1x_11);
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							// The check runs after the 200 ms flash. The letters "r", "l", "r",
							// "l" in that order unlock; anything else wipes the entry so the next
							// try starts empty.
							findViewById(R.id.r2kg2op2x_10).setBackgroundResource(R.drawable.r2kg2op1x_10);
							if (global.kg2pass.equals("rlrl")) {
								global.kg2lock = 0; // Unlocked
								onChange(R.layout.r2kg2opcl);
							} else
								global.kg2pass = "";
						}
					}, 200);
				}
			});
			b5.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onChange(R.layout.r2kg2op2up);
					v.setOnClickListener(null); // Disable Click Event
				}
			});
		}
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

		/**
		 * Plays frames 3 to 8, one every 200 ms, then returns to the panel at 1400 ms. Returning
		 * also binds its buttons again.
		 */
		private void r2kg2op2left() {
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
		/**
		 * Plays the frames in reverse, 7 down to 2, on the same 200 ms steps as the left view.
		 */
		private void r2kg2op2right() {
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

		/**
		 * Back uses the same kn1 / reba1 order as the pass-code panel.
		 */
		private void r2kg2op3x() {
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
		/**
		 * The three digits come from global.s1a, s1b and s1c, so the dials set in r2kg2opclup show
		 * here.
		 */
		private void r2kg2opcl() {
			ImageView s1 = (ImageView) findViewById(R.id.r2kg2opcl_10);
			ImageButton b1 = (ImageButton) findViewById(R.id.back);
			ImageButton cp1 = (ImageButton) findViewById(R.id.r2kg2opcl_cp1);
			
			String s1a = String.valueOf(global.s1a);
			TextView t1 = (TextView) findViewById(R.id.s1a);
			t1.setText(s1a);
			
			String s1b = String.valueOf(global.s1b);
			TextView t2 = (TextView) findViewById(R.id.s1b);
			t2.setText(s1b);
			
			String s1c = String.valueOf(global.s1c);
			TextView t3 = (TextView) findViewById(R.id.s1c);
			t3.setText(s1c);
			
			// While item7 is 0 the scene shows the item still in place.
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
					// The first tap only collects item7. The listener stays set, so the next tap
					// reaches the dial check.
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
						// Only the digits 7, 1, 6 open the box. Any other combination leads to the
						// dial editing view.
						if ((global.s1a == 7) && (global.s1b == 1) && (global.s1c == 6))
							onChange(R.layout.r2kg2opop);
						else
							onChange(R.layout.r2kg2opclup);
						v.setOnClickListener(null); // Disable Click Event
					}
				}
			});
		}
		/**
		 * Dial editing view. Its digit buttons keep their listeners because they do not leave the
		 * layout.
		 */
		private void r2kg2opclup() {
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
					// Each digit cycles through 0 to 9. A tap on 9 wraps it to 0, and a tap on 4
					// makes it 5.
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
					
					String send2b = String.valueOf(global.s1b);
					TextView t2 = (TextView) findViewById(R.id.s1upb);
					t2.setText(send2b);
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
		/**
		 * While item1 is 0 the open box shows the item inside.
		 */
		private void r2kg2opop() {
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
					// The listener is cleared whether or not the item was taken, so a second tap
					// does nothing until this view is built again.
					v.setOnClickListener(null); // Disable Click Event
				}
			});
		}
		
		private void r3xx() {
			ImageView s1 = (ImageView) findViewById(R.id.scene1);
			ImageView s2 = (ImageView) findViewById(R.id.scene2);
			ImageView s3 = (ImageView) findViewById(R.id.scene3);
			ImageButton b1 = (ImageButton) findViewById(R.id.left);
			ImageButton b2 = (ImageButton) findViewById(R.id.right);
			ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
			ImageButton cp2 = (ImageButton) findViewById(R.id.cp2);
			ImageButton cp3 = (ImageButton) findViewById(R.id.cp3);
			ImageButton cp4 = (ImageButton) findViewById(R.id.cp4);
			
			// Each of bd1 to bd3 picks one of four images. A value outside 0 to 3 leaves the
			// background set by the layout.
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
					// kg4 is tested before kn2reba, so r4_3xx wins when both are 1.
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
		/**
		 * Same as r3xx except that no bd images are set and cp3 leads to r3bird2 instead of
		 * r3bird1.
		 */
		private void r3_2xx() {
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
			ImageButton b1 = (ImageButton) findViewById(R.id.back);
			ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
			b1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// This test is "not 0" rather than "equals 1", so any nonzero kn2reba returns
					// to r3_2xx.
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
}
