/*
 * Shows the account page: a header with the user's avatar, name and sex icon, four counters, and
 * entries that open other activities. The header is drawn only from what AppPrefs stores, in
 * refreshUserInfo, while the counters and VIP badge are written by showUserInfo, the view method
 * the contract offers the presenter. initView runs the first draw and data request once views are
 * bound. Clicks all pass through onViewClicked, which sends logged-out users to login for most
 * entries. From onCreate to onDestroy the fragment listens on EventBus for MsgEvent, redrawing the
 * header after profile edits, login or logout and reloading data after a login.
 */
package cn.beldeza.book.module.fragment.mybook;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldeza.book.App;
import cn.beldeza.book.R;
import cn.beldeza.book.base.BaseFragment;
import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.module.activity.AddrMng.AddrMngActivity;
import cn.beldeza.book.module.activity.BindPhone.BindPhoneActivity;
import cn.beldeza.book.module.activity.BookStackMng.BookStackMngActivity;
import cn.beldeza.book.module.activity.BorrowOrder.BorrowOrderActivity;
import cn.beldeza.book.module.activity.EditProfileActivity;
import cn.beldeza.book.module.activity.Login.LoginActivity;
import cn.beldeza.book.module.activity.Message.MessageActivity;
import cn.beldeza.book.module.activity.MyBorrow.MyBorrowActivity;
import cn.beldeza.book.module.activity.MyCollection.MyCollectionActivity;
import cn.beldeza.book.module.activity.MyFans.MyFansActivity;
import cn.beldeza.book.module.activity.MyFollow.MyFollowActivity;
import cn.beldeza.book.module.activity.MyLibCard.MyLibCardActivity;
import cn.beldeza.book.module.activity.QuestionActivity;
import cn.beldeza.book.module.activity.SettingActivity;
import cn.beldeza.book.module.activity.ShareStackVIP.ShareStackVIPActivity;
import cn.beldeza.book.module.activity.Study.StudyActivity;
import cn.beldeza.book.module.activity.TakeBookDoor.TakeBookDoorActivity;
import cn.beldeza.book.module.activity.Wallet.WalletActivity;
import cn.beldeza.book.module.bean.MsgEvent;
import cn.beldeza.book.module.bean.User;
import cn.beldeza.book.utils.AppConfig;
import cn.beldeza.book.utils.AppPrefs;
import cn.beldeza.book.utils.TextUtils2;

import com.bumptech.glide.Glide;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyBookFragment extends BaseFragment implements MyBookContract.MyBookView {
    /**
     * Set only by initPresenter, which createPresenter calls; read when data is requested in
     * initView and after a login.
     */
    private MyBookPresenter presenter;

    public MyBookFragment() {
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns the presenter built in initPresenter, which also keeps it in the presenter
        // field. initView and the delayed reload cast presenter to MyBookPresenter, so this must
        // keep returning that type.
        return initPresenter();
    }

    /**
     * Creates a presenter with this fragment as its view, stores it in the presenter field and
     * returns it; each call replaces the stored presenter.
     */
    protected MyBookPresenter initPresenter() {
        presenter = new MyBookPresenter(this);
        return presenter;
    }

    /**
     * Takes no arguments, so the fragment is built without a Bundle.
     */
    public static MyBookFragment newInstance() {
        return new MyBookFragment();
    }

    /**
     * Unread marker; updateUnreadFlag shows it only while AppConfig.downloadState is above zero.
     */
    @BindView(R.id.tvUnreadFlag)
    TextView tvUnreadFlag;
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.img_header)
    ImageView imgHeader;
    /**
     * Background behind the header; it receives the avatar blurred with radius 15.
     */
    @BindView(R.id.imgHeaderBG)
    ImageView imgHeaderBG;
    @BindView(R.id.imgHeaderSide)
    ImageView imgHeaderSide;
    @BindView(R.id.img_sex)
    ImageView imgSex;
    @BindView(R.id.integral)
    TextView integral;
    @BindView(R.id.rl_user)
    RelativeLayout rlUser;
    @BindView(R.id.img_borrow_order)
    ImageView imgBorrowOrder;
    @BindView(R.id.ll_borrow_order)
    LinearLayout llBorrowOrder;
    @BindView(R.id.img_my_borrow)
    ImageView imgMyBorrow;
    @BindView(R.id.ll_my_borrow)
    LinearLayout llMyBorrow;
    @BindView(R.id.ll_lib_card)
    LinearLayout llLibCard;
    @BindView(R.id.ll_my_study)
    LinearLayout llMyStudy;
    @BindView(R.id.ll_question)
    LinearLayout llQuestion;
    @BindView(R.id.img_stack_point)
    ImageView imgStackPoint;
    @BindView(R.id.ll_my_stack_point)
    LinearLayout llMyStackPoint;
    @BindView(R.id.ll_my_collection)
    LinearLayout llMyCollection;
    @BindView(R.id.ll_my_follow)
    LinearLayout llMyFollow;
    @BindView(R.id.ll_take_book_door)
    LinearLayout llTakeBookDoor;
    @BindView(R.id.rl_setting)
    RelativeLayout rlSetting;
    @BindView(R.id.ll_my_address)
    LinearLayout llMyAddress;
    @BindView(R.id.rl_msg)
    RelativeLayout rlMsg;
    @BindView(R.id.llMyFans)
    LinearLayout llMyFans;
    @BindView(R.id.llVIPCenter)
    LinearLayout llVIPCenter;
    /**
     * VIP badge: hidden when logged out, otherwise set by the member value passed to showUserInfo.
     */
    @BindView(R.id.imgVIP)
    ImageView imgVIP;
    /**
     * The four counter views are reset to "0" when logged out and filled from the User given to
     * showUserInfo.
     */
    @BindView(R.id.tvCollect)
    TextView tvCollect;
    @BindView(R.id.tvFollow)
    TextView tvFollow;
    @BindView(R.id.tvFans)
    TextView tvFans;
    @BindView(R.id.tvCard)
    TextView tvCard;
    @BindView(R.id.ll_my_wallet)
    LinearLayout llMyWallet;

    /**
     * Registers for MsgEvent delivery before the base onCreate runs; the matching unregister is in
     * onDestroy, so the subscription spans the fragment's whole life between those two callbacks.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_book;
    }

    /**
     * Order after binding: the fixed side image is circle-cropped, the presenter is asked for
     * data, the header is drawn from stored preferences, and the unread marker is set.
     */
    @Override
    protected void initView() {
        Glide.with(context).load(R.drawable.header_default_side).bitmapTransform(new jp.wasabeef.glide.transformations.CropCircleTransformation(context)).crossFade().into(imgHeaderSide);
        ((MyBookPresenter) presenter).loadData();
        refreshUserInfo();
        updateUnreadFlag(tvUnreadFlag);
    }

    /**
     * Uses AppPrefs alone, with no request. Logged in: avatar, name and sex icon come from the
     * stored User. Logged out: default images, the login prompt, a hidden VIP badge and all four
     * counters set to "0".
     */
    private void refreshUserInfo() {
        if (AppPrefs.isLogined()) {
            // A logged-in state with no stored User falls back to an empty User, so the getters
            // below always have an object to read.
            User user = null;
            if (AppPrefs.getUser() == null) {
                user = new User();
            } else {
                user = AppPrefs.getUser();
            }
            // Stays empty when the stored avatar is null or zero-length; the header_default
            // placeholder fills both images while Glide loads.
            String avaterUrl = "";
            if (user.getAvator() != null && user.getAvator().length() > 0) {
                avaterUrl = user.getAvator();
            }
            // Same source loaded twice: the background is blurred with radius 15, and the
            // foreground avatar is circle-cropped with a cross-fade.
            Glide.with(context).load(avaterUrl).placeholder(R.drawable.header_default).bitmapTransform(new BlurTransformation(context, 15)).into(imgHeaderBG);
            Glide.with(context).load(avaterUrl).placeholder(R.drawable.header_default).bitmapTransform(new jp.wasabeef.glide.transformations.CropCircleTransformation(context)).crossFade().into(imgHeader);
            // The name passes through TextUtils2.truncate with 10 as the limit before display.
            String userName = TextUtils2.truncate(user.getName(), 10);
            tvUsername.setText(userName);
            // Constant-first equals, so a null sex takes the else branch and shows the men icon;
            // only an exact "女" selects the women icon.
            if ("女".equals(user.getSex())) {
                Glide.with(context).load(R.drawable.women).into(imgSex);
            } else {
                Glide.with(context).load(R.drawable.men).into(imgSex);
            }
        } else {
            // The logged-out path uses the default drawable for both header images, with the same
            // blur and circle crop as the logged-in path.
            Glide.with(context).load(R.drawable.header_default).placeholder(R.drawable.header_default).bitmapTransform(new BlurTransformation(context, 15)).into(imgHeaderBG);
            Glide.with(context).load(R.drawable.header_default).placeholder(R.drawable.header_default).bitmapTransform(new jp.wasabeef.glide.transformations.CropCircleTransformation(context)).crossFade().into(imgHeader);
            tvUsername.setText("点击登录");
            imgVIP.setVisibility(View.GONE);
            tvCollect.setText("0");
            tvFollow.setText("0");
            tvFans.setText("0");
            tvCard.setText("0");
        }
    }

    /**
     * One handler for every clickable entry; the ids listed here must match the listeners in
     * MyBookFragment_ViewBinding and the cases below. Most entries require AppPrefs.isLogined()
     * and otherwise open LoginActivity; settings, questions and wallet open with no login check.
     */
    @OnClick({R.id.rl_user, R.id.rl_msg, R.id.rl_setting,
            R.id.ll_my_collection, R.id.ll_my_follow, R.id.llMyFans,
            R.id.ll_lib_card, R.id.ll_borrow_order, R.id.ll_my_borrow,
            R.id.ll_my_study, R.id.ll_my_stack_point, R.id.ll_my_wallet,
            R.id.llVIPCenter,
            R.id.ll_my_address, R.id.ll_take_book_door, R.id.ll_question})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_user:
                // Logged-in users go to profile editing, started with App.getContext() rather than
                // the fragment's context; everyone else goes to login.
                if (AppPrefs.isLogined()) {
                    jumpTo(App.getContext(), EditProfileActivity.class);
                } else {
                    jumpTo(context, LoginActivity.class);
                }
                break;
            case R.id.rl_msg:
                if (!AppPrefs.isLogined()) {
                    jumpTo(context, LoginActivity.class);
                } else {
                    jumpTo(context, MessageActivity.class);
                }
                break;
            case R.id.rl_setting:
                jumpTo(context, SettingActivity.class);
                break;
            case R.id.ll_my_collection:
                if (!AppPrefs.isLogined()) {
                    jumpTo(context, LoginActivity.class);
                } else {
                    jumpTo(context, MyCollectionActivity.class);
                }
                break;
            case R.id.ll_my_follow:
                if (!AppPrefs.isLogined()) {
                    jumpTo(context, LoginActivity.class);
                } else {
                    jumpTo(context, MyFollowActivity.class);
                }
                break;
            case R.id.llMyFans:
                if (!AppPrefs.isLogined()) {
                    jumpTo(context, LoginActivity.class);
                } else {
                    jumpTo(context, MyFansActivity.class);
                }
                break;
            // The library card needs both a login and a phone: a stored phone of at least one
            // character opens the card, an empty one opens BindPhoneActivity instead.
            case R.id.ll_lib_card:
                if (!AppPrefs.isLogined()) {
                    jumpTo(context, LoginActivity.class);
                } else {
                    if (AppPrefs.getUser().getPhone().length() > 0)
                        jumpTo(context, MyLibCardActivity.class);
                    else
                        jumpTo(context, BindPhoneActivity.class);
                }
                break;
            case R.id.ll_borrow_order:
                if (!AppPrefs.isLogined()) {
                    jumpTo(context, LoginActivity.class);
                } else {
                    jumpTo(context, BorrowOrderActivity.class);
                }
                break;
            case R.id.ll_my_borrow:
                if (!AppPrefs.isLogined()) {
                    jumpTo(context, LoginActivity.class);
                } else {
                    jumpTo(context, MyBorrowActivity.class);
                }
                break;
            case R.id.ll_my_study:
                if (!AppPrefs.isLogined()) {
                    jumpTo(context, LoginActivity.class);
                } else {
                    jumpTo(context, StudyActivity.class);
                }
                break;
            case R.id.ll_my_stack_point:
                if (!AppPrefs.isLogined()) {
                    jumpTo(context, LoginActivity.class);
                } else {
                    jumpTo(context, BookStackMngActivity.class);
                }
                break;
            case R.id.llVIPCenter:
                if (!AppPrefs.isLogined()) {
                    jumpTo(context, LoginActivity.class);
                } else {
                    jumpTo(context, ShareStackVIPActivity.class);
                }
                break;
            // Same phone gate as the library card: addresses open only when the stored phone is
            // non-empty.
            case R.id.ll_my_address:
                if (!AppPrefs.isLogined()) {
                    jumpTo(context, LoginActivity.class);
                } else {
                    if (AppPrefs.getUser().getPhone().length() > 0)
                        jumpTo(context, AddrMngActivity.class);
                    else
                        jumpTo(context, BindPhoneActivity.class);
                }
                break;
            case R.id.ll_take_book_door:
                if (!AppPrefs.isLogined()) {
                    jumpTo(context, LoginActivity.class);
                } else {
                    jumpTo(context, TakeBookDoorActivity.class);
                }
                break;
            // Questions, like settings and wallet, open even when logged out.
            case R.id.ll_question:
                jumpTo(context, QuestionActivity.class);
                break;
            case R.id.ll_my_wallet:
                jumpTo(context, WalletActivity.class);
                break;
        }
    }

    /**
     * Delivered on the main thread whatever thread posted the event, so views are touched
     * directly. SEX, LogoutSuccess, NICKNAME and HEADURL only redraw the header from preferences;
     * LoginSuccess also reloads data and may require a phone binding; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MsgEvent event) {
        switch (event.type) {
            case MsgEvent.SEX:
            case MsgEvent.LogoutSuccess:
            case MsgEvent.NICKNAME:
            case MsgEvent.HEADURL:
                refreshUserInfo();
                break;
            case MsgEvent.LoginSuccess:
                refreshUserInfo();
                // The header is redrawn at once, while the reload is posted 1000 ms later on a
                // Handler created on the main thread; the Runnable reaches the presenter through
                // the outer fragment's field.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((MyBookPresenter) MyBookFragment.this.presenter).loadData();
                    }
                }, 1000);
                // A login whose stored phone is empty then opens BindPhoneActivity; the reload
                // scheduled above still runs.
                if (AppPrefs.getUser().getPhone().length() <= 0)
                    jumpTo(context, BindPhoneActivity.class);
                break;
            // Re-evaluates the unread marker from AppConfig.downloadState.
            case MsgEvent.MsgUnreadNum:
                updateUnreadFlag(tvUnreadFlag);
                break;
            default:
                break;
        }
    }

    /**
     * Base teardown runs first, then the registration from onCreate is removed so the bus no
     * longer holds this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any downloadState above zero shows the marker, e.g. 3 gives VISIBLE, while 0 or a negative
     * value gives GONE, which also frees its layout space.
     */
    private void updateUnreadFlag(View view) {
        view.setVisibility(AppConfig.downloadState > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Each counter's getter value becomes text by string concatenation, so a count of 12 is shown
     * as "12".
     */
    @Override
    public void showUserInfo(User userInfo) {
        tvCollect.setText("" + userInfo.getCollect());
        tvFollow.setText(""+userInfo.getFollowing());
        tvFans.setText("" + userInfo.getFollowed());
        tvCard.setText("" + userInfo.getCard());

        // Member 1 shows the badge and 0 hides it; any other value leaves the badge as it was.
        if (userInfo.getMember() == 1)
            imgVIP.setVisibility(View.VISIBLE);
        else if (userInfo.getMember() == 0)
            imgVIP.setVisibility(View.GONE);
    }
}
