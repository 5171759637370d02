/*
 * Walks the menus through real touches: from the main menu to mode selection and back, each mode's
 * intro and the start of its round, and the toggle button helper from GameUtils.
 */
package cmb.game.scariest.prank.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cmb.game.scariest.prank.R;
import cmb.game.scariest.prank.utils.GameUtils;

import java.util.Arrays;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenuItemToggle;
import org.cocos2d.nodes.CCDirector;
import org.junit.Test;

public class MenusTest extends GameTestBase {

    @Test
    public void playOpensModeSelectAndItsMenuButtonGoesBack() throws Exception {
        // 3.1 s of splash plus 1.2 s for the main menu's buttons to slide in; the tap at (5, 5)
        // hits no button and plays no click.
        idle(3.1 + 1.2);
        tap(5, 5);
        assertTrue(layer() instanceof MainMenuScene);
        assertFalse(sounds().wasResourcePlayed(R.raw.sndbuttonclass1));

        tap(button(0));
        assertTrue(layer() instanceof SelectModeScene);
        assertEquals(Arrays.asList("SELECT GAME MODE!"), labels(layer()));
        assertTrue(sounds().wasResourcePlayed(R.raw.sndbuttonclass1));

        idle(1.2);
        tap(button(3));
        assertTrue(layer() instanceof MainMenuScene);
        // The main menu is built anew, so its buttons start past the right edge again.
        assertTrue(button(0).getPosition().x > view.getWidth());
    }

    @Test
    public void eachModeSetsItsNumberAndIntroAndATapStartsTheRound() {
        // Each intro must show its mode's line; a tap anywhere, here at (300, 20), then starts
        // GameScene.
        String[] lines = { "HOW LONG CAN YOU SURVIVE?", "HOW FAST CAN YOU GOAL", "TAKE IN 30 SECONDS?" };
        for (int mode = 0; mode < 3; mode++) {
            CCDirector.sharedDirector().replaceScene(SelectModeScene.scene());
            idle(1.2);
            tap(button(mode));
            assertEquals(mode, GameUtils.g_iGameMode);
            assertTrue(layer() instanceof IntroScene);
            assertTrue(labels(layer()).contains(lines[mode]));
            assertTrue(labels(layer()).contains("TAP ANYWHERE TO START!"));
            tap(300, 20);
            assertTrue(layer() instanceof GameScene);
        }
    }

    public static class ToggleTarget extends CCLayer {
        int calls;

        public void onToggle(Object sender) {
            calls++;
        }
    }

    @Test
    public void toggleButtonFlipsItsStateAndCallsItsSelector() {
        ToggleTarget target = new ToggleTarget();
        layer().addChild(target);
        // Each tap flips the selected index between 0 and 1 and calls onToggle on the target, so
        // two taps end at index 0 with two calls.
        CCMenuItemToggle toggle = GameUtils.createToggleButton("sound", 384, 512, target, "onToggle");
        tap(toggle);
        assertEquals(1, toggle.getSelectedIndex());
        tap(toggle);
        assertEquals(0, toggle.getSelectedIndex());
        assertEquals(2, target.calls);
    }
}
