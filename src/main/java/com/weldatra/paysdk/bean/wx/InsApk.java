/*
 * Copies the pay plugin from assets and, only if the copy succeeds, shows a dialog whose confirm
 * button calls Utils.install; a failed copy shows nothing.
 */
package com.weldatra.paysdk.bean.wx;

import android.content.Context;
import android.view.View;

import com.weldatra.paysdk.dialog.DialogUtil;

public class InsApk {
	public void doInsApk(final Context context) {
		String fileName = Cons.payName;
		boolean copied = Utils.copyApkFromAssets(context, fileName);
		View.OnClickListener lis = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Utils.install(context);
			}
		};
		if (copied) {
			DialogUtil.mch_alert_msg(context, "提示", "请安装支付控件",
					context.getApplicationContext(), "确定", "取消", lis).show();
		}
	}
}
