/*
 * Taps the main-menu and game-over buttons that reach outside the game and checks, through logs
 * and Robolectric's shadows, that they reach the leaderboard, the Chartboost stub, the store page
 * and the share intent.
 */
package cmb.game.scariest.prank.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;

import cmb.game.scariest.prank.utils.GameUtils;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;

public class ServicesTest extends GameTestBase {

    void toMainMenu() {
        // 3.1 s of splash plus 1.2 s while the menu buttons slide in.
        idle(3.1 + 1.2);
    }

    @Test
    public void scoresShowTheCurrentModesLeaderboard() {
        GameUtils.g_iGameMode = 1;
        toMainMenu();
        tap(button(1));
        // The leaderboard name follows the mode set before the menu, here 1 for time.
        assertTrue(ShadowLog.getLogsForTag("Leaderboards").get(0).msg.startsWith("time: "));
    }

    @Test
    public void moreAsksChartboostForItsMoreAppsPage() {
        toMainMenu();
        tap(button(2));
        assertEquals("showMoreApps", ShadowLog.getLogsForTag("Chartboost").get(0).msg);
    }

    @Test
    public void rateOpensTheStoreOrTheWebPageWhenNoStoreAppTakesIt() {
        toMainMenu();
        tap(button(3));
        ShadowActivity shadow = shadowOf(activity);
        // Without activity checks, Robolectric records any started intent, so the market link goes
        // out as it is.
        assertEquals("market://details?id=cmb.game.scariest.prank", shadow.getNextStartedActivity().getDataString());

        Uri web = Uri.parse("https://play.google.com/store/apps/details?id=cmb.game.scariest.prank");
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), new ResolveInfo());
        // With checks on, an intent that no activity resolves makes startActivity throw, so the
        // market link fails and the game falls back to the web address, the only intent
        // registered.
        shadowOf(activity.getApplication()).checkActivities(true);
        tap(button(3));
        assertEquals(web, shadow.getNextStartedActivity().getData());
    }

    @Test
    public void shareWritesTheScreenshotAndSendsItToTheMatchingAppOnly() throws Exception {
        ComponentName facebook = new ComponentName("com.facebook.katana", "com.facebook.composer.ShareActivity");
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        // One app that takes a PNG sent with ACTION_SEND, for share button 5 to find.
        packages.addActivityIfNotPresent(facebook);
        packages.addIntentFilterForActivity(facebook, new IntentFilter(Intent.ACTION_SEND, "image/png"));

        failSurvival(1);
        idle(5.1);
        tap(button(5));
        File screenshot = new File(Environment.getExternalStorageDirectory(), "screenshot.png");
        assertTrue(screenshot.length() > 0);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(facebook, sent.getComponent());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith("BEAT MY SCORE 1 "));
        assertEquals(screenshot, new File(((Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()));

        // Button 6 finds no matching app and starts nothing.
        tap(button(6));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
