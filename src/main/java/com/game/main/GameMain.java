/*
 * Game activity built on BaseMain that lets the window extend into a display cutout on API 28 and
 * above, returns a new PayOppo as its payment object, and routes the back key to exitGame. When
 * the isOpenMore switch is on, it adds a floating SlideImg after 8 seconds and tells it to slide
 * half-hidden 5 seconds after that.
 */
package com.game.main;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nearme.game.sdk.GameCenterSDK;
import com.play.sdk.Configure;
import com.play.util.Utils;

public class GameMain extends BaseMain{
	/**
	 * Created with the activity on the main thread, so the delayed runnables below run on the UI
	 * thread.
	 */
	Handler handler = new Handler();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//适配刘海屏
		if(Build.VERSION.SDK_INT >= 28 )
		{
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
			getWindow().setAttributes(lp);
		}


		if (Configure.isOpen(this,"isOpenMore")){
			handler.postDelayed(new Runnable() { @Override public void run() {
				setMoreView(); }   }, 8* 1000);
		}
	}
	private void setMoreView(){
		LinearLayout ll = new LinearLayout(this);
		ll.setGravity(Gravity.CENTER_VERTICAL);
        ll.setBackgroundResource(Utils.getId(this,"color", "slide_color"));
		// A full-screen overlay whose vertical centering places the icon at mid-height of the left
		// edge; the sizes below are raw pixels, not dp.
		addContentView(ll, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
		
		final SlideImg slideImg=new SlideImg(this);
		slideImg.setClickable(true);
		slideImg.setOrientation(LinearLayout.VERTICAL);
		
		ll.addView(slideImg);
		// addView already attached LinearLayout params, which is why the cast and edits work.
		LinearLayout.LayoutParams lp=(LinearLayout.LayoutParams) slideImg.getLayoutParams();
		lp.width=100;
		lp.height=200;
		lp.bottomMargin=260;
		slideImg.setLayoutParams(lp);
		
		ImageView imageView=new ImageView(this);
        imageView.setBackgroundResource(Utils.getId(this,"drawable", "yy_float_icon"));
		slideImg.addView(imageView);
		lp=(LinearLayout.LayoutParams) imageView.getLayoutParams();
		lp.width=100;
		lp.height=100;
		imageView.setLayoutParams(lp);

		TextView textView=new TextView(this);
		textView.setGravity(Gravity.CENTER);
		textView.setTextSize(10.0f);
		textView.setText(Utils.getStringId(this,"oppo_sdk_more"));
		slideImg.addView(textView);
		slideImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                GameCenterSDK.getInstance().jumpLeisureSubject();
            };
        });
        handler.postDelayed(new Runnable() { @Override public void run() {
			if(slideImg!=null){
				// Marks the finger as up and the left side as home, so setAnimats shifts it 6% of
				// parent width left at half opacity.
				slideImg.isRight=false;
				slideImg.isdown=true;
				slideImg.setAnimats(true);
			}   }   }, 5*1000);
	}
	
	@Override
	public IPay getPay2() {
		return new  PayOppo(this);
	}



	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Returning false without calling super skips the activity's default back handling
			// here.
			exitGame();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	

	@Override
	public boolean isOpen() {
		return false;
	}


}
