// Replacement for the B4A runtime class Colors: colour constants and RGB.
package anywheresoftware.b4a.keywords.constants;

public class Colors {
    public static final int Black = 0xFF000000, White = 0xFFFFFFFF, Red = 0xFFFF0000, Yellow = 0xFFFFFF00;

    public static int RGB(int r, int g, int b) { return 0xFF000000 | (r & 255) << 16 | (g & 255) << 8 | (b & 255); }
}
