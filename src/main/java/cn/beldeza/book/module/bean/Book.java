/*
 * A mutable, serializable data holder for one book record, mixing catalogue fields such as ISBN,
 * title, author and publisher with borrowing and order fields such as times, dates, library
 * number, call number and order id. It has no logic of its own: callers fill it through the
 * four-argument constructor or the setters and read it back through the getters. The status
 * constants describe a lifecycle, but nothing in the class enforces a value or a transition.
 * toString renders most fields for logging.
 */
package cn.beldeza.book.module.bean;

import java.io.Serializable;

/**
 * Being Serializable, every field, including the referenced BookAgency when non-null, becomes part
 * of the serialized form, so that type must be serializable as well for a Book to serialize.
 */
public class Book implements Serializable {


    /**
     * The lifecycle codes run 0 to 8 in order, then jump to 10 for StaCanceled and 20 for
     * StaReturnFail; no field in this class is tied to them by code, so callers choose where to
     * store them.
     */
    public static final int StaPendPay = 0;//待支付
    public static final int StaPendAccept = 1;//待接单
    public static final int StaFinding = 2; //查找图书
    public static final int StaPacking = 3;//书籍打包中
    public static final int  StaDispatching = 4;//派送中
    public static final int StaArrived = 5; //已送达
    public static final int StaRenewed = 6; //已续借
    public static final int StaReturnAccepted=7; //还书已受理
    public static final int StaReturnSuc=8;//归还图书
    public static final int StaReturnFail = 20;//还书失败
    public static final int StaCanceled=10; //已关闭



    /**
     * Every String field except bookId starts as "", so its getter returns null only if a setter
     * was given null.
     */
    private String id = "";//图书主键
    private String bibno = "";
    private String isbn = "";//国际标准书号
    private String bookName = "";//名称
    private String imagesUrl = "";//图片路径
    private String author = "";//作者
    private String brief = "";//简介
    private String from = "";//来源
    private String publish = "";//出版社

    /**
     * The default 0 equals StaPendPay, so a Book whose bookStatus was never set reads as pending
     * payment.
     */
    private int bookStatus=0;
    private long orderTime = 0;//预约时间
    private long systemTime = 0;//系统时间

    /**
     * remainTime and remainTimeShow are stored independently; setting one leaves the other
     * unchanged, so callers must keep the numeric and display forms in step.
     */
    private long remainTime = 0;//剩余时间

    private String remainTimeShow = "";//剩余时间
    private long endTime = 0;//结束时间
    private String beginDate = "";
    private String endDate = "";

    private BookAgency bookAgency = null;//提供者
    private String createTime = "";//创建时间
    private String tag = "";//图书标签

    private String libID = "";//借阅的馆号
    /**
     * Unlike the other String fields, bookId has no initializer and starts as null; toString then
     * prints bookId='null'.
     */
    private String bookId;//主键
    private String bookRemark = "";
    private String bkCode = "";
    private int status = 0;

    private int self_booked = 0;
    private String orderId = "";
    private String callNo = "";//索书号
    private int num = 0;//数量

    /**
     * A plain selection flag, false by default, with no link to any status field.
     */
    private boolean checked = false;

    public Book() {
    }


    /**
     * Sets only four fields and leaves the rest at their defaults; for example new Book("x", "y",
     * "z", 2) gives num 2, id "" and bookId null.
     */
    public Book(String isbn, String bookName, String imagesUrl, int num) {
        this.isbn = isbn;
        this.bookName = bookName;
        this.imagesUrl = imagesUrl;
        this.num = num;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getRemainTimeShow() {
        return remainTimeShow;
    }

    public void setRemainTimeShow(String remainTimeShow) {
        this.remainTimeShow = remainTimeShow;
    }

    public long getSystemTime() {
        return systemTime;
    }

    public void setSystemTime(long systemTime) {
        this.systemTime = systemTime;
    }

    public long getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(long orderTime) {
        this.orderTime = orderTime;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getImagesUrl() {
        return imagesUrl;
    }

    public void setImagesUrl(String imagesUrl) {
        this.imagesUrl = imagesUrl;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getBibno() {
        return bibno;
    }

    public void setBibno(String bibno) {
        this.bibno = bibno;
    }

    public String getIsbn() {
        return isbn;
    }

    public void setIsbn(String isbn) {
        this.isbn = isbn;
    }

    public int getBookStatus() {
        return bookStatus;
    }

    public void setBookStatus(int bookStatus) {
        this.bookStatus = bookStatus;
    }

    public long getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(long remainTime) {
        this.remainTime = remainTime;
    }

    public BookAgency getBookAgency() {
        return bookAgency;
    }

    public void setBookAgency(BookAgency bookAgency) {
        this.bookAgency = bookAgency;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getLibID() {
        return libID;
    }

    public void setLibID(String libID) {
        this.libID = libID;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getPublish() {
        return publish;
    }

    public void setPublish(String publish) {
        this.publish = publish;
    }

    public String getCallNo() {
        return callNo;
    }

    public void setCallNo(String callNo) {
        this.callNo = callNo;
    }

    public String getBookRemark() {
        return bookRemark;
    }

    public void setBookRemark(String bookRemark) {
        this.bookRemark = bookRemark;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getBkCode() {
        return bkCode;
    }

    public void setBkCode(String bkCode) {
        this.bkCode = bkCode;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSelf_booked() {
        return self_booked;
    }

    public void setSelf_booked(int self_booked) {
        this.self_booked = self_booked;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public String toString() {
        // Built by string concatenation; beginDate, bookRemark, bkCode, status, self_booked and
        // orderId are not included, and bookAgency is rendered through its own toString, or as
        // null when unset.
        return "Book{" +
                "id='" + id + '\'' +
                ", bibno='" + bibno + '\'' +
                ", isbn='" + isbn + '\'' +
                ", bookName='" + bookName + '\'' +
                ", imagesUrl='" + imagesUrl + '\'' +
                ", author='" + author + '\'' +
                ", brief='" + brief + '\'' +
                ", from='" + from + '\'' +
                ", publish='" + publish + '\'' +
                ", bookStatus=" + bookStatus +
                ", orderTime=" + orderTime +
                ", systemTime=" + systemTime +
                ", remainTime=" + remainTime +
                ", remainTimeShow='" + remainTimeShow + '\'' +
                ", endTime=" + endTime +
                ", endDate='" + endDate + '\'' +
                ", bookAgency=" + bookAgency +
                ", createTime='" + createTime + '\'' +
                ", tag='" + tag + '\'' +
                ", libID='" + libID + '\'' +
                ", bookId='" + bookId + '\'' +
                ", callNo='" + callNo + '\'' +
                ", num=" + num +
                ", checked=" + checked +
                '}';
    }
}
