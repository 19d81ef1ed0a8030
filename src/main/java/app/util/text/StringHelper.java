/*
 * Holds small static helpers for concatenation and StringBuilder chains, plus one arithmetic
 * rescale. The append methods add to a builder the caller owns and return the builder's whole
 * content so far, not only the part just appended.
 */
package app.util.text;

import android.support.v7.widget.RecyclerView;

import org.xmlpull.v1.XmlPullParser;

public class StringHelper {

    /**
     * Linear rescale: subtract the old minimum, multiply by the factor, then add the new offset.
     * For example, (5 - 0) * 2 + 10 = 20.
     */
    public static float mapRange(float inRangeValue, float oldRangeMinValue, float oldRangeFactor, float newRangeAddValue){
        return (inRangeValue - oldRangeMinValue) * oldRangeFactor + newRangeAddValue;
    }


    /**
     * String.valueOf turns null into "null", so a null object gives 4 + offset instead of
     * throwing.
     */
    public static int offsetLength(Object object, int offset) {
        return String.valueOf(object).length() + offset;
    }

    public static String appendViewInfo(RecyclerView recyclerView, StringBuilder sb) {
        sb.append(recyclerView.toString());
        return sb.toString();
    }

    /**
     * The simple name is written twice, once on each side of start. For example, String with "<"
     * and ">" gives "String<String>".
     */
    public static String appendSimpleNames(final Class c, StringBuilder sb, final String start, final String end) {

        sb.append(c.getSimpleName());
        sb.append(start);
        sb.append(c.getSimpleName());

        sb.append(end);
        return sb.toString();
    }

    public static String concatThree(String first, String second, String third) {
        return first + second + third;
    }

    public static String appendWithSuffix(StringBuilder builder, Object value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendParserPosition(XmlPullParser parser, StringBuilder builder, String suffix) {
        builder.append(parser.getPositionDescription());
        builder.append(suffix);
        return builder.toString();
    }

    public static StringBuilder startBuilder(String text) {
        return new StringBuilder().append(text);
    }

    /**
     * Delegates to startBuilder, so a null text is appended as "null".
     */
    public static StringBuilder newBuilder(String text) {
        return startBuilder(text);
    }

    /**
     * For example, ("id=", 7, ";") yields a builder holding "id=7;".
     */
    public static StringBuilder startBuilderWithInt(String prefix, int value, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    public static StringBuilder startBuilderWithObject(String prefix, Object value, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    public static StringBuilder startBuilderPair(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    public static void concatIntLocal(String prefix, int value) {
        String joined = prefix + value;
    }

    public static void concatObjLocal(String prefix, Object value) {
        String joined = prefix + value;
    }

    public static String joinInt(String prefix, int value) {
        return prefix + value;
    }

    public static String joinObject(String prefix, Object value) {
        return prefix + value;
    }

    /**
     * A null value or suffix becomes "null" in the result. For example, ("a", null, "b") gives
     * "anullb".
     */
    public static String joinObjectWith(String prefix, Object value, String suffix) {
        return prefix + value + suffix;
    }

    public static void concatPairLocal(String first, String second) {
        String joined = first + second;
    }

    public static String joinPair(String first, String second) {
        return first + second;
    }

}
