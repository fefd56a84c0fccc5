/*
 * Plays a list of audio tracks in a foreground service and reports progress through BusUtils. A
 * bound client calls PlayStatusBinder.play with a title. The service fetches the track list, finds
 * that title, resets the single MediaPlayer and prepares it asynchronously. Once prepared, a
 * one-second CountDownTimer posts comma-separated status strings on the "serviceData" tag. Next,
 * previous, pause and resume move through the cached list and cancel or restart that timer, and
 * each track switch first sends the previous track's tick count to readVideo.
 */
package com.lg.sweetjujubeopera.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.blankj.utilcode.util.BusUtils;
import com.google.gson.Gson;
import com.lg.sweetjujubeopera.R;
import com.lg.sweetjujubeopera.activity.MainActivity;
import com.lg.sweetjujubeopera.bean.AudioTrackListBean;
import com.lg.sweetjujubeopera.net.Config;
import com.lg.sweetjujubeopera.utlis.ArithmeticUtils;
import com.lg.sweetjujubeopera.utlis.DoubleKeepTwo;
import com.lg.sweetjujubeopera.utlis.SpUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.io.IOException;
import java.lang.reflect.Method;

public class PlayerService extends Service {


    private static final String TAG = "service";
    /**
     * The foreground notification is posted under this id, and stopForeground(true) in onDestroy
     * removes it.
     */
    private final int NOTIFICATION_ID = 98;

    // 播放对象
    private PlayStatusBinder mPlayStatusBinder = new PlayStatusBinder();
    /**
     * One player serves every track: each track change calls reset() before setDataSource(), and
     * onDestroy releases it.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();

    // 播放下标
    private int audioPosition = 0;
    private String audioTitle = "";
    /**
     * Track length in seconds, held as text; onTick parses it as the divisor of the progress
     * fraction, so it must be numeric before the first tick.
     */
    private String durationPlayer = "";
    private boolean isPlaying;//是否播放
    private boolean isPause;//是否暂停

    //缓存列表
    AudioTrackListBean audioTrackListBean;


    // 倒计时
    CountDownTimer downTimer = null;
    /**
     * Incremented once per timer tick, reset to zero by startPlay, and sent as the listen duration
     * by readVideo.
     */
    int audioTime = 0;//已播放的时长
    double progressTime = 0;//进度条
    String progress = "0";//进度百分比
    /**
     * Seconds left on the current timer, written on each tick and used by continuePlaying as the
     * new timer's length.
     */
    int countdown = 0;// 剩余时长


    /**
     * The initial value names the six comma-separated fields, in the order each posted status
     * string uses.
     */
    String playData = "state,audioTitle,durationPlayer,audioTime,progress,isPlaying";


    /**
     * BusUtils delivers only to receivers its Gradle plugin writes into BusUtils.init() at build
     * time; no plugin runs in this build, so a receiver's public serviceData(String) is registered
     * for the "serviceData" posts here in the same form. Call once per class, before the first
     * BusUtils.register of one of its objects.
     */
    public static void registerReceiver(Class<?> receiver) {
        try {
            // Both members are non-public in BusUtils, so they are looked up by reflection and
            // made accessible before the call.
            Method getInstance = BusUtils.class.getDeclaredMethod("getInstance");
            Method registerBus = BusUtils.class.getDeclaredMethod("registerBus", String.class, String.class,
                    String.class, String.class, String.class, boolean.class, String.class);
            getInstance.setAccessible(true);
            registerBus.setAccessible(true);
            registerBus.invoke(getInstance.invoke(null), "serviceData", receiver.getName(), "serviceData",
                    String.class.getName(), "data", false, "MAIN");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "onCreate: true");
        BusUtils.register(this);
        // Runs as a foreground service with an ongoing notification; tapping it opens MainActivity
        // through the PendingIntent built in getNotification.
        startForeground(NOTIFICATION_ID, getNotification("随心跳动，开启你的音乐旅程！"));
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Log.i(TAG, "onBind: true");
        //播放完毕事件：自动播放下一首
        mediaPlayer.setOnCompletionListener(mp -> afterAudio());
        //播放错误事件
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {


            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener, and no auto-advance follows an error.
            return true;
        });
        return mPlayStatusBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.i(TAG, "onUnbind: sample_user");
        // Returning true makes the system call onRebind, not onBind, when a client binds again.
        return true;
    }

    private NotificationManager getNotificationManager() {
        return (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    private Notification getNotification(String message) {
        //为了版本兼容，低版本使用NotificationCompat进行构造
        Notification notification;
        Intent playIntent = new Intent(this, MainActivity.class);
        PendingIntent playPendingIntent = PendingIntent.getActivity(this, 0, playIntent, 0);
        // From Android O a notification must name a channel; creating the "play" channel again on
        // later calls keeps the existing one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//Android O及以上需要设置channelID
            String CHANNEL_ID_STRING = "play";//id
            String CHANNEL_NAME_STRING = "播放歌曲";//名字
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID_STRING, CHANNEL_NAME_STRING, importance);
            getNotificationManager().createNotificationChannel(channel);
            Notification.Builder builder = new Notification.Builder(this, CHANNEL_ID_STRING);
            builder.setSmallIcon(R.mipmap.icon);
            builder.setContentIntent(playPendingIntent);
            builder.setContentTitle(message);
            notification = builder.build();
        } else {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "play");
            builder.setSmallIcon(R.mipmap.icon);
            builder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.icon));
            builder.setContentIntent(playPendingIntent);
            builder.setContentTitle(message);
            notification = builder.build();
        }
        return notification;
    }

    /**
     * Handed to clients by onBind; each method runs the service's private logic against the shared
     * player, list and timer fields.
     */
    public class PlayStatusBinder extends Binder {
        //播放
        public void play(String audioTitleIn) {
            try {
                // Exceptions raised while building or sending the request are printed and dropped;
                // the list itself arrives later in the callback.
                getAudioTrackList(audioTitleIn);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //下一首
        public void next() {
            afterAudio();
        }

        //上一首
        public void last() {
            beforeAudio();
        }

        //暂停
        public void pause() {
            pauseAudio();
        }

        //恢复
        public void resume() {
            continuePlaying();
        }

        public boolean isPlaying() {
            return isPlaying;
        }

        public MediaPlayer getMediaPlayer() {
            return mediaPlayer;
        }
    }


    /**
     * 获取音频列表
     */
    private void getAudioTrackList(String playTitle) {
        // The URL and ids come from values stored earlier in SpUtils.
        GetRequest<String> stringGetRequest = OkGo.<String>get(SpUtils.decodeString("audioListUrl"))
                .params("repertory_id", SpUtils.decodeString("audioListRepertoryId"))
                .params("user_id", SpUtils.decodeString("audioListUserId"))
                .params(Config.installParams());
        // The request is asynchronous: playback starts only in onSuccess, and nothing happens on a
        // failed request or on a response whose success flag is false.
        stringGetRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                audioTrackListBean = new Gson().fromJson(response.body(), AudioTrackListBean.class);
                if (audioTrackListBean.isSuccess()) {
                    // Every entry whose title equals playTitle restarts playback, so with
                    // duplicate titles the last match is left playing and audioPosition points at
                    // it.
                    for (int i = 0; i < audioTrackListBean.getResult().size(); i++) {
                        if (playTitle.equals(audioTrackListBean.getResult().get(i).getTitle())) {
                            try {
                                //读取完整视频方法
                                if (audioTime != 0) {
                                    readVideo();
                                }
                                audioPosition = i;
                                audioTitle = audioTrackListBean.getResult().get(audioPosition).getTitle();
                                durationPlayer = audioTrackListBean.getResult().get(audioPosition).getDuration() + "";
                                //先停止播放
                                mediaPlayer.reset();
                                //设置取音频路径
                                mediaPlayer.setDataSource(audioTrackListBean.getResult().get(i).getVideo_url());
                                Log.i(TAG, "标题==" + audioTrackListBean.getResult().get(i).getTitle() + "---URL ==" + audioTrackListBean.getResult().get(i).getVideo_url());
                                startPlay(audioTrackListBean.getResult().get(i).getDuration());
                                // These are saved only after startPlay, so the next readVideo call
                                // reports this track; if setDataSource throws, they keep the
                                // previous track's values.
                                readVideoArtistId = audioTrackListBean.getResult().get(i).getArtist_id() + "";
                                readVideoArtistName = audioTrackListBean.getResult().get(i).getArtist();
                                readVideoRepertoryId = audioTrackListBean.getResult().get(i).getRepertory_id() + "";
                                readVideoRepertoryName = audioTrackListBean.getResult().get(i).getRepertory_name();
                                readVideoVideoId = audioTrackListBean.getResult().get(i).getId() + "";
                                readVideoVideoName = audioTrackListBean.getResult().get(i).getTitle();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        });

    }

    //读取完整视频
    String readVideoArtistId = "";
    String readVideoArtistName = "";
    String readVideoRepertoryId = "";
    String readVideoRepertoryName = "";
    String readVideoVideoId = "";
    String readVideoVideoName = "";
    String readVideoDuration = "";

    /**
     * Reports the previous track's listen time; the empty onSuccess ignores the reply.
     */
    private void readVideo() {
        GetRequest<String> stringGetRequest = OkGo.<String>get(Config.HOST + "/guangchangwu?m=readVideo")
                .params("type", "音频")
                .params("user_id", SpUtils.decodeString("audioListUserId"))
                .params("artist_id", readVideoArtistId)
                .params("artist_name", readVideoArtistName)
                .params("repertory_id", readVideoRepertoryId)
                .params("repertory_name", readVideoRepertoryName)
                .params("video_id", readVideoVideoId)
                .params("video_title", readVideoVideoName)
                .params("duration", audioTime + "")
                .params(Config.installParams());
        stringGetRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
            }
        });

    }

    /**
     * 开始 播放
     * time 音频时长
     */
    private void startPlay(int time) throws IOException {
        // 暂停计时
        if (downTimer != null) {
            // Without this cancel, the old timer would keep ticking and incrementing audioTime
            // alongside the new one.
            downTimer.cancel();
        }

        // Reset after readVideo has already sent the old value. prepareAsync() below returns at
        // once; playback and the progress timer start when the stream is ready.
        audioTime = 0;
        //音频准备
        mediaPlayer.setOnPreparedListener(mp -> {
            //开始
            mediaPlayer.start();
            // 设置进度条
            setAudioProgress(time, "startaudio");
        });
        mediaPlayer.prepareAsync();
        // Set before preparation finishes, so isPlaying() reports true while the stream is still
        // loading.
        isPlaying = true;
    }

    /*
     * 设置进度条
     * time 时长
     * */
    private void setAudioProgress(int time, String status) {
        // time is in seconds: a 120-second track gives a 120000 ms timer ticking every 1000 ms.
        // The field holds the latest timer so that pause and the next startPlay can cancel it.
        downTimer = new CountDownTimer(time * 1000, 1000) {
            //总时长 time * 1000, 是一个 long 型
            //第二个参数是间隔时间，即每 1000 毫秒调用一次 onTick()。不能为 0

            @Override
            public void onTick(long millisUntilFinished) {
                // The cast applies before the division; for example, 45000 ms left gives 45, which
                // continuePlaying reuses as the resume length.
                countdown = (int) millisUntilFinished / 1000;
                Log.i("jindushishang", "总时间==" + time + "---时间=" + countdown);
                audioTime = audioTime + 1;
                // audioTime counts ticks, not player position. For example, 30 ticks of a
                // 120-second track give 0.25, which is then turned into the percentage string.
                // The track's length is the divisor: after a resume, time is only what was left.
                progressTime = audioTime / Double.parseDouble(durationPlayer);
                progress = ArithmeticUtils.mul(DoubleKeepTwo.calculateProfit(progressTime),"100",0);
                Log.i("jindushishang", "进度条==" + progressTime + "---audioTime==" + audioTime + "---time==" + time+"---保留后=="+progress);
                // 回调数据
                playData = status + "," + audioTitle + "," + durationPlayer + "," + audioTime + "," + progress + "," + isPlaying;
                // Delivered to receivers registered for "serviceData" as described on
                // registerReceiver.
                BusUtils.post("serviceData", playData);
            }

            // No status is posted when the timer runs out; the completion listener drives the move
            // to the next track.
            @Override
            public void onFinish() {
            }
        }.start();
    }

    /**
     * 停止 播放
     */
    private void stopPlaying() {
        // stop() leaves MediaPlayer unable to start until it is prepared again, hence the
        // prepareAsync() call.
        if (mediaPlayer != null) {
            // Cleared first so that isPlaying() reads false while the player is being prepared
            // again.
            isPlaying = false;
            mediaPlayer.stop();
            try {
                mediaPlayer.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 开始 播放
     */
    public void otherstartPlay(int i) {
        // Same steps as the matching branch of getAudioTrackList, but by index into the cached
        // list, which must already be loaded and hold index i.
        try {
            //读取完整视频方法
            if (audioTime != 0) {
                readVideo();
            }
            audioPosition = i;
            audioTitle = audioTrackListBean.getResult().get(audioPosition).getTitle();
            durationPlayer = audioTrackListBean.getResult().get(audioPosition).getDuration() + "";
            //先停止播放
            mediaPlayer.reset();
            //设置取音频路径
            mediaPlayer.setDataSource(audioTrackListBean.getResult().get(audioPosition).getVideo_url());
            Log.i(TAG, "标题==" + audioTrackListBean.getResult().get(audioPosition).getTitle() + "---URL ==" + audioTrackListBean.getResult().get(audioPosition).getVideo_url());
            startPlay(audioTrackListBean.getResult().get(audioPosition).getDuration());
            readVideoArtistId = audioTrackListBean.getResult().get(audioPosition).getArtist_id() + "";
            readVideoArtistName = audioTrackListBean.getResult().get(audioPosition).getArtist();
            readVideoRepertoryId = audioTrackListBean.getResult().get(audioPosition).getRepertory_id() + "";
            readVideoRepertoryName = audioTrackListBean.getResult().get(audioPosition).getRepertory_name();
            readVideoVideoId = audioTrackListBean.getResult().get(audioPosition).getId() + "";
            readVideoVideoName = audioTrackListBean.getResult().get(audioPosition).getTitle();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 下一首
     */
    private void afterAudio() {
        // A null list means play has not yet succeeded, so next does nothing.
        if (audioTrackListBean != null) {
            ++audioPosition;
            // Moving past the end wraps: with 5 tracks, position 4 becomes 5, fails this check,
            // and track 0 plays.
            if (audioPosition <= audioTrackListBean.getResult().size() - 1) {
                stopPlaying();
                otherstartPlay(audioPosition);
            } else {
                otherstartPlay(0);
            }

        }
    }

    /**
     * 上一首
     */
    private void beforeAudio() {
        if (audioTrackListBean != null) {
            --audioPosition;
            // Moving before the start wraps: position 0 becomes -1, and the last track plays.
            if (audioPosition >= 0) {
                stopPlaying();
                otherstartPlay(audioPosition);
            } else {
                otherstartPlay(audioTrackListBean.getResult().size() - 1);
            }

        }
    }

    /**
     * 暂停播放
     */
    private void pauseAudio() {
        // Acts only while the player is actually playing, so a pause during loading or a second
        // pause does nothing.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            isPlaying = false;
            mediaPlayer.pause();
            isPause = true;
            // 停止倒计时
            downTimer.cancel();
            // The posted status keeps the current tick count and percentage, so receivers can show
            // the paused position.
            playData = "pauseAudio" + "," + audioTitle + "," + durationPlayer + "," + audioTime + "," + progress + "," + isPlaying;
            BusUtils.post("serviceData", playData);
        }
    }

    /**
     * 恢复播放
     */
    private void continuePlaying() {
        // isPause is set only by pauseAudio, so resume without an earlier pause does nothing.
        if (isPause) {
            mediaPlayer.start();
            isPlaying = true;
            // The new timer runs for the saved countdown while audioTime keeps counting: paused at
            // 30 ticks of a 120-second track, playback resumes with about 90 seconds left and the
            // count continues from 31.
            isPause = false;
            // 启动倒计时，使用剩余时长
            setAudioProgress(countdown, "restoreAudio");

        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        BusUtils.unregister(this);
        Log.d(TAG, "onDestroy: 服务被销毁了");
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            // After release() this player cannot be used again; a new service instance creates a
            // new one.
            mediaPlayer.release();
        }
        // Passing true also removes the notification shown since onCreate.
        stopForeground(true);
    }

}
