/*
 * Holds public static, non-final int IDs, one per string name, read at run time rather than
 * inlined.
 */
package com.sg.quanemex;

public final class R$string {
    public static int text_asr_desc = 2131886479;
    public static int text_english_26 = 2131886494;
    public static int text_half_handwriting = 2131886497;
    public static int text_pinyin_26 = 2131886529;
    public static int text_pinyin_9 = 2131886530;
    public static int text_zh_sk = 2131886560;
    /**
     * The sg_text_ values rise by name, not by declaration: sg_text_bi is the lowest and
     * sg_text_voice_change the highest.
     */
    public static int sg_text_en = 2131886454;
    public static int sg_text_pin = 2131886456;
    public static int sg_text_help_reply = 2131886455;
    public static int sg_text_voice_change = 2131886457;
    public static int sg_text_bi = 2131886453;
    private R$string(){
      //不用实例化
   }
}
