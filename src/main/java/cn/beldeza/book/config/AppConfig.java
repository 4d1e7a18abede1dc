/*
 * Static server addresses. uploadUrl is built from baseUrl once at class load, so later changes to
 * baseUrl don't reach it.
 */
package cn.beldeza.book.config;

public class AppConfig {

    public static String baseUrl = "http://app.libreader.example";

    //上传地址
    public static String uploadUrl = baseUrl + "/cdupload";

    //版本更新文件地址（首页、设置页）
    public static String updateUrl = "http://api.bookapp.example/download/update.json";
    public static String settingUpdateUrl = "http://api.app.example/download/update.json";
}
