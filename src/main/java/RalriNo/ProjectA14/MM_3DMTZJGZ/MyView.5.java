package RalriNo.ProjectA14.MM_3DMTZJGZ;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import com.android.magicTower.functionalClasses.DialogMachine;
import com.android.magicTower.sprite.SpriteX;
import com.android.magicTower.tools.Util;
import com.csui.CSUI;
import com.csui.CSUII;

/**
 * Routes touches for the cover screen and the in-game screen. Each handler is an if/else chain, so
 * only the first active layer (prompt, overlay, menu, view, fight, map) gets an event.
 */
public class MyView implements CSUII{

	public SpriteX[] sprxArrow;
	public Bitmap imgFight_kuang;
	/**
	 * The drag start point and the map offset saved when drag mode began. They are only meaningful
	 * while 是否屏幕移动了 is true.
	 */
	private int Xlast,Ylast;
	private int MapXlast,MapYlast;
	/**
	 * These are static, so every instance shares one drag state and one release flag.
	 */
	public static boolean 是否屏幕移动了,isPointerReleasd;
	public SpriteX sprxSaveSucess;
	public SpriteX sprxFightFail;
	public SpriteX sprxFightVictor;
	public SpriteX sprxFightStart;
	public SpriteX 怪物死亡;
	
	/**
	 * Five entries, all set back to 0 when the tutorial's last step (25) closes.
	 */
	public int[]技能出发几率=new int[5];
	public CSUI ui_fightSure,ui_buttonCsui,ui_BuyLife,ui_ClearData,
	ui_Mota_MenuHome,ui_Mota_Menu,ui_Mota_PlayMain;

	//对话机 
	public DialogMachine dialogMachine;

	public int teachIndex;
	
	private Bitmap[] imgPass,imgCloseUi;
	public int uiImageIndex;
	public boolean isClearSure,isFloorView,isEnemyView,
	isMoreGame,isAbout,isHelp,is查看背包,isShopView,isEndCG;
	public GameMap gameMap;
	private Game game;
	
	private Bitmap imgSecondBack;

	public boolean isTishiBuyLife;
	public boolean isMenu;
	/**
	 * Priority: clear-data prompt, then help, then about, then the home menu, which gets nothing
	 * while isMoreGame is set.
	 */
	public void CoverEvent(MotionEvent event) {
		if(isClearSure){
			ui_ClearData.onTouch(event, _Project.instance.canvas.scaleWidth,
					_Project.instance.canvas.scaleHeight);
		
		}
		
		
		else if(isHelp){
				// The close button's x is 305 - closeWidth - (320 - backWidth)/2. With a 280-wide
				// back and a 40-wide close image, that is 305-40-20 = 245.
				if(onTouchEventUI(event, 
						305-imgCloseUi[uiImageIndex].getWidth()-(320-imgSecondBack.getWidth())/2, 
						60, imgCloseUi[uiImageIndex].getWidth(), 
						imgCloseUi[uiImageIndex].getHeight())){
					game.mo.voiceStartSound(1);
					isHelp=false;
				}
				// Page arrows are 80x80 boxes at (60,340) and (200,340). They keep textPageIndex
				// within 0..textPageNumber-1, so a one-page text never moves.
				if(event.getAction()==MotionEvent.ACTION_DOWN){
					if(Util.isPointInclusionRect((int)event.getX(),(int)event.getY(),60,340,80,80)){
						if(game.textPageIndex>0){
							game.textPageIndex--;
						}
					}else if(Util.isPointInclusionRect((int)event.getX(),(int)event.getY(),200,340,80,80)){
						if(game.textPageIndex<game.textPageNumber-1){
							game.textPageIndex++;
						}
					}
				}
			
		} else if(isAbout){
				if(onTouchEventUI(event, 
						305-imgCloseUi[uiImageIndex].getWidth()-(320-imgSecondBack.getWidth())/2, 
						60, imgCloseUi[uiImageIndex].getWidth(), 
						imgCloseUi[uiImageIndex].getHeight())){
					
					game.mo.voiceStartSound(1);
					isAbout=false;
				}
		}else if(!isMoreGame){
			ui_Mota_MenuHome.onTouch(event, _Project.instance.canvas.scaleWidth,
					_Project.instance.canvas.scaleHeight);
		}
	}
	/**
	 * Priority: buy-life prompt first. All touches are dropped while sprxSaveSucess is visible or
	 * the end CG plays.
	 */
	public void StandardEvent(MotionEvent event) {
if(isTishiBuyLife){
			
			ui_BuyLife.onTouch(event, _Project.instance.canvas.scaleWidth,
					_Project.instance.canvas.scaleHeight);
			
		}
else if(!sprxSaveSucess.getVisible()){
			if(isHelp){
				if(event.getAction()==MotionEvent.ACTION_DOWN){
					// Here close and paging only react to ACTION_DOWN, and they are exclusive,
					// unlike the cover screen.
					if(Util.isPointInclusionRect((int)event.getX(),(int)event.getY(),
							305-imgCloseUi[uiImageIndex].getWidth()-(320-imgSecondBack.getWidth())/2,
							60,imgCloseUi[uiImageIndex].getWidth(),imgCloseUi[uiImageIndex].getHeight())){
						game.mo.voiceStartSound(1);
							isHelp=false;
						
					}else if(Util.isPointInclusionRect((int)event.getX(),(int)event.getY(),60,340,80,80)){
							if(game.textPageIndex>0){
								game.textPageIndex--;
							}
					}else if(Util.isPointInclusionRect((int)event.getX(),(int)event.getY(),200,340,80,80)){
							if(game.textPageIndex<game.textPageNumber-1){
								game.textPageIndex++;
							}
					}
				}
			
			}else if(!isEndCG){
				if(isMenu){
					ui_Mota_Menu.onTouch(event, _Project.instance.canvas.scaleWidth,
							_Project.instance.canvas.scaleHeight);
					
				}else if(is查看背包){
						onTouchBagView(event);
				}else if(isShopView){
						onTouchShop(event);
				}else if(isEnemyView){
						onTouchEnemyView(event);
				}else if(isFloorView){
						onTouchFloorView(event);
				}
				else if(gameMap.isUse神之羽){
					onTouchYumao(event);
				}else if(!gameMap.isEffect){
					//不是效果乱不乱，是不是正在显示效果
					if(gameMap.isFightSure){
						ui_fightSure.onTouch(event, _Project.instance.canvas.scaleWidth,
								_Project.instance.canvas.scaleHeight);
						
					}else if(gameMap.isFight){
						
						// Giving up is only offered outside the tutorial or at step 13. No fight
						// banner may be visible, and intFightEffectCount must have reached 40.
						if(teachIndex==-1||teachIndex==13)
							if( !sprxFightStart.getVisible()&&
							!怪物死亡.getVisible()&&
							!sprxFightVictor.getVisible()&&
							!sprxFightFail.getVisible()&&
							gameMap.intFightEffectCount>=40)	{
	
								// The button sits at x = (320 - frameWidth)/2 + 220 and y = 345 -
								// frameHeight/2. A 280-wide frame gives x = 240.
								if(onTouchEventUI(event, (320-imgFight_kuang.getWidth())/2+220,
										345-imgFight_kuang.getHeight()/2, 
										imgPass[uiImageIndex].getWidth(), imgPass[uiImageIndex].getHeight())){
			
									pointerFightOver();
									game.mo.voiceStartSound(1);
								}
							}
						//不管点击了放不放弃了，都得改变箭头状态
						for(int i=0;i<sprxArrow.length;i++){
							// Arrows go in pairs: i = 0,1 get action 1, i = 2,3 get 4, i = 4,5 get
							// 7.
							sprxArrow[i].setAction(i/2*3+1);
						}
					}else if(!sprxFightFail.getVisible()){
						// The main play UI only gets touches outside the tutorial and outside drag
						// mode.
						if(!是否屏幕移动了&&teachIndex==-1){
							ui_Mota_PlayMain.onTouch(event, 
									_Project.instance.canvas.scaleWidth, 
									_Project.instance.canvas.scaleHeight);
						}
						
						
						if(!是否屏幕移动了){
							
							// During tutorial steps 4, 6 and 16, only one 50x50 spot passes
							// touches to the buttons. Step 6 also requires that the dialog is
							// closed.
							if(teachIndex==-1 ||
									(teachIndex==4&&Util.isPointInclusionRect((int)event.getX(),(int)event.getY(),0,270,50,50))||
									(teachIndex==6&&!dialogMachine.isDialogOn()&&Util.isPointInclusionRect((int)event.getX(),(int)event.getY(),0,220,50,50))||
									(teachIndex==16&&Util.isPointInclusionRect((int)event.getX(),(int)event.getY(),0,270,50,50))){
								// Step 4 also advances its dialog with the same tap.
								if(teachIndex==4){
									dialogMachine.keyDialog(12);
								}
								ui_buttonCsui.onTouch(event, _Project.instance.canvas.scaleWidth,
										_Project.instance.canvas.scaleHeight);
								
							}
						
						}
					
						if(event.getAction()==MotionEvent.ACTION_DOWN){
							// These zones use coordinates divided by the canvas scale and
							// exclusive bounds. The restore box and pointerHero use the raw event
							// coordinates.
							if(teachIndex==-1&&
									(
											((int)event.getX()/_Project.instance.canvas.scaleWidth)>60&&
											((int)event.getX()/_Project.instance.canvas.scaleWidth)<260&&
											((int)event.getY()/_Project.instance.canvas.scaleHeight)>13&&
											((int)event.getY()/_Project.instance.canvas.scaleHeight)<320 ||
									(((int)event.getX()/_Project.instance.canvas.scaleWidth)>10&&
											((int)event.getX()/_Project.instance.canvas.scaleWidth)<60&&
											((int)event.getY()/_Project.instance.canvas.scaleHeight)>63&&
											((int)event.getY()/_Project.instance.canvas.scaleHeight)<220)||
									(((int)event.getX()/_Project.instance.canvas.scaleWidth)>260&&
											((int)event.getX()/_Project.instance.canvas.scaleWidth)<310&&
											((int)event.getY()/_Project.instance.canvas.scaleHeight)>113&&
											((int)event.getY()/_Project.instance.canvas.scaleHeight)<320)
									)

							
							){

								//处理屏幕滑动
								if(!是否屏幕移动了){
									// The first DOWN inside the map zones enters drag mode and
									// saves where the finger and the map were.
									是否屏幕移动了=true;
									Xlast= (int) event.getX();
									Ylast= (int) event.getY();
									MapXlast=gameMap.mapX;
									MapYlast=gameMap.mapY;
								}else{
									// A DOWN on the 50x30 box at (260,280) leaves drag mode and
									// puts the map back where dragging began. Any other DOWN only
									// resets the drag origin.
									if(Util.isPointInclusionRect((int)event.getX(),(int)event.getY(),260,280,50,30)){
										
										是否屏幕移动了=false;
										gameMap.mapX=MapXlast;
										gameMap.mapY=MapYlast;
										gameMap.setView();
									}else{
										Xlast= (int) event.getX();
										Ylast= (int) event.getY();
									}
								}
							
							
							}else {
								

								//处理屏幕滑动
								if(是否屏幕移动了){
									
									if(Util.isPointInclusionRect((int)event.getX(),(int)event.getY(),260,280,50,30)){
										
										是否屏幕移动了=false;
										gameMap.mapX=MapXlast;
										gameMap.mapY=MapYlast;
										gameMap.setView();
									}
								}else{
									// Outside the zones and not dragging, the touch steers the
									// hero instead.
									pointerHero((int) event.getX(), (int) event.getY());
								}
							}
							
						}else if(event.getAction()==MotionEvent.ACTION_MOVE){
							//处理屏幕滑动
							if(是否屏幕移动了){
								
								// The MOVE zone on the right spans y 63..270, while the DOWN zone
								// spans 113..320.
								if(teachIndex==-1&&
										(
												((int)event.getX()/_Project.instance.canvas.scaleWidth)>60&&
												((int)event.getX()/_Project.instance.canvas.scaleWidth)<260&&
												((int)event.getY()/_Project.instance.canvas.scaleHeight)>13&&
												((int)event.getY()/_Project.instance.canvas.scaleHeight)<320 ||
										(((int)event.getX()/_Project.instance.canvas.scaleWidth)>10&&
												((int)event.getX()/_Project.instance.canvas.scaleWidth)<60&&
												((int)event.getY()/_Project.instance.canvas.scaleHeight)>63&&
												((int)event.getY()/_Project.instance.canvas.scaleHeight)<220)||
										(((int)event.getX()/_Project.instance.canvas.scaleWidth)>260&&
												((int)event.getX()/_Project.instance.canvas.scaleWidth)<310&&
												((int)event.getY()/_Project.instance.canvas.scaleHeight)>63&&
												((int)event.getY()/_Project.instance.canvas.scaleHeight)<270)
										)
	
								
								){
									// The map moves against the finger: dragging 20 px right
									// lowers mapX by 20.
									gameMap.mapX -= (int) event.getX() - Xlast;
									gameMap.mapY -= (int) event.getY() - Ylast;
									// mapX is kept within -10..mapWidth-310. A map 640 wide allows
									// up to 330. mapY is kept within -13..mapHeight-320.
									if (gameMap.mapX < -10)
										gameMap.mapX = -10;
									else if (gameMap.mapX > gameMap.mapWidth
											- 300 - 10)
										gameMap.mapX = gameMap.mapWidth
												- 300 - 10;
									if (gameMap.mapY < -13)
										gameMap.mapY = -13;
									else if (gameMap.mapY > gameMap.mapHeight
											- 307 - 13)
										gameMap.mapY = gameMap.mapHeight
												- 307 - 13;
									// Resetting the origin each step makes the next MOVE apply
									// only the new delta.
									Xlast = (int) event.getX();
									this.Ylast = (int) event.getY();
									
									gameMap.setView();}
							}else{
								// A MOVE outside drag mode keeps steering the hero, so holding a
								// finger down walks continuously.
								pointerHero((int) event.getX(), (int) event.getY());
							}
						}else if(event.getAction()==MotionEvent.ACTION_UP){
							//不管点击了放不放弃了，都得改变箭头状态
							for(int i=0;i<sprxArrow.length;i++){
								sprxArrow[i].setAction(i/2*3+1);
							}
							isPointerReleasd=true;
						}
						
						
						
					}
					
					
					// This runs after the dispatch above for the same event, so one DOWN can both
					// press a button and advance the tutorial dialog. teachIndex is read once, so
					// each event advances at most one step.
					if(game.isTeach){
						switch(teachIndex){
						case 0:
							// Each DOWN feeds the dialog. When it closes, the next step loads its
							// text and teachIndex moves on. Every UP still resets the arrows and
							// sets isPointerReleasd.
							if(dialogMachine.isDialogOn()){
								if(event.getAction()==MotionEvent.ACTION_DOWN){
									dialogMachine.keyDialog(12);
									if(!dialogMachine.isDialogOn()){
										dialogMachine.releaseDialog();
										dialogMachine.loadDialog("teach/info_dialog16.bmt", 140, 60);
										teachIndex++;
									}
								
								}else if(event.getAction()==MotionEvent.ACTION_UP){
									isPointerReleasd=true;
									//不管点击了放不放弃了，都得改变箭头状态
									for(int i=0;i<sprxArrow.length;i++){
										sprxArrow[i].setAction(i/2*3+1);
									}
								}
							
							}
							
							break;
						case 1:
							if(dialogMachine.isDialogOn()){
								if(event.getAction()==MotionEvent.ACTION_DOWN){
									dialogMachine.keyDialog(12);
									if(!dialogMachine.isDialogOn()){
										dialogMachine.releaseDialog();
										dialogMachine.loadDialog("teach/info_dialog15.bmt", 140, 60);
										teachIndex++;
									}
								
								}else if(event.getAction()==MotionEvent.ACTION_UP){
									isPointerReleasd=true;
									//不管点击了放不放弃了，都得改变箭头状态
									for(int i=0;i<sprxArrow.length;i++){
										sprxArrow[i].setAction(i/2*3+1);
									}
								}
							
							}
							
							break;
						case 2: 
							if(dialogMachine.isDialogOn()){
								if(event.getAction()==MotionEvent.ACTION_DOWN){
									dialogMachine.keyDialog(12);
									if(!dialogMachine.isDialogOn()){
										// No new dialog is loaded here. The next step relies on a
										// dialog being opened elsewhere, because every case does
										// nothing while no dialog is on.
										teachIndex++;
									}
								}else if(event.getAction()==MotionEvent.ACTION_UP){
									isPointerReleasd=true;
									//不管点击了放不放弃了，都得改变箭头状态
									for(int i=0;i<sprxArrow.length;i++){
										sprxArrow[i].setAction(i/2*3+1);
									}
								}
							
							}
							break;
						case 6: 
							// Step 6 never advances teachIndex here. It only feeds keys to the
							// dialog.
							if(dialogMachine.isDialogOn()){
					
								if(event.getAction()==MotionEvent.ACTION_DOWN){
									dialogMachine.keyDialog(12);
								}else if(event.getAction()==MotionEvent.ACTION_UP){
									isPointerReleasd=true;
									//不管点击了放不放弃了，都得改变箭头状态
									for(int i=0;i<sprxArrow.length;i++){
										sprxArrow[i].setAction(i/2*3+1);
									}
								}
							}
							break;
						case 9: 
							if(dialogMachine.isDialogOn()){
								if(event.getAction()==MotionEvent.ACTION_DOWN){
									dialogMachine.keyDialog(12);
									if(!dialogMachine.isDialogOn()){
										teachIndex++;
									}
								}else if(event.getAction()==MotionEvent.ACTION_UP){
									isPointerReleasd=true;
									//不管点击了放不放弃了，都得改变箭头状态
									for(int i=0;i<sprxArrow.length;i++){
										sprxArrow[i].setAction(i/2*3+1);
									}
								}
								
							}
							break;
						case 11: 
							if(dialogMachine.isDialogOn()){
								if(event.getAction()==MotionEvent.ACTION_DOWN){
									dialogMachine.keyDialog(12);
									if(!dialogMachine.isDialogOn()){
										dialogMachine.releaseDialog();
										dialogMachine.loadDialog("teach/info_dialog5.bmt", 140, 60);
										teachIndex++;
									}
								}else if(event.getAction()==MotionEvent.ACTION_UP){
									isPointerReleasd=true;
									//不管点击了放不放弃了，都得改变箭头状态
									for(int i=0;i<sprxArrow.length;i++){
										sprxArrow[i].setAction(i/2*3+1);
									}
								}
								
							}
							break;
						case 12: 
							if(dialogMachine.isDialogOn()){
								if(event.getAction()==MotionEvent.ACTION_DOWN){
									dialogMachine.keyDialog(12);
									if(!dialogMachine.isDialogOn()){
										teachIndex++;
									}
								}else if(event.getAction()==MotionEvent.ACTION_UP){
									isPointerReleasd=true;
									//不管点击了放不放弃了，都得改变箭头状态
									for(int i=0;i<sprxArrow.length;i++){
										sprxArrow[i].setAction(i/2*3+1);
									}
								}
								
							}
							break;
						case 14: 
							if(dialogMachine.isDialogOn()){
								if(event.getAction()==MotionEvent.ACTION_DOWN){
									dialogMachine.keyDialog(12);
									if(!dialogMachine.isDialogOn()){
										teachIndex++;
									}
								}else if(event.getAction()==MotionEvent.ACTION_UP){
									isPointerReleasd=true;
									//不管点击了放不放弃了，都得改变箭头状态
									for(int i=0;i<sprxArrow.length;i++){
										sprxArrow[i].setAction(i/2*3+1);
									}
								}
								
							}
							break;
						case 18: 
							if(dialogMachine.isDialogOn()){
								if(event.getAction()==MotionEvent.ACTION_DOWN){
									dialogMachine.keyDialog(12);
									if(!dialogMachine.isDialogOn()){
										teachIndex++;
									}
								}else if(event.getAction()==MotionEvent.ACTION_UP){
									isPointerReleasd=true;
									//不管点击了放不放弃了，都得改变箭头状态
									for(int i=0;i<sprxArrow.length;i++){
										sprxArrow[i].setAction(i/2*3+1);
									}
								}
							}
							break;
						case 21: 
							if(dialogMachine.isDialogOn()){
								if(event.getAction()==MotionEvent.ACTION_DOWN){
									dialogMachine.keyDialog(12);
									if(!dialogMachine.isDialogOn()){
										// The hero position is reset before the next explanation
										// is shown.
										gameMap.initPosition();
										dialogMachine.releaseDialog();
										dialogMachine.loadDialog("teach/info_dialog10.bmt", 140, 60);
										teachIndex++;
									}
								}else if(event.getAction()==MotionEvent.ACTION_UP){
									isPointerReleasd=true;
									//不管点击了放不放弃了，都得改变箭头状态
									for(int i=0;i<sprxArrow.length;i++){
										sprxArrow[i].setAction(i/2*3+1);
									}
								}
							}
							break;
							
						case 22: 
							if(dialogMachine.isDialogOn()){
								if(event.getAction()==MotionEvent.ACTION_DOWN){
									dialogMachine.keyDialog(12);
									if(!dialogMachine.isDialogOn()){
										gameMap.initPosition();
										dialogMachine.releaseDialog();
										dialogMachine.loadDialog("teach/info_dialog11.bmt", 140, 60);
										teachIndex++;
									}
								}else if(event.getAction()==MotionEvent.ACTION_UP){
									isPointerReleasd=true;
									//不管点击了放不放弃了，都得改变箭头状态
									for(int i=0;i<sprxArrow.length;i++){
										sprxArrow[i].setAction(i/2*3+1);
									}
								}
							}
							break;
							
						case 23: 
							if(dialogMachine.isDialogOn()){
								if(event.getAction()==MotionEvent.ACTION_DOWN){
									dialogMachine.keyDialog(12);
									if(!dialogMachine.isDialogOn()){
										gameMap.initPosition();
										dialogMachine.releaseDialog();
										dialogMachine.loadDialog("teach/info_dialog7.bmt", 140, 60);
										teachIndex++;
									}
								}else if(event.getAction()==MotionEvent.ACTION_UP){
									isPointerReleasd=true;
									//不管点击了放不放弃了，都得改变箭头状态
									for(int i=0;i<sprxArrow.length;i++){
										sprxArrow[i].setAction(i/2*3+1);
									}
								}
							}
							break;
							
						case 24: 
							if(dialogMachine.isDialogOn()){
								if(event.getAction()==MotionEvent.ACTION_DOWN){
									dialogMachine.keyDialog(12);
									if(!dialogMachine.isDialogOn()){
										dialogMachine.releaseDialog();
										dialogMachine.loadDialog("teach/info_dialog12.bmt", 140, 60);
										teachIndex++;
									}
								}else if(event.getAction()==MotionEvent.ACTION_UP){
									isPointerReleasd=true;
									//不管点击了放不放弃了，都得改变箭头状态
									for(int i=0;i<sprxArrow.length;i++){
										sprxArrow[i].setAction(i/2*3+1);
									}
								}
							}
							break;
							
						case 25: 
							
							if(dialogMachine.isDialogOn()){
								if(event.getAction()==MotionEvent.ACTION_DOWN){
									dialogMachine.keyDialog(12);
									if(!dialogMachine.isDialogOn()){
										dialogMachine.releaseDialog();
										// This is the end of the basic tutorial: teachIndex -1
										// reopens normal input above.
										game.isTeach=false;
										teachIndex=-1;

										for(int i=0;i<技能出发几率.length;i++){
											技能出发几率[i]=0;
										}
									}
								}else if(event.getAction()==MotionEvent.ACTION_UP){
									isPointerReleasd=true;
									//不管点击了放不放弃了，都得改变箭头状态
									for(int i=0;i<sprxArrow.length;i++){
										sprxArrow[i].setAction(i/2*3+1);
									}
								}
							}
							break;
						}
					}
					
					// This is checked after the basic tutorial switch, using the teachIndex that
					// switch may have just changed.
					if(game.isTeachEquipment){
						switch(teachIndex){
		
						case 27: 
							
							if(dialogMachine.isDialogOn()){
								if(event.getAction()==MotionEvent.ACTION_DOWN){
									dialogMachine.keyDialog(12);
									
									if(!dialogMachine.isDialogOn()){
										
										gameMap.initPosition();
										dialogMachine.releaseDialog();
										game.isTeachEquipment=false;
										teachIndex=-1;
										//如果没有购买游戏
										if(!_Project.instance.canvas.game.isBuyGameOn){
							
											_Project.instance.canvas.view.isTishiPayGame=true;
											_Project.instance.canvas.view.sprxGuanqia1.setVisible(true);

										}
									}
								}else if(event.getAction()==MotionEvent.ACTION_UP){
									isPointerReleasd=true;
									//不管点击了放不放弃了，都得改变箭头状态
									for(int i=0;i<sprxArrow.length;i++){
										sprxArrow[i].setAction(i/2*3+1);
									}
								}
							}

							break;
						}
					}
				}
			}
}
	}
}
