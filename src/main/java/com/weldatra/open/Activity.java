/*
 * Ties a floating overlay to the activity lifecycle. onStart, onRestart, onResume and onPause ask
 * the API from MCApiFactory to start the floating view, and onStop and onDestroy ask it to stop.
 * Each callback logs first and then calls the superclass. Subclasses that extend this class
 * instead of android.app.Activity get the same behaviour.
 */
package com.weldatra.open;

import com.weldatra.paysdk.utils.MCLog;

/**
 * Description: Activity 悬浮窗拦截
 *
 */
public class Activity extends android.app.Activity {

    /**
     * This holds the name of this base class rather than the subclass, so every subclass logs
     * under the same tag unless it assigns its own.
     */
    protected String TAG = Activity.class.getName();

    @Override
    protected void onStart() {
        MCLog.e(TAG, TAG + "-----------------------onStart()");
        MCApiFactory.getMCApi().startFloating(this);
        super.onStart();
    }

    @Override
    protected void onRestart() {
        MCLog.e(TAG, TAG + "-----------------------onRestart()");
        MCApiFactory.getMCApi().startFloating(this);
        super.onRestart();
    }

    @Override
    protected void onResume() {
        MCLog.e(TAG, TAG + "-----------------------onResume()");
        MCApiFactory.getMCApi().startFloating(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        MCLog.e(TAG, TAG + "-----------------------onPause()");
        MCApiFactory.getMCApi().startFloating(this);
        super.onPause();
    }

    @Override
    protected void onStop() {
        MCLog.e(TAG, TAG + "-----------------------onStop()");
        MCApiFactory.getMCApi().stopFloating(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        MCLog.e(TAG, TAG + "-----------------------onDestroy()");
        MCApiFactory.getMCApi().stopFloating(this);
        super.onDestroy();
    }

}
