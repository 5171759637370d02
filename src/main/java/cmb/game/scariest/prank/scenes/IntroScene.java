/*
 * Shows the rules for the current game mode over a background and starts a GameScene on the first
 * touch.
 */
package cmb.game.scariest.prank.scenes;

import android.view.MotionEvent;

import cmb.game.scariest.prank.utils.GameUtils;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.ccColor3B;

public class IntroScene extends CCLayer 
{
	public static CCScene scene() {
		CCScene scene = CCScene.node();
		IntroScene layer = new IntroScene();
		scene.addChild(layer);
		return scene;
	}

	/**
	 * Package-private, so code outside this package gets the layer through scene().
	 */
	IntroScene() {
		this.setIsTouchEnabled(true);
		
		GameUtils.createBackground(this, "main_bg.png");
		
		// Modes 0 and 1 each get a two-line prompt; default covers mode 2 and any other value with
		// the 30-second step prompt.
		switch (GameUtils.g_iGameMode) {
		case 0://Survival
			GameUtils.createLabel(this, "HOW LONG CAN YOU SURVIVE?",	384, 400, 48, ccColor3B.ccc3(250, 236, 6));
			GameUtils.createLabel(this, "DON'T STEP ON THE BLACK TILES", 		384, 450, 48, ccColor3B.ccc3(255, 255, 255));
			break;
		case 1://Time
			GameUtils.createLabel(this, "HOW FAST CAN YOU GOAL", 		384, 400, 48, ccColor3B.ccc3(250, 236, 6));
			GameUtils.createLabel(this, "DON'T STEP ON THE BLACK TILES", 		384, 450, 48, ccColor3B.ccc3(255, 255, 255));
			break;
		default://Distance
			GameUtils.createLabel(this, "HOW MANY STEPS CAN YOU",	384, 400, 48, ccColor3B.ccc3(250, 236, 6));
			GameUtils.createLabel(this, "TAKE IN 30 SECONDS?",	384, 450, 48, ccColor3B.ccc3(250, 236, 6));
			GameUtils.createLabel(this, "DON'T STEP ON THE BLACK TILES", 		384, 500, 48, ccColor3B.ccc3(255, 255, 255));
			break;
		}
		
		GameUtils.createLabel(this, "TAP ANYWHERE TO START!",		384, 820, 48, ccColor3B.ccc3(63, 231, 19));
		
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		
		// Any touch anywhere replaces this scene with a fresh GameScene, which reads the same
		// g_iGameMode.
		CCDirector.sharedDirector().replaceScene(GameScene.scene());
		
		return true;
	}
}
