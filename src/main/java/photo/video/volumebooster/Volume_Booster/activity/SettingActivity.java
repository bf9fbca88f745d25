/*
 * Builds the language list from two parallel string arrays, names and codes, pairing entries by
 * index. A tapped row's position is stored under LANGUAGE. The static applyLanguage later reads
 * that number back as an index into language_codes, so the list order must match the array order.
 * After storing, the language is applied at once and the activity is recreated to show it. The
 * notification switch only writes its boolean under ENABLE_NOTI.
 */
package photo.video.volumebooster.Volume_Booster.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Locale;

import photo.video.volumebooster.R;
import photo.video.volumebooster.Volume_Booster.adapter.AdapterListLanguage;
import photo.video.volumebooster.Volume_Booster.constant.MyLanguage;
import photo.video.volumebooster.Volume_Booster.utils.SharedPreferencesUtil;

/**
 * Turns the missed-call and volume notifications on or off (tag ENABLE_NOTI) and picks the app's
 * language (tag LANGUAGE, an index into the language arrays).
 */
public class SettingActivity extends AppCompatActivity {
    /**
     * One entry per language name, in array order, so a list position equals the array index.
     */
    private ArrayList<MyLanguage> arrLanguage = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        SwitchCompat swtNotification = findViewById(R.id.swt_notification);
        // Defaults to on when nothing has been stored yet.
        swtNotification.setChecked(SharedPreferencesUtil.isTagEnable(this, "ENABLE_NOTI", true));
        swtNotification.setOnCheckedChangeListener(new NotificationSwitchListener());

        String[] names = getResources().getStringArray(R.array.language_names);
        String[] codes = getResources().getStringArray(R.array.language_codes);
        // Bounded by names.length, and codes are read at the same index, so codes needs at least
        // as many entries as names.
        for (int i = 0; i < names.length; i++) {
            arrLanguage.add(new MyLanguage(names[i], codes[i]));
        }
        ListView lvLanguage = findViewById(R.id.lv_language);
        lvLanguage.setAdapter(new AdapterListLanguage(arrLanguage, this));
        lvLanguage.setOnItemClickListener(new LanguageClickListener());
    }

    /**
     * Applies the stored language to the app's resources; with none stored, the device's stays.
     */
    public static void applyLanguage(Context context) {
        // -1 is the marker for no choice stored.
        int index = SharedPreferencesUtil.getTagValueInt(context, "LANGUAGE", -1);
        if (index == -1) return;
        // The stored value is a list position, and it is valid here because arrLanguage follows
        // the order of language_codes.
        Locale locale = new Locale(context.getResources().getStringArray(R.array.language_codes)[index]);
        // Also changes the process-wide default locale used for formatting.
        Locale.setDefault(locale);
        Resources resources = context.getApplicationContext().getResources();
        // Works on a copy of the current configuration, so only the locale differs when it is
        // written back.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    class NotificationSwitchListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            SharedPreferencesUtil.setTagEnable(SettingActivity.this, "ENABLE_NOTI", isChecked);
        }
    }

    class LanguageClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            SharedPreferencesUtil.setTagValueInt(SettingActivity.this, "LANGUAGE", position);
            // Applied before recreate, so the rebuilt activity loads its strings with the new
            // locale.
            applyLanguage(SettingActivity.this);
            recreate();
        }
    }
}
