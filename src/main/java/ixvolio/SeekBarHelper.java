/*
 * Adds tick-mark support to a SeekBar by reading the thumb, the tick drawable and its tint from
 * XML attributes, tinting the tick, and drawing one tick per step across the bar.
 * loadFromAttributes records the tint and its flags and then calls applyTickTint. setTickMark also
 * calls applyTickTint, so a tick set later picks up any tint stored by then. drawTickMarks,
 * refreshTickMarkState and jumpTickMarkToCurrentState do nothing until a tick drawable is set.
 */
package ixvolio;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class SeekBarHelper extends AbstractSeekBarHelper {
  public final SeekBar seekBar;
  public Drawable tickMark;
  public ColorStateList tickTintList;
  public PorterDuff.Mode tickTintMode;
  /**
   * These flags show whether a tint was given at all, so applyTickTint leaves an untinted drawable
   * untouched when neither was set.
   */
  public boolean hasTickTint = false;
  public boolean hasTickTintMode = false;

  public SeekBarHelper(SeekBar view) {
    super(view);
    tickTintList = null;
    tickTintMode = null;
    seekBar = view;
  }

  @Override
  public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
    super.loadFromAttributes(attrs, defStyleAttr);

    Context context = seekBar.getContext();
    TypedArrayWrapper array = TypedArrayWrapper.obtain(context, attrs,
        Styleable.SeekBar, defStyleAttr, 0);

    ViewCompat.saveAttributeDataForStyleable(seekBar,
        seekBar.getContext(),
        Styleable.SeekBar,
        attrs,
        array.getAttributeData(),
        defStyleAttr, 0);

    Drawable drawable = array.getDrawable(Styleable.SeekBar_android_thumb);
    if (drawable != null) {
      seekBar.setThumb(drawable);
    }

    // This runs applyTickTint before the tint attributes are read, so the tint fields still hold
    // their earlier values here; the call after recycle applies the values read from XML.
    setTickMark(array.getDrawableIfDefined(Styleable.SeekBar_tickMark));

    if (array.hasValue(Styleable.SeekBar_tickMarkTintMode)) {
      // A -1 default reaches parseTintMode when no usable int is present, and the current
      // tickTintMode is passed as the fallback result.
      tickTintMode = PorterDuffUtils.parseTintMode(
          array.getInt(Styleable.SeekBar_tickMarkTintMode, -1), tickTintMode);
      hasTickTintMode = true;
    }

    if (array.hasValue(Styleable.SeekBar_tickMarkTint)) {
      tickTintList = array.getColorStateList(Styleable.SeekBar_tickMarkTint);
      hasTickTint = true;
    }

    // The array is recycled before applyTickTint because the tint values are already copied into
    // fields.
    array.recycle();

    applyTickTint();
  }

  /**
   * Wraps the tick mark drawable and applies the stored tint list and tint mode.
   */
  public final void applyTickTint() {
    if (tickMark != null && (hasTickTint || hasTickTintMode)) {
      // mutate keeps the tint off other drawables loaded from the same resource, and wrap lets
      // DrawableCompat apply tint lists and modes on older platforms.
      tickMark = DrawableCompat.wrap(tickMark.mutate());

      if (hasTickTint) {
        DrawableCompat.setTintList(tickMark, tickTintList);
      }
      if (hasTickTintMode) {
        DrawableCompat.setTintMode(tickMark, tickTintMode);
      }

      // The drawable (or one of its children) may not have been
      // stateful before applying the tint, so let's try again.
      if (tickMark.isStateful()) {
        tickMark.setState(seekBar.getDrawableState());
      }
    }
  }

  public void drawTickMarks(Canvas canvas) {
    if (tickMark != null) {
      final int count = seekBar.getMax();
      // Ticks are drawn only when max is above 1, and max + 1 ticks span the padded width. For
      // example, with width 220, padding 10 on each side and max 4, the spacing is 200 / 4 = 50
      // and ticks sit at x = 10, 60, 110, 160 and 210, centred vertically.
      if (count > 1) {
        final int w = tickMark.getIntrinsicWidth();
        final int h = tickMark.getIntrinsicHeight();
        // A negative intrinsic size, meaning the drawable has none, gives a half size of 1, which
        // makes a 2×2 box centred on the origin.
        final int halfW = w >= 0 ? w / 2 : 1;
        final int halfH = h >= 0 ? h / 2 : 1;
        tickMark.setBounds(-halfW, -halfH, halfW, halfH);

        final float spacing = (seekBar.getWidth() - seekBar.getPaddingLeft()
            - seekBar.getPaddingRight()) / (float) count;
        // Saving and restoring keeps the loop's translations from affecting whatever the caller
        // draws afterwards.
        final int saveCount = canvas.save();
        canvas.translate(seekBar.getPaddingLeft(), seekBar.getHeight() / 2);
        for (int i = 0; i <= count; i++) {
          tickMark.draw(canvas);
          canvas.translate(spacing, 0);
        }
        canvas.restoreToCount(saveCount);
      }
    }
  }

  public void refreshTickMarkState() {
    final Drawable tickMark = this.tickMark;
    if (tickMark != null && tickMark.isStateful()) {
      // The view is invalidated only when setState reports that the drawable's appearance changed.
      if (tickMark.setState(seekBar.getDrawableState())) {
        seekBar.invalidateDrawable(tickMark);
      }
    }
  }

  public void jumpTickMarkToCurrentState() {
    final Drawable tickMark = this.tickMark;
    if (tickMark != null) {
      tickMark.jumpToCurrentState();
    }
  }

  /**
   * Set the tick mark image to a new Drawable.
   *
   * @param tickMark the new drawable
   */
  public void setTickMark(Drawable tickMark) {
    // Detaching the old drawable's callback stops it from invalidating this SeekBar after it has
    // been replaced.
    if (this.tickMark != null) {
      this.tickMark.setCallback(null);
    }

    this.tickMark = tickMark;

    if (tickMark != null) {
      tickMark.setCallback(seekBar);
      // The layout direction is copied from the bar so that direction-aware drawables mirror the
      // same way as the view.
      DrawableCompat.setLayoutDirection(tickMark, ViewCompat.getLayoutDirection(seekBar));
      if (tickMark.isStateful()) {
        tickMark.setState(seekBar.getDrawableState());
      }
      applyTickTint();
    }

    seekBar.invalidate();
  }
}
