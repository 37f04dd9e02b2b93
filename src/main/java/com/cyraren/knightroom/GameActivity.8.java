package com.cyraren.knightroom;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * findViewById searches the current content view, so each screen method works only while its own
 * layout is shown. Puzzle state lives in global and survives screen changes.
 */
public class GameActivity extends Activity {
	private RelativeLayout aboutFrame;
	Handler handler = new Handler();
	private ImageButton item9, item10, item11;
	Global global;

	
	/**
	 * global.d3 holds the rotation position 1 to 8; any other value keeps the layout's default
	 * picture.
	 */
	private void r3kg3d3() {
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
				// hcfg is cleared on every exit, whichever screen follows.
				global.hcfg = 0;
				// 条件判定
				if (global.d1 == 7 && global.d2 == 1 && global.d3 == 5 && global.d4 == 3
						&& global.dr == 1 && global.kn1 == 0) {
					// This is the same combination as the check at position 5. Leaving with it met
					// and kn1 still 0 goes to r2kn1move.
					onChange(R.layout.r2kn1move);
				} else {
					onChange(R.layout.r3kg3op);
				}

				// Detaching the listener stops a second quick tap from starting another screen
				// change.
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
				case 4:
					global.d3 = 5;
					((ImageView) findViewById(R.id.scene1))
							.setImageResource(R.drawable.r3kg3d3_15);
					// 条件判定
					if (global.d1 == 7 && global.d2 == 1 && global.d3 == 5
							&& global.d4 == 3 && global.dr == 1 && global.kn1 == 0) {
						// d3 was just set to 5 here, so only the other values decide; hchantei
						// runs when a tap reaches 5, never on entering the screen.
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
				case 8:
					global.d3 = 1;
					((ImageView) findViewById(R.id.scene1))
							.setImageResource(R.drawable.r3kg3d3_11);
					// 条件判定
					if (global.d1 == 3 && global.d2 == 5 && global.d3 == 1
							&& global.d4 == 7 && global.kn2door == 0) {
						// Checked only when the wrap from 8 brings d3 to 1, with a different
						// combination than the one for 5.
						kabahantei();
					}
					break;
				}
			}
		});
	}
	
	// 鳥の画面を読み込む時の操作
	private void r3bird1() {
		// bd1 to bd3 hold what sits on each spot: 0 empty, 1 item9, 2 item10, 3 item11. Any other
		// value keeps the layout's default picture.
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

					case 11:
						// Unlike items 9 and 10, item11 is placed only while its flag is 1; once
						// r3birdmove sets it to 2 it can no longer go here.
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
						onChange(R.layout.r3birdmove);
					}
				} else {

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
					// bd1 is cleared only after the switch has read it to pick the item to hand
					// back.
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
						// Only a placement on spot 2 turns saving off; r3birdmove's back button
						// turns it on again.
						global.savable = false;
						onChange(R.layout.r3birdmove);
					}
				} else {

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
				global.savable = true;
				onChange(R.layout.r3_2xx);
				v.setOnClickListener(null);
			}
		});

		cp1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// item11 becomes 2 and kn2reba -1. A nonzero kn2reba later sends r3ch2's back
				// button to r3_2xx instead of r3xx.
				global.item11 = 2;
				global.kn2reba = -1;
				findViewById(R.id.scene1).setBackgroundResource(
						R.drawable.r3birdmove_22);
				// back is made visible only here, after the item has been taken.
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
		ImageView scene1 = (ImageView) findViewById(R.id.scene1); // 経過画像用その１
		ImageButton back = (ImageButton) findViewById(R.id.back);
		ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);

		// item9 of 0 means not yet taken, and only then does the picture show the item.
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
				// The first tap while item9 is 0 takes it and keeps this listener; any later tap
				// opens r3ch2op2. A value of -1, placed on the bird, also counts as taken.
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
					onChange(R.layout.r3ch2op2);
					v.setOnClickListener(null);
				}
			}
		});
	}

	// ch2の奥を表示する時の操作
	private void r3ch2op2() {
		ImageButton back = (ImageButton) findViewById(R.id.back);

		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onChange(R.layout.r3ch2);
				v.setOnClickListener(null);
			}
		});

	}

}
