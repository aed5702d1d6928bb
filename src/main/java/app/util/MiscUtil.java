/*
 * Stateless static helpers, mostly for building strings with StringBuilder, plus linear scaling
 * arithmetic and small Parcel and Hashtable helpers.
 */
package app.util;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import c.c.b.b.b.k;
import c.c.b.b.c.a_2;

import java.util.Hashtable;

import org.xmlpull.v1.XmlPullParser;

public class MiscUtil {
    /**
     * Maps value from a range starting at inMin onto one starting at targetMin; lerp(5, 2, 10,
     * 100) gives (5-2)*10+100 = 130.
     */
    public static float lerp(float value, float inMin, float scaleFactor, float targetMin) {
        return (value - inMin) * scaleFactor + targetMin;
    }

    public static int scaleInt(int value, int factor, int divisor, int offset) {
        // Multiplies before dividing, with integer truncation, so scaleInt(7, 3, 2, 1) is 21/2+1 =
        // 11; a zero divisor throws ArithmeticException, and a large product can overflow int.
        return value * factor / divisor + offset;
    }

    public static String appendViewText(RecyclerView view, StringBuilder sb) {
        sb.append(view.toString());
        return sb.toString();
    }

    public static String concatInt(String prefix, int value) {
        return prefix + value;
    }

    public static String concatFragment(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    public static String concat3(String a, String b, String c) {
        return a + b + c;
    }

    /**
     * Appends both strings to sb itself and returns the builder's whole content, not just the two
     * pieces; the query builders rely on this to get the full text back.
     */
    public static String appendTwo(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }

    public static String appendParserPosition(XmlPullParser parser, StringBuilder sb, String suffix) {
        sb.append(parser.getPositionDescription());
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * length only sets the initial capacity; longer text still grows the builder.
     */
    public static StringBuilder newBuilder5(int length, String a, String b, String c, String d) {
        return new StringBuilder(length).append(a).append(b).append(c).append(d);
    }

    public static StringBuilder newBuilderOf(String str) {
        return new StringBuilder().append(str);
    }

    public static void logFragment(StringBuilder sb, Fragment fragment, String tag) {
        sb.append(fragment);
        Log.d(tag, sb.toString());
    }

    public static int lengthPlusOffset(String str, int offset) {
        // String.valueOf turns null into the text null, so a null str counts as length 4 before
        // the offset is added.
        return String.valueOf(str).length() + offset;
    }

    /**
     * Unlike appendTwo, it returns nothing; callers read sb afterwards.
     */
    public static void appendFour(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
    }

    public static RemoteException toRemoteException(String str, Throwable cause) {
        k.x2(str, cause);
        return new RemoteException();
    }

    /**
     * The parcel is recycled after the binder is read, so the caller must not use it again.
     */
    public static a_2 readBinder(Parcel parcel) {
        IBinder binder = parcel.readStrongBinder();
        a_2 result = a_2.a_3.Q0(binder);
        parcel.recycle();
        return result;
    }

    public static Integer putIntoTable(int value, Hashtable table, Integer key, int returnValue) {
        // value is boxed and stored under key, and returnValue comes back whatever the table held
        // before.
        table.put(key, value);
        return returnValue;
    }

    public static String buildWithInt(int length, String prefix, int value) {
        return new StringBuilder(length).append(prefix).append(value).toString();
    }

    public static String buildWithTwoInts(int length, String prefix, int first, String middle, int second) {
        return new StringBuilder(length).append(prefix).append(first).append(middle).append(second).toString();
    }

    public static String buildWithStrings(int length, String a, String b) {
        return new StringBuilder(length).append(a).append(b).toString();
    }

    public static String buildWithThreeStrings(int length, String a, String b, String c) {
        return new StringBuilder(length).append(a).append(b).append(c).toString();
    }
}
