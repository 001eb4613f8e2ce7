/*
 * Runs once when the process starts. It sets up PlatformConfig and then LogicFactory with the
 * application context, before any activity is created.
 */
package com.lanrerix.client;

import android.app.Application;

import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.config.PlatformConfig;

/** 应用: 启动时初始化配置和逻辑层, 界面类加载前即可读配置 */
public class ShopApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		PlatformConfig.init(this);
		LogicFactory.init(this);
	}
}
