/*
 * Shows a splash screen with the product name and an animated logo. onCreate calls
 * UserTable.runTask, configures a SplashAnimator with the logo bitmap, a colour and a scaled
 * duration, then posts SplashTask to the SVG view. onDestroy stops the animator's scheduler,
 * cancels and clears its pending entries and removes its queued callback before the superclass
 * teardown.
 */
package com.gallatec.qualera;

import android.os.Bundle;
import android.widget.TextView;

import com.zenvotro.svggraphics.SVGView;
import com.gallatec.examsprep.bece.R;
import com.qualera.db.UserTable;

import java.util.LinkedHashMap;

import unnamed.ActionCallback;
import unnamed.AppConfig;
import unnamed.BaseActivity2;
import unnamed.Checks2;
import unnamed.Clock;
import unnamed.DispatchHolder;
import unnamed.DispatchTask;
import unnamed.SplashAnimator;
import unnamed.PendingScheduler;
import unnamed.ScheduledEntry;
import unnamed.SplashTask;

public class SplashActivity extends BaseActivity2 {
	public static final int DEFAULT_VALUE = 0;
	public SplashAnimator logoAnimation = null;
	public SVGView animView;
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		
		TextView nameLabel = (TextView)findViewById(R.id.product_name);
		nameLabel.setText(AppConfig.productName);
		UserTable.runTask();
		animView = (SVGView)findViewById(R.id.anim_view);
		SplashAnimator animation = new SplashAnimator();
		animation.scheduler = null;
		animation.color = "";
		// Scaled by Clock.factor(); a factor of 2 gives 3.0.
		animation.duration = 1.5F * Clock.factor();
		animation.svgView = animView;
		animation.logoBitmap = Checks2.toBitmap(getDrawable(R.drawable.logo));
		animation.color = "#77FFFFFF";
		logoAnimation = animation;
		// View.post queues the task on the UI thread, so it runs after onCreate returns.
		animView.post(new SplashTask(this, (byte) DEFAULT_VALUE));
	}

	@Override
	public final void onDestroy() {
		SplashAnimator logoAnimation = this.logoAnimation;
		if (logoAnimation != null) {
			// A scheduler, if present, is torn down before the animator is stopped.
			PendingScheduler scheduler = logoAnimation.scheduler;
			if (scheduler != null) {
				// Stop the scheduler and cancel every pending task
				scheduler.paused = true;
				LinkedHashMap pending = scheduler.pending;
				// Each pending entry is marked cancelled before the map is cleared.
				for (Object key : pending.keySet()) {
					((ScheduledEntry) key).cancelled = true;
				}
				pending.clear();
				DispatchTask runnable = scheduler.listener;
				if (runnable != null) {
					// Removes the queued callback from the handler so it cannot run after
					// destruction, then drops the reference.
					scheduler.handler.removeCallbacks(runnable);
					scheduler.listener = null;
				}
			}
			if (logoAnimation.animator != null) {
				logoAnimation.animator.stop();
			}
		}
		super.onDestroy();
	}

	@Override
	public final String getScreenName() {
		return "splash";
	}
}
