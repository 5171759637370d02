/*
 * Builds the end-of-game layer, picking background, result overlay and sound from
 * GameUtils.g_bGameSuccess, and bumps a stored "ADS" run counter that decides when ads show. Eight
 * buttons stay untouchable until the overlay has waited and faded, after which enableMenu turns
 * touch on. The set...Score methods draw the result labels, keep the best score under "SCORE_"
 * plus the game mode and set m_iScore. Share buttons first write a PNG of the GL frame buffer to
 * external storage, then pass m_iScore to a share helper.
 */
package cmb.game.scariest.prank.scenes;

import android.graphics.Bitmap;
import android.os.Environment;

import cmb.game.scariest.prank.R;
import cmb.game.scariest.prank.utils.GameUtils;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCFadeTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

public class GameOverScene extends CCLayer
{
    /**
     * Kept as a field so enableMenu can switch touch back on after the overlay fades.
     */
    CCMenu menu;
    /**
     * Passed to the share helpers; it stays 0 unless a set...Score method ran its success path,
     * and setTimeScore truncates it, so 8.7 becomes 8.
     */
    int m_iScore;
    
    public static CCScene scene() 
    {
        CCScene scene = CCScene.node();
        GameOverScene layer = new GameOverScene();
        scene.addChild(layer);
        return scene;
    }
    
    /**
     * createScene runs first so buttons and overlay exist before ads or sounds start.
     */
    public GameOverScene()
    {
        createScene();
        
        // ads
        int runCnt = GameUtils.getIntegerForKey("ADS");
               
        GameUtils.setIntegerForKey("ADS", (runCnt + 1));
        GameUtils.showApplovinAds();

        // The count is read before the increment, so showADS fires on stored counts 0, 5, 10 and
        // so on, while showApplovinAds runs on every visit.
        if (runCnt%5 == 0){
        	GameUtils.showADS();   
        }
        // end of ads
        
	if(GameUtils.g_bGameSuccess){
		GameUtils.playEffect(R.raw.sndwin);			
	}
	else{
		// one of two consecutive raw sound resources, picked at random
		GameUtils.playEffect(R.raw.sndlaugh0 + (int) (Math.random() * 2.0));
	}               
    }
    
    public void createScene()
    {
	if(GameUtils.g_bGameSuccess)
		GameUtils.createBackground(this, "mgBackgroundBlue.png");
	else
		GameUtils.createBackground(this, "mgBackgroundPink.png");
	
        // Five buttons sit in a column at x 384, y 420 to 820 in steps of 100 (retry, scores,
        // menu, rate, more), and the share row sits at y 950.
        CCMenuItemSprite m_mRetry = GameUtils.createButton("retry", 384,420, this, "onClickRetry");
        CCMenuItemSprite m_mMore = GameUtils.createButton("more", 384,820, this, "onClickMore");
        CCMenuItemSprite m_mRate = GameUtils.createButton("rate", 384,720, this, "onClickRate");
        CCMenuItemSprite m_mScore = GameUtils.createButton("scores", 384,520, this, "onClickScore");
        CCMenuItemSprite m_mMenu = GameUtils.createButton("menu", 384,620, this, "onClickMenu");
        CCMenuItemSprite m_mFB = GameUtils.createButton("fb", 192,950, this, "onClickFB");
        CCMenuItemSprite m_mTW = GameUtils.createButton("tw", 384,950, this, "onClickTW");
        CCMenuItemSprite m_mML = GameUtils.createButton("email", 576,950, this, "onClickMail");

        menu = CCMenu.menu(m_mRetry, m_mMore, m_mRate, m_mMenu, m_mScore, m_mFB, m_mTW, m_mML);
        // Putting the menu at the origin makes the item coordinates above work as layer
        // coordinates.
        menu.setPosition(CGPoint.ccp( 0,0 ) );
         
        addChild(menu);
        
        CCSprite sprite = null;
		if(GameUtils.g_bGameSuccess)
			sprite = GameUtils.createBackground(this, "success.png");
		else
			sprite = GameUtils.createBackground(this, "fail.png");
		
		// Z order 99 lifts the overlay above the menu and the background added before it.
		this.reorderChild(sprite, 99);
		// Waits 4 s, fades opacity to 0 over 1 s, then calls enableMenu, so buttons respond about
		// 5 s after the scene is built.
		sprite.runAction(CCSequence.actions(CCDelayTime.action(4.0f), CCFadeTo.action(1.0f, 0), CCCallFunc.action(this, "enableMenu")));
		
		menu.setIsTouchEnabled(false);
    }
    
    /**
     * Higher is better: with a stored 12 and a score of 15, 15 is saved and submitted, and the
     * labels read STEP 15 and BEST 15.
     */
    public void setSurvivalScore(int score)
    {
        int maxScore = GameUtils.getIntegerForKey("SCORE_"+GameUtils.g_iGameMode);
        if(maxScore < score)
                maxScore = score;
        GameUtils.setIntegerForKey("SCORE_" + GameUtils.g_iGameMode, maxScore);
        GameUtils.submitScore(maxScore);
        
        m_iScore = score;
        GameUtils.createLabel(this, "GAME OVER", 384,160, 90, ccColor3B.ccc3(0xff,0xff,0xff));
        GameUtils.createLabel(this, "STEP: "+ score, 384,260, 60, ccColor3B.ccc3(0xfa,0xec,0x06));
        GameUtils.createLabel(this, "BEST: "+ maxScore, 384,330, 60, ccColor3B.ccc3(0x00,0xff,0x00));
    }
    
    /**
     * Lower is better, and a stored 0 means no best yet, so 10000 stands in for it. Only a success
     * updates the store: stored 0 and a time of 8.5 saves 8.5. A failure shows the old best, or
     * "BEST: -" if none.
     */
    public void setTimeScore(float score)
    {
            float minScore = GameUtils.getFloatForKey("SCORE_"+GameUtils.g_iGameMode);
            if(minScore == 0)
                minScore = 10000;
            GameUtils.createLabel(this, "GAME OVER", 384,160, 90, ccColor3B.ccc3(0xff,0xff,0xff));
            if(GameUtils.g_bGameSuccess)
            {
                    if(minScore > score)
                            minScore = score;
                    
                    GameUtils.setFloatForKey("SCORE_"+GameUtils.g_iGameMode, minScore);
                    GameUtils.submitScore((int)minScore);
                    
                    m_iScore = (int)score;
                    
                    GameUtils.createLabel(this, String.format("STEP: %.3f", score), 384,260, 60, ccColor3B.ccc3(0xfa,0xec,0x06));
                    GameUtils.createLabel(this, String.format("BEST: %.3f", minScore), 384,330, 60, ccColor3B.ccc3(0x00,0xff,0x00));
            }
            else
            {
                    if(minScore != 10000)
                            GameUtils.createLabel(this, String.format("BEST: %.3f", minScore), 384,260, 60, ccColor3B.ccc3(0x00,0xff,0x00));
                    else
                            GameUtils.createLabel(this, "BEST: -", 384,260, 60, ccColor3B.ccc3(0x00,0xff,0x00));
                     }
    }
    
    public void setDistanceScore(int score)
    {
            // The best is stored as a float and truncated here. Only a success can raise it, and a
            // failure shows just the stored best in a smaller font.
            int maxScore = (int)GameUtils.getFloatForKey("SCORE_"+GameUtils.g_iGameMode);
            GameUtils.createLabel(this, "GAME OVER", 384,140, 90, ccColor3B.ccc3(0xff,0xff,0xff));

            if(GameUtils.g_bGameSuccess)
            {
                    if(maxScore < score)
                            maxScore = score;
                    
                    GameUtils.setFloatForKey("SCORE_"+GameUtils.g_iGameMode, maxScore);
                    
                    m_iScore = score;
                    
                    GameUtils.submitScore(maxScore);
                    
                    GameUtils.createLabel(this, "STEP " + score, 384,240, 60, ccColor3B.ccc3(0xfa,0xec,0x06));
                    GameUtils.createLabel(this, "BEST " + maxScore, 384,320, 60, ccColor3B.ccc3(0x00,0xff,0x00));
            }
            else
            {
                    GameUtils.createLabel(this, String.format("BEST %d", maxScore), 384,260, 48, ccColor3B.ccc3(0x00,0xff,0x00));
            }
    }
    
    public void onClickRetry(Object pSender)
    {
        GameUtils.playEffect(R.raw.sndretry);
		// Retry goes to IntroScene, not straight into play.
		CCDirector.sharedDirector().replaceScene(IntroScene.scene());
    }
    
    public void onClickMore(Object pSender)
    {
    	GameUtils.FX_BTN();
        GameUtils.moreGames();
    }
    
    public void onClickRate(Object pSender)
    {
        GameUtils.playEffect(R.raw.sndwin);
    	GameUtils.FX_BTN();
        GameUtils.rateUs();
    }
    
    public void onClickScore(Object pSender)
    {
        GameUtils.playEffect(R.raw.sndscores);
        GameUtils.showLeaderboard(GameUtils.g_iGameMode);
    }
    
    public void onClickMenu(Object pSender)
    {
    	GameUtils.FX_BTN();
        CCDirector.sharedDirector().replaceScene(MainMenuScene.scene());
    }
    
    public void onClickFB(Object pSender)
    {
    	GameUtils.FX_BTN();
		// The whole window is captured from the origin and written as screenshot.png before the
		// share call, overwriting any earlier capture.
		SavePNG(0, 0, (int)GameUtils.winSize.width, (int)GameUtils.winSize.height, "/screenshot.png", CCDirector.gl);
        GameUtils.shareFacebook(m_iScore);
    }
    
    public void onClickTW(Object pSender)
    {
    	GameUtils.FX_BTN();
		SavePNG(0, 0, (int)GameUtils.winSize.width, (int)GameUtils.winSize.height, "/screenshot.png", CCDirector.gl);
        GameUtils.shareTwitter(m_iScore);
    }
    
    public void onClickMail(Object pSender)
    {
    	GameUtils.FX_BTN();
		SavePNG(0, 0, (int)GameUtils.winSize.width, (int)GameUtils.winSize.height, "/screenshot.png", CCDirector.gl);
        GameUtils.shareEmail(m_iScore);
    }
    
    /**
     * Called by the CCCallFunc at the end of the overlay's action sequence.
     */
    public void enableMenu()
    {
    	menu.setIsTouchEnabled(true);
    }
    
      // reads the frame buffer, swaps red/blue and flips it vertically
      Bitmap SavePixels(int x, int y, int w, int h, GL10 gl)
      {
          // Two full-screen int arrays are allocated on each capture: one for raw GL output, one
          // for the reordered Bitmap pixels.
          int b[]=new int[w*h];
          int bt[]=new int[w*h];
          
          IntBuffer ib=IntBuffer.wrap(b);
          ib.position(0);
          gl.glReadPixels(x, y, w, h, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, ib);
 
          for(int i=0, k=0; i<h; i++, k++)
          {
              for(int j=0; j<w; j++)
              {
                  int pix=b[i*w+j];
                  // Bits 16 to 23 and 0 to 7 trade places while alpha and green stay: 0x11223344
                  // becomes 0x11443322.
                  int pb=(pix>>16)&0xff;
                  int pr=(pix<<16)&0x00ff0000;
                  int pix1=(pix&0xff00ff00) | pr | pb;
                  // GL rows start at the bottom and Bitmap rows at the top, so row i goes to row
                  // h-1-i; k always equals i.
                  bt[(h-k-1)*w+j]=pix1;
              }
          }
 
          Bitmap sb=Bitmap.createBitmap(bt, w, h, Bitmap.Config.ARGB_8888);
          return sb;
      } 

      void SavePNG(int x, int y, int w, int h, String name, GL10 gl)
      {
          Bitmap bmp = SavePixels(x, y, w, h, gl);
          try 
          {
              // name must begin with a slash, because it is appended straight to the storage path.
              // If the file can't be opened, the error is printed and nothing is written.
              FileOutputStream fos = new FileOutputStream(Environment.getExternalStorageDirectory().toString() + name);
              // PNG is lossless, so the quality value of 100 has no effect.
              bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
              // Flush and close each get their own try, so close still runs when flush fails.
              try 
              {
                  fos.flush();
              }
              catch (IOException e)
              {
                  e.printStackTrace();
              }
              try 
              {
                  fos.close();
              } 
              catch (IOException e) 
              {
                  e.printStackTrace();
              }
          }
          catch (FileNotFoundException e) 
          {
              e.printStackTrace();
          }
      }
}
