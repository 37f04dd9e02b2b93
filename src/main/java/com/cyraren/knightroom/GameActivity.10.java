package com.cyraren.knightroom;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Each private method is named after the layout whose views it wires. Clicks and delayed runnables
 * move between scenes through onChange and record progress in fields of global.
 */
public class GameActivity extends Activity {
    Global global;
    private ImageButton item11;

    /**
     * Created with no Looper, so it binds to the thread that constructs the activity, and every
     * delayed frame runs on that thread.
     */
    Handler handler = new Handler();

    private RelativeLayout aboutFrame;

    private ImageButton item4;

    private ImageButton item6;

    /**
     * Each delay counts from this call, not from the previous frame. Frames land at 600, 800,
     * 1000, 1200 and 1400 ms, 200 ms apart, and the scene changes 800 ms after the last one.
     */
    private void r4kn2sitamove() {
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
        ImageView scene1 = (ImageView) findViewById(R.id.scene1);
        ImageButton back = (ImageButton) findViewById(R.id.back);
        ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
        ImageButton cp2 = (ImageButton) findViewById(R.id.cp2);

        // kg5cov at 1 swaps in the _11 background. At any other value, the layout's default stays.
        if (global.kg5cov == 1) scene1.setBackgroundResource(R.drawable.r4kn2ue1_11);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r4xx);
                // Each handler removes itself after acting, so a quick second tap on the same view
                // does nothing.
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
        ImageView scene1 = (ImageView) findViewById(R.id.scene1);
        ImageButton back = (ImageButton) findViewById(R.id.back);
        ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
        ImageButton cp2 = (ImageButton) findViewById(R.id.cp2);

        // item11 is -2 only between the hand-over in r4kn2ue1reba and the pickup below. While it
        // holds, back and cp2 are hidden, so cp1 is the only way out of this scene.
        if (global.item11 == -2) {
            scene1.setBackgroundResource(R.drawable.r4kn2ue2_11);
            back.setVisibility(View.INVISIBLE);
            cp2.setVisibility(View.INVISIBLE);
        }


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // kg4 at 1 leads to r4_3xx; any other value leads to r4_2xx.
                if (global.kg4 == 1) onChange(R.layout.r4_3xx);
                else onChange(R.layout.r4_2xx);

                v.setOnClickListener(null);
            }
        });

        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This tap moves item11 from -2 to 3 and sets savable back to true, closing the
                // span opened in r4kn2ue1reba. The listener is dropped whether or not the branch
                // ran, so cp1 answers only one tap per visit.
                if (global.item11 == -2) {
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
                // Acts only when item 11 is selected and item11 is 2. Any other tap leaves the
                // listener in place, so the player can retry. savable stays false from here until
                // r4kn2ue2 sets item11 to 3.
                if (global.selected == 11 && global.item11 == 2) {
                    global.savable = false;
                    global.item11 = -2;
                    item11.setImageResource(R.drawable.item_base);
                    // Once kn2reba is 1, back from r4kn2uekg5cl leads to r4kn2ue2, and back from
                    // r4kn2sita leads to r4_2xx instead of r4xx.
                    global.kn2reba = 1;
                    selectRelease();
                    onChange(R.layout.r4kn2ue1rebamove);
                    v.setOnClickListener(null);
                }
            }
        });
    }

    /**
     * Frames are drawn on R.id.base, not scene1, at 600, 1200, 1800, 2000, 2200 and 2400 ms.
     * r4kn2ue2 follows at 3000 ms; item11 is still -2 then, so that scene opens with back and cp2
     * hidden.
     */
    private void r4kn2ue1rebamove() {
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
        ImageView scene1 = (ImageView) findViewById(R.id.scene1);
        ImageButton back = (ImageButton) findViewById(R.id.back);
        ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);

        // If kn2door is not 1, the layout's own background stays, whatever item6 is.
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
                // kg4 takes priority over kn2reba when choosing where back leads.
                if (global.kg4 == 1) onChange(R.layout.r4_3xx);
                else if (global.kn2reba == 1) onChange(R.layout.r4_2xx);
                else onChange(R.layout.r4xx);
                v.setOnClickListener(null);
            }
        });



        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pickup needs kn2door at 1 and item6 at 0; any other tap leaves the listener
                // in place. item6 then goes from 0 to 1, which matches the _12 background
                // r4kn2sita shows for any nonzero item6.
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
        ImageView scene1 = (ImageView) findViewById(R.id.scene1);
        ImageButton back = (ImageButton) findViewById(R.id.back);
        ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);

        if (global.kg5cov == 1) scene1.setBackgroundResource(R.drawable.r4kn2uekg5cl_12);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view back returns to follows kn2reba: r4kn2ue2 once it is 1, r4kn2ue1
                // before.
                if (global.kn2reba == 1) onChange(R.layout.r4kn2ue2);
                else onChange(R.layout.r4kn2ue1);
                v.setOnClickListener(null);
            }
        });

        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With kg5cov at 1 the tap only leads to r4kn2uekg5cov. Otherwise back is hidden
                // for the 300 ms before the next scene, so it cannot be tapped mid-transition. dr
                // == 1 takes priority over item4. After that, item4 at 0 leads to r4kn2uekg5op0
                // and any other value leads to r4kn2uekg5op1.
                if (global.kg5cov == 1) onChange(R.layout.r4kn2uekg5cov);

                else {
                    findViewById(R.id.back).setVisibility(View.INVISIBLE);
                    findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4kn2uekg5cl_11);

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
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

                    // kg5cov is cleared before the frames play. When r4kn2uekg5cl is shown again
                    // at 1800 ms, its cp1 therefore takes the opening path instead of returning
                    // here. With anything other than 14 selected, the listener stays on.
                    global.kg5cov = 0;
                    findViewById(R.id.back).setVisibility(View.INVISIBLE);
                    findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4kn2uekg5cov_11);

                    // Frames land at 600 and 1200 ms, then r4kn2uekg5cl at 1800 ms. back stays
                    // hidden for the whole sequence.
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

        ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);

        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // No back button is wired here, so taking item 4 is the only way on. item4 becomes
                // 1, so later opens from r4kn2uekg5cl go straight to r4kn2uekg5op1 while dr is not
                // 1.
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
        ImageView scene1 = (ImageView) findViewById(R.id.scene1);
        ImageButton back = (ImageButton) findViewById(R.id.back);
        ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);

        // If kg5d is outside 1..8, the layout's own background stays.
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
                // kg5d steps through 1..8 and wraps: a tap at 7 shows _18, and the next tap sets 1
                // and shows _11. Values outside 1..8 match no case, so the tap changes nothing.
                // The listener is never removed, so the player can keep cycling.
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
                // This is the same 1..8 cycle as r4kn2uekg5op1, using the op2 frames. kg5d is
                // shared, so the position carries over between the two scenes.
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
}
