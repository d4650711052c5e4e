// Stand-in for the SDK's personal centre screen: it shows the signed-in account id.
package com.weldatra.paysdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.weldatra.paysdk.bean.PersonalCenterModel;

public class MCPersonalInfoActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView account = new TextView(this);
        account.setText(PersonalCenterModel.getInstance().getUserId());
        setContentView(account);
    }
}
