/*
 * Opens the platform's message composer with a recipient and a prefilled body, by starting an
 * implicit SENDTO intent on an smsto: URI from the given context.
 */
package com.lanrerix.platform.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class ActivityUtil {

	/** 打开短信编辑, 收件人 number (可为空), 内容 body */
	public static void sendSms(Context context, String number, String body) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number));
		intent.putExtra("sms_body", body);
		context.startActivity(intent);
	}
}
