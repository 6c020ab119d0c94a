/*
 * Holds two public static, non-final int IDs, read at run time.
 */
package com.sg.quanemex;

public final class R$drawable {
    public static int ic_keyboard = 2131230952;
    public static int ic_add = 2131230937;
    private R$drawable(){
      //不用实例化
   }
}
