/*
 * Shows a bottom sheet listing audio tracks fetched over HTTP, and highlights the track whose
 * title was passed to the constructor. The request URL and its query values are read from SpUtils
 * storage. onCreate binds the views, wires the adapter's item click and then starts the request. A
 * successful response fills the list, and refreshAdapter marks the current entry. Tapping an item
 * re-marks the tapped title and then forwards position, title, url and type to the listener set
 * through setItemClick, while the two clickable views in onClick only dismiss the popup.
 */
package com.lg.sweetjujubeopera.popupview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lg.sweetjujubeopera.R;
import com.lg.sweetjujubeopera.adapter.AudioListAdapter;
import com.lg.sweetjujubeopera.bean.AudioTrackListBean;
import com.lg.sweetjujubeopera.net.Config;
import com.lg.sweetjujubeopera.utlis.SpUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

/**
* @Description //音频播放列表
**/
public class AudioListBottomPop extends BottomPopupView {

    @BindView(R.id.rv_audio_list_bottompop)
    RecyclerView rvAudioListBottompop;
    @BindView(R.id.tv_audio_list_bottompop)
    TextView tvAudioListBottompop;
    @BindView(R.id.view_audio_list_bottompop)
    View viewAudioListBottompop;
    @BindView(R.id.tv_audio_list_bottompop_guanbi)
    TextView tvAudioListBottompopGuanbi;
    /**
     * Created in onCreate; its contents are replaced wholesale by setList when the track list
     * arrives.
     */
    AudioListAdapter audioListAdapter;

    /**
     * Last parsed response; refreshAdapter reads and edits the entries of its result list to
     * change which row is marked.
     */
    AudioTrackListBean audioTrackListBean;

    /**
     * Used only for the first marking after loading; item taps do not change it.
     */
    String currentTitle;

    /**
     * currentTitle is the title to mark as current once the track list has loaded.
     */
    public AudioListBottomPop(@NonNull Context context, String currentTitle) {
        super(context);
        this.currentTitle = currentTitle;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.audio_list_bottompop;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        // Heading text joins a fixed label with the playlist title stored under "audioListTitle".
        tvAudioListBottompop.setText("播放列表："+ SpUtils.decodeString("audioListTitle"));
        audioListAdapter = new AudioListAdapter();
        rvAudioListBottompop.setLayoutManager(new LinearLayoutManager(getContext()));
        rvAudioListBottompop.setAdapter(audioListAdapter);
        // The tapped title is marked before the event reaches itemClick, so itemClick must have
        // been set by the time a row can be tapped.
        audioListAdapter.setItemClick(new AudioListAdapter.ItemClick() {
            @Override
            public void Item(int position, String title, String url, String type) {
                refreshAdapter(title);
                itemClick.Item(position, title, url, type);
            }
        });
        // The request starts only after the adapter is attached, so the callback always has an
        // adapter to fill.
        getAudioTrackList();
    }

    private void getAudioTrackList(){

        // The endpoint, repertory_id and user_id all come from SpUtils, so callers must store them
        // under these keys before the popup is created; Config.installParams() adds the shared
        // parameters.
        OkGo.<String>get(SpUtils.decodeString("audioListUrl"))
                .params("repertory_id",SpUtils.decodeString("audioListRepertoryId"))
                .params("user_id",SpUtils.decodeString("audioListUserId"))
                .params(Config.installParams())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        audioTrackListBean = new Gson().fromJson(response.body(),AudioTrackListBean.class);
                        // If the success flag is false, the list stays empty and nothing is
                        // marked.
                        if (audioTrackListBean.isSuccess()){
                            audioListAdapter.setList(audioTrackListBean.getResult());
                            refreshAdapter(currentTitle);
                        }
                    }
                });
    }

    // Marks the entry whose title matches as the current one
    private void refreshAdapter(String title){
        // Marking works through type: the matching entry gets the title itself, and every other
        // entry gets an empty string. For example, titles A, B, C with title B give types "", "B",
        // "". If several entries share the title, all of them are marked.
        for (int i = 0; i < audioTrackListBean.getResult().size(); i++) {
            if (title.equals(audioTrackListBean.getResult().get(i).getTitle())){
                audioTrackListBean.getResult().get(i).setType(title);
            }else {
                audioTrackListBean.getResult().get(i).setType("");
            }
        }
        // A full redraw is used because any row's marking may have changed.
        audioListAdapter.notifyDataSetChanged();
    }

    /**
     * Both views close the popup; the two branches behave the same.
     */
    @OnClick({R.id.view_audio_list_bottompop, R.id.tv_audio_list_bottompop_guanbi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_audio_list_bottompop:
                dismiss();
                break;
            case R.id.tv_audio_list_bottompop_guanbi:
                dismiss();
                break;
        }
    }

    /**
     * Receives item taps after the list has been re-marked.
     */
    ItemClick itemClick;

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public interface ItemClick {
        void Item(int pos,String title,String url,String type);
    }
}
