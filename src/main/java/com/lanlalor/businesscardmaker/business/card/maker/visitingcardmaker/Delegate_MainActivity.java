package com.lanlalor.businesscardmaker.business.card.maker.visitingcardmaker;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import hkds.rkd.logocreator.ChooseLogoCategorypagescreen_activity;
import hkds.rkd.logocreator.Editorpagescreen_activity;
import hkds.rkd.logocreator.MyLogoCreationpagescreen_activity;

/**
 * Home screen: creates a logo, or opens My logos or My creations.
 */
public class Delegate_MainActivity extends Activity {

    /**
     * The folder where the editor saves logos and that My logos lists.
     */
    public static String saveimgpath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.delegate_activity_main);
        // Set afresh in every onCreate. Because the field is static, other screens see it only
        // after the home screen has been created.
        saveimgpath = Environment.getExternalStorageDirectory() + "/" + Delegate_Glob.Edit_Folder_name;

        // The editor saves to external storage, so the permission is asked for at start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Below API 23 the permission is granted at install, so only M and later ask at run
            // time.
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }

        findViewById(R.id.createlogo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 500 must match the check in onActivityResult, or the chosen image
                // never reaches the editor.
                startActivityForResult(new Intent(Delegate_MainActivity.this, ChooseLogoCategorypagescreen_activity.class).putExtra("from", "home"), 500);
            }
        });
        findViewById(R.id.mylogos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Delegate_MainActivity.this, MyLogoCreationpagescreen_activity.class));
            }
        });
        findViewById(R.id.mycreations).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Delegate_MainActivity.this, Delegate_MyCreationActivity.class));
            }
        });
    }

    /**
     * The chosen first image opens the editor, which reads "isgallery" from these extras.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or one with no data opens nothing. putExtras passes on every extra
        // the chooser set, not only "isgallery".
        if (requestCode == 500 && resultCode == RESULT_OK && data != null) {
            startActivity(new Intent(this, Editorpagescreen_activity.class).putExtras(data));
        }
    }
}
