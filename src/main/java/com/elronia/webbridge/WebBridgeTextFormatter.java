package com.elronia.webbridge;

import java.util.Map;

public abstract class WebBridgeTextFormatter {

    /** 맵과 구분 문자를 builder에 덧붙이고 결과 문자열을 리턴한다. */
    public static String appendMap(StringBuilder builder, Map payload, char separator) {
        // StringBuilder appends a null map as the text "null".
        builder.append(payload);
        builder.append(separator);
        return builder.toString();
    }
}
