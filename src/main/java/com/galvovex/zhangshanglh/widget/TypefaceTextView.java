/*
 * Text view that applies the shared typeface outside edit mode and sets 1.5× line spacing in every
 * constructor. On SDK levels below 21, it also gives itself a negative bottom padding of one third
 * of a line height.
 */
package com.galvovex.zhangshanglh.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.galvovex.zhangshanglh.ReaderApplication;

public class TypefaceTextView extends AppCompatTextView {

  public TypefaceTextView(Context context) {
    super(context);
    if (!isInEditMode())
      setTypeface(ReaderApplication.getInstace().getTypeface());
    // Arguments are extra pixels then multiplier: no extra pixels, 1.5 times the font's line
    // height.
    setLineSpacing(0, 1.5f);
    if (getSDKVersionNumber()<21){
      // getLineHeight already includes the 1.5 multiplier set above; a 20px font line gives a line
      // height of 30, so off is 10 and the bottom padding is -10.
      int off=getLineHeight()/3;
      // Left, top and right padding are reset to 0 here, replacing any padding from XML
      // attributes.
      setPadding(0,0,0,-off);
    }
  }

  public TypefaceTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    if (!isInEditMode())
      setTypeface(ReaderApplication.getInstace().getTypeface());
    setLineSpacing(0, 1.5f);
    if (getSDKVersionNumber()<21){
      int off=getLineHeight()/3;
      setPadding(0,0,0,-off);
    }
  }

  public TypefaceTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    if (!isInEditMode())
      setTypeface(ReaderApplication.getInstace().getTypeface());
    setLineSpacing(0, 1.5f);
    if (getSDKVersionNumber()<21){
      int off=getLineHeight()/3;
      setPadding(0,0,0,-off);
    }
  }

  /**
   * Parses the string field Build.VERSION.SDK. A non-numeric value yields 0, which the
   * constructors treat as below 21.
   */
  public int getSDKVersionNumber() {
    int sdkVersion;
    try {
      sdkVersion = Integer.valueOf(Build.VERSION.SDK);
    } catch (NumberFormatException e) {
      sdkVersion = 0;
    }
    return sdkVersion;
  }
}
