package unnamed;

/**
 * Pictures and wording of the course adviser's report pages; competition levels are 1-based and
 * each description takes the programme (%1$s) and the institution (%2$s).
 */
public final class ReportAssets {
    private ReportAssets() {}

    public static final String[] levelNames = CommonHelper.LEVELS;

    public static final String[] levelColors = {"#388E3C", "#7CB342", "#FBC02D", "#F57C00", "#D32F2F"};

    public static final String[] levelDescriptions = {
            "Very few candidates compete for admission into %1$s at %2$s.",
            "Fewer candidates than places usually compete for %1$s at %2$s.",
            "Competition for %1$s at %2$s is moderate.",
            "Many candidates compete for %1$s at %2$s; a high score is needed.",
            "Competition for %1$s at %2$s is very high; only top scores are admitted."};

    /** The web view address of an asset picture (the pages load with the assets as base). */
    public static String assetUrl(String folder, String name) {
        return "file:///android_asset/" + folder + "/" + name;
    }
}
