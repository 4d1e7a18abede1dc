/*
 * Base for screens without a presenter. onCreate sets the layout from getLayoutId, binds views
 * with ButterKnife, then calls initView and finally the optional onAfterInit hook.
 */
package cn.beldeza.book.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;

import cn.beldeza.book.App;

import com.zhy.autolayout.AutoLayoutActivity;

public abstract class BaseSimpleActivity extends AutoLayoutActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initView();
        onAfterInit();
    }


    /**
     * Empty hook for work that needs the views already bound and initialized.
     */
    public  void onAfterInit(){

    }
    public abstract int getLayoutId();

    public abstract void initView();

    public void jumpTo(Class to) {
        startActivity(new Intent(App.getContext(), to));
    }
}
