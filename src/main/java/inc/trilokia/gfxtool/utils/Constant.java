/*
 * Holds the preference key under which PrefManager stores the information code.
 */
package inc.trilokia.gfxtool.utils;

/**
 * Keys shared across the app.
 */
public class Constant {
    public static final String CODE = "INFORMATION_CODE";
}
