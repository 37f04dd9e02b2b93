/*
 * Shows a full-screen page left only through its back button, which reopens TitleActivity when
 * Global.back is 0 and otherwise just finishes.
 */
package com.cyraren.knightroom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

public class PesimariActivity extends Activity {

    Global global;
    Button back;
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_pesimari);
        global=(Global)getApplication();
        back=(Button)findViewById(R.id.pesimari_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (global.back){
                    case 0:
                        intent=new Intent(getApplicationContext(),TitleActivity.class);
                        // With CLEAR_TOP, an existing TitleActivity is reused and the activities
                        // above it are closed.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        break;
                }v.setOnClickListener(null);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed(){}
    @Override
    protected void onDestroy(){
        super.onDestroy();
        global=null;
        back=null;
        intent=null;
    }
}
