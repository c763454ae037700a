/*
 * Hosts the game in one Activity. onCreate resets the static game flags, starts Countly and the
 * billing SDK, and shows a MyCanvas. Each touch is scaled to game coordinates and sent to the
 * view's press and release handlers, then to the handler for the current Game.state. Any payType
 * left on the game after that is ordered through Purchase.
 */
package RalriNo.ProjectA14.MM_3DMTZJGZ;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import ly.count.android.api.Countly;
import mm.purchasesdk.Purchase;

public class _Project extends Activity {
	/** 统计服务器：本机 */
	public static final String COUNTLY_SERVER = "http://localhost";
	public static final String COUNTLY_APP_KEY = "MM_3DMTZJGZ";

	public static _Project instance;
	public static Context mContext;
	public static boolean running;

	public MyCanvas canvas;
	private Purchase purchase;
	private IAPListener iapListener;
	private boolean isPayOrdered; // 当前payType是否已下单

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		// Util opens every asset through this static, so it must be set before the MyCanvas below
		// is built.
		mContext = this;
		running = true;
		// 进程可能还活着：每次启动都从进程初次启动时的静态状态开始
		Game.state = Game.STATE_NULL;
		Game.isLogicOn = false;
		MyView.isPointerReleasd = false;
		MyView.是否屏幕移动了 = false;
		MyView.isShopMove = false;
		Countly.sharedInstance().init(this, COUNTLY_SERVER, COUNTLY_APP_KEY);
		iapListener = new IAPListener(this, new IAPHandler());
		purchase = Purchase.getInstance();
		purchase.init(this, iapListener);
		canvas = new MyCanvas(this);
		setContentView(canvas);
	}

	@Override
	protected void onStart() {
		super.onStart();
		Countly.sharedInstance().onStart();
	}

	@Override
	protected void onStop() {
		Countly.sharedInstance().onStop();
		super.onStop();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// hideNotify is what leaves the view in isPause; CoverTest shows that the next tap only
		// clears it.
		canvas.hideNotify();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Raw pixels are divided by the canvas scale and truncated: getX 450 with scaleWidth 1.5
		// gives x 300.
		int x = (int) (event.getX() / canvas.scaleWidth);
		int y = (int) (event.getY() / canvas.scaleHeight);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			canvas.view.pointerPressed(x, y);
			break;
		case MotionEvent.ACTION_UP:
			canvas.view.pointerReleased(x, y);
			break;
		}
		if (canvas.view.isPause) {
			// 暂停时的点击只用来继续游戏
		} else if (Game.state == Game.STATE_COVER) {
			canvas.view.CoverEvent(event);
		} else if (Game.state == Game.STATE_STANDARD) {
			// 激活游戏提示显示时，点击即订购激活
			if (!canvas.view.isTishiPayGame) {
				canvas.view.StandardEvent(event);
			} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
				// The order check below runs in this same event, so one down tap both sets
				// PAY_GAME and places its order.
				canvas.game.payType = Game.PAY_GAME;
			}
		}
		// 触摸留下的消费类型只下单一次，计费结果会把它重置为PAY_NULL
		if (canvas.game.payType == Game.PAY_NULL) {
			isPayOrdered = false;
		} else if (!isPayOrdered) {
			isPayOrdered = true;
			purchase.order(this, String.valueOf(canvas.game.payType), iapListener);
		}
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		canvas.keyPressed(keyCode);
		// Back always returns true, so the Activity's own back handling never runs and only
		// canvas.keyPressed reacts to it.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		canvas.keyReleased(keyCode);
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyUp(keyCode, event);
	}

	public void gameExit() {
		running = false;
		finish();
	}
}
