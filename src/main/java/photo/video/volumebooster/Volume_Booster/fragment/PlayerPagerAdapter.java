/*
 * Builds a single SeaBreathVisualizerView page whenever the pager asks, tags it "vv_sea" and adds
 * it to the container; destroyItem removes it. The page object is the view itself, so
 * isViewFromObject compares by identity.
 */
package photo.video.volumebooster.Volume_Booster.fragment;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * One page: the sea-breath visualizer, tagged "vv_sea" for SeaBreathFragment to find.
 */
public class PlayerPagerAdapter extends PagerAdapter {
    private final Activity activity;

    public PlayerPagerAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Always one page, so instantiateItem ignores position.
        return 1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        SeaBreathVisualizerView seaBreathVisualizerView = new SeaBreathVisualizerView(activity);
        seaBreathVisualizerView.setTag("vv_sea");
        container.addView(seaBreathVisualizerView);
        return seaBreathVisualizerView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
