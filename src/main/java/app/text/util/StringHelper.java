/*
 * Static helpers that join strings by concatenation or by appending to a caller-supplied
 * StringBuilder, used here to assemble the tuner's trace text. A few others build a ContentValues
 * with a null entry, log a builder through Log.w, or add four ints. No helper keeps state, so
 * calls are independent of each other.
 */
package app.text.util;

import android.content.ContentValues;
import android.util.Log;

import b.j.a.e_2;
import b.p.c.s;

import org.xmlpull.v1.XmlPullParser;

public class StringHelper {
    
    // 合并两个字符串
    public static String concatTwo(String s1, String s2) {
        // Concatenation writes a null argument as the text "null", so concatTwo(null, "x") returns
        // "nullx" instead of throwing.
        return s1 + s2;
    }
    
    // 合并三个字符串
    public static String concatThree(String s1, String s2, String s3) {
        return s1 + s2 + s3;
    }
    
    // 合并一个字符串和一个整数
    public static String concatInt(String s, int i) {
        return s + i;
    }
    
    // 合并一个字符串、一个e_2对象和一个字符串
    public static String concatWithElement(String s1, e_2 element, String s2) {
        return s1 + element + s2;
    }
    
    // 创建ContentValues并设置一个空值
    public static ContentValues createNullValues(String key) {
        ContentValues values = new ContentValues();
        // The key is present with a null value, which differs from leaving the key out when the
        // values are written to a database.
        values.putNull(key);
        return values;
    }
    
    // 创建StringBuilder并添加一个字符串
    public static StringBuilder newBuilder(String s) {
        return new StringBuilder().append(s);
    }
    
    // 创建StringBuilder并添加两个字符串
    public static StringBuilder newBuilderWithTwo(String s1, String s2) {
        return new StringBuilder().append(s1).append(s2);
    }
    
    // 向StringBuilder添加两个字符串并返回最终字符串
    public static String appendTwo(StringBuilder sb, String s1, String s2) {
        // Appends into the caller's builder, so it still holds s1 and s2 afterwards and repeated
        // calls keep adding text.
        sb.append(s1);
        sb.append(s2);
        return sb.toString();
    }
    
    // 向StringBuilder添加三个字符串并返回最终字符串
    public static String appendThree(StringBuilder sb, String s1, String s2, String s3) {
        sb.append(s1);
        sb.append(s2);
        sb.append(s3);
        return sb.toString();
    }
    
    // 向StringBuilder添加四个字符串并不返回结果
    public static void appendFour(StringBuilder sb, String s1, String s2, String s3, String s4) {
        sb.append(s1);
        sb.append(s2);
        sb.append(s3);
        sb.append(s4);
    }
    
    // 向StringBuilder添加三个字符串并以tag记录警告日志
    public static void appendFourAndLogWarning(StringBuilder sb, String s1, String s2, String s3, String tag) {
        sb.append(s1);
        sb.append(s2);
        sb.append(s3);
        // Everything in the builder, including text appended before this call, is logged as one
        // warning under tag.
        Log.w(tag, sb.toString());
    }
    
    // 向StringBuilder添加s的q值并返回最终字符串
    public static String appendQuantity(s s, StringBuilder sb) {
        sb.append(s.q());
        return sb.toString();
    }
    
    // 向StringBuilder添加XmlPullParser的位置描述和一个字符串并返回最终字符串
    public static String appendPositionDescription(XmlPullParser parser, StringBuilder sb, String s) {
        sb.append(parser.getPositionDescription());
        sb.append(s);
        return sb.toString();
    }
    
    // 计算四个整数的总和
    public static int sumFour(int a, int b, int c, int d) {
        // int addition wraps on overflow, so a total above Integer.MAX_VALUE comes back negative.
        return a + b + c + d;
    }

}
