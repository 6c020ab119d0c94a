/*
 * Holds one public static, non-final int, ImeTheme, read at run time.
 */
package com.sg.quanemex;

public final class R$style {
   public static int ImeTheme = 2131951959;
   private R$style(){
      //不用实例化
   }
}
