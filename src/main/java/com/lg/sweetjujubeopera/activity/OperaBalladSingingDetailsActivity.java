/*
 * Shows one repertory's header and episode list, fetched from a track-list endpoint, and plays the
 * chosen episode through a MediaPlayer shared from MyApp. Choosing a row, "play all",
 * previous/next or the bottom list popup each sets the current title, URL, duration and index,
 * then startPlayer resets the player and restarts a one-second CountDownTimer. Each timer tick
 * advances the elapsed-time label and the progress ring, and posts a comma-joined "audioData"
 * message through BusUtils. Prev/next and the row highlight need audioTrackListBean, which is set
 * only after the list request succeeds; when a track finishes, the completion listener moves to
 * the next one.
 */
package com.lg.sweetjujubeopera.activity;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BusUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lg.sweetjujubeopera.R;
import com.lg.sweetjujubeopera.adapter.OperaBalladSingingDetailsAdapter;
import com.lg.sweetjujubeopera.app.MyApp;
import com.lg.sweetjujubeopera.base.BaseActivity;
import com.lg.sweetjujubeopera.bean.AudioTrackListBean;
import com.lg.sweetjujubeopera.manager.UserManager;
import com.lg.sweetjujubeopera.net.Config;
import com.lg.sweetjujubeopera.popupview.AudioListBottomPop;
import com.lg.sweetjujubeopera.utlis.ArithmeticUtils;
import com.lg.sweetjujubeopera.utlis.DoubleKeepTwo;
import com.lg.sweetjujubeopera.utlis.ToolsUtil;
import com.lg.sweetjujubeopera.view.CircularProgressView;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class OperaBalladSingingDetailsActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_opera_ballad_singing_details_icon)
    ImageView ivOperaBalladSingingDetailsIcon;
    @BindView(R.id.tv_opera_ballad_singing_details_title)
    TextView tvOperaBalladSingingDetailsTitle;
    @BindView(R.id.tv_opera_ballad_singing_details_name)
    TextView tvOperaBalladSingingDetailsName;
    @BindView(R.id.tv_opera_ballad_singing_details_type)
    TextView tvOperaBalladSingingDetailsType;
    @BindView(R.id.tv_opera_ballad_singing_details_desp)
    TextView tvOperaBalladSingingDetailsDesp;
    @BindView(R.id.ll_opera_ballad_singing_details_playAll)
    LinearLayout llOperaBalladSingingDetailsPlayAll;
    @BindView(R.id.tv_opera_ballad_singing_details_track)
    TextView tvOperaBalladSingingDetailsTrack;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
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
    @BindView(R.id.iv_audio_switch)
    ImageView ivAudioSwitch;
    @BindView(R.id.iv_audio_xia)
    ImageView ivAudioXia;
    @BindView(R.id.iv_audio_list)
    ImageView ivAudioList;
    @BindView(R.id.cpv_audio_switch)
    CircularProgressView cpvAudioSwitch;
    @BindView(R.id.rl_audio_switch)
    RelativeLayout rlAudioSwitch;

    /**
     * Taken from MyApp rather than created here, so stop, reset and pause act on the same player
     * the rest of the app holds.
     */
    private MediaPlayer mediaPlayer;
    Bundle bundle;
    String repertory_id, repertory_name, icon, desp, category_name, track_count;
    //播放进度计时
    CountDownTimer downTimer = null;
    OperaBalladSingingDetailsAdapter operaBalladSingingDetailsAdapter;
    List<String> stringList = new ArrayList<>();
    int page = 1;
    String user_id = "";
    //当前播放的标题，播放时长，url，指定id
    String titlePlayer, videoUrlPlayer = "", durationPlayer;
    /**
     * Index into audioTrackListBean.getResult(); beforeAudio and afterAudio move it by one and
     * keep it within the list.
     */
    int positionPlayer;
    /**
     * True from the moment startPlayer begins loading, before the source is prepared, so a pause
     * tap during loading still takes the pause branch.
     */
    boolean isPlay;
    String audioPause = "播放";
    //播放列表需要的参数，标题，链接，repertory_id,user_id, title
    String audioListTitle = "", audioListUrl = "";
    String audioListRepertoryId = "", audioListUserId = "";
    String audioListvideoTitle = "";

    /**
     * Assigned from any successful HTTP response, even when isSuccess() is false, so a non-null
     * value doesn't by itself mean the adapter got a list.
     */
    AudioTrackListBean audioTrackListBean;
    /**
     * audioTime counts elapsed seconds upward across pause and resume; countdown holds the seconds
     * left as of the last tick, which continuePlaying uses as the new timer length.
     */
    int audioTime = 0;//递增
    double progressTime = 0.0;
    /**
     * Whole percent as a string, e.g. "25", sent to the progress ring and in the bus message.
     */
    String progress = "0";
    int countdown = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.opera_ballad_singing_details_activity;
    }

    @Override
    protected void initData() {
        // The intent extras fill the header; missing extras leave those fields null, and the
        // header then shows them as given.
        mediaPlayer = MyApp.getMediaPlayer();
        bundle = this.getIntent().getExtras();
        if (bundle != null) {
            repertory_id = bundle.getString("repertory_id");
            repertory_name = bundle.getString("repertory_name");
            icon = bundle.getString("icon");
            desp = bundle.getString("desp");
            category_name = bundle.getString("category_name");
            track_count = bundle.getString("track_count");
        }

        // user_id stays "" for a user with no id, and that empty value is still sent as a request
        // parameter.
        if (!TextUtils.isEmpty(UserManager.getInstance().getUserInfo().getUserId())) {
            user_id = UserManager.getInstance().getUserInfo().getUserId();
        }

        Glide.with(this).load(icon).into(ivOperaBalladSingingDetailsIcon);
        tvTitle.setText(repertory_name);
        tvOperaBalladSingingDetailsTitle.setText(repertory_name);
        tvOperaBalladSingingDetailsName.setText(category_name);
        tvOperaBalladSingingDetailsDesp.setText(desp);
        tvOperaBalladSingingDetailsTrack.setText("播放全部" + track_count + "回");
        operaBalladSingingDetailsAdapter = new OperaBalladSingingDetailsAdapter();
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(operaBalladSingingDetailsAdapter);

        // A row tap hands its index, title, duration and URL to setData, the same path the bottom
        // list popup uses.
        operaBalladSingingDetailsAdapter.setItemClick(new OperaBalladSingingDetailsAdapter.ItemClick() {
            @Override
            public void Item(int position, String title, String duration, String videoUrl) {
                setData(position, title, duration, videoUrl);
            }
        });
        getAudioTrackList();
    }

    /**
     * Order matters here: the fields are stored first because initAudioList copies titlePlayer,
     * and startPlayer reads durationPlayer to size the progress timer. refreshAdapter walks
     * audioTrackListBean, so this needs the list already loaded.
     */
    private void setData(int position, String title, String duration, String videoUrl) {
        titlePlayer = title;
        videoUrlPlayer = videoUrl;
        durationPlayer = duration;
        positionPlayer = position;

        initAudioList();//默认设置播放列表信息

        Glide.with(OperaBalladSingingDetailsActivity.this).load(icon).into(ivAudioImg);
        refreshAdapter(title);
        // Both branches end in startPlayer, which stops the player itself when isPlay is true.
        if (isPlay) {
            stopPlaying();
            startPlayer(videoUrlPlayer);
        } else {
            startPlayer(videoUrlPlayer);
        }

        tvAudioTitle.setText(title);
        tvAudioEndTime.setText("/" + ToolsUtil.timeConversion(Integer.valueOf(duration)));
    }

    /**
     * 播放列表需要数据
     */
    private void initAudioList() {
        // Copies the repertory and the current title into the values that each timer tick posts,
        // so the list button stays inert until setData or playAll has run once.
        audioListTitle = repertory_name;
        audioListUrl = Config.HOST + "/guangchangwu?m=getAudioTrackList";
        audioListRepertoryId = repertory_id;
        audioListUserId = user_id;
        audioListvideoTitle = titlePlayer;
    }

    //列表
    private void getAudioTrackList() {
        // A GET with repertory_id, user_id and the shared install parameters; only onSuccess is
        // handled, so a failed request leaves the list empty and audioTrackListBean null.
        OkGo.<String>get(Config.HOST + "/guangchangwu?m=getAudioTrackList")
                .params("repertory_id", repertory_id)
                .params("user_id", user_id)
                .params(Config.installParams())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Gson gson = new Gson();
                        audioTrackListBean = gson.fromJson(response.body(), AudioTrackListBean.class);
                        // An unsuccessful result leaves the adapter unchanged, though the parsed
                        // bean is still kept.
                        if (audioTrackListBean.isSuccess()) {
                            operaBalladSingingDetailsAdapter.setList(audioTrackListBean.getResult());
                        }
                    }
                });
    }

    /**
     * Does nothing unless isPlay is true, so calling it twice in a row is harmless.
     */
    private void stopPlaying() {
        if (isPlay) {
            isPlay = false;
            ivAudioSwitch.setImageResource(R.mipmap.xiangsheng_bofang);
            mediaPlayer.stop();
        }
    }


    /**
     * The progress timer starts here, before prepareAsync finishes, so the elapsed clock counts
     * from the tap, not from the first audible sound.
     */
    private void startPlayer(String videoUrl) {
        audioPause = "播放";
        if (downTimer != null) {
            downTimer.cancel();
        }
        cpvAudioSwitch.setProgress(0);
        countdown = 0;
        audioTime = 0;
        setAudioProgress(Integer.valueOf(durationPlayer));//重新开始进度计时
        // Runs after the counters are reset but before reset(), so a playing track is stopped and
        // its icon restored before the new source is loaded.
        stopPlaying();
        try {
            isPlay = true;
            ivAudioSwitch.setImageResource(R.mipmap.xiangsheng_zanting);
            mediaPlayer.reset();
            mediaPlayer.setDataSource(videoUrl);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setLooping(false);
            // prepareAsync returns at once; the player starts when the source is ready.
            mediaPlayer.setOnPreparedListener(MediaPlayer::start);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    afterAudio();//播放结束自动播放下一集
                }
            });
        } catch (IOException e) {
            // On a bad data source only the log records it: isPlay stays true, the pause icon
            // stays shown and the timer started above keeps ticking.
            Log.i("yinpin", Log.getStackTraceString(e));

        }
    }


    /**
     * 上一集
     */
    private void beforeAudio() {
        // Only moves when a list is loaded and the index is above 0; on the first track a tap does
        // nothing.
        if (audioTrackListBean != null) {
            if (positionPlayer != 0) {
                stopPlaying();
                positionPlayer--;
                titlePlayer = audioTrackListBean.getResult().get(positionPlayer).getTitle();
                videoUrlPlayer = audioTrackListBean.getResult().get(positionPlayer).getVideo_url();
                // The duration is read as a number and turned into a string here, because
                // startPlayer and the tick code parse durationPlayer again.
                durationPlayer = audioTrackListBean.getResult().get(positionPlayer).getDuration() + "";
                tvAudioTitle.setText(titlePlayer);
                tvAudioEndTime.setText("/" + ToolsUtil.timeConversion(Integer.valueOf(durationPlayer)));
                startPlayer(videoUrlPlayer);
                refreshAdapter(titlePlayer);
            }
        }
    }

    /**
     * 下一集
     */
    private void afterAudio() {
        // Stops at the last index, so when the final track completes, playback simply ends with no
        // wrap to the start.
        if (audioTrackListBean != null) {
            if (positionPlayer < audioTrackListBean.getResult().size() - 1) {
                stopPlaying();
                positionPlayer++;
                titlePlayer = audioTrackListBean.getResult().get(positionPlayer).getTitle();
                videoUrlPlayer = audioTrackListBean.getResult().get(positionPlayer).getVideo_url();
                durationPlayer = audioTrackListBean.getResult().get(positionPlayer).getDuration() + "";
                tvAudioTitle.setText(titlePlayer);
                tvAudioEndTime.setText("/" + ToolsUtil.timeConversion(Integer.valueOf(durationPlayer)));
                startPlayer(videoUrlPlayer);
                refreshAdapter(titlePlayer);
            }
        }
    }

    /**
     * Marks every row whose title equals the given one, so two tracks with the same title are both
     * highlighted; all other rows get "".
     */
    private void refreshAdapter(String title) {
        for (int i = 0; i < audioTrackListBean.getResult().size(); i++) {
            if (title.equals(audioTrackListBean.getResult().get(i).getTitle())) {
                audioTrackListBean.getResult().get(i).setType(title);
            } else {
                audioTrackListBean.getResult().get(i).setType("");
            }
        }
        operaBalladSingingDetailsAdapter.notifyDataSetChanged();
    }

    /**
     * isPlay decides the branch, so during the async load a tap pauses a player that hasn't
     * started yet.
     */
    private void playOrPause() {
        if (isPlay) {
            pausePlaying();
        } else {
            continuePlaying();
        }
    }

    private void pausePlaying() {
        if (isPlay) {
            ivAudioSwitch.setImageResource(R.mipmap.xiangsheng_bofang);
            mediaPlayer.pause();
            audioPause = "暂停";
            // countdown keeps the seconds left at the last tick, so a later resume starts a timer
            // for just that remainder.
            downTimer.cancel();
            isPlay = false;
        }
    }

    private void continuePlaying() {
        // Resumes only after some track has been chosen, since videoUrlPlayer starts as "".
        if (!"".equals(videoUrlPlayer)) {
            isPlay = true;
            mediaPlayer.start();
            ivAudioSwitch.setImageResource(R.mipmap.xiangsheng_zanting);
            // audioTime isn't reset, so the elapsed label continues from where the pause left it.
            setAudioProgress(countdown);
        }
    }

    private void setAudioProgress(int time) {
        // time is the timer length in seconds: the track length, or after a resume what was left.
        // Ticks come once per second, so each tick counts one elapsed second; time * 1000 must fit
        // an int (under 2147484 seconds).
        downTimer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The cast applies to millisUntilFinished before the division, which gives whole
                // seconds left; e.g. 149999 ms becomes 149.
                countdown = (int) millisUntilFinished / 1000;
                Log.i("jindushishang", "总时间==" + time + "---时间=" + countdown);
                audioTime++;
                tvAudioStartTime.setText(ToolsUtil.timeConversion(audioTime));
                // The track's length is the divisor. Example: durationPlayer 200, audioTime 50 gives
                // 0.25, which becomes "25" for the progress ring.
                progressTime = (double) audioTime / Double.parseDouble(durationPlayer);
                progress = String.valueOf(ArithmeticUtils.mul(DoubleKeepTwo.calculateProfit(progressTime), "100", 0));
                // A 0 percent result is shown as 1, so the ring is never blank once a track is
                // running.
                if (Integer.valueOf(progress) == 0) {
                    cpvAudioSwitch.setProgress(1);
                } else {
                    cpvAudioSwitch.setProgress(Integer.valueOf(progress));
                }
                Log.i("jindushishang", "进度条==" + progressTime + "---audioTime==" + audioTime + "---time==" + time + "---保留后==" + progress);
                //发送数据
                BusUtils.post("audioData", audioListTitle + "," + audioListUrl + "," + audioListRepertoryId + "," + audioListUserId + "," + titlePlayer + "," + durationPlayer + "," + icon + "," + audioTime + "," + progress + "," + isPlay);
            }

            // Nothing happens when the timer runs out, so the ring and label stay at their last
            // tick until the completion listener starts the next track.
            @Override
            public void onFinish() {
            }
        }.start();
    }

    /**
     * Needs a non-empty result list, since get(0) on an empty list throws.
     */
    private void playAll() {
        if (audioTrackListBean != null) {
            positionPlayer = 0;
            titlePlayer = audioTrackListBean.getResult().get(0).getTitle();
            videoUrlPlayer = audioTrackListBean.getResult().get(0).getVideo_url();
            durationPlayer = audioTrackListBean.getResult().get(0).getDuration() + "";
            startPlayer(audioTrackListBean.getResult().get(0).getVideo_url());
            refreshAdapter(audioTrackListBean.getResult().get(0).getTitle());
            tvAudioTitle.setText(audioTrackListBean.getResult().get(0).getTitle());
            // Here the duration goes to timeConversion as the raw number, without the string step
            // used elsewhere.
            tvAudioEndTime.setText("/" + ToolsUtil.timeConversion(audioTrackListBean.getResult().get(0).getDuration()));
            Glide.with(this).load(icon).into(ivAudioImg);
            initAudioList();//默认设置播放列表信息
        }
    }

    /**
     * Public entry point that shows the action as a toast; "before" only adds a second toast and
     * doesn't change playback.
     */
    public void fragmentData(String action) {
        Toast.makeText(this, "fragmentData==" + action, Toast.LENGTH_SHORT).show();
        switch (action) {
            case "before"://上一集
                Toast.makeText(this, "Activity---上一首", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @OnClick({R.id.iv_back, R.id.ll_opera_ballad_singing_details_playAll, R.id.iv_audio_shang, R.id.rl_audio_switch, R.id.iv_audio_xia, R.id.iv_audio_list})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_audio_shang:
                beforeAudio();
                break;
            case R.id.iv_audio_xia:
                afterAudio();
                break;
            case R.id.ll_opera_ballad_singing_details_playAll:
                playAll();
                break;
            case R.id.iv_audio_list:
                // The popup gets the currently shown title, and a pick in it goes through setData
                // like a row tap.
                if (!"".equals(audioListTitle)) {
                    AudioListBottomPop audioListBottomPop = new AudioListBottomPop(OperaBalladSingingDetailsActivity.this, tvAudioTitle.getText().toString());
                    audioListBottomPop.setItemClick(new AudioListBottomPop.ItemClick() {
                        @Override
                        public void Item(int position, String title, String duration, String videoUrl) {
                            setData(position, title, duration, videoUrl);
                        }
                    });
                    new XPopup.Builder(OperaBalladSingingDetailsActivity.this)
                            .asCustom(audioListBottomPop)
                            .show();
                }
                break;
            //播放暂停
            case R.id.rl_audio_switch:
                playOrPause();
                break;
            default:
                break;
        }
    }
}
