package cn.beldeza.book.utils;

public class TextUtils2 {
    /**
     * 去除HTML标签
     */
    public static String stripHtml(String htmlStr){
        // Removes only these exact literal tags and entity; other markup stays. A null input
        // throws.
        if (htmlStr.contains("<p>")) {
            htmlStr = htmlStr.replace("<p>", "");
        }
        if (htmlStr.contains("<br />")){
            htmlStr = htmlStr.replace("<br />","");
        }
        if (htmlStr.contains("</p>")){
            htmlStr = htmlStr.replace("</p>","");
        }
        if (htmlStr.contains("&nbsp;")) {
            htmlStr = htmlStr.replace("&nbsp;", "");
        }
        return htmlStr;
    }

    /**
     * 截取字符串，长度超过限定长度时后面添加...
     *
     * @param str 要截取的字符串
     * @param length 截取长度
     * @return Returns a String, never <code>null</code>.
     */
    public static String truncate(String str, int length){
        // A string exactly one character over the limit is kept whole. With length 5, "abcdef"
        // stays, while "abcdefg" becomes "abcde...".
        if(str.length() > length && (str.length()-1) != length){
            str = str.substring(0,length) + "...";
        }
        return str;
    }

    /**
     * 缩略字符串，长度超过阈值时保留首尾并在中间添加...
     *
     * @param str 要截取的字符串
     * @param threshold 阈值
     * @param length 长度
     * @return 返回缩略后的字符串
     */
    public static String abbreviate(String str, int threshold, int length){
        // Keeps the first and last length characters, so threshold 10 and length 3 turn
        // "abcdefghijkl" into "abc...jkl". length must not exceed the string's length.
        if(str.length() > threshold){
            str = str.substring(0,length) + "..." + str.substring(str.length()-length,str.length());
        }
        return str;
    }
}
