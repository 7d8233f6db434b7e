package kr.zalverel.jumping_poli;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
