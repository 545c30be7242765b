/*
 * Shows the VIP plan screen: a feature comparison table, a price and a buy button. doBusiness asks
 * the presenter for plan data, which comes back as a map through setFeatures. setFeatures fills
 * the header row and price from that map and gives the remaining rows to a new VipAdapter.
 * onResume rereads the stored user every time and, for user level 1, hides the bottom purchase
 * area and swaps the support texts. Tapping buy opens the payment screen with the current price
 * when stored user info checks out, otherwise the login screen.
 */
package com.zenvarix.habit.module.three_page.vip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvarix.habit.R;
import com.zenvarix.habit.common.base.mvp.MvpActivity;
import com.zenvarix.habit.common.entity.VipEntity;
import com.zenvarix.habit.common.objectbox.UserInfoEntity;
import com.zenvarix.habit.common.objectbox.util.BoxStoreUtil;
import com.zenvarix.habit.common.util.SoundPoolUtil;
import com.zenvarix.habit.common.view.popup.PopupPayView;
import com.zenvarix.habit.common.view.thirdview.title_view.CustomeTitleBar;
import com.zenvarix.habit.module.other.MAppliaction;
import com.zenvarix.habit.module.other.login.LoginAct;
import com.zenvarix.habit.module.three_page.pay.PayAct;
import com.zenvarix.habit.module.three_page.vip.adapter.VipAdapter;
import com.zenvarix.habit.module.three_page.vip.model.IVipModel;
import com.zenvarix.habit.module.three_page.vip.presenter.VipPresenter;
import com.zenvarix.habit.module.three_page.vip.view.IVipView;

import java.util.List;
import java.util.Map;

public class VipAct extends MvpActivity<IVipView, IVipModel, VipPresenter> implements IVipView {

    @BindView(R.id.custom)
    CustomeTitleBar custom;
    @BindView(R.id.recycle_vip)
    RecyclerView recycle_vip;
    /**
     * The order of these ids fixes the indices used below: 0 is the price, 1 the buy button, and 2
     * to 4 the features, ordinary and advanced header cells.
     */
    @BindViews({R.id.vip_price_btn, R.id.vip_buy_btn, R.id.features_tv, R.id.ordinary_tv, R.id.advanced_tv})
    List<TextView> textViews;

    /**
     * Replaced with a new adapter on each setFeatures call rather than updated.
     */
    private VipAdapter adapter;
    private TextView support_tv;
    private View vip_bottom_ll;

    /**
     * Created lazily on the first matching activity result and reused afterwards.
     */
    PopupPayView popupView;


    private UserInfoEntity userInfo;
    private TextView support_tittle_iv;

    @Override
    public VipPresenter initPresenter() {
        return new VipPresenter();
    }

    @Override
    public void baseInitialization() {

    }

    @Override
    public void viewInitialization() {
        // The bound fields are null until this call, so it must come before the title bar and list
        // are touched.
        ButterKnife.bind(this);
        recycle_vip.setLayoutManager(new LinearLayoutManager(getMContext()));
        custom.getCenter_tx().setTextColor(getResources().getColor(R.color.c_ffffff));
        custom.getCenter_tx().setText(R.string.VipAct_gjyh);
        custom.getRight_rl().setVisibility(View.GONE);
        custom.getTitle_rl().setBackgroundResource(R.color.colorPrimaryDark);
        // These three views are looked up by hand instead of bound; onResume dereferences them, so
        // they must be assigned before it runs.
        support_tv = (TextView) $(R.id.support_tv);
        vip_bottom_ll = $(R.id.vip_bottom_ll);
        support_tittle_iv = (TextView) $(R.id.support_tittle_iv);

    }

    /**
     * Shown and sent to the payment screen until setFeatures replaces it with the server value.
     */
    String money = "9.9";

    @Override
    protected void onResume() {
        super.onResume();
        // Reread on each resume, so a level stored since the last visit shows up. Only level 1
        // changes the views, and other levels do not restore them.
        userInfo = BoxStoreUtil.getUserInfo();
        if (userInfo.getUser_level() == 1) {
            vip_bottom_ll.setVisibility(View.GONE);
            support_tittle_iv.setText(getString(R.string.VipAct_long_title));
            support_tv.setText(getString(R.string.VipAct_long2_string));
        }
    }


    @Override
    public void doBusiness() {
        presenter.getFeatures();
    }

    @OnClick({R.id.vip_buy_btn})
    public void OnClick(View view) {
        // The click sound plays before the id check, so it plays for any bound click.
        SoundPoolUtil.playSound(MAppliaction.clickSoundID);
        if (view.getId() == R.id.vip_buy_btn) {
            if (BoxStoreUtil.checkUserInfo()) {
                Bundle bundle = new Bundle();
                // The price goes to the payment screen as a String under the key "vip_price".
                bundle.putSerializable("vip_price", money);
                gotoActivity(PayAct.class, false, bundle, false, 0, true);
            } else {
                gotoActivity(LoginAct.class);
            }
        }
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_vip;
    }

    @Override
    public Context getMContext() {
        return this;
    }

    @Override
    public void setFeatures(Map<String, Object> map) {
        // Unchecked cast. If the map has no "list", the header is skipped and the adapter gets
        // null, which it counts as zero rows.
        List<VipEntity> list = (List<VipEntity>) map.get("list");
        // The first entry is the table header; the rest go to the list
        if (list != null && list.size() > 0) {
            VipEntity entities = list.get(0);
            textViews.get(2).setText(entities.getFeatures());
            textViews.get(3).setText(entities.getOrdinary());
            textViews.get(4).setText(entities.getAdvanced());
            // Removing the header changes the list the presenter built, so adapter position 0 is
            // the first data row; 4 entries give one header and 3 rows.
            list.remove(0);
        }
        // Falls back to "9.9" when the map has no money value; a server value of 19.9 shows as
        // "￥19.9".
        money = map.get("money") != null ? map.get("money").toString() : "9.9";
        textViews.get(0).setText("￥" + money);
        adapter = new VipAdapter(getMContext(), list);
        recycle_vip.setAdapter(adapter);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only this exact request and result code pair opens the pay popup, anchored to
        // content_ll.
        if (requestCode == 10000 && resultCode == 10001) {
            if (popupView == null) {
                popupView = new PopupPayView(this);
            }
            popupView.showPop(findViewById(R.id.content_ll));
        }
    }
}
