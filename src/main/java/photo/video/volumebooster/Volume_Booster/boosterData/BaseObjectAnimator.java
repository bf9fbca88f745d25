package photo.video.volumebooster.Volume_Booster.boosterData;

/**
 * Property names for ObjectAnimator.
 */
public class BaseObjectAnimator {
    public static final String TRANSLATION_X = "translationX";
}
