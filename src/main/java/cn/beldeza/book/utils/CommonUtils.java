/*
 * Static helpers with no shared state. They cover HTML highlighting of matched characters, request
 * signing, JSON wrapping, dates from timestamps in seconds, number and byte-size formatting,
 * city-name and mobile-number checks, query-string lookup, and recursive folder sizing and
 * deletion. getFolderSize and deleteFile each recurse into themselves, and formatFileSize turns a
 * byte count like the one getFolderSize returns into text. The nested MapAppUtils asks the package
 * manager about two fixed package names.
 */
package cn.beldeza.book.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.icu.math.BigDecimal;
import android.text.TextUtils;
import android.text.format.DateFormat;

import java.io.File;
import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonUtils {

    /**
     * Matches single characters, not the whole keyword: each character of text that occurs
     * anywhere in target gets its own font tag. With text "book", target "ok" and color "red", the
     * result is "b" followed by three separately tagged "o", "o" and "k". A null or empty target
     * returns text unchanged.
     */
    public static String highlightKeyword(String text, String target, String color) {

        if ( target != null && target.length() > 0 ) {

            String resultStr = "";
            for (int i = 0; i < text.length(); i++) {

                if (target.contains( String.valueOf(text.charAt(i)) )) {
                    resultStr += "<font color='" + color + "'>" + String.valueOf(text.charAt(i)) + "</font>";
                }
                else {
                    resultStr += String.valueOf(text.charAt(i));
                }
            }

            return resultStr;
        }
        else {
            return text;
        }

    }


    // Hashes the request method and ck together with the signing key, upper-cased.
    public static String buildSignature(String method, String ck)
    {
        StringBuilder sb = new StringBuilder();

        // The order and spelling of these pairs are part of the hash input, so changing either
        // changes every signature.
        sb.append("method=").append(method).append("&ck=").append(ck).append("&key=").append("YOUR_SIGN_KEY");
        String stringSignTemp = sb.toString();
        return PasswordHasher.md5(stringSignTemp).trim().toUpperCase();
    }

    /**
     * If put throws, the error is printed and null is returned, so callers must check for null.
     */
    public static JSONObject packJson(JSONObject headerJson, JSONObject dataJson) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("header", headerJson);
            jsonObject.put("data", dataJson);
        } catch (JSONException e) {
            e.printStackTrace();
            jsonObject = null;
        }
        return jsonObject;
    }

    /**
     * Timestamps are in seconds and are multiplied by 1000 for the millisecond API. For example,
     * 86400 formats as "1970-01-02" in a UTC time zone. The two methods below follow the same
     * rule.
     */
    public static CharSequence formatDate(long timestamp) {
        return DateFormat.format("yyyy-MM-dd", timestamp*1000);
    }

    public static CharSequence formatDateSlash(long timestamp) {
        return DateFormat.format("yyyy/MM/dd", timestamp*1000);
    }

    public static CharSequence formatDateTime(long timestamp) {

        return DateFormat.format("yyyy/MM/dd  HH:mm", timestamp*1000);
    }

    /**
     * A positive dig_count builds "0." plus that many zeros, so 3 gives "0.000" and 1.23456
     * formats as "1.235". Zero or a negative count falls back to two places.
     */
    public static String formatDecimal(double result, int dig_count) {
        String format = "";

        if(dig_count > 0) {
            format = "0.";
            for(int i=0;i<dig_count;i++) {
                format += "0";
            }
        }
        else {
            format = "0.00";
        }

        DecimalFormat decimalFormat = new DecimalFormat(format);

        return decimalFormat.format(result);
    }

    /**
     * Strips only one trailing "市", so "北京市" becomes "北京". Null or empty input gives "".
     */
    public static String trimCityName(String cityName) {

        if (cityName != null && cityName.length() > 0) {
            String lastWord = cityName.substring(cityName.length() - 1, cityName.length());
            if (lastWord.equals("市")) {
                cityName = cityName.substring(0, cityName.length() - 1);
            }
        } else {
            cityName = "";
        }
        return cityName;
    }

    /**
     * Null or empty input is rejected before the regex. Otherwise the whole string must be a
     * listed prefix followed by exactly eight digits, so "13812345678" (prefix "138") matches.
     */
    public static boolean isPhoneNumber(final String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber))
            return false;

        String regexMobile = "^((13[0-9])|(15[^4])|(18[0-9])|(14[0-9])|(17[0-8])|(147,145))\\d{8}$";
        return phoneNumber.matches(regexMobile);
    }

    /**
     * Only the text after the first "?" is parsed. Without a "?", indexOf gives -1 and the whole
     * string is parsed. Returns the value of the first pair whose name equals key, or "" when none does.
     */
    public static String getUrlParam(String paramsUrl, String key) {
        String value = "";
        String querys = paramsUrl.substring(paramsUrl.indexOf("?")+1);
        String[] queryArry = querys.split("&");
        for(String query : queryArry) {
            // Requiring key plus "=" keeps key "id" from matching "idx=5". The value is the rest
            // of the pair, including any later "=", and is not URL-decoded.
            if ( query.startsWith(key + "=") ) {
                value = query.substring(key.length() + 1);
                break;
            }
        }
        return value;
    }

    /**
     * If listFiles returns null, as it does for a plain file or an unreadable path, the exception
     * is caught and that call returns 0.
     */
    public static long getFolderSize(java.io.File file) {
        long size = 0;
        try {
            java.io.File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return size;
    }

    /**
     * Divides by 1024 per step and stops at the first unit where the value is below one of the
     * next unit. Below 1024 the raw double is printed, so 512 gives "512.0B". 1536 gives "1.50KB"
     * after rounding half up to two places.
     */
    public static String formatFileSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return size + "B";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toString() + "MB";
        }

        double teraByte = gigaByte / 1024;
        if (teraByte < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toString()
                    + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraByte);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toString()
                + "TB";
    }


    /**
     * Children are always deleted with flag true, so flag only affects the top path. With true it
     * is removed (a directory only once it is empty); with false a directory is emptied but kept.
     * The result is false only when an exception was thrown, since the results of delete() are not
     * checked.
     */
    public static boolean deleteFile(String sPath, boolean flag) {
        boolean success = true;
        try{
            File file = new File(sPath);
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                for (File file1 : files) {
                    deleteFile(file1.getAbsolutePath(), true);
                }
            }
            if (flag){
                if (!file.isDirectory()) {
                    file.delete();
                } else {
                    if (file.listFiles().length == 0) {
                        file.delete();
                    }
                }
            }
        }
        catch(Exception e){
            success =false;
            e.printStackTrace();
        }
        return success;
    }

    public static class MapAppUtils {
        private static String baiduPackage = "com.baidu.BaiduMap";
        private static String autoNaviPackage = "com.autonavi.minimap";

        public static boolean isPackageInstalled(Context context, String packagename) {
            if (TextUtils.isEmpty(packagename)) {
                return false;
            }
            ApplicationInfo info;
            try{
                // Without GET_UNINSTALLED_PACKAGES, apps uninstalled with their data kept are not matched.
                // NameNotFoundException means not installed.
                info = context.getPackageManager().getApplicationInfo(packagename, 0);
            }catch(PackageManager.NameNotFoundException e){
                info = null;
            }
            return info != null;
        }

        public static boolean isBaiduMapInstalled(Context context) {
            return isPackageInstalled(context, baiduPackage);
        }
        public static boolean isAutoNaviInstalled(Context context) {
            return isPackageInstalled(context, autoNaviPackage);
        }
    }

}
