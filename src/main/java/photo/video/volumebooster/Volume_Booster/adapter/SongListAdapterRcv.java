/*
 * Binds a list of SongStruct entries to a RecyclerView, with rows showing name, artist and
 * duration. It marks the row whose song id matches Constant.mListSongPlaylist at
 * Constant.positionInAlbum. A row click passes its position to the listener from setListener, then
 * tries to show an AdMob interstitial. onCreateViewHolder builds and starts loading that
 * interstitial, and closing it starts a new load so that later clicks can show an ad again.
 */
package photo.video.volumebooster.Volume_Booster.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import photo.video.volumebooster.R;
import photo.video.volumebooster.Volume_Booster.constant.Constant;
import photo.video.volumebooster.Volume_Booster.equilizer.SongStruct;
import photo.video.volumebooster.Volume_Booster.equilizer.Utilities;
import photo.video.volumebooster.Volume_Booster.view.EqualizerView;

public class SongListAdapterRcv  extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context mContext;
    private Activity mActivity;
    private ArrayList<SongStruct> arrSong;
    CommucationListSong myInterface;
    private boolean hasAds;
    public SongListAdapterRcv(Context mContext, ArrayList<SongStruct> arrSong,Activity mActivity) {
        this.arrSong = arrSong;
        this.mContext = mContext;
        this.mActivity = mActivity;
        // hasAds reflects connectivity only at the moment the adapter is constructed.
        if (isNetworkAvailable(mContext)) {
            hasAds = true;
        } else {
            hasAds = false;
        }
    }
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // True only when an active network exists and reports connected. A null NetworkInfo, as
        // with no network, gives false without calling isConnected.
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }
    @Override
    public int getItemCount() {
        return arrSong.size();
    }
    @Override
    public int getItemViewType(int position) {
        // Every position reports NORMAL_ITEM, so onCreateViewHolder always takes its single case
        // and never returns null.
        return NORMAL_ITEM;
    }
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Switches on the holder's type, not the position. Only NORMAL_ITEM holders are MyHolder,
        // so the cast below depends on getItemViewType.
        switch (holder.getItemViewType()){
            case NORMAL_ITEM:
                MyHolder myHolder = (MyHolder) holder;
                myHolder.tvNameSongListView.setText(arrSong.get(position).getNameSong());
                myHolder.tvNameDurationSongs.setText(Utilities.milliSecondsToTimer(arrSong.get(position).getDurationSong()));
                myHolder.tvNameSongListView.setText(arrSong.get(position).getNameSong());
                myHolder.txtNameArtists.setText(arrSong.get(position).getNameArtist());
                // Copies the bind-time position into a final local for the click listener. It
                // keeps the value from the last bind of this holder.
                final int index = position;
                myHolder.equalizerView.animateBars();
                myHolder.contentItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // setListener must have been called before any row is clicked, or this
                        // throws NullPointerException. The ad is attempted only after the listener
                        // returns.
                        myInterface.clickSong(index);
                        showAdmobInterstitial();
                    }
                });
                // Highlight the song that is currently playing
                if(arrSong.get(position).getIdSong().toString().equalsIgnoreCase(Constant.mListSongPlaylist.get(Constant.positionInAlbum).getIdSong().toString())){
                    // The equalizer takes the duration's place and animates, with the playing
                    // background and white text. The comparison above needs positionInAlbum to
                    // index mListSongPlaylist and both ids to be non-null, or it throws.
                    myHolder.tvNameDurationSongs.setVisibility(View.INVISIBLE);
                    myHolder.equalizerView.setVisibility(View.VISIBLE);
                    myHolder.equalizerView.animateBars();
                    myHolder.contentItemView.setBackgroundColor(mContext.getResources().getColor(R.color.color_song_playing));
                    myHolder.txtNameArtists.setTextColor(Color.WHITE);
                    myHolder.tvNameSongListView.setTextColor(Color.WHITE);
                }else{
                    // Resets every property the other branch changes, since a recycled holder may
                    // still carry the playing look from an earlier bind.
                    myHolder.equalizerView.setVisibility(View.INVISIBLE);
                    myHolder.tvNameDurationSongs.setVisibility(View.VISIBLE);
                    myHolder.equalizerView.stopBars();
                    myHolder.contentItemView.setBackgroundColor(mContext.getResources().getColor(R.color.color_song_normal));
                    myHolder.txtNameArtists.setTextColor(mContext.getResources().getColor(R.color.grey_color));
                    myHolder.tvNameSongListView.setTextColor(mContext.getResources().getColor(R.color.grey_color));
                }
                break;
            default:
                break;
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Assigned before loadAdmobAd, because that method loads whatever mInterstitialAdMob
        // holds. Each new holder replaces the previous ad object.
        mInterstitialAdMob = buildAdmobInterstitial();
        loadAdmobAd();
        RecyclerView.ViewHolder viewHolder = null;
        Log.d("TAG", "onCreateViewHolder: "+viewType);
        switch (viewType){
            case NORMAL_ITEM:
                view = layoutInflater.inflate(R.layout.item_song, parent, false);
                viewHolder = new MyHolder(view);
                break;
        }
        return viewHolder;
    }
    public class MyHolder extends RecyclerView.ViewHolder {
        ImageView imageview;
        TextView tvNameDurationSongs;
        TextView tvNameSongListView;
        TextView txtNameArtists;
        RelativeLayout contentItemView;
        EqualizerView equalizerView;
        public MyHolder(View view) {
            super(view);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            mActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int height = displayMetrics.heightPixels;
            int width = displayMetrics.widthPixels;
            equalizerView = view.findViewById(R.id.equalizer_view);
            imageview = view.findViewById(R.id.cover_song);
            tvNameDurationSongs = view.findViewById(R.id.text_time);
            tvNameSongListView = view.findViewById(R.id.txt_name_song);
            txtNameArtists = view.findViewById(R.id.txt_name_artist);
            contentItemView = view.findViewById(R.id.content_item_view);
            // Sizes the equalizer from the display with integer division: width/12 by height/24
            // pixels, so 1080×1920 gives 90×80.
            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams((width/12), height/24);
            equalizerView.setLayoutParams(param);
        }
    }

    private final int ADS_ITEM = 1;
    private final int NORMAL_ITEM = 0;
    public void setListener(CommucationListSong myInterface){
        this.myInterface = myInterface;
    }

    public interface CommucationListSong{
        void clickSong(int position);
    }

    private InterstitialAd mInterstitialAdMob;

    /**
     * Requires mInterstitialAdMob to be built already. It is called from onCreateViewHolder and
     * after each ad is closed.
     */
    private void loadAdmobAd() {
        mInterstitialAdMob.loadAd(new AdRequest.Builder().build());
    }

    private InterstitialAd buildAdmobInterstitial() {
        InterstitialAd admobAd = new InterstitialAd(mContext);
        admobAd.setAdUnitId(mContext.getString(R.string.interstitial_full_screen));
        admobAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClosed() {
                // A shown interstitial cannot be shown again, so the next click needs a fresh
                // load.
                loadAdmobAd();

            }

        });

        return admobAd;
    }



    private void showAdmobInterstitial() {
        // Does nothing when no ad exists or its load has not finished, so a click never waits for
        // an ad.
        if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()) {
            mInterstitialAdMob.show();
        }
    }


    boolean isOk;
}
