package com.elronia.webbridge;

import com.elronia.webbridge.ToStringSupport;

public abstract class WebBridgeStringAppender {

    /** 문자열과 구분 문자를 builder에 덧붙인 결과 문자열을 리턴한다. */
    public static String appendString(StringBuilder builder, String bridgeToken, char separator) {
        // All the work happens in ToStringSupport.appendStringAndChar. This method adds no checks
        // of its own.
        return ToStringSupport.appendStringAndChar(builder, bridgeToken, separator);
    }
}
