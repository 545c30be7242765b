/*
 * A three-page guide in which PAGES fixes the count and order of the pages. The pager adapter
 * inflates each page when the pager needs it and wires the enter button on any page whose layout
 * has goto_main. A tap plays the click sound, then enterApp stores the welcome flag in ObjectBox
 * and finishes with RESULT_OK for the screen that started this one.
 */
package com.zenvarix.habit.module.other.welcome;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvarix.habit.R;
import com.zenvarix.habit.common.base.mvp.MvpActivity;
import com.zenvarix.habit.common.objectbox.ConfigurationEntity;
import com.zenvarix.habit.common.objectbox.util.BoxStoreUtil;
import com.zenvarix.habit.common.util.SoundPoolUtil;
import com.zenvarix.habit.common.util.StatusBarUtils;
import com.zenvarix.habit.module.other.MAppliaction;
import com.zenvarix.habit.module.other.welcome.model.WelcomeModel;
import com.zenvarix.habit.module.other.welcome.other.CrossfadePageTransformer01;
import com.zenvarix.habit.module.other.welcome.presenter.WelcomePresenter;
import com.zenvarix.habit.module.other.welcome.view.WelcomeView;

/**
 * 引导页: swipe through the guide pages; the last page's button saves welcome_state and closes
 * this screen, and SplashAct then opens the app.
 */
public class WelcomeAct extends MvpActivity<WelcomeView, WelcomeModel, WelcomePresenter> implements WelcomeView {
    /**
     * Order of the guide; a page's position in the pager is its index here.
     */
    private static final int[] PAGES = {R.layout.item_welcome_one, R.layout.item_welcome_two, R.layout.item_welcome_three};

    private ViewPager welcome_pager;

    @Override
    public WelcomePresenter initPresenter() {
        return new WelcomePresenter();
    }

    @Override
    public void baseInitialization() {
        StatusBarUtils.topBarImmerse(this);
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_welcome;
    }

    @Override
    public void viewInitialization() {
        welcome_pager = findViewById(R.id.welcome_pager);
        // Passing true draws the pages from last to first while the transformer is applied.
        welcome_pager.setPageTransformer(true, new CrossfadePageTransformer01());
        welcome_pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page view is its own key object, returned from instantiateItem, so identity
                // is the whole test.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // ViewPager keeps only the pages near the current one, so a page may be inflated
                // and wired again when the user returns to it.
                View page = LayoutInflater.from(WelcomeAct.this).inflate(PAGES[position], container, false);
                View gotoMain = page.findViewById(R.id.goto_main);
                // Only layouts that contain goto_main get a listener; the other pages are plain.
                if (gotoMain != null) {
                    gotoMain.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SoundPoolUtil.playSound(MAppliaction.clickSoundID);
                            enterApp();
                        }
                    });
                }
                // The page must be added to the container here and removed in destroyItem, because
                // the pager does neither itself.
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    @Override
    public void doBusiness() {
    }

    /**
     * Marks the guide as seen and returns to SplashAct, which goes on to the main screen.
     */
    private void enterApp() {
        ConfigurationEntity config = BoxStoreUtil.getConfig();
        // The value 1 marks the guide as seen, and put writes the changed entity back to its box.
        config.setWelcome_state(1);
        BoxStoreUtil.getBeanBox(ConfigurationEntity.class).put(config);
        // The result is set before finish so that the activity which started this one for a result
        // receives RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public Context getMContext() {
        return this;
    }
}
