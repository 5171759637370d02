/*
 * Stand-in for the cocos2d-android engine (see README): the director. It runs one scene at a
 * time with a frame loop on the main looper, about 60 frames a second, and hands the touches
 * of its view to the running scene. It renders nothing.
 */
package org.cocos2d.nodes;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class CCDirector {
    private static final long FRAME_MS = 1000 / 60;
    private static final CCDirector director = new CCDirector();

    /** The renderer's GL: it draws nothing, and glReadPixels reads its blank (opaque black) frame. */
    public static GL10 gl;

    private Handler handler;
    private View view;
    private CCScene runningScene;
    private boolean running;
    private long lastFrame;

    private final Runnable frame = new Runnable() {
        public void run() {
            long now = SystemClock.uptimeMillis();
            float dt = (now - lastFrame) / 1000f;
            lastFrame = now;
            CCScene scene = runningScene;
            for (CCNode node : nodes(scene, CCNode.class)) {
                if (runningScene != scene) {
                    break;
                }
                node.update(dt);
            }
            if (running) {
                handler.postDelayed(this, FRAME_MS);
            }
        }
    };

    public static CCDirector sharedDirector() {
        return director;
    }

    public void attachInView(View view) {
        this.view = view;
        handler = new Handler(Looper.getMainLooper());
        gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, (proxy, method, args) -> {
            if (method.getName().equals("glReadPixels")) {
                IntBuffer pixels = (IntBuffer) args[6];
                while (pixels.hasRemaining()) {
                    pixels.put(0xff000000);
                }
            }
            return null;
        });
    }

    public Activity getActivity() {
        return (Activity) view.getContext();
    }

    public CGSize winSize() {
        return CGSize.make(view.getWidth(), view.getHeight());
    }

    public CCScene getRunningScene() {
        return runningScene;
    }

    public void runWithScene(CCScene scene) {
        pause();
        runningScene = scene;
        resume();
    }

    public void replaceScene(CCScene scene) {
        runningScene = scene;
    }

    public void pause() {
        running = false;
        if (handler != null) {
            handler.removeCallbacks(frame);
        }
    }

    public void resume() {
        if (!running && runningScene != null) {
            running = true;
            lastFrame = SystemClock.uptimeMillis();
            handler.postDelayed(frame, FRAME_MS);
        }
    }

    public void end() {
        pause();
        runningScene = null;
    }

    /** From the view's top-left origin to the engine's bottom-left one. */
    public CGPoint convertToGL(CGPoint point) {
        return CGPoint.ccp(point.x, view.getHeight() - point.y);
    }

    /** Hands a touch to the touch-enabled layers of the running scene until one takes it. */
    public void dispatchTouch(MotionEvent event) {
        for (CCLayer layer : nodes(runningScene, CCLayer.class)) {
            if (!layer.isTouchEnabled()) {
                continue;
            }
            int action = event.getActionMasked();
            boolean handled = action == MotionEvent.ACTION_DOWN ? layer.ccTouchesBegan(event)
                    : action == MotionEvent.ACTION_UP ? layer.ccTouchesEnded(event) : false;
            if (handled) {
                break;
            }
        }
    }

    private static <T extends CCNode> List<T> nodes(CCNode root, Class<T> type) {
        List<T> found = new ArrayList<T>();
        if (root != null) {
            if (type.isInstance(root)) {
                found.add(type.cast(root));
            }
            for (CCNode child : root.getChildren()) {
                found.addAll(nodes(child, type));
            }
        }
        return found;
    }
}
