package cmb.game.scariest.prank.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest extends GameTestBase {

    @Test
    public void splashThenMainMenuWithButtonsSlidIn() {
        assertTrue(layer() instanceof SplashScene);
        idle(2.9);
        assertTrue(layer() instanceof SplashScene);
        idle(0.2);
        assertTrue(layer() instanceof MainMenuScene);
        idle(1.2);
        System.out.println("view " + view.getWidth() + "x" + view.getHeight());
        for (int i = 0; i < 4; i++) {
            System.out.println(button(i).getBoundingBox().origin.x + " " + button(i).getBoundingBox().size.width + " " + button(i).getPosition().y);
            assertEquals(view.getWidth() / 2f, button(i).getPosition().x, 0.01);
        }
    }
}
