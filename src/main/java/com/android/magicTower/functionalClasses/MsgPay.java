/*
 * Sends the static MESSAGE by SMS to the static PORT when run() is executed, and reports the
 * outcome through the static result field. result is RESULT_GOING from the start of run until the
 * sent-status broadcast sets it to RESULT_SUCCESS or RESULT_FAIL. Callers poll this field, and
 * each send also registers receivers that show toasts.
 */
package com.android.magicTower.functionalClasses;

import RalriNo.ProjectA14.MM_3DMTZJGZ._Project;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.gsm.SmsManager;
import android.util.Log;
import android.widget.Toast;

import java.security.SecureRandom;
import java.util.List;

public class MsgPay implements Runnable {
	String SENT_SMS_ACTION = "SENT_SMS_ACTION";
	String DELIVERED_SMS_ACTION = "DELIVERED_SMS_ACTION";

	private void sendMessage(String _port, String message) {
		// A random token goes into the sent intent, so the receiver can ignore sent broadcasts
		// that belong to other sends. FLAG_UPDATE_CURRENT makes the shared PendingIntent carry the
		// newest token.
		final String sentToken = Long.toHexString(new SecureRandom().nextLong());
		Intent sentIntent = new Intent(SENT_SMS_ACTION);
		sentIntent.putExtra("sent_token", sentToken);
		PendingIntent sentPI = PendingIntent.getBroadcast(_Project.instance, 0,	sentIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		Intent deliverIntent = new Intent(DELIVERED_SMS_ACTION);
		PendingIntent deliverPI = PendingIntent.getBroadcast(_Project.instance, 0, deliverIntent, 0);
		SmsManager sms = SmsManager.getDefault();
		// 如果短信内容超过70个字符,就需要拆分后多次发送
		if (message.length() > 70) {
			List<String> msgs = sms.divideMessage(message);
			for (String msg : msgs) {
				sms.sendTextMessage(_port, null, msg, sentPI, deliverPI);
			}
		} else {
			sms.sendTextMessage(_port, null, message, sentPI, deliverPI);
		}
		_Project.instance.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context _context, Intent _intent) {
				if (_intent == null || !sentToken.equals(_intent.getStringExtra("sent_token"))) {
					return;
				}
				Log.i("onrecerve", "before");
				// Result codes not listed here leave result at RESULT_GOING.
				switch (getResultCode()) {
				case Activity.RESULT_OK:
					Log.i("do", "ok");
					Toast.makeText(_Project.instance.getBaseContext(), "信息发送成功",Toast.LENGTH_SHORT).show();
					result = RESULT_SUCCESS;
					break;
				case SmsManager.RESULT_ERROR_RADIO_OFF:
					Log.i("do", "no radio");
					Toast.makeText(_Project.instance.getBaseContext(), "通信被关闭",Toast.LENGTH_SHORT).show();
					result = RESULT_FAIL;
					break;
				case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
					Log.i("do", "faile");
					Toast.makeText(_Project.instance.getBaseContext(),"信息发送失败", Toast.LENGTH_SHORT).show();
					result = RESULT_FAIL;
					break;
				case SmsManager.RESULT_ERROR_NULL_PDU:
					Log.i("do", "nothing");
					Toast.makeText(_Project.instance.getBaseContext(),"信息为空", Toast.LENGTH_SHORT).show();
					result = RESULT_FAIL;
					break;
				}
			}
		}, new IntentFilter(SENT_SMS_ACTION));
		// 注册广播接收者，短信送达
		_Project.instance.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context _context, Intent _intent) {
				// Runs on each delivery broadcast and only shows a toast; result is not changed.
				Toast.makeText(_Project.instance.getBaseContext(),	"SMS delivered actions",Toast.LENGTH_SHORT).show();
			}
		}, new IntentFilter(DELIVERED_SMS_ACTION));
	}

	public static String PORT;
	public static String MESSAGE;
	public static boolean isSend;
	public static byte result = 0; // 代表还没收发短信
	public static final byte RESULT_NULL = 0; // 代表还没收发短信
	public static final byte RESULT_SUCCESS = 1; // 代表短信发送成功
	public static final byte RESULT_FAIL = 2; // 代表收发短信时出了问题
	public static final byte RESULT_CANCLE = 3;
	public static final byte RESULT_GOING = 4; // 代表正在收发短信

	public void run() {
		// Set before sending so that a poller sees the send in progress before any broadcast
		// arrives.
		result = RESULT_GOING;
		sendMessage(PORT,MESSAGE);		
	}

}
