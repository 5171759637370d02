/*
 * Shows the game-mode chooser: a background, a yellow title label and four buttons that slide in
 * from the right the same way as on the title screen. Three of the buttons store a mode number (0,
 * 1 or 2) in the shared GameUtils.g_iGameMode and then replace the scene with IntroScene. The
 * fourth returns to the main menu without touching the mode. The stored mode is the only state
 * these handlers pass on.
 */
package cmb.game.scariest.prank.scenes;

import cmb.game.scariest.prank.utils.GameUtils;

import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

public class SelectModeScene extends CCLayer {
    
    public static CCScene scene()
    {
        CCScene scene = CCScene.node();
        SelectModeScene layer = new SelectModeScene();
        scene.addChild(layer);
        return scene;
    }
    
    SelectModeScene() {
        GameUtils.createBackground(this, "main_bg.png");
        
        // Design point (384, 230) is horizontally centred and measured from the top. The 68 font
        // size is multiplied by the width ratio.
        GameUtils.createLabel(this, "SELECT GAME MODE!", 384, 230, 68, ccColor3B.ccc3(250, 236, 6));
        
        // Rows are 100 design units apart, and every button starts off-screen at design x 1536.
        CCMenuItemSprite btn1 = GameUtils.createButton("survival", 1536, 550, this, "onClickSurvival");
        CCMenuItemSprite btn2 = GameUtils.createButton("time", 1536, 650, this, "onClickTime");
        CCMenuItemSprite btn3 = GameUtils.createButton("distance", 1536, 750, this, "onClickDistance");
        CCMenuItemSprite btn4 = GameUtils.createButton("menu", 1536, 850, this, "onClickMenu");
        
        CCMenu menu = CCMenu.menu(btn1, btn2, btn3, btn4);
        menu.setPosition(CGPoint.ccp(0, 0));
        addChild(menu);
        
        // These actions slide each button to the screen centre in 0.5 s, with starts delayed by 0,
        // 0.2, 0.4 and 0.6 s.
        btn1.runAction(CCMoveTo.action(0.5f, CGPoint.ccp(GameUtils.winSize.width / 2, btn1.getPosition().y)));
        btn2.runAction(CCSequence.actions(CCDelayTime.action(0.2f), CCMoveTo.action(0.5f, CGPoint.ccp(GameUtils.winSize.width / 2, btn2.getPosition().y))));
        btn3.runAction(CCSequence.actions(CCDelayTime.action(0.4f), CCMoveTo.action(0.5f, CGPoint.ccp(GameUtils.winSize.width / 2, btn3.getPosition().y))));
        btn4.runAction(CCSequence.actions(CCDelayTime.action(0.6f), CCMoveTo.action(0.5f, CGPoint.ccp(GameUtils.winSize.width / 2, btn4.getPosition().y))));
    }
    
    public void onClickSurvival(Object pSender)
    {
    	GameUtils.FX_BTN();
    	// The mode is assigned before IntroScene.scene() builds the next scene, so anything that
    	// reads it during that construction sees the new value.
    	GameUtils.g_iGameMode = 0;
    	CCDirector.sharedDirector().replaceScene(IntroScene.scene());
    }
    
    public void onClickTime(Object pSender)
    {
    	GameUtils.FX_BTN();
    	GameUtils.g_iGameMode = 1;
    	CCDirector.sharedDirector().replaceScene(IntroScene.scene());
    }
    
    public void onClickDistance(Object pSender)
    {
    	GameUtils.FX_BTN();
    	GameUtils.g_iGameMode = 2;
    	CCDirector.sharedDirector().replaceScene(IntroScene.scene());
    }
    
    public void onClickMenu(Object pSender)
    {
    	GameUtils.FX_BTN();
    	// This leaves g_iGameMode at whatever it last held.
    	CCDirector.sharedDirector().replaceScene(MainMenuScene.scene());
    }
}
