/*
 * A mutable, serializable data holder for one borrow order. It holds the order id, a state code, a
 * borrowing way, dates, pickup and delivery codes, three amounts, and references to a book stack,
 * receivers, a library card and a book agency. Three constant groups live here: State values
 * describe the order itself, Type values name list filters for requests, and EditType values name
 * cancel or delete actions. No method checks or converts between these groups; callers set and
 * read them through the getters and setters.
 */
package cn.beldeza.book.module.bean;

import java.io.Serializable;

/**
 * Serialization also writes every non-null referenced object (BookStack, Receiver, LibCard,
 * BookAgency), so those types must be serializable for an Order to serialize.
 */
public class Order implements Serializable {
    /**
     * The values for the way field: 1 means pickup from a book stack and 2 means door service; the
     * field's default 0 matches neither.
     */
    public static final int WayBookStack = 1;//书柜取书
    public static final int WayDoor = 2;//上门

    /**
     * Order states 0 to 4 follow the normal path from awaiting payment to borrowed; the closing
     * and exception states further down are numbered apart from them.
     */
    public static final int StatePendPay = 0;//待支付
    public static final int StatePendAccept = 1;//待接单
    public static final int StateAccepted = 2; //已接单
    public static final int StatePendTakeBook = 3; //待取件
    public static final int StateBorrowComplete = 4; //已借阅


    /**
     * The closed and abnormal states use 10, 11, 12 and 20, leaving a gap above 4, so a range test
     * such as state < 10 separates active from finished orders in the current numbering.
     */
    public static final int StateClosedUser = 10; //已关闭(用户自己关闭)
    public static final int StateClosedSys = 11; //已关闭(系统自动关闭)
    public static final int StateTimeOut=12;//超时
    public static final int StateRefunded = 20;//退款

    /**
     * 请求类型
     */
    public static final int TypeAll = 0;//全部
    /**
     * The request filter codes are separate from the State values even where numbers match; for
     * example TypeAlrdyBorrow and StateBorrowComplete are both 4 but belong to different groups.
     */
    public static final int TypeHandling = 1;//处理中
    public static final int TypePendSend = 2;//待发货
    public static final int TypePendTake = 3;//待取件
    public static final int TypeAlrdyBorrow = 4; //已借阅

    /**
     * 修改类型,0 取消 1 删除
     */
    public static final int EditTypeCancel = 0;//取消订单
    /**
     * Action codes for editing an order, where 0 cancels and 1 deletes; they are not state values.
     */
    public static final int EditTypeDel = 1;//删除订单
    private String id = "";//订单编号
    /**
     * The default -1 matches no State constant, so an order whose state was never set can be told
     * apart from StatePendPay (0).
     */
    private int state = -1;//订单状态
    /**
     * Also starts at -1; no constants for this code are declared in this class.
     */
    private int deliveryType = -1;//快递明细状态
    private String createDate = "";//创建日期
    private String takeBookNum = "";//取件号
    private String deliveryId = "";//物流单号
    private String fetchCode = "";//取书码
    /**
     * The four object references start as null, so their getters return null until they are set.
     */
    private BookStack bookStack = null;//图书所在书柜
    private Receiver receiverDoorAddr = null;//上门地址
    private Receiver receiverAddr = null;//收货地址
    private Receiver receiverContact = null;//联系人
    private LibCard libCard = null;//图书馆
    private BookAgency bookAgency = null;//提供者
    private int way = 0;//借阅方式,1书柜,2上门

    /**
     * Kept as an unparsed String, so any deadline comparison has to be done by the caller.
     */
    private String payAbortTime = "";//支付截止时间

    private String remark = "";

    /**
     * The three amounts default to 0 and are stored independently; the class does not sum them or
     * say what unit they use.
     */
    private long express = 0;
    private long pledge = 0;
    private long other = 0;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }


    public BookStack getBookStack() {
        return bookStack;
    }

    public void setBookStack(BookStack stack) {
        this.bookStack = stack;
    }

    public Receiver getReceiverDoorAddr() {
        return receiverDoorAddr;
    }

    public void setReceiverDoorAddr(Receiver receiverDoorAddr) {
        this.receiverDoorAddr = receiverDoorAddr;
    }

    public Receiver getReceiverAddr() {
        return receiverAddr;
    }

    public void setReceiverAddr(Receiver receiverAddr) {
        this.receiverAddr = receiverAddr;
    }

    public Receiver getReceiverContact() {
        return receiverContact;
    }

    public void setReceiverContact(Receiver receiverContact) {
        this.receiverContact = receiverContact;
    }

    public LibCard getLibCard() {
        return libCard;
    }

    public void setLibCard(LibCard libCard) {
        this.libCard = libCard;
    }

    public BookAgency getBookAgency() {
        return bookAgency;
    }

    public void setBookAgency(BookAgency bookAgency) {
        this.bookAgency = bookAgency;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getTakeBookNum() {
        return takeBookNum;
    }

    public void setTakeBookNum(String takeBookNum) {
        this.takeBookNum = takeBookNum;
    }

    public String getDeliveryId() {
        return deliveryId;
    }

    public void setDeliveryId(String deliveryId) {
        this.deliveryId = deliveryId;
    }

    public int getWay() {
        return way;
    }

    public void setWay(int way) {
        this.way = way;
    }

    public String getFetchCode() {
        return fetchCode;
    }

    public void setFetchCode(String fetchCode) {
        this.fetchCode = fetchCode;
    }

    public String getPayAbortTime() {
        return payAbortTime;
    }

    public void setPayAbortTime(String payAbortTime) {
        this.payAbortTime = payAbortTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getExpress() {
        return express;
    }

    public void setExpress(long express) {
        this.express = express;
    }

    public long getPledge() {
        return pledge;
    }

    public void setPledge(long pledge) {
        this.pledge = pledge;
    }

    public long getOther() {
        return other;
    }

    public void setOther(long other) {
        this.other = other;
    }
}
