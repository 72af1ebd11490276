/*
 * Caps text length for an Android text field by shortening each insertion to the room left,
 * without splitting a surrogate pair.
 */
package app.cache;

import android.text.InputFilter;
import android.text.Spanned;

public class MaxLengthInputFilter implements InputFilter {

  public final int maxLength;

  public MaxLengthInputFilter(int maxLength) {
    this.maxLength = maxLength;
  }

  @Override
  public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dStart, int dEnd) {
    //计算旧字符串的长度，若dend - dstart != 0，将被截取，因为新的字符要替换无效区间
    int keep = maxLength - (dest.length() - (dEnd - dStart));
    //提示已达到最大长度
    if (keep <= 0) return "";
    //允许输入字符
    if (keep >= end - start) return null;
    //建议的字符结束位置
    keep += start;
    //不拆分代理对
    if (Character.isHighSurrogate(source.charAt(keep - 1))) {
      --keep;
      if (keep == start) {
        return "";
      }
    }
    // Example: maxLength 5, dest "abc", nothing replaced and source "xyz" give keep 2, so "xy" is
    // inserted.
    return source.subSequence(start, keep);
  }
}
