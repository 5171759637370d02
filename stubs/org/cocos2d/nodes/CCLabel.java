/* Stand-in for the cocos2d-android engine (see README): a text node in a font from the assets. */
package org.cocos2d.nodes;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class CCLabel extends CCSprite {
    private final Paint paint = new Paint();
    private String string;
    private ccColor3B color = ccColor3B.ccc3(255, 255, 255);

    public static CCLabel makeLabel(String string, String fontname, float fontSize) {
        CCLabel label = new CCLabel();
        label.paint.setTypeface(Typeface.createFromAsset(CCDirector.sharedDirector().getActivity().getAssets(), fontname));
        label.paint.setTextSize(fontSize);
        label.setString(string);
        return label;
    }

    public void setString(String string) {
        this.string = string;
        setContentSize(CGSize.make(paint.measureText(string), paint.getFontSpacing()));
    }

    public String getString() {
        return string;
    }

    /**
     * The colour is only stored here and has no effect, unlike cocos2d-android, where a label's
     * colour tints its drawn text.
     */
    public void setColor(ccColor3B color) {
        this.color = color;
    }
}
