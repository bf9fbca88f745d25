package photo.video.volumebooster.Volume_Booster.equilizer;

import lecho.lib.hellocharts.model.Viewport;

/**
 * Called with the new Viewport each time it changes.
 */
public interface ViewportChangeListener {
	
    void onViewportChanged(Viewport newViewport);

}
