/*
 * Shows the stored user's profile (avatar, nickname, phone, sex, city, signature) read from
 * AppPrefs and lets the user change each item. Taps handled in onClick open popups or other
 * screens. Their results come back either through onActivityResult (nickname, signature, cropped
 * avatar) or as MsgEvent posts on EventBus handled by onEventMainThread, and several paths end by
 * calling loadUserInfo to redraw from the stored User. A new avatar is uploaded with OkGo, its
 * returned URL is saved through BookApi.updateProfile, and reloadAvatar puts back the stored
 * picture on failure. initView registers with EventBus; onDestroy unregisters and cancels requests
 * tagged with this activity.
 */
package cn.beldeza.book.module.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldeza.book.App;
import cn.beldeza.book.R;
import cn.beldeza.book.base.BaseSimpleActivity;
import cn.beldeza.book.config.AppConfig;
import cn.beldeza.book.module.activity.BindPhone.BindPhoneActivity;
import cn.beldeza.book.module.activity.ChangePwd.ChangePwdActivity;
import cn.beldeza.book.module.bean.MsgEvent;
import cn.beldeza.book.module.bean.Region;
import cn.beldeza.book.module.bean.User;
import cn.beldeza.book.net.BookApi;
import cn.beldeza.book.net.ResponseCallback;
import cn.beldeza.book.utils.AppPrefs;
import cn.beldeza.book.widget.view.AreaSelectPopup;
import cn.beldeza.book.widget.view.SexPopup;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.io.File;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import me.iwf.photopicker.PhotoPicker;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditProfileActivity extends BaseSimpleActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_head_image)
    TextView tvHeadImage;
    @BindView(R.id.iv_user_pic)
    ImageView ivUserPic;
    @BindView(R.id.rl_user_pic)
    RelativeLayout rlUserPic;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.rl_nickname)
    RelativeLayout rlNickname;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.rl_user_phone)
    RelativeLayout rlUserPhone;
    @BindView(R.id.tv_psw)
    TextView tvPsw;
    @BindView(R.id.rv_user_pwd)
    RelativeLayout rvUserPwd;
    @BindView(R.id.rv_user_bind)
    RelativeLayout rvUserBind;
    @BindView(R.id.tv_user_sex)
    TextView tvUserSex;
    @BindView(R.id.rv_user_sex)
    RelativeLayout rvUserSex;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_signature)
    TextView tvSignature;
    @BindView(R.id.rv_signature)
    RelativeLayout rvSignature;
    @BindView(R.id.rv_address)
    RelativeLayout rvAddress;
    @BindView(R.id.btnBack)
    TextView btnBack;
    @BindView(R.id.llBack)
    LinearLayout llBack;

    /**
     * Copy of the stored User taken by loadUserInfo; it is an empty User when nothing is stored,
     * so the getters below are called on a non-null object.
     */
    private User user;

    /**
     * Kept so the SEX event handler can dismiss the popup that onClick opened.
     */
    private SexPopup sexDialog;
    /**
     * Holds the area picker built on the last address tap.
     */
    private AreaSelectPopup addressDialog;
    /**
     * URL from the last upload response; it is reset to empty for each response and read inside
     * the nested updateProfile callback, which is why it is a field rather than a local.
     */
    private String avatarUrl="";

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_profile;
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        loadUserInfo();
    }

    /**
     * Redraws every profile field from AppPrefs. When no user is stored, each text is set to an
     * empty string rather than to the empty User's values, and the avatar URL stays empty, leaving
     * Glide with the header_default placeholder.
     */
    private void loadUserInfo() {
        user = AppPrefs.getUser() == null ? new User() : AppPrefs.getUser();

        String avatar = "";
        if (user.getAvator() != null && user.getAvator().length() > 0) {
            avatar = user.getAvator();
        }

        String userPhone = AppPrefs.getUser() == null ? "" : user.getPhone();
        String phone = userPhone;
        // Masks the middle four characters of numbers with at least 11 characters. For example,
        // 13812345678 becomes 138 + **** + 5678 (the characters from index 7 on); shorter values
        // are shown unchanged.
        if (phone.length() >= 11) {
            phone = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
        }
        tvUserPhone.setText(phone);

        String sex = user.getSex();
        tvUserSex.setText(AppPrefs.getUser() == null ? "" : sex);

        tvNickname.setText(AppPrefs.getUser() == null ? "" : user.getName());
        tvSignature.setText(AppPrefs.getUser() == null ? "" : user.getSignature());
        tvCity.setText(AppPrefs.getUser() == null ? "" : user.getAddr());

        // Crops the avatar to a circle; with the application context, the load follows the app's
        // lifecycle rather than this activity's.
        Glide.with(App.getContext())
                .load(avatar)
                .placeholder(R.drawable.header_default)
                .bitmapTransform(new CropCircleTransformation(App.getContext()))
                .crossFade()
                .into(ivUserPic);
    }

    @OnClick({R.id.rl_user_pic, R.id.rl_nickname, R.id.rl_user_phone, R.id.rv_user_pwd, R.id.rv_user_sex,R.id.rv_signature,R.id.rv_address,R.id.rv_user_bind, R.id.llBack})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.llBack:
                finish();
                break;
            case R.id.rl_user_pic:
                // Opens a picker limited to one photo, with camera and cropping on; the 3:3 crop
                // ratio gives a square image for the circular avatar. The upload branch of
                // onActivityResult expects RESULT_OK with request code 0x65 and the file path in
                // the CAMEAR_PATH extra.
                PhotoPicker.builder()
                        .setShowCamera(true)
                        .setCrop(true)
                        .setPreviewEnabled(false)
                        .setPhotoCount(1)
                        .setCropXY(3, 3)
                        .setCropColors(R.color.base, R.color.colorPrimaryDark)
                        .start(EditProfileActivity.this);
                break;
            case R.id.rl_nickname:
                // Passes the current nickname as the nickname extra; request code 1 is not checked
                // on return, because the 0x64 result code is what updates tvNickname.
                Intent intent = new Intent(EditProfileActivity.this, AlerNickNameActivity.class);
                intent.putExtra("nickname", AppPrefs.getUser() == null ? "" : user.getName());
                startActivityForResult(intent, 1);
                break;
            case R.id.rl_user_phone:
                // Reads the phone straight from AppPrefs, so a stored user is required here. A
                // non-empty phone shows a toast saying a number is already bound, instead of
                // opening the bind screen.
                if (AppPrefs.getUser().getPhone().length() > 0) {
                    Toast.makeText(App.getContext(), "您已绑定过手机号码，请勿重复绑定", Toast.LENGTH_SHORT).show();
                } else {
                    startActivity(new Intent(EditProfileActivity.this, BindPhoneActivity.class));
                }
                break;
            case R.id.rv_user_pwd:
                // Password change is offered only once a phone is stored; otherwise the user is
                // sent to the bind screen first.
                if (AppPrefs.getUser().getPhone().length() > 0) {
                    jumpTo(ChangePwdActivity.class);
                } else {
                    jumpTo(BindPhoneActivity.class);
                }
                break;
            case R.id.rv_user_sex:
                // A fresh popup is built on each tap and kept in sexDialog; the chosen value comes
                // back as a MsgEvent.SEX post, not through a listener.
                sexDialog = new SexPopup(EditProfileActivity.this);
                sexDialog.showPopupWindow();
                break;
            case R.id.rv_address:
                addressDialog = new AreaSelectPopup(EditProfileActivity.this, new AreaSelectPopup.OnAreaPickedListener() {
                    @Override
                    public void onAreaPicked(Region province, Region city, Region area) {

                    }
                });

                addressDialog.show3();
                break;
            case R.id.rv_signature:
                // Same pattern as the nickname row: the current signature goes in the signature
                // extra with request code 2, and the 0x65 result code updates tvSignature.
                Intent signatureIntent = new Intent(EditProfileActivity.this, SignatureActivity.class);
                signatureIntent.putExtra("signature", AppPrefs.getUser() == null ? "" : user.getSignature());
                startActivityForResult(signatureIntent, 2);
                break;
        }
    }

    /**
     * 事件总线接收数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MsgEvent event) {
        // Handles values posted by popups and other screens; MAIN thread mode lets each case touch
        // views directly.
        switch (event.type) {
            case MsgEvent.ADDRESS:
                // ADDRESS data is cast to String and shown at once; loadUserInfo then redraws all
                // fields from the stored user.
                String province = (String) event.data;
                tvCity.setText(province);
                loadUserInfo();
                break;

            case MsgEvent.SEX:
                // SEX carries a Number wrapper, and its index is kept in the static sexIndex of
                // the utils AppConfig (not the imported config AppConfig). Index 0, 1 and 2 show
                // the male, female and undisclosed labels; any other value leaves the text as it
                // was.
                int sexIndex = ((cn.beldeza.book.module.bean.Number) event.data).getNum();
                cn.beldeza.book.utils.AppConfig.sexIndex = sexIndex;
                if (sexIndex == 0) {
                    tvUserSex.setText("男");
                } else if (sexIndex == 1) {
                    tvUserSex.setText("女");
                } else if (sexIndex == 2) {
                    tvUserSex.setText("保密");
                }
                // Assumes the popup was opened from onClick on this screen, since sexDialog is
                // assigned only there.
                sexDialog.dismiss();
                loadUserInfo();
                break;

            case MsgEvent.BindPhoneSuc:
                // The new phone is written into the stored user before masking, so AppPrefs keeps
                // the full number while the view shows, for example, 138****5678.
                String phone = event.data.toString();
                User user = AppPrefs.getUser();
                user.setPhone(phone);
                AppPrefs.setUser(user);
                if (phone.length() >= 11) {
                    phone = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
                }
                tvUserPhone.setText(phone);
                break;
            case MsgEvent.NICKNAME:
            case MsgEvent.SIGNATURE:
                // Redraws from AppPrefs so the view shows whatever the stored user now holds.
                loadUserInfo();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bundle bundle = null;
        // Branches on resultCode, not requestCode: 0x64 carries the nick extra and 0x65 the sig
        // extra, and data must be non-null for either.
        switch (resultCode) {
            case 0x64:
                bundle = data.getExtras();
                String nick = bundle.getString("nick");
                tvNickname.setText(nick);
                break;
            case 0x65:
                bundle = data.getExtras();
                String sig = bundle.getString("sig");
                tvSignature.setText(sig);
                break;
        }

        // The avatar upload runs only for RESULT_OK with request code 0x65; RESULT_OK is -1, so
        // this branch never overlaps the 0x64 and 0x65 cases above.
        if (resultCode == RESULT_OK && requestCode == 0x65) {
            File avator = new File(data.getStringExtra("CAMEAR_PATH"));

            // Tagging with this lets onDestroy cancel the upload if the screen closes first; the
            // file is sent in the file1 form field.
            OkGo.post(AppConfig.uploadUrl)
                    .tag(this)
                    .params("file1",avator)
                    .execute(new StringCallback() {

                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            Log.d("beldeza-upload","==upload==\n"+s);
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                // The expected response shape is data.files[0].url. A missing data
                                // or files node is caught here and leaves an empty array, so the
                                // else branch restores the old avatar.
                                avatarUrl = "";
                                JSONArray files = new JSONArray();
                                try{
                                    files = jsonObject.getJSONObject("data").getJSONArray("files");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                if(files.length()>=1){
                                    // getString throws when url is absent; that exception lands in
                                    // the outer catch, which also calls reloadAvatar.
                                    avatarUrl = files.getJSONObject(0).getString("url");
                                }
                                if(avatarUrl!=null&&avatarUrl.length()>0){
                                    // Saves the uploaded URL as the avatar field of the profile;
                                    // the local user is changed only after this call succeeds.
                                    BookApi.updateProfile(AppPrefs.getUser().getId(),"avatar",avatarUrl, new ResponseCallback() {
                                        @Override
                                        public void onSuccess(String body, Call call, Response response) {
                                            Log.d("beldeza-editProfileInfos","==editProfileInfos(header)==\n"+body);
                                            // Shows the local cropped file rather than the remote
                                            // URL, then stores avatarUrl in AppPrefs and posts a
                                            // HEADURL event with empty data.
                                            Glide.with(getApplicationContext())
                                                    .load(Uri.fromFile(avator))
                                                    .bitmapTransform(new CropCircleTransformation(App.getContext()))
                                                    .crossFade()
                                                    .into(ivUserPic);
                                            User user = AppPrefs.getUser();
                                            user.setAvator(avatarUrl);
                                            AppPrefs.setUser(user);
                                            EventBus.getDefault().post(new MsgEvent(MsgEvent.HEADURL, ""));
                                        }

                                        @Override
                                        public void onFailure(String body, Call call, Response response) {
                                            Log.d("beldeza-editProfileInfos","==editProfileInfos(header)==\n"+body);
                                            // A failure to save the profile puts back the avatar
                                            // still stored in AppPrefs.
                                            reloadAvatar();
                                        }

                                        @Override
                                        public void onRequestError(Call call, Response response, Exception e) {
                                            Log.d("beldeza-editProfileInfos","==editProfileInfos(header)==\n"+e.toString());
                                            reloadAvatar();
                                        }
                                    });
                                } else {
                                    reloadAvatar();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                reloadAvatar();
                            }
                        }

                        @Override
                        public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {

                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            Log.d("beldeza-upload","==upload==\n"+e.toString());
                            super.onError(call, response, e);
                            // A network or HTTP error on the upload itself also restores the
                            // stored avatar.
                            reloadAvatar();
                        }
                    });
        }
    }

    /**
     * Redraws the image view from the avatar URL currently in AppPrefs; every failure path of the
     * upload uses it.
     */
    private void reloadAvatar() {
        Glide.with(getApplicationContext())
                .load(AppPrefs.getUser().getAvator())
                .bitmapTransform(new CropCircleTransformation(App.getContext()))
                .crossFade()
                .into(ivUserPic);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any upload still tagged with this activity so its callbacks don't touch
        // destroyed views, and balances the EventBus registration from initView.
        OkGo.getInstance().cancelTag(this);
        EventBus.getDefault().unregister(this);
    }
}
