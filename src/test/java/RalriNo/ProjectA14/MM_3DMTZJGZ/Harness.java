package RalriNo.ProjectA14.MM_3DMTZJGZ;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.io.File;
import java.io.FileOutputStream;

import ly.count.android.api.Countly;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts _Project under Robolectric and runs its frames in step with the commands: the game
 * thread is stopped, and each frame does what it does (input, then logic and paint), then lets
 * the main thread deliver what was posted to it (billing answers).
 */
public class Harness {
	public ActivityController<_Project> controller;
	public _Project activity;
	public Bitmap screen = Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888);
	private Canvas screenCanvas = new Canvas(screen);

	public Harness start() throws InterruptedException {
		// the host's part: a phone knows its raw resources as media, Robolectric needs to be told
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		Countly.sharedInstance().halt();
		return launch();
	}

	/** Launches _Project (again), in this process; the last activity ends as Android ends it. */
	public Harness launch() throws InterruptedException {
		if (controller != null) {
			controller.pause().stop().destroy();
		}
		controller = Robolectric.buildActivity(_Project.class).setup();
		activity = controller.get();
		_Project.running = false;
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			for (StackTraceElement element : thread.getStackTrace()) {
				if (element.getClassName().equals(MyCanvas.class.getName())) {
					thread.join();
					break;
				}
			}
		}
		return this;
	}

	public MyView view() {
		return activity.canvas.view;
	}

	public Game game() {
		return activity.canvas.game;
	}

	/** Puts the hero on a tile of the current floor, as a saved position is restored. */
	public void placeHero(int col, int row) {
		view().gameMap.hero.heroX = col * 60;
		view().gameMap.hero.heroY = row * 60;
		view().gameMap.initPosition();
	}

	public void frames(int n) {
		for (int i = 0; i < n; i++) {
			view().inputUpdate();
			activity.canvas.onDraw(screenCanvas);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	public void touch(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		activity.dispatchTouchEvent(event);
		event.recycle();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Press, one frame, release, one frame. */
	public void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(1);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(1);
	}

	public void key(int code) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		frames(1);
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		frames(1);
	}

	/** Presses the yes (true) or no button of the open dialog. */
	public void dialog(boolean yes) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(yes ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * One command of the start's scripts: tap X Y, press X Y, move X Y, release X Y, key CODE,
	 * wait N, shot NAME, pause, resume, dialog yes|no, launch. Returns false for a line that is none.
	 */
	public boolean run(String line) throws Exception {
		String[] w = line.trim().split("\\s+");
		switch (w[0]) {
		case "tap":
			tap(Integer.parseInt(w[1]), Integer.parseInt(w[2]));
			return true;
		case "press":
			touch(MotionEvent.ACTION_DOWN, Integer.parseInt(w[1]), Integer.parseInt(w[2]));
			return true;
		case "move":
			touch(MotionEvent.ACTION_MOVE, Integer.parseInt(w[1]), Integer.parseInt(w[2]));
			return true;
		case "release":
			touch(MotionEvent.ACTION_UP, Integer.parseInt(w[1]), Integer.parseInt(w[2]));
			return true;
		case "key":
			key(Integer.parseInt(w[1]));
			return true;
		case "wait":
			frames(Integer.parseInt(w[1]));
			return true;
		case "shot":
			shot(new File("target/shots/" + w[1] + ".png"));
			return true;
		case "pause":
			controller.pause();
			return true;
		case "resume":
			controller.resume();
			return true;
		case "dialog":
			dialog(w[1].equals("yes"));
			return true;
		case "launch":
			launch();
			return true;
		default:
			return false;
		}
	}

	/** Runs each line of a script. */
	public void script(String lines) throws Exception {
		for (String line : lines.split("\n")) {
			run(line);
		}
	}

	public void shot(File file) throws Exception {
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	public String status() {
		MyView v = view();
		StringBuilder s = new StringBuilder("state=" + Game.state);
		GameMap map = v.gameMap;
		if (map != null && Game.state == Game.STATE_STANDARD) {
			Hero h = map.hero;
			s.append(" floor=" + map.mapIndex + " tile=(" + h.heroX / 60 + "," + h.heroY / 60 + ")");
			s.append(" hp=" + h.hp + " ap=" + h.ap + " dp=" + h.dp + " gold=" + h.gold + " exp=" + h.exp + " lv=" + h.lv);
			s.append(" items=");
			for (int i = 0; i < h.item.length; i++) {
				s.append(i == 0 ? "" : "/").append(h.item[i].number);
			}
			s.append(" teach=" + v.teachIndex);
		}
		s.append(" open=");
		String[] names = { "pause", "help", "about", "clearSure", "noSave", "menu", "bag", "shop", "watch",
				"floors", "drag", "sellSure", "fight", "fightSure", "buyLife", "payGame", "studySkill", "poison", "danger", "noKey", "dialog", "finishing" };
		boolean[] open = { v.isPause, v.isHelp, v.isAbout, v.isClearSure, v.noSaveCount > 0, v.isMenu, v.is查看背包,
				v.isShopView, v.isEnemyView, v.isFloorView, MyView.是否屏幕移动了, v.isSellSure, map != null && map.isFight,
				map != null && map.isFightSure, v.isTishiBuyLife, v.isTishiPayGame, map != null && map.isStudySkill, map != null && map.is中毒, map != null && map.dangerousCount > 0,
				map != null && map.intNoKeyEffect > 0,
				ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing(),
				activity.isFinishing() };
		String sep = "";
		for (int i = 0; i < names.length; i++) {
			if (open[i]) {
				s.append(sep + names[i]);
				sep = ",";
			}
		}
		s.append(" music=" + game().mo.isMusicOn + " playing=" + playing() + " sound=" + game().mo.isSoundOn);
		return s.toString();
	}

	/** Whether the game's music player is playing. */
	public boolean playing() {
		MediaPlayer player = game().mo.playerMusic;
		return player != null && player.isPlaying();
	}
}
