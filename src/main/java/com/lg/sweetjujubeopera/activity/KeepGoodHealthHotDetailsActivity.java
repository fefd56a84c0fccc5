/*
 * Detail screen with five tabs over a NoScrollViewPager. Intent extras set the title, hide or show
 * two of the tabs, and pass an id to the pager adapter. initData builds the fragment list and
 * attaches the adapter. onClick restyles the tab row so that one tab is highlighted and switches
 * the pager to that tab's index. Tab indexes follow the order in which the fragments are added.
 */
package com.lg.sweetjujubeopera.activity;

import android.os.Bundle;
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
import com.lg.sweetjujubeopera.fragment.KeepGoodHealthHotDetails;
import com.lg.sweetjujubeopera.fragment.KeepGoodHealthHotDetailsFamousExpertsFragment;
import com.lg.sweetjujubeopera.fragment.KeepGoodHealthHotDetailsRepertoireFragment;
import com.lg.sweetjujubeopera.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class KeepGoodHealthHotDetailsActivity extends BaseActivity {
    private static final String TAG = "KeepGoodHealthHotDetailsActivity";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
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
    @BindView(R.id.tv_Famous_experts)
    TextView tvFamousExperts;
    @BindView(R.id.cv_Famous_experts)
    CardView cvFamousExperts;
    @BindView(R.id.ll_Famous_experts)
    LinearLayout llFamousExperts;
    @BindView(R.id.nsp)
    NoScrollViewPager nsp;
    private VpDetailsAdapter adapter;
    /**
     * The order of this list fixes the tab indexes used in onClick: 0 hottest, 1 newest, 2 high
     * definition, 3 repertoire, 4 famous experts.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initData() {
        ivBack.setVisibility(View.VISIBLE);
        // The first three pages are separate instances of the same fragment class.
        fragments.add(new KeepGoodHealthHotDetails());
        fragments.add(new KeepGoodHealthHotDetails());
        fragments.add(new KeepGoodHealthHotDetails());
        fragments.add(new KeepGoodHealthHotDetailsRepertoireFragment());
        fragments.add(new KeepGoodHealthHotDetailsFamousExpertsFragment());

        // The title, tab visibility and pager adapter are all set only when the intent carries
        // extras. Without extras the pager gets no adapter.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Bundle.getInt returns 0 for a missing key, so an absent flag hides the repertoire
            // tab just as an explicit 0 does.
            int show_repertory = extras.getInt("show_repertory");
            if (show_repertory == 0) {
                llRepertoire.setVisibility(View.GONE);
            } else {
                llRepertoire.setVisibility(View.VISIBLE);
            }
            // Same rule for the famous-experts tab: only a non-zero value shows it.
            int show_artist = extras.getInt("show_artist");
            if (show_artist == 0) {
                llFamousExperts.setVisibility(View.GONE);
            } else {
                llFamousExperts.setVisibility(View.VISIBLE);
            }
            tvTitle.setText(extras.getString("name"));
            // The adapter receives the same fragment list and the "id" extra, and serves the five
            // pages from them.
            adapter = new VpDetailsAdapter(getSupportFragmentManager(), fragments, extras.getString("id"));
            nsp.setAdapter(adapter);
        }
        ivBack.setVisibility(View.VISIBLE);
        // Index 0 matches the hottest tab. Tab styling is not changed here, so the starting
        // highlight comes from the layout.
        nsp.setCurrentItem(0);
    }

    /**
     * Each tab case repeats one pattern: the chosen tab gets 18sp text in textColor with its card
     * visible, the other four get 16sp text in color999999 with their cards invisible, then the
     * pager moves to that tab's index. A new tab must be added to every case and to the fragment
     * list.
     */
    @OnClick({R.id.toolbar, R.id.ll_Hottest, R.id.ll_newest, R.id.ll_high_definition, R.id.ll_Repertoire, R.id.ll_Famous_experts})
    public void onClick(View view) {
        switch (view.getId()) {
            // A click anywhere on the toolbar view closes the screen.
            case R.id.toolbar:
                finish();
                break;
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
                // Index 0 is the first hottest fragment in the list.
                nsp.setCurrentItem(0);
                break;
            case R.id.ll_newest:
                tvHottest.setTextSize(16);
                tvHottest.setTextColor(getResources().getColor(R.color.color999999));
                cvHottest.setVisibility(View.INVISIBLE);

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
                // Index 1 is the second fragment, the newest tab.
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
                // Index 2 is the third fragment, the high-definition tab.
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
                // Index 3 is the repertoire fragment. This tab can be clicked only when
                // show_repertory was non-zero.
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
                // Index 4 is the famous-experts fragment. This tab is reachable only when
                // show_artist was non-zero.
                nsp.setCurrentItem(4);
                break;
        }

    }

    @Override
    protected int getLayoutId() {
        // This layout must contain every id bound through @BindView and @OnClick, or binding
        // fails.
        return R.layout.activity_square_dancing_hot_details;
    }
}
