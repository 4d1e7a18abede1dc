// Replacement for hongyangAndroid AutoLayout (not served by any registry): a plain AppCompatActivity, without the screen-size scaling of layouts.
package com.zhy.autolayout;

import android.support.v7.app.AppCompatActivity;

public class AutoLayoutActivity extends AppCompatActivity {
}
