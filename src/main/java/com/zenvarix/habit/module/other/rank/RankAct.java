/*
 * The screen asks ContactsUtil for permission, then passes its rank entity to the presenter, which
 * answers through setData. setData fills the own-place bar from the self row, the three top cards
 * from the first three friends and the list from the rest. index keeps the own place for getIndex,
 * and a repeated setData overwrites the earlier display.
 */
package com.zenvarix.habit.module.other.rank;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvarix.habit.R;
import com.zenvarix.habit.common.base.mvp.MvpActivity;
import com.zenvarix.habit.common.entity.RankListRow;
import com.zenvarix.habit.common.entity.RankRowsEntity;
import com.zenvarix.habit.common.util.ContactsUtil;
import com.zenvarix.habit.common.util.GlideUtils;
import com.zenvarix.habit.common.util.ToolUtils;
import com.zenvarix.habit.common.view.thirdview.title_view.CustomeTitleBar;
import com.zenvarix.habit.module.other.rank.adapter.RankAdapter;
import com.zenvarix.habit.module.other.rank.model.IRankModel;
import com.zenvarix.habit.module.other.rank.presenter.RankPresenter;
import com.zenvarix.habit.module.other.rank.view.IRankView;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友排行: the user and the users among the phone's contacts, by stars. The first three are
 * shown above the list, which starts at fourth place.
 */
public class RankAct extends MvpActivity<IRankView, IRankModel, RankPresenter> implements IRankView {
    private RecyclerView rank_rv;
    private View[] tops;
    /**
     * Own place, own star count and own cha_num text.
     */
    private TextView self_rank_tv, self_num_tv, self_cha_tv;
    /**
     * Own place, 1-based; 0 until the ranking arrives.
     */
    private int index;

    @Override
    public RankPresenter initPresenter() {
        return new RankPresenter();
    }

    @Override
    public void baseInitialization() {
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_rank;
    }

    @Override
    public void viewInitialization() {
        ((CustomeTitleBar) findViewById(R.id.titleBar)).getCenter_tx().setText(R.string.rank_title);
        // Cards in place order: tops[i] shows place i + 1.
        tops = new View[]{findViewById(R.id.rank_first), findViewById(R.id.rank_second), findViewById(R.id.rank_third)};
        self_rank_tv = findViewById(R.id.self_rank_tv);
        self_num_tv = findViewById(R.id.self_num_tv);
        self_cha_tv = findViewById(R.id.self_cha_tv);
        rank_rv = findViewById(R.id.rank_rv);
        rank_rv.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void doBusiness() {
        // When askPermission returns false, getRank waits for onRequestPermissionsResult.
        if (ContactsUtil.askPermission(this)) {
            getRank();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without the permission the ranking holds the user alone.
        getRank();
    }

    private void getRank() {
        presenter.getRank(ContactsUtil.getRankEntity(this));
    }

    @Override
    public void setData(RankRowsEntity data) {
        RankListRow self = data.getSelf();
        // The ranking arrives as text, is parsed to a long and then narrowed to int; for example,
        // "2" gives index 2.
        index = self == null ? 0 : (int) ToolUtils.String2Long(self.getRanking());
        // Without a self row, the bar keeps whatever it showed before.
        if (self != null) {
            self_rank_tv.setText(getString(R.string.rank_self, self.getRanking()));
            self_num_tv.setText(getString(R.string.rank_stars, self.getB0()));
            self_cha_tv.setText(getString(R.string.rank_cha, self.getCha_num()));
        }
        // A null friend list is treated as empty, which hides all three cards and leaves the list
        // without an adapter.
        List<RankListRow> friends = data.getFriends() == null ? new ArrayList<RankListRow>() : data.getFriends();
        for (int i = 0; i < tops.length; i++) {
            // Uses INVISIBLE rather than GONE, so a missing card still holds its space; for
            // example, two friends show cards 1 and 2 and hide card 3.
            tops[i].setVisibility(i < friends.size() ? View.VISIBLE : View.INVISIBLE);
            if (i < friends.size()) {
                RankListRow row = friends.get(i);
                ((TextView) tops[i].findViewById(R.id.top_rank_tv)).setText(String.valueOf(i + 1));
                ((TextView) tops[i].findViewById(R.id.top_name_tv)).setText(row.getTrue_name());
                ((TextView) tops[i].findViewById(R.id.top_num_tv)).setText(getString(R.string.rank_stars, row.getB0()));
                GlideUtils.loadImageSetDefalut(this, row.getLogo(), (ImageView) tops[i].findViewById(R.id.top_logo_iv), R.mipmap.ic_normal_portrait);
                // Highlights the card whose place equals index: with index 2, only the second card
                // turns c_e2f0ff. The other cards are reset to transparent so a highlight from an
                // earlier setData does not stay, and index 0 highlights none.
                tops[i].setBackgroundColor(i + 1 == index ? getResources().getColor(R.color.c_e2f0ff) : Color.TRANSPARENT);
            }
        }
        // RankAdapter drops the first three rows and needs them to be there.
        rank_rv.setAdapter(friends.size() >= 3 ? new RankAdapter(this, friends) : null);
    }

    /**
     * Own place from the last setData, or 0 before it.
     */
    public int getIndex() {
        return index;
    }

    public RankPresenter getPresenter() {
        return presenter;
    }

    @Override
    public Context getMContext() {
        return this;
    }
}
