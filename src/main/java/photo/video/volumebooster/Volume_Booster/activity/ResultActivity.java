package photo.video.volumebooster.Volume_Booster.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import photo.video.volumebooster.R;

/**
 * Shows how much the booster raised the volume (the PERCENT extra), or, without it, that the
 * volume was already at its maximum.
 */
public class ResultActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        TextView txvResult = findViewById(R.id.txv_result);
        if (getIntent().hasExtra("PERCENT")) {
            txvResult.setText(getString(R.string.result_boosted, getIntent().getIntExtra("PERCENT", 0)));
        } else {
            txvResult.setText(R.string.result_max);
        }
    }
}
