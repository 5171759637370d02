/* Stand-in for the cocos2d-android engine (see README): sound effects, handed on to Android's SoundPool. */
package org.cocos2d.sound;

import android.content.Context;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.Map;

public class SoundEngine {
    private static final SoundEngine engine = new SoundEngine();

    private final SoundPool soundPool = new SoundPool.Builder().setMaxStreams(4).build();
    private final Map<Integer, Integer> soundIds = new HashMap<Integer, Integer>();
    private float soundVolume = 1, effectsVolume = 1;

    public static SoundEngine sharedEngine() {
        return engine;
    }

    /** The volume of background music, which this game does not play. */
    public void setSoundVolume(float volume) {
        soundVolume = volume;
    }

    public void setEffectsVolume(float volume) {
        effectsVolume = volume;
    }

    public void preloadEffect(Context context, int resId) {
        if (!soundIds.containsKey(resId)) {
            soundIds.put(resId, soundPool.load(context, resId, 1));
        }
    }

    public void playEffect(Context context, int resId) {
        preloadEffect(context, resId);
        soundPool.play(soundIds.get(resId), effectsVolume, effectsVolume, 1, 0, 1f);
    }
}
