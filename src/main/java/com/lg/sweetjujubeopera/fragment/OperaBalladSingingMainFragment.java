/*
 * Connects a mini audio-player bar to PlayerService and hosts a child song fragment above it.
 * initView adds the child, binds the service and registers with BusUtils; onDestroy undoes the
 * bind and the registration. The service's binder arrives asynchronously in the connection
 * callback. The bar's buttons then drive playback through that binder. Status strings passed to
 * serviceData are split, cached in fields and SpUtils, and drawn onto the title, times, progress
 * ring and play icon.
 */
package com.lg.sweetjujubeopera.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BusUtils;
import com.bumptech.glide.Glide;
import com.lg.sweetjujubeopera.R;
import com.lg.sweetjujubeopera.base.BaseFragment;
import com.lg.sweetjujubeopera.popupview.AudioListBottomPop;
import com.lg.sweetjujubeopera.service.PlayerService;
import com.lg.sweetjujubeopera.utlis.SpUtils;
import com.lg.sweetjujubeopera.utlis.ToolsUtil;
import com.lg.sweetjujubeopera.view.CircularProgressView;
import com.lxj.xpopup.XPopup;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class OperaBalladSingingMainFragment extends BaseFragment {

    private static final String TAG = "OperaBalladSingingMainFragment";

    static {
        // Runs once when the class loads, so PlayerService knows this class before any instance
        // exists.
        PlayerService.registerReceiver(OperaBalladSingingMainFragment.class);
    }

    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;
    @BindView(R.id.iv_audio_img)
    ImageView ivAudioImg;
    @BindView(R.id.tv_audio_title)
    TextView tvAudioTitle;
    @BindView(R.id.tv_audio_startTime)
    TextView tvAudioStartTime;
    @BindView(R.id.tv_audio_endTime)
    TextView tvAudioEndTime;
    @BindView(R.id.iv_audio_shang)
    ImageView ivAudioShang;
    @BindView(R.id.cpv_audio_switch)
    CircularProgressView cpvAudioSwitch;
    @BindView(R.id.iv_audio_switch)
    ImageView ivAudioSwitch;
    @BindView(R.id.rl_audio_switch)
    RelativeLayout rlAudioSwitch;
    @BindView(R.id.iv_audio_xia)
    ImageView ivAudioXia;
    @BindView(R.id.iv_audio_list)
    ImageView ivAudioList;

    /**
     * Set to 0 when the service reports playing and 1 otherwise, then persisted under "play".
     */
    int play = 0;

    /**
     * Null until onServiceConnected runs; serviceData, fragmentData and the click handler all
     * assume the bind has completed.
     */
    private PlayerService.PlayStatusBinder mPlayStatusBinder;
    private MediaPlayer mediaPlayer;

    OperaBalladSingingFragment operaBalladSingingFragment = new OperaBalladSingingFragment();

    /**
     * The init* values hold the last parsed status and are mirrored to SpUtils on every
     * serviceData call.
     */
    String initImg = "";
    String initTitle = "";
    String initStart = "";
    String initEnd = "";
    String initProgress = "";


    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mPlayStatusBinder = (PlayerService.PlayStatusBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.opera_ballad_singing_main_fragment;
    }

    @Override
    protected void initView() {
        addFragment();
        Intent intent = new Intent(getActivity(), PlayerService.class);
        // requireNonNull throws if the fragment is detached; BIND_AUTO_CREATE starts the service
        // if it is not already running.
        Objects.requireNonNull(getActivity()).bindService(intent, connection, Context.BIND_AUTO_CREATE);
        BusUtils.register(this);
    }

    private void addFragment() {
        FragmentManager fragmentManager = getChildFragmentManager();
        if (operaBalladSingingFragment == null) {
            operaBalladSingingFragment = new OperaBalladSingingFragment();
        }
        // The tag lookup stops a second copy being added when the view is rebuilt with the child
        // fragment already in the child manager.
        if ( fragmentManager.findFragmentByTag(OperaBalladSingingFragment.class.getSimpleName())!= null) {
            //如果已经被加入, 重用而已
            fragmentManager.beginTransaction().show(operaBalladSingingFragment).commit();
        } else {
            //没有被加入, 就add
            fragmentManager.beginTransaction().add(R.id.fragment_container, operaBalladSingingFragment, OperaBalladSingingFragment.class.getSimpleName()).commit();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the bind and register calls made in initView.
        getActivity().unbindService(connection);
        BusUtils.unregister(this);
    }

    //发给该fragment的数据
    public void serviceData(String data) {
        Log.i("serviceData", "数据==" + data);
        // Field 0 is the action, 1 the title, 2 the end time, 3 the current time and 4 the
        // progress; updateData also reads field 5. For example, "startaudio,T,300,12,4,X" gives
        // start "12" and end "300".
        List<String> fields = Arrays.asList(data.split(","));

        String audioTitle = fields.get(1);
        mediaPlayer = mPlayStatusBinder.getMediaPlayer();

        // Reads live player state instead of the action field, so the stored flag matches the
        // service even for an unrecognised action.
        if (mPlayStatusBinder.isPlaying()) {
            play = 0;
        } else {
            play = 1;
        }
        initImg = SpUtils.decodeString("audioImg");
        initTitle = fields.get(1);
        // Start comes from field 3 and end from field 2; the message order is not start, end.
        initStart = fields.get(3);
        initEnd = fields.get(2);
        initProgress = fields.get(4);

        SpUtils.encode("play", play);
        SpUtils.encode("initImg", initImg);
        SpUtils.encode("initTitle", initTitle);
        SpUtils.encode("initStart", initStart);
        SpUtils.encode("initEnd", initEnd);
        SpUtils.encode("initProgress", initProgress);

        // Every action's values are persisted above, but an unmatched action leaves the UI
        // unchanged.
        switch (fields.get(0)) {
            case "startaudio":
                ivAudioSwitch.setImageResource(R.mipmap.xiangsheng_zanting);
                updateData(fields);
                break;
            case "pauseAudio":
                // Pausing only swaps the icon; time and progress stay as last drawn.
                ivAudioSwitch.setImageResource(R.mipmap.xiangsheng_bofang);
                break;
            case "restoreAudio":
                ivAudioSwitch.setImageResource(R.mipmap.xiangsheng_zanting);
                updateData(fields);
                break;
        }
    }

    /**
     * Pauses only when already playing, so calling it while paused does nothing.
     */
    public void fragmentData() {
        if (mPlayStatusBinder.isPlaying()){
            mPlayStatusBinder.pause();
        }
    }


    private void updateData(List<String> fields) {
        // Title, end time and cover are redrawn only when the shown title differs from field 5;
        // the current time and progress update on every call.
        if (!tvAudioTitle.getText().toString().equals(fields.get(5))) {
            tvAudioTitle.setText(fields.get(1));
            // Integer.valueOf throws NumberFormatException on a non-numeric field; with field 2 =
            // "300", the text becomes "/" followed by timeConversion(300).
            tvAudioEndTime.setText("/" + ToolsUtil.timeConversion(Integer.valueOf(fields.get(2))));
            initAudioImg();
        }
        tvAudioStartTime.setText(ToolsUtil.timeConversion(Integer.valueOf(fields.get(3))));
        // A progress of 0 is drawn as 1, so the ring never appears empty at the start;
        // "startaudio,T,300,0,0,X" sets progress 1.
        if (Integer.valueOf(fields.get(4)) == 0) {
            cpvAudioSwitch.setProgress(1);
        } else {
            cpvAudioSwitch.setProgress(Integer.valueOf(fields.get(4)));
        }


    }

    private void initAudioImg() {
        // Skips loading when no cover URL is stored under "audioImg", leaving the previous image
        // in place.
        if (!"".equals(SpUtils.decodeString("audioImg"))) {
            Glide.with(getContext()).load(SpUtils.decodeString("audioImg")).into(ivAudioImg);
        }
    }

    @OnClick({R.id.iv_audio_list, R.id.iv_audio_shang, R.id.iv_audio_xia, R.id.rl_audio_switch})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_audio_list:
                // The popup opens only when the title is not this fixed literal and a repertory id
                // is stored.
                if (!"相声评书".equals(tvAudioTitle.getText().toString()) && !"".equals(SpUtils.decodeString("audioListRepertoryId"))) {
                    AudioListBottomPop audioListBottomPop = new AudioListBottomPop(getContext(), tvAudioTitle.getText().toString());
                    audioListBottomPop.setItemClick(new AudioListBottomPop.ItemClick() {
                        @Override
                        public void Item(int position, String audioUrl, String repertoryTitle, String audioTitle) {
                            // Picking an item plays its URL through the service; the bar changes
                            // only when the service next reports status.
                            mPlayStatusBinder.play(audioUrl);
                        }
                    });

                    new XPopup.Builder(getContext())
                            .asCustom(audioListBottomPop)
                            .show();
                }
                break;
            case R.id.iv_audio_shang:
                mPlayStatusBinder.last();
                break;
            case R.id.rl_audio_switch:
                mediaPlayer = mPlayStatusBinder.getMediaPlayer();
                // Toggles from live player state; the icon is not changed here but only by the
                // next pauseAudio or restoreAudio status.
                if (mPlayStatusBinder.isPlaying()) {
                    mPlayStatusBinder.pause();
                } else {
                    mPlayStatusBinder.resume();
                }
                break;
            case R.id.iv_audio_xia:
                mPlayStatusBinder.next();
                break;
        }
    }


}
