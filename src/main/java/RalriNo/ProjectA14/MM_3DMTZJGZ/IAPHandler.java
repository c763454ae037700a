/*
 * Logs the obj of each message carrying one of the three codes below under the tag IAPHandler;
 * messages with any other code are dropped.
 */
package RalriNo.ProjectA14.MM_3DMTZJGZ;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

/** 计费结果的消息处理：10000初始化，10001订购，10002查询 */
public class IAPHandler extends Handler {
	public static final int INIT_FINISH = 10000;
	public static final int BILLING_FINISH = 10001;
	public static final int QUERY_FINISH = 10002;

	public IAPHandler() {
		// The main looper makes handleMessage run on the UI thread.
		super(Looper.getMainLooper());
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case INIT_FINISH:
		case BILLING_FINISH:
		case QUERY_FINISH:
			Log.d("IAPHandler", String.valueOf(msg.obj));
			break;
		}
	}
}
