/*
 * Draws the game into a fixed 320x480 off-screen bitmap and stretches it to the device screen each
 * frame. A background thread started by init calls view.inputUpdate roughly every 50 ms, then
 * requests a redraw. On the UI thread, onDraw advances the view state, paints into the shared
 * static canvas and scales the result. Game and MyView are created together, and each is given the
 * other before the thread starts.
 */
package RalriNo.ProjectA14.MM_3DMTZJGZ;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.View;

import com.android.magicTower.map.Map;
import com.android.magicTower.tools.Render;

public class MyCanvas extends View implements Runnable{
	public static Paint paint;
	public static Canvas canvas;
	public static final int FONT_HEIGHT = 18;

	public Game game;
	public MyView view;
	public Bitmap bufferBm; // 虚拟缓冲屏幕
	
	private long updataStart;
	private long updataTime;
	
	protected MyCanvas(Context context) {
		super(context);
		
		paint = new Paint();
		paint.setTextSize(12);
		canvas = new Canvas();

		/*设置游戏缓冲图片宽高  */
		bufferBm = Bitmap.createBitmap(WIDTH_GAME,HEIGHT_GAME, 	Bitmap.Config.RGB_565); 
		/*设置BITMAP到CANVAS中  */
		canvas.setBitmap(bufferBm);

		/* 初始化 原始屏宽高度 并计算 与实际 屏宽高度的比例值*/
		width = bufferBm.getWidth();	// 原始 屏幕 宽度
		height = bufferBm.getHeight();	// 原始 屏幕 高度

		// Width and height are scaled separately, so the aspect ratio is not kept: a 720x1280
		// screen gives 720/320 = 2.25 and 1280/480 ≈ 2.67.
		scaleWidth = (float) WidthDevice / width;    
        scaleHeight = (float) HeightDevice / height;  
        
		init();
	}

	public void init() {
		Render.setPaint(paint);
		Map.setActivityAndCanvas(_Project.instance, canvas);

		game = new Game();
		view = new MyView();
		game.init(view);
		view.init(game);
		new Thread(this).start();
	}
	
	/** 缓冲屏幕的宽高  */
	int width ;
	int height ;	
	/** 设备的宽高  */
	public static int WidthDevice = _Project.instance.getResources().getDisplayMetrics().widthPixels;
	public static int HeightDevice = _Project.instance.getResources().getDisplayMetrics().heightPixels;		

	/** 缩放比例 */
	public  float scaleWidth,scaleHeight;   

	private static final int UPDATA_SLEEP = 50;
	public static final int MAX_FPS = 20;
	public static final int WIDTH_SCREEN = 320;
	public static final int HEIGHT_SCREEN = 480;
	public static final int WIDTH_GAME = 320;
	public static final int HEIGHT_GAME = 480;
	
	/**
	 * Values equal Android KeyEvent codes (digits 7–16, D-pad 19–23, menu 82, back 4).
	 */
	public static final byte KEY_NUM0 = 7;
	public static final byte KEY_NUM1 = 8;
	public static final byte KEY_NUM2 = 9;
	public static final byte KEY_NUM3 = 10;
	public static final byte KEY_NUM4 = 11;
	public static final byte KEY_NUM5 = 12;
	public static final byte KEY_NUM6 = 13;
	public static final byte KEY_NUM7 = 14;
	public static final byte KEY_NUM8 = 15;
	public static final byte KEY_NUM9 = 16;
	public static final byte KEY_UP = 19;
	public static final byte KEY_DOWN = 20;
	public static final byte KEY_LEFT = 21;
	public static final byte KEY_RIGHT = 22;
	public static final byte KEY_OK = 23;
	public static final byte KEY_LS = 82;
	public static final byte KEY_RS = 4;
	@Override
	protected void onDraw(Canvas g) {		
        view.stateUpdate();
		view.paintUpdate(canvas);
		
		Matrix matrix = new Matrix();  
		matrix.postScale(scaleWidth, scaleHeight);   
		Bitmap resizedBm= Bitmap.createBitmap(bufferBm,0,0, width ,height,matrix, true);			
        g.drawBitmap(resizedBm, 0.0f, 0.0f, paint);
	}

	protected void keyPressed(int keyCode) {
		// 按钮事件处理	
		view.keyPressed(keyCode);
	}

	protected void keyReleased(int keyCode) {
		// 按钮事件处理
		view.keyReleased(keyCode);
	}

	protected void hideNotify() {
		// 游戏隐藏时调用
		if (Game.state != Game.STATE_PAY_INFO) {
			System.gc();
			view.isPause = true;
			if (game.mo.isMusicOn) {
				game.mo.voicePause(MyOption.VOICE_TYPE_MUSIC);
				game.mo.voicePause(MyOption.VOICE_TYPE_SOUND);
			}
		}
	}	

	@Override
	public void run() {
		while (_Project.running) {
	 		updataStart = System.currentTimeMillis();
			
	 		view.inputUpdate();
	 		
			updataTime = System.currentTimeMillis() - updataStart;	
			// Sleeps out the rest of the 50 ms step, giving the 20 updates per second of MAX_FPS;
			// for example, 12 ms of input work leaves 38 ms of sleep, and slower steps don't sleep
			// at all.
			if (updataTime < UPDATA_SLEEP){ 
				try {
					Thread.sleep(UPDATA_SLEEP - updataTime);
				} catch (Exception e) {
				}
			}
			postInvalidate();
		}	
	}
}
