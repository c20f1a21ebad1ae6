/*
 * Resolves and caches typefaces by font family and style. A family is loaded once, from the font
 * delegate or from the app's assets. The style string then picks a bold, italic, bold-italic or
 * normal variant of it. Both the per-family base typeface and the styled result are kept in maps,
 * so repeated lookups skip asset loading.
 */
package unnamed;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class TypefaceCache {

  private final com.airbnb.lottie.model.MutablePair<String> fontKeyHolder = new com.airbnb.lottie.model.MutablePair<>();
  private final Map<com.airbnb.lottie.model.MutablePair<String>, Typeface> typefaceByKey = new HashMap<>();
  private final Map<String, Typeface> typefaceByFamily = new HashMap<>();

  /**
   * Taken from the View's context; left null when the callback is not a View.
   */
  private final AssetManager assetManager;
  private com.airbnb.lottie.FontAssetDelegate fontAssetDelegate;
  /**
   * Appended to the family name when no delegate supplies a font or a path.
   */
  private String fontFileSuffix = "";

  public TypefaceCache(Drawable.Callback callback, com.airbnb.lottie.FontAssetDelegate delegate) {
    this.fontAssetDelegate = delegate;
    if (!(callback instanceof View)) {
      com.airbnb.lottie.utils.Logger.warning("LottieDrawable must be inside of a view for images to work.");
      assetManager = null;
      return;
    }
    assetManager = ((View) callback).getContext().getAssets();
  }

  public void setFontAssetDelegate(com.airbnb.lottie.FontAssetDelegate assetDelegate) {
    this.fontAssetDelegate = assetDelegate;
  }

  public void setFontFileSuffix(String suffix) {
    this.fontFileSuffix = suffix;
  }

  public Typeface getTypeface(String fontFamily, String style) {
    // The lookup key is a single holder object, reset to the requested pair on each call instead
    // of a new key.
    fontKeyHolder.set(fontFamily, style);
    Typeface typeface = typefaceByKey.get(fontKeyHolder);
    if (typeface != null) {
      return typeface;
    }

    Typeface baseTypeface = loadTypeface(fontFamily);
    typeface = applyStyle(baseTypeface,style);
    typefaceByKey.put(fontKeyHolder,typeface);

    return typeface;
  }

  /**
   * Tries, in order, the family cache, the delegate's fetchFont, an asset at the delegate's
   * getFontPath, and finally an asset named by the family plus the suffix. Whichever result is
   * reached is cached under the family.
   */
  private Typeface loadTypeface(String fontFamily) {
    Typeface baseTypeface = typefaceByFamily.get(fontFamily);
    if (baseTypeface != null) {
      return baseTypeface;
    }
    Typeface typeface = null;
    if (fontAssetDelegate != null) {
      typeface = fontAssetDelegate.fetchFont(fontFamily);
    }
    if (fontAssetDelegate != null && typeface == null) {
      String path = fontAssetDelegate.getFontPath(fontFamily);
      if (path != null) {
        typeface = Typeface.createFromAsset(assetManager, path);
      }
    }
    if (typeface == null) {
      String path = "" + fontFamily + fontFileSuffix;
      typeface = Typeface.createFromAsset(assetManager, path);
    }

    typefaceByFamily.put(fontFamily, typeface);
    return typeface;
  }

  /**
   * Matches the substrings case-sensitively: "Bold Italic" gives BOLD_ITALIC, "Italic" gives
   * ITALIC and "Regular" gives NORMAL. The base typeface is returned unchanged when it already has
   * that style.
   */
  private Typeface applyStyle(Typeface typeface, String style) {
    boolean italic = style.contains("Italic");
    boolean bold = style.contains("Bold");

    int styleId = Typeface.NORMAL;
    if (italic && bold) {
      styleId = Typeface.BOLD_ITALIC;
    } else if (italic) {
      styleId = Typeface.ITALIC;
    } else if (bold) {
      styleId = Typeface.BOLD;
    }

    return typeface.getStyle() == styleId ? typeface : Typeface.create(typeface, styleId);
  }
}
