/*
 * Text view that only applies the shared typeface from ReaderApplication, skipped in edit mode.
 * Line spacing and padding are left at AppCompatTextView defaults, unlike TypefaceTextView's 1.5×
 * spacing and padding change.
 */
package com.galvovex.zhangshanglh.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.galvovex.zhangshanglh.ReaderApplication;

public class TypefaceTextViewNoPadding extends AppCompatTextView {

  public TypefaceTextViewNoPadding(Context context) {
    super(context);
    if (!isInEditMode())
      setTypeface(ReaderApplication.getInstace().getTypeface());
  }

  public TypefaceTextViewNoPadding(Context context, AttributeSet attrs) {
    super(context, attrs);
    if (!isInEditMode())
      setTypeface(ReaderApplication.getInstace().getTypeface());
  }

  public TypefaceTextViewNoPadding(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    if (!isInEditMode())
      setTypeface(ReaderApplication.getInstace().getTypeface());
  }
}
