package com.cyraren.knightroom;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class GameActivity extends Activity {
    // 変数宣言
    Handler handler = new Handler();
    Global global;
    private RelativeLayout aboutFrame;
    /**
     * Inventory buttons whose icons change when an item is granted.
     */
    private ImageButton item4, item5, item10, item12, item14, item15,  item16;

    private void r1drup1() {
        ImageButton back = (ImageButton)findViewById(R.id.back);
        ImageButton cp = (ImageButton)findViewById(R.id.r1drup1_cp1);
        back.setOnClickListener(new Button.OnClickListener() {       //backボタン
            public void onClick(View v) {
                // Leaving this view resets the tap count, so a later visit starts again from zero.
                global.kagitore = 0;
                onChange(R.layout.r1drx);
                // Every handler in this class clears its own listener after changing the scene, so
                // a quick second tap on the same view does not call onChange again.
                v.setOnClickListener(null);
            }
        });
        cp.setOnClickListener(new ImageButton.OnClickListener() {    //クリックポイント処理
            public void onClick(View v) {
                // クリックポイント押下時の処理
                findViewById(R.id.r1drup1_cp1).setVisibility((View.INVISIBLE));
                // kagitore counts taps on this click point and back resets it to 0, so the four
                // taps must come within one visit. Taps 1 to 3 each show r1drup1_2 for 200 ms, and
                // the fourth reaches the >= 4 branch.
                global.kagitore ++;
                if (global.kagitore >= 4){
                    ((ImageView)findViewById(R.id.r1drup1_1)).setImageResource(R.drawable.r1drup1_3);
                    // back stays hidden for the 600 ms before the item is granted. The scene then
                    // changes to r1drup2, so back is not restored here.
                    findViewById(R.id.back).setVisibility((View.INVISIBLE));
                    handler.postDelayed(new Runnable() {public void run() {
                        // The item flag is set before the item icon changes, aboutFrame is set to
                        // the item just granted (14), and only then does the scene move on.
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
                    v.setOnTouchListener(null);
                }else{
                    ((ImageView)findViewById(R.id.r1drup1_1)).setImageResource(R.drawable.r1drup1_2);
                    handler.postDelayed(new Runnable() {public void run() {
                        findViewById(R.id.r1drup1_cp1).setVisibility((View.VISIBLE));
                        ((ImageView)findViewById(R.id.r1drup1_1)).setImageResource(R.drawable.r1drup1_1);
                    }}, 200);
                }
            }});
    }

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
                    findViewById(R.id.back).setVisibility((View.INVISIBLE));
                    ((ImageView)findViewById(R.id.r1drup2_1)).setImageResource(R.drawable.r1drup2_2);
                    // Frames change at 800, 1600 and 2400 ms. back stays hidden throughout because
                    // the last step replaces the layout.
                    handler.postDelayed(new Runnable() {public void run() {
                        ((ImageView)findViewById(R.id.r1drup2_1)).setImageResource(R.drawable.r1drup2_3);
                    }}, 800);
                    handler.postDelayed(new Runnable() {public void run() {
                        ((ImageView)findViewById(R.id.r1drup2_1)).setImageResource(R.drawable.r1drup2_4);
                    }}, 1600);
                    handler.postDelayed(new Runnable() {public void run() {
                        // Here the scene changes before item15 is granted, unlike r1drup1, where
                        // onChange comes last.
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
                    // Cleared only on the matching selection, so the sequence starts at most once
                    // per visit.
                    v.setOnClickListener(null);
                }
            }});
    }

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
                    if (global.item15 == 3){
                        // dr is recorded at tap time, before the 2400 ms animation, not when it
                        // finishes.
                        global.dr = 1;
                        findViewById(R.id.back).setVisibility((View.INVISIBLE));
                        ((ImageView)findViewById(R.id.r1drup3_1)).setImageResource(R.drawable.r1drup3_2);
                        handler.postDelayed(new Runnable() {public void run() {
                            ((ImageView)findViewById(R.id.r1drup3_1)).setImageResource(R.drawable.r1drup3_3);
                        }}, 800);
                        handler.postDelayed(new Runnable() {public void run() {
                            ((ImageView)findViewById(R.id.r1drup3_1)).setImageResource(R.drawable.r1drup3_2);
                        }}, 1600);
                        handler.postDelayed(new Runnable() {public void run() {
                            ((ImageView)findViewById(R.id.r1drup3_1)).setImageResource(R.drawable.r1drup3_1);
                            // back comes back only with the last frame, so it cannot be used while
                            // the animation is running.
                            findViewById(R.id.back).setVisibility((View.VISIBLE));
                        }}, 2400);
                        v.setOnClickListener(null);
                    }
                }
            }});
    }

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
        // scene2 changes only once kn1door is 1. It then shows r2xx_22 while item5 is 0 and
        // r2xx_23 for any other value.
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
                // Any nonzero kn2reba sends left to the r3_2xx variant of the next room.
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
     * Same navigation as r2xx, except that the scene image depends on item12 and cp2 leads to
     * r22kn1uex.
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

    /**
     * Same navigation as r2xx, except that the scene image depends on item16 and cp2 leads to
     * r23kn1uex.
     */
    private void r2_3xx() {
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
                // kn1 == 1 is checked before reba1, so it wins when both are set.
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
                    case 0:
                        // Once item10 is nonzero, the open view without the item is shown, so
                        // item10 cannot be picked up twice.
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
                    // Removed only on success, so a wrong item can be retried.
                    v.setOnClickListener(null);
                }else {
                    // On a wrong item the frames alternate 3, 2, 3, 2 at 0, 200, 400 and 600 ms.
                    // back and the click point stay hidden for those 600 ms, so a second tap
                    // cannot start another shake on top of it.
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

}
