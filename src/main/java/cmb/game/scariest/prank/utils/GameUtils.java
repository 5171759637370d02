/*
 * Holds the game's shared static state and helpers: screen size and scale, score, sound flags, the
 * selected mode, the host activity and its preferences. initParameters must run first, because the
 * layout helpers read winScale, the preference helpers use preference and editor, and the platform
 * helpers call mainActivity. The layout helpers map a 768x1024 design layout, with y measured from
 * the top, onto the real screen and attach the resulting nodes to a target. The ad, leaderboard,
 * rating, score and share helpers each post a Runnable to the activity's UI thread, so they can be
 * called from any thread.
 */
package cmb.game.scariest.prank.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.util.DisplayMetrics;

import cmb.game.scariest.prank.PrankFever;
import cmb.game.scariest.prank.R;

import com.applovin.adview.AppLovinInterstitialAd;
import com.chartboost.sdk.Chartboost;
import com.revmob.RevMob;

import java.util.List;

import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.menus.CCMenuItemToggle;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class GameUtils {
	/**
	 * Real screen size in pixels, set by initParameters and zero before that.
	 */
	public static CGSize winSize;
	/**
	 * Per-axis ratio of the screen to the 768x1024 design layout. For example, a 1080x1920 screen
	 * gives 1.40625 by 1.875.
	 */
	public static CGSize winScale;
	
	public static int score;	
	public static boolean isMusic;
	public static boolean isSound;
	
	/**
	 * Mode chosen on the selection screen, stored there as 0, 1 or 2.
	 */
	public static int g_iGameMode = 0;	
	public static boolean g_bGameSuccess = false;
	
	public static PrankFever mainActivity;
	public static SharedPreferences preference;
	/**
	 * A single editor is shared by every setter, and each setter commits straight away.
	 */
	public static SharedPreferences.Editor editor;
	
	static {		
		// Sizes are zero until initParameters runs, so any node built before then gets scale 0 and
		// sits at the origin.
		winSize = CGSize.zero();
		winScale = CGSize.zero();
		
		score  = 0;
		isMusic = true;
		isSound = true;
		
		mainActivity = null;
		preference = null;
		editor = null;
	}
	
	public static void initParameters(PrankFever activity)
	{
		mainActivity = activity;
		// These preferences belong to this activity only.
		preference = mainActivity.getPreferences(Context.MODE_PRIVATE);
		editor = preference.edit();
		
		DisplayMetrics dm = new DisplayMetrics();
		mainActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		winSize = CGSize.make(dm.widthPixels, dm.heightPixels);
		// scale factors relative to the 768x1024 design layout
		winScale = CGSize.make(winSize.width / 768.0f, winSize.height / 1024.0f);
		
		SoundEngine.sharedEngine().setSoundVolume(1.0f);
		SoundEngine.sharedEngine().setEffectsVolume(1.0f);
		
		// Every effect is loaded up front, so the first playEffect or FX_BTN call does not have to
		// load it.
		SoundEngine.sharedEngine().preloadEffect(mainActivity, R.raw.sndbuttonclass1);
		SoundEngine.sharedEngine().preloadEffect(mainActivity, R.raw.sndbuttonclass2);
		SoundEngine.sharedEngine().preloadEffect(mainActivity, R.raw.sndbuttonclass3);
		SoundEngine.sharedEngine().preloadEffect(mainActivity, R.raw.sndbuttonclass4);
		SoundEngine.sharedEngine().preloadEffect(mainActivity, R.raw.sndgamestart);
		SoundEngine.sharedEngine().preloadEffect(mainActivity, R.raw.sndincorrect);
		SoundEngine.sharedEngine().preloadEffect(mainActivity, R.raw.sndlaugh0);
		SoundEngine.sharedEngine().preloadEffect(mainActivity, R.raw.sndlaugh1);
		SoundEngine.sharedEngine().preloadEffect(mainActivity, R.raw.sndretry);
		SoundEngine.sharedEngine().preloadEffect(mainActivity, R.raw.sndscores);
		SoundEngine.sharedEngine().preloadEffect(mainActivity, R.raw.sndstep0);
		SoundEngine.sharedEngine().preloadEffect(mainActivity, R.raw.sndstep1);
		SoundEngine.sharedEngine().preloadEffect(mainActivity, R.raw.sndstep2);
		SoundEngine.sharedEngine().preloadEffect(mainActivity, R.raw.sndstep3);
		SoundEngine.sharedEngine().preloadEffect(mainActivity, R.raw.sndstep4);
		SoundEngine.sharedEngine().preloadEffect(mainActivity, R.raw.sndstep5);
		SoundEngine.sharedEngine().preloadEffect(mainActivity, R.raw.sndstep6);
		SoundEngine.sharedEngine().preloadEffect(mainActivity, R.raw.sndstep7);
		SoundEngine.sharedEngine().preloadEffect(mainActivity, R.raw.sndwin);
		
		// The score is reset to 0 on each call.
		score = 0;
	}
	
	/**
	 * Builds a menu item from bt_<name>.png and its pressed image bt_<name>_d.png but does not add
	 * it to any node; the caller puts it in a CCMenu. selector must name a public method on target
	 * that takes one Object.
	 */
	public static CCMenuItemSprite createButton(String fileName, float x, float y, CCNode target, String selector)
	{
		CCSprite sprite_normal = CCSprite.sprite("bt_" + fileName + ".png");
		CCSprite sprite_pressed = CCSprite.sprite("bt_" + fileName + "_d.png");
		CCMenuItemSprite button = CCMenuItemSprite.item(sprite_normal, sprite_pressed, target, selector);		
		// Scaling uniformly by the height ratio keeps the sprite's proportions, while the position
		// uses both ratios.
		button.setScale(GameUtils.winScale.height);
		// Flips the top-measured design y and scales both axes. On a 1080x1920 screen, (1536, 620)
		// becomes (2160, 757.5), which is right of the 1080-pixel-wide screen.
		button.setPosition(CGPoint.ccp(GameUtils.winScale.width * x, GameUtils.winScale.height * (1024 - y)));
		
		return button;
	}
	
	/**
	 * Centres the image and stretches it separately on each axis. It fills the screen exactly when
	 * the image is 768x1024.
	 */
	public static CCSprite createBackground(CCNode target, String fileName)
	{
		CCSprite sprite = CCSprite.sprite(fileName);
		sprite.setPosition(CGPoint.ccp(GameUtils.winSize.width / 2, GameUtils.winSize.height / 2));
		sprite.setScaleX(GameUtils.winScale.width);
		sprite.setScaleY(GameUtils.winScale.height);
		target.addChild(sprite);
		
		return sprite;
	}
	
	/**
	 * Uses the same design-to-screen mapping as createButton, but adds the sprite to target
	 * directly.
	 */
	public static CCSprite createSprite(CCNode target, String fileName, float x, float y)
	{
		CCSprite sprite = CCSprite.sprite(fileName);
		sprite.setPosition(CGPoint.ccp(GameUtils.winScale.width * x, GameUtils.winScale.height * (1024 - y)));
		sprite.setScale(GameUtils.winScale.height);
		target.addChild(sprite);
		
		return sprite;
	}
	
	public static CCLabel createLabel(CCNode target, String text, float x, float y, int font_size, ccColor3B color)
	{
		// The font size scales by the width ratio, whereas sprites scale by the height ratio.
		CCLabel label = CCLabel.makeLabel(text, "BAUHS93.ttf", font_size * GameUtils.winScale.width);
		label.setPosition(CGPoint.ccp(GameUtils.winScale.width * x, GameUtils.winScale.height * (1024 - y)));
		label.setColor(color);
		target.addChild(label);
		
		return label;
	}
	
	/**
	 * Builds a two-state toggle from btn_<name>_normal.png and btn_<name>_pressed.png and adds it
	 * to target inside its own origin-placed menu, so the returned toggle is already on screen.
	 */
	public static CCMenuItemToggle createToggleButton(String fileName, float x, float y, CCNode target, String selector)
	{
		CCSprite sprite_a1 = CCSprite.sprite("btn_" + fileName + "_normal.png");
		CCSprite sprite_a2 = CCSprite.sprite("btn_" + fileName + "_normal.png");
		// The second copy, at opacity 100 of 255, is the pressed look for this state.
		sprite_a2.setOpacity(100);
		
		CCMenuItemSprite onOff = CCMenuItemSprite.item(sprite_a1, sprite_a2);
		
		CCSprite sprite_b1 = CCSprite.sprite("btn_" + fileName + "_pressed.png");
		CCSprite sprite_b2 = CCSprite.sprite("btn_" + fileName + "_pressed.png");
		sprite_b2.setOpacity(100);
		
		CCMenuItemSprite offOn = CCMenuItemSprite.item(sprite_b1, sprite_b2);
		
		// The states are listed with the normal-image state first, and the trailing null ends the
		// item list.
		CCMenuItemToggle toggle = CCMenuItemToggle.item(target, selector, onOff, offOn, null);
		toggle.setScale(GameUtils.winScale.height);
		toggle.setPosition(CGPoint.ccp(GameUtils.winScale.width * x, GameUtils.winScale.height * (1024 - y)));
				
		CCMenu menu = CCMenu.menu(toggle);
		menu.setPosition(CGPoint.ccp(0, 0));
		target.addChild(menu);
		
		return toggle;
	}
	
	public static int getIntegerForKey(String key)
	{
		// Returns 0 when the key was never stored.
		return preference.getInt(key, 0);
	}
	
	public static void setIntegerForKey(String key, int value)
	{
		editor.putInt(key, value);
		// commit writes synchronously on the calling thread, and its success result is ignored.
		editor.commit();
	}
	
	public static float getFloatForKey(String key)
	{
		return preference.getFloat(key, 0);
	}
	
	/**
	 * In this int overload, the value widens to float before it is stored.
	 */
	public static void setFloatForKey(String key, int value)
	{
		editor.putFloat(key, value);
		editor.commit();
	}
	
	public static void setFloatForKey(String key, float value)
	{
		editor.putFloat(key, value);
		editor.commit();
	}
	
	/**
	 * Requests a Chartboost interstitial and then a RevMob fullscreen ad, both in the same
	 * UI-thread task.
	 */
	public static void showADS()
	{
		mainActivity.runOnUiThread(new Runnable() {
	    	public void run()
	    	{
	    		Chartboost.sharedChartboost().showInterstitial();
	    		
	    		RevMob revmob = RevMob.session();
				revmob.showFullscreen(mainActivity);
	    	}
	    });
	}
	
	public static void showLeaderboard(final int gameMode)
	{
		mainActivity.runOnUiThread(new Runnable() {
	    	public void run()
	    	{
	    		mainActivity.onShowLeaderboard();
	    	}
	    });
	}
	
	public static void moreGames()
	{
		mainActivity.runOnUiThread(new Runnable() {
	    	public void run()
	    	{
	    		Chartboost.sharedChartboost().showMoreApps();
	    	}
	    });
	}
	
	/**
	 * value is final so the Runnable can capture it. The activity receives it later on the UI
	 * thread.
	 */
	public static void submitScore(final int value)
	{
		mainActivity.runOnUiThread(new Runnable() {
	    	public void run()
	    	{
	    		mainActivity.onSubmitScore(value);
	    	}
	    });
	}
	
	public static void showApplovinAds()
	{
		mainActivity.runOnUiThread(new Runnable() {
	    	public void run()
	    	{
	    		AppLovinInterstitialAd.show(mainActivity);
	    	}
	    });
	}
	
	public static void rateUs()
	{
		mainActivity.runOnUiThread(new Runnable() {
	    	public void run()
	    	{
	    		// The same intent is reused: first with the store-app scheme, then with the web
	    		// store page if starting the first one throws. If the second start also throws,
	    		// nothing is shown.
	    		Intent i = new Intent(android.content.Intent.ACTION_VIEW);
	    		try {
		    		i.setData(Uri.parse("market://details?id=" + "cmb.game.scariest.prank"));           
		    		mainActivity.startActivity(i);
	    		}
	    		catch (Exception e1) {
		    		// no store app available, fall back to the web page
		    		try {
		    			i.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + "cmb.game.scariest.prank"));           
		    			mainActivity.startActivity(i);
		    		}
		    		catch (Exception e2) {
		    			
		    		}
	    		}
	    	}
	    });
	}
	
	/**
	 * value is a raw resource id, such as the ids preloaded in initParameters.
	 */
	public static void playEffect(int value)
	{
		SoundEngine.sharedEngine().playEffect(mainActivity, value);
	}
	
	public static void FX_BTN()
	{
		// Plays the first preloaded button sound, which the menu handlers call before acting.
		SoundEngine.sharedEngine().playEffect(mainActivity, R.raw.sndbuttonclass1);
	}
	
	/**
	 * Builds a SEND intent carrying the score text and screenshot.png from the external storage
	 * root. It then starts each resolving activity whose class name contains the lowercase word in
	 * the check; if none matches, nothing opens.
	 */
	public static void shareFacebook(final int m_iScore)
	{
		mainActivity.runOnUiThread(new Runnable() {
	    	public void run()
	    	{
	    		Intent shareIntent = new Intent("android.intent.action.SEND");
	            shareIntent.setType("image/png");
	            shareIntent.putExtra("android.intent.extra.SUBJECT", "My Score Image");
	            shareIntent.putExtra("android.intent.extra.TEXT", "BEAT MY SCORE " + m_iScore + " from this NEW trending GAME ON GOOGLEPLAY https://play.google.com/store/apps/details?id=cmb.game.scariest.prank");
	            shareIntent.putExtra("android.intent.extra.STREAM", Uri.parse("file:///" + Environment.getExternalStorageDirectory().toString() + "/screenshot.png"));
	            // Only activities that can handle this exact intent type and action are listed, so
	            // the name check runs over those alone.
	            List<ResolveInfo> activityList = mainActivity.getApplicationContext().getPackageManager().queryIntentActivities(shareIntent, 0);
	            for (ResolveInfo app : activityList) {
	                // Each match adds the launcher category, sets the flags and component on the
	                // same intent and starts it, so several matches start several activities.
	                if ((app.activityInfo.name).contains("facebook")) {
	                    ActivityInfo activity = app.activityInfo;
	                    ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
	                    shareIntent.addCategory("android.intent.category.LAUNCHER");
	                    shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
	                    shareIntent.setComponent(name);
	                    mainActivity.startActivity(shareIntent);
	                }
	            }
	    	}
	    });
	}
	
	/**
	 * Follows the same flow as shareFacebook, with differently cased text and a different word in
	 * the name check.
	 */
	public static void shareTwitter(final int m_iScore)
	{
		mainActivity.runOnUiThread(new Runnable() {
	    	public void run()
	    	{
	    		Intent shareIntent = new Intent("android.intent.action.SEND");
	            shareIntent.setType("image/png");
	            shareIntent.putExtra("android.intent.extra.SUBJECT", "My Score Image");
	            shareIntent.putExtra("android.intent.extra.TEXT", "Beat my SCORE: " + m_iScore + " from this NEW trending GAME ON GOOGLEPLAY https://play.google.com/store/apps/details?id=cmb.game.scariest.prank");
	            shareIntent.putExtra("android.intent.extra.STREAM", Uri.parse("file:///" + Environment.getExternalStorageDirectory().toString() + "/screenshot.png"));
	            List<ResolveInfo> activityList = mainActivity.getApplicationContext().getPackageManager().queryIntentActivities(shareIntent, 0);
	            for (ResolveInfo app : activityList) {
	                if ((app.activityInfo.name).contains("twitter")) {
	                    ActivityInfo activity = app.activityInfo;
	                    ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
	                    shareIntent.addCategory("android.intent.category.LAUNCHER");
	                    shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
	                    shareIntent.setComponent(name);
	                    mainActivity.startActivity(shareIntent);
	                }
	            }
	    	}
	    });
	}
	
	/**
	 * Follows the same flow again, adding an email extra and checking for a different word in the
	 * activity name.
	 */
	public static void shareEmail(final int m_iScore)
	{
		mainActivity.runOnUiThread(new Runnable() {
	    	public void run()
	    	{
	    		Intent shareIntent = new Intent("android.intent.action.SEND");
	            shareIntent.setType("image/png");
	            shareIntent.putExtra("android.intent.extra.SUBJECT", "My Score Image");
	            shareIntent.putExtra("android.intent.extra.EMAIL", "");
	            shareIntent.putExtra("android.intent.extra.TEXT", "Beat my SCORE: " + m_iScore + " from this NEW trending GAME ON GOOGLEPLAY https://play.google.com/store/apps/details?id=cmb.game.scariest.prank");
	            shareIntent.putExtra("android.intent.extra.STREAM", Uri.parse("file:///" + Environment.getExternalStorageDirectory().toString() + "/screenshot.png"));
	            List<ResolveInfo> activityList = mainActivity.getApplicationContext().getPackageManager().queryIntentActivities(shareIntent, 0);
	            for (ResolveInfo app : activityList) {
	                if ((app.activityInfo.name).contains("email")) {
	                    ActivityInfo activity = app.activityInfo;
	                    ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
	                    shareIntent.addCategory("android.intent.category.LAUNCHER");
	                    shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
	                    shareIntent.setComponent(name);
	                    mainActivity.startActivity(shareIntent);
	                }
	            }
	    	}
	    });
	}
}
