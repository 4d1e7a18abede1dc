/*
 * Shows the activity_sacn_search layout and nothing more: it has no fields, listeners or intent
 * handling.
 */
package cn.beldeza.book.module.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import cn.beldeza.book.R;

public class ScanSearchActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sacn_search);
    }
}
