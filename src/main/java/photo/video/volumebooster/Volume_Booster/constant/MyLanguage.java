package photo.video.volumebooster.Volume_Booster.constant;

/**
 * A language offered in the settings: its name and the locale code it stands for.
 */
public class MyLanguage {
    private String strName;
    private String strCode;

    public MyLanguage(String strName, String strCode) {
        this.strName = strName;
        this.strCode = strCode;
    }

    public String getStrName() {
        return strName;
    }

    public String getStrCode() {
        return strCode;
    }
}
