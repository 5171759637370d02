/*
 * Checks the opening: SplashScene holds for between 2.9 and 3.1 s, then MainMenuScene starts with
 * its buttons past the right edge, and 1.2 s later all four stand at the horizontal centre.
 */
package cmb.game.scariest.prank.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest extends GameTestBase {

    @Test
    public void splashThenMainMenuWithItsButtonsSlidToTheCentre() {
        assertTrue(layer() instanceof SplashScene);
        idle(2.9);
        assertTrue(layer() instanceof SplashScene);
        idle(0.2);
        assertTrue(layer() instanceof MainMenuScene);
        assertTrue(button(3).getPosition().x > view.getWidth());
        idle(1.2);
        for (int i = 0; i < 4; i++) {
            assertEquals(view.getWidth() / 2f, button(i).getPosition().x, 0.01);
        }
    }
}
