/*
 * Shows a screen with a row of five header tabs above a pager (nsp) and switches the pager's page
 * when a tab is tapped. initData sets the title, fills the pager with two fragments and opens page
 * 0. onClick is called through the companion binding class. It restyles the tabs to mark the
 * chosen one and moves the pager to that tab's index, or closes the activity when the toolbar is
 * tapped. Both methods use the bound view fields, so binding must happen before either runs, and
 * the layout from getLayoutId must contain every bound id.
 */
package com.lg.sweetjujubeopera.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.lg.sweetjujubeopera.R;
import com.lg.sweetjujubeopera.adapter.VpDetailsAdapter;
import com.lg.sweetjujubeopera.base.BaseActivity;
import com.lg.sweetjujubeopera.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class MusicHotDetailsActivity extends BaseActivity {
    private static final String TAG = "MusicHotDetailsActivity";
    /**
     * Back arrow shown by initData; it is not in onClick's id list, so a tap on it does nothing by
     * itself, and only toolbar taps close the screen.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void initData() {

        // ivBack and tvTitle must already be bound here; a null field would throw before the pager
        // is set up.
        ivBack.setVisibility(View.VISIBLE);
        // The pager pages follow this list's order, so the first fragment is index 0 (the Hottest
        // tab) and the second is index 1 (the Newest tab).
        fragments.add(new MusicHotListActivity());
        fragments.add(new MusicListActivity());
        tvTitle.setText("舞曲");
        // The adapter is built over the list filled just above, so fragments must be added before
        // this line.
        adapter = new VpDetailsAdapter(getSupportFragmentManager(), fragments, "");
        nsp.setAdapter(adapter);
        ivBack.setVisibility(View.VISIBLE);
        // Page 0 matches the Hottest tab, which is also the tab that onClick highlights when it
        // selects index 0.
        nsp.setCurrentItem(0);
    }

    /**
     * A tap anywhere on the toolbar reaches the R.id.toolbar branch of onClick, which finishes the
     * activity.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_Hottest)
    TextView tvHottest;
    @BindView(R.id.cv_Hottest)
    CardView cvHottest;
    @BindView(R.id.ll_Hottest)
    LinearLayout llHottest;
    @BindView(R.id.tv_newest)
    TextView tvNewest;
    @BindView(R.id.cv_newest)
    CardView cvNewest;
    @BindView(R.id.ll_newest)
    LinearLayout llNewest;
    @BindView(R.id.tv_high_definition)
    TextView tvHighDefinition;
    @BindView(R.id.cv_high_definition)
    CardView cvHighDefinition;
    @BindView(R.id.ll_high_definition)
    LinearLayout llHighDefinition;
    @BindView(R.id.tv_Repertoire)
    TextView tvRepertoire;
    @BindView(R.id.cv_Repertoire)
    CardView cvRepertoire;
    @BindView(R.id.ll_Repertoire)
    LinearLayout llRepertoire;
    /**
     * Its page is set only by initData and onClick in this class.
     */
    @BindView(R.id.nsp)
    NoScrollViewPager nsp;
    private VpDetailsAdapter adapter;
    @BindView(R.id.tv_Famous_experts)
    TextView tvFamousExperts;
    @BindView(R.id.cv_Famous_experts)
    CardView cvFamousExperts;
    @BindView(R.id.ll_Famous_experts)
    LinearLayout llFamousExperts;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_music_list_ad;
    }


    /**
     * Field initializers run when the activity object is constructed, so this list exists before
     * initData adds to it, even though it is declared below that method.
     */
    private List<Fragment> fragments = new ArrayList<>();



    /**
     * The binding class attaches this method to each listed view; the switch tells the callers
     * apart by the clicked view's id.
     */
    @OnClick({R.id.ll_Hottest, R.id.ll_newest, R.id.ll_high_definition, R.id.ll_Repertoire, R.id.ll_Famous_experts,R.id.toolbar})
    public void onClick(View v) {
        // Each tab branch follows one pattern. The chosen tab gets 18sp text in textColor and a
        // VISIBLE card, and the other four get 16sp text in color999999 and an INVISIBLE card. The
        // pager then moves to the chosen index: Hottest 0, Newest 1, High definition 2, Repertoire
        // 3, Famous experts 4.
        switch (v.getId()) {

            case R.id.ll_newest:
                tvHottest.setTextSize(16);
                tvHottest.setTextColor(getResources().getColor(R.color.color999999));
                // INVISIBLE rather than GONE keeps the card's space in the layout, so the tab row
                // does not shift when the selection moves.
                cvHottest.setVisibility(View.INVISIBLE);

                // setTextSize with a bare number is in scaled pixels, so 18 against 16 sets the
                // selected tab apart.
                tvNewest.setTextSize(18);
                tvNewest.setTextColor(getResources().getColor(R.color.textColor));
                cvNewest.setVisibility(View.VISIBLE);

                tvHighDefinition.setTextSize(16);
                tvHighDefinition.setTextColor(getResources().getColor(R.color.color999999));
                cvHighDefinition.setVisibility(View.INVISIBLE);

                tvRepertoire.setTextSize(16);
                tvRepertoire.setTextColor(getResources().getColor(R.color.color999999));
                cvRepertoire.setVisibility(View.INVISIBLE);

                tvFamousExperts.setTextSize(16);
                tvFamousExperts.setTextColor(getResources().getColor(R.color.color999999));
                cvFamousExperts.setVisibility(View.INVISIBLE);

                // Example: tapping Newest leads to index 1, the second fragment that initData
                // adds.
                nsp.setCurrentItem(1);
                break;
            case R.id.ll_high_definition:
                tvHottest.setTextSize(16);
                tvHottest.setTextColor(getResources().getColor(R.color.color999999));
                cvHottest.setVisibility(View.INVISIBLE);

                tvNewest.setTextSize(16);
                tvNewest.setTextColor(getResources().getColor(R.color.color999999));
                cvNewest.setVisibility(View.INVISIBLE);

                tvHighDefinition.setTextSize(18);
                tvHighDefinition.setTextColor(getResources().getColor(R.color.textColor));
                cvHighDefinition.setVisibility(View.VISIBLE);

                tvRepertoire.setTextSize(16);
                tvRepertoire.setTextColor(getResources().getColor(R.color.color999999));
                cvRepertoire.setVisibility(View.INVISIBLE);

                tvFamousExperts.setTextSize(16);
                tvFamousExperts.setTextColor(getResources().getColor(R.color.color999999));
                cvFamousExperts.setVisibility(View.INVISIBLE);

                // A new tab needs this index, the fragment list order and the styling in every
                // branch kept in step.
                nsp.setCurrentItem(2);
                break;
            case R.id.ll_Repertoire:
                tvHottest.setTextSize(16);
                tvHottest.setTextColor(getResources().getColor(R.color.color999999));
                cvHottest.setVisibility(View.INVISIBLE);

                tvNewest.setTextSize(16);
                tvNewest.setTextColor(getResources().getColor(R.color.color999999));
                cvNewest.setVisibility(View.INVISIBLE);

                tvHighDefinition.setTextSize(16);
                tvHighDefinition.setTextColor(getResources().getColor(R.color.color999999));
                cvHighDefinition.setVisibility(View.INVISIBLE);

                tvRepertoire.setTextSize(18);
                tvRepertoire.setTextColor(getResources().getColor(R.color.textColor));
                cvRepertoire.setVisibility(View.VISIBLE);

                tvFamousExperts.setTextSize(16);
                tvFamousExperts.setTextColor(getResources().getColor(R.color.color999999));
                cvFamousExperts.setVisibility(View.INVISIBLE);

                nsp.setCurrentItem(3);
                break;
            case R.id.ll_Famous_experts:
                tvHottest.setTextSize(16);
                tvHottest.setTextColor(getResources().getColor(R.color.color999999));
                cvHottest.setVisibility(View.INVISIBLE);

                tvNewest.setTextSize(16);
                tvNewest.setTextColor(getResources().getColor(R.color.color999999));
                cvNewest.setVisibility(View.INVISIBLE);

                tvHighDefinition.setTextSize(16);
                tvHighDefinition.setTextColor(getResources().getColor(R.color.color999999));
                cvHighDefinition.setVisibility(View.INVISIBLE);

                tvRepertoire.setTextSize(16);
                tvRepertoire.setTextColor(getResources().getColor(R.color.color999999));
                cvRepertoire.setVisibility(View.INVISIBLE);

                tvFamousExperts.setTextSize(18);
                tvFamousExperts.setTextColor(getResources().getColor(R.color.textColor));
                cvFamousExperts.setVisibility(View.VISIBLE);

                nsp.setCurrentItem(4);
                break;
            // Restores the state initData sets up, with Hottest highlighted and page 0 showing.
            case R.id.ll_Hottest:
                tvHottest.setTextSize(18);
                tvHottest.setTextColor(getResources().getColor(R.color.textColor));
                cvHottest.setVisibility(View.VISIBLE);

                tvNewest.setTextSize(16);
                tvNewest.setTextColor(getResources().getColor(R.color.color999999));
                cvNewest.setVisibility(View.INVISIBLE);

                tvHighDefinition.setTextSize(16);
                tvHighDefinition.setTextColor(getResources().getColor(R.color.color999999));
                cvHighDefinition.setVisibility(View.INVISIBLE);

                tvRepertoire.setTextSize(16);
                tvRepertoire.setTextColor(getResources().getColor(R.color.color999999));
                cvRepertoire.setVisibility(View.INVISIBLE);

                tvFamousExperts.setTextSize(16);
                tvFamousExperts.setTextColor(getResources().getColor(R.color.color999999));
                cvFamousExperts.setVisibility(View.INVISIBLE);

                nsp.setCurrentItem(0);
                break;
            // A toolbar tap only closes the activity; the tab styling is left as it is.
            case R.id.toolbar:finish();
                break;
        }
    }

}
