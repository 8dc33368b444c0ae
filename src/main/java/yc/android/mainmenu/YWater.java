package yc.android.mainmenu;

/**
 * Main-menu water effect. DefaultVirtualDevice's screen layer declares a field of this type but
 * never uses it, and nothing else of the effect exists, so the class is empty.
 */
public class YWater {
}
