/*
 * Loading the class calls the three empty init methods once, in the order C, B, A.
 */
package com.selbevia.origo.api.sds;

public final class StaticInitStubs
{

    static {
        StaticInitStubs.initC();
        StaticInitStubs.initB();
        StaticInitStubs.initA();
    }

    public static void initA() {
    }

    public static void initB() {
    }

    public static void initC() {
    }

}
