/*
 * Fades a view in or out over 200 ms, and sets its visibility to VISIBLE or GONE when the
 * animation starts.
 */
package cinema.cn.vcfilm.view;

import android.view.View;
import android.view.animation.AlphaAnimation;

/**
 * 视图动画，包括渐渐显示和渐渐隐藏
 */
public class ViewAnimation {
    /**
     * 隐藏或显示视图（动画）
     *
     * @param view        视图
     * @param isAppearing 是否显示
     */
    public static void hiddenOrShowViewAnimation(View view, boolean isAppearing) {
        AlphaAnimation alphaAnimation;//定义一个渐变的动画
        if (isAppearing) {
            // A call that would not change the view's visibility returns early, so the fade does
            // not replay; an INVISIBLE view that is hidden still fades and ends up GONE.
            if (view.getVisibility() == View.VISIBLE) return;
            alphaAnimation = new AlphaAnimation(0, 1);//透明度变化动画
        } else {
            if (View.GONE == view.getVisibility()) return;
            alphaAnimation = new AlphaAnimation(1, 0);
        }
        alphaAnimation.setDuration(200);//动画时间
        view.startAnimation(alphaAnimation);
        if (isAppearing) {
            view.setVisibility(View.VISIBLE);//显示视图
        } else {
            view.setVisibility(View.GONE);//隐藏视图
        }
    }
}
