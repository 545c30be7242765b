/*
 * Lists phone contacts for inviting. The screen asks ContactsUtil for permission, passes
 * ContactsUtil's rank entity to the presenter and receives a ContractRankEntity in setData. An
 * invite tap goes back to the presenter with the contact's mobile and row position, and doSuccess
 * marks that position as invited in the adapter. setData must run before doSuccess, because the
 * adapter is only created there.
 */
package com.zenvarix.habit.module.other.contacts;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenvarix.habit.R;
import com.zenvarix.habit.common.base.MBaseAdapter;
import com.zenvarix.habit.common.base.mvp.MvpActivity;
import com.zenvarix.habit.common.entity.ContractEntity;
import com.zenvarix.habit.common.entity.ContractRankEntity;
import com.zenvarix.habit.common.util.ContactsUtil;
import com.zenvarix.habit.common.view.thirdview.title_view.CustomeTitleBar;
import com.zenvarix.habit.module.other.contacts.adapter.ContractsAdapter;
import com.zenvarix.habit.module.other.contacts.model.IContractsModel;
import com.zenvarix.habit.module.other.contacts.presenter.ContractsPresenter;
import com.zenvarix.habit.module.other.contacts.view.IContractsView;

/**
 * 邀请好友: the contacts already using the app, then the others, each with an invite by SMS.
 */
public class ContractsAct extends MvpActivity<IContractsView, IContractsModel, ContractsPresenter> implements IContractsView {
    private RecyclerView contacts_rv;
    private View nodata_tv;
    private ContractsAdapter adapter;

    @Override
    public ContractsPresenter initPresenter() {
        return new ContractsPresenter();
    }

    @Override
    public void baseInitialization() {
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_contacts;
    }

    @Override
    public void viewInitialization() {
        ((CustomeTitleBar) findViewById(R.id.titleBar)).getCenter_tx().setText(R.string.contacts_title);
        nodata_tv = findViewById(R.id.nodata_tv);
        contacts_rv = findViewById(R.id.contacts_rv);
        contacts_rv.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void doBusiness() {
        // When askPermission returns false, the load is left to onRequestPermissionsResult.
        if (ContactsUtil.askPermission(this)) {
            presenter.getContract(ContactsUtil.getRankEntity(this));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Loads for any request code and whatever grantResults holds, so the screen also loads
        // after a denial.
        presenter.getContract(ContactsUtil.getRankEntity(this));
    }

    @Override
    public void setData(ContractRankEntity rankEntity) {
        // Builds a new adapter on each call: level becomes the joined rows and is_invite_mobile
        // becomes the rows to invite. Invite marks from an earlier list are dropped.
        adapter = new ContractsAdapter(this, rankEntity.getLevel(), rankEntity.getIs_invite_mobile());
        adapter.setOnItemClick(new MBaseAdapter.MOnItemClickListener() {
            @Override
            public void onItemClick(int position, Object object) {
                // The object is the row's contact; joined rows keep their button disabled in the
                // adapter, so taps come from invite rows.
                presenter.doInvite(((ContractEntity) object).getMobile(), position);
            }
        });
        contacts_rv.setAdapter(adapter);
        // The empty hint shows only when both lists together hold no rows.
        nodata_tv.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void doSuccess(int index) {
        adapter.setInvited(index);
    }

    @Override
    public Context getMContext() {
        return this;
    }
}
