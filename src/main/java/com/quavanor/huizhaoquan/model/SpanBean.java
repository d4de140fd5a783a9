/*
 * Describes one styled piece of text: public fields for text, size, color and style flags, plus an
 * optional Runnable. It is built through the constructors or create, then adjusted with chained
 * setters that each return this.
 */
package com.quavanor.huizhaoquan.model;

import android.text.TextUtils;

public class SpanBean {
   public String text;
   public int size;
   public int color;
   public boolean isBold;
   public boolean isMiddleLineSpan;
   public boolean isUnderlineSpan;
   public Runnable runnable;
   public boolean isItalic;
   /**
    * Stores the text as given, so it can be null, and leaves size at 0.
    */
   public SpanBean(String text)
   {
       this.text=text;
   }
    /**
     * Turns null or empty text into "", so text is never null after this constructor.
     */
    public SpanBean(String text,int size)
   {
       this.text=TextUtils.isEmpty(text)?"":text;
       this.size=size;
   }
    public SpanBean()
   {
   }
    public static SpanBean create()
   {
       return new SpanBean();
   }
    public static SpanBean create(String text)
   {
       // Uses the default size 15. create("Sale") gives text "Sale", size 15, color 0 and all
       // flags false, while create(null) gives text "".
       return new SpanBean(text,15);
   }
    public static SpanBean create(String text,int size)
   {
       return new SpanBean(text,size);
   }
    public SpanBean setBold(boolean bold) {
        isBold = bold;
        return this;
    }

   public SpanBean setColor(int color) {
        this.color = color;
        return this;
    }

   public SpanBean setItalic(boolean italic) {
        isItalic = italic;
        return this;
    }

   public SpanBean setMiddleLineSpan(boolean middleLineSpan) {
        isMiddleLineSpan = middleLineSpan;
        return this;
    }

   public SpanBean setRunnable(Runnable runnable) {
        this.runnable = runnable;
        return this;
    }

    public SpanBean setSize(int size) {
        this.size = size;
        return this;
    }

    public SpanBean setText(String text) {
        this.text = text;
        return this;
    }

   public SpanBean setUnderlineSpan(boolean underlineSpan) {
        isUnderlineSpan = underlineSpan;
        return this;
    }
}
