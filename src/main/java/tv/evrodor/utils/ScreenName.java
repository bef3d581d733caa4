package tv.evrodor.utils;

/** Screens reported to the analytics. */
public enum ScreenName {
    ACCOUNT,
    MAIN_SCREEN,
    SETTINGS
}
