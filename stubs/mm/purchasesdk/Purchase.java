/*
 * Stand-in for the billing SDK (not served by any registry; billing is not rebuilt here). It
 * takes no payment: init answers that billing is ready, and every order is answered as not paid
 * (BILLING_NOT_PAID, never the paid codes 102 and 104), posted to the main thread.
 */
package mm.purchasesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Purchase {
	public static final int INIT_OK = 100;
	public static final int BILLING_NOT_PAID = 401;

	private static Purchase instance;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public static Purchase getInstance() {
		if (instance == null) {
			instance = new Purchase();
		}
		return instance;
	}

	public static String getReason(int code) {
		switch (code) {
		case INIT_OK:
			return "billing ready";
		case BILLING_NOT_PAID:
			return "not paid: no billing service here";
		default:
			return "code " + code;
		}
	}

	public void init(Context context, final OnPurchaseListener listener) {
		handler.post(new Runnable() {
			public void run() {
				listener.onInitFinish(INIT_OK);
			}
		});
	}

	public void order(Context context, String paycode, final OnPurchaseListener listener) {
		handler.post(new Runnable() {
			public void run() {
				listener.onBillingFinish(BILLING_NOT_PAID, null);
			}
		});
	}
}
