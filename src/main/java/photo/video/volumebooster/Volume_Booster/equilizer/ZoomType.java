package photo.video.volumebooster.Volume_Booster.equilizer;

/**
 * Axes a zoom can apply to; the last means both at once.
 */
public enum ZoomType {
	 HORIZONTAL, VERTICAL, HORIZONTAL_AND_VERTICAL
}
