package photo.video.volumebooster.Volume_Booster.equilizer;

/**
 * Called with the new Viewport each time it changes.
 */
public interface ViewportChangeListener {
	
    void onViewportChanged(Viewport newViewport);

}
