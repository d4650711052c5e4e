/*
 * Exercises TestActivity, a settings screen that shows the values held in the MCHConstant
 * singleton and offers a popup list of preset addresses. Its set button writes the edited fields
 * back into MCHConstant and closes the screen. Before each test the singleton is seeded with known
 * values, and the screen is built from them.
 */
package com.weldatra.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import com.weldatra.paysdk.config.MCHConstant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {
    TestActivity activity;

    @Before
    public void openScreen() {
        MCHConstant constant = MCHConstant.getInstance();
        constant.setIpAddress("http://sdk.example/sdk.php");
        constant.setMCHKEY("key0");
        constant.setPromoteId("0");
        constant.setPromoteAccount("account0");
        constant.setGameId("1");
        constant.setGameName("name0");
        constant.setGameAppid("appid0");
        activity = Robolectric.buildActivity(TestActivity.class).setup().get();
    }

    /**
     * Views are looked up by resource name at run time, through getIdentifier in the activity's
     * package.
     */
    private int id(String name) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    private EditText field(String name) {
        return (EditText) activity.findViewById(id(name));
    }

    private String text(String name) {
        return field(name).getText().toString();
    }

    /**
     * Tapping the arrow shows a PopupWindow whose content view is the ListView of presets.
     */
    private ListView openAddressList() {
        activity.findViewById(id("ib_down_arrow")).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return (ListView) popup.getContentView();
    }

    @Test
    public void screenShowsTheSettingsAndSetStoresThem() {
        assertEquals("http://sdk.example/sdk.php", text("et_number"));
        assertEquals("1", text("edt_gameId"));
        assertEquals("key0", text("edt_paysdk_signkey"));
        // The preset list starts with 19 rows.
        assertEquals(19, openAddressList().getAdapter().getCount());

        field("et_number").setText("addr http://sdk2.example/sdk.php");
        field("edt_promoteId").setText("5");
        field("edt_promoteAccount").setText("account5");
        field("edt_gameId").setText("93");
        field("edt_gameName").setText("name5");
        field("edt_gameAppId").setText("appid5");
        field("edt_paysdk_signkey").setText("key5");
        View set = activity.findViewById(id("btn_set"));
        // The button must be laid out at its full measured height. After its grandparent
        // ScrollView scrolls to the button's bottom, it must also be wholly visible, so the layout
        // does not clip it.
        int laidOut = set.getHeight();
        set.measure(MeasureSpec.makeMeasureSpec(set.getWidth(), MeasureSpec.EXACTLY), MeasureSpec.UNSPECIFIED);
        assertEquals(set.getMeasuredHeight(), laidOut);
        ((ScrollView) set.getParent().getParent()).scrollTo(0, set.getBottom());
        Rect shown = new Rect();
        assertTrue(set.getGlobalVisibleRect(shown));
        assertEquals(laidOut, shown.height());
        // Set stores every field, shows a toast and finishes the activity.
        set.performClick();

        MCHConstant constant = MCHConstant.getInstance();
        assertEquals("http://sdk2.example/sdk.php", constant.getIpAddress());
        assertEquals("http://sdk2.example", constant.getSDKChannelUrl());
        assertEquals("key5", constant.getMCHKEY());
        assertEquals("5", constant.getPromoteId());
        assertEquals("account5", constant.getPromoteAccount());
        assertEquals("93", constant.getGameId());
        assertEquals("name5", constant.getGameName());
        assertEquals("appid5", constant.getGameAppid());
        assertEquals("点击了设定按钮", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pickingARowAfterADeleteFillsThatRowsPreset() {
        ListView list = openAddressList();
        View first = list.getAdapter().getView(0, null, list);
        // Deleting row 0 through its own delete button leaves 18 rows.
        first.findViewById(id("ib_delete")).performClick();
        assertEquals(18, list.getAdapter().getCount());

        // Clicking position 0 after the delete fills address, game id and app id from the preset
        // now at that position, not the deleted one.
        list.performItemClick(null, 0, 0);

        assertEquals("hk.php", text("et_number"));
        assertEquals("50", text("edt_gameId"));
        assertEquals("YOUR_GAME_APPID_2", text("edt_gameAppId"));
    }
}
