/*
 * Hosts the game in a single activity: it puts a cocos2d GL view on screen, attaches the shared
 * director to it, sets up GameUtils and runs SplashScene, then passes pause, resume and destroy on
 * to that director. The two public methods send leaderboard calls for the current game mode.
 */
package cmb.game.scariest.prank;

import android.app.Activity;
import android.os.Bundle;

import cmb.game.scariest.prank.scenes.SplashScene;
import cmb.game.scariest.prank.utils.GameUtils;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;

import play.games.Leaderboards;

/**
 * The start: shows the engine's view, runs SplashScene and keeps the director in step with the
 * activity. Each game mode has its own leaderboard.
 */
public class PrankFever extends Activity {
	/**
	 * Indexed by GameUtils.g_iGameMode, so modes 0, 1 and 2 map to these three names in order; any
	 * other mode value throws when a leaderboard call is made.
	 */
	static final String[] LEADERBOARDS = { "survival", "time", "distance" };
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		CCGLSurfaceView glSurfaceView = new CCGLSurfaceView(this);
		setContentView(glSurfaceView);
		CCDirector.sharedDirector().attachInView(glSurfaceView);
		
		GameUtils.initParameters(this);
		CCDirector.sharedDirector().runWithScene(SplashScene.scene());
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		CCDirector.sharedDirector().pause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		CCDirector.sharedDirector().resume();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		CCDirector.sharedDirector().end();
	}
	
	public void onShowLeaderboard() {
		Leaderboards.show(LEADERBOARDS[GameUtils.g_iGameMode]);
	}
	
	public void onSubmitScore(int score) {
		Leaderboards.submitScore(LEADERBOARDS[GameUtils.g_iGameMode], score);
	}
}
