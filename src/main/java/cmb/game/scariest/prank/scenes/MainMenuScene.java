/*
 * Builds the title screen: a full-screen background, a centred logo and a four-button menu whose
 * items slide in from the right one after another. scene() wraps a new layer in a scene for the
 * director. Each button names its handler as a string. Tapping one plays the click sound, then
 * either replaces the running scene with the mode-selection scene or hands off to a GameUtils
 * helper for the leaderboard, the more-apps view or the store page.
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

public class MainMenuScene extends CCLayer {
    
    public static CCScene scene()
    {
        CCScene scene = CCScene.node();
        MainMenuScene layer = new MainMenuScene();
        scene.addChild(layer);
        return scene;
    }
    
    MainMenuScene() {
        GameUtils.createBackground(this, "main_bg.png");
        // Design x 384 is half the 768-wide layout, so the logo is horizontally centred.
        GameUtils.createSprite(this, "mgLogoBig.png", 384, 350);
        
        // Design x 1536 is twice the layout width, so each button starts off the right edge. The
        // handler string must match a public method here that takes one Object, because the menu
        // item looks it up by name.
        CCMenuItemSprite btn1 = GameUtils.createButton("play", 1536, 620, this, "onClickStart");
        CCMenuItemSprite btn2 = GameUtils.createButton("scores", 1536, 720, this, "onClickScore");
        CCMenuItemSprite btn3 = GameUtils.createButton("more", 1536, 820, this, "onClickMore");
        CCMenuItemSprite btn4 = GameUtils.createButton("rate", 1536, 920, this, "onClickRate");
        
        CCMenu menu = CCMenu.menu(btn1, btn2, btn3, btn4);
        // Placing the menu at the origin makes the item positions act as screen coordinates.
        menu.setPosition(CGPoint.ccp(0, 0));
        addChild(menu);
        
        // Each slide lasts 0.5 s and the starts are staggered by 0.2 s, so the fourth button
        // arrives at 1.1 s. Only x changes; each button keeps its own y.
        btn1.runAction(CCMoveTo.action(0.5f, CGPoint.ccp(GameUtils.winSize.width / 2, btn1.getPosition().y)));
        btn2.runAction(CCSequence.actions(CCDelayTime.action(0.2f), CCMoveTo.action(0.5f, CGPoint.ccp(GameUtils.winSize.width / 2, btn2.getPosition().y))));
        btn3.runAction(CCSequence.actions(CCDelayTime.action(0.4f), CCMoveTo.action(0.5f, CGPoint.ccp(GameUtils.winSize.width / 2, btn3.getPosition().y))));
        btn4.runAction(CCSequence.actions(CCDelayTime.action(0.6f), CCMoveTo.action(0.5f, CGPoint.ccp(GameUtils.winSize.width / 2, btn4.getPosition().y))));
    }
    
    public void onClickStart(Object pSender)
    {
        GameUtils.FX_BTN();
        CCDirector.sharedDirector().replaceScene(SelectModeScene.scene());
    }
    
    public void onClickScore(Object pSender)
    {
        GameUtils.FX_BTN();
        GameUtils.showLeaderboard(GameUtils.g_iGameMode);
    }
    
    public void onClickRate(Object pSender)
    {
        GameUtils.FX_BTN();
        GameUtils.rateUs();
    } 
    
    public void onClickMore(Object pSender)
    {
        GameUtils.FX_BTN();
        GameUtils.moreGames();
    }
}
