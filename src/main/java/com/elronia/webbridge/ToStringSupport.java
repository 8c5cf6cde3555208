package com.elronia.webbridge;

public abstract class ToStringSupport {

    /** Appends the text and the separator to builder and returns the whole string. */
    public static String appendStringAndChar(StringBuilder builder, String text, char separator) {
        builder.append(text);
        builder.append(separator);
        return builder.toString();
    }

    /** Appends the number and the suffix to builder and returns the whole string. */
    public static String appendIntAndSuffix(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
