/*
 * Supplies persona data. Three fixed lists pair mipmap icons with labels for personality, career
 * and hobby choices. The keyboard functions read a JSON list from the launcher's remote config and
 * parse it with Gson into PersonaBean items. When that config is absent or unparsable, they fall
 * back to a built-in JSON string parsed by defaultPersona. Nothing is cached, so each call
 * re-reads the config and parses it again.
 */
package com.sg.obnerio.impl

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sg.welrovan.api.getLauncherProvider
import com.sg.obnerio.api.bean.PersonaBean
import com.sg.zalroren.R
import java.lang.reflect.Type

/**
 * This is a singleton, so its lists are shared mutable state and an edit by any caller shows up
 * for all others.
 */
object DataUtils {

  /**
   * Nine personality options as (drawable resource id, label) pairs.
   */
  val allPersonality = mutableListOf(
    R.mipmap.ic_gqs_icon to "高情商",
    R.mipmap.ic_lns_icon to "聊女生",
    R.mipmap.ic_ym_icon to "幽默",
    R.mipmap.ic_nn_icon to "暖男",
    R.mipmap.ic_nmlc_icon to "暧昧拉扯",
    R.mipmap.ic_qcgs_icon to "情场高手",
    R.mipmap.ic_wrds_icon to "温柔大叔",
    R.mipmap.ic_fllz_icon to "风流浪子",
    R.mipmap.ic_vdzc_icon to "霸道总裁",
  )

  /**
   * Ten career options, with the last label as the catch-all choice.
   */
  val allCareer =mutableListOf(
    R.mipmap.ic_js_icon to "教师",
    R.mipmap.ic_yh_icon to "医护",
    R.mipmap.ic_gwy_icon to "公务员",
    R.mipmap.ic_jr_icon to "金融",
    R.mipmap.ic_rlxz_icon to "人力/行政",
    R.mipmap.ic_xs_icon to "销售",
    R.mipmap.ic_dxs_icon to "大学生",
    R.mipmap.ic_zyzy_icon to "自由职业",
    R.mipmap.ic_hlw_icon to "互联网",
    R.mipmap.ic_qt_icon to "其他",
  )

  /**
   * Twenty-four hobby options in the same (resource id, label) form.
   */
  val allHobby = mutableListOf(
    R.mipmap.ic_ecy_icon to "二次元",
    R.mipmap.ic_cg_icon to "唱歌",
    R.mipmap.ic_jt_icon to "吉他",
    R.mipmap.ic_gq_icon to "钢琴",
    R.mipmap.ic_yx_icon to "游戏",
    R.mipmap.ic_dying_icon to "电影",
    R.mipmap.ic_zj_icon to "追剧",
    R.mipmap.ic_sy_icon to "摄影",
    R.mipmap.ic_ks_icon to "看书",
    R.mipmap.ic_hh_icon to "画画",
    R.mipmap.ic_tw_icon to "跳舞",
    R.mipmap.ic_yy_icon to "园艺",
    R.mipmap.ic_lx_icon to "旅行",
    R.mipmap.ic_mz_icon to "美妆",
    R.mipmap.ic_ms_icon to "美食",
    R.mipmap.ic_lm_icon to "撸猫",
    R.mipmap.ic_lg_icon to "撸狗",
    R.mipmap.ic_hb_icon to "滑板",
    R.mipmap.ic_qj_icon to "拳击",
    R.mipmap.ic_qx_icon to "骑行",
    R.mipmap.ic_ps_icon to "爬山",
    R.mipmap.ic_ymq_icon to "羽毛球",
    R.mipmap.ic_ppq_icon to "乒乓球",
    R.mipmap.ic_dy_icon to "钓鱼",
  )

  /**
   * This never returns null, because a parse exception or a null Gson result yields an empty list.
   * For example, a valid array with one object holding only a name gives one bean whose
   * drawablePath and desc are null, while a truncated "[{" throws and gives an empty list.
   */
  fun defaultPersona(defaultPersonaManJson: String): List<PersonaBean> {
    val allPersona = try {
      // The anonymous TypeToken subclass keeps the List<PersonaBean> element type that erasure
      // would drop, so Gson builds PersonaBean objects rather than maps.
      val listType: Type = object : TypeToken<List<PersonaBean>>() {}.type
      Gson().fromJson<List<PersonaBean>>(defaultPersonaManJson, listType)
    } catch (e: Exception) {
      null
    }

    // Gson's result is a platform type that may be null, so the elvis operator keeps the non-null
    // return contract.
    val result = allPersona ?: ArrayList()
    return result
  }

  fun keyboardPersonaMan(): List<PersonaBean> {
    // This is null when the launcher provider is missing or has no key_persona_man value, and
    // either case leads to the built-in list.
    val configPersonaManJson = getLauncherProvider()?.getConfigValues("key_persona_man")
    // 远程配置可解析时优先使用，否则使用内置默认数据
    if (configPersonaManJson != null) {
      val configPersona = try {
        val listType: Type = object : TypeToken<List<PersonaBean>>() {}.type
        // A config string that is not a JSON array of objects throws here and is caught, so
        // malformed remote data falls back instead of crashing.
        Gson().fromJson<List<PersonaBean>>(configPersonaManJson, listType)
      } catch (e: Exception) {
        null
      }
      if (configPersona != null) {
        return configPersona
      }
    }
    // Built-in fallback of 17 entries with only drawablePath and name, so each bean's desc is
    // null.
    return defaultPersona("[{\"drawablePath\":\"lang/gaoqingshang.png\",\"name\":\"高情商\"},{\"drawablePath\":\"lang/kuakuata.png\",\"name\":\"夸夸他\"},{\"drawablePath\":\"lang/wenroutitie.png\",\"name\":\"温柔体贴\"},{\"drawablePath\":\"lang/liaolanren.png\",\"name\":\"撩男人\"},{\"drawablePath\":\"lang/aimeilache.png\",\"name\":\"暧昧拉扯\"},{\"drawablePath\":\"lang/zhannanlvcha.png\",\"name\":\"斩男绿茶\"},{\"drawablePath\":\"lang/youmo.png\",\"name\":\"幽默\"},{\"drawablePath\":\"lang/shajiao.png\",\"name\":\"撒娇\"},{\"drawablePath\":\"lang/gaolengnvwang.png\",\"name\":\"高冷女王\"},{\"drawablePath\":\"lang/zhixinyujie.png\",\"name\":\"知心御姐\"},{\"drawablePath\":\"lang/yuanqishaonv.png\",\"name\":\"元气少女\"},{\"drawablePath\":\"lang/huashidaoqian.png\",\"name\":\"花式道歉\"},{\"drawablePath\":\"lang/duiyixia.png\",\"name\":\"怼一下\"},{\"drawablePath\":\"lang/gaoqingshangjujue.png\",\"name\":\"高情商拒绝\"},{\"drawablePath\":\"lang/fafengwenxue.png\",\"name\":\"发疯文学\"},{\"drawablePath\":\"lang/zhenjiwenxue.png\",\"name\":\"甄姬文学\"},{\"drawablePath\":\"lang/tuweiqinghua.png\",\"name\":\"土味情话\"}]")
  }

  fun keyboardPersonaWoman(): List<PersonaBean> {
    // Same lookup as keyboardPersonaMan, but under key_persona_woman.
    val configPersonaWomanJson = getLauncherProvider()?.getConfigValues("key_persona_woman")
    // 远程配置可解析时优先使用，否则使用内置默认数据
    if (configPersonaWomanJson != null) {
      val configPersona = try {
        val listType: Type = object : TypeToken<List<PersonaBean>>() {}.type
        Gson().fromJson<List<PersonaBean>>(configPersonaWomanJson, listType)
      } catch (e: Exception) {
        null
      }
      if (configPersona != null) {
        return configPersona
      }
    }
    // Built-in fallback of 17 entries, several of whose names and paths also appear in the other
    // function's list.
    return defaultPersona("[{\"drawablePath\":\"lang/gaoqingshang.png\",\"name\":\"高情商\"},{\"drawablePath\":\"lang/nuannan.webp\",\"name\":\"暖男\"},{\"drawablePath\":\"lang/wenroudashu.png\",\"name\":\"温柔大叔\"},{\"drawablePath\":\"lang/liaonvsheng.png\",\"name\":\"撩女生\"},{\"drawablePath\":\"lang/aimeilache.png\",\"name\":\"暧昧拉扯\"},{\"drawablePath\":\"lang/fengliulangzi.png\",\"name\":\"风流浪子\"},{\"drawablePath\":\"lang/youmo.png\",\"name\":\"幽默\"},{\"drawablePath\":\"lang/qingchanggaoshou.webp\",\"name\":\"情场高手\"},{\"drawablePath\":\"lang/badaozongcai.png\",\"name\":\"霸道总裁\"},{\"drawablePath\":\"lang/doubi.png\",\"name\":\"逗比\"},{\"drawablePath\":\"lang/chengshuwenzhong.png\",\"name\":\"成熟稳重\"},{\"drawablePath\":\"lang/huashidaoqian.png\",\"name\":\"花式道歉\"},{\"drawablePath\":\"lang/duiyixia.png\",\"name\":\"怼一下\"},{\"drawablePath\":\"lang/gaoqingshangjujue.png\",\"name\":\"高情商拒绝\"},{\"drawablePath\":\"lang/fafengwenxue.png\",\"name\":\"发疯文学\"},{\"drawablePath\":\"lang/zhenjiwenxue.png\",\"name\":\"甄姬文学\"},{\"drawablePath\":\"lang/tuweiqinghua.png\",\"name\":\"土味情话\"}]")
  }
}
