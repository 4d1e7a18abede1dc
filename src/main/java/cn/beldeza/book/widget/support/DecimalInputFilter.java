/*
 * Limits a field to an unsigned decimal no larger than Integer.MAX_VALUE. It allows only digits
 * and dots, no leading dot, only a dot after a lone "0", and two digits after the point. Returning
 * null accepts the edit, "" drops the typed text, and dest.subSequence(dstart, dend) keeps the
 * replaced range as it was.
 */
package cn.beldeza.book.widget.support;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DecimalInputFilter implements InputFilter {
    Pattern numberPattern = Pattern.compile("([0-9]|\\.)*");

    public DecimalInputFilter() {
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source.toString();
        String destText = dest.toString();
        // Deletions arrive with an empty source, and "" as their replacement lets them through.
        if (TextUtils.isEmpty(sourceText)) return "";
        Matcher matcher = numberPattern.matcher(source);
        if (destText.contains(".")) {
            if (!matcher.matches()) {
                return "";
            } else {
                if (".".equals(source.toString())) {
                    return "";
                }
                // at most two digits after the decimal point
                if (dstart - destText.indexOf(".") > 2) {
                    return dest.subSequence(dstart, dend);
                }
            }
        } else {
            if (!matcher.matches()) {
                return "";
            } else {
                if (".".equals(source.toString()) && TextUtils.isEmpty(destText)) {
                    return "";
                }
                if (!".".equals(source.toString()) && "0".equals(destText)) {
                    return "";
                }
            }
        }

        try {
            // The check appends the new text at the end even when the cursor is elsewhere. Text
            // that cannot parse, such as "1.2" plus "3.4", is refused in the catch.
            if (Double.parseDouble(destText + sourceText) > Integer.MAX_VALUE) {
                return dest.subSequence(dstart, dend);
            }
        } catch (NumberFormatException e) {
            return dest.subSequence(dstart, dend);
        }

        return null;
    }
}
