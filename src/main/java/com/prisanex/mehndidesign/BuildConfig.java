package com.prisanex.mehndidesign;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
