package ixnoza.Cosmosbrainteasers;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
