package com.cyraren.knightroom;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

/**
 * Game screen with a stage that shows one scene layout at a time and an item detail panel driven
 * by the shared state in global.
 */
public class GameActivity extends Activity {
    private RelativeLayout mStage;
    ImageButton closeBtn;
    private RelativeLayout aboutFrame;
    Global global;

    private ImageButton aboutItem;
    private ImageButton item8;
    private ImageButton item11;
    private ImageButton item14;
    private ImageButton item15;

    /**
     * Rebuilds the detail panel for the item number in global.aboutFrame. Clearing the frame first
     * keeps repeated calls from stacking layouts. Values outside 1 to 16 inflate nothing.
     */
    private void onViewItem() {
        aboutFrame = (RelativeLayout) findViewById(R.id.game_about_frame);
        aboutFrame.removeAllViews();
        switch (global.aboutFrame){
            case 1: getLayoutInflater().inflate(R.layout.about1, aboutFrame); break;
            case 2: getLayoutInflater().inflate(R.layout.about2, aboutFrame); break;
            case 3: getLayoutInflater().inflate(R.layout.about3, aboutFrame); break;
            case 4: getLayoutInflater().inflate(R.layout.about4, aboutFrame); break;
            case 5: getLayoutInflater().inflate(R.layout.about5, aboutFrame); break;
            case 6: getLayoutInflater().inflate(R.layout.about6, aboutFrame); break;
            case 7:
                getLayoutInflater().inflate(R.layout.about7, aboutFrame);
                // The first tap swaps the picture and then removes its own listener. Later taps do
                // nothing until the panel is rebuilt.
                aboutItem = (ImageButton) findViewById(R.id.about_item);
                aboutItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        aboutItem.setBackgroundResource(R.drawable.item7_2);
                        v.setOnClickListener(null);
                    }
                });
                break;
            case 8:
                getLayoutInflater().inflate(R.layout.about8, aboutFrame);
                aboutItem = (ImageButton) findViewById(R.id.about_item);
                // item8 runs 1, then 2 or 3, then 4. Selections 5 and 6 must both be applied, in
                // either order, and a state reached by one of them only accepts the other. State 4
                // sets no listener, so the item is finished.
                switch (global.item8){
                    case 1: aboutItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (global.selected){
                                case 5:
                                    global.item8 = 2;
                                    item8.setImageResource(R.drawable.l_item8_2);
                                    // The sound plays only while global.chime is on.
                                    if(global.chime){global.chmStart();}
                                    selectRelease();
                                    v.setOnClickListener(null);
                                    // aboutFrame still holds 8, so this redraws the same panel
                                    // with the new item8 state and the listener for that state.
                                    onViewItem();
                                    break;
                                case 6:
                                    global.item8 = 3;
                                    item8.setImageResource(R.drawable.l_item8_3);
                                    if(global.chime){global.chmStart();}
                                    selectRelease();
                                    v.setOnClickListener(null);
                                    onViewItem();
                                    break;
                            }
                        }
                    });break;
                    case 2:
                        aboutItem.setBackgroundResource(R.drawable.item8_2);
                        aboutItem.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (global.selected){
                                    case 6:
                                        global.item8 = 4;
                                        item8.setImageResource(R.drawable.l_item8_4);
                                        if(global.chime){global.chmStart();}
                                        selectRelease();
                                        v.setOnClickListener(null);
                                        onViewItem();
                                        break;
                                }
                            }
                        });break;
                    case 3:
                        aboutItem.setBackgroundResource(R.drawable.item8_3);
                        aboutItem.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (global.selected){
                                    case 5:
                                        global.item8 = 4;
                                        item8.setImageResource(R.drawable.l_item8_4);
                                        if(global.chime){global.chmStart();}
                                        selectRelease();
                                        v.setOnClickListener(null);
                                        onViewItem();
                                        break;
                                }
                            }
                        }); break;
                    case 4:
                        aboutItem.setBackgroundResource(R.drawable.item8_4);
                        break;
                }
                break;
            case 9: getLayoutInflater().inflate(R.layout.about9, aboutFrame); break;
            case 10: getLayoutInflater().inflate(R.layout.about10, aboutFrame); break;
            case 11:
                getLayoutInflater().inflate(R.layout.about11, aboutFrame);
                aboutItem = (ImageButton) findViewById(R.id.about_item);
                // Only states 2 and 3 change the picture. Any other value keeps the layout's own
                // background.
                switch (global.item11){
                    case 2: aboutItem.setBackgroundResource(R.drawable.item11_2);break;
                    case 3: aboutItem.setBackgroundResource(R.drawable.item11_3);break;
                }
                break;
            case 12:
                getLayoutInflater().inflate(R.layout.about12, aboutFrame);
                aboutItem = (ImageButton) findViewById(R.id.about_item);
                aboutItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        aboutItem.setBackgroundResource(R.drawable.item12_2);
                        v.setOnClickListener(null);
                    }
                });
                break;
            case 13: getLayoutInflater().inflate(R.layout.about13, aboutFrame); break;
            case 14:
                getLayoutInflater().inflate(R.layout.about14, aboutFrame);
                aboutItem = (ImageButton) findViewById(R.id.about_item);
                switch (global.item14){
                    case 2: aboutItem.setBackgroundResource(R.drawable.item14_2);break;
                }
                aboutItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The state-4 item 8 upgrades 14 only while 15 is not at 2. The matching
                        // test under case 15 checks 14 the same way, so at most one of the two is
                        // upgraded before they merge.
                        if(global.selected == 8 && global.item8 == 4 && global.item15 != 2 && global.item14 == 1){
                            global.item14 = 2;
                            if(global.chime){global.chmStart();}
                            global.aboutFrame = 14;
                            onViewItem();
                            // v is the button that onViewItem has just removed. The newly inflated
                            // button keeps the listener set during that rebuild.
                            v.setOnClickListener(null);
                        }else if (global.selected == 15 && global.item14 == 1 && global.item15 == 2 || global.selected == 15 && global.item14 == 2 && global.item15 == 1){
                            global.item15 = 3;
                            global.item14 = -1;
                            item15.setImageResource(R.drawable.l_item15_3);
                            item14.setImageResource(R.drawable.item_base);
                            if(global.chime){global.chmStart();}
                            global.aboutFrame = 15;
                            v.setOnClickListener(null);
                            onViewItem();
                        }
                        else {
                            switch (global.item14){
                                case 1: aboutItem.setBackgroundResource(R.drawable.item14_3); break;
                                case 2: aboutItem.setBackgroundResource(R.drawable.item14_4); break;
                            }
                        }
                    }
                });
                break;
            case 15:
                getLayoutInflater().inflate(R.layout.about15, aboutFrame);
                aboutItem = (ImageButton) findViewById(R.id.about_item);
                switch (global.item15){
                    case 2: aboutItem.setBackgroundResource(R.drawable.item15_2); break;
                    case 3: aboutItem.setBackgroundResource(R.drawable.item15_3); break;
                }
                aboutItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This mirrors the upgrade under case 14 with 14 and 15 swapped. This
                        // branch also releases the selection.
                        if(global.selected == 8 && global.item8 == 4 && global.item15 == 1 && global.item14 != 2){
                            global.item15 = 2;
                            if(global.chime){global.chmStart();}
                            global.aboutFrame = 15;
                            selectRelease();
                            v.setOnClickListener(null);
                            onViewItem();
                        }else if (global.selected == 14 && global.item14 == 2 && global.item15 == 1 || global.selected == 14 && global.item14 == 1 && global.item15 == 2){
                            global.item15 = 3;
                            global.item14 = -1;
                            item15.setImageResource(R.drawable.l_item15_3);
                            item14.setImageResource(R.drawable.item_base);
                            if(global.chime){global.chmStart();}
                            global.aboutFrame = 15;
                            selectRelease();
                            v.setOnClickListener(null);
                            onViewItem();
                        }

                    }
                });
                break;
            case 16: getLayoutInflater().inflate(R.layout.about16, aboutFrame); break;
        }
        // Bound after the switch so it uses the close button from the content just inflated.
        // Closing sets the selection to 0, calls selectRelease and empties the frame, and leaves
        // aboutFrame unchanged.
        closeBtn = (ImageButton)findViewById(R.id.about_x);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                global.selected = 0;
                selectRelease();
                aboutFrame.removeAllViews();
            }
        });
    }

    /**
     * Replaces the whole stage with one scene layout, then runs the setup method for that layout
     * after inflation. A layout with no case here is shown with no setup.
     */
    private void onChange(int layout) {
        mStage.removeAllViews();
        getLayoutInflater().inflate(layout, mStage);

        // Switching on R.layout ids works only because they are compile-time constants, as they
        // are in an application module.
        switch (layout){
            case R.layout.end0xx: end0xx(); break;
            case R.layout.end1: ending1(); break;
            case R.layout.end2: ending2(); break;
            case R.layout.open2x: open2x(); break;
            case R.layout.openxx: openxx(); break;
            case R.layout.r1drd1: r1drd1(); break;
            case R.layout.r1drup1: r1drup1(); break;
            case R.layout.r1drup2: r1drup2(); break;
            case R.layout.r1drup3: r1drup3(); break;
            case R.layout.r1drx: r1drx(); break;
            case R.layout.r1ware0: r1ware0(); break;
            case R.layout.r1ware1: r1ware1(); break;
            case R.layout.r1waremove: r1waremove(); break;
            case R.layout.r1warex: r1warex(); break;
            case R.layout.r1xx: r1xx(); break;
            case R.layout.r21kn1uex: r21kn1uex(); break;
            case R.layout.r22kn1uex: r22kn1uex(); break;
            case R.layout.r23kn1uex: r23kn1uex(); break;
            case R.layout.r2_2xx: r2_2xx(); break;
            case R.layout.r2_3xx: r2_3xx(); break;
            case R.layout.r2kg1key: r2kg1key(); break;
            case R.layout.r2kg1open1: r2kg1open1(); break;
            case R.layout.r2kg1open2: r2kg1open2(); break;
            case R.layout.r2kg1open2btn: r2kg1open2btn(); break;
            case R.layout.r2kg1open2d2: r2kg1open2d2(); break;
            case R.layout.r2kg1x: r2kg1x(); break;
            case R.layout.r2kg2op1up: r2kg2op1up(); break;
            case R.layout.r2kg2op1x: r2kg2op1x(); break;
            case R.layout.r2kg2op2left: r2kg2op2left(); break;
            case R.layout.r2kg2op2right: r2kg2op2right(); break;
            case R.layout.r2kg2op2up: r2kg2op2up(); break;
            case R.layout.r2kg2op2x: r2kg2op2x(); break;
            case R.layout.r2kg2op3x: r2kg2op3x(); break;
            case R.layout.r2kg2opcl: r2kg2opcl(); break;
            case R.layout.r2kg2opclup: r2kg2opclup(); break;
            case R.layout.r2kg2opop: r2kg2opop(); break;
            case R.layout.r2kn1kenmove: r2kn1kenmove(); break;
            case R.layout.r2kn1move: r2kn1move(); break;
            case R.layout.r2kn1sitaclosex: r2kn1sitaclosex(); break;
            case R.layout.r2kn1sitaopenx: r2kn1sitaopenx(); break;
            case R.layout.r2xx: r2xx(); break;
            case R.layout.r3_2xx: r3_2xx(); break;
            case R.layout.r3bird1: r3bird1(); break;
            case R.layout.r3bird2: r3bird2(); break;
            case R.layout.r3birdmove: r3birdmove(); break;
            case R.layout.r3ch1: r3ch1(); break;
            case R.layout.r3ch1op1: r3ch1op1(); break;
            case R.layout.r3ch1op1bis: r3ch1op1bis(); break;
            case R.layout.r3ch1op2: r3ch1op2(); break;
            case R.layout.r3ch1op3: r3ch1op3(); break;
            case R.layout.r3ch2: r3ch2(); break;
            case R.layout.r3ch2op: r3ch2op(); break;
            case R.layout.r3ch2op2: r3ch2op2(); break;
            case R.layout.r3kg3: r3kg3(); break;
            case R.layout.r3kg3d3: r3kg3d3(); break;
            case R.layout.r3kg3op: r3kg3op(); break;
            case R.layout.r3kg3s2: r3kg3s2(); break;
            case R.layout.r3kg3s2op: r3kg3s2op(); break;
            case R.layout.r3xx: r3xx(); break;
            case R.layout.r4_2xx: r4_2xx(); break;
            case R.layout.r4_3xx: r4_3xx(); break;
            case R.layout.r4kg4_0: r4kg4_0(); break;
            case R.layout.r4kg4_1: r4kg4_1(); break;
            case R.layout.r4kg4up: r4kg4up(); break;
            case R.layout.r4kn2sita: r4kn2sita(); break;
            case R.layout.r4kn2sitamove: r4kn2sitamove(); break;
            case R.layout.r4kn2ue1: r4kn2ue1(); break;
            case R.layout.r4kn2ue1reba: r4kn2ue1reba(); break;
            case R.layout.r4kn2ue1rebamove: r4kn2ue1rebamove(); break;
            case R.layout.r4kn2ue2: r4kn2ue2(); break;
            case R.layout.r4kn2uekg5cl: r4kn2uekg5cl(); break;
            case R.layout.r4kn2uekg5cov: r4kn2uekg5cov(); break;
            case R.layout.r4kn2uekg5op0: r4kn2uekg5op0(); break;
            case R.layout.r4kn2uekg5op1: r4kn2uekg5op1(); break;
            case R.layout.r4kn2uekg5op2: r4kn2uekg5op2(); break;
            case R.layout.r4xx: r4xx(); break;
        }
    }

}
