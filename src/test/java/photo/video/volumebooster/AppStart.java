package photo.video.volumebooster;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import photo.video.volumebooster.Volume_Booster.activity.MainActivity;

/**
 * The start: Robolectric as the host launches the app from its launcher, presses start, and shows
 * what the user then sees. Run by `mvn test -Dtest=AppStart` (not part of the test run).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        MainActivity main = AppHost.startApp();
        AppHost.idle(1000);
        View window = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + main.getClass().getSimpleName() + ", fragment: "
                + main.getSupportFragmentManager().findFragmentById(R.id.frame_container).getClass().getSimpleName()
                + ", window saved to target/start.png");
    }
}
