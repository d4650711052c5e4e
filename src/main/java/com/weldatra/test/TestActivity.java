/*
 * Lets a tester edit the SDK settings held by the MCHConstant singleton: server address, sign key,
 * promote id and account, and game id, name and app id. initView fills the text fields from
 * MCHConstant on create and again on every resume. The set button trims each field, writes it back
 * and closes the activity. The arrow button opens a popup list of the autoStr addresses: picking a
 * row puts it into etNumber and, for some rows, fills a preset into the other fields, while each
 * row's delete button drops it from the list.
 */
package com.weldatra.test;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.weldatra.paysdk.config.MCHConstant;
import com.weldatra.paysdk.utils.MCHInflaterUtils;
import com.weldatra.paysdk.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * SDK测试，用于调试的Activity
 */
public class TestActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private final String TAG = "MainActivity";

    // 可选的接口地址列表
    private static final String[] autoStr = {
            "http://sdk.example/sdk.php",
            "hk.php",
            "h.php",
            "hphp",
            "h",
            "h.php",
            "http://sdk.example/sdk.php",
            "h0/sdk.php",
            "hdk.php",
            "umao/sdk.php",
            "k.php",
            "wSY/sdk.php",
            ".php",
            "k.php",
            "umao/sdk.php",
            "wSY/sdk.php",
            "wSY/sdk.php",
            "wan/sdk.php",
            "",
    };

    Button btn_set;
    /**
     * These fields mirror values stored in MCHConstant: initView copies the stored values in, and
     * onClick copies the trimmed text back out.
     */
    EditText gameAppid, gameName, gameId, promoteId, promoteAccount, paysdk_signkey;
    AutoCompleteTextView actv;
    Context context;

    private EditText etNumber;
    /**
     * Rows of the popup list, a fresh copy of autoStr made each time the popup opens, so deleting
     * a row never changes autoStr itself.
     */
    private List<String> numbers;
    private List<Integer> numberIndexes; // each row's index in autoStr
    private NumbersAdapter adapter;
    private PopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MCHInflaterUtils.getIdByName(getApplicationContext(), "layout", "activity_test"));
        initView();
        context = this;
    }

    private void initView() {
        // 下拉框可编辑部分
        etNumber = (EditText) findViewById(getId("et_number"));


        // 下拉按钮
        findViewById(getId("ib_down_arrow")).setOnClickListener(this);
        //自动完成
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, autoStr);


        btn_set = (Button) findViewById(getId("btn_set"));
        btn_set.setOnClickListener(this);
        promoteId = (EditText) findViewById(getId("edt_promoteId"));
        promoteId.setText(MCHConstant.getInstance().getPromoteId());
        promoteAccount = (EditText) findViewById(getId("edt_promoteAccount"));

        promoteAccount.setText(MCHConstant.getInstance().getPromoteAccount());
        gameId = (EditText) findViewById(getId("edt_gameId"));

        gameId.setText(MCHConstant.getInstance().getGameId());
        gameName = (EditText) findViewById(getId("edt_gameName"));

        gameName.setText(MCHConstant.getInstance().getGameName());
        gameAppid = (EditText) findViewById(getId("edt_gameAppId"));

        gameAppid.setText(MCHConstant.getInstance().getGameAppid());
        paysdk_signkey = (EditText) findViewById(getId("edt_paysdk_signkey"));

        paysdk_signkey.setText(MCHConstant.getInstance().getMCHKEY());

        try {
            actv = (AutoCompleteTextView) findViewById(getId("act_paysdk_ipaddress"));

        } catch (Exception e1) {
            e1.printStackTrace();
            System.out.println("1");
        }
        try {
            // The local ArrayAdapter of autoStr, not the NumbersAdapter field of the same name,
            // gives actv its suggestions.
            actv.setAdapter(adapter);
        } catch (Exception e) {
        }
        // The address that onClick saves is read from etNumber, not from actv.
        etNumber.setText(MCHConstant.getInstance().getIpAddress());
    }

    @Override
    protected void onResume() {
        // Running initView on each resume reloads every field from MCHConstant, so text that was
        // typed but not saved with the set button is replaced when the activity returns to the
        // foreground.
        initView();
        super.onResume();
    }

    /**
     * Resolves a view id from its resource name at runtime; onClick compares clicked views against
     * these ids, so "btn_set" and "ib_down_arrow" must exist as ids.
     */
    private int getId(String name) {
        return MCHInflaterUtils.getIdByName(getApplicationContext(), "id", name);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == getId("btn_set")) {
            String string = etNumber.getText().toString().trim();
            int start = string.indexOf("http://");
            if (start >= 0) {
                string = string.substring(start);
            }
            MCHConstant.getInstance().setIpAddress(string);
            MCHConstant.getInstance().setMCHKEY(paysdk_signkey.getText().toString().trim());
            // Called after the address and sign key are stored and before the promote and game
            // fields are set.
            MCHConstant.getInstance().initSDKChannelUrl();
            MCHConstant.getInstance().setPromoteId(promoteId.getText().toString().trim());
            MCHConstant.getInstance().setPromoteAccount(promoteAccount.getText().toString().trim());
            MCHConstant.getInstance().setGameAppid(gameAppid.getText().toString().trim());
            MCHConstant.getInstance().setGameId(gameId.getText().toString().trim());
            MCHConstant.getInstance().setGameName(gameName.getText().toString().trim());

            ToastUtil.show(getApplicationContext(), "点击了设定按钮");
            finish();
        } else if (v.getId() == getId("ib_down_arrow")) {
            showSelectNumberDialog();
        }

    }

    /**
     * 显示号码选择对话框
     */
    private void showSelectNumberDialog() {
        numbers = getNumbers();
        // Each row starts mapped to its own autoStr index, and deletions remove from both lists at
        // the same position, which keeps the mapping. Example: after row 0 is deleted, row 0 shows
        // autoStr[1] and maps to 1, so picking it applies the preset for case 1.
        numberIndexes = new ArrayList<Integer>();
        for (int i = 0; i < numbers.size(); i++) {
            numberIndexes.add(i);
        }
        ListView lv = new ListView(this);
        int id = MCHInflaterUtils.getIdByName(getApplicationContext(), "drawable", "icon_spinner_listview_background");
        lv.setBackgroundResource(id);
        lv.setVerticalScrollBarEnabled(false);
        lv.setDividerHeight(0);
        lv.setDivider(null);
        lv.setOnItemClickListener(this);
        adapter = new NumbersAdapter();
        lv.setAdapter(adapter);
        // The width is the field width minus 4 and the x offset below is 2, so the popup sits
        // under etNumber, inset 2 pixels on each side; its height is fixed at 200 pixels.
        popupWindow = new PopupWindow(lv, etNumber.getWidth() - 4, 200); // 设置宽高
        popupWindow.setOutsideTouchable(true); // 设置外部可触摸
        // With a background drawable set and outside touch enabled, a tap outside the popup
        // dismisses it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(etNumber, 2, -5); // 设置偏移
    }

    private List<String> getNumbers() {
        List<String> numbers = new ArrayList<String>();
        for (String string : autoStr
                ) {
            numbers.add(string);
        }
        return numbers;
    }

    public class NumberViewHolder {
        public TextView tvNumber;  // 文字
        public ImageButton ibDelete; // 删除
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position counts rows in the current, possibly shortened list, so the text comes from
        // numbers while the preset is chosen by the row's original autoStr index.
        String number = numbers.get(position);
        etNumber.setText(number);
        // Only autoStr entries 0, 1, 4, 5 and 6 fill in a preset; any other choice changes only the
        // address and leaves the other fields as they were.
        switch (numberIndexes.get(position)) {
            //自然注册
            case 0:
                setText("0", "自然注册", "74", "测试游戏", "YOUR_GAME_APPID_1", "YOUR_SIGN_KEY");

                break;
            case 1:
                setText("0", "自然注册", "50", "测试游戏", "YOUR_GAME_APPID_2", "YOUR_SIGN_KEY");
                break;
            //微信支付控件
            case 4:
                setText("0", "自然注册", "93", "微信支付控件", "YOUR_GAME_APPID_3", "YOUR_SIGN_KEY");
                break;
            case 5:
                setText("0", "自然注册", "2", "测试游戏1", "YOUR_GAME_APPID_4", "YOUR_SIGN_KEY_2");
                break;
            case 6:
                setText("0", "自然注册", "96", "示例游戏平台", "YOUR_GAME_APPID_5", "YOUR_SIGN_KEY");
                break;
        }
        popupWindow.dismiss();
    }


    /**
     * Overwrites all six fields at once; nothing is stored in MCHConstant until the set button is
     * pressed.
     */
    private void setText(String promoteId, String promoteAccount, String gameId, String gameName, String gameAppid,
            String paysdk_signkey) {
        this.promoteId.setText(promoteId);
        this.promoteAccount.setText(promoteAccount);
        this.gameId.setText(gameId);
        this.gameName.setText(gameName);
        this.gameAppid.setText(gameAppid);
        this.paysdk_signkey.setText(paysdk_signkey);
    }


    class NumbersAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return numbers.size();
        }

        @Override
        public Object getItem(int position) {
            return numbers.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            NumberViewHolder mHolder = null;
            // Recycled rows reuse the views stored in their tag, so only new rows are inflated and
            // searched by id.
            if (convertView == null) {
                mHolder = new NumberViewHolder();
                convertView = LayoutInflater.from(TestActivity.this).inflate(MCHInflaterUtils.getIdByName(getApplicationContext(),
                        "layout", "item_spinner_numbers"), null);

                mHolder.tvNumber = (TextView) convertView.findViewById(getId("tv_number"));
                mHolder.ibDelete = (ImageButton) convertView.findViewById(getId("ib_delete"));
                convertView.setTag(mHolder);
            } else {
                mHolder = (NumberViewHolder) convertView.getTag();
            }
            mHolder.tvNumber.setText(numbers.get(position));
            // The tag is reset on every bind, so a recycled row's delete button removes the row it
            // currently shows rather than the one it was created for.
            mHolder.ibDelete.setTag(position); // 为删除按钮设置tag为当前位置
            mHolder.ibDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (Integer) v.getTag(); // 获取当前选中项的位置
                    // Because position is an int, both calls use List.remove(int index); for
                    // numberIndexes this removes the entry at that row, not an Integer equal to
                    // it.
                    numbers.remove(position); // 移除该项
                    numberIndexes.remove(position);
                    // This is the NumbersAdapter field backing the open list; refreshing rebinds
                    // the rows so their delete tags match the shifted positions.
                    adapter.notifyDataSetChanged(); // 刷新列表
                    // 如果全部删除完毕
                    if (numbers.size() == 0) {
                        // With no rows left the popup closes; the next tap on the arrow rebuilds
                        // the full list from autoStr.
                        popupWindow.dismiss(); // 关闭对话框
                    }
                }
            });
            return convertView;
        }

    }


}
