/*
 * Holds a single public static, non-final int field, read at run time.
 */
package com.sg.quanemex;

public final class R$xml {
   public static int method = 2132082695;
   private R$xml(){
      //不用实例化
   }
}
