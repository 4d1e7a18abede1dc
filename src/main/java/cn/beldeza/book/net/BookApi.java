/*
 * Builds JSON request bodies for a remote book-lending API and posts them through NetRequest, with
 * one static method per remote operation plus a helper that reads the device's IPv4 address. The
 * class is abstract and holds no fields, so no call depends on another having run first. Each
 * request method builds a header with the operation name, a signature from
 * CommonUtils.buildSignature over that name and a ck value, source MobileApp and version 2.0, and
 * then a data object with the operation's fields. One group copies String-only HashMaps into
 * JSONObjects and hands header and data to CommonUtils.packJson; the other group puts values
 * directly and nests them under the keys header and data inside a try that catches JSONException.
 * The body is posted to AppConfig.baseUrl plus a path such as /v2/api/user or /v2/api/order, and
 * the caller hears back only through the ResponseCallback, because every request method returns
 * void.
 */
package cn.beldeza.book.net;

import android.util.Log;

import cn.beldeza.book.config.AppConfig;
import cn.beldeza.book.gsonbean.StudyBookDelBean;
import cn.beldeza.book.module.bean.Book;
import cn.beldeza.book.module.bean.BookAgency;
import cn.beldeza.book.module.bean.LibCard;
import cn.beldeza.book.module.bean.Msg;
import cn.beldeza.book.module.bean.Receiver;
import cn.beldeza.book.utils.CommonUtils;

import com.lzy.okgo.cache.CacheMode;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description：接口存取类
 */

public abstract class BookApi {
    /**
     * 用户登录
     *
     * @param phone    手机号码
     * @param password 密码
     */
    public static void loginByPassword(String phone, String password, ResponseCallback callback) {
        // ck is empty before any login exists; the same variable supplies both the signature input
        // and data.ck, so the header and the body always agree on it.
        String ck = "";
        String method = "login_by_pwd";
        String source = "MobileApp";
        String version = "2.0";
        // The literal equals the method variable, so the signature is derived from the same
        // operation name that the header carries.
        String signature = CommonUtils.buildSignature("login_by_pwd", ck);

        // The header is collected in a HashMap and then copied into a JSONObject; the Map
        // constructor declares no checked JSONException, which is why this map-style method has no
        // try block.
        Map<String, String> mapHeader = new HashMap<>();
        mapHeader.put("method", method);
        mapHeader.put("signature", signature);
        mapHeader.put("source", source);
        mapHeader.put("version", version);
        JSONObject header = new JSONObject(mapHeader);

        // The login fields go in a String map, so every value must already be text; ck, phone and
        // password are the only keys sent.
        Map<String, String> mapData = new HashMap<>();
        mapData.put("ck", ck);
        mapData.put("phone", phone);
        mapData.put("password", password);
        JSONObject data = new JSONObject(mapData);

        //封装
        JSONObject jsonObject = CommonUtils.packJson(header, data);
        // The packed body goes to the user endpoint through postJsonFast; nothing is returned, and
        // success or failure reaches the caller only through callback.
        NetRequest.postJsonFast(AppConfig.baseUrl + "/v2/api/user", "", jsonObject, callback);
    }

    /**
     * 发送注册或密码重置验证码(vcode)短信
     *
     * @param phone 手机号码
     */
    public static void sendVerifyCode(String phone, ResponseCallback callback) {
        // Like the other pre-login calls, ck is an empty local that feeds both the signature and
        // data.ck.
        String ck = "";
        String method = "send_verifycode";
        String source = "MobileApp";
        String version = "2.0";
        String signature = CommonUtils.buildSignature(method, ck);

        Map<String, String> mapHeader = new HashMap<>();
        mapHeader.put("method", method);
        mapHeader.put("signature", signature);
        mapHeader.put("source", source);
        mapHeader.put("version", version);
        JSONObject header = new JSONObject(mapHeader);

        // No field tells registration apart from password reset; the body carries only ck and
        // phone under method send_verifycode.
        Map<String, String> mapData = new HashMap<>();
        mapData.put("ck", ck);
        mapData.put("phone", phone);
        JSONObject data = new JSONObject(mapData);

        //封装
        JSONObject jsonObject = CommonUtils.packJson(header, data);
        // Posts to the message endpoint, not the user endpoint; checkVerifyCode uses the same path
        // and differs only in its method name and the extra vcode field.
        NetRequest.postJsonFast(AppConfig.baseUrl + "/v2/api/message", "", jsonObject, callback);
    }

    /**
     * 检查验证码是否有效
     *
     * @param phone 手机号码
     * @param vcode 短信验证码
     */
    public static void checkVerifyCode(String phone, String vcode, ResponseCallback callback) {
        // Empty ck again, shared by the signature and the data map so the two stay identical.
        String ck = "";
        String method = "check_verify_code";
        String source = "MobileApp";
        String version = "2.0";
        String signature = CommonUtils.buildSignature(method, ck);

        Map<String, String> mapHeader = new HashMap<>();
        mapHeader.put("method", method);
        mapHeader.put("signature", signature);
        mapHeader.put("source", source);
        mapHeader.put("version", version);
        JSONObject header = new JSONObject(mapHeader);

        // phone and vcode travel side by side, so the code is checked together with the number it
        // was sent to, on the same message endpoint that sendVerifyCode uses.
        Map<String, String> mapData = new HashMap<>();
        mapData.put("ck", ck);
        mapData.put("phone", phone);
        mapData.put("vcode", vcode);
        JSONObject data = new JSONObject(mapData);

        //封装
        JSONObject jsonObject = CommonUtils.packJson(header, data);
        // The reply about whether the code is valid comes back only through callback; this method
        // does not interpret it.
        NetRequest.postJsonFast(AppConfig.baseUrl + "/v2/api/message", "", jsonObject, callback);
    }

    /**
     * 检查用户是否存在
     *
     * @param phone 手机号码
     */
    public static void checkUser(String phone, ResponseCallback callback) {
        // The locals are declared in a different order from the neighbouring methods (ck last),
        // but the values match: empty ck for both the signature and the data.
        String method = "check_user";
        String source = "MobileApp";
        String version = "2.0";
        String ck = "";
        String signature = CommonUtils.buildSignature(method, ck);

        Map<String, String> mapHeader = new HashMap<>();
        mapHeader.put("method", method);
        mapHeader.put("signature", signature);
        mapHeader.put("source", source);
        mapHeader.put("version", version);
        JSONObject header = new JSONObject(mapHeader);

        // The phone number is the only lookup key; the caller learns whether the account exists
        // only from the reply handed to callback.
        Map<String, String> mapData = new HashMap<>();
        mapData.put("ck", ck);
        mapData.put("phone", phone);
        JSONObject data = new JSONObject(mapData);

        //封装
        JSONObject jsonObject = CommonUtils.packJson(header, data);
        // Shares the user endpoint with login, registration and password reset; the header's
        // method field is what separates these operations in the body.
        NetRequest.postJsonFast(AppConfig.baseUrl + "/v2/api/user", "", jsonObject, callback);
    }

    /**
     * 短信验证码注册
     *
     * @param phone      手机号码
     * @param vcode      验证码
     * @param password   密码
     * @param regionCode 区域编码
     */
    public static void registerByVcode(String phone, String vcode, String password, String regionCode, ResponseCallback callback) {
        // Registration also starts with an empty ck, used for both the signature and data.ck.
        String ck = "";
        String method = "register_by_vcode";
        String source = "MobileApp";
        String version = "2.0";
        String signature = CommonUtils.buildSignature(method, ck);

        Map<String, String> mapHeader = new HashMap<>();
        mapHeader.put("method", method);
        mapHeader.put("signature", signature);
        mapHeader.put("source", source);
        mapHeader.put("version", version);
        JSONObject header = new JSONObject(mapHeader);

        // Five data fields are sent; the regionCode argument goes under the all-lower-case key
        // regioncode, the same key the book queries use.
        Map<String, String> mapData = new HashMap<>();
        mapData.put("ck", ck);
        mapData.put("phone", phone);
        mapData.put("vcode", vcode);
        mapData.put("password", password);
        mapData.put("regioncode", regionCode);
        JSONObject data = new JSONObject(mapData);

        //封装
        JSONObject jsonObject = CommonUtils.packJson(header, data);
        // Posts to the user endpoint; the vcode sent here is the one delivered by sendVerifyCode.
        NetRequest.postJsonFast(AppConfig.baseUrl + "/v2/api/user", "", jsonObject, callback);
    }

    /**
     * 忘记密码,重置新密码
     *
     * @param phone  手机号码
     * @param newPwd 新密码
     */
    public static void forgetPassword(String phone, String newPwd, ResponseCallback callback) {
        // Password reset is unauthenticated in this body: ck is empty for both the signature and
        // the data.
        String ck = "";
        String method = "forget_pwd";
        String source = "MobileApp";
        String version = "2.0";
        String signature = CommonUtils.buildSignature(method, ck);

        Map<String, String> mapHeader = new HashMap<>();
        mapHeader.put("method", method);
        mapHeader.put("signature", signature);
        mapHeader.put("source", source);
        mapHeader.put("version", version);
        JSONObject header = new JSONObject(mapHeader);

        // The new password goes under new_pwd, and no vcode field is included; checkVerifyCode is
        // the separate call in this class that sends phone plus vcode.
        Map<String, String> mapData = new HashMap<>();
        mapData.put("ck", ck);
        mapData.put("phone", phone);
        mapData.put("new_pwd", newPwd);
        JSONObject data = new JSONObject(mapData);

        //封装
        JSONObject jsonObject = CommonUtils.packJson(header, data);
        // Same user endpoint as the other account calls; the outcome is reported only through
        // callback.
        NetRequest.postJsonFast(AppConfig.baseUrl + "/v2/api/user", "", jsonObject, callback);
    }

    /**
     * 短信验证码登录
     *
     * @param ck    授权码
     * @param phone 手机号码
     * @param vcode 验证码
     */
    public static void loginByVcode(String ck, String phone, String vcode, ResponseCallback callback) {
        // Unlike the other login calls, ck comes from the caller, and that value feeds both
        // buildSignature and data.ck, so header and body agree on it.
        String method = "login_by_vcode";
        String source = "MobileApp";
        String version = "2.0";
        String signature = CommonUtils.buildSignature(method, ck);

        Map<String, String> mapHeader = new HashMap<>();
        mapHeader.put("method", method);
        mapHeader.put("signature", signature);
        mapHeader.put("source", source);
        mapHeader.put("version", version);
        JSONObject header = new JSONObject(mapHeader);

        // phone and vcode identify the login; the caller's ck is repeated in the data so it
        // matches the value the signature was built from.
        Map<String, String> mapData = new HashMap<>();
        mapData.put("ck", ck);
        mapData.put("phone", phone);
        mapData.put("vcode", vcode);
        JSONObject data = new JSONObject(mapData);

        //封装
        JSONObject jsonObject = CommonUtils.packJson(header, data);
        // Posted to the user endpoint like loginByPassword; only the method name and the fields
        // differ.
        NetRequest.postJsonFast(AppConfig.baseUrl + "/v2/api/user", "", jsonObject, callback);
    }

    /**
     * 第三方平台登录
     *
     * @param openId    第三方唯一标识
     * @param nickName  昵称
     * @param sex       性别
     * @param avatarUrl 头像地址
     * @param city      所属城市
     * @param type      第三方平台标识
     * @param callback  回调函数
     */
    public static void unionLogin(String openId, String nickName, String sex, String avatarUrl, String city, String type, ResponseCallback callback) {
        // ck is empty here as in the other login calls and feeds both the signature and the data.
        String ck = "";
        String method = "union_login";
        String source = "MobileApp";
        String version = "2.0";
        String signature = CommonUtils.buildSignature(method, ck);

        // This method builds the outer body by hand instead of calling packJson, because data
        // holds a nested object (union_infos), which the String-valued maps used elsewhere cannot
        // carry.
        try {
            Map<String, String> mapHeader = new HashMap<>();
            mapHeader.put("method", method);
            mapHeader.put("signature", signature);
            mapHeader.put("source", source);
            mapHeader.put("version", version);
            JSONObject header = new JSONObject(mapHeader);

            // The profile from the other platform is grouped under union_infos: openId becomes
            // union_id, type becomes union_type, and avatarUrl goes under the key avator exactly
            // as spelled.
            Map<String, String> mapUnionInfos = new HashMap<>();
            mapUnionInfos.put("union_id", openId);
            mapUnionInfos.put("nickname", nickName);
            mapUnionInfos.put("sex", sex);
            mapUnionInfos.put("avator", avatarUrl);
            mapUnionInfos.put("city", city);
            mapUnionInfos.put("union_type", type);
            JSONObject unionInfos = new JSONObject(mapUnionInfos);

            // data has just two keys, ck and the nested union_infos object; the header sits beside
            // it under header in the outer object.
            JSONObject data = new JSONObject();
            data.put("ck", ck);
            data.put("union_infos", unionInfos);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("header", header);
            jsonObject.put("data", data);
            Log.d("beldeza-unionLogin", "unionLogin===\n" + jsonObject.toString());
            // Posted to the user endpoint only after every put has succeeded; if any put throws,
            // the catch below runs and this line is skipped.
            NetRequest.postJsonFast(AppConfig.baseUrl + "/v2/api/user", "", jsonObject, callback);

        } catch (JSONException e) {
            // The JSONException is only printed: nothing is posted and callback is never invoked,
            // so a caller waiting on it gets no reply.
            e.printStackTrace();
        }
    }

    /**
     * 书籍搜索查询
     *
     * @param userId     用户Id
     * @param regionCode 区域编码
     * @param pages      页码
     * @param pageNums   每页数量
     * @param type       搜索类型
     * @param keyword    关键字信息
     * @param libNo      图书馆编号
     * @param callback   回调函数
     */
    public static void searchBooks(String userId, String regionCode, int pages, int pageNums, int type, String keyword, String libNo, ResponseCallback callback) {
        // From here the methods put values into JSONObject directly rather than copying maps,
        // which is why they wrap the build in a try for JSONException.
        String method = "book_query";
        String source = "MobileApp";
        String version = "2.0";
        // The signature is built over an empty ck literal, and data.ck is a separate empty
        // literal; if one is ever changed the other must change with it to keep header and body
        // consistent.
        String signature = CommonUtils.buildSignature(method, "");

        try {
            // The header keys are the same four the map-style methods use: method, signature,
            // source and version.
            JSONObject header = new JSONObject();
            header.put("method", method);
            header.put("signature", signature);
            header.put("source", source);
            header.put("version", version);

            // The numeric arguments are turned into text with + "", so page 2 with 20 per page and
            // search type 1 go out as "2", "20" and "1", not as JSON numbers.
            JSONObject data = new JSONObject();
            data.put("ck", "");
            data.put("user_id", userId);
            data.put("regioncode", regionCode);
            data.put("page", pages + "");
            data.put("page_nums", pageNums + "");
            data.put("search_type", type + "");
            // keyword and libNo are sent as given; JSONObject.put removes a key when the value is
            // null, so a null keyword or libNo leaves that key out of the body.
            data.put("keyword", keyword);
            data.put("lib_no", libNo);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("header", header);
            jsonObject.put("data", data);
            Log.d("beldeza-bookSearch", "bookSearch:\n" + AppConfig.baseUrl + "/v2/api/book" + jsonObject.toString());
            // Unlike most methods in this class, this one posts through NetRequest.postJson rather
            // than postJsonFast.
            NetRequest.postJson(AppConfig.baseUrl + "/v2/api/book", "", jsonObject, callback);
        } catch (JSONException e) {

            // On a JSONException the search is not sent and callback never fires.
            e.printStackTrace();
        }
    }

    /**
     * 书籍详情查询
     *
     * @param userId   用户Id
     * @param isbn     标准编号
     * @param callback 回调函数
     */
    public static void getBookDetail(String userId, String isbn, ResponseCallback callback) {
        // Detail lookup uses an empty ck for both the signature and data.ck.
        String method = "book_detail";
        String source = "MobileApp";
        String version = "2.0";
        String signature = CommonUtils.buildSignature(method, "");

        try {
            JSONObject header = new JSONObject();
            header.put("method", method);
            header.put("signature", signature);
            header.put("source", source);
            header.put("version", version);

            // The book is identified by ISBN alone; user_id is sent beside it, and a null userId
            // drops that key because put removes null values.
            JSONObject data = new JSONObject();
            data.put("ck", "");
            data.put("user_id", userId);
            data.put("isbn", isbn);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("header", header);
            jsonObject.put("data", data);
            Log.d("beldeza-okgo", "bookDetail:\n" + AppConfig.baseUrl + "/v2/api/book" + jsonObject.toString());
            // Goes to the book endpoint through postJsonFast, unlike searchBooks which uses
            // postJson on the same path.
            NetRequest.postJsonFast(AppConfig.baseUrl + "/v2/api/book", "", jsonObject, callback);
        } catch (JSONException e) {
            // Printed only; no request is made and the callback stays silent.
            e.printStackTrace();
        }
    }

    /**
     * 书籍评论列表
     *
     * @param userId   用户Id
     * @param isbn     标准编号
     * @param pageNums 每页数量
     * @param page     页码
     * @param callback 回调函数
     */
    public static void getCommentList(String userId, String isbn, int pageNums, int page, ResponseCallback callback) {
        // Uses the fixed ck literal 123332 for both the signature and data.ck, as the other
        // comment calls and some order calls do, instead of an empty ck.
        String method = "comment_list";
        String signature = CommonUtils.buildSignature(method, "123332");

        try {
            JSONObject header = new JSONObject();
            header.put("method", method);
            header.put("signature", signature);
            header.put("source", "MobileApp");
            header.put("version", "2.0");

            // page_nums and page are put as ints, so they serialize as JSON numbers, for example
            // 10 and 1, unlike searchBooks which sends paging values as strings.
            JSONObject data = new JSONObject();
            data.put("ck", "123332");
            data.put("user_id", userId);
            data.put("isbn", isbn);
            data.put("page_nums", pageNums);
            data.put("page", page);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("header", header);
            jsonObject.put("data", data);
            // Comment calls share the /v2/api/comment path; this one sends no debug log before
            // posting.
            NetRequest.postJsonFast(AppConfig.baseUrl + "/v2/api/comment", "", jsonObject, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 点赞评论
     *
     * @param userId    用户Id
     * @param commentId 评论id
     * @param callback  回调函数
     */
    public static void praiseComment(String userId, String commentId, ResponseCallback callback) {
        // The fixed ck literal 123332 is used for both the signature and the data, matching
        // getCommentList and addComment.
        String method = "praisecomment";
        String signature = CommonUtils.buildSignature(method, "123332");
        try {
            JSONObject header = new JSONObject();
            header.put("method", method);
            header.put("signature", signature);
            header.put("source", "MobileApp");
            header.put("version", "2.0");

            // The target is named only by comment_id, with user_id sent beside it.
            JSONObject data = new JSONObject();
            data.put("ck", "123332");
            data.put("user_id", userId);
            data.put("comment_id", commentId);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("header", header);
            jsonObject.put("data", data);
            Log.d("beldeza-praisecomment", "praisecomment:\n" + AppConfig.baseUrl + "/v2/api/comment" + jsonObject.toString());
            // Posted to the comment endpoint after the body is logged.
            NetRequest.postJsonFast(AppConfig.baseUrl + "/v2/api/comment", "", jsonObject, callback);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加评论
     *
     * @param userId     用户Id
     * @param isbn       isbn
     * @param createTime 评论时间
     * @param content    评论内容
     * @param star       评分
     * @param callback   回调函数
     */
    public static void addComment(String userId, String isbn, int createTime, String content, int star, ResponseCallback callback) {
        // Same fixed ck literal as the other comment calls, used for both the signature and
        // data.ck.
        String method = "addcomment";
        String signature = CommonUtils.buildSignature(method, "123332");
        try {
            JSONObject header = new JSONObject();
            header.put("method", method);
            header.put("signature", signature);
            header.put("source", "MobileApp");
            header.put("version", "2.0");

            // Argument names map to different keys: createTime goes under create_at and star under
            // score, both as JSON numbers, and content goes under comment.
            JSONObject data = new JSONObject();
            data.put("ck", "123332");
            data.put("user_id", userId);
            data.put("isbn", isbn);
            data.put("create_at", createTime);
            data.put("comment", content);
            data.put("score", star);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("header", header);
            jsonObject.put("data", data);
            Log.d("beldeza-addcomment", "addcomment:\n" + AppConfig.baseUrl + "/v2/api/comment" + jsonObject.toString());
            // The new comment is posted to the same comment endpoint that getCommentList reads
            // from.
            NetRequest.postJsonFast(AppConfig.baseUrl + "/v2/api/comment", "", jsonObject, callback);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加书籍到清单中
     *
     * @param cityID    城市ID
     * @param userID    用户ID
     * @param libID     图书馆编号
     * @param number    条码号
     * @param isbn      isbn
     * @param bibID     编目号
     * @param bookName  书籍名称
     * @param author    作者
     * @param imgUrl    图片URL
     * @param callNo    索取号
     * @param callback  回调函数
     */
    public static void addBookToBag(String cityID, String userID, String libID, String number, String isbn,
                                    String bibID, String bookName, String author, String imgUrl, String callNo, ResponseCallback callback) {
        // Adding to the bag uses the fixed ck literal 123332 for both the signature and the data,
        // unlike queryBags and editBags which use an empty ck.
        String method = "bags_add_book";
        String signature = CommonUtils.buildSignature(method, "123332");
        try {
            JSONObject header = new JSONObject();
            header.put("method", method);
            header.put("signature", signature);
            header.put("source", "MobileApp");
            header.put("version", "2.0");

            // Argument names map to different keys: cityID to city, libID to lib_no, bibID to
            // bib_no, bookName to book_name, imgUrl to img and callNo to call_no; number and isbn
            // keep their names.
            JSONObject data = new JSONObject();
            data.put("ck", "123332");
            data.put("city", cityID);
            data.put("user_id", userID);
            data.put("lib_no", libID);
            data.put("number", number);
            data.put("isbn", isbn);
            data.put("bib_no", bibID);
            data.put("book_name", bookName);
            data.put("author", author);
            data.put("img", imgUrl);
            data.put("call_no", callNo);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("header", header);
            jsonObject.put("data", data);

            Log.d("beldeza-addBookToBag", "===addBookToBag===:\n" + AppConfig.baseUrl + "/v2/api/order" + jsonObject.toString());
            // Like searchBooks, this posts through postJson rather than postJsonFast, here to the
            // order endpoint.
            NetRequest.postJson(AppConfig.baseUrl + "/v2/api/order", "", jsonObject, callback);

        } catch (JSONException e) {
            // On failure the bag is not changed remotely and callback is never called.
            e.printStackTrace();
        }
    }

    /**
     * 获取清单列表
     *
     * @param cityId   城市Id
     * @param userId   用户Id
     * @param page     页码
     * @param pageNums 每页数量
     * @param callback 回调函数
     */
    public static void queryBags(String cityId, String userId, int page, int pageNums, ResponseCallback callback) {
        // Bag listing uses an empty ck, shared by the signature and data.ck.
        String method = "bags_query";
        String ck = "";
        String signature = CommonUtils.buildSignature(method, ck);

        Map<String, String> mapHeader = new HashMap<>();
        mapHeader.put("method", method);
        mapHeader.put("signature", signature);
        mapHeader.put("source", "MobileApp");
        mapHeader.put("version", "2.0");
        JSONObject header = new JSONObject(mapHeader);

        // The data map holds only Strings, so page and pageNums are concatenated to text; page 1
        // with 20 per page sends "1" and "20".
        Map<String, String> mapData = new HashMap<>();
        mapData.put("ck", ck);
        mapData.put("city", cityId);
        mapData.put("user_id", userId);
        mapData.put("page", page + "");
        mapData.put("page_nums", pageNums + "");
        JSONObject data = new JSONObject(mapData);

        //封装
        JSONObject jsonObject = CommonUtils.packJson(header, data);
        Log.d("beldeza-okgo", "queryBagInfos:\n" + AppConfig.baseUrl + "/v2/api/comment" + jsonObject.toString());
        // The bag list is fetched from the order endpoint with postJsonFast.
        NetRequest.postJsonFast(AppConfig.baseUrl + "/v2/api/order", "", jsonObject, callback);
    }

    /**
     * 获取联系人列表
     *
     * @param userId   用户Id
     * @param callback 回调函数
     */
    public static void getLinkMen(String userId, ResponseCallback callback) {

        // Contact listing needs only the user id, with an empty ck for both the signature and the
        // data.
        String method = "order_user";
        String ck = "";
        String signature = CommonUtils.buildSignature(method, ck);
        try {
            JSONObject header = new JSONObject();
            header.put("method", method);
            header.put("signature", signature);
            header.put("source", "MobileApp");
            header.put("version", "2.0");

            // The body holds just ck and user_id.
            JSONObject data = new JSONObject();
            data.put("ck", ck);
            data.put("user_id", userId);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("header", header);
            jsonObject.put("data", data);

            Log.d("beldeza-okgo", "linkMan:\n" + AppConfig.baseUrl + "/v2/api/order" + jsonObject.toString());
            // Posted to the order endpoint, the same path editLinkMan uses to change contacts.
            NetRequest.postJsonFast(AppConfig.baseUrl + "/v2/api/order", "", jsonObject, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 联系人操作
     *
     * @param userId        用户Id
     * @param contactId     联系人Id
     * @param phoneNum      手机号码
     * @param userName      用户名称
     * @param operationType 操作类型
     * @param flag          标记
     * @param callback      回调函数
     */
    public static void editLinkMan(String userId, String contactId, String phoneNum, String userName, int operationType, int flag,
                                   ResponseCallback callback) {

        // Empty ck feeds both buildSignature and data.ck.
        String method = "order_user_edit";
        String ck = "";
        String signature = CommonUtils.buildSignature(method, ck);
        try {
            JSONObject header = new JSONObject();
            header.put("method", method);
            header.put("signature", signature);
            header.put("source", "MobileApp");
            header.put("version", "2.0");

            // operationType goes under operate and flag under flag, both as JSON numbers;
            // contactId is put last, and a null contactId leaves out contact_id because put
            // removes null values.
            JSONObject data = new JSONObject();
            data.put("ck", ck);
            data.put("user_id", userId);
            data.put("phone", phoneNum);
            data.put("user_name", userName);
            data.put("operate", operationType);
            data.put("flag", flag);
            data.put("contact_id", contactId);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("header", header);
            jsonObject.put("data", data);

            Log.d("beldeza-okgo", "linkManEdit:\n" + AppConfig.baseUrl + "/v2/api/order" + jsonObject.toString());
            // Every contact change, whatever its operate value, goes through this single
            // order-endpoint call.
            NetRequest.postJsonFast(AppConfig.baseUrl + "/v2/api/order", "", jsonObject, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 批量编辑清单中的图书
     *
     * @param cityId       城市id
     * @param userId       用户Id
     * @param isOperator   操作模式
     * @param agencyBeans  机构
     * @param callback     回调函数
     */
    public static void editBags(String cityId, String userId, int isOperator, List<BookAgency> agencyBeans,
                                ResponseCallback callback) {

        // Empty ck is used for both the signature and the data.
        String method = "bags_edit";
        String ck = "";
        String signature = CommonUtils.buildSignature(method, ck);
        // A null or empty agency list returns without posting anything, so callback is never
        // invoked and the caller must not wait on it in that case.
        if (agencyBeans != null && agencyBeans.size() > 0) {
            try {
                JSONObject header = new JSONObject();
                header.put("method", method);
                header.put("signature", signature);
                header.put("source", "MobileApp");
                header.put("version", "2.0");

                JSONObject data = new JSONObject();
                data.put("ck", ck);
                data.put("city", cityId);
                data.put("user_id", userId);
                // isOperator is sent under the key mode as a JSON number.
                data.put("mode", isOperator);

                // One JSON entry per agency: lib_no plus two parallel arrays, where isbns[k] and
                // bibs[k] come from the same book k, so both loops must walk the books in the same
                // order.
                JSONArray jsonArrayBook = new JSONArray();
                for (int i = 0; i < agencyBeans.size(); i++) {
                    JSONObject jsonObjectBook = new JSONObject();
                    jsonObjectBook.put("lib_no", agencyBeans.get(i).getLibraryId());
                    // An agency with null or empty books is skipped: its object is built but never
                    // added. For example, agencies L1 with books A and B and L2 with none give
                    // books = [{lib_no: L1, isbns: [A.isbn, B.isbn], bibs: [A.bibno, B.bibno]}].
                    if (agencyBeans.get(i).getBooks() != null && agencyBeans.get(i).getBooks().size() > 0) {
                        JSONArray jsonArrayBooks = new JSONArray();
                        for (int j = 0; j < agencyBeans.get(i).getBooks().size(); j++) {
                            jsonArrayBooks.put(agencyBeans.get(i).getBooks().get(j).getIsbn());
                        }
                        jsonObjectBook.put("isbns", jsonArrayBooks);

                        JSONArray jsonArrayBibs = new JSONArray();
                        for (int j = 0; j < agencyBeans.get(i).getBooks().size(); j++) {
                            jsonArrayBibs.put(agencyBeans.get(i).getBooks().get(j).getBibno());
                        }

                        jsonObjectBook.put("bibs", jsonArrayBibs);
                        jsonArrayBook.put(jsonObjectBook);
                    }
                }
                // If no agency had books, books is an empty array and the request is still posted.
                data.put("books", jsonArrayBook);

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("header", header);
                jsonObject.put("data", data);
                Log.d("beldeza-okgo", "bagsEdit:\n" + AppConfig.baseUrl + "/v2/api/order" + jsonObject.toString());
                // Reached only with a non-empty agency list; the edit goes to the order endpoint.
                NetRequest.postJsonFast(AppConfig.baseUrl + "/v2/api/order", "", jsonObject, callback);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 完成订单信息的加载
     *
     * @param cityId     城市ID
     * @param userId     用户ID
     * @param libIdList  机构Ids
     * @param callback   回调函数
     */
    public static void getOrderDefaultMessage(String cityId, String userId, String libIdList,
                                              ResponseCallback callback) {
        // Empty ck for both the signature and the data, as in the other order-preparation calls.
        String method = "order_default_message";
        String ck = "";
        String signature = CommonUtils.buildSignature(method, ck);
        try {
            JSONObject header = new JSONObject();
            header.put("method", method);
            header.put("signature", signature);
            header.put("source", "MobileApp");
            header.put("version", "2.0");

            // libIdList is a single String sent under lib_no; any joining of several library ids
            // has to be done by the caller before this call.
            JSONObject data = new JSONObject();
            data.put("ck", ck);
            data.put("city", cityId);
            data.put("user_id", userId);
            data.put("lib_no", libIdList);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("header", header);
            jsonObject.put("data", data);
            Log.d("beldeza-okgo", "orderDefaultMessage:\n" + AppConfig.baseUrl + "/v2/api/order" + jsonObject.toString());
            // Loads the defaults for the order form from the order endpoint.
            NetRequest.postJsonFast(AppConfig.baseUrl + "/v2/api/order", "", jsonObject, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 快递点列表获取
     *
     * @param cityCode   城市编号
     * @param regionCode 区域编号
     * @param pages      页码
     * @param pageNums   每页数量
     * @param userId     用户Id
     * @param xLocation  经度
     * @param yLocation  维度
     * @param callback   回调函数
     */
    public static void getOrderPoints(String cityCode, String regionCode,
                                      int pages, int pageNums, String userId, String xLocation, String yLocation,
                                      ResponseCallback callback) {
        // Point listing uses the fixed ck literal 123332 for both the signature and the data.
        String ck = "123332";
        String method = "order_points";
        String signature = CommonUtils.buildSignature(method, ck);

        Map<String, String> mapHeader = new HashMap<>();
        mapHeader.put("method", method);
        mapHeader.put("signature", signature);
        mapHeader.put("source", "MobileApp");
        mapHeader.put("version", "2.0");
        JSONObject header = new JSONObject(mapHeader);

        //distance默认为1亿
        Map<String, String> mapData = new HashMap<>();
        mapData.put("ck", ck);
        mapData.put("city", cityCode);
        mapData.put("region", regionCode);
        // page and page_nums become strings because the map holds only Strings; the coordinates
        // already arrive as strings and pass unchanged under x_location and y_location.
        mapData.put("page", pages + "");
        mapData.put("page_nums", pageNums + "");
        mapData.put("distance", "100000000");
        mapData.put("x_location", xLocation);
        mapData.put("y_location", yLocation);
        mapData.put("user_id", userId);

        JSONObject data = new JSONObject(mapData);

        //封装
        JSONObject jsonObject = CommonUtils.packJson(header, data);
        Log.d("beldeza-okgo", "getBookStackInfos:\n" + AppConfig.baseUrl + "/v2/api/order" + jsonObject.toString());
        // Points are fetched from the order endpoint; getSharePointList sends the same body shape
        // to a cabinet path instead.
        NetRequest.postJsonFast(AppConfig.baseUrl + "/v2/api/order", "", jsonObject, callback);
    }

    /**
     * 获取分享快递点
     *
     * @param cityCode   城市编号
     * @param regionCode 区域编号
     * @param pages      当前页码
     * @param pageNums   每页数量
     * @param userId     用户Id
     * @param xLocation  当前经度
     * @param yLocation  当前纬度
     * @param callback   回调函数
     */
    public static void getSharePointList(String cityCode, String regionCode,
                                         int pages, int pageNums, String userId, String xLocation, String yLocation,
                                         ResponseCallback callback) {
        // Same body as getOrderPoints, including the fixed ck literal and the fixed distance, but
        // under method sha_point_list.
        String ck = "123332";
        String method = "sha_point_list";
        String signature = CommonUtils.buildSignature(method, ck);

        Map<String, String> mapHeader = new HashMap<>();
        mapHeader.put("method", method);
        mapHeader.put("signature", signature);
        mapHeader.put("source", "MobileApp");
        mapHeader.put("version", "2.0");
        JSONObject header = new JSONObject(mapHeader);

        //distance默认为1亿
        Map<String, String> mapData = new HashMap<>();
        // city, region, paging, distance, coordinates and user_id match getOrderPoints key for
        // key, so a change to one body's keys likely needs the same change in the other.
        mapData.put("ck", ck);
        mapData.put("city", cityCode);
        mapData.put("region", regionCode);
        mapData.put("page", pages + "");
        mapData.put("page_nums", pageNums + "");
        mapData.put("distance", "100000000");
        mapData.put("x_location", xLocation);
        mapData.put("y_location", yLocation);
        mapData.put("user_id", userId);

        JSONObject data = new JSONObject(mapData);

        //封装
        JSONObject jsonObject = CommonUtils.packJson(header, data);
        Log.d("beldeza-okgo", "getShareBookStackInfos:\n" + AppConfig.baseUrl + "/v2/cabinet/point" + jsonObject.toString());
        // Unlike getOrderPoints, this goes to /v2/cabinet/point, the path applyPoint also uses.
        NetRequest.postJsonFast(AppConfig.baseUrl + "/v2/cabinet/point", "", jsonObject, callback);
    }

    /**
     * 编辑快递点
     *
     * @param userId    用户Id
     * @param cityCode  城市编号
     * @param regionId  区域id
     * @param pointId   快递点id
     * @param name      名称
     * @param detail    描述
     * @param callback  回调函数
     */
    public static void editOrderPoint(String userId, String cityCode, String regionId,
                                      String pointId, String name, String detail, ResponseCallback callback) {
        // Editing a point uses an empty ck for both the signature and the data.
        String ck = "";
        String method = "order_point_edit";
        String signature = CommonUtils.buildSignature(method, ck);

        Map<String, String> mapHeader = new HashMap<>();
        mapHeader.put("method", method);
        mapHeader.put("signature", signature);
        mapHeader.put("source", "MobileApp");
        mapHeader.put("version", "2.0");
        JSONObject header = new JSONObject(mapHeader);

        // regionId goes under region and name under point_name; all values are Strings, so this
        // map-style build needs no try.
        Map<String, String> mapData = new HashMap<>();
        mapData.put("ck", ck);
        mapData.put("city", cityCode);
        mapData.put("region", regionId);
        mapData.put("point_id", pointId);
        mapData.put("point_name", name);
        mapData.put("user_id", userId);
        mapData.put("detail", detail);

        JSONObject data = new JSONObject(mapData);

        //封装
        JSONObject jsonObject = CommonUtils.packJson(header, data);
        Log.d("beldeza-okgo", "orderPointEdit:\n" + AppConfig.baseUrl + "/v2/api/order" + jsonObject.toString());
        // Point edits are posted to the order endpoint, the same path as getOrderPoints.
        NetRequest.postJsonFast(AppConfig.baseUrl + "/v2/api/order", "", jsonObject, callback);
    }

    /**
     * 获取上门配送地址列表
     *
     * @param userId       用户id
     * @param cityId       城市编号
     * @param callback     回调函数
     */
    public static void getSendToDoor(String userId, String cityId, ResponseCallback callback) {
        // Delivery-address listing uses the fixed ck literal 123332 for both the signature and the
        // data; the method literal order_addresss is used exactly as spelled in the header and in
        // the signature, so editing it changes both.
        String ck = "123332";
        String method = "order_addresss";
        String signature = CommonUtils.buildSignature(method, ck);

        Map<String, String> mapHeader = new HashMap<>();
        mapHeader.put("method", method);
        mapHeader.put("signature", signature);
        mapHeader.put("source", "MobileApp");
        mapHeader.put("version", "2.0");
        JSONObject header = new JSONObject(mapHeader);

        // Only ck, city and user_id are sent; cityId is placed under city.
        Map<String, String> mapData = new HashMap<>();
        mapData.put("ck", ck);
        mapData.put("city", cityId);
        mapData.put("user_id", userId);

        JSONObject data = new JSONObject(mapData);

        //封装
        JSONObject jsonObject = CommonUtils.packJson(header, data);
        Log.d("beldeza-okgo", "getSendToDoor:\n" + AppConfig.baseUrl + "/v2/api/order" + jsonObject.toString());
        // Posted to the order endpoint with postJsonFast.
        NetRequest.postJsonFast(AppConfig.baseUrl + "/v2/api/order", "", jsonObject, callback);
    }

    /**
     * 设置上门配送地址
     *
     * @param userId       用户id
     * @param proId        省Id
     * @param cityId       城市ID
     * @param areaId       区域Id
     * @param detail       详细信息
     * @param operate      操作类型
     * @param flag         默认地址标记
     * @param addressId    地址Id
     * @param callback     回调函数
     */
    public static void editSendAddress(String userId, String proId, String cityId, String areaId,
                                       String detail, int operate, int flag, String addressId, ResponseCallback callback) {
        // Empty ck for both the signature and data.ck.
        String ck = "";
        String method = "order_address_edit";
        String signature = CommonUtils.buildSignature(method, ck);

        Map<String, String> mapHeader = new HashMap<>();
        mapHeader.put("method", method);
        mapHeader.put("signature", signature);
        mapHeader.put("source", "MobileApp");
        mapHeader.put("version", "2.0");
        JSONObject header = new JSONObject(mapHeader);

        // proId goes under province and areaId under region; operate and flag are turned into text
        // here, so 1 becomes "1", whereas editLinkMan sends its operate and flag as JSON numbers.
        Map<String, String> mapData = new HashMap<>();
        mapData.put("ck", ck);
        mapData.put("user_id", userId);
        mapData.put("province", proId);
        mapData.put("city", cityId);
        mapData.put("region", areaId);
        mapData.put("detail", detail);
        mapData.put("operate", operate + "");
        mapData.put("address_id", addressId);
        mapData.put("flag", flag + "");

        JSONObject data = new JSONObject(mapData);

        //封装
        JSONObject jsonObject = CommonUtils.packJson(header, data);
        Log.d("beldeza-okgo", "editSendAddress:\n" + AppConfig.baseUrl + "/v2/api/order" + jsonObject.toString());
        // Every address operation, distinguished by operate, goes through this one order-endpoint
        // call.
        NetRequest.postJsonFast(AppConfig.baseUrl + "/v2/api/order", "", jsonObject, callback);
    }

    /**
     * 书籍信息的上传
     *
     * @param ck        授权码
     * @param unionId   联合ID
     * @param bookName  书籍名称
     * @param authName  作者名称
     * @param isbn      isbn
     * @param coverImg  封面地址
     * @param number    书籍数量
     * @param callback  回调函数
     */
    public static void addBookInfo(String ck, String unionId, String bookName, String authName, String isbn,
                                   String coverImg, String number, ResponseCallback callback) {
        // The signature is built over an empty ck literal, while data.ck below takes the ck
        // argument.
        String method = "addbookinfo";
        String signature = CommonUtils.buildSignature(method, "");
        try {
            JSONObject header = new JSONObject();
            header.put("method", method);
            header.put("signature", signature);
            header.put("source", "MobileApp");
            header.put("version", "2.0");

            // bookName is sent as title, authName as author, coverImg as img and number as nums;
            // number is already a String and is sent as given.
            JSONObject data = new JSONObject();
            data.put("ck", ck);
            data.put("union_id", unionId);
            data.put("title", bookName);
            data.put("author", authName);
            data.put("isbn", isbn);
            data.put("nums", number);
            data.put("img", coverImg);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("header", header);
            jsonObject.put("data", data);

            Log.d("beldeza-okgo", "bagsEdit:\n" +AppConfig.baseUrl + "/v2/api/doantebook" + jsonObject.toString());
            // The path /v2/api/doantebook is used exactly as spelled; no other method in this
            // class posts there.
            NetRequest.postJsonFast(AppConfig.baseUrl + "/v2/api/doantebook", "", jsonObject, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 生成订单提交
     *
     * @param userId      用户ID
     * @param deliveryWay 配送方式
     * @param pointId     配送目的网点编号
     * @param detail      配送描述
     * @param province    省
     * @param city        城市
     * @param region      区域
     * @param fee         快递费用
     * @param deposit     押金
     * @param extraFee    其他费用
     * @param receiver    收货人基础信息
     * @param libCard     借阅卡
     * @param agencyBean  机构
     * @param orderType   打包类型
     * @param callback    回调函数
     */
    public static void submitOrder(String userId, int deliveryWay, String pointId, String detail,
                                   String province, String city, String region,
                                   long fee, long deposit, long extraFee, Receiver receiver,
                                   LibCard libCard, BookAgency agencyBean, int orderType, ResponseCallback callback) {
        // Order submission uses an empty ck for both the signature and the data.
        String ck = "";
        String method = "order_submit";
        String signature = CommonUtils.buildSignature(method, ck);
        try {
            JSONObject header = new JSONObject();
            header.put("method", method);
            header.put("signature", signature);
            header.put("source", "MobileApp");
            header.put("version", "2.0");

            //配送目的信息
            JSONObject delivery = new JSONObject();
            // deliveryWay goes under type as a JSON number; the point and address parts are
            // Strings, and any null one drops its key because put removes null values.
            delivery.put("type", deliveryWay);
            delivery.put("point_id", pointId);
            delivery.put("detail", detail);
            delivery.put("province", province);
            delivery.put("city", city);
            delivery.put("region", region);

            //费用信息
            JSONObject fees = new JSONObject();
            // The three long amounts are sent as JSON integers under express, pledge and other; no
            // conversion happens here, the values pass through as given.
            fees.put("express", fee);
            fees.put("pledge", deposit);
            fees.put("other", extraFee);

            //用户信息
            JSONObject user = new JSONObject();
            // receiver and libCard must be non-null: they are dereferenced without checks, and a
            // NullPointerException is not caught by the JSONException handler, so it propagates to
            // the caller.
            user.put("user_name", receiver.getName());
            user.put("phone", receiver.getPhone());

            //图书馆借阅卡信息
            JSONObject card = new JSONObject();
            card.put("card_no", libCard.getNo());

            //预定图书信息
            JSONArray books = new JSONArray();
            // One book object per entry of agencyBean.getBooks(), in list order; agencyBean and
            // its book list must be non-null, and an empty list still posts with books = [].
            for (int i = 0; i < agencyBean.getBooks().size(); i++) {
                JSONObject book = new JSONObject();
                book.put("book_name", agencyBean.getBooks().get(i).getBookName());
                book.put("author", agencyBean.getBooks().get(i).getAuthor());
                book.put("isbn", agencyBean.getBooks().get(i).getIsbn());
                book.put("bib_no", agencyBean.getBooks().get(i).getBibno());
                book.put("img", agencyBean.getBooks().get(i).getImagesUrl());
                books.put(book);
            }

            // The library id and name come from the agency, and the sub-objects built above are
            // attached whole under fee, delivery, user, card and books; orderType goes under
            // pack_type.
            JSONObject data = new JSONObject();
            data.put("ck", ck);
            data.put("user_id", userId);
            data.put("lib_no", agencyBean.getLibraryId());
            data.put("name", agencyBean.getName());
            data.put("pack_type", orderType);
            data.put("fee", fees);
            data.put("delivery", delivery);
            data.put("user", user);
            data.put("card", card);
            data.put("books", books);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("header", header);
            jsonObject.put("data", data);
            Log.d("beldeza-okgo", "orderSubmit:\n" + AppConfig.baseUrl + "/v2/api/order" + jsonObject.toString());
            // The finished order goes to the order endpoint; payOrder is the separate call that
            // then requests payment for it.
            NetRequest.postJsonFast(AppConfig.baseUrl + "/v2/api/order", "", jsonObject, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取本机的IP地址
     */
    public static String getLocalIpAddress() {
        // Starts empty so that the method yields "" when no address qualifies or enumeration
        // fails.
        String ip = "";
        try {
            // Walks the interfaces and their addresses in the order the platform reports them and
            // returns the first IPv4 address that is not loopback, skipping IPv6. For example,
            // with loopback first and then a wireless interface holding one IPv4 and one IPv6
            // address, the wireless IPv4 text is returned.
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (inetAddress instanceof Inet4Address && !inetAddress.isLoopbackAddress()) {
                        // getHostAddress gives the dotted-decimal text, and returning here stops
                        // the search at the first match.
                        ip = inetAddress.getHostAddress();
                        return ip;
                    }
                }
            }
        } catch (SocketException ex) {
            // A SocketException is only printed; ip is still empty at this point, so the caller
            // receives "".
            ex.printStackTrace();
        }
        return ip;
    }

    /**
     * 生成支付请求
     *
     * @param userId   用户Id
     * @param orderId  订单Id
     * @param flag     支付场景
     * @param channel  支付渠道
     * @param amount   订单金额
     * @param callback 回调函数
     */
    public static void payOrder(String userId, String orderId, int flag, int channel, double amount, ResponseCallback callback) {
        // Payment uses an empty ck for both the signature and data.ck.
        String ck = "";
        String method = "payment_order";
        String signature = CommonUtils.buildSignature(method, ck);
        try {
            JSONObject header = new JSONObject();
            header.put("method", method);
            header.put("signature", signature);
            header.put("source", "MobileApp");
            header.put("version", "2.0");

            // amount is a double; org.json rejects NaN and infinite numbers with JSONException, in
            // which case the catch prints it and no payment request is posted.
            JSONObject data = new JSONObject();
            data.put("ck", ck);
            data.put("user_id", userId);
            data.put("order_id", orderId);
            data.put("flag", flag);
            data.put("channel", channel);
            data.put("amount", amount);
            // getLocalIpAddress runs once for each key, so the interfaces are enumerated twice;
            // both keys get the same text unless the interfaces change between the calls, and both
            // are "" when no IPv4 address is found.
            data.put("spbill_create_ip", getLocalIpAddress());
            data.put("scene_info", getLocalIpAddress());

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("header", header);
            jsonObject.put("data", data);
            Log.d("beldeza-paymentOrder", "paymentOrder:\n" + AppConfig.baseUrl + "/v2/api/payment" + jsonObject.toString());
            // Posted to /v2/api/payment, the only method here that uses that path.
            NetRequest.postJsonFast(AppConfig.baseUrl + "/v2/api/payment", "", jsonObject, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询订单
     *
     * @param userId   用户Id
     * @param status   订单状态
     * @param page     页码
     * @param pageNums 每页数量
     * @param callback 回调函数
     */
    public static void queryOrders(String userId, int status, int page, int pageNums, ResponseCallback callback) {
        // Order listing builds the signature over an empty literal and sends an empty literal as
        // data.ck.
        String method = "order_query";
        String signature = CommonUtils.buildSignature(method, "");
        try {
            JSONObject header = new JSONObject();
            header.put("method", method);
            header.put("signature", signature);
            header.put("source", "MobileApp");
            header.put("version", "2.0");

            // status, page and page_nums are put as ints and serialize as JSON numbers.
            JSONObject data = new JSONObject();
            data.put("ck", "");
            data.put("user_id", userId);
            data.put("status", status);
            data.put("page", page);
            data.put("page_nums", pageNums);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("header", header);
            jsonObject.put("data", data);
            Log.d("beldeza-orderQuery", "orderQuery-send:\n" + AppConfig.baseUrl + "/v2/api/order" + jsonObject.toString());
            // Posted to the order endpoint; a JSONException skips this and leaves callback silent.
            NetRequest.postJsonFast(AppConfig.baseUrl + "/v2/api/order", "", jsonObject, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 订单操作
     *
     * @param userId      用户Id
     * @param orderId     订单Id
     * @param operate     订单操作类型
     * @param callback    回调函数
     */
    public static void editOrder(String userId, String orderId, int operate,
                                 ResponseCallback callback) {

        // Empty ck literal for both the signature and the data.
        String method = "order_edit";
        String signature = CommonUtils.buildSignature(method, "");
        try {
            JSONObject header = new JSONObject();
            header.put("method", method);
            header.put("signature", signature);
            header.put("source", "MobileApp");
            header.put("version", "2.0");

            // The order is named by order_id; operate selects the action and is sent as a JSON
            // number.
            JSONObject data = new JSONObject();
            data.put("ck", "");
            data.put("user_id", userId);
            data.put("order_id", orderId);
            data.put("operate", operate);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("header", header);
            jsonObject.put("data", data);
            Log.d("beldeza-orderEdit", "order_edit:\n" + AppConfig.baseUrl + "/v2/api/order" + jsonObject.toString());
            // Every order action goes through this one order-endpoint call.
            NetRequest.postJsonFast(AppConfig.baseUrl + "/v2/api/order", "", jsonObject, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取图书所在的图书馆信息
     *
     * @param ck         授权码
     * @param userId     用户ID
     * @param regionCode 区域码
     * @param isbn       国际标准书号
     * @param callback   回调函数
     */
    public static void getLibCollectionInfo(String ck, String userId, String regionCode, String isbn,
                                            ResponseCallback callback) {
        // The signature uses an empty literal, while data.ck below carries the caller's ck.
        String method = "libcollectioninfo";
        String signature = CommonUtils.buildSignature(method, "");
        try {
            JSONObject header = new JSONObject();
            header.put("method", method);
            header.put("signature", signature);
            header.put("source", "MobileApp");
            header.put("version", "2.0");

            // regionCode goes under regioncode and the book is named by isbn; a null argument
            // drops its key.
            JSONObject data = new JSONObject();
            data.put("ck", ck);
            data.put("user_id", userId);
            data.put("regioncode", regionCode);
            data.put("isbn", isbn);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("header", header);
            jsonObject.put("data", data);
            // Posted to the book endpoint without a debug log.
            NetRequest.postJsonFast(AppConfig.baseUrl + "/v2/api/book", "", jsonObject, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取相似书籍列表
     *
     * @param unionId    联合ID
     * @param isbn       条形码
     * @param keyword    关键词
     * @param regionCode 区域编号
     * @param pages      页码
     * @param pageNums   每页数量
     * @param callback   回调函数
     */
    public static void getSimilarBooks(String unionId, String isbn, String keyword, String regionCode,
                                       int pages, int pageNums, ResponseCallback callback) {

        // Similar-book lookup uses an empty ck literal for both the signature and the data.
        String method = "similarbook";
        String signature = CommonUtils.buildSignature(method, "");

        try {
            JSONObject header = new JSONObject();
            header.put("method", method);
            header.put("signature", signature);
            header.put("source", "MobileApp");
            header.put("version", "2.0");

            // The keyword argument is sent under title; page and page_nums are JSON numbers, while
            // isbn and regioncode are strings.
            JSONObject data = new JSONObject();
            data.put("ck", "");
            data.put("union_id", unionId);
            data.put("page", pages);
            data.put("page_nums", pageNums);
            data.put("isbn", isbn);
            data.put("title", keyword);
            data.put("regioncode", regionCode);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("header", header);
            jsonObject.put("data", data);

            // Sent to the book endpoint with postJsonFast.
            NetRequest.postJsonFast(AppConfig.baseUrl + "/v2/api/book", "", jsonObject, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 书籍排行榜
     *
     * @param pages      页码
     * @param pageNums   每页数量
     * @param callback   回调函数
     */
    public static void loadBookBoard(int pages, int pageNums, ResponseCallback callback) {
        // ck is declared as an empty local, but the signature is built over a separate empty
        // literal; both are empty, so header and data still agree.
        String method = "bookloadborad";
        String ck = "";
        String signature = CommonUtils.buildSignature(method, "");
        try {
            JSONObject header = new JSONObject();
            header.put("method", method);
            header.put("signature", signature);
            header.put("source", "MobileApp");
            header.put("version", "2.0");

            // Only ck and the paging values are sent, both paging values as JSON numbers.
            JSONObject data = new JSONObject();
            data.put("ck", ck);
            data.put("page", pages);
            data.put("page_nums", pageNums);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("header", header);
            jsonObject.put("data", data);
            Log.d("beldeza-okgo", "bookloadborad:\n" + AppConfig.baseUrl + "/v2/api/book" + jsonObject.toString());
            // The board is fetched from the book endpoint.
            NetRequest.postJsonFast(AppConfig.baseUrl + "/v2/api/book", "", jsonObject, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询订单详情
     *
     * @param userId   用户Id
     * @param orderId  订单Id
     * @param callback 回调函数
     */
    public static void getOrderDetail(String userId, String orderId, ResponseCallback callback) {
        // Empty ck literal for both the signature and the data.
        String method = "order_detail";
        String signature = CommonUtils.buildSignature(method, "");
        try {
            JSONObject header = new JSONObject();
            header.put("method", method);
            header.put("signature", signature);
            header.put("source", "MobileApp");
            header.put("version", "2.0");

            // The order is looked up by user_id plus order_id.
            JSONObject data = new JSONObject();
            data.put("ck", "");
            data.put("user_id", userId);
            data.put("order_id", orderId);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("header", header);
            jsonObject.put("data", data);

            Log.d("beldeza-orderDetail", "order_detail:\n" + AppConfig.baseUrl + "/v2/api/order" + jsonObject.toString());
            // Posted to the order endpoint; the detail arrives only through callback.
            NetRequest.postJsonFast(AppConfig.baseUrl + "/v2/api/order", "", jsonObject, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取新书
     *
     * @param ck         授权码
     * @param regionCode 地区编号
     * @param pageNums   每页数量
     * @param page       页码
     * @param callback   回调函数
     */
    public static void getNewestBooks(String ck, String regionCode, int pageNums, int page,
                                      ResponseCallback callback) {
        // The caller's ck feeds the signature as well as data.ck, so both carry the same value.
        String method = "newestbooks";
        String signature = CommonUtils.buildSignature(method, ck);

        try {
            JSONObject header = new JSONObject();
            header.put("method", method);
            header.put("signature", signature);
            header.put("source", "MobileApp");
            header.put("version", "2.0");

            JSONObject data = new JSONObject();
            // regionCode goes under regioncode; page_nums and page are JSON numbers.
            data.put("ck", ck);
            data.put("regioncode", regionCode);
            data.put("page_nums", pageNums);
            data.put("page", page);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("header", header);
            jsonObject.put("data", data);

            // Posts through postJsonCached with cache key goodRec,
            // CacheMode.REQUEST_FAILED_READ_CACHE and the shared NetRequest.dayMillis value; in
            // OkGo that mode asks the network first and uses the stored reply only when the
            // request fails.
            NetRequest.postJsonCached(AppConfig.baseUrl + "/v2/api/book", "", jsonObject, "goodRec", CacheMode.REQUEST_FAILED_READ_CACHE, NetRequest.dayMillis, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取推荐书籍
     *
     * @param ck         授权码
     * @param regionCode 地区编号
     * @param pageNums   每页数量
     * @param page       页码
     * @param callback   回调函数
     */
    public static void getRecommendBooks(String ck, String regionCode, int pageNums, int page,
                                         ResponseCallback callback) {
        // The caller's ck is used for both the signature and data.ck.
        String method = "recommendbooks";
        String signature = CommonUtils.buildSignature(method, ck);

        try {
            JSONObject header = new JSONObject();
            header.put("method", method);
            header.put("signature", signature);
            header.put("source", "MobileApp");
            header.put("version", "2.0");

            // Same fields as getNewestBooks, put in a different order; key order has no effect on
            // the JSON content.
            JSONObject data = new JSONObject();
            data.put("ck", ck);
            data.put("page_nums", pageNums);
            data.put("page", page);
            data.put("regioncode", regionCode);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("header", header);
            jsonObject.put("data", data);

            // Uses cache key newBook, which differs from the key in getNewestBooks, so the two
            // cached replies are stored apart.
            NetRequest.postJsonCached(AppConfig.baseUrl + "/v2/api/book", "", jsonObject, "newBook", CacheMode.REQUEST_FAILED_READ_CACHE, NetRequest.dayMillis, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取所有区域编号
     *
     * @param callback 回调函数
     */
    public static void getRegionCodeList(ResponseCallback callback) {
        // Region codes are fetched with an empty ck literal for both the signature and the data.
        String method = "regioncodelist";
        String signature = CommonUtils.buildSignature(method, "");
        try {
            JSONObject header = new JSONObject();
            header.put("method", method);
            header.put("signature", signature);
            header.put("source", "MobileApp");
            header.put("version", "2.0");

            // The data object holds only the empty ck; no region or user filter is sent.
            JSONObject data = new JSONObject();
            data.put("ck", "");

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("header", header);
            jsonObject.put("data", data);

            Log.d("beldeza-okgo", "regioncodelist:\n" + AppConfig.baseUrl + "/v2/api/user" + jsonObject.toString());
            // Posted to the user endpoint.
            NetRequest.postJsonFast(AppConfig.baseUrl + "/v2/api/user", "", jsonObject, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取少儿书籍
     *
     * @param regionCode 地区编号
     * @param keyword    关键字信息
     * @param pages      页码
     * @param pageNums   每页数量
     * @param callback   回调函数
     */
    public static void getChildrenBookList(String regionCode, String keyword, int pages, int pageNums,
                                           ResponseCallback callback) {
        // Empty ck literal for both the signature and the data.
        String method = "childrenbook_list";
        String signature = CommonUtils.buildSignature(method, "");

        try {
            JSONObject header = new JSONObject();
            header.put("method", method);
            header.put("signature", signature);
            header.put("source", "MobileApp");
            header.put("version", "2.0");

            // keyword is sent as given, and a null keyword drops the key; page and page_nums are
            // JSON numbers.
            JSONObject data = new JSONObject();
            data.put("ck", "");
            data.put("regioncode", regionCode);
            data.put("keyword", keyword);
            data.put("page", pages);
            data.put("page_nums", pageNums);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("header", header);
            jsonObject.put("data", data);

            Log.d("beldeza-childrenBookList", "childrenBookList:\n" + AppConfig.baseUrl + "/v2/api/book" + jsonObject.toString());
            // Children's books are fetched from the book endpoint.
            NetRequest.postJsonFast(AppConfig.baseUrl + "/v2/api/book", "", jsonObject, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 可能喜欢的书籍
     *
     * @param userId     用户Id
     * @param listBook   图书列表
     * @param regionCode 区域编号
     * @param page       页码
     * @param pageNums   每页数量
     * @param callback   回调函数
     */
    public static void getProbablyBooks(String userId, List<Book> listBook, String regionCode,
                                        int page, int pageNums, ResponseCallback callback) {

        // With a null or empty list nothing is posted and callback is never called.
        if (listBook != null && listBook.size() >= 1) {
            String method = "probablybook";
            String signature = CommonUtils.buildSignature(method, "");

            try {
                JSONObject header = new JSONObject();
                header.put("method", method);
                header.put("signature", signature);
                header.put("source", "MobileApp");
                header.put("version", "2.0");

                JSONObject data = new JSONObject();
                data.put("ck", "");
                data.put("user_id", userId);
                // Only the first book's ISBN is sent and the rest of listBook is not read; for
                // example, a list of A, B and C sends just A's ISBN.
                data.put("isbn", listBook.get(0).getIsbn());

                data.put("regioncode", regionCode);
                data.put("page", page);
                data.put("page_nums", pageNums);

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("header", header);
                jsonObject.put("data", data);

                Log.d("beldeza-probablybook", "probablybook:\n" + AppConfig.baseUrl + "/v2/api/book" + jsonObject.toString());
                // Posted to the book endpoint with postJsonFast.
                NetRequest.postJsonFast(AppConfig.baseUrl + "/v2/api/book", "", jsonObject, callback);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches the banners for one region from /v2/api/advertisement through the cached request
     * path, using an empty ck for both the signature and the data and cache key banner.
     */
    public static void getBannerList(String regionCode, ResponseCallback callback) {
        String method = "bannerlist";
        String signature = CommonUtils.buildSignature(method, "");

        try {
            JSONObject header = new JSONObject();
            header.put("method", method);
            header.put("signature", signature);
            header.put("source", "MobileApp");
            header.put("version", "2.0");

            JSONObject data = new JSONObject();
            data.put("ck", "");
            data.put("regioncode", regionCode);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("header", header);
            jsonObject.put("data", data);

            Log.d("beldeza-bannerlist", "bannerlist:\n" + AppConfig.baseUrl + "/v2/api/advertisement" + jsonObject.toString());
            // Unlike the two cached book lists, the cache time passed here is -1L instead of
            // NetRequest.dayMillis; how postJsonCached treats that value is decided inside
            // NetRequest.
            NetRequest.postJsonCached(AppConfig.baseUrl + "/v2/api/advertisement", "", jsonObject, "banner", CacheMode.REQUEST_FAILED_READ_CACHE, -1L, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询书单信息
     *
     * @param aimUserId 目标用户ID
     * @param userId    用户ID
     * @param callback  回调函数
     */
    public static void getStudyInfo(String aimUserId, String userId, ResponseCallback callback) {
        // Empty ck literal for both the signature and the data.
        String method = "study_info";
        String signature = CommonUtils.buildSignature(method, "");

        try {
            JSONObject header = new JSONObject();
            header.put("method", method);
            header.put("signature", signature);
            header.put("source", "MobileApp");
            header.put("version", "2.0");

            // Two user ids travel side by side: the target under aim_user_id and the caller under
            // user_id; both are sent even when they are the same user.
            JSONObject data = new JSONObject();
            data.put("ck", "");
            data.put("aim_user_id", aimUserId);
            data.put("user_id", userId);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("header", header);
            jsonObject.put("data", data);

            Log.d("beldeza-study_info", "study_info:\n" + AppConfig.baseUrl + "/v2/api/study" + jsonObject.toString());
            // The study-list calls share the /v2/api/study path.
            NetRequest.postJsonFast(AppConfig.baseUrl + "/v2/api/study", "", jsonObject, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新书单信息
     *
     * @param userId    用户ID
     * @param name      书单名称
     * @param describe  书单描述
     * @param longitude 经度
     * @param latitude  纬度
     * @param callback  回调函数
     */
    public static void updateStudyInfo(String userId, String name, String describe, float longitude,
                                       float latitude, ResponseCallback callback) {
        // Empty ck literal for both the signature and the data.
        String method = "update_info";
        String signature = CommonUtils.buildSignature(method, "");

        try {
            JSONObject header = new JSONObject();
            header.put("method", method);
            header.put("signature", signature);
            header.put("source", "MobileApp");
            header.put("version", "2.0");

            // longitude and latitude are floats widened to double by put, so a value such as
            // 116.4f goes out with its float rounding, as about 116.40000152587891; a NaN or
            // infinite value makes org.json throw JSONException and the update is not posted.
            JSONObject data = new JSONObject();
            data.put("ck", "");
            data.put("user_id", userId);
            data.put("name", name);
            data.put("describe", describe);
            data.put("longitude", longitude);
            data.put("latitude", latitude);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("header", header);
            jsonObject.put("data", data);

            Log.d("beldeza-update_info", "update_info:\n" + AppConfig.baseUrl + "/v2/api/study" + jsonObject.toString());
            // Posted to the study endpoint.
            NetRequest.postJsonFast(AppConfig.baseUrl + "/v2/api/study", "", jsonObject, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取书单列表
     *
     * @param studyId  书单ID
     * @param userId   用户ID
     * @param tag      书单标签名称
     * @param page     页码
     * @param pageNums 每页数量
     * @param callback 回调函数
     */
    public static void getStudyBookList(int studyId, String userId, String tag, int page,
                                        int pageNums, ResponseCallback callback) {
        // Empty ck literal for both the signature and the data.
        String method = "book_list";
        String signature = CommonUtils.buildSignature(method, "");

        try {
            JSONObject header = new JSONObject();
            header.put("method", method);
            header.put("signature", signature);
            header.put("source", "MobileApp");
            header.put("version", "2.0");

            // studyId, page and page_nums are JSON numbers; tag is a String, and a null tag drops
            // that key.
            JSONObject data = new JSONObject();
            data.put("ck", "");
            data.put("study_id", studyId);
            data.put("user_id", userId);
            data.put("tag", tag);
            data.put("page", page);
            data.put("page_nums", pageNums);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("header", header);
            jsonObject.put("data", data);

            Log.d("beldeza-book_list", "book_list:\n" + AppConfig.baseUrl + "/v2/api/study" + jsonObject.toString());
            // The list comes back from the study endpoint through callback.
            NetRequest.postJsonFast(AppConfig.baseUrl + "/v2/api/study", "", jsonObject, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 收藏书单
     *
     * @param studyId  书单ID
     * @param userId   用户ID
     * @param callback 回调函数
     */
    public static void collectStudy(int studyId, String userId, ResponseCallback callback) {
        // Empty ck literal for both the signature and the data.
        String method = "collect_study";
        String signature = CommonUtils.buildSignature(method, "");

        try {
            JSONObject header = new JSONObject();
            header.put("method", method);
            header.put("signature", signature);
            header.put("source", "MobileApp");
            header.put("version", "2.0");

            // The study list is named by its numeric study_id, with the collecting user under
            // user_id.
            JSONObject data = new JSONObject();
            data.put("ck", "");
            data.put("study_id", studyId);
            data.put("user_id", userId);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("header", header);
            jsonObject.put("data", data);

            Log.d("beldeza-collect_study", "collect_study:\n" + AppConfig.baseUrl + "/v2/api/study" + jsonObject.toString());
            // Posted to the study endpoint.
            NetRequest.postJsonFast(AppConfig.baseUrl + "/v2/api/study", "", jsonObject, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取所有书籍标签
     *
     * @param pages    页码
     * @param pageNums 每页数量
     * @param callback 回调函数
     */
    public static void getBookTags(int pages, int pageNums, ResponseCallback callback) {
        // Empty ck literal for both the signature and the data.
        String method = "book_tags";
        String signature = CommonUtils.buildSignature(method, "");
        try {
            JSONObject header = new JSONObject();
            header.put("method", method);
            header.put("signature", signature);
            header.put("source", "MobileApp");
            header.put("version", "2.0");

            // Only ck and the two paging numbers are sent.
            JSONObject data = new JSONObject();
            data.put("ck", "");
            data.put("page", pages);
            data.put("page_nums", pageNums);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("header", header);
            jsonObject.put("data", data);

            Log.d("beldeza-book_tags", "book_tags:\n" + AppConfig.baseUrl + "/v2/api/study" + jsonObject.toString());
            // Tags come from the study endpoint, not the book endpoint.
            NetRequest.postJsonFast(AppConfig.baseUrl + "/v2/api/study", "", jsonObject, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加书单书籍
     *
     * @param studyId  书单的ID
     * @param isbn     书籍的ISBN
     * @param nums     添加几本
     * @param tagList  添加到那些列表
     * @param callback 回调函数
     */
    public static void addStudyBooks(int studyId, String isbn, int nums, List tagList,
                                     ResponseCallback callback) {

        // Empty ck literal for both the signature and the data.
        String method = "add_book";
        String signature = CommonUtils.buildSignature(method, "");
        try {
            JSONObject header = new JSONObject();
            header.put("method", method);
            header.put("signature", signature);
            header.put("source", "MobileApp");
            header.put("version", "2.0");

            // tagList is a raw List whose elements are copied into the JSON array as they are, so
            // they need to be values org.json can serialize, such as Strings or numbers; a null
            // tagList throws NullPointerException, which the JSONException catch does not cover.
            JSONArray jsonArrayTags = new JSONArray();
            for (int i = 0; i < tagList.size(); i++) {
                jsonArrayTags.put(tagList.get(i));
            }

            // studyId and nums are JSON numbers; the tag array sits under tags.
            JSONObject data = new JSONObject();
            data.put("ck", "");
            data.put("study_id", studyId);
            data.put("isbn", isbn);
            data.put("nums", nums);
            data.put("tags", jsonArrayTags);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("header", header);
            jsonObject.put("data", data);

            Log.d("beldeza-okgo", "add_book:\n" + AppConfig.baseUrl + "/v2/api/study" + jsonObject.toString());
            // Posted to the study endpoint.
            NetRequest.postJsonFast(AppConfig.baseUrl + "/v2/api/study", "", jsonObject, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 删除书单书籍
     *
     * @param studyId    书单ID
     * @param deleteList 待删除的书籍列表
     * @param callback   回调函数
     */
    public static void removeStudyBooks(int studyId, List<StudyBookDelBean.DataBean.BookListBean> deleteList,
                                        ResponseCallback callback) {
        // Empty ck literal for both the signature and the data.
        String method = "remove_book";
        String signature = CommonUtils.buildSignature(method, "");
        try {
            JSONObject header = new JSONObject();
            header.put("method", method);
            header.put("signature", signature);
            header.put("source", "MobileApp");
            header.put("version", "2.0");

            // One object per entry carrying book_id, nums and pre_nums; a null deleteList throws
            // NullPointerException before anything is posted, while an empty one posts book_list =
            // [].
            JSONArray jsonArrayBook = new JSONArray();
            for (int i = 0; i < deleteList.size(); i++) {
                // This jsonObject lives only inside the loop body, so the request body declared
                // later under the same name does not clash with it.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("book_id", deleteList.get(i).getBook_id());
                jsonObject.put("nums", deleteList.get(i).getNums());
                jsonObject.put("pre_nums", deleteList.get(i).getPre_nums());
                jsonArrayBook.put(jsonObject);
            }

            // The book list is attached under book_list beside the numeric study_id.
            JSONObject data = new JSONObject();
            data.put("ck", "");
            data.put("study_id", studyId);
            data.put("book_list", jsonArrayBook);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("header", header);
            jsonObject.put("data", data);

            Log.d("beldeza-okgo", "remove_book:\n" + AppConfig.baseUrl + "/v2/api/study" + jsonObject.toString());
            // Removals go to the study endpoint.
            NetRequest.postJsonFast(AppConfig.baseUrl + "/v2/api/study", "", jsonObject, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询用户绑定的借阅卡
     *
     * @param ck       授权码
     * @param userId   用户ID
     * @param libNo    所属馆编码
     * @param page     页码
     * @param pageNums 每页数量
     * @param callback 回调函数
     */
    public static void queryLibCards(String ck, String userId, String libNo, int page, int pageNums,
                                     ResponseCallback callback) {
        // The caller's ck feeds both the signature and data.ck; the library-card calls all follow
        // this pattern.
        String method = "lib_card_query";
        String signature = CommonUtils.buildSignature(method, ck);
        try {
            JSONObject header = new JSONObject();
            header.put("method", method);
            header.put("signature", signature);
            header.put("source", "MobileApp");
            header.put("version", "2.0");

            // page and page_nums are JSON numbers; libNo goes under lib_no.
            JSONObject data = new JSONObject();
            data.put("ck", ck);
            data.put("user_id", userId);
            data.put("lib_no", libNo);
            data.put("page", page);
            data.put("page_nums", pageNums);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("header", header);
            jsonObject.put("data", data);
            // The card calls share the /v2/api/library path.
            NetRequest.postJsonFast(AppConfig.baseUrl + "/v2/api/library", "", jsonObject, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定借阅卡
     *
     * @param ck       授权码
     * @param userId   用户ID
     * @param libNo    所属馆编码
     * @param typeId   应用场景
     * @param cardNo   借阅卡号
     * @param pwd      密码
     * @param idNum    身份证信息
     * @param name     姓名
     * @param callback 回调函数
     */
    public static void bindLibCard(String ck, String userId, String libNo, String typeId, String cardNo, String pwd,
                                   String idNum, String name, ResponseCallback callback) {
        // The caller's ck is used for both the signature and the data.
        String method = "lib_card_bind";
        String signature = CommonUtils.buildSignature(method, ck);
        try {
            JSONObject header = new JSONObject();
            header.put("method", method);
            header.put("signature", signature);
            header.put("source", "MobileApp");
            header.put("version", "2.0");

            // pwd goes under passwd and idNum under id_card; typeId is already a String, so + ""
            // turns a null typeId into the text "null" instead of dropping the key.
            JSONObject data = new JSONObject();
            data.put("ck", ck);
            data.put("user_id", userId);
            data.put("lib_no", libNo);
            data.put("type_id", typeId + "");
            data.put("card_no", cardNo);
            data.put("passwd", pwd);
            data.put("id_card", idNum);
            data.put("name", name);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("header", header);
            jsonObject.put("data", data);
            // Posted to the library endpoint.
            NetRequest.postJsonFast(AppConfig.baseUrl + "/v2/api/library", "", jsonObject, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询关联图书馆
     *
     * @param ck       授权码
     * @param userId   用户ID
     * @param page     页码
     * @param pageNums 每页数量
     * @param libNo    所属馆编码
     * @param level    图书馆等级
     * @param city     图书馆所在城市
     * @param callback 回调函数
     */
    public static void queryLibraries(String ck, String userId, int page, int pageNums, String libNo,
                                      String level, String city, ResponseCallback callback) {
        // The caller's ck is used for both the signature and data.ck.
        String method = "lib_query";
        String signature = CommonUtils.buildSignature(method, ck);
        try {
            JSONObject header = new JSONObject();
            header.put("method", method);
            header.put("signature", signature);
            header.put("source", "MobileApp");
            header.put("version", "2.0");

            // Filters lib_no, level and city are Strings, and a null one drops its key; page and
            // page_nums are JSON numbers.
            JSONObject data = new JSONObject();
            data.put("ck", ck);
            data.put("user_id", userId);
            data.put("lib_no", libNo);
            data.put("page", page);
            data.put("level", level);
            data.put("city", city);
            data.put("page_nums", pageNums);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("header", header);
            jsonObject.put("data", data);
            // Library queries use the same library endpoint as the card calls.
            NetRequest.postJsonFast(AppConfig.baseUrl + "/v2/api/library", "", jsonObject, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 解绑借阅卡
     *
     * @param ck       授权码
     * @param userId   用户ID
     * @param libNo    所属馆编码
     * @param cardNo   借阅卡号
     * @param callback 回调函数
     */
    public static void unbindLibCard(String ck, String userId, String libNo, String cardNo,
                                     ResponseCallback callback) {
        // The caller's ck is used for both the signature and the data.
        String method = "lib_card_unbind";
        String signature = CommonUtils.buildSignature(method, ck);
        try {
            JSONObject header = new JSONObject();
            header.put("method", method);
            header.put("signature", signature);
            header.put("source", "MobileApp");
            header.put("version", "2.0");

            // The card is named by lib_no plus card_no for the given user.
            JSONObject data = new JSONObject();
            data.put("ck", ck);
            data.put("user_id", userId);
            data.put("lib_no", libNo);
            data.put("card_no", cardNo);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("header", header);
            jsonObject.put("data", data);
            // Posted to the library endpoint.
            NetRequest.postJsonFast(AppConfig.baseUrl + "/v2/api/library", "", jsonObject, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 我的借阅
     *
     * @param ck       授权码
     * @param userId   用户ID
     * @param type     订单类型
     * @param page     页码
     * @param pageNums 每页数量
     * @param callback 回调函数
     */
    public static void borrowBook(String ck, String userId, int type, int page, int pageNums,
                                  ResponseCallback callback) {
        // The caller's ck feeds both the signature and data.ck.
        String method = "order_borrow_book";
        String signature = CommonUtils.buildSignature(method, ck);
        try {
            JSONObject header = new JSONObject();
            header.put("method", method);
            header.put("signature", signature);
            header.put("source", "MobileApp");
            header.put("version", "2.0");

            // type, page and page_nums are concatenated to strings, so type 1 on page 2 sends "1"
            // and "2".
            JSONObject data = new JSONObject();
            data.put("ck", ck);
            data.put("user_id", userId);
            data.put("type", type + "");
            data.put("page", page + "");
            data.put("page_nums", pageNums + "");

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("header", header);
            jsonObject.put("data", data);
            // Borrowing records come from the order endpoint, not the library endpoint.
            NetRequest.postJsonFast(AppConfig.baseUrl + "/v2/api/order", "", jsonObject, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 图书续借
     *
     * @param ck       授权码
     * @param userId   用户ID
     * @param bookId   书籍ID
     * @param libNo    图书馆数字编码(为空时不提交)
     * @param bkCode   条码号(为空时不提交)
     * @param callback 回调函数
     */
    public static void renewLibBook(String ck, String userId, String bookId, String libNo, String bkCode,
                                    ResponseCallback callback) {
        // The caller's ck is used for both the signature and the data.
        String method = "lib_book_renew";
        String signature = CommonUtils.buildSignature(method, ck);
        try {
            JSONObject header = new JSONObject();
            header.put("method", method);
            header.put("signature", signature);
            header.put("source", "MobileApp");
            header.put("version", "2.0");

            JSONObject data = new JSONObject();
            data.put("ck", ck);
            data.put("user_id", userId);
            data.put("book_id", bookId);
            // The length() > 0 check only excludes null and ""; a string of spaces is still sent.
            if (libNo != null && libNo.length() > 0) {
                data.put("lib_no", libNo);
            }
            if (bkCode != null && bkCode.length() > 0) {
                data.put("bk_code", bkCode);
            }

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("header", header);
            jsonObject.put("data", data);
            Log.d("beldeza-bookRenew", "bookRenew\n" + jsonObject.toString());
            // Renewal goes to the library endpoint after the body is logged.
            NetRequest.postJsonFast(AppConfig.baseUrl + "/v2/api/library", "", jsonObject, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 确认还书
     *
     * @param ck       授权码
     * @param userId   用户ID
     * @param bookId   书籍ID
     * @param bkCode   条码号
     * @param callback 回调函数
     */
    public static void confirmLibReturn(String ck, String userId, String bookId, String bkCode,
                                        ResponseCallback callback) {
        // The caller's ck is used for both the signature and the data.
        String method = "lib_return_confirm";
        String signature = CommonUtils.buildSignature(method, ck);
        try {
            JSONObject header = new JSONObject();
            header.put("method", method);
            header.put("signature", signature);
            header.put("source", "MobileApp");
            header.put("version", "2.0");

            // Unlike renewLibBook, bk_code is always put here; a null bkCode still drops the key
            // because put removes null values.
            JSONObject data = new JSONObject();
            data.put("ck", ck);
            data.put("user_id", userId);
            data.put("book_id", bookId);
            data.put("bk_code", bkCode);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("header", header);
            jsonObject.put("data", data);
            // Posted to the library endpoint.
            NetRequest.postJsonFast(AppConfig.baseUrl + "/v2/api/library", "", jsonObject, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 提交问题反馈信息
     *
     * @param userId   用户ID
     * @param content  反馈内容
     * @param contact  联系方式
     * @param callback 回调函数
     */
    public static void submitFeedback(String userId, String content, String contact,
                                      ResponseCallback callback) {
        // Empty ck literal for both the signature and the data.
        String method = "feedback";
        String signature = CommonUtils.buildSignature(method, "");
        try {
            JSONObject header = new JSONObject();
            header.put("method", method);
            header.put("signature", signature);
            header.put("source", "MobileApp");
            header.put("version", "2.0");

            // content and contact are sent as given; a null contact simply omits that key.
            JSONObject data = new JSONObject();
            data.put("ck", "");
            data.put("user_id", userId);
            data.put("content", content);
            data.put("contact", contact);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("header", header);
            jsonObject.put("data", data);
            // Posts to /v2/api/question, a path no other method in this class uses.
            NetRequest.postJsonFast(AppConfig.baseUrl + "/v2/api/question", "", jsonObject, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 我的收藏的书单
     *
     * @param userId   用户Id
     * @param page     页码
     * @param pageNums 每页数量
     * @param callback 回调函数
     */
    public static void getCollectsStudy(String userId, int page, int pageNums, ResponseCallback callback) {
        // Empty ck literal for both the signature and the data.
        String method = "collects_study";
        String signature = CommonUtils.buildSignature(method, "");
        try {
            JSONObject header = new JSONObject();
            header.put("method", method);
            header.put("signature", signature);
            header.put("source", "MobileApp");
            header.put("version", "2.0");

            // page and page_nums are JSON numbers.
            JSONObject data = new JSONObject();
            data.put("ck", "");
            data.put("user_id", userId);
            data.put("page", page);
            data.put("page_nums", pageNums);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("header", header);
            jsonObject.put("data", data);
            // Although it lists collected study lists, this posts to the user endpoint, not
            // /v2/api/study.
            NetRequest.postJsonFast(AppConfig.baseUrl + "/v2/api/user", "", jsonObject, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取当前人关注的人列表
     *
     * @param userId   用户Id
     * @param page     页码
     * @param pageNums 每页数量
     * @param callback 回调函数
     */
    public static void getFollowedList(String userId, int page, int pageNums, ResponseCallback callback) {
        // Empty ck literal for both the signature and the data.
        String method = "followed_list";
        String signature = CommonUtils.buildSignature(method, "");
        try {
            JSONObject header = new JSONObject();
            header.put("method", method);
            header.put("signature", signature);
            header.put("source", "MobileApp");
            header.put("version", "2.0");

            JSONObject data = new JSONObject();
            data.put("ck", "");
            data.put("user_id", userId);
            data.put("page", page);
            // The page size goes under page_num, singular, whereas most paged calls here use
            // page_nums.
            data.put("page_num", pageNums);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("header", header);
            jsonObject.put("data", data);
            // Posted to the user endpoint.
            NetRequest.postJsonFast(AppConfig.baseUrl + "/v2/api/user", "", jsonObject, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 确认是否收藏
     *
     * @param userId   用户Id
     * @param isbn     isbn标准编码
     * @param callback 回调函数
     */
    public static void confirmBookCollect(String userId, String isbn, ResponseCallback callback) {
        // Empty ck literal for both the signature and the data.
        String method = "book_collect_confirm";
        String signature = CommonUtils.buildSignature(method, "");
        try {
            JSONObject header = new JSONObject();
            header.put("method", method);
            header.put("signature", signature);
            header.put("source", "MobileApp");
            header.put("version", "2.0");

            // The collection check is keyed by user_id plus isbn; the answer arrives only through
            // callback.
            JSONObject data = new JSONObject();
            data.put("ck", "");
            data.put("user_id", userId);
            data.put("isbn", isbn);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("header", header);
            jsonObject.put("data", data);
            // The book-collection calls share the book endpoint.
            NetRequest.postJsonFast(AppConfig.baseUrl + "/v2/api/book", "", jsonObject, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 收藏书籍
     *
     * @param userId   用户Id
     * @param isbn     isbn标准编码
     * @param bookName 书名
     * @param author   作者
     * @param callback 回调函数
     */
    public static void collectBook(String userId, String isbn, String bookName, String author,
                                   ResponseCallback callback) {
        // Empty ck literal for both the signature and the data.
        String method = "book_collect";
        String signature = CommonUtils.buildSignature(method, "");
        try {
            JSONObject header = new JSONObject();
            header.put("method", method);
            header.put("signature", signature);
            header.put("source", "MobileApp");
            header.put("version", "2.0");

            // bookName and author are sent with the ISBN under book_name and author.
            JSONObject data = new JSONObject();
            data.put("ck", "");
            data.put("user_id", userId);
            data.put("isbn", isbn);
            data.put("book_name", bookName);
            data.put("author", author);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("header", header);
            jsonObject.put("data", data);
            // Posted to the book endpoint.
            NetRequest.postJsonFast(AppConfig.baseUrl + "/v2/api/book", "", jsonObject, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消收藏
     *
     * @param userId   用户Id
     * @param isbn     isbn标准编码
     * @param callback 回调函数
     */
    public static void cancelBookCollect(String userId, String isbn, ResponseCallback callback) {
        // Empty ck literal for both the signature and the data.
        String method = "book_collect_cancel";
        String signature = CommonUtils.buildSignature(method, "");
        try {
            JSONObject header = new JSONObject();
            header.put("method", method);
            header.put("signature", signature);
            header.put("source", "MobileApp");
            header.put("version", "2.0");

            // Cancellation names the book by isbn alone, the same key collectBook uses.
            JSONObject data = new JSONObject();
            data.put("ck", "");
            data.put("user_id", userId);
            data.put("isbn", isbn);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("header", header);
            jsonObject.put("data", data);
            // Posted to the book endpoint.
            NetRequest.postJsonFast(AppConfig.baseUrl + "/v2/api/book", "", jsonObject, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询收藏书籍
     *
     * @param userId   用户Id
     * @param isbn     isbn标准编码
     * @param author   作者
     * @param bookName 书名
     * @param page     页码
     * @param pageNums 每页数量
     * @param callback 回调函数
     */
    public static void queryBookCollect(String userId, String isbn, String author, String bookName,
                                        int page, int pageNums, ResponseCallback callback) {
        // Empty ck literal for both the signature and the data.
        String method = "book_collect_query";
        String signature = CommonUtils.buildSignature(method, "");
        try {
            JSONObject header = new JSONObject();
            header.put("method", method);
            header.put("signature", signature);
            header.put("source", "MobileApp");
            header.put("version", "2.0");

            // The isbn, book_name and author filters are all sent, and a null filter drops its
            // key; page and page_nums are concatenated to strings, for example "1" and "10".
            JSONObject data = new JSONObject();
            data.put("ck", "");
            data.put("user_id", userId);
            data.put("isbn", isbn);
            data.put("book_name", bookName);
            data.put("author", author);
            data.put("page", page + "");
            data.put("page_nums", pageNums + "");

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("header", header);
            jsonObject.put("data", data);
            // Posted to the book endpoint.
            NetRequest.postJsonFast(AppConfig.baseUrl + "/v2/api/book", "", jsonObject, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询来访预定信息
     *
     * @param ck       授权码(未使用)
     * @param userId   用户Id
     * @param page     页码
     * @param pageNums 每页数量
     * @param callback 回调函数
     */
    public static void getVisitBooks(String ck, String userId, int page, int pageNums, ResponseCallback callback) {


        // The signature and data.ck both use an empty literal.
        String method = "order_visit_book";
        String signature = CommonUtils.buildSignature(method, "");
        try {
            JSONObject header = new JSONObject();
            header.put("method", method);
            header.put("signature", signature);
            header.put("source", "MobileApp");
            header.put("version", "2.0");

            // page and page_nums go out as strings, for example "1" and "20".
            JSONObject data = new JSONObject();
            data.put("ck", "");
            data.put("user_id", userId);
            data.put("page", page + "");
            data.put("page_nums", pageNums + "");


            JSONObject jsonObject = new JSONObject();
            jsonObject.put("header", header);
            jsonObject.put("data", data);
            // Visit bookings come from the order endpoint.
            NetRequest.postJsonFast(AppConfig.baseUrl + "/v2/api/order", "", jsonObject, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取还书订单默认信息
     *
     * @param ck        授权码(未使用)
     * @param userId    用户ID
     * @param cityCode  城市编号
     * @param bookCount 书籍数量
     * @param callback  回调函数
     */
    public static void getReturnOrderDefault(String ck, String userId, String cityCode, int bookCount,
                                             ResponseCallback callback) {

        // The signature is built over an empty ck and stored in signture, then placed under the
        // header key signature.
        String method = "return_order_default";
        String signture = CommonUtils.buildSignature(method, "");
        try {
            JSONObject header = new JSONObject();
            header.put("method", method);
            header.put("signature", signture);
            header.put("source", "MobileApp");
            header.put("version", "2.0");

            // data.ck is an empty literal, matching the empty ck the signature was built from.
            JSONObject data = new JSONObject();
            data.put("ck", "");
            data.put("user_id", userId);
            data.put("city_code", cityCode);
            // bookCount is turned into text, so 3 becomes "3"; cityCode goes under city_code, not
            // city as in the lending order calls.
            data.put("book_count", bookCount + "");


            JSONObject jsonObject = new JSONObject();
            jsonObject.put("header", header);
            jsonObject.put("data", data);
            // Posted to the order endpoint.
            NetRequest.postJsonFast(AppConfig.baseUrl + "/v2/api/order", "", jsonObject, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 还书订单提交
     *
     * @param ck       授权码
     * @param userId   用户ID
     * @param libNo    图书馆编号
     * @param name     名称
     * @param freight  快递费用
     * @param province 省
     * @param city     城市
     * @param region   区域
     * @param detail   详细地址
     * @param username 联系人
     * @param userTel  联系电话
     * @param bookIds  书籍ID列表
     * @param callback 回调函数
     */
    public static void submitReturnOrder(String ck, String userId, String libNo, String name, double freight,
                                         String province, String city, String region, String detail,
                                         String username, String userTel, List<String> bookIds, ResponseCallback callback) {

        // The caller's ck feeds both the signature and data.ck.
        String method = "return_order_submit";
        String signture = CommonUtils.buildSignature(method, ck);
        try {
            JSONObject header = new JSONObject();
            header.put("method", method);
            header.put("signature", signture);
            header.put("source", "MobileApp");
            header.put("version", "2.0");

            // The return order is addressed to one library: lib_no and name identify it.
            JSONObject data = new JSONObject();
            data.put("ck", ck);
            data.put("user_id", userId);
            data.put("lib_no", libNo);
            data.put("name", name);

            // freight is a double turned into text by concatenation, so 12.5 sends "12.5" and a
            // whole 10 sends "10.0".
            JSONObject fee = new JSONObject();
            fee.put("express", freight + "");

            JSONObject delivery = new JSONObject();
            delivery.put("detail", detail);
            delivery.put("region", region);
            delivery.put("city", city);
            delivery.put("province", province);

            JSONObject user = new JSONObject();
            user.put("user_name", username);
            user.put("phone", userTel);

            // One object per id, each carrying only book_id; + "" turns a null element into the
            // text "null", and an empty list still posts books = [].
            JSONArray books = new JSONArray();
            for (int i = 0; i < bookIds.size(); i++) {
                JSONObject book = new JSONObject();
                book.put("book_id", bookIds.get(i) + "");
                books.put(book);
            }

            // The sub-objects are attached only after all are built; unlike submitOrder there is
            // no card object, and delivery has no type or point_id.
            data.put("fee", fee);
            data.put("delivery", delivery);
            data.put("user", user);
            data.put("books", books);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("header", header);
            jsonObject.put("data", data);
            // The return order is posted to the order endpoint.
            NetRequest.postJsonFast(AppConfig.baseUrl + "/v2/api/order", "", jsonObject, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新信息
     *
     * @param userId   用户ID
     * @param type     字段名
     * @param context  字段值
     * @param callback 回调函数
     */
    public static void updateProfile(String userId, String type, String context, ResponseCallback callback) {
        // Empty ck literal for both the signature and the data.
        String method = "update_profile";
        String signature = CommonUtils.buildSignature(method, "");
        try {
            JSONObject header = new JSONObject();
            header.put("method", method);
            header.put("signature", signature);
            header.put("source", "MobileApp");
            header.put("version", "2.0");

            JSONObject data = new JSONObject();
            data.put("ck", "");
            data.put("user_id", userId);
            // One field is updated per call: type names the field under field, and context holds
            // the new value under value.
            data.put("field", type);
            data.put("value", context);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("header", header);
            jsonObject.put("data", data);
            // Posted to the user endpoint.
            NetRequest.postJsonFast(AppConfig.baseUrl + "/v2/api/user", "", jsonObject, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询物流信息
     *
     * @param userId    用户ID
     * @param orderId   订单ID
     * @param orderType 查询类型
     * @param callback  回调函数
     */
    public static void getLogisticInfo(String userId, String orderId, int orderType, ResponseCallback callback) {
        // Empty ck local for both the signature and the data.
        String ck = "";
        String method = "log_msg";
        String signature = CommonUtils.buildSignature(method, ck);
        try {
            JSONObject header = new JSONObject();
            header.put("method", method);
            header.put("signature", signature);
            header.put("source", "MobileApp");
            header.put("version", "2.0");

            // orderType is sent under order_type as a JSON number, beside user_id and order_id.
            JSONObject data = new JSONObject();
            data.put("ck", ck);
            data.put("user_id", userId);
            data.put("order_id", orderId);
            data.put("order_type", orderType);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("header", header);
            jsonObject.put("data", data);
            Log.d("beldeza-getLogisticInfo", "getLogisticInfo\n" + jsonObject.toString());
            // Posted to /v2/api/logistics, used only by this method.
            NetRequest.postJsonFast(AppConfig.baseUrl + "/v2/api/logistics", "", jsonObject, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 第三方登录关联手机号
     *
     * @param phone     手机号
     * @param pwd       密码
     * @param userId    用户ID
     * @param vcode     验证码
     * @param unionType 第三方平台标识
     * @param openId    第三方唯一标识
     * @param callback  回调函数
     */
    public static void bindPhone(String phone, String pwd, String userId, String vcode, String unionType,
                                 String openId, ResponseCallback callback) {
        // Empty ck local for both the signature and the data.
        String ck = "";
        String method = "bind_phone";
        String signature = CommonUtils.buildSignature(method, ck);
        try {
            JSONObject header = new JSONObject();
            header.put("method", method);
            header.put("signature", signature);
            header.put("source", "MobileApp");
            header.put("version", "2.0");

            // The openId argument is sent under union_id, while the key openid is always an empty
            // string; unionType goes under union_type.
            JSONObject data = new JSONObject();
            data.put("ck", ck);
            data.put("phone", phone);
            data.put("password", pwd);
            data.put("user_id", userId);
            data.put("vcode", vcode);
            data.put("union_type", unionType);
            data.put("union_id", openId);
            data.put("openid", "");

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("header", header);
            jsonObject.put("data", data);
            // 只记录请求头，避免密码和验证码写入日志
            Log.d("beldeza-bind_phone", "bind_phone\n" + header.toString());
            // Posted to the user endpoint, the same path unionLogin uses.
            NetRequest.postJsonFast(AppConfig.baseUrl + "/v2/api/user", "", jsonObject, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 还书订单列表
     *
     * @param ckCode   授权码(未使用)
     * @param userId   用户ID
     * @param type     订单类型
     * @param page     页码
     * @param pageNums 每页数量
     * @param callback 回调函数
     */
    public static void getReturnOrderHistory(String ckCode, String userId, int type, int page, int pageNums,
                                             ResponseCallback callback) {
        // The signature and data.ck both use an empty literal.
        String method = "return_order_history";
        String signature = CommonUtils.buildSignature(method, "");
        try {
            JSONObject header = new JSONObject();
            header.put("method", method);
            header.put("signature", signature);
            header.put("source", "MobileApp");
            header.put("version", "2.0");

            // type, page and page_nums are JSON numbers here, unlike borrowBook which sends them
            // as strings.
            JSONObject data = new JSONObject();
            data.put("ck", "");
            data.put("user_id", userId);
            data.put("type", type);
            data.put("page", page);
            data.put("page_nums", pageNums);


            JSONObject jsonObject = new JSONObject();
            jsonObject.put("header", header);
            jsonObject.put("data", data);
            // Posted to the order endpoint.
            NetRequest.postJsonFast(AppConfig.baseUrl + "/v2/api/order", "", jsonObject, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 还书订单详情
     *
     * @param orderId  订单ID
     * @param callback 回调函数
     */
    public static void getReturnOrderDetail(String orderId, ResponseCallback callback) {
        // From here the return-order calls name the order by order_id alone and send no user_id.
        String method = "return_order_detail";
        String signature = CommonUtils.buildSignature(method, "");
        try {
            JSONObject header = new JSONObject();
            header.put("method", method);
            header.put("signature", signature);
            header.put("source", "MobileApp");
            header.put("version", "2.0");

            // Only ck and order_id are sent.
            JSONObject data = new JSONObject();
            data.put("ck", "");
            data.put("order_id", orderId);


            JSONObject jsonObject = new JSONObject();
            jsonObject.put("header", header);
            jsonObject.put("data", data);
            // Posted to the order endpoint.
            NetRequest.postJsonFast(AppConfig.baseUrl + "/v2/api/order", "", jsonObject, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消订单
     *
     * @param orderId  订单ID
     * @param callback 回调函数
     */
    public static void cancelReturnOrder(String orderId, ResponseCallback callback) {

        // Empty ck literal for both the signature and the data.
        String method = "return_order_cancel";
        String signature = CommonUtils.buildSignature(method, "");
        try {
            JSONObject header = new JSONObject();
            header.put("method", method);
            header.put("signature", signature);
            header.put("source", "MobileApp");
            header.put("version", "2.0");

            // The order to cancel is named only by order_id.
            JSONObject data = new JSONObject();
            data.put("ck", "");
            data.put("order_id", orderId);


            JSONObject jsonObject = new JSONObject();
            jsonObject.put("header", header);
            jsonObject.put("data", data);
            // Posted to the order endpoint.
            NetRequest.postJsonFast(AppConfig.baseUrl + "/v2/api/order", "", jsonObject, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 提交快递单号
     *
     * @param orderId  订单ID
     * @param postId   快递单号
     * @param callback 回调函数
     */
    public static void submitReturnPostId(String orderId, String postId, ResponseCallback callback) {
        // Empty ck literal for both the signature and the data.
        String method = "return_order_postid";
        String signature = CommonUtils.buildSignature(method, "");
        try {
            JSONObject header = new JSONObject();
            header.put("method", method);
            header.put("signature", signature);
            header.put("source", "MobileApp");
            header.put("version", "2.0");

            // The courier tracking number goes under post_id beside order_id.
            JSONObject data = new JSONObject();
            data.put("ck", "");
            data.put("order_id", orderId);
            data.put("post_id", postId);


            JSONObject jsonObject = new JSONObject();
            jsonObject.put("header", header);
            jsonObject.put("data", data);
            // Posted to the order endpoint.
            NetRequest.postJsonFast(AppConfig.baseUrl + "/v2/api/order", "", jsonObject, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除订单
     *
     * @param orderId  订单ID
     * @param callback 回调函数
     */
    public static void removeReturnOrder(String orderId, ResponseCallback callback) {

        // Empty ck literal for both the signature and the data.
        String method = "return_order_remove";
        String signature = CommonUtils.buildSignature(method, "");
        try {
            JSONObject header = new JSONObject();
            header.put("method", method);
            header.put("signature", signature);
            header.put("source", "MobileApp");
            header.put("version", "2.0");

            // The order to remove is named only by order_id.
            JSONObject data = new JSONObject();
            data.put("ck", "");
            data.put("order_id", orderId);


            JSONObject jsonObject = new JSONObject();
            jsonObject.put("header", header);
            jsonObject.put("data", data);
            // Posted to the order endpoint.
            NetRequest.postJsonFast(AppConfig.baseUrl + "/v2/api/order", "", jsonObject, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Fetches notices for one region from the message endpoint; the region goes under region_code
     * with an underscore, unlike the regioncode key the book queries use, and ck is empty for both
     * the signature and the data.
     */
    public static void getPublicNotices(String regionCode, ResponseCallback callback) {
        String method = "public_notices";
        String signature = CommonUtils.buildSignature(method, "");
        try {
            JSONObject header = new JSONObject();
            header.put("method", method);
            header.put("signature", signature);
            header.put("source", "MobileApp");
            header.put("version", "2.0");

            JSONObject data = new JSONObject();
            data.put("ck", "");
            data.put("region_code", regionCode);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("header", header);
            jsonObject.put("data", data);
            Log.d("beldeza-publicNotices", "publicNotices\n" + jsonObject.toString());
            NetRequest.postJsonFast(AppConfig.baseUrl + "/v2/api/message", "", jsonObject, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取消息会话列表
     *
     * @param userId   用户ID
     * @param page     页码
     * @param pageNums 每页数量
     * @param callback 回调函数
     */
    public static void getMessageSessions(String userId, int page, int pageNums, ResponseCallback callback) {
        // Empty ck literal for both the signature and the data; the message calls that follow all
        // use /v2/api/message.
        String method = "msg_get_sessions";
        String signature = CommonUtils.buildSignature(method, "");
        try {
            JSONObject header = new JSONObject();
            header.put("method", method);
            header.put("signature", signature);
            header.put("source", "MobileApp");
            header.put("version", "2.0");

            // page and page_nums are JSON numbers.
            JSONObject data = new JSONObject();
            data.put("ck", "");
            data.put("user_id", userId);
            data.put("page", page);
            data.put("page_nums", pageNums);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("header", header);
            jsonObject.put("data", data);
            Log.d("beldeza-msgGetSessiongs", "msgGetSessiongs\n" + jsonObject.toString());
            // Posted to the message endpoint.
            NetRequest.postJsonFast(AppConfig.baseUrl + "/v2/api/message", "", jsonObject, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除消息会话
     *
     * @param userId    用户ID
     * @param sessionId 消息会话ID
     * @param callback  回调函数
     */
    public static void deleteMessageSessions(String userId, String sessionId, ResponseCallback callback) {
        // Empty ck literal for both the signature and the data.
        String method = "msg_delete_sessions";
        String signature = CommonUtils.buildSignature(method, "");
        try {
            JSONObject header = new JSONObject();
            header.put("method", method);
            header.put("signature", signature);
            header.put("source", "MobileApp");
            header.put("version", "2.0");

            // The session is named by session_id for the given user.
            JSONObject data = new JSONObject();
            data.put("ck", "");
            data.put("user_id", userId);
            data.put("session_id", sessionId);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("header", header);
            jsonObject.put("data", data);
            Log.d("beldeza-msgDelSessiong", "msgDelSessiong\n" + jsonObject.toString());
            // Posted to the message endpoint.
            NetRequest.postJsonFast(AppConfig.baseUrl + "/v2/api/message", "", jsonObject, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取消息
     *
     * @param userId    用户ID
     * @param sessionId 消息会话ID
     * @param page      页码
     * @param pageNums  每页数量
     * @param callback  回调函数
     */
    public static void getMessages(String userId, String sessionId, int page, int pageNums, ResponseCallback callback) {
        // Empty ck literal for both the signature and the data.
        String method = "msg_get_messages";
        String signature = CommonUtils.buildSignature(method, "");
        try {
            JSONObject header = new JSONObject();
            header.put("method", method);
            header.put("signature", signature);
            header.put("source", "MobileApp");
            header.put("version", "2.0");

            // Messages are paged within one session: session_id plus page and page_nums as JSON
            // numbers.
            JSONObject data = new JSONObject();
            data.put("ck", "");
            data.put("user_id", userId);
            data.put("session_id", sessionId);
            data.put("page", page);
            data.put("page_nums", pageNums);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("header", header);
            jsonObject.put("data", data);
            Log.d("beldeza-msgGetMessages", "msgGetMessages\n" + jsonObject.toString());
            // Posted to the message endpoint.
            NetRequest.postJsonFast(AppConfig.baseUrl + "/v2/api/message", "", jsonObject, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除消息
     *
     * @param userId    用户ID
     * @param sessionId 消息会话ID
     * @param msg       消息
     * @param callback  回调函数
     */
    public static void deleteMessage(String userId, String sessionId, Msg msg, ResponseCallback callback) {
        // Empty ck literal for both the signature and the data.
        String method = "msg_delete_message";
        String signature = CommonUtils.buildSignature(method, "");
        try {
            JSONObject header = new JSONObject();
            header.put("method", method);
            header.put("signature", signature);
            header.put("source", "MobileApp");
            header.put("version", "2.0");

            // msg must be non-null: its getters run here, and a NullPointerException is not caught
            // by the JSONException handler.
            JSONObject data = new JSONObject();
            data.put("ck", "");
            data.put("user_id", userId);
            data.put("session_id", sessionId);
            // The whole message is sent back: id, time, url and content as the getters return
            // them, and the type turned into text, so 2 becomes "2".
            data.put("msg_id", msg.getId());
            data.put("msg_time", msg.getTime());
            data.put("msg_url", msg.getUrl());
            data.put("msg_content", msg.getContent());
            data.put("msg_type", msg.getType() + "");

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("header", header);
            jsonObject.put("data", data);
            Log.d("beldeza-msgDelMessage", "msgDelMessage\n" + jsonObject.toString());
            // Posted to the message endpoint.
            NetRequest.postJsonFast(AppConfig.baseUrl + "/v2/api/message", "", jsonObject, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取未读消息数量
     *
     * @param userId   用户ID
     * @param callback 回调函数
     */
    public static void getUnreadMessageNum(String userId, ResponseCallback callback) {
        // Empty ck literal for both the signature and the data.
        String method = "msg_unread_num";
        String signature = CommonUtils.buildSignature(method, "");
        try {
            JSONObject header = new JSONObject();
            header.put("method", method);
            header.put("signature", signature);
            header.put("source", "MobileApp");
            header.put("version", "2.0");

            // Only ck and user_id are sent; the count comes back through callback.
            JSONObject data = new JSONObject();
            data.put("ck", "");
            data.put("user_id", userId);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("header", header);
            jsonObject.put("data", data);
            Log.d("beldeza-msgUnreadNum", "msgUnreadNum\n" + jsonObject.toString());
            // Posted to the message endpoint.
            NetRequest.postJsonFast(AppConfig.baseUrl + "/v2/api/message", "", jsonObject, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 申请增加一个快递点
     *
     * @param userId   用户ID
     * @param userName 用户名称
     * @param contact  联系方式
     * @param province 省
     * @param city     城市
     * @param area     区域
     * @param content  申请内容
     * @param callback 回调函数
     */
    public static void applyPoint(String userId, String userName, String contact, String province,
                                  String city, String area, String content, ResponseCallback callback) {
        // Empty ck literal for both the signature and the data.
        String method = "apply_point";
        String signature = CommonUtils.buildSignature(method, "");
        try {
            JSONObject header = new JSONObject();
            header.put("method", method);
            header.put("signature", signature);
            header.put("source", "MobileApp");
            header.put("version", "2.0");

            // All seven fields are Strings; a null one, such as an empty area, drops its key
            // because put removes null values.
            JSONObject data = new JSONObject();
            data.put("ck", "");
            data.put("user_id", userId);
            data.put("user_name", userName);
            data.put("contact", contact);
            data.put("province", province);
            data.put("city", city);
            data.put("area", area);
            data.put("content", content);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("header", header);
            jsonObject.put("data", data);
            Log.d("beldeza-apply_point", "apply_point\n" + jsonObject.toString());
            // The application goes to /v2/cabinet/point, the same path getSharePointList uses.
            NetRequest.postJsonFast(AppConfig.baseUrl + "/v2/cabinet/point", "", jsonObject, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Queries orders on the cabinet order endpoint by phone, point, channel and type; unlike most
     * calls here it sends no user_id, and all four filters are Strings, so a null one drops its
     * key. The signature and data.ck both use an empty literal.
     */
    public static void queryInternalOrders(String phone, String pointId, String channelId, String type,
                                           ResponseCallback callback) {
        String method = "order_query_internal";
        String signature = CommonUtils.buildSignature(method, "");
        try {
            JSONObject header = new JSONObject();
            header.put("method", method);
            header.put("signature", signature);
            header.put("source", "MobileApp");
            header.put("version", "2.0");

            JSONObject data = new JSONObject();
            data.put("ck", "");
            data.put("point_id", pointId);
            data.put("phone", phone);
            data.put("channel_id", channelId);
            data.put("type", type);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("header", header);
            jsonObject.put("data", data);
            Log.d("beldeza-internal", "order_query_internal\n"
                    + AppConfig.baseUrl + "/v2/cabinet/order" + "\n"
                    + jsonObject.toString());
            // Posted to /v2/cabinet/order, the path fetchShaCode also uses.
            NetRequest.postJsonFast(AppConfig.baseUrl + "/v2/cabinet/order", "", jsonObject, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists the cabinet areas of one city; the body carries only an empty ck and city and goes to
     * the user endpoint.
     */
    public static void getCabinetAreaList(String city, ResponseCallback callback) {
        String method = "cabinet_area_list";
        String signature = CommonUtils.buildSignature(method, "");
        try {
            JSONObject header = new JSONObject();
            header.put("method", method);
            header.put("signature", signature);
            header.put("source", "MobileApp");
            header.put("version", "2.0");

            JSONObject data = new JSONObject();
            data.put("ck", "");
            data.put("city", city);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("header", header);
            jsonObject.put("data", data);
            Log.d("beldeza-cabinet", "cabinet_area_list\n" + jsonObject.toString());
            // Posted to the user endpoint, not a cabinet path.
            NetRequest.postJsonFast(AppConfig.baseUrl + "/v2/api/user", "", jsonObject, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Pages the books at one shared point: shelfId is sent as point_id, pageIngex as page,
     * pageSize as page_nums and keyword as tag, with the two paging values as JSON numbers and an
     * empty ck for both the signature and the data.
     */
    public static void getShaBookList(String userId, String shelfId, int pageIngex, int pageSize,
                                      String keyword, ResponseCallback callback) {
        String method = "sha_book_list";
        String signature = CommonUtils.buildSignature(method, "");
        try {
            JSONObject header = new JSONObject();
            header.put("method", method);
            header.put("signature", signature);
            header.put("source", "MobileApp");
            header.put("version", "2.0");

            JSONObject data = new JSONObject();
            data.put("ck", "");
            data.put("user_id", userId);
            data.put("point_id", shelfId);
            data.put("page", pageIngex);
            data.put("page_nums", pageSize);
            data.put("tag", keyword);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("header", header);
            jsonObject.put("data", data);
            Log.d("beldeza-internal", "sha_book_list\n"
                    + AppConfig.baseUrl + "/v2/api/book" + "\n"
                    + jsonObject.toString());
            // Posted to the book endpoint.
            NetRequest.postJsonFast(AppConfig.baseUrl + "/v2/api/book", "", jsonObject, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up one shared book by cab_order_id and isbn for the given user on the book endpoint,
     * with an empty ck for both the signature and the data.
     */
    public static void getShaBookDetail(String userId, String cabOrderId, String isbn, ResponseCallback callback) {
        String method = "sha_book_detail";
        String signature = CommonUtils.buildSignature(method, "");
        try {
            JSONObject header = new JSONObject();
            header.put("method", method);
            header.put("signature", signature);
            header.put("source", "MobileApp");
            header.put("version", "2.0");

            JSONObject data = new JSONObject();
            data.put("ck", "");
            data.put("user_id", userId);
            data.put("cab_order_id", cabOrderId);
            data.put("isbn", isbn);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("header", header);
            jsonObject.put("data", data);
            Log.d("beldeza-internal", "sha_book_detail\n"
                    + AppConfig.baseUrl + "/v2/api/book" + "\n"
                    + jsonObject.toString());
            // Posted to the book endpoint.
            NetRequest.postJsonFast(AppConfig.baseUrl + "/v2/api/book", "", jsonObject, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels a shared-book order by order_id on the order endpoint; the method literal
     * sha_cancle_book is used exactly as spelled in both the header and the signature, so editing
     * it changes both.
     */
    public static void cancelShaBook(String userId, String orderId, ResponseCallback callback) {
        String method = "sha_cancle_book";
        String signature = CommonUtils.buildSignature(method, "");
        try {
            JSONObject header = new JSONObject();
            header.put("method", method);
            header.put("signature", signature);
            header.put("source", "MobileApp");
            header.put("version", "2.0");

            JSONObject data = new JSONObject();
            data.put("ck", "");
            data.put("user_id", userId);
            data.put("order_id", orderId);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("header", header);
            jsonObject.put("data", data);
            Log.d("beldeza-internal", "sha_cancle_book\n"
                    + AppConfig.baseUrl + "/v2/api/order" + "\n"
                    + jsonObject.toString());
            // Posted to the order endpoint.
            NetRequest.postJsonFast(AppConfig.baseUrl + "/v2/api/order", "", jsonObject, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Submits a shared-book order: shelfId goes under point_id, bkCode under bk_code and
     * cabOrderId under cab_order_id, the same key getShaBookDetail sends, all with an empty ck for
     * both the signature and the data.
     */
    public static void submitShaOrder(String userId, String shelfId, String bkCode, String cabOrderId,
                                      ResponseCallback callback) {
        String method = "sha_order_submit";
        String signature = CommonUtils.buildSignature(method, "");
        try {
            JSONObject header = new JSONObject();
            header.put("method", method);
            header.put("signature", signature);
            header.put("source", "MobileApp");
            header.put("version", "2.0");

            JSONObject data = new JSONObject();
            data.put("ck", "");
            data.put("user_id", userId);
            data.put("point_id", shelfId);
            data.put("bk_code", bkCode);
            data.put("cab_order_id", cabOrderId);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("header", header);
            jsonObject.put("data", data);
            Log.d("beldeza-internal", "sha_order_submit\n"
                    + AppConfig.baseUrl + "/v2/api/order" + "\n"
                    + jsonObject.toString());
            // Posted to the order endpoint.
            NetRequest.postJsonFast(AppConfig.baseUrl + "/v2/api/order", "", jsonObject, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the membership options for a user from /v2/api/clubber, the path also used by
     * submitMember, checkExcode and getUserMember; ck is empty for both the signature and the
     * data.
     */
    public static void getMemberMenu(String userId, ResponseCallback callback) {
        String method = "member_menu";
        String signature = CommonUtils.buildSignature(method, "");
        try {
            JSONObject header = new JSONObject();
            header.put("method", method);
            header.put("signature", signature);
            header.put("source", "MobileApp");
            header.put("version", "2.0");

            JSONObject data = new JSONObject();
            data.put("ck", "");
            data.put("user_id", userId);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("header", header);
            jsonObject.put("data", data);
            Log.d("beldeza-internal", "member_menu\n"
                    + AppConfig.baseUrl + "/v2/api/clubber" + "\n"
                    + jsonObject.toString());
            // Posted to the clubber endpoint.
            NetRequest.postJsonFast(AppConfig.baseUrl + "/v2/api/clubber", "", jsonObject, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Submits a membership choice: lvId is sent as level_id and memId as setting_id, both as
     * Strings, with an empty ck for both the signature and the data.
     */
    public static void submitMember(String userId, String lvId, String memId, ResponseCallback callback) {
        String method = "member_submit";
        String signature = CommonUtils.buildSignature(method, "");
        try {
            JSONObject header = new JSONObject();
            header.put("method", method);
            header.put("signature", signature);
            header.put("source", "MobileApp");
            header.put("version", "2.0");

            JSONObject data = new JSONObject();
            data.put("ck", "");
            data.put("user_id", userId);
            data.put("level_id", lvId);
            data.put("setting_id", memId);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("header", header);
            jsonObject.put("data", data);
            Log.d("beldeza-internal", "member_submit\n"
                    + AppConfig.baseUrl + "/v2/api/clubber" + "\n"
                    + jsonObject.toString());
            // Posted to the clubber endpoint.
            NetRequest.postJsonFast(AppConfig.baseUrl + "/v2/api/clubber", "", jsonObject, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查兑换码是否有效
     *
     * @param userId   用户ID
     * @param excode   兑换码
     * @param callback 回调函数
     */
    public static void checkExcode(String userId, String excode, ResponseCallback callback) {
        // Empty ck literal for both the signature and the data.
        String method = "check_excode";
        String signature = CommonUtils.buildSignature(method, "");
        try {
            JSONObject header = new JSONObject();
            header.put("method", method);
            header.put("signature", signature);
            header.put("source", "MobileApp");
            header.put("version", "2.0");

            // The code is checked for one user: excode goes beside user_id.
            JSONObject data = new JSONObject();
            data.put("ck", "");
            data.put("user_id", userId);
            data.put("excode", excode);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("header", header);
            jsonObject.put("data", data);
            Log.d("beldeza-internal", "check_excode\n"
                    + AppConfig.baseUrl + "/v2/api/clubber" + "\n"
                    + jsonObject.toString());
            // Posted to the clubber endpoint.
            NetRequest.postJsonFast(AppConfig.baseUrl + "/v2/api/clubber", "", jsonObject, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取当前会员身份
     *
     * @param userId   用户ID
     * @param callback 回调函数
     */
    public static void getUserMember(String userId, ResponseCallback callback) {
        // Empty ck literal for both the signature and the data.
        String method = "user_member";
        String signature = CommonUtils.buildSignature(method, "");
        try {
            JSONObject header = new JSONObject();
            header.put("method", method);
            header.put("signature", signature);
            header.put("source", "MobileApp");
            header.put("version", "2.0");

            // Only ck and user_id are sent.
            JSONObject data = new JSONObject();
            data.put("ck", "");
            data.put("user_id", userId);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("header", header);
            jsonObject.put("data", data);
            Log.d("beldeza-internal", "user_member\n"
                    + AppConfig.baseUrl + "/v2/api/clubber" + "\n"
                    + jsonObject.toString());
            // Posted to the clubber endpoint.
            NetRequest.postJsonFast(AppConfig.baseUrl + "/v2/api/clubber", "", jsonObject, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享订单列表
     *
     * @param userId   用户ID
     * @param type     订单类型
     * @param page     页码
     * @param pageNums 每页数量
     * @param callback 回调函数
     */
    public static void getShaOrderList(String userId, int type, int page, int pageNums, ResponseCallback callback) {
        // Empty ck literal for both the signature and the data.
        String method = "sha_order_list";
        String signature = CommonUtils.buildSignature(method, "");
        try {
            JSONObject header = new JSONObject();
            header.put("method", method);
            header.put("signature", signature);
            header.put("source", "MobileApp");
            header.put("version", "2.0");

            // Like getFollowedList, this puts the page size under page_num; type and page are JSON
            // numbers.
            JSONObject data = new JSONObject();
            data.put("ck", "");
            data.put("user_id", userId);
            data.put("type", type);
            data.put("page", page);
            data.put("page_num", pageNums);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("header", header);
            jsonObject.put("data", data);
            Log.d("beldeza-internal", "sha_order_list\n"
                    + AppConfig.baseUrl + "/v2/api/order" + "\n"
                    + jsonObject.toString());
            // Posted to the order endpoint.
            NetRequest.postJsonFast(AppConfig.baseUrl + "/v2/api/order", "", jsonObject, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取取书码
     *
     * @param caseId   订单ID
     * @param callback 回调函数
     */
    public static void fetchShaCode(String caseId, ResponseCallback callback) {
        // Empty ck literal for both the signature and the data.
        String method = "sha_fetch_code";
        String signature = CommonUtils.buildSignature(method, "");
        try {
            JSONObject header = new JSONObject();
            header.put("method", method);
            header.put("signature", signature);
            header.put("source", "MobileApp");
            header.put("version", "2.0");

            // caseId is sent under cab_order_id, the same key that submitShaOrder and
            // getShaBookDetail use.
            JSONObject data = new JSONObject();
            data.put("ck", "");
            data.put("cab_order_id", caseId);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("header", header);
            jsonObject.put("data", data);
            Log.d("beldeza-internal", "sha_fetch_code\n"
                    + AppConfig.baseUrl + "/v2/cabinet/order" + "\n"
                    + jsonObject.toString());
            // Posted to /v2/cabinet/order, shared with queryInternalOrders.
            NetRequest.postJsonFast(AppConfig.baseUrl + "/v2/cabinet/order", "", jsonObject, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享图书续借
     *
     * @param userId   用户ID
     * @param orderId  订单ID
     * @param bkCode   条码号
     * @param callback 回调函数
     */
    public static void reloanShaBook(String userId, String orderId, String bkCode, ResponseCallback callback) {
        // Empty ck literal for both the signature and the data.
        String method = "sha_reloan_book";
        String signature = CommonUtils.buildSignature(method, "");
        try {
            JSONObject header = new JSONObject();
            header.put("method", method);
            header.put("signature", signature);
            header.put("source", "MobileApp");
            header.put("version", "2.0");

            // The order is named by order_id plus the copy's bk_code, for the given user.
            JSONObject data = new JSONObject();
            data.put("ck", "");
            data.put("order_id", orderId);
            data.put("bk_code", bkCode);
            data.put("user_id", userId);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("header", header);
            jsonObject.put("data", data);
            Log.d("beldeza-internal", "sha_reloan_book\n"
                    + AppConfig.baseUrl + "/v2/api/order" + "\n"
                    + jsonObject.toString());
            // Posted to the order endpoint, unlike renewLibBook which renews on the library
            // endpoint.
            NetRequest.postJsonFast(AppConfig.baseUrl + "/v2/api/order", "", jsonObject, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 个人中心
     *
     * @param userId   用户ID
     * @param callback 回调函数
     */
    public static void getUserCenter(String userId, ResponseCallback callback) {
        // Empty ck literal for both the signature and the data.
        String method = "user_center";
        String signature = CommonUtils.buildSignature(method, "");
        try {
            JSONObject header = new JSONObject();
            header.put("method", method);
            header.put("signature", signature);
            header.put("source", "MobileApp");
            header.put("version", "2.0");

            // Only ck and user_id are sent.
            JSONObject data = new JSONObject();
            data.put("ck", "");
            data.put("user_id", userId);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("header", header);
            jsonObject.put("data", data);
            Log.d("beldeza-PersonalCenter", "user_center\n"
                    + AppConfig.baseUrl + "/v2/api/user" + "\n"
                    + jsonObject.toString());
            // Posted to the user endpoint, which also serves the wallet calls below.
            NetRequest.postJsonFast(AppConfig.baseUrl + "/v2/api/user", "", jsonObject, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 交易订单列表
     *
     * @param userId    用户ID
     * @param moneyType 余额类型
     * @param page      页码
     * @param pageNums  每页数量
     * @param callback  回调函数
     */
    public static void getTransOrders(String userId, String moneyType, int page, int pageNums, ResponseCallback callback) {
        // Empty ck literal for both the signature and the data.
        String method = "trans_order";
        String signature = CommonUtils.buildSignature(method, "");
        try {
            JSONObject header = new JSONObject();
            header.put("method", method);
            header.put("signature", signature);
            header.put("source", "MobileApp");
            header.put("version", "2.0");

            // moneyType is a String under money_type, and a null one drops the key; page and
            // page_nums are JSON numbers.
            JSONObject data = new JSONObject();
            data.put("ck", "");
            data.put("user_id", userId);
            data.put("money_type", moneyType);
            data.put("page", page);
            data.put("page_nums", pageNums);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("header", header);
            jsonObject.put("data", data);
            Log.d("beldeza-WalletDetail", "trans_order\n"
                    + AppConfig.baseUrl + "/v2/api/user" + "\n"
                    + jsonObject.toString());
            // Posted to the user endpoint.
            NetRequest.postJsonFast(AppConfig.baseUrl + "/v2/api/user", "", jsonObject, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 交易订单详情
     *
     * @param userId   用户ID
     * @param orderId  订单ID
     * @param callback 回调函数
     */
    public static void getTransDetail(String userId, String orderId, ResponseCallback callback) {
        // Empty ck literal for both the signature and the data.
        String method = "trans_detail";
        String signature = CommonUtils.buildSignature(method, "");
        try {
            JSONObject header = new JSONObject();
            header.put("method", method);
            header.put("signature", signature);
            header.put("source", "MobileApp");
            header.put("version", "2.0");

            // The transaction is named by order_id for the given user.
            JSONObject data = new JSONObject();
            data.put("ck", "");
            data.put("user_id", userId);
            data.put("order_id", orderId);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("header", header);
            jsonObject.put("data", data);
            Log.d("beldeza-WalletPayDetail", "trans_detail\n"
                    + AppConfig.baseUrl + "/v2/api/user" + "\n"
                    + jsonObject.toString());
            // Posted to the user endpoint.
            NetRequest.postJsonFast(AppConfig.baseUrl + "/v2/api/user", "", jsonObject, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 账户余额查询
     *
     * @param userId   用户ID
     * @param callback 回调函数
     */
    public static void getUserAccount(String userId, ResponseCallback callback) {
        // Empty ck literal for both the signature and the data.
        String method = "user_account";
        String signature = CommonUtils.buildSignature(method, "");
        try {
            JSONObject header = new JSONObject();
            header.put("method", method);
            header.put("signature", signature);
            header.put("source", "MobileApp");
            header.put("version", "2.0");

            // Only ck and user_id are sent; the balance comes back through callback.
            JSONObject data = new JSONObject();
            data.put("ck", "");
            data.put("user_id", userId);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("header", header);
            jsonObject.put("data", data);
            Log.d("beldeza-WalletBalance", "user_account\n"
                    + AppConfig.baseUrl + "/v2/api/user" + "\n"
                    + jsonObject.toString());
            // Posted to the user endpoint; as with every direct-style method, a JSONException
            // skips this post and callback is never invoked.
            NetRequest.postJsonFast(AppConfig.baseUrl + "/v2/api/user", "", jsonObject, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
