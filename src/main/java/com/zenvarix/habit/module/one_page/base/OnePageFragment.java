/*
 * Home-page fragment showing the star-habit list and star summary for a chosen week. The week
 * start lives in sTime. getStars passes it to the presenter for the local list and also requests
 * the summary; this runs on every resume, on wake and after a calendar pick. Results come in
 * through setHabitEntity, which shows the list or the empty state, and through the two
 * setSummaryData methods. The textViews and views lists are read by position in their binding
 * order.
 */
package com.zenvarix.habit.module.one_page.base;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableString;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zenvarix.habit.R;
import com.zenvarix.habit.common.base.MBaseAdapter;
import com.zenvarix.habit.common.base.mvp.MvpFragment;
import com.zenvarix.habit.common.entity.StarsHabitEntity;
import com.zenvarix.habit.common.objectbox.util.BoxStoreUtil;
import com.zenvarix.habit.common.util.ResourceUtils;
import com.zenvarix.habit.common.util.SoundPoolUtil;
import com.zenvarix.habit.common.util.TimeUtil;
import com.zenvarix.habit.common.util.ToolUtils;
import com.zenvarix.habit.common.util.XRecyclerViewUtil;
import com.zenvarix.habit.common.view.popup.PopupCalendarView;
import com.zenvarix.habit.common.view.thirdview.shadow.ShadowConfig;
import com.zenvarix.habit.common.view.thirdview.shadow.ShadowHelper;
import com.zenvarix.habit.module.one_page.base.adapter.OnePageAdapter;
import com.zenvarix.habit.module.one_page.base.model.OnePageModel;
import com.zenvarix.habit.module.one_page.base.presenter.OnePagePresnter;
import com.zenvarix.habit.module.one_page.base.view.OnePageView;
import com.zenvarix.habit.module.one_page.monthstar.MonthStarAct;
import com.zenvarix.habit.module.other.MAppliaction;
import com.zenvarix.habit.module.other.login.LoginAct;
import com.zenvarix.habit.module.other.main.MainAct;
import com.zenvarix.habit.module.other.rank.RankAct;

import java.util.ArrayList;
import java.util.List;

public class OnePageFragment extends MvpFragment<OnePageView, OnePageModel, OnePagePresnter> implements OnePageView {


    /**
     * The adapter holds this same list object, so setOrderData refills it in place and then
     * notifies the adapter instead of replacing it.
     */
    private List<StarsHabitEntity.DatasBean> onePageBeanList;
    @BindView(R.id.habit_xr)
    XRecyclerView recyclerView;
    @BindView(R.id.nodata_ll)
    View nodata_ll;
    @BindView(R.id.one_page_scr)
    ScrollView one_page_scr;
    private OnePageAdapter adapter;


    /**
     * Index order matters: 0 month_tx (week label), 1 day_tv, 2 stars_tv, 3 tv_refresh, 4
     * tv_staa_num, 5 tv_day, 6 tv_cur_week, 7 tx_refresh.
     */
    @BindViews({R.id.month_tx, R.id.day_tv, R.id.stars_tv, R.id.tv_refresh, R.id.tv_staa_num, R.id.tv_day, R.id.tv_cur_week,R.id.tx_refresh})
    List<TextView> textViews;
    Unbinder unbinder;
    /**
     * Index 0 view_1, 1 view_2, 2 ranking_ll. All three get the same shadow background.
     */
    @BindViews({R.id.view_1, R.id.view_2, R.id.ranking_ll})
    List<View> views;
    /**
     * Start of the shown week in the format the TimeUtil and popup helpers produce. It is the only
     * filter passed to getLocalStarsData.
     */
    public String sTime;

    @Override
    public OnePagePresnter initPresenter() {
        return new OnePagePresnter();
    }

    @Override
    public void baseInitialization() {
        onePageBeanList = new ArrayList<>();
    }

    @Override
    public void viewInitialization() {
        // The Unbinder is kept so that onDetach can release these bindings.
        unbinder = ButterKnife.bind(this, mainView);
        XRecyclerViewUtil.DXRecyclerView(recyclerView,getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Nested scrolling is turned off, so the list moves with the enclosing one_page_scr
        // instead of scrolling on its own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        // Paging and pull-to-refresh are both disabled. The list changes only when getStars runs.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);
        textViews.get(0).setText(TimeUtil.getCurrentWeek());
        // The label and sTime both start on the current week, so the first getStars loads that
        // week.
        sTime = TimeUtil.getOneWeek();
        initShadow(views.get(0), R.color.c_77c8c8c8);
        initShadow(views.get(1), R.color.c_77c8c8c8);
        initShadow(views.get(2), R.color.c_77c8c8c8);
    }

    @Override
    public void onWakeBussiness() {
        getStars();
    }

    @Override
    public void onResume() {
        super.onResume();
        getStars();
    }

    @OnClick({R.id.tv_refresh, R.id.month_tx, R.id.tv_ck, R.id.iv3, R.id.ranking_ll})
    public void onClick(View view) {
        // The click sound plays before the switch, so it plays for every bound view.
        SoundPoolUtil.playSound(MAppliaction.clickSoundID);
        switch (view.getId()) {

            case R.id.month_tx:
            case R.id.iv3:
                // The popup opens preset to the current week's start and end.
                final PopupCalendarView popupCalendarView = new PopupCalendarView(getActivity(), TimeUtil.getOneWeek(), TimeUtil.getWeekEnd());
                popupCalendarView.setCalendarInterface(new PopupCalendarView.CalendarInterface() {
                    @Override
                    public void onSuccese(String sTime, String endTime) {
                        // If either bound is missing, the view falls back to the current week and
                        // shows the current-week marker.
                        if (ToolUtils.isNull(sTime) ||ToolUtils.isNull(endTime)) {
                            textViews.get(0).setText(TimeUtil.getCurrentWeek());
                            OnePageFragment.this.sTime = TimeUtil.getOneWeek();
                            textViews.get(6).setVisibility(View.VISIBLE);
                        } else {
                            // The label uses slashes, while sTime keeps the picked value as given,
                            // with its dots.
                            textViews.get(0).setText(sTime.replaceAll("\\.","\\/") + "-" + endTime.replaceAll("\\.","\\/"));
                            OnePageFragment.this.sTime = sTime;
                            // The marker shows only when the slash-formatted range equals
                            // getCurrentWeek(), so the two must use the same format.
                            if(TimeUtil.getCurrentWeek().equals(sTime.replaceAll("\\.","\\/") + "-" + endTime.replaceAll("\\.","\\/"))){
                                textViews.get(6).setVisibility(View.VISIBLE);
                            }else{
                                textViews.get(6).setVisibility(View.GONE);
                            }
                        }
                        // Reloads the data for the new sTime, whichever branch ran.
                        getStars();

                    }
                });
                popupCalendarView.showPop(one_page_scr);
                break;
            case R.id.tv_refresh:
                // The cast requires MainAct as the host activity. Index 2 switches the fragment
                // and the tab bar together.
                MainAct mainAct = (MainAct) getActivity();
                mainAct.onFragmentChangeSelected(2);
                mainAct.onTabSelect(2);
                break;
            case R.id.ranking_ll:
                // The ranking screen needs stored user info; without it the tap opens the login
                // screen.
                if (BoxStoreUtil.checkUserInfo()) {
                    gotoActivity(RankAct.class);
                }else{
                    gotoActivity(LoginAct.class);
                }


                break;
            // The monthly-star screen has the same login gate as ranking.
            case R.id.tv_ck:
                if (BoxStoreUtil.checkUserInfo()) {
                    gotoActivity(MonthStarAct.class);
                }else{
                    gotoActivity(LoginAct.class);
                }
                break;
        }
    }

    /**
     * An empty or null list hides the recycler, shows nodata_ll, hides tx_refresh and sets
     * tv_refresh to the start-challenge text, without clearing onePageBeanList. A non-empty list
     * copies the items into the shared list. The adapter is built on the first non-empty call and
     * is only notified after that.
     */
    public void setOrderData(List<StarsHabitEntity.DatasBean> list) {
        if (list == null || list.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            nodata_ll.setVisibility(View.VISIBLE);
            textViews.get(7).setVisibility(View.INVISIBLE);
            textViews.get(3).setText(getResources().getString(R.string.start_challenge));

        } else {
            recyclerView.setVisibility(View.VISIBLE);
            nodata_ll.setVisibility(View.GONE);
            onePageBeanList.clear();
            onePageBeanList.addAll(list);
            if (adapter == null) {
                // The presenter is passed to the adapter along with the shared list. The item
                // click listener set below does nothing.
                adapter = new OnePageAdapter(getMContext(), onePageBeanList, presenter);
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClick(new MBaseAdapter.MOnItemClickListener() {
                    @Override
                    public void onItemClick(int position, Object object) {
                    }
                });
            } else {
                adapter.notifyDataSetChanged();
            }
            // Calls XRecyclerView's refreshComplete after each non-empty load.
            recyclerView.refreshComplete();
        }
    }


    @Override
    public void setSummaryData(SpannableString weekSpan, SpannableString monthSpan) {
        textViews.get(1).setText(weekSpan);
        textViews.get(2).setText(monthSpan);
    }

    @Override
    public void setSummaryData1(String days, String stars) {
        textViews.get(5).setText(days);
        textViews.get(4).setText(stars);
    }

    @Override
    public void setHabitEntity(StarsHabitEntity hEntity) {
        // Both datas and days must be non-null for the list path. If either is missing, the same
        // empty state as setOrderData's is shown and the list is left alone.
        if (hEntity.getDatas() == null || hEntity.getDays() == null){
            recyclerView.setVisibility(View.GONE);
            nodata_ll.setVisibility(View.VISIBLE);
            textViews.get(7).setVisibility(View.INVISIBLE);
            textViews.get(3).setText(getResources().getString(R.string.start_challenge));
            return;
        }
        setOrderData(hEntity.getDatas());
    }

    @Override
    public Context getMContext() {
        // Fragment.getContext() returns null when the fragment is not attached.
        return getContext();
    }

    @Override
    public int setR_Layout() {
        return R.layout.frg_one_page;
    }


    /**
     * Both reads run on each call, so the list and the summary always refresh together for the
     * current sTime.
     */
    public void getStars() {
        presenter.getLocalStarsData(sTime);
        presenter.summaryDataLocal();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases what viewInitialization bound. A second unbind on the same binding throws.
        unbinder.unbind();
    }

    //初始化阴影
    private void initShadow(View btn, int color) {
        // A single-element color array serves as both the shadow color and the gradient. The fill
        // is white and the zero offsets spread the shadow evenly on all sides. The corner radius
        // is 5dp converted to pixels through dip2px, while the shadow radius is passed as a raw 5.
        final Resources resources = getResources();
        final int[] shadowColors = new int[]{resources.getColor(color)};
        int fillColor = resources.getColor(R.color.c_ffffff);
        ShadowHelper.setShadowBgForView(btn,
                new ShadowConfig.Builder()
                        .setColor(fillColor)
                        .setShadowColor(shadowColors[0])
                        .setGradientColorArray(shadowColors)
                        .setRadius(ResourceUtils.dip2px(getMContext(), 5))
                        .setOffsetX(0)
                        .setOffsetY(0)
                        .setShadowRadius(5)
        );
    }


}
