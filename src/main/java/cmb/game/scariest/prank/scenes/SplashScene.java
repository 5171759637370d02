/*
 * Shows the splash image for three seconds, then replaces itself with the main menu. The
 * constructor schedules startGame by name at a 3-second interval, and startGame unschedules itself
 * first so that it fires only once.
 */
package cmb.game.scariest.prank.scenes;

import cmb.game.scariest.prank.utils.GameUtils;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;

public class SplashScene extends CCLayer {
    
    public static CCScene scene()
    {
        CCScene scene = CCScene.node();
        SplashScene layer = new SplashScene();
        scene.addChild(layer);
        return scene;
    }
    
    SplashScene() {
        GameUtils.createBackground(this, "splash.png");
        schedule("startGame", 3);
    }
    
    public void startGame(float dt) {
        unschedule("startGame");
        CCDirector.sharedDirector().replaceScene(MainMenuScene.scene());
    }
}
