package com.cyraren.knightroom;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/*
 * Opening title animation and the click handlers and scene setup for the room screens,
 * which move the player between layouts.
 *
 * Members used here but declared in other parts of the class:
 *   private void onViewItem()
 *   private void onChange(int resourceID)
 *   private void kabahantei()
 *   private void hchantei()
 *   private void selectRelease()
 */
public class GameActivity extends Activity {
    private RelativeLayout aboutFrame;
    Global global;
    private ImageButton item14;
    private ImageButton item15;
    private ImageButton item8;
    /**
     * Built and started by openxx; the start button cancels it and sets it to null.
     */
    private AnimatorSet openingAnimation = new AnimatorSet();

    /**
     * Plays the opening. Every animator added with before() starts when fadeInOpeningLayout ends,
     * at 500 + 2000 = 2500 ms. Their own start delays count from that point. For example, message1
     * fades in at 3000–4000 ms and fades out at 7000–8000 ms. The title fades in at 2500 + 28500 =
     * 31000 ms.
     */
    private void openxx() {
        final View layout_opening = this.findViewById(R.id.layout_opening);
        final View opening_title = this.findViewById(R.id.opening_title);
        final View opening_start_Btn = this.findViewById(R.id.start_game1);
        final View opening_start_Vie = this.findViewById(R.id.start_game2);
        final View opening_message1 = this.findViewById(R.id.opening_message1);
        final View opening_message2 = this.findViewById(R.id.opening_message2);
        final View opening_message3 = this.findViewById(R.id.opening_message3);
        final View opening_message4 = this.findViewById(R.id.opening_message4);
        final View opening_message5 = this.findViewById(R.id.opening_message5);

        // Every faded view starts hidden except start_game1. It stays visible and tappable the
        // whole time, so the player can skip the opening at any moment. It still takes clicks
        // after it fades to alpha 0.
        layout_opening.setAlpha(0);
        opening_title.setAlpha(0);
        opening_start_Vie.setAlpha(0);
        opening_message1.setAlpha(0);
        opening_message2.setAlpha(0);
        opening_message3.setAlpha(0);
        opening_message4.setAlpha(0);
        opening_message5.setAlpha(0);
        ObjectAnimator fadeInOpeningLayout = ObjectAnimator.ofFloat(
                layout_opening, "alpha", 0f, 1f);
        fadeInOpeningLayout.setDuration(2000);
        fadeInOpeningLayout.setStartDelay(500);
        // Each message follows the same rhythm. It fades in at delay d and is fully shown for 3000
        // ms. It fades out at d + 4000. The next message fades in at d + 5500, leaving 500 ms of
        // blank screen. Shifting one delay means shifting all later ones.
        ObjectAnimator fadeInOpeningMessage1 = ObjectAnimator.ofFloat(
                opening_message1, "alpha", 0f, 1f);
        fadeInOpeningMessage1.setDuration(1000);
        fadeInOpeningMessage1.setStartDelay(500);
        ObjectAnimator fadeOutOpeningMessage1 = ObjectAnimator.ofFloat(
                opening_message1, "alpha", 1f, 0f);
        fadeOutOpeningMessage1.setDuration(1000);
        fadeOutOpeningMessage1.setStartDelay(4500);
        ObjectAnimator fadeInOpeningMessage2 = ObjectAnimator.ofFloat(
                opening_message2, "alpha", 0f, 1f);
        fadeInOpeningMessage2.setDuration(1000);
        fadeInOpeningMessage2.setStartDelay(6000);
        ObjectAnimator fadeOutOpeningMessage2 = ObjectAnimator.ofFloat(
                opening_message2, "alpha", 1f, 0f);
        fadeOutOpeningMessage2.setDuration(1000);
        fadeOutOpeningMessage2.setStartDelay(10000);
        ObjectAnimator fadeInOpeningMessage3 = ObjectAnimator.ofFloat(
                opening_message3, "alpha", 0f, 1f);
        fadeInOpeningMessage3.setDuration(1000);
        fadeInOpeningMessage3.setStartDelay(11500);
        ObjectAnimator fadeOutOpeningMessage3 = ObjectAnimator.ofFloat(
                opening_message3, "alpha", 1f, 0f);
        fadeOutOpeningMessage3.setDuration(1000);
        fadeOutOpeningMessage3.setStartDelay(15500);
        ObjectAnimator fadeInOpeningMessage4 = ObjectAnimator.ofFloat(
                opening_message4, "alpha", 0f, 1f);
        fadeInOpeningMessage4.setDuration(1000);
        fadeInOpeningMessage4.setStartDelay(17000);
        ObjectAnimator fadeOutOpeningMessage4 = ObjectAnimator.ofFloat(
                opening_message4, "alpha", 1f, 0f);
        fadeOutOpeningMessage4.setDuration(1000);
        fadeOutOpeningMessage4.setStartDelay(21000);
        ObjectAnimator fadeInOpeningMessage5 = ObjectAnimator.ofFloat(
                opening_message5, "alpha", 0f, 1f);
        fadeInOpeningMessage5.setDuration(1000);
        fadeInOpeningMessage5.setStartDelay(22500);
        ObjectAnimator fadeOutOpeningMessage5 = ObjectAnimator.ofFloat(
                opening_message5, "alpha", 1f, 0f);
        fadeOutOpeningMessage5.setDuration(1000);
        fadeOutOpeningMessage5.setStartDelay(26500);
        // The title, the button fade-out and the start_game2 fade-in share one delay. They
        // cross-fade 1000 ms after message5 is gone at 27500.
        ObjectAnimator fadeInOpening_title = ObjectAnimator.ofFloat(
                opening_title, "alpha", 0f, 1f);
        fadeInOpening_title.setDuration(1000);
        fadeInOpening_title.setStartDelay(28500);
        ObjectAnimator fadeOutStart_Btn = ObjectAnimator.ofFloat(
                opening_start_Btn, "alpha", 1f, 0f);
        fadeOutStart_Btn.setDuration(1000);
        fadeOutStart_Btn.setStartDelay(28500);
        ObjectAnimator fadeInStart_Vie = ObjectAnimator.ofFloat(
                opening_start_Vie, "alpha", 0f, 1f);
        fadeInStart_Vie.setDuration(1000);
        fadeInStart_Vie.setStartDelay(28500);

        // before() here does not chain one animator after another. Every entry is a sibling that
        // waits only for fadeInOpeningLayout. The order is set by the start delays alone.
        openingAnimation.play(fadeInOpeningLayout).before(fadeInOpeningMessage1).before(fadeOutOpeningMessage1)
                .before(fadeInOpeningMessage2).before(fadeOutOpeningMessage2).before(fadeInOpeningMessage3)
                .before(fadeOutOpeningMessage3).before(fadeInOpeningMessage4).before(fadeOutOpeningMessage4)
                .before(fadeInOpeningMessage5).before(fadeOutOpeningMessage5).before(fadeInOpening_title)
                .before(fadeOutStart_Btn).before(fadeInStart_Vie);
        openingAnimation.start();

        opening_start_Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling first stops the fades that are still running or waiting. Without it
                // they would keep changing views after the layout has been replaced.
                openingAnimation.cancel();
                openingAnimation = null;
                onChange(R.layout.open2x);
            }
        });
    }

    /**
     * Holds the open2x screen for 1000 ms, then moves to r1xx.
     */
    private void open2x() {
        // The Handler binds to the looper of the calling thread, so the runnable runs on that same
        // thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                onChange(R.layout.r1xx);
            }
        }, 1000);
    }

    /**
     * Hub room. Which layout each arrow leads to depends on the flags in global.
     */
    private void r1xx() {
        ImageView scene = (ImageView) this.findViewById(R.id.r1xx_base);
        ImageButton left = (ImageButton) this.findViewById(R.id.left);
        ImageButton right = (ImageButton) this.findViewById(R.id.right);
        ImageButton cp1 = (ImageButton) this.findViewById(R.id.r1xx_cp1);
        ImageButton cp2 = (ImageButton) this.findViewById(R.id.r1xx_cp2);

        // ware == 1 means the ware has been moved, so the room shows its moved image.
        if (global.ware == 1) {
            scene.setImageResource(R.drawable.r1xx_2);
        }
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // kn1 is checked before reba1. When both are 1, r2_3xx wins.
                if (global.kn1 == 1) {
                    onChange(R.layout.r2_3xx);
                } else if (global.reba1 == 1) {
                    onChange(R.layout.r2_2xx);
                } else {
                    onChange(R.layout.r2xx);
                }
                // Clearing the listener after the first tap stops a quick second tap from calling
                // onChange again.
                v.setOnClickListener(null);
            }
        });

        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // kg4 takes priority over kn2reba.
                if (global.kg4 == 1) {
                    onChange(R.layout.r4_3xx);
                }else if (global.kn2reba == 1) {
                    onChange(R.layout.r4_2xx);
                } else {
                    onChange(R.layout.r4xx);
                }
                v.setOnClickListener(null);
            }
        });

        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r1warex);
                v.setOnClickListener(null);
            }
        });

        cp2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r1drx);
                v.setOnClickListener(null);
            }
        });
    }

    private void r1warex() {
        ImageView scene = (ImageView) this.findViewById(R.id.r1warex_1);
        ImageButton cp = (ImageButton) this.findViewById(R.id.r1warex_cp1);
        ImageButton back = (ImageButton) this.findViewById(R.id.back);
        if (global.ware == 1) {
            scene.setImageResource(R.drawable.r1warex_2);
        }


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r1xx);
                v.setOnClickListener(null);
            }
        });
        cp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any ware value other than 0 or 1 opens nothing. The listener is still cleared,
                // so the button no longer responds on this screen.
                switch (global.ware) {
                    case 0:
                        onChange(R.layout.r1ware0);
                        break;
                    case 1:
                        onChange(R.layout.r1ware1);
                        break;

                }
                v.setOnClickListener(null);
            }
        });
    }

    private void r1ware0() {
        ImageButton back = (ImageButton) this.findViewById(R.id.back);
        ImageButton cp = (ImageButton) this.findViewById(R.id.r1ware0_cp1);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r1warex);
                v.setOnClickListener(null);
            }
        });

        cp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The move happens only when selected is 3. Otherwise the listener is kept, so the
                // player can try again with another selection.
                if (global.selected == 3) {
                    // ware is set before leaving, so every screen shown afterwards sees the moved
                    // state.
                    global.ware = 1;
                    onChange(R.layout.r1waremove);
                    v.setOnClickListener(null);
                }
            }
        });
    }

    /**
     * Shared by the delayed runnables in r1waremove.
     */
    Handler handler = new Handler();

    /**
     * All frames are posted at once, so each delay is an offset from the call, not a gap between
     * frames. Frame 3 shows at 800 ms and frame 4 at 1400 ms. Frames 5 to 12 follow every 200 ms
     * up to 3000 ms. The screen changes 400 ms after the last frame.
     */
    private void r1waremove() {
        handler.postDelayed(new Runnable() {
            public void run() {
                ((ImageView) findViewById(R.id.r1waremove_2))
                        .setImageResource(R.drawable.r1waremove_3);
            }
        }, 800);
        handler.postDelayed(new Runnable() {
            public void run() {
                ((ImageView) findViewById(R.id.r1waremove_2))
                        .setImageResource(R.drawable.r1waremove_4);
            }
        }, 1400);
        handler.postDelayed(new Runnable() {
            public void run() {
                ((ImageView) findViewById(R.id.r1waremove_2))
                        .setImageResource(R.drawable.r1waremove_5);
            }
        }, 1600);
        handler.postDelayed(new Runnable() {
            public void run() {
                ((ImageView) findViewById(R.id.r1waremove_2))
                        .setImageResource(R.drawable.r1waremove_6);
            }
        }, 1800);
        handler.postDelayed(new Runnable() {
            public void run() {
                ((ImageView) findViewById(R.id.r1waremove_2))
                        .setImageResource(R.drawable.r1waremove_7);
            }
        }, 2000);
        handler.postDelayed(new Runnable() {
            public void run() {
                ((ImageView) findViewById(R.id.r1waremove_2))
                        .setImageResource(R.drawable.r1waremove_8);
            }
        }, 2200);
        handler.postDelayed(new Runnable() {
            public void run() {
                ((ImageView) findViewById(R.id.r1waremove_2))
                        .setImageResource(R.drawable.r1waremove_9);
            }
        }, 2400);
        handler.postDelayed(new Runnable() {
            public void run() {
                ((ImageView) findViewById(R.id.r1waremove_2))
                        .setImageResource(R.drawable.r1waremove_10);
            }
        }, 2600);
        handler.postDelayed(new Runnable() {
            public void run() {
                ((ImageView) findViewById(R.id.r1waremove_2))
                        .setImageResource(R.drawable.r1waremove_11);
            }
        }, 2800);
        handler.postDelayed(new Runnable() {
            public void run() {
                ((ImageView) findViewById(R.id.r1waremove_2))
                        .setImageResource(R.drawable.r1waremove_12);
            }
        }, 3000);
        handler.postDelayed(new Runnable() {
            public void run() {
                onChange(R.layout.r1ware1);
            }
        }, 3400);
    }

    private void r1ware1() {
        ImageView scene = (ImageView) this.findViewById(R.id.r1ware1_2);
        ImageButton back = (ImageButton) this.findViewById(R.id.back);
        ImageButton cp = (ImageButton) this.findViewById(R.id.r1ware1_cp1);
        // The pickup is armed only while item8 is 0. Once it is taken, the layout's own image
        // stays and the button has no listener.
        if (global.item8 == 0) {
            scene.setImageResource(R.drawable.r1ware1_1);
            cp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ImageView) findViewById(R.id.r1ware1_2)).setImageResource(R.drawable.r1ware1_2);
                    // The flag and the inventory button image change together, so the inventory
                    // matches the flag at once.
                    global.item8 = 1;
                    item8.setImageResource(R.drawable.l_item8_1);
                    if (global.chime){
                        global.chmStart();
                    }
                    // aboutFrame is set before selectRelease and onViewItem are called.
                    global.aboutFrame = 8;
                    selectRelease();
                    onViewItem();
                    v.setOnClickListener(null);
                }
            });
        }

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r1warex);
                v.setOnClickListener(null);
            }
        });
    }

    private void r1drx() {
        ImageView scene2 = (ImageView) this.findViewById(R.id.r1dr0x_d1);
        ImageButton back = (ImageButton) this.findViewById(R.id.back);
        ImageButton cp1 = (ImageButton) this.findViewById(R.id.r1dr0x_cp1);
        ImageButton cp2 = (ImageButton) this.findViewById(R.id.r1dr0x_cp2);
        // d1 values 1 to 8 are handled. 1 hides the overlay, and 2 to 8 swap its image. Any other
        // value leaves the layout's default.
        switch (global.d1) {
            case 1:
                scene2.setVisibility(View.INVISIBLE);
                break;
            case 2:
                scene2.setImageResource(R.drawable.r1dr0x_2);
                break;
            case 3:
                scene2.setImageResource(R.drawable.r1dr0x_3);
                break;
            case 4:
                scene2.setImageResource(R.drawable.r1dr0x_4);
                break;
            case 5:
                scene2.setImageResource(R.drawable.r1dr0x_5);
                break;
            case 6:
                scene2.setImageResource(R.drawable.r1dr0x_6);
                break;
            case 7:
                scene2.setImageResource(R.drawable.r1dr0x_7);
                break;
            case 8:
                scene2.setImageResource(R.drawable.r1dr0x_8);
                break;

        }

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While dr is 2, back does not leave the screen. It returns dr to 1, allows saving
                // again and restores the image. Only a later back tap leaves.
                if (global.dr == 2) {
                    global.savable = true;
                    global.dr = 1;
                    ((ImageView) findViewById(R.id.r1dr0x_1))
                            .setImageResource(R.drawable.r1dr0x_1);
                } else {
                    onChange(R.layout.r1xx);
                    v.setOnClickListener(null);
                }
            }
        });
        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hcfg is 1 only while r1drd1 is open. Its back button sets it to 0 again.
                global.hcfg = 1;
                onChange(R.layout.r1drd1);
                v.setOnClickListener(null);
            }
        });
        cp2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dr is a three-step state. At 0 the button leaves for an up screen. At 1 it
                // switches to 2, stays here and blocks saving. At 2 it goes to the ending.
                switch (global.dr) {
                    case 0:
                        // item14 is checked before item15. r1drup3 is reached only when both are
                        // nonzero.
                        if (global.item14 == 0) {
                            onChange(R.layout.r1drup1);
                        } else if (global.item15 == 0) {
                            onChange(R.layout.r1drup2);
                        } else {
                            onChange(R.layout.r1drup3);
                        }
                        v.setOnClickListener(null);
                        break;
                    case 1:
                        global.dr = 2;
                        global.savable = false;
                        ((ImageView) findViewById(R.id.r1dr0x_1))
                                .setImageResource(R.drawable.r1dr1x_1);
                        break;
                    case 2:
                        onChange(R.layout.end0xx);
                        break;
                }
            }
        });
    }

    private void r1drd1() {
        ImageView scene = (ImageView) this.findViewById(R.id.r1drd1_1);
        ImageButton back = (ImageButton) this.findViewById(R.id.back);
        ImageButton cp = (ImageButton) this.findViewById(R.id.r1drd1_cp1);
        // There is no case 1, so d1 = 1 keeps the layout's default image. Tapping from 8 sets
        // r1drd1_1 explicitly.
        switch (global.d1) {
            case 2:
                scene.setImageResource(R.drawable.r1drd1_2);
                break;
            case 3:
                scene.setImageResource(R.drawable.r1drd1_3);
                break;
            case 4:
                scene.setImageResource(R.drawable.r1drd1_4);
                break;
            case 5:
                scene.setImageResource(R.drawable.r1drd1_5);
                break;
            case 6:
                scene.setImageResource(R.drawable.r1drd1_6);
                break;
            case 7:
                scene.setImageResource(R.drawable.r1drd1_7);
                break;
            case 8:
                scene.setImageResource(R.drawable.r1drd1_8);
                break;
        }
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hcfg is reset on both exits.
                global.hcfg = 0;
                // This condition must stay identical to the one checked after d1 reaches 7 below.
                // Otherwise hchantei and the move to r2kn1move would disagree.
                if(global.d1 == 7 && global.d2 == 1 && global.d3 == 5 && global.d4 == 3 && global.dr == 1 && global.kn1 == 0){
                    onChange(R.layout.r2kn1move);
                }else {
                    onChange(R.layout.r1drx);
                }
                v.setOnClickListener(null);
            }
        });
        cp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // d1 cycles 1 → 2 → … → 8 → 1. A value outside 1..8 never advances on a tap.
                switch (global.d1) {
                    case 1:
                        global.d1 = 2;
                        ((ImageView) findViewById(R.id.r1drd1_1)).setImageResource(R.drawable.r1drd1_2);
                        break;
                    case 2:
                        global.d1 = 3;
                        ((ImageView) findViewById(R.id.r1drd1_1)).setImageResource(R.drawable.r1drd1_3);
                        // d1 was just set to 3, so only d2, d3, d4 and kn2door decide here. The
                        // combination is 3-5-1-7.
                        if(global.d1 == 3 && global.d2 == 5 && global.d3 == 1 && global.d4 == 7 && global.kn2door == 0){
                            kabahantei();
                        }
                        break;
                    case 3:
                        global.d1 = 4;
                        ((ImageView) findViewById(R.id.r1drd1_1)).setImageResource(R.drawable.r1drd1_4);
                        break;
                    case 4:
                        global.d1 = 5;
                        ((ImageView) findViewById(R.id.r1drd1_1)).setImageResource(R.drawable.r1drd1_5);
                        break;
                    case 5:
                        global.d1 = 6;
                        ((ImageView) findViewById(R.id.r1drd1_1)).setImageResource(R.drawable.r1drd1_6);
                        break;
                    case 6:
                        global.d1 = 7;
                        ((ImageView) findViewById(R.id.r1drd1_1)).setImageResource(R.drawable.r1drd1_7);
                        // The combination is 7-1-5-3, and it also needs dr == 1 and kn1 == 0.
                        if(global.d1 == 7 && global.d2 == 1 && global.d3 == 5 && global.d4 == 3 && global.dr == 1 && global.kn1 == 0){
                            hchantei();
                        }
                        break;
                    case 7:
                        global.d1 = 8;
                        ((ImageView) findViewById(R.id.r1drd1_1)).setImageResource(R.drawable.r1drd1_8);
                        break;
                    case 8:
                        global.d1 = 1;
                        ((ImageView) findViewById(R.id.r1drd1_1)).setImageResource(R.drawable.r1drd1_1);
                        break;
                }
            }
        });
    }

}
