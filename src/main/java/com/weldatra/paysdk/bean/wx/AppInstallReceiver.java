/*
 * Reacts to package broadcasts that concern the plugin package in Cons.payPckName. When a package
 * is added and Pay.isWxPay is set, it clears the flag; if the added package is the plugin, it runs
 * the pending payment with Pay.context and then calls Utils.deletePay. When the plugin is removed
 * and Pay.isAuto is set, it clears that flag, copies the plugin from assets and starts its
 * install.
 */
package com.weldatra.paysdk.bean.wx;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.weldatra.paysdk.bean.pay.Pay;
import com.weldatra.paysdk.utils.ToastUtil;

/**
 * 
 * Description: 监听程序的安装和卸载
 *
 */
public class AppInstallReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		
		// 解析第一次安装api插件，
		if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
			String packageName = intent.getData().getSchemeSpecificPart();
			if (Pay.isWxPay) {
				// The flag is cleared before the package name is checked, so an unrelated install
				// also uses up the pending payment.
				Pay.isWxPay = false;

				if (Cons.payPckName.equals(packageName)) {

					// 点击充值后，可使用此方式检测
					try {
						Pay mPay = new Pay();
						mPay.toPay(Pay.context);
					} catch (Exception e) {
						System.out.println("异常");
						ToastUtil.show(context, "支付失败");
					}
					Utils.deletePay();
				}
			}
			
		}
		// 监听自动升级插件的卸载
		if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)) {
			String packageName = intent.getData().getSchemeSpecificPart();

			if (Cons.payPckName.equals(packageName)) {
				if (Pay.isAuto) {
					Pay.isAuto = false;
					String fileName = Cons.payName;
					boolean copied = Utils.copyApkFromAssets(context, fileName);
					
					if (copied) {
						Utils.install(context);
					}
				}
			}
		}
		// 更新支付插件包，此处不做处理
		if (intent.getAction().equals(Intent.ACTION_PACKAGE_REPLACED)) {
			String packageName = intent.getData().getSchemeSpecificPart();

		}
	}

}
