/*
 * Shows the activity_sacn_book_info layout and, on creation, reads the "donate_return" string
 * extra from the launching intent.
 */
package cn.beldeza.book.module.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import cn.beldeza.book.R;

public class SacnBookInfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sacn_book_info);
        Intent intent = getIntent();
        // getStringExtra returns null when the extra is missing.
        String type = intent.getStringExtra("donate_return");
    }
}
