/*
 * Keeps one process-wide copy of the game's progress flags, settings and two MediaPlayer objects,
 * which every activity reaches by casting getApplication() to this type. Save copies most fields
 * to and from SharedPreferences, and onGlobalClear resets them before a new game. musicStart and
 * musicStop keep at most one looping background player, while chmStart plays a one-shot sound on a
 * second player.
 */
package com.cyraren.knightroom;

import android.app.Application;
import android.content.Context;
import android.media.MediaPlayer;
import android.support.multidex.MultiDex;

public class Global extends Application {

    //BGM再生用メディアプレーヤー
    MediaPlayer bgm;
    //SE再生用メディアプレーヤー
    MediaPlayer chm;
    //判定フラグ
    int reshantei=0;
    //ゲーム開始フラグ
    int first_stage=0;
    //interstitialAd表示用変数
    int interstitialAd=0;
    /**
     * LineActivity and PesimariActivity read this when their button is tapped: 0 opens
     * TitleActivity, and any other value just closes the screen.
     */
    int back=0;
    //保存フラグ
    boolean savable=true;
    //設定画面フラグ
    int setteigamen=0;
    int setteiback=0;
    //音量切り替え用フラグ
    boolean sound=true;
    /**
     * When false, Save skips the chmStart sound after saving, after loading the manual slot and
     * after deleting data.
     */
    boolean chime=true;
    //セーブ、ロード、はじめかた選択用フラグ
    int selected=0;
    //シーン移動用フラグ
    String sceneBack="r1xx";
    //Aboutフレームカウンタ
    int aboutFrame=1;
    //各種アイテムフラグ
    int item1=0;
    int item2=0;
    int item3=0;
    int item4=0;
    int item5=0;
    int item6=0;
    int item7=0;
    int item8=0;
    int item9=0;
    int item10=0;
    int item11=0;
    int item12=0;
    int item13=0;
    int item14=0;
    int item15=0;
    int item16=0;
    //チェストフラグ
    int ware=0;
    //研究室チェストフラグ
    int d1=1;
    int d2=1;
    int d3=1;
    int d4=1;
    int dr=0;
    //研究室本棚移動用フラグ
    int kagitore=0;
    int reba1=0;
    //研究室ナンキンlock用フラグ
    int kn1=0;
    int nankin=1;
    int kn1door=0;
    //研究室ゴキブリ
    int kaba=0;
    //隠し部屋フラグ
    int kg2lock=1;
    //隠し部屋押入れフラグ
    int s1a=0;
    int s1b=0;
    int s1c=0;
    //寝室本棚移動用フラグ
    int kn2reba=0;
    //寝室本フラグ
    int bd1=0;
    int bd2=0;
    int bd3=0;
    int bis=1;
    int kg3=0;
    //書斎押入れフラグ
    int s2a=0;
    int s2b=0;
    int s2c=0;
    int s2d=0;
    //書斎pass入力フラグ
    int s2fg=0;
    //書斎床隠しフラグ
    int kg5cov=1;
    //寝室宝箱フラグ
    int kenright=0;
    int kenleft=0;
    int kg4=0;
    //寝室ゴキブリフラグ
    int kn2door=0;
    //書斎チェストフラグ
    int d4fg=0;
    int kg5d=1;
    //隠し廊下倉庫フラグ
    int hcfg=0;
    //隠し部屋パスワードフラグ
    String kg2pass="";
    //隠し廊下パスワードフラグ
    String kg3pass="";
    //BGMのふりかえり機能
    public void musicStart(){
        // The null check makes repeated calls harmless, so a second call while music plays creates
        // no extra player.
        if(bgm==null){
            bgm = MediaPlayer.create(getApplicationContext(),R.raw.tw073);
            bgm.setLooping(true);
            bgm.start();
        }
    }
    public void musicStop(){
        if(bgm!=null){
            bgm.stop();
            // Nulling after release lets the next musicStart pass its null check and create a new
            // player.
            bgm.release();
            bgm=null;
        }
    }
    public void chmStart(){
        // Any earlier effect player is released first, so each call restarts the sound from the
        // beginning and players do not pile up.
        if(chm!=null){
            chm.release();
            chm=null;
        }
        chm = MediaPlayer.create(getApplicationContext(),R.raw.chm);
        chm.start();
    }
    /**
     * Resets progress for a new game; reshantei, interstitialAd, sound, chime and both players
     * keep their values. d1 and d2 restart at 3 and 5 here, while their declarations and Save's
     * load defaults use 1.
     */
    void onGlobalClear(){
        first_stage=0;
        back=0;
        selected=0;
        aboutFrame=1;
        sceneBack="r1xx";
        savable=true;
        setteigamen=0;
        setteiback=0;

        item1=0;
        item2=0;
        item3=0;
        item4=0;
        item5=0;
        item6=0;
        item7=0;
        item8=0;
        item9=0;
        item10=0;
        item11=0;
        item12=0;
        item13=0;
        item14=0;
        item15=0;
        item16=0;
        ware=0;
        d1=3;
        d2=5;
        d3=1;
        d4=1;
        dr=0;
        kagitore=0;
        reba1=0;
        kn1=0;
        nankin=1;
        kn1door=0;
        kaba=0;
        kg2lock=1;
        s1a=0;
        s1b=0;
        s1c=0;
        kn2reba=0;
        bd1=0;
        bd2=0;
        bd3=0;
        bis=1;
        kg3=0;
        s2a=0;
        s2b=0;
        s2c=0;
        s2d=0;
        s2fg=0;
        kg5cov=1;
        kenright=0;
        kenleft=0;
        kg4=0;
        kn2door=0;
        d4fg=0;
        kg5d=1;
        hcfg=0;
        kg2pass="";
        kg3pass="";
    }
    @Override
    protected void attachBaseContext(Context base){
        super.attachBaseContext(base);
        // Installing MultiDex right after the base context is attached lets classes from secondary
        // dex files load for the rest of startup.
        MultiDex.install(this);
    }
}
