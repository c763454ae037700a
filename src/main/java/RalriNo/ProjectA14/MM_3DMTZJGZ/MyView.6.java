package RalriNo.ProjectA14.MM_3DMTZJGZ;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import com.android.magicTower.functionalClasses.Vector;
import com.android.magicTower.sprite.SpriteX;
import com.android.magicTower.tools.Util;
import com.csui.CSUI;
import com.csui.CSUII;

/**
 * Touch handling for the map, floor picker, enemy list, shop and bag views. Layout positions
 * assume a 320-wide screen; the canvas scaleWidth and scaleHeight convert raw touch positions.
 */
public class MyView implements CSUII {

	private Game game;
	private Bitmap[] imgCloseUi;
	private Bitmap imgFight_Bg;
	public Bitmap imgFight_kuang;
	private byte tishiNoIndex;
	private CSUI[] ui_buyshuxingCsuis;
	private CSUI[] ui_buydaojuCsuis;
	private CSUI[] ui_xuexiCsuis;
	public CSUI ui_tryAgain, ui_1kG, ui_3kG, ui_8kG, ui_1bH, ui_3bH, ui_8bH;
	private Vector vecUI_DjkuangVector;
	public boolean isFloorView, isEnemyView, isShopView, is查看背包, isSellSure;
	/**
	 * Vertical scroll of whichever list is open. The shop rests at 120, the enemy list and the bag
	 * at 80.
	 */
	public int optionOffsetY;
	public SpriteX sprxYumaoEffect0,sprxYumaoEffect1;
	private boolean isPressedUi;
	/**
	 * Shared by the shop, enemy list and bag views. Each view resets it on ACTION_DOWN and
	 * ACTION_UP.
	 */
	public static boolean isShopMove;// 滑动SHOW菜单标识
	private int Xlast, Ylast, lastHeroX, lastHeroY, nextHeroX, nextHeroY, chushiX, chushiY, shopLastY, shopChushiY;
	private boolean isYuMaoMove;
	public int teachIndex, uiImageIndex,shopIndex;
	
	public GameMap gameMap;
	public int shopOptionIndex;
	
	private void onTouchYumao(MotionEvent event) {
		// Touches are ignored while either effect sprite is visible, so the target cannot change
		// while the effect plays.
		if (!sprxYumaoEffect0.getVisible() && !sprxYumaoEffect1.getVisible()) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				if( (int)event.getX()/ _Project.instance.canvas.scaleWidth >10
						&& (int)event.getX()/ _Project.instance.canvas.scaleWidth < 310
						&& (int)event.getY()/ _Project.instance.canvas.scaleHeight>13
						&& (int)event.getY()/ _Project.instance.canvas.scaleHeight<320
				||(int)event.getX()/ _Project.instance.canvas.scaleWidth >10
						&& (int)event.getX()/ _Project.instance.canvas.scaleWidth < 10
						&& (int)event.getY()/ _Project.instance.canvas.scaleHeight>13
						&& (int)event.getY()/ _Project.instance.canvas.scaleHeight<320	
				||(int)event.getX()/ _Project.instance.canvas.scaleWidth >310
						&& (int)event.getX()/ _Project.instance.canvas.scaleWidth < 310
						&& (int)event.getY()/ _Project.instance.canvas.scaleHeight>13
						&& (int)event.getY()/ _Project.instance.canvas.scaleHeight<320){
						
						Xlast = (int) event.getX();
						Ylast = (int) event.getY();
						lastHeroX = gameMap.hero.heroX;
						lastHeroY = gameMap.hero.heroY;
						chushiX = Xlast;
						chushiY = Ylast;
						isYuMaoMove = false;
				}
			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				// A pan starts only once the finger strays more than 10 raw pixels from the
				// ACTION_DOWN point on either axis. Smaller jitter still counts as a tap on
				// ACTION_UP.
				if ((int) event.getX() - chushiX > 10 || (int) event.getX() - chushiX < -10 || (int) event.getY() - chushiY > 10
						|| (int) event.getY() - chushiY < -10) {
					isYuMaoMove = true;
				}
				if (isYuMaoMove) {
					// The map scrolls opposite to the finger. Xlast and Ylast are updated after
					// each step, so every MOVE applies only its own delta.
					gameMap.mapX -= (int) event.getX() - Xlast;
					gameMap.mapY -= (int) event.getY() - Ylast;
					// Keep the scroll inside a 300 by 307 viewport with a 10/13 margin. mapX stays
					// in [-10, mapWidth - 310] and mapY stays in [-13, mapHeight - 320].
					if (gameMap.mapX < - 10) {
						gameMap.mapX = - 10;
					} else if (gameMap.mapX > gameMap.mapWidth - 300 - 10) {
						gameMap.mapX = gameMap.mapWidth - 300 - 10;
					}
					if (gameMap.mapY < - 13) {
						gameMap.mapY = - 13;
					} else if (gameMap.mapY > gameMap.mapHeight - 307 - 13) {
						gameMap.mapY = gameMap.mapHeight - 307 - 13;
					}
					Xlast = (int) event.getX();
					Ylast = (int) event.getY();
					gameMap.setView();
				}
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				if (!isYuMaoMove) {// 把触摸点换算成地图格子
					// Scale the touch back to layout units, add the map scroll and divide by the
					// 60-pixel tile. Example: a touch at layout (130, 200) with mapX 50 and mapY
					// 10 gives tile (3, 3), so the target becomes (180, 180).
					int _xIndex = ((int)(event.getX()/_Project.instance.canvas.scaleWidth) + gameMap.mapX) / 60;
					int _yIndex = ((int)(event.getY()/_Project.instance.canvas.scaleHeight) + gameMap.mapY) / 60;
					// Only a cell holding 0 accepts a target. Any other value ignores the tap.
					if (gameMap.mapData[gameMap.mapIndex].data[_xIndex][_yIndex] == 0) {
						nextHeroX = _xIndex * 60;
						nextHeroY = _yIndex * 60;
						// The hero is restored to the position saved at ACTION_DOWN before
						// initPosition runs and the effect starts.
						gameMap.hero.heroX = lastHeroX;
						gameMap.hero.heroY = lastHeroY;
						gameMap.initPosition();
						sprxYumaoEffect0.setVisible(true);
						sprxYumaoEffect0.setAction(0);
					}
				}
				// Always cleared on release, so the next gesture starts as a tap.
				isYuMaoMove = false;
			}
		}
	}

	private void onTouchFloorView(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			for (int i = 0; i < 19; i++) {
				// 19 floor cells in rows of five, each 50 by 45, starting at (35, 67). Example: i
				// = 7 is column 2, row 1, at (135, 112). Floors whose first flag is set, and the
				// current floor, cannot be picked.
				if (Util.isPointInclusionRect((int) event.getX(), (int) event.getY(), i % 5 * 50 + 35,i/5*45+67, 50, 45)
						&&!gameMap.mapData[i].first && i != gameMap.mapIndex) {
					gameMap.mapIndex = i;
					gameMap.isFloorDown = false;
					gameMap.mapChange();
					isFloorView = false;
				}
			}
		}
		// The close button sits at the frame's top-right. The frame is centred on the 320-wide
		// layout and on y = 155, so its right edge is 320 minus half the spare width.
		if (onTouchEventUI(event, 320 - imgCloseUi[uiImageIndex].getWidth()
				- (320 - imgFight_kuang.getWidth()) / 2, 155 - imgFight_kuang.getHeight() / 2,
				imgCloseUi[uiImageIndex].getWidth(), imgCloseUi[uiImageIndex].getHeight())) {
			game.mo.voiceStartSound(1);
			isFloorView = false;
		}
	}
	
	/**敌人图鉴的滑动*/
	private void onTouchEnemyView(MotionEvent event) {
		if (Util.isPointInclusionRect((int) event.getX(), (int) event.getY(),
				(320 - imgFight_kuang.getWidth()) / 2, 155 - imgFight_kuang.getHeight() / 2,
				imgFight_kuang.getWidth(), imgFight_kuang.getHeight())) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				shopLastY = (int) event.getY();
				shopChushiY = shopLastY;
				isShopMove = false;
			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				if ((int) event.getX() - shopChushiY > 10 || (int) event.getX() - shopChushiY < -10 
						|| (int) event.getY() - shopChushiY > 10 || (int) event.getY() - shopChushiY < -10) {
					isShopMove = true;
				}
				if (isShopMove) {
					// The raw finger delta is divided by scaleHeight so the list scrolls in layout
					// units.
					optionOffsetY += ((int) event.getY() - shopLastY) / _Project.instance.canvas.scaleHeight;
					shopLastY = (int) event.getY();
				}
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				isShopMove = false;
				// On release, snap the list. Its top may not pass 80, and its bottom (75 per
				// enemy) may not rise above imgFight_Bg height / 2 + 125. Example: 6 enemies and a
				// 300-high background give a lowest offset of 275 - 450 = -175.
				if (optionOffsetY >= 80) {
					optionOffsetY = 80;
				} else if (optionOffsetY + gameMap.vecEnemyType.size() * 75 <= imgFight_Bg.getHeight() / 2 + 125) {
					optionOffsetY = 125 - gameMap.vecEnemyType.size() * 75 + imgFight_Bg.getHeight() / 2;
				}
			}
			if (onTouchEventUI(event, 320 - imgCloseUi[uiImageIndex].getWidth()
					- (320 - imgFight_kuang.getWidth()) / 2, 155 - imgFight_kuang.getHeight() / 2,
					imgCloseUi[uiImageIndex].getWidth(), imgCloseUi[uiImageIndex].getHeight())) {
				game.mo.voiceStartSound(1);
				isEnemyView = false;
				shopIndex = 0;
				isShopMove = false;
			}
		} else {
			// The same snap runs for touches outside the frame, so a drag that leaves the frame
			// still settles in range.
			if (optionOffsetY >= 80) {
				optionOffsetY = 80;
			} else if (optionOffsetY + gameMap.vecEnemyType.size() * 75 <= imgFight_Bg.getHeight() / 2 + 125) {
				optionOffsetY = 125 - gameMap.vecEnemyType.size() * 75 + imgFight_Bg.getHeight() / 2;
			}
		}
	}
	private Bitmap[] imgShopTitle = new Bitmap[4];
	
	/**
	 * Tracks one press on a button rectangle. It returns true only on ACTION_UP inside the
	 * rectangle, and only when ACTION_DOWN also landed inside and no ACTION_MOVE left it. Leaving
	 * the rectangle cancels the press, and sliding back in does not re-arm it. isPressedUi and
	 * uiImageIndex are single fields, so every button routed here shares one press state.
	 */
	private boolean onTouchEventUI(MotionEvent event, int _rectX, int _rectY, int _rectW, int _rectH) {
		boolean _setState = false;
		if (event.getAction() == MotionEvent.ACTION_DOWN) {//按下DOWN 滑动MOVE up抬起
			if (Util.isPointInclusionRect((int) event.getX(), (int) event.getY(), _rectX, _rectY, _rectW, _rectH)) {
				// uiImageIndex 1 selects the pressed close-button image. Callers also size the
				// close rectangle from imgCloseUi[uiImageIndex].
				uiImageIndex = 1;
				isPressedUi = true;
			} else {
				uiImageIndex = 0;
				isPressedUi = false;
			}
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			if (Util.isPointInclusionRect((int) event.getX(), (int) event.getY(), _rectX, _rectY, _rectW, _rectH)) {
				if (isPressedUi) {
					uiImageIndex = 1;
				} else {
					isPressedUi = false;
					uiImageIndex = 0;
				}
			} else {
				uiImageIndex = 0;
				isPressedUi = false;
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			if (isPressedUi) {
				if (Util.isPointInclusionRect((int) event.getX(), (int) event.getY(), _rectX, _rectY, _rectW, _rectH)) {//筛选触摸范围
					_setState = true;
				} else {
					_setState = false;
				}
			} else {
				_setState = false;
			}
			uiImageIndex = 0;
			isPressedUi = false;
		}
		return _setState;
	}

	private void onTouchShop(MotionEvent event) {
		if (Util.isPointInclusionRect((int) event.getX(), (int) event.getY(),
				(320 - imgFight_kuang.getWidth()) / 2, 187 - imgFight_kuang.getHeight() / 2,
				imgFight_kuang.getWidth(), imgFight_kuang.getHeight())) {//框格子
			// teachIndex -1 means no tutorial step. Under step 7, only the fourth item on tab 3
			// responds.
			if (teachIndex == -1) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					switch (shopOptionIndex) {//选项
					case 1:
						shopLastY = (int) event.getY();
						shopChushiY = shopLastY;
						isShopMove = false;
						for (int i = 0; i < ui_buyshuxingCsuis.length; i++) {
							if (Util.isPointInclusionRect((int) event.getX(), (int) event.getY(), 37,
									optionOffsetY + i * 75, 246, 75)) {
								shopIndex = i;
								break;
							}
						}
						break;
					case 2:
						shopLastY = (int) event.getY();
						shopChushiY = shopLastY;
						isShopMove = false;
						for (int i = 0; i < ui_xuexiCsuis.length; i++) {
							if (Util.isPointInclusionRect((int) event.getX(), (int) event.getY(), 37,
									optionOffsetY + i * 75, 246, 75)) {
								shopIndex = i;
								break;
							}
						}
						break;
					case 3:
						shopLastY = (int) event.getY();
						shopChushiY = shopLastY;
						isShopMove = false;
						for (int i = 0; i < ui_buydaojuCsuis.length; i++) {
							if (Util.isPointInclusionRect((int) event.getX(), (int) event.getY(), 37,
									optionOffsetY + i * 75, 246, 75)) {
								shopIndex = i;
								break;
							}
						}
						break;
					default:
						break;
					}
				} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
					if ((int) event.getX() - shopChushiY > 10 || (int) event.getX() - shopChushiY < -10 
							|| (int) event.getY() - shopChushiY > 10 || (int) event.getY() - shopChushiY < -10) {
						isShopMove = true;
					}
					if (isShopMove) {
						optionOffsetY += ((int) event.getY() - shopLastY) / _Project.instance.canvas.scaleHeight;
						shopLastY = (int) event.getY();
					}
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					switch (shopOptionIndex) { 
					case 1:
						isShopMove = false;
						if (optionOffsetY >= 120) {
							optionOffsetY = 120;
						} else if (optionOffsetY + ui_buyshuxingCsuis.length * 75 <= imgFight_Bg.getHeight() / 2 + 157) {
							// Same bound as the test: 187 - 30 - n * 75 + h/2 equals h/2 + 157 - n
							// * 75. Example: 5 items and h = 300 give -68.
							optionOffsetY = 187 - ui_buyshuxingCsuis.length * 75 - 30 + imgFight_Bg.getHeight() / 2;
						}
						break;
					case 2:
						isShopMove = false;
						if (optionOffsetY >= 120) {
							optionOffsetY = 120;
						} else if (optionOffsetY + ui_xuexiCsuis.length * 75 <= imgFight_Bg.getHeight() / 2 + 157) {
							optionOffsetY = 187 - ui_xuexiCsuis.length * 75 - 30 + imgFight_Bg.getHeight() / 2;
						}
						break;
					case 3:
						isShopMove = false;
						if (optionOffsetY >= 120) {
							optionOffsetY = 120;
						} else if (optionOffsetY + ui_buydaojuCsuis.length * 75 <= imgFight_Bg.getHeight() / 2 + 157) {
							optionOffsetY = 187 - ui_buydaojuCsuis.length * 75 - 30 + imgFight_Bg.getHeight() / 2;
						}
						break;
					default:
						break;
					}
				}
				switch (shopOptionIndex) {//选项框
				case 0:
					// Tab 0 numbers its six buttons from 1, while tabs 1 to 3 use the 0-based list
					// index as shopIndex.
					if (ui_1kG.onTouch(event, _Project.instance.canvas.scaleWidth, _Project.instance.canvas.scaleHeight)) {//钥匙菜单
						shopIndex = 1;
					} else if (ui_3kG.onTouch(event, _Project.instance.canvas.scaleWidth, _Project.instance.canvas.scaleHeight)) {
						shopIndex = 2;
					} else if (ui_8kG.onTouch(event, _Project.instance.canvas.scaleWidth, _Project.instance.canvas.scaleHeight)) {
						shopIndex = 3;
					} else if (ui_1bH.onTouch(event, _Project.instance.canvas.scaleWidth, _Project.instance.canvas.scaleHeight)) {
						shopIndex = 4;
					} else if (ui_3bH.onTouch(event, _Project.instance.canvas.scaleWidth, _Project.instance.canvas.scaleHeight)) {
						shopIndex = 5;
					} else if (ui_8bH.onTouch(event, _Project.instance.canvas.scaleWidth, _Project.instance.canvas.scaleHeight)) {
						shopIndex = 6;
					}
					break;
				case 1://买属性
					for (int i = 0; i < ui_buyshuxingCsuis.length; i++) {
						if (ui_buyshuxingCsuis[i].onTouch(event, _Project.instance.canvas.scaleWidth, _Project.instance.canvas.scaleHeight)) {
							shopIndex = i;
							break;
						}
					}
					break;
				case 2:// 加点
					for (int i = 0; i < ui_xuexiCsuis.length; i++) {
						if (ui_xuexiCsuis[i].onTouch(event, _Project.instance.canvas.scaleWidth, _Project.instance.canvas.scaleHeight)) {
							shopIndex = i;
							break;
						}
					}
					break;
				case 3://买道具
					for (int i = 0; i < ui_buydaojuCsuis.length; i++) {
						if (ui_buydaojuCsuis[i].onTouch(event, _Project.instance.canvas.scaleWidth, _Project.instance.canvas.scaleHeight)) {
							shopIndex = i;
							break;
						}
					}
					break;
				default:
					break;
				}
			} else if (teachIndex == 7) {//提示
				if (shopOptionIndex == 3
						&& ui_buydaojuCsuis[3].onTouch(event, _Project.instance.canvas.scaleWidth, _Project.instance.canvas.scaleHeight)) {
					shopIndex = 3;
				}
			}
		} else {
			if(teachIndex == -1){//无指导
				if (event.getAction() == MotionEvent.ACTION_DOWN) {//tab选项
					for (int i = 0; i < imgShopTitle.length; i++) {
						// Tab headers are 72 apart from x = 19, with their bottoms on y = 78.
						// Switching tab resets the selection, cancels a pending sale and scrolls
						// back to 120.
						if (Util.isPointInclusionRect((int) event.getX(), (int) event.getY(), i * 72 + 19, 78 - imgShopTitle[i].getHeight(),
								imgShopTitle[i].getWidth(), imgShopTitle[i].getHeight())) {
							game.mo.voiceStartSound(1);
							shopOptionIndex = i;
							uiImageIndex = 0;
							shopIndex = 0;
							isShopMove = false;
							isSellSure = false;
							optionOffsetY = 120;
							break;
						}
					}
				}
				// Outside the frame, the close button is the screen's top-right corner, not the
				// frame's.
				if (onTouchEventUI(event, 320 - imgCloseUi[uiImageIndex].getWidth(), 0, imgCloseUi[uiImageIndex].getWidth(),
						imgCloseUi[uiImageIndex].getHeight())) {
					game.mo.voiceStartSound(1);
					isShopView = false;
					shopIndex = 0;
					isShopMove = false;
				}
				switch (shopOptionIndex) {
				case 1:
					if (optionOffsetY >= 120) {
						optionOffsetY = 120;
					} else if (optionOffsetY + ui_buyshuxingCsuis.length * 75 <= imgFight_Bg.getHeight() / 2 + 157) {
						optionOffsetY = 187 - ui_buyshuxingCsuis.length * 75 - 30 + imgFight_Bg.getHeight() / 2;
					}
					break;
				case 2:
					if (optionOffsetY >= 120) {
						optionOffsetY = 120;
					} else if (optionOffsetY + ui_xuexiCsuis.length * 75 <= imgFight_Bg.getHeight() / 2 + 157) {
						optionOffsetY = 187 - ui_xuexiCsuis.length * 75 - 30 + imgFight_Bg.getHeight() / 2;
					}
					break;
				case 3:
					if (optionOffsetY >= 120) {
						optionOffsetY = 120;
					} else if (optionOffsetY + ui_buydaojuCsuis.length * 75 <= imgFight_Bg.getHeight() / 2 + 157) {
						optionOffsetY = 187 - ui_buydaojuCsuis.length * 75 - 30 + imgFight_Bg.getHeight() / 2;
					}
					break;
				default:
					break;
				}
			}
		}
	}
	private void onTouchBagView(MotionEvent event) {
		// Any touch on the 320 by 480 layout dismisses the pending hint.
		if (tishiNoIndex > 0
				&& Util.isPointInclusionRect((int) event.getX(), (int) event.getY(), 0, 0, 320, 480)) {
			tishiNoIndex = 0;
		}
		// While a sale awaits confirmation, only ui_tryAgain receives touches.
		if (isSellSure) {
			ui_tryAgain.onTouch(event, _Project.instance.canvas.scaleWidth, _Project.instance.canvas.scaleHeight);
		} else {
			if (Util.isPointInclusionRect((int) event.getX(), (int) event.getY(), (320 - imgFight_kuang.getWidth()) / 2,
					155 - imgFight_kuang.getHeight() / 2, imgFight_kuang.getWidth(), imgFight_kuang.getHeight())) {//范围
				if (teachIndex == -1) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						shopLastY = (int) event.getY();
						shopChushiY = shopLastY;
						isShopMove = false;
						for (int i = 0; i < vecUI_DjkuangVector.size(); i++) {
							if (Util.isPointInclusionRect((int) event.getX(), (int) event.getY(), 37,
									optionOffsetY + i * 75, 246, 75)) {
								shopIndex = i;
								break;
							}
						}
					} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
						if ((int) event.getX() - shopChushiY > 10 || (int) event.getX() - shopChushiY < -10 
								|| (int) event.getY() - shopChushiY > 10 || (int) event.getY() - shopChushiY < -10) {
							isShopMove = true;
						}
						if (isShopMove) {
							optionOffsetY += ((int) event.getY() - shopLastY) / _Project.instance.canvas.scaleHeight;
							shopLastY = (int) event.getY();
						}
					} else if (event.getAction() == MotionEvent.ACTION_UP) {
						isShopMove = false;
						// A single item never scrolls; it stays at 80.
						if (vecUI_DjkuangVector.size() == 1) {
							optionOffsetY = 80;
						} else {
							if (optionOffsetY >= 80) {
								optionOffsetY = 80;
							} else if (optionOffsetY + vecUI_DjkuangVector.size() * 75 <= imgFight_Bg.getHeight() / 2 + 125) {
								// Equals h/2 + 125 - n * 75, the offset that puts the last row at
								// the bottom limit.
								optionOffsetY = 155 - vecUI_DjkuangVector.size() * 75 - 30 + imgFight_Bg.getHeight() / 2;
							}
						}
					}
					for (int i = 0; i < vecUI_DjkuangVector.size(); i++) {
						if (((BagItem) vecUI_DjkuangVector.elementAt(i)).ui_Djkuang.onTouch(event, _Project.instance.canvas.scaleWidth,
								_Project.instance.canvas.scaleHeight)) {
							if (i < vecUI_DjkuangVector.size()) {
								shopIndex = i;
							}
							break;
						}
					}
					if (onTouchEventUI(event, 320 - imgCloseUi[uiImageIndex].getWidth()
							- (320 - imgFight_kuang.getWidth()) / 2, 155 - imgFight_kuang.getHeight() / 2,
							imgCloseUi[uiImageIndex].getWidth(), imgCloseUi[uiImageIndex].getHeight())) {
						game.mo.voiceStartSound(1);
						is查看背包 = false;
						shopIndex = 0;
						isShopMove = false;
					}

				} else if (teachIndex == 5) {//提示
					if (((BagItem) vecUI_DjkuangVector.elementAt(0)).ui_Djkuang.onTouch(event, _Project.instance.canvas.scaleWidth,
							_Project.instance.canvas.scaleHeight)) {
						shopIndex = 0;
					}
				} else if (teachIndex == 8) {
					if (((BagItem) vecUI_DjkuangVector.elementAt(0)).ui_Djkuang.onTouch(event, _Project.instance.canvas.scaleWidth,
							_Project.instance.canvas.scaleHeight)) {
						shopIndex = 0;
					}
				} else if (teachIndex == 17) {
					if (((BagItem) vecUI_DjkuangVector.elementAt(0)).ui_Djkuang.onTouch(event, _Project.instance.canvas.scaleWidth,
							_Project.instance.canvas.scaleHeight)) {
						shopIndex = 0;
					}
				}
			} else {
				if (vecUI_DjkuangVector.size() == 1) {
					optionOffsetY = 80;
				} else {
					if (optionOffsetY >= 80) {
						optionOffsetY = 80;
					} else if (optionOffsetY + vecUI_DjkuangVector.size() * 75 <= imgFight_Bg.getHeight() / 2 + 125) {
						optionOffsetY = 155 - vecUI_DjkuangVector.size() * 75 - 30 + imgFight_Bg.getHeight() / 2;
					}
				}
			}
		}
	}
}
