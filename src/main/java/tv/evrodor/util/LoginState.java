package tv.evrodor.util;

/** Login events reported to the analytics. */
public enum LoginState {
    LOGGED
}
