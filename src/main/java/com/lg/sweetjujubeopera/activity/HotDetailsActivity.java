/*
 * Shows a detail screen with five tabs above a NoScrollViewPager. The pager holds three
 * HotDetailsFragment pages, then a RepertoireFragment and a FamousExpertsFragment. initData builds
 * that page list in a fixed order and reads the launching Intent's extras. From them it hides or
 * shows the last two tabs, sets the title and attaches a VpDetailsAdapter that receives the
 * extras' id. onClick is the one handler for the toolbar and all five tab rows: it restyles every
 * tab label and card marker and moves the pager to the matching page index, so each page's
 * position in the list must stay in step with the switch cases.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lg.sweetjujubeopera.R;
import com.lg.sweetjujubeopera.adapter.VpDetailsAdapter;
import com.lg.sweetjujubeopera.base.BaseActivity;
import com.lg.sweetjujubeopera.fragment.FamousExpertsFragment;
import com.lg.sweetjujubeopera.fragment.HotDetailsFragment;
import com.lg.sweetjujubeopera.fragment.RepertoireFragment;
import com.lg.sweetjujubeopera.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class HotDetailsActivity extends BaseActivity {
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
    @BindView(R.id.rv3)
    RecyclerView rv3;
    @BindView(R.id.nsp)
    NoScrollViewPager nsp;
    /**
     * Pages in pager order, positions 0 to 4. These are the indices onClick passes to
     * setCurrentItem, so adding or reordering entries means changing those cases too.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Stays null when the activity starts without extras, because it is created only inside the
     * extras check.
     */
    private VpDetailsAdapter adapter;
    private static final String TAG = "HotDetailsActivity";

    @Override
    protected void initData() {
        // Three instances of the same fragment that differ only by the integer passed to
        // getInstance; they back the first three tabs at pages 0, 1 and 2.
        fragments.add(HotDetailsFragment.getInstance(0));
        fragments.add(HotDetailsFragment.getInstance(1));
        fragments.add(HotDetailsFragment.getInstance(2));
        fragments.add(new RepertoireFragment());
        fragments.add(new FamousExpertsFragment());
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Bundle.getInt returns 0 for a missing key, so a launch that omits show_repertory
            // hides the repertoire tab, and any non-zero value such as 1 shows it. GONE removes
            // the row from the layout, while the page at index 3 stays in the list.
            if (extras.getInt("show_repertory") == 0)
            {
                llRepertoire.setVisibility(View.GONE);
            }else{
                llRepertoire.setVisibility(View.VISIBLE);
            }
            // Same rule for the experts tab at page 4: a missing or 0 value hides the row, and
            // anything else shows it.
            if (extras.getInt("show_artist") == 0) {
                llFamousExperts.setVisibility(View.GONE);
            } else {
                llFamousExperts.setVisibility(View.VISIBLE);
            }
            tvTitle.setText(extras.getString("name"));
            // The adapter receives the full five-page list whether or not tabs are hidden,
            // together with the extras' id string. Without extras no adapter is set, and the pager
            // has no pages.
            adapter = new VpDetailsAdapter(getSupportFragmentManager(), fragments, extras.getString("id"));
            nsp.setAdapter(adapter);

        }
        // The back icon is made visible here, but the click that closes the screen is bound to the
        // whole toolbar rather than to this icon.
        ivBack.setVisibility(View.VISIBLE);
        // onClick is not called here, so no tab label or card is restyled when the screen starts.
        nsp.setCurrentItem(0);

    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_hot_details;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Every tab case follows one pattern. The chosen tab's label is set to 18 sp in textColor and
     * its CardView to VISIBLE. The other four labels go to 16 sp in color999999, with their cards
     * INVISIBLE, which hides them but keeps their space so the row does not shift. Example:
     * tapping ll_newest enlarges tvNewest, shows cvNewest and calls setCurrentItem(1).
     */
    @OnClick({R.id.toolbar, R.id.ll_Hottest, R.id.ll_newest, R.id.ll_high_definition, R.id.ll_Repertoire, R.id.ll_Famous_experts})
    public void onClick(View v) {
        switch (v.getId()) {
            // A tap anywhere on the toolbar closes the activity.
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
                // Index 0 is the first HotDetailsFragment added in initData.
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
                // Index 3 is RepertoireFragment; this row can only be tapped when initData left it
                // visible, since a GONE view receives no clicks.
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
                // Index 4 is FamousExpertsFragment, the last entry in the page list.
                nsp.setCurrentItem(4);

                break;
        }
    }
}
