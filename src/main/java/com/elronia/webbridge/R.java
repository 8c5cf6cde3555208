package com.elronia.webbridge;

public final class R {
    private R() {}
}
