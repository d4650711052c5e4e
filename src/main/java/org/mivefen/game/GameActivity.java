/*
 * Base Cocos2d-x activity that sets the screen orientation from the subclass's isLandScape and
 * shows an optional splash image over the game's frame layout. Static entry points reach the live
 * instance through sActivity. Through them, Lua can show the splash again, or remove it and
 * receive a JSON string of app and device values. mView and sActivity are shared static state, and
 * the static methods rely on onCreate(Bundle, SplashEnum) having stored the activity first.
 */
package org.mivefen.game;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.R;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class GameActivity extends Cocos2dxActivity {

    public enum SplashEnum {
        None,
        Normal,
        FullScreen,
    };


	/**
	 * The splash view currently attached, or null when none is shown.
	 */
	public static View mView = null;
	public static GameActivity sActivity = null;
	private SplashEnum mSplash;


	protected void onCreate(Bundle savedInstanceState, SplashEnum splash) {
    	// Stored before super.onCreate runs so the splash mode is already set for anything that
    	// call triggers.
    	mSplash = splash;

        super.onCreate(savedInstanceState);

        if (isLandScape()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }

        // If the activity was only brought to the front, this new instance finishes itself and
        // neither registers with Utils nor takes sActivity from the running one.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) == 0) {
        	sActivity = this;
        	Utils.setGameActivity(this);
        } else {
        	finish();
        }
    }

    @Override
    public void init() {
        super.init();

    	// Runs after super.init so the frame layout it adds to is already in place.
    	addSplashScreen();
    }


    public static void luaShowSplashScreen() {
    	// Posted to the UI thread, because Android views may only be changed there.
    	sActivity.runOnUiThread(new Runnable() {
    		public void run() {
    			sActivity.addSplashScreen();
    		}
    	});
    }


	// called by lua
	public static String luaNativeInit() {
		// Removal is only queued on the UI thread, so the parameters can be returned before the
		// splash is actually gone.
		remvoeSplashScreen();

		return getInitParams();
	}

	/**
	 * True gives sensor landscape orientation, false gives sensor portrait.
	 */
	public abstract boolean isLandScape();


    public void addSplashScreen() {
    	// With Normal or FullScreen, each call inflates and adds a new view in place of the one
    	// that mView still holds, so only one splash is ever attached.
    	if (mSplash != SplashEnum.None) {
			int id_view = 0;
			int id_image = 0;
	    	String name = "res/splash_logo.jpg";
	    	switch (mSplash) {
	    	case Normal:
				id_view = R.layout.splash_screen;
				id_image = R.id.splash_img_1;
				break;

			case FullScreen:
				id_view = R.layout.splash_full_screen;
	    		id_image = R.id.splash_img_full;
				break;

			default:
				break;
	    	}


			mFrameLayout.removeView(mView);
			// Inflated with no parent, so addView below attaches it to the frame layout.
			mView = getLayoutInflater().inflate(id_view, null);
            // The stream is closed automatically; on an IOException the view is still added, just
            // without the image.
            try (InputStream in = getAssets().open(name)) {
                ImageView iw1 = (ImageView) mView.findViewById(id_image);
                Drawable d1 = Drawable.createFromStream(in, null);
                iw1.setImageDrawable(d1);
            } catch (IOException e) {
                e.printStackTrace();
            }

            mFrameLayout.addView(mView);
          }
    }
    public static void remvoeSplashScreen() {
    	// Checked on the caller's thread but cleared on the UI thread.
    	if (mView != null) {
	    	sActivity.runOnUiThread(new Runnable() {
	    		public void run() {
	            	sActivity.mFrameLayout.removeView(mView);
	            	mView = null;
	    		}
	    	});
	    }
    }

	public static String getInitParams() {
		// On success "result" holds "successed"; any JSONException returns the fixed failure JSON
		// instead, so the caller reads the same key either way.
		String result;
		try {
			JSONObject return_json_data = new JSONObject();

			return_json_data.put("appname", Utils.getAppName());
			return_json_data.put("flavor", Utils.getFlavorName());
			return_json_data.put("channel", Utils.getChannelName());
			// JSONObject.put with a null value removes the key, so a null here leaves "ip" out of
			// the result.
			return_json_data.put("ip", Utils.hostIPAdress);
			return_json_data.put("result", ApiResult.successed);
            return_json_data.put("version_name", Utils.getVersionName());
            return_json_data.put("version_code", Utils.getVersionCode());
			return_json_data.put("country_code", Utils.getCountryCode());
			return_json_data.put("language_code", Utils.getLanguageCode());
			return_json_data.put("application_id", Utils.getApplicationId());

			result = return_json_data.toString();

		} catch (JSONException e) {
			e.printStackTrace();
			result = ApiResult.json_failure;
		}

		return result;
	}
}
