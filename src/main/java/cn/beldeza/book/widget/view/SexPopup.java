/*
 * Lets the user choose male, female or keep-secret from a popup and saves the choice to the
 * server. The constructor checks the box that matches AppConfig.sexIndex. A row tap checks only
 * that box and calls updateSex, which sends the profile update. On a success response it stores
 * the new label in the cached User and posts a SEX MsgEvent with the index so subscribers can
 * refresh.
 */
package cn.beldeza.book.widget.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import org.greenrobot.eventbus.EventBus;

import cn.beldeza.book.R;
import cn.beldeza.book.module.bean.MsgEvent;
import cn.beldeza.book.module.bean.Number;
import cn.beldeza.book.module.bean.User;
import cn.beldeza.book.net.BookApi;
import cn.beldeza.book.net.ResponseCallback;
import cn.beldeza.book.utils.AppConfig;
import cn.beldeza.book.utils.AppPrefs;
import cn.beldeza.book.utils.ToastUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 选择性别的popup
 */

public class SexPopup extends BasePopups.BasePopup implements View.OnClickListener{
    CheckBox maleCheck;
    RelativeLayout maleRow;
    CheckBox femaleCheck;
    RelativeLayout femaleRow;
    CheckBox secretCheck;
    RelativeLayout secretRow;
    private View contentView;

    public SexPopup(Activity context){
        super(context);
        // initViews reads contentView, which only createPopupView assigns, so createPopupView must already
        // have run by this point.
        initViews();
    }

    private void initViews(){
        maleCheck= (CheckBox) contentView.findViewById(R.id.cb_male);
        maleRow= (RelativeLayout) contentView.findViewById(R.id.rv_male);
        femaleCheck= (CheckBox) contentView.findViewById(R.id.cb_female);
        femaleRow= (RelativeLayout) contentView.findViewById(R.id.rv_famale);
        secretRow= (RelativeLayout) contentView.findViewById(R.id.rv_keep_secret);
        secretCheck= (CheckBox) contentView.findViewById(R.id.cb_keep_secret);
        bindListeners();

        // Index 0 is male, 1 is female and 2 is keep secret, the same indices that updateSex
        // posts. Any other value leaves all three boxes unchecked.
        switch (AppConfig.sexIndex){
            case 0:
                maleCheck.setChecked(true);
                break;
            case 1:
                femaleCheck.setChecked(true);
                break;
            case 2:
                secretCheck.setChecked(true);
                break;
        }
    }

    private void bindListeners(){
        maleRow.setOnClickListener(this);
        femaleRow.setOnClickListener(this);
        secretRow.setOnClickListener(this);
    }

    @Override
    protected Animation createShowAnimation() {
        return null;
    }

    @Override
    public View getClickToDismissView() {
        return getPopupView();
    }

    @Override
    public View createPopupView() {
        contentView= LayoutInflater.from(getContext()).inflate(R.layout.popup_sex,null);
        return contentView;
    }

    @Override
    public View getAnimaView() {
        return contentView.findViewById(R.id.ll);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rv_male:
                // The boxes change as soon as the row is tapped, before the server answers, so
                // they show the tapped choice whatever the request outcome.
                maleCheck.setChecked(true);
                femaleCheck.setChecked(false);
                secretCheck.setChecked(false);
                updateSex("M",0,"男");
                break;
            case R.id.rv_famale:
                maleCheck.setChecked(false);
                femaleCheck.setChecked(true);
                secretCheck.setChecked(false);
                updateSex("F",1,"女");
                break;
            case R.id.rv_keep_secret:
                maleCheck.setChecked(false);
                femaleCheck.setChecked(false);
                secretCheck.setChecked(true);
                updateSex("U",2,"保密");
                break;
        }
    }

    /**
     * Sends the code newSex (M, F or U) to the server. index and sexName are final so the callback
     * can use them to update the cached user and post the event.
     */
    private void updateSex(String newSex, final int index, final String sexName){
        // A logged-out user is sent with the id -1 in place of a real user id.
        BookApi.updateProfile(AppPrefs.isLogined() ? AppPrefs.getUser().getId() : "-1", "sex", newSex, new ResponseCallback() {
            @Override
            public void onSuccess(String responseStr, Call call, Response response) {
                // Success is judged by the raw response containing the text code":0, without
                // parsing JSON. A reply that reaches onSuccess without that text shows no toast
                // and changes nothing.
                if (responseStr.contains("code\":0")) {
                    ToastUtils.show("更改性别成功");
                    User user = AppPrefs.getUser();
                    user.setSex(sexName);
                    // The updated User is written back so the stored profile carries the new sex
                    // label.
                    AppPrefs.setUser(user);
                    //  通知更改成功
                    EventBus.getDefault().post(new MsgEvent(MsgEvent.SEX,new Number(index)));
                }
            }

            // Server-reported failures and transport errors both show the same failure toast and
            // leave the cached user untouched.
            @Override
            public void onFailure(String responseStr, Call call, Response response) {
                ToastUtils.show("更改性别失败");
            }

            @Override
            public void onRequestError(Call call, Response response, Exception e) {
                ToastUtils.show("更改性别失败");
            }
        });
    }
}
