package com.melnevel.jiuzhou.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.melnevel.jiuzhou.fragment.ConsoleFragment;

/**
 * The server IP settings on a screen of their own, for when no server was found.
 */
public class SettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new ConsoleFragment()).commit();
        }
    }
}
