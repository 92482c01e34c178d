/*
 * Reads a text appearance style into fields and applies it to a TextPaint. The style's font
 * resource is loaded synchronously when it is cached and asynchronously otherwise. The typeface
 * field is shared by these steps. ensureTypeface fills it with a fallback built from the family
 * name or the typeface index. loadFont and the async callback replace it with the loaded font.
 * fontLoaded records that loading has ended, whether it succeeded or failed. updateMeasureState
 * applies the fallback at once and has TextAppearancePaintCallback reapply the real font when it
 * arrives.
 */
package app.theme.text;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.provider.FontsContractCompat;

import callback.FontCallback;

import com.google.android.material.R;
import com.google.android.material.resources.TypefaceUtils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;

public final class TextAppearance {

  public final int textStyle;
  @Nullable public final String fontFamily;
  /**
   * Stays null until ensureTypeface, loadFont or an async retrieval sets it.
   */
  public Typeface typeface;
  public float textSize;
  public ColorStateList textColor;
  /**
   * Set once loading has succeeded or failed. After that, loadFont returns typeface without
   * another lookup.
   */
  public boolean fontLoaded = false;
  public final ColorStateList shadowColor;
  public final float shadowDx;
  public final float shadowDy;
  public final float shadowRadius;
  public final int fontId;
  /**
   * Holds the android:typeface value, default 1. ensureTypeface maps 1, 2 and 3 to sans serif,
   * serif and monospace, and any other value to the default.
   */
  public final int fontFamilyIndex;
  public final float letterSpacing;
  public final boolean hasLetterSpacing;

  public TextAppearance(@NonNull Context context, @StyleRes int id) {
    TypedArray a = context.obtainStyledAttributes(id, R.styleable.TextAppearance);
    // A style with no text size reads as 0.
    this.textSize = a.getDimension(R.styleable.TextAppearance_android_textSize, 0.0f);
    this.textColor =
        MaterialResources.resolveColorStateList(context, a, R.styleable.TextAppearance_android_textColor);
    MaterialResources.resolveColorStateList(context, a, R.styleable.TextAppearance_android_textColorHint);
    MaterialResources.resolveColorStateList(context, a, R.styleable.TextAppearance_android_textColorLink);
    this.textStyle = a.getInt(R.styleable.TextAppearance_android_textStyle, 0);
    this.fontFamilyIndex = a.getInt(R.styleable.TextAppearance_android_typeface, 1);
    // app:fontFamily wins over android:fontFamily when both are set. fontId and fontFamily come
    // from the same index, as a resource id and as a string.
    int fontIdIndex = a.hasValue(R.styleable.TextAppearance_fontFamily)
        ? R.styleable.TextAppearance_fontFamily
        : R.styleable.TextAppearance_android_fontFamily;
    this.fontId = a.getResourceId(fontIdIndex, 0);
    this.fontFamily = a.getString(fontIdIndex);
    a.getBoolean(R.styleable.TextAppearance_textAllCaps, false);
    this.shadowColor = MaterialResources.resolveColorStateList(context, a, R.styleable.TextAppearance_android_shadowColor);
    this.shadowDx = a.getFloat(R.styleable.TextAppearance_android_shadowDx, 0.0f);
    this.shadowDy = a.getFloat(R.styleable.TextAppearance_android_shadowDy, 0.0f);
    this.shadowRadius = a.getFloat(R.styleable.TextAppearance_android_shadowRadius, 0.0f);
    // The first array is recycled before the second is obtained for letter spacing.
    a.recycle();
    TypedArray ta = context.obtainStyledAttributes(id, R.styleable.MaterialTextAppearance);
    // hasLetterSpacing records whether the style set letter spacing at all. Without it,
    // applyToPaint leaves the paint's spacing alone.
    this.hasLetterSpacing = ta.hasValue(R.styleable.MaterialTextAppearance_android_letterSpacing);
    this.letterSpacing = ta.getFloat(R.styleable.MaterialTextAppearance_android_letterSpacing, 0);
    ta.recycle();
  }

  public final void ensureTypeface() {
    // The family name is tried first. The index switch below runs only while typeface is still
    // null.
    if (typeface == null && fontFamily != null) {
      typeface = Typeface.create(fontFamily, textStyle);
    }
    if (typeface == null) {
      switch (fontFamilyIndex) {
        case 1:
          typeface = Typeface.SANS_SERIF;
          break;
        case 2:
          typeface = Typeface.SERIF;
          break;
        case 3:
          typeface = Typeface.MONOSPACE;
          break;
        case 0:
        default:
          typeface = Typeface.DEFAULT;
          break;
      }
      // The style bits are applied on top of the chosen base family.
      typeface = Typeface.create(typeface, textStyle);
    }
  }

  @NonNull
  public final Typeface loadFont(@NonNull Context context) {
    // Once loading has ended, the same typeface is returned without another lookup.
    if (fontLoaded) {
      return typeface;
    }
    // A restricted context skips the resource lookup and goes straight to the fallback.
    if (!context.isRestricted()) {
      try {
        typeface = ResourcesCompat.getFont(context, fontId);
        if (typeface != null) {
          typeface = Typeface.create(typeface, textStyle);
        }
      } catch (UnsupportedOperationException | Resources.NotFoundException e) {
        // fall back to the family name below
      } catch (Exception e) {
        Log.d("TextAppearance", "Error loading font " + fontFamily, e);
      }
    }
    // ensureTypeface acts only when typeface is still null, so a font obtained above is kept.
    ensureTypeface();
    // The flag is set even on failure, so later calls do not retry a failed font.
    fontLoaded = true;
    return typeface;
  }

  public final void loadFontAsync(@NonNull Context context, @NonNull FontCallback callback) {
    // A cached font is loaded synchronously, which also sets fontLoaded. Otherwise the fallback
    // typeface is prepared, so there is something to draw with while waiting.
    if (isFontAvailable(context)) {
      loadFont(context);
    } else {
      ensureTypeface();
    }
    // With no font resource there is nothing to wait for.
    if (fontId == 0) {
      fontLoaded = true;
    }

    if (fontLoaded) {
      // On this immediate path, fromCache is reported as true.
      callback.onFontRetrieved(typeface, true);
      return;
    }
    try {
      ResourcesCompat.FontCallback fontCallback =
              new ResourcesCompat.FontCallback() {
                @Override
                public void onFontRetrieved(@NonNull Typeface fontTypeface) {
                  // Both outcomes set fontLoaded before notifying, so a later loadFontAsync
                  // answers at once. After a failure, typeface stays the fallback prepared above.
                  TextAppearance.this.typeface =
                      Typeface.create(fontTypeface, TextAppearance.this.textStyle);
                  fontLoaded = true;
                  callback.onFontRetrieved(TextAppearance.this.typeface, false);
                }

                @Override
                public void onFontRetrievalFailed(int reason) {
                  fontLoaded = true;
                  callback.onFontRetrievalFailed(reason);
                }
              };

        if (context.isRestricted()) {
            // A restricted context does not load; it reports a security failure through the same
            // callback.
            fontCallback.callbackFailAsync(FontsContractCompat.FontRequestCallback.FAIL_REASON_SECURITY_VIOLATION, null);
        } else {
            ResourcesCompat.getFont(context, fontId, fontCallback, null);
        }

    } catch (Resources.NotFoundException e) {
        // An unknown font id is reported as not found, and any other exception as a load error.
        // Either way loading is marked finished.
        fontLoaded = true;
        callback.onFontRetrievalFailed(FontsContractCompat.FontRequestCallback.FAIL_REASON_FONT_NOT_FOUND);

    } catch (Exception e) {
      Log.d("TextAppearance", "Error loading font " + fontFamily, e);
        fontLoaded = true;
        callback.onFontRetrievalFailed(FontsContractCompat.FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR);

    }
  }

  public final boolean isFontAvailable(@NonNull Context context) {
    // Returns true only for a non-zero font id, an unrestricted context and a font already in the
    // cache.
    if (fontId != 0) {
      Typeface mFont;

        if (context.isRestricted()) {
            mFont = null;
        } else {
            // synchronous lookup only, no callback
            mFont = ResourcesCompat.getCachedFont(context, fontId);
        }

        return mFont != null;
    }

      return false;
  }

  public final void updateDrawState(
      @NonNull Context context, @NonNull TextPaint textPaint, @NonNull FontCallback callback) {
    updateMeasureState(context, textPaint, callback);

    ColorStateList textColor = this.textColor;
    // The color follows the paint's drawableState and falls back to the list's default color. With
    // no color list at all, the paint is set to black.
    textPaint.setColor(
            textColor != null
                ? textColor.getColorForState(textPaint.drawableState, textColor.getDefaultColor())
                : Color.BLACK);

      ColorStateList shadowColor = this.shadowColor;
    int shadowColorValue =
            shadowColor != null
                ? shadowColor.getColorForState(
                    textPaint.drawableState, shadowColor.getDefaultColor())
                : Color.TRANSPARENT;
    // Without a shadow color the layer is transparent, so the offsets and radius have no visible
    // effect.
    textPaint.setShadowLayer(this.shadowRadius, this.shadowDx, this.shadowDy, shadowColorValue);
  }

  public final void updateMeasureState(
      @NonNull Context context, @NonNull TextPaint textPaint, @NonNull FontCallback callback) {
    if (this.isFontAvailable(context)) {
      // A cached font is applied now. Otherwise the fallback is applied at once. The async result
      // is reapplied to this same paint by TextAppearancePaintCallback, which then notifies
      // callback.
      this.applyToPaint(context, textPaint, this.loadFont(context));
    } else {
      ensureTypeface();
      applyToPaint(context, textPaint, typeface);
      this.loadFontAsync(context, new TextAppearancePaintCallback(this, context, textPaint, callback));
    }
  }

  public final void applyToPaint(@NonNull Context context, @NonNull TextPaint textPaint, @NonNull Typeface typeface) {
    // The parameter shadows the typeface field, so this adjustment changes only what is set on the
    // paint, never the field.
    Typeface updatedTypeface =
        TypefaceUtils.maybeCopyWithFontWeightAdjustment(context.getResources().getConfiguration(), typeface);
    // A null result from TypefaceUtils keeps the given typeface.
    if (updatedTypeface != null) {
      typeface = updatedTypeface;
    }
    textPaint.setTypeface(typeface);

    // fake the style bits the typeface itself does not provide
    int fake = textStyle & ~typeface.getStyle();
    // For example, textStyle BOLD_ITALIC (3) on a typeface whose style is BOLD (1) leaves 3 & ~1 =
    // 2. Only italic is then faked, with a skew of -0.25, and bold is not faked.
    textPaint.setFakeBoldText((fake & Typeface.BOLD) != 0);
    textPaint.setTextSkewX((fake & Typeface.ITALIC) != 0 ? -0.25f : 0);
    textPaint.setTextSize(textSize);

    if (hasLetterSpacing) {
      textPaint.setLetterSpacing(letterSpacing);
    }
  }
}
