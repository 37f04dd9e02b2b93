/*
 * Moves game state between the shared Global object and the SharedPreferences file named by the
 * app_name string resource. Each activity builds its own Save, which holds that activity so the
 * load methods can open the game screen and close the caller. Writes go through an editor and
 * apply(), so they are not awaited. On load, every int and boolean key that is absent falls back
 * to the value its Global field is declared with.
 */
package com.cyraren.knightroom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

/**
 * Persists Global into one SharedPreferences file with two separate slots: manual keys
 * (onSave/onLoad) and keys ending in "onStop", with the chime under "chmStop"
 * (onSaveonStop/onLoadonStop). Both share the file, so onClear wipes them together.
 */
public class Save {
    Context context;
    SharedPreferences pref;
    SharedPreferences.Editor edit;
    Global global;
    Activity activity;

    /**
     * Needs an Activity whose Application is Global, or the cast fails. The activity is kept for
     * the later startActivity and finish calls.
     */
    public Save(Activity activity) {
        this.activity = activity;
        // The application context is used for the preferences and the toasts, so they do not hold
        // on to the activity.
        context=activity.getApplicationContext();
        global=(Global)activity.getApplication();
        // Using the app name as the file name means every Save instance, from any activity, opens
        // the same preferences file.
        String  name = activity.getResources().getString(R.string.app_name);
        pref = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void onSave() {
        // Manual slot: first_stage, the item flags and the room flags are written under their bare
        // field names, while sound, chime and sceneBack are stored only by onSaveonStop.
        edit = pref.edit();
        edit.putInt("first_stage",global.first_stage);
        edit.putInt("item1",global.item1);
        edit.putInt("item2",global.item2);
        edit.putInt("item3",global.item3);
        edit.putInt("item4",global.item4);
        edit.putInt("item5",global.item5);
        edit.putInt("item6",global.item6);
        edit.putInt("item7",global.item7);
        edit.putInt("item8",global.item8);
        edit.putInt("item9",global.item9);
        edit.putInt("item10",global.item10);
        edit.putInt("item11",global.item11);
        edit.putInt("item12",global.item12);
        edit.putInt("item13",global.item13);
        edit.putInt("item14",global.item14);
        edit.putInt("item15",global.item15);
        edit.putInt("item16",global.item16);
        edit.putInt("ware",global.ware);
        edit.putInt("d1",global.d1);
        edit.putInt("d2",global.d2);
        edit.putInt("d3",global.d3);
        edit.putInt("d4",global.d4);
        edit.putInt("dr",global.dr);
        edit.putInt("kagitore",global.kagitore);
        edit.putInt("reba1",global.reba1);
        edit.putInt("kn1",global.kn1);
        edit.putInt("nankin",global.nankin);
        edit.putInt("kn1door",global.kn1door);
        edit.putInt("kaba",global.kaba);
        edit.putInt("kg2lock",global.kg2lock);
        edit.putInt("s1a",global.s1a);
        edit.putInt("s1b",global.s1b);
        edit.putInt("s1c",global.s1c);
        edit.putInt("kn2reba",global.kn2reba);
        edit.putInt("bd1",global.bd1);
        edit.putInt("bd2",global.bd2);
        edit.putInt("bd3",global.bd3);
        edit.putInt("bis",global.bis);
        edit.putInt("kg3",global.kg3);
        edit.putInt("s2fg",global.s2fg);
        edit.putInt("kg5cov",global.kg5cov);
        edit.putInt("kenright",global.kenright);
        edit.putInt("kenleft",global.kenleft);
        edit.putInt("kg4",global.kg4);
        edit.putInt("kaba",global.kaba);
        edit.putInt("kn2door",global.kn2door);
        edit.putInt("d4fg",global.d4fg);
        edit.putInt("kg5d",global.kg5d);
        edit.putInt("hcfg",global.hcfg);
        // apply() updates the in-memory preferences at once and writes the file in the background,
        // so a following onLoad sees the new values even before the write finishes.
        edit.apply();
        // The confirmation sound follows the chime setting, but the toast always shows.
        if(global.chime){global.chmStart();}
        Toast.makeText(context,"Save Success",Toast.LENGTH_SHORT).show();
    }

    public void onLoad(){
        // A missing key means there is no manual save yet, and the defaults then match the field
        // declarations: item1 reads 0, for example.
        global.first_stage=pref.getInt("first_stage",0);
        global.item1=pref.getInt("item1",0);
        global.item2=pref.getInt("item2",0);
        global.item3=pref.getInt("item3",0);
        global.item4=pref.getInt("item4",0);
        global.item5=pref.getInt("item5",0);
        global.item6=pref.getInt("item6",0);
        global.item7=pref.getInt("item7",0);
        global.item8=pref.getInt("item8",0);
        global.item9=pref.getInt("item9",0);
        global.item10=pref.getInt("item10",0);
        global.item11=pref.getInt("item11",0);
        global.item12=pref.getInt("item12",0);
        global.item13=pref.getInt("item13",0);
        global.item14=pref.getInt("item14",0);
        global.item15=pref.getInt("item15",0);
        global.item16=pref.getInt("item16",0);
        global.ware=pref.getInt("ware",0);
        // d1 to d4 default to 1, matching their declarations in Global, so loading without a save
        // leaves them as they are at launch.
        global.d1=pref.getInt("d1",1);
        global.d2=pref.getInt("d2",1);
        global.d3=pref.getInt("d3",1);
        global.d4=pref.getInt("d4",1);
        global.dr=pref.getInt("dr",0);
        global.kagitore=pref.getInt("kagitore",0);
        global.reba1=pref.getInt("reba1",0);
        global.kn1=pref.getInt("kn1",0);
        global.nankin=pref.getInt("nankin",1);
        global.kn1door=pref.getInt("kn1door",0);
        global.kaba=pref.getInt("kaba",0);
        global.kg2lock=pref.getInt("kg2lock",1);
        global.s1a=pref.getInt("s1a",0);
        global.s1b=pref.getInt("s1b",0);
        global.s1c=pref.getInt("s1c",0);
        global.kn2reba=pref.getInt("kn2reba",0);
        global.bd1=pref.getInt("bd1",0);
        global.bd2=pref.getInt("bd2",0);
        global.bd3=pref.getInt("bd3",0);
        global.bis=pref.getInt("bis",1);
        global.kg3=pref.getInt("kg3",0);
        global.s2fg=pref.getInt("s2fg",0);
        global.kg5cov=pref.getInt("kg5cov",1);
        global.kenright=pref.getInt("kenright",0);
        global.kenleft=pref.getInt("kenleft",0);
        global.kg4=pref.getInt("kg4",0);
        global.kaba=pref.getInt("kaba",0);
        global.kn2door=pref.getInt("kn2door",0);
        global.d4fg=pref.getInt("d4fg",0);
        global.kg5d=pref.getInt("kg5d",1);
        global.hcfg=pref.getInt("hcfg",0);
        // The sound plays on Global's player, so it continues after this activity finishes.
        if(global.chime){global.chmStart();}
        Intent mmIntent = new Intent();
        // The target is named by package and class strings, so it resolves only to a GameActivity
        // class in an installed package named com.cyraren.knightroom.fhp.
        mmIntent.setClassName("com.cyraren.knightroom.fhp", "com.cyraren.knightroom.GameActivity");
        activity.startActivity(mmIntent);
        // Finishing the caller after the start leaves the game screen in its place on the back
        // stack.
        activity.finish();
    }

    public void onSaveonStop(){
        // Second slot, under keys ending in onStop plus chmStop for the chime. Unlike onSave, it
        // also stores sound, chime and sceneBack but not first_stage, and it plays no sound and
        // shows no toast.
        edit=pref.edit();
        edit.putBoolean("soundonStop",global.sound);
        edit.putBoolean("chmStop",global.chime);
        edit.putString("sceneBackonStop",global.sceneBack);
        edit.putInt("item1onStop",global.item1);
        edit.putInt("item2onStop",global.item2);
        edit.putInt("item3onStop",global.item3);
        edit.putInt("item4onStop",global.item4);
        edit.putInt("item5onStop",global.item5);
        edit.putInt("item6onStop",global.item6);
        edit.putInt("item7onStop",global.item7);
        edit.putInt("item8onStop",global.item8);
        edit.putInt("item9onStop",global.item9);
        edit.putInt("item10onStop",global.item10);
        edit.putInt("item11onStop",global.item11);
        edit.putInt("item12onStop",global.item12);
        edit.putInt("item13onStop",global.item13);
        edit.putInt("item14onStop",global.item14);
        edit.putInt("item15onStop",global.item15);
        edit.putInt("item16onStop",global.item16);
        edit.putInt("wareonStop",global.ware);
        edit.putInt("d1onStop",global.d1);
        edit.putInt("d2onStop",global.d2);
        edit.putInt("d3onStop",global.d3);
        edit.putInt("d4onStop",global.d4);
        edit.putInt("dronStop",global.dr);
        edit.putInt("kagitoreonStop",global.kagitore);
        edit.putInt("reba1onStop",global.reba1);
        edit.putInt("kn1onStop",global.kn1);
        edit.putInt("nankinonStop",global.nankin);
        edit.putInt("kn1dooronStop",global.kn1door);
        edit.putInt("kabaonStop",global.kaba);
        edit.putInt("kg2lockonStop",global.kg2lock);
        edit.putInt("s1aonStop",global.s1a);
        edit.putInt("s1bonStop",global.s1b);
        edit.putInt("s1conStop",global.s1c);
        edit.putInt("kn2rebaonStop",global.kn2reba);
        edit.putInt("bd1onStop",global.bd1);
        edit.putInt("bd2onStop",global.bd2);
        edit.putInt("bd3onStop",global.bd3);
        edit.putInt("bisonStop",global.bis);
        edit.putInt("kg3onStop",global.kg3);
        edit.putInt("s2fgonStop",global.s2fg);
        edit.putInt("kg5covonStop",global.kg5cov);
        edit.putInt("kenrightonStop",global.kenright);
        edit.putInt("kenleftonStop",global.kenleft);
        edit.putInt("kg4onStop",global.kg4);
        edit.putInt("kabaonStop",global.kaba);
        edit.putInt("kn2dooronStop",global.kn2door);
        edit.putInt("d4fgonStop",global.d4fg);
        edit.putInt("kg5donStop",global.kg5d);
        edit.putInt("hcfgonStop",global.hcfg);
        edit.apply();
    }

    public void onLoadonStop(){
        // Booleans default to true, so with no saved settings both music and effects count as on.
        global.sound=pref.getBoolean("soundonStop",true);
        // The chime key is chmStop, not chimeonStop, so it must stay paired with the name used in
        // onSaveonStop.
        global.chime=pref.getBoolean("chmStop",true);
        global.sceneBack=pref.getString("sceneBackonStop","");
        global.item1=pref.getInt("item1onStop",0);
        global.item2=pref.getInt("item2onStop",0);
        global.item3=pref.getInt("item3onStop",0);
        global.item4=pref.getInt("item4onStop",0);
        global.item5=pref.getInt("item5onStop",0);
        global.item6=pref.getInt("item6onStop",0);
        global.item7=pref.getInt("item7onStop",0);
        global.item8=pref.getInt("item8onStop",0);
        global.item9=pref.getInt("item9onStop",0);
        global.item10=pref.getInt("item10onStop",0);
        global.item11=pref.getInt("item11onStop",0);
        global.item12=pref.getInt("item12onStop",0);
        global.item13=pref.getInt("item13onStop",0);
        global.item14=pref.getInt("item14onStop",0);
        global.item15=pref.getInt("item15onStop",0);
        global.item16=pref.getInt("item16onStop",0);
        global.ware=pref.getInt("wareonStop",0);
        global.d1=pref.getInt("d1onStop",1);
        global.d2=pref.getInt("d2onStop",1);
        global.d3=pref.getInt("d3onStop",1);
        global.d4=pref.getInt("d4onStop",1);
        global.dr=pref.getInt("dronStop",0);
        global.kagitore=pref.getInt("kagitoreonStop",0);
        global.reba1=pref.getInt("reba1onStop",0);
        global.kn1=pref.getInt("kn1onStop",0);
        global.nankin=pref.getInt("nankinonStop",1);
        global.kn1door=pref.getInt("kn1dooronStop",0);
        global.kaba=pref.getInt("kabaonStop",0);
        global.kg2lock=pref.getInt("kg2lockonStop",1);
        global.s1a=pref.getInt("s1aonStop",0);
        global.s1b=pref.getInt("s1bonStop",0);
        global.s1c=pref.getInt("s1conStop",0);
        global.kn2reba=pref.getInt("kn2rebaonStop",0);
        global.bd1=pref.getInt("bd1onStop",0);
        global.bd2=pref.getInt("bd2onStop",0);
        global.bd3=pref.getInt("bd3onStop",0);
        global.bis=pref.getInt("bisonStop",1);
        global.kg3=pref.getInt("kg3onStop",0);
        global.s2fg=pref.getInt("s2fgonStop",0);
        global.kg5cov=pref.getInt("kg5covonStop",1);
        global.kenright=pref.getInt("kenrightonStop",0);
        global.kenleft=pref.getInt("kenleftonStop",0);
        global.kg4=pref.getInt("kg4onStop",0);
        global.kaba=pref.getInt("kabaonStop",0);
        global.kn2door=pref.getInt("kn2dooronStop",0);
        global.d4fg=pref.getInt("d4fgonStop",0);
        global.kg5d=pref.getInt("kg5donStop",1);
        global.hcfg=pref.getInt("hcfgonStop",0);
        // These two are set, not loaded: restoring this slot always marks the game as started and
        // sets reshantei to 1, even when no onStop keys exist.
        global.reshantei=1;
        global.first_stage=1;
        Intent mmIntent = new Intent();
        mmIntent.setClassName("com.cyraren.knightroom.fhp", "com.cyraren.knightroom.GameActivity");
        activity.startActivity(mmIntent);
        activity.finish();
    }


    public void onClear(){
        edit=pref.edit();
        // Only the stored file is emptied, and Global's in-memory fields keep their values, so a
        // later onSave writes them back.
        edit.clear();
        edit.apply();
        // This plays after the clear is queued and, as in onSave, follows the chime setting.
        if(global.chime){global.chmStart();}
        Toast.makeText(context,"Delete data",Toast.LENGTH_SHORT).show();
    }
}
