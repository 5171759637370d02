/*
 * Stand-in for the cocos2d-android engine (see README): a node of the scene tree. It draws
 * nothing; the director's frame loop advances its scheduled selectors and its actions.
 */
package org.cocos2d.nodes;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class CCNode {
    private final ArrayList<CCNode> children = new ArrayList<CCNode>();
    private CCNode parent;
    private int zOrder;
    private int tag = -1;
    private CGPoint position = CGPoint.ccp(0, 0);
    private CGPoint anchorPoint = CGPoint.ccp(0, 0);
    private CGSize contentSize = CGSize.zero();
    private float scaleX = 1, scaleY = 1;
    private boolean visible = true;
    // selector -> { interval, time since its last call }
    private final Map<String, float[]> timers = new LinkedHashMap<String, float[]>();
    private final List<CCFiniteTimeAction> actions = new ArrayList<CCFiniteTimeAction>();

    /** Calls target's public method named selector that takes args, as the engine calls its callbacks by name. */
    public static void callSelector(Object target, String selector, Object... args) {
        for (Method method : target.getClass().getMethods()) {
            if (method.getName().equals(selector) && method.getParameterTypes().length == args.length) {
                try {
                    method.invoke(target, args);
                    return;
                } catch (InvocationTargetException e) {
                    if (e.getCause() instanceof RuntimeException) {
                        throw (RuntimeException) e.getCause();
                    }
                    throw new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        throw new IllegalArgumentException("no selector " + selector + " on " + target);
    }

    public void addChild(CCNode child) {
        child.parent = this;
        children.add(child);
        reorderChild(child, child.zOrder);
    }

    /** Children stay sorted by z-order, those of equal z in the order they were added. */
    public void reorderChild(CCNode child, int z) {
        child.zOrder = z;
        // The sort is stable, so a reordered child keeps its place among siblings of equal z; the
        // engine instead removes it and reinserts it after every sibling whose z is not greater.
        children.sort(Comparator.comparingInt(node -> node.zOrder));
    }

    public void removeChild(CCNode child, boolean cleanup) {
        children.remove(child);
        child.parent = null;
        if (cleanup) {
            child.stopAllActions();
            child.unscheduleAllSelectors();
        }
    }

    public List<CCNode> getChildren() {
        return children;
    }

    public CCNode getParent() {
        return parent;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getTag() {
        return tag;
    }

    public void setPosition(CGPoint position) {
        this.position = CGPoint.ccp(position.x, position.y);
    }

    public CGPoint getPosition() {
        return CGPoint.ccp(position.x, position.y);
    }

    public void setAnchorPoint(CGPoint anchorPoint) {
        this.anchorPoint = CGPoint.ccp(anchorPoint.x, anchorPoint.y);
    }

    public void setContentSize(CGSize contentSize) {
        this.contentSize = contentSize;
    }

    public CGSize getContentSize() {
        return contentSize;
    }

    public void setScale(float scale) {
        scaleX = scaleY = scale;
    }

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean getVisible() {
        return visible;
    }

    /** The scaled content rectangle in the parent's coordinates. */
    public CGRect getBoundingBox() {
        float width = contentSize.width * scaleX, height = contentSize.height * scaleY;
        return CGRect.make(position.x - anchorPoint.x * width, position.y - anchorPoint.y * height, width, height);
    }

    public CCFiniteTimeAction runAction(CCFiniteTimeAction action) {
        action.startWithTarget(this);
        actions.add(action);
        return action;
    }

    public void stopAllActions() {
        actions.clear();
    }

    /** Calls selector(float elapsed) each time interval seconds have passed. */
    public void schedule(String selector, float interval) {
        timers.put(selector, new float[] { interval, 0 });
    }

    public void unschedule(String selector) {
        timers.remove(selector);
    }

    public void unscheduleAllSelectors() {
        timers.clear();
    }

    /** One frame of dt seconds: the due selectors, then the running actions. */
    void update(float dt) {
        for (Map.Entry<String, float[]> entry : new ArrayList<Map.Entry<String, float[]>>(timers.entrySet())) {
            float[] timer = entry.getValue();
            if (timers.get(entry.getKey()) != timer) {
                continue; // unscheduled during this frame
            }
            timer[1] += dt;
            if (timer[1] >= timer[0]) {
                float elapsed = timer[1];
                timer[1] = 0;
                callSelector(this, entry.getKey(), elapsed);
            }
        }
        for (CCFiniteTimeAction action : new ArrayList<CCFiniteTimeAction>(actions)) {
            if (actions.contains(action)) {
                action.step(dt);
                if (action.isDone()) {
                    actions.remove(action);
                }
            }
        }
    }
}
