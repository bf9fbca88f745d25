package photo.video.volumebooster.Volume_Booster.equilizer;

/**
 * Shape choices for a value marker: circle, square or diamond.
 */
public enum ValueShape {
    CIRCLE, SQUARE, DIAMOND
}
