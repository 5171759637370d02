/*
 * Plays rounds of all three modes by tapping tiles and checks scoring, scrolling, input locks and
 * how each mode ends: survival when the shoe leaves the bottom or a white tile is hit, time at the
 * red finish row, distance when 30 seconds run out.
 */
package cmb.game.scariest.prank.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cmb.game.scariest.prank.R;
import cmb.game.scariest.prank.utils.GameUtils;

import org.cocos2d.nodes.CCSprite;
import org.junit.Test;

public class PlayTest extends GameTestBase {

    boolean stepSoundPlayed() throws Exception {
        // Assumes the eight step sounds have consecutive resource ids starting at R.raw.sndstep0.
        for (int i = 0; i < 8; i++) {
            if (sounds().wasResourcePlayed(R.raw.sndstep0 + i)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void survivalStepsScoreAndScrollUntilTheShoeIsCarriedOffTheBottom() throws Exception {
        GameScene game = startMode(0);
        CCSprite first = tile(game, 1);
        float top = first.getPosition().y;
        idle(0.5);
        assertEquals(top, first.getPosition().y, 0);

        // The board stays still until this first step, which scores 1, drops the tile's opacity to
        // 254 and puts the visible foot at the newest print's x.
        tap(first);
        assertEquals("1", game.m_lbtScore.getString());
        assertEquals(254, first.getOpacity());
        CCSprite print = game.m_aPrint.get(game.m_aPrint.size() - 1);
        assertEquals(print.getPosition().x, game.m_sFootSprite[1].getPosition().x, 0);
        assertTrue(game.m_sFootSprite[1].getVisible());
        assertTrue(stepSoundPlayed());

        // From here the board scrolls down, and with no more steps the round ends within 3.5 s.
        idle(0.5);
        assertTrue(first.getPosition().y < top);
        idle(3);
        assertTrue(layer() instanceof GameOverScene);
    }

    @Test
    public void survivalIgnoresATileOutOfTurnAndAWhiteTileFails() throws Exception {
        GameScene game = startMode(0);
        // Tile 2 before tile 1 is ignored: no score, no step sound.
        tap(tile(game, 2));
        assertEquals("0", game.m_lbtScore.getString());
        assertFalse(stepSoundPlayed());

        missBeside(tile(game, 1));
        assertTrue(sounds().wasResourcePlayed(R.raw.sndincorrect));
        // After a miss, taps do nothing, and the game-over scene comes between 0.9 and 1.1 s
        // later.
        tap(tile(game, 1));
        assertEquals("0", game.m_lbtScore.getString());
        idle(0.9);
        assertSame(game, layer());
        idle(0.2);
        assertTrue(layer() instanceof GameOverScene);
        assertFalse(GameUtils.g_bGameSuccess);
    }

    @Test
    public void timeCountsUpAndTheRedRowAfterRow50EndsItAsASuccess() throws Exception {
        GameScene game = startMode(1);
        // 49 black tiles 0.1 s apart, then one of the four red tiles; success follows 0.4 to 0.6 s
        // later, and the time, over 4.9 s from the 49 gaps, shows in both scenes.
        for (int step = 1; step < 50; step++) {
            tap(tile(game, step));
            idle(0.1);
        }
        assertEquals(4, game.m_aRedTile.size());
        tap(game.m_aRedTile.get(0));
        idle(0.4);
        assertSame(game, layer());
        idle(0.2);
        assertTrue(layer() instanceof GameOverScene);
        assertTrue(GameUtils.g_bGameSuccess);
        assertEquals(game.m_fPassedTime, Float.parseFloat(game.m_lbtTime.getString()), 0.001);
        assertTrue(game.m_fPassedTime > 4.9f);
        assertEquals(String.format("STEP: %.3f", game.m_fPassedTime), labels(layer()).get(1));
    }

    @Test
    public void timeLocksInputDuringAStepAndAWhiteTileFails() {
        GameScene game = startMode(1);
        // A tap right after a step is ignored; after 0.1 s the next one counts.
        tap(tile(game, 1));
        tap(tile(game, 2));
        assertEquals(1, game.m_iCurrentStep);
        idle(0.1);
        tap(tile(game, 2));
        assertEquals(2, game.m_iCurrentStep);
        idle(0.1);
        missBeside(tile(game, 3));
        tap(tile(game, 3));
        assertEquals(2, game.m_iCurrentStep);
        idle(1.1);
        assertTrue(layer() instanceof GameOverScene);
        assertFalse(GameUtils.g_bGameSuccess);
    }

    @Test
    public void distanceCountsStepsWithNoFinishRowUntilThirtySecondsRunOut() throws Exception {
        GameScene game = startMode(2);
        // 50 steps take about 5 s; the round then ends between 29.8 and 30.1 s as a success with
        // the win sound, its label again without a colon.
        for (int step = 1; step <= 50; step++) {
            tap(tile(game, step));
            idle(0.1);
        }
        assertTrue(game.m_aRedTile.isEmpty());
        assertEquals("50", game.m_lbtScore.getString());
        idle(24.8);
        assertSame(game, layer());
        idle(0.3);
        assertTrue(layer() instanceof GameOverScene);
        assertTrue(GameUtils.g_bGameSuccess);
        assertTrue(labels(layer()).contains("STEP 50"));
        assertTrue(sounds().wasResourcePlayed(R.raw.sndwin));
    }
}
