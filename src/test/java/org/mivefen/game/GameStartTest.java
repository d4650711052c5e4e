/*
 * Starts the game's AppActivity under Robolectric and checks its start-up: landscape orientation,
 * the app name and the logo splash. The Lua bridge calls on GameActivity are driven directly.
 * luaNativeInit returns the init parameters as JSON and removes the splash, and
 * luaShowSplashScreen shows it again.
 */
package org.mivefen.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.widget.ImageView;

import org.cocos2dx.lib.R;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameStartTest {

    @Test
    public void gameStartsLandscapeWithTheLogoSplash() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals("Game", Utils.getAppName());
        assertNotNull(activity.findViewById(R.id.splash));
        assertNotNull(((ImageView) activity.findViewById(R.id.splash_img_1)).getDrawable());
    }

    @Test
    public void broughtToFrontInstanceFinishes() {
        // Only create() runs, since an instance started with FLAG_ACTIVITY_BROUGHT_TO_FRONT is
        // expected to be finishing right after onCreate.
        Intent intent = new Intent().addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        AppActivity activity = Robolectric.buildActivity(AppActivity.class, intent).create().get();

        assertTrue(activity.isFinishing());
    }

    /** The README's start command runs this test: it prints what Lua is handed. */
    @Test
    public void luaNativeInitHandsLuaTheInitParamsAndRemovesTheSplash() throws Exception {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

        // The parameters come back as one JSON string carrying the app name, flavour, channel,
        // host IP, result, version, locale codes and application id.
        String params = GameActivity.luaNativeInit();
        System.out.println("luaNativeInit: " + params);

        JSONObject json = new JSONObject(params);
        assertEquals("Game", json.getString("appname"));
        assertEquals("game", json.getString("flavor"));
        assertEquals("sushen", json.getString("channel"));
        assertEquals(Utils.hostIPAdress, json.getString("ip"));
        assertEquals("successed", json.getString("result"));
        assertEquals("1.3.0", json.getString("version_name"));
        assertEquals(109, json.getInt("version_code"));
        assertEquals(java.util.Locale.getDefault().getCountry(), json.getString("country_code"));
        assertEquals(java.util.Locale.getDefault().getLanguage(), json.getString("language_code"));
        assertEquals("com.brasafen.toptankandroid.ss", json.getString("application_id"));
        // Handing Lua its parameters also removes the splash view and clears GameActivity.mView.
        assertNull(activity.findViewById(R.id.splash));
        assertNull(GameActivity.mView);
    }

    @Test
    public void luaShowSplashScreenBringsTheSplashBack() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // luaNativeInit runs first, so the splash is already gone before luaShowSplashScreen
        // brings it back.
        GameActivity.luaNativeInit();

        GameActivity.luaShowSplashScreen();

        assertNotNull(activity.findViewById(R.id.splash));
    }
}
