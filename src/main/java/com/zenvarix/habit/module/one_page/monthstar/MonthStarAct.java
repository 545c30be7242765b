/*
 * Shows one month of stars. year and month hold the month shown; getMonthStars puts it in the
 * title and asks the presenter for its totals, which setSumStarEntity displays, and a date picker
 * changes the month. The friend rank is asked for in doBusiness when ContactsUtil.askPermission
 * allows it, or after a permission answer, and is shown by setData.
 */
package com.zenvarix.habit.module.one_page.monthstar;

import android.app.DatePickerDialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvarix.habit.R;
import com.zenvarix.habit.common.base.mvp.MvpActivity;
import com.zenvarix.habit.common.entity.RankRowsEntity;
import com.zenvarix.habit.common.entity.SumStarEntity;
import com.zenvarix.habit.common.objectbox.UserInfoEntity;
import com.zenvarix.habit.common.objectbox.util.BoxStoreUtil;
import com.zenvarix.habit.common.util.ContactsUtil;
import com.zenvarix.habit.common.util.GlideUtils;
import com.zenvarix.habit.common.util.StatusBarUtils;
import com.zenvarix.habit.common.util.ToolUtils;
import com.zenvarix.habit.module.one_page.monthstar.adapter.MonthStarAdapter;
import com.zenvarix.habit.module.one_page.monthstar.model.MonthStarModel;
import com.zenvarix.habit.module.one_page.monthstar.presenter.MonthStarPresenter;
import com.zenvarix.habit.module.one_page.monthstar.view.MonthStarView;
import com.zenvarix.habit.module.other.rank.RankAct;

import java.util.Calendar;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 月度星星: each chosen habit's stars of one month from the local records, the month's total
 * and the user's place among friends.
 */
public class MonthStarAct extends MvpActivity<MonthStarView, MonthStarModel, MonthStarPresenter> implements MonthStarView {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rl_rili)
    RelativeLayout rlRili;
    @BindView(R.id.civ_head)
    CircleImageView civHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_pmck)
    TextView tvPmck;
    @BindView(R.id.tv_pm)
    TextView tvPm;
    @BindView(R.id.tv_star_num)
    TextView tvStarNum;
    @BindView(R.id.rv_month)
    RecyclerView rvMonth;
    /**
     * Shown instead of the list when the month has no habits.
     */
    @BindView(R.id.nodata_ll)
    View nodata_ll;
    /**
     * The month shown; month is 1-12, as queryMonthStar reads it.
     */
    private int year, month;

    @Override
    public MonthStarPresenter initPresenter() {
        return new MonthStarPresenter();
    }

    @Override
    public void baseInitialization() {
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so January becomes 1.
        month = calendar.get(Calendar.MONTH) + 1;
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_month_star;
    }

    @Override
    public void viewInitialization() {
        StatusBarUtils.topBarImmerse(this);
        // Binding comes first, since the lines after it use the bound views.
        ButterKnife.bind(this);
        rvMonth.setLayoutManager(new LinearLayoutManager(this));
        UserInfoEntity user = BoxStoreUtil.getUserInfo();
        // The real name is shown when it is set; otherwise the login name is shown.
        tvName.setText(ToolUtils.isNull(user.getTrue_name()) ? user.getUser_name() : user.getTrue_name());
        GlideUtils.loadUuserImageDefult(this, user.getLogo(), civHead);
    }

    @Override
    public void doBusiness() {
        // The month's stars load at once; the rank waits on ContactsUtil.askPermission.
        getMonthStars();
        if (ContactsUtil.askPermission(this)) {
            presenter.getRank(ContactsUtil.getRankEntity(this));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Loads the rank whenever a permission answer arrives, whatever the request code or
        // result.
        presenter.getRank(ContactsUtil.getRankEntity(this));
    }

    private void getMonthStars() {
        // Every month change goes through here, so the title and the totals always use the same
        // year and month.
        tvTime.setText(getString(R.string.month_star_time, year, month));
        presenter.getsumStarEntity(year, month);
    }

    @OnClick({R.id.rl_back, R.id.rl_rili, R.id.tv_pmck})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_rili:
                // Any day of the month picked stands for its month.
                new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker picker, int y, int m, int d) {
                        year = y;
                        // The picker counts months from 0, so m + 1 restores 1-12: picking any day
                        // of March gives m 2 and month 3. The dialog opens on day 1 of the shown
                        // month through month - 1.
                        month = m + 1;
                        getMonthStars();
                    }
                }, year, month - 1, 1).show();
                break;
            case R.id.tv_pmck:
                gotoActivity(RankAct.class);
                break;
        }
    }

    @Override
    public void setSumStarEntity(SumStarEntity sumStarEntity) {
        tvStarNum.setText(String.valueOf(sumStarEntity.getSunStar()));
        // A null or empty habit list shows the no-data view and hides the list; the total above is
        // still set from getSunStar.
        boolean none = sumStarEntity.getMonthStarEntities() == null || sumStarEntity.getMonthStarEntities().isEmpty();
        nodata_ll.setVisibility(none ? View.VISIBLE : View.GONE);
        rvMonth.setVisibility(none ? View.GONE : View.VISIBLE);
        // A null adapter drops the rows of the month shown before.
        rvMonth.setAdapter(none ? null : new MonthStarAdapter(this, sumStarEntity.getMonthStarEntities()));
    }

    @Override
    public void setData(RankRowsEntity rankRowsEntity) {
        // Without a self entry the rank text keeps what it showed before.
        if (rankRowsEntity.getSelf() != null) {
            tvPm.setText(getString(R.string.month_star_rank, rankRowsEntity.getSelf().getRanking()));
        }
    }

    @Override
    public Context getMContext() {
        // The activity itself is the context the presenter gets.
        return this;
    }
}
