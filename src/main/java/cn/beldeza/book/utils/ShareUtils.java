/*
 * Wraps ShareSDK for third-party login and one-key sharing. login() stores the user, callback and
 * platform in static fields, then either reports an already valid authorization at once or starts
 * an authorization request whose result arrives in authListener. On success, saveUserInfo copies
 * the platform's account data into the shared user and persists it through AppPrefs.setUser. Each
 * outcome reaches LoginCallback as a STATE_ constant. Because this state is static, a second login
 * before the first completes replaces the user and callback that the first will report to.
 */
package cn.beldeza.book.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.beldeza.book.R;
import cn.beldeza.book.module.bean.User;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;

public class ShareUtils {

	/**
	 * Signs out of the two login platforms by removing their stored authorization, only where that
	 * authorization is currently valid.
	 */
	public static void removeAuthAccounts() {
		Platform qq = ShareSDK.getPlatform(QQ.NAME);
		if (qq.isAuthValid())
			qq.removeAccount(true);

		Platform wx = ShareSDK.getPlatform(Wechat.NAME);
		if (wx.isAuthValid())
			wx.removeAccount(true);
	}

	private static User currentUser;
	private static Platform platform;
	private static LoginCallback callback;

	/**
	 * Shared by every login; it reads the static fields as they are when the SDK calls back, not
	 * as they were when the request started.
	 */
	private static PlatformActionListener authListener = new PlatformActionListener() {
		@Override
		public void onComplete(Platform platform, int action,
				HashMap<String, Object> hashMap) {
			Log.e("platformActionListener", "hashMap:" + hashMap.toString());
			if (currentUser == null) {
				currentUser = new User();
			}
			// Only the city is taken from the returned user map here; the other fields come from
			// the platform database in saveUserInfo.
			if (hashMap.containsKey("city")) {
				currentUser.setCity(hashMap.get("city").toString());
			}
			saveUserInfo();
			if (callback != null) {
				callback.onResult(LoginCallback.STATE_SUCCESS, currentUser);
			}
		}

		@Override
		public void onError(Platform platform, int action, Throwable throwable) {
			int state = LoginCallback.STATE_ERROR;
			// The exception is matched by its text: a missing chat client becomes STATE_UNINSTALL
			// and any other error STATE_ERROR, each reported with a null user.
			if (throwable.toString().contains("WechatClientNotExistException")) {
				state = LoginCallback.STATE_UNINSTALL;
			}
			if (callback != null) {
				callback.onResult(state, null);
			}
			Log.e("错误", throwable.toString());
		}

		@Override
		public void onCancel(Platform platform, int action) {
			if (callback != null) {
				callback.onResult(LoginCallback.STATE_CANCEL, null);
			}
		}
	};

	public static void login(String pname, User user, LoginCallback lc) {
		// A null user is replaced so saveUserInfo has an object to fill.
		currentUser = user == null ? new User() : user;
		callback = lc;

		platform = ShareSDK.getPlatform(pname);
		// When the platform already holds a valid authorization, nothing is requested and the
		// stored account is reported to lc.
		if (!platform.isAuthValid()) {
			platform.SSOSetting(false);
			platform.setPlatformActionListener(authListener);
			platform.showUser(null);
		} else {
			saveUserInfo();
			if (callback != null) {
				callback.onResult(LoginCallback.STATE_SUCCESS, currentUser);
			}
		}
	}

	/**
	 * 对微信或qq用户登陆成功后，保存用信息
	 */
	private static void saveUserInfo() {
		if (platform.isAuthValid()) {
			String strUserInfo = "\n用户unionid："
					+ platform.getDb().get("unionid");
			strUserInfo += "\n用户ID：" + platform.getDb().getUserId();
			strUserInfo += "\n用户昵称：" + platform.getDb().getUserName();
			strUserInfo += "\n用户头像：" + platform.getDb().getUserIcon();
			strUserInfo += "\n用户头像：" + platform.getDb().getUserGender();
			strUserInfo += "\n用户头像：" + platform.getDb().getPlatformNname();
			String unionId = platform.getDb().get("unionid");
			String token = platform.getDb().getToken();
			String userId = platform.getDb().getUserId();
			String userName = platform.getDb().getUserName();
			String userIcon = platform.getDb().getUserIcon();
			String userSex = platform.getDb().getUserGender();
			String pname = platform.getDb().getPlatformNname();
			if (currentUser == null) {
				currentUser = new User();
			}
			// Falls back to the platform user ID when the platform gives no union ID, so the key
			// is empty only if both are.
			currentUser
					.setUnionId(TextUtils.isEmpty(unionId) ? userId : unionId);
			currentUser.setToke(token);
			currentUser.setId(userId);
			currentUser.setName(userName);
			// 设置男女
			if (userSex.toUpperCase().equals("F")) {
				currentUser.setSex("女");
			}
			else if (userSex.toUpperCase().equals("M")) {
				currentUser.setSex("男");
			}
			else if (userSex.toUpperCase().equals("U")) {
				currentUser.setSex("保密");
			}
			else {
				currentUser.setSex("保密");
			}
			currentUser.setAvator(userIcon);
			// 第三方用户类型
			if (pname.equals("QQ")) {
				currentUser.setUnionType("3");
			}
			else if (pname.equals("Wechat")) {
				currentUser.setUnionType("1");
			}
			AppPrefs.setUser(currentUser);

			Log.e("ShareUtils", strUserInfo);
		}
	}

	public static void share(Context conext ,String ISBN,String imgUrl,String shareTitle ,String shareText,String platform) {
		OnekeyShare oks = new OnekeyShare();
		String confirmUrl = "";
		// The chat targets get one detail-page path and every other platform the other; the ISBN
		// is appended as given, and the same link serves as title link and content link.
		if (platform.equals(Wechat.NAME) || platform.equals(WechatMoments.NAME)) {
			confirmUrl = "http://wxsite.bookshare.example/index.php?r=book/book/detail&isbn="
					+ ISBN;
		} else {
			confirmUrl = "http://wxsite.bookshare.example/index.php?r=public/book-detail&isbn="
					+ ISBN;
		}
		oks.setImageUrl(imgUrl);
		oks.setTitleUrl(confirmUrl);
		oks.setUrl(confirmUrl);
		oks.setText(shareText);
		oks.setTitle(shareTitle);
		oks.setSite(conext.getString(R.string.app_name));
		oks.setSiteUrl("http://www.bookshare.example");
		oks.setPlatform(platform);
		oks.show(conext);
	}

	public interface LoginCallback {
		int STATE_SUCCESS = 0;
		int STATE_ERROR = 1;
		int STATE_CANCEL = 2;
		int STATE_UNINSTALL = 3;

		void onResult(int state, User user);
	}
}
