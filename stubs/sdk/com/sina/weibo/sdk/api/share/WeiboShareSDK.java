// Stand-in for the Sina Weibo SDK's com.sina.weibo.sdk.api.share.WeiboShareSDK, which no registry serves.
// Only the members the app calls are here.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;

public class WeiboShareSDK {

	public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
		return new IWeiboShareAPI() {

			@Override
			public boolean registerApp() {
				return true;
			}

			// The stand-in takes the request as Weibo would.
			@Override
			public boolean sendRequest(Activity activity, BaseRequest request) {
				// Sends nothing, while the real SDK opens the Weibo client.
				return true;
			}
		};
	}
}
