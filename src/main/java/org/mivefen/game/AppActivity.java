/*
 * Sets up the landscape game activity with the normal splash, then starts the FENTENIX, SUS and
 * Bugtags plug-ins with this activity. Each lifecycle call is forwarded after the base class has
 * handled it. SUSHelper gets every call, the other two get only resume and pause, and Bugtags also
 * sees each touch.
 */
package org.mivefen.game;

import android.os.Bundle;
import android.view.MotionEvent;

import com.brasafen.plugin.fentenix.FENTENIXHelper;
import com.brasafen.plugin.sushen.SUSHelper;
import com.brasafen.plugins.bugtags.BugTagsHelper;

/**
 * The game's start: shows the normal splash and hands this activity and its lifecycle to the
 * channel and bug-report plug-ins.
 */
public class AppActivity extends GameActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// GameActivity's two-argument onCreate runs before any plug-in is initialised.
		onCreate(savedInstanceState, SplashEnum.Normal);

		FENTENIXHelper.init(this, this);
		SUSHelper.init(this, this);
		BugTagsHelper.init(this, this);
		BugTagsHelper.start(getApplication());
	}

	@Override
	public boolean isLandScape() {
		return true;
	}

	@Override
	protected void onStart() {
		super.onStart();
		SUSHelper.onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		SUSHelper.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		FENTENIXHelper.onResume();
		SUSHelper.onResume();
		BugTagsHelper.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		FENTENIXHelper.onPause();
		SUSHelper.onPause();
		BugTagsHelper.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		SUSHelper.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		SUSHelper.onDestroy();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Bugtags sees the event first, but the result it returns comes only from the normal
		// dispatch.
		BugTagsHelper.dispatchTouchEvent(event);
		return super.dispatchTouchEvent(event);
	}
}
