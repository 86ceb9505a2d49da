/*
 * Floating LinearLayout that the user can drag inside its parent, which snaps to the nearer side
 * on release and later slides partly past that side at half opacity. onTouchEvent moves it,
 * moveHide snaps it, and scheduleHide posts runnable, which hides it only if isdown is still true
 * after 3 seconds. Touching a hidden view first calls setAnimats(false) to bring it back, and
 * isRight picks the direction setAnimats uses.
 */
package com.game.main;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

public class SlideImg extends LinearLayout{
    public boolean isRight=false;//false  左侧滑 ,true  右侧滑
    /**
     * True while the hide animation is in effect; cleared by setAnimats(false).
     */
    private boolean isMove=false;//默认不动

    public SlideImg(Context context) {
        super(context);
    }

    public SlideImg(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideImg(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAnimats(boolean ismove){
        if(ismove){
            isMove=true;
            this.setAlpha(0.5f);
        }else{
            isMove=false;
            this.setAlpha(1.0f);
        }
        // Offsets are fractions of the parent width. For example, 0.06 of a 1080 px parent is 64.8
        // px. The left side (isRight false) moves negative and the right side positive.
        float from=0.0f;
        float to=0.0f;
        if(!isRight){
            from=ismove?0:-0.06f;
            to=ismove?-0.06f:0;
        }else{
            from=ismove?0:0.06f;
            to=ismove?0.06f:0;
        }
        // Only X changes. This is a view animation, so getX() and the touch area stay where they
        // were; only the drawing moves.
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, from,
                Animation.RELATIVE_TO_PARENT, to,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        mHiddenAction.setDuration(500);
        AnimationSet as=new AnimationSet(true);
        // Fill-after only when hiding, so the offset stays drawn; the showing animation ends at
        // zero offset anyway.
        as.setFillAfter(ismove);
        as.addAnimation(mHiddenAction);
        this.startAnimation(as);
        mHiddenAction.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });

    }

    private int lastX;
    private int lastY;
    private ViewGroup parent;
    private boolean isDrag ;
    private int  parentHeight ;
    private int  parentWidth ;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Masking drops the pointer index so secondary-pointer events match the case labels.
        int action = event.getAction()&MotionEvent.ACTION_MASK;
        int rawX = (int)event.getRawX();
        int rawY = (int)event.getRawY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Clearing isdown makes any hide already posted do nothing when it fires.
                isdown=false;
                if(isMove){
                    setAnimats(false);
                }
                this.setPressed(true);
                isDrag=false;
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = rawX;
                lastY = rawY;
                // Parent size is captured on each press, and moves are ignored while either size
                // is zero.
                if(getParent()!=null){
                    parent = (ViewGroup)getParent();
                    parentHeight =  parent.getHeight();
                    parentWidth =  parent.getWidth();
                }

                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                isdown=false;
                if( parentHeight <=0 || parentWidth<=0){
                    isDrag=false;
                    break;
                }
                isDrag = true;
                int dx = rawX - lastX;
                int dy = rawY - lastY;
                int distance = (int) Math.sqrt(dx * dx + dy * dy);
                // Zero movement leaves isDrag false so a still finger can still count as a tap.
                if (distance == 0) {
                    isDrag = false;
                    break;
                }
                float x = getX() + dx;
                float y = getY() + dy;
                //检测是否到达边缘 左上右下
                x =  x<0?0:x > parentWidth -getWidth()?  parentWidth -getWidth():x;
                y = y<0?0:y+getHeight()>  parentHeight ?  parentHeight -getHeight():y;
                setX(x);
                setY(y);
                lastX = rawX;
                lastY = rawY;
                Log.i("aa", "isDrag="+isDrag+"getX="+getX()+";getY="+getY()+";parentWidth="+ parentWidth);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                break;
            case MotionEvent.ACTION_UP:
                isdown=true;
                // A tap at an edge only restarts the hide timer; otherwise the press is cleared
                // and the view snaps.
                if(isNotDrag()){
                    scheduleHide();
                }else{
                    this.setPressed(false);
                    moveHide(rawX);
                }
                break;
        }
        // A drag, or a press away from an edge, is consumed here, so super never sees it and no
        // click fires; an edge tap goes to super and can reach the click listener.
        return !isNotDrag() || super.onTouchEvent(event);
    }

    /**
     * 是否单击事件
     */
    private boolean isNotDrag(){
        // A press with no movement still counts as a drag unless the view sits exactly at 0 or at
        // the right limit, so it gets snapped.
        return !isDrag && ((getX()==0||getX()==parentWidth -getWidth()));
    }

    /**
     * 松开时靠边
     * @param rawX
     */
    private  void moveHide(int rawX){
        // The side is chosen by the finger's raw X, not the view's: in a 1080 px parent with width
        // 100, releasing at 600 snaps right by 980 minus getX().
        if(rawX>=parentWidth/2){
            animate().setInterpolator(new DecelerateInterpolator()).setDuration(500).xBy(parentWidth -getWidth()-getX()).start();//右靠
            isRight=true;
            scheduleHide();
        }else{
            ObjectAnimator oa = ObjectAnimator.ofFloat(this, "x", getX(), 0);
            oa.setInterpolator(new DecelerateInterpolator());
            oa.setDuration(500);
            oa.start();
            isRight=false;
            scheduleHide();
        }
    }
    public boolean isdown=false;
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if(isdown){
                setAnimats(true);
            }
        }
    };
    /**
     * Removing first keeps one pending hide, so each release restarts the full 3-second wait.
     */
    private void scheduleHide(){
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 3*1000);
    }
}
