/*
 * Stand-in for the sign-in game service's leaderboards (see README): it keeps the scores sent
 * to each board and, when a board is shown, logs its scores.
 */
package play.games;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Leaderboards {
    private static final Map<String, List<Long>> boards = new HashMap<String, List<Long>>();

    public static void submitScore(String board, long score) {
        scores(board).add(score);
    }

    public static List<Long> scores(String board) {
        return boards.computeIfAbsent(board, name -> new ArrayList<Long>());
    }

    public static void show(String board) {
        Log.i("Leaderboards", board + ": " + scores(board));
    }
}
