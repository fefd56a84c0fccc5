/*
 * Shows a five-tab detail screen. initData builds a fixed list of five fragment pages, then reads
 * the launching intent's extras to set the title, show or hide the repertoire and experts tabs,
 * and build the pager adapter with the extras' id. onClick restyles the tab row and moves the
 * pager to the page that matches the tapped tab. The order of the fragments list and the indices
 * passed to setCurrentItem are tied together: 0 hottest, 1 newest, 2 high definition, 3
 * repertoire, 4 famous experts. initData dereferences the bound view fields directly, so it
 * depends on them being bound before it runs.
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
import com.lg.sweetjujubeopera.fragment.SquareDancingHotDetails;
import com.lg.sweetjujubeopera.fragment.SquareDancingHotDetailsFamousExpertsFragment;
import com.lg.sweetjujubeopera.fragment.SquareDancingHotDetailsRepertoireFragment;
import com.lg.sweetjujubeopera.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class SquareDancingHotDetailsActivity extends BaseActivity {
    private static final String TAG = SquareDancingHotDetailsActivity.class.getSimpleName();
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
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
    @BindView(R.id.tv_Famous_experts)
    TextView tvFamousExperts;
    @BindView(R.id.cv_Famous_experts)
    CardView cvFamousExperts;
    @BindView(R.id.ll_Famous_experts)
    LinearLayout llFamousExperts;
    @BindView(R.id.nsp)
    NoScrollViewPager nsp;
    /**
     * Always holds five pages, added in initData. Their positions are the indices the tab handlers
     * pass to setCurrentItem, so reordering this list means changing every case in onClick as
     * well.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Created only when the intent carries extras; otherwise it stays null and the pager never
     * gets an adapter.
     */
    private VpDetailsAdapter adapter;

    @Override
    protected void initData() {
        ivBack.setVisibility(View.VISIBLE);
        // The first three pages are separate instances of the same fragment class, one each for
        // the hottest, newest and high-definition tabs.
        fragments.add(new SquareDancingHotDetails());
        fragments.add(new SquareDancingHotDetails());
        fragments.add(new SquareDancingHotDetails());
        fragments.add(new SquareDancingHotDetailsRepertoireFragment());
        fragments.add(new SquareDancingHotDetailsFamousExpertsFragment());
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getInt returns 0 for a missing key, so an absent "show_repertory" hides the
            // tab just like an explicit 0; any nonzero value shows it.
            int show_repertory = bundle.getInt("show_repertory");
            if (show_repertory == 0) {
                // Hiding only removes the tab row; page 3 stays in fragments, so the indices of
                // later pages don't shift.
                llRepertoire.setVisibility(View.GONE);
            } else {
                llRepertoire.setVisibility(View.VISIBLE);
            }
            // Same rule for the experts tab: a missing key or 0 hides it, anything else shows it.
            int show_artist = bundle.getInt("show_artist");
            if (show_artist == 0) {
                llFamousExperts.setVisibility(View.GONE);
            } else {
                llFamousExperts.setVisibility(View.VISIBLE);
            }
            // A missing "name" yields null, which TextView shows as empty text.
            String name = bundle.getString("name");
            tvTitle.setText(name);
            // The adapter receives the full five-page list plus the "id" extra. Without extras
            // this whole block is skipped and the pager is left without pages.
            adapter = new VpDetailsAdapter(getSupportFragmentManager(), fragments, bundle.getString("id"));
            nsp.setAdapter(adapter);
        }
        ivBack.setVisibility(View.VISIBLE);
        // Starts on page 0, which matches the hottest tab.
        nsp.setCurrentItem(0);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_square_dancing_hot_details;
    }

    /**
     * Each tab case marks the tapped tab as selected (18 sp text in textColor, its card VISIBLE).
     * Every other tab is marked unselected (16 sp, color999999, card INVISIBLE, so the row keeps
     * its height). Then the pager jumps to the tab's index. Example: tapping the repertoire row
     * sets tvRepertoire to 18 sp, hides the other four cards and calls setCurrentItem(3). A tap on
     * the toolbar closes the activity.
     */
    @OnClick({R.id.toolbar, R.id.ll_Hottest, R.id.ll_newest, R.id.ll_high_definition, R.id.ll_Repertoire, R.id.ll_Famous_experts})
    public void onClick(View view) {
        switch (view.getId()) {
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
                // Page 0 is the first fragment in the list.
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
                // Page 1, the second instance of the shared detail fragment.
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
                // Page 2, the third instance of the shared detail fragment.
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
                // Page 3 is the repertoire fragment, reachable only while its tab row is visible.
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
                // Page 4 is the experts fragment, the last entry in fragments.
                nsp.setCurrentItem(4);
                break;
            // Only the six ids listed in the annotation are routed here, so this branch does
            // nothing in practice.
            default:
                break;
        }
    }
}
