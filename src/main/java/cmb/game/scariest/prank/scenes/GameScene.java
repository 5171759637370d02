/*
 * Runs one round of a tile-stepping game in the mode held in GameUtils.g_iGameMode: 0 scrolls the
 * board on its own and speeds up with each step, 1 times the run to a red finish row, and 2 counts
 * steps during a 30-second countdown. The constructor lays out the labels, then six scrolling rows
 * of four white tiles with one numbered black tile each, a green start row and two alternating
 * foot sprites. Each tick, updateGame scrolls and recycles the rows. ccTouchesBegan judges every
 * touch against the next expected black tile. Both hand off to gameEnd, which builds the result
 * scene.
 */
package cmb.game.scariest.prank.scenes;

import android.view.MotionEvent;

import cmb.game.scariest.prank.R;
import cmb.game.scariest.prank.utils.GameUtils;

import java.util.ArrayList;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.ccColor3B;
import org.cocos2d.types.ccColor4B;

public class GameScene extends CCLayer {
	
	
	final float SURVIVAL_MODE_DIFFICULTY = 2.0f;
	/**
	 * Cap on the per-tick survival scroll, in design units before scaling by window height.
	 */
	final float SURVIVAL_MODE_HIGHSPEED = 14;
	/**
	 * Black tile tag that ends the time-mode track when a recycled tile reaches it; with starting
	 * tags 1 to 6 and +6 per recycle, the tile that starts at 2 reaches 50 on its eighth recycle.
	 */
	final float TIME_MODE_LENGTH = 50.0f;//전체 길이 
	/**
	 * Start of the distance-mode countdown, copied into m_fInitialTime and decremented in
	 * updateGame.
	 */
	final float DISTANCE_MODE_TIME = 30.0f;//전체 시간 
	
	
	/**
	 * The next legal black tile is the one tagged m_iCurrentStep + 1; m_iScore grows only on
	 * black-tile steps, not on the red finish row.
	 */
	int m_iScore, m_iCurrentStep;//현재 밟은 단계
	
	CCLabel m_lbtScore, m_lbtTime;
	/**
	 * Both shoes sit on the latest print; only index m_iCurrentStep % 2 is visible, so the feet
	 * alternate each step.
	 */
	CCSprite[] m_sFootSprite = new CCSprite[2];
	/**
	 * White and black hold the recycled board tiles, red holds the time-mode finish row, and print
	 * holds the green start row plus every footprint, which scroll and are deleted once far below
	 * the screen.
	 */
	ArrayList<CCSprite> m_aWhiteTile, m_aBlackTile, m_aRedTile, m_aPrint;
	
	/**
	 * Seconds taken from the scheduler's dt: remaining distance-mode time and elapsed time-mode
	 * time.
	 */
	float m_fInitialTime, m_fPassedTime;
	/**
	 * m_bTimeModeEnd stops row recycling once the finish row exists; m_bStartedGame lets the first
	 * touch start survival scrolling just once.
	 */
	boolean m_bTimeModeEnd, m_bStartedGame;
	
	int m_iSpeedY;
	
	/**
	 * The background layer from createScene is added before any tile, so at equal z-order the
	 * tiles draw over it.
	 */
	public GameScene() {
		createScene();
		initVariable();
	}
	/**
	 * Returns a scene holding a new GameScene layer
	 * 
	 * @return CCScene object
	 */
	public static CCScene scene() {
		//scene 생성
		CCScene scene = CCScene.node();
		
		//layer 생성
		GameScene layer = new GameScene();
		
		//scene에 layer 추가
		scene.addChild(layer);

		// return the scene
		return scene;
	}

	/**
	 * Labels go to z-order 99 so tiles and prints never cover them, right-anchored so longer
	 * numbers grow leftward from x 750.
	 */
	public void createScene() {
		setIsTouchEnabled(true);
		
		//background color
		CCColorLayer layer = CCColorLayer.node(ccColor4B.ccc4(0, 0, 0, 255));
		this.addChild(layer);
		
		if (GameUtils.g_iGameMode == 0) {//survival
			m_lbtScore = GameUtils.createLabel(this, "0", 750, 50, 100, ccColor3B.ccc3(255, 255, 255));
			this.reorderChild(m_lbtScore, 99);
			m_lbtScore.setAnchorPoint(CGPoint.ccp(1, 0.5f));
			
		}
		if (GameUtils.g_iGameMode == 1) {//time
			m_lbtTime = GameUtils.createLabel(this, "0.000\"", 750, 50, 100, ccColor3B.ccc3(255, 255, 255));
			this.reorderChild(m_lbtTime, 99);
			m_lbtTime.setAnchorPoint(CGPoint.ccp(1, 0.5f));
			
			m_lbtScore = GameUtils.createLabel(this, "0", 75550, 100, 100, ccColor3B.ccc3(255, 255, 255));
			this.reorderChild(m_lbtScore, 99);
			m_lbtScore.setAnchorPoint(CGPoint.ccp(1, 0.5f));
		}
		if (GameUtils.g_iGameMode == 2) {//distance
			m_lbtTime = GameUtils.createLabel(this, "0.000\"", 750, 50, 60, ccColor3B.ccc3(0, 255, 0));
			this.reorderChild(m_lbtTime, 99);
			m_lbtTime.setAnchorPoint(CGPoint.ccp(1, 0.5f));
			
			m_lbtScore = GameUtils.createLabel(this, "0", 750, 100, 60, ccColor3B.ccc3(255, 0, 0));
			this.reorderChild(m_lbtScore, 99);
			m_lbtScore.setAnchorPoint(CGPoint.ccp(1, 0.5f));
			
		}
		
		
	}
	
	/**
	 * Resets counters and builds the board. Tiles are 189 by 230 design units with 2 and 3 unit
	 * gaps, so rows sit 233 apart.
	 */
	public void initVariable() {
		m_iScore = 0;
		m_iCurrentStep = 0;
		
		m_fInitialTime = DISTANCE_MODE_TIME;
		m_bStartedGame = false;
		m_fPassedTime = 0;
		m_bTimeModeEnd = false;
		// Cleared so a previous round's success does not carry into this round.
		GameUtils.g_bGameSuccess = false;
		
		m_aWhiteTile = new ArrayList<CCSprite>();
		m_aBlackTile = new ArrayList<CCSprite>();
		m_aRedTile = new ArrayList<CCSprite>();
		m_aPrint = new ArrayList<CCSprite>();
		
		CCSprite tmpSprite = CCSprite.sprite("tileBlack.png");
		// Scales the tile texture to 189 by 230 design units times the window scale, whatever the
		// image's own size.
		float tileScaleX = GameUtils.winScale.width * 189 / tmpSprite.getContentSize().width;
		float tileScaleY = GameUtils.winScale.height * 230 / tmpSprite.getContentSize().height;
		float gapH = 3, gapW = 2;
		
		// Rows i = -3 to 3; i = 3 is the green bottom row, so larger i is lower on screen, and the
		// y formula gives -696 for i = -3 and 702 for i = 3.
		for (int i = -3; i < 4; i++) {
			if (i < 3) {
				//make black tile
				int k = this.arc4random() % 4;
				
				//0~756 + 2
				float cx = 1 + (k + 1) * gapW + k * 189;
				// Column k's left edge: k = 0 gives 3, k = 3 gives 1 + 8 + 567 = 576, so the board
				// spans 765 units.
				float cy = (i + 1) * gapH + i * 230;
				
				CCSprite blackSprite = GameUtils.createSprite(this, "tileBlack.png", cx, cy);
				// z-order 1 draws the black tile over the white tile that shares its cell.
				this.reorderChild(blackSprite, 1);
				blackSprite.setScaleX(tileScaleX);
				blackSprite.setScaleY(tileScaleY);
				// ccTouchesBegan compares this tag with m_iCurrentStep + 1, and updateGame adds 6
				// on each recycle so the numbering keeps climbing.
				blackSprite.setTag(3 - i);//상단으로 갈수록 tag  값 증가 (step 의 tag값이 되는것(처음밟을거는 1)) 
				// With a top-left anchor the position is the tile's top edge, so y below 0 in
				// updateGame means the whole tile has left the screen.
				blackSprite.setAnchorPoint(CGPoint.ccp(0, 1));
				m_aBlackTile.add(blackSprite);
			}
			for (int j = 0; j < 4; j++) {
				//0~756 + 2
				float x = 1 + (j + 1) * gapW + j * 189;
				float y = (i + 1) * gapH + i * 230;
				
				CCSprite sprite = null;
				
				if (i == 3) {//bottom tile
					sprite = GameUtils.createSprite(this, "tileGreen.png", x, y);
					sprite.setOpacity(254);
				} else {
					sprite = GameUtils.createSprite(this, "tileWhite.png", x, y);
				}
				
				sprite.setScaleX(tileScaleX);
				sprite.setScaleY(tileScaleY);
				sprite.setTag(-1);
				sprite.setAnchorPoint(CGPoint.ccp(0, 1));
				
				if (i == 3) {
					// The start row goes into m_aPrint, not the white list, so it scrolls away and
					// is deleted instead of recycled, and touching it does nothing.
					m_aPrint.add(sprite);
					
					//foot 1개
					if (j == 1) {
						m_sFootSprite[0] = GameUtils.createSprite(this, "shoe0.png", x, y);
						// Moves the shoe from the cell's top-left corner to its centre by half the
						// cell's scaled size.
						m_sFootSprite[0].setPosition(CGPoint.ccpAdd(m_sFootSprite[0].getPosition(), CGPoint.ccp(sprite.getBoundingBox().size.width / 2, -sprite.getBoundingBox().size.height / 2)));
						
						m_sFootSprite[1] = GameUtils.createSprite(this, "shoe1.png", x, y);
						m_sFootSprite[1].setPosition(CGPoint.ccpAdd(m_sFootSprite[1].getPosition(), CGPoint.ccp(sprite.getBoundingBox().size.width / 2, -sprite.getBoundingBox().size.height / 2)));
						
						m_sFootSprite[0].setScaleX(tileScaleX);
						m_sFootSprite[0].setScaleY(tileScaleY);
						
						this.reorderChild(m_sFootSprite[0], 10);
						
						m_sFootSprite[1].setScaleX(tileScaleX);
						m_sFootSprite[1].setScaleY(tileScaleY);
						this.reorderChild(m_sFootSprite[1], 10);
						
						sprite.setTag(-1);
						// Only shoe0 shows at first; after the first step m_iCurrentStep is 1 and
						// shoe1 takes over.
						m_sFootSprite[1].setVisible(false);
					}
				} else {
					m_aWhiteTile.add(sprite);
				}
			}
		}
		
		// Time and distance modes start their clock at once; survival waits for the first touch.
		if (GameUtils.g_iGameMode != 0) {//update start
			this.schedule("updateGame", 0.01f);
		}
	}
	
	/**
	 * Returns 0 to 999999, never negative, so the % 4 and % 8 uses give valid column and sound
	 * offsets.
	 */
	private int arc4random() {
		return (int)(Math.random() * 1000000);
	}

	/**
	 * Called about every 0.01 s: advances the mode's clock, scrolls everything down by the
	 * survival speed, ends the round if the feet fall off screen, and recycles tiles that pass
	 * below the bottom edge.
	 */
	public void updateGame(float dt) {
		if (GameUtils.g_iGameMode == 1) {//time
			m_fPassedTime += dt;
			m_lbtTime.setString(String.format("%.3f", m_fPassedTime));
		}
		
		if (GameUtils.g_iGameMode == 2) {//distance
			m_fInitialTime -= dt;
			m_lbtTime.setString(String.format("%.3f", m_fInitialTime));
			
			// Running out of time counts as a success in distance mode; the result scene receives
			// the step count.
			if (m_fInitialTime < 0) {
				GameUtils.g_bGameSuccess = true;
				gameEnd();
			}
		}
		
		//update speed
		int speedY = (int) (6 + m_iCurrentStep / 2.0f);
		if (speedY > SURVIVAL_MODE_HIGHSPEED) {
			speedY = (int)SURVIVAL_MODE_HIGHSPEED;
		}
		// Other modes never auto-scroll; the board moves only through startStepBlackTile, yet the
		// recycling below still runs each tick.
		if (GameUtils.g_iGameMode != 0) {
			speedY = 0;
		}
		// Compound assignment narrows back to int, so speed 11 with a height scale of 1.5 moves
		// 16, not 16.5.
		speedY *= GameUtils.winScale.height;
		
		m_sFootSprite[0].setPosition(CGPoint.ccp(m_sFootSprite[0].getPosition().x, m_sFootSprite[0].getPosition().y-speedY));
		m_sFootSprite[1].setPosition(CGPoint.ccp(m_sFootSprite[1].getPosition().x, m_sFootSprite[1].getPosition().y-speedY));
		
		// In survival the feet scroll with the board, so if the player stops stepping the round
		// ends once they are 100 scaled units below the bottom.
		if (m_sFootSprite[0].getPosition().y < -100 * GameUtils.winScale.height) {
			this.gameEnd();
		}
		
		for (int i = m_aRedTile.size() - 1; i >= 0; i--) {
			CCSprite sprite = m_aRedTile.get(i);
			sprite.setPosition(CGPoint.ccp(sprite.getPosition().x, sprite.getPosition().y-speedY));
		}
		
		// Walks backwards so removing a print does not skip the next one.
		for (int i = m_aPrint.size() - 1; i >= 0; i--) {
			CCSprite sprite = m_aPrint.get(i);
			sprite.setPosition(CGPoint.ccp(sprite.getPosition().x, sprite.getPosition().y-speedY));
			
			if (sprite.getPosition().y < -200 * GameUtils.winScale.height)  {
				m_aPrint.remove(sprite);
				this.removeChild(sprite, true);
			}
		}
		
		for (int i = 0; i < m_aWhiteTile.size(); i++) {
			CCSprite sprite = m_aWhiteTile.get(i);
			sprite.setPosition(CGPoint.ccp(sprite.getPosition().x, sprite.getPosition().y - speedY));
			
			// A tile whose top edge passed 0 moves up 1398 = 6 × 233 scaled units, one full cycle
			// of the six rows, so the board repeats endlessly; in time mode this stops once the
			// finish row exists.
			if (sprite.getPosition().y < 0 && (GameUtils.g_iGameMode != 1 || m_bTimeModeEnd == false)) {
				//reposition
				sprite.setPosition(CGPoint.ccp(sprite.getPosition().x, sprite.getPosition().y + 1398 * GameUtils.winScale.height ));
				
				sprite.setOpacity(255);
			}
		}
		
		for (int i = 0; i < m_aBlackTile.size(); i++) {
			CCSprite sprite = m_aBlackTile.get(i);
			sprite.setPosition(CGPoint.ccp(sprite.getPosition().x, sprite.getPosition().y-speedY));
			
			if (sprite.getPosition().y < 0 && (GameUtils.g_iGameMode != 1 || m_bTimeModeEnd == false)) {
				//reposition
				
				int k = this.arc4random() % 4;
				
				//0~756 + 2
				float cx = 1 + 2 * (k + 1) + k * 189;
				
				sprite.setPosition(CGPoint.ccp(cx * GameUtils.winScale.width, sprite.getPosition().y + 1398 * GameUtils.winScale.height ));
				
				// Six black tiles cycle, so moving one up six rows raises its number by 6 and
				// keeps tags consecutive from bottom to top.
				sprite.setTag(sprite.getTag()+6);
				
				// Tag 50 is the last time-mode row: recycling stops and a red finish row is laid
				// over this tile's row.
				if (sprite.getTag() == TIME_MODE_LENGTH && GameUtils.g_iGameMode == 1) {
					//last black tile
					m_bTimeModeEnd = true;
					
					for (int j = 0; j < 4; j++) {
						//0~756 + 2
						float x = (j + 1) * 2 + 1 + j * 189;
						
						// Turns the black tile's screen y back into the 1024 - y design form used
						// by the createSprite calls, so the red row lines up with it.
						CCSprite redSprite = GameUtils.createSprite(this, "tileRed.png", x, 1024 - sprite.getPosition().y / GameUtils.winScale.height);
						// z-order 5 puts the red row above black tiles and prints.
						this.reorderChild(redSprite, 5);
						redSprite.setScaleX(sprite.getScaleX());
						redSprite.setScaleY(sprite.getScaleY());
						redSprite.setTag(-1);
						redSprite.setAnchorPoint(CGPoint.ccp(0, 1));
						m_aRedTile.add(redSprite);
					}
				}
				
				
				// Full opacity clears the 254 stepped marker so the recycled tile can be stepped
				// again.
				sprite.setOpacity(255);
			}
		}
	}
	
	/**
	 * Stops this layer's actions and scheduled callbacks so no further ticks run, then hands the
	 * result to a new GameOverScene: step count for survival and distance, elapsed seconds for
	 * time mode.
	 */
	public void gameEnd() {
		this.stopAllActions();
		this.unscheduleAllSelectors();
		
		CCScene scene = CCScene.node();
		GameOverScene layer = new GameOverScene();
		layer.setPosition(CGPoint.ccp(0, 0));
		
		if (GameUtils.g_iGameMode == 0) {
			layer.setSurvivalScore(m_iScore);
		}
		if (GameUtils.g_iGameMode == 1) {
			layer.setTimeScore(m_fPassedTime);
		}
		if (GameUtils.g_iGameMode == 2) {
			layer.setDistanceScore(m_iScore);
		}
		
		scene.addChild(layer);
		CCDirector.sharedDirector().replaceScene(scene);
		
	}
	
	/**
	 * Scheduled 0.5 s after the red finish row is touched; unscheduling itself first makes it fire
	 * once.
	 */
	public void onGameSuccess(float dt) {
		GameUtils.g_bGameSuccess = true;
		this.unschedule("onGameSuccess");
		this.gameEnd();
	}
	
	/**
	 * Checks the touch against tile lists in a fixed order: red, then black, then white in time
	 * and distance modes, and black then white in survival. Each black or red tile lies over a
	 * white tile in the same cell, so the first hit must decide the step.
	 */
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		// Converts the Android view point, origin top-left, into the GL space that bounding boxes
		// use.
		CGPoint touchLocation = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
		
		if (m_bStartedGame == false) {
			m_bStartedGame = true;
			if (GameUtils.g_iGameMode == 0) {
				this.schedule("updateGame", 0.01f);
			}
		}
		
		if (GameUtils.g_iGameMode == 0) {//survival
			for (int i = 0; i < m_aBlackTile.size(); i++) {
				CCSprite sprite = m_aBlackTile.get(i);
				
				if (CGRect.containsPoint(sprite.getBoundingBox(), touchLocation)) {
					
					//Check Tag
					if (sprite.getTag() != m_iCurrentStep + 1) {
						return true;
					}

					//already stepped tile
					if (sprite.getOpacity() == 254) {
						continue;
					} 

					//record current step
					m_iCurrentStep++;
					
					//print image
					CCSprite printSprite = GameUtils.createSprite(this, String.format("print%d.png", m_iCurrentStep % 2), ((sprite.getPosition().x+sprite.getBoundingBox().size.width/2)/GameUtils.winScale.width), 1024 - ((sprite.getPosition().y-sprite.getBoundingBox().size.height/2)/GameUtils.winScale.height));
					// The print sits at the tile's centre converted back to design coordinates;
					// z-order 2 draws it over tiles, and 90% scale leaves a rim of tile showing.
					this.reorderChild(printSprite, 2);
					printSprite.setScaleX(sprite.getScaleX() * 0.9f);
					printSprite.setScaleY(sprite.getScaleY() * 0.9f);
					
					m_aPrint.add(printSprite);
					
					//change sprite opacity
					sprite.setOpacity(254);
					
					//foot position, visible
					m_sFootSprite[0].setPosition(printSprite.getPosition());
					m_sFootSprite[1].setPosition(printSprite.getPosition());
					
					m_sFootSprite[0].setVisible(false);
					m_sFootSprite[1].setVisible(false);
					// Odd steps show shoe1 and print1, even steps shoe0 and print0.
					m_sFootSprite[m_iCurrentStep % 2].setVisible(true);
					
					//Logic
					m_iScore++;
					m_lbtScore.setString(String.format("%d", m_iScore));
					
					// Plays one of eight sound ids counting up from R.raw.sndstep0, chosen at
					// random.
					GameUtils.playEffect(R.raw.sndstep0+ (this.arc4random() % 8));
					
					return true;
				}
			}
			for (int i = 0; i < m_aWhiteTile.size(); i++) {
				CCSprite sprite = m_aWhiteTile.get(i);
				
				if (CGRect.containsPoint(sprite.getBoundingBox(), touchLocation)) {
					GameUtils.playEffect(R.raw.sndincorrect);
					
					// Touch and scrolling stop so the wrong tile's zoom plays undisturbed before
					// gameEnd.
					this.setIsTouchEnabled(false);
					this.unschedule("updateGame");
					sprite.setAnchorPoint(CGPoint.ccp(0.5f, 0.5f));
					// Moving the anchor to the centre would shift the sprite, so its position
					// moves by half its size to stay in place while it scales about its centre.
					sprite.setPosition(CGPoint.ccpAdd(sprite.getPosition(), CGPoint.ccp(sprite.getBoundingBox().size.width / 2, -sprite.getBoundingBox().size.height / 2)));
					// z-order 999 draws the zoomed tile over everything, labels included.
					this.reorderChild(sprite, 999);
			        // Doubles the tile over 0.5 s, waits 0.5 s, then calls gameEnd by name.
			        sprite.runAction(CCSequence.actions(
			        		CCScaleTo.action(0.5f, sprite.getScaleX() * 2.0f, sprite.getScaleY() * 2.0f), 
			        		CCDelayTime.action(0.5f), 
			        		CCCallFunc.action(this, "gameEnd")
			        ));

			        return true;
				}
			}
			// A touch that hits no tile is consumed and ignored.
			return true;
		} else {//time mode, distance mode
			// Red tiles are created only in time mode, so distance mode never matches here.
			for (int i = 0; i < m_aRedTile.size(); i++) {
				CCSprite sprite = m_aRedTile.get(i);
				
				if (CGRect.containsPoint(sprite.getBoundingBox(), touchLocation)) {
					//record current step
					m_iCurrentStep++;
					
					//print image
					CCSprite printSprite = GameUtils.createSprite(this, String.format("print%d.png", m_iCurrentStep % 2), ((sprite.getPosition().x+sprite.getBoundingBox().size.width/2)/GameUtils.winScale.width), 1024 - ((sprite.getPosition().y-sprite.getBoundingBox().size.height/2)/GameUtils.winScale.height));
					this.reorderChild(printSprite, 2);
					printSprite.setScaleX(sprite.getScaleX() * 0.9f);
					printSprite.setScaleY(sprite.getScaleY() * 0.9f);
					
					m_aPrint.add(printSprite);
					
					//change sprite opacity
					sprite.setOpacity(254);
					
					//foot position, visible
					m_sFootSprite[0].setPosition(printSprite.getPosition());
					m_sFootSprite[1].setPosition(printSprite.getPosition());
					
					m_sFootSprite[0].setVisible(false);
					m_sFootSprite[1].setVisible(false);
					m_sFootSprite[m_iCurrentStep % 2].setVisible(true);
					
					// Touch stays off and scrolling stops; the round ends through onGameSuccess,
					// and this step is not added to m_iScore.
					this.setIsTouchEnabled(false);
					
						this.unschedule("updateGame");
						this.schedule("onGameSuccess", 0.5f);
						
					return true;
				}
			}
			for (int i = 0; i < m_aBlackTile.size(); i++) {
				CCSprite sprite = m_aBlackTile.get(i);
				
				if (CGRect.containsPoint(sprite.getBoundingBox(), touchLocation)) {
					
					//Check Tag
					if (sprite.getTag() != m_iCurrentStep + 1) {
						return true;
					}
					
					if (sprite.getOpacity() == 254) {
						return true;
					} 

					//record current step
					m_iCurrentStep++;
					
					//print image
					CCSprite printSprite = GameUtils.createSprite(this, String.format("print%d.png", m_iCurrentStep % 2), ((sprite.getPosition().x+sprite.getBoundingBox().size.width/2)/GameUtils.winScale.width), 1024 - ((sprite.getPosition().y-sprite.getBoundingBox().size.height/2)/GameUtils.winScale.height));
					this.reorderChild(printSprite, 2);
					printSprite.setScaleX(sprite.getScaleX() * 0.9f);
					printSprite.setScaleY(sprite.getScaleY() * 0.9f);
					
					m_aPrint.add(printSprite);
					
					//change sprite opacity
					sprite.setOpacity(254);
					
					//foot position, visible
					m_sFootSprite[0].setPosition(printSprite.getPosition());
					m_sFootSprite[1].setPosition(printSprite.getPosition());
					
					m_sFootSprite[0].setVisible(false);
					m_sFootSprite[1].setVisible(false);
					m_sFootSprite[m_iCurrentStep % 2].setVisible(true);
					
					// Moves the board down one row so the next black tile comes to where the feet
					// stood; touch stays off until the move completes.
					startStepBlackTile();
					
					//Logic
					m_iScore++;
					m_lbtScore.setString(String.format("%d", m_iScore));
					
					GameUtils.playEffect(R.raw.sndstep0+ (this.arc4random() % 8));
					
					return true;
				}
			}
			for (int i = 0; i < m_aWhiteTile.size(); i++) {
				CCSprite sprite = m_aWhiteTile.get(i);

				if (CGRect.containsPoint(sprite.getBoundingBox(), touchLocation)) {
					GameUtils.playEffect(R.raw.sndincorrect);
					
					this.setIsTouchEnabled(false);
					this.unschedule("updateGame");
					sprite.setAnchorPoint(CGPoint.ccp(0.5f, 0.5f));
					sprite.setPosition(CGPoint.ccpAdd(sprite.getPosition(), CGPoint.ccp(sprite.getBoundingBox().size.width / 2, -sprite.getBoundingBox().size.height / 2)));
					this.reorderChild(sprite, 999);
			        sprite.runAction(CCSequence.actions(
			        		CCScaleTo.action(0.5f, sprite.getScaleX() * 2.0f, sprite.getScaleY() * 2.0f), 
			        		CCDelayTime.action(0.5f), 
			        		CCCallFunc.action(this, "gameEnd")
			        ));

			        // Stops at the first white tile hit so only one zoom runs.
			        break;
				}
			}
			return true;
		}
		
	}
	
	/**
	 * Shifts both feet and every sprite list down one 233-unit row; only the feet animate, over
	 * 0.05 s, while the rest jump at once. Touch stays off until endStepBlackTile fires 0.06 s
	 * later, just after the feet land, so another touch cannot step before positions settle.
	 */
	public void startStepBlackTile() {
		this.setIsTouchEnabled(false);
		
		//foot move
		m_sFootSprite[0].runAction(CCMoveBy.action(0.05f, CGPoint.ccp(0, -233*GameUtils.winScale.height)));
		m_sFootSprite[1].runAction(CCMoveBy.action(0.05f, CGPoint.ccp(0, -233*GameUtils.winScale.height)));
		
		
		for (int i = m_aPrint.size() - 1; i >= 0; i--) {
			CCSprite sprite = m_aPrint.get(i);
			sprite.setPosition(CGPoint.ccpAdd(sprite.getPosition(), CGPoint.ccp(0, -233*GameUtils.winScale.height)));
		}
		for (int i = 0; i < m_aWhiteTile.size(); i++) {
			CCSprite sprite = m_aWhiteTile.get(i);
			sprite.setPosition(CGPoint.ccpAdd(sprite.getPosition(), CGPoint.ccp(0, -233*GameUtils.winScale.height)));
		}
		for (int i = 0; i < m_aBlackTile.size(); i++) {
			CCSprite sprite = m_aBlackTile.get(i);
			sprite.setPosition(CGPoint.ccpAdd(sprite.getPosition(), CGPoint.ccp(0, -233*GameUtils.winScale.height)));
		}
		for (int i = 0; i < m_aRedTile.size(); i++) {
			CCSprite sprite = m_aRedTile.get(i);
			sprite.setPosition(CGPoint.ccpAdd(sprite.getPosition(), CGPoint.ccp(0, -233*GameUtils.winScale.height)));
		}
		
		this.schedule("endStepBlackTile", 0.06f);
		
	}
	
	public void endStepBlackTile(float dt) {
		
		// One-shot: unschedules itself before re-enabling touch.
		this.unschedule("endStepBlackTile");
		this.setIsTouchEnabled(true);
	}

}
