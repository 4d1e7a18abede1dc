/*
 * A small event object that pairs an int type code with an arbitrary payload for passing between
 * parts of the app. Senders build one with the constructor and receivers branch on type, then cast
 * data to whatever that type carries. The static constants are the type codes, grouped for network
 * state, orders, login and profile edits, the bookshelf, payment, the share stack and messages.
 */
package cn.beldeza.book.module.bean;

/**
 * eventBus事件类,type 为事件类型,data 为携带的数据
 *
 */
public class MsgEvent {



    /**
     * Expected to hold one of the constants in this class. Each constant has a distinct value (SEX
     * 1001, ADDRESS 1002, LoginSuccess 1003 and so on up to 50002), so type alone identifies the
     * event, and a new code needs an unused number. The default 0 matches no constant.
     */
    public int type = 0;//整型事件类型
    /**
     * Untyped payload. Its class depends on the event type and is fixed only by agreement between
     * sender and receiver, so a wrong cast fails at runtime; the constructor accepts null.
     */
    public Object data;//数据对象

    /**
     * 网络连接丢失
     */
    public static final int Net_None = 10001;
    /**
     * 网络连接成功,wifi
     */
    public static final int Net_Wifi = 10002;
    /**
     * 网络连接成功,移动网络
     */
    public static final int Net_Moble = 10003;
    /**
     * 订单取消
     */
    public static final int OrderCancel = 10004;
    /**
     * 订单删除
     */
    public static final int OrderDel = 10005;
    /**
     * 定位成功
     */
    public static final int LocationSuc = 10006;
    /**
     * 借书订单提交成功
     */
    public static final int SubmitBorrowOrderSuc = 10007;
    /**
     * 切换城市
     */
    public static final int SwitchCity = 10008;
    /**
     * 绑定手机成功
     */
    public static final int BindPhoneSuc = 10009;


    /**
     * 书架跳转首页
     */
    public static final int BAGTOMAIN = 1006;

    /**
     * 书架数据变化
     */
    public static final int BAG_NOTIFYDATACHANGE = 1007;

    /**
     * 订单支付成功
     */
    public static final int OrderPaySuc = 2100;

    /**
     * 接单成功
     */
    public static final int TakeOrderPaySuc = 2101;

    /**
     * 外借图书 归还
     */
    public static final int LIB_RETURN = 2007;



    //个人部分
    /**
     * 登录成功
     */
    public static final int LoginSuccess = 1003;

    /**
     * 登出成功
     */
    public static final int LogoutSuccess = 1004;

    /**
     * 搜索图书
     */
    public static final int SEARCHBOOK = 1005;

    /**
     * 选择性别
     */
    public static final int SEX = 1001;

    /**
     * 选择地址信息
     */
    public static final int ADDRESS = 1002;

    /**
     * 修改头像
     */
    public static final int HEADURL = 1012;

    /**
     * 修改昵称
     */
    public static final int NICKNAME = 1008;

    /**
     * 修改签名
     */
    public static final int SIGNATURE = 1009;

    /**
     * 点赞
     */
    public static final int PRAISE1 = 10011;

    /**
     * 点赞
     */
    public static final int PRAISE2 = 10012;
    /**
     * 增加评论
     */
    public static final int ADDCOMMENT = 10013;
    /**
     * 图书详情书架
     */
    public static final int BOOKDETAILTOBAG = 1010;

    /**
     * 博物馆收藏书架
     */
    public static final int MUSEUMCOLLECTIONTOBAG = 1011;


    /**
     * 取消收藏
     */
    public static final int COLLECTCANCEL = 2000;


    /**
     * 增加学习图书
     */
    public static final int ADDSTUDYBOOK = 1013;

    /**
     * 打开相机
     */
    public static final int CAMEAR_ = 2010;
    /**
     * 续借
     */
    public static final int RENEW_BORROW = 2009;


    //微信支付成功
    public static final int WX_PAY_SUCCESS = 50000;
    //微信支付失败
    public static final int WX_PAY_FALSE = 50001;

    //充值
    public static final int Recharge = 50002;


    //分享书架
    /**
     * 预约图书成功
     */
    public static final int ShareStackBookReserve = 40000;
    /**
     * 取消预约图书
     */
    public static final int ShareStackBookCancelReserve = 40001;
    /**
     * 来自分享书架的VIP码
     */
    public static final int ShareStackVIPCode = 40002;

    /**
     * 刷新书架
     */
    public static final int ShareStackRefreshStack = 40004;


    /**
     * 来自分享书架的码开通VIP
     */
    public static final int ShareStackCodeOpenVIP = 40003;


    //消息模块
    /**
     * 消息-->关闭聊天会话
     */
    public static final int MsgSessionActClose = 21101;
    /**
     * 消息-->未读消息数
     */
    public static final int MsgUnreadNum = 21102;
    /**
     * 消息-->已读
     */
    public static final int MsgReaded = 21103;
    /**
     * 消息-->该会话消息已删除
     */
    public static final int MsgDelNull = 21104;

    /**
     * 刷新外借的订单
     */
    public static final int TAKEBOOKDOORORDERLISTREFRESH = 21100;

    /**
     * 编辑订单
     */
    public static final int LinkEditOrder = 30200;

    /**
     * Assigns both fields directly. Because the fields are public and not final, a receiver can
     * still change an event after it has been created.
     */
    public MsgEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }


}
