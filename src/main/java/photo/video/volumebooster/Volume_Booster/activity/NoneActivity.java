package photo.video.volumebooster.Volume_Booster.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * Opened when the missed-call notification is dismissed; it finishes at once.
 */
public class NoneActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
