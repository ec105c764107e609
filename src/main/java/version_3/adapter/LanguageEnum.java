/*
 * Fixed table of the languages on offer, each with a display name and a short code. The array
 * order is the row order in LanguageAdapter and must match its flag cases. The ordinal argument of
 * each entry equals its index.
 */
package version_3.adapter;

public final class LanguageEnum {
    public final String name, code;

    // ordinal and dialCode are accepted but not stored
    public LanguageEnum(String name, int ordinal, String dialCode, String code) {
        this.name = name;
        this.code = code;
    }

    public static final LanguageEnum[] VALUES =
            new LanguageEnum[]{
                    new LanguageEnum("English", 0, "677", "en"),
                    new LanguageEnum("Hindi", 1, "91", "hi"),
                    new LanguageEnum("German", 2, "34", "de"),
                    new LanguageEnum("French", 3, "54", "fr"),
                    new LanguageEnum("Spanish", 4, "673", "es"),
                    new LanguageEnum("Italian", 5, "7", "it"),
                    new LanguageEnum("Turkish", 6, "49", "tr"),
                    new LanguageEnum("Arabic", 7, "39", "ar"),
                    new LanguageEnum("Dutch", 8, "433", "nl"),
                    new LanguageEnum("Thai", 9, "233", "th"),
                    new LanguageEnum("Portuguese", 10, "233", "pt")
            };
}
