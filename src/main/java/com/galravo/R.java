package com.galravo;

public final class R {
    public static final class style {

        public final static int dialog = 0x7f09016e;
    }
}
