/*
 * Holds one public static int per color name, and the private constructor keeps the class a holder
 * of fields only.
 */
package com.sg.quanemex;

public final class R$color {
   /**
    * The fields are not final, so they are not compile-time constants: readers fetch them at run
    * time, switch case labels cannot use them, and any assignment changes the value every reader
    * sees.
    */
   public static int color_00000000 = 2131099695;
   public static int color_1A000000 = 2131099696;
   public static int color_FF000000 = 2131099697;
   public static int color_FF999999 = 2131099722;
   public static int color_FF212121 = 2131099704;
   public static int color_FF9FD2FF = 2131099723;
   public static int color_FFD1D3DA = 2131099730;
   public static int color_FFD9E0EA = 2131099732;
   public static int color_FFEBF0FF = 2131099735;
   public static int color_FFF2F2F2 = 2131099739;
   public static int color_FFFF0000 = 2131099742;
   public static int color_FFFFFFFF = 2131099743;
   public static int color_candidate_select_bg = 2131099744;
   public static int color_candidate_select_text = 2131099745;
   public static int color_candidate_unselect_bg = 2131099746;
   public static int color_candidate_unselect_text = 2131099747;
   public static int color_kb_bg = 2131099748;
   public static int color_list_text_color = 2131099749;
   public static int color_symbol_type_select_bg = 2131099750;
   public static int color_symbol_type_text = 2131099751;
   public static int color_symbol_type_unselect_bg = 2131099752;
   public static int color_text_first = 2131099753;
   public static int color_text_second = 2131099754;
   /**
    * Values rise in name order, not declaration order: color_FF222222 (2131099705) is declared
    * late yet sits below color_FF999999 (2131099722).
    */
   public static int color_FF222222 = 2131099705;
   public static int color_FF333333 = 2131099709;


   private R$color(){
      //不用实例化
   }
}
