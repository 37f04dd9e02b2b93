package com.cyraren.knightroom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Activity for the game screen; the item buttons, ending sequences and music start/stop are all
 * driven from fields of global.
 */
public class GameActivity extends Activity {
    private RelativeLayout mStage;//全部
    private AnimatorSet openingAnimation = new AnimatorSet();
    private AnimatorSet endingAnimation = new AnimatorSet();
    private View title_system;
    private View title_pesimari;
    private View title_line;
    private Intent intent;
    Global global;
    Save save;
    private ImageButton item1, item2, item3, item4, item5, item6, item7, item8, item9,
            item10, item11, item12, item13, item14, item15, item16;
    private RelativeLayout aboutFrame;
    ImageButton closeBtn;
    private ImageButton aboutItem;
    Handler handler = new Handler();


    /**
     * Closes play on the end0xx screen: clears the selection, disables all sixteen item buttons so
     * no more input is taken during the fade, then swaps to an ending layout.
     */
    private void end0xx() {
        selectRelease();
        item1.setEnabled(false);
        item2.setEnabled(false);
        item3.setEnabled(false);
        item4.setEnabled(false);
        item5.setEnabled(false);
        item6.setEnabled(false);
        item7.setEnabled(false);
        item8.setEnabled(false);
        item9.setEnabled(false);
        item10.setEnabled(false);
        item11.setEnabled(false);
        item12.setEnabled(false);
        item13.setEnabled(false);
        item14.setEnabled(false);
        item15.setEnabled(false);
        item16.setEnabled(false);


        View end0xx = findViewById(R.id.e0xx_congrats);

        // Alpha is forced to 0 first so the view stays hidden during the 500 ms start delay,
        // before the animator applies its own start value.
        end0xx.setAlpha(0f);

        ObjectAnimator fadeInEnd0xx = ObjectAnimator.ofFloat(end0xx, "alpha",  0f, 1f);
        fadeInEnd0xx.setDuration(2000);
        fadeInEnd0xx.setStartDelay(500);

        // The listener is attached after start(), but the fade has a 500 ms delay plus 2000 ms
        // duration, so the end callback still fires, about 2.5 s later.
        fadeInEnd0xx.start();
        // アニメーション終了
        fadeInEnd0xx.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // フレーム及びそれに付随するコンポーネントを破棄
                mStage.removeAllViews();
                // global.item16 == 1 picks end2; any other value, including 0, picks end1.
                if (global.item16 == 1) {
                    onChange(R.layout.end2);
                } else {
                    onChange(R.layout.end1);
                }

            }
        });
    }


    /**
     * Runs the ending1 message sequence and arms the restart button. interstitialAd is set to 1
     * before anything else.
     */
    private void ending1() {
        global.interstitialAd = 1;

        View layout_end1 = findViewById(R.id.layout_end1);
        View ending1_message1 = findViewById(R.id.ending1_message1);
        View ending1_message2 = findViewById(R.id.ending1_message2);
        View ending1_message3 = findViewById(R.id.ending1_message3);
        View ending1_message4 = findViewById(R.id.ending1_message4);
        View ending1_message6 = findViewById(R.id.ending1_message6);

        // Every animated view starts at alpha 0 so none shows during its start delay.
        layout_end1.setAlpha(0f);
        ending1_message1.setAlpha(0f);
        ending1_message2.setAlpha(0f);
        ending1_message3.setAlpha(0f);
        ending1_message4.setAlpha(0f);
        ending1_message6.setAlpha(0f);

        ObjectAnimator fadeInEndingLayout = ObjectAnimator.ofFloat(layout_end1, "alpha", 0f, 1f);
        fadeInEndingLayout.setDuration(2000);
        fadeInEndingLayout.setStartDelay(500);


        ObjectAnimator fadeInEndingMessage1 = ObjectAnimator.ofFloat(ending1_message1, "alpha", 0f, 1f);
        fadeInEndingMessage1.setDuration(1000);
        fadeInEndingMessage1.setStartDelay(500);

        ObjectAnimator fadeOutEndingMessage1 = ObjectAnimator.ofFloat(ending1_message1, "alpha", 1f, 0f);
        fadeOutEndingMessage1.setDuration(1000);
        fadeOutEndingMessage1.setStartDelay(4500);


        ObjectAnimator fadeInEndingMessage2 = ObjectAnimator.ofFloat(ending1_message2, "alpha", 0f, 1f);
        fadeInEndingMessage2.setDuration(1000);
        fadeInEndingMessage2.setStartDelay(6000);

        ObjectAnimator fadeOutEndingMessage2 = ObjectAnimator.ofFloat(ending1_message2, "alpha", 1f, 0f);
        fadeOutEndingMessage2.setDuration(1000);
        fadeOutEndingMessage2.setStartDelay(10000);


        ObjectAnimator fadeInEndingMessage3 = ObjectAnimator.ofFloat(ending1_message3, "alpha", 0f, 1f);
        fadeInEndingMessage3.setDuration(1000);
        fadeInEndingMessage3.setStartDelay(11500);

        ObjectAnimator fadeOutEndingMessage3 = ObjectAnimator.ofFloat(ending1_message3, "alpha", 1f, 0f);
        fadeOutEndingMessage3.setDuration(1000);
        fadeOutEndingMessage3.setStartDelay(15500);


        ObjectAnimator fadeInEndingMessage4 = ObjectAnimator.ofFloat(ending1_message4, "alpha", 0f, 1f);
        fadeInEndingMessage4.setDuration(1000);
        fadeInEndingMessage4.setStartDelay(17000);

        ObjectAnimator fadeOutEndingMessage4 = ObjectAnimator.ofFloat(ending1_message4, "alpha", 1f, 0f);
        fadeOutEndingMessage4.setDuration(1000);
        fadeOutEndingMessage4.setStartDelay(21000);


        ObjectAnimator fadeInEndingMessage6 = ObjectAnimator.ofFloat(ending1_message6, "alpha", 0f, 1f);
        fadeInEndingMessage6.setDuration(1000);
        fadeInEndingMessage6.setStartDelay(22500);

        // 背景のフェードイン後に各メッセージが開始し、タイミングは各開始遅延で決まる
        endingAnimation.play(fadeInEndingLayout).before(fadeInEndingMessage1).before(fadeOutEndingMessage1)
                .before(fadeInEndingMessage2).before(fadeOutEndingMessage2).before(fadeInEndingMessage3)
                .before(fadeOutEndingMessage3).before(fadeInEndingMessage4).before(fadeOutEndingMessage4)
                .before(fadeInEndingMessage6);

        // All message animators hang off the layout fade, so each start delay counts from its end
        // at 500 + 2000 = 2500 ms. Message1 appears at 3000 ms and fades at 7000 ms; message6
        // appears at 25000 ms. Shifting the layout fade shifts every message.
        endingAnimation.start();

        ImageView btn_rst = (ImageView) findViewById(R.id.restart1);
        btn_rst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only one tap gets here, because the listener is cleared below before finish(),
                // so cancel() is never reached again through this button.
                endingAnimation.cancel();
                endingAnimation = null;
                global.onGlobalClear();
                if (global.sound) {
                    global.musicStop();
                }
                intent = new Intent(getApplicationContext(), TitleActivity.class); //アクティビティ間が前提
                // CLEAR_TOP closes any activities above an existing TitleActivity in the task;
                // finish() then closes this one as well.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                v.setOnClickListener(null);
                finish();
            }
        });
    }


    /**
     * Same flow as ending1 but on the end2 layout. The ending1_* locals here hold the ending2_*
     * views and e2xx_coin. The restart button id is restart1 in both.
     */
    private void ending2() {
        global.interstitialAd = 1;

        View layout_end1 = findViewById(R.id.layout_end2);
        View ending1_message1 = findViewById(R.id.ending2_message1);
        View ending1_message2 = findViewById(R.id.ending2_message2);
        View ending1_message3 = findViewById(R.id.ending2_message3);
        View ending1_message4 = findViewById(R.id.ending2_message4);
        View ending1_message5 = findViewById(R.id.ending2_message5);
        View ending1_message6 = findViewById(R.id.ending2_message6);
        View ending1_coin = findViewById(R.id.e2xx_coin);

        layout_end1.setAlpha(0f);
        ending1_message1.setAlpha(0f);
        ending1_message2.setAlpha(0f);
        ending1_message3.setAlpha(0f);
        ending1_message4.setAlpha(0f);
        ending1_message5.setAlpha(0f);
        ending1_message6.setAlpha(0f);
        ending1_coin.setAlpha(0f);

        ObjectAnimator fadeInEndingLayout = ObjectAnimator.ofFloat(layout_end1, "alpha", 0f, 1f);
        fadeInEndingLayout.setDuration(2000);
        fadeInEndingLayout.setStartDelay(500);


        ObjectAnimator fadeInEndingMessage1 = ObjectAnimator.ofFloat(ending1_message1, "alpha", 0f, 1f);
        fadeInEndingMessage1.setDuration(1000);
        fadeInEndingMessage1.setStartDelay(500);

        ObjectAnimator fadeOutEndingMessage1 = ObjectAnimator.ofFloat(ending1_message1, "alpha", 1f, 0f);
        fadeOutEndingMessage1.setDuration(1000);
        fadeOutEndingMessage1.setStartDelay(4500);


        ObjectAnimator fadeInEndingMessage2 = ObjectAnimator.ofFloat(ending1_message2, "alpha", 0f, 1f);
        fadeInEndingMessage2.setDuration(1000);
        fadeInEndingMessage2.setStartDelay(6000);

        ObjectAnimator fadeOutEndingMessage2 = ObjectAnimator.ofFloat(ending1_message2, "alpha", 1f, 0f);
        fadeOutEndingMessage2.setDuration(1000);
        fadeOutEndingMessage2.setStartDelay(10000);


        ObjectAnimator fadeInEndingMessage3 = ObjectAnimator.ofFloat(ending1_message3, "alpha", 0f, 1f);
        fadeInEndingMessage3.setDuration(1000);
        fadeInEndingMessage3.setStartDelay(11500);

        ObjectAnimator fadeOutEndingMessage3 = ObjectAnimator.ofFloat(ending1_message3, "alpha", 1f, 0f);
        fadeOutEndingMessage3.setDuration(1000);
        fadeOutEndingMessage3.setStartDelay(15500);

        ObjectAnimator fadeInCoin = ObjectAnimator.ofFloat(ending1_coin, "alpha", 0f, 1f);
        fadeInCoin.setDuration(1000);
        fadeInCoin.setStartDelay(16500);


        ObjectAnimator fadeInEndingMessage4 = ObjectAnimator.ofFloat(ending1_message4, "alpha", 0f, 1f);
        fadeInEndingMessage4.setDuration(1000);
        fadeInEndingMessage4.setStartDelay(17000);

        ObjectAnimator fadeOutEndingMessage4 = ObjectAnimator.ofFloat(ending1_message4, "alpha", 1f, 0f);
        fadeOutEndingMessage4.setDuration(1000);
        fadeOutEndingMessage4.setStartDelay(21000);


        ObjectAnimator fadeInEndingMessage5 = ObjectAnimator.ofFloat(ending1_message5, "alpha", 0f, 1f);
        fadeInEndingMessage5.setDuration(1000);
        fadeInEndingMessage5.setStartDelay(22500);

        ObjectAnimator fadeOutEndingMessage5 = ObjectAnimator.ofFloat(ending1_message5, "alpha", 1f, 0f);
        fadeOutEndingMessage5.setDuration(1000);
        fadeOutEndingMessage5.setStartDelay(26500);


        ObjectAnimator fadeInEndingMessage6 = ObjectAnimator.ofFloat(ending1_message6, "alpha", 0f, 1f);
        fadeInEndingMessage6.setDuration(1000);
        fadeInEndingMessage6.setStartDelay(28500);

        // 背景のフェードイン後に各メッセージが開始し、タイミングは各開始遅延で決まる
        endingAnimation.play(fadeInEndingLayout).before(fadeInEndingMessage1).before(fadeOutEndingMessage1)
                .before(fadeInEndingMessage2).before(fadeOutEndingMessage2).before(fadeInEndingMessage3)
                .before(fadeOutEndingMessage3).before(fadeInCoin).before(fadeInEndingMessage4)
                .before(fadeOutEndingMessage4).before(fadeInEndingMessage5).before(fadeOutEndingMessage5)
                .before(fadeInEndingMessage6);

        // Counted from 2500 ms: message3 fades out at 18000–19000 ms, the coin appears at 19000
        // ms, message4 at 19500 ms, message5 at 25000 ms and message6 at 31000 ms.
        endingAnimation.start();

        ImageView btn_rst = (ImageView) findViewById(R.id.restart1);
        btn_rst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                endingAnimation.cancel();
                endingAnimation = null;
                global.onGlobalClear();
                if (global.sound) {
                    global.musicStop();
                }
                intent = new Intent(getApplicationContext(), TitleActivity.class); //アクティビティ間が前提
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                v.setOnClickListener(null);
                finish();
            }
        });
    }

    /**
     * Checks the s2 values 800 ms after the call. They are read when the runnable fires, so
     * changes made during the delay count. onChange runs only if s2fg is 1 and s2a–s2d are 4, 8,
     * 7, 3.
     */
    private void s2hantei() {
        handler.postDelayed
                (new Runnable() {
                    @Override
                    public void run() {
                        if (global.s2fg == 1 && global.s2a == 4 && global.s2b == 8 && global.s2c == 7 && global.s2d == 3) {
                            onChange(R.layout.r3kg3s2op);
                        }
                    }
                }, 800);
    }

    /**
     * After 800 ms, moves to r4kn2sitamove when d1–d4 are 3, 5, 1, 7 and kn2door is still 0.
     */
    private void kabahantei() {
        handler.postDelayed
                (new Runnable() {
                    @Override
                    public void run() {
                        if (global.d1 == 3 && global.d2 == 5 && global.d3 == 1 && global.d4 == 7 && global.kn2door == 0) {
                            // kn2door is set before the layout change, so a second pending check
                            // that matches does nothing.
                            global.kn2door = 1;
                            onChange(R.layout.r4kn2sitamove);
                        }
                    }
                }, 800);
    }

    /**
     * After 600 ms, moves to r2kn1move when d1–d4 are 7, 1, 5, 3 and dr, kn1 and hcfg are 1, 0, 1.
     * No flag is set here, so repeated matching checks each call onChange.
     */
    private void hchantei() {
        handler.postDelayed
                (new Runnable() {
                    @Override
                    public void run() {
                        if (global.d1 == 7 && global.d2 == 1 && global.d3 == 5 && global.d4 == 3 && global.dr == 1 && global.kn1 == 0 && global.hcfg == 1) {
                            onChange(R.layout.r2kn1move);
                        }
                    }
                }, 600);
    }


    /**
     * Clears the current selection: selected becomes 0 and every item button goes back to the
     * item_base background.
     */
    private void selectRelease() {
        global.selected = 0;
        item1.setBackgroundResource(R.drawable.item_base);
        item2.setBackgroundResource(R.drawable.item_base);
        item3.setBackgroundResource(R.drawable.item_base);
        item4.setBackgroundResource(R.drawable.item_base);
        item5.setBackgroundResource(R.drawable.item_base);
        item6.setBackgroundResource(R.drawable.item_base);
        item7.setBackgroundResource(R.drawable.item_base);
        item8.setBackgroundResource(R.drawable.item_base);
        item9.setBackgroundResource(R.drawable.item_base);
        item10.setBackgroundResource(R.drawable.item_base);
        item11.setBackgroundResource(R.drawable.item_base);
        item12.setBackgroundResource(R.drawable.item_base);
        item13.setBackgroundResource(R.drawable.item_base);
        item14.setBackgroundResource(R.drawable.item_base);
        item15.setBackgroundResource(R.drawable.item_base);
        item16.setBackgroundResource(R.drawable.item_base);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Music restarts only when sound is on.
        if (global.sound) {
            global.musicStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        save.onSaveonStop();
    }

    /**
     * Left empty without calling super, so the back key neither finishes this activity nor leaves
     * the screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onPause() {
        super.onPause();
        // first_stage becomes 1 on every pause, including the first one.
        global.first_stage = 1;
        // Music is stopped whatever the sound setting is, unless setteigamen is nonzero; in that
        // case it keeps playing across the pause.
        if (global.setteigamen == 0) {
            global.musicStop();
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mStage = null;


        openingAnimation = null;

        title_system = null;

        title_pesimari = null;

        title_line = null;

        intent = null;

        global = null;

        item1 = null;
        item2 = null;
        item3 = null;
        item4 = null;
        item5 = null;
        item6 = null;
        item7 = null;
        item8 = null;
        item9 = null;
        item10 = null;
        item11 = null;
        item12 = null;
        item13 = null;
        item14 = null;
        item15 = null;
        item16 = null;

        aboutFrame = null;

        closeBtn = null;
        aboutItem = null;

        handler = null;

    }

}
