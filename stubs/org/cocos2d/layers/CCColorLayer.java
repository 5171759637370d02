/* Stand-in for the cocos2d-android engine (see README): a layer filled with one colour. */
package org.cocos2d.layers;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.ccColor4B;

public class CCColorLayer extends CCLayer {
    private ccColor4B color;

    public static CCColorLayer node(ccColor4B color) {
        CCColorLayer layer = new CCColorLayer();
        layer.color = color;
        layer.setContentSize(CCDirector.sharedDirector().winSize());
        return layer;
    }
}
