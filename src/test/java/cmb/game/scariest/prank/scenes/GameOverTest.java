/*
 * Drives survival, time and distance rounds to the game-over screen through GameTestBase and
 * checks what GameOverScene shows, saves and submits: its labels, the best score per mode under
 * SCORE_<mode>, the leaderboard entry, its sounds, the ad counter and the overlay that fades
 * before its buttons answer.
 */
package cmb.game.scariest.prank.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cmb.game.scariest.prank.R;
import cmb.game.scariest.prank.utils.GameUtils;

import java.util.Arrays;
import java.util.List;

import org.cocos2d.nodes.CCSprite;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import play.games.Leaderboards;

public class GameOverTest extends GameTestBase {

    @Test
    public void failureShowsTheScoresKeepsAndSubmitsTheBestAndLaughs() throws Exception {
        // Two correct steps, then a miss; failSurvival has already waited 1.1 s for the scene to
        // appear.
        GameOverScene over = failSurvival(2);
        assertEquals(Arrays.asList("GAME OVER", "STEP: 2", "BEST: 2"), labels(over));
        assertEquals(2, GameUtils.getIntegerForKey("SCORE_0"));
        List<Long> board = Leaderboards.scores("survival");
        assertEquals(2L, (long) board.get(board.size() - 1));
        assertTrue(sounds().wasResourcePlayed(R.raw.sndlaugh0) || sounds().wasResourcePlayed(R.raw.sndlaugh1));
        assertFalse(sounds().wasResourcePlayed(R.raw.sndwin));

        // The overlay is the scene's last child: fully opaque at 3.8 s and gone by 5.1 s.
        CCSprite overlay = (CCSprite) over.getChildren().get(over.getChildren().size() - 1);
        idle(3.8);
        assertEquals(255, overlay.getOpacity());
        idle(1.3);
        assertEquals(0, overlay.getOpacity());
    }

    @Test
    public void adsShowOnEveryGameOverAndTheOthersOnEveryFifth() {
        failSurvival(0);
        failSurvival(0);
        // After two game overs, AppLovin was asked twice, Chartboost and RevMob once each, and ADS
        // holds 2; with ADS set to 5, the next scene asks Chartboost again.
        assertEquals(2, ShadowLog.getLogsForTag("AppLovin").size());
        assertEquals(1, ShadowLog.getLogsForTag("Chartboost").size());
        assertEquals(1, ShadowLog.getLogsForTag("RevMob").size());
        assertEquals(2, GameUtils.getIntegerForKey("ADS"));
        GameUtils.setIntegerForKey("ADS", 5);
        new GameOverScene();
        assertEquals(2, ShadowLog.getLogsForTag("Chartboost").size());
    }

    @Test
    public void buttonsAnswerOnlyOnceTheOverlayHasFadedThenRetryAndMenuWork() throws Exception {
        failSurvival(0);
        GameOverScene over = (GameOverScene) layer();
        // Taps at once and at 4.8 s leave the scene as it is; at 5.1 s item 0 plays the retry
        // sound and opens IntroScene with mode 0 kept, and later item 3 opens the main menu.
        tap(button(3));
        idle(4.8);
        tap(button(0));
        assertSame(over, layer());

        idle(0.3);
        tap(button(0));
        assertTrue(sounds().wasResourcePlayed(R.raw.sndretry));
        assertTrue(layer() instanceof IntroScene);
        assertEquals(0, GameUtils.g_iGameMode);

        failSurvival(0);
        idle(5.1);
        tap(button(3));
        assertTrue(layer() instanceof MainMenuScene);
    }

    @Test
    public void bestScoresKeepTheBetterPerModeAndFailureKeepsTheOld() {
        GameUtils.g_bGameSuccess = false;
        GameUtils.g_iGameMode = 0;
        // Survival saves even on failure and keeps the higher count, 5 over 3.
        new GameOverScene().setSurvivalScore(5);
        new GameOverScene().setSurvivalScore(3);
        assertEquals(5, GameUtils.getIntegerForKey("SCORE_0"));

        GameUtils.g_iGameMode = 1;
        GameOverScene noTime = new GameOverScene();
        noTime.setTimeScore(1);
        // A failed time round with no saved best shows a dash. A successful one keeps the lower
        // time: 12.5 stays against 20, 9 replaces it, and a later failure saves nothing, the best
        // printing with three decimals.
        assertTrue(labels(noTime).contains("BEST: -"));
        GameUtils.g_bGameSuccess = true;
        new GameOverScene().setTimeScore(12.5f);
        new GameOverScene().setTimeScore(20);
        assertEquals(12.5f, GameUtils.getFloatForKey("SCORE_1"), 0);
        new GameOverScene().setTimeScore(9);
        assertEquals(9f, GameUtils.getFloatForKey("SCORE_1"), 0);
        GameUtils.g_bGameSuccess = false;
        GameOverScene slowFail = new GameOverScene();
        slowFail.setTimeScore(1);
        assertEquals(9f, GameUtils.getFloatForKey("SCORE_1"), 0);
        assertTrue(labels(slowFail).contains("BEST: 9.000"));

        GameUtils.g_iGameMode = 2;
        GameUtils.g_bGameSuccess = true;
        // Distance success keeps the higher count, 7 over 4; a failed 30 is not saved, and this
        // label has no colon.
        new GameOverScene().setDistanceScore(7);
        new GameOverScene().setDistanceScore(4);
        GameUtils.g_bGameSuccess = false;
        GameOverScene distanceFail = new GameOverScene();
        distanceFail.setDistanceScore(30);
        assertEquals(7f, GameUtils.getFloatForKey("SCORE_2"), 0);
        assertTrue(labels(distanceFail).contains("BEST 7"));
    }
}
