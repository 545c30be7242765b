/*
 * Shows a centred popup with the result of a clock-in, styled by isSuccese; on success, tapping
 * the bottom text flies a spinning star image to a target view. That tap calls
 * ClockInInterface.onStop, starts the star flight when successful, and closes the popup. The
 * dismiss listener restores window alpha and, when a listener is set, stops the icon animation and
 * reports onDissmiss. starsAnimation takes on-screen positions for the start and end points and
 * adds the star to the activity's decor view; startAnimation then moves it along a quadratic
 * Bezier through CirclePointEvaluator while an endless rotation spins it. When the flight ends,
 * the star is removed, the target shakes, and a badge is created and handed to onClear if none was
 * passed in.
 */
package com.zenvarix.habit.common.view.popup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvarix.habit.R;
import com.zenvarix.habit.common.view.thirdview.badgeview.QBadgeView;
import com.zenvarix.habit.module.other.main.MainAct;

/**
 * 打卡结果弹框
 */
public class PopupClockInView {
    public PopupWindow popupWindow;
    public int width, height;
    public Context context;
    public ClockInInterface clockInInterface;
    private ImageView iv_succese;
    private RelativeLayout rl_daka_bg;
    /**
     * Chooses the success or failure content once in initPopupView, and decides whether a tap
     * starts the star flight.
     */
    private boolean isSuccese;//是否完成打卡
    private ImageView start_right;
    private ImageView start_left;
    private ImageView iv_clock;
    private LinearLayout stars_success;
    private TextView tv_getxing;
    /**
     * Target of the star flight: its window position and measured size give the end point, and it
     * shakes when the star arrives.
     */
    private View donghuaView;//动画View
    /**
     * May be null; in that case a badge is built when the flight ends and passed to onClear.
     */
    private QBadgeView qBadgeView;

    //=====================================贝塞尔动画
    private Point mCircleStartPoint;      //起点
    private Point mCircleEndPoint;        //终点
    private Point mCircleConPoint;        //控制点
    private Point mCircleMovePoint;       //动画点

    private int mTargetWidth;    //目标View的宽度
    private ImageView imageView;
    /**
     * The activity's decor view. The star is added here so it keeps drawing in the activity window
     * after the popup closes.
     */
    private ViewGroup mViewGroup;
    //=====================================
    private Animation animation;
    /**
     * Kept in a field so the flight's end listener can cancel the endless spin.
     */
    private ObjectAnimator objectAnimator;//星星旋转动画

    /**
     * context must be the activity, and MainAct when qBadgeView is null, because the flight's end
     * casts it to build the badge.
     */
    public PopupClockInView(Activity context, boolean isSuccese, View donghuaView,
                            QBadgeView qBadgeView) {
        this.context = context;
        mViewGroup = (ViewGroup) context.getWindow().getDecorView();
        WindowManager wm = context.getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        width = outMetrics.widthPixels;
        height = outMetrics.heightPixels;
        this.isSuccese = isSuccese;
        this.donghuaView = donghuaView;
        this.qBadgeView = qBadgeView;

        initPopupView();//初始化弹框视图
    }

    public void setClockInInterface(ClockInInterface clockInInterface) {
        this.clockInInterface = clockInInterface;
    }

    /***
     * method:初始化弹框视图
     *
     * @Param
     **************/
    private void initPopupView() {
        View popView = LayoutInflater.from(context).inflate(R.layout.popup_clockin, null);
        popupWindow = new PopupWindow(popView, width, ViewGroup.LayoutParams.MATCH_PARENT);
        iv_succese = popView.findViewById(R.id.iv_succese);
        rl_daka_bg = popView.findViewById(R.id.rl_daka_bg);
        start_right = popView.findViewById(R.id.start_right);
        start_left = popView.findViewById(R.id.start_left);
        iv_clock = popView.findViewById(R.id.iv_clock);
        stars_success = popView.findViewById(R.id.stars_success);
        tv_getxing = popView.findViewById(R.id.tv_getxing);
        tv_getxing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional at this point; onStop runs before the flight starts and
                // before the popup closes.
                if (clockInInterface != null) {
                    clockInInterface.onStop();
                }
                if (isSuccese) {
                    // The flight reads its start point from tv_getxing, so it is set up before the
                    // popup is dismissed.
                    starsAnimation();
                }
                popupWindow.dismiss();
            }
        });

        if (isSuccese) {
            iv_succese.setVisibility(View.VISIBLE);
            stars_success.setVisibility(View.VISIBLE);
            tv_getxing.setText(R.string.shouji_xingxing);
            // The rotating icon animation is loaded only for success; onDismiss cancels it only
            // when a listener is set.
            animation = AnimationUtils.loadAnimation(context, R.anim.img_animation);
            LinearInterpolator lin = new LinearInterpolator();
            animation.setInterpolator(lin);
            iv_succese.setAnimation(animation);
            start_right.setVisibility(View.VISIBLE);
            start_left.setVisibility(View.VISIBLE);
        } else {
            start_right.setVisibility(View.GONE);
            start_left.setVisibility(View.GONE);
            iv_succese.setVisibility(View.GONE);
            stars_success.setVisibility(View.GONE);
            tv_getxing.setText(R.string.xiacijixu);
        }
        // The selected state follows the result, so state-based drawables and colours on these
        // three views can differ between success and failure.
        rl_daka_bg.setSelected(isSuccese);
        tv_getxing.setSelected(isSuccese);
        iv_clock.setSelected(isSuccese);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        //设置popwindow动画效果
        popupWindow.setAnimationStyle(R.style.PopMenuAnimation2);

        popupWindow.setBackgroundDrawable(BitmapDrawable.createFromPath(null));
        //设置popwindow消失的监听
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Alpha is restored first. The icon cleanup and onDissmiss run only when a
                // listener is set, which showPop relies on when it re-shows.
                backgroundAlpha(1f);
                if (clockInInterface != null) {
                    if (animation != null) {
                        animation.cancel();
                        iv_succese.clearAnimation();
                    }
                    clockInInterface.onDissmiss();
                }

            }
        });

        // Outside touches are enabled, but the interceptor below consumes ACTION_OUTSIDE so they
        // still do not close the popup.
        popupWindow.setFocusable(true);//是否获取焦点
        popupWindow.setOutsideTouchable(true);//设置非PopupWindow区域可触摸
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * @Method: starsAnimation
     * @Description: 星星飞向目标View的动画
     **/
    public void starsAnimation() {

        //=====================================初始化贝塞尔动画
        mCircleStartPoint = new Point();
        mCircleEndPoint = new Point();
        mCircleConPoint = new Point();
        mCircleMovePoint = new Point();

        //起点坐标
        int[] startLocation = new int[2];  //位置 0位x   1位y
        // The start point is the top-left corner of tv_getxing within its window.
        tv_getxing.getLocationInWindow(startLocation);
        //目标View坐标
        int[] targetLocation = new int[2];//位置0位x   1位y
        donghuaView.getLocationInWindow(targetLocation);
        mTargetWidth = donghuaView.getMeasuredWidth();    //目标View的宽

        setCircleStartPoint(startLocation[0], startLocation[1]);
        // End x is the target's horizontal centre. End y is the display height minus three
        // quarters of the target's height: a 1920 px display and a 120 px target give 1920 - 90 =
        // 1830.
        int screenHeight = ((Activity) context).getWindow().getWindowManager().getDefaultDisplay().getHeight();
        setCircleEndPoint(targetLocation[0] + mTargetWidth / 2, screenHeight - donghuaView.getMeasuredHeight() * 3 / 4);

        //把图片添加到动画ViewGroup中去
        imageView = new ImageView(context);
        imageView.setImageResource(R.drawable.ic_is_stars);
        // The view is added before it is sized, because getLayoutParams returns null until the
        // view has a parent.
        mViewGroup.addView(imageView);

        //调整位置宽高
        imageView.getLayoutParams().width = context.getResources().getDimensionPixelSize(R.dimen.item_dish_circle_size);
        imageView.getLayoutParams().height = context.getResources().getDimensionPixelSize(R.dimen.item_dish_circle_size);
        //开始动画
        startAnimation();
    }

    /**
     * @Method: startAnimation
     * @Description: 开始动画
     **/
    public void startAnimation() {
        // Returns early if starsAnimation has not yet created the points.
        if (mCircleStartPoint == null || mCircleEndPoint == null) {
            return;
        }

        // The control point is halfway between the ends horizontally, at a fixed y of 200 px, so
        // the path arcs upward. Start (100, 1500) and end (500, 1830) give control (300, 200).
        mCircleConPoint.x = (mCircleStartPoint.x + mCircleEndPoint.x) / 2;
        mCircleConPoint.y = 200;

        // The evaluator reads the control point from mCircleConPoint, so that point must be set
        // before the animator starts.
        ValueAnimator animator = ValueAnimator.ofObject(new CirclePointEvaluator(), mCircleStartPoint, mCircleEndPoint);
        animator.setDuration(1500);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                Point animPoint = (Point) (animation.getAnimatedValue());

                imageView.setX(animPoint.x);
                imageView.setY(animPoint.y);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ((ViewGroup) imageView.getParent()).removeView(imageView);
                // Stops the endless spin, which would otherwise keep running on the removed view.
                objectAnimator.cancel();
                Animation rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.shake);

                //目标View抖动动画
                donghuaView.startAnimation(rotateAnimation);
                if (qBadgeView == null) {
                    qBadgeView = new QBadgeView(context);
                    // Binds the badge to the fourth entry of MainAct's views list.
                    // clockInInterface is called here without a null check, so it must be set
                    // whenever qBadgeView starts out null.
                    qBadgeView.bindTarget(((MainAct) context).views.get(3))
                            .setBadgeText("")
                            .setBadgeGravity(Gravity.TOP | Gravity.END).setBadgePadding(3, true);//设置位置为右上角;
                    clockInInterface.onClear(qBadgeView);
                }

            }
        });
        int fromDegrees = 0;
        // 359 rather than 360 keeps the wrap-around frame from repeating 0°. The spin repeats
        // every 500 ms until the flight ends.
        int toDegrees = 359;
        // Animates the star's rotation property from 0 to 359 degrees.
        objectAnimator = ObjectAnimator.ofFloat(imageView,
                "rotation", fromDegrees, toDegrees);


        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.setDuration(500);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.start();
        // The spin starts first, then the flight; both run together for the 1500 ms flight.
        animator.start();
    }

    /**
     * Both point setters need the Point objects that starsAnimation creates first.
     */
    public void setCircleStartPoint(int x, int y) {
        mCircleStartPoint.x = x;
        mCircleStartPoint.y = y;
        mCircleMovePoint.x = x;
        mCircleMovePoint.y = y;
    }

    public void setCircleEndPoint(int x, int y) {
        mCircleEndPoint.x = x;
        mCircleEndPoint.y = y;
    }

    /**
     * 自定义估值器
     */
    public class CirclePointEvaluator implements TypeEvaluator {
        @Override
        public Object evaluate(float v, Object startValue, Object endValue) {
            // Quadratic Bezier (1-v)²·start + 2v(1-v)·control + v²·end. At v = 0.5 with x values
            // 100, 300 and 500, this gives 25 + 150 + 125 = 300.
            Point point = new Point();
            Point startPoint = (Point) startValue;
            Point endPoint = (Point) endValue;

            float t = (1 - v);

            double x = (Math.pow(t, 2) * startPoint.x) + (2 * v * t * mCircleConPoint.x) + (Math.pow(v, 2)) * endPoint.x;
            double y = (Math.pow(t, 2) * startPoint.y) + (2 * v * t * mCircleConPoint.y) + (Math.pow(v, 2)) * endPoint.y;

            // The casts truncate toward zero to whole pixels.
            point.x = (int) x;
            point.y = (int) y;
            return point;
        }
    }

    /***
     * method:设置弹框背景颜色透明度
     *
     * @Param
     **************/
    public void backgroundAlpha(float bgAlpha) {
        // The cast holds because the constructor only accepts an Activity. 0.5 dims the window
        // while the popup shows, and 1 restores it.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity) context).getWindow().setAttributes(lp);
    }

    /***
     * method:弹框视图显示
     *
     * @Param
     **************/
    public void showPop(View grandparent) {
        popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popupWindow.showAtLocation(grandparent, Gravity.CENTER, 0, 0);
        // Same re-show on API 24 and later as in the calendar popup. The dismiss resets alpha, so
        // the dimming must come last; the listener is held aside so that it is not told.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            popupWindow.update();
        } else {
            ClockInInterface listener = clockInInterface;
            clockInInterface = null;
            popupWindow.dismiss();
            popupWindow.showAtLocation(grandparent, Gravity.CENTER, 0, 0);
            clockInInterface = listener;
        }
        backgroundAlpha(0.5f);
    }

    /***
     * method:弹框视图消失
     *
     * @Param
     **************/
    public void dismiss() {
        // Does nothing when the window is null or already closed, for example after the tap
        // handler has dismissed it.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /***
     * method:弹框点击事件,父activity操作回调
     *
     * @Param
     **************/
    public interface ClockInInterface {
        /**
         * Called when the bottom text is tapped, before the star flight and the dismiss.
         */
        void onStop();

        /**
         * Called from the dismiss listener after alpha is restored, but not during showPop's
         * re-show on API 24 and later.
         */
        void onDissmiss();

        /**
         * Receives the badge built at the end of a flight when none was passed to the constructor.
         */
        void onClear(QBadgeView qBadgeView);
    }

}
