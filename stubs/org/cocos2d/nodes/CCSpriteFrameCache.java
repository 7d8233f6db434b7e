/* Stand-in for the cocos2d-android engine, written for this project: it keeps the scene graph and runs it on the main looper, and draws nothing. */
package org.cocos2d.nodes;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGRect;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/** Sprite frames by name, read from the frame plists in the app's assets. */
public class CCSpriteFrameCache {
    private static CCSpriteFrameCache shared;
    private final Map<String, CCSpriteFrame> frames = new HashMap<String, CCSpriteFrame>();

    public static CCSpriteFrameCache sharedSpriteFrameCache() {
        if (shared == null) shared = new CCSpriteFrameCache();
        return shared;
    }

    /** Adds every frame the plist names, on the texture its metadata names (or the plist's png). */
    @SuppressWarnings("unchecked")
    public void addSpriteFrames(String plist) {
        Map<String, Object> root = (Map<String, Object>) readPlist(plist);
        Map<String, Object> meta = (Map<String, Object>) root.get("metadata");
        String dir = plist.lastIndexOf('/') < 0 ? "" : plist.substring(0, plist.lastIndexOf('/') + 1);
        String image = meta != null && meta.get("textureFileName") != null
                ? dir + meta.get("textureFileName") : plist.replaceAll("\\.plist$", ".png");
        CCTexture2D texture = CCTextureCache.sharedTextureCache().addImage(image);
        Map<String, Object> list = (Map<String, Object>) root.get("frames");
        for (Map.Entry<String, Object> e : list.entrySet()) {
            Map<String, Object> f = (Map<String, Object>) e.getValue();
            String[] n = ((String) f.get("frame")).replaceAll("[{} ]", "").split(",");
            frames.put(e.getKey(), new CCSpriteFrame(texture, CGRect.make(Float.parseFloat(n[0]),
                    Float.parseFloat(n[1]), Float.parseFloat(n[2]), Float.parseFloat(n[3]))));
        }
    }

    /** Null when no frame of that name is cached. */
    public CCSpriteFrame spriteFrameByName(String name) { return frames.get(name); }

    public CCSpriteFrame getSpriteFrame(String name) { return spriteFrameByName(name); }

    /** Removes the frame of that name. */
    public void removeSpriteFrame(String name) { frames.remove(name); }

    /** Reads an Apple property list from assets into maps, lists, strings, numbers and booleans. */
    public static Object readPlist(String path) {
        try (InputStream in = CCDirector.sharedDirector().getActivity().getAssets().open(path)) {
            XmlPullParser p = Xml.newPullParser();
            p.setInput(in, null);
            while (p.next() != XmlPullParser.START_TAG || p.getName().equals("plist")) {
                if (p.getEventType() == XmlPullParser.END_DOCUMENT) throw new IllegalArgumentException("empty plist " + path);
            }
            return readValue(p);
        } catch (IOException e) {
            throw new IllegalArgumentException("missing plist file " + path, e);
        } catch (XmlPullParserException e) {
            throw new IllegalArgumentException("bad plist " + path, e);
        }
    }

    private static Object readValue(XmlPullParser p) throws IOException, XmlPullParserException {
        String tag = p.getName();
        if (tag.equals("dict")) {
            Map<String, Object> map = new HashMap<String, Object>();
            String key = null;
            while (p.nextTag() == XmlPullParser.START_TAG) {
                if (p.getName().equals("key")) key = p.nextText();
                else map.put(key, readValue(p));
            }
            return map;
        }
        if (tag.equals("array")) {
            List<Object> list = new ArrayList<Object>();
            while (p.nextTag() == XmlPullParser.START_TAG) list.add(readValue(p));
            return list;
        }
        if (tag.equals("true") || tag.equals("false")) {
            p.nextTag();
            return tag.equals("true");
        }
        String text = p.nextText().trim();
        if (tag.equals("integer")) return Integer.valueOf(text);
        if (tag.equals("real")) return Float.valueOf(text);
        return text;
    }
}
