/*
 * Shows each MyLanguage entry of a caller-supplied list as one row that holds only its name.
 * getCount and getView both read that same list, which the constructor keeps by reference rather
 * than copying.
 */
package photo.video.volumebooster.Volume_Booster.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import photo.video.volumebooster.R;
import photo.video.volumebooster.Volume_Booster.constant.MyLanguage;

public class AdapterListLanguage extends BaseAdapter {
    private ArrayList<MyLanguage> arrLanguage;
    private Context context;

    public AdapterListLanguage(ArrayList<MyLanguage> arrLanguage, Context context) {
        this.arrLanguage = arrLanguage;
        this.context = context;
    }

    @Override
    public int getCount() {
        return arrLanguage.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View myConvertView, ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Passes parent only for layout params, with attachToRoot false, because the adapter view
        // attaches the returned row itself.
        View myView = layoutInflater.inflate(R.layout.item_language, parent, false);

        TextView txtNameLanguage = myView.findViewById(R.id.txv_name_language);
        // Position must lie in 0..getCount()-1, and the row text is that entry's getStrName.
        txtNameLanguage.setText(arrLanguage.get(position).getStrName());
        return myView;
    }
}
