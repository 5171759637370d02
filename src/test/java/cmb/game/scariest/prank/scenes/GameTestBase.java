package cmb.game.scariest.prank.scenes;

import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import cmb.game.scariest.prank.PrankFever;
import cmb.game.scariest.prank.utils.GameUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGRect;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSoundPool;

/** Starts the game as the device would and plays it by touches on the engine's view. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    PrankFever activity;
    View view;

    @Before
    public void start() throws Exception {
        activity = Robolectric.buildActivity(PrankFever.class).setup().get();
        view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        sounds().clearPlayed();
    }

    static void idle(double seconds) {
        ShadowLooper.idleMainLooper((long) (seconds * 1000), TimeUnit.MILLISECONDS);
    }

    static CCNode layer() {
        CCScene scene = CCDirector.sharedDirector().getRunningScene();
        return scene.getChildren().get(0);
    }

    /** A touch down and up at a point in the engine's coordinates (origin bottom left). */
    void tap(float x, float y) {
        for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
            long now = SystemClock.uptimeMillis();
            MotionEvent event = MotionEvent.obtain(now, now, action, x, view.getHeight() - y, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    void tap(CCNode node) {
        CGRect box = node.getBoundingBox();
        tap(box.origin.x + box.size.width / 2, box.origin.y + box.size.height / 2);
    }

    /** The index-th item of the running layer's menu. */
    static CCNode button(int index) {
        for (CCNode child : layer().getChildren()) {
            if (child instanceof CCMenu) {
                return child.getChildren().get(index);
            }
        }
        throw new AssertionError("no menu");
    }

    static List<String> labels(CCNode layer) {
        List<String> texts = new ArrayList<String>();
        for (CCNode child : layer.getChildren()) {
            if (child instanceof CCLabel) {
                texts.add(((CCLabel) child).getString());
            }
        }
        return texts;
    }

    /** Picks the mode as SelectModeScene does, then taps the intro to start a round. */
    GameScene startMode(int mode) {
        GameUtils.g_iGameMode = mode;
        CCDirector.sharedDirector().replaceScene(IntroScene.scene());
        tap(10, 10);
        return (GameScene) layer();
    }

    static CCSprite tile(GameScene game, int step) {
        for (CCSprite tile : game.m_aBlackTile) {
            if (tile.getTag() == step) {
                return tile;
            }
        }
        throw new AssertionError("no tile " + step);
    }

    /** Taps a white tile in the row of the given black tile. */
    void missBeside(CCSprite black) {
        CGRect box = black.getBoundingBox();
        float x = box.origin.x + box.size.width / 2;
        tap(x < view.getWidth() / 2 ? x + view.getWidth() / 2 : x - view.getWidth() / 2, box.origin.y + box.size.height / 2);
    }

    /** Fails a survival round after the given number of steps and waits for the game-over screen. */
    GameOverScene failSurvival(int steps) {
        GameScene game = startMode(0);
        for (int step = 1; step <= steps; step++) {
            tap(tile(game, step));
        }
        missBeside(tile(game, steps + 1));
        idle(1.1);
        return (GameOverScene) layer();
    }

    static ShadowSoundPool sounds() throws Exception {
        Field pool = SoundEngine.class.getDeclaredField("soundPool");
        pool.setAccessible(true);
        return shadowOf((SoundPool) pool.get(SoundEngine.sharedEngine()));
    }
}
