package cn.beldeza.book.module.bean;

/**
 * 网络请求返回 解析 后的包装类
 *
 */
public class NetParseRet {
    /**
     * Starts at -1, so a result that was never filled in keeps a negative code.
     */
    public int code = -1;//错误码
    public String msg = "";//返回提示信息
    public Object obj = null;//解析得到的对象
    public Object objEX1 = null;//扩展1
    public Object objEX2 = null;//扩展2
}
