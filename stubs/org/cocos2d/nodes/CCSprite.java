/* Stand-in for the cocos2d-android engine (see README): an image node, sized by its asset. */
package org.cocos2d.nodes;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class CCSprite extends CCNode {
    private int opacity = 255;

    protected CCSprite() {
        setAnchorPoint(CGPoint.ccp(0.5f, 0.5f));
    }

    /** Opens the image asset; its size becomes the content size. A missing file fails. */
    public static CCSprite sprite(String filepath) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = CCDirector.sharedDirector().getActivity().getAssets().open(filepath)) {
            BitmapFactory.decodeStream(in, null, bounds);
        } catch (IOException e) {
            throw new RuntimeException("cannot open " + filepath, e);
        }
        CCSprite sprite = new CCSprite();
        sprite.setContentSize(CGSize.make(bounds.outWidth, bounds.outHeight));
        return sprite;
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }

    public int getOpacity() {
        return opacity;
    }
}
