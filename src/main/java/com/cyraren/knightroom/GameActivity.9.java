package com.cyraren.knightroom;
import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class GameActivity extends Activity {
	
	Global global;
	
	private RelativeLayout aboutFrame;
	private ImageButton item2;
	private ImageButton item6;
	private ImageButton item11;
	private ImageButton item12;
	private void r4xx(){
		ImageView scene1 = (ImageView) findViewById(R.id.scene1); // 部屋の状態
		ImageView scene2 = (ImageView) findViewById(R.id.scene2); //DPの状態
		ImageButton left = (ImageButton) findViewById(R.id.left); //左選択
		ImageButton right = (ImageButton) findViewById(R.id.right); //右選択
		//DPの選択
		ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
		ImageButton cp2 = (ImageButton) findViewById(R.id.cp2);
		ImageButton cp3 = (ImageButton) findViewById(R.id.cp3);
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
				// Clearing the listener after onChange keeps a repeated tap from calling onChange
				// a second time.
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
	    		// From r4xx this opens r4kn2ue1; r4_2xx and r4_3xx open r4kn2ue2.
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
		ImageView scene1 = (ImageView) findViewById(R.id.scene1);
		ImageView scene2 = (ImageView) findViewById(R.id.scene2);
		ImageButton left = (ImageButton) findViewById(R.id.left);
		ImageButton right = (ImageButton) findViewById(R.id.right);
		ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
		ImageButton cp2 = (ImageButton) findViewById(R.id.cp2);
		ImageButton cp3 = (ImageButton) findViewById(R.id.cp3);
		
		if(global.kaba == 1){
			scene1.setBackgroundResource(R.drawable.r4_3xx_11);
		}
		
		//コンピュータ状態変化
		if(global.kn2door == 1){
			// item6 0 gives r4_3xx_22; any other value gives r4_3xx_21.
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
	    		// From r4_3xx this opens r4kg4_1 directly, not the r4kg4_0 placement view.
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
				// Back goes to r4_2xx only when kn2reba is exactly 1, while the right buttons in
				// the room views test kn2reba != 0.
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
				// kenleft 0 means this side is empty and takes the selected item; 1 means
				// occupied, and a tap returns the item to the inventory.
				switch (global.kenleft) {
				case 0:
					switch (global.selected) {
					case 11:
						// Item 11 is placed only when its state is 3; it becomes -3 while on a
						// side, and 3 again when taken back.
						if(global.item11 == 3){
			 				global.item11 = -3;
							global.kenleft = 1;
							item11.setImageResource(R.drawable.item_base);
							selectRelease();
							// Filling the second side sets kg4 and opens r4kg4_1; otherwise the
							// scene stays and only the background changes, so the listener is
							// kept.
							if(global.kenright == 1){
								global.kg4 = 1;
								onChange(R.layout.r4kg4_1);
								v.setOnClickListener(null);
							}else{
							findViewById(R.id.base).setBackgroundResource(R.drawable.r4kg4_0_2);
							}
						}
						break;
					case 12:
						// Item 12 is placed whatever its state, becoming -1 while on a side and 1
						// when taken back.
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
				case 1:
					global.kenleft = 0;
					findViewById(R.id.base).setBackgroundResource(R.drawable.r4kg4_0_1);
					// Any side not holding item 11 is treated as holding item 12.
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
				// Same rules as the left side, with kenleft and kenright swapped.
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
		// d4 values 1 to 8 each pick their own image; any other value leaves scene2 as laid out.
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
				// hcfg and d4fg stay 1 while the digit view is open and are reset to 0 by its back
				// button.
				global.hcfg = 1;
				global.d4fg = 1;
				onChange(R.layout.r4kg4up); //桁切り替え
				v.setOnClickListener(null);
			}
		});
	}
	private void r4kg4up(){
		ImageView scene1 = (ImageView) findViewById(R.id.scene1); //箱の上
		ImageView scene2 = (ImageView) findViewById(R.id.scene2); //死体の状態
		ImageButton back = (ImageButton) findViewById(R.id.back);
		//DP選択
		ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
		ImageButton cp2 = (ImageButton) findViewById(R.id.cp2);
		ImageButton cp3 = (ImageButton) findViewById(R.id.cp3);
		
		//状態設定
		switch (global.kaba) {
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
				// Leaving by back with the same combination as the d4 == 3 check goes to r2kn1move
				// instead of returning to r4kg4_1.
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
				// item2 is taken only when kaba is 1 and item2 is 0; the listener is cleared only
				// then, so earlier taps keep working.
				if(global.kaba == 1 && global.item2 == 0){
					global.item2 = 1;
					findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4kg4up_10);
					item2.setImageResource(R.drawable.l_item2_1);
					if(global.chime) global.chmStart(); //鍵音
					// aboutFrame must be set before onViewItem, which updates the frame.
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
				// Sets kaba only from 0; the listener is cleared even when kaba was already 1.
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
				// Each tap advances the fourth digit by one through 1 to 8 and wraps 8 back to 1;
				// any other d4 value leaves the digit and picture unchanged.
				case 1:
					global.d4 = 2;
					findViewById(R.id.scene2).setBackgroundResource(R.drawable.r4kg4up_22);
					break;
				case 2:
					global.d4 = 3;
					findViewById(R.id.scene2).setBackgroundResource(R.drawable.r4kg4up_23);
					//組み合わせが揃ったらhchantei
					if(global.d1 == 7 && global.d2 == 1 && global.d3 == 5 && global.d4 == 3 && global.dr == 1 && global.kn1 == 0){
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
}
