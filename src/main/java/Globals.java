/**
 * Static fields shared across classes; prolog selects the executable that Connection runs.
 */
public class Globals {
    public static int prolog;
    public static int operator;
    public static boolean showIterations = false;
    public static String textSaveFile;
    public static String message;
}
